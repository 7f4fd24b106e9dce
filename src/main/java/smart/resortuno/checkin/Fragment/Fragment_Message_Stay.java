/*
 * Shows a fixed message screen for a check-in stay. onCreateView builds a white root layout, sets
 * the nav bar, reads the "type" parameter from the top navigation entry and starts a background
 * task that does no work. The task's onPostExecute calls the static loader on the UI thread after
 * onCreateView has returned, so the root already exists. The loader picks font and text keys from
 * type, resolves the texts with Obtener_String_Key and adds the message view to the root.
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

import smart.resortuno.checkin.Views.View_Messsage_Stay;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.templates.TemplateType;

public class Fragment_Message_Stay extends Fragment implements TabButtonControl,FragmentControl {

    static int id_Template=0;
    static LinearLayout Layout_root;
    static Context context;
    View view;
    /**
     * Message type from navigation. It is reset to "" in onCreateView so that an absent entry
     * keeps the loader's default keys.
     */
    static String type = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Obtenemos el tipo de template que tiene el hotel
        id_Template = TemplateType.getTemplateEstablishment();
        // Cargamos el diseno basado en el id de template
        View view = CargarTemplate(container,id_Template);

        context = container.getContext();

        type = "";

        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN"));
        NavegacionMenuManager.setBackTabNuevoManager();

        /**
         * Obtenermos las propiedades del Fragment de la Nabegacion
         */
        try{
            if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null) {
                Navegacion current = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // No inner try here. If the lookup throws, the outer catch skips the execute call
                // below, and no message is shown.
                type = current.Obtener_Parametro("type");
            }
            new CargandoInfoSegundoPlano().execute();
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
        // These are defaults for a type that matches neither case. The two font keys go to the
        // view as keys, while the title and subtitle keys are first resolved to text.
        String Font_Header_title = "CHECKIN_ALREADY_DONE_HEADER_TITLE_FONT";
        String Font_Header_Subtitle = "CHECKIN_ALREADY_DONE_HEADER_SUBTITLE_FONT";
        String String_Header_title = "CHECKIN_ALREADY_DONE_TITLE";
        String String_Header_subtitle = "CHECKIN_ALREADY_DONE_SUBTITLE";
        // With the values assigned below, "MESSAGE_STAY_ACTIVE", "MESSAGE_STAY_CURSO" and the
        // empty type all end with the same four keys.
        switch(type){
            case "MESSAGE_STAY_ACTIVE":{
                // Stay activo
                Font_Header_title = "CHECKIN_ALREADY_DONE_HEADER_TITLE_FONT";
                Font_Header_Subtitle = "CHECKIN_ALREADY_DONE_HEADER_SUBTITLE_FONT";
                String_Header_title = "CHECKIN_ALREADY_DONE_TITLE";
                String_Header_subtitle = "CHECKIN_ALREADY_DONE_SUBTITLE";
            }break;
            case "MESSAGE_STAY_CURSO":{
                // Stay en curso
                Font_Header_title = "CHECKIN_ALREADY_DONE_HEADER_TITLE_FONT";
                Font_Header_Subtitle = "CHECKIN_ALREADY_DONE_HEADER_SUBTITLE_FONT";
                String_Header_title = "CHECKIN_ALREADY_DONE_TITLE";
                String_Header_subtitle = "CHECKIN_ALREADY_DONE_SUBTITLE";
            }break;
            default:break;
        }
        // Returns early when onDestroy has already cleared the root before the task finished.
        if (Layout_root == null) return;
        Layout_root.addView(View_Messsage_Stay.getViewMessage(context,
                Font_Header_title,Font_Header_Subtitle,
                Funciones_Utilidades.Obtener_String_Key(context, String_Header_title),
                Funciones_Utilidades.Obtener_String_Key(context, String_Header_subtitle)));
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
            // No background work is done. Returning true just lets onPostExecute run the loader on
            // the UI thread.
            return true;
        }
    }
}
