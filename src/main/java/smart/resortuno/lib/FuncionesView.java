package smart.resortuno.lib;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Views shared by the lists.
 */
public class FuncionesView {

	/**
	 * The placeholder of an empty list: the template image key_image (a third of the width) over
	 * the text key_text in the font key_font, centred in ancho x alto.
	 */
	public static View Pinta_No_Result(int ancho, int alto, String key_image, String key_font, String key_text) {
		LinearLayout layout = new LinearLayout(MenuManager.getMe());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		// The fixed size lets the centre gravity place the image and text in the middle of the
		// given area.
		layout.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto));

		// The image is a square a third of the width, e.g. 900 px wide gives a 297 px side.
		int lado = (int) (ancho * 0.33);
		CacheImageView imagen = new CacheImageView(MenuManager.getMe());
		imagen.setLayoutParams(new LinearLayout.LayoutParams(lado, lado));
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imagen, 8, key_image, Utils.getTamanioImageDownload(1, MenuManager.getMe()), lado, lado, 0, 0, 3);
		layout.addView(imagen);

		TextView texto = new TextView(MenuManager.getMe());
		// The text box is 80% of the width, e.g. 720 of 900 px, and as tall as its text.
		texto.setLayoutParams(new LinearLayout.LayoutParams((int) (ancho * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT));
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), key_text), MenuManager.getMe(), key_font, texto, 4,
				Gravity.CENTER, 0, Utils.getTamanioMargenTemplate(MenuManager.getMe()), 0, 0);
		layout.addView(texto);
		return layout;
	}
}
