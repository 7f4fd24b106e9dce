/*
 * Builds the mobile-key detail screen as a tree of Android views and wires its action button.
 * getViewDetail makes a full-height container with a scroll area and then a bottom button. The
 * scroll area holds an icon, a title and the info block from getViewBottom, which adds the room
 * name and two date tiles built by getViewDateInfo. Sizes come from the device width and the
 * template view heights, while texts, fonts, images and colors are looked up by string keys.
 * getButton supplies the button, which calls ActiveKey or DesativeKey in Manager_Key_Master,
 * chosen by its tag, and only when Bluetooth hardware is present and enabled.
 */
package smart.resortuno.mobileKey.Views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;

import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.mobileKey.Class.Class_Keys;
import smart.resortuno.mobileKey.Function.Function_Bluetooth;
import smart.resortuno.mobileKey.Function.Manager_Key_Master;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.views.Utils_componets_View;

public class View_Key_Detail {

    /**
     * Static, so one value is shared by every detail view built; getViewDetail sets it back to
     * false each time it builds the screen.
     */
    public static boolean enable_key = false;



    public static View getViewDetail(final Context context, final Class_Keys class_Keys, int id_buton, final Timer executor){

        int heigth_view = FunctionTemplateView.getSizeHeightViewFragmentApp(context);
        int width_view = Utils.getWidthDevice(context);
        // Every size scales with the device width; on a 1080-pixel-wide screen the side margin is
        // 54 and the icon box on the next line is 216 square.
        int margen_letarel = (int) (Utils.getWidthDevice(context) * 0.05);
        int heigth_imagen_icon = (int) (Utils.getWidthDevice(context) * 0.2);
        int margen_top_icon  = (int) (Utils.getWidthDevice(context) * 0.05);
        int margen_top_title = (int) (Utils.getWidthDevice(context) * 0.05);
        // Content height is the fragment height minus the bottom button height; a 1600 fragment
        // with a 160 button gives 1440 for the scroll area.
        int heigth_view_content = FunctionTemplateView.getSizeHeightViewFragmentApp(context) - FunctionTemplateView.getSizeHeightButtonBottom(context);
        int heigth_view_content_info = heigth_view - FunctionTemplateView.getSizeHeightButtonBottom(context);

        enable_key = false;

        // The outer container spans the whole fragment height and takes the scroll view first and
        // the button after it, so together they fill that height.
        final LinearLayout viewLayout_Content =  (LinearLayout) (Utils_componets_View.getView_Key(0, context, width_view, heigth_view, "DK_BACKGROUND_DETAIL_KEYS_VIEW_IMAGE", 24));

        ScrollView ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(width_view, heigth_view_content);
        lp_ScrollView_General.setMargins(0, 0, 0, 0);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);
        ScrollView_General.setScrollContainer(true);
        viewLayout_Content.addView(ScrollView_General);


        // A ScrollView accepts only one direct child, so every scrolled element is added to this
        // inner layout and not to the ScrollView itself.
        final LinearLayout viewLayout_Content_info =  (LinearLayout) (Utils_componets_View.getView_Key(0, context, width_view, heigth_view_content, "DK_BACKGROUND_DETAIL_KEYS_VIEW_IMAGE", 24));
        // Top gravity keeps the icon at the top when the content is shorter than the scroll area.
        viewLayout_Content_info.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        ScrollView_General.addView(viewLayout_Content_info);




        CacheImageView imagen_icon = new CacheImageView(context);
        LinearLayout.LayoutParams params_imagen_icon_caja = new LinearLayout.LayoutParams(heigth_imagen_icon, heigth_imagen_icon);
        params_imagen_icon_caja.setMargins(0, margen_top_icon, 0, 0);
        imagen_icon.setLayoutParams(params_imagen_icon_caja);
        imagen_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Funciones_Utilidades.Obtener_Image_Template_Plus(context, imagen_icon,8, "DK_ACTIVATION_TOP_DETAIL_IMAGE", Utils.getTamanioImageDownload(1, context),heigth_imagen_icon,heigth_imagen_icon, 0, 0, 1);
        viewLayout_Content_info.addView(imagen_icon);

        String text_title = Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_DETAIL_TEXT");

        // Side and top margins go through the m_p_w_for_w_value and m_p_h_for_w_value conversions
        // before use rather than being passed as raw pixels.
        TextView textview_title = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, text_title, width_view, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, FunctionTemplateView.m_p_w_for_w_value(context, margen_letarel),
                FunctionTemplateView.m_p_h_for_w_value(context, margen_top_title), FunctionTemplateView.m_p_w_for_w_value(context, margen_letarel), 0, Gravity.CENTER, "DK_ACTIVATION_DETAIL_FONT", 17);
        viewLayout_Content_info.addView(textview_title);


        // The room and date block is appended last inside the scroll area, so it scrolls together
        // with the icon and title.
        viewLayout_Content_info.addView(getViewBottom(context, class_Keys));

        // The button goes into the outer container, outside the ScrollView, so it does not scroll
        // with the content; the Timer is only passed through.
        viewLayout_Content.addView(getButton(context, true, id_buton, class_Keys, executor));



        return viewLayout_Content;


    }

    /**
     * Builds the white info block: a room row, a thin separator, then a centered row with the
     * check-in and check-out tiles side by side.
     */
    public static View getViewBottom(final Context context, Class_Keys class_Keys){

        int width_content_info_room = Utils.getWidthDevice(context);
        // The room row is 27.5% of the width tall, for example 297 on a 1080-pixel screen.
        int heigth_content_info_room = (int) (Utils.getWidthDevice(context) * 0.275);
        int heigth_view_bottom = (int) (Utils.getWidthDevice(context) * 0.365);

        int margen_letarel = (int) (Utils.getWidthDevice(context) * 0.05);


        LinearLayout viewLayout_Content = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(0, context, width_content_info_room, LinearLayout.LayoutParams.WRAP_CONTENT, "DK_ACTIVATION_BACKGROUND_INFO_DATE_IMAGE", 24, 0, margen_letarel, 0, 0);
        // Called after the helper has built the layout, so the white color replaces whatever
        // background the helper set from the image key.
        viewLayout_Content.setBackgroundColor(Color.WHITE);

        LinearLayout viewLayout_Content_room = (LinearLayout)(Utils_componets_View.getView(0, context, width_content_info_room, heigth_content_info_room));
        viewLayout_Content.addView(viewLayout_Content_room);
        viewLayout_Content_room.setGravity(Gravity.CENTER);

        TextView textview_text_room_name = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_ROOM_TITLE_TEXT"),LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                null, -1, FunctionTemplateView.m_p_w_for_w_value(context, margen_letarel), 0, FunctionTemplateView.m_p_w_for_w_value(context, margen_letarel), 0,
                Gravity.CENTER, "DK_ACTIVATION_ROOM_TITLE_FONT", 17);
        viewLayout_Content_room.addView(textview_text_room_name);


        String room_name = "";
        // The room name stays empty when class_Keys is null or checkStr rejects the name, so the
        // value label shows blank text.
        if(class_Keys != null && Utils.checkStr(class_Keys.getRoom_name())){

            room_name = class_Keys.getRoom_name();
            Logger.debugSR1_Full("LOG_KEY_DIGITAL", "class_Keys.getRoom_name(): " + class_Keys.getRoom_name(), "");

        }


        TextView textview_text_room_value = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, room_name, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                null, -1, FunctionTemplateView.m_p_w_for_w_value(context, margen_letarel), 0, FunctionTemplateView.m_p_w_for_w_value(context, margen_letarel), 0,
                Gravity.CENTER, "DK_ACTIVATION_ROOM_FONT", 17);
        viewLayout_Content_room.addView(textview_text_room_value);


        /// line separation
        int width_linea = Utils.getWidthDevice(context) - (margen_letarel * 2);
        // The separator spans the width less both side margins, 1080 - 2*54 = 972 on a 1080
        // screen, and is 2 pixels tall.
        LinearLayout view_line_separation = (LinearLayout) (Utils_componets_View.getView_Key_MargenFull(14, context, width_linea, 2, "ACTIVITY_LIST_DETAIL_LINE_SEPARATION_TILMODE_IMAGE", 29, margen_letarel, 0, margen_letarel, 0, Gravity.CENTER));
        viewLayout_Content.addView(view_line_separation);



        LinearLayout viewLayout_Content_stay = (LinearLayout) (Utils_componets_View.getView_Margen(8, context, width_content_info_room, LinearLayout.LayoutParams.WRAP_CONTENT, 0, (int) (Utils.getWidthDevice(context) * 0.05), 0, 0));
        viewLayout_Content_stay.setGravity(Gravity.CENTER);
        viewLayout_Content.addView(viewLayout_Content_stay);

        // Each tile is half the width less two margins, 540 - 108 = 432 on a 1080 screen, and 81%
        // of that tall: (int)(432*0.81) = 349.
        int width_stay_content = (width_content_info_room/2) - (margen_letarel * 2);
        int height_stay_content = (int) (width_stay_content * 0.81);

        // The check-in tile gets margen_letarel as its margin and the check-out tile gets 0, so
        // only the first tile carries that spacing.
        viewLayout_Content_stay.addView(getViewDateInfo(context,width_stay_content, height_stay_content, "DK_ACTIVATION_CHECKIN_IMAGE",Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_CHECKIN_TITLE_TEXT"), margen_letarel,class_Keys.getCheckindate()));

        viewLayout_Content_stay.addView(getViewDateInfo(context,width_stay_content, height_stay_content, "DK_ACTIVATION_CHECKOUT_IMAGE",Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_CHECKOUT_TITLE_TEXT"), 0,class_Keys.getCheckoutdate()));


        return viewLayout_Content;
    }

    /**
     * Builds one date tile: a row holding a calendar icon, the day and a short month name, above a
     * bordered caption box holding text_date.
     */
    public static View getViewDateInfo(final Context context, int width_view, int height_view, String key_imagen, String text_date, int margen_letarel, String date ){


        Logger.debugSR1_Full("LOG_KEY_DIGITAL", "text_date: " + text_date, "");

        // The caption takes 30% of the height and the date row the rest; for height 349 the
        // caption is 104, the row 245, the icon 147, the month margin 38, and the caption width
        // 432 - 54 = 378.
        int height_text_check_in_out = (int) (height_view * 0.3);
        int height_date = height_view - height_text_check_in_out;
        int heigth_imagen_icon_caja = (int) (height_date * 0.6);

        int Margen_text_mes = (int) (heigth_imagen_icon_caja * 0.26);
        int width_text_background  = width_view - (int) (Utils.getWidthDevice(context) * 0.05);


        LinearLayout view_content = ((LinearLayout) (Utils_componets_View.getView_Margen(0, context, width_view, height_view, 0, 0, margen_letarel, 0)));

        LinearLayout view_content_date = ((LinearLayout) (Utils_componets_View.getView_Margen(8, context, width_view, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0)));
        view_content_date.setGravity(Gravity.CENTER);
        view_content.addView(view_content_date);



        // Here the image key is first turned into an id with GetIDForKey and passed as a string,
        // while the other helpers in this class receive the key itself.
        String id = String.valueOf(Funciones_Utilidades.GetIDForKey(key_imagen));

        CacheImageView view_icon_calendar = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, heigth_imagen_icon_caja, heigth_imagen_icon_caja, id, 31, 0, 0, 0, 0, Gravity.CENTER);
        view_content_date.addView(view_icon_calendar);


        String day = "";
        try{
            // Only the part of date before the first space is parsed; any exception, including one
            // from a null date, is swallowed, so day stays empty and the tile shows no day.
            day = UtilsDates.getDayForDate(date.split(" ")[0]);
        }catch (Exception e){}

        String month = "";
        try{
            month = UtilsDates.getMesShorDate(date.split(" ")[0]);
        }catch (Exception e){}


        TextView textview_text_day = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, day, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                null, -1, FunctionTemplateView.m_p_w_for_w_value(context, 0.0F), 0, FunctionTemplateView.m_p_w_for_w_value(context, 0.0F), 0,
                Gravity.CENTER, "DK_ACTIVATION_CHECKIN_DAY_FONT", 17);
        view_content_date.addView(textview_text_day);


        // The month label fills the row height with top-left gravity and a top margin derived from
        // the icon size, so it sits apart from the centered day.
        TextView textview_text_mes = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, month, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT,
                null, -1, 0, FunctionTemplateView.m_p_w_for_w_value(context, Margen_text_mes), FunctionTemplateView.m_p_w_for_w_value(context, 0.0F), 0,
                Gravity.TOP | Gravity.LEFT, "DK_ACTIVATION_CHECKIN_MONTH_FONT", 51);
        view_content_date.addView(textview_text_mes);


        LinearLayout view_content_text = ((LinearLayout) (Utils_componets_View.getView_Margen(0, context, width_text_background, height_text_check_in_out, 0, 0, 0, 0)));
        view_content_text.setGravity(Gravity.CENTER);
        view_content.addView(view_content_text);

        TextView textview_text_check_in_out = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, text_date, width_text_background, LinearLayout.LayoutParams.MATCH_PARENT,
                null, -1, FunctionTemplateView.m_p_w_for_w_value(context, 0.0F), 0, FunctionTemplateView.m_p_w_for_w_value(context, 0.0F), 0,
                Gravity.TOP | Gravity.LEFT, "DK_ACTIVATION_CHECKIN_TITLE_FONT", 17);
        view_content_text.addView(textview_text_check_in_out);


        // The border bitmap is drawn at the caption box's own width and height, so it matches the
        // box; light gray is passed for both color arguments.
        view_content_text.setBackgroundDrawable(new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackgroundBorder(width_text_background, height_text_check_in_out, 3, Color.LTGRAY, 0, Color.LTGRAY)));



        return view_content;
    }



    /**
     * Returns the bottom button that activates or deactivates the key in class_Keys; id_button
     * becomes the view id and is also handed to the key manager calls.
     */
    public static View getButton(final Context context, final boolean active, final int id_button, final Class_Keys class_Keys, final Timer executor){
        final TextView button_action = FunctionTemplateView.getButtonActionBottom(context, -1, null, "DK_ACTIVATION_ACTIVATION_BUTTON_FONT", Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_ACTIVATION_BUTTON_TEXT"));
        button_action.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context,"DK_ACTIVATION_ACTIVATION_BUTTON_BG_COLOR"));
        button_action.setId(id_button);

        // The tag starts as false, so a first click takes the ActiveKey branch unless other code
        // sets the tag to true.
        button_action.setTag(false);

        button_action.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                // The button is disabled for the length of the handler; each branch re-enables it
                // except the catch, which only logs.
                v.setEnabled(false);

                // Both checks must pass, hardware present and Bluetooth turned on; otherwise the
                // button is re-enabled and a long toast shows the DK_ERROR_BLE_NOT_ACTIVATED text.
                if(Function_Bluetooth.checkBluetoothHardware() && Function_Bluetooth.checkBluetoothIsEnabled()){

                    try{

                            // The tag holds whether the key is currently active
                            if(button_action.getTag().equals(true)){
                                Manager_Key_Master.DesativeKey(context, class_Keys.getId_key(), id_button);
                                v.setEnabled(true);
                            }else{
                                Manager_Key_Master.ActiveKey(context, class_Keys.getId_key(), id_button);
                                v.setEnabled(true);
                            }

                    }catch (Exception e){
                        // A null tag or null class_Keys throws in the try block and ends up here,
                        // logged under LOG_KEY_DIGITAL.
                        Logger.debugSR1_Full("LOG_KEY_DIGITAL", "button_action.setOnClickListener: " + e.toString(), "");
                    }

                }else{

                    v.setEnabled(true);
                    Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(context, "DK_ERROR_BLE_NOT_ACTIVATED"), Toast.LENGTH_LONG).show();

                }

            }
        });


        return button_action;

    }



}
