/*
 * Starts the background network requests that load a hotel's data, log the guest in and sync the
 * user, and lets callers wait for them. Each request is tracked by name in the shared static list
 * arrlist_hilos_background, and the static error_conexion_importante marks a lost connection.
 * iniLlamadas must run first because it creates that list and clears the flag. esperaHilos,
 * esperaHilosProgress, esperaHilosImageBar and compruebaHilos then poll the list and treat it as
 * finished when it is empty or holds a single null entry. Helpers also edit stored login
 * credentials, auto-register a park visitor, build a diagnostic string and pick a display name
 * from social networks.
 */
package smart.resortuno.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.meetme.model.UserSocialNetwork;
import smart.resortuno.meetme.model.UserSocialNetworkDataFacebook;
import smart.resortuno.meetme.model.UserSocialNetworkDataGoogle;
import smart.resortuno.meetme.model.UserSocialNetworkDataLinkedIn;
import smart.resortuno.modulos.Clase_TravelsWith;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Establishments;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * Holds only static state and static helpers, so every caller in the process shares the same
 * pending list, error flag and progress counters.
 */
public class UtilsLogin {


	User_Info userinfo;


	/**
	 * Set to true when a connectivity check fails, either before the threads start or inside one
	 * of them. esperaHilos stops waiting once it is true, and iniLlamadas resets it on every call.
	 */
	public static boolean error_conexion_importante=false;


	/**
	 * Names of requests still pending, taken from the HILO_ constants. It stays null until the
	 * first iniLlamadas call; compruebaHilos treats null as finished, and the wait loops exit on
	 * it.
	 */
	public static ArrayList<String> arrlist_hilos_background;

	/**
	 * Login inputs copied from the iniLlamadas arguments, so that LoginNewManager can read them
	 * from a background thread.
	 */
	public static String name_user_param="";
	public static String room_pass="";
	public static String checkin_pass="";
	public static String checkout_pass="";
	public static String autologin_pass="";
	
	/**
	 * Authentication codes matched against the parsed type_login string in LoginNewManager. Any
	 * value not handled there falls through to the room and password login.
	 */
	public static final int TYPE_LOGIN_AUTOLOGIN=1;
	public static final int TYPE_LOGIN_PASSWORD=2;
	public static final int TYPE_LOGIN_PMS=3;
	public static final int TYPE_LOGIN_DEEPLINKING=4;
	public static final int TYPE_LOGIN_AUTOLOGIN_NORADIO=7;
	public static final int TYPE_LOGIN_AUTOLOGIN_PASS=8;

	/**
	 * Names put into arrlist_hilos_background; checkInArray compares them with equals, so each
	 * pending request is found by its text.
	 */
	public static final String HILO_OVERLAYS = "HILO_OVERLAYS";
	public static final String HILO_THUMBS = "HILO_THUMBS";
	public static final String HILO_IMAGENES_MENU = "HILO_IMAGENES_MENU";
	public static final String HILO_HOTEL = "HILO_HOTEL";
	public static final String HILO_LOGIN = "HILO_LOGIN";
	public static final String HILO_TEMPLATES = "HILO_TEMPLATES";
	public static final String HILO_IMAGEUSER = "HILO_IMAGEUSER";
	public static final String HILO_USERSYNC = "HILO_USERSYNC";

	/**
	 * Polling intervals in milliseconds: 500 for esperaHilos, 150 for each progress tick and 200
	 * for the pause after the progress loop.
	 */
	static final int SLEEP_TIME_HILOS = 500;
	static final int SLEEP_TIME_HILOS_PROGRESS = 150;
	static final int SLEEP_TIME_HILOS_PROGRESS_FIN = 200;

	
	/**
	 * Shared between the polling thread in esperaHilosProgress and the runnables it posts to the
	 * UI thread, which read these statics instead of captured locals.
	 */
	static String str_loading;
	static ProgressBar progress;
	static TextView TextView_Cargando;
	static int progreso = 0;
	static int progreso_restante = 0;
	static boolean hotel_bajando = false;
	static boolean hotel_bajando_anterior = false;
	/**
	 * When non-zero, every progress tick adds fraccion_progreso_imagenes + 1 on top of the hotel
	 * step; the wait methods reset it to 0 before and after waiting.
	 */
	public static int numero_imagenes = 0;
	static int fraccion_progreso_imagenes = 0;




	/**
	 * Records the login inputs, then starts one thread per requested task (hotel, login, user
	 * sync) and returns at once without waiting for them. threads_o_background and the chosen
	 * NetworkInterface are passed on to WebServices unchanged.
	 */
	public static void iniLlamadas(final NetworkInterface net, final Context cont, final int id_hotel, final int threads_o_background, final String name_user_param_aux, final String room_pass_aux, boolean hace_hotel, boolean hace_login, final String checkin_pass_aux, final String checkout_pass_aux,final String type_login,final String lastUpdate,boolean hace_user,final String autologin_pass_aux) {
		final Context context = cont;
		final int id_complex = id_hotel;
		// Reset the shared state on every call: a new list of pending tasks and a cleared error
		// flag. Callers poll both through esperaHilos, esperaHilosProgress and compruebaHilos, so
		// this must happen before any thread starts. The threads and their answers add and remove
		// names at the same time: one change at a time, or one is lost and the wait never ends.
		arrlist_hilos_background = new ArrayList<String>() {
			public synchronized boolean add(String hilo) { return super.add(hilo); }
			public synchronized boolean remove(Object hilo) { return super.remove(hilo); }
		};
		error_conexion_importante=false;
		name_user_param=name_user_param_aux;
		room_pass=room_pass_aux;
		checkin_pass=checkin_pass_aux;
		checkout_pass=checkout_pass_aux;
		autologin_pass=autologin_pass_aux;
		final int threads_o_background_s = threads_o_background;
		final NetworkInterface networkinterf = net;


		// With no connection at the start, no thread is started and the list stays empty.
		// compruebaHilos then reports finished, and esperaHilos returns because the flag is set.
		if(Funciones_aux.NoHayConexion(context)){
			error_conexion_importante=true;
		} else {
		
			// In preload mode only the hotel request is started, and no name is added to the list,
			// so the waiters find it empty straight away.
			if(!Clase_Configuracion.Precarga_Steper){
				
				
			if (hace_hotel){
				// The name is added before the thread starts, so a waiter polling right after this
				// call sees the request as pending. Adding it inside the thread could let the list
				// look empty and end the wait early.
				arrlist_hilos_background.add(HILO_HOTEL);
				Thread loginThread = new Thread() {
					@Override
					public void run() {
						// Connectivity is checked again inside the thread. On loss the thread
						// removes its own name and raises the flag, so the waiters stop instead of
						// polling forever.
						if (!Funciones_aux.NoHayConexion(context)) {
							getHotelNewManager(networkinterf, context, id_complex, threads_o_background_s,lastUpdate);
						}else{
							arrlist_hilos_background.remove(HILO_HOTEL);
							error_conexion_importante=true;
						}
					}
				};
				loginThread.start();
			}
			if (hace_login){
				arrlist_hilos_background.add(HILO_LOGIN);
				Thread loginThread = new Thread() {
					@Override
					public void run() {
						if (!Funciones_aux.NoHayConexion(context)) {
							LoginNewManager(networkinterf, context, id_complex, threads_o_background_s,type_login);
						} else {
							arrlist_hilos_background.remove(HILO_LOGIN);
							error_conexion_importante=true;
						}
					}
				};
				loginThread.start();	
			}
			
			// The user sync thread follows the same add, recheck and remove pattern as the hotel
			// and login threads.
			if (hace_user){
				arrlist_hilos_background.add(HILO_USERSYNC);
				Thread loginThread = new Thread() {
					@Override
					public void run() {
						if (!Funciones_aux.NoHayConexion(context)) {
							refrescoUserSyncLoginFirstTime(networkinterf, context, id_complex, threads_o_background_s,type_login);
						} else {
							arrlist_hilos_background.remove(HILO_USERSYNC);
							error_conexion_importante=true;
						}
					}
				};
				loginThread.start();	
			}
			
			} else {
				//preload steper y funciones similares 
				
				//solo contemplo pedir el hotel...
				Thread loginThread = new Thread() {
						@Override
						public void run() {
							if (!Funciones_aux.NoHayConexion(context)) {
								getHotelNewManager(networkinterf, context, id_complex, threads_o_background_s,lastUpdate);
							}else{
								arrlist_hilos_background.remove(HILO_HOTEL);
								error_conexion_importante=true;
							}
						}
				};
				loginThread.start();
			}
		}
	}


	/**
	 * Lets callers check the outcome after waiting; it is true only if a connectivity check failed
	 * since the last iniLlamadas.
	 */
	public static boolean checkErrorConexion(){
		return error_conexion_importante;
	}
	
	/**
	 * Uses net when it is given; otherwise the Context must itself implement NetworkInterface, or
	 * the cast throws ClassCastException. Passes lastupdate to the complex request.
	 */
	public static void getHotelNewManager(NetworkInterface net,Context cont,int id_hotel,int threads_o_background,String lastupdate){
		NetworkInterface fragm=null;
		
		if(net!=null){
			fragm=net;
		}else{
			fragm=(NetworkInterface)cont;
		}		
		WebServices webservice=new WebServices(cont, fragm,String.valueOf(id_hotel),threads_o_background);		
		webservice.getComplex(lastupdate);
	}
	
	/**
	 * Chooses the login request from the numeric type and the static login fields. For example,
	 * "3" selects the PMS branch, and "1" with an empty checkin_pass fails its first test and ends
	 * in loginRoomPassword. A non-numeric type makes parseInt throw out of this method.
	 */
	public static void LoginNewManager(NetworkInterface net,Context cont,int id_hotel,int threads_o_background,String type_authentication_actual){
		NetworkInterface fragm=null;
		if(net!=null){
			fragm=net;
		}else{
			fragm=(NetworkInterface)cont;
		}
		
		int type_authentication_actual_int = Integer.parseInt(type_authentication_actual);

		Logger.debugSR1_Full("AUTHENTICATOR", "PMS_TYPE (UtilsLogin): "+type_authentication_actual_int,"");

		Logger.debugSR1_Full("AUTHENTICATOR", "type_authentication_actual_int type_authentication_actual_int type_authentication_actual_int ;"+type_authentication_actual_int,"");

		try {
			Logger.debugSR1_Full("AUTHENTICATOR", "params check "+Utils.checkStr(checkin_pass)+" : "+Utils.checkStr(checkout_pass)+" : "+Utils.checkStr(autologin_pass));
		}catch (Exception e){e.printStackTrace();}


		// Codes 1 and 7 share the autologin call, but only when both stay dates pass
		// Utils.checkStr; otherwise no later branch matches these codes and the room and password
		// login runs.
		if (((type_authentication_actual_int==TYPE_LOGIN_AUTOLOGIN) || (type_authentication_actual_int==TYPE_LOGIN_AUTOLOGIN_NORADIO)) && Utils.checkStr(checkin_pass) && Utils.checkStr(checkout_pass)){

			WebServices webservice=new WebServices(cont, fragm,String.valueOf(id_hotel),threads_o_background);
		
			webservice.autologin(room_pass, name_user_param,checkin_pass,checkout_pass);
		} else if ((type_authentication_actual_int==TYPE_LOGIN_AUTOLOGIN_PASS) && Utils.checkStr(checkin_pass) && Utils.checkStr(checkout_pass) && Utils.checkStr(autologin_pass)){

			WebServices webservice=new WebServices(cont, fragm,String.valueOf(id_hotel),threads_o_background);
			webservice.autologinPass(room_pass, name_user_param,checkin_pass,checkout_pass,autologin_pass);

		} else if (type_authentication_actual_int==TYPE_LOGIN_PMS){

				try {
						// For PMS, name_user_param carries JSON text holding "type" and "token",
						// plus either "name" and "userId" for a session or "value" for a normal
						// authentication.
						JSONObject objeto = new JSONObject(name_user_param);

						if (objeto.getString("type").equals("session")){
							Logger.debugSR1_Full("AUTHENTICATOR", "TIPO" +" SESSION: ","");

							String completeName = "";
							// Defaults used when the optional keys are missing. Each read has its
							// own try, so a missing "name" does not stop "userId" from being read.
							int userId = -1;

							try {
								completeName = objeto.getString("name");
							} catch (Exception e){}

							try {
								userId = objeto.getInt("userId");
							} catch (Exception e){}


							WebServices webservice=new WebServices(cont, net,threads_o_background);
							String devicekey = Funciones.getDeviceKeyFunction(cont);
							webservice.getPMS_SessionPMS(room_pass, checkin_pass, checkout_pass, devicekey, objeto.getString("token"), completeName, userId, id_hotel);
					} else {
							Logger.debugSR1_Full("AUTHENTICATOR", "TIPO" +" NORMAL___: ","");

							WebServices webservice=new WebServices(cont, net,threads_o_background);
							String devicekey = Funciones.getDeviceKeyFunction(cont);
							Logger.debugEntire("devicekey "+devicekey);
							webservice.getPMS_AuthenticatePMS(room_pass, checkin_pass, checkout_pass, devicekey, objeto.getString("token"), objeto.getString("value"), id_hotel);
					}
				}catch (Exception e){
					e.printStackTrace();
					if (arrlist_hilos_background != null) {
						arrlist_hilos_background.remove(HILO_LOGIN);
					}
				}

		} else if (type_authentication_actual_int==TYPE_LOGIN_DEEPLINKING){
			
			WebServices webservice=new WebServices(cont, fragm,String.valueOf(id_hotel),threads_o_background);
			String devicekey = Funciones.getDeviceKeyFunction(cont);
			// The deep-link id and establishment are read per hotel from shared preferences. The
			// call is made only when both pass checkStr, and a non-numeric establishment is caught
			// by parseInt's surrounding try.
			String linkId=Funciones_aux.getVariosElementosShared(cont, "PARAMS_DEEPLINKING", "PARAMS_DEEPLINKING_ID", "",id_hotel);
			String establishmentid=Funciones_aux.getVariosElementosShared(cont, "PARAMS_DEEPLINKING", "PARAMS_DEEPLINKING_ESTABLISHMENT", "",id_hotel);
			Logger.debugSR1_Basic("login", "llamada deeplinkin "+linkId+" - "+establishmentid+" - "+id_hotel+" devicekey:"+devicekey);
			try{
			if ((Utils.checkStr(linkId))&&(Utils.checkStr(establishmentid))){
				webservice.deepLinkingLogin(linkId, devicekey, Integer.parseInt(establishmentid));
			}
			} catch (Exception e){
				e.printStackTrace();
			}
		} else {
			// Default branch for any other code, including 2: logs in with the stored user name
			// and room password.
			WebServices webservice=new WebServices(cont, fragm,String.valueOf(id_hotel),threads_o_background);
			webservice.loginRoomPassword(name_user_param, room_pass);
		}
	}
	
	/**
	 * Loads the user stored in shared preferences and asks for that user's info with "0" and the
	 * stored device key; a null stored user would throw here.
	 */
	public static void refrescoUserSyncLoginFirstTime(NetworkInterface net,Context cont,int id_hotel,int threads_o_background,String type_authentication_actual){
		NetworkInterface fragm=null;
		if(net!=null){
			fragm=net;
		}else{
			fragm=(NetworkInterface)cont;
		}	

		User_Info user_info = FuncionesNodes.loadUserInfoFromShared(cont);

		WebServices webservice=new WebServices(cont, fragm,String.valueOf(id_hotel),threads_o_background);
		
		webservice.getInfoUser("0", user_info.getdeviceKey());
	}

	/**
	 * Forwards the image list and database type to WebServices, using the same NetworkInterface
	 * fallback as the other request helpers.
	 */
	public static void getImagenes(NetworkInterface net,Context cont,int id_hotel,JSONObject imagenes,int tipobbdd,int threads_o_background){
		NetworkInterface fragm=null;
		if(net!=null){
			fragm=net;
		}else{
			fragm=(NetworkInterface)cont;
		}
		WebServices webservice=new WebServices(cont, fragm,String.valueOf(id_hotel),threads_o_background);
		webservice.getImages(imagenes,tipobbdd);
	}


	/**
	 * Returns the user's credentials JSON with this complex's entry replaced by the login stored
	 * in shared preferences. The entry is keyed by the id as text; for example, id 12 gives "12":
	 * {"id":12,"type":...,"room":...,"name_pass":...}. It returns null if writing the entry fails.
	 */
	public static JSONObject meteCredenciales(Context context,int id_complex,User_Info userinfo){
		
		// The type defaults to "0" and the room and password default to empty when nothing has
		// been stored yet.
		String type_authentication_actual=Funciones_aux.getVariosElementosShared(context, "parametros_authentication_login", "type_authentication_login", "0");
		String room_authentic=Funciones_aux.getVariosElementosShared(context, "parametros_authentication_login", "authentication_name","");
		String pass_authentic=Funciones_aux.getVariosElementosShared(context, "parametros_authentication_login", "authentication_room_pass","");
		JSONObject json_aux=null;
		JSONObject jsoncredentials=null;
		try {
			// The credentials are rebuilt from their text into a new object. If that fails,
			// including when userinfo or its credentials are null, it starts from an empty JSON
			// object instead of failing.
			jsoncredentials=new JSONObject(userinfo.getCredentials().toString());
		}catch(Exception e){
			try {
				jsoncredentials = new JSONObject();
				e.printStackTrace();
			}catch(Exception e1){
					e1.printStackTrace();
					return null;
				}
			}

		try {
			json_aux = new JSONObject();
			json_aux.put("id", id_complex);
			json_aux.put("type", type_authentication_actual);
			json_aux.put("room", room_authentic);
			json_aux.put("name_pass", pass_authentic);
			jsoncredentials.put(String.valueOf(id_complex), json_aux);
			Logger.debugSR1_Basic("login", "meteCredenciales "+id_complex);
			// Once normal credentials are stored, the saved deep-link parameters for this complex
			// are overwritten with empty strings, so a later deep-link login reads empty values.
			borraDeepLinkingLoginCredentials(context, id_complex);
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		return jsoncredentials;
	}
	
	
	/**
	 * Rebuilds the credentials the same way as meteCredenciales, then replaces this complex's
	 * entry with an empty object instead of removing the key.
	 */
	public static JSONObject borraCredenciales(Context context,int id_complex,User_Info userinfo){
		
		JSONObject jsoncredentials=null;
		try {
			jsoncredentials=new JSONObject(userinfo.getCredentials().toString());
		}catch(Exception e){
			try {
				jsoncredentials = new JSONObject();
				e.printStackTrace();
			}catch(Exception e1){
				e1.printStackTrace();
				return null;
			}
		}
			try {
			JSONObject json_aux;
			json_aux = new JSONObject();
			jsoncredentials.put(String.valueOf(id_complex), json_aux);
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		return jsoncredentials;
	}
	
	
	/**
	 * Writes empty strings to both deep-link keys for this complex, the same keys that the
	 * deep-link branch of LoginNewManager reads.
	 */
	public static void borraDeepLinkingLoginCredentials(Context context,int idcomplex){
		Logger.debugSR1_Basic("login", "borraDeepLinkingLoginCredentials "+idcomplex);
		Funciones_aux.insertaVariosElementosShared(context, "PARAMS_DEEPLINKING", "PARAMS_DEEPLINKING_ID", "", 0, idcomplex);
		Funciones_aux.insertaVariosElementosShared(context, "PARAMS_DEEPLINKING", "PARAMS_DEEPLINKING_ESTABLISHMENT", "", 0, idcomplex);
	}
	
	/**
	 * Blocks the calling thread, checking every 500 ms. It returns when the list is empty or holds
	 * a single null entry, stops when the list is null or the error flag is raised, and returns at
	 * once if interrupted.
	 */
	public static void esperaHilos(){
		
		try {


				while ((UtilsLogin.arrlist_hilos_background != null) && (UtilsLogin.checkErrorConexion() == false)) {
					Logger.debugSR1_Full("arrlist_hilos_background bucle", "arr_list " + UtilsLogin.arrlist_hilos_background.toString(), "");

					if (((UtilsLogin.arrlist_hilos_background != null) && (UtilsLogin.arrlist_hilos_background.size() == 0)) || ((UtilsLogin.arrlist_hilos_background != null) && (UtilsLogin.arrlist_hilos_background.size() == 1) && (UtilsLogin.arrlist_hilos_background.get(0) == null))) {
						return;
					}
					try {
						Thread.sleep(UtilsLogin.SLEEP_TIME_HILOS);
					} catch (InterruptedException e) {
						e.printStackTrace();
						return;
					}
				}

		}catch(Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * Blocks the calling thread while posting one UI update every 150 ms until the list is empty,
	 * holds a single null entry or is null, or the thread is interrupted. It does not check the
	 * error flag. The final update sets the bar to 100%.
	 */
	public static void esperaHilosProgress(final ProgressBar progressbar, Handler mHandler,final Activity activity,final String str_loading_aux,final TextView TextView_Cargando_aux) {
		str_loading=str_loading_aux;
		TextView_Cargando=TextView_Cargando_aux;
		progress=progressbar;
		progreso = 0;
		hotel_bajando = false;
		hotel_bajando_anterior = false;
		numero_imagenes = 0;
		Logger.debugSR1_Full("progreso", "progreso inicial: " + progreso,"");
		ArrayList<String> arrlist_hilos_background = UtilsLogin.arrlist_hilos_background;

		try {

			while (UtilsLogin.arrlist_hilos_background != null) {
				Logger.debugSR1_Full("arrlist_hilos_background", "arr_list iteracion " + UtilsLogin.arrlist_hilos_background.toString(), "");

				// Keeping the previous state lets the UI runnable detect the single tick on which
				// the hotel request disappears from the list.
				hotel_bajando_anterior = hotel_bajando;
				hotel_bajando = checkInArray(UtilsLogin.arrlist_hilos_background, UtilsLogin.HILO_HOTEL);


				if (((UtilsLogin.arrlist_hilos_background != null) && (UtilsLogin.arrlist_hilos_background.size() == 0))) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								progress.setProgress(100);
								intentaPintarCargandoText(TextView_Cargando, str_loading, 100);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
					break;
				}

				if (((UtilsLogin.arrlist_hilos_background != null) && (UtilsLogin.arrlist_hilos_background.size() == 1) && (UtilsLogin.arrlist_hilos_background.get(0) == null))) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								progress.setProgress(100);
								intentaPintarCargandoText(TextView_Cargando, str_loading, 100);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
					break;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {


						Logger.debugSR1_Full("arrlist_hilos_background", "en handler: " + hotel_bajando + " " + hotel_bajando_anterior + " numero_imagenes:" + numero_imagenes + " progreso_restante:" + progreso_restante + " fraccion_progreso_imagenes:" + fraccion_progreso_imagenes, "");

						// While the hotel request is pending, each tick adds 2. On the tick it
						// finishes, the remaining percentage is split across images: at progreso
						// 40 with 12 images, progreso_restante is 60 and the fraction is 5, so
						// each later tick adds 6. With 100 images, which is more than 60, the
						// fraction is 1 and each tick adds 2.
						if (hotel_bajando) {
							progreso += 2;
							progress.setProgress(progreso);
							intentaPintarCargandoText(TextView_Cargando, str_loading, progreso);
						} else {
							if ((!hotel_bajando) && (hotel_bajando_anterior)) {
								progreso += 2;
								progress.setProgress(progreso);
								intentaPintarCargandoText(TextView_Cargando, str_loading, progreso);
								// At or past 100 the remainder is forced to 1, so the per-image
								// fraction comes out as 1 and the division cannot give 0.
								if (progreso<100){
									progreso_restante = 100-progreso;
								} else {
									progreso_restante = 1;
								}
								Logger.debugSR1_Full("arrlist_hilos_background", "en handler, acabo hotel: " + hotel_bajando + " " + hotel_bajando_anterior + " numero_imagenes:" + numero_imagenes + " progreso_restante:" + progreso_restante + " fraccion_progreso_imagenes:" + fraccion_progreso_imagenes, "");


								if (numero_imagenes != 0) {
									if (progreso_restante == 0) {
										fraccion_progreso_imagenes = 1;
									} else if (numero_imagenes > progreso_restante) {
										fraccion_progreso_imagenes = 1;
									} else {
										// Integer division rounds down, so the image steps can end
										// short of 100; the final update then sets the bar to 100
										// once the list empties.
										fraccion_progreso_imagenes = (progreso_restante / numero_imagenes);
									}
								} else {
										fraccion_progreso_imagenes = 1;
								}

							} else {
								progreso += 2;
								progress.setProgress(progreso);
								intentaPintarCargandoText(TextView_Cargando, str_loading, progreso);
								if (progreso<100){
									progreso_restante = 100-progreso;
								} else {
									progreso_restante = 1;
								}

							}
						}
						// The image step is added on every tick while numero_imagenes is set, so
						// progreso can go past 100; the text is capped by
						// intentaPintarCargandoText.
						if (numero_imagenes != 0) {
							progreso += fraccion_progreso_imagenes + 1;
							progress.setProgress(progreso);
							intentaPintarCargandoText(TextView_Cargando, str_loading, progreso);
						}
						Logger.debugSR1_Full("arrlist_hilos_background", "progreso: " + progreso, "");

					}
				});

				try {
					Thread.sleep(UtilsLogin.SLEEP_TIME_HILOS_PROGRESS);
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;

				}
			}

		}catch(Exception e){
			e.printStackTrace();
		}
		// Clearing the image count keeps the next wait from starting with the image step already
		// active.
		numero_imagenes = 0;
		try {
			Thread.sleep(SLEEP_TIME_HILOS_PROGRESS_FIN);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Shows the label followed by the percentage capped at 100, so 130 displays as "... 100%". A
	 * null TextView throws, and the exception is caught and only printed.
	 */
	public static void intentaPintarCargandoText(TextView TextView_Cargando,String str_loading,int progress){
		try {
			TextView_Cargando.setText(str_loading+" "+( (progress>100) ? 100 : progress )+"%");
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
/**
 * Runs the same polling loop and counters as esperaHilosProgress but draws nothing, only advancing
 * progreso. On the tick the hotel request finishes it adds 10 instead of 2.
 */
public static void esperaHilosImageBar(Handler mHandler,final Activity activity) {
		
		progreso = 0;
		hotel_bajando = false;
		hotel_bajando_anterior = false;
		numero_imagenes = 0;
		Logger.debugSR1_Full("progreso", "progreso inicial: " + progreso,"");
	 
		if (arrlist_hilos_background != null) {
			try {
				Logger.debugSR1_Full("arrlist_hilos_background", "array inicial" + arrlist_hilos_background.toString(), "");
			} catch(Exception e){
					e.printStackTrace();
			}
		}
		
		
		try {
			
			while ((arrlist_hilos_background != null)) {
				Logger.debugSR1_Full("arrlist_hilos_background", "arr_list iteracion " + arrlist_hilos_background.toString(), "");

				hotel_bajando_anterior = hotel_bajando;
				hotel_bajando = checkInArray(arrlist_hilos_background, HILO_HOTEL);
				
				
				if (((arrlist_hilos_background != null) && (arrlist_hilos_background.size() == 0))) {
					break;
				}



				if (((arrlist_hilos_background != null) && (arrlist_hilos_background.size() == 1) && (arrlist_hilos_background.get(0) == null))) {
					break;
				}

				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
							
							
							Logger.debugSR1_Full("arrlist_hilos_background", "en handler: " + hotel_bajando + " " + hotel_bajando_anterior + " numero_imagenes:" + numero_imagenes + " progreso_restante:" + progreso_restante + " fraccion_progreso_imagenes:" + fraccion_progreso_imagenes, "");

							if (hotel_bajando) {

								progreso += 2;

							} else {
								if ((!hotel_bajando) && (hotel_bajando_anterior)) {

									progreso += 10;

									if (progreso<100){
										progreso_restante = 100-progreso;
									} else {
										progreso_restante = 1;
									}

									Logger.debugSR1_Full("arrlist_hilos_background", "en handler, acabo hotel: " + hotel_bajando + " " + hotel_bajando_anterior + " numero_imagenes:" + numero_imagenes + " progreso_restante:" + progreso_restante + " fraccion_progreso_imagenes:" + fraccion_progreso_imagenes, "");

									if (numero_imagenes != 0) {
										if (progreso_restante == 0) {
											fraccion_progreso_imagenes = 1;
										} else if (numero_imagenes > progreso_restante) {
											fraccion_progreso_imagenes = 1;
										} else {
											fraccion_progreso_imagenes = (progreso_restante / numero_imagenes);
										}
									} else {
										fraccion_progreso_imagenes = 1;
									}

								}
							}
							if (numero_imagenes != 0) {
								progreso += fraccion_progreso_imagenes + 1;
							}
							Logger.debugSR1_Full("arrlist_hilos_background", "progreso: " + progreso, "");
							
						}
				});

				try {
					Thread.sleep(150);
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
						
				}
			}


		}catch(Exception e){
			e.printStackTrace();
		}
				
		numero_imagenes=0;
		try {
			Thread.sleep(200);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	
	public static void setProgressOnMainRun(ProgressBar progress, int num, final Context context,Handler mHandler){
	}
		
		
	/**
	 * Returns false for a null list. It calls equals on each entry, so a null entry reached before
	 * a match throws NullPointerException, which ends the caller's wait loop through its catch.
	 */
	public static boolean checkInArray(ArrayList<String> arrlist,String str) {
		if (arrlist!=null) {
		for (int i=0;i<arrlist.size();i++){
			if (arrlist.get(i).equals(str)){
				return true;
			} 
		}
		
		}
		return false;
	}

	/**
	 * Non-blocking form of the wait test: true when the list is null, empty or holds a single null
	 * entry.
	 */
	public static boolean compruebaHilos(){
		if ((UtilsLogin.arrlist_hilos_background==null) || ((UtilsLogin.arrlist_hilos_background != null) && (UtilsLogin.arrlist_hilos_background.size() == 0)) || ((UtilsLogin.arrlist_hilos_background != null) && (UtilsLogin.arrlist_hilos_background.size() == 1) && (UtilsLogin.arrlist_hilos_background.get(0) == null))) {
			return true;
		}
		return false;

	}

	//Funciones autologin

	public static void AutoLoginParques(){
		try {
		int id_establishment = Funciones.getEstablecimientoActual(MenuManager.getMe());
		User_Establishments user_Establishments = Funciones_Utilidades.getInfoUserEstablisment(MenuManager.user_info.getjson_user_original(), Funciones_Utilidades.getEstablishmentId());
		String room_number = null;
		if (user_Establishments != null && user_Establishments.getUser_Room()!=null)
			room_number = user_Establishments.getUser_Room();
		String Vienescon = "";
		String Vienescon_value = "";
		String travelswith = MenuManager.user_info.getUser_travelswith(id_establishment);

		// The stored travels-with id is matched against the ids from Obtener_Datos_TravelsWith.
		// Vienescon_value is set only on a match, so an unknown id is sent as an empty string.
		if (Utils.checkStr(travelswith)) {
			int id_travels = Integer.parseInt(travelswith);

			try {
				ArrayList<Clase_TravelsWith> ArrayListClase_Travels = Funciones_Utilidades
						.Obtener_Datos_TravelsWith(MenuManager.getMe());

				if (ArrayListClase_Travels != null && ArrayListClase_Travels.size() > 0) {
					for (int i = 0; i < ArrayListClase_Travels.size(); i++) {
						int id_interno = ArrayListClase_Travels.get(i).getId();
						String str_vienes = ArrayListClase_Travels.get(i).getKey_name();

						if (id_interno == id_travels) {
							Vienescon = str_vienes;
							Vienescon_value = travelswith;
							break;
						}
					}

					Funciones_Utilidades.Obtener_String_Key(
							MenuManager.getMe(), Vienescon);
				}
			} catch (Exception e) {

			}
		}
		String Name = "";
		String date = "";
		// For Parques Reunidos the name falls back from the profile name, to a social network
		// name, to the localized "ANNONYMOUS" text, and the birth date falls back to
		// UtilsDates.getStrDateActualMenos20Years. Other apps always send the anonymous name and
		// that date.
		if(Utils.isParquesReunidos(MenuManager.getMe())){
			try {
				Name = MenuManager.user_info.getname();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if(!Utils.checkStr(Name))
				Name = getNameSocial(MenuManager.getMe(), MenuManager.user_info);

			if(!Utils.checkStr(Name))
				Name = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ANNONYMOUS");

			try {
				date = MenuManager.user_info.getbirthdate();
			}catch (Exception e){
				e.printStackTrace();
			}

			if (!Utils.checkStr(date))
				date = UtilsDates.getStrDateActualMenos20Years();

		}else{
			Name = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ANNONYMOUS");
			date = UtilsDates.getStrDateActualMenos20Years();
		}
		String checkin = MenuManager.user_info.getUser_checkin(id_establishment);
		String checkout = MenuManager.user_info.getUser_checkout(id_establishment);

		String country = MenuManager.user_info.getcountry();
		// The profile country is used when present; otherwise the device country from
		// Utils.getCountry is used.
		if (!Utils.checkStr(country))
			country = Utils.getCountry(MenuManager.getMe());


		// checkin is always today and checkout always tomorrow
		String checkinhoy = UtilsDates.getStrDateActual();
		if (!Utils.checkStr(checkin)) {
			checkin = checkinhoy;
		} else {
			if (!checkin.equals(checkinhoy)) {
				checkin = checkinhoy;
			}
		}
		String checkinmanana = UtilsDates.getStrDateActualTomorrow();
		if (!Utils.checkStr(checkout)) {
			checkout = checkinmanana;
		} else {
			if (!checkout.equals(checkinmanana)) {
				checkout = checkinmanana;
			}
		}

		Logger.debugSR1_Basic("PARQUES", "autologinparques checkin "+checkin+" checkout "+checkout);


		// Without a room number for this establishment, the user's UID is sent as the room.
		if (!Utils.checkStr(room_number)){
			try {
				room_number = String.valueOf(MenuManager.user_info.getUID());
			}catch (Exception e){
				e.printStackTrace();
			}

		}

		FuncionesUser.LlamadaServicioSaveDataUser(MenuManager.getMe(),
				MenuManager.getMe(), room_number,
				Name, checkin, checkout, country, date, "0",Vienescon_value);

	} catch (Exception e){

	}

	}
	
	
	/**
	 * Builds one line of login context for crash logs. The room, API key and user key appear only
	 * as checkStr booleans, while the name, device key, device UUID and push token appear as
	 * values.
	 */
	public static String construye_params_log_crashlytics(Context context,String name_user_param,String room_pass,boolean hace_hotel,boolean hace_login,boolean hace_user,String lastupdate,int ID_COMPLEX_APP,String tipologinhotel,String checkin,String checkout){
		
		Logger.debugSR1_Basic("LOGTAG", "construyendo params crash");
		
		String apikey_param = Funciones.getApiKey(context);
		String userkey_param = Funciones.getUserKey(context);
		int version_code = Funciones.getAppVersion(context);
		String devicekey="";
		// The device key is fetched only when Funciones.getAppVersion returns a non-zero version
		// code; otherwise it is logged as empty.
		if(version_code!=0){
			devicekey=Funciones.getDeviceKeyFunction(context);
		}
		
		String country = Utils.getCountry(context);
		String version = Utils.getVersionAndroid(context);
		String model = Utils.getModelDevice(context);
		String language = Utils.getLanguagePhone(context);
		String deviceUid="";
		// The configuration decides whether a random per-app UUID or the device UUID is logged.
		if (Clase_Configuracion.isAleatorioDeviceUUidApp(context)){
			deviceUid = Funciones.getUUIDDeviceKeyAleatoria(context);
		} else {
			deviceUid = Funciones.getUUIDDeviceKey(context);
		}
		String pushToken = Utils.getPushToken(context);
		
		
		String KEY_ERROR_LOGIN_PARAMS="name:" + name_user_param + " room:" + Utils.checkStr(room_pass)+" hacehotel:"+hace_hotel+" hace_login:"+hace_login+" haceuser: "+hace_user+" tipologin:"+tipologinhotel+" lastupdate:"+lastupdate+" idhotel: "+ID_COMPLEX_APP+" apik:"+Utils.checkStr(apikey_param)+" userk:"+Utils.checkStr(userkey_param)+" version_code:"+version_code+" devicek:"+devicekey+" country:"+country+" version:"+version+" model:"+model+" language:"+language+" deviceUid:"+deviceUid+" pushToken:"+pushToken;
		
		Logger.debugSR1_Basic("LOGTAG", "acaba params crash");
		return KEY_ERROR_LOGIN_PARAMS;
	}
	
	/**
	 * Returns the profile name if it passes checkStr. Otherwise it returns the first usable name
	 * from the linked networks in list order: the Facebook name, the LinkedIn first name, or the
	 * Google nickname and then user name. It returns "" for a null user, when no network gives a
	 * name, or on any exception.
	 */
	public static String getNameSocial(Context context,User_Info user_info){
		String name="";
		try {
			if (user_info == null) {
				return name;
			}
			if (Utils.checkStr(user_info.getname())){
				return user_info.getname();
			} else {
				     ArrayList<UserSocialNetwork> array = user_info.getSocialNetworks(context);
			     		if((array!=null)&&(array.size()>0)){
			     			int socialnetwork;
			     			for(int i=0;i<array.size();i++){
			     				socialnetwork=array.get(i).getSocialNetwork();
			     				if(socialnetwork == ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK){		
			                        UserSocialNetworkDataFacebook userface=array.get(i).getSocialNetworkDataFacebook(context);
									String nameface=userface.getNameSocialData();
									if (Utils.checkStr(nameface)){
			                            return nameface;
			                        }
									
			     				} else if(socialnetwork == ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN){
			     					UserSocialNetworkDataLinkedIn userlinkedin=array.get(i).getSocialNetworkDataLinkedin(context);
			     					String namelinkedin=userlinkedin.getFirstName();
			     					if (Utils.checkStr(namelinkedin)){
			     						return namelinkedin;	
			     					}
			
			     				} else if(socialnetwork == ConstantesSocial.ID_SOCIAL_NETWORKS_GOOGLE_PLUS){
	
			     					UserSocialNetworkDataGoogle usergoogle=array.get(i).getSocialGooglePlusData(context);
			     					String namegoogle=usergoogle.getNick_name();
			     					if (Utils.checkStr(namegoogle)){
			     						return namegoogle;	
			     					} else {
				     					namegoogle=usergoogle.getUserName();
				     					if (Utils.checkStr(namegoogle)){
				     						return namegoogle;	
				     					}
			     					}
			     					
			     				}
			     			}
			     			
			     		}
			}
		}catch(Exception e){
		}
		return name;
	}
	
	/**
	 * Debug logging only: writes the current user's name, or its absence, together with vienede
	 * and the stored "user_node_shared" text. Every exception is swallowed.
	 */
	public static void LogNameUser(Context context,String vienede){
		try {
			if (MenuManager.user_info != null) {
	
				String Name = MenuManager.user_info.getname();
	
				if (Utils.checkStr(Name)) {
					Logger.debugSR1_Basic("USER_NAME_MENUMANAGER","NOMBRE " + Name + " :" + vienede);
	
					String str = FuncionesNodes.loadSharedUnique(context, "user_node_shared");
					Logger.debugSR1_Basic("USER_NAME_MENUMANAGER","PILLO EL NOMBRE DEL NODO:  :" + str);
				} else {
					Logger.debugSR1_Basic("USER_NAME_MENUMANAGER","NO TIENE NOMBRE 1 :" + vienede);
					String str = FuncionesNodes.loadSharedUnique(context, "user_node_shared");
					Logger.debugSR1_Basic("USER_NAME_MENUMANAGER","NO TIENE NOMBRE pinta nodo:  :" + str);
				}
			} else {
				Logger.debugSR1_Basic("USER_NAME_MENUMANAGER","NO TIENE NOMBRE 2 :" + vienede);
				String str = FuncionesNodes.loadSharedUnique(context, "user_node_shared");
				Logger.debugSR1_Basic("USER_NAME_MENUMANAGER","NO TIENE NOMBRE pinta nodo:  :" + str);
				}
		}catch(Exception e){
	}
	}



}
