package smart.resortuno.fragments;

/**
 * The back and next buttons of the top bar, forwarded by ManagerInterno to the current screen.
 */
public interface TabButtonControl {

	/**
	 * Each screen implements both buttons; ManagerInterno decides which screen receives them.
	 */
	void backTabButtonAction();
	void nextTabButtonAction();
}
