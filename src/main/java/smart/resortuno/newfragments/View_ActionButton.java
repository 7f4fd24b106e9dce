/*
 * Builds a vertical LinearLayout of buttons for a content detail and returns it for the caller to
 * place. CargarBotonesAcciones adds the buttons in a fixed order (booking, catalogue, then phone,
 * e-mail and website). addAccion creates a contact button only when its value is non-empty.
 * getBoton gives every button the same size, background image and font, so all buttons in the
 * column match.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.templates.StringsApi;
import smart.resortuno.templates.TemplateFonts;
import smart.resortuno.templates.TemplateImages;

/**
 * The action bar under a content detail: book (when the item takes bookings), catalogue (when the
 * detail shows the catalogue icon) and, when the item has no extra-info block listing them
 * (tamano_extras 0), call, e-mail and website.
 */
public class View_ActionButton {

	/**
	 * descripcion is read only for the debug log line; the buttons depend on modulo, id_voucher,
	 * action_status_menu and tamano_extras.
	 */
	public static View CargarBotonesAcciones(TextView descripcion, final Context context, final Modulo_Generico modulo, final int id_voucher, boolean action_status_menu, int tamano_extras) {
		LinearLayout layout_botones = new LinearLayout(context);
		layout_botones.setOrientation(LinearLayout.VERTICAL);
		layout_botones.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		Logger.debugSR1_Basic("ACTION_BUTTON", "CargarBotonesAcciones descripcion: " + (descripcion != null) + " extras: " + tamano_extras);

		// Only the value 1 shows the booking button; any other value leaves it out.
		if (modulo.getBookingEnable() == 1) {
			layout_botones.addView(getBoton(context, StringsApi.ACCTION_BOOKING, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both ids are sent as strings, so the module item id is converted here when
					// the button is tapped.
					UtilsNavegacion.va_a_booking_form(context, modulo, "", "", String.valueOf(id_voucher), String.valueOf(modulo.getid_Item()));
				}
			}));
		}
		if (action_status_menu) {
			layout_botones.addView(getBoton(context, StringsApi.ACCTION_CATALOG, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FuncionesGenericModule.va_a_listaProductos(modulo);
				}
			}));
		}
		// Any non-zero tamano_extras hides all three contact buttons; with zero, each one still
		// depends on addAccion's check.
		if (tamano_extras == 0) {
			addAccion(layout_botones, context, StringsApi.ADDITIONAL_PHONE, ActionButton.LLAMAR_CONFIRMANDO, modulo.getPhone());
			addAccion(layout_botones, context, StringsApi.ADDITIONAL_EMAIL, ActionButton.EMAIL, modulo.getEmail());
			addAccion(layout_botones, context, StringsApi.ADDITIONAL_WEBSITE, ActionButton.WEB, modulo.getWebsite());
		}
		return layout_botones;
	}

	static void addAccion(LinearLayout layout_botones, Context context, String key_texto, final int accion, final String valor) {
		// A contact whose value fails Utils.checkStr adds no view, so the column may end up empty.
		if (Utils.checkStr(valor)) {
			layout_botones.addView(getBoton(context, key_texto, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActionButton.LoadAction(accion, valor);
				}
			}));
		}
	}

	static TextView getBoton(Context context, String key_texto, View.OnClickListener listener) {
		int ancho = Utils.getWidthDevice(context);
		TextView boton = new TextView(context);
		// Sizes are fractions of the device width: at 1080 px a button is 972 by 129 px, with a 21
		// px top margin, since the casts truncate 129.6 and 21.6.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (ancho * 0.9), (int) (ancho * 0.12));
		lp.setMargins(0, (int) (ancho * 0.02), 0, 0);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		boton.setLayoutParams(lp);
		// If the template image fails, the error is dropped and the button still gets its text and
		// click listener.
		try {
			Funciones_Utilidades.Obtener_Image_Template(context, boton, 4, TemplateImages.ACTION_BUTTON_IMAGE, Utils.getTamanioImageDownload(1, context), lp.width, lp.height, 0, 0);
		} catch (Exception e) {
		}
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, key_texto), context, TemplateFonts.ACTION_BUTTON, boton, 4, Gravity.CENTER, 0, 0, 0, 0);
		boton.setOnClickListener(listener);
		return boton;
	}
}
