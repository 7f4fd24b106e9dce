package smart.resortuno.stay_free;

import android.content.Context;
import android.widget.LinearLayout;

import smart.resortuno.bookings.ViewLoginUser;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.Utils;
import smart.resortuno.bookings.Class_Login_Booking;

/**
 * The stay's register screen: the login form of the establishment's login type, built by
 * ViewLoginUser from the Class_Login_Booking (which already carries net and response_Alert).
 */
public class View_Register_Stay {

	/**
	 * net and response_Alert are not used here; the form takes them from class_Login_Booking.
	 */
	public static void Cargar_Info_Register_Stay(Context context, LinearLayout Layout_Fondo, NetworkInterface net,
			Response_Alert response_Alert, int id_content_layout, Class_Login_Booking class_Login_Booking) {
		// Cleared first, so calling this again leaves a single form.
		Layout_Fondo.removeAllViews();
		// The form itself is the content measured to fill the screen, under id_content_layout.
		Layout_Fondo.addView(ViewLoginUser.getViewLoginComponent(context, class_Login_Booking, Utils.getNumberId(),
				id_content_layout, id_content_layout));
	}
}
