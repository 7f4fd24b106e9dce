/*
 * Builds the terms-and-conditions row of a login form inside a caller-supplied LinearLayout: a
 * checkbox image, then an agreement sentence with the terms phrase underlined. Sizes are fractions
 * of device width and height, and images and strings come from keyed template lookups. Tapping the
 * sentence opens the terms page when online; tapping the image toggles the static acceptance flag
 * exposed through getTerminosBoolean and setTerminosBoolean.
 */
package smart.resortuno.login;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.tools.Funciones_aux;

public class UtilsViewsLogin {

	/**
	 * Process-wide acceptance state shared by every row built here; each checkbox tap flips it,
	 * and each call to terminosYCondiciones leaves it cleared.
	 */
	public static boolean terminos_aceptados = false;

	public static boolean getTerminosBoolean() {
		return terminos_aceptados;
	}

	public static void setTerminosBoolean(boolean terminos) {
		UtilsViewsLogin.terminos_aceptados = terminos;
	}

	public static void terminosYCondiciones(Context context, LinearLayout Relative_Terms , int m_w, int m_h, int altura_boton, FrameLayout Relative_Separacion, boolean terminos_aceptados_aux) {

		terminos_aceptados = terminos_aceptados_aux;

		Relative_Terms.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp_Relative_Terms = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, altura_boton);
		lp_Relative_Terms.setMargins(m_w, m_h, m_w, m_h);
		Relative_Terms.setLayoutParams(lp_Relative_Terms);
		Relative_Terms.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);


		if (Relative_Separacion != null) {
			LinearLayout.LayoutParams lp_Relative_Separacion = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, 0);
			Relative_Separacion.setLayoutParams(lp_Relative_Separacion);
		}

		// Row height is 75% of a tenth of the device height, truncated twice: on a 1920-pixel-high
		// screen, 192 then 144.
		int altura_terminos = (int) ((int) (Utils.getHeightDevice(context) * 0.1) * 0.75);

		LinearLayout.LayoutParams paramsAgree = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, altura_terminos);
		paramsAgree.setMargins(0, 0, 0, 0);

		LinearLayout layouthoriz  = new LinearLayout(context);
		layouthoriz.setOrientation(LinearLayout.HORIZONTAL);
		layouthoriz.setLayoutParams(paramsAgree);
		Relative_Terms.addView(layouthoriz);

		// Checkbox width is 8% of device width, e.g. 86 on a 1080-wide screen; its height matches
		// the text row.
		int ancho_check = (int) (Utils.getWidthDevice(context) * 0.08);
		final CacheImageView ImageView_check = new CacheImageView(context);
		LinearLayout.LayoutParams lp_ImageView_Logo = new LinearLayout.LayoutParams(ancho_check, altura_terminos);
		ImageView_check.setLayoutParams(lp_ImageView_Logo);
		ImageView_check.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageView_check.setAdjustViewBounds(true);
		layouthoriz.addView(ImageView_check);

		final TextView TextView_agree = new TextView(context);

		int margen = (int) (Utils.getWidthDevice(context) * 0.02);

		LinearLayout.LayoutParams paramsAgreeText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, altura_terminos);
		paramsAgreeText.setMargins(margen, 0, 0, 0);
		TextView_agree.setLayoutParams(paramsAgreeText);
		layouthoriz.addView(TextView_agree);

		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_check, 8, "TERMS_CONDITIONS_CHECKBOX_NOT_SELECTED_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_check,  altura_terminos,  0,  0, 3);
		// The row always starts unchecked: the not-selected image is requested and the flag
		// cleared, whatever terminos_aceptados_aux held.
		terminos_aceptados = false;

		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "I_AGREE_TERMS_CONDITIONS"), context, "TEXT_TERMS_CONDITIONS_BUTTON_LOGIN_FONT", TextView_agree, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT ,0, 0, 0, 0);

		String str_largo = Funciones_Utilidades.Obtener_String_Key(context, "I_AGREE_TERMS_CONDITIONS");
		String str_corto = Funciones_Utilidades.Obtener_String_Key(context, "TERMS_CONDITIONS");

		// These defaults underline the whole sentence; they survive if the lookup below throws.
		int inicio_subrayado = 0, fin_subrayado = str_largo.length();

		try {
			String[] separated = str_largo.split(str_corto);

			String parteAntes     = separated[0];

			if (!str_largo.startsWith(str_corto)) { 
				inicio_subrayado = parteAntes.length();

			}else{
				inicio_subrayado = 0;
			}

			// A single piece means nothing follows the phrase, so the underline reaches the
			// sentence end, or just the phrase length when the sentence also starts with it.
			if (separated.length==1) { 
				if (!str_largo.startsWith(str_corto)) { 
					fin_subrayado = str_largo.length();
				}else{
					fin_subrayado = str_corto.length();
				}
			}else{
				// Exactly two pieces place the phrase between them; three or more leave
				// fin_subrayado at the full length.
				if (separated.length==2) {
					fin_subrayado = parteAntes.length() + str_corto.length();
				}	
			}
		} catch (Exception e) {
			// Reached e.g. when split returns no pieces, as for a sentence equal to the phrase;
			// the whole text is then underlined.
			e.printStackTrace();
		} 


		SpannableString content = new SpannableString(str_largo);
		content.setSpan(new UnderlineSpan(), inicio_subrayado, fin_subrayado, 0);
		TextView_agree.setText(content);

		// With no connection a toast is shown and nothing navigates; otherwise the URL string goes
		// in as url_param, a navigation entry for module 42 is stored, and that module is shown.
		TextView_agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (Funciones_aux.NoHayConexion(context)) {
					FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
					return;
				}

				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

				String url = Funciones_Utilidades.Obtener_String_Key(context, "TERMS_AND_CONDITIONS_ANDROID");
				parametros_tree.put("url_param", url);
				Navegacion navegacion = new Navegacion(42, 0, parametros_tree);
				parametros_tree.put("module", String.valueOf(42));

				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(42,MenuManager.getMeFragmentManager(),1,0,String.valueOf(42));
			}
		});

		// Toggles the shared flag and swaps the checkbox image to match, with the same size and
		// template arguments as the initial load.
		ImageView_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (terminos_aceptados==false){
					terminos_aceptados = true;
					Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_check, 8, "TERMS_CONDITIONS_CHECKBOX_SELECTED_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_check,  altura_terminos,  0,  0, 3);
				}else{
					terminos_aceptados = false;
					Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_check, 8, "TERMS_CONDITIONS_CHECKBOX_NOT_SELECTED_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_check,  altura_terminos,  0,  0, 3);
				}
			}
		});


	}


}
