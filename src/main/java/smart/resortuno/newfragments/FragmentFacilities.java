package smart.resortuno.newfragments;

import java.util.ArrayList;

import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.modulos.Navegacion;

/**
 * Resort map (48): every point of the establishment map, with the filter bar of groups of points.
 */
public class FragmentFacilities extends FragmentMapView {

	@Override
	protected ArrayList<Item_Map> cargarPuntos(Navegacion nav) {
		// Every point of the map is loaded, with the filter bar on (conFiltro).
		return Funciones_Utilidades.Obtener_Item_Map_NEW(context, -1, -1, true);
	}

	@Override
	protected boolean conFiltro() {
		return true;
	}
}
