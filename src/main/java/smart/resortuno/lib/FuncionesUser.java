package smart.resortuno.lib;

import android.content.Context;

import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.webservices.WebServices;

/**
 * The user's session: the way to the login screen and saving the user's data with the autologin
 * edit call (reply 55, handled by FuncionesMyProfile.GestionRespuestaLoginEdit).
 */
public class FuncionesUser {

	/** Opens the login screen (61). */
	public static void aIniciarSession() {
		// The login entry has no parameters. It is stored before the screen is shown.
		Navegacion navegacion = new Navegacion(ManagerInterno.LOGIN_N, 0, new TreeMap<String, String>());
		Almacen_Navegacion.Aniadir_Elemento(navegacion);
		ManagerInterno.show(ManagerInterno.LOGIN_N, MenuManager.getMeFragmentManager(), 1, 0, String.valueOf(ManagerInterno.LOGIN_N));
	}

	public static void LlamadaServicioSaveDataUser(Context context, NetworkInterface net, String room, String name, String checkin, String checkout,
			String country, String birthdate, String gender, String travelswith) {
		WebServices webservice = new WebServices(context, net);
		// The reply does not come back here. It arrives through net as reply 55, per the class
		// note.
		webservice.autologin_Edit(room, name, checkin, checkout, country, birthdate, gender, travelswith);
	}
}
