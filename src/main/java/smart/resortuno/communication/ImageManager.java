package smart.resortuno.communication;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import smart.resortuno.db.ImagesFacebookDbAdapter;
import smart.resortuno.imagescache.CacheImageHelper;
import smart.resortuno.imagescache.CacheUtils;

/**
 * Gets the user's photos (social profile picture, photos from the phone) into the user images
 * database, where the photo dialogs read them by id and size.
 */
public class ImageManager {

    /**
     * Fits the bitmap into ancho x alto and stores it as PNG under the id at that size, replacing
     * a stored copy. Tipo 1 and version 0 are stored, as UtilsImagesBBDD stores the user photo.
     */
    protected void guardaImagen(Context context, String id, Bitmap bitmap, int ancho, int alto) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Compressed outside the lock, so only the database work waits on other savers. PNG
        // ignores the quality value of 100.
        CacheImageHelper.getResizedBitmap_v2(bitmap, ancho, alto).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        byte[] imagen = bytes.toByteArray();
        // The lock makes count, then insert or update, one step. Without it, two saves of the same
        // id and size could both see no row and insert two rows.
        synchronized (CacheUtils.Lock_images_face) {
            ImagesFacebookDbAdapter db = new ImagesFacebookDbAdapter(context);
            db.open();
            try {
                Cursor cursor = db.fetchImageByIdWidthHeight(id, ancho, alto);
                int filas = cursor.getCount();
                cursor.close();
                // The table has no unique key on id and size, so this check is what keeps one row
                // per size.
                if (filas == 0) {
                    db.create_image(id, ancho, alto, imagen, 1, 0);
                } else {
                    db.update_image(id, ancho, alto, imagen, 1, 0);
                }
            } finally {
                db.close();
            }
        }
    }
}
