/*
 * Builds, entirely in code, the message screen for a stay room. It stacks an optional icon, a
 * title and subtitle, an optional digital-key button, and a check-in/check-out date row between
 * two separator lines, with a bottom action button below them. getViewStayMessage is the entry
 * point and composes the other three static builders. Every size comes from the device width or
 * the fragment height. Whether the room is assigned decides the icon, the texts and the key
 * button; no state is kept between calls.
 */
package smart.resortuno.checkin.Views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.checkin.Class.Class_Room_Available;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.mobileKey.Function.Function_MobailKey;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.views.Utils_componets_View;

public class View_Message_Stay_Room {

    /**
     * Returns a root sized to the fragment area. Children are added in the order below, so
     * reordering the addView calls reorders the screen.
     */
    public static View getViewStayMessage(final Context context, Class_Room_Available _class_Room_Available_) {
        // The id from Utils.getNumberId is only handed to the bottom action button.
        int id_button = Utils.getNumberId();
        int width_view_background = Utils.getWidthDevice(context);
        int height_view_background =  FunctionTemplateView.getSizeHeightViewFragmentApp(context);
        int height_view_button =  FunctionTemplateView.getSizeHeightButtonBottom(context);
        // The info column gets the fragment height minus the bottom button height, so the two fill
        // the fragment; for example 1600 - 200 leaves 1400 px for the info column.
        int view_height_info = height_view_background - height_view_button;

        // Sizes are fractions of the device width so proportions hold across screens; on a 1080 px
        // wide device the title minimum height is (int)(1080*0.1728) = 186 and the lateral margin
        // is 54.
        int minHeighttitle = (int) (Utils.getWidthDevice(context) * 0.1728);
        int minHeighsubtitle = (int) (Utils.getWidthDevice(context) * 0.09375);
        int margin_bottom_subtitle = (int) (Utils.getWidthDevice(context) * 0.0625);
        int margin_lateral = (int) (Utils.getWidthDevice(context) * 0.05);
        int width_icon = (int) (Utils.getWidthDevice(context) * 0.18);
        int height_icon = (int) (Utils.getWidthDevice(context) * 0.12);
        int margin_top_icon = (int) (Utils.getWidthDevice(context) * 0.05);
        // This always evaluates to 0, so the title ends up with lateral margins only.
        int margin_top_bottom = (Utils.getWidthDevice(context) * 0);

        // Integer division gives half the width per date column: 540 on a 1080 px screen, and also
        // 540 on a 1081 px one.
        int width_checkdate_content = (Utils.getWidthDevice(context)/2);
        int height_checkdate_content = (int) (Utils.getWidthDevice(context) * 0.203);
        int margin_top_dates = (int) (Utils.getWidthDevice(context) * 0.09375);

        LinearLayout viewLayout_Content = (LinearLayout) Utils_componets_View.getView_Margen(0,
                context,width_view_background,height_view_background,0, 0, 0, 0);

        LinearLayout viewLayout_Content_info = (LinearLayout) Utils_componets_View.getView_Margen(0,
                context,width_view_background,view_height_info,0, 0, 0, 0);
        viewLayout_Content_info.setGravity(Gravity.CENTER_HORIZONTAL);
        viewLayout_Content.addView(viewLayout_Content_info);

        // Both texts default to the unassigned-room keys; the block below replaces them when a
        // room is assigned.
        String text_title = Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN_DONE_ROOM_UNASSIGNED_TITLE");
        String text_subtitle = Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN_DONE_ROOM_UNASSIGNED_SUBTITLE");
        // Only an assigned room gets the icon, and it is added before the title so it appears
        // above it.
        if(_class_Room_Available_.isRoomAssigned()){
            CacheImageView imagen_icon = new CacheImageView(context);
            LinearLayout.LayoutParams params_imagen_icon_caja = new LinearLayout.LayoutParams(width_icon,height_icon);
            params_imagen_icon_caja.setMargins(0,margin_top_icon,0,0);

            imagen_icon.setLayoutParams(params_imagen_icon_caja);
            imagen_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);

            Funciones_Utilidades.Obtener_Image_Template_Plus(context,imagen_icon,8,"CHECKIN_DONE_IMAGE", Utils.getTamanioImageDownload(1,context),width_icon,height_icon,0, 0, 1);
            viewLayout_Content_info.addView(imagen_icon);

            // The room value itself becomes the title text.
            text_title = _class_Room_Available_.getRoom();
            text_subtitle = Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN_DONE_ROOM_ASSIGNED_SUBTITLE");
        }

        TextView textview_title = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,
                context,
                text_title,
                (width_view_background - (margin_lateral*2)), ViewGroup.LayoutParams.WRAP_CONTENT,
                null, -1,0, 0, 0, 0,
                Gravity.CENTER,"STAY_ACTIVE_HEADER_TITLE_FONT", 17);

        // Margins are overwritten after the helper builds the view. Because the width was reduced
        // by two lateral margins, width plus margins spans exactly the parent (972 + 2*54 = 1080).
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textview_title.getLayoutParams();
        layoutParams.setMargins(margin_lateral, margin_top_bottom, margin_lateral, margin_top_bottom);
        textview_title.setLayoutParams(layoutParams);
        textview_title.setMinimumHeight(minHeighttitle);

        viewLayout_Content_info.addView(textview_title);

        TextView textview_subtitle = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,
                context,
                text_subtitle,
                (width_view_background - (margin_lateral*2)), ViewGroup.LayoutParams.WRAP_CONTENT,
                null, -1,0, 0, 0, FunctionTemplateView.m_p_h_for_w_value(context,margin_bottom_subtitle),
                Gravity.CENTER,"STAY_ACTIVE_HEADER_SUBTITLE_FONT", 17);
        textview_subtitle.setMinimumHeight(minHeighsubtitle);

        LinearLayout.LayoutParams layoutParams_s = (LinearLayout.LayoutParams) textview_subtitle.getLayoutParams();
        layoutParams_s.setMargins(margin_lateral, 0, margin_lateral, 0);
        textview_subtitle.setLayoutParams(layoutParams_s);

        viewLayout_Content_info.addView(textview_subtitle);

        // The key button needs both an assigned room and module 75 active, and it lands between
        // the subtitle and the dates.
        if(_class_Room_Available_.isRoomAssigned() && Funciones_Utilidades.GetActiveModule(75, context))
            viewLayout_Content_info.addView(getButtonLoadDigitalKey(context));

        // Separators frame the date row above and below; only the upper one carries the
        // margin_top_dates top margin.
        viewLayout_Content_info.addView(getLineSeparation(context,2,margin_top_dates));
        // The row is twice the column width so both date columns sit side by side, e.g. 2*540 =
        // 1080.
        LinearLayout viewLayout_Content_check_date = (LinearLayout) Utils_componets_View.getView_Margen(8,
                context,width_checkdate_content*2,height_checkdate_content,0, 0, 0, 0);
        viewLayout_Content_check_date.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        viewLayout_Content_info.addView(viewLayout_Content_check_date);
        // The check-in column gets a 5% left margin, which getViewCheckDate subtracts from its
        // width, so it still takes 540 px (54 margin + 486 content on 1080). The check-out column
        // gets no margin.
        viewLayout_Content_check_date.addView(getViewCheckDate(context,width_checkdate_content,height_checkdate_content,Funciones_Utilidades.Obtener_String_Key(context,"DK_ACTIVATION_CHECKIN_TITLE_TEXT"),_class_Room_Available_.getCheckIn(),(int) (Utils.getWidthDevice(context) * 0.05)));
        viewLayout_Content_check_date.addView(getViewCheckDate(context,width_checkdate_content,height_checkdate_content,Funciones_Utilidades.Obtener_String_Key(context,"DK_ACTIVATION_CHECKOUT_TITLE_TEXT"),_class_Room_Available_.getCheckOut(),0));
        viewLayout_Content_info.addView(getLineSeparation(context,2,0));
        // The action button goes on the root below the info column, into the height that was
        // subtracted for it earlier.
        TextView button_action = FunctionTemplateView.getButtonActionBottom(context,
                id_button,
                "CHECKIN_ACTION_BUTTON_BACKGROUND_IMAGE",
                "CHECKIN_ACTION_BUTTON_FONT",
                Funciones_Utilidades.Obtener_String_Key(context,"DISCOVER_HOTEL"));
        viewLayout_Content.addView(button_action);
        // A tap logs and then calls Function_Checkin.getFrontPage with the context captured by
        // this method.
        button_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"getViewLocalizator button_action: ","");
                Function_Checkin.getFrontPage(context);
            }
        });


        return viewLayout_Content;

    }
    /**
     * Draws a horizontal separator inset by 5% of the width on each side; its width is the device
     * width minus both margins, e.g. 1080 - 108 = 972. The helper is given a fixed height of 2,
     * and margin_top becomes the top margin.
     */
    public  static View getLineSeparation(Context context, int height_linea,int margin_top){
        int margin_lateral = (int) (Utils.getWidthDevice(context) * 0.05);

        int width_linea = Utils.getWidthDevice(context) - (margin_lateral*2);
        LinearLayout view_line_separation = (LinearLayout)  Utils_componets_View.getView_Key_MargenFull(14,
                context, width_linea,
                2, "ACTIVITY_LIST_DETAIL_LINE_SEPARATION_TILMODE_IMAGE",
                29, margin_lateral,margin_top ,margin_lateral ,0,
                Gravity.CENTER);
        return view_line_separation;
    }


    /**
     * Builds one date column, a title over a date, left-aligned and vertically centred. margin is
     * used both as the column's left margin and as an amount taken off ancho, so margin plus
     * content always equals ancho. All local spacing values are zero, so the two texts get no
     * extra margins or minimum height.
     */
    public static View getViewCheckDate(Context context,int ancho ,int alto,String title ,String date ,int margin){
        int minHeighttitle = 0;
        int minHeighsubtitle = 0;
        int margin_bottom_subtitle = 0;
        int margin_lateral = 0;
        int margin_top_bottom = 0;

        int width_content = ancho - margin;
        int height_content = alto;

        LinearLayout viewLayout_Content = (LinearLayout) Utils_componets_View.getView_Margen(0,
                context,width_content,height_content,margin, 0, 0, 0);
        viewLayout_Content.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        TextView textview_check_title = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,
                context,
                title,
                width_content, ViewGroup.LayoutParams.WRAP_CONTENT,
                null, -1,0, 0, 0, 0,
                Gravity.LEFT | Gravity.CENTER_VERTICAL,"CHECKIN_SUMMARY_BOOKING_DATA_ITEM_TITLE_FONT", 19);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textview_check_title.getLayoutParams();
        layoutParams.setMargins(margin_lateral, margin_top_bottom, margin_lateral, margin_lateral);
        textview_check_title.setLayoutParams(layoutParams);
        textview_check_title.setMinimumHeight(minHeighttitle);

        viewLayout_Content.addView(textview_check_title);

        // The raw date string is passed through UtilsDates.FormatearFechaDayMonthYear, and
        // whatever that returns is shown.
        TextView textview_check_value = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,
                context,
                UtilsDates.FormatearFechaDayMonthYear(date),
                width_content, ViewGroup.LayoutParams.WRAP_CONTENT,
                null, -1,0, 0, 0, FunctionTemplateView.m_p_h_for_w_value(context,margin_bottom_subtitle),
                Gravity.LEFT | Gravity.CENTER_VERTICAL,"CHECKIN_SUMMARY_BOOKING_DATA_ITEM_TEXT_FONT", 19);
        textview_check_value.setMinimumHeight(minHeighsubtitle);

        LinearLayout.LayoutParams layoutParams_s = (LinearLayout.LayoutParams) textview_check_value.getLayoutParams();
        layoutParams_s.setMargins(margin_lateral, 0, margin_lateral, 0);
        textview_check_value.setLayoutParams(layoutParams_s);

        viewLayout_Content.addView(textview_check_value);

        return viewLayout_Content;
    }

    /**
     * Builds a centred button 70% of the device width; each side margin is half the leftover
     * width, e.g. (1080 - 756) / 2 = 162.
     */
    public static View getButtonLoadDigitalKey(final Context context){
        int width_button_key = (int) (Utils.getWidthDevice(context) * 0.7);
        int margin_button = (Utils.getWidthDevice(context) - width_button_key) / 2;
        int height_button_key = (int) (Utils.getWidthDevice(context) * 0.1718);

        int margin_lateral = (int) (Utils.getWidthDevice(context) * 0.05);
        int margin_top = (int) (Utils.getWidthDevice(context) * 0.03);

        int width_height_key_image = (int) (Utils.getWidthDevice(context) * 0.10);

        LinearLayout viewLayout_Content = (LinearLayout) Utils_componets_View.getView_Margen(8,
                context,width_button_key,height_button_key,margin_button, margin_top, margin_button, 0);

        viewLayout_Content.setGravity(Gravity.CENTER);
        // The background bitmap is drawn at the button's own width and height, so a change to the
        // button size must keep these arguments in step.
        viewLayout_Content.setBackgroundDrawable(new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackground(width_button_key,height_button_key,4,Funciones_Utilidades.ObtenerColorForKey(context,"DK_BUTTON_IN_CHECKIN_BG_COLOR"))));

        // The image id from GetIDForKey is turned into text because the helper receives the image
        // reference as a String in this position.
        String  id = String.valueOf(Funciones_Utilidades.GetIDForKey("DK_BUTTON_IN_CHECKIN_IMAGE"));

        CacheImageView view_key_button =  (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4,
                context, width_height_key_image ,
                width_height_key_image, id,
                31, margin_lateral,0 ,margin_lateral ,0,
                Gravity.CENTER);

        viewLayout_Content.addView(view_key_button);

        TextView textview_button = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,
                context,
                Funciones_Utilidades.Obtener_String_Key(context,"DK_BUTTON_IN_CHECKIN_TITLE"),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                null, -1,0, 0, FunctionTemplateView.m_p_h_for_w_value(context,margin_lateral), 0,
                Gravity.CENTER,"DK_BUTTON_IN_CHECKIN_TITLE_FONT", 17);

        viewLayout_Content.addView(textview_button);

        // The click checks module 75 again and opens the key manager through MenuManager.getMe(),
        // not the context passed to this method. The log line runs whether or not the module is
        // active.
        viewLayout_Content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Funciones_Utilidades.GetActiveModule(75, MenuManager.getMe()))
                    Function_MobailKey.LoadManager(MenuManager.getMe());

                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"getButtonLoadDigitalKey onclick ","");
            }
        });
        return viewLayout_Content;
    }



}
