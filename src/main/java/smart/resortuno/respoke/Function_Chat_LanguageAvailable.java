package smart.resortuno.respoke;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;
import smart.resortuno.webservices.WebServices;

/**
 * Informacion
 * - Funciones utilizadas por el chat app principal
 */

public class Function_Chat_LanguageAvailable {

    public static void Load_Fragment_Chat_Language_Available(){
        // The new front page uses screen id 217 and the classic one 208; the same id is passed to
        // Navegacion, ManagerInterno.show and as the fragment tag.
        if (NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()){
            /**
             * Load page RESPOKE_CHAT_LANGUAGE_AVAILABLE_NEWFRONTPAGE
             */
            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            Navegacion navegacion = new Navegacion(217, 0,parametros_tree);
            // The navigation entry is recorded before the fragment is shown, so the stack already
            // holds the screen when it appears.
            Almacen_Navegacion.Aniadir_Elemento(navegacion);
            ManagerInterno.show(217,
                    MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(217));
        }else {
            /**
             * Load page RESPOKE_CHAT_LANGUAGE_AVAILABLE
             */
            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            Navegacion navegacion = new Navegacion(208, 0,parametros_tree);
            Almacen_Navegacion.Aniadir_Elemento(navegacion);
            ManagerInterno.show(208,
                    MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(208));
        }
    }
    /**
     * METODOS GENERICOS
     */


    /**
     * Funcion para recuperar lenguajes disponibles para chat
     * @param net networkinterface
     * @param ctx context
     */
    public static void getLanguage_Available(final NetworkInterface net, Context ctx){
        WebServices webservice = new WebServices(ctx, net, 0);
        try {
            // Errors starting the request are only printed; the caller gets no result callback for
            // them.
            webservice.getLanguageAvailable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Funcion para recuperar todos los agentes disponibles
     * @param net networkinterface
     * @param ctx context
     */
    public static void getAll_Staff(final NetworkInterface net, Context ctx){

        try {
            // Analytics failures are ignored so they never block the staff request.
            Gestion_Eventos.sendEvent(MenuManager.getMe(), "NORMAN_MOBILE_REQUEST_LIST_AGENTS", null);
        } catch (Exception e) {}

        WebServices webservice = new WebServices(ctx, net, 0);
        try {
            webservice.getAll_Staff();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Metodo para recibir el resultado de getLanguage_Available
     * 75 = viene de getLanguageAvailable
     * @param contexto Contexto
     * @param content  contenido
     * @param Responder  peticion
     * @param resultado error
     */
    public static void GestionLanguageAvailable(Context contexto, String content, int Responder, int resultado) {
        Logger.debugSR1_Full("RESPOKE", "onresponse fragment chat language available " + Responder + " :" + content, "");

        // Requires more than four characters, so a response that is exactly "null" is kept as is
        // and later fails to parse.
        if (content.length() > 4) {
            // Eliminamos un "null" al final del string
            if (content.substring(content.length() - 4, content.length()).equals("null")) {
                // Strips a trailing "null", e.g. "{...}null" becomes "{...}", so Jackson can read
                // the JSON.
                content = content.substring(0, content.length() - 4);
            }
        }

        // Any non-zero result is treated as an API error and shown as no languages, regardless of
        // Responder.
        if (resultado != 0) {
            // response api error
            Clases_Respoke.Show_Alert("NO_AVAILABLE_CHAT_LANGUAGES",contexto);
        } else if (Responder == 75) {
            /**
             * Enviamos evento de analytics
             */
            Gestion_Eventos.sendEvent(contexto, "NORMAN_MOBILE_RECEIVED_AVAILABLE_LANGUAGES", null);
            /**
             * En este punto vienen todos los lenguages disponibles, asi que lanzamos el setArrayListClase_Agent_Available
             * con alert=true para que se lance la alerta.
             */
            setArrayListClase_Agent_Available(content,
                    true,
                    contexto);
        }
    }

    /**
     * set ArrayList Clase_Agent_Available
     * @param content content array
     * @param show_alert if show alerts
     * @param context context of APP
     */
    public static void setArrayListClase_Agent_Available(String content, boolean show_alert, Context context){

        ArrayList<Clase_Agent_Available> ArrayListClase_Agent_Available = new ArrayList<>();

        if (content != null){
            try {
                /** Recibir todos los endpointId en formato Json
                 * {"data":{"<codigo_lenguaje>":{"endpointId":"...","name":"..."}, ...}}
                 *
                 * Validamos con que se ha retornado un contenido valido
                 */
                if (content.length() > 3) {
                    /**
                     * Se establece el idioma y el contenido de los endpointsId
                     */
                    setLanguageAvailable(context, content);


                    /**
                     * Validar convertir contenido en formato JSON
                     */
                    try {

                        /**
                         * Validar contenido en formato JSON
                         */
                        ObjectMapper mapper = new ObjectMapper();
                        JsonNode node = mapper.readTree(content);
                        // If "data" is missing, get() returns null and fields() throws, caught
                        // below as a parse error.
                        Iterator<Map.Entry<String, JsonNode>> nodeIterator =
                                node.get("data").fields();

                        // Iteramos por los puntos receptores
                        while (nodeIterator.hasNext()) {

                            // obtenemos objeto iterator
                            Map.Entry<String, JsonNode> entry_points = nodeIterator.next();
                            // obtenemos el codigo de lenguaje
                            String item_id = entry_points.getKey();
                            // Obtenemos datos del key
                            JsonNode objNode = node.path("data").get(item_id);

                            // Variables finales para el construcctor de la clase
                            String endpointId = "";
                            String name = "";
                            try {
                                /**
                                 * Recuperamos las diferentes variables
                                 */
                                String code_language = item_id.toString();
                                // Missing fields stay as "", so entries are still added with an
                                // empty endpointId or name.
                                if (objNode.has("endpointId")){
                                    endpointId = objNode.get("endpointId").textValue();
                                }
                                if (objNode.has("name")){
                                    name = objNode.get("name").textValue();
                                }

                                /**
                                 * Debemos crear la clase Clase_Agent_Available
                                 */
                                Clase_Agent_Available Clase_Agent_Available_Nueva =
                                        new Clase_Agent_Available(name,
                                                endpointId,
                                                code_language);
                                ArrayListClase_Agent_Available.add(Clase_Agent_Available_Nueva);
                            } catch (Exception e) {
                                Logger.debugSR1_Full("RESPOKE", "AGENT AVAILABLE content: " + content, "");
                            }
                        }

                    } catch (Exception e) {
                        // On a parse error this alert is shown here, and since the list is then
                        // empty the show_alert branch shows it again.
                        Clases_Respoke.Show_Alert("NO_AVAILABLE_CHAT_LANGUAGES", context);
                        Logger.debugSR1_Full("RESPOKE", "Get_Messages_For_Disk ERROR MAPER : " + e.toString(), "");
                    }
                }

            } catch (Exception e) {
                Clases_Respoke.Show_Alert("NO_AVAILABLE_CHAT_LANGUAGES", context);
                Logger.debugSR1_Full("RESPOKE", "AGENT AVAILABLE ERROR GENERAL : " + e.toString(), "");
            }
        }

        /**
         * Debemos lanzar alerta para que el usuario seleccione un lenguaje
         */
        if (show_alert) {
            // The list is created above and never reassigned, so this null check always passes.
            if (ArrayListClase_Agent_Available != null){
                if (ArrayListClase_Agent_Available.size() > 0) {
                    LoadAlertLanguageSelected(context, ArrayListClase_Agent_Available);
                } else {
                    Clases_Respoke.Show_Alert("NO_AVAILABLE_CHAT_LANGUAGES", context);
                }
            }else{
                Clases_Respoke.Show_Alert("NO_AVAILABLE_CHAT_LANGUAGES", context);
            }
        } else {
            // When show_alert is false the "no languages" alert is always shown, even if the list
            // was filled, so a caller passing false never gets the selection popup.
            Clases_Respoke.Show_Alert("NO_AVAILABLE_CHAT_LANGUAGES", context);
        }
    }

    /**
     * Load Alert to select Language available
     * @param context of APP
     * @param ArrayListClase_Agent_Available of endpointsID
     */
    public static void LoadAlertLanguageSelected(Context context, ArrayList<Clase_Agent_Available> ArrayListClase_Agent_Available){

        try {
            /**
             * Obtenemos items de lista completa de agentes y lenguajes disponibles.
             */

            AlertSR1 Dialog_Network_Application = new AlertSR1();

            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            /**
             * Buscamos los lenguajes existentes en la lista
             */
            int pos = 0;
            for (int i = 0; i < ArrayListClase_Agent_Available.size(); i++) {

                // Objeto Json
                JSONObject json_alert = null;
                /**
                 * Obtenemos lenguaje y añadimos la entrada al Json
                 */
                try {
                    String code_locale = ArrayListClase_Agent_Available.get(i).getCode_language();
                    /**
                     * code_locale contiene el codigo de lenguaje, p.ej. es_ES o en_GB
                     */
                    Locale langua = new Locale(code_locale);
                    // label_value becomes the language name in the device's default locale, e.g.
                    // "es" shows "Spanish" on an English device.
                    code_locale = langua.getDisplayLanguage();

                    // objeto json
                    json_alert = new JSONObject();
                    try {
                        /**
                         * + tipo: booking
                         * + id_value: endpointId del agente para el lenguaje.
                         * + name: codigo de lenguaje.
                         * + label_value: posible seleccion (name del lenguaje, para identificarlo).
                         * + class:
                         * + pos_array: posicion del array
                         * + pos_datos: posicion del array
                         */
                        json_alert.put("tipo", "booking");
                        json_alert.put("id_value", ArrayListClase_Agent_Available.get(i).getendpointId());
                        json_alert.put("name", ArrayListClase_Agent_Available.get(i).getCode_language());
                        json_alert.put("label_value", code_locale);
                        json_alert.put("class", "");
                        // pos_array and pos_datos both carry the list index, so a selection maps
                        // back to the same list position.
                        json_alert.put("pos_array", i);
                        json_alert.put("pos_datos", i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Añadimos elemento a las opciones
                parametros_tree.put(String.valueOf(pos), json_alert.toString());
                pos++;
            }

            /**
             * Si tenemos lenguajes, cargamos el popup
             */
            if (parametros_tree.size() > 0) {
                Logger.debugSR1_Basic("ALERT_TOP", "por LoadAlertLanguageSelected 1");
                Dialog_Network_Application.init(context,
                        ManagerInterno.TIPO_POUP_AGENT_LANGUAGE_AVAILABLE,
                        Funciones_Utilidades.Obtener_String_Key(context, "SELECT_RESPOKE_CHAT_LANGUAGE"),
                        "",
                        0,
                        4,
                        parametros_tree);
                /**
                 * Mostramos el componente con el Dialog
                 */
                Dialog_Network_Application.show(
                        MenuManager.getMeFragmentManager(),
                        "alert_dialog");
            } else {
                Logger.debugSR1_Basic("ALERT_TOP", "por LoadAlertLanguageSelected 2");
                Clases_Respoke.Show_Alert("NO_AVAILABLE_CHAT_LANGUAGES", context);
            }
        } catch (Exception e) {
            // Error en pantalla de seleccion
            Clases_Respoke.Show_Alert("NO_AVAILABLE_CHAT_LANGUAGES", context);
        }
    }

    /**
     * Funcion para recuperar contenido de los endpointID para el lenguaje seleccionado
     * @param ctx context
     * @return string of endpointID
     */
    public static String getLanguageAvailable(Context ctx) {
        String contents = "";
        try {
            // MODE_MULTI_PROCESS is used on both reads and writes so the stored values are shared
            // across processes.
            SharedPreferences settings = ctx.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            /**
             *  ID Complex
             */
            int idc = settings.getInt("id_complex_app", 0);
            SharedPreferences settings_language = ctx.getSharedPreferences("CHAT_USER_AVAILABLE_LANGUAGE", Context.MODE_MULTI_PROCESS);
            // Keyed by the complex id as a string, e.g. complex 12 reads key "12"; returns "" when
            // nothing was saved or on any error.
            contents = settings_language.getString(String.valueOf(idc), "");
        } catch (Exception e) {

        }
        return contents;
    }

    /**
     * Funcion para establecer el lenguaje available
     * @param ctx context
     */
    public static void setLanguageAvailable(Context ctx, String contents) {
        try {
            SharedPreferences settings = ctx.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            // ID Complex
            int idc = settings.getInt("id_complex_app", 0);
            SharedPreferences settings_language = ctx.getSharedPreferences("CHAT_USER_AVAILABLE_LANGUAGE", Context.MODE_MULTI_PROCESS);

            SharedPreferences.Editor editor = settings_language.edit();
            // With no complex id stored (default 0) nothing is written, so the language data is
            // only cached per known complex.
            if (idc != 0) {
                editor.putString(String.valueOf(idc), contents);
                // commit() writes synchronously, so the data is on disk before parsing and any
                // later read.
                editor.commit();
            }
        } catch (Exception e) {
            Logger.debugSR1_Full("RESPOKE", "error setLanguageAvailable: " + e.toString(), "");
        }
    }

    /**
     * Metodo para obtener a partir del endpointId su nombre visual.
     * @param ctx contexto
     * @param endpointid endpointId
     * @return nombre visual
     */
    public static String getStringNamebyId(Context ctx, String endpointid) {
        String name = "";
        try {
            /**
             * Obtenemos datos del endpointID
             * {"data":{"<codigo_lenguaje>":{"endpointId":"...","name":"...","timestamp":...}, ...}}
             */
            String content = getLanguageAvailable(ctx);
            /**
             * Solo si hay contenido guardado.
             */
            if (Utils.checkStr(content)){
                try {

                    /**
                     * Validamos el JSON
                     */
                    ObjectMapper mapper = new ObjectMapper();
                    JsonNode node = mapper.readTree(content);
                    Iterator<Map.Entry<String, JsonNode>> nodeIterator =
                            node.get("data").fields();

                    // Iteramos por los puntos receptores
                    while (nodeIterator.hasNext()) {

                        // obtenemos objeto iterator
                        Map.Entry<String, JsonNode> entry_points = nodeIterator.next();
                        // obtenemos el codigo de lenguaje
                        String item_id = entry_points.getKey();
                        // Obtenemos datos del key
                        JsonNode objNode = node.path("data").get(item_id);

                        try {
                            // This log dereferences the "name" field before the has() checks, so
                            // an entry without "name" throws and is skipped even if its endpointId
                            // matches.
                            Logger.debugSR1_Full("RESPOKE", "objNode.get(name).textValue(); " + objNode.get("name").textValue(), "");
                            /**
                             * Comprobamos si contiene el endpointId
                             * Recuperamos el nombre
                             */
                            if (objNode.has("endpointId")) {
                                // textValue() returns null for a non-text endpointId, which throws
                                // here and is swallowed by the per-entry catch, skipping that
                                // entry.
                                if (objNode.get("endpointId").textValue().equals(endpointid)){
                                    if (objNode.has("name")){
                                        name = objNode.get("name").textValue();
                                        // Stops at the first entry whose endpointId matches, so
                                        // with duplicate endpointIds the name of the earliest one
                                        // wins.
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Logger.debugSR1_Full("RESPOKE", "AGENT AVAILABLE content: " + content, "");
                        }
                    }
                } catch (Exception e) {
                    Logger.debugSR1_Full("RESPOKE", "Get_Messages_For_Disk ERROR MAPER : " + e.toString(), "");
                }
            }
        }catch (Exception e){
            Logger.debugSR1_Full("RESPOKE", "Get_Messages_For_Disk ERROR GENERAL : " + e.toString(), "");
        }
        // Returns "" when nothing is cached, the JSON is invalid or no entry matches.
        return name;
    }
}
