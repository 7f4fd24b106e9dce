/*
 * Builds a tour screen from the last navigation entry: the tour item found by "module" and "item",
 * a nav-bar title, its first image, title and description, then one tappable row per stop, taken
 * from the item's sub-items. When "item_catalogo" is set, only the stop with that id is drawn. Its
 * number still counts every stop before it. Tapping a row pushes a navigation entry naming that
 * stop and shows the more-details screen. Each row's icon goes into the static iconos_paradas in
 * row order, so FragmentTours can later set a bitmap by position. onDestroy empties that list and
 * clears the static view.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;

/**
 * A tour or route (202): the "item" of the "module" of the navigation entry, titled with "name",
 * with its photo and description and its stops (the item's sub-items) in order, numbered; a stop
 * opens its detail (88). With "item_catalogo" only that stop is listed.
 */
public class FragmentToursDetail extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends {

	/**
	 * Static, shared with the static getTexto and with onDestroy.
	 */
	static View view;
	static Context context;
	/** The icon of each stop row, in the order of the stops. */
	static ArrayList<ImageView> iconos_paradas = new ArrayList<ImageView>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Stored statically because getTexto builds its TextViews with it.
		context = container.getContext();
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.LoadLogoApp();
		NavegacionMenuManager.setBackTabNuevoManager();
		// Rebuilt on each creation so list positions match only this screen's rows.
		iconos_paradas = new ArrayList<ImageView>();

		ScrollView scroll = new ScrollView(context);
		LinearLayout Layout_Fondo = new LinearLayout(context);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(Layout_Fondo);
		int ancho = Utils.getWidthDevice(context);
		int margen = Utils.getTamanioMargenTemplate(context);
		Funciones_Utilidades.Obtener_Image_Template(context, scroll, 2, "MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), ancho, Utils.getHeightDevice(context), 0, 0);

		try {
			Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
			// A missing or non-numeric "module" or "item" throws here; the catch then leaves only
			// the background.
			final int id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
			final int id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
			// May be null or empty, and in that case every stop is listed.
			String parada = nav.Obtener_Parametro("item_catalogo");
			Modulo_Generico tour = Funciones_Utilidades.Obtener_Item_Modulo(id_modulo, id_item, context, null, null);
			// "name" wins over "titulo", and the tour's own title is used when both are empty.
			String titulo = Utils.checkStr(nav.Obtener_Parametro("name")) ? nav.Obtener_Parametro("name") : nav.Obtener_Parametro("titulo");
			Gestion_Nav_Bar.ChangeTextNavBar(Utils.checkStr(titulo) ? titulo : tour.gettitulo());

			// Only the first image is shown, 60% as tall as the screen width.
			if (tour.getimages() != null && tour.getimages().size() > 0) {
				CacheImageView imagen = new CacheImageView(context);
				imagen.setLayoutParams(new LinearLayout.LayoutParams(ancho, (int) (ancho * 0.6)));
				imagen.setImageById(context, String.valueOf(tour.getimages().get(0)), Utils.getTamanoMedianoImage(context), ancho, (int) (ancho * 0.6), 0, true, 6, 2, 0, 6, 0);
				Layout_Fondo.addView(imagen);
			}
			Layout_Fondo.addView(getTexto(tour.gettitulo(), "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", margen));
			Layout_Fondo.addView(getTexto(tour.getsubtitulo(), "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", margen));

			// Counts every stop, including those skipped by the filter, so a single listed stop
			// keeps its place.
			int numero = 0;
			for (final Clase_Item_Item stop : Funciones_Utilidades.Obtener_Item_Item(id_modulo, id_item, context)) {
				numero++;
				// With stops 11, 12 and 13 and "item_catalogo" equal to "12", only the row "2.
				// ..." is drawn.
				if (Utils.checkStr(parada) && !parada.equals(String.valueOf(stop.getid()))) continue;
				LinearLayout fila = new LinearLayout(context);
				fila.setGravity(Gravity.CENTER_VERTICAL);
				// 15% of the width, for example 162 pixels at 1080.
				int tamanio_icono = (int) (ancho * 0.15);
				CacheImageView icono = new CacheImageView(context);
				icono.setLayoutParams(new LinearLayout.LayoutParams(tamanio_icono, tamanio_icono));
				// Only a positive image id is requested; otherwise the icon stays empty, but it is
				// still added below.
				if (stop.getFirstimage() > 0) {
					icono.setImageById(context, String.valueOf(stop.getFirstimage()), Utils.getTamanoMedianoImage(context), tamanio_icono, tamanio_icono, 0, true, 6, 2, 0, 6, 0);
				}
				// Added even without an image so each row's position in the list stays aligned
				// with FragmentTours' lookup.
				iconos_paradas.add(icono);
				fila.addView(icono);
				LinearLayout textos = new LinearLayout(context);
				textos.setOrientation(LinearLayout.VERTICAL);
				textos.addView(getTexto(numero + ". " + stop.getName_Mostrar(), "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", margen));
				textos.addView(getTexto(stop.getDescription(), "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", margen));
				fila.addView(textos);
				// The listener captures the tour ids and this stop, so each row opens its own
				// stop.
				fila.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
						parametros_tree.put("module", String.valueOf(id_modulo));
						parametros_tree.put("item", String.valueOf(id_item));
						// The tapped stop's id goes in "item_catalogo", the same parameter this
						// screen uses as its stop filter.
						parametros_tree.put("item_catalogo", String.valueOf(stop.getid()));
						parametros_tree.put("titulo", stop.getName_Mostrar());
						// The entry is pushed before show() so the opened screen reads it as the
						// last navigation element.
						Almacen_Navegacion.Aniadir_Elemento(new Navegacion(ManagerInterno.ROOM_VIEW_MORE_DETAILS, 0, parametros_tree));
						ManagerInterno.show(ManagerInterno.ROOM_VIEW_MORE_DETAILS, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(ManagerInterno.ROOM_VIEW_MORE_DETAILS));
					}
				});
				Layout_Fondo.addView(fila);
			}
		} catch (Exception e) {
			// Logs and returns what was built before the failure.
			Logger.debugSR1_Full("TOURS", "ERROR: " + e.toString(), "");
		}
		view = scroll;
		return view;
	}

	/**
	 * Margins come from the caller, which reads the template margin once per build.
	 */
	static TextView getTexto(String texto, String key_font, int margen) {
		TextView textView = new TextView(context);
		Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, key_font, textView, 0, Gravity.LEFT, margen, margen, margen, 0);
		return textView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			// Replaced with an empty list, not null, so later icon lookups by position find no
			// row.
			iconos_paradas = new ArrayList<ImageView>();
			view = null;
		} catch (Exception e) {}
	}

	@Override
	public void backTabButtonAction() {
		// Leaves the screen by popping the navigation stack.
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction() {
		// The next button only logs here.
		Logger.debugSR1_Full("TOURS", "next", "");
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		// The option buttons only log here.
		Logger.debugSR1_Full("TOURS", "option " + identificador + " " + option, "");
	}

	@Override
	public void optionTabButtonActionExtends(String identificador, int option, String info) {
		// The extended option buttons only log here.
		Logger.debugSR1_Full("TOURS", "option " + identificador + " " + option + " " + info, "");
	}
}
