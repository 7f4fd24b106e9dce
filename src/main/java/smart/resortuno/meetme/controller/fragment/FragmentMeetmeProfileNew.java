/*
 * Builds a centred screen with the user's name, a prompt and a register button, and runs the
 * meet-me join request. A tap on the button and the tab bar's next action both go through
 * nextTabButtonAction, which checks the connection and sends the join call with this fragment as
 * its callback. onResponse stores the resolved uid in the meet-me shared preferences and shows an
 * OK alert. When that alert's button is pressed, opcionesButtonsDialogMeetmeIn recognises the
 * alert's identifier, drops the last navigation entry and opens the matchings screen.
 */
package smart.resortuno.meetme.controller.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.meetme.UtilsMeetme;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.newfragments.FragmentControlExtends;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * Joining meet-me (78): the user's name and a register button (meetme/join). The uid of the reply
 * ("data.uid", else the user's own uid) is kept as the user's meet-me uid, and an OK alert leads to
 * the matchings.
 */
public class FragmentMeetmeProfileNew extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends, NetworkInterface {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The context comes from the parent view, so container must not be null when the view is
		// built.
		Context context = container.getContext();
		// The padding is 8% of the device width: on a 1080 px wide screen, 1080 * 0.08 = 86.4,
		// which the cast truncates to 86.
		int margen = (int) (Utils.getWidthDevice(context) * 0.08);
		NavegacionMenuManager.setBackTabNuevoManager();

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(margen, margen, margen, margen);

		TextView nombre = new TextView(context);
		nombre.setText(MenuManager.user_info.getname());
		Funciones_Utilidades.Pon_Atributos_texto(context, "NAME_USER_MEETMEV2_LIST_USERS_FONT", nombre, 1, Gravity.CENTER);
		layout.addView(nombre);

		TextView texto = new TextView(context);
		texto.setText(Funciones_Utilidades.Obtener_String_Key(context, "TEXT1_MEETME_PROFILE"));
		Funciones_Utilidades.Pon_Atributos_texto(context, "TEXT_COMPLETE_YOUR_PROFILE_MEETME_PROFILE_FONT", texto, 6, Gravity.CENTER);
		layout.addView(texto);

		TextView registrar = new TextView(context);
		// The button fills the width and is 7% of the device height tall: 1920 * 0.07 = 134.4,
		// truncated to 134 px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.07));
		params.topMargin = margen;
		registrar.setLayoutParams(params);
		registrar.setText(Funciones_Utilidades.Obtener_String_Key(context, "REGISTER"));
		Funciones_Utilidades.Pon_Atributos_texto(context, "REGISTER_MEETMEV2_REGISTER_SCREEN_FONT", registrar, 1, Gravity.CENTER);
		registrar.setBackgroundColor(Funciones_Utilidades.getColorForKey("MEETMEV2_GRID_CLICK_COLOR"));
		registrar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tap takes the same path as the tab bar's next action, so both share the
				// connection check.
				nextTabButtonAction();
			}
		});
		layout.addView(registrar);
		return layout;
	}

	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		Context context = MenuManager.getMe();
		// Both the request code (0) and the success flag that getSuccess reads from the reply must
		// hold; anything else falls through to the error toast.
		if (success == 0 && UtilsLoginAndUpdate.getSuccess(content)) {
			// The user's own uid is the default for when the reply carries none.
			String uid = String.valueOf(MenuManager.user_info.getUID());
			try {
				// asText(uid) returns the default when "data" or "uid" is missing or null. A body
				// that fails to parse is swallowed and also leaves the default.
				uid = new ObjectMapper().readTree(content).path("data").path("uid").asText(uid);
			} catch (Exception e) {
			}
			Funciones_aux.insertaVariosElementosShared(context, UtilsMeetme.SHARED_MEETME, "meetme_uid", uid, 0);
			AlertSR1 dialog = new AlertSR1();
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
			// The identifier of this alert is what opcionesButtonsDialogMeetmeIn checks for. Its
			// single button, under key "1", is labelled OK.
			dialog.init(context, ManagerInterno.TIPO_POUP_OK_GENERIC_MEETME_IN, Utils.getNameComplex(),
					Funciones_Utilidades.Obtener_String_Key(context, "MEETME_SIGNED_IN_SUCCESSFULLY"), 0, 0, parametros_tree);
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		} else {
			// No retry is made; the user has to tap register again.
			FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
					Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SOCIAL_CONNECTION_SERVER"));
		}
	}

	/** The OK of the "signed in" alert opens the matchings. */
	public static void opcionesButtonsDialogMeetmeIn(String identificador, int option) {
		// The option is ignored, so any button of this alert leads on, and alerts with other
		// identifiers do nothing here.
		if (ManagerInterno.TIPO_POUP_OK_GENERIC_MEETME_IN.equals(identificador)) {
			// The current navigation entry is removed before the matchings screen is pushed.
			Almacen_Navegacion.Eliminar_Ultimo_Elemento();
			UtilsMeetme.abrePantalla(ManagerInterno.MEETME_MATCHINGS, new TreeMap<String, String>());
		}
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		opcionesButtonsDialogMeetmeIn(identificador, option);
	}

	@Override
	public void optionTabButtonActionExtends(String identificador, int option, String info) {
		// The extra info is ignored; both dialog callbacks share one handler.
		opcionesButtonsDialogMeetmeIn(identificador, option);
	}

	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}

	/** Registers the user in meet-me. */
	@Override
	public void nextTabButtonAction() {
		// Without a connection only a toast is shown and no request is sent.
		if (Funciones_aux.NoHayConexion(MenuManager.getMe())) {
			FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
					Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
		} else {
			// The caller id 0 is passed, but onResponse does not read whoIsCalling.
			new WebServices(MenuManager.getMe(), this, 0).joinMeetme();
		}
	}
}
