package smart.resortuno.newfragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Turnos_Available;

/**
 * Booking form fragment whose state is held in static fields, so every instance and every static
 * helper share one set of leads, buttons, turns and voucher data.
 */
public class FragmentNewBookingForm extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface, NetworkInterfaceBooking,FragmentControlExtends {

    static Context context;

    static String json_turnos = "";

    /**
     * -1 means no voucher was passed; any other value makes prepareAndCallService load voucher
     * data before the turns service is called.
     */
    static int id_voucher = -1;
    static Voucher voucher;
    static Campaign campaign;

    static boolean flag_voucher_fitro = false;

    static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads = new ArrayList<Campos_Leads_Reservas>();
    static ArrayList<LinearLayout> Botones_Dinamicos = new ArrayList<LinearLayout>();
    static ArrayList<Turnos_Available> turnos = new ArrayList<Turnos_Available>();

    static LinearLayout Layout_Fondo;
    static LinearLayout Layout_root;

    /**
     * Ids of layouts already placed; onResponseBooking draws the turns only into the first id, and
     * skips drawing when this is null or empty.
     */
    static ArrayList <Integer> arrayidslayoutsusados;
    /**
     * Set only when both voucher and campaign are non-null; otherwise it keeps its earlier value,
     * which starts out as the empty string.
     */
    public static String descuento_voucher_resortcredit = "";

    /**
     * Runs the voucher service off the UI thread and then always goes on to
     * prepareAndCallServiceVouchers, so the turns request is sent after voucher data is loaded.
     */
    static private class CargandoInfoSegundoPlano_Voucher extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano_Voucher() {
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(final Boolean success) {
            // Every branch makes the same call, so the template id does not change the outcome
            // here.
            switch(id_Template){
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
                    break;
            }

        }

        @Override
        protected Boolean doInBackground(Integer... arg0) {
            // The result is ignored: doInBackground always returns true, and onPostExecute does
            // not check success.
            LLamadaServicioVocuher();

            return true;
        }
    }

    /**
     * Sets both backgrounds and starts with the confirm button disabled, then chooses the voucher
     * path or the plain service call.
     */
    private static void prepareAndCallService(){
        Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo,2,"MAIN_BACKGROUND_STEPPER_BOOKING_IMAGE",Utils.getTamanioImageDownload(1,context),Utils.getWidthDevice(context),Utils.getHeightDevice(context),0,0);
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_root, 2, "MAIN_BACKGROUND_STEPPER_BOOKING_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
        try{
            // Any failure while setting up the confirm button is swallowed, so the service call
            // below still runs.
            LoadkeyButtonConfirm(false,true,false,true);
        }catch(Exception e){

        }
        try {
            if (id_voucher != -1) {

                Log.d("key", "el id_voucher pasado es: "+id_voucher);
                flag_voucher_fitro = true;
                new CargandoInfoSegundoPlano_Voucher().execute();
            } else {

                flag_voucher_fitro = false;
                LlamadaServicio();
            }
        } catch (Exception e) {
            flag_voucher_fitro = false;
            LlamadaServicio();
        }
    }

    /**
     * The discount is worked out only when both voucher and campaign are loaded; LlamadaServicio
     * runs either way.
     */
    private static void prepareAndCallServiceVouchers(){
        if(voucher!=null && campaign!=null) {
            String descuento =  Funciones_Booking.DiscountVoucher(voucher,campaign,context);;
            descuento_voucher_resortcredit = descuento;
            Logger.debugSR1_Basic("BOOKNEW", "descuento " + descuento);
        }
        LlamadaServicio();
    }

    @Override
    public void onResponseBooking(int success, String content, int whoIsCalling, int pos_array, int pos_data) {
        Logger.debugEntire("BOOKNEW onresponse de fragment booking2: " + whoIsCalling + " " + success + " :" + content);

        // Strips a trailing literal "null" from the body, e.g. "{...}null" becomes "{...}", so the
        // success check and parsing see only the JSON. Bodies of 4 characters or fewer are left as
        // they are.
        if(content.length()>4) {
                if(content.substring(content.length()-4, content.length()).equals("null")){
                    content = content.substring(0, content.length()-4);
                }
        }

        if (success == 0 && whoIsCalling == 34) {

            if (UtilsLoginAndUpdate
                    .getSuccess(content)) {
                json_turnos = content;
                Logger.debugSR1_Basic("BOOKNEW", "whoIsCalling: " + whoIsCalling);
                Logger.debugSR1_Basic("BOOKNEW", "pos_array: " + pos_array);
                Logger.debugSR1_Basic("BOOKNEW", "pos_data: " + pos_data);
                Logger.debugSR1_Basic("BOOKNEW", "content: " + content);
                Logger.debugSR1_Basic("BOOKNEW", "campo dinamico " + Obtener_Datos_Leads.get(pos_data).gettextField());
                // The keys are turn ids kept in sorted order; each value is a JSON string with
                // label, starts, turn and, if it can be read, price, voucher and campaign data.
                TreeMap<String, String> values = new TreeMap<String, String>();
                // Replaces the shared static list of turns with the ones parsed for this lead's
                // text field.
                turnos = FuncionesFunnel.Obtener_Turnos_Disponibles_Field(context, content,
                        Obtener_Datos_Leads.get(pos_data).gettextField());
                Obtener_Datos_Leads.get(pos_data).setTurnos(turnos);
                Log.d("key", "-----------------------------------Obtener_Datos_Leads.get(pos_data).gettextField(): " + Obtener_Datos_Leads.get(pos_data).gettextField());
                if (turnos != null && turnos.size() > 0) {
                    for (int i = 0; i < turnos.size(); i++) {

                        try {
                            // Turns without a dynamic field are left out of values.
                            if (turnos.get(i).getField_dynamic() != null) {
                                try {
                                    JSONObject jsonob = new JSONObject();
                                    jsonob.put("label", turnos.get(i).getField_dynamic());
                                    jsonob.put("starts", turnos.get(i).getstarts());
                                    jsonob.put("turn", turnos.get(i).getTurn());
                                    // Each optional field has its own try, so a failure on one key
                                    // does not drop the others.
                                    try {
                                        jsonob.put("price", turnos.get(i).getTotalPrice());
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }
                                    try{
                                        jsonob.put("id_voucher", Integer.parseInt(turnos.get(i).getId_Voucher_Id_Voucher(context)));
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }
                                    try{
                                        jsonob.put("currency_campaign",turnos.get(i).getCurrencyFromCampaign(context));
                                        jsonob.put("vouchervalue_campaign",turnos.get(i).getVoucherValueCampaign(context));
                                        jsonob.put("valuetype_campaign",turnos.get(i).getValueTypeCampaign(context));
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }
                                    try {
                                        values.put(String.valueOf(turnos.get(i).getid()), jsonob.toString());
                                    }catch(Exception e){
                                        values.put(String.valueOf(turnos.get(i).getid()),turnos.get(i).getField_dynamic() );
                                    }
                                }catch(Exception e){
                                    values.put(String.valueOf(turnos.get(i).getid()),turnos.get(i).getField_dynamic() );
                                }
                                try {
                                    Logger.debugSR1_Basic("BOOKNEW", "-----------------------------------turnos.get(i).getField_dynamic(): " + turnos.get(i).getField_dynamic());
                                    Logger.debugSR1_Basic("BOOKNEW", "-----------------------------------turnos.get(i).getid(): " + turnos.get(i).getid());
                                }catch(Exception e){

                                }                            }
                        } catch (Exception e) {
                        }
                    }

                    // The id type is taken from the first turn only: 1 if it parses as an int, 3
                    // if it parses as a JSON array, and otherwise 0.
                    if (turnos.size() > 0) {
                        try {
                            Integer.parseInt(turnos.get(0).getid());
                            Obtener_Datos_Leads.get(pos_data).setid_tipo(1);
                            Logger.debugSR1_Basic("BOOKNEW", "pone turno de tipo 1 int, posicion turnos: " + pos_data + " obj:" + turnos.get(0).getid());
                        } catch (Exception e) {
                            Obtener_Datos_Leads.get(pos_data).setid_tipo(0);
                            Logger.debugSR1_Basic("BOOKNEW", "pone turno de tipo 0 string, posicion turnos: " + pos_data + " obj:" + turnos.get(0).getid());

                            try{

                                new JSONArray(turnos.get(0).getid().toString());
                                Obtener_Datos_Leads.get(pos_data).setid_tipo(3);
                                Logger.debugSR1_Basic("BOOKNEW", "pone turno de tipo 0 array, posicion turnos: " + pos_data + " obj:" + turnos.get(0).getid());


                            }catch(JSONException j){

                            }
                        }
                    }

                    Obtener_Datos_Leads.get(pos_data).setvalues(values);
                    Log.d("BOOKNEW", "-----------------------------------");

                    if (Obtener_Datos_Leads.get(pos_data).getvalues() != null)
                        if (arrayidslayoutsusados != null)
                            if (arrayidslayoutsusados.size() > 0) {
                                final int idlinear = arrayidslayoutsusados.get(0);
                                // Views may only be touched on the UI thread, and this callback
                                // may arrive on another thread.
                                MenuManager.getMe().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {

                                            final LinearLayout Layout_Fondo_TextView = (LinearLayout) MenuManager.getMe().findViewById(idlinear);
                                            pintaCuadros(Layout_Fondo_TextView, pos_data, Obtener_Datos_Leads.get(pos_data), pos_array, true);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                            }
                }else{
                    errResponseTurnos(content);
                }
            } else {
                errResponseTurnos(content);
            }


        }

    }

    /**
     * Shows an OK dialog with the server's error key, or NO_TURNS_AVAILABLE when there is none,
     * then goes back a step. Any failure here is swallowed.
     */
    public static void errResponseTurnos(String content) {

        try {
            AlertSR1 dialog = new AlertSR1();
            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
            String message = "";
            message = Funciones_Booking.getError(content);

            if(Utils.checkStr(message)){
                // The message key is resolved here and then resolved a second time inside
                // dialog.init.
                message = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),message);
            } else{
                message = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_TURNS_AVAILABLE");
            }
            dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC,
                    Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),
                    message),
                    0, 0, parametros_tree);
            dialog.show(
                    MenuManager.getMeFragmentManager(),
                    "alert_dialog");
            aAnterior();
        } catch (Exception e) {

        }
    }

    //comprobar si todos los campos requeridos estan seleccionados!
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void ComprobarRequiereValues() {
        Log.d("BOOKINGS", "ComprobarRequiereValues: ");
        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
            if (Obtener_Datos_Leads.get(i).getrequiredFields() != null) {
                if(Obtener_Datos_Leads.get(i).getrequiredFields().size() > 0) {
                    boolean field_enable = false;
                    for (int j = 0; j < Obtener_Datos_Leads.get(i).getrequiredFields().size(); j++) {
                        // Stops at the first required field that is not selected; field_enable is
                        // then false.
                        if (ComprobarFieldRequiere((String) Obtener_Datos_Leads.get(i).getrequiredFields().get(j))) {
                            //si ha sido seleccionado, el campo de origen debe tener valor
                            for (int p = 0; p < Obtener_Datos_Leads.size(); p++) {
                                if (Obtener_Datos_Leads.get(p).getoriginField() != null)
                                    if (Obtener_Datos_Leads.get(p).getoriginField().equals(Obtener_Datos_Leads.get(i).getrequiredFields().get(j))) {

                                        if (Obtener_Datos_Leads.get(p).gettext_value_boton().length() > 0) {
                                            field_enable = true;
                                        } else {
                                            field_enable = false;
                                            break;
                                        }
                                    } else {
                                        field_enable = true;
                                    }

                            }
                        } else {
                            field_enable = false;
                            break;

                        }
                    }
                    if (field_enable) {
                        if (Obtener_Datos_Leads.get(i).gettype().equals("action")) {
                            LoadkeyButtonConfirm(true, true, false, true);

                        } else {
                            try {
                                // The button is looked up by getpos_array_botones, but the icon
                                // below is taken from index i. A failure in either lookup is
                                // swallowed.
                                Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(true);
                                // The icon is found by view tree position: child 1
                                // (RelativeLayout), then child 1 (LinearLayout), then child 0. A
                                // change to the button layout breaks this lookup.
                                CacheImageView img = (CacheImageView) (((LinearLayout) (((RelativeLayout) Botones_Dinamicos.get(i).getChildAt(1)).getChildAt(1))).getChildAt(0));
                                // setImageAlpha exists from API 16; older versions fall back to
                                // setAlpha. 255 means fully opaque, and 150 dims a disabled
                                // button.
                                if (Build.VERSION.SDK_INT > 15) {
                                    img.setImageAlpha(255);
                                } else {
                                    img.setAlpha(255);
                                }
                            } catch (Exception e) {

                            }
                        }

                    } else {
                        Log.d("key", "Obtener_Datos_Leads.get(i).getpos_array_botones(): " + i + "  " + Obtener_Datos_Leads.get(i).getfieldName());
                        // preBookingAction leads are never disabled here.
                        if (!Obtener_Datos_Leads.get(i).gettype().equals("preBookingAction"))
                            if (Obtener_Datos_Leads.get(i).gettype().equals("action")) {
                                LoadkeyButtonConfirm(false, true, false, true);
                            } else {
                                try {
                                    Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(false);
                                    CacheImageView img = (CacheImageView) (((LinearLayout) (((RelativeLayout) Botones_Dinamicos.get(i).getChildAt(1)).getChildAt(1))).getChildAt(0));
                                    if (Build.VERSION.SDK_INT > 15) {
                                        img.setImageAlpha(150);
                                    } else {
                                        img.setAlpha(150);
                                    }
                                } catch (Exception e) {

                                }
                            }
                    }
                }
            }

        }

    }

    /**
     * Returns the value of the last lead whose fieldName matches and whose value is non-empty, or
     * "" when no lead matches.
     */
    public static String ObtenerValue(String Field) {
        String valor = "";
        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
            if (Obtener_Datos_Leads.get(i).getfieldName() != null) {
                if (Obtener_Datos_Leads.get(i).getfieldName().equals(Field)) {
                    if (Obtener_Datos_Leads.get(i).gettext_value_boton().length() > 0) {
                        valor =Obtener_Datos_Leads.get(i).gettext_value_boton();
                    }
                }
            }
        }
        return valor;
    }

    /**
     * Returns the index of the last lead with this fieldName, or -1 when there is none.
     */
    public static int ObtenerPosition(String Field) {
        int valor = -1;
        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
            if (Obtener_Datos_Leads.get(i).getfieldName() != null) {
                if (Obtener_Datos_Leads.get(i).getfieldName().equals(Field)) {
                    valor = i;
                }
            }
        }
        return valor;
    }
}
