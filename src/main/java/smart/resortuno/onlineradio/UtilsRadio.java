package smart.resortuno.onlineradio;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.onlineradio.service.ListenService;

/**
 * The online radio screen's controls. The stream is the website of the ONLINE_RADIO module's
 * (67) item.
 */
public class UtilsRadio {

	private static final int MODULO_ONLINE_RADIO = 67;
	/**
	 * Holds the application context, so keeping it statically does not keep a screen alive.
	 */
	private static Context contexto;

	/** Starts the service, if it is not running, and hands it to listener once it exists. */
	public static void initRadio(Context context, ListenService.OnListenServiceInitListener listener) {
		contexto = context.getApplicationContext();
		// The service is started only while no instance exists; the listener is served or queued
		// either way.
		if (ListenService.listenService == null) {
			context.startService(new Intent(context, ListenService.class));
		}
		ListenService.alIniciar(listener);
	}

	public static void playRadio() {
		String url = getStreamUrl();
		if (Utils.checkStr(url)) {
			// playRadio and pauseRadio use listenService directly, so the service from initRadio
			// must already be created.
			ListenService.listenService.play(url);
		} else {
			Logger.debugSR1_Full("ONLINE_RADIO", "el modulo no tiene stream", "");
		}
	}

	public static void pauseRadio() {
		ListenService.listenService.stop();
	}

	private static String getStreamUrl() {
		// The first item of module 67 with a website is the stream. With none, the result is an
		// empty string, which playRadio only logs.
		ArrayList<Modulo_Generico> items = Funciones_Utilidades.Obtener_Todos_Item_Modulo(MODULO_ONLINE_RADIO, contexto, null, null);
		for (Modulo_Generico item : items) {
			if (Utils.checkStr(item.getWebsite())) {
				return item.getWebsite();
			}
		}
		return "";
	}
}
