/*
 * Serves two views of an event's sponsors. Which one is shown depends on whether the top
 * navigation entry carries an "idsponsor" that parses as an integer. Without one, it shows a
 * scroll of rows holding two sponsor logos each. With one, it shows a pager of sponsor cards
 * opened on that sponsor. getPagerSponsors builds that pager and is also called by
 * FragmentMyEventSponsor with a one-element list.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.events.ModuloEventSponsorsAdapter;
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
 * The sponsors of an event (94, navigation parameter "idevent"): their logos two by two
 * (FuncionesEvents.ObtenerFilaSponsors). A logo reopens this screen with "idsponsor", which shows
 * the sponsors' cards (RecursosGraficos.FragmentAdapterSponsors) open on that sponsor.
 */
public class FragmentMyEventSponsorsList extends Fragment implements TabButtonControl, FragmentControl {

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
		Layout_root.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.90)));
		// Set before the try, so the root is returned, empty, and still released if the event
		// cannot be read.
		view = Layout_root;
		try {
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_root, 4, TemplateImages.EVENTS_BACKGROUND, Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
			Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
			int id_event = Integer.valueOf(nav.Obtener_Parametro("idevent"));
			Event event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(id_event));
			ArrayList<EventCompany> sponsors = event.getCompanies();
			// -1 selects the logo list. A missing or non-numeric idsponsor leaves it at -1 because
			// the parse failure is swallowed, and an idsponsor of "-1" also lands here.
			int id_sponsor = -1;
			try {
				id_sponsor = Integer.valueOf(nav.Obtener_Parametro("idsponsor"));
			} catch (Exception e) {
			}
			if (id_sponsor == -1) {
				ScrollView scroll = new ScrollView(context);
				scroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				LinearLayout Layout_Filas = new LinearLayout(context);
				Layout_Filas.setOrientation(LinearLayout.VERTICAL);
				int margenlateral = Utils.getTamanioMargenLateralPastillasEvents(context);
				// Padding on the top and both sides only, so the last row reaches the bottom of
				// the scroll.
				Layout_Filas.setPadding(margenlateral, margenlateral, margenlateral, 0);
				scroll.addView(Layout_Filas);
				Layout_root.addView(scroll);
				// Steps two at a time, pairing i with i + 1. An odd count leaves the last row with
				// null as its second sponsor: 5 sponsors give rows (0,1), (2,3), (4,null). An
				// empty list gives no rows.
				for (int i = 0; i < sponsors.size(); i += 2) {
					Layout_Filas.addView(FuncionesEvents.ObtenerFilaSponsors(sponsors.get(i), i + 1 < sponsors.size() ? sponsors.get(i + 1) : null, context, id_event));
				}
			} else {
				Layout_root.addView(getPagerSponsors(context, sponsors, id_sponsor));
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("MY_EVENT", "FragmentMyEventSponsorsList error: " + e.toString(), "");
		}
		return view;
	}

	/** The sponsors' cards, one page each, open on the sponsor with id_sponsor. Also used by FragmentMyEventSponsor. */
	static View getPagerSponsors(Context context, ArrayList<EventCompany> sponsors, int id_sponsor) {
		// Builds one page per sponsor, in the given order, while finding where the wanted sponsor
		// sits.
		ArrayList<ModuloEventSponsorsAdapter> paginas = new ArrayList<ModuloEventSponsorsAdapter>();
		int posicion = 0;
		for (EventCompany sponsor : sponsors) {
			if (sponsor.getId() == id_sponsor) {
				// The page count before adding equals the matching sponsor's index. If no sponsor
				// matches, posicion stays 0; if the id appears more than once, the last match
				// wins.
				posicion = paginas.size();
			}
			paginas.add(new ModuloEventSponsorsAdapter(0, sponsor.getName(), sponsor));
		}
		ViewPager viewPager = new ViewPager(context);
		viewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// Every page is full width and 90% of the screen height, the same height as the root
		// layout it is added to.
		viewPager.setAdapter(new RecursosGraficos.FragmentAdapterSponsors(context, Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.90), paginas));
		// Called after setAdapter, so the pager has pages to move to.
		viewPager.setCurrentItem(posicion);
		return viewPager;
	}

	@Override
	public void onDestroy() {
		try {
			// Releasing errors are swallowed, so super.onDestroy still runs.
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
