/*
 * Shows the detail and status screen for a booking, order, request lead or sport-calendar item.
 * onCreateView builds a plain white layout, resets shared state and reads its parameters from the
 * last navigation entry. It then starts an AsyncTask whose background step does nothing, so the
 * real work runs in onPostExecute on the UI thread. That step either refreshes the stored
 * info_json and renders its status, or renders a pending status and sends the item to the server.
 * Server replies reach onResponse and go to FunctionSumaryBooking one second later, while the
 * alert and tab callbacks route the cancel and unlock actions.
 */
package smart.resortuno.bookings;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceParamString;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesRoomServices;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.Funciones_PMS;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.moduloUserSync.ExternalBooking;
import smart.resortuno.moduloUserSync.Order;
import smart.resortuno.moduloUserSync.RequestLead;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Datos_Pedido;
import smart.resortuno.modulos.Datos_Reserva;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.newfragments.FragmentControlExtends;
import smart.resortuno.request.Function_Request;
import smart.resortuno.stay_free.Funciones_Login_Stay;

/**
 * The instance implements the network, alert and tab callbacks itself, so helpers receive it as
 * net or response_Alert and call back into it.
 */
public class FragmentSumaryBooking extends Fragment implements TabButtonControl,FragmentControl,NetworkInterface,Response_Alert,NetworkInterfaceParamString,FragmentControlExtends {
	/**
	 * Static so the static template methods can set it; onDestroy clears it so the root does not
	 * keep its context alive.
	 */
	static LinearLayout Layout_root;
	static Context context;
	static int id_Template=0 ;
	static Datos_Reserva Datos_Reserva=null;
	static ExternalBooking Datos_Esternal_Reserva=null;
	static Datos_Pedido Datos_Pedido=null;
	static Modulo_Generico Datos_Actividades=null;
	/**
	 * Chooses the kind of item shown; the code branches on 0 (looked up through booking calls), 3
	 * (order calls), 5 (request lead calls) and 7 (sport calendar send).
	 */
	public static int tipo_detalle=0;
	static RequestLead requestLead=null;
	/**
	 * These view ids are regenerated on each onCreateView and passed both to ViewSumaryBooking and
	 * to Gestion_Status_Booking, so the builder and the status renderer address the same child
	 * views.
	 */
	public static int id_content_layout=-1;
	public static int id_content_header_animation=-1;
	public static int id_content_basic_info=-1;
	public static int id_text_action_button=-1;
	/**
	 * Built lazily in onResponse, and only when the user is not a client in the complex; otherwise
	 * it stays null.
	 */
	static Class_Login_Booking class_Login_Booking=null; 
	View view;
	boolean viene_de_reservar=false;
	int id_modulo=0;
	String id_item=null;
	/**
	 * A value of 1 makes the back button pop two navigation entries when there are enough of them.
	 */
	int doble_back=0;
	/**
	 * Item JSON, replaced with the synced copy in the refresh path and later used for
	 * cancellation.
	 */
	String info_json="";
	String timezone="";
	String name="";
	String simbolo="";
	String VoucherCode="";
	int imagen_icon=-1;
	String Fecha="";
	String hora="";
	NetworkInterface net=this;
	String commentario="";
	Response_Alert response_Alert=this;
	boolean check_Button_Cancel=false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		try{Logger.debugSR1_Full("NEW_LOGIN", "onCreateView onCreateView: ","");}catch(Exception e){}
		// Stored in a static field, so it is shared with the static helpers and the background
		// task.
		context=container.getContext();
		// The ids must exist before CargarTemplate runs, because Cargar_Template_SR1 reads
		// id_content_layout and id_text_action_button.
		id_content_layout=Utils.getNumberId();
		id_content_header_animation=Utils.getNumberId();
		id_content_basic_info=Utils.getNumberId();
		id_text_action_button=Utils.getNumberId();
		View view=CargarTemplate(container,id_Template);
		// The statics outlive earlier instances of this screen, so every field is reset to its
		// initial value before the new parameters are read.
		Datos_Reserva=null;
		Datos_Esternal_Reserva=null;
		Datos_Pedido=null;
		Datos_Actividades=null;
		viene_de_reservar=false;
		id_modulo=0;
		id_item=null;
		doble_back=0;
		tipo_detalle=0;
		info_json="";
		timezone="";
		name="";
		simbolo="";
		VoucherCode="";
		imagen_icon=-1;
		Fecha="";
		hora="";
		net=this;
		commentario="";
		response_Alert=this;
		check_Button_Cancel=false;
		class_Login_Booking=null;
		// This is the default back behaviour; the doble_back parameter below may replace it.
		NavegacionMenuManager.setBackTabNuevoManager();
		try {
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null) {
				Navegacion nav=Almacen_Navegacion.Obtener_Ultimo_Elemento();
				// If reading the title fails, the nav bar shows the app logo instead.
				try{String title=nav.Obtener_Parametro("title");Gestion_Nav_Bar.ChangeTextNavBar(title);}catch(Exception e){Gestion_Nav_Bar.LoadLogoApp();}
				try{VoucherCode=nav.Obtener_Parametro("VoucherCode");}catch(Exception e){}
				try{commentario=nav.Obtener_Parametro("comment");}catch(Exception e){}
				try{hora=nav.Obtener_Parametro("hora");Fecha=nav.Obtener_Parametro("Fecha"); }catch (Exception e) { }
				
				// Unlike the reads around it, these are not wrapped one by one, so an exception
				// here, or from parsing tipo_detalle, jumps to the outer catch and the load task
				// never starts.
				name=nav.Obtener_Parametro("name");
				
				
				info_json=nav.Obtener_Parametro("info_json");
				try{id_modulo=Integer.valueOf(nav.Obtener_Parametro("module"));}catch(Exception e){}
				// String.valueOf on a null reference yields the text "null", so a missing id
				// becomes "null". Integer.valueOf then throws later, and those catches leave the
				// defaults.
				try{id_item=String.valueOf(nav.Obtener_Parametro("id"));}catch(Exception e){}
				// Integer.valueOf throws NumberFormatException on a missing or non-numeric value,
				// which aborts the whole parameter block.
				tipo_detalle=Integer.valueOf( nav.Obtener_Parametro("tipo_detalle") ) ;
				
				try{ 
					doble_back=Integer.valueOf( nav.Obtener_Parametro("doble_back") ) ;
					if (doble_back==1) {
						NavegacionMenuManager.setDoubleBackTabNuevoManager();
					}else{
						NavegacionMenuManager.setBackTabNuevoManager();	
					}
					
				}catch(Exception e){ }
				
				
				try{
					// Only the exact value "viene_de_reservar" sets the flag; a missing parameter
					// falls into the catch and leaves it false.
					if (nav.Obtener_Parametro("viene_de_reservar").equals("viene_de_reservar")) {
						viene_de_reservar=true;
					}
				}catch (Exception e) { }
				
				
				try{Logger.debugSR1_Basic("NEW_LOGIN", "tipo_detalle: "+tipo_detalle+" vienedereservar "+viene_de_reservar);}catch(Exception e){}
				// The task only defers onPostExecute until after onCreateView returns;
				// doInBackground does no work.
				new CargandoInfoSegundoPlano().execute();
			}
		
		
		} catch (Exception ob) { ob.printStackTrace(); }
		
		
		return view;
	}

	
	

	@Override
	public void optionTabButtonActionExtends(String identificador, int option,String info) {
		
		// The picker response first goes to the stay-login handler, then to the PMS handler with
		// the dates and room number held by class_Login_Booking.
		Funciones_Login_Stay.gestion_response_picker_View(context,  class_Login_Booking,  info,  identificador);
		boolean baja_complejo=false;
		boolean viene_de_login_interno=true;
		
		Funciones_PMS.Gestion_ActionExtends(context, MenuManager.getMeFragmentManager(),identificador, option,info,
				null,null,
				class_Login_Booking.getIdentificador_Action_Picker_Date_checkIn(), class_Login_Booking.getCheckinautologin(),  class_Login_Booking.getCheckoutautologin(), 
				null, 
				class_Login_Booking.getRoomNumber(),  net,
				MenuManager.establishment, baja_complejo, 
				null, response_Alert, 
				null, MenuManager.user_info.getdeviceKey(),viene_de_login_interno, 69);
		
		
	}
	
	
	
	/**
	 * Releases the drawables under view and drops the static root and the view reference, then
	 * asks for a garbage collection.
	 */
	public void onDestroy(){
		super.onDestroy();
		FuncionesMemory.nullViewDrawablesRecursive( view );
		FuncionesMemory.unbindDrawables( view );
		Layout_root=null;
		view=null;
		System.gc();
	}
	
	
	
	/**
	 * Only template 0 is built; any other id returns null.
	 */
	static public View CargarTemplate(ViewGroup container,int id_Template) {
	View view=null;	
	
		switch(id_Template){
			case 0: view=Cargar_Template_SR1(container); break;
		
		}
		
		return view;
	}
	
	
	
	
	
	
	public static View Cargar_Template_SR1(ViewGroup container) { 
 		Context context=container.getContext();
		
		Layout_root = new LinearLayout(context);
		Layout_root.setOrientation(LinearLayout.VERTICAL);
		android.widget.LinearLayout.LayoutParams lp_Layout_root=new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		Layout_root.setBackgroundColor(Color.WHITE);
		// The empty click listener makes the root clickable, so taps on blank areas are consumed
		// here instead of reaching views underneath.
		Layout_root.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View arg0) { }
		});
		
		// The initial content carries the generated ids, which Gestion_Status_Booking later fills
		// in.
		Layout_root.addView(ViewSumaryBooking.LoadInicialView(context,id_content_layout,id_text_action_button));
		
		return Layout_root;
	}
	

	
	public static void Cargar_Info_Template_SR1(){
	}

/**
 * Run from onCreateView; onPostExecute holds all the loading logic.
 */
private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void,Boolean> {
		
	
		public CargandoInfoSegundoPlano(){ }
		
		@Override 
		protected void onPreExecute() { }

		@Override
		protected void onPostExecute(final Boolean success) {
			switch(id_Template){
				case 0:
					try{ Logger.debugSR1_Full("NEW_LOGIN", "info_json: "+info_json,"");}catch(Exception e){}
					Logger.debugSR1_Basic("NEW_LOGIN", "id_item "+id_item+" id_modulo "+id_modulo);
					Navegacion nav=Almacen_Navegacion.Obtener_Ultimo_Elemento();
					try{Logger.debugSR1_Full("NEW_LOGIN", "nav.Obtener_Parametro(\"send_booking_tree_map\"): "+nav.Obtener_Parametro("send_booking_tree_map"),"");}catch(Exception e){}
					
					// The refresh path runs if no_call is set, if info_json is non-empty, or if
					// there is no send_booking_tree_map. For example, an entry with a tree map, an
					// empty info_json and no no_call takes the send path instead.
					if ( (Utils.checkStr(nav.Obtener_Parametro("no_call")) || Utils.checkStr(info_json)) ||
							(!Utils.checkStr(nav.Obtener_Parametro("send_booking_tree_map"))) ) {
						try{Logger.debugSR1_Basic("NEW_LOGIN", "por2 "+id_modulo+" "+id_item);}catch(Exception e){}
						// Writes the no_call parameter onto the current navigation entry before
						// rendering.
						Almacen_Navegacion.agnadeParametroUltimaNavegacion("no_call", "");
						
						// The booking system starts at -1, is taken from the module item if that
						// lookup works, and may be overridden by the synced booking below.
						int booking_system=-1;
						try{
							Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(id_modulo, Integer.valueOf(id_item), context, null, null);
							booking_system=modulo_generico.getbookingSystem();
							
						}catch(Exception e){}
						// Two lookups run in order: first by id_item, then by the id parsed from
						// info_json. When the second succeeds it wins and also replaces info_json
						// with the synced copy.
						if (tipo_detalle==0) {
							try{
								Booking bookings = FuncionesShedule.getBookingsFor_id(MenuManager.user_sync_data,context,Integer.valueOf(id_item));
								booking_system =bookings.getBookingSystem(); Logger.debugSR1_Basic("NEW_LOGIN", "por3");
								
							}catch (Exception e) { }
							//si viene de una request validamos con el idRequest, que es el id que se encuentra en el infojson de la request enviada
							try{
								Datos_Reserva response_Reserva=Funciones_Utilidades.Obtener_Datos_Respuesta_Booking(context, info_json);
								Booking bookings = FuncionesShedule.getBookingsFor_id(MenuManager.user_sync_data,context,response_Reserva.getid());
								booking_system =bookings.getBookingSystem(); info_json=bookings.getInfo_json(); Logger.debugSR1_Basic("NEW_LOGIN", "por4");
								
							}catch (Exception e) { }
							
						}else if (tipo_detalle==5){ 
							try{
								// The lead is parsed from info_json to get its id, and info_json
								// is then swapped for the synced request's JSON.
								RequestLead datos_Request = FuncionesShedule.getRequestsLead(info_json,context);
								RequestLead item_Shedule = FuncionesShedule.getRequests_For_id(MenuManager.getUserSyncData(),datos_Request.getId(),context);
								info_json=item_Shedule.getInfo_json();  }
							catch (Exception e) { Logger.debugSR1_Basic("NEW_LOGIN", "error refresco request"); }
							
						}else if (tipo_detalle==3){ 
							try{
								// The order id comes from the order created from info_json, and
								// info_json is then replaced with that synced order's JSON.
								Datos_Pedido datos_Pedido=Funciones_Utilidades.Obtener_Datos_Pedido_Creado(context,info_json); Order order = FuncionesShedule.getOrdersById(MenuManager.user_sync_data,context,datos_Pedido.getid());
								info_json=order.getInfo_json();
							}catch (Exception e) { }
							
						}else if (tipo_detalle==7){ } 
						
						// The refresh path passes 1 and the current info_json; the send path below
						// passes -1 and an empty string.
						Gestion_Status_Booking.Gestion_Status(context, 1, booking_system, id_content_layout,id_content_header_animation,id_content_basic_info,
								-1, info_json, id_text_action_button, tipo_detalle, response_Alert, class_Login_Booking);
						
					}else{
						try{Logger.debugSR1_Basic("NEW_LOGIN", "por1 "+id_modulo+" "+id_item);}catch(Exception e){}
						TreeMap<String,Object> TreeMap_call=FunctionSumaryBooking.getTreeMapFromJson(nav.Obtener_Parametro("send_booking_tree_map"));
						// These locals shadow the VoucherCode field; only the send_booking_ values
						// from the navigation entry are sent.
						String VoucherCode=""; String url="";
						try{if (Utils.checkStr(nav.Obtener_Parametro("send_booking_VoucherCode")))	{VoucherCode=nav.Obtener_Parametro("send_booking_VoucherCode");	}}catch(Exception e){}
						try{if (Utils.checkStr(nav.Obtener_Parametro("send_booking_url")))			{url=nav.Obtener_Parametro("send_booking_url");					}}catch(Exception e){}
						int booking_system=-1;
						try{
							Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(id_modulo, Integer.valueOf(id_item), context, null, null);
							booking_system=modulo_generico.getbookingSystem();
							
						}catch(Exception e){}
						if (tipo_detalle==0) {
							try{
								Booking bookings = FuncionesShedule.getBookingsFor_id(MenuManager.user_sync_data,context,Integer.valueOf(id_item));
								booking_system =bookings.getBookingSystem(); 
								
							}catch (Exception e) { }
						}
						
						// The pending status is drawn before sending, and the server result later
						// arrives through onResponse because net is passed along.
						Gestion_Status_Booking.Gestion_Status(context, -1, booking_system, id_content_layout,id_content_header_animation,id_content_basic_info,
								-1, "", id_text_action_button, tipo_detalle, response_Alert, class_Login_Booking);
						
						// The send call is chosen by tipo_detalle with the same codes as the
						// refresh path; any other value renders the status but sends nothing.
						if (tipo_detalle==0) { FunctionSumaryBooking.sendBooking(context, id_item, url, VoucherCode, TreeMap_call, net); 	
						}else if (tipo_detalle==5){ Function_Request.sendRequest(context, net,id_item, url, TreeMap_call, VoucherCode);
						}else if (tipo_detalle==3){ FuncionesRoomServices.sendOrderRoomServices(context,net, id_item, TreeMap_call, VoucherCode);
						}else if (tipo_detalle==7){ FunctionSumaryBooking.sendFromSportCalendar(context,net,TreeMap_call);} 
						
					}
					
				break;
			
			}
			
		}
		
		
		
		@Override
		protected Boolean doInBackground(Integer... arg0) {
			return true;
		}
		
	}
	
	
	/**
	 * Handles every server reply for this screen; whoIsCalling tells gestion_call_server which
	 * call answered.
	 */
	public void onResponse(int success, String content, int whoIsCalling) { 
		Logger.debugSR1_Basic("LOGTAG", "sucess " + success+" whoiscalling "+whoIsCalling);
		// class_Login_Booking is created once, on the first reply, and only for users who are not
		// clients in the complex.
		if (!MenuManager.user_info.checkUserIsClientInComplex(context) && class_Login_Booking==null) {
			class_Login_Booking=FunctionSumaryBooking.getClass_Login_Booking(response_Alert, net,id_content_layout,"","",
					ManagerInterno.PARAMETER_VALUE_NAV_BOOKING_DETAIL,ManagerInterno.PARAMETER_VALUE_NAV_BOOKING_DETAIL);
		}
		// The values are copied into finals for the nested runnables. The handling moves to the UI
		// thread and then waits 1000 ms through a Handler before calling gestion_call_server.
		final int sucess_final=success;final String content_final=content;final int whoIscalling_final=whoIsCalling;
		MenuManager.getMe().runOnUiThread(new Runnable() {
	        @Override public void run() {
	            final Handler handler = new Handler(); handler.postDelayed(new Runnable() {
	                @Override public void run() {
	                	FunctionSumaryBooking.gestion_call_server(context, sucess_final, content_final, whoIscalling_final,
	                			id_item,
	                    		 id_modulo , id_content_layout, id_content_header_animation,
	                    		 id_content_basic_info, id_text_action_button,  tipo_detalle,  response_Alert,  class_Login_Booking);
	                }}, 1*1000);
	        }});
	}


/**
 * Alert answers, including the unlock-password dialog opened below, are handled by
 * FunctionSumaryBooking with this screen's listener and login state.
 */
public void onResponse_alert(String identificador, int option,String info) {
	FunctionSumaryBooking.gestion_Response_alert(context, identificador, option, info, net, class_Login_Booking, 69);
	}

@Override
public void onResponseParamString(int success, String content,
		int whoIsCalling, TreeMap<String, String> param) { }




@Override
public void backTabButtonAction() {
	// With doble_back set to 1 it pops two entries only when the stack has more than two, and one
	// entry otherwise.
	if (doble_back==1) { if (Almacen_Navegacion.tieneMasdeDosElementos()) { Almacen_Navegacion.Double_Back_Navegation_View(); }
							else										  {  Almacen_Navegacion.Back_Navegation_View(); }
	}else			   {  Almacen_Navegacion.Back_Navegation_View(); }
	
}



@Override
public void nextTabButtonAction() { }




@Override
public void optionTabButtonAction(String identificador, int option) {
	// Cancelling an order and cancelling a booking use the same helper: mode 1 for orders, 0 for
	// bookings, and only when option is 1.
	if (identificador.equals(ManagerInterno.TIPO_POUP_CANCEL_ORDER)) {//cancelamos un pedido
		if (option==1) { FunctionSumaryBooking.cancelOrderBooking(context, info_json, 1, net); }
	
	}else if (identificador.equals(ManagerInterno.TIPO_POUP_CANCEL_BOOKING)) {//cancelamos una reserva
		if (option==1) { FunctionSumaryBooking.cancelOrderBooking(context, info_json, 0, net); }
		
	}else if (identificador.equals(ManagerInterno.TIPO_POUP_PMS_BLOCKED_USER)) {
		try{
			// Opens a numeric password prompt with buttons keyed "1" and "2"; its answer comes
			// back through onResponse_alert because response_Alert is this fragment.
			AlertSR1 dialog = new AlertSR1();
			TreeMap<String,String> parametros_tree=new TreeMap<String,String>();
			parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "CANCEL"));
			parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
		
			dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_PMS_DISBLOCKED_USER,
					Funciones_Utilidades.Obtener_String_Key(context, "PMS_INPUT_UNLOCK_PASS_WORD"),
					"", 0, InputType.TYPE_CLASS_NUMBER | 
					InputType.TYPE_NUMBER_VARIATION_PASSWORD,
					parametros_tree,response_Alert,"");
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");	
		}catch(Exception e){}
		
	}else if (identificador.equals(ManagerInterno.TIPO_POUP_CANCEL_ORDER_OK)) {//una vez cancelada la reserva
		
		
	}
	
	
	
}






}
