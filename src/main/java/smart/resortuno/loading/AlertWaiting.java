/*
 * Shows and hides one shared waiting dialog on MenuManager's activity. showAlertLoading runs on
 * the UI thread and creates a new non-cancelable AlertDialogWait when none is visible.
 * dismissAlertLoading raises wait_mostrado, then 10 ms later on the UI thread dismisses the dialog
 * and lowers the flag. While the flag is raised, show calls are skipped, so a show that arrives
 * during that window is lost.
 */
package smart.resortuno.loading;

import android.os.Handler;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Funciones_Utilidades;

public class AlertWaiting {
	/**
	 * Set to true by dismissAlertLoading; while it is true, showAlertLoading shows nothing. It is
	 * reset to false after the delayed dismiss runs, or at once when there is nothing to dismiss.
	 */
	static boolean wait_mostrado = false;
	/**
	 * Lowering the flag before the delayed dismiss runs makes that dismiss return without closing
	 * the dialog.
	 */
	public static void setWaitMostrado(boolean setwait){
		wait_mostrado = setwait;
	}
	/**
	 * Never reset to null after a dismiss; a dismissed dialog is no longer visible, so the next
	 * show builds a fresh one.
	 */
	public static AlertDialogWait dialog_loading ;


	public static void showAlertLoading(final String keyStr , final boolean isGiff){
		Logger.debugSR1_Basic("ALERTLOADING","SHOW loading1 "+wait_mostrado);


		MenuManager.getMe().runOnUiThread(new Runnable() {

			@Override
			public void run() {

				try {
					if(AlertWaiting.dialog_loading != null)
						Logger.debugSR1_Basic("ALERTLOADING","SHOW loading1 is visible "+AlertWaiting.dialog_loading.isVisible()+" is null ");
					else
						Logger.debugSR1_Basic("ALERTLOADING","SHOW dialog es null");

					if(wait_mostrado)
						return;
					// Reuses a dialog that is still visible instead of stacking a second one;
					// keyStr is a text key resolved through Funciones_Utilidades, not the text
					// itself.
					if(AlertWaiting.dialog_loading == null || (AlertWaiting.dialog_loading !=null && !AlertWaiting.dialog_loading.isVisible())) {
						AlertWaiting.dialog_loading = new AlertDialogWait();
						AlertWaiting.dialog_loading.init(MenuManager.getMe(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), keyStr),isGiff);
						AlertWaiting.dialog_loading.show(MenuManager.getMe().getSupportFragmentManager(), "alert_dialog");
						AlertWaiting.dialog_loading.setCancelable(false);
					}

				}catch (Exception ex){
					ex.printStackTrace();
				}

			}
		});

	}


	public static void dismissAlertLoading(){
		Logger.debugSR1_Basic("ALERTLOADING","dismiss loading1 "+wait_mostrado);

			wait_mostrado =true;

			Logger.debugSR1_Basic("ALERTLOADING","dismiss loading12 "+wait_mostrado);

		try{
			if(wait_mostrado){
				if(dialog_loading != null && MenuManager.getMe() != null){

					MenuManager.getMe().runOnUiThread(new Runnable() {

						@Override
						public void run() {

							try {
								// Created on the UI thread, so the Handler runs its delayed
								// runnable back on the main looper.
								final Handler handler = new Handler();
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {

										// If the flag was lowered during the 10 ms delay, the
										// dialog is left open.
										if(!wait_mostrado)
											return;

										try {
											if(dialog_loading != null){
												Logger.debugSR1_Basic("SURVEY","cierra alerta del todo");
												dialog_loading.dismiss();
												wait_mostrado = false;
												Logger.debugSR1_Basic("MELIANEW","cierra wait");
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}, 10);
							}
							catch (Exception ey){

							}
						}
					});

				}else{
					// With no dialog or no activity there is nothing to dismiss, so the flag drops
					// at once and later shows are not blocked.
					wait_mostrado = false;
				}
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}

	}

}
