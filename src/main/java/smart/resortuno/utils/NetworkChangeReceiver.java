package smart.resortuno.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.tools.Funciones_aux;

/**
 * Registered by MenuManager.register_Networks for "android.net.conn.CONNECTIVITY_CHANGE": the chat
 * shows its no-connection state when the network goes and reconnects when it comes back.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// This is checked again on every broadcast. Two broadcasts in a row with the same state
		// load the same chat state twice.
		boolean sin_conexion = Funciones_aux.NoHayConexion(context);
		Logger.debugSR1_Full("LISTENER_CONNECTION", "NetworkChangeReceiver sin conexion: " + sin_conexion, "");
		// Any exception from either chat load is dropped here, so a failed load never escapes
		// onReceive.
		try {
			if (sin_conexion) {
				Funciones_Respoke_Intermedias.Load_No_Connection_Chat();
			} else {
				Funciones_Respoke_Intermedias.Gestion_Load_Connection_Chat();
			}
		} catch (Exception e) {
		}
	}
}
