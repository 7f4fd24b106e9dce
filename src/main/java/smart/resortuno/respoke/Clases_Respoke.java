/*
 * Manages the chat connection to the Respoke service and the chat state around it, all through
 * static members shared by the whole app. A session starts with GetToken, which asks the web
 * service for a token once. The reply comes back through Gestion_Respoke, which stores the token
 * in code_respoke and passes it to Connect_Respoke, while tokenCall and ContactManager.Connecting
 * track that handshake. disconnect and disconnectBackground undo it by clearing the token and the
 * flag and closing the shared client. Other methods show the navigation-bar chat icon and its help
 * mask, raise message alerts with unread counts, keep the chosen agent per complex in shared
 * preferences, and format and compare ISO timestamps in GMT.
 */
package smart.resortuno.respoke;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import com.digium.respokesdk.RespokeEndpoint;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.alertas.AlertTopSR1;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesMyChatList;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.mask.FragmentDialogChatMask;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.meetme.model.MeetmeUser;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.MyChatsItem;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.new_frontpage.FragmentNewFrontPage;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * Holds only static state and helpers, so the token, the call flag and the open dialogs exist as
 * one copy for the whole process.
 */
public class Clases_Respoke {
	
	
    /**
     * Text values naming each kind of chat message.
     */
    public static final String TYPE_MESSAGE_CONCIERGE = "concierge";
    public static final String TYPE_MESSAGE_TEXT = "text";
    public static final String TYPE_MESSAGE_PROPOSAL = "proposal";
    public static final String TYPE_MESSAGE_FILE = "file";
    public static final String TYPE_MESSAGE_EXTERNALBOOKING = "externalBooking";
    public static final String TYPE_MESSAGE_BOOKING = "booking";
    public static final String TYPE_MESSAGE_ISSUE = "issue";
    
	/*
	 * Token de sesion de respoke
	 */
	public static String code_respoke = null;
	
	/**
	 * True from the moment a token request is sent until Gestion_Respoke handles its reply or the
	 * request throws, so GetToken never starts a second request in parallel; disconnect and
	 * disconnectBackground also reset it.
	 */
	public static boolean tokenCall = false;
    /**
     * Last alert windows raised by Show_Alert_Chat_Message, kept so the next incoming message
     * dismisses the previous one before showing its own.
     */
    public static AlertSR1 dialog_chat = null;
    public static AlertTopSR1 dialog_chat_top = null;
    
	
	/*
	 * Metodo para obtener el token para abrir sesion con respoke
	 */
	public static void GetToken(){
		// Whole body is wrapped so any failure, such as a null user_info, clears Connecting and
		// tokenCall instead of leaving them raised.
		try{
			
			// Raised before any of the checks below, so it is set even when no request ends up
			// being made.
			ContactManager.Connecting = true;
			Logger.debugSR1_Full("RESPOKE","dentro de GetToken: ","");
			// A token is requested only when module 63 is active, the socket is down, no request
			// is pending, the user is a client in the complex, no token is stored yet and Respoke
			// is enabled in configuration.
			if (Funciones_Utilidades.GetActiveModule(63,MenuManager.getMe())){
				Logger.debugSR1_Full("RESPOKE","GET_TOKEN (tokenCall): "+tokenCall,"");
				Logger.debugSR1_Full("RESPOKE","GET_TOKEN (getStatusRespoke()): "+getStatusRespoke(),"");
				Logger.debugSR1_Full("RESPOKE","GET_TOKEN (user connect): "+MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe()),"");
				
				if (!getStatusRespoke() && !tokenCall && MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe()) && code_respoke == null){
					if (Clase_Configuracion.enable_respoke){
						Logger.debugSR1_Full("RESPOKE","llamando a GetToken","");
						WebServices webservice = new WebServices(MenuManager.getMe(),MenuManager.net,0);
						try{
								// Checked again just before sending, and tokenCall is raised
								// before getTokenRespoke, so a reentrant call during the request
								// sees it.
								if (!tokenCall && code_respoke == null){
	
								tokenCall = true;
								webservice.getTokenRespoke();
								}
						}
						catch (Exception p){
							ContactManager.Connecting= false;
							tokenCall = false;
							p.printStackTrace();
							}
					}
				}
			}
		}
		catch (Exception e){
			ContactManager.Connecting= false;
			tokenCall = false;
			}
	}
	/*
	 * Metodo para conectar con respoke usando el token
	 */
	public static void Connect_Respoke(String token_id, Context context) {
		// Errors are swallowed; the event at the end is also skipped when anything earlier throws.
		try{
			 Logger.debugSR1_Full("RESPOKE","conectando a respoke","");
			// Called first so the shared instance exists before its context and client are
			// examined.
			ContactManager.sharedInstance();
			ContactManager.context = MenuManager.getMe().getApplicationContext();
			// Connects only when there is no shared instance, no client, or the client is not
			// connected, so a live connection is left untouched; the availability list is emptied
			// first so the new session refills it.
			if (ContactManager.sharedInstance() == null || ContactManager.sharedClient== null || !ContactManager.sharedClient.isConnected()){
				Logger.debugSR1_Full("RESPOKE","conectando a respoke true","");
				try{
				ContactManager.cms_user_available.clear();
				}
				catch (Exception p){
					
				}
				ContactManager.connect_Chat(token_id, context);
				
			}
			Gestion_Eventos.sendEvent(MenuManager.getMe(), " NORMAN_MOBILE_REQUEST_CONNECTION_RESPOKE", null);
		}
		catch (Exception e){
		}
		
	}
	
	/*
	 * Evaluar cual fue el ultimo llamado a gestion respokea
	 */
	public static void Gestion_Respoke(int success, String response, int whoIsCalling){
		// Cleared first, whatever the reply, so a new token request is possible even when parsing
		// fails.
		tokenCall = false;
		try{
			// Strips a trailing literal "null" glued to the body; for example {"success":true}null
			// becomes {"success":true}. Strings of four characters or fewer are left as they are.
			if ( response.length()>4&&response.substring(response.length() - 4, response.length()).equals("null")){
				response=response.substring(0, response.length() - 4);
			}
		}
		catch(Exception e){
			
		}
		try{
			if (UtilsLoginAndUpdate.getSuccess(response)){
				// Only the reply identified by caller code 73 is handled as a token reply; other
				// successful replies do nothing here.
				if(whoIsCalling == 73){
					try{
						Gestion_Eventos.sendEvent(MenuManager.getMe(), "NORMAN_MOBILE_TOKEN_RECEIVED", null);
					}
					catch (Exception e){
						
					}
					ObjectMapper mapper = new ObjectMapper();
					JsonNode node_content = mapper.readTree(response);
					// A token already held is kept and the new one discarded, and Connecting is
					// lowered because no connection attempt follows.
					if (code_respoke == null){
						// Reads data.tokenId from the JSON; if data or tokenId is absent, the
						// resulting exception is swallowed and no connection starts.
						code_respoke = node_content.path("data").get("tokenId").textValue();
						Connect_Respoke(code_respoke,MenuManager.getMe());	
					}
					else{
						ContactManager.Connecting = false;
						Logger.debugSR1_Full("RESPOKE","ya tenia token","");
					}
				}
			}
			else {
				// Only this error code lowers Connecting; any other failure leaves it as it was.
				if (UtilsLoginAndUpdate.getError(response).equals("RESPOKE_NOT_ENABLED_FOR_THE_APP")){
					ContactManager.Connecting = false;
					Gestion_Eventos.sendEvent(MenuManager.getMe(), "NORMAN_MOBILE_RESPOKE_NOT_ENABLED_FOR_THE_APP", null);
				}
				
			}
			
		}
		catch(Exception e){
			
		}
	}
	/*
	 * Status del socket
	 */
	public static boolean getStatusRespoke(){
		// Reports false when Respoke is disabled in configuration or when the shared client is
		// null, since the NullPointerException is caught.
		boolean statys_conect = false;
		try{
			if (Clase_Configuracion.enable_respoke){
				statys_conect = ContactManager.sharedClient.isConnected();
				}
			}
		catch(Exception e){
			}
		return statys_conect;
	}
	
	/*
	 * Disconnect
	 */
	public static void disconnect(){
		// Cleared first so GetToken may request a fresh token afterwards. Each following step has
		// its own try so one failure does not skip the rest; the last step removes the current
		// complex's chat preferences.
		code_respoke = null;
		try{
			loadIconNorman(false);
		}
		catch(Exception o){
			
		}
		
		try{
			tokenCall = false;
		}
		catch(Exception e){
		}
		
		try{
			ContactManager.sharedClient.disconnect();
		}
		catch(Exception o){
			
		}
		try{
			Delete_All_Info_Save_Chat_Saff(MenuManager.getMe());
		}
		catch(Exception d){}
		
		
		
	}
	
	/*
	 * disconnect backgound
	 */
	public static void disconnectBackground(){
		// If clearing the state or closing the session throws, the method returns before
		// disconnecting the client; hiding the icon has its own try. Unlike disconnect, stored
		// chat preferences are kept.
		try{
			code_respoke = null;
			try{
				loadIconNorman(false);
			}
			catch(Exception p){
				
			}
			Logger.debugSR1_Full("RESPOKE","entrando disconnectBackground: disconnectBackground: ","");
			tokenCall = false;
			Funciones_Respoke_Intermedias.CerrarSessionRespoke();
		}
		catch(Exception e){
			Logger.debugSR1_Full("RESPOKE","error disconnectBackground: disconnectBackground: "+e.toString(),"");
			return;
		}
		try{
			ContactManager.sharedClient.disconnect();
		}
		catch(Exception o){
			
		}
	}
	
	 

    /*
     * Metodo para mostrar u ocultar el icono de chat
     */

    public static void loadIconNorman(boolean enable){
	    try{
	    	// Showing needs a client user, a connected socket, Respoke enabled, view 20 current
	    	// and the establishment not using the new front page; otherwise nothing happens.
	    	if (enable){
	    		if(MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe()) && ContactManager.sharedClient.isConnected()&&Clase_Configuracion.enable_respoke &&ManagerInterno.getCurrentView() == 20 && !NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()){
	    			Gestion_Nav_Bar.LoadImagenRightNavBarAnimation("ICON_NORMAN_NAVBAR_IMAGE",true);
	    			try{
	    				Gestion_Eventos.sendEvent(MenuManager.getMe(), "NORMAN_MOBILE_ICON_SHOWN", null);
	    			}
	    			catch(Exception o){}
		    		// Read here on the calling thread and captured, so the worker sees the drawer
		    		// state from the moment the icon was shown.
		    		final int drawerState = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
		    		// The full-screen bitmap is drawn off the UI thread; only the dialog is shown
		    		// on it.
		    		Thread loginThread = new Thread() {
						@Override
						public void run() {
							final int width = Utils.getWidthDevice(MenuManager.getMe());
							final int height = Utils.getHeightDevice(MenuManager.getMe());
			
							// Mascara oscura con un hueco circular sobre el icono del chat
							final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
							Canvas osCanvas = new Canvas(bitmap);
			
							RectF outerRectangle = new RectF(0, 0, width, height);
			
							Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
							// setAlpha then replaces the alpha byte, so the overlay is black at
							// alpha 150 out of 255.
							paint.setColor(0x99000000);
							paint.setAlpha(150);
							osCanvas.drawRect(outerRectangle, paint);
			
							paint.setColor(Color.TRANSPARENT);
							// SRC_OUT with a transparent paint clears whatever it draws, punching
							// a see-through hole in the dark layer.
							paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
			
							// The circle sits at 90% of the width and 5% of the height, with a
							// radius of 3.5% of the height; on 1080 by 1920 pixels that is center
							// (972, 96) with radius 67.
							final int xCircleCenter = (int) (width * 0.90f);
							final int yCircleCenter = (int) (height * 0.05f);
			
							osCanvas.drawCircle(xCircleCenter,yCircleCenter,(int) (height * 0.035f) , paint);

							final BitmapDrawable bitmapDrawable = new BitmapDrawable(MenuManager.getMe().getResources(), bitmap);
							
							MenuManager.getMe().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// The mask dialog is shown only when the drawer state is 0.
									// For the side-menu template the drawer is closed and its
									// touch mode set to 0 while the dialog is created, then set
									// back to 1, also when showing throws.
									if(drawerState == 0){
										try{
											if(TemplateType.esMenuLateral()){
												Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
												Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(0);
											}
												FragmentDialogChatMask mDialogChatHelp = new FragmentDialogChatMask();
												mDialogChatHelp.setContext(MenuManager.getMe());
												mDialogChatHelp.setDragable(bitmapDrawable);
												mDialogChatHelp.show(MenuManager.getMeFragmentManager(), "tag");
												if(TemplateType.esMenuLateral())
													Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);

										}
										catch(Exception p){
											if(TemplateType.esMenuLateral())
												Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
										}
										
										

									}
								}
							});
			
															
						}
					};
			
					loginThread.start();
		    	}	
	    	}
	    	else{
	    		// Hiding: without the new front page, the nav bar icon is hidden only while view
	    		// 20 is current; with it, the front page chat image is reloaded on the UI thread
	    		// under key FRONTPAGE_CHAT_ICON.
	    		if (!NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()){
	    			if (ManagerInterno.getCurrentView() == 20){
	    				Gestion_Nav_Bar.HideLoadImagenRightNavBar();
	    			}
	    		}
	    		else{
	    			// Looked up before posting; if the view is absent, the call inside fails and
	    			// is swallowed.
	    			final CacheImageView imagen_icon_chat = (CacheImageView) MenuManager.getMe().findViewById(FragmentNewFrontPage.id_imagen_chat);
	    			MenuManager.getMe().runOnUiThread(new Runnable() {
		    			
		    			@Override
		    			public void run() {
		    				String key_icon_chat = "FRONTPAGE_CHAT_ICON";
		    				if (ManagerInterno.getCurrentView() == 20){
			    				try{
			    					Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imagen_icon_chat, 8, key_icon_chat, Utils.getTamanioImageDownload(1,MenuManager.getMe()), imagen_icon_chat.getWidth(), imagen_icon_chat.getHeight(), 0, 0, 1);
				    				}
				    				catch(Exception r){}
		    				}
				         }  
				    });
	    		}
	    	}
	    }
	    catch(Exception q){
	    }
	    

    }

	
    /*
     * Metodo para saber el estatus de una direccion
     */
	public static boolean getPresence(String endpoind){
		boolean Presence = false;
	    try{
		    // False when the client is not connected, the endpoint is not found, its presence text
		    // differs from "available", or any exception occurs, which is logged.
		    if(ContactManager.sharedClient.isConnected()){
				RespokeEndpoint endpoint = ContactManager.sharedClient.getEndpoint(endpoind, false);
				if(endpoint != null && endpoint.presence.toString().equals("available")){
					Presence = true;
				}
		    }
	    }
	    catch(Exception e){
	    	Logger.debugSR1_Full("RESPOKE","getPresence ERROR: "+e.toString(),"");
	    }
	    return Presence;
	}
	
    /*
     * Metodo para guardar en shared el agente seleccionado dependiendo de la complejo
     */

	public static void setAgentCMS(Context context, String agente){
		try{
			// Preferences are keyed by the current complex id from the "user" file, so each
			// complex keeps its own agent; when no id is stored it is 0 and nothing is written.
			int id_complex = context
					.getSharedPreferences("user", Context.MODE_MULTI_PROCESS)
					.getInt("id_complex_app", 0);
			SharedPreferences file_shared = context.getSharedPreferences(
					 "CHAT_USER_SELECTED_AGENT", Context.MODE_MULTI_PROCESS);
				    SharedPreferences.Editor edit = file_shared.edit();				    
				    if(id_complex != 0){
						edit.putString(String.valueOf (id_complex), agente);
					    // commit writes synchronously, so getAgentCMS called right after sees the
					    // value.
					    edit.commit ();
				    }
				    file_shared.getString(String.valueOf (id_complex), "");
		}
		catch(Exception r){
			
		}
	}
    /*
     * Metodo para consulltar en shared el agente seleccionado dependiendo de la complejo
     */

	public static String getAgentCMS(Context context){
		// Returns "" when no agent was saved; with complex id 0 it reads key "0", which
		// setAgentCMS never writes.
		String agente = "";
		try{
			int id_complex = context
					.getSharedPreferences("user", Context.MODE_MULTI_PROCESS)
					.getInt("id_complex_app", 0);
			SharedPreferences file_shared = context.getSharedPreferences(
					 "CHAT_USER_SELECTED_AGENT", Context.MODE_MULTI_PROCESS);
				    agente = file_shared.getString(String.valueOf (id_complex), "");
		}
		catch(Exception r){
			
		}
		return agente;
	}
	
    /*
     * Metodo para consulltar en shared el agente seleccionado del complejo indicado
     */

	public static String getAgentCMS_For_Complex(Context context, int id_complex){
		// Same lookup as getAgentCMS, but for a complex given by the caller instead of the current
		// one.
		String agente = "";
		try{
			SharedPreferences file_shared = context.getSharedPreferences(
					 "CHAT_USER_SELECTED_AGENT", Context.MODE_MULTI_PROCESS);
				    agente = file_shared.getString(String.valueOf (id_complex), "");
		}
		catch(Exception r){
			
		}
		return agente;
	}
	
    /*
     * Metodo para guardar en shared el nombre del agente para mostrar
     */
	
	public static void setAgentCMS_Name(Context context, String agente_name){
		// Same scheme as setAgentCMS, but the display name is stored in its own file, so id and
		// name are set by separate calls.
		try{
			int id_complex = context
					.getSharedPreferences("user", Context.MODE_MULTI_PROCESS)
					.getInt("id_complex_app", 0);
			SharedPreferences file_shared = context.getSharedPreferences(
					 "CHAT_USER_SELECTED_AGENT_NAME", Context.MODE_MULTI_PROCESS);
				    SharedPreferences.Editor edit = file_shared.edit();				    
				    if(id_complex != 0){
						edit.putString(String.valueOf (id_complex), agente_name);
					    edit.commit ();
				    }
				    file_shared.getString(String.valueOf (id_complex), "");
		}
		catch(Exception r){
			
		}
	}
	
    /*
     * Metodo para obtener en shared el nombre del agente para mostrar
     */

	public static String getAgentCMS_Name(Context context){
		// Returns "" when no name is stored for the current complex.
		String agente_name = "";
		try{
			int id_complex = context
					.getSharedPreferences("user", Context.MODE_MULTI_PROCESS)
					.getInt("id_complex_app", 0);
			SharedPreferences file_shared = context.getSharedPreferences(
					 "CHAT_USER_SELECTED_AGENT_NAME", Context.MODE_MULTI_PROCESS);
				    agente_name = file_shared.getString(String.valueOf (id_complex), "");
		}
		catch(Exception r){
			
		}
		return agente_name;
	}
	
    /*
     * Metodo para mostrar una alerta simple con el texto de la clave indicada
     */
	public static void Show_Alert(String key, Context context){
		// Message text is looked up by key; the title is the complex name and the only button is
		// the OK label.
		try{
			Logger.debugSR1_Basic("ALERT_TOP","por Show_Alert");
			AlertSR1 dialog = new AlertSR1();
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
			dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, key), 0, 0, parametros_tree);
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		}
		catch(Exception te){
		}
	}
	
    /*
     * Metodo para mostrar alerta clickeable cuando llega mensaje desde el conerje
     */
	public static void Show_Alert_Chat_Message(Context context, String id_agente, String nombre_agente_staff, String mensaje_chat){
		// Combined "agent: message" text, used by the classic alert only.
		String text = nombre_agente_staff+": "+mensaje_chat;
		try{
			// No alert is raised while view 207 is current. Previous alerts are dismissed first;
			// when they are null, the exception is logged and ignored.
			if (ManagerInterno.getCurrentView() != 207){
				Logger.debugSR1_Basic("ALERT_TOP","por Show_Alert_Chat_Message");
				try{
					dialog_chat.dismiss();
				}
				catch(Exception q){
					Logger.debugSR1_Full("RESPOKE","Show_Alert_Chat_Message ERROR 1: "+q.toString(),"");
				}
				
				try{
					dialog_chat_top.dismiss();
				}
				catch(Exception qwer){
					Logger.debugSR1_Full("RESPOKE","Show_Alert_Chat_Message ERROR 2: "+qwer.toString(),"");
				}
				// Template 4 with new alerts enabled uses the top alert with unread counts; any
				// other setup uses the classic two-button alert.
				if (4 == TemplateType.getTemplateEstablishment() && Clase_Configuracion.new_alerts){
					dialog_chat_top = new AlertTopSR1();
					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
					int id_foto_param = -1;
					String titulo_param = Funciones_Utilidades.Obtener_String_Key(context, "CONCIERGE");
					String name_param = nombre_agente_staff;
					String message_param = mensaje_chat;
					try{
						Logger.debugSR1_Basic("ALERT_TOP","VARIOS 0");
						// Respoke chats and Meetme chats with messages are merged, so unread
						// totals span both kinds.
						ArrayList<MyChatsItem> chats = Funciones_Respoke_Intermedias.getArrayClase_List_Chat(context);
						String matchings= Funciones_aux.getVariosElementosShared(context, "meetme_shared_new_manager", "meetme_matchings", "");
						ArrayList<MeetmeUser> users = FuncionesMeetme.getMeetmeUsers(matchings);
						chats.addAll(FuncionesMyChatList.getUsersWithChat(users));
						Logger.debugSR1_Basic("ALERT_TOP","VARIOS 1");
						boolean check_agente = false;
						Logger.debugSR1_Basic("ALERT_TOP","VARIOS 2");
						int unread_general = 0;
						int iter_unread_chats = 0;
						// unread_general sums unread messages over all chats; iter_unread_chats
						// counts the chats with at least one.
						if ( chats != null && chats.size() > 0){
							if (chats != null && chats.size() == 1){
								check_agente = true;
							}
							Logger.debugSR1_Basic("ALERT_TOP","VARIOS 22 "+chats.size());
							for(int i=0; i<chats.size(); i++){
								MyChatsItem chatMessageObj = chats.get(i);
								int unread = 0;
								MyChatsItem.ChatType type = chatMessageObj.getType();
								if(type == MyChatsItem.ChatType.RESPOKE){
									unread = Funciones_Respoke_Intermedias.getNumberMessageNoRead(context, chatMessageObj.getRespokeItemId(),String.valueOf( chatMessageObj.getIdComplex()));
									Logger.debugSR1_Basic("ALERT_TOP","VARIOS 3 "+unread);
									Logger.debugSR1_Basic("ALERT_TOP","VARIOS 2222 "+chatMessageObj.getRespokeItemId()+" _ "+id_agente+" check_agente: "+check_agente);
									// El mensaje recien llegado aun no esta contado
									if (chatMessageObj.getRespokeItemId().equals(id_agente)){
										// Adds the incoming message to its own chat. Example: an
										// agent chat stored with 2 unread plus one Meetme chat
										// with 1 gives unread_general 4 and iter_unread_chats 2.
										unread = unread + 1;
										Logger.debugSR1_Basic("ALERT_TOP","VARIOS SUMA 1");
									}
								}
								else if(type == MyChatsItem.ChatType.MEETME){
									unread = FuncionesMeetme.getUnreadChatsCount(context, chatMessageObj.getMeetmeUserWithChat().getLastMensajeChat().getIdChat());
									Logger.debugSR1_Basic("ALERT_TOP","VARIOS 4 "+unread);
								}
								if (unread > 0){
									iter_unread_chats = iter_unread_chats + 1;
								}
								unread_general = unread_general + unread;
							}
						}
						Logger.debugSR1_Basic("ALERT_TOP","VARIOS unread_general "+unread_general+" iter_unread_chats "+iter_unread_chats);
						int number_message = unread_general;
						String text_new_message = Funciones_Utilidades.Obtener_String_key_Out(context, "NEW_MESSAGES", Utils.getIdComplex());
						// A single unread message keeps the agent name and the original text. With
						// more, the text becomes the count plus NEW_MESSAGES, and the title
						// becomes the generic one only when more than one chat has unread
						// messages; the example above yields 4 followed by the NEW_MESSAGES text
						// under the generic title.
						if (number_message > 1){
							message_param = number_message + " " + text_new_message;
							if( (chats!=null && chats.size()>1)){
								if (iter_unread_chats > 1){
								name_param =  Funciones_Utilidades.Obtener_String_Key(context, "NEW_ALERT_RESPOKE_TITLE");
								}
							}
							
						}
					   
					}
					catch(Exception wq){
						// On failure while counting, the alert still shows with whatever name and
						// message were set so far.
						Logger.debugSR1_Basic("ALERT_TOP","VARIOS ERR "+wq.toString());
					}
					// parametros_tree stays empty on this path; the agent id travels with the
					// alert.
					dialog_chat_top.initBooking(MenuManager.getMe(), ManagerInterno.TIPO_POUP_AGENT_MESSAGE, 0, 24, parametros_tree, id_agente, titulo_param,name_param, message_param, id_foto_param, "", "");
					
					dialog_chat_top.show(MenuManager.getMeFragmentManager(), "new_alert_booking");
					// Made non-cancelable after show, so a touch outside does not close it.
					dialog_chat_top.setCancelable(false);
				}
				else{
					dialog_chat = new AlertSR1();
					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
					// Buttons 1 and 2 are VIEW and CANCEL; the agent id goes to the dialog with
					// the text.
					parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "VIEW"));
					parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(context, "CANCEL"));
					dialog_chat.init_m(MenuManager.getMe(), ManagerInterno.TIPO_POUP_AGENT_MESSAGE, Utils.getNameComplex(), text, 0, 0, parametros_tree, true,id_agente);
					dialog_chat.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					}
			}
		}	
		catch(Exception e){
			Logger.debugSR1_Full("RESPOKE","Show_Alert_Chat_Message ERROR 2: "+e.toString(),"");
		}
	}
	
    /*
     * Metodo Borrar todo lo guardado en el sharedpreferences del complejo actual
     */
	public static void Delete_All_Info_Save_Chat_Saff(Context context){
		try{
			// Notifications are cancelled first in their own try, so the preference cleanup runs
			// even if that step fails.
			Function_Chat_Agent.cancel_all_push_notification(context);
		}
		catch (Exception l){}
		try{
			// Each file holds entries keyed by complex id; only the current complex's entry is
			// removed, leaving other complexes' data.
			Delete_Share_Preferences("CHAT_USER_ESTABLISMENT_AGENT", context);
			Delete_Share_Preferences("CHAT_USER_SELECTED_AGENT", context);
			Delete_Share_Preferences("CHAT_USER_AVAILABLE_LANGUAGE", context);
			Delete_Share_Preferences("CHAT_USER_LAST_UPDATE_MESSAGE", context);
			Delete_Share_Preferences("CHAT_USER_SELECTED_AGENT_NAME", context);
			Delete_Share_Preferences("CHAT_SAVE_MESSAGE_PENDING", context);
			Delete_Share_Preferences("CHAT_SAVE_MESSAGE_PENDING_POPUP", context);
			Delete_Share_Preferences("CHAT_USER_LAST_MESSAGE_AGENT", context);
			Delete_Share_Preferences("CHAT_USER_NAME_FOR_ID_ANGENT", context);
			Delete_Share_Preferences("CHAT_EXTERNAL_PENDING_POPUP", context);
			Delete_Share_Preferences("CHAT_MESSAGE_NO_READ_NO_PUSH", context);
			Delete_Share_Preferences("CHAT_MESSAGE_WAIT_SYNC", context);
		}
		catch(Exception ss){}
	}
	
    /*
     * Metodo para borrar del sharedpreferences la entrada del complejo actual
     */
	public static void Delete_Share_Preferences(String key, Context context){
		try{
			// With no stored complex the id is 0, and the entry "0" is the one removed.
			int id_complex = context
					.getSharedPreferences("user", Context.MODE_MULTI_PROCESS)
					.getInt("id_complex_app", 0);
			SharedPreferences file_shared = context.getSharedPreferences(key,Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor edit = file_shared.edit();
			edit.remove(String.valueOf (id_complex)).commit ();
		}
		catch(Exception s){}
	}
	

    /*
     * Metodo Borrar todo lo guardado en el sharedpreferences
     */
	public static void Delete_All_Info_Save_Chat_Saff_App(Context context){
		try{
			// App-wide variant: cancels notifications for the whole app, then empties each file
			// for every complex.
			Function_Chat_Agent.cancel_all_push_notification_App(context);
		}
		catch (Exception l){}
		try{
			Delete_Share_Preferences_App("CHAT_USER_ESTABLISMENT_AGENT", context);
			Delete_Share_Preferences_App("CHAT_USER_SELECTED_AGENT", context);
			Delete_Share_Preferences_App("CHAT_USER_AVAILABLE_LANGUAGE", context);
			Delete_Share_Preferences_App("CHAT_USER_LAST_UPDATE_MESSAGE", context);
			Delete_Share_Preferences_App("CHAT_USER_SELECTED_AGENT_NAME", context);
			Delete_Share_Preferences_App("CHAT_SAVE_MESSAGE_PENDING", context);
			Delete_Share_Preferences_App("CHAT_SAVE_MESSAGE_PENDING_POPUP", context);
			Delete_Share_Preferences_App("CHAT_USER_LAST_MESSAGE_AGENT", context);
			Delete_Share_Preferences_App("CHAT_USER_NAME_FOR_ID_ANGENT", context);
			Delete_Share_Preferences_App("CHAT_EXTERNAL_PENDING_POPUP", context);
			Delete_Share_Preferences_App("CHAT_MESSAGE_NO_READ_NO_PUSH", context);
			Delete_Share_Preferences_App("CHAT_MESSAGE_WAIT_SYNC", context);
			}
		catch(Exception ss){}
	}
	
    /*
     * Metodo Borrar todo lo guardado en el sharedpreferences
     */
	public static void Delete_Share_Preferences_App(String key, Context context){
		try{
			SharedPreferences file_shared = context.getSharedPreferences(key,Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor edit = file_shared.edit();
			// clear removes every key in the file, not only the current complex's.
			edit.clear();
			edit.commit ();
		}
		catch(Exception s){}
	}
	
    /*
     * Metodo para convertir una fecha ISO en GMT a la zona horaria local
     */
	public static String getISODate_Show(String date){
    	String date_string = "";
    	try{
    		DateFormat isoFormat;
    		// Parses the text as GMT and formats the same instant in the device time zone, keeping
    		// the literal Z in the output; 12:00:00.000 GMT becomes 14:00:00.000 on a GMT+2
    		// device. Unparseable input gives "".
    		isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    		isoFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
    		Date date_ = isoFormat .parse(date);
    		DateFormat isoFormat_2= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    		isoFormat_2.setTimeZone(TimeZone.getDefault());
    		date_string = isoFormat_2.format(date_);
    			}
    			catch (Exception e){}
    	return date_string;
    	
    }
	
    /*
     * Metodo getISODate para obtener el ISO format del sistema configurada en gtm +0
     */
	public static String getISODate_GMT(){
    	String date_string = "";
    	try{
    		DateFormat df;
    		// Current instant in GMT, in the same pattern the other date helpers parse; "" only if
    		// formatting throws.
    		df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    		df.setTimeZone(TimeZone.getTimeZone("gmt"));
    		date_string = df.format(new Date());
    			}
    			catch (Exception e){
    			}
    	return date_string;
    	
    }
	
    /*
     * Metodo check_min_date para comprobar si la fecha es posterior a la hora actual (gmt)
     */
	public static boolean check_min_date(String date){
		boolean date_check = false;
		DateFormat df;
		// True only when date is strictly later than the current GMT time; an unparseable date
		// makes check_date return false.
		df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		df.setTimeZone(TimeZone.getTimeZone("gmt"));
		String date_string = df.format(new Date());
		if(check_date(date, date_string)){
			date_check = true;
		}
		return date_check;
	}
	
	/*
	 * Metodo para comparar y devolver la fecha correcta
	 */
	public static String date_result(String date_created, String last_date){
		String date = date_created;
		// Keeps date_created when it lies in the future; otherwise returns last_date plus 2 ms,
		// which is "" if last_date cannot be parsed.
		if(!check_min_date(date_created)){
			date = getISODate_GMT_mas(last_date);
		}
		Logger.debugSR1_Full("RESPOKE","date_result date: "+date,"");
		return date;
	}
	
	/*
	 * Metodo para comparar y devolver la fecha correcta
	 */
	public static String date_chapu(Context context, String date_created, String id_agente){
		String last_date = "";
		// The stored final message date is passed as the first argument of date_result, so it is
		// returned when it is later than now; otherwise the result is date_created plus 2 ms.
		last_date = Function_Chat_Agent.get_final_message(context, id_agente);
		return Clases_Respoke.date_result(last_date, date_created);
	}
	
    /*
     * Metodo getISODate para obtener el ISO format del ultimo mensaje gtm +0 con 2 milisengundos mas
     */
	public static String getISODate_GMT_mas(String date){
    	String date_string = "";
    	try{
    		DateFormat isoFormat;
    		isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    		isoFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
    		Date date_ = isoFormat .parse(date);
    		Calendar calendar = Calendar.getInstance();
    		calendar.setTime(date_);
    		// Two milliseconds later, with Calendar carrying into the seconds: 10:15:30.999
    		// becomes 10:15:31.001.
    		calendar.add(Calendar.MILLISECOND, 2);
    		date_string = isoFormat.format(calendar.getTime());
    			}
    			catch (Exception e){
    			    Logger.debugSR1_Full("RESPOKE","getISODate_GMT_mas e: "+e.toString(),"");
    			}
    	return date_string;
    	
    }
	
    /*
     * Metodo check_date para comparar dos formatos de date y saber si uno es antes o despues del otro
     */
    public static boolean check_date(String date1, String date2){
		 boolean z = false;
		 try{
		 // Both strings are parsed in the same default time zone, so the Z in the text is not
		 // applied and the comparison stays consistent. Equal instants or any parse failure give
		 // false.
		 SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		 Date d1 = dateFormat.parse(date1);
		 Calendar date1_ = Calendar.getInstance();
		 date1_.setTime(d1);
		 Date d2 = dateFormat.parse(date2);
		 Calendar date2_ = Calendar.getInstance();
		 date2_.setTime(d2);
		 if (date1_.after(date2_)){
			 z = true;
		 }
		 }
		 catch (Exception u){
			 u.printStackTrace();
		 }
		return z;
	
         }
    
    /*
     * Entrar a quitar reloj
     */
    public static void back_background_mode(){
    	// Acts only with Respoke enabled and view 206 current.
    	if (Clase_Configuracion.enable_respoke){
	    	if(ManagerInterno.getCurrentView() == 206){
	    		try{
	    			Function_Chat_Agent.enabled_Component(false, true);
	    		}
	    		catch(Exception e){}
	    	}
    	}
    }
	
    /*
     * Metodo para saber si hay coneccion abierta con respoke o no
     */
	public static boolean is_connect_Chat(){
		boolean connect = false;
		try{
			// Unlike getStatusRespoke, this ignores the configuration flag; it is false only when
			// the client is missing or disconnected.
			connect = ContactManager.sharedClient.isConnected();
		}
		catch(Exception r){}
		return connect;
	}
	
	/*
     * Metodo para mostrar alerta de cuando hubo error enviando mensaje con el boton reenvio
     */
	public static void Show_Alert_Error_Send_Message(String info, Context context){
		try{
			Logger.debugSR1_Basic("ALERT_TOP","por Show_Alert_Error_Send_Message");
			AlertSR1 dialog = new AlertSR1();
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			// Buttons 1 and 2 are RESEND and NO, and info is handed to the dialog with the prompt.
			// The labels come from MenuManager.getMe(), not from the context argument.
			parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "RESEND"));
			parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
			dialog.init_m(MenuManager.getMe(), ManagerInterno.TIPO_POUP_RESEND_MESSAGE_CHAT, "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SURE_WANT_RESEND"), 0, 0, parametros_tree, true,info);
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		}
		catch(Exception r){}
	}
	
	    
    }
