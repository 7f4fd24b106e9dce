/*
 * Advances the booking flow: it maps a step type to a fragment number, records the move in the
 * navigation history and shows that fragment.
 */
package smart.resortuno.bookings;

import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Navegacion;

public class Recursos_Bookings {


    public static final String CAMPOS_STEPPER_BOOKING_SHARED="CAMPOS_STEPPER_BOOKING_SHARED";


    public static void nextBookingStep(final String tipo, final int eventactivityid,final int eventid,final  int id_survey,final int itemid,final boolean elimina_fragmentoanterior){

        //pasamos el idevento.
        TreeMap<String,String> parametros_tree=new TreeMap<String,String>();

        // All ids are passed as strings, e.g. eventactivityid 5 becomes "5"; itemid is sent under
        // questionOrder.
        parametros_tree.put("idactivity",String.valueOf(eventactivityid));
        parametros_tree.put("idevent",String.valueOf(eventid));
        parametros_tree.put("idsurvey",String.valueOf(id_survey));
        parametros_tree.put("questionOrder",String.valueOf(itemid));

        int fragmento=0;

        // Only "activitysurveyquestions" maps to a fragment (116). Any other type leaves fragmento
        // at 0 and nothing happens; a null tipo throws NullPointerException.
        if (tipo.equals("activitysurveyquestions")){
            fragmento=116;
        }

        if(fragmento!=0){
            //pintamos la vista
            Navegacion navegacion=new Navegacion(fragmento,0,parametros_tree);
            if (!elimina_fragmentoanterior){
                Almacen_Navegacion.Aniadir_Elemento(navegacion);
            } else {
                //borro el elemento anterior al actual
                Almacen_Navegacion.Elemento_anterior_al_actual(navegacion);
            }
            // The fragment number is also passed as the tag string, e.g. "116".
            ManagerInterno.show(fragmento,MenuManager.getMeFragmentManager(),10,0,String.valueOf(fragmento));
        }
    }
}
