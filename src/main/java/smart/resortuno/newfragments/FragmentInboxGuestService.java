package smart.resortuno.newfragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateImages;
import smart.resortuno.user.function.Class_Tab_info_request;
import smart.resortuno.user.function.Function_Tab_Request;
import smart.resortuno.user.view.View_PlaceHolder;
import smart.resortuno.views.Utils_componets_View;

/**
 * The guest's requests (housekeeping, amenities, guest service) as a screen of its own (204), the
 * one a request push opens: the requests tab of the user zone, built by Function_Tab_Request from
 * the user sync on the no-requests placeholder. A row opens the request summary (69).
 */
public class FragmentInboxGuestService extends Fragment implements TabButtonControl, FragmentControl {

	/**
	 * The same value goes to the placeholder and to the loader, so both refer to the requests tab.
	 */
	static final int ACCION_REQUESTS = 1;
	static Context context;
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		int ancho = Utils.getWidthDevice(context);
		// This 90% height is shared by the background, the placeholder and the loader.
		int alto = (int) (Utils.getHeightDevice(context) * 0.90);
		String titulo = Funciones_Utilidades.Obtener_String_Key(context, "MY_REQUESTS");

		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.ChangeTextNavBar(titulo);
		NavegacionMenuManager.setBackTabNuevoManager();

		LinearLayout Layout_root = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, ancho, alto, 0, 0, 0, 0, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		try {
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_root, 4, TemplateImages.MAIN_BACKGROUND_USER_PAGE_IMAGE, Utils.getTamanioImageDownload(1, context), ancho, alto, 0, 0);
			// The placeholder is shown until the loader fills Layout_root. If this step throws,
			// loading still starts.
			Layout_root.addView(View_PlaceHolder.getPlaceHolder(context, ancho, alto, ACCION_REQUESTS, ACCION_REQUESTS));
		} catch (Exception e) {
		}
		view = Layout_root;

		// This screen has no tab strip, so the loader gets no indicator to update.
		new Function_Tab_Request.CargandoInfoTabRequest(null).execute(new Class_Tab_info_request(context, null, null, Layout_root, ancho, alto, titulo, ACCION_REQUESTS));
		return view;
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
		// No popup of this screen asks for an answer.
	}
}
