/*
 * Keeps a JSON array of alert identifiers in one shared-storage entry, and builds those
 * identifiers for scheduled items and requests. getisVisible reports an identifier as visible
 * unless the array contains it. setVisible appends an identifier, setInvisible saves the array
 * back without it, and clean resets the entry. The two identifier builders first reload their
 * source lists (UtilsSchedule, FuncionesRequests), then return "<id>_<code>_<status>" for the
 * matching item, or an empty string when nothing matches.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;

import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.moduloUserSync.Order;
import smart.resortuno.moduloUserSync.RequestLead;
import smart.resortuno.modulos.Datos_Pedido;
import smart.resortuno.modulos.Datos_Reserva;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Shedule;

public class UtilsAlertsTop {


    public static final String SHARED_VISIBLE_ALERTS_TOP = "SHARED_VISIBLE_ALERTS_TOP";


    /**
     * Returns false as soon as an entry's string form equals str_data. If the stored value cannot
     * be parsed as a JSON array, for example after clean, it returns true.
     */
    public static boolean getisVisible(Context context,String  str_data){
        String strshared = FuncionesNodes.loadSharedUnique(context,SHARED_VISIBLE_ALERTS_TOP);
        Logger.debugSR1_Basic("ALERT_TOP_CHECK","getisvisible "+str_data+" strshared: "+strshared);
        try {
            JSONArray array = new JSONArray(strshared);
            for (int i = 0 ; i < array.length(); i++){
                if (str_data.equals(array.get(i).toString())){
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * Appends without checking for duplicates. A stored value that cannot be parsed is replaced by
     * a new array holding only strdata.
     */
    public static  void setVisible(Context context, String strdata){
        Logger.debugSR1_Basic("ALERT_TOP_CHECK","setVisible "+strdata);
        String strshared = FuncionesNodes.loadSharedUnique(context,SHARED_VISIBLE_ALERTS_TOP);
        JSONArray array;
        try {
            array = new JSONArray(strshared);
        } catch (Exception e) {
            array = new JSONArray();
            e.printStackTrace();
        }
        array.put(strdata);
        FuncionesNodes.saveSharedUnique(context,SHARED_VISIBLE_ALERTS_TOP,array.toString());
    }


    /**
     * Drops every matching entry, so duplicates added by setVisible all go at once. If parsing
     * fails, an empty array is saved, which clears all stored identifiers.
     */
    public static void setInvisible(Context context, String strdata){
        Logger.debugSR1_Basic("ALERT_TOP_CHECK","setInvisible "+strdata);

        String strshared = FuncionesNodes.loadSharedUnique(context,SHARED_VISIBLE_ALERTS_TOP);
        JSONArray array_aux = new JSONArray();
        try {
            JSONArray array = new JSONArray(strshared);

            for (int i = 0 ; i < array.length(); i++){
                if (!strdata.equals(array.get(i))) {
                    array_aux.put(array.get(i));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        FuncionesNodes.saveSharedUnique(context,SHARED_VISIBLE_ALERTS_TOP,array_aux.toString());
    }


    public static void clean(Context context){
        FuncionesNodes.saveSharedUnique(context,SHARED_VISIBLE_ALERTS_TOP,"");
    }


    /**
     * Builds "<booking_id>_23_<status>" for the scheduled item whose id equals booking_id; booking
     * 57 with status 2 gives "57_23_2". It returns "" when no item matches.
     */
    public static String getStrIdentificadorVisibleSchedule(String booking_id,Context context)
    {
        try {
            // The refresh must come first, because the loop reads
            // UtilsSchedule.ArrayList_All_Scheduled.
            UtilsSchedule.refreshCanceledScheduled(context);
            Log.i("pushes","tamano array schedule orders "+UtilsSchedule.ArrayList_All_Scheduled.size());

            for (int i =0; i<UtilsSchedule.ArrayList_All_Scheduled.size();i++){
                Item_Shedule item_shedule = UtilsSchedule.ArrayList_All_Scheduled.get(i);
                Log.i("pushes","item schedule "+item_shedule.getTipo_value());

                int item_shedule_id = 0;
                String item_shedule_info_json = "";
                // A type value of 0 takes the id and info JSON from the item's Order; any other
                // value takes them from its Booking.
                if (item_shedule.getTipo_value() == 0 ) {
                    Order order = item_shedule.getOrder();
                    item_shedule_id= order.getId();
                    item_shedule_info_json=order.getInfo_json();
                }
                else{
                    Booking booking = item_shedule.getBooking();
                    item_shedule_id= booking.getId();
                    item_shedule_info_json=booking.getInfo_json();
                }

                try {

                    // A non-numeric booking_id makes parseInt throw inside the per-item try. That
                    // item is skipped, the loop continues, and the method ends by returning "".
                    if (item_shedule_id== Integer.parseInt(booking_id)){


                        String strTipo_value = String.valueOf(item_shedule.getTipo_value());

                        String strToReturn = "";
                        // The status comes from parsing the item's info JSON, as order data for
                        // type 0 and as booking data otherwise. Both branches produce the same
                        // string format.
                        if ( ( Integer.valueOf(strTipo_value) == 0 ))   {
                            Datos_Pedido datos = Funciones_Utilidades.Obtener_Datos_Pedido_Creado( context,item_shedule_info_json );
                            int status = datos.getstatus();
                            strToReturn = booking_id+"_23_"+status;
                            Logger.debugSR1_Basic("ALERT_TOP_CHECK","getStrIdentificadorVisibleSchedule1 "+strToReturn);
                            return strToReturn;                     //PARA ROOM SERVICE
                        }
                        else {  //PARA BOOKINGS
                            Datos_Reserva booking_temp = Funciones_Utilidades.Obtener_Datos_Respuesta_Booking(context,item_shedule_info_json);
                            int status_booking = booking_temp.getstatus();
                            strToReturn = booking_id+"_23_"+status_booking;
                            Logger.debugSR1_Basic("ALERT_TOP_CHECK","getStrIdentificadorVisibleSchedule2 "+strToReturn);

                            return strToReturn;
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debugSR1_Basic("ALERT_TOP_CHECK","getStrIdentificadorVisibleSchedule3 "+booking_id);
        return "";
    }


    /**
     * Uses the same scheme for requests, with "_22_" between id and status; request 8 with status
     * 1 gives "8_22_1".
     */
    public static String getStrIdentificadorVisibleRequests(String request_id,Context context)
    {
        Log.i("pushes","request id del push anterior: "+request_id);
        try {
            // Loads FuncionesRequests.ArrayList_Requests before the loop scans it.
            FuncionesRequests.getRequestsFromNode(context);

            for (int i =0; i<FuncionesRequests.ArrayList_Requests.size();i++){
                RequestLead item_request= FuncionesRequests.ArrayList_Requests.get(i);

                int request_id_item_request= item_request.getId();

                try {

                    if (request_id_item_request== Integer.parseInt(request_id)){
                        Log.i("pushes","match en lista scheduled de "+request_id_item_request);

                        int status = item_request.getStatus();
                        String strToReturn = request_id+"_22_"+status;
                        Logger.debugSR1_Basic("ALERT_TOP_CHECK","getStrIdentificadorVisibleRequests "+strToReturn);
                        return strToReturn;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debugSR1_Basic("ALERT_TOP_CHECK","getStrIdentificadorVisibleRequests2 "+request_id);
        return "";
    }
}
