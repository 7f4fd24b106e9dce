package smart.resortuno.newfragments;

import android.graphics.Bitmap;

import smart.resortuno.interfaces.FragmentReturnBitmap;

/**
 * A route of a park (203): the tour screen, whose stop icons (numbered globes) arrive as bitmaps
 * through ManagerInterno.BimapReturn.
 */
public class FragmentTours extends FragmentToursDetail implements FragmentReturnBitmap {

	/**
	 * Puts the bitmap as the icon of the stop at position tipo.
	 */
	@Override
	public void ReturnBitmapToFragment(Bitmap bitmap, int tipo, int number_globo) {
		// tipo indexes iconos_paradas in row order. An index with no row, e.g. when item_catalogo
		// lists a single stop, falls into the catch and is ignored.
		try {
			iconos_paradas.get(tipo).setImageBitmap(bitmap);
		} catch (Exception e) {}
	}
}
