/*
 * Builds user-page rows from plain LinearLayouts, taking their fonts and background images from
 * the resort's template keys. The getFila, getTexto and getLinea helpers give every row the same
 * look: full device width, 5% side padding, text taking the room left over, and a thin separator
 * line. Failures while loading images or text are swallowed, so a row still appears without its
 * image or text. The photo header keeps its image view in a static field that is replaced on every
 * call.
 */
package smart.resortuno.views;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.user.function.Function_User;

/**
 * Rows of the user pages, built in code: a section header, a row that opens a section, a row with
 * a checkbox, and the header with the user's photo and name.
 */
public class View_User {

	/**
	 * Section number that opens the social networks. Any other value passed as seccion opens the
	 * language selection.
	 */
	public static final int SECCION_REDES_SOCIALES = 4;
	/**
	 * Template keys for the fonts and background images of headers, rows, the arrow and the
	 * separator line.
	 */
	static final String KEY_FONT_CABECERA = "USER_PAGE_LIST_HEADER_TEXT_FONT";
	static final String KEY_IMAGE_CABECERA = "USER_PAGE_LIST_HEADER_BACKGROUND_IMAGE";
	static final String KEY_FONT_FILA = "USER_PAGE_LIST_CELL_TEXT_FONT";
	static final String KEY_IMAGE_FILA = "USER_PAGE_LIST_CELL_BACKGROUND_IMAGE";
	static final String KEY_IMAGE_FLECHA = "USER_PAGE_LIST_LOGIN_BUTTON_ARROW_IMAGE";
	static final String KEY_IMAGE_LINEA = "USER_PAGE_LIST_SEPARATION_LINE_CHECKIN_OUT_IMAGE";

	/** The user's photo in the header of the profile page (view 110). */
	public static CacheImageView cacheimageview_icon;

	/**
	 * A horizontal row as wide as the device and alto high, with 5% padding on each side, 54
	 * pixels at 1080 wide. If its background image fails to load, the row stays without one.
	 */
	static LinearLayout getFila(Context context, int alto, String key_background) {
		LinearLayout fila = new LinearLayout(context);
		fila.setOrientation(LinearLayout.HORIZONTAL);
		fila.setGravity(Gravity.CENTER_VERTICAL);
		fila.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), alto));
		int margen = (int) (Utils.getWidthDevice(context) * 0.05);
		fila.setPadding(margen, 0, margen, 0);
		try {
			Funciones_Utilidades.Obtener_Image_Template(context, fila, 2, key_background, Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), alto, 0, 0);
		} catch (Exception e) {
		}
		return fila;
	}

	static TextView getTexto(Context context, String texto, String key_font) {
		TextView textView = new TextView(context);
		// Zero width with weight 1 makes the text take all the room the arrow or the checkbox
		// leaves.
		textView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, key_font, textView, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
		return textView;
	}

	static View getLinea(Context context) {
		View linea = new View(context);
		// The line is 0.2% of the device width thick, but at least one pixel: 1080 gives 2, and
		// 480 gives 0.96, which rounds down to 0 and is raised to 1.
		linea.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Math.max(1, (int) (Utils.getWidthDevice(context) * 0.002))));
		try {
			Funciones_Utilidades.Obtener_Image_Template(context, linea, 2, KEY_IMAGE_LINEA, Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), 1, 0, 0);
		} catch (Exception e) {
		}
		return linea;
	}

	/**
	 * A section header is a row with the header background and a single text, and it is not
	 * clickable.
	 */
	public static View getView_Cabecera_Seccion(Context context, int alto, String titulo) {
		LinearLayout cabecera = getFila(context, alto, KEY_IMAGE_CABECERA);
		cabecera.addView(getTexto(context, titulo, KEY_FONT_CABECERA));
		return cabecera;
	}

	/**
	 * A row that opens its section (4 social networks, 7 language) with an arrow on the right,
	 * between optional separation lines; seleccionada puts the row in the selected state.
	 */
	public static View getView_File_Seccion_Activity(final Context context, int alto, int seccion, boolean linea_superior, int id, boolean seleccionada, boolean linea_inferior) {
		final int destino;
		String key_texto;
		// Picks the screen to open and the title key together, so the row's text always matches
		// where it leads.
		if (seccion == SECCION_REDES_SOCIALES) {
			destino = ManagerInterno.SOCIAL_NETWORKS;
			key_texto = "SOCIAL_NETWORKS";
		} else {
			destino = ManagerInterno.LANGUAGE_SELECT;
			key_texto = "LANGUAGE";
		}
		LinearLayout contenedor = new LinearLayout(context);
		contenedor.setOrientation(LinearLayout.VERTICAL);
		if (linea_superior) {
			contenedor.addView(getLinea(context));
		}
		LinearLayout fila = getFila(context, alto, KEY_IMAGE_FILA);
		// The caller's id is given to the row itself, not to the container that also holds the
		// lines.
		fila.setId(id);
		fila.addView(getTexto(context, Funciones_Utilidades.Obtener_String_Key(context, key_texto), KEY_FONT_FILA));
		fila.setSelected(seleccionada);
		CacheImageView flecha = new CacheImageView(context);
		// The arrow is a square a third of the row's height, 50 by 50 for a 150-pixel row.
		flecha.setLayoutParams(new LinearLayout.LayoutParams(alto / 3, alto / 3));
		try {
			Funciones_Utilidades.Obtener_Image_Template(context, flecha, 8, KEY_IMAGE_FLECHA, Utils.getTamanioImageDownload(1, context), alto / 3, alto / 3, 0, 0);
		} catch (Exception e) {
		}
		fila.addView(flecha);
		fila.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// destino is final so the listener can capture the screen chosen above.
				Function_User.loadActionFragment(destino);
			}
		});
		contenedor.addView(fila);
		if (linea_inferior) {
			contenedor.addView(getLinea(context));
		}
		return contenedor;
	}

	/**
	 * A row with a text and a checkbox, with an optional line above and none below.
	 */
	public static View getViewWithCheckbox(Context context, String texto, int alto, boolean linea_superior, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
		LinearLayout contenedor = new LinearLayout(context);
		contenedor.setOrientation(LinearLayout.VERTICAL);
		if (linea_superior) {
			contenedor.addView(getLinea(context));
		}
		LinearLayout fila = getFila(context, alto, KEY_IMAGE_FILA);
		fila.addView(getTexto(context, texto, KEY_FONT_FILA));
		CheckBox checkBox = new CheckBox(context);
		// The initial state is set before the listener is attached, so building the row doesn't
		// fire it.
		checkBox.setChecked(checked);
		checkBox.setOnCheckedChangeListener(listener);
		fila.addView(checkBox);
		contenedor.addView(fila);
		return contenedor;
	}

	/**
	 * The user's photo (kept in cacheimageview_icon) and name; with editable a tap on the photo
	 * opens the profile (view 110).
	 */
	public static View getView_Cabecera_Photo_User(Activity activity, int alto, boolean editable) {
		LinearLayout cabecera = new LinearLayout(activity);
		cabecera.setOrientation(LinearLayout.VERTICAL);
		cabecera.setGravity(Gravity.CENTER);
		cabecera.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(activity), alto));
		// Each call replaces the static reference, so it points only at the photo of the last
		// header built.
		cacheimageview_icon = new CacheImageView(activity);
		// The photo is a square half the header's height.
		cacheimageview_icon.setLayoutParams(new LinearLayout.LayoutParams((int) (alto * 0.5), (int) (alto * 0.5)));
		cabecera.addView(cacheimageview_icon);
		try {
			UtilsPhotoUserFb.pintaImButtonUser(cacheimageview_icon, CacheUtils.obtieneAnchoImageApi("original"), CacheUtils.obtieneAltoImageApi("original"), 5);
		} catch (Exception e) {
		}
		// The tap to open the profile is added only when editable is true; otherwise the photo
		// doesn't respond to taps.
		if (editable) {
			cacheimageview_icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.MY_PROFILE, MenuManager.getMe());
				}
			});
		}
		TextView nombre = new TextView(activity);
		try {
			// The name is read from MenuManager.user_info. If that read throws, the text is left
			// empty and the header still shows.
			Funciones_Utilidades.Pon_Atributos_texto_Full(MenuManager.user_info.getname(), activity, "USER_PAGE_LIST_USER_NAME_FONT", nombre, 4, Gravity.CENTER, 0, 0, 0, 0);
		} catch (Exception e) {
		}
		cabecera.addView(nombre);
		return cabecera;
	}
}
