/*
 * Shows a full-screen, swipeable gallery. It reads a JSON array of image ids, a start position and
 * an image table from the navigation entry, and hands them to
 * RecursosGraficos.FullScreenImageAdapter along with the current orientation.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;

import java.util.ArrayList;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;

/**
 * Full-screen photos of an item (62): the image ids of "json", paged with zoom from "position",
 * read from the image table given in "bbdd".
 */
public class FragmentSwipeGallery extends Fragment implements TabButtonControl {

	/**
	 * Root pager, released in onDestroy.
	 */
	static View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = container.getContext();
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.LoadLogoApp();
		NavegacionMenuManager.setBackTabNuevoManager();

		ArrayList<String> imagenes = new ArrayList<String>();
		int posicion = 0;
		int bbdd = 0;
		// The first bad parameter ends the parsing and keeps what was already read; for example, a
		// non-numeric "position" leaves posicion and bbdd at 0, with the images already added.
		try {
			Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
			JSONArray json = new JSONArray(nav.Obtener_Parametro("json"));
			for (int i = 0; i < json.length(); i++) imagenes.add(json.getString(i));
			posicion = Integer.valueOf(nav.Obtener_Parametro("position"));
			bbdd = Integer.valueOf(nav.Obtener_Parametro("bbdd"));
		} catch (Exception e) {}

		ViewPager pager = new ViewPager(context);
		pager.setAdapter(new RecursosGraficos.FullScreenImageAdapter(context, imagenes, getResources().getConfiguration().orientation, bbdd));
		// Set after the adapter, so the position refers to that adapter's pages.
		pager.setCurrentItem(posicion);
		view = pager;
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			view = null;
		} catch (Exception e) {}
	}

	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction() {
		Logger.debugSR1_Full("SWIPE_GALLERY", "next", "");
	}
}
