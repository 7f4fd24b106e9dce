package smart.resortuno.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * The keys every request carries: the app's api key (app configuration, compared with known values
 * by Clase_Configuracion), the user key and device key the backend handed out (SharedPreferences
 * "user"), the device UUID, the app version and the current establishment.
 */
public class Funciones {

	/** The api key of this app build (configuration). */
	public static final String API_KEY_APP = "YOUR_API_KEY";

	public static final String SHARED_USER = "user";
	public static final String KEY_USERKEY = "userkey";
	public static final String KEY_DEVICEKEY = "devicekey";
	public static final String KEY_UUID_ALEATORIO = "uuid_aleatorio";

	/**
	 * Always the build's constant; the context is not read.
	 */
	public static String getApiKeyApp(Context context) {
		return API_KEY_APP;
	}

	public static String getApiKey(Context context) {
		return getApiKeyApp(context);
	}

	public static String getUserKey(Context context) {
		// "" until the visitor call has stored a key.
		return getShared(context).getString(KEY_USERKEY, "");
	}

	/** The stored device key; before one is stored, the one of the logged user. */
	public static String getDeviceKeyFunction(Context context) {
		String devicekey = getShared(context).getString(KEY_DEVICEKEY, "");
		try {
			// The fallback applies only when the stored key is empty; any exception keeps the
			// value as read, possibly "".
			if (!Utils.checkStr(devicekey) && MenuManager.user_info != null) {
				devicekey = MenuManager.user_info.getdeviceKey();
			}
		} catch (Exception e) {
		}
		return devicekey;
	}

	public static int getEstablecimientoActual(Context context) {
		// 0 when no establishment has been stored.
		return getShared(context).getInt("id_complex_app", 0);
	}

	/** The lastUpdate of the stored establishment node, "0" when there is none. */
	public static String getLastUpdate(Context context) {
		return String.valueOf(FuncionesUserSync.getLastUpdate(Funciones_Utilidades.node, context));
	}

	public static int getAppVersion(Context context) {
		try {
			// versionCode; 0 when the package info cannot be read.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			Logger.debugSR1_Full("Funciones", "getAppVersion: " + e.toString(), "");
			return 0;
		}
	}

	/** The device's own id (ANDROID_ID). */
	public static String getUUIDDeviceKey(Context context) {
		// Read on every call; nothing is stored here, unlike getUUIDDeviceKeyAleatoria.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** A random UUID made on first use and kept afterwards. */
	public static String getUUIDDeviceKeyAleatoria(Context context) {
		SharedPreferences prefs = getShared(context);
		String uuid = prefs.getString(KEY_UUID_ALEATORIO, "");
		if (!Utils.checkStr(uuid)) {
			uuid = UUID.randomUUID().toString();
			// commit writes synchronously, so a call right after reads this same uuid instead of
			// making another.
			prefs.edit().putString(KEY_UUID_ALEATORIO, uuid).commit();
		}
		return uuid;
	}

	private static SharedPreferences getShared(Context context) {
		// Multi-process mode so values written by another process of the app are read again.
		return context.getSharedPreferences(SHARED_USER, Context.MODE_MULTI_PROCESS);
	}
}
