/*
 * Builds a message screen with an icon, a caller-supplied title and subtitle in caller-chosen
 * fonts, and a bottom action button leading to the front page. Sizes are fractions of the device
 * width, and the info column takes the fragment height minus the bottom button. The layout follows
 * getViewStayMessage in View_Message_Stay_Room, but here the icon is always shown, side margins
 * are 10%, and there are no dates or key button.
 */
package smart.resortuno.checkin.Views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.views.Utils_componets_View;

public class View_Messsage_Stay {

    /**
     * Both font keys and both texts are passed to the text helper unchanged, so the caller decides
     * content and styling.
     */
    public static View getViewMessage(final Context context, String KEY_TITLE_FONT, String KEY_SUBTITLE_FONT, String text_title, String text_subtitle) {
        int id_button = Utils.getNumberId();
        int width_view_background = Utils.getWidthDevice(context);
        int height_view_background =  FunctionTemplateView.getSizeHeightViewFragmentApp(context);
        int height_view_button =  FunctionTemplateView.getSizeHeightButtonBottom(context);
        // For example, a 1600 px fragment with a 200 px bottom button leaves 1400 px for the info
        // column.
        int view_height_info = height_view_background - height_view_button;

        int minHeighttitle = (int) (Utils.getWidthDevice(context) * 0.1728);
        int minHeighsubtitle = (int) (Utils.getWidthDevice(context) * 0.09375);
        int margin_bottom_subtitle = (int) (Utils.getWidthDevice(context) * 0.0625);
        // Side margins are 10% of the width, so on 1080 px each text is 1080 - 216 = 864 wide.
        int margin_lateral = (int) (Utils.getWidthDevice(context) * 0.1);
        // On 1080 px the square icon is (int)(1080*0.15) = 162 px, with a top margin of
        // (int)(1080*0.065) = 70.
        int width_height_icon = (int) (Utils.getWidthDevice(context) * 0.15);
        int margin_top_icon = (int) (Utils.getWidthDevice(context) * 0.065);
        // Gives the title about 10 px above and below on a 1080 px device.
        int margin_top_bottom = (int) (Utils.getWidthDevice(context) * 0.01);

        LinearLayout viewLayout_Content = (LinearLayout) Utils_componets_View.getView_Margen(0,
                context,width_view_background,height_view_background,0, 0, 0, 0);

        LinearLayout viewLayout_Content_info = (LinearLayout) Utils_componets_View.getView_Margen(0,
                context,width_view_background,view_height_info,0, 0, 0, 0);
        viewLayout_Content_info.setGravity(Gravity.CENTER_HORIZONTAL);
        viewLayout_Content.addView(viewLayout_Content_info);




            // The icon is added unconditionally and before the title, so it always sits at the top
            // of the column.
            CacheImageView imagen_icon = new CacheImageView(context);
            LinearLayout.LayoutParams params_imagen_icon_caja = new LinearLayout.LayoutParams(width_height_icon, width_height_icon);
            params_imagen_icon_caja.setMargins(0, margin_top_icon, 0, 0);

            imagen_icon.setLayoutParams(params_imagen_icon_caja);
            imagen_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);

            Funciones_Utilidades.Obtener_Image_Template_Plus(context, imagen_icon, 8, "CHECKIN_ALREADY_DONE_IMAGE", Utils.getTamanioImageDownload(1,context),
                    width_height_icon, width_height_icon, 0, 0, 1);
            viewLayout_Content_info.addView(imagen_icon);

        TextView textview_title = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,
                context,
                text_title,
                (width_view_background - (margin_lateral*2)), ViewGroup.LayoutParams.WRAP_CONTENT,
                null, -1,0, 0, 0, 0,
                Gravity.CENTER, KEY_TITLE_FONT, 17);

        // Margins are overwritten after creation; with the reduced width, text plus margins spans
        // the full parent.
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
                Gravity.CENTER, KEY_SUBTITLE_FONT, 17);
        textview_subtitle.setMinimumHeight(minHeighsubtitle);

        LinearLayout.LayoutParams layoutParams_s = (LinearLayout.LayoutParams) textview_subtitle.getLayoutParams();
        layoutParams_s.setMargins(margin_lateral, 0, margin_lateral, 0);
        textview_subtitle.setLayoutParams(layoutParams_s);

        viewLayout_Content_info.addView(textview_subtitle);

        // The action button goes on the root below the info column, into the height that was
        // subtracted for it.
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



}
