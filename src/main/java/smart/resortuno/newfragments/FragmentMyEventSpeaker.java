/*
 * Builds a swipeable pager of speaker cards for one event. The data comes from the navigation
 * entry on top of the stack and from the user sync data in MenuManager. onCreateView reads the
 * event, the chosen speaker and an optional list of speaker ids, turns each id that resolves to a
 * speaker of the event into a page, and opens the pager on the chosen speaker. When there is more
 * than one page, the nav bar's right text shows an "n/total" counter that a page listener keeps
 * current. onDestroy releases the drawables of the view built here.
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

import org.json.JSONArray;

import java.util.ArrayList;

import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.events.ModuloEventSpeakerDetailAdapter;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventActivity;
import smart.resortuno.moduloUserSync.EventSpeaker;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.StringsApi;
import smart.resortuno.templates.TemplateImages;

/**
 * A speaker of an event (91), opened with the navigation parameters "idevent", "idspeaker" and,
 * from the speakers list, "ids_speakers": a pager of speaker cards
 * (RecursosGraficos.FragmentAdapterSpeakersDetail: photo, position, company, biography and their
 * activities) over the listed speakers, open on the chosen one, with the "n/total" counter.
 */
public class FragmentMyEventSpeaker extends Fragment implements TabButtonControl, FragmentControl {

	/**
	 * Shared by all instances; each onCreateView overwrites it with the container's context.
	 */
	static Context context;
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
		Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.SPEAKERS), "NAVBAR_TEXT_MY_CONGRESSES_FONT");
		NavegacionMenuManager.setBackTabNuevoManager();

		LinearLayout Layout_root = new LinearLayout(context);
		Layout_root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		final ViewPager viewPager = new ViewPager(context);
		viewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		Layout_root.addView(viewPager);
		// Assigned before the try, so the empty layout is still returned, and later released by
		// onDestroy, when loading the speakers throws.
		view = Layout_root;
		try {
			Funciones_Utilidades.Obtener_Image_Template(context, viewPager, 19, TemplateImages.EVENTS_BACKGROUND, Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
			Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
			int id_event = Integer.valueOf(nav.Obtener_Parametro("idevent"));
			int id_speaker = Integer.valueOf(nav.Obtener_Parametro("idspeaker"));
			// The pages follow this list, which the speakers list screen passes in event order.
			JSONArray ids_speakers = new JSONArray();
			try {
				// When the parameter cannot be read as a JSON array, the catch falls back to a
				// list of just the chosen speaker, e.g. idspeaker 7 gives [7] and a single page.
				ids_speakers = new JSONArray(nav.Obtener_Parametro("ids_speakers"));
			} catch (Exception e) {
				ids_speakers.put(id_speaker);
			}
			Event event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(id_event));
			// A null activity list is replaced by an empty one, so the adapter and
			// getEventCalendarItemsTodos are given a list either way.
			ArrayList<EventActivity> arr_activities = event.getActivities() != null ? event.getActivities() : new ArrayList<EventActivity>();

			final ArrayList<ModuloEventSpeakerDetailAdapter> paginas = new ArrayList<ModuloEventSpeakerDetailAdapter>();
			int posicion = 0;
			// Ids that getEventSpeakerById does not resolve are skipped, so page positions count
			// only the speakers found. Example: ids [3, 9, 5] with 9 unknown and idspeaker 5 give
			// two pages, and posicion is 1. If the chosen id is never found, posicion stays 0.
			for (int i = 0; i < ids_speakers.length(); i++) {
				EventSpeaker speaker = FuncionesEvents.getEventSpeakerById(context, event.getSpeakers(), ids_speakers.getInt(i));
				if (speaker != null) {
					paginas.add(new ModuloEventSpeakerDetailAdapter(0, speaker.getName(), speaker));
					if (speaker.getId() == id_speaker) {
						posicion = paginas.size() - 1;
					}
				}
			}
			// Cards are narrowed by the side margin on both sides, e.g. a width of 1080 with a
			// margin of 40 gives 1000.
			int margenlateral = Utils.getTamanioMargenLateralPastillasEvents(context);
			viewPager.setAdapter(new RecursosGraficos.FragmentAdapterSpeakersDetail(context, Utils.getWidthDevice(context) - (margenlateral * 2), Utils.getHeightDevice(context),
					paginas, id_event, FuncionesEvents.getEventCalendarItemsTodos(context, arr_activities), event, arr_activities));
			viewPager.setPageTransformer(true, new UtilsElementInterfaces.ZoomOutPageTransformer());
			// Set after setAdapter, so the pager has pages to move to.
			viewPager.setCurrentItem(posicion);
			// A single page gets neither a counter nor a listener. With more pages the counter is
			// 1-based, so posicion 0 of 3 shows "1/3".
			if (paginas.size() > 1) {
				Gestion_Nav_Bar.LoadTextoRightNavBar((posicion + 1) + "/" + paginas.size(), "ACTIVITY_NAVBAR_NUMBER_USER_CARD_VIEW_FONT");
				viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
					@Override
					public void onPageSelected(int i) {
						// The pager reports a 0-based index, so page 2 shows "3/total".
						Gestion_Nav_Bar.LoadTextoRightNavBar((i + 1) + "/" + paginas.size(), "ACTIVITY_NAVBAR_NUMBER_USER_CARD_VIEW_FONT");
					}
				});
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("MY_EVENT", "FragmentMyEventSpeaker error: " + e.toString(), "");
		}
		return view;
	}

	@Override
	public void onDestroy() {
		try {
			// The try swallows any failure while releasing drawables, so super.onDestroy still
			// runs.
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
		// The right side only shows the page counter.
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		// No popup of this screen asks for an answer.
	}
}
