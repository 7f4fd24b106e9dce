/*
 * Builds the digital-key explanation screen: an icon, a title, a fixed text and a caller-supplied
 * second text, with an optional bottom button. Texts, fonts and images are looked up by string
 * keys, and sizes scale with the device width. The enable_button flag both adds the button and
 * sets how tall the info area is. When shown, the button opens fragment 232 through
 * Function_MobailKey if a connection is available, and shows the connection alert otherwise.
 */
package smart.resortuno.mobileKey.Views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.mobileKey.Function.Function_MobailKey;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

public class View_Key_Incial {


    /**
     * text_2 is the only text taken from the caller rather than looked up by key, so callers
     * choose the second paragraph.
     */
    public static View getViewInicial(final Context context, String text_2, boolean enable_button){

        int heigth_view = FunctionTemplateView.getSizeHeightViewFragmentApp(context);
        int width_view = Utils.getWidthDevice(context);
        int margen_letarel = (int) (Utils.getWidthDevice(context) * 0.05);
        int width_user_text_info = width_view - (margen_letarel * 2);

        // The icon is 30% of the width, 324 on a 1080-pixel screen, and every top margin below is
        // 6%, which is 64.
        int heigth_imagen_icon = (int) (Utils.getWidthDevice(context) * 0.3);
        int margen_top_icon  = (int) (Utils.getWidthDevice(context) * 0.05);

        int margen_top_title = (int) (Utils.getWidthDevice(context) * 0.06);
        int margen_top_text_1 = (int) (Utils.getWidthDevice(context) * 0.06);
        int margen_top_text_2 = (int) (Utils.getWidthDevice(context) * 0.06);

        // With a 1600 fragment and a 160 button the info area is 1440; without the button it takes
        // the full 1600, since no button is added below it.
        int heigth_view_content = heigth_view - FunctionTemplateView.getSizeHeightButtonBottom(context);

        if(!enable_button)
            heigth_view_content = heigth_view;


        final LinearLayout viewLayout_Content =  (LinearLayout) (Utils_componets_View.getView_Key(0, context, width_view, heigth_view , "DK_BACKGROUND_GENERIC_VIEW_IMAGE", 24));


        // The info layout is added to the outer container before the button, so the button, when
        // present, comes after it.
        final LinearLayout viewLayout_Content_Info =  (LinearLayout) (Utils_componets_View.getView_Key(0, context, width_view, heigth_view_content, "CHECKIN_BACKGROUND_VIEW_IMAGE", 24));
        viewLayout_Content.addView(viewLayout_Content_Info);
        viewLayout_Content_Info.setGravity(Gravity.CENTER_HORIZONTAL);


        CacheImageView imagen_icon = new CacheImageView(context);
        LinearLayout.LayoutParams params_imagen_icon_caja = new LinearLayout.LayoutParams(heigth_imagen_icon, heigth_imagen_icon);
        params_imagen_icon_caja.setMargins(0, margen_top_icon, 0, 0);
        imagen_icon.setLayoutParams(params_imagen_icon_caja);
        imagen_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Funciones_Utilidades.Obtener_Image_Template_Plus(context, imagen_icon,8, "DK_ACTIVATION_TOP_DETAIL_IMAGE", Utils.getTamanioImageDownload(1, context),heigth_imagen_icon,heigth_imagen_icon, 0, 0, 1);
        viewLayout_Content_Info.addView(imagen_icon);


        String text_title = Funciones_Utilidades.Obtener_String_Key(context, "DIGITAL_KEY_EXPLANATION_SCREEN_TITLE");
        String text_1 = Funciones_Utilidades.Obtener_String_Key(context, "DIGITAL_KEY_EXPLANATION_SCREEN_TEXT_1");

        TextView textview_title = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, text_title, width_view, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, FunctionTemplateView.m_p_w_for_w_value(context, margen_letarel),
                FunctionTemplateView.m_p_h_for_w_value(context, margen_top_title), FunctionTemplateView.m_p_w_for_w_value(context, margen_letarel), 0, Gravity.CENTER, "DK_EXPLANATION_TITLE_FONT", 17);
        viewLayout_Content_Info.addView(textview_title);


        // text_1 and text_2 share one font key and the same margins, so they look alike; only the
        // title uses its own font key.
        TextView textview_text_1 = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, text_1, width_view, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, FunctionTemplateView.m_p_w_for_w_value(context, margen_letarel),
                FunctionTemplateView.m_p_h_for_w_value(context, margen_top_text_1), FunctionTemplateView.m_p_w_for_w_value(context, margen_letarel), 0, Gravity.CENTER, "DK_EXPLANATION_TEXT_FONT", 17);
        viewLayout_Content_Info.addView(textview_text_1);


        TextView textview_text_2 = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, text_2, width_view, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, FunctionTemplateView.m_p_w_for_w_value(context, margen_letarel),
                FunctionTemplateView.m_p_h_for_w_value(context, margen_top_text_2), FunctionTemplateView.m_p_w_for_w_value(context, margen_letarel), 0, Gravity.CENTER, "DK_EXPLANATION_TEXT_FONT", 17);
        viewLayout_Content_Info.addView(textview_text_2);



        if(enable_button){

            final TextView button_action = FunctionTemplateView.getButtonActionBottom(context, -1, null, "DK_ACTIVATION_ACTIVATION_BUTTON_FONT", Funciones_Utilidades.Obtener_String_Key(context, "DIGITAL_KEY_EXPLANATION_BUTTON_TEXT"));
            // This color lookup passes only the key, with no Context, unlike ObtenerColorForKey in
            // the detail view.
            button_action.setBackgroundColor(Funciones_Utilidades.getColorForKey("DK_ACTIVATION_ACTIVATION_BUTTON_BG_COLOR"));
            button_action.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {

                    // When NoHayConexion returns false the fragment with number 232 is opened;
                    // when it returns true only Utils.AlertaConnection is called and the screen
                    // stays as it is.
                    if(!Funciones_aux.NoHayConexion(context)){
                        Function_MobailKey.OpenViewFragment(context, 232);
                    }else{
                        Utils.AlertaConnection();
                    }
                }
            });

            viewLayout_Content.addView(button_action);

        }



        return viewLayout_Content;
    }

}
