package smart.resortuno.newfragments;

import org.json.JSONObject;

import java.util.ArrayList;

import smart.resortuno.lib.Utils;

/**
 * Detail of an activity on the lobby template (5): the content detail with the day ("fecha") and
 * the time ("hora" to "hora_Final") it was opened for.
 */
public class FragmentDialog_ActivityDetail extends FragmentDialog_GenericDetail {

	@Override
	ArrayList<String> getSubtitulos(JSONObject json) {
		ArrayList<String> lineas = new ArrayList<String>();
		// Each line is added only when it is present, so the list can be empty.
		if (Utils.checkStr(json.optString("fecha"))) lineas.add(json.optString("fecha"));
		String hora = json.optString("hora");
		// hora_Final turns the time into a range: "10:00" and "11:30" give "10:00 - 11:30".
		if (Utils.checkStr(json.optString("hora_Final"))) hora = hora + " - " + json.optString("hora_Final");
		if (Utils.checkStr(hora)) lineas.add(hora);
		return lineas;
	}
}
