package smart.resortuno.analytics;

import android.content.Context;

import org.json.JSONObject;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;

/**
 * Product events and user identity. No event service is linked into this build, so they are
 * written to the log (tag "EVENTOS") while analytics is on.
 */
public class Gestion_Eventos {

    public static void sendEvent(Context context, String evento, JSONObject propiedades) {
        if (AnalyticsUtils.isAnalyticsApp(context)) {
            // With null properties, only the event name is logged.
            Logger.debugSR1_Full("EVENTOS", "event: " + evento + (propiedades != null ? " " + propiedades.toString() : ""), "");
        }
    }

    /** The identity: the user's device key in the current establishment. */
    public static void SendIdentity(Context context) {
        if (AnalyticsUtils.isAnalyticsApp(context)) {
            // Without user info the key is empty, and the identity is still logged.
            String devicekey = MenuManager.user_info != null ? MenuManager.user_info.getdeviceKey() : "";
            Logger.debugSR1_Full("EVENTOS", "identity: " + devicekey + " establishment: " + MenuManager.id_complex_actual, "");
        }
    }

    /** The identity before any establishment is chosen. */
    public static void SendIdentityNoEstablistment(Context context) {
        if (AnalyticsUtils.isAnalyticsApp(context)) {
            // This is the same as SendIdentity, but without the establishment id.
            String devicekey = MenuManager.user_info != null ? MenuManager.user_info.getdeviceKey() : "";
            Logger.debugSR1_Full("EVENTOS", "identity: " + devicekey, "");
        }
    }
}
