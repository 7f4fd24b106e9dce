/*
 * Shows the hosted payment page and turns its return into either a saved check-in step or a
 * notice. onCreateView reads the latest navigation entry, posts its form fields and sets close_url
 * for the WebViewClient; a redirect there runs resultadoPago, which reads authResult. The static
 * fields carry the context, view, close address and save payload between these steps, so
 * onCreateView must run first.
 */
package smart.resortuno.checkin.Fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.Iterator;

import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.checkin.Function.Function_PayAdyen;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;

/**
 * The payment step of the check-in (220): Adyen's hosted payment page in a WebView. The fields of
 * the navigation entry's "param" (JSON) are posted as a form to its "url" (the pay endpoint of the
 * check-in's payment configuration). When the page goes to "close_url", its authResult decides:
 * AUTHORISED or PENDING saves the check-in step ("param_confirm") once, with the payment result's
 * parameters added, and the save's answer opens the next screen (the payment page leaves the
 * stack without the form being shown again); CANCELLED stays with a notice; anything else goes
 * back (Function_PayAdyen.ActionWebview).
 */
public class Fragment_PayAdyen extends Fragment implements TabButtonControl, FragmentControl {

	/**
	 * Static so that the static resultadoPago can reach them; one set is shared by all instances,
	 * so a newer payment screen replaces the previous one's values.
	 */
	static Context context;
	static WebView webView;
	static String close_url = "";
	/**
	 * '{}' parses as an empty JSON object, so the default yields a save that holds only the
	 * payment result's parameters.
	 */
	static String param_confirm = "{}";

	public Fragment_PayAdyen() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN"));
		NavegacionMenuManager.setBackTabNuevoManager();

		LinearLayout Layout_root = new LinearLayout(context);
		Layout_root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		webView = new WebView(context);
		webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only urls beginning with close_url are caught. Returning true stops the WebView
				// from loading that address, while false lets every other url load. With close_url
				// "R", a redirect to "R?authResult=PENDING" is caught and handled.
				if (Utils.checkStr(close_url) && url.startsWith(close_url)) {
					resultadoPago(Uri.parse(url));
					return true;
				}
				return false;
			}
		});
		Layout_root.addView(webView);

		try {
			Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
			close_url = nav.Obtener_Parametro("close_url");
			param_confirm = nav.Obtener_Parametro("param_confirm");
			JSONObject param = new JSONObject(nav.Obtener_Parametro("param"));
			// Builds a form body: each key and value is URL-encoded as UTF-8 and the pairs are
			// joined by '&', so {"a":"1 2","b":"x&y"} gives a=1+2&b=x%26y.
			StringBuilder formulario = new StringBuilder();
			Iterator<String> claves = param.keys();
			while (claves.hasNext()) {
				String clave = claves.next();
				if (formulario.length() > 0) {
					formulario.append('&');
				}
				formulario.append(URLEncoder.encode(clave, "UTF-8")).append('=').append(URLEncoder.encode(param.getString(clave), "UTF-8"));
			}
			webView.postUrl(nav.Obtener_Parametro("url"), formulario.toString().getBytes("UTF-8"));
		} catch (Exception e) {
			Logger.debugSR1_Full(Function_PayAdyen.TAG_ADYEN, "Fragment_PayAdyen: " + e.toString(), "");
		}
		return Layout_root;
	}

	static void resultadoPago(Uri resultado) {
		String authResult = resultado.getQueryParameter("authResult");
		Logger.debugSR1_Full(Function_PayAdyen.TAG_ADYEN, "authResult: " + authResult, "");
		if ("AUTHORISED".equals(authResult) || "PENDING".equals(authResult)) {
			// Cleared first so that later redirects to the close address are no longer caught,
			// which keeps the save to one call.
			close_url = "";
			Almacen_Navegacion.Eliminar_Ultimo_Elemento();
			try {
				JSONObject json = new JSONObject(param_confirm);
				// Each query parameter of the return url is added as a text value, replacing any
				// key of the same name: {"a":"1"} with ?authResult=AUTHORISED&a=2 becomes
				// {"a":"2","authResult":"AUTHORISED"}.
				for (String clave : resultado.getQueryParameterNames()) {
					json.put(clave, resultado.getQueryParameter(clave));
				}
				// The establishment id comes from the shared MenuManager state.
				Function_Checkin.SaveFirstStep(context, json, null, 0, MenuManager.establishment.getid_Establishment());
			} catch (Exception e) {
				Logger.debugSR1_Full(Function_PayAdyen.TAG_ADYEN, "resultadoPago: " + e.toString(), "");
			}
		} else if ("CANCELLED".equals(authResult)) {
			Function_PayAdyen.ActionWebview(context, Function_PayAdyen.WEBVIEW_CLOSED_CANCELED);
		} else {
			Function_PayAdyen.ActionWebview(context, Function_PayAdyen.WEBVIEW_CLOSED_ERROR_PAY);
		}
	}

	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}

	/**
	 * Only writes a log line; this screen has no next action.
	 */
	@Override
	public void nextTabButtonAction() {
		Logger.debugSR1_Full(Function_PayAdyen.TAG_ADYEN, "next", "");
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		Logger.debugSR1_Full(Function_PayAdyen.TAG_ADYEN, "option " + identificador + " " + option, "");
	}

	/**
	 * Destroys the view and clears the static reference so it is not reused after this fragment
	 * ends; the static context stays set.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			webView.destroy();
		}
		webView = null;
	}
}
