/*
 * Handles a push-notification intent: it maps the extras to a numeric code, then picks one of
 * three paths. The choice depends on the saved contexts "currentContext" and "currentContextPre"
 * and on whether MenuManager.clase_home is set. In the first path the app is open, and the code
 * only writes "yes" flags or JSON through the pintaActualiza* methods. In the second path the app
 * is outside, and the code stores pending data and relaunches the app only when the notification
 * was tapped. In every other case it calls refreshes, popups and dialogs on the live home activity
 * directly. Every path that ends normally calls finish().
 */
package smart.resortuno.fragments;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.iBeacons.Funciones_Beacons;
import smart.resortuno.lib.FuncionesExitApp;
import smart.resortuno.lib.FuncionesMyChatList;
import smart.resortuno.lib.FuncionesThemeParkShows;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRedirecciones;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.meetme.controller.fragment.FragmentMeetmeMatchings;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.push.Gestion_Push;
import smart.resortuno.tools.Funciones_aux;

/**
 * Never sets a content view, so it only routes the notification and closes without showing a
 * screen of its own.
 */
public class NotificationsMenu extends Activity {

	Bundle extras;

	public void onResume(Bundle savedInstanceState){
		super.onResume();
	Logger.debugSR1_Full("PUSH", "onResume NOTIFICATION MENUUUUUUUUU", "");
	 
	}


	@Override
	public  void onPause(){
		// Any exception from the parent call is swallowed, so the log line below always runs.
		try{
			super.onDestroy();
		}catch(Exception e){

		}
	 
	Logger.debugSR1_Full("PUSH", "DESTRUYENDO NOTIFICATION MENUUUUUUUUU", "");

	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// Only the "pulsado" extra at the end of the classification can set this to true, and it
		// feeds the exit tests of the outside-app path.
		boolean notification_pulsada=false;
		Logger.debugSR1_Full("PUSH", "--------ONCREATE NOTIFICATION MEN---------------", "");
		
		// Stays 0 when no branch matches or there are no extras, and none of the three paths acts
		// on code 0.
		int code = 0;
		Bundle extras = getIntent().getExtras();
		// An empty bundle counts the same as a missing one and leaves code at 0.
		if (extras != null && extras.size()!=0) {
			
			Logger.debugSR1_Full("PUSH", "******************INFO PUSH: "+extras.toString(), "");
			

			// The tests run in order and the first match wins, so a bundle with both
			// "inbox"="inbox" and "schedule"="schedule" gets code 1. Several tests read the same
			// "alerta_intent" key and differ only in the expected value.
			if(extras.getString("inbox")!=null&&extras.getString("inbox").equals("inbox")){
				Logger.debugSR1_Full("PUSH", "TIPO INBOX 1: ", "");
				code=1;

			}else if (extras.getString("schedule")!=null&&extras.getString("schedule").equals("schedule")){
				Logger.debugSR1_Full("PUSH", "TIPO SHEDULE 2: ", "");
				code=2;

			}else if (extras.getString("alerta_intent")!=null&&extras.getString("alerta_intent").equals("alerta_intent")){
				Logger.debugSR1_Full("PUSH", "TIPO ALERTA_ITENT 3: ", "");
				code=3;

			}else if (extras.getString("meetme")!=null&&extras.getString("meetme").equals("meetme")){
				Logger.debugSR1_Full("PUSH", "TIPO MEETME CHAT 4: ", "");
				code=4;

			}else if (extras.getString("alerta_intent")!=null&&extras.getString("alerta_intent").equals("meetme_intent")){
				Logger.debugSR1_Full("PUSH", "TIPO MEETME CHAT 2 5: ", "");
				code=5;

			}else if (extras.getString("concierge")!=null&&extras.getString("concierge").equals("concierge")){
				Logger.debugSR1_Full("PUSH", "TIPO CONCIERGE 6: ", "");
				code=6;

			}else if (extras.getString("alerta_intent")!=null&&extras.getString("alerta_intent").equals("alerta_refresh")){
				Logger.debugSR1_Full("PUSH", "TIPO ALERTA REFRESH 7: ", "");
				code=7;

			}else if (extras.getString("alerta_intent")!=null&&extras.getString("alerta_intent").equals("meetme_refresh")){
				Logger.debugSR1_Full("PUSH", "TIPO ALERTA REFRESH MEETME 8: ", "");
				code=8;

			}else if (extras.getString("alerta_intent")!=null&&extras.getString("alerta_intent").equals("schedule_refresh")){
				Logger.debugSR1_Full("PUSH", "TIPO ALERTA REFRESH SHEDULE 9: ", "");
				code=9;

			}else if (extras.getString("schedule")!=null&&extras.getString("schedule").equals("orders")){
				Logger.debugSR1_Full("PUSH", "TIPO ORDER 10: ", "");
				code=10;

			}else if (extras.getString("alerta_intent")!=null&&extras.getString("alerta_intent").equals("alerta_popup_scheduled")){
				Logger.debugSR1_Full("PUSH", "TIPO POUP SHEDULE 11: ", "");
				code=11;

			}else if (extras.getString("otrocomplex")!=null&&extras.getString("otrocomplex").equals("otrocomplex")){
				Logger.debugSR1_Full("PUSH", "TIPO OTRO COMPLEX 12: ", "");
				code=12;

			}else if (extras.getString("inbox")!=null&&extras.getString("inbox").equals("request")){
				Logger.debugSR1_Full("PUSH", "TIPO ALERTA REFRESH REQUEST 13: ", "");
				code=13;

			}else if (extras.getString("alerta_intent")!=null&&extras.getString("alerta_intent").equals("request_refresh")){
				Logger.debugSR1_Full("PUSH", "TIPO ALERTA REFRESH MEETME 14: ", "");
				code=14;

			}else if (extras.getString("turnos")!=null&&extras.getString("turnos").equals("turnos")){
			code=20;

			}else if (extras.getString("norman")!=null&&extras.getString("norman").equals("norman")){
				code=21;

			}else if (extras.getString("beacons")!=null&&extras.getString("beacons").equals("beacons")){
				code=22;

			}else if (extras.getString("checkin")!=null&&extras.getString("checkin").equals("checkin")){
				code=23;

			}
			
			// Checked apart from the type chain above, so any code can come with the tapped flag.
			if(extras.getString("pulsado")!=null&&extras.getString("pulsado").equals("pulsado")){
				//si ha pulsado el usuario, es que ha seleccionado un intent de la notificacion
				notification_pulsada=true;

			}

		} else {
			
			code=0;
			Logger.debugSR1_Full("PUSH", "TIPO MEET 0: ", "");

		}
		
	
		// Both reads use MODE_MULTI_PROCESS so values written by another process are reread. The
		// defaults "otro" and "PRE_SR1_FUERA" decide the path when nothing has been saved yet.
		String entorno = getSharedPreferences("currentContext",Context.MODE_MULTI_PROCESS).getString("currentContext", "otro");
		String current_context_Pre = getSharedPreferences("currentContextPre",Context.MODE_MULTI_PROCESS).getString("currentContextPre", "PRE_SR1_FUERA");

		Logger.debugSR1_Full("PUSH", "CURRENT_CONTEXT: "+entorno, "");
		
		// Resets the shared counter of accumulated pushes each time a notification is handled.
		Login.int_pushes_acumulados_notification=0;

		
		if(MenuManager.clase_home==null){
			Logger.debugSR1_Full("PUSH", "NotificationsMenu ES NULL", "");	
		}else{
			Logger.debugSR1_Full("PUSH", "NotificationsMenu NOOO ES NULL", "");	
		}
		
		Logger.debugSR1_Full("PUSH", "NotificationsMenu CODE: "+code, "");	
		Logger.debugSR1_Full("PUSH", "NotificationsMenu current_context: "+entorno, "");	
		
		// Clears the scheduled-popup flag first. It then becomes "FLAG_SCHEDULED_POPUP_YES" again
		// only for code 11, either in background or in the outside-app path.
		FuncionesExitApp.setPopupScheduled(this, "");
		
		
		// The refresh flag is only set when the app is reported as in background, and it is never
		// cleared here.
		if(FuncionesExitApp.getAppBackground(this)){
			//solo si estamos en background ponemos el flag yes
			FuncionesExitApp.setFlagRefresco(this, "FLAG_REFRESCO_USER_YES");
			
			if(code==11){
				//viene de un push de scheduled y hay que saltar un popup
				FuncionesExitApp.setPopupScheduled(this, "FLAG_SCHEDULED_POPUP_YES");		
			}
			
			Logger.debugSR1_Full("PUSH", "ESTA EN BACKGROUND ", "");
		}else{
			Logger.debugSR1_Full("PUSH", "NO ESTA EN BACKGROUND ", "");
		}
			
			// These three values, with the tapped flag, decide in both outside-app branches
			// whether the activity just finishes or relaunches the app.
			boolean app_brackground_menumanager=FuncionesExitApp.getAppBackgroundMenuManager(this);//en menumanager estaba en background
			boolean app_brackground_stay=FuncionesExitApp.getAppBackgroundStay(this); //me interesa saber si estaba en background stayfree
			boolean isStayApp=Utils.isStayApp(this);
			
			Logger.debugSR1_Full("PUSH", "-------------- "+notification_pulsada+" "+app_brackground_menumanager+" "+app_brackground_stay, "");
		
			
			
			// In-app path: needs a context of "enresorts" or "no_menu_manager" and a live home
			// activity. Here nothing is opened, and only preference flags or a beacon alert are
			// produced.
			if((entorno.equals("enresorts")||entorno.equals("no_menu_manager"))&&MenuManager.clase_home!=null){//caso de estar dentro de la aplicacion
					

					// tenemos que distinguir el tipo de push para generar un popup o no
					
					Logger.debugSR1_Full("PUSH", "-------------------------ENTRA POR 1------------------------- ", "");
					
					Logger.debugSR1_Full("PUSH", "(current_context.equals(Login.EN_RESORTS)==true || current_context.equals(Login.NO_MENU_MANAGER)==true)", "");
							// Codes 1, 3, 7, 8 and 11 all mark the inbox for refresh. Among the
							// rest, codes 2, 9 and 10 mark the schedule, and 5, 6, 13 and 22 have
							// their own action. Codes such as 4, 12, 14, 20, 21 or 23 write
							// nothing on this path.
							if(code!=1&&code!=3&&code!=7&&code!=8&&code!=11){
								if(code==2||code==9||code==10){
									pintaActualizaSchedule("yes");
								}else if (code==5){
									pintaActualizaMeetme("yes");
								}else if (code==6){
									pintaActualizaConcierge(extras);
								}else if (code==13){
									pintaActualizaRequest("yes");
								}else if (code==22){
									try{
										// The id comes from the "id_alert" extra, and any
										// exception from showing the alert is ignored.
										Funciones_Beacons.show_Alert_Notification(extras.getString("id_alert"));
									}catch(Exception e){

									}
								}

							}else {
								pintaActualizaInbox("yes");		
							}
							
			}else if(current_context_Pre.equals("PRE_SR1_FUERA")&&(entorno.equals("fuera")||MenuManager.clase_home==null)){
				Logger.debugSR1_Full("PUSH", "-------------------------ENTRA POR 2------------------------- ", "");
				Logger.debugSR1_Full("PUSH", "(current_context.equals(Login.FUERA_APP)==true || MenuManager.clase_home==null): "+code, "");

				// Codes 3, 7, 8, 9, 12 and 14 skip storing pending data and go to the else branch,
				// which can only relaunch the app.
				if(code!=3&&code!=7&&code!=8&&code!=9&&code!=12&&code!=14){
					Logger.debugSR1_Full("PUSH", "-------------------------ENTRA POR 3------------------------- ", "");
					Logger.debugSR1_Full("PUSH", "code!=3", "");
					try{
						if(code==11){
							Logger.debugSR1_Full("PUSH", "se mete por nueva alerta de scheduled en notificationsmanager", "");
							FuncionesExitApp.setPopupScheduled(this, "FLAG_SCHEDULED_POPUP_YES");
						}else if(code==20){
							// The missing turn ints read as 0 because Bundle.getInt defaults to 0.
							FuncionesThemeParkShows.setTurn_Pending(this,extras.getInt("turnos_modulo"),extras.getInt("turnos_category"),extras.getInt("turnos_id_item"),
									extras.getInt("turnos_id_alarm"),extras.getString("description"));
						}else if(code==6){
							pintaActualizaConcierge(extras);
						}

						// Because && binds tighter than ||, this reads: not tapped, or tapped with
						// the menu-manager background flag false, or tapped on a stay app whose
						// stay-background flag is false. For example, tapped=true,
						// menumanager=true and isStayApp=false fails the test, so the app is
						// relaunched.
						if(!notification_pulsada||notification_pulsada&&(!app_brackground_menumanager||isStayApp&&!app_brackground_stay)){
							//sin pulsar la notificacion o sin app en background, no abrimos nada
							Logger.debugSR1_Full("PUSH", "-------------------------ENTRA POR 30 no pulsada, sale------------------------- ", "");
							Logger.debugSR1_Full("PUSH", "30--- "+notification_pulsada+" "+app_brackground_menumanager+" "+app_brackground_stay, "");
							finish();
							return;
						}

						Logger.debugSR1_Full("PUSH", "30--- "+notification_pulsada+" "+app_brackground_menumanager+" "+app_brackground_stay, "");

						// Selects how to relaunch: an explicit component built from the stored
						// package, or the package manager's launch intent when the flag is set.
						boolean viene_de_pasarela=Funciones_aux.getVieneDePasarela(this);

						if(!viene_de_pasarela){
							Logger.debugSR1_Full("PUSH", "-------------------------ENTRA POR 31------------------------- ", "");
							Logger.debugSR1_Full("PUSH", "ABRIMOS LA APP viene_de_pasarela=false", "");
							SharedPreferences userData=getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
							String package_app=userData.getString("package_app", "");

							// The three flags start the target in a new task and clear any
							// existing one, so the app restarts from its entry screen.
							Intent launchIntent = new Intent(Intent.ACTION_MAIN);
					    	launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK 
					    				| Intent.FLAG_ACTIVITY_CLEAR_TOP 
					    				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
					    	// The class is the stored "package_app" plus ".inicio". If that
					    	// component can't be resolved, startActivity throws, the catch below
					    	// prints the trace, and the final finish() still runs.
					    	launchIntent.setComponent(new ComponentName(package_app, package_app+".inicio"));
					    	startActivity(launchIntent);

						}else{
							Logger.debugSR1_Full("PUSH", "-------------------------ENTRA POR 32------------------------- ", "");
							Logger.debugSR1_Full("PUSH", "ABRIMOS LA APP viene_de_pasarela=true", "");
							SharedPreferences userData=getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
							userData.getString("package_app", "");

							// Relaunches only when an initial activity is configured. Otherwise
							// nothing is started and execution falls through to the final
							// finish().
							if(!Clase_Configuracion.getIniActivity(this,true).equals("")){
								Logger.debugSR1_Full("PUSH", "---caso 32 .....", "");

								PackageManager packageManager = getPackageManager(); 
								// getLaunchIntentForPackage can return null, and in that case
								// nothing is started here.
								Intent intent = packageManager.getLaunchIntentForPackage(getPackageName());
								if(intent!=null){
									Logger.debugSR1_Full("PUSH_STAY","----caso 32 intent distinto de null: "+intent.toString(), "");
									intent.setPackage(null);
									
									startActivity(intent);
									finish();
									
									return;
								}
							}
						}
					}catch(Exception no){
						no.printStackTrace();
					}
				}else{
					// The same exit test as the other outside-app branch: only a tapped
					// notification that passes the background checks gets past it.
					if(!notification_pulsada||notification_pulsada&&(!app_brackground_menumanager||isStayApp&&!app_brackground_stay)){
						Logger.debugSR1_Full("PUSH", "-------------------------ENTRA POR 40 no pulsada, sale------------------------- ", "");
						Logger.debugSR1_Full("PUSH", "40--- "+notification_pulsada+" "+app_brackground_menumanager+" "+app_brackground_stay, "");
						finish();
						return;
					}

					Logger.debugSR1_Full("PUSH", "else 40--- "+notification_pulsada+" "+app_brackground_menumanager+" "+app_brackground_stay, "");
					Logger.debugSR1_Full("PUSH", "-------------------------ENTRA POR 4 pulsada, entra------------------------- ", "");
					Logger.debugSR1_Full("PUSH", "else estoy fuera de la app y el push si ha llegado cuando estaba dentro", "");

					// Relaunches only when Gestion_Push.getActivity() returns null.
					if(Gestion_Push.getActivity()==null){
						SharedPreferences userData=getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
						String package_app=userData.getString("package_app", "");
						String class_name_app=Clase_Configuracion.getIniActivity(this,true);

						// This override only affects the emptiness check and the log lines,
						// because the started intent comes from the package manager, not from
						// class_name_app.
						if(Utils.isStayFree(this)){
							class_name_app=".Activity_Principal";
						}

						if(!class_name_app.equals("")){
							Log.d("PUSH_STAY","class_name_app: "+class_name_app);
							Log.d("PUSH_STAY","package_app: "+package_app);

							PackageManager packageManager = getPackageManager(); 
							Intent intent = packageManager.getLaunchIntentForPackage(getPackageName());
							if(intent!=null){
								Logger.debugSR1_Full("PUSH_STAY","----caso 4 intent distinto de null: "+intent.toString(), "");
								intent.setPackage(null);
								
								startActivity(intent);
								finish();
								
								return;
							}
							Logger.debugSR1_Full("PUSH_STAY","intent es null: ", "");
						}
					}
				}
			}else{
				// Direct path: reached in every other case, for example context "fuera" with a
				// different pre-context, or context "otro" with a live home activity. Here actions
				// run directly against MenuManager.clase_home, and the outer catch absorbs any
				// exception.
				try{
					Logger.debugSR1_Full("PUSH", "-------------------------ENTRA POR 5------------------------- ", "");
					Logger.debugSR1_Full("PUSH", "code+++++++++++++++: "+code, "");

					if(Utils.isParquesReunidos(this)){}

								// Most codes first run
								// refrescaUserSyncFromNotificationsMenu(true). Codes 4, 11, 12,
								// 13, 20, 21 and 23 skip it and act on their own.
								if(code==1){
									UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
									// the tapped alert (the last one marcaRedireccion kept) opens
									UtilsRedirecciones.redireccionInbox();

								}else if(code==2){
									UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
									try{
										Logger.debugSR1_Full("PUSH", "schedule dentro del json", "");

										// A missing "tipo" extra makes modu null, and the equals
										// call throws. The catch then only logs, so no popup
										// appears.
										String modu=extras.getString("tipo");
										Logger.debugSR1_Full("PUSH", "schedule dentro del json2: "+modu, "");

										// Only the "ondemandreserva" and "sports" types open popup
										// 150; any other schedule type just gets the sync above.
										if(modu.equals("ondemandreserva")||modu.equals("sports")){
											UtilsRefresco.popupPush(150,MenuManager.clase_home,modu,true);
										}
									}catch(Exception e){
										Logger.debugSR1_Full("PUSH", "es un push schedule, pero no salta el popup porque no es del tipo", "");
									}

								}else if(code==3){
									UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);

								}else if(code==4){
									UtilsRefresco.popupPush(79,MenuManager.clase_home,"",false);

									// When the current view id is 79, the same id given to
									// popupPush above, that view is cast to
									// FragmentMeetmeMatchings and its users are repainted. For
									// view 207 the chat list reloads instead, with any failure
									// ignored.
									int current=ManagerInterno.getCurrentView();
									if(current==79){
										((FragmentMeetmeMatchings)ManagerInterno.getViewWithoutRefresh()).pintaMeetmeUsers();
									}else if(current==207){
										try{
											FuncionesMyChatList.loadData();
										}catch(Exception e){

										}
									}

								}else if(code==5){
									UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);

								}else if(code==6){
									Logger.debugSR1_Full("VIEW_CONCIERGE", "es un push concierge", "");
									UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
									try{
										Logger.debugSR1_Full("VIEW_CONCIERGE", "dentro del json", "");
										// With Android's JSONObject, put with a null value removes
										// the key, so missing extras are simply left out of the
										// JSON. Unlike pintaActualizaConcierge, this payload also
										// carries "establishment".
										JSONObject json = new JSONObject();
										json.put("modulo",extras.getString("modulo"));
										json.put("id",extras.getString("id"));
										json.put("establishment",extras.getString("establishment"));
										json.put("name",extras.getString("name"));
										Logger.debugSR1_Full("VIEW_CONCIERGE", "fin del json: "+json.toString(), "");

										UtilsRefresco.popupPush(201,MenuManager.clase_home,json.toString(),false);
									}catch(Exception e){
										Logger.debugSR1_Full("VIEW_CONCIERGE", "es un push concierge error: "+e.toString(), "");
									}

								}else if(code==7){
									UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);

								}else if(code==8){
									UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);

								}else if(code==9){//caso schedule anulado ondemand
		
									UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
									
								}else if(code==10){
									UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);

								}else if(code==11){
									
									Logger.debugSR1_Full("PUSH", "code==11", "");

									UtilsRefresco.popupPush(21,MenuManager.clase_home,"",false);
										
								}else if(code==12){//OTRO COMPLEX
									Logger.debugSR1_Full("PUSH", "------code==12", "");

										// Builds the component from the stored package plus the
										// configured initial activity name. It starts that
										// component as a fresh task only when
										// Gestion_Push.getActivity() returns null and a name is
										// configured.
										if(Gestion_Push.getActivity()==null){
												SharedPreferences userData=getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
												String package_app=userData.getString("package_app", "");	
												String class_name_app=Clase_Configuracion.getIniActivity(this,true);
												
												if(!class_name_app.equals("")){
													Intent launchIntent = new Intent(Intent.ACTION_MAIN);
											    	launchIntent.setComponent(new ComponentName(package_app, package_app+class_name_app));

											    	launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK 
									    				| Intent.FLAG_ACTIVITY_CLEAR_TOP 
									    				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
											    	
											    	startActivity(launchIntent);
													
												}		
										}

								}else if(code==13){//REQUEST

									UtilsRefresco.popupPush(49,MenuManager.clase_home,"",true);
									
								}else if(code==14){
									
									// Blocks this onCreate for the configured milliseconds before
									// syncing; a value of 0 skips the wait.
									if(Clase_Configuracion.millis_retardo_sincro!=0){
									    //retardamos la sincro los milisegundos configurados
									    try {
									    	Logger.debugSR1_Basic("RETARDO_LEADS_SINCRO","MILLIS "+Clase_Configuracion.millis_retardo_sincro);
									        Thread.sleep(Clase_Configuracion.millis_retardo_sincro);
									    } catch (Exception e) {
									        e.printStackTrace();
									    }
									}

									UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
									
								}else if(code==20){//TURNOS
									
									try{
										// Passes the same turn extras that the outside-app path
										// stores with setTurn_Pending, with missing ints read as
										// 0. Any exception is ignored.
										FuncionesThemeParkShows.LoadPopupFromNotification(MenuManager.clase_home,extras.getInt("turnos_modulo"),extras.getInt("turnos_category"),extras.getInt("turnos_id_item"),
												extras.getInt("turnos_id_alarm"),extras.getString("description"));
										Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "NOTIFICATION MENU CASO 20", "");

									}catch(Exception e){
										
									}
									
								}else if(code==21){

									// Runs only when Gestion_Push.getActivity() is non-null, and
									// any exception inside is swallowed.
									if(Gestion_Push.getActivity()!=null){
										try{
											SharedPreferences sharedPreferences = 
													MenuManager.clase_home.getSharedPreferences("user",Context.MODE_MULTI_PROCESS);

											// Compares the stored int id, default 0, as text with
											// the "establishment" extra, so 12 matches "12". A
											// missing extra gives null, and equals is false, so
											// the other-complex dialog is shown.
											if(String.valueOf(sharedPreferences.getInt("id_complex_app", 0)).equals(extras.getString("establishment"))){
												Funciones_Respoke_Intermedias.Load_Fragment_Chat(MenuManager.clase_home);
											}else{
												//si no son el mismo complejo, avisamos de los mensajes nuevos del otro complejo
												AlertSR1 dialog = new AlertSR1(); 	
												TreeMap<String,String> parametros_tree = new TreeMap<String,String>();

												// The message joins the localized
												// "NEW_MESSAGES_FROM" text with the text looked up
												// under the "establishmentName" extra's value.
												String mensaje=Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NEW_MESSAGES_FROM")+" "
														+Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),extras.getString("establishmentName"));
												String titulo=Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NEW_MESSAGES");

												dialog.init(MenuManager.clase_home,ManagerInterno.TIPO_POUP_TOAST_GENERIC
														,mensaje
														,titulo, 0,2, parametros_tree);
												dialog.show(MenuManager.clase_home.getSupportFragmentManager(), "alert_dialog");
											}
										}catch(Exception e){

										}
									}

								}else if (code==23){
									//checkin
									
									if (Gestion_Push.getActivity()!=null){
										
										// Uses the same complex check as code 21: a match shows
										// the check-in push, anything else a generic dialog.
										try{
											SharedPreferences sharedPreferences = 
													MenuManager.clase_home.getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
										
											if(String.valueOf(sharedPreferences.getInt("id_complex_app", 0)).equals(extras.getString("establishment"))){
										
												Function_Checkin.showPushCheckin(MenuManager.clase_home);
											}else{
												//si no son el mismo complejo, mostramos un alert

												AlertSR1 dialog = new AlertSR1(); 	
												
												TreeMap<String,String> parametros_tree = new TreeMap<String,String>();

												// The dialog message is the string looked up with
												// the "establishment" extra's value used as the key.
												String mensaje=Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), extras.getString("establishment"));								
												String titulo=Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NEW_MESSAGES");								
												
												dialog.init(MenuManager.clase_home,ManagerInterno.TIPO_POUP_TOAST_GENERIC
														,mensaje
														,titulo, 0,2, parametros_tree);
												dialog.show(MenuManager.clase_home.getSupportFragmentManager(), "alert_dialog");
												
											}
										}catch(Exception e){
											
										}
												
									}
									
								}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		

		Logger.debugSR1_Full("PUSH", "FINALIZANDO ACTIVIDAD", "");
		// Closes the activity on every path that reaches the end, including after exceptions
		// caught above.
		finish();

	}

	/**
	 * Each pintaActualiza* method writes one string into its own preferences file. The code uses
	 * commit(), so the write is finished before onCreate goes on. Request uses the file
	 * "actualizaRequests" with the key "actualizaRequest", while the others use the same name for
	 * file and key.
	 */
	public void pintaActualizaInbox(String cadena){
		Logger.debugSR1_Full("PUSH", "funcion pintaActualizaInbox", "");
		SharedPreferences currentContext= getSharedPreferences("actualizaInbox", Context.MODE_MULTI_PROCESS);
		Editor editor = currentContext.edit();
		editor.putString ("actualizaInbox", cadena );
		editor.commit();	
	}
	public void pintaActualizaRequest(String cadena){
		Logger.debugSR1_Full("PUSH", "funcion pintaActualizaRequest", "");
		SharedPreferences currentContext= getSharedPreferences("actualizaRequests", Context.MODE_MULTI_PROCESS);
		Editor editor = currentContext.edit();
		editor.putString ("actualizaRequest", cadena );
		editor.commit();	
	}

	public void pintaActualizaSchedule(String cadena){
		Logger.debugSR1_Full("PUSH","funcion pintaActualizaSchedule", "");
		SharedPreferences currentContext= getSharedPreferences("actualizaSchedule", Context.MODE_MULTI_PROCESS);
		Editor editor = currentContext.edit();
		editor.putString ("actualizaSchedule", cadena );
		editor.commit();	
	}
	public void pintaActualizaMeetme(String cadena){
		Logger.debugSR1_Full("PUSH","funcion pintaActualizaMeetme", "");
		SharedPreferences currentContext= getSharedPreferences("actualizaMeetme", Context.MODE_MULTI_PROCESS);
		Editor editor = currentContext.edit();
		editor.putString ("actualizaMeetme", cadena );
		editor.commit();	
	}

	public void pintaObtenerJsonString(String cadena){
	}
	
	//CONCIERGE

	public void pintaActualizaConcierge(Bundle extra_){
		// Stores a JSON of "modulo", "id" and "name" as one string. If anything throws, the
		// exception is ignored and the previously stored value is kept.
		try{
			JSONObject json = new JSONObject();
			json.put("modulo",extra_.getString("modulo"));
			json.put("id",extra_.getString("id"));
			json.put("name",extra_.getString("name"));


			SharedPreferences currentContext= getSharedPreferences("actualizaConcierge", Context.MODE_MULTI_PROCESS);
			Editor editor = currentContext.edit();
			editor.putString ("actualizaConcierge", json.toString() );
			editor.commit();

		}catch(Exception e){

		}



	}
	
}
