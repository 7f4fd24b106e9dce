/*
 * getItem_FrontPage_Extend walks the tiles in order and uses each tile's showAction to pick how
 * its texts, image and id are found. It returns only the tiles that produced something. Each tile
 * runs inside its own try, so one that throws is logged and left out while the rest continue.
 * primera supplies the first image id, with 0 meaning none.
 */
package smart.resortuno.lobby;

import android.content.Context;

import java.util.ArrayList;

import smart.resortuno.lib.FuncionesFrontPage;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Item_FrontPage;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Product_Categories_Item;

/**
 * Works out what each front page tile of the lobby shows, with the rules of the SR1 front page:
 * "content" its own texts and first photo (else the module's first image), "random" a random
 * object of its item type, "next" the module's next session. A random or next tile with nothing
 * to show, or a next session without title or date, is left out.
 */
public class Funciones_Lobby {

	public static ArrayList<Item_FrontPage_Extend> getItem_FrontPage_Extend(Context context, ArrayList<Item_FrontPage> ArrayList_Item_FrontPage) {
		ArrayList<Item_FrontPage_Extend> lista = new ArrayList<Item_FrontPage_Extend>();
		for (Item_FrontPage itemfront : ArrayList_Item_FrontPage) {
			try {
				int modulo = itemfront.getcmsModule();
				int itemtype = itemfront.getItemType();
				String showAction = itemfront.getShowAction();
				// A null showAction throws here, and the catch below leaves the tile out.
				if (showAction.equals("random")) {
					Object objeto = FuncionesFrontPage.objetoRandom(itemtype, modulo, itemfront.getserviceId(), context, itemfront.getItemId());
					// Only a Modulo_Generico is kept on the tile. A null object or any other type
					// adds no tile.
					if (objeto instanceof Modulo_Generico) {
						Modulo_Generico m = (Modulo_Generico) objeto;
						lista.add(new Item_FrontPage_Extend(itemfront, m.gettitulo(), m.getsubtitulo(), FuncionesFrontPage.getImagenFrontCategoriaActividades(m, modulo, context), m.getid_Item(), null, null, m));
					} else if (objeto instanceof Categories_Modulo) {
						Categories_Modulo c = (Categories_Modulo) objeto;
						lista.add(new Item_FrontPage_Extend(itemfront, c.getName_category(), c.getDescricpion_category(), primera(c.getimages()), c.getid_categoria(), null, null, null));
					} else if (objeto instanceof Product_Categories_Item) {
						Product_Categories_Item p = (Product_Categories_Item) objeto;
						lista.add(new Item_FrontPage_Extend(itemfront, p.getcategory_name(), p.getcategory_description(), primera(p.getimages()), p.getid(), null, null, null));
					} else if (objeto instanceof Clase_Item_Item) {
						Clase_Item_Item c = (Clase_Item_Item) objeto;
						lista.add(new Item_FrontPage_Extend(itemfront, c.getName(), c.getDescription(), FuncionesFrontPage.getImagenFrontRandomCustom(c, context), c.getid(), null, null, null));
					}
				} else if (showAction.equals("next")) {
					// An object that is not a Modulo_Generico makes this cast throw, and the tile
					// is left out through the catch.
					Modulo_Generico m = (Modulo_Generico) FuncionesFrontPage.objetoNext(itemtype, modulo, context);
					// A next session needs both a title and a date. It is the only case that fills
					// in date and hour.
					if (m != null && Utils.checkStr(m.gettitulo()) && Utils.checkStr(m.getFecha())) {
						lista.add(new Item_FrontPage_Extend(itemfront, m.gettitulo(), m.getsubtitulo(), FuncionesFrontPage.getImagenFrontCategoriaActividades(m, modulo, context), m.getid_Item(), m.getFecha(), m.getHora(), m));
					}
				} else {
					// Any showAction other than random or next is treated as content. For example,
					// photographs [0, 12] give 0 here, so the module's first-level image is used.
					int id_imagen = primera(itemfront.getPhotographs());
					if (id_imagen == 0) {
						id_imagen = FuncionesFrontPage.getImagenFrontModuloPrimerNivel(modulo, context);
					}
					lista.add(new Item_FrontPage_Extend(itemfront, itemfront.getTitulo(), itemfront.getSubtitulo(), id_imagen, itemfront.getItemId(), null, null, null));
				}
			} catch (Exception e) {
				Logger.debugSR1_Full("LOBBY", "getItem_FrontPage_Extend: " + e.toString(), "");
			}
		}
		return lista;
	}

	/**
	 * Only the first entry is looked at, and it counts only when it is non-null and above 0. So
	 * [7, 3] gives 7, while [0, 12], null or an empty list give 0.
	 */
	static int primera(ArrayList<Integer> imagenes) {
		return imagenes != null && imagenes.size() > 0 && imagenes.get(0) != null && imagenes.get(0) > 0 ? imagenes.get(0) : 0;
	}
}
