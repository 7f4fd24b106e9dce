/*
 * Static helpers for the booking and order summary screen. They turn booking form values into
 * navigation parameters that open view 69, convert those values between a TreeMap and a JSON
 * string, and send create, cancel and accept requests through WebServices, passing along the
 * caller's NetworkInterface. gestion_call_server routes each server reply by its whoIsCalling code
 * to popups, notification records, status views or the stay-login handler. Other helpers build the
 * rows shown in a booking or order summary and set up the action button and login objects the
 * screen uses. Shared state is read from MenuManager (user_info, user_sync_data, the fragment
 * manager) and from the Almacen_Navegacion store, which several methods clear or append to.
 */
package smart.resortuno.bookings;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.Funciones_PMS;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.loading.AlertWaiting;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Combos_Items;
import smart.resortuno.modulos.Datos_Pedido;
import smart.resortuno.modulos.Datos_Reserva;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.modulos.Products_Item_Type;
import smart.resortuno.stay_free.Funciones_Login_Stay;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.utils.UtilsUnreadNotifications;
import smart.resortuno.webservices.WebServices;

public class FunctionSumaryBooking {

	/**
	 * Comment author kinds: 0 for the user's own comments, 1 for the concierge's.
	 */
	public static final int TYPE_COMMEMNT_ME = 0;
	public static final int TYPE_COMMEMNT_CONCIERGE = 1;
	
	/**
	 * Detail kinds. cancelOrderBooking and the cancel branch of gestionActionButton act only on
	 * BOOKING (0) and ORDER (1); any other value, REQUEST included, sends nothing and shows
	 * nothing. openDetailFromNewBookingForm stores BOOKING as the tipo_detalle parameter.
	 */
	public static final int TYPE_BUTTON_BOOKING = 0;
	public static final int TYPE_BUTTON_ORDER = 1;
	public static final int TYPE_BUTTON_REQUEST = 2;

	/**
	 * Button actions read back by gestionActionButton, which switches on the literals 0, 1 and 3.
	 * LOGIN (2), which getclass_Gestion_Action_Button can set, therefore lands in the default
	 * case, and that case only logs.
	 */
	public static final int ACTION_BUTTON_CANCEL = 0;
	public static final int ACTION_BUTTON_CLOSE = 1;
	public static final int ACTION_BUTTON_LOGIN = 2;
	public static final int ACTION_BUTTON_RETRY = 3;

	/**
	 * Creates the booking at once from values already collected. It reads the device key from
	 * MenuManager.user_info, so user_info must be set before the call, and it hands net to a new
	 * WebServices so the reply goes to the caller's network interface.
	 */
	public static void sendBooking(Context contexto, String id_item, String url, String VoucherCode, TreeMap <String, Object> values, NetworkInterface net) {

		Logger.debugSR1_Full("NEW_LOGIN","DENTRO sendBooking sendBooking sendBooking","");
		
		WebServices webservice = new WebServices(contexto,net,0);

		String devicekey = MenuManager.user_info.getdeviceKey();

		
		webservice.getcreateBooking( id_item, devicekey, url , values, VoucherCode);
	}

	/**
	 * Opens the booking summary, view 69, before anything is sent. The request data (values,
	 * voucher code, url) is parked as string parameters on a new navigation entry so it can be
	 * sent later. Any exception is swallowed, and then no view opens.
	 */
	public static void openDetailFromNewBookingForm(Context contexto , String id_item, String url, TreeMap <String, Object> values, String VoucherCode, String name, String id_modulo, String json) {
		
		try {
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			
			parametros_tree.put("doble_back", "1");
			parametros_tree.put("name", name);

			String title =  Funciones_Utilidades.Obtener_String_Key(contexto, "BOOKING_SUMMARY");	
			parametros_tree.put("title", title);				
			parametros_tree.put("info_json", json);	
			parametros_tree.put("module", String.valueOf(id_modulo));
			parametros_tree.put("id", String.valueOf(id_item));
			// Written as "0", the booking detail kind. openDetailFromSportCalendar writes "7" here
			// instead.
			parametros_tree.put("tipo_detalle", String.valueOf(TYPE_BUTTON_BOOKING));
			

							
			parametros_tree.put("viene_de_reservar", "viene_de_reservar");	
			
			// Navigation parameters hold only strings, so values is flattened to JSON. For example
			// {service="12", turn=3} becomes {"service":"12","turn":3}. If serialization fails,
			// getJsonFromTreeMap returns null, and null is stored under this key.
			parametros_tree.put("send_booking_tree_map", getJsonFromTreeMap(values));	
			parametros_tree.put("send_booking_VoucherCode", VoucherCode);	
			parametros_tree.put("send_booking_url", url);
			
			

			
			// The entry is added to Almacen_Navegacion before view 69 is shown. The same number 69
			// serves as the navigation id, the view id and the string tag.
			Navegacion nav = new Navegacion(69, 0, parametros_tree);
			Almacen_Navegacion.Aniadir_Elemento(nav);

			ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(69));
				
		} catch (Exception e) {}
		
	}

	/**
	 * Copies each entry into a JSONObject, iterating the TreeMap in ascending key order, and
	 * returns its text. A null value makes org.json drop that key. A non-finite Double makes put
	 * throw, and so does a null map, and any such exception makes the whole result null rather
	 * than partial.
	 */
	public static String getJsonFromTreeMap(TreeMap <String, Object> values) {
		String json_string = null;
				
		try	{

			Set<Map.Entry<String, Object>> entrySet = values.entrySet();
			Iterator<Map.Entry<String, Object>> it = entrySet.iterator();
			
			JSONObject json_values = new JSONObject();
			
			while (it.hasNext()) {
				// The raw Map.Entry loses the generic types, so the key is converted back with
				// toString. TreeMap keys here are Strings, so this returns the key unchanged.
				Map.Entry entry = (Map.Entry) it.next();

				Logger.debugSR1_Full("BOOKING_SUMARY","entry.getKey(): "+entry.getKey()+" entry.getValue(): "+entry.getValue(),"");
				
				json_values.put(entry.getKey().toString(), entry.getValue());
			}				
				
			json_string =  json_values.toString();						
		} catch (Exception e) {
			json_string = null;
		}
		return json_string;
	}	
	
	/**
	 * Inverse of getJsonFromTreeMap. It returns a new map holding every top-level key. Values keep
	 * the type the org.json parser gave them, except "turn". If parsing fails, the exception is
	 * logged and the map comes back empty, or partly filled if the failure happens mid-iteration.
	 * It never returns null.
	 */
	public static TreeMap <String, Object> getTreeMapFromJson(String values_json) {
		TreeMap <String, Object> values =  new TreeMap<String, Object>(); 
		
		try	{
			JSONObject json_values = new JSONObject(values_json);
			
			Iterator<String> iter = json_values.keys();
			while(iter.hasNext()){
			    String key = iter.next();
			    Object value = json_values.get(key);

			    // "turn" is coerced to Integer because sendFromSportCalendar casts it with (int).
			    // A string "3" becomes 3. A number 3 fails the String cast and is stored
			    // unchanged. A non-numeric "x" fails parseInt and is kept as the string "x".
			    if (key.equals("turn")) {
			    	Logger.debugSR1_Full("BOOKING_SUMARY","truno key: "+key+" value: "+value,"");
			    	
				    try{
				    	values.put(key,Integer.parseInt((String)value));
				    }
				    catch(Exception e){
				    	values.put(key,value);
				    }
					
				} else  {
					values.put(key,value);				
				}

			    Logger.debugSR1_Full("BOOKING_SUMARY","++++JSONNNNNNN key: "+key+" value: "+value,"");

			}
				
		} catch (Exception e) {
		
			Logger.debugSR1_Full("BOOKING_SUMARY","error e: "+e.toString(),"");
			
		}
		return values;		
	}
	
	// METODO GESTION  INFO RESPONSES REQUEST

	public static void gestion_call_server (Context contexto, int success, String content, int whoIsCalling, String id_item, int id_modulo,  int id_total_content, int id_header_animation, int id_basic_info,  
			int id_text_action_button, int tipo_detail,
			Response_Alert response_Alert,
			Class_Login_Booking class_Login_Booking) {

		// Central handler for server replies. success selects between parsing content (0) and a
		// generic error status (any other value), and whoIsCalling picks the branch. The layout
		// ids, tipo_detail and response_Alert pass straight through to Gestion_Status_Booking.
		// class_Login_Booking may be null; without it, codes outside the listed ones are ignored.
		Logger.debugSR1_Full("BOOKING_SUMARY"," gestion_call_server success: "+success,"");
		Logger.debugSR1_Full("BOOKING_SUMARY"," gestion_call_server whoIsCalling: "+whoIsCalling,"");
		Logger.debugSR1_Full("BOOKING_SUMARY"," gestion_call_server content: "+content,"");

		

		// Drops a literal "null" stuck to the end of the body. For example
		// "{\"success\":true}null" loses its last four characters, while a body that is exactly
		// "null" is kept because its length is not greater than 4. content must not be null, since
		// length() is called here outside any try.
		if (content.length() > 4 && content.substring(content.length() -4, content.length()).equals("null")) {			
			content = content.substring(0,  content.length() -4);			
		}
		
		// Code 53 closes the loading dialog before the success check, so the dialog closes whether
		// or not the call succeeded.
		if (whoIsCalling == 53)  {
			
			AlertWaiting.dismissAlertLoading();
			
			
		}

		if (success == 0) {

			
			// Codes 17 and 40 both end a successful cancel the same way. They record the
			// notification id from the reply, refresh the user, show an OK popup, and then reset
			// navigation to view 60.
			if (whoIsCalling == 17) {
					
		        // CANCELA PEDIDO
				if (Funciones_Utilidades.getSuccessResponse(content)) {
					
			        
					// AGNADE NOTIFICACION A LISTA 
					UtilsUnreadNotifications.addIdNotificationFromCreate(contexto, content, UtilsUnreadNotifications.TYPE_NOTIFICATION.ORDER);
					
					MenuManager.refrescaUserOnly();
					
					// CIERRA VIEW POR POPUP OK?
					try {

						AlertSR1 newFragment = new AlertSR1();

						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

						// The popup buttons are keyed "1", "2" and so on; a single "1" entry gives
						// a one-button dialog.
						String ok = Funciones_Utilidades.Obtener_String_Key(contexto, "OK");									
						parametros_tree.put("1", ok);				
						
						
						String loren = Funciones_Utilidades.Obtener_String_Key(contexto, "CANCEL_OK");
						newFragment.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER_OK, Utils.getNameComplex(), loren, 0, 0, parametros_tree);

						newFragment.show(MenuManager.getMeFragmentManager(), "alert_dialog");						
					} catch (Exception e) {}
					
					// This sits outside the popup's try block, so navigation to user info happens
					// even if building or showing the popup throws.
					CloseViewToUserInfo();	

				}
				else {
					try {
						
						AlertSR1 newFragment = new AlertSR1();
	
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
	
						String ok = Funciones_Utilidades.Obtener_String_Key(contexto, "OK");									
						parametros_tree.put("1", ok);				
						
						
						// The popup text is the localized string whose key is the error code
						// extracted from the reply.
						String loren = Funciones_Utilidades.Obtener_String_Key(contexto, Funciones_Booking.getError(content));
						newFragment.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER_KO, Utils.getNameComplex(), loren, 0, 0, parametros_tree);
	
						newFragment.show(MenuManager.getMeFragmentManager(), "alert_dialog");						
					} catch (Exception e) {}

				}
				
			} 
			else if (whoIsCalling == 40)  {

				// CANCELA BOOKING

				if (Funciones_Utilidades.getSuccessResponse(content)) {
					
			        
					// AGNADE NOTIFICACION A LISTA 
					UtilsUnreadNotifications.addIdNotificationFromCreate(contexto, content, UtilsUnreadNotifications.TYPE_NOTIFICATION.BOOKING);
					
					MenuManager.refrescaUserOnly();
					
					// CIERRA VIEW POR POPUP OK?
					try {

						AlertSR1 newFragment = new AlertSR1();

						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

						String ok = Funciones_Utilidades.Obtener_String_Key(contexto, "OK");									
						parametros_tree.put("1", ok);				
						
						
						String loren = Funciones_Utilidades.Obtener_String_Key(contexto, "CANCEL_OK");
						// Booking cancellations reuse the order-cancel popup identifiers
						// (TIPO_POUP_CANCEL_ORDER_OK/KO), so any handler keyed on them sees both
						// cases.
						newFragment.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER_OK, Utils.getNameComplex(), loren, 0, 0, parametros_tree);

						newFragment.show(MenuManager.getMeFragmentManager(), "alert_dialog");						
					} catch (Exception e) {}
					
					CloseViewToUserInfo();	
				}
				else {
					try {
						
						AlertSR1 newFragment = new AlertSR1();
	
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
	
						String ok = Funciones_Utilidades.Obtener_String_Key(contexto, "OK");									
						parametros_tree.put("1", ok);				
						
						
						String loren = Funciones_Utilidades.Obtener_String_Key(contexto, Funciones_Booking.getError(content));
						newFragment.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER_KO, Utils.getNameComplex(), loren, 0, 0, parametros_tree);
	
						newFragment.show(MenuManager.getMeFragmentManager(), "alert_dialog");						
					} catch (Exception e) {}

				}

			}
			else if (whoIsCalling == 43)  {

				// CREA BOOKING

				if (Funciones_Utilidades.getSuccessResponse(content)) {
					try {
						
						// Code 43, create booking. The notification id is recorded inside the same
						// try as the popup, so an exception here also skips the popup and the
						// refresh.
						UtilsUnreadNotifications.addIdNotificationFromCreate(contexto, content, UtilsUnreadNotifications.TYPE_NOTIFICATION.BOOKING);
						
						AlertSR1 newFragment = new AlertSR1();
	
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
	
						String ok = Funciones_Utilidades.Obtener_String_Key(contexto, "OK");									
						parametros_tree.put("1", ok);				
						
						
						String loren = Funciones_Utilidades.Obtener_String_Key(contexto, "YOUR_BOOKING_IS_PENDING_WAIT_CONFIRMATION");
						newFragment.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER_OK, Utils.getNameComplex(), loren, 0, 0, parametros_tree);
	
						newFragment.show(MenuManager.getMeFragmentManager(), "alert_dialog");						
						
						// The user is refreshed only while the summary view 69 is showing. Unlike
						// the cancel branches, this branch does not change navigation.
						if (ManagerInterno.getCurrentView() == 69) {
							MenuManager.refrescaUserOnly();
						}
					} catch (Exception e) {}
				}
				else {
					try {
						
						AlertSR1 newFragment = new AlertSR1();
	
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
	
						String ok = Funciones_Utilidades.Obtener_String_Key(contexto, "OK");									
						parametros_tree.put("1", ok);				
						
						
						String loren = Funciones_Utilidades.Obtener_String_Key(contexto, Funciones_Booking.getError(content));
						// A failed creation uses the generic OK popup, not the cancel KO
						// identifier.
						newFragment.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), loren, 0, 0, parametros_tree);
	
						newFragment.show(MenuManager.getMeFragmentManager(), "alert_dialog");						
					} catch (Exception e) {}

				}

			}			 
			else if (whoIsCalling == 44 || whoIsCalling == 35 || whoIsCalling == 16 || whoIsCalling == 42) {
				
				// Codes 44, 35, 16 and 42 share this path. It checks success with
				// UtilsLoginAndUpdate.getSuccess rather than
				// Funciones_Utilidades.getSuccessResponse. For notifications, 44 is recorded as
				// ISSUES, 16 as ORDER, and 35 and 42 as BOOKING.
				Logger.debugSR1_Full("BOOKINGS","CREATELESTPLAY: "+whoIsCalling,"");
				
			
				try {
					
					if (UtilsLoginAndUpdate.getSuccess(content)) {
												
						// AGNADE ID NOTIFICATION PARA SINCRONIZACION
						if (whoIsCalling == 44) {
							UtilsUnreadNotifications.addIdNotificationFromCreate(contexto, content, UtilsUnreadNotifications.TYPE_NOTIFICATION.ISSUES);
						} else if (whoIsCalling == 16) {
							UtilsUnreadNotifications.addIdNotificationFromCreate(contexto, content, UtilsUnreadNotifications.TYPE_NOTIFICATION.ORDER);
						}
						else {
							UtilsUnreadNotifications.addIdNotificationFromCreate(contexto, content, UtilsUnreadNotifications.TYPE_NOTIFICATION.BOOKING);
						}
									
						
						
						// On success the status view gets state 11 with no login object. The reply
						// then replaces info_json on the latest navigation entry, and after that
						// the user is refreshed.
						Gestion_Status_Booking.Gestion_Status(contexto,11, -1, id_total_content,  id_header_animation, id_basic_info, -1, content, id_text_action_button, tipo_detail, response_Alert, null);						
						
						// agnadir a navegacion detil encima contnet
						
						Almacen_Navegacion.agnadeParametroUltimaNavegacion("info_json", content);
						
						MenuManager.refrescaUserOnly();
						
						
					}
					else {
						
						// On failure, state 14 receives class_Login_Booking so the status view can
						// work with the login data. Any exception in this branch is swallowed.
						Gestion_Status_Booking.Gestion_Status(contexto,14, -1, id_total_content,  id_header_animation, id_basic_info, -1, content, id_text_action_button, tipo_detail, response_Alert, class_Login_Booking);
						
					}
				} catch (Exception e) {}
			}						
			else if (class_Login_Booking != null) {
				
				try {
					
					// Only codes not matched above, and only when a login object exists, reach the
					// stay-login handler. content is passed in two argument positions.
					Funciones_Login_Stay.Gestion_Info_Server_Response(contexto, success, content,  whoIsCalling, content, class_Login_Booking.getNet(), response_Alert, class_Login_Booking.getIdentificador_View_Picker_Date_checkIn());
				} catch (Exception e) {}
			}
				
		}
		else {	
			// NO HAY INOFO ERROR EN LA LLAMADA

			Logger.debugSR1_Full("BOOKINGS_SUMARY","NO HAY INFO ERROR EN LA LLAMADA*********","");
						
			// A non-zero success skips content parsing and shows error state 14 with no login
			// object.
			Gestion_Status_Booking.Gestion_Status(contexto, 14, -1, id_total_content,  id_header_animation, id_basic_info, -1, content, id_text_action_button, tipo_detail, response_Alert, null);

		}
	}
		
	
	// INTERFAZ DE USUARIO
	
	public static Class_Propousal_Info getClass_Propousal_Info (Context contexto, Datos_Reserva pedidoReserva) {
		// Builds one selectable item per proposal. Each label is the schedule-formatted date in
		// lowercase, " / ", and the hour without seconds. An exception on any item, such as a null
		// reservation or a null proposal list, discards the items already built and returns null.
		// Zero proposals gives an object holding an empty list and an empty title.
		Class_Propousal_Info class_Propousal_Info = null;
		
		try {
			
			ArrayList<Class_Propousal_Info_Item> ArrayListClass_Propousal_Info_Item = new ArrayList<Class_Propousal_Info_Item>();
			
			Logger.debugSR1_Basic("BOOKING_SUMARY","size propousals "+pedidoReserva.getArrayPropousal().size());
			
			for (int j =0; j < pedidoReserva.getArrayPropousal().size(); j++) {

				String text_name_turn = FuncionesShedule.GetFechaFormatSheduleCard(pedidoReserva.getArrayPropousal().get(j).getBookingDate(), contexto).toLowerCase() +" / "+FuncionesShedule.GetHoraSinSegundos(pedidoReserva.getArrayPropousal().get(j).getBookingHour(), contexto);
				Logger.debugSR1_Basic("BOOKING_SUMARY","propousal "+j+" "+text_name_turn);
				
				Class_Propousal_Info_Item class_Propousal_Info_Item = new Class_Propousal_Info_Item(pedidoReserva.getArrayPropousal().get(j).getBookingDate(), pedidoReserva.getArrayPropousal().get(j).getBookingHour(), 
						pedidoReserva.getArrayPropousal().get(j).getTurn(), text_name_turn,
						pedidoReserva.getid(), pedidoReserva.getservice());
				
				ArrayListClass_Propousal_Info_Item.add(class_Propousal_Info_Item);
			}
			
			class_Propousal_Info = new Class_Propousal_Info("", ArrayListClass_Propousal_Info_Item);
			
		} catch (Exception e) {
			Logger.debugSR1_Basic("BOOKING_SUMARY","propousals vacias");
		}
				
		return class_Propousal_Info;
	}
	
	public static Class_OrderBookings_Sumary getClass_OrderBookings_Sumary(Context contexto, Datos_Reserva datos_Reserva, Datos_Pedido datos_Pedido) {
		// An order takes priority when both arguments are given. When both are null the result is
		// null.
		Class_OrderBookings_Sumary class_OrderBookings_Sumary = null;
		
		if (datos_Pedido != null) {
			class_OrderBookings_Sumary = getClass_Order_Sumary(contexto, datos_Pedido, datos_Reserva);					
		} else if (datos_Reserva != null) {
			// datos_Pedido is always null on this branch and is passed through only to be stored
			// in the summary.
			class_OrderBookings_Sumary = getClass_Bookings_Sumary(contexto, datos_Pedido, datos_Reserva);					
		}	
		
		return class_OrderBookings_Sumary;
	}
	
	public static Class_OrderBookings_Sumary getClass_Bookings_Sumary(Context contexto, Datos_Pedido datos_pedido, Datos_Reserva datos_Reserva) {
		// Builds up to three rows: the product line, a voucher discount line, and a total line. It
		// returns null when no row was added. Example: with product 7, price 50, final price 40
		// and voucher "ABC", it yields a product row priced 50, a discount row 50 to 40 with the
		// discount text, and a total row 50/40. A free booking with no product yields null.
		Class_OrderBookings_Sumary class_OrderBookings_Sumary = null;
		
		ArrayList<Class_OrderBookings_Sumary_Item> ArrayListBookings_Sumary_Item = new 	ArrayList<Class_OrderBookings_Sumary_Item>();
		// The currency lookup sits outside any try, so its exceptions reach the caller. The symbol
		// below falls back to "" when the currency is missing or has no symbol.
		int currencyId = Funciones_Utilidades.Obtener_Currency_Item(String.valueOf(datos_Reserva.getCmsModule()), String.valueOf(datos_Reserva.getservice()), contexto);
		String symbol = "";
		
		try
		{
			symbol = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(contexto, String.valueOf(currencyId)).getsymbol();   					
			
			if (symbol == null)
				symbol = "";
		} catch (Exception e)
		{
			symbol = "";	            					
		}	

		int id_product = -1; 
		String TextProduct = "";
				
		// If reading the product id throws, the method returns null at once. No rows are built,
		// not even voucher or total rows.
		try {
			
			// VEMOS SI NOS VIENE PRODUCTO

			id_product = datos_Reserva.getCustomData_bookingItem_product(); 
		
		} catch (Exception e) { e.printStackTrace(); Logger.debugSR1_Full("BOOKINGS","EL ERROR DE Class_Order_Sumary ES: "+e.toString()); return class_OrderBookings_Sumary; }
		
		// -1 means the booking has no product attached.
		if (id_product != -1){
			
			try {
				Products_Item products_Item = Funciones_Utilidades.Obtener_Products(String.valueOf(datos_Reserva.getCmsModule()), String.valueOf(datos_Reserva.getservice()), String.valueOf(datos_Reserva.getCustomData_bookingItem_product()), contexto);
				Products_Item_Type products_Item_Type = Funciones_Utilidades.Obtener_Products_Type(String.valueOf(datos_Reserva.getCmsModule()), String.valueOf(datos_Reserva.getservice()), String.valueOf(datos_Reserva.getCustomData_bookingItem_product()), String.valueOf(datos_Reserva.getCustomData_bookingItem_productType()), contexto);
				
				try {
					// A missing product or type leaves the name or description blank here. The
					// constructor call below still calls getid() on both objects, so a null there
					// drops the whole product row through the outer catch.
					TextProduct = products_Item.getName();
					
				}catch (Exception e) {}
				
				// TEXT TYPE
				String description_type = "";
					
				try {
					description_type = products_Item_Type.getDescription();
					
				}catch (Exception e) {}

				Logger.debugSR1_Full("BOOKINGS","description description description: "+description_type,"");
				
				// Quantity is fixed at 1, and both price fields carry the full booking price. The
				// boolean pair false,false marks a plain line. The total row uses true,false and
				// the voucher row uses false,true.
				Class_OrderBookings_Sumary_Item class_OrderBookings_Sumary_Item = 
							new Class_OrderBookings_Sumary_Item(products_Item.getid(), products_Item_Type.getid(), 
									1, 
									TextProduct,
									description_type, String.valueOf(datos_Reserva.getBookingPrice()), symbol, false, false, String.valueOf(datos_Reserva.getBookingPrice()), "", false);
				
				ArrayListBookings_Sumary_Item.add(class_OrderBookings_Sumary_Item);
			} catch (Exception e) {}
									
		}
		
		// VEMOS SI TIENE VOUCHER
		
		try {
			
			// The discount row appears only when Utils.checkStr accepts the voucher code and the
			// booking price exceeds the final price. A code that left the price unchanged adds no
			// row.
			if (Utils.checkStr(datos_Reserva.getCustomData_voucher_code()) && (datos_Reserva.getBookingPrice() > datos_Reserva.getBookingFinalPrice())) {
				
				
				Logger.debugSR1_Full("BOOKINGS","MenuManager.user_sync_data: "+MenuManager.user_sync_data,"");
				
				// The voucher and campaign are looked up in MenuManager.user_sync_data.
				// DiscountVoucher formats the discount text shown on the row.
				Voucher voucher = FuncionesUserSync.getVouchers(MenuManager.user_sync_data, datos_Reserva.getCustomData_voucher_code(),contexto);
				Campaign campaign = FuncionesUserSync.getCampaignsById(contexto, MenuManager.user_sync_data, String.valueOf(datos_Reserva.getCustomData_campaign()));
				String descuento = Funciones_Booking.DiscountVoucher(voucher, campaign, contexto);

				    	
				Logger.debugSR1_Full("BOOKINGS","descuento: "+descuento,"");
				
									
				Class_OrderBookings_Sumary_Item class_OrderBookings_Sumary_Item_final = 
							new Class_OrderBookings_Sumary_Item(-1, -1, -1,
									"", "", String.valueOf(datos_Reserva.getBookingPrice()), symbol, false, true, String.valueOf(datos_Reserva.getBookingFinalPrice()), descuento, false);
				
				ArrayListBookings_Sumary_Item.add(class_OrderBookings_Sumary_Item_final);
	
			}
				
		}catch (Exception e) {}
		
		// VEMOS LO QUE ES TODOTAL
		
		try {
			
			// A total row is added only for a positive booking price, so free bookings show no
			// total.
			if (datos_Reserva.getBookingPrice() > 0){
				
				Class_OrderBookings_Sumary_Item class_OrderBookings_Sumary_Item_final = 
							new Class_OrderBookings_Sumary_Item(-1, -1, -1,
									Funciones_Utilidades.Obtener_String_Key(contexto, "TOTAL_PRICE"), "", String.valueOf(datos_Reserva.getBookingPrice()), symbol, true, false, String.valueOf(datos_Reserva.getBookingFinalPrice()), "", false);
				
				ArrayListBookings_Sumary_Item.add(class_OrderBookings_Sumary_Item_final);
										
			}
			
		} catch (Exception e) {}
	
	
		// An empty row list gives a null summary, so callers must handle null as "nothing to
		// show".
		if (ArrayListBookings_Sumary_Item != null && ArrayListBookings_Sumary_Item.size() > 0) {
		
			String text_title = Funciones_Utilidades.Obtener_String_Key(contexto, "BOOKING_SUMMARY");
			class_OrderBookings_Sumary = new Class_OrderBookings_Sumary(String.valueOf(datos_Reserva.getBookingPrice()), String.valueOf(datos_Reserva.getBookingFinalPrice()), datos_pedido, datos_Reserva, ArrayListBookings_Sumary_Item, text_title);
		
		}
		
		return class_OrderBookings_Sumary;
	}

	public static Class_OrderBookings_Sumary getClass_Order_Sumary(Context contexto, Datos_Pedido datos_pedido, Datos_Reserva datos_Reserva) {
		// Builds the order summary from the JSON in getorderData. It adds one row per product, one
		// per combo, an optional fixed-cost row and a total row. Module id 18 is hard-coded for
		// the currency, product, combo and module lookups. It returns null when no row was added.
		Class_OrderBookings_Sumary class_OrderBookings_Sumary = null;
		
		ArrayList<Class_OrderBookings_Sumary_Item> ArrayListOrderBookings_Sumary_Item = new 	ArrayList<Class_OrderBookings_Sumary_Item>();
		int currencyId = Funciones_Utilidades.Obtener_Currency_Item(String.valueOf(18), String.valueOf(datos_pedido.getservice()), contexto);
		String symbol = "";
		
		try
		{
			symbol = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(contexto, String.valueOf(currencyId)).getsymbol();   					
			
			if (symbol == null)
				symbol = "";
		} catch (Exception e)
		{
			symbol = "";	            					
		}	
		
		try {
			
			// If orderData is not valid JSON, the outer catch logs it and the method returns null.
			JSONObject objeto = new JSONObject(datos_pedido.getorderData());
		
			try {
				if (objeto.has("products")) {
					
					// getString returns the products value as text and it is parsed again. This
					// accepts both an embedded JSON array and a string holding one.
					JSONArray  json_array_product = new JSONArray(objeto.getString("products"));

					for (int j=0; j<json_array_product.length(); j++ ){
						
						JSONObject objeto_product = json_array_product.getJSONObject(j);
						
						// Product and type come from the local catalog, and the row price is the
						// type's catalog price. If any product fails to resolve, the exception
						// jumps to the catch of the enclosing try, which skips the remaining
						// products, combos, fixed cost and total. Rows added before the failure
						// are kept.
						Products_Item_Type products_Item_Type = Funciones_Utilidades.Obtener_Products_Type(String.valueOf(18), String.valueOf(datos_pedido.getservice()), String.valueOf(objeto_product.getInt("product")), String.valueOf(objeto_product.getInt("type")), contexto);
						Products_Item products_Item = Funciones_Utilidades.Obtener_Products(String.valueOf(18), String.valueOf(datos_pedido.getservice()), String.valueOf(objeto_product.getInt("product")), contexto);
					
						// String.format("%.2f") uses the default locale. A price of 3.5 may
						// therefore become "3.50" or "3,50", which is why the total check below
						// swaps commas for dots.
						Class_OrderBookings_Sumary_Item class_OrderBookings_Sumary_Item = 
								new Class_OrderBookings_Sumary_Item(Integer.valueOf(objeto_product.getInt("product")), Integer.valueOf(objeto_product.getInt("type")), 
										Integer.valueOf(objeto_product.getInt("quantity")), products_Item.getName(), products_Item_Type.getDescription(), 
										  String.format("%.2f", products_Item_Type.getprice()), symbol, false, false, String.format("%.2f", products_Item_Type.getprice()), "", false);
						
						ArrayListOrderBookings_Sumary_Item.add(class_OrderBookings_Sumary_Item);

					}
				}
								
				// Combos have their own try, so a bad combo stops only the remaining combos. Fixed
				// cost and total are still evaluated. Combo rows carry -1 as product and type id
				// and have no description.
				try{

					// COMBO 
					if (objeto.has("combos")) {
						
						JSONArray  json_array_combos = new JSONArray(objeto.getString("combos"));
	
						for (int j=0; j<json_array_combos.length(); j++ ){
							
							JSONObject objeto_combo = json_array_combos.getJSONObject(j);
	
							Combos_Items combos_Items = Funciones_Utilidades.Obtener_Combo(String.valueOf(18),  String.valueOf(datos_pedido.getservice()), String.valueOf(objeto_combo.getInt("combo")), contexto);
							Class_OrderBookings_Sumary_Item class_OrderBookings_Sumary_Item = 
									new Class_OrderBookings_Sumary_Item(-1, -1, 
											Integer.valueOf(objeto_combo.getInt("quantity")), combos_Items.getName(), "", 
											  String.format("%.2f", combos_Items.getprice()), symbol, false, false, String.format("%.2f", combos_Items.getprice()), "", false);
							
							ArrayListOrderBookings_Sumary_Item.add(class_OrderBookings_Sumary_Item);
						}
					}
				}
				catch(Exception e) { Logger.debugSR1_Full("BOOKINGS","EL ERROR DE combo ES: "+e.toString()); }
				
				Logger.debugSR1_Full("BOOKINGS","datos_pedido.getOrderValue(): "+datos_pedido.getOrderValue());
				
				try {
					
					Modulo_Generico modulo =Funciones_Utilidades.Obtener_Item_Modulo(18, datos_pedido.getservice(), contexto, null, null);

					
					// The fixed-cost row appears only when the module's fixed cost is neither -1
					// nor 0. It leaves the final-price field empty and is the only row built with
					// the last flag set to true.
					if (modulo.getFixedCost() != -1 && modulo.getFixedCost() != 0) {
					
						Class_OrderBookings_Sumary_Item class_OrderBookings_Sumary_Item_tarifa = 
								new Class_OrderBookings_Sumary_Item(-1, -1, 
										-1, Funciones_Utilidades.Obtener_String_Key(contexto, "ROOM_SERVICE_FIXED_COST_TEXT"), "", 
										  String.format("%.2f", modulo.getFixedCost()), symbol, false, false, "", "", true);
						
						ArrayListOrderBookings_Sumary_Item.add(class_OrderBookings_Sumary_Item_tarifa);
						
					}
				} catch (Exception e) {}
				
				try {
					
					// The order value may use a comma decimal. For example "12,50" becomes 12.50,
					// which is above 0, so a total row is added. A zero, unparsable or null value
					// adds no total row.
					if (Double.valueOf(datos_pedido.getOrderValue().replace(',', '.')) > 0) {
					
						Class_OrderBookings_Sumary_Item class_OrderBookings_Sumary_Item_final = 
									new Class_OrderBookings_Sumary_Item(-1, -1, -1,
											Funciones_Utilidades.Obtener_String_Key(contexto, "TOTAL_PRICE"), "", datos_pedido.getOrderValue(), symbol, true, false, datos_pedido.getOrderFinalValue(), "", false);
						
						ArrayListOrderBookings_Sumary_Item.add(class_OrderBookings_Sumary_Item_final);
												
					}
					
				} catch (Exception e) { Logger.debugSR1_Full("BOOKINGS","ERROR DOUBLE VALUE: "+e.toString()); }

			} catch (Exception e) { e.printStackTrace(); Logger.debugSR1_Full("BOOKINGS","EL ERROR DE Class_Order_Sumary ES: "+e.toString()); }
			

		} catch (Exception e) { e.printStackTrace(); Logger.debugSR1_Full("BOOKINGS","EL ERROR DE Class_Order_Sumary ES: "+e.toString()); }
	
	
		if (ArrayListOrderBookings_Sumary_Item != null && ArrayListOrderBookings_Sumary_Item.size() > 0) {
		
			String text_title = Funciones_Utilidades.Obtener_String_Key(contexto, "ORDER_SUMARY");
			// Header prices are the raw order value strings from the order, not recomputed from
			// the rows.
			class_OrderBookings_Sumary = new Class_OrderBookings_Sumary(datos_pedido.getOrderValue(), datos_pedido.getOrderFinalValue() , datos_pedido, datos_Reserva, ArrayListOrderBookings_Sumary_Item, text_title);
		
		}
		
		return class_OrderBookings_Sumary;
	}

	public static void getActionPropousal (Context contexto, Class_Propousal_Info_Item class_Propousal_Info_Item, Response_Alert response_Alert, int booking_system) {
		
		String redireccion = ManagerInterno.TIPO_POUP_PROPOUSAL;
		
		// Booking system 7 switches the popup identifier. gestion_Response_alert then calls
		// getAcceptNewOnDemand instead of getAcceptOnDemand.
		if (booking_system == 7) {
			redireccion = ManagerInterno.TIPO_POUP_PROPOUSAL_SEND;
		}
			
			// PREGUNTAMOS AL USUARIO SI QUIERE, SI ACEPTA LLAMAMOS A WEB SERVICE

			JSONObject objeto = new JSONObject();
			try {
				objeto.put("service", class_Propousal_Info_Item.getService());
				objeto.put("bookingId", class_Propousal_Info_Item.getBookingId());
				objeto.put("turn", class_Propousal_Info_Item.getTurn());
				objeto.put("bookingDate",class_Propousal_Info_Item.getBookingDate());

				
					try {

						AlertSR1 newFragment = new AlertSR1();
						
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
						
						String yes = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES");									
						parametros_tree.put("1", yes);				
						
						String no = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO");									
						parametros_tree.put("2", no);	
						
						// Message text: the WANT_TO_ACCEPT_PROPOUSAL string, a space, the
						// lowercased date, ", ", the hour without seconds, and then "h".
						String texto = FuncionesShedule.GetFechaFormatSheduleCard(class_Propousal_Info_Item.getBookingDate(), contexto).toLowerCase() + ", " + FuncionesShedule.GetHoraSinSegundos(class_Propousal_Info_Item.getBookingHour(), contexto)+"h";
						String loren = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_TO_ACCEPT_PROPOUSAL");		
						loren = loren+" "+texto;
						
						newFragment.init(MenuManager.getMe(), redireccion, Utils.getNameComplex(), loren, 0, 0, parametros_tree, response_Alert, objeto.toString());

						newFragment.show(MenuManager.getMeFragmentManager(), "alert_dialog");							
					} catch (Exception e) {}					
			
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		
	}

	public static void gestion_Response_alert(Context contexto, String identificador, int option, String info, NetworkInterface net, Class_Login_Booking class_Login_Booking, int back) {
		
		if (identificador.equals(ManagerInterno.TIPO_POUP_PROPOUSAL)) {
			if (option == 1) {
				// EL USUARIO ACEPTA, LLAMAMOS A WEB SERVICE

				try {
					JSONObject objeto = new JSONObject(info);

					int service = 0;
					int bookingId = 0;
					int turn = 0; 
					String bookingDate = "";
					
					service = objeto.getInt("service");
					bookingId = objeto.getInt("bookingId");
					turn = objeto.getInt("turn");
					bookingDate = objeto.getString("bookingDate");
					
					WebServices webservice = new WebServices(contexto, net, 0);
					
					webservice.getAcceptOnDemand(String.valueOf(objeto.getInt("service")), objeto.getInt("bookingId"), objeto.getString("bookingDate"), objeto.getInt("turn"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}					
		}
		else if (identificador.equals(ManagerInterno.TIPO_POUP_PROPOUSAL_SEND)) {
			if (option == 1) {
				// EL USUARIO ACEPTA, LLAMAMOS A WEB SERVICE

				try {
					JSONObject objeto = new JSONObject(info);

					int service = 0;
					int bookingId = 0;
					int turn = 0; 
					String bookingDate = "";
					
					service = objeto.getInt("service");
					bookingId = objeto.getInt("bookingId");
					turn = objeto.getInt("turn");
					bookingDate = objeto.getString("bookingDate");
					
					
					
					WebServices webservice = new WebServices(contexto, net, 0);
					
					webservice.getAcceptNewOnDemand(String.valueOf(objeto.getInt("service")), objeto.getInt("bookingId"), objeto.getString("bookingDate"), objeto.getInt("turn"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
					
			}					
		}
		else {

			Logger.debugSR1_Full("PMS_EXTERIOR","onResponse_alert, la info es: "+info,"");
			boolean baja_complejo = false;
			boolean viene_de_login_interno = true;
	
			// baja_complejo is always false and viene_de_login_interno always true on this path.
			// Most of the remaining arguments come from class_Login_Booking.
			if (class_Login_Booking != null) {
				
				Funciones_PMS.Gestion_ActionExtends(contexto, MenuManager.getMeFragmentManager(), identificador, option, info, null, null, class_Login_Booking.getIdentificador_Action_Picker_Date_checkIn(), class_Login_Booking.getCheckinautologin(), class_Login_Booking.getCheckoutautologin(), null, class_Login_Booking.getRoomNumber(), net, MenuManager.establishment, baja_complejo, null, class_Login_Booking.getResponse_Alert(), null, MenuManager.user_info.getdeviceKey(), viene_de_login_interno, back);
			}
		}		
	}
	
	// ACTIONS
	public static void cancelOrderBooking( Context contexto, String info_json, int type_accion, NetworkInterface net) {
		// With no connection, the user gets a connection alert and no request is made. Otherwise
		// info_json is parsed into an order or a booking according to type_accion, and its id and
		// service are sent. Other type values send nothing.
		if (!Funciones_aux.NoHayConexion(contexto)) {
			
			// SI TENEMOS
			
			WebServices webservice = new WebServices(contexto, net, 0);
			
			// CANCELAMOS PEDIDO o BOOKING

			
			if (type_accion == TYPE_BUTTON_ORDER) {
				
				
				Datos_Pedido Pedido_Datos = Funciones_Utilidades.Obtener_Datos_Pedido_Creado(contexto, info_json);
				
				webservice.cancelOrder(String.valueOf(Pedido_Datos.getid()), String.valueOf(Pedido_Datos.getservice()));
			}
			else if (type_accion == TYPE_BUTTON_BOOKING) {
				
				Datos_Reserva Reserva_Datos = Funciones_Utilidades.Obtener_Datos_Respuesta_Booking(contexto, info_json);
	
				webservice.cancelBookings(String.valueOf(Reserva_Datos.getid()), String.valueOf(Reserva_Datos.getservice()));
			}
							

			
		}
		else {
			// DAMOS ERROR CONEXION
			Utils.AlertaConnection();
		}
	}
	
	
	
	public static void gestionActionButton(Context contexto, int id_text_action_button, Class_Gestion_Action_Button class_Gestion_Action_Button) {
		
    	switch (class_Gestion_Action_Button.getAction_Button()) {

    		case 0:
    			// ACTION_BUTTON_CANCEL

				Logger.debugSR1_Full("BOOKING_SUMARY","ACTION_BUTTON_CANCEL","");
	        	
    			// PREGUNTAMOS SI ESTA SEGURO DE CANCELAR
    			
    			if ( class_Gestion_Action_Button.getType_Button() == TYPE_BUTTON_BOOKING ) {

                	// PREGUNTAMOS SI ESTA SEGURO DE CANCELAR BOOKING    				
    								
        			AlertSR1 newFragment = new AlertSR1();

        			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

        			String yes = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES");									
        			parametros_tree.put("1", yes);				
        			
        			String no = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO");									
        			parametros_tree.put("2", no);	
        			
        			String loren = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SURE_WANT_TO_CANCEL");
        			newFragment.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_BOOKING, Utils.getNameComplex(), loren, 0, 0, parametros_tree);

        			newFragment.show(MenuManager.getMeFragmentManager(), "alert_dialog");		
        			
        			
        			
    			}
    			else if ( class_Gestion_Action_Button.getType_Button() == TYPE_BUTTON_ORDER) {

                	// PREGUNTAMOS SI ESTA SEGURO DE CANCELAR ORDER
        			
        			AlertSR1 newFragment = new AlertSR1();

        			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

        			String yes = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES");									
        			parametros_tree.put("1", yes);				
        			
        			String no = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO");									
        			parametros_tree.put("2", no);	
        			
        			String loren = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SURE_WANT_TO_CANCEL_ORDER");
        			newFragment.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER, Utils.getNameComplex(), loren, 0, 0, parametros_tree);

        			newFragment.show(MenuManager.getMeFragmentManager(), "alert_dialog");		
    			}
    		
    			
				break;  	
				
			case 1:
				// ACTION_BUTTON_CLOSE
				Logger.debugSR1_Full("BOOKING_SUMARY","ACTION_BUTTON_CLOSE","");

				// CloseViewToFront clears navigation, so the summary cannot be reached again with
				// back.
				CloseViewToFront();
				break;	
			
			case 3:
				// ACTION_BUTTON_RETRY
				Logger.debugSR1_Full("BOOKING_SUMARY","ACTION_BUTTON_RETRY ACTION_BUTTON_RETRY","");

				Almacen_Navegacion.Reload_Navegation_View();

				break;	
												
			default:
				Logger.debugSR1_Full("BOOKING_SUMARY","DEFAULT","");
				break;
    	}
	}
	
	// CERRAR VIEW
	public static void CloseViewToFront() {
		// Resets navigation to view 20 with no parameters. Limpiar_Array runs before the new entry
		// is added, because reversing the two would clear the fresh entry along with the rest.
		Almacen_Navegacion.Limpiar_Array();
		TreeMap<String, String> parametros_tree;
				
		parametros_tree = new TreeMap<String, String>();
				
		Navegacion nav = new Navegacion(20, 0, parametros_tree);
		Almacen_Navegacion.Aniadir_Elemento(nav);
		
		ManagerInterno.show(20, MenuManager.getMeFragmentManager(), 0, 0,String.valueOf(20));
	}
	
	public static void CloseViewToUserInfo() {
		// Same reset as CloseViewToFront, but to view 60. gestion_call_server calls it after a
		// successful cancellation.
		Almacen_Navegacion.Limpiar_Array();
		TreeMap<String, String> parametros_tree;
				
		parametros_tree = new TreeMap<String, String>();
				
		Navegacion nav = new Navegacion(60, 0, parametros_tree);
		Almacen_Navegacion.Aniadir_Elemento(nav);
		
		ManagerInterno.show(60, MenuManager.getMeFragmentManager(), 0, 0,String.valueOf(60));
	}

	// OTRAS FUNCIONES
	
	public static String GetTextFromError(Context contexto, String content) {
		
		// Turns a server reply into user-facing error text. Content that Utils.checkStr rejects
		// gives the ERROR_CONNECTION string; otherwise the error code from the reply is used as
		// the string key. For the two login-related codes, checkUserIsClientInComplex runs first
		// and its result is ignored. Any exception returns "".
		Logger.debugSR1_Full("BOOKINGS_SUMARY","content *************************: "+content,"");
		
		String ErrorString = "";
		
		try {
			
			if (!Utils.checkStr(content)) {
				ErrorString = Funciones_Utilidades.Obtener_String_Key(contexto, "ERROR_CONNECTION");
			}
			else  {
				
				String Error = Funciones_Booking.getError(content);
				
				if (Error.equals("LOGGED_USER_NEEDED") || Error.equals("ONLY_GUEST_CAN_BOOK")) {
					
						MenuManager.user_info.checkUserIsClientInComplex(contexto);

						ErrorString = Funciones_Utilidades.Obtener_String_Key(contexto, Error);
										
				}
				else {
					ErrorString = Funciones_Utilidades.Obtener_String_Key(contexto, Error);
	    			Logger.debugSR1_Full("BOOKINGS_SUMARY","getclass_Gestion_Action_Button ErrorString: "+ErrorString,"");
	    			
				}				
			}
			
			
			
		} catch (Exception e) {
			Logger.debugSR1_Full("BOOKINGS_SUMARY","GetTextFromError *************************: "+e.toString(),"");
		}

		Logger.debugSR1_Full("BOOKINGS_SUMARY","*************************: "+ErrorString,"");
		
		return ErrorString;

	}	
	
	public static Class_Gestion_Action_Button getclass_Gestion_Action_Button(Context contexto, String content, Class_Gestion_Action_Button class_Gestion_Action_Button) {
		
		// Updates the button object passed in and returns that same object. For LOGGED_USER_NEEDED
		// or ONLY_GUEST_CAN_BOOK, a user who is not a client gets a hidden CONTINUE button with
		// the LOGIN action, and a client gets a hidden RETRY. Every other error gets a visible
		// RETRY.
		String Error = Funciones_Booking.getError(content);

		Logger.debugSR1_Full("BOOKINGS","getclass_Gestion_Action_Button Error: "+Error,"");
		
		if (Error.equals("LOGGED_USER_NEEDED") || Error.equals("ONLY_GUEST_CAN_BOOK")) {
				
				boolean is_user = MenuManager.user_info.checkUserIsClientInComplex(contexto);
				
				if (!is_user) {

					class_Gestion_Action_Button.setText_Button(Funciones_Utilidades.Obtener_String_Key(contexto, "CONTINUE"));
					class_Gestion_Action_Button.setAction_Button(ACTION_BUTTON_LOGIN);
					class_Gestion_Action_Button.setVisible_Button(false);
				}
				else {
					
					class_Gestion_Action_Button.setText_Button(Funciones_Utilidades.Obtener_String_Key(contexto, "RETRY"));
					class_Gestion_Action_Button.setAction_Button(ACTION_BUTTON_RETRY);	
					
					class_Gestion_Action_Button.setVisible_Button(false);
				}
			
		}
		else {
			
			class_Gestion_Action_Button.setText_Button(Funciones_Utilidades.Obtener_String_Key(contexto, "RETRY"));
			class_Gestion_Action_Button.setAction_Button(ACTION_BUTTON_RETRY);
			class_Gestion_Action_Button.setVisible_Button(true);
		}
		
		return class_Gestion_Action_Button;
	}
	
	
	public static Class_Login_Booking getClass_Login_Booking (Response_Alert response_Alert, NetworkInterface net, int id_content_layout, String titulo, String subtitulo, int back_action, int back_Redirection) {
		
		// Assembles the login state a summary screen needs. It takes nine view ids from
		// Utils.getNumberId, empties the room, check-in, check-out and password fields, fixes the
		// two date-picker action identifiers, and passes the caller's titles, back settings and
		// callbacks through. Any exception returns null.
		Class_Login_Booking class_Login_Booking = null;
		
		try {
			
			int identificador_View_Picker_Date_checkIn = Utils.getNumberId();
			int identificador_View_Picker_Date_checkOut = Utils.getNumberId();
			int id_component_edit_text_name = Utils.getNumberId();
			int id_component_edit_text_room = Utils.getNumberId();
			int id_component_edit_autologin_pass = Utils.getNumberId();
							
			int	id_field_name_check_in  = Utils.getNumberId();  
			int	id_field_name_check_out = Utils.getNumberId();  
			int	id_value_check_in = Utils.getNumberId();
			int	id_value_check_out = Utils.getNumberId();
			String RoomNumber = ""; 

			// PONER TODO A VACIO
			String checkinautologin = "";
			String checkoutautologin = "";
			String autologinpass = "";
			
			// gestion_Response_alert passes the check-in identifier to Funciones_PMS, so these
			// strings have to match the identifiers that the answered popups report.
			String identificador_Action_Picker_Date_checkIn =  "Login_Identificador_Action_Picker_DateCheckIn";
			String identificador_Action_Picker_Date_checkOut = "Login_Identificador_Action_Picker_DateCheckOut";

			class_Login_Booking  =  new Class_Login_Booking(identificador_View_Picker_Date_checkIn, identificador_View_Picker_Date_checkOut, id_component_edit_text_name, id_component_edit_text_room, 
					id_field_name_check_in, id_field_name_check_out, id_value_check_in, id_value_check_out, 
					RoomNumber, checkinautologin, checkoutautologin, response_Alert, net, id_content_layout, identificador_Action_Picker_Date_checkIn, identificador_Action_Picker_Date_checkOut, autologinpass, id_component_edit_autologin_pass, titulo, subtitulo, back_action, back_Redirection);	

		} catch (Exception e) {}
		
		return class_Login_Booking;
	}

	
	public static void openDetailFromSportCalendar(Context contexto , String id_item, TreeMap <String, Object> values, String name) {
		
		try {
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			
			parametros_tree.put("doble_back", "1");
			parametros_tree.put("name", name);

			String title =  Funciones_Utilidades.Obtener_String_Key(contexto, "BOOKING_SUMMARY");	
			parametros_tree.put("title", title);				
			parametros_tree.put("info_json", "");	
			parametros_tree.put("module", "");
			parametros_tree.put("id", String.valueOf(id_item));
			parametros_tree.put("tipo_detalle", String.valueOf(7));
			

							
			parametros_tree.put("viene_de_reservar", "viene_de_reservar");	
			
			parametros_tree.put("send_booking_tree_map", getJsonFromTreeMap(values));	
			parametros_tree.put("send_booking_VoucherCode", "");	
			parametros_tree.put("send_booking_url", "");
			
			

			
			Navegacion nav = new Navegacion(69, 0, parametros_tree);
			Almacen_Navegacion.Aniadir_Elemento(nav);

			ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(69));
				
		} catch (Exception e) {}
		
	}

	public static void sendFromSportCalendar(Context contexto, NetworkInterface net, TreeMap <String, Object> values) {

		String deviceKey = MenuManager.user_info.getdeviceKey();

		WebServices webservice = new WebServices(contexto,net,0);
		
		webservice.getCreateBookingLestPlay((String) values.get("service"), (String) values.get("bookingDate"), (int) values.get("court") , false, (int) values.get("turn"), deviceKey);
	}
}
