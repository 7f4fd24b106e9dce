package smart.resortuno.newfragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import smart.resortuno.camera.CameraUtils;

/**
 * Fun pictures with the camera (106): as FragmentFunPictures, but a frame launches the camera and
 * the photo taken gets the frame. The camera kept for this screen by CameraUtils is let go first
 * so that the camera application can use it.
 */
public class FragmentFunPicturesCamera extends FragmentFunPictures {

	@Override
	String getKeyTexto() {
		return "LAUNCH_CAMERA";
	}

	@Override
	Intent getIntentFoto() {
		CameraUtils.cierraCamara();
		return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	}

	@Override
	Bitmap getFoto(Intent data) {
		// Without EXTRA_OUTPUT the camera returns only a small thumbnail in "data", so the framed
		// photo has that size.
		return (Bitmap) data.getExtras().get("data");
	}
}
