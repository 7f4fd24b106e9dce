/*
 * Builds the welcome screen in code as a centred vertical column with the intro text above a
 * full-width start button. The button's click and the tab bar's next action share one path,
 * nextTabButtonAction, which asks UtilsMeetme whether the user is inside meet-me and pushes either
 * the matchings screen or the profile-creation screen onto the navigation stack. Back pops that
 * stack.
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

import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.Utils;
import smart.resortuno.meetme.UtilsMeetme;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;

/**
 * Meet-me welcome (76): what meet-me is and a start button, which leads to the matchings once the
 * user is in meet-me, else to creating the meet-me profile.
 */
public class FragmentMeetmeBienvenida extends Fragment implements TabButtonControl {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = container.getContext();
		// The margin is 8% of the screen width and serves both as padding on every side and as the
		// gap above the button. On a 1080-pixel-wide screen that is 86.4, which the int cast
		// truncates to 86.
		int margen = (int) (Utils.getWidthDevice(context) * 0.08);
		NavegacionMenuManager.setBackTabNuevoManager();

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(margen, margen, margen, margen);

		TextView descripcion = new TextView(context);
		descripcion.setText(Funciones_Utilidades.Obtener_String_Key(context, "DESCRIPTION_MEETMEV2_INTRO_TEXT"));
		Funciones_Utilidades.Pon_Atributos_texto(context, "DESCRIPTION_MEETMEV2_INTRO_FONT", descripcion, 10, Gravity.CENTER);
		layout.addView(descripcion);

		TextView empezar = new TextView(context);
		// The button is 7% of the screen height tall and fills the column's width. On a
		// 1920-pixel-tall screen that is 134.4, truncated to 134.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.07));
		params.topMargin = margen;
		empezar.setLayoutParams(params);
		empezar.setText(Funciones_Utilidades.Obtener_String_Key(context, "START_BUTTON_MEETMEV2_INTRO_TEXT"));
		Funciones_Utilidades.Pon_Atributos_texto(context, "START_BUTTON_MEETMEV2_INTRO_FONT", empezar, 1, Gravity.CENTER);
		empezar.setBackgroundColor(Funciones_Utilidades.getColorForKey("MEETMEV2_GRID_CLICK_COLOR"));
		empezar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click runs the same action as the tab bar's next button, so the two routes
				// cannot drift apart.
				nextTabButtonAction();
			}
		});
		layout.addView(empezar);
		return layout;
	}

	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction() {
		// The check runs at tap time rather than when the view was built, so a user who joined
		// meet-me in the meantime goes straight to the matchings. An empty parameter map goes with
		// the new navigation entry.
		UtilsMeetme.abrePantalla(UtilsMeetme.checkInsideMeetme(getActivity()) ? ManagerInterno.MEETME_MATCHINGS : ManagerInterno.MEETME_PROFILE_NEW,
				new TreeMap<String, String>());
	}
}
