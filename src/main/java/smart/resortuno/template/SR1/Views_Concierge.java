/*
 * Fills the concierge screens, which share one plain scrolling template: a list of itineraries, or
 * the detail of one itinerary. The list screen either shows one tappable row per itinerary or,
 * when there are none, a single explanatory panel. A tap pushes a navigation element with the
 * itinerary's parameters and then shows the detail screen. The detail writes into Layout_Mapa,
 * attaching it to Layout_Fondo the first time, and asks for the stop icon asynchronously through
 * the listener.
 */
package smart.resortuno.template.SR1;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.lib.Utils;
import smart.resortuno.libImages.Function_Images;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Concierge_Itinerarie_Points;
import smart.resortuno.modulos.Concierge_Itineraries;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;

/**
 * The concierge's itineraries for the guest (module 28): a row per itinerary with its name and
 * number of stops that opens its detail (201, with module, name and id as loadConcierge pushes
 * them), or the no-results panel. The detail shows the itinerary's description and its stops in
 * order in Layout_Mapa; the stop icon goes to image_icon_listener.
 */
public class Views_Concierge {

	/**
	 * Sent as the "module" parameter of the detail screen's navigation element.
	 */
	public static final int MODULO_CONCIERGE = 28;

	public static View Cargar_Template_Concierge(ViewGroup container, LinearLayout Layout_Fondo) {
		return Views_What_To_Do_Now.getTemplateScroll(container, Layout_Fondo, "BACKGROUND_GENERIC");
	}

	public static View Cargar_Template_Concierge_Detail(ViewGroup container, LinearLayout Layout_Fondo) {
		return Views_What_To_Do_Now.getTemplateScroll(container, Layout_Fondo, "BACKGROUND_GENERIC");
	}

	/**
	 * Clears the list first, so each call replaces whatever was shown before.
	 */
	public static void Cargar_Info_Concierge_SR1_View_1(final Context context, LinearLayout Layout_Fondo, ArrayList<Concierge_Itineraries> ArrayListConcierge_Itineraries) {
		Layout_Fondo.removeAllViews();
		int ancho = Utils.getWidthDevice(context);
		// A null list and an empty list both get the same panel, and the method returns without
		// drawing any rows.
		if (ArrayListConcierge_Itineraries == null || ArrayListConcierge_Itineraries.size() == 0) {
			LinearLayout panel = new LinearLayout(context);
			panel.setOrientation(LinearLayout.VERTICAL);
			panel.setGravity(Gravity.CENTER_HORIZONTAL);
			// The panel's background is half the screen height; the icon below it is a square a
			// quarter of the screen width, 270 px on a 1080 px screen.
			Funciones_Utilidades.Obtener_Image_Template(context, panel, 2, "BACKGROUND_NO_RESULTS_CONCIERGE_IMAGE", Utils.getTamanioImageDownload(1, context), ancho, (int) (Utils.getHeightDevice(context) * 0.5), 0, 0);
			ImageView icono = new ImageView(context);
			icono.setLayoutParams(new LinearLayout.LayoutParams((int) (ancho * 0.25), (int) (ancho * 0.25)));
			Funciones_Utilidades.Obtener_Image_Template(context, icono, 8, "ICON_NO_RESULTS_CONCIERGE_IMAGE", Utils.getTamanioImageDownload(3, context), (int) (ancho * 0.25), (int) (ancho * 0.25), 0, 0);
			panel.addView(icono);
			panel.addView(Views_What_To_Do_Now.getTextoKey(context, Funciones_Utilidades.Obtener_String_Key(context, "NO_ITEMS_CONCIERGE_TITLE"), "TITLE_NO_RESULTS_CONCIERGE_FONT", Gravity.CENTER));
			panel.addView(Views_What_To_Do_Now.getTextoKey(context, Funciones_Utilidades.Obtener_String_Key(context, "CONCIERGE_EXPLANATION"), "TEXT_NO_RESULTS_CONCIERGE_FONT", Gravity.CENTER));
			Layout_Fondo.addView(panel);
			return;
		}
		// Each row is 12% of the screen height, 240 px on a 2000 px screen, with the decoration
		// image stretched over the full width.
		int alto = (int) (Utils.getHeightDevice(context) * 0.12);
		for (final Concierge_Itineraries itinerario : ArrayListConcierge_Itineraries) {
			LinearLayout fila = new LinearLayout(context);
			fila.setOrientation(LinearLayout.VERTICAL);
			fila.setGravity(Gravity.CENTER_VERTICAL);
			fila.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto));
			Funciones_Utilidades.Obtener_Image_Template(context, fila, 2, "MAIN_DECORATION_CONCIERGE_ITINERARIES_IMAGE", Utils.getTamanioImageDownload(1, context), ancho, alto, 0, 0);
			fila.addView(Views_What_To_Do_Now.getTextoKey(context, itinerario.getName(), "CONCIERGE_TITLE_OVER_MAIN_DECORATION_FONT", Gravity.LEFT));
			// An itinerary whose points list is null shows "0" stops.
			int paradas = itinerario.getArrayListConcierge_Itinerarie_Points() != null ? itinerario.getArrayListConcierge_Itinerarie_Points().size() : 0;
			fila.addView(Views_What_To_Do_Now.getTextoKey(context, paradas + " " + Funciones_Utilidades.Obtener_String_Key(context, "STAFF_ITINERARY"), "TEXT_NUMBER_STOP_CONCIERGE_ITINERARIES_FONT", Gravity.LEFT));
			fila.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
					parametros_tree.put("module", String.valueOf(MODULO_CONCIERGE));
					parametros_tree.put("name", itinerario.getName());
					parametros_tree.put("id", String.valueOf(itinerario.getId()));
					// The element is pushed before show is called, so the navigation store already
					// holds the parameters when the detail screen opens.
					Almacen_Navegacion.Aniadir_Elemento(new Navegacion(ManagerInterno.CONCIERGE_DETAIL, 0, parametros_tree));
					ManagerInterno.show(ManagerInterno.CONCIERGE_DETAIL, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(ManagerInterno.CONCIERGE_DETAIL));
				}
			});
			Layout_Fondo.addView(fila);
			// Each row is followed by a one-unit separator line, so the separator also appears
			// after the last row.
			Layout_Fondo.addView(Views_Activities_Details.getLineSeparation(context, 1));
		}
	}

	/**
	 * Layout_Fondo is not cleared here; only Layout_Mapa is rebuilt. Repeated calls therefore
	 * replace the detail's contents without adding a second copy.
	 */
	public static void Cargar_Info_Concierge_SR1_View_1_Detail(final Context context, LinearLayout Layout_Fondo, final LinearLayout Layout_Mapa, String name,
															   Concierge_Itineraries concierge_Itineraries, final ListenerGetImage image_icon_listener) {
		Layout_Mapa.removeAllViews();
		// Android throws if a view that already has a parent is added again, so Layout_Mapa is
		// attached only the first time.
		if (Layout_Mapa.getParent() == null) {
			Layout_Fondo.addView(Layout_Mapa);
		}
		Layout_Mapa.addView(Views_What_To_Do_Now.getTextoKey(context, name, "TITLE_ITEM_LIST_CONCIERGE_DETAIL_FONT", Gravity.LEFT));
		// With no itinerary, only the title is shown.
		if (concierge_Itineraries == null) {
			return;
		}
		if (Utils.checkStr(concierge_Itineraries.getDescription())) {
			Layout_Mapa.addView(Views_What_To_Do_Now.getTextoKey(context, concierge_Itineraries.getDescription(), "DESCRIPTION_ITEM_LIST_CONCIERGE_DETAIL_FONT", Gravity.LEFT));
		}
		ArrayList<Concierge_Itinerarie_Points> puntos = concierge_Itineraries.getArrayListConcierge_Itinerarie_Points();
		for (int i = 0; puntos != null && i < puntos.size(); i++) {
			Concierge_Itinerarie_Points punto = puntos.get(i);
			LinearLayout fila = new LinearLayout(context);
			fila.setOrientation(LinearLayout.HORIZONTAL);
			// Stops are numbered from 1 in list order.
			fila.addView(Views_What_To_Do_Now.getTextoKey(context, String.valueOf(i + 1), "NUMBER_POINTS_STOPS_LIST_CONCIERGE_DETAIL_FONT", Gravity.CENTER));
			// Replaces the full-width params that getTextoKey gives, so the number takes a column
			// 12% of the screen wide and leaves room for the texts.
			fila.getChildAt(0).setLayoutParams(new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.12), LinearLayout.LayoutParams.WRAP_CONTENT));
			LinearLayout textos = new LinearLayout(context);
			textos.setOrientation(LinearLayout.VERTICAL);
			textos.addView(Views_What_To_Do_Now.getTextoKey(context, punto.getName(), "TITLE_ITEM_LIST_CONCIERGE_DETAIL_FONT", Gravity.LEFT));
			if (Utils.checkStr(punto.getDescription())) {
				textos.addView(Views_What_To_Do_Now.getTextoKey(context, punto.getDescription(), "DESCRIPTION_ITEM_LIST_CONCIERGE_DETAIL_FONT", Gravity.LEFT));
			}
			fila.addView(textos);
			Layout_Mapa.addView(fila);
		}
		// Requested after the rows are built; the bitmap, a square 8% of the screen width, arrives
		// later through the listener, which places it.
		if (image_icon_listener != null) {
			int lado = (int) (Utils.getWidthDevice(context) * 0.08);
			Function_Images.getBitmapForId(context, Funciones_Utilidades.GetIDForKey("POINT_STOP_LIST_ITEM_CONCIERGE_DETAIL_IMAGE"), "", lado, lado, ImageView.ScaleType.FIT_CENTER, image_icon_listener);
		}
	}
}
