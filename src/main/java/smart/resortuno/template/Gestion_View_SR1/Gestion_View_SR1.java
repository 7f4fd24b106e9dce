/*
 * Chooses which view routines build the What To Do Now, concierge, tours and points-of-interest
 * screens, based on the static VIEW_TYPE_VIEW code. Each Template method sets up the navigation
 * bar and returns the root view built by a Views_* class. Each Info method posts the filling of
 * layouts with loaded data to the UI thread through the given Activity. Both codes lead to the
 * same View_1 routines; they differ only in navigation bar setup. The server-response and
 * next-button handlers act on code 0 alone.
 */
package smart.resortuno.template.Gestion_View_SR1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.interfaces.ChangeCustomPicker;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Concierge_Itineraries;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Itinerary;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.POISShedule;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.template.SR1.Views_Concierge;
import smart.resortuno.template.SR1.Views_POIs;
import smart.resortuno.template.SR1.Views_Tours;
import smart.resortuno.template.SR1.Views_What_To_Do_Now;

/**
 * Holds no state other than VIEW_TYPE_VIEW, which each method reads at the moment its switch runs.
 */
public class Gestion_View_SR1 {


    //CODIGO DE LOS DIFERENTES TIPOS DE VISTAS
    public static final int VIEW_TYPE_1 = 0;
    /**
     * View codes compared against VIEW_TYPE_VIEW. The selector starts at VIEW_TYPE_1 and is public
     * and mutable, so any caller can switch it, which changes every later dispatch in this class.
     */
    public static final int VIEW_TYPE_2 = 1;

    //VISTA ACTUAL DE ESTE MODULO
    public static int VIEW_TYPE_VIEW=VIEW_TYPE_1;


    //--------------------------------------------------------------------------------------------

    //CARGA DE LA VISTA EN FUNCION DEL GRUPO DE VISTAS
    public static View Load_View_WTDN_Template(ViewGroup container,LinearLayout Layout_Fondo) {

        // Stays null if the selector holds a code other than the two handled, and that null is
        // returned to the caller.
        View view=null;
        //DEPENDIENDO DE LA VISTA SE LLAMARA
        switch (VIEW_TYPE_VIEW) {
            // The navigation bar is reduced to its left item, then given a title and a right
            // image, before the screen body is built.
            case VIEW_TYPE_1:
                //ESTO YA ESTA ES ASI EN TODOS
                Gestion_Nav_Bar.HideALLOnlyLeft();
                // The title text is looked up by key through the container's context.
                Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(container.getContext(),"WHAT_TO_DO_NOW"));
                // The right-side filter image is loaded by its key name.
                Gestion_Nav_Bar.LoadImagenRightNavBar("WTDN_FILTER_ICON_NAVIGATION_BAR_IMAGE");

                view = Views_What_To_Do_Now.Cargar_Template_WTDN_SR1_View_1(container,Layout_Fondo);
                break;
            // Code 1 repeats code 0 step for step, so switching the selector does not change this
            // screen.
            case VIEW_TYPE_2:
                //ESTO YA ESTA ES ASI EN TODOS
                Gestion_Nav_Bar.HideALLOnlyLeft();
                Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(container.getContext(),"WHAT_TO_DO_NOW"));
                Gestion_Nav_Bar.LoadImagenRightNavBar("WTDN_FILTER_ICON_NAVIGATION_BAR_IMAGE");

                view = Views_What_To_Do_Now.Cargar_Template_WTDN_SR1_View_1(container,Layout_Fondo);
                break;
        }

        // The caller receives the view built by Views_What_To_Do_Now, or null as noted above.
        return view;
    }

    //CARGA DE LAS COMBINACIONES DE VISTAS PARA EL CONTENEDOR PRINCIPAL QUE ES UN GRUPO
    public static void Load_View_WTDN_Container_Info(final Context context, Activity activity, final LinearLayout Layout_Fondo, final Bitmap bitmap_icon_1, final Bitmap bitmap_icon_2, final String filter) {


        // The switch runs inside the Runnable, so it reads VIEW_TYPE_VIEW when the UI thread runs
        // it, not when this method is called; a change made in between takes effect.
        activity.runOnUiThread(new Runnable() {
            public void run() {

                // Both codes call the same filler with the same arguments; any other code posts a
                // Runnable that does nothing.
                switch (VIEW_TYPE_VIEW) {
                    case VIEW_TYPE_1:
                        Views_What_To_Do_Now.Cargar_Info_WTDN_SR1_View_1(context,Layout_Fondo,bitmap_icon_1,bitmap_icon_2,filter);

                        break;
                    case VIEW_TYPE_2:
                        Views_What_To_Do_Now.Cargar_Info_WTDN_SR1_View_1(context,Layout_Fondo,bitmap_icon_1,bitmap_icon_2,filter);

                        break;
                    default:
                        break;
                }
            }});
    }

    //GESTION DE LA RESPUESTA DEL SERVIDOR
    public static void Load_View_Gestion_Response_Info(Context context,Activity activity, int success, String content, int whoIsCalling, int pos_array, int pos_data,String filter) {

        // Runs on the calling thread, unlike the Info loaders. Only code 0 forwards the server
        // result with all its arguments; under code 1 the response is not passed on.
        switch (VIEW_TYPE_VIEW) {
            case VIEW_TYPE_1: Views_What_To_Do_Now.Gestion_Info_Server_WTDN(context,activity,success,content,whoIsCalling,pos_array,pos_data,filter);
                break;
            default:
                break;
        }
    }

    //CARGA DEL NEXT BUTTON,SIEMPRE ESTA EN TODOS
    public static void Load_View_Gestion_Next_Button_Right(Context context) {

        // Likewise only code 0 sets up the next button; under code 1 the call returns without
        // effect.
        switch (VIEW_TYPE_VIEW) {
            case VIEW_TYPE_1: Views_What_To_Do_Now.Funcion_Next_Button_Right(context);
                break;
            default:
                break;
        }
    }




    //--------------------------------------------------------------------------------------------

    //CARGA DE LA VISTA EN FUNCION DEL GRUPO DE VISTAS
    public static View Load_View_CONCIERGE_Template(ViewGroup container,LinearLayout Layout_Fondo) {

        // Defaults to null for codes this switch does not handle.
        View view=null;
        //DEPENDIENDO DE LA VISTA SE LLAMARA
        switch (VIEW_TYPE_VIEW) {
            // Code 0 also shows the app logo in the bar; code 1 skips it and only hides the other
            // bar items.
            case VIEW_TYPE_1:
                //ESTO YA ESTA ES ASI EN TODOS
                Gestion_Nav_Bar.HideALLOnlyLeft();
                Gestion_Nav_Bar.LoadLogoApp();
                view = Views_Concierge.Cargar_Template_Concierge(container,Layout_Fondo);
                break;
            case VIEW_TYPE_2:
                //ESTO YA ESTA ES ASI EN TODOS
                Gestion_Nav_Bar.HideALLOnlyLeft();
                view = Views_Concierge.Cargar_Template_Concierge(container,Layout_Fondo);
                break;
        }

        return view;
    }


    //CARGA DE LA VISTA CON LOS DATOS EN FUNCION DE LA CARGA DEL SERVIDOR
    public static void Load_View_CONCIERGE_Container_Info(final Context context, Activity activity, final LinearLayout Layout_Fondo, final ArrayList<Concierge_Itineraries> ArrayListConcierge_Itineraries) {


        // Posted to the UI thread, where view changes must happen; the itinerary list is handed to
        // the filler as given.
        activity.runOnUiThread(new Runnable() {
            public void run() {

                // Both codes use the same View_1 filler, so the concierge list looks the same
                // under either code.
                switch (VIEW_TYPE_VIEW) {
                    case VIEW_TYPE_1:
                        Views_Concierge.Cargar_Info_Concierge_SR1_View_1(context,Layout_Fondo,ArrayListConcierge_Itineraries);
                        break;
                    case VIEW_TYPE_2:
                        Views_Concierge.Cargar_Info_Concierge_SR1_View_1(context,Layout_Fondo,ArrayListConcierge_Itineraries);
                        break;
                    default:
                        break;
                }
            }});
    }

    //--

    //CARGA DE LA VISTA EN FUNCION DEL GRUPO DE VISTAS
    public static View Load_View_CONCIERGE_Template_Detail(ViewGroup container,LinearLayout Layout_Fondo) {

        // Stays null for unhandled codes, like the list loader above.
        View view=null;
        //DEPENDIENDO DE LA VISTA SE LLAMARA
        switch (VIEW_TYPE_VIEW) {
            // Same logo difference as the concierge list: code 0 loads the logo, code 1 does not.
            case VIEW_TYPE_1:
                //ESTO YA ESTA ES ASI EN TODOS
                Gestion_Nav_Bar.HideALLOnlyLeft();
                Gestion_Nav_Bar.LoadLogoApp();
                view = Views_Concierge.Cargar_Template_Concierge_Detail(container,Layout_Fondo);
                break;
            case VIEW_TYPE_2:
                //ESTO YA ESTA ES ASI EN TODOS
                Gestion_Nav_Bar.HideALLOnlyLeft();
                view = Views_Concierge.Cargar_Template_Concierge_Detail(container,Layout_Fondo);
                break;
        }

        return view;
    }


    //CARGA DE LA VISTA CON LOS DATOS EN FUNCION DE LA CARGA DEL SERVIDOR
    public static void Load_View_CONCIERGE_Container_Info_Detail(final Context context, Activity activity, final LinearLayout Layout_Fondo,final LinearLayout Layout_Mapa, final String name, final Concierge_Itineraries concierge_Itineraries, final ListenerGetImage image_icon_listener ) {


        // Posted to the UI thread; name, the itinerary and the image listener go to the detail
        // filler unchanged.
        activity.runOnUiThread(new Runnable() {
            public void run() {

                switch (VIEW_TYPE_VIEW) {
                    case VIEW_TYPE_1:
                        Views_Concierge.Cargar_Info_Concierge_SR1_View_1_Detail(context,Layout_Fondo,Layout_Mapa,name,concierge_Itineraries,image_icon_listener);

                        break;
                    case VIEW_TYPE_2:
                        Views_Concierge.Cargar_Info_Concierge_SR1_View_1_Detail(context,Layout_Fondo,Layout_Mapa,name,concierge_Itineraries,image_icon_listener);
                        break;
                    default:
                        break;
                }
            }});
    }

    //--------------------------------------------------------------------------------------------





    //CARGA DE LA VISTA EN FUNCION DEL GRUPO DE VISTAS
    public static View Load_View_TOURS_Template_Detail(ViewGroup container,LinearLayout Layout_Fondo) {

        // Stays null for unhandled codes.
        View view=null;
        //DEPENDIENDO DE LA VISTA SE LLAMARA
        switch (VIEW_TYPE_VIEW) {
            // Tours detail follows the concierge pattern: code 0 shows the logo, code 1 only hides
            // the other bar items.
            case VIEW_TYPE_1:
                //ESTO YA ESTA ES ASI EN TODOS
                Gestion_Nav_Bar.HideALLOnlyLeft();
                Gestion_Nav_Bar.LoadLogoApp();
                view = Views_Tours.Cargar_Template_Tours_Detail(container,Layout_Fondo);
                break;
            case VIEW_TYPE_2:
                //ESTO YA ESTA ES ASI EN TODOS
                Gestion_Nav_Bar.HideALLOnlyLeft();
                view = Views_Tours.Cargar_Template_Tours_Detail(container,Layout_Fondo);
                break;
        }

        return view;
    }


    //CARGA DE LA VISTA CON LOS DATOS EN FUNCION DE LA CARGA DEL SERVIDOR
    public static void Load_View_TOURS_Container_Info_Detail(final Context context, Activity activity, final LinearLayout Layout_Fondo,final LinearLayout Layout_Mapa, final String name, final ArrayList<Itinerary> ArrayListItinerary, final ListenerGetImage image_icon_listener, final Modulo_Generico modulo_Generico ) {


        // The tours filler also receives the module object, which the concierge detail does not
        // get.
        activity.runOnUiThread(new Runnable() {
            public void run() {

                switch (VIEW_TYPE_VIEW) {
                    case VIEW_TYPE_1:
                        Views_Tours.Cargar_Info_Tours_SR1_View_1_Detail(context,Layout_Fondo,Layout_Mapa,name,ArrayListItinerary,image_icon_listener,modulo_Generico);

                        break;
                    case VIEW_TYPE_2:
                        Views_Tours.Cargar_Info_Tours_SR1_View_1_Detail(context,Layout_Fondo,Layout_Mapa,name,ArrayListItinerary,image_icon_listener,modulo_Generico);
                        break;
                    default:
                        break;
                }
            }});
    }


    //--------------------------------------------------------------------------------------------


    //CARGA DE LA VISTA EN FUNCION DEL GRUPO DE VISTAS
    public static View Load_View_POIS_Template_Detail(ViewGroup container,LinearLayout Layout_Fondo) {

        // For points of interest, code 0 leaves the navigation bar as it is, while code 1 hides
        // all but its left item; in the other loaders it is code 0 that does at least as much bar
        // setup.
        View view=null;
        //DEPENDIENDO DE LA VISTA SE LLAMARA
        switch (VIEW_TYPE_VIEW) {
            case VIEW_TYPE_1:
                view = Views_POIs.Cargar_Template_POIS_Detail(container,Layout_Fondo);
                break;
            case VIEW_TYPE_2:
                //ESTO YA ESTA ES ASI EN TODOS
                Gestion_Nav_Bar.HideALLOnlyLeft();
                view = Views_POIs.Cargar_Template_POIS_Detail(container,Layout_Fondo);
                break;
        }

        return view;
    }


    //CARGA DE LA VISTA CON LOS DATOS EN FUNCION DE LA CARGA DEL SERVIDOR
    public static void Load_View_POIS_Container_Info_Detail(final Context context, Activity activity, final LinearLayout Layout_Fondo,final LinearLayout Layout_Mapa, final String name, final ArrayList<Itinerary> ArrayListItinerary, final ListenerGetImage image_icon_listener, final Modulo_Generico modulo_Generico, final View vista_panel ) {

        // Logged on the calling thread before posting; the next log line runs once the Runnable
        // starts, so the two entries bracket the wait for the UI thread.
        Logger.debugSR1_Full("testin app3","modulo generico en segundo plano dentro de Load_View_POIS_Detail 00","");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Logger.debugSR1_Full("testin app3","modulo generico en segundo plano dentro de Load_View_POIS_Detail 000","");
                switch (VIEW_TYPE_VIEW) {
                    case VIEW_TYPE_1:
                        // Marks which branch the selector chose before the filler runs.
                        Logger.debugSR1_Full("testin app3","modulo generico en segundo plano dentro de Load_View_POIS_Detail 0 VIEW_TYPE_1","");

                        // vista_panel is passed through to the filler along with the other
                        // arguments.
                        Views_POIs.Cargar_Info_POIS_SR1_View_1_Detail(context,Layout_Fondo,Layout_Mapa,name,ArrayListItinerary,image_icon_listener,modulo_Generico,vista_panel);
                        break;
                    case VIEW_TYPE_2:
                        Logger.debugSR1_Full("testin app3","modulo generico en segundo plano dentro de Load_View_POIS_Detail 0 VIEW_TYPE_2","");

                        Views_POIs.Cargar_Info_POIS_SR1_View_1_Detail(context,Layout_Fondo,Layout_Mapa,name,ArrayListItinerary,image_icon_listener,modulo_Generico,vista_panel);
                        break;
                    default:
                        break;
                }
            }});
    }



    //CARGA DE LA VISTA CON LOS DATOS EN FUNCION DE LA CARGA DEL SERVIDOR
    public static void Load_View_POIS_Container_Info(final Context context,
                                                     Activity activity,
                                                     final LinearLayout Layout_Fondo,
                                                     final LinearLayout Layout_Mapa,

                                                     final ListenerGetImage image_icon_listener,
                                                     final int Ancho_View,
                                                     final int Alto_View,
                                                     final ArrayList<Categories_Modulo> ArrayListCalendar_Fecha,
                                                     final int margen,
                                                     final int id_value,
                                                     final int id_modulo,
                                                     final ChangeCustomPicker listener,
                                                     final ArrayList<POISShedule> poisschedule,
                                                     final int ID_Category) {

        // Uses the same trace messages as the detail loader above, so log entries alone do not
        // tell the two loaders apart.
        Logger.debugSR1_Full("testin app3","modulo generico en segundo plano dentro de Load_View_POIS_Detail 00","");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Logger.debugSR1_Full("testin app3","modulo generico en segundo plano dentro de Load_View_POIS_Detail 000","");
                switch (VIEW_TYPE_VIEW) {
                    case VIEW_TYPE_1:
                        Logger.debugSR1_Full("testin app3","modulo generico en segundo plano dentro de Load_View_POIS_Detail 0 VIEW_TYPE_1","");

                        // Every argument except activity is forwarded in the same order; activity
                        // serves only to reach the UI thread.
                        Views_POIs.Cargar_Info_POIS_SR1_View_1(context,Layout_Fondo,Layout_Mapa,image_icon_listener,Ancho_View,Alto_View,ArrayListCalendar_Fecha,margen,id_value,id_modulo,listener,poisschedule,ID_Category);
                        break;
                    case VIEW_TYPE_2:
                        Logger.debugSR1_Full("testin app3","modulo generico en segundo plano dentro de Load_View_POIS_Detail 0 VIEW_TYPE_2","");

                        // Code 1 makes the identical call, so the selector has no effect on this
                        // screen.
                        Views_POIs.Cargar_Info_POIS_SR1_View_1(context,Layout_Fondo,Layout_Mapa,image_icon_listener,Ancho_View,Alto_View,ArrayListCalendar_Fecha,margen,id_value,id_modulo,listener,poisschedule,ID_Category);
                        break;
                    default:
                        break;
                }
            }});
    }




}
