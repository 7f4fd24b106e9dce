package smart.resortuno.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashSet;
import java.util.Set;

import smart.resortuno.lib.Logger;

/**
 * The bookings, orders and requests (issues) whose new status the user has not looked at yet,
 * kept per type as "id:status" entries in multi-process preferences. A booking, order or request
 * created or cancelled by the user enters with the status of the reply; opening it from the
 * schedule marks it read.
 */
public class UtilsUnreadNotifications {

	public enum TYPE_NOTIFICATION { BOOKING, ORDER, ISSUES }

	static final String PREFS = "UNREAD_NOTIFICATIONS";
	public static final int LEIDA = 1;

	static String entrada(String id, String status) {
		return id + ":" + status;
	}

	static Set<String> getEntradas(Context context, TYPE_NOTIFICATION tipo) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_MULTI_PROCESS);
		return new HashSet<String>(prefs.getStringSet(tipo.name(), new HashSet<String>()));
	}

	static void guardaEntradas(Context context, TYPE_NOTIFICATION tipo, Set<String> entradas) {
		context.getSharedPreferences(PREFS, Context.MODE_MULTI_PROCESS).edit().putStringSet(tipo.name(), entradas).commit();
	}

	/**
	 * Records the id in the given status: read (LEIDA) drops it from the unread ones, any other
	 * value adds it.
	 */
	public static void addIdNotification(Context context, String id, String status, int leida, TYPE_NOTIFICATION tipo) {
		Set<String> entradas = getEntradas(context, tipo);
		if (leida == LEIDA) {
			entradas.remove(entrada(id, status));
		} else {
			entradas.add(entrada(id, status));
		}
		guardaEntradas(context, tipo, entradas);
	}

	/** Adds, as unread, the item the reply of a create or cancel returns under data.id / data.status. */
	public static void addIdNotificationFromCreate(Context context, String content, TYPE_NOTIFICATION tipo) {
		try {
			JsonNode data = new ObjectMapper().readTree(content).path("data");
			if (data.has("id")) {
				addIdNotification(context, data.path("id").asText(), data.path("status").asText(), 0, tipo);
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("UNREAD", "addIdNotificationFromCreate error: " + e.toString(), "");
		}
	}

	public static boolean isUnreadNotification(Context context, String id, String status, TYPE_NOTIFICATION tipo) {
		return getEntradas(context, tipo).contains(entrada(id, status));
	}

	public static int getUnreadNotificationSize(Context context, TYPE_NOTIFICATION tipo) {
		return getEntradas(context, tipo).size();
	}
}
