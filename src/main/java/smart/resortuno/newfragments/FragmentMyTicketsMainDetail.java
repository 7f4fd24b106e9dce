/*
 * Rebuilds one park's ticket pages from the same preference store that the list screen reads.
 * onCreateView lays a ViewPager and a centred spinner over a background. It then takes "locator"
 * and "position" from the last navigation entry, parses the stored JSON array for that locator and
 * picks the element at that index. Each element of that element's "tickets" array becomes a
 * TicketItem, in array order, and the list goes to the carousel adapter together with the
 * localized labels. The spinner sits in a static field so that the public static cierraProgrees
 * can reach it without a fragment reference.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.StringsApi;
import smart.resortuno.templates.TemplateImages;
import smart.resortuno.ticketing.TicketItem;

/**
 * The tickets of one park of a synced locator (113), opened with the navigation parameters
 * "locator" and "position": a carousel of the tickets (RecursosGraficos.ShowCarruselTicketsHorizontal,
 * one access code per page) over a spinner that cierraProgrees takes away once a page is built.
 */
public class FragmentMyTicketsMainDetail extends Fragment implements TabButtonControl, FragmentControl {

	/**
	 * Replaced on each onCreateView with the container's context.
	 */
	static Context context;
	/**
	 * Static so that cierraProgrees can hide it. Each onCreateView replaces it with the new
	 * screen's spinner.
	 */
	static ProgressBar progressBar;
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		Gestion_Nav_Bar.HideALLOnlyLeft();
		NavegacionMenuManager.setBackTabNuevoManager();

		RelativeLayout Layout_Fondo = new RelativeLayout(context);
		Layout_Fondo.setLayoutParams(new ViewGroup.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.90)));
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 4, TemplateImages.TICKET_PASSBOOK_BACKGROUND_IMAGE, Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
		ViewPager viewPager = new ViewPager(context);
		viewPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		Layout_Fondo.addView(viewPager);
		progressBar = new ProgressBar(context);
		// The spinner is a square 15% of the device width, for example 162 pixels on a 1080-wide
		// screen.
		RelativeLayout.LayoutParams lp_progressBar = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.15), (int) (Utils.getWidthDevice(context) * 0.15));
		lp_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
		progressBar.setLayoutParams(lp_progressBar);
		// Added after the pager, so the RelativeLayout draws it on top of the pager.
		Layout_Fondo.addView(progressBar);
		view = Layout_Fondo;
		try {
			// Relies on the caller having pushed the entry before showing this screen, as the list
			// rows do.
			Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
			String locator = nav.Obtener_Parametro("locator");
			String position = nav.Obtener_Parametro("position");
			// A locator missing from the store falls back to an empty array, whose get returns
			// null, so reading the park throws and the catch hides the spinner. A missing or
			// non-numeric position throws NumberFormatException and ends the same way.
			JsonNode parque = new ObjectMapper().readTree(context.getSharedPreferences(FragmentMyTicketsLocator.TICKETS_SHARED, Context.MODE_MULTI_PROCESS)
					.getString(locator, "[]")).get(Integer.parseInt(position));
			String categoryName = parque.path("categoryName").asText();
			Gestion_Nav_Bar.ChangeTextNavBar(categoryName);

			// Fields missing from a ticket become empty strings, because path gives a missing node
			// whose asText is empty.
			ArrayList<TicketItem> tickets = new ArrayList<TicketItem>();
			for (JsonNode ticket : parque.path("tickets")) {
				tickets.add(new TicketItem(ticket.path("ticketId").asText(), ticket.path("ticketType").asText(), ticket.path("price").asText(),
						ticket.path("qrCode").asText(), ticket.path("validFrom").asText(), ticket.path("validTo").asText(), ticket.path("legalConditionTicket").asText()));
			}
			viewPager.setAdapter(new RecursosGraficos.ShowCarruselTicketsHorizontal(context, tickets, position, locator, position, parque.path("categoryId").asText(), categoryName,
					Funciones_Utilidades.Obtener_String_Key(context, StringsApi.VALID_SINCE), Funciones_Utilidades.Obtener_String_Key(context, StringsApi.VALID_UNTIL),
					Funciones_Utilidades.Obtener_String_Key(context, StringsApi.LOCATOR), Funciones_Utilidades.Obtener_String_Key(context, StringsApi.CONDITIONS)));
			// With an empty list the spinner is hidden here at once, rather than once a page is
			// built.
			if (tickets.size() == 0) {
				cierraProgrees();
			}
		} catch (Exception e) {
			// Any failure while reading or parsing hides the spinner so the screen does not stay
			// loading. The pager is left without pages.
			cierraProgrees();
			Logger.debugSR1_Full("TICKETS", "FragmentMyTicketsMainDetail error: " + e.toString(), "");
		}
		return view;
	}

	/** Takes the loading spinner away, once the first ticket page exists. */
	public static void cierraProgrees() {
		try {
			// Any exception is swallowed, including the one thrown while progressBar is still null
			// before the first onCreateView.
			progressBar.setVisibility(View.GONE);
		} catch (Exception e) {
		}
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
		// Goes back through Almacen_Navegacion to the entry before this screen's one.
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
