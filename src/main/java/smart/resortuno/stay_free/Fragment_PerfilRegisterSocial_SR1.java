/*
 * Builds one row per social network into a scrolling template and handles the round trip that
 * unlinks a network. onCreateView stores the context, the fragment as NetworkInterface and the row
 * container in static fields, and the static CargarRedes and the callbacks then read them;
 * onDestroy clears the container and the listener. Only a linked row is clickable: it opens a
 * yes/no alert whose info is the row's position. optionTabButtonActionExtends turns a yes back
 * into the network id and the unlink caller id, and onResponse resyncs the user when the server
 * confirms.
 */
package smart.resortuno.stay_free;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.lib.Utils;
import smart.resortuno.meetme.model.UserSocialNetwork;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.newfragments.FragmentControlExtends;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.templates.StringsApi;
import smart.resortuno.template.SR1.Views_What_To_Do_Now;
import smart.resortuno.webservices.WebServices;

/**
 * The social networks of the profile in the stay app (96 when the app is stay-free): Facebook,
 * Twitter and LinkedIn in screen order, each with whether the user has it linked (the user node's
 * socialNetworks). A linked one offers to unlink it; "yes" unlinks it for the user
 * (UnLinkSocial_Stay) and, when the server agrees, the user is synced again (refrescaUserOnly), so
 * the rows show it the next time the screen is built.
 */
public class Fragment_PerfilRegisterSocial_SR1 extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends, NetworkInterface {

	/**
	 * Identifier of the unlink alert; optionTabButtonActionExtends acts only on callbacks carrying
	 * it.
	 */
	public static final String TIPO_POUP_UNLINK_SOCIAL = "TIPO_POUP_UNLINK_SOCIAL";
	/**
	 * REDES, NOMBRES, TEXTOS and UNLINK_IDS are parallel arrays: one index picks the same network
	 * in all four, so they must keep the same length and order. For index 1 the row shows
	 * StringsApi.SOCIAL_NETWORKS_TWITTER, the alert uses the key WANT_UNLINK_TWITTER_PROFILE, and
	 * the request sends the Twitter network id with WebServices.UNLINKSOCIAL_TWITTER as its caller
	 * id.
	 */
	static final int[] REDES = {ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK, ConstantesSocial.ID_SOCIAL_NETWORKS_TWITTER, ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN};
	static final String[] NOMBRES = {"FACEBOOK", "TWITTER", "LINKEDIN"};
	static final String[] TEXTOS = {StringsApi.SOCIAL_NETWORKS_FACEBOOK, StringsApi.SOCIAL_NETWORKS_TWITTER, StringsApi.SOCIAL_NETWORKS_LINKEDIN};
	static final int[] UNLINK_IDS = {WebServices.UNLINKSOCIAL_FACEBOOK, WebServices.UNLINKSOCIAL_TWITTER, WebServices.UNLINKSOCIAL_LINKEDIN};

	/**
	 * Static so the static CargarRedes and estaEnlazada can reach them; they are set in
	 * onCreateView, so they hold the last created instance.
	 */
	static Context context;
	static LinearLayout Layout_Fondo;
	static NetworkInterface net;

	public Fragment_PerfilRegisterSocial_SR1() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		net = this;
		// The nav bar keeps only its left button, titled with the SOCIAL_NETWORKS string, and back
		// is routed through the menu manager.
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "SOCIAL_NETWORKS"));
		NavegacionMenuManager.setBackTabNuevoManager();
		Layout_Fondo = new LinearLayout(context);
		// The template wraps Layout_Fondo, so the container must exist before this call; rows are
		// filled in afterwards.
		View view = Views_What_To_Do_Now.getTemplateScroll(container, Layout_Fondo, "BACKGROUND_GENERIC");
		CargarRedes();
		return view;
	}

	static void CargarRedes() {
		// Null after onDestroy, so a late call builds nothing.
		if (Layout_Fondo == null) {
			return;
		}
		// Cleared first so a rebuild does not duplicate the rows.
		Layout_Fondo.removeAllViews();
		// Each row is 8% of the device height, e.g. 153 px on a 1920 px tall screen.
		int alto = (int) (Utils.getHeightDevice(context) * 0.08);
		for (int i = 0; i < REDES.length; i++) {
			final int posicion = i;
			final boolean enlazada = estaEnlazada(REDES[i]);
			LinearLayout fila = new LinearLayout(context);
			fila.setOrientation(LinearLayout.HORIZONTAL);
			fila.setGravity(Gravity.CENTER_VERTICAL);
			fila.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), alto));
			Funciones_Utilidades.Obtener_Image_Template(context, fila, 2, "USER_PAGE_LIST_CELL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), alto, 0, 0);
			fila.addView(Views_What_To_Do_Now.getTextoKey(context, Funciones_Utilidades.Obtener_String_Key(context, TEXTOS[i]), "USER_PAGE_LIST_CELL_TEXT_FONT", Gravity.LEFT | Gravity.CENTER_VERTICAL));
			// The network name takes the remaining width (weight 1), which pushes the unlink label
			// to the right edge.
			fila.getChildAt(0).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			// Rows of unlinked networks get no label and no click listener.
			if (enlazada) {
				fila.addView(Views_What_To_Do_Now.getTextoKey(context, Funciones_Utilidades.Obtener_String_Key(context, "WANT_UNLINK"), "USER_PAGE_LIST_CELL_TEXT_FONT", Gravity.RIGHT | Gravity.CENTER_VERTICAL));
				fila.getChildAt(1).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				fila.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
						parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "YES"));
						parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(context, "NO"));
						AlertSR1 dialog = new AlertSR1();
						// The position travels as the alert's info string and comes back in
						// optionTabButtonActionExtends, where it is parsed to index the arrays
						// again.
						dialog.init_m(MenuManager.getMe(), TIPO_POUP_UNLINK_SOCIAL, Utils.getNameComplex(),
								Funciones_Utilidades.Obtener_String_Key(context, "WANT_UNLINK_" + NOMBRES[posicion] + "_PROFILE"), 0, 0, parametros_tree, true, String.valueOf(posicion));
						dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					}
				});
			}
			Layout_Fondo.addView(fila);
		}
	}

	/**
	 * True when any of the user's social networks has this id; any exception, such as missing user
	 * info, is logged and counts as not linked.
	 */
	static boolean estaEnlazada(int red) {
		try {
			for (UserSocialNetwork social : MenuManager.user_info.getSocialNetworks(context)) {
				if (social.getSocialNetwork() == red) {
					return true;
				}
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("SOCIAL", "estaEnlazada: " + e.toString(), "");
		}
		return false;
	}

	@Override
	public void optionTabButtonActionExtends(String identificador, int option, String info) {
		// Option 1 is the YES entry put in the alert; NO and other identifiers do nothing.
		if (TIPO_POUP_UNLINK_SOCIAL.equals(identificador) && option == 1) {
			int posicion = Integer.parseInt(info);
			new WebServices(context, net).UnLinkSocial_Stay(String.valueOf(REDES[posicion]), UNLINK_IDS[posicion]);
		}
	}

	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		// Both a transport result of 0 and the success flag in the reply are needed; the user is
		// resynced, but the rows are not rebuilt here.
		if (success == 0 && UtilsLoginAndUpdate.getSuccess(content)) {
			MenuManager.refrescaUserOnly();
		} else {
			Logger.debugSR1_Full("SOCIAL", "unlink " + whoIsCalling + ": " + content, "");
		}
	}

	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction() {
		Logger.debugSR1_Full("SOCIAL", "next", "");
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		Logger.debugSR1_Full("SOCIAL", "option " + identificador + " " + option, "");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared so CargarRedes stops touching this view tree once the fragment is gone.
		Layout_Fondo = null;
		net = null;
	}
}
