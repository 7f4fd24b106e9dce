package smart.resortuno.meetme;

import android.app.Activity;
import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.meetme.model.Chat;
import smart.resortuno.meetme.model.MeetmeUser;
import smart.resortuno.meetme.model.MensajeChat;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * Meet-me chats kept in SharedPreferences "meetme_shared_new_manager", key "meetme_chats": an array
 * of {id, users:[uid], messages:[{chatId, uid, message, timestamp, read}]}, filled from the
 * createchat, getchats and getmessages replies ({"chats":[...]} or {"data":{...}}).
 */
public class FuncionesMeetme {

	private static final String KEY_CHATS = "meetme_chats";

	/** Chats with unread messages from others, as last counted. */
	public static int num_chats_no_leidos = 0;

	/**
	 * Accepts a top-level array or {"data":[...]}. If the reply or one entry fails, the users read
	 * so far are returned.
	 */
	public static ArrayList<MeetmeUser> getMeetmeUsers(String matchings) {
		ArrayList<MeetmeUser> users = new ArrayList<MeetmeUser>();
		try {
			JsonNode node = new ObjectMapper().readTree(matchings);
			// Without "data", path gives a missing node, which iterates as empty.
			for (JsonNode user : node.isArray() ? node : node.path("data")) {
				users.add(new MeetmeUser(user));
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("MEETME", "getMeetmeUsers error: " + e.toString(), "");
		}
		return users;
	}

	/**
	 * Unlike the other readers, a reply that does not parse throws, wrapped as
	 * IllegalArgumentException.
	 */
	public static Chat getChatFromCreateChat(String content, Context context) {
		try {
			return new Chat(new ObjectMapper().readTree(content).path("data"));
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** Stores the chat just created (the createchat reply) unless it is already stored. */
	public static void syncChatCreated(String content, Context context, String idchat) {
		try {
			ArrayNode chats = leeChats(context);
			// Chats are matched by id as text, so the same chat is never stored twice.
			if (buscaChat(chats, idchat) == null) {
				// deepCopy keeps the stored tree apart from the reply's. If "data" is not an
				// object the cast throws, the error is logged and nothing is stored.
				ObjectNode chat = (ObjectNode) new ObjectMapper().readTree(content).path("data").deepCopy();
				// updateChatsToSharedReceivedWithoudIdChat casts "messages" to ArrayNode, so every
				// stored chat needs one.
				if (!chat.has("messages")) {
					chat.putArray("messages");
				}
				chats.add(chat);
				guardaChats(context, chats);
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("MEETME", "syncChatCreated error: " + e.toString(), "");
		}
	}

	/** The stored chat with this id, or null when none is stored. */
	public static Chat getChatFromId(String idChat, Context context) {
		ObjectNode chat = buscaChat(leeChats(context), idChat);
		return chat == null ? null : new Chat(chat);
	}

	/**
	 * The id of the stored chat whose users, leaving out myuiduser, are exactly uids; null when
	 * there is none yet.
	 */
	public static String compruebaChatCreado(JSONArray uids, Context context, String myuiduser) {
		// Entries go in as ints; optInt gives 0 for a non-numeric entry. Duplicates collapse.
		HashSet<Integer> buscados = new HashSet<Integer>();
		for (int i = 0; i < uids.length(); i++) {
			buscados.add(uids.optInt(i));
		}
		for (JsonNode chat : leeChats(context)) {
			HashSet<Integer> users = new HashSet<Integer>();
			for (JsonNode user : chat.path("users")) {
				// Users are compared to myuiduser as text; a null myuiduser leaves no one out.
				if (myuiduser == null || !myuiduser.equals(user.asText())) {
					users.add(user.asInt());
				}
			}
			// Set equality, so order and repeats do not matter. The first stored match wins.
			if (users.equals(buscados)) {
				return chat.path("id").asText();
			}
		}
		return null;
	}

	/** The chat's users other than myuiduser, as a JSON array string. */
	public static String getUsersFromChat(Context context, String idChat, int myuiduser) {
		JSONArray users = new JSONArray();
		// idChat must be a stored chat: getChatFromId returns null for any other id.
		for (int user : getChatFromId(idChat, context).getUsers()) {
			if (user != myuiduser) {
				users.put(user);
			}
		}
		return users.toString();
	}

	/** The other user of a one-to-one chat, -1 when the chat has no other user. */
	public static int getOtherUserUnoAUnoFromChat(Chat chat, int myuiduser) {
		// In a group chat this is just the first user other than myuiduser.
		for (int user : chat.getUsers()) {
			if (user != myuiduser) {
				return user;
			}
		}
		return -1;
	}

	/** The stored messages of the chat, oldest first. */
	public static ArrayList<MensajeChat> getMensajesChat(Context context, String idChat) {
		ArrayList<MensajeChat> mensajes = new ArrayList<MensajeChat>();
		ObjectNode chat = buscaChat(leeChats(context), idChat);
		if (chat != null) {
			for (JsonNode mensaje : chat.path("messages")) {
				mensajes.add(new MensajeChat(mensaje));
			}
		}
		// Collections.sort is stable, so messages with the same timestamp keep their stored order.
		Collections.sort(mensajes, new Comparator<MensajeChat>() {
			@Override
			public int compare(MensajeChat a, MensajeChat b) {
				return Long.compare(a.gettimestamp(), b.gettimestamp());
			}
		});
		return mensajes;
	}

	/** The newest message of each stored chat that has messages. */
	public static ArrayList<MensajeChat> getLastChatsFromEachChat(Context context) {
		ArrayList<MensajeChat> ultimos = new ArrayList<MensajeChat>();
		for (JsonNode chat : leeChats(context)) {
			JsonNode ultimo = null;
			for (JsonNode mensaje : chat.path("messages")) {
				// With >=, the later stored message wins a timestamp tie.
				if (ultimo == null || mensaje.path("timestamp").asLong() >= ultimo.path("timestamp").asLong()) {
					ultimo = mensaje;
				}
			}
			if (ultimo != null) {
				ultimos.add(new MensajeChat(ultimo));
			}
		}
		return ultimos;
	}

	/** Unread messages from other users in the chat. */
	public static int getUnreadChatsCount(Context context, String idChat) {
		int unread = 0;
		String myuid = UtilsMeetme.getUserIdMeetmeShared(context);
		ObjectNode chat = buscaChat(leeChats(context), idChat);
		if (chat != null) {
			for (JsonNode mensaje : chat.path("messages")) {
				// A message without "read" counts as unread. Before the user joins, myuid is "",
				// so nearly every message counts.
				if (!mensaje.path("read").asBoolean(false) && !mensaje.path("uid").asText().equals(myuid)) {
					unread++;
				}
			}
		}
		return unread;
	}

	/**
	 * This counts chats, not messages: a chat with 5 unread adds 1.
	 */
	public static void refreshNumChatsNoLeidos(Context context) {
		int num = 0;
		for (JsonNode chat : leeChats(context)) {
			if (getUnreadChatsCount(context, chat.path("id").asText()) > 0) {
				num++;
			}
		}
		num_chats_no_leidos = num;
		Logger.debugSR1_Basic("MEETME", "num_chats_no_leidos " + num);
	}

	/** Asks for the user's chats (meetme/getchats) and stores those of a successful reply. */
	public static void refreshChats(final Context context) {
		new WebServices(context, new NetworkInterface() {
			@Override
			public void onResponse(int success, String content, int whoIsCalling) {
				// Stores only when the call reports 0 and the body passes getSuccess.
				if (success == 0 && UtilsLoginAndUpdate.getSuccess(content)) {
					updateChatsToSharedReceivedWithoudIdChat(content, context);
				}
			}
		}, 0).getMeetChatsUser();
	}

	/**
	 * Whether the reply holds a message not stored yet, in the chat idChat ("" for any chat); with
	 * soloDeOtros only messages from other users count.
	 */
	public static boolean checkNewMessagesChatById(String content, String idChat, Context context, boolean soloDeOtros, Activity activity) {
		ArrayNode guardados = leeChats(context);
		String myuid = UtilsMeetme.getUserIdMeetmeShared(context);
		for (JsonNode chat : chatsDeRespuesta(content)) {
			String id = chat.path("id").asText();
			// An idChat failing checkStr means any chat in the reply.
			if (!Utils.checkStr(idChat) || idChat.equals(id)) {
				for (JsonNode mensaje : chat.path("messages")) {
					// In a chat not stored yet, every message counts as new.
					if (!guardado(buscaChat(guardados, id), mensaje) && (!soloDeOtros || !mensaje.path("uid").asText().equals(myuid))) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Adds the reply's chats and messages to the stored ones (a chat id comes with each chat, not
	 * with the call). Messages of the chat open on screen, and the user's own, are stored as read.
	 * Returns whether anything new was stored.
	 */
	public static boolean updateChatsToSharedReceivedWithoudIdChat(String content, Context context) {
		boolean nuevos = false;
		ArrayNode guardados = leeChats(context);
		String myuid = UtilsMeetme.getUserIdMeetmeShared(context);
		// The open chat counts only while the meet-me chat screen is current; otherwise it is "".
		String abierto = ManagerInterno.getCurrentView() == ManagerInterno.MEETME_CHAT ? ManagerInterno.getCurrentIdChatShared(context) : "";
		for (JsonNode chat : chatsDeRespuesta(content)) {
			String id = chat.path("id").asText();
			ObjectNode guardado = buscaChat(guardados, id);
			if (guardado == null) {
				guardado = guardados.addObject();
				// Stored as a number; buscaChat compares its text form, so 42 is found as "42".
				guardado.put("id", chat.path("id").asInt());
				guardado.set("users", chat.path("users").deepCopy());
				guardado.putArray("messages");
				nuevos = true;
			}
			for (JsonNode mensaje : chat.path("messages")) {
				if (!guardado(guardado, mensaje)) {
					// A message that is not a JSON object throws ClassCastException to the caller;
					// nothing here catches it.
					ObjectNode copia = ((ObjectNode) mensaje).deepCopy();
					copia.put("chatId", id);
					// Example: with chat "42" on screen, every new message of chat 42 is stored as
					// read, whoever sent it.
					copia.put("read", id.equals(abierto) || mensaje.path("uid").asText().equals(myuid));
					((ArrayNode) guardado.get("messages")).add(copia);
					nuevos = true;
				}
			}
		}
		// The store is written only when something was added.
		if (nuevos) {
			guardaChats(context, guardados);
		}
		return nuevos;
	}

	/** The photo of the user's social networks (LinkedIn first when asked), null when none. */
	public static String getImageUrlFromSocial(MeetmeUser user, Boolean preferenciaLinkedin, Context context) {
		return UtilsPhotoUserFb.getImageUrlFromSocial(user.getSocialNetworks(), context, Boolean.TRUE.equals(preferenciaLinkedin));
	}

	/**
	 * Reads "chats" at the top or under "data". A reply that does not parse gives an empty array.
	 */
	private static JsonNode chatsDeRespuesta(String content) {
		try {
			JsonNode node = new ObjectMapper().readTree(content);
			return node.has("chats") ? node.get("chats") : node.path("data").path("chats");
		} catch (Exception e) {
			return new ObjectMapper().createArrayNode();
		}
	}

	/**
	 * A message is stored already if one has the same timestamp, uid and text. A null chat holds
	 * none.
	 */
	private static boolean guardado(ObjectNode chat, JsonNode mensaje) {
		if (chat != null) {
			for (JsonNode m : chat.path("messages")) {
				if (m.path("timestamp").asLong() == mensaje.path("timestamp").asLong()
						&& m.path("uid").asText().equals(mensaje.path("uid").asText())
						&& m.path("message").asText().equals(mensaje.path("message").asText())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * A missing, unreadable or non-array store reads as empty. Changes to the result last only
	 * once guardaChats writes it.
	 */
	private static ArrayNode leeChats(Context context) {
		try {
			JsonNode chats = new ObjectMapper().readTree(Funciones_aux.getVariosElementosShared(context, UtilsMeetme.SHARED_MEETME, KEY_CHATS, "[]"));
			if (chats.isArray()) {
				return (ArrayNode) chats;
			}
		} catch (Exception e) {
		}
		return new ObjectMapper().createArrayNode();
	}

	private static void guardaChats(Context context, ArrayNode chats) {
		Funciones_aux.insertaVariosElementosShared(context, UtilsMeetme.SHARED_MEETME, KEY_CHATS, chats.toString(), 0);
	}

	/**
	 * Ids are compared as text, whether stored as numbers or strings.
	 */
	private static ObjectNode buscaChat(ArrayNode chats, String idChat) {
		for (JsonNode chat : chats) {
			if (chat.path("id").asText().equals(idChat)) {
				return (ObjectNode) chat;
			}
		}
		return null;
	}
}
