/*
 * Fills the points-of-interest screens. The list screen draws one button per category into
 * Layout_Fondo and the points of the selected category into Layout_Mapa below them. The first
 * drawing selects ID_Category without calling the listener, while a tap reloads Layout_Mapa and
 * then notifies the listener. The detail screen reuses the tour detail from Views_Tours and adds
 * the screen's panel view below it.
 */
package smart.resortuno.template.SR1;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.interfaces.ChangeCustomPicker;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Itinerary;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.POISShedule;
import smart.resortuno.template.Function_View.Generic_MC.Function_GenericMC;
import smart.resortuno.templates.TemplateType;

/**
 * Points of interest: the categories of the module as a picker (Ancho_View x Alto_View each,
 * ID_Category chosen first) with the points of the chosen category below it, and the detail of a
 * point, built as a tour's with the panel view of its screen under it.
 */
public class Views_POIs {

	/**
	 * The detail uses its own background key rather than the generic one.
	 */
	public static View Cargar_Template_POIS_Detail(ViewGroup container, LinearLayout Layout_Fondo) {
		return Views_What_To_Do_Now.getTemplateScroll(container, Layout_Fondo, "MAIN_BACKGROUND_POI_LIST");
	}

	/**
	 * Views_Tours draws the detail first; the panel is then added after it, and only if it has no
	 * parent yet, because Android does not allow a view to have two parents.
	 */
	public static void Cargar_Info_POIS_SR1_View_1_Detail(Context context, LinearLayout Layout_Fondo, LinearLayout Layout_Mapa, String name, ArrayList<Itinerary> ArrayListItinerary,
														  ListenerGetImage image_icon_listener, Modulo_Generico modulo_Generico, View vista_panel) {
		Views_Tours.Cargar_Detalle_Itinerario(context, Layout_Fondo, Layout_Mapa, name, ArrayListItinerary, image_icon_listener, modulo_Generico);
		if (vista_panel != null && vista_panel.getParent() == null) {
			Layout_Fondo.addView(vista_panel);
		}
	}

	/**
	 * Draws the category picker in Layout_Fondo and the points of the chosen category in
	 * Layout_Mapa (id id_value); each choice is told to listener.
	 */
	public static void Cargar_Info_POIS_SR1_View_1(final Context context, LinearLayout Layout_Fondo, final LinearLayout Layout_Mapa, ListenerGetImage image_icon_listener,
												   int Ancho_View, int Alto_View, final ArrayList<Categories_Modulo> ArrayListCalendar_Fecha, int margen, int id_value,
												   final int id_modulo, final ChangeCustomPicker listener, ArrayList<POISShedule> poisschedule, int ID_Category) {
		// Layout_Mapa gets its id and orientation before the null check, so they are set even when
		// there are no categories.
		Layout_Fondo.removeAllViews();
		Layout_Mapa.setId(id_value);
		Layout_Mapa.setOrientation(LinearLayout.VERTICAL);
		if (ArrayListCalendar_Fecha == null) {
			// With no categories, Layout_Fondo stays empty and Layout_Mapa is not attached to it.
			return;
		}
		LinearLayout picker = new LinearLayout(context);
		picker.setOrientation(LinearLayout.VERTICAL);
		for (final Categories_Modulo categoria : ArrayListCalendar_Fecha) {
			LinearLayout boton = new LinearLayout(context);
			LinearLayout.LayoutParams lp_boton = new LinearLayout.LayoutParams(Ancho_View, Alto_View);
			// Side margins are margen and the top and bottom margins are half of it; margen 20
			// gives 20, 10, 20, 10.
			lp_boton.setMargins(margen, margen / 2, margen, margen / 2);
			boton.setLayoutParams(lp_boton);
			boton.setGravity(Gravity.CENTER_VERTICAL);
			Funciones_Utilidades.Obtener_Image_Template(context, boton, 2, "STD_SECTION_CATEGORY_TAG_BUTTON_COLOR", Utils.getTamanioImageDownload(1, context), Ancho_View, Alto_View, 0, 0);
			boton.addView(Views_What_To_Do_Now.getTextoKey(context, categoria.getName_category(), "STD_SECTION_CATEGORY_TAG_BUTTON_FONT", Gravity.LEFT));
			boton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Cargar_Puntos_Categoria(context, Layout_Mapa, id_modulo, categoria);
					if (listener != null) {
						listener.onChangeCustomPicker();
					}
				}
			});
			picker.addView(boton);
			// Draws the points of the initial category without notifying the listener. If several
			// categories share that id, each one reloads Layout_Mapa and the last one shown wins;
			// if none matches, Layout_Mapa stays empty.
			if (categoria.getid_categoria() == ID_Category) {
				Cargar_Puntos_Categoria(context, Layout_Mapa, id_modulo, categoria);
			}
		}
		Layout_Fondo.addView(picker);
		// Attached only when it has no parent, because the same Layout_Mapa is reused on every
		// redraw.
		if (Layout_Mapa.getParent() == null) {
			Layout_Fondo.addView(Layout_Mapa);
		}
	}

	/**
	 * Clears Layout_Mapa and builds one row per item of the category; the row shows the item's
	 * first image, or no image when the id is 0.
	 */
	static void Cargar_Puntos_Categoria(final Context context, LinearLayout Layout_Mapa, final int id_modulo, Categories_Modulo categoria) {
		Layout_Mapa.removeAllViews();
		for (final Modulo_Generico punto : Funciones_Utilidades.ObtenerItems_Categoria_Modulo(categoria.getid_categoria(), id_modulo, context, categoria.getName_category())) {
			int id_imagen = punto.getimages() != null && punto.getimages().size() > 0 ? punto.getimages().get(0) : 0;
			LinearLayout fila = Views_What_To_Do_Now.getFilaItem(context, id_imagen, punto.gettitulo(), punto.getsubtitulo(), null);
			fila.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Function_GenericMC.load_generic_detail(id_modulo, punto.getid_Item(), -1, 1, punto.gettitulo(), false, TemplateType.getTemplateEstablishment());
				}
			});
			Layout_Mapa.addView(fila);
		}
	}
}
