/*
 * Opens a hosted card payment page in an in-app webview, using a JSON string of payment fields and
 * a separate confirmation JSON. OpenAdyenPayWebview parses the fields into a map and passes it to
 * getUrlandParam. getUrlandParam picks out the routing fields, chooses the page, and copies the
 * rest into a JSON object. OpenViewWebview then pushes a navigation entry carrying the page
 * parameters, URL, close URL and confirmation JSON, and shows that screen. ActionWebview handles
 * the close code the webview reports afterwards.
 */
package smart.resortuno.checkin.Function;

import android.content.Context;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;

public class Function_PayAdyen {
	public final static int WEBVIEW_CLOSED_PAY = 0;
    public final static int WEBVIEW_CLOSED_CANCELED = 1;
    public final static int WEBVIEW_CLOSED_ERROR_PAY = 2;
    
    public final static String TAG_ADYEN="ADYEN_PAY";

    public final static String Url_Adyen_BrandCode="pay.shtml";
    public final static String Url_Adyen="select.shtml";
    
    public final static String Enviroment_live="https://live.adyen.com/hpp/";
    public final static String Enviroment_test="https://test.adyen.com/hpp/";
    public final static String Environment=Enviroment_test;


    
    /**
     * Jackson's default Map implementation is a LinkedHashMap, so the cast to HashMap holds and
     * later iteration follows the order of the JSON keys. Any parse failure, such as a nested
     * object value, is only logged, and no webview is opened.
     */
    public static void OpenAdyenPayWebview(final Context context, String json_adyen, JSONObject json_param){

        try {
            Logger.debugSR1_Full(TAG_ADYEN, "OpenAdyenPayWebview dentro json_adyen: " + json_adyen, "");

            FuncionesNodes.AssetJSONFile("adyen.json", context);

            ObjectMapper mapper = new ObjectMapper();

            TypeReference<Map<String, String>> typeRef = new TypeReference<Map<String, String>>() {
            };

            HashMap<String, String> result_param = (HashMap<String, String>) mapper.readValue(json_adyen, typeRef);

            getUrlandParam(context, result_param, json_param);


        }catch (Exception e){
            Logger.debugSR1_Full(TAG_ADYEN, "error OpenAdyenPayWebview: " + e.toString(), "");
        }
    }

    /**
     * Ignored fields can still steer the URL and close URL in getUrlandParam, but they are never
     * sent to the payment page. brandCode is not in this list, so it is both used to pick the page
     * and sent as a parameter.
     */
    public static boolean getIgnoreField(String field){
        boolean ignore=false;

        ArrayList<String> ArrayFieldIgnore=new ArrayList<>();

        ArrayFieldIgnore.add("paymentMethod");
        ArrayFieldIgnore.add("implementation");
        ArrayFieldIgnore.add("merchantReturnData");
        ArrayFieldIgnore.add("payEndPoint");
        ArrayFieldIgnore.add("closeURL");



        if(ArrayFieldIgnore.contains(field)){
            ignore=true;
            Logger.debugSR1_Full(TAG_ADYEN, "IGNORE ES TRUE", "");
        }


        return ignore;
    }
    

    public static void getUrlandParam(Context context, HashMap<String, String> result_param, JSONObject json_param){


        String param="";
        String brandCode="";
        String close_url="";
        String url= Environment;

        JSONObject json=new JSONObject();

        final Iterator iterator = result_param.entrySet().iterator();

        while(iterator.hasNext()) {

            // The try is per entry, so one bad entry is logged and skipped while the remaining
            // fields are still processed.
            try {

                final Map.Entry localEntry = (Map.Entry) iterator.next();

                String key = (String) localEntry.getKey();
                String value = (String) localEntry.getValue();

                Logger.debugSR1_Full(TAG_ADYEN, "getUrlFromParam key: "+key+" value: "+value, "");
                
                if(key.equals("brandCode")){
                    if(Utils.checkStr(value)) {
                    	brandCode = value;
                    }
                }


                if(key.equals("closeURL")){
                    if(Utils.checkStr(value)) {
                    	close_url = value;
                    }
                }
                
                // Unlike brandCode and closeURL, the value replaces the base URL without a
                // checkStr test.
                if(key.equals("payEndPoint")){
                	url = value;
                }
                
                // Empty values are dropped entirely, so the page only receives fields that carry
                // data.
                if(Utils.checkStr(value)){


                    if(!getIgnoreField(key)){
                        if(Utils.checkStr(param)){
                            param=param+"&";
                        }
                        json.put(key,value);
                    }

                }

            }catch (Exception e){
                Logger.debugSR1_Full(TAG_ADYEN, "for error getUrlandParam: "+e.toString(), "");
            }
        }
        
        // With a brand code the payment page is opened directly, otherwise the method selection page
        if(Utils.checkStr(brandCode)) {
        	url = url+Url_Adyen_BrandCode;
        } else {
        	url = url+Url_Adyen;
        }


        OpenViewWebview(context, json.toString(), url, close_url, json_param);



    }
    
    /**
     * json_param.toString() is called unconditionally, so a null confirmation object throws here.
     * The same value 220 is passed both to the navigation entry and to ManagerInterno.show.
     */
    public static void OpenViewWebview(Context context, String param, String url, String close_url, JSONObject json_param){

        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

        parametros_tree.put("param", param);
        parametros_tree.put("url", url);
        parametros_tree.put("close_url", close_url);
        parametros_tree.put("param_confirm", json_param.toString());


        Navegacion navegacion = new Navegacion(220, 0, parametros_tree);
        Almacen_Navegacion.Aniadir_Elemento(navegacion);
        ManagerInterno.show(220, MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(220));

    }
    
    /**
     * Paid and error closes both go back one navigation view. A cancel only shows a toast and
     * stays on the screen, and any other code does nothing.
     */
    public static void ActionWebview(Context context, int Action_AdyenWebview){

        switch (Action_AdyenWebview){

            case WEBVIEW_CLOSED_PAY:
                Almacen_Navegacion.Back_Navegation_View();
                break;
            case WEBVIEW_CLOSED_CANCELED:
                Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN_CONFIRMATION_USER_CANCELLED"), Toast.LENGTH_SHORT).show();
                break;
            case WEBVIEW_CLOSED_ERROR_PAY:
                Almacen_Navegacion.Back_Navegation_View();
                break;
        }


    }


}
