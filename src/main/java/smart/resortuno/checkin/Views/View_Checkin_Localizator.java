/*
 * Builds the check-in screen where a booking is looked up, and returns its outermost layout. A
 * keyed background RelativeLayout holds a ScrollView, which holds a fixed-height LinearLayout
 * split into an info area and a strip one bottom-button tall. The title and subtitle go into the
 * info area, followed by the fields returned by
 * Function_Checkin.getArrayFieldCheckinValueDeeplinking. Hidden fields get no view, and action
 * fields become buttons in the bottom strip. Pressing an action button runs
 * Function_Checkin.setInfoParam and then Function_Checkin.getJsonCall on that same field list,
 * passing the index of the button pressed.
 */
package smart.resortuno.checkin.Views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.checkin.Class.classFields;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.checkin.Values.Values_Checkin;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.views.Utils_componets_View;

public class View_Checkin_Localizator {

    /**
     * The list is read here and replaced by the processed list built further down. An empty list
     * only leaves the ScrollView without an id, because the get(0) call below is inside a try.
     */
    public static View getViewLocalizator(final Context context, final NetworkInterface net, final ArrayList<classFields> arrayListclassFields_) {

        final int width_view_background             = Utils.getWidthDevice(context);
        final int height_view_background            = FunctionTemplateView.getSizeHeightViewFragmentApp(context);
        final int height_view_button                = FunctionTemplateView.getSizeHeightButtonBottom(context);
        // The info area takes the fragment height minus one bottom button. For example, 1000 - 150
        // leaves 850 px for text and fields, and the remaining 150 px for action buttons.
        final int view_height_info                  = height_view_background - height_view_button;
        // Every size scales with the device width. On a 1080 px wide device: title minimum height
        // (int)(1080*0.1728) = 186, lateral margin 108, field margin 54.
        final int minHeighttitle                    = (int)(Utils.getWidthDevice(context)*0.1728);
        final int minHeighsubtitle                  = (int)(Utils.getWidthDevice(context)*0.09375);
        final int margin_top_title                  = (int)(Utils.getWidthDevice(context) * 0.0781);
        final int margin_top_subtitle               = (int)(Utils.getWidthDevice(context) * 0.0312);
        final int margin_bottom_subtitle            = (int)(Utils.getWidthDevice(context) * 0.0725);
        final int margin_lateral                    = (int)(Utils.getWidthDevice(context) * 0.1);
        final int margin_lateral_field              = (int)(Utils.getWidthDevice(context) * 0.05);

        // This outer layout is what the method returns. The values -2 and -1 used in these helper
        // calls equal WRAP_CONTENT and MATCH_PARENT.
        RelativeLayout viewLayout_Content = (RelativeLayout) Utils_componets_View.getView_Key(1,context,width_view_background,-2,"CHECKIN_BACKGROUND_VIEW_IMAGE",24);

        /* *****************************************************************************************
        INICIO -> Utils_componets_View.getView_Margen donde se agrega diseño normal
        ***************************************************************************************** */
        RelativeLayout viewLayout_Content_R = (RelativeLayout) Utils_componets_View.getView_Margen(1,context,-1,-2,0,0,0,0);

        ScrollView ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(width_view_background, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp_ScrollView_General.setMargins(0, 0, 0, 0);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);
        ScrollView_General.setScrollContainer(true);
        // The id is taken from the first field. Any exception, including one from an empty list,
        // is swallowed, and the ScrollView then keeps no id.
        try {
                ScrollView_General.setId(arrayListclassFields_.get(0).getId_scrollview());
        } catch (Exception e) {

        }
        viewLayout_Content.addView(ScrollView_General);

        // A ScrollView accepts only one direct child, so all content is nested inside this single
        // RelativeLayout.
        ScrollView_General.addView(viewLayout_Content_R);

        // The height is fixed to the fragment height rather than wrapped. This keeps the
        // bottom-button strip below the info area at the same position however many fields are
        // added.
        LinearLayout viewLayout_Content_ = (LinearLayout) Utils_componets_View.getView_Margen(0,context,width_view_background,height_view_background,0,0,0,0);
        viewLayout_Content_R.addView(viewLayout_Content_);

        // INFO
        LinearLayout viewLayout_Content_info = (LinearLayout) Utils_componets_View.getView_Margen(0,context,width_view_background,view_height_info,0,0,0,0);
        viewLayout_Content_.addView(viewLayout_Content_info);

        viewLayout_Content_info.setGravity(Gravity.CENTER_HORIZONTAL);

        // TEXTVIEW TITLE
        TextView textview_title = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,context,Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN_GET_BOOKING_TITLE"),width_view_background - (margin_lateral*2),-2,null,-1,0,0,0,0,Gravity.CENTER,"CHECKIN_GET_BOOKING_TITLE_FONT",17);
        // The cast works only because the helper gives the view LinearLayout.LayoutParams. It then
        // gets side margins of margin_lateral and a top margin.
        LinearLayout.LayoutParams lp_title = (LinearLayout.LayoutParams) textview_title.getLayoutParams();
        lp_title.setMargins(margin_lateral,margin_top_title,margin_lateral,0);
        textview_title.setLayoutParams(lp_title);
        textview_title.setMinimumHeight(minHeighttitle);
        viewLayout_Content_info.addView(textview_title);


        TextView textview_subtitle = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,context,Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN_GET_BOOKING_SUBTITLE"),width_view_background - (margin_lateral*2),-2,null,-1,0,0,0,FunctionTemplateView.m_p_h_for_w_value(context,margin_bottom_subtitle),Gravity.CENTER,"CHECKIN_GET_BOOKING_SUBTITLE_FONT",17);
        textview_subtitle.setMinimumHeight(minHeighsubtitle);
        LinearLayout.LayoutParams lp_subtitle = (LinearLayout.LayoutParams) textview_subtitle.getLayoutParams();
        // These margins replace the ones the helper received, including the converted bottom value
        // that was passed in.
        lp_subtitle.setMargins(margin_lateral, margin_top_subtitle, margin_lateral, margin_bottom_subtitle);
        textview_subtitle.setLayoutParams(lp_subtitle);
        viewLayout_Content_info.addView(textview_subtitle);


        ////////////////////////////////CAMPOS/////////////////////////////////////////////////////////
        final ArrayList<classFields> arrayListclassFields = Function_Checkin.getArrayFieldCheckinValueDeeplinking(context, arrayListclassFields_, MenuManager.establishment.getid_Establishment());

        // The loop runs over the processed list for the current establishment, not over the list
        // passed in. Indexes therefore refer to this list.
        for (int i = 0; i < arrayListclassFields.size(); i++){

            // Hidden fields are skipped for display but stay in the list. As a result,
            // setInfoParam and getJsonCall still receive them.
            if(!arrayListclassFields.get(i).getType().equals(Values_Checkin.TYPE_FIELD_HIDDEN)){

                if(arrayListclassFields.get(i).getType().equals(Values_Checkin.TYPE_FIELD_ACTION)){

                    // The button label is found by using the field's getFieldText() as a string
                    // key. Action buttons are added to the outer column, after the info area, so
                    // they land in the strip reserved for buttons.
                    TextView button_action = FunctionTemplateView.getButtonActionBottom(context, arrayListclassFields.get(i).getTextId(), "CHECKIN_ACTION_BUTTON_BACKGROUND_IMAGE", "CHECKIN_ACTION_BUTTON_FONT", Funciones_Utilidades.Obtener_String_Key(context, arrayListclassFields.get(i).getRequestFields_().getFieldText()));
                    viewLayout_Content_.addView(button_action);

                    // A final copy of i is needed for the anonymous listener. It tells getJsonCall
                    // which field was pressed.
                    final int p = i;

                    button_action.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // BUSCO DATOS PARA AGREGAR QUE SEAN DE NIVEL SUPERIOR A LOS CAMPOS
                            Function_Checkin.setInfoParam(context, arrayListclassFields);
                            // setInfoParam runs first on the same list, so the call that follows
                            // sees whatever it set on the fields.
                            Function_Checkin.getJsonCall(context, net, arrayListclassFields,p, false, null);
                        }
                    });
                }else{
                    // Each field is two field margins narrower than the screen, for example 1080 -
                    // 2*54 = 972. The ScrollView is passed along with it.
                    viewLayout_Content_info.addView(View_Fields_Checkin.getFieldComponent(context, width_view_background - (margin_lateral_field*2),false,arrayListclassFields,i,ScrollView_General, null));
                }
            }
        }

        // The background layout is returned, not the ScrollView, so the caller receives the whole
        // tree.
        return viewLayout_Content;
    }
}
