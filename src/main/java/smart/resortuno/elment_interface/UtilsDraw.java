package smart.resortuno.elment_interface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** Rounded-rectangle backgrounds drawn into bitmaps, for views sized in code. */
public class UtilsDraw {

	/** A rectangle of the given size and colour with corners of radius esquinas. */
	public static Bitmap CreateBackground(int ancho, int alto, int esquinas, int color) {
		// A zero or negative size still gives a 1-pixel bitmap, because createBitmap rejects sizes
		// below 1.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(ancho, 1), Math.max(alto, 1), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		new Canvas(bitmap).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), esquinas, esquinas, paint);
		return bitmap;
	}

	/** The same filled with color_fondo and edged inside with a borde-wide line of color_borde. */
	public static Bitmap CreateBackgroundBorder(int ancho, int alto, int esquinas, int color_fondo, int borde, int color_borde) {
		Bitmap bitmap = CreateBackground(ancho, alto, esquinas, color_fondo);
		// A borde of 0 or less leaves the plain filled background.
		if (borde > 0) {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(borde);
			paint.setColor(color_borde);
			// A stroke is centred on its path, so insetting by half the width keeps the whole
			// border inside the bitmap. A borde of 4 insets the rectangle by 2 px.
			float mitad = borde / 2f;
			new Canvas(bitmap).drawRoundRect(new RectF(mitad, mitad, bitmap.getWidth() - mitad, bitmap.getHeight() - mitad), esquinas, esquinas, paint);
		}
		return bitmap;
	}
}
