package smart.resortuno.ticketing;

import android.content.Context;

import org.json.JSONObject;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.url_direct.Gestion_Parametros;

public class UtilsTicketing {

	/**
	 * Whether a tickets link (Gestion_Parametros, "readticket") left a locator to sync for this
	 * app's establishment, so that the start goes to the tickets screen.
	 */
	public static boolean checkHasNewTicketsBrunch(Context context) {
		JSONObject info = Gestion_Parametros.GetInfoParamTickets(context);
		// No stored info gives false. optString never yields null, so a missing "establishment"
		// reaches checkEstablishmentTicket as empty text.
		return info != null && Gestion_Parametros.checkEstablishmentTicket(info.optString("establishment"), context);
	}

	/** After a successful sync: how to get in with the tickets. */
	public static void showPopupExplicacionSyncTickets() {
		// Context, strings and fragment manager all come from MenuManager's current instance.
		MenuManager me = MenuManager.getMe();
		FuncionesUtils.createToast(me, MenuManager.getMeFragmentManager(),
				Funciones_Utilidades.Obtener_String_Key(me, "TICKETS_DOWNLOADED_SUCCESSFULLY"),
				Funciones_Utilidades.Obtener_String_Key(me, "HOW_TO_ACCESS_WITH_YOUR_TICKETS"));
	}
}
