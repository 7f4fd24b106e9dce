/*
 * Shows one sponsor's card for an event. The event id and sponsor id come from the top navigation
 * entry. It reuses the pager that FragmentMyEventSponsorsList.getPagerSponsors builds, but gives
 * it a one-element list, so there is a single page and no swiping to other sponsors. onDestroy
 * releases the drawables of the built layout.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventCompany;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.StringsApi;
import smart.resortuno.templates.TemplateImages;

/**
 * One sponsor of an event (95), opened from a speaker's company logo with the navigation
 * parameters "idevent" and "idsponsor": that sponsor's card (logo, description, website, images).
 */
public class FragmentMyEventSponsor extends Fragment implements TabButtonControl, FragmentControl {

	/**
	 * Shared by all instances and overwritten on each onCreateView.
	 */
	static Context context;
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
		Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.SPONSORS), "NAVBAR_TEXT_MY_CONGRESSES_FONT");
		NavegacionMenuManager.setBackTabNuevoManager();

		LinearLayout Layout_root = new LinearLayout(context);
		// Full width and 90% of the screen height, e.g. 2000 pixels high gives 1800.
		Layout_root.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.90)));
		// Assigned before the try, so the bare layout is returned and released if reading the
		// sponsor throws.
		view = Layout_root;
		try {
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_root, 4, TemplateImages.EVENTS_BACKGROUND, Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
			Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
			int id_sponsor = Integer.valueOf(nav.Obtener_Parametro("idsponsor"));
			// The raw idevent string is passed straight to getEventById, without the integer parse
			// the other event screens apply.
			Event event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, nav.Obtener_Parametro("idevent"));
			ArrayList<EventCompany> sponsor = new ArrayList<EventCompany>();
			// The list holds only what getEventCompanyById returns for this id, so the pager has
			// exactly one page.
			sponsor.add(FuncionesEvents.getEventCompanyById(context, event.getCompanies(), id_sponsor));
			// With one page, getPagerSponsors opens at position 0 whatever the sponsor's id.
			Layout_root.addView(FragmentMyEventSponsorsList.getPagerSponsors(context, sponsor, id_sponsor));
		} catch (Exception e) {
			Logger.debugSR1_Full("MY_EVENT", "FragmentMyEventSponsor error: " + e.toString(), "");
		}
		return view;
	}

	@Override
	public void onDestroy() {
		try {
			FuncionesMemory.nullViewDrawablesRecursive(view);
			// Failures while unbinding are swallowed, so super.onDestroy is always reached.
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
