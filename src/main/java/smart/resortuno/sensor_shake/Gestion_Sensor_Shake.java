package smart.resortuno.sensor_shake;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.net.Uri;

import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;

/**
 * The camera that a shake offers (popup TIPO_POUP_LAUNCH_CAMERA): the photo goes to uriShaked
 * and comes back to MenuManager.onActivityResult with CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE, where
 * it is shared.
 */
public class Gestion_Sensor_Shake {

	/** True while the shake camera is on show, so that another shake does not offer it again. */
	public static boolean bloquea_camara = false;
	/** 1 while a capture is under way; MenuManager sets it back to 0 with the result. */
	public static int intenta_funcion_camera = 0;
	public static Uri uriShaked;

	public static void funcionCameraDesdePopup() {
		MenuManager me = MenuManager.getMe();
		try {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.TITLE, "photo_shaked");
			uriShaked = me.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriShaked);
			intenta_funcion_camera = 1;
			me.startActivityForResult(cameraIntent, UtilsPhotoUserFb.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
		} catch (Exception e) {
			intenta_funcion_camera = 0;
			Logger.debugSR1_Full("SHAKE", "funcionCameraDesdePopup error: " + e.toString(), "");
		}
		bloquea_camara = false;
	}
}
