/*
 * Builds selector dialogs for ages and booking fields, stores the chosen age, and parses
 * turn-availability JSON into lists of Turnos_Available sorted by time. muestraFunnel and
 * ConstruyeAlerta both order their options with entriesSortedByValues. Each option is stored as a
 * JSON string in a TreeMap keyed "0", "1", …, and handed to an AlertSR1 dialog shown on
 * MenuManager's fragment manager. selectEdad reads back the keys that muestraFunnel writes. The
 * two Obtener_Turnos_Disponibles methods read the same "data" array and sort it by an "HH:mm" time
 * taken from starts or selectorText.
 */
package smart.resortuno.funnel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Turnos_Available;
import smart.resortuno.newfragments.FragmentNewBookingForm;

public class FuncionesFunnel {

    public static final int MIN_CARACTERES_FULL_WIDTH = 20;
    //ArrayList classes spinners modulos
    static ArrayList<ValueFunnel> ArrayListClass_Spinner = null;
//-------------------------------------------------------------------------------------------------

//FUNDEF: Obtiene las edades de las personas
// si valores_previos es null el juego_Edades viene vacio sino obtiene sus valores
// genera un objecto json con todos las variable con sus elementos

    public static JSONObject addElemEdad(int pos_persona, String valor_edad, String valores_previos){

        // Returns an object that maps each person's position, as a string key, to that person's
        // age. Calling it again with the previous result's text adds or replaces one entry, so
        // ages build up one call at a time.
        JSONObject jsonob = new JSONObject();

        // When valores_previos is not valid JSON, the exception is only printed and the method
        // carries on with an empty object, so earlier ages are dropped.
        if (valores_previos!=null)
            try {
                jsonob = new JSONObject(valores_previos);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        try {
            // An existing position is overwritten. For example, previous {"0":"5"} with position 1
            // and "8" gives {"0":"5","1":"8"}, and then position 0 with "6" gives
            // {"0":"6","1":"8"}. In org.json, a null valor_edad removes the key.
            jsonob.put(String.valueOf(pos_persona), valor_edad);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonob;
    }

    //FUNDEF : obtiene un elemento tipo respuest de pregunta para un array
    // solo se compara la primera clave de cada elemento previo
    public static JSONArray addElemResponseQuestion(String key, String valor , JSONArray valores_previos_array){

        // Builds a new array rather than editing valores_previos_array. It copies every previous
        // single-pair answer whose key differs from key and then appends {key: valor}, so the
        // array keeps at most one entry for key, from this method's point of view.
        JSONArray jsonvaloresnuevos = new JSONArray();

        if (valores_previos_array == null)
            valores_previos_array = new JSONArray();

        if (valores_previos_array.length() > 0)
            for (int i = 0; i<valores_previos_array.length(); i++) {

                JSONObject jsonobaux;
                try {
                    // Each element is re-parsed from its text. An element that is not a JSON
                    // object throws here; the exception is printed and that element is left out of
                    // the result.
                    jsonobaux = new JSONObject(valores_previos_array.get(i).toString());
                    Iterator<String> it = jsonobaux.keys();
                    // Empty objects are never copied. Only the first key the iterator yields is
                    // compared, so an element holding several pairs is kept or dropped by that key
                    // alone.
                    if (jsonobaux.length() > 0) {
                       String key_json = it.next();
                       if (!key_json.equals(key))
                            jsonvaloresnuevos.put(jsonobaux);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

       try {
            // The new answer always goes last, whatever position the replaced one had. For
            // example, [{"a":"1"},{"b":"2"}] with key "a" and "3" becomes [{"b":"2"},{"a":"3"}].
            JSONObject jsonobject_add = new JSONObject();
            jsonobject_add.put(key,valor);
           jsonvaloresnuevos.put(jsonobject_add);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonvaloresnuevos;
    }


    public static JSONArray parseaAArray(JSONObject jsonob){

        // Drops the keys and returns the object's values as integers, in the order the key
        // iterator gives them. For example, {"0":"5","1":"8"}, as built by addElemEdad, becomes
        // [5,8].
        JSONArray jsonarr = new JSONArray();


        Iterator<String> it = jsonob.keys();
        for (int i = 0 ; i<jsonob.length() ; i++) {
             String key = it.next();

            try {
                // getString also turns numeric values into text before parsing. A value that is
                // not an integer string raises NumberFormatException, which this catch does not
                // handle, so it reaches the caller.
                jsonarr.put(Integer.parseInt(jsonob.getString(key)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonarr;
    }
//FUNDEF : genera una alerta custoom para indicar las edades de las personas
    public static void muestraFunnel(TreeMap<String,String> valores,
                                   LinearLayout viewLayout_content_relative,
                                   Context context,
                                   final int id_text_name,
                                   int pos_persona,
                                   int idspinner,
                                   String labelvalue,
                                   String labelvaluepopup,
                                   int pos_datos,
                                   int pos_fila,
                                   int num_filas)
    {
        // The title joins the two labels with " - ". The message stays empty because the options
        // carry all the content.
        AlertSR1 dialog = new AlertSR1();
        String titulo = labelvalue + " - " + labelvaluepopup;

        String mensaje = "";

        TreeMap<String,String> parametros_tree = new TreeMap<String,String>();

        // i becomes the option's key in parametros_tree. The keys are decimal strings, so the tree
        // keeps them in text order: with eleven options, "10" sits between "1" and "2".
        int i= 0;
        // Entries whose values compare as equal are ordered by their key, so each one becomes an
        // option.
        for (Map.Entry<String, String> pair : entriesSortedByValues(valores)) {
            final String id = pair.getKey();
            final String label = pair.getValue();
            JSONObject json_alert = null;
            try {
                // Each option carries every value selectEdad later needs: the view id, the option
                // id, its label and the three row positions. Choosing an option needs no other
                // state from this call.
                json_alert = new JSONObject();
                json_alert.put("tipo","funnel");
                json_alert.put("id_text_name",id_text_name);
                json_alert.put("id",id);
                json_alert.put("label_value",label);
                json_alert.put("pos_datos",pos_datos);
                json_alert.put("pos_fila",pos_fila);
                json_alert.put("num_filas",num_filas);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            parametros_tree.put(String.valueOf(i),json_alert.toString());
            i++;
        }

        // The dialog is attached to the activity from MenuManager.getMe(), not to the context
        // passed in, and uses the age-selector popup type.
        dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_SELECTOR_EDAD ,titulo,mensaje,0,21,parametros_tree,null,"");

        //show dialog
        dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");

    }

    //FUNDEF : selecciona una edad
    public static void selectEdad(int option , String info){

        try {
            // Parses one option string written by muestraFunnel. A missing key or invalid text is
            // caught and printed, and nothing on screen or in the form changes.
            JSONObject jsonob =  new JSONObject(info);
            try {
                final int id_text_name = jsonob.getInt("id_text_name");
                final String id = jsonob.getString("id");
                final String label = jsonob.getString("label_value");
                final int pos_datos = jsonob.getInt("pos_datos");
                final int pos_fila = jsonob.getInt("pos_fila");
                final int num_filas = jsonob.getInt("num_filas");

                // The view update is posted to the UI thread so this method can be called from any
                // thread. Exceptions inside run() happen later, on that thread, outside these try
                // blocks.
                MenuManager.getMe().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView layoutfila = MenuManager.getMe().findViewById(id_text_name);
                        layoutfila.setText(String.valueOf(label));
                        // The label goes into the TextView whose id the option carried. The option
                        // id, not the label, is passed on to the booking form together with the
                        // row positions.
                        FragmentNewBookingForm.introduceEdadADatos(pos_datos,pos_fila,id,num_filas);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void salvaEdad(){

    }
    //FUNDEF : ordena por value los valores
    public static <K,V extends Comparable<? super V>>
    SortedSet<Map.Entry<K,V>> entriesSortedByValues(Map<K,V> map) {
        // A TreeSet treats a comparator result of 0 as a duplicate. Entries with equal values, or
        // with integer strings like "07" and "7", are therefore ordered by their key as well.
        SortedSet<Map.Entry<K,V>> sortedEntries = new TreeSet<Map.Entry<K,V>>(
                new Comparator<Map.Entry<K,V>>() {
                    @Override
                    public int compare(Map.Entry<K,V> e1, Map.Entry<K,V> e2) {
                        // Values are first compared as integers, so "9" sorts before "10", where
                        // text order would put "10" first. A value that is not a String, or a
                        // string that is not an integer, throws and falls through to the catch.
                        int res;
                        try {
                            res = Integer.valueOf((String) e1.getValue()).compareTo(Integer.valueOf((String) e2.getValue()));
                        } catch (Exception e) {
                            // Fallback is the values' natural order. When one value is numeric and
                            // the other isn't, both are compared as text.
                            res = e1.getValue().compareTo(e2.getValue());
                        }
                        if (res == 0)
                            res = String.valueOf(e1.getKey()).compareTo(String.valueOf(e2.getKey()));

                        return res;
                    }
                }
        );
        sortedEntries.addAll(map.entrySet());
        return sortedEntries;
    }


    public static void ConstruyeAlerta(int pos_datos,
                                       Campos_Leads_Reservas campos_Leads_Reservas,
                                       int pos_array,
                                       Context context,
                                       String timezone){



        try {

            // Every exception in this method is caught and discarded, so any failure, for example
            // in formatting a date, leaves no dialog shown.
            AlertSR1 dialog = new AlertSR1();

            TreeMap<String,String> parametros_tree = new TreeMap<String,String>();
            TreeMap<String,String> valores = campos_Leads_Reservas.getvalues();


            int pos = 0;



            // Options are sorted by the raw values before any date formatting below, so date
            // fields keep the order of their stored values, not of the displayed text.
            for (Map.Entry<String, String> pair : entriesSortedByValues(valores)) {
                String id = pair.getKey();
                String label = pair.getValue();

                Log.d("key","-----------------------------------KEY_RETURN: " + id);
                Log.d("key","-----------------------------------LABEL_RETURN: " + label);

                JSONObject json_alert = null;
                try {
                    json_alert = new JSONObject();
                    json_alert.put("tipo","booking");
                    json_alert.put("id_value",id);

                    if (campos_Leads_Reservas.gettype().equals("date")){
                        // For date fields only, the displayed label is rewritten for the given
                        // context and timezone. id_value still carries the raw key.
                        label = Funciones_Booking.GetFechaFormat(label,context,timezone);
                    }

                    json_alert.put("label_value",label);
                    json_alert.put("name",campos_Leads_Reservas.getfielText());
                    json_alert.put("class",campos_Leads_Reservas.getjson_string());
                    json_alert.put("pos_array",pos_array);
                    json_alert.put("pos_datos",pos_datos);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                parametros_tree.put(String.valueOf(pos),json_alert.toString());
                pos++;

            }


            // The title is the string resource found by the field's text key in
            // Funciones_Utilidades.Obtener_String_Key, looked up against the MenuManager activity.
            dialog.init(MenuManager.getMe(), "Booking", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), campos_Leads_Reservas.getfielText()),"",0,4,parametros_tree);
            //show dialog
            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");

        }catch(Exception e){


        }

    }

    public static ArrayList<QuestionClassTurn> getQuestionsTurn(JsonNode json_nodo) {

        // A node that is not an array gives an empty list. An exception partway through returns
        // the questions built so far.
        ArrayList<QuestionClassTurn> item_FrontPage = new ArrayList<>();

        try {
            if (json_nodo.isArray()) {
                for (JsonNode objNode : json_nodo) {

                    String code = "";
                    String text = null;
                    boolean required = false;

                    if (objNode.has("code")) {
                        // Absent fields keep their defaults: code "", text null, required false.
                        // Jackson's textValue gives null for non-text nodes, and booleanValue
                        // gives false for non-boolean ones.
                        code = objNode.get("code").textValue();
                    }

                    if (objNode.has("text")) {
                        text = objNode.get("text").textValue();
                    }

                    if (objNode.has("required")) {
                        required = objNode.get("required").booleanValue();
                    }

                    item_FrontPage.add(new QuestionClassTurn(code, text, required));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return item_FrontPage;
    }

    //FUNDEF: Obtiene los turnos disponibles y los devuleve en un array
    public static ArrayList<Turnos_Available> Obtener_Turnos_Disponibles_Field(Context contexto, String json_string, String Field) {

        // Parses json_string with Jackson and builds one Turnos_Available per element of "data".
        // It then sorts them by time. Invalid JSON, or a "data" that Comprobar_node_valido rejects
        // or that is not an array, gives an empty list.
        ArrayList<Turnos_Available> ArrayTurnos_Available = new ArrayList<>();
        ObjectMapper mapper = new ObjectMapper();

        try {
            JsonNode json_node = mapper.readTree(json_string);

            //--------------------------------------------------------------------------------------
            if (Funciones_Utilidades.Comprobar_node_valido(json_node, "data")) {
                JsonNode arrNode_data = json_node.get("data");
                if (arrNode_data != null && arrNode_data.isArray()) {
                    for (JsonNode objNode : arrNode_data) {


                        String  starts = null,
                                id = null;

                        // Missing numbers stay at -1 and missing flags at false. The constructor
                        // receives these defaults as they are.
                        int duration = -1;
                        boolean sharedEnabled = false;
                        boolean free = false;

                        String match = null;

                        float adultsPrice = -1,
                                kidsPrice = -1,
                                babiesPrice = -1,
                                totalPrice= -1;


                        JsonNode json_voucher = null;
                        JsonNode json_campaign = null;
                        String json_total = null;
                        String selectorText = null;

                        int court = -1;

                        String Field_dynamic = null;

                        String roomNumber = null;

                        JsonNode questions = null;

                        String turn = null;


                        if (objNode.has("id")) {
                            id = objNode.get("id").textValue();
                        }

                        // A numeric id has no text value, so it is read again as an int. For
                        // example, "id": 42 gives "42". The string "null" is not numeric, so
                        // intValue returns 0 and the id becomes "0".
                        if ((id == null) || (id.equals("null"))) {
                            try {
                                if (objNode.has("id")) {
                                    id = String.valueOf(objNode.get("id").intValue());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (objNode.has("starts")) {
                            starts = objNode.get("starts").textValue();
                        }


                        if (objNode.has("duration")) {
                            duration = objNode.get("duration").intValue();
                        }


                        if (objNode.has("sharedEnabled")) {
                            sharedEnabled = objNode.get("sharedEnabled").booleanValue();
                        }

                        if (objNode.has("free")) {
                            free = objNode.get("free").booleanValue();
                        }


                        if (objNode.has("court")) {
                            court = objNode.get("court").intValue();
                        }


                        if (objNode.has("match")) {
                            // match is kept as the node's JSON text, so an object arrives as its
                            // serialized form, not as a node.
                            match = objNode.get("match").toString();
                        }

                        // Field names a JSON key chosen by the caller. Its text value is passed as
                        // the constructor's dynamic field; Obtener_Turnos_Disponibles passes ""
                        // there instead.
                        if (objNode.has(Field)) {
                            Field_dynamic = objNode.get(Field).textValue();
                        }


                        if (objNode.has("adultsPrice")) {
                            adultsPrice = objNode.get("adultsPrice").floatValue();
                        }


                        if (objNode.has("kidsPrice")) {
                            kidsPrice = objNode.get("kidsPrice").floatValue();
                        }

                        if (objNode.has("babiesPrice")) {
                            babiesPrice = objNode.get("babiesPrice").floatValue();
                        }

                        if (objNode.has("totalPrice")) {
                            totalPrice = objNode.get("totalPrice").floatValue();
                        }


                        // path() returns a missing node rather than null, so the nested has()
                        // calls are safe when voucherAvailable is absent.
                        if (objNode.has("voucherAvailable") && objNode.path("voucherAvailable").has("voucher")) {
                            json_voucher = objNode.path("voucherAvailable").get("voucher");
                        }

                        if (objNode.has("voucherAvailable") && objNode.path("voucherAvailable").has("campaign")) {
                            json_campaign = objNode.path("voucherAvailable").get("campaign");
                        }

                        if (objNode.has("selectorText")) {
                            selectorText = objNode.get("selectorText").textValue();
                        }

                        if (objNode.has("questions")) {
                            questions = objNode.get("questions");
                        }

                        if (objNode.has("match")) {
                            match = objNode.get("match").toString();
                        }

                        if (objNode.has("turn")) {
                            // toString keeps JSON quoting, so a text turn "A" is stored with its
                            // quotes, where Obtener_Turnos_Disponibles uses textValue and stores
                            // A.
                            turn = objNode.get("turn").toString();
                        }

                        try {
                            // roomNumber is read from inside the match object; path() yields a
                            // missing node when match is absent.
                            if (objNode.path("match").has("roomNumber")) {
                                roomNumber = objNode.path("match").get("roomNumber").textValue();
                            }
                        } catch (Exception e) {

                        }

                        Turnos_Available turnos_Available = new Turnos_Available(starts, id,
                                duration, sharedEnabled, free, match,
                                adultsPrice, kidsPrice, babiesPrice,
                                json_voucher, json_campaign,
                                json_total, court,
                                selectorText, Field_dynamic, totalPrice, roomNumber, questions, turn);

                        ArrayTurnos_Available.add(turnos_Available);

                    }//fin del for
                }

                //FIN ARRAY DATA
            }


            //--------------------------------------------------------------------------------------
            //Comporbamos que exista starts
            boolean ordena_por_starts = true;
            // Only the first turn decides the sort key. If its starts is null, every turn is
            // compared by selectorText, even turns that do have starts.
            if (ArrayTurnos_Available.size() > 0 && ArrayTurnos_Available.get(0).getstarts() == null)
                ordena_por_starts = false;

            final boolean ordena_por_starts_aux = ordena_por_starts;

            try {
                Collections.sort(ArrayTurnos_Available, new Comparator<Turnos_Available>() {

                    @SuppressLint("SimpleDateFormat")
                    public int compare(Turnos_Available obj1, Turnos_Available obj2) {
                        Date d1 = null, d2 = null;
                        try {
                            // DateFormat.parse reads from the start of the text and may ignore the
                            // rest, so a selectorText like "09:30 - 10:30" sorts as 09:30. Every
                            // time falls on the same day, so only hours and minutes decide the
                            // order.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
                            if (ordena_por_starts_aux) {
                                d1 = dateFormat.parse(obj1.getstarts());
                                d2 = dateFormat.parse(obj2.getstarts());
                            } else {
                                d1 = dateFormat.parse(obj1.getSelectorText());
                                d2 = dateFormat.parse(obj2.getSelectorText());
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        return d1.compareTo(d2);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (JsonProcessingException e) {
            // JsonProcessingException extends IOException, so it has to be caught first. Either
            // way the list built so far is returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ArrayTurnos_Available;
    }

    //FUNDEF: Obtiene los turnos disponibles y los devuleve en un array
    public static ArrayList<Turnos_Available> Obtener_Turnos_Disponibles(Context contexto, String json_string) {

        // Same parsing as Obtener_Turnos_Disponibles_Field, without the dynamic field. Its sort
        // tolerates missing or unparseable times through parseaHora.
        ArrayList<Turnos_Available> ArrayTurnos_Available = new ArrayList<>();
        ObjectMapper mapper = new ObjectMapper();

        try {
            JsonNode json_node = mapper.readTree(json_string);

            //--------------------------------------------------------------------------------------
            if (Funciones_Utilidades.Comprobar_node_valido(json_node, "data")) {
                JsonNode arrNode_data = json_node.get("data");
                if (arrNode_data != null && arrNode_data.isArray()) {
                    for (JsonNode objNode : arrNode_data) {


                        String  starts = null,
                                id = null;

                        int duration = -1;
                        boolean sharedEnabled = false;
                        boolean free = false;

                        String match = null;

                        float adultsPrice = -1,
                                kidsPrice = -1,
                                babiesPrice = -1,
                                totalPrice= -1;


                        JsonNode json_voucher = null;
                        JsonNode json_campaign = null;
                        String json_total = null;
                        String selectorText = null;

                        int court = -1;

                        String roomNumber = null;

                        JsonNode questions = null;

                        String turn = null;


                        if (objNode.has("id")) {
                            id = objNode.get("id").textValue();
                        }

                        if ((id == null) || (id.equals("null"))) {
                            try {
                                if (objNode.has("id")) {
                                    id = String.valueOf(objNode.get("id").intValue());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (objNode.has("starts")) {
                            starts = objNode.get("starts").textValue();
                        }


                        if (objNode.has("duration")) {
                            duration = objNode.get("duration").intValue();
                        }


                        if (objNode.has("sharedEnabled")) {
                            sharedEnabled = objNode.get("sharedEnabled").booleanValue();
                        }

                        if (objNode.has("free")) {
                            free = objNode.get("free").booleanValue();
                        }


                        if (objNode.has("court")) {
                            court = objNode.get("court").intValue();
                        }


                        if (objNode.has("match")) {
                            match = objNode.get("match").toString();
                        }

                        if (objNode.has("totalPrice")) {
                            totalPrice = objNode.get("totalPrice").floatValue();
                        }


                        if (objNode.has("adultsPrice")) {
                            adultsPrice = objNode.get("adultsPrice").floatValue();
                        }


                        if (objNode.has("kidsPrice")) {
                            kidsPrice = objNode.get("kidsPrice").floatValue();
                        }

                        if (objNode.has("babiesPrice")) {
                            babiesPrice = objNode.get("babiesPrice").floatValue();
                        }


                        if (objNode.path("voucherAvailable").has("voucher")) {
                            json_voucher = objNode.path("voucherAvailable").get("voucher");
                        }

                        if (objNode.path("voucherAvailable").has("campaign")) {
                            json_campaign = objNode.path("voucherAvailable").get("campaign");
                        }

                        if (objNode.has("selectorText")) {
                            selectorText = objNode.get("selectorText").textValue();
                        }


                        if (objNode.has("turn")) {
                            // turn is read as plain text here, so a non-text node gives null.
                            turn = objNode.get("turn").textValue();
                        }

                        if (objNode.has("questions")) {
                            questions = objNode.get("questions");
                        }

                        if (objNode.has("match")) {
                            match = objNode.get("match").toString();
                        }

                        try {
                            if (objNode.path("match").has("roomNumber")) {
                                roomNumber = objNode.path("match").get("roomNumber").textValue();
                            }
                        } catch (Exception e) {

                        }

                        // The dynamic field is always "" for turns built here.
                        Turnos_Available turnos_Available = new Turnos_Available(starts, id,
                                duration, sharedEnabled, free, match,
                                adultsPrice, kidsPrice, babiesPrice,
                                json_voucher, json_campaign,
                                json_total, court,
                                selectorText, "", totalPrice, roomNumber, questions, turn);

                        ArrayTurnos_Available.add(turnos_Available);

                    }//fin del for
                }

                //FIN ARRAY DATA
            }


            //--------------------------------------------------------------------------------------
            //Comporbamos que exista starts
            boolean ordena_por_starts = true;
            if (ArrayTurnos_Available.size() > 0 && ArrayTurnos_Available.get(0).getstarts() == null)
                ordena_por_starts = false;

            final boolean ordena_por_starts_aux = ordena_por_starts;

            // Collections.sort is stable, so turns with equal times keep their order from "data".
            Collections.sort(ArrayTurnos_Available, new Comparator<Turnos_Available>() {

                @SuppressLint("SimpleDateFormat")
                public int compare(Turnos_Available obj1, Turnos_Available obj2) {
                    Date d1 = null, d2 = null;
                    try {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
                        if (ordena_por_starts_aux){
                            d1 = parseaHora(dateFormat, obj1.getstarts());
                            d2 = parseaHora(dateFormat, obj2.getstarts());
                        }else{
                            d1 = parseaHora(dateFormat, obj1.getSelectorText());
                            d2 = parseaHora(dateFormat, obj2.getSelectorText());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Turns without a parsable time go after all timed ones. For example, "10:00",
                    // null, "09:00" sorts to "09:00", "10:00", null.
                    if (d1 == null || d2 == null)
                        return d1 == null ? (d2 == null ? 0 : 1) : -1;
                    return d1.compareTo(d2);
                }
            });

        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ArrayTurnos_Available;
    }

    /**
     * Returns null for a null or unparseable time instead of throwing, so the comparator can order
     * such turns last.
     */
    private static Date parseaHora(SimpleDateFormat dateFormat, String hora) {
        if (hora == null)
            return null;
        try {
            return dateFormat.parse(hora);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
    //FIN OBTENER TURNOS DISPONIBLES
}
