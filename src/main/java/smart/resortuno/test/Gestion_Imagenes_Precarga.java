package smart.resortuno.test;

import android.content.Context;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;

/**
 * The fetcher that stores the preloaded images (thumbnails, templates, overlays) and the addresses
 * under which they are stored, which are the addresses CacheImageView asks the image server for, so
 * the memory cache, the disk cache and the server agree on one key per image and size.
 */
public class Gestion_Imagenes_Precarga {

    /** Preload file of the template and strings data (data.template and data.strings). */
    public static final String TIPO_COMPLEX_TEMPLATES = "complex_template_strings.json";
    /** Asset with the complexes' elastic search list. */
    public static final String TIPO_COMPLEX_ELASTIC_LIST = "complex_hotels_elastic_share.json";
    /** Shared-preferences key of the stored preload templates. */
    public static final String TEMPLATES_SHARED_PRECARGA = "templates_shared_precarga";

    public static ImageFetcher mImageFetcher;

    /**
     * Sets up the preload fetcher on the "images" disk cache, the one MenuManager's fetcher uses.
     */
    public static void InicializarGestion(Context contexto) {
        Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK", "Gestion_Imagenes_Precarga.InicializarGestion", "");
        ImageFetcher fetcher = new ImageFetcher(contexto, 2000);
        // The disk cache must be set up before the fetcher stores or reads images.
        fetcher.initDiskCacheInternal();
        fetcher.setImageFadeIn(true);
        // The field is set only after the fetcher is fully set up.
        mImageFetcher = fetcher;
    }

    /**
     * Address of an image at the app's image size (appthumb), the size the thumbnails are
     * preloaded at.
     */
    public static String getImagenURL(String id, Context context) {
        // The same id at the image size and at the template size gives two addresses, and so two
        // separate cache entries.
        return CacheImageView.getEnpointImage(context, id, Clase_Configuracion.get_type_Image(context));
    }

    /**
     * Address of a template image at the template size (original).
     */
    public static String getImagenTemplate(String id, Context context) {
        return CacheImageView.getEnpointImage(context, id, Clase_Configuracion.get_type_Image_Template(context));
    }
}
