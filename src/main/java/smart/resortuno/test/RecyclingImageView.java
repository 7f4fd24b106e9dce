package smart.resortuno.test;

import android.content.Context;

import smart.resortuno.imagescache.CacheImageView;

/**
 * Image view that tells a RecyclingBitmapDrawable when it starts and stops showing it, and drops
 * its drawable when detached. CacheImageView does exactly that, so this view is one, which also
 * lets the default-image helpers treat it as their view type 8.
 */
public class RecyclingImageView extends CacheImageView {

    /**
     * Only the context constructor exists, so it can be built in code but not inflated from XML.
     */
    public RecyclingImageView(Context context) {
        super(context);
    }
}
