/*
 * Handles one incoming push Intent at a time and turns it into a system notification, a cancelled
 * notification, or nothing. Redirigir clears the static flags and ids, then runs the comprueba_*
 * checks, which read the extras and set those shared fields. Its display step reads the same
 * fields to choose the tap target, the title and the body, and posts through NotificationManager.
 * After posting it calls actualizaSharedAndRefresh, which writes "yes" markers to
 * SharedPreferences, informs the registered Interface_Push and may start NotificationsMenu.
 * Because every field is static, each call depends on the reset at the top of Redirigir.
 */
package smart.resortuno.push;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.Calendar;
import java.util.Set;
import java.util.TimeZone;

import smart.resortuno.Login;
import smart.resortuno.almacendatos.Log_SR1;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.NotificationsMenu;
import smart.resortuno.lib.FuncionesExitApp;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRedirecciones;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.tools.Funciones_aux;

/**
 * All-static push handling: callers use Gestion_Push.Redirigir directly. Only comprueba_anarquicas
 * and obtiene_hora are instance methods and need an object.
 */
@TargetApi(21)
public class Gestion_Push {
	/**
	 * Category flags. Each is set to true by one comprueba_* method when the extras match, and
	 * Redirigir clears them all before classifying. Several can be true at once, and the if/else
	 * chains in Redirigir then decide which one wins.
	 */
	static boolean flag_sport = false;
	static boolean flag_reserva_ondemand = false;
	static boolean flag_order_ondemand = false;
	static boolean flag_request_normal = false;
	static boolean flag_alerta_normal = false;
	static boolean creo_alerta = false;
	static boolean flag_concierge_service = false;
	static boolean flag_concierge_reserva = false;
	static boolean flag_chat_normal = false;
	/**
	 * Set by comprueba_chat_norman when moduleId parses to 63. It sends the notification to
	 * Funciones_Respoke_Intermedias instead of the normal post.
	 */
	static boolean flag_chat_norman = false;
	static boolean flag_push_invisible = false;
	/**
	 * Set by comprueba_chat_checkin when moduleId parses to 72. Such pushes are posted under the
	 * fixed id 7272.
	 */
	static boolean flag_checkin = false;
	static boolean flag_error_google = false;
	static String str_new_alert = "";
	static String id_complex_alert = "0";
	static boolean flag_premium_service = false;
	static String id_service_premium = "";
	/**
	 * Filled from the "type_push" extra by comprueba_premium (and comprueba_anarquicas). Redirigir
	 * only writes it to the log.
	 */
	static String tipo_push = "";
	/**
	 * Ids taken from the current push's extras. Redirigir passes most of them to
	 * UtilsRedirecciones.marcaRedireccion. Each is reset to "" before classification, so a key
	 * missing from the extras leaves "" rather than the previous push's value.
	 */
	static String id_alerta_recibida = "";
	static String moduleId_recibido = "";
	static String id_chat_recibido = "";
	static String bookingIdOnDemand = "";
	static String bookingIdSport = "";
	static String orderIdOnDemand = "";
	static String id_request_recibido = "";
	/**
	 * Set only by getEstablishmentId, and only for pushes that carry alert text. It is used to ask
	 * UtilsRedirecciones whether the push belongs to another establishment.
	 */
	static String establishmentId_recibido = "";
	/**
	 * Used both as the SharedPreferences file name and as the boolean key inside it.
	 */
	private static final String PREFERENCIES_NOTIFICATIONS = "notifications";
	/**
	 * Context of the push being handled. It is cleared and then reassigned in Redirigir, and the
	 * connectivity check reads it.
	 */
	static Context cont;
	private static final String logTag = "IntentReceiver";
	/**
	 * Holds the "message_employee" extra stored by comprueba_premium.
	 */
	static String mensaje_empleado_premium = "";
	/**
	 * Activity name stored by setActivity and returned by getActivity. It starts as null, and
	 * Redirigir does not read it.
	 */
	static String activity = null;
	/**
	 * Single listener that actualizaSharedAndRefresh calls after each displayed push. A later
	 * setListenerPush replaces it, and null means no callback.
	 */
	static Interface_Push interface_Push;
	

	public static String getActivity() {
		return activity;
	}

	/**
	 * Stores the name as given. Null is accepted and is also the initial value.
	 */
	public static void setActivity(String name_activity) {
		activity = name_activity;
	}

	/**
	 * Keeps a static reference to the listener until another call replaces it. Passing null stops
	 * the callbacks.
	 */
	public static void setListenerPush(Interface_Push _interface_Push) {
		interface_Push = _interface_Push;
	}

	/**
	 * Writes the application's display label, read through the package manager, under
	 * "int_notification_logo" in the "user" preferences. commit writes it before the method
	 * returns.
	 */
	public static void SaveIconId(Context context, int recurso) {
		SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
		Editor edit = userData.edit();
		String Name = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
		edit.putString("int_notification_logo", Name);
		edit.commit();
	}

	/**
	 * commit persists the choice synchronously, so the next getShowNotifications call reads the
	 * new value.
	 */
	public static void setShowNotifications(Context context, boolean showNotifications) {
		SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(PREFERENCIES_NOTIFICATIONS, Context.MODE_MULTI_PROCESS);
		Editor editor = preferences.edit();
		editor.putBoolean(PREFERENCIES_NOTIFICATIONS, showNotifications);
		editor.commit();
	}

	/**
	 * Defaults to true, so notifications are shown until setShowNotifications(false) has been
	 * called.
	 */
	public static boolean getShowNotifications(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFERENCIES_NOTIFICATIONS, Context.MODE_MULTI_PROCESS).getBoolean(PREFERENCIES_NOTIFICATIONS, true);
	}

	/**
	 * Entry point for a received push. recurso_icon becomes the small icon, and name_app is the
	 * preferred notification title. class_app_launcher is compared with the top activity to detect
	 * the external-app case. bitmap_icon only decides which log line is written, since both of its
	 * branches build the same notification. All exceptions are caught and printed, so a malformed
	 * push ends quietly.
	 */
	public static void Redirigir(Intent intent, Context context, int recurso_icon, String name_app, String class_app_launcher, Bitmap bitmap_icon) {
		try {
			// An Intent without extras, or an extra whose value is null, throws here. The outer
			// catch then ends handling before anything is shown.
			for (String key : intent.getExtras().keySet()) {
				Logger.debugSR1_Basic("EXTRAS PUSH", String.format("%s => %s", key, intent.getExtras().get(key).toString()));
			}
			// Clears every flag and id from the previous push, so classification starts from a
			// known state. The checks below only ever turn flags on.
			flag_sport = false;
			flag_reserva_ondemand = false;
			flag_order_ondemand = false;
			flag_request_normal = false;
			flag_alerta_normal = false;
			creo_alerta = false;
			flag_concierge_service = false;
			flag_concierge_reserva = false;
			flag_chat_normal = false;
			flag_push_invisible = false;

			str_new_alert = "";
			id_complex_alert = "0";
			flag_premium_service = false;
			flag_error_google = false;
			flag_chat_norman = false;
			flag_checkin = false;
			id_service_premium = "";
			tipo_push = "";
			id_alerta_recibida = "";
			id_request_recibido = "";
			moduleId_recibido = "";
			id_chat_recibido = "";
			bookingIdOnDemand = "";
			bookingIdSport = "";
			orderIdOnDemand = "";
			establishmentId_recibido = "";
			cont = null;
			mensaje_empleado_premium = "";
			Bundle extras = intent.getExtras();
			Logger.debugSR1_Full("PUSH", "---------------ONRECEIVE NEW---------------", "");
			Logger.debugSR1_Full("PUSH", "intent.toString(): " + intent.toString(), "");
			Logger.debugSR1_Full("PUSH", "extras.toString(): " + extras.toString(), "");
			Logger.debugSR1_Full("PUSH", "NAME APP: " + name_app, "");
			if (Build.VERSION.SDK_INT > 8) {
				// Permite cualquier operacion en el hilo actual
				android.os.StrictMode.ThreadPolicy policy = new android.os.StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
			id_chat_recibido = "";
			cont = context;

			String action = intent.getAction();
			Logger.debugSR1_Full("PUSH", "action: " + action, "");

			// current_context falls back to "otro" when the preference was never written. In this
			// method it is only logged.
			SharedPreferences currentContextPre = context.getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS);
			String current_context = currentContextPre.getString("currentContext", "otro");

			Logger.debugSR1_Full("PUSH", "current_context: " + current_context, "");
			NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Only the RECEIVE action is classified and displayed. REGISTRATION is just logged and
			// any other action is ignored. A null action throws here and is absorbed by the outer
			// catch.
			if (action.equals("com.google.android.c2dm.intent.RECEIVE")) {
				// RECIBIMOS PUSH
				try {
					// obtener el ID del intent

					int id = intent.getIntExtra(PushManager.EXTRA_NOTIFICATION_ID, 0);
					// Fallback when no notification id was supplied: the "alertId" extra parsed as
					// an int. For example "125" gives id 125. A missing or non-numeric value is
					// swallowed and leaves id at 0.
					if (id == 0) {
						try {
							id = Integer.valueOf(intent.getExtras().getString("alertId"));
						} catch (Exception e) {
						}
					}
					Logger.debugSR1_Full("PUSH", "EXTRA_NOTIFICATION_ID: " + id, "");
					flag_sport = false;
					flag_reserva_ondemand = false;
					flag_order_ondemand = false;
					flag_request_normal = false;
					flag_premium_service = false;
					flag_concierge_service = false;
					flag_alerta_normal = false;
					flag_chat_norman = false;
					creo_alerta = false;
					id_service_premium = "0";

					Log.i("por logpush", "extras");
					logPushExtras(intent);
					mensaje_empleado_premium = "";
					// A push with CMD equal to RST_FULL skips all classification and display. Only
					// the log line is written.
					flag_error_google = isErrorGoogle(intent);
					if (flag_error_google == true) {
						Logger.debugSR1_Full("ERROR_GOOGLE", "flag_error_google: " + flag_error_google, "");
					} else {
						// Each check runs in its own try, so a missing key that throws in one
						// check does not stop the others. The order matters: comprueba_alertas
						// sets flag_alerta_normal to true first, and any later check that matches
						// clears it again.
						try {

							// Runs first, so establishmentId_recibido is ready before
							// marcaRedireccion and checkEstablishmentById read it.
							getEstablishmentId(intent.getExtras(), intent);
						} catch (Exception e) {
						}
						try {

							comprueba_alertas(intent.getExtras(), intent);
						} catch (Exception e) {
						}
						try {

							comprueba_ondemand(intent.getExtras());
						} catch (Exception e) {
						}
						try {

							comprueba_order_ondemand(intent.getExtras());
						} catch (Exception e) {
						}
						try {

							comprueba_sport(intent.getExtras());
						} catch (Exception e) {
						}
						try {

							comprueba_request(intent.getExtras());
						} catch (Exception e) {
						}
						try {

							comprueba_premium(intent.getExtras(), intent);
						} catch (Exception e) {
						}
						try {

							comprueba_concierge(intent.getExtras());
						} catch (Exception e) {
						}
						try {

							comprueba_chat(intent.getExtras());
						} catch (Exception e) {
						}
						try {

							comprueba_chat_norman(intent.getExtras(), intent);
						} catch (Exception e) {
						}
						try {

							comprueba_concierge_reserva(intent.getExtras());
						} catch (Exception e) {
						}
						try {

							// Content-available pushes are flagged here. The flag is tested right
							// after the show-notifications check, and nothing is displayed for
							// them.
							comprueba_pushInvisible(intent.getExtras());
						} catch (Exception e) {
						}
						try {

							comprueba_chat_checkin(intent.getExtras(), intent);
						} catch (Exception e) {
						}

						// When the user turned notifications off, nothing below runs, including
						// the refresh of open screens. Classification has already happened by this
						// point.
						if (getShowNotifications(context)) {
							if (flag_push_invisible == true) {
								// PUSH INVISIBLE
								Logger.debugSR1_Full("PUSH", "flag_push_invisible: " + flag_push_invisible + " cerramos el gestion_push", "");
							} else {
								// Concierge bookings mark the schedule for refresh and try to
								// update the home schedule text at once. Any failure, such as no
								// home screen existing, is ignored.
								if (flag_concierge_reserva == true) {
									pintaActualizaShared("yes", context, "actualizaSchedule");
									try {
										UtilsRefresco.actualizaTextoSchedule(MenuManager.clase_home);
									} catch (Exception ex) {}
								}
								Logger.debugSR1_Full("PUSH", "es order: " + flag_order_ondemand, "");
								Logger.debugSR1_Full("PUSH", "es request: " + flag_request_normal, "");
								Logger.debugSR1_Full("PUSH", "flag_reserva_ondemand: " + flag_reserva_ondemand, "");
								Logger.debugSR1_Full("PUSH", "flag_premium_service: " + flag_premium_service, "");
								Logger.debugSR1_Full("PUSH", "flag_alerta_normal: " + flag_alerta_normal, "");
								Logger.debugSR1_Full("PUSH", "flag_concierge_service: " + flag_concierge_service, "");
								Logger.debugSR1_Full("PUSH","flag_push_invisible: " + flag_push_invisible, "");
                                Logger.debugSR1_Full("PUSH","flag_chat_norman: " + flag_chat_norman, "");
								Logger.debugSR1_Full("PUSH", "Received push notification. Alert: " + intent.getStringExtra(PushManager.EXTRA_ALERT) + ". NotificationID=" + id + " 1:" + intent.getExtras().toString(), "");
								// Only logs. A plain alert triggers no background fetch here.
								if (flag_alerta_normal) {
									if (!Funciones_aux.NoHayConexion(cont)) {
										Logger.debugSR1_Full("PUSH", "obtiene alertas hay connection", "");
										Logger.debugSR1_Full("PUSH", "Funcion en segundo plano flag_alerta_normal", "");
									}
								}
								Logger.debugSR1_Full("PUSH", "actividad actual: " + current_context, "");
                                //ESTAMOS EN LA PANTALLA DE CHATS Y SOLO VIENE UN CHAT.
								int currentView = ManagerInterno.getCurrentViewShared(context);
								String id_currentchat = ManagerInterno.getCurrentIdChatShared(context);
								Logger.debugSR1_Full("PUSH", "comprueba chat: " + flag_chat_normal + " _ " + currentView + "=80 , " + id_chat_recibido + " " + id_currentchat, "");
								Logger.debugSR1_Full("PUSH", "MenuManager.getMe(): " + MenuManager.getMe(), "");

								String topActivityName = Utils.getTopActivity(context);
								// For that variant the launcher class is replaced, so the
								// external-app check below compares against its main activity.
								if (Utils.isStayFree(context)) {
									class_app_launcher = "es.mobail.stay_free.Activity_Principal";
								}
								Logger.debugSR1_Full("PUSH", "class_app_launcher:" + class_app_launcher + " actual:" + topActivityName, "");
								boolean is_external_app = false;
								// is_external_app is true when the launcher activity is on top.
								// That case is later handled like a push from another
								// establishment.
								if (topActivityName.equals(class_app_launcher)) {
									is_external_app = true;
									Logger.debugSR1_Full("PUSH", "ESTAMOS EN EL CASO DE LA CLASE PRINCIPAL DE LA APP", "");
								}

								if (flag_push_invisible == true) {
									funcionPushInvisible();
								} else if (flag_sport == false && flag_reserva_ondemand == false && flag_order_ondemand == false && flag_request_normal == false && flag_premium_service == false && flag_chat_normal == true && flag_concierge_service == false && currentView == 80 && id_chat_recibido.equals(id_currentchat) && FuncionesExitApp.getAppBackground(context) == false && (topActivityName.equals("smart.resortuno.fragments.MenuManager") || topActivityName.equals("smart.resortuno.fragments.NotificationsMenu"))) {
									Logger.debugSR1_Full("PUSH", "MEETME comprueba chat: se mete por chat", "");
									Logger.debugSR1_Full("PUSH", "recibio chat, pero estaba en fragm chat con id: " + id_chat_recibido, "");
									id_chat_recibido = "";
									mNM.cancel(id);

								} else {
									Logger.debugSR1_Full("PUSH", "MEETME comprueba chat: no se mete por chat", "");

									String nombre_other_complex = "";
									try {
										// A non-empty name from this call means the push belongs
										// to a different establishment. Errors are logged and
										// leave the name empty.
										nombre_other_complex = UtilsRedirecciones.checkEstablishmentById(context, establishmentId_recibido, is_external_app);
									} catch (Exception e) {
										Logger.debugSR1_Full("RESPOKE", "nombre_other_complex error: " + e.toString(), "");
									}
									Logger.debugSR1_Full("PUSH", " nombre_other_complex: " + nombre_other_complex + " is_external_app: " + is_external_app, "");

									boolean estaenotrocomplex = false;
									// Either a foreign establishment name or the external-app case
									// sends the tap to the other-complex entry of
									// NotificationsMenu.
									if (Utils.checkStr(nombre_other_complex) == true) {
										estaenotrocomplex = true;
									}
									if (is_external_app == true) {
										estaenotrocomplex = true;
									}
									Logger.debugSR1_Full("PUSH", "en otro complex: " + estaenotrocomplex, "");

									// Hands the classification and ids to UtilsRedirecciones
									// before the notification is built.
									UtilsRedirecciones.marcaRedireccion(flag_reserva_ondemand, flag_alerta_normal, flag_chat_normal, bookingIdOnDemand, id_alerta_recibida, id_chat_recibido, context, flag_order_ondemand, orderIdOnDemand, flag_request_normal, id_request_recibido, establishmentId_recibido, flag_sport, bookingIdSport);
									// Counts every push that reaches display. Suppressed and
									// invisible pushes are not counted.
									Login.int_pushes_acumulados_notification++;

									// Only the latest notification from this path stays visible.
									// Example: the previous id was 40 and the new id is 41, so 40
									// is cancelled and 41 becomes the stored last id.
									mNM.cancel(Login.int_id_last_notification_urbanairship);
									Login.int_id_last_notification_urbanairship = id;
									Logger.debugSR1_Full("PUSH", "pinta banner: " + Login.int_pushes_acumulados_notification, "");

									Intent notificationIntent = new Intent();
									Logger.debugSR1_Full("PUSH", "flag_reserva_ondemand: " + flag_reserva_ondemand,"");
									Logger.debugSR1_Full("PUSH", "flag_premium_service: " + flag_premium_service,"");
									// The tap target is chosen by the first true flag in a fixed
									// order: other complex, on-demand booking, order, request,
									// premium, sport, concierge, concierge booking, chat, norman,
									// check-in, then inbox as the default. Example: moduleId "6"
									// with service_type "6" sets both sport and concierge booking,
									// and sport wins.
									if (estaenotrocomplex == true) {
										Logger.debugSR1_Full("PUSH", " estaenotrocomplex", "");
										notificationIntent.setClass(context, NotificationsMenu.class);
										notificationIntent.putExtra("otrocomplex", "otrocomplex");
										notificationIntent.putExtra("pulsado", "pulsado");

									} else if (flag_reserva_ondemand == true) {
										Logger.debugSR1_Full("PUSH", " if(flag_reserva_ondemand ==true){", "");
										notificationIntent.setClass(context, NotificationsMenu.class);
										notificationIntent.putExtra("schedule", "schedule");
										try {
											notificationIntent.putExtra("tipo", "ondemandreserva");
										} catch (Exception e) {
											e.printStackTrace();
										}
										notificationIntent.putExtra("pulsado", "pulsado");
									} else if (flag_order_ondemand == true) {
										Logger.debugSR1_Full("PUSH", " if(flag_order_ondemand ==true){", "");
										notificationIntent.setClass(context, NotificationsMenu.class);
										notificationIntent.putExtra("schedule", "orders");
										notificationIntent.putExtra("pulsado", "pulsado");
									} else if (flag_request_normal == true) {
										Logger.debugSR1_Full("PUSH", " if(flag_request_normal ==true){", "");
										notificationIntent.setClass(context, NotificationsMenu.class);
										notificationIntent.putExtra("inbox", "request");
										notificationIntent.putExtra("pulsado", "pulsado");
									} else if (flag_premium_service == true) {
										Logger.debugSR1_Full("PUSH", " if(flag_premium_service ==true){", "");
										notificationIntent.setClass(context, NotificationsMenu.class);
										notificationIntent.putExtra("inbox", "inbox");
										notificationIntent.putExtra("pulsado", "pulsado");
									} else if (flag_sport == true) {
										Logger.debugSR1_Full("PUSH", " if(flag_sport ==true){", "");
										notificationIntent.setClass(context, NotificationsMenu.class);
										notificationIntent.putExtra("schedule", "schedule");
										try {
											notificationIntent.putExtra("tipo", "sports");
										} catch (Exception e) {
											e.printStackTrace();
										}
										notificationIntent.putExtra("pulsado", "pulsado");
									} else if (flag_concierge_service == true) {
										notificationIntent.setClass(context, NotificationsMenu.class);
										notificationIntent.putExtra("concierge", "concierge");
										// These values are copied straight from the push extras. A
										// missing key puts a null extra on the tap Intent.
										notificationIntent.putExtra("modulo", intent.getExtras().getString("moduleId"));
										notificationIntent.putExtra("id", intent.getExtras().getString("itineraryId"));
										notificationIntent.putExtra("establishment", intent.getExtras().getString("establishment"));
										notificationIntent.putExtra("name", intent.getExtras().getString("message"));
										notificationIntent.putExtra("pulsado", "pulsado");

									} else if (flag_concierge_reserva == true) {
										Logger.debugSR1_Full("PUSH", " if(flag_concierge_reserva ==true){", "");
										notificationIntent.setClass(context, NotificationsMenu.class);
										notificationIntent.putExtra("schedule", "schedule");
										notificationIntent.putExtra("pulsado", "pulsado");
										Log_SR1.MostrarLog(1, "else if(flag_concierge_service==true){");
									} else if (flag_chat_normal == true) {
										Logger.debugSR1_Full("PUSH", " if(flag_chat_normal ==true){", "");
										notificationIntent.setClass(context, NotificationsMenu.class);
										notificationIntent.putExtra("meetme", "meetme");
										notificationIntent.putExtra("pulsado", "pulsado");
									} else if (flag_chat_norman == true) {
										// Create the intent to be fired
										notificationIntent.setClass(context, NotificationsMenu.class);
										notificationIntent.putExtra("norman", "norman");
										notificationIntent.putExtra("text", intent.getExtras().getString("message"));
										notificationIntent.putExtra("messageType", intent.getExtras().getString("messageType"));
										notificationIntent.putExtra("establishment", intent.getExtras().getString("establishment"));
										notificationIntent.putExtra("fromStaff", intent.getExtras().getString("fromStaff"));
										notificationIntent.putExtra("stamp", intent.getExtras().getString("stamp"));
										notificationIntent.putExtra("establishmentName", intent.getExtras().getString("establishmentName"));
										notificationIntent.putExtra("pulsado", "pulsado");									
									}else if (flag_checkin == true) {
										notificationIntent.setClass(context, NotificationsMenu.class);
										notificationIntent.putExtra("checkin", "checkin");
										notificationIntent.putExtra("modulo", intent.getExtras().getString("moduleId"));
										notificationIntent.putExtra("establishment", intent.getExtras().getString("establishment"));
										notificationIntent.putExtra("name", intent.getExtras().getString("message"));
										notificationIntent.putExtra("pulsado", "pulsado");
									}else {
										Logger.debugSR1_Full("PUSH", " if(else inbox){", "");

										notificationIntent.setClass(context, NotificationsMenu.class);
										notificationIntent.putExtra("inbox", "inbox");
										notificationIntent.putExtra("pulsado", "pulsado");
									}

									// A unique action per notification keeps the Intents from
									// being equal. Without it, PendingIntent.getActivity with
									// request code 0 would return an existing PendingIntent and
									// the tap would open the earlier push's extras.
									notificationIntent.setAction(Long.toString(System.currentTimeMillis()));
									PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, Intent.FLAG_ACTIVITY_NEW_TASK);

									Logger.debugSR1_Full("PUSH", " flag_premium_servicessss: " + flag_premium_service + " " + tipo_push, "");
									Logger.debugSR1_Full("PUSH", "if(flag_alerta_normal==true){", "");

									Logger.debugSR1_Basic("PUSH", "  NAME APP QUE VIENE " + name_app);

									// Title fallback when the caller's name is empty, "false" or
									// "true". It starts as a single space, is replaced by the
									// saved complex_name_app if present, and then by the other
									// establishment's name if present. Example: "false", saved
									// "Hotel", no other complex → "Hotel".
									if (Utils.checkStr(name_app) == false || name_app.equals("false") == true || name_app.equals("true") == true) {
										name_app = " ";
										SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
										String nameapp_shared = userData.getString("complex_name_app", "");
										if (Utils.checkStr(nameapp_shared) == true) {
											name_app = nameapp_shared;
										}
										// por si estamos en otro complex
										if (Utils.checkStr(nombre_other_complex) == true) {
											name_app = nombre_other_complex;
										}
									}
									Logger.debugSR1_Basic("PUSH", "  NAME APP COJIDO " +name_app);
									String contentText = "";
									// For a push from another establishment the body is that
									// establishment's name. In the external-app case the title
									// also becomes the push's alert text. Every other push uses
									// the alert text as the body.
									if (estaenotrocomplex == true) {
										if (is_external_app == true) {
											Logger.debugSR1_Basic("PUSH","mensaje otro complex " + nombre_other_complex + " : "+ intent.getStringExtra(PushManager.EXTRA_ALERT)+ " "+ establishmentId_recibido+" "+name_app+" clase:"+class_app_launcher);
											name_app = intent.getStringExtra(PushManager.EXTRA_ALERT);
											Logger.debugSR1_Basic("PUSH","  NAME APP SE CAMBIA EN EXTERNAL APP " + name_app);

											contentText = nombre_other_complex;
										} else {
											contentText = nombre_other_complex;
										}
									} else if (flag_alerta_normal == true) {
										// notificacion normal
										Logger.debugSR1_Full("PUSH", "notification 3", "");
										contentText = intent.getStringExtra(PushManager.EXTRA_ALERT);
									} else {
										Logger.debugSR1_Full("PUSH", "notification 4", "");
										contentText = intent.getStringExtra(PushManager.EXTRA_ALERT);
									}

									Logger.debugSR1_Full("PUSH", "EL RECURSO A PINTAR ES: "+recurso_icon, "");
									
									NotificationCompat.Builder mBuilder;

						if(bitmap_icon != null){
							Logger.debugSR1_Full("PUSH", "EL BITMAP NO ES NULL", "");
							
							// Below API 21 the builder omits setColor. From 21 on the notification
							// gets a black accent colour.
							if(android.os.Build.VERSION.SDK_INT<21){
									
								mBuilder = new NotificationCompat.Builder(context)
									.setAutoCancel(true) 
										.setContentTitle(name_app) 
											.setSmallIcon(recurso_icon) 
												.setContentText(contentText) 
														.setContentIntent(contentIntent);	
									
							}else{
									
								mBuilder = new NotificationCompat.Builder(context)
									.setAutoCancel(true) 
										.setContentTitle(name_app)
									     .setColor(Color.BLACK)
											.setSmallIcon(recurso_icon) 
												.setContentText(contentText) 
														.setContentIntent(contentIntent);
								
							}
						}else{
							Logger.debugSR1_Full("PUSH", "EL BITMAP ES NULL", "");
							
							if(android.os.Build.VERSION.SDK_INT<21){
									
								mBuilder = new NotificationCompat.Builder(context)
									.setAutoCancel(true) 
										.setContentTitle(name_app) 
											.setSmallIcon(recurso_icon) 
												.setContentText(contentText) 
														.setContentIntent(contentIntent);
							
							}else{
								
								mBuilder = new NotificationCompat.Builder(context)
									.setAutoCancel(true) 
										.setContentTitle(name_app)
									     .setColor(Color.BLACK)
											.setSmallIcon(recurso_icon) 
												.setContentText(contentText) 
														.setContentIntent(contentIntent);
								
							}
						}
									
									
									// BigTextStyle lets a long body expand to its full text
									// instead of one truncated line.
									NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
									bigText.bigText(contentText);
									mBuilder.setStyle(bigText);

									// Norman chats are posted by the Respoke helper, and mBuilder
									// is not used for them. Check-ins store their establishment
									// and message and then post under the fixed id 7272, so a new
									// check-in replaces the old one. All other pushes use the id
									// resolved earlier.
									if (flag_chat_norman == true) {
										Funciones_Respoke_Intermedias.gestion_push_respoke(context, intent, recurso_icon, contentIntent, mNM);
									} else if (flag_checkin == true) {
										Function_Checkin.setPushCheckinInfo(context,intent.getExtras().getString("establishment"),intent.getExtras().getString("message"));
										mNM.notify(7272, mBuilder.build());
									}else {
										mNM.notify(id, mBuilder.build());
									}
									Logger.debugSR1_Full("PUSH", "ANTES DE ABRIR NOTIFICATION NMMM isexternal: " + is_external_app, "");

									// Cleared after posting so the next push starts without a chat
									// id.
									id_chat_recibido = "";

									// Chooses which screen data to mark for refresh. The
									// external-app and norman cases refresh nothing. A plain chat
									// refreshes only when the chat view (80) is not open. A
									// request refreshes requests, and a concierge booking was
									// already marked earlier. Other non-booking pushes refresh the
									// inbox, and on-demand bookings or orders refresh the
									// schedule.
									if (is_external_app == true) {
										Logger.debugSR1_Full("PUSH", "isexternal");
										// FINALIZA POR LA APP EXTERNA

									} else if (flag_chat_norman == true) {
										Logger.debugSR1_Full("PUSH", "flag_chat_norman");
										Logger.debugSR1_Full("PUSH", "current_context current_context: " + current_context, "");
									} else if (flag_chat_normal == true) {
										Logger.debugSR1_Full("PUSH", "flag_chat_normal");
										if (currentView != 80) {
											actualizaSharedAndRefresh(context, "actualizaMeetme", "meetme_refresh", intent.getExtras(), id);

										}
									} else if (flag_reserva_ondemand == false && flag_order_ondemand == false) {
										if (flag_request_normal == true) {
											Logger.debugSR1_Full("PUSH", "flag_request_normal");
											actualizaSharedAndRefresh(context, "actualizaRequest", "request_refresh", intent.getExtras(), id);

										} else {
											if (flag_concierge_reserva == true) {
												Logger.debugSR1_Full("PUSH", "flag_concierge_reserva");
											} else {
												Logger.debugSR1_Full("PUSH", "----------------------NINGUNA DE LAS ANTERIORES------------------------------");
												actualizaSharedAndRefresh(context, "actualizaInbox", "alerta_refresh", intent.getExtras(), id);
											}
										}
									} else {
										Logger.debugSR1_Full("PUSH", "flag_reserva_ondemand==true || flag_order_ondemand==true");
										// Both branches request the same schedule refresh, so the
										// current view does not change the outcome.
										if (currentView != 69) {

											actualizaSharedAndRefresh(context, "actualizaSchedule", "schedule_refresh", intent.getExtras(), id);

										} else {

											actualizaSharedAndRefresh(context, "actualizaSchedule", "schedule_refresh", intent.getExtras(), id);

										}
									}

								}

							}

						}

					}// FIN FALSE DE FLAG_ERROR GOOGLE
				} catch (Exception e1) {
					e1.printStackTrace();
				}

			} else if (action.equals("com.google.android.c2dm.intent.REGISTRATION")) {

				Logger.debugSR1_Full("PUSH", "com.google.android.c2dm.intent.REGISTRATION", "");

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Called after a notification is posted. It calls the listener with the id and extras, writes
	 * "yes" under keyAllert (used as file name and key), may start NotificationsMenu with
	 * alerta_intent, and then syncs through MenuManager if it exists. Example: a request push
	 * passes "actualizaRequest" and "request_refresh".
	 */
	public static void actualizaSharedAndRefresh(Context context, String keyAllert, String alerta_intent, Bundle extras, int id_notification) {
		Logger.debugSR1_Full("PUSH", "actualizaSharedAndRefresh context: " + context, "");
		SharedPreferences currentContextPre = context.getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS);
		String current_context = currentContextPre.getString("currentContext", "otro");
		SharedPreferences currentContextPrePre = context.getSharedPreferences("currentContextPre", Context.MODE_MULTI_PROCESS);
		String currentContext_Pre = currentContextPrePre.getString("currentContextPre", "otro");
		try {
			// Listener failures are swallowed, so the shared-preference marking and the refresh
			// still happen.
			if(interface_Push != null){
				interface_Push.onResponsePush(id_notification,extras);
			}
		} catch (Exception e) {
		}
		// In these two contexts only the marker is written, and the screen refreshes when it
		// resumes. Otherwise NotificationsMenu may be started first, and the marker is written in
		// both branches.
		if (current_context.equals("enresorts") == true || current_context.equals("no_menu_manager") == true) {
			pintaActualizaShared("yes", context, keyAllert);
			Logger.debugSR1_Full("PUSH", "actualizaSharedAndRefresh IF alerta_intent ACTUALIZA refrescara en onresume: " + current_context, "");
		} else {
			Logger.debugSR1_Full("PUSH", "current_context current_context: " + current_context, "");
			Logger.debugSR1_Full("PUSH", "Login.MENU_PRINCIPAL: smart.resortuno.Menu_principal", "");
			Logger.debugSR1_Full("PUSH", "currentContext_Pre currentContext_Pre: " + currentContext_Pre, "");
			Logger.debugSR1_Full("PUSH", "PRE_SR1_FOREGROUND: PRE_SR1_FOREGROUND", "");

			// NotificationsMenu is started only when the previous-context marker says the app is
			// in the foreground or Menu_principal is the recorded context.
			if (currentContext_Pre.equals("PRE_SR1_FOREGROUND") == true || current_context.equals("smart.resortuno.Menu_principal") == true) {
				Logger.debugSR1_Full("PUSH", "REFRESCAMOS LA INFORMACION", "");

				// NEW_TASK is required because the Context may not be an Activity. SINGLE_TOP
				// reuses an instance already on top instead of stacking another. NO_HISTORY and
				// NO_ANIMATION keep the refresh launch out of the back stack and hide the
				// transition.
				Intent refreshIntent = new Intent().setClass(context, NotificationsMenu.class);
				refreshIntent.putExtra("alerta_intent", alerta_intent);
				refreshIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				refreshIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				refreshIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				refreshIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				context.startActivity(refreshIntent);
			}

			Logger.debugSR1_Full("PUSH", "EN EL ELSE actualizaSharedAndRefresh ELSE alerta_intent ACTUALIZA refrescara en onresume", "");
			pintaActualizaShared("yes", context, keyAllert);

		}


		// A sync is attempted only when MenuManager has a live instance. Its exceptions are
		// ignored.
		if (MenuManager.getMe() != null) {
			Logger.debugSR1_Full("PUSH", "actualizaSharedAndRefresh ACTUALIZANDO INFO FROM NOTIFICATION: " + alerta_intent, "");
			try {

				UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
			} catch (Exception e) {
			}
		} else {
			Logger.debugSR1_Full("PUSH", "actualizaSharedAndRefresh pilla menumanager a null", "");
		}
		return;
	}// FIN ACTUALIZASHARED AND REFRESH

	/**
	 * Logs the extras and returns after the first key the iteration yields. The result is true
	 * only if that key's string value is "0". Example: the first key is "badge" with "0", so it
	 * returns true and no other key is logged.
	 */
	private static boolean logPushExtras(Intent intent) {
		boolean return_flag = false;
		try {
			Set<String> keys = intent.getExtras().keySet();
			for (String key : keys) {
				try {
					Logger.debugSR1_Full("PUSH", "Push Notification Extra: [" + key + " : " + intent.getStringExtra(key) + "]", "");
					if (intent != null && intent.getStringExtra(key) != null && intent.getStringExtra(key).equals("0") == true) {
						return_flag = true;
						return return_flag;
					} else {
						return_flag = false;
						return return_flag;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return return_flag;
	}

	/**
	 * Scans every extra and returns true as soon as the key is "CMD" and its value is "RST_FULL".
	 * Values that are not strings read as null and are skipped, so a non-string CMD never matches.
	 */
	private static boolean isErrorGoogle(Intent intent) {
		Set<String> keys = intent.getExtras().keySet();
		boolean return_flag = false;
		for (String key : keys) {
			try {
				Logger.debugSR1_Full("PUSH", "Push Notification Extra: [" + key + " : " + intent.getStringExtra(key) + "]", "");
				if (intent != null && intent.getStringExtra(key) != null) {
					if (key.equals("CMD") && intent.getStringExtra(key).equals("RST_FULL")) {
						// indica que es un push de error
						return_flag = true;
						return return_flag;
					} else {
						return_flag = false;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return return_flag;
	}

	/**
	 * A cmsModule of "38" marks an on-demand booking. bookingId is copied whether or not it
	 * matched. A missing cmsModule throws before that copy, leaving bookingIdOnDemand at its reset
	 * value.
	 */
	public static void comprueba_ondemand(Bundle extras) {
		try {

			if (extras != null && extras.size() != 0) {
				if (extras.getString("cmsModule").equals("38")) {					
					flag_reserva_ondemand = true;
					flag_alerta_normal = false;
				}
				bookingIdOnDemand = extras.getString("bookingId");

			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A moduleId of "18" marks an on-demand order. orderId is read only if moduleId was present,
	 * since a missing moduleId throws first.
	 */
	public static void comprueba_order_ondemand(Bundle extras) {
		try {

			if (extras != null && extras.size() != 0) {
				if (extras.getString("moduleId").equals("18")) {
					
					flag_order_ondemand = true;
					flag_alerta_normal = false;
				}
				orderIdOnDemand = extras.getString("orderId");

			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any of the moduleId values "49", "73" or "74" marks a request. requestId is copied
	 * regardless, unless moduleId is missing and the comparison throws.
	 */
	public static void comprueba_request(Bundle extras) {
		try {

			if (extras != null && extras.size() != 0) {
				String modulo = extras.getString("moduleId");
				if (modulo.equals("49") || modulo.equals("73") || modulo.equals("74")) {
					
					flag_request_normal = true;
					flag_alerta_normal = false;
				}
				id_request_recibido = extras.getString("requestId");

			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A moduleId of "6" marks a sport booking, compared as a string. bookingId is copied whether
	 * or not it matched.
	 */
	public static void comprueba_sport(Bundle extras) {
		try {

			if (extras != null && extras.size() != 0) {
				if (extras.getString("moduleId").equals("6")) {					
					flag_sport = true;
					flag_alerta_normal = false;
				}
				bookingIdSport = extras.getString("bookingId");

			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores type_push and marks an on-demand booking when service_type is "56". A missing
	 * service_type throws and is caught, leaving the flags unchanged.
	 */
	public void comprueba_anarquicas(Bundle extras) {
		try {

			if (extras != null && extras.size() != 0) {
				tipo_push = extras.getString("type_push");

				Logger.debugSR1_Full("PUSH", "tipo_push anarquico: " + tipo_push, "");

				String tipo_service = extras.getString("service_type");
				Logger.debugSR1_Full("PUSH", "service_type: " + tipo_service, "");
				if (tipo_service.equals("56")) {			
					flag_reserva_ondemand = true;
					flag_alerta_normal = false;
				}

			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * type_push, message_employee and id_service are stored before service_type is checked, so
	 * they are kept for every push. An absent key stores null. Only service_type "60" sets the
	 * premium flag, and a missing service_type throws after those fields are already set.
	 */
	public static void comprueba_premium(Bundle extras, Intent intent) {
		// Code for determining if this message was a premium message and performing any actions based on it
		try {

			if (extras != null && extras.size() != 0) {
				tipo_push = extras.getString("type_push");
				Logger.debugSR1_Full("PUSH", "tipo_push premium: " + tipo_push, "");
				try {
					mensaje_empleado_premium = extras.getString("message_employee");

				} catch (Exception e) {
					e.printStackTrace();
				}
				id_service_premium = extras.getString("id_service");
				Logger.debugSR1_Full("PUSH", "id_service : " + id_service_premium, "");
				String tipo_service = extras.getString("service_type");
				Logger.debugSR1_Full("PUSH", "service_type  : " + tipo_service, "");
				if (tipo_service.equals("60")) {
					
					flag_premium_service = true;
					flag_alerta_normal = false;
				}
			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Runs only for pushes carrying alert text. Otherwise establishmentId_recibido keeps "" from
	 * the reset. A null establishment extra also leaves "".
	 */
	public static void getEstablishmentId(Bundle extras, Intent intent){
		// es una alerta
		if (intent.getStringExtra(PushManager.EXTRA_ALERT) != null){
			establishmentId_recibido = "";
			try {
				String idest = extras.getString("establishment");
				Logger.debugSR1_Full("PUSH", "tipo_push alert establishment:_ " + idest, "");
				if (idest != null) {
					establishmentId_recibido = idest;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			Logger.debugSR1_Full("PUSH", "noes alerta", "");
		}
    }
	/**
	 * Any push with alert text starts as a normal alert. The later category checks turn the flag
	 * off when they match. alertId and moduleId are stored only when present.
	 */
	public static void comprueba_alertas(Bundle extras, Intent intent) {
		// es una alerta
		if (intent.getStringExtra(PushManager.EXTRA_ALERT) != null)
		{
			flag_alerta_normal = true;
			try {
				String idalert = extras.getString("alertId");
				Logger.debugSR1_Full("PUSH", "tipo_push alert idalert: " + idalert, "");
				if (idalert != null) {
					id_alerta_recibida = idalert;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				String mod = extras.getString("moduleId");
				Logger.debugSR1_Full("PUSH", "tipo_push alert moduleId: " + mod, "");
				if (mod != null) {
					moduleId_recibido = mod;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			Logger.debugSR1_Full("PUSH", "NO ES ALERTA", "");
		}

    }

	/**
	 * Reads moduleId without checking extras for null. A missing moduleId throws and is caught, so
	 * the concierge flag stays false. Only "28" matches.
	 */
	public static void comprueba_concierge(Bundle extras) {

		try {
			String modulo_push = extras.getString("moduleId");
			Logger.debugSR1_Full("PUSH", "moduleId push es: " + modulo_push, "");

			if (modulo_push.equals("28")) {
				
				Logger.debugSR1_Full("PUSH", "comprueba_concierge, moduleId push es: " + modulo_push, "");
				flag_concierge_service = true;
				flag_alerta_normal = false;
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * moduleId is parsed as an integer, so "063" also matches 63, unlike the string comparisons in
	 * the other checks. A missing or non-numeric value is logged and leaves the flag unchanged.
	 */
	public static void comprueba_chat_norman(Bundle extras, Intent intent) {
		Logger.debugSR1_Full("PUSH", "comprueba_chat_respoke comprueba_chat_respoke: " + extras.toString(), "");
		if (extras != null && extras.size() != 0) {
			try {
				try {
					String modulo_push_string = extras.getString("moduleId");
					int modulo_push = Integer.valueOf(modulo_push_string);
					Logger.debugSR1_Full("PUSH", "comprueba_chat_norman moduleId push es: " + modulo_push, "");

					if (modulo_push == 63) {
						Logger.debugSR1_Full("PUSH", "comprueba_chat_norman comprueba_modulo_chat, moduleId push es: " + modulo_push, "");
						flag_chat_norman = true;
						flag_alerta_normal = false;
					}
				} catch (Exception e) {
					Logger.debugSR1_Full("PUSH", "error comprueba_chat_norman: " + e.toString(), "");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Same integer parse as the norman check but for 72. A value such as "72 " fails to parse and
	 * is only logged.
	 */
	public static void comprueba_chat_checkin(Bundle extras, Intent intent) {
		Logger.debugSR1_Full("PUSH", "comprueba_chat_respoke comprueba_chat_respoke: " + extras.toString(), "");
		if (extras != null && extras.size() != 0) {
			try {
				try {
					String modulo_push_string = extras.getString("moduleId");
					int modulo_push = Integer.valueOf(modulo_push_string);
					Logger.debugSR1_Full("PUSH", "comprueba_chat_checkin moduleId push es: " + modulo_push, "");

					if (modulo_push == 72) {
						Logger.debugSR1_Full("PUSH", "comprueba_chat_checkin comprueba_modulo, moduleId push es: " + modulo_push, "");
						flag_checkin = true;
						flag_alerta_normal = false;
					}
				} catch (Exception e) {
					Logger.debugSR1_Full("PUSH", "error comprueba_chat_norman: " + e.toString(), "");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Any non-null chatId makes the push a chat, whatever its module. The id is kept for the
	 * suppression check and for marcaRedireccion.
	 */
	public static void comprueba_chat(Bundle extras) {

		try {

			if (extras != null && extras.size() != 0) {

				String idChat = extras.getString("chatId");
				Logger.debugSR1_Full("PUSH", "tipo_push chat: " + idChat, "");
				if (idChat != null) {
					id_chat_recibido = idChat;
					flag_chat_normal = true;
					flag_alerta_normal = false;
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Compares service_type, not moduleId, with "6". So this can match together with the sport
	 * check, which uses moduleId.
	 */
	public static void comprueba_concierge_reserva(Bundle extras) {

		try {

			if (extras != null && extras.size() != 0) {

				String modulo_push = extras.getString("service_type");
				Logger.debugSR1_Full("PUSH", "service_type push es: " + modulo_push, "");

				if (modulo_push.equals("6")) {
					Logger.debugSR1_Full("PUSH", "comprueba_concierge, service_type push es: " + modulo_push, "");
					flag_alerta_normal = false;
					flag_concierge_reserva = true;

				}

			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A content-available value of "1" makes the push invisible, and Redirigir then shows nothing.
	 * A missing key throws and is caught, so the push stays visible.
	 */
	public static void comprueba_pushInvisible(Bundle extras) {

		try {

			if (extras != null && extras.size() != 0) {

				String content_available = extras.getString("content-available");
				Logger.debugSR1_Full("PUSH", "content-available push es: " + content_available, "");

				if (content_available.equals("1")) {
					Logger.debugSR1_Full("PUSH", "comprueba_concierge, service_type push es: " + content_available, "");
					flag_alerta_normal = false;
					flag_push_invisible = true;

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses actualiza as both the preference file name and the key. commit makes the value visible
	 * to the next read in this process before the method returns.
	 */
	public static void pintaActualizaShared(String cadena, Context context, String actualiza) {
		SharedPreferences userData = context.getSharedPreferences(actualiza, Context.MODE_MULTI_PROCESS);
		Editor edit = userData.edit();
		edit.putString(actualiza, cadena);
		edit.commit();
	}
	/**
	 * Formats the current time in the time zone stored under "timezone" in the "user" preferences.
	 * An unknown or empty id gives GMT. HOUR is the 12-hour field 0–11 with no AM/PM, and minutes
	 * are zero-padded. Example: 15:05 → "3:05", and 12:07 → "0:07".
	 */
	public String obtiene_hora(Context context) {
		SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
		String timezone_share = userData.getString("timezone", "");
		String hora = "1";
		String minutos = "1";
		String apend = "";

		TimeZone tz = TimeZone.getTimeZone(timezone_share);
		Calendar calendar_dia = Calendar.getInstance(tz);
		hora = String.valueOf(calendar_dia.get(Calendar.HOUR));
		int minute = calendar_dia.get(Calendar.MINUTE);
		if (minute < 10) {
			minutos = "0" + String.valueOf(minute);

		} else {

			minutos = String.valueOf(minute);
		}
		apend = hora + ":" + minutos;
		return apend;
	}
	
	public static void funcionPushInvisible(){
		
	}
	
}
