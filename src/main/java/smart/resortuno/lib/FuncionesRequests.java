/*
 * Keeps one shared, cached list of guest requests, loaded from the user sync data through
 * FuncionesShedule, plus a count taken from it, and shows an alert when a new request arrives.
 * showPopupAlertRequests picks the reaction from the current view. It either moves navigation to
 * view 204, re-shows that view's fragment, or posts a UI-thread task. That task shows a top alert
 * built by alertaNewRequest or a generic two-button AlertSR1. alertaNewRequest reloads the list,
 * finds the request whose id equals the last pushed id, and builds a localized status message for
 * it. All state is static and shared, and the count only follows the list when refreshNumRequests
 * runs after a reload.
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
import smart.resortuno.moduloUserSync.RequestLead;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.modulos.Products_Item_Type;
import smart.resortuno.request.Function_Request;
import smart.resortuno.templates.TemplateType;

public class FuncionesRequests {
    // CONTADOR Y ARRAY DE REQUESTS //
    private static int num_requests=0;
    /**
     * Null until the first load; getArrayRequests (when null), getRequestsFromNode,
     * refreshRequests and alertaNewRequest each replace it with a freshly loaded list.
     */
    public static ArrayList<RequestLead>ArrayList_Requests;
    /**
     * Set to true once the generic AlertSR1 request dialog is shown; no code in this class sets it
     * back to false.
     */
    public static boolean popup_push_showing=false;

    /**
     * Returns the stored count without recomputing it, so it stays 0 until refreshNumRequests has
     * run.
     */
    public static int getNumRequests(){
        Logger.debugSR1_Basic("GUEST_SERVICE","num_chats_no_leidos "+num_requests);
        return num_requests;
    }

    /**
     * Lazy getter: it loads only while the cache is null and afterwards returns the same list even
     * if the sync data changed; refreshRequests or getRequestsFromNode force a reload.
     */
    public static ArrayList<RequestLead> getArrayRequests(Context me) {
        if (ArrayList_Requests!=null) {
            return ArrayList_Requests;
        }else {
            ArrayList_Requests = getRequestsFromNode(me);
            return ArrayList_Requests;
        }
    }



    /**
     * Always reloads and also stores the result in the shared cache, so the returned list and the
     * cache are the same object.
     */
    public static ArrayList<RequestLead> getRequestsFromNode(Context me) {
        ArrayList_Requests = FuncionesShedule.getRequests(MenuManager.getUserSyncData(),me);
        return ArrayList_Requests;
    }

    /**
     * Same reload as getRequestsFromNode, without returning the list and without touching
     * num_requests.
     */
    public static void refreshRequests(Context me) {
        ArrayList_Requests = FuncionesShedule.getRequests(MenuManager.getUserSyncData(),me);
    }



    /**
     * The count is simply the list size: three cached requests give 3, and a null list gives 0.
     */
    public static void refreshNumRequests(Context me){
        num_requests=0;
        try {
            if (ArrayList_Requests== null) {
                num_requests=0;
            } else {
                for (int i = 0; i< ArrayList_Requests.size(); i++) {

                }
                num_requests=ArrayList_Requests.size();
            }
        } catch (Exception e) {
            Logger.debugSR1_Full("USER_INFO","ERROR GENERAL refreshNumScheduledNoLeidos: "+e.toString(),"");
        }


    }


    /**
     * contexto is used only for the navigation checks, while dialogs are built on
     * MenuManager.getMe(). When check_from_notification_not_duplicate_popup is true, the top alert
     * is shown only if UtilsAlertsTop reports its identifier as visible. tipo 1 also triggers a
     * user sync refresh afterwards.
     */
    public static void showPopupAlertRequests(final Context contexto, int tipo, final boolean check_from_notification_not_duplicate_popup) {

        Logger.debugSR1_Full("PUSH","FuncionesAlertas-----------------------contexto : "+contexto+" tipo: "+tipo,"");

        try {

            int current = ManagerInterno.getCurrentView();
            Logger.debugSR1_Full("PUSH","FuncionesAlertas-----------------------current : "+current,"");
            // For the new-user navigation case, navigation is pointed at view 204 and no popup is
            // shown.
            if (Almacen_Navegacion.check_New_User_Navigation_And_View_User(contexto)) {
                Almacen_Navegacion.Update_New_User_Navigation(contexto, 204);
            }else {
                // The user is already on view 204, so its fragment is shown again instead of a
                // popup.
                if (current==204) {
                    Almacen_Navegacion.muestraFragmentMenu(204, MenuManager.getMe());

                    Logger.debugSR1_Full("PUSH","es inbox: ","");

                }
                else {

                    final Context me = MenuManager.getMe();
                    Logger.debugSR1_Full("PUSH","MOSTRANDO ALERTA contexto: "+me,"");

                    if (me!=null) {
                        try {
                            Logger.debugSR1_Full("PUSH","MOSTRANDO ALERTA ","");

                            // No popup appears while view 206 is current or when
                            // Function_Request.Check_Show_Alert_Request returns false.
                            if ((ManagerInterno.getCurrentView()!=206) && (Function_Request.Check_Show_Alert_Request())) {

                                // Dialogs are created and shown from the UI thread, so the work is
                                // posted to the activity returned by MenuManager.getMe().
                                MenuManager.getMe().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {

                                            String idBooking=UtilsRedirecciones.getLastIdRequest(me);
                                            Logger.debugSR1_Basic("ALERT_TOP","IDBOOKING "+idBooking);

                                            // The top alert needs all three conditions: a
                                            // non-empty last request id per Utils.checkStr,
                                            // establishment template 4, and new_alerts enabled.
                                            // Failing any one falls back to the generic dialog.
                                            if (Utils.checkStr(idBooking) && 4 == TemplateType.getTemplateEstablishment() && Clase_Configuracion.new_alerts) {

                                                boolean isVisible=true;

                                                String str_check_duplicy = UtilsAlertsTop.getStrIdentificadorVisibleRequests(idBooking,me);

                                                Logger.debugSR1_Basic("ALERT_TOP_CHECK","str_check_duplicy "+str_check_duplicy);

                                                //check whether the popup is already visible
                                                if (check_from_notification_not_duplicate_popup){
                                                    isVisible = UtilsAlertsTop.getisVisible(me, str_check_duplicy);
                                                }


                                                // isVisible starts as true, so without the duplicate
                                                // check the top alert is always attempted.
                                                if (isVisible) {
                                                    alertaNewRequest( idBooking,me, str_check_duplicy);
                                                }else {
                                                    Logger.debugSR1_Basic("ALERT_TOP_CHECK","request no pinta popup");
                                                }



                                            } else {


                                                Logger.debugSR1_Full("PUSH","MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread","");
                                                AlertSR1 dialog = new AlertSR1();

                                                // The dialog reads its button labels from keys "1"
                                                // and "2", filled here with the localized VIEW and
                                                // NO strings.
                                                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                                                parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW"));
                                                parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
                                                dialog.init(me, ManagerInterno.TIPO_POUP_NEW_ALERT_REQUEST, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NEW_REQUEST"), 0, 0, parametros_tree);
                                                dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");



                                                popup_push_showing=true;

                                            }

                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }


            // Runs after every branch above, including the navigation-only ones and the case where
            // no popup was posted.
            if (tipo==1) {
                refrescoAlertasOnline();
                Logger.debugSR1_Full("PUSH","MOSTRANDO ALERTA refrescoAlertasOnline(): ","");
            }

        } catch (Exception e1) {
            Logger.debugSR1_Full("PUSH","ERRRORRRRRR: "+e1.toString(),"");
            e1.printStackTrace();
        }

    }



    /**
     * A failing sync refresh is printed and swallowed, so callers such as showPopupAlertRequests
     * carry on.
     */
    public static void refrescoAlertasOnline() {


        try
        {
            MenuManager.refrescoUserSync();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    /**
     * The context only gates the call by a null check; the popup itself goes through
     * UtilsRefresco.popupPush with code 49 on MenuManager.getMe(), posted to its UI thread.
     */
    public static void sacaPopup(Context context) {

        final Context me = context;
        Logger.debugSR1_Full("PUSH","MOSTRANDO ALERTA contexto: "+me,"");

        if (context!=null) {
            try {
                Logger.debugSR1_Full("PUSH","MOSTRANDO ALERTA ","");

                MenuManager.getMe().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            UtilsRefresco.popupPush(49, MenuManager.getMe(), "", false);


                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
            }catch (Exception e){

            }
        }



    }


    //popup alerta new request
    public static void alertaNewRequest(String idRequest, Context context, String id_check_duplicy){

        // The list is reloaded first so the pushed request is in it. Items are then scanned in
        // order, and the first one whose id matches idRequest gets a top alert, after which the
        // method returns.
        Log.i("pushes","request id del push anterior: "+idRequest);

        try {

            ArrayList_Requests =  getRequestsFromNode(context);

            for (int w=0; w< ArrayList_Requests.size(); w++) {
                RequestLead item_Shedule =  ArrayList_Requests.get(w);

                int id_book = item_Shedule.getId();

                // a request that fails here is skipped and the search goes on
                try {
                    //if match to last push booking
                    if (id_book==Integer.parseInt(idRequest)) {
                        Log.i("pushes","match en lista scheduled de "+id_book);

                        int cmsModule = item_Shedule.getCmsModule();
                        String refService = String.valueOf(item_Shedule.getService());

                        String date = "";
                        try {
                            // The creation datetime is split on spaces, so a value "D T" gives
                            // date "D" and hour "T"; a missing part leaves the empty default
                            // through the catch.
                            date = item_Shedule.getCreationDatetime().split(" ")[0];
                        } catch (Exception e) {
                        }
                        String hour = "";

                        try {
                            hour = item_Shedule.getCreationDatetime().split(" ")[1];
                        } catch (Exception e) {
                        }

                        String observations = item_Shedule.getInfo_json();
                        Products_Item  productItem = Funciones_Utilidades.Obtener_Products(String.valueOf(item_Shedule.getCmsModule()), String.valueOf(item_Shedule.getService()),String.valueOf(item_Shedule.getCustomData_productId()),context);
                        Products_Item_Type producttype = Funciones_Utilidades.Obtener_Products_Type(String.valueOf(item_Shedule.getCmsModule()), String.valueOf(item_Shedule.getService()),String.valueOf(item_Shedule.getCustomData_productId()),String.valueOf(item_Shedule.getCustomData_productType()),context);
                        Funciones_Utilidades.Obtener_Item_Modulo(cmsModule,item_Shedule.getService(),context,null,null);

                        // productItem and producttype are looked up by module, service and the
                        // custom product id and type, all passed as strings.
                        String descripcion = productItem.getName() + " - " + producttype.getDescription();


                        int id_foto_param = -1;
                        String message_param = "";

                        String titulo_param = Funciones_Utilidades.Obtener_String_Key(context, "ALERT_REQUEST_TITLE");
                        String name_param = productItem.getName();


                        String status_str = "";

                        // Status codes map to localized titles: 0 pending, 1 received, 2 on
                        // resolution, 3 resolved, 4 cancelled, 5 on hold, 6 closed. Any other code
                        // leaves status_str empty, so the message stays empty.
                        switch (item_Shedule.getStatus()){
                            case 1://received
                                status_str = Funciones_Utilidades.Obtener_String_Key(context, "LEAD_STATUS_RECEIVED_PUSH_TITLE");
                                break;
                            case 4://cancelled
                                status_str = Funciones_Utilidades.Obtener_String_Key(context, "LEAD_STATUS_CANCELLED_PUSH_TITLE");
                                break;

                            case 2://on_resolution
                                status_str = Funciones_Utilidades.Obtener_String_Key(context, "LEAD_STATUS_ON_RESOLUTION_PUSH_TITLE");
                                break;

                            case 3://Resolved
                                status_str = Funciones_Utilidades.Obtener_String_Key(context, "LEAD_STATUS_RESOLVED_PUSH_TITLE");
                                break;

                            case 5://on hold
                                status_str = Funciones_Utilidades.Obtener_String_Key(context, "LEAD_STATUS_ON_HOLD_PUSH_TITLE");
                                break;

                            case 6://closed
                                status_str = Funciones_Utilidades.Obtener_String_Key(context, "LEAD_STATUS_CLOSED_PUSH_TITLE");
                                break;

                            case 0://pending
                                status_str = Funciones_Utilidades.Obtener_String_Key(context, "LEAD_STATUS_PENDING_PUSH_TITLE");
                                break;
                        }

                        // String.replace swaps every %s for the product name; with a title "Your
                        // %s was received" and name "Spa" the message becomes "Your Spa was
                        // received".
                        if (Utils.checkStr(status_str) && status_str.contains("%s")) {

                            Logger.debugSR1_Basic("ALERT_TOP","%s 1");

                            status_str = status_str.replace("%s", name_param);

                            Logger.debugSR1_Basic("ALERT_TOP","%s 2 "+status_str);
                            message_param = status_str;

                        } else if (Utils.checkStr(status_str)) {
                            message_param = status_str;
                        }



                        AlertTopSR1 dialog = new AlertTopSR1();

                        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                        // The request id and the duplicate-check identifier are passed on so the
                        // alert is tied to this request; -1 and the empty string fill the photo
                        // and the following text argument.
                        dialog.initBooking(context, ManagerInterno.TIPO_POUP_NEW_ALERT, 0, 22, parametros_tree, idRequest,titulo_param, name_param, message_param, id_foto_param, "", id_check_duplicy);
                        dialog.show(MenuManager.getMeFragmentManager(), "new_alert_booking");
                        // The dialog cannot be cancelled, so tapping outside it or pressing back
                        // does not close it.
                        dialog.setCancelable(false);

                        // Only the first matching request is shown.
                        return;

                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }catch (Exception e1){
            // Failures outside the per-item try end up here, for example if the reload returns
            // null. Instead of an alert, navigation falls back to view 204, through the new-user
            // navigation update or by showing the menu fragment.
            e1.printStackTrace();
            try {
                if (Almacen_Navegacion.check_New_User_Navigation(context)) {
                    Almacen_Navegacion.Update_New_User_Navigation(context, 204);
                } else {
                    Almacen_Navegacion.muestraFragmentMenu(204, MenuManager.getMe());
                }
            }catch (Exception exe) {
            }
        }
    }


}
