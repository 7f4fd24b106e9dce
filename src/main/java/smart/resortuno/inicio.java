package smart.resortuno;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.fasterxml.jackson.databind.JsonNode;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.elasticsearch.Funciones_Elastic;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Funciones_App_Inicio_Main;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsIdiomas;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.selectorcomplejos.FuncionesInicioMain;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.url_direct.Gestion_Parametros;
import smart.resortuno.webservices.WebServices;

/**
 * The launcher: keeps the device language, creates the visitor on the first run, asks Elastic for
 * the app's establishments and hands over to Login (FuncionesInicioMain prepares each step).
 */
public class inicio extends Activity implements NetworkInterface, NetworkInterfaceElastic {

	/** The app id the establishment search filters by: the search's default one. */
	static final String appId = String.valueOf(Clase_Configuracion.id_app_stay_free);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debugSR1_Full("INICIO", "onCreate inicio", "");
		// The language is read again only when FuncionesInicioMain reports a change.
		if (FuncionesInicioMain.change_idioma(this)) {
			UtilsIdiomas.obtiene_idioma(this);
		}
		// A link that opened the app (the VIEW filter of the manifest) is kept for the start to act on.
		if (getIntent().getData() != null) {
			Gestion_Parametros.SaveInfoParam(null, this, getIntent().getData());
		}
		// siguientePaso runs here and again from onResponse once the visitor is stored.
		siguientePaso();
	}

	/**
	 * The visitor on the first run, then the establishment list. Offline, callsVisitorFirstTime has
	 * already started Login without the list; otherwise its reply is awaited.
	 */
	void siguientePaso() {
		// The activity finishes only when no call was made and there is no connection; in every
		// other case it must stay alive to receive the reply.
		if (!FuncionesInicioMain.callsVisitorFirstTime(Funciones.getApiKey(this), "", this, Login.class, appId)
				&& Funciones_aux.NoHayConexion(this)) {
			finish();
		}
	}

	/** 2: the visitor. Its reply is the user node, with the keys that every later request carries. */
	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		Logger.debugSR1_Full("INICIO", "onResponse " + whoIsCalling + " " + success + " " + content, "");
		// Other request codes are ignored; the establishment list arrives through
		// onResponseElastic.
		if (whoIsCalling != WebServices.CREATEVISITOR) {
			return;
		}
		if (success == 0 && UtilsLoginAndUpdate.getSuccess(content)) {
			FuncionesNodes.saveSharedUnique(this, "user_node_shared", content);
			JsonNode data = Utils.getNodeFromStr(content).path("data");
			SharedPreferences.Editor edit = getSharedPreferences(Funciones.SHARED_USER, Context.MODE_MULTI_PROCESS).edit();
			// A missing userKey or deviceKey is stored as "".
			edit.putString(Funciones.KEY_USERKEY, data.path("userKey").asText(""));
			edit.putString(Funciones.KEY_DEVICEKEY, data.path("deviceKey").asText(""));
			// commit writes synchronously, so the keys are on disk before siguientePaso sends a
			// request that reads them through Funciones.
			edit.commit();
			// Marked before siguientePaso runs again, so the second pass goes on to the
			// establishment list.
			FuncionesInicioMain.setAlreadyVisitor(this);
			siguientePaso();
		} else {
			// A failed visitor call still reaches Login, without the complex list.
			FuncionesInicioMain.entra_sin_llamada_complexlist(this, Funciones.getApiKey(this), "", Login.class, appId);
			finish();
		}
	}

	/** The app's establishments: Funciones_Elastic keeps them, Login opens one. */
	@Override
	public void onResponseElastic(int success, String content, int whoIsCalling) {
		Funciones_Elastic.GestionInfoServer(this, success, content, whoIsCalling);
		Funciones_App_Inicio_Main.SetDeleteNavegacion(this);
		// Login opens whether or not the list came; success == 0 tells it whether the list
		// arrived.
		Intent intent = FuncionesInicioMain.parametros(new Intent(this, Login.class), this, Funciones.getApiKey(this), success == 0, "", appId);
		startActivity(intent);
		finish();
	}
}
