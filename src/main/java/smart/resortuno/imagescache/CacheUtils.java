package smart.resortuno.imagescache;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import smart.resortuno.lib.Logger;

/**
 * Shared state and helpers of the image cache: the lists of running image tasks, the locks around
 * the image databases, the sizes that the server's size names stand for, the image request body and
 * the view animations.
 */
public class CacheUtils {

    /** Loaders that are downloading an image; each removes itself when it ends. */
    public static List<CacheImageLoader> arrCacheImageLoaders;
    /** Tasks that paint a bitmap found in the memory cache; each removes itself when it ends. */
    public static List<pintaImageCache> arrCacheImageCache;

    public static final Object Lock_images_face = new Object();
    public static final Object Lock_images_one = new Object();

    /**
     * synchronized so that two first callers cannot create two lists; the lists are synchronized
     * because tasks add and remove themselves from different threads.
     */
    public static synchronized void iniArrayCacheImagesLoader() {
        if (arrCacheImageLoaders == null) {
            arrCacheImageLoaders = Collections.synchronizedList(new ArrayList<CacheImageLoader>());
        }
        if (arrCacheImageCache == null) {
            arrCacheImageCache = Collections.synchronizedList(new ArrayList<pintaImageCache>());
        }
    }

    /**
     * Cancels every image task still running, so none paints on the screen being left, and empties
     * both lists.
     */
    public static synchronized void deleteArrayCacheImagesLoader() {
        iniArrayCacheImagesLoader();
        // Iterating a synchronizedList requires holding its lock, or an add or remove by another
        // thread can break the loop.
        synchronized (arrCacheImageLoaders) {
            for (CacheImageLoader loader : arrCacheImageLoaders) {
                loader.cancel(true);
            }
            // Cleared here because each task's own removal in onCancelled happens only later.
            arrCacheImageLoaders.clear();
        }
        synchronized (arrCacheImageCache) {
            for (pintaImageCache task : arrCacheImageCache) {
                task.cancel(true);
            }
            arrCacheImageCache.clear();
        }
    }

    public static int getSizeArrCacheImagesLoaders() {
        iniArrayCacheImagesLoader();
        return arrCacheImageLoaders.size();
    }

    /**
     * Width in pixels of the server size name: appthumb 200, webthumb 400, ld 426, sd 854, hd 1280,
     * fullhd 1920, original (and any other name) 2048.
     */
    public static int obtieneAnchoImageApi(String tamano) {
        if ("appthumb".equals(tamano)) return 200;
        if ("webthumb".equals(tamano)) return 400;
        if ("ld".equals(tamano)) return 426;
        if ("sd".equals(tamano)) return 854;
        if ("hd".equals(tamano)) return 1280;
        if ("fullhd".equals(tamano)) return 1920;
        // Unknown or null names get 2048, the same as "original".
        return 2048;
    }

    /**
     * Height in pixels of the server size name: appthumb 200, webthumb 400, ld 240, sd 480, hd 720,
     * fullhd 1080, original (and any other name) 2048.
     */
    public static int obtieneAltoImageApi(String tamano) {
        if ("appthumb".equals(tamano)) return 200;
        if ("webthumb".equals(tamano)) return 400;
        if ("ld".equals(tamano)) return 240;
        if ("sd".equals(tamano)) return 480;
        if ("hd".equals(tamano)) return 720;
        if ("fullhd".equals(tamano)) return 1080;
        return 2048;
    }

    /**
     * Body of the images request: each id maps to the size wanted, for example ["7","9"] with
     * "original" gives {"7":"original","9":"original"}. Empty ids are left out, so no ids give {}.
     */
    public static JSONObject getJSONImages(ArrayList<String> ids, String tamano) {
        JSONObject json = new JSONObject();
        if (ids != null) {
            for (String id : ids) {
                try {
                    if (id != null && id.trim().length() > 0) {
                        // Ids are trimmed, so " 7" and "7" become one key, and duplicates collapse
                        // to a single entry.
                        json.put(id.trim(), tamano);
                    }
                } catch (Exception e) {
                    Logger.debugSR1_Full("IMAGENES_DOWNLOAD", "getJSONImages: " + e.toString(), "");
                }
            }
        }
        return json;
    }

    public static Animation getAnimationfade(Context context) {
        // Fades in from transparent over 400 ms; the long variant over 1200 ms.
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(400);
        return animation;
    }

    public static Animation getAnimationLongfade(Context context) {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(1200);
        return animation;
    }

    public static Animation getAnimationZoom(Context context) {
        // Grows from 80% to full size around the view's centre; the expand variant grows from 0.
        Animation animation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(400);
        return animation;
    }

    public static Animation getAnimationExpand(Context context) {
        Animation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(400);
        return animation;
    }
}
