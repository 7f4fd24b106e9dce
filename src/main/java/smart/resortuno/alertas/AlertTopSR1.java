/*
 * Shows a full-width strip at the top of the window with an optional photo, up to three lines of
 * text and a close mark. One of the init methods fills the fields before show. show drops any
 * alert whose id_check_duplicy is already in the static set, and onCreateView builds the strip
 * from the fields. Both taps go through responde, which dismisses the strip and routes the option
 * by tipo.
 */
package smart.resortuno.alertas;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.templates.TemplateFonts;

/**
 * The alert shown at the top of the screen for a new booking, order, request, chat message,
 * itinerary or check-in. A tap on it answers option 1 and the close button option 0; chat (24) and
 * concierge (25) alerts carry their id or JSON as info to ManagerInterno.OptionTabButtonActionExtends,
 * the others go to ManagerInterno.OptionButtonControl.
 */
public class AlertTopSR1 extends DialogFragment {

	/**
	 * The two types whose answer carries info along with the option.
	 */
	public static final int TIPO_CHAT = 24;
	public static final int TIPO_CONCIERGE = 25;
	/** id_check_duplicy of the alerts already shown, so one push shows its alert once. */
	static HashSet<String> alertas_mostradas = new HashSet<String>();

	Context context;
	String identificador;
	int value_float;
	int tipo;
	TreeMap<String, String> parametros;
	String titulo;
	String nombre;
	String mensaje;
	/**
	 * Any value of 0 or less means there is no stored photo, and url_foto is tried instead.
	 */
	int id_foto = -1;
	String url_foto;
	String info;
	String id_check_duplicy;

	/**
	 * Fills the fields that every init variant shares; each variant then adds its own photo, info
	 * or duplicate key.
	 */
	void initComun(Context context, String identificador, int value_float, int tipo, TreeMap<String, String> parametros, String titulo, String nombre, String mensaje) {
		this.context = context;
		this.identificador = identificador;
		this.value_float = value_float;
		this.tipo = tipo;
		this.parametros = parametros;
		this.titulo = titulo;
		this.nombre = nombre;
		this.mensaje = mensaje;
	}

	public void initBooking(Context context, String identificador, int value_float, int tipo, TreeMap<String, String> parametros, String id, String titulo, String nombre, String mensaje, int id_foto, String url_foto, String id_check_duplicy) {
		initComun(context, identificador, value_float, tipo, parametros, titulo, nombre, mensaje);
		// info takes the booking's id, but only the chat and concierge types hand info on in
		// responde.
		this.info = id;
		this.id_foto = id_foto;
		this.url_foto = url_foto;
		this.id_check_duplicy = id_check_duplicy;
	}

	public void initConcierge(Context context, String identificador, int value_float, int tipo, TreeMap<String, String> parametros, String id, String titulo, String nombre, String mensaje, int id_foto, String url_foto, String jsonString) {
		initComun(context, identificador, value_float, tipo, parametros, titulo, nombre, mensaje);
		// The id doubles as the duplicate key, and the JSON string is the info handed on.
		this.info = jsonString;
		this.id_foto = id_foto;
		this.url_foto = url_foto;
		this.id_check_duplicy = id;
	}

	/**
	 * No photo, info or duplicate key is set, so a check-in alert shows on every call to show.
	 */
	public void initCheckin(Context context, String identificador, int value_float, int tipo, TreeMap<String, String> parametros, String titulo, String nombre, String mensaje) {
		initComun(context, identificador, value_float, tipo, parametros, titulo, nombre, mensaje);
	}

	/**
	 * An alert whose id_check_duplicy was already shown is not shown again.
	 */
	@Override
	public void show(FragmentManager manager, String tag) {
		// add returns false when the key is already in the set, so the same key is shown only
		// once. For two pushes with key "abc", the first is added and shown, and the second finds
		// it and returns. An empty key skips the check.
		if (Utils.checkStr(id_check_duplicy) && !alertas_mostradas.add(id_check_duplicy)) {
			Logger.debugSR1_Basic("ALERT_TOP", "alerta ya mostrada: " + id_check_duplicy);
			return;
		}
		super.show(manager, tag);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (context == null) {
			context = getActivity();
		}
		// The window is pinned to the top and stretched to the device width, so the strip spans
		// the whole screen.
		Window window = getDialog().getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.TOP);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = Utils.getWidthDevice(context);
		window.setAttributes(lp);

		// On a 1080-pixel-wide screen the margin is 32 pixels, the photo side is 162 and the close
		// mark is 81.
		int ancho = Utils.getWidthDevice(context);
		int margen = (int) (ancho * 0.03);
		int lado_foto = (int) (ancho * 0.15);

		LinearLayout layout_fondo = new LinearLayout(context);
		layout_fondo.setOrientation(LinearLayout.HORIZONTAL);
		layout_fondo.setGravity(Gravity.CENTER_VERTICAL);
		layout_fondo.setLayoutParams(new ViewGroup.LayoutParams(ancho, ViewGroup.LayoutParams.WRAP_CONTENT));
		layout_fondo.setPadding(margen, margen, margen, margen);
		layout_fondo.setBackgroundColor(Color.WHITE);

		// A stored image id wins over a URL; with neither, no photo view is added.
		if (id_foto > 0 || Utils.checkStr(url_foto)) {
			CacheImageView foto = new CacheImageView(context);
			foto.setLayoutParams(new LinearLayout.LayoutParams(lado_foto, lado_foto));
			if (id_foto > 0) {
				foto.setImageById(context, String.valueOf(id_foto), Utils.getTamanoMedianoImage(context), lado_foto, lado_foto, 0, true, 6, 2, 0, 6, 0);
			} else {
				foto.setImageByUrl(context, url_foto, Utils.getTamanoMedianoImage(context), lado_foto, lado_foto, 0, false, 6, 2, 0, 6, 0, true);
			}
			layout_fondo.addView(foto);
		}

		LinearLayout layout_textos = new LinearLayout(context);
		layout_textos.setOrientation(LinearLayout.VERTICAL);
		layout_textos.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		layout_textos.setPadding(margen, 0, margen, 0);
		// Empty lines are skipped; index 2, the message, gets the message font, and the title and
		// name get the title font.
		String[] textos = {titulo, nombre, mensaje};
		for (int i = 0; i < textos.length; i++) {
			if (Utils.checkStr(textos[i])) {
				TextView textView = new TextView(context);
				Funciones_Utilidades.Pon_Atributos_texto_Full(textos[i], context, i == 2 ? TemplateFonts.ALERT_MESSAGE : TemplateFonts.ALERT_TITLE, textView, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
				layout_textos.addView(textView);
			}
		}
		layout_fondo.addView(layout_textos);
		// A tap anywhere on the strip except the close mark, which has its own listener, answers
		// option 1.
		layout_fondo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				responde(1);
			}
		});

		TextView cerrar = new TextView(context);
		Funciones_Utilidades.Pon_Atributos_texto_Full("X", context, TemplateFonts.ALERT_BUTTON, cerrar, 4, Gravity.CENTER, 0, 0, 0, 0);
		cerrar.setLayoutParams(new LinearLayout.LayoutParams(lado_foto / 2, lado_foto / 2));
		cerrar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				responde(0);
			}
		});
		layout_fondo.addView(cerrar);
		return layout_fondo;
	}

	void responde(int option) {
		// Any exception from dismiss is ignored, so the option still reaches ManagerInterno.
		try {
			dismiss();
		} catch (Exception e) {
		}
		if (tipo == TIPO_CHAT || tipo == TIPO_CONCIERGE) {
			ManagerInterno.OptionTabButtonActionExtends(identificador, option, info);
		} else {
			ManagerInterno.OptionButtonControl(identificador, option);
		}
	}
}
