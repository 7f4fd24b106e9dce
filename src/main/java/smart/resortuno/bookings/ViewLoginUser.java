/*
 * Builds the embedded guest-login form in code. The form is a vertical column with an optional
 * title and subtitle, floating-label text fields, check-in and check-out date pickers, a terms row
 * and an enter button, all sized as fractions of the device width and height. The login type from
 * MenuManager.establishment decides which labels, fields and pickers are built, and the enter
 * button's click handler repeats the same test to choose its validation path. At click time the
 * views are found again through the ids held in Class_Login_Booking, so those ids must match the
 * ones set here. Static fields share the measured content height with a global-layout listener
 * that stretches a spacer to push the button down the screen.
 */
package smart.resortuno.bookings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Funciones_PMS;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.login.UtilsViewsLogin;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.stay_free.Config_Static_COLOR;
import smart.resortuno.stay_free.Config_Static_FONTS;
import smart.resortuno.stay_free.Funciones_Login_Stay;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

/**
 * Static helpers only; every builder takes the Context it inflates into, and several cast it to
 * Activity, so callers must pass an Activity.
 */
public class ViewLoginUser {
	/**
	 * Height of view_id_total_content as measured by the latest layout pass; it is reset to 0 each
	 * time getViewLoginComponent runs.
	 */
	static int value_inicial = 0;
	/**
	 * Spare vertical space, equal to 90% of the device height minus value_inicial; when positive,
	 * the layout listener adds it to the spacer's height.
	 */
	static int alto_content = 0;
	/**
	 * View whose height is measured; it is static so the anonymous listener can read it, and each
	 * new call to getViewLoginComponent replaces it.
	 */
	static LinearLayout view_id_total_content;

	
	/**
	 * Wraps Layout_Fondo in a wrapper of the same size that centres it, and returns the wrapper,
	 * not Layout_Fondo. Layout_Fondo is changed in place (size, top-centre gravity, vertical
	 * orientation, background) and becomes the wrapper's only child, so it must not already have a
	 * parent: Android's addView throws in that case.
	 */
	public static View Cargar_Template_Register_Login(final Context context, LinearLayout Layout_Fondo, int width, int height) {
		// Creamos un layout principal que ocupa toda la pantalla
		// dentro ponemos el fragmento, el cual es opaco
		final LinearLayout Layout_fondo_alert = new LinearLayout(context);
		Layout_fondo_alert.setGravity(Gravity.CENTER);
		LayoutParams lp_Layout_fondo_alert  = new LinearLayout.LayoutParams(width, height);
		Layout_fondo_alert.setLayoutParams(lp_Layout_fondo_alert);
		// An empty click listener makes the wrapper clickable, so taps on the surrounding area are
		// consumed here instead of reaching views underneath.
		Layout_fondo_alert.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// No hacemos nada, proteccion de click
			}
		});

		// Aplicamos a nuestro fragmento los atributos propios
		LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(width,height);
		Layout_Fondo.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// Same empty listener on the inner panel, so taps on its blank areas also stop at the
		// panel.
		Layout_Fondo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// No hacemos nada, proteccion de click
			}
		});

		// Background comes from the static colour configuration, not from a template key like the
		// rest of the form.
		Layout_Fondo.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);

		// retornamos el fragmento
		Layout_fondo_alert.addView(Layout_Fondo);
		return Layout_fondo_alert;
	}
	
	
	/**
	 * Returns the login column, whose id is id_basic_info; the enter button gets
	 * id_text_action_button. id_total_content chooses the view measured for the bottom spacer. If
	 * it equals id_basic_info, the new column itself is measured. Otherwise the view is looked up
	 * in the Activity, so it must already be in its layout when this runs.
	 */
	public static View getViewLoginComponent(final Context context, final Class_Login_Booking class_Login_Booking, int id_text_action_button, int id_basic_info, int id_total_content){
		int ancho = Utils.getHeightDevice(context);
		int ancho_content_fragment = Utils.getWidthDevice(context);

		// inicializamos variables
		value_inicial = 0;
		alto_content = 0;

		int alto_cero = Utils.getHeightDevice(context) * 0;
		// Text edit reserva
		final int text_name_reserva_edittext_ancho = (int)(Utils.getWidthDevice(context) *0.9);
		final int text_name_reserva_edittext_alto = (int)(Utils.getHeightDevice(context) *0.08);
		final int ancho_090 = (int)(Utils.getWidthDevice(context) *0.9);
		final int alto_008 = (int) (Utils.getHeightDevice(context) *0.08);
		final int selector_alto = (int) (Utils.getHeightDevice(context) *0.172);
		final int margen_Center = (int) (Utils.getWidthDevice(context) *0.04);
		// componente margen horizontal
		final int selector_ancho = (int)(((Utils.getWidthDevice(context) *0.9) - margen_Center*2)/2);

		final int alto_004 = (int) (Utils.getHeightDevice(context) *0.04);
		final int ancho_035 = (int)(Utils.getWidthDevice(context) *0.35);
		final int alto_012 = (int)(Utils.getHeightDevice(context) *0.12);
		final int alto_010 = (int)(Utils.getHeightDevice(context) *0.10);
		final int ancho_090_extra = (int)(Utils.getWidthDevice(context) *0.9);
		
		// Texto texto_welcome_name
		final int text_welcome_name_hotel_ancho = (int)(Utils.getWidthDevice(context) *0.9);

		// alturas componentes
		LinearLayout viewLayoutContentScroll = (LinearLayout) Utils_componets_View.getView(0,context,ancho_content_fragment,LayoutParams.WRAP_CONTENT);
		// The id lets callers, and the id_total_content comparison below, find this column.
		viewLayoutContentScroll.setId(id_basic_info);

		// informacion de background
		Funciones_Utilidades.Obtener_Image_Template(context,viewLayoutContentScroll,2,"BOOKING_DETAILV2_BACKGROUND_STATUS_IMAGE",Utils.getTamanioImageDownload(1,context),ancho_content_fragment,ancho_content_fragment,0,0);

		// string titulo
		if(Utils.checkStr(class_Login_Booking.getTitulo())){
			TextView view_text_titulo = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,context,class_Login_Booking.getTitulo(),text_welcome_name_hotel_ancho,LayoutParams.WRAP_CONTENT,null, LayoutParams.MATCH_PARENT,0,5,0,0,Gravity.CENTER,"WELCOME_TEXT_ESTABLISHMENT_NAME_LOGIN_FONT",Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL);
			viewLayoutContentScroll.addView(view_text_titulo);		
		}
		if(Utils.checkStr(class_Login_Booking.getSubtitulo())){
			TextView view_text_subtitulo = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,context,class_Login_Booking.getSubtitulo(),text_welcome_name_hotel_ancho,LayoutParams.WRAP_CONTENT,null, LayoutParams.MATCH_PARENT,0,5,0,5,Gravity.CENTER,"WELCOME_TEXT_LOGIN_FONT",Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL);
			viewLayoutContentScroll.addView(view_text_subtitulo);
		}


			/*	===============================================================================================================
			 *
			 * 									iniciamos variables
			 *
			 *  ===============================================================================================================
			 */
		String text_name = "";
		String text_room_value = "";
		// The login type read here sets the field labels; the click handler reads it again, so
		// both stay in step while the establishment is unchanged.
		int type_authentication_actual_int = MenuManager.establishment.getlogin_type();
		String text_name_value = "";
		String text_room = "";
		String text_autologin_pass = "";
		String text_autologin_pass_value = "";

		// Labels per type: type 1 (only when Funciones_aux.obtener_posicionShared is true), 7 and
		// 8 label the first field with the name key and the second with the room number key. Type
		// 3 labels its single field with the room number key. Every other type labels the first
		// field room number and the second password. Type 8 also gets a label for a third,
		// password field.
		try {
			if(type_authentication_actual_int == 1 && Funciones_aux.obtener_posicionShared(context)){
				text_room = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"LOGIN_ROOM_NUMBER");
				text_name = Funciones_Utilidades.Obtener_String_Key( MenuManager.getMe(),"MAIN_NAME_AS_PROVIDED");
				text_name_value = MenuManager.user_info.getname();
			}
			else if(type_authentication_actual_int == 3){
				text_name = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"LOGIN_ROOM_NUMBER");
				text_room = "";
			}
			else if(type_authentication_actual_int == 7){
				text_room = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"LOGIN_ROOM_NUMBER");
				text_name = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"MAIN_NAME_AS_PROVIDED");
				text_name_value = MenuManager.user_info.getname();
			}
			else if(type_authentication_actual_int == 8){
				text_room = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"LOGIN_ROOM_NUMBER");
				text_name = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"MAIN_NAME_AS_PROVIDED");
				text_autologin_pass = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"LOGIN_PASSWORD");
				text_name_value = MenuManager.user_info.getname();
			}
			else{
				text_name = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"LOGIN_ROOM_NUMBER");
				text_room = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"LOGIN_PASSWORD");
			}
		}catch (Exception e){
			text_name = "";
			text_room = "";
		}


			/*	===============================================================================================================
			 *
			 * 									creamos componentes edit
			 *
			 *  ===============================================================================================================
			 */

		viewLayoutContentScroll.addView(getEditComponent(context,class_Login_Booking.getId_component_edit_text_name(),text_name,text_name_reserva_edittext_ancho,text_name_reserva_edittext_alto,text_name_value,"EMBEDDED_LOGIN_TEXTFIELD_FONT",false,false));

		// Only type 3 omits the second field, so the room field's id is absent from the layout for
		// that type.
		if(type_authentication_actual_int != 3 ) {
			boolean secret = false;
			// Every type whose second label is the password key masks the second field.
			if(!((type_authentication_actual_int == 1 && Funciones_aux.obtener_posicionShared(context)) || type_authentication_actual_int == 7 || type_authentication_actual_int == 8)) {
				secret = true;
			}
			// margensuperior true gives this second field a small top margin, which separates it
			// from the first.
			viewLayoutContentScroll.addView(getEditComponent(context, class_Login_Booking.getId_component_edit_text_room(), text_room, text_name_reserva_edittext_ancho, text_name_reserva_edittext_alto, text_room_value, "EMBEDDED_LOGIN_TEXTFIELD_FONT", true, secret));
		}



			/*	===============================================================================================================
			 *
			 * 									Calendarios
			 *
			 *  ===============================================================================================================
			 */


		// margenes del picker view
		final int margen_top = (int) (Utils.getHeightDevice(context) *0.03);
		// proteccion de altura
		int alto_selector_margen =  selector_alto + margen_top;
		// componentes del content
		LinearLayout view_content_selectores = (LinearLayout) Utils_componets_View.getView(8,context,text_name_reserva_edittext_ancho,LayoutParams.WRAP_CONTENT);

		// Centres every child horizontally, including the 90%-wide fields and the picker row.
		viewLayoutContentScroll.setGravity(Gravity.CENTER_HORIZONTAL);
		viewLayoutContentScroll.addView(view_content_selectores);

		// The same three-type condition appears again in the click handler. For these types,
		// check-in is preset with the string from UtilsDates.getStrDateActualFormatStandar, so
		// only check-out has to be picked before the date check passes.
		if((type_authentication_actual_int == 1 && Funciones_aux.obtener_posicionShared(context)) || type_authentication_actual_int == 7 || type_authentication_actual_int == 8) {
			// checkin y checkoout
			class_Login_Booking.setCheckinautologin(UtilsDates.getStrDateActualFormatStandar());
			// getViewDate delegates to getContentCheckInOut, so a single call adds both the
			// check-in and the check-out picker buttons.
			view_content_selectores.addView(getViewDate(context, selector_ancho, selector_alto, margen_Center, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CHECK_IN"), margen_top, class_Login_Booking));
		}
		else if(type_authentication_actual_int == 3) {
			// Type 3 gets the same pickers without a preset check-in, so the user must pick both
			// dates.
			view_content_selectores.addView(getViewDate(context, selector_ancho, selector_alto, margen_Center, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CHECK_IN"), margen_top, class_Login_Booking));
		}


		// Only type 8 gets the explanatory text and a third, masked field; the click handler reads
		// that field as autologinpass and requires it to be non-empty.
		if(type_authentication_actual_int == 8) {
			String texto_pass_description = Funciones_Utilidades.Obtener_String_Key(context,"PLEASE_INSERT_PASSWORD_PROVIDED_HOTEL");
			TextView view_text_pass_description = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,context,texto_pass_description,text_welcome_name_hotel_ancho,LayoutParams.WRAP_CONTENT,null, LayoutParams.MATCH_PARENT,0,6,0,4,Gravity.CENTER,"WELCOME_TEXT_LOGIN_FONT",Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL);
			viewLayoutContentScroll.addView(view_text_pass_description);
			viewLayoutContentScroll.addView(getEditComponent(context,class_Login_Booking.getId_component_edit_text_pass_autologin(),text_autologin_pass,text_name_reserva_edittext_ancho,text_name_reserva_edittext_alto,text_autologin_pass_value,"EMBEDDED_LOGIN_TEXTFIELD_FONT",true,true));
		}


			/*	===============================================================================================================
			 *
			 * 									Espacios verticales
			 *
			 *  ===============================================================================================================
			 */

		// relative para alinear al buttom
		RelativeLayout view_resto_content = (RelativeLayout) Utils_componets_View.getView_Margen(1,context,ancho_content_fragment, (int) (Utils.getHeightDevice(context)*0.15),0,0,0,0);
		viewLayoutContentScroll.addView(view_resto_content);
		
		
		// ALIGN_PARENT_BOTTOM keeps the terms row at the bottom of the spacer as the spacer grows,
		// so it stays just above the enter button.
		LinearLayout view_resto_content_l =  (LinearLayout) Utils_componets_View.getView_MargenAlign(11,context,ancho_content_fragment, LayoutParams.WRAP_CONTENT,0,0,0,0,RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		view_resto_content.addView(view_resto_content_l);

		final int m_w = (int) (Utils.getWidthDevice(context) * 0.05);
		final int alto_006 = (int) (Utils.getHeightDevice(context) * 0.06);
		final int m_h = (int) (Utils.getHeightDevice(context) * 0.02);
		final int altura_boton = (int) (Utils.getHeightDevice(context) * 0.10);



			/*	===============================================================================================================
			 *
			 * 									Términos y condiciones
			 *
			 *  ===============================================================================================================
			 */

		LinearLayout Relative_Terms = new LinearLayout(context);
		Relative_Terms.setOrientation(LinearLayout.HORIZONTAL);
		// Zero height at first; the row is handed to UtilsViewsLogin.terminosYCondiciones only
		// when terms apply, and otherwise nothing here resizes it.
		LayoutParams lp_Relative_Terms  = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,0);
		lp_Relative_Terms.setMargins(m_w, m_h, m_w, m_h);
		Relative_Terms.setLayoutParams(lp_Relative_Terms);
		Relative_Terms.setGravity(Gravity.CENTER_VERTICAL);


		
		view_resto_content_l.addView(Relative_Terms);

		boolean initerminos = false;
		// The terms flag lives in UtilsViewsLogin, not in this class, and the click handler reads
		// it back through getTerminosBoolean; it starts false for each build.
		UtilsViewsLogin.setTerminosBoolean(initerminos);

		// The terms block is shown when Utils.isClubMed is true or the establishment requires
		// terms.
		if(Utils.isClubMed(context) || MenuManager.establishment.getTermsAndConditionsRequired()){
            UtilsViewsLogin.terminosYCondiciones(context, Relative_Terms, m_w, m_h, altura_boton, null, initerminos);
        }
		else{
		    // With no terms to accept, the flag is set true up front so the click handler's terms
		    // check always passes.
		    UtilsViewsLogin.setTerminosBoolean(true);
        }

		// Text button action
		TextView TextView_Button_Action=(TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,context,Funciones_Utilidades.Obtener_String_Key(context, "ENTER_LOGIN"), Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context) *0.10),"BACKGROUND_ENTER_BUTTON_LOGIN_IMAGE",6,0,0,0,0,Gravity.CENTER_VERTICAL|  Gravity.CENTER_HORIZONTAL,"TEXT_ENTER_BUTTON_LOGIN_FONT",Gravity.CENTER_VERTICAL|  Gravity.CENTER_HORIZONTAL,1,true);

		// The caller's id lets outside code find the enter button.
		TextView_Button_Action.setId(id_text_action_button);
		viewLayoutContentScroll.addView(TextView_Button_Action);

		// Chooses the view to measure; the findViewById branch needs the target to be a
		// LinearLayout, because of the cast.
		if (id_total_content == id_basic_info) {
			view_id_total_content = viewLayoutContentScroll;
		} else {
			view_id_total_content = (LinearLayout) ((Activity) context).findViewById(id_total_content);
		}
		ViewTreeObserver vto = view_id_total_content.getViewTreeObserver();
		// The listener stays registered, so it runs on every global layout. Example: device height
		// 2000 gives 1800. A measured height of 1200 gives alto_content 600, and the spacer grows
		// from 300 to 900. On the next pass the measured height is 1800, alto_content is 0, and
		// the spacer is left alone.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@SuppressLint("NewApi")
			@Override
			public void onGlobalLayout() {
				value_inicial = view_id_total_content.getHeight();
				alto_content = (int) (Utils.getHeightDevice(context) * 0.9) - value_inicial;

				((Activity) context).runOnUiThread(new Runnable() {
					// Este metodo se ejecuta en un hilo de UI, donde se llama lo que se necesite para mostrar información del hilo de UI
					@Override
					public void run() {
						// Only positive space is added, so the spacer never shrinks below its
						// current height when the content is taller than 90% of the screen.
						if (alto_content > 0) {
							// altura de complemento
							int alto = view_resto_content.getLayoutParams().height;
							// New LinearLayout params replace the spacer's params, keeping the
							// fragment width and adding the spare space to its current height.
							LayoutParams lp_LinearLayout = new LinearLayout.LayoutParams(ancho_content_fragment, (alto_content + alto));
							view_resto_content.setLayoutParams(lp_LinearLayout);
						}
					}
				});

			}


		});
		
		
	    // Acción de botón
		TextView_Button_Action.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click handler reads the views again through the ids stored in
				// class_Login_Booking, validates them, and starts exactly one login request, or
				// none if a check fails.
				Logger.debugSR1_Full("PICKER_NATIVOS", "TextView_Button_Action LOADING...", "");
				// conseguimos componentes
				EditText TextView_Name = (EditText)   ((Activity) context).findViewById(class_Login_Booking.getId_component_edit_text_name());
				// For type 3 no room field was built, so this lookup returns null; only the
				// non-type-3 branch below dereferences it, and that branch checks for null first.
				EditText TextView_Room = (EditText)  ((Activity) context).findViewById(class_Login_Booking.getId_component_edit_text_room());
				String autologinpass = "";
				// The password field exists only for type 8. Elsewhere the lookup returns null,
				// the getText call throws, the exception is caught, and autologinpass stays empty.
				try {
					EditText TextView_autologinpass = (EditText) ((Activity) context).findViewById(class_Login_Booking.getId_component_edit_text_pass_autologin());
					autologinpass  = TextView_autologinpass.getText().toString();
				}catch (Exception e){
					e.printStackTrace();
				}
				try {
					// The first field's text is stored as the room number on every click, before
					// any validation, whichever label the field carries.
					class_Login_Booking.setRoomNumber(TextView_Name.getText().toString());
				}catch (Exception e){}
				
				// Compruebo si está aceptado el checkbox de términos y condiciones
				if(!UtilsViewsLogin.getTerminosBoolean()){
					FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_ACCEPT_TERMS"));
				}
				else{
					// The type is re-read here rather than captured at build time, so the branch
					// follows the establishment's current value.
					int type_authentication_actual_int = MenuManager.establishment.getlogin_type();
					// Type 3 needs the single field and both dates to be non-empty. Equal dates,
					// or a true result from UtilsDates.getShortDateResortCredit, give the
					// check-out-after-check-in message. Otherwise the values are sent through
					// Funciones_PMS.LlamadaPedirAuthenticator instead of the normal login.
					if(type_authentication_actual_int == 3){
						String s1 = TextView_Name.getText().toString();
						try {
							if (!Utils.checkStr(s1) || !Utils.checkStr(class_Login_Booking.getCheckinautologin())|| !Utils.checkStr(class_Login_Booking.getCheckoutautologin())) {
								FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
							} else if(class_Login_Booking.getCheckinautologin().equals(class_Login_Booking.getCheckoutautologin())
							|| 	UtilsDates.getShortDateResortCredit(class_Login_Booking.getCheckinautologin(),class_Login_Booking.getCheckoutautologin())){
								FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CHECKOUT_AFTER_CHECKIN"));
							}
							else {
								Funciones_PMS.LlamadaPedirAuthenticator(
										context, MenuManager.getMeFragmentManager(),
										class_Login_Booking.getRoomNumber(), TextView_Name,
										class_Login_Booking.getCheckinautologin(),
										class_Login_Booking.getCheckoutautologin(),
										class_Login_Booking.getNet(),
										MenuManager.user_info.getdeviceKey(),
										MenuManager.id_complex_actual,
										Funciones_Utilidades.node
								);
							}
						}catch (Exception e){}
					}
					else {
						// Same three-type condition as at build time. These types need both dates,
						// type 8 also needs the password, and dates that are equal or rejected by
						// getShortDateResortCredit stop with a message; each failure returns at
						// once.
						if ((type_authentication_actual_int == 1 && Funciones_aux.obtener_posicionShared(context)) || type_authentication_actual_int == 7 || type_authentication_actual_int == 8) {
							// checkin y checkoout
							if (!Utils.checkStr(class_Login_Booking.getCheckinautologin()) || !Utils.checkStr(class_Login_Booking.getCheckoutautologin())) {
								FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
								return;
							} else if(type_authentication_actual_int == 8 && !Utils.checkStr(autologinpass)){
								FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
								return;
							} else if(class_Login_Booking.getCheckinautologin().equals(class_Login_Booking.getCheckoutautologin())
							|| UtilsDates.getShortDateResortCredit(class_Login_Booking.getCheckinautologin(),class_Login_Booking.getCheckoutautologin())){
								FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CHECKOUT_AFTER_CHECKIN"));
								return;
							}
						} else {
							// Types without pickers send empty dates, so any dates kept on
							// class_Login_Booking from an earlier screen are not sent.
							class_Login_Booking.setCheckinautologin("");
							class_Login_Booking.setCheckoutautologin("");
						}

						// Compruebo si no hay conexión
						if (Funciones_aux.NoHayConexion(MenuManager.getMe())) {
							FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
						}
						// Campos habilitados y sin rellenar
						else if (TextView_Name == null || TextView_Name.getText().length() <= 0 || TextView_Room == null || TextView_Room.getText().length() <= 0) {
							// Reached when either field is missing or empty; both the name and the
							// room field must hold at least one character.
							FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
							Logger.debugSR1_Basic("login","must fill 2");
						} else {
							boolean flag_cifras_error = false;
							if(flag_cifras_error){
								FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_WRONG"));
							}
							else {
								boolean baja_complex = false;
								// The back action chooses the two routing numbers passed to
								// loginUpdateFunction. Login-booking-OK passes 61, with 78 only
								// when the back redirection is also OK. The login-NORMAN value
								// passes 61 with 207 when module 63 is active. Booking detail
								// passes 69 twice, with the complex flag false. Any other value
								// passes 61 with 96 when module 53 is active. Otherwise the
								// redirection stays 0.
								if (class_Login_Booking.getBack_action() == Integer.valueOf(ManagerInterno.PARAMETER_VALUE_NAV_LOGIN_BOOKING_OK)) {

									int redireccion = 0;
									if (class_Login_Booking.getBack_Redirection() == Integer.valueOf(ManagerInterno.PARAMETER_VALUE_NAV_LOGIN_BOOKING_OK)) {
										redireccion = 78;
									}
									UtilsLoginAndUpdate.loginUpdateFunction(class_Login_Booking.getNet(), context, TextView_Name.getText().toString(), TextView_Room.getText().toString(), class_Login_Booking.getCheckinautologin(), class_Login_Booking.getCheckoutautologin(), 61, redireccion, MenuManager.establishment, baja_complex, Utils.getNameComplex(),null,null,true,autologinpass);
								} else if (class_Login_Booking.getBack_action() == Integer.valueOf(ManagerInterno.PARAMETER_VALUE_NAV_LOGIN_NORMAN)) {

									int redireccion = 0;
									if (Funciones_Utilidades.GetActiveModule(63, MenuManager.getMe())) {
										redireccion = 207;
									}
									UtilsLoginAndUpdate.loginUpdateFunction(class_Login_Booking.getNet(), context, TextView_Name.getText().toString(), TextView_Room.getText().toString(), class_Login_Booking.getCheckinautologin(), class_Login_Booking.getCheckoutautologin(), 61, redireccion, MenuManager.establishment, baja_complex, Utils.getNameComplex(),null,null,true,autologinpass);
								} else if (class_Login_Booking.getBack_action() == Integer.valueOf(ManagerInterno.PARAMETER_VALUE_NAV_BOOKING_DETAIL)) {
									int redireccion = 69;
									UtilsLoginAndUpdate.loginUpdateFunction(class_Login_Booking.getNet(), context, TextView_Name.getText().toString(), TextView_Room.getText().toString(), class_Login_Booking.getCheckinautologin(), class_Login_Booking.getCheckoutautologin(), redireccion, redireccion, MenuManager.establishment, false, Utils.getNameComplex(),null,null,true,autologinpass);
								} else {
									int redireccion = 0;
									if (Funciones_Utilidades.GetActiveModule(53, MenuManager.getMe())) {
										redireccion = 96;
									}
									UtilsLoginAndUpdate.loginUpdateFunction(class_Login_Booking.getNet(), context, TextView_Name.getText().toString(), TextView_Room.getText().toString(), class_Login_Booking.getCheckinautologin(), class_Login_Booking.getCheckoutautologin(), 61, redireccion, MenuManager.establishment, baja_complex, Utils.getNameComplex(),null,null,true,autologinpass);
								}
							}
						}
					}
				}
				
				return;
			}
		});
		// The touch listener returns false for every action, so it never consumes the event and
		// the click listener above still fires.
		TextView_Button_Action.setOnTouchListener(new View.OnTouchListener() {
		    @SuppressLint("ClickableViewAccessibility")
			@Override
		    public boolean onTouch(View v, MotionEvent event) {
		        switch (event.getAction()) {
		            case MotionEvent.ACTION_DOWN:
		            {
		                break;
		            }
		            case MotionEvent.ACTION_UP:
		            case MotionEvent.ACTION_CANCEL:
		            {
		                break;
		            }
		        }
		        return false;
		    }
		});
		
		 return viewLayoutContentScroll;
	}
	
	/**
	 * Builds a floating-label field: a label TextView, an EditText whose hint is name_field and
	 * whose id is identificador_edit, and a 2-pixel underline as wide as ancho. margensuperior
	 * adds a top margin of 1% of the device height, e.g. 20 px on a 2000 px screen. The caller
	 * finds the EditText later by identificador_edit, so that id must be unique in the Activity.
	 */
	public static View getEditComponent(final Context context, int identificador_edit,String name_field,int ancho,int alto, String text_value, String key, boolean margensuperior, boolean secret){
		// constructor
		int text_name_margen_top = 0;
		if(margensuperior) {
			text_name_margen_top = (int) (Utils.getHeightDevice(context) * 0.01);
		}
		LinearLayout view_component_edit_general = (LinearLayout) Utils_componets_View.getView_MargenAlign(0,context,ancho,LayoutParams.WRAP_CONTENT,0,text_name_margen_top,0,0,Gravity.BOTTOM|  Gravity.LEFT);

		// TextView name
		final int id_TextView_Field = Utils.getNumberId();
		final TextView TextView_Field=new TextView(context);
		LayoutParams lp_TextView_Field  = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp_TextView_Field.setMargins(0, 0, 0, 0);
		TextView_Field.setGravity(Gravity.CENTER_VERTICAL| Gravity.LEFT);
		TextView_Field.setLayoutParams(lp_TextView_Field);
		// informacion Nombre
		TextView_Field.setText(name_field);
		TextView_Field.setId(id_TextView_Field);
		TextView_Field.setSingleLine();
		TextView_Field.setVisibility(View.VISIBLE);
		// The label ends up hidden; the hint shows the same text inside the empty field until the
		// user types.
		TextView_Field.setVisibility(View.INVISIBLE);
		TextView_Field.setEllipsize(TextUtils.TruncateAt.END);
		// Label style comes from a template font key, with a fixed mode argument of 4.
		Funciones_Utilidades.Pon_Atributos_texto(context,"FLOATING_LABEL_FIELD_LOGIN_FONT", TextView_Field, 4);

		view_component_edit_general.addView(TextView_Field);

		// editedit
		final EditText EditText_Field = new EditText(context);
		LayoutParams lp_TextView_ValueField  = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp_TextView_ValueField.setMargins(0, 0, 0, 0);
		EditText_Field.setGravity(Gravity.CENTER_VERTICAL| Gravity.LEFT);
		EditText_Field.setLayoutParams(lp_TextView_ValueField);

		// placeholder
		EditText_Field.setHintTextColor(Funciones_Utilidades.ObtenerColorFontKey(context,"LOGIN_PLACEHOLDER_FIELD_LOGIN_FONT"));


		// informacion Nombre
		EditText_Field.setHint(name_field);
		EditText_Field.setId(identificador_edit);
		EditText_Field.setBackgroundColor(Color.TRANSPARENT);
		EditText_Field.setSingleLine();
		EditText_Field.setEllipsize(TextUtils.TruncateAt.END);
		// Typed-value style uses a different template key and mode 5 from the label.
		Funciones_Utilidades.Pon_Atributos_texto(context,"VALUE_TYPED_FIELD_LOGIN_FONT", EditText_Field, 5);
		// The text class with the password variation plus the transformation method mask the
		// typed characters.
		if(secret){
			EditText_Field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			EditText_Field.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}

		view_component_edit_general.addView(EditText_Field);

		// Only onTextChanged does anything. The label is shown when the field has text and hidden
		// when it is empty.
		EditText_Field.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start,
			                              int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start,
			                          int before, int count) {
				String text = s.toString();
				// si hay texto debe de ser visible
				// si no hay debe de estar oculto
				if(text.length() > 0){
					// The check on INVISIBLE means the animation plays only on the change from
					// empty to non-empty, not on every keystroke.
					if (TextView_Field.getVisibility() == View.INVISIBLE) {
						TextView_Field.setVisibility(View.VISIBLE);
						Funciones_Login_Stay.loadAnimation(TextView_Field, context, id_TextView_Field);
					}
				}
				else{
					// Clearing the field hides the label again, so the hint takes its place and
					// the next typed character replays the animation.
					TextView_Field.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		
		// The 2-pixel underline spans the field width; its colour comes from the
		// LOGIN_UNDERLINE_FIELD_COLOR key.
		LinearLayout view_line_background = (LinearLayout) Utils_componets_View.getView_Margen(0,context,ancho,2,0,0,0,0);
		view_component_edit_general.addView(view_line_background);
		view_line_background.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "LOGIN_UNDERLINE_FIELD_COLOR"));
		LinearLayout.LayoutParams lp_view_line_background = (LayoutParams) view_line_background.getLayoutParams();
		view_line_background.setLayoutParams(lp_view_line_background);

		
		return  view_component_edit_general;
	}
	
	
	
	
	/**
	 * Returns the check-in/check-out picker pair from getContentCheckInOut; the result depends
	 * only on context and class_Login_Booking.
	 */
	public static View getViewDate(Context context, int ancho, int alto, int margen_center, String name_field, int margen_top, Class_Login_Booking class_Login_Booking){
		
		return getContentCheckInOut(context, class_Login_Booking);
	}
	
	/**
	 * Builds a nights stepper: a row of minus button, number and plus button, with a label strip
	 * below. Example: alto 200 on a 2000 px-high screen gives 16 px for the device term, so
	 * alto_sin_margen is 184 and alto_info is 117. The 6% term of 184 truncates to 11, which makes
	 * alto_button 184 - (117 + 0 + 11) = 56 and margen_text_button 16 + 11 = 27. The boxes are
	 * (int)(117 * 0.8) = 93 wide, and the number text gets ancho - 186.
	 */
	public static View getViewNight(Context context, int ancho, int alto, int margen_center, String name_field, int margen_top,  int id_number_night, final int id_button_menos, final int id_buttom_mas){
		int ancho_sin_margen = ancho;
		int alto_sin_margen = alto - (int) (Utils.getHeightDevice(context) *0.008);
		int margen_text_button = (int) (Utils.getHeightDevice(context) *0.008) + (int)(alto_sin_margen*0.06);
		int alto_info = (int)(alto_sin_margen*0.64);
		int margen = 0;
		int alto_button = alto_sin_margen - (alto_info + margen + (int)(alto_sin_margen*0.06));
		
		// componente tres cajas igual de tamaño
		int ancho_caja_button = (int)(alto_info * 0.8);
		int ancho_text_night = ancho - (ancho_caja_button * 2);
		int alto_caja_button = (int)(alto_info * 0.8);
		int alto_caja_text = (int)(alto_info * 0.8);
		
		// constructor
		LinearLayout view_component_night = (LinearLayout) Utils_componets_View.getView_Margen(0,context,ancho_sin_margen,alto,margen_center,margen_top,0,0);
		// componente numero noches
		LinearLayout view_component_date = (LinearLayout) Utils_componets_View.getView_Margen(8,context,ancho_sin_margen,alto_info,0,margen,0,margen_text_button);
		// Bottom gravity lines the buttons and number up along the bottom of the row, above its
		// bottom margin.
		view_component_date.setGravity(Gravity.BOTTOM);
		
		view_component_night.addView(view_component_date);
		
		// caja 1 botón
		view_component_date.addView(getButtonMasoMenos(context, ancho_caja_button,alto_caja_button, "EMBEDDED_LOGIN_BUTTON_MINUS_IMAGE", id_number_night, id_button_menos, -1));
		// caja 2 texto
		View text_number = getText(context, ancho_text_night,alto_caja_text, "1", 0, 26,id_number_night, "EMBEDDED_LOGIN_NIGHTS_NUMBER_FONT");
		view_component_date.addView(text_number);
		
		// type 0 selects the increment branch in getButtonMasoMenos.
		view_component_date.addView(getButtonMasoMenos(context, ancho_caja_button,alto_caja_button, "EMBEDDED_LOGIN_BUTTON_PLUS_IMAGE", id_number_night, id_buttom_mas, 0));

		
		// The label strip under the row uses the full ancho and the leftover height alto_button.
		view_component_night.addView(getTextButton(context, ancho,alto_button, name_field, "EMBEDDED_LOGIN_NIGHTS_LABEL_FONT", "EMBEDDED_LOGIN_NIGHTS_LABEL_BACKGROUND_COLOR"));
		
		return view_component_night;
	}
	
	/**
	 * Makes a fixed-size, centred, single-line label. A static colour, relative size and Open Sans
	 * face are set first, then Pon_Atributos_texto applies the template key. The background colour
	 * comes from key_color, and if that lookup throws, the label simply has no background.
	 */
	public static View getTextButton(Context context,int ancho,int alto,String name_field, String key, String key_color){
		// TextView name
		TextView TextView_Field=new TextView(context);
		LayoutParams lp_TextView_Field  = new LinearLayout.LayoutParams(ancho,alto);
		lp_TextView_Field.setMargins(0, 0, 0, 0);
		TextView_Field.setGravity(Gravity.CENTER);
		TextView_Field.setLayoutParams(lp_TextView_Field);
		// informacion Nombre
		TextView_Field.setTextColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_TEXT_ENTRADA_NOCHES);
		TextView_Field.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,12));
		TextView_Field.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS,context));
		// informacion Nombre
		TextView_Field.setText(name_field);
		TextView_Field.setSingleLine();
		TextView_Field.setEllipsize(TextUtils.TruncateAt.END);
		Funciones_Utilidades.Pon_Atributos_texto(context, key, TextView_Field, 4);
		
		try{
			String color_key = key_color;
			TextView_Field.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, color_key));
		}
		catch(Exception e){
			
		}
		
		return  TextView_Field;
	}
	
	/**
	 * Image button that changes the number in the view id_number_night. type -1 decrements only
	 * while the value is at least 2, so the floor is 1. Any other type increments only while the
	 * value is below 14, so the ceiling is 14. Example: at 14 a plus tap leaves 14, and at 1 a
	 * minus tap leaves 1.
	 */
	public static View getButtonMasoMenos(final Context context, int ancho, int alto, String recurso, final  int id_number_night, final int id_button, final int type){
		final CacheImageView imagen_icon_caja = new CacheImageView(context);
		LinearLayout.LayoutParams params_imagen_icon_caja = new LinearLayout.LayoutParams(ancho, alto);          // tamaño del componente imageView
		/* Set your desired margins */
		params_imagen_icon_caja.setMargins(0, 0,0, 0);
		imagen_icon_caja.setLayoutParams(params_imagen_icon_caja);
		imagen_icon_caja.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The image is loaded from the template resource key into a box of exactly ancho by alto.
		Funciones_Utilidades.Obtener_Image_Template_Plus(context,imagen_icon_caja,8, recurso, Utils.getTamanioImageDownload(1,context) , ancho, alto, 0, 0,1);
		imagen_icon_caja.setId(id_button);
		
		/*
    	 *	Pulsación de cajas del número de noches  
    	 *
    	 */
		imagen_icon_caja.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// conseguimos componentes
					TextView TextView_Number = (TextView) ((Activity) context).findViewById(id_number_night);
					// The number is parsed from the view's text on each tap. Text that isn't an
					// integer throws NumberFormatException, which the catch below logs, and the
					// value stays unchanged.
					int value = Integer.valueOf(TextView_Number.getText().toString());
					if(type == -1) {
						if (value >= 2) {
							value--;
							TextView_Number.setText(String.valueOf(value));
						}
					}
					else{
						if(value < 14) {
							value++;
							TextView_Number.setText(String.valueOf(value));
						}
					}
				} catch (Exception e){
					Logger.debugSR1_Full("LOGIN___","error de boton: " + e,"");
				}
			}
		});
		
		return imagen_icon_caja;
	}
	
	
	/**
	 * Fixed-size, centred number view with id id_number_night; margen_bottom is its only margin,
	 * and the template key is applied last, on top of the static colour, size and font.
	 */
	public static View getText(Context context, int ancho, int alto, String text, int margen_bottom, int value_font,final  int id_number_night, String key) {
		// TextView name
		TextView TextView_Button = new TextView(context);
		LayoutParams lp_TextView_Button = new LinearLayout.LayoutParams(ancho, alto);
		lp_TextView_Button.setMargins(0, 0, 0, margen_bottom);
		TextView_Button.setGravity(Gravity.CENTER);
		TextView_Button.setLayoutParams(lp_TextView_Button);
		// informacion Nombre
		TextView_Button.setTextColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_NUMBER_NIGHT);
		TextView_Button.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,value_font));
		TextView_Button.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS,context));
		// informacion Nombre
		TextView_Button.setText(text);
		// This id is the one getButtonMasoMenos looks up, so the number view and its buttons must
		// share id_number_night.
		TextView_Button.setId(id_number_night);
		TextView_Button.setSingleLine();
		TextView_Button.setEllipsize(TextUtils.TruncateAt.END);
		Funciones_Utilidades.Pon_Atributos_texto(context, key, TextView_Button, 4);

		return TextView_Button;
	}


	/**
	 * Builds a full-width block with a horizontal row of two picker buttons (check-in, then
	 * check-out) and an underline 90% of the width beneath. The block's top margin is 3% of the
	 * device width. Every id for the buttons, labels and values comes from class_login_booking.
	 */
	public static View getContentCheckInOut(final Context context, final Class_Login_Booking class_login_booking){

		// definimos anchos y altos
		int width_content = Utils.getWidthDevice(context);
		int height_content = LayoutParams.WRAP_CONTENT;

		// definimos contenedor principal
		LinearLayout view_component_v = (LinearLayout)Utils_componets_View.getView_MargenAlign(0,context,width_content,height_content,0, (int) (Utils.getWidthDevice(context) *0.03),0,0,Gravity.CENTER_VERTICAL);

		// añadimos el contenedor horizontal de componentes
		LinearLayout view_component_date = (LinearLayout) Utils_componets_View.getView_MargenAlign(8,context,width_content,height_content,0,0,0,0,Gravity.CENTER_VERTICAL|  Gravity.LEFT);
		view_component_v.addView(view_component_date);

		// añadimos la línea inferior
		LinearLayout view_line_background = (LinearLayout) Utils_componets_View.getView_Margen(0,context,(int) (Utils.getWidthDevice(context)*0.9),2,0, (int) (Utils.getWidthDevice(context)*0.02),0,0);
		// The underline uses the same colour key as the text-field underlines, so the picker row
		// matches the fields above it.
		view_line_background.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "LOGIN_UNDERLINE_FIELD_COLOR"));
		LinearLayout.LayoutParams lp_view_line_background = (LayoutParams) view_line_background.getLayoutParams();
		view_line_background.setLayoutParams(lp_view_line_background);
		view_component_v.addView(view_line_background);

		// checkin
		String text_checkin = Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN");
		// Check-in gets the check-in view ids and the check-in action string. The action string is
		// what Funciones_Login_Stay.gestion_response_picker_View receives once a date is picked.
		view_component_date.addView(getButtonCheckInOut(context, text_checkin,class_login_booking.getIdentificador_View_Picker_Date_checkIn(),class_login_booking.getIdentificador_Action_Picker_Date_checkIn(),  true, class_login_booking.getId_field_name_check_in()  ,class_login_booking.getId_value_check_in() ,class_login_booking));
		// checkout
		String text_checkout = Funciones_Utilidades.Obtener_String_Key(context, "CHECKOUT");
		// Check-out mirrors check-in, with the check-out ids and action.
		view_component_date.addView(getButtonCheckInOut(context, text_checkout,class_login_booking.getIdentificador_View_Picker_Date_checkOut(),class_login_booking.getIdentificador_Action_Picker_Date_checkOut(),  false, class_login_booking.getId_field_name_check_out(),class_login_booking.getId_value_check_out(),class_login_booking));


		return view_component_v;
	}

	/**
	 * Returns a 2-pixel line of the given width, set to sit at the bottom centre of a
	 * RelativeLayout parent.
	 */
	public static View getLineSeparation(Context context, int ancho){
		// añadimos la línea inferior
		LinearLayout view_line_background = (LinearLayout) Utils_componets_View.getView_Margen(0,context,ancho,2,0,0,0,0);
		view_line_background.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "LOGIN_UNDERLINE_FIELD_COLOR"));
		// The rules are added to the line's existing params, which the cast treats as
		// RelativeLayout.LayoutParams.
		RelativeLayout.LayoutParams lp_view_line_background = (RelativeLayout.LayoutParams) view_line_background.getLayoutParams();
		lp_view_line_background.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp_view_line_background.addRule(RelativeLayout.CENTER_HORIZONTAL);
		view_line_background.setLayoutParams(lp_view_line_background);

		return view_line_background;
	}

	/**
	 * Builds a picker button 45% of the screen wide: a calendar icon, then a text column holding a
	 * hidden label (id Id_field_name_check) and a value view (id Id_value_check) whose hint is
	 * text_name. Tapping the card opens a DatePickerDialog set to today. The chosen date goes to
	 * Funciones_Login_Stay.gestion_response_picker_View along with action.
	 */
	public static View getButtonCheckInOut(final Context context, String text_name, int id_date_content, final String action, final boolean check_in, int Id_field_name_check, int Id_value_check,final Class_Login_Booking class_login_booking ){

		// definimos anchos
		int width_button = (int) (Utils.getWidthDevice(context)*0.45);
		int height_button = LayoutParams.WRAP_CONTENT;
		int width_icon_calendar = (int) (Utils.getWidthDevice(context)*0.08);

		LinearLayout view_content_button = (LinearLayout) Utils_componets_View.getView_Margen(0,context,width_button,height_button,0,0,0,0);
		// targeta principal
		LinearLayout view_component_date = (LinearLayout) Utils_componets_View.getView_Margen(8,context,width_button,height_button,0,0,0,0);
		view_component_date.setGravity(Gravity.BOTTOM|  Gravity.LEFT);
		view_content_button.addView(view_component_date);

		// The listener is on the inner card, so the icon and text inside it open the dialog as
		// well.
		view_component_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Calendar.getInstance gives the current date and time, which becomes the dialog's
				// starting day.
				final Calendar myCalendar = Calendar.getInstance();
				DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear,
					                      int dayOfMonth) {
						String day = "";
						String month = "";

						// Day and month are built as strings so single digits can be zero-padded;
						// e.g. day 5 with monthOfYear 2 becomes "05" and "03".
						day = day + dayOfMonth;
						// DatePicker months are 0-based, so the +1 turns index 0 into month 1.
						month = month + (monthOfYear + 1);

						if (day.length() == 1) {
							day = "0" + day;
						}
						if (month.length() == 1) {
							month = "0" + month;
						}

						// The result is in dd-MM-yyyy order with hyphens; the date strings the
						// login request sends are this value.
						String info = day + "-" + month + "-" + year;

						Logger.debugSR1_Full("PICKER_NATIVOS", "FECHA ES: " + info, "");
						// Ejecutamos acción
						Funciones_Login_Stay.gestion_response_picker_View(context,class_login_booking,info,action);


					}
				}, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
				datePickerDialog.show();
			}
		});


		// icono calendario
		CacheImageView imagen_icon_caja = new CacheImageView(context);
		LinearLayout.LayoutParams params_imagen_icon_caja = new LinearLayout.LayoutParams(width_icon_calendar, width_icon_calendar);          // tamaño del componente imageView
		/* Set your desired margins */
		params_imagen_icon_caja.setMargins(0, 0,(int) (Utils.getWidthDevice(context) *0.03), 0);
		imagen_icon_caja.setLayoutParams(params_imagen_icon_caja);
		imagen_icon_caja.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The calendar icon is square, 8% of the screen width, with a right margin of 3%
		// separating it from the text.
		Funciones_Utilidades.Obtener_Image_Template_Plus(context,imagen_icon_caja,8, "ICON_STAY_BUTTON_LOGINV2_IMAGE", Utils.getTamanioImageDownload(1,context) , width_icon_calendar, width_icon_calendar, 0, 0,1);
		view_component_date.addView(imagen_icon_caja);

		// Text check in
		LinearLayout view_content_text = (LinearLayout) Utils_componets_View.getView_Margen(0,context,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,0,0,0,0);
		view_component_date.addView(view_content_text);


		TextView TextView_Field=new TextView(context);
		LayoutParams lp_TextView_Field  = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp_TextView_Field.setMargins(0, 0, 0, (int) (Utils.getWidthDevice(context) *0.02));
		TextView_Field.setGravity(Gravity.CENTER_VERTICAL| Gravity.LEFT);
		TextView_Field.setLayoutParams(lp_TextView_Field);
		// informacion Nombre
		TextView_Field.setText(text_name);
		TextView_Field.setSingleLine();
		TextView_Field.setId(Id_field_name_check);
		// The label starts hidden and the value view's hint shows the same text; whichever code
		// fills in the picked date decides whether the label becomes visible.
		TextView_Field.setVisibility(View.INVISIBLE);
		TextView_Field.setEllipsize(TextUtils.TruncateAt.END);
		Funciones_Utilidades.Pon_Atributos_texto(context,"FLOATING_LABEL_FIELD_LOGIN_FONT", TextView_Field, 4);

		view_content_text.addView(TextView_Field);


		TextView TextView_ValueField=new TextView(context);
		LayoutParams lp_TextView_ValueField  = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp_TextView_ValueField.setMargins(0, 0, 0, 0);
		TextView_ValueField.setGravity(Gravity.CENTER_VERTICAL| Gravity.LEFT);
		TextView_ValueField.setLayoutParams(lp_TextView_ValueField);
		// placeholder
		TextView_ValueField.setHintTextColor(Funciones_Utilidades.ObtenerColorFontKey(context,"LOGIN_PLACEHOLDER_FIELD_LOGIN_FONT"));

		// informacion Nombre
		TextView_ValueField.setHint(text_name);
		// The value view's id is Id_value_check, so code elsewhere can find it through
		// class_login_booking and write the picked date into it.
		TextView_ValueField.setId(Id_value_check);
		TextView_ValueField.setSingleLine();
		TextView_ValueField.setEllipsize(TextUtils.TruncateAt.END);
		Funciones_Utilidades.Pon_Atributos_texto(context,"VALUE_TYPED_FIELD_LOGIN_FONT", TextView_ValueField, 4);
		view_content_text.addView(TextView_ValueField);


		return view_content_button;
	}
}
