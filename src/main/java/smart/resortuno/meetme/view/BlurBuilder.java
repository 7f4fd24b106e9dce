package smart.resortuno.meetme.view;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap: it is scaled down by scale (0.4 gives 40% of each side) and box-blurred with the
 * given radius in pixels of the smaller bitmap, three passes per direction.
 */
public class BlurBuilder {

    public static Bitmap blur(Context context, Bitmap image, float scale, float radius) {
        // Each side keeps at least one pixel. For example, a 2 px side at scale 0.2 rounds to 0
        // and becomes 1.
        int width = Math.max(1, Math.round(image.getWidth() * scale));
        int height = Math.max(1, Math.round(image.getHeight() * scale));
        // The copy is a mutable ARGB_8888 bitmap, so setPixels is allowed and every pixel unpacks
        // into four 8-bit channels.
        Bitmap output = Bitmap.createScaledBitmap(image, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        output.getPixels(pixels, 0, width, 0, 0, width, height);
        // Any radius under 0.5 becomes 1, so each average covers at least 3 pixels.
        int r = Math.max(1, Math.round(radius));
        // Three box passes in each direction approach a Gaussian blur.
        for (int pass = 0; pass < 3; pass++) {
            pixels = pasada(pixels, width, height, r, true);
            pixels = pasada(pixels, width, height, r, false);
        }
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }

    // One box blur along rows (horizontal) or columns, averaging each channel over 2r+1 pixels.
    private static int[] pasada(int[] in, int width, int height, int r, boolean horizontal) {
        int[] out = new int[in.length];
        int lineas = horizontal ? height : width;
        int largo = horizontal ? width : height;
        for (int l = 0; l < lineas; l++) {
            for (int i = 0; i < largo; i++) {
                int a = 0, rr = 0, g = 0, b = 0, n = 0;
                // At the edges the window is clipped and n counts only the pixels inside it. For
                // example, i = 0 with r = 2 averages 3 pixels, not 5.
                for (int k = Math.max(0, i - r); k <= Math.min(largo - 1, i + r); k++) {
                    int p = in[horizontal ? l * width + k : k * width + l];
                    // The unsigned shift keeps alpha from being sign-extended. Sums of at most
                    // 255·n fit in an int.
                    a += p >>> 24;
                    rr += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[horizontal ? l * width + i : i * width + l] = ((a / n) << 24) | ((rr / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        return out;
    }
}
