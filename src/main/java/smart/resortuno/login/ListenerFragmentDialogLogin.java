/*
 * Declares one callback receiving six user-detail strings and a mailing flag.
 */
package smart.resortuno.login;

public interface ListenerFragmentDialogLogin {
	void onFinishEditDialog(String nombre, String email, String telefono,
			String compañia, boolean mailing, String paisUser,
			String idiomaUser);

}
