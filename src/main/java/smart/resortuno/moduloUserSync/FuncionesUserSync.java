package smart.resortuno.moduloUserSync;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Class_Establishment_User;
import smart.resortuno.utils.UtilsAfterUserSync;

/**
 * The user-sync node (/v1/users/get): merges each reply into the stored node, keeps it in
 * SharedPreferences and reads bookings, events, menu, campaigns, vouchers and the per-establishment
 * user info out of it.
 */
public class FuncionesUserSync {

	public static final String USER_SYNC_NODE_SHARED = "user_sync_node_shared";

	/** The current user-sync node, {"data": {...}}. */
	public static JsonNode node_user_sync;

	/**
	 * Puts the data of content into the stored node (a login or a logout replaces it) and saves
	 * it. Returns whether the user menu (data.menu) changed, which callers use to refresh the side
	 * menu.
	 */
	public static boolean setUpdateUserSyncNode(Context context, String content, boolean from_fragment_login, boolean from_fragment_user_descon, boolean congress) {
		// Any exception below is only logged, so a failed update returns false and leaves both the
		// stored node and the cache as they were.
		boolean menu_cambiado = false;
		try {
			ObjectMapper mapper = new ObjectMapper();
			JsonNode nodo = mapper.readTree(content);
			// A reply without data changes nothing: it is not saved and triggers no after-sync
			// actions.
			if (nodo == null || !nodo.has("data")) {
				return false;
			}
			// Login and logout start from an empty node, so nothing of the previous user's data
			// survives.
			JsonNode actual = (from_fragment_login || from_fragment_user_descon) ? null : node_user_sync;
			if (actual == null || !actual.path("data").isObject()) {
				actual = mapper.createObjectNode().set("data", mapper.createObjectNode());
			}
			// Taken before merging, because updateElement changes actual in place and would
			// otherwise hide the difference.
			String menu_anterior = actual.path("data").path("menu").toString();

			Iterator<String> campos = nodo.path("data").fieldNames();
			while (campos.hasNext()) {
				String campo = campos.next();
				// A server reply (it says success) replaces each list or object it carries; a piece
				// the app builds ({"data":{"events":{id:...}}}) merges entry by entry.
				actual = updateElement(actual, nodo, context, campo, nodo.has("success") || !nodo.path("data").path(campo).isObject());
			}
			// Kept at the top level, where getLastUpdate looks first.
			if (nodo.has("lastUpdate")) {
				((ObjectNode) actual).set("lastUpdate", nodo.get("lastUpdate"));
			}

			// A congress sync never reports a menu change on its own; only the user-node change
			// below can set it then.
			if (!congress) {
				menu_cambiado = !menu_anterior.equals(actual.path("data").path("menu").toString());
			}
			// The reply's user part (its name, its stays) is the stored user's too when it is that
			// user's, so a check-in done meanwhile shows in the personal space and the side menu.
			JsonNode usuario = Utils.getNodeFromStr(FuncionesNodes.loadSharedUnique(context, "user_node_shared"));
			// The stored user node may or may not be wrapped in "data". A uid missing on both
			// sides gives 0 against -1, so it does not count as a match.
			JsonNode datos_usuario = usuario.has("data") ? usuario.get("data") : usuario;
			if (datos_usuario.isObject() && nodo.path("data").has("establishments")
					&& datos_usuario.path("uid").asInt() == nodo.path("data").path("uid").asInt(-1)) {
				String usuario_anterior = usuario.toString();
				((ObjectNode) datos_usuario).set("name", nodo.path("data").path("name"));
				((ObjectNode) datos_usuario).set("establishments", nodo.path("data").get("establishments"));
				FuncionesNodes.saveSharedUnique(context, "user_node_shared", usuario.toString());
				MenuManager.setUserInfoMenuManager(FuncionesNodes.loadUserInfoFromShared(context));
				// A changed name or stays also count as a change, so the side menu is refreshed.
				menu_cambiado = menu_cambiado || !usuario_anterior.equals(usuario.toString());
			}
			// Saved to preferences before the cache and MenuManager are updated.
			FuncionesNodes.saveSharedUnique(context, USER_SYNC_NODE_SHARED, actual.toString());
			node_user_sync = actual;
			MenuManager.setUserSyncData(actual);
			// Alerts are read from the merged node, but only when this reply carried alerts.
			if (nodo.path("data").has("alerts")) {
				FuncionesAlertas.getUserSyncNodeAlerts(actual);
			}
			// Runs only when everything above succeeded.
			UtilsAfterUserSync.GoActionAfterUserSync(context);
		} catch (Exception e) {
			Logger.debugSR1_Full("ERROR_USER_SYNC", "setUpdateUserSyncNode: " + e.toString(), "");
		}
		return menu_cambiado;
	}

	/**
	 * Puts nodo.data.key into node.data.key: the whole value when reemplazar is set, otherwise each
	 * entry of the object on its own. Returns the node.
	 */
	public static JsonNode updateElement(JsonNode node, JsonNode nodo, Context context, String key, boolean reemplazar) {
		// The node may be replaced by a new one, so callers must use the returned node.
		ObjectMapper mapper = new ObjectMapper();
		if (node == null || !node.path("data").isObject()) {
			node = mapper.createObjectNode().set("data", mapper.createObjectNode());
		}
		ObjectNode data = (ObjectNode) node.get("data");
		JsonNode nuevo = nodo.path("data").path(key);
		// A key missing from nodo leaves the stored value untouched.
		if (nuevo.isMissingNode()) {
			return node;
		}
		// The merge is one level deep. Stored {"1":A,"2":B} merged with {"2":C} gives
		// {"1":A,"2":C}, and C replaces B whole. Any other mix of types is replaced outright.
		if (reemplazar || !nuevo.isObject() || !data.path(key).isObject()) {
			data.set(key, nuevo);
		} else {
			ObjectNode destino = (ObjectNode) data.get(key);
			Iterator<Map.Entry<String, JsonNode>> it = nuevo.fields();
			while (it.hasNext()) {
				Map.Entry<String, JsonNode> entry = it.next();
				destino.set(entry.getKey(), entry.getValue());
			}
		}
		return node;
	}

	/** The stored node, or an empty {"data":{}} one. */
	public static JsonNode loadUserSyncNode(Context context) {
		// Does not set node_user_sync. A missing or unreadable stored value gives an empty node
		// after the error is logged.
		JsonNode nodo = null;
		try {
			String str = FuncionesNodes.loadSharedUnique(context, USER_SYNC_NODE_SHARED);
			if (Utils.checkStr(str)) {
				nodo = new ObjectMapper().readTree(str);
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("ERROR_USER_SYNC", "loadUserSyncNode: " + e.toString(), "");
		}
		if (nodo == null) {
			ObjectMapper mapper = new ObjectMapper();
			nodo = mapper.createObjectNode().set("data", mapper.createObjectNode());
		}
		return nodo;
	}

	public static void clearUserSyncNode() {
		node_user_sync = null;
	}

	/**
	 * Sets the cached node; it does not read it.
	 */
	public static void getUserSyncNode(JsonNode nodo) {
		node_user_sync = nodo;
	}

	/** The lastUpdate stamp of a node (user sync or establishment), 0 when it has none. */
	public static long getLastUpdate(JsonNode nodo, Context context) {
		// Top-level lastUpdate wins over data.lastUpdate. Text like "123" reads as 123, and
		// anything non-numeric reads as 0.
		if (nodo == null) {
			return 0;
		}
		JsonNode ts = nodo.has("lastUpdate") ? nodo.get("lastUpdate") : nodo.path("data").path("lastUpdate");
		return ts.asLong(0);
	}

	public static ArrayList<MenuItem> getMenusPrimerNivel(JsonNode nodo, Context context) {
		ArrayList<MenuItem> menus = new ArrayList<MenuItem>();
		if (nodo != null) {
			// Keeps the server's menu order. A missing menu gives an empty list.
			for (JsonNode item : nodo.path("data").path("menu")) {
				menus.add(new MenuItem(item));
			}
		}
		return menus;
	}

	public static Event getEventById(Context context, JsonNode nodo, String id_event) {
		// Events are keyed by their id as a string. An unknown id returns null.
		JsonNode evento = nodo.path("data").path("events").path(id_event);
		return evento.isMissingNode() ? null : new Event(evento, context);
	}

	public static boolean checkEventById(Context context, JsonNode nodo, String id_event) {
		return nodo.path("data").path("events").has(id_event);
	}

	/** The user's events whose establishment is the given one. */
	public static ArrayList<Event> getMyEventsForEstablisment(Context context, JsonNode nodo, int id_establishment) {
		ArrayList<Event> eventos = new ArrayList<Event>();
		if (nodo != null) {
			for (JsonNode evento : nodo.path("data").path("events")) {
				// asInt falls back to id_establishment, so an event without an establishment field
				// is listed for every establishment.
				if (evento.path("establishment").asInt(id_establishment) == id_establishment) {
					eventos.add(new Event(evento, context));
				}
			}
		}
		return eventos;
	}

	/** The user's answers (data.mySurveysAnswers."<id_survey>") given to that item. */
	public static ArrayList<EventSurveyAnswer> getAnswersSurveysServiceById(Context context, JsonNode nodo, String itemType, String itemId, int id_survey) {
		if (nodo == null) {
			nodo = MenuManager.getUserSyncData();
		}
		ArrayList<EventSurveyAnswer> respuestas = new ArrayList<EventSurveyAnswer>();
		// Answers are keyed by survey id, so there is at most one. itemType and itemId compare as
		// text, which lets a numeric 5 match "5".
		JsonNode answer = nodo.path("data").path("mySurveysAnswers").path(String.valueOf(id_survey));
		if (!answer.isMissingNode() && answer.path("itemType").asText().equals(itemType)
				&& answer.path("itemId").asText().equals(itemId)) {
			respuestas.add(new EventSurveyAnswer(answer));
		}
		return respuestas;
	}

	public static Voucher getVoucherById(JsonNode nodo, Context context, String id_voucher) {
		// get, not path, so a missing vouchers object or id passes null on.
		return Funciones_Booking.getVouchers(nodo.path("data").path("vouchers").get(id_voucher), context);
	}

	/** The user's voucher with that code. */
	public static Voucher getVouchers(JsonNode nodo, String voucherCode, Context context) {
		// The first voucher whose code matches is returned; null when none does.
		for (JsonNode voucher : nodo.path("data").path("vouchers")) {
			if (voucher.path("voucherCode").asText().equals(voucherCode)) {
				return Funciones_Booking.getVouchers(voucher, context);
			}
		}
		return null;
	}

	public static Campaign getCampaignsById(Context context, JsonNode nodo, String id_campaign) {
		// get, not path, so a missing campaigns object or id passes null on.
		return Funciones_Booking.getCampaigns(context, nodo.path("data").path("campaigns").get(id_campaign));
	}

	public static ArrayList<ExternalBooking> getExternalBookings(JsonNode nodo, Context context) {
		ArrayList<ExternalBooking> bookings = new ArrayList<ExternalBooking>();
		if (nodo != null) {
			for (JsonNode booking : nodo.path("data").path("externalBookings")) {
				bookings.add(new ExternalBooking(booking));
			}
		}
		return bookings;
	}

	public static ExternalBooking getExternalBookingsForId(JsonNode nodo, Context context, int id) {
		ArrayList<ExternalBooking> bookings = getExternalBookings(nodo, context);
		// Builds every booking to find one. The first with that id wins, and a missing id returns
		// null.
		for (int i = 0; i < bookings.size(); i++) {
			if (bookings.get(i).getid() == id) {
				return bookings.get(i);
			}
		}
		return null;
	}

	/** The user's stay at the establishment (data.establishments."<id>"). */
	public static Class_Establishment_User getEstablismentUserInfoNode(JsonNode nodo, String id_establishment) {
		JsonNode e = nodo.path("data").path("establishments").path(id_establishment);
		if (e.isMissingNode()) {
			return null;
		}
		// Missing fields become null for texts, -1 for cliId and false for the room flags.
		return new Class_Establishment_User(e.path("checkIn").textValue(), e.path("checkOut").textValue(),
				e.path("cliId").asInt(-1), e.path("room").textValue(), e.path("roomAssigned").asBoolean(false),
				e.path("roomChanged").asBoolean(false), e.path("userType").textValue());
	}
}
