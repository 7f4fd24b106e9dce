package smart.resortuno.newfragments;

import java.util.ArrayList;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.modulos.Navegacion;

/**
 * Points of interest (8, and 205 for the favourites entry): the map points of the points of
 * interest module, with the filter bar.
 */
public class FragmentPOISView extends FragmentMapView {

	@Override
	protected ArrayList<Item_Map> cargarPuntos(Navegacion nav) {
		// Every point of the POI module is loaded; the navigation entry passed in is not read
		// here.
		return Funciones_Utilidades.Obtener_Item_Map_NEW(context, ManagerInterno.POI, -1, false);
	}

	@Override
	protected boolean conFiltro() {
		// Always true, so this screen shows the filter bar over its map points.
		return true;
	}
}
