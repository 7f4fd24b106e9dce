/*
 * Holds the six values of a circular geofence. It turns them into the JSON text stored for each
 * fence, reads that text back, and builds the Play services Geofence from the values.
 */
package smart.resortuno.alertas.geo;

import com.google.android.gms.location.Geofence;

import org.json.JSONObject;

/**
 * A geo alert's fence as MenuManager.createGeofences records it in Gestion_Geo_Alertas.mPrefs, so
 * that loadGeofences can register it again on the next start.
 */
public class SimpleGeofence {

	private final String id;
	private final double latitude;
	private final double longitude;
	private final float radius;
	private final long expirationDuration;
	private final int transitionType;

	public SimpleGeofence(String id, double latitude, double longitude, float radius, long expirationDuration, int transitionType) {
		this.id = id;
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.expirationDuration = expirationDuration;
		this.transitionType = transitionType;
	}

	/** The stored form, read back by fromJson. */
	String toJson() throws Exception {
		// The id is left out of the JSON because it is the SharedPreferences key; fromJson gets it
		// back as a parameter.
		JSONObject json = new JSONObject();
		json.put("latitude", latitude);
		json.put("longitude", longitude);
		// The float radius is stored as a double, and fromJson narrows it back to float.
		json.put("radius", (double) radius);
		json.put("expirationDuration", expirationDuration);
		json.put("transitionType", transitionType);
		return json.toString();
	}

	static SimpleGeofence fromJson(String id, String texto) throws Exception {
		JSONObject json = new JSONObject(texto);
		// getDouble, getLong and getInt throw when a key is absent; loadGeofences catches that and
		// skips the entry.
		return new SimpleGeofence(id, json.getDouble("latitude"), json.getDouble("longitude"), (float) json.getDouble("radius"),
				json.getLong("expirationDuration"), json.getInt("transitionType"));
	}

	Geofence toGeofence() {
		return new Geofence.Builder()
				.setRequestId(id)
				.setTransitionTypes(transitionType)
				.setCircularRegion(latitude, longitude, radius)
				.setExpirationDuration(expirationDuration)
				.build();
	}
}
