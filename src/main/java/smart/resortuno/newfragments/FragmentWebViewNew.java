/*
 * Shows a web page in a WebView that fills the screen above an optional row of back and forward
 * arrows. The address comes from getUrl, which reads "url" from the last navigation entry unless a
 * subclass overrides it. The static webView is shared by the arrow listeners, the nav-bar back and
 * next buttons, and onDestroy. The back button steps through the page history before it leaves the
 * screen. If reading the navigation entry fails, no page is loaded, but the arrows are still
 * shown.
 */
package smart.resortuno.newfragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;

/**
 * Web page inside the app (213): the "url" of the last navigation entry in a WebView, with back
 * and forward arrows under it unless "arrows_yes_no" is "false". Subclasses give another URL
 * through getUrl.
 */
@SuppressLint("SetJavaScriptEnabled")
public class FragmentWebViewNew extends Fragment implements TabButtonControl, FragmentControl {

	/**
	 * Static fields, shared by the static getFlecha and by the nav-bar button callbacks.
	 */
	static View view = null;
	static Context context;
	static WebView webView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Stored for getFlecha, which builds its views with it.
		context = container.getContext();
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.LoadLogoApp();
		NavegacionMenuManager.setBackTabNuevoManager();

		String url = null;
		boolean flechas = true;
		try {
			Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
			url = getUrl(nav);
			// Any value other than exactly "false", including a missing one, keeps the arrows.
			flechas = !"false".equals(nav.Obtener_Parametro("arrows_yes_no"));
		} catch (Exception e) {}
		// Logged even when the url is null, which helps to see why a page is blank.
		Logger.debugSR1_Full("WEB_VIEW", "url: " + url, "");

		LinearLayout Layout_Fondo = new LinearLayout(context);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		// The root fills its parent so the weighted WebView below has space to take.
		Layout_Fondo.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		webView = new WebView(context);
		// Height 0 with weight 1 makes the WebView take all the height the arrow row leaves.
		webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		// With a WebViewClient set, links open inside this WebView instead of being handed to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		Layout_Fondo.addView(webView);

		if (flechas) {
			LinearLayout Layout_Flechas = new LinearLayout(context);
			Layout_Flechas.setGravity(Gravity.CENTER);
			Layout_Flechas.addView(getFlecha("<", false));
			Layout_Flechas.addView(getFlecha(">", true));
			Layout_Fondo.addView(Layout_Flechas);
		}

		// A null or empty url leaves a blank WebView.
		if (Utils.checkStr(url)) {
			webView.loadUrl(url);
		}
		view = Layout_Fondo;
		return view;
	}

	/**
	 * The page this screen shows, from the navigation entry it was opened with.
	 */
	protected String getUrl(Navegacion nav) {
		return nav.Obtener_Parametro("url");
	}

	private static View getFlecha(String texto, final boolean adelante) {
		// Each arrow is a fifth of the screen width.
		int ancho = (int) (Utils.getWidthDevice(context) * 0.2);
		TextView flecha = new TextView(context);
		flecha.setLayoutParams(new LinearLayout.LayoutParams(ancho, LinearLayout.LayoutParams.WRAP_CONTENT));
		Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", flecha, 1, Gravity.CENTER, 0, 0, 0, 0);
		flecha.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each arrow moves only when the WebView has history in that direction; otherwise
				// the tap does nothing.
				if (adelante && webView.canGoForward()) webView.goForward();
				if (!adelante && webView.canGoBack()) webView.goBack();
			}
		});
		return flecha;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Destroyed before the static reference is cleared so the WebView's resources are
			// released.
			webView.destroy();
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			webView = null;
			view = null;
		} catch (Exception e) {}
	}

	/**
	 * Back goes to the previous page of the WebView while it has one, then leaves the screen.
	 */
	@Override
	public void backTabButtonAction() {
		// The null check covers calls after onDestroy has cleared the field.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			Almacen_Navegacion.Back_Navegation_View();
		}
	}

	@Override
	public void nextTabButtonAction() {
		// Moves forward only when there is a page to go to; otherwise nothing happens.
		if (webView != null && webView.canGoForward()) webView.goForward();
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		// The option buttons only log here.
		Logger.debugSR1_Full("WEB_VIEW", "option " + identificador + " " + option, "");
	}
}
