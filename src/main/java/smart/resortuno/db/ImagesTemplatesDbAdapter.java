package smart.resortuno.db;

import android.content.Context;

/**
 * The images database's table of the template images.
 */
public class ImagesTemplatesDbAdapter extends ImagesDbAdapter {

    public ImagesTemplatesDbAdapter(Context ctx) {
        // TABLAS[1] is "images_templates", so reordering TABLAS would point this at another table.
        super(ctx, TABLAS[1]);
    }
}
