/*
 * Keeps a launch count and the time of the first counted launch in the "apprater" preferences, and
 * shows a three-option popup once both thresholds are met. app_launched must run first, because it
 * stores the store link in the static link_app, which opcionesAppRater opens when the guest
 * chooses to rate. The guest's choice either stops all further prompts or restarts the count and
 * the day window from that moment.
 */
package smart.resortuno.tools;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Asks the guest to rate the app once it has been opened LAUNCHES_UNTIL_PROMPT times over at least
 * DAYS_UNTIL_PROMPT days. The answer comes back through ManagerInterno to opcionesAppRater.
 */
public class AppRater {

    private static final int DAYS_UNTIL_PROMPT = 3;
    private static final int LAUNCHES_UNTIL_PROMPT = 7;
    private static final String SHARED_APPRATER = "apprater";

    private static final int OPCION_VALORAR = 1;
    private static final int OPCION_MAS_TARDE = 2;
    private static final int OPCION_NO_GRACIAS = 3;

    /**
     * This is overwritten on every app_launched call, even when no popup follows, and
     * opcionesAppRater reads it.
     */
    private static String link_app = "";

    /** Counts a launch and shows the rating popup when it is due. */
    public static void app_launched(Context context, String link) {
        link_app = link;
        SharedPreferences prefs = context.getSharedPreferences(SHARED_APPRATER, Context.MODE_MULTI_PROCESS);
        // Once dontshowagain is set, or when there is no link, launches are not counted at all.
        if (prefs.getBoolean("dontshowagain", false) || !Utils.checkStr(link)) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);
        long date_firstlaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero means no first launch has been stored yet, so the first counted launch fixes the
        // start of the day window.
        if (date_firstlaunch == 0) {
            date_firstlaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstlaunch);
        }
        // The count is committed before the check, so it is kept whether or not the popup is
        // shown.
        editor.commit();
        Logger.debugSR1_Full("APPRATER", "lanzamientos: " + launch_count, "");
        // Both conditions must hold: the 7th launch on the second day does not prompt, and neither
        // does the 5th launch a week later. Past both thresholds the popup returns on every launch
        // until an option resets or stops it. The 24L keeps the millisecond product in long
        // arithmetic.
        if (launch_count >= LAUNCHES_UNTIL_PROMPT
                && System.currentTimeMillis() >= date_firstlaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            // The keys are the option numbers as strings, "1" to "3", and the TreeMap keeps them
            // in that order.
            parametros_tree.put(String.valueOf(OPCION_VALORAR), Funciones_Utilidades.Obtener_String_Key(context, "RATE_IT"));
            parametros_tree.put(String.valueOf(OPCION_MAS_TARDE), Funciones_Utilidades.Obtener_String_Key(context, "RATE_LATER"));
            parametros_tree.put(String.valueOf(OPCION_NO_GRACIAS), Funciones_Utilidades.Obtener_String_Key(context, "RATE_NO_THANKS"));
            AlertSR1 dialog = new AlertSR1();
            dialog.init(context, ManagerInterno.TIPO_POUP_APP_RATER, Utils.getNameComplex(),
                    Funciones_Utilidades.Obtener_String_Key(context, "RATE_PLEASE_RATE_APP"), 0, 0, parametros_tree);
            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
        }
    }

    /** Rate: opens the app's store page; later: counts again from zero; no thanks: never asks again. */
    public static void opcionesAppRater(String identificador, int option) {
        Context context = MenuManager.getMe();
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARED_APPRATER, Context.MODE_MULTI_PROCESS).edit();
        if (option == OPCION_VALORAR) {
            editor.putBoolean("dontshowagain", true);
            try {
                // If opening the link throws, for example because no app can handle it, the
                // exception is swallowed, and dontshowagain is still committed below.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link_app)));
            } catch (Exception e) {
            }
        } else if (option == OPCION_MAS_TARDE) {
            // Choosing later restarts both the count and the window, so the popup is due again
            // only after 7 more launches and 3 more days.
            editor.putLong("launch_count", 0);
            editor.putLong("date_firstlaunch", System.currentTimeMillis());
        } else if (option == OPCION_NO_GRACIAS) {
            editor.putBoolean("dontshowagain", true);
        }
        editor.commit();
    }
}
