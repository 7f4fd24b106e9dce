/*
 * Builds the guest-signing list: a background-imaged container with an explanation, a prompt, and
 * one row per field whose type is "checkbox". Each row shows the guest name on the left and an
 * on/off radio image on the right. The row's tag holds the selection as the string "1" or "0"; it
 * is seeded from the field value and flipped by each tap on the image, which also swaps the image.
 * Each row takes its id from the field's getTextId, so it can be found again after the list is
 * built.
 */
package smart.resortuno.checkin.Views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.checkin.Class.classFields;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.views.Utils_componets_View;

/**
 * Holds only static builders and keeps no state, so each row's selection lives solely in that row
 * view's tag.
 */
public class View_Checkin_Sign
{
    /**
     * Builds one guest row and returns it with its id set to the field's text id and its selection
     * held in the tag.
     */
    public static  View getContentGuest(final Context context, final classFields classfields)
    {
        View viewLayout_Content=null;
        // At a device width of 1080: margin 54, row width 972, row height 259, right part 162,
        // left part 810 and checkbox 86.
        int margin_lateral= (int)(Utils.getWidthDevice(context)*0.05);
        int width_content_item = Utils.getWidthDevice(context) - margin_lateral*2;
        int height_content_item = (int) (Utils.getWidthDevice(context)*0.24);
        int width_content_item_rg = (int) (Utils.getWidthDevice(context)*0.15);
        int width_content_item_iz = width_content_item - width_content_item_rg;
        final int width_icon_checkbox = (int) (Utils.getWidthDevice(context)*0.08);

        // The row is narrowed by both side margins and gets half a margin below, which spaces
        // consecutive rows.
        final LinearLayout viewLayout_Content_ = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(8, context,
                width_content_item,height_content_item,
                "CHECKIN_BACKGROUND_ITEM_SIGN_GUEST_IMAGE",
                24,
                margin_lateral,0, margin_lateral,margin_lateral/2
        );
        // The field's text id becomes the row's view id, so rows for different fields need
        // distinct text ids to be told apart.
        viewLayout_Content_.setId(classfields.getTextId());

        LinearLayout viewLayout_Content_iz= (LinearLayout) Utils_componets_View.getView( 0, context,
                width_content_item_iz,height_content_item );
        viewLayout_Content_.addView(viewLayout_Content_iz);
        viewLayout_Content_iz.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        // The tag starts as the field's value, so a field whose value is "1" is shown as already
        // selected.
        viewLayout_Content_.setTag(classfields.getRequestFields_().getFieldValue());

        // The name view takes the full row height, and its gravity centers the name inside the
        // left part.
        TextView textview_name_guest=(TextView) Utils_componets_View.getView_Key_Margen_Font(2,context,
                classfields.getRequestFields_().getFieldText(),
                LinearLayout.LayoutParams.WRAP_CONTENT, height_content_item,
                null,-1,
                FunctionTemplateView.m_p_w_for_w_value(context,margin_lateral), FunctionTemplateView.m_p_h_for_w_value(context,margin_lateral),
                FunctionTemplateView.m_p_w_for_w_value(context,margin_lateral), FunctionTemplateView.m_p_w_for_w_value(context,margin_lateral),
                Gravity.CENTER,
                "CHECKIN_SIGN_ITEM_NAME_FONT",
                Gravity.CENTER);
        viewLayout_Content_iz.addView( textview_name_guest );

        // The right part has a fixed width and centers the checkbox in it.
        LinearLayout viewLayout_Content_rg= (LinearLayout) Utils_componets_View.getView( 0, context,
                width_content_item_rg, height_content_item );
        viewLayout_Content_.addView(viewLayout_Content_rg);
        viewLayout_Content_rg.setGravity(Gravity.CENTER);

        // The cast shows that selector 4 yields a CacheImageView, which the image loader fills
        // below.
        final CacheImageView view_check_Box= (CacheImageView) Utils_componets_View.getView_MargenAlign(4,
                context,width_icon_checkbox, width_icon_checkbox,
                0, 0, 0, 0,
                Gravity.CENTER
                );
        viewLayout_Content_rg.addView(view_check_Box);

        // Only the exact string "1" counts as selected; a null tag or any other value shows the
        // off image.
        if( viewLayout_Content_.getTag()!=null && viewLayout_Content_.getTag().equals("1") )
        {
            Funciones_Utilidades.Obtener_Image_Template_Plus(context, view_check_Box,
                    8,
                    "CHECKIN_SELECT_ROOM_RADIO_ON_BUTTON_IMAGE",
                    Utils.getTamanioImageDownload(1, context),
                    width_icon_checkbox,
                    width_icon_checkbox,
                    0,
                    0,
                    1);
        }
        else
        {
            Funciones_Utilidades.Obtener_Image_Template_Plus(context, view_check_Box,
                    8,
                    "CHECKIN_SELECT_ROOM_RADIO_OFF_BUTTON_IMAGE",
                    Utils.getTamanioImageDownload(1, context),
                    width_icon_checkbox,
                    width_icon_checkbox,
                    0,
                    0,
                    1);
        }

        // Each tap reads the current tag rather than the initial value, so repeated taps alternate
        // between on and off.
        view_check_Box.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                if( viewLayout_Content_.getTag()!=null && viewLayout_Content_.getTag().equals("1") )
                {
                    Funciones_Utilidades.Obtener_Image_Template_Plus(context, view_check_Box,
                            8,
                            "CHECKIN_SELECT_ROOM_RADIO_OFF_BUTTON_IMAGE",
                            Utils.getTamanioImageDownload(1, context),
                            width_icon_checkbox,
                            width_icon_checkbox,
                            0,
                            0,
                            1);
                    // The tag is written after the image request, so the stored state always names
                    // the image just requested.
                    viewLayout_Content_.setTag("0");
                }
                else
                {
                    Funciones_Utilidades.Obtener_Image_Template_Plus(context, view_check_Box,
                            8,
                            "CHECKIN_SELECT_ROOM_RADIO_ON_BUTTON_IMAGE",
                            Utils.getTamanioImageDownload(1, context),
                            width_icon_checkbox,
                            width_icon_checkbox,
                            0,
                            0,
                            1);
                    viewLayout_Content_.setTag("1");
                }
            }
        } );

        viewLayout_Content=viewLayout_Content_;

        return  viewLayout_Content;
    }

    /* vista de lista */
    public static View getViewListSign(final Context context, ArrayList<classFields> arrayListclassFields)
    {
        // Builds the whole list: a full-width container that grows with its rows, the explanation
        // and prompt texts, and then a row for each checkbox field in list order.
        View viewLayout_Content=null;

        int margin_top_text_explication = (int) (Utils.getWidthDevice(context)*0.1);
        // A zero top margin places the prompt directly under the explanation, which has a top
        // margin of 108 at a device width of 1080.
        int margin_top_text_guest_selection = Utils.getWidthDevice(context)*0;
        int width_content = Utils.getWidthDevice(context); /* ancho completo */
        int height_content = LinearLayout.LayoutParams.WRAP_CONTENT; /* largo dinamico */
        int margin_lateral = (int) (Utils.getWidthDevice(context)*0.05);

        /* vista principal */
        LinearLayout viewLayout_Content_= (LinearLayout) Utils_componets_View.getView_Key(0, context,
                width_content,height_content,
                "CHECKIN_BACKGROUND_LIST_SIGN_VIEW_IMAGE",
                24);

        /* titulos */
        String text_explication=Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN_SIGN_EXPLICATION_TEXT");
        String text_select_guest=Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN_SIGN_SELECT_GUEST_TEXT");

        TextView textview_explication=(TextView) Utils_componets_View.getView_Key_Margen_Font(2,context,
                text_explication,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                null,-1,
                FunctionTemplateView.m_p_w_for_w_value(context,margin_lateral), FunctionTemplateView.m_p_h_for_w_value(context,margin_top_text_explication),
                FunctionTemplateView.m_p_w_for_w_value(context,margin_lateral),0,
                Gravity.LEFT | Gravity.TOP,
                "CHECKIN_SIGN_EXPLICATION_TEXT_FONT",
                Gravity.LEFT | Gravity.TOP);
        viewLayout_Content_.addView(textview_explication);


        // The prompt's bottom margin equals the side margin, which separates it from the first
        // guest row.
        TextView textview_select_guest=(TextView) Utils_componets_View.getView_Key_Margen_Font(2,context,
                text_select_guest,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                null,-1,
                FunctionTemplateView.m_p_w_for_w_value(context,margin_lateral), FunctionTemplateView.m_p_h_for_w_value(context,margin_top_text_guest_selection),
                FunctionTemplateView.m_p_w_for_w_value(context,margin_lateral),FunctionTemplateView.m_p_h_for_w_value(context,margin_lateral),
                Gravity.LEFT | Gravity.TOP,
                "CHECKIN_SIGN_SELECT_GUEST_TEXT_FONT",
                Gravity.LEFT | Gravity.TOP);
        viewLayout_Content_.addView(textview_select_guest);

        /* agregando los huespedes seleccionables */
        for(int h = 0; h < arrayListclassFields.size(); h++)
        {
            // Fields of any other type are skipped without a row, and a field with a null type
            // would throw here.
            if(arrayListclassFields.get(h).getType().equals("checkbox"))
            {
                viewLayout_Content_.addView(getContentGuest(context,arrayListclassFields.get(h)));
            }
        }

        viewLayout_Content=viewLayout_Content_;
        return  viewLayout_Content;
    }

}
