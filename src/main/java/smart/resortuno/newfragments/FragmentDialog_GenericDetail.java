/*
 * Builds a scrollable detail of one catalogue item, either as a dialog when setInfo gave it JSON
 * or as a full screen that reads the last navigation entry. getInfo turns either source into one
 * JSONObject. onCreateView reads "module" and "item" from it, loads the item, may swap in a
 * matching catalogue entry's title, description and images, then adds the photo, title, subclass
 * lines, extra info and play button. getSubtitulos is the hook subclasses override. The close text
 * and the back button share backTabButtonAction.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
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
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesGenericModule;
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
import smart.resortuno.templates.TemplateType;

/**
 * Detail of a content item on the lobby template (5), shown as a dialog over the lobby. The item
 * comes as JSON in setInfo ("module", "item" and, for a room or hall of an item, "item_catalogo");
 * opened as a screen (105) it comes from the last navigation entry. It shows the first photo, the
 * title, the subtitle lines of the subclass, the description with the item's extra information
 * (opening hours, lists, phone, e-mail, web) and, when the item has a video, the play button.
 */
public class FragmentDialog_GenericDetail extends DialogFragment implements TabButtonControl, FragmentControl {

	/**
	 * Can be set with setContext before showing; when it is null, onCreateView uses the hosting
	 * activity.
	 */
	Context context;
	/**
	 * A non-null info means dialog mode and leaves the nav bar alone; null means the screen reads
	 * navigation and sets the nav bar.
	 */
	String info;
	View view;

	public void setContext(Context context) {
		this.context = context;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (context == null) context = getActivity();
		ScrollView scroll = new ScrollView(context);
		LinearLayout Layout_Fondo = new LinearLayout(context);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		// The same template margin pads all four sides and also narrows the photo width below.
		int margen = Utils.getTamanioMargenTemplate(context);
		Layout_Fondo.setPadding(margen, margen, margen, margen);
		scroll.addView(Layout_Fondo);
		Funciones_Utilidades.Obtener_Image_Template(context, scroll, 2, "MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

		try {
			JSONObject json = getInfo();
			// Integer.valueOf throws for a missing or non-numeric id; the catch logs it, and the
			// screen keeps only the background and the close text.
			int id_modulo = Integer.valueOf(json.getString("module"));
			int id_item = Integer.valueOf(json.getString("item"));
			// The optional "hora" and "fecha" are passed as null when absent, because optString is
			// given null as its default.
			Modulo_Generico modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(id_modulo, id_item, context, json.optString("hora", null), json.optString("fecha", null));
			String titulo = modulo_Generico.gettitulo();
			String descripcion = modulo_Generico.getsubtitulo();
			ArrayList<Integer> imagenes = modulo_Generico.getimages();
			Clase_Item_Item claseItem = null;
			// Catalogue entries are matched by comparing their id as text with "item_catalogo".
			// The loop does not stop at a match, so with repeated ids the last one wins; with no
			// match the module's own title, description and images stay.
			if (json.has("item_catalogo")) {
				for (Clase_Item_Item clase : Funciones_Utilidades.Obtener_Item_Item(id_modulo, id_item, context)) {
					if (String.valueOf(clase.getid()).equals(json.getString("item_catalogo"))) {
						claseItem = clase;
						titulo = clase.getName_Mostrar();
						descripcion = clase.getDescription();
						imagenes = clase.getimages();
					}
				}
			}
			if (info == null) {
				// Opened as a screen: the nav bar carries the title and the back button.
				Gestion_Nav_Bar.HideALLOnlyLeft();
				NavegacionMenuManager.setBackTabNuevoManager();
				// A "titulo" navigation parameter, when present, wins over the item's own title.
				Gestion_Nav_Bar.ChangeTextNavBar(Utils.checkStr(json.optString("titulo")) ? json.optString("titulo") : titulo);
			}

			// The photo fills the row inside the margins, at 60% of that width in height: on a
			// 1080 px device with a 40 px margin, the width is 1000 and the height 600.
			int ancho = Utils.getWidthDevice(context) - 2 * margen;
			// Only the first image is shown; a null or empty list adds no photo.
			if (imagenes != null && imagenes.size() > 0) {
				CacheImageView imagen = new CacheImageView(context);
				imagen.setLayoutParams(new LinearLayout.LayoutParams(ancho, (int) (ancho * 0.6)));
				imagen.setImageById(context, String.valueOf(imagenes.get(0)), Utils.getTamanoMedianoImage(context), ancho, (int) (ancho * 0.6), 0, true, 6, 2, 0, 6, 0);
				Layout_Fondo.addView(imagen);
			}
			Layout_Fondo.addView(getTexto(titulo, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", margen));
			// The base class returns no lines; subclasses read their date and hour keys from this
			// same JSON.
			for (String linea : getSubtitulos(json)) {
				Layout_Fondo.addView(getTexto(linea, "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", margen));
			}
			View extra = FuncionesGenericModule.LoadExtraInfoDescription(modulo_Generico, claseItem, null, descripcion, TemplateType.getTemplateEstablishment(), true);
			if (extra != null) Layout_Fondo.addView(extra);

			if (Utils.checkStr(modulo_Generico.getYoutube())) {
				CacheImageView play = new CacheImageView(context);
				// The play button is a square of 20% of the device width, 216 px on a 1080 px wide
				// screen.
				play.setLayoutParams(new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.20), (int) (Utils.getWidthDevice(context) * 0.20)));
				FuncionesGenericModule.LoadPlayYoutube_Looby(play, modulo_Generico.getYoutube(), this);
				Layout_Fondo.addView(play);
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("LOBBY_DETAIL", "ERROR: " + e.toString(), "");
		}

		// Built outside the try, so the close text is present even when the item failed to load.
		TextView cerrar = getTexto(Funciones_Utilidades.Obtener_String_Key(context, "CLOSE"), "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", margen);
		cerrar.setGravity(Gravity.CENTER);
		cerrar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backTabButtonAction();
			}
		});
		Layout_Fondo.addView(cerrar);
		view = scroll;
		return view;
	}

	/**
	 * The item given by setInfo, or else the parameters of the last navigation entry.
	 */
	JSONObject getInfo() throws Exception {
		// In dialog mode, info is parsed as it is; a malformed string throws to onCreateView's
		// catch.
		if (info != null) return new JSONObject(info);
		Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
		JSONObject json = new JSONObject();
		// Copies only the keys the navigation entry has. Both "fecha"/"hora" and "Fecha"/"Hora"
		// are kept, so each subclass finds its own spelling.
		for (String key : new String[]{"module", "item", "item_catalogo", "hora", "hora_Final", "fecha", "Fecha", "Hora", "name", "category", "titulo"}) {
			if (nav.Obtener_Parametro(key) != null) json.put(key, nav.Obtener_Parametro(key));
		}
		return json;
	}

	/**
	 * Lines shown under the title; a content item has none.
	 */
	ArrayList<String> getSubtitulos(JSONObject json) {
		return new ArrayList<String>();
	}

	TextView getTexto(String texto, String key_font, int margen) {
		TextView textView = new TextView(context);
		Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, key_font, textView, 0, Gravity.LEFT, 0, margen, 0, 0);
		return textView;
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

	/**
	 * Closes the dialog; opened as a screen, it goes back.
	 */
	@Override
	public void backTabButtonAction() {
		// getDialog is null when the fragment is placed as a normal screen, so that case steps
		// back in navigation instead of dismissing.
		if (getDialog() != null) {
			dismiss();
		} else {
			Almacen_Navegacion.Back_Navegation_View();
		}
	}

	@Override
	public void nextTabButtonAction() {
		Logger.debugSR1_Full("LOBBY_DETAIL", "next", "");
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		Logger.debugSR1_Full("LOBBY_DETAIL", "option " + identificador + " " + option, "");
	}
}
