/*
 * Static helpers that build the lobby screens. A Load_View_*_Template call creates the background
 * and scroll root around Layout_Fondo, then the matching *_Container_Info call fills Layout_Fondo
 * with rows. Two static fields carry state between calls: spinner_update, created by the front
 * page template and shown or hidden from any thread, and textos_turno_tiles, one hidden text per
 * front page tile, which the turns reply fills by tile index. Item taps pass JSON built from the
 * item to the redirection, the detail dialog or the catalogue code.
 */
package smart.resortuno.template.Gestion_View_Lobby;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.libImages.Function_Images;
import smart.resortuno.lobby.Item_FrontPage_Extend;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.modulos.Turnos_Available;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentDialog_GenericDetail;
import smart.resortuno.newfragments.FragmentProductsCombosList;
import smart.resortuno.newfragments.ItemTypeRedireccionamiento;
import smart.resortuno.template.SR1.Views_Activities_Details;
import smart.resortuno.template.SR1.Views_What_To_Do_Now;
import smart.resortuno.webservices.WebServices;

/**
 * Views of the lobby template (5): the front page tiles, a module's item list by category and a
 * catalogue's products by category, each inside a scrolling background, and the spinner that
 * shows a sync of the establishment in progress. Tiles of a bookable item ask for today's turns
 * (id 41, pos_array = the tile) and show the next free one when the reply comes.
 */
public class Gestion_View_Lobby {

	static final String TAG = "LOBBY";
	/**
	 * Null until the front page template is built; until then setSpinnerVisible does nothing.
	 */
	static ProgressBar spinner_update;
	/**
	 * Index i is front page tile i; the list is rebuilt on each front page load.
	 */
	static ArrayList<TextView> textos_turno_tiles = new ArrayList<TextView>();

	public static View Load_View_Lobby_FrontPage_Template(ViewGroup container, LinearLayout Layout_Fondo) {
		Context context = container.getContext();
		RelativeLayout Layout_root = new RelativeLayout(context);
		Layout_root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		Layout_root.addView(getTemplate(context, Layout_Fondo, "MAIN_BACKGROUND_FRONTPAGE_IMAGE"));
		// The spinner's side is 8% of the device width, aligned top-right with half a side as
		// margin: 86 px with 43 px margins on a 1080 px wide screen.
		int lado = (int) (Utils.getWidthDevice(context) * 0.08);
		spinner_update = new ProgressBar(context);
		RelativeLayout.LayoutParams lp_spinner = new RelativeLayout.LayoutParams(lado, lado);
		lp_spinner.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp_spinner.setMargins(0, lado / 2, lado / 2, 0);
		spinner_update.setLayoutParams(lp_spinner);
		// Hidden until StartSpinnerUpdate.
		spinner_update.setVisibility(View.GONE);
		Layout_root.addView(spinner_update);
		return Layout_root;
	}

	public static View Load_View_Lobby_Generic_Template(ViewGroup container, LinearLayout Layout_Fondo) {
		// Same root as the catalogue template; apart from the nav bar setup, the only difference
		// from the front page is the background key.
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.LoadLogoApp();
		return getTemplate(container.getContext(), Layout_Fondo, "BACKGROUND_GENERIC");
	}

	public static View Load_View_Lobby_Catalogo_Template(ViewGroup container, LinearLayout Layout_Fondo) {
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.LoadLogoApp();
		return getTemplate(container.getContext(), Layout_Fondo, "BACKGROUND_GENERIC");
	}

	/** The tiles in rows: tiles are laid side by side until their widths fill the screen. */
	public static void Load_View_Lobby_FrontPage_Container_Info(final Context context, Activity activity, LinearLayout Layout_Fondo, ArrayList<Item_FrontPage_Extend> items, NetworkInterface net) {
		Layout_Fondo.removeAllViews();
		// Reset before the null check, so a null list also drops the old tile texts.
		textos_turno_tiles = new ArrayList<TextView>();
		if (items == null) {
			return;
		}
		int ancho = Utils.getWidthDevice(context);
		// Tile heights are fractions of 90% of the screen height.
		int alto = (int) (Utils.getHeightDevice(context) * 0.90);
		LinearLayout fila = null;
		// The first tile always opens a row because fila is still null.
		double ocupado = 1;
		for (int i = 0; i < items.size(); i++) {
			final Item_FrontPage_Extend item = items.get(i);
			// A width of 0 or less means full width.
			double fraccion = item.getItem_FrontPage().getancho() > 0 ? item.getItem_FrontPage().getancho() : 1;
			// The 0.001 margin absorbs rounding in the sum of fractions. With widths 0.5, 0.5 and
			// 0.6, the first tile opens a row, the second brings it to 1.0 and stays, and the
			// third would reach 1.6 so it starts a new row.
			if (fila == null || ocupado + fraccion > 1.001) {
				fila = new LinearLayout(context);
				fila.setOrientation(LinearLayout.HORIZONTAL);
				Layout_Fondo.addView(fila);
				ocupado = 0;
			}
			ocupado += fraccion;
			int ancho_tile = (int) (ancho * fraccion);
			// The height fraction defaults to 0.25: on a 1920 px tall screen alto is 1728, so the
			// tile is 432 px.
			int alto_tile = (int) (alto * (item.getItem_FrontPage().getalto() > 0 ? item.getItem_FrontPage().getalto() : 0.25));
			RelativeLayout tile = new RelativeLayout(context);
			tile.setLayoutParams(new LinearLayout.LayoutParams(ancho_tile, alto_tile));
			// No image view is added for an image id of 0 or less.
			if (item.getId_imagen() > 0) {
				tile.addView(Function_Images.GetContentGlideProgressCustomLoading(context, item.getId_imagen(), ancho_tile, alto_tile, ImageView.ScaleType.CENTER_CROP, "Wave"));
			}
			LinearLayout textos = new LinearLayout(context);
			textos.setOrientation(LinearLayout.VERTICAL);
			RelativeLayout.LayoutParams lp_textos = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The text block sits at the bottom of the tile, with a decoration image 30% of the
			// tile height as its background.
			lp_textos.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			textos.setLayoutParams(lp_textos);
			Funciones_Utilidades.Obtener_Image_Template(context, textos, 2, "FRONTPAGE_MAIN_DECORATION_IMAGE", Utils.getTamanioImageDownload(1, context), ancho_tile, (int) (alto_tile * 0.30), 0, 0);
			textos.addView(Views_What_To_Do_Now.getTextoKey(context, item.getTitulo(), "TITLE_BANNER_FULLWIDTH_FONT", Gravity.LEFT));
			// A tile with a date shows its date and time, otherwise its subtitle; the line is
			// added only when Utils.checkStr accepts it.
			String linea = Utils.checkStr(item.getFecha()) ? UtilsDates.getShortDateActivity(item.getFecha(), false) + " " + item.getHora() : item.getSubtitulo();
			if (Utils.checkStr(linea)) {
				textos.addView(Views_What_To_Do_Now.getTextoKey(context, linea, "SUBTITLE_BANNER_FULLWIDTH_FONT", Gravity.LEFT));
			}
			// Every tile gets a hidden turn text, bookable or not, so the list index stays equal
			// to the tile index i.
			TextView texto_turno = Views_What_To_Do_Now.getTextoKey(context, "", "SUBTITLE_BANNER_FULLWIDTH_FONT", Gravity.LEFT);
			texto_turno.setVisibility(View.GONE);
			textos.addView(texto_turno);
			textos_turno_tiles.add(texto_turno);
			tile.addView(textos);
			tile.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						JSONObject jsonfront = new JSONObject();
						jsonfront.put("itemtype", item.getItem_FrontPage().getItemType());
						jsonfront.put("itemid", item.getItemid());
						jsonfront.put("serviceid", item.getItem_FrontPage().getserviceId());
						jsonfront.put("module", item.getItem_FrontPage().getcmsModule());
						jsonfront.put("showAction", item.getItem_FrontPage().getShowAction());
						// hora and fecha are put only when present.
						if (item.getHora() != null) jsonfront.put("hora", item.getHora());
						if (item.getFecha() != null) jsonfront.put("fecha", item.getFecha());
						// Any JSON or redirection exception is logged, and the tap does nothing
						// more.
						ItemTypeRedireccionamiento.Cargar_Ventana_Acction(context, null, jsonfront);
					} catch (Exception e) {
						Logger.debugSR1_Full(TAG, "tile: " + e.toString(), "");
					}
				}
			});
			fila.addView(tile);
			Modulo_Generico m = item.getModulo_Generico();
			// Only modules with booking enabled ask for today's turns, and only when a listener
			// was given; i is passed as the position that the reply carries back.
			if (m != null && m.getBookingEnable() == 1 && net != null) {
				new WebServices(context, net).getTurnAvailableDate_Param(String.valueOf(m.getid_Item()), UtilsDates.getStrDateActual(), i, m.getid_modulo());
			}
		}
	}

	/** The turns reply of tile pos_array: its next free turn today. */
	public static void Load_View_Gestion_Response_Info(final Context context, Activity activity, int success, String content, int whoIsCalling, final int pos_array, int pos_data) {
		// Replies from other calls, positions outside the current tiles, and failed transport or
		// server results are dropped.
		if (whoIsCalling != WebServices.TURNAVAILABLELESTPLAY || pos_array < 0 || pos_array >= textos_turno_tiles.size()
				|| success != 0 || !UtilsLoginAndUpdate.getSuccess(content)) {
			return;
		}
		// Parsed on the calling thread; only the view change goes to the UI thread.
		final ArrayList<Turnos_Available> turnos = FuncionesFunnel.Obtener_Turnos_Disponibles(context, content);
		activity.runOnUiThread(new Runnable() {
			public void run() {
				TextView texto = textos_turno_tiles.get(pos_array);
				// Shows the start of the first returned turn, or the NO_TURNS_AVAILABLE string
				// when the list is empty.
				texto.setText(turnos.size() > 0 ? turnos.get(0).getstarts() : Funciones_Utilidades.Obtener_String_Key(context, "NO_TURNS_AVAILABLE"));
				texto.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * A module's items under their categories (all together when it has none); id_item_lobby goes
	 * first. An item opens its detail as a dialog over the lobby.
	 */
	public static void Load_View_Lobby_Generic_Container_Info(final Context context, LinearLayout Layout_Fondo, final int ID_Modulo, int id_item_lobby,
															  ArrayList<Modulo_Generico> items, ArrayList<Categories_Modulo> categorias) {
		Layout_Fondo.removeAllViews();
		// Each item matching id_item_lobby is inserted at the front, so with several matches the
		// last one ends up first; the other items keep their order.
		ArrayList<Modulo_Generico> ordenados = new ArrayList<Modulo_Generico>();
		for (Modulo_Generico m : items) {
			if (m.getid_Item() == id_item_lobby) ordenados.add(0, m); else ordenados.add(m);
		}
		if (categorias == null || categorias.size() == 0) {
			// An id of -1 tells addItemsGeneric to skip category filtering.
			addItemsGeneric(context, Layout_Fondo, ID_Modulo, ordenados, -1);
			return;
		}
		// An item is listed under each category whose id it carries; items matching no category
		// are not shown.
		for (Categories_Modulo categoria : categorias) {
			Layout_Fondo.addView(Views_What_To_Do_Now.getTextoKey(context, categoria.getName_category(), "STD_SECTION_CATEGORY_TAG_BUTTON_FONT", Gravity.LEFT));
			addItemsGeneric(context, Layout_Fondo, ID_Modulo, ordenados, categoria.getid_categoria());
		}
	}

	static void addItemsGeneric(final Context context, LinearLayout Layout_Fondo, final int ID_Modulo, ArrayList<Modulo_Generico> items, int id_categoria) {
		for (final Modulo_Generico m : items) {
			if (id_categoria != -1 && m.getid_Categoria() != id_categoria) continue;
			// The first image id, or 0 when the item has no images.
			int id_imagen = m.getimages() != null && m.getimages().size() > 0 ? m.getimages().get(0) : 0;
			LinearLayout fila = Views_What_To_Do_Now.getFilaItem(context, id_imagen, m.gettitulo(), m.getsubtitulo(), null);
			fila.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					FragmentDialog_GenericDetail detalle = new FragmentDialog_GenericDetail();
					detalle.setContext(context);
					// The detail JSON names the module and the item by id, as strings.
					detalle.setInfo("{\"module\": \"" + ID_Modulo + "\", \"item\": \"" + m.getid_Item() + "\"}");
					detalle.show(MenuManager.getMeFragmentManager(), "tag");
				}
			});
			Layout_Fondo.addView(fila);
			Layout_Fondo.addView(Views_Activities_Details.getLineSeparation(context, 1));
		}
	}

	/** A catalogue's products under their categories; a product opens its detail (screen 65). */
	public static void Load_View_Lobby_Catalogo_Container_Info(final Context context, LinearLayout Layout_Fondo, ArrayList<Product_Categories_Item> arr_categorias,
															   ArrayList<Products_Item> arr_productos, int id_modulo, int id_item, int currency, String symbol, Modulo_Generico modulo_Generico) {
		Layout_Fondo.removeAllViews();
		// The title is added only when a module is given; with a null list, only that title is
		// shown.
		if (modulo_Generico != null) {
			Layout_Fondo.addView(Views_What_To_Do_Now.getTextoKey(context, modulo_Generico.gettitulo(), "ACTIVITY_LIST_DETAIL_ITEM_NAME_FONT", Gravity.CENTER));
		}
		if (arr_categorias == null || arr_productos == null) {
			return;
		}
		for (Product_Categories_Item categoria : arr_categorias) {
			Layout_Fondo.addView(Views_What_To_Do_Now.getTextoKey(context, categoria.getcategory_name(), "STD_SECTION_CATEGORY_TAG_BUTTON_FONT", Gravity.LEFT));
			for (Products_Item producto : arr_productos) {
				// Each product is listed under the category matching its id_category; products
				// matching none are not shown.
				if (producto.getid_category() != categoria.getid()) continue;
				int id_imagen = producto.getimages() != null && producto.getimages().size() > 0 ? producto.getimages().get(0) : 0;
				LinearLayout fila = Views_What_To_Do_Now.getFilaItem(context, id_imagen, producto.getName(), producto.getDescription(), null);
				// The row's tag carries the product id as JSON, and CargarDetalleCategoriaCatalog
				// receives the row view.
				fila.setTag("{\"tipo\":1,\"id_objeto\":" + producto.getid() + "}");
				fila.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						FragmentProductsCombosList.CargarDetalleCategoriaCatalog(v);
					}
				});
				Layout_Fondo.addView(fila);
				Layout_Fondo.addView(Views_Activities_Details.getLineSeparation(context, 1));
			}
		}
	}

	public static void StartSpinnerUpdate() {
		setSpinnerVisible(View.VISIBLE);
	}

	public static void StopSpinnerUpdate() {
		setSpinnerVisible(View.GONE);
	}

	static void setSpinnerVisible(final int visibilidad) {
		// Read into a local once, so the runnable uses the spinner seen at call time.
		final ProgressBar spinner = spinner_update;
		if (spinner == null) {
			return;
		}
		// Posted to the UI thread so that sync code may call it from any thread.
		MenuManager.getMe().runOnUiThread(new Runnable() {
			public void run() {
				spinner.setVisibility(visibilidad);
			}
		});
	}

	/** A root with the background key and a scroll view holding Layout_Fondo. */
	static View getTemplate(Context context, LinearLayout Layout_Fondo, String key_background) {
		LinearLayout Layout_root = new LinearLayout(context);
		Layout_root.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		// The empty listener makes the root clickable, so taps on empty areas are consumed here
		// and not passed to views beneath.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {}
		});
		// The background image under key_background is sized to the full screen.
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_root, 2, key_background, Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
		ScrollView scroll = new ScrollView(context);
		scroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		scroll.setVerticalScrollBarEnabled(false);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		// The wrap-content height lets the content grow past the screen so the scroll view can
		// scroll; Layout_Fondo must not already have a parent, or addView throws.
		Layout_Fondo.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		scroll.addView(Layout_Fondo);
		Layout_root.addView(scroll);
		return Layout_root;
	}
}
