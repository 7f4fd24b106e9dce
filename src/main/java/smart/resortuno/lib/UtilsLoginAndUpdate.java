/*
 * Runs a guest login and data refresh, then reports the result. loginUpdateFunction copies its
 * arguments into static fields, writes credentials to shared preferences, starts
 * UtilsLogin.iniLlamadas and then launches ProgressWaitDialog. The dialog shows a loading alert
 * and runs UtilsLogin.esperaHilos() on its worker thread. Its onPostExecute reads the shared
 * static state to choose a toast and a navigation target. LoadUpdateInfoUser handles the login
 * response: it sets hubo_exito_login, removes "HILO_LOGIN" from
 * UtilsLogin.arrlist_hilos_background and starts the user-sync and complex requests, while
 * respuestaGetComplex starts image downloads registered in that same list.
 */
package smart.resortuno.lib;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Test;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * Every piece of flow state is a static field shared by loginUpdateFunction, ProgressWaitDialog
 * and LoadUpdateInfoUser, so only one login flow is tracked at a time. A second call overwrites
 * the destination, preload node, fragment manager and result of the first.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class UtilsLoginAndUpdate {



	/**
	 * Holds one of the LOGIN_* values below. It is reset to LOGIN_INI (-1) when
	 * loginUpdateFunction starts and again at the end of onPostExecute, and LoadUpdateInfoUser
	 * sets it in between.
	 */
	public static int hubo_exito_login = -1;
	/**
	 * Set to true only when both the user name and the room password pass Utils.checkStr. While it
	 * is false, onPostExecute shows no login toast, and destination 0 causes no back navigation.
	 */
	static boolean hace_login = false;
	/**
	 * True selects MenuManager's context, strings and fragment manager. False selects the caller's
	 * context, the preload node and fmGeneral.
	 */
	static boolean viene_de_login_interno = true;
	/**
	 * In onPostExecute, 0 means go back after a login and 69 means reload the current view. 78 is
	 * redirected to 76 on failure, and any other value is navigated to only on LOGIN_OK.
	 */
	static int fragmentoDestino= 0;
	/**
	 * The three fields from here on are read only on the external path, when
	 * viene_de_login_interno is false.
	 */
	static JsonNode nodePrecargaGeneral;
	static FragmentManager fmGeneral;
	static String name_establishmentGeneral;
	public static final int LOGIN_INI = -1;
	public static final int LOGIN_OK=0;
	public static final int LOGIN_ERR=1;
	public static final int LOGIN_REQUIERE_OTHER_CALL_PMS=2;



    /**
     * Shows the loading alert from its constructor, not from onPreExecute. onPostExecute runs only
     * after doInBackground returns, and it dismisses the alert last.
     */
    public static class ProgressWaitDialog extends AsyncTask<String, Void, Boolean> {
		Context cont;

		/**
		 * When false, no alert is created and none is dismissed, so dialog_loading stays null.
		 */
		boolean progressDialog;
		AlertSR1 dialog_loading;
		int type_login;

		/**
		 * On the external path the constructor reads nodePrecargaGeneral and fmGeneral, so
		 * loginUpdateFunction must set them before building the dialog. Any exception while
		 * creating or showing the alert is swallowed.
		 */
		public ProgressWaitDialog(boolean progressDialog,String title, String progressDialogText, Context cont, int type_login){
			this.cont= cont;
			this.type_login=type_login;
			this.progressDialog = progressDialog;
			try{

				if(progressDialog){

					if(viene_de_login_interno){
						Logger.debugSR1_Full("AUTHENTICATOR", "ProgressWaitDialog viene_de_login_interno ;", "");
						dialog_loading= new AlertSR1();
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
						dialog_loading.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TOAST_GENERIC, "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOADING"), 0, 16,parametros_tree);
						dialog_loading.show(MenuManager.getMeFragmentManager(), "alert_dialog");

					}else{
						Logger.debugSR1_Full("AUTHENTICATOR", "ProgressWaitDialog EXTERNO ;", "");
						dialog_loading= new AlertSR1();
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
						dialog_loading.init(cont, ManagerInterno.TIPO_POUP_TOAST_GENERIC, "", Funciones_Utilidades.Obtener_String_Key_Precarga(cont, "LOADING",nodePrecargaGeneral) , 0,17,parametros_tree);
						dialog_loading.show(fmGeneral, "alert_dialog");

					}
				}
			}catch(Exception ex){

			}
		}

		@Override
		protected void onPreExecute() {

		}

		/**
		 * Picks one toast, then one navigation, from the shared statics. A connection error takes
		 * precedence over the login result and also prevents any navigation.
		 */
		@Override
		protected void onPostExecute(Boolean success) {

			Logger.debugSR1_Full("AUTHENTICATOR", "ENTRANDO EN POST DIALOG","");
			Logger.debugSR1_Full("AUTHENTICATOR", "ENTRANDO EN POST DIALOG "+viene_de_login_interno + " "  +hace_login + " " + hace_login  + " " + hubo_exito_login + " " + type_login,"");
			try{


					if(UtilsLogin.checkErrorConexion()){
						if(viene_de_login_interno){
							FuncionesUtils.createToast(cont,MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));

						}else{
							// On a connection error the external path shows the LOGIN_WRONG
							// string, not NO_CONNECTION.
							FuncionesUtils.createToast(cont, fmGeneral, name_establishmentGeneral, Funciones_Utilidades.Obtener_String_Key_Precarga(cont, "LOGIN_WRONG",nodePrecargaGeneral));
						}
					}else {

						// When no login was attempted, no result toast is shown.
						if (hace_login) {
							if (hubo_exito_login == LOGIN_OK) {
								if(viene_de_login_interno){
									FuncionesUtils.createToast2secs(cont,MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_OK"));
                                    // A token fetch follows a successful login only on the
                                    // internal path.
                                    Funciones_Respoke_Intermedias.GetToken();
                                }else{
									FuncionesUtils.createToast2secs(cont, fmGeneral,name_establishmentGeneral, Funciones_Utilidades.Obtener_String_Key_Precarga(cont, "LOGIN_OK",nodePrecargaGeneral));
								}
                            }else if(hubo_exito_login == LOGIN_REQUIERE_OTHER_CALL_PMS){
								Logger.debugSR1_Full("AUTHENTICATOR", "dialog LOGIN_REQUIERE_OTHER_CALL_PMS", "");

							} else if (type_login == UtilsLogin.TYPE_LOGIN_PMS) {
								if (!viene_de_login_interno) {
									try {
										Logger.debugSR1_Basic("PMS_LOGIN_WRONG","1");
										FuncionesUtils.createToast(cont, fmGeneral, name_establishmentGeneral, Funciones_Utilidades.Obtener_String_Key_Precarga(cont, "PMS_LOGIN_WRONG", nodePrecargaGeneral));
									} catch (Exception e) {
									}

								}

							} else {
								if(viene_de_login_interno){
									FuncionesUtils.createToast(cont,MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_WRONG"));
								}else{
									FuncionesUtils.createToast(cont, fmGeneral, name_establishmentGeneral, Funciones_Utilidades.Obtener_String_Key_Precarga(cont, "LOGIN_WRONG",nodePrecargaGeneral));

								}

							}
						}


					// Navigation happens only for internal flows, and only when no further PMS
					// call is pending.
					if (viene_de_login_interno  && hubo_exito_login != LOGIN_REQUIERE_OTHER_CALL_PMS) {

						try {
							Logger.debugSR1_Full("BOOKINGS", "fragmentoDestino" + fragmentoDestino,"");
						} catch (Exception e) {

						}

						// Worked example: with destination 78 and LOGIN_ERR, the field becomes 76
						// and the app navigates to 76. With 78 and LOGIN_OK, the 78 branch is
						// skipped and the LOGIN_OK branch navigates to 78.
						if (fragmentoDestino == 0) {

							if(hace_login){
								Almacen_Navegacion.Back_Navegation_View();

							}
						} else if(fragmentoDestino == 69){
							Almacen_Navegacion.Reload_Navegation_View();

						}else if(hubo_exito_login != LOGIN_OK && fragmentoDestino == 78){
							Logger.debugSR1_Basic("HACEREDIRECCION","LOGINERR MEETME");
							// The overwrite is kept in the static field until the next
							// loginUpdateFunction call replaces it.
							fragmentoDestino =76;
							NavegacionMenuManager.va_a_fragmento(fragmentoDestino, true);
						}else if(hubo_exito_login == LOGIN_OK){
							Logger.debugSR1_Basic("HACEREDIRECCION","LOGINOK");
							NavegacionMenuManager.va_a_fragmento(fragmentoDestino, true);
						} else {
							Logger.debugSR1_Basic("HACEREDIRECCION","LOGINERR NO HACE");
						}


					}
				}

					// Runs on every path, connection error included, so each attempt's result is
					// used once.
					UtilsLoginAndUpdate.hubo_exito_login = -1;

				if(progressDialog){
					try{
						dialog_loading.dismiss();
					}catch(Exception ex){

					}
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}

		@Override
		protected Boolean doInBackground(String... arg0) {

			UtilsLogin.esperaHilos();
			return true;
		}
	}
	
	
	
	
	
	public UtilsLoginAndUpdate() {
	}

	/**
	 * Order matters here. The statics are set first, credentials are stored next, iniLlamadas
	 * starts the requests, and only then is the dialog built, because its constructor and
	 * onPostExecute read the statics.
	 */
	public static void loginUpdateFunction(NetworkInterface net_interface,Context context, String name_user_param, String room_pass,String checkin_param, String checkout_param, 
										int fragmentoOrigen, int fragmentoDestino_aux, Establishment establishment, boolean boolean_hace_complex, String  name_complex,JsonNode nodoPrecarga,FragmentManager fm, boolean viene_de_login_interno_aux, String autologin_pass) {


		int id_complex = establishment.getid_Establishment();
		// Assigned before the timestamp parse below, so a failed parse still leaves the new
		// destination in place.
		fragmentoDestino = fragmentoDestino_aux;
		int tipo_socket = 1;
		String tipologinhotel = String.valueOf(establishment.getlogin_type());
		// Clears any result left from an earlier attempt before new requests can set it.
		hubo_exito_login = -1;


		Log.i("ts marca", "inicio llamadas login");
		// Long.parseLong throws NumberFormatException on a non-numeric stored value, which ends
		// this method before any credentials are stored or requests made.
		long lastupdate = Long.parseLong(Funciones.getLastUpdate(context));
		Log.i("ts marca","ts establishment actual " +  lastupdate);



		// Reset before the credential check, so a call with blank credentials never inherits true
		// from an earlier call.
		hace_login = false;

		boolean hace_hotel = boolean_hace_complex;

		viene_de_login_interno=viene_de_login_interno_aux;

		nodePrecargaGeneral = nodoPrecarga;
		fmGeneral=fm;
		name_establishmentGeneral = name_complex;



			Logger.debugSR1_Full("AUTHENTICATOR","PMS_TYPE (UtilsLoginAndUpdate): " + establishment.getlogin_type(),"");

			// Login credentials are stored differently with and without PMS
			if(establishment.getlogin_type()==UtilsLogin.TYPE_LOGIN_PMS){

				// The PMS path stores only the login type and room password, not the name or the
				// autologin password.
				Logger.debugSR1_Full("AUTHENTICATOR","establishment.getlogin_type()== UtilsLogin.TYPE_LOGIN_PMS","");


					// When either value is blank, nothing is stored and hace_login stays false,
					// but iniLlamadas below still runs.
					if (Utils.checkStr(name_user_param) && Utils.checkStr(room_pass)) {
						Logger.debugSR1_Full("AUTHENTICATOR","Utils.checkStr(name_user_param) && Utils.checkStr(room_pass)","");

						hace_login = true;
						Funciones_aux.insertaVariosElementosShared(context, "parametros_authentication_login", "type_authentication_login", tipologinhotel, 0);
						Funciones_aux.insertaVariosElementosShared(context, "parametros_authentication_login", "authentication_room_pass", room_pass, 0);
					} else {
						Logger.debugSR1_Full("AUTHENTICATOR","hacelogin=false","");

					}
				
			}else{
				Logger.debugSR1_Full("AUTHENTICATOR","NO PMS","");
					// The non-PMS path stores the login type, the name, the room password and the
					// autologin password under "parametros_authentication_login".
					if (Utils.checkStr(name_user_param) && Utils.checkStr(room_pass)) {
						hace_login = true;
						Logger.debugSR1_Full("AUTHENTICATOR","Utils.checkStr(name_user_param) && Utils.checkStr(room_pass)","");

						Funciones_aux.insertaVariosElementosShared(context, "parametros_authentication_login", "type_authentication_login", tipologinhotel, 0);
						Funciones_aux.insertaVariosElementosShared(context, "parametros_authentication_login", "authentication_name", name_user_param, 0);
						Funciones_aux.insertaVariosElementosShared(context, "parametros_authentication_login", "authentication_room_pass", room_pass, 0);
						Funciones_aux.insertaVariosElementosShared(context, "parametros_authentication_login", "authentication_autologin_password", autologin_pass, 0);

					}
			}

			// The room password is replaced by "***" in this log line.
			Logger.debugSR1_Full("AUTHENTICATOR","params a inillamadas: "+id_complex+" : "+name_user_param +" - "+ "***" +" - "+ hace_hotel +" - "+ hace_login +" - "+ checkin_param + " - " + checkout_param  +  " typelogin: " + establishment.getlogin_type(),"");

			UtilsLogin.iniLlamadas(net_interface,context, id_complex, tipo_socket, name_user_param, room_pass, hace_hotel, hace_login, checkin_param, checkout_param, String.valueOf(establishment.getlogin_type()),establishment.getlastUpdate(),false, autologin_pass);

		// The string source follows the same internal or external rule the dialog uses.
		if(!viene_de_login_interno){

			 new ProgressWaitDialog(true,name_complex,Funciones_Utilidades.Obtener_String_Key_Precarga(context, "PLEASE_WAIT",nodoPrecarga),context,establishment.getlogin_type()).execute();
		}else{
			 new ProgressWaitDialog(true,name_complex,Funciones_Utilidades.Obtener_String_Key(context, "PLEASE_WAIT"),context,establishment.getlogin_type()).execute();
		}

		 
		 
	}
	
	@SuppressWarnings("deprecation")
	public static void respuestaGetComplex(Context context,String content, int id_complex,int tipo_socket){

        FuncionesNodes.getHotelNodeAux(context,content);

		ArrayList<String> arrayFonts = new ArrayList<String>();
		ArrayList<String> arrTemplates = new ArrayList<String>();
		ArrayList<String> arrOverlays = Funciones_Utilidades.Obtener_Ids_Images_Overlays(context,Funciones_Utilidades.node_aux);
		arrTemplates = Funciones_Utilidades.getImages_Template(context,Funciones_Utilidades.node_aux);
        final ArrayList<String> arrayThumbs = Funciones_Utilidades.getImages_Thumb(context,Funciones_Utilidades.node_aux);


        Logger.debugEntire("ids overlays a bajar: " + arrOverlays.toString());
        Logger.debugEntire("ids templates a bajar: " + arrTemplates.toString());
        Logger.debugEntire("ids thumbs a bajar: " + arrayThumbs.toString());


        // A group is skipped when its id list is empty or its JSON request is empty, or when the
        // device is offline.
        if(arrayThumbs != null && arrayThumbs.size() > 0){
            final JSONObject strThumbs = CacheUtils.getJSONImages(arrayThumbs,"appthumb");

            if(strThumbs.length() > 0 && !Funciones_aux.NoHayConexion(context)){
                // The thread name is added before the thread starts, so the name is already in
                // arrlist_hilos_background when start() is called.
                UtilsLogin.arrlist_hilos_background.add("HILO_THUMBS");
                final int tipo_so = tipo_socket;
                final int xid_complex = id_complex;
                Thread loginThread = new Thread() {
                    @Override
                    public void run() {
                        Logger.debugEntire("json thumbs a bajar: " + strThumbs.toString());

                        // Connectivity is checked again inside the thread, because it can drop
                        // after the outer check. When offline, the thread removes its own name so
                        // it is not left registered.
                        if (!Funciones_aux.NoHayConexion(context)) {
                            UtilsLogin.getImagenes(null,context,xid_complex,strThumbs,3,tipo_so);
                        }else{
                            UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
                        }

                    }
                };
                loginThread.start();
            }
        }
        if(arrOverlays != null && arrOverlays.size() > 0){
            final JSONObject strOverlays = CacheUtils.getJSONImages(arrOverlays,"original");

            if(strOverlays.length() > 0 && !Funciones_aux.NoHayConexion(context)){
                UtilsLogin.arrlist_hilos_background.add("HILO_OVERLAYS");
                final int tipo_so = tipo_socket;
                final int xid_complex = id_complex;
                Thread loginThread = new Thread() {
                    @Override
                    public void run() {
                        Logger.debugEntire("json overlays a bajar: " + strOverlays.toString());
                        if (!Funciones_aux.NoHayConexion(context)) {
                            UtilsLogin.getImagenes(null,context,xid_complex,strOverlays,2,tipo_so);
                        }else{
                            UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
                        }
                    }
                };
                loginThread.start();
            }
        }
        if(arrTemplates != null && arrTemplates.size() > 0){
            final JSONObject strTemplates = CacheUtils.getJSONImages(arrTemplates,"original");

            if(strTemplates.length() > 0 && !Funciones_aux.NoHayConexion(context)){
                UtilsLogin.arrlist_hilos_background.add("HILO_TEMPLATES");
                final int tipo_so = tipo_socket;
                final int xid_complex = id_complex;
                Thread loginThread = new Thread() {
                    @Override
                    public void run() {
                        if (!Funciones_aux.NoHayConexion(context)) {
                            UtilsLogin.getImagenes(null,context,xid_complex,strTemplates,5,tipo_so);
                        }else{
                            UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
                        }
                    }
                };
                loginThread.start();
            }
        }

	}
	
	public static void checkeaModificaServicios(){
		
	}


	
	
	/**
	 * Returns false on malformed JSON or a missing key. Example: {"success":true} gives true, and
	 * {"ok":1} gives false.
	 */
	public static boolean getSuccess(String content){

		boolean success_bool=false;

		try {
			JSONObject jsoncont = new JSONObject(content);
			success_bool = jsoncont.getBoolean("success");
		}catch (Exception ex){
            ex.printStackTrace();
		}

		return success_bool;
	}

	/**
	 * True when "data" exists and its string form is non-empty. A missing key or non-JSON content
	 * gives false.
	 */
	public static boolean getData(String content){
		boolean data_exists = false;
		
		try {
			JSONObject jsoncont = new JSONObject(content);	
			String data_content = jsoncont.getString("data");
			if(data_content != null && data_content.length() > 0){
				data_exists = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return data_exists;
	}

	/**
	 * "data" may be a nested object or a string holding JSON, because its string form is parsed
	 * again. Example: {"data":{"reason":"request.guestname"}} gives true.
	 */
	public static boolean getReason_Guestname(String content){
		boolean reason_guestname = false;
		try {
			JSONObject jsoncont = new JSONObject(content);
			String data_content = jsoncont.getString("data");
			JSONObject jsondata= new JSONObject(data_content);
			String data_reason = jsondata.getString("reason");
			if(data_reason != null && data_reason.length() > 0 && data_reason.equals("request.guestname")){
				reason_guestname =true;
			}
		} catch (Exception e) {
			// a missing "data" or "reason" simply means false
			reason_guestname = false;
		}
		return reason_guestname;
	}
	
	/**
	 * Accepts "errors" as an array, returning its first element, or as a plain string. Example:
	 * ["bad pass"] gives "bad pass", while "bad pass" fails the array parse and is returned as is.
	 * An empty array gives "[]", and a missing key gives "".
	 */
	public static String getError(String content){
		String error_string = "";
		try {
			JSONObject jsoncont = new JSONObject(content);

				try{

					error_string = new JSONArray(jsoncont.getString("errors")).getString(0);

				}catch (Exception ex){
					try{

						error_string = jsoncont.getString("errors");

					}catch (Exception ex2){

					}


				}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return error_string;
	}
	
	/**
	 * When online, the new thread adds "HILO_USERSYNC" to arrlist_hilos_background before the
	 * request. When offline, it sets UtilsLogin.error_conexion_importante instead and registers
	 * nothing.
	 */
	public static void llamadaGetUserSyncFragmentLogin(final Context me,final NetworkInterface frag,final int id_complex_actual, final User_Info user_info, final String lastUpdate) {


		Thread loginThread = new Thread() {
			@Override
			public void run() {

				
				if(!Funciones_aux.NoHayConexion(me)){
						UtilsLogin.arrlist_hilos_background.add("HILO_USERSYNC");
						WebServices webservice = new WebServices(me, frag, String.valueOf(id_complex_actual),1);
						webservice.getInfoUser(lastUpdate,user_info.getdeviceKey());

				}else{
					UtilsLogin.error_conexion_importante = true;
				}

			}
		};
		loginThread.start();

	}


    /**
     * synchronized covers only creating and starting the thread, not the request itself. Offline,
     * it removes "HILO_USERSYNC" from the side-menu update list, but only when
     * updating_menu_lateral is true.
     */
    public synchronized static void llamadaGetUserSync(final Context me,final NetworkInterface frag, final int id_complex_actual,final User_Info user_info, final String lastUpdate,final boolean updating_menu_lateral) {




                Thread loginThread = new Thread() {
                @Override
                public void run() {


                        if(!Funciones_aux.NoHayConexion(me)){

                                WebServices webservice = new WebServices(me, frag, String.valueOf(id_complex_actual),1);
                                webservice.getInfoUser(lastUpdate,user_info.getdeviceKey());

                        }else{
                            try{
                                if(updating_menu_lateral){
                                    Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");

                                }

                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }

                    }
                };
                    loginThread.start();

    }

    /**
     * Offline, it always removes "HILO_HOTEL" from the side-menu update list.
     */
    public static void llamadaGetComplex(final Context me,final NetworkInterface frag, final int id_complex_actual,final User_Info user_info, final String lastUpdate) {




                        Thread loginThread2 = new Thread() {
                        @Override
                        public void run() {



                                if(!Funciones_aux.NoHayConexion(me)){

                                        WebServices webservice = new WebServices(me, frag, String.valueOf(id_complex_actual),1);
                                        webservice.getComplex(lastUpdate);



                                }else{
                                    try{
                                        Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_HOTEL");
                                    }catch (Exception ex){
                                        ex.printStackTrace();
                                    }
                                }

                            }
                        };
                            loginThread2.start();

    }

	/**
	 * This method and respuestaUserSyncCongress differ only in the last flag passed to
	 * setUpdateUserSyncNode.
	 */
	public static boolean respuestaUserSync(Context context,String content, int id_complex,int tipo_socket, boolean from_fragment_login, boolean from_fragment_user_descon){

        Logger.debugSR1_Full("ERROR_USER_SYNC","EL respuestaUserSync respuestaUserSync respuestaUserSync content ES:  "+content,"");

            return FuncionesUserSync.setUpdateUserSyncNode(context, content,from_fragment_login,from_fragment_user_descon,false);

	}

	public static boolean respuestaUserSyncCongress(Context context,String content, int id_complex,int tipo_socket, boolean from_fragment_login, boolean from_fragment_user_descon){

		Logger.debugSR1_Full("ERROR_USER_SYNC","EL respuestaUserSync respuestaUserSync respuestaUserSync content ES:  "+content,"");


		return FuncionesUserSync.setUpdateUserSyncNode(context, content,from_fragment_login,from_fragment_user_descon,true);

	}




    /**
     * Handles the login response. A LOGIN_ERR already set by another step sticks, and so does an
     * unsuccessful response.
     */
    public static void LoadUpdateInfoUser(Context context,String content, final int id_complex,NetworkInterface net){

        Logger.debugSR1_Full("AUTHENTICATOR","PASO 1","");

        try{
            // Example: the content {"success":false} sets LOGIN_ERR and removes "HILO_LOGIN", then
            // returns before any user data is saved.
            if(hubo_exito_login == LOGIN_ERR || !UtilsLoginAndUpdate.getSuccess(content)){
                hubo_exito_login = LOGIN_ERR;
                UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                return;
            }
        }catch (Exception ex){
        }


        Logger.debugSR1_Full("AUTHENTICATOR","PASO 2","");

        FuncionesNodes.getUserInfoNode(context,content);

        User_Info user_info = Funciones_Utilidades.Obtener_Info_User(context);

        try{
            // Any failure while building the credentials is caught, and the user info goes on
            // without them.
            String user_credentials = UtilsLogin.meteCredenciales(context, id_complex, user_info).toString();

            if(user_credentials != null){
                user_info.setUserCredentials(user_credentials);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        String userinfoStr = user_info.getjson_user_original();
        Log.d("PRUEBA_JSON","user al recibir de autologin");

        Logger.debugSR1_Full("ERROR_USER_SYNC","EL respuestaUserSync userinfoStr ES:  "+userinfoStr,"");

        // The original user JSON is saved under "user_node_shared" before any UI work.
        FuncionesNodes.saveSharedUnique(context,"user_node_shared",userinfoStr);


        // With no MenuManager instance, success is recorded without UI updates or follow-up
        // requests.
        if(MenuManager.getMe() == null){

            hubo_exito_login = LOGIN_OK;
            UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
        }else{

            try{

                Test.pintaUserInfo(user_info, MenuManager.getMe());
                MenuManager.setUserInfoMenuManager(user_info);
            if(TemplateType.esMenuLateral()){
                Clase_Gestion_Menu_Lateral.UpdateMenuLateral();
            }
                    int photo_anterior = MenuManager.user_info.getphoto();
                    // Passes the menu's photo value and the new user's photo value to the photo
                    // helper.
                    UtilsPhotoUserFb.checkPintaPhotoRecibida(net, context, photo_anterior, user_info.getphoto());
                    // Reached only when the UI updates before it succeed. If one throws, the
                    // result keeps its old value, and onPostExecute treats LOGIN_INI as a failure.
                    hubo_exito_login=LOGIN_OK;
                    Logger.debugSR1_Full("AUTHENTICATOR","UtilsLoginAndUpdate.hubo_exito_login "+hubo_exito_login,"");

                    if(!Funciones_aux.NoHayConexion(context)){

                            // User sync is always requested here with the fixed timestamp "0".
                            String lastupdateusersync = "0";

                            Log.i("testin app4", "llama usersyncdata en login con ts " + lastupdateusersync);
                            UtilsLoginAndUpdate.llamadaGetUserSyncFragmentLogin(context, net, id_complex, user_info, lastupdateusersync);


                                // Falls back to the timestamp stored in the hotel node when the
                                // establishment has none. getComplex is skipped when the result is
                                // blank or "0".
                                String lastupdatecomplex = MenuManager.establishment.getlastUpdate();

                                if(!Utils.checkStr(lastupdatecomplex)){
                                     lastupdatecomplex = String.valueOf(FuncionesUserSync.getLastUpdate(Funciones_Utilidades.node, context));
                                }

                                Log.i("testin app4","llama getcomplex en login con ts " + lastupdatecomplex);

                                if(Utils.checkStr(lastupdatecomplex) && !lastupdatecomplex.equals("0")){
                                    llamadaGetComplex(context, net, id_complex, user_info, lastupdatecomplex);

                                }

                    }else{

                        UtilsLogin.error_conexion_importante = true;
                    }


                }catch (Exception ex2){

            }
            // Removed on the non-error path after the follow-up requests are started, whether or
            // not the UI block threw.
            UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
        }

        try{

            // Sent on every path past the success check, and its failures are ignored.
            Gestion_Eventos.SendIdentity(context);
        }catch(Exception ex){

        }

    }




}
