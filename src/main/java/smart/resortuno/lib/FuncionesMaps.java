package smart.resortuno.lib;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import smart.resortuno.modulos.ClaseMaps;

/**
 * The map screen's JSON: one object per marker, with the point's keys as the "coordenadas" JSON
 * of screen 156 has them (name, lat, lon, idlevel, idhotel) and what the marker opens.
 */
public class FuncionesMaps {

	public static String getJsonMapa(ArrayList<ClaseMaps> puntos) {
		JSONArray json = new JSONArray();
		for (int i = 0; i < puntos.size(); i++) {
			// Each marker has its own try. A point whose values JSONObject rejects (a NaN
			// latitude, for one) is logged and left out, and the rest are still written.
			try {
				ClaseMaps punto = puntos.get(i);
				JSONObject marcador = new JSONObject();
				marcador.put("id", punto.getid());
				marcador.put("name", punto.gettitulo());
				marcador.put("subtitle", punto.getsubtitulo());
				marcador.put("lat", punto.getlatitud());
				marcador.put("lon", punto.getlongitud());
				marcador.put("item", punto.getid_item());
				marcador.put("module", punto.getid_modulo());
				marcador.put("category", punto.getid_categoria());
				marcador.put("icon", punto.getid_icon());
				marcador.put("idhotel", punto.getid_hotel());
				marcador.put("idlevel", punto.getid_level());
				json.put(marcador);
			} catch (Exception e) {
				Logger.debugSR1_Full("NEW_MAPA", "getJsonMapa: " + e.toString(), "");
			}
		}
		// An empty list gives "[]".
		return json.toString();
	}
}
