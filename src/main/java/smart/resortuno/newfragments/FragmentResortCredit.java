/*
 * Sorts the user sync's vouchers into two lists by status and shows them as two swipeable tabs
 * over a background. onCreateView reads MenuManager.user_sync_data and turns each voucher node
 * into a Voucher. Status 0 goes into the first list and any other status into the second, and each
 * voucher's currency is collected into the static arr_currencies unless already found there. The
 * two lists become ModuloResortCreditAdapter pages handed to the pager's adapter, and the tab
 * strip is bound to the pager only after that. Open_Detail_ResortCredit pushes the voucher id as a
 * navigation parameter and then shows the detail screen.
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

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.ModuloResortCreditAdapter;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.pageindicator.PagerSlidingTabStrip;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.templates.StringsApi;
import smart.resortuno.templates.TemplateImages;

/**
 * The guest's vouchers (resort credit, 22): the "vouchers" of the user sync in two tabs, the
 * active ones (status 0) and the redeemed ones, each page built by
 * RecursosGraficos.FragmentAdapterResortCredit; a voucher card opens its detail (210).
 */
public class FragmentResortCredit extends Fragment implements TabButtonControl, FragmentControl {

	/** The establishment currencies of the listed vouchers, for the cards' amount symbol. */
	public static ArrayList<Funciones_Utilidades.Allowed_Currency> arr_currencies = new ArrayList<Funciones_Utilidades.Allowed_Currency>();
	/**
	 * Replaced on each onCreateView with the container's context.
	 */
	static Context context;
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		int ancho = Utils.getWidthDevice(context);
		int alto = (int) (Utils.getHeightDevice(context) * 0.90);
		// The tab strip's height comes from the template, and the pager takes the rest of the 90%
		// panel.
		int alto_pestanas = FunctionTemplateView.getViewHeightHeaderTabGooglePlay(context);

		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_Modulo_Name_Ids(ManagerInterno.RESORT_CREDIT, context));
		NavegacionMenuManager.setBackTabNuevoManager();

		ArrayList<Voucher> activos = new ArrayList<Voucher>();
		ArrayList<Voucher> canjeados = new ArrayList<Voucher>();
		// Recreated on every visit so that currencies from an earlier visit do not stay in the
		// static list.
		arr_currencies = new ArrayList<Funciones_Utilidades.Allowed_Currency>();
		// Without sync data, or with no "vouchers" field, the missing node iterates as empty and
		// both tabs show no vouchers.
		JsonNode vouchers = MenuManager.user_sync_data != null ? MenuManager.user_sync_data.path("data").path("vouchers") : MissingNode.getInstance();
		for (JsonNode json_voucher : vouchers) {
			// The try wraps each voucher on its own, so a failing entry is logged and the loop
			// goes on with the rest.
			try {
				Voucher voucher = Funciones_Booking.getVouchers(json_voucher, context);
				// A missing or non-numeric status gives asInt 0, so such a voucher counts as
				// active.
				if (json_voucher.path("status").asInt() == 0) {
					activos.add(voucher);
				} else {
					canjeados.add(voucher);
				}
				Funciones_Utilidades.Allowed_Currency currency = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(voucher.getcurrency()));
				// Added only when the lookup found the currency and getSymbolCurrency returns no
				// text for its id from the list so far. This means a currency already collected is
				// not added again for later vouchers.
				if (currency != null && !Utils.checkStr(Funciones_Utilidades.getSymbolCurrency(arr_currencies, voucher.getcurrency()))) {
					arr_currencies.add(currency);
				}
			} catch (Exception e) {
				Logger.debugSR1_Full("RESORT_CREDIT", "voucher error: " + e.toString(), "");
			}
		}
		ArrayList<ModuloResortCreditAdapter> paginas = new ArrayList<ModuloResortCreditAdapter>();
		// Page numbers 0 and 1 follow the tab order: active vouchers first, redeemed second.
		paginas.add(new ModuloResortCreditAdapter(0, Funciones_Utilidades.Obtener_String_Key(context, StringsApi.ACTIVE_VOUCHERS), activos));
		paginas.add(new ModuloResortCreditAdapter(1, Funciones_Utilidades.Obtener_String_Key(context, StringsApi.REDEEMED_VOUCHERS), canjeados));

		LinearLayout Layout_root = new LinearLayout(context);
		Layout_root.setOrientation(LinearLayout.VERTICAL);
		Layout_root.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto));
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_root, 4, TemplateImages.MAIN_BACKGROUND_RESORT_CREDIT_IMAGE, Utils.getTamanioImageDownload(1, context), ancho, alto, 0, 0);

		PagerSlidingTabStrip tabs = new PagerSlidingTabStrip(context);
		tabs.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto_pestanas));
		tabs.setIndicatorColor(Funciones_Utilidades.ObtenerColorForKey(context, "UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR"));
		tabs.setTextKeyFocus("OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
		tabs.setTextKeyNormal("OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
		tabs.setVerticalSeparators(true);
		Layout_root.addView(tabs);

		ViewPager viewPager = new ViewPager(context);
		viewPager.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto - alto_pestanas));
		// A view's saved state is keyed by its id, so the pager gets a generated one.
		viewPager.setId(Utils.getNumberId());
		viewPager.setAdapter(new RecursosGraficos.FragmentAdapterResortCredit(context, ancho, alto - alto_pestanas, paginas));
		Layout_root.addView(viewPager);
		// Called after setAdapter, so the strip is bound to a pager that already holds both pages.
		tabs.setViewPager(viewPager);

		view = Layout_root;
		return view;
	}

	/** Opens the detail (210) of the voucher with this id. */
	public static void Open_Detail_ResortCredit(int id_voucher) {
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		parametros_tree.put("id_voucher", String.valueOf(id_voucher));
		// The id travels as text in the entry, which is pushed before show so that the new screen
		// can find it as the last navigation entry.
		Almacen_Navegacion.Aniadir_Elemento(new Navegacion(ManagerInterno.RESORT_CREDIT_DETAILS, 0, parametros_tree));
		ManagerInterno.show(ManagerInterno.RESORT_CREDIT_DETAILS, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(ManagerInterno.RESORT_CREDIT_DETAILS));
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
		// Goes back through Almacen_Navegacion, the store that Open_Detail_ResortCredit adds
		// entries to.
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
