package smart.resortuno.interfaces;

import android.graphics.Bitmap;

/**
 * Callback through which an image load returns to its fragment.
 */
public interface FragmentReturnBitmap {
    /**
     * Hands a loaded bitmap back to the fragment, with its type and the number of its globe.
     */
    void ReturnBitmapToFragment(Bitmap bitmap, int tipo, int number_globo);
}
