package smart.resortuno.newfragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.moduloUserSync.Alert;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateImages;
import smart.resortuno.user.function.Class_Tab_Info_Inbox;
import smart.resortuno.user.view.View_PlaceHolder;
import smart.resortuno.user.view.View_Tab_Inbox;
import smart.resortuno.views.Utils_componets_View;

/**
 * The inbox as a screen of its own (21): the establishment's alerts already sent, listed by
 * View_Tab_Inbox (a row marks its alert read and opens its detail, 212) on the empty-inbox
 * placeholder. Alerts the guest deleted from their detail are left out.
 */
public class FragmentInboxNew extends Fragment implements TabButtonControl, FragmentControl {

	/**
	 * Passed as the action of the inbox data view and as both action arguments of the placeholder,
	 * so one value selects the inbox in either case.
	 */
	static final int ACCION_INBOX = 2;
	/** SharedPreferences of the deleted alerts, one "id_ts" key each, as FuncionesAlertas keeps the read ones. */
	public static final String ALERTS_BORRADAS = "alerts_borradas";
	/** The alert the delete popup asks about, set by FragmentInboxDetails. */
	static String id_alert_borrar = "";
	static String ts_alert_borrar = "";

	static Context context;
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		int ancho = Utils.getWidthDevice(context);
		// The screen takes 90% of the device height, and the background image is sized to the same
		// box.
		int alto = (int) (Utils.getHeightDevice(context) * 0.90);
		String titulo = Funciones_Utilidades.Obtener_String_Key(context, "INBOX");

		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.ChangeTextNavBar(titulo);
		NavegacionMenuManager.setBackTabNuevoManager();

		LinearLayout Layout_root = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, ancho, alto, 0, 0, 0, 0, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		view = Layout_root;
		try {
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_root, 4, TemplateImages.MAIN_BACKGROUND_INBOX_IMAGE, Utils.getTamanioImageDownload(1, context), ancho, alto, 0, 0);
			ArrayList<Alert> alerts = FuncionesAlertas.getArrayAlerts(context);
			// Only the active alerts that pass the establishment check against the full list are
			// shown; the unread count passed next is taken from this filtered list.
			ArrayList<Alert> activas = FuncionesAlertas.filtraAlertasEstablishmentCheck(context, FuncionesAlertas.getAlertasActivas(context), alerts);
			// An empty result shows the placeholder instead of an empty list.
			if (activas.size() > 0) {
				View_Tab_Inbox.getViewInboxData(new Class_Tab_Info_Inbox(context, alerts, activas,
						FuncionesAlertas.filtraAlertasEstablishmentNoLeidas(context, activas), null, Layout_root, ancho, alto, ACCION_INBOX, titulo));
			} else {
				Layout_root.addView(View_PlaceHolder.getPlaceHolder(context, ancho, alto, ACCION_INBOX, ACCION_INBOX));
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("INBOX", "FragmentInboxNew error: " + e.toString(), "");
		}
		return view;
	}

	/**
	 * The guest confirmed the delete popup: the alert is kept as deleted and read, the inbox
	 * counter is refreshed and the detail closes.
	 */
	public static void deletingAlert() {
		try {
			Context ctx = MenuManager.getMe();
			// Order matters: the alert is stored as deleted and as read, and removed from the
			// unread set, before the counter is refreshed, so the refresh no longer counts it.
			FuncionesAlertas.insertaAlertaTipo(ctx, id_alert_borrar, ts_alert_borrar, ALERTS_BORRADAS);
			FuncionesAlertas.insertaAlertaTipo(ctx, id_alert_borrar, ts_alert_borrar, FuncionesAlertas.ALERTS_VISTAS);
			FuncionesAlertas.borraAlertaTipo(ctx, id_alert_borrar, ts_alert_borrar, FuncionesAlertas.ALERTS_NO_VISTAS);
			UtilsRefresco.actualiza_inbox(MenuManager.clase_home, 1);
			// This runs last, so the detail closes only after the storage steps have run.
			Almacen_Navegacion.Back_Navegation_View();
		} catch (Exception e) {
			Logger.debugSR1_Full("INBOX", "deletingAlert error: " + e.toString(), "");
		}
	}

	@Override
	public void onDestroy() {
		try {
			// Drawables are released before super.onDestroy, and the view is dropped so the
			// fragment no longer holds the layout.
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			view = null;
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction() {
		// The right button is hidden on this screen.
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		// The delete popup is answered through ManagerInterno, which calls deletingAlert.
	}
}
