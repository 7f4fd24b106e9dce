/*
 * Builds the check-in form screen. onCreateView creates an empty white root layout for the
 * establishment's template, sets up the nav bar, reads "param_json" from the top navigation entry
 * and starts a background task. That task parses the JSON into classform_ and a list of
 * classFields. Its onPostExecute then adds the form view built from them to the root on the UI
 * thread. All state is static and shared by the fragment, the task and the static loaders, so
 * onCreateView must run before either of them reads it. Replies to the form's requests arrive in
 * onResponse, and the lifecycle callbacks pass the parsed form to the signature helpers.
 */
package smart.resortuno.checkin.Fragment;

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

import smart.resortuno.checkin.Class.classFields;
import smart.resortuno.checkin.Class.classform;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.checkin.Function.Function_checkin_Sign;
import smart.resortuno.checkin.Views.View_Checkin_Form;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.templates.TemplateType;

public class Fragment_Checkin_Form extends Fragment implements TabButtonControl,FragmentControl,NetworkInterface {

    /**
     * Template id from TemplateType. Only 4 produces a layout here, so any other value leaves the
     * screen without a view and onPostExecute does nothing.
     */
    static int id_Template=0;
    static LinearLayout Layout_root;
    static Context context;
    View view;

    // INterfaz de recepci√≥n de datos
    static NetworkInterface net = null;

    static String param_json = "";
    /**
     * Field list built from classform_ in the background and passed to every reply in onResponse,
     * so a reply that arrives before the task ends sees null.
     */
    static ArrayList<classFields> ArrayListclassFields = null;
    static classform classform_ = null;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Obtenemos el tipo de template que tiene el hotel
        id_Template = TemplateType.getTemplateEstablishment();
        // Cargamos el diseno basado en el id de template
        View view = CargarTemplate(container,id_Template);

        // Stored statically because the background task and the static loader read it after
        // onCreateView returns.
        context = container.getContext();

        // This fragment is handed to the form view as its NetworkInterface, so that view's
        // requests report back to onResponse.
        net = this;
        // Cleared so onPause, onResume and onResponse see null, not an earlier instance's form,
        // until the new parse finishes.
        ArrayListclassFields = null;
        classform_ = null;

        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN"));
        NavegacionMenuManager.setBackTabNuevoManager();
        // Forzamos orientacion vertical
        ((Activity) context).setRequestedOrientation(1);

        /**
         * Obtenermos las propiedades del Fragment de la Nabegacion
         */
        try{
            if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null) {
                Navegacion current = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // If the lookup throws, param_json keeps its earlier value, which is null after a
                // previous onDestroy.
                try{ param_json = current.Obtener_Parametro("param_json");}catch(Exception e){}
            }
            // Started even when the navigation store is empty; it then parses whatever param_json
            // already holds.
            new CargandoInfoSegundoPlano().execute();
        }catch(Exception e){ e.printStackTrace();}

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            // Runs before classform_ is cleared below, because the signature helper is given the
            // form itself.
            Function_checkin_Sign.DestroySign(classform_);
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            view=null;
            Layout_root =null;
            view=null;
            param_json=null;
            ArrayListclassFields = null;
            classform_ = null;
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
        Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        Layout_root.setBackgroundColor(Color.WHITE);
        // An empty listener makes the root clickable, so taps on blank areas are consumed here
        // instead of reaching views behind it.
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });
        return  Layout_root;
    }
    public static void Cargar_Info_Template_SR1() {

        // Returns early when onDestroy has already cleared the root before the task finished.
        if (Layout_root == null) return;
        Layout_root.addView(View_Checkin_Form.getViewForm(context,net,ArrayListclassFields,classform_));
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
            // Runs off the UI thread. Both statics written here are read in onPostExecute, which
            // AsyncTask runs on the UI thread after this returns.
            classform_  = Function_Checkin.parserInfoFirstStep(context,param_json);
            ArrayListclassFields = Function_Checkin.getclassField(context,classform_);

            return true;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // classform_ is still null here if the background parse has not finished yet.
        Function_checkin_Sign.PauseSign(classform_);
    }
    @Override
    public void onResume() {
        super.onResume();
        Function_checkin_Sign.ResumenSign(classform_);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Function_checkin_Sign.onLowMemory(classform_);
    }
}
