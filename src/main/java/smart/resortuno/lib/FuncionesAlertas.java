package smart.resortuno.lib;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.moduloUserSync.Alert;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.newfragments.FragmentInboxNew;

/**
 * The inbox alerts: the alerts of the user-sync node (data.alerts) and the read/unread marks kept
 * per alert and stamp in the SharedPreferences files "alerts_vistas" and "alerts_no_vistas".
 */
public class FuncionesAlertas {

	public static final String ALERTS_VISTAS = "alerts_vistas";
	public static final String ALERTS_NO_VISTAS = "alerts_no_vistas";
	/**
	 * Stamps and the current time share this fixed-width, zero-padded format, so compareTo on the
	 * strings orders them by time.
	 */
	private static final String FORMATO_TS = "yyyy-MM-dd HH:mm";

	/** Set while a popup opened from a push is on screen. */
	public static boolean popup_push_showing = false;

	/**
	 * null means not loaded yet; a logout resets it to null.
	 */
	private static ArrayList<Alert> arr_alerts = null;

	/** The stored user-sync node, which carries the alerts. */
	public static JsonNode loadUserSyncNode(Context context) {
		return FuncionesUserSync.loadUserSyncNode(context);
	}

	/** Parses data.alerts of the node into the alert list. */
	public static void getUserSyncNodeAlerts(JsonNode nodo) {
		ArrayList<Alert> lista = new ArrayList<Alert>();
		if (nodo != null) {
			// A node without data.alerts iterates as empty, which gives an empty list.
			for (JsonNode alerta : nodo.path("data").path("alerts")) {
				try {
					// An alert that fails to build is logged and skipped; the rest are kept.
					lista.add(new Alert(alerta, MenuManager.getMe()));
					// a geo alert (its position and radius) becomes a fence that tells the guest on entering it
					if (alerta.has("radius")) {
						MenuManager.createGeofences(alerta.path("latitude").asDouble(), alerta.path("longitude").asDouble(), alerta.path("id").asText(),
								(float) alerta.path("radius").asDouble(), alerta.path("geoEvents").asText());
					}
				} catch (Exception e) {
					Logger.debugSR1_Full("ALERTAS", "getUserSyncNodeAlerts: " + e.toString(), "");
				}
			}
		}
		// The whole list is replaced, even by an empty one.
		arr_alerts = lista;
	}

	public static ArrayList<Alert> getArrayAlerts(Context context) {
		if (arr_alerts == null) {
			// The in-memory node is used when present; otherwise the stored one is loaded.
			getUserSyncNodeAlerts(FuncionesUserSync.node_user_sync != null ? FuncionesUserSync.node_user_sync : loadUserSyncNode(context));
		}
		return arr_alerts;
	}

	/** The alerts already sent (stamp not later than now) that the guest has not deleted. */
	public static ArrayList<Alert> getAlertasActivas(Context context) {
		ArrayList<Alert> activas = new ArrayList<Alert>();
		// Locale.US keeps the digits ASCII, so they compare with the stamps.
		String ahora = new SimpleDateFormat(FORMATO_TS, Locale.US).format(new Date());
		ArrayList<Alert> todas = getArrayAlerts(context);
		for (int i = 0; i < todas.size(); i++) {
			// Alerts stamped later than now stay hidden until their time. Deleted marks are keyed
			// id_ts, so the same id sent with a new stamp shows again.
			if (todas.get(i).getts_m3().compareTo(ahora) <= 0 && !getShared(context, FragmentInboxNew.ALERTS_BORRADAS).contains(todas.get(i).getId() + "_" + todas.get(i).getts_m3())) {
				activas.add(todas.get(i));
			}
		}
		return activas;
	}

	/** The active alerts that belong to the establishment's alert list. */
	public static ArrayList<Alert> filtraAlertasEstablishmentCheck(Context context, ArrayList<Alert> activas, ArrayList<Alert> alerts) {
		ArrayList<Alert> filtradas = new ArrayList<Alert>();
		for (int i = 0; i < activas.size(); i++) {
			for (int j = 0; j < alerts.size(); j++) {
				if (activas.get(i).getId().equals(alerts.get(j).getId())) {
					filtradas.add(activas.get(i));
					// The break adds each active alert once, even if its id repeats in alerts.
					break;
				}
			}
		}
		return filtradas;
	}

	/** How many of the alerts are unread. */
	public static int filtraAlertasEstablishmentNoLeidas(Context context, ArrayList<Alert> activas) {
		int no_leidas = 0;
		for (int i = 0; i < activas.size(); i++) {
			if (checkAlertaNoLeida(context, activas.get(i).getId(), activas.get(i).getts_m3())) {
				no_leidas++;
			}
		}
		return no_leidas;
	}

	public static boolean checkAlertaNoLeida(Context context, String id, String ts) {
		// An alert is unread when ALERTS_VISTAS has no id_ts key; a new stamp makes it unread
		// again.
		return !getShared(context, ALERTS_VISTAS).contains(id + "_" + ts);
	}

	/** The stamp of the active alert with this id, "" when there is none. */
	public static String getTsAlertaActiva(Context context, String id) {
		ArrayList<Alert> activas = getAlertasActivas(context);
		for (int i = 0; i < activas.size(); i++) {
			if (activas.get(i).getId().equals(id)) {
				return activas.get(i).getts_m3();
			}
		}
		return "";
	}

	public static void insertaAlertaTipo(Context context, String id, String ts, String tipo) {
		// tipo is the preferences file name (ALERTS_VISTAS or ALERTS_NO_VISTAS); the key is id_ts
		// and the value the stamp.
		getShared(context, tipo).edit().putString(id + "_" + ts, ts).commit();
	}

	public static void borraAlertaTipo(Context context, String id, String ts, String tipo) {
		getShared(context, tipo).edit().remove(id + "_" + ts).commit();
	}

	/** On logout the read marks and the alert list of the previous user go. */
	public static void borraAlertasDesconexion(Context context) {
		// Only these two files are cleared; the ALERTS_BORRADAS marks are not touched here.
		getShared(context, ALERTS_VISTAS).edit().clear().commit();
		getShared(context, ALERTS_NO_VISTAS).edit().clear().commit();
		// null makes the next read build the list from the current node.
		arr_alerts = null;
	}

	/** The alert stamp ("yyyy-MM-dd HH:mm") in the device's short date and time format. */
	public static String getStrDate(String ts) {
		try {
			// A stamp that cannot be parsed is returned as it came.
			Date fecha = new SimpleDateFormat(FORMATO_TS, Locale.US).parse(ts);
			return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(fecha);
		} catch (Exception e) {
			return ts;
		}
	}

	/** Opens the location settings; MenuManager checks the providers again on resume. */
	public static void vaASettingsLocation() {
		// The flag is set before leaving, so it is already there when MenuManager resumes.
		MenuManager.paso_por_popup_settings_location = true;
		MenuManager.getMe().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}

	/** Opens the app's settings page, where the permissions are granted. */
	public static void vaAPermisosMarshmallow() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.fromParts("package", MenuManager.getMe().getPackageName(), null));
		MenuManager.getMe().startActivity(intent);
	}

	/** Back from the location settings with location on: the geo alerts start again. */
	public static void refrescaGeoAlVolverDesdeSettings(MenuManager me) {
		me.initGoogleAPIClient();
	}

	private static SharedPreferences getShared(Context context, String tipo) {
		return context.getSharedPreferences(tipo, Context.MODE_MULTI_PROCESS);
	}
}
