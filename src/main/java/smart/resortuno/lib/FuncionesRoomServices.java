package smart.resortuno.lib;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TreeMap;

import smart.resortuno.bookings.FunctionSumaryBooking;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.webservices.WebServices;

/**
 * The room-service basket that FragmentRoomServicesProductos, ProductDetail and ProductComboDetail
 * fill and FragmentRoomServicesPedido sends, with the delivery date and time helpers of the order.
 * A line is a combo (type 1, Combo_Id) or a product type (type 0, Product_Id and
 * Product_Type_Id).
 */
public class FuncionesRoomServices {

	public static final String URL_CREATE_ORDER = "/v1/orders/create?";
	private static final String FORMATO_FECHA = "dd-MM-yyyy";
	private static final String FORMATO_HORA = "HH:mm:ss";

	/**
	 * The one basket shared by every screen. It lasts as long as the process and is emptied only
	 * by VaciarArray.
	 */
	public static ArrayList<Class_Room_Services> ArrrayListClass_Room_Services = new ArrayList<Class_Room_Services>();

	/**
	 * Nothing checks for an existing line, so adding the same combo or product type twice leaves
	 * two lines. getElementId then finds only the first.
	 */
	public static void Aniadir_Elemento(Class_Room_Services class_Room_Services) {
		ArrrayListClass_Room_Services.add(class_Room_Services);
	}

	/** Puts the line in place of the basket line with the same id. */
	public static void ActualizarClassRoomServices(Class_Room_Services class_Room_Services) {
		// Only the first line with that id is replaced. When no line has it, the basket is left
		// unchanged and nothing is added.
		for (int i = 0; i < ArrrayListClass_Room_Services.size(); i++) {
			if (ArrrayListClass_Room_Services.get(i).getId() == class_Room_Services.getId()) {
				ArrrayListClass_Room_Services.set(i, class_Room_Services);
				return;
			}
		}
	}

	public static void VaciarArray() {
		ArrrayListClass_Room_Services.clear();
	}

	/** The basket line of the combo (type 1) or of the product and product type (type 0). */
	public static Class_Room_Services getElementId(int type_product, int id, int id_product_type) {
		for (int i = 0; i < ArrrayListClass_Room_Services.size(); i++) {
			Class_Room_Services linea = ArrrayListClass_Room_Services.get(i);
			// For a combo only Combo_Id is compared and id_product_type is ignored. For a product
			// both ids must match, so each product type is a line of its own.
			if (linea.getType_Product() == type_product
					&& (type_product == 1 ? linea.getCombo_Id() == id : (linea.getProduct_Id() == id && linea.getProduct_Type_Id() == id_product_type))) {
				return linea;
			}
		}
		return null;
	}

	/** The basket lines with a quantity. */
	public static ArrayList<Class_Room_Services> ObtenerRoomServicesAvailable() {
		ArrayList<Class_Room_Services> lineas = new ArrayList<Class_Room_Services>();
		for (int i = 0; i < ArrrayListClass_Room_Services.size(); i++) {
			if (ArrrayListClass_Room_Services.get(i).getQuantity() > 0) {
				lineas.add(ArrrayListClass_Room_Services.get(i));
			}
		}
		return lineas;
	}

	/** How many units the basket holds. */
	public static int ObtenerRoomNumberElementCart() {
		int total = 0;
		// Lines with quantity 0 stay in the basket and add nothing here.
		// ObtenerRoomServicesAvailable leaves them out of the order.
		for (int i = 0; i < ArrrayListClass_Room_Services.size(); i++) {
			total += ArrrayListClass_Room_Services.get(i).getQuantity();
		}
		return total;
	}

	/** The price with two decimals, e.g. 7.5 gives "7.50". */
	public static String DecimalDos(double precio) {
		// Locale.US keeps the decimal separator a '.' whatever the device language.
		return new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(precio);
	}

	/** Whether the category has a product served in the turn. */
	public static boolean ProductTurnoAvailable(ArrayList<Products_Item> productos, int turno, Product_Categories_Item categoria) {
		for (int i = 0; i < productos.size(); i++) {
			// Products without service turns never count. contains receives the int boxed to
			// Integer, so it matches by value.
			if (productos.get(i).getid_category() == categoria.getid() && productos.get(i).getServiceTurns() != null
					&& productos.get(i).getServiceTurns().contains(turno)) {
				return true;
			}
		}
		return false;
	}

	/** The time now plus the preparation minutes, HH:mm:ss. */
	public static String getHourActual(int tiempo_preparacion) {
		Calendar ahora = Calendar.getInstance();
		// The added minutes roll over the hour and the day, but only the time of day is printed.
		// Past midnight the text starts again at "00:".
		ahora.add(Calendar.MINUTE, tiempo_preparacion);
		return new SimpleDateFormat(FORMATO_HORA, Locale.US).format(ahora.getTime());
	}

	/**
	 * The first delivery day (dd-MM-yyyy): today, or tomorrow when now plus the preparation
	 * minutes is past the turn's end (HH:mm:ss).
	 */
	public static String getDateActualComprobarTime(String hora_final_turno, int tiempo_preparacion) {
		Calendar dia = Calendar.getInstance();
		Calendar listo = (Calendar) dia.clone();
		listo.add(Calendar.MINUTE, tiempo_preparacion);
		// A null end of turn always gives today. Otherwise it is tomorrow when the ready time
		// falls on the next day, where its time text would look early, or when that text is later
		// than the turn's end. Plain string comparison is correct because HH:mm:ss is zero-padded
		// and 24-hour: "21:45:00" > "21:30:00".
		if (hora_final_turno != null && (listo.get(Calendar.DAY_OF_YEAR) != dia.get(Calendar.DAY_OF_YEAR)
				|| getHourActual(tiempo_preparacion).compareTo(hora_final_turno) > 0)) {
			dia.add(Calendar.DAY_OF_YEAR, 1);
		}
		return new SimpleDateFormat(FORMATO_FECHA, Locale.US).format(dia.getTime());
	}

	/** Today plus the given days, dd-MM-yyyy. */
	public static String getDateActual_mas_day(int dias) {
		Calendar dia = Calendar.getInstance();
		dia.add(Calendar.DAY_OF_YEAR, dias);
		return new SimpleDateFormat(FORMATO_FECHA, Locale.US).format(dia.getTime());
	}

	/** The date with its parts in reverse order, dd-MM-yyyy to yyyy-MM-dd. */
	public static String getDateReverse(String fecha) {
		// Any number of parts works. A text without '-' comes back unchanged.
		String[] partes = fecha.split("-");
		StringBuilder reves = new StringBuilder();
		for (int i = partes.length - 1; i >= 0; i--) {
			reves.append(partes[i]);
			if (i > 0) {
				reves.append("-");
			}
		}
		return reves.toString();
	}

	/**
	 * The first delivery time for the day (yyyy-MM-dd): the turn's start, or now plus the
	 * preparation minutes when the day is today and that is later.
	 */
	public static String CompareHoraInicial(String fecha, String hora_inicio_turno, int tiempo_preparacion) {
		// hoy is today as yyyy-MM-dd, so fecha must be in that form to count as today.
		String hoy = getDateReverse(new SimpleDateFormat(FORMATO_FECHA, Locale.US).format(Calendar.getInstance().getTime()));
		String hora = getHourActual(tiempo_preparacion);
		// For any day but today the turn's start is returned as it is, null included. For today a
		// null start gives now plus the preparation minutes. Times compare as text, e.g.
		// "12:10:00" > "12:00:00".
		if (hoy.equals(fecha) && (hora_inicio_turno == null || hora.compareTo(hora_inicio_turno) > 0)) {
			return hora;
		}
		return hora_inicio_turno;
	}

	/**
	 * Opens the order summary (view 69, detail type 3) with the order to send: service, turn,
	 * delivery time, comment and the basket as orderData {products, combos}.
	 */
	public static void openDetailFromOrder(Context context, int id_item, String url, ArrayList<Class_Room_Services> ArrayOrder, String VoucherCode, String id_modulo, String comentario, int turno, String info_date) {
		try {
			// TreeMap keeps the keys sorted, so the JSON built from values always has the same key
			// order.
			TreeMap<String, Object> values = new TreeMap<String, Object>();
			values.put("service", id_item);
			values.put("turn", String.valueOf(turno));
			values.put("deliveryDatetime", info_date);
			if (Utils.checkStrTrim(comentario)) {
				values.put("comment", comentario);
			}
			JSONArray productos = new JSONArray();
			JSONArray combos = new JSONArray();
			for (int i = 0; i < ArrayOrder.size(); i++) {
				JSONObject linea = new JSONObject();
				// A line goes to combos by its Combo_Id, not by its type, so a product line must
				// carry Combo_Id -1.
				if (ArrayOrder.get(i).getCombo_Id() != -1) {
					linea.put("combo", ArrayOrder.get(i).getCombo_Id());
					linea.put("quantity", ArrayOrder.get(i).getQuantity());
					combos.put(linea);
				} else {
					linea.put("product", ArrayOrder.get(i).getProduct_Id());
					linea.put("type", ArrayOrder.get(i).getProduct_Type_Id());
					linea.put("quantity", ArrayOrder.get(i).getQuantity());
					productos.put(linea);
				}
			}
			JSONObject orderData = new JSONObject();
			// Empty groups are left out. orderData holds only the keys that have lines, and is {}
			// for an empty list.
			if (productos.length() > 0) {
				orderData.put("products", productos);
			}
			if (combos.length() > 0) {
				orderData.put("combos", combos);
			}
			values.put("orderData", orderData);

			String title = Funciones_Utilidades.Obtener_String_Key(context, "ORDER_SUMMARY");
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			parametros_tree.put("doble_back", "1");
			parametros_tree.put("name", Funciones_Utilidades.Obtener_Name_Item(id_modulo, String.valueOf(id_item), context));
			parametros_tree.put("title", title);
			parametros_tree.put("info_json", "");
			parametros_tree.put("module", id_modulo);
			parametros_tree.put("id", String.valueOf(id_item));
			parametros_tree.put("tipo_detalle", String.valueOf(3));
			parametros_tree.put("viene_de_reservar", "viene_de_reservar");
			parametros_tree.put("send_booking_tree_map", FunctionSumaryBooking.getJsonFromTreeMap(values));
			parametros_tree.put("send_booking_VoucherCode", VoucherCode);
			parametros_tree.put("send_booking_url", url);

			// The summary's parameters travel only in this navigation entry, which is stored
			// before view 69 is shown.
			Navegacion nav = new Navegacion(69, 0, parametros_tree);
			Almacen_Navegacion.Aniadir_Elemento(nav);
			ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));
		} catch (Exception e) {
			Logger.debugSR1_Full("ROOM_SERVICES", "openDetailFromOrder: " + e.toString(), "");
		}
	}

	/** Sends the order kept by openDetailFromOrder (from the summary); the reply comes as 16. */
	public static void sendOrderRoomServices(Context context, NetworkInterface net, String id_item, TreeMap<String, Object> values, String VoucherCode) {
		WebServices webservice = new WebServices(context, net, 0);
		// MenuManager.user_info must already be set.
		String devicekey = MenuManager.user_info.getdeviceKey();
		webservice.getcreateOrderRoomServicesValues(id_item, devicekey, values, URL_CREATE_ORDER, VoucherCode);
	}
}
