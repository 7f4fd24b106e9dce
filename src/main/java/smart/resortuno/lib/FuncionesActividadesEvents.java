package smart.resortuno.lib;

import android.content.Context;

import java.util.ArrayList;

import smart.resortuno.modulos.ActivitiesShedule;
import smart.resortuno.tools.Funciones_aux;

/**
 * The event (congress) activities the user saved to the schedule, kept on the device only: the
 * key is item_Fecha_Hora and the value the activity's JSON {Hora, Name, Info, Fecha, Modulo, Item,
 * Category}, in the shape FuncionesShow keeps the shows.
 */
public class FuncionesActividadesEvents {

	final public static String STR_SHARED_ACTIVITIES_EVENTS_FAVOURITES = "Favourites_Activities_Events";

	/**
	 * A key holding "" counts as not saved.
	 */
	public static boolean checkItemAddFavorite(String item, Context context) {
		return Utils.checkStr(Funciones_aux.getVariosElementosShared(context, STR_SHARED_ACTIVITIES_EVENTS_FAVOURITES, item, ""));
	}

	/**
	 * This overwrites any entry under the same key. json needs Name, Item, Hora, Modulo and Fecha,
	 * or getAllItemFavorite skips it.
	 */
	public static void AddItemFavorite(String item, String json, Context context) {
		Funciones_aux.insertaVariosElementosShared(context, STR_SHARED_ACTIVITIES_EVENTS_FAVOURITES, item, json, 0);
	}

	/** An empty value reads as not saved, as in FuncionesShow. */
	public static void DeleteItemFavorite(String item, Context context) {
		Funciones_aux.insertaVariosElementosShared(context, STR_SHARED_ACTIVITIES_EVENTS_FAVOURITES, item, "", 0);
	}

	/**
	 * Deleted entries hold "", so they drop out when the list is parsed.
	 */
	public static ArrayList<ActivitiesShedule> getAllItemFavorite(Context context) {
		return FuncionesActividades.getAllItemFavorite(context, STR_SHARED_ACTIVITIES_EVENTS_FAVOURITES);
	}
}
