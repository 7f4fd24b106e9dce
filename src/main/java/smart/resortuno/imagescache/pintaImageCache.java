/*
 * Takes a bitmap already decoded, optionally masks it on a background thread, then paints it on
 * its CacheImageView on the UI thread. Whether the task finishes or is cancelled, it takes itself
 * out of CacheUtils.arrCacheImageCache. That list is what deleteArrayCacheImagesLoader walks to
 * cancel painting tasks when a screen is left.
 */
package smart.resortuno.imagescache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Paints a bitmap already found in the memory cache on a CacheImageView. Masks (view type 16 with
 * one, 17 with two) are applied in the background, as CacheImageLoader applies them, and the result
 * is painted as type 8.
 */
public class pintaImageCache extends AsyncTask<String, Void, Bitmap> {

    private Bitmap mask_1;
    private Bitmap mask_2;
    private boolean redimido;
    private double tamnio_decoration;
    private Bitmap imagen;
    private int Tipo_vista;
    private CacheImageView vista;
    private int scaletype;
    private int animacion;
    private Context contexto;
    private String Ubicacion;
    private boolean aceptacache;
    private int corners;
    private int width;
    private int height;
    private int cropCircle;

    public pintaImageCache(Bitmap mask_1, Bitmap mask_2, boolean redimido, double tamnio_decoration, Bitmap imagen, int Tipo_vista, CacheImageView vista, int scaletype, int animacion, Context contexto, String Ubicacion, boolean aceptacache, int corners, int width, int height, int cropCircle) {
        this.mask_1 = mask_1;
        this.mask_2 = mask_2;
        this.redimido = redimido;
        this.tamnio_decoration = tamnio_decoration;
        this.imagen = imagen;
        this.Tipo_vista = Tipo_vista;
        this.vista = vista;
        this.scaletype = scaletype;
        this.animacion = animacion;
        this.contexto = contexto;
        this.Ubicacion = Ubicacion;
        this.aceptacache = aceptacache;
        this.corners = corners;
        this.width = width;
        this.height = height;
        this.cropCircle = cropCircle;
    }

    /**
     * One-mask form: mask_2 is null, redimido is false and tamnio_decoration is 0.
     */
    public pintaImageCache(Bitmap mask, Bitmap imagen, int Tipo_vista, CacheImageView vista, int scaletype, int animacion, Context contexto, String Ubicacion, boolean aceptacache, int corners, int width, int height, int cropCircle) {
        this(mask, null, false, 0, imagen, Tipo_vista, vista, scaletype, animacion, contexto, Ubicacion, aceptacache, corners, width, height, cropCircle);
    }

    /**
     * No-mask form: both masks are null.
     */
    public pintaImageCache(Bitmap imagen, int Tipo_vista, CacheImageView vista, int scaletype, int animacion, Context contexto, String Ubicacion, boolean aceptacache, int corners, int width, int height, int cropCircle) {
        this(null, null, false, 0, imagen, Tipo_vista, vista, scaletype, animacion, contexto, Ubicacion, aceptacache, corners, width, height, cropCircle);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        try {
            // If masking throws, the unmasked cached bitmap is painted instead, so the view still
            // gets an image.
            return CacheImageLoader.aplicaMascaras(imagen, mask_1, mask_2, redimido, tamnio_decoration);
        } catch (Exception e) {
            return imagen;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // The task leaves the list before the cancel check, so the list holds only tasks still
        // running.
        quitaDeLista();
        if (!isCancelled()) {
            // Masked types are painted as plain CacheImageViews, so 16 or 17 becomes 8, while a
            // type such as 6 is passed on unchanged.
            int tipo = (Tipo_vista == 16 || Tipo_vista == 17) ? 8 : Tipo_vista;
            vista.setImage(bitmap, Ubicacion, tipo, aceptacache, animacion, contexto, corners, width, height, vista, scaletype, cropCircle, "");
        }
    }

    @Override
    protected void onCancelled() {
        // AsyncTask calls onCancelled instead of onPostExecute after cancel, so the task also has
        // to remove itself here.
        quitaDeLista();
    }

    private void quitaDeLista() {
        // The list is created lazily by iniArrayCacheImagesLoader and may not exist yet.
        if (CacheUtils.arrCacheImageCache != null) {
            CacheUtils.arrCacheImageCache.remove(this);
        }
    }
}
