/*
 * Lists four fixed social networks, one row each, and puts a check on those whose id appears among
 * the user's stored social networks. Tapping a linked row asks a yes/no question carrying that
 * network's unlink popup id. Tapping LinkedIn when it is unlinked asks to link it, and the other
 * unlinked rows have no listener. A yes comes back through optionTabButtonAction, which either
 * opens the LinkedIn sign-in dialog or sends the unlink request. The sign-in result arrives in
 * optionTabButtonActionExtends and goes to the link request. onResponse stores the returned
 * networks, refreshes the menu's user info and reloads the screen. The static context and net
 * carry state from onCreateView to these callbacks.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.meetme.model.UserSocialNetwork;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.social.LinkedinSyncDialogFragment;
import smart.resortuno.templates.StringsApi;
import smart.resortuno.templates.TemplateFonts;
import smart.resortuno.templates.TemplateImages;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.user.function.Function_User;
import smart.resortuno.webservices.WebServices;

/**
 * The guest's social networks (96): Facebook, Twitter, Google+ and LinkedIn, with a check on the
 * ones linked in the user node. A linked one can be unlinked (/v1/users/unlinksocialnetwork,
 * replies 45/47/49/51); LinkedIn, the one network the app signs in to
 * (LinkedinSyncDialogFragment), can be linked (/v1/users/linksocialnetwork, reply 52). The reply's
 * social networks are stored in the user node and the screen is shown again.
 */
public class FragmentSocialNetworks extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends, NetworkInterface {

	/**
	 * The six arrays REDES, NOMBRES, IMAGENES, POPUPS_UNLINK, PREGUNTAS_UNLINK and
	 * RESPUESTAS_UNLINK are parallel: index i of each refers to the same network. A network must
	 * therefore be added at the same position in every one of them.
	 */
	static final int[] REDES = {ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK, ConstantesSocial.ID_SOCIAL_NETWORKS_TWITTER, ConstantesSocial.ID_SOCIAL_NETWORKS_GOOGLE_PLUS, ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN};
	static final String[] NOMBRES = {StringsApi.SOCIAL_NETWORKS_FACEBOOK, StringsApi.SOCIAL_NETWORKS_TWITTER, StringsApi.SOCIAL_NETWORKS_GOOGLE_PLUS, StringsApi.SOCIAL_NETWORKS_LINKEDIN};
	static final String[] IMAGENES = {TemplateImages.FACEBOOK_BUTTON_SOCIAL_NETWORK_IMAGE, TemplateImages.TWITTER_BUTTON_SOCIAL_NETWORK_IMAGE, "GOOGLE_PLUS_BUTTON_SOCIAL_NETWORK_IMAGE", TemplateImages.LINKEDIN_BUTTON_SOCIAL_NETWORK_IMAGE};
	static final String[] POPUPS_UNLINK = {ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_FACEBOOK, ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_TWITTER, ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_GOOGLE_PLUS, ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_LINKEDIN};
	static final String[] PREGUNTAS_UNLINK = {StringsApi.WANT_UNLINK_FACEBOOK_PROFILE, StringsApi.WANT_UNLINK_TWITTER_PROFILE, StringsApi.WANT_UNLINK_GOOGLE_PLUS_PROFILE, StringsApi.WANT_UNLINK_LINKEDIN_PROFILE};
	/** The WebServices reply ids of the unlink calls (UNLINKSOCIAL_*). */
	static final int[] RESPUESTAS_UNLINK = {45, 47, 49, 51};
	/**
	 * onResponse compares the reply id with this value to choose the linked or the unlinked
	 * message.
	 */
	static final int RESPUESTA_LINK_LINKEDIN = 52;

	/**
	 * Set on each onCreateView and read later by pregunta and the request callbacks, which run
	 * after the view is built.
	 */
	static Context context;
	static NetworkInterface net;
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		net = this;
		int ancho = Utils.getWidthDevice(context);
		int margen = (int) (ancho * 0.05);
		// Each row is 10% of the screen height, icons take 60% of it and the check 40%; for
		// example, 1920 px gives rows of 192 px, icons of 115 px and checks of 76 px.
		int alto_fila = (int) (Utils.getHeightDevice(context) * 0.1);

		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.SOCIAL_NETWORKS));
		NavegacionMenuManager.setBackTabNuevoManager();

		ScrollView scroll = new ScrollView(context);
		scroll.setLayoutParams(new LinearLayout.LayoutParams(ancho, (int) (Utils.getHeightDevice(context) * 0.90)));
		LinearLayout Layout_Filas = new LinearLayout(context);
		Layout_Filas.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(Layout_Filas);
		view = scroll;
		Funciones_Utilidades.Obtener_Image_Template(context, scroll, 4, TemplateImages.MAIN_BACKGROUND_SOCIAL_NETWORK, Utils.getTamanioImageDownload(1, context), ancho, Utils.getHeightDevice(context), 0, 0);

		for (int i = 0; i < REDES.length; i++) {
			// Final copy of the index, so each row's listener picks its own entries from the
			// parallel arrays.
			final int red = i;
			boolean vinculada = false;
			// The row counts as linked if any stored network has this id. An exception while
			// reading the stored networks leaves the row unlinked.
			try {
				for (UserSocialNetwork social : MenuManager.user_info.getSocialNetworks(context)) {
					vinculada = vinculada || social.getSocialNetwork() == REDES[i];
				}
			} catch (Exception e) {
			}
			LinearLayout fila = new LinearLayout(context);
			fila.setOrientation(LinearLayout.HORIZONTAL);
			fila.setGravity(Gravity.CENTER_VERTICAL);
			fila.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto_fila));
			fila.setPadding(margen, 0, margen, 0);
			CacheImageView icono = new CacheImageView(context);
			icono.setLayoutParams(new LinearLayout.LayoutParams((int) (alto_fila * 0.6), (int) (alto_fila * 0.6)));
			Funciones_Utilidades.Obtener_Image_Template(context, icono, 8, IMAGENES[i], Utils.getTamanioImageDownload(1, context), (int) (alto_fila * 0.6), (int) (alto_fila * 0.6), 0, 0);
			fila.addView(icono);
			TextView nombre = new TextView(context);
			// Zero width with weight 1 lets the name fill the space between the icon and the
			// optional check.
			nombre.setLayoutParams(new LinearLayout.LayoutParams(0, alto_fila, 1));
			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, NOMBRES[i]), context, TemplateFonts.NAME_TYPE_SOCIAL_NETWORKS, nombre, 1, Gravity.CENTER_VERTICAL | Gravity.LEFT, margen, 0, 0, 0);
			fila.addView(nombre);
			if (vinculada) {
				CacheImageView check = new CacheImageView(context);
				check.setLayoutParams(new LinearLayout.LayoutParams((int) (alto_fila * 0.4), (int) (alto_fila * 0.4)));
				Funciones_Utilidades.Obtener_Image_Template(context, check, 8, TemplateImages.CHECK_SYNC_OK_SOCIAL_NETWORK_IMAGE, Utils.getTamanioImageDownload(1, context), (int) (alto_fila * 0.4), (int) (alto_fila * 0.4), 0, 0);
				fila.addView(check);
				fila.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pregunta(POPUPS_UNLINK[red], PREGUNTAS_UNLINK[red]);
					}
				});
			} else if (REDES[i] == ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN) {
				fila.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pregunta(ManagerInterno.TIPO_POUP_SOCIAL_LINK_LINKEDIN, StringsApi.WANT_LINK_LINKEDIN_PROFILE);
					}
				});
			}
			Layout_Filas.addView(fila);
			LinearLayout separacion = new LinearLayout(context);
			// A 1 px separator line follows each row.
			separacion.setLayoutParams(new LinearLayout.LayoutParams(ancho, 1));
			Funciones_Utilidades.Obtener_Image_Template(context, separacion, 4, TemplateImages.SEPARATION_LINE_SOCIAL_NETWORK_IMAGE, Utils.getTamanioImageDownload(1, context), ancho, 1, 0, 0);
			Layout_Filas.addView(separacion);
		}
		return view;
	}

	/**
	 * Shows a yes/no dialog with yes under key "1" and no under key "2". The identifier passed in
	 * is what optionTabButtonAction later compares to tell which question was answered.
	 */
	static void pregunta(String identificador, String key_pregunta) {
		AlertSR1 dialog = new AlertSR1();
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, StringsApi.YES));
		parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(context, StringsApi.NO));
		dialog.init(context, identificador, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, key_pregunta), 0, 0, parametros_tree);
		dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
	}

	/** Yes to a link or unlink question. */
	@Override
	public void optionTabButtonAction(String identificador, int option) {
		// Only option 1 (yes) acts; any other option returns without doing anything.
		if (option != 1) {
			return;
		}
		// The connection is checked before either the sign-in dialog or a request is started.
		if (Funciones_aux.NoHayConexion(context)) {
			FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "NO_CONNECTION"));
		} else if (identificador.equals(ManagerInterno.TIPO_POUP_SOCIAL_LINK_LINKEDIN)) {
			LinkedinSyncDialogFragment mLinkedinFragment = new LinkedinSyncDialogFragment();
			mLinkedinFragment.setContext(context);
			mLinkedinFragment.show(MenuManager.getMeFragmentManager(), "tag");
		} else {
			// The matching popup id gives the index, so the unlink request sends that network's id
			// and its own reply id.
			for (int i = 0; i < POPUPS_UNLINK.length; i++) {
				if (identificador.equals(POPUPS_UNLINK[i])) {
					new WebServices(context, net, 0).UnLinkSocial(String.valueOf(REDES[i]), RESPUESTAS_UNLINK[i]);
				}
			}
		}
	}

	/** The LinkedIn profile signed in to (LinkedinSyncDialogFragment) is linked to the user. */
	@Override
	public void optionTabButtonActionExtends(String identificador, int option, String info) {
		if (!identificador.equals(ConstantesSocial.LINKEDIN_SYNC_INFO)) {
			return;
		}
		try {
			// The "person" value in info is itself JSON text, so it is parsed a second time. A
			// missing field throws, which is only logged, and no request is sent.
			JSONObject json_person = new JSONObject(new JSONObject(info).getString("person"));
			new WebServices(context, net, 0).LinkSocial(String.valueOf(option), json_person.getString("id"), json_person, RESPUESTA_LINK_LINKEDIN);
		} catch (Exception e) {
			Logger.debugSR1_Full("SOCIAL", "LinkedIn link error: " + e.toString(), "");
		}
	}

	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		// The call must both succeed (success 0) and carry a success flag in its content. Any
		// other result shows the server error toast and keeps the screen as it is.
		if (success == 0 && UtilsLoginAndUpdate.getSuccess(content)) {
			// The stored networks are updated first, and the menu's user info is then rebuilt from
			// storage, so the reload draws the checks from the new data.
			Function_User.updateInfoSocialNetworks(content, context);
			MenuManager.setUserInfoMenuManager(Funciones_Utilidades.Obtener_Info_User(context));
			// The link reply id gets the linked message; any other reply id, such as the unlink
			// ones, gets the unlinked message.
			FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, whoIsCalling == RESPUESTA_LINK_LINKEDIN ? StringsApi.SOCIAL_INTEGRATE_OK : StringsApi.SOCIAL_DISINTEGRATE_OK));
			Almacen_Navegacion.Reload_Navegation_View();
		} else {
			FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SOCIAL_CONNECTION_SERVER"));
		}
	}

	@Override
	public void onDestroy() {
		try {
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
}
