/*
 * Builds the booking status header and refreshes it later from a Class_Header_Animation template.
 * getViewHeaderSumaryBooking makes the outer background block, adds the status row from
 * getStatusAnimation, then the title and explanation texts, and loads the background image.
 * getStatusAnimation builds the row (left icon, two stacked middle layouts, right icon), stores
 * each part in the static fields, hides the row and posts UpdateHeaderAnimation to run 100 ms
 * later. UpdateHeaderAnimation works only through those static fields, so it acts on the most
 * recently built header and needs getStatusAnimation to have run first.
 */
package smart.resortuno.bookings;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.resortuno.animation.DotProgressBar;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.views.Utils_componets_View;

public class Gestion_Header_Animation {

    /**
     * Shared view references, written while the header is built and read by UpdateHeaderAnimation;
     * building another header replaces them all. This field holds the status row assigned in
     * getStatusAnimation, not the outer block that getViewHeaderSumaryBooking returns.
     */
    public static LinearLayout viewLayout_backgroundStatus=null;
    public static RelativeLayout viewRelative_Center=null;
    public static LinearLayout viewLayoutCenter_2_status=null;
    public static LinearLayout viewLayoutCenter_3_status=null;

    public static CacheImageView view_icon_left=null;
    public static CacheImageView view_icon_center=null;
    public static CacheImageView view_icon_right=null;

    public static DotProgressBar animatedDotsView_1=null;
    public static DotProgressBar animatedDotsView_2=null;
    public static DotProgressBar animatedDotsView_center=null;

    public static TextView textstatus=null;
    public static TextView textexplication=null;

    /**
     * Set to the height_status given to getStatusAnimation; it is the side of each square icon and
     * the height of each dot bar.
     */
    public static int width_height_icons_status=0;


    /**
     * Children go into the outer block in this order: status row, title, explanation. The status
     * row stays hidden until the delayed UpdateHeaderAnimation reveals it.
     */
    public static View getViewHeaderSumaryBooking(final  Context context, final int id_header_animation, final Class_Header_Animation class_Header_Animation){

        //tama;os para el fondo
        int width_background=Utils.getWidthDevice(context);
        // The background is 44% of the device width as tall, e.g. 1080 px wide gives (int)475.2 =
        // 475 px.
        int height_background=(int)(width_background*0.44);
        int margin_lateral=(int)(Utils.getWidthDevice(context)*0.05);
        // Texts span the width minus 5% on each side: 1080 - 2*54 = 972 px.
        int width_text=width_background-margin_lateral*2;
        int height_icons=(int)(height_background*0.25);


        //layout local del fondo; el campo estatico lo asigna getStatusAnimation
        LinearLayout viewLayout_backgroundStatus=(LinearLayout) Utils_componets_View.getView_MargenAlign(0,context,width_background,height_background,0,0,0,0, Gravity.CENTER);
        viewLayout_backgroundStatus.setId(id_header_animation);

        //view status animation
        viewLayout_backgroundStatus.addView((View) getStatusAnimation(context,(int)(height_background*0.25),class_Header_Animation));

        //titulo con el texto
        textstatus=(TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,context,
                class_Header_Animation.getBOOKING_TEXT_STATUS_TITLE(),width_text,ViewGroup.LayoutParams.WRAP_CONTENT,null,-1,0,0,0,0,Gravity.CENTER,"BOOKING_DETAILV2_STATUS_TEXT_FONT",Gravity.CENTER, 2,false);
        // Kept in the static textstatus so UpdateHeaderAnimation can replace the title text later
        // without rebuilding the view.
        viewLayout_backgroundStatus.addView((View) textstatus);

        Logger.debugSR1_Full(  "BOOKINGS","class_Header_Animation.getBOOKING_TEXT_STATUS_TITLE(): "+class_Header_Animation.getBOOKING_TEXT_STATUS_TITLE(),"");
        Logger.debugSR1_Full(  "BOOKINGS","class_Header_Animation.getBOOKING_TEXT_STATUS_SUBTITLE(): "+class_Header_Animation.getBOOKING_TEXT_STATUS_SUBTITLE(),"");

        //texto con la explicacion
        textexplication=(TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,context,
                class_Header_Animation.getBOOKING_TEXT_STATUS_SUBTITLE(),width_text,ViewGroup.LayoutParams.WRAP_CONTENT,null,-1,0,0,0,0,Gravity.CENTER,"BOOKING_DETAILV2_STATUS_SUBTEXT_FONT",Gravity.CENTER, 2,false);
        // Kept in the static textexplication for the same later update as the title.
        viewLayout_backgroundStatus.addView((View) textexplication);

        //obtenemos la imagen del fondo
        Funciones_Utilidades.Obtener_Image_Template(context,viewLayout_backgroundStatus,2,"BOOKING_DETAILV2_BACKGROUND_STATUS_IMAGE",Utils.getTamanioImageDownload(1,context),width_background,height_background,0,0);


        return viewLayout_backgroundStatus;
    }


    /**
     * Each step has its own try, so a null view or a failed call skips only that step and the rest
     * still run.
     */
    public static void UpdateHeaderAnimation(final Context context,final int height_status, final Class_Header_Animation class_Header_Animation){



        Logger.debugSR1_Full(  "BOOKINGS_SUMARY","class_Header_Animation.getBOOKING_TEXT_STATUS_TITLE(): "+class_Header_Animation.getBOOKING_TEXT_STATUS_TITLE(),"");
        //actualziamois el textos


        try {
            textstatus.setText(class_Header_Animation.getBOOKING_TEXT_STATUS_TITLE());
        } catch (Exception e) {

        }

        try {
            textexplication.setText(class_Header_Animation.getBOOKING_TEXT_STATUS_SUBTITLE());
        } catch (Exception e) {

        }


        //actializamos los visible
        try {
            // Visibility uses INVISIBLE rather than GONE, so hidden bars keep their space and the
            // icons do not shift.
            update_status_animation(context,animatedDotsView_1,class_Header_Animation.isBOOKING_VISIBLE_ANIMATIONDOTS_1());
        } catch (Exception e) {

        }
        try {
            update_status_animation(context,animatedDotsView_2,class_Header_Animation.isBOOKING_VISIBLE_ANIMATIONDOTS_2());
        } catch (Exception e) {

        }
        try {
            update_status_animation(context,animatedDotsView_center,class_Header_Animation.isBOOKING_VISIBLE_ANIMATIONDOTS_CENTER());
        } catch (Exception e) {

        }





        //paramos todas las animaciones
        try {
            // All bars are stopped first, so the only ones left running are those started below
            // for the visible middle layout.
            animatedDotsView_1.stop_Animation();
            animatedDotsView_2.stop_Animation();
            animatedDotsView_center.stop_Animation();
        } catch (Exception e) {

        }



        try {

            //cambiamos el status
            if (class_Header_Animation.isBOOKING_VISIBLE_LAYOUT_3_IMAGEN()){
                // Both middle layouts sit in the same RelativeLayout, so one is shown and the
                // other hidden. If BOOKING_VISIBLE_LAYOUT_3_IMAGEN is true, layout 3 (bar, center
                // icon, bar) shows and bars 1 and 2 may start. If false, layout 2 (one wide bar)
                // shows and only the center bar may start.
                viewLayoutCenter_3_status.setVisibility(View.VISIBLE);
                viewLayoutCenter_2_status.setVisibility(View.INVISIBLE);
                update_start_animation(context,animatedDotsView_1,class_Header_Animation.isBOOKING_START_ANIMATIONDOTS_1());
                update_start_animation(context,animatedDotsView_2,class_Header_Animation.isBOOKING_START_ANIMATIONDOTS_2());
            } else {
                viewLayoutCenter_3_status.setVisibility(View.INVISIBLE);
                viewLayoutCenter_2_status.setVisibility(View.VISIBLE);
                update_start_animation(context,animatedDotsView_center,class_Header_Animation.isBOOKING_START_ANIMATIONDOTS_CENTER());
            }

            //mostramos ocultamos el 1
            if (class_Header_Animation.isBOOKING_VISIBLE_ANIMATIONDOTS_1()){

                animatedDotsView_1.setVisibility(View.VISIBLE);
            } else {
                animatedDotsView_1.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {

        }

        //actualizamos los iconos.
        try {
            // Each icon is loaded and shown when its key is non-null, and hidden when the key is
            // null.
            update_status_image(context,view_icon_left,class_Header_Animation.getBOOKING_IMAGE_STATUS_1());
        } catch (Exception e) {

        }
        try {
            update_status_image(context,view_icon_center,class_Header_Animation.getBOOKING_IMAGE_STATUS_2());
        } catch (Exception e) {

        }
        try {
            update_status_image(context,view_icon_right,class_Header_Animation.getBOOKING_IMAGE_STATUS_3());
        } catch (Exception e) {

        }


        // Reveals the status row, which getStatusAnimation left invisible. This line is outside
        // any try, so the static row must already exist.
        viewLayout_backgroundStatus.setVisibility(View.VISIBLE);


        Logger.debugSR1_Full(  "BOOKINGS_SUMARY","final de carga animation: ","");



    }

    /**
     * The context is not used; a null view is caught, so the call then does nothing.
     */
    public static void update_status_animation(final Context  context,DotProgressBar view_animation,boolean animation){


        try {
            if (animation){
                view_animation.setVisibility(View.VISIBLE);
            } else {
                view_animation.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {

        }

    }

    /**
     * true starts the bar and false stops it; unlike the visibility helper, this does not change
     * whether the bar is shown.
     */
    public static void update_start_animation(final Context  context,DotProgressBar view_animation,boolean animation){

        try {
            if (animation){
                view_animation.startAnimation();
            } else {
                view_animation.stop_Animation();
            }
        } catch (Exception e) {

        }


    }

    /**
     * The image is requested as a square of 10% of the device width, e.g. (int)(1080*0.1) = 108
     * px. The view is made visible right after the load is requested.
     */
    public static void update_status_image(final Context  context,View view_image,String key_imagen){

        try {
            if (key_imagen!=null){
                Logger.debugSR1_Full(  "BOOKINGS","key_imagen: "+key_imagen,"");
                Funciones_Utilidades.Obtener_Image_Template(context,view_image,8,key_imagen,Utils.getTamanioImageDownload(1,context),(int)(Utils.getWidthDevice(context)*0.1),(int)(Utils.getWidthDevice(context)*0.1),0,0,1);
                view_image.setVisibility(View.VISIBLE);
            } else {
                view_image.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {

        }


    }


    /**
     * Builds the status row and posts its first update 100 ms later; the sizes traced below assume
     * a 1080 px wide device and height_status 118. The row width is the device width minus 15% on
     * each side: 1080 - 2*162 = 756 px.
     */
    public static View getStatusAnimation(final Context  context, final int height_status, final Class_Header_Animation class_Header_Animation){

        //tama;os para el fondo
        int margin_lateral=(int)(Utils.getWidthDevice(context)*0.15);
        int width_background=Utils.getWidthDevice(context)-margin_lateral*2;

        width_height_icons_status=height_status;

        // The bottom margin is a quarter of the height: 118/4 = 29 px.
        int margen_inferior=(int)(height_status/4);

        // The gap on each side of a dot bar is 4% of the width, (int)43.2 = 43 px. The middle zone
        // with_dots is the row width minus the two outer icons: 756 - 2*118 = 520 px.
        int margin_lateraldots=(int)(Utils.getWidthDevice(context)*0.04);

        //ancho de la zona de dots
        int with_dots=width_background-(width_height_icons_status*2);


        // Every bar gets the inactive color as its start color and the active color as its end
        // color.
        int color_active=Funciones_Utilidades.getColorForKey("BOOKING_TRANSACTION_ACTIVE_DOTS_COLOR");
        int color_inactive=Funciones_Utilidades.getColorForKey("BOOKING_TRANSACTION_INACTIVE_DOTS_COLOR");


        Logger.debugSR1_Full(  "BOOKINGS","color_active: "+color_active,"");
        Logger.debugSR1_Full(  "BOOKINGS","color_inactive: "+color_inactive,"");



        // This assignment replaces the static row reference; the outer method keeps its own local
        // block under the same name.
        viewLayout_backgroundStatus=(LinearLayout) Utils_componets_View.getView_MargenAlign(8,context,width_background,height_status,margin_lateral,0,margin_lateral,margen_inferior, Gravity.CENTER);


        try {
            //icono izquierdo
            view_icon_left=(CacheImageView) Utils_componets_View.getView_MargenAlign(4,context,width_height_icons_status,width_height_icons_status,0,0,0,0, Gravity.LEFT|Gravity.CENTER);
            viewLayout_backgroundStatus.addView((View)view_icon_left);
            view_icon_left.setVisibility(View.INVISIBLE);


        } catch (Exception e) {

        }


        //zona intermedia.
        viewRelative_Center=(RelativeLayout) Utils_componets_View.getView_MargenAlign(1,context,with_dots,height_status,0,0,0,0, Gravity.CENTER);
        viewLayout_backgroundStatus.addView((View) viewRelative_Center);


        //layout status 3
        viewLayoutCenter_3_status=(LinearLayout) Utils_componets_View.getView_MargenAlign(8,context,with_dots,height_status,0,0,0,0, Gravity.CENTER);
        viewRelative_Center.addView((View)viewLayoutCenter_3_status);


        //layout status 2
        viewLayoutCenter_2_status=(LinearLayout) Utils_componets_View.getView_MargenAlign(8,context,with_dots,height_status,0,0,0,0, Gravity.CENTER);
        viewRelative_Center.addView((View)viewLayoutCenter_2_status);


        //animacion izquierda
        animatedDotsView_1=new DotProgressBar(context);
        // Each side bar gets half of what is left after four gaps and the center icon: (520 -
        // (4*43 + 118))/2 = 115 px. There are four gaps because each side bar has a margin on both
        // ends.
        LinearLayout.LayoutParams lp_LinearLayout_animatedDotsView_1 = new LinearLayout.LayoutParams((with_dots-(margin_lateraldots*4+width_height_icons_status))/2, width_height_icons_status);
        lp_LinearLayout_animatedDotsView_1.setMargins(margin_lateraldots,0,margin_lateraldots,0);


        // The radius is the icon height over 12: 118/12 = 9. The dot count is bar width /
        // (4*radius): 115/36 = 3. height_status must be at least 12, otherwise the radius is 0 and
        // the count's division throws ArithmeticException.
        int radius_dot_par_1=(int)(width_height_icons_status/12);
        //numero de dots del par
        int numberDotPar_1=(((with_dots-(margin_lateraldots*4+width_height_icons_status))/2)/((radius_dot_par_1)*4));

        Logger.debugSR1_Full(  "BOOKINGS","numberDotPar: "+numberDotPar_1,"");

        animatedDotsView_1.setRadio_Bounce_Dots(radius_dot_par_1,radius_dot_par_1);
        animatedDotsView_1.setDotAmount(numberDotPar_1);




        animatedDotsView_1.setStartColor(color_inactive);
        animatedDotsView_1.setEndColor(color_active);

        animatedDotsView_1.setLayoutParams(lp_LinearLayout_animatedDotsView_1);
        viewLayoutCenter_3_status.addView((View)animatedDotsView_1); //attach the bounce view with parent view.
        // The bar starts hidden until UpdateHeaderAnimation applies the visibility flags.
        animatedDotsView_1.setVisibility(View.INVISIBLE);




        //icono central
        try {
            // The center icon sits between the two side bars inside layout 3.
            view_icon_center=(CacheImageView) Utils_componets_View.getView_MargenAlign(4,context,width_height_icons_status,width_height_icons_status,0,0,0,0, Gravity.CENTER);
            viewLayoutCenter_3_status.addView((View)view_icon_center);
            view_icon_center.setVisibility(View.INVISIBLE);

        } catch (Exception e) {

        }

        //animacion derecha
        animatedDotsView_2=new DotProgressBar(context);
        // Same width, radius and dot count as bar 1, so both sides match: 115 px and 3 dots.
        LinearLayout.LayoutParams lp_LinearLayout_animatedDotsView_2 = new LinearLayout.LayoutParams((with_dots-(margin_lateraldots*4+width_height_icons_status))/2, width_height_icons_status);
        lp_LinearLayout_animatedDotsView_2.setMargins(margin_lateraldots,0,margin_lateraldots,0);

        int radius_dot_par_2=(int)(width_height_icons_status/12);
        //numero de dots del par
        int numberDotPar_2=(((with_dots-(margin_lateraldots*4+width_height_icons_status))/2)/((radius_dot_par_2)*4));

        Logger.debugSR1_Full(  "BOOKINGS","numberDotPar: "+numberDotPar_2,"");

        animatedDotsView_2.setRadio_Bounce_Dots(radius_dot_par_2,radius_dot_par_2);
        animatedDotsView_2.setDotAmount(numberDotPar_2);


        animatedDotsView_2.setLayoutParams(lp_LinearLayout_animatedDotsView_2);

        animatedDotsView_2.setStartColor(color_inactive);
        animatedDotsView_2.setEndColor(color_active);

        viewLayoutCenter_3_status.addView((View)animatedDotsView_2); //attach the bounce view with parent view.
        animatedDotsView_2.setVisibility(View.INVISIBLE);






        //animacion central
        animatedDotsView_center=new DotProgressBar(context);
        // The single center bar spans the middle zone minus its two margins: 520 - 86 = 434 px.
        LinearLayout.LayoutParams lp_LinearLayout_animatedDotsView_center = new LinearLayout.LayoutParams(with_dots-margin_lateraldots*2, width_height_icons_status);
        lp_LinearLayout_animatedDotsView_center.setMargins(margin_lateraldots,0,margin_lateraldots,0);



        // With radius 9, the count is 434/36 = 12 dots.
        int radius_dot_central=(int)(width_height_icons_status/12);
        //numero de dots central
        int numberDot_central=(with_dots-margin_lateraldots*2)/((radius_dot_central)*4);

        Logger.debugSR1_Full(  "BOOKINGS","numberDotPar: "+numberDot_central,"");


        animatedDotsView_center.setRadio_Bounce_Dots(radius_dot_central,radius_dot_central);
        animatedDotsView_center.setDotAmount(numberDot_central);




        animatedDotsView_center.setStartColor(color_inactive);
        animatedDotsView_center.setEndColor(color_active);

        animatedDotsView_center.setLayoutParams(lp_LinearLayout_animatedDotsView_center);
        viewLayoutCenter_2_status.addView((View)animatedDotsView_center); //attach the bounce view with parent view.
        animatedDotsView_center.setVisibility(View.INVISIBLE);






        //icono derecha
        try {
            // The right icon is added after the middle zone, so the row reads left icon, middle,
            // right icon.
            view_icon_right=(CacheImageView) Utils_componets_View.getView_MargenAlign(4,context,width_height_icons_status,width_height_icons_status,0,0,0,0, Gravity.RIGHT|Gravity.CENTER);
            viewLayout_backgroundStatus.addView((View)view_icon_right);
            // The whole row is hidden here and reappears only when UpdateHeaderAnimation reaches
            // its last line.
            viewLayout_backgroundStatus.setVisibility(View.INVISIBLE);

        } catch (Exception e) {

        }


        //actualizamos con retardo
        Handler handler10 = new Handler();
        // Handler() binds to the calling thread's Looper, so this method must run on a thread that
        // has one, such as the UI thread. The update runs after the current work on that thread
        // finishes, and it reads the static fields set above.
        handler10.postDelayed(new Runnable() {
            @Override
            public void run() {
                try
                {
                    //cargamos el header animation
                    Gestion_Header_Animation.UpdateHeaderAnimation(context,height_status,class_Header_Animation);


                } catch (Exception e) {}
            }
        }, 100);



        // Returns the row, which is still invisible; its icons, texts and animations are filled in
        // by the posted update.
        return viewLayout_backgroundStatus;
    }







}
