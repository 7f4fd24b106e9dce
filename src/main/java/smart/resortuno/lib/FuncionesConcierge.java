/*
 * Turns the concierge part of a server JSON response into itinerary objects with their points, and
 * shows alerts when a push about a new itinerary arrives. The two parsers walk data.itineraries
 * the same way and build one Concierge_Itineraries per entry, with its point list sorted by
 * pointOrder. One parser returns every entry and the other returns only the entry whose id
 * matches. showPopupConcierge checks a push's establishment against the stored complex, then on
 * the UI thread hands it to alertaNewConcierge or to a generic AlertSR1. check_new_itinerarios
 * replays a push JSON saved in shared preferences and then clears it, so it is shown once.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.alertas.AlertTopSR1;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Concierge_Itinerarie_Points;
import smart.resortuno.modulos.Concierge_Itineraries;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.templates.TemplateType;

/**
 * Only static methods and no fields. Outside state is read through shared preferences,
 * ManagerInterno, MenuManager and Clase_Configuracion, and FuncionesAlertas.popup_push_showing is
 * written.
 */
public class FuncionesConcierge {

    /**
     * Returns the itineraries in the order the JSON object lists them, or an empty list when
     * data.itineraries is absent. json_node must not be null, because the log call on the next
     * line runs outside the try.
     */
    public static ArrayList<Concierge_Itineraries> getItinerariePoints(Context contexto, JsonNode json_node) {
        ArrayList<Concierge_Itineraries> ArrayListConcierge_Itineraries = new ArrayList();

        Logger.debugSR1_Full("VIEW_CONCIERGE", "json_node json_node json_node: " + json_node.toString(), "");
        // path("data") yields a missing node rather than null, so a response with no data object
        // reaches this check safely and ends with an empty list.
        if (json_node.path("data").has("itineraries")) {
            Logger.debugSR1_Full("VIEW_CONCIERGE", "json_node.path(data).has(itineraries)", "");

            try {
                JsonNode arrNode = json_node.path("data").get("itineraries");
                Logger.debugSR1_Full("VIEW_CONCIERGE", "arrNode: " + arrNode.toString());
                // fields() walks the members of a JSON object. Itineraries must therefore be an
                // object whose keys are only logged. If it is an array, fields() yields nothing
                // and the result is empty.
                Iterator<Map.Entry<String, JsonNode>> nodeIterator = arrNode.fields();

                while (nodeIterator.hasNext()) {
                    Map.Entry<String, JsonNode> entry = nodeIterator.next();
                    Logger.debugSR1_Full("VIEW_CONCIERGE", "entry: " + entry.getKey());
                    Logger.debugSR1_Full("VIEW_CONCIERGE", "entry: " + entry.getValue());

                    // These defaults stand for an absent field: -1 for numbers, null for text and
                    // false for flags. An itinerary is still built when any field is missing.
                    int id = -1;
                    String createdOn = null;
                    int createdBy = -1;
                    int establishment = -1;
                    boolean hideOnList = false;
                    boolean public_ = false;
                    int status = -1;
                    String name = null;
                    String description = null;
                    String ts = null;

                    // has() is also true for an explicit JSON null. intValue() then gives 0 and
                    // textValue() gives null. A quoted number is not parsed: "id": "12" gives 0,
                    // not 12.
                    if (entry.getValue().has("id")) {
                        id = entry.getValue().get("id").intValue();
                    }
                    if (entry.getValue().has("addedOn")) {
                        createdOn = entry.getValue().get("addedOn").textValue();
                    }
                    if (entry.getValue().has("addedBy")) {
                        createdBy = entry.getValue().get("addedBy").intValue();
                    }
                    if (entry.getValue().has("establishment")) {
                        establishment = entry.getValue().get("establishment").intValue();
                    }
                    if (entry.getValue().has("public")) {
                        public_ = entry.getValue().get("public").booleanValue();
                    }
                    if (entry.getValue().has("status")) {
                        status = entry.getValue().get("status").intValue();
                    }

                    // Translatable fields are not read as plain text. They are resolved by
                    // FuncionesLanguages.getFiltroLanguage from the node and field name, which is
                    // why contexto is passed into the parser.
                    if (entry.getValue().has("translatableName")) {
                        name = FuncionesLanguages.getFiltroLanguage(entry.getValue(), "translatableName", contexto);
                    }
                    if (entry.getValue().has("translatableDescription")) {
                        description = FuncionesLanguages.getFiltroLanguage(entry.getValue(), "translatableDescription", contexto);
                    }
                    if (entry.getValue().has("ts")) {
                        ts = entry.getValue().get("ts").textValue();
                    }

                    ArrayList<Concierge_Itinerarie_Points> ArrayListConcierge_Itinerarie_Points = new ArrayList();

                    // get() returns null when "points" is missing. The itinerary is then kept with
                    // an empty point list.
                    JsonNode arrNode_points = entry.getValue().get("points");

                    // The isArray check means a points value that is an object or a scalar is
                    // skipped, just like a missing one.
                    if (arrNode_points != null && arrNode_points.isArray()) {
                        for (final JsonNode objNode : arrNode_points) {
                            int points_id = -1;
                            String points_createdOn = null;
                            int points_addedBy = -1;
                            int points_itinerary = -1;
                            // Coordinates default to 0.0 rather than to a marker value like the
                            // ints. A point without latitude or longitude therefore reads as lying
                            // at 0,0.
                            double points_latitude = 0.0;
                            double points_longitude = 0.0;
                            // A point without pointOrder keeps -1, so the sort below places it
                            // before every point that has an order of 0 or more.
                            int points_pointOrder = -1;
                            int points_pointType = -1;
                            int points_serviceId = -1;
                            int points_status = -1;
                            String points_name = null;
                            String points_description = null;
                            String points_ts = null;

                            if (objNode.has("id")) {
                                points_id = objNode.get("id").intValue();
                            }
                            if (objNode.has("addedOn")) {
                                points_createdOn = objNode.get("addedOn").textValue();
                            }
                            if (objNode.has("addedBy")) {
                                points_addedBy = objNode.get("addedBy").intValue();
                            }
                            if (objNode.has("itinerary")) {
                                points_itinerary = objNode.get("itinerary").intValue();
                            }
                            if (objNode.has("latitude")) {
                                points_latitude = objNode.get("latitude").doubleValue();
                            }
                            if (objNode.has("longitude")) {
                                points_longitude = objNode.get("longitude").doubleValue();
                            }
                            if (objNode.has("pointOrder")) {
                                points_pointOrder = objNode.get("pointOrder").intValue();
                            }
                            if (objNode.has("pointType")) {
                                points_pointType = objNode.get("pointType").intValue();
                            }
                            if (objNode.has("serviceId")) {
                                points_serviceId = objNode.get("serviceId").intValue();
                            }
                            if (objNode.has("status")) {
                                points_status = objNode.get("status").intValue();
                            }

                            if (objNode.has("translatableName")) {
                                points_name = FuncionesLanguages.getFiltroLanguage(objNode, "translatableName", contexto);
                            }

                            if (objNode.has("translatableDescription")) {
                                points_description = FuncionesLanguages.getFiltroLanguage(objNode, "translatableDescription", contexto);
                            }
                            if (objNode.has("ts")) {
                                points_ts = objNode.get("ts").textValue();
                            }

                            // Each point is added in array order. Only the sort that follows fixes
                            // the final order.
                            Concierge_Itinerarie_Points concierge_Itinerarie_Points = new Concierge_Itinerarie_Points(points_id, points_createdOn, points_addedBy, points_itinerary,
                                    points_latitude, points_longitude, points_pointOrder, points_pointType, points_serviceId, points_status, points_name, points_description, points_ts);

                            ArrayListConcierge_Itinerarie_Points.add(concierge_Itinerarie_Points);
                        }
                    }

                    // Sorts ascending by pointOrder. For example, orders 3, -1, 1 become -1, 1, 3.
                    // Collections.sort is stable, so points with equal order keep their JSON
                    // order. Using < and > instead of subtraction keeps extreme values such as
                    // Integer.MIN_VALUE against 1 from overflowing into the wrong sign.
                    Collections.sort(ArrayListConcierge_Itinerarie_Points, new Comparator<Concierge_Itinerarie_Points>() {
                        @Override
                        public int compare(Concierge_Itinerarie_Points obj1, Concierge_Itinerarie_Points obj2) {
                            return obj1.getPointOrder() < obj2.getPointOrder() ? -1 :
                                    obj1.getPointOrder() > obj2.getPointOrder() ? 1 : 0;
                        }
                    });

                    Concierge_Itineraries concierge_Itineraries = new Concierge_Itineraries(id, createdOn, createdBy, establishment, hideOnList, public_, status, name, description, ts, ArrayListConcierge_Itinerarie_Points);

                    // Itineraries are appended unsorted, in the order fields() produced them.
                    ArrayListConcierge_Itineraries.add(concierge_Itineraries);
                }

            } catch (Exception e) {
                // The try wraps the whole loop, so any exception ends parsing here. The returned
                // list holds only the itineraries completed before the failing entry.
                Logger.debugSR1_Full("VIEW_CONCIERGE", "error : " + e.toString());
            }
        }

        return ArrayListConcierge_Itineraries;
    }

    /**
     * Returns the itinerary whose numeric id, turned into text, equals id_itinerary, or null when
     * none matches, when data.itineraries is absent, or when an error occurs before a match.
     */
    public static Concierge_Itineraries getItinerariePoints_ForId(Context contexto, JsonNode json_node, String id_itinerary) {
        Concierge_Itineraries concierge_Itineraries = null;

        if (json_node.path("data").has("itineraries")) {
            try {
                JsonNode arrNode = json_node.path("data").get("itineraries");
                Logger.debugSR1_Full("VIEW_CONCIERGE", "arrNode: " + arrNode.toString());

                Iterator<Map.Entry<String, JsonNode>> nodeIterator = arrNode.fields();

                while (nodeIterator.hasNext()) {
                    Map.Entry<String, JsonNode> entry = nodeIterator.next();

                    // The comparison is on text: id_itinerary "12" matches id 12, but "012" or "
                    // 12" does not. get("id") has no has() guard. An entry without id throws here,
                    // and the catch below ends the search, keeping any match already found. A null
                    // id_itinerary also throws, so null is returned.
                    if (id_itinerary.equals(String.valueOf(entry.getValue().get("id").intValue()))) {
                        Logger.debugSR1_Full("VIEW_CONCIERGE", "entry: " + entry.getKey());
                        Logger.debugSR1_Full("VIEW_CONCIERGE", "entry: " + entry.getValue());

                        int id = -1;
                        String createdOn = null;
                        int createdBy = -1;
                        int establishment = -1;
                        boolean hideOnList = false;
                        boolean public_ = false;
                        int status = -1;
                        String name = null;
                        String description = null;
                        String ts = null;

                        if (entry.getValue().has("id")) {
                            id = entry.getValue().get("id").intValue();
                        }
                        if (entry.getValue().has("addedOn")) {
                            createdOn = entry.getValue().get("addedOn").textValue();
                        }
                        if (entry.getValue().has("addedBy")) {
                            createdBy = entry.getValue().get("addedBy").intValue();
                        }
                        if (entry.getValue().has("establishment")) {
                            establishment = entry.getValue().get("establishment").intValue();
                        }
                        if (entry.getValue().has("public")) {
                            public_ = entry.getValue().get("public").booleanValue();
                        }
                        if (entry.getValue().has("status")) {
                            status = entry.getValue().get("status").intValue();
                        }

                        if (entry.getValue().has("translatableName")) {
                            name = FuncionesLanguages.getFiltroLanguage(entry.getValue(), "translatableName", contexto);
                        }
                        if (entry.getValue().has("translatableDescription")) {
                            description = FuncionesLanguages.getFiltroLanguage(entry.getValue(), "translatableDescription", contexto);
                        }
                        if (entry.getValue().has("ts")) {
                            ts = entry.getValue().get("ts").textValue();
                        }

                        // Points are parsed and sorted exactly as in getItinerariePoints. A change
                        // to field handling in one parser needs the same change in the other, or
                        // the two results will differ for the same JSON.
                        ArrayList<Concierge_Itinerarie_Points> ArrayListConcierge_Itinerarie_Points = new ArrayList();

                        JsonNode arrNode_points = entry.getValue().get("points");

                        if (arrNode_points != null && arrNode_points.isArray()) {
                            for (final JsonNode objNode : arrNode_points) {
                                int points_id = -1;
                                String points_createdOn = null;
                                int points_addedBy = -1;
                                int points_itinerary = -1;
                                double points_latitude = 0.0;
                                double points_longitude = 0.0;
                                int points_pointOrder = -1;
                                int points_pointType = -1;
                                int points_serviceId = -1;
                                int points_status = -1;
                                String points_name = null;
                                String points_description = null;
                                String points_ts = null;

                                if (objNode.has("id")) {
                                    points_id = objNode.get("id").intValue();
                                }
                                if (objNode.has("addedOn")) {
                                    points_createdOn = objNode.get("addedOn").textValue();
                                }
                                if (objNode.has("addedBy")) {
                                    points_addedBy = objNode.get("addedBy").intValue();
                                }
                                if (objNode.has("itinerary")) {
                                    points_itinerary = objNode.get("itinerary").intValue();
                                }
                                if (objNode.has("latitude")) {
                                    points_latitude = objNode.get("latitude").doubleValue();
                                }
                                if (objNode.has("longitude")) {
                                    points_longitude = objNode.get("longitude").doubleValue();
                                }
                                if (objNode.has("pointOrder")) {
                                    points_pointOrder = objNode.get("pointOrder").intValue();
                                }
                                if (objNode.has("pointType")) {
                                    points_pointType = objNode.get("pointType").intValue();
                                }
                                if (objNode.has("serviceId")) {
                                    points_serviceId = objNode.get("serviceId").intValue();
                                }
                                if (objNode.has("status")) {
                                    points_status = objNode.get("status").intValue();
                                }

                                if (objNode.has("translatableName")) {
                                    points_name = FuncionesLanguages.getFiltroLanguage(objNode, "translatableName", contexto);
                                }

                                if (objNode.has("translatableDescription")) {
                                    points_description = FuncionesLanguages.getFiltroLanguage(objNode, "translatableDescription", contexto);
                                }
                                if (objNode.has("ts")) {
                                    points_ts = objNode.get("ts").textValue();
                                }

                                Concierge_Itinerarie_Points concierge_Itinerarie_Points = new Concierge_Itinerarie_Points(points_id, points_createdOn, points_addedBy, points_itinerary,
                                        points_latitude, points_longitude, points_pointOrder, points_pointType, points_serviceId, points_status, points_name, points_description, points_ts);

                                ArrayListConcierge_Itinerarie_Points.add(concierge_Itinerarie_Points);
                            }
                        }

                        // Same ascending, stable pointOrder sort as in getItinerariePoints,
                        // applied only to the matched entry's points.
                        Collections.sort(ArrayListConcierge_Itinerarie_Points, new Comparator<Concierge_Itinerarie_Points>() {
                            @Override
                            public int compare(Concierge_Itinerarie_Points obj1, Concierge_Itinerarie_Points obj2) {
                                return obj1.getPointOrder() < obj2.getPointOrder() ? -1 :
                                        obj1.getPointOrder() > obj2.getPointOrder() ? 1 : 0;
                            }
                        });

                        // The loop does not stop after a match, so a later entry with the same id
                        // replaces this result, and the last match wins.
                        concierge_Itineraries = new Concierge_Itineraries(id, createdOn, createdBy, establishment, hideOnList, public_, status,
                                name, description, ts, ArrayListConcierge_Itinerarie_Points);
                    }
                }
            } catch (Exception e) {
                // A failure after a match still returns that match, because concierge_Itineraries
                // is already set.
                Logger.debugSR1_Full("VIEW_CONCIERGE", "error : " + e.toString());
            }
        }

        return concierge_Itineraries;
    }


    /**
     * Shows a new-itinerary alert for a push payload, but only when its establishment matches the
     * complex stored in preferences. The tipo parameter is not read in this body. Every failure is
     * logged or swallowed, and no exception reaches the caller.
     */
    public static void showPopupConcierge(final Context contexto, final int tipo, final String jsonString) {
        try {
            final JSONObject json = new JSONObject(jsonString);

            // id_complex_app is stored as an int and turned into text for the comparison below.
            // When it is unset, it defaults to 0, so then only a push with establishment "0"
            // passes.
            SharedPreferences share = contexto.getSharedPreferences("user", 4);
            String id_complex_actual = String.valueOf(share.getInt("id_complex_app", 0));

            // A payload without "establishment", or text that is not JSON at all, throws
            // JSONException. The outer catch logs it and no alert is shown.
            if (json.getString("establishment").equals(id_complex_actual)) {
                int current = ManagerInterno.getCurrentView();

                Logger.debugSR1_Full("PUSH", "FuncionesAlertas-----------------------current : " + current, "");

                // 28 is the inbox view
                if (current == 28) {
                    // When that view is already current, the view is shown again through
                    // Almacen_Navegacion instead of raising a popup.
                    Almacen_Navegacion.muestraFragmentMenu(28, MenuManager.getMe());

                    Logger.debugSR1_Full("PUSH", "es inbox: ", "");
                } else {
                    Context me = MenuManager.getMe();

                    Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA contexto: " + me, "");

                    // With no MenuManager instance, the push is dropped without an alert or a log
                    // of the reason.
                    if (me != null) {

                        // Copied into a final local so the anonymous Runnable can capture it.
                        final Context context = me;

                        try {

                            Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA ", "");
                            // Dialogs must be built and shown on the UI thread. runOnUiThread runs
                            // the block at once when already on that thread, and otherwise posts
                            // it.
                            MenuManager.getMe().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // A payload without "id" throws here. The catch below logs
                                        // it, and neither the new nor the generic alert appears.
                                        String idConcierge = json.getString("id");

                                        // The top-style concierge alert is used only when all
                                        // three hold: the id passes Utils.checkStr, the
                                        // establishment template is 4, and
                                        // Clase_Configuracion.new_alerts is on. Otherwise the
                                        // generic AlertSR1 below is used.
                                        if (Utils.checkStr(idConcierge) && 4 == TemplateType.getTemplateEstablishment() && Clase_Configuracion.new_alerts) {
                                            // On this path popup_push_showing is not set here.
                                            // Only alertaNewConcierge's fallback sets it.
                                            FuncionesConcierge.alertaNewConcierge(jsonString, context);
                                        } else {
                                            Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread", "");
                                            AlertSR1 dialog = new AlertSR1();

                                            // TreeMap keeps its keys sorted, so the labels passed
                                            // to the dialog come out as "1" (VIEW) then "2" (NO),
                                            // both looked up as localized strings.
                                            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                                            parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW"));
                                            parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
                                            // The raw jsonString goes into the dialog along with
                                            // TIPO_POUP_NEW_ITINERARY, so the dialog has the whole
                                            // push payload and not only the text shown.
                                            dialog.init_m(context, ManagerInterno.TIPO_POUP_NEW_ITINERARY, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NEW_ALERT"), 0, 0, parametros_tree, true, jsonString);

                                            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                                            Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread FIN", "");

                                            // Set only after show() returns, so the flag is not
                                            // raised if building or showing the dialog throws.
                                            FuncionesAlertas.popup_push_showing = true;
                                        }
                                    } catch (Exception e) {
                                        Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread ERRRRROORRRR: " + e.toString(), "");
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.debugSR1_Full("PUSH", "ERRRORRRRRR: " + e.toString(), "");
            e.printStackTrace();
        }
    }

    /**
     * Replays a concierge push whose JSON was saved under "actualizaConcierge" in the preference
     * file of the same name. Nothing happens when the stored value is empty or missing.
     */
    public static void check_new_itinerarios(Context context) {
        try {
            SharedPreferences share = context.getSharedPreferences("actualizaConcierge", 4);
            String json_content = share.getString("actualizaConcierge", "");

            if (json_content != null && json_content.length() > 0) {
                // The popup is raised before the value is cleared. If popupPush throws, the catch
                // skips the clearing, and the same JSON is tried again on the next call.
                UtilsRefresco.popupPush(201, MenuManager.clase_home, json_content, false);

                SharedPreferences.Editor edit = share.edit();
                // Writing "" makes the length check above fail next time, so each saved push is
                // replayed once. commit() writes synchronously, so the value is cleared before
                // this method returns.
                edit.putString("actualizaConcierge", "");

                edit.commit();
            }
        } catch (Exception g) {
        }
    }


    /**
     * Shows the top-style concierge alert for a new itinerary. It falls back to the generic
     * AlertSR1 when parsing or showing fails, and ignores any failure of that fallback.
     */
    public static void alertaNewConcierge(String jsonString, Context context) {
        try {
            JSONObject json_content = new JSONObject(jsonString);
            // Both "id" and "name" are required. A missing one throws JSONException and sends
            // control to the fallback in the catch.
            String idConcierge = json_content.getString("id");
            String name = json_content.getString("name");

            // ALERTA SUPERIOR

            int id_foto_param = -1;
            // Title and heading are localized string keys looked up through the given context,
            // while the message is the itinerary name taken from the payload.
            String titulo_param = Funciones_Utilidades.Obtener_String_Key(context, "CONCIERGE");
            String name_param = Funciones_Utilidades.Obtener_String_Key(context, "NEW_ITINERARY_ALERT_TITLE");
            String message_param = name;

            AlertTopSR1 dialog = new AlertTopSR1();
            // Passed empty, unlike the fallback, which fills in VIEW and NO labels.
            TreeMap<String, String> parametros_tree = new TreeMap<>();

            // The whole jsonString is passed along with the parsed id, so the dialog keeps the
            // full payload.
            dialog.initConcierge(context, ManagerInterno.TIPO_POUP_NEW_ITINERARY, 0, 25, parametros_tree, idConcierge, titulo_param, name_param, message_param, id_foto_param, "", jsonString);

            dialog.show(MenuManager.getMeFragmentManager(), "new_alert_booking");
            // setCancelable(false) on the DialogFragment stops the back key and outside touches
            // from dismissing the alert.
            dialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();

            // Same generic alert as in showPopupConcierge. Any error here is swallowed, so the
            // user may see nothing.
            try {
                Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread", "");
                AlertSR1 dialog = new AlertSR1();

                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW"));
                parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
                dialog.init_m(context, ManagerInterno.TIPO_POUP_NEW_ITINERARY, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NEW_ALERT"), 0, 0, parametros_tree, true, jsonString);

                dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread FIN", "");

                // Only this fallback sets the flag. A successful top-style alert above leaves
                // popup_push_showing unchanged.
                FuncionesAlertas.popup_push_showing = true;
            } catch (Exception err) {
            }
        }
    }

}
