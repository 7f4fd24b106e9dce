/*
 * Shows the room message screen of check-in. onCreateView builds a white root layout, sets the nav
 * bar and reads "param_json" from the top navigation entry. Only if such an entry exists does it
 * start a background task. The task turns the JSON into a Class_Room_Available through
 * Function_Checkin, and onPostExecute adds the view built from it to the root. The JSON, the
 * parsed room data and the root are static and shared by the fragment, the task and the static
 * loader.
 */
package smart.resortuno.checkin.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import smart.resortuno.checkin.Class.Class_Room_Available;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.checkin.Views.View_Message_Stay_Room;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.templates.TemplateType;

public class Fragment_Message_Stay_Room extends Fragment implements TabButtonControl,FragmentControl {

    static int id_Template=0;
    static LinearLayout Layout_root;
    static Context context;
    View view;
    static String param_json = "";
    /**
     * Parsed room data, written by the background task and read by the loader on the UI thread.
     */
    static Class_Room_Available class_Room_Available = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Obtenemos el tipo de template que tiene el hotel
        id_Template = TemplateType.getTemplateEstablishment();
        // Cargamos el diseno basado en el id de template
        View view = CargarTemplate(container,id_Template);

        context = container.getContext();

        // Reset so an absent navigation entry leaves an empty string rather than an earlier
        // screen's JSON.
        param_json = "";
        class_Room_Available = null;

        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN"));
        NavegacionMenuManager.setBackTabNuevoManager();

        /**
         * Obtenermos las propiedades del Fragment de la Nabegacion
         */
        try{
            if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null) {
                Navegacion current = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // Not wrapped in its own try. If the lookup throws, the outer catch skips the task
                // and the root stays empty.
                param_json = current.Obtener_Parametro("param_json");

                // Started only inside this branch, so with an empty navigation store no message is
                // added.
                new CargandoInfoSegundoPlano().execute();
            }
        }catch(Exception e){ e.printStackTrace();}
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            view=null;
            Layout_root =null;
            view=null;
            // Resets the statics to the same values onCreateView uses, so the room data is not
            // kept after the screen ends.
            param_json = "";
            class_Room_Available = null;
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
    /**
     * Only template 4 builds a root. For any other id this returns null and onPostExecute skips
     * the loader.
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
        Layout_root.addView(View_Message_Stay_Room.getViewStayMessage(context,class_Room_Available));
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
            // Runs off the UI thread. The result is read in onPostExecute after this returns.
            class_Room_Available = Function_Checkin.getClass_Room_Available(context,param_json);
            return true;
        }
    }
}
