/*
 * Builds the booking-summary screen as plain Android views, sized from the device width and height
 * and styled by template keys for fonts and images. LoadInicialView creates the outer frame: a
 * scroll view holding a content layout tagged with a caller-given id, plus a bottom action button.
 * The Pre/PostCall methods later look up that content layout by id on the UI thread and append the
 * status header to it. The other static builders each return one section (basic booking info,
 * order lines, comments, alternative proposals) for the caller to add. The two static fields are
 * overwritten by each LoadInicialView call.
 */
package smart.resortuno.bookings;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.animation.AnimatedDotsView;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.utils.UtilsCampaignVoucher;
import smart.resortuno.views.Utils_componets_View;

public class ViewSumaryBooking {

    /**
     * Content layout inside ScrollView_General that receives every section; replaced on each
     * LoadInicialView call, so only the latest screen is reachable through it.
     */
    public static LinearLayout viewLayoutContentScroll;
    /**
     * Scroll container created by LoadInicialView; its only child is viewLayoutContentScroll.
     */
    public static ScrollView ScrollView_General;

    /**
     * Returns the outer frame that the caller attaches to the activity. The id set on the inner
     * content layout is the one getSceemSumaryBookingPreCall and getSceemSumaryBookingPostCall
     * later pass to findViewById, so the returned view must be in the activity hierarchy before
     * those run. id_text_action_button becomes the id of the bottom button view.
     */
    public static View LoadInicialView(Context context, int id_content_layout, int id_text_action_button){
        int width_background = Utils.getWidthDevice(context);
        // The frame and the scroll view both take 90% of the screen height; on a 1920 px tall
        // device that is (int)(1728.0) = 1728 px.
        int height_background = (int) (Utils.getHeightDevice(context)*0.9);

        int width_scroll_view = Utils.getWidthDevice(context);
        int height_scroll_view = (int) (Utils.getHeightDevice(context)*0.9);

        int height_Info_Basic = (int) (Utils.getWidthDevice(context)*0.373);
        int margin_info_basic = (int) (height_Info_Basic*0.07);


        // Type 0 from the shared view factory is cast to LinearLayout here; its children are the
        // scroll view and then the button, in that order.
        LinearLayout viewLayout_background = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, width_background, height_background, 0,0,0,0, Gravity.CENTER);

        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(width_scroll_view,  height_scroll_view);
        lp_ScrollView_General.setMargins(0, 0, 0, 0);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);


        viewLayout_background.addView(ScrollView_General);

        // The button is built with a null handler, so getButtonAction gives it height 0 and it
        // takes no space below the scroll view.
        viewLayout_background.addView(getButtonAction(context, id_text_action_button, null));


        // WRAP_CONTENT height lets the content grow as sections are appended, and the scroll view
        // scrolls once it passes 90% of the screen.
        viewLayoutContentScroll = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, width_scroll_view, WRAP_CONTENT, 0, 0,0,0, Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        // This id is the link between this frame and the later header insertion; if two screens
        // share an id, findViewById returns whichever the activity finds first.
        viewLayoutContentScroll.setId(id_content_layout);

        Logger.debugSR1_Full("BOOKINGS", "id_content_layout ENTRANDO EN LoadInicialView: "+ id_content_layout, "");

        ScrollView_General.addView(viewLayoutContentScroll);
        // Requests the template background image for the content layout, sized to the full frame
        // rather than to the content's current height.
        Funciones_Utilidades.Obtener_Image_Template(context, viewLayoutContentScroll, 2, "BOOKING_DETAILV2_BACKGROUND_INFO_IMAGE", Utils.getTamanioImageDownload(1, context), width_background, height_background, 0,0);
        return viewLayout_background;

    }

    /**
     * Appends the status header to the content layout registered by LoadInicialView. bookingSystem
     * and inicial_view are accepted but not read here. The work is posted with runOnUiThread so
     * this can be called from a background thread, and it returns before the view is added.
     */
    public static void getSceemSumaryBookingPreCall(final Context context, final int id_content_layout, final int id_header_animation, final int id_basic_info, final int status, int bookingSystem, int inicial_view){



        Logger.debugSR1_Full("BOOKINGS", "id_content_layout ENTRANDO EN getSceemSumaryBookingPreCall: "+ id_content_layout, "");

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    // If no view with this id exists yet, findViewById returns null and addView
                    // throws; the exception is caught and logged, and nothing is added.
                    LinearLayout  view_Main_Calquer = (LinearLayout) ((Activity) context).findViewById(id_content_layout);

                    view_Main_Calquer.addView( getViewHeaderSumaryBooking( context,  id_content_layout, status,  id_header_animation, id_basic_info));

                }catch (Exception e){
                    Logger.debugSR1_Full("BOOKINGS", "********************ERROR EN getSceemSumaryBookingPreCall: "+ e.toString(), "");
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Same steps as getSceemSumaryBookingPreCall: posts to the UI thread, finds the content layout
     * by id and appends the header built by getViewHeaderSumaryBooking.
     */
    public static void getSceemSumaryBookingPostCall(final Context context, final int id_content_layout, final int id_header_animation, final int id_basic_info, final int status, int bookingSystem, int inicial_view){



        Logger.debugSR1_Full("BOOKINGS", "id_content_layout ENTRANDO EN getSceemSumaryBookingPreCall: "+ id_content_layout, "");

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    // Fails the same way as the PreCall lookup when the content layout is not
                    // attached: the null result throws, and the catch block only logs it.
                    LinearLayout  view_Main_Calquer = (LinearLayout) ((Activity) context).findViewById(id_content_layout);

                    view_Main_Calquer.addView( getViewHeaderSumaryBooking( context,  id_content_layout, status,  id_header_animation, id_basic_info));

                }catch (Exception e){
                    Logger.debugSR1_Full("BOOKINGS", "********************ERROR EN getSceemSumaryBookingPreCall: "+ e.toString(), "");
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Builds a full-width status band whose height is 44% of the screen width. Status 10 and 11
     * add the progress row from getStatusAnimation above the texts; any other status shows only
     * the two texts. id_content_layout, id_header_animation and id_basic_info are not read here.
     */
    public static View getViewHeaderSumaryBooking(final Context context, int id_content_layout, int Status_Booking, int id_header_animation, int id_basic_info){

        int width_background = Utils.getWidthDevice(context);
        // On a 1080 px wide device: band height (int)(475.2) = 475, side margin 54, text width
        // 1080 − 108 = 972.
        int height_background = (int) (width_background*0.44);

        int margin_lateral = (int) (Utils.getWidthDevice(context)*0.05);
        int width_text = width_background - (margin_lateral*2);
        int height_icon_status = (int) (height_background*0.25);


        LinearLayout viewLayout_backgroundStatus = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, width_background, height_background, 0,0,0,0, Gravity.CENTER);



        switch (Status_Booking){
            case 10:
                // The progress row gets a quarter of the band height; for a 475 px band that is
                // (int)(118.75) = 118 px.
                viewLayout_backgroundStatus.addView(getStatusAnimation(context, (int) (height_background*0.25),  Status_Booking));
                break;
            case 11:
                viewLayout_backgroundStatus.addView(getStatusAnimation(context, (int) (height_background*0.25),  Status_Booking));
                break;
            default:
                break;
        }



        // Both texts are fixed literals passed straight to the factory rather than looked up
        // through Obtener_String_Key, so they do not change with the status value.
        TextView textstatus = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, "Reserva confirmada", width_text, WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.CENTER, "BOOKING_DETAILV2_STATUS_TEXT_FONT", Gravity.CENTER, 1, true);
        viewLayout_backgroundStatus.addView(textstatus);

        TextView textexplication = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, "Thank you for resevation.", width_text, WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.CENTER, "BOOKING_DETAILV2_STATUS_SUBTEXT_FONT", Gravity.CENTER, 1, true);
        viewLayout_backgroundStatus.addView(textexplication);

        // A solid color is set on the band after its children are added.
        viewLayout_backgroundStatus.setBackgroundColor(Color.CYAN);
        return viewLayout_backgroundStatus;
    }

    /**
     * Lays out a horizontal progress row: left icon, a centre block with dots, a middle icon and
     * more dots, then a right icon. Icons are 80% of height_status and the remaining 20% becomes
     * the row's bottom margin. Each icon is loaded in its own try block, so a failed lookup leaves
     * only that icon out.
     */
    public static View getStatusAnimation(Context context, int height_status, int Status){

        int margin_lateral = (int) (Utils.getWidthDevice(context)*0.15);
        int width_background = Utils.getWidthDevice(context)-(margin_lateral*2);
        // Worked example at 1080 px width and height_status 118: side margin 162, row width 756,
        // icon size (int)94.4 = 94, bottom margin 24, dot margin (int)43.2 = 43.
        int width_height_icons_status = (int) (height_status * 0.80);

        int margin_bottom = height_status - width_height_icons_status;

        int margin_lateraldots = (int) (Utils.getWidthDevice(context)*0.04);
        // The centre part is the row width minus the two side icons. Each dots view gets half of
        // what is left beside the middle icon, and then loses another 4% of the width on each side.
        int width_center = width_background-(width_height_icons_status*2);
        // Continuing the example: centre width 756 − 188 = 568, dots width (568 − 94) / 2 = 237,
        // so each dots view ends up 237 − 86 = 151 px wide.
        int width_dots = (width_center-width_height_icons_status)/2;


        // Type 8 from the factory is used as the horizontal row, and it carries the computed side
        // and bottom margins itself.
        LinearLayout viewLayout_backgroundStatus = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, width_background, height_status, margin_lateral,0,margin_lateral,margin_bottom, Gravity.CENTER);

        try {
            // The template key is resolved to an id and passed as a string to the image-view
            // factory.
            String id = String.valueOf(Funciones_Utilidades.GetIDForKey("BOOKING_STATUS_RECEIVED_OFF_IMAGE"));

            CacheImageView view_icon_left = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, width_height_icons_status, width_height_icons_status, id, 31, 0, 0, 0, 0, Gravity.CENTER);

            viewLayout_backgroundStatus.addView(view_icon_left);
        }catch (Exception e){}

        //Linea Center

        RelativeLayout viewRelative_Center = (RelativeLayout) Utils_componets_View.getView_MargenAlign(1, context, width_center, height_status, 0,0,0,0, Gravity.CENTER);
        // The RelativeLayout lets the two centre layouts below sit on top of each other at the
        // same size.
        viewLayout_backgroundStatus.addView(viewRelative_Center);


        // Every dot view and the middle icon are added to this layout; the second overlaid layout
        // is added to the RelativeLayout with no children.
        LinearLayout viewLayoutCenter_3_status = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, width_center, height_status, 0,0,0,0, Gravity.CENTER);
        viewRelative_Center.addView(viewLayoutCenter_3_status);

        LinearLayout viewLayoutCenter_2_status = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, width_center, height_status, 0,0,0,0, Gravity.CENTER);
        viewRelative_Center.addView(viewLayoutCenter_2_status);

        AnimatedDotsView animatedDotsView= new AnimatedDotsView(context);
        LinearLayout.LayoutParams lp_LinearLayout = new LinearLayout.LayoutParams(width_dots-(margin_lateraldots*2), width_height_icons_status);
        lp_LinearLayout.setMargins(margin_lateraldots, 0, margin_lateraldots, 0);
        animatedDotsView.setGravity(Gravity.CENTER);
        animatedDotsView.setLayoutParams(lp_LinearLayout);
        // The first dots view is the one on which startAnimation is called in this method.
        animatedDotsView.startAnimation();
        viewLayoutCenter_3_status.addView(animatedDotsView);

        try {
            String id = String.valueOf(Funciones_Utilidades.GetIDForKey("BOOKING_STATUS_RECEIVED_OFF_IMAGE"));

            CacheImageView view_icon_center = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, width_height_icons_status, width_height_icons_status, id, 31, 0, 0, 0, 0, Gravity.CENTER);

            // The middle icon sits between the two dots views inside the centre layout, not in the
            // outer row.
            viewLayoutCenter_3_status.addView(view_icon_center);
        }catch (Exception e){}

        //Linea right

        AnimatedDotsView animatedDotsView_2= new AnimatedDotsView(context);
        // The second dots view gets the same size and margins as the first, but no startAnimation
        // call is made on it here.
        LinearLayout.LayoutParams lp_LinearLayout_ani_2 = new LinearLayout.LayoutParams(width_dots-(margin_lateraldots*2), width_height_icons_status);
        lp_LinearLayout_ani_2.setMargins(margin_lateraldots, 0, margin_lateraldots, 0);
        animatedDotsView_2.setGravity(Gravity.CENTER);
        animatedDotsView_2.setLayoutParams(lp_LinearLayout_ani_2);

        viewLayoutCenter_3_status.addView(animatedDotsView_2);

        try {
            String id = String.valueOf(Funciones_Utilidades.GetIDForKey("BOOKING_STATUS_CONFIRMED_OFF_IMAGE"));

            CacheImageView view_icon_right = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, width_height_icons_status, width_height_icons_status, id, 31, 0, 0, 0, 0, Gravity.CENTER);

            // The right icon is added to the outer row after the centre block, so the order is
            // left icon, centre, right icon. It uses the CONFIRMED key, while the left and middle
            // icons use the RECEIVED key.
            viewLayout_backgroundStatus.addView(view_icon_right);

        }catch (Exception e){}

        return viewLayout_backgroundStatus;
    }

    /**
     * Creates the bottom action button as a full-width text view that is 10% of the screen height,
     * with the template image and font. The view always starts INVISIBLE with the given id, so the
     * caller must show it later, for example by looking it up through that id.
     */
    public static View getButtonAction(Context context, int id_text_action_button, Class_Gestion_Action_Button class_Gestion_Action_Button){

        int width_button_cancel = Utils.getWidthDevice(context);
        int height_button_cancel = (int) (Utils.getHeightDevice(context)*0.10);

        // Height is 10% of the screen only when a handler is given and reports the button as
        // visible. A null handler, or one reporting it hidden, gives height 0; an exception from
        // isVisible_Button keeps the 10% height.
        if(class_Gestion_Action_Button != null){
            try{
                if(!class_Gestion_Action_Button.isVisible_Button()){
                    height_button_cancel = 0;
                }
            }catch (Exception e){ }
        }else{
            height_button_cancel = 0;
        }

        TextView button_cancel = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, "", width_button_cancel, height_button_cancel, "BOOKING_DETAILV2_BOTTOM_BUTTON_IMAGE", 6, 0, 0, 0, 0, Gravity.CENTER, "BOOKING_DETAILV2_BOTTOM_BUTTON_FONT", Gravity.CENTER, 1, true);
        button_cancel.setId((int) id_text_action_button);
        button_cancel.setVisibility(View.INVISIBLE);


        return button_cancel;
    }

    /**
     * Builds the basic info block: a square image on the left and a text column on the right with
     * the title, a date | hour line, pax and extra info. The image square and the text column are
     * both sized from height_Info_Basic minus the margins on both sides.
     */
    public static View getViewDetailInfoBasic(Context context, int height_Info_Basic, int margin, Class_Gestion_Info_Booking class_Gestion_Info_Booking){



        int width_Info_Basic = Utils.getWidthDevice(context);

        int width_Info_Basic_no_margin = Utils.getWidthDevice(context)-(margin*2);
        int height_Info_Basic_no_margin = height_Info_Basic- (margin*2);

        int width_imagen_info = (int) (height_Info_Basic_no_margin);
        int height_imagen_info = (int) (height_Info_Basic_no_margin);
        // With 1080 px width, height_Info_Basic 402 and margin 28: inner height 402 − 56 = 346,
        // image 346 × 346, text width 1080 − (84 + 346) = 650.
        int width_text_info =  width_Info_Basic - ((margin*3) + (width_imagen_info));

        // The outer layout is full width with no margins; the inner row carries the margin on all
        // four sides so the content is inset evenly.
        LinearLayout viewLayout_backgroundStatus_no_margin = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, width_Info_Basic, height_Info_Basic, 0,0,0,0, Gravity.TOP | Gravity.LEFT);
        LinearLayout viewLayout_backgroundStatus = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, width_Info_Basic_no_margin, height_Info_Basic, margin,margin,margin,margin, Gravity.TOP | Gravity.LEFT);
        viewLayout_backgroundStatus_no_margin.addView(viewLayout_backgroundStatus);

        try {
            // The image URL goes to the factory in the slot that other calls use for a resolved
            // key id; if it fails, the catch block leaves the row with only the text column.
            String id = class_Gestion_Info_Booking.getImage_Url();

            CacheImageView view_icon_right = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, width_imagen_info, height_imagen_info, id, Gravity.CENTER, 0, 0, 0, 0, Gravity.CENTER);

            viewLayout_backgroundStatus.addView(view_icon_right);

        }catch (Exception e){}


        // The text column's left margin separates it from the image; together with the row's two
        // side margins this accounts for the margin*3 in width_text_info.
        LinearLayout viewLayout_text_info = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, width_text_info, height_Info_Basic_no_margin, margin,0,0,0, Gravity.TOP | Gravity.LEFT);
        viewLayout_backgroundStatus.addView(viewLayout_text_info);


        TextView text_info_title = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, class_Gestion_Info_Booking.getText_Title(), width_text_info, WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT, "BOOKING_DETAILV2_ITEM_NAME_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 2, false);
        viewLayout_text_info.addView(text_info_title);

        LinearLayout viewLayout_text_info_date_time = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, width_text_info, WRAP_CONTENT, 0, 0,0,0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
        viewLayout_text_info.addView(viewLayout_text_info_date_time);

        TextView text_info_date = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,  class_Gestion_Info_Booking.getText_Date(), WRAP_CONTENT, WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT, "BOOKING_DETAILV2_DATE_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);
        viewLayout_text_info_date_time.addView(text_info_date);

        Logger.debugSR1_Full("BOOKINGS", "class_Gestion_Info_Booking.getText_Date(): "+class_Gestion_Info_Booking.getText_Hour(), "");
        // The hour is prefixed with " | " and placed in the same horizontal row as the date, both
        // at WRAP_CONTENT width, so the two read as one line.
        TextView text_info_time_font = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, " | "+class_Gestion_Info_Booking.getText_Hour(), WRAP_CONTENT, WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT, "BOOKING_DETAILV2_TIME_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 2, false);
        viewLayout_text_info_date_time.addView(text_info_time_font);

        TextView text_info_pax = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, class_Gestion_Info_Booking.getText_Pax(), width_text_info, WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT, "BOOKING_DETAILV2_PAX_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 2, false);
        viewLayout_text_info.addView(text_info_pax);

        // The trailing numeric argument passed to the factory increases from 1 to 3 for the extra
        // info, the last field in the column.
        TextView text_info_extra_info = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,  class_Gestion_Info_Booking.getText_Extra_Info(), width_text_info, WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT, "BOOKING_DETAILV2_EXTRA_INFO_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 3, false);
        viewLayout_text_info.addView(text_info_extra_info);

        return viewLayout_backgroundStatus_no_margin;
    }

    /**
     * Builds the order summary: a title, a separator, then one row per item chosen by its flags.
     * Each item is drawn inside its own try block, so an item that throws is skipped and later
     * items are still drawn. With 1080 px width and margin 28 the content width is 1024, split
     * into 768 for the product column and 256 for the price.
     */
    public static View getInfoSumaryOrder(Context context, int margin, Class_OrderBookings_Sumary class_OrderBookings_Sumary){

        int width_background_info = Utils.getWidthDevice(context);
        int height_background_info = WRAP_CONTENT;

        int width_background_no_margin = width_background_info- (margin*2);
        int width_info_product = (int) (width_background_no_margin*0.75);
        // The price width is taken as the remainder rather than 25% to avoid a rounding gap: 1024
        // − 768 = 256.
        int width_info_price = (int) (width_background_no_margin-width_info_product);



        Logger.debugSR1_Full("BOOKINGS", "getInfoSumaryOrder SIZE: "+class_OrderBookings_Sumary.getArrayListBookingsOrder_Sumary_Item().size(), "");

        LinearLayout viewLayout_backgroundSumaryInfo = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, width_background_no_margin, height_background_info, margin,0,margin,0, Gravity.TOP | Gravity.LEFT);

        String text_title_section = "";
        // The title falls back to an empty string if getText_title throws.
        try {
            text_title_section = class_OrderBookings_Sumary.getText_title();
        }catch (Exception e){}
        TextView text_info_title = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, text_title_section, width_background_no_margin, WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.TOP | Gravity.LEFT, "BOOKING_DETAILV2_PRODUCTS_DETAIL_TITLE_FONT", Gravity.TOP | Gravity.LEFT, 2, false);
        viewLayout_backgroundSumaryInfo.addView(text_info_title);
        // The layout params replace whatever the factory set on the title, giving it a margin
        // above and below.
        LinearLayout.LayoutParams lp_text_info_title = new LinearLayout.LayoutParams(width_background_no_margin, WRAP_CONTENT);
        lp_text_info_title.setMargins(0, margin, 0, margin);
        text_info_title.setLayoutParams(lp_text_info_title);
        viewLayout_backgroundSumaryInfo.addView(getLineSeparation(context, width_background_no_margin, 2, "SEPARATION_LINE_ACTION_CHATV2_IMAGE"));


        for(int i=0; i<class_OrderBookings_Sumary.getArrayListBookingsOrder_Sumary_Item().size(); i++){
            try{
                // The flags are tested in a fixed order: final price, then voucher, then tariff,
                // then regular product. An item with more than one flag set is drawn only by the
                // first branch that matches.
                if(class_OrderBookings_Sumary.getArrayListBookingsOrder_Sumary_Item().get(i).isFinalprice()){
                    Logger.debugSR1_Full("BOOKINGS", "FINAL PRICE: ", "");
                    viewLayout_backgroundSumaryInfo.addView(getLineTotalPrice(context, class_OrderBookings_Sumary.getArrayListBookingsOrder_Sumary_Item().get(i), margin));
                }else if(class_OrderBookings_Sumary.getArrayListBookingsOrder_Sumary_Item().get(i).isFilavoucher()) {
                    viewLayout_backgroundSumaryInfo.addView(getLineTotalPriceDiscount(context, class_OrderBookings_Sumary.getArrayListBookingsOrder_Sumary_Item().get(i), margin));
                }else if(class_OrderBookings_Sumary.getArrayListBookingsOrder_Sumary_Item().get(i).isFilatarifa()){
                    viewLayout_backgroundSumaryInfo.addView(getLineTarifaRoomService(context, class_OrderBookings_Sumary.getArrayListBookingsOrder_Sumary_Item().get(i), margin, width_background_no_margin));
                }else {

                    // Regular product row: a left block of quantity text plus a vertical
                    // title/subtitle column, and a right-aligned price column. The vertical column
                    // uses width −1, the value of MATCH_PARENT in Android.
                    LinearLayout viewLayout_info_product = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, width_background_no_margin, WRAP_CONTENT, 0, margin, 0, margin, Gravity.TOP | Gravity.LEFT);
                    viewLayout_backgroundSumaryInfo.addView(viewLayout_info_product);

                    LinearLayout viewLayout_info_product_left = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, width_info_product, WRAP_CONTENT, 0, 0, 0, 0, Gravity.TOP | Gravity.LEFT);
                    viewLayout_info_product.addView(viewLayout_info_product_left);


                    // Quantity is shown as, for example, "2 x " in front of the product name.
                    String text_quantity = class_OrderBookings_Sumary.getArrayListBookingsOrder_Sumary_Item().get(i).getQuantity() + " x ";

                    TextView text_product_cant = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, text_quantity, WRAP_CONTENT, WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.TOP | Gravity.LEFT, "BOOKING_DETAILV2_PRODUCT_QUANTITY_ROW_FONT", Gravity.TOP | Gravity.LEFT, 1, true);
                    viewLayout_info_product_left.addView(text_product_cant);

                    LinearLayout viewLayout_info_product_v = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, -1, WRAP_CONTENT, 0, 0, 0, 0, Gravity.TOP | Gravity.LEFT );
                    viewLayout_info_product_left.addView(viewLayout_info_product_v);

                    // Minimum height is 12% of the full width: at 1080 px, (int)129.6 = 129 px, so
                    // a row keeps its height when the subtitle is empty.
                    viewLayout_info_product_v.setMinimumHeight((int) (width_background_info * 0.12));

                    TextView text_product_text_title = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, class_OrderBookings_Sumary.getArrayListBookingsOrder_Sumary_Item().get(i).getTitle(), -1, WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.TOP | Gravity.LEFT, "BOOKING_DETAILV2_PRODUCT_NAME_ROW_FONT", Gravity.TOP | Gravity.LEFT, 1, true);
                    viewLayout_info_product_v.addView(text_product_text_title);

                    TextView text_product_text_subtitle = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, class_OrderBookings_Sumary.getArrayListBookingsOrder_Sumary_Item().get(i).getSubtitle(), -1, WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.TOP | Gravity.LEFT, "BOOKING_DETAILV2_PRODUCT_TYPE_ROW_FONT", Gravity.TOP | Gravity.LEFT, 1, true);
                    viewLayout_info_product_v.addView(text_product_text_subtitle);

                    // Price text is the price, a space, then the currency symbol, as the item
                    // returns them.
                    String price_string = class_OrderBookings_Sumary.getArrayListBookingsOrder_Sumary_Item().get(i).getPrice() + " " + class_OrderBookings_Sumary.getArrayListBookingsOrder_Sumary_Item().get(i).getSymbol();

                    Logger.debugSR1_Full("BOOKINGS", "price_string: "+price_string, "");

                    TextView text_price = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, price_string, width_info_price, WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.TOP | Gravity.RIGHT, "BOOKING_DETAILV2_PRODUCT_PRICE_ROW_FONT", Gravity.TOP | Gravity.RIGHT, 1, true);
                    viewLayout_info_product.addView(text_price);


                    // A 2 px separator follows each regular row; final, voucher and tariff rows
                    // handle their own spacing.
                    viewLayout_backgroundSumaryInfo.addView(getLineSeparation(context, width_background_no_margin, 2, "SEPARATION_LINE_ACTION_CHATV2_IMAGE"));
                }
            }catch (Exception e){}
        }

        return  viewLayout_backgroundSumaryInfo;
    }

    /**
     * Draws a right-aligned line with a discount badge from UtilsCampaignVoucher followed by the
     * item's price text. The outer layout has a top and bottom margin equal to margin.
     */
    public static View getLineTotalPriceDiscount(Context context, Class_OrderBookings_Sumary_Item class_OrderBookings_Sumary_Item, int margin){

        int width_discount = (int) (Utils.getWidthDevice(context)*0.2);
        int half_margin = margin/2;

        LinearLayout viewLayout_totalPriceDiscount = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, -1, WRAP_CONTENT, 0, margin, 0, margin, Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        LinearLayout viewLayout_alig = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, WRAP_CONTENT, WRAP_CONTENT, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        viewLayout_totalPriceDiscount.addView(viewLayout_alig);

        try {
            // If building the badge throws, the line shows only the price. The badge's right
            // margin of margin*2 separates it from the price.
            TextView text_discount = (TextView) UtilsCampaignVoucher.getViewDescuent(context, class_OrderBookings_Sumary_Item.getDiscount(), "BOOKING_DETAILV2_BACKGROUND_VOUCHER_IMAGE", "BOOKING_DETAILV2_DISCOUNT_FONT", 0);
            viewLayout_alig.addView(text_discount);
            LinearLayout.LayoutParams lp_text_discount = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            lp_text_discount.setMargins(0, 0, margin*2, 0);
            text_discount.setLayoutParams(lp_text_discount);
        }catch (Exception e){}



        String text_price = class_OrderBookings_Sumary_Item.getPrice() + " " + class_OrderBookings_Sumary_Item.getSymbol();
        TextView text_price_strike = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, text_price, -1, WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL, "BOOKING_DETAILV2_PRODUCT_PRICE_ROW_FONT", Gravity.CENTER_VERTICAL, 1, true);
        viewLayout_alig.addView(text_price_strike);

        // Utilidades.Texto_Tachado is applied to the price text view after it is added.
        Utilidades.Texto_Tachado(text_price_strike);

        return viewLayout_totalPriceDiscount;
    }

    /**
     * Draws the total line: the title on the left and the amount from getPricefinal on the right,
     * with top and bottom margins of margin*2. It reads getPricefinal, while the other row
     * builders read getPrice.
     */
    public static View getLineTotalPrice(Context context, Class_OrderBookings_Sumary_Item class_OrderBookings_Sumary_Item, int margin){

        int width_background = Utils.getWidthDevice(context)- (margin*2);
        LinearLayout viewLayout_totalPrice = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, width_background, WRAP_CONTENT, 0, margin*2, 0, margin*2, Gravity.CENTER_VERTICAL | Gravity.LEFT);

        // Amount text is the final price, a space, then the symbol.
        String text_price_final = class_OrderBookings_Sumary_Item.getPricefinal() + " " + class_OrderBookings_Sumary_Item.getSymbol();

        TextView text_product_text_price_total = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, class_OrderBookings_Sumary_Item.getTitle(), WRAP_CONTENT, WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.TOP | Gravity.LEFT, "BOOKING_DETAILV2_PRICE_TOTAL_TITLE_FONT", Gravity.TOP | Gravity.LEFT, 1, true);
        viewLayout_totalPrice.addView(text_product_text_price_total);

        // Width −1 (MATCH_PARENT) lets the amount fill the rest of the row, so its right gravity
        // pushes it to the edge.
        TextView text_price_number = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, text_price_final, -1, WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.TOP | Gravity.RIGHT, "BOOKING_DETAILV2_PRICE_TOTAL_AMOUNT_FONT", Gravity.TOP | Gravity.RIGHT, 1, true);
        viewLayout_totalPrice.addView(text_price_number);

        return  viewLayout_totalPrice;
    }

    /**
     * Draws a tariff row (title left, price right) and a separator below it, wrapped in a vertical
     * layout. The separator width is passed in by the caller, so it can differ from this row's own
     * width.
     */
    public static View getLineTarifaRoomService(Context context, Class_OrderBookings_Sumary_Item class_OrderBookings_Sumary_Item, int margin, int width_background_no_margin){

        int width_background = Utils.getWidthDevice(context)- (margin*2);

        LinearLayout viewLayout_tarifa_all = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, width_background, WRAP_CONTENT, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);



        LinearLayout viewLayout_tarifa = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, width_background, WRAP_CONTENT, 0, margin*2, 0, margin*2, Gravity.CENTER_VERTICAL | Gravity.LEFT);

        viewLayout_tarifa_all.addView(viewLayout_tarifa);

        String text_price_final = class_OrderBookings_Sumary_Item.getPrice() + " " + class_OrderBookings_Sumary_Item.getSymbol();

        TextView text_product_text_price_total = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, class_OrderBookings_Sumary_Item.getTitle(), WRAP_CONTENT, WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.TOP | Gravity.LEFT, "BOOKING_DETAILV2_PRODUCT_NAME_ROW_FONT", Gravity.TOP | Gravity.LEFT, 1, true);
        viewLayout_tarifa.addView(text_product_text_price_total);

        TextView text_price_number = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, text_price_final, -1, WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.TOP | Gravity.RIGHT, "BOOKING_DETAILV2_PRODUCT_PRICE_ROW_FONT", Gravity.TOP | Gravity.RIGHT, 1, true);
        viewLayout_tarifa.addView(text_price_number );

        viewLayout_tarifa_all.addView(getLineSeparation(context, width_background_no_margin, 2, "SEPARATION_LINE_ACTION_CHATV2_IMAGE"));

        return  viewLayout_tarifa_all;
    }

    /**
     * Creates a CacheImageView of the given size and requests the template image for key into it.
     * If the factory throws, view_line_separation stays null, and the image request and the return
     * value both receive that null.
     */
    public static View getLineSeparation(Context context, int width, int height, String key){
        CacheImageView view_line_separation = null;

        try{
            String id = String.valueOf(Funciones_Utilidades.GetIDForKey(key));
             view_line_separation = (CacheImageView) Utils_componets_View.getView_Margen(4, context, width, height, 0, 0,0,0);

        }catch (Exception e){}

        // The image is loaded by key through Obtener_Image_Template at the exact width and height
        // requested, here typically 2 px tall.
        Funciones_Utilidades.Obtener_Image_Template(context, view_line_separation, 8, key, Utils.getTamanioImageDownload(1, context), width, height, 0, 0);

        return  view_line_separation;
    }

    /**
     * Builds the comments section: a localized title, then each non-blank comment with a
     * full-width separator below it. A separator is also added above a comment when it is the
     * first entry or follows a blank one. Example list ["", A, B]: the blank sets the flag, so the
     * result is line, A, line, B, line.
     */
    public static View getComment(Context context, int margin, ArrayList<Class_Comment> ArrayListClass_Comment){

        int width_total = Utils.getWidthDevice(context);
        int width_total_margin = Utils.getWidthDevice(context)- (margin*2);
        int width_linea_separation = Utils.getWidthDevice(context);

        LinearLayout viewLayout_Comment = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, width_total, WRAP_CONTENT, 0, 0, 0, 0, Gravity.TOP | Gravity.LEFT);

        // The title comes from the localized string table through the COMMENTS key.
        String comment = Funciones_Utilidades.Obtener_String_Key(context, "COMMENTS");

        TextView text_title_comment = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, comment, WRAP_CONTENT, WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT, "BOOKING_DETAILV2_COMMENTS_TITLE_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);
        viewLayout_Comment.addView(text_title_comment);

        // These params give the title a double top margin so it sits apart from the section above.
        LinearLayout.LayoutParams lp_text_title_comment = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        lp_text_title_comment.setMargins(margin, margin*2, margin, margin);
        text_title_comment.setLayoutParams(lp_text_title_comment);

        // Set when a blank comment is skipped, so the next non-blank comment gets a separator
        // above it.
        boolean detecta_comment_vacio = false;

        for(int j=0; j<ArrayListClass_Comment.size(); j++){
            if(Utils.checkStrTrim(ArrayListClass_Comment.get(j).getText_Comment())){

                // With [A, "", B] the output is line, A, line, line, B, line, because the blank
                // entry triggers an extra separator before B.
                if(j==0 || detecta_comment_vacio){
                    viewLayout_Comment.addView(getLineSeparation(context, width_linea_separation, 2, "SEPARATION_LINE_ACTION_CHATV2_IMAGE"));
                    detecta_comment_vacio = false;
                }

                viewLayout_Comment.addView(getCommentItem(context, true, width_total_margin, margin, ArrayListClass_Comment.get(j)));
                viewLayout_Comment.addView(getLineSeparation(context, width_linea_separation, 2, "SEPARATION_LINE_ACTION_CHATV2_IMAGE"));


            }else{
                detecta_comment_vacio = true;
            }
        }

        // The background image is requested as a square of width_total × width_total, not at the
        // section's final height.
        Funciones_Utilidades.Obtener_Image_Template(context, viewLayout_Comment, 2, "BOOKING_DETAILV2_BACKGROUND_COMMENTS_IMAGE", Utils.getTamanioImageDownload(1, context), width_total, width_total, 0, 0);



        return  viewLayout_Comment;
    }

    /**
     * Builds one comment row with an avatar image and a column holding the author label and the
     * text. left puts the image before the column; otherwise it comes after. Type_User 0 uses the
     * MY_COMMENTS label and the ME font; any other value uses the CONCIERGE label and font.
     */
    public static View getCommentItem(Context context, boolean left, int width_content, int margin, Class_Comment class_Comment){

        int widthtext;

        int width_image = (int) (Utils.getWidthDevice(context)*0.10);
        int height_image = width_image;
        // With 1080 px width and margin 28: image (int)108.0 = 108, text width 1080 − (84 + 108) =
        // 888.
        widthtext = Utils.getWidthDevice(context)-((margin*3)+(width_image));

        LinearLayout viewLayout_Item_Comment = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, width_content, WRAP_CONTENT, margin, margin, margin, margin, Gravity.TOP | Gravity.LEFT);


        CacheImageView view_icon_image = null;

        try {
             // If loading the avatar throws, view_icon_image stays null and is still passed to
             // addView below.
             view_icon_image = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, width_image,height_image,class_Comment.getImage_Comment(), 35, 0,0,0,0,Gravity.CENTER);

        }catch (Exception e){}


        LinearLayout viewLayout_comment_v = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, widthtext, WRAP_CONTENT, margin, 0, 0, 0, Gravity.TOP | Gravity.LEFT);

        String text_title_comment = Funciones_Utilidades.Obtener_String_Key(context, "MY_COMMENTS");
        String text_font_commment_title = "BOOKING_DETAILV2_COMMENT_ME_FONT";

        if(class_Comment.getType_User()!=0){
            text_font_commment_title = "BOOKING_DETAILV2_COMMENT_CONCIERGE_FONT";
            text_title_comment = Funciones_Utilidades.Obtener_String_Key(context, "CONCIERGE");
        }

        // The top margin argument uses integer division: with margin 28 it is (14)/100 = 0, and
        // any margin under 200 gives 0.
        TextView text_user_type = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, text_title_comment, widthtext, WRAP_CONTENT, null, -1, 0, (margin/2)/100, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT, text_font_commment_title, Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);
        viewLayout_comment_v.addView(text_user_type);

        TextView text_comment = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, class_Comment.getText_Comment(), widthtext, WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT, "BOOKING_DETAILV2_COMMENT_TEXT_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT);
        viewLayout_comment_v.addView(text_comment);

        // Overrides the comment text's params to set its width and a top margin that separates it
        // from the author label.
        LinearLayout.LayoutParams lp_text_comment = new LinearLayout.LayoutParams(widthtext, WRAP_CONTENT);
        lp_text_comment.setMargins(0, margin, 0, 0);
        text_comment.setLayoutParams(lp_text_comment);


        if(left){
            viewLayout_Item_Comment.addView(view_icon_image);
            viewLayout_Item_Comment.addView(viewLayout_comment_v);
        }else{
            viewLayout_Item_Comment.addView(viewLayout_comment_v);
            viewLayout_Item_Comment.addView(view_icon_image);
        }

        return viewLayout_Item_Comment;
    }

    /**
     * Builds the alternative-proposal section: a localized heading and one clickable text per
     * proposal, each calling FunctionSumaryBooking.getActionPropousal with that proposal,
     * response_Alert and booking_system. Each proposal is built in its own try block, so one
     * failure does not stop the others.
     */
    public static View getAlternativeBooking(final Context context, int margin, final Class_Propousal_Info class_Propousal_Info, final Response_Alert response_Alert, final int booking_system){

        int width_content = Utils.getWidthDevice(context);
        int width_content_margin = Utils.getWidthDevice(context)-(margin*2);

        LinearLayout viewLayout_background = (LinearLayout) Utils_componets_View.getView(0, context, width_content, WRAP_CONTENT);
        // The outer layout is full width; the inner one carries the margins and holds the heading
        // and options.
        LinearLayout viewLayout_background_margin = (LinearLayout) Utils_componets_View.getView_Margen(0, context, width_content, WRAP_CONTENT, margin, margin, margin, margin);
        viewLayout_background.addView(viewLayout_background_margin);

        String text_alternative = Funciones_Utilidades.Obtener_String_Key(context,  "SELECT_ALTERNATIVE_TO_COMPLETE_BOOKING");

        TextView text_title_alternative = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, text_alternative, width_content_margin, WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.CENTER, "BOOKING_DETAILV2_COMMENT_TEXT_FONT", Gravity.CENTER);
        viewLayout_background_margin.addView(text_title_alternative);

        LinearLayout.LayoutParams lp_title_alternative = new LinearLayout.LayoutParams(width_content_margin, WRAP_CONTENT);
        lp_title_alternative.setMargins(0, margin, 0, margin);
        text_title_alternative.setLayoutParams(lp_title_alternative);

        try{
            // Logging the proposal count is wrapped in its own try block, but the loop below calls
            // the same getter again outside any try.
            Logger.debugSR1_Basic("BOOKING_SUMARY", "proposals "+class_Propousal_Info.getClass_Propousal_Info_Item().size());
        }catch (Exception f){}


        for(int j=0; j<class_Propousal_Info.getClass_Propousal_Info_Item().size(); j++) {
            try {
                TextView option_alternative = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, class_Propousal_Info.getClass_Propousal_Info_Item().get(j).getName_turn(), width_content_margin, WRAP_CONTENT, "BOOKING_DETAILV2_ALTERNATIVE_TEXT_IMAGE", 6, 0, 0, 0, 0, Gravity.CENTER, "BOOKING_DETAILV2_ALTERNATIVE_TEXT_FONT", Gravity.CENTER, 1, true);
                viewLayout_background_margin.addView(option_alternative);
                LinearLayout.LayoutParams lp_option_alternative = new LinearLayout.LayoutParams(width_content_margin, WRAP_CONTENT);
                lp_option_alternative.setMargins(0, margin, 0, margin);
                // Padding gives each option a larger touch area, and the layout margins space the
                // options apart.
                option_alternative.setPadding(0,margin,0,margin);
                option_alternative.setLayoutParams(lp_option_alternative);
                // The loop index is copied to a final local so the listener can use it; the
                // proposal is read from the list by that index at click time, not when the row is
                // built.
                final int pos = j;
                option_alternative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FunctionSumaryBooking.getActionPropousal(context, class_Propousal_Info.getClass_Propousal_Info_Item().get(pos), response_Alert, booking_system);
                    }
                });
                // The background image request sits inside the loop, so it is sent once per
                // proposal, and not at all when there are no proposals.
                Funciones_Utilidades.Obtener_Image_Template(context, viewLayout_background, 2, "BOOKING_DETAILV2_BACKGROUND_ALTERNATIVES_IMAGE", Utils.getTamanioImageDownload(1, context), width_content, width_content, 0, 0);

            } catch (Exception e) {}
        }
        return  viewLayout_background;
    }
}
