/*
 * Builds the detail screen of one show from the last navigation entry: a scrolling column with the
 * show's first image, a title row with a bookmark icon, the description, and an empty container
 * for the show's turns. The show is looked up by the entry's "module" and "service" (or "item")
 * parameters. onCreateView starts a web request at its end, and onResponse later fills the turns
 * container. Because onResponse and getTexto read the static context and Layout_Turnos,
 * onCreateView must have run first. onDestroy releases the drawables and clears those fields.
 */
package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesThemeParkShows;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.webservices.WebServices;

/**
 * Turns of a theme-park show (200): the show ("service", or "item" when opened from a turn push,
 * of "module") with its photo, title and description, the button that keeps it in the schedule,
 * and its turns asked to the turns call (58), one row per turn ("starts - ends").
 */
public class FragmentThemeParkShows extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends, NetworkInterface {

	/**
	 * Static, so the web callback and the static getTexto can reach the current screen's views
	 * without an instance; a second instance would overwrite them.
	 */
	static View view;
	static Context context;
	static LinearLayout Layout_Turnos;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept for getTexto and for onResponse, which casts it to Activity to get back on the UI
		// thread.
		context = container.getContext();
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.LoadLogoApp();
		NavegacionMenuManager.setBackTabNuevoManager();

		ScrollView scroll = new ScrollView(context);
		LinearLayout Layout_Fondo = new LinearLayout(context);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(Layout_Fondo);
		int ancho = Utils.getWidthDevice(context);
		Funciones_Utilidades.Obtener_Image_Template(context, scroll, 2, "MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), ancho, Utils.getHeightDevice(context), 0, 0);
		// Created before the try so onResponse always has a container to clear, though it is added
		// to the screen only once the show has loaded.
		Layout_Turnos = new LinearLayout(context);
		Layout_Turnos.setOrientation(LinearLayout.VERTICAL);

		try {
			Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
			// A non-empty "service" wins; otherwise "item" is used, as when the screen is opened
			// from a turn push.
			String service = Utils.checkStr(nav.Obtener_Parametro("service")) ? nav.Obtener_Parametro("service") : nav.Obtener_Parametro("item");
			// Integer.valueOf throws on a missing or non-numeric parameter; the catch below then
			// leaves only the background and skips the request.
			final Modulo_Generico show = Funciones_Utilidades.Obtener_Item_Modulo(Integer.valueOf(nav.Obtener_Parametro("module")), Integer.valueOf(service), context, null, null);
			Gestion_Nav_Bar.ChangeTextNavBar(show.gettitulo());
			if (show.getimages() != null && show.getimages().size() > 0) {
				CacheImageView imagen = new CacheImageView(context);
				// The image is 60% as tall as it is wide, for example 1080 x 648 on a
				// 1080-pixel-wide screen.
				imagen.setLayoutParams(new LinearLayout.LayoutParams(ancho, (int) (ancho * 0.6)));
				imagen.setImageById(context, String.valueOf(show.getimages().get(0)), Utils.getTamanoMedianoImage(context), ancho, (int) (ancho * 0.6), 0, true, 6, 2, 0, 6, 0);
				Layout_Fondo.addView(imagen);
			}
			LinearLayout Layout_Titulo = new LinearLayout(context);
			Layout_Titulo.setGravity(Gravity.CENTER_VERTICAL);
			TextView titulo = getTexto(show.gettitulo(), "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT");
			// Width 0 with weight 1 lets the title take all the row's space left over by the
			// fixed-size icon.
			titulo.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			Layout_Titulo.addView(titulo);
			// A tenth of the screen width, for example 108 pixels at 1080.
			final int tamanio_icono = (int) (ancho * 0.1);
			final CacheImageView favorito = new CacheImageView(context);
			favorito.setLayoutParams(new LinearLayout.LayoutParams(tamanio_icono, tamanio_icono));
			// For example, module 5, category 3 and item 17 give "5_3_17", the key checked for a
			// stored favourite.
			String id_favorito = show.getcmsModule() + "_" + show.getid_Categoria() + "_" + show.getid_Item();
			// The unbookmark image is shown when the show is already stored, and the bookmark
			// image when it is not.
			Funciones_Utilidades.Obtener_Image_Template_Plus(context, favorito, 8,
					FuncionesThemeParkShows.checkItemAddFavorite(id_favorito, context) ? "ICON_UNBOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE" : "ICON_BOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",
					Utils.getTamanioImageDownload(1, context), tamanio_icono, tamanio_icono, 0, 0, 3);
			favorito.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The icon view and its size are passed on so the handler works on this same
					// icon.
					FuncionesThemeParkShows.btn_favoritos(show, null, favorito, v, tamanio_icono);
				}
			});
			Layout_Titulo.addView(favorito);
			Layout_Fondo.addView(Layout_Titulo);
			Layout_Fondo.addView(getTexto(show.getsubtitulo(), "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT"));
			Layout_Fondo.addView(Layout_Turnos);
			// Sent last, after Layout_Turnos is in the tree; the answer arrives through onResponse
			// tagged THEME_PARK_SHOWS.
			new WebServices(context, this).getThemeParkShows(show.getid_Item(), MenuManager.user_info.getdeviceKey());
		} catch (Exception e) {
			Logger.debugSR1_Full("TURN_CALENDAR", "ERROR: " + e.toString(), "");
		}
		view = scroll;
		return view;
	}

	@Override
	public void onResponse(final int success, final String content, int whoIsCalling) {
		// This screen is the listener only for the shows call; answers from any other call are
		// ignored.
		if (whoIsCalling != WebServices.THEME_PARK_SHOWS) return;
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Clearing first means a repeated answer replaces the rows instead of adding
					// to them.
					Layout_Turnos.removeAllViews();
					// A non-zero status or a body that getSuccessResponse rejects shows one
					// connection-error line in place of the turns.
					if (success != 0 || !Funciones_Utilidades.getSuccessResponse(content)) {
						Layout_Turnos.addView(getTexto(Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"), "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT"));
						return;
					}
					// A body without "data" gives Jackson's missing node, which iterates as empty,
					// so no rows appear. A turn {"starts":"10:00","ends":"10:45"} becomes the row
					// "10:00 - 10:45".
					for (JsonNode turno : Utils.getNodeFromStr(content).path("data")) {
						Layout_Turnos.addView(getTexto(turno.path("starts").asText() + " - " + turno.path("ends").asText(), "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT"));
					}
				} catch (Exception e) {}
			}
		});
	}

	/**
	 * Uses the static context, so it can only be called after onCreateView has set it.
	 */
	static TextView getTexto(String texto, String key_font) {
		TextView textView = new TextView(context);
		int margen = Utils.getTamanioMargenTemplate(context);
		Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, key_font, textView, 0, Gravity.LEFT, margen, margen, margen, 0);
		return textView;
	}

	@Override
	public void onDestroy() {
		// Any exception is swallowed, so a missing view does not stop the fragment from being
		// destroyed.
		super.onDestroy();
		try {
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Turnos = null;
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
		Logger.debugSR1_Full("TURN_CALENDAR", "next", "");
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		// The option buttons only log here.
		Logger.debugSR1_Full("TURN_CALENDAR", "option " + identificador + " " + option, "");
	}

	@Override
	public void optionTabButtonActionExtends(String identificador, int option, String info) {
		// The extended option buttons only log here.
		Logger.debugSR1_Full("TURN_CALENDAR", "option " + identificador + " " + option + " " + info, "");
	}
}
