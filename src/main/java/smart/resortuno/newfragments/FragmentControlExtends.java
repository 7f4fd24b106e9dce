package smart.resortuno.newfragments;

/**
 * An option chosen in a picker or alert with its info, forwarded by ManagerInterno to the current
 * screen.
 */
public interface FragmentControlExtends {

	/**
	 * info carries the data of the chosen option, for example the option JSON of the language
	 * popup.
	 */
	void optionTabButtonActionExtends(String identificador, int option, String info);
}
