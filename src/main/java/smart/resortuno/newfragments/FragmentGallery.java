/*
 * Shows every photo of a module's items as a three-column grid and opens a tapped photo in the
 * full-screen pager. onCreateView takes the module from the "module" navigation parameter and
 * collects the photo ids with getFotos. It keeps that list for the tap listener, so a grid
 * position is also an index into it. abreFoto pushes the pager's parameters and then shows it.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Gallery;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;

/**
 * Photo gallery module (19): the photos of the module's items in a grid of three columns; a photo
 * opens the full-screen pager (62) at that photo.
 */
public class FragmentGallery extends Fragment implements TabButtonControl {

	static View view;
	static int ID_Modulo = ManagerInterno.GALLERY;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = container.getContext();
		Gestion_Nav_Bar.HideALLOnlyLeft();
		NavegacionMenuManager.setBackTabNuevoManager();
		// Reset on each creation, since the static keeps the previous screen's module; a missing
		// or non-numeric "module" parameter leaves GALLERY.
		ID_Modulo = ManagerInterno.GALLERY;
		try {
			ID_Modulo = Integer.valueOf(Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("module"));
		} catch (Exception e) {}
		Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo, context));

		final ArrayList<String> ids = getFotos(context, ID_Modulo);
		ArrayList<Item_Gallery> fotos = new ArrayList<Item_Gallery>();
		// Every id must be numeric; nothing here catches the parse.
		for (String id : ids) fotos.add(new Item_Gallery(Integer.valueOf(id)));

		GridView grid = new GridView(context);
		grid.setNumColumns(3);
		// Cells are a third of the device width, e.g. 1080 gives 360.
		grid.setAdapter(new RecursosGraficos.CustomGridAdapter(context, fotos, Utils.getWidthDevice(context) / 3, Utils.getTamanioSeparador(context)));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// position is the index in ids, because fotos was built from ids in the same
				// order.
				abreFoto(ids, position);
			}
		});
		Funciones_Utilidades.Obtener_Image_Template(context, grid, 2, "MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
		view = grid;
		return view;
	}

	/**
	 * The photo ids of every item of the module.
	 */
	static ArrayList<String> getFotos(Context context, int id_modulo) {
		ArrayList<String> ids = new ArrayList<String>();
		// Photo ids are appended item by item in the order the module returns its items; a module
		// with no items gives an empty grid.
		for (Modulo_Generico item : Funciones_Utilidades.Obtener_Todos_Item_Modulo(id_modulo, context, null, null)) {
			ids.addAll(item.getimagesString());
		}
		return ids;
	}

	/**
	 * Opens the full-screen pager (62) on the photos at position.
	 */
	static void abreFoto(ArrayList<String> ids, int position) {
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		// The pager gets the tapped index, e.g. the fifth photo gives "4", and the whole id list
		// as JSON, so it can page to the others.
		parametros_tree.put("position", String.valueOf(position));
		parametros_tree.put("json", Funciones_Utilidades.GetJSONtoArrayList(ids));
		parametros_tree.put("bbdd", String.valueOf(0));
		// The entry is pushed before show, so it is already the last navigation element when the
		// pager is created, the element this screen also reads its own parameters from.
		Almacen_Navegacion.Aniadir_Elemento(new Navegacion(62, 0, parametros_tree));
		ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Frees the grid's drawables and drops the static view so the destroyed screen is not
			// held.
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
		Logger.debugSR1_Full("GALLERY", "next", "");
	}
}
