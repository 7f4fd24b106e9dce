package smart.resortuno.lib;

import android.location.Location;

import smart.resortuno.fragments.MenuManager;

/**
 * Geo checks against a given point, as Funciones_aux.obtener_posicionRadius does against the
 * establishment.
 */
public class FuncionesGeo {

	/** Whether the location lies within radio metres of the point (lat_point, lon_point). */
	public static boolean obtener_posicionRadiusGeo(MenuManager me, Location location, double radio, double lat_point, double lon_point) {
		// distanceBetween writes the distance in metres into the first slot.
		float[] distancia = new float[1];
		Location.distanceBetween(location.getLatitude(), location.getLongitude(), lat_point, lon_point, distancia);
		Logger.debugSR1_Full("posiciones", "distancia al punto " + distancia[0], "");
		// A point exactly on the radius counts as inside.
		return distancia[0] <= radio;
	}
}
