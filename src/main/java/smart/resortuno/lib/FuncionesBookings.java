package smart.resortuno.lib;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Booking helpers of the lets-play (sport) calendar, beside moduloUserSync/Funciones_Booking.
 */
public class FuncionesBookings {

	/**
	 * The bookable days of the service: the dias_rango days from today of the season's
	 * booking range, each with its title as FuncionesShow.getFormatActivityDate writes it.
	 */
	public static ArrayList<Class_Calendar_Range_Date> getDateLetsPlay(int dias_rango, String id_item) {
		ArrayList<Class_Calendar_Range_Date> dias = new ArrayList<Class_Calendar_Range_Date>();
		SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		Calendar dia = Calendar.getInstance();
		// A dias_rango of 0 or less gives an empty list; 3 gives today and the next two days.
		for (int i = 0; i < dias_rango; i++) {
			String fecha = formato.format(dia.getTime());
			dias.add(new Class_Calendar_Range_Date(fecha, FuncionesShow.getFormatActivityDate(fecha), id_item));
			// DAY_OF_YEAR rolls over into the next month and year.
			dia.add(Calendar.DAY_OF_YEAR, 1);
		}
		return dias;
	}
}
