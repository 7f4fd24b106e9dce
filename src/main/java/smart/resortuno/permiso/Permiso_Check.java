/*
 * Keeps a one-way flag in shared preferences, using one name for both the preference file and the
 * key. SetShowPermiso writes true, GetShowPermiso reads it back, and any exception in either is
 * swallowed.
 */
package smart.resortuno.permiso;

import android.content.Context;
import android.content.SharedPreferences;

public class Permiso_Check {

	public static String SHOW_PERMISO_LOCATION = "SHOW_PERMISO_LOCATION";
	
	public static void SetShowPermiso(Context ctx){
		try {
			
			SharedPreferences userData = ctx.getSharedPreferences(SHOW_PERMISO_LOCATION, 4);
			SharedPreferences.Editor editor = userData.edit();
			editor.putBoolean(SHOW_PERMISO_LOCATION, true);
			editor.commit();
			
		} catch (Exception e) {  }
	}

	public static boolean GetShowPermiso(Context ctx) {
		
		boolean permiso_boolean = false;
		
		try {
			SharedPreferences userData = ctx.getSharedPreferences(SHOW_PERMISO_LOCATION, 4);
			// False is the default, so a flag that was never set, or a failed read, gives false.
			permiso_boolean = userData.getBoolean(SHOW_PERMISO_LOCATION, false);
			
			
		} catch (Exception e) {  }
		
		return permiso_boolean;
	}
		

}
