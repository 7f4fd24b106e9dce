/*
 * Shows the booking status header with the text for key LOGGED_USER_NEEDED: it builds a
 * Class_Header_Animation template from fixed image keys and flags, then adds the header built by
 * Gestion_Header_Animation to the container with id id_total_content, on the UI thread.
 */
package smart.resortuno.bookings;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import smart.resortuno.modulos.Funciones_Utilidades;

public class Gestion_Login_User {

    public static void getViewLoingHeader(final Context context, final int id_header_animation,final int id_total_content){

        //cargo el template
        final Class_Header_Animation class_Header_Animation=new Class_Header_Animation("BOOKING_STATUS_RECEIVED_ON_IMAGE",
                null,"BOOKING_STATUS_CONFIRMED_OFF_IMAGE",Funciones_Utilidades.Obtener_String_Key(context,"LOGGED_USER_NEEDED"),"",
                false,false,true,
                false,true,false,
                false,false,id_header_animation);

        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try
                {

                    //obtenemos el viewlayoutscroll
                    LinearLayout viewLayoutContentScroll=(LinearLayout) ((Activity)context).findViewById(id_total_content);
                    // context must be an Activity, and this runs on the UI thread as the header's
                    // Handler requires. If the container id is not found, the NullPointerException
                    // is caught and no header appears.
                    viewLayoutContentScroll.addView(Gestion_Header_Animation.getViewHeaderSumaryBooking(context,id_header_animation,class_Header_Animation));

                } catch (Exception e) {

                }

            }
        });






    }



}
