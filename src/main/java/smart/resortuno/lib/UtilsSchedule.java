/*
 * Keeps two lazily loaded static caches of schedule items, one for upcoming items and one for all
 * items, both filled from FuncionesShedule, plus a count of the upcoming cache.
 * refreshScheduleUpdates reloads the upcoming cache, recounts it and then updates the schedule
 * text through UtilsRefresco, so the count is only as current as the last recount. The two popup
 * methods post work to the MenuManager activity's UI thread. There they show either a top alert
 * for the latest booking or order, or a generic two-button dialog. The top-alert path reloads the
 * full list and finds the item by id, telling orders from bookings by a type value of zero.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.alertas.AlertTopSR1;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.moduloUserSync.Order;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Datos_Pedido;
import smart.resortuno.modulos.Datos_Reserva;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Shedule;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.templates.TemplateType;

public class UtilsSchedule {


    /**
     * Cache of every schedule item, orders and bookings alike; null until
     * getArrayCanceledScheduled or refreshCanceledScheduled fills it, and replaced on every
     * alertaNewBook call.
     */
    public static ArrayList<Item_Shedule> ArrayList_All_Scheduled;
    /**
     * Cache of upcoming items; null until getArrayUpcomingScheduled or refreshScheduled loads it.
     */
    public static ArrayList<Item_Shedule> ArrayList_UpcomingScheduled;
    /**
     * Size of ArrayList_UpcomingScheduled as of the last refreshNumScheduledNoLeidos call;
     * replacing the list does not update it by itself.
     */
    private static int num_scheduled_upcoming = 0;


    public static int getNumScheduledUpcoming() {
        return num_scheduled_upcoming;
    }


    /**
     * Returns the cached upcoming list and loads it only on first use, so later calls return the
     * same instance until refreshScheduled replaces it. If the loader returns null, the next call
     * tries the load again.
     */
    public static ArrayList<Item_Shedule> getArrayUpcomingScheduled(Context context) {

        ArrayList<Item_Shedule> array = null;
        if (ArrayList_UpcomingScheduled != null)
            array = ArrayList_UpcomingScheduled;
        else {
            ArrayList_UpcomingScheduled = FuncionesShedule.getUpcomingScheduled(context);
            array = ArrayList_UpcomingScheduled;
        }
        return array;
    }

    /**
     * Replaces the upcoming cache unconditionally but leaves num_scheduled_upcoming alone; call
     * refreshNumScheduledNoLeidos afterwards, as refreshScheduleUpdates does.
     */
    public static void refreshScheduled(Context context) {
        ArrayList_UpcomingScheduled = FuncionesShedule.getUpcomingScheduled(context);
    }

    /**
     * The count is reset to zero first, so a null cache or an exception before the size is read
     * leaves it at zero; otherwise it equals the list size, e.g. three cached items give 3.
     */
    public static void refreshNumScheduledNoLeidos(Context context) {
        num_scheduled_upcoming = 0;
        try
        {
            if (ArrayList_UpcomingScheduled == null)
                num_scheduled_upcoming = 0;
            else {
                for (int i = 0; i < ArrayList_UpcomingScheduled.size(); i++) {

                    Item_Shedule item_Shedule = ArrayList_UpcomingScheduled.get(i);
                }
                num_scheduled_upcoming = ArrayList_UpcomingScheduled.size();
            }
        }catch (Exception e){Logger.debugSR1_Full("USER_INFO","ERROR GENERAL refreshNumScheduledNoLeidos: "+e.toString(),"");}



    }


    /**
     * Returns the cache of all scheduled items, using the same load-once pattern as
     * getArrayUpcomingScheduled; it is reused until refreshCanceledScheduled or alertaNewBook
     * reloads it.
     */
    public static ArrayList<Item_Shedule> getArrayCanceledScheduled(Context context) {

        ArrayList<Item_Shedule> array = null;
        if (ArrayList_All_Scheduled != null)
            array = ArrayList_All_Scheduled;
        else {
            ArrayList_All_Scheduled = FuncionesShedule.getAllScheduled(context);
            array = ArrayList_All_Scheduled;
        }
        return array;
    }

    public static void refreshCanceledScheduled(Context context) {
        ArrayList_All_Scheduled = FuncionesShedule.getAllScheduled(context);
    }


    /**
     * Order matters: the count is taken from the list just reloaded, and the schedule text update
     * runs only after both steps.
     */
    public static void refreshScheduleUpdates(Context context) {
        refreshScheduled(context);
        refreshNumScheduledNoLeidos(context);
        UtilsRefresco.actualizaTextoSchedule(context);
    }


    /**
     * tipo equal to 1 also triggers a user sync refresh. When
     * check_from_notification_not_duplicate_popup is set, UtilsAlertsTop decides from a
     * booking-based identifier whether the top alert may be shown. Nothing at all happens while
     * MenuManager.getMe() is null.
     */
    public static void showPopupAlertSchedule(final Context context, final int tipo,final boolean check_from_notification_not_duplicate_popup) {

        Logger.debugSR1_Full("PUSH", "-----------------showPopupAlertSchedule----------SCHEDULE: "+tipo, "");


        try {
            // The activity is needed both to post to the UI thread and to host the dialogs;
            // without it the method skips everything, including the sync refresh.
            final Context contexto = MenuManager.getMe();

            if (contexto != null) {
                // The runnable is posted rather than run here, so refrescoUserSync below may run
                // before the popup is built.
                MenuManager.getMe().runOnUiThread(new Runnable() {
                    public void run() {
                        Logger.debugSR1_Full("PUSH", "-----------------showPopupAlertSchedule----------SCHEDULE: antes", "");

                        Logger.debugSR1_Full("PUSH", "-----------------showPopupAlertSchedule----------SCHEDULE: mostrando", "");



                        // Read inside the runnable, so the id is the latest one at the moment the
                        // popup is built.
                        String idBooking = UtilsRedirecciones.getLastIdBookingOnDemand(context);

                        Logger.debugSR1_Basic("ALERT_TOP","IDBOOKING "+idBooking);


                        // The top alert is used only when a last booking id exists, the
                        // establishment template is 4 and new alerts are enabled; any other case
                        // falls to the generic dialog.
                        if(Utils.checkStr(idBooking) && (4 == TemplateType.getTemplateEstablishment() && Clase_Configuracion.new_alerts)) {

                            // Defaults to visible, so the duplicate check applies only when the
                            // caller asks for it.
                            boolean isVisible = true;
                            String str_check_duplicy = UtilsAlertsTop.getStrIdentificadorVisibleSchedule(idBooking, context);
                            if(check_from_notification_not_duplicate_popup)
                            {
                                isVisible =  UtilsAlertsTop.getisVisible(context, str_check_duplicy);
                            }

                            // A false result suppresses the popup entirely; the generic dialog is
                            // not shown in its place.
                            if(isVisible) {
                                alertaNewBook(idBooking, context,str_check_duplicy);
                            }
                            else
                            {
                                Logger.debugSR1_Basic("ALERT_TOP_CHECK","schedule no pinta popup");
                            }

                        }
                        else
                        {
                            // Generic fallback dialog: keys "1" and "2" carry the localized VIEW
                            // and NO labels, under the TIPO_POUP_NEW_INFO_BOOKINGS type.
                            AlertSR1 dialog = new AlertSR1();
                            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                            parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW"));
                            parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
                            dialog.init(context, ManagerInterno.TIPO_POUP_NEW_INFO_BOOKINGS, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NEW_BOOKINGS_INFO"), 0, 0, parametros_tree);
                            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                        }
                    }
                });


                // Runs right after posting, whether or not the popup ends up shown.
                if (tipo == 1) {
                    MenuManager.refrescoUserSync();
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Order counterpart of showPopupAlertSchedule with the same top-alert conditions, but it uses
     * the last order id, skips the duplicate check by passing an empty identifier, and sets
     * isOrder to true. There is no null check on the activity here; a failure in getMe() lands in
     * the catch and skips the sync refresh.
     */
    public static void showPopupAlertOrder(final Context context, final int tipo) {

        try {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                public void run() {


                    Logger.debugSR1_Full("PUSH", "-----------------showPopupAlertSchedule----------SCHEDULE: mostrando", "");

                    String idBooking = UtilsRedirecciones.getLastIdOrderOnDemand(context);

                    Logger.debugSR1_Basic("ALERT_TOP","IDBOOKING "+idBooking);
                    if(Utils.checkStr(idBooking) && (4 == TemplateType.getTemplateEstablishment() && Clase_Configuracion.new_alerts))
                        alertaNewBook(idBooking, context, "", true);
                    else
                    {
                        AlertSR1 dialog = new AlertSR1();
                        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                        parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW"));
                        parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
                        // Uses the same text key as the booking dialog; only the dialog type
                        // differs.
                        dialog.init(context, ManagerInterno.TIPO_POUP_NEW_INFO_ORDERS, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NEW_BOOKINGS_INFO"), 0, 0, parametros_tree);
                        dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                    }
                }
            });

            if (tipo == 1) {
                MenuManager.refrescoUserSync();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Reloads the full list on every call, then shows a top alert for the first booking whose id
     * matches idBooking and returns; no match shows nothing.
     */
    public static void alertaNewBook(String idBooking, Context context, String id_check_duplicy)
    {
        // Public entry for bookings: isOrder is false, so only items with a nonzero type value can
        // match.
        alertaNewBook(idBooking, context, id_check_duplicy, false);
    }

    /**
     * isOrder selects which kind of item may match: true accepts only type value 0 (orders), false
     * only nonzero types (bookings). The kind is tested along with the id, so an order and a
     * booking sharing a number cannot be confused.
     */
    private static void alertaNewBook(String idBooking, Context context, String id_check_duplicy, boolean isOrder)
    {
        try{
            // Reloaded on every call so a just-created booking or order is in the list; this also
            // replaces the cache that getArrayCanceledScheduled returns.
            refreshCanceledScheduled(context);
            Log.i("pushes","tamano array schedule orders "+ArrayList_All_Scheduled.size());
            for(int i = 0; i<ArrayList_All_Scheduled.size(); i++)
            {
                String titulo_param="", titulo2_param="", message_param="";
                int file_image = -1;

                String info_json = "";

                Item_Shedule item_Shedule = ArrayList_All_Scheduled.get(i);
                Log.i("pushes","item schedule "+item_Shedule.getTipo_value());


                int id_book;
                int cmsModule;
                int service;
                String bookingDate="";
                String bookingHour = "";
                Order order =null;
                // Type value 0 marks an order, any other value a booking; both are copied into the
                // same local variables so the match and message code below can handle either.
                if(item_Shedule.getTipo_value() != 0)
                { Booking booking = item_Shedule.getBooking();
                    id_book = booking.getId();
                    cmsModule=booking.getCmsModule();
                    service=booking.getService();
                    bookingDate=booking.getBookingDate();
                      bookingHour = booking.getBookingHour();
                    info_json=booking.getInfo_json();
                }
                else
                {
                    order=item_Shedule.getOrder();
                    id_book= order.getId();
                    // cmsModule is only read for type value 1, so this value is never used to look
                    // up a service for an order.
                    cmsModule=18;
                    service=order.getService();
                    // The delivery datetime is split on spaces into date and hour, e.g. "A B"
                    // gives "A" and "B"; a null value or one without a space leaves the missing
                    // part empty.
                    try{bookingDate=order.getDeliveryDatetime().split(" ")[0];}catch (Exception e){}
                    try{bookingHour=order.getDeliveryDatetime().split(" ")[1];}catch (Exception e){}
                    info_json=order.getInfo_json();
                    titulo_param = order.getName();
                }

                try {
                    // Integer.parseInt throws on a non-numeric idBooking; the inner catch prints
                    // it and the loop moves on, so no alert is shown.
                    if (id_book == Integer.parseInt(idBooking) && (item_Shedule.getTipo_value() == 0) == isOrder) {


                        String Tipo_value =  String.valueOf(item_Shedule.getTipo_value());

                        // Only type value 1 looks up the service module for a title and its first
                        // image; other booking types keep an empty title and no image (-1).
                        if(item_Shedule.getTipo_value() == 1)
                        {
                            Modulo_Generico servicio = Funciones_Utilidades.Obtener_Item_Modulo(cmsModule, service, context, null, null);
                            titulo_param = servicio.gettitulo();
                            ArrayList<Integer> miimages = servicio.getimages();
                            if (miimages.size() > 0) {
                                file_image = miimages.get(0);
                            }
                        }


                        titulo2_param = "";


                       String Fecha = bookingDate;
                        // The date and hour are formatted the same way for bookings and orders
                        // before the branch picks the wording.
                        Fecha = UtilsDates.getDay_Month_Years(Fecha, false);
                        String horafinal = UtilsDates.getHourMinutes(bookingHour);

                        if(Integer.valueOf(Tipo_value) != 0) {
                            // The booking status is parsed from the booking's own info_json, not
                            // from the schedule item.
                            Datos_Reserva datosreserva = Funciones_Utilidades.Obtener_Datos_Respuesta_Booking(context, info_json);
                            int status = datosreserva.getstatus();

                            // the service name goes in the second line, the status in the title
                            titulo2_param = titulo_param;
                            titulo_param = Funciones_Booking.GetStringForStatus(context, status);
                            message_param = Fecha + ", " + horafinal;
                        }else {
                            // Orders always show no image and the localized room service title,
                            // overwriting the order name set earlier; if the order status cannot
                            // be read, the second line stays empty.
                            file_image = -1;
                            titulo_param=Funciones_Utilidades.Obtener_String_Key(context,Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ROOM_SERVICE"));
                            Datos_Pedido datospedidocreado =Funciones_Utilidades.Obtener_Datos_Pedido_Creado(context,info_json);
                            try{
                                titulo2_param = Funciones_Booking.GetStringForStatus_ORDER(context,datospedidocreado.getstatus());
                            }catch (Exception e){}
                            message_param = Funciones_Utilidades.Obtener_String_Key(context,Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ORDER_PRODUCTS_LABEL")) +" "+ Fecha + ", " +  horafinal;


                        }
                        Logger.debugSR1_Basic("ALERT_TOP","salta  t: "+titulo_param+" t2: "+titulo2_param+" m: "+message_param+" f: "+file_image);
                        AlertTopSR1 dialog = new AlertTopSR1();
                        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                        // The alert is keyed by idBooking as passed in and carries the
                        // duplicate-check identifier, which is empty for orders.
                        dialog.initBooking(MenuManager.getMe(),ManagerInterno.TIPO_POUP_NEW_ALERT,0,23,parametros_tree,idBooking,titulo_param,titulo2_param,message_param,file_image,"",id_check_duplicy);
                        dialog.show(MenuManager.getMeFragmentManager(), "new_alert_booking");
                        // Not cancelable, so back and outside taps do not dismiss the alert.
                        dialog.setCancelable(false);

                        // Returns after the first match, so at most one alert is shown per call.
                        return;

                    }

                }catch (Exception e){e.printStackTrace();}



            }

        }
        catch(Exception e)
        {
            // Reached only by failures outside the per-item try, such as the reload or a null
            // list.
            e.printStackTrace();

            // on failure, fall back to the schedule screen
            try {
                if (Almacen_Navegacion.check_New_User_Navigation(MenuManager.getMe()))
                    Almacen_Navegacion.Update_New_User_Navigation(MenuManager.getMe(), 150);
                else
                    Almacen_Navegacion.muestraFragmentMenu(150, MenuManager.getMe());

            }
            catch (Exception e1){}
        }

    }



}
