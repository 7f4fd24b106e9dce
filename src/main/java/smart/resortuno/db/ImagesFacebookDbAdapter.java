package smart.resortuno.db;

import android.content.Context;

/**
 * The images database's table of the user's own photo and social profile photos.
 */
public class ImagesFacebookDbAdapter extends ImagesDbAdapter {

    public ImagesFacebookDbAdapter(Context ctx) {
        // TABLAS[3] is "images_facebook", so reordering TABLAS would point this at another table.
        super(ctx, TABLAS[3]);
    }
}
