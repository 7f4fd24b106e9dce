package smart.resortuno.pageindicator;

import android.content.Context;

/**
 * A tab indicator of a pager. FragmentSportCarousel keeps a field of this type but shows its
 * tabs with PagerSlidingTabStrip, so this is that strip under the name the field uses.
 */
public class TabPageIndicator extends PagerSlidingTabStrip {

	public TabPageIndicator(Context context) {
		super(context);
	}
}
