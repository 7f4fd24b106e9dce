package smart.resortuno.social;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

/**
 * The LinkedIn distance between this user and other LinkedIn members (1 = first-degree
 * connection), asked of LinkedIn with the access token the sync stored, and kept in the
 * preferences file "user_social_linkedin" under "connections" as {linkedinId: distance}.
 */
public class LinkedinConnections {

	/** The ids whose distance is already known. */
	public static ArrayList<String> getArrayIdsLinkedinFromShared(Context context) {
		ArrayList<String> ids = new ArrayList<String>();
		// Ids come in the field order of the stored JSON.
		Iterator<String> it = leeConexiones(context).fieldNames();
		while (it.hasNext()) {
			ids.add(it.next());
		}
		return ids;
	}

	/** The stored distance to this member, -1 when it is not known. */
	public static int getDistanciaLinkedin(String idLinkedin, Context context) {
		// An id that is missing or not a number gives -1.
		return leeConexiones(context).path(idLinkedin).asInt(-1);
	}

	/** Asks LinkedIn, off the UI thread, for the distance to each of these members and stores it. */
	public static void iniConnectionsLinkedin(final ArrayList<String> ids) {
		final Context context = MenuManager.getMe();
		// The stored token is read first; with none there is nothing to ask LinkedIn, so no thread
		// starts.
		final String token = context.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS)
				.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN, "");
		if (!Utils.checkStr(token) || ids == null) {
			return;
		}
		new Thread() {
			@Override
			public void run() {
				// The stored map is loaded first, so distances already known are kept and new ones
				// overwrite them by id.
				ObjectNode conexiones = leeConexiones(context);
				ObjectMapper mapper = new ObjectMapper();
				for (String id : ids) {
					try {
						HttpURLConnection connection = (HttpURLConnection) new URL("https://api.linkedin.com/v1/people/id=" + id
								+ ":(relation-to-viewer:(distance))?format=json").openConnection();
						connection.setRequestProperty("Authorization", "Bearer " + token);
						// Only the connect wait is capped, at 10 s.
						connection.setConnectTimeout(10000);
						InputStream in = connection.getInputStream();
						JsonNode respuesta = mapper.readTree(in);
						in.close();
						// A reply without relationToViewer.distance stores -1 for that id.
						conexiones.put(id, respuesta.path("relationToViewer").path("distance").asInt(-1));
					} catch (Exception e) {
						// A failed id is skipped; it keeps any distance stored before, and the
						// loop goes on.
						Logger.debugSR1_Full("LINKEDIN", "distance of " + id + ": " + e.toString(), "");
					}
				}
				// Written once, after every id has been asked, so the file holds the whole merged
				// map or is left as it was.
				SharedPreferences.Editor editor = context.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS).edit();
				editor.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_CONNECTIONS, conexiones.toString());
				editor.commit();
			}
		}.start();
	}

	/**
	 * Never returns null. A stored string that is missing, unreadable or not a JSON object yields
	 * an empty object.
	 */
	private static ObjectNode leeConexiones(Context context) {
		try {
			JsonNode node = new ObjectMapper().readTree(context.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS)
					.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_CONNECTIONS, "{}"));
			if (node.isObject()) {
				return (ObjectNode) node;
			}
		} catch (Exception e) {
		}
		return new ObjectMapper().createObjectNode();
	}
}
