/*
 * Parses the staff-list response and connects each staff member to the Respoke client.
 * GestionAllStaff trims a trailing "null" and, when success is 0, parses the staff entries into
 * the static ArrayListClase_All_Staff. It then registers ContactManager's shared instance as
 * listener on every staff endpoint, refreshes the online icons, and reloads agent messages or
 * checks pending chat popups. Parsing failures are logged and give a partial or empty list, never
 * null.
 */
package smart.resortuno.respoke;

import android.content.Context;

import com.digium.respokesdk.RespokeEndpoint;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.newfragments.FragmentChatAgent;

public class Function_All_Staff {

	/*
     * Lista del staff recibida.
     */
    public static ArrayList<Clase_All_Staff> ArrayListClase_All_Staff;

    /*=========================
	 * Obtenemos el array con la lista de languages para cada staff en el resort al que estamos conectados.
	 ==========================*/
    public static ArrayList<Clase_All_Staff> getArrayListClase_All_Staff(String content){

        // Local list that shadows the static field; it is always returned, empty if parsing fails
        // early.
        ArrayList<Clase_All_Staff> ArrayListClase_All_Staff = new ArrayList<Clase_All_Staff>();
        try {


            ObjectMapper mapper = new ObjectMapper();
            // Malformed JSON throws here, is caught by the outer handler, and gives an empty list.
            JsonNode node = mapper.readTree(content);

            //data//languages
            try {


                // If "data" is missing, get returns null and isArray throws; the middle catch logs
                // it and the list stays empty.
                JsonNode arrNode = node.get("data");
                if (arrNode.isArray()) {
                    for (final JsonNode objNode : arrNode) {


                        // Missing fields default to ""; Jackson's textValue returns null for
                        // non-text nodes, so a numeric endpointId or name becomes null.
                        String endpointId = "";
                        String name = "";

                        try {

                            if(objNode.has("endpointId")){
                                endpointId = objNode.get("endpointId").textValue();
                            }
                            if(objNode.has("name")){
                                name = objNode.get("name").textValue();
                            }


                            // Stays null when speaksLanguages is missing or not an array;
                            // Chat_Staff_Adapter then shows an empty language line.
                            ArrayList<String> ArrayListLanguage = null;
                            if(objNode.has("speaksLanguages")){

                                //Obtenemos el código del lenguaje seleccionado.
                                Logger.debugSR1_Full("RESPOKE",
                                        "getLanguageSelectedFromShared(Context context): " + FuncionesLanguages.getSelectedLanguage(MenuManager.getMe()), "");

                                JsonNode arrNode_language = objNode.get("speaksLanguages");
                                if (arrNode_language.isArray()) {

                                    ArrayListLanguage = new ArrayList<String>();
                                    for (final JsonNode objNode_lang : arrNode_language) {
                                        ArrayListLanguage.add(objNode_lang.textValue());

                                        //Mirar que está dentro y posicionarlo primero de todos.
                                        try{
                                            // Matching is case-insensitive. The check runs right
                                            // after each add, so the match is always the last
                                            // element. Swapping it with index 0 moves the user's
                                            // language first, for example [en, fr, es] with "es"
                                            // selected becomes [es, fr, en].
                                            if(FuncionesLanguages.getSelectedLanguage(MenuManager.getMe()).toUpperCase().equals(objNode_lang.textValue().toUpperCase())){
                                                Logger.debugSR1_Full("RESPOKE",
                                                        "es igual: " + objNode_lang.textValue().toUpperCase(), "");

                                               //Swap en el Arraylist.
                                                //Recogemos los datos de una linea.
                                                if(ArrayListLanguage.size() > 1) {

                                                    String language = ArrayListLanguage.get(0);
                                                    //Cambiamos los datos.
                                                    ArrayListLanguage.set(0, objNode_lang.textValue());
                                                    //último cojido pasa al final.
                                                    ArrayListLanguage.set(ArrayListLanguage.size() - 1, language);

                                                }


                                            }
                                        } catch (Exception e){ }

                                        Logger.debugSR1_Full("RESPOKE", "objNode_lang: " + objNode_lang.toString(), "");
                                    }

                                    for(int i=0;i<ArrayListLanguage.size();i++){
                                        Logger.debugSR1_Full("RESPOKE",
                                                "objNode_lang i: " +
                                                        i + " ArrayListLanguage.get(i): " +
                                                        ArrayListLanguage.get(i), "");
                                    }
                                }
                            }

                            // The constructor order is endpointId, then name, then languages.
                            Clase_All_Staff clase_All_Staff = new Clase_All_Staff(endpointId, name, ArrayListLanguage);
                            ArrayListClase_All_Staff.add(clase_All_Staff);

                        } catch (Exception e){
                            // A failing entry is skipped and the loop goes on with the rest.
                            try {Logger.debugSR1_Full("RESPOKE", "error arrNode interior 1 getArrayListClase_All_Staff: " + e.toString(), "");} catch (Exception ed){Logger.debugSR1_Full("RESPOKE", "error arrNode interior 2 getArrayListClase_All_Staff: " + ed.toString(), "");}
                        }
                    }
                }
            } catch (Exception e){
                Logger.debugSR1_Full("RESPOKE", "error arrNode getArrayListClase_All_Staff: " + e.toString(), "");
            }
        } catch (Exception e){
            Logger.debugSR1_Full("RESPOKE", "error general getArrayListClase_All_Staff: " + e.toString(), "");
        }
        return ArrayListClase_All_Staff;
    }



    /*============
	Procesamos la respuesta del gestor de staff.
	============*/
    public static void GestionAllStaff(Context contexto, String content, int whoIsCalling, int success){

        //Eliminamos el "null" final de la respuesta.
        if(content.length() > 4){
            // Strips a trailing literal "null", for example '{"data":[]}null' becomes
            // '{"data":[]}'. A body that is exactly "null" is not stripped, because the length
            // must exceed 4.
            if(content.substring(content.length()-4, content.length()).equals("null")){
                content = content.substring(0, content.length()-4);
            }
        }

        //Respuesta correcta.
        if (success == 0) {

            // Only success 0 is handled; any other value does nothing beyond the trimming above.
            Gestion_Eventos.sendEvent(contexto, "NORMAN_MOBILE_RECEIVED_LIST_AGENTS", null);

            //Obtenemos clase completa de información de norman.
            ArrayListClase_All_Staff = Function_All_Staff.getArrayListClase_All_Staff(content);

            //Agregamos los listener a todos los epoints que se recojan.
            for(int i=0;i<ArrayListClase_All_Staff.size();i++){
                try{
                    // Needs ContactManager.sharedClient to exist. If it fails, this entry's catch
                    // swallows the error and that staff endpoint gets no listener.
                    RespokeEndpoint endpoint = ContactManager.sharedClient.getEndpoint(ArrayListClase_All_Staff.get(i).getEndpointId(), false);
                    endpoint.setListener(ContactManager.sharedInstance());

                    //Para cada staff.
                    for(int j=0;j<ArrayListClase_All_Staff.get(i).getSpeaksLanguages().size();j++) {
                        String language = (String) ArrayListClase_All_Staff.get(i).getSpeaksLanguages().get(j);
                    }
                } catch (Exception e){}
            }

            //Ponemos los iconos de staff online.
            Clases_Respoke.loadIconNorman(true);


            // The comment below names view 206 as the agent chat screen; messages are reloaded
            // only when the client reports a usable endpoint id.
            int current_View = ManagerInterno.getCurrentView();
            if(current_View == 206){
                //Si estamos en el chat con el agente, recargamos sus mensajes.
                try{
                    String endpointid = ContactManager.sharedClient.getEndpointID();
                    if(Utils.checkStr(endpointid)){
                        Function_Chat_Agent.getMessageAgent(FragmentChatAgent.net, MenuManager.getMe(),
                                FragmentChatAgent.chat_user_id, endpointid);
                    }
                } catch (Exception e){}
            } else {
                // On any other screen, checks the stored chat popups still waiting for the current
                // establishment.
                try {

                    //Verificamos los mensajes que tiene pendiente de mostrar.
                    Function_Chat_Agent.Get_Save_Push_Chat_Popup_Pending(MenuManager.getMe(),
                            String.valueOf(MenuManager.establishment.getid_Establishment()));


                } catch (Exception e){}
            }




        }



    }



}
