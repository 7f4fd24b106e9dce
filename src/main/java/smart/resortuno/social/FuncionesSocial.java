package smart.resortuno.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Sharing through the apps the device offers for it (Android's share chooser).
 */
public class FuncionesSocial {

	/**
	 * Shares the item's texts (name, module, description, website: those given, one per line).
	 * The image id is not sent: the chooser takes text only.
	 */
	public static void comparteSocial(Context context, String name, String nameModule, String description, String website, String id_image) {
		// Only non-empty parts are kept, and a newline goes only between them. For example, "Spa"
		// and "Pool" with the middle two empty give "Spa\nPool".
		StringBuilder texto = new StringBuilder();
		for (String parte : new String[] { name, nameModule, description, website }) {
			if (Utils.checkStr(parte)) {
				texto.append(texto.length() > 0 ? "\n" : "").append(parte);
			}
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The subject is the name as given, even when it was left out of the text because it was
		// empty.
		intent.putExtra(Intent.EXTRA_SUBJECT, name);
		intent.putExtra(Intent.EXTRA_TEXT, texto.toString());
		Logger.debugSR1_Full("SOCIAL", "comparteSocial image: " + id_image, "");
		context.startActivity(Intent.createChooser(intent, Funciones_Utilidades.Obtener_String_Key(context, "WANT_TO_SHARE_WITH")));
	}

	/** Shares the photo taken after a shake, with its text when there is one. */
	public static void comparteSocialShaked(Context context, Uri uriImage, String texto) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// MIME image/jpeg, matching what the camera stores in uriShaked.
		intent.setType("image/jpeg");
		intent.putExtra(Intent.EXTRA_STREAM, uriImage);
		// An empty or missing text sends the image alone.
		if (Utils.checkStr(texto)) {
			intent.putExtra(Intent.EXTRA_TEXT, texto);
		}
		context.startActivity(Intent.createChooser(intent, Funciones_Utilidades.Obtener_String_Key(context, "WANT_TO_SHARE_WITH")));
	}

	/**
	 * The result of the Facebook request (64207). No Facebook SDK is in the app, so nothing waits
	 * for it: the result is only logged.
	 */
	public static void respuestaActivityResultFacebook(int requestCode, int resultCode, Intent data) {
		// Nothing is done with the result; the line only records that it arrived.
		Logger.debugSR1_Full("SOCIAL", "respuestaActivityResultFacebook " + requestCode + " ok: " + (resultCode == Activity.RESULT_OK), "");
	}
}
