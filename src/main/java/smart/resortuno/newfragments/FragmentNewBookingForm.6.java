package smart.resortuno.newfragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.funnel.QuestionClassTurn;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;

public class FragmentNewBookingForm extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface, NetworkInterfaceBooking, FragmentControlExtends {

    // Context
    static Context context;

    static TextView TextView_Texto_Titulo;
    static TextView TextView_Pie_Boton_Action;

    //Layout con informacion
    static LinearLayout Layout_opciones;
    //Layout con los botones
    static LinearLayout Layout_Botones;

    static String id_combo = "";
    static String id_product = "";
    static String id_product_type = "";
    static String name = "";

    // Respuesta Lead fields - ARRAY CON LOS ELEMENTOS DE LA LISTA
    static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads = new ArrayList<>();

    //Lista de Botones que se pintan en la pantalla
    static ArrayList<LinearLayout> Botones_Dinamicos = new ArrayList<>();

    static int bookingOrder = 0;
    static JSONObject arraylistusados;

    static ArrayList<Integer> arrayidslayoutsusados;

    static int num_pantallas = -1;
    static int num_pantallas_size_option = -1;

    public static int NUM_OPCIONES = 4;

    @SuppressLint("NewApi")
    public static void RespuetaCamposBooking(String response) {

        // The lead list is loaded only once; while it already holds items the response is ignored,
        // so a new response takes effect only after the list is emptied.
        if(Obtener_Datos_Leads!=null && Obtener_Datos_Leads.size()>0){
            Logger.debugSR1_Basic("BOOKNEW", " no carga datos1");
        }else{
            //Si no tiene datos los carga con el response
            if (Utils.checkStr(response)) {
                Obtener_Datos_Leads = Funciones_Utilidades.Obtener_Datos_Leads(context, response);
                Logger.debugSR1_Basic("BOOKNEW", "carga datos2");
            }
        }


        // The button list is rebuilt on every call, so it only ever holds the layouts drawn for
        // the current screen.
        Botones_Dinamicos = new ArrayList<>();

        JSONArray json_composed = getComposedList();

        //Posición de inicio guardada para el order anterior
        int pos_actual_order = 0;
        try {
            if (arraylistusados != null && arraylistusados.length() > 0) {

                Iterator iter = arraylistusados.keys();

                while (iter.hasNext()){
                    String key = (String)iter.next();
                    String value = arraylistusados.get(key).toString();
                    Logger.debugSR1_Basic("BOOKNEW", " arraylistusados key: " + key + " value: " + value);
                }
                // Each screen stores, under its own order number, the index where the next screen
                // starts; this screen reads the entry of the order before it. For example, with
                // bookingOrder 2 the value stored under key "1" is read.
                int posorder = bookingOrder - 1;
                // A missing key, a null map or a value that is not a number throws, and the catch
                // below restarts the screen at index 0.
                pos_actual_order = Integer.parseInt(arraylistusados.get(String.valueOf(posorder)).toString());

                Logger.debugSR1_Basic("BOOKNEW", " posorder " + posorder + " pos_actual_order " + pos_actual_order);

                // A stored -1 is treated as "start from the first field".
                if (pos_actual_order == -1) {
                    pos_actual_order = 0;
                }

            }

        } catch (Exception e) {
            pos_actual_order = 0;
            e.printStackTrace();
        }

        int posicion_siguiente = pos_actual_order;

        //arraylist con los campos pintados en esta pantalla
        ArrayList<String> jsonarr_pintadas_en_esta_pantalla = new ArrayList<>();

        Logger.debugSR1_Basic("BOOKNEW", " pos siguiente: " + posicion_siguiente + " NUMPANTALLAS: " + num_pantallas);

        try {
            // The screen count is computed only once, while num_pantallas is still -1; later calls
            // reuse the totals from the first pass.
            if (num_pantallas == -1) {
                //Obtiene el número de pantallas antes del bucle
                num_pantallas = 0;
                num_pantallas_size_option = 0;
                for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {

                    // An id of "-1" means no combo was chosen. When a combo is set it wins over a
                    // product, and the bookingItem field gets a fixed JSON value such as
                    // {"combo":12} in place of a user choice.
                    if(!id_combo.equals("-1") && Obtener_Datos_Leads.get(i).getfieldName() != null && Obtener_Datos_Leads.get(i).getfieldName().equals("bookingItem")){

                        //Fija el combo ya elegido en el campo bookingItem
                        JSONObject jsondata = new JSONObject();
                        try {
                            Log.d("key", "pintando productos");
                            // A non-numeric id throws NumberFormatException, which this
                            // JSONException catch does not handle; the outer catch ends the
                            // counting pass.
                            jsondata.put("combo", Integer.parseInt(id_combo));


                            // Type 0 marks the field as already answered with the fixed JSON value
                            // stored below.
                            Obtener_Datos_Leads.get(i).setid_tipo(0);

                            Obtener_Datos_Leads.get(i).setid_value_boton(jsondata.toString());
                            Obtener_Datos_Leads.get(i).settext_value_boton(jsondata.toString());


                            Log.d("key", "pintando productos" + jsondata.toString());



                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        //Actualizar precios
                        ActualizarPrecios();

                    }else if(Obtener_Datos_Leads.get(i).getfieldName() != null && Obtener_Datos_Leads.get(i).getfieldName().equals("bookingItem") &&  !id_product.equals("-1") && !id_product_type.equals("-1")){
                        //Fija el producto ya elegido junto con su tipo
                        Logger.debugSR1_Basic("BOOKNEW", "en 82");
                        JSONObject jsondata = new JSONObject();
                        try {
                            Log.d("key", "pintando productos");
                            jsondata.put("product", Integer.parseInt(id_product));
                            jsondata.put("productType", Integer.parseInt(id_product_type));


                            Obtener_Datos_Leads.get(i).setid_tipo(0);

                            Obtener_Datos_Leads.get(i).setid_value_boton(jsondata.toString());
                            Obtener_Datos_Leads.get(i).settext_value_boton(jsondata.toString());


                            Log.d("key", "pintando productos" + jsondata.toString());



                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        //Actualizar precios
                        ActualizarPrecios();
                    }

                    if (Obtener_Datos_Leads.get(i).gettype()!=null){

                        // Action, preBookingAction and hidden fields are not counted as screens.
                        if(Obtener_Datos_Leads.get(i).gettype().equals("action") ||
                                Obtener_Datos_Leads.get(i).gettype().equals("preBookingAction") ||
                                Obtener_Datos_Leads.get(i).gettype().equals("hidden"))
                        {

                        /*actions
                            preBookingAction
                            hidden
                        * */
                        }else{

                            String fieldName = Obtener_Datos_Leads.get(i).getfieldName();

                            Logger.debugSR1_Basic("BOOKNEW", "iter " + i + " field name: " + fieldName + " composed: " + json_composed);

                            ArrayList<String> jsonarr_composed_list = getListComposedItem(fieldName, json_composed);

                            //No es subcampo de un compuesto
                            if(jsonarr_composed_list==null || jsonarr_composed_list.size()<=0){

                                //Graba los datos para saber cuántas pantallas de botones hay
                                if(Obtener_Datos_Leads.get(i).getFieldDepends() == null){
                                    num_pantallas++;
                                }

                                //Saca el número de campos de cada pantalla
                                num_pantallas_size_option++;
                            }
                        }

                    }else{
                        Logger.debugSR1_Basic("BOOKNEW", "en 4");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debugSR1_Basic("BOOKNEW", "err2");
        }

        Logger.debugSR1_Basic("BOOKNEW", " num_pantallas: " + num_pantallas + " num_pantallas_size_option: " + num_pantallas_size_option);
        int num_elementos_usados_en_esta_pantalla = 0;

        arrayidslayoutsusados = new ArrayList<>();


        Logger.debugSR1_Basic("BOOKNEW", "posicion_siguiente " + posicion_siguiente + " SIZE " + Obtener_Datos_Leads.size());

        // When the saved start index is at or past the end of the list, nothing is drawn and the
        // saved position below stays unchanged.
        if (posicion_siguiente < Obtener_Datos_Leads.size()) {

            for (int i = posicion_siguiente; i < Obtener_Datos_Leads.size(); i++) {
                final int pos_datos = i;
                Logger.debugEntire("BOOKNEW bucle: " + i);

                //Mismo tratamiento del producto que en el bucle anterior
                if(!id_combo.equals("-1") && Obtener_Datos_Leads.get(i).getfieldName() != null && Obtener_Datos_Leads.get(i).getfieldName().equals("bookingItem")) {

                    JSONObject jsondata = new JSONObject();
                    try {
                        Log.d("key", "pintando productos");
                        jsondata.put("combo", Integer.parseInt(id_combo));


                        Obtener_Datos_Leads.get(i).setid_tipo(0);

                        Obtener_Datos_Leads.get(i).setid_value_boton(jsondata.toString());
                        Obtener_Datos_Leads.get(i).settext_value_boton(jsondata.toString());


                        Log.d("key", "pintando productos" + jsondata.toString());



                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //Actualizar precios
                    ActualizarPrecios();

                }else if(Obtener_Datos_Leads.get(i).getfieldName() != null && Obtener_Datos_Leads.get(i).getfieldName().equals("bookingItem") &&  !id_product.equals("-1") && !id_product_type.equals("-1")){

                    JSONObject jsondata = new JSONObject();
                    try {
                        Log.d("key", "pintando productos");
                        jsondata.put("product", Integer.parseInt(id_product));
                        jsondata.put("productType", Integer.parseInt(id_product_type));


                        Obtener_Datos_Leads.get(i).setid_tipo(0);

                        Obtener_Datos_Leads.get(i).setid_value_boton(jsondata.toString());
                        Obtener_Datos_Leads.get(i).settext_value_boton(jsondata.toString());


                        Log.d("key", "pintando productos" + jsondata.toString());



                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //Actualizar precios
                    ActualizarPrecios();
                }




                // gettype() is called without a null check here, unlike in the counting pass, so a
                // field with a null type throws at this point.
                if (!Obtener_Datos_Leads.get(i).gettype().equals("action") && !Obtener_Datos_Leads.get(i).gettype().equals("preBookingAction") && !Obtener_Datos_Leads.get(i).gettype().equals("hidden") && !Obtener_Datos_Leads.get(i).gettype().equals("composed")) {
                    // Linked values are refreshed before drawing so the field shows values that
                    // depend on earlier answers.
                    refrescaLinkedValues(i);

                    //Crea Layout para el botón general
                    num_elementos_usados_en_esta_pantalla++;

                    Logger.debugEntire("BOOKNEW iter: " + i + " " +Obtener_Datos_Leads.get(i).gettype());

                    final LinearLayout Layout_Boton = new LinearLayout(context);
                    LinearLayout.LayoutParams lp_Layout_Boton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    int margen = Utils.getTamanioMargenTemplate(context);
                    lp_Layout_Boton.setMargins(0, 0, 0, (margen) * 2);
                    Layout_Boton.setLayoutParams(lp_Layout_Boton);
                    Layout_Boton.setOrientation(LinearLayout.VERTICAL);


                    // The index of this layout in Botones_Dinamicos equals pos_array below,
                    // because both start from zero on each call.
                    Botones_Dinamicos.add(Layout_Boton);

                    int pos_array = num_elementos_usados_en_esta_pantalla - 1;


                    // Each field stores its button index and its list index so callbacks can map a
                    // view back to its lead entry.
                    Obtener_Datos_Leads.get(pos_datos).setpos_array_botones(String.valueOf(pos_array));
                    Obtener_Datos_Leads.get(pos_datos).setpos_array_clase(String.valueOf(pos_datos));


                    //Campos compuestos a los que pertenece este campo
                    ArrayList<String> jsonarr_composed_list = new ArrayList<>();
                    String fieldName = "";
                    if(Obtener_Datos_Leads.get(i).getfieldName()!=null) {
                        fieldName = Obtener_Datos_Leads.get(i).getfieldName();

                        Logger.debugEntire("BOOKNEW iter: " + i + " field name: "  + fieldName + " composed: " + json_composed);

                        jsonarr_composed_list = getListComposedItem(fieldName, json_composed);

                    }


                    if (Obtener_Datos_Leads.get(pos_datos).gettype().equals("text")) {
                        final TextView TextView_Texto_Boton = new TextView(context);
                        LinearLayout.LayoutParams lp_TextView_Texto_Boton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        TextView_Texto_Boton.setLayoutParams(lp_TextView_Texto_Boton);
                        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()), context, "FORM_OPTION_TITLE_FONT", TextView_Texto_Boton, 4, Gravity.CENTER, 0, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context));
                        Layout_Boton.addView(TextView_Texto_Boton);
                        // The free-text box is 30% of the device height; the same value sizes its
                        // bordered background.
                        int alto_comments = (int) (Utils.getHeightDevice(context) * 0.3);

                        //Añadir el EDITTEXT
                        final LinearLayout Layout_Fondo_TextView = new LinearLayout(context);

                        // Each layout id drawn on this screen is recorded in
                        // arrayidslayoutsusados, which is reset on every call.
                        int id_layout_usado = Utils.getNumberId();

                        arrayidslayoutsusados.add(id_layout_usado);

                        Layout_Boton.addView(Layout_Fondo_TextView);

                        Layout_Fondo_TextView.setId(id_layout_usado);

                        final EditText EditText_Texto_Boton = new EditText(context);
                        RelativeLayout.LayoutParams lp_EditText_Texto_Boton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, alto_comments);

                        lp_EditText_Texto_Boton.setMargins(Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplate(context), 0);
                        lp_EditText_Texto_Boton.addRule(RelativeLayout.CENTER_VERTICAL);

                        EditText_Texto_Boton.setLayoutParams(lp_EditText_Texto_Boton);
                        EditText_Texto_Boton.setBackgroundColor(Color.TRANSPARENT);
                        EditText_Texto_Boton.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        EditText_Texto_Boton.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                        Funciones_Utilidades.Pon_Atributos_texto(context, "TYPED_VALUE_FIELD_STD_SECTION_BOOK_FORM_FONT", EditText_Texto_Boton, 5, Gravity.LEFT | Gravity.TOP, Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context));
                        Layout_Fondo_TextView.addView(EditText_Texto_Boton);

                        //Añadir fondo blanco con el borde -------------------------------------------
                        int ancho_boton = (Utils.getWidthDevice(context) - margen * 2);

                        //CARGAR TAMAÑO DEL LAYOUT
                        Drawable fondo_button = new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackgroundBorder(ancho_boton, alto_comments, (int) (Utils.getWidthDevice(context) * 0.01), Color.WHITE, (int) (Utils.getWidthDevice(context) * 0.005), Color.GRAY));

                        int sdk = android.os.Build.VERSION.SDK_INT;

                        // setBackground exists only from API 16, so older devices use the
                        // deprecated setter.
                        if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            Layout_Fondo_TextView.setBackgroundDrawable(fondo_button);
                        } else {
                            Layout_Fondo_TextView.setBackground(fondo_button);
                        }

                        //Actualizar textos-----------------------------------------------------------------------------------------
                        EditText_Texto_Boton.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                                // Every keystroke writes the full text back into the lead entry,
                                // so the stored value always matches the box.
                                Obtener_Datos_Leads.get(pos_datos).settext_value_boton(EditText_Texto_Boton.getText().toString());

                                Log.d("PRUEBA_JSON", "ACTUALIZANDO CONTENIDO EN LA CLASE: " + Obtener_Datos_Leads.get(pos_datos).gettext_value_boton());
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        //-----------------------------------------------------------------------------------------------------------


                    } else {

                        //PINTA LINEAS CUADROS
                        //Crea textview de Titulo Primario
                        final TextView TextView_Texto_Boton_Name = new TextView(context);
                        LinearLayout.LayoutParams lp_TextView_Texto_Boton_Name = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        TextView_Texto_Boton_Name.setLayoutParams(lp_TextView_Texto_Boton_Name);
                        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()), context, "FORM_OPTION_TITLE_FONT", TextView_Texto_Boton_Name, 4, Gravity.CENTER, 0, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context));

                        //Añadir el Layout donde va cada boton
                        LinearLayout Layout_Fondo_TextView = new LinearLayout(context);
                        LinearLayout.LayoutParams lp_Layout_Fondo_TextView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);



                        int id_layout_usado = Utils.getNumberId();
                        arrayidslayoutsusados.add(id_layout_usado);

                        Layout_Fondo_TextView.setId(id_layout_usado);

                        Layout_Fondo_TextView.setOrientation(LinearLayout.VERTICAL);
                        Layout_Fondo_TextView.setLayoutParams(lp_Layout_Fondo_TextView);


                        Logger.debugSR1_Basic("BOOKNEW", "-------¿STRIPE?----- " + Obtener_Datos_Leads.get(i).gettype());

                        /**STRIPE ESPECIAL*/

                        if(Obtener_Datos_Leads.get(i).gettype().equals("postBookingPayment")){

                            Logger.debugSR1_Basic("BOOKNEW", "-------PINTASTRIPE----- " + "postBookingPayment");

                            Layout_Boton.addView(TextView_Texto_Boton_Name);
                            Layout_Boton.addView(Layout_Fondo_TextView);


                            // When the payment field lists required fields, the confirm key starts
                            // in the first-argument false state until they are filled.
                            if(Obtener_Datos_Leads.get(i).getrequiredFields() != null){
                                LoadkeyButtonConfirm(false, true, false, false);
                            } else {
                                LoadkeyButtonConfirm(true, true, false, false);
                            }

                            pintaStripeCards(Layout_Fondo_TextView, pos_datos);

                        }else if (Obtener_Datos_Leads.get(i).gettype().equals("multipleDependentSelect")) {

                            //Aquí se pintan los cuadrados de leads de multipleDependentSelect
                            Layout_Boton.addView(TextView_Texto_Boton_Name);
                            Layout_Boton.addView(Layout_Fondo_TextView);

                            String texto_seccion = Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText());
                            Logger.debugSR1_Basic("BOOKNEW", "iter: " + i + " " + Obtener_Datos_Leads.get(i).gettype());

                            pintaCuadrosEdades(Layout_Fondo_TextView, pos_datos, Obtener_Datos_Leads.get(pos_datos), pos_array, false, texto_seccion);


                        }else if (Obtener_Datos_Leads.get(i).gettype().equals("dynamicQuestions")){

                            // Type 3 marks the field as a dynamic-questions field.
                            Obtener_Datos_Leads.get(pos_datos).setid_tipo(3);

                            Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText());

                            ArrayList<QuestionClassTurn> questions_array = dynamicQuestionsFunction(Obtener_Datos_Leads.get(i));

                            // The title and container are added only when there are questions, so
                            // an empty question set leaves this field's layout without children.
                            if(questions_array!=null && questions_array.size()>0){
                                Layout_Boton.addView(TextView_Texto_Boton_Name);
                                Layout_Boton.addView(Layout_Fondo_TextView);

                                pintaQuestions(Layout_Fondo_TextView, pos_datos, questions_array);
                            }



                            Logger.debugSR1_Basic("BOOKNEW", "iter: " + i + " " + Obtener_Datos_Leads.get(i).gettype());

                            // When no action field follows this order, a NEXT button is shown
                            // instead.
                            if(!checkNextActionButton(bookingOrder, "action")) {
                                LoadkeyButtonConfirm(true, true, true, true);
                                TextView_Pie_Boton_Action.setText(Funciones_Utilidades.Obtener_String_Key(context, "NEXT"));
                            }

                        }else if (Obtener_Datos_Leads.get(pos_datos).gettype().equals("api")) {

                            Layout_Boton.addView(TextView_Texto_Boton_Name);
                            Layout_Boton.addView(Layout_Fondo_TextView);


                            // The remote options are fetched only when a non-empty url is set.
                            if (Obtener_Datos_Leads.get(pos_datos).geturl() != null && Obtener_Datos_Leads.get(pos_datos).geturl().length() > 0) {
                                Llamada(pos_array, pos_datos);
                            }
                        } else {

                            Layout_Boton.addView(TextView_Texto_Boton_Name);
                            Layout_Boton.addView(Layout_Fondo_TextView);

                            // Options are drawn only when the field has a values list.
                            if (Obtener_Datos_Leads.get(pos_datos).getvalues()!=null) {
                                pintaCuadros(Layout_Fondo_TextView, pos_datos, Obtener_Datos_Leads.get(pos_datos), pos_array, false);
                            }

                        }


                    }

                    //Comprueba si el campo es parte de un compuesto
                    boolean iscomposeditem = false;

                    if(jsonarr_composed_list!=null && jsonarr_composed_list.size()>0) {

                        iscomposeditem = true;

                        //Guarda el campo compuesto pintado en esta pantalla
                        jsonarr_pintadas_en_esta_pantalla.add(fieldName);
                    }


                    Layout_Botones.addView(Layout_Boton);


                    // Apart from the last screen, a field that is not part of a composed field
                    // ends the screen, so one such field is drawn per screen.
                    if(!iscomposeditem){
                        if(!isLastScreen()) {
                            break;
                        }
                    }


                } else if (Obtener_Datos_Leads.get(i).gettype().equals("action")) {

                    Logger.debugEntire("BOOKNEW iter: " + i + " " + "action");

                    //Botón inferior de acción
                    TextView_Pie_Boton_Action.setText(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()));

                    if(Obtener_Datos_Leads.get(i).getrequiredFields()!=null){
                        LoadkeyButtonConfirm(false, true, false, true);
                    }else {
                        LoadkeyButtonConfirm(true, true, false, true);
                    }


                }
                else if(Obtener_Datos_Leads.get(i).gettype().equals("composed")){
                    Logger.debugEntire("BOOKNEW iter: " + i + " " + "composed");
                    // A composed field ends the screen, but it still counts as used so the next
                    // screen starts after it.
                    num_elementos_usados_en_esta_pantalla++;
                    break;

                } else {
                    Logger.debugEntire("BOOKNEW iter: " + i + " " +Obtener_Datos_Leads.get(i).gettype());
                }
            }
        }

        //Guarda la posición hasta la que se ha usado en este order
        int posicionusados = num_elementos_usados_en_esta_pantalla + posicion_siguiente ;

        try {
            Logger.debugSR1_Basic("BOOKNEW", "posicionusados  " + posicionusados + " = num_elementos_usados_en_esta_pantalla " + num_elementos_usados_en_esta_pantalla + " + posicion_siguiente " + posicion_siguiente);
            // When arraylistusados is null this throws, the exception is caught, and no position
            // is saved.
            arraylistusados.put(String.valueOf(bookingOrder), posicionusados);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Utils.getTamanioMargenTemplate(context);

        Funciones_Utilidades.Pon_Atributos_texto_Full(name, context, "FORM_SERVICE_NAME_FONT", TextView_Texto_Titulo, 4, Gravity.CENTER, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context), 0);
        Funciones_Utilidades.Obtener_Image_Template(context, TextView_Texto_Titulo, 4, "FORM_SERVICE_NAME_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

        Logger.debugSR1_Basic("BOOKNEW", "al final de respuesta");
        if (!isFirstScreen()) {
            int opciones = num_pantallas;
            int altoopciones = (int) (Utils.getHeightDevice(context) * 0.1);
            // When there are more than NUM_OPCIONES + 1 screens, the options bar doubles from 10%
            // to 20% of the device height.
            if(opciones > NUM_OPCIONES+1){
                altoopciones = (int) (Utils.getHeightDevice(context) * 0.2);
            }
            LinearLayout.LayoutParams lp_Layout_Opciones = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), altoopciones);
            Layout_opciones.setLayoutParams(lp_Layout_Opciones);
            opcionesInfla(altoopciones);
        }

        //Si es la última pantalla poner el ok para confirmar
        if (isLastScreen()) {
            Logger.debugSR1_Basic("BOOKNEWBOOK", "islastscreen");
            LoadkeyButtonConfirm(true, true, false, true);
        } else {

            // Otherwise the confirm key is enabled only when the action check marks this as the
            // final step.
            if(isLastScreenCheckAction()){
                LoadkeyButtonConfirm(true, true, false, true);
            }
        }
    }

}
