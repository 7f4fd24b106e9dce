/*
 * Builds its view in code, not from a layout. init must be called before the dialog is shown to
 * give the context, the text and whether the animated drawable is used. onCreateView lays out a
 * centred spinner, with the text below it when there is any.
 */
package smart.resortuno.loading;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import smart.resortuno.R;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.templates.TemplateFonts;

/**
 * The wait dialog AlertWaiting shows: a spinner (the animated white one when isGiff) over the
 * given text.
 */
public class AlertDialogWait extends DialogFragment {

	Context context;
	String texto;
	boolean isGiff;

	public void init(Context context, String texto, boolean isGiff) {
		this.context = context;
		this.texto = texto;
		this.isGiff = isGiff;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// When init gave no context, the hosting activity is used instead.
		if (context == null) {
			context = getActivity();
		}
		// The title feature is removed and the window made transparent before the view is
		// returned. That way only the spinner and the text show.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		LinearLayout layout_fondo = new LinearLayout(context);
		layout_fondo.setOrientation(LinearLayout.VERTICAL);
		layout_fondo.setGravity(Gravity.CENTER);

		ProgressBar progressBar = new ProgressBar(context);
		// The spinner is a square 15% of the device width, for example 162 px on a 1080 px wide
		// screen.
		progressBar.setLayoutParams(new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.15), (int) (Utils.getWidthDevice(context) * 0.15)));
		if (isGiff) {
			progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white));
		}
		layout_fondo.addView(progressBar);

		// The text row is added only when Utils.checkStr accepts the text. Otherwise only the
		// spinner shows.
		if (Utils.checkStr(texto)) {
			TextView textView = new TextView(context);
			Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, TemplateFonts.ALERT_MESSAGE, textView, 4, Gravity.CENTER, 0, 0, 0, 0);
			layout_fondo.addView(textView);
		}
		return layout_fondo;
	}
}
