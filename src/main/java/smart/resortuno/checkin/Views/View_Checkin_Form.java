/*
 * Builds the Android view tree for one step of the check-in flow, and sizes everything as a
 * fraction of the device width. getViewForm nests a background layout, a scroll view and a content
 * column, adds the form header, then adds blocks chosen by the form's type string. For the summary
 * step it uses getDatosRoom, getPriceField and getContentSummaryBooking, which draw on
 * getContentIcon and getViewField. It then walks the field list: action fields become bottom
 * buttons that pass the list to Function_Checkin, and other visible fields become input
 * components. The static height_expand holds whether the booking details block is open or closed.
 */
package smart.resortuno.checkin.Views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.checkin.Class.Class_BookingData_Room;
import smart.resortuno.checkin.Class.classFields;
import smart.resortuno.checkin.Class.classform;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.checkin.Function.Function_checkin_Sign;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.views.Utils_componets_View;

/**
 * Holds only static builders and one static flag, so every view it builds shares that flag.
 */
public class View_Checkin_Form {

	/**
	 * Height given to the booking details container on the next tap of its header; it flips
	 * between WRAP_CONTENT and 0. Because it is static, one value serves every summary view built
	 * and keeps its last state when the form is rebuilt.
	 */
	static int height_expand=LayoutParams.WRAP_CONTENT;

	public View_Checkin_Form() {}

	//Construye la vista del formulario de checkin segun el tipo de formulario
	public static View getViewForm(final Context context, final NetworkInterface net, final ArrayList<classFields> arrayListclassFields, final classform classform_){
		//getWidthDevice - ancho de la pantalla
		int width_view_background = Utils.getWidthDevice(context);
		//alto de la vista del fragment
		int height_view_background = FunctionTemplateView.getSizeHeightViewFragmentApp(context);
		//alto del boton inferior
		int height_view_button = FunctionTemplateView.getSizeHeightButtonBottom(context);
		//el alto de la vista de informacion
		int view_height_info = height_view_background -height_view_button;
		//margen generico (Lr)
		int margin_lateral_field = (int) (Utils.getWidthDevice(context)*0.05);
		//margen generico (Bottom)
		int margin_bottom = (int) (Utils.getWidthDevice(context)*0.05);
		//alto minimo de la explicacion del formulario
		int minHeighExplication = (int) (Utils.getWidthDevice(context)*0.2);
		//margen lateral (Lr)
		int margin_lateral = (int) (Utils.getWidthDevice(context)*0.05);
		//margen generico (Top)
		int margin_top_title = (int) (Utils.getWidthDevice(context)*0.03);
		//margen inferior del subtitulo
		int margin_bottom_subtitle = (int) (Utils.getWidthDevice(context)*0.0625);
		
		/* RELATIVE LAYOUT P*/
		RelativeLayout viewLayout_Content = (RelativeLayout)Utils_componets_View.getView_Key(1, context, width_view_background, LayoutParams.WRAP_CONTENT, "CHECKIN_BACKGROUND_VIEW_IMAGE", 24);
		
		/* RELATIVE LAYOUT */
		RelativeLayout viewLayout_Content_R = (RelativeLayout)Utils_componets_View.getView_Margen(1, context, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);
				
		/* SCROLL VIEW REGISTROS */
		ScrollView ScrollView_General = new ScrollView(context);
		// The scroll view spans the full device width and grows with its content. The margins
		// above are truncated to whole pixels, so on a 1080 px width margin_top_title is 32 (from
		// 32.4) and margin_bottom_subtitle is 67 (from 67.5).
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(width_view_background, LayoutParams.WRAP_CONTENT);
		lp_ScrollView_General.setMargins(0, 0, 0, 0);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);
		ScrollView_General.setScrollContainer(true);
		try{
			// The id comes from the first field. On an empty list get(0) throws, the catch
			// swallows it, and the scroll view keeps no id while the form still builds.
			ScrollView_General.setId(arrayListclassFields.get(0).getId_scrollview());
		}catch(Exception e){}
		viewLayout_Content.addView(ScrollView_General);
		
		//RELATIVE LAYOUT CONTENT
		ScrollView_General.addView(viewLayout_Content_R);

		/* LINEAR LAYOUT P*/
		LinearLayout viewLayout_Content_ = (LinearLayout)Utils_componets_View.getView_Margen(0, context, width_view_background, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);
		// Minimum height is the fragment height less the bottom button height, so the column fills
		// the visible area even with few fields.
		viewLayout_Content_.setMinimumHeight(view_height_info);
		viewLayout_Content_R.addView(viewLayout_Content_);

		/* LINEAR LAYOUT P*/
		LinearLayout viewLayout_Content_info = (LinearLayout)Utils_componets_View.getView_Margen(0, context, width_view_background, LayoutParams.WRAP_CONTENT, 0, 0, 0, margin_bottom);
		viewLayout_Content_.addView(viewLayout_Content_info);
		// The info block's minimum height plus its bottom margin equals view_height_info. For
		// example, with a 1600 px fragment, a 150 px button and a 1080 px width, the total is
		// 1450: a 1396 px minimum plus a 54 px margin. Any action button added later to
		// viewLayout_Content_ therefore starts at 1450, inside the last button-height strip of the
		// fragment.
		viewLayout_Content_info.setMinimumHeight(view_height_info-margin_bottom);
		viewLayout_Content_info.setGravity(Gravity.CENTER_HORIZONTAL);
		// The header always comes first whatever the type; the type branches and the field loop
		// below only append after it.
		viewLayout_Content_info.addView(View_Fields_Checkin.getHeaderForm(context, classform_.getStepLabel(), classform_.getRoomLabel(), classform_.getType()));

		/* PASO DOS EXPLICACION */
		if(classform_.getType().equals("checkInSummary")){
			// The default key is the no-payment text, and it is replaced only when
			// isPaymentRequired returns true.
			String key_explication = "CHECKIN_SUMMARY_EXPLANATION_WITHOUT_PAY";
			if(classform_.isPaymentRequired()){
				key_explication = "CHECKIN_SUMMARY_EXPLANATION";
			}
			// Width is the screen less both lateral margins, e.g. 1080 - 2*54 = 972 px.
			TextView textview_explication = (TextView)Utils_componets_View.getView_Key_Margen_Font(2, context, Funciones_Utilidades.Obtener_String_Key(context, key_explication), width_view_background-(margin_lateral*2), LayoutParams.WRAP_CONTENT, null, -1, 0, FunctionTemplateView.m_p_w_for_w_value(context,margin_top_title), 0, FunctionTemplateView.m_p_h_for_w_value(context,FunctionTemplateView.m_p_w_for_w_value(context,margin_top_title)+margin_bottom_subtitle), Gravity.CENTER_VERTICAL|Gravity.LEFT, "CHECKIN_SUMMARY_HEADER_SUBTITLE_FONT", Gravity.CENTER_VERTICAL|Gravity.LEFT);
			textview_explication.setMinimumHeight(minHeighExplication);
			// The cast relies on the helper having given LinearLayout params. setMargins then
			// replaces all four margins given above: margin_lateral on the left, top and right,
			// and none below.
			LinearLayout.LayoutParams layoutParams_s = (LinearLayout.LayoutParams) textview_explication.getLayoutParams();
			layoutParams_s.setMargins(margin_lateral, margin_lateral, margin_lateral, 0);
			textview_explication.setLayoutParams(layoutParams_s);
			// The summary shows, in order, the explanation, room data, total price, then the
			// collapsible booking details.
			viewLayout_Content_info.addView(textview_explication);
			
			//datos de la habitacion
			viewLayout_Content_info.addView(View_Checkin_Form.getDatosRoom(context, classform_));	
			//precio total
			viewLayout_Content_info.addView(View_Checkin_Form.getPriceField(context, classform_));	
			//resumen de la reserva
			viewLayout_Content_info.addView(View_Checkin_Form.getContentSummaryBooking(context, classform_));	


		}
		/* PASO DOS CASO DOS CONFIRMADO */
		else if(classform_.getType().equals("confirmedCheckIn")){
			viewLayout_Content_info.addView(View_Checkin_Result.getViewHeaderViewConfirmed(context));
			//refrescamos los datos del usuario en el menu
			try{
				// The confirmation header is already added, so a failure while refreshing the menu
				// user data is ignored and the view is still returned.
				MenuManager.refrescaUserOnly();
			}catch(Exception e){}
		}
		/* PASO DOS CASO DOS ERROR EN PAGO */
		else if(classform_.getType().equals("errorPayment")){
			viewLayout_Content_info.addView(View_Checkin_Result.getViewHeaderViewErrorPay(context));
		}

		/* PASO DOS CASO TRES */
		
		else if(classform_.getType().equals("selectRoom")){
			// Shows only a title and subtitle; any fields in the list are still appended by the
			// loop below.
			viewLayout_Content_info.addView(View_Checkin_Form.getViewSelectRoom(context));
		}
		/* PASO DOS DATOS ADICIONALES DE CADA MIEMBRO DEL GRUPO */
		else if(classform_.getType().equals("checkInSignaturePax")){
			// Adds a second header with a fixed title and an empty room label, then the signature
			// list built from the whole field list. For this type the loop below adds only action
			// buttons.
			viewLayout_Content_info.addView(View_Fields_Checkin.getHeaderForm(context,Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN_SIGN_HEADER_TITLE_TEXT"),"",classform_.getType()));
			viewLayout_Content_info.addView(View_Checkin_Sign.getViewListSign(context, arrayListclassFields));
		}
		/* PASO DOS FIRMADO */
		else if(classform_.getType().equals("checkInSignature")){
			// For the signed step the info block's bottom margin is cleared, and the view returned
			// by SignPDF, which also receives the network interface, fills it. The loop below adds
			// no action buttons for this type.
			LinearLayout.LayoutParams layoutParams_margin = (LinearLayout.LayoutParams) viewLayout_Content_info.getLayoutParams();
			layoutParams_margin.setMargins(0, 0, 0, 0);
			viewLayout_Content_info.setLayoutParams(layoutParams_margin);
			viewLayout_Content_info.addView(Function_checkin_Sign.SignPDF(context, classform_, arrayListclassFields, net));
		}
		/* CREACION FIELDS CLICK */
		int id_group = 0;
		// Fields are handled in list order, so list order is screen order; hidden fields produce
		// nothing.
		for (int i = 0; i <arrayListclassFields.size(); i++) {
			if(!arrayListclassFields.get(i).getType().equals("hidden")){
				if(arrayListclassFields.get(i).getType().equals("action")){
					if(!classform_.getType().equals("checkInSignature")){
						TextView button_action = FunctionTemplateView.getButtonActionBottom(context, arrayListclassFields.get(i).getTextId(), "CHECKIN_ACTION_BUTTON_BACKGROUND_IMAGE", "CHECKIN_ACTION_BUTTON_FONT", Funciones_Utilidades.Obtener_String_Key(context, arrayListclassFields.get(i).getRequestFields_().getFieldText()));
						viewLayout_Content_.addView(button_action);
						// The index is copied into a final local so the listener, run later on
						// click, captures this field's position.
						final int position=i;
						button_action.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								//1.- Obtenemos el valor y lo agregamos a parameters
								Function_Checkin.setInfoParam(context, arrayListclassFields);
                                // On click the current values are first stored by setInfoParam
                                // into the shared list, and only then is getJsonCall made with the
                                // same list and this field's position.
                                Function_Checkin.getJsonCall(context, net, arrayListclassFields, position, false, classform_);
							}
						});
					}

				}
				else{
					if(!classform_.getType().equals("checkInSignaturePax")){
						Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "arrayListclassFields.get(i).getGroupId(): "+arrayListclassFields.get(i).getGroupId(), "");
						// id_group is threaded through the loop: checkAndShowGroupField receives
						// the value left by earlier fields, and its return value is kept for the
						// next one, so group handling depends on field order. Each component then
						// gets the width less two field margins, plus the scroll view.
						id_group = Function_Checkin.checkAndShowGroupField(context, id_group, arrayListclassFields, classform_, i, viewLayout_Content_info);
						//Aqui se crean las fields para ingresar los datos de las personas iniciales
						viewLayout_Content_info.addView(View_Fields_Checkin.getFieldComponent(context, width_view_background-(margin_lateral_field*2),false, arrayListclassFields, i, ScrollView_General, classform_));
					}
				}
			}
		}//Fin for de creacion de fields
		
		// Returns the outermost background layout, so the caller gets the whole tree, including
		// the scroll view and any buttons.
		return viewLayout_Content;
	}

	/**
	 * Builds the select-room heading: a centered title and subtitle stacked in a column. The
	 * title's top margin is 8% of the width and the subtitle's is 5%, i.e. 86 and 54 px on 1080.
	 */
	public static View getViewSelectRoom(Context context) {

		int width_view_background = Utils.getWidthDevice(context);
		int margin_lateral = (int) (Utils.getWidthDevice(context)*0.05);
		int margin_top_title = (int) (Utils.getWidthDevice(context)*0.08);
		int margin_top_subtitle = (int) (Utils.getWidthDevice(context)*0.05);

		//SELECCION DE HABITACION
		/* LINEAR INFO P*/
		LinearLayout viewLayout_Content_info = (LinearLayout)Utils_componets_View.getView_MargenAlign(0, context, width_view_background, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, Gravity.TOP|Gravity.CENTER_HORIZONTAL);

		//titulo
		TextView textview_title_select_room = (TextView)Utils_componets_View.getView_Key_Margen_Font(2, context, Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN_SELECT_ROOM"), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, -1, FunctionTemplateView.m_p_w_for_w_value(context,margin_lateral), FunctionTemplateView.m_p_h_for_w_value(context,margin_top_title), FunctionTemplateView.m_p_w_for_w_value(context,margin_lateral), FunctionTemplateView.m_p_h_for_w_value(context,0f), Gravity.CENTER, "CHECKIN_SELECT_ROOM_HEADER_TITLE_FONT", Gravity.CENTER);
		viewLayout_Content_info.addView(textview_title_select_room);

		//subtitulo
		TextView textview_subtitle_select_room = (TextView)Utils_componets_View.getView_Key_Margen_Font(2, context, Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN_SELECT_ROOM_SUBTITLE"), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, -1, FunctionTemplateView.m_p_w_for_w_value(context,margin_lateral), FunctionTemplateView.m_p_h_for_w_value(context,margin_top_subtitle), FunctionTemplateView.m_p_w_for_w_value(context,margin_lateral), FunctionTemplateView.m_p_h_for_w_value(context,0f), Gravity.CENTER, "CHECKIN_SELECT_ROOM_HEADER_SUBTITLE_FONT", Gravity.CENTER);
		viewLayout_Content_info.addView(textview_subtitle_select_room);

		return viewLayout_Content_info;
	}


	/**
	 * Builds the collapsible booking details. A header row, a separator line and a details
	 * container are stacked in a column that is returned. Tapping the header hides or shows the
	 * container.
	 */
	public static View getContentSummaryBooking(final Context context, final classform classform_) {
		
		Utils.getNumberId();

		int width_view_background = Utils.getWidthDevice(context);
		
		int height_view_background = FunctionTemplateView.getSizeHeightViewFragmentApp(context);
		
		int height_view_button = FunctionTemplateView.getSizeHeightButtonBottom(context);
		
		
		int size_image_large = (int) (Utils.getWidthDevice(context)*0.1728);
		int size_image_medium = (int) (Utils.getWidthDevice(context)*0.09375);
		int margin_top_header = (int) (Utils.getWidthDevice(context)*0.0625);
		int margin_lateral = (int) (Utils.getWidthDevice(context)*0.05);
		int width_price_content = (int) (Utils.getWidthDevice(context)*0.18);
		int width_price_text = (int) (Utils.getWidthDevice(context)*0.12);
		int margin_price = (int) (Utils.getWidthDevice(context)*0.05);
		int width_zero = (int) (Utils.getWidthDevice(context)*0);

		int width_checkdate_content = (int) (Utils.getWidthDevice(context)/2);
		int height_checkdate_content = (int) (Utils.getWidthDevice(context)*0.203);
		int margin_top_dates = (int) (Utils.getWidthDevice(context)*0.05375);
		
		int height_header_animation_min = (int) (Utils.getWidthDevice(context)*0.15);
		
		int ancho_width = (int) (Utils.getWidthDevice(context)-(margin_lateral*2));

		//RESUMEN DE LA RESERVA
		/* LINEAR INFO P*/
		LinearLayout viewLayout_Content_info = (LinearLayout)Utils_componets_View.getView_Margen(0, context, width_view_background, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);
		viewLayout_Content_info.setGravity(Gravity.CENTER_HORIZONTAL);

		/* LINEAR INFO ENCABEZADO*/
		LinearLayout viewLayout_Content_header_animation = (LinearLayout)Utils_componets_View.getView_Margen(8, context, ancho_width, LayoutParams.WRAP_CONTENT, margin_lateral, 0, margin_lateral, 0);
		viewLayout_Content_header_animation.setMinimumHeight(height_header_animation_min);
		viewLayout_Content_info.addView(viewLayout_Content_header_animation);
		viewLayout_Content_header_animation.setGravity(Gravity.CENTER_VERTICAL);

		//ancho del icono de expandir
		int width_icon_expand = (int) (Utils.getWidthDevice(context)*0.06);

		//titulo de los datos de la reserva
		int width_title_expand = ancho_width-width_icon_expand;
		// The title and icon share ancho_width. On a 1080 px screen that is 972 px, the icon takes
		// 64 (64.8 truncated), and the title gets 908.
		TextView textview_title_expand = (TextView)Utils_componets_View.getView_Key_Margen_Font(2, context, Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_DATA"), width_title_expand, LayoutParams.MATCH_PARENT, null, -1, 0, 0, 0, FunctionTemplateView.m_p_h_for_w_value(context,0f), Gravity.CENTER_VERTICAL|Gravity.LEFT, "CHECKIN_SUMMARY_PRICE_TITLE_FONT", Gravity.CENTER_VERTICAL|Gravity.LEFT);
		viewLayout_Content_header_animation.addView(textview_title_expand);

		//imagen operacion
		CacheImageView imagen_icon = new CacheImageView(context);
		LinearLayout.LayoutParams params_imagen_icon_caja = new LinearLayout.LayoutParams(width_icon_expand, width_icon_expand);
		params_imagen_icon_caja.setMargins(0, 0, 0, 0);
		imagen_icon.setLayoutParams(params_imagen_icon_caja);
		imagen_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		Funciones_Utilidades.Obtener_Image_Template_Plus(context, imagen_icon, 8, "CHECKIN_FORM_SELECT_ICON", Utils.getTamanioImageDownload(1, context), width_icon_expand, width_icon_expand, 0, 0, 1);
		viewLayout_Content_header_animation.addView(imagen_icon);
		
		/* LINEAR INFO P*/
		LinearLayout viewLayout_Content_info_expand = (LinearLayout)Utils_componets_View.getView_Margen(0, context, width_view_background, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);
		
		//linea de separacion
		viewLayout_Content_info.addView(View_Fields_Checkin.getLineSeparationNormal(context, 3, margin_top_dates));
		/*SEPARACION DE INFO Y VENT PLUS (MAS INFORMACION)*/
		viewLayout_Content_info.addView(viewLayout_Content_info_expand);
		//al pulsar el encabezado se muestran u ocultan los datos de la reserva
		viewLayout_Content_header_animation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each tap flips the shared static flag and applies it to this container: height 0
				// hides the details and WRAP_CONTENT shows them. Because the flag starts as
				// WRAP_CONTENT, the first tap collapses the block.
				if(height_expand == 0){
					height_expand = LayoutParams.WRAP_CONTENT;
				}
				else{
					height_expand = 0;
				}
				// The existing params object is changed and set back so the container is laid out
				// again at the new height.
				ViewGroup.LayoutParams layoutparam= viewLayout_Content_info_expand.getLayoutParams();
				layoutparam.height = height_expand;
				viewLayout_Content_info_expand.setLayoutParams(layoutparam);
				
				Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "viewLayout_Content_header_animation onclick", "");
				
			}
		});
		
		//datos de la reserva
		try{
			// All booking rows share one try block. Any exception, e.g. from missing booking or
			// holder data, is logged, and rows added before it stay, so the container may be
			// partial or empty.
			Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "classform_.getClass_bookingData().getExternalId: "+classform_.getClass_bookingData().getExternalId(), "");
			viewLayout_Content_info_expand.addView(View_Checkin_Form.getViewField(context, "BOOKING_NUMBER", classform_.getClass_bookingData().getExternalId()));
			viewLayout_Content_info_expand.addView(View_Checkin_Form.getViewField(context, "CHECK_IN_HOLDER", classform_.getClass_bookingData().getClass_holder().getName()+" "+classform_.getClass_bookingData().getClass_holder().getLastName()));
			
			/* LINEAR CONTENT D*/
			LinearLayout viewLayout_Content_check_date = (LinearLayout)Utils_componets_View.getView_Margen(8, context, width_checkdate_content*2, height_checkdate_content, 0, 0, 0, 0);
			viewLayout_Content_check_date.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
			viewLayout_Content_info_expand.addView(viewLayout_Content_check_date);
			
			viewLayout_Content_check_date.addView(View_Message_Stay_Room.getViewCheckDate(context, width_checkdate_content, height_checkdate_content, Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_CHECKIN_TITLE_TEXT"), UtilsDates.FormatearFechaDayMonthYear(classform_.getClass_checkInData().getCheckIn()), (int) (Utils.getWidthDevice(context)*0.05)));
			viewLayout_Content_check_date.addView(View_Message_Stay_Room.getViewCheckDate(context, width_checkdate_content, height_checkdate_content, Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_CHECKOUT_TITLE_TEXT"), UtilsDates.FormatearFechaDayMonthYear(classform_.getClass_checkInData().getCheckOut()), 0));
			
			// Closes the dates row with a separator, like the rows from getViewField.
			viewLayout_Content_info_expand.addView(View_Message_Stay_Room.getLineSeparation(context, 2, 0));
			
		}catch(Exception e){
			Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "getContentSummaryBooking error: "+e.toString(), "");
		}
		return viewLayout_Content_info;
		
	}
	
	/**
	 * Builds one labelled row with the label from the string key and the value text in a
	 * full-width cell, followed by a separator. The cell width is twice the integer half width, so
	 * on an odd width such as 1081 px it is 1080.
	 */
	public static View getViewField(Context context, String Key_String_Font, String text_info){
		
		int width_checkdate_content = (int) (Utils.getWidthDevice(context)/2);
		int height_checkdate_content = (int) (Utils.getWidthDevice(context)*0.203);
		
		/* LINEAR INFO P*/
		LinearLayout viewLayout_Content_info = (LinearLayout)Utils_componets_View.getView_Margen(0, context, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);
		/* LINEAR CONTENT D*/
		LinearLayout viewLayout_Content_check_date = (LinearLayout)Utils_componets_View.getView_Margen(8, context, width_checkdate_content*2, height_checkdate_content, 0, 0, 0, 0);
		viewLayout_Content_check_date.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		viewLayout_Content_info.addView(viewLayout_Content_check_date);
		
		viewLayout_Content_check_date.addView(View_Message_Stay_Room.getViewCheckDate(context, width_checkdate_content*2, height_checkdate_content, Funciones_Utilidades.Obtener_String_Key(context, Key_String_Font), text_info, (int) (Utils.getWidthDevice(context)*0.05)));
		
		viewLayout_Content_info.addView(View_Message_Stay_Room.getLineSeparation(context, 2, 0));
		
		return viewLayout_Content_info;
		
	}
	

	/**
	 * Builds the total price bar with the label on the left and the amount on the right. Each has
	 * a minimum height of 20% of the width, e.g. 216 px on 1080, inside a background image bar
	 * narrowed by both lateral margins.
	 */
	public static View getPriceField(Context context, classform classform_) {
		
		int margin_lateral = (int) (Utils.getWidthDevice(context)*0.05);
		int min_height_price = (int) (Utils.getWidthDevice(context)*0.20);
		
		int width_view_content = Utils.getWidthDevice(context)-(margin_lateral*2);
		
		LinearLayout viewLayout_Content_price = (LinearLayout)Utils_componets_View.getView_Key_MargenFull(8, context, width_view_content, LayoutParams.WRAP_CONTENT, "CHECKIN_SUMMARY_PRICE_BACKGROUND_IMAGE", 24, 0, margin_lateral, 0, margin_lateral, Gravity.CENTER_VERTICAL);
		viewLayout_Content_price.setMinimumHeight(min_height_price);
		
		//COSTO DEL PEDIDO
		TextView textview_text = (TextView)Utils_componets_View.getView_Key_Margen_Font(2, context, Funciones_Utilidades.Obtener_String_Key(context, "TOTAL_PRICE"), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, FunctionTemplateView.m_p_h_for_w_value(context,0f), Gravity.CENTER_VERTICAL|Gravity.LEFT, "CHECKIN_SUMMARY_PRICE_TITLE_FONT", Gravity.CENTER_VERTICAL|Gravity.LEFT);
		textview_text.setMinimumHeight(min_height_price);
		LinearLayout.LayoutParams layoutParams_text = (LinearLayout.LayoutParams) textview_text.getLayoutParams();
		layoutParams_text.setMargins(margin_lateral, 0, margin_lateral, 0);
		textview_text.setLayoutParams(layoutParams_text);
		viewLayout_Content_price.addView(textview_text);
		
		//informacion de pago y costo
		String text_price = String.format("%.2f", classform_.getClass_bookingData().getPrice())+classform_.getClass_bookingData().getClass_currency().getSymbol();
	    // The price has two decimals in the default locale, with the currency symbol appended and
	    // no space. For example, 125.5 with "€" gives "125.50€", or "125,50€" where the locale
	    // uses a decimal comma. MATCH_PARENT lets this text take the rest of the row, aligned
	    // right.
	    TextView textview_price = (TextView)Utils_componets_View.getView_Key_Margen_Font(2, context, text_price, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, FunctionTemplateView.m_p_h_for_w_value(context,0f), Gravity.CENTER_VERTICAL|Gravity.RIGHT, "CHECKIN_SUMMARY_PRICE_TEXT_FONT", Gravity.CENTER_VERTICAL|Gravity.RIGHT);
		textview_price.setMinimumHeight(min_height_price);
		LinearLayout.LayoutParams layoutParams_price = (LinearLayout.LayoutParams) textview_price.getLayoutParams();
		layoutParams_price.setMargins(margin_lateral, 0, margin_lateral, 0);
		textview_price.setLayoutParams(layoutParams_price);
		viewLayout_Content_price.addView(textview_price);
		
		return viewLayout_Content_price;
	}

	/**
	 * Builds the room data block: a heading, then for each booked room the text "1 " plus its
	 * description, the lodging type when Utils.checkStr accepts it, a row of guest icons for that
	 * room's pax total, and a separator. The block has a 5%-of-width margin on every side.
	 */
	public static View getDatosRoom(Context context, classform classform_) {
		int margin_lateral = (int) (Utils.getWidthDevice(context)*0.05);
		
		int width = Utils.getWidthDevice(context) - (margin_lateral*2);
		
		//DATOS DEL LA HABITACION
		/* LINEAR CONTENT IMAGEN HEADER*/
		LinearLayout viewLayout_Content_info = (LinearLayout)Utils_componets_View.getView_Margen(0, context, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, margin_lateral, margin_lateral, margin_lateral, margin_lateral);
		
		TextView textview_title_room = (TextView)Utils_componets_View.getView_Key_Margen_Font(2, context, Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN_SUMMARY_ROOM_DATA"), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, FunctionTemplateView.m_p_h_for_w_value(context,margin_lateral/2), Gravity.CENTER, "CHECKIN_SUMMARY_HEADER_SUBTITLE_FONT", Gravity.CENTER);
		LinearLayout.LayoutParams layoutParams_s = (LinearLayout.LayoutParams) textview_title_room.getLayoutParams();
		layoutParams_s.setMargins(0, 0, 0, 0);
		textview_title_room.setLayoutParams(layoutParams_s);
		viewLayout_Content_info.addView(textview_title_room);
		
		//agregar tipo de habitacion debajo del nombre
		for(int j = 0; j < classform_.getClass_bookingData().getArray_Class_BookingData_Room().size(); j ++){
			TextView textview_type_room = (TextView)Utils_componets_View.getView_Key_Margen_Font(2, context, "1 "+((Class_BookingData_Room) classform_.getClass_bookingData().getArray_Class_BookingData_Room().get(j)).getDescription(), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, FunctionTemplateView.m_p_h_for_w_value(context,0f), Gravity.CENTER, "CHECKIN_SUMMARY_ROOM_NAME_FONT", Gravity.CENTER);
			viewLayout_Content_info.addView(textview_type_room);
			
			// The lodging type comes from the check-in data rather than the room, so the same text
			// repeats under every room.
			if(Utils.checkStr(classform_.getClass_checkInData().getLodgingType())){
				TextView textview_alojamiento_room = (TextView)Utils_componets_View.getView_Key_Margen_Font(2, context, classform_.getClass_checkInData().getLodgingType(), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, FunctionTemplateView.m_p_h_for_w_value(context,0f), Gravity.CENTER, "CHECKIN_SUMMARY_ROOM_NAME_FONT", Gravity.CENTER);
				viewLayout_Content_info.addView(textview_alojamiento_room);
			}
			
			// getPaxTotal reduces the room's pax data to one count, which sets how many icons are
			// drawn.
			viewLayout_Content_info.addView(View_Checkin_Form.getContentIcon(context, Function_Checkin.getPaxTotal(((Class_BookingData_Room) classform_.getClass_bookingData().getArray_Class_BookingData_Room().get(j)).getClass_pax())));
			
			// Each separator is 2 px tall and as wide as the screen less both margins, with a top
			// margin of 5% of the width.
			LinearLayout view_line_separation = (LinearLayout)Utils_componets_View.getView_Key_MargenFull(14, context, width, 2, "ACTIVITY_LIST_DETAIL_LINE_SEPARATION_TILMODE_IMAGE", 29, 0, (int) (Utils.getWidthDevice(context)*0.05), 0, 0, Gravity.CENTER);
			viewLayout_Content_info.addView(view_line_separation);
		}
		
		return viewLayout_Content_info;
	}

	/**
	 * Draws one person icon per guest, in rows of at most 11. Icons are squares 6% of the width
	 * across with a 2% gap on the right, and each row sits 3% of the width below the previous one.
	 */
	public static View getContentIcon(Context context, int pax) {
		
		int width_height_icon = (int) (Utils.getWidthDevice(context)*0.06);
		int width_margin_icon = (int) (Utils.getWidthDevice(context)*0.02);
		int height_margin_top = (int) (Utils.getWidthDevice(context)*0.03);
		
		/* LINEAR CONTENT IMAGEN HEADER*/
		LinearLayout viewLayout_Content_total = (LinearLayout)Utils_componets_View.getView_Margen(0, context, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);
		
		int max_image_line = 11;
		// The row count is pax divided by 11, plus one row for any remainder. For example, pax 25
		// gives 2 full rows and a remainder of 3, so 3 rows. A pax of 0 or below gives no rows and
		// an empty container.
		int value = pax/max_image_line;
		int value_p = pax%max_image_line;
		Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "getContentIcon value: "+value, "");
		Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "getContentIcon value_p: "+value_p, "");
		if(value_p>0){
			value = value + 1;
		}
		//una linea de iconos por cada grupo de hasta 11 pax
		for(int i = 0; i < value; i ++){
			LinearLayout viewLayout_Content_info = (LinearLayout)Utils_componets_View.getView_Margen(8, context, LayoutParams.MATCH_PARENT,  LayoutParams.WRAP_CONTENT, 0, height_margin_top, 0, 0);
			viewLayout_Content_total.addView(viewLayout_Content_info);
			
			int h = max_image_line;
			// Only the last row takes the remainder count, so in the example the rows hold 11, 11
			// and 3 icons.
			if(i == value-1){
				h = value_p;
			}
			
			for(int c = 0; c < h; c ++){
				try{
					CacheImageView imagen_icon = new CacheImageView(context);
					LinearLayout.LayoutParams params_imagen_icon_caja = new LinearLayout.LayoutParams(width_height_icon, width_height_icon);
					params_imagen_icon_caja.setMargins(0, 0, width_margin_icon, 0);
					imagen_icon.setLayoutParams(params_imagen_icon_caja);
					imagen_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
					Funciones_Utilidades.Obtener_Image_Template_Plus(context, imagen_icon, 8, "CHECKIN_SUMMARY_ROOM_PAX_ICON", Utils.getTamanioImageDownload(1, context), width_height_icon, width_height_icon, 0, 0, 1);
					viewLayout_Content_info.addView(imagen_icon);
				}catch(Exception e){
					// If building an icon throws, the rest of that row is skipped, but the
					// following rows are still built.
					break;
				}
			}
		}
		
		// Returns the column of icon rows.
		return viewLayout_Content_total;
	}

}
