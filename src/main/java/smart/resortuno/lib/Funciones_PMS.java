/*
 * Runs the PMS login across two server replies, keeping its progress in static fields.
 * LlamadaPedirAuthenticator stores the room, dates and network callback, then asks for the
 * authenticator. Gestion_PMS_Authenticator keeps the token and either logs in at once with a
 * session JSON or shows a list popup of the room's guests. The guest picked in that popup reaches
 * Gestion_ActionExtends, which logs in with a "normal" JSON. loginPMS reads the stored room, dates
 * and callback, so the authenticator request has to come first unless Gestion_ActionExtends
 * receives them in its arguments. Login replies reach Gestion_PMS_Authenticate, which passes them
 * to UtilsLoginAndUpdate.LoadUpdateInfoUser.
 */
package smart.resortuno.lib;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import org.json.JSONObject;

import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.webservices.WebServices;

/**
 * The PMS login (login type 3): getauthenticator (53) gives a token and either a session (type
 * "session", with name and userId) or the guests of the room to pick from ("options":
 * [{value, text}]); the pick logs in through UtilsLoginAndUpdate with the JSON
 * {type, token, value | name, userId} that UtilsLogin sends to pms/authenticate (54) or
 * pms/getsession (56).
 */
public class Funciones_PMS {

	/**
	 * Prefix of the guest popup's identifier. id_view_picker is appended to it, e.g. picker 3
	 * gives "TIPO_POUP_PMS_AUTHENTICATOR_3", and Gestion_ActionExtends matches the answer with
	 * startsWith.
	 */
	public static final String TIPO_POUP_PMS_AUTHENTICATOR = "TIPO_POUP_PMS_AUTHENTICATOR";

	/**
	 * These fields hold one login's state across calls. Being static, they allow a single PMS
	 * login at a time in the process; only loginPMS reads them.
	 */
	private static String token_pms = "";
	private static String room_pms = "";
	private static String checkin_pms = "";
	private static String checkout_pms = "";
	private static NetworkInterface net_pms = null;

	/** Asks the PMS for the authenticator of the room and stay (reply 53). */
	public static void LlamadaPedirAuthenticator(Context context, FragmentManager fm, String room, TextView textView_room, String checkin, String checkout,
			NetworkInterface net, String devicekey, int id_complex, JsonNode nodo_establishment) {
		room_pms = room;
		checkin_pms = checkin;
		checkout_pms = checkout;
		net_pms = net;
		Logger.debugSR1_Full("AUTHENTICATOR", "LlamadaPedirAuthenticator room: " + room + " establishment: " + id_complex, "");
		// The establishment id goes to WebServices as text and to the request as a number.
		WebServices webservice = new WebServices(context, net, String.valueOf(id_complex));
		webservice.getPMS_AuthenticatorPMS(room, checkin, checkout, devicekey, id_complex);
	}

	/** The authenticator reply: a session logs in at once, otherwise the guest list is shown. */
	public static void Gestion_PMS_Authenticator(Context context, FragmentManager fm, String content, int id_view_picker, Activity actividad, Response_Alert response_alert) {
		// A failed reply shows the PMS error toast and leaves the stored token unchanged.
		if (!Funciones_Utilidades.getSuccessResponse(content)) {
			FunctionErrorInfoPMS(context);
			return;
		}
		// Utils.getNodeFromStr returns a missing node for text that is not JSON, so the path calls
		// still work and the token becomes "".
		JsonNode data = Utils.getNodeFromStr(content).path("data");
		token_pms = data.path("token").asText();
		try {
			if (data.path("type").asText().equals("session")) {
				JSONObject objeto = new JSONObject();
				objeto.put("type", "session");
				objeto.put("token", token_pms);
				objeto.put("name", data.path("name").asText());
				// When userId is absent or not a number it is sent as -1.
				objeto.put("userId", data.path("userId").asInt(-1));
				// A session logs in straight away with the current establishment, baja_complejo
				// false, viene_de_login_interno true and destination 0.
				loginPMS(context, fm, objeto.toString(), MenuManager.establishment, false, true, 0);
				return;
			}
			TreeMap<String, String> opciones = new TreeMap<String, String>();
			// Each option is stored under its index as JSON, e.g. {"value":"12","text":"Guest A"}
			// becomes {"label_value":"Guest A","value":"12"}.
			int i = 0;
			for (JsonNode opcion : data.path("options")) {
				JSONObject valor = new JSONObject();
				valor.put("label_value", opcion.path("text").asText());
				valor.put("value", opcion.path("value").asText());
				opciones.put(String.valueOf(i++), valor.toString());
			}
			AlertSR1 dialog = new AlertSR1();
			// The activity is used when given, otherwise the context. response_alert receives the
			// guest picked from the list.
			dialog.init(actividad != null ? actividad : context, TIPO_POUP_PMS_AUTHENTICATOR + "_" + id_view_picker, Utils.getNameComplex(),
					Funciones_Utilidades.Obtener_String_Key(context, "PMS_GUEST_COMPANION"), 0, AlertSR1.TIPO_LISTA, opciones, response_alert, "");
			dialog.show(fm, "alert_dialog");
		} catch (Exception e) {
			Logger.debugSR1_Full("AUTHENTICATOR", "Gestion_PMS_Authenticator: " + e.toString(), "");
		}
	}

	/** The pms/authenticate reply (54): the user node as any login. */
	public static void Gestion_PMS_Authenticate(Context context, FragmentManager fm, String content, int id_complex, NetworkInterface net, Response_Alert response_alert, Activity actividad) {
		if (!UtilsLoginAndUpdate.getSuccess(content)) {
			FunctionErrorInfoPMS(context);
		}
		UtilsLoginAndUpdate.LoadUpdateInfoUser(context, content, id_complex, net);
	}

	/** The pms/getsession reply (56), handled as Gestion_PMS_Authenticate. */
	public static void Gestion_PMS_Authenticate_Session(Context context, FragmentManager fm, String content, int id_complex, NetworkInterface net, Establishment establishment,
			Response_Alert response_alert, Activity actividad) {
		Gestion_PMS_Authenticate(context, fm, content, id_complex, net, response_alert, actividad);
	}

	public static void FunctionErrorInfoPMS(Context context) {
		FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "PMS_LOGIN_WRONG"));
	}

	/**
	 * The answers of the login screens' popups: the guest picked in the PMS list logs in (then
	 * goes to fragmentoDestino). Other popups are the screens' own.
	 */
	public static void Gestion_ActionExtends(Context context, FragmentManager fm, String identificador, int option, String info, TextView textView_checkin,
			TextView textView_checkout, String identificador_picker_checkin, String checkin, String checkout, String identificador_picker_checkout, String room,
			NetworkInterface net, Establishment establishment, boolean baja_complejo, Activity actividad, Response_Alert response_alert, Activity actividad_origen,
			String devicekey, boolean viene_de_login_interno, int fragmentoDestino) {
		// Identifiers from other popups are ignored here and left to the screens that own them.
		if (identificador == null || !identificador.startsWith(TIPO_POUP_PMS_AUTHENTICATOR)) {
			return;
		}
		try {
			// info is the chosen row built in Gestion_PMS_Authenticator, so its "value" is the
			// guest's value from the options.
			String value = new JSONObject(info).getString("value");
			JSONObject objeto = new JSONObject();
			objeto.put("type", "normal");
			objeto.put("token", token_pms);
			objeto.put("value", value);
			// Stored values are replaced only by non-empty arguments, and both dates are needed
			// together to replace the stored dates.
			if (Utils.checkStr(room)) {
				room_pms = room;
			}
			if (Utils.checkStr(checkin) && Utils.checkStr(checkout)) {
				checkin_pms = checkin;
				checkout_pms = checkout;
			}
			if (net != null) {
				net_pms = net;
			}
			loginPMS(context, fm, objeto.toString(), establishment, baja_complejo, viene_de_login_interno, fragmentoDestino);
		} catch (Exception e) {
			Logger.debugSR1_Full("AUTHENTICATOR", "Gestion_ActionExtends: " + e.toString(), "");
		}
	}

	/**
	 * Sends the stored room, dates and callback, with the JSON passed as name_user_param.
	 */
	private static void loginPMS(Context context, FragmentManager fm, String name_user_param, Establishment establishment, boolean baja_complejo,
			boolean viene_de_login_interno, int fragmentoDestino) {
		UtilsLoginAndUpdate.loginUpdateFunction(net_pms, context, name_user_param, room_pms, checkin_pms, checkout_pms, 61, fragmentoDestino, establishment,
				baja_complejo, Utils.getNameComplex(), null, fm, viene_de_login_interno, "");
	}
}
