/*
 * Shows the search screen: onCreateView builds a root sized to 90% of the screen holding the
 * View_Search layout, sets the navigation bar to the logo and the search title, and reads the
 * previous search text from the last navigation entry. When such an entry exists, a background
 * task adds a loading view and loads the items with Function_Search.getInfoByString into the
 * static ArrayListClass_Search. It then fills a new Adapter_Search on View_Search.list_search and
 * focuses the search field through sacaTeclado. View_Search's static fields (list, adapter, edit
 * field and its id, previous text) are the state shared between this fragment and that view.
 */
package smart.resortuno.new_frontpage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.alertas.Loading_Layout_Inside;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.views.Utils_componets_View;

public class FragmentSearch extends Fragment implements TabButtonControl,
                                                  FragmentControl,NetworkInterfaceBooking,NetworkInterface
{

    /**
     * Template id read on each creation; only 4 builds the search view and loads results.
     */
    static int id_Template = 0;
    /**
     * Root built by CargarTemplate that holds the search view and, while loading, the loading
     * view; onDestroy sets it to null.
     */
    static LinearLayout Layout_root;

    static Context context;
    View view;

    /**
     * Reset to an empty string on each creation, then taken from the busqueda_anterior parameter
     * of the last navigation entry and copied to View_Search.
     */
    public static String busquedaanteriortexto;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        //saber el id del template establecido
        id_Template= TemplateType.getTemplateEstablishment();
        // CargarTemplate sets Layout_root; for templates other than 4, or when building throws, it
        // returns null.
        View view = CargarTemplate(container,id_Template);


        //obtenemos el context del punto de donde estamos cargando el fragment
        context = container.getContext();
        try {
            // Leaves only the left navigation bar button and shows the app logo with the text
            // found under FRONTPAGE_SEARCH_TITLE.
            Gestion_Nav_Bar.HideALLOnlyLeft();
            Gestion_Nav_Bar.LoadLogoApp();
            Gestion_Nav_Bar.ChangeTextNavBar( Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"FRONTPAGE_SEARCH_TITLE") );

            NavegacionMenuManager.setBackTabNuevoManager();
            busquedaanteriortexto="";
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null)
            {

                Navegacion nav=Almacen_Navegacion.Obtener_Ultimo_Elemento();
                if (nav!=null){
                    try{
                        // If reading the parameter throws, the empty string set above is kept.
                        busquedaanteriortexto=nav.Obtener_Parametro("busqueda_anterior");
                    }catch(Exception e){}
                    Logger.debugSR1_Basic("NAV_MENU_LATERAL","busquedaanteriortexto "+busquedaanteriortexto);
                }
                // Set before the background task starts, so the value is in place before the list
                // is filled.
                View_Search.busquedaanteriortexto=busquedaanteriortexto;
                // Items are loaded only when the navigation store has a last element; otherwise
                // the search view stays without results.
                CargandoInfoSegundoPlano cargandoinfosegundoplano= new CargandoInfoSegundoPlano();
                cargandoinfosegundoplano.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }
    //---------------------------------------------------------//
    //------------------Acciones de los botones----------------//
    //---------------------------------------------------------//
    @Override
    public void backTabButtonAction()
    {
        Almacen_Navegacion.Back_Navegation_View();
    }
    @Override
    public void nextTabButtonAction()
    {
        try {
            // Pushes an empty module 60 entry before showing that module, so the store's last
            // element matches the new view; any exception, including one from show, is swallowed.
            TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
            //guardamos en la estructura de navegacion la informacion
            Navegacion navegacion=new Navegacion(60,0,parametros_tree);
            Almacen_Navegacion.Aniadir_Elemento(navegacion);
            ManagerInterno.show(60, MenuManager.getMeFragmentManager(), 0,0,"60");
        } catch (Exception e) {
        }
    }
    @Override
    public void optionTabButtonAction(String identificador,int option)
    {

    }
    //---------------------------------------------------------//
    //------------------Zona de los webservices--------------//
    //---------------------------------------------------------//
    @Override
    public void onResponse(int success, String content,int whoIsCalling)
    {

    }
    @Override
    public void onResponseBooking(int success, String content,int whoIsCalling, int pos_array, int pos_data)
    {


    }
    //---------------------------------------------------------//
    //------------------Otras Funciones------------------------//
    //---------------------------------------------------------//
    public static View CargarTemplate(  ViewGroup container,  int id_Template)
    {
        View view = null;

        switch(id_Template)
        {
            case 4:
                try {
                    // The root spans the full width and 90% of the device height, e.g. 1800 px on
                    // a 2000 px tall screen, with its content aligned to the top and centered
                    // horizontally.
                    int width=Utils.getWidthDevice(container.getContext());
                    int height=(int) (Utils.getHeightDevice(container.getContext())*0.90);
                    Layout_root = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, container.getContext(), width, height, 0, 0, 0, 0, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    // View_Search builds the search UI inside Layout_root; if anything throws,
                    // view stays null.
                    view=View_Search.View_Search(container.getContext(),Layout_root);
                }catch(Exception e)
                {

                }

                break;
            default:break;
        }

        return view;
    }
    public static View Cargar_Template_SR1(  ViewGroup container)
    {

        Context context = container.getContext();
        //De este Layout_root cuelga todas las posiciones
        Layout_root = new LinearLayout(context);
        // Fills the parent in both directions, and the empty click listener makes taps on the
        // white background be consumed.
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        Layout_root.setBackgroundColor(Color.WHITE);
        Layout_root.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

            }
        });




        return Layout_root;
    }
    public static void Cargar_Info_Template_SR1(  )
    {

    }
    @Override
    public void onDestroy(){
        super.onDestroy();

        try {

            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);

            Layout_root=null;
            view=null;
            System.gc();
        }catch (Exception ex)
        {
        }
        System.gc();
    }
    public static void sacaTeclado(){
        // A value of -1 in View_Search.idedit means there is no search field to focus, so only a
        // log line is written.
        if (View_Search.idedit!=-1){
            Logger.debugSR1_Basic("NAV_MENU_LATERAL","idedit1 "+View_Search.idedit);
            try{
                // First tries the static EditText_Find: it is focused and the soft keyboard is
                // opened through Almacen_Navegacion.
                final EditText edittext = View_Search.EditText_Find;
                edittext.requestFocus();
                edittext.setFocusable(true);
                Almacen_Navegacion.showKeyboard(MenuManager.getMe(),edittext);
            }catch(Exception e){
                Logger.debugSR1_Basic("NAV_MENU_LATERAL","idedit no pillo el edit");
                e.printStackTrace();
                try{
                    // Fallback looks the field up by its id in the activity from
                    // MenuManager.getMe(); this path only gives focus and does not open the
                    // keyboard.
                    final EditText edittext = (EditText)MenuManager.getMe().findViewById(View_Search.idedit);
                    edittext.requestFocus();
                    edittext.setFocusable(true);
                    Logger.debugSR1_Basic("NAV_MENU_LATERAL","error en el edit por id ");
                }catch(Exception e1){
                    e1.printStackTrace();
                }
            }
        }
        else{
            Logger.debugSR1_Basic("NAV_MENU_LATERAL","idedit2 "+View_Search.idedit);
        }
    }
    //--------Clase que carga el contenido------//
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>
    {
        public CargandoInfoSegundoPlano( ){

        }
        /**
         * Loading view owned by this task: added in onPreExecute and removed in onPostExecute.
         */
        View Loading;
        ArrayList<Class_Search>ArrayListClass_Search_filtro_inicio;
        @Override
        protected void onPreExecute() {
            //cargamos el Loading
            try{
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Loading = Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.7));
                        Layout_root.addView(Loading);
                    }
                });
            }catch(Exception e){
            }
        }
        @Override
        protected void onPostExecute(final Boolean success)
        {
            switch(id_Template)
            {
                case 4:
                    try{
                        Layout_root.removeView(Loading);
                    }catch (Exception ex)
                    {
                    }


                    try{
                       // A new adapter is built on every load; the list is detached from any
                       // adapter while items are added, attached again afterwards, and then
                       // sacaTeclado focuses the search field.
                       View_Search.adapter_Search = new Adapter_Search(context, 0);
                       View_Search.adapter_Search.setParams(context);
                       View_Search.list_search.setAdapter(null);
                       View_Search.adapter_Search.notifyDataSetChanged();
                        // Reads the static ArrayListClass_Search filled by doInBackground; if that
                        // load threw, the items from an earlier load are shown.
                        for (int j = 0; j < ArrayListClass_Search.size(); j++) {
                            View_Search.adapter_Search.add(ArrayListClass_Search.get(j));
                        }
                        View_Search.list_search.setAdapter(View_Search.adapter_Search);
                        View_Search.adapter_Search.notifyDataSetChanged();
                        sacaTeclado();
                    }catch(Exception e){

                    }
                    break;
                default:break;
            }


        }
        @Override
        protected Boolean doInBackground(final Integer... params)
        {
            try{

                // Loads the items off the UI thread; an exception leaves ArrayListClass_Search
                // unchanged and the task still reports true.
                ArrayListClass_Search=Function_Search.getInfoByString(context);

            }catch(Exception e){

            }
            return true;
        }
    }
    /**
     * Static, so results persist across instances; written by doInBackground and read in
     * onPostExecute.
     */
    public static ArrayList<Class_Search>ArrayListClass_Search=new ArrayList<Class_Search>();
}
