/*
 * Shows the concierge itinerary screen. onCreateView builds the concierge layout for template 4
 * around a new Layout_Fondo and adjusts the nav bar. When a navigation entry exists, it starts a
 * task that loads itinerary points for the synced user node in the background. onPostExecute then
 * sets the back tab manager and fills Layout_Fondo with those points. State lives in static fields
 * shared by every instance; the network and booking callbacks and the tab actions other than back
 * do nothing.
 */
package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesConcierge;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Concierge_Itineraries;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.template.Gestion_View_SR1.Gestion_View_SR1;
import smart.resortuno.templates.TemplateType;

public class FragmentConcierge extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends, NetworkInterface, NetworkInterfaceBooking {

    /**
     * Set by CargarTemplate, not by the local variable of the same name in onCreateView; onDestroy
     * releases this static reference.
     */
    static View view = null;
    /**
     * Starts at 1 and is replaced in onCreateView; only 4 builds and fills the screen.
     */
    static int id_Template = 1;
    static Context context;
    static LinearLayout Layout_Fondo;
    static NetworkInterface net;

    static String service = "-1";
    static String module = "-1";
    static String category = "-1";

    /**
     * Releases drawables of the static view tree and drops the static references; any exception
     * during this cleanup is swallowed.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        try {

            FuncionesMemory.nullViewDrawablesRecursive(view);

            FuncionesMemory.unbindDrawables(view);

            Layout_Fondo = null;

            view = null;

            System.gc();

        } catch (Exception e) {}

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);

        Logger.debugSR1_Full("VIEW_CONCIERGE","ENTRANDO EN ONCREATE","");

        id_Template = TemplateType.getTemplateEstablishment();

        // Must be set before CargarTemplate, which creates Layout_Fondo with this static context.
        context = container.getContext();

        net = this;

        Gestion_Nav_Bar.HideALLOnlyLeft();
        View view = CargarTemplate(container,id_Template);

        // With the changed-navbar flag on template 4, the title becomes the default-language name
        // of module 28; an empty name keeps the current title.
        if (Clase_Configuracion.navbar_tx_cambiados && id_Template == 4){

            String namenavbar = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(28, context);

            if (Utils.checkStr(namenavbar)){

                Gestion_Nav_Bar.ChangeTextNavBar(namenavbar);

            }

        }

        try {

            // Without a navigation entry the task is not started, so the container is never
            // filled.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {

                new CargandoInfoSegundoPlano().execute();

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

        return view;

    }

    @Override
    public void backTabButtonAction() {


        // Goes back one navigation step; an exception is ignored, so the button press then does
        // nothing.
        try {

            Almacen_Navegacion.Back_Navegation_View();

        } catch (Exception e) {

        }

    }

    @Override
    public void nextTabButtonAction() {



    }

    @Override
    public void optionTabButtonAction(String identificador, int option) {

    }

    @Override
    public void optionTabButtonActionExtends(String identificador,
                                             int option, String info) {



    }

    /**
     * For template 4, a failing view load leaves the static view unchanged but the home button is
     * still added; other ids return the static view as it was, possibly null.
     */
    public static View CargarTemplate(ViewGroup container,int id_Template) {

        switch (id_Template) {

            case 4:

                Layout_Fondo = new LinearLayout(context);

                try {

                    view = Gestion_View_SR1.Load_View_CONCIERGE_Template(container, Layout_Fondo);

                } catch (Exception e) {

                }

                Gestion_Nav_Bar.loadNavBarHomeButton();

                break;

            default:

                break;

        }

        return view;

    }

    public static void Cargar_Info_Template_SR1() {



    }


    @Override
    public void onResponse(int success, String content, int whoIsCalling) {


    }

    @Override
    public void onResponseBooking(int success, String content,int whoIsCalling, int identificador, int identificador_2) {

    }

    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        /**
         * Starts as an empty list and is replaced by the background result before onPostExecute
         * reads it.
         */
        ArrayList<Concierge_Itineraries> ArrayListConcierge_Itineraries = new ArrayList<Concierge_Itineraries>();

        public CargandoInfoSegundoPlano() {

        }

        @Override
        protected void onPreExecute() {



        }

        /**
         * Runs on the main thread, so it can add views to Layout_Fondo directly; the back tab
         * manager is set here, only once data has arrived, and any exception is swallowed.
         */
        @Override
        protected void onPostExecute(final Boolean success) {

            switch (id_Template) {

                case 4:

                    try {

                        NavegacionMenuManager.setBackTabNuevoManager();

                        Gestion_View_SR1.Load_View_CONCIERGE_Container_Info(context,(Activity)context, Layout_Fondo, ArrayListConcierge_Itineraries);

                    } catch (Exception e) {

                    }

                    break;

                default:

                    break;

            }

        }

        @Override
        protected Boolean doInBackground(Integer... params) {

			// Reads itinerary points for FuncionesUserSync.node_user_sync off the main thread; the
			// task always reports true.
			ArrayListConcierge_Itineraries = FuncionesConcierge.getItinerariePoints(context, FuncionesUserSync.node_user_sync);
			
            return true;

        }

    }


}
