package smart.resortuno.newfragments;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.bookings.FunctionSumaryBooking;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Turnos_Available;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class FragmentNewBookingForm extends Fragment implements TabButtonControl, FragmentControl,NetworkInterface, NetworkInterfaceBooking,FragmentControlExtends{
    static Context context;
    static int id_modulo=0,id_item=0;
    static String name="";
    static String VoucherCode = "";
    static boolean  flag_voucher_fitro= false;
    static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads = new ArrayList<Campos_Leads_Reservas>();

    static ArrayList<Turnos_Available> turnos = new ArrayList<Turnos_Available>();
    static int bookingOrder = 0;
    public static NetworkInterface net = null;

    /**
     * Returns whether the field named Field has a value. If several entries share the name, the
     * last one decides. An unknown name returns false.
     */
    public static boolean ComprobarFieldRequiere(String Field){
        boolean valido=false;

        for (int i=0; i< Obtener_Datos_Leads.size(); i++){
            Log.d("key", "Obtener_Datos_Leads.get(i).getfieldName(): "+ Obtener_Datos_Leads.get(i).getfieldName());
            Log.d("key", "Field: "+ Field);
            if (Obtener_Datos_Leads.get(i).getfieldName()!=null&& Obtener_Datos_Leads.get(i).getfieldName().equals(Field)) {
                // A composed field is valid only when every sub-field it names is valid. The check
                // calls itself for each sub-field, so a sub-field that is itself composed is
                // checked the same way.
                if (Obtener_Datos_Leads.get(i).gettype().equals("composed")) {

                    // A composed field with a null or empty sub-field list stays invalid, because
                    // valido is only set to true inside the loop.
                    if (Obtener_Datos_Leads.get(i).getComposedFields()!=null && Obtener_Datos_Leads.get(i).getComposedFields().size() > 0) {
                        JSONObject objeto=new JSONObject();
                        try {
                            for (int h=0; h< Obtener_Datos_Leads.get(i).getComposedFields().size(); h++) {
                                //comprobamos si el campo esta relleno
                                if (ComprobarFieldRequiere(Obtener_Datos_Leads.get(i).getComposedFields().get(h))==false)
                                {
                                    valido=false;
                                    break;
                                }
                                else {
                                    // Sub-field values go into the JSON as integers when they
                                    // parse, otherwise as text. For example, "2" is stored as 2
                                    // and "abc" as "abc".
                                    try {
                                        objeto.put(Obtener_Datos_Leads.get(i).getComposedFields().get(h), Integer.valueOf(ObtenerValue(Obtener_Datos_Leads.get(i).getComposedFields().get(h))));
                                    }
                                    catch (Exception e){
                                        objeto.put(Obtener_Datos_Leads.get(i).getComposedFields().get(h), ObtenerValue(Obtener_Datos_Leads.get(i).getComposedFields().get(h)));

                                    }
                                    valido=true;
                                }
                            }
                            if (valido){
                                //MODIFICAR EL VALUE DEL CAMPO CON EL MODELO DEL JSON
                                Log.d("key", "*****************************************");
                                Log.d("key", "NAME: " + Obtener_Datos_Leads.get(i).getfieldName());
                                Log.d("key", "TEXT: " + Obtener_Datos_Leads.get(i).getfielText());
                                // On success the composed field's id value is replaced by the JSON
                                // object text, for example {"adults":2,"children":0}. Later
                                // requests send this text as the field's value.
                                Obtener_Datos_Leads.get(i).setid_value_boton(objeto.toString());
                                Log.d("key", "VALUE: " + Obtener_Datos_Leads.get(i).getvalueField());
                            }
                        }
                        catch (JSONException e){
                            valido=false;
                            e.printStackTrace();
                        }
                    }
                }
                else{
                    // Plain fields count as filled when their displayed text is not empty,
                    // whatever their id value holds.
                    if (Obtener_Datos_Leads.get(i).gettext_value_boton().length() > 0) {
                        valido = true;
                    }
                }
            }
        }
        return valido;
    }



    /**
     * Builds the request for the lead field at position_data from the fields it lists as required,
     * then asks the server for booking settings. pos_array and position_data are passed through
     * unchanged so the response can be matched back to this field.
     */
    public static void Llamada(int pos_array, int position_data){
        TreeMap<String, Object> values = new TreeMap<String, Object>();
        for (int j=0; j< Obtener_Datos_Leads.get(position_data).getrequiredFields().size(); j++){
            for (int i=0; i< Obtener_Datos_Leads.size(); i++){
                if (Obtener_Datos_Leads.get(position_data).getrequiredFields().get(j).equals(Obtener_Datos_Leads.get(i).getfieldName())){
                    Logger.debugSR1_Basic("BOOKNEWDATE", "POS "+ i+" name "+Obtener_Datos_Leads.get(i).getfieldName()+" tipo: "+Obtener_Datos_Leads.get(i).getid_tipo()+" id: "+Obtener_Datos_Leads.get(i).getid_value_boton()+" value: "+Obtener_Datos_Leads.get(i).getvalueField());

                    Object o;
                    // The id type decides how the value is sent: 0 as text, 3 as a JSON array, and
                    // any other type as an integer.
                    if (Obtener_Datos_Leads.get(i).getid_tipo()==0){
                        o=Obtener_Datos_Leads.get(i).getid_value_boton();
                        Logger.debugSR1_Basic("BOOKNEW","EL VALOR DEL JSON BOOKINGITEM de "+Obtener_Datos_Leads.get(i).getfieldName()+ " ES: " +o);
                    }
                    else if (Obtener_Datos_Leads.get(i).getid_tipo()==3){
                        o=Obtener_Datos_Leads.get(i).getid_value_boton();
                        Logger.debugSR1_Basic("BOOKNEW","EL VALOR DEL JSON BOOKINGITEM array de "+Obtener_Datos_Leads.get(i).getfieldName()+ " ES: " +o);
                        // If the text does not parse as a JSON array, the raw text is sent
                        // instead.
                        try {
                            JSONArray jsonarr = new JSONArray(o.toString());
                            o=jsonarr;
                        }catch (Exception e){
                            
                        }

                    }
                    else{
                        // Integer.valueOf throws NumberFormatException here when the id value is
                        // not numeric. Nothing in this method catches it.
                        o= Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton());
                        Logger.debugSR1_Basic("BOOKNEW","EL VALOR DEL JSON BOOKINGITEM int de "+Obtener_Datos_Leads.get(i).getfieldName()+ " ES: " +o);
                    }
                    // TreeMap keeps keys sorted. A required name listed twice only keeps its last
                    // value.
                    values.put(Obtener_Datos_Leads.get(i).getfieldName(), o);
                }
            }
        }

        if (!Funciones_aux.NoHayConexion(context)) {
            WebServices webservice = new WebServices(context,net,1);
            String devicekey = MenuManager.user_info.getdeviceKey();
            Logger.debugEntire("devicekey " + devicekey);

                // Unless the voucher filter flag is set, any voucher code left from an earlier
                // step is cleared before the request.
                if (flag_voucher_fitro==false) {
                    VoucherCode = "";
                }

                Logger.debugSR1_Full("key", "flag_voucher_fitro: " + flag_voucher_fitro,"");
                Logger.debugSR1_Full("key", "VoucherCode" + VoucherCode,"");


            Logger.debugSR1_Full("BOOKINGSFIELDS", "BOOKINGSFIELDS: pos_array: "+pos_array+" position_data: "+position_data,"");

            webservice.getsettingFieldsBooking(String.valueOf(id_item),devicekey,Obtener_Datos_Leads.get(position_data).geturl(),values,VoucherCode,pos_array,position_data);
        } else {
            AlertaConnection();
        }
    }

    /**
     * Chooses between sending the booking straight away and going through the action field. An
     * "action" button after bookingOrder always wins, even when a "postBookingPayment" button also
     * exists.
     */
    public static void aResumenOLlamada(){
        boolean callAction=true;

        boolean checkpostBookingPaymentNext = checkExistsNextActionButton(bookingOrder,"postBookingPayment");

        if (checkpostBookingPaymentNext){
            callAction=false;
        }

        boolean checkAction = checkExistsNextActionButton(bookingOrder,"action");
        if (checkAction){
            callAction=true;
        }
        LlamadaReserva(callAction);
    }

    /**
     * Collects the values of the chosen action or postBookingPayment field and either sends the
     * booking or opens its summary.
     */
    public static void LlamadaReserva(boolean callAction){

       pintaarraydatos(5);
       int position=0;

        if (callAction){
            position = positionCampoAction();
            // A return of -1 means no such field exists, and nothing is sent.
            if (position==-1) return;
        }
         else{
            position = positionCampoPostBookingPayment();
            if (position==-1) return;
        }

        TreeMap<String, Object> values = new TreeMap<String, Object>();
        for (int j=0; j< Obtener_Datos_Leads.get(position).getrequiredFields().size(); j++){
            for (int i=0; i< Obtener_Datos_Leads.size(); i++){
                if (Obtener_Datos_Leads.get(position).getrequiredFields().get(j).equals(Obtener_Datos_Leads.get(i).getfieldName())){

                    // For fields that carry voucher info, the voucher code comes from the shift
                    // whose id matches the field's selected id. When several shifts match, the
                    // last one sets VoucherCode.
                    if (Obtener_Datos_Leads.get(i).getvoucherInfoEnabled()){

                        for (int m=0; m<turnos.size(); m++){
                            boolean esigualelid=false;
                            // ids are compared as numbers when possible, otherwise as text
                            try
                            {
                                Integer.parseInt(turnos.get(m).getid());
                                // The first parseInt only checks that the shift id is numeric. A
                                // non-numeric id on either side falls through to a text
                                // comparison.
                                if (Integer.parseInt(turnos.get(m).getid())==(Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton())))
                                {
                                   esigualelid=true;
                                }
                            } catch (Exception nfe)
                            {
                                 try {
                                     if (turnos.get(m).getid().equals(Obtener_Datos_Leads.get(i).getid_value_boton())) {
                                         esigualelid = true;
                                     }
                                 }catch (Exception e){

                                 }
                            }

                            if (esigualelid){
                                if (turnos.get(m).getJson_voucher()!=null) {
                                    Log.d("key", "el voucher code turnos es: " + turnos.get(m).getJson_voucher());
                                    VoucherCode = turnos.get(m).getId_Voucher(context);
                                    Log.d("key", "el voucher code turnos es: " + VoucherCode);
                                }

                            }


                        }

                    }


                    Object value;
                    if (Obtener_Datos_Leads.get(i).getid_tipo()==0){
                        value=Obtener_Datos_Leads.get(i).getid_value_boton();
                    }
                    else if (Obtener_Datos_Leads.get(i).getid_tipo()==3){
                        value=Obtener_Datos_Leads.get(i).getid_value_boton();
                        Logger.debugSR1_Basic("BOOKNEW","EL VALOR DEL JSON BOOKINGITEM array de "+Obtener_Datos_Leads.get(i).getfieldName()+ " ES: " +value);
                        try {
                            JSONArray jsonarr = new JSONArray(value.toString());
                            value=jsonarr;
                        }catch (Exception e){

                        }

                    }
                    else{
                        value= Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton());
                    }

                    Logger.debugSR1_Basic("INICIO", "PARAM "+Obtener_Datos_Leads.get(i).getfieldName()+" tipoid "+Obtener_Datos_Leads.get(i).getid_tipo()+" "+value+" posicion "+i);

                    values.put(Obtener_Datos_Leads.get(i).getfieldName(), value);

                }
            }
        }

        // This second pass adds fields that are not in the required list. Optional fields with
        // text are sent as their displayed text, or as a JSON array for type 3, unless their value
        // field is "id". Linked fields with text send their id when the value field is "id", and
        // their text otherwise. These entries overwrite any value with the same name put in by the
        // required-field pass.
        for (int h=0; h< Obtener_Datos_Leads.size(); h++){
            if (Obtener_Datos_Leads.get(h).getoptional()){
                if (Obtener_Datos_Leads.get(h).gettext_value_boton().length()>0){
                    if (Obtener_Datos_Leads.get(h).getvalueField()==null || (Obtener_Datos_Leads.get(h).getvalueField()!=null && Obtener_Datos_Leads.get(h).getvalueField().equals("id")==false)) {
                        if (Obtener_Datos_Leads.get(h).getid_tipo()==3){
                            try {
                                // If the array text does not parse, the field is left out of the
                                // request rather than sent as text.
                                JSONArray jsonarr = new JSONArray(Obtener_Datos_Leads.get(h).gettext_value_boton().toString());
                                values.put(Obtener_Datos_Leads.get(h).getfieldName(), jsonarr);
                            }catch (Exception e){

                                e.printStackTrace();
                            }

                        }
                       else{
                            values.put(Obtener_Datos_Leads.get(h).getfieldName(), Obtener_Datos_Leads.get(h).gettext_value_boton());
                        }
                    }
                }
            }
            else{

                if (Obtener_Datos_Leads.get(h).gettype().equals("linked")) {
                    if (Obtener_Datos_Leads.get(h).gettext_value_boton().length() > 0) {
                        if (Obtener_Datos_Leads.get(h).getvalueField()!=null && Obtener_Datos_Leads.get(h).getvalueField().equals("id")){
                            Object value;
                            if (Obtener_Datos_Leads.get(h).getid_tipo()==0){
                                value=Obtener_Datos_Leads.get(h).getid_value_boton();
                            }
                            else{
                                // Same integer conversion as for required fields. A non-numeric id
                                // throws here.
                                value= Integer.valueOf(Obtener_Datos_Leads.get(h).getid_value_boton());

                            }
                            values.put(Obtener_Datos_Leads.get(h).getfieldName(),value);

                        }
                        else{
                            values.put(Obtener_Datos_Leads.get(h).getfieldName(), Obtener_Datos_Leads.get(h).gettext_value_boton());
                        }
                    }
                }
            }
        }




        if (!Funciones_aux.NoHayConexion(context)) {

        Log.d("key", "el voucher code final es: "+VoucherCode);


            // The check is repeated here instead of reusing callAction. Whenever a
            // postBookingPayment button exists, the booking is sent directly, even if an action
            // button also exists. Otherwise the summary screen is opened with the collected
            // values.
            if (checkExistsNextActionButton(bookingOrder,"postBookingPayment")){
                FunctionSumaryBooking.sendBooking(context, String.valueOf(id_item),Obtener_Datos_Leads.get(position).geturl(),VoucherCode,values,net);
            }
            else {
                FunctionSumaryBooking.openDetailFromNewBookingForm(context, String.valueOf(id_item), Obtener_Datos_Leads.get(position).geturl(), values, VoucherCode, name, String.valueOf(id_modulo),"");

            }
        } else {
            AlertaConnection();
        }
    }

    /**
     * Opens the booking summary screen with the server's JSON. The navigation entry is pushed onto
     * Almacen_Navegacion before ManagerInterno.show, so screen 69 is on the stack when it is
     * shown.
     */
    public static void Open_Detalle(String json){

        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

        // doble_back and viene_de_reservar tell the summary screen that it was opened from the
        // booking form.
        parametros_tree.put("doble_back", "1");
        parametros_tree.put("name",name);
        parametros_tree.put("title",Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_SUMMARY"));
        parametros_tree.put("info_json",json);
        parametros_tree.put("module",String.valueOf(id_modulo));
        parametros_tree.put("id",String.valueOf(id_item));
        parametros_tree.put("tipo_detalle", String.valueOf(0));
        parametros_tree.put("viene_de_reservar","viene_de_reservar");


        Navegacion navegacion=new Navegacion(69, 0,parametros_tree);
        Almacen_Navegacion.Aniadir_Elemento(navegacion);

        ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));
    }

    /**
     * Shows the no-connection toast. Any failure while building or showing the dialog is ignored,
     * so callers never see an exception from here.
     */
    public static void AlertaConnection(){

        try {
            AlertSR1 dialog = new AlertSR1();
            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            dialog.init(context, ManagerInterno.TIPO_POUP_TOAST_GENERIC,"",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"),0,2,parametros_tree);
            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
        }
        catch (Exception e){

        }

    }

}
