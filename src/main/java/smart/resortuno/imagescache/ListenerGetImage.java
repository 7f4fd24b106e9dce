package smart.resortuno.imagescache;

import android.graphics.Bitmap;

/**
 * Receives a bitmap loaded for a caller, with the key it was asked by (the image id as text, or the
 * url).
 */
public interface ListenerGetImage {
    /**
     * The key lets one listener tell apart the answers to several requests.
     */
    void resultBitmap(Bitmap bitmap, String key);
}
