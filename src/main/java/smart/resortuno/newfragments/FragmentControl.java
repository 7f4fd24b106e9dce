package smart.resortuno.newfragments;

/**
 * An option chosen in a picker or alert, forwarded by ManagerInterno to the current screen.
 */
public interface FragmentControl {

	/**
	 * identificador names the picker or alert that answered, so a screen can ignore the others.
	 */
	void optionTabButtonAction(String identificador, int option);
}
