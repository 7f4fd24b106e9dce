package smart.resortuno.lib;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.templates.TemplateType;

/**
 * Refreshes what the app shows after a sync or a push: the side menu's texts and counters, the
 * schedule, the chats, and the popups that announce new content (module 21 inbox, 49 requests,
 * 79 chats, 150 schedule, 201 itineraries) with the buttons VIEW and NO, answered in ManagerInterno.
 */
public class UtilsRefresco {

	static final String TAG = "REFRESCO";
	public static final String ACTUALIZA_SCHEDULE = "actualizaSchedule";
	public static final String ACTUALIZA_INBOX = "actualizaInbox";
	/** The file and the key NotificationsMenu.pintaActualizaRequest marks. */
	public static final String ACTUALIZA_REQUESTS = "actualizaRequests";
	public static final String ACTUALIZA_REQUEST = "actualizaRequest";

	/** Rebuilds the side menu, where there is one, so its counters show the stored data. */
	public static void actualizaTextosMenuLateral() {
		// A null Contendor_Filas_Menu means the menu has not been built, so there is nothing to
		// refresh.
		if (TemplateType.esMenuLateral() && Clase_Gestion_Menu_Lateral.Contendor_Filas_Menu != null) {
			Clase_Gestion_Menu_Lateral.actualizaMenuLateralNow();
		}
	}

	public static void actualizaTextosMenuLateralOnUiThread() {
		// This can be called from any thread; the rebuild runs on the UI thread of
		// MenuManager.getMe(), which must not be null.
		MenuManager.getMe().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				actualizaTextosMenuLateral();
			}
		});
	}

	public static void actualizaTextoSchedule(Context context) {
		Logger.debugSR1_Basic(TAG, "actualizaTextoSchedule " + context);
		actualizaTextosMenuLateralOnUiThread();
	}

	/** An inbox alert was read (or tipo more of them): the counters are shown again. */
	public static void actualiza_inbox(Context context, int tipo) {
		Logger.debugSR1_Basic(TAG, "actualiza_inbox tipo: " + tipo + " " + context);
		actualizaTextosMenuLateralOnUiThread();
	}

	/** Recounts the unread chats and shows the count. */
	public static void actualiza_meetme_caja(Context context) {
		FuncionesMeetme.refreshNumChatsNoLeidos(context);
		refrescaTextosMeetme(true);
	}

	/**
	 * On resume: a push that marked the schedule ("actualizaSchedule" = "yes") reloads it, one that
	 * marked the inbox ("actualizaInbox", an alert) announces it with the new-alert popup, whose VIEW
	 * opens it, one that marked the requests ("actualizaRequests"/"actualizaRequest") reloads them
	 * and announces the request, whose VIEW opens its summary; then the mark is cleared.
	 */
	public static void checkUpdateScheduleInboxMeetme(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(ACTUALIZA_SCHEDULE, Context.MODE_MULTI_PROCESS);
		if (prefs.getString(ACTUALIZA_SCHEDULE, "no").equals("yes")) {
			// The mark is cleared before the reload, so a later resume does not repeat it.
			// commit() writes synchronously, so another process reads "no" at once.
			prefs.edit().putString(ACTUALIZA_SCHEDULE, "no").commit();
			UtilsSchedule.refreshScheduleUpdates(context);
		}
		SharedPreferences inbox = context.getSharedPreferences(ACTUALIZA_INBOX, Context.MODE_MULTI_PROCESS);
		if (inbox.getString(ACTUALIZA_INBOX, "no").equals("yes")) {
			inbox.edit().putString(ACTUALIZA_INBOX, "no").commit();
			// With solo_fuera_de_modulo false, the popup shows even while the inbox is on screen.
			popupPush(21, context, "", false);
		}
		// The file is named ACTUALIZA_REQUESTS but the key inside it is ACTUALIZA_REQUEST; both
		// names must stay as they are.
		SharedPreferences request = context.getSharedPreferences(ACTUALIZA_REQUESTS, Context.MODE_MULTI_PROCESS);
		if (request.getString(ACTUALIZA_REQUEST, "no").equals("yes")) {
			request.edit().putString(ACTUALIZA_REQUEST, "no").commit();
			FuncionesRequests.refreshRequests(context);
			popupPush(49, context, "", false);
		}
		actualiza_meetme_caja(context);
	}

	public static void refrescaTextosMeetme(boolean actualiza_menu) {
		if (actualiza_menu) {
			actualizaTextosMenuLateralOnUiThread();
		}
	}

	public static void refrescaTextosRequests(boolean actualiza_menu) {
		if (actualiza_menu) {
			actualizaTextosMenuLateralOnUiThread();
		}
	}

	/** With a new user sync (content) the schedule is reloaded from it first. */
	public static void refrescaTextosSchedule(boolean actualiza_menu, String content) {
		// A null content means there is no new sync, so only the menu is refreshed.
		if (content != null) {
			UtilsSchedule.refreshScheduleUpdates(MenuManager.getMe());
		}
		if (actualiza_menu) {
			actualizaTextosMenuLateralOnUiThread();
		}
	}

	public static void refrescoMeetmeOnResponse(String content, Context context, boolean actualiza_menu) {
		Logger.debugSR1_Basic(TAG, "refrescoMeetmeOnResponse " + (content != null ? content.length() : 0));
		FuncionesMeetme.refreshNumChatsNoLeidos(context);
		refrescaTextosMeetme(actualiza_menu);
	}

	/** A push changed the user's data: user sync again (with the hotel too when completo). */
	public static void refrescaUserSyncFromNotificationsMenu(final boolean completo) {
		MenuManager.getMe().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (completo) {
					MenuManager.refrescoUserSync();
				} else {
					MenuManager.refrescaUserOnly();
				}
			}
		});
	}

	/**
	 * Announces new content of the module with a VIEW/NO popup. With solo_fuera_de_modulo, nothing
	 * is shown while that module's screen is already on show.
	 */
	public static void popupPush(final int modulo, final Context context, final String info, boolean solo_fuera_de_modulo) {
		// The check runs on the caller's thread, before anything is posted to the UI.
		if (solo_fuera_de_modulo && ManagerInterno.getCurrentView() == modulo) {
			return;
		}
		final String identificador;
		final String key_texto;
		switch (modulo) {
			case 49:
				identificador = ManagerInterno.TIPO_POUP_NEW_ALERT_REQUEST;
				key_texto = "NEW_REQUEST";
				break;
			case 79:
				identificador = ManagerInterno.TIPO_POUP_NEW_CHAT;
				key_texto = "NEW_CHATS";
				break;
			case 150:
				identificador = ManagerInterno.TIPO_POUP_NEW_INFO_BOOKINGS;
				key_texto = "NEW_BOOKINGS_INFO";
				break;
			case 201:
				identificador = ManagerInterno.TIPO_POUP_NEW_ITINERARY;
				// Itineraries reuse the NEW_ALERT text but have a popup type of their own.
				key_texto = "NEW_ALERT";
				break;
			// Module 21 and any unlisted module get the generic new-alert popup.
			default:
				identificador = ManagerInterno.TIPO_POUP_NEW_ALERT;
				key_texto = "NEW_ALERT";
				break;
		}
		MenuManager.getMe().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					AlertSR1 dialog = new AlertSR1();
					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
					// The TreeMap orders the buttons by key, "1" (VIEW) before "2" (NO).
					parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW"));
					parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
					// The flag after parametros_tree is true only for itineraries (201).
					dialog.init_m(context, identificador, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), key_texto), 0, 0, parametros_tree, modulo == 201, info);
					dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				} catch (Exception e) {
					Logger.debugSR1_Full(TAG, "popupPush " + modulo + " error: " + e.toString(), "");
				}
			}
		});
	}

	/**
	 * When the answer holds more than minimo entries under key (new chat messages) and the chat
	 * list is not on show, the new-chat popup is shown.
	 */
	public static void sacaPopupChatRedireccion(JsonNode nodo, Context context, String key, int minimo) {
		// Example: with minimo 0, a single entry is enough. Nothing is shown while view 207, the
		// chat list, is on screen.
		if (nodo != null && nodo.path(key).size() > minimo && ManagerInterno.getCurrentView() != 207) {
			popupPush(79, context, "", false);
		}
	}
}
