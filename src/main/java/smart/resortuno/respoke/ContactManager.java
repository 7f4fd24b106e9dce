package smart.resortuno.respoke;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.digium.respokesdk.RespokeClient;
import com.digium.respokesdk.RespokeEndpoint;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesMyChatList;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRedirecciones;
import smart.resortuno.modulos.Clase_Info_Action;
import smart.resortuno.modulos.Clase_Message_Respoke;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.FragmentChatAgent;
import smart.resortuno.templates.TemplateFonts;

/**
 * Holds the staff chat client (sharedClient) and is the listener of its connection, its incoming
 * messages and the presence of each staff endpoint. Messages travel as JSON strings
 * {text, stamp, messageType, created}; the stamp "from:to:created" is also the key a message is
 * stored under and its id in the chat history, so a sent message read back replaces its copy.
 */
public class ContactManager implements RespokeClient.Listener, RespokeEndpoint.Listener {

	public static RespokeClient sharedClient;
	public static boolean Connecting = false;
	/** Staff endpoints that are online now, with their presence. */
	public static Map<String, String> cms_user_available = new HashMap<String, String>();
	public static Context context;

	private static ContactManager instance;

	public static ContactManager sharedInstance() {
		if (instance == null) {
			instance = new ContactManager();
			sharedClient = new RespokeClient();
			sharedClient.setListener(instance);
		}
		return instance;
	}

	/** Opens the chat session with the token of users/respoke-token. */
	public static void connect_Chat(String token_id, Context contexto) {
		Connecting = true;
		sharedInstance();
		if (context == null) {
			context = contexto.getApplicationContext();
		}
		Logger.debugSR1_Full("RESPOKE", "connect_Chat", "");
		sharedClient.connect(token_id);
	}

	@Override
	public void onConnect(RespokeClient sender) {
		Connecting = false;
		Logger.debugSR1_Full("RESPOKE", "onConnect: " + sender.getEndpointID(), "");
		// The staff list attaches this listener to every staff endpoint (Function_All_Staff).
		Function_Chat_LanguageAvailable.getAll_Staff(MenuManager.net, contexto());
		FuncionesMyChatList.loadData();
	}

	@Override
	public void onDisconnect(RespokeClient sender, boolean reconnecting) {
		Connecting = false;
		cms_user_available.clear();
		Logger.debugSR1_Full("RESPOKE", "onDisconnect reconnecting: " + reconnecting, "");
		try {
			Clases_Respoke.loadIconNorman(false);
			Function_Chat_List.NoConnectionMyChat();
			if (ManagerInterno.getCurrentView() == 206) {
				MenuManager.getMe().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Function_Chat_Agent.enabled_Component(false, true);
					}
				});
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onPresence(Object presence, RespokeEndpoint sender) {
		final String endpoint = sender.getEndpointID();
		if ("available".equals(String.valueOf(presence))) {
			cms_user_available.put(endpoint, String.valueOf(presence));
		} else {
			cms_user_available.remove(endpoint);
		}
		FuncionesMyChatList.loadData();
		if (ManagerInterno.getCurrentView() == 206 && endpoint.equals(FragmentChatAgent.chat_user_id)) {
			MenuManager.getMe().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Function_Chat_Agent.setpresence_text_conecction(endpoint, MenuManager.getMe());
				}
			});
		}
	}

	/** A message from another endpoint: a typing signal is shown, anything else is kept and shown. */
	@Override
	public void onMessage(String message, RespokeEndpoint endpoint, Date timestamp) {
		try {
			final String from = endpoint.getEndpointID();
			JsonNode content = new ObjectMapper().readTree(message);
			if ("meta".equals(content.path("messageType").asText())) {
				muestraEscribiendo(from);
				return;
			}
			String created = content.has("created") ? content.path("created").asText() : Clases_Respoke.getISODate_GMT();
			String stamp = content.has("stamp") ? content.path("stamp").asText() : from + ":" + sharedClient.getEndpointID() + ":" + created;
			ObjectNode node = nodoMensaje(stamp, from, content.path("from").asText(""), sharedClient.getEndpointID(), created, message,
					Function_Chat_Agent.check_Agent(from));
			Function_Chat_Agent.setLastUpdateMessage(created, contexto(), idEstablecimiento(), from);
			Function_Chat_Agent.Set_Messages_From_Disk_For_Id(contexto(), from, stamp, node);
		} catch (Exception e) {
			Logger.debugSR1_Full("RESPOKE", "onMessage error: " + e.toString(), "");
		}
	}

	/** Sends a text to the staff endpoint; it shows at once and is stored with its send status. */
	public static void SendMessage(String text, String chat_user_id) {
		String created = Clases_Respoke.getISODate_GMT();
		String stamp = sharedClient.getEndpointID() + ":" + chat_user_id + ":" + created;
		ObjectNode content = new ObjectMapper().createObjectNode();
		content.put("text", text);
		content.put("stamp", stamp);
		content.put("messageType", Clases_Respoke.TYPE_MESSAGE_TEXT);
		content.put("created", created);
		ObjectNode node = nodoMensaje(stamp, sharedClient.getEndpointID(), "", chat_user_id, created, content.toString(), false);
		Clase_Message_Respoke mensaje = mensajeDeNodo(node, Clase_Status_Messages.STATUS_SENDING);
		try {
			Function_Chat_Agent.add_Chat_Message(mensaje);
			Function_Chat_Agent.Move_Chat_End_Position();
		} catch (Exception e) {
		}
		envia(mensaje, chat_user_id);
	}

	/** Sends a stored message again (the one the user chose to resend); nothing when it is gone. */
	public static void resendMessage(Clase_Message_Respoke clase_Message_Respoke, String id_agente) {
		if (clase_Message_Respoke == null) {
			Logger.debugSR1_Full("RESPOKE", "resendMessage: no message stored for " + id_agente, "");
			return;
		}
		envia(clase_Message_Respoke, id_agente);
	}

	/** Tells the staff endpoint that the user is typing. */
	public static void SendMessage_Meta(String chat_user_id) {
		ObjectNode content = new ObjectMapper().createObjectNode();
		content.put("messageType", "meta");
		content.put("stamp", sharedClient.getEndpointID() + ":" + chat_user_id + ":" + Clases_Respoke.getISODate_GMT());
		sharedClient.getEndpoint(chat_user_id, false).sendMessage(content.toString(), false, false, null);
	}

	/**
	 * What a message offers besides its text: for a file its image URL, for an action (booking,
	 * externalBooking, concierge, issue, proposal) its card from the content (name, description,
	 * image) under the header of its type. Null for a type that is none of these.
	 */
	public static Clase_Info_Action getClase_Info_Action(String content, String type, Context contexto) {
		try {
			JsonNode nodo = new ObjectMapper().readTree(content);
			String header;
			switch (type) {
				case Clases_Respoke.TYPE_MESSAGE_TEXT:
					return new Clase_Info_Action(content, "", "", "", "", null, 0L, "");
				case Clases_Respoke.TYPE_MESSAGE_FILE:
					return new Clase_Info_Action(content, "", "", "", "", null, 0L, nodo.path("url").asText(""));
				case Clases_Respoke.TYPE_MESSAGE_BOOKING:
				case Clases_Respoke.TYPE_MESSAGE_EXTERNALBOOKING:
					header = "BOOKING_CONFIRMATION";
					break;
				case Clases_Respoke.TYPE_MESSAGE_CONCIERGE:
					header = "STAFF_ITINERARY";
					break;
				case Clases_Respoke.TYPE_MESSAGE_ISSUE:
					header = "STAFF_ISSUE";
					break;
				case Clases_Respoke.TYPE_MESSAGE_PROPOSAL:
					header = "STAFF_PROPOSE_SERVICE";
					break;
				default:
					return null;
			}
			return new Clase_Info_Action(content, nodo.path("name").asText(""), nodo.path("description").asText(""),
					Funciones_Utilidades.Obtener_String_Key(contexto, header), TemplateFonts.TRANSACTION_TYPE_CHATV2_FONT,
					nodo, nodo.path("image").asLong(), "");
		} catch (Exception e) {
			return null;
		}
	}

	/** A copy of a stored message node with both sync flags and times present (false and 0 when missing). */
	public static JsonNode check_json_param(JsonNode objNode) {
		ObjectNode json = ((ObjectNode) objNode).deepCopy();
		for (String flag : new String[] { "BOOLEAN_LASTUPDATE_ESTABLISHMENT", "BOOLEAN_LASTUPDATE_USER" }) {
			if (!json.has(flag)) {
				json.put(flag, false);
			}
		}
		for (String time : new String[] { "LASTUPDATE_ESTABLISHMENT", "LASTUPDATE_USER" }) {
			if (!json.has(time)) {
				json.put(time, 0L);
			}
		}
		return json;
	}

	/**
	 * After a sync: the action messages waiting for the user sync (CHAT_MESSAGE_WAIT_SYNC) are saved
	 * again, which marks them synced, once the user sync is newer than they are (booking,
	 * externalBooking, issue) or at once (the other types); then they stop waiting.
	 */
	public static void check_message_action_chat(long lastupdatestablishmentsync, long lastupdateusersync) {
		Context contexto = contexto();
		String establecimiento = idEstablecimiento();
		JsonNode esperando = Function_Chat_Agent.getMessageSyncUser(contexto, establecimiento);
		if (esperando == null) {
			return;
		}
		Iterator<Map.Entry<String, JsonNode>> mensajes = esperando.fields();
		while (mensajes.hasNext()) {
			Map.Entry<String, JsonNode> entrada = mensajes.next();
			try {
				JsonNode json = entrada.getValue();
				String type = new ObjectMapper().readTree(json.path("content").asText()).path("messageType").asText();
				boolean depende_usuario = type.equals(Clases_Respoke.TYPE_MESSAGE_BOOKING)
						|| type.equals(Clases_Respoke.TYPE_MESSAGE_EXTERNALBOOKING) || type.equals(Clases_Respoke.TYPE_MESSAGE_ISSUE);
				if (!depende_usuario || lastupdateusersync > json.path("LASTUPDATE_USER").asLong()) {
					String from = json.path("from").path("_id").asText();
					String agente = Function_Chat_Agent.check_Agent(from) ? from : json.path("to").path("_id").asText();
					ArrayList<Clase_Message_Respoke> lista = new ArrayList<Clase_Message_Respoke>();
					lista.add(new Clase_Message_Respoke(entrada.getKey(), entrada.getKey(), from, json.path("to").path("_id").asText(),
							json.path("created").asText(), json.path("content").asText(), json, json.path("from").path("display").asText(),
							json.path("left").asBoolean(), "", json.path("status").asText(Clase_Status_Messages.STATUS_RECEIVED), type, null));
					boolean abierto = ManagerInterno.getCurrentView() == 206 && agente.equals(FragmentChatAgent.chat_user_id);
					Function_Chat_Agent.Save_Message_to_Disk(lista, contexto, agente, abierto, establecimiento);
					Function_Chat_Agent.RemoveMessageSyncUser(contexto, establecimiento, entrada.getKey());
				}
			} catch (Exception e) {
				Logger.debugSR1_Full("RESPOKE", "check_message_action_chat error: " + e.toString(), "");
			}
		}
	}

	/**
	 * A tap on a message: a message that failed to send offers to send it again; a booking or an
	 * issue opens its detail.
	 */
	public static void load_action_info(Clase_Message_Respoke mensaje, Context contexto) {
		String content = mensaje.getJson().path("content").asText();
		if (mensaje.getStatus().equals(Clase_Status_Messages.STATUS_NO_SEND)) {
			// Function_Chat_Agent.resend_message_from_popup finds it under from._id (the agent) and its stamp.
			ObjectNode info = new ObjectMapper().createObjectNode();
			info.putObject("from").put("_id", mensaje.getId_to());
			info.put("content", content);
			Clases_Respoke.Show_Alert_Error_Send_Message(info.toString(), contexto);
			return;
		}
		try {
			JsonNode nodo = new ObjectMapper().readTree(content);
			String type = mensaje.getType();
			if (type.equals(Clases_Respoke.TYPE_MESSAGE_BOOKING) || type.equals(Clases_Respoke.TYPE_MESSAGE_EXTERNALBOOKING)) {
				UtilsRedirecciones.goToRedireccionBookingOrOrder(nodo.path("bookingId").asText(), contexto, type);
			} else if (type.equals(Clases_Respoke.TYPE_MESSAGE_ISSUE)) {
				UtilsRedirecciones.goToRedireccionRequests(nodo.path("requestId").asText(), contexto, type);
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("RESPOKE", "load_action_info error: " + e.toString(), "");
		}
	}

	// Stores the message as sending, sends it and stores it again as sent or failed; the open chat
	// with that agent is then redrawn from disk.
	private static void envia(Clase_Message_Respoke mensaje, final String agente) {
		final ObjectNode json = ((ObjectNode) mensaje.getJson()).deepCopy();
		guarda(json, agente, Clase_Status_Messages.STATUS_SENDING, false);
		sharedClient.getEndpoint(agente, false).sendMessage(json.path("content").asText(), true, true,
				new RespokeEndpoint.TaskCompletionListener() {
					@Override
					public void onSuccess() {
						guarda(json, agente, Clase_Status_Messages.STATUS_SEND, true);
					}

					@Override
					public void onError(String errorMessage) {
						Logger.debugSR1_Full("RESPOKE", "send error: " + errorMessage, "");
						guarda(json, agente, Clase_Status_Messages.STATUS_NO_SEND, true);
					}
				});
	}

	private static void guarda(ObjectNode json, String agente, String status, boolean redibuja) {
		json.put("status", status);
		ArrayList<Clase_Message_Respoke> lista = new ArrayList<Clase_Message_Respoke>();
		lista.add(mensajeDeNodo(json.deepCopy(), status));
		boolean abierto = redibuja && ManagerInterno.getCurrentView() == 206 && agente.equals(FragmentChatAgent.chat_user_id);
		Function_Chat_Agent.Save_Message_to_Disk(lista, contexto(), agente, abierto, null);
	}

	// The stored form of a message, as the chat history gives it.
	private static ObjectNode nodoMensaje(String stamp, String from, String display, String to, String created, String content, boolean left) {
		ObjectNode node = new ObjectMapper().createObjectNode();
		node.put("_id", stamp);
		node.putObject("from").put("_id", from).put("display", display);
		node.putObject("to").put("_id", to);
		node.put("created", created);
		node.put("content", content);
		node.put("left", left);
		return node;
	}

	private static Clase_Message_Respoke mensajeDeNodo(ObjectNode node, String status) {
		String content = node.path("content").asText();
		String text = "";
		String type = "";
		try {
			JsonNode nodo = new ObjectMapper().readTree(content);
			text = nodo.path("text").asText();
			type = nodo.path("messageType").asText();
		} catch (Exception e) {
		}
		node.put("status", status);
		return new Clase_Message_Respoke(node.path("_id").asText(), node.path("_id").asText(), node.path("from").path("_id").asText(),
				node.path("to").path("_id").asText(), node.path("created").asText(), content, node,
				node.path("from").path("display").asText(), node.path("left").asBoolean(), text, status, type,
				getClase_Info_Action(content, type, contexto()));
	}

	// The agent's name and "is typing" on the open chat with them, back to its presence after 3 s.
	private static void muestraEscribiendo(final String agente) {
		if (ManagerInterno.getCurrentView() == 206 && agente.equals(FragmentChatAgent.chat_user_id)) {
			MenuManager.getMe().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Function_Chat_Agent.load_view_text_info("  " + Function_Chat_Agent.get_Name_Agent_For_Id(MenuManager.getMe(), agente) + ": "
							+ Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "IS_TYPING"), true, true, MenuManager.getMe());
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							Function_Chat_Agent.setpresence_text_conecction(agente, MenuManager.getMe());
						}
					}, 3000);
				}
			});
		}
	}

	private static Context contexto() {
		return context != null ? context : MenuManager.getMe();
	}

	private static String idEstablecimiento() {
		return String.valueOf(contexto().getSharedPreferences("user", Activity.MODE_MULTI_PROCESS).getInt("id_complex_app", 0));
	}
}
