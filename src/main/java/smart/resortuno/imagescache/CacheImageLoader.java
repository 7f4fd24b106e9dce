/*
 * Loads one image on a background thread and paints it on the UI thread. doInBackground fills
 * Ubicacion and the bitmap; onPostExecute later reads both to paint the view. Between fetching and
 * caching, the bitmap passes in a fixed order through blur, then drawable mix, then masks. Both
 * onPostExecute and onCancelled drop the task from CacheUtils.arrCacheImageLoaders, so the list
 * only holds loaders still running. The two static helpers do the drawing work and keep no state.
 */
package smart.resortuno.imagescache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.meetme.view.BlurBuilder;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.test.ImageFetcher;

/**
 * Loads one image that is not in the memory cache: a stored template by id when asked for one,
 * otherwise the address given to execute (downloaded, by POST when rawpost is set) or, for
 * setFILE, the file at that path. The bitmap is decoded to the stored size, optionally blurred,
 * mixed with a drawable and masked, put in the memory cache under the address and painted on the
 * view; a failed load paints the default image when imagen_default is set. View types 16 (one mask)
 * and 17 (two masks) are painted as type 8 once masked.
 */
public class CacheImageLoader extends AsyncTask<String, Void, Bitmap> {

    /**
     * Alpha mask: the picture survives only where this bitmap is opaque; null skips all masking.
     */
    private Bitmap mask_1;
    /**
     * Decoration drawn over the masked picture; it is used only when mask_1 is set.
     */
    private Bitmap mask_2;
    /**
     * True sizes the output to mask_1; false sizes it to the decoded picture.
     */
    private boolean redimido;
    /**
     * Decoration size as a fraction of the output; zero or negative counts as 1.
     */
    private double tamnio_decoration;
    private View vista;
    private boolean templateBBDDById;
    private int width;
    private int height;
    private int corners;
    /**
     * True downloads Ubicacion; false reads it as a local file path.
     */
    private boolean esUrl;
    private boolean rawpost;
    private int scaletype;
    private int typeBBDD;
    private String id_foto;
    private Context contexto;
    /**
     * Together with alto_almacenado, this is the target size for decoding and for the template
     * lookup.
     */
    private int ancho_almacenado;
    private int alto_almacenado;
    /**
     * Passed on when painting, except that 16 and 17 become 8.
     */
    private int Tipo_vista;
    private String key_color_borde;
    private int animacion;
    /**
     * Compared with UtilsImagen.SIN_IMAGEN_DEFAULT to decide whether a failed load paints a
     * fallback.
     */
    private int imagen_default;
    private int cropCircle;
    /**
     * Drawable resource id laid over the picture; 0 means none.
     */
    private int mixResource;
    private boolean blur;
    /**
     * Address or path from execute; it also serves as the cache key and as the key given to
     * setImage.
     */
    private String Ubicacion;

    /**
     * Canonical constructor; every other constructor delegates here and fills the parameters it
     * lacks with no masks, no template by id, no mix and no blur.
     */
    public CacheImageLoader(Bitmap mask_1, Bitmap mask_2, boolean redimido, double tamnio_decoration, View vista, boolean templateBBDDById, int width, int height, int corners, boolean esUrl, boolean rawpost, int scaletype, int typeBBDD, String id_foto, Context contexto, int ancho_almacenado, int alto_almacenado, int Tipo_vista, String key_color_borde, int animacion, int imagen_default, int cropCircle, int mixResource, boolean blur) {
        this.mask_1 = mask_1;
        this.mask_2 = mask_2;
        this.redimido = redimido;
        this.tamnio_decoration = tamnio_decoration;
        this.vista = vista;
        this.templateBBDDById = templateBBDDById;
        this.width = width;
        this.height = height;
        this.corners = corners;
        this.esUrl = esUrl;
        this.rawpost = rawpost;
        this.scaletype = scaletype;
        this.typeBBDD = typeBBDD;
        this.id_foto = id_foto;
        this.contexto = contexto;
        this.ancho_almacenado = ancho_almacenado;
        this.alto_almacenado = alto_almacenado;
        this.Tipo_vista = Tipo_vista;
        this.key_color_borde = key_color_borde;
        this.animacion = animacion;
        this.imagen_default = imagen_default;
        this.cropCircle = cropCircle;
        this.mixResource = mixResource;
        this.blur = blur;
    }

    /**
     * No masks, mix or blur.
     */
    public CacheImageLoader(View vista, int width, int height, int corners, boolean esUrl, boolean rawpost, int scaletype, int typeBBDD, String id_foto, Context contexto, int ancho_almacenado, int alto_almacenado, int Tipo_vista, String key_color_borde, int animacion, int imagen_default, int cropCircle) {
        this(null, null, false, 0, vista, false, width, height, corners, esUrl, rawpost, scaletype, typeBBDD, id_foto, contexto, ancho_almacenado, alto_almacenado, Tipo_vista, key_color_borde, animacion, imagen_default, cropCircle, 0, false);
    }

    /**
     * Adds a drawable mix.
     */
    public CacheImageLoader(View vista, int width, int height, int corners, boolean esUrl, boolean rawpost, int scaletype, int typeBBDD, String id_foto, Context contexto, int ancho_almacenado, int alto_almacenado, int Tipo_vista, String key_color_borde, int animacion, int imagen_default, int cropCircle, int mixResource) {
        this(null, null, false, 0, vista, false, width, height, corners, esUrl, rawpost, scaletype, typeBBDD, id_foto, contexto, ancho_almacenado, alto_almacenado, Tipo_vista, key_color_borde, animacion, imagen_default, cropCircle, mixResource, false);
    }

    /**
     * Adds blur.
     */
    public CacheImageLoader(View vista, int width, int height, int corners, boolean esUrl, boolean rawpost, int scaletype, int typeBBDD, String id_foto, Context contexto, int ancho_almacenado, int alto_almacenado, int Tipo_vista, String key_color_borde, int animacion, int imagen_default, int cropCircle, boolean blur) {
        this(null, null, false, 0, vista, false, width, height, corners, esUrl, rawpost, scaletype, typeBBDD, id_foto, contexto, ancho_almacenado, alto_almacenado, Tipo_vista, key_color_borde, animacion, imagen_default, cropCircle, 0, blur);
    }

    /**
     * Lets the caller request the stored template by id for any typeBBDD.
     */
    public CacheImageLoader(View vista, boolean templateBBDDById, int width, int height, int corners, boolean esUrl, boolean rawpost, int scaletype, int typeBBDD, String id_foto, Context contexto, int ancho_almacenado, int alto_almacenado, int Tipo_vista, String key_color_borde, int animacion, int imagen_default, int cropCircle) {
        this(null, null, false, 0, vista, templateBBDDById, width, height, corners, esUrl, rawpost, scaletype, typeBBDD, id_foto, contexto, ancho_almacenado, alto_almacenado, Tipo_vista, key_color_borde, animacion, imagen_default, cropCircle, 0, false);
    }

    /**
     * One mask, with the decoration and resize options off.
     */
    public CacheImageLoader(Bitmap mask, View vista, int width, int height, int corners, boolean esUrl, boolean rawpost, int scaletype, int typeBBDD, String id_foto, Context contexto, int ancho_almacenado, int alto_almacenado, int Tipo_vista, String key_color_borde, int animacion, int imagen_default, int cropCircle) {
        this(mask, null, false, 0, vista, false, width, height, corners, esUrl, rawpost, scaletype, typeBBDD, id_foto, contexto, ancho_almacenado, alto_almacenado, Tipo_vista, key_color_borde, animacion, imagen_default, cropCircle, 0, false);
    }

    /**
     * Both masks, with the resize and decoration options.
     */
    public CacheImageLoader(Bitmap mask_1, Bitmap mask_2, boolean redimido, double tamnio_decoration, View vista, int width, int height, int corners, boolean esUrl, boolean rawpost, int scaletype, int typeBBDD, String id_foto, Context contexto, int ancho_almacenado, int alto_almacenado, int Tipo_vista, String key_color_borde, int animacion, int imagen_default, int cropCircle) {
        this(mask_1, mask_2, redimido, tamnio_decoration, vista, false, width, height, corners, esUrl, rawpost, scaletype, typeBBDD, id_foto, contexto, ancho_almacenado, alto_almacenado, Tipo_vista, key_color_borde, animacion, imagen_default, cropCircle, 0, false);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        Bitmap bitmap = null;
        try {
            // Execute must get at least one string; with none, the exception below is caught and
            // the result is null.
            Ubicacion = params[0];
            // Templates (type 5, or asked for by id) are first looked up among the stored ones.
            if ((templateBBDDById || typeBBDD == 5) && Gestion_Imagenes_Precarga.mImageFetcher != null) {
                bitmap = Gestion_Imagenes_Precarga.mImageFetcher.loadImage_Template(id_foto, contexto, ancho_almacenado, alto_almacenado);
            }
            // A template hit skips fetching; cancellation also stops work before the network or
            // disk is touched.
            if (bitmap == null && !isCancelled()) {
                byte[] datos;
                if (esUrl) {
                    datos = ImageFetcher.descargaImagen(Ubicacion, rawpost);
                } else {
                    File file = new File(Ubicacion);
                    datos = new byte[(int) file.length()];
                    InputStream in = new FileInputStream(file);
                    int leidos = 0;
                    // read may return fewer bytes than asked, so the loop keeps going until the
                    // buffer is full or the stream ends.
                    while (leidos < datos.length) {
                        int n = in.read(datos, leidos, datos.length - leidos);
                        if (n < 0) break;
                        leidos += n;
                    }
                    in.close();
                }
                // Decodes downsampled toward the stored size rather than at full resolution.
                bitmap = ImageFetcher.decodeSampledBitmap(datos, ancho_almacenado, alto_almacenado);
            }
            // A cancelled task does no further processing and leaves the cache untouched.
            if (bitmap != null && !isCancelled()) {
                if (blur) {
                    bitmap = BlurBuilder.blur(MenuManager.getMe(), bitmap, 0.4f, 7.4f);
                }
                if (mixResource != 0) {
                    // The mix is applied after blur, so the drawable itself stays sharp.
                    bitmap = mezclaRecurso(bitmap, contexto.getResources().getDrawable(mixResource));
                }
                // Masks go last, so they cut the blurred and mixed picture too.
                bitmap = aplicaMascaras(bitmap, mask_1, mask_2, redimido, tamnio_decoration);
                // The cache key is the same string given to execute, so a template found by id is
                // still cached under that address.
                CacheMemoryCache.putNotSobreescribe(Ubicacion, bitmap);
            }
        } catch (Exception e) {
            // Any failure lands here, and the bitmap as it stood is returned. If blur, mix or mask
            // throws, the decoded but unfinished bitmap is painted and never cached.
            Logger.debugSR1_Full("LOGIMAGE", "CacheImageLoader " + e.toString(), "");
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // Removal comes before the cancel check, so even a task cancelled late leaves the list.
        quitaDeLista();
        if (isCancelled()) {
            return;
        }
        try {
            if (bitmap != null) {
                // Types 16 and 17 select masking; once masked the image is a plain picture, so a
                // type-17 request paints as type 8. Other types pass through unchanged.
                int tipo = (Tipo_vista == 16 || Tipo_vista == 17) ? 8 : Tipo_vista;
                CacheImageView.setImage(bitmap, Ubicacion, tipo, true, animacion, contexto, corners, width, height, vista, scaletype, cropCircle, key_color_borde);
            } else if (imagen_default != UtilsImagen.SIN_IMAGEN_DEFAULT) {
                UtilsImagen.pintaDefaultImageDisco(vista, contexto, Tipo_vista == 16 || Tipo_vista == 17 ? 8 : Tipo_vista);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCancelled() {
        // AsyncTask calls this instead of onPostExecute after cancel, so removal happens on both
        // ends.
        quitaDeLista();
    }

    private void quitaDeLista() {
        // The list may not exist yet, so it is checked before use.
        if (CacheUtils.arrCacheImageLoaders != null) {
            CacheUtils.arrCacheImageLoaders.remove(this);
        }
    }

    /**
     * Draws the drawable over the whole bitmap.
     */
    static Bitmap mezclaRecurso(Bitmap bitmap, Drawable recurso) {
        // Decoded bitmaps may be immutable and Canvas needs a mutable one; drawing on a copy also
        // leaves the input untouched.
        Bitmap salida = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(salida);
        // The drawable is stretched to the full bitmap whatever its own size.
        recurso.setBounds(0, 0, salida.getWidth(), salida.getHeight());
        recurso.draw(canvas);
        return salida;
    }

    /**
     * Keeps the picture only where mask_1 is opaque, then draws mask_2 over it as a decoration,
     * centred and sized tamnio_decoration times the result (1 covers it all). With redimido the
     * picture is scaled to the mask's size; otherwise the mask is scaled to the picture's. Without
     * masks the bitmap comes back unchanged.
     */
    static Bitmap aplicaMascaras(Bitmap bitmap, Bitmap mask_1, Bitmap mask_2, boolean redimido, double tamnio_decoration) {
        if (mask_1 == null) {
            return bitmap;
        }
        // Example: a 300x200 picture with a 100x100 mask gives a 100x100 output with redimido (the
        // picture squeezed), and a 300x200 output without it (the mask stretched).
        int ancho = redimido ? mask_1.getWidth() : bitmap.getWidth();
        int alto = redimido ? mask_1.getHeight() : bitmap.getHeight();
        Bitmap salida = Bitmap.createBitmap(ancho, alto, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(salida);
        Rect todo = new Rect(0, 0, ancho, alto);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // A null source rect draws the whole bitmap scaled into the output rectangle.
        canvas.drawBitmap(bitmap, null, todo, paint);
        // DST_IN keeps the picture's pixels with alpha multiplied by the mask's alpha, so
        // transparent mask areas erase the picture.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask_1, null, todo, paint);
        // The transfer mode is cleared so the decoration is drawn normally over the result.
        paint.setXfermode(null);
        if (mask_2 != null) {
            double factor = tamnio_decoration > 0 ? tamnio_decoration : 1;
            int ancho_deco = (int) (ancho * factor);
            int alto_deco = (int) (alto * factor);
            // Centres the decoration. Example: output 200 wide with factor 0.5 gives a decoration
            // 100 wide at x = 50. A factor above 1 gives a negative x, and the overflow is clipped
            // by the canvas.
            int x = (ancho - ancho_deco) / 2;
            int y = (alto - alto_deco) / 2;
            canvas.drawBitmap(mask_2, null, new Rect(x, y, x + ancho_deco, y + alto_deco), paint);
        }
        return salida;
    }
}
