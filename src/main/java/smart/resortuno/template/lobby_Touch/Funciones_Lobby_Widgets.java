package smart.resortuno.template.lobby_Touch;

import android.content.Context;

import java.util.Locale;

/**
 * Settings of the weather widgets: whether temperatures are shown in degrees Celsius (true) or
 * Fahrenheit (false). The choice is kept under "degrees_measure_celsius" of the "user"
 * preferences; until one is stored, Fahrenheit is used only where the device's country uses it.
 */
public class Funciones_Lobby_Widgets {

	public static final String KEY_DEGREES_MEASURE_CELSIUS = "degrees_measure_celsius";

	public static boolean getDegreesMeasureWeather(Context context) {
		String pais = Locale.getDefault().getCountry();
		// Until a choice is stored, Fahrenheit is the default only for the country codes US, LR
		// and MM.
		boolean celsius_por_defecto = !(pais.equals("US") || pais.equals("LR") || pais.equals("MM"));
		// A stored choice always wins over the device's country.
		return context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getBoolean(KEY_DEGREES_MEASURE_CELSIUS, celsius_por_defecto);
	}
}
