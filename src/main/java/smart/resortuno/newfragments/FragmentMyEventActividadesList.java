/*
 * Builds an event's agenda as tabs over a ViewPager. The event id and start date come from the
 * last navigation entry, the event from the user sync data, and its activities are expanded into
 * sessions, one page per day. The page shown first is the day matching the start date, unless the
 * static position_calendar holds a valid page index from an earlier visit; that index is then
 * cleared. The tab strip is bound to the pager once the pager has its adapter and current page.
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

import java.util.ArrayList;

import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.events.ModuloEventActividadesCalendarAdapter;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventActivity;
import smart.resortuno.moduloUserSync.EventActivityCalendar;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.pageindicator.PagerSlidingTabStrip;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.templates.StringsApi;
import smart.resortuno.templates.TemplateImages;

/**
 * The agenda of an event (92), opened with the navigation parameters "idevent" and "position" (the
 * date of the first upcoming session, or 0): one tab per day, each page the day's sessions
 * (RecursosGraficos.FragmentAdapterEventActividades); a session opens its activity (93).
 */
public class FragmentMyEventActividadesList extends Fragment implements TabButtonControl, FragmentControl {

	/** The day page whose session was opened last (set by the page rows), reopened on return; -1 when none. */
	public static int position_calendar = -1;
	/**
	 * Static and shared by all instances; each onCreateView overwrites it.
	 */
	static Context context;
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		int ancho = Utils.getWidthDevice(context);
		int alto = (int) (Utils.getHeightDevice(context) * 0.90);
		// The tab header height comes off the pager height: with alto 1728 and tabs 96 px, the
		// pager gets 1632.
		int alto_pestanas = FunctionTemplateView.getViewHeightHeaderTabGooglePlay(context);

		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
		Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.ACTIVITIES), "NAVBAR_TEXT_MY_CONGRESSES_FONT");
		NavegacionMenuManager.setBackTabNuevoManager();

		LinearLayout Layout_root = new LinearLayout(context);
		Layout_root.setOrientation(LinearLayout.VERTICAL);
		Layout_root.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto));
		view = Layout_root;
		try {
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_root, 4, TemplateImages.EVENTS_BACKGROUND, Utils.getTamanioImageDownload(1, context), ancho, alto, 0, 0);
			// This screen's parameters live in the newest navigation entry; a missing or
			// non-numeric "idevent" makes Integer.valueOf throw, and the catch leaves only the
			// background.
			Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
			int id_event = Integer.valueOf(nav.Obtener_Parametro("idevent"));
			String fecha_inicial = nav.Obtener_Parametro("position");
			Event event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(id_event));
			// A null activity list becomes an empty one, so an event with no activities gets no
			// sessions and no pages.
			ArrayList<EventActivityCalendar> sesiones = FuncionesEvents.getEventCalendarItemsTodos(context, event.getActivities() != null ? event.getActivities() : new ArrayList<EventActivity>());

			ArrayList<ModuloEventActividadesCalendarAdapter> paginas = new ArrayList<ModuloEventActividadesCalendarAdapter>();
			int posicion = 0;
			// Days come in the order getEventActivityDay returns them, one page each.
			for (String dia : FuncionesEvents.getEventActivityDay(context, sesiones)) {
				if (dia.equals(fecha_inicial)) {
					// Read before the add, so size() is the new page's index: with days d1, d2, d3
					// and a start date equal to d2, posicion becomes 1. With no match, such as the
					// date "0", it stays 0.
					posicion = paginas.size();
				}
				paginas.add(new ModuloEventActividadesCalendarAdapter(0, dia, FuncionesEvents.getEventActivitiesFiltersByDay(context, sesiones, dia)));
			}
			// A saved page index wins only when it exists: with 3 pages, a saved 5 is ignored and
			// the date's page is kept.
			if (position_calendar >= 0 && position_calendar < paginas.size()) {
				posicion = position_calendar;
			}
			// Cleared on every build, so a later opening from elsewhere goes by the date again.
			position_calendar = -1;

			PagerSlidingTabStrip tabs = new PagerSlidingTabStrip(context);
			tabs.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto_pestanas));
			tabs.setIndicatorColor(Funciones_Utilidades.ObtenerColorForKey(context, "UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR"));
			tabs.setTextKeyFocus("OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
			tabs.setTextKeyNormal("OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
			tabs.setVerticalSeparators(true);
			Layout_root.addView(tabs);

			ViewPager viewPager = new ViewPager(context);
			viewPager.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto - alto_pestanas));
			// Built in code, the pager has no id from a layout, so it gets one from
			// Utils.getNumberId.
			viewPager.setId(Utils.getNumberId());
			viewPager.setAdapter(new RecursosGraficos.FragmentAdapterEventActividades(context, ancho, alto - alto_pestanas, paginas, id_event));
			// Selects the starting page before the tab strip is bound below.
			viewPager.setCurrentItem(posicion);
			Layout_root.addView(viewPager);
			// Bound last, once the pager has its adapter and current page.
			tabs.setViewPager(viewPager);
		} catch (Exception e) {
			// Any failure above leaves whatever views were already added and only logs.
			Logger.debugSR1_Full("MY_EVENT", "FragmentMyEventActividadesList error: " + e.toString(), "");
		}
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
