package smart.resortuno.camera;

import android.hardware.Camera;

import smart.resortuno.lib.Logger;

/**
 * Holds the device camera used by the fun pictures camera screen (106): it is let go when the app
 * pauses or that screen is left, and taken again when the app resumes on that screen.
 */
public class CameraUtils {

    /**
     * One camera is shared. Every access goes through the synchronized methods, which hold the
     * class lock.
     */
    private static Camera mCamera;

    /**
     * Opens the back camera again if it is not open.
     */
    public static synchronized void abreCamaraResume() {
        if (mCamera == null) {
            // Camera.open() takes the first back-facing camera. It returns null on a device
            // without one, so the next call tries again. It throws if another app holds the
            // camera.
            mCamera = Camera.open();
            Logger.debugSR1_Full("CAMERA", "abreCamaraResume", "");
        }
    }

    /**
     * Stops the preview and releases the camera so other apps can use it; nothing happens when it
     * is not open.
     */
    public static synchronized void cierraCamara() {
        if (mCamera != null) {
            try {
                // A failed stopPreview is ignored so that the camera is still released.
                mCamera.stopPreview();
            } catch (Exception e) {
            }
            mCamera.release();
            mCamera = null;
            Logger.debugSR1_Full("CAMERA", "cierraCamara", "");
        }
    }
}
