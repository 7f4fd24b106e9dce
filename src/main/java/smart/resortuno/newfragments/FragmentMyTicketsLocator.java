/*
 * Builds a scrolling form with locator and e-mail fields and a send button that passes the trimmed
 * texts to sincroniza. sincroniza and gestionaRespuesta are static and take their context from
 * MenuManager.getMe(), so the tickets home can use them with itself as the reply receiver.
 * sincroniza checks both fields and the connection, records the locator in the static
 * locator_enviado, shows the loader and starts the call. gestionaRespuesta takes the reply with id
 * 60: on success it stores "data" under that locator, shows the confirmation popup and opens the
 * tickets list; otherwise it shows the sync error toast.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.loading.Loading;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.StringsApi;
import smart.resortuno.templates.TemplateImages;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * Sync of park tickets (111): the booking locator and e-mail, sent to /v1/custom/gpr/tickets
 * (reply 60). The reply's "data" (the parks of the locator, each {categoryId, categoryName,
 * tickets}) is kept per locator in the SharedPreferences TICKETS_SHARED, the sync popup is shown
 * and the tickets open (112).
 */
public class FragmentMyTicketsLocator extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface {

	/** SharedPreferences of the synced tickets: locator to the "data" of its sync reply. */
	public static final String TICKETS_SHARED = "TICKETS_SYNC_SHARED";
	/**
	 * Set in onCreateView for getCampo; sincroniza and gestionaRespuesta use MenuManager.getMe()
	 * instead, since they may run from the tickets home.
	 */
	static Context context;
	/**
	 * The locator of the latest send, used as the storage key when a reply arrives; being a single
	 * static field, a reply is stored under whichever locator was sent last.
	 */
	static String locator_enviado = "";
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		final NetworkInterface net = this;
		int ancho = Utils.getWidthDevice(context);
		int margen = (int) (ancho * 0.05);
		// Fields and button are 8% of the screen height, e.g. 153 px of 1920.
		int alto_campo = (int) (Utils.getHeightDevice(context) * 0.08);

		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.TICKETS_HOME_LOCATOR_BUTTON_TITLE));
		NavegacionMenuManager.setBackTabNuevoManager();

		ScrollView scroll = new ScrollView(context);
		scroll.setLayoutParams(new LinearLayout.LayoutParams(ancho, (int) (Utils.getHeightDevice(context) * 0.90)));
		LinearLayout Layout_Fondo = new LinearLayout(context);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(Layout_Fondo);
		view = scroll;
		Funciones_Utilidades.Obtener_Image_Template(context, scroll, 4, TemplateImages.BACKGROUND_TICKETS_IMAGE, Utils.getTamanioImageDownload(1, context), ancho, Utils.getHeightDevice(context), 0, 0);

		final EditText locator = getCampo(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.LOCATOR), "TICKETS_SYNC_LOCATOR_TEXTFIELD_FONT", TemplateImages.TICKETS_SYNC_LOCATOR_TEXTFIELD_IMAGE, ancho, margen, alto_campo);
		locator.setInputType(InputType.TYPE_CLASS_TEXT);
		Layout_Fondo.addView(locator);
		final EditText email = getCampo(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.EMAIL), "TICKETS_SYNC_EMAIL_TEXTFIELD_FONT", TemplateImages.TICKETS_SYNC_EMAIL_TEXTFIELD_IMAGE, ancho, margen, alto_campo);
		// The e-mail variation only changes the keyboard offered; the text is not checked as an
		// address here.
		email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		Layout_Fondo.addView(email);

		TextView enviar = new TextView(context);
		LinearLayout.LayoutParams lp_enviar = new LinearLayout.LayoutParams(ancho - margen * 2, alto_campo);
		lp_enviar.setMargins(margen, margen, margen, 0);
		enviar.setLayoutParams(lp_enviar);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.SEND), context, "TICKETS_SYNC_SUBMIT_BUTTON_FONT", enviar, 1, Gravity.CENTER, 0, 0, 0, 0);
		Funciones_Utilidades.Obtener_Image_Template(context, enviar, 4, TemplateImages.TICKETS_SYNC_SUBMIT_BUTTON_IMAGE, Utils.getTamanioImageDownload(1, context), ancho - margen * 2, alto_campo, 0, 0);
		enviar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Almacen_Navegacion.hideKeyboard(MenuManager.getMe());
				// Both values are trimmed first, so text that is only spaces reaches sincroniza's
				// checks as an empty string.
				sincroniza(net, locator.getText().toString().trim(), email.getText().toString().trim());
			}
		});
		Layout_Fondo.addView(enviar);
		return view;
	}

	/**
	 * The same font key styles both the text and the hint, and the field's background image
	 * matches its size.
	 */
	static EditText getCampo(String hint, String key_font, String key_fondo, int ancho, int margen, int alto) {
		EditText campo = new EditText(context);
		LinearLayout.LayoutParams lp_campo = new LinearLayout.LayoutParams(ancho - margen * 2, alto);
		lp_campo.setMargins(margen, margen, margen, 0);
		campo.setLayoutParams(lp_campo);
		campo.setSingleLine(true);
		Funciones_Utilidades.Pon_Atributos_texto_Full_Hint(hint, context, key_font, key_font, campo, 1, Gravity.CENTER_VERTICAL | Gravity.LEFT, margen / 2, 0, margen / 2, 0);
		Funciones_Utilidades.Obtener_Image_Template(context, campo, 4, key_fondo, Utils.getTamanioImageDownload(1, context), ancho - margen * 2, alto, 0, 0);
		return campo;
	}

	/** Asks for the tickets of a locator; the reply (60) comes to net. Also used by the tickets home (54). */
	static void sincroniza(NetworkInterface net, String locator, String email) {
		// Taken from MenuManager rather than the fragment, so the method works when called from
		// the tickets home.
		Context ctx = MenuManager.getMe();
		// Both fields must pass Utils.checkStr; otherwise a toast is shown and nothing is sent or
		// recorded.
		if (!Utils.checkStr(locator) || !Utils.checkStr(email)) {
			FuncionesUtils.createToast(ctx, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(ctx, StringsApi.MUST_FILL_FIELDS));
		} else if (Funciones_aux.NoHayConexion(ctx)) {
			FuncionesUtils.createToast(ctx, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(ctx, "NO_CONNECTION"));
		} else {
			// Recorded before the call so the reply can be filed under it; the loader shown next
			// is hidden in gestionaRespuesta.
			locator_enviado = locator;
			Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(ctx, "LOADING"));
			new WebServices(ctx, net, 0).syncTickets(locator, email);
		}
	}

	/** The sync reply: the tickets are kept under their locator, the popup is shown and the tickets open. */
	static void gestionaRespuesta(int success, String content, int whoIsCalling) {
		// Other reply ids return before the loader is hidden, leaving it as it was.
		if (whoIsCalling != 60) {
			return;
		}
		Context ctx = MenuManager.getMe();
		// Hidden for every id-60 reply, before parsing, so it goes away on success and on failure
		// alike.
		Loading.HideLoading();
		try {
			if (success == 0 && UtilsLoginAndUpdate.getSuccess(content)) {
				// A body Jackson cannot parse throws into the catch below and ends in the error
				// toast.
				JsonNode data = new ObjectMapper().readTree(content).path("data");
				// One entry per locator: a new sync of the same locator overwrites the previous
				// data, and commit writes it before the popup is shown.
				ctx.getSharedPreferences(TICKETS_SHARED, Context.MODE_MULTI_PROCESS).edit().putString(locator_enviado, data.toString()).commit();
				AlertSR1 dialog = new AlertSR1();
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(ctx, "OK"));
				// A popup with a single OK option under key "1", identified as
				// TIPO_POUP_SYNC_TICKETS_SUCCESS.
				dialog.init(ctx, ManagerInterno.TIPO_POUP_SYNC_TICKETS_SUCCESS, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(ctx, StringsApi.SYNC_TICKETS_OK), 0, 0, parametros_tree);
				dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				// Pushes the tickets list as a navigation entry and shows it, then returns so the
				// error toast below is skipped.
				Almacen_Navegacion.Aniadir_Elemento(new Navegacion(ManagerInterno.MY_TICKETS_MAIN, 0, new TreeMap<String, String>()));
				ManagerInterno.show(ManagerInterno.MY_TICKETS_MAIN, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(ManagerInterno.MY_TICKETS_MAIN));
				return;
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("TICKETS", "sync reply error: " + e.toString(), "");
		}
		// Reached on a failed transport code, a false success flag, or any exception while
		// parsing, storing or showing.
		FuncionesUtils.createToast(ctx, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(ctx, StringsApi.SYNC_TICKETS_ERR));
	}

	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		gestionaRespuesta(success, content, whoIsCalling);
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
