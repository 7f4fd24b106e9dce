/*
 * Lists the speakers of one event as rows in a vertical scroll. It takes the event id from the top
 * navigation entry and the event from the user sync data. Every row is given the full list of
 * speaker ids in event order, which the speaker screen uses as its pages, so the chosen speaker
 * can be swiped to the others. onDestroy releases the drawables of the built view.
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

import org.json.JSONArray;

import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventSpeaker;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.StringsApi;
import smart.resortuno.templates.TemplateImages;

/**
 * The speakers of an event (90, navigation parameter "idevent"), one FuncionesEvents row each; a
 * row opens the speaker (91), which can step through all the listed speakers.
 */
public class FragmentMyEventSpeakersList extends Fragment implements TabButtonControl, FragmentControl {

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
		Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.SPEAKERS), "NAVBAR_TEXT_MY_CONGRESSES_FONT");
		NavegacionMenuManager.setBackTabNuevoManager();

		ScrollView scroll = new ScrollView(context);
		// The scroll takes the full width and 90% of the screen height, e.g. 2000 pixels high
		// gives 1800.
		scroll.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.90)));
		LinearLayout Layout_Filas = new LinearLayout(context);
		Layout_Filas.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(Layout_Filas);
		// Set before the try, so an empty scroll is still shown and released when the event cannot
		// be read.
		view = scroll;
		try {
			Funciones_Utilidades.Obtener_Image_Template(context, scroll, 4, TemplateImages.EVENTS_BACKGROUND, Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
			int id_event = Integer.valueOf(Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("idevent"));
			Event event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(id_event));
			// The id list is completed in a first pass, before any row is built, because every row
			// receives the whole list. For example, speakers 4, 2 and 8 give [4, 2, 8] to all
			// three rows.
			JSONArray ids_speakers = new JSONArray();
			for (EventSpeaker speaker : event.getSpeakers()) {
				ids_speakers.put(speaker.getId());
			}
			// The rows follow the same order as the id list, so a row's place matches its page
			// index on the speaker screen.
			for (EventSpeaker speaker : event.getSpeakers()) {
				Layout_Filas.addView(FuncionesEvents.ObtenerFilaSpeaker(speaker, context, id_event, ids_speakers, true));
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("MY_EVENT", "FragmentMyEventSpeakersList error: " + e.toString(), "");
		}
		return view;
	}

	/** The speaker's photo in a row of the list, painted as the event screens paint it. */
	public static void pintaUserPhotoSpeakerList(Context context, CacheImageView imagen, EventSpeaker speaker, int tamano) {
		// Delegates to FuncionesEvents, so rows here and the other event screens show speaker
		// photos the same way.
		FuncionesEvents.pintaUserPhotoSpeaker(context, imagen, speaker, tamano);
	}

	@Override
	public void onDestroy() {
		try {
			FuncionesMemory.nullViewDrawablesRecursive(view);
			// Any failure while unbinding is swallowed, so super.onDestroy always runs.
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
