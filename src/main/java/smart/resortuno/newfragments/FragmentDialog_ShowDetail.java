package smart.resortuno.newfragments;

import org.json.JSONObject;

import java.util.ArrayList;

import smart.resortuno.lib.Utils;

/**
 * Detail of a show on the lobby template (104): the content detail with the day and time of the
 * show ("Fecha" and "Hora", as the show screens are opened).
 */
public class FragmentDialog_ShowDetail extends FragmentDialog_GenericDetail {

	@Override
	ArrayList<String> getSubtitulos(JSONObject json) {
		// An empty or missing "Fecha" or "Hora" adds no line, so the list may hold two, one or no
		// subtitles.
		ArrayList<String> lineas = new ArrayList<String>();
		if (Utils.checkStr(json.optString("Fecha"))) lineas.add(json.optString("Fecha"));
		if (Utils.checkStr(json.optString("Hora"))) lineas.add(json.optString("Hora"));
		return lineas;
	}
}
