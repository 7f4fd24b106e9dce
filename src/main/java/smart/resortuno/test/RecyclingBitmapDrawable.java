package smart.resortuno.test;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Bitmap drawable that counts the views showing it and frees its bitmap once the last one lets go
 * of it after it has been shown.
 */
public class RecyclingBitmapDrawable extends BitmapDrawable {

    private int mDisplayRefCount = 0;
    /**
     * Keeps a drawable that was never shown, with a count of 0, from being recycled as soon as
     * checkState runs.
     */
    private boolean mHasBeenDisplayed;

    public RecyclingBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public void setIsDisplayed(boolean isDisplayed) {
        synchronized (this) {
            if (isDisplayed) {
                mDisplayRefCount++;
                mHasBeenDisplayed = true;
            } else {
                mDisplayRefCount--;
            }
        }
        // Called outside the block above but itself synchronized on the same lock.
        checkState();
    }

    private synchronized void checkState() {
        Bitmap bitmap = getBitmap();
        // A recycled bitmap can no longer be drawn, so the drawable cannot be shown again
        // afterwards.
        if (mDisplayRefCount <= 0 && mHasBeenDisplayed && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
