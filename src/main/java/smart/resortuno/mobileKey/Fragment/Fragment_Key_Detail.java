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

import java.util.Timer;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.mobileKey.Class.Class_Keys;
import smart.resortuno.mobileKey.Function.Function_MobailKey;
import smart.resortuno.mobileKey.Views.View_Key_Detail;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.templates.TemplateType;

public class Fragment_Key_Detail extends Fragment implements TabButtonControl, FragmentControl {

    //DECLARAR VARIBLES GLOBALES
    View view;
    /**
     * These statics are shared by every instance of this screen, so opening a second one
     * overwrites the key and container of the first.
     */
    static Context context;
    static int id_Template = 0;
    static int id_buton = 0 ;
    static LinearLayout Layout_root; //NO BORRAR LIMPIA LA TEMPLATE EN CASO DE ERROR
    static String param_key = "";
    static Class_Keys class_Keys = null;
    public static Timer executor = null;


    //========================================== Manejador de Ciclo de Vida del Fragment INICIO ==========================================//

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This saves state into the incoming bundle instead of restoring it. The view is rebuilt
        // from scratch every time.
        super.onSaveInstanceState(savedInstanceState);

        //Obtener el ID de Template Establecimiento
        id_Template = TemplateType.getTemplateEstablishment();
        //Carga el Template dependiendo de la constante ID del Template de Establecimiento
        View view = CargarTemplate(container,id_Template);
        context = container.getContext();
        // The statics are reset before reading the navigation parameter, so a key left over from a
        // previous screen is not reused.
        param_key = "";
        class_Keys = null;
        // The button id is taken before the detail view is built and is passed on to DesativeKey.
        // Both must use the same id.
        id_buton = Utils.getNumberId();
        executor = null;

        //Invocar el Metodo de Gestion del Nav Bar
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context,"DK_ACTIVATION_TITLE"));
        //Invocar el metodo del Manager de Navegacion View para obtener el Boton Prev Ir Atras Anterior
        NavegacionMenuManager.setBackTabNuevoManager();

        try{
            //Obtiene la llave desde los parametros del ultimo elemento de navegacion
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                param_key = Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("params_key");
                Logger.debugSR1_Full("LOG_KEY_DIGITAL","onCreateView param_key: "+param_key,"");
                // Parses the JSON string stored under "params_key" into a key. If no navigation
                // element exists, class_Keys stays null.
                class_Keys = Function_MobailKey.getClassKeyByJson(context,param_key);
            }
            // Loads the content on the next main-thread pass. The view is added in onPostExecute,
            // after onCreateView has returned the empty root.
            new CargandoInfoSegundoPlano().execute();
        }catch (Exception ex){ ex.printStackTrace();}

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check is needed because the key is only set when navigation supplied a
        // parameter. The key is deactivated whenever the screen leaves the foreground.
        if (class_Keys != null) {
            Function_MobailKey.DesativeKey(context, class_Keys.getId_key(),id_buton);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // This repeats the onPause deactivation without a null check. A null key throws here,
            // the catch swallows it, and the memory cleanup after it is skipped.
            Function_MobailKey.DesativeKey(context, class_Keys.getId_key(), id_buton);
            // view is the field, which onCreateView never assigns; it shadows it with a local, so
            // this call gets null.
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
            // Only template 4 fills content. Any other template leaves the screen blank.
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

        // Requires that Layout_root and context were set by onCreateView for template 4. Otherwise,
        // or once onDestroy has cleared Layout_root, nothing is added. executor was reset to null
        // in onCreateView.
        if (Layout_root == null) return;
        Layout_root.addView(View_Key_Detail.getViewDetail(context,class_Keys,id_buton,executor));

    }

    //========================================== Manejador Template Establecimiento FIN ==========================================//
}
