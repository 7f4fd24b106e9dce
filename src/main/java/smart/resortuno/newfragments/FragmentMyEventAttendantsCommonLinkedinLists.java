/*
 * Lists the LinkedIn connections the guest shares with an attendant. onCreateView builds the
 * scroll and its row container, then starts CargandoComunes with the newest navigation entry's
 * "id_linkedin". The task makes the HTTP request and Jackson parsing off the UI thread, turns each
 * returned value into an EventCommonLinkedinUser, and onPostExecute adds one row per user on the
 * UI thread. Any failure in the request yields no new rows. Each row gets this fragment as its
 * NetworkInterface, and replies reaching onResponse go to
 * FragmentMyEventAttendantsLists.abreChatCreado.
 */
package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.moduloUserSync.EventCommonLinkedinUser;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.templates.StringsApi;
import smart.resortuno.templates.TemplateImages;

/**
 * The LinkedIn connections the guest shares with an attendant (97, navigation parameter
 * "id_linkedin"). They are asked of LinkedIn with the guest's stored access token, the way
 * LinkedinConnections asks for the connection distance, and listed one FuncionesEvents row each.
 */
public class FragmentMyEventAttendantsCommonLinkedinLists extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface {

	/**
	 * Static so the background task and helpers reach it; each onCreateView overwrites it.
	 */
	static Context context;
	View view;
	/**
	 * A field because onPostExecute adds the rows long after onCreateView has returned.
	 */
	LinearLayout Layout_Filas;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
		Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.COMMON_CONNECTIONS), "NAVBAR_TEXT_MY_CONGRESSES_FONT");
		NavegacionMenuManager.setBackTabNuevoManager();

		ScrollView scroll = new ScrollView(context);
		scroll.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.90)));
		Layout_Filas = new LinearLayout(context);
		Layout_Filas.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(Layout_Filas);
		view = scroll;
		try {
			Funciones_Utilidades.Obtener_Image_Template(context, scroll, 4, TemplateImages.EVENTS_BACKGROUND, Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
			// Started only after Layout_Filas exists, since onPostExecute writes into it.
			new CargandoComunes().execute(Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("id_linkedin"));
		} catch (Exception e) {
			Logger.debugSR1_Full("LINKEDIN", "FragmentMyEventAttendantsCommonLinkedinLists error: " + e.toString(), "");
		}
		return view;
	}

	/** Reads relationToViewer.relatedConnections of the member off the UI thread and adds the rows. */
	private class CargandoComunes extends AsyncTask<String, Void, ArrayList<EventCommonLinkedinUser>> {

		@Override
		protected ArrayList<EventCommonLinkedinUser> doInBackground(String... id_linkedin) {
			ArrayList<EventCommonLinkedinUser> comunes = new ArrayList<EventCommonLinkedinUser>();
			try {
				// MODE_MULTI_PROCESS makes the preferences reread values another process may have
				// written.
				String token = context.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS)
						.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN, "");
				// The member id goes in the path, and the field selector asks only for the related
				// connections, as JSON.
				HttpURLConnection connection = (HttpURLConnection) new URL("https://api.linkedin.com/v1/people/id=" + id_linkedin[0]
						+ ":(relation-to-viewer:(related-connections))?format=json").openConnection();
				connection.setRequestProperty("Authorization", "Bearer " + token);
				connection.setConnectTimeout(10000);
				// An HTTP error status makes getInputStream throw; the catch then returns the list
				// as filled so far.
				InputStream in = connection.getInputStream();
				JsonNode respuesta = new ObjectMapper().readTree(in);
				in.close();
				// path() yields a missing node rather than null, so an absent key gives zero
				// iterations and an empty list.
				for (JsonNode persona : respuesta.path("relationToViewer").path("relatedConnections").path("values")) {
					comunes.add(new EventCommonLinkedinUser(persona));
				}
			} catch (Exception e) {
				Logger.debugSR1_Full("LINKEDIN", "related connections: " + e.toString(), "");
			}
			return comunes;
		}

		@Override
		protected void onPostExecute(ArrayList<EventCommonLinkedinUser> comunes) {
			// Runs on the UI thread; any failure while adding rows is ignored, keeping the rows
			// already added.
			try {
				for (EventCommonLinkedinUser comun : comunes) {
					Layout_Filas.addView(FuncionesEvents.ObtenerFilaAttendantsCommonLinkedin(comun, context, FragmentMyEventAttendantsCommonLinkedinLists.this, true));
				}
			} catch (Exception e) {
			}
		}
	}

	/** LinkedIn gives no picture of a shared connection here, so the row shows the default user image. */
	public static void pintaUserPhotoAttendantList(final Context context, final CacheImageView imagen, EventCommonLinkedinUser user, int tamano) {
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				UtilsImagen.EstablecerImagenDefault(8, imagen, context, 8, 2, 3, String.valueOf(0));
			}
		});
	}

	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		// Chat replies from the rows go to the attendants list's shared handler.
		FragmentMyEventAttendantsLists.abreChatCreado(success, content, whoIsCalling);
	}

	@Override
	public void onDestroy() {
		try {
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			// Dropping the reference after freeing drawables lets the view tree be collected.
			view = null;
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	public void backTabButtonAction() {
		// Pops this screen off the navigation stack.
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
