package smart.resortuno.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import smart.resortuno.Login;

/**
 * Flags about leaving and coming back to the app, kept in multi-process preferences (each in a
 * file named after its key) so that NotificationsMenu and the push receiver read what MenuManager
 * wrote: the background flag ("FLAG_BACKGROUND_APP_YES"), the window focus flag, the refresh
 * flags for onResume and the scheduled-popup flag. An empty string clears a flag.
 */
public class FuncionesExitApp {

	public static final String FLAG_BACKGROUND = "FLAG_BACKGROUND";
	public static final String FLAG_BACKGROUND_FOCUS = "FLAG_BACKGROUND_FOCUS";
	public static final String FLAG_REFRESCO = "FLAG_REFRESCO";
	public static final String FLAG_REFRESCO_HOTEL_USER = "FLAG_REFRESCO_HOTEL_USER";
	public static final String POPUP_SCHEDULED = "POPUP_SCHEDULED";

	static void setFlag(Context context, String key, String valor) {
		try {
			// Each flag lives in its own preferences file, named like its key.
			SharedPreferences prefs = context.getSharedPreferences(key, Context.MODE_MULTI_PROCESS);
			prefs.edit().putString(key, valor).commit();
		} catch (Exception e) {
		}
	}

	static String getFlag(Context context, String key) {
		try {
			// "" when unset or unreadable, which reads the same as a cleared flag.
			return context.getSharedPreferences(key, Context.MODE_MULTI_PROCESS).getString(key, "");
		} catch (Exception e) {
			return "";
		}
	}

	public static void setFlagBackground(Context context, String valor) {
		setFlag(context, FLAG_BACKGROUND, valor);
	}

	public static String getFlagBackground(Context context) {
		return getFlag(context, FLAG_BACKGROUND);
	}

	public static void setFlagBackgroundFocus(Context context, String valor) {
		setFlag(context, FLAG_BACKGROUND_FOCUS, valor);
	}

	public static void setFlagRefresco(Context context, String valor) {
		setFlag(context, FLAG_REFRESCO, valor);
	}

	public static String getFlagRefresco(Context context) {
		return getFlag(context, FLAG_REFRESCO);
	}

	public static void setFlagRefrescoHotelUser(Context context, String valor) {
		setFlag(context, FLAG_REFRESCO_HOTEL_USER, valor);
	}

	public static String getFlagRefrescoHotelUser(Context context) {
		return getFlag(context, FLAG_REFRESCO_HOTEL_USER);
	}

	public static void setPopupScheduled(Context context, String valor) {
		setFlag(context, POPUP_SCHEDULED, valor);
	}

	public static String getPopupScheduled(Context context) {
		return getFlag(context, POPUP_SCHEDULED);
	}

	/** MenuManager went to background (its onStop) and has not resumed since. */
	public static boolean getAppBackgroundMenuManager(Context context) {
		// Only this exact value counts; any other value, including "", means not in the
		// background.
		return getFlagBackground(context).equals("FLAG_BACKGROUND_APP_YES");
	}

	/** The app's window does not have the focus. */
	public static boolean getAppBackgroundStay(Context context) {
		// Inverted check: an unset focus flag counts as background, so getAppBackground is true
		// until the flag is written.
		return !getFlag(context, FLAG_BACKGROUND_FOCUS).equals("FLAG_BACKGROUND_APP_FOCUS_YES");
	}

	public static boolean getAppBackground(Context context) {
		return getAppBackgroundMenuManager(context) || getAppBackgroundStay(context);
	}

	/**
	 * Leaves MenuManager. To change complex the app's launcher starts again on a clean task, with
	 * the last hotel marked as changed (Login shows the selector instead of opening it again);
	 * otherwise the activity closes, handing back to the app (pasarela) that opened it.
	 */
	public static void back_exit_app(Activity actividad, boolean viene_de_pasarela, boolean cambio_complejo) {
		Logger.debugSR1_Full("pasarela", "back_exit_app pasarela: " + viene_de_pasarela + " cambio complejo: " + cambio_complejo, "");
		if (cambio_complejo) {
			// commit writes the mark synchronously, before the restarted launcher reaches Login.
			actividad.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS).edit().putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "1").commit();
			try {
				Intent intent = actividad.getPackageManager().getLaunchIntentForPackage(actividad.getPackageName());
				// NEW_TASK with CLEAR_TASK removes the current task's activities. If there is no
				// launch intent, the exception is swallowed and only finish runs.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				actividad.startActivity(intent);
			} catch (Exception e) {
			}
		}
		// The activity finishes in both cases.
		actividad.finish();
	}
}
