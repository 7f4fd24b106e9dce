/*
 * Builds a ticket page entirely in code as one vertical column centred horizontally. Each text
 * line is a full-width TextView built by texto with the template font for its key, and the access
 * code, when there is a bitmap, is a square ImageView placed between the page number and the code
 * text. The page is 90% of the device width, and its tag joins the category id and ticket id with
 * an underscore.
 */
package smart.resortuno.ticketing;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

public class ViewsTicketing {

	/**
	 * One ticket as a page of the tickets carousel: park (category) and ticket type with price,
	 * "n / total" when numerar, the access code (bitmap_qr when one is given, else the code as
	 * text), validity, locator and legal conditions.
	 */
	public static View getViewItemQR(String categoryId, Bitmap bitmap_qr, String categoryName, String price, String ticketId,
			String qrCode, String validFrom, String validTo, String ticketType, int position, String locator, String numTickets,
			boolean numerar, String str_valid_since, String str_valid_until, String str_locator, Context context,
			String str_conditions, String legal_conditions) {
		// On a device 1080 pixels wide, ancho is (int) (1080 * 0.9) = 972, and every row takes
		// this width.
		int ancho = (int) (Utils.getWidthDevice(context) * 0.9);
		int margen = Utils.getTamanioMargenTemplate(context);

		LinearLayout layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(ancho, ViewGroup.LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		// For example, category "5" and ticket "12" give the tag "5_12".
		layout.setTag(categoryId + "_" + ticketId);

		layout.addView(texto(context, categoryName, "TICKETS_ITEM_TITLE_FONT", ancho, margen));
		// The price is added only when checkStr accepts it, so the line reads "Adult - 40" or just
		// "Adult".
		String tipo = Utils.checkStr(price) ? ticketType + " - " + price : ticketType;
		layout.addView(texto(context, tipo, "TICKETS_ITEM_SUBTITLE_FONT", ancho, margen));
		if (numerar) {
			// position is zero-based, so the first of 3 tickets reads "1 / 3".
			layout.addView(texto(context, (position + 1) + " / " + numTickets, "TICKETS_DETAIL_NUMBER_PAGES_FONT", ancho, margen));
		}
		if (bitmap_qr != null) {
			// The code image is a square 70% of the row width; with ancho 972 each side is 680
			// pixels.
			int lado = (int) (ancho * 0.7);
			ImageView imagen_qr = new ImageView(context);
			imagen_qr.setLayoutParams(new LinearLayout.LayoutParams(lado, lado));
			imagen_qr.setImageBitmap(bitmap_qr);
			layout.addView(imagen_qr);
		}
		// The code is shown as text whether or not the image was added.
		layout.addView(texto(context, qrCode, "TICKETS_ITEM_NUMBER_FONT", ancho, margen));
		layout.addView(texto(context, str_valid_since + " " + validFrom, "TICKETS_ITEM_SUBTITLE_FONT", ancho, margen));
		layout.addView(texto(context, str_valid_until + " " + validTo, "TICKETS_ITEM_SUBTITLE_FONT", ancho, margen));
		layout.addView(texto(context, str_locator + " " + locator, "TICKETS_ITEM_SUBTITLE_FONT", ancho, margen));
		// The conditions heading and its text are added together, and only when there is
		// conditions text.
		if (Utils.checkStr(legal_conditions)) {
			layout.addView(texto(context, str_conditions, "TICKETS_ITEM_TITLE_FONT", ancho, margen));
			layout.addView(texto(context, legal_conditions, "TICKETS_ITEM_SUBTITLE_FONT", ancho, margen));
		}
		return layout;
	}

	/**
	 * Builds one full-width row of centred text in the template font for key_font; margen is
	 * passed to Pon_Atributos_texto_Full as one of its spacing values.
	 */
	private static TextView texto(Context context, String texto, String key_font, int ancho, int margen) {
		TextView textView = new TextView(context);
		textView.setLayoutParams(new LinearLayout.LayoutParams(ancho, ViewGroup.LayoutParams.WRAP_CONTENT));
		Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, key_font, textView, 0, Gravity.CENTER, 0, margen, 0, 0);
		return textView;
	}
}
