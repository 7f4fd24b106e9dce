package smart.resortuno.lib;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

import smart.resortuno.modulos.ActivitiesShedule;
import smart.resortuno.tools.Funciones_aux;

/**
 * The event (congress) activities the user saved to the schedule, kept on the device only: the
 * key is item_Fecha_Hora and the value the activity's JSON {Hora, Name, Info, Fecha, Modulo, Item,
 * Category}, in the shape FuncionesShow keeps the shows.
 */
public class FuncionesActividadesEvents {

	final public static String STR_SHARED_ACTIVITIES_EVENTS_FAVOURITES = "Favourites_Activities_Events";

	public static boolean checkItemAddFavorite(String item, Context context) {
		return Utils.checkStr(Funciones_aux.getVariosElementosShared(context, STR_SHARED_ACTIVITIES_EVENTS_FAVOURITES, item, ""));
	}

	public static void AddItemFavorite(String item, String json, Context context) {
		Funciones_aux.insertaVariosElementosShared(context, STR_SHARED_ACTIVITIES_EVENTS_FAVOURITES, item, json, 0);
	}

	/** An empty value reads as not saved, as in FuncionesShow. */
	public static void DeleteItemFavorite(String item, Context context) {
		Funciones_aux.insertaVariosElementosShared(context, STR_SHARED_ACTIVITIES_EVENTS_FAVOURITES, item, "", 0);
	}

	public static ArrayList<ActivitiesShedule> getAllItemFavorite(Context context) {
		ArrayList<ActivitiesShedule> actividades = new ArrayList<ActivitiesShedule>();
		try {
			JSONObject jsonob = new JSONObject(Funciones_aux.getVariosElementosSharedActivitiesNew(context, STR_SHARED_ACTIVITIES_EVENTS_FAVOURITES));
			Iterator<String> it = jsonob.keys();
			while (it.hasNext()) {
				try {
					JSONObject objeto = new JSONObject(jsonob.get(it.next()).toString());
					actividades.add(new ActivitiesShedule(objeto.getString("Name"), objeto.toString(), "", objeto.getString("Item"), objeto.getString("Hora"), objeto.getString("Modulo"), objeto.getString("Fecha")));
				} catch (Exception ex) {
				}
			}
		} catch (Exception ex) {
			Logger.debugSR1_Full("SHOWS_NEW", "getAllItemFavorite events: " + ex.toString(), "");
		}
		return actividades;
	}
}
