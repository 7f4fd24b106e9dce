/*
 * onCreateView stores this fragment in the static net and its root in the static Layout_root. It
 * then sets the nav bar to its left-only state with the app logo and fills the root with
 * View_FragmentNewUser's view for the tab read from the last navigation entry. cerrarSesion is
 * static and sends the logout with net as the reply target, so net is set only once onCreateView
 * has run. Replies go to Function_User with the activity, or with MenuManager's activity when the
 * fragment is detached. onDestroy releases the root's drawables and clears Layout_root and the
 * user tab pager.
 */
package smart.resortuno.user.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.loading.Loading;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.newfragments.FragmentControlExtends;
import smart.resortuno.user.function.Function_User;
import smart.resortuno.user.view.View_FragmentNewUser;
import smart.resortuno.views.Utils_componets_View;
import smart.resortuno.webservices.WebServices;

/**
 * The user area (60) when the establishment has the classic front page: the user's header and
 * tabs at the "tab" of the navigation entry, as FragmentNewUser shows them. Logging out
 * (cerrarSesion, after the close-session popup) answers to this screen, which hands the reply
 * and the popups to Function_User.
 */
public class FragmentUser extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends, NetworkInterface {

	/**
	 * This is set in onCreateView, and cerrarSesion passes it to WebServices so the reply comes to
	 * onResponse.
	 */
	public static NetworkInterface net;
	static LinearLayout Layout_root;

	public FragmentUser() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		net = this;
		// The root takes the full device width and 90% of its height; on a screen 1920 pixels high
		// that is 1728 pixels.
		Layout_root = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, container.getContext(), Utils.getWidthDevice(container.getContext()),
				(int) (Utils.getHeightDevice(container.getContext()) * 0.90), 0, 0, 0, 0, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.LoadLogoApp();
		NavegacionMenuManager.setBackTabNuevoManager();
		// Tab 0 is used when the last navigation entry has no "tab" parameter or its value is not
		// a number.
		int tab = 0;
		try {
			tab = Integer.valueOf(Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("tab"));
		} catch (Exception e) {
		}
		// If building the user view throws, the error is logged and the root is returned empty.
		try {
			Layout_root.addView(View_FragmentNewUser.getViewUser(container.getContext(), tab));
		} catch (Exception e) {
			Logger.debugSR1_Full("USER", "FragmentUser: " + e.toString(), "");
		}
		return Layout_root;
	}

	/** Logs the device out; the reply comes to onResponse. */
	public static void cerrarSesion() {
		Loading.progressDialogShowNoCancel(MenuManager.getMe());
		// This needs MenuManager.establishment and user_info loaded; the establishment id is sent
		// as text and logoutUser receives the stored device key.
		WebServices webservice = new WebServices(MenuManager.getMe(), net, String.valueOf(MenuManager.establishment.getid_Establishment()), 0);
		webservice.logoutUser(MenuManager.user_info.getdeviceKey());
	}

	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		// getActivity is null once the fragment is detached, so MenuManager's activity is used as
		// the context instead.
		Function_User.Gestion_Info_Response(getActivity() != null ? getActivity() : MenuManager.getMe(), success, content, whoIsCalling);
	}

	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction() {
		// Next and the plain option action only log.
		Logger.debugSR1_Full("USER", "FragmentUser next", "");
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		Logger.debugSR1_Full("USER", "FragmentUser option " + identificador + " " + option, "");
	}

	@Override
	public void optionTabButtonActionExtends(String identificador, int option, String info) {
		// Popup answers that carry extra info are handed to Function_User with MenuManager's
		// activity.
		Function_User.Gestion_Info_Popup(MenuManager.getMe(), identificador, option, info);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The drawables are released before Layout_root is set to null, and View_FragmentNewUser's
		// pager is cleared, so neither static field still holds this screen's views.
		FuncionesMemory.nullViewDrawablesRecursive(Layout_root);
		FuncionesMemory.unbindDrawables(Layout_root);
		Layout_root = null;
		View_FragmentNewUser.view_pager_user_tab = null;
	}
}
