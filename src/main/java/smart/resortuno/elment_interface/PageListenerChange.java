package smart.resortuno.elment_interface;

/** Told by PagerSlidingTabStrip which page has been selected. */
public interface PageListenerChange {

	/**
	 * position is the index of the newly selected page.
	 */
	void onSelectedPage(int position);
}
