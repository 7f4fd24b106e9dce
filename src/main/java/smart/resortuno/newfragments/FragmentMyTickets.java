/*
 * Builds the tickets home as a centred column of two full-width buttons, each pushing a navigation
 * entry and then showing its screen. On creation, if UtilsTicketing reports a pending tickets
 * link, the link's parameters are read, the link is marked as used and the shared static
 * sincroniza of FragmentMyTicketsLocator is started, with this fragment as the reply receiver.
 * Every reply reaching onResponse is handed to FragmentMyTicketsLocator.gestionaRespuesta, which
 * ignores all but id 60, so sending and handling the sync reply are shared by both screens.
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
import android.widget.TextView;

import org.json.JSONObject;

import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.StringsApi;
import smart.resortuno.templates.TemplateImages;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.ticketing.UtilsTicketing;
import smart.resortuno.url_direct.Gestion_Parametros;

/**
 * The park tickets home (54): a button to sync tickets with a locator (111) and one to see the
 * synced tickets (112). When a tickets link left a locator and e-mail for this establishment
 * (Gestion_Parametros, "readticket"), they are synced at once and the link is marked as used.
 */
public class FragmentMyTickets extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface {

	/**
	 * Set in onCreateView and read by the static getBoton, so buttons can only be built after it
	 * is set.
	 */
	static Context context;
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		int ancho = Utils.getWidthDevice(context);
		int alto = (int) (Utils.getHeightDevice(context) * 0.90);
		// Side margin of 5% of the width, e.g. 54 px on a 1080 px screen.
		int margen = (int) (ancho * 0.05);

		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.TICKETS_HOME_TITLE));
		NavegacionMenuManager.setBackTabNuevoManager();

		LinearLayout Layout_Fondo = new LinearLayout(context);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setGravity(Gravity.CENTER);
		Layout_Fondo.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto));
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 4, TemplateImages.BACKGROUND_TICKETS_IMAGE, Utils.getTamanioImageDownload(1, context), ancho, alto, 0, 0);
		view = Layout_Fondo;

		// The font keys are passed as literal strings; each button carries the screen id it opens.
		Layout_Fondo.addView(getBoton(StringsApi.TICKETS_HOME_LOCATOR_BUTTON_TITLE, "TICKETS_HOME_LOCATOR_TEXT_FONT", TemplateImages.TICKETS_HOME_LOCATOR_BACKGROUND_IMAGE, ManagerInterno.MY_TICKETS_LOCATOR, ancho, margen));
		Layout_Fondo.addView(getBoton(StringsApi.TICKETS_HOME_QR_BUTTON_TITLE, "TICKETS_HOME_QR_TEXT_FONT", TemplateImages.TICKETS_HOME_QR_BACKGROUND_IMAGE, ManagerInterno.MY_TICKETS_MAIN, ancho, margen));

		if (UtilsTicketing.checkHasNewTicketsBrunch(context)) {
			JSONObject info = Gestion_Parametros.GetInfoParamTickets(context);
			// The link is marked as used before the sync call, whatever the call's outcome turns
			// out to be.
			Funciones_aux.insertaVariosElementosShared(context, Gestion_Parametros.PARAMS_TICKETS_BRANCH, Gestion_Parametros.PARAMS_TICKETS_BRANCH_UPDATE, "0", 0);
			// optString returns "" for a missing key, and sincroniza's own checks then decide
			// whether anything is sent.
			FragmentMyTicketsLocator.sincroniza(this, info.optString("locator"), info.optString("email"));
		}
		return view;
	}

	/**
	 * Each button is 12% of the screen height (e.g. 230 px of 1920) and the width minus both
	 * margins; pantalla is final so the listener can push it as a navigation entry with empty
	 * parameters before showing that screen.
	 */
	static TextView getBoton(String key_texto, String key_font, String key_fondo, final int pantalla, int ancho, int margen) {
		TextView boton = new TextView(context);
		int alto = (int) (Utils.getHeightDevice(context) * 0.12);
		LinearLayout.LayoutParams lp_boton = new LinearLayout.LayoutParams(ancho - margen * 2, alto);
		lp_boton.setMargins(margen, margen, margen, 0);
		boton.setLayoutParams(lp_boton);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, key_texto), context, key_font, boton, 2, Gravity.CENTER, 0, 0, 0, 0);
		Funciones_Utilidades.Obtener_Image_Template(context, boton, 4, key_fondo, Utils.getTamanioImageDownload(1, context), ancho - margen * 2, alto, 0, 0);
		boton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Almacen_Navegacion.Aniadir_Elemento(new Navegacion(pantalla, 0, new TreeMap<String, String>()));
				ManagerInterno.show(pantalla, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(pantalla));
			}
		});
		return boton;
	}

	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		// Forwarded as is; gestionaRespuesta returns at once for any id other than 60.
		FragmentMyTicketsLocator.gestionaRespuesta(success, content, whoIsCalling);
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

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		// The sync popup is answered through ManagerInterno (UtilsTicketing).
	}
}
