/*
 * Runs the guest side of the staff chat. It opens chat screens through the navigation stack and
 * turns server and pushed message JSON into Clase_Message_Respoke objects. It also keeps several
 * JSON documents in SharedPreferences, each stored as a string under an establishment id. Server
 * batches flow through GestionMessages into setLastUpdateMessage and Save_Message_to_Disk, which
 * can rebuild View_Chat_Agent.chatArrayAdapter from disk via Get_Messages_For_Disk; single
 * messages enter through Set_Messages_From_Disk_For_Id. Most disk readers keep text and file
 * messages and admit other types only when both sync flags checked through
 * ContactManager.check_json_param are true. The chat screen is view 206, and check_Agent tells
 * staff ids from guest ids.
 */
package smart.resortuno.respoke;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationCompat;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.nostra13.socialsharing.twitter.extpack.winterwell.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMyChatList;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Info_Action;
import smart.resortuno.modulos.Clase_Message_Respoke;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;
import smart.resortuno.newfragments.FragmentChatAgent;
import smart.resortuno.webservices.WebServices;

/**
 * Holds only static members; its methods share the SharedPreferences files named below, the static
 * adapter and list of View_Chat_Agent, and the FragmentChatAgent fields that name the open chat
 * and its views.
 */
public class Function_Chat_Agent {

	public static final String CHAT_USER_ID = "CHAT_USER_ID";
	public static final String CHAT_USER_TYPE = "CHAT_USER_TYPE";
	public static final String CHAT_USER_NAME = "CHAT_USER_NAME";

	/**
	 * Names of SharedPreferences files, each read and written as one JSON string per establishment
	 * id; this one holds every stored message as {agentId: {messageKey: messageJson}}.
	 */
	public static final String CHAT_USER_ESTABLISMENT_AGENT = "CHAT_USER_ESTABLISMENT_AGENT";
	/**
	 * Holds the newest message per agent as {agentId: {"last": {"created", "node"}}}, written by
	 * Check_Last_Message_For_Agent and setLastMessage_For_Agent.
	 */
	public static final String CHAT_USER_LAST_MESSAGE_AGENT = "CHAT_USER_LAST_MESSAGE_AGENT";
	/**
	 * Holds the server sync point per agent as {agentId: {"time": isoDate}}, which getMessageAgent
	 * sends as the date of its request.
	 */
	public static final String CHAT_USER_LAST_UPDATE_MESSAGE = "CHAT_USER_LAST_UPDATE_MESSAGE";
	public static final String CHAT_USER_SELECTED_AGENT = "CHAT_USER_SELECTED_AGENT";
	public static final String CHAT_USER_SELECTED_AGENT_NAME = "CHAT_USER_SELECTED_AGENT_NAME";
	public static final String CHAT_USER_AVAILABLE_LANGUAGE = "CHAT_USER_AVAILABLE_LANGUAGE";
	/**
	 * Caches display names as {endpointId: {"name": text}}, read by get_Name_Agent_For_Id and
	 * walked key by key by the cancel-all notification methods.
	 */
	public static final String CHAT_USER_NAME_FOR_ID_ANGENT = "CHAT_USER_NAME_FOR_ID_ANGENT";

	/**
	 * Holds pending push texts as {senderPrefix: {stamp: {text, messageType, fromStaff, stamp,
	 * establishment}}}, where the sender prefix is the stamp up to its first colon.
	 */
	public static final String CHAT_SAVE_MESSAGE_PENDING = "CHAT_SAVE_MESSAGE_PENDING";

	/**
	 * Holds one pending popup message JSON per establishment; an empty string marks the slot as
	 * free.
	 */
	public static final String CHAT_SAVE_MESSAGE_PENDING_POPUP = "CHAT_SAVE_MESSAGE_PENDING_POPUP";
	/**
	 * Holds {establishment_id, establishment_name} entries for establishments whose messages still
	 * have to be announced by a popup.
	 */
	public static final String CHAT_EXTERNAL_PENDING_POPUP = "CHAT_EXTERNAL_PENDING_POPUP";

	/**
	 * Values written under CHAT_USER_TYPE in the navigation parameters.
	 */
	public static final String CHAT_TYPE_ESTABLISHMENT_STAFF = "ESTABLISHMENT_STAFF";
	public static final String CHAT_TYPE_MODULE_ACTIVITIES = "MODULE_ACTIVITIES";
	public static final String CHAT_TYPE_MODULE_SHOWS = "MODULE_SHOWS";
	public static final String CHAT_TYPE_MEET_ME = "MEET_ME";

	/**
	 * Holds {agentId: createdText} with the created value of the last message passed to
	 * set_final_message for each agent.
	 */
	public static final String CHAT_FINAL_MESSAGE_PARCHE = "CHAT_FINAL_MESSAGE_PARCHE";

	public static final String CHAT_MESSAGE_NO_READ_NO_PUSH = "CHAT_MESSAGE_NO_READ_NO_PUSH";

	/**
	 * Holds non-text messages still waiting for a user sync, as {messageServerId: messageJson}.
	 */
	public static final String CHAT_MESSAGE_WAIT_SYNC = "CHAT_MESSAGE_WAIT_SYNC";

	/**
	 * Used by Check_Last_Message_For_Agent, which fills file_shared_info and editor_info from
	 * CHAT_USER_LAST_MESSAGE_AGENT while userData_info is null.
	 */
	public static SharedPreferences userData_info = null;
	public static int id_complex_info = -1;
	public static SharedPreferences file_shared_info = null;
	public static SharedPreferences.Editor editor_info = null;

	public static void Load_Fragment_Chat(Context contexto) {
		String agente = Clases_Respoke.getAgentCMS(contexto);
		if (Utils.checkStr(agente)
				&& Clases_Respoke.getPresence(agente)) {
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			Navegacion navegacion = new Navegacion(206, 0,
					parametros_tree);
			// The chat type here is ESTABLISHMENT_STAFF and the name comes from
			// getName_For_Id_Agent, which checks the name cache and then the staff list.
			parametros_tree.put(CHAT_USER_ID, agente);
			parametros_tree.put(CHAT_USER_TYPE,
					CHAT_TYPE_ESTABLISHMENT_STAFF);
			parametros_tree.put(CHAT_USER_NAME,
					getName_For_Id_Agent(agente, contexto));

			Almacen_Navegacion.Aniadir_Elemento(navegacion);
			ManagerInterno.show(206,
					MenuManager.getMeFragmentManager(), 0, 0,
					String.valueOf(206));
		} else if(NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()){
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			Navegacion navegacion = new Navegacion(217, 0,
					parametros_tree);
			Almacen_Navegacion.Aniadir_Elemento(navegacion);
			ManagerInterno.show(217,
					MenuManager.getMeFragmentManager(), 0, 0,
					String.valueOf(217));
		}else {
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			Navegacion navegacion = new Navegacion(208, 0,
					parametros_tree);
			Almacen_Navegacion.Aniadir_Elemento(navegacion);
			ManagerInterno.show(208,
					MenuManager.getMeFragmentManager(), 0, 0,
					String.valueOf(208));
		}

	}

	public static void Load_Fragment_Chat_Agent(Context contexto,
			String user_id) {
		try {
			if (Utils.checkStr(user_id)
					&& Clases_Respoke.getPresence(user_id)) {
				
				Clases_Respoke.setAgentCMS(contexto, user_id);
				try {
					Clases_Respoke.setAgentCMS_Name(
							contexto,
							Function_Chat_LanguageAvailable
									.getStringNamebyId(MenuManager.getMe(),
											Clases_Respoke
													.getAgentCMS(MenuManager
															.getMe())));
				} catch (Exception e) {
					
				}
				
				try {
					// Copies the name into the CHAT_USER_NAME_FOR_ID_ANGENT document of the
					// current establishment, so later calls to getName_For_Id_Agent find it in the
					// cache.
					set_Name_Agent_For_Id(contexto, user_id,
							Clases_Respoke.getAgentCMS_Name(contexto),
							String.valueOf(MenuManager.establishment
									.getid_Establishment()));
				} catch (Exception e) {
					
				}
				
				// Dropping the last entry first makes the new chat take the place of the current
				// screen in the navigation stack instead of adding a level on top of it.
				Almacen_Navegacion.Eliminar_Ultimo_Elemento();

				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				Navegacion navegacion = new Navegacion(
						206, 0, parametros_tree);
				parametros_tree.put(CHAT_USER_ID, user_id);
				parametros_tree.put(CHAT_USER_TYPE,
						CHAT_TYPE_ESTABLISHMENT_STAFF);
				parametros_tree.put(CHAT_USER_NAME,
						Clases_Respoke.getAgentCMS_Name(contexto));

				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(206,
						MenuManager.getMeFragmentManager(), 0, 0,
						String.valueOf(206));
			}
		} catch (Exception e) {
			
		}
	}

	/**
	 * Opens view 206 for any endpoint with a caller-supplied type and name. Unlike
	 * Load_Fragment_Chat_Agent it requires only a live chat connection, not the target's presence,
	 * and it keeps the current navigation entry, adding the chat on top of it.
	 */
	public static void Load_Fragment_Chat_Staff(Context contexto, String user_id, String CHAT_TYPE_,String user_name) {
		try {
			if (Utils.checkStr(user_id) && Clases_Respoke.is_connect_Chat()){
				Logger.debugSR1_Full("RESPOKE",
						"Load_Fragment_Chat_Staff ERROR name: " + user_name,
						"");
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				parametros_tree.put(CHAT_USER_ID, user_id);
				parametros_tree.put(CHAT_USER_TYPE, CHAT_TYPE_);
				parametros_tree.put(CHAT_USER_NAME, user_name);
				Navegacion navegacion = new Navegacion(206,0, parametros_tree);

				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(206,MenuManager.getMeFragmentManager(), 0, 0,String.valueOf(206));
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("RESPOKE",
					"Load_Fragment_Chat_Staff ERROR: " + e.toString(), "");

		}
	}

	/**
	 * Same as the four-argument overload, but resolves the display name itself through
	 * getName_For_Id_Agent, passing MenuManager.getMe() as context rather than the contexto
	 * argument.
	 */
	public static void Load_Fragment_Chat_Staff(Context contexto,
			String user_id, String CHAT_TYPE) {
		try {
			if (Utils.checkStr(user_id) && Clases_Respoke.is_connect_Chat()) {
				
				String name =getName_For_Id_Agent(user_id, MenuManager.getMe());
				Logger.debugSR1_Full("RESPOKE",
						"Load_Fragment_Chat_Staff ERROR name: " + name, "");
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				parametros_tree.put(CHAT_USER_ID, user_id);
				parametros_tree.put(CHAT_USER_TYPE, CHAT_TYPE);
				parametros_tree.put(CHAT_USER_NAME,
						name);

				Navegacion navegacion = new Navegacion(
						206, 0, parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(206,
						MenuManager.getMeFragmentManager(), 0, 0,
						String.valueOf(206));
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("RESPOKE",
					"Load_Fragment_Chat_Staff ERROR: " + e.toString(), "");
		}
	}

	/**
	 * Requests the messages of one agent, using the agent's stored sync point as the date and the
	 * client endpoint id as the sender of the request.
	 */
	public static void getMessageAgent(NetworkInterface net, Context contexto,
			String agente, String client_id) {
		
		Logger.debugSR1_Full("RESPOKE", "LLAMADA     getMessageAgent", "");
		WebServices webServices = new WebServices(contexto, net, 0);
		try {
			SharedPreferences userData = contexto.getSharedPreferences("user",Activity.MODE_MULTI_PROCESS);
			// Defaults to establishment 0 when the "user" preferences hold no id_complex_app, so
			// every store is then read under key "0".
			int id_establishment = userData.getInt("id_complex_app", 0);

			String last_date = Get_Last_Date_Chat(contexto,
					String.valueOf(id_establishment), agente, true);
			// With salto true, getLastUpdateMessage already stores the current GMT time when no
			// time exists; this branch covers a null result and does the same, so the request is
			// made with the current time as its date.
			if (last_date == null) {
				Logger.debugSR1_Full("RESPOKE", "getMessageAgent last_date==null","");
				last_date = Clases_Respoke.getISODate_GMT();

				setLastUpdateMessage(
						last_date,
						contexto,
						String.valueOf(id_establishment),
						agente);
			}
			// Any exception, including one thrown by the request, is only printed; the caller gets
			// no signal.
			webServices.getMessageRespoke(agente, last_date, client_id);
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Handles the server reply to a message request when no_error is 0. It parses the JSON array,
	 * builds one Clase_Message_Respoke per element, sorts them by creation text, records the
	 * newest time as the agent's sync point, and saves the batch with de_lista_de_mensajes_web
	 * true, which reloads the open chat from disk.
	 */
	public static void GestionMessages(Context contexto, String s, int WhoIsCalling,int no_error) {
		// Limits name caching to the first message in this call whose sender is a cmsuser id and
		// carries a display name.
		boolean set_name=true;
		Logger.debugEntire("GestionMessages fragment chat agent "
				+ WhoIsCalling + " :" + s);

		// Analizamos si s tiene internamente el string null, produce error.
		if (s.length() > 4) {
			// A reply that ends in the text null, such as "[...]null", loses its last four
			// characters so Jackson parses only the array; a reply of exactly four characters is
			// left unchanged.
			String nulo = s.substring(s.length() - 4, s.length());
			if (nulo.equals("null")) {
				s=s.substring(0,s.length()-4);
			}
		}
		if (no_error==0) {
			// Cleared when any element throws NullPointerException; that element is not added, the
			// batch is not saved to disk, but the sync time is still updated from the elements
			// that were parsed.
			boolean save_sh = true;
			if (s != null) {
				try {
					ObjectMapper mapper_response = new ObjectMapper();
					JsonNode arrNode = mapper_response.readTree(s);
					try {
						if (arrNode.isArray()) {
							// arrNode is an array. Create an iterator to traverse
							ArrayList<Clase_Message_Respoke> ArrayListClase_Message_Respoke = new ArrayList<>();
							
							// Declared outside the loop, so an element lacking a field keeps the
							// value read from the previous element rather than an empty string.
							String id_message = "";
							String id_from = "";
							String id_to = "";
							String created = "";
							String content = "";
							String type="";
							String display_cms ="";

							String text_message = "";
							String stamp_id = "";
							for (JsonNode objNode : arrNode) {
								
								Logger.debugSR1_Full("RESPOKE",
										"GestionMessages: " + objNode.toString(),
										"");

								try {
									if (objNode.has("_id")) {
										id_message = objNode.get("_id")
												.textValue();
									}

									// path() returns a missing node instead of null, so an element
									// without "from" or "to" just leaves the id unchanged.
									if (objNode.path("from").has("_id")) {
										id_from = objNode.path("from")
												.get("_id").textValue();
									}
									if (objNode.path("to").has("_id")) {
										id_to = objNode.path("to").get("_id")
												.textValue();
									}
									if (objNode.has("created")) {
										created = objNode.get("created")
												.textValue();
									}
									if (objNode.has("content")) {
										content = objNode.get("content")
												.textValue();
									}
									// Once set_name is cleared, later staff display names in the
									// same reply are not written to the name cache.
									if (objNode.path("from").has("display")) {
										display_cms = objNode.path("from")
												.get("display").textValue();
										if(set_name==true) {
											try {
												if (check_Agent(id_from)==true) {
													set_name=false;
													set_Name_Agent_For_Id(
															contexto,
															id_from,
															display_cms,
															String.valueOf(MenuManager.establishment
																	.getid_Establishment()));
												}
											} catch (Exception e) {

											}
										}
									}

									Logger.debugSR1_Full("RESPOKE","TEXT: "+ text_message,"");
									Logger.debugSR1_Full("RESPOKE","STAMP ID 1: "+ stamp_id,"");

									try {
										// The content field is itself a JSON string; text, stamp
										// and messageType are read from it in separate tries so a
										// missing key affects only that one value.
										JSONObject json_t = new JSONObject(objNode.get("content").textValue());
										text_message = json_t.getString("text");
									} catch (Exception e){
									}

									try {
										JSONObject json_t = new JSONObject(objNode.get("content").textValue());
										stamp_id = json_t.getString("stamp");
									} catch (Exception e){
									}

									if (objNode.path("from").has("display")) {
										display_cms = objNode.path("from").get("display").textValue();
									}

									try {
										JSONObject json_t = new JSONObject(objNode.get("content").textValue());
										type = json_t.getString("messageType");
									} catch (Exception e){
									}

									try {
										// Writes the "left" flag into the element, true for a
										// cmsuser sender; the disk readers read this flag back as
										// fromCMS.
										if (check_Agent(id_from)==true) {
											((ObjectNode) objNode).put("left",true);
										}else{
											((ObjectNode) objNode).put("left",false);
										}
									} catch (Exception e){
									}
									Logger.debugSR1_Basic("ALERT_TOP", "por GestionMessages 1" );
									// Every server message is built here with fromCMS true and
									// status received, whatever the "left" flag says.
									Clase_Message_Respoke clase_Message_Respoke = new Clase_Message_Respoke(
											stamp_id,
											id_message,
											id_from,
											id_to,
											created,
											content,
											objNode,
											display_cms,
											true,
											text_message,Clase_Status_Messages.STATUS_RECEIVED,type,ContactManager.getClase_Info_Action(content,type, contexto));

									ArrayListClase_Message_Respoke.add(clase_Message_Respoke);

								}catch(NullPointerException e){
									save_sh=false;
								}
								
							}
							// Compares the created strings as text; ISO timestamps written in one
							// format and zone sort the same way as time, so the last element is
							// the newest.
							Collections.sort(ArrayListClase_Message_Respoke,
									new Comparator<Clase_Message_Respoke>() {
										@Override
										public int compare(
												Clase_Message_Respoke o1,
												Clase_Message_Respoke o2) {
											Clase_Message_Respoke f1 = o1;
											Clase_Message_Respoke f2 = o2;
											return f1.getCreated().compareTo(
													f2.getCreated());
										}
									});

							// An empty list makes get(size - 1) throw; the catch logs it and the
							// sync point stays unchanged.
							try {
								Logger.debugSR1_Full(
										"RESPOKE",
										"SET LASTUPDATE MENSAJES: "
												+ ArrayListClase_Message_Respoke
														.get(ArrayListClase_Message_Respoke
																.size() - 1)
														.getCreated(), "");
								// The sync time is stored under the staff side of the newest
								// message: its sender when that is a cmsuser id, otherwise its
								// recipient. For a guest message sent to cmsuserX, the key is
								// cmsuserX.
								if(check_Agent(ArrayListClase_Message_Respoke
										.get(ArrayListClase_Message_Respoke
												.size() - 1).getId_from())==true){

									Logger.debugSR1_Full(
											"RESPOKE",
											"SET LASTUPDATE MENSAJES: ES CMS "
													+ ArrayListClase_Message_Respoke
													.get(ArrayListClase_Message_Respoke
															.size() - 1).getId_from(),
											"");
									
									setLastUpdateMessage(ArrayListClase_Message_Respoke
													.get(ArrayListClase_Message_Respoke
															.size() - 1).getCreated(),
											contexto,
											String.valueOf(MenuManager.establishment
													.getid_Establishment()),
													ArrayListClase_Message_Respoke
													.get(ArrayListClase_Message_Respoke
															.size() - 1).getId_from());

								}else{
									Logger.debugSR1_Full(
											"RESPOKE",
											"SET LASTUPDATE MENSAJES: ES GUEST "
													+ ArrayListClase_Message_Respoke
													.get(ArrayListClase_Message_Respoke
															.size() - 1).getId_to(),
											"");
									
									setLastUpdateMessage(ArrayListClase_Message_Respoke
											.get(ArrayListClase_Message_Respoke
													.size() - 1).getCreated(),
											contexto,
											String.valueOf(MenuManager.establishment
													.getid_Establishment()),
											ArrayListClase_Message_Respoke
													.get(ArrayListClase_Message_Respoke
															.size() - 1).getId_to());
								}
							} catch (Exception e) {
								Logger.debugSR1_Full("RESPOKE",
										"SET LASTUPDATE MENSAJES ERROR: "
												+ e.toString(), "");
							}

							// The agent key for saving comes from the last element in server
							// order, not sorted order: its id_from when that is a cmsuser id,
							// otherwise its id_to.
							if (ArrayListClase_Message_Respoke != null
									&& ArrayListClase_Message_Respoke.size() > 0&&save_sh==true) {

								if(check_Agent(id_from)==true){
									Save_Message_to_Disk(
											ArrayListClase_Message_Respoke,
											contexto, id_from, true, null);
								}else{
									Save_Message_to_Disk(
											ArrayListClase_Message_Respoke,
											contexto, id_to, true, null);
								}

								// After saving, shows or hides the offline status line for the
								// chat that FragmentChatAgent has open.
								setpresence_text_conecction(
										FragmentChatAgent.chat_user_id,
										MenuManager.getMe());

							} else {
								// An empty list still re-enables the send and camera buttons and
								// restores the agent name in the navigation bar; a non-empty batch
								// blocked by save_sh does nothing here.
								if (ArrayListClase_Message_Respoke.size() == 0) {
									enabled_Component(true,true);
									load_namecms_view_chat();
									setpresence_text_conecction(
											FragmentChatAgent.chat_user_id,
											MenuManager.getMe());
								}
							}

						}
					} catch (NullPointerException e) {
						e.printStackTrace();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns the stored message under one key of an agent's entry in the current establishment's
	 * message store, or null when the store, agent or key is missing, the entry cannot be read, or
	 * its type is filtered out.
	 */
	public static Clase_Message_Respoke Get_Message_For_Disk_For_ID(Context contexto, String agente,String id_message_search) {
		try {
			SharedPreferences userData = contexto.getSharedPreferences(
					"user", Activity.MODE_MULTI_PROCESS);
			int id_establishment = userData.getInt("id_complex_app", 0);

			SharedPreferences file_shared = contexto.getSharedPreferences(
					CHAT_USER_ESTABLISMENT_AGENT, Activity.MODE_MULTI_PROCESS);
			String content = file_shared.getString(String.valueOf(id_establishment), "");

			if (content==null) {
				return null;
			}
			if (content.length() <= 0) {
				return null;
			}

			try {
				ObjectMapper mapper = new ObjectMapper();
				JsonNode node_message = mapper.readTree(content);

				// path() on a missing agent yields a missing node whose has() is false, so an
				// unknown agent returns null without an exception.
				if (node_message.path(agente).has(id_message_search)) {

					JsonNode objNode = node_message.path(agente).get(id_message_search);
					String id_message = "";
					String id_from = "";
					String id_to = "";
					String created = "";
					String content_ = "";
					String display_cms = "";
					String text_message = "";
					String stamp_id = "";
					String type="";
					boolean fromCMS=false;
					String status=Clase_Status_Messages.STATUS_RECEIVED;
					try {

						if (objNode.has("_id")) {
							id_message = objNode.get("_id").textValue();
						}
						if (objNode.path("from").has("_id")) {
							id_from = objNode.path("from").get("_id").textValue();
						}

						if (objNode.path("from").has("display")) {
							display_cms = objNode.path("from").get("display").textValue();
						}
						if (objNode.path("to").has("_id")) {
							id_to = objNode.path("to").get("_id").textValue();
						}
						if (objNode.has("created")) {
							created = objNode.get("created").textValue();
						}else{
							JSONObject json_t = new JSONObject(objNode.get("content").textValue());
							created = json_t.getString("created");
						}
						if (objNode.has("content")) {
							content_ = objNode.get("content").textValue();
						}
						if (objNode.has("status")) {
							status = objNode.get("status").textValue();
						}

						try {
							JSONObject json_t = new JSONObject(objNode.get("content").textValue());
							text_message = json_t.getString("text");
						} catch (Exception e){
						}

						try {
							JSONObject json_t = new JSONObject(objNode.get("content").textValue());
							stamp_id = json_t.getString("stamp");
						} catch (Exception e){
						}

						try {
							// Entries without a "left" flag read as not from CMS.
							if (objNode.has("left")) {
								fromCMS = objNode.get("left").booleanValue();
							}
						} catch (Exception e) {
						}

						try {
							JSONObject json_t = new JSONObject(objNode.get("content").textValue());
							type = json_t.getString("messageType");
						} catch (Exception e){
						}

						// Text and file messages are returned directly. Other types need both
						// BOOLEAN_LASTUPDATE flags true in the node returned by
						// ContactManager.check_json_param and a non-null action;
						// Save_Message_to_Disk stores new messages of those types with the user
						// flag false.
						if(type.equals("text")||type.equals("file")){
							Logger.debugSR1_Basic("ALERT_TOP", "por Get_Message_For_Disk_For_ID 2" );
							Clase_Message_Respoke clase_Message_Respoke_ = new Clase_Message_Respoke(
									stamp_id,
									id_message,
									id_from,
									id_to,
									created,
									content_,
									objNode,
									display_cms,
									fromCMS,
									text_message,
									status,
									type,ContactManager.getClase_Info_Action(content_,type, contexto));

							return clase_Message_Respoke_;
						}else{
							Logger.debugSR1_Basic("ALERT_TOP", "por Get_Message_For_Disk_For_ID 1" );
							JsonNode json_new=ContactManager.check_json_param(objNode);
							Clase_Info_Action clase_Info_Action=ContactManager.getClase_Info_Action(content_,type,contexto);
							if(json_new.get("BOOLEAN_LASTUPDATE_ESTABLISHMENT").booleanValue()==true && json_new.get("BOOLEAN_LASTUPDATE_USER").booleanValue()==true&& clase_Info_Action!=null){
								Clase_Message_Respoke clase_Message_Respoke_ = new Clase_Message_Respoke(
										stamp_id,
										id_message,
										id_from,
										id_to,
										created,
										content_,
										objNode,
										display_cms,
										fromCMS,
										text_message,
										status,
										type,clase_Info_Action);

								return clase_Message_Respoke_;
							}
							// A filtered-out type returns null even though the key exists, which
							// callers cannot tell apart from a missing message.
							return null;
						}
					} catch (Exception e) {
						Logger.debugSR1_Full("RESPOKE","Get_Messages_For_Disk content: "+ content, "");
					}
				}
			} catch (Exception e) {
				Logger.debugSR1_Full("RESPOKE",
						"Get_Messages_For_Disk ERROR GENERAL : " + e.toString(), "");
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("RESPOKE",
					"Get_Messages_For_Disk ERROR GENERAL : " + e.toString(), "");
		}
		return null;
	}

	/**
	 * Loads every stored message of an agent in the current establishment, keeps the displayable
	 * ones, sorts them by creation text, and adds them to View_Chat_Agent.chatArrayAdapter when
	 * view 206 is current and the agent id is non-empty. It returns the list in both cases and,
	 * when messages wait for a user sync, calls MenuManager.refrescoUserSync.
	 */
	public static ArrayList<Clase_Message_Respoke> Get_Messages_For_Disk(
			Context contexto, String agente) {
		ArrayList<Clase_Message_Respoke> ArrayListClase_Message_Respoke = new ArrayList<Clase_Message_Respoke>();
		
		int id_establishment = -1;
		try {
			SharedPreferences userData = contexto.getSharedPreferences(
					"user", Activity.MODE_MULTI_PROCESS);
			id_establishment = userData.getInt("id_complex_app", 0);

			SharedPreferences file_shared = contexto.getSharedPreferences(
					CHAT_USER_ESTABLISMENT_AGENT, Activity.MODE_MULTI_PROCESS);
			String content = file_shared.getString(String.valueOf(id_establishment), "");
			
			if (content != null && content.length() > 0) {
				try {
					ObjectMapper mapper = new ObjectMapper();
					JsonNode node_message = mapper.readTree(content);

					// An agent without an entry makes get() return null and fields() throw; the
					// inner catch logs it, the list stays empty and the sync check below still
					// runs.
					Iterator<Map.Entry<String, JsonNode>> nodeIterator = node_message
							.get(agente).fields();
					while (nodeIterator.hasNext()) {
						Map.Entry<String, JsonNode> entry_points = nodeIterator
								.next();
						String item_id = entry_points.getKey();
						JsonNode objNode = node_message.path(agente).get(
								item_id);

						String id_message = "";
						String id_from = "";
						String id_to = "";
						String created = "";
						String content_ = "";
						String display_cms = "";
						String text_message = "";
						String stamp_id = "";
						String type="";
						boolean fromCMS=false;
						String status=Clase_Status_Messages.STATUS_RECEIVED;

						try {
							if (objNode.has("_id")) {
								id_message = objNode.get("_id").textValue();
							}

							if (objNode.path("from").has("_id")) {
								id_from = objNode.path("from").get("_id")
										.textValue();
							}

							if (objNode.path("from").has("display")) {
								display_cms = objNode.path("from").get("display")
										.textValue();
							} else if(objNode.has("fromStaff")){
								display_cms = objNode.get("fromStaff")
										.textValue();
							}
							if (objNode.path("to").has("_id")) {
								id_to = objNode.path("to").get("_id").textValue();
							}
							if (objNode.has("created")) {
								created = objNode.get("created").textValue();
							}else{
								JSONObject json_t = new JSONObject(objNode.get("content").textValue());
								created = json_t.getString("created");
							}
							if (objNode.has("content")) {
								content_ = objNode.get("content").textValue();
							}
							
							if (objNode.has("status")) {
								status = objNode.get("status").textValue();
							}
							
							try {
								JSONObject json_t = new JSONObject(objNode.get("content").textValue());
								text_message = json_t.getString("text");
							} catch (Exception e){
							}

							try {
								JSONObject json_t = new JSONObject(objNode.get("content").textValue());
								stamp_id = json_t.getString("stamp");
							} catch (Exception e){
							}

							try {
								if (objNode.has("left")) {
									fromCMS = objNode.get("left").booleanValue();
								}
							} catch (Exception e) {
							}

							try {
								JSONObject json_t = new JSONObject(objNode.get("content").textValue());
								type = json_t.getString("messageType");
							} catch (Exception e){
							}
							
							try {
								if (!Utils.checkStr(display_cms)) {
									
									Logger.debugSR1_Full("RESPOKE","_____________Set_Messages_From_Disk_For_Id objNode.get(content).textValue() : "+ objNode.get("content").textValue(),"");
									JSONObject json_t = new JSONObject(objNode.get("content").textValue());
									display_cms = json_t.getString("from");
								}
							} catch (Exception e) {
							}

							// Same rule as Get_Message_For_Disk_For_ID: text and file messages are
							// kept, other types need both sync flags true and a non-null action.
							if(type.equals("text")||type.equals("file")){
								Logger.debugSR1_Basic("ALERT_TOP", "por Get_Messages_For_Disk 2" );
								Clase_Message_Respoke clase_Message_Respoke = new Clase_Message_Respoke(
										stamp_id,
										id_message,
										id_from,
										id_to,
										created,
										content_,
										objNode,
										display_cms,
										fromCMS,
										text_message,
										status,
										type,ContactManager.getClase_Info_Action(content_,type, contexto));
										
								ArrayListClase_Message_Respoke.add(clase_Message_Respoke);
							}else{
								Logger.debugSR1_Basic("ALERT_TOP", "por Get_Messages_For_Disk 1" );
								JsonNode json_new=ContactManager.check_json_param(objNode);
								Clase_Info_Action clase_Info_Action=ContactManager.getClase_Info_Action(content_,type,contexto);
								Logger.debugSR1_Full("RESPOKE","clase_Info_Action clase_Info_Action clase_Info_Action clase_Info_Action: "+ clase_Info_Action	,"");
								if(json_new.get("BOOLEAN_LASTUPDATE_ESTABLISHMENT").booleanValue()==true && json_new.get("BOOLEAN_LASTUPDATE_USER").booleanValue()==true&& clase_Info_Action!=null){
									Logger.debugSR1_Full("RESPOKE","DENTROOOOO clase_Info_Action clase_Info_Action clase_Info_Action clase_Info_Action: "+ clase_Info_Action	,"");
									Clase_Message_Respoke clase_Message_Respoke = new Clase_Message_Respoke(
											stamp_id,
											id_message,
											id_from,
											id_to,
											created,
											content_,
											objNode,
											display_cms,
											fromCMS,
											text_message,
											status,
											type,clase_Info_Action);
											
									ArrayListClase_Message_Respoke.add(clase_Message_Respoke);
								}else{
									Logger.debugSR1_Full("RESPOKE","FUERAAAA clase_Info_Action clase_Info_Action clase_Info_Action clase_Info_Action: "+ clase_Info_Action	,"");
								}
							}
						} catch (Exception e) {
							Logger.debugSR1_Full("RESPOKE","Get_Messages_For_Disk content: "+ content, "");
						}
					}
					Collections.sort(ArrayListClase_Message_Respoke,new Comparator<Clase_Message_Respoke>() {
								@Override
								public int compare(
										Clase_Message_Respoke o1,
										Clase_Message_Respoke o2) {
									Clase_Message_Respoke f1 = o1;
									Clase_Message_Respoke f2 = o2;
									return f1.getCreated().compareTo(
											f2.getCreated());
								}
							});

					// Rows are added on the calling thread; Save_Message_to_Disk calls this method
					// inside runOnUiThread right after installing a new adapter.
					for (int h = 0; h < ArrayListClase_Message_Respoke.size(); h++) {
						try {
							if (ManagerInterno
									.getCurrentView() == 206
									&& Utils.checkStr(agente)) {
								View_Chat_Agent.chatArrayAdapter
										.add(ArrayListClase_Message_Respoke
												.get(h));
							}
						} catch (Exception e) {
						}
					}

					try {
						// Scrolls to the newest row; any failure is ignored.
						Move_Chat_End_Position();
					} catch (Exception e) {
					}

				} catch (Exception e) {
					Logger.debugSR1_Full("RESPOKE","Get_Messages_For_Disk ERROR MAPER : "+ e.toString(), "");
				}
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("RESPOKE",
					"Get_Messages_For_Disk ERROR GENERAL : " + e.toString(), "");
			// A failure before the store is parsed returns at once and skips the sync refresh
			// below.
			return ArrayListClase_Message_Respoke;
		}
		
		try {
			// Save_Message_to_Disk fills CHAT_MESSAGE_WAIT_SYNC for new non-text messages; any
			// entry for this establishment triggers refrescoUserSync.
			JsonNode json_sync=getMessageSyncUser(contexto,String.valueOf(id_establishment));
			if(json_sync!=null){
				if(json_sync.size()>0){
					MenuManager.refrescoUserSync();
				}
			}
		} catch (Exception e) {
		}

		return ArrayListClase_Message_Respoke;
	}


	/**
	 * Reads an agent's stored messages off the UI thread and shows them afterwards. doInBackground
	 * fills the field ArrayListClase_Message_Respoke and returns its input unchanged;
	 * onPostExecute adds the list to the adapter and only then asks the server for newer messages
	 * through getMessageAgent.
	 */
	public static class Get_Messages_For_Disk_Background extends
			AsyncTask<Clase_Background_Get_Message_Info, Void, Clase_Background_Get_Message_Info> {
		ArrayList<Clase_Message_Respoke> ArrayListClase_Message_Respoke= null;
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(final Clase_Background_Get_Message_Info clase_Background_Get_Message_Info_) {
			// runOnUiThread runs the block at once because onPostExecute already runs on the UI
			// thread; a context that is not an Activity throws ClassCastException into the outer
			// catch, and the server request is skipped too.
			try {
				((Activity) clase_Background_Get_Message_Info_.getContext()).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(ArrayListClase_Message_Respoke!=null) {

							for (int h = 0; h < ArrayListClase_Message_Respoke.size(); h++) {
								try {
									// Rows are added only while view 206 is current; the list
									// itself is built either way.
									if (ManagerInterno.getCurrentView()== 206) {
										View_Chat_Agent.chatArrayAdapter.add(ArrayListClase_Message_Respoke.get(h));
									}
								} catch (Exception e) {
								}
							}

							try {
								Move_Chat_End_Position();
							} catch (Exception e) {
							}
						}
						
						// Repeats the pending-sync check of Get_Messages_For_Disk, reading the
						// establishment id again from the "user" preferences.
						int id_establishment = clase_Background_Get_Message_Info_.getContext().getSharedPreferences("user",Activity.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);
						JsonNode json_sync=getMessageSyncUser(clase_Background_Get_Message_Info_.getContext(),String.valueOf(id_establishment));
						if(json_sync!=null){
							if(json_sync.size()>0){
								try {
								MenuManager.refrescoUserSync();
								}catch (Exception e){
								}
							}
						}
					}
				});

				try {
					// The request is sent only when the shared client's endpoint id is non-empty;
					// a null sharedClient throws into the catch and nothing is requested.
					String client_id=ContactManager.sharedClient.getEndpointID();
					if(Utils.checkStr(client_id)) {
						getMessageAgent(clase_Background_Get_Message_Info_.getNet(),clase_Background_Get_Message_Info_.getContext(),clase_Background_Get_Message_Info_.getUser_id(),client_id);
					}
				}catch (Exception e){
					Logger.debugSR1_Full("RESPOKE", "Get_Messages_For_Disk_Background ERROR CHAT "+ e.toString(), "");
				}
			} catch (Exception e) {
				Logger.debugSR1_Full("RESPOKE", "Get_Messages_For_Disk_Background ERROR CHAT "+ e.toString(), "");
			}
		}

		@Override
		protected Clase_Background_Get_Message_Info doInBackground(Clase_Background_Get_Message_Info... listan) {
			
			 // Set before parsing, so any failure below leaves an empty list rather than null, and
			 // onPostExecute still runs its sync check and server request.
			 ArrayListClase_Message_Respoke = new ArrayList<Clase_Message_Respoke>();
			 
			try {
				SharedPreferences userData = listan[0].getContext().getSharedPreferences(
						"user", Activity.MODE_MULTI_PROCESS);
				int id_establishment = userData.getInt("id_complex_app", 0);

				SharedPreferences file_shared = listan[0].getContext().getSharedPreferences(
						CHAT_USER_ESTABLISMENT_AGENT, Activity.MODE_MULTI_PROCESS);
				String content = file_shared.getString(String.valueOf(id_establishment), "");
				
				if (content != null && content.length() > 0) {
					ObjectMapper mapper = new ObjectMapper();
					JsonNode node_message = mapper.readTree(content);

					// Same parsing and filtering as Get_Messages_For_Disk, applied to
					// listan[0].getUser_id(); only the first parameter is used.
					Iterator<Map.Entry<String, JsonNode>> nodeIterator = node_message
							.get(listan[0].getUser_id()).fields();
					while (nodeIterator.hasNext()) {
						Map.Entry<String, JsonNode> entry_points = nodeIterator
								.next();
						String item_id = entry_points.getKey();
						JsonNode objNode = node_message.path(listan[0].getUser_id()).get(
								item_id);

						String id_message = "";
						String id_from = "";
						String id_to = "";
						String created = "";
						String content_ = "";
						String display_cms = "";
						String text_message = "";
						String stamp_id = "";
						String type="";
						boolean fromCMS=false;
						String status=Clase_Status_Messages.STATUS_RECEIVED;

						try {
							if (objNode.has("_id")) {
								id_message = objNode.get("_id").textValue();
							}

							if (objNode.path("from").has("_id")) {
								id_from = objNode.path("from").get("_id")
										.textValue();
							}

							if (objNode.path("from").has("display")) {
								display_cms = objNode.path("from").get("display")
										.textValue();
							} else if(objNode.has("fromStaff")){
								display_cms = objNode.get("fromStaff")
										.textValue();
							}
							if (objNode.path("to").has("_id")) {
								id_to = objNode.path("to").get("_id").textValue();
							}
							if (objNode.has("created")) {
								created = objNode.get("created").textValue();
							}else{
								JSONObject json_t = new JSONObject(objNode.get("content").textValue());
								created = json_t.getString("created");
							}
							if (objNode.has("content")) {
								content_ = objNode.get("content").textValue();
							}
							
							if (objNode.has("status")) {
								status = objNode.get("status").textValue();
							}
							
							try {
								JSONObject json_t = new JSONObject(objNode.get("content").textValue());
								text_message = json_t.getString("text");
							} catch (Exception e){
							}

							try {
								JSONObject json_t = new JSONObject(objNode.get("content").textValue());
								stamp_id = json_t.getString("stamp");
							} catch (Exception e){
							}

							try {
								if (objNode.has("left")) {
									fromCMS = objNode.get("left").booleanValue();
								}
							} catch (Exception e) {
							}

							try {
								JSONObject json_t = new JSONObject(objNode.get("content").textValue());
								type = json_t.getString("messageType");
							} catch (Exception e){
							}
							
							try {
								if (!Utils.checkStr(display_cms)) {
									
									Logger.debugSR1_Full("RESPOKE","_____________Set_Messages_From_Disk_For_Id objNode.get(content).textValue() : "+ objNode.get("content").textValue(),"");
									JSONObject json_t = new JSONObject(objNode.get("content").textValue());
									display_cms = json_t.getString("from");
								}
							} catch (Exception e) {
							}

							if(type.equals("text")||type.equals("file")){
								Logger.debugSR1_Basic("ALERT_TOP", "por Clase_Background_Get_Message_Info 2" );
								Clase_Message_Respoke clase_Message_Respoke = new Clase_Message_Respoke(
										stamp_id,
										id_message,
										id_from,
										id_to,
										created,
										content_,
										objNode,
										display_cms,
										fromCMS,
										text_message,
										status,
										type,ContactManager.getClase_Info_Action(content_,type, listan[0].getContext()));
										
								ArrayListClase_Message_Respoke.add(clase_Message_Respoke);
							}else{
								JsonNode json_new=ContactManager.check_json_param(objNode);
								Clase_Info_Action clase_Info_Action=ContactManager.getClase_Info_Action(content_,type,listan[0].getContext());
								Logger.debugSR1_Basic("ALERT_TOP", "por Clase_Background_Get_Message_Info 1" );
								Logger.debugSR1_Full("RESPOKE","clase_Info_Action clase_Info_Action clase_Info_Action clase_Info_Action: "+ clase_Info_Action	,"");
								if(json_new.get("BOOLEAN_LASTUPDATE_ESTABLISHMENT").booleanValue()==true && json_new.get("BOOLEAN_LASTUPDATE_USER").booleanValue()==true&& clase_Info_Action!=null){
									Logger.debugSR1_Full("RESPOKE","DENTROOOOO clase_Info_Action clase_Info_Action clase_Info_Action clase_Info_Action: "+ clase_Info_Action	,"");
									Clase_Message_Respoke clase_Message_Respoke = new Clase_Message_Respoke(
											stamp_id,
											id_message,
											id_from,
											id_to,
											created,
											content_,
											objNode,
											display_cms,
											fromCMS,
											text_message,
											status,
											type,clase_Info_Action);
											
									ArrayListClase_Message_Respoke.add(clase_Message_Respoke);
								}else{
									Logger.debugSR1_Full("RESPOKE","FUERAAAA clase_Info_Action clase_Info_Action clase_Info_Action clase_Info_Action: "+ clase_Info_Action	,"");
								}
							}
						} catch (Exception e) {
							Logger.debugSR1_Full("RESPOKE","Get_Messages_For_Disk content: "+ content, "");
						}
					}
					Collections.sort(ArrayListClase_Message_Respoke,new Comparator<Clase_Message_Respoke>() {
								@Override
								public int compare(
										Clase_Message_Respoke o1,
										Clase_Message_Respoke o2) {
									Clase_Message_Respoke f1 = o1;
									Clase_Message_Respoke f2 = o2;
									return f1.getCreated().compareTo(
											f2.getCreated());
								}
							});
				}
			}catch (Exception e){

			}

			// Returning the input hands onPostExecute its context, network callback and user id.
			return listan[0];
		}

	}

	/**
	 * Handles one message node for an agent: builds the message, shows it in the open chat or
	 * raises an alert and an unread mark, then saves it to the disk store. Unlike GestionMessages,
	 * it takes fromCMS from the node's "left" flag.
	 */
	public static void Set_Messages_From_Disk_For_Id(final Context contexto, final String agente,final String id, JsonNode json_node) {
		
		try{
			String id_message = "";
			String id_from = "";
			String id_to = "";
			String created = "";
			String content = "";
			String type="";
			String display_cms ="";
			String text_message = "";
			String stamp_id = "";
			boolean fromCMS=false;

			try {
				if (json_node.has("_id")) {
					id_message = json_node.get("_id").textValue();
				}

				if (json_node.path("from").has("_id")) {
					id_from = json_node.path("from").get("_id")
							.textValue();
				}

				if (json_node.path("from").has("display")) {
					display_cms = json_node.path("from").get("display")
							.textValue();
				}
				if (json_node.path("to").has("_id")) {
					id_to = json_node.path("to").get("_id").textValue();
				}
				// A node without top-level created must carry it inside the content JSON;
				// otherwise the exception skips both display and saving.
				if (json_node.has("created")) {
					created = json_node.get("created").textValue();
				}else{
					JSONObject json_t = new JSONObject(json_node.get("content").textValue());
					created = json_t.getString("created");
				}
				if (json_node.has("content")) {
					content = json_node.get("content").textValue();
				}
				
				try {
					JSONObject json_t = new JSONObject(json_node.get("content").textValue());
					text_message = json_t.getString("text");
				} catch (Exception e){
				}

				try {
					JSONObject json_t = new JSONObject(json_node.get("content").textValue());
					stamp_id = json_t.getString("stamp");
				} catch (Exception e){
				}

				try {
					if (json_node.has("left")) {
						fromCMS = json_node.get("left").booleanValue();
					}
				} catch (Exception e) {
				}
					
				try {
					JSONObject json_t = new JSONObject(json_node.get("content").textValue());
					type = json_t.getString("messageType");
				} catch (Exception e){
				}
				
				// When from.display is absent, the sender name is taken from the content JSON's
				// "from" key.
				try {
					if (!Utils.checkStr(display_cms)) {
							
						JSONObject json_t = new JSONObject(json_node.get("content").textValue());
						display_cms = json_t.getString("from");
					}
				} catch (Exception e) {
				}
				
				Logger.debugSR1_Basic("ALERT_TOP", "por Set_Messages_From_Disk_For_Id 0" );
				final Clase_Message_Respoke clase_Message_Respoke = new Clase_Message_Respoke(
						stamp_id,
						id_message,
						id_from,
						id_to,
						created,
						content,
						json_node,
						display_cms,
						fromCMS,
						text_message,
						Clase_Status_Messages.STATUS_RECEIVED,
						type,ContactManager.getClase_Info_Action(content,type, contexto));

				// Copied into a final local so the Runnable below can read it.
				final String type_=type;
				// The chat counts as open only when view 206 is current and
				// FragmentChatAgent.chat_user_id equals this agent. Any other case, including an
				// open chat with another agent, falls to the next branch.
				if (ManagerInterno
						.getCurrentView() == 206
						&& Utils.checkStr(agente)
						&& FragmentChatAgent.chat_user_id
							.equals(agente)) {
					MenuManager.getMe().runOnUiThread(new Runnable(){
						@Override
						public void run(){
							// Every type except text, file included, is shown only when an action
							// object was built; text is shown in all cases, and both paths scroll
							// to the end.
							if(!"text".equals(type_)){
								if (clase_Message_Respoke.getClase_Info_Action()!=null) {
									View_Chat_Agent.chatArrayAdapter.add(clase_Message_Respoke);
									Move_Chat_End_Position();

								}
							}else{
								View_Chat_Agent.chatArrayAdapter.add(clase_Message_Respoke);
								Move_Chat_End_Position();

							}
						}
					});
				}else if (Utils.checkStr(agente)) {
					// The alert text is picked by message type: text shows the message, file and
					// action types show fixed localized strings, and an unknown type leaves it
					// empty.
					String texto="";
					switch (type){
						case "text":
							texto=text_message;
							break;
						case "file":
							texto=Funciones_Utilidades.Obtener_String_Key(contexto, "IMAGE_SENT");
							break;
						case "booking":
							texto=Funciones_Utilidades.Obtener_String_Key(contexto, "BOOKING_CONFIRMATION");
							break;
						case "externalBooking":
							texto=Funciones_Utilidades.Obtener_String_Key(contexto, "BOOKING_CONFIRMATION");
							break;
						case "concierge":
							texto=Funciones_Utilidades.Obtener_String_Key(contexto, "STAFF_ITINERARY");
							break;
						case "issue":
							texto=Funciones_Utilidades.Obtener_String_Key(contexto, "STAFF_ISSUE");
							break;
						case "proposal":
							texto=Funciones_Utilidades.Obtener_String_Key(contexto, "STAFF_PROPOSE_SERVICE");
							break;
					}

					// Issue messages skip FuncionesMyChatList.loadData and the alert, but are
					// still counted as unread below.
					if(!type.equals("issue")){
						try {
							FuncionesMyChatList.loadData();
							Logger.debugSR1_Basic("ALERT_TOP", "por Show_Alert_Chat_Message 1" );
							Clases_Respoke.Show_Alert_Chat_Message(contexto, agente,display_cms,texto);
						}catch (Exception e){
						}
					}
					Function_Chat_List.addMessageNoRead(contexto, agente, String.valueOf(MenuManager.establishment.getid_Establishment()));
				}

				// The message is saved in every branch, with de_lista_de_mensajes_web false so
				// Save_Message_to_Disk does not rebuild the adapter that may have just been
				// updated.
				ArrayList<Clase_Message_Respoke> ArrayListClase_Message_Respoke=new ArrayList<>();
				ArrayListClase_Message_Respoke.add(clase_Message_Respoke);
				Save_Message_to_Disk(ArrayListClase_Message_Respoke,contexto, agente, false,null);

			} catch (Exception e) {
			}
			
		}catch (Exception e){
			
		}
		
	}

	public static void add_Chat_Message(Clase_Message_Respoke clase_Message_Respoke){
		// Variable estatica en funciones del chat con
		// el lstview para añadir al componente.
		View_Chat_Agent.chatArrayAdapter.add(clase_Message_Respoke);
	}

	
	/**
	 * Thin alias of getLastUpdateMessage with the same arguments.
	 */
	public static String Get_Last_Date_Chat(Context contexto, String establishment, String agente,boolean salto) {
		return getLastUpdateMessage(contexto, establishment, agente,salto);
	}

	/**
	 * Sets the agent's sync time in the establishment's CHAT_USER_LAST_UPDATE_MESSAGE document,
	 * replacing the agent's object and keeping other agents. Storing T2 for agent b into
	 * {"a":{"time":T1}} gives {"a":{"time":T1},"b":{"time":T2}}.
	 */
	public static void setLastUpdateMessage(String t, Context contexto,
			String establishment, String agente) {
		SharedPreferences file_shared = contexto.getSharedPreferences(
				CHAT_USER_LAST_UPDATE_MESSAGE, Activity.MODE_MULTI_PROCESS);
		String content = file_shared.getString(establishment,
				"");
		SharedPreferences.Editor editor = file_shared.edit();
		try {

			ObjectMapper mapper = new ObjectMapper();

			try {
				JsonNode node_message = null;
				if (content == null || content.length() == 0) {
					node_message = mapper.createObjectNode();

					((ObjectNode) node_message)
							.putObject(agente);
				} else {
					// Unparsable stored text throws into the inner catch, and nothing is written.
					node_message = mapper.readTree(content);

					if (!node_message.has(agente)) {
						((ObjectNode) node_message)
								.putObject(agente);
					}
				}

				if (node_message.has(agente)) {
					ObjectNode node = JsonNodeFactory.instance.objectNode();
					node.put("time", t);
					((ObjectNode) node_message).put(agente, node);

					editor.putString(String.valueOf(establishment),
							node_message.toString());
					editor.commit();

				}
			} catch (Exception e) {
				Logger.debugSR1_Full("RESPOKE",
						"setLastUpdateMessage ERROR 1: " + e.toString(), "");
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("RESPOKE", "setLastUpdateMessage: ERROR 2"
					+ e.toString(), "");
		}
	}

	/**
	 * Returns the agent's stored sync time, or "" when none exists. With salto true, a missing
	 * time is replaced by the current GMT time, which setLastUpdateMessage also stores, so the
	 * next call returns the same value.
	 */
	public static String getLastUpdateMessage(Context contexto,
			String establishment, String agente,boolean salto) {

		SharedPreferences userData = contexto.getSharedPreferences(
				CHAT_USER_LAST_UPDATE_MESSAGE, Activity.MODE_MULTI_PROCESS);
		String content = userData.getString(establishment, "");

		String tiempo = "";

		try {

			ObjectMapper mapper = new ObjectMapper();

			try {
				JsonNode node_message = null;
				if (content == null || content.length() == 0) {
					// The placeholder agent object built here lives only in memory; this method
					// does not save it.
					node_message = mapper.createObjectNode();

					((ObjectNode) node_message)
							.putObject(agente);
				} else {
					node_message = mapper.readTree(content);

					if (!node_message.has(agente)) {
						((ObjectNode) node_message)
								.putObject(agente);
					}
				}

				if (node_message.has(agente)) {

					if (node_message.path(agente).has("time")) {
						tiempo = node_message.path(agente).get("time")
								.textValue();
					}else{
						// With salto false, a missing time leaves the result "" and nothing is
						// stored.
						if(salto==true){
							try {
								tiempo = Clases_Respoke.getISODate_GMT();
								setLastUpdateMessage(tiempo, contexto,
										establishment, agente);
							} catch (Exception e) {

							}
						}
					}

				} else {
					if(salto==true){
						tiempo = Clases_Respoke.getISODate_GMT();
						setLastUpdateMessage(tiempo, contexto,
								establishment, agente);
					}
				}
			} catch (Exception e) {
				Logger.debugSR1_Full("RESPOKE",
						"getLastUpdateMessage ERROR 1: " + e.toString(), "");
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("RESPOKE",
					"getLastUpdateMessage ERROR 1: " + e.toString(), "");
		}
		return tiempo;
	}
	
	/**
	 * Returns the newest displayable stored message of an agent, judged by its created text, or
	 * null when the store or the agent is missing or all its messages are filtered out.
	 */
	public static Clase_Message_Respoke getLastMessageClaseRespoke(String id_agente,Context contexto) {
		ArrayList<Clase_Message_Respoke> ArrayListClase_Message_Respoke = new ArrayList<Clase_Message_Respoke>();
		
		Clase_Message_Respoke last_message=null;
		
		try {
			SharedPreferences userData = contexto.getSharedPreferences(
					"user", Activity.MODE_MULTI_PROCESS);
			int id_establishment = userData.getInt("id_complex_app", 0);

			SharedPreferences file_shared = contexto.getSharedPreferences(
					CHAT_USER_ESTABLISMENT_AGENT, Activity.MODE_MULTI_PROCESS);
			String content = file_shared.getString(String.valueOf(id_establishment), "");
			
			if (content != null && content.length() > 0) {
				try {
					ObjectMapper mapper = new ObjectMapper();
					JsonNode node_message = mapper.readTree(content);

					Iterator<Map.Entry<String, JsonNode>> nodeIterator = node_message
							.get(id_agente).fields();
					while (nodeIterator.hasNext()) {
						Map.Entry<String, JsonNode> entry_points = nodeIterator
								.next();
						String item_id = entry_points.getKey();
						JsonNode objNode = node_message.path(id_agente).get(
								item_id);

						String id_message = "";
						String id_from = "";
						String id_to = "";
						String created = "";
						String content_ = "";
						String display_cms = "";
						String text_message = "";
						String stamp_id = "";
						String type="";
						boolean fromCMS=false;
						String status=Clase_Status_Messages.STATUS_RECEIVED;

						try {
							if (objNode.has("_id")) {
								id_message = objNode.get("_id").textValue();
							}

							if (objNode.path("from").has("_id")) {
								id_from = objNode.path("from").get("_id")
										.textValue();
							}

							if (objNode.path("from").has("display")) {
								display_cms = objNode.path("from").get("display")
										.textValue();
							} else if(objNode.has("fromStaff")){
								display_cms = objNode.get("fromStaff")
										.textValue();
							}
							if (objNode.path("to").has("_id")) {
								id_to = objNode.path("to").get("_id").textValue();
							}
							if (objNode.has("created")) {
								created = objNode.get("created").textValue();
							}else{
								JSONObject json_t = new JSONObject(objNode.get("content").textValue());
								created = json_t.getString("created");
							}
							if (objNode.has("content")) {
								content_ = objNode.get("content").textValue();
							}
							if (objNode.has("status")) {
								status = objNode.get("status").textValue();
							}
							
							try {
								JSONObject json_t = new JSONObject(objNode.get("content").textValue());
								text_message = json_t.getString("text");
							} catch (Exception e){
							}

							try {
								JSONObject json_t = new JSONObject(objNode.get("content").textValue());
								stamp_id = json_t.getString("stamp");
							} catch (Exception e){
							}

							try {
								if (objNode.has("left")) {
									fromCMS = objNode.get("left").booleanValue();
								}
							} catch (Exception e) {
							}

							try {
								JSONObject json_t = new JSONObject(objNode.get("content").textValue());
								type = json_t.getString("messageType");
							} catch (Exception e){
							}
														
							if(type.equals("text")||type.equals("file")){
								Logger.debugSR1_Basic("ALERT_TOP", "por getLastMessageClaseRespoke 2" );
								Clase_Message_Respoke clase_Message_Respoke = new Clase_Message_Respoke(
										stamp_id,
										id_message,
										id_from,
										id_to,
										created,
										content_,
										objNode,
										display_cms,
										fromCMS,
										text_message,
										status,
										type,ContactManager.getClase_Info_Action(content_,type, contexto));
										
								ArrayListClase_Message_Respoke.add(clase_Message_Respoke);
							}else{
								Logger.debugSR1_Basic("ALERT_TOP", "por getLastMessageClaseRespoke 1" );
								JsonNode json_new=ContactManager.check_json_param(objNode);
								Clase_Info_Action clase_Info_Action=ContactManager.getClase_Info_Action(content_,type,contexto);
								if(json_new.get("BOOLEAN_LASTUPDATE_ESTABLISHMENT").booleanValue()==true && json_new.get("BOOLEAN_LASTUPDATE_USER").booleanValue()==true&& clase_Info_Action!=null){
									Clase_Message_Respoke clase_Message_Respoke = new Clase_Message_Respoke(
											stamp_id,
											id_message,
											id_from,
											id_to,
											created,
											content_,
											objNode,
											display_cms,
											fromCMS,
											text_message,
											status,
											type,clase_Info_Action);
											
									ArrayListClase_Message_Respoke.add(clase_Message_Respoke);
								}
							}
						} catch (Exception e) {
							Logger.debugSR1_Full("RESPOKE","Get_Messages_For_Disk content: "+ content, "");
						}
					}
					Collections.sort(ArrayListClase_Message_Respoke,new Comparator<Clase_Message_Respoke>() {
								@Override
								public int compare(
										Clase_Message_Respoke o1,
										Clase_Message_Respoke o2) {
									Clase_Message_Respoke f1 = o1;
									Clase_Message_Respoke f2 = o2;
									return f1.getCreated().compareTo(
											f2.getCreated());
								}
							});

					// An empty list makes get(-1) throw; the catch logs it and null is returned.
					last_message=ArrayListClase_Message_Respoke.get(ArrayListClase_Message_Respoke.size()-1);

				} catch (Exception e) {
					Logger.debugSR1_Full("RESPOKE","Get_Messages_For_Disk ERROR MAPER : "+ e.toString(), "");
				}
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("RESPOKE","Get_Messages_For_Disk ERROR GENERAL : " + e.toString(), "");
		}
		
		return last_message;
	}
	

	/**
	 * Merges messages into the agent's entry of the message store for id_establishment_sync, or
	 * for the current establishment when that is empty. Messages are keyed by server id, and new
	 * non-text messages get sync fields and a wait-sync record. The whole document is written once
	 * at the end, and only if no message failed.
	 */
	public static void Save_Message_to_Disk(ArrayList<Clase_Message_Respoke> mensaje,final Context contexto, final String agente,
			boolean de_lista_de_mensajes_web, String id_establishment_sync) {

		JsonNode node_message = null;
		boolean save_posible = true;
		String id_establishment_actual = String.valueOf(contexto.getSharedPreferences("user", Activity.MODE_MULTI_PROCESS).getInt("id_complex_app", 0));
		try {
			if(!Utils.checkStr(id_establishment_sync)) {
				// An empty sync id means the current establishment, which also allows the screen
				// reload at the end.
				id_establishment_sync = id_establishment_actual;
			}

			SharedPreferences file_shared = contexto.getSharedPreferences(CHAT_USER_ESTABLISMENT_AGENT,Activity.MODE_MULTI_PROCESS);
			String content = file_shared.getString(String.valueOf(id_establishment_sync), "");
			ObjectMapper mapper = null;

			try {
				mapper = new ObjectMapper();

				if (content == null || content.length() == 0) {
					node_message = mapper.createObjectNode();
					((ObjectNode) node_message)
							.putObject(agente);
				} else {
					node_message = mapper.readTree(content);

					if (!node_message.has(agente)) {
						((ObjectNode) node_message)
								.putObject(agente);
					}
				}

				if (node_message.has(agente)) {

					JsonNode node_agente = node_message.get(agente);
					for (int i = 0; i < mensaje.size(); i++) {
						// A message is kept when its sender is a guest, or when its sender is a
						// cmsuser id equal to agente. With agente cmsuserA, a message from
						// cmsuserB is skipped.
						if(check_Agent(mensaje.get(i).getId_from())==false||(check_Agent(mensaje.get(i).getId_from())==true&&mensaje.get(i).getId_from().equals(agente)==true)) {
							try {

								// An existing key is overwritten with the new JSON; for non-text,
								// non-file types, the sync flags are first recomputed from the
								// stored copy and the current sync times.
								if (node_agente.has(mensaje.get(i).getId_message_server())) {
									ObjectNode json_almacenado = (ObjectNode)node_agente.get(mensaje.get(i).getId_message_server());
									ObjectNode json_new=(ObjectNode) mensaje.get(i).getJson();

									if(!mensaje.get(i).getType().equals("text")&&!mensaje.get(i).getType().equals("file")){
										// CASO DE OBJETOS DIFERENTES DE TEXTO QUE YA ESTAN GUARDADOS
										// INSERTAMOS EL VALOR DE SINCRONIZACION QUE CORRESPONDA EN SU MOMENTO

										boolean lastupdate_establisment=json_almacenado.get("BOOLEAN_LASTUPDATE_ESTABLISHMENT").booleanValue();
										boolean lastupdate_user=json_almacenado.get("BOOLEAN_LASTUPDATE_USER").booleanValue();

										json_almacenado.get("LASTUPDATE_ESTABLISHMENT").longValue();
										long lastupdateusersync_anterior=json_almacenado.get("LASTUPDATE_USER").longValue();

										// Both times stay 0 when id_establishment_sync differs
										// from the current establishment, because
										// FuncionesUserSync is consulted only for the current one.
										long lastupdatestablishmentsync_actual=0;
										long lastupdateusersync_actual=0;

										if(id_establishment_sync.equals(id_establishment_actual)) {
											lastupdatestablishmentsync_actual = FuncionesUserSync.getLastUpdate(
													Funciones_Utilidades.node, contexto);
											lastupdateusersync_actual = FuncionesUserSync.getLastUpdate(
													MenuManager.user_sync_data, contexto);
										}

										// When the stored copy already had both flags true, both
										// stay true and their times move to the current values.
										if(lastupdate_establisment==true&&lastupdate_user==true){
											json_new.put("BOOLEAN_LASTUPDATE_USER", true);
											json_new.put("LASTUPDATE_USER", lastupdateusersync_actual);
											
											json_new.put("BOOLEAN_LASTUPDATE_ESTABLISHMENT", true);
											json_new.put("LASTUPDATE_ESTABLISHMENT", lastupdatestablishmentsync_actual);
										}else{

											// For booking, externalBooking and issue, the user
											// flag becomes true only when the user sync time is
											// newer: stored 100 with current 150 sets it true with
											// 150, while stored 150 with current 150 leaves
											// json_new's user fields as they arrived. Other types
											// get it true at once.
											if(mensaje.get(i).getType().equals("booking")||mensaje.get(i).getType().equals("externalBooking")||mensaje.get(i).getType().equals("issue")){

												if(lastupdateusersync_actual>lastupdateusersync_anterior) {
													json_new.put("BOOLEAN_LASTUPDATE_USER", true);
													json_new.put("LASTUPDATE_USER", lastupdateusersync_actual);
												}

											}else{

												json_new.put("BOOLEAN_LASTUPDATE_USER", true);
												json_new.put("LASTUPDATE_USER", lastupdateusersync_actual);

											}

											// The establishment flag and time are set in both
											// branches.
											json_new.put("BOOLEAN_LASTUPDATE_ESTABLISHMENT", true);
											json_new.put("LASTUPDATE_ESTABLISHMENT", lastupdatestablishmentsync_actual);

										}	
									}

									((ObjectNode) node_agente)
											.put(mensaje.get(i).getId_message_server(), json_new);
									// set_final_message keeps the created value of the last
									// message processed, so a sorted batch leaves the newest one;
									// it writes under the current establishment whatever
									// id_establishment_sync is.
									set_final_message(contexto,
											mensaje.get(i).getCreated(), agente);
								} else {

									// New key: non-text, non-file messages start with
									// BOOLEAN_LASTUPDATE_USER false and
									// BOOLEAN_LASTUPDATE_ESTABLISHMENT true plus the current sync
									// times, and are recorded in CHAT_MESSAGE_WAIT_SYNC.
									ObjectNode json_new=(ObjectNode) mensaje.get(i).getJson();
									if(!mensaje.get(i).getType().equals("text")&&!mensaje.get(i).getType().equals("file")){

										long lastupdatestablishmentsync_actual=0;
										long lastupdateusersync_actual=0;

										if(id_establishment_sync.equals(id_establishment_actual)) {
											lastupdatestablishmentsync_actual = FuncionesUserSync.getLastUpdate(
													Funciones_Utilidades.node, contexto);
											lastupdateusersync_actual = FuncionesUserSync.getLastUpdate(
													MenuManager.user_sync_data, contexto);
										}

										json_new.put("BOOLEAN_LASTUPDATE_USER", false);
										json_new.put("LASTUPDATE_USER", lastupdateusersync_actual);

										json_new.put("BOOLEAN_LASTUPDATE_ESTABLISHMENT", true);
										json_new.put("LASTUPDATE_ESTABLISHMENT", lastupdatestablishmentsync_actual);

										// The wait-sync record is keyed by the server id and
										// written to the same establishment as this save.
										setMessageSyncUser(contexto,json_new,mensaje.get(i).getId_message_server(),id_establishment_sync);
										mensaje.get(i).setJson(json_new);
									}
									
									((ObjectNode) node_agente)
											.put(mensaje.get(i).getId_message_server(),
													mensaje.get(i).getJson());
									set_final_message(contexto,
										mensaje.get(i).getCreated(), agente);
									
									try {
										// Only newly stored messages update the last-message
										// record, which Check_Last_Message_For_Agent replaces only
										// when Clases_Respoke.check_date returns true.
										Check_Last_Message_For_Agent(contexto,agente,mensaje.get(i).getCreated(),mensaje.get(i).getJson(),id_establishment_sync);
									} catch (Exception e) {
										Logger.debugSR1_Full("RESPOKE",
												"Save_Message_to_Disk Check_Last_Message_For_Agent errrrorrr "
														+ e.toString(), "");
										
									}
								
								}
							} catch (Exception e) {
								// One failing message leaves the earlier changes in memory only,
								// because save_posible blocks the single write below.
								save_posible = false;
							}
						}
					}

					((ObjectNode) node_message).put(agente,
							node_agente);

				} else {
					Logger.debugSR1_Full("RESPOKE", "_____ 2.- NO tenemos el agente ya guardado "
									+ content, "");
				}

			} catch (Exception e) {
				save_posible = false;
			}
			try {
				// The full document of the establishment is written in one commit, replacing the
				// previous text.
				if (save_posible == true) {
					SharedPreferences.Editor editor = file_shared.edit();
					editor.putString(String.valueOf(id_establishment_sync),
							node_message.toString());
					editor.commit();
				}
			} catch (Exception e) {
				Logger.debugSR1_Full("RESPOKE",
						"_____ 5.- Exception Save_Message_to_Disk  share: "
								+ e.toString(), "");
			}

		} catch (Exception e) {
			Logger.debugSR1_Full("RESPOKE",
					"_____ 5.- Exception Save_Message_to_Disk general: "
							+ e.toString(), "");

			e.printStackTrace();
		}

		// The screen is reloaded only for batches from the server list and only for the current
		// establishment.
		if (de_lista_de_mensajes_web == true&&id_establishment_sync.equals(id_establishment_actual)) {

			// runOnUiThread runs the block at once when already on the UI thread; otherwise it is
			// queued, and the two calls after it may run first. The block installs a new empty
			// adapter and then fills it from disk through Get_Messages_For_Disk.
			MenuManager.getMe().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					View_Chat_Agent.chatArrayAdapter = new Chat_Message_Adapter(
							contexto, 0, true);
					View_Chat_Agent.lista_chat.setAdapter(null);
					View_Chat_Agent.chatArrayAdapter.notifyDataSetChanged();
					View_Chat_Agent.lista_chat
							.setAdapter(View_Chat_Agent.chatArrayAdapter);
					Get_Messages_For_Disk(
							contexto,
							agente);
					View_Chat_Agent.chatArrayAdapter.notifyDataSetChanged();
				}

			});
			enabled_Component(true,true);
			load_namecms_view_chat();
		}
		
	}
	
	/**
	 * Sets the send button and camera icon enabled as si says, then picks their opacity. They are
	 * at 1.0 only when the open chat's endpoint is present and si is true; otherwise they are at
	 * 0.3, so si true with presence false gives enabled but dimmed buttons. text_connecting
	 * decides whether the navigation bar changes: the agent name when lit, a spinner with the
	 * CONNECTING text when dimmed.
	 */
	public static void enabled_Component(boolean si,boolean text_connecting) {
		
		 // The view lookups and setEnabled calls sit outside any try, so a missing view throws to
		 // the caller.
		 CacheImageView TextView_language_selected = (CacheImageView) MenuManager
					.getMe().findViewById(FragmentChatAgent.id_view_button_send);
		 TextView_language_selected.setEnabled(si);
		 
		 CacheImageView ImageView_Icon_Camera = (CacheImageView) MenuManager
					.getMe().findViewById(FragmentChatAgent.id_view_icon_camera);
		 ImageView_Icon_Camera.setEnabled(si);
	
		 if (Clases_Respoke.getPresence(FragmentChatAgent.chat_user_id) == true) {
			 if (si==true){
			try {
				 if(text_connecting==true) {
					 load_namecms_view_chat();
				 }
	
				 TextView_language_selected.setAlpha(1.0f);
				 ImageView_Icon_Camera.setAlpha(1.0f);
	
			 }catch (Exception e){
	
			 }
			 }else{
			try {
				 if (text_connecting==true) {
					 Gestion_Nav_Bar.Load_LoadingRight();
					 Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CONNECTING"),"NAME_USER_NAVBAR_MEETME_CHAT_FONT");
				 }
				TextView_language_selected.setAlpha(0.3f);
				ImageView_Icon_Camera.setAlpha(0.3f);
			}catch (Exception e){
	
			}
			 }
		 }else{
			try {
				if (text_connecting==true) {
					Gestion_Nav_Bar.Load_LoadingRight();
					Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CONNECTING"),"NAME_USER_NAVBAR_MEETME_CHAT_FONT");
				}
				TextView_language_selected.setAlpha(0.3f);
				ImageView_Icon_Camera.setAlpha(0.3f);
			}catch (Exception e){
				
			}
		 }
	}

	/**
	 * Hides the navigation bar spinner and shows the name held in
	 * FragmentChatAgent.chat_user_name.
	 */
	public static void load_namecms_view_chat() {
		Gestion_Nav_Bar.HideLoadImagenRightNavBar();
		Gestion_Nav_Bar.ChangeTextNavBar_Key(FragmentChatAgent.chat_user_name,"NAME_USER_NAVBAR_MEETME_CHAT_FONT");
	}

	/**
	 * Shows or hides the status line above the send bar by resizing three layouts. With enable,
	 * the bottom area takes the taller height and the text gets the difference; otherwise the text
	 * height is 0. With heights 120 and 180, enable gives a 180 bottom area, a 60 text line and a
	 * 180 bottom margin on the upper area.
	 */
	public static void load_view_text_info(String texto,boolean enable,boolean enable_component,Context contexto) {
		try {
			final RelativeLayout Layout_Relative_Inferior = (RelativeLayout) MenuManager
					.getMe().findViewById(
							FragmentChatAgent.id_view_relative_inferior);
			final RelativeLayout Layout_Relative_Superior = (RelativeLayout) MenuManager
					.getMe().findViewById(
							FragmentChatAgent.id_view_relative_superior);
			final LinearLayout Layout_info = (LinearLayout) MenuManager
					.getMe().findViewById(
							FragmentChatAgent.id_view_content_message);
			final TextView TextView_info = (TextView) MenuManager
					.getMe()
					.findViewById(
							FragmentChatAgent.id_view_status_message_and_agent);
					
					int tamanio_layout = View_Chat_Agent.view_content_send_message_height;
					int tamanio_textview = 0;
					
					// The text is cleared first, so enable with an empty texto shows a blank line
					// of the same height.
					TextView_info.setText("");
					if (enable) {
						tamanio_layout = View_Chat_Agent.view_content_send_message_and_text_status_height;
						tamanio_textview = View_Chat_Agent.view_content_send_message_and_text_status_height
								- View_Chat_Agent.view_content_send_message_height;
						
						if(Utils.checkStr(texto)){
							TextView_info.setText(texto);
						}
					}
					
			try {
					
				RelativeLayout.LayoutParams lp_layout = new RelativeLayout.LayoutParams(
						Utils.getWidthDevice(contexto), tamanio_layout);
				Layout_info.setLayoutParams(lp_layout);
				
				RelativeLayout.LayoutParams lp_relative_superior = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				// The bottom margin equals the bottom area's height, so the upper area ends where
				// the send area begins.
				lp_relative_superior.setMargins(0, 0, 0, tamanio_layout);
				Layout_Relative_Superior.setLayoutParams(lp_relative_superior);
				
				LinearLayout.LayoutParams lp_text = new LinearLayout.LayoutParams(
						Utils.getWidthDevice(contexto), tamanio_textview);
				TextView_info.setLayoutParams(lp_text);
				
				RelativeLayout.LayoutParams lp_relative_inferior = new RelativeLayout.LayoutParams(
						Utils.getWidthDevice(contexto), tamanio_layout);
				lp_relative_inferior
						.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				Layout_Relative_Inferior.setLayoutParams(lp_relative_inferior);
				
			} catch (Exception e) {
			}
			// text_connecting is false here, so the navigation bar is left alone.
			enabled_Component(enable_component,false);
		} catch (Exception e) {
			
			Logger.debugSR1_Full("RESPOKE","load_view_text_info error: "+ e.toString(), "");			
		}
	}

	/**
	 * Stores a pushed message as pending under the stamp's sender prefix, the part before the
	 * first colon, and then under the stamp itself; a repeated stamp replaces the earlier entry.
	 * For stamp "abc:42", the entry lands at {"abc": {"abc:42": {...}}}.
	 */
	public static void set_Chat_Norman_Pending(Context actividad, String text,
			String type, String id_establishment, String fromStaff,
			final String stamp) {

		try {
			SharedPreferences userData = actividad.getSharedPreferences(
					CHAT_SAVE_MESSAGE_PENDING, Activity.MODE_MULTI_PROCESS);
			String code_establisment = userData.getString(id_establishment, "");

			ObjectMapper mapper = new ObjectMapper();
			JsonNode node_establishment = null;
			JsonNode node = null;
			// A null stamp throws here; the catch logs it and nothing is stored.
			final String from = stamp.split(":")[0];

			if (!Utils.checkStr(code_establisment)) {
				node_establishment = mapper.createObjectNode();
				((ObjectNode) node_establishment).putObject(from);
			} else {
				node_establishment = mapper.readTree(code_establisment);

				if (!node_establishment.has(from)) {
					((ObjectNode) node_establishment).putObject(from);
				}
			}

			if (node_establishment.has(from)) {
				node = JsonNodeFactory.instance.objectNode();
				((ObjectNode) node).put("text", text);
				((ObjectNode) node).put("messageType", type);
				((ObjectNode) node).put("fromStaff", fromStaff);
				((ObjectNode) node).put("stamp", stamp);
				((ObjectNode) node).put("establishment", id_establishment);

				((ObjectNode) node_establishment.get(from)).put(stamp, node);
			}

			// Commits the whole establishment document, keeping other senders' entries.
			SharedPreferences.Editor editor = userData.edit();
			editor.putString(id_establishment, node_establishment.toString());
			editor.commit();
			
		} catch (Exception e) {
			Logger.debugSR1_Full("RESPOKE", "setTurn_Pending error____: " + e.toString(), "");
		}
	}
	
	public static void delete_Chat_Norman_Pending(Context actividad,String id_establishment,String agente) {
		SharedPreferences userData = actividad.getSharedPreferences(
				CHAT_SAVE_MESSAGE_PENDING,Activity.MODE_MULTI_PROCESS);
		final String code_establisment = userData.getString(id_establishment,"");

		try {

			ObjectMapper mapper = new ObjectMapper();
			JsonNode node = mapper.readTree(code_establisment);

			if (node.has(agente)) {
				((ObjectNode) node).remove(agente);
			}

		} catch (Exception e) {
		}
	}
	
	/**
	 * Counts the pending pushes of the sender named by the stamp prefix; a missing store or sender
	 * yields 0.
	 */
	public static int getNumberMessagesPushChat(Context actividad,
			String id_establishment, String stamp) {
		int Number_message = 0;
		SharedPreferences userData = actividad.getSharedPreferences(
				CHAT_SAVE_MESSAGE_PENDING, Activity.MODE_MULTI_PROCESS);
		final String code_establisment = userData.getString(id_establishment,
				"");

		if (Utils.checkStr(code_establisment)) {

			try {
				final String from = stamp.split(":")[0];
				ObjectMapper mapper = new ObjectMapper();

				JsonNode node = mapper.readTree(code_establisment);

				Iterator<Map.Entry<String, JsonNode>> nodeIterator = node.get(
						from).fields();
				while (nodeIterator.hasNext()) {
					Number_message++;
					nodeIterator.next();
				}

			} catch (Exception e) {
				Logger.debugSR1_Full("RESPOKE",
						"**********ERROR AL CREAR STYLE: " + e.toString(), "");
			}
		}
		
		return Number_message;
	}

	/**
	 * Counts pending entries keyed directly by the agent id instead of a stamp prefix, returning 0
	 * when anything is missing.
	 */
	public static int getNumberNoRead(Context actividad, String id_establisment,String id_agent) {
		int number=0;
		SharedPreferences userData = actividad.getSharedPreferences(CHAT_SAVE_MESSAGE_PENDING,Activity.MODE_MULTI_PROCESS);
		final String code_establisment = userData.getString(id_establisment,"");
		if (Utils.checkStr(code_establisment)) {
			try {

				ObjectMapper mapper = new ObjectMapper();

				JsonNode node = mapper.readTree(code_establisment);

				Iterator<Map.Entry<String, JsonNode>> nodeIterator = node.get(id_agent).fields();
				while (nodeIterator.hasNext()) {
					Map.Entry<String, JsonNode> entry_points = nodeIterator
							.next();
					String key = entry_points.getKey();
					number=number+1;

				}
			} catch (Exception e) {
			}
		}
		return number;
	}

	/**
	 * Builds an inbox-style notification body with one line per pending text of the stamp's
	 * sender, then sets the title and puts the sender name in the summary. An empty store returns
	 * a style with no lines or title, and a failure midway keeps the lines added so far.
	 */
	public static NotificationCompat.InboxStyle get_Chat_Norman_Pending(
			Context actividad, String text, String type,
			String id_establishment, String fromStaff, String stamp,
			String content_title) {

		NotificationCompat.InboxStyle notification_style = new NotificationCompat.InboxStyle();

		SharedPreferences userData = actividad.getSharedPreferences(
				CHAT_SAVE_MESSAGE_PENDING,Activity.MODE_MULTI_PROCESS);
		final String code_establisment = userData.getString(id_establishment,"");

		if (Utils.checkStr(code_establisment)) {

			try {
				final String from = stamp.split(":")[0];
				ObjectMapper mapper = new ObjectMapper();

				JsonNode node = mapper.readTree(code_establisment);

				Iterator<Map.Entry<String, JsonNode>> nodeIterator = node.get(
						from).fields();
				while (nodeIterator.hasNext()) {
					Map.Entry<String, JsonNode> entry_points = nodeIterator.next();
					String item_id = entry_points.getKey();

					// Lines follow the order of the stamps in the stored document.
					String node_text_=node.path(from).get(item_id).get("text").textValue();

					notification_style.addLine(node_text_);

				}

				notification_style.setBigContentTitle(content_title)
						.setSummaryText(fromStaff);

				return notification_style;

			} catch (Exception e) {
				Logger.debugSR1_Full("RESPOKE",
						"**********ERROR AL CREAR STYLE: " + e.toString(), "");
			}

		}

		return notification_style;
	}

	/**
	 * Removes all pending pushes of an agent and writes the document back; an empty store is left
	 * untouched.
	 */
	public static void delete_Chat_Norman_Pending(final Context actividad,int establishment,
			final String agente) {

		try {
			SharedPreferences userData = actividad.getSharedPreferences(
					CHAT_SAVE_MESSAGE_PENDING,Activity.MODE_MULTI_PROCESS);
			final String code_establisment = userData.getString(
					String.valueOf(establishment), "");

			if (Utils.checkStr(code_establisment)) {

				try {
					ObjectMapper mapper = new ObjectMapper();

					JsonNode node = mapper.readTree(code_establisment);
					((ObjectNode) node).remove(agente);

					SharedPreferences.Editor editor = userData.edit();
					editor.putString(String.valueOf(establishment),
							node.toString());
					editor.commit();

				} catch (Exception e) {
					Logger.debugSR1_Full("RESPOKE",
							"delete_Chat_Norman_Pending ERROR EN EL BORRADO 1",
							"");
				}
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("RESPOKE",
					"delete_Chat_Norman_Pending ERROR EN EL BORRADO 2", "");
		}
	}

	// Concatena todos los grupos de digitos de la cadena para formar el id de la notificacion
	public static int getid_chat_notification(String cadena) {
		String anwer = "";
		new StringBuffer();
		Pattern p = Pattern.compile("[0-9]+");
		Matcher m = p.matcher(cadena);
		// Each digit run is parsed and appended, so leading zeros vanish: cancelNotification
		// passes "cmsuser07x3" with establishment 12 as "cmsuser07x312", giving runs 07 and 312
		// and the id 7312.
		while (m.find()) {
			anwer += Integer.parseInt(m.group());
		}
		// No digits leave an empty string, and a digit run or result above 2147483647 does not fit
		// an int; both make the parse throw NumberFormatException.
		return Integer.valueOf(anwer);
	}

	/**
	 * Clears what is pending for one agent in the current establishment: the system notification,
	 * the pending push texts, the popup slot, the establishment's external popup marker and the
	 * unread mark. These steps run in that order inside one try, so a failure stops the later
	 * ones; UtilsRefresco.actualiza_meetme_caja runs afterwards either way.
	 */
	public static void cancelNotification(Context ctx, String id_agente) {
		try {
			String ns = Context.NOTIFICATION_SERVICE;
			NotificationManager nMgr = (NotificationManager) ctx
					.getSystemService(ns);
			// The id is built from the agent id followed by the establishment id, the same way the
			// cancel-all methods build it.
			int id_chat_notification = getid_chat_notification(id_agente
					+ MenuManager.establishment.getid_Establishment());

			nMgr.cancel(id_chat_notification);
			delete_Chat_Norman_Pending(ctx,
					MenuManager.establishment.getid_Establishment(), id_agente);
			Del_Save_Push_Chat_Popup_Pending(ctx, String.valueOf(MenuManager.establishment.getid_Establishment()), id_agente);
			Del_External_Popup_Pending(ctx,String.valueOf(MenuManager.establishment.getid_Establishment()));
			Function_Chat_List.removeMessageNoRead(ctx, id_agente, String.valueOf(MenuManager.establishment.getid_Establishment()));
		} catch (Exception e) {
			Logger.debugSR1_Full("RESPOKE",	"cancelNotification ERROR cancelNotification: " + e.toString(),"");
		}
		
		try {			
			UtilsRefresco.actualiza_meetme_caja(MenuManager.getMe());
			
		} catch (Exception e1) {
		}
	}

	/**
	 * Cancels notifications for every agent found in any establishment entry of the name cache,
	 * computing each id with the current establishment id. A failure inside one entry skips the
	 * rest of that entry only.
	 */
	public static void cancel_all_push_notification_App(Context ctx) {

		try {

			int id_establishment = ctx.getSharedPreferences("user",Activity.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);

			SharedPreferences file_shared = ctx.getSharedPreferences(CHAT_USER_NAME_FOR_ID_ANGENT,
					Activity.MODE_MULTI_PROCESS);

			Map<String, ?> allEntries = file_shared.getAll();
			for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
				
			String content = file_shared.getString(entry.getKey(), "");
			try {
				ObjectMapper mapper = new ObjectMapper();
				if (content != null) {
					try{
					if (content.length() > 0) {
						JsonNode node_message_ = mapper.readTree(content);

						Iterator<Map.Entry<String, JsonNode>> nodeIterator = node_message_.fields();
						while (nodeIterator.hasNext()) {
							Map.Entry<String, JsonNode> entry_points = nodeIterator.next();
							String item_id = entry_points.getKey();

							String ns = Context.NOTIFICATION_SERVICE;
							NotificationManager nMgr = (NotificationManager) ctx.getSystemService(ns);
							// For agent cmsuser12 and current establishment 5, the text is
							// "cmsuser125" and the id is 125.
							int id_chat_notification = getid_chat_notification(item_id+ "" + id_establishment);

							nMgr.cancel(id_chat_notification);
						}
					}

					}catch (Exception e){

					}
				}

			} catch (Exception e) {

			}
		}
		
		} catch (Exception e) {
			
		}
	}
	/**
	 * Cancels notifications for every agent in the current establishment's name cache; any failure
	 * stops the loop silently.
	 */
	public static void cancel_all_push_notification(Context ctx) {

		try {
			
			int id_establishment = ctx.getSharedPreferences("user",	Activity.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);

			SharedPreferences file_shared = ctx.getSharedPreferences(
					CHAT_USER_NAME_FOR_ID_ANGENT, Activity.MODE_MULTI_PROCESS);
			String content = file_shared.getString(String.valueOf(id_establishment), "");
			ObjectMapper mapper = new ObjectMapper();
			if (content != null) {
				if (content.length() > 0) {
					JsonNode node_message = mapper.readTree(content);

					Iterator<Map.Entry<String, JsonNode>> nodeIterator = node_message.fields();
					while (nodeIterator.hasNext()) {
						Map.Entry<String, JsonNode> entry_points = nodeIterator.next();
						String item_id = entry_points.getKey();

						String ns = Context.NOTIFICATION_SERVICE;
						NotificationManager nMgr = (NotificationManager) ctx.getSystemService(ns);
						int id_chat_notification = getid_chat_notification(item_id + id_establishment);
						
						nMgr.cancel(id_chat_notification);
					}
				}
			}
			
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Records the created text of the latest saved message per agent as {agentId: fecha}; an empty
	 * fecha or agent id returns without writing.
	 */
	public static void set_final_message(Context ctx,String fecha,String id_agente) {
		int id_establishment;
		SharedPreferences.Editor editor;
		JsonNode node_message=null;
		try{
			if (!Utils.checkStr(fecha)||!Utils.checkStr(id_agente)) {
				return;
			}

			id_establishment = ctx.getSharedPreferences("user",	Activity.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);

			SharedPreferences file_shared = ctx.getSharedPreferences(CHAT_FINAL_MESSAGE_PARCHE,Activity.MODE_MULTI_PROCESS);
			String content = file_shared.getString(String.valueOf(id_establishment), "");
			editor = file_shared.edit();
			ObjectMapper mapper = new ObjectMapper();
			if (content==null) {
				// A new document is started; the text value then replaces the empty object added
				// by putObject.
				node_message = mapper.createObjectNode();
				((ObjectNode) node_message).putObject(id_agente);
				((ObjectNode) node_message).put(id_agente,fecha);
			}else{
				if (content.length() ==0) {
					node_message = mapper.createObjectNode();
					((ObjectNode) node_message).putObject(id_agente);
					((ObjectNode) node_message).put(id_agente,fecha);
				}else{
					// Unparsable stored text leaves node_message null, so the write below fails
					// inside its catch and the store keeps its old text.
					try {
						node_message = mapper.readTree(content);
						if (!node_message.has(id_agente)){
							((ObjectNode) node_message).putObject(id_agente);
							((ObjectNode) node_message).put(id_agente,fecha);
						}else{
							node_message.path(id_agente).textValue();
							((ObjectNode) node_message).put(id_agente,fecha);
						}
					}catch (Exception e){
						Logger.debugSR1_Full("RESPOKE","set_final_message 1: "+ e.toString(), "");
					}
				}
			}
		}catch (Exception e){
			Logger.debugSR1_Full("RESPOKE","set_final_message 2: "+ e.toString(), "");
			return;
		}
		try{
			editor.putString(String.valueOf(id_establishment),node_message.toString());
			editor.commit();
		}catch (Exception e){
		}
		
	}

	/**
	 * Returns the created text stored by set_final_message for an agent, or "" on any failure,
	 * including a missing agent.
	 */
	public static String get_final_message(Context ctx,String id_agente) {
		String res="";
		try{
			
		int id_establishment = ctx.getSharedPreferences("user",	Activity.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);

		SharedPreferences file_shared = ctx.getSharedPreferences(CHAT_FINAL_MESSAGE_PARCHE,Activity.MODE_MULTI_PROCESS);
		String content = file_shared.getString(String.valueOf(id_establishment), "");
		ObjectMapper mapper = new ObjectMapper();
		JsonNode node_message = mapper.readTree(content);
		
		res=node_message.get(id_agente).textValue();
		
		}catch (Exception e){
			Logger.debugSR1_Full("RESPOKE",
					"get_final_message ERROR: " + e.toString(), "");
		}
		
		return res;
	}
	
	/**
	 * Keeps a single pending popup per establishment; a newer call replaces the older JSON.
	 */
	public static void Save_Push_Chat_Popup_Pending(Context actividad,String establishment,String json,String id_agente){
		
		SharedPreferences userData = actividad.getSharedPreferences(
				CHAT_SAVE_MESSAGE_PENDING_POPUP,Activity.MODE_MULTI_PROCESS);
		
		SharedPreferences.Editor editor = userData.edit();
		editor.putString(establishment, json);
		editor.commit();
	}
	
	/**
	 * Frees the slot by writing "" rather than removing the key; Get_Save_Push_Chat_Popup_Pending
	 * treats an empty value as nothing pending.
	 */
	public static void Del_Save_Push_Chat_Popup_Pending(Context actividad,String establishment,String id_agente){
		
		SharedPreferences userData = actividad.getSharedPreferences(
				CHAT_SAVE_MESSAGE_PENDING_POPUP,Activity.MODE_MULTI_PROCESS);
		userData.getString(establishment,"");
		
		SharedPreferences.Editor editor = userData.edit();
		editor.putString(establishment, "");
		editor.commit();
	}

	// Muestra el popup del mensaje de chat pendiente guardado para el establecimiento y lo borra
	public static void Get_Save_Push_Chat_Popup_Pending(Context actividad,
			final String establishment) {
		
		SharedPreferences userData = actividad.getSharedPreferences(
				CHAT_SAVE_MESSAGE_PENDING_POPUP,
				Activity.MODE_MULTI_PROCESS);
		final String code_establisment = userData.getString(establishment, "");
		// The saved JSON must hold message, messageType, fromStaff and stamp; the agent id for the
		// alert is the stamp up to its first colon.
		if(Utils.checkStr(code_establisment)){
		
			JSONObject json_info=new JSONObject(code_establisment);
			
			String message_=json_info.getString("message");
			String type_=json_info.getString("messageType");
			String from_=json_info.getString("fromStaff");
			String stamp_=json_info.getString("stamp");
			
			String texto="";
			
			// Unlike Set_Messages_From_Disk_For_Id, a file message shows the raw message text
			// rather than the IMAGE_SENT string.
			switch (type_){
				case "text":
					texto=message_;
					break;
				case "file":
					texto=message_;
					break;
				case "booking":
					texto=Funciones_Utilidades.Obtener_String_Key(actividad, "BOOKING_CONFIRMATION");
					break;
				case "externalBooking":
					texto=Funciones_Utilidades.Obtener_String_Key(actividad, "BOOKING_CONFIRMATION");
					break;
				case "concierge":
					texto=Funciones_Utilidades.Obtener_String_Key(actividad, "STAFF_ITINERARY");
					break;
				case "issue":
					texto=Funciones_Utilidades.Obtener_String_Key(actividad, "STAFF_ISSUE");
					break;
				case "proposal":
					texto=Funciones_Utilidades.Obtener_String_Key(actividad, "STAFF_PROPOSE_SERVICE");
					break;
			}
			
			if(!type_.equals("issue")){
				try {
					Logger.debugSR1_Basic("ALERT_TOP", "por Show_Alert_Chat_Message 2" );
					Clases_Respoke.Show_Alert_Chat_Message(actividad,stamp_.split(":")[0],from_,texto);
				}catch (Exception e){
				}
			}

			// The slot is cleared even for issue messages, which raise no alert.
			SharedPreferences.Editor editor = userData.edit();
			editor.putString(establishment, "");
			editor.commit();
		}
	}

	/**
	 * Re-sends a message named by pushed JSON: from._id gives the agent and the content JSON's
	 * stamp gives the key for Get_Message_For_Disk_For_ID. Whatever that lookup returns, null
	 * included, goes to ContactManager.resendMessage, and failures are swallowed.
	 */
	public static void resend_message_from_popup(String info) {
		try {
			String id_from = "";
			String stamp = "";
			ObjectMapper mapper = new ObjectMapper();
			JsonNode node = mapper.readTree(info);
			if (node.path("from").has("_id")) {
				id_from = node.path("from").get("_id").textValue();
			}
			try {
				stamp = new JSONObject(node.get("content").textValue()).getString("stamp");
			} catch (Exception e) {
			}
			Clase_Message_Respoke clase_Message_Respoke = Get_Message_For_Disk_For_ID(MenuManager.getMe(), id_from, stamp);
			ContactManager.resendMessage(clase_Message_Respoke, id_from);
		} catch (Exception e) {
		}
	}

	/**
	 * Adds or replaces one waiting message in the establishment's CHAT_MESSAGE_WAIT_SYNC document
	 * under the given key.
	 */
	public static void setMessageSyncUser(Context contexto,ObjectNode json,String stamp,String id_establishment) {

		try {
			SharedPreferences file_shared = contexto.getSharedPreferences(CHAT_MESSAGE_WAIT_SYNC,Activity.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = file_shared.edit();
			String content = file_shared.getString(String.valueOf(id_establishment), "");
			ObjectMapper mapper = new ObjectMapper();

			try {
				JsonNode node_message;
				if (content == null || content.length() == 0) {
					node_message = mapper.createObjectNode();
				} else {
					node_message = mapper.readTree(content);
				}

				((ObjectNode) node_message).put(stamp, json);

				editor.putString(String.valueOf(id_establishment),node_message.toString());
				editor.commit();

			} catch (Exception e) {

			}
		} catch (Exception e) {

		}

	}

	/**
	 * Returns the parsed wait-sync document, or null when it is empty or unparsable; callers treat
	 * a non-empty result as pending sync work.
	 */
	public static JsonNode getMessageSyncUser(Context contexto,String id_establishment) {
		JsonNode message_wait=null;
		try {
			SharedPreferences file_shared = contexto.getSharedPreferences(CHAT_MESSAGE_WAIT_SYNC,Activity.MODE_MULTI_PROCESS);
			file_shared.edit();
			String content = file_shared.getString(String.valueOf(id_establishment), "");
			ObjectMapper mapper = new ObjectMapper();
			
			if (Utils.checkStr(content)) {
				message_wait = mapper.readTree(content);
			}
			
		} catch (Exception e) {

		}
		return message_wait;
	}
	
	/**
	 * Deletes one key from the wait-sync document; an empty document is left untouched, and a
	 * missing key rewrites the same content.
	 */
	public static void RemoveMessageSyncUser(Context contexto,String id_establishment,String stamp) {
		try {
			SharedPreferences file_shared = contexto.getSharedPreferences(CHAT_MESSAGE_WAIT_SYNC,Activity.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = file_shared.edit();
			String content = file_shared.getString(String.valueOf(id_establishment), "");
			ObjectMapper mapper = new ObjectMapper();
			
			if (Utils.checkStr(content)) {
				JsonNode node_message = mapper.readTree(content);
				((ObjectNode) node_message).remove(stamp);
				editor.putString(String.valueOf(id_establishment), node_message.toString());
				editor.commit();
			}
			
		} catch (Exception e) {

		}
	}
	
	
	/**
	 * Posting to the list's queue lets rows added earlier in the same UI pass be counted before
	 * the selection moves to the last row; an empty adapter gives setSelection(-1).
	 */
	public static void Move_Chat_End_Position() {

		View_Chat_Agent.lista_chat.post(new Runnable() {
			@Override
			public void run() {
				View_Chat_Agent.lista_chat.setSelection(View_Chat_Agent.chatArrayAdapter.getCount() - 1);
			}
		});
	}
	/**
	 * Returns the cached or staff-list name; only a null result from that lookup falls back to
	 * Function_Chat_LanguageAvailable, and an exception there leaves the result null.
	 */
	public static String getName_For_Id_Agent(String id_agente,Context contexto) {
		
		String res="";
					
		try {
			res = get_Name_Agent_For_Id(contexto, id_agente);
		} catch (Exception e) {
			
		}
		
		if (res == null) {
			try {
				res = Function_Chat_LanguageAvailable
						.getStringNamebyId(contexto, id_agente);
			} catch (Exception e) {
				
				Logger.debugSR1_Full("RESPOKE",
						"El error en el nombre del agente es: "
								+ e.toString(), "");
			}
		}
		return res;
	}
	
	
	
	/**
	 * Rebuilds the stored last message of an agent as a Clase_Message_Respoke whose text and
	 * action both wrap the raw content string, or returns null when nothing usable is stored.
	 */
	public static Clase_Message_Respoke getLastMessage_For_Agent(Context contexto,String agente) {			
			
		try {
			SharedPreferences userData = contexto.getSharedPreferences(
					"user", Activity.MODE_MULTI_PROCESS);
			int id_establishment = userData.getInt("id_complex_app", 0);

			SharedPreferences file_shared = contexto.getSharedPreferences(
					CHAT_USER_LAST_MESSAGE_AGENT,
					Activity.MODE_MULTI_PROCESS);
			String content = file_shared.getString(
					String.valueOf(id_establishment), "");

			if (content==null) {
				return null;
			}
			if (content.length() <= 0) {
				return null;
			}

			try {
				ObjectMapper mapper = new ObjectMapper();
				JsonNode node_message = mapper.readTree(content);

				// The record sits at {agentId: {"last": {"node": ...}}}; a missing level makes
				// has() false without an exception.
				if (node_message.path(
						agente).path("last").has("node")) {

					JsonNode objNode = node_message
							.path(agente).path("last")
							.get("node");
					String id_message = "";
					String id_from = "";
					String id_to = "";
					String created = "";
					String content_ = "";
					String display_cms = "";
					String stamp_id = "";
					String type = "";
					boolean fromCMS = false;
					String status = Clase_Status_Messages.STATUS_RECEIVED;
					try {

						if (objNode.has("_id")) {
							id_message = objNode.get("_id")
									.textValue();
						}

						if (objNode.path("from").has("_id")) {
							id_from = objNode.path("from")
									.get("_id").textValue();
						}

						if (objNode.path("from").has(
								"display")) {
							display_cms = objNode.path(
									"from").get("display")
									.textValue();
						} else if (objNode
								.has("fromStaff")) {
							display_cms = objNode.get(
									"fromStaff")
									.textValue();
						}
						if (objNode.path("to").has("_id")) {
							id_to = objNode.path("to").get("_id")
									.textValue();
						}
						if (objNode.has("created")) {
							created = objNode.get("created")
									.textValue();
						} else {
							JSONObject json_t = new JSONObject(objNode.get("content").textValue());
							created = json_t.getString("created");
						}
						if (objNode.has("content")) {
							content_ = objNode.get("content")
									.textValue();
						}
						if (objNode.has("status")) {
							status = objNode.get("status")
									.textValue();
						}

						try {
							JSONObject json_t = new JSONObject(objNode.get("content").textValue());
							json_t.getString("text");
						} catch (Exception e) {
						}

						try {
							JSONObject json_t = new JSONObject(objNode.get("content").textValue());
							stamp_id = json_t.getString("stamp");
						} catch (Exception e) {
						}

						try {
							if (objNode.has("left")) {
								fromCMS = objNode.get("left")
										.booleanValue();
							}
						} catch (Exception e) {
						}

						try {
							JSONObject json_t = new JSONObject(objNode.get("content").textValue());
							type = json_t.getString("messageType");
						} catch (Exception e) {
						}

						try {
							
							// The action is built from the raw content alone, without the
							// type-specific parsing of ContactManager.getClase_Info_Action.
							Clase_Info_Action clase_Info_Action = new Clase_Info_Action(
									objNode.get("content").textValue(), "", "",
									"","", null, 0L, "");
							
							Clase_Message_Respoke clase_Message_Respoke_ = new Clase_Message_Respoke(
									stamp_id,
									id_message,
									id_from,
									id_to,
									created,
									content_,
									objNode,
									display_cms,
									fromCMS,
									objNode.get("content").textValue(),
									status,
									type,clase_Info_Action);

							return clase_Message_Respoke_;
						} catch (Exception e) {
							Logger.debugSR1_Full(
									"RESPOKE",
									"getLastMessage_For_Agent content: "
											+ content, "");
						}
						
					} catch (Exception e) {
						Logger.debugSR1_Full(
								"RESPOKE",
								"getLastMessage_For_Agent content: "
										+ content, "");
					}
				}

			} catch (Exception e) {
				Logger.debugSR1_Full("RESPOKE",
						"getLastMessage_For_Agent ERROR GENERAL : " + e.toString(),
						"");
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("RESPOKE", "getLastMessage_For_Agent ERROR GENERAL : " + e.toString(),
					"");
		}
		return null;
	}
	
	
	/**
	 * Records a message as an agent's newest in CHAT_USER_LAST_MESSAGE_AGENT for the given
	 * establishment. An existing record is replaced only when Clases_Respoke.check_date returns
	 * true for the new and stored created values; an agent without a record gets one at once.
	 */
	public static void Check_Last_Message_For_Agent(Context contexto,String agente,String created_,JsonNode json_node,String id_establishment_actual) {			
	
		try {
			if (Function_Chat_Agent.userData_info == null) {
				Function_Chat_Agent.file_shared_info = contexto
						.getSharedPreferences(
								Function_Chat_Agent.CHAT_USER_LAST_MESSAGE_AGENT,
								Activity.MODE_MULTI_PROCESS);

				Function_Chat_Agent.editor_info = Function_Chat_Agent.file_shared_info
						.edit();
			}

			String content = file_shared_info.getString(
					id_establishment_actual, "");
			
			ObjectMapper mapper = new ObjectMapper();

			JsonNode node_message = null;
			if (content == null || content.length() == 0) {
				node_message = mapper.createObjectNode();

				((ObjectNode) node_message).putObject(agente);
			} else {
				node_message = mapper.readTree(content);

				if (!node_message.has(agente)) {
					((ObjectNode) node_message).putObject(agente);
				}

			}
			
			if (node_message.path(agente).has("last")) {
				
				// A record without created makes get() return null and textValue() throw; the
				// catch logs it and nothing changes.
				String created=node_message.path(
						agente).path("last").get("created").textValue();
				
				if(Clases_Respoke.check_date(created_, created)==true){
					((ObjectNode) node_message.path(agente).get("last")).put("created",created_);
					((ObjectNode) node_message.path(agente).get("last")).put("node",json_node);
					
					editor_info.putString(String.valueOf(id_establishment_actual),node_message.toString());
					editor_info.commit();
				}
				
			}else{
				JsonNode node = null;
				node = JsonNodeFactory.instance.objectNode();
				((ObjectNode) node).put("created", created_);
				((ObjectNode) node).put("node", json_node);
				((ObjectNode) node_message.get(agente)).put("last", node);
				
				editor_info.putString(String.valueOf(id_establishment_actual),node_message.toString());
				editor_info.commit();
				
			}
			
		} catch (Exception e) {
			Logger.debugSR1_Full("RESPOKE", "Check_Last_Message_For_Agent ERROR: " + e.toString(),"");			
		}
	}
	
	/**
	 * Overwrites the agent's last-message record in the current establishment with the given date
	 * and JSON text, without comparing dates; the node is stored as a string value, not as an
	 * object.
	 */
	public static void setLastMessage_For_Agent(Context contexto,String agente,String json_info,String date_actual) {
		
		JsonNode node_message = null;
		try {
			SharedPreferences userData = contexto.getSharedPreferences(
					"user", Activity.MODE_MULTI_PROCESS);
			int id_establishment = userData.getInt("id_complex_app", 0);

			SharedPreferences file_shared = contexto.getSharedPreferences(
					CHAT_USER_LAST_MESSAGE_AGENT,
					Activity.MODE_MULTI_PROCESS);

			SharedPreferences.Editor editor = file_shared.edit();

			String content = file_shared.getString(
					String.valueOf(id_establishment), "");

			ObjectMapper mapper = new ObjectMapper();

			try {

				if (content == null || content.length() == 0) {
					node_message = mapper.createObjectNode();

					((ObjectNode) node_message).putObject(
							agente);
				} else {
					node_message = mapper.readTree(content);

					if (!node_message.has(agente)) {
						((ObjectNode) node_message).putObject(
								agente);
					}
				}

				if (node_message.has(agente)) {
					ObjectNode node = JsonNodeFactory.instance.objectNode();
					node.put("created",	date_actual);
					node.put("node",json_info);
					((ObjectNode) node_message
							.get(agente)).put("last",
							node);

					editor.putString(
							String.valueOf(id_establishment),
							node_message.toString());
					editor.commit();

				}

			} catch (Exception e) {
			}
		} catch (Exception e) {
		}
}
	
	/**
	 * Stores a display name for an endpoint in the given establishment's name cache, replacing any
	 * earlier entry for it.
	 */
	public static void set_Name_Agent_For_Id(Context contexto,
			String user_id, String name,String id_establishment) {

		try {
			SharedPreferences file_shared = contexto
					.getSharedPreferences(
							CHAT_USER_NAME_FOR_ID_ANGENT,
							Activity.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = file_shared.edit();
			String content = file_shared.getString(
					String.valueOf(id_establishment), "");
			ObjectMapper mapper = new ObjectMapper();

			try {
				JsonNode node_message;
				if (content == null || content.length() == 0) {
					node_message = mapper.createObjectNode();

					((ObjectNode) node_message)
							.putObject(user_id);

				} else {
					node_message = mapper.readTree(content);
					if (!node_message.has(user_id)) {
						((ObjectNode) node_message)
								.putObject(user_id);

					}

				}

				if (node_message.has(user_id)) {
					ObjectNode node = JsonNodeFactory.instance
							.objectNode();
					node.put("name", name);
					((ObjectNode) node_message).put(user_id,
							node);

					editor.putString(
							String.valueOf(id_establishment),
							node_message.toString());
					editor.commit();

				}

			} catch (Exception e) {

			}

		} catch (Exception e) {

		}

	}
	/**
	 * Resolves a display name from the current establishment's cache first, then from the first
	 * entry of Function_All_Staff.ArrayListClase_All_Staff with the same endpoint id; returns ""
	 * when neither has it or anything throws.
	 */
	public static String get_Name_Agent_For_Id(Context contexto,
			String user_id) {
		String res = "";
		try {

			int id_establishment = contexto.getSharedPreferences("user",	Activity.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);

			SharedPreferences file_shared = contexto.getSharedPreferences(
					CHAT_USER_NAME_FOR_ID_ANGENT, Activity.MODE_MULTI_PROCESS);

			String content = file_shared.getString(String.valueOf(id_establishment), "");

			ObjectMapper mapper = new ObjectMapper();
			if (content == null || content.length() <= 0) {
				// Both branches run the same staff-list search, and the first match wins.
				for (int h = 0; h < Function_All_Staff.ArrayListClase_All_Staff.size(); h++) {
					if (Function_All_Staff.ArrayListClase_All_Staff.get(h).getEndpointId().equals(user_id)) {
						res =Function_All_Staff.ArrayListClase_All_Staff.get(h).getName();
						break;
					}
				}
			} else {

				JsonNode node_message = mapper.readTree(content);
				
				if (node_message.has(user_id) && node_message.path(user_id).has("name")) {
					res = node_message.path(user_id)
							.get("name").textValue();
				}else{
					for (int h = 0; h < Function_All_Staff.ArrayListClase_All_Staff.size(); h++) {
						if (Function_All_Staff.ArrayListClase_All_Staff.get(h).getEndpointId().equals(user_id)) {
							res =Function_All_Staff.ArrayListClase_All_Staff.get(h).getName();
							break;
						}
					}
				}
			}

		} catch (Exception e) {

		}

		return res;

	}
	
	/**
	 * Acts only while view 206 is shown. An online endpoint hides the status line and enables the
	 * buttons; an offline one shows "  <name>: " plus the IS_OFFLINE text and disables them.
	 */
	public static void setpresence_text_conecction(String endpoint,Context contexto) {

		try {			
			if (ManagerInterno
						.getCurrentView() == 206) {

				boolean precense=Clases_Respoke.getPresence(endpoint);
				if (precense==true){
					load_view_text_info("",
							false, true, contexto);
				}						
				else {

					load_view_text_info("  "+get_Name_Agent_For_Id(contexto, endpoint)+": "+
							Funciones_Utilidades.Obtener_String_Key(contexto, "IS_OFFLINE"), true,
							false, contexto);
				}
			}
		} catch (Exception e) {

		}
	}
	
	/**
	 * Marks an establishment as having unannounced messages, keyed by its id; a repeated call
	 * replaces the earlier entry.
	 */
	public static void Save_External_Popup_Pending(Context actividad,String establishment,String name_establisment){
		try{
			SharedPreferences userData = actividad.getSharedPreferences(
					CHAT_EXTERNAL_PENDING_POPUP,Activity.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = userData.edit();
			
			JSONObject json=new JSONObject();
			json.put("establishment_id", establishment);
			json.put("establishment_name", name_establisment);	
			
			editor.putString(establishment, json.toString());
			editor.commit();
		}catch (Exception e){
			Logger.debugSR1_Full("RESPOKE", "Save_External_Popup_Pending Save_External_Popup_Pending error: "+ e.toString(), "");
		}
	}
/**
 * Removes the establishment's marker key entirely, so Check_External_Popup_Peding no longer counts
 * it.
 */
public static void Del_External_Popup_Pending(Context actividad,String establishment){
	try{
		SharedPreferences userData = actividad.getSharedPreferences(
				CHAT_EXTERNAL_PENDING_POPUP,Activity.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = userData.edit();
		editor.remove(establishment);
		editor.commit();
		
	}catch (Exception e){

	}
}


	/**
	 * Shows a generic OK dialog whose single button label comes from the OK string; a context that
	 * is not a FragmentActivity makes the cast fail into the catch.
	 */
	public static void Show_Alert_Text(Context contexto, String message,String name_actividad) {
		try {
			Logger.debugSR1_Basic("ALERT_TOP", "por Show_Alert_Text" );
			AlertSR1 dialog = new AlertSR1();

			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

			parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(
					contexto, "OK"));

			dialog.init(contexto, "TIPO_POUP_OK_GENERIC",
					message, name_actividad, 0, 0, parametros_tree);
			dialog.show(
					((FragmentActivity) contexto)
							.getSupportFragmentManager(), "alert_dialog");

		} catch (Exception e) {
			
			Logger.debugSR1_Full("RESPOKE","Show_Alert_Text Show_Alert_Text 1: "+ e.toString(), "");
		}
	}

	/**
	 * True when the external-popup file has any key, even one whose value is empty.
	 */
	public static boolean Check_External_Popup_Peding(Context contexto){
		boolean res=false;
		try{
			SharedPreferences userData = contexto.getSharedPreferences(
					CHAT_EXTERNAL_PENDING_POPUP,Activity.MODE_MULTI_PROCESS);
			
			Map<String, ?> allEntries = userData.getAll();
	        if (allEntries.size()>0) {
	        	res=true;
	        }
			
		}catch (Exception e){
			
		}
		
		return res;
	}
	
	/**
	 * Shows one alert per stored establishment, titled with the NEW_MESSAGES_FROM text plus its
	 * name, then removes its marker using the establishment_id read from the JSON.
	 */
	public static void get_External_Popup_Pending(Context contexto){
		try{
			SharedPreferences userData = contexto.getSharedPreferences(
					CHAT_EXTERNAL_PENDING_POPUP,Activity.MODE_MULTI_PROCESS);
			
			Map<String, ?> allEntries = userData.getAll();
			   for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
				   String code_establisment = userData.getString(entry.getKey(), "");
				   try{
					   if(Utils.checkStr(code_establisment)) {
						   JSONObject json = new JSONObject(code_establisment);
						   String id_establisment = json.getString("establishment_id");
						   String name_establisment = json.getString("establishment_name");

						   String name = Funciones_Utilidades.Obtener_String_Key(contexto, "NEW_MESSAGES_FROM")
						   +" " + name_establisment;
						   String description = Funciones_Utilidades.Obtener_String_Key(contexto, "PLEASE_CHECK_IN_HOTEL_APP");

						   // The title goes in as the message and the check-in text as the third
						   // argument.
						   Function_Chat_Agent.Show_Alert_Text(contexto, name, description);

						   try {
							   Function_Chat_Agent.Del_External_Popup_Pending(contexto, id_establisment);
						   } catch (Exception e) {

						   }
					   }
				   }catch (Exception e){
					   
					   Logger.debugSR1_Full("RESPOKE", "check_notification_push check_notification_push 1: "+ e.toString(), "");
					   
				   }
		        }
			
		}catch (Exception e){
			
			Logger.debugSR1_Full("RESPOKE", "check_notification_push check_notification_push 2: "+ e.toString(), "");
			
		} 
	}
	
	/**
	 * Delays the popups by 3000 ms through a Handler bound to the calling thread's Looper, so the
	 * caller must be on a thread that has one, such as the UI thread.
	 */
	public static void check_notification_push(final Context contexto_) {
		if (Check_External_Popup_Peding(contexto_)==true){
			
			Handler Handle_Typing = new Handler();

			Runnable Runable_Typing = new Runnable() {

				@Override
				public void run() {
					get_External_Popup_Pending(contexto_);
				}
			};

			Handle_Typing.postDelayed(Runable_Typing, 3000);			
		
		}
	}
	
	/**
	 * A staff id is any id containing "cmsuser"; a null id returns false because the exception is
	 * swallowed.
	 */
	public static boolean check_Agent(String cadena) {
		boolean res = false;
		try{
			if (cadena.contains("cmsuser")==true) {
				res = true;
			}
		}catch (Exception e){

		}
		return res;
	}

}
