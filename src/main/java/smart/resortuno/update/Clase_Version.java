package smart.resortuno.update;

import android.content.Context;

import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.url_direct.Gestion_Parametros;

public class Clase_Version {

    /** Forgets the parameters a former QR code or link stored, before new ones are saved. */
    public static void BorrarInfoFromQR(Context context) {
        String[] grupos = {Gestion_Parametros.PARAMS_GOTO_SECTION, Gestion_Parametros.PARAMS_TICKETS_BRANCH,
                Gestion_Parametros.PARAMS_CHANGE_PASSWORD, Gestion_Parametros.PARAMS_DEEPLINKING};
        // Each group is removed on its own, and a failure on one is swallowed so the rest are
        // still cleared.
        for (String grupo : grupos) {
            try {
                Funciones_aux.RemoveAllKey(context, grupo);
            } catch (Exception e) {
            }
        }
    }
}
