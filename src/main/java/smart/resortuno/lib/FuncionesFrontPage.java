package smart.resortuno.lib;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import smart.resortuno.modulos.Calendar_Fecha_Extend;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;

/**
 * What the front page shows for a module cell: a random item, category, product category or
 * sub-item ("random"), the module's next session ("next"), and the image of each (0: none).
 */
public class FuncionesFrontPage {

	/**
	 * One generator shared by every call of objetoRandom.
	 */
	private static final Random random = new Random();

	/** The first image among the module's items. */
	public static int getImagenFrontModuloPrimerNivel(int modulo, Context context) {
		ArrayList<Modulo_Generico> items = Funciones_Utilidades.Obtener_Todos_Item_Modulo(modulo, context, null, null);
		// Items without images are skipped, and the first item that has one wins. The result is 0
		// when no item has an image.
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getimages() != null && items.get(i).getimages().size() > 0) {
				return items.get(i).getimages().get(0);
			}
		}
		return 0;
	}

	/** The item's first image, otherwise its category's. */
	public static int getImagenFrontCategoriaActividades(Modulo_Generico item, int modulo, Context context) {
		if (item.getimages() != null && item.getimages().size() > 0) {
			return item.getimages().get(0);
		}
		// The category is looked up only when the item has no image. The first category with the
		// item's id and an image gives the result.
		ArrayList<Categories_Modulo> categorias = Funciones_Utilidades.ObtenerCategorias_Modulo(modulo, context);
		for (int i = 0; i < categorias.size(); i++) {
			if (categorias.get(i).getid_categoria() == item.getid_Categoria() && categorias.get(i).getimages() != null
					&& categorias.get(i).getimages().size() > 0) {
				return categorias.get(i).getimages().get(0);
			}
		}
		return 0;
	}

	public static int getImagenFrontRandomCustom(Clase_Item_Item item, Context context) {
		return item.getimages() != null && item.getimages().size() > 0 ? item.getimages().get(0) : 0;
	}

	/**
	 * A random object of the module by item type: 1 an item (Modulo_Generico), 2 a category, 6 a
	 * product category of the service, 13 a sub-item of the service. Another one than itemid_orig
	 * when there is a choice; null when there is none.
	 */
	public static Object objetoRandom(int itemtype, int modulo, int serviceid, Context context, int itemid_orig) {
		ArrayList<?> lista;
		if (itemtype == 1) {
			lista = Funciones_Utilidades.Obtener_Todos_Item_Modulo(modulo, context, null, null);
		} else if (itemtype == 2) {
			lista = Funciones_Utilidades.ObtenerCategorias_Modulo(modulo, context);
		} else if (itemtype == 6) {
			lista = Funciones_Utilidades.ObtenerProductCategorias_Modulo(modulo, serviceid, context);
		} else if (itemtype == 13) {
			lista = Funciones_Utilidades.Obtener_Item_Item(modulo, serviceid, context);
		} else {
			return null;
		}
		// An empty or missing list returns null before nextInt, which throws on a bound of 0.
		if (lista == null || lista.size() == 0) {
			return null;
		}
		Object objeto = lista.get(random.nextInt(lista.size()));
		// Only items (type 1) are checked against itemid_orig. When the pick is that item, the
		// next one in the list is taken, wrapping round: index 4 of 5 gives index 0.
		if (lista.size() > 1 && itemtype == 1 && ((Modulo_Generico) objeto).getid_Item() == itemid_orig) {
			objeto = lista.get((lista.indexOf(objeto) + 1) % lista.size());
		}
		return objeto;
	}

	/** The module's item with the next session from now (with its date and hour), or null. */
	public static Object objetoNext(int itemtype, int modulo, Context context) {
		// Sessions are compared as text. That keeps time order only while getfecha is yyyy-MM-dd
		// and getHoras is a zero-padded HH:mm:ss.
		String ahora = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		Calendar_Fecha_Extend siguiente = null;
		ArrayList<Calendar_Fecha_Extend> sesiones = Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Category(modulo, -1, context);
		for (int i = 0; i < sesiones.size(); i++) {
			String momento = sesiones.get(i).getfecha() + " " + sesiones.get(i).getHoras();
			// Keeps the earliest session not before now. A session at exactly now counts, and of
			// two equal times the first in the list stays.
			if (momento.compareTo(ahora) >= 0 && (siguiente == null || momento.compareTo(siguiente.getfecha() + " " + siguiente.getHoras()) < 0)) {
				siguiente = sesiones.get(i);
			}
		}
		if (siguiente == null) {
			return null;
		}
		// The item comes back with the session's hour and date attached.
		return Funciones_Utilidades.Obtener_Item_Modulo(modulo, siguiente.getItem(), context, siguiente.getHoras(), siguiente.getfecha());
	}
}
