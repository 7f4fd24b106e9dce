package smart.resortuno.social;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.SecureRandom;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

/**
 * Links the user's LinkedIn profile: LinkedIn's sign-in page in a WebView (OAuth 2 with the app's
 * API_KEY_LINKEDIN), then the access token is stored ("user_social_linkedin", "access_token") and
 * the profile {id, firstName, lastName, headline, pictureUrl} is handed to the screen on show as
 * LINKEDIN_SYNC_INFO with option ID_SOCIAL_NETWORKS_LINKEDIN and info {"person": profile}.
 */
public class LinkedinSyncDialogFragment extends DialogFragment {

	/** Where LinkedIn sends the user back; the LinkedIn app of API_KEY_LINKEDIN must list it. */
	private static final String REDIRECT_URI = Clase_Configuracion.get_URL_SMART_PLACES() + "/linkedin/callback";

	private Context context;

	/**
	 * PKCE (RFC 7636): the sign-in asks with the SHA-256 of this one-time secret and the token
	 * request proves it, in place of a client secret, which an app can't keep from its users.
	 */
	private final String verificador = nuevoVerificador();

	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WebView webView = new WebView(context);
		webView.setLayoutParams(new ViewGroup.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.8)));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (!url.startsWith(REDIRECT_URI)) {
					return false;
				}
				String code = Uri.parse(url).getQueryParameter("code");
				dismiss();
				if (code != null) {
					pidePerfil(code);
				}
				return true;
			}
		});
		webView.loadUrl("https://www.linkedin.com/oauth/v2/authorization?response_type=code&client_id=" + ConstantesSocial.API_KEY_LINKEDIN
				+ "&redirect_uri=" + codifica(REDIRECT_URI) + "&scope=r_basicprofile&state=" + System.currentTimeMillis()
				+ "&code_challenge=" + reto(verificador) + "&code_challenge_method=S256");
		return webView;
	}

	// Exchanges the code for a token, reads the profile and hands it on, off the UI thread.
	private void pidePerfil(final String code) {
		new Thread() {
			@Override
			public void run() {
				try {
					ObjectMapper mapper = new ObjectMapper();
					HttpURLConnection token = (HttpURLConnection) new URL("https://www.linkedin.com/oauth/v2/accessToken").openConnection();
					token.setRequestMethod("POST");
					token.setDoOutput(true);
					token.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = token.getOutputStream();
					out.write(("grant_type=authorization_code&code=" + codifica(code) + "&redirect_uri=" + codifica(REDIRECT_URI)
							+ "&client_id=" + ConstantesSocial.API_KEY_LINKEDIN + "&code_verifier=" + verificador).getBytes("UTF-8"));
					out.close();
					InputStream in = token.getInputStream();
					String access_token = mapper.readTree(in).path("access_token").asText();
					in.close();

					SharedPreferences.Editor editor = MenuManager.getMe().getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS).edit();
					editor.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN, access_token);
					editor.commit();

					HttpURLConnection perfil = (HttpURLConnection) new URL("https://api.linkedin.com/v1/people/~:(id,first-name,last-name,headline,picture-url)?format=json").openConnection();
					perfil.setRequestProperty("Authorization", "Bearer " + access_token);
					in = perfil.getInputStream();
					JsonNode person = mapper.readTree(in);
					in.close();

					final ObjectNode info = mapper.createObjectNode();
					info.put("person", person.toString());
					MenuManager.getMe().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ManagerInterno.OptionTabButtonActionExtends(ConstantesSocial.LINKEDIN_SYNC_INFO, ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN, info.toString());
						}
					});
				} catch (Exception e) {
					Logger.debugSR1_Full("LINKEDIN", "LinkedinSyncDialogFragment error: " + e.toString(), "");
				}
			}
		}.start();
	}

	private static String nuevoVerificador() {
		byte[] bytes = new byte[32];
		new SecureRandom().nextBytes(bytes);
		return base64url(bytes);
	}

	private static String base64url(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
	}

	private static String reto(String verificador) {
		try {
			return base64url(MessageDigest.getInstance("SHA-256").digest(verificador.getBytes("US-ASCII")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String codifica(String valor) {
		try {
			return URLEncoder.encode(valor, "UTF-8");
		} catch (Exception e) {
			return valor;
		}
	}
}
