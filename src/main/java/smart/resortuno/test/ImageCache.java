package smart.resortuno.test;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.HashMap;

import smart.resortuno.lib.Logger;

/**
 * Bitmap cache in two levels: decoded bitmaps in memory and the image files on disk, both keyed by
 * image address. There is one cache per disk folder, shared by every ImageFetcher that names it, so
 * images stored by one fetcher are found by the others and outlive the activity that made them.
 */
public class ImageCache {

    private static final String TAG = "PRECARGA_IMAGEN_DISK";
    /**
     * There is one cache per absolute folder path. Params passed later for the same folder are
     * ignored, so the first caller's memory size stays.
     */
    private static final HashMap<String, ImageCache> instancias = new HashMap<String, ImageCache>();

    private LruCache<String, Bitmap> mMemoryCache;
    private File mDiskCacheDir;

    /**
     * Where the disk cache lives (a folder of the app's cache directory) and how much memory the
     * bitmaps may take, in kilobytes; by default an eighth of the app's memory.
     */
    public static class ImageCacheParams {
        public File diskCacheDir;
        /**
         * In kilobytes, for example a 256 MB heap gives 32768 KB.
         */
        public int memCacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);

        public ImageCacheParams(Context context, String diskCacheDirectoryName) {
            diskCacheDir = new File(context.getCacheDir(), diskCacheDirectoryName);
        }

        /**
         * Sets the memory cache to this share of the app's memory, for example 0.25f for a
         * quarter. Shares below 0.01 or above 0.8 are refused.
         */
        public void setMemCacheSizePercent(float percent) {
            if (percent < 0.01f || percent > 0.8f) {
                throw new IllegalArgumentException("setMemCacheSizePercent - percent must be between 0.01 and 0.8 (inclusive)");
            }
            // For example, 0.25 of a 256 MB heap is 65536 KB.
            memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
        }
    }

    /**
     * The cache of the params' disk folder, made with these params the first time it is asked for.
     */
    public static synchronized ImageCache getInstance(ImageCacheParams params) {
        String clave = params.diskCacheDir.getAbsolutePath();
        ImageCache cache = instancias.get(clave);
        if (cache == null) {
            cache = new ImageCache(params);
            instancias.put(clave, cache);
        }
        return cache;
    }

    private ImageCache(ImageCacheParams params) {
        mDiskCacheDir = params.diskCacheDir;
        // A failure to create the folder is not reported here. addBytesToDiskCache tries again
        // before each write.
        mDiskCacheDir.mkdirs();
        mMemoryCache = new LruCache<String, Bitmap>(params.memCacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Sizes are counted in kilobytes, the same unit as memCacheSize. Each bitmap
                // counts at least 1, so tiny bitmaps still count toward the limit.
                return Math.max(1, bitmap.getByteCount() / 1024);
            }
        };
    }

    public void addBitmapToMemCache(String key, Bitmap bitmap) {
        // Null keys and bitmaps are skipped, because LruCache refuses nulls.
        if (key != null && bitmap != null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return key == null ? null : mMemoryCache.get(key);
    }

    /**
     * Writes the image file for the key, replacing an older one. It is written beside and then
     * renamed, so a reader never sees half a file.
     */
    public synchronized void addBytesToDiskCache(String key, byte[] data) {
        // Empty data is never stored.
        if (key == null || data == null || data.length == 0) {
            return;
        }
        try {
            // The folder is created again in case the cache directory was cleared.
            mDiskCacheDir.mkdirs();
            File destino = getDiskFile(key);
            File temporal = new File(mDiskCacheDir, destino.getName() + ".tmp");
            FileOutputStream out = new FileOutputStream(temporal);
            out.write(data);
            out.close();
            // The old file is deleted first, because File.renameTo is not guaranteed to replace an
            // existing file.
            destino.delete();
            temporal.renameTo(destino);
            // The memory copy of an older image under this key is dropped.
            mMemoryCache.remove(key);
        } catch (Exception e) {
            Logger.debugSR1_Full(TAG, "addBytesToDiskCache " + e.toString(), "");
        }
    }

    /**
     * The stored image file for the key, or null when there is none.
     */
    public byte[] getBytesFromDiskCache(String key) {
        if (key == null) {
            return null;
        }
        File file = getDiskFile(key);
        if (!file.exists()) {
            return null;
        }
        try {
            // The whole file is read into memory.
            InputStream in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            Logger.debugSR1_Full(TAG, "getBytesFromDiskCache " + e.toString(), "");
            return null;
        }
    }

    public boolean containsKey(String key) {
        // This checks memory first and falls back to the disk file.
        return key != null && (mMemoryCache.get(key) != null || getDiskFile(key).exists());
    }

    /**
     * File name of a key: the MD5 of the address in hex, since addresses hold characters that
     * files can't.
     */
    private File getDiskFile(String key) {
        String nombre;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(key.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // Two hex digits per byte give a 32-character name.
                sb.append(String.format("%02x", b & 0xff));
            }
            nombre = sb.toString();
        } catch (Exception e) {
            // Names made from hashCode do not match the MD5 names, so files stored under one
            // scheme are not found under the other.
            nombre = String.valueOf(key.hashCode());
        }
        return new File(mDiskCacheDir, nombre);
    }
}
