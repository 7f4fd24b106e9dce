/*
 * Handles the login flow's server responses and its check-in/check-out date pickers.
 * Gestion_Info_Server_Response takes each network reply, keyed by a numeric caller code. It stores
 * the data through the login, image and PMS helpers and removes the matching tag from
 * UtilsLogin.arrlist_hilos_background. A trailing literal "null" is cut from the reply first,
 * though a reply of exactly "null" is left as is. pulsa_fecha opens a wheel picker tagged with an
 * action identifier, and gestion_response_picker_View later matches that identifier to save the
 * date and update the check-in or check-out views. All state lives in other classes' statics and
 * in the passed Class_Login_Booking.
 */
package smart.resortuno.stay_free;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import smart.resortuno.alertas.Wheel_Picker;
import smart.resortuno.animation.Animation_Custom;
import smart.resortuno.bookings.Class_Login_Booking;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.UtilsImagesBBDD;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.Funciones_PMS;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.update.UpdateData;

/**
 * Holds only static methods and no fields, so every call works on shared static state in
 * UtilsLogin, UtilsLoginAndUpdate, MenuManager and Clase_Gestion_Menu_Lateral.
 */
public class Funciones_Login_Stay {

    /**
     * Routes a reply by whoIsCalling: if isError is non-zero, the reply is dropped and the
     * caller's background tag is cleared; otherwise the payload goes to the handler for that code.
     * Codes with no branch are only logged. Identificador_View_Picker_PagosProgramados is used
     * only for code 53.
     */
    public static void Gestion_Info_Server_Response(Context context, int isError, String item
            , int whoIsCalling, String TAG_GENERAL, NetworkInterface networkInterface
            , Response_Alert response_alert, int Identificador_View_Picker_PagosProgramados) {

        // Every branch except the 3/28 and 4/54 ones calls item.length(), so for those codes item
        // must be non-null before the null check further down.
        if(whoIsCalling==28 || whoIsCalling==3)
            Logger.debugEntire("onresponse fragment login " + whoIsCalling + " " + item);
        else if(whoIsCalling==32)
            Logger.debugEntire("onresponse fragment login " + whoIsCalling + " :" + item.length() + "_");
        else if(whoIsCalling==1){
            Logger.debugEntire("GETCOMPLEX GETCOMPLEX GETCOMPLEX GETCOMPLEX onresponse fragment login " + whoIsCalling + " :" + item.length());
        }
        else if(whoIsCalling==30 || whoIsCalling==29 || whoIsCalling==31)
            Logger.debugEntire("onresponse fragment login " + whoIsCalling + " :" + item.length());
        else if(whoIsCalling==4 || whoIsCalling==54)
            Logger.debugEntire("onresponse fragment login " + whoIsCalling + " :" + item);
        else
            Logger.debugEntire("onresponse fragment login " + whoIsCalling + ":" + item.length());

        // Strip a trailing "null" appended to the response
        if(item!=null && item.length()>4 && item.substring(item.length()-4,item.length()).equals("null"))
            item=item.substring(0,item.length()-4);


        // Read before the branch, so MenuManager.establishment must already be set even for error
        // replies, or this line throws.
        int id_complex = MenuManager.establishment.getid_Establishment();

        // Each failing caller has its tag removed so the set of pending tasks can empty. Codes 1,
        // 3, 28, 99, 31, 30 and 4 also set error_conexion_importante. Code 29 (overlays) does not,
        // so a failed overlay download alone is not flagged. Codes 53 and 56 only report the PMS
        // error, and 54 also clears HILO_LOGIN without setting the flag.
        if (isError != 0){
            if(whoIsCalling==1){
                UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
                UtilsLogin.error_conexion_importante=true;
            }
            else
                if(whoIsCalling==3 || whoIsCalling==28 || whoIsCalling==99) {
                    UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                    UtilsLogin.error_conexion_importante=true;
                }
                else
                    if(whoIsCalling==31) {
                        UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
                        UtilsLogin.error_conexion_importante=true;
                    }
                    else
                        if(whoIsCalling==29) {
                            UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
                        }
                        else
                        if(whoIsCalling==30) {
                            UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
                            UtilsLogin.error_conexion_importante=true;
                        }
                        else
                            if(whoIsCalling==4) {
                                UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");
                                UtilsLogin.error_conexion_importante=true;
                            }
                else if(whoIsCalling==53 || whoIsCalling==56){
                    Funciones_PMS.FunctionErrorInfoPMS(context);
                }
                else if(whoIsCalling==54){
                    Funciones_PMS.FunctionErrorInfoPMS(context);
                    UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                }

        }
        else {

            if(UtilsLogin.checkErrorConexion())
                Logger.debugEntire("return por err conexion " + whoIsCalling);

            // Complex data is applied only while hubo_exito_login is not 1 and the reply reports
            // success.
            if(whoIsCalling==1){

                // Worked case: with hubo_exito_login at 0 and a successful reply, the data is
                // stored and the tag removed. With an unsuccessful reply, the else branch sets
                // hubo_exito_login to 1, so a later successful code 4 reply is no longer applied.
                if (UtilsLoginAndUpdate.hubo_exito_login != 1 && UtilsLoginAndUpdate.getSuccess(item))
                {
                    // Processes the complex reply before UpdateInfo reads the same payload.
                    UtilsLoginAndUpdate.respuestaGetComplex(context, item, id_complex, 1);

                    UpdateData.UpdateInfo(item,context, false);

                    // Any exception from the removal is swallowed, so the services check below
                    // still runs.
                    try {
                        UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
                    }catch (Exception e){
                    }
                    UtilsLoginAndUpdate.checkeaModificaServicios();

                }
                else {
                    UtilsLoginAndUpdate.hubo_exito_login=1;
                    UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
                }


            }
            else if(whoIsCalling==30){

                // Codes 30, 31 and 29 each store their image list through a different
                // UtilsImagesBBDD method, then clear their own tag. The tag is removed only after
                // the insert call returns.
                UtilsImagesBBDD.insertImagesNormal(item, context);
                UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");

            }
            else if(whoIsCalling==31){

                UtilsImagesBBDD.insertImagesTemplate(item, context);
                UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
            }
            else if(whoIsCalling==29){

                UtilsImagesBBDD.insertImagesOne(item, context);
                UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");

            }else if(whoIsCalling==3 || whoIsCalling==28
                    || whoIsCalling==99){

                // Codes 3, 28 and 99 share one handler that receives networkInterface, so it can
                // make further requests. No tag is removed here, unlike the other success
                // branches.
                UtilsLoginAndUpdate.LoadUpdateInfoUser(context,item, id_complex, networkInterface);
            }
            else if(whoIsCalling==4){

                Logger.debugEntire("usersync "+UtilsLoginAndUpdate.hubo_exito_login+" "+UtilsLoginAndUpdate.getSuccess(item));

                // Uses the same hubo_exito_login guard as code 1, so a failed complex or user-sync
                // reply blocks this one.
                if (UtilsLoginAndUpdate.hubo_exito_login != 1 && UtilsLoginAndUpdate.getSuccess(item))
                {
                    Logger.debugEntire("borra hilo usersync");
                    UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");

                    // The returned flag tells the side menu whether its user-sync part changed.
                    boolean flagupdatemenu=UtilsLoginAndUpdate.respuestaUserSync(context, item, id_complex, 1, true, false);
                    Clase_Gestion_Menu_Lateral.setUpdateUserSyncMenuLateral(flagupdatemenu);

                    // Refreshes the meet-me, schedule and request texts after the new user data is
                    // stored.
                    UtilsRefresco.refrescaTextosMeetme(true);
                    UtilsRefresco.refrescaTextosSchedule(true, null);
                    UtilsRefresco.refrescaTextosRequests(true);

                    try {
                        // The side-menu rebuild waits on a separate list of pending update tasks.
                        // Only when removing HILO_USERSYNC leaves it empty, for example when it
                        // was the last of two entries, does actualizaMenuLateral run.
                        Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");

                        if(Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size()==0)
                            Clase_Gestion_Menu_Lateral.actualizaMenuLateral();

                    }catch (Exception e){e.printStackTrace();}

                }
                else {

                // Marks the login as failed so later guarded replies are skipped, and still clears
                // the tag so the pending set can empty.
                UtilsLoginAndUpdate.hubo_exito_login=1;
                UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");
                }
            }
            else if(whoIsCalling==53){
                // Codes 53, 54 and 56 hand the payload to the PMS helpers with the menu's fragment
                // manager. Only 53 passes the picker id, and only 56 passes the establishment.
                Funciones_PMS.Gestion_PMS_Authenticator(context, MenuManager.getMeFragmentManager(), item, Identificador_View_Picker_PagosProgramados, null, response_alert);
            }

            else if(whoIsCalling==54){
                Funciones_PMS.Gestion_PMS_Authenticate(context, MenuManager.getMeFragmentManager(), item, id_complex, networkInterface, response_alert, null);
            }

            else if(whoIsCalling==56){
                Funciones_PMS.Gestion_PMS_Authenticate_Session(context, MenuManager.getMeFragmentManager(), item, id_complex, networkInterface, MenuManager.establishment, response_alert, null);
            }

        }

    }



    /**
     * Opens a date wheel with a lower bound one year before today and today as the starting value.
     * The title comes from SELECT_CHECKIN_DATE or SELECT_CHECKOUT_DATE depending on check_in. The
     * action identifier is what gestion_response_picker_View later compares against.
     */
    public static void pulsa_fecha(final Context context, final String Identificador_Action_Picker_Date_checkIn
            , final int Identificador_View_Picker_Date_checkIn, final boolean check_in) {


        String min=UtilsDates.getStrDateShortNowLastYear();
        String info= UtilsDates.getStrDateShortNow();

        String name_picker="";
        if(check_in)
            name_picker=Funciones_Utilidades.Obtener_String_Key(context, "SELECT_CHECKIN_DATE");
        else
            name_picker=Funciones_Utilidades.Obtener_String_Key(context, "SELECT_CHECKOUT_DATE");
        Wheel_Picker.ShowPickerInfo_RoomServices_DateLogin(name_picker, min, info
                , Identificador_View_Picker_Date_checkIn, Identificador_Action_Picker_Date_checkIn, context, null, null
                , Funciones_Utilidades.Obtener_String_Key(context, "OK"), false);


    }


    /**
     * Applies a picked date. identificador is compared first with the booking's check-in action
     * id, then with its check-out id, and if neither matches nothing happens. context must be an
     * Activity, because the views are looked up through it.
     */
    public static void gestion_response_picker_View(final Context context, final Class_Login_Booking class_Login_Booking, String info, String identificador) {

        Logger.debugSR1_Full("NEW_LOGIN","gestion_response_picker_View info: "+info,"");
        Logger.debugSR1_Full("NEW_LOGIN","gestion_response_picker_View identificador: "+identificador,"");
        Logger.debugSR1_Full("NEW_LOGIN","gestion_response_picker_View class_Login_Booking.getIdentificador_Action_Picker_Date_checkIn(): "+class_Login_Booking.getIdentificador_Action_Picker_Date_checkIn(),"");

        if(identificador.equals(class_Login_Booking.getIdentificador_Action_Picker_Date_checkIn())) {

            // The picker string is converted before storing, so the booking always holds the
            // converted form.
            String aGuardar=UtilsDates.vueltaALaDate(info);
            class_Login_Booking.setCheckinautologin(aGuardar);

            // The view changes are posted to the main activity's UI thread, since this response
            // may arrive off it. Any failure, such as a missing view or a context that is not an
            // Activity, is printed and the stored date stays set.
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try{
                        TextView TextView_check_in_name= (TextView)((Activity)context).findViewById(class_Login_Booking.getId_field_name_check_in());
                        TextView TextView_check_in_value= (TextView)((Activity)context).findViewById(class_Login_Booking.getId_value_check_in());
                        // The label is shown and faded in only the first time, while it is still
                        // INVISIBLE. Later picks just replace the value.
                        if (TextView_check_in_name.getVisibility() == View.INVISIBLE)
                        {
                            TextView_check_in_name.setVisibility(View.VISIBLE);
                            Funciones_Login_Stay.loadAnimation(TextView_check_in_name, context, class_Login_Booking.getId_field_name_check_in());

                        }
                        String day = UtilsDates.getStrDateDay_DayWeek_Short_and_mes(context,class_Login_Booking.getCheckinautologin());
                        TextView_check_in_value.setText(day);
                        // The view shows a formatted day, while its tag keeps the stored date for
                        // code that reads the raw value back.
                        TextView_check_in_value.setTag(class_Login_Booking.getCheckinautologin());


                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });






        }else if(identificador.equals(class_Login_Booking.getIdentificador_Action_Picker_Date_checkOut())) {
            // Mirrors the check-in branch, using the booking's check-out setter and view ids.
            String aGuardar=UtilsDates.vueltaALaDate(info);
            class_Login_Booking.setCheckoutautologin(aGuardar);

            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try{
                        TextView TextView_check_out_name= (TextView)((Activity)context).findViewById(class_Login_Booking.getId_field_name_check_out());
                        TextView TextView_check_out_value= (TextView)((Activity)context).findViewById(class_Login_Booking.getId_value_check_out());

                        // As for check-in, only an INVISIBLE label is revealed and animated.
                        if (TextView_check_out_name.getVisibility() == View.INVISIBLE)
                        {
                            TextView_check_out_name.setVisibility(View.VISIBLE);
                            Funciones_Login_Stay.loadAnimation(TextView_check_out_name, context, class_Login_Booking.getId_field_name_check_out());
                        }

                        String day = UtilsDates.getStrDateDay_DayWeek_Short_and_mes(context,class_Login_Booking.getCheckoutautologin());
                        TextView_check_out_value.setText(day);
                        TextView_check_out_value.setTag(class_Login_Booking.getCheckoutautologin());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

        }

    }





    /**
     * On Lollipop and later, sets the view fully transparent, then starts the fade animation on
     * id_view with the arguments 0 and 400. On older versions the view is left untouched.
     * Exceptions are ignored.
     */
    public static void loadAnimation(View vista, Context context, int id_view)
    {
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                vista.setAlpha(0f);
                Animation_Custom.StartAnimationItemFade(context, id_view, 0, 400);
            }

        }catch (Exception e){}
    }

    /**
     * Same as loadAnimation, including zeroing the alpha first, but starts the inverter fade
     * instead.
     */
    public static void loadAnimationInverter(View vista, Context context, int id_view)
    {
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                vista.setAlpha(0f);
                Animation_Custom.StartAnimationItemInverterFade(context, id_view, 0, 400);
            }

        }catch (Exception e){}
    }






}
