package smart.resortuno.newfragments;

import java.util.ArrayList;

import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.modulos.Navegacion;

/**
 * How to get to the resort (47): the establishment's place (name, city and position); a tap
 * opens it in the device's map application, which gives the route.
 */
public class FragmentHowToGet extends FragmentMapView {

	@Override
	protected ArrayList<Item_Map> cargarPuntos(Navegacion nav) {
		Establishment establishment = Funciones_Utilidades.Obtener_Datos_Hotel(context);
		ArrayList<Item_Map> puntos = new ArrayList<Item_Map>();
		// The establishment is the only point, labelled with name and city, e.g. "Name - City".
		// Longitude comes before latitude in this argument list.
		puntos.add(new Item_Map(-1, -1, -1, -1, establishment.getlongitud(), establishment.getlatitud(), 0, establishment.getid_Establishment(),
				establishment.getname() + " - " + establishment.getcity(), "", -1, new ArrayList<Integer>(), 0));
		return puntos;
	}
}
