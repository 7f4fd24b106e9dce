/*
 * Builds the digital-key list screen in the same two-step way as the phone screen. For template id
 * 4, onCreateView returns a full-screen white LinearLayout, and an AsyncTask's onPostExecute then
 * fills it with the view from View_Key_List. Static fields hold the root, the context and the
 * template id, and both the static builders and the task read them. On destroy the fragment frees
 * drawables, clears the root and tells Manager_Key_Kaba to deactivate every card.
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

import com.kaopiz.kprogresshud.KProgressHUD;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.mobileKey.Function.Manager_Key_Kaba;
import smart.resortuno.mobileKey.Views.View_Key_List;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.templates.TemplateType;

public class Fragment_Key_List  extends Fragment implements TabButtonControl, FragmentControl {

    View view;
    static LinearLayout Layout_root;
    static Context context;
    static int id_Template = 0;

    public static KProgressHUD kProgressHUD;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Read from the establishment on every creation and kept static, because the task's
        // onPostExecute picks the content builder from it after this method returns.
        id_Template = TemplateType.getTemplateEstablishment();

        //Pass the view created returned from the method and obtain the Context
        View view = CargarTemplate(container, id_Template);
        // Stored statically before the task runs, so View_Key_List.getViewList receives this
        // container's context when the list is built.
        context = container.getContext();

        //Load the NavBar
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "DK_KEYS_LIST_TITLE"));
        NavegacionMenuManager.setBackTabNuevoManager();

        //Run the nav
        try{

            //Read the last navigation element
            if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null){
                Almacen_Navegacion.Obtener_Ultimo_Elemento();
            }

            //CARGAR INFO EN SEGUNDO PLANO
            CargandoInfoSegundoPlano cargando_info_segundo = new CargandoInfoSegundoPlano();
            // The background step does no work, so this just moves the list construction to a
            // later main-thread pass once the root has been returned.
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
            // Dropping the static root means a later onPostExecute hits a null root, which
            // Cargar_Info_Template_SR1 catches and logs instead of adding to a dead layout.
            Layout_root = null;
            view = null;

            //Run GC
            System.gc();

            //QUEMO TODAS LAS LLAVES
            Manager_Key_Kaba.deactivateAllCards();

        }catch (Exception e){

        }
    }

    //TAB BUTTONS
    @Override
    public void backTabButtonAction() {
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

        // Only template 4 yields a view; any other id gives null, which onCreateView returns as
        // is.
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

        Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        Layout_root.setBackgroundColor(Color.WHITE);
        // A registered listener marks the root clickable, so taps on empty areas are consumed here
        // and do not pass to views behind it.
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });

        return Layout_root;
    }

    public static void Cargar_Info_Template_SR1(){

        try{
            // Any exception here is logged under the LOG_KEY_DIGITAL tag and not rethrown,
            // including a null root after destruction or a failure inside getViewList.
            Layout_root.addView(View_Key_List.getViewList(context));
        }catch (Exception e){
            Logger.debugSR1_Full("LOG_KEY_DIGITAL", "Cargar_Info_Template_SR1 error: " + e.toString(), "");
        }
    }

    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The id checked is the static one, which the latest onCreateView of either instance
            // may have changed.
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
