package smart.resortuno.analytics;

import android.content.Context;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Screen and event analytics. No analytics service is linked into this build, so the hits are
 * written to the log (tag "ANALYTICS") while Clase_Configuracion.SentAnalytics is on.
 */
public class AnalyticsUtils {

    /**
     * Only the configuration flag decides; the context is not used.
     */
    public static boolean isAnalyticsApp(Context context) {
        return Clase_Configuracion.SentAnalytics;
    }

    public static void setScreenAnalytics(String pantalla, Context context, boolean enviar) {
        // A screen is logged only when both the caller's enviar and the configuration flag are on.
        if (enviar && isAnalyticsApp(context)) {
            Logger.debugSR1_Full("ANALYTICS", "screen: " + pantalla, "");
        }
    }

    /** The screen name is the module's name followed by the given text. */
    public static void setAnalyticScreenByIdModulo(Context context, int id_modulo, String pantalla) {
        String nombre = "";
        try {
            // If the name lookup fails, the name stays empty and the screen name starts with a
            // space.
            nombre = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);
        } catch (Exception e) {
        }
        setScreenAnalytics(nombre + " " + pantalla, context, true);
    }

    public static void eventAnalytics(Context context, String accion, String tipo, int posicion, String titulo, String pantalla) {
        if (isAnalyticsApp(context)) {
            // The hit only reaches the log; nothing leaves the device.
            Logger.debugSR1_Full("ANALYTICS", "event: " + accion + " type: " + tipo + " position: " + posicion
                    + " title: " + titulo + " screen: " + pantalla, "");
        }
    }
}
