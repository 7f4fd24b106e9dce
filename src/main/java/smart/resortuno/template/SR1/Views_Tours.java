/*
 * Fills the tour detail screen; Cargar_Detalle_Itinerario is also called by Views_POIs for the
 * point-of-interest detail. The detail is rebuilt from scratch in Layout_Fondo on every call.
 * Layout_Mapa is attached below the texts only when it has no parent. The stop icon is requested
 * last and arrives later through the listener.
 */
package smart.resortuno.template.SR1;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.lib.Utils;
import smart.resortuno.libImages.Function_Images;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Itinerary;
import smart.resortuno.modulos.Modulo_Generico;

/**
 * The detail of a tour (202): the item's image, the tour's name, the item's text and the number
 * of stops of its itinerary, over Layout_Mapa, where the screen draws the route. The stops icon
 * goes to image_icon_listener.
 */
public class Views_Tours {

	public static View Cargar_Template_Tours_Detail(ViewGroup container, LinearLayout Layout_Fondo) {
		return Views_What_To_Do_Now.getTemplateScroll(container, Layout_Fondo, "BACKGROUND_GENERIC");
	}

	/**
	 * A thin entry point that keeps the tours screen's call separate from the shared builder
	 * below.
	 */
	public static void Cargar_Info_Tours_SR1_View_1_Detail(Context context, LinearLayout Layout_Fondo, LinearLayout Layout_Mapa, String name,
														   ArrayList<Itinerary> ArrayListItinerary, ListenerGetImage image_icon_listener, Modulo_Generico modulo_Generico) {
		Cargar_Detalle_Itinerario(context, Layout_Fondo, Layout_Mapa, name, ArrayListItinerary, image_icon_listener, modulo_Generico);
	}

	/** The detail shared by tours and points of interest. */
	static void Cargar_Detalle_Itinerario(Context context, LinearLayout Layout_Fondo, LinearLayout Layout_Mapa, String name,
										  ArrayList<Itinerary> ArrayListItinerary, ListenerGetImage image_icon_listener, Modulo_Generico modulo_Generico) {
		// Cleared on every call so the detail is rebuilt from scratch; Layout_Mapa is attached
		// again below only if clearing removed it from its parent.
		Layout_Fondo.removeAllViews();
		int ancho = Utils.getWidthDevice(context);
		if (modulo_Generico != null && modulo_Generico.getimages() != null && modulo_Generico.getimages().size() > 0) {
			// The first image of the item is shown across the full width at 30% of the screen
			// height, 600 px on a 2000 px screen.
			Layout_Fondo.addView(Function_Images.GetContentGlideProgressCustomLoading(context, modulo_Generico.getimages().get(0), ancho, (int) (Utils.getHeightDevice(context) * 0.3), ImageView.ScaleType.CENTER_CROP, "Wave"));
		}
		// The name given wins; when it is empty, the item's title is used, or an empty text when
		// there is no item.
		Layout_Fondo.addView(Views_What_To_Do_Now.getTextoKey(context, Utils.checkStr(name) ? name : (modulo_Generico != null ? modulo_Generico.gettitulo() : ""), "ACTIVITY_LIST_DETAIL_ITEM_NAME_FONT", Gravity.LEFT));
		if (modulo_Generico != null && Utils.checkStr(modulo_Generico.getsubtitulo())) {
			Layout_Fondo.addView(Views_What_To_Do_Now.getTextoKey(context, modulo_Generico.getsubtitulo(), "ACTIVITY_LIST_DETAIL_ITEM_DESCRIPTION_FONT", Gravity.LEFT));
		}
		// The stop count is the number of itinerary entries, 0 when the list is null.
		int paradas = ArrayListItinerary != null ? ArrayListItinerary.size() : 0;
		Layout_Fondo.addView(Views_What_To_Do_Now.getTextoKey(context, paradas + " " + Funciones_Utilidades.Obtener_String_Key(context, "TOURS_ITINERARY"), "ACTIVITY_LIST_DETAIL_ITEM_LOCATION_FONT", Gravity.LEFT));
		if (Layout_Mapa != null && Layout_Mapa.getParent() == null) {
			Layout_Fondo.addView(Layout_Mapa);
		}
		// The icon is a square 8% of the screen width (86 px on a 1080 px screen); the listener
		// receives it when it loads.
		if (image_icon_listener != null) {
			int lado = (int) (ancho * 0.08);
			Function_Images.getBitmapForId(context, Funciones_Utilidades.GetIDForKey("ICON_STOPS_TOURS_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE"), "", lado, lado, ImageView.ScaleType.FIT_CENTER, image_icon_listener);
		}
	}
}
