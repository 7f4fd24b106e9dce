package smart.resortuno.sensor_shake;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.provider.MediaStore;
import android.net.Uri;

import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.templates.StringsApi;

/**
 * The shake detector (an accelerometer listener while MenuManager is on screen) and the camera a
 * shake offers (popup TIPO_POUP_LAUNCH_CAMERA): the photo goes to uriShaked and comes back to
 * MenuManager.onActivityResult with CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE, where it is shared.
 */
public class Gestion_Sensor_Shake {

	/** True while the shake camera is on show, so that another shake does not offer it again. */
	public static boolean bloquea_camara = false;
	/** 1 while a capture is under way; MenuManager sets it back to 0 with the result. */
	public static int intenta_funcion_camera = 0;
	/**
	 * Row created in MediaStore before the camera starts; the camera writes the photo into it, and
	 * MenuManager reads it back when the result arrives. It stays at the last capture's row until
	 * the next one.
	 */
	public static Uri uriShaked;

	/** A shake: the acceleration, in g, beyond which the phone counts as shaken. */
	private static final float UMBRAL_SHAKE_G = 2.7f;

	/**
	 * Only one static listener exists, so paraSensor can unregister exactly what iniciaSensor
	 * registered.
	 */
	private static final SensorEventListener detector = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			// Dividing by GRAVITY_EARTH gives g. At rest the magnitude is about 1, e.g. (0, 0,
			// 9.81) gives 1.0, so only a firm shake passes 2.7.
			float x = event.values[0] / SensorManager.GRAVITY_EARTH;
			float y = event.values[1] / SensorManager.GRAVITY_EARTH;
			float z = event.values[2] / SensorManager.GRAVITY_EARTH;
			// The lock is checked here, so events that keep arriving during one shake open a
			// single popup.
			if (Math.sqrt(x * x + y * y + z * z) > UMBRAL_SHAKE_G && !bloquea_camara) {
				// Set before the popup is built, so every event after this one is ignored until
				// the lock is released.
				bloquea_camara = true;
				muestraPopupCamara(MenuManager.getMe());
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	/** MenuManager on screen: shakes are listened to. */
	public static void iniciaSensor(Context context) {
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// SENSOR_DELAY_UI is a low rate, which is enough to catch a shake.
		sensorManager.registerListener(detector, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
	}

	/**
	 * Until this is called, the static listener stays registered and keeps reacting to shakes.
	 */
	public static void paraSensor(Context context) {
		((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(detector);
	}

	/** Offers the camera; the answer is taken in ManagerInterno (1: funcionCameraDesdePopup). */
	static void muestraPopupCamara(MenuManager me) {
		try {
			AlertSR1 dialog = new AlertSR1();
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(me, "YES"));
			parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(me, "NO"));
			dialog.init(me, ManagerInterno.TIPO_POUP_LAUNCH_CAMERA, Utils.getNameComplex(),
					Funciones_Utilidades.Obtener_String_Key(me, StringsApi.LAUNCH_CAMERA), 0, 0, parametros_tree);
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		} catch (Exception e) {
			// The popup never showed, so the lock is released here or no later shake could offer
			// the camera.
			bloquea_camara = false;
			Logger.debugSR1_Full("SHAKE", "muestraPopupCamara error: " + e.toString(), "");
		}
	}

	public static void funcionCameraDesdePopup() {
		MenuManager me = MenuManager.getMe();
		try {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.TITLE, "photo_shaked");
			// The row is made first so that its URI can go into EXTRA_OUTPUT. The camera then
			// stores the full image there rather than a thumbnail.
			uriShaked = me.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriShaked);
			// Set just before the launch, so a failed launch falls to the catch, which puts it
			// back to 0.
			intenta_funcion_camera = 1;
			me.startActivityForResult(cameraIntent, UtilsPhotoUserFb.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
		} catch (Exception e) {
			intenta_funcion_camera = 0;
			Logger.debugSR1_Full("SHAKE", "funcionCameraDesdePopup error: " + e.toString(), "");
		}
		// Released on success and on failure alike, once the camera has been asked for.
		bloquea_camara = false;
	}
}
