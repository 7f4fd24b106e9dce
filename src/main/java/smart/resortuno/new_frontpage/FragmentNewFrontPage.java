/*
 * Shows the new front page screen: onCreateView builds a full-screen root with a background image
 * and a loading view, then, if the navigation store has a last entry, swaps the loading view for a
 * preload view and, when online, asks WebServices for the front page data. The reply comes through
 * onResponse into Function_NewFrontPage, which gets this fragment as its Interface_Class_Info. The
 * Class_New_FrontPage handed to onResponseClassFrontPage then replaces the loading and preload
 * views with the finished front page. Views, ids and listeners live in static fields, so the
 * callbacks act on the layout of the most recently created instance. Navbar buttons push a
 * Navegacion entry and open module 60 or 215, and onDestroy brings the navigation bar back.
 */
package smart.resortuno.new_frontpage;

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
import android.widget.RelativeLayout;

import java.util.TreeMap;

import smart.resortuno.alertas.Loading_Layout_Inside;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class FragmentNewFrontPage extends Fragment implements TabButtonControl,
                                                  FragmentControl,NetworkInterfaceBooking,NetworkInterface,
                                                  Interface_Class_Info,View_NewFrontPage.OnNavbarButtonPressedListener
{
    /**
     * Set to this instance in onCreateView and passed to WebServices as the listener whose
     * onResponse receives the reply.
     */
    public static NetworkInterface net;
    /**
     * Template id read from TemplateType on each creation; only the value 4 builds a layout here.
     */
    static int id_Template = 0;
    /**
     * Root of the whole screen, built by Cargar_Template_SR1; every view added or removed later
     * hangs from it, and onDestroy sets it to null.
     */
    static LinearLayout Layout_root;
    /**
     * Loading view added to Layout_root when the template is built and removed once the preload or
     * the final front page is shown.
     */
    static View Loading;

    static Context context;
    View view;

    /**
     * Fresh ids from Utils.getNumberId on each creation, passed to both the preload and the final
     * front page view for the chat image and the message view.
     */
    public static int id_imagen_chat;
    public static int id_text_message;
    static Interface_Class_Info interface_Class_Info;
    public static View_NewFrontPage.OnNavbarButtonPressedListener onNavbarButtonPressedListener;
    /**
     * Id handed to the preload through View_NewFrontPage.id_relative and ViewPreLoad, later used
     * by onResponseClassFrontPage to find and remove that preload.
     */
    public static int id_preload=0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Hides the navigation bar with zero height before the template is built; the same pair
        // runs again after setup and at the end, and onDestroy undoes it.
        Gestion_Nav_Bar.Tamanio_Height_NavBar=0;
        Gestion_Nav_Bar.NavBarInVisible();
        //saber el id del template establecido
        id_Template= TemplateType.getTemplateEstablishment();
        // Layout_root and Loading are set inside this call; onCreateView runs on the UI thread, so
        // the runOnUiThread blocks in Cargar_Template_SR1 run at once and Loading already exists
        // when it is removed below. For any template other than 4 the returned view is null.
        View view = CargarTemplate(container,id_Template);

        //obtenemos el context del punto de donde estamos cargando el fragment
        context = container.getContext();

        //esta clase ya tiene 2 interfaces a escuchar
        net = this;

        //generamos 2 id para el imageView que va el logo y el view que contiene la informacion
        id_imagen_chat=Utils.getNumberId();
        id_text_message=Utils.getNumberId();

        //asignamos la interface a la clase
        interface_Class_Info=this;

        //creamos el Nav_Bar que no es visible
        Gestion_Nav_Bar.Tamanio_Height_NavBar=0;
        Gestion_Nav_Bar.NavBarInVisible();

        //asignamos la interface para cuando toquemos el boton de chat
        onNavbarButtonPressedListener = this;

        //cargamos el preload
        id_preload= Utils.getNumberId();
        View_NewFrontPage.id_relative=id_preload;

        //llamamos al WebServices
        try {
            //si hay un elemento en la navegacion cargamos la informacion, con conexion por webservices y sin conexion solo el preload
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null)
            {
                Almacen_Navegacion.Obtener_Ultimo_Elemento();
                if(!Funciones_aux.NoHayConexion(context))
                {
                    WebServices webservices = new WebServices(context, net, 0);
                    try {
                        // Any exception here, such as a null Layout_root, is swallowed so the
                        // preload and the request are still attempted.
                        Layout_root.removeView(Loading);
                    } catch (Exception e) {
                    }

                    try {
                        try {
                            // Online path: the preload is built with its fifth argument false and
                            // added before the request starts, so it is on screen while the reply
                            // is awaited.
                            Layout_root.addView(View_NewFrontPage.ViewPreLoad(context,id_imagen_chat,id_text_message,id_preload,false,onNavbarButtonPressedListener));
                        } catch (Exception e) {
                            Logger.debugSR1_Full("NEW_FRONTPAGE","error al borrar View_NewFrontPage.ViewPreLoad webservices....: "+e.toString(),"");
                        }
                        // Starts the request; the reply reaches onResponse on this fragment
                        // because net was passed to WebServices.
                        webservices.getNewFrontPageInfo();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.debugSR1_Full("NEW_FRONTPAGE","error webservices....: "+e.toString(),"");
                    }


                }else
                {
                    try {
                        Layout_root.removeView(Loading);
                    } catch (Exception e) {
                    }

                    try {
                        // Offline path: the preload is built with the flag true and no request is
                        // made.
                        Layout_root.addView(View_NewFrontPage.ViewPreLoad(context,id_imagen_chat,id_text_message,id_preload,true,onNavbarButtonPressedListener));
                    } catch (Exception e) {
                    }
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }



        Gestion_Nav_Bar.Tamanio_Height_NavBar=0;
        Gestion_Nav_Bar.NavBarInVisible();
        return view;
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            // Reverses the hiding done in onCreateView: the navigation bar gets 10% of the device
            // height, e.g. 200 px on a 2000 px tall screen, and is shown again.
            Gestion_Nav_Bar.Tamanio_Height_NavBar=(int) (Utils.getHeightDevice(context)*0.1);
            Gestion_Nav_Bar.NavBarVisible();
            view=null;
            // Clearing the static root lets the old view tree be collected; a reply that arrives
            // after this finds Layout_root null and its removals fail inside their try blocks.
            Layout_root=null;
            view=null;
            System.gc();
        }catch (Exception ex)
        {
        }
    }
    //---------------------------------------------------------//
    //------------------Acciones de los botones----------------//
    //---------------------------------------------------------//
    @Override
    public void backTabButtonAction()
    {
        // Delegates to the shared navigation store, which decides which view comes back.
        Almacen_Navegacion.Back_Navegation_View();
    }
    @Override
    public void nextTabButtonAction()
    {
        // The entry is pushed before ManagerInterno.show so the store's last element already
        // describes module 60 when that view starts; its parameter map is empty.
        TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
        //guardamos en la estructura de navegacion la informacion
        Navegacion navegacion=new Navegacion(60,0,parametros_tree);
        Almacen_Navegacion.Aniadir_Elemento(navegacion);
        ManagerInterno.show(60, MenuManager.getMeFragmentManager(), 0,0,"60");
    }
    @Override
    public void optionTabButtonAction(String identificador,int option)
    {

    }
    //---------------------------------------------------------//
    //------------------Zona de los webservices--------------//
    //---------------------------------------------------------//
    @Override
    public void onResponse(int success, String content,int whoIsCalling)
    {
        // Hands the raw reply to Function_NewFrontPage with interface_Class_Info, which is this
        // fragment, so the parsed result can come back through onResponseClassFrontPage.
        Function_NewFrontPage.Gestion_InformacionNewFrontPage(context,success,content,whoIsCalling,interface_Class_Info);
    }
    @Override
    public void onResponseBooking(int success, String content,int whoIsCalling, int pos_array, int pos_data)
    {


    }
    @Override
    public void onResponseClassFrontPage(Class_New_FrontPage class_New_FrontPage)
    {
        //quitamos el Loading
        try {
            // A failure here, such as Loading being null, is swallowed so the front page is still
            // shown.
            Layout_root.removeView(Loading);
        } catch (Exception e) {
        }

        try {
            // Looks up the preload by the id generated in onCreateView, inside Layout_root, which
            // may not be on screen yet when a quick reply arrives.
            RelativeLayout LinearLayout_anterior = (RelativeLayout) Layout_root.findViewById(id_preload);
            Layout_root.removeView(LinearLayout_anterior);
        } catch (Exception e) {
            Logger.debugSR1_Full("NEW_FRONTPAGE","error eliminando relativelayout : "+e.toString(),"");
        }

        try {
            ((Activity)context).runOnUiThread(new Runnable()
            {
                @Override
                public void run() {
                    Layout_root.addView(View_NewFrontPage.View_NewFrontPage(context, class_New_FrontPage, id_imagen_chat,id_text_message,onNavbarButtonPressedListener));
                }
            });
        }catch (Exception e)
        {
            Logger.debugSR1_Full("NEW_FRONTPAGE","View_NewFrontPage View_NewFrontPage error al cargar: "+e.toString(),"");
        }

    }
    @Override
    public void onNavbarButtonPressed(String key)
    {
        //el boton del espacio personal abre la siguiente pantalla, el de busqueda abre el buscador
        if(key.equals("FRONT_PERSONAL_SPACE_TRANSPARENT_NAVIGATION_BAR_IMAGE") || key.equals("FRONT_PERSONAL_SPACE_UNREAD_CONTENT_TRANSPARENT_NAVIGATION_BAR_IMAGE"))
        {
            nextTabButtonAction();
        }else if(key.equals("FRONTPAGE_SEARCH_ICON"))
        {
            TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
            // Unlike module 60, the search entry carries its module number as the "module"
            // parameter, here "215", and is pushed to the store before the view is shown.
            int modulo=215;
            parametros_tree.put("module",String.valueOf(modulo));
            Navegacion navegacion=new Navegacion(modulo,0,parametros_tree);
            Almacen_Navegacion.Aniadir_Elemento(navegacion);
            ManagerInterno.show(modulo, MenuManager.getMeFragmentManager(), 0,0,String.valueOf(modulo));
        }
    }
    //---------------------------------------------------------//
    //------------------Otras Funciones------------------------//
    //---------------------------------------------------------//
    public static View CargarTemplate(  ViewGroup container,  int id_Template)
    {
        View view = null;

        // Only template 4 builds a view; every other id returns null and leaves Layout_root as it
        // was.
        switch(id_Template)
        {
            case 4:
                view=Cargar_Template_SR1(container);
                break;
            default:break;
        }

        return view;
    }
    public static View Cargar_Template_SR1(  ViewGroup container)
    {

        Context context = container.getContext();
        //De este Layout_root cuelga todas las posiciones
        Layout_root = new LinearLayout(context);
        // The root is sized to the full device width and height in pixels rather than to its
        // container.
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        Layout_root.setLayoutParams(lp_Layout_root);
        Layout_root.setOrientation(LinearLayout.VERTICAL);
        Layout_root.setBackgroundColor(Color.WHITE);
        // An empty click listener makes the root clickable, so taps on it are consumed instead of
        // reaching views underneath.
        Layout_root.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

            }
        });


        //descargamos la imagen
        ((Activity)context).runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Downloads the image for the key STEP_BY_STEP_BACKGROUND_IMAGE into Layout_root,
                // sized to the whole screen.
                Funciones_Utilidades.Obtener_Image_Template(context,Layout_root,2,"STEP_BY_STEP_BACKGROUND_IMAGE",Utils.getTamanioImageDownload(1,context),Utils.getWidthDevice(context),Utils.getHeightDevice(context),0,0);
            }
        });

        //cargamos el Loading
        ((Activity)context).runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                // The loading view takes the full width and 70% of the device height, e.g. 1400 px
                // on a 2000 px tall screen.
                Loading = Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context),
                        (int) (Utils.getHeightDevice(context)*0.7)
                        );
                int Margen=(int) (Utils.getHeightDevice(context)*0.1);
                Layout_root.addView(Loading);
            }
        });

        return Layout_root;
    }
    public static void Cargar_Info_Template_SR1(  )
    {

    }
    //--------Clase que carga el contenido------//
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>
    {
        public CargandoInfoSegundoPlano( ){

        }
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected void onPostExecute(final Boolean success)
        {
            // Runs on the UI thread after doInBackground and dispatches on the static id_Template
            // the same way CargarTemplate does.
            switch(id_Template)
            {
                case 4:
                    Cargar_Info_Template_SR1();
                    break;
                default:break;
            }

        }
        @Override
        protected Boolean doInBackground(final Integer... params)
        {




            return true;
        }
    }
}
