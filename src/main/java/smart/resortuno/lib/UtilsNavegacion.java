/*
 * Sends the user from a booking action to the in-app booking screen, an external booking web page
 * or a login prompt, and reads two flags kept in shared preferences. Both booking methods check
 * connectivity first and show an error alert when offline. Online, a non-client gets a login
 * dialog unless Clase_Configuracion.new_booking_stepper is set; everyone else gets a parameter map
 * pushed onto Almacen_Navegacion, and then ManagerInterno.show is called with the same screen id.
 * The web view path follows the same push-then-show order with its own id.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.TreeMap;

import smart.resortuno.Login;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.tools.Funciones_aux;

public class UtilsNavegacion
{


    /**
     * Icon type codes. The tab group and the left/right group both start at 0, so a value only has
     * meaning together with the group it came from.
     */
    public static final int TIPO_ICON_TAB_GENERIC = 0;
    public static final int TIPO_ICON_TAB_CART = 1;
    public static final int TIPO_ICON_BY_FRAGMENT = 2;

    public static final int TIPO_ICON_TAB_LEFT = 0;
    public static final int TIPO_ICON_TAB_RIGHT= 1;

    /**
     * Variant of va_a_booking_form that has no external-URL branch and also passes pax, day and
     * hour to the booking screen.
     */
    public static void va_a_booking_form_WTDN(Context context, Modulo_Generico modulo, String id_producto_tipo, String id_producto, String id_voucher,
                                              String id_combo, String pax, String day, String hour)
    {
        // Utils.NoHayConexion is true when offline, so this branch is the connected case; the else
        // branch shows the NO_CONNECTION alert.
        if (!Utils.NoHayConexion(context))
        {
            boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
            // The login prompt appears only when the user is not a client of the complex and the
            // new booking stepper is off. With the stepper on, non-clients go straight to the
            // booking screen.
            if (!isUser  && !Clase_Configuracion.new_booking_stepper)
            {
                //"Esta función es sólo para clientes. ¿Quieres iniciar sesión?"
                try
                {

                    AlertSR1 dialog = new  AlertSR1();
                    TreeMap<String,String> parametros_tree = new TreeMap<String, String>();

                    // The localized YES and NO texts go in the map under keys "1" and "2", and
                    // AlertSR1.init receives them together with the popup type
                    // TIPO_POUP_NEED_LOGIN_BOOKING.
                    parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES"));
                    parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));

                    String loren = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"FUNCTION_ONLY_CLIENTS")+ " "+Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"WANT_TO_LOG_IN");
                    dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_NEED_LOGIN_BOOKING, Utils.getNameComplex(), loren,0,0, parametros_tree);
                    dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");

                }catch (Exception e){}
            }
            else
            {
                Log.d("PRUEBA_JSON", "ACCION_BOOKING modulo.getid_modulo(): "+modulo.getid_modulo());
                Log.d("PRUEBA_JSON", "ACCION_BOOKING modulo.getid_Item(): "+modulo.getid_Item());
                Log.d("PRUEBA_JSON", "ACCION_BOOKING modulo.gettitulo(): "+modulo.gettitulo());

                //Enviamos navegacion con item
                TreeMap<String, String> parametros_tree_booking = new TreeMap<String, String>();
                // Module and item ids are numeric and become strings through String.valueOf. The
                // title is stored as returned.
                parametros_tree_booking.put("module", String.valueOf(modulo.getid_modulo()));
                parametros_tree_booking.put("item", String.valueOf(modulo.getid_Item()));
                parametros_tree_booking.put("name", modulo.gettitulo());

                if(Utils.checkStr(id_producto)) parametros_tree_booking.put("id_product_tipo", id_producto_tipo);
                else parametros_tree_booking.put("id_product_tipo", "-1");

                // Every key is always written: missing ids fall back to "-1", and missing voucher,
                // pax, day and hour fall back to "". For example, a null pax is stored as "".
                if(Utils.checkStr(id_producto)) parametros_tree_booking.put("id_product", id_producto);
                else parametros_tree_booking.put("id_product", "-1");

                if(Utils.checkStr(id_combo)) parametros_tree_booking.put("id_combo", id_combo);
                else parametros_tree_booking.put("id_combo", "-1");

                if(Utils.checkStr(id_voucher)) parametros_tree_booking.put("voucher", id_voucher);
                else parametros_tree_booking.put("voucher", "");

                if(Utils.checkStr(pax)) parametros_tree_booking.put("pax", pax);
                else parametros_tree_booking.put("pax", "");

                if(Utils.checkStr(day)) parametros_tree_booking.put("day", day);
                else parametros_tree_booking.put("day", "");

                if(Utils.checkStr(hour)) parametros_tree_booking.put("hour", hour);
                else parametros_tree_booking.put("hour", "");

                // The same id, 68, is used for the Navegacion entry, the screen to show and its
                // tag. The entry is added before show is called.
                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(68, 0, parametros_tree_booking));
                ManagerInterno.show(68, MenuManager.getMeFragmentManager(), 10,
                        0, String.valueOf(68));

                Log.d("PRUEBA_JSON", "ACCION_BOOKING");
            }


        }
        else
        {
            // The offline alert has a single OK text under key "1". Unlike the login dialog, it is
            // initialised with the caller's context.
            try{
                AlertSR1 dialog = new  AlertSR1();
                TreeMap<String,String> parametros_tree = new TreeMap<String, String>();
                parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"OK"));
                dialog.init(context, ManagerInterno.TIPO_POUP_ERROR_CONNECTION,  Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ADVICE") , Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"),0,0, parametros_tree);
                dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            }catch (Exception e){}

        }
    }


    /**
     * Opens booking for a module. An external booking system goes to a web view; otherwise this
     * behaves like va_a_booking_form_WTDN without pax, day or hour keys.
     */
    public static void va_a_booking_form(Context context, Modulo_Generico modulo, String id_producto_tipo, String id_producto, String id_voucher,
                                         String id_combo)
    {

        if (!Utils.NoHayConexion(context))
        {

            // Sistema de reserva externo: se abre su URL en un webview
            if(modulo.getbookingSystem() == 4)
            {
                 // For bookingSystem 4, the module's external URL opens through
                 // aFragmentWebViewURL, which also skips the client/login check.
                 aFragmentWebViewURL(context, modulo.getExternalBookingUrl());
            }
            else
            {
            // Same client check and stepper bypass as in va_a_booking_form_WTDN.
            boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
            if (!isUser  && !Clase_Configuracion.new_booking_stepper)
            {
                //"Esta función es sólo para clientes. ¿Quieres iniciar sesión?"
                try
                {

                    AlertSR1 dialog = new  AlertSR1();
                    TreeMap<String,String> parametros_tree = new TreeMap<String, String>();

                    parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES"));
                    parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));

                    String loren = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"FUNCTION_ONLY_CLIENTS")+ " "+Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"WANT_TO_LOG_IN");
                    dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_NEED_LOGIN_BOOKING, Utils.getNameComplex(), loren,0,0, parametros_tree);
                    dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");

                }catch (Exception e){}
            }
            else
            {
                Log.d("PRUEBA_JSON", "ACCION_BOOKING modulo.getid_modulo(): "+modulo.getid_modulo());
                Log.d("PRUEBA_JSON", "ACCION_BOOKING modulo.getid_Item(): "+modulo.getid_Item());
                Log.d("PRUEBA_JSON", "ACCION_BOOKING modulo.gettitulo(): "+modulo.gettitulo());

                //Enviamos navegacion con item
                TreeMap<String, String> parametros_tree_booking = new TreeMap<String, String>();
                parametros_tree_booking.put("module", String.valueOf(modulo.getid_modulo()));
                parametros_tree_booking.put("item", String.valueOf(modulo.getid_Item()));
                parametros_tree_booking.put("name", modulo.gettitulo());

                // Missing ids default to "-1" and a missing voucher to "". The pax, day and hour
                // keys are never added on this path.
                if(Utils.checkStr(id_producto)) parametros_tree_booking.put("id_product_tipo", id_producto_tipo);
                else parametros_tree_booking.put("id_product_tipo", "-1");

                if(Utils.checkStr(id_producto)) parametros_tree_booking.put("id_product", id_producto);
                else parametros_tree_booking.put("id_product", "-1");

                if(Utils.checkStr(id_combo)) parametros_tree_booking.put("id_combo", id_combo);
                else parametros_tree_booking.put("id_combo", "-1");

                if(Utils.checkStr(id_voucher)) parametros_tree_booking.put("voucher", id_voucher);
                else parametros_tree_booking.put("voucher", "");

                // Pushes the booking parameters under id 68 and then shows that screen, in the
                // same order as the other booking method.
                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(68, 0, parametros_tree_booking));
                ManagerInterno.show(68, MenuManager.getMeFragmentManager(), 10,
                        0, String.valueOf(68));

                Log.d("PRUEBA_JSON", "ACCION_BOOKING");
            }
          }

        }
        else
        {
            // Offline case: the same single-button connection alert as in va_a_booking_form_WTDN,
            // with exceptions swallowed.
            try{
                AlertSR1 dialog = new  AlertSR1();
                TreeMap<String,String> parametros_tree = new TreeMap<String, String>();
                parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"OK"));
                dialog.init(context, ManagerInterno.TIPO_POUP_ERROR_CONNECTION,  Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ADVICE") , Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"),0,0, parametros_tree);
                dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            }catch (Exception e){}

        }
    }






    /**
     * Opens a URL in the in-app web view screen 213. Connectivity is checked with Funciones_aux
     * here, not Utils.
     */
    public static void aFragmentWebViewURL(Context context, String web)
    {
        if(!Funciones_aux.NoHayConexion(context))
        {

            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            // String.valueOf turns a null URL into the text "null" instead of failing.
            parametros_tree.put("url", String.valueOf(web));
            // arrows_yes_no is always sent as "false" from this method.
            parametros_tree.put("arrows_yes_no", String.valueOf("false"));
            Navegacion navegacion = new Navegacion(213, 0, parametros_tree);
            Almacen_Navegacion.Aniadir_Elemento(navegacion);
            ManagerInterno.show(213, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(213));
        }
        else
        {
            // Offline, a toast using the NO_CONNECTION key replaces the navigation, so nothing is
            // pushed onto Almacen_Navegacion.
            FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), "NO_CONNECTION");
        }
    }



    /**
     * Opens the preferences file named Login.ULTIMO_HOTEL_SHARE in multi-process mode, swallowing
     * any exception. The sitio argument is not read.
     */
    public static void logsDataApertura(Context context, String sitio)
    {
        try{

            SharedPreferences settingsDatosApertura = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);

        }catch (Exception e){}

    }

    /**
     * Returns the stored last-hotel value only when the change flag is "0", and "" in every other
     * case, including on any exception.
     */
    public static String getUltimoHotelShare(Context context)
    {
        try{

            String ret = "";

            SharedPreferences settingsDatosApertura = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
            // A missing flag reads as "_", which never equals "0", so the result is "".
            String idHoteCambia = settingsDatosApertura.getString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "_");
            if(idHoteCambia.equals("0"))
                ret = settingsDatosApertura.getString(Login.ULTIMO_HOTEL_SHARE, "0");
            return ret;

        }catch (Exception e){
            return "";
        }

    }

    /**
     * Reports true only when the "currentContextPre" entry in the "currentContextStay" preferences
     * equals "PRE_SR1_FUERA". A missing or empty entry, or any exception, gives false.
     */
    public static boolean currentActivityPrincipalStayFreeIsDead(Context context)
    {
        try{
            boolean ret = false;
            SharedPreferences settingsDatosApertura = context.getSharedPreferences("currentContextStay", Context.MODE_MULTI_PROCESS);
            String strcurrent = settingsDatosApertura.getString("currentContextPre","");
            // Utils.checkStr gates the debug log and comparison, so an empty stored value skips
            // both and returns false.
            if(Utils.checkStr(strcurrent))
            {
                Logger.debugSR1_Basic("APERTURA_PARAMS", "currentContextStay  "+strcurrent);
                if(strcurrent.equals("PRE_SR1_FUERA"))
                {
                    ret = true;
                }
            }
            return ret;
        }catch (Exception e){ return false;}
    }







}
