/*
 * Builds and refreshes the "what to do now" list, whose state lives in static fields shared
 * between the list builder, the filter toggle and the turns reply handler.
 * Cargar_Info_WTDN_SR1_View_1 gathers the items for the current filter, draws one row plus an
 * empty turns container per item, and, in booking mode, sends one turns request per row tagged
 * with that row's index. The replies come back asynchronously and are routed through
 * Gestion_View_SR1 to Gestion_Info_Server_WTDN, which finds the container by that index and fills
 * it on the UI thread. The file also provides the row, text and scroll builders that the other SR1
 * screens use.
 */
package smart.resortuno.template.SR1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.libImages.Function_Images;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Calendar_Fecha_Extend;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Turnos_Available;
import smart.resortuno.template.Function_View.Generic_MC.Function_GenericMC;
import smart.resortuno.template.Gestion_View_SR1.Gestion_View_SR1;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.views.Utils_componets_View;
import smart.resortuno.webservices.WebServices;

/**
 * "What to do now" (screen 109). FILTER_BOOKING_ENABLE lists the bookable items of the enabled
 * modules, each with the turns still free today (asked per row with the turns call, id 41, whose
 * reply comes back through Gestion_View_SR1 to Gestion_Info_Server_WTDN); a turn opens the booking
 * form for that hour. FILTER_NO_BOOKING_ENABLE lists today's sessions still to come of the items
 * that are not bookable. The rows and the filter are static, as in the other SR1 builders.
 */
public class Views_What_To_Do_Now {

	public static final String FILTER_BOOKING_ENABLE = "FILTER_BOOKING_ENABLE";
	public static final String FILTER_NO_BOOKING_ENABLE = "FILTER_NO_BOOKING_ENABLE";
	static final String TAG = "WTDN";

	/**
	 * Kept so that Funcion_Next_Button_Right can redraw the list after switching the filter.
	 */
	static LinearLayout Layout_Fondo_WTDN;
	static Bitmap icono_1, icono_2;
	/**
	 * Compared with the filter carried by each turns reply, so replies from before a switch are
	 * ignored.
	 */
	static String filtro_actual = FILTER_BOOKING_ENABLE;
	/** Items shown, in row order; pos_array of a turns reply is the index here. */
	static ArrayList<Modulo_Generico> items_wtdn = new ArrayList<Modulo_Generico>();
	/** The turn container of each row, same order as items_wtdn. */
	static ArrayList<LinearLayout> contenedores_turnos = new ArrayList<LinearLayout>();

	public static View Cargar_Template_WTDN_SR1_View_1(ViewGroup container, LinearLayout Layout_Fondo) {
		return getTemplateScroll(container, Layout_Fondo, "BACKGROUND_GENERIC");
	}

	/** The SR1 list screens: a root painted with key_background holding a scroll view with Layout_Fondo. */
	public static View getTemplateScroll(ViewGroup container, LinearLayout Layout_Fondo, String key_background) {
		Context context = container.getContext();
		LinearLayout Layout_root = new LinearLayout(context);
		Layout_root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// A clickable root consumes taps, so they do not reach views lying behind the screen.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {}
		});
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_root, 2, key_background, Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
		ScrollView scroll = new ScrollView(context);
		scroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		scroll.setVerticalScrollBarEnabled(false);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		// The list's parent is the ScrollView, a FrameLayout, so it gets FrameLayout params; its
		// height follows its rows.
		Layout_Fondo.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		scroll.addView(Layout_Fondo);
		Layout_root.addView(scroll);
		return Layout_root;
	}

	public static void Cargar_Info_WTDN_SR1_View_1(final Context context, LinearLayout Layout_Fondo, Bitmap bitmap_icon_1, Bitmap bitmap_icon_2, final String filter) {
		Layout_Fondo_WTDN = Layout_Fondo;
		icono_1 = bitmap_icon_1;
		icono_2 = bitmap_icon_2;
		// An empty or null filter falls back to the bookable mode.
		filtro_actual = Utils.checkStr(filter) ? filter : FILTER_BOOKING_ENABLE;
		Layout_Fondo.removeAllViews();
		// New lists replace the old ones, so row indices start again from 0 for this drawing.
		items_wtdn = new ArrayList<Modulo_Generico>();
		contenedores_turnos = new ArrayList<LinearLayout>();
		final String hoy = UtilsDates.getStrDateActual();
		// Zero-padded "HH:mm" with Locale.US digits, so plain text comparison orders times
		// correctly: at "14:05", a session at "14:30" is kept and one at "13:00" is dropped.
		String hora_ahora = String.format(Locale.US, "%02d:%02d", Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));
		try {
			for (JsonNode modulo : Utils.getNodeFromStr(Funciones_Utilidades.Obtener_Modulos_Operativos(context))) {
				// A module without an id is looked up as -1.
				int id_modulo = modulo.path("id").asInt(-1);
				if (filtro_actual.equals(FILTER_BOOKING_ENABLE)) {
					for (Modulo_Generico item : Funciones_Utilidades.Obtener_Todos_Item_Modulo(id_modulo, context, null, null)) {
						if (item.getBookingEnable() == 1) {
							items_wtdn.add(item);
						}
					}
				} else {
					for (Calendar_Fecha_Extend sesion : Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Category(id_modulo, -1, context)) {
						// Only sessions dated today and starting now or later are kept.
						if (sesion.getfecha().equals(hoy) && sesion.getHoras().compareTo(hora_ahora) >= 0) {
							Modulo_Generico item = Funciones_Utilidades.Obtener_Item_Modulo(id_modulo, sesion.getItem(), context, sesion.getHoras(), sesion.getfecha());
							if (item != null && item.getBookingEnable() != 1) {
								items_wtdn.add(item);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Items gathered before an exception are kept, and the list is drawn with them.
			Logger.debugSR1_Full(TAG, "Cargar_Info_WTDN_SR1_View_1: " + e.toString(), "");
		}

		if (items_wtdn.size() == 0) {
			// The empty-list message differs between the two filters.
			String key = filtro_actual.equals(FILTER_BOOKING_ENABLE) ? "WTDN_NO_RESULTS_DAY" : "WTDN_NO_RESULTS_NIGHT";
			Layout_Fondo.addView(getTextoKey(context, Funciones_Utilidades.Obtener_String_Key(context, key), "TEXT_NO_RESULTS_ACTIVITIES_FONT", Gravity.CENTER));
			return;
		}

		// The context must be an Activity; the turns replies are posted to its UI thread.
		Activity activity = (Activity) context;
		for (int i = 0; i < items_wtdn.size(); i++) {
			final Modulo_Generico item = items_wtdn.get(i);
			String linea = filtro_actual.equals(FILTER_BOOKING_ENABLE) ? item.getsubtitulo() : item.getHora();
			LinearLayout fila = getFilaItem(context, getImagenItem(item), item.gettitulo(), linea, filtro_actual.equals(FILTER_BOOKING_ENABLE) ? icono_1 : icono_2);
			fila.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Function_GenericMC.load_generic_detail(item.getid_modulo(), item.getid_Item(), -1, 0, item.gettitulo(), false, TemplateType.getTemplateEstablishment());
				}
			});
			LinearLayout turnos = new LinearLayout(context);
			turnos.setOrientation(LinearLayout.HORIZONTAL);
			turnos.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			// Added at the same index as the item, so reply position i refers to both items_wtdn
			// and this container.
			contenedores_turnos.add(turnos);
			Layout_Fondo.addView(fila);
			Layout_Fondo.addView(turnos);
			Layout_Fondo.addView(Views_Activities_Details.getLineSeparation(context, 1));
			if (filtro_actual.equals(FILTER_BOOKING_ENABLE)) {
				// Only the bookable mode requests turns; the row index i goes along with the
				// request and comes back as pos_array.
				new WebServices(context, new RespuestaTurnos(context, activity, filtro_actual))
						.getTurnAvailableDate_Param(String.valueOf(item.getid_Item()), hoy, i, item.getid_modulo());
			}
		}
	}

	/** The turns reply of row pos_array: a button per free turn still to come today. */
	public static void Gestion_Info_Server_WTDN(final Context context, Activity activity, int success, String content, int whoIsCalling, final int pos_array, int pos_data, String filter) {
		// Replies of other calls, positions outside the current rows, and replies sent under a
		// filter other than the current one are all dropped.
		if (whoIsCalling != WebServices.TURNAVAILABLELESTPLAY || pos_array < 0 || pos_array >= contenedores_turnos.size() || !filtro_actual.equals(filter)) {
			return;
		}
		final LinearLayout turnos = contenedores_turnos.get(pos_array);
		final Modulo_Generico item = items_wtdn.get(pos_array);
		ArrayList<Turnos_Available> disponibles = new ArrayList<Turnos_Available>();
		// A failed call or a reply the server marks as unsuccessful leaves the list empty, so the
		// row shows the no-turns text.
		if (success == 0 && UtilsLoginAndUpdate.getSuccess(content)) {
			String hora_ahora = String.format(Locale.US, "%02d:%02d", Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));
			for (Turnos_Available turno : FuncionesFunnel.Obtener_Turnos_Disponibles(context, content)) {
				// Keeps free turns whose start is now or later, compared as "HH:mm" text in the
				// same way as in the list.
				if (turno.getfree() && getHora(turno.getstarts()).compareTo(hora_ahora) >= 0) {
					disponibles.add(turno);
				}
			}
		}
		final ArrayList<Turnos_Available> lista = disponibles;
		// The reply is parsed on the calling thread; only the view changes are posted to the UI
		// thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Cleared first, so a repeated reply for the same row replaces the earlier buttons
				// instead of adding more.
				turnos.removeAllViews();
				if (lista.size() == 0) {
					turnos.addView(getTextoKey(context, Funciones_Utilidades.Obtener_String_Key(context, "NO_TURNS_AVAILABLE"), "ACTIVITY_LIST_DETAIL_ITEM_TIME_FONT", Gravity.LEFT));
					return;
				}
				for (final Turnos_Available turno : lista) {
					final String hora = getHora(turno.getstarts());
					TextView boton = getTextoKey(context, hora, "ACTIVITY_LIST_DETAIL_ITEM_TEXT_JOIN_FONT", Gravity.CENTER);
					boton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					Funciones_Utilidades.Obtener_Image_Template(context, boton, 2, "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOIN_IMAGE", Utils.getTamanioImageDownload(3, context), (int) (Utils.getWidthDevice(context) * 0.18), (int) (Utils.getHeightDevice(context) * 0.05), 0, 0);
					boton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// Opens the booking form for today's date at the turn's hour.
							UtilsNavegacion.va_a_booking_form_WTDN(context, item, "", "", "", "", "", UtilsDates.getStrDateActual(), hora);
						}
					});
					turnos.addView(boton);
				}
			}
		});
	}

	/** The right button of the nav bar switches between bookable plans and the other plans. */
	public static void Funcion_Next_Button_Right(Context context) {
		// Toggles between the two filters.
		String nuevo = filtro_actual.equals(FILTER_BOOKING_ENABLE) ? FILTER_NO_BOOKING_ENABLE : FILTER_BOOKING_ENABLE;
		try {
			// Stores the new filter in the last navigation element; if that fails, the error is
			// ignored and the list is still redrawn.
			Almacen_Navegacion.Obtener_Ultimo_Elemento().addParametro("filter", nuevo);
		} catch (Exception e) {
		}
		// Redraws only if the list screen has been built, reusing its container and icons.
		if (Layout_Fondo_WTDN != null) {
			Cargar_Info_WTDN_SR1_View_1(context, Layout_Fondo_WTDN, icono_1, icono_2, nuevo);
		}
	}

	/** The front page's bar with the two ways into screen 109: book now and plans. */
	public static View Cargar_Layout_Button_Horizontal(final Context context, int width, int height) {
		// Two buttons, each half of width: the first opens the bookable mode and the second the
		// other plans. With width 1080 each button is 540 wide.
		LinearLayout barra = (LinearLayout) Utils_componets_View.getView_Margen(8, context, width, height, 0, 0, 0, 0);
		String[] filtros = {FILTER_BOOKING_ENABLE, FILTER_NO_BOOKING_ENABLE};
		String[] textos = {"WTDN_LEISURE", "WHAT_TO_DO_NOW"};
		for (int i = 0; i < filtros.length; i++) {
			final String filtro = filtros[i];
			TextView boton = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, textos[i]),
					width / 2, height, null, -1, 0, 0, 0, 0, Gravity.CENTER, "FRONTPAGE_WELCOME_TEXT_NAVBAR_FONT", Gravity.CENTER, 1, true);
			Funciones_Utilidades.Obtener_Image_Template(context, boton, 2, "FRONTPAGE_MAIN_DECORATION_IMAGE", Utils.getTamanioImageDownload(1, context), width / 2, height, 0, 0);
			boton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
					parametros_tree.put("filter", filtro);
					// The filter is pushed in the navigation element before the screen is shown,
					// so the screen opens in that mode.
					Almacen_Navegacion.Aniadir_Elemento(new Navegacion(ManagerInterno.WHAT_TO_DO_NOW, 0, parametros_tree));
					ManagerInterno.show(ManagerInterno.WHAT_TO_DO_NOW, MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(ManagerInterno.WHAT_TO_DO_NOW));
				}
			});
			barra.addView(boton);
		}
		return barra;
	}

	// ------------------------------------------------------------------ shared pieces of the SR1 lists

	/** A list row: the image (id 0: none) on the left, the title and a second line beside it, an optional icon on the right. */
	public static LinearLayout getFilaItem(Context context, int id_imagen, String titulo, String linea, Bitmap icono) {
		// The row is 12% of the screen height with a top margin; an image id of 0 or less draws no
		// image, otherwise the image is a quarter of the screen width.
		int ancho = Utils.getWidthDevice(context);
		int alto = (int) (Utils.getHeightDevice(context) * 0.12);
		int margen = Utils.getTamanioMargenTemplatePorcent(context);
		LinearLayout fila = (LinearLayout) Utils_componets_View.getView_Margen(8, context, ancho, alto, 0, margen, 0, 0);
		fila.setGravity(Gravity.CENTER_VERTICAL);
		if (id_imagen > 0) {
			View imagen = Function_Images.GetContentGlideProgressCustomLoading(context, id_imagen, (int) (ancho * 0.25), alto, ImageView.ScaleType.CENTER_CROP, "Wave");
			fila.addView(imagen);
		}
		LinearLayout textos = new LinearLayout(context);
		textos.setOrientation(LinearLayout.VERTICAL);
		textos.setPadding(margen, 0, margen, 0);
		// Weight 1 lets the texts fill the width that the image and icon leave free.
		textos.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		textos.addView(getTextoKey(context, titulo, "ACTIVITY_LIST_DETAIL_ITEM_NAME_FONT", Gravity.LEFT));
		if (Utils.checkStr(linea)) {
			textos.addView(getTextoKey(context, linea, "ACTIVITY_LIST_DETAIL_ITEM_DESCRIPTION_FONT", Gravity.LEFT));
		}
		fila.addView(textos);
		if (icono != null) {
			ImageView imagen_icono = new ImageView(context);
			// The icon is a square 40% of the row height; a 240 px row gives a 96 px icon.
			imagen_icono.setLayoutParams(new LinearLayout.LayoutParams((int) (alto * 0.4), (int) (alto * 0.4)));
			imagen_icono.setImageBitmap(icono);
			fila.addView(imagen_icono);
		}
		return fila;
	}

	public static TextView getTextoKey(Context context, String texto, String key_font, int gravedad) {
		TextView texto_view = new TextView(context);
		texto_view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		int margen = Utils.getTamanioMargenTemplatePorcent(context);
		// A null text is drawn as empty. The margins are margen on the sides and half of it above
		// and below.
		Funciones_Utilidades.Pon_Atributos_texto_Full(texto != null ? texto : "", context, key_font, texto_view, 2, gravedad, margen, margen / 2, margen, margen / 2);
		return texto_view;
	}

	static int getImagenItem(Modulo_Generico item) {
		// The first image id of the item, or 0 when it has none, which getFilaItem treats as no
		// image.
		return item.getimages() != null && item.getimages().size() > 0 ? item.getimages().get(0) : 0;
	}

	/** "HH:mm" of a turn's start, which comes as a time or as a date and time. */
	static String getHora(String starts) {
		// Takes the two characters before the first colon and up to three after it: "14:30:00"
		// gives "14:30", and a start with a date before a time ending in 09:15:00 gives "09:15". A
		// colon before index 2 ("9:15"), or no colon at all, returns the text unchanged; the
		// Math.min keeps a short ending such as "14:3" in range.
		if (starts == null) {
			return "";
		}
		int dos_puntos = starts.indexOf(':');
		return dos_puntos >= 2 ? starts.substring(dos_puntos - 2, Math.min(starts.length(), dos_puntos + 3)) : starts;
	}

	/** Receives the turns replies of the rows and hands them to Gestion_View_SR1. */
	static class RespuestaTurnos implements NetworkInterface, NetworkInterfaceBooking {
		/**
		 * Each request gets its own instance, holding the filter in effect when the request was
		 * sent.
		 */
		final Context context;
		final Activity activity;
		final String filter;

		RespuestaTurnos(Context context, Activity activity, String filter) {
			this.context = context;
			this.activity = activity;
			this.filter = filter;
		}

		/**
		 * Calls without a row are passed on with positions -1, -1.
		 */
		@Override
		public void onResponse(int success, String content, int whoIsCalling) {
			Gestion_View_SR1.Load_View_Gestion_Response_Info(context, activity, success, content, whoIsCalling, -1, -1, filter);
		}

		/**
		 * Turns replies carry the row index as pos_array, along with the filter saved when the
		 * request was sent.
		 */
		@Override
		public void onResponseBooking(int success, String content, int whoIsCalling, int pos_array, int pos_data) {
			Gestion_View_SR1.Load_View_Gestion_Response_Info(context, activity, success, content, whoIsCalling, pos_array, pos_data, filter);
		}
	}
}
