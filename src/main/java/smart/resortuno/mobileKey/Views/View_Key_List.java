/*
 * Builds the screen listing keys, with a hidden panel for when there are none. getViewList stacks
 * the list from getViewListKeys and the panel from getViewNoKeys in one RelativeLayout and passes
 * both generated ids to Manager_Key_Master.loadKeyList. When offline, it shows the panel itself.
 * The static adapterlistkey is created along with the list and backs it. Tapping a row opens the
 * key detail, and the panel's reload button passes the same two ids to
 * Manager_Key_Kaba.synchronise.
 */
package smart.resortuno.mobileKey.Views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.mobileKey.Adapter.AdapterListKeys;
import smart.resortuno.mobileKey.Class.Class_Keys;
import smart.resortuno.mobileKey.Function.Function_MobailKey;
import smart.resortuno.mobileKey.Function.Manager_Key_Kaba;
import smart.resortuno.mobileKey.Function.Manager_Key_Master;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

public class View_Key_List {

    /**
     * Adapter of the most recently built list, replaced on every getViewListKeys call; as a public
     * static it is reachable without a reference to the view.
     */
    public static AdapterListKeys adapterlistkey;
    /**
     * Both child views are built and given their ids before loading starts, so the ids handed to
     * loadKeyList already belong to views in this layout.
     */
    public static View getViewList(final Context context){
        int heigth= FunctionTemplateView.getSizeHeightViewFragmentApp(context);
        int width= Utils.getWidthDevice(context);
        int margin_lateral=(int)(Utils.getWidthDevice(context)*.05);
        int width_percent_20=(int)(Utils.getWidthDevice(context)*.20);
        int width_percent_5=(int)(Utils.getWidthDevice(context)*.05);
        int height_free_area=heigth-FunctionTemplateView.getSizeHeightButtonBottom(context);
        int id_listview_key= Utils.getNumberId();
        int id_view_no_key= Utils.getNumberId();

        // The outer layout keeps the full width; the inner one of the same size applies the 5%
        // side margins.
        LinearLayout viewLayout_Content_layout=(LinearLayout) Utils_componets_View.getView_Key_MargenFull(0,context,width,heigth,"DK_BACKGROUND_LIST_KEYS_VIEW_IMAGE",24,0,0,0,0,Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        LinearLayout viewLayout_Content_layout_margen=(LinearLayout) Utils_componets_View.getView_Key_MargenFull(0,context,width,heigth,"DK_BACKGROUND_LIST_KEYS_VIEW_IMAGE",24,margin_lateral,0,margin_lateral,0,Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        viewLayout_Content_layout.addView(viewLayout_Content_layout_margen);

        RelativeLayout viewLayout_relative=(RelativeLayout) Utils_componets_View.getView_Margen(1,context, width, LinearLayout.LayoutParams.WRAP_CONTENT,0,0,0,0);
        viewLayout_Content_layout_margen.addView(viewLayout_relative);
        Logger.debugSR1_Full("LOG_KEY_DIGITAL","getViewList id_listview_key: "+id_listview_key,"");
        // List and panel are added without position rules, so they overlap in the RelativeLayout;
        // the panel, added second, draws above the list when visible.
        viewLayout_relative.addView(getViewListKeys(context,id_listview_key));
        viewLayout_relative.addView(getViewNoKeys(context,id_listview_key,id_view_no_key));

        // When online, loading is handed to loadKeyList with both ids. When offline, the user is
        // alerted and the empty panel is shown at once.
        if (!Funciones_aux.NoHayConexion(context)) {
            Manager_Key_Master.loadKeyList(id_listview_key,id_view_no_key);

        } else {
            Utils.AlertaConnection();
            // the new layout is not attached to the activity yet, so look it up in the layout itself
            LinearLayout layout_no_key = (LinearLayout)viewLayout_relative.findViewById(id_view_no_key);
            layout_no_key.setVisibility(LinearLayout.VISIBLE);
        }

        return viewLayout_Content_layout;
    }




    /**
     * Builds a full-width container holding a ListView with the given id and installs a new
     * adapterlistkey as its adapter.
     */
    public static View getViewListKeys(final Context context,final int id_listview_key) {
        int height_list=LinearLayout.LayoutParams.MATCH_PARENT;
        int margin_lateral=(int)(Utils.getWidthDevice(context)*.05);
        // Example: on a 1080 px screen, the margin is 54 and the list width is 1080-108=972,
        // centred by equal side margins.
        int width_list=Utils.getWidthDevice(context)-(margin_lateral*2);
        int tamanio_separation_row=margin_lateral;
        LinearLayout viewLayout_Content=(LinearLayout) Utils_componets_View.getView_Margen(0,context,Utils.getWidthDevice(context),height_list,0,0,0,0);
        viewLayout_Content.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        final ListView lista_keys = new ListView(context);
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(width_list, height_list);
        lp_Layout_Fondo.setMargins(margin_lateral, 0, margin_lateral, 0);
        lista_keys.setPadding(0,margin_lateral,0,margin_lateral);
        lista_keys.setLayoutParams(lp_Layout_Fondo);
        lista_keys.setId(id_listview_key);
        lista_keys.setBackgroundColor(0x00000000);
        lista_keys.setCacheColorHint(0x00000000);
        // Order matters: setDivider(null) resets the divider height to zero. Calling
        // setDividerHeight after it leaves a transparent gap of margin_lateral between rows, with
        // no divider drawn.
        lista_keys.setDivider(null);
        lista_keys.setSmoothScrollbarEnabled(true);
        lista_keys.setFocusable(false);
        lista_keys.setScrollingCacheEnabled(false);
        lista_keys.setDrawingCacheEnabled(false);
        lista_keys.setFocusableInTouchMode(false);
        // A transparent selector means a tapped row shows no highlight.
        lista_keys.setSelector(android.R.color.transparent);
        lista_keys.setDividerHeight(tamanio_separation_row);
        adapterlistkey = new AdapterListKeys(context, 0);
        lista_keys.setAdapter(adapterlistkey);


        // Opens the detail view for the tapped Class_Keys item taken from the adapter. Any
        // failure, such as an item of another type, is logged and the tap is ignored.
        lista_keys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Logger.debugSR1_Full("LOG_KEY_DIGITAL","((Class_Keys)parent.getAdapter().getItem(position)).getCheckindate(): "+((Class_Keys)parent.getAdapter().getItem(position)).getCheckindate(),"");
                    Function_MobailKey.OpenViewFragmentKeyDetail(context, 234, (Class_Keys)parent.getAdapter().getItem(position));

                }catch (Exception e){
                    Logger.debugSR1_Full("LOG_KEY_DIGITAL"," onItemClick error: "+e.toString(),"");
                }
            }
        });

        lista_keys.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case 0:

                        break;
                    case 1:

                        break;
                    case 2:

                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

        });
        viewLayout_Content.addView(lista_keys);
        return viewLayout_Content;

    }


    /**
     * Builds the empty-state panel: an icon, an explanatory text and a reload button. It takes
     * id_view_no_key as its own id and starts INVISIBLE, keeping its space while hidden, until
     * something sets it VISIBLE.
     */
    public static View getViewNoKeys(final Context context,final int id_listview_key,final int id_view_no_key) {

        int width= Utils.getWidthDevice(context);
        int height= FunctionTemplateView.getSizeHeightViewFragmentApp(context);
        int margin_lateral=(int)(Utils.getWidthDevice(context)*.05);
        int margin_top_text_no_key=(int)(Utils.getWidthDevice(context)*.2);
        int margin_top_button_text=(int)(Utils.getWidthDevice(context)*.15);
        int width_percent_40=(int)(Utils.getWidthDevice(context)*.40);
        int height_content_view=height-FunctionTemplateView.getSizeHeightButtonBottom(context);
        // The icon is a square of 25% of the device width (270 px on a 1080 px screen), placed 20%
        // of the width below the top.
        int width_height_icon=(int)(Utils.getWidthDevice(context)*.25);
        int margin_top_icon=(int)(Utils.getWidthDevice(context)*.2);
        int id_button= Utils.getNumberId();

        String text_no_key=Funciones_Utilidades.Obtener_String_Key(context,"DK_KEYS_LIST_NO_ELEMENTS_TEXT");

        LinearLayout viewLayout_Content=(LinearLayout) Utils_componets_View.getView(0,context,width, LinearLayout.LayoutParams.WRAP_CONTENT);
        viewLayout_Content.setVisibility(LinearLayout.INVISIBLE);
        viewLayout_Content.setId(id_view_no_key);
        viewLayout_Content.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);

        // The info area is the fragment height minus the bottom button height, so the button added
        // after it fits below within the fragment.
        LinearLayout viewLayout_Content_info=(LinearLayout) Utils_componets_View.getView(0,context,width,height_content_view);
        viewLayout_Content_info.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        viewLayout_Content.addView(viewLayout_Content_info);

        //image box icon
        final CacheImageView imagen_icon=new CacheImageView(context);
        LinearLayout.LayoutParams params_imagen_icon_caja = new LinearLayout.LayoutParams(width_height_icon,width_height_icon);
        params_imagen_icon_caja.setMargins(0,margin_top_icon,0,0);
        imagen_icon.setLayoutParams(params_imagen_icon_caja);
        imagen_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Funciones_Utilidades.Obtener_Image_Template_Plus(context,imagen_icon,8,"DK_ACTIVATION_TOP_DETAIL_IMAGE",Utils.getTamanioImageDownload(1,context),width_height_icon,width_height_icon,0,0,1);
        viewLayout_Content_info.addView(imagen_icon);


        //text del body
        TextView textview_text_no_key;
        textview_text_no_key=(TextView) Utils_componets_View.getView_Key_Margen_Font(2,context,text_no_key,width-(margin_lateral*2), LinearLayout.LayoutParams.WRAP_CONTENT,null,-1,0, FunctionTemplateView.m_p_h_for_w_value(context,margin_top_text_no_key),0,FunctionTemplateView.m_p_h_for_w_value(context,margin_top_button_text),Gravity.CENTER,"DK_EXPLANATION_TEXT_FONT",Gravity.CENTER);
        viewLayout_Content_info.addView(textview_text_no_key);

        //fin text del body o imagen central

        //button
        TextView button_action=FunctionTemplateView.getButtonActionBottom(context,-1,null,"DK_ACTIVATION_ACTIVATION_BUTTON_FONT",Funciones_Utilidades.Obtener_String_Key(context,"DK_KEYS_RELOAD_BUTTON_TEXT"));
        button_action.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context,"DK_ACTIVATION_ACTIVATION_BUTTON_BG_COLOR"));
        button_action.setId(id_button);
        button_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reload passes the list id and this panel's id to synchronise; this is the only
                // use of id_listview_key in this method.
                Manager_Key_Kaba.synchronise(id_listview_key,id_view_no_key);
            }
        });
        viewLayout_Content.addView(button_action);


        return viewLayout_Content;

    }

}
