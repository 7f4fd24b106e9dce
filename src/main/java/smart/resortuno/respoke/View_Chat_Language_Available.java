/*
 * Builds a language selection screen in two steps that share the caller's Layout_Fondo.
 * Cargar_Template_Chat_Language_Available_View_1 wraps that layout in a full-size root which
 * absorbs taps. Cargar_Info_Chat_Language_Available_View_1 then fills the same layout with a
 * background image, logo, title, description, a selector box and a start button. Tapping the
 * selector shows a loading indicator and asks Function_Chat_LanguageAvailable for languages
 * through the given NetworkInterface. The start button reads the tag of the selector's text view,
 * which also receives the caller's id, and passes it to Function_Chat_Agent, or shows an alert
 * when no usable tag is present.
 */
package smart.resortuno.respoke;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Utils;
import smart.resortuno.loading.Loading;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.views.Utils_componets_View;

public class View_Chat_Language_Available{

    /**
     * Layout_Fondo is created by the caller and is only sized and attached here, so the caller
     * must later pass the same instance to Cargar_Info_Chat_Language_Available_View_1 to fill it.
     */
    public static View Cargar_Template_Chat_Language_Available_View_1(ViewGroup container, final LinearLayout Layout_Fondo){

       final Context context = container.getContext();
       final LinearLayout  Layout_root =  new LinearLayout(context);

       LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
       Layout_root.setLayoutParams(lp_Layout_root);

       // Setting a listener, even an empty one, makes the root clickable, so touches on empty
       // areas are consumed there instead of reaching views behind the screen.
       Layout_root.setOnClickListener(new OnClickListener() {
           @Override
           public void onClick(View arg0) {

           }
       });

        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        // The minimum height is 90% of the device height, for example 1800 px on a 2000 px screen,
        // so the background still covers that much when the content is shorter.
        Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.90));
        Layout_root.addView(Layout_Fondo);

        return Layout_root;
    }

    /**
     * Every size is a fraction of the device dimensions. On a 2000 px tall screen, the 78% body
     * (1560), the 2% top margin of the start button (40) and the 8% start button (160) add up to
     * 1760 px, within the 1800 px minimum height of Layout_Fondo.
     */
    public static void Cargar_Info_Chat_Language_Available_View_1(NetworkInterface net,Context context,LinearLayout Layout_Fondo, int id_text_laguange_Selected){

        int background_width = Utils.getWidthDevice(context);
        int background_height = (int) (Utils.getHeightDevice(context) * 0.90);
        int width_height_logo_norman = (int) (Utils.getHeightDevice(context) * 0.12);
        int margen_top_logo_norman = (int) (Utils.getHeightDevice(context) * 0.033);
        int margen_top_title_norman = 2;
        int margen_top_description_norman = 2;
        int margen_top_spacing = (int) (Utils.getHeightDevice(context) * 0.02);
        int margen_top_button_box_selected_transparent_laguage = (int) (Utils.getHeightDevice(context) * 0.05);
        int height_spacing = (int) (Utils.getHeightDevice(context) * 0.08);
        int width_spacing = (int) (Utils.getWidthDevice(context) * 0.60);
        int width_title_text_norman = (int) (Utils.getWidthDevice(context) * 0.80);
        int width_spacing_large = (int) (Utils.getWidthDevice(context) * 0.90);
        int width_button_start = (int) (Utils.getWidthDevice(context) * 0.95);
        int height_button_start = (int) (Utils.getHeightDevice(context) * 0.08);
        int margen_top_button_start = (int) (Utils.getHeightDevice(context) * 0.02);
        int width_background_box_selected_langauge = (int) (Utils.getWidthDevice(context) * 0.80);
        int height_background_box_selected_langauge = (int) (Utils.getHeightDevice(context) * 0.20);
        int width_content_body = Utils.getWidthDevice(context);
        int height_content_body = (int) (Utils.getHeightDevice(context) * 0.78);

        // The background image is requested at full device width and height and applied to
        // Layout_Fondo itself, behind all the children added below.
        Funciones_Utilidades.Obtener_Image_Template(context ,Layout_Fondo, 2 , "LANGUAGE_SELECTED_NORMAN_IMAGE_BACKGROUND",  Utils.getTamanioImageDownload(1, context),Utils.getWidthDevice(context), Utils.getHeightDevice(context),0,0);
        Layout_Fondo.setGravity(Gravity.TOP  | Gravity.CENTER_HORIZONTAL);
        LinearLayout view_content_body = (LinearLayout) Utils_componets_View.getView(0,context, width_content_body, height_content_body);
        view_content_body.setGravity(Gravity.TOP  | Gravity.CENTER_HORIZONTAL);
        Layout_Fondo.addView(view_content_body);

            CacheImageView view_icon_logo  =  (CacheImageView)Utils_componets_View.getView_Key_MargenFull(0x04,context ,width_height_logo_norman, width_height_logo_norman, "NORMAN_LOGO_IMAGE", 0x1A,0,margen_top_logo_norman,0,0, Gravity.CENTER_VERTICAL  | Gravity.LEFT);
            view_icon_logo.setAdjustViewBounds(true);
            view_content_body .addView(view_icon_logo);
            TextView view_text_title = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(0x02,context,Funciones_Utilidades.Obtener_String_Key(context,"LANGUAGE_SELECTED_NORMAN_STRING_TITLE"),width_title_text_norman, LayoutParams.WRAP_CONTENT,  null,Color.WHITE,0,margen_top_title_norman,0,0,  Gravity.TOP | Gravity.CENTER_HORIZONTAL,"LANGUAGE_SELECTED_NORMAN_FONT_TITLE_NORMAN_ASSISTANT", Gravity.TOP | Gravity.CENTER_HORIZONTAL , 1, true);
            view_content_body .addView(view_text_title);
            TextView view_text_description = (TextView)Utils_componets_View.getView_Key_Margen_Font(0x02,context,Funciones_Utilidades.Obtener_String_Key(context,"LANGUAGE_SELECTED_NORMAN_STRING_DESCRIPTION"),width_title_text_norman, LayoutParams.WRAP_CONTENT,  null,Color.WHITE,0,margen_top_description_norman,0,0,  Gravity.TOP | Gravity.CENTER_HORIZONTAL,"LANGUAGE_SELECTED_NORMAN_FONT_DESCRIPTION_NORMAN_ASSISTANT", Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            view_content_body .addView(view_text_description);
            // The selector box takes 80% of the width and 20% of the height. Its title takes 40%
            // of the box height and the button 35%, so on a 2000 px screen that is 400, 160 and
            // 140 px.
            LinearLayout view_content_selector = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(0,context, width_background_box_selected_langauge, height_background_box_selected_langauge, "LANGUAGE_SELECTED_NORMAN_IMAGE_BACKGROUND_BOX_TRANSPARENT", 0x00,0,margen_top_button_box_selected_transparent_laguage,0,0);
            view_content_selector  .setGravity(Gravity.TOP  | Gravity.CENTER_HORIZONTAL);
            view_content_body.addView(view_content_selector);


            TextView view_text_title_seleted_language = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(0x02,context,Funciones_Utilidades.Obtener_String_Key(context,"LANGUAGE_SELECTED_NORMAN_STRING_TITLE_TOP_BUTTON_SELECT_LANGUAGE"), (int) (width_background_box_selected_langauge * 0.80), (int) (height_background_box_selected_langauge * 0.40), null,
            Color.WHITE,  0, 0, 0, 0, Gravity.CENTER, "LANGUAGE_SELECTED_NORMAN_FONT_TITLE_SELECT_LANGUAGE", Gravity.CENTER, 1, true);
            view_content_selector  .addView(view_text_title_seleted_language);


            // The selector button is 80% of the box width. Its text takes 87% and the arrow 7% of
            // that width. For a 1000 px wide screen: box 800, button 640, text (int)556.8 = 556,
            // arrow (int)44.8 = 44.
            LinearLayout view_content_selector_button = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(8,context, (int) (width_background_box_selected_langauge * 0.80), (int) (height_background_box_selected_langauge * 0.35), "LANGUAGE_SELECTED_NORMAN_IMAGE_BACKGROUND_BUTTON_SELECTED", 0x00,0,0,0,0);
            view_content_selector.addView(view_content_selector_button);
            view_content_selector_button.setOnClickListener(new OnClickListener() {
              @Override
              public void onClick(View v) {
                  // The loading indicator is shown before the language request, so it is up on
                  // screen while that request runs.
                  Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"));
                  Function_Chat_LanguageAvailable.getLanguage_Available(net, context);
              }
            });
            TextView view_text_seleted_language = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(0x02,context,Funciones_Utilidades.Obtener_String_Key(context,"LANGUAGE_SELECTED_NORMAN_STRING_BUTTON_SELECT_LANGUAGE"), (int) (((width_background_box_selected_langauge * 0.80) * 0.87) ), (int) (height_background_box_selected_langauge * 0.35),  null,
            Color.WHITE, 0, 0, 0, 0, Gravity.CENTER, "LANGUAGE_SELECTED_NORMAN_FONT_BUTTON_SELECT_LANGUAGE", Gravity.CENTER, 1, true);
            view_content_selector_button.addView(view_text_seleted_language);
            // The caller's id goes on the label so the label can be found by id. The start
            // button's listener reads the same view through its captured reference.
            view_text_seleted_language.setId(id_text_laguange_Selected);

            CacheImageView view_imagen_arrow  =  (CacheImageView) Utils_componets_View.getView_Key_MargenFull(0x04,context ,(int)((width_background_box_selected_langauge * 0.80) * 0.07), (int) (height_background_box_selected_langauge * 0.35), "LANGUAGE_SELECTED_NORMAN_IMAGE_ARROW_SELECTED_LANGUAGE", 0x1A,0,0,0,0, Gravity.CENTER);
            view_icon_logo.setAdjustViewBounds(true);
            view_content_selector_button.addView(view_imagen_arrow );

            LinearLayout view_content_button_action = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(0,context, width_button_start, height_button_start, "LANGUAGE_SELECTED_NORMAN_IMAGE_BACKGROUND_BUTTON_START", 0x00,0,margen_top_button_start,0,0);
            // The start button row is added to Layout_Fondo directly, below the 78% body rather
            // than inside it.
            Layout_Fondo.addView(view_content_button_action);
            final TextView TextView_Button_Action = (TextView)Utils_componets_View.getView_Key_Margen_Font(0x02,context,Funciones_Utilidades.Obtener_String_Key(context,"LANGUAGE_SELECTED_NORMAN_STRING_BUTTON_START"), width_button_start, height_button_start, "LANGUAGE_SELECTED_NORMAN_IMAGE_BACKGROUND_BUTTON_START", Color.WHITE, 0, 0, 0, 0, Gravity.TOP | Gravity.CENTER_HORIZONTAL, "LANGUAGE_SELECTED_NORMAN_FONT_BUTTON_START", Gravity.CENTER);
            view_content_button_action.addView(TextView_Button_Action);
            view_content_button_action.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                     try{
                         // A null tag makes toString() throw, and the catch below shows the same
                         // alert as a tag rejected by Utils.checkStr. Both missing and unusable
                         // selections therefore end in ERROR_GETTING_CHAT_USER.
                         if(Utils.checkStr(view_text_seleted_language.getTag().toString())){
                             Function_Chat_Agent.Load_Fragment_Chat_Agent(context,view_text_seleted_language.getTag().toString());
                         }else{
                             Clases_Respoke.Show_Alert("ERROR_GETTING_CHAT_USER", context);
                         }
                     }catch(Exception ex){
                         Clases_Respoke.Show_Alert("ERROR_GETTING_CHAT_USER", context);
                     }
                }
            });


    }



}
