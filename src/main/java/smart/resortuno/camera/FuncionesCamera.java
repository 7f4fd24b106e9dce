package smart.resortuno.camera;

import android.content.Context;
import android.content.pm.PackageManager;

import smart.resortuno.fragments.ManagerInterno;

/**
 * Navigation helpers of the fun pictures module.
 */
public class FuncionesCamera {

    /**
     * Screen that the fun pictures module (34) opens: its camera screen (106) when the device has a
     * camera, otherwise the module's own screen (34).
     */
    public static int redireccionFunPictures(Context context) {
        // Any camera counts here, front or external included.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            return ManagerInterno.FUN_PICTURES_CAMERA;
        }
        return ManagerInterno.FUN_PICTURES;
    }
}
