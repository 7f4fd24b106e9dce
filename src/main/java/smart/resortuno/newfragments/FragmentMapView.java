package smart.resortuno.newfragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;

/**
 * Places on the map (156). The map SDK is not part of the app here, so the points are listed
 * plainly (name and position) and a tap opens the point in the device's map application. The
 * points come from the "coordenadas" JSON of the navigation entry (name, lat, lon, idlevel,
 * idhotel), or else from the map points of its "module" and "item", or else the item's own
 * latitude and longitude. The filter bars of
 * RecursosGraficos replace Obtener_Todos_Item_Map, clear map and call CargarPuntosMapa.
 */
public class FragmentMapView extends Fragment implements TabButtonControl, FragmentControl {

	/** The points drawn now; cleared before another set is drawn. */
	public static ArrayList<Item_Map> map = new ArrayList<Item_Map>();
	/** The points CargarPuntosMapa draws. */
	public static ArrayList<Item_Map> Obtener_Todos_Item_Map = new ArrayList<Item_Map>();
	/** The points a search looks in. */
	public static ArrayList<Item_Map> Obtener_Todos_Item_Map_For_Buscados = new ArrayList<Item_Map>();

	/**
	 * These are static because CargarPuntosMapa is static and is called from the filter bars; they
	 * point at the screen created last.
	 */
	static Context context;
	static View view;
	static LinearLayout Layout_Puntos;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.LoadLogoApp();
		NavegacionMenuManager.setBackTabNuevoManager();

		Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
		try {
			// The title changes only when "name" is non-empty; if reading it fails, the bar keeps
			// its previous text.
			if (Utils.checkStr(nav.Obtener_Parametro("name"))) Gestion_Nav_Bar.ChangeTextNavBar(nav.Obtener_Parametro("name"));
		} catch (Exception e) {}

		map.clear();
		try {
			// Any failure, such as bad JSON or a non-numeric "module" or "item", leaves an empty
			// list, so the screen still builds with no rows.
			Obtener_Todos_Item_Map = cargarPuntos(nav);
		} catch (Exception e) {
			Obtener_Todos_Item_Map = new ArrayList<Item_Map>();
			Logger.debugSR1_Full("MAPVIEW", "ERROR: " + e.toString(), "");
		}

		LinearLayout Layout_Fondo = new LinearLayout(context);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
		if (conFiltro()) {
			Layout_Fondo.addView(RecursosGraficos.getViewFiltroMap(context, Obtener_Todos_Item_Map, Utils.getWidthDevice(context)));
		}
		ScrollView scroll = new ScrollView(context);
		Layout_Puntos = new LinearLayout(context);
		Layout_Puntos.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(Layout_Puntos);
		Layout_Fondo.addView(scroll);
		view = Layout_Fondo;

		// -1 draws every point.
		CargarPuntosMapa(-1, 0, 0);
		return view;
	}

	/**
	 * The points of the navigation entry: its "coordenadas", else the map points of its module and
	 * item (all the points of the module when the item is -1), else the item's own position.
	 */
	protected ArrayList<Item_Map> cargarPuntos(Navegacion nav) throws Exception {
		ArrayList<Item_Map> puntos = new ArrayList<Item_Map>();
		String coordenadas = nav.Obtener_Parametro("coordenadas");
		// The entry is used only when it looks like a JSON object. "lat" and "lon" are required
		// because getDouble throws without them; "idlevel" and "idhotel" default to 0 and "name"
		// to "".
		if (Utils.checkStr(coordenadas) && coordenadas.trim().startsWith("{")) {
			JSONObject json = new JSONObject(coordenadas);
			// Item_Map takes the longitude before the latitude, here and in the item fallback
			// below.
			puntos.add(new Item_Map(-1, -1, -1, -1, json.getDouble("lon"), json.getDouble("lat"), json.optInt("idlevel"), json.optInt("idhotel"),
					json.optString("name"), "", -1, new ArrayList<Integer>(), 0));
			return puntos;
		}
		// Integer.valueOf throws when "module" or "item" is missing or not a number; the caller
		// catches this.
		puntos = Funciones_Utilidades.Obtener_Item_Map_NEW(context, Integer.valueOf(nav.Obtener_Parametro("module")), Integer.valueOf(nav.Obtener_Parametro("item")), false);
		Modulo_Generico item = Funciones_Utilidades.Obtener_Item_Modulo(Integer.valueOf(nav.Obtener_Parametro("module")), Integer.valueOf(nav.Obtener_Parametro("item")), context, null, null);
		// The item's own position is used only when the module has no map points for it.
		if (puntos.isEmpty() && Utils.checkHasLocation(item)) {
			puntos.add(new Item_Map(item.getid_Item(), item.getid_modulo(), -1, item.getid_Item(), item.getlongitud(), item.getlatitud(), 0, 0,
					item.gettitulo(), "", -1, new ArrayList<Integer>(), 0));
		}
		return puntos;
	}

	/**
	 * Whether the screen shows the filter bar of groups of points; a single place has none.
	 */
	protected boolean conFiltro() {
		// A subclass returns true to put the filter bar above the list.
		return false;
	}

	/**
	 * Draws the points of Obtener_Todos_Item_Map: all of them, or only the one at posicion when it
	 * is not -1. The zoom kind (tipo) and level (nivel) of the map have nothing to act on in a list
	 * and are only logged.
	 */
	public static void CargarPuntosMapa(int posicion, int tipo, int nivel) {
		Logger.debugSR1_Full("MAPVIEW", "CargarPuntosMapa " + posicion + " tipo " + tipo + " nivel " + nivel, "");
		try {
			// After onDestroy Layout_Puntos is null; the exception is swallowed and nothing is
			// drawn.
			Layout_Puntos.removeAllViews();
			map.clear();
			for (int i = 0; i < Obtener_Todos_Item_Map.size(); i++) {
				// A posicion outside the list matches no index, so nothing is drawn.
				if (posicion == -1 || posicion == i) {
					map.add(Obtener_Todos_Item_Map.get(i));
					Layout_Puntos.addView(getFilaPunto(Obtener_Todos_Item_Map.get(i)));
				}
			}
		} catch (Exception e) {}
	}

	private static View getFilaPunto(final Item_Map punto) {
		int margen = Utils.getTamanioMargenTemplate(context);
		LinearLayout fila = new LinearLayout(context);
		fila.setOrientation(LinearLayout.VERTICAL);
		fila.setPadding(margen, margen, margen, margen);
		TextView titulo = new TextView(context);
		Funciones_Utilidades.Pon_Atributos_texto_Full(punto.gettitulo(), context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", titulo, 0, Gravity.LEFT, 0, 0, 0, 0);
		fila.addView(titulo);
		TextView posicion = new TextView(context);
		Funciones_Utilidades.Pon_Atributos_texto_Full(punto.getlatitud() + ", " + punto.getlongitud(), context, "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", posicion, 1, Gravity.LEFT, 0, 0, 0, 0);
		fila.addView(posicion);
		fila.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// For lat 40.4, lon -3.7 and title "Plaza Mayor" this gives
					// "geo:40.4,-3.7?q=40.4,-3.7(Plaza%20Mayor)". The title is encoded so spaces
					// or brackets in it don't break the query.
					String geo = punto.getlatitud() + "," + punto.getlongitud();
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + geo + "?q=" + geo + "(" + Uri.encode(punto.gettitulo()) + ")")));
				} catch (Exception e) {
					Logger.debugSR1_Full("MAPVIEW", "sin aplicacion de mapas: " + e.toString(), "");
				}
			}
		});
		return fila;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Puntos = null;
			view = null;
		} catch (Exception e) {}
	}

	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction() {
		Logger.debugSR1_Full("MAPVIEW", "next", "");
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		Logger.debugSR1_Full("MAPVIEW", "option " + identificador + " " + option, "");
	}
}
