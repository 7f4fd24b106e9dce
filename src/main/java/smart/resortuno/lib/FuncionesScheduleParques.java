package smart.resortuno.lib;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.tools.Funciones_aux;

/**
 * The park items the user saved to the schedule, kept on the device: the key is
 * "id_category_service" and the value the item's JSON (Clase_Item_Item.toJsonString or
 * Modulo_Generico.toJsonString), in the shape FuncionesShow keeps the shows.
 */
public class FuncionesScheduleParques {

	/**
	 * Name of the preference set that holds the saved park items.
	 */
	final public static String STR_SHARED_PARQUES_FAVOURITES = "Favourites_Parques";

	public static boolean checkItemAddFavorite(String item, Context context) {
		return Utils.checkStr(Funciones_aux.getVariosElementosShared(context, STR_SHARED_PARQUES_FAVOURITES, item, ""));
	}

	public static void AddItemFavorite(String item, String json, Context context) {
		Funciones_aux.insertaVariosElementosShared(context, STR_SHARED_PARQUES_FAVOURITES, item, json, 0);
	}

	/** An empty value reads as not saved, as in FuncionesShow. */
	public static void DeleteItemFavorite(String item, Context context) {
		Funciones_aux.insertaVariosElementosShared(context, STR_SHARED_PARQUES_FAVOURITES, item, "", 0);
	}

	public static ArrayList<Clase_Item_Item> getAllClase_ItemFavorite(Context context) {
		ArrayList<Clase_Item_Item> items = new ArrayList<Clase_Item_Item>();
		try {
			// Deleted items stay as keys with an empty value, and the check below skips them.
			JSONObject jsonob = new JSONObject(Funciones_aux.getVariosElementosSharedActivitiesNew(context, STR_SHARED_PARQUES_FAVOURITES));
			Iterator<String> it = jsonob.keys();
			while (it.hasNext()) {
				String valor = jsonob.get(it.next()).toString();
				if (Utils.checkStr(valor)) {
					items.add(new Clase_Item_Item(-1, -1, Utils.getNodeFromStr(valor), context));
				}
			}
		} catch (Exception ex) {
			Logger.debugSR1_Full("SCHEDULE", "getAllClase_ItemFavorite: " + ex.toString(), "");
		}
		return items;
	}
}
