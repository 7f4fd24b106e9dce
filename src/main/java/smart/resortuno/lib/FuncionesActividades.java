/*
 * Keeps the activities the user has joined in the "Favourites_Activities" preferences store, keyed
 * by item, with the activity's JSON as each value. Leaving reads that JSON, sets the hour to
 * HH:mm:ss, and sends a leave request together with a parameter map that holds the button's view
 * ids and sizes. The server reply comes back through action_response_server_favorite with the same
 * map. That method redraws the button on the UI thread, writes the new state to the store and
 * refreshes the schedule. getAllItemFavorite reads the stored JSONs back as ActivitiesShedule
 * objects.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.modulos.ActivitiesShedule;
import smart.resortuno.modulos.Clase_List_info_Adapter_Activities;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.SR1.Views_Activities_Details;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * The activities twin of FuncionesShow: joining an activity (join/leave/participants, 83/84/85)
 * keeps it in the activities' own favourites store. The calls that do not touch the store
 * (AddItemFavoriteNew, getParticipants, checkDatePos, getPhoto) are FuncionesShow's.
 */
public class FuncionesActividades extends FuncionesShow {

	final public static String STR_SHARED_ACTIVITIES_FAVOURITES = "Favourites_Activities";

	/**
	 * A left activity keeps its key with an empty value, so this check treats a stored empty
	 * string as not joined.
	 */
	public static boolean checkItemAddFavorite(String item, Context context) {
		return Utils.checkStr(Funciones_aux.getVariosElementosShared(context, STR_SHARED_ACTIVITIES_FAVOURITES, item, ""));
	}

	/** Leaves the activity stored under item; the reply (84) clears it. */
	public static void DeleteItemFavoriteNew(final String item, String json_, final Context context, final NetworkInterface net, final int id_background, final int id_text, final int width_button, final int height_item, final String type) {
		// For an item that was never joined this returns "", and new JSONObject("") throws. In
		// that case no request is sent and the only trace is the debug log in the catch.
		String json = Funciones_aux.getVariosElementosShared(context, STR_SHARED_ACTIVITIES_FAVOURITES, item, "");
		try {
			JSONObject new_json = new JSONObject(json);
			String hora = new_json.getString("Hora");
			// Example: "18:30" splits into two parts and becomes "18:30:00", while "18:30:00"
			// splits into three and is left as it is. The padded hour is used both in the JSON
			// sent and in the leave call.
			if (hora.split(":").length == 2) {
				hora += ":00";
			}
			new_json.put("Hora", hora);

			// This map comes back as parametros_tree in action_response_server_favorite. The ids
			// and sizes let that method find and redraw the button, and "service" and "json" let
			// it update the store.
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			parametros_tree.put("service", item);
			parametros_tree.put("json", new_json.toString());
			parametros_tree.put("id_background", String.valueOf(id_background));
			parametros_tree.put("id_text", String.valueOf(id_text));
			parametros_tree.put("width_button", String.valueOf(width_button));
			parametros_tree.put("height_item", String.valueOf(height_item));
			parametros_tree.put("type", type);

			new WebServices(context, net, 0).getLeaveActivity(new_json.getString("Fecha"), new_json.getString("Item"), hora, parametros_tree);
		} catch (Exception e) {
			Logger.debugSR1_Full("ACTIVITIES_NEW", "DeleteItemFavoriteNew: " + e.toString(), "");
		}
	}

	/** The replies of join (83), leave (84) and participants (85) for the activity detail. */
	public static void action_response_server_favorite(String content, int success, int whoIsCalling, TreeMap<String, String> parametros_tree, NetworkInterface net) {
		// Cuts a "null" that trails the body, so "{...}null" becomes "{...}" before the success
		// check. A reply of exactly "null" is left unchanged.
		if (content.length() > 4 && content.endsWith("null")) {
			content = content.substring(0, content.length() - 4);
		}
		if (success == 0 && Funciones_Utilidades.getSuccessResponse(content)) {
			if (whoIsCalling == 83 || whoIsCalling == 84) {
				final boolean join = whoIsCalling == 83;
				// These values are the strings put into the map when the request was built, and
				// they are parsed back into view ids and pixel sizes here.
				final int id_background = Integer.valueOf(parametros_tree.get("id_background"));
				final int id_text = Integer.valueOf(parametros_tree.get("id_text"));
				final int width_button = Integer.valueOf(parametros_tree.get("width_button"));
				final int height_item = Integer.valueOf(parametros_tree.get("height_item"));
				// The button image and text are changed inside a runnable on MenuManager's UI
				// thread. Any exception there, such as a view that cannot be found, is swallowed.
				MenuManager.getMe().runOnUiThread(new Runnable() {
					public void run() {
						try {
							CacheImageView view_icon_calendar = (CacheImageView) MenuManager.getMe().findViewById(id_background);
							view_icon_calendar.setImageById_Mode(MenuManager.getMe(), String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(),
									join ? "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOINED_IMAGE" : "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOIN_IMAGE")),
									Utils.getTamanioImageDownload(1, MenuManager.getMe()), width_button, height_item, 0, true, 3, 3, 0, 0, 0, false);
							TextView view_text = (TextView) MenuManager.getMe().findViewById(id_text);
							view_text.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), join ? "JOINED" : "JOIN"));
						} catch (Exception ex) {
						}
					}
				});
				// Joining stores the activity's JSON under its key; leaving empties it.
				Funciones_aux.insertaVariosElementosShared(MenuManager.getMe(), STR_SHARED_ACTIVITIES_FAVOURITES, parametros_tree.get("service"), join ? parametros_tree.get("json") : "", 0);
				UtilsSchedule.refreshScheduleUpdates(MenuManager.getMe());
			} else if (whoIsCalling == 85) {
				// A participants reply adds one row made from the attendees parsed out of the
				// content. The adapter is detached and set again so the list redraws with that
				// row.
				Clase_List_info_Adapter_Activities participantes = new Clase_List_info_Adapter_Activities(-1, -1, -1, null, null, null, null, null, null, getClase_Attendas_Activities_Join(content), net, "");
				Views_Activities_Details.claseListActivityAdapter.add(participantes);
				Views_Activities_Details.lista_activity.setAdapter(null);
				Views_Activities_Details.lista_activity.setAdapter(Views_Activities_Details.claseListActivityAdapter);
				Views_Activities_Details.claseListActivityAdapter.notifyDataSetChanged();
			}
		} else if (whoIsCalling != 85) {
			try {
				AlertSR1 dialog = new AlertSR1();
				TreeMap<String, String> parametros_tree_alert = new TreeMap<String, String>();
				parametros_tree_alert.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
				dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameApp(MenuManager.getMe()), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_CONNECTION"), 0, 0, parametros_tree_alert);
				dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
			} catch (Exception e) {
			}
		}
	}

	/** The joined activities, from the stored JSONs {Name, Item, Hora, Modulo, Fecha}. */
	public static ArrayList<ActivitiesShedule> getAllItemFavorite(Context context) {
		return getAllItemFavorite(context, STR_SHARED_ACTIVITIES_FAVOURITES);
	}

	/** The same for the saved list under clave (FuncionesActividadesEvents keeps the events' one). */
	static ArrayList<ActivitiesShedule> getAllItemFavorite(Context context, String clave) {
		// Starts empty, so a store that cannot be parsed gives an empty list rather than null.
		ArrayList<ActivitiesShedule> actividades = new ArrayList<ActivitiesShedule>();
		try {
			JSONObject jsonob = new JSONObject(Funciones_aux.getVariosElementosSharedActivitiesNew(context, clave));
			Iterator<String> it = jsonob.keys();
			while (it.hasNext()) {
				try {
					// An entry that is not an object with all five keys is skipped without a log.
					// This includes the empty value a left activity leaves behind.
					JSONObject objeto = new JSONObject(jsonob.get(it.next()).toString());
					actividades.add(new ActivitiesShedule(objeto.getString("Name"), objeto.toString(), "", objeto.getString("Item"), objeto.getString("Hora"), objeto.getString("Modulo"), objeto.getString("Fecha")));
				} catch (Exception ex) {
				}
			}
		} catch (Exception ex) {
			Logger.debugSR1_Full("ACTIVITIES_NEW", "getAllItemFavorite: " + ex.toString(), "");
		}
		return actividades;
	}
}
