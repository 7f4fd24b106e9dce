/*
 * Supports the app's start screen: it detects a change of device language, records whether a
 * visitor has already been registered, and builds and starts the intent for the next activity.
 * callsVisitorFirstTime makes the decision. If the visitor_already_shared flag is not set, it
 * sends a visitor creation request through WebServices. Otherwise it either opens the target
 * activity directly when offline or asks Funciones_Elastic for the list. setAlreadyVisitor writes
 * the flag that checkFirtTimeCallComplexList reads, and parametros packs the launch data as one
 * JSON string extra.
 */
package smart.resortuno.selectorcomplejos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.elasticsearch.Funciones_Elastic;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Utils;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class FuncionesInicioMain {
    /**
     * Returns true when the current locale language differs from the "language" value in the
     * "user" preferences. A missing stored value reads as "", so it counts as a change unless the
     * locale language is also empty. Example: a device that reports "iw" while "he" is stored
     * returns false.
     */
    public static boolean change_idioma(Context contexto) {
        boolean hayCambio=true;
        contexto.getResources().getConfiguration().locale.getDisplayName();
        String pais = contexto.getResources().getConfiguration().locale.getCountry();
        String lenguaje = contexto.getResources().getConfiguration().locale.getLanguage();
        Log.i("pais", pais + " ");
        Log.i("lenguaje", lenguaje + " ");

        // Locale can report the legacy codes iw, in and ji, so they are mapped to he, id and yi
        // before comparing.
        if (lenguaje.equals("iw")){
            lenguaje="he";

        } else if (lenguaje.equals("in")) {//este si lo he encontrado que sera indonesia
            lenguaje="id";
        }
        else if (lenguaje.equals("ji")) {//este si lo he encontrado que sera yaldys
            lenguaje="yi";
        }
        String idioma_viejo="";

        SharedPreferences prefs = contexto.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        idioma_viejo = prefs.getString("language", "");

        if (lenguaje.equals(idioma_viejo)){
            hayCambio=false;
        }

        return hayCambio;
    }

    /**
     * Whatever FuncionesNodes.loadLastNodeEstablishment returns, including null, is passed through
     * unchanged.
     */
    public static JsonNode refrescaNodoPrecarga(Context contexto) {

        JsonNode nodoAux=null;
        nodoAux = FuncionesNodes.loadLastNodeEstablishment(contexto);

        return nodoAux;
    }

    /**
     * A branch id counts only when it passes Utils.checkStr and has at least two characters, so
     * "0" or a one-digit id such as "7" gives false.
     */
    public static boolean checkHasBranch( String BranchId_aux) {
        boolean has_branch=Utils.checkStr(BranchId_aux) && BranchId_aux!="0" && BranchId_aux.length()>1;
        return has_branch;
    }

    /**
     * Writes "1" under the key visitor_already_shared, in the preference file of the same name,
     * with a synchronous commit.
     */
    public static void setAlreadyVisitor( Context contexto) {

        SharedPreferences shared_visitor_preferences;

        shared_visitor_preferences = contexto.getSharedPreferences("visitor_already_shared", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit_images = shared_visitor_preferences.edit();

        edit_images.putString("visitor_already_shared", "1");
        edit_images.commit();
    }

    /**
     * Returns false while the key is absent, because the default "0" is used. It returns true once
     * setAlreadyVisitor has run, so true means the visitor already exists.
     */
    public static boolean checkFirtTimeCallComplexList( Context contexto) {

        SharedPreferences shared_visitor_preferences;
        String valor="";

        shared_visitor_preferences = contexto.getSharedPreferences("visitor_already_shared", Context.MODE_MULTI_PROCESS);

        valor = shared_visitor_preferences.getString("visitor_already_shared", "0");

        return valor!=null && !valor.equals("0");
    }

    /**
     * Clears the saved navigation, builds the class_aux intent through parametros with
     * haycomplexlistinfo false, then starts it. NEW_TASK with CLEAR_TASK replaces the current
     * task, so Back does not return to the calling screen.
     */
    public static void entra_sin_llamada_complexlist( Context contexto, String apikey, String id_complex_branch_aux, Class class_aux, String appId) {
        Intent intent=null;

        smart.resortuno.lib.Funciones_App_Inicio_Main.SetDeleteNavegacion(contexto);

        intent= new Intent(contexto, class_aux);

        parametros( intent, contexto, apikey, false, id_complex_branch_aux,appId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contexto.startActivity(intent);
    }

    /**
     * Returns true only in the first-time branch, where a visitor creation request has been sent.
     * In both other branches it returns false.
     */
    public static boolean callsVisitorFirstTime(String apikey, String id_complex_branch_aux,
                                                Context contexto, Class class_aux, String appId) {
        boolean salir_client_id_visitor=false;

        if (!checkFirtTimeCallComplexList(contexto)) {
            smart.resortuno.lib.Logger.debugSR1_Basic("testin app2","callsVisitorFirstTime");

            // The context must implement NetworkInterface; otherwise this cast throws
            // ClassCastException.
            NetworkInterface fragm=(NetworkInterface)contexto;

            WebServices webservice=new WebServices(contexto, fragm, "");
            webservice.createVisitor();
            salir_client_id_visitor=true;
        }else{
            smart.resortuno.lib.Logger.debugSR1_Basic("testin app2","callElastic");

            // Offline, the list download is skipped and class_aux opens directly. Online, appId
            // goes through Integer.parseInt, so a non-numeric appId throws NumberFormatException.
            if (Funciones_aux.NoHayConexion(contexto))//errores conexion con descarga el fichero listado
            {
                entra_sin_llamada_complexlist( contexto,apikey,id_complex_branch_aux, class_aux,appId);

            }else{//hay coneccion a internet
                //descarga el fichero listado
                Funciones_Elastic.callElastic(contexto,Integer.parseInt(appId));
            }
        }
        return salir_client_id_visitor;
    }





    /**
     * The JSON holds the launcher activity class of this package, the package name,
     * viene_de_pasarela false, ID_COMPLEX_BRANCH ("" when the id fails Utils.checkStr), api_key
     * and appId. It is stored as the "bundle" extra, and "info" is "have complex" only when
     * haycomplexlistinfo is true.
     */
    public static Intent parametros(Intent i, Context contexto,String apikey,boolean haycomplexlistinfo,
                                     String id_complex_branch_aux, String appId) {
        Intent intent_aux=null;
        String namepackage= contexto.getPackageName();
        try {
            JSONObject object1 = new JSONObject();
            intent_aux= contexto.getPackageManager()
                    .getLaunchIntentForPackage(namepackage);

            String className = intent_aux.getComponent().getClassName();
            object1.put("class_name", className);

            object1.put("name_package", namepackage);
            object1.put("viene_de_pasarela", false);

            if (Utils.checkStr(id_complex_branch_aux)){
                object1.put("ID_COMPLEX_BRANCH", id_complex_branch_aux);
            }else {
                object1.put("ID_COMPLEX_BRANCH", "");

            }

            object1.put("api_key", apikey);

            object1.put("appId", appId);

            i.putExtra("bundle", object1.toString());
            if (haycomplexlistinfo) {
                i.putExtra("info", "have complex");
            } else {
                i.putExtra("info", "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // On JSONException an empty Intent replaces the input, so the returned intent has no
            // target and no extras.
            i = new Intent();
        }

        return i;
    }

    /**
     * Reads the asset complex_template_strings.json one byte at a time, decodes it with the
     * platform default charset and parses it with Utils.getNodeFromStr. On IOException it returns
     * null.
     */
    public static JsonNode inserta_precarga_keys_selector( Context contexto) {
        JsonNode nodo_strings = null;
        try {
            InputStream inpois = null;
            inpois = contexto.getAssets().open("complex_template_strings.json");

            BufferedInputStream bis = new BufferedInputStream(inpois);
            // 50 is only the starting capacity; the buffer grows as bytes are appended.
            ByteArrayBuffer baf = new ByteArrayBuffer(50);

            int current = 0;

            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }

            String servicios = new String(baf.toByteArray());

            //Creamos el objeto json
            if (inpois != null || !servicios.equals("-no hay-")) {
                nodo_strings = Utils.getNodeFromStr(servicios);
            }


            inpois.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return nodo_strings;
    }

}
