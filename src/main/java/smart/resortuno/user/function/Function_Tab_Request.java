/*
 * Turns synced request leads into rows for the user's request tab and opens a detail screen when a
 * row is tapped. CargandoInfoTabRequest fetches the requests off the UI thread with
 * FuncionesShedule.getRequests and converts them through getArrayListClass_RequestLead_Info. It
 * stores the result both in the static arrayListRequests field and on the task parameter, then
 * draws the rows and refreshes the tab title on the UI thread. ActionListRequest records the user
 * pager's current tab, pushes a navigation entry carrying the row's fields and shows view 69.
 */
package smart.resortuno.user.function;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.Login;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.RequestLead;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.modulos.Products_Item_Type;
import smart.resortuno.pageindicator.PagerSlidingTabStrip;
import smart.resortuno.user.view.View_FragmentNewUser;
import smart.resortuno.user.view.View_Tab_Request;
import smart.resortuno.utils.UtilsUnreadNotifications;

public class Function_Tab_Request {


    /**
     * Latest converted list, written by CargandoInfoTabRequest.doInBackground and read by its
     * onPostExecute; being static, each run of the task replaces it for every reader.
     */
    static ArrayList<Class_RequestLead_Info> arrayListRequests;



    /**
     * Builds one Class_RequestLead_Info per RequestLead, in input order. Each field is read inside
     * its own try, so a failing field keeps its default ("" or "0") instead of dropping the row.
     * An empty input gives an empty list.
     */
    public static ArrayList<Class_RequestLead_Info> getArrayListClass_RequestLead_Info(Context context, ArrayList<RequestLead> arrayListRequests) {

        ArrayList<Class_RequestLead_Info> ArrayListClass_RequestLead_Info = new ArrayList<>();

        for (int h = 0; h < arrayListRequests.size(); h++) {

            int productId = arrayListRequests.get(h).getCustomData_productId();
            int productType = arrayListRequests.get(h).getCustomData_productType();

            // The product and its type are looked up with the module, service, product and type
            // ids turned into strings; either may come back unusable, which the try blocks below
            // absorb.
            Products_Item productItem = Funciones_Utilidades.Obtener_Products(String.valueOf(arrayListRequests.get(h).getCmsModule()), String.valueOf(arrayListRequests.get(h).getService()), String.valueOf(productId), context);
            Products_Item_Type producttype = Funciones_Utilidades.Obtener_Products_Type(String.valueOf(arrayListRequests.get(h).getCmsModule()), String.valueOf(arrayListRequests.get(h).getService()), String.valueOf(productId), String.valueOf(productType), context);

            Modulo_Generico modulo_generico_order = Funciones_Utilidades.Obtener_Item_Modulo(arrayListRequests.get(h).getCmsModule(), arrayListRequests.get(h).getService(), context, null, null);

            String Name = "";

            // If the product or type lookup failed, the concatenation throws and Name stays "". A
            // product "Spa" with type "60 min" gives "Spa - 60 min".
            try {
                Name = productItem.getName() + " - " + producttype.getDescription();
            } catch (Exception e) {
            }

            // The image id prefers the product's first image and falls back to the module item's
            // first image when the product has none or gives "0". If neither has one it stays "0".
            String id_imagen = "0";
            try {

                if (productItem.getimages() != null && productItem.getimages().size() > 0)
                    id_imagen = String.valueOf(productItem.getimages().get(0));

                if (!Utils.checkStr(id_imagen) || id_imagen.equals("0")) {

                    if (modulo_generico_order.getimages() != null && modulo_generico_order.getimages().size() > 0)
                        id_imagen = String.valueOf(modulo_generico_order.getimages().get(0));
                }

            } catch (Exception e) {
            }


            String json_info = "";


            try {
                json_info = arrayListRequests.get(h).getInfo_json();
            } catch (Exception e) {
                e.printStackTrace();
            }

            String id = "";
            try {
                id = String.valueOf(arrayListRequests.get(h).getId());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The creation datetime is split on spaces: element 1 is taken as the time here and
            // element 0 as the date below. A value with no space makes element 1 throw, so hora
            // stays "" while Fecha gets the whole string.
            String hora = "";
            try {
                hora = arrayListRequests.get(h).getCreationDatetime().split(" ")[1];
            } catch (Exception e) {
                e.printStackTrace();
            }

            String Fecha = "";
            try {
                Fecha = arrayListRequests.get(h).getCreationDatetime().split(" ")[0];
            } catch (Exception e) {
                e.printStackTrace();
            }

            String Module = "";
            try {
                Module = String.valueOf(arrayListRequests.get(h).getCmsModule());
            } catch (Exception e) {
                e.printStackTrace();
            }



            // The row kind is fixed to FuncionesShedule.TIPO_REQUEST, and the source RequestLead
            // is kept on the row alongside the extracted strings.
            Class_RequestLead_Info class_RequestLead_Info = new Class_RequestLead_Info(json_info, String.valueOf(arrayListRequests.get(h).getStatus()), String.valueOf(FuncionesShedule.TIPO_REQUEST), Name, id_imagen, id, hora, Fecha, Module,false,arrayListRequests.get(h));

            ArrayListClass_RequestLead_Info.add(class_RequestLead_Info);
        }


        return ArrayListClass_RequestLead_Info;

    }

    public static void ActionListRequest(Context context, Class_RequestLead_Info class_RequestLead_Info) {
        try {

            // Saves the pager's current page index as "tab" on the last navigation entry; skipped
            // when the user pager has not been created. A failure here does not stop the
            // navigation below.
            if (View_FragmentNewUser.view_pager_user_tab != null) {
                Logger.debugSR1_Full("NEW_USER", "view_pager_user_tab no es null", "");
                String tab = String.valueOf(View_FragmentNewUser.view_pager_user_tab.getCurrentItem());
                Logger.debugSR1_Full("NEW_USER", "view_pager_user_tab no es null y el tab es: " + tab, "");

                Almacen_Navegacion.Mod_Obtener_Ultimo_Elemento("tab", tab);
            }

        } catch (Exception e) {
        }
        try {

            // Parameters read by the detail view; "doble_back" "0" and "tipo_detalle" "5" are the
            // same for every request row.
            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            parametros_tree.put("doble_back", "0");


            parametros_tree.put("name", class_RequestLead_Info.getName());
            parametros_tree.put("title", Funciones_Utilidades.Obtener_String_Key(context, "REQUEST_SUMMARY"));
            parametros_tree.put("info_json", class_RequestLead_Info.getJson_info_());
            parametros_tree.put("id", class_RequestLead_Info.getId());
            parametros_tree.put("module", class_RequestLead_Info.getItem_Modulo());
            parametros_tree.put("Fecha", class_RequestLead_Info.getFecha());
            parametros_tree.put("hora", class_RequestLead_Info.getHora());
            parametros_tree.put("tipo_detalle", String.valueOf(5));

            // The entry is pushed before view 69 is shown, the same order loadActionFragment in
            // Function_User uses.
            Navegacion navegacion = new Navegacion(69, 0, parametros_tree);
            Almacen_Navegacion.Aniadir_Elemento(navegacion);

            ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class CargandoInfoTabRequest extends AsyncTask<Class_Tab_info_request, Void, Class_Tab_info_request> {

        PagerSlidingTabStrip indicator;

        public CargandoInfoTabRequest(PagerSlidingTabStrip indicator) {
            this.indicator = indicator;
        }


        protected void onPreExecute() {
        }

        /**
         * The result's context is cast to Activity to reach runOnUiThread; a non-Activity context
         * throws and is swallowed, leaving the tab untouched.
         */
        protected void onPostExecute(final Class_Tab_info_request class_Tab_info_request) {

            try {
                ((Activity) class_Tab_info_request.getContext()).runOnUiThread(new Runnable() {
                    public void run() {

                        try {
                            //Si hay alertas (arrayListRequests.size()>0) entonces se pinta mediante el adaptador
                            if (arrayListRequests.size() > 0) {
                                View_Tab_Request.getViewRequestData(class_Tab_info_request);
                                // The accumulated push counter is reset only when rows were drawn.
                                Login.int_pushes_acumulados_notification = 0;
                            }

                            // The tab title at the parameter's position is rewritten with its name
                            // and the unread ISSUES count; this runs even when there are no rows.
                            indicator.updateNameTab(class_Tab_info_request.getPosition(), class_Tab_info_request.getName(), UtilsUnreadNotifications.getUnreadNotificationSize(((Activity) class_Tab_info_request.getContext()), UtilsUnreadNotifications.TYPE_NOTIFICATION.ISSUES));
                        } catch (Exception e1) {
                        }


                    }
                });
            } catch (Exception e) {
            }

        }


        /**
         * Only params[0] is used. Any failure is logged and params[0] is still returned, so
         * onPostExecute runs with whatever list was set before the failure.
         */
        @Override
        protected Class_Tab_info_request doInBackground(Class_Tab_info_request... params) {


            try {
                Logger.debugSR1_Full("NEW_USER", "doInBackground REQUEST", "");

                ArrayList<RequestLead> arrayListRequests_ = FuncionesShedule.getRequests(MenuManager.getUserSyncData(),params[0].getContext());

                arrayListRequests = getArrayListClass_RequestLead_Info(params[0].getContext(), arrayListRequests_);
                Logger.debugSR1_Full("NEW_USER", "doInBackground tamanio array REQUEST" + arrayListRequests.size(), "");
                params[0].setArrayListRequests(arrayListRequests);

            } catch (Exception e) {

                Logger.debugSR1_Full("NEW_USER", "ERROR doInBackground REQUEST: " + e.toString(), "");

            }


            return params[0];
        }
    }
}
