package smart.resortuno.stay_free;

import android.graphics.Color;

/** Fixed colours of the stay screens and of the loading layer (which shows a white spinner). */
public class Config_Static_COLOR {

    /**
     * Black at alpha 200 of 255, about 78%, so the screen behind stays dimly visible under the
     * white spinner.
     */
    public static final int LOADING_BACKGROUND_FULL = Color.argb(200, 0, 0, 0);
    public static final int LOADING_COLOR_TEXT = Color.WHITE;
    public static final int BACKGROUND_COLOR_FRAGMENT_DEFAULT = Color.WHITE;
    public static final int VIEW_REGISTER_STAYS_TEXT_ENTRADA_NOCHES = Color.DKGRAY;
    public static final int VIEW_REGISTER_STAYS_NUMBER_NIGHT = Color.BLACK;
}
