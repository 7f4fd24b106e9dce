/*
 * Builds a scrollable detail screen for one voucher. The voucher is the one whose id is the
 * "id_voucher" parameter of the last navigation entry, looked up with its campaign in the shared
 * user sync data. The context and voucher are kept in static fields, so getTexto and the redeem
 * button's listener can reach them after onCreateView returns. All content is added inside one try
 * block, so any failure while reading the voucher or campaign is logged and the screen shows only
 * its background. Back pops the navigation stack.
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

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.StringsApi;
import smart.resortuno.templates.TemplateFonts;
import smart.resortuno.templates.TemplateImages;

/**
 * One voucher (210), opened with the navigation parameter "id_voucher": its campaign's image,
 * name and discount, the voucher code, and a button that takes the guest to what the voucher is
 * for (ItemTypeRedireccionamiento.Cargar_Ventana_Acction).
 */
public class FragmentResortCreditDetail extends Fragment implements TabButtonControl, FragmentControl {

	/**
	 * Set on each onCreateView from the container. getTexto and the redeem listener read it, so
	 * the most recently created screen's context is the one used.
	 */
	static Context context;
	/**
	 * The redeem listener reads this field when tapped, so it acts on the voucher loaded by the
	 * latest onCreateView.
	 */
	static Voucher voucher;
	/**
	 * Root scroll view, kept so onDestroy can release its drawables.
	 */
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		int ancho = Utils.getWidthDevice(context);
		// Every text and the button use this margin, 5% of the width; for example, a 1080 px wide
		// screen gives 54 px.
		int margen = (int) (ancho * 0.05);

		// Only the left (back) button stays visible, which is why nextTabButtonAction does
		// nothing.
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.VOUCHER));
		NavegacionMenuManager.setBackTabNuevoManager();

		ScrollView scroll = new ScrollView(context);
		scroll.setLayoutParams(new LinearLayout.LayoutParams(ancho, (int) (Utils.getHeightDevice(context) * 0.90)));
		LinearLayout Layout_Fondo = new LinearLayout(context);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(new ScrollView.LayoutParams(ancho, ScrollView.LayoutParams.WRAP_CONTENT));
		scroll.addView(Layout_Fondo);
		// Assigned before the try, so a failure below still returns the scroll with its
		// background.
		view = scroll;
		try {
			Funciones_Utilidades.Obtener_Image_Template(context, scroll, 4, TemplateImages.MAIN_BACKGROUND_RESORT_CREDIT_IMAGE, Utils.getTamanioImageDownload(1, context), ancho, Utils.getHeightDevice(context), 0, 0);
			String id_voucher = Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("id_voucher");
			voucher = FuncionesUserSync.getVoucherById(MenuManager.user_sync_data, context, id_voucher);
			// The campaign is found by the voucher's campaign id turned into a string. A null
			// voucher or campaign throws here, and the catch below logs it.
			Campaign campaign = FuncionesUserSync.getCampaignsById(context, MenuManager.user_sync_data, String.valueOf(voucher.getcampaign()));

			CacheImageView imagen = new CacheImageView(context);
			// The image is a square as wide as the screen.
			imagen.setLayoutParams(new LinearLayout.LayoutParams(ancho, ancho));
			// Only the campaign's first image is shown; a null or empty list falls back to the
			// default image.
			if (campaign.getimages() != null && campaign.getimages().size() > 0) {
				imagen.setImageByIdNoResize(context, String.valueOf(campaign.getimages().get(0)), Utils.getTamanioImageDownload(3, context), ancho, ancho, 0, true, 3, 2, 0, 0, 0);
			} else {
				UtilsImagen.EstablecerImagenDefault(1, imagen, context, 8, 2, 3, "");
			}
			Layout_Fondo.addView(imagen);
			Layout_Fondo.addView(getTexto(campaign.getName(), TemplateFonts.TITLE_FONT, margen));
			Layout_Fondo.addView(getTexto(Funciones_Booking.DiscountVoucher(voucher, campaign, context), TemplateFonts.TITLE_FONT, margen));
			Layout_Fondo.addView(getTexto(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.VOUCHER) + ": " + voucher.getVoucherCode(), TemplateFonts.SUBTITLE_FONT, margen));

			TextView boton = new TextView(context);
			// The button is the width minus both margins, and 8% of the height tall; for example,
			// 1080 x 1920 gives 972 x 153 px, the same size passed for its background image.
			LinearLayout.LayoutParams lp_boton = new LinearLayout.LayoutParams(ancho - margen * 2, (int) (Utils.getHeightDevice(context) * 0.08));
			lp_boton.setMargins(margen, margen, margen, margen);
			boton.setLayoutParams(lp_boton);
			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.REDEEM), context, TemplateFonts.ACTION_BUTTON, boton, 1, Gravity.CENTER, 0, 0, 0, 0);
			Funciones_Utilidades.Obtener_Image_Template(context, boton, 4, TemplateImages.PASTILLA_RESORT_CREDIT, Utils.getTamanioImageDownload(1, context), ancho - margen * 2, (int) (Utils.getHeightDevice(context) * 0.08), 0, 0);
			boton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Uses the static voucher at the moment of the tap.
					ItemTypeRedireccionamiento.Cargar_Ventana_Acction(context, voucher, null);
				}
			});
			Layout_Fondo.addView(boton);
		} catch (Exception e) {
			Logger.debugSR1_Full("RESORT_CREDIT", "FragmentResortCreditDetail error: " + e.toString(), "");
		}
		return view;
	}

	/**
	 * Makes a full-width, wrap-height text row with the margin on both sides and half the margin
	 * above and below. It needs the static context set by onCreateView.
	 */
	static TextView getTexto(String texto, String key_font, int margen) {
		TextView textView = new TextView(context);
		textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, key_font, textView, 100, Gravity.LEFT, margen, margen / 2, margen, margen / 2);
		return textView;
	}

	@Override
	public void onDestroy() {
		try {
			// Drawables are released before the view reference is dropped; any error here is
			// ignored so super.onDestroy still runs.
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
		// No popup of this screen asks for an answer.
	}
}
