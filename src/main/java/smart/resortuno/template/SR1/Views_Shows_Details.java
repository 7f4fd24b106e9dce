/*
 * Builds a show's detail screen in code from views that are sized as fractions of the device width
 * and height that Utils reports. Load_Template_Activities_Details_New wraps a caller-supplied
 * background layout in a full-screen root. Load_Info_Template_Shows_Details_New fills that
 * background with a ListView backed by a Clase_List_Show_Adapter. When a connection exists and the
 * user passes the client check, it also asks FuncionesShow for the show's participants.
 * getItemActivity, getItemSimplify and getHeaderAttendees build the individual blocks: a full
 * detail card, a one-line session row, and an attendee header with a four-column photo grid filled
 * by AdapterActivityAttendants. getButtonJoin creates the JOIN/JOINED toggle used by both row
 * builders. The list and its adapter live in static fields, so each load replaces the previous
 * pair and other code can reach the current one.
 */
package smart.resortuno.template.SR1;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.R;
import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.FuncionesShow;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.modulos.Clase_Attendas_Activities_Join;
import smart.resortuno.modulos.Clase_List_Show_Adapter;
import smart.resortuno.modulos.Clase_List_info_Adapter_Activities;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

public class Views_Shows_Details {
	/**
	 * Holds the list created by the latest Load_Info_Template_Shows_Details_New call; it is
	 * overwritten on every call, so only the most recently built screen is reachable through it.
	 */
	public static ListView lista_activity;
	/**
	 * Adapter attached to lista_activity, replaced together with it on every load; rows are added
	 * to it in the order of the caller's list.
	 */
	public static Clase_List_Show_Adapter claseListActivityAdapter;

	/**
	 * Returns a match_parent LinearLayout whose only child is Layout_Fondo, after forcing
	 * Layout_Fondo to vertical, match_parent. Layout_Fondo must not already have a parent, because
	 * ViewGroup.addView throws IllegalStateException for a view that is already attached
	 * elsewhere.
	 */
	public static View Load_Template_Activities_Details_New(ViewGroup container, LinearLayout Layout_Fondo) {
		Context context = container.getContext();
		LinearLayout Layout_root = new LinearLayout(context);
		LayoutParams lp_Layout_root = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// Setting even an empty click listener makes the root clickable, so taps on empty areas
		// are consumed here instead of reaching views that lie underneath this screen.
		Layout_root.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

			}
		});

		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		Layout_root.addView(Layout_Fondo);
		return Layout_root;
	}

	/**
	 * Adds a container 90% of the screen height to Layout_Fondo, places the list inside it and
	 * loads it from ArrayListCalendar_Fecha_Extend; id_item, objeto and net are only used for the
	 * participant request at the end. The container is returned even when something inside throws.
	 */
	public static View Load_Info_Template_Shows_Details_New(Context context, LinearLayout Layout_Fondo, ArrayList<Clase_List_info_Adapter_Activities> ArrayListCalendar_Fecha_Extend, NetworkInterface net, int id_item, String Hora, String Fecha, String objeto, Modulo_Generico modulo_Generico) {

		int width_total = Utils.getWidthDevice(context);
		int height_total = Utils.getHeightDevice(context);
		// Zero divider height together with the null divider makes rows sit edge to edge, so any
		// visual separation has to come from the rows themselves.
		int tamanio_separation_row = 0;

		// Type 0 from getView_Key is cast to LinearLayout because a ListView is added to it; the
		// key string selects the background image.
		LinearLayout view_content = (LinearLayout) Utils_componets_View.getView_Key(0, context, width_total, (int) (height_total * 0.9), "ACTIVITY_LIST_DETAIL_BACKGROUND_VIEW_IMAGE", 6);

		try {

			// The container is attached before the list is built, so if a later step throws, the
			// caller still gets an attached, partly filled container.
			Layout_Fondo.addView(view_content);

			//Creo la lista de actividades
			lista_activity = new ListView(context);
			LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(width_total, ViewGroup.LayoutParams.MATCH_PARENT);
			lista_activity.setLayoutParams(lp_Layout_Fondo);
			// A generated id from Utils.getNumberId gives the list an identity other code can look
			// up without an XML resource id.
			lista_activity.setId(Utils.getNumberId());
			lista_activity.setBackgroundColor(Color.TRANSPARENT);
			// A cache colour hint of 0 (transparent) stops the scrolling cache from painting a
			// solid colour behind rows, which would hide the transparent background set just
			// above.
			lista_activity.setCacheColorHint(0);
			lista_activity.setDivider(null);
			lista_activity.setVerticalScrollBarEnabled(false);
			lista_activity.setFocusable(false);
			lista_activity.setScrollingCacheEnabled(true);
			lista_activity.setDrawingCacheEnabled(false);
			lista_activity.setFocusableInTouchMode(false);
			lista_activity.setSelector(android.R.color.transparent);
			lista_activity.setDividerHeight(tamanio_separation_row);
			view_content.addView(lista_activity);

			// A fresh adapter is created on every load, so rows from a previous screen never carry
			// over.
			claseListActivityAdapter = new Clase_List_Show_Adapter(context, 0);
			lista_activity.setAdapter(claseListActivityAdapter);
			lista_activity.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				}
			});
			lista_activity.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {

				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				}
			});

			//mandamos al adapter la lista.
			for (int j = 0; j < ArrayListCalendar_Fecha_Extend.size(); j++) {

				// When Utils.checkStr(Hora) is false, the first iteration inserts an extra entry
				// copied from element 0 but carrying the caller's Fecha and Hora. With three
				// elements that gives four rows: the copy, then elements 0, 1 and 2; otherwise
				// exactly three. An empty list adds nothing, including no copy.
				if (!Utils.checkStr(Hora)) {

					if (j == 0) {
						try {
							Clase_List_info_Adapter_Activities clase_List_info_Adapter_Activities = new Clase_List_info_Adapter_Activities(ArrayListCalendar_Fecha_Extend.get(j).getItem(), ArrayListCalendar_Fecha_Extend.get(j).getCategory(), ArrayListCalendar_Fecha_Extend.get(j).getid_Modulo(), Fecha, Hora, ArrayListCalendar_Fecha_Extend.get(j).getHoras_Fin(), ArrayListCalendar_Fecha_Extend.get(j).getName(), ArrayListCalendar_Fecha_Extend.get(j).getInfo(), ArrayListCalendar_Fecha_Extend.get(j).getTitulo_Analytics(), ArrayListCalendar_Fecha_Extend.get(j).getArrayListClase_Attendas_Activities_Join(), ArrayListCalendar_Fecha_Extend.get(j).getNet(), ArrayListCalendar_Fecha_Extend.get(j).getJson());
							claseListActivityAdapter.add(clase_List_info_Adapter_Activities);

						} catch (Exception ex) {
							Logger.debugSR1_Full("ERROR_SHOW", " clase ERROR Load_Info_Template_Shows_Details_New: " + ex.toString(), "");

						}
					}
				}

				// Every element is added in its original order, whether or not the extra entry was
				// inserted before it.
				claseListActivityAdapter.add(ArrayListCalendar_Fecha_Extend.get(j));
			}

			//ahora, si hay conexión, buscamos los attendees de la actividad
			if (!Funciones_aux.NoHayConexion(context)) {
				if (MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe())) {
					FuncionesShow.getParticipants(String.valueOf(id_item), objeto, context, net);
				}
			}

		} catch (Exception ex) {
			Logger.debugSR1_Full("ERROR_SHOW", "ERROR Load_Info_Template_Shows_Details_New: " + ex.toString(), "");
			ex.printStackTrace();
		}

		return view_content;

	}

	//CADA UNA DE LAS ACTIVIDADES
	public static View getItemActivity(Context context, Clase_List_info_Adapter_Activities clase_item_calendar, boolean other_session) {
		int width_item = Utils.getWidthDevice(context);
		int width_imagen_icon = (int) (Utils.getWidthDevice(context) * 0.08);//icono para calendario
		int height_top_margin = (int) (Utils.getHeightDevice(context) * 0.08);
		int width_quarter = (int) (Utils.getWidthDevice(context) * 0.25);
		int width_icon_small = (int) (Utils.getWidthDevice(context) * 0.08);
		int height_content_cell = (int) (Utils.getHeightDevice(context) * 0.1);
		int width_sixty = (int) (Utils.getWidthDevice(context) * 0.60);
		int width_sixty_two = (int) (Utils.getWidthDevice(context) * 0.60);
		int width_margin_small = (int) (Utils.getWidthDevice(context) * 0.08);
		int min_height_content_date_time_join = (int) (Utils.getHeightDevice(context) * 0.1);
		int min_height_content_location = (int) (Utils.getHeightDevice(context) * 0.1);
		int margin_lateral = (int) (Utils.getWidthDevice(context) * 0.05);
		int margen_lateral_calendar = (int) (Utils.getWidthDevice(context) * 0.03);

		// Three lateral margins are removed before the 70/30 split between text and button. On a
		// 1080 px wide device: margin_lateral 54, width_no_margin 918, width_date_time 642,
		// width_button 275.
		int width_no_margin = width_item - (margin_lateral * 3);
		int width_date_time = (int) (width_no_margin * 0.70);
		int width_button = (int) (width_no_margin * 0.30);

		int margen_left_icon_calendar = margin_lateral + margen_lateral_calendar;
		int height_seventy = (int) (Utils.getHeightDevice(context) * 0.70);
		int height_line_separation = 1;

		// Text width is the date/time share minus the icon and its two side margins. With 1080 px:
		// margen_lateral_calendar 32, icon 86, so 642 - (64 + 86) = 492.
		int width_date_time_text_content = width_date_time - ((margen_lateral_calendar) * 2 + (width_imagen_icon));

		// modulo_Generico can be null; the whole header image block below is skipped in that case.
		Modulo_Generico modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(clase_item_calendar.getid_Modulo(), clase_item_calendar.getItem(), context, null, null);

		boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());


		// When the user is not a client, or checkDatePos is false for this date and time, the
		// button's width is given to the text (642 + 275 - 150 = 767 on 1080 px) and width_button
		// becomes 0, so a join button added later takes no space.
		if (isUser) {
			if (!FuncionesShow.checkDatePos(context, clase_item_calendar.getfecha(), clase_item_calendar.getHoras())) {
				width_date_time_text_content = width_date_time + width_button - ((margen_lateral_calendar) * 2 + (width_imagen_icon));
				width_button = 0;
			}
		} else {
			width_date_time_text_content = width_date_time + width_button - ((margen_lateral_calendar) * 2 + (width_imagen_icon));
			width_button = 0;
		}

		// Key-based container whose background image comes from the given key; height is
		// WRAP_CONTENT so the card grows with its contents.
		LinearLayout view_content = (LinearLayout) Utils_componets_View.getView_Key(0, context, width_item, LayoutParams.WRAP_CONTENT, "ACTIVITY_LIST_DETAIL_BACKGROUND_VIEW_ITEM_SELECTION_IMAGE", 4);
		//relative para la imagen y para ver si hay yoytube video
		try {
			Logger.debugSR1_Full("ERROR_SHOW", " antes del relative", "");

			//el relative que contendrá la imagen principal
			RelativeLayout Relative_Superior = new RelativeLayout(context);
			// The header area is 40% of the screen height while the main image takes only 30%,
			// leaving a lower band where the circular photo overlaps the image.
			RelativeLayout.LayoutParams lp_Relative_Superior = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.4));
			Relative_Superior.setLayoutParams(lp_Relative_Superior);
			view_content.addView(Relative_Superior);
			Logger.debugSR1_Full("ERROR_SHOW", " despues del relative", "");
			CacheImageView ImageView_Principal_Destacada = new CacheImageView(context);
			RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.30));
			ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
			Relative_Superior.addView(ImageView_Principal_Destacada);
			Logger.debugSR1_Full("ERROR_SHOW", " despues del relative 2", "");

			if (modulo_Generico != null) {

				//vemos si tiene imagen de fondo
				if (modulo_Generico.getimages() != null && modulo_Generico.getimages().size() > 0) {
					// The first module image id is loaded blurred, at full device width and 30% of
					// the screen height, matching the image view's own size.
					ImageView_Principal_Destacada.setImageById_Mode_Blur(context, String.valueOf(modulo_Generico.getimages().get(0)), "original", Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.30), 0, true, 6, 2, 0, 0, 0, false, true);
					Logger.debugSR1_Full("ERROR_SHOW", " despues del relative e imagen", "");

				} else {
					//imagencaptura normal
					UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 3, "");
				}
				//si hay una imagen diferente para el interior del círculo con la foto
				int foto_show_circulo = -1;
				if (modulo_Generico.getimages() != null && modulo_Generico.getimages().size() > 1) {
					foto_show_circulo = modulo_Generico.getimages().get(1);
				}

				if (foto_show_circulo == -1 && (modulo_Generico.getimages() != null && modulo_Generico.getimages().size() > 0)) {
					foto_show_circulo = modulo_Generico.getimages().get(0);
				}

				if (foto_show_circulo != -1) {
					// Two overlay layers share the header. This one fills it and bottom-aligns a
					// 22% backdrop, while the auxiliary layer is 39% tall and bottom-aligns a 20%
					// photo. On a 2000 px tall screen the backdrop spans 360–800 and the photo
					// spans 380–780, leaving a 20 px ring around it.
					RelativeLayout Relative_Superior_Interno = new RelativeLayout(context);
					RelativeLayout.LayoutParams lp_Relative_Superior_interno = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					Relative_Superior_Interno.setLayoutParams(lp_Relative_Superior_interno);
					Relative_Superior_Interno.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
					Relative_Superior.addView(Relative_Superior_Interno);
					Logger.debugSR1_Full("ERROR_SHOW", " despues del otro relative ", "");


					int alto_aux_foto = (int) (Utils.getHeightDevice(context) * 0.39);
					RelativeLayout Relative_Superior_Interno_aux = new RelativeLayout(context);
					RelativeLayout.LayoutParams lp_Relative_Superior_interno_aux = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, alto_aux_foto);
					Relative_Superior_Interno_aux.setLayoutParams(lp_Relative_Superior_interno_aux);
					Relative_Superior_Interno_aux.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

					// RelativeLayout draws children in the order they are added, so the photo
					// layer, added after the backdrop layer, is drawn on top of it.
					Relative_Superior.addView(Relative_Superior_Interno_aux);
					//ahora pintamos el fondo

					int altoancho_imagen = (int) (Utils.getHeightDevice(context) * 0.20);

					int altoancho = (int) (Utils.getHeightDevice(context) * 0.22);

					CacheImageView fondo_imagen = new CacheImageView(context);

					RelativeLayout.LayoutParams lp_fondoimagen = new RelativeLayout.LayoutParams(altoancho, altoancho);
					fondo_imagen.setLayoutParams(lp_fondoimagen);
					UtilsElementInterfaces.pintaColorCropFoto(fondo_imagen, altoancho);
					Relative_Superior_Interno.addView(fondo_imagen);


					View view_icon_circle = Utils_componets_View.getView_Key_MargenFull(4, context, altoancho_imagen, altoancho_imagen, String.valueOf(foto_show_circulo), 35, 0, 0, 0, 0, Gravity.CENTER);
					Relative_Superior_Interno_aux.addView(view_icon_circle);


				}

				//antes de añadir el video vemos si tiene
				if (Utils.checkStr(modulo_Generico.getYoutube())) {
					int altovideo = (int) (Utils.getHeightDevice(context) * 0.07);
					int margenvideo = (int) (Utils.getHeightDevice(context) * 0.02);
					//si hay video, añadimos el video....
					RelativeLayout Relative_Superior_video = new RelativeLayout(context);
					RelativeLayout.LayoutParams lp_Relative_Superior_video = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					Relative_Superior_video.setLayoutParams(lp_Relative_Superior_video);
					Relative_Superior_video.setGravity(Gravity.RIGHT);
					Relative_Superior.addView(Relative_Superior_video);

					Logger.debugSR1_Basic("SHOWS_NEW", "hay video");
					CacheImageView ImageView_Video = new CacheImageView(context);
					// The play icon is a square 7% of the screen height, inset 2% from the top and
					// right edges by the margins and the layer's RIGHT gravity.
					RelativeLayout.LayoutParams lp_ImageViewVideo = new RelativeLayout.LayoutParams(altovideo, altovideo);
					lp_ImageViewVideo.setMargins(0, margenvideo, margenvideo, 0);
					ImageView_Video.setLayoutParams(lp_ImageViewVideo);
					Relative_Superior_video.addView(ImageView_Video);

					FuncionesGenericModule.LoadPlayYoutube(ImageView_Video, modulo_Generico.getYoutube());
				}

			}

			Logger.debugSR1_Full("ERROR_SHOW", " despues de todos los relative ", "");


			//ahora el nombre de la actividad
			TextView view_text_name = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, clase_item_calendar.getName(), width_item, height_content_cell, null, Color.WHITE, 5, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT, "ACTIVITY_LIST_DETAIL_ITEM_NAME_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);
			view_content.addView(view_text_name);

			//line separation content left
			view_content.addView(getLineSeparation(context, height_line_separation));
			// The whole date/time block, including its trailing separator, is only built when
			// getHoras passes Utils.checkStr; without a start time the card goes straight to the
			// location row.
			if(Utils.checkStr(clase_item_calendar.getHoras())){

				//view for content Date and Time

				LinearLayout view_content_date_time_join = (LinearLayout) Utils_componets_View.getView(8, context, width_item, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.LEFT);
				view_content_date_time_join.setMinimumHeight(min_height_content_date_time_join);
				view_content.addView(view_content_date_time_join);

				//icon calendar
				CacheImageView view_icon_calendar = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, width_imagen_icon, min_height_content_date_time_join, "DATE_ICON_MY_CONGRESSES_IMAGE", 10, margen_left_icon_calendar, 0, margen_lateral_calendar, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
				view_icon_calendar.setAdjustViewBounds(true);
				view_content_date_time_join.addView(view_icon_calendar);

				//view date and time text
				LinearLayout view_content_text = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, width_date_time_text_content, height_content_cell, 0, 0, margin_lateral, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
				view_content_date_time_join.addView(view_content_text);

				//date and time text Lateral calendar
				try {

					String date = UtilsDates.getShortDateActivityItemCalendar(clase_item_calendar.getfecha(), false);
					TextView view_text_date = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, date, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, Color.WHITE, 0, 0, 0, 0, Gravity.BOTTOM | Gravity.LEFT, "ACTIVITY_LIST_DETAIL_ITEM_DATE_FONT", Gravity.BOTTOM | Gravity.LEFT, 1, true);
					//ponemos la fecha
					view_content_text.addView(view_text_date);

					// Shown as "start - end", each formatted by getHourMinutesFull from getHoras
					// and getHoras_Fin.
					String horas = UtilsDates.getHourMinutesFull(clase_item_calendar.getHoras()) + " - " + UtilsDates.getHourMinutesFull(clase_item_calendar.getHoras_Fin());
					TextView view_text_hora = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, horas, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, Color.WHITE, 0, 0, 0, 0, Gravity.TOP | Gravity.LEFT, "ACTIVITY_LIST_DETAIL_ITEM_TIME_FONT", Gravity.TOP | Gravity.LEFT, 1, true);
					//ponemos la hora
					view_content_text.addView(view_text_hora);

				} catch (Exception err) {

				}

				//Si el usuario es cliente del complejo y el establecimiento lo permite, añadimos boton
				if (isUser) {
					if (NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()) {

						Logger.debugSR1_Full("ERROR_SHOW", " antes del join ", "");
						//join button

						view_content_date_time_join.addView(getButtonJoin(context, width_button, (int) (height_content_cell * 0.6), margin_lateral, clase_item_calendar));
						Logger.debugSR1_Full("ERROR_SHOW", " despues del join ", "");

					}
				}

				//line separation simply

				view_content.addView(getLineSeparation(context, height_line_separation));

			}



			//view for content Location
			LinearLayout view_content_location = (LinearLayout) Utils_componets_View.getView(8, context, width_item, height_content_cell, Gravity.CENTER_VERTICAL | Gravity.LEFT);
			view_content_location.setMinimumHeight(min_height_content_location);
			view_content.addView(view_content_location);

			//icon location
			CacheImageView view_icon_location = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, width_imagen_icon, min_height_content_date_time_join, "LOCATION_ICON_MY_CONGRESSES_IMAGE", 10, margen_left_icon_calendar, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
			view_icon_location.setAdjustViewBounds(true);
			view_content_location.addView(view_icon_location);

			// Starts from the localized LOCATION text and replaces it with the linked item's name
			// only when getPlace_service is not -1. Any exception, including a null module, keeps
			// the default text.
			String location = Funciones_Utilidades.Obtener_String_Key(context, "LOCATION");
			try {
				if (modulo_Generico.getPlace_service() != -1) {

					String modulo_location = Funciones_Utilidades.OtbenerModuloForItem(String.valueOf(modulo_Generico.getPlace_service()));
					location = Funciones_Utilidades.Obtener_Name_Item(modulo_location, String.valueOf(modulo_Generico.getPlace_service()), context);
				}
			} catch (Exception ex) {

			}
			TextView view_text_name_location = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, location, LayoutParams.WRAP_CONTENT, height_content_cell, null, Color.WHITE, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT, "ACTIVITY_LIST_DETAIL_ITEM_LOCATION_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);

			Utilidades.Texto_Subrayado(view_text_name_location);
			// The cast assumes the helper gave the TextView LinearLayout params; any other type
			// would throw and be caught by the method's outer catch, stopping the card at this
			// point.
			LinearLayout.LayoutParams lp_view_text_name_location = (LinearLayout.LayoutParams) view_text_name_location.getLayoutParams();
			lp_view_text_name_location.setMargins(margen_lateral_calendar, 0, 0, 0);
			view_text_name_location.setLayoutParams(lp_view_text_name_location);
			view_content_location.addView(view_text_name_location);

			// Tapping anywhere in the location row passes this card's module to
			// FuncionesGenericModule.LoadMap.
			view_content_location.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Logger.debugSR1_Full("ACTIVITIES_NEW", "onclick en view_content_location: ", "");
					FuncionesGenericModule.LoadMap(modulo_Generico, null, -1);
				}
			});


			//line separation simply

			view_content.addView(getLineSeparation(context, height_line_separation));

			// The description uses the module's subtitle and gets margin_lateral on all four
			// sides.
			TextView view_text_description = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, modulo_Generico.getsubtitulo(), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, Color.WHITE, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT, "ACTIVITY_LIST_DETAIL_ITEM_DESCRIPTION_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT);
			LinearLayout.LayoutParams lp_view_text_description = (LinearLayout.LayoutParams) view_text_description.getLayoutParams();
			lp_view_text_description.setMargins(margin_lateral, margin_lateral, margin_lateral, margin_lateral);
			view_text_description.setLayoutParams(lp_view_text_description);
			view_content.addView(view_text_description);

			// Template id 4 is passed to LoadExtraInfoDescription; a null result means no extra
			// block is added.
			int id_Template = 4;
			View view_extra = FuncionesGenericModule.LoadExtraInfoDescription(modulo_Generico, null, null, null, id_Template, false);

			if (view_extra != null) {

				LinearLayout Layout_extras = new LinearLayout(context);
				LayoutParams lp_extras = new LayoutParams(width_item, LayoutParams.WRAP_CONTENT);

				Layout_extras.setOrientation(LinearLayout.VERTICAL);
				Layout_extras.setLayoutParams(lp_extras);
				Layout_extras.addView(view_extra);
				view_content.addView(Layout_extras);
			}



			//ponemos la línea de other session...

			if (other_session) {

				String name_other_session = clase_item_calendar.getName() + " " + Funciones_Utilidades.Obtener_String_Key(context, "ACTIVITY_SCHEDULE");

				TextView view_text_other_session = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, name_other_session, LayoutParams.WRAP_CONTENT, (int) (height_content_cell * 0.8), null, Color.WHITE, 5, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT, "ACTIVITY_LIST_DETAIL_ITEM_OTHER_SESSION_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);
				view_content.addView(view_text_other_session);

				view_content.addView(getLineSeparationOtherSesscion(context, 0));

			}


		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.debugSR1_Basic("SHOWS_NEW", "err pintando");
		}

		Logger.debugSR1_Full("ERROR_SHOW", "final get activity: ", "");

		return view_content;
	}

	/**
	 * Line width is the device width minus two 5% margins. On a 1080 px wide device that gives 54
	 * px margins and a 972 px line, always 2 px high and built as a type 14 view.
	 */
	public static View getLineSeparation(Context context, int height_linea) {
		//line separation simply
		int margin_lateral = (int) (Utils.getWidthDevice(context) * 0.05);
		int width_linea = Utils.getWidthDevice(context) - (margin_lateral * 2);
		LinearLayout view_line_separation = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(14, context, width_linea, 2, "ACTIVITY_LIST_DETAIL_LINE_SEPARATION_TILMODE_IMAGE", 29, margin_lateral, 0, margin_lateral, 0, Gravity.CENTER);

		return view_line_separation;
	}

	/**
	 * Same geometry as getLineSeparation, but built as a type 4 CacheImageView from a different
	 * image key, with adjustViewBounds on.
	 */
	public static View getLineSeparationSimply(Context context) {
		//line separation simply
		int margin_lateral = (int) (Utils.getWidthDevice(context) * 0.05);
		int width_linea = Utils.getWidthDevice(context) - (margin_lateral * 2);
		CacheImageView line_separation_simply = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, width_linea, 2, "ACTIVITY_LIST_DETAIL_LINE_SEPARATION_SIMPLY_ITEM_IMAGE", 29, margin_lateral, 0, margin_lateral, 0, Gravity.CENTER);

		line_separation_simply.setAdjustViewBounds(true);
		return line_separation_simply;
	}

	/**
	 * Fixed at 4 px high. The width is the device width minus twice margin_lateral, so passing 0
	 * gives a full-width line and passing the 5% margin matches the other separators.
	 */
	public static View getLineSeparationOtherSesscion(Context context, int margin_lateral) {
		//line separation simply

		int width_linea = Utils.getWidthDevice(context) - (margin_lateral * 2);

		LinearLayout linea_Separation_Session = new LinearLayout(context);
		LinearLayout.LayoutParams lp_linea_Separation_Session = new LinearLayout.LayoutParams(width_linea, 4);
		linea_Separation_Session.setGravity(Gravity.CENTER_HORIZONTAL);
		lp_linea_Separation_Session.setMargins(margin_lateral, 0, margin_lateral, 0);
		linea_Separation_Session.setLayoutParams(lp_linea_Separation_Session);

		Funciones_Utilidades.Obtener_Image_Template(context, linea_Separation_Session, 2, "ACTIVITY_LIST_DETAIL_LINE_SEPARATION_OTHER_SESSION_ITEM_IMAGE", Utils.getTamanioImageDownload(1, context), width_linea, 2, 0, 0, 3);


		return linea_Separation_Session;
	}



	//CADA UNA DE LAS ACTIVIDADES
	public static View getItemSimplify(Context context, Clase_List_info_Adapter_Activities clase_item_calendar) {
		int width_item = Utils.getWidthDevice(context);
		int height_item = (int) (Utils.getHeightDevice(context) * 0.1);
		int margin_lateral = (int) (Utils.getWidthDevice(context) * 0.05);

		int width_no_margin = width_item - (margin_lateral * 3);
		int width_date_time = (int) (width_no_margin * 0.70);
		int width_button = (int) (width_no_margin * 0.30);


		boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
		// Without a button, the text takes the button's share plus one margin. On a 1080 px wide
		// device: 642 + 275 + 54 = 971, so with its 54 px left and right margins the text spans
		// 1079 px of the row.
		if (isUser) {
			if (!FuncionesShow.checkDatePos(context, clase_item_calendar.getfecha(), clase_item_calendar.getHoras())) {
				width_date_time = width_date_time + width_button + margin_lateral;
				width_button = 0;
			}
		} else {
			width_date_time = width_date_time + width_button + margin_lateral;
			width_button = 0;

		}

		// The date comes from getShortDateActivity and the times from getHourMinutesFull, giving
		// e.g. "<date>, <start> - <end>".
		String date_and_time = UtilsDates.getShortDateActivity(clase_item_calendar.getfecha(), false) + ", " + UtilsDates.getHourMinutesFull(clase_item_calendar.getHoras()) + " - " + UtilsDates.getHourMinutesFull(clase_item_calendar.getHoras_Fin());

		Logger.debugSR1_Full("ACTIVITIES_NEW", "date: " + date_and_time, "");
		Logger.debugSR1_Full("ACTIVITIES_NEW", "getHoras: " + clase_item_calendar.getHoras(), "");
		Logger.debugSR1_Full("ACTIVITIES_NEW", "getHora Final: " + clase_item_calendar.getHoras_Fin(), "");

		// Outer vertical container with a key-based background image; it is centered horizontally
		// so the narrower separator sits in the middle.
		LinearLayout view_item_content_vertical = (LinearLayout) Utils_componets_View.getView_Key(0, context, width_item, LayoutParams.WRAP_CONTENT, "ACTIVITY_LIST_DETAIL_BACKGROUND_VIEW_ITEM_SIMPLY_IMAGE", 29);
		view_item_content_vertical.setMinimumHeight(height_item + 1);
		view_item_content_vertical.setGravity(Gravity.CENTER_HORIZONTAL);

		LinearLayout view_item_content = (LinearLayout) Utils_componets_View.getView(8, context, width_item, height_item);
		view_item_content.setGravity(Gravity.CENTER_VERTICAL);
		view_item_content_vertical.addView(view_item_content);


		TextView view_text_date_and_time = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, date_and_time, width_date_time, height_item, null, Color.WHITE, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT, "ACTIVITY_LIST_DETAIL_ITEM_DATE_AND_TIME_SIMPLY_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);

		LinearLayout.LayoutParams lp_TextView_ = (LinearLayout.LayoutParams) view_text_date_and_time.getLayoutParams();
		lp_TextView_.setMargins(margin_lateral, 0, margin_lateral, 0);
		view_text_date_and_time.setLayoutParams(lp_TextView_);

		view_item_content.addView(view_text_date_and_time);

		// Same rule as the detail card: the button needs a client user and
		// checkEstablishmentNewFrontPage, and may be 0 wide when the date check cleared
		// width_button.
		if (isUser) {
			if (NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()) {

				view_item_content.addView(getButtonJoin(context, width_button, (int) (height_item * 0.6), margin_lateral, clase_item_calendar));
			}
		}

		view_item_content_vertical.addView(getLineSeparationSimply(context));


		return view_item_content_vertical;
	}


	/**
	 * Builds an "attendees" header followed by a four-column photo grid. The block's total height
	 * is computed up front so that every grid row fits.
	 */
	public static View getHeaderAttendees(Context context, ArrayList<Clase_Attendas_Activities_Join> ArrayListClase_Attendas_Activities_Join) {
		Logger.debugSR1_Full("ACTIVITIES_NEW", "dentro de getHeaderAttendees: ", "");

		int margin_lateral = (int) (Utils.getWidthDevice(context) * 0.05);
		int width_header = Utils.getWidthDevice(context) - (margin_lateral * 2);
		int height_header = (int) (Utils.getHeightDevice(context) * 0.08);
		int width_imagen_icon = (int) (Utils.getWidthDevice(context) * 0.08);

		int tamanio_ancho_container = Utils.getWidthDevice(MenuManager.getMe());


		// The number of rows is the ceiling of count / 4: 10 attendees give 2 full rows plus a
		// remainder of 2, so 3 rows. With 0 attendees the height covers only the header and
		// margin.
		int fila = ArrayListClase_Attendas_Activities_Join.size() / 4;
		int resto = ArrayListClase_Attendas_Activities_Join.size() % 4;


		if (resto > 0) {
			fila = fila + 1;
		}


		int margen_linea = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.025);
		// Column width is the container width minus two lateral margins and three gaps, divided by
		// 4. On a 1080 px wide device: (1080 - 108 - 81) / 4 = 222, cell height 266.
		int tamanio_columna = (tamanio_ancho_container - ((margin_lateral * 2) + (margen_linea * 3))) / 4;
		int alto = (int) (tamanio_columna * 1.2);
		// Each row adds one cell plus one gap, then the header and margin_lateral are added. With
		// 3 rows and a 160 px header: 293 * 3 + 160 + 54 = 1093.
		int height = ((alto + margen_linea) * fila) + height_header + margin_lateral;

		LinearLayout view_item_content_vertical = (LinearLayout) Utils_componets_View.getView(0, context, width_header, height);
		view_item_content_vertical.setGravity(Gravity.CENTER_HORIZONTAL);

		LinearLayout view_item_content = (LinearLayout) Utils_componets_View.getView(8, context, width_header, height_header);
		view_item_content.setGravity(Gravity.CENTER_VERTICAL);
		view_item_content_vertical.addView(view_item_content);


		//icon attendees

		CacheImageView view_icon_attendees = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, width_imagen_icon, height_header, "ICON_ATTENDANTS_MY_CONGRESSES_IMAGE", 10, margin_lateral, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
		view_icon_attendees.setAdjustViewBounds(true);
		view_item_content.addView(view_icon_attendees);


		String text_attendees = Funciones_Utilidades.Obtener_String_Key(context, "ATTENDEES");
		TextView view_text_attendees = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, text_attendees, LayoutParams.WRAP_CONTENT, height_header, null, Color.WHITE, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT, "ACTIVITY_LIST_DETAIL_TEXT_HEADER_ATTENDANT_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);

		LinearLayout.LayoutParams lp_TextView_ = (LinearLayout.LayoutParams) view_text_attendees.getLayoutParams();
		lp_TextView_.setMargins(margin_lateral, 0, margin_lateral, 0);
		view_text_attendees.setLayoutParams(lp_TextView_);

		view_item_content.addView(view_text_attendees);

		view_item_content_vertical.addView(getLineSeparationOtherSesscion(context, margin_lateral));

		//introducimos aquí las imágenes

		GridView Grid_Imagenes = new GridView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Grid_Imagenes = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Half a lateral margin above and below the grid; together they use the margin_lateral
		// already counted in the block height.
		lp_Grid_Imagenes.setMargins(0, margin_lateral / 2, 0, margin_lateral / 2);
		Grid_Imagenes.setLayoutParams(lp_Grid_Imagenes);
		Grid_Imagenes.setNumColumns(4);
		Grid_Imagenes.setFadingEdgeLength(0);
		Grid_Imagenes.setScrollBarSize(0);
		Grid_Imagenes.setColumnWidth(tamanio_columna);
		Grid_Imagenes.setVerticalSpacing(margen_linea);
		Grid_Imagenes.setHorizontalSpacing(margen_linea);
		Grid_Imagenes.setSelector(R.drawable.transparente);
		Grid_Imagenes.setCacheColorHint(0);

		int margen_ = 0;
		// The adapter receives the same column width and cell height used in the height
		// calculation, so each grid cell matches the space reserved for it.
		Grid_Imagenes.setAdapter(new AdapterActivityAttendants(MenuManager.getMe(), ArrayListClase_Attendas_Activities_Join, tamanio_columna, alto, margen_, margen_, margen_, margen_));


		view_item_content_vertical.addView(Grid_Imagenes);

		Grid_Imagenes.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {


			}
		});

		return view_item_content_vertical;
	}

	/**
	 * Builds a RelativeLayout holding a background image and a centered label. The initial JOIN or
	 * JOINED state comes from FuncionesShow using the key "<item>_<fecha>_<horas>". If
	 * construction fails, an empty layout of the requested size is returned.
	 */
	public static View getButtonJoin(Context context, int width_button, int height_item, int margin_lateral, Clase_List_info_Adapter_Activities clase_item_calendar) {
		//boton join
		RelativeLayout relative_button_join = new RelativeLayout(context);
		LinearLayout.LayoutParams params_relative_button_join = new LinearLayout.LayoutParams(width_button, height_item);
		relative_button_join.setLayoutParams(params_relative_button_join);

		try {

			// Both generated ids are captured by the click handler and handed to FuncionesShow,
			// together with the button size, so the background and label can be located and
			// changed after a tap.
			final int number_id_view_icon_calendar = Utils.getNumberId();
			final String item = clase_item_calendar.getItem() + "_" + clase_item_calendar.getfecha() + "_" + clase_item_calendar.getHoras();
			String key_background = "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOIN_IMAGE";
			String text_join = "JOIN";
			Logger.debugSR1_Full("ACTIVITIES_NEW", "getButtonJoin item: " + item, "");
			// Only the image key and the string key change between states; the layout is identical
			// for both.
			if (FuncionesShow.checkItemAddFavorite(item, context)) {
				key_background = "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOINED_IMAGE";
				text_join = "JOINED";
			}

			Logger.debugSR1_Full("ERROR_SHOW", "antes de cacheimageview: " + item, "");

			CacheImageView view_icon_calendar = (CacheImageView) Utils_componets_View.getView_Key(5, context, width_button, height_item, key_background, 29);
			view_icon_calendar.setId(number_id_view_icon_calendar);
			relative_button_join.addView(view_icon_calendar);

			Logger.debugSR1_Full("ERROR_SHOW", "despues de cacheimageview: " + item, "");

			final int number_id_text_bottom = Utils.getNumberId();

			Logger.debugSR1_Full("ERROR_SHOW", "antes de textview: " + item, "");

			TextView view_button = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(9, context, Funciones_Utilidades.Obtener_String_Key(context, text_join), width_button, height_item, null, -1, 0, 0, 0, 0, Gravity.CENTER, "ACTIVITY_LIST_DETAIL_ITEM_TEXT_JOIN_FONT", Gravity.CENTER, 1, true);
			view_button.setId(number_id_text_bottom);
			Logger.debugSR1_Full("ERROR_SHOW", "despues de textview: " + item, "");

			// The cast relies on the helper creating RelativeLayout params for view type 9; the
			// right margin keeps the label off the button's right edge.
			RelativeLayout.LayoutParams lp_TextView_button = (RelativeLayout.LayoutParams) view_button.getLayoutParams();
			lp_TextView_button.setMargins(0, 0, margin_lateral, 0);
			view_button.setLayoutParams(lp_TextView_button);

			relative_button_join.addView(view_button);

			Logger.debugSR1_Full("ERROR_SHOW", "despues de param textview: " + item, "");


			// Every tap re-reads the stored state, so the action follows the current state rather
			// than the label drawn at build time: stored items are deleted, everything else is
			// added.
			view_button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {

					if (FuncionesShow.checkItemAddFavorite(item, context)) {

						FuncionesShow.DeleteItemFavoriteNew(item, clase_item_calendar.getJson(), context, clase_item_calendar.getNet(), number_id_view_icon_calendar, number_id_text_bottom, width_button, height_item, "TYPE_DETAIL");

					} else {

						FuncionesShow.AddItemFavoriteNew(item, clase_item_calendar.getJson(), context, clase_item_calendar.getNet(), number_id_view_icon_calendar, number_id_text_bottom, width_button, height_item, "TYPE_DETAIL");

					}

				}
			});

			// Returning false leaves the touch unconsumed, so the click listener above still
			// fires.
			view_button.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {


					return false;
				}
			});

		} catch (Exception ex) {
			Logger.debugSR1_Full("ERROR_SHOW", "ERROR AL CREAR EL BOTON item: " + ex.toString(), "");
		}

		return relative_button_join;
	}

	/**
	 * Grid adapter over the attendee list, where every cell is width by height. The image takes
	 * the top 80% of the cell and the name the rest. The four margin values are stored from the
	 * constructor.
	 */
	public static class AdapterActivityAttendants extends BaseAdapter {
		private Context context;
		LayoutInflater inflater;

		private ArrayList<Clase_Attendas_Activities_Join> ArrayListClase_Attendas_Activities_Join;

		private int width;
		private int height;
		private int margen_left;
		private int margen_top;
		private int margen_right;
		private int margen_botton;

		public AdapterActivityAttendants(Context context, ArrayList<Clase_Attendas_Activities_Join> ArrayListClase_Attendas_Activities_Join, int width, int height, int margen_left, int margen_top, int margen_right, int margen_botton) {
			this.context = context;
			this.ArrayListClase_Attendas_Activities_Join = ArrayListClase_Attendas_Activities_Join;
			this.width = width;
			this.height = height;
			this.margen_left = margen_left;
			this.margen_top = margen_top;
			this.margen_right = margen_right;
			this.margen_botton = margen_botton;

		}

		@Override
		public int getCount() {
			return ArrayListClase_Attendas_Activities_Join.size();
		}

		@Override
		public Object getItem(int position) {
			return this.ArrayListClase_Attendas_Activities_Join.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every position reports id 0, so item ids cannot tell attendees apart.
			return 0;
		}

		/**
		 * Cached child views of a grid cell, stored as the cell's tag so recycled cells skip
		 * rebuilding.
		 */
		static class ViewHolder {
			CacheImageView Imagen_Item;
			LinearLayout Layout_Container_Fondo_Item;
			TextView TextView_Name;

		}

		@Override
			public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			int margen = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.003);
			int width = this.width;
			int height_margin = this.height - margen;
			// With a 266 px cell the image is 212 px and the name strip 54 px, because the cast
			// truncates 212.8.
			int height_image = (int) (this.height * 0.80);
			int height_text = (int) (this.height - height_image);
			int margen_text_width = (int) (this.width * 0.10);
			int width_text = this.width;


			// Views are only created for a new cell; a recycled convertView reuses the holder from
			// its tag, and both paths fall through to the binding code below.
			if (convertView == null) {
				holder = new ViewHolder();

				holder.Layout_Container_Fondo_Item = new LinearLayout(context);
				holder.Layout_Container_Fondo_Item.setGravity(Gravity.LEFT | Gravity.TOP);
				holder.Layout_Container_Fondo_Item.setOrientation(LinearLayout.VERTICAL);
				// AbsListView.LayoutParams is used because the cell's parent is the GridView;
				// other layout param types would not match that parent.
				holder.Layout_Container_Fondo_Item.setLayoutParams(new AbsListView.LayoutParams(this.width, this.height));

				//imagen
				holder.Imagen_Item = new CacheImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.width, height_image);
				holder.Imagen_Item.setLayoutParams(params);
				holder.Layout_Container_Fondo_Item.addView(holder.Imagen_Item);


				holder.TextView_Name = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, "", width_text, height_text, null, Color.WHITE, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, "DEFAULT_FONT", Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 1, true);
				Logger.debugSR1_Full("SHOWS_NEW", " ArrayListClase_Attendas_Activities_Join.get(position).getName(): " + ArrayListClase_Attendas_Activities_Join.get(position).getName(), "");

				//posicionamos el texto
				LinearLayout.LayoutParams lp_TextView_button = (LinearLayout.LayoutParams) holder.TextView_Name.getLayoutParams();
				lp_TextView_button.setMargins(0, 0, 0, 0);
				holder.TextView_Name.setLayoutParams(lp_TextView_button);
				holder.Layout_Container_Fondo_Item.addView(holder.TextView_Name);


				convertView = holder.Layout_Container_Fondo_Item;

				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView.getTag();
			}


			// Name and photo are bound on every call, not only at creation, so a recycled cell
			// always shows the attendee at the current position.
			Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayListClase_Attendas_Activities_Join.get(position).getName(), context, "ACTIVITY_LIST_DETAIL_ATTENDANT_NAME_FONT", holder.TextView_Name, 4, 17, 0, 0, 0, 0);


			String url_photo = FuncionesShow.getPhoto(context, ArrayListClase_Attendas_Activities_Join.get(position).getSocialNetworks());

			// The photo URL comes from the attendee's social networks; when it fails
			// Utils.checkStr, a default image is shown instead.
			if (Utils.checkStr(url_photo)) {
				holder.Imagen_Item.setImageByUrl(context, url_photo, Utils.getTamanioImageDownload(4, context), this.width, height_image, 0, true, 7, 2, 0, 8, 1, false);
			} else {
				UtilsImagen.EstablecerImagenDefault(8, holder.Imagen_Item, context, 8, 2, 5, String.valueOf(0));
			}

			return convertView;
		}
	}

}
