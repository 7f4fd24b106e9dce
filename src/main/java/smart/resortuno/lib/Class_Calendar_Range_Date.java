package smart.resortuno.lib;

/**
 * One bookable day of a lets-play (sport) service: the day for the turns call (yyyy-MM-dd), the
 * same day as the pager title, and the service.
 */
public class Class_Calendar_Range_Date {

	private String Fecha_Call;
	private String Fecha_Format;
	private String Item_id;

	/**
	 * fecha_call must be yyyy-MM-dd, as FuncionesBookings builds it; fecha_format is only the
	 * pager title.
	 */
	public Class_Calendar_Range_Date(String fecha_call, String fecha_format, String item_id) {
		Fecha_Call = fecha_call;
		Fecha_Format = fecha_format;
		Item_id = item_id;
	}

	public String getFecha_Call() {
		return Fecha_Call;
	}

	public String getFecha_Format() {
		return Fecha_Format;
	}

	public String getItem_id() {
		return Item_id;
	}
}
