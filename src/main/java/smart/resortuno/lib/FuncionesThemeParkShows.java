/*
 * Saved theme-park shows live in one shared-preferences store through Funciones_aux, keyed by
 * module, category and item; an empty value counts as not saved. A turn push becomes a JSON text
 * from getInfoTurn ({module, category, item, alarm, description}). That same text is kept as the
 * pending turn, travels with the popup, and is parsed again by RedirigirPantallaDetalle and
 * Load_Alla_Notification_Turn. The flow runs setTurn_Pending, then CheckTurn_Peding, then
 * LoadPopupFromNotification, then the detail screen or a turns request whose reply goes to
 * Gestion_respuesta_server_popup. Most methods use MenuManager.getMe() and its fragment manager,
 * so they need that screen to exist.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Generic_Shedule_Turn;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * Theme-park shows and their turns: the shows saved to the schedule (key
 * "cmsModule_category_item", value {Name, Info, Category, Item, Modulo, Description, Id_imagen}),
 * the turn push (code 20) kept until MenuManager can show it, its popup and the detail screen it
 * leads to, and the turns of a show asked for from that popup (reply 59).
 */
public class FuncionesThemeParkShows {

	/**
	 * Store name of the saved shows; each entry's key is the id_item built in btn_favoritos.
	 */
	final public static String STR_SHARED_THEME_PARK_FAVOURITES = "Favourites_ThemeParkShows";
	/**
	 * Used as both the store name and the key, so only one pending turn is kept and a later push
	 * replaces an earlier one.
	 */
	final public static String STR_SHARED_TURN_PENDING = "TURN_PENDING";

	public static boolean checkItemAddFavorite(String item, Context context) {
		// A missing key falls back to "", and removal writes "", so both read as not saved.
		return Utils.checkStr(Funciones_aux.getVariosElementosShared(context, STR_SHARED_THEME_PARK_FAVOURITES, item, ""));
	}

	/** Toggles the show in the schedule; the icon shows the state after the tap. */
	public static void btn_favoritos(Modulo_Generico modulo_Generico, Clase_Item_Item claseItem, CacheImageView imagen, View v, int ancho_alto_imagen) {
		// Key of the show, e.g. module 11, category 3, item 42 gives "11_3_42".
		String id_item = modulo_Generico.getcmsModule() + "_" + modulo_Generico.getid_Categoria() + "_" + modulo_Generico.getid_Item();
		// State before the tap; it picks both the icon key and the toast text below.
		boolean guardado = checkItemAddFavorite(id_item, MenuManager.getMe());
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imagen, 8,
				guardado ? "ICON_BOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE" : "ICON_UNBOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
				Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_alto_imagen, ancho_alto_imagen, 0, 0, 3);
		// Stays "" when removing, so the write below blanks the entry; if building the object
		// throws, it also stays "" and nothing is saved.
		String json = "";
		if (!guardado) {
			try {
				JSONObject objeto = new JSONObject();
				objeto.put("Name", modulo_Generico.getName_Mostrar());
				objeto.put("Info", modulo_Generico.toJsonString());
				objeto.put("Category", String.valueOf(modulo_Generico.getid_Categoria()));
				objeto.put("Item", String.valueOf(modulo_Generico.getid_Item()));
				objeto.put("Modulo", String.valueOf(modulo_Generico.getcmsModule()));
				objeto.put("Description", modulo_Generico.getsubtitulo());
				// First image id, or "" when the show has no images.
				objeto.put("Id_imagen", modulo_Generico.getimages().size() > 0 ? String.valueOf(modulo_Generico.getimages().get(0)) : "");
				json = objeto.toString();
			} catch (Exception e) {
				Logger.debugSR1_Full("TURN_CALENDAR", "btn_favoritos: " + e.toString(), "");
			}
		}
		// Writing under the same key replaces the previous value, so a show is never listed twice.
		Funciones_aux.insertaVariosElementosShared(MenuManager.getMe(), STR_SHARED_THEME_PARK_FAVOURITES, id_item, json, 0);
		// Refresh comes after the write so the schedule sees the new state.
		UtilsSchedule.refreshScheduleUpdates(MenuManager.getMe());
		FuncionesUtils.createToast2secs(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
				Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), guardado ? "REMOVED_FROM_SCHEDULE" : "ADDED_TO_SCHEDULE"));
	}

	public static ArrayList<Generic_Shedule_Turn> getAllItemFavorite(Context context) {
		ArrayList<Generic_Shedule_Turn> turnos = new ArrayList<Generic_Shedule_Turn>();
		try {
			// The whole store comes back as one JSON object of key to saved text; each value is
			// parsed again below.
			JSONObject jsonob = new JSONObject(Funciones_aux.getVariosElementosSharedActivitiesNew(context, STR_SHARED_THEME_PARK_FAVOURITES));
			Iterator<String> it = jsonob.keys();
			while (it.hasNext()) {
				// The inner try skips an entry whose value is empty (a removed show) or lacks a
				// field, because getString throws, and the other entries are still read.
				try {
					JSONObject o = new JSONObject(jsonob.get(it.next()).toString());
					turnos.add(new Generic_Shedule_Turn(o.getString("Name"), o.getString("Info"), o.getString("Category"), o.getString("Item"),
							o.getString("Modulo"), o.getString("Description"), o.getString("Id_imagen")));
				} catch (Exception ex) {
				}
			}
		} catch (Exception ex) {
			Logger.debugSR1_Full("TURN_CALENDAR", "getAllItemFavorite: " + ex.toString(), "");
		}
		return turnos;
	}

	/** Keeps a turn push received while the app was closed, for CheckTurn_Peding. */
	public static void setTurn_Pending(Context context, int modulo, int categoria, int item, int id_alarm, String description) {
		// The value is the same JSON text that the popup and the detail screen read.
		Funciones_aux.insertaVariosElementosShared(context, STR_SHARED_TURN_PENDING, STR_SHARED_TURN_PENDING, getInfoTurn(modulo, categoria, item, id_alarm, description), 0);
	}

	/** Shows the kept turn push, once. */
	public static void CheckTurn_Peding(MenuManager me) {
		String pendiente = Funciones_aux.getVariosElementosShared(me, STR_SHARED_TURN_PENDING, STR_SHARED_TURN_PENDING, "");
		if (Utils.checkStr(pendiente)) {
			// Cleared before the popup opens, so a later check does not show the same turn again.
			Funciones_aux.insertaVariosElementosShared(me, STR_SHARED_TURN_PENDING, STR_SHARED_TURN_PENDING, "", 0);
			JsonNode turno = Utils.getNodeFromStr(pendiente);
			// Missing fields read as 0 for the numbers and "" for the description.
			LoadPopupFromNotification(me, turno.path("module").asInt(), turno.path("category").asInt(), turno.path("item").asInt(),
					turno.path("alarm").asInt(), turno.path("description").asText());
		}
	}

	/** The turn push popup; "yes" opens the show (RedirigirPantallaDetalle). */
	public static void LoadPopupFromNotification(Context context, int modulo, int categoria, int item, int id_alarm, String description) {
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "YES"));
		parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(context, "NO"));
		AlertSR1 dialog = new AlertSR1();
		// The last argument carries the turn's info JSON, the text that RedirigirPantallaDetalle
		// and Load_Alla_Notification_Turn parse.
		dialog.init_m(context, ManagerInterno.TIPO_POUP_TURN_WAKE_UP, Utils.getNameComplex(), description, 0, 0, parametros_tree, true,
				getInfoTurn(modulo, categoria, item, id_alarm, description));
		dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
	}

	/** Opens the show's detail (view 200) from the popup's info. */
	public static void RedirigirPantallaDetalle(String info) {
		JsonNode turno = Utils.getNodeFromStr(info);
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		// asText keeps the ids as text, e.g. 11 becomes "11"; a missing field gives "".
		parametros_tree.put("module", turno.path("module").asText());
		parametros_tree.put("category", turno.path("category").asText());
		parametros_tree.put("item", turno.path("item").asText());
		// The navigation entry is added before the screen is shown, as in
		// FuncionesRoomServices.openDetailFromOrder.
		Almacen_Navegacion.Aniadir_Elemento(new Navegacion(ManagerInterno.MODULE_THEME_PARK_SHOWS_DETAILS, 0, parametros_tree));
		ManagerInterno.show(ManagerInterno.MODULE_THEME_PARK_SHOWS_DETAILS, MenuManager.getMeFragmentManager(), 10, 0,
				String.valueOf(ManagerInterno.MODULE_THEME_PARK_SHOWS_DETAILS));
	}

	/** Asks for the turns of the show in info; the reply (59) comes to Gestion_respuesta_server_popup. */
	public static void Load_Alla_Notification_Turn(String info) {
		JsonNode turno = Utils.getNodeFromStr(info);
		// MenuManager's screen serves as both the context and the network listener that gets the
		// reply.
		WebServices webservice = new WebServices(MenuManager.getMe(), MenuManager.getMe());
		webservice.getThemeParkShows_with_id_Manager(turno.path("item").asInt(), MenuManager.user_info.getdeviceKey(),
				turno.path("module").asInt(), turno.path("category").asInt());
	}

	/** Shows the turns of the reply ("starts - ends" per turn) in a popup. */
	public static void Gestion_respuesta_server_popup(int success, String content, int modulo, int categoria) {
		String mensaje;
		if (success == 0 && Funciones_Utilidades.getSuccessResponse(content)) {
			StringBuilder turnos = new StringBuilder();
			// A reply without "data" yields no turns; e.g. two turns give "10:00 - 10:30\n11:00 -
			// 11:30\n" before the trim.
			for (JsonNode turno : Utils.getNodeFromStr(content).path("data")) {
				turnos.append(turno.path("starts").asText()).append(" - ").append(turno.path("ends").asText()).append("\n");
			}
			// The trim drops the last newline; an empty data list leaves an empty message.
			mensaje = turnos.toString().trim();
		} else {
			// Used both when the call fails and when the reply body reports no success.
			mensaje = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_CONNECTION");
		}
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
		AlertSR1 dialog = new AlertSR1();
		dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), mensaje, 0, 0, parametros_tree);
		dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
	}

	/**
	 * A field that fails to be added is left out, so the result is at least "{}".
	 */
	private static String getInfoTurn(int modulo, int categoria, int item, int id_alarm, String description) {
		JSONObject objeto = new JSONObject();
		try {
			objeto.put("module", modulo);
			objeto.put("category", categoria);
			objeto.put("item", item);
			objeto.put("alarm", id_alarm);
			objeto.put("description", description);
		} catch (Exception e) {
		}
		return objeto.toString();
	}
}
