/*
 * Shows one module's categories and items in a screen built for one of two templates, loading the
 * data off the UI thread. onCreateView resets the shared static state and builds the root view
 * through CargarTemplate. It then reads the module, category, lobby item and voucher ids from the
 * navigation store and starts one of two AsyncTasks. Both tasks load the module's categories and
 * items, drop categories that have no items, and then add the result to Layout_Fondo or pass it to
 * the lobby view. All state lives in static fields shared by the fragment and its tasks, so the
 * ids, context and Layout_Fondo must be set before a task runs.
 */
package smart.resortuno.template.Fragment_View;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.resortuno.alertas.Loading_Layout_Inside;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.template.Function_View.Generic_MC.Function_GenericMC;
import smart.resortuno.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.resortuno.template.SR1.Views_GenericMC;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.views.Utils_componets_View;

public class FragmentGenericRoomsMC extends Fragment implements TabButtonControl {

    /**
     * Items from the last load; checkElements reads this list, so it must be filled before the
     * categories are filtered.
     */
    static ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo = new ArrayList<>();
    /**
     * Module categories; after a load it holds only categories that have at least one item in
     * Obtener_Todos_Item_Modulo.
     */
    static ArrayList<Categories_Modulo> Obtener_Categorias_Modulo = new ArrayList<>();
    /**
     * Scratch list filled while filtering; after a load it is the same object as
     * Obtener_Categorias_Modulo.
     */
    static ArrayList<Categories_Modulo> Obtener_Categorias_ModuloAuxFiltro = new ArrayList<>();

    /**
     * Ids read from navigation parameters; onCreateView sets all but id_Template to -1 first, so
     * -1 means the parameter was absent or could not be parsed.
     */
    static int id_Template = 1, ID_Modulo = 0, ID_Category = 0, id_item_lobby = -1;
    static String Titulo_param = "";

    static String name_categoria = null;

    /**
     * Set only from the last navigation element's "voucher" parameter; every other path leaves the
     * -1 set by onCreateView.
     */
    static int id_voucher = 0;

    /**
     * Root container that the tasks add the loading and content views to; CargarTemplate sets it
     * and onDestroy nulls it.
     */
    static LinearLayout Layout_Fondo;
    static View view, Loading;
    static Context context;
    static String Name_titulo = null;

    @Override
    public void onDestroy() {
        // The generic list is released inside its own try, so a failure there does not stop the
        // fragment's own view from being released below.
        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(Views_GenericMC.lista_generic_v2);
            FuncionesMemory.unbindDrawables(Views_GenericMC.lista_generic_v2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        // With Layout_Fondo null, later task callbacks that check it add nothing to a destroyed
        // screen.
        Layout_Fondo = null;
        view = null;
        System.gc();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // These fields are static and outlive earlier instances, so the title state is reset on
        // each creation.
        Titulo_param = "";
        Name_titulo = null;
        name_categoria = null;
        // CargarTemplate and both tasks read this static context, so it is set before any of them
        // runs; a null container throws here.
        context = container.getContext();

        // The title parameter is optional; on any failure Titulo_param stays "" and CargarTemplate
        // shows the app logo instead.
        try {
            Titulo_param = Almacen_Navegacion.getNavegacionSiSoloUnElemento().Obtener_Parametro("titulo");
        } catch (Exception e) {
        }

        Gestion_Nav_Bar.HideALLOnlyLeft();
        id_Template = TemplateType.getTemplateEstablishment();
        // This local shadows the static view field, which CargarTemplate has already set to the
        // same view.
        View view = CargarTemplate(container, id_Template);


        // All ids are reset so values left by an earlier screen are not reused when a parameter is
        // missing.
        id_voucher = -1;
        ID_Category = -1;
        ID_Modulo = -1;
        id_item_lobby = -1;
        try {
            Navegacion nav = Almacen_Navegacion.getNavegacionSiSoloUnElemento();

            // When the store yields a single navigation element, its parameters drive the load;
            // otherwise the last stored element is used.
            if (nav != null) {
                // A missing or non-numeric "module" throws to the outer catch, which starts the
                // plain load with ID_Modulo still -1.
                ID_Modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
                // The nav bar text is replaced with the module name only in template 4 with the
                // config flag set; a blank name leaves the current text.
                if (Clase_Configuracion.navbar_tx_cambiados) {
                    if (id_Template == 4) {
                        String namenavbar = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo, context);
                        if (Utils.checkStr(namenavbar)) {
                            Gestion_Nav_Bar.ChangeTextNavBar(namenavbar);
                        }
                    }
                }
                try {
                    id_item_lobby = Integer.valueOf(nav.Obtener_Parametro("item_lobby"));
                } catch (Exception e) {
                }
                try {
                    // A category other than -1 starts the category task and records analytics as
                    // "<module> - Category". For example, category=7 passes "7" and that
                    // category's name. A -1, missing or unparsable category starts the plain task
                    // instead.
                    ID_Category = Integer.valueOf(nav.Obtener_Parametro("category"));
                    if (ID_Category != -1) {
                        String name = Funciones_Utilidades.Obtener_Category_Name_Ids(ID_Modulo, ID_Category,context);
                        String name_modulo =   Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo,context);
                        Logger.debugSR1_Basic("NAVBAR_NAVIGATION","1 n1: "+name_modulo+ " n2: "+name);
                        name_modulo = name_modulo +" - Category";
                        AnalyticsUtils.setScreenAnalytics(name_modulo, context, true);
                        TaskHelper.execute(new CargandoInfoSegundoPlano_2_VIEW().execute(ID_Category+"",name));
                    } else {
                        TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
                    }
                } catch (Exception e) {
                    TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
                }
            } else {
                // On this path "category" is required: a missing value makes Integer.valueOf throw
                // to the outer catch. The name comes from the element's "name" parameter rather
                // than from a lookup.
                if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                    Navegacion nav_last = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                    ID_Modulo = Integer.valueOf(nav_last.Obtener_Parametro("module"));
                    try {
                        id_item_lobby = Integer.valueOf(nav_last.Obtener_Parametro("item_lobby"));
                    } catch (Exception e) {
                    }
                    if (Clase_Configuracion.navbar_tx_cambiados) {
                        if (id_Template == 4) {
                            String namenavbar = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo, context);
                            if (Utils.checkStr(namenavbar)) {
                                Gestion_Nav_Bar.ChangeTextNavBar(namenavbar);
                            }
                        }
                    }
                    try {
                        id_voucher = Integer.valueOf(nav_last.Obtener_Parametro("voucher"));
                    } catch (Exception e) {
                    }
                    ID_Category = Integer.valueOf(nav_last.Obtener_Parametro("category"));
                    String name = nav_last.Obtener_Parametro("name");
                    name_categoria = name;
                    String name_modulo =   Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo,context);
                    Logger.debugSR1_Basic("NAVBAR_NAVIGATION","3 n1: "+name_modulo+ " n2: "+name);
                    name_modulo = name_modulo +" - Category";
                    AnalyticsUtils.setScreenAnalytics(name_modulo, context, true);
                    TaskHelper.execute(new CargandoInfoSegundoPlano_2_VIEW().execute(ID_Category+"",name));
                } else {
                    // With no navigation element at all, the plain task loads with ID_Modulo still
                    // -1.
                    TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
                }
            }
        } catch (Exception e) {
            // Any failure above still starts a load, so the screen is filled with whatever ids
            // were parsed before the error.
            new CargandoInfoSegundoPlano().execute();
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void backTabButtonAction() {
        // Going back is delegated entirely to the navigation store.
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {
        switch (id_Template) {

        }
    }


    /**
     * Builds the root for template 4, a full-margin background layout with the home button and
     * logo, or for template 5, the lobby layout. Any other id returns null. It reads the static
     * context, so context must be set first.
     */
    public static View CargarTemplate(ViewGroup container, int id_Template) {
        view = null;
        switch (id_Template) {

            case 4:

                Gestion_Nav_Bar.loadNavBarHomeButton();
                Layout_Fondo = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(0, context, -1, -1, "MAIN_BACKGROUND_MEETME_CHATV2_IMAGE", 5, 0,0,0,0);
                Gestion_Nav_Bar.LoadLogoApp();
                NavegacionMenuManager.setBackTabNuevoManager();
                // An empty title shows the app logo; a null one ends in the catch, which also
                // loads the logo.
                try {
                    Gestion_Nav_Bar.ChangeTextNavBar(Titulo_param);
                    if(Titulo_param.equals("")){
                        Gestion_Nav_Bar.LoadLogoApp();
                    }
                }catch (Exception e){
                    Gestion_Nav_Bar.LoadLogoApp();
                }
                view = Layout_Fondo;
                break;


            case 5://Template Lobby
                try {
                    // If the lobby load fails, Layout_Fondo is already set but the returned view
                    // stays null.
                    Layout_Fondo = new LinearLayout(container.getContext());
                    view = Gestion_View_Lobby.Load_View_Lobby_Generic_Template(container, Layout_Fondo);
                } catch (Exception e) {

                }
                break;

        }
        return view;
    }

    /**
     * Loads data for a screen opened on a category. It is a static nested class, so it works only
     * through the static fields.
     */
    private static class CargandoInfoSegundoPlano_2_VIEW extends AsyncTask<String, Void, Boolean> {

        public CargandoInfoSegundoPlano_2_VIEW() {
        }

        @Override
        protected void onPreExecute() {
            try {
                // The loading overlay spans the full width and 90% of the device height; any
                // failure is ignored and the load goes on without it.
                Loading = Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.9));
                Layout_Fondo.addView(Loading);
            } catch (Exception e) {
            }

        }

        @Override
        protected void onPostExecute(Boolean bool) {
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        Layout_Fondo.removeView(Loading);
                    } catch (Exception e) {
                    }
                }
            });
            // In template 4 this task always shows the generic view; unlike the plain task, it has
            // no single-item detail shortcut.
            switch (id_Template) {

                case 4:
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            if (Layout_Fondo != null) {
                                Layout_Fondo.addView(Views_GenericMC.GetViewGeneric_V2(context, Obtener_Categorias_Modulo, Obtener_Todos_Item_Modulo, id_voucher, id_Template, ID_Category));
                            }
                        }
                    });
                    break;

                case 5://Template Lobby
                    try {
                        // The lobby view receives the module, the lobby item and both loaded
                        // lists.
                        Gestion_View_Lobby.Load_View_Lobby_Generic_Container_Info(context, Layout_Fondo, ID_Modulo, id_item_lobby, Obtener_Todos_Item_Modulo, Obtener_Categorias_Modulo);
                    } catch (Exception e) {

                    }
                    break;

            }
        }

        @Override
        protected Boolean doInBackground(String... arg0) {
            // Errors are swallowed and true is always returned, so onPostExecute runs with
            // whatever lists the load left.
            try {
                Obtener_Categorias_Modulo = Funciones_Utilidades.ObtenerCategorias_Modulo(ID_Modulo, context);
                Logger.debugSR1_Full("Obtener_Todos_Item_Modulo", "Obtener_Categorias_Modulo: size: " + Obtener_Categorias_Modulo.size(), "");
                Obtener_Todos_Item_Modulo = Funciones_Utilidades.Obtener_Todos_Item_Modulo(ID_Modulo, context, null, null);
                Logger.debugSR1_Full("Obtener_Todos_Item_Modulo", "Obtener_Todos_Item_Modulo: size: " + Obtener_Todos_Item_Modulo.size(), "");

                Obtener_Categorias_ModuloAuxFiltro = new ArrayList<>();//Filtrar los que si tengan elementos
                // Keeps categories that have an item. For example, categories 1, 2 and 3 with
                // items only in 1 and 3 give [1, 3]. The cost is categories times items, since
                // checkElements scans every item.
                for (int i = 0; i < Obtener_Categorias_Modulo.size(); i++) {
                    Categories_Modulo category = Obtener_Categorias_Modulo.get(i);
                    boolean tiene_elementos = checkElements(category.getid_categoria());
                    if (tiene_elementos) {
                        Obtener_Categorias_ModuloAuxFiltro.add(category);
                    }
                }
                // After this assignment, Obtener_Categorias_Modulo and
                // Obtener_Categorias_ModuloAuxFiltro are the same list object. The next load
                // builds a new filter list, so the list handed to the previous view is kept.
                Obtener_Categorias_Modulo.clear();
                Obtener_Categorias_Modulo = Obtener_Categorias_ModuloAuxFiltro;
            } catch (Exception e) {
            }
            return true;
        }
    }

    /**
     * Loads data for a module screen with no category selected and, in template 4, picks the view
     * to show from the counts.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<String, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {
            Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano" + ID_Modulo, "");
        }

        @Override
        protected void onPostExecute(Boolean bool) {
            // A null root means the fragment was destroyed before the load finished, so nothing is
            // shown.
            if (Layout_Fondo == null) {
                return;
            }
            switch (id_Template) {

                case 4:
                    // More than one category shows the generic view. One or no category with
                    // exactly one item opens that item's detail directly. Otherwise, more than one
                    // item shows the generic view, and no items adds nothing.
                    if (Obtener_Categorias_Modulo.size() > 1) {
                        Layout_Fondo.addView(Views_GenericMC.GetViewGeneric_V2(context, Obtener_Categorias_Modulo, Obtener_Todos_Item_Modulo, id_voucher, id_Template, ID_Category));
                    } else {
                        if (Obtener_Categorias_Modulo.size() <= 1 && Obtener_Todos_Item_Modulo.size() == 1) {
                            String titulo = "";
                            try {
                                // A single category titles the detail with its name; with no
                                // categories the title stays "".
                                if (Obtener_Categorias_Modulo != null && Obtener_Categorias_Modulo.size() == 1) {
                                    titulo = Obtener_Categorias_Modulo.get(0).getName_category();
                                } else {
                                    titulo = "";
                                }
                            } catch (Exception e) {

                            }
                            // Opens the detail for the only item, passing the module, the voucher
                            // and the template.
                            Function_GenericMC.load_generic_detail(ID_Modulo, Obtener_Todos_Item_Modulo.get(0).getid_Item(), id_voucher, 1, titulo, true, id_Template);
                        } else if (Obtener_Todos_Item_Modulo.size() > 1) {
                            Layout_Fondo.addView(Views_GenericMC.GetViewGeneric_V2(context, Obtener_Categorias_Modulo, Obtener_Todos_Item_Modulo, id_voucher, id_Template, ID_Category));
                        }
                    }
                    break;

                case 5://Template Lobby
                    // The lobby content is posted through runOnUiThread on the activity held in
                    // context.
                    try {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            public void run() {
                                Gestion_View_Lobby.Load_View_Lobby_Generic_Container_Info(context, Layout_Fondo, ID_Modulo, id_item_lobby, Obtener_Todos_Item_Modulo, Obtener_Categorias_Modulo);
                            }
                        });
                    } catch (Exception e) {

                    }
                    break;
            }
        }

        @Override
        protected Boolean doInBackground(String... arg0) {
            // Unlike the category task, this has no try, so a failure while loading escapes
            // doInBackground.
            Obtener_Categorias_Modulo = Funciones_Utilidades.ObtenerCategorias_Modulo(ID_Modulo, context);
            Logger.debugSR1_Full("Obtener_Todos_Item_Modulo", "Obtener_Categorias_Modulo: size: " + Obtener_Categorias_Modulo.size(), "");
            Obtener_Todos_Item_Modulo = Funciones_Utilidades.Obtener_Todos_Item_Modulo(ID_Modulo, context, null, null);
            Logger.debugSR1_Full("Obtener_Todos_Item_Modulo", "Obtener_Todos_Item_Modulo: size: " + Obtener_Todos_Item_Modulo.size(), "");

            Obtener_Categorias_ModuloAuxFiltro = new ArrayList<>();//Filtrar los que si tengan elementos
            for (int i = 0; i < Obtener_Categorias_Modulo.size(); i++) {
                Categories_Modulo category = Obtener_Categorias_Modulo.get(i);
                boolean tiene_elementos = checkElements(category.getid_categoria());
                if (tiene_elementos) {
                    Obtener_Categorias_ModuloAuxFiltro.add(category);
                }
            }
            // The unfiltered list is cleared before it is replaced; the filtered list is a
            // separate object, so its contents survive.
            Obtener_Categorias_Modulo.clear();
            Obtener_Categorias_Modulo = Obtener_Categorias_ModuloAuxFiltro;
            Logger.debugSR1_Full("Obtener_Todos_Item_Modulo", "Obtener_Categorias_Modulo: size: " + Obtener_Categorias_Modulo.size(), "");
            return true;
        }
    }


    /**
     * Linear scan over the loaded items; it returns at the first match, and an empty item list
     * gives false, so every category is then dropped.
     */
    public static boolean checkElements(int id_categoria) {
        for (int i = 0; i < Obtener_Todos_Item_Modulo.size(); i++) {
            if (Obtener_Todos_Item_Modulo.get(i).getid_Categoria() == id_categoria) {
                return true;
            }
        }
        return false;
    }

}
