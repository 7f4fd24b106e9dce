/*
 * Builds the screen that lists the request items of one module. The outer container spans the
 * device width and 90% of its height. An empty product list gets a placeholder chosen by module
 * number. Otherwise a two-column GridView backed by AdapterRequest is filled with one ClassRequest
 * per product. A tap on a cell stores a Navegacion entry carrying that item's module, service id
 * and object id, then opens screen 65 through ManagerInterno. GridView_Request and adapterRequest
 * are static and are replaced only on a non-empty call, and the click listener reads the static
 * adapter at tap time.
 */
package smart.resortuno.request;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.views.Utils_componets_View;

public class ViewListRequest {
    /**
     * Shared static state: it is assigned only in the non-empty branch, so after an empty call it
     * still points at the grid and adapter from an earlier call.
     */
    public static GridView GridView_Request;
    public static AdapterRequest adapterRequest;

    public static View LoadViewRequest(final Context context, ArrayList<Products_Item> arr_productos, int modulo) {

        // Always 0 here, and passed to AdapterRequest as its bottom bar height.
        int bottom_bar_height = 0;
        int view_width_total = Utils.getWidthDevice(context);
        int view_height_total = (int) ((Utils.getHeightDevice(context)) * 0.90);


        // Margin is 0.5% of the width, e.g. width 1080 gives (int)5.4 = 5, so view_width is 1070.
        // Height 1920 gives a total of 1728 and a view_height of 1723.
        int margin_general = (int) (view_width_total * 0.005);
        int view_width = view_width_total - (margin_general * 2);
        int view_height = view_height_total - margin_general;

        LinearLayout viewLayout_general = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, view_width, view_height, margin_general, margin_general, margin_general, 0, Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        // arr_productos must be non-null. Only modules 49, 73 and 74 add a placeholder, and any
        // other module returns the bare, empty container.
        if (arr_productos.size() == 0) {
            // Placeholder shown per module when there are no items
            switch (modulo) {
                case 49:
                    viewLayout_general.addView(FuncionesView.Pinta_No_Result(view_width, view_height, "GUEST_SERVICE_NO_ITEMS_PLACEHOLDER_IMAGE", "PLACEHOLDER_SUBTITLE_FONT", "GUEST_SERVICE_NO_ITEMS_PLACEHOLDER_EXPLANATION"));
                    break;

                case 73:
                    viewLayout_general.addView(FuncionesView.Pinta_No_Result(view_width, view_height, "AMENITIES_NO_ITEMS_PLACEHOLDER_IMAGE", "PLACEHOLDER_SUBTITLE_FONT", "AMENITIES_NO_ITEMS_PLACEHOLDER_EXPLANATION"));
                    break;

                case 74:
                    viewLayout_general.addView(FuncionesView.Pinta_No_Result(view_width, view_height, "HOUSEKEEPING_NO_ITEMS_PLACEHOLDER_IMAGE", "PLACEHOLDER_SUBTITLE_FONT", "HOUSEKEEPING_NO_ITEMS_PLACEHOLDER_EXPLANATION"));
                    break;
            }
        } else {
            GridView_Request = new GridView(context);

            LinearLayout.LayoutParams paramslista_my_staff = new LinearLayout.LayoutParams(view_width, view_height);// width/height
            paramslista_my_staff.setMargins(0, 0, 0, 0);
            GridView_Request.setLayoutParams(paramslista_my_staff);


            // The adapter is created empty and attached before the items are added in the loop
            // below.
            adapterRequest = new AdapterRequest(context, bottom_bar_height, margin_general);
            GridView_Request.setAdapter(adapterRequest);
            viewLayout_general.addView(GridView_Request);

            // Any exception from setting the column count is swallowed and the grid keeps its
            // default.
            try {
                GridView_Request.setNumColumns(2);
            } catch (Exception ex) {
            }

            GridView_Request.setVerticalSpacing(0);
            GridView_Request.setHorizontalSpacing(0);
            GridView_Request.setBackgroundColor(Color.TRANSPARENT);
            GridView_Request.setCacheColorHint(Color.TRANSPARENT);
            GridView_Request.setSelector(android.R.color.transparent);

            GridView_Request.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the static adapterRequest, not a captured local, so a later non-empty
                    // call changes which items this listener resolves.
                    Logger.debugSR1_Full("NEW_REQUEST", "String.valueOf(adapterRequest.getItem(position).getProducts_Item_().getid_category()): " + String.valueOf(adapterRequest.getItem(position).getProducts_Item_().getid_category()), "");
                    Logger.debugSR1_Full("NEW_REQUEST", "adapterRequest.getItem(position).getProducts_Item_().getid(): " + adapterRequest.getItem(position).getProducts_Item_().getid(), "");

                    // Detail parameters for the next screen, with map fixed at "0" and tipo fixed
                    // at "1" alongside the tapped item's ids.
                    TreeMap<String, String> parametros_tree_detail = new TreeMap<String, String>();
                    parametros_tree_detail.put("module", String.valueOf(adapterRequest.getItem(position).getProducts_Item_().getCms_module()));
                    parametros_tree_detail.put("item", String.valueOf(adapterRequest.getItem(position).getProducts_Item_().getid_service()));
                    parametros_tree_detail.put("map", String.valueOf(0));
                    parametros_tree_detail.put("tipo", String.valueOf(1));
                    parametros_tree_detail.put("id_objeto", String.valueOf(adapterRequest.getItem(position).getProducts_Item_().getid()));

                    // The navigation entry is pushed onto Almacen_Navegacion before the screen is
                    // shown, so the history already contains it when screen 65 opens.
                    Navegacion navegacion_catalogo = new Navegacion(65, 0, parametros_tree_detail);
                    Almacen_Navegacion.Aniadir_Elemento(navegacion_catalogo);

                    ManagerInterno.show(65, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(65));
                }
            });

            ClassRequest classRequest;

            for (int i = 0; i < arr_productos.size(); i++) {
                // The image id handed to ClassRequest is the product's app icon value as a string,
                // or "-1" when the icon is -1.
                int id_imagen = -1;
                if (arr_productos.get(i).getAppIcon() != -1)
                    id_imagen = arr_productos.get(i).getAppIcon();

                classRequest = new ClassRequest(String.valueOf(id_imagen), arr_productos.get(i).getName(), arr_productos.get(i));
                adapterRequest.add(classRequest);
            }
            // A single refresh after all items are added, rather than one per add.
            adapterRequest.notifyDataSetChanged();
        }

        return viewLayout_general;
    }

}
