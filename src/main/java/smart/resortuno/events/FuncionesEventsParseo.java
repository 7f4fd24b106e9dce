/*
 * Builds and edits the JSON strings the events screens work with, using Jackson trees and plain
 * string concatenation. getEventNodePath wraps a server event as
 * {"data":{"events":{"<id>":{...}}}}, and the update methods expect that shape back: they find the
 * event by id, change one field of an activity, a survey or the attendants in place, then return
 * the event rewrapped in the same shape. Every result string starts from getStringInitialize,
 * which supplies the opening brace. Other methods turn a server event array into ItemEventList
 * objects, read one boolean flag, merge survey answers into the user sync tree, and pull a name
 * and picture URL from the social network data. Most methods return "" or an empty or false result
 * on failure instead of throwing; fillLinkedinDataReceived catches only IOException.
 */
package smart.resortuno.events;

import android.content.Context;
import android.widget.EditText;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Funciones_Utilidades;

public class FuncionesEventsParseo {

    private static final String NODE_DATA = "data";
    private static final String NODE_EVENTS = "events";
    private static final String NODE_COMMENT = "comment";
    private static final String NODE_EVENT_PHOTOGRAPHS = "photographs";
    private static final String NODE_EVENT_NAME = "translatableName";
    private static final String NODE_EVENT_DESCRIPTION = "translatableDescription";
    private static final String NODE_EVENT_START_DATE = "startDate";
    private static final String NODE_EVENT_END_DATE = "endDate";
    private static final String NODE_EVENT_IS_PUBLIC = "isPublic";
    private static final String NODE_ACTIVITIES = "activities";
    private static final String NODE_SURVEYS = "surveys";
    public static final String NODE_RESPONSES_ENABLED = "responsesEnabled";
    public static final String NODE_USER_QUESTION_ENABLED = "userQuestionsEnabled";
    private static final String NODE_SURVEYANSWERS = "surveysAnswers";
    private static final String NODE_SURVEY = "survey";
    private static final String NODE_ID = "id";
    private static final String NODE_ANSWERS = "answers";
    private static final String NODE_ATTENDANTS = "attendants";
    private static final String NODE_MYANSWERS = "mySurveysAnswers";
    private static final String NODE_MYANSWERS_ITEMID = "itemId";
    private static final String NODE_MYANSWERS_ITEMTYPE = "itemType";
    private static final String NODE_MENU = "menu";

    private static final String NODE_LINKEDIN_SOCIAL_NETWORKS = "socialNetworks";
    private static final String NODE_LINKEDIN_SOCIAL_NETWORK = "socialNetwork";
    private static final String NODE_LINKEDIN_SOCIAL_NETWORK_DATA = "socialNetworkData";
    private static final String NODE_LINKEDIN_FIRST_NAME = "firstName";
    private static final String NODE_LINKEDIN_LAST_NAME = "lastName";
    private static final String NODE_LINKEDIN_NAME = "name";
    private static final String NODE_LINKEDIN_AGE = "age";
    private static final String NODE_LINKEDIN_SEX = "gender";
    private static final String NODE_LINKEDIN_PICTURE_URL = "pictureUrl";

    /**
     * Prefixes the survey id key in surveysAnswers. For survey 5 the key is "--5", while
     * mySurveysAnswers uses the plain key "5".
     */
    private static final String SEPARATOR_ANSWERS = "--";

    /**
     * Moves the whole data value under a menu key. For example, {"data":[1,2]} becomes
     * {"data":{"menu":[1,2]}}. Returns "" when data is absent or the text fails to parse.
     */
    public static String getUserMenuNodePath(String jsonOriginal) {

        String str_ret = "";
        ObjectMapper mapper = new ObjectMapper();
        JsonNode node = null;

        try {
            node = mapper.readTree(jsonOriginal);
            if (node != null && node.has(NODE_DATA)) {
                str_ret = getStringInitialize();
                str_ret = str_ret.concat("\"" + NODE_DATA + "\":{\"" + NODE_MENU + "\":" + (node.get(NODE_DATA)).toString() + "}" + "}");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return str_ret;
    }

    // Método cogemos la parte de la respuesta json de parámetro que sitúa los datos del evento
    public static String getEventNodePath(String jsonOriginal) {

        // For {"data":{"id":12,...}} the result is {"data":{"events":{"12":{"id":12,...}}}}, the
        // shape the update methods below take as input.
        String str_ret = "";
        ObjectMapper mapper = new ObjectMapper();
        JsonNode node = null;
        int idCongress = 0;

        try {
            node = mapper.readTree(jsonOriginal);
            JsonNode node_aux = node;
            if (node_aux != null && node_aux.has(NODE_DATA)) {

                JsonNode nododata = node_aux.get(NODE_DATA);
                // Jackson's intValue gives 0 for a non-numeric node, so a missing or non-numeric
                // id leaves idCongress at 0, and the method logs err2 and returns "".
                if (nododata.has(NODE_ID)) {
                    idCongress = nododata.get(NODE_ID).intValue();
                }

                if (idCongress != 0) {
                    str_ret = getStringInitialize();
                    str_ret = str_ret.concat("\"" + NODE_DATA + "\":{\"" + NODE_EVENTS + "\":{\"" + idCongress + "\":"
                            + (node.get(NODE_DATA)).toString() + "}}}");
                    Logger.debugSR1_Full("JSON_PARSER", "jsonret " + str_ret);
                } else {
                    Logger.debugSR1_Basic("JSON_PARSER", "err2");
                }
            } else {
                Logger.debugSR1_Basic("JSON_PARSER", "err1");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return str_ret;
    }

    /**
     * json_node must have the data.events.<idEvent> shape. When the event key is absent or
     * anything throws, the result is "".
     */
    public static String updateEventAttendantsById(JsonNode json_node, String idEvent, String attendantsUpdated) {

        String str_ret = "";
        ObjectMapper mapper = new ObjectMapper();
        JsonNode jsonNode;

        if (Funciones_Utilidades.Comprobar_node_valido(json_node, NODE_DATA) && json_node.path(NODE_DATA).has(NODE_EVENTS)) {
            try {
                jsonNode = json_node.path(NODE_DATA).get(NODE_EVENTS);
                if (jsonNode.has(idEvent)) {

                    // The attendants payload is accepted either wrapped in a data node or bare.
                    JsonNode jsonAttendantsUpdated = mapper.readTree(attendantsUpdated);
                    if (jsonAttendantsUpdated.has(NODE_DATA)) {
                        jsonAttendantsUpdated = jsonAttendantsUpdated.get(NODE_DATA);
                    }

                    jsonNode = jsonNode.get(idEvent);
                    ObjectNode object = (ObjectNode) jsonNode;
                    // put replaces any existing attendants and edits json_node itself, so the
                    // caller's tree also holds the new attendants. Only this event is returned.
                    object.put(NODE_ATTENDANTS, jsonAttendantsUpdated);

                    // y devolvemos nuevo js
                    str_ret = getStringInitialize();
                    str_ret = str_ret.concat("\"" + NODE_DATA + "\":{\"" + NODE_EVENTS + "\":{\"" + idEvent + "\":" + jsonNode.toString() + "}}}");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return str_ret;
    }


    /**
     * Sets userQuestionsEnabled on one activity of one event and returns that event rewrapped. The
     * change is made in place in jsonEvent.
     */
    public static String updateEventActivity(JsonNode jsonEvent, String idEvent, String idActivity, boolean userQuestionsEnabled) {

        String str_ret = "";
        JsonNode jsonNode;

        if (Funciones_Utilidades.Comprobar_node_valido(jsonEvent, NODE_DATA) && jsonEvent.path(NODE_DATA).has(NODE_EVENTS)) {
            try {
                jsonNode = jsonEvent.path(NODE_DATA).get(NODE_EVENTS);
                if (jsonNode.has(idEvent)) {
                    jsonNode = jsonNode.get(idEvent);
                    if (jsonNode.has(NODE_ACTIVITIES)) {

                        jsonNode = jsonNode.get(NODE_ACTIVITIES);
                        try {
                            // recorremos las actividades del jhash
                            ArrayNode activitiesArray = (ArrayNode) jsonNode;
                            boolean activityFinded = false;
                            int i = 0;
                            // The search stops at the first match. Ids are compared as text, so a
                            // numeric 7 and a string "7" both match idActivity "7".
                            while (i < activitiesArray.size() && !activityFinded) {
                                JsonNode jsonItem = activitiesArray.get(i);

                                //comprobamos si el id es igual al id del jhash.
                                String id = jsonItem.get(NODE_ID).asText();
                                if (id.equals(idActivity)) {
                                    //Cuando encontramos la actividad actualiza los datos de usuario
                                    activityFinded = true;
                                    ObjectNode object = (ObjectNode) jsonItem;
                                    object.put(NODE_USER_QUESTION_ENABLED, userQuestionsEnabled);
                                }
                                i++;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // An activity without an id makes get return null, and the
                            // NullPointerException lands here and returns "".
                            return "";
                        }
                    }
                }

                // y devolvemos nuevo js
                str_ret = getStringInitialize();
                // This is reached even when the event key is absent. Then get(idEvent) is null and
                // the outer catch returns "". When the event exists but no activity matches, the
                // event comes back unchanged.
                str_ret = str_ret.concat("\"" + NODE_DATA + "\":{\"" + NODE_EVENTS + "\":{\"" + idEvent + "\":"
                        + jsonEvent.get(NODE_DATA).get(NODE_EVENTS).get(idEvent).toString() + "}}}");

            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        return str_ret;
    }

    /**
     * Works like updateEventActivity one level deeper: it finds the activity, then the survey
     * inside it, and sets responsesEnabled on that survey in place.
     */
    public static String updateSurveyActivityResponses(JsonNode jsonEvent, String idEvent, String idActivity, String idSurvey, boolean nodeResponsesEnabled) {

        String str_ret = "";
        JsonNode jsonNode;

        if (Funciones_Utilidades.Comprobar_node_valido(jsonEvent, NODE_DATA) && jsonEvent.path(NODE_DATA).has(NODE_EVENTS)) {
            try {
                jsonNode = jsonEvent.path(NODE_DATA).get(NODE_EVENTS);
                if (jsonNode.has(idEvent)) {
                    jsonNode = jsonNode.get(idEvent);
                    if (jsonNode.has(NODE_ACTIVITIES)) {

                        jsonNode = jsonNode.get(NODE_ACTIVITIES);
                        try {
                            // recorremos las actividades del jhash
                            ArrayNode activitiesArray = (ArrayNode) jsonNode;
                            boolean activityFinded = false;
                            JsonNode jsonItem;
                            String id;
                            int i = 0;
                            while (i < activitiesArray.size() && !activityFinded) {
                                jsonItem = activitiesArray.get(i);

                                //comprobamos si el id es igual al id del jhash.
                                id = jsonItem.get(NODE_ID).asText();
                                if (id.equals(idActivity)) {
                                    //Cuando encontramos la actividad busca el survey
                                    activityFinded = true;
                                    if (jsonItem.has(NODE_SURVEYS)) {
                                        ArrayNode surveysArray = (ArrayNode) jsonItem.get(NODE_SURVEYS);
                                        boolean surveyFinded = false;
                                        int j = 0;
                                        // Once the activity matches, the outer loop ends whether
                                        // or not a survey matches. A missing surveys node or
                                        // survey id returns the event unchanged.
                                        while (j < surveysArray.size() && !surveyFinded) {
                                            jsonItem = surveysArray.get(j);
                                            id = jsonItem.get(NODE_ID).asText();
                                            if (id.equals(idSurvey)) {
                                                //Cuando encontramos el survey actualiza los datos de usuario
                                                surveyFinded = true;
                                                ObjectNode object = (ObjectNode) jsonItem;
                                                object.put(NODE_RESPONSES_ENABLED, nodeResponsesEnabled);
                                            }
                                            j++;
                                        }
                                    }
                                }
                                i++;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }
                }
                // y devolvemos nuevo js
                str_ret = getStringInitialize();
                str_ret = str_ret.concat("\"" + NODE_DATA + "\":{\"" + NODE_EVENTS + "\":{\"" + idEvent + "\":"
                        + jsonEvent.get(NODE_DATA).get(NODE_EVENTS).get(idEvent).toString() + "}}}");

            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        return str_ret;
    }

    /**
     * Merges one submitted survey answer set into the user sync tree and returns only the two
     * answer maps. Any failure, including a response without data.comment, returns "".
     */
    public static String updateSurveyQuestionResponses(JsonNode userSync, String response, int idEvent,
                                                       int idActivity, int idSurvey, int itemType) {
        try {
            // declaramos las variables
            String str_ret = "";
            ObjectMapper mapper = new ObjectMapper();
            JsonNode jsonQuestionAnswers = mapper.readTree(response);
            //Check answers and survey
            if (Funciones_Utilidades.Comprobar_node_valido(jsonQuestionAnswers, NODE_DATA)
                    && jsonQuestionAnswers.path(NODE_DATA).has(NODE_ANSWERS)
                    && jsonQuestionAnswers.path(NODE_DATA).has(NODE_SURVEY)) {

                //Get anwers and comment
                String jsonResponse = jsonQuestionAnswers.path(NODE_DATA).get(NODE_ANSWERS).toString();
                // toString keeps JSON quoting, so a text comment is spliced in as a quoted literal
                // and the built string stays valid JSON. A missing comment makes get return null,
                // and the catch returns "".
                String comment = jsonQuestionAnswers.path(NODE_DATA).get(NODE_COMMENT).toString();

                //Create Str my answers response with answers
                String str_response_my_answers = getStringInitialize();
                // With itemType 2 and idEvent 3 this builds
                // {"itemType":2,"itemId":3,"answers":[...]}, taking answers unchanged from the
                // response.
                str_response_my_answers = str_response_my_answers.concat("\"" + NODE_MYANSWERS_ITEMTYPE + "\":" + itemType + "," +
                        "\"" + NODE_MYANSWERS_ITEMID + "\":" + idEvent + "," +
                        "\"" + NODE_ANSWERS + "\":" + jsonResponse + "}");

                //Create Str answers response with answers
                String str_response_answers = getStringInitialize();
                // The survey field comes from the idSurvey parameter and is written as a quoted
                // string, for example "5".
                str_response_answers = str_response_answers.concat("\"" + NODE_SURVEY + "\":\"" + idSurvey + "\"," +
                        "\"" + NODE_COMMENT + "\":" + comment + "," +
                        "\"" + NODE_ANSWERS + "\":" + jsonResponse + "}");


                // Without a valid data node in userSync, str_ret stays "" and that is what is
                // returned.
                if (Funciones_Utilidades.Comprobar_node_valido(userSync, NODE_DATA)) {

                    //Always insert the answer: it replaces the previous entry for the survey, it doesn't accumulate answers
                    //get/create mySurveysAnswers
                    JsonNode jsonUserSyncMySurveyAnswers;
                    if (userSync.path(NODE_DATA).has(NODE_MYANSWERS)) {
                        jsonUserSyncMySurveyAnswers = userSync.path(NODE_DATA).get(NODE_MYANSWERS);
                    } else {
                        // A newly created map is not attached to userSync, so it appears only in
                        // the returned string. An existing map is edited inside userSync itself.
                        jsonUserSyncMySurveyAnswers = mapper.readTree("{}");
                    }

                    //Add or update mysurveyanswers
                    ObjectNode objectMyAnswers = (ObjectNode) jsonUserSyncMySurveyAnswers;
                    JsonNode actualObjMyAnswers = mapper.readValue(str_response_my_answers, JsonNode.class);
                    // put overwrites the entry for the same survey id, so answering a survey again
                    // replaces the earlier answers.
                    objectMyAnswers.put(Integer.toString(idSurvey), actualObjMyAnswers);

                    //get/create surveyanswers
                    JsonNode jsonUserSyncSurveyAnswers;
                    if (userSync.path(NODE_DATA).has(NODE_SURVEYANSWERS)) {
                        jsonUserSyncSurveyAnswers = userSync.path(NODE_DATA).get(NODE_SURVEYANSWERS);
                    } else {
                        jsonUserSyncSurveyAnswers = mapper.readTree("{}");
                    }

                    //Add or update surveyanswers
                    ObjectNode objectAnswers = (ObjectNode) jsonUserSyncSurveyAnswers;
                    JsonNode actualObjAnswer = mapper.readValue(str_response_answers, JsonNode.class);
                    objectAnswers.put(SEPARATOR_ANSWERS + Integer.toString(idSurvey), actualObjAnswer);

                    // y devolvemos nuevo js
                    str_ret = getStringInitialize();
                    str_ret = str_ret.concat("\"" + NODE_DATA + "\":{" +
                            "\"" + NODE_MYANSWERS + "\":" + jsonUserSyncMySurveyAnswers.toString() + "," +
                            "\"" + NODE_SURVEYANSWERS + "\":" + jsonUserSyncSurveyAnswers.toString() + "}" + "}");
                }
            }

            return str_ret;
        } catch (Exception e) {
            Logger.debugSR1_Full("EXCEPTION", "Exception in updateSurveyQuestionResponses :" + e, "");
            return "";
        }
    }

    /**
     * Returns false unless data.<booleanField> exists and Jackson reads it as a Boolean. Parse
     * errors are printed and also give false.
     */
    public static boolean isBooleanFieldEnabled(String json, String booleanField) {
        ObjectMapper mapper = new ObjectMapper();
        JsonNode jsonActivityReceived;
        boolean isEnabled = false;
        try {
            jsonActivityReceived = mapper.readTree(json);
            if (jsonActivityReceived.has(NODE_DATA)) {
                jsonActivityReceived = jsonActivityReceived.get(NODE_DATA);
                if (jsonActivityReceived.has(booleanField)) {
                    JsonNode node = jsonActivityReceived.get(booleanField);
                    try {
                        isEnabled = mapper.readValue(node.toString(), Boolean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isEnabled;
    }

    public static ArrayList<ItemEventList> getEventsFromEstablishment(Context context, String aContent) {

        // arraylist con los acontecimientos
        ArrayList<ItemEventList> result = new ArrayList<>();
        ObjectMapper mapper = new ObjectMapper();

        try {
            // variables del json
            JsonNode jsonEventListReceived = mapper.readTree(aContent);
            if (jsonEventListReceived.has(NODE_DATA)) {

                // indice del evento actual dentro de data
                int counter = 0;
                JsonNode jsonItemEvent;
                // A data value that is not an array throws ClassCastException here, and the outer
                // catch returns an empty list.
                ArrayNode eventsArray = (ArrayNode) jsonEventListReceived.get(NODE_DATA);
                for (int i = 0; i < eventsArray.size(); i++) {
                    try {
                        jsonItemEvent = eventsArray.get(i);
                        ItemEventList itemEventList = new ItemEventList();
                        // An event missing id, startDate, endDate or isPublic makes get return
                        // null. The event is skipped and logged, and the rest are still read.
                        itemEventList.setId(jsonItemEvent.get(NODE_ID).asInt());
                        itemEventList.setTranslatableName(
                                FuncionesLanguages.getFiltroLanguage(
                                        jsonEventListReceived.path(NODE_DATA).get(counter),
                                        NODE_EVENT_NAME,
                                        context));
                        itemEventList.setTranslatableDescription(
                                FuncionesLanguages.getFiltroLanguage(
                                        jsonEventListReceived.path(NODE_DATA).get(counter),
                                        NODE_EVENT_DESCRIPTION,
                                        context));
                        // A JSON null date becomes the text "null" through asText. The adapter
                        // then fails to parse it and drops that part of the date line.
                        itemEventList.setStartDate(jsonItemEvent.get(NODE_EVENT_START_DATE).asText());
                        itemEventList.setEndDate(jsonItemEvent.get(NODE_EVENT_END_DATE).asText());
                        itemEventList.setPublic(jsonItemEvent.get(NODE_EVENT_IS_PUBLIC).asBoolean());
                        try {
                            // A photograph conversion failure is only logged, so the event is
                            // still added.
                            itemEventList.setPhotographs(mapper.convertValue(jsonItemEvent.get(NODE_EVENT_PHOTOGRAPHS), ArrayList.class));
                        } catch (Exception e) {
                            Logger.debugSR1_Full("EXCEPTION", "getImageEventFromEventsArray:  " + e);
                        }

                        result.add(itemEventList);

                    } catch (Exception e) {
                        Logger.debugSR1_Full("EXCEPTION", "getEventFromEventsArray:  " + e);
                    }
                    counter++;
                }
            }

        } catch (Exception e) {
            Logger.debugSR1_Full("EXCEPTION", "getEventsFromEstablishment:  " + e);
        }
        return result;
    }

    // devuelve "{" para ir concatenando el json de respuesta
    private static String getStringInitialize() {
        JSONObject jsonret = new JSONObject();
        String str_ret = jsonret.toString();
        // new JSONObject().toString() gives "{}", and dropping the last character leaves "{". Each
        // builder then appends its fields and the closing braces.
        return str_ret.substring(0, str_ret.length() - 1);
    }

    /**
     * Looks for the social network entry whose socialNetwork value is 4, optionally fills edName
     * with its first and last name, and returns its pictureUrl, or "" when none is found.
     */
    public static String fillLinkedinDataReceived(Context context, String jsonReceived, EditText edName) {

        ObjectMapper mapper = new ObjectMapper();
        JsonNode jsonLinkedinInfoReceived;
        String linkedinName = "";
        String urlImage = "";
        try {
            // convertir json
            jsonLinkedinInfoReceived = mapper.readTree(jsonReceived);

            // comporbar si el mapper contiene estos productos
            if (Funciones_Utilidades.Comprobar_node_valido(jsonLinkedinInfoReceived, NODE_DATA) && jsonLinkedinInfoReceived.path(NODE_DATA).has(NODE_LINKEDIN_SOCIAL_NETWORKS)) {
                JsonNode socialNetworksNode = jsonLinkedinInfoReceived.path(NODE_DATA).get(NODE_LINKEDIN_SOCIAL_NETWORKS);
                JsonNode jsonItem;
                // recorremos las redes sociales
                ArrayNode activitiesArray = (ArrayNode) socialNetworksNode;
                boolean activityFinded = false;
                int i = 0;
                while (i < activitiesArray.size() && !activityFinded) {
                    jsonItem = activitiesArray.get(i);

                    //comprobamos si el id es 4.
                    Integer id = jsonItem.get(NODE_LINKEDIN_SOCIAL_NETWORK).asInt();
                    if (id == 4) {
                        //Cuando encontramos Linkedin
                        activityFinded = true;
                        if (jsonItem.has(NODE_LINKEDIN_SOCIAL_NETWORK_DATA)
                                && jsonItem.path(NODE_LINKEDIN_SOCIAL_NETWORK_DATA).has(NODE_LINKEDIN_PICTURE_URL)
                                && jsonItem.path(NODE_LINKEDIN_SOCIAL_NETWORK_DATA).get(NODE_LINKEDIN_PICTURE_URL).asText().length() > 0) {
                            urlImage = jsonItem.path(NODE_LINKEDIN_SOCIAL_NETWORK_DATA).get(NODE_LINKEDIN_PICTURE_URL).asText();
                        }
                        // The name is joined with one space, so firstName F and lastName L give "F
                        // L", and a lone lastName L gives "L". setText runs whenever
                        // socialNetworkData exists, so an entry with no name fields clears edName
                        // to "".
                        if (edName != null) {
                            if (jsonItem.has(NODE_LINKEDIN_SOCIAL_NETWORK_DATA)) {
                                if (jsonItem.path(NODE_LINKEDIN_SOCIAL_NETWORK_DATA).has(NODE_LINKEDIN_FIRST_NAME)) {
                                    linkedinName = jsonItem.path(NODE_LINKEDIN_SOCIAL_NETWORK_DATA).get(NODE_LINKEDIN_FIRST_NAME).asText();
                                }
                                if (jsonItem.path(NODE_LINKEDIN_SOCIAL_NETWORK_DATA).has(NODE_LINKEDIN_LAST_NAME)) {
                                    if (linkedinName.length() > 0) {
                                        linkedinName += " " + jsonItem.path(NODE_LINKEDIN_SOCIAL_NETWORK_DATA).get(NODE_LINKEDIN_LAST_NAME).asText();
                                    } else {
                                        linkedinName = jsonItem.path(NODE_LINKEDIN_SOCIAL_NETWORK_DATA).get(NODE_LINKEDIN_LAST_NAME).asText();
                                    }
                                }
                                edName.setText(linkedinName);
                            }

                        }
                    }
                    i++;
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return urlImage;
    }
}
