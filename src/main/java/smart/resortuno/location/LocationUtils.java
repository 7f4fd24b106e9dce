package smart.resortuno.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.tools.Funciones_aux;

/**
 * The user's position for the requests: WebServices appends getValuesCoordinates to the query
 * string, and ActivateServiceSendInfoLocation keeps the stored position ("posicion_usuario",
 * written by Funciones_aux.obtener_posicionGoogle) up to date.
 */
public class LocationUtils {

	/**
	 * Funciones_aux.obtener_posicionGoogle writes the same file, with the same "latitud" and
	 * "longitud" keys.
	 */
	private static final String SHARED_POSICION = "posicion_usuario";
	// Updates at most every 5 minutes or 100 metres.
	private static final long INTERVALO_MS = 5 * 60 * 1000;
	private static final float DISTANCIA_M = 100;
	/**
	 * Static: one registration per process. Later calls only refresh the stored position.
	 */
	private static LocationListener listener;

	/** "&latitude=..&longitude=.." from the stored position, or "" when none is stored. */
	public static String getValuesCoordinates(Context context) {
		// MODE_MULTI_PROCESS makes a read pick up a write made by another process.
		SharedPreferences prefs = context.getSharedPreferences(SHARED_POSICION, Context.MODE_MULTI_PROCESS);
		String latitud = prefs.getString("latitud", "");
		String longitud = prefs.getString("longitud", "");
		if (!Utils.checkStr(latitud) || !Utils.checkStr(longitud)) {
			return "";
		}
		// Values go in as stored, from String.valueOf(double), e.g.
		// "&latitude=40.4168&longitude=-3.7038".
		return "&latitude=" + latitud + "&longitude=" + longitud;
	}

	/** Stores the current position and asks Android for updates, each one stored the same way. */
	public static void ActivateServiceSendInfoLocation(final MenuManager me) {
		Funciones_aux.obtener_posicionGoogle(me, Funciones_aux.TIPO_ESCRIBE_A_SHARED);
		if (listener != null) {
			return;
		}
		listener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				SharedPreferences.Editor edit = me.getSharedPreferences(SHARED_POSICION, Context.MODE_MULTI_PROCESS).edit();
				edit.putString("latitud", String.valueOf(location.getLatitude()));
				edit.putString("longitud", String.valueOf(location.getLongitude()));
				// commit writes synchronously, so the next getValuesCoordinates already sees this
				// position.
				edit.commit();
				Logger.debugSR1_Full("LOCATION_SERVICE", "posicion guardada " + location.getLatitude() + "," + location.getLongitude(), "");
			}
		};
		// If registering fails, listener goes back to null, so a later call tries again.
		try {
			LocationManager lm = (LocationManager) me.getSystemService(Context.LOCATION_SERVICE);
			// Arguments are at least 300000 ms (5 * 60 * 1000) and 100 m between updates, from the
			// network provider only.
			lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, INTERVALO_MS, DISTANCIA_M, listener);
		} catch (Exception e) {
			// Without the location permission or the provider, only the stored position is sent.
			listener = null;
			Logger.debugSR1_Full("LOCATION_SERVICE", "sin actualizaciones: " + e.toString(), "");
		}
	}
}
