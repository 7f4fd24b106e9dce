package smart.resortuno.imagescache;

import android.graphics.Bitmap;

/**
 * Bitmap size helpers for photos taken or picked by the user.
 */
public class CacheImageHelper {

    /**
     * Scales the bitmap to fit inside ancho x alto keeping its proportions; a bitmap that already
     * fits is returned as it is. For example 4000x3000 into 800x800 gives 800x600.
     */
    public static Bitmap getResizedBitmap_v2(Bitmap bitmap, int ancho, int alto) {
        // The smaller ratio makes both sides fit: 4000x3000 into 800x800 gives min(0.2, 0.27) =
        // 0.2.
        float escala = Math.min((float) ancho / bitmap.getWidth(), (float) alto / bitmap.getHeight());
        if (escala >= 1) {
            return bitmap;
        }
        // max(1, ...) keeps a thin side from rounding to 0: 5000x2 at 0.2 gives 1000x1, not
        // 1000x0.
        int nuevo_ancho = Math.max(1, Math.round(bitmap.getWidth() * escala));
        int nuevo_alto = Math.max(1, Math.round(bitmap.getHeight() * escala));
        return Bitmap.createScaledBitmap(bitmap, nuevo_ancho, nuevo_alto, true);
    }
}
