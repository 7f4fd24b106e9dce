package smart.resortuno.imagescache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of decoded bitmaps keyed by image address, shared by every CacheImageView. Its
 * limit is an eighth of the memory the app may use, counted in kilobytes of bitmap data.
 */
public class CacheMemoryCache {

    private static LruCache<String, Bitmap> mMemoryCache;

    /**
     * Creates the cache with its limit when there is none yet; bitmaps already cached are kept.
     */
    public static synchronized void initOnlyLimit() {
        if (mMemoryCache == null) {
            // maxMemory is in bytes; dividing by 1024 gives KB and by 8 an eighth. For example 256
            // MB gives 32768.
            int limite = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
            mMemoryCache = new LruCache<String, Bitmap>(limite) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // Sizes are counted in KB to match the limit; the minimum of 1 lets bitmaps
                    // under 1 KB still count.
                    return Math.max(1, bitmap.getByteCount() / 1024);
                }
            };
        }
    }

    public static Bitmap get(String key) {
        // The cache is also created here, so get works before any put.
        initOnlyLimit();
        if (key == null) {
            return null;
        }
        return mMemoryCache.get(key);
    }

    /**
     * Stores the bitmap unless the key already holds one, so an entry another task put first is
     * kept. A null key or bitmap is ignored.
     */
    public static synchronized void putNotSobreescribe(String key, Bitmap bitmap) {
        initOnlyLimit();
        // The check and the put share the class lock, so two tasks with the same key cannot both
        // store a bitmap.
        if (key != null && bitmap != null && mMemoryCache.get(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }
}
