package smart.resortuno.lib;

/**
 * How views show the user's photo.
 */
public class FuncionesVistas {

	/** A circle crop, as UtilsPhotoUserFb draws the profile photo (0 and 5 draw it uncropped). */
	public static final int TIPO_CROP_CIRCULO = 2;

	/** The side menu shows the user's photo in a circle. */
	public static int getTipoCropFotoMenuLateral() {
		// This is always the circle crop; changing it changes only the side-menu photo.
		return TIPO_CROP_CIRCULO;
	}
}
