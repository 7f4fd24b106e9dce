/*
 * Shows the check-in locator screen. onCreateView builds an empty root layout for the template and
 * sets the nav bar. When a navigation entry exists, it also reads "param_json", logs it and starts
 * a background task. The task parses the JSON into classform_ and its field list. onPostExecute
 * then adds the locator view, built from that list with this fragment as its NetworkInterface.
 * Replies to that view's requests come to onResponse and go to Function_Checkin together with the
 * same field list. All state is static and shared by the fragment, the task and the static loader.
 */
package smart.resortuno.checkin.Fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.resortuno.checkin.Class.classFields;
import smart.resortuno.checkin.Class.classform;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.checkin.Views.View_Checkin_Localizator;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.templates.TemplateType;

public class Fragment_Localizator extends Fragment implements TabButtonControl,FragmentControl,NetworkInterface {

    static int id_Template=0;
    static LinearLayout Layout_root;
    static Context context;
    View view;
    static String param_json = "";

    // INterfaz de recepci√≥n de datos
    static NetworkInterface net = null;
    static classform classform_ = null;
    static ArrayList<classFields> ArrayListclassFields = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Obtenemos el tipo de template que tiene el hotel
        id_Template = TemplateType.getTemplateEstablishment();
        // Cargamos el diseno basado en el id de template
        View view = CargarTemplate(container,id_Template);

        context = container.getContext();

        // The locator view reports its network replies through this reference, which reach
        // onResponse.
        net = this;
        // Reset so replies and the loader see null, not an earlier instance's data, until the new
        // parse finishes.
        ArrayListclassFields = null;
        classform_ = null;

        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN"));
        NavegacionMenuManager.setBackTabNuevoManager();

        /**
         * Obtenermos las propiedades del Fragment de la Nabegacion
         */
        try{
            if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null) {
                Navegacion current = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // If the lookup throws, param_json keeps its previous value, and the log line
                // below prints that value.
                try{ param_json = current.Obtener_Parametro("param_json");}catch(Exception e){}
                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"param_json: "+param_json,"");
                // Started only inside this branch, so with an empty navigation store nothing is
                // ever added to the root.
                new CargandoInfoSegundoPlano().execute();
            }
        }catch(Exception e){ e.printStackTrace();}

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            // Only the view references are cleared here; classform_ and the field list stay set
            // until the next onCreateView resets them.
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            view=null;
            Layout_root =null;
            view=null;
            System.gc();
        }catch(Exception e){}
    }
    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }
    @Override
    public void nextTabButtonAction() {
        // Que hacer cuando pulsamos el boton next

    }
    @Override
    public void optionTabButtonAction(String identificador, int option) {

    }
    @Override
    public void onResponse(int status, String contenido, int whoIsCalling) {
        Function_Checkin.GestionInfoStep(context,status,contenido,whoIsCalling,ArrayListclassFields);
    }
    /**
     * Only template 4 builds a root. For any other id this returns null, and onCreateView returns
     * no view.
     */
    public static View CargarTemplate(ViewGroup container, int id_Template){
        View view = null;
        switch(id_Template){
            case 4:{ // Template SR1
                view = Cargar_Template_SR1(container);
            }break;
            default:break;
        }
        return  view;
    }
    public static View Cargar_Template_SR1(ViewGroup container){
        Context context = container.getContext();
        // No background colour is set on this root.
        Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        // An empty listener makes the root clickable, so taps on blank areas are consumed here
        // instead of reaching views behind it.
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });
        return  Layout_root;
    }
    public static void Cargar_Info_Template_SR1() {
        // Any exception is swallowed, including a null Layout_root after onDestroy, so a failure
        // leaves the screen empty.
        try{Layout_root.addView(View_Checkin_Localizator.getViewLocalizator(context,net,ArrayListclassFields));}catch(Exception e){}
    }
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
        @Override
        protected void	onPreExecute (){

        }
        @Override
        protected void onPostExecute(Boolean result) {
            switch(id_Template){
                case 4: {Cargar_Info_Template_SR1();}break;
                default:break;
            }
        }
        @Override
        protected Boolean doInBackground(Integer... params) {
            // Runs off the UI thread. onPostExecute reads both results afterwards on the UI
            // thread.
            classform_  = Function_Checkin.parserInfoFirstStep(context,param_json);
            ArrayListclassFields = Function_Checkin.getclassField(context,classform_);
            return true;
        }
    }
}
