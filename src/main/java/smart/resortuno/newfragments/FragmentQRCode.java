/*
 * Shows a code text, taken from the navigation store, centred on a square background inside a
 * full-width panel. open pushes a navigation entry holding the code and then shows the screen.
 * onCreateView reads the code back from the last entry, so the entry must be added before show
 * runs. The nav bar title is the complex name from Utils, not anything about the code.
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

import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateImages;

/**
 * The access code of an alert (132), opened by open with the navigation parameter "qrCode". The
 * app has no QR encoder, so the code is shown as text on the tickets' QR background, the way
 * ViewsTicketing shows a ticket's code.
 */
public class FragmentQRCode extends Fragment implements TabButtonControl, FragmentControl {

	/**
	 * Replaced on each onCreateView with the container's context.
	 */
	static Context context;
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		int ancho = Utils.getWidthDevice(context);
		// The panel takes 90% of the screen height, so a 1920-pixel-tall screen gives 1728.
		int alto = (int) (Utils.getHeightDevice(context) * 0.90);
		int margen = (int) (ancho * 0.05);

		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.ChangeTextNavBar(Utils.getNameComplex());
		NavegacionMenuManager.setBackTabNuevoManager();

		LinearLayout Layout_Fondo = new LinearLayout(context);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		// Centre gravity places the square code block in the middle of the panel both ways.
		Layout_Fondo.setGravity(Gravity.CENTER);
		Layout_Fondo.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto));
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 4, TemplateImages.BACKGROUND_TICKETS_IMAGE, Utils.getTamanioImageDownload(1, context), ancho, alto, 0, 0);
		view = Layout_Fondo;

		TextView codigo = new TextView(context);
		// The square's side is the width minus two margins: a 1080-wide device gives a margin of
		// 54 and a 972-pixel square.
		codigo.setLayoutParams(new LinearLayout.LayoutParams(ancho - margen * 2, ancho - margen * 2));
		// The text comes from the last navigation entry, and equal margins on all four sides keep
		// it inside the square's edges.
		Funciones_Utilidades.Pon_Atributos_texto_Full(Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("qrCode"), context, "TICKETS_ITEM_NUMBER_FONT", codigo, 10, Gravity.CENTER, margen, margen, margen, margen);
		Funciones_Utilidades.Obtener_Image_Template(context, codigo, 4, TemplateImages.TICKETS_HOME_QR_BACKGROUND_IMAGE, Utils.getTamanioImageDownload(1, context), ancho - margen * 2, ancho - margen * 2, 0, 0);
		Layout_Fondo.addView(codigo);
		return view;
	}

	/** Shows the code (an alert's "qrCode") on this screen. */
	public static void open(String qrCode) {
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		parametros_tree.put("qrCode", qrCode);
		// Pushed before show because onCreateView reads the code from the last entry.
		Almacen_Navegacion.Aniadir_Elemento(new Navegacion(ManagerInterno.QR_CODE, 0, parametros_tree));
		ManagerInterno.show(ManagerInterno.QR_CODE, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(ManagerInterno.QR_CODE));
	}

	@Override
	public void onDestroy() {
		try {
			// Failures while releasing drawables are ignored, so super.onDestroy always runs.
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			view = null;
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	public void backTabButtonAction() {
		// Goes back through Almacen_Navegacion to the entry before the one that open pushed.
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
