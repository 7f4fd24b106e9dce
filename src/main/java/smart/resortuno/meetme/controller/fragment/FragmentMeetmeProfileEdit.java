/*
 * Builds the profile screen in code and handles leaving meet-me. Both the sign-out label and the
 * tab bar's next button send the leave request with this fragment as its listener. onResponse then
 * either resets the stored uid and shows the welcome screen, or shows an error toast. Option
 * buttons from dialogs, in both interface forms, go to the static handler in
 * FragmentMeetmeProfileNew.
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
 * The user's meet-me profile (77): name and a sign-out button (meetme/leave); once out, the
 * meet-me uid is forgotten and the welcome screen shows.
 */
public class FragmentMeetmeProfileEdit extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends, NetworkInterface {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = container.getContext();
		// The margin is 8% of the screen width, the same proportion the welcome screen uses, for
		// the padding and for the gap above the sign-out label.
		int margen = (int) (Utils.getWidthDevice(context) * 0.08);
		NavegacionMenuManager.setBackTabNuevoManager();

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(margen, margen, margen, margen);

		TextView titulo = new TextView(context);
		titulo.setText(Funciones_Utilidades.Obtener_String_Key(context, "MEETME_EDIT_PROFILE"));
		Funciones_Utilidades.Pon_Atributos_texto(context, "OPTION_MEETMEV2_EDIT_PROFILE_FONT", titulo, 1, Gravity.CENTER);
		layout.addView(titulo);

		TextView nombre = new TextView(context);
		nombre.setText(MenuManager.user_info.getname());
		Funciones_Utilidades.Pon_Atributos_texto(context, "MEETME_V2_OPTIONS_POPUP_USER_NAME_FONT", nombre, 1, Gravity.CENTER);
		layout.addView(nombre);

		TextView salir = new TextView(context);
		// The sign-out label is 7% of the screen height tall and fills the column's width.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.07));
		params.topMargin = margen;
		salir.setLayoutParams(params);
		salir.setText(Funciones_Utilidades.Obtener_String_Key(context, "SIGN_OUT_MEETME"));
		Funciones_Utilidades.Pon_Atributos_texto(context, "MEETME_V2_OPTIONS_POPUP_LOGOUT_FONT", salir, 1, Gravity.CENTER);
		salir.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the label runs the same action as the tab bar's next button.
				nextTabButtonAction();
			}
		});
		layout.addView(salir);
		return layout;
	}

	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		if (success == 0 && UtilsLoginAndUpdate.getSuccess(content)) {
			// This resets the uid to the empty value it holds before joining, which is how leaving
			// takes effect on this device. From then on, the meet-me checks in UtilsMeetme treat
			// the user as outside meet-me.
			Funciones_aux.insertaVariosElementosShared(MenuManager.getMe(), UtilsMeetme.SHARED_MEETME, "meetme_uid", "", 0);
			Almacen_Navegacion.muestraFragmentMenu(ManagerInterno.MEETME_BIENVENIDA, MenuManager.getMe());
		} else {
			// Any failure keeps the stored uid and shows a server connection error, whether the
			// network call failed or the reply's success flag was false.
			FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
					Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_SOCIAL_CONNECTION_SERVER"));
		}
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		// Dialog option buttons go to the static handler in FragmentMeetmeProfileNew, so both
		// screens answer them in the same way.
		FragmentMeetmeProfileNew.opcionesButtonsDialogMeetmeIn(identificador, option);
	}

	@Override
	public void optionTabButtonActionExtends(String identificador, int option, String info) {
		// The extra info argument is not used, and this form runs the same handler as the one
		// above.
		FragmentMeetmeProfileNew.opcionesButtonsDialogMeetmeIn(identificador, option);
	}

	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}

	/** Leaves meet-me. */
	@Override
	public void nextTabButtonAction() {
		// Nothing changes on the device until onResponse gets the reply.
		new WebServices(MenuManager.getMe(), this, 0).leaveMeetmeService();
	}
}
