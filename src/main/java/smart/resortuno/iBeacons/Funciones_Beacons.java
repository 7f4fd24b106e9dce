package smart.resortuno.iBeacons;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;

import com.fasterxml.jackson.databind.JsonNode;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRedirecciones;
import smart.resortuno.moduloUserSync.Alert;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.ItemTypeRedireccionamiento;
import smart.resortuno.utils.BluetoothChangeReceiver;

/**
 * iBeacon scanning with altbeacon. MenuManager is the BeaconConsumer: StartBeaconsScanner binds
 * it, and onBeaconServiceConnect calls Gestion_Beacons_Service, which ranges every iBeacon around.
 * Each beacon seen is reported once per session as the "beacon" event, and the guest's alert that
 * names it (data.alerts, "beacon": uuid, major, minor) is offered by show_Alert_Notification, as a
 * "beacons" push (NotificationsMenu code 22) is.
 */
public class Funciones_Beacons {

	private static final String TAG = "BEACONS";
	/**
	 * Standard iBeacon layout: type 0215 in bytes 2-3, the 16-byte UUID in id1, major in id2,
	 * minor in id3 and tx power in byte 24.
	 */
	private static final String IBEACON_LAYOUT = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24";
	/**
	 * With all ids null the region matches every beacon.
	 */
	private static final Region REGION_TODOS = new Region("smart.resortuno.beacons", null, null, null);
	/**
	 * This set is static and nothing here removes from it, so each beacon is handled once per
	 * process, not once per screen.
	 */
	private static final HashSet<String> beacons_vistos = new HashSet<String>();

	private static final RangeNotifier rangeNotifier = new RangeNotifier() {
		@Override
		public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
			for (Beacon beacon : beacons) {
				String clave = beacon.getId1() + "_" + beacon.getId2() + "_" + beacon.getId3();
				// add returns false for a key already present, so the event and the alert offer
				// happen only on the first sighting.
				if (beacons_vistos.add(clave)) {
					Logger.debugSR1_Full(TAG, "beacon visto " + clave + " a " + beacon.getDistance() + " m", "");
					// A failing event is swallowed so that the alert lookup below still runs.
					try {
						JSONObject propiedades = new JSONObject();
						propiedades.put("uuid", beacon.getId1().toString());
						propiedades.put("major", beacon.getId2().toString());
						propiedades.put("minor", beacon.getId3().toString());
						propiedades.put("distance", beacon.getDistance());
						Gestion_Eventos.sendEvent(MenuManager.getMe(), "beacon", propiedades);
					} catch (Exception e) {
					}
					// the guest's alert (offer) that this beacon leads to is offered
					for (JsonNode alerta : FuncionesAlertas.loadUserSyncNode(MenuManager.getMe()).path("data").path("alerts")) {
						JsonNode b = alerta.path("beacon");
						// The comparison ignores case, so an alert's UUID matches even when its
						// letters differ in case from the library's text.
						if (clave.equalsIgnoreCase(b.path("uuid").asText() + "_" + b.path("major").asText() + "_" + b.path("minor").asText())) {
							show_Alert_Notification(alerta.path("id").asText());
						}
					}
				}
			}
		}
	};

	/** Binds MenuManager to the beacon service, when beacons are on and Bluetooth is enabled. */
	public static void StartBeaconsScanner(MenuManager me) {
		// Does nothing when beacons are off in the configuration or there is no activity.
		if (!Clase_Configuracion.enable_beacons || me == null) {
			return;
		}
		try {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			if (adapter == null || !adapter.isEnabled()) {
				Logger.debugSR1_Full(TAG, "StartBeaconsScanner sin bluetooth", "");
				return;
			}
			// The manager and its parser are set up once; adding the parser on every call would
			// register the layout again.
			if (MenuManager.beaconManager == null) {
				MenuManager.beaconManager = BeaconManager.getInstanceForApplication(me);
				MenuManager.beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout(IBEACON_LAYOUT));
			}
			// An already bound service will not call onBeaconServiceConnect again, so ranging
			// starts here; otherwise the bind callback starts it.
			if (MenuManager.beaconManager.isBound(me)) {
				Gestion_Beacons_Service(me);
			} else {
				MenuManager.beaconManager.bind(me);
			}
		} catch (Exception e) {
			Logger.debugSR1_Full(TAG, "StartBeaconsScanner error: " + e.toString(), "");
		}
	}

	/** Called once the service is connected: ranges all iBeacons. */
	public static void Gestion_Beacons_Service(MenuManager me) {
		try {
			// Removing before adding leaves a single notifier, however many times this runs.
			MenuManager.beaconManager.removeRangeNotifier(rangeNotifier);
			MenuManager.beaconManager.addRangeNotifier(rangeNotifier);
			MenuManager.beaconManager.startRangingBeaconsInRegion(REGION_TODOS);
			Logger.debugSR1_Full(TAG, "Gestion_Beacons_Service ranging", "");
		} catch (Exception e) {
			Logger.debugSR1_Full(TAG, "Gestion_Beacons_Service error: " + e.toString(), "");
		}
	}

	public static void StopAllBeaconsScanner() {
		try {
			if (MenuManager.beaconManager != null) {
				// Iterates over a copy because stopping a region changes the set of ranged
				// regions.
				for (Region region : new ArrayList<Region>(MenuManager.beaconManager.getRangedRegions())) {
					MenuManager.beaconManager.stopRangingBeaconsInRegion(region);
				}
			}
		} catch (Exception e) {
			Logger.debugSR1_Full(TAG, "StopAllBeaconsScanner error: " + e.toString(), "");
		}
	}

	/** Follows Bluetooth on and off with BluetoothChangeReceiver, and scans now if it is on. */
	public static void startAtiveBluetooth() {
		MenuManager me = MenuManager.getMe();
		// The receiver is registered only once; a null field means it is not registered.
		if (MenuManager.bluetoothChangeReceiver == null) {
			MenuManager.bluetoothChangeReceiver = new BluetoothChangeReceiver();
			me.registerReceiver(MenuManager.bluetoothChangeReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
		}
		StartBeaconsScanner(me);
	}

	public static void stopAtiveBluetooth() {
		StopAllBeaconsScanner();
		if (MenuManager.bluetoothChangeReceiver != null) {
			// unregisterReceiver throws when the receiver is not registered; the field is cleared
			// anyway, so the next start registers it again.
			try {
				MenuManager.getMe().unregisterReceiver(MenuManager.bluetoothChangeReceiver);
			} catch (Exception e) {
			}
			MenuManager.bluetoothChangeReceiver = null;
		}
	}

	/** A beacon alert pushed while the app is open: asks whether to see it. */
	public static void show_Alert_Notification(final String id_alert) {
		final MenuManager me = MenuManager.getMe();
		// Runs on the UI thread, so this can be called from a range callback or a push handler.
		me.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					AlertSR1 dialog = new AlertSR1();
					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
					// The TreeMap sorts its keys, so button "1" (view) always comes before "2"
					// (no).
					parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(me, "VIEW"));
					parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(me, "NO"));
					dialog.init_m(me, ManagerInterno.TIPO_POUP_NEW_ALERT_BEACONS, Utils.getNameComplex(),
							Funciones_Utilidades.Obtener_String_Key(me, "NEW_ALERT"), 0, 0, parametros_tree, true, id_alert);
					dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				} catch (Exception e) {
					Logger.debugSR1_Full(TAG, "show_Alert_Notification error: " + e.toString(), "");
				}
			}
		});
	}

	/** The answer "view" to that popup: opens the alert, or the inbox when it is not stored yet. */
	public static void action_resquest_popup(Context context, String id_alert) {
		for (Alert alert : FuncionesAlertas.getArrayAlerts(context)) {
			// When no stored alert has this id, the loop ends and the inbox opens instead.
			if (alert.getId().equals(id_alert)) {
				ItemTypeRedireccionamiento.Cargar_Ventana_Acction_Alert(context, alert, null);
				return;
			}
		}
		UtilsRedirecciones.redireccionInbox();
	}
}
