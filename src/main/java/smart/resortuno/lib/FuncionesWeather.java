package smart.resortuno.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * The weather module (70). Its data comes with the establishment node (data.weather.now), so the
 * lobby's weather alarm refreshes that node (MenuManager.refrescoUserSync) every hour while it is
 * set.
 */
public class FuncionesWeather {

	public static final int MODULE_WEATHER = 70;
	/**
	 * One hour is 60 * 60 * 1000 = 3,600,000 ms.
	 */
	public static final long PERIODO_ALARMA_MS = 60 * 60 * 1000;

	private static Handler handler = null;
	private static final Runnable refresco = new Runnable() {
		public void run() {
			Logger.debugSR1_Full("ALARMA_WEATHER", "refresco del tiempo", "");
			MenuManager.refrescoUserSync();
			// The runnable reposts itself, so the refresh repeats every hour until cancelarAlarma
			// removes it.
			handler.postDelayed(this, PERIODO_ALARMA_MS);
		}
	};

	public static boolean isActiveModuleWeather(Context context) {
		return Funciones_Utilidades.GetActiveModule(MODULE_WEATHER, context);
	}

	public static void establecerAlarma(Context context) {
		// Cancelling first keeps a single chain of refreshes when the alarm is set again.
		cancelarAlarma(context);
		handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(refresco, PERIODO_ALARMA_MS);
	}

	public static void cancelarAlarma(Context context) {
		if (handler != null) {
			handler.removeCallbacks(refresco);
			handler = null;
		}
	}

	/** The temperature rounded to a whole degree. */
	public static long Round_number(double numero) {
		// Math.round rounds halves up: 21.5 gives 22 and -1.5 gives -1.
		return Math.round(numero);
	}
}
