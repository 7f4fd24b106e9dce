/*
 * Turns the user-sync JSON tree into Booking, Order and RequestLead objects, and merges them with
 * favourites from other helpers into the lists a schedule screen shows. The parsers read the
 * payload under "data", fill every field that is absent with -1, false or null, and keep each raw
 * element wrapped as {"data": element} text. getUpcomingScheduled, getAllScheduled and
 * getUpcomingScheduledNewFrontpage call those parsers on MenuManager.getUserSyncData(), drop
 * entries by status through checkCancel and by time through the chechUpcoming helpers, and tag
 * each entry with a TIPO_SHEDULE code. The first two also store their result in the shared static
 * lists of UtilsSchedule. The remaining helpers map status and module codes to string keys and
 * reformat date and hour text.
 */
package smart.resortuno.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.moduloUserSync.ExternalBooking;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Order;
import smart.resortuno.moduloUserSync.RequestLead;
import smart.resortuno.moduloUserSync.RequestStaffComment;
import smart.resortuno.modulos.ActivitiesShedule;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Generic_Shedule_Turn;
import smart.resortuno.modulos.Item_Shedule;
import smart.resortuno.new_frontpage.Item_Shedule_FrontPage;

/**
 * Has only static members and holds no state of its own. The shared state it touches is
 * MenuManager (the sync data and id_complex_actual) and the two UtilsSchedule lists it replaces.
 */
public class FuncionesShedule {

    /**
     * Type codes passed as the first argument of Item_Shedule and Item_Shedule_FrontPage. Some
     * call sites pass the literals 0, 1, 2, 3 and 8 instead of the names, so a renumbering here
     * must also change those literals.
     */
    public final static int TIPO_SHEDULE_ORDER = 0;
    public final static int TIPO_SHEDULE_BOOKING = 1;
    public final static int TIPO_SHEDULE_ACTIVITIES = 2;
    public final static int TIPO_SHEDULE_ACTIVITIES_EVENTS = 3;
    public final static int TIPO_SHEDULE_PARK_ITEM = 4;
    public final static int TIPO_SHEDULE_PARK_ROUTE = 5;
    public final static int TIPO_SHEDULE_PARK_TURNO = 6;
    public final static int TIPO_SHEDULE_PARK_ITEM_GENERIC = 7;
    public final static int TIPO_SHEDULE_BOOKING_EXTERNAL = 8;
    public final static int TIPO_SHEDULE_SHOWS = 9;

    /**
     * These four are not final, so any code can reassign them at run time. TIPO_REQUEST and
     * TIPO_TIME_SHEDULE_UPCOMING currently share the value 0.
     */
    public static int TIPO_REQUEST = 0;
    public static int TIPO_TIME_SHEDULE_UPCOMING = 0;
    public static int TIPO_TIME_SHEDULE_PAST = 1;
    public static int TIPO_TIME_SHEDULE_CANCELED = 2;

    /**
     * Returns null only when nodo is null. It returns an empty list when "data" fails
     * Comprobar_node_valido, has no "bookings" member, or "bookings" is not an array. Otherwise it
     * returns one Booking per array element, sorted by id in ascending order. contexto is not
     * read.
     */
    public static ArrayList<Booking> getBookings(JsonNode nodo, Context contexto) {
        ArrayList<Booking> ArrayListBookings;
        if (nodo == null) {
            return null;
        } else {
            ArrayListBookings = new ArrayList<>();

            // Declared outside the loop, so each booking receives the wrapper text built during
            // its own iteration. If building the wrapper throws, the booking keeps whatever text
            // the previous iteration left.
            String info_json = null;

            // The path() calls return a missing node instead of null when a key is absent, so
            // has("bookings") is safe to call even when "data" is missing.
            if ((Funciones_Utilidades.Comprobar_node_valido(nodo, "data")) && (nodo.path("data").has("bookings"))) {
                JsonNode json_booking = nodo.path("data").path("bookings");


                if (json_booking.isArray()) {
                    for (JsonNode objNode : json_booking) {

                        try {
                            // Re-serialises the Jackson node into org.json and wraps it as
                            // {"data": element}. The resulting text is handed to the Booking as
                            // info_json.
                            JSONObject json_2 = new JSONObject();
                            JSONObject json = new JSONObject(objNode.toString());
                            json_2.put("data", json);

                            info_json = json_2.toString();

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        // Defaults for absent keys: -1 for numbers, false for flags and null for
                        // text. Code that reads a Booking cannot tell "missing" apart from a real
                        // -1.
                        boolean voucherRedeemed = false;
                        boolean mobileBooking = false;
                        String ts = null;
                        int paxBaby = -1;
                        String bookingHour = null;
                        int bookingSystem = -1;
                        int paxAdult = -1;
                        int id = -1;
                        String roomNumber = null;
                        String serviceComment = null;
                        String name = null;
                        String creationDatetime = null;
                        int turn = -1;
                        String bookingDate = null;
                        int stay = -1;
                        int status = -1;
                        int establishment = -1;
                        int totalPax = -1;
                        int cmsModule = -1;
                        int paxChildren = -1;
                        int duration = -1;
                        int bookingPrice = -1;
                        int createBy = -1;
                        String customData = null;
                        int service = -1;
                        String comment = null;
                        String bookingFinalPrice = null;
                        int user = -1;

                        int customData_pax = -1;
                        String customData_voucher_code = null;
                        int customData_campaign = -1;
                        int customData_bookingItem_combo = -1;
                        int customData_bookingItem_product = -1;
                        int customData_bookingItem_productType = -1;
                        int customData_bookingItem_tableType = -1;


                        // Each field is copied only when its key exists. Jackson's booleanValue,
                        // intValue and textValue return false, 0 or null when the node has another
                        // JSON type, so a key that is present with the wrong type gives those
                        // values instead of the defaults.
                        if (objNode.has("voucherRedeemed"))
                            voucherRedeemed = objNode.get("voucherRedeemed").booleanValue();

                        if (objNode.has("mobileBooking"))
                            mobileBooking = objNode.get("mobileBooking").booleanValue();

                        if (objNode.has("ts"))
                            ts = objNode.get("ts").textValue();

                        if (objNode.has("paxBaby"))
                            paxBaby = objNode.get("paxBaby").intValue();

                        if (objNode.has("bookingHour"))
                            bookingHour = objNode.get("bookingHour").textValue();

                        if (objNode.has("bookingSystem"))
                            bookingSystem = objNode.get("bookingSystem").intValue();

                        if (objNode.has("paxAdult"))
                            paxAdult = objNode.get("paxAdult").intValue();

                        if (objNode.has("id"))
                            id = objNode.get("id").intValue();

                        if (objNode.has("roomNumber"))
                            roomNumber = objNode.get("roomNumber").textValue();

                        if (objNode.has("serviceComment"))
                            serviceComment = objNode.get("serviceComment").textValue();

                        if (objNode.has("name"))
                            name = objNode.get("name").textValue();

                        if (objNode.has("creationDatetime"))
                            creationDatetime = objNode.get("creationDatetime").textValue();

                        if (objNode.has("turn"))
                            turn = objNode.get("turn").intValue();

                        if (objNode.has("bookingDate"))
                            bookingDate = objNode.get("bookingDate").textValue();

                        if (objNode.has("stay"))
                            stay = objNode.get("stay").intValue();

                        if (objNode.has("status"))
                            status = objNode.get("status").intValue();

                        if (objNode.has("establishment"))
                            establishment = objNode.get("establishment").intValue();

                        if (objNode.has("totalPax"))
                            totalPax = objNode.get("totalPax").intValue();

                        if (objNode.has("cmsModule"))
                            cmsModule = objNode.get("cmsModule").intValue();

                        if (objNode.has("paxChildren"))
                            paxChildren = objNode.get("paxChildren").intValue();

                        if (objNode.has("duration"))
                            duration = objNode.get("duration").intValue();

                        if (objNode.has("bookingPrice"))
                            bookingPrice = objNode.get("bookingPrice").intValue();

                        if (objNode.has("createBy"))
                            createBy = objNode.get("createBy").intValue();

                        // When customData is a JSON object rather than a string, textValue() gives
                        // null. That object's members are read separately in the block below.
                        if (objNode.has("customData"))
                            customData = objNode.get("customData").textValue();

                        if (objNode.has("service"))
                            service = objNode.get("service").intValue();

                        if (objNode.has("comment"))
                            comment = objNode.get("comment").textValue();

                        if (objNode.has("bookingFinalPrice"))
                            bookingFinalPrice = objNode.get("bookingFinalPrice").textValue();

                        if (objNode.has("user"))
                            user = objNode.get("user").intValue();


                        // path() on an absent customData or bookingItem yields a missing node
                        // whose has() is false. These nested reads therefore never throw when the
                        // parent object is missing.
                        if ((objNode.path("customData").has("pax")))
                            customData_pax = objNode.path("customData").get("pax").intValue();

                        if ((objNode.path("customData").has("voucherCode")))
                            customData_voucher_code = objNode.path("customData").get("voucherCode").textValue();

                        if ((objNode.path("customData").has("campaign")))
                            customData_campaign = objNode.path("customData").get("campaign").intValue();


                        if ((objNode.path("customData").has("pax")))
                            customData_pax = objNode.path("customData").get("pax").intValue();

                        // combo, product and productType are read from customData.bookingItem.
                        // tableType is read directly from customData, one level higher.
                        if ((objNode.path("customData").path("bookingItem").has("combo")))
                            customData_bookingItem_combo = objNode.path("customData").path("bookingItem").get("combo").intValue();

                        if ((objNode.path("customData").path("bookingItem").has("product")))
                            customData_bookingItem_product = objNode.path("customData").path("bookingItem").get("product").intValue();

                        if ((objNode.path("customData").path("bookingItem").has("productType")))
                            customData_bookingItem_productType = objNode.path("customData").path("bookingItem").get("productType").intValue();

                        if ((objNode.path("customData").has("tableType")))
                            customData_bookingItem_tableType = objNode.path("customData").get("tableType").intValue();


                        // The argument order must match Booking's constructor exactly. The eight
                        // trailing customData_* values follow the 29 top-level fields and
                        // info_json.
                        Booking book = new Booking(voucherRedeemed, mobileBooking, ts, paxBaby, bookingHour, bookingSystem, paxAdult, id, roomNumber, serviceComment, name, creationDatetime, turn, bookingDate, stay, status, establishment, totalPax, cmsModule, paxChildren, duration, bookingPrice, createBy, customData, service, comment, bookingFinalPrice, user, info_json,

                                customData_pax,
                                customData_voucher_code,
                                customData_campaign,
                                customData_bookingItem_combo,
                                customData_bookingItem_product,
                                customData_bookingItem_productType,
                                customData_bookingItem_tableType);
                        ArrayListBookings.add(book);

                    }
                    // Orders by getId() in ascending order. Collections.sort is stable, so
                    // bookings with equal ids keep their array order. Bookings without an id carry
                    // -1 and sort first.
                    Collections.sort(ArrayListBookings, new Comparator<Booking>() {
                        public int compare(Booking obj1, Booking obj2) {
                            // ## Ascending order
                            if (obj1.getId() < obj2.getId()) {
                                return -1;
                            } else if (obj1.getId() > obj2.getId()) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    });

                }// ahora tengo mi arrey de tipo booking
            }

        }

        // Callers must handle three outcomes: null for a null node, an empty list for a payload
        // without a bookings array, and a sorted list otherwise.
        return ArrayListBookings;

    }


    /**
     * Scans the same "data.bookings" array as getBookings but stops at the first element whose
     * "id" equals id_search. It builds only that one Booking and returns null when nothing matches
     * or nodo is null.
     */
    public static Booking getBookingsFor_id(JsonNode nodo, Context contexto, int id_search) {
        Booking aux_book = null;
        if (nodo == null) {
            return null;
        } else {

            String info_json = null;

            if ((Funciones_Utilidades.Comprobar_node_valido(nodo, "data")) && (nodo.path("data").has("bookings"))) {
                JsonNode json_booking = nodo.path("data").path("bookings");


                if (json_booking.isArray()) {
                    for (JsonNode objNode : json_booking) {
                        // Elements without an "id" key are skipped instead of matching by default.
                        // A search for -1 therefore never matches a booking that has no id.
                        if ((objNode.has("id")) && (objNode.get("id").intValue() == id_search)) {


                            try {
                                JSONObject json_2 = new JSONObject();
                                JSONObject json = new JSONObject(objNode.toString());
                                json_2.put("data", json);

                                info_json = json_2.toString();

                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }

                            boolean voucherRedeemed = false;
                            boolean mobileBooking = false;
                            String ts = null;
                            int paxBaby = -1;
                            String bookingHour = null;
                            int bookingSystem = -1;
                            int paxAdult = -1;
                            int id = -1;
                            String roomNumber = null;
                            String serviceComment = null;
                            String name = null;
                            String creationDatetime = null;
                            int turn = -1;
                            String bookingDate = null;
                            int stay = -1;
                            int status = -1;
                            int establishment = -1;
                            int totalPax = -1;
                            int cmsModule = -1;
                            int paxChildren = -1;
                            int duration = -1;
                            int bookingPrice = -1;
                            int createBy = -1;
                            String customData = null;
                            int service = -1;
                            String comment = null;
                            String bookingFinalPrice = null;
                            int user = -1;

                            int customData_pax = -1;
                            String customData_voucher_code = null;
                            int customData_campaign = -1;
                            int customData_bookingItem_combo = -1;
                            int customData_bookingItem_product = -1;
                            int customData_bookingItem_productType = -1;
                            int customData_bookingItem_tableType = -1;


                            if (objNode.has("voucherRedeemed"))
                                voucherRedeemed = objNode.get("voucherRedeemed").booleanValue();

                            if (objNode.has("mobileBooking"))
                                mobileBooking = objNode.get("mobileBooking").booleanValue();

                            if (objNode.has("ts"))
                                ts = objNode.get("ts").textValue();

                            if (objNode.has("paxBaby"))
                                paxBaby = objNode.get("paxBaby").intValue();

                            if (objNode.has("bookingHour"))
                                bookingHour = objNode.get("bookingHour").textValue();

                            if (objNode.has("bookingSystem"))
                                bookingSystem = objNode.get("bookingSystem").intValue();

                            if (objNode.has("paxAdult"))
                                paxAdult = objNode.get("paxAdult").intValue();

                            if (objNode.has("id"))
                                id = objNode.get("id").intValue();

                            if (objNode.has("roomNumber"))
                                roomNumber = objNode.get("roomNumber").textValue();

                            if (objNode.has("serviceComment"))
                                serviceComment = objNode.get("serviceComment").textValue();

                            if (objNode.has("name"))
                                name = objNode.get("name").textValue();

                            if (objNode.has("creationDatetime"))
                                creationDatetime = objNode.get("creationDatetime").textValue();

                            if (objNode.has("turn"))
                                turn = objNode.get("turn").intValue();

                            if (objNode.has("bookingDate"))
                                bookingDate = objNode.get("bookingDate").textValue();

                            if (objNode.has("stay"))
                                stay = objNode.get("stay").intValue();

                            if (objNode.has("status"))
                                status = objNode.get("status").intValue();

                            if (objNode.has("establishment"))
                                establishment = objNode.get("establishment").intValue();

                            if (objNode.has("totalPax"))
                                totalPax = objNode.get("totalPax").intValue();

                            if (objNode.has("cmsModule"))
                                cmsModule = objNode.get("cmsModule").intValue();

                            if (objNode.has("paxChildren"))
                                paxChildren = objNode.get("paxChildren").intValue();

                            if (objNode.has("duration"))
                                duration = objNode.get("duration").intValue();

                            if (objNode.has("bookingPrice"))
                                bookingPrice = objNode.get("bookingPrice").intValue();

                            if (objNode.has("createBy"))
                                createBy = objNode.get("createBy").intValue();

                            if (objNode.has("customData"))
                                customData = objNode.get("customData").textValue();

                            if (objNode.has("service"))
                                service = objNode.get("service").intValue();

                            if (objNode.has("comment"))
                                comment = objNode.get("comment").textValue();

                            if (objNode.has("bookingFinalPrice"))
                                bookingFinalPrice = objNode.get("bookingFinalPrice").textValue();

                            if (objNode.has("user"))
                                user = objNode.get("user").intValue();


                            if ((objNode.path("customData").has("pax")))
                                customData_pax = objNode.path("customData").get("pax").intValue();

                            if ((objNode.path("customData").has("voucherCode")))
                                customData_voucher_code = objNode.path("customData").get("voucherCode").textValue();

                            if ((objNode.path("customData").has("campaign")))
                                customData_campaign = objNode.path("customData").get("campaign").intValue();


                            if ((objNode.path("customData").has("pax")))
                                customData_pax = objNode.path("customData").get("pax").intValue();

                            if ((objNode.path("customData").path("bookingItem").has("combo")))
                                customData_bookingItem_combo = objNode.path("customData").path("bookingItem").get("combo").intValue();

                            if ((objNode.path("customData").path("bookingItem").has("product")))
                                customData_bookingItem_product = objNode.path("customData").path("bookingItem").get("product").intValue();

                            if ((objNode.path("customData").path("bookingItem").has("productType")))
                                customData_bookingItem_productType = objNode.path("customData").path("bookingItem").get("productType").intValue();

                            if ((objNode.path("customData").has("tableType")))
                                customData_bookingItem_tableType = objNode.path("customData").get("tableType").intValue();


                            aux_book = new Booking(voucherRedeemed, mobileBooking, ts, paxBaby, bookingHour, bookingSystem, paxAdult, id, roomNumber, serviceComment, name, creationDatetime, turn, bookingDate, stay, status, establishment, totalPax, cmsModule, paxChildren, duration, bookingPrice, createBy, customData, service, comment, bookingFinalPrice, user, info_json,

                                    customData_pax,
                                    customData_voucher_code,
                                    customData_campaign,
                                    customData_bookingItem_combo,
                                    customData_bookingItem_product,
                                    customData_bookingItem_productType,
                                    customData_bookingItem_tableType);
                            // Returns immediately, so a later element with the same id is never
                            // considered.
                            return aux_book;
                        }
                    }

                }// ahora tengo mi arrey de tipo booking
            }

        }

        // Reached only when no element matched, so aux_book is still null here.
        return aux_book;

    }

    /**
     * Expects "data.orders" to be a JSON object keyed by order id rather than an array. The match
     * is made on the key text, not on the nested "id" field. Returns the first matching Order, or
     * null.
     */
    public static Order getOrdersById(JsonNode nodo, Context contexto, int id_order) {
        Order aux_order = null;
        if (nodo == null) {
            return null;
        } else {
            if ((Funciones_Utilidades.Comprobar_node_valido(nodo, "data")) && (nodo.path("data").has("orders"))) {
                JsonNode json_order = nodo.path("data").path("orders");

                try {
                    // Converting to org.json is done only to get a key iterator. If "orders" is an
                    // array or a scalar, this constructor throws JSONException, the catch below
                    // logs it, and the method returns null.
                    JSONObject objetos = new JSONObject(json_order.toString());

                    // The loop calls next() exactly length() times, once per key of the orders
                    // object.
                    Iterator keysToCopyIterator = objetos.keys();
                    int tamanio_array = objetos.length();

                    for (int i = 0; i < tamanio_array; i++) {


                        boolean voucherRedeemed = false;
                        int turn = -1;
                        String orderData = null;
                        int orderValue = -1;
                        int stay = -1;
                        String ts = null;
                        int status = -1;
                        int establishment = -1;
                        boolean mobileOrder = false;
                        int id = -1;
                        String roomNumber = null;
                        int orderFinalValue = -1;
                        String name = null;
                        int service = -1;
                        String creationDatetime = null;
                        int user = -1;
                        String deliveryDatetime = null;

                        String info_json = null;

                        // Each key is compared as a string: for id_order 42, only the key "42"
                        // matches, and a key "042" would not.
                        String id_elemento = (String) keysToCopyIterator.next();


                        // The has() check confirms the key also exists on the Jackson node that
                        // the fields are read from.
                        if ((id_elemento.equals(String.valueOf(id_order)) && (json_order.has(id_elemento)))) {

                            try {
                                JSONObject json_2 = new JSONObject();
                                JSONObject json = new JSONObject(json_order.get(id_elemento).toString());


                                json_2.put("data", json);
                                info_json = json_2.toString();
                                Log.d("SHEDULE", "info_json_ ORDERRRRR =nodo.textValue(): " + info_json);

                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }

                            // Every field is read from the value stored under the matched key,
                            // using the same defaults as the booking parser.
                            if (json_order.path(id_elemento).has("voucherRedeemed"))
                                voucherRedeemed = json_order.path(id_elemento).get("voucherRedeemed").booleanValue();

                            if (json_order.path(id_elemento).has("turn"))
                                turn = json_order.path(id_elemento).get("turn").intValue();

                            if (json_order.path(id_elemento).has("orderData"))
                                orderData = json_order.path(id_elemento).get("orderData").textValue();

                            if (json_order.path(id_elemento).has("orderValue"))
                                orderValue = json_order.path(id_elemento).get("orderValue").intValue();

                            if (json_order.path(id_elemento).has("stay"))
                                stay = json_order.path(id_elemento).get("stay").intValue();

                            if (json_order.path(id_elemento).has("ts"))
                                ts = json_order.path(id_elemento).get("ts").textValue();


                            if (json_order.path(id_elemento).has("status"))
                                status = json_order.path(id_elemento).get("status").intValue();

                            if (json_order.path(id_elemento).has("establishment"))
                                establishment = json_order.path(id_elemento).get("establishment").intValue();


                            if (json_order.path(id_elemento).has("mobileOrder"))
                                mobileOrder = json_order.path(id_elemento).get("mobileOrder").booleanValue();

                            if (json_order.path(id_elemento).has("id"))
                                id = json_order.path(id_elemento).get("id").intValue();

                            if (json_order.path(id_elemento).has("roomNumber"))
                                roomNumber = json_order.path(id_elemento).get("roomNumber").textValue();

                            if (json_order.path(id_elemento).has("orderFinalValue"))
                                orderFinalValue = json_order.path(id_elemento).get("orderFinalValue").intValue();

                            if (json_order.path(id_elemento).has("name"))
                                name = json_order.path(id_elemento).get("name").textValue();


                            if (json_order.path(id_elemento).has("service"))
                                service = json_order.path(id_elemento).get("service").intValue();

                            if (json_order.path(id_elemento).has("creationDatetime"))
                                creationDatetime = json_order.path(id_elemento).get("creationDatetime").textValue();

                            if (json_order.path(id_elemento).has("user"))
                                user = json_order.path(id_elemento).get("user").intValue();

                            if (json_order.path(id_elemento).has("deliveryDatetime"))
                                deliveryDatetime = json_order.path(id_elemento).get("deliveryDatetime").textValue();

                            // Argument order follows Order's constructor, with info_json holding
                            // the {"data": order} wrapper text.
                            aux_order = new Order(voucherRedeemed, turn, orderData, orderValue, stay, ts, status, establishment, mobileOrder, id, roomNumber, orderFinalValue, name, service, creationDatetime, user, deliveryDatetime, info_json);
                            return aux_order;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        }

        return aux_order;

    }

    /**
     * Returns null only for a null node, and an empty list when "data.orders" is absent or not a
     * JSON object. Otherwise it builds one Order per key and sorts the list by id in ascending
     * order. contexto is not read.
     */
    public static ArrayList<Order> getOrders(JsonNode nodo, Context contexto) {
        ArrayList<Order> ArrayLisOrders;
        if (nodo == null) {
            return null;
        } else {
            ArrayLisOrders = new ArrayList<>();
            if ((Funciones_Utilidades.Comprobar_node_valido(nodo, "data")) && (nodo.path("data").has("orders"))) {
                JsonNode json_order = nodo.path("data").path("orders");

                try {
                    // The conversion throws for a non-object "orders"; the catch then leaves the
                    // list empty.
                    JSONObject objetos = new JSONObject(json_order.toString());

                    Iterator keysToCopyIterator = objetos.keys();
                    int tamanio_array = objetos.length();

                    // Iterates the keys in whatever order org.json yields them. The sort
                    // afterwards makes the final order depend only on each order's id field.
                    for (int i = 0; i < tamanio_array; i++) {


                        boolean voucherRedeemed = false;
                        int turn = -1;
                        String orderData = null;
                        int orderValue = -1;
                        int stay = -1;
                        String ts = null;
                        int status = -1;
                        int establishment = -1;
                        boolean mobileOrder = false;
                        int id = -1;
                        String roomNumber = null;
                        int orderFinalValue = -1;
                        String name = null;
                        int service = -1;
                        String creationDatetime = null;
                        int user = -1;
                        String deliveryDatetime = null;

                        String info_json = null;

                        String id_elemento = (String) keysToCopyIterator.next();

                        // Always true for keys taken from the same object, but it guards the
                        // path() reads below.
                        if (json_order.has(id_elemento)) {

                            try {
                                JSONObject json_2 = new JSONObject();
                                JSONObject json = new JSONObject(json_order.get(id_elemento).toString());


                                json_2.put("data", json);
                                info_json = json_2.toString();
                                Log.d("SHEDULE", "info_json_ ORDERRRRR =nodo.textValue(): " + info_json);

                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }

                            if (json_order.path(id_elemento).has("voucherRedeemed"))
                                voucherRedeemed = json_order.path(id_elemento).get("voucherRedeemed").booleanValue();

                            if (json_order.path(id_elemento).has("turn"))
                                turn = json_order.path(id_elemento).get("turn").intValue();

                            if (json_order.path(id_elemento).has("orderData"))
                                orderData = json_order.path(id_elemento).get("orderData").textValue();

                            if (json_order.path(id_elemento).has("orderValue"))
                                orderValue = json_order.path(id_elemento).get("orderValue").intValue();

                            if (json_order.path(id_elemento).has("stay"))
                                stay = json_order.path(id_elemento).get("stay").intValue();

                            if (json_order.path(id_elemento).has("ts"))
                                ts = json_order.path(id_elemento).get("ts").textValue();


                            if (json_order.path(id_elemento).has("status"))
                                status = json_order.path(id_elemento).get("status").intValue();

                            if (json_order.path(id_elemento).has("establishment"))
                                establishment = json_order.path(id_elemento).get("establishment").intValue();


                            if (json_order.path(id_elemento).has("mobileOrder"))
                                mobileOrder = json_order.path(id_elemento).get("mobileOrder").booleanValue();

                            if (json_order.path(id_elemento).has("id"))
                                id = json_order.path(id_elemento).get("id").intValue();

                            if (json_order.path(id_elemento).has("roomNumber"))
                                roomNumber = json_order.path(id_elemento).get("roomNumber").textValue();

                            if (json_order.path(id_elemento).has("orderFinalValue"))
                                orderFinalValue = json_order.path(id_elemento).get("orderFinalValue").intValue();

                            if (json_order.path(id_elemento).has("name"))
                                name = json_order.path(id_elemento).get("name").textValue();


                            if (json_order.path(id_elemento).has("service"))
                                service = json_order.path(id_elemento).get("service").intValue();

                            if (json_order.path(id_elemento).has("creationDatetime"))
                                creationDatetime = json_order.path(id_elemento).get("creationDatetime").textValue();

                            if (json_order.path(id_elemento).has("user"))
                                user = json_order.path(id_elemento).get("user").intValue();

                            if (json_order.path(id_elemento).has("deliveryDatetime"))
                                deliveryDatetime = json_order.path(id_elemento).get("deliveryDatetime").textValue();

                            // Unlike the lookup by id, every key produces an Order, including
                            // values that lack an "id" and so carry -1.
                            Order aux_order = new Order(voucherRedeemed, turn, orderData, orderValue, stay, ts, status, establishment, mobileOrder, id, roomNumber, orderFinalValue, name, service, creationDatetime, user, deliveryDatetime, info_json);

                            ArrayLisOrders.add(aux_order);
                        }
                    }
                    // The sort runs inside the try, so a JSONException raised before it leaves the
                    // list unsorted and empty.
                    Collections.sort(ArrayLisOrders, new Comparator<Order>() {
                        public int compare(Order obj1, Order obj2) {
                            // ## Ascending order
                            if (obj1.getId() < obj2.getId()) {
                                return -1;
                            } else if (obj1.getId() > obj2.getId()) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }

        return ArrayLisOrders;
    }

    /**
     * Returns true only for status 2, 3, 6 or 7. The schedule builders use it to separate these
     * statuses from the rest. Example: checkCancel(3) is true and checkCancel(4) is false.
     */
    public static boolean checkCancel(int tipo) {
        boolean check = false;
        // checkButtonCancelarAvailable tests against the same four values, so both methods must
        // change together.
        if ((tipo == 2) || (tipo == 3) || (tipo == 6) || (tipo == 7)) {
            check = true;
        }
        return check;
    }

    /**
     * Expects the full "yyyy-MM-dd HH:mm:ss" text and answers whether that moment lies after the
     * device's current time.
     */
    @SuppressLint("SimpleDateFormat")
    public static boolean chechUpcomingOrder(String date_check) {
        boolean check = false;
        try {


            // A new formatter is built on every call; SimpleDateFormat uses the default time zone,
            // so the comparison is in local time.
            SimpleDateFormat formatoDelTexto = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Date fecha_check = null;

            // When parsing fails, fecha_check stays null. The compareTo below then throws, and the
            // outer catch returns false, so unreadable or null text counts as not upcoming.
            try {
                fecha_check = formatoDelTexto.parse(date_check);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            //Comprobamos el dia de hoy.
            Date fecha_actual = new Date();

            // Equal moments are not upcoming, because only a strictly positive result sets check.
            if (fecha_check.compareTo(fecha_actual) > 0) {
                check = true;
            }
        } catch (Exception ignored) {

        }
        return check;
    }

    /**
     * Joins the separate date and hour with a space before parsing. The hour must therefore
     * include seconds: "10:30:00" parses, while "10:30" fails and yields false.
     */
    @SuppressLint("SimpleDateFormat")
    public static boolean chechUpcomingBooking(String d_check, String h_check) {
        boolean check = false;
        try {
            String date_check = d_check + " " + h_check;

            SimpleDateFormat formatoDelTexto = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Date fecha_check = null;

            try {
                fecha_check = formatoDelTexto.parse(date_check);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            //Comprobamos el dia de hoy.
            Date fecha_actual = new Date();

            if (fecha_check.compareTo(fecha_actual) > 0) {
                check = true;
            }
        } catch (Exception ignored) {

        }
        return check;
    }

    /**
     * Same test as the booking variant, but it appends ":00" to the hour, so it expects hours and
     * minutes only. Example: "18:45" is parsed as 18:45:00, while an hour that already has seconds
     * becomes "18:45:00:00". Lenient parsing may still accept that text.
     */
    @SuppressLint("SimpleDateFormat")
    public static boolean chechUpcomingActivities(String d_check, String h_check) {
        boolean check = false;
        try {
            String date_check = d_check + " " + h_check + ":00";

            SimpleDateFormat formatoDelTexto = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Date fecha_check = null;

            try {
                fecha_check = formatoDelTexto.parse(date_check);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            //Comprobamos el dia de hoy.
            Date fecha_actual = new Date();

            if (fecha_check.compareTo(fecha_actual) > 0) {
                check = true;
            }
        } catch (Exception ignored) {

        }
        return check;
    }

    /**
     * Returns an icon key name, not a resolved resource. Module 10 ignores the status entirely.
     * Modules 49, 73 and 74 use one status table and every other module uses a second one. Any
     * status without a case gets the canceled icon key.
     */
    public static String getIdIconStatus(int tipo, int Modulo_item) {
        String id_resultado = "";

        // The module check comes first, so a module-10 item shows the bookmarked icon regardless
        // of its status.
        if (Modulo_item == 10) {
            id_resultado = "ICON_BOOKMARKED_ACTIVITY_MY_SCHEDULE";
        } else {
            // In this table, -1 has no case and falls to the canceled icon. getKey_Font_Shedule
            // maps -1 to a pending key instead, so an icon and its font key can disagree for that
            // status.
            if ((Modulo_item == 49) || (Modulo_item == 73) || (Modulo_item == 74)) {
                switch (tipo) {//Parques
                    case 0:
                        id_resultado = "ICON_PENDING_GUEST_ANSWER_MY_SCHEDULE";
                        break;
                    case 1:
                        id_resultado = "ICON_PENDING_STAFF_ANSWER_MY_SCHEDULE";
                        break;
                    case 2:
                        id_resultado = "ICON_PENDING_STAFF_ANSWER_MY_SCHEDULE";
                        break;
                    case 3:
                        id_resultado = "ICON_CONFIRMED_MY_SCHEDULE";
                        break;
                    case 5:
                        id_resultado = "ICON_PENDING_GUEST_ANSWER_MY_SCHEDULE";
                        break;
                    case 6:
                        id_resultado = "ICON_CONFIRMED_MY_SCHEDULE";
                        break;
                    default:
                        id_resultado = "ICON_CANCELED_MY_SCHEDULE";
                        break;
                }
            } else  {
                // Statuses 2, 3, 6 and 7, which checkCancel flags, all land in the default branch
                // here.
                switch (tipo) {//Activite, order, booking
                    case 0:
                        id_resultado = "ICON_PENDING_STAFF_ANSWER_MY_SCHEDULE";
                        break;
                    case 1:
                        id_resultado = "ICON_CONFIRMED_MY_SCHEDULE";
                        break;
                    case 4:
                        id_resultado = "ICON_PENDING_GUEST_ANSWER_MY_SCHEDULE";
                        break;
                    case 5:
                        id_resultado = "ICON_CONFIRMED_MY_SCHEDULE";
                        break;
                    case 8:
                        id_resultado = "ICON_CONFIRMED_MY_SCHEDULE";
                        break;

                    default:
                        id_resultado = "ICON_CANCELED_MY_SCHEDULE";
                        break;
                }
            }
        }
        return id_resultado;
    }


    /**
     * Keeps the first two colon-separated parts. Example: "14:30:00" becomes "14:30". An input
     * without a colon throws inside the try, and the original text is returned unchanged. A null
     * input also comes back as null. context is not read.
     */
    public static String GetHoraSinSegundos(String Hora, Context context) {
        String Hora_Resultado = Hora;
        try {

            // Text after a second colon is discarded; "14:30" with no seconds returns "14:30"
            // unchanged.
            Hora_Resultado = Hora.split(":")[0] + ":" + Hora.split(":")[1];


        } catch (Exception e) {
        }
        return Hora_Resultado;
    }

    /**
     * Takes "yyyy-MM-dd" text and returns the weekday name in the default locale, lower-cased,
     * then a comma and the day of the month. In an English locale that is "tuesday, 5". Any
     * failure returns the input text unchanged.
     */
    public static String GetFormatNameDayComaDay(String fecha, Context context) {
        String Fecha_Resultado = fecha;
        try {
            Calendar calendar = new GregorianCalendar();
            // Calendar months count from 0, hence the -1: month text "03" becomes index 2. The
            // time-of-day fields keep the current time, which does not affect the day or month
            // names.
            calendar.set(Integer.valueOf(fecha.split("-")[0]),
                    Integer.valueOf(fecha.split("-")[1]) - 1, Integer.valueOf(fecha.split("-")[2]));

            // getDisplayName can return null when no name exists for the locale and style. The
            // toLowerCase that follows then throws, and the catch returns the original text.
            String day_name = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
            String day_month = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

            // The day number is not zero-padded, so "05" appears as "5".
            Fecha_Resultado = day_name.toLowerCase() + ", " + day_month;

        } catch (Exception e) {
        }
        return Fecha_Resultado;

    }

    /**
     * Builds the upper-case card label from the long weekday name, the day number and the short
     * month name. In an English locale that is "TUESDAY 5 MAR". Returns the input text unchanged
     * on any failure.
     */
    public static String GetFechaFormatSheduleCard(String fecha, Context context) {
        String Fecha_Resultado = fecha;
        try {
            Calendar calendar = new GregorianCalendar();
            calendar.set(Integer.valueOf(fecha.split("-")[0]),
                    Integer.valueOf(fecha.split("-")[1]) - 1, Integer.valueOf(fecha.split("-")[2]));

            String day_name = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
            String day_month = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            // The short month form is locale dependent and can include a trailing period in some
            // locales.
            String name_month = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());


            // Spaces separate all three parts and no comma is used, unlike
            // GetFormatNameDayComaDay.
            Fecha_Resultado = day_name.toUpperCase() + " " + day_month + " " + name_month.toUpperCase();


        } catch (Exception e) {
        }
        return Fecha_Resultado;

    }

    /**
     * Same parts as the card format, but both names use their short forms and are lower-cased. In
     * an English locale the result is "tue 5 mar".
     */
    public static String GetFechaFormatSheduleChat(String fecha, Context context) {
        String Fecha_Resultado = fecha;
        try {
            Calendar calendar = new GregorianCalendar();
            calendar.set(Integer.valueOf(fecha.split("-")[0]),
                    Integer.valueOf(fecha.split("-")[1]) - 1, Integer.valueOf(fecha.split("-")[2]));

            // The short weekday style here differs from the long style used by the card and comma
            // formats.
            String day_name = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
            String day_month = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            String name_month = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());


            Fecha_Resultado = day_name.toLowerCase() + " " + day_month + " " + name_month.toLowerCase();


        } catch (Exception e) {
        }
        return Fecha_Resultado;

    }


    /**
     * Short weekday, a comma, the day number and the short month, with each name lower-cased and
     * then passed to Utils.capitalize. In an English locale that is "Tue, 5 Mar".
     */
    public static String GetFechaFormatCapitalChat(String fecha, Context context) {
        String Fecha_Resultado = fecha;
        try {
            Calendar calendar = new GregorianCalendar();
            calendar.set(Integer.valueOf(fecha.split("-")[0]),
                    Integer.valueOf(fecha.split("-")[1]) - 1, Integer.valueOf(fecha.split("-")[2]));

            String day_name = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
            String day_month = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            String name_month = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());


            // Lower-casing first means Utils.capitalize receives a uniform string regardless of
            // how the locale cases its names.
            Fecha_Resultado = Utils.capitalize(day_name.toLowerCase()) + ", " + day_month + " " + Utils.capitalize(name_month.toLowerCase());


        } catch (Exception e) {
        }
        return Fecha_Resultado;

    }


    /**
     * Drops the weekday and returns only the day number and the upper-cased short month name, such
     * as "5 MAR" in an English locale. Returns the input text unchanged on failure.
     */
    public static String GetFechaFormatSheduleCardReduced(String fecha, Context context) {
        String Fecha_Resultado = fecha;
        try {
            Calendar calendar = new GregorianCalendar();
            calendar.set(Integer.valueOf(fecha.split("-")[0]),
                    Integer.valueOf(fecha.split("-")[1]) - 1, Integer.valueOf(fecha.split("-")[2]));


            String day_month = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            String name_month = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());


            // Only the day and month are shown, so neither the year nor the weekday affects the
            // output.
            Fecha_Resultado = day_month + " " + name_month.toUpperCase();


        } catch (Exception e) {
        }
        return Fecha_Resultado;

    }


    /**
     * True for module 10 with any status, and otherwise only for status 0, 4 or 5. Example: module
     * 18 with status 1 gives false, while module 18 with status 4 gives true.
     */
    public static boolean getCheckExtraLayout(int module, int status) {
        boolean checkExtraLayout = false;
        if (module == 10) {
            checkExtraLayout = true;
        } else if (status == 0) {
            checkExtraLayout = true;
        } else if (4 == status) {
            checkExtraLayout = true;
        } else if (5 == status) {
            checkExtraLayout = true;
        }
        return checkExtraLayout;
    }

    /**
     * Chooses the extra-line text by module first and status second, resolving each key through
     * Obtener_String_Key. Modules 10 and 12 ignore the status, and modules 49, 73 and 74 use their
     * own status table. Module 18 uses the order wording and every other module uses the booking
     * wording.
     */
    public static String getStryExtraLayout(int module, int status, Context contexto) {
        String stryExtraLayout = "";
        // Both values are logged on every call, before any branch is taken.
        Log.d("MY_SHUDULE", "getStryExtraLayout module: " + module);
        Log.d("MY_SHUDULE", "getStryExtraLayout status: " + status);

        if (module == 10) {
            stryExtraLayout = Funciones_Utilidades.Obtener_String_Key(contexto, "BOOKMARKED_ACTIVITY");
        } else if (module == 12) {
            stryExtraLayout = Funciones_Utilidades.Obtener_String_Key(contexto, "BOOKMARKED_ACTIVITY_EVENT");
        } else if ((module == 49) || (module == 73) || (module == 74)) {
            switch (status) {
                case -1:
                    stryExtraLayout = Funciones_Utilidades.Obtener_String_Key(contexto, "SENT");
                    break;
                case 0:
                    stryExtraLayout = Funciones_Utilidades.Obtener_String_Key(contexto, "REQUEST_PENDING");
                    break;
                case 1:
                    stryExtraLayout = Funciones_Utilidades.Obtener_String_Key(contexto, "REQUEST_NEW");
                    break;
                case 2:
                    stryExtraLayout = Funciones_Utilidades.Obtener_String_Key(contexto, "REQUEST_OPEN");
                    break;
                case 3:
                    stryExtraLayout = Funciones_Utilidades.Obtener_String_Key(contexto, "REQUEST_SOLVED");
                    break;
                case 5:
                    stryExtraLayout = Funciones_Utilidades.Obtener_String_Key(contexto, "REQUEST_HOLD");
                    break;
                case 6:
                    stryExtraLayout = Funciones_Utilidades.Obtener_String_Key(contexto, "REQUEST_CLOSED");
                    break;
                default:
                    stryExtraLayout = Funciones_Utilidades.Obtener_String_Key(contexto, "REQUEST_CANCEL");
                    break;
            }
        } else if (module == 18) {
            // All four branches make the same call, so for module 18 the result is
            // spGetOrderStatus(status) for every status. A status that helper does not map yields
            // "".
            if (status == 0) {
                stryExtraLayout = spGetOrderStatus(status, contexto);
            } else if (4 == status) {
                stryExtraLayout = spGetOrderStatus(status, contexto);
            } else if (5 == status) {
                stryExtraLayout = spGetOrderStatus(status, contexto);
            } else {
                stryExtraLayout = spGetOrderStatus(status, contexto);
            }
        } else {
            // Likewise, every branch here is spGetBookingStatus(status). Splitting the status
            // values has no effect on the result.
            if (status == 0) {
                stryExtraLayout = spGetBookingStatus(status, contexto);
            } else if (4 == status) {
                stryExtraLayout = spGetBookingStatus(status, contexto);
            } else if (5 == status) {
                stryExtraLayout = spGetBookingStatus(status, contexto);
            } else {
                stryExtraLayout = spGetBookingStatus(status, contexto);
            }
        }
        return stryExtraLayout;
    }

    /**
     * Maps a booking status to the text found under its key, and returns "" for any status outside
     * 0 to 8. Statuses 2 and 3 share the cancelled text, and 6 and 7 share the rejected text.
     */
    public static String spGetBookingStatus(int Status, Context contexto) {
        String id_key = "";

        // Unlike spGetOrderStatus, this helper also covers statuses 4 to 7, which carry proposal
        // wording.
        switch (Status) {
            case 0:
                id_key = Funciones_Utilidades.Obtener_String_Key(contexto, "BOOKING_PENDING");
                break;
            case 1:
                id_key = Funciones_Utilidades.Obtener_String_Key(contexto, "BOOKING_CONFIRMED");
                break;
            case 2:
                id_key = Funciones_Utilidades.Obtener_String_Key(contexto, "BOOKING_CANCELLED");
                break;
            case 3:
                id_key = Funciones_Utilidades.Obtener_String_Key(contexto, "BOOKING_CANCELLED");
                break;
            case 4:
                id_key = Funciones_Utilidades.Obtener_String_Key(contexto, "BOOKING_PROPOSAL_RECEIVED");
                break;
            case 5:
                id_key = Funciones_Utilidades.Obtener_String_Key(contexto, "BOOKING_PROPOSAL_SENT");
                break;
            case 6:
                id_key = Funciones_Utilidades.Obtener_String_Key(contexto, "BOOKING_PROPOSAL_REJECTED");
                break;
            case 7:
                id_key = Funciones_Utilidades.Obtener_String_Key(contexto, "BOOKING_PROPOSAL_REJECTED");
                break;
            case 8:
                id_key = Funciones_Utilidades.Obtener_String_Key(contexto, "BOOKING_ACCEPTED_MODIFIED");
                break;
            default:
                id_key = "";
                break;
        }

        return id_key;
    }

    /**
     * Maps order statuses 0, 1, 2, 3 and 8 to their texts. Statuses 4 to 7 and any other value
     * give "", so a module-18 item in those states shows an empty extra line.
     */
    public static String spGetOrderStatus(int Status, Context contexto) {
        String id_key = "";

        switch (Status) {
            case 0:
                id_key = Funciones_Utilidades.Obtener_String_Key(contexto, "ORDER_PENDING");
                break;
            case 1:
                id_key = Funciones_Utilidades.Obtener_String_Key(contexto, "ORDER_CONFIRMED");
                break;
            case 2:
                id_key = Funciones_Utilidades.Obtener_String_Key(contexto, "ORDER_CANCELLED");
                break;
            case 3:
                id_key = Funciones_Utilidades.Obtener_String_Key(contexto, "ORDER_CANCELLED");
                break;
            case 8:
                id_key = Funciones_Utilidades.Obtener_String_Key(contexto, "ORDER_ACCEPTED_MODIFIED");
                break;
            default:
                id_key = "";
                break;
        }

        return id_key;
    }

    /**
     * Equivalent to time && !checkCancel(status). Example: status 1 with time true gives true,
     * while status 6 with time true or status 1 with time false gives false.
     */
    public static boolean checkButtonCancelarAvailable(int status, boolean time) {
        boolean checkButtonCancelar = false;
        // The status set must stay in step with checkCancel for the button and the list filters to
        // agree.
        if (time && ((status != 2) && (status != 3)) && (status != 6) && (status != 7)) {
            checkButtonCancelar = true;
        }
        return checkButtonCancelar;
    }

    /**
     * Builds the front-page list from bookings, external bookings, favourite activities and
     * events, park items and show turns. Orders are not included. The list is sorted by date and
     * hour before it is returned. Unlike getUpcomingScheduled, it writes no shared list and
     * returns a new list on each call.
     */
    public static ArrayList<Item_Shedule_FrontPage> getUpcomingScheduledNewFrontpage(Context context) {
        ArrayList<Item_Shedule_FrontPage> ArrayList_UpcomingScheduled = new ArrayList<>();
        // One catch covers the whole build, so any exception returns the items gathered so far,
        // without the final sort.
        try {

            ArrayList<Booking> ArrayListBooking;

            // getBookings returns null for a null sync node, which the size check below also
            // covers.
            ArrayListBooking = getBookings(MenuManager.getUserSyncData(), context);
            if ((ArrayListBooking != null) && (ArrayListBooking.size() > 0)) {
                for (int i = 0; i < ArrayListBooking.size(); i++) {
                    // Keeps bookings that checkCancel does not flag and whose date and hour lie in
                    // the future. The hour must carry seconds, as chechUpcomingBooking requires.
                    if ((!checkCancel(ArrayListBooking.get(i).getStatus())) && (chechUpcomingBooking(ArrayListBooking.get(i).getBookingDate(), ArrayListBooking.get(i).getBookingHour()))) {

                        // Only bookings for the establishment in MenuManager.id_complex_actual are
                        // shown, so items from other establishments never reach the front page.
                        if (ArrayListBooking.get(i).getEstablishment() == MenuManager.id_complex_actual) {
                            Item_Shedule_FrontPage item_Shedule = new Item_Shedule_FrontPage(1, ArrayListBooking.get(i).getStatus(), ArrayListBooking.get(i), null, null, null, null, null, null, ArrayListBooking.get(i).getBookingDate(), ArrayListBooking.get(i).getBookingHour());//TIPO_SHEDULE_BOOKING=1
                            ArrayList_UpcomingScheduled.add(item_Shedule);
                        }
                    }
                }
            }

            ArrayList<ExternalBooking> ArrayListBookingExternal;

            // External bookings pass the same status, time and establishment checks, through their
            // own getters.
            ArrayListBookingExternal = FuncionesUserSync.getExternalBookings(MenuManager.getUserSyncData(), context);
            if ((ArrayListBookingExternal != null) && (ArrayListBookingExternal.size() > 0)) {
                for (int i = 0; i < ArrayListBookingExternal.size(); i++) {
                    if ((!checkCancel(ArrayListBookingExternal.get(i).getstatus())) && (chechUpcomingBooking(ArrayListBookingExternal.get(i).getBookingDate(), ArrayListBookingExternal.get(i).getBookingHour()))) {

                        if (ArrayListBookingExternal.get(i).getestablishment() == MenuManager.id_complex_actual) {
                            Item_Shedule_FrontPage item_Shedule = new Item_Shedule_FrontPage(TIPO_SHEDULE_BOOKING_EXTERNAL, ArrayListBookingExternal.get(i).getstatus(), null, null, null, null, null, null, ArrayListBookingExternal.get(i), ArrayListBookingExternal.get(i).getBookingDate(), ArrayListBookingExternal.get(i).getBookingHour());
                            ArrayList_UpcomingScheduled.add(item_Shedule);
                        }
                    }
                }
            }

            ArrayList<ActivitiesShedule> ArrayListActividades;
            // Activities and events pass only the time test, and it appends ":00" to their hour.
            // They have no status or establishment check and are always added with status 0.
            ArrayListActividades = FuncionesActividades.getAllItemFavorite(context);
            if ((ArrayListActividades != null) && (ArrayListActividades.size() > 0)) {
                for (int i = 0; i < ArrayListActividades.size(); i++) {
                    // An activity whose date and hour cannot be parsed is treated as past and left
                    // out.
                    if (chechUpcomingActivities(ArrayListActividades.get(i).getFecha(), ArrayListActividades.get(i).getHora())) {
                        Item_Shedule_FrontPage item_Shedule = new Item_Shedule_FrontPage(2, 0, null, null, ArrayListActividades.get(i), null, null, null, null, ArrayListActividades.get(i).getFecha(), ArrayListActividades.get(i).getHora());//TIPO_SHEDULE_ACTIVITIES=2
                        ArrayList_UpcomingScheduled.add(item_Shedule);
                    }
                }
            }

            ArrayList<ActivitiesShedule> ArrayListActividadesEvents;
            ArrayListActividadesEvents = FuncionesActividadesEvents.getAllItemFavorite(context);
            if ((ArrayListActividadesEvents != null) && (ArrayListActividadesEvents.size() > 0)) {
                for (int i = 0; i < ArrayListActividadesEvents.size(); i++) {
                    Logger.debugSR1_Basic("schedule", "event " + ArrayListActividadesEvents.get(i).getFecha() + " " + ArrayListActividadesEvents.get(i).getHora());
                    if (chechUpcomingActivities(ArrayListActividadesEvents.get(i).getFecha(), ArrayListActividadesEvents.get(i).getHora())) {

                        Item_Shedule_FrontPage item_Shedule = new Item_Shedule_FrontPage(3, 0, null, null, ArrayListActividadesEvents.get(i), null, null, null, null, ArrayListActividadesEvents.get(i).getFecha(), ArrayListActividadesEvents.get(i).getHora());//TIPO_SHEDULE_ACTIVITIES_EVENTS=3
                        ArrayList_UpcomingScheduled.add(item_Shedule);
                        Logger.debugSR1_Basic("schedule", "event si " + ArrayListActividadesEvents.get(i).getFecha() + " " + ArrayListActividadesEvents.get(i).getHora());
                    }
                }
            }

            ArrayList<Clase_Item_Item> ArrayListClaseItem;
            // Park items are added without any time or status filter and with null date and hour.
            // The sort below therefore places them after every dated entry.
            ArrayListClaseItem = FuncionesScheduleParques.getAllClase_ItemFavorite(context);
            if ((ArrayListClaseItem != null) && (ArrayListClaseItem.size() > 0)) {
                for (int i = 0; i < ArrayListClaseItem.size(); i++) {
                    // Item_Shedule_FrontPage receives null for the date and the hour, the last two
                    // arguments.
                    Item_Shedule_FrontPage item_Shedule = new Item_Shedule_FrontPage(TIPO_SHEDULE_PARK_ITEM, 0, null, null, null, ArrayListClaseItem.get(i), null, null, null, null, null);
                    ArrayList_UpcomingScheduled.add(item_Shedule);
                }
            }

            ArrayList<Generic_Shedule_Turn> ArrayListTurn;
            // This list is checked only for null, not for size; an empty list simply adds nothing.
            ArrayListTurn = FuncionesThemeParkShows.getAllItemFavorite(context);
            // Show turns are added unfiltered and also have no date or hour, so they join the park
            // items at the end.
            if (ArrayListTurn != null) {

                for (int i = 0; i < ArrayListTurn.size(); i++) {
                    Item_Shedule_FrontPage item_Shedule = new Item_Shedule_FrontPage(TIPO_SHEDULE_PARK_TURNO, 0, null, null, null, null, ArrayListTurn.get(i), null, null, null, null);
                    Logger.debugSR1_Full("FAVORITE", "getName: " + ArrayListTurn.get(i).getName(), "");
                    ArrayList_UpcomingScheduled.add(item_Shedule);
                }
            }

            // Orders by the moment built from "date hour" with seconds. An hour without seconds is
            // read as hours and minutes, and items that still do not parse go last.
            Collections.sort(ArrayList_UpcomingScheduled, new Comparator<Item_Shedule_FrontPage>() {
                // The comparator builds a new formatter on each comparison, so the sort cost grows
                // with the number of items.
                @SuppressLint("SimpleDateFormat")
                public int compare(Item_Shedule_FrontPage obj1, Item_Shedule_FrontPage obj2) {

                    // Each date starts as null and is set only when parsing succeeds. That lets
                    // the fallback below retry just the side that failed.
                    Date d1 = null;
                    Date d2 = null;

                    try {
                        Logger.debugSR1_Basic("schedule", "SHEDULE:  " + obj1.getDate() + " " + obj1.getHour());
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                        // A missing date or hour is concatenated as the text "null", which fails
                        // to parse rather than throwing NullPointerException.
                        d1 = dateFormat.parse(obj1.getDate() + " " + obj1.getHour());
                        d2 = dateFormat.parse(obj2.getDate() + " " + obj2.getHour());

                        return d1.compareTo(d2);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // When d1 parses but d2 fails, the ParseException skips the first return and
                    // only d2 is retried without seconds. Example: "10:30" fails here, then parses
                    // as 10:30 in the fallback.
                    if (d1 == null) d1 = parseFechaHoraSinSegundos(obj1.getDate(), obj1.getHour());
                    if (d2 == null) d2 = parseFechaHoraSinSegundos(obj2.getDate(), obj2.getHour());
                    if ((d1 == null) || (d2 == null)) {
                        // Example: d1 null and d2 set gives 1 - 0 = 1, so obj1 sorts after obj2.
                        // Two unparsable items compare as 0 and, because the sort is stable, keep
                        // their insertion order.
                        return (d1 == null ? 1 : 0) - (d2 == null ? 1 : 0);
                    }
                    return d1.compareTo(d2);

                }
            });


        } catch (Exception e) {

        }
        // Returns a list even on failure, possibly empty, and never null.
        return ArrayList_UpcomingScheduled;

    }

    /**
     * Fallback parser for an hour without seconds. It returns null when the text still does not
     * match "yyyy-MM-dd HH:mm".
     */
    @SuppressLint("SimpleDateFormat")
    private static Date parseFechaHoraSinSegundos(String fecha, String hora) {
        try {
            // Parses in the default time zone, like the strict pattern, so both paths yield
            // comparable instants.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(fecha + " " + hora);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Rebuilds UtilsSchedule.ArrayList_UpcomingScheduled from orders, bookings, external bookings,
     * favourite activities and events, park items and show turns, and returns that same shared
     * list. Nothing here sorts it, so entries stay grouped by source in this order, each group in
     * its source's order.
     */
    public static ArrayList<Item_Shedule> getUpcomingScheduled(Context context) {

        // Replaces the shared list rather than clearing it. A caller still holding the previous
        // list keeps the old contents.
        UtilsSchedule.ArrayList_UpcomingScheduled = new ArrayList<>();

        ArrayList<Order> ArrayListOrder;
        ArrayListOrder = getOrders(MenuManager.getUserSyncData(), context);
        if ((ArrayListOrder != null) && (ArrayListOrder.size() > 0)) {
            for (int i = 0; i < ArrayListOrder.size(); i++) {
                // The outer test only skips flagged statuses in the current establishment, but the
                // inner test below keeps nothing outside the current establishment. The net result
                // is that only unflagged, upcoming orders of the current establishment are added.
                if (!((checkCancel(ArrayListOrder.get(i).getStatus())) && (ArrayListOrder.get(i).getEstablishment() == MenuManager.id_complex_actual))) {
                    if (chechUpcomingOrder(ArrayListOrder.get(i).getDeliveryDatetime())) {
                        // Orders are judged by their delivery date and time, which must carry
                        // seconds to parse.
                        if (ArrayListOrder.get(i).getEstablishment() == MenuManager.id_complex_actual) {//s implica que estoy en el mismo complejo
                            Item_Shedule item_Shedule = new Item_Shedule(0, ArrayListOrder.get(i).getStatus(), null, ArrayListOrder.get(i), null, null, null, null, null);//TIPO_SHEDULE_ORDER=0
                            UtilsSchedule.ArrayList_UpcomingScheduled.add(item_Shedule);
                        }
                    }
                }
            }
        }

        ArrayList<Booking> ArrayListBooking;

        ArrayListBooking = getBookings(MenuManager.getUserSyncData(), context);

        if ((ArrayListBooking != null) && (ArrayListBooking.size() > 0)) {
            for (int i = 0; i < ArrayListBooking.size(); i++) {
                // The same combined test as for orders: a booking is added only if checkCancel
                // does not flag its status, its date and hour lie ahead, and its establishment
                // matches.
                if ((!((checkCancel(ArrayListBooking.get(i).getStatus())) && (ArrayListBooking.get(i).getEstablishment() == MenuManager.id_complex_actual))) && (chechUpcomingBooking(ArrayListBooking.get(i).getBookingDate(), ArrayListBooking.get(i).getBookingHour()))) {

                    if (ArrayListBooking.get(i).getEstablishment() == MenuManager.id_complex_actual) {
                        Item_Shedule item_Shedule = new Item_Shedule(1, ArrayListBooking.get(i).getStatus(), ArrayListBooking.get(i), null, null, null, null, null, null);//TIPO_SHEDULE_BOOKING=1
                        UtilsSchedule.ArrayList_UpcomingScheduled.add(item_Shedule);
                    }
                }
            }
        }


        ArrayList<ExternalBooking> ArrayListBookingExternal;

        ArrayListBookingExternal = FuncionesUserSync.getExternalBookings(MenuManager.getUserSyncData(), context);
        if ((ArrayListBookingExternal != null) && (ArrayListBookingExternal.size() > 0)) {
            for (int i = 0; i < ArrayListBookingExternal.size(); i++) {
                if ((!((checkCancel(ArrayListBookingExternal.get(i).getstatus())) && (ArrayListBookingExternal.get(i).getestablishment() == MenuManager.id_complex_actual))) && (chechUpcomingBooking(ArrayListBookingExternal.get(i).getBookingDate(), ArrayListBookingExternal.get(i).getBookingHour()))) {

                    if (ArrayListBookingExternal.get(i).getestablishment() == MenuManager.id_complex_actual) {
                        Item_Shedule item_Shedule = new Item_Shedule(8, ArrayListBookingExternal.get(i).getstatus(), null, null, null, null, null, null, ArrayListBookingExternal.get(i));
                        UtilsSchedule.ArrayList_UpcomingScheduled.add(item_Shedule);
                    }
                }
            }
        }


        ArrayList<ActivitiesShedule> ArrayListActividades;
        // Activities and events use only the time test, which appends ":00", and are added with
        // status 0.
        ArrayListActividades = FuncionesActividades.getAllItemFavorite(context);
        if ((ArrayListActividades != null) && (ArrayListActividades.size() > 0)) {
            for (int i = 0; i < ArrayListActividades.size(); i++) {
                if (chechUpcomingActivities(ArrayListActividades.get(i).getFecha(), ArrayListActividades.get(i).getHora())) {
                    Item_Shedule item_Shedule = new Item_Shedule(2, 0, null, null, ArrayListActividades.get(i), null, null, null, null);//TIPO_SHEDULE_ACTIVITIES=2
                    UtilsSchedule.ArrayList_UpcomingScheduled.add(item_Shedule);
                }
            }
        }

        ArrayList<ActivitiesShedule> ArrayListActividadesEvents;
        ArrayListActividadesEvents = FuncionesActividadesEvents.getAllItemFavorite(context);
        if ((ArrayListActividadesEvents != null) && (ArrayListActividadesEvents.size() > 0)) {
            for (int i = 0; i < ArrayListActividadesEvents.size(); i++) {
                Logger.debugSR1_Basic("schedule", "event " + ArrayListActividadesEvents.get(i).getFecha() + " " + ArrayListActividadesEvents.get(i).getHora());
                if (chechUpcomingActivities(ArrayListActividadesEvents.get(i).getFecha(), ArrayListActividadesEvents.get(i).getHora())) {

                    Item_Shedule item_Shedule = new Item_Shedule(3, 0, null, null, ArrayListActividadesEvents.get(i), null, null, null, null);//TIPO_SHEDULE_ACTIVITIES_EVENTS=3
                    UtilsSchedule.ArrayList_UpcomingScheduled.add(item_Shedule);
                    Logger.debugSR1_Basic("schedule", "event si " + ArrayListActividadesEvents.get(i).getFecha() + " " + ArrayListActividadesEvents.get(i).getHora());
                } else {
                    Logger.debugSR1_Basic("schedule", "event no " + ArrayListActividadesEvents.get(i).getFecha() + " " + ArrayListActividadesEvents.get(i).getHora());
                }
            }
        } else {
            Logger.debugSR1_Basic("schedule", "event sin elementos en el array");
        }

        ArrayList<Clase_Item_Item> ArrayListClaseItem;
        // Park items and show turns are added without any filter, whatever their timing.
        ArrayListClaseItem = FuncionesScheduleParques.getAllClase_ItemFavorite(context);
        if ((ArrayListClaseItem != null) && (ArrayListClaseItem.size() > 0)) {
            for (int i = 0; i < ArrayListClaseItem.size(); i++) {
                Item_Shedule item_Shedule = new Item_Shedule(TIPO_SHEDULE_PARK_ITEM, 0, null, null, null, ArrayListClaseItem.get(i), null, null, null);//TIPO_SHEDULE_PARK_ITEM=4
                UtilsSchedule.ArrayList_UpcomingScheduled.add(item_Shedule);
            }
        }

        ArrayList<Generic_Shedule_Turn> ArrayListTurn;
        // Like the front-page builder, this list is only checked for null before looping.
        ArrayListTurn = FuncionesThemeParkShows.getAllItemFavorite(context);
        if (ArrayListTurn != null) {

            for (int i = 0; i < ArrayListTurn.size(); i++) {
                Item_Shedule item_Shedule = new Item_Shedule(TIPO_SHEDULE_PARK_TURNO, 0, null, null, null, null, ArrayListTurn.get(i), null, null);
                Logger.debugSR1_Full("FAVORITE", "getName: " + ArrayListTurn.get(i).getName(), "");
                UtilsSchedule.ArrayList_UpcomingScheduled.add(item_Shedule);
            }
        }

        Logger.debugSR1_Full("FAVORITE", "UtilsSchedule.ArrayList_UpcomingScheduled.size(): " + UtilsSchedule.ArrayList_UpcomingScheduled.size(), "");

        // Returns the shared field itself. Changes made by a caller are visible to any other code
        // that reads UtilsSchedule.ArrayList_UpcomingScheduled.
        return UtilsSchedule.ArrayList_UpcomingScheduled;
    }


    /**
     * Rebuilds UtilsSchedule.ArrayList_All_Scheduled from orders, bookings and external bookings
     * only. Each item is added if checkCancel flags its status, whatever its time, or if it is
     * unflagged and still upcoming. There is no establishment filter, so items from every
     * establishment appear. The list is not sorted.
     */
    public static ArrayList<Item_Shedule> getAllScheduled(Context context) {

        // Replaced on every call, so the returned list and the shared field are the same object
        // until the next rebuild.
        UtilsSchedule.ArrayList_All_Scheduled = new ArrayList<>();

        ArrayList<Order> ArrayListOrder;
        ArrayListOrder = getOrders(MenuManager.getUserSyncData(), context);
        if ((ArrayListOrder != null) && (ArrayListOrder.size() > 0)) {
            for (int i = 0; i < ArrayListOrder.size(); i++) {
                // Flagged statuses are added without a time test. A flagged order from any date
                // therefore stays in this list.
                if (checkCancel(ArrayListOrder.get(i).getStatus())) {
                    Item_Shedule item_Shedule = new Item_Shedule(0, ArrayListOrder.get(i).getStatus(), null, ArrayListOrder.get(i), null, null, null, null, null);//TIPO_SHEDULE_ORDER=0
                    UtilsSchedule.ArrayList_All_Scheduled.add(item_Shedule);
                } else if (chechUpcomingOrder(ArrayListOrder.get(i).getDeliveryDatetime())) {
                    Item_Shedule item_Shedule = new Item_Shedule(0, ArrayListOrder.get(i).getStatus(), null, ArrayListOrder.get(i), null, null, null, null, null);//TIPO_SHEDULE_ORDER=0
                    UtilsSchedule.ArrayList_All_Scheduled.add(item_Shedule);
                }
            }
        }

        ArrayList<Booking> ArrayListBooking;

        ArrayListBooking = getBookings(MenuManager.getUserSyncData(), context);

        if ((ArrayListBooking != null) && (ArrayListBooking.size() > 0)) {
            for (int i = 0; i < ArrayListBooking.size(); i++) {
                // Bookings follow the same rule as orders, with the time taken from the booking
                // date and hour.
                if (checkCancel(ArrayListBooking.get(i).getStatus())) {
                    Item_Shedule item_Shedule = new Item_Shedule(1, ArrayListBooking.get(i).getStatus(), ArrayListBooking.get(i), null, null, null, null, null, null);//TIPO_SHEDULE_BOOKING=1

                    UtilsSchedule.ArrayList_All_Scheduled.add(item_Shedule);
                } else if (chechUpcomingBooking(ArrayListBooking.get(i).getBookingDate(), ArrayListBooking.get(i).getBookingHour())) {
                    Item_Shedule item_Shedule = new Item_Shedule(1, ArrayListBooking.get(i).getStatus(), ArrayListBooking.get(i), null, null, null, null, null, null);//TIPO_SHEDULE_BOOKING=1
                    UtilsSchedule.ArrayList_All_Scheduled.add(item_Shedule);
                }
            }
        }


        ArrayList<ExternalBooking> ArrayListBookingExternal;

        ArrayListBookingExternal = FuncionesUserSync.getExternalBookings(MenuManager.getUserSyncData(), context);
        if ((ArrayListBookingExternal != null) && (ArrayListBookingExternal.size() > 0)) {
            for (int i = 0; i < ArrayListBookingExternal.size(); i++) {
                // External bookings use the type code 8 literal, the value of
                // TIPO_SHEDULE_BOOKING_EXTERNAL.
                if (checkCancel(ArrayListBookingExternal.get(i).getstatus())) {
                    Item_Shedule item_Shedule = new Item_Shedule(8, ArrayListBookingExternal.get(i).getstatus(), null, null, null, null, null, null, ArrayListBookingExternal.get(i));
                    UtilsSchedule.ArrayList_All_Scheduled.add(item_Shedule);
                } else if (chechUpcomingBooking(ArrayListBookingExternal.get(i).getBookingDate(), ArrayListBookingExternal.get(i).getBookingHour())) {
                    Item_Shedule item_Shedule = new Item_Shedule(8, ArrayListBookingExternal.get(i).getstatus(), null, null, null, null, null, null, ArrayListBookingExternal.get(i));
                    UtilsSchedule.ArrayList_All_Scheduled.add(item_Shedule);
                }
            }
        }
        // Activities, park items and show turns never appear in this list.
        return UtilsSchedule.ArrayList_All_Scheduled;
    }

    /**
     * Returns the name of a status text-style key and mirrors getIdIconStatus. Module 10
     * short-circuits, modules 49, 73 and 74 use the park table, and all others use the second
     * table. Unlisted statuses get the canceled key.
     */
    public static String getKey_Font_Shedule(int Tipo_estatus, int Item_Modulo) {
        String key_string = "";

        if (Item_Modulo == 10) {
            key_string = "STATUS_BOOKMARKED_ACTIVITY_MY_SCHULE";
        } else {
            if ((Item_Modulo == 49) || (Item_Modulo == 73) || (Item_Modulo == 74)) {
                switch (Tipo_estatus) {//Parques
                    // Status -1 is listed here but not in getIdIconStatus, so for these modules it
                    // gets a pending text style together with the canceled icon.
                    case -1:
                        key_string = "STATUS_PENDING_STAFF_ANSWER_MY_SCHEDULE";
                        break;
                    case 0:
                        key_string = "STATUS_PENDING_GUEST_ANSWER_MY_SCHEDULE";
                        break;
                    case 1:
                        key_string = "STATUS_PENDING_STAFF_ANSWER_MY_SCHEDULE";
                        break;
                    case 2:
                        key_string = "STATUS_PENDING_STAFF_ANSWER_MY_SCHEDULE";
                        break;
                    case 3:
                        key_string = "STATUS_CONFIRMED_MY_SCHEDULE";
                        break;
                    case 5:
                        key_string = "STATUS_PENDING_GUEST_ANSWER_MY_SCHEDULE";
                        break;
                    case 6:
                        key_string = "STATUS_CONFIRMED_MY_SCHEDULE";
                        break;
                    default:
                        key_string = "STATUS_CANCELED_MY_SCHEDULE";
                        break;
                }


            } else {
                // The same status grouping as the icon method's second table, so icon and text
                // style agree for these modules.
                switch (Tipo_estatus) { //Orden, Activity booking
                    case 0:
                        key_string = "STATUS_PENDING_STAFF_ANSWER_MY_SCHEDULE";
                        break;
                    case 1:
                        key_string = "STATUS_CONFIRMED_MY_SCHEDULE";
                        break;
                    case 4:
                        key_string = "STATUS_PENDING_GUEST_ANSWER_MY_SCHEDULE";
                        break;
                    case 5:
                        key_string = "STATUS_CONFIRMED_MY_SCHEDULE";
                        break;
                    case 8:
                        key_string = "STATUS_CONFIRMED_MY_SCHEDULE";
                        break;
                    default:
                        key_string = "STATUS_CANCELED_MY_SCHEDULE";
                        break;

                }
            }

        }

        return key_string;
    }

    /**
     * Parses "data.requests" the same way getBookings parses bookings. Returns null for a null
     * node and an empty list when the array is absent. Otherwise it returns one RequestLead per
     * element, sorted by id in ascending order.
     */
    public static ArrayList<RequestLead> getRequests(JsonNode nodo, Context contexto) {
        ArrayList<RequestLead> ArrayListBookings;
        if (nodo == null) {
            Logger.debugSR1_Full("GUEST_SERVICE", "nodo es null");
            return null;
        } else {
            ArrayListBookings = new ArrayList<>();


            // path() keeps the has() check safe when "data" is missing.
            if ((Funciones_Utilidades.Comprobar_node_valido(nodo, "data")) && (nodo.path("data").has("requests"))) {
                JsonNode json_booking = nodo.path("data").path("requests");


                // A non-array "requests" value yields an empty list without logging.
                if (json_booking.isArray()) {
                    for (JsonNode objNode : json_booking) {


                        // Declared inside the loop, so a failed wrapper leaves this request's
                        // info_json null instead of carrying over the previous one.
                        String info_json = null;
                        try {
                            JSONObject json_2 = new JSONObject();
                            JSONObject json = new JSONObject(objNode.toString());
                            json_2.put("data", json);

                            info_json = json_2.toString();

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }


                        int cliId = -1;
                        int cmsModule = -1;
                        String creationDatetime = null;
                        int establishment = -1;
                        int id = -1;
                        String name = null;
                        int service = -1;
                        int status = -1;
                        int stay = -1;
                        String ts = null;
                        int user = -1;
                        String customData = null;


                        String customData_comment = null;
                        int customData_productType = -1;
                        int customData_productId = -1;
                        int customData_zendeskId = -1;
                        JsonNode customData_staffComments = null;
                        JsonNode customData_guestComments = null;


                        if (objNode.has("cliId"))
                            cliId = objNode.get("cliId").intValue();

                        if (objNode.has("cmsModule"))
                            cmsModule = objNode.get("cmsModule").intValue();

                        if (objNode.has("creationDatetime"))
                            creationDatetime = objNode.get("creationDatetime").textValue();

                        if (objNode.has("establishment"))
                            establishment = objNode.get("establishment").intValue();

                        if (objNode.has("id"))
                            id = objNode.get("id").intValue();

                        if (objNode.has("name"))
                            name = objNode.get("name").textValue();


                        if (objNode.has("service"))
                            service = objNode.get("service").intValue();


                        if (objNode.has("status"))
                            status = objNode.get("status").intValue();

                        if (objNode.has("stay"))
                            stay = objNode.get("stay").intValue();

                        if (objNode.has("ts"))
                            ts = objNode.get("ts").textValue();


                        if (objNode.has("user"))
                            user = objNode.get("user").intValue();


                        // Same as for bookings: an object-valued customData yields null here, and
                        // its members are read below.
                        if (objNode.has("customData"))
                            customData = objNode.get("customData").textValue();


                        // Missing customData members leave the defaults, because path() on an
                        // absent customData returns a node whose has() is always false.
                        if ((objNode.path("customData").has("comment")))
                            customData_comment = objNode.path("customData").get("comment").textValue();

                        if ((objNode.path("customData").has("productType")))
                            customData_productType = objNode.path("customData").get("productType").intValue();

                        if ((objNode.path("customData").has("productId")))
                            customData_productId = objNode.path("customData").get("productId").intValue();

                        if ((objNode.path("customData").has("zendeskId")))
                            customData_zendeskId = objNode.path("customData").get("zendeskId").intValue();

                        // The comment nodes are passed on as JsonNode objects.
                        // getStaffCommentsArray expects staffComments as an object whose keys are
                        // dates.
                        if ((objNode.path("customData").has("staffComments")))
                            customData_staffComments = objNode.path("customData").get("staffComments");

                        if ((objNode.path("customData").has("guestComments")))
                            customData_guestComments = objNode.path("customData").get("guestComments");


                        // The constructor takes the twelve top-level fields, then info_json, then
                        // the six customData values, in that order.
                        RequestLead book = new RequestLead(cliId, cmsModule, creationDatetime, establishment, id, name, service, status, stay, ts, user, customData, info_json, customData_comment, customData_productType, customData_productId, customData_zendeskId, customData_staffComments, customData_guestComments);
                        ArrayListBookings.add(book);

                    }
                    // Sorts with the same ascending-id rule, and ties keep their array order.
                    Collections.sort(ArrayListBookings, new Comparator<RequestLead>() {
                        public int compare(RequestLead obj1, RequestLead obj2) {
                            // ## Ascending order
                            if (obj1.getId() < obj2.getId()) {
                                return -1;
                            } else if (obj1.getId() > obj2.getId()) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    });

                }
            }

        }

        return ArrayListBookings;

    }

    /**
     * Returns the first request in "data.requests" whose "id" equals id_value, fully parsed, or
     * null when none matches. The parameter order puts the id before the context, unlike
     * getBookingsFor_id.
     */
    public static RequestLead getRequests_For_id(JsonNode nodo, int id_value, Context contexto) {
        RequestLead aux_book = null;
        if (nodo == null) {
            Logger.debugSR1_Full("GUEST_SERVICE", "nodo es null");

            return null;
        } else {

            if ((Funciones_Utilidades.Comprobar_node_valido(nodo, "data")) && (nodo.path("data").has("requests"))) {
                JsonNode json_booking = nodo.path("data").path("requests");


                if (json_booking.isArray()) {
                    for (JsonNode objNode : json_booking) {

                        // This test reads "id" without a has() check. An element with no "id"
                        // makes get() return null, so intValue() throws and the method ends
                        // without returning a result.
                        if ((objNode.get("id").intValue() == id_value)) {
                            Logger.debugSR1_Full("RESPOKE", "getRequests_For_id ENCONTRAMOS UN ID VALIDO issue id_issueData: ", "");
                            String info_json = null;
                            try {
                                JSONObject json_2 = new JSONObject();
                                JSONObject json = new JSONObject(objNode.toString());
                                json_2.put("data", json);

                                info_json = json_2.toString();

                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }


                            int cliId = -1;
                            int cmsModule = -1;
                            String creationDatetime = null;
                            int establishment = -1;
                            int id = -1;
                            String name = null;
                            int service = -1;
                            int status = -1;
                            int stay = -1;
                            String ts = null;
                            int user = -1;
                            String customData = null;


                            String customData_comment = null;
                            int customData_productType = -1;
                            int customData_productId = -1;
                            int customData_zendeskId = -1;
                            JsonNode customData_staffComments = null;
                            JsonNode customData_guestComments = null;


                            if (objNode.has("cliId"))
                                cliId = objNode.get("cliId").intValue();

                            if (objNode.has("cmsModule"))
                                cmsModule = objNode.get("cmsModule").intValue();

                            if (objNode.has("creationDatetime"))
                                creationDatetime = objNode.get("creationDatetime").textValue();

                            if (objNode.has("establishment"))
                                establishment = objNode.get("establishment").intValue();

                            if (objNode.has("id"))
                                id = objNode.get("id").intValue();

                            if (objNode.has("name"))
                                name = objNode.get("name").textValue();


                            if (objNode.has("service"))
                                service = objNode.get("service").intValue();


                            if (objNode.has("status"))
                                status = objNode.get("status").intValue();

                            if (objNode.has("stay"))
                                stay = objNode.get("stay").intValue();

                            if (objNode.has("ts"))
                                ts = objNode.get("ts").textValue();


                            if (objNode.has("user"))
                                user = objNode.get("user").intValue();


                            if (objNode.has("customData"))
                                customData = objNode.get("customData").textValue();


                            if ((objNode.path("customData").has("comment")))
                                customData_comment = objNode.path("customData").get("comment").textValue();

                            if ((objNode.path("customData").has("productType")))
                                customData_productType = objNode.path("customData").get("productType").intValue();

                            if ((objNode.path("customData").has("productId")))
                                customData_productId = objNode.path("customData").get("productId").intValue();

                            if ((objNode.path("customData").has("zendeskId")))
                                customData_zendeskId = objNode.path("customData").get("zendeskId").intValue();

                            if ((objNode.path("customData").has("staffComments")))
                                customData_staffComments = objNode.path("customData").get("staffComments");

                            if ((objNode.path("customData").has("guestComments")))
                                customData_guestComments = objNode.path("customData").get("guestComments");


                            // The method returns at the first match, so later duplicates are
                            // ignored.
                            return new RequestLead(cliId, cmsModule, creationDatetime, establishment, id, name, service, status, stay, ts, user, customData, info_json, customData_comment, customData_productType, customData_productId, customData_zendeskId, customData_staffComments, customData_guestComments);
                        }
                    }

                }
            }

        }

        // Only reached without a match, so it returns null.
        return aux_book;

    }

    /**
     * Parses a stored {"data": request} string, such as the info_json the list parsers build, back
     * into a RequestLead. Returns null for null input, for text that is not JSON, or when "data"
     * fails Comprobar_node_valido.
     */
    public static RequestLead getRequestsLead(String infonode, Context contexto) {
        if (infonode == null) {
            Logger.debugSR1_Full("GUEST_SERVICE", "nodo es null");

            return null;
        } else {

            // A fresh ObjectMapper is created per call; readTree throws on malformed text, which
            // the outer catch turns into a null result.
            ObjectMapper mapper_local = new ObjectMapper();
            int cliId = -1;
            int cmsModule = -1;
            String creationDatetime = null;
            int establishment = -1;
            int id = -1;
            String name = null;
            int service = -1;
            int status = -1;
            int stay = -1;
            String ts = null;
            int user = -1;
            String customData = null;
            String info_json = null;

            String customData_comment = null;
            int customData_productType = -1;
            int customData_productId = -1;
            int customData_zendeskId = -1;
            JsonNode customData_staffComments = null;
            JsonNode customData_guestComments = null;

            Logger.debugSR1_Full("GUEST_SERVICE", "infonode es " + infonode);
            try {
                // The string is expected to have the wrapper shape, so the fields are read from
                // its "data" member.
                JsonNode nodo = mapper_local.readTree(infonode);
                if ((Funciones_Utilidades.Comprobar_node_valido(nodo, "data"))) {
                    JsonNode objNode = nodo.path("data");

                    // Rewraps the parsed request so the new RequestLead holds info_json in the
                    // same {"data": ...} form it was read from.
                    try {
                        JSONObject json_2 = new JSONObject();
                        JSONObject json = new JSONObject(objNode.toString());
                        json_2.put("data", json);

                        info_json = json_2.toString();
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    if (objNode.has("cliId"))
                        cliId = objNode.get("cliId").intValue();

                    if (objNode.has("cmsModule"))
                        cmsModule = objNode.get("cmsModule").intValue();

                    if (objNode.has("creationDatetime"))
                        creationDatetime = objNode.get("creationDatetime").textValue();

                    if (objNode.has("establishment"))
                        establishment = objNode.get("establishment").intValue();

                    if (objNode.has("id"))
                        id = objNode.get("id").intValue();

                    if (objNode.has("name"))
                        name = objNode.get("name").textValue();


                    if (objNode.has("service"))
                        service = objNode.get("service").intValue();


                    if (objNode.has("status"))
                        status = objNode.get("status").intValue();

                    if (objNode.has("stay"))
                        stay = objNode.get("stay").intValue();

                    if (objNode.has("ts"))
                        ts = objNode.get("ts").textValue();


                    if (objNode.has("user"))
                        user = objNode.get("user").intValue();


                    if (objNode.has("customData"))
                        customData = objNode.get("customData").textValue();


                    if ((objNode.path("customData").has("comment")))
                        customData_comment = objNode.path("customData").get("comment").textValue();

                    if ((objNode.path("customData").has("productType")))
                        customData_productType = objNode.path("customData").get("productType").intValue();

                    if ((objNode.path("customData").has("productId")))
                        customData_productId = objNode.path("customData").get("productId").intValue();

                    if ((objNode.path("customData").has("zendeskId")))
                        customData_zendeskId = objNode.path("customData").get("zendeskId").intValue();

                    if ((objNode.path("customData").has("staffComments")))
                        customData_staffComments = objNode.path("customData").get("staffComments");

                    if ((objNode.path("customData").has("guestComments")))
                        customData_guestComments = objNode.path("customData").get("guestComments");


                    // Fields follow the same defaults and order as the array parsers.
                    return new RequestLead(cliId, cmsModule, creationDatetime, establishment, id, name, service, status, stay, ts, user, customData, info_json, customData_comment, customData_productType, customData_productId, customData_zendeskId, customData_staffComments, customData_guestComments);


                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Reached on any parse failure, or when "data" was not accepted.
        return null;

    }

    /**
     * Same as the single-argument getRequestsLead, except that a payload without "cmsModule"
     * receives id_modulo in both places. Example: id_modulo 49 with no cmsModule gives cmsModule
     * 49 on the object, and "cmsModule":49 in its info_json.
     */
    public static RequestLead getRequestsLead(String infonode, Context contexto, int id_modulo) {
        if (infonode == null) {
            Logger.debugSR1_Full("GUEST_SERVICE", "nodo es null");

            return null;
        } else {

            ObjectMapper mapper_local = new ObjectMapper();
            int cliId = -1;
            int cmsModule = -1;
            String creationDatetime = null;
            int establishment = -1;
            int id = -1;
            String name = null;
            int service = -1;
            int status = -1;
            int stay = -1;
            String ts = null;
            int user = -1;
            String customData = null;
            String info_json = null;

            String customData_comment = null;
            int customData_productType = -1;
            int customData_productId = -1;
            int customData_zendeskId = -1;
            JsonNode customData_staffComments = null;
            JsonNode customData_guestComments = null;

            Logger.debugSR1_Full("GUEST_SERVICE", "infonode es " + infonode);
            try {
                JsonNode nodo = mapper_local.readTree(infonode);
                if ((Funciones_Utilidades.Comprobar_node_valido(nodo, "data"))) {
                    JsonNode objNode = nodo.path("data");

                    try {
                        JSONObject json_2 = new JSONObject();
                        JSONObject json = new JSONObject(objNode.toString());

                        // Fill in the module id when the payload does not carry one
                        if (!objNode.has("cmsModule")) {
                            json.put("cmsModule", id_modulo);


                        }

                        json_2.put("data", json);


                        info_json = json_2.toString();
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    if (objNode.has("cliId"))
                        cliId = objNode.get("cliId").intValue();

                    // Mirrors the fill-in made to the wrapper above, so the field and the stored
                    // JSON agree on the module.
                    if (objNode.has("cmsModule"))
                        cmsModule = objNode.get("cmsModule").intValue();
                    else {
                        cmsModule = id_modulo;
                    }
                    if (objNode.has("creationDatetime"))
                        creationDatetime = objNode.get("creationDatetime").textValue();

                    if (objNode.has("establishment"))
                        establishment = objNode.get("establishment").intValue();

                    if (objNode.has("id"))
                        id = objNode.get("id").intValue();

                    if (objNode.has("name"))
                        name = objNode.get("name").textValue();


                    if (objNode.has("service"))
                        service = objNode.get("service").intValue();


                    if (objNode.has("status"))
                        status = objNode.get("status").intValue();

                    if (objNode.has("stay"))
                        stay = objNode.get("stay").intValue();

                    if (objNode.has("ts"))
                        ts = objNode.get("ts").textValue();


                    if (objNode.has("user"))
                        user = objNode.get("user").intValue();


                    if (objNode.has("customData"))
                        customData = objNode.get("customData").textValue();


                    if ((objNode.path("customData").has("comment")))
                        customData_comment = objNode.path("customData").get("comment").textValue();

                    if ((objNode.path("customData").has("productType")))
                        customData_productType = objNode.path("customData").get("productType").intValue();

                    if ((objNode.path("customData").has("productId")))
                        customData_productId = objNode.path("customData").get("productId").intValue();

                    if ((objNode.path("customData").has("zendeskId")))
                        customData_zendeskId = objNode.path("customData").get("zendeskId").intValue();

                    if ((objNode.path("customData").has("staffComments")))
                        customData_staffComments = objNode.path("customData").get("staffComments");

                    if ((objNode.path("customData").has("guestComments")))
                        customData_guestComments = objNode.path("customData").get("guestComments");


                    // Always constructs from objNode, so a present cmsModule, even -1 or 0, is
                    // kept as sent and never replaced by id_modulo.
                    return new RequestLead(cliId, cmsModule, creationDatetime, establishment, id, name, service, status, stay, ts, user, customData, info_json, customData_comment, customData_productType, customData_productId, customData_zendeskId, customData_staffComments, customData_guestComments);


                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return null;

    }

    /**
     * Turns a staff comments object into RequestStaffComment entries sorted newest first. Returns
     * null for a null node and an empty list when the node is an array. Each entry's info_json is
     * null.
     */
    public static ArrayList<RequestStaffComment> getStaffCommentsArray(JsonNode nodo) {
        ArrayList<RequestStaffComment> ArrayListBookings;
        if (nodo == null) {
            Logger.debugSR1_Full("GUEST_SERVICE", "nodo es null");
            return null;
        } else {
            ArrayListBookings = new ArrayList<>();


            try {

                // Only an object is read; an array node skips the loop and the sort.
                if (!nodo.isArray()) {

                    // Each field name is the comment date, its value holds status and message
                    Iterator<Map.Entry<String, JsonNode>> nodeIterator = nodo.fields();

                    while (nodeIterator.hasNext()) {
                        int status = -1;
                        String message = "";
                        String info_json = null;

                        // The field name is stored verbatim as the entry's date; the sort below
                        // expects it as "yyyy-MM-dd HH:mm:ss".
                        Map.Entry<String, JsonNode> entry = nodeIterator.next();
                        String date = entry.getKey();
                        JsonNode json_elem = entry.getValue();

                        if (json_elem.has("status"))
                            status = json_elem.get("status").intValue();

                        if (json_elem.has("message"))
                            message = json_elem.get("message").textValue();

                        // A value without "message" gives an empty string, and one without
                        // "status" gives -1.
                        RequestStaffComment rq = new RequestStaffComment(date, message, status, info_json);
                        ArrayListBookings.add(rq);
                    }
                    // Newest first
                    Collections.sort(ArrayListBookings, new Comparator<RequestStaffComment>() {
                        @SuppressLint("SimpleDateFormat")
                        public int compare(RequestStaffComment obj1, RequestStaffComment obj2) {

                            // Each comparison starts both calendars at the current moment. Fields
                            // that are not set, including milliseconds, keep the values from the
                            // moment each calendar was created.
                            Calendar calendar1 = new GregorianCalendar();
                            Calendar calendar2 = new GregorianCalendar();
                            String Fecha1 = obj1.getDate();
                            String Hora1;
                            String Fecha2 = obj1.getDate();
                            String Hora2;
                            try {
                                // A key without a space throws on the [1] index. The catch then
                                // compares the two fresh calendars, which differ by at most a few
                                // milliseconds.
                                Fecha1 = obj1.getDate().split(" ")[0];
                                Hora1 = obj1.getDate().split(" ")[1];

                                Fecha2 = obj2.getDate().split(" ")[0];
                                Hora2 = obj2.getDate().split(" ")[1];


                                // Sets year, month with the 0-based -1 shift, and day. Example:
                                // "2-4" style month text "04" becomes index 3.
                                calendar1.set(Integer.valueOf(Fecha1.split("-")[0]),
                                        Integer.valueOf(Fecha1.split("-")[1]) - 1, Integer.valueOf(Fecha1.split("-")[2]));

                                calendar2.set(Integer.valueOf(Fecha2.split("-")[0]),
                                        Integer.valueOf(Fecha2.split("-")[1]) - 1, Integer.valueOf(Fecha2.split("-")[2]));

                            } catch (Exception e) {
                                e.printStackTrace();
                                // On failure the comparison still runs in the newest-first
                                // direction, with the second calendar compared to the first.
                                return calendar2.compareTo(calendar1);
                            }
                            // Each time part is set in its own try, so an hour with only "HH:mm"
                            // still sets hour and minute and leaves the seconds at the current
                            // value.
                            try {
                                calendar1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(Hora1.split(":")[0]));
                            } catch (Exception ignore) {

                            }
                            try {
                                calendar1.set(Calendar.MINUTE, Integer.parseInt(Hora1.split(":")[1]));
                            } catch (Exception ignore) {

                            }
                            try {
                                calendar1.set(Calendar.SECOND, Integer.parseInt(Hora1.split(":")[2]));
                            } catch (Exception ignore) {

                            }


                            try {
                                calendar2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(Hora2.split(":")[0]));
                            } catch (Exception ignore) {

                            }
                            try {
                                calendar2.set(Calendar.MINUTE, Integer.parseInt(Hora2.split(":")[1]));
                            } catch (Exception ignore) {

                            }
                            try {
                                calendar2.set(Calendar.SECOND, Integer.parseInt(Hora2.split(":")[2]));
                            } catch (Exception ignore) {

                            }


                            // Reversing the operands gives descending order. Example: comments at
                            // 10:00:00 and 11:00:00 on the same day return a positive value, so
                            // the 11:00 comment comes first.
                            return calendar2.compareTo(calendar1);
                        }
                    });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The list is always returned after a non-null node, even if an exception interrupted
        // parsing partway.
        return ArrayListBookings;
    }


}
