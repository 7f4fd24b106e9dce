package smart.resortuno.test;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;
import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import smart.resortuno.communication.SocketOperator;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.lib.Logger;

/**
 * Stores the images that the images request returns (base64 text under their id) in the image
 * cache, and gives them back as bitmaps: by id, by template id, or into a view by address, which is
 * downloaded when it is not stored yet. Bitmaps are decoded no bigger than the fetcher's image size
 * unless asked for otherwise.
 */
public class ImageFetcher {

    /**
     * Tag of the download failure logs.
     */
    private static final String TAG = "PRECARGA_IMAGEN_DISK";
    /** Disk folder of the image cache, the one every caller names. */
    public static final String IMAGE_CACHE_DIR = "images";

    private Context mContext;
    private int mImageSize;
    private ImageCache mImageCache;
    private boolean mFadeInBitmap = true;

    public ImageFetcher(Context context, int imageSize) {
        mContext = context;
        mImageSize = imageSize;
    }

    /**
     * Uses the cache of these params. The cache is kept by its folder for the whole process, as a
     * retained fragment of the manager would keep it across activity restarts.
     */
    public void addImageCache(FragmentManager fragmentManager, ImageCache.ImageCacheParams cacheParams) {
        // The fragment manager is not used. Only the params decide which cache is taken.
        mImageCache = ImageCache.getInstance(cacheParams);
    }

    /**
     * Uses the cache of the "images" folder straight away, without a fragment manager.
     */
    public void initDiskCacheInternal() {
        mImageCache = ImageCache.getInstance(new ImageCache.ImageCacheParams(mContext, IMAGE_CACHE_DIR));
    }

    public void setImageFadeIn(boolean fadeIn) {
        mFadeInBitmap = fadeIn;
    }

    /**
     * Any call made before addImageCache falls back to the "images" folder cache, so a cache is
     * never missing.
     */
    private ImageCache getCache() {
        if (mImageCache == null) {
            initDiskCacheInternal();
        }
        return mImageCache;
    }

    public void addNewImage(String image, String id, Context context) {
        // Stored under the same key loadImage_NormalForIdNoResize builds from the id and context,
        // so both must keep using getImagenURL.
        guardaImagen(Gestion_Imagenes_Precarga.getImagenURL(id, context), image);
    }

    public void addNewImageTemplate(String image, String id, Context context) {
        // Key built as in loadImage_Template. The two must stay in step.
        guardaImagen(Gestion_Imagenes_Precarga.getImagenTemplate(id, context), image);
    }

    public void addNewImageOriginal(String image, String id, Context context) {
        guardaImagen(CacheImageView.getEnpointImage(context, id, "original"), image);
    }

    /** The medium size is the one the complex selector asks for when not at original size: sd. */
    public void addNewImageMediana(String image, String id, Context context) {
        guardaImagen(CacheImageView.getEnpointImage(context, id, "sd"), image);
    }

    private void guardaImagen(String key, String image) {
        // The decoded bytes are stored, not a bitmap, so decoding and sizing happen on read. Text
        // that is not valid base64 makes Base64.decode throw IllegalArgumentException.
        getCache().addBytesToDiskCache(key, Base64.decode(image, Base64.DEFAULT));
    }

    public boolean haskey(String key) {
        return getCache().containsKey(key);
    }

    /**
     * The stored image of the id at full size, or null when it is not stored.
     */
    public Bitmap loadImage_NormalForIdNoResize(String id, Context context) {
        String key = Gestion_Imagenes_Precarga.getImagenURL(id, context);
        // Memory first, then disk. The decoded bitmap goes to memory so the next call skips
        // decoding.
        Bitmap bitmap = getCache().getBitmapFromMemCache(key);
        if (bitmap == null) {
            byte[] datos = getCache().getBytesFromDiskCache(key);
            if (datos != null) {
                bitmap = BitmapFactory.decodeByteArray(datos, 0, datos.length);
                getCache().addBitmapToMemCache(key, bitmap);
            }
        }
        return bitmap;
    }

    /**
     * The stored template image of the id decoded no bigger than ancho x alto, or null when it is
     * not stored.
     */
    public Bitmap loadImage_Template(String id, Context context, int ancho, int alto) {
        String key = Gestion_Imagenes_Precarga.getImagenTemplate(id, context);
        // Memory and disk share the key. Whatever size was decoded first is returned on later
        // calls, whatever ancho and alto they ask for.
        Bitmap bitmap = getCache().getBitmapFromMemCache(key);
        if (bitmap == null) {
            bitmap = decodeSampledBitmap(getCache().getBytesFromDiskCache(key), ancho, alto);
            getCache().addBitmapToMemCache(key, bitmap);
        }
        return bitmap;
    }

    /**
     * Shows the image of the address in the view: from memory at once, otherwise in the background
     * from disk or, when not stored, downloaded from the image server and stored.
     */
    public void loadImage(final String url, final ImageView imageView) {
        // A memory hit is shown at once, on the calling thread, without the fade.
        Bitmap bitmap = getCache().getBitmapFromMemCache(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        // Runs on the thread pool, so several views load in parallel rather than one after another
        // on the serial default executor.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                byte[] datos = getCache().getBytesFromDiskCache(url);
                if (datos == null) {
                    // Always POST, the way the image server is called.
                    datos = descargaImagen(url, true);
                    getCache().addBytesToDiskCache(url, datos);
                }
                Bitmap resultado = decodeSampledBitmap(datos, mImageSize, mImageSize);
                getCache().addBitmapToMemCache(url, resultado);
                return resultado;
            }

            @Override
            protected void onPostExecute(Bitmap resultado) {
                // Null when the download or the decode failed. The view then keeps what it showed.
                if (resultado != null) {
                    imageView.setImageBitmap(resultado);
                    if (mFadeInBitmap) {
                        imageView.startAnimation(CacheUtils.getAnimationfade(mContext));
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Downloads the image at the address: by POST with an empty JSON body, as the image server is
     * called, or by GET. Null when the server does not answer 200.
     */
    public static byte[] descargaImagen(String urlString, boolean post) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urlString).openConnection();
            // Both timeouts are bounded, so a stalled server cannot hold a pool thread forever.
            connection.setConnectTimeout(SocketOperator.CONNECTION_TIMEOUT);
            connection.setReadTimeout(SocketOperator.READ_TIMEOUT);
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                // The body must be written and closed before getResponseCode, which is what sends
                // the request and reads the answer.
                PrintWriter out = new PrintWriter(connection.getOutputStream());
                out.println("{}");
                out.close();
            }
            // Only 200 is accepted. Any other code, other 2xx ones included, gives null.
            if (connection.getResponseCode() != 200) {
                Logger.debugSR1_Full(TAG, "descargaImagen " + connection.getResponseCode(), "");
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Read in 8 KB chunks until end of stream, which works when the length is not
            // announced.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            // A bad address, a timeout or any IO error is logged and gives null, so every caller
            // must handle null.
            Logger.debugSR1_Full(TAG, "descargaImagen " + e.toString(), "");
            return null;
        } finally {
            // Runs on every path, the early non-200 return included.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Decodes the image, subsampled by powers of two while it stays at least ancho x alto; for
     * example 2048x1536 for 400x400 is decoded at 1024x768. Null when there is nothing to decode.
     */
    public static Bitmap decodeSampledBitmap(byte[] datos, int ancho, int alto) {
        if (datos == null || datos.length == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels. For bytes
        // that are no image they are -1: the loop never runs and the final decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(datos, 0, datos.length, options);
        int inSampleSize = 1;
        // A zero or negative size means no subsampling, at full size.
        if (ancho > 0 && alto > 0) {
            // Doubles only while both sides stay at least the target. For example, 4000x3000 for
            // 1000x1000 stops at 2, giving 2000x1500, because 4 would give 1000x750.
            while (options.outWidth / (inSampleSize * 2) >= ancho && options.outHeight / (inSampleSize * 2) >= alto) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(datos, 0, datos.length, options);
    }
}
