/*
 * Builds the check-in result screens in code, with every size taken as a fraction of the device
 * width so the layout scales with screen width. The confirmed and payment-error entry points each
 * resolve their texts and template keys, choose a height, and delegate to getViewHeaderView. That
 * method stacks a template-loaded icon, a title and a subtitle in a column at the top of a
 * fixed-height RelativeLayout. It then pins either a front-page button or the contact footer from
 * getViewBottomView to the bottom. getViewBottomKeyView builds a separate icon, title and subtitle
 * block from the footer texts.
 */
package smart.resortuno.checkin.Views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.newfragments.ActionButton;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.views.Utils_componets_View;

/**
 * Holds only static builders and keeps no state, so each call creates a fresh view tree that the
 * caller must attach.
 */
public class View_Checkin_Result
{
    /**
     * Confirmed case: the header fills the whole fragment height, shows the front-page button and
     * has no footer, and the RelativeLayout from getViewHeaderView is returned directly.
     */
    public static  View getViewHeaderViewConfirmed(final Context context)
    {
        View viewLayout_Content=null;

        String key_imagen = "CHECKIN_SUMMARY_CONFIRMATION_IMAGE";
        String key_font_title = "CHECKIN_CONFIRMATION_HEADER_TITLE_FONT";;
        String key_font_subtitle = "CHECKIN_CONFIRMATION_HEADER_SUBTITLE_FONT";
        String text_title = Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN_SUMMARY_TITLE");
        String text_subtitle = Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN_SUMMARY_SUBTITLE");
        // The full fragment height is used because no bottom button shares the space on this
        // screen.
        int height_fragment_height =FunctionTemplateView.getSizeHeightViewFragmentApp(context);

        viewLayout_Content =  getViewHeaderView(context, key_imagen, key_font_title,key_font_subtitle,
                text_title,text_subtitle, true, height_fragment_height, false);

        return  viewLayout_Content;
    }

    /**
     * Payment-error case: the header has no button and carries the contact footer, and it is
     * wrapped in an extra LinearLayout that becomes the returned view.
     */
    public static  View getViewHeaderViewErrorPay(final Context context)
    {
        View viewLayout_Content=null;

        String key_imagen = "CHECKIN_SUMMARY_CONFIRMATION_ERROR_IMAGE";
        String key_font_title = "CHECKIN_CONFIRMATION_HEADER_TITLE_FONT";;
        String key_font_subtitle = "CHECKIN_CONFIRMATION_HEADER_SUBTITLE_FONT";
        String text_title = Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN_SUMMARY_TITLE");
        String text_subtitle = Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN_CONFIRMATION_PAYMENT_ERROR");

       // The wrapper only holds the header, so its zero margins and WRAP_CONTENT size leave the
       // header's own fixed height in control.
       LinearLayout viewLayout_Content_bottom= (LinearLayout) Utils_componets_View.getView_MargenAlign(0,
                context,
                LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,
                0,0,0,0,
                RelativeLayout.ALIGN_PARENT_TOP);


        // Space for the bottom button is subtracted, so the footer pinned inside ends above it;
        // for example, a fragment of 1600 with a 200 button leaves 1400 for the header.
        int height_fragment_height =FunctionTemplateView.getSizeHeightViewFragmentApp(context)-
                FunctionTemplateView.getSizeHeightButtonBottom(context);

        // Passing false and true here makes the footer take the place of the front-page button.
        viewLayout_Content_bottom.addView( getViewHeaderView(context, key_imagen, key_font_title,key_font_subtitle,
                text_title,text_subtitle, false, height_fragment_height, true) );

        viewLayout_Content=viewLayout_Content_bottom;

        return  viewLayout_Content;
    }


    /**
     * button_action adds the bottom button and view_footer adds the contact footer. height_view
     * fixes the RelativeLayout height, which is what places ALIGN_PARENT_BOTTOM children.
     */
    public static  View getViewHeaderView(final Context context,
                                          String key_imagen,
                                          String key_font_title,
                                          String key_font_subtitle,
                                          String text_title,
                                          String text_subtitle,
                                          boolean button_action,
                                          int height_view, boolean view_footer)
    {
        // At a device width of 1080 these give an icon of 168, side margins of 54, an icon top
        // margin of 101, a title minimum height of 151 and title top and bottom margins of 32,
        // each truncated by the int cast.
        int width_height_icon_error = (int)(Utils.getWidthDevice(context)*0.156);
        int margin_lateral = (int)(Utils.getWidthDevice(context)*0.05);
        int margin_top_icon= (int)(Utils.getWidthDevice(context)*0.09375);
        int height_min_title=(int)(Utils.getWidthDevice(context)*0.14);
        int margin_top_bottom_title=(int)(Utils.getWidthDevice(context)*0.03);

        // The cast shows that selector 1 yields a RelativeLayout, so both the top column and the
        // bottom button or footer can be aligned inside the same fixed height.
        RelativeLayout view_content_relative=(RelativeLayout) Utils_componets_View.getView_MargenAlign(1,
                context,
                LinearLayout.LayoutParams.FILL_PARENT,height_view,
                0,0,0,0,
                Gravity.CENTER);

        // The column is aligned to the parent's top so that icon, title and subtitle stay at the
        // top while bottom-aligned content sits below them.
        LinearLayout view_content=(LinearLayout) Utils_componets_View.getView_MargenAlign(11, context,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                0,0,0,0,
                RelativeLayout.ALIGN_PARENT_TOP);
        view_content_relative.addView(view_content);

        view_content.setGravity(Gravity.CENTER);

        // The icon is square, and FIT_CENTER keeps the loaded image's aspect ratio inside that
        // square.
        CacheImageView imagen_icon = new CacheImageView(context);
        LinearLayout.LayoutParams params_imagen_icon_caja= new LinearLayout.LayoutParams(width_height_icon_error, width_height_icon_error);
        params_imagen_icon_caja.setMargins(0, margin_top_icon, 0, 0);
        imagen_icon.setLayoutParams(params_imagen_icon_caja);
        imagen_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view_content.addView(imagen_icon);


        // The image is requested by its template key at exactly the icon's pixel size, so the view
        // and the requested bitmap match.
        Funciones_Utilidades.Obtener_Image_Template_Plus(context, imagen_icon,
                8,
                key_imagen,
                Utils.getTamanioImageDownload(1, context),
                width_height_icon_error,
                width_height_icon_error,
                0,
                0,
                1);


        // Margins pass through m_p_w_for_w_value and m_p_h_for_w_value before use, so the
        // width-based values are adapted by the template helpers rather than applied raw.
        TextView textview_title=(TextView) Utils_componets_View.getView_Key_Margen_Font(2,context,
                Funciones_Utilidades.Obtener_String_Key(context,text_title),
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                null,-1,
                FunctionTemplateView.m_p_w_for_w_value(context,margin_lateral), FunctionTemplateView.m_p_h_for_w_value(context,margin_top_bottom_title),
                FunctionTemplateView.m_p_w_for_w_value(context,margin_lateral), FunctionTemplateView.m_p_h_for_w_value(context,margin_top_bottom_title),
                Gravity.CENTER,
                key_font_title,
                Gravity.CENTER);
        view_content.addView(textview_title);
        // The minimum height keeps the subtitle at the same position when the title is short or
        // blank.
        textview_title.setMinimumHeight(height_min_title);

        TextView textview_subtitle=(TextView) Utils_componets_View.getView_Key_Margen_Font(2,context,
                text_subtitle,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                null,-1,
                FunctionTemplateView.m_p_w_for_w_value(context,margin_lateral), 0,
                FunctionTemplateView.m_p_w_for_w_value(context,margin_lateral),0,
                Gravity.CENTER,
                key_font_subtitle,
                Gravity.CENTER);
        view_content.addView(textview_subtitle);

        // Only the confirmed variant reaches this branch.
        if(button_action)
        {
            LinearLayout view_content_button=(LinearLayout) Utils_componets_View.getView_MargenAlign(11, context,
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                    0,0,0,0,
                    RelativeLayout.ALIGN_PARENT_BOTTOM);

            // A new id from Utils.getNumberId is taken on every call, so repeated builds do not
            // reuse one id.
            TextView button_action_view =FunctionTemplateView.getButtonActionBottom(
                    context,
                    Utils.getNumberId(),
                    "CHECKIN_ACTION_BUTTON_BACKGROUND_IMAGE",
                    "CHECKIN_ACTION_BUTTON_FONT",
                    Funciones_Utilidades.Obtener_String_Key(context,"DISCOVER_HOTEL"));

            view_content_button.addView(button_action_view);

            // The listener captures the final context parameter, so the front-page navigation uses
            // the same context the view was built with.
            button_action_view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Function_Checkin.getFrontPage(context);
                }
            });

            // The button container is added after the column, so it is drawn over the column if
            // the two overlap in a short height.
            view_content_relative.addView(view_content_button);
        }


        // The footer is added last and aligns to the bottom of the fixed-height RelativeLayout.
        if(view_footer)
        {
            view_content_relative.addView(getViewBottomView(context));
        }else
        {
            if(Funciones_Utilidades.GetActiveModule(75,context))
            {}
        }

        return  view_content_relative;
    }


    /**
     * Builds a gray footer with a title, a subtitle, and an underlined phone and email line.
     * Tapping either line passes the same resolved string that is displayed to
     * ActionButton.LoadAction, with code 18 for the phone line and 17 for the email line.
     */
    public static View getViewBottomView(final Context context)
    {
        View viewLayout_Content=null;
        // At a device width of 1080: side margins 54, title top margin 102, title minimum height
        // 129, subtitle minimum height 97, phone top margin 78, standard gap 21 and email bottom
        // margin 86.
        int margin_lateral = (int)(Utils.getWidthDevice(context)*0.05);
        int margin_top_title_error= (int)(Utils.getWidthDevice(context)*0.095);
        int min_heigth_title_error= (int)(Utils.getWidthDevice(context)*0.12);
        int min_heigth_subtitle_error= (int)(Utils.getWidthDevice(context)*0.09);
        int margin_top_telefono_error= (int)(Utils.getWidthDevice(context)*0.0725);
        int min_heigth_telefono_error= (int)(Utils.getWidthDevice(context)*0.09);
        int min_heigth_email_error= (int)(Utils.getWidthDevice(context)*0.09);
        int margin_standar_height= (int)(Utils.getWidthDevice(context)*0.02);
        int margin_bottom_email_height= (int)(Utils.getWidthDevice(context)*0.08);


        final String text_title=Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN_PAYMENT_ERROR_FOOTER_TITLE");
        String text_subtitle=Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN_PAYMENT_ERROR_FOOTER_SUBTITLE");
        // The phone and email texts are final because the click listeners capture them, and what
        // the user sees is exactly what is handed to the action.
        final String text_phone=Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN_PAYMENT_ERROR_CONTACT_PHONE_NUMBER");
        final String text_email=Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN_PAYMENT_ERROR_CONTACT_EMAIL");
        String key_font_title = "CHECKIN_PAYMENT_ERROR_FOOTER_TITLE_FONT";
        String key_font_subtitle = "CHECKIN_PAYMENT_ERROR_FOOTER_SUBTITLE_FONT";
        String key_font_phone = "CHECKIN_PAYMENT_ERROR_FOOTER_CONTACT_BUTTON_FONT";
        String key_font_email  = "CHECKIN_PAYMENT_ERROR_FOOTER_CONTACT_BUTTON_FONT";


        // The footer spans the full width and aligns to the parent's bottom, so the gray
        // background runs edge to edge under the header.
        LinearLayout viewLayout_Content_bottom= (LinearLayout) Utils_componets_View.getView_MargenAlign(11,
                context,
                LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,
                0,0,0,0,
                RelativeLayout.ALIGN_PARENT_BOTTOM);

        viewLayout_Content_bottom.setGravity(Gravity.CENTER);
        viewLayout_Content_bottom.setBackgroundColor(Color.GRAY);

        // The vertical spacing chains as follows: the title has a large top margin, the lines
        // between use the standard gap, and the email line closes with the larger bottom margin.
        TextView textview_title=(TextView) Utils_componets_View.getView_Key_Margen_Font(2,context,
                text_title,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                null,-1,
                FunctionTemplateView.m_p_w_for_w_value(context,margin_lateral), FunctionTemplateView.m_p_h_for_w_value(context,margin_top_title_error),
                FunctionTemplateView.m_p_w_for_w_value(context,margin_lateral), FunctionTemplateView.m_p_h_for_w_value(context,margin_standar_height),
                Gravity.CENTER,
                key_font_title,
                Gravity.CENTER);
        textview_title.setMinimumHeight(min_heigth_title_error);
        viewLayout_Content_bottom.addView(textview_title);

        TextView textview_subtitle=(TextView) Utils_componets_View.getView_Key_Margen_Font(2,context,
                text_subtitle,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                null,-1,
                FunctionTemplateView.m_p_w_for_w_value(context,margin_lateral), FunctionTemplateView.m_p_h_for_w_value(context,margin_standar_height),
                FunctionTemplateView.m_p_w_for_w_value(context,margin_lateral), FunctionTemplateView.m_p_h_for_w_value(context,margin_standar_height),
                Gravity.CENTER,
                key_font_subtitle,
                Gravity.CENTER);
        textview_subtitle.setMinimumHeight(min_heigth_subtitle_error);
        viewLayout_Content_bottom.addView(textview_subtitle);

        TextView textview_phone=(TextView) Utils_componets_View.getView_Key_Margen_Font(2,context,
                text_phone,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                null,-1,
                FunctionTemplateView.m_p_w_for_w_value(context,margin_lateral), FunctionTemplateView.m_p_h_for_w_value(context,margin_top_telefono_error),
                FunctionTemplateView.m_p_w_for_w_value(context,margin_lateral), FunctionTemplateView.m_p_h_for_w_value(context,margin_standar_height),
                Gravity.CENTER,
                key_font_phone,
                Gravity.CENTER);
        textview_phone.setMinimumHeight(min_heigth_telefono_error);
        viewLayout_Content_bottom.addView(textview_phone);
        // The underline marks the phone line as tappable, and the listener below makes the whole
        // text view the touch target.
        Utilidades.Texto_Subrayado(textview_phone);
        textview_phone.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ActionButton.LoadAction(18, text_phone);
            }
        });

        TextView textview_email=(TextView) Utils_componets_View.getView_Key_Margen_Font(2,context,
                text_email,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                null,-1,
                FunctionTemplateView.m_p_w_for_w_value(context,margin_lateral), FunctionTemplateView.m_p_h_for_w_value(context,margin_standar_height),
                FunctionTemplateView.m_p_w_for_w_value(context,margin_lateral), FunctionTemplateView.m_p_h_for_w_value(context,margin_bottom_email_height),
                Gravity.CENTER,
                key_font_email,
                Gravity.CENTER);
        textview_email.setMinimumHeight(min_heigth_email_error);
        viewLayout_Content_bottom.addView(textview_email);
        Utilidades.Texto_Subrayado(textview_email);
        // The email line follows the same pattern as the phone line, with its own action code and
        // the displayed address as the argument.
        textview_email.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ActionButton.LoadAction(17, text_email);
             }
        });


        viewLayout_Content= viewLayout_Content_bottom;

        return  viewLayout_Content;
    }


    /**
     * Builds an icon, title and subtitle block with no vertical margins, using the confirmation
     * image and the payment-error footer texts. The subtitle is uppercased with the default
     * locale, and a null subtitle string would throw.
     */
    public static  View getViewBottomKeyView(final Context context)
    {
        View viewLayout_Content=null;
        int width_height_icon_error = (int)(Utils.getWidthDevice(context)*0.156);
        int margin_lateral = (int)(Utils.getWidthDevice(context)*0.05);

        String key_imagen = "CHECKIN_SUMMARY_CONFIRMATION_IMAGE";
        String key_font_title = "CHECKIN_CONFIRMATION_HEADER_TITLE_FONT";;
        String key_font_subtitle = "CHECKIN_CONFIRMATION_HEADER_TITLE_FONT";
        String text_title = Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN_PAYMENT_ERROR_FOOTER_TITLE");
        String text_subtitle = Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN_PAYMENT_ERROR_FOOTER_SUBTITLE");


        // The container wraps its width and fills its parent's height, with centered content, so
        // the block sits in the middle of whatever height the parent gives it.
        LinearLayout viewLayout_Content_bottom= (LinearLayout) Utils_componets_View.getView_MargenAlign(0,
                context,
                LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.FILL_PARENT,
                0,0,0,0,
                Gravity.CENTER);

        // This icon has zero margins, unlike the header icon, so it sits directly against the text
        // below it.
        CacheImageView imagen_icon = new CacheImageView(context);
        LinearLayout.LayoutParams params_imagen_icon_caja= new LinearLayout.LayoutParams(width_height_icon_error, width_height_icon_error);
        params_imagen_icon_caja.setMargins(0, 0, 0, 0);
        imagen_icon.setLayoutParams(params_imagen_icon_caja);
        imagen_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        viewLayout_Content_bottom.addView(imagen_icon);

        Funciones_Utilidades.Obtener_Image_Template_Plus(context, imagen_icon,
                8,
                key_imagen,
                Utils.getTamanioImageDownload(1, context),
                width_height_icon_error,
                width_height_icon_error,
                0,
                0,
                1);


        TextView textview_title=(TextView) Utils_componets_View.getView_Key_Margen_Font(2,context,
                Funciones_Utilidades.Obtener_String_Key(context,text_title),
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                null,-1,
                FunctionTemplateView.m_p_w_for_w_value(context,margin_lateral), 0,
                FunctionTemplateView.m_p_w_for_w_value(context,margin_lateral), 0,
                Gravity.CENTER,
                key_font_title,
                Gravity.CENTER);
        viewLayout_Content_bottom.addView(textview_title);

        TextView textview_subtitle=(TextView) Utils_componets_View.getView_Key_Margen_Font(2,context,
                text_subtitle.toUpperCase(),
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                null,-1,
                FunctionTemplateView.m_p_w_for_w_value(context,margin_lateral), 0,
                FunctionTemplateView.m_p_w_for_w_value(context,margin_lateral), 0,
                Gravity.CENTER,
                key_font_subtitle,
                Gravity.CENTER);
        viewLayout_Content_bottom.addView(textview_subtitle);


        viewLayout_Content=viewLayout_Content_bottom;

        return  viewLayout_Content;
    }

}
