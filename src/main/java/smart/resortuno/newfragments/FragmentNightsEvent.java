/*
 * Builds and fills a weekly night-events screen for module 11 as a full-screen fragment.
 * onCreateView builds an empty vertical skeleton, updates the nav bar and analytics, and replaces
 * the shared static lists. When the navigation store has a last element, it starts a background
 * task. That task groups the module's calendar dates into three weeks of show entries and adds one
 * slider page per week to the list it captured at creation. Back on the UI thread, the task draws
 * the background image and gallery into Layout_Fondo. All state is held in static fields shared by
 * every instance, and onDestroy releases the drawables and clears the view references.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesShow;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Calendar_Fecha_Item;
import smart.resortuno.modulos.Clase_Show;
import smart.resortuno.modulos.Clase_Slider_Show;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;

public class FragmentNightsEvent extends Fragment implements TabButtonControl, FragmentControl {

    /*****Variables*****/
    static View view =null;
    /**
     * Vertical container created by Cargar_Template_SR1; it later receives the background image
     * and the gallery, and onDestroy sets it to null.
     */
    static LinearLayout Layout_Fondo;
    /**
     * Set from the container in onCreateView and read by the background task and by
     * Cargar_Info_Template_SR1.
     */
    static Context context;

    static ViewPager viewPager;
    /**
     * Template chosen in onCreateView; onPostExecute switches on it, but every case loads the same
     * SR1 content.
     */
    static int id_Template =0;

    /***Variables Propias****/
    static ArrayList<String> ids_imagenes = null;

    static ArrayList<Modulo_Generico> ArrayModulo_Generico = null;
    /**
     * Dates of module 11 with the item ids scheduled on each; doInBackground replaces this list on
     * the worker thread.
     */
    static ArrayList<Calendar_Fecha_Item> ArrayListCalendar_Fecha = null;

    /**
     * Holds one slider page per week; onCreateView replaces it with a new list, which lets a task
     * started for an earlier view detect that its list is stale.
     */
    static ArrayList<Clase_Slider_Show> ArrayListClase_Slider_Show = null;


    /**
     * Drawables in the view tree are released before the static references are dropped, so the
     * static fields do not keep the old layout alive; any failure is ignored.
     */
    @Override
    public void onDestroy() { super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            System.gc();
        }
        catch(Exception ex) { }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        try {
            // The skeleton must exist before the view is returned; every template id yields the
            // SR1 skeleton, which only builds empty layouts and leaves all content to the
            // background task.
            id_Template = TemplateType.getTemplateEstablishment();
            CargarTemplate(container, id_Template);
            // Assigned after CargarTemplate because Cargar_Template_SR1 reads its own context from
            // the container; the task and the info loader rely on this static field.
            context = container.getContext();
            ids_imagenes = new ArrayList<String>();

            /*******/

            ArrayModulo_Generico = new ArrayList<Modulo_Generico>();
            ArrayListCalendar_Fecha = new ArrayList<Calendar_Fecha_Item>();
            // These lists are new on every view creation; a task still running from an earlier
            // view keeps its own list and will skip drawing.
            ArrayListClase_Slider_Show = new ArrayList<Clase_Slider_Show>();
            /*******/



            // Cambio el menu superior para indicar que estamos en el modulo de eventos
            Gestion_Nav_Bar.HideALLOnlyLeft();
            Gestion_Nav_Bar.LoadLogoApp();
            Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.ObtenerNombreModulo(11,context));


            // The analytics screen name is the default-language menu name of module 11; when
            // Utils.checkStr rejects it, a fixed English label is used instead.
            String name_modulo = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(11,context);
            if(!Utils.checkStr(name_modulo)){
               name_modulo = "Night Events";
            }
            // Registramos el identificador del modulo para analytics
            AnalyticsUtils.setScreenAnalytics(name_modulo,context,true);

            NavegacionMenuManager.setBackTabNuevoManager();
        } catch (Exception e) {
        }

        try{
            // The loading task starts only when the navigation store has a last element; otherwise
            // the screen stays as the empty skeleton.
            if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!= null){
                Almacen_Navegacion.Obtener_Ultimo_Elemento();
                new CargandoInfoSegundoPlano().execute();
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }


        // Returns the static view set by CargarTemplate above, or whatever it held before if that
        // step threw.
        return view;
    }


    /**TabButtonControl**/

    @Override
    public void backTabButtonAction() {
        try {
            // Going back is handled entirely by the shared navigation store.
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception e) { }
    }

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void optionTabButtonAction(String identificador, int option) {

    }


    /*********************************************************************************/
    /***************************** CARGAR LA INFO DEL MODULO  ************************/
    /*********************************************************************************/

    public static View CargarTemplate(ViewGroup container, int id_Template)
    {
        // Each branch, including default, builds the same SR1 skeleton and stores it in the static
        // view.
        switch(id_Template)
        {
            //Minimalista
            case 4: view = Cargar_Template_SR1(container);

                break;

            //Moderno
            case 5: view = Cargar_Template_SR1(container);

                break;


            //BAlTICA
            case 7: view = Cargar_Template_SR1(container);

                break;


            default:
                view = Cargar_Template_SR1(container);
                break;
        }
        return view;
    }


    /**Aqu√≠ cargaremos el esqueleto del fragment**/
    public static View Cargar_Template_SR1(ViewGroup container)
    {
        //Obtenemos el contexto del ViewGroup padre
        Context context = container.getContext();


        //Creamos los elementos que forman part de este Fragment rellenamos el Layout Root
        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);

        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Lo pongo para que consuma todos los touch y no se propaguen hacia el resto de layout
            }
        });


        //Layout_Fondo
        Layout_Fondo = new LinearLayout(context);
        // Fills the parent, and its vertical orientation stacks the gallery it receives; the
        // background image is set on this layout, not on the root.
        LinearLayout.LayoutParams lp_Layout_Fondo= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        Layout_root.addView(Layout_Fondo);


        return Layout_root;
    }

    /**
     * Must run on the UI thread after doInBackground has filled ArrayListClase_Slider_Show,
     * because it adds views to Layout_Fondo. The background image and the gallery both use the
     * full device width and 90% of its height; for example, a 1080x1920 screen gives 1080x1728.
     */
    public static void Cargar_Info_Template_SR1()
    {
        //Ahora en el fragment es donde rellenara toda la informacion del modulo

        //Cargando imagen Fondo
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Fondo, 2, "MAIN_BACKGROUND_SHOWS",Utils.getTamanioImageDownload(1,MenuManager.getMe()),Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.9),0,0);

        //Cargando Elemento Galeria
        try{
            // A gallery failure is swallowed, so the background image set above still shows.
            View imageGallery = UtilsElementInterfaces.ViewGalleryShowOld(context,Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.9), ArrayListClase_Slider_Show, 0 , Utils.getNumberId());
            Layout_Fondo.addView(imageGallery);
        }catch (Exception ex){}
    }



    //segundo plano tareas pesadas
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        /**
         * Captured when the task is constructed, so results go into the list of the view that
         * started this task.
         */
        private final ArrayList<Clase_Slider_Show> listaSlider = ArrayListClase_Slider_Show;

        public CargandoInfoSegundoPlano(){  }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Boolean loaded) {
            // If onCreateView has since installed a newer list, this task belongs to an old view
            // and must not draw into the current Layout_Fondo.
            if (listaSlider != ArrayListClase_Slider_Show) return;
            // Each case is wrapped separately so that a drawing failure never reaches the
            // AsyncTask machinery.
            switch(id_Template)
            {
                //Minimalista
                case 4:
                    try{
                        Cargar_Info_Template_SR1();
                    }catch (Exception ex){}
                    break;

                //Moderno
                case 5:

                    try{
                        Cargar_Info_Template_SR1();
                    }catch (Exception ex){}

                    break;

                //BAlTICA
                case 7: try{
                    Cargar_Info_Template_SR1();
                }catch (Exception ex){}
                    break;


                default:

                    try{
                        Cargar_Info_Template_SR1();
                    }catch (Exception ex){}
                    break;
            }
        }

        @Override
        protected Boolean doInBackground(Integer... params) {


            //Aqui se rellenara de informacion nos basemos en el calendario
            try{
                //Obtenemos el rango de fechas que hay para el modulo
                ArrayListCalendar_Fecha = Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Con_Item_Sin_Hora(11, context);
                // Weeks are numbered 0, 1 and 2; each produces one slider page, even if no date
                // falls in it.
                int numero_semanas = 3;

                for(int s=0;s<numero_semanas;s++){
                    ArrayList<Clase_Show> ArrayListClase_Show = new ArrayList<Clase_Show>();

                    // Each date string is split on '-' and its three parts are passed in order
                    // with the time 23:59:59, so the end of that day is tested against week s.
                    for(int i=0;i<ArrayListCalendar_Fecha.size();i++){
                        // Comprobamos si la fecha cae dentro de la semana s
                        boolean comprobacion = FuncionesShow.Comprobar_By_Semana(
                                ArrayListCalendar_Fecha.get(i).getfecha().split("-")[0],
                                ArrayListCalendar_Fecha.get(i).getfecha().split("-")[1],
                                ArrayListCalendar_Fecha.get(i).getfecha().split("-")[2],
                                "23","59","59",s);
                        if(comprobacion){
                            for(int h=0;h<ArrayListCalendar_Fecha.get(i).getItem_id().size();h++){
                                try{
                                    // Each scheduled item is loaded separately; if one fails, only
                                    // that item is skipped and the rest of the date is kept.
                                    Modulo_Generico modulo = Funciones_Utilidades.Obtener_Item_Modulo(11, (Integer)ArrayListCalendar_Fecha.get(i).getItem_id().get(h), context, null, null);

                                    String id_imagen = "";
                                    //Revisamos si tiene algun tipo de imagen
                                    if(modulo.getimagesString().size()>0){
                                         // Only the first image id is kept; an item without images
                                         // gets an empty id.
                                         id_imagen = (String) modulo.getimagesString().get(0);
                                    }

                                    String Hora = ArrayListCalendar_Fecha.get(i).getHoras();
                                    try {
                                         // Cuts the time to hours and minutes, so "21:30:00"
                                         // becomes "21:30"; if the value has no ':', index 1
                                         // throws and the raw value is kept.
                                         Hora = ArrayListCalendar_Fecha.get(i).getHoras().split(":")[0]+":"+ArrayListCalendar_Fecha.get(i).getHoras().split(":")[1];
                                    }catch (Exception ex){}

                                    // A show entry is built with its formatted date, module id,
                                    // item id, trimmed hour, title and image id.
                                    Clase_Show clase_Show = new Clase_Show(
                                            FuncionesShow.FormatearFecha(ArrayListCalendar_Fecha.get(i).getfecha()),
                                            "",
                                            String.valueOf(ArrayListCalendar_Fecha.get(i).getid_Modulo()),
                                            String.valueOf(ArrayListCalendar_Fecha.get(i).getItem_id().get(h)),
                                            Hora,
                                            modulo.gettitulo(),
                                            id_imagen,
                                            "",
                                            null
                                    );

                                    ArrayListClase_Show.add(clase_Show);

                                }catch (Exception ex){}
                            }
                        }
                    }
                    //Cargamos el nuevo elemento del Slider Show
                    Clase_Slider_Show clase_Slider_Show = new Clase_Slider_Show(FuncionesShow.DameCabeceraSemanaFechas(s),ArrayListClase_Show);
                    // Writes into the captured list rather than the static field, which may
                    // already point to a newer view's list.
                    listaSlider.add(clase_Slider_Show);
                }

            }catch (Exception ex){}





            // Always returns true, even after a swallowed failure; onPostExecute does not read
            // this value.
            return true;
        }
    }

}
