/*
 * Builds the weather strip as one horizontal row laid out in three steps: the state icon, the
 * temperature and, when present, the state's name. The icon key is chosen with a fallback, and a
 * failure to build the icon is logged without stopping the rest of the strip. The caller must pass
 * a non-null current-weather object, because its fields are read directly.
 */
package smart.resortuno.template.SR1;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.lib.FuncionesWeather;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_weather_now;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.new_frontpage.View_NewFrontPage;
import smart.resortuno.template.lobby_Touch.Funciones_Lobby_Widgets;
import smart.resortuno.views.Utils_componets_View;

/**
 * The weather strip of the SR1 front page: 10% of the screen high, the icon of the current state
 * (its "_FRONTPAGE" variant when the template has one), the temperature in the unit chosen and the
 * state's name. A tap opens the weather module (70), as on the new front page.
 */
public class Views_Weather {

	public static View getViewWeatherFrontPage(Context context, Clase_weather_now clase_weather_now) {
		int ancho = Utils.getWidthDevice(context);
		// The strip is 10% of the screen height, and the icon is 70% of that: 200 px and 140 px on
		// a 2000 px screen.
		int alto = (int) (Utils.getHeightDevice(context) * 0.10);
		LinearLayout Layout_Weather = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, ancho, alto, 0, 0, 0, 0, Gravity.CENTER);
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Weather, 2, "FRONTPAGE_MAIN_DECORATION_IMAGE", Utils.getTamanioImageDownload(1, context), ancho, alto, 0, 0);

		int lado_icono = (int) (alto * 0.7);
		// The front-page variant of the icon key is looked up first.
		String id = String.valueOf(Funciones_Utilidades.GetIDForKey(clase_weather_now.getIcon() + "_FRONTPAGE"));
		// An id of -1 or 0 is treated as missing, so the plain icon key is used instead.
		if (id.equals("-1") || id.equals("0")) {
			id = String.valueOf(Funciones_Utilidades.GetIDForKey(clase_weather_now.getIcon()));
		}
		try {
			Layout_Weather.addView(Utils_componets_View.getView_Key_MargenFull(4, context, lado_icono, lado_icono, id, 31, 0, 0, (int) (ancho * 0.02), 0, Gravity.CENTER));
		} catch (Exception e) {
			Logger.debugSR1_Full("WEATHER", "getViewWeatherFrontPage icono: " + e.toString(), "");
		}

		// When the unit setting returns true the Celsius value is shown, otherwise the Fahrenheit
		// one; the value is rounded and followed by "º".
		double temperatura = Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)
				? clase_weather_now.getTemperature_current_celsius() : clase_weather_now.getTemperature_current_farenheit();
		TextView Text_View_Temp = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, FuncionesWeather.Round_number(temperatura) + "º",
				-2, -2, null, -1, 0, 0, (int) (ancho * 0.03), 0, Gravity.CENTER_VERTICAL, "WEATHER_FRONTPAGE_CURRENT_TEMPERATURE_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);
		Layout_Weather.addView(Text_View_Temp);

		if (Utils.checkStr(clase_weather_now.getName_status())) {
			// The state name is itself a text key, translated before it is shown.
			Layout_Weather.addView(Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, clase_weather_now.getName_status()),
					-2, -2, null, -1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL, "WEATHER_FRONTPAGE_TITLE_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true));
		}

		Layout_Weather.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				View_NewFrontPage.loadFragmentWeather();
			}
		});
		return Layout_Weather;
	}
}
