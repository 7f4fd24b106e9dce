package smart.resortuno.alertas;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.Logger;

/**
 * The date and time pickers of the room-service order and of the login dates. Dates go in and come
 * out as the app's short dates ("d-MM-yyyy", UtilsDates.getStrDateShortNow), times as "HH:mm". The
 * choice is handed, with the picker's action identifier, to ManagerInterno.OptionTabButtonActionExtends
 * (option 1), which passes it to the current screen.
 */
public class Wheel_Picker {

	static final String FORMATO_FECHA = "d-MM-yyyy";
	static final String FORMATO_HORA = "HH:mm";

	/**
	 * A null or unreadable text leaves the current date, since the parse failure is swallowed.
	 * Locale.US keeps the digits ASCII whatever the device language.
	 */
	static Calendar leeFecha(String fecha) {
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat(FORMATO_FECHA, Locale.US).parse(fecha));
		} catch (Exception e) {
		}
		return calendar;
	}

	/**
	 * Only hour and minute come from the text; the rest stays now. An unreadable text gives the
	 * current time.
	 */
	static Calendar leeHora(String hora) {
		Calendar calendar = Calendar.getInstance();
		try {
			Calendar leida = Calendar.getInstance();
			leida.setTime(new SimpleDateFormat(FORMATO_HORA, Locale.US).parse(hora));
			calendar.set(Calendar.HOUR_OF_DAY, leida.get(Calendar.HOUR_OF_DAY));
			calendar.set(Calendar.MINUTE, leida.get(Calendar.MINUTE));
		} catch (Exception e) {
		}
		return calendar;
	}

	/**
	 * The answer goes to response_alert when given, otherwise to the current screen. The option is
	 * always 1.
	 */
	static void responde(String identificador, String info, Response_Alert response_alert) {
		Logger.debugSR1_Full("WHEEL_PICKER", identificador + " -> " + info, "");
		if (response_alert != null) {
			response_alert.onResponse_alert(identificador, 1, info);
		} else {
			ManagerInterno.OptionTabButtonActionExtends(identificador, 1, info);
		}
	}

	static void muestraFecha(String titulo, String min, String max, String inicial, int id_view, final String identificador, Context context, String texto_ok, final Response_Alert response_alert) {
		Calendar fecha = leeFecha(inicial);
		// No listener is passed because the answer is read in the positive button set below, which
		// replaces the default one.
		final DatePickerDialog dialog = new DatePickerDialog(context, null, fecha.get(Calendar.YEAR), fecha.get(Calendar.MONTH), fecha.get(Calendar.DAY_OF_MONTH));
		dialog.setTitle(titulo);
		dialog.getDatePicker().setId(id_view);
		// A null min or max leaves that side open. An unreadable one becomes today, because
		// leeFecha falls back to now.
		if (min != null) {
			dialog.getDatePicker().setMinDate(leeFecha(min).getTimeInMillis());
		}
		if (max != null) {
			dialog.getDatePicker().setMaxDate(leeFecha(max).getTimeInMillis());
		}
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, texto_ok != null ? texto_ok : context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				DatePicker picker = dialog.getDatePicker();
				// Only the day is taken from the picker; the time of day does not reach the
				// formatted answer.
				Calendar elegida = Calendar.getInstance();
				elegida.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
				// For example, day 5 of month 3 comes out as "5-03-" followed by the four-digit
				// year.
				responde(identificador, new SimpleDateFormat(FORMATO_FECHA, Locale.US).format(elegida.getTime()), response_alert);
			}
		});
		dialog.show();
	}

	/** The delivery day, between min and max, opening on min. */
	public static void ShowPickerInfo_RoomServices_Date(String titulo, String min, String max, int id_view, String identificador, Context context) {
		// The picker opens on min, so a null min opens on today.
		muestraFecha(titulo, min, max, min, id_view, identificador, context, null, null);
	}

	/**
	 * A check-in or check-out date from min on, opening on info; the answer goes to response_alert
	 * when given. max (when given) is the last date offered.
	 */
	public static void ShowPickerInfo_RoomServices_DateLogin(String titulo, String min, String info, int id_view, String identificador, Context context, String max, Response_Alert response_alert, String texto_ok, boolean es_checkout) {
		// es_checkout is only logged; the dialog is the same for both dates.
		Logger.debugSR1_Basic("WHEEL_PICKER", "DateLogin checkout: " + es_checkout);
		muestraFecha(titulo, min, max, info, id_view, identificador, context, texto_ok, response_alert);
	}

	/**
	 * The delivery time on the day fecha, opening on hora; a time outside the shift (inicio to fin)
	 * is moved to the nearest end of it. The answer is "fecha HH:mm".
	 */
	public static void ShowPickerInfo_RoomServices_Time(String titulo, final String fecha, String hora, final String inicio, final String fin, int id_view, final String identificador, Context context) {
		Calendar inicial = leeHora(hora);
		TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				// Zero-padding makes text order match time order, e.g. "09:05" sorts before
				// "10:00". This holds only if inicio and fin are zero-padded "HH:mm" too. An empty
				// bound is no bound.
				String elegida = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
				if (inicio != null && inicio.length() > 0 && elegida.compareTo(inicio) < 0) {
					elegida = inicio;
				} else if (fin != null && fin.length() > 0 && elegida.compareTo(fin) > 0) {
					elegida = fin;
				}
				// For example, a picked 07:30 with a shift from "08:00" answers fecha + " 08:00".
				responde(identificador, fecha + " " + elegida, null);
			}
		}, inicial.get(Calendar.HOUR_OF_DAY), inicial.get(Calendar.MINUTE), true);
		dialog.setTitle(titulo);
		// id_view is only logged here; unlike the date picker, it is not set on the view.
		Logger.debugSR1_Basic("WHEEL_PICKER", "Time view: " + id_view);
		dialog.show();
	}
}
