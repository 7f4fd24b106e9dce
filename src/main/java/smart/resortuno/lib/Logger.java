package smart.resortuno.lib;

import android.util.Log;

import smart.resortuno.config.Clase_Configuracion;

/**
 * Debug log of the app. Everything goes to Android's log, and only while
 * Clase_Configuracion.Logger_Visble is on.
 */
public class Logger {

    private static final String TAG_ENTIRE = "SR1";
    /** Android's log cuts a line at about 4000 characters. */
    private static final int MAX_LINEA = 4000;

    /** The tag and the message, followed by any extra texts (callers pass none, one or two). */
    public static void debugSR1_Full(String tag, String mensaje, String... extra) {
        if (Clase_Configuracion.Logger_Visble) {
            // String.valueOf turns a null message into "null", so the builder never fails; null
            // extras are skipped rather than appended as "null".
            StringBuilder texto = new StringBuilder(String.valueOf(mensaje));
            for (String parte : extra) {
                if (parte != null) {
                    texto.append(parte);
                }
            }
            Log.d(tag, texto.toString());
        }
    }

    public static void debugSR1_Basic(String tag, String mensaje) {
        if (Clase_Configuracion.Logger_Visble) {
            Log.d(tag, String.valueOf(mensaje));
        }
    }

    /** Logs the whole text, in pieces, so long server replies are not cut. */
    public static void debugEntire(String mensaje) {
        if (Clase_Configuracion.Logger_Visble) {
            String texto = String.valueOf(mensaje);
            // A 9000-character text is logged as 0–3999, 4000–7999 and 8000–8999, all under the
            // same tag. An empty text logs nothing.
            for (int i = 0; i < texto.length(); i += MAX_LINEA) {
                Log.d(TAG_ENTIRE, texto.substring(i, Math.min(texto.length(), i + MAX_LINEA)));
            }
        }
    }
}
