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
import smart.resortuno.mobileKey.Views.View_Key_InsertCode;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.templates.TemplateType;

public class Fragment_Key_InsertCode extends Fragment  implements TabButtonControl, FragmentControl {

    //DECLARAR VARIBLES GLOBALES
    View view;
    /**
     * These statics are shared across instances, and the last screen created overwrites the
     * context and root.
     */
    static Context context;
    static int id_Template = 0;
    static LinearLayout Layout_root; //NO BORRAR LIMPIA LA TEMPLATE EN CASO DE ERROR


    //========================================== Manejador de Ciclo de Vida del Fragment INICIO ==========================================//

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This saves into the bundle rather than restoring from it. Nothing is read from
        // savedInstanceState.
        super.onSaveInstanceState(savedInstanceState);

        //Obtener el ID de Template Establecimiento
        id_Template = TemplateType.getTemplateEstablishment();
        //Carga el Template dependiendo de la constante ID del Template de Establecimiento
        View view = CargarTemplate(container,id_Template);
        context = container.getContext();

        //Invocar el Metodo de Gestion del Nav Bar
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context,"DK_SMS_CODE_TITLE"));
        //Invocar el metodo del Manager de Navegacion View para obtener el Boton Prev Ir Atras Anterior
        NavegacionMenuManager.setBackTabNuevoManager();

        try{
            // The result is discarded, so no navigation parameter reaches this screen.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Almacen_Navegacion.Obtener_Ultimo_Elemento();
            }
            // The code-entry view is added after onCreateView returns, in onPostExecute on the
            // main thread.
            new CargandoInfoSegundoPlano().execute();
        }catch (Exception ex){ ex.printStackTrace();}

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // This acts on the field view, which stays null because onCreateView assigns a local
            // instead.
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            view = null;
            Layout_root = null;
            view = null;
            System.gc();
        }catch (Exception ex){}

    }

    /*CLASE CARGANDO INFO SEGUNDO PLANO
      Al terminar carga la Info del Template de Establecimiento en el SR1.*/
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
        public CargandoInfoSegundoPlano(){ }

        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            // Only template 4 gets content. Other ids leave an empty screen.
            switch (id_Template){
                case 4:
                    Cargar_Info_Template_SR1();
                    break;
                default:
                    break;
            }
        }

        @Override
        protected Boolean doInBackground(Integer... params) {

            return true;
        }
    }

    /*Invoca la Navegacion de Back-View de la Pantalla, al darle click al boton de Prev*/
    @Override
    public void backTabButtonAction() { Almacen_Navegacion.Back_Navegation_View(); }
    @Override
    public void nextTabButtonAction() { }
    @Override
    public void optionTabButtonAction(String IdentBox, int Tipo) { }

    //========================================== Manejador de Ciclo de Vida del Fragment FIN ==========================================//


    //========================================== Manejador Template Establecimiento INICIO ==========================================//

    //Retorna el Constructor o el Template del Imput del Constructor del Template
    public static View CargarTemplate(ViewGroup container, int id_Template){
        View view = null;

        switch (id_Template){
            case 4:
                //Cargar la Template SR1 en la Pantalla
                view = Cargar_Template_SR1(container);
                break;
            default:
                break;
        }
        return view;
    }

    /*
    TEMPLATE: SR1
    FUNCION: Se Carga la informacion dentro del Contenedor */
    public static View Cargar_Template_SR1(ViewGroup container){
        Context context = container.getContext();

        //Creacion del Contenedor principal
        Layout_root = new LinearLayout(context);
        //Definir el tamano del Length especifico al parametro
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        //Modificarel parametro a los parametros establecidos en el layout
        Layout_root.setLayoutParams(lp_Layout_root);
        //Definir el color del background del contenedor
        Layout_root.setBackgroundColor(Color.WHITE);
        //Evento OnClick por definir
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return Layout_root;
    }

    /*
    TEMPLATE: SR1
    FUNCION: Se hacen los llamados a la pantallas.*/
    public static void Cargar_Info_Template_SR1(){

        // Requires Layout_root built by Cargar_Template_SR1. If the screen was destroyed before
        // the task finished, Layout_root is null and nothing is added.
        if (Layout_root == null) return;
        Layout_root.addView(View_Key_InsertCode.getViewCode(context));

    }

    //========================================== Manejador Template Establecimiento FIN ==========================================//
}
