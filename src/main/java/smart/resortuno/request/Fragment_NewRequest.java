/*
 * Fragment that shows the list of products a guest can request for one module. onCreateView builds
 * the root layout for the establishment's template, reads the module id from the last navigation
 * entry, and starts a background task that loads the module's categories and products into static
 * fields. When that task succeeds, its UI-thread step appends the list built by ViewListRequest to
 * the static root layout. Because context, the root layout and the loaded arrays are static, only
 * one instance's data is live at a time and each new onCreateView overwrites it.
 */
package smart.resortuno.request;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.templates.TemplateType;

public class Fragment_NewRequest extends Fragment implements TabButtonControl,FragmentControl, NetworkInterfaceBooking, NetworkInterface {
    View view;
    /**
     * Static so the static template builders and the inner AsyncTask can reach them; each
     * onCreateView replaces them.
     */
    static NetworkInterface net;
    static Context context;
    static ArrayList<Products_Item> arr_productos;
    static ArrayList<Product_Categories_Item> arr_categorias;
    static ArrayList<Product_Categories_Item> arr_categorias_info;
    static LinearLayout Layout_root;
    static int id_Template = 0;
    /**
     * -1 means no module was read from navigation; it is then passed unchanged to the background
     * load.
     */
    static int module = -1;

    public Fragment_NewRequest() {
    }

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Only template 4 produces a view below; any other id makes onCreateView return null.
        id_Template = TemplateType.getTemplateEstablishment();

        Gestion_Nav_Bar.HideALLOnlyLeft();
        View view = CargarTemplate(container, id_Template);

        context = container.getContext();
        net = this;

        // Reset before reading navigation so a module from an earlier instance never leaks into
        // this load.
        module = -1;
        try {
            // The shared ViewListRequest adapter and grid are replaced before loading so the new
            // list is not appended to the previous instance's items.
            NavegacionMenuManager.setBackTabNuevoManager();
            ViewListRequest.adapterRequest = new AdapterRequest(context, 0, 0);
            ViewListRequest.GridView_Request = null;
        } catch (Exception e) {
        }

        try {
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                // A missing or non-numeric "module" parameter throws here, which skips both the
                // title change and the background load, leaving only the empty root layout.
                module = Integer.valueOf(Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("module"));
                Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_Modulo_Name_Ids(module, context));
            }

            // Started last, after context and module are set, because doInBackground reads both.
            new CargandoInfoSegundoPlano().execute(module);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            view = null;
            // Clearing the static root drops the reference that would otherwise keep this view
            // tree alive after the fragment is gone.
            Layout_root = null;
            System.gc();
        } catch (Exception e) {
        }
    }

    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {
    }

    @Override
    public void optionTabButtonAction(String s, int i) {
    }

    @Override
    public void onResponse(int code, String response, int who) {
        switch (who) {
        }
    }

    @Override
    public void onResponseBooking(int code, String response, int who, int nelements, int posdatatype) {
        switch (who) {
        }
    }

    //Cargo template por defecto, si no hay
    public static View CargarTemplate(ViewGroup container, final int Template) {
        // Template 4 also swaps the nav bar to the home-button layout before building the content.
        View v = null;

        switch (Template) {
            case 4:
                Gestion_Nav_Bar.loadNavBarHomeButton();
                v = Cargar_Template_SR1(container);
                break;
        }
        return v;
    }

    /**
     * Builds the empty white root for template 4; the product list is added later by
     * onPostExecute.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {
        final Context context = container.getContext();

        Layout_root = new LinearLayout(context);
        // Full width and 90% of the screen height, for example 1080 x 1728 on a 1080 x 1920
        // screen.
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),(int) (Utils.getHeightDevice(context) * 0.9));
        Layout_root.setLayoutParams(lp_Layout_root);
        Layout_root.setOrientation(LinearLayout.VERTICAL);
        Layout_root.setBackgroundColor(Color.WHITE);

        // Attaching a listener makes the root clickable, so taps on empty areas are consumed here
        // instead of reaching views behind it.
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Para que no haga nada
            }
        });


        ((Activity) context).runOnUiThread(new Runnable() {
            // The context must be an Activity for this cast; the background image is set on the UI
            // thread using full-screen dimensions.
            public void run() {
                Funciones_Utilidades.Obtener_Image_Template(context, Layout_root, 2, "PETITIONS_ITEM_LIST_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1,context), Utils.getWidthDevice(context), Utils.getHeightDevice(context),0,0);
            }
        });
        return Layout_root;
    }

    public static void Cargar_Info_Template_SR1() {
    }

    /**
     * Loads module data off the UI thread; the Integer argument is the module id.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
        public CargandoInfoSegundoPlano() {
        }

        protected void onPreExecute() {
        }

        /**
         * Nothing is added when loading failed; an exception while adding the view is swallowed.
         */
        protected void onPostExecute(final Boolean success) {
            if (success == null || !success) {
                return;
            }
            // Only template 4 has a root to fill; other templates show nothing even after a
            // successful load.
            switch (id_Template) {//Template
                case 4:
                    try {
                        // An exception while building or adding the list is swallowed, leaving the
                        // root empty.
                        Layout_root.addView(ViewListRequest.LoadViewRequest(context, arr_productos, module));
                    } catch (Exception e) {

                    }
                    break;
            }
        }

        @Override
        protected Boolean doInBackground(final Integer... params) {
            Modulo_Generico modulo_Generico = null;
            try {
                ArrayList<Modulo_Generico> array_modulo_room_services = Funciones_Utilidades.Obtener_Todos_Item_Modulo(params[0], context, null,null);  //Saco el Modulo_Generico
                if (array_modulo_room_services != null && array_modulo_room_services.size() > 0) {
                    // An empty or null result leaves modulo_Generico null, so the next line throws
                    // and the task reports false.
                    modulo_Generico = array_modulo_room_services.get(0);
                }
                int id_item = modulo_Generico.getid_Item();
                // Categories are loaded into the static field, while the info list is deliberately
                // left empty.
                arr_categorias = Funciones_Utilidades.ObtenerProductCategorias_Modulo(params[0],id_item, context);
                arr_categorias_info = new ArrayList<Product_Categories_Item>();//Para ellos pongo esta vacia

                //Productos
                arr_productos = Funciones_Utilidades.Obtener_Products_Item(params[0], id_item, context);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            // Reports success only when loading completed without throwing.
            return true;
        }
    }
}
