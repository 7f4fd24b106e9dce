package smart.resortuno.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.iBeacons.Funciones_Beacons;
import smart.resortuno.lib.Logger;

/**
 * Registered by Funciones_Beacons.startAtiveBluetooth for BluetoothAdapter.ACTION_STATE_CHANGED:
 * beacon scanning starts when Bluetooth is switched on and stops when it is switched off.
 */
public class BluetoothChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra reads as ERROR, which matches neither branch, so the scanners are left
		// as they are.
		int estado = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
		Logger.debugSR1_Full("BEACONS", "BluetoothChangeReceiver estado: " + estado, "");
		if (estado == BluetoothAdapter.STATE_ON) {
			Funciones_Beacons.StartBeaconsScanner(MenuManager.getMe());
		} else if (estado == BluetoothAdapter.STATE_TURNING_OFF || estado == BluetoothAdapter.STATE_OFF) {
			// Scanning stops as soon as the adapter starts turning off. STATE_TURNING_ON does
			// nothing; scanning waits for STATE_ON.
			Funciones_Beacons.StopAllBeaconsScanner();
		}
	}
}
