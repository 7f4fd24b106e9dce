/*
 * Builds the additional-info blocks of an item's detail from lists of model objects. Every public
 * method starts from the container made by getLayout, adds one TextView per text through getTexto,
 * styled by Funciones_Utilidades.Pon_Atributos_texto_Full with a font key from TemplateFonts, and
 * returns that container for the caller to place. The two-column variants (opening hours and the
 * parks text list) put each entry in a horizontal row whose two cells share the width equally. No
 * state is kept between calls; each call creates new views on the given context.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.modulos.Clase_Bullets;
import smart.resortuno.modulos.Clase_OpeningHours;
import smart.resortuno.modulos.Clase_TextList;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.templates.TemplateFonts;

/**
 * The additional-info blocks of an item's detail: opening hours, text lists (title and text) and
 * bullets, each a vertical LinearLayout of texts in the ADDITIONAL_INFO fonts.
 */
public class Funciones_Additional_Info {

	/** "OPENING_HOURS" and a row "name   from - to" per entry. */
	public static View ObtenerViewOpeningHours(Context context, ArrayList<Clase_OpeningHours> openingHours) {
		// The heading is added before the loop, so an empty list still yields a block holding only
		// the "OPENING_HOURS" title.
		LinearLayout layout = getLayout(context);
		layout.addView(getTexto(context, Funciones_Utilidades.Obtener_String_Key(context, "OPENING_HOURS"), TemplateFonts.ADDITIONAL_INFO_OPENINGHOURS_TITLE_FONT, Gravity.LEFT));
		for (int i = 0; i < openingHours.size(); i++) {
			LinearLayout fila = new LinearLayout(context);
			fila.setOrientation(LinearLayout.HORIZONTAL);
			TextView nombre = getTexto(context, openingHours.get(i).getName(), TemplateFonts.ADDITIONAL_INFO_OPENINGHOURS_NAME_FONT, Gravity.LEFT);
			// Width 0 with weight 1 on both cells replaces the MATCH_PARENT set by getTexto, so
			// name and hours each take half of the row.
			nombre.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			// The hours are joined with " - ", e.g. from "09:00" and to "18:00" give "09:00 -
			// 18:00", right-aligned in the right half.
			TextView horas = getTexto(context, openingHours.get(i).getFrom() + " - " + openingHours.get(i).getTo(), TemplateFonts.ADDITIONAL_INFO_OPENINGHOURS_HOURS_FONT, Gravity.RIGHT);
			horas.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			fila.addView(nombre);
			fila.addView(horas);
			layout.addView(fila);
		}
		return layout;
	}

	/** A title and its text per entry. */
	public static View ObtenerViewTextList(Context context, ArrayList<Clase_TextList> textList) {
		// There is no heading here, so an empty list returns an empty container.
		LinearLayout layout = getLayout(context);
		for (int i = 0; i < textList.size(); i++) {
			// Title and text are stacked one under the other, both full width and left-aligned.
			layout.addView(getTexto(context, textList.get(i).getTitle(), TemplateFonts.ADDITIONAL_INFO_TEXT_LIST_NAME_FONT, Gravity.LEFT));
			layout.addView(getTexto(context, textList.get(i).getText(), TemplateFonts.ADDITIONAL_INFO_TEXT_LIST_DESCRIPTION_FONT, Gravity.LEFT));
		}
		return layout;
	}

	/** One text in the text-list style. */
	public static View ObtenerViewTextList(Context context, String texto, int id_Template) {
		// Wraps a single text in the same container, so callers can add it the same way as the
		// list blocks.
		LinearLayout layout = getLayout(context);
		layout.addView(getTexto(context, texto, TemplateFonts.ADDITIONAL_INFO_TEXT_LIST_DESCRIPTION_FONT, Gravity.LEFT));
		return layout;
	}

	/** The parks variant: each title beside its text. */
	public static View ObtenerViewTextListParques(Context context, ArrayList<Clase_TextList> textList) {
		LinearLayout layout = getLayout(context);
		for (int i = 0; i < textList.size(); i++) {
			LinearLayout fila = new LinearLayout(context);
			fila.setOrientation(LinearLayout.HORIZONTAL);
			TextView titulo = getTexto(context, textList.get(i).getTitle(), TemplateFonts.ADDITIONAL_INFO_TEXT_LIST_NAME_FONT, Gravity.LEFT);
			titulo.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			// Unlike ObtenerViewTextList, the text sits in the right half of the row,
			// right-aligned beside its title.
			TextView texto = getTexto(context, textList.get(i).getText(), TemplateFonts.ADDITIONAL_INFO_TEXT_LIST_DESCRIPTION_FONT, Gravity.RIGHT);
			texto.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			fila.addView(titulo);
			fila.addView(texto);
			layout.addView(fila);
		}
		return layout;
	}

	/** A "• text" row per bullet, as wide as the screen less the margin on each side. */
	public static View ObtenerViewBullet(Context context, ArrayList<Clase_Bullets> bulletList, int margen) {
		LinearLayout layout = getLayout(context);
		// A fixed width, e.g. a 1080 px screen with margen 30 gives 1020 px, so long bullets wrap
		// inside the side margins.
		int ancho = Utils.getWidthDevice(context) - 2 * margen;
		for (int i = 0; i < bulletList.size(); i++) {
			TextView bullet = getTexto(context, "\u2022 " + bulletList.get(i).getText(), TemplateFonts.ADDITIONAL_INFO_BULLETS_NAME_FONT, Gravity.LEFT);
			bullet.setLayoutParams(new LinearLayout.LayoutParams(ancho, LinearLayout.LayoutParams.WRAP_CONTENT));
			layout.addView(bullet);
		}
		return layout;
	}

	/**
	 * The shared container: vertical, full width and as tall as its content.
	 */
	private static LinearLayout getLayout(Context context) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return layout;
	}

	/**
	 * A full-width TextView; callers that need another width replace its layout params after it
	 * returns.
	 */
	private static TextView getTexto(Context context, String texto, String key_font, int gravedad) {
		TextView textView = new TextView(context);
		textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, key_font, textView, 4, gravedad, 0, 0, 0, 0);
		return textView;
	}
}
