/*
 * Builds a centered popup from code, with its layout chosen by tipo: a spinner for the two loading
 * types, a toast that closes itself, a scrolling list of options, or a row of buttons with an
 * optional input field above it. Callers fill the fields with one of the init methods before show,
 * and onCreateView reads those fields to build the views. Every tap, and a back-cancel on a button
 * popup, goes through responde, which dismisses the popup and hands the answer on. The respondido
 * flag lets only the first answer through.
 */
package smart.resortuno.alertas;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.templates.TemplateFonts;
import smart.resortuno.templates.TemplateImages;

/**
 * The app's popup. parametros holds the buttons ("1", "2", ... with their texts) or, for the list
 * types, the options ("0", "1", ... with a JSON whose "label_value" is shown). The key of the
 * button or option pressed is the option handed back, with the info, to the Response_Alert given
 * in init, or else to ManagerInterno.OptionTabButtonActionExtends (list, text input or info
 * alerts) or ManagerInterno.OptionButtonControl.
 */
public class AlertSR1 extends DialogFragment {

	/**
	 * The tipo values the popup tells apart; any other value builds a plain button popup, since
	 * the layout falls through to the button branch.
	 */
	public static final int TIPO_TOAST = 2;
	public static final int TIPO_LISTA = 4;
	public static final int TIPO_LOADING = 16;
	public static final int TIPO_LOADING_PRECARGA = 17;
	public static final int TIPO_INPUT_PASSWORD = 18;
	public static final int TIPO_INPUT_TEXTO = 19;
	public static final int TIPO_INPUT_CODIGO = 20;
	public static final int TIPO_LISTA_FUNNEL = 21;
	/**
	 * Milliseconds the toast stays on screen before it dismisses itself.
	 */
	static final int DURACION_TOAST = 2500;

	Context context;
	String identificador;
	String titulo;
	String mensaje;
	int value_float;
	int tipo;
	TreeMap<String, String> parametros;
	Response_Alert response_alert;
	String info;
	boolean con_info;
	EditText editText;
	/**
	 * Set by the first responde call, so a second tap, or a cancel after a tap, passes on no
	 * second answer.
	 */
	boolean respondido = false;

	public void init(Context context, String identificador, String titulo, String mensaje, int value_float, int tipo, TreeMap<String, String> parametros) {
		this.context = context;
		this.identificador = identificador;
		this.titulo = titulo;
		this.mensaje = mensaje;
		this.value_float = value_float;
		this.tipo = tipo;
		// A null map becomes an empty one, so the entrySet loops in onCreateView build no buttons
		// or options instead of failing.
		this.parametros = parametros != null ? parametros : new TreeMap<String, String>();
	}

	public void init(Context context, String identificador, String titulo, String mensaje, int value_float, int tipo, TreeMap<String, String> parametros, Response_Alert response_alert, String info) {
		// With response_alert set, responde sends every answer to it and not to ManagerInterno.
		init(context, identificador, titulo, mensaje, value_float, tipo, parametros);
		this.response_alert = response_alert;
		this.info = info;
	}

	/**
	 * Like init, but the answer carries info, so it goes to OptionTabButtonActionExtends when
	 * con_info is true.
	 */
	public void init_m(Context context, String identificador, String titulo, String mensaje, int value_float, int tipo, TreeMap<String, String> parametros, boolean con_info, String info) {
		init(context, identificador, titulo, mensaje, value_float, tipo, parametros);
		this.con_info = con_info;
		this.info = info;
	}

	boolean esLista() {
		return tipo == TIPO_LISTA || tipo == TIPO_LISTA_FUNNEL;
	}

	boolean esInput() {
		return tipo == TIPO_INPUT_PASSWORD || tipo == TIPO_INPUT_TEXTO || tipo == TIPO_INPUT_CODIGO;
	}

	/**
	 * Types with nothing to press; a back-cancel on them answers nothing.
	 */
	boolean esSinRespuesta() {
		return tipo == TIPO_TOAST || tipo == TIPO_LOADING || tipo == TIPO_LOADING_PRECARGA;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without init the context is null, so the host activity is used instead.
		if (context == null) {
			context = getActivity();
		}
		// The title bar is dropped and the window made transparent, so only layout_fondo's white
		// box shows.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// The box is 80% of the screen width with a 4% margin; on a 1080-pixel-wide screen that is
		// 864 and 43 pixels.
		int ancho = (int) (Utils.getWidthDevice(context) * 0.8);
		int margen = (int) (Utils.getWidthDevice(context) * 0.04);

		LinearLayout layout_fondo = new LinearLayout(context);
		layout_fondo.setOrientation(LinearLayout.VERTICAL);
		layout_fondo.setGravity(Gravity.CENTER_HORIZONTAL);
		layout_fondo.setLayoutParams(new ViewGroup.LayoutParams(ancho, ViewGroup.LayoutParams.WRAP_CONTENT));
		layout_fondo.setPadding(margen, margen, margen, margen);
		layout_fondo.setBackgroundColor(Color.WHITE);
		// The preload loading type gets no template background; if loading the background fails
		// for the other types, the plain white box stays.
		if (tipo != TIPO_LOADING_PRECARGA) {
			try {
				Funciones_Utilidades.Obtener_Image_Template(context, layout_fondo, 2, TemplateImages.POPUP_BACKGROUND_IMAGE, Utils.getTamanioImageDownload(1, context), ancho, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0);
			} catch (Exception e) {
			}
		}

		if (Utils.checkStr(titulo)) {
			layout_fondo.addView(getTexto(titulo, TemplateFonts.ALERT_TITLE, margen));
		}
		if (Utils.checkStr(mensaje)) {
			layout_fondo.addView(getTexto(mensaje, TemplateFonts.ALERT_MESSAGE, margen));
		}

		if (tipo == TIPO_LOADING || tipo == TIPO_LOADING_PRECARGA) {
			ProgressBar progressBar = new ProgressBar(context);
			progressBar.setLayoutParams(new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.12), (int) (Utils.getWidthDevice(context) * 0.12)));
			layout_fondo.addView(progressBar);
		} else if (tipo == TIPO_TOAST) {
			// After DURACION_TOAST the toast closes itself; any exception from a late dismiss is
			// ignored so the timer can't crash the app.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						dismiss();
					} catch (Exception e) {
					}
				}
			}, DURACION_TOAST);
		} else if (esLista()) {
			LinearLayout layout_lista = new LinearLayout(context);
			layout_lista.setOrientation(LinearLayout.VERTICAL);
			// Options come in the TreeMap's string key order, so keys "0", "1", "10", "2" show in
			// exactly that order.
			for (final Map.Entry<String, String> opcion : parametros.entrySet()) {
				String label = opcion.getValue();
				try {
					// A value that is not JSON, or has no label_value, is shown as it stands.
					label = new JSONObject(opcion.getValue()).getString("label_value");
				} catch (Exception e) {
				}
				TextView textView_opcion = getTexto(label, TemplateFonts.ALERT_BUTTON, margen);
				textView_opcion.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Keys must be numeric because they become the option number; the whole
						// value, JSON included, goes out as info.
						responde(Integer.parseInt(opcion.getKey()), opcion.getValue());
					}
				});
				layout_lista.addView(textView_opcion);
			}
			ScrollView scroll = new ScrollView(context);
			scroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			scroll.addView(layout_lista);
			layout_fondo.addView(scroll);
		} else {
			if (esInput()) {
				editText = new EditText(context);
				editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				if (tipo == TIPO_INPUT_PASSWORD) {
					// The password type takes only digits and masks them.
					editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
				} else {
					editText.setInputType(InputType.TYPE_CLASS_TEXT);
				}
				layout_fondo.addView(editText);
			}
			LinearLayout layout_botones = new LinearLayout(context);
			layout_botones.setOrientation(LinearLayout.HORIZONTAL);
			layout_botones.setGravity(Gravity.CENTER);
			for (final Map.Entry<String, String> boton : parametros.entrySet()) {
				TextView textView_boton = getTexto(boton.getValue(), TemplateFonts.ALERT_BUTTON, margen);
				// Zero width with weight 1 makes the buttons share the row equally; two buttons
				// each take half.
				textView_boton.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
				textView_boton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// An input popup passes the typed text as info, and a button popup passes
						// the info given to init.
						responde(Integer.parseInt(boton.getKey()), editText != null ? editText.getText().toString() : info);
					}
				});
				layout_botones.addView(textView_boton);
			}
			layout_fondo.addView(layout_botones);
		}
		return layout_fondo;
	}

	TextView getTexto(String texto, String key_font, int margen) {
		TextView textView = new TextView(context);
		textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		textView.setPadding(0, margen / 2, 0, margen / 2);
		// The preload type gets plain centered text; the other types are styled with the template
		// font named by key_font.
		if (tipo == TIPO_LOADING_PRECARGA) {
			textView.setText(texto);
			textView.setGravity(Gravity.CENTER);
		} else {
			Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, key_font, textView, 4, Gravity.CENTER, 0, 0, 0, 0);
		}
		return textView;
	}

	/**
	 * Closes the popup and hands the answer on, once.
	 */
	void responde(int option, String info_respuesta) {
		if (respondido) {
			return;
		}
		respondido = true;
		Logger.debugSR1_Full("ALERT", "AlertSR1 " + identificador + " option: " + option + " info: " + info_respuesta, "");
		// Any exception from dismiss is ignored, so the answer still goes out.
		try {
			dismiss();
		} catch (Exception e) {
		}
		if (response_alert != null) {
			response_alert.onResponse_alert(identificador, option, info_respuesta);
		} else if (esLista() || esInput() || con_info) {
			ManagerInterno.OptionTabButtonActionExtends(identificador, option, info_respuesta);
		} else {
			ManagerInterno.OptionButtonControl(identificador, option);
		}
	}

	/**
	 * Closing a button popup with back counts as option 0, the answer ManagerInterno takes as
	 * "not now".
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// Only button popups answer on cancel. Lists and inputs closed with back send nothing, and
		// toasts and loaders have no answer to give.
		if (!esSinRespuesta() && !esLista() && !esInput()) {
			responde(0, info);
		}
	}
}
