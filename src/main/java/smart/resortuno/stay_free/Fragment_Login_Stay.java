/*
 * Login screen for a stay, built as an Android support Fragment that keeps all of its state in
 * static fields shared by every instance. onCreateView sets the context and callback fields, gets
 * fresh view ids, builds an empty root layout and reads back-navigation values from the last
 * navigation entry. It then starts a background task whose onPostExecute builds
 * class_Login_Booking and fills the layout. Server, alert and picker callbacks pass their data on
 * to Funciones_Login_Stay and Funciones_PMS. Most of those callbacks read class_Login_Booking,
 * which stays null until the task has finished.
 */
package smart.resortuno.stay_free;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.bookings.Class_Login_Booking;
import smart.resortuno.bookings.FunctionSumaryBooking;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.Funciones_PMS;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.newfragments.FragmentControlExtends;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.views.Utils_componets_View;

public class Fragment_Login_Stay extends  Fragment implements 
NetworkInterface, FragmentControl, FragmentControlExtends, TabButtonControl,  Response_Alert{

    /**
     * Used as the log tag, and also saved under "tag" in onSaveInstanceState; onCreate reads it
     * back only to log it.
     */
    public static String TAG_GENERAL = "FRAGMENT_INICIAL_REGISTER_STAY";
    
	/**
	 * Set from the container in onCreateView, and read by CargarTemplate and by the task, so it
	 * has to be assigned before either runs.
	 */
	public static Context context=null;
	
	/**
	 * Root layout built by CargarTemplate and filled later by View_Register_Stay in the task's
	 * onPostExecute.
	 */
	public static LinearLayout Layout_Fondo=null;
	static View view=null;
	
	/**
	 * Points at the most recently created instance, which is passed on to the helpers as the
	 * receiver of network responses and alert answers.
	 */
	public static NetworkInterface net = null;
	static Response_Alert response_Alert = null;
		
	/**
	 * These three values are reset to empty strings on every onCreateView; the callbacks read room
	 * and dates from class_Login_Booking instead.
	 */
	static String RoomNumber;
	static String checkinautologin="";
	static String checkoutautologin="";
	
	/**
	 * Given a new value from Utils.getNumberId on each onCreateView, so the ids differ from one
	 * creation to the next.
	 */
	static int Identificador_View_Picker_Date_checkIn;
	static String Identificador_Action_Picker_Date_checkIn="Login_Identificador_Action_Picker_DateCheckIn";	
	static int id_component_edit_text_name,id_component_edit_text_room,id_component_edit_autologin_pass,
	id_buttom_menos,id_buttom_mas,id_number_night,id_number_day,id_mes,id_content_layout;
	
	/**
	 * -1 means no value was found in the navigation parameters; both values are passed on when
	 * class_Login_Booking is built.
	 */
	static int  back_Action = -1;
	static int  back_Redirection = -1;
	
	/**
	 * Null from onCreateView until the task's onPostExecute assigns it.
	 */
	static Class_Login_Booking class_Login_Booking=null;
	
	@Override
	public void onInflate(Activity activity, AttributeSet attrs,
			Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate enter", "");
		super.onInflate(activity, attrs, savedInstanceState);		
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate exit", "");		
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onCreateView enter");
		// The callback and context fields are set before CargarTemplate, because that method reads
		// the static context.
		net=this;
		response_Alert = (Response_Alert)this;
		checkinautologin="";
		checkoutautologin="";
		// The context is taken from the container, so a null container would throw here.
		context=container.getContext();
		class_Login_Booking = null;
		
		Identificador_View_Picker_Date_checkIn = Utils.getNumberId();
		id_component_edit_text_name = Utils.getNumberId();
		id_component_edit_text_room = Utils.getNumberId();
		id_component_edit_autologin_pass = Utils.getNumberId();
		id_buttom_menos = Utils.getNumberId();
		id_buttom_mas = Utils.getNumberId();
		id_number_night = Utils.getNumberId();
		id_number_day = Utils.getNumberId();
		id_mes = Utils.getNumberId();
		RoomNumber="";
		back_Action = -1;
		back_Redirection = -1;
		id_content_layout = Utils.getNumberId();
		
		// This local view hides the static field of the same name; CargarTemplate assigns the
		// static field and returns it.
		View view = CargarTemplate(container);
		Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "LOGIN"));
		NavegacionMenuManager.setBackTabNuevoManagerForKey("CLOSE_ICON_NAVBAR_AUTOLOGIN_IMAGE");	
		
		try {
			// With no last navigation entry, the background task is never started, so the layout
			// stays empty and class_Login_Booking stays null.
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();							
				// If the booking parameter is missing or not numeric, Integer.valueOf throws and
				// the outer catch still starts the task; for example, "5" gives back_Action 5.
				back_Action = Integer.valueOf(nav.Obtener_Parametro(ManagerInterno.PARAMETER_NAV_LOGIN_BOOKING));
				
				try {
					// A failure here is caught on its own, so back_Redirection stays -1 and the
					// task is still started below.
					back_Redirection = Integer.valueOf(nav.Obtener_Parametro(ManagerInterno.PARAMETER_NAV_LOGIN_MEETME));
				} catch (Exception e) {
					e.printStackTrace();
				}				
				
				// execute() starts the task at once, and its return value is then handed to
				// TaskHelper.execute.
				TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
			}
		} catch (Exception e) {
			TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
			e.printStackTrace();
		}
		
		AnalyticsUtils.setScreenAnalytics("Login", context, true);
		return view;
	}	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated enter");
		super.onActivityCreated(savedInstanceState);
		Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated exit");
	}
	
	@Override
	public void onAttach(Activity activity) {
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach enter");
		super.onAttach(activity);
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach exit");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onCreate enter");
		super.onCreate(savedInstanceState);
		// Only the saved tag is logged; no other state is brought back from the bundle.
		if (savedInstanceState != null) {
			String tag = savedInstanceState.getString("tag");
	        Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState.tag="+ ((tag!=null)?tag:"null"));
			
		} else {
	        Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState is null");
		}
        Logger.debugSR1_Full(TAG_GENERAL, "onCreate exit");
	}
	
	@Override
	public void onDestroy() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy enter");
		super.onDestroy();
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy exit");
	}
	
	@Override
	public void onDestroyView() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView enter");
		super.onDestroyView();
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView exit");
	}
	
	@Override
	public void onDetach() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDetach enter");
		super.onDetach();
        Logger.debugSR1_Full(TAG_GENERAL, "onDetach exit");
	}
	
	@Override 
	public void onPause() {
        Logger.debugSR1_Full(TAG_GENERAL, "onPause enter");
		super.onPause();
        Logger.debugSR1_Full(TAG_GENERAL, "onPause exit");
	}
	
	@Override
	public void onResume() {
        Logger.debugSR1_Full(TAG_GENERAL, "onResume enter");
		super.onResume();
	    Logger.debugSR1_Full(TAG_GENERAL, "onResume exit");
	    
	}
	
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored enter");
		super.onViewStateRestored(savedInstanceState);
	    Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored exit");
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState enter");
		super.onSaveInstanceState(outState);
		outState.putString("tag", TAG_GENERAL);
	    Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState exit");
		
	}
	
	@Override
	public void onStart() {
        Logger.debugSR1_Full(TAG_GENERAL, "onStart enter");
		super.onStart();
		Logger.debugSR1_Full(TAG_GENERAL, "onStart exit");
		
	}
	
	@Override
	public void onStop() {
        Logger.debugSR1_Full(TAG_GENERAL, "onStop enter");
		super.onStop();
        Logger.debugSR1_Full(TAG_GENERAL, "onStop exit");
		
	}	
		
	
	/**
	 * The root is a LinearLayout as wide as the device, with its height set to wrap content. If
	 * building it throws, the exception is ignored and whatever view was stored before is
	 * returned, which may be null.
	 */
	public static View CargarTemplate(ViewGroup container) {
		try {
			Layout_Fondo = (LinearLayout) Utils_componets_View.getView(0,context, Utils.getWidthDevice(context),ViewGroup.LayoutParams.WRAP_CONTENT);				
			view = Layout_Fondo;			
		} catch (Exception e) {
		}
		return  view;
	}	

	@Override
	public void backTabButtonAction() {
		Logger.debugSR1_Full(
				"NEW_LOGIN",
				"backTabButtonAction backTabButtonAction: ","");			
		try {
			Almacen_Navegacion.Back_Navegation_View();				
		} catch (Exception e) {}	
	
	}

	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		
		Funciones_Login_Stay.Gestion_Info_Server_Response(
				context, 
				success, 
				content, 
				whoIsCalling, 
				content, 
				net, 
				response_Alert, 
				class_Login_Booking.getIdentificador_View_Picker_Date_checkIn());	
	}

	@Override
	public void nextTabButtonAction() {
		
	}

	@Override
	public void optionTabButtonAction(String identificador, int opcion) {
		
		Logger.debugSR1_Full(
				"AUTHENTICATOR",
				"optionTabButtonAction identificador: "+identificador,"");		
				
		if(identificador.equals(ManagerInterno.TIPO_POUP_PMS_BLOCKED_USER)){	
			
			try {
				AlertSR1 dialog = new AlertSR1();
				
				// The dialog's buttons are given by number: "1" is Cancel and "2" is OK.
				TreeMap<String,String> parametros_tree = new TreeMap<String, String>();		
				parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context,"CANCEL"));
				parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(context,"OK"));			
				
				dialog.init(MenuManager.getMe(),
						ManagerInterno.TIPO_POUP_PMS_DISBLOCKED_USER,
						Funciones_Utilidades.Obtener_String_Key(context,"PMS_INPUT_UNLOCK_PASS_WORD"), 
						"", 0, 18, parametros_tree,response_Alert,"");
				dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				
				
			} catch (Exception e) {
			}
		
		}
		
	}

	@Override
	public void onResponse_alert(String identificador, int option,
			String informacion) {
		
		boolean baja_complejo=false;		
		boolean viene_de_login_interno = true;
		
		Funciones_PMS.Gestion_ActionExtends(context,
				MenuManager.getMeFragmentManager(), 
				identificador, 
				option, 
				informacion,
				null,
				null, 
				class_Login_Booking.getIdentificador_Action_Picker_Date_checkIn(), 
				class_Login_Booking.getCheckinautologin(), 
				class_Login_Booking.getCheckoutautologin(), 
				null, 
				class_Login_Booking.getRoomNumber(), 
				class_Login_Booking.getNet() , 
				MenuManager.establishment, 
				baja_complejo, 
				null, 
				class_Login_Booking.getResponse_Alert(),
				null,
				MenuManager.user_info.getdeviceKey(),
				viene_de_login_interno,
				0);
		
	}	

	@Override
	public void optionTabButtonActionExtends(String identificador,
			int opcion,
			String informacion) {
		
		// This is called before the getters below are read, so any change it makes to
		// class_Login_Booking, such as picked dates, is included in the call that follows.
		Funciones_Login_Stay.gestion_response_picker_View(
				context, 
				class_Login_Booking, 
				informacion, 
				identificador);
		
		boolean baja_complejo=false;		
		boolean viene_de_login_interno = true;
		
		Funciones_PMS.Gestion_ActionExtends(context,
				MenuManager.getMeFragmentManager(), 
				identificador, 
				opcion, 
				informacion,
				null,
				null, 
				class_Login_Booking.getIdentificador_Action_Picker_Date_checkIn(), 
				class_Login_Booking.getCheckinautologin(), 
				class_Login_Booking.getCheckoutautologin(), 
				null, 
				class_Login_Booking.getRoomNumber(), 
				net, 
				MenuManager.establishment, 
				baja_complejo, 
				null, 
				response_Alert,
				null,
				MenuManager.user_info.getdeviceKey(),
				viene_de_login_interno,
				0);
	}
	
	/**
	 * Does no real background work; it is used so the form is built after creation, in
	 * onPostExecute.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> { //<entrada de datos, progreso, resultado>

		public CargandoInfoSegundoPlano() {

		}

		@Override
		protected void onPreExecute() {
			
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			((Activity) context).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {					
					try {
						String dato_msg="";
						// The title joins the localized greeting and the establishment name with
						// one space between them.
						String title_msg=Funciones_Utilidades.Obtener_String_Key(context, "WELCOME_TO")+" "+ MenuManager.establishment.getname();
						// login_type 2: contrasena, 3: habitacion PMS
						if(MenuManager.establishment.getlogin_type()==2){
							dato_msg=Funciones_Utilidades.Obtener_String_Key(context, "LOGIN_REQUEST_PASS");
						}else if(MenuManager.establishment.getlogin_type()==3){
							dato_msg=Funciones_Utilidades.Obtener_String_Key(context, "LOGIN_PMS_ROOM");
						}else{							
							// With any login_type other than 2 or 3, for example 1, the generic
							// data-request text is shown.
							dato_msg=Funciones_Utilidades.Obtener_String_Key(context, "MAIN_WE_NEED_THIS_DATA");
						}	
						
						// Once this has run, onResponse, onResponse_alert and
						// optionTabButtonActionExtends can read class_Login_Booking.
						class_Login_Booking = FunctionSumaryBooking.getClass_Login_Booking(response_Alert, net, id_content_layout, title_msg, dato_msg, back_Action, back_Redirection);				
								
						
						// Fills the empty root layout from onCreateView with the form described by
						// class_Login_Booking.
						View_Register_Stay.Cargar_Info_Register_Stay(
								context, 
								Layout_Fondo, 
								net, 
								response_Alert, 
								id_content_layout, 
								class_Login_Booking);	
					} catch (Exception e) {
					}
				}
			});
		}

		/**
		 * Returns true without doing any work, so onPostExecute always gets true.
		 */
		protected Boolean doInBackground(final Integer... args) {
			
			
			return true;
		}
	}	
	
	
}
