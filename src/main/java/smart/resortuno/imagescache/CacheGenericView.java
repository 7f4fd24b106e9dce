package smart.resortuno.imagescache;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.libImages.Function_Images;
import smart.resortuno.libImages.Function_Template;

/**
 * Loads a server image by id into a view of any of the cache's view types (1 RelativeLayout, 2
 * LinearLayout, 3 FrameLayout, 4 TextView backgrounds, 6 ImageView, 8 CacheImageView, 9
 * TouchImageView), the way CacheImageView loads into itself.
 */
public class CacheGenericView {

    /**
     * Used only when a caller passes a null context.
     */
    private Context context;

    public CacheGenericView(Context context) {
        this.context = context;
    }

    public boolean setImageById(View vista, Context context, String id, String tamanoDownload, int width, int height, int corners, boolean rawpost, int typeBBDD, int scaletype, int Tipo_vista, int animacion, int imagen_default) {
        // This overload always passes cache_in_background as true.
        return setImageById(vista, context, id, tamanoDownload, width, height, corners, rawpost, typeBBDD, scaletype, Tipo_vista, animacion, imagen_default, true);
    }

    /**
     * Image views (types 6, 8 and 9) get the image through Glide, cropped unless corners is 0 or
     * 5; layouts and texts get it as their background. An id that is not a number shows the
     * default image instead when imagen_default is set. The load itself always runs in the
     * background, so cache_in_background changes nothing. Returns true once the load is started.
     */
    public boolean setImageById(View vista, Context context, String id, String tamanoDownload, int width, int height, int corners, boolean rawpost, int typeBBDD, int scaletype, int Tipo_vista, int animacion, int imagen_default, boolean cache_in_background) {
        Context contexto = context != null ? context : this.context;
        int id_imagen;
        try {
            // Throws on null, empty or non-numeric ids, for example "abc", which leads to the
            // default image.
            id_imagen = Integer.valueOf(id);
        } catch (Exception e) {
            if (imagen_default != UtilsImagen.SIN_IMAGEN_DEFAULT) {
                UtilsImagen.pintaDefaultImageDisco(vista, contexto, Tipo_vista);
            }
            // false means no load started; the default image may still have been painted.
            return false;
        }
        try {
            if (Tipo_vista == 6 || Tipo_vista == 8 || Tipo_vista == 9) {
                // Corners 0 and 5 go to the SetGlide overload without a corners argument.
                if (corners != 0 && corners != 5) {
                    Function_Images.SetGlide(contexto, id_imagen, null, (ImageView) vista, "", width, height, Utils.getScaleType(scaletype), corners);
                } else {
                    Function_Images.SetGlide(contexto, id_imagen, null, (ImageView) vista, "", width, height, Utils.getScaleType(scaletype));
                }
            } else {
                Function_Template.setGlideTemplate(contexto, id_imagen, vista, width, height);
            }
            UtilsImagen.EstablecerAnimacion(animacion, vista, contexto);
        } catch (Exception e) {
        }
        return true;
    }
}
