/*
 * Shows one inbox alert and lets the guest act on it or delete it. onCreateView finds the alert
 * whose id matches the "id_alert" navigation parameter among FuncionesAlertas.getArrayAlerts. It
 * keeps that alert in the static field both button listeners read, and adds its image, texts and
 * two buttons to a vertical layout inside a scroll view. preguntaBorrar passes the alert's id and
 * timestamp to FragmentInboxNew before the confirmation dialog opens, since the answer is handled
 * there and not in optionTabButtonAction.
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

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Alert;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.StringsApi;
import smart.resortuno.templates.TemplateFonts;
import smart.resortuno.templates.TemplateImages;

/**
 * One alert of the inbox (212), opened with the navigation parameters "id_alert" and
 * "id_notification": its first image, title, date and description, a button for the alert's
 * action (ItemTypeRedireccionamiento: website, video, QR code, promo code or the linked content)
 * and a button that asks whether to delete it (FragmentInboxNew.deletingAlert).
 */
public class FragmentInboxDetails extends Fragment implements TabButtonControl, FragmentControl {

	/**
	 * Static so that the static getTexto, getBoton and preguntaBorrar can build views and read the
	 * shown alert.
	 */
	static Context context;
	static Alert alert;
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		int ancho = Utils.getWidthDevice(context);
		// The margin is 5% of the width, e.g. 1080 gives 54; it pads the texts and indents the
		// buttons.
		int margen = (int) (ancho * 0.05);
		// Cleared first, because the static still holds the alert of a detail opened earlier.
		alert = null;

		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "INBOX"));
		NavegacionMenuManager.setBackTabNuevoManager();

		ScrollView scroll = new ScrollView(context);
		// The scroll view takes 90% of the device height; taller content scrolls inside it.
		scroll.setLayoutParams(new LinearLayout.LayoutParams(ancho, (int) (Utils.getHeightDevice(context) * 0.90)));
		LinearLayout Layout_Fondo = new LinearLayout(context);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(new ScrollView.LayoutParams(ancho, ScrollView.LayoutParams.WRAP_CONTENT));
		scroll.addView(Layout_Fondo);
		// Assigned before the try, so a failure below still returns the scroll view with whatever
		// was already added.
		view = scroll;
		try {
			Funciones_Utilidades.Obtener_Image_Template(context, scroll, 4, TemplateImages.MAIN_BACKGROUND_INBOX_IMAGE, Utils.getTamanioImageDownload(1, context), ancho, Utils.getHeightDevice(context), 0, 0);
			String id_alert = Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("id_alert");
			ArrayList<Alert> alerts = FuncionesAlertas.getArrayAlerts(context);
			// There is no break, so if ids repeat the last match is kept. If none matches, alert
			// stays null, the next line throws, and the catch logs it, leaving the screen without
			// content.
			for (int i = 0; i < alerts.size(); i++) {
				if (alerts.get(i).getId().equals(id_alert)) {
					alert = alerts.get(i);
				}
			}

			// Only the first image is shown, full width by 60% of it, e.g. 1080 by 648.
			if (alert.getimages() != null && alert.getimages().size() > 0) {
				CacheImageView imagen = new CacheImageView(context);
				imagen.setLayoutParams(new LinearLayout.LayoutParams(ancho, (int) (ancho * 0.6)));
				imagen.setImageByIdNoResize(context, String.valueOf(alert.getimages().get(0)), Utils.getTamanioImageDownload(3, context), ancho, (int) (ancho * 0.6), 0, true, 3, 2, 0, 0, 0);
				Layout_Fondo.addView(imagen);
			}
			Layout_Fondo.addView(getTexto(alert.getTitle(), TemplateFonts.TITLE_FONT, margen));
			Layout_Fondo.addView(getTexto(FuncionesAlertas.getStrDate(alert.getts_m3()), TemplateFonts.CELL_SUBTITLE, margen));
			Layout_Fondo.addView(getTexto(alert.getDescription(), TemplateFonts.SUBTITLE_FONT, margen));

			TextView boton_accion = getBoton(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.VIEW_MORE), ancho, margen);
			boton_accion.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the static alert at click time, which is the one this screen found.
					ItemTypeRedireccionamiento.Cargar_Ventana_Acction_Alert(context, alert, null);
				}
			});
			Layout_Fondo.addView(boton_accion);

			TextView boton_borrar = getBoton(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.DELETE_ALERT), ancho, margen);
			boton_borrar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					preguntaBorrar();
				}
			});
			Layout_Fondo.addView(boton_borrar);
		} catch (Exception e) {
			Logger.debugSR1_Full("INBOX", "FragmentInboxDetails error: " + e.toString(), "");
		}
		return view;
	}

	static TextView getTexto(String texto, String key_font, int margen) {
		TextView textView = new TextView(context);
		textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Text padding is the margin on the sides and half of it above and below, e.g. 54 and 27.
		Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, key_font, textView, 100, Gravity.LEFT, margen, margen / 2, margen, margen / 2);
		return textView;
	}

	static TextView getBoton(String texto, int ancho, int margen) {
		TextView boton = new TextView(context);
		// Buttons are the width minus both margins, e.g. 1080 - 108 = 972, and 8% of the device
		// height tall; the top margin separates the stacked buttons.
		LinearLayout.LayoutParams lp_boton = new LinearLayout.LayoutParams(ancho - margen * 2, (int) (Utils.getHeightDevice(context) * 0.08));
		lp_boton.setMargins(margen, margen, margen, 0);
		boton.setLayoutParams(lp_boton);
		Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, TemplateFonts.ACTION_BUTTON, boton, 1, Gravity.CENTER, 0, 0, 0, 0);
		Funciones_Utilidades.Obtener_Image_Template(context, boton, 4, TemplateImages.USER_PAGE_LIST_BUTTON_SAVE_PROFILE_BACKGROUND_IMAGE, Utils.getTamanioImageDownload(1, context), ancho - margen * 2, (int) (Utils.getHeightDevice(context) * 0.08), 0, 0);
		return boton;
	}

	/** Asks to confirm; option 1 reaches FragmentInboxNew.deletingAlert through ManagerInterno. */
	static void preguntaBorrar() {
		// Stored before the dialog opens, since deletingAlert reads these statics after the guest
		// answers.
		FragmentInboxNew.id_alert_borrar = alert.getId();
		FragmentInboxNew.ts_alert_borrar = alert.getts_m3();
		AlertSR1 dialog = new AlertSR1();
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "YES"));
		parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(context, "NO"));
		// The answers are options "1" (yes) and "2" (no); the popup type is what routes the answer
		// through ManagerInterno.
		dialog.init(context, ManagerInterno.TIPO_POUP_DELETE_ALERT, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, StringsApi.DELETE_ALERT), 0, 0, parametros_tree);
		dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
	}

	@Override
	public void onDestroy() {
		try {
			// Releases the scroll view's drawables before super.onDestroy; the static alert is not
			// cleared here but at the next onCreateView.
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
		// The delete popup is answered through ManagerInterno, which calls FragmentInboxNew.deletingAlert.
	}
}
