/*
 * Fragment for the welcome chat screen. onCreateView saves the container's context and the
 * establishment's template id in static fields, builds the view through CargarTemplate, records
 * that the welcome chat has been seen for this establishment, and updates the shared navigation
 * bar. Only template 4 gives a view; any other id gives null. The back action returns to the
 * previous stored navigation entry, and the next and option actions do nothing.
 */
package smart.resortuno.respoke;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.templates.TemplateType;

public class Fragment_Chat_Bienvenida extends Fragment implements TabButtonControl, FragmentControl {


    /**
     * Static, so every instance shares the last context set in onCreateView; CargarTemplate reads
     * it, so it must not run before onCreateView has set it.
     */
    static Context context;
    View view;
    static int id_Template = 0;

    /*
     * Se destruye el fragment y liberamos memoria.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        view = null;
        System.gc();
    }


    /*
	 * Se pinta el fragment.
	 */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        context = container.getContext();
        id_Template = TemplateType.getTemplateEstablishment();

        /*===========
		Definici layout.
		=============*/
        View view = CargarTemplate(container, id_Template);


        /*===========
        Function barra superior.
        =============*/
        NavegacionMenuManager.setBackTabNuevoManager();
        // Writing false makes Function_Chat_Bienvenida.getChatBienvenidaShow return false for this
        // establishment, so LoadMessageNoLeido stops showing the "1" unread badge once this screen
        // has opened.
        Function_Chat_Bienvenida.setChatBienvenidaShow(context, false);
        // Each nav-bar change is wrapped on its own, so a failure in one still lets the other run
        // and the view is still returned.
        try{ Gestion_Nav_Bar.HideRightButon(); }catch (Exception e){}
        try {
            Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(context,
                    "CONCIERGE_CHAT"),
                    "NAME_USER_NAVBAR_MEETME_CHAT_FONT");
        }catch (Exception e){ }


        return view;
    }


    /*
	 * Accion del boton atras.
	 */
    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    public Fragment_Chat_Bienvenida() {
        // Required empty public constructor
    }


    /*
	 * Se cuando se inicia el fragment.
	 */
    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void nextTabButtonAction() {


    }


    /*
     * Proceso para la seleccion de las opciones del MenuManager Right
     */
    @Override
    public void optionTabButtonAction(String identificador, int option) {

    }


    /*===========================
     * Cargamos Template ChatConversation
     ===========================*/
    public static View CargarTemplate(ViewGroup container, int id_Template){
        View view = null;

        //Cargamos Template
        switch (id_Template) {
            // Template 4 is the only layout with a welcome chat view.
            case 4:
                view = View_Chat_Bienvenida.getViewChatBienvenidaConversation(context);
                break;
            default:
                break;
        }
        return view;

    }

}
