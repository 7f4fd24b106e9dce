package smart.resortuno.communication;

import android.content.Context;
import android.graphics.Bitmap;

import smart.resortuno.lib.Logger;
import smart.resortuno.test.ImageFetcher;

/**
 * Downloads the user's social profile picture into the user images database.
 */
public class ImageFacebookManager extends ImageManager {

    /**
     * Downloads the picture at url and stores it under the social user id at ancho x alto. A
     * failed download stores nothing. Runs on the calling thread.
     */
    public void DownloadFromUrl(Context context, String id_user, String url, int ancho, int alto) {
        try {
            Bitmap bitmap = ImageFetcher.decodeSampledBitmap(ImageFetcher.descargaImagen(url, false), ancho, alto);
            // A null bitmap from a failed download or decode stores nothing and leaves any earlier
            // copy in place.
            if (bitmap != null) {
                guardaImagen(context, id_user, bitmap, ancho, alto);
            }
        } catch (Exception e) {
            Logger.debugSR1_Full("FOTO_FACEBOOK", "DownloadFromUrl " + e.toString(), "");
        }
    }
}
