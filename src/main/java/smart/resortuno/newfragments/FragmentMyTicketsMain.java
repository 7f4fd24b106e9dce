/*
 * Builds a scrolling list of ticket rows from the preference store named by
 * FragmentMyTicketsLocator.TICKETS_SHARED. Each stored entry's key is taken as a locator, and its
 * value is parsed as a JSON array with one row per element. onCreateView sizes everything from the
 * device dimensions, sets up the nav bar and passes each element to getFila, which builds the row
 * and its click handler. A tapped row pushes a navigation entry holding the locator and the
 * element's index, then shows the detail screen, which reads the same store back by those two
 * values.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;
import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.StringsApi;
import smart.resortuno.templates.TemplateImages;

/**
 * The synced park tickets (112): one row per park of each synced locator (name, locator and how
 * many tickets), from FragmentMyTicketsLocator.TICKETS_SHARED; a row opens that park's tickets
 * (113) with "locator" and "position" (the park's index in the locator's data).
 */
public class FragmentMyTicketsMain extends Fragment implements TabButtonControl, FragmentControl {

	/**
	 * Set on each onCreateView from the container and read by the static getFila and its click
	 * listener, so getFila only works after a view has been created.
	 */
	static Context context;
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		int ancho = Utils.getWidthDevice(context);
		// Worked example: a 1080-pixel-wide device gives a margin of 54, and a 1920-pixel-tall one
		// gives rows of (int)(1920 * 0.12) = 230 pixels.
		int margen = (int) (ancho * 0.05);
		int alto_fila = (int) (Utils.getHeightDevice(context) * 0.12);

		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.MY_TICKETS));
		NavegacionMenuManager.setBackTabNuevoManager();

		ScrollView scroll = new ScrollView(context);
		scroll.setLayoutParams(new LinearLayout.LayoutParams(ancho, (int) (Utils.getHeightDevice(context) * 0.90)));
		LinearLayout Layout_Filas = new LinearLayout(context);
		Layout_Filas.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(Layout_Filas);
		// view is the whole scroll, not just the row layout, so onDestroy also releases the
		// background drawable set on the next line.
		view = scroll;
		Funciones_Utilidades.Obtener_Image_Template(context, scroll, 4, TemplateImages.BACKGROUND_TICKETS_IMAGE, Utils.getTamanioImageDownload(1, context), ancho, Utils.getHeightDevice(context), 0, 0);
		try {
			// Every entry of the preference file is treated as one locator. Values come back typed
			// as a wildcard, so each is turned back into text with toString before it is parsed.
			for (Map.Entry<String, ?> locator : context.getSharedPreferences(FragmentMyTicketsLocator.TICKETS_SHARED, Context.MODE_MULTI_PROCESS).getAll().entrySet()) {
				// A value that is not valid JSON throws and jumps to the catch, which ends the
				// listing. Rows added before it stay, and the empty-state text is not added.
				JsonNode parques = new ObjectMapper().readTree(locator.getValue().toString());
				// For a scalar node size() is 0, so no rows come from that locator.
				for (int i = 0; i < parques.size(); i++) {
					// i is the element's index in the stored array, the same index the detail
					// screen passes to get to find the park again.
					Layout_Filas.addView(getFila(locator.getKey(), i, parques.get(i), ancho, margen, alto_fila));
				}
			}
			// The empty text appears only when no locator produced a row, which covers an empty
			// store as well as stored empty arrays.
			if (Layout_Filas.getChildCount() == 0) {
				TextView vacio = new TextView(context);
				vacio.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto_fila * 3));
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.TICKETS_DOWNLOAD_ERROR), context, "TICKETS_TEXT", vacio, 4, Gravity.CENTER, margen, 0, margen, 0);
				Layout_Filas.addView(vacio);
			}
		} catch (Exception e) {
			// Failures are only logged, and the view is still returned with whatever rows were
			// already built.
			Logger.debugSR1_Full("TICKETS", "FragmentMyTicketsMain error: " + e.toString(), "");
		}
		return view;
	}

	/**
	 * Builds one row of two lines: the park name on the first, then the localized locator label,
	 * the locator and, in brackets, the size of the "tickets" array. path returns a missing node
	 * rather than null, so a missing name gives an empty first line and a missing array gives (0).
	 * Example: "Water Park", locator ABC123 and three tickets give "Water Park\n<label> ABC123
	 * (3)".
	 */
	static TextView getFila(final String locator, final int position, JsonNode parque, int ancho, int margen, int alto) {
		TextView fila = new TextView(context);
		// The width leaves one margin on each side. The top margin separates the rows, and the
		// bottom margin is 0.
		LinearLayout.LayoutParams lp_fila = new LinearLayout.LayoutParams(ancho - margen * 2, alto);
		lp_fila.setMargins(margen, margen, margen, 0);
		fila.setLayoutParams(lp_fila);
		String texto = parque.path("categoryName").asText() + "\n" + Funciones_Utilidades.Obtener_String_Key(context, StringsApi.LOCATOR) + " " + locator
				+ " (" + parque.path("tickets").size() + ")";
		Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, "TICKETS_HOME_LIST_PARKS_LOCATOR_FONT", fila, 3, Gravity.CENTER_VERTICAL | Gravity.LEFT, margen, 0, margen, 0);
		Funciones_Utilidades.Obtener_Image_Template(context, fila, 4, TemplateImages.TICKET_LIST_PARKS_BACKGROUND_IMAGE, Utils.getTamanioImageDownload(1, context), ancho - margen * 2, alto, 0, 0);
		// locator and position are final parameters captured by the listener, so each row keeps
		// its own pair.
		fila.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The entry is added before show because the detail screen reads its parameters
				// from the last element of Almacen_Navegacion.
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				parametros_tree.put("locator", locator);
				parametros_tree.put("position", String.valueOf(position));
				Almacen_Navegacion.Aniadir_Elemento(new Navegacion(ManagerInterno.MY_TICKETS_MAIN_DETAIL, 0, parametros_tree));
				ManagerInterno.show(ManagerInterno.MY_TICKETS_MAIN_DETAIL, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(ManagerInterno.MY_TICKETS_MAIN_DETAIL));
			}
		});
		return fila;
	}

	@Override
	public void onDestroy() {
		try {
			// Any failure while releasing drawables is ignored, so super.onDestroy still runs.
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			view = null;
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	public void backTabButtonAction() {
		// Goes back through Almacen_Navegacion, the store that the row clicks add entries to.
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction() {
		// The right button is hidden on this screen.
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		// No popup of this screen asks for an answer.
	}
}
