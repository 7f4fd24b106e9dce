package smart.resortuno.imagescache;

import android.graphics.Bitmap;

/**
 * Receives a tab icon bitmap together with the tab position, the icon type and the badge number it
 * was asked for.
 */
public interface ListenerGetImageTab {
    /**
     * The request's values come back with the bitmap, so the icon can be placed on the tab and
     * badge it belongs to.
     */
    void resultBitmapTab(Bitmap bitmap, int TipoIconTabPosition, int TipoIconTab, int number_globo);
}
