package smart.resortuno.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.meetme.UtilsMeetme;
import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.moduloUserSync.Order;
import smart.resortuno.moduloUserSync.RequestLead;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Shedule;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.modulos.Products_Item_Type;
import smart.resortuno.push.Gestion_Push;

/**
 * Holder of static helpers with no instance state. State lives in the REDIRECCION_NOTIFICATIONS
 * preferences file and in the static lists of UtilsSchedule and FuncionesRequests, which the
 * lookups refresh before searching.
 */
public class UtilsRedirecciones {

    //redireccion a cualquiera que sea al loguearse por ultima vez
    public final static String REDIRECCION_NOTIFICATIONS = "redireccionNotifications";

    /**
     * Holds a JSON object string with keys id and ts, unlike the other keys, which hold a bare id;
     * redireccionInbox parses it back.
     */
    public final static String LAST_IDTS_ALERT = "lastIdTsAlertPush";
    public final static String LAST_ID_REQUEST = "lastIdRequestPush";
    /**
     * Shared by on-demand and sport bookings: marcaRedireccion writes either id under this key, so
     * goToBookingDetailFromPush serves both kinds.
     */
    public final static String LAST_ID_BOOKINGONDEMAND = "lastIdBookingOnDemand";
    public final static String LAST_ID_ORDER = "lastIdOrder";
    public final static String LAST_ID_CHAT = "lastIdChat";
    /**
     * Written on every marcaRedireccion call, whatever the flags, and read by both establishment
     * checks below.
     */
    public final static String LAST_ID_ESTABLISHMENT = "lastIdEstablishment";


    /**
     * Flags are tested in a fixed priority order (sport, on-demand booking, alert, chat, order,
     * request), and only the first true one has its id stored, so a push that sets several flags
     * keeps a single id. Ids under the other keys are left untouched and keep whatever an earlier
     * push wrote. With every flag false, only the establishment id is written.
     */
    public static void marcaRedireccion(boolean flag_reserva_ondemand, boolean flag_alerta_normal, boolean flag_chat_normal, String bookingIdOnDemand, String id_alerta_recibida, String id_chat_recibido, Context context, boolean flag_order_ondemand, String orderIdOnDemand, boolean flag_request_normal, String idRequest, String establishmentId_recibido, boolean flag_sport, String bookingIdSport) {
        Logger.debugSR1_Basic("pushes", "marcaRedireccion "+flag_reserva_ondemand+", "+flag_alerta_normal+", "+flag_chat_normal+", "+id_alerta_recibida+" "+id_chat_recibido+", "+flag_request_normal+", "+idRequest+", "+establishmentId_recibido);

        if(flag_sport){
            setLastIdBookingOnDemand(context, bookingIdSport);
        }else
        if(flag_reserva_ondemand){
            setLastIdBookingOnDemand(context, bookingIdOnDemand);
        }else if(flag_alerta_normal){
            // The timestamp is always stored empty here, so redireccionInbox later resolves the
            // active alert timestamp for this id through FuncionesAlertas.getTsAlertaActiva.
            String ts="";
            Log.i("pushes","setlastid: "+id_alerta_recibida+" _"+ts+"_");
            setLastIdAlert(context, id_alerta_recibida, ts);
        }else if(flag_chat_normal){
            setLastIdChat(context, id_chat_recibido);
        }else if(flag_order_ondemand){
            setLastIdOrderOnDemand(context,orderIdOnDemand);
        }else if(flag_request_normal){
            setLastIdRequest(context,idRequest);

        }

        //en cualquier caso se aniade el codigo del hotel
        Log.i("pushes","establishmentId_recibido "+establishmentId_recibido);
        // establishmentId_recibido may be null; putString with a null value removes the key, after
        // which getLastIdEstablishmentPush returns the empty string.
        setLastIdEstablishmentPush(context, establishmentId_recibido);
    }


    /**
     * Wraps id and ts in one JSONObject so both fit in a single preference value, e.g. id "5" and
     * ts "" give {"id":"5","ts":""}. commit writes synchronously before returning, and its boolean
     * result is not checked.
     */
    public static void setLastIdAlert(Context context, String id, String ts){

        SharedPreferences userData=context.getSharedPreferences(REDIRECCION_NOTIFICATIONS, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = userData.edit();

        JSONObject jsonob = new JSONObject();
        try {
            jsonob.put("id",id);
            jsonob.put("ts",ts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        edit.putString(LAST_IDTS_ALERT,jsonob.toString());
        edit.commit();

    }

    /**
     * Returns the raw JSON string written by setLastIdAlert, or the empty string when nothing was
     * stored.
     */
    public static String getLastIdAlert(Context context){

        SharedPreferences userData=context.getSharedPreferences(REDIRECCION_NOTIFICATIONS,Context.MODE_MULTI_PROCESS);
        return userData.getString(LAST_IDTS_ALERT,"");

    }


    /**
     * Stores the request id as is. Like every setter here, it writes into the
     * REDIRECCION_NOTIFICATIONS file with a synchronous commit.
     */
    public static void setLastIdRequest(Context context, String id){

        SharedPreferences userData=context.getSharedPreferences(REDIRECCION_NOTIFICATIONS, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = userData.edit();

        edit.putString(LAST_ID_REQUEST,id);
        edit.commit();

    }

    public static String getLastIdRequest(Context context){

        SharedPreferences userData=context.getSharedPreferences(REDIRECCION_NOTIFICATIONS,Context.MODE_MULTI_PROCESS);
        return userData.getString(LAST_ID_REQUEST,"");

    }


    /**
     * Called for both on-demand and sport bookings; the value is read back by
     * goToBookingDetailFromPush.
     */
    public static void setLastIdBookingOnDemand(Context context, String id){

        SharedPreferences userData=context.getSharedPreferences(REDIRECCION_NOTIFICATIONS, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = userData.edit();

        edit.putString(LAST_ID_BOOKINGONDEMAND,id);
        edit.commit();

    }

    public static String getLastIdBookingOnDemand(Context context){

        SharedPreferences userData=context.getSharedPreferences(REDIRECCION_NOTIFICATIONS,Context.MODE_MULTI_PROCESS);
        return userData.getString(LAST_ID_BOOKINGONDEMAND,"");

    }

    /**
     * Read back by goToOrderDetailFromPush, which matches it only against order entries of the
     * schedule.
     */
    public static void setLastIdOrderOnDemand(Context context, String id){

        SharedPreferences userData=context.getSharedPreferences(REDIRECCION_NOTIFICATIONS, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = userData.edit();

        edit.putString(LAST_ID_ORDER,id);
        edit.commit();

    }

    public static String getLastIdOrderOnDemand(Context context){

        SharedPreferences userData=context.getSharedPreferences(REDIRECCION_NOTIFICATIONS,Context.MODE_MULTI_PROCESS);
        return userData.getString(LAST_ID_ORDER,"");

    }

    /**
     * Read back by redireccionMeetmeChatMessage.
     */
    public static void setLastIdChat(Context context, String id){

        SharedPreferences userData=context.getSharedPreferences(REDIRECCION_NOTIFICATIONS, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = userData.edit();

        edit.putString(LAST_ID_CHAT,id);
        edit.commit();

    }

    public static String getLastIdChat(Context context){

        SharedPreferences userData=context.getSharedPreferences(REDIRECCION_NOTIFICATIONS,Context.MODE_MULTI_PROCESS);
        return userData.getString(LAST_ID_CHAT,"");

    }




    /**
     * The stored value is later compared with String.equals against String.valueOf of an int id,
     * so "07" and "7" count as different establishments.
     */
    public static void setLastIdEstablishmentPush(Context context, String id){

        SharedPreferences userData=context.getSharedPreferences(REDIRECCION_NOTIFICATIONS, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = userData.edit();

        edit.putString(LAST_ID_ESTABLISHMENT,id);
        edit.commit();

    }

    /**
     * Empty when never set; both establishment checks then substitute the current establishment
     * id, which makes their comparison succeed.
     */
    public static String getLastIdEstablishmentPush(Context context){

        SharedPreferences userData=context.getSharedPreferences(REDIRECCION_NOTIFICATIONS,Context.MODE_MULTI_PROCESS);
        return userData.getString(LAST_ID_ESTABLISHMENT,"");

    }



    //cuando se hace click desde la PUSH a alguna notificacion que redirecciona al inbox
    public static void redireccionInbox(){
        // An empty record, unreadable JSON or an unresolved timestamp each end on screen 21. Only
        // a stored id with a usable ts opens the alert detail.
        Log.i("pushes", "redireccionInbox");


        try {

            // The menu host doubles as the Context for the preference and alert stores.
            Context context=MenuManager.getMe();
            String alertReceived = getLastIdAlert(context);

            try {

                Logger.debugSR1_Basic("NEW_LOGIN","redireccionInbox lastid: "+alertReceived);

            }catch (Exception e){}


            // With no stored alert, screen 21 is reached through Update_New_User_Navigation when
            // check_New_User_Navigation is true, or shown directly otherwise. The same two-way
            // choice recurs in every fallback below.
            if(!Utils.checkStr(alertReceived)){
                if(Almacen_Navegacion.check_New_User_Navigation(context)) {
                    Almacen_Navegacion.Update_New_User_Navigation(context, 21);
                }else{
                    Almacen_Navegacion.muestraFragmentMenu(21, MenuManager.getMe());
                }
            }else {

                Log.i("pushes", "alert del push anterior " + alertReceived);

                // A missing id or ts key makes get throw JSONException, which lands in the outer
                // catch and its screen 21 fallback.
                JSONObject jsonob = new JSONObject(alertReceived);
                String id = jsonob.get("id").toString();
                String ts = jsonob.get("ts").toString();

                //si el ts esta vacio hay que obtener una activa por el idalert
                if (!Utils.checkStr(ts)) {
                    // This runs for every alert recorded by marcaRedireccion, since it stores ts
                    // empty. If the lookup yields no usable value, the else branch below shows
                    // screen 21.
                    ts = FuncionesAlertas.getTsAlertaActiva(context, id);
                }

                Log.i("pushes", "ts alert del push anterior " + ts);

                if (Utils.checkStr(id) && Utils.checkStr(ts)) {

                    //marcamos la alerta vista
                    FuncionesAlertas.insertaAlertaTipo(context, id, ts, "alerts_vistas");

                    //borramos de no vistas
                    FuncionesAlertas.borraAlertaTipo(context, id, ts, "alerts_no_vistas");

                    //actualizamos el contador del home
                    UtilsRefresco.actualiza_inbox(MenuManager.clase_home, 1);


                    // Stays -1 unless the stored JSON carries a notificationId key; setLastIdAlert
                    // writes only id and ts.
                    int id_notification = -1;

                    try {
                        id_notification = jsonob.getInt("notificationId");
                    }catch (Exception e){}

                    //abrimos el detalle
                    Open_Detail_Inbox(id, id_notification);

                }else{

                    if(Almacen_Navegacion.check_New_User_Navigation(context)) {
                        Almacen_Navegacion.Update_New_User_Navigation(context, 21);
                    }else{
                        Almacen_Navegacion.muestraFragmentMenu(21, MenuManager.getMe());
                    }
                }
            }
        } catch (Exception e) {

            // The fallback is wrapped again, so a failure inside it is swallowed and only the
            // original exception is printed.
            try {

                if(Almacen_Navegacion.check_New_User_Navigation(MenuManager.getMe())) {
                    Almacen_Navegacion.Update_New_User_Navigation(MenuManager.getMe(), 21);
                }else{
                    Almacen_Navegacion.muestraFragmentMenu(21, MenuManager.getMe());
                }

            }catch (Exception f){}

            e.printStackTrace();
        }
    }


    //abre el detalle del request del ultimo push, o la lista de requests si no hay id
    public static void redireccionRequests(){
        // Screen 204 is the fallback for an empty stored request id and for any exception. With an
        // id, the work moves to goToRequestDetailFromPush, which reads the same key again.
        Log.i("pushes", "redireccionrequests");

        try {


            Context context=MenuManager.getMe();
            String alertReceived = getLastIdRequest(context);

            try {

                Logger.debugSR1_Basic("NEW_LOGIN","redireccionRequests lastid: "+alertReceived);

            }catch (Exception e){}

            if(!Utils.checkStr(alertReceived)){

                if(Almacen_Navegacion.check_New_User_Navigation(context)) {
                    Almacen_Navegacion.Update_New_User_Navigation(context, 204);
                }else{
                    Almacen_Navegacion.muestraFragmentMenu(204, MenuManager.getMe());
                }

            }else {

                Log.i("pushes", "alert del push anterior " + alertReceived);

                goToRequestDetailFromPush();
            }


        } catch (Exception e) {

            try {

                if(Almacen_Navegacion.check_New_User_Navigation(MenuManager.getMe())) {
                    Almacen_Navegacion.Update_New_User_Navigation(MenuManager.getMe(), 204);
                }else{
                    Almacen_Navegacion.muestraFragmentMenu(204, MenuManager.getMe());
                }

            }catch (Exception f){}

            e.printStackTrace();
        }
    }

    //abre el detalle de una alerta del inbox
    public static void Open_Detail_Inbox(String id_alert, int id_notification) {

        // Parameters travel as a TreeMap keyed by name. The screen 212 entry is added to
        // Almacen_Navegacion before ManagerInterno.show displays 212, tagged with the same id. A
        // null id_alert becomes the string "null", and id_notification -1 becomes "-1".
        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        parametros_tree.put("id_alert", String.valueOf(id_alert));
        parametros_tree.put("id_notification", String.valueOf(id_notification));
        Navegacion navegacion = new Navegacion(212, 0, parametros_tree);
        Almacen_Navegacion.Aniadir_Elemento(navegacion);
        ManagerInterno.show(212, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(212));

    }

    /**
     * Passes LAST_ID_BOOKINGONDEMAND as tipo, which makes goToRedireccionBookingOrOrder match only
     * schedule entries whose tipo value is non-zero.
     */
    public static void goToBookingDetailFromPush(){

        Log.i("pushes","redireccionOnDemand, booking");

        Context context=MenuManager.getMe();

        goToRedireccionBookingOrOrder(getLastIdBookingOnDemand(context),context,LAST_ID_BOOKINGONDEMAND);
    }

    /**
     * Passes LAST_ID_ORDER as tipo, so only schedule entries with tipo value 0 (orders) can match.
     */
    public static void goToOrderDetailFromPush(){

        Log.i("pushes","redireccionOnDemand, order");

        Context context=MenuManager.getMe();

        goToRedireccionBookingOrOrder(getLastIdOrderOnDemand(context),context,LAST_ID_ORDER);
    }


    /**
     * Reads the stored request id; an empty id makes goToRedireccionRequests show screen 204.
     */
    public static void goToRequestDetailFromPush(){

        Log.i("pushes","redireccionOnDemand, order");

        Context context=MenuManager.getMe();

        goToRedireccionRequests(getLastIdRequest(context),context,LAST_ID_REQUEST);
    }


    /**
     * Refreshes the schedule and opens summary screen 69 for the first entry whose id equals
     * idBooking, an order when tipo is LAST_ID_ORDER and a booking otherwise. If nothing matches,
     * nothing is shown. An empty id, or an error outside the loop, falls back to screen 150.
     */
    public static void goToRedireccionBookingOrOrder(String idBooking, Context context, String tipo){

        if(!Utils.checkStr(idBooking)){
            if(Almacen_Navegacion.check_New_User_Navigation(MenuManager.getMe())) {
                Almacen_Navegacion.Update_New_User_Navigation(MenuManager.getMe(), 150);
            }else{
                Almacen_Navegacion.muestraFragmentMenu(150, MenuManager.getMe());
            }
        }else {

            Log.i("pushes", "schedule id booking or order del push anterior: " + idBooking);


            try {

                // Refreshes UtilsSchedule.ArrayList_All_Scheduled before searching; the loop below
                // reads that static list directly.
                UtilsSchedule.refreshCanceledScheduled(context);

                Log.i("pushes", "tamano array schedule orders " + UtilsSchedule.ArrayList_All_Scheduled.size());

                for (int i = 0; i < UtilsSchedule.ArrayList_All_Scheduled.size(); i++) {

                    // Locals are reset for each item, so values from one entry never carry into
                    // the next.
                    String fecha = "";
                    String horafinal = "";
                    String Name = "";
                    int id_book = 0;
                    int Modulo = 0;
                    int Servicio = 0;
                    String Tipo_value = "";
                    String json_info_ = "";
                    Modulo_Generico modulo;

                    Item_Shedule item_Shedule = UtilsSchedule.ArrayList_All_Scheduled.get(i);
                    Log.i("pushes", "item schedule " + item_Shedule.getTipo_value());

                    // Any non-zero tipo value is read as a booking and zero as an order. Orders
                    // get the fixed module 18 and their name from the order. Bookings get a name
                    // only later, from the module title, and only when tipo is exactly 1.
                    if (item_Shedule.getTipo_value() != 0) {
                        //Booking
                        Booking booking = item_Shedule.getBooking();
                        id_book = booking.getId();
                        Modulo = booking.getCmsModule();
                        Servicio = booking.getService();
                        fecha = booking.getBookingDate();
                        horafinal = booking.getBookingHour();
                        json_info_ = booking.getInfo_json();
                    } else {
                        //Order
                        Order order = item_Shedule.getOrder();
                        id_book = order.getId();
                        Modulo = 18;
                        Servicio = order.getService();
                        try {
                            // Splits the delivery datetime at spaces, e.g. "A B" gives fecha A and
                            // hora B. With no space, the [1] access throws and hora stays empty; a
                            // null datetime leaves both empty.
                            fecha = order.getDeliveryDatetime().split(" ")[0];
                        } catch (Exception e) {
                        }
                        try {
                            horafinal = order.getDeliveryDatetime().split(" ")[1];
                        } catch (Exception e) {
                        }

                        json_info_ = order.getInfo_json();
                        Name = order.getName();
                    }


                    try {

                        // Matches on both id and kind. The left comparison is true for orders, and
                        // the right is true when tipo is LAST_ID_ORDER. So order 7 with tipo
                        // LAST_ID_ORDER matches, while booking 7 with that same tipo does not. A
                        // non-numeric idBooking makes parseInt throw inside this try, so every
                        // item is skipped and no screen opens.
                        if (id_book == Integer.parseInt(idBooking) && (item_Shedule.getTipo_value() == 0) == LAST_ID_ORDER.equals(tipo)) {

                            Log.i("pushes", "match en lista scheduled de " + idBooking);

                            //comprobamos que el codigo coincide con la lista de scheduled

                            Tipo_value = String.valueOf(item_Shedule.getTipo_value());


                            if (item_Shedule.getTipo_value() == 1) {
                                // Runs only for tipo value 1; other non-zero booking kinds keep
                                // Name empty.
                                modulo = Funciones_Utilidades.Obtener_Item_Modulo(Modulo, Servicio, context, null, null);
                                Name = modulo.gettitulo();
                            }


                            String id = String.valueOf(id_book);

                            String module = String.valueOf(Modulo);

                            Log.i("pushes", "match: " + Name + " " + fecha + " " + horafinal + " " + json_info_ + " :" + Tipo_value);

                            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

                            parametros_tree.put("doble_back", "0");
                            parametros_tree.put("name", Name);
                            parametros_tree.put("title", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "BOOKING_SUMMARY"));
                            parametros_tree.put("info_json", json_info_);
                            parametros_tree.put("id", id);

                            parametros_tree.put("module", module);
                            parametros_tree.put("Fecha", fecha);
                            parametros_tree.put("hora", horafinal);

                            // tipo_detalle is 3 for orders and 0 for every booking kind.
                            if (Integer.valueOf(Tipo_value) == 0) {

                                parametros_tree.put("tipo_detalle", String.valueOf(3));

                            } else {

                                parametros_tree.put("tipo_detalle", String.valueOf(0));

                            }

                            Navegacion navegacion = new Navegacion(69, 0, parametros_tree);
                            Almacen_Navegacion.Aniadir_Elemento(navegacion);
                            ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));

                            // Returns on the first match, so a duplicated id in the list opens
                            // only its first entry.
                            return;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } catch (Exception e) {

                // Reached when the refresh or the list access throws; per-item errors are caught
                // inside the loop and never reach here.
                try {

                    if (Almacen_Navegacion.check_New_User_Navigation(MenuManager.getMe())) {
                        Almacen_Navegacion.Update_New_User_Navigation(MenuManager.getMe(), 150);
                    } else {
                        Almacen_Navegacion.muestraFragmentMenu(150, MenuManager.getMe());
                    }

                } catch (Exception f) {
                }

                e.printStackTrace();
            }


        }
    }


    /**
     * Works like goToRedireccionBookingOrOrder but over FuncionesRequests.ArrayList_Requests,
     * matching on id only and opening screen 69 with tipo_detalle 5. Screen 204 is the fallback
     * for an empty id or an error outside the loop, and no match shows nothing.
     */
    public static void goToRedireccionRequests(String idRequest, Context context, String tipo){

        if(!Utils.checkStr(idRequest)){
            if(Almacen_Navegacion.check_New_User_Navigation(context)) {
                Almacen_Navegacion.Update_New_User_Navigation(context, 204);
            }else{
                Almacen_Navegacion.muestraFragmentMenu( 204, MenuManager.getMe());
            }
        }else {

            Log.i("pushes", "request id del push anterior: " + idRequest);


            try {

                // Refreshes the request list first; the loop then reads the static
                // FuncionesRequests.ArrayList_Requests.
                FuncionesRequests.getRequestsFromNode(context);

                for (int i = 0; i < FuncionesRequests.ArrayList_Requests.size(); i++) {

                    String fecha = "";
                    String horafinal = "";
                    String Name = "";
                    int id_book = 0;
                    int Modulo = 0;
                    String json_info_ = "";

                    RequestLead item_Shedule = FuncionesRequests.ArrayList_Requests.get(i);
                    id_book = item_Shedule.getId();

                    try {

                        // A non-numeric idRequest throws here on each item, and each error is
                        // caught below, so the loop ends without opening anything.
                        if (id_book == Integer.parseInt(idRequest)) {

                            Log.i("pushes", "match en lista scheduled de " + id_book);

                            //comprobamos que el codigo coincide con la lista de scheduled

                            Modulo = item_Shedule.getCmsModule();

                            try {
                                // The creation datetime is split like the order delivery time: the
                                // first part becomes Fecha and the second becomes hora, and any
                                // failure leaves them empty.
                                fecha = item_Shedule.getCreationDatetime().split(" ")[0];
                            } catch (Exception e) {
                            }
                            try {
                                horafinal = item_Shedule.getCreationDatetime().split(" ")[1];
                            } catch (Exception e) {
                            }

                            json_info_ = item_Shedule.getInfo_json();


                            // Product and product type are looked up by module, service and the
                            // custom product ids. If either comes back null, building Name throws,
                            // the inner catch prints it, and the loop moves on.
                            Products_Item productItem = Funciones_Utilidades.Obtener_Products(String.valueOf(item_Shedule.getCmsModule()),String.valueOf(item_Shedule.getService()),String.valueOf(item_Shedule.getCustomData_productId()),context);
                            Products_Item_Type producttype = Funciones_Utilidades.Obtener_Products_Type(String.valueOf(item_Shedule.getCmsModule()),String.valueOf(item_Shedule.getService()),String.valueOf(item_Shedule.getCustomData_productId()),String.valueOf(item_Shedule.getCustomData_productType()),context);

                            Funciones_Utilidades.Obtener_Item_Modulo(49, item_Shedule.getService(), context, null, null);

                            // E.g. product name "Spa" with type description "Massage" gives "Spa -
                            // Massage".
                            Name= productItem.getName() + " - " + producttype.getDescription();

                            String id = String.valueOf(id_book);

                            String module = String.valueOf(Modulo);

                            Log.i("pushes", "match: " + Name + " " + fecha + " " + horafinal + " " + json_info_ + " :");

                            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

                            parametros_tree.put("doble_back", "0");
                            parametros_tree.put("name", Name);
                            parametros_tree.put("title",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "REQUEST_SUMMARY"));
                            parametros_tree.put("info_json", json_info_);
                            parametros_tree.put("id", id);

                            parametros_tree.put("module", module);
                            parametros_tree.put("Fecha", fecha);
                            parametros_tree.put("hora", horafinal);

                            parametros_tree.put("tipo_detalle", String.valueOf(5));


                            Navegacion navegacion = new Navegacion(69, 0, parametros_tree);
                            Almacen_Navegacion.Aniadir_Elemento(navegacion);
                            ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));

                            return;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } catch (Exception e) {

                try {

                    // Same two-way fallback as above, this time targeting screen 204.
                    if (Almacen_Navegacion.check_New_User_Navigation(context)){
                        Almacen_Navegacion.Update_New_User_Navigation(context, 204);
                    } else {
                        Almacen_Navegacion.muestraFragmentMenu(204, MenuManager.getMe());
                    }

                } catch (Exception f) {
                }

                e.printStackTrace();
            }


        }
    }


    public static void redireccionMeetmeChatMessage(){
        // With a stored chat id, the chat detail is opened. Without one, screen 79 is shown only
        // for a client of the complex who is inside Meetme; otherwise nothing happens.
        Log.i("pushes", "redireccionMeetmeChat");

        try {

            Context context=MenuManager.getMe();
            String idChat = getLastIdChat(context);

            Log.i("pushes", "redireccionMeetmeChat idchat " + idChat);

            if(Utils.checkStr(idChat)) {
                Open_Detail_Chat(context, idChat);
            }else{

                //sin id de chat, si es un usuario en un complejo de meetme la notificacion va a los matchings.

                boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
                boolean esMeetme = UtilsMeetme.checkInsideMeetme(context);

                Logger.debugSR1_Basic("MEETME", "isuser: "+isUser+" esmeetme: "+esMeetme);

                if(esMeetme && isUser) {
                    vaAMatchings();
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * vaAMatchings and vaAMatchingsAssistants both show menu screen 79 and print any exception
     * instead of propagating it.
     */
    public static void vaAMatchings(){

        try {

            Almacen_Navegacion.muestraFragmentMenu(79, MenuManager.getMe());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void vaAMatchingsAssistants(){

        try {

            Almacen_Navegacion.muestraFragmentMenu(79, MenuManager.getMe());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Refreshes chats, then tries to open the chat. redireccionChat returns false when no Meetme
     * user id is stored or any step throws, and screen 79 is shown instead.
     */
    public static void Open_Detail_Chat(Context context, String id_chat) {

        FuncionesMeetme.refreshChats(context);

        if (!redireccionChat(id_chat, context)){

            vaAMatchings();
        }

    }

    /**
     * Refreshes chats and goes straight to screen 79 without opening a specific chat.
     */
    public static void Open_Detail_Chat_Event(Context context, String id_chat) {

        FuncionesMeetme.refreshChats(context);

        vaAMatchingsAssistants();


    }

    /**
     * Returns true only after Open_Chat has run. A non-numeric stored user id, or a users result
     * that is not a JSON array, is caught and yields false.
     */
    public static boolean redireccionChat(String id_estaba_creado,Context context){

        //abre el chat si hay un usuario de meetme guardado

        try {

            String myuiduser = UtilsMeetme.getUserIdMeetmeShared(context);

            if(Utils.checkStr(myuiduser)) {


                // The chat's users are fetched for this chat id and the caller's numeric user id,
                // then parsed as a JSON array.
                JSONArray jsonarray_users_chat = new JSONArray(FuncionesMeetme.getUsersFromChat(context, id_estaba_creado,Integer.parseInt(myuiduser)));

                Log.i("pushes", "users del chat: " + jsonarray_users_chat.toString());

                //guardamos el chat en shared
                ManagerInterno.setCurrentIdChatShared(context);

                Open_Chat(id_estaba_creado, jsonarray_users_chat,context, myuiduser);
                return true;
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return false;

    }


    /**
     * Screen 80 receives the chat id, the caller's user id and the users array serialised as a
     * JSON string. Chats are refreshed again here, after the refresh in Open_Detail_Chat.
     */
    public static void Open_Chat(String id_chat, JSONArray jsonarray_users_chat, Context context, String myuiduser) {
        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        parametros_tree.put("id_chat", id_chat);

        FuncionesMeetme.refreshChats(context);

        parametros_tree.put("myuiduser", myuiduser);
        parametros_tree.put("users", jsonarray_users_chat.toString());

        Navegacion navegacion = new Navegacion(80,0, parametros_tree);
        Almacen_Navegacion.Aniadir_Elemento(navegacion);
        ManagerInterno.show(80, MenuManager.getMeFragmentManager(),10,0, String.valueOf(80));


    }

    /**
     * Delegates to vaAMatchingsAssistants, which catches its own exceptions.
     */
    public static void redireccionAttendantChatMessage(){
        try {

            vaAMatchingsAssistants();

        } catch (Exception e) {
            e.printStackTrace();

            vaAMatchingsAssistants();

        }
    }


    /**
     * Returns the notice text from getCadenaRecibeNotifications when the push establishment
     * differs from the current one or the app is treated as external, and returns null otherwise.
     */
    public static String checkEstablishmentById(Context context, String establishmentId_recibido, boolean is_external_app){


        String name="";
        String id_push=getLastIdEstablishmentPush(context);
        SharedPreferences ultimo_hotel = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
        // ULTIMO_HOTEL_SHARE must hold a numeric string; any other text makes parseInt throw out
        // of this method, since it is not caught.
        int id_hotel_actual= Integer.parseInt(ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0"));
        int id_complex=-1;
        try {
            if(MenuManager.establishment!=null) {
                id_complex = MenuManager.establishment.getid_Establishment();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        int id_shared=0;
        try{


            SharedPreferences user_data=context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
            // getInt throws ClassCastException if the key holds a non-int; the catch then keeps
            // id_shared at 0.
            String id_shared_str = String.valueOf(user_data.getInt("id_complex_app",0));
            Log.i("pushes", "get complexapp en share: "+id_shared_str);
            id_shared= Integer.parseInt(id_shared_str);

        }catch (Exception e){

            e.printStackTrace();
        }

        Log.i("pushes", "getcheckname IDPUSH: "+id_push+" "+id_hotel_actual+" "+id_complex+" "+id_shared);

        //comprueba si el del payload es el actual
        String id_a_comparar=String.valueOf(id_complex!=-1?id_complex:(id_shared!=0?id_shared:(id_hotel_actual!=0?id_hotel_actual:0)));

        // id_a_comparar takes the first available source: the complex id unless it is -1, then the
        // shared complex id unless it is 0, then the last hotel, else 0. E.g. -1, 0, 7 gives "7".
        // An empty stored push id takes that same value, so it counts as the current
        // establishment.
        if(!Utils.checkStr(id_push)) {
            id_push=id_a_comparar;
        }

        Log.i("pushes", "compara "+id_push+" "+id_a_comparar+" _ "+establishmentId_recibido);

        // When neither side knows an establishment ("0" and "0"), the payload id is used. E.g.
        // payload "12" gives "12" against "0", a mismatch, so the notice is built.
        if(id_push.equals("0") && id_a_comparar.equals("0") && Utils.checkStr(establishmentId_recibido)){
            id_push=establishmentId_recibido;
        }

        Log.i("pushes", "compara despues "+id_push+" "+id_a_comparar+" _ "+establishmentId_recibido);


        //si la actividad en primer plano es la de las push se trata como app externa
        if(!is_external_app){
            // Compares the top activity's class with Gestion_Push.getActivity(); equality makes
            // the call count as external.
            String launchclass=Utils.getPackageClassTop(context);
            Log.i("pushes","launchclass "+launchclass);
            Log.i("pushes","Gestion_Push.getActivity() "+Gestion_Push.getActivity());
            if(launchclass.equals(Gestion_Push.getActivity())){
                is_external_app=true;
            }
        }

        //si esta cerrada, o si esta en el hotel incorrecto
        if(!id_push.equals(id_a_comparar) || is_external_app) {

            // Mismatch and external cases return the same text, naming the push establishment.
            name = getCadenaRecibeNotifications(String.valueOf(id_push), context);
            return(name);

        }

        return(null);

    }




    /**
     * Uses the same id resolution as checkEstablishmentById, but without the payload fallback or
     * the external-app check. On a mismatch it shows an AlertSR1 dialog holding the notice, with
     * an OK button under key "1", and returns true. It returns false when the ids match.
     */
    public static boolean getAndCheckNameEstablishmentById23(Context context){

        String id_push=getLastIdEstablishmentPush(context);
        SharedPreferences ultimo_hotel = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
        int id_hotel_actual= Integer.parseInt(ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0"));
        int id_complex=-1;
        try {
            if(MenuManager.establishment!=null) {
                id_complex = MenuManager.establishment.getid_Establishment();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        int id_shared=0;
        try{


            SharedPreferences user_data=context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
            String id_shared_str = String.valueOf(user_data.getInt("id_complex_app",0));
            Log.i("pushes", "get complexapp en share: "+id_shared_str);
            id_shared= Integer.parseInt(id_shared_str);

        }catch (Exception e){

            e.printStackTrace();
        }

        Log.i("pushes", "getcheckname IDPUSH: "+id_push+" "+id_hotel_actual+" "+id_complex+" "+id_shared);

        //comprueba si el del payload es el actual
        String id_a_comparar=String.valueOf(id_complex!=-1?id_complex:(id_shared!=0?id_shared:(id_hotel_actual!=0?id_hotel_actual:0)));

        if(!Utils.checkStr(id_push)) {
            id_push=id_a_comparar;
        }


        //si esta en el hotel incorrecto
        if(!id_push.equals(id_a_comparar)) {

            String name = getCadenaRecibeNotifications(String.valueOf(id_push),context);

            try {

                AlertSR1 dialog=new AlertSR1();

                TreeMap<String,String> parametros_tree= new TreeMap<String,String>();
                parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"OK"));
                dialog.init(context,"0",  Utils.getNameComplex(),name, 0,0,parametros_tree);
                dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");


            } catch (Exception j) {
                try {
                    j.printStackTrace();
                } catch (Exception f) {
                }
            }

            // true is returned even when building or showing the dialog threw, since that error is
            // only printed.
            return (true);


        }

        return(false);

    }



    /**
     * Builds "<from> <name>. <check>". E.g. in Spanish, for a non-park establishment named X, the
     * fallback texts give "Notificacion de X. Mira el hotel en la app."
     */
    public static String getCadenaRecibeNotifications(String id_push,Context context){

        // The name comes from the establishment list when the id is found there, and otherwise
        // from complex_name_app in the user preferences, which defaults to "App".
        Establishment hotel_en_lista=FuncionesUtils.getEstablishmentFromArrayEstablishments(String.valueOf(id_push),context);
        String namehotelotro="";

        //el ID del push esta en la lista de hoteles
        if(hotel_en_lista!=null){
            namehotelotro=hotel_en_lista.getname();
        }else{
            namehotelotro = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString("complex_name_app", "App");
        }

        String str_new_messages_from = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NEW_MESSAGES_FROM");
        String please_check = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "PLEASE_CHECK_IN_HOTEL_APP");
        String language= Utils.getLanguagePhone(context);
        // A lookup is treated as untranslated when Obtener_String_Key returns the key itself. Only
        // then are the built-in texts used: Spanish when the phone language is exactly "es", and
        // English for any other language.
        if(str_new_messages_from.equals("NEW_MESSAGES_FROM")) {
            if (language.equals("es")) {
                str_new_messages_from = "Notificacion de";
            } else {
                str_new_messages_from = "Notification from";
            }
        }

        // The park flag changes only the fallback wording of please_check.
        boolean isparque=Utils.isParkEstablishment(context);

        if(please_check.equals("PLEASE_CHECK_IN_HOTEL_APP")) {
            if (language.equals("es")) {
                if (isparque) {
                    please_check = "Mira el parque en la app.";
                } else {
                    please_check = "Mira el hotel en la app.";
                }
            }else{
                if (isparque) {
                    please_check = "Look in the park app.";
                } else {
                    please_check = "Look in the hotel app.";
                }
            }
        }

        String cadena = str_new_messages_from + " " + namehotelotro + ". " + please_check;

        return cadena;

    }

}
