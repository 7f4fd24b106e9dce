package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.funnel.QuestionClassTurn;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;

public class FragmentNewBookingForm extends Fragment   implements TabButtonControl, FragmentControl, NetworkInterface, NetworkInterfaceBooking, FragmentControlExtends{

    public static JSONArray jsonQuestionsArrayResponses ;
    static String timezone;
    static int  id_Template=0,id_modulo=0,id_item=0;
    static String id_combo="",id_product="",id_product_type="",name = "",simbolo = "";
    static Modulo_Generico modulo_Generico =null;
    static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads= new ArrayList<Campos_Leads_Reservas>();
    static int bookingOrder =0;
    static int num_pantallas=-1 ;

    static int num_pantallas_size_option=-1;
    static Context context;
    public static int array_questions_size_mandatory = 0;

    public static void pintaQuestions(LinearLayout Layout_general, int pos_datos, ArrayList<QuestionClassTurn> questions_array){
        // Both statics are reset on every call, so drawing a second question block throws away the
        // answers and count gathered for the previous one.
        jsonQuestionsArrayResponses = new JSONArray();
        array_questions_size_mandatory = 0;
        int margen = Utils.getTamanioMargenTemplate(context);
        if(questions_array!=null && questions_array.size()>0){
            for(int i=0;i<questions_array.size();i++){
                final QuestionClassTurn question = questions_array.get(i);

                TextView TextView_Texto_Boton = new TextView(context);
                LinearLayout.LayoutParams lp_TextView_Texto_Boton = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                TextView_Texto_Boton.setLayoutParams(lp_TextView_Texto_Boton);
                Funciones_Utilidades.Pon_Atributos_texto_Full(question.getText(), context, "FORM_OPTION_QUESTIONS_CELL_QUESTION_FONT", TextView_Texto_Boton, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context));

                Layout_general.addView(TextView_Texto_Boton);

                // Each answer box is 10% of the device height; the same value sizes the EditText
                // and its bordered background so the two line up.
                int alto_comments = (int)(Utils.getHeightDevice(context)*0.1);

                final LinearLayout Layout_Fondo_TextView = new LinearLayout(context);
                Layout_general.addView(Layout_Fondo_TextView);
                final EditText EditText_Texto_Boton = new EditText(context);
                android.widget.RelativeLayout.LayoutParams lp_EditText_Texto_Boton = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, alto_comments);


                lp_EditText_Texto_Boton.setMargins(Utils.getTamanioMargenTemplatePorcent(context),0,Utils.getTamanioMargenTemplate(context),0);

                lp_EditText_Texto_Boton.addRule(RelativeLayout.CENTER_VERTICAL);

                EditText_Texto_Boton.setLayoutParams(lp_EditText_Texto_Boton);

                EditText_Texto_Boton.setBackgroundColor(Color.TRANSPARENT);

                EditText_Texto_Boton.setSingleLine();
                // Only the last field gets DONE, and every earlier one gets NEXT, so the keyboard
                // walks through the questions in list order and closes on the last.
                if(i == questions_array.size()-1){
                    EditText_Texto_Boton.setImeOptions(EditorInfo.IME_ACTION_DONE);
                }else{
                    EditText_Texto_Boton.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                }
                EditText_Texto_Boton.setInputType(InputType.TYPE_CLASS_TEXT);

                Funciones_Utilidades.Pon_Atributos_texto(context,"FORM_OPTION_QUESTIONS_CELL_RESPONSE_FONT",EditText_Texto_Boton,5,51,Utils.getTamanioMargenTemplatePorcent(context),Utils.getTamanioMargenTemplatePorcent(context),Utils.getTamanioMargenTemplatePorcent(context),Utils.getTamanioMargenTemplatePorcent(context));

                Layout_Fondo_TextView.addView(EditText_Texto_Boton);

                // The border bitmap spans the screen width less a margin on each side, for example
                // 1080 - 2*40 = 1000 px when the margin is 40.
                int ancho_boton = Utils.getWidthDevice(context) - (margen*2);

                // Corner radius and stroke width scale with screen width, 1% and 0.5%; on a 1080
                // px wide screen that is 10 px and 5 px.
                Drawable fondo_button=new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackgroundBorder(ancho_boton, alto_comments, (int)(Utils.getWidthDevice(context)*0.01), Color.WHITE, (int)(Utils.getWidthDevice(context)*0.005), Color.GRAY));
                // setBackground exists only from API 16 on, so older devices fall back to the
                // deprecated setBackgroundDrawable.
                if(Build.VERSION.SDK_INT<16){
                    Layout_Fondo_TextView.setBackgroundDrawable(fondo_button);
                }else{
                    Layout_Fondo_TextView.setBackground(fondo_button);
                }

                // Counts every question drawn, with no check of whether it is mandatory; after the
                // loop this equals questions_array.size().
                array_questions_size_mandatory++;

                EditText_Texto_Boton.setTag(question.getCode());
                EditText_Texto_Boton.addTextChangedListener(new TextWatcher() {
                    public void afterTextChanged(Editable s) {}
                    public void beforeTextChanged(CharSequence s,
                                                  int start, int count, int after) {}
                    public void  onTextChanged (CharSequence s,
                                                int start, int before, int count) {
                        // The question code is read back from the tag set above rather than
                        // captured from the question, so the tag must stay set to
                        // question.getCode().
                        String codigo = EditText_Texto_Boton.getTag().toString();
                        String texto_edit =  EditText_Texto_Boton.getText().toString();
                        String texto_edit_check ="";

                        if(Utils.checkStr(texto_edit)){
                            if(texto_edit.trim().length() >0){
                                texto_edit_check=texto_edit;
                            }
                        }
                        Logger.debugSR1_Basic("BOOKNEW","onTextChanged:"+codigo+":"+texto_edit);

                        if(Utils.checkStr(texto_edit_check)){
                            // Only text that is non-blank after trimming reaches the response
                            // array, so clearing a field or typing only spaces leaves its last
                            // non-blank answer in place.
                            jsonQuestionsArrayResponses = FuncionesFunnel.addElemResponseQuestion(codigo, texto_edit_check, jsonQuestionsArrayResponses);
                            Logger.debugSR1_Basic("BOOKNEW","ACTUALIZANDO responses "+jsonQuestionsArrayResponses.toString());
                            // The whole response array, serialised, is stored on the row at
                            // pos_datos each time, so that row always holds every question's
                            // answer and not just this one.
                            Obtener_Datos_Leads.get(pos_datos).settext_value_boton( jsonQuestionsArrayResponses.toString() );
                            Logger.debugSR1_Basic("BOOKNEW","ACTUALIZANDO CONTENIDO EN LA CLASE: "+jsonQuestionsArrayResponses.toString());
                        }

                    }
                });

            }
        }

    }

    public static boolean checkExistsNextActionButton( int pos_datos, String TIPO){

        int pos_datos_mas_uno = pos_datos+1;

        try
        {
            // Scans every later row, whatever its type, so unlike checkNextActionButton a match
            // far ahead still counts. A pos_datos at or past the last index gives no iterations
            // and returns false.
            for(int j = pos_datos_mas_uno;j<Obtener_Datos_Leads.size();j++){
                if(Obtener_Datos_Leads.get(j).gettype().equals(TIPO)){

                    Logger.debugSR1_Basic("BOOKNEW","checkExistsNextActionButton TIPO: "+TIPO+" return true indice de inicio: "+pos_datos_mas_uno);

                    return true;
                }
            }
        }catch(Exception e){e.printStackTrace();}


        Logger.debugSR1_Basic("BOOKNEW","checkExistsNextActionButton TIPO: "+TIPO+" return false");

        return false;
    }

    public static boolean checkNextActionButton( int pos_datos, String TIPO){

        int pos_datos_mas_uno = pos_datos+1;

        try
        {
            // Starts one row past pos_datos, so the current field itself is never matched against
            // TIPO.
            for(int j = pos_datos_mas_uno;j<Obtener_Datos_Leads.size();j++){
                if(Obtener_Datos_Leads.get(j).gettype().equals(TIPO)){

                    Logger.debugSR1_Basic("BOOKNEW","checkNextActionButton TIPO: "+TIPO+" return true");

                    return true;
                }else{
                    // Only hidden fields and pre-booking actions may sit between the current field and the wanted one
                    if(!Obtener_Datos_Leads.get(j).gettype().equals("hidden") && !Obtener_Datos_Leads.get(j).gettype().equals("preBookingAction")){
                        Logger.debugSR1_Basic("BOOKNEW","checkNextActionButton TIPO: "+TIPO+" return false");
                        return false;
                    }
                }
            }
        }catch(Exception e){e.printStackTrace();}


        Logger.debugSR1_Basic("BOOKNEW","checkNextActionButton TIPO: "+TIPO+" return false");

        return false;
    }

    /**
     * True only when the next bookingOrder, counted from zero, equals num_pantallas_size_option.
     * While that count is still -1 this can never be true for a non-negative bookingOrder.
     */
    public static boolean isLastScreen(){

        Logger.debugSR1_Basic("BOOKNEW","isLastScreen num_pantallas:"+num_pantallas+" bookingOrder:"+bookingOrder);

        Logger.debugSR1_Basic("BOOKNEW","isLastScreen num_pantallas:"+num_pantallas_size_option+" bookingOrder:"+bookingOrder);
        if(num_pantallas_size_option==bookingOrder+1){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Also counts as last when the next row that is not hidden or a pre-booking action is an
     * "action" row.
     */
    public static boolean isLastScreenCheckAction(){

        boolean checkActionNext = checkNextActionButton(bookingOrder, "action");
        if(num_pantallas_size_option==bookingOrder+1 || checkActionNext){
            return true;
        }else{
            return false;
        }
    }

    public static void pintaStripeCards(LinearLayout Layout_general, int pos_datos){

        String formadepago = Funciones_Utilidades.Obtener_String_Key(context, "PAYMENT_METHODS");
        String formadepago_choose = Funciones_Utilidades.Obtener_String_Key(context, "PAYMENT_CHOOSE_METHOD");
        // Each of the two labels takes 40% of the screen width, so together they fill 80% of the
        // row.
        int ancho_texto = (int)(Utils.getWidthDevice(context)*0.4);
        int margen = Utils.getTamanioMargenTemplate(context);
        // This payment row is 13% of the device height, taller than the 10% question boxes.
        int alto_comments = (int)(Utils.getHeightDevice(context)*0.13);

        LinearLayout Layout_Fondo_TextView = new LinearLayout(context);

        LinearLayout.LayoutParams lp_TextView_Texto = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto_comments);

        Layout_Fondo_TextView.setLayoutParams(lp_TextView_Texto);
        Layout_Fondo_TextView.setOrientation(LinearLayout.HORIZONTAL);

        Layout_general.addView(Layout_Fondo_TextView);

        int ancho_boton = Utils.getWidthDevice(context) - (margen*2);

        Drawable fondo_button=new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackgroundBorder(ancho_boton, alto_comments, (int)(Utils.getWidthDevice(context)*0.01), Color.WHITE, (int)(Utils.getWidthDevice(context)*0.005), Color.GRAY));
        if(Build.VERSION.SDK_INT<16){
            Layout_Fondo_TextView.setBackgroundDrawable(fondo_button);
        }else {
            Layout_Fondo_TextView.setBackground(fondo_button);
        }

        TextView TextView_Texto_Boton = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Texto_Boton = new LinearLayout.LayoutParams(ancho_texto, alto_comments);

        TextView_Texto_Boton.setLayoutParams(lp_TextView_Texto_Boton);
        Funciones_Utilidades.Pon_Atributos_texto_Full(formadepago, context, "PAYMENT_METHODS_FONT", TextView_Texto_Boton, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context));

        Layout_Fondo_TextView.addView(TextView_Texto_Boton);

        TextView TextView_Texto_Boton_choose = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Texto_Boton_choose = new LinearLayout.LayoutParams(ancho_texto, alto_comments);

        TextView_Texto_Boton_choose.setLayoutParams(lp_TextView_Texto_Boton_choose);
        Funciones_Utilidades.Pon_Atributos_texto_Full(formadepago_choose, context, "PAYMENT_CHOOSE_METHOD_FONT", TextView_Texto_Boton_choose, 4, 21, Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context));

        Layout_Fondo_TextView.addView(TextView_Texto_Boton_choose);

        // The whole row, not just its labels, takes the tap.
        Layout_Fondo_TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                callStripe();

            }
        });
    }

    public static void callStripe() {

    }

    private static class CargandoInfoSegundoPlano extends AsyncTask <Integer, Void, Boolean>{
        public CargandoInfoSegundoPlano() {

        }
        @Override
        protected void onPreExecute() {}

        @Override
        protected void onPostExecute(Boolean success) {

            // Every template id, listed or not, ends up calling prepareAndCallService, so the
            // cases behave the same as the default.
            switch(id_Template)
            {
                case 4:
                    prepareAndCallService();
                    break;
                case 5:
                    prepareAndCallService();
                    break;
                case 7:
                    prepareAndCallService();
                    break;
                default:
                    prepareAndCallService();
            }

        }

        @Override
        protected Boolean doInBackground(Integer... ids) {

            // The name is only looked up again when one is already set; an empty or unset name
            // stays as it is.
            if(Utils.checkStr(name)){
                name = Funciones_Booking.ObtenerNameBookingFormNew(context, name,String.valueOf(id_modulo),String.valueOf(id_item),id_product,id_product_type,String.valueOf(id_combo));
            }
            // The time zone is read from the establishment data only once, while it is still
            // unset, and then reused.
            if(!Utils.checkStr(timezone)){
                Establishment establishmentUpdate;
                establishmentUpdate = Funciones_Utilidades.Obtener_Datos_Hotel(context);
                timezone = establishmentUpdate.gettimezone();
            }

            // Module data, currency symbol and the analytics screen are loaded only while
            // modulo_Generico is null, so once it is set later runs skip all of them.
            if(modulo_Generico == null){
                modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(id_modulo, id_item, context,null,null);

                int id = Funciones_Utilidades.Obtener_Currency_Item(String.valueOf(id_modulo),String.valueOf(id_item),context);
                // -1 means no currency for the item, and simbolo then keeps whatever value it
                // already had.
                if (id!=-1){
                    try{
                        simbolo = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(id)).getsymbol();

                    } catch(Exception exc){
                        simbolo = "";
                    }
                }

                try {
                    String str_titulo_analytics="";
                    // The localized module name, when present, comes first with a trailing space,
                    // giving "Form - <module> <item title>".
                    String str_titulo_aux = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);
                    if (Utils.checkStr(str_titulo_aux))
                        str_titulo_analytics = str_titulo_aux+" ";
                    String name_modulo = modulo_Generico.getTitulo_analytics();
                    AnalyticsUtils.setScreenAnalytics("Form - "+str_titulo_analytics + name_modulo,context, true);
                } catch(Exception e){}

                }
            return true;
        }
    }

    private static class CargandoInfoSegundoPlano_Voucher extends AsyncTask <Integer, Void, Boolean>{
        public CargandoInfoSegundoPlano_Voucher() {

        }
        @Override
        protected void onPreExecute() {}

        @Override
        protected void onPostExecute(Boolean success) {
            // Every template id calls prepareAndCallServiceVouchers, so the cases behave the same
            // as the default.
            switch(id_Template)
            {
                case 4:
                    prepareAndCallServiceVouchers();
                    break;
                case 5:
                    prepareAndCallServiceVouchers();
                    break;
                case 7:
                    prepareAndCallServiceVouchers();
                    break;
                default:
                    prepareAndCallServiceVouchers();
            }
        }

        @Override
        protected Boolean doInBackground(Integer... ids) {
            // The voucher service call runs on the background thread, and preparing the voucher
            // call waits until onPostExecute, which runs on the main thread.
            LLamadaServicioVocuher();
            return true;
        }
    }

}
