/*
 * Builds the itinerary detail from the last navigation entry: its "name" becomes the nav bar
 * title, and its "id" selects the points handed to the SR1 concierge builder, which fills
 * Layout_Fondo and Layout_Mapa. The view and both layouts are static, set in onCreateView and
 * cleared in onDestroy, so they hold one screen at a time. An image callback paints the received
 * bitmap behind the first child of each horizontal row of Layout_Mapa. The tab buttons other than
 * back only log.
 */
package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.lib.FuncionesConcierge;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.template.Gestion_View_SR1.Gestion_View_SR1;

/**
 * One concierge itinerary (201): the itinerary "id" of the user's synced itineraries, titled with
 * "name", built by the SR1 concierge detail views. Layout_Mapa holds the itinerary's stops in
 * order; the stop icon that image_icon_listener receives goes behind the number of each stop.
 */
public class FragmentConciergeDetail extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends {

	/**
	 * These fields are static, so a new instance overwrites them, and onDestroy sets them to null
	 * for every instance at once.
	 */
	static View view;
	static Context context;
	static LinearLayout Layout_Fondo;
	static LinearLayout Layout_Mapa;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		Layout_Fondo = new LinearLayout(context);
		// Layout_Mapa is created before the builder call so it can be passed in and filled. It is
		// vertical so its rows stack top to bottom.
		Layout_Mapa = new LinearLayout(context);
		Layout_Mapa.setOrientation(LinearLayout.VERTICAL);
		view = Gestion_View_SR1.Load_View_CONCIERGE_Template_Detail(container, Layout_Fondo);
		Gestion_Nav_Bar.loadNavBarHomeButton();
		NavegacionMenuManager.setBackTabNuevoManager();

		try {
			// Any exception in this block, such as a missing navigation entry, is only logged, and
			// the template view already built is still returned.
			Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
			String name = nav.Obtener_Parametro("name");
			Gestion_Nav_Bar.ChangeTextNavBar(name);
			Gestion_View_SR1.Load_View_CONCIERGE_Container_Info_Detail(context, (Activity) context, Layout_Fondo, Layout_Mapa, name,
					FuncionesConcierge.getItinerariePoints_ForId(context, FuncionesUserSync.node_user_sync, nav.Obtener_Parametro("id")),
					new ListenerGetImage() {
						// Reads Layout_Mapa and context from the static fields at the time the
						// image arrives. Only horizontal LinearLayout children are changed; any
						// other child is skipped.
						@Override
						public void resultBitmap(Bitmap bitmap, String key) {
							// The stop icon goes behind the number of every stop row.
							for (int i = 0; i < Layout_Mapa.getChildCount(); i++) {
								View fila = Layout_Mapa.getChildAt(i);
								if (fila instanceof LinearLayout && ((LinearLayout) fila).getOrientation() == LinearLayout.HORIZONTAL) {
									((LinearLayout) fila).getChildAt(0).setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
								}
							}
						}
					});
			// Inserts Layout_Mapa at index 0, above everything else in Layout_Fondo, only if the
			// builder has not already attached it. Adding a view that already has a parent throws
			// IllegalStateException.
			if (Layout_Mapa.getParent() == null) Layout_Fondo.addView(Layout_Mapa, 0);
		} catch (Exception e) {
			Logger.debugSR1_Full("VIEW_CONCIERGE", "ERROR: " + e.toString(), "");
		}
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the drawables of the view tree, then drops the static references so the class
		// no longer keeps the views alive. Failures are ignored.
		try {
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo = null;
			Layout_Mapa = null;
			view = null;
		} catch (Exception e) {}
	}

	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction() {
		Logger.debugSR1_Full("VIEW_CONCIERGE", "next", "");
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		Logger.debugSR1_Full("VIEW_CONCIERGE", "option " + identificador + " " + option, "");
	}

	@Override
	public void optionTabButtonActionExtends(String identificador, int option, String info) {
		Logger.debugSR1_Full("VIEW_CONCIERGE", "option " + identificador + " " + option + " " + info, "");
	}
}
