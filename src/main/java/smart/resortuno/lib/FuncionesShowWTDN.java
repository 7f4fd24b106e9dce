package smart.resortuno.lib;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeMap;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.modulos.Clase_Shows_WTDN;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * "What to do now" shows of a day (/v1/custom/gpr/wtdn-shows, reply 86 with the day asked for in
 * "day" and "format_day"): the sessions of the reply ("data": [{item, ...}]), the show items they
 * belong to (module 11) and adding a session to the schedule.
 */
public class FuncionesShowWTDN {

	/**
	 * Module of the show items that the sessions refer to by id.
	 */
	public static final int MODULO_SHOWS = 11;

	/** Asks for the shows of day (yyyy-MM-dd); format_day is the day as shown (dd/MM/yyyy). */
	public static void getInfoDayShowWTDN(Context context, String day, String format_day, NetworkInterface net) {
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		// day and format_day go with the request so the reply (86) can be matched to the day asked
		// for.
		parametros_tree.put("day", day);
		parametros_tree.put("format_day", format_day);
		new WebServices(context, net).getShowWTDN(day, parametros_tree);
	}

	/** The shows of the day picked in the calendar (yyyy-MM-dd). */
	public static void getNewInfoForDate(Context context, String fecha, NetworkInterface net) {
		String format_day = fecha;
		try {
			// When fecha doesn't parse, the raw text is used as format_day and the request still
			// goes out.
			format_day = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(fecha));
		} catch (Exception e) {
			Logger.debugSR1_Full("WTDN", "getNewInfoForDate: " + e.toString(), "");
		}
		getInfoDayShowWTDN(context, fecha, format_day, net);
	}

	/** The sessions of the reply, one per entry of "data". */
	public static ArrayList<Clase_Shows_WTDN> getTimeShowWTDN(Context context, String content, int success, int whoIsCalling, String format_day, String day) {
		ArrayList<Clase_Shows_WTDN> sesiones = new ArrayList<Clase_Shows_WTDN>();
		// A failed call or an unsuccessful reply gives an empty list, not null.
		if (success == 0 && Funciones_Utilidades.getSuccessResponse(content)) {
			for (JsonNode sesion : Utils.getNodeFromStr(content).path("data")) {
				int id_item = sesion.path("item").asInt(-1);
				Modulo_Generico show = Funciones_Utilidades.Obtener_Item_Modulo(MODULO_SHOWS, id_item, context, null, null);
				// A session whose show isn't found is still listed, with an empty title. A session
				// without "item" gets -1.
				sesiones.add(new Clase_Shows_WTDN(id_item, sesion.path("starts").asText(), show != null ? show.gettitulo() : ""));
			}
		}
		return sesiones;
	}

	/** The show items (module 11) that have a session in the reply, each once. */
	public static ArrayList<Modulo_Generico> getItemsShowsWTDN(Context context, String content, int success, int whoIsCalling) {
		ArrayList<Modulo_Generico> items = new ArrayList<Modulo_Generico>();
		ArrayList<Integer> ids = new ArrayList<Integer>();
		if (success == 0 && Funciones_Utilidades.getSuccessResponse(content)) {
			for (JsonNode sesion : Utils.getNodeFromStr(content).path("data")) {
				int id_item = sesion.path("item").asInt(-1);
				// ids only grows for shows that are found, so a missing id is looked up again at
				// each of its sessions. The order follows each show's first session.
				if (!ids.contains(id_item)) {
					Modulo_Generico item = Funciones_Utilidades.Obtener_Item_Modulo(MODULO_SHOWS, id_item, context, null, null);
					if (item != null) {
						ids.add(id_item);
						items.add(item);
					}
				}
			}
		}
		return items;
	}

	/**
	 * The add-turn dialog: "yes" (1) keeps the session (info: {Name, Item, Hora, Modulo, Fecha})
	 * with the saved shows of the schedule.
	 */
	public static void gestionDialogAddTurn(String identificador, int option, String info) {
		if (option != 1) {
			return;
		}
		try {
			JSONObject sesion = new JSONObject(info);
			// One key per session, item_date_hour, so the same show at two hours is kept twice.
			String key = sesion.getString("Item") + "_" + sesion.getString("Fecha") + "_" + sesion.getString("Hora");
			// Stored in the shows' set, not the parks' one, so it sits with the saved shows.
			Funciones_aux.insertaVariosElementosShared(MenuManager.getMe(), FuncionesShow.STR_SHARED_SHOWS_FAVOURITES, key, info, 0);
			// Refreshed after storing, so the schedule already holds the new session.
			UtilsSchedule.refreshScheduleUpdates(MenuManager.getMe());
			FuncionesUtils.createToast2secs(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
					Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ADDED_TO_SCHEDULE"));
		} catch (Exception e) {
			Logger.debugSR1_Full("WTDN", "gestionDialogAddTurn " + identificador + ": " + e.toString(), "");
		}
	}
}
