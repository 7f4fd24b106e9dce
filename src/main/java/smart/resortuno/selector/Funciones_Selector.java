package smart.resortuno.selector;

import android.content.Context;

import org.json.JSONObject;

import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

/**
 * Request bodies of the establishment calls (establishments/list and establishments/get) and of
 * the user sync (users/get), made from what the app has stored: the language chosen in the app
 * and, for the user sync, the device's push token.
 */
public class Funciones_Selector {

	public static String getJsonData(Context context) {
		JSONObject jsondata = new JSONObject();
		try {
			jsondata.put("language", FuncionesLanguages.getSelectedLanguage(context));
		} catch (Exception e) {
			Logger.debugSR1_Full("COMPLEX", "getJsonData: " + e.toString(), "");
		}
		return jsondata.toString();
	}

	public static String getJsonDataUser(Context context) {
		JSONObject jsondata = new JSONObject();
		try {
			jsondata.put("language", FuncionesLanguages.getSelectedLanguage(context));
			String pushToken = Utils.getPushToken(context);
			if (Utils.checkStr(pushToken)) {
				jsondata.put("pushToken", pushToken);
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("COMPLEX", "getJsonDataUser: " + e.toString(), "");
		}
		return jsondata.toString();
	}
}
