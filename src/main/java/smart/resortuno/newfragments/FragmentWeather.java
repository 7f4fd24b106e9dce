/*
 * Builds the weather screen: a centred column with the template background and the weather
 * module's name in the nav bar. When weather info is available, it also shows the front-page
 * weather strip and a line with the current temperature in both units. Only the root view is kept,
 * in a static field, so onDestroy can release its drawables.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesWeather;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_weather_now;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.template.SR1.Views_Weather;

/**
 * Weather of the resort (70): the current weather of the establishment (data.weather.now) in the
 * weather strip of the front page (icon, temperature, status), and the temperature in Celsius and
 * Fahrenheit.
 */
public class FragmentWeather extends Fragment implements TabButtonControl, FragmentControl {

	/**
	 * Static, so onDestroy can reach the view built by onCreateView.
	 */
	static View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = container.getContext();
		Gestion_Nav_Bar.HideALLOnlyLeft();
		NavegacionMenuManager.setBackTabNuevoManager();
		// The title is the weather module's name taken from the side-menu settings.
		Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(FuncionesWeather.MODULE_WEATHER, context));

		LinearLayout Layout_Fondo = new LinearLayout(context);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setGravity(Gravity.CENTER_HORIZONTAL);
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
		// When no weather info is available, the screen shows only the background.
		if (Funciones_Utilidades.getCheckInfoWeather()) {
			Clase_weather_now weather = Funciones_Utilidades.getInfoWeatherNow();
			try {
				// The front page's strip, which here does not open this screen again.
				View strip = Views_Weather.getViewWeatherFrontPage(context, weather);
				// The listener is removed because the front page's strip carries its own listener.
				strip.setOnClickListener(null);
				Layout_Fondo.addView(strip);
			} catch (Exception e) {
				Logger.debugSR1_Full("WEATHER", "ERROR: " + e.toString(), "");
			}
			// Outside the strip's try, so the temperature line appears even if building the strip
			// fails; each value is passed through Round_number and the line reads "<c> ºC / <f>
			// ºF".
			Layout_Fondo.addView(getTexto(context, FuncionesWeather.Round_number(weather.getTemperature_current_celsius()) + " ºC / "
					+ FuncionesWeather.Round_number(weather.getTemperature_current_farenheit()) + " ºF"));
		}
		view = Layout_Fondo;
		return view;
	}

	/**
	 * Takes the context as a parameter because this class keeps none in a field.
	 */
	static TextView getTexto(Context context, String texto) {
		TextView textView = new TextView(context);
		int margen = Utils.getTamanioMargenTemplate(context);
		// Centred, with only the template margin applied on one side.
		Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", textView, 1, Gravity.CENTER, 0, margen, 0, 0);
		return textView;
	}

	@Override
	public void onDestroy() {
		// Exceptions while releasing drawables are ignored.
		super.onDestroy();
		try {
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			view = null;
		} catch (Exception e) {}
	}

	@Override
	public void backTabButtonAction() {
		// Leaves the screen by popping the navigation stack.
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction() {
		// The next button only logs here.
		Logger.debugSR1_Full("WEATHER", "next", "");
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		// The option buttons only log here.
		Logger.debugSR1_Full("WEATHER", "option " + identificador + " " + option, "");
	}
}
