/*
 * Reports whether the device has a Bluetooth adapter and whether that adapter is switched on. Each
 * check returns false when the adapter is missing or the lookup throws.
 */
package smart.resortuno.mobileKey.Function;

import android.bluetooth.BluetoothAdapter;

public class Function_Bluetooth {

    public static boolean checkBluetoothHardware(){

        boolean checkBluetooth = false;

        try{
            ////Primero verificamos si el dispositivo posee Bluetooth.
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            // getDefaultAdapter returns null on a device without Bluetooth, so a non-null adapter
            // means the hardware exists.
            if (mBluetoothAdapter != null)
            {
                checkBluetooth = true;
            }
        }catch (Exception e){

        }

        return checkBluetooth;
    }

    public static boolean checkBluetoothIsEnabled(){

        boolean enabledBluetooth = false;

        try{
            ////Verificamos que el dispositivo posea Bluetooth y se encuentre activo.
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            // The null test comes first, so isEnabled is only called on a real adapter; a present
            // but switched-off adapter yields false.
            if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled())
            {
                enabledBluetooth = true;
            }
        }catch (Exception e){

        }

        return enabledBluetooth;
    }
}
