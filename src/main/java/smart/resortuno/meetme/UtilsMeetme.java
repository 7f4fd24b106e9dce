package smart.resortuno.meetme;

import android.content.Context;

import java.util.TreeMap;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * Meet-me state of this user (stored in "meetme_shared_new_manager") and the screen it leads to.
 * With Clase_Configuracion.meetmeCapado the user is never inside meet-me.
 */
public class UtilsMeetme {

	/**
	 * The same file holds "meetme_uid" and FuncionesMeetme's "meetme_chats".
	 */
	public static final String SHARED_MEETME = "meetme_shared_new_manager";

	/** The user's meet-me uid, "" until the user has joined. */
	public static String getUserIdMeetmeShared(Context context) {
		return Funciones_aux.getVariosElementosShared(context, SHARED_MEETME, "meetme_uid", "");
	}

	public static boolean checkInsideMeetme(Context context) {
		// With meetmeCapado the stored uid is never looked at.
		return !Clase_Configuracion.meetmeCapado && Utils.checkStr(getUserIdMeetmeShared(context));
	}

	/** Module 24 opens the matchings once the user is inside meet-me, else its welcome screen. */
	public static int redireccionMeetme(Context context) {
		return checkInsideMeetme(context) ? ManagerInterno.MEETME_MATCHINGS : ManagerInterno.MEETME_BIENVENIDA;
	}

	/**
	 * Asks for the messages of the chat (the last open one when idChat is null); the reply goes to
	 * net (MenuManager, case 23).
	 */
	public static void llamadaRefrescoChatMessages(String idChat, NetworkInterface net) {
		// Uses the main activity, not a caller's context.
		Context context = MenuManager.getMe();
		if (checkInsideMeetme(context)) {
			// A null idChat means the id kept by ManagerInterno as the current chat.
			String chat = idChat != null ? idChat : ManagerInterno.getCurrentIdChatShared(context);
			// Outside meet-me nothing is sent, so net never gets a reply.
			new WebServices(context, net, 0).getMeetmeChatMessages(chat, MenuManager.user_info.getdeviceKey());
		}
	}

	/** Opens a meet-me screen on top of the current one, with its parameters. */
	public static void abrePantalla(int vista, TreeMap<String, String> parametros) {
		// The entry is added before show, so the new screen reads its parameters from
		// Almacen_Navegacion.Obtener_Ultimo_Elemento.
		Almacen_Navegacion.Aniadir_Elemento(new Navegacion(vista, 0, parametros));
		ManagerInterno.show(vista, MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(vista));
	}
}
