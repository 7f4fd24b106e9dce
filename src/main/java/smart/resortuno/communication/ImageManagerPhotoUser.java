package smart.resortuno.communication;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import smart.resortuno.lib.Logger;

/**
 * Stores a photo from the phone (camera or gallery) in the user images database.
 */
public class ImageManagerPhotoUser extends ImageManager {

    /**
     * Reads the photo at the content uri and stores it under the id at ancho x alto. A photo that
     * can't be read stores nothing.
     */
    public void DownloadFromUriPhone(Context context, String id, Uri uri, int ancho, int alto) {
        try {
            // The photo is read at full size and only fitted to ancho x alto later, in
            // guardaImagen.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            if (bitmap != null) {
                guardaImagen(context, id, bitmap, ancho, alto);
            }
        } catch (Exception e) {
            Logger.debugSR1_Full("uriimage", "DownloadFromUriPhone " + e.toString(), "");
        }
    }
}
