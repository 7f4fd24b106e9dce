/*
 * Reads the EXIF orientation tag from the stream the content resolver opens for the uri, then
 * rotates the given bitmap by 90, 180 or 270 degrees through Utilidades.rotate to match it.
 */
package smart.resortuno.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.InputStream;

import smart.resortuno.modulos.Utilidades;

/**
 * Turns a photo upright from the orientation its file records.
 */
public class Funciones_aux_imag_voltear {

    /** The bitmap rotated by the EXIF orientation of the image at uri. */
    public static Bitmap rotaImagenUri(Uri uri, Context context, Bitmap bitmap) throws Exception {
        InputStream in = context.getContentResolver().openInputStream(uri);
        int orientacion;
        try {
            // The stream is closed in finally even when reading the EXIF data throws; that
            // exception then leaves the method.
            orientacion = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } finally {
            in.close();
        }
        switch (orientacion) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return Utilidades.rotate(bitmap, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return Utilidades.rotate(bitmap, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return Utilidades.rotate(bitmap, 270);
            // Normal, unknown and mirrored orientations return the same bitmap unrotated.
            default:
                return bitmap;
        }
    }
}
