package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.template.Gestion_View_SR1.Gestion_View_SR1;

/**
 * "What to do now" (109): the plans of the "filter" of the navigation entry (bookable now, or
 * the other plans), built by the SR1 WTDN views; the right button of the nav bar switches the
 * filter. The rows are drawn at once and again with their icons (bookable: the time icon, other
 * plans: the WTDN icon) when those have loaded.
 */
public class Fragment_What_To_Do_Now extends Fragment implements TabButtonControl, FragmentControl {

	/**
	 * These are static, so the image callbacks and the static CargarIconos reach the screen
	 * created last. A second instance would share them.
	 */
	static View view;
	static Context context;
	static LinearLayout Layout_Fondo;
	static String filter;
	static Bitmap icono_1, icono_2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		// If there is no navigation entry or reading it fails, filter keeps its static value from
		// the previous showing.
		try {
			filter = Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("filter");
		} catch (Exception e) {}
		Layout_Fondo = new LinearLayout(context);
		view = Gestion_View_SR1.Load_View_WTDN_Template(container, Layout_Fondo);
		NavegacionMenuManager.setBackTabNuevoManager();

		// Both icons are cleared before the first draw. The rows are drawn once without icons, and
		// CargarIconos waits for two fresh bitmaps rather than reusing a previous showing's.
		icono_1 = null;
		icono_2 = null;
		Gestion_View_SR1.Load_View_WTDN_Container_Info(context, (Activity) context, Layout_Fondo, icono_1, icono_2, filter);
		// Icons are square, 5% of the device height: 96 px on a 1920 px tall screen.
		int tamanio = (int) (Utils.getHeightDevice(context) * 0.05);
		new CacheImageView(context).setImageBitmapReturn(context, Funciones_Utilidades.getImageIdFromKey("WTDN_HEADER_TIME_ICON_IMAGE"), Utils.getTamanioImageDownload(1, context), tamanio, tamanio, 0, true, 5, 3, 0, 0, new ListenerGetImage() {
			@Override
			public void resultBitmap(Bitmap bitmap, String key) {
				icono_1 = bitmap;
				CargarIconos();
			}
		});
		new CacheImageView(context).setImageBitmapReturn(context, Funciones_Utilidades.getImageIdFromKey("WTDN_FRONT_ICON_IMAGE"), Utils.getTamanioImageDownload(1, context), tamanio, tamanio, 0, true, 5, 3, 0, 0, new ListenerGetImage() {
			@Override
			public void resultBitmap(Bitmap bitmap, String key) {
				icono_2 = bitmap;
				CargarIconos();
			}
		});
		return view;
	}

	/**
	 * Draws the rows again once both icons are in.
	 */
	static void CargarIconos() {
		// Layout_Fondo is null after onDestroy, so an icon that arrives late draws nothing.
		if (icono_1 != null && icono_2 != null && Layout_Fondo != null) {
			try {
				// The rows are drawn for the filter of the last navigation entry at the time the
				// second icon arrives.
				filter = Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("filter");
			} catch (Exception e) {}
			Gestion_View_SR1.Load_View_WTDN_Container_Info(context, (Activity) context, Layout_Fondo, icono_1, icono_2, filter);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Any error while releasing is ignored, so the fragment still finishes its destroy.
		try {
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo = null;
			view = null;
		} catch (Exception e) {}
	}

	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}

	/**
	 * The right button of the nav bar: the other filter.
	 */
	@Override
	public void nextTabButtonAction() {
		Gestion_View_SR1.Load_View_Gestion_Next_Button_Right(context);
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		Logger.debugSR1_Full("WTDN", "option " + identificador + " " + option, "");
	}
}
