/*
 * Builds the phone-entry screen in two passes. First, onCreateView creates a full-screen white
 * LinearLayout root, but only when the establishment template id is 4. It then starts an AsyncTask
 * whose onPostExecute adds the phone view from View_Key_InsertPhone to that root on the UI thread.
 * The root, the context and the template id are static, so the static builder methods and the task
 * read whatever the latest onCreateView stored. onDestroy releases drawables and clears the static
 * root.
 */
package smart.resortuno.mobileKey.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.mobileKey.Views.View_Key_InsertPhone;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.templates.TemplateType;

public class Fragment_Key_InsertPhone  extends Fragment implements TabButtonControl, FragmentControl {

    View view;
    static LinearLayout Layout_root;
    static Context context;
    static int id_Template = 0;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Kept in a static field because onPostExecute switches on it later; any other instance
        // created in between overwrites the value for both.
        id_Template = TemplateType.getTemplateEstablishment();

        //Pass the view created returned from the method and obtain the Context
        View view = CargarTemplate(container, id_Template);
        // Assigned before the task starts, so Cargar_Info_Template_SR1 builds the phone view with
        // the container's context rather than a null one.
        context = container.getContext();

        //Load the NavBar
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "DK_PHONE_SELECTOR_TITLE"));
        NavegacionMenuManager.setBackTabNuevoManager();

        //Run the nav
        try{

            //Read the last navigation element
            if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null){
                Almacen_Navegacion.Obtener_Ultimo_Elemento();
            }

            //CARGAR INFO EN SEGUNDO PLANO
            CargandoInfoSegundoPlano cargando_info_segundo = new CargandoInfoSegundoPlano();
            // doInBackground returns at once, so the task only defers adding content until
            // onPostExecute runs on the main thread, after onCreateView has already returned the
            // empty root.
            cargando_info_segundo.execute();

        }catch (Exception e){
            //Error on nav
            e.printStackTrace();
        }
        
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //Unlink drawables
        try{
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            view = null;
            // Clearing the static root stops it holding the destroyed context. A pending
            // onPostExecute that runs after this adds nothing in
            // Cargar_Info_Template_SR1.
            Layout_root = null;
            view = null;

            //Run GC
            System.gc();
        }catch (Exception e){

        }
    }

    //TAB BUTTONS
    @Override
    public void backTabButtonAction() {
        // Back navigation is left to the shared navigation store; this fragment keeps no
        // navigation state of its own.
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {
        //NOTHING
    }

    @Override
    public void optionTabButtonAction(String identificador, int option) {

    }

    //############################################
    //LOAD FRAGMENT
    //*******************************************
    public static View CargarTemplate(ViewGroup container, int id_Template){
        View view = null;

        // Only template 4 has a layout. For any other id this returns null, onCreateView returns
        // null, and onPostExecute adds nothing either.
        switch (id_Template){
            case 4:
                view = Cargar_Template_SR1(container);
                break;
            default:
                break;
        }

        return view;
    }
    
    public static View Cargar_Template_SR1(ViewGroup container) {
        Context context = container.getContext();

        // The new root replaces the static reference, so the later content step always adds to the
        // layout built most recently.
        Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        Layout_root.setBackgroundColor(Color.WHITE);
        // Setting a listener makes the root clickable, so it consumes touches and keeps them from
        // reaching views that lie beneath the full-screen layout.
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });

        return Layout_root;
    }

    /**
     * If Layout_root has not been built by Cargar_Template_SR1, or has been cleared, this adds
     * nothing. Unlike the list screen, no exception is caught here.
     */
    public static void Cargar_Info_Template_SR1(){

        if (Layout_root == null) {
            return;
        }
        Layout_root.addView(View_Key_InsertPhone.getViewPhone(context));
    }

    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Uses the static id, so it follows the template read by the latest onCreateView, not
            // necessarily the one that was current when this task was started.
            switch (id_Template) {
                case 4:
                    Cargar_Info_Template_SR1();
                    break;
                default:

                    break;
            }
        }

        @Override
        protected Boolean doInBackground(Integer... arg0) {

            return true;
        }
    }
}
