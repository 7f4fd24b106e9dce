/*
 * Maps an action code and its text (an e-mail address, phone number or web address) to the
 * matching action on MenuManager's current activity. Codes it does not list fall through to the
 * inherited three-argument LoadAction.
 */
package smart.resortuno.newfragments;

import android.content.Intent;
import android.net.Uri;

import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.elment_interface.ActionButtonView;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * ActionButtonView with the action codes of the content screens: 17 e-mail, 18 phone call,
 * 19 phone call after a confirmation popup (answered as 18 in ManagerInterno) and 20 website.
 * E-mail and call go through ActionButtonView.LoadAction on MenuManager.
 */
public class ActionButton extends ActionButtonView {

	public static final int EMAIL = 17;
	public static final int LLAMAR = 18;
	public static final int LLAMAR_CONFIRMANDO = 19;
	public static final int WEB = 20;

	public static void LoadAction(int TipoAction, String info) {
		Logger.debugSR1_Full("ACTION_BUTTON", "LoadAction " + TipoAction + " " + info, "");
		// When Utils.checkStr rejects info, the method returns before the switch, so no alert,
		// intent or inherited action is started.
		if (!Utils.checkStr(info)) {
			return;
		}
		switch (TipoAction) {
			case EMAIL:
				LoadAction(SEND_EMAIL, info, MenuManager.getMe());
				break;
			case LLAMAR:
				LoadAction(CALL_PHONE, info, MenuManager.getMe());
				break;
			case LLAMAR_CONFIRMANDO:
				AlertSR1 dialog = new AlertSR1();
				// TreeMap keeps its keys sorted, so "1" with the YES label comes before "2" with
				// the NO label when the map is read in order.
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
				parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
				// The number is passed both as the alert message and as the final argument.
				dialog.init_m(MenuManager.getMe(), ManagerInterno.TIPO_TELEHPONE_CALL_ALERT, Utils.getNameComplex(), info, 0, 0, parametros_tree, true, info);
				dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				break;
			case WEB:
				String url = info.startsWith("http") ? info : "http://" + info;
				MenuManager.getMe().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				break;
			default:
				LoadAction(TipoAction, info, MenuManager.getMe());
				break;
		}
	}
}
