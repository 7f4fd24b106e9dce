package smart.resortuno.elment_interface;

/** A pager page that is told when it stops or starts being the page on show. */
public interface FragmentLifecycle {

	void onPauseFragment();

	/**
	 * position is the index of the page that becomes visible.
	 */
	void onResumeFragment(int position);
}
