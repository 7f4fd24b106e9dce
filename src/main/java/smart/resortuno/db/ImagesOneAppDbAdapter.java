package smart.resortuno.db;

import android.content.Context;

/**
 * The images database's table of the images of a single app (overlays).
 */
public class ImagesOneAppDbAdapter extends ImagesDbAdapter {

    public ImagesOneAppDbAdapter(Context ctx) {
        // TABLAS[2] is "images_one", so reordering TABLAS would point this at another table.
        super(ctx, TABLAS[2]);
    }
}
