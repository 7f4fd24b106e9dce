/*
 * Builds the screen where the user picks a country dialling prefix, types a phone number and
 * submits it. getViewPhone lays out a scroll view holding an explanatory text, a row with a flag
 * spinner and a phone field, and an action button. It then posts loadInfo to run 100 ms later to
 * fill the spinner. The static country list is filled by loadInfo and read by position in the
 * spinner's selection listener. Selection stores the prefix as the spinner's tag and typing stores
 * the text as the field's tag. The button is enabled only when the field holds nine characters and
 * a prefix tag is set.
 */
package smart.resortuno.mobileKey.Views;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.R;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.libImages.Function_Images;
import smart.resortuno.mobileKey.Adapter.AdapterSpinnerFlags;
import smart.resortuno.mobileKey.Class.Class_Spinner_Flag;
import smart.resortuno.mobileKey.Function.Function_MobailKey;
import smart.resortuno.mobileKey.Function.Manager_Key_Master;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

public class View_Key_InsertPhone {

    /**
     * Country entries behind the flag spinner: filled by loadInfo and read by index in
     * onItemSelected, so adapter positions must follow the order of this list. Set to null at the
     * start of both getViewPhone and loadInfo.
     */
    static ArrayList<Class_Spinner_Flag> ArrayListClass_Spinner_Flag=null;

    /**
     * Returns the root layout, which the caller must attach to the Activity that context is,
     * because the text watcher and loadInfo find views through Activity.findViewById. The calling
     * thread needs a Looper, since the Handler created below binds to it.
     */
    public static View getViewPhone(final Context context){
        int heigth= FunctionTemplateView.getSizeHeightViewFragmentApp(context);
        int width= Utils.getWidthDevice(context);
        int margin_lateral=(int)(Utils.getWidthDevice(context)*.05);
        int width_no_margin=width-margin_lateral*2;
        int width_percent_20=(int)(Utils.getWidthDevice(context)*.20);
        int width_percent_5=(int)(Utils.getWidthDevice(context)*.05);
        int width_spinner_flags=(int)(Utils.getWidthDevice(context)*.25);
        // Widths are fractions of the device width. On a 1080 px screen: margin 54,
        // width_no_margin 972, spinner 270, field 972-(270+54)=648; adding the field's 54 px left
        // margin, the row totals 972 again. The flag icon is 30% of 270, that is 81 px.
        int width_edit_text_phone=width_no_margin-(width_spinner_flags+margin_lateral);
        final int height_content_h= FunctionTemplateView.getSizeHeightButtonBottom(context);
        // Generated ids let the text watcher and loadInfo find the button, flag cell and progress
        // bar later by lookup instead of holding references.
        final int id_button= Utils.getNumberId();
        final int id_edit_text= Utils.getNumberId();
        int margin_top_spinner_button=(int)(Utils.getWidthDevice(context)*.05);
        int margin_top_text_1=(int)(Utils.getWidthDevice(context)*.25);
        final int icon_flag_width=(int)(width_spinner_flags*0.30);
        final int id_progressbar=Utils.getNumberId();
        final int id_relative=Utils.getNumberId();

        // Cleared so a list left by an earlier screen is not read by the new spinner; loadInfo
        // refills it.
        ArrayListClass_Spinner_Flag=null;
        int height_free_area=heigth-FunctionTemplateView.getSizeHeightButtonBottom(context);
        RelativeLayout viewLayout_Content=(RelativeLayout) Utils_componets_View.getView_Key(1,context,width,LinearLayout.LayoutParams.WRAP_CONTENT,"DK_BACKGROUND_INSERT_PHONE_VIEW_IMAGE",24);
        RelativeLayout viewLayout_Content_R=(RelativeLayout) Utils_componets_View.getView_Margen(1,context,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,0,0,0,0);
        ScrollView ScrollView_General=new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(width,FrameLayout.LayoutParams.WRAP_CONTENT);
        lp_ScrollView_General.setMargins(0,0,0,0);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);
        ScrollView_General.setScrollContainer(true);
        viewLayout_Content.addView(ScrollView_General);
        // A ScrollView takes a single direct child, so all content is nested under
        // viewLayout_Content_R.
        ScrollView_General.addView(viewLayout_Content_R);

        LinearLayout viewLayout_Content_=(LinearLayout)Utils_componets_View.getView_Margen(0,context,width,LinearLayout.LayoutParams.WRAP_CONTENT,0,0,0,0);
        // The minimum height of the fragment area makes the content fill at least the screen, even
        // inside a wrap-content scroll view.
        viewLayout_Content_.setMinimumHeight(heigth);
        viewLayout_Content_R.addView(viewLayout_Content_);

        LinearLayout viewLayout_Content_info=(LinearLayout)Utils_componets_View.getView_Margen(0,context,width,LinearLayout.LayoutParams.WRAP_CONTENT,0,0,0,0);
        viewLayout_Content_.addView(viewLayout_Content_info);
        viewLayout_Content_info.setGravity(Gravity.CENTER_HORIZONTAL);
        //text 1
        String text_1=Funciones_Utilidades.Obtener_String_Key(context,"DK_PHONE_SELECTOR_DETAIL_TEXT");
        TextView textview_text_1=(TextView) Utils_componets_View.getView_Key_Margen_Font(2,context,text_1,width-(margin_lateral*2), LinearLayout.LayoutParams.WRAP_CONTENT,null,-1,0, FunctionTemplateView.m_p_h_for_w_value(context,margin_top_text_1),0,0,Gravity.CENTER,"DK_ACTIVATION_DETAIL_FONT",Gravity.CENTER);
        viewLayout_Content_info.addView(textview_text_1);


        //content spinner & editext
        LinearLayout viewLayout_content_h=(LinearLayout)Utils_componets_View.getView_Margen(8,context,width_no_margin,height_content_h,0,margin_top_spinner_button,0,margin_top_spinner_button);
        viewLayout_Content_info.addView(viewLayout_content_h);

        //content spinner
        RelativeLayout viewLayout_content_relative=(RelativeLayout)Utils_componets_View.getView_Key(1,context,width_spinner_flags,height_content_h,"DK_EDITFIELD_INSERT_PHONE_BACKGROUND_IMAGE",24);
        viewLayout_content_relative.setId(id_relative);
        viewLayout_content_h.addView(viewLayout_content_relative);

        //Flags
        final CacheImageView imagen_flag=new CacheImageView(context);
        RelativeLayout.LayoutParams params_imagen_flag = new RelativeLayout.LayoutParams(icon_flag_width,height_content_h);
        params_imagen_flag.setMargins(0,0,0,0);
        params_imagen_flag.addRule(RelativeLayout.CENTER_IN_PARENT);
        imagen_flag.setLayoutParams(params_imagen_flag);
        imagen_flag.setScaleType(ImageView.ScaleType.FIT_CENTER);
        viewLayout_content_relative.addView(imagen_flag);

        final Spinner spinner=new Spinner(context);
        LinearLayout.LayoutParams lp_spinner= new LinearLayout.LayoutParams(width_spinner_flags,height_content_h);
        spinner.setLayoutParams(lp_spinner);
        viewLayout_content_relative.addView(spinner);

        try {

            // If the colour key cannot be resolved, the fallback -1 is, as an ARGB int, opaque
            // white.
            spinner.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context,"DK_EDITFIELD_INSERT_PHONE_BACKGROUND_IMAGE"));
        }catch (Exception e){
            spinner.setBackgroundColor(-1);
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Logger.debugSR1_Full("LOG_KEY_DIGITAL","setOnItemSelectedListener: ","");

                    // The tag carries the chosen dialling prefix, read by the text watcher; the
                    // spinner itself is also passed to RegisterNumberPhone. The position indexes
                    // the static list directly, which matches because loadInfo adds entries to the
                    // adapter in list order. Any exception here is only logged.
                    spinner.setTag(ArrayListClass_Spinner_Flag.get(position).getPrefix_phone());
                    Logger.debugSR1_Full("LOG_KEY_DIGITAL","ArrayListClass_Spinner_Flag.get(position_).getUrl_image(): "+ArrayListClass_Spinner_Flag.get(position).getUrl_image(),"");

                    // Shows the selected country's flag in the image under the spinner, at the
                    // icon size computed above.
                    Function_Images.LoadGlideUrl(parent.getContext(), ArrayListClass_Spinner_Flag.get(position).getUrl_image(), imagen_flag, icon_flag_width, height_content_h, ImageView.ScaleType.FIT_CENTER);


                }catch (Exception e){
                    Logger.debugSR1_Full("LOG_KEY_DIGITAL","setOnItemSelectedListener error: "+e.toString(),"");
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        //EdittexView

        final EditText EditText_Field= new EditText(context);
        LinearLayout.LayoutParams lp_TextView_ValueField = new LinearLayout.LayoutParams(width_edit_text_phone,height_content_h);
        lp_TextView_ValueField.setMargins(margin_lateral, 0, 0, 0);
        EditText_Field.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        EditText_Field.setLayoutParams(lp_TextView_ValueField);
        EditText_Field.setHintTextColor(Funciones_Utilidades.ObtenerColorFontKey(context,"DK_PHONE_SELECTOR_PLACEHOLDER_TEXT_PHONE_FONT"));
        EditText_Field.setHint(Funciones_Utilidades.Obtener_String_Key(context,"DK_PHONE_SELECTOR_PLACEHOLDER_TEXT_PHONE"));
        EditText_Field.setPadding(margin_lateral, 0, 0, 0);
        EditText_Field.setId(id_edit_text);
        // Phone keypad input, capped at nine characters by the length filter; the watcher below
        // treats exactly nine as a complete number.
        EditText_Field.setInputType(InputType.TYPE_CLASS_PHONE);
        EditText_Field.setFilters(new InputFilter[] {new InputFilter.LengthFilter(9)});
        EditText_Field.setSingleLine();
        EditText_Field.setEllipsize(TextUtils.TruncateAt.END);
        Funciones_Utilidades.Pon_Atributos_texto_Full("",context,"DK_ACTIVATION_DETAIL_FONT",EditText_Field,5,Gravity.LEFT|Gravity.CENTER_VERTICAL, FunctionTemplateView.m_p_w_for_w_value(context,margin_lateral),0,0,0);
        viewLayout_content_h.addView(EditText_Field);
        Funciones_Utilidades.Obtener_Image_Template_Plus(context,EditText_Field,5,"DK_EDITFIELD_INSERT_PHONE_BACKGROUND_IMAGE",Utils.getTamanioImageDownload(1,context),width_edit_text_phone,height_content_h,0,0,1);
        EditText_Field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String text=s.toString();
                try {
                    // The button turns active only with exactly nine characters and a non-null
                    // prefix tag that passes Utils.checkStr. For example, eight digits, or nine
                    // typed before loadInfo has caused a selection, leave it disabled.
                    if(text.length()==9&&spinner.getTag()!=null&&Utils.checkStr(spinner.getTag().toString())){
                        // The lookup goes through the Activity, so context must be one and this
                        // view must already be attached; a failure is caught and logged below.
                        TextView button_action=(TextView) ((Activity)context).findViewById(id_button);
                        button_action.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context,"DK_ACTIVATION_ACTIVATION_BUTTON_BG_COLOR"));
                        button_action.setEnabled(true);
                    }else {
                        TextView button_action=(TextView) ((Activity)context).findViewById(id_button);
                        button_action.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context,"DIGITAL_KEY_SMS_DISABLED_BUTTON_BG_COLOR"));
                        button_action.setEnabled(false);
                    }

                    // The current text is kept as the field's tag, next to the spinner's prefix
                    // tag.
                    EditText_Field.setTag(text);
                }catch (Exception e){
                    Logger.debugSR1_Full("LOG_KEY_DIGITAL","onTextChanged  error: "+e.toString(),"");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //botton
        TextView button_action=FunctionTemplateView.getButtonActionBottom(context,-1,null,"DK_ACTIVATION_ACTIVATION_BUTTON_FONT",Funciones_Utilidades.Obtener_String_Key(context,"DK_PHONE_SELECTOR_BUTTON_TEXT"),width_no_margin);
        // Starts disabled, with the disabled colour; only the text watcher turns it on.
        button_action.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context,"DIGITAL_KEY_SMS_DISABLED_BUTTON_BG_COLOR"));
        button_action.setId(id_button);
        button_action.setEnabled(false);
        button_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a connection, the button disables itself before calling
                // RegisterNumberPhone, which receives the field, the spinner and the button.
                // Without one, only the connection alert is shown.
                if(!Funciones_aux.NoHayConexion(context)) {
                    view.setEnabled(false);
                    Manager_Key_Master.RegisterNumberPhone(EditText_Field,spinner,view);
                }else {
                    Utils.AlertaConnection();
                }

            }
        });

        viewLayout_Content_info.addView(button_action);

        ProgressBar progressBar = new ProgressBar(context);
        // Indicator shown in the flag cell while countries load, a square half the row height;
        // loadInfo removes it.
        RelativeLayout.LayoutParams lp_progressBar = new RelativeLayout.LayoutParams((int)(height_content_h*0.5),(int)(height_content_h*0.5));
        lp_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(lp_progressBar);
        progressBar.setId(id_progressbar);
            progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white));
        viewLayout_content_relative.addView(progressBar);


        // fill the country spinner shortly after the layout has been built
        final Handler handler = new Handler();
        final Runnable load_info_runnable =new Runnable() {
            @Override
            public void run() {
                loadInfo(context, spinner, id_relative, id_progressbar);
            }
        };

        // Runs on the handler's thread after 100 ms, after getViewPhone has returned and the
        // caller has had the chance to attach the view.
        handler.postDelayed(load_info_runnable, 100);

        return viewLayout_Content;
    }


    /**
     * Fetches the country list and the locale's starting index, and builds the adapter. It then
     * applies the adapter and selection on the UI thread, which leads the spinner to call
     * onItemSelected; that sets the prefix tag and loads the flag.
     */
    public static void loadInfo(Context context,Spinner spinner,int id_relative,int id_progressbar){
        ArrayListClass_Spinner_Flag=null;
        ArrayListClass_Spinner_Flag=Function_MobailKey.getLocaleCountry(context);
        AdapterSpinnerFlags adapterSpinnerFlags=new AdapterSpinnerFlags(context,0);


        // Entries are added in list order, so spinner positions equal list indices.
        for (int h = 0; h < ArrayListClass_Spinner_Flag.size(); h++) {
            adapterSpinnerFlags.add(ArrayListClass_Spinner_Flag.get(h));
        }

        // Defaults to the first entry; getLocaleInicial is asked only when the list is non-empty.
        int position=0;
        if(ArrayListClass_Spinner_Flag!=null&&ArrayListClass_Spinner_Flag.size()>0){
            position=Function_MobailKey.getLocaleInicial(context,ArrayListClass_Spinner_Flag);
        }

        int positon_final=position;


        final AdapterSpinnerFlags adapterSpinnerFlags_=adapterSpinnerFlags;
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Logger.debugSR1_Full("LOG_KEY_DIGITAL","positon_final: "+positon_final,"");
                spinner.setAdapter(adapterSpinnerFlags_);
                spinner.setSelection(positon_final);
                adapterSpinnerFlags_.notifyDataSetChanged();


                RelativeLayout relativeLayout= (RelativeLayout) ((Activity)context).findViewById(id_relative);
                ProgressBar progressBar=(ProgressBar)((Activity)context).findViewById(id_progressbar);
                // Removing the progress bar uncovers the flag image. Both views are found through
                // the Activity, so the screen must be attached by this point.
                relativeLayout.removeView(progressBar);
            }
        });
    }

}
