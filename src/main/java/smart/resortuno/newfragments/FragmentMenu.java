/*
 * Builds the lobby menu screen. onCreateView shows only the left navigation button, puts the lobby
 * background on a scroll view sized to 90% of the screen height, and fills it with the rows built
 * from the first-level menu items for the establishment's template. onDestroy frees the drawables
 * of that view, and the back button pops the navigation stack.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateImages;
import smart.resortuno.templates.TemplateType;

/**
 * The lobby menu (102, the kiosk template 5): the first-level menu items of the user sync, the
 * rows Clase_Gestion_Menu_Lateral builds for the side menu; a row opens its section through
 * ItemTypeRedireccionamiento.
 */
public class FragmentMenu extends Fragment implements TabButtonControl, FragmentControl {

	/**
	 * Static, so every instance shares it; each onCreateView overwrites it with the container's
	 * context.
	 */
	static Context context;
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		int ancho = Utils.getWidthDevice(context);
		// The screen keeps 90% of the device height, e.g. 1920 px gives 1728.
		int alto = (int) (Utils.getHeightDevice(context) * 0.90);

		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.LoadLogoApp();
		NavegacionMenuManager.setBackTabNuevoManager();

		ScrollView scroll = new ScrollView(context);
		scroll.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto));
		Funciones_Utilidades.Obtener_Image_Template(context, scroll, 4, TemplateImages.LOBBY_MENU_BACKGROUND_IMAGE, Utils.getTamanioImageDownload(1, context), ancho, alto, 0, 0);
		// The view is kept before the rows are built, so a failure in the try still returns the
		// bare scroll view, and onDestroy still has it to clean.
		view = scroll;
		try {
			// Any exception here leaves the scroll with its background but no rows; the catch
			// below only logs it.
			scroll.addView(Clase_Gestion_Menu_Lateral.fillDataFilasMenu(MenuManager.consigue_MenuItemsPrimerNivel(), TemplateType.getTemplateEstablishment()));
		} catch (Exception e) {
			Logger.debugSR1_Full("LOBBY", "FragmentMenu error: " + e.toString(), "");
		}
		return view;
	}

	@Override
	public void onDestroy() {
		try {
			// Releases the drawables of the whole tree; the catch ignores any failure here, so
			// super.onDestroy below runs in every case.
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			view = null;
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	public void backTabButtonAction() {
		// Pops the current entry off the navigation stack and shows the previous screen.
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
