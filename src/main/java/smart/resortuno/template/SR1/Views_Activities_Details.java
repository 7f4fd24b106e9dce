/*
 * Builds the activity detail screen in code from Android views.
 * Load_Template_Activities_Details_New wraps a caller-supplied background layout in a full-screen
 * root. Load_Info_Template_Activities_Details_New fills that background with a ListView and a
 * fresh Clase_List_Activity_Adapter, and stores both in static fields, so each call replaces the
 * list and adapter from the previous call. The other static builders produce row views: a full
 * activity card, a one-line date row, an attendee header with a four-column photo grid, separator
 * lines and a join button. Every size is taken as a fraction of the device width or height.
 */
package smart.resortuno.template.SR1;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.R;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesActividades;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.modulos.Clase_Attendas_Activities_Join;
import smart.resortuno.modulos.Clase_List_Activity_Adapter;
import smart.resortuno.modulos.Clase_List_info_Adapter_Activities;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

/**
 * All members are static. The only state is the two static fields, which the info loader
 * overwrites on each call.
 */
public class Views_Activities_Details {
	
	/**
	 * Set by Load_Info_Template_Activities_Details_New on every call, and filled there with the
	 * activity rows. Any earlier instance is dropped.
	 */
	public static Clase_List_Activity_Adapter claseListActivityAdapter;

	/**
	 * The list created by the most recent call to Load_Info_Template_Activities_Details_New; it is
	 * attached to the adapter above.
	 */
	public static ListView lista_activity;
	
	
	/**
	 * The container is used only to get a Context; the returned root is not added to it.
	 * Layout_Fondo gets MATCH_PARENT params and vertical orientation, then becomes the root's only
	 * child, so it must not already have a parent or Android's addView throws
	 * IllegalStateException.
	 */
	public static View Load_Template_Activities_Details_New(ViewGroup container, LinearLayout Layout_Fondo) {

		 Context context = container.getContext();
		 
		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);                          
		// Setting a listener makes the root clickable, so touches that land on it are consumed
		// here even though the handler does nothing.
		Layout_root.setOnClickListener(new View.OnClickListener() {
	           public void onClick(View v) {
	           	
	          }
	        });
		
	 	LinearLayout.LayoutParams lp_Layout_Fondo  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.MATCH_PARENT);
	 	Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
	 	Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
	 	
	 	Layout_root.addView(Layout_Fondo);
		
		return Layout_root;

	}

	
	/**
	 * Adds a background container 90% of the screen tall to Layout_Fondo, puts a borderless
	 * transparent ListView inside it and loads the given entries into a new adapter. When Hora
	 * fails Utils.checkStr, a copy of the first entry with Fecha and Hora swapped in goes first.
	 * If a step throws, the exception is dropped and view_content is returned with whatever was
	 * already added. Participants are requested only after the rows are in place.
	 */
	public static View Load_Info_Template_Activities_Details_New(Context context, LinearLayout Layout_Fondo, ArrayList<Clase_List_info_Adapter_Activities> ArrayListCalendar_Fecha_Extend, NetworkInterface net, int id_item, String Hora, String Fecha, String objeto){
		
	 	int width_total = Utils.getWidthDevice(context);
	 	int height_total = Utils.getHeightDevice(context);
	 
	 	// Zero here means no top padding and a divider height of zero, so rows sit flush against
	 	// each other.
	 	int tamanio_separation_row = 0;
	 
	 	// On a 1920-px-tall screen the container is (int)(1920*0.9) = 1728 px tall and takes the
	 	// full device width.
	 	LinearLayout view_content = (LinearLayout) Utils_componets_View.getView_Key(11, context, width_total, (int) (height_total*0.9), "ACTIVITY_LIST_DETAIL_BACKGROUND_VIEW_IMAGE", 6);
		 
	 try {
	 		   	
	 		Layout_Fondo.addView(view_content);

	 		 	// Replaces the static list, so code that reads lista_activity afterwards sees this
	 		 	// list, not one from an earlier screen.
	 		 	lista_activity = new ListView(context);
	 		 	LinearLayout.LayoutParams lp_Layout_Fondo  = new LinearLayout.LayoutParams(width_total, LinearLayout.LayoutParams.MATCH_PARENT);
	 		 	
	 		 	lista_activity.setPadding(0, tamanio_separation_row, 0, 0);
	 		 	
	 		 	lista_activity.setLayoutParams(lp_Layout_Fondo);
	 		 	lista_activity.setId(Utils.getNumberId());
	 		 	lista_activity.setBackgroundColor(Color.TRANSPARENT);
	 		   	 
	 		   	// A cache color hint of 0 (transparent) goes with the transparent background set
	 		   	// just above.
	 		   	lista_activity.setCacheColorHint(0);
	 		   	// The divider is removed, and its height is set to tamanio_separation_row (0)
	 		   	// further down.
	 		   	lista_activity.setDivider(null);
	 		   	lista_activity.setSmoothScrollbarEnabled(true);
	 		   	lista_activity.setFocusable(false);
	 		   	lista_activity.setScrollingCacheEnabled(false);
	 		   	lista_activity.setDrawingCacheEnabled(false);
	 		   	lista_activity.setFocusableInTouchMode(false);
	 		    lista_activity.setSelector(android.R.color.transparent);
	 	    	lista_activity.setDividerHeight(tamanio_separation_row);
	 		   	
	 		    view_content.addView(lista_activity);
	 		   	
	 		   	// A new adapter on each call: rows added by earlier calls are not carried over.
	 		   	claseListActivityAdapter = new Clase_List_Activity_Adapter(context, 0);
	 		    lista_activity.setAdapter(claseListActivityAdapter);

	 		   	lista_activity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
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
	 		   	 
	 		   	// An empty input list adds no rows at all, even when Hora is blank, because j
	 		   	// never reaches 0.
	 		   	for (int j = 0; j < ArrayListCalendar_Fecha_Extend.size(); j++) {
	 		   		
	 		   		// Without a start time, a copy of the first entry with the given date and time goes first
	 		   		if (!Utils.checkStr(Hora) && j==0) {
					
	 		   		// The copy keeps every field of entry 0 except date and start time, which come
	 		   		// from the Fecha and Hora arguments. Its end time is still entry 0's
	 		   		// getHoras_Fin.
	 		   		Clase_List_info_Adapter_Activities clase_List_info_Adapter_Activities = new Clase_List_info_Adapter_Activities(
	 		   										ArrayListCalendar_Fecha_Extend.get(j).getItem(),
	 		   										ArrayListCalendar_Fecha_Extend.get(j).getCategory(),
	 		   										ArrayListCalendar_Fecha_Extend.get(j).getid_Modulo(),
	 		   										Fecha,   //fecha
	 		   										Hora,   //hora
	 		   										ArrayListCalendar_Fecha_Extend.get(j).getHoras_Fin(), //hora final
	 		   										ArrayListCalendar_Fecha_Extend.get(j).getName(),
	 		   										ArrayListCalendar_Fecha_Extend.get(j).getInfo(),
	 		   										ArrayListCalendar_Fecha_Extend.get(j).getTitulo_Analytics(),
	 		   										ArrayListCalendar_Fecha_Extend.get(j).getArrayListClase_Attendas_Activities_Join(),
	 		   										ArrayListCalendar_Fecha_Extend.get(j).getNet(),
	 		   										ArrayListCalendar_Fecha_Extend.get(j).getJson());
	 		   	   				 claseListActivityAdapter.add(clase_List_info_Adapter_Activities);
					}
					
	 		   	 				 // Runs for every j, including 0. With a blank Hora and entries A,
	 		   	 				 // B, C, the adapter receives the copy of A, then A, B, C: four
	 		   	 				 // rows.
	 		   	 				 claseListActivityAdapter.add(ArrayListCalendar_Fecha_Extend.get(j));
	 		   	}
	 		   	
	 		   	// The participant request is made only when Funciones_aux.NoHayConexion returns
	 		   	// false and the current user passes checkUserIsClientInComplex.
	 		   	if (!Funciones_aux.NoHayConexion(context) && MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe())==true) {
	 		   		// id_item is sent as its decimal string, for example 42 becomes "42".
	 		   		FuncionesActividades.getParticipants(String.valueOf(id_item), objeto, context, net);
				}
	 	  
	  }catch (Exception e) {

	  }
	 return view_content;
	}
	
	
	/**
	 * Builds one vertical card: the name, a separator, an optional date and time row with a join
	 * button, a location row that opens the map, an optional description, optional extra info and,
	 * when other_session is true, a footer line. Widths are fractions of the device width; the
	 * date text width shrinks to leave room for the button.
	 */
	public static View getItemActivity(Context context, Clase_List_info_Adapter_Activities clase_item_calendar, boolean other_session)
	{
		
		int width_item = Utils.getWidthDevice(context);
		
		int width_imagen_icon = (int) (Utils.getWidthDevice(context)*0.08);
		int height_imagen_icon = (int) (Utils.getHeightDevice(context)*0.08);
		
		int width_item_quarter = (int) (Utils.getWidthDevice(context)*0.25);
		
		int width_margin_icon = (int) (Utils.getWidthDevice(context)*0.08);
		
		int height_content_cell = (int) (Utils.getHeightDevice(context)*0.1);
		
		int width_button_join = (int) (Utils.getWidthDevice(context)*0.6);
		
		int width_text_content = (int) (Utils.getWidthDevice(context)*0.6);
		
		int width_icon_small= (int) (Utils.getWidthDevice(context)*0.08);
		
		int min_height_content_date_time_join= (int) (Utils.getHeightDevice(context)*0.1);
		
		int min_height_content_location= (int) (Utils.getHeightDevice(context) * 0.1);
		
		int margin_lateral = (int) (Utils.getWidthDevice(context)*0.05);
		int margen_lateral_calendar = (int) (Utils.getWidthDevice(context) * 0.03);
		// Example on a 1080-px-wide screen: margin_lateral = 54, width_no_margin = 1080 - 162 =
		// 918, width_date_time = 642, width_button = 275, margen_lateral_calendar = 32,
		// width_imagen_icon = 86. That gives width_date_time_text_content = 642 - (64 + 86) = 492.
		int width_no_margin = width_item - (margin_lateral*3); 
		int width_date_time = (int) (width_no_margin*0.7);
		int width_button = (int) (width_no_margin*0.3);
		
		int margen_left_icon_calendar = margin_lateral + margen_lateral_calendar;
		
		int  height_image = (int) (Utils.getHeightDevice(context)*0.7);
		
		int height_line_separation = 1;
		
		int width_date_time_text_content = width_date_time - ((margen_lateral_calendar*2)+width_imagen_icon);
		
		// The module record for this item. It supplies the place used for the location text, the
		// subtitle shown as description, the extra info view and the target of the map click.
		Modulo_Generico modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(clase_item_calendar.getid_Modulo(), clase_item_calendar.getItem(), context, null, null);
		
		// Computed once and reused when deciding whether to add the join button further down.
		boolean isUser= MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
		
		// No join button: the date text takes its width
		if (isUser==false || FuncionesActividades.checkDatePos(context, clase_item_calendar.getfecha(), clase_item_calendar.getHoras())==false ) {
			// With the 1080-px numbers, the date text takes the button's space as well: (642 +
			// 275) - 150 = 767. width_button becomes 0.
			width_date_time_text_content = (width_date_time + width_button) - ((margen_lateral_calendar*2)+width_imagen_icon);
			width_button = 0;
		}
		
		// Outer card with full device width and wrap-content height; every later section is
		// appended to it in order.
		LinearLayout view_content = (LinearLayout) Utils_componets_View.getView_Key(0, context, width_item, LinearLayout.LayoutParams.WRAP_CONTENT, "ACTIVITY_LIST_DETAIL_BACKGROUND_VIEW_ITEM_SELECTION_IMAGE", 29);
		
		TextView view_text_name  = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, clase_item_calendar.getName(), width_item, height_content_cell, null, -1, 5, 0, 0, 0, Gravity.LEFT|Gravity.CENTER_VERTICAL, "ACTIVITY_LIST_DETAIL_ITEM_NAME_FONT", Gravity.LEFT|Gravity.CENTER_VERTICAL, 1 ,true);
		view_content.addView(view_text_name);
		
		view_content.addView(getLineSeparation(context, height_line_separation));

		// The date, time and join row appears only when the start time passes Utils.checkStr;
		// otherwise the card goes straight from the name separator to the location row.
		if (Utils.checkStr(clase_item_calendar.getHoras())) {
			
			LinearLayout view_content_date_time_join = (LinearLayout) Utils_componets_View.getView(8, context, width_item, LinearLayout.LayoutParams.WRAP_CONTENT,Gravity.LEFT|Gravity.CENTER_VERTICAL);
			view_content_date_time_join.setMinimumHeight(min_height_content_date_time_join);
			view_content.addView(view_content_date_time_join);
			
			// Left margin is margin_lateral + margen_lateral_calendar (54 + 32 = 86 px at 1080
			// wide), and the right margin spaces the icon from the text column.
			CacheImageView view_icon_calendar = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, width_imagen_icon, min_height_content_date_time_join, "DATE_ICON_MY_CONGRESSES_IMAGE", 30, margen_left_icon_calendar, 0, margen_lateral_calendar, 0, Gravity.LEFT|Gravity.CENTER_VERTICAL);
			view_icon_calendar.setAdjustViewBounds(true);
			view_content_date_time_join.addView(view_icon_calendar);
			
			LinearLayout view_content_text = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, width_date_time_text_content, height_content_cell, 0, 0, margin_lateral, 0, Gravity.LEFT|Gravity.CENTER_VERTICAL);
			view_content_date_time_join.addView(view_content_text);
			
			// If date formatting throws, the remaining text views are skipped, but the row keeps
			// its icon and the button below is still added.
			try {
				
				String date = UtilsDates.getShortDateActivityItemCalendar(clase_item_calendar.getfecha(), false);
				TextView view_text_date  = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, date , LinearLayout.LayoutParams.WRAP_CONTENT , LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.LEFT|Gravity.CENTER_VERTICAL, "ACTIVITY_LIST_DETAIL_ITEM_DATE_FONT", Gravity.LEFT|Gravity.CENTER_VERTICAL, 1 ,true);
				view_content_text.addView(view_text_date);
				
				// Produces "start - end", each part formatted by UtilsDates.getHourMinutesFull.
				String horas = UtilsDates.getHourMinutesFull(clase_item_calendar.getHoras())+" - "+UtilsDates.getHourMinutesFull(clase_item_calendar.getHoras_Fin());
				
				TextView view_text_hora  = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, horas , LinearLayout.LayoutParams.WRAP_CONTENT , LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.LEFT|Gravity.CENTER_VERTICAL, "ACTIVITY_LIST_DETAIL_ITEM_TIME_FONT", Gravity.LEFT|Gravity.CENTER_VERTICAL, 1 ,true);
				view_content_text.addView(view_text_hora);
				
			}catch (Exception e) {
				
			}

			// The button is added for any client user. When checkDatePos failed, width_button is
			// already 0, so the button is built but given no width.
			if (isUser == true) {
				
				view_content_date_time_join.addView(getButtonJoin(context, width_button, (int) (height_content_cell*0.6), margin_lateral, clase_item_calendar));

			}
			
			view_content.addView(getLineSeparation(context, height_line_separation));
		}
		
		LinearLayout view_content_location = (LinearLayout) Utils_componets_View.getView(8, context, width_item, height_content_cell, Gravity.LEFT|Gravity.CENTER_VERTICAL);
		
		view_content_location.setMinimumHeight(min_height_content_location);
		view_content.addView(view_content_location);
		
		// Same height and left margin as the calendar icon, but with no right margin; the gap
		// comes from the text's left margin set below.
		CacheImageView view_icon_location = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, width_imagen_icon, min_height_content_date_time_join, "LOCATION_ICON_MY_CONGRESSES_IMAGE", 30, margen_left_icon_calendar, 0, 0, 0, Gravity.LEFT|Gravity.CENTER_VERTICAL);
		view_icon_location.setAdjustViewBounds(true);
		view_content_location.addView(view_icon_location);
		
		// Default text from the LOCATION string key. It is replaced by the place's item name only
		// when getPlace_service is not -1.
		String location = Funciones_Utilidades.Obtener_String_Key(context, "LOCATION");
		
		// If resolving the place module or its name throws, the default LOCATION text stays.
		try {
			
			if (modulo_Generico.getPlace_service()!=-1) {
				String modulo_location = Funciones_Utilidades.OtbenerModuloForItem(String.valueOf(modulo_Generico.getPlace_service()));
				
				location =  Funciones_Utilidades.Obtener_Name_Item(modulo_location, String.valueOf(modulo_Generico.getPlace_service()), context);
			}
			
		} catch (Exception e) {
			

		}
		
		TextView view_text_name_location  = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, location, LinearLayout.LayoutParams.WRAP_CONTENT , height_content_cell, null, -1, 0, 0, 0, 0, Gravity.LEFT|Gravity.CENTER_VERTICAL, "ACTIVITY_LIST_DETAIL_ITEM_LOCATION_FONT", Gravity.LEFT|Gravity.CENTER_VERTICAL, 1 ,true);
		Utilidades.Texto_Subrayado(view_text_name_location);
		
		// The cast relies on the helper having given the TextView LinearLayout.LayoutParams; only
		// the left margin is changed.
		LinearLayout.LayoutParams lp_view_text_name_location = (LinearLayout.LayoutParams) view_text_name_location.getLayoutParams();
		lp_view_text_name_location.setMargins(margen_lateral_calendar, 0, 0, 0);
		view_text_name_location.setLayoutParams(lp_view_text_name_location);
		view_content_location.addView(view_text_name_location);
		
		// The whole location row is the tap target, not only the underlined text. It opens the map
		// for this item's module.
		view_content_location.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Logger.debugSR1_Full("ACTIVITIES_NEW","onclick en view_content_location: ", "");
				FuncionesGenericModule.LoadMap(modulo_Generico, null, -1);
			}
		});
		
		// The description and the separator before it are added only when the module's subtitle
		// passes Utils.checkStr.
		if (Utils.checkStr(modulo_Generico.getsubtitulo())) {
	
		view_content.addView(getLineSeparation(context, height_line_separation));
		
		TextView view_text_description  = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, modulo_Generico.getsubtitulo(), LinearLayout.LayoutParams.WRAP_CONTENT , LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.LEFT|Gravity.CENTER_VERTICAL, "ACTIVITY_LIST_DETAIL_ITEM_DESCRIPTION_FONT", Gravity.LEFT|Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams lp_view_text_description = (LinearLayout.LayoutParams) view_text_description.getLayoutParams();
		lp_view_text_description.setMargins(margin_lateral, margin_lateral, margin_lateral, margin_lateral);
		view_text_description.setLayoutParams(lp_view_text_description);
		view_content.addView(view_text_description);
		
		}
		
		// Passed unchanged as the template id to LoadExtraInfoDescription.
		int id_Template = 4;
		
		View view_extra = FuncionesGenericModule.LoadExtraInfoDescription(modulo_Generico, null, null, null, id_Template, false);
	 	
		// A null result means no extra section. Otherwise the view is wrapped in a full-width
		// vertical layout before being appended.
		if (view_extra!=null) {
			
			LinearLayout Layout_extras=new LinearLayout(context);
			LinearLayout.LayoutParams lp_extras = new LinearLayout.LayoutParams(width_item, LinearLayout.LayoutParams.WRAP_CONTENT);
			Layout_extras.setOrientation(LinearLayout.VERTICAL);
			Layout_extras.setLayoutParams(lp_extras);
			Layout_extras.addView(view_extra);

			view_content.addView(Layout_extras);
		
		}
		
		// Footer text is the item name, a space, then the ACTIVITY_SCHEDULE string. It is followed
		// by a separator with margin 0, which spans the full device width.
		if (other_session == true) {
			
			String name_other_session = clase_item_calendar.getName()+" "+Funciones_Utilidades.Obtener_String_Key(context, "ACTIVITY_SCHEDULE");
			TextView view_text_other_session  = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, name_other_session, LinearLayout.LayoutParams.WRAP_CONTENT , (int) (height_content_cell*0.8), null, -1, 5, 0, 0, 0, Gravity.LEFT|Gravity.CENTER_VERTICAL, "ACTIVITY_LIST_DETAIL_ITEM_OTHER_SESSION_FONT", Gravity.LEFT|Gravity.CENTER_VERTICAL, 1 ,true);
			
			view_content.addView(view_text_other_session);
			
			view_content.addView(getLineSeparationOtherSesscion(context, 0));
			
		}
		
		return view_content;
	}
	
	
	/**
	 * Returns a 2-px-tall line inset by 5% of the width on each side: at 1080 wide the margins are
	 * 54 and the line is 972 px. The line height is fixed at 2 whatever height_linea is.
	 */
	public static View getLineSeparation(Context context, int height_linea)
	{
		int margin_lateral = (int) (Utils.getWidthDevice(context)*0.05);
		int width_linea = Utils.getWidthDevice(context)-(margin_lateral*2);
		
		 LinearLayout	view_line_separation = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(14, context, width_linea, 2, "ACTIVITY_LIST_DETAIL_LINE_SEPARATION_TILMODE_IMAGE", 29, margin_lateral, 0, margin_lateral, 0, Gravity.CENTER);
		 
		 return view_line_separation;
	}
	
	
	/**
	 * Same geometry as getLineSeparation (972 px wide and 2 px tall at 1080), built as an image
	 * view with adjustViewBounds on.
	 */
	public static View getLineSeparationSimply(Context context)
	{
		int margin_lateral = (int) (Utils.getWidthDevice(context)*0.05);
		int width_linea = Utils.getWidthDevice(context)-(margin_lateral*2);
		
		CacheImageView	line_separation_simply = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, width_linea, 2, "ACTIVITY_LIST_DETAIL_LINE_SEPARATION_SIMPLY_ITEM_IMAGE", 29, margin_lateral, 0, margin_lateral, 0, Gravity.CENTER);
		 line_separation_simply.setAdjustViewBounds(true);
		return line_separation_simply;
	}
	
	
	/**
	 * The width is the device width minus twice the given margin: 1080 px with margin 0, 972 px
	 * with margin 54. The layout is 4 px tall, and a template image is loaded into it as its
	 * background.
	 */
	public static View getLineSeparationOtherSesscion(Context context, int margin_lateral)
	{
		
		int width_linea = Utils.getWidthDevice(context)-(margin_lateral*2);
		
		 LinearLayout  linea_Separation_Session =  new LinearLayout(context);
		 LinearLayout.LayoutParams lp_linea_Separation_Session  = new LinearLayout.LayoutParams(width_linea, 4);
		 linea_Separation_Session.setGravity(Gravity.CENTER_HORIZONTAL);
		 lp_linea_Separation_Session.setMargins(margin_lateral, 0, margin_lateral, 0);
		 linea_Separation_Session.setLayoutParams(lp_linea_Separation_Session);
		 Funciones_Utilidades.Obtener_Image_Template(context, linea_Separation_Session, 2, "ACTIVITY_LIST_DETAIL_LINE_SEPARATION_OTHER_SESSION_ITEM_IMAGE", Utils.getTamanioImageDownload(1, context), width_linea,2, 0, 0, 3);
		
		return linea_Separation_Session;
	}
	
	
	/**
	 * One compact row: a "date, start - end" text and, for client users, the join button, with a
	 * thin separator below. Row height is 10% of the screen height.
	 */
	public static View getItemSimplify(Context context,  Clase_List_info_Adapter_Activities clase_item_calendar)
	{
		
		int width_item = Utils.getWidthDevice(context);
		int height_item = (int) (Utils.getHeightDevice(context)*0.1);
		
		int margin_lateral = (int) (Utils.getWidthDevice(context)*0.05);
		int width_no_margin = width_item - (margin_lateral*3); 
		int width_date_time = (int) (width_no_margin*0.7);
		int width_button = (int) (width_no_margin*0.3);
		
		boolean isUser= MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
		
		// Without a usable button, the text also absorbs the button width and one margin. At 1080
		// wide that is 642 + 275 + 54 = 971, so 54 + 971 + 54 = 1079 px fits the screen. With the
		// button it is 54 + 642 + 54 + 275 = 1025.
		if (isUser==false || FuncionesActividades.checkDatePos(context, clase_item_calendar.getfecha(), clase_item_calendar.getHoras())==false ) {
			width_date_time = (width_date_time + width_button + margin_lateral);
			width_button = 0;
		}
		
		// Short date, a comma, then start and end times, for example "<date>, <start> - <end>" as
		// formatted by UtilsDates.
		String date_and_time = UtilsDates.getShortDateActivity(clase_item_calendar.getfecha(), false) + ", "+UtilsDates.getHourMinutesFull(clase_item_calendar.getHoras())+" - "+UtilsDates.getHourMinutesFull(clase_item_calendar.getHoras_Fin());
		
		Logger.debugSR1_Full("ACTIVITIES_NEW","date: "+date_and_time, "");
		Logger.debugSR1_Full("ACTIVITIES_NEW","getHoras: "+clase_item_calendar.getHoras(), "");
		Logger.debugSR1_Full("ACTIVITIES_NEW","getHora Final: "+clase_item_calendar.getHoras_Fin(), "");
		
		LinearLayout view_item_content_vertical = (LinearLayout) Utils_componets_View.getView_Key(0, context, width_item, LinearLayout.LayoutParams.WRAP_CONTENT, "ACTIVITY_LIST_DETAIL_BACKGROUND_VIEW_ITEM_SIMPLY_IMAGE", 29);

		// The outer row is kept at least one pixel taller than the inner row.
		view_item_content_vertical.setMinimumHeight(height_item+1);
		view_item_content_vertical.setGravity(Gravity.CENTER_HORIZONTAL);
		
		LinearLayout view_item_content = (LinearLayout) Utils_componets_View.getView(8, context, width_item, height_item);
		view_item_content.setGravity(Gravity.CENTER_VERTICAL);
		view_item_content_vertical.addView(view_item_content);
		
		TextView view_text_date_and_time  = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, date_and_time, width_date_time , height_item, null, -1, 0, 0, 0, 0, Gravity.LEFT|Gravity.CENTER_VERTICAL, "ACTIVITY_LIST_DETAIL_ITEM_DATE_AND_TIME_SIMPLY_FONT", Gravity.LEFT|Gravity.CENTER_VERTICAL, 1 ,true);
		LinearLayout.LayoutParams lp_TextView_ = (LinearLayout.LayoutParams) view_text_date_and_time.getLayoutParams();
		lp_TextView_.setMargins(margin_lateral, 0, margin_lateral, 0);
		view_text_date_and_time.setLayoutParams(lp_TextView_);
		view_item_content.addView(view_text_date_and_time);
		
		// As in getItemActivity, the button is added for every client user but has width 0 when
		// checkDatePos failed.
		if (isUser==true) {
			view_item_content.addView(getButtonJoin(context, width_button, (int) (height_item*0.6), margin_lateral, clase_item_calendar));
		}
		
		view_item_content_vertical.addView(getLineSeparationSimply(context));
		
		return view_item_content_vertical;
	}
	
	
	/**
	 * Builds a header row with an icon and the ATTENDEES label, a separator, then a four-column
	 * GridView of attendee cells. The outer container gets a fixed height computed from the number
	 * of grid rows instead of wrapping its content.
	 */
	public static View getHeaderAttendees(Context context, ArrayList<Clase_Attendas_Activities_Join> ArrayListClase_Attendas_Activities_Join)
	{
		
		Logger.debugSR1_Full("ACTIVITIES_NEW","dentro de getHeaderAttendees: ", "");
		
		int margin_lateral = (int) (Utils.getWidthDevice(context)*0.05);
		int width_header = Utils.getWidthDevice(context)-(margin_lateral*2);
		int height_header = (int) (Utils.getHeightDevice(context)*0.08);
		
		int width_imagen_icon = (int) (Utils.getWidthDevice(context)*0.08);
		
		int tamanio_ancho_container = Utils.getWidthDevice(MenuManager.getMe());
		
		// Rows of the 4-column grid, rounded up
		int fila = ArrayListClase_Attendas_Activities_Join.size() / 4;
		// Example: 10 attendees give 10/4 = 2 full rows with remainder 2, so fila becomes 3. Zero
		// attendees give fila 0, and the height below is just header plus margin.
		int resto = ArrayListClase_Attendas_Activities_Join.size() % 4;
		
		if(resto>0)
		{
			fila= fila+1;
		}
		
		int margen_linea = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.025);
		
		// At 1080 wide: margin_lateral 54 and margen_linea 27, so the column width is (1080 - (108
		// + 81)) / 4 = 891 / 4 = 222 px. The three gaps between four columns account for
		// margen_linea*3.
		int tamanio_columna= (tamanio_ancho_container-((margin_lateral*2)+(margen_linea*3))) / 4;
		
		// Cells are 20% taller than wide: 222 gives 266.
		int alto = (int) (tamanio_columna*1.2);
		
		// On a 1080x1920 screen with 10 attendees: height_header 153, so the height is 153 + (266
		// + 27) * 3 + 54 = 1086 px.
		int height = (height_header+(alto+margen_linea)*(fila))+margin_lateral; 
		
		LinearLayout view_item_content_vertical = (LinearLayout) Utils_componets_View.getView(0, context, width_header, height);
		
		view_item_content_vertical.setGravity(Gravity.CENTER_HORIZONTAL);
		
		LinearLayout view_item_content = (LinearLayout) Utils_componets_View.getView(8, context, width_header, height_header);
		view_item_content.setGravity(Gravity.CENTER_VERTICAL);
		view_item_content_vertical.addView(view_item_content);
	
		CacheImageView view_icon_attendees = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, width_imagen_icon, height_header, "ICON_ATTENDANTS_MY_CONGRESSES_IMAGE", 30, margin_lateral, 0, 0, 0, Gravity.LEFT|Gravity.CENTER_VERTICAL);
		view_icon_attendees.setAdjustViewBounds(true);
		view_item_content.addView(view_icon_attendees);

		String text_attendees = Funciones_Utilidades.Obtener_String_Key(context, "ATTENDEES");
		
		TextView view_text_attendees  = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, text_attendees, LinearLayout.LayoutParams.WRAP_CONTENT ,height_header, null, -1, 0, 0, 0, 0, Gravity.LEFT|Gravity.CENTER_VERTICAL, "ACTIVITY_LIST_DETAIL_TEXT_HEADER_ATTENDANT_FONT", Gravity.LEFT|Gravity.CENTER_VERTICAL, 1 ,true);

		LinearLayout.LayoutParams lp_TextView_ = (LinearLayout.LayoutParams) view_text_attendees.getLayoutParams();
		lp_TextView_.setMargins(margin_lateral, 0, margin_lateral, 0);
		view_text_attendees.setLayoutParams(lp_TextView_);
		view_item_content.addView(view_text_attendees);
		
		view_item_content_vertical.addView(getLineSeparationOtherSesscion(context, margin_lateral));
		
		// The grid and its adapter are built with MenuManager.getMe() rather than the context
		// argument, as are the width figures above.
		GridView Grid_Imagenes = new GridView(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Grid_Imagenes = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		lp_Grid_Imagenes.setMargins(0, margin_lateral/2, 0, margin_lateral/2);
		Grid_Imagenes.setLayoutParams(lp_Grid_Imagenes);
		
		Grid_Imagenes.setNumColumns(4);
		Grid_Imagenes.setFadingEdgeLength(0);
		Grid_Imagenes.setScrollBarSize(0);
		Grid_Imagenes.setColumnWidth(tamanio_columna);
		Grid_Imagenes.setVerticalSpacing(margen_linea);
		// Horizontal and vertical spacing both equal margen_linea, which matches the gap
		// subtracted in the column width formula.
		Grid_Imagenes.setHorizontalSpacing(margen_linea);
		Grid_Imagenes.setSelector(R.drawable.transparente);
		Grid_Imagenes.setCacheColorHint(0);
		
		// Each cell is sized to tamanio_columna by alto, with all four margins 0.
		Grid_Imagenes.setAdapter(new AdapterActivityAttendants(MenuManager.getMe(), ArrayListClase_Attendas_Activities_Join, tamanio_columna, alto, 0, 0, 0, 0));
		view_item_content_vertical.addView(Grid_Imagenes);
		Grid_Imagenes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        public void onItemClick(AdapterView<?> parent, View v,int position, long id) {
	        }
		});
		
		return view_item_content_vertical;
	}
	

	/**
	 * Adapter for the attendee grid. It keeps the list it is given, not a copy, and builds each
	 * cell as an image over a name. getItemId returns 0 for every position.
	 */
	public static class AdapterActivityAttendants extends BaseAdapter {

		LayoutInflater inflater;
		private Context context;
		
		private ArrayList<Clase_Attendas_Activities_Join> ArrayListClase_Attendas_Activities_Join;
		
		private int width, height, margen_left,margen_top,margen_right,margen_botton;
	  

		public AdapterActivityAttendants(Context context, ArrayList<Clase_Attendas_Activities_Join> ArrayListClase_Attendas_Activities_Join, int width, int height, int margen_left, int margen_top, int margen_right, int margen_botton) {
			this.context = context;
			
			this.ArrayListClase_Attendas_Activities_Join = ArrayListClase_Attendas_Activities_Join;
			this.width =  width;
			this.height =  height;
			this.margen_left =  margen_left;
			this.margen_top =  margen_top;
			this.margen_right =  margen_right;
			this.margen_botton =  margen_botton;
			
		}

		@Override
		public int getCount() {
			return ArrayListClase_Attendas_Activities_Join.size();
		}

		@Override
		public Object getItem(int position) {

			return ArrayListClase_Attendas_Activities_Join.get(position);
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

	   @Override

	   public View getView(int position, View convertView, ViewGroup parent) {
		   
		   ViewHolder holder;
		   
		   // A gap of 0.3% of the screen height.
		   int margen = (int) (Utils.getHeightDevice(MenuManager.getMe())*0.003);
			int width = this.width;
			
			int height_container = this.height-margen;
			
			// The image takes 80% of the cell height and the name the rest: alto 266 gives an
			// image of 212 and text of 54.
			int height_image = (int) (this.height*0.8);
			
			int height_text = height-height_image;
			
			int width_margen = (int) (this.width*0.1);
			
			int width_text = this.width;
			
	        // Views are built only when no recycled view is passed in; a recycled cell reuses the
	        // holder stored in its tag. Name and photo are set after this branch on every call, so
	        // recycled cells always show the current position.
	        if (convertView == null) {
	        	
	        	 holder = new ViewHolder();
	        	
	        	holder.Layout_Container_Fondo_Item = new LinearLayout(context);
	        	
	        	holder.Layout_Container_Fondo_Item.setGravity(Gravity.TOP|Gravity.LEFT);
	   		 	holder.Layout_Container_Fondo_Item.setOrientation(LinearLayout.VERTICAL);
	   		 	holder.Layout_Container_Fondo_Item.setLayoutParams(new GridView.LayoutParams(this.width, this.height));
	   		 	
	   		 holder.Imagen_Item = new CacheImageView(context);

	   		 	LinearLayout.LayoutParams lp_Layout_Culture = new LinearLayout.LayoutParams(width, height_image);
	   		 	holder.Imagen_Item.setLayoutParams(lp_Layout_Culture);
	   		 holder.Layout_Container_Fondo_Item.addView(holder.Imagen_Item);
	   		 	
	   		// Created with empty text; the real name is applied further down.
	   		holder. TextView_Name  = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, "", width_text , height_text, null, -1, 0, 0, 0, 0, Gravity.CENTER|Gravity.CENTER_VERTICAL, "DEFAULT_FONT", Gravity.CENTER|Gravity.CENTER_VERTICAL, 1 ,true);
	   		 	
	   		 	// Logged only when a new cell is created, not when one is recycled.
	   		 	Logger.debugSR1_Full("ACTIVITIES_NEW"," ArrayListClase_Attendas_Activities_Join.get(position).getName(): "+ArrayListClase_Attendas_Activities_Join.get(position).getName(), "");
	   			
	   			LinearLayout.LayoutParams lp_TextView_button = (LinearLayout.LayoutParams) holder. TextView_Name.getLayoutParams();
	   			lp_TextView_button.setMargins(0, 0, 0, 0);
	   			holder. TextView_Name.setLayoutParams(lp_TextView_button);
	   			
	   			holder.Layout_Container_Fondo_Item.addView(holder.TextView_Name);
	   			
	        	convertView = holder.Layout_Container_Fondo_Item;

			    convertView.setTag(holder);
	        	
	        } else {
	        	
	        	 holder = (ViewHolder) convertView.getTag();
	        }

			Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayListClase_Attendas_Activities_Join.get(position).getName(), context, "ACTIVITY_LIST_DETAIL_ATTENDANT_NAME_FONT", holder. TextView_Name, 4, Gravity.CENTER, 0, 0, 0, 0);
			
			// The photo URL is derived from the attendee's social networks. If it fails
			// Utils.checkStr, a default image is set instead of loading from a URL.
			String url_photo= FuncionesActividades.getPhoto(context, ArrayListClase_Attendas_Activities_Join.get(position).getSocialNetworks());
			
			if (Utils.checkStr(url_photo)) {
				
				holder.Imagen_Item.setImageByUrl(context, url_photo, Utils.getTamanioImageDownload(4, context), this.width, height_image, 0 , true, 7, 2, 0, 8, 1, false);
				
			}else {
				
				UtilsImagen.EstablecerImagenDefault(8, holder.Imagen_Item, context, 8, 2, 5, String.valueOf(0));
				
			}
	         
	         return convertView;
	    }

	    /**
	     * Holds the cell's views so recycled cells can be updated without searching the view tree.
	     */
	    static class ViewHolder {
	        
	    	CacheImageView Imagen_Item;
	    	TextView TextView_Name;
	    	
	    	LinearLayout Layout_Container_Fondo_Item;
	    }
	    
	}
	
	
	/**
	 * Returns a RelativeLayout holding a background image and a centered label on top. Both
	 * children get generated ids, and those ids and sizes are passed to the favorite add and
	 * delete calls so those calls can update the same views after a tap.
	 */
	public static View getButtonJoin(final Context context, int width_button, int height_item, final int margin_lateral,  final Clase_List_info_Adapter_Activities clase_item_calendar)
	{
		
		RelativeLayout relative_button_join = new RelativeLayout(context);
		
		LinearLayout.LayoutParams params_relative_button_join = new LinearLayout.LayoutParams(width_button, height_item);  
		relative_button_join.setLayoutParams(params_relative_button_join);
		
		final int number_id_view_icon_calendar = Utils.getNumberId();
		// Favorite key: item, date and start time
		final String item = clase_item_calendar.getItem()+"_"+clase_item_calendar.getfecha()+"_"+clase_item_calendar.getHoras();
		
		String key_background = "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOIN_IMAGE";
		String text_join = "JOIN";
		
		Logger.debugSR1_Full("ACTIVITIES_NEW","getButtonJoin item: "+item, "");
		
		// The initial look follows the stored favorite state: the JOINED background and text when
		// the key is found, otherwise JOIN.
		if (FuncionesActividades.checkItemAddFavorite(item, context)) {
			
			key_background = "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOINED_IMAGE";
			text_join = "JOINED";
		}
		
		CacheImageView view_icon_calendar = (CacheImageView) Utils_componets_View.getView_Key(5, context, width_button, height_item, key_background, 29);
		
		relative_button_join.addView(view_icon_calendar);

		view_icon_calendar.setId(number_id_view_icon_calendar);
		
		 final int number_id_text_bottom = Utils.getNumberId();
			
			// The label is the localized string for the JOIN or JOINED key, centered within the
			// full button width.
			TextView view_button  = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(9, context,Funciones_Utilidades.Obtener_String_Key(context, text_join) , width_button , height_item, null, -1, 0, 0, 0, 0, Gravity.CENTER, "ACTIVITY_LIST_DETAIL_ITEM_TEXT_JOIN_FONT", Gravity.CENTER, 1 ,true);
			view_button.setId(number_id_text_bottom);
			RelativeLayout.LayoutParams lp_TextView_button = (RelativeLayout.LayoutParams) view_button.getLayoutParams();
			lp_TextView_button.setMargins(0, 0, margin_lateral, 0);
			view_button.setLayoutParams(lp_TextView_button);
			relative_button_join.addView(view_button);
			 
			 // The favorite state is checked again at tap time instead of using the state seen
			 // when the button was built, so a tap deletes the key if it is now present and adds
			 // it otherwise.
			 view_button.setOnClickListener(new View.OnClickListener() {
			         public void onClick(View v) {
			        	 
			        	 if (FuncionesActividades.checkItemAddFavorite(item, context)) {
			        		 
			        		FuncionesActividades.DeleteItemFavoriteNew(item, clase_item_calendar.getJson(), context, clase_item_calendar.getNet(), number_id_view_icon_calendar, number_id_text_bottom, width_button, height_item, "TYPE_DETAIL"); 
						}else {
							FuncionesActividades.AddItemFavoriteNew(item, clase_item_calendar.getJson(), context, clase_item_calendar.getNet(), number_id_view_icon_calendar, number_id_text_bottom, width_button, height_item, "TYPE_DETAIL"); 
						}
			          
			         }
			 });
			 
			 // Returning false leaves the touch unconsumed, so the click listener above still
			 // receives it.
			 view_button.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						
						return false;
					}
				});
		
		return relative_button_join;
	}
	
}
