package smart.resortuno.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;

public class FuncionesUtils {

    /** Shows the generic toast alert with a title and a text. */
    public static AlertSR1 createToast(Context context, FragmentManager fm, String titulo, String mensaje) {
        // The dialog is created outside the try, so a failed show still returns an object the
        // caller can dismiss.
        AlertSR1 dialog = new AlertSR1();
        try {
            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            dialog.init(context, ManagerInterno.TIPO_POUP_TOAST_GENERIC, titulo, mensaje, 0, 2, parametros_tree);
            dialog.show(fm, "alert_dialog");
        } catch (Exception e) {
            Logger.debugSR1_Full("TOAST", "createToast: " + e.toString(), "");
        }
        return dialog;
    }

    /** The same toast, closed after two seconds. */
    public static void createToast2secs(Context context, FragmentManager fm, String titulo, String mensaje) {
        final AlertSR1 dialog = createToast(context, fm, titulo, mensaje);
        // Posting to the main looper runs the dismiss on the UI thread whatever thread called
        // this. The delay is 2000 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // A dismiss that fails, for example on a dialog that was never shown, is
                    // ignored.
                    dialog.dismiss();
                } catch (Exception e) {
                }
            }
        }, 2000);
    }

    /**
     * The user's position is inside (or outside) the park radius. Entering it shows the
     * "WELCOME_TO" toast with the establishment's name.
     */
    public static void funcion_dentro(boolean dentro, Context context) {
        // The previous state is read before funcion_dentro_no_show_popup overwrites it. The
        // welcome toast then appears only on an outside-to-inside change, not on repeated inside
        // reports.
        boolean estaba_dentro = MenuManager.dentro_radio_stepper;
        funcion_dentro_no_show_popup(dentro, context);
        if (dentro && !estaba_dentro) {
            createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
                    Funciones_Utilidades.Obtener_String_Key(context, "WELCOME_TO") + " " + Utils.getNameComplex());
        }
    }

    /** Records whether the user is inside the park radius, without telling them. */
    public static void funcion_dentro_no_show_popup(boolean dentro, Context context) {
        MenuManager.dentro_radio_stepper = dentro;
        Logger.debugSR1_Basic("PARQUES", "funcion_dentro " + dentro);
    }

    /** The establishment with this id in the app's complex list, or null when it is not there. */
    public static Establishment getEstablishmentFromArrayEstablishments(String id_establishment, Context context) {
        try {
            ArrayList<Establishment> lista = Funciones_Utilidades.Obtener_Datos_Complex(context);
            for (Establishment establishment : lista) {
                // The ids are compared as text, so id_establishment must match the decimal form of
                // the id exactly.
                if (String.valueOf(establishment.getid_Establishment()).equals(id_establishment)) {
                    return establishment;
                }
            }
        } catch (Exception e) {
        }
        // null is also returned when the list cannot be read.
        return null;
    }

    /** Whether the module may be offered: it is among the establishment's enabled modules. */
    public static boolean modulo_Capado(int id_modulo) {
        // true means the module is active.
        return Funciones_Utilidades.GetActiveModule(id_modulo, MenuManager.getMe());
    }
}
