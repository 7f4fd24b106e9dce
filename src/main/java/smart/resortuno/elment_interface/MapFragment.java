/*
 * Builds a vertical list with one text row for each marker in the json field, which must be set
 * before the view is created. Each row shows the marker's name, plus its subtitle when it has one.
 * A tap on a row hands a geo URI to whatever app handles ACTION_VIEW. A parse error is logged and
 * ends the loop, and the rows built before it stay in the list.
 */
package smart.resortuno.elment_interface;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * The markers of a detail screen (json, made by FuncionesMaps.getJsonMapa: name, subtitle, lat,
 * lon ...). No map SDK is linked into this build, so each marker is a row that opens the point in
 * the device's map application.
 */
public class MapFragment extends Fragment {

	public String json;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		int margen = Utils.getTamanioMargenTemplate(getActivity());
		try {
			JSONArray marcadores = new JSONArray(json);
			for (int i = 0; i < marcadores.length(); i++) {
				final JSONObject marcador = marcadores.getJSONObject(i);
				String texto = marcador.optString("name");
				// The subtitle goes on a second line only when checkStr accepts it; otherwise the
				// row shows the name alone.
				if (Utils.checkStr(marcador.optString("subtitle"))) {
					texto = texto + "\n" + marcador.optString("subtitle");
				}
				TextView fila = new TextView(getActivity());
				fila.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				Funciones_Utilidades.Pon_Atributos_texto_Full(texto, getActivity(), "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", fila, 0,
						Gravity.CENTER_VERTICAL, margen, margen, margen, margen);
				fila.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// optDouble yields NaN for a missing lat or lon, and that NaN ends up in
						// the URI. Example: lat 40.4 and lon -3.7 give
						// geo:40.4,-3.7?q=40.4,-3.7(label), with the name URI-encoded as the
						// label.
						String punto = marcador.optDouble("lat") + "," + marcador.optDouble("lon");
						Uri uri = Uri.parse("geo:" + punto + "?q=" + punto + "(" + Uri.encode(marcador.optString("name")) + ")");
						try {
							// startActivity throws when no installed app can open the geo URI; the
							// catch only logs the error, so the tap does nothing visible.
							startActivity(new Intent(Intent.ACTION_VIEW, uri));
						} catch (Exception e) {
							Logger.debugSR1_Full("NEW_MAPA", "sin aplicacion de mapas: " + e.toString(), "");
						}
					}
				});
				layout.addView(fila);
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("NEW_MAPA", "MapFragment json: " + e.toString(), "");
		}
		return layout;
	}
}
