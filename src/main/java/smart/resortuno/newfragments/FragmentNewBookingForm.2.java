package smart.resortuno.newfragments;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.TreeMap;

import org.json.JSONArray;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/*
 * Booking form fragment: builds the booking template layout, handles the confirm
 * button and its clicks, and processes the server responses for the booking
 * fields and the booking itself.
 */
public class FragmentNewBookingForm extends Fragment  implements TabButtonControl,FragmentControl,NetworkInterface,NetworkInterfaceBooking,FragmentControlExtends {
    static Context context;
    public static NetworkInterface net = null;
    static View view = null;
    public static boolean llamada_fields_hecha_una_vez = false;
    static int id_item = 0;
    static String VoucherCode = "";
    static int id_voucher = -1;
    static TextView TextView_Texto_Titulo;
    static Modulo_Generico modulo_Generico=null;
    static Voucher voucher;
    static Campaign campaign;
    static TextView TextView_Encima_book;
    static double minheightbotones=0.48;
    static int bookingOrder=0;

    public static int array_questions_size_mandatory=0;

    public static JSONArray jsonQuestionsArrayResponses;


    /**
     * Looks up the voucher by id_voucher in the user sync data. When it is found, it sets
     * VoucherCode and the campaign of that voucher. When it is not found, the previous values
     * stay, and any exception is only printed.
     */
    public static void LLamadaServicioVocuher(){
        try {

            voucher = FuncionesUserSync.getVoucherById(MenuManager.user_sync_data, context, String.valueOf(id_voucher));
            if (voucher != null) {
                Log.d("key", "voucher voucher voucher1: " + voucher);
                VoucherCode = voucher.getVoucherCode();
                campaign = FuncionesUserSync.getCampaignsById(context, MenuManager.user_sync_data, String.valueOf(voucher.getcampaign()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Decides where the booking fields come from. On the first screen, before any successful
     * fetch, they come from the server by item id and device key, or a connection alert shows if
     * there is no network. In every other case they come from the cached JSON.
     */
    public static void LlamadaServicio() {

        // 1º si es primera llamada y no se ha hecho ya antes
        if (isFirstScreen() && !llamada_fields_hecha_una_vez) {

            if (!Funciones_aux.NoHayConexion(context)) {
                WebServices webservice = new WebServices(context, net,0);

              String StrKey = MenuManager.user_info.getdeviceKey();
                // Logs only whether the device key is present, never its value.
                Logger.debugEntire("devicekey "+(StrKey != null && StrKey.length() > 0 ? "present" : "empty"));
              webservice.getFieldsBooking(String.valueOf(id_item), StrKey, "");
            } else {
                AlertaConnection();
            }
        } else {

            String content=FuncionesNodes.loadSharedUnique(context,"CAMPOS_STEPPER_BOOKING_SHARED");
            RespuetaCamposBooking(content);
        }

    }

    /**
     * Every template id, including the explicit cases 4, 5 and 7, builds the same SR1 layout. The
     * result is also stored in the static view field.
     */
    public static View CargarTemplate(ViewGroup container, int id_Template) {
        switch (id_Template) {
            case 4:
                view = Cargar_Template_SR1(container);
                break;
            case 5:
                view = Cargar_Template_SR1(container);
                break;
            case 7:
                view = Cargar_Template_SR1(container);
                break;

            default:
                view = Cargar_Template_SR1(container);
                break;
        }

        return view;
    }

   static   TextView TextView_Pie_Boton_Action;
    static   LinearLayout Layout_Pie_Boton_Action;

    static LinearLayout Layout_root;
    static LinearLayout Layout_Cabecera;
    static LinearLayout Layout_Botones;
    static LinearLayout Layout_Fondo;
    static LinearLayout Layout_opciones;


    /**
     * Builds the whole form tree: a header with a title and a zero-height options row, then a
     * scroll area holding the button area and a footer with a price text and the action button.
     * All of these are kept in static fields, so building a new template replaces the views that
     * LoadkeyButtonConfirm and the click handler act on.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {

        Context context = container.getContext();
FrameLayout.LayoutParams lp;
        LinearLayout.LayoutParams lp1;
        LinearLayout.LayoutParams lp2;
        LinearLayout.LayoutParams lp3;
        Layout_root=new LinearLayout(context);
        Layout_root.setOrientation(LinearLayout.VERTICAL);
         lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp1);
        // swallows clicks so they do not reach the views below
        Layout_root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        Layout_Cabecera=new LinearLayout(context);
         lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);



        Layout_Cabecera.setOrientation(LinearLayout.VERTICAL);
        Layout_Cabecera.setGravity(Gravity.CENTER);

        Layout_Cabecera.setLayoutParams(lp1);

        Layout_root.addView(Layout_Cabecera);


        TextView_Texto_Titulo=new TextView(context);
         // The title height is 10% of the device height. For example, a 1920 px tall screen gives
         // 192 px.
         lp1 = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.1));


        TextView_Texto_Titulo.setLayoutParams(lp1);

        Layout_Cabecera.addView(TextView_Texto_Titulo);

        Layout_opciones=new LinearLayout(context);
         // The options row is the device width and 0 high, so it takes no space unless something
         // resizes it.
         lp1 = new LinearLayout.LayoutParams( Utils.getWidthDevice(context)  , 0);


        Layout_opciones.setOrientation(LinearLayout.HORIZONTAL);
        Layout_opciones.setGravity(Gravity.CENTER_VERTICAL);

        Layout_opciones.setLayoutParams(lp1);
        Layout_opciones.setBackgroundColor(Color.WHITE);
        Layout_Cabecera.addView(Layout_opciones);

        ScrollView ScrollView_General=new ScrollView(context);
         lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(lp);
        Layout_root.addView(ScrollView_General);
        Layout_Fondo=new LinearLayout(context);
         lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);


        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);

        Layout_Fondo.setLayoutParams(lp1);
        // The minimum height comes from the device width, not its height. For example, a 1080 px
        // wide screen gives 972 px.
        Layout_Fondo.setMinimumHeight((int) (Utils.getWidthDevice(context) * 0.9));

        LinearLayout Layout_Contenido=new LinearLayout(context);
         lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);



        Layout_Contenido.setOrientation(LinearLayout.VERTICAL);

        Layout_Contenido.setLayoutParams(lp1);


        Layout_Botones=new LinearLayout(context);
        lp2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margen=Utils.getTamanioMargenTemplate(context)/2;
        lp2.setMargins(margen,0,margen,0);
        Layout_Botones.setOrientation(LinearLayout.VERTICAL);
        Layout_Botones.setGravity(Gravity.TOP);
        Layout_Botones.setLayoutParams(lp2);
        // minheightbotones is 0.48, so on a 1920 px tall screen the button area is at least 921 px
        // high.
        Layout_Botones.setMinimumHeight((int) (Utils.getHeightDevice(context) * minheightbotones));

        Layout_Contenido.addView(Layout_Botones);
        LinearLayout Layout_Pie=new LinearLayout(context);
         lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp2.setMargins(0,0,0,0);
        Layout_Pie.setGravity(Gravity.BOTTOM);
        Layout_Pie.setOrientation(LinearLayout.VERTICAL);
        Layout_Pie.setLayoutParams(lp2);

        Layout_Contenido.addView(Layout_Pie);
        TextView_Encima_book=new TextView(context);
         lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context)*0.11));
        lp2.setMargins(Utils.getTamanioMargenTemplate(context),0,Utils.getTamanioMargenTemplate(context),0);
        TextView_Encima_book.setLayoutParams(lp2);
        Layout_Pie.addView(TextView_Encima_book);

        Layout_Pie_Boton_Action=new LinearLayout(context);


        lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TemplateType.getTamanioBotonActionBooking(context));
        lp3.setMargins(0,Utils.getTamanioMargenTemplate(context),0,0);
        Layout_Pie_Boton_Action.setLayoutParams(lp3);
        Layout_Pie_Boton_Action.setOrientation(LinearLayout.HORIZONTAL);

        Layout_Pie.addView(Layout_Pie_Boton_Action);
        // The footer text and action button start out invisible. They become visible only through
        // LoadkeyButtonConfirm(true, ...).
        TextView_Encima_book.setVisibility(View.INVISIBLE);
        Layout_Pie_Boton_Action.setVisibility(View.INVISIBLE);

        TextView_Pie_Boton_Action=new TextView(context);
        lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        TextView_Pie_Boton_Action.setLayoutParams(lp3);
        Layout_Pie_Boton_Action.addView(TextView_Pie_Boton_Action);

        // Returns false for every action, so touches are never consumed here and the click
        // listener below still fires.
        Layout_Pie_Boton_Action.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                } else if (event.getAction() == MotionEvent.ACTION_UP)
                {
                }
                else if (event.getAction() == MotionEvent.ACTION_CANCEL)
                {
                }

                return false;
            }
        });

        Layout_Pie_Boton_Action.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                 try {

                    // A button whose tag was never set makes getTag() null. The NPE is caught, and
                    // the click falls through to the summary path below.
                    String tag = v.getTag().toString();
                    Logger.debugSR1_Basic("BOOKNEW", "tag boton "+tag);
                    if(tag.equals("next")) {
                       // The "next" step is allowed only when the number of collected answers
                       // equals the mandatory count exactly. A null response array, or any other
                       // count, shows the MUST_FILL_FIELDS toast instead.
                       if (jsonQuestionsArrayResponses != null && jsonQuestionsArrayResponses.length() == array_questions_size_mandatory) {
                            Logger.debugSR1_Basic("BOOKNEW", "isnext"  );
                            // Marks the button visible, disabled and untagged before moving on, so
                            // repeated taps cannot advance twice.
                            LoadkeyButtonConfirm(true,false,false,true);
                            aSiguiente();
                        } else {
                           FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));

                        }
                        return;
                    }
                }catch (Exception e){e.printStackTrace();}
                Logger.debugSR1_Basic("BOOKNEW", "a aResumenOLlamada"  );
                // Reached for any tag other than "next" and after a caught exception. The button
                // is disabled before aResumenOLlamada runs.
                LoadkeyButtonConfirm(true,false,false,true);
                aResumenOLlamada();
            }
        });

        Layout_Fondo.addView(Layout_Contenido);
        ScrollView_General.addView(Layout_Fondo);
        return Layout_root;
    }

    public void Cargar_Info_Template_SR1(){


    }


    ////respuesta a los WS
    @Override
    public void onResponse(int success, String Contenido, int Tipo_Llamada){

        Logger.debugSR1_Basic("BOOKNEW", "onresponse newbookingform" );

        Logger.debugEntire("BOOKNEW onresponse de fragment booking: " + Tipo_Llamada + " " + success + " :" + Contenido);
            // Strips a trailing literal "null" from the response body before parsing. The check
            // needs more than 4 characters, so a body that is exactly "null" is left as is. For
            // example "{...}null" becomes "{...}", while "null" stays unchanged.
            if (Contenido.length() > 4) {
                if (Contenido.substring(Contenido.length() - 4, Contenido.length()).equals("null")) {
                    Contenido = Contenido.substring(0, Contenido.length() - 4);
                }
            }
        // A failed fields call (type 9, success not 0) shows a not-available alert and then
        // navigates back. Any exception from the alert is swallowed, so the back navigation always
        // runs. This block is separate from the success == 0 branch below, so the two never both
        // run.
        if (success!=0&&Tipo_Llamada==9) {
            try {
                String mensaje = Funciones_Utilidades.Obtener_String_Key(context, "NOT_AVAILABLE");

                AlertSR1 alertSR1 = new AlertSR1();
                TreeMap<String, String> parametros_tree = new TreeMap<>();
                parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));

                // The message passes through Obtener_String_Key twice: first to get the
                // NOT_AVAILABLE text, and then again using that text as the key.
                alertSR1.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC,Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, mensaje), 0, 0, parametros_tree);
                alertSR1.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            }catch(Exception e){}
            Almacen_Navegacion.Back_Navegation_View();
        }
            // Only success == 0 means the call went through. Type 9 is the fields request and type
            // 35 is the booking result. Any other type with success 0 is ignored here.
            if (success == 0) {

                if (Tipo_Llamada == 9) {


                    if (UtilsLoginAndUpdate.getSuccess(Contenido)) {
                        Logger.debugSR1_Full("BOOKINGSFIELDS", "EL CONTENIDO DE LAS LLAMADAS ES: "+Contenido, "");
                    //guardo el json
                        FuncionesNodes.saveSharedUnique(context,"CAMPOS_STEPPER_BOOKING_SHARED",Contenido);
                        //1ª vez ya no sera necesario
                        llamada_fields_hecha_una_vez = true;
                        RespuetaCamposBooking(Contenido);

                    } else {


                        try {
                            String mensaje = UtilsLoginAndUpdate.getError(Contenido);
                            AlertSR1 alertSR1 = new AlertSR1();
                            TreeMap<String, String> parametros_tree = new TreeMap<>();
                            parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));

                            alertSR1.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC,Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, mensaje), 0, 0, parametros_tree);
                            alertSR1.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                        }catch(Exception e){}

                        // A server-side error on the fields call also leaves the form through back
                        // navigation, after the error alert.
                        Almacen_Navegacion.Back_Navegation_View();
                    }
                } else if (Tipo_Llamada == 35) {
                    Log.d("key", "contenido: " + Contenido);
                    // Keeps the button visible but disabled and resets its tag to "", so a second
                    // tap cannot fire while the result is handled.
                    LoadkeyButtonConfirm(false,true,false,true);


                    if (UtilsLoginAndUpdate.getSuccess(Contenido)) {
                        // When the flow defines a postBookingPayment step at this bookingOrder,
                        // the form moves to the next step. Otherwise the booking detail opens with
                        // the response.
                        if (checkExistsNextActionButton(bookingOrder, "postBookingPayment")) {

                            aSiguiente();
                        } else {
                            Open_Detalle(Contenido);
                        }
                        try{
                                // modulo_Generico is static and starts out null. If it was never
                                // set, the exception is caught here and no auto-reply alert is
                                // shown. The alert is also skipped when the message is null or
                                // empty.
                                String mensaje = modulo_Generico.getbookingAutoReplyEmail();
                                if (mensaje != null && mensaje.length() > 0) {

                                    AlertSR1 alertSR1 = new AlertSR1();
                                    TreeMap<String, String> parametros_tree = new TreeMap<>();
                                    parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
                                    alertSR1.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), mensaje, 0, 0, parametros_tree);
                                    alertSR1.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                                }
                        }catch(Exception e){

                        }

                    } else {
                        try {
                            AlertSR1 alertSR1 = new AlertSR1();
                            TreeMap<String, String> parametros_tree = new TreeMap<>();
                            parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));

                            String errorehecho = UtilsLoginAndUpdate.getError(Contenido);
                            // Falls back to the generic ERROR_CREATE_BOOKING text when the server
                            // sends no usable error message.
                            errorehecho=Utils.checkStr(errorehecho)?errorehecho:Funciones_Utilidades.Obtener_String_Key(context,"ERROR_CREATE_BOOKING");
                            alertSR1.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), errorehecho, 0, 0, parametros_tree);
                            alertSR1.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                        }catch(Exception e){}
                    }
                }
            }
        }

    public static void LoadKeyDiscount(Campaign campana, String titulo) {

        Log.d("FORM", "EL TEXTO ES: " + titulo);

    }
    /**
     * Sets the enabled state and the tag of the action button. The visa flag decides whether the
     * tag is "next" (the next-step path) or "" (the summary or call path). When visible is true,
     * it shows the button and price text and applies their fonts, texts and button image.
     * Otherwise both are hidden. It needs Cargar_Template_SR1 to have run first, because it uses
     * the static footer views.
     */
    public static void LoadkeyButtonConfirm(boolean visible,boolean enable,boolean visa,boolean charges_bill_hotel) {

            Layout_Pie_Boton_Action.setEnabled(enable);
            Logger.debugSR1_Basic("BOOKNEW", "LoadkeyButtonConfirm isnext "+visa+" charges_to_hotel "+charges_bill_hotel);

             if(visa){ Layout_Pie_Boton_Action.setTag("next");  }else {Layout_Pie_Boton_Action.setTag("");   }
            int ancho_1_3=Utils.getWidthDevice(context);
            if (visible) {

                Layout_Pie_Boton_Action.setVisibility(View.VISIBLE);
                TextView_Encima_book.setVisibility(View.VISIBLE);
                Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTOTAL_PRICES_STD_SECTION_BOOK_FORM_FONT",
                   TextView_Encima_book, 4, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0);


                if(charges_bill_hotel){
                    // When charges_bill_hotel is true, the text above the button is set to
                    // CHARGES_TO_HOTEL_ACCOUNT. This overrides the gravity applied just above with
                    // BOTTOM alone.
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"CHARGES_TO_HOTEL_ACCOUNT"), context, "SUBTOTAL_PRICES_STD_SECTION_BOOK_FORM_FONT",
                            TextView_Encima_book, 4, Gravity.BOTTOM, 0, 0, 0, 0);
                }
                Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"BOOK"), context, "FORM_COMMENT_BUTTON_FONT",
                TextView_Pie_Boton_Action, 4, Gravity.CENTER, 0, 0, 0, 0);
                // The button image is sized to the full device width and the booking action button
                // height.
                Funciones_Utilidades.Obtener_Image_Template(context, Layout_Pie_Boton_Action, 2, "FORM_COMMENT_BUTTON_IMAGE", Utils.getTamanioImageDownload(3, context),ancho_1_3, TemplateType.getTamanioBotonActionBooking(context), 0, 0);


            } else {

                TextView_Encima_book.setVisibility(View.INVISIBLE);
                Layout_Pie_Boton_Action.setVisibility(View.INVISIBLE);

            }




    }

}
