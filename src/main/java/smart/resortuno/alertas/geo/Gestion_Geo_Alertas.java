package smart.resortuno.alertas.geo;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.location.Geofence;

import java.util.ArrayList;
import java.util.Map;

import smart.resortuno.lib.Logger;

/**
 * Geo alerts: the store of the fences MenuManager registers (mPrefs, one SharedPreferences entry
 * per fence id) and the transition types an alert's "eventos" text asks for.
 */
public class Gestion_Geo_Alertas {

	private static final String TAG = "GEO_ALERTAS_TAG";
	private static final String SHARED_GEOFENCES = "geo_alertas";

	/**
	 * mPrefs stays null until IniGeoManager runs; loadGeofences creates it when needed.
	 */
	public static GeofenceStore mPrefs;

	public static void IniGeoManager(Context context) {
		mPrefs = new GeofenceStore(context);
	}

	/** "enter", "exit" or both (any separator, any case); an alert with neither fires on entering. */
	public static int geofenceTransitionEvento(String eventos) {
		// A null text counts as empty. contains() also matches words like "entering" or "exited".
		String texto = eventos == null ? "" : eventos.toLowerCase();
		int transiciones = 0;
		if (texto.contains("enter")) {
			transiciones |= Geofence.GEOFENCE_TRANSITION_ENTER;
		}
		if (texto.contains("exit")) {
			transiciones |= Geofence.GEOFENCE_TRANSITION_EXIT;
		}
		// For example, "Enter,Exit" gives ENTER (1) | EXIT (2) = 3.
		return transiciones != 0 ? transiciones : Geofence.GEOFENCE_TRANSITION_ENTER;
	}

	/** The stored fences, ready to register again. */
	public static ArrayList<Geofence> loadGeofences(Context context) {
		if (mPrefs == null) {
			IniGeoManager(context);
		}
		ArrayList<Geofence> lista = new ArrayList<Geofence>();
		// Every entry in this preferences file is read as a fence: the key is its id, the value
		// its JSON.
		for (Map.Entry<String, ?> entrada : mPrefs.prefs.getAll().entrySet()) {
			try {
				lista.add(SimpleGeofence.fromJson(entrada.getKey(), String.valueOf(entrada.getValue())).toGeofence());
			} catch (Exception e) {
				Logger.debugSR1_Full(TAG, "loadGeofences no se lee " + entrada.getKey(), "");
			}
		}
		return lista;
	}

	public static class GeofenceStore {
		private final SharedPreferences prefs;

		GeofenceStore(Context context) {
			prefs = context.getSharedPreferences(SHARED_GEOFENCES, Context.MODE_PRIVATE);
		}

		public void setGeofence(String id, SimpleGeofence geofence) {
			try {
				// commit writes before returning. If toJson fails, for instance because JSON
				// rejects a NaN coordinate, nothing is stored and the error is only logged.
				prefs.edit().putString(id, geofence.toJson()).commit();
			} catch (Exception e) {
				Logger.debugSR1_Full(TAG, "setGeofence error: " + e.toString(), "");
			}
		}

		public void clearGeofence(String id) {
			// Removing an id that is not stored changes nothing.
			prefs.edit().remove(id).commit();
		}
	}
}
