package smart.resortuno.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A flag, set when the app is entered afresh from the complex selector, telling MenuManager.ini to
 * clear the stored navigation once.
 */
public class Funciones_App_Inicio_Main {

	public static final String DELETE_NAVEGACION = "DELETE_NAVEGACION";

	static void guarda(Context context, boolean valor) {
		// The same string names both the preferences file and the key.
		SharedPreferences prefs = context.getSharedPreferences(DELETE_NAVEGACION, Context.MODE_MULTI_PROCESS);
		// commit writes synchronously, so the flag is stored before this returns.
		prefs.edit().putBoolean(DELETE_NAVEGACION, valor).commit();
	}

	public static void SetDeleteNavegacion(Context context) {
		guarda(context, true);
	}

	public static void SetNODeleteNavegacion(Context context) {
		guarda(context, false);
	}

	public static boolean CheckDeleteNavegacion(Context context) {
		// This is false when the flag was never set.
		return context.getSharedPreferences(DELETE_NAVEGACION, Context.MODE_MULTI_PROCESS).getBoolean(DELETE_NAVEGACION, false);
	}
}
