package smart.resortuno.new_frontpage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.loading.Loading;
import smart.resortuno.mobileKey.Function.Function_MobailKey;
import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.ExternalBooking;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.ActivitiesShedule;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.newfragments.ItemTypeRedireccionamiento;
import smart.resortuno.request.ViewGlobeAction;

/**
 * Only static helpers with no instance state; the shared state they work on is the
 * SharedPreferences cache and MenuManager's static fields (getMe, establishment, user_sync_data,
 * user_info).
 */
public class Function_NewFrontPage {

    /**
     * Name of the SharedPreferences file holding the front-page cache; entries are keyed by the
     * establishment id as a decimal string, so each establishment keeps at most one entry, which
     * every writer overwrites.
     */
    public static String INFO_NEW_FRONTPAGE = "INFO_NEW_FRONTPAGE";

    //**************************************************************************************************
    public static void SetInfoNewFrontpage(Context context, String content_save)
    {
        // The establishment id comes from the "user" preferences; with no id stored it defaults to
        // 0 and the entry is written under the key "0".
        SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        int id_establishment = userData.getInt("id_complex_app", 0);

        SharedPreferences file_shared = context.getSharedPreferences(INFO_NEW_FRONTPAGE, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = file_shared.edit();
        try {

            // Wraps the raw reply with the value of UtilsDates.getDateActual so readers can tell a
            // same-day entry from a stale one; the stored value has the shape {"date": ...,
            // "content": "<raw reply>"}.
            JSONObject json = new JSONObject();
            json.put("date", UtilsDates.getDateActual());
            json.put("content", content_save);
            // Replaces any previous entry for this establishment; commit() writes synchronously,
            // so the entry is stored before Gestion_InformacionNewFrontPage goes on to parse the
            // reply.
            editor.putString(String.valueOf(id_establishment), json.toString());
            editor.commit();

        } catch (Exception ex) {
            // Failures are only printed and logged; the caller carries on with its in-memory parse
            // either way.
            ex.printStackTrace();
            Logger.debugSR1_Full("NEW_FRONTPAGE", "error SetInfoNewFrontpage" + ex.toString(), "");
        }
    }

    //**************************************************************************************************
    public static Class_New_FrontPage GetInfoNewFrontpage(Context context)
    {
        // Stays null unless a same-day entry with non-empty content parses; callers must treat
        // null as having no usable cached page.
        Class_New_FrontPage class_New_FrontPage = null;
        SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        int id_establishment = userData.getInt("id_complex_app", 0);

        SharedPreferences file_shared = context.getSharedPreferences(INFO_NEW_FRONTPAGE, Context.MODE_MULTI_PROCESS);
        String content = file_shared.getString(String.valueOf(id_establishment), "");

        try
        {
            // A missing entry reads as "", which this check filters out before any JSON parsing is
            // attempted.
            if(Utils.checkStr(content)) {
                JSONObject json = new JSONObject(content);
                // Only an entry stamped with the same date value UtilsDates.getDateActual returns
                // now is used, so an older entry is ignored here even when its content is intact;
                // GetInfoNoConnection is the path that still salvages such entries.
                if (json.getString("date").equals(UtilsDates.getDateActual()) && Utils.checkStr(json.getString("content"))) {
                    class_New_FrontPage = getClass_New_FrontPage(context, json.getString("content"));
                }
            }

        }catch (Exception ex)
        {
        }
        // A corrupt entry, or one without a "date" or "content" key, throws inside the try and
        // leaves the result null.
        return class_New_FrontPage;
    }


    //**************************************************************************************************
    public static Class_New_FrontPage GetInfoNoConnection(Context context)
    {
        // Always returns a page, never null, except when a same-day entry fails to parse: it
        // prefers today's cache, then the first bubble of an older cache, then a fallback page
        // with only a search bubble.
        Class_New_FrontPage class_New_FrontPage = null;
        ArrayList<Class_Level1Priority> ArrayListClass_Level1Priority = new ArrayList<Class_Level1Priority>();

        SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        int id_establishment = userData.getInt("id_complex_app", 0);

        SharedPreferences file_shared = context.getSharedPreferences(INFO_NEW_FRONTPAGE, Context.MODE_MULTI_PROCESS);
        String content = file_shared.getString(String.valueOf(id_establishment), "");
        try {
            ArrayListClass_Level1Priority.get(0).setColor(Function_NewFrontPage.lightenColor(Color.parseColor("#" + class_New_FrontPage.getIconColor()), 0));
        } catch (Exception ex) {
        }

        // Fallback bubble: itemType 19 with itemId 1, which PlayActionFrontPage maps to the search
        // view 215; it is labelled with the translated FRONTPAGE_SEARCH string, drawn light grey
        // and has an empty amplitudeKey and no children.
        Class_Level1Priority class_Level1Priority = new Class_Level1Priority(Funciones_Utilidades.Obtener_String_Key(context, "FRONTPAGE_SEARCH"), "1", 1, 19, 1, -1, Color.LTGRAY, 0, 0, null, "", -1);
        ArrayListClass_Level1Priority.add(class_Level1Priority);
        String id_imagen = "";
        String id_color = "";
        // Image and color lookups are guarded separately, so a missing key leaves only that value
        // as "" without losing the other.
        try {
            id_imagen = Funciones_Utilidades.ObtenerIdImagenForKey(context, "STEP_BY_STEP_BACKGROUND_IMAGE");

        } catch (Exception ex) {
        }
        try {
            id_color = Funciones_Utilidades.ObtenerColorForKeyNoAlmuadilla(context, "NEW_FRONTPAGE_ICON_COLOR");
        } catch (Exception ex) {
        }
        // json stays null when content is empty or not valid JSON; for non-empty invalid content
        // the json.getString call below then throws and the outer catch builds the fallback page.
        JSONObject json = null;
        try {
            json = new JSONObject(content);
        } catch (Exception ex) {
        }
        try {

            // No stored content: the fallback page has just the search bubble, no level-2 items
            // (null), the STEP_BY_STEP_BACKGROUND_IMAGE image, the NEW_FRONTPAGE_ICON_COLOR icon
            // color, an empty background color and icon image, maxBubbles 1 and searchBar -1.
            if (!Utils.checkStr(content) || !Utils.checkStr(json.getString("content"))) {
                class_New_FrontPage = new Class_New_FrontPage(ArrayListClass_Level1Priority, null, id_imagen, "", id_color, "", 1, -1);

            } else {
                try {
                    String info = json.getString("content");
                    if (Utils.checkStr(info)) {
                        // Same-day entry: the whole cached page is used, exactly as
                        // GetInfoNewFrontpage would return it, including null if the content does
                        // not parse.
                        if (json.getString("date").equals(UtilsDates.getDateActual()) && Utils.checkStr(json.getString("content"))) {
                            class_New_FrontPage = getClass_New_FrontPage(context, info);
                        }else{
                            // Older entry: the search fallback is removed and only the first
                            // level-1 bubble of the cached page is kept, together with its
                            // background, colors, maxBubbles and searchBar, while level-2 items
                            // become null; e.g. a cached page from an earlier day with bubbles [A,
                            // B, C] comes back as [A].
                            ArrayListClass_Level1Priority.clear();
                            Class_New_FrontPage class_New_FrontPage_ = getClass_New_FrontPage(context, info);
                            // If the cached page has no level-1 bubble or does not parse, get(0)
                            // or the null result throws and the catch below builds the fallback
                            // page instead.
                            ArrayListClass_Level1Priority.add(class_New_FrontPage_.getArrayListClass_Level1Priority().get(0));
                            class_New_FrontPage = new Class_New_FrontPage(ArrayListClass_Level1Priority, null, class_New_FrontPage_.getBackgroundImage(), class_New_FrontPage_.getBackgroundColor(), class_New_FrontPage_.getIconColor(), class_New_FrontPage_.getIconImage(), class_New_FrontPage_.getMaxBubbles(), class_New_FrontPage_.getSearchBar());
                        }
                    }
                } catch (Exception ex) {
                    class_New_FrontPage = new Class_New_FrontPage(ArrayListClass_Level1Priority, null, id_imagen, "", id_color, "", 1, -1);
                }

            }

        } catch (Exception ex) {
            // Reached when json is null or lacks the keys read above; it rebuilds the same
            // fallback as the empty-content case.
            class_New_FrontPage = new Class_New_FrontPage(ArrayListClass_Level1Priority, null, id_imagen, "", id_color, "", 1, -1);
        }
        return class_New_FrontPage;
    }


    //**************************************************************************************************
    public static void Gestion_InformacionNewFrontPage(Context context, int success, String content, int whoIsCalling, Interface_Class_Info interface_Class_Info) {
        // The reply body is logged in full before any handling.
        try {
            Logger.debugSR1_Full("NEW_FRONTPAGE", "NEW_FRONTPAGE content " + content, "");
            // Quitar el sufijo "null" que puede venir al final de la respuesta
            if (content.length() > 4 && content.substring(content.length() - 4, content.length()).equals("null")) {
                // e.g. a 10-character body "{...}null" becomes "{...}"; a body that is exactly
                // "null" is kept because its length must exceed 4.
                content = content.substring(0, content.length() - 4);
            }

        } catch (Exception e) {
        }

        try {
            // Caller code 103 is the request whose reply goes to Function_Checkin: the loading
            // dialog is closed first, and a connection error toast is shown for a non-zero success
            // code or an empty body.
            if (whoIsCalling == 103) {
                Loading.progressDialogClose();
                if (success != 0 || !Utils.checkStr(content)) {
                    Function_Checkin.checkConexionErrorToast(context, content);
                }
            }

            // Any non-zero success code stops here, so neither the cache nor the interface
            // callback is touched on a failed request, and an earlier same-day cache entry stays
            // in place.
            if (success != 0) {
                return;
            }


            // Caller code 92 is the front-page fetch: only replies accepted by
            // UtilsLoginAndUpdate.getSuccess are cached and parsed.
            if (whoIsCalling == 92) {

                //  SETEAR INFO EN EL SHARED PREFERENCE
                if (UtilsLoginAndUpdate.getSuccess(content)) {
                    try {
                        // The cache is written before parsing, so whatever getSuccess accepted is
                        // stored even if getClass_New_FrontPage then yields null for it.
                        SetInfoNewFrontpage(context, content);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    String info = content;
                    try {
                        Class_New_FrontPage class_New_FrontPage = getClass_New_FrontPage(context, info);
                        // The callback can receive null, because getClass_New_FrontPage returns
                        // null instead of throwing when the body does not parse.
                        interface_Class_Info.onResponseClassFrontPage(class_New_FrontPage);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        try {
                            UtilsLoginAndUpdate.getSuccess(content);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    try {
                        UtilsLoginAndUpdate.getSuccess(content);
                    } catch (Exception e) {
                    }
                }
                // Returning here keeps a code 92 reply away from the check-in handling below.
                return;
            }


            // Second look at code 103, reached only with success 0: an accepted reply goes to
            // Function_Checkin.gestionViewByInfoCheckin, otherwise the error key from the reply is
            // translated through Obtener_String_Key and shown as a long toast.
            if (whoIsCalling == 103) {
                try {
                    if (UtilsLoginAndUpdate.getSuccess(content)) {
                        Function_Checkin.gestionViewByInfoCheckin(context, success, content, whoIsCalling);
                    } else {
                        String texto = UtilsLoginAndUpdate.getError(content);
                        Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(context, texto), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {

                }
            }


        } catch (Exception ex) {
            // Any unexpected error closes the loading dialog, whatever the caller code was.
            Loading.progressDialogClose();
        }

    }

    /**
     * Parses the reply with Jackson from the root's "data" object; returns null for null or empty
     * input or a body that does not parse. If "data" is missing, every section below fails inside
     * its own try and a page with empty lists, null images and colors, and maxBubbles and
     * searchBar of -1 is still returned.
     */
    public static Class_New_FrontPage getClass_New_FrontPage(Context context, String content) {
        Class_New_FrontPage class_New_FrontPage = null;
        try {
            if (content != null && content.length() > 0) {
                try {
                    ObjectMapper objectMapperData = new ObjectMapper();
                    JsonNode jsonNodeRoot = objectMapperData.readTree(content);
                    ArrayList<Class_Level1Priority> arrayListClass_Level1Priority = new ArrayList<Class_Level1Priority>();
                    ArrayList<Class_Level2Priority> arrayListClass_Level2Priority = new ArrayList<Class_Level2Priority>();

                    // backgroundColor and iconImage are never read from the JSON here, so they
                    // reach the constructor as null.
                    String backgroundImage = null;
                    String backgroundColor = null;
                    String iconColor = null;
                    String iconImage = null;
                    // -1 marks a value the server did not send; PlayActionFrontPage and the other
                    // helpers here compare against -1 in the same way for itemType.
                    int maxBubbles = -1;
                    int searchBar = -1;

                    JsonNode jsonNode = jsonNodeRoot.get("data");

                    try {
                        if (jsonNode.has("backgroundImage")) {
                            // The image id arrives as a number and is kept as its decimal string,
                            // e.g. 1234 becomes "1234".
                            backgroundImage = String.valueOf(jsonNode.get("backgroundImage").intValue());
                        }
                    } catch (Exception ex) {
                        Logger.debugSR1_Full("NEW_FRONTPAGE", "backgroundImage ERROR: " + ex.toString(), "");
                    }
                    try {
                        if (jsonNode.has("color")) {
                            // The server's "color" field becomes iconColor; Jackson's textValue
                            // gives null when the node is not a string.
                            iconColor = jsonNode.get("color").textValue();
                        }
                    } catch (Exception ex) {
                        Logger.debugSR1_Full("NEW_FRONTPAGE", "iconColor ERROR: " + ex.toString(), "");
                    }

                    try {
                        if (jsonNode.has("maxBubbles")) {
                            maxBubbles = jsonNode.get("maxBubbles").intValue();
                        }
                    } catch (Exception ex) {
                        Logger.debugSR1_Full("NEW_FRONTPAGE", "maxBubbles ERROR: " + ex.toString(), "");
                    }
                    try {
                        if (jsonNode.has("searchBar")) {
                            // searchBar accepts a boolean or an int: true becomes 1, an int is
                            // kept as sent, and false or any other type leaves -1; e.g. true gives
                            // 1, 0 gives 0, false gives -1.
                            if (jsonNode.get("searchBar").isBoolean() && jsonNode.get("searchBar").booleanValue() == true) {
                                searchBar = 1;
                            } else if (jsonNode.get("searchBar").isInt()) {
                                searchBar = jsonNode.get("searchBar").intValue();
                            }
                        }
                    } catch (Exception ex) {
                        Logger.debugSR1_Full("NEW_FRONTPAGE", "searchBar ERROR: " + ex.toString(), "");
                    }


                    try {
                        if (jsonNode.has("level1Nodes")) {
                            JsonNode arrNode1 = jsonNode.get("level1Nodes");
                            // level1Nodes must be a JSON array, and its order becomes the bubble
                            // order in the result; any other node type leaves the list empty.
                            if (arrNode1.isArray()) {
                                arrayListClass_Level1Priority = new ArrayList<Class_Level1Priority>();
                                for (final JsonNode objNode : arrNode1) {
                                    // Each bubble is parsed inside its own try, so one malformed
                                    // entry is logged and skipped while the others are kept.
                                    try {
                                        String name = "";
                                        String icon = "";
                                        ArrayList<Class_Level1Priority> arrayListClass_Level1PriorityChilds = new ArrayList<>();
                                        // action and color are never filled from the JSON for
                                        // level-1 bubbles, so they stay -1.
                                        int action = -1;
                                        int itemType = -1;
                                        int itemId = -1;
                                        int cmsModule = -1;
                                        int color = -1;
                                        int serviceType = -1;
                                        int bubbleSize = -1;
                                        String amplitudeKey = "";
                                        int serviceId = -1;


                                        if (objNode.has("icon")) {
                                            // Icons arrive as numbers and are stored as decimal
                                            // strings, the same as backgroundImage.
                                            icon = String.valueOf(objNode.get("icon").intValue());
                                        }
                                        if (objNode.has("itemType")) {
                                            itemType = objNode.get("itemType").intValue();
                                        }
                                        if (objNode.has("itemId")) {
                                            itemId = objNode.get("itemId").intValue();
                                        }

                                        if (objNode.has("cmsModule")) {
                                            cmsModule = objNode.get("cmsModule").intValue();
                                        }

                                        if (objNode.has("translatableName")) {
                                            name = FuncionesLanguages.getFiltroLanguage(objNode, "translatableName", context);
                                        }
                                        if (objNode.has("serviceType")) {
                                            serviceType = objNode.get("serviceType").intValue();
                                        }
                                        if (objNode.has("bubbleSize")) {
                                            bubbleSize = objNode.get("bubbleSize").intValue();
                                        }
                                        if (objNode.has("amplitudeKey")) {
                                            amplitudeKey = objNode.get("amplitudeKey").textValue();
                                        }

                                        if (objNode.has("serviceId")) {
                                            // serviceId is read as a number first; if that throws,
                                            // its text is parsed with Integer.valueOf, and
                                            // non-numeric text then throws NumberFormatException,
                                            // which drops the whole bubble through the catch
                                            // below.
                                            try {
                                                serviceId = objNode.get("serviceId").intValue();
                                            } catch (Exception Ex) {
                                                serviceId = Integer.valueOf(objNode.get("serviceId").textValue());
                                            }
                                        }


                                        // children is a JSON object, not an array: each field
                                        // value is a child bubble and the field name is used only
                                        // to look that value up again, so children follow the
                                        // object's field order.
                                        if (objNode.has("children")) {
                                            Iterator<Map.Entry<String, JsonNode>> nodeIterator_points = objNode.path("children").fields();
                                            while (nodeIterator_points.hasNext()) {
                                                Map.Entry<String, JsonNode> entry_points = nodeIterator_points.next();
                                                String item_level2 = entry_points.getKey();

                                                if (objNode.path("children").has(item_level2)) {
                                                    JsonNode objNode_c = objNode.path("children").get(item_level2);
                                                    // A child has the same fields as its parent but gets
                                                    // null instead of a child list, so nesting stops at
                                                    // two levels; a failing child is logged and skipped
                                                    // without dropping its parent.
                                                    try {
                                                        String name_c = "";
                                                        String icon_c = "";
                                                        int action_c = -1;
                                                        int itemType_c = -1;
                                                        int itemId_c = -1;
                                                        int cmsModule_c = -1;
                                                        int color_c = -1;
                                                        int serviceType_c = -1;
                                                        int bubbleSize_c = -1;
                                                        String amplitudeKey_c = "";
                                                        int serviceId_c = -1;



                                                        if (objNode_c.has("icon")) {
                                                            icon_c = String.valueOf(objNode_c.get("icon").intValue());
                                                        }
                                                        if (objNode_c.has("itemType")) {
                                                            itemType_c = objNode_c.get("itemType").intValue();
                                                        }
                                                        if (itemType_c == 19) {
                                                            action_c = 0;
                                                        } else if (itemType_c != -1) {
                                                            action_c = itemId_c;
                                                        }
                                                        if (objNode_c.has("itemId")) {
                                                            itemId_c = objNode_c.get("itemId").intValue();
                                                        }

                                                        if (objNode_c.has("cmsModule")) {
                                                            cmsModule_c = objNode_c.get("cmsModule").intValue();
                                                        }

                                                        if (objNode_c.has("translatableName")) {
                                                            name_c = FuncionesLanguages.getFiltroLanguage(objNode_c, "translatableName", context);
                                                        }
                                                        if (objNode_c.has("serviceType")) {
                                                            serviceType_c = objNode_c.get("serviceType").intValue();
                                                        }
                                                        if (objNode_c.has("bubbleSize")) {
                                                            bubbleSize_c = objNode_c.get("bubbleSize").intValue();
                                                        }
                                                        if (objNode_c.has("amplitudeKey")) {
                                                            amplitudeKey_c = objNode_c.get("amplitudeKey").textValue();
                                                        }

                                                        if (objNode_c.has("serviceId")) {
                                                            try {
                                                                serviceId_c = objNode_c.get("serviceId").intValue();
                                                            } catch (Exception Ex) {
                                                                serviceId_c = Integer.valueOf(objNode_c.get("serviceId").textValue());
                                                            }
                                                        }


                                                        Class_Level1Priority class_Level1Priority_c = new Class_Level1Priority(name_c, icon_c, action_c, itemType_c, itemId_c, cmsModule_c, color_c, serviceType_c, bubbleSize_c, null, amplitudeKey_c, serviceId_c);
                                                        arrayListClass_Level1PriorityChilds.add(class_Level1Priority_c);
                                                    } catch (Exception ex) {
                                                        Logger.debugSR1_Full("NEW_FRONTPAGE", "despues de class_Level1Priority_c: " + ex.toString(), "");
                                                    }
                                                }

                                            }

                                        }

                                        // The parent is added with its collected children, which
                                        // is an empty list when "children" is absent.
                                        Class_Level1Priority class_Level1Priority = new Class_Level1Priority(name, icon, action, itemType, itemId, cmsModule, color, serviceType, bubbleSize, arrayListClass_Level1PriorityChilds, amplitudeKey, serviceId);
                                        arrayListClass_Level1Priority.add(class_Level1Priority);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        Logger.debugSR1_Full("NEW_FRONTPAGE", "dentro error level1Nodes: " + ex.toString(), "");
                                    }

                                }

                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Logger.debugSR1_Full("NEW_FRONTPAGE", "error level1Nodes: " + ex.toString(), "");
                    }

                    try {
                        if (jsonNode.has("level2Nodes")) {
                            Iterator<Map.Entry<String, JsonNode>> nodeIterator_points = jsonNode.get("level2Nodes").fields();
                            // Only the first two fields of the level2Nodes object are read; e.g.
                            // fields "1", "3" and "5" yield items at positions 1 and 3, and "5" is
                            // never visited.
                            int max_item = 2;
                            while (nodeIterator_points.hasNext() && max_item != 0) {
                                max_item--;
                                Map.Entry<String, JsonNode> entry_points = nodeIterator_points.next();
                                String item_level2 = entry_points.getKey();

                                if (jsonNode.get("level2Nodes").has(item_level2)) {

                                    final JsonNode objNode = jsonNode.get("level2Nodes").get(item_level2);
                                    String name = "", icon = "";


                                    // Level-2 items never take an action from the JSON; it stays
                                    // -1.
                                    int action = -1;

                                    // The field name is the item's position; a non-numeric name
                                    // keeps the default position 1.
                                    int position = 1;
                                    try {
                                        position = Integer.valueOf(item_level2);
                                    } catch (Exception ex) {
                                    }
                                    int itemType = -1;
                                    int itemId = -1;
                                    int cmsModule = -1;
                                    int serviceType = -1;
                                    int bubbleSize = -1;
                                    String amplitudeKey = "";
                                    int serviceId = -1;

                                    // A failing item is logged and skipped; the other item of the
                                    // two is still kept.
                                    try {

                                        if (objNode.has("icon")) {
                                            icon = String.valueOf(objNode.get("icon").intValue());
                                        }

                                        if (objNode.has("itemType")) {
                                            itemType = objNode.get("itemType").intValue();
                                        }
                                        if (objNode.has("itemId")) {
                                            itemId = objNode.get("itemId").intValue();
                                        }

                                        if (objNode.has("cmsModule")) {
                                            cmsModule = objNode.get("cmsModule").intValue();
                                        }

                                        if (objNode.has("translatableName")) {
                                            name = FuncionesLanguages.getFiltroLanguage(objNode, "translatableName", context);
                                        }
                                        if (objNode.has("serviceType")) {
                                            serviceType = objNode.get("serviceType").intValue();
                                        }
                                        if (objNode.has("bubbleSize")) {
                                            bubbleSize = objNode.get("bubbleSize").intValue();
                                        }
                                        if (objNode.has("amplitudeKey")) {
                                            amplitudeKey = objNode.get("amplitudeKey").textValue();
                                        }
                                        if (objNode.has("serviceId")) {
                                            try {
                                                serviceId = objNode.get("serviceId").intValue();
                                            } catch (Exception Ex) {
                                                serviceId = Integer.valueOf(objNode.get("serviceId").textValue());
                                            }
                                        }

                                        Class_Level2Priority class_Level2Priority = new Class_Level2Priority(name, icon, action, itemType, itemId, cmsModule, serviceType, bubbleSize, position, amplitudeKey, serviceId);
                                        arrayListClass_Level2Priority.add(class_Level2Priority);
                                    } catch (Exception ex) {
                                        // The item is dropped from the list, but the walk over
                                        // level2Nodes continues with the next field while slots
                                        // remain.
                                        Logger.debugSR1_Full("NEW_FRONTPAGE", "error Class_Level2Priority: " + ex.toString(), "");
                                    }


                                }

                            }

                        }
                    } catch (Exception ex) {
                    }

                    // Built even when some sections failed, with their defaults in place and
                    // whatever entries parsed before an error.
                    class_New_FrontPage = new Class_New_FrontPage(arrayListClass_Level1Priority, arrayListClass_Level2Priority, backgroundImage, backgroundColor, iconColor, iconImage, maxBubbles, searchBar);

                } catch (Exception ex) {
                    Logger.debugSR1_Full("NEW_FRONTPAGE", "getClass_New_FrontPage ERROR 1: " + ex.toString(), "");
                }

            }
        } catch (Exception ex) {
            Logger.debugSR1_Full("NEW_FRONTPAGE", "getClass_New_FrontPage ERROR 2: " + ex.toString(), "");
        }
        return class_New_FrontPage;
    }


    /**
     * Adds factor to each of red, green and blue, caps each at 255 and sets alpha to 242 whatever
     * the input alpha was; e.g. 0xFF102030 with factor 20 gives channels 36, 52 and 68, and with
     * factor 250 red 16 becomes 266 and is capped to 255. The int cast truncates the float sum
     * toward zero.
     */
    public static int lightenColor(int color, float factor) {
        int red = (int)(Color.red(color) + factor);
        int green = (int)(Color.green(color) + factor);
        int blue = (int)(Color.blue(color) + factor);

        // Limitar los valores a un máximo de 255
        red = Math.min(red, 255);
        green = Math.min(green, 255);
        blue = Math.min(blue, 255);

        int alpha = Color.alpha(color);

        // Alfa fija de 242
        return Color.argb(242, red, green, blue);
    }

    //******************************************************************************************
    public static void LoadMyEvent(Context context, int id_congress)
    {
        try {
            // Opens module 85 with the congress id as the "item" parameter, pushing the Navegacion
            // onto Almacen_Navegacion before ManagerInterno.show displays it.
            int id_modulo = 85;
            TreeMap<String, String> parametros_tree = new TreeMap<>();
            parametros_tree.put("item", String.valueOf(id_congress));
            Navegacion navegacion = new Navegacion(id_modulo, 0, parametros_tree);
            Almacen_Navegacion.Aniadir_Elemento(navegacion);
            // context must be a FragmentActivity; any other Context makes the cast throw, the
            // exception is swallowed and nothing opens.
            ManagerInterno.show(id_modulo, ((FragmentActivity) context).getSupportFragmentManager(), 10, 0, String.valueOf(id_modulo));
        } catch (Exception ex) {
        }
    }

    //*******************************************************************************************
    public static void PlayActionFrontPage(int action, View v, int x_position, int y_position, int id_relative, Class_Level1Priority class_Level1Priority, int id_globe, int width_globe, int height_globe){

        try
        {
            // Each field is logged in its own try, so one failing getter does not keep the others
            // from being logged.
            Logger.debugSR1_Full("NEW_FRONTPAGE", "antes del switch id_relative: "+id_relative, "");
        }catch (Exception ex){}

        try
        {
            Logger.debugSR1_Full("NEW_FRONTPAGE", "antes del switch getItemId: "+class_Level1Priority.getItemId(), "");
        }catch (Exception ex){}

        try
        {
            Logger.debugSR1_Full("NEW_FRONTPAGE", "antes del switch getItemType: "+class_Level1Priority.getItemType(), "");
        }catch (Exception ex){}

        try
        {
            Logger.debugSR1_Full("NEW_FRONTPAGE", "antes del switch getCmsModule: "+class_Level1Priority.getCmsModule(), "");
        }catch (Exception ex){}

        try
        {
            Logger.debugSR1_Full("NEW_FRONTPAGE", "antes del switch getKey_icon: "+class_Level1Priority.getKey_icon(), "");
        }catch (Exception ex){}

        try
        {
            Logger.debugSR1_Full("NEW_FRONTPAGE", "antes del switch getName: "+class_Level1Priority.getName(), "");
        }catch (Exception ex){}

        try
        {
            Logger.debugSR1_Full("NEW_FRONTPAGE", "antes del switch getColor: "+class_Level1Priority.getColor(), "");
        }catch (Exception ex){}

        try
        {
            Logger.debugSR1_Full("NEW_FRONTPAGE", "antes del switch getAction: "+class_Level1Priority.getAction(), "");
        }catch (Exception ex){}

        try
        {
            Logger.debugSR1_Full("NEW_FRONTPAGE", "antes del switch getServiceType: "+class_Level1Priority.getServiceType(), "");
        }catch (Exception ex){}

        // A bubble with a non-empty amplitudeKey sends that key as its analytics event; without
        // one, track_event_old is set and the per-item event names in the switch below are sent
        // instead. The search fallback built in GetInfoNoConnection carries an empty key.
        boolean track_event_old = false;
        try {
            if(Utils.checkStr(class_Level1Priority.getAmplitudeKey()))
            {
                Gestion_Eventos.sendEvent(MenuManager.getMe(), class_Level1Priority.getAmplitudeKey(), null);
            }else{
                track_event_old = true;
            }
        }catch (Exception ex){

        }

        // itemType 19 marks built-in front-page actions selected by itemId; any other type is a
        // content bubble handled in the else branch.
        if (class_Level1Priority.getItemType() == 19) {
            try {

                TreeMap<String, String> parametros_tree = new TreeMap<>();
                // view stays -1 for item ids that open no screen here (4, 11 and any unlisted id),
                // so the navigation step after the switch is skipped for them.
                int view = -1;
                int module_redirect = -1;

                Logger.debugSR1_Full("NEW_FRONTPAGE", "antes del switch: ", "");

                switch (class_Level1Priority.getItemId()) {

                    case 1:
                        if(track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_SEARCH_ACTION", null);
                        }
                        view = 215;
                        break;
                    case 2:
                        if(track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_BOOKING_ACTION", null);
                        }
                        // Ids 2 and 6 both open view 109 and differ only in the "filter"
                        // parameter, FILTER_BOOKING_ENABLE versus FILTER_NO_BOOKING_ENABLE.
                        parametros_tree.put("filter", "FILTER_BOOKING_ENABLE");
                        view = 109;
                        break;
                    case 3:
                        if(track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_RESORT_CREDIT_ACTION", null);
                        }
                        view = 22;
                        break;
                    case 4:
                        if(track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_CHECKIN_ACTION", null);
                        }
                        // Id 4 does not set view: it starts the first check-in step for the
                        // current establishment with FragmentNewFrontPage.net, and its reply comes
                        // back through Gestion_InformacionNewFrontPage under code 103.
                        Function_Checkin.getInfoFirstStep(MenuManager.getMe(), FragmentNewFrontPage.net, MenuManager.establishment.getid_Establishment());
                        break;
                    case 5:
                        if(track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_ROOM_SERVICE_ACTION", null);
                        }
                        view = 18;
                        break;
                    case 6:
                        if(track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_PLANS_ACTION", null);
                        }
                        parametros_tree.put("filter", "FILTER_NO_BOOKING_ENABLE");
                        view = 109;
                        break;

                    case 7:
                        if(track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_TOURS_ACTION", null);
                        }
                        view = 7;
                        break;
                    case 8:
                        if(track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_POIS_ACTION", null);
                        }
                        view = 8;
                        break;
                    case 9:
                        if(track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_REQUESTS_ACTION", null);
                        }
                        view = 49;
                        break;
                    case 10:
                        if(track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_CHAT_ACTION", null);
                        }
                        // Id 10 picks view 207 when user_info counts the user as a client of the
                        // complex, otherwise view 217.
                        boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
                        if (isUser) {
                            view = 207;
                        } else {
                            view = 217;
                        }
                        break;
                    case 11:
                        // Id 11 sends its event regardless of track_event_old, and the mobile key
                        // manager opens only when Funciones_Utilidades.GetActiveModule reports
                        // module 75 active.
                        Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_DIGITAL_KEY_ACTION", null);
                        if (Funciones_Utilidades.GetActiveModule(75, MenuManager.getMe())) {
                            Function_MobailKey.LoadManager(MenuManager.getMe());
                        }
                        break;

                    case 12:
                        if(track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_SPA_ACTION", null);
                        }
                        view = 5;
                        break;
                    case 13:
                        if(track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_PREMIUM_SERVICES_ACTION", null);
                        }
                        view = 9;
                        break;

                    case 14:
                        // Ids 14, 15 and 16 share view 218 and differ only in the module they pass
                        // on, 49, 73 and 74; the method's action argument is read only in this log
                        // line.
                        Logger.debugSR1_Full("NEW_REQUEST", "FRONT_ACTION_TYPE_GUEST_SERVICE FRONT_ACTION_TYPE_GUEST_SERVICE: " + action, "");
                        if(track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_PREMIUM_SERVICES_ACTION", null);
                        }
                        view = 218;
                        module_redirect = 49;
                        break;
                    case 15:
                        if(track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_PREMIUM_SERVICES_ACTION", null);
                        }
                        view = 218;
                        module_redirect = 73;
                        break;
                    case 16:
                        if(track_event_old) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_PREMIUM_SERVICES_ACTION", null);
                        }
                        view = 218;
                        module_redirect = 74;
                        break;
                }

                // The "module" parameter is the redirect module when one was set, else the view
                // itself; e.g. id 15 yields view 218 with module "73", id 7 yields view 7 with
                // module "7". It is added to the same TreeMap instance already given to the
                // Navegacion.
                if (view != -1) {
                    Navegacion navegacion = new Navegacion(view, 0, parametros_tree);
                    if (module_redirect != -1) {
                        parametros_tree.put("module", String.valueOf(module_redirect));
                    } else {
                        parametros_tree.put("module", String.valueOf(view));
                    }
                    Almacen_Navegacion.Aniadir_Elemento(navegacion);
                    // The screen is shown through MenuManager.getMeFragmentManager rather than
                    // through the tapped view.
                    ManagerInterno.show(view, MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(view));

                }


            } catch (Exception ex) {
            }

        } else {
            try {
                // A bubble with itemType -1 and at least one child is a group that expands through
                // ViewGlobeAction.onFabClick with the tapped view, its position and the globe's id
                // and size; every other bubble, including a childless itemType -1, goes to
                // RedireccionBubble.
                if(class_Level1Priority.getItemType() == -1 && class_Level1Priority.getArrayListClass_Level1Priority() != null && class_Level1Priority.getArrayListClass_Level1Priority().size()>0)
                {
                    ViewGlobeAction.onFabClick(v, x_position, y_position, id_relative, class_Level1Priority, id_globe, width_globe, height_globe);
                }else{
                    RedireccionBubble(MenuManager.getMe(), class_Level1Priority);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                Logger.debugSR1_Full("NEW_REQUEST", "error al pulsar en la burbuja: "+ex.toString(), "");
            }

        }
    }



    //****************************************************************************************************
    public static Item_Shedule_FrontPage CheckActivity(Context context)
    {
        // Returns the first entry of FuncionesShedule.getUpcomingScheduledNewFrontpage, or null
        // when the list is empty or the lookup throws; the order of that list decides which item
        // is returned.
        Item_Shedule_FrontPage item_Shedule_FrontPage = null;
        try {
            ArrayList<Item_Shedule_FrontPage> ArrayListItem_Shedule_FrontPage = FuncionesShedule.getUpcomingScheduledNewFrontpage(context);
            if (ArrayListItem_Shedule_FrontPage.size() > 0) {
                item_Shedule_FrontPage = ArrayListItem_Shedule_FrontPage.get(0);
            }
        } catch (Exception ex) {
        }
        return item_Shedule_FrontPage;
    }


    //****************************************************************************************************
    public static Event CheckCongressEvent(Context context) {
        // Returns the first of the user's events for the current establishment, read from
        // MenuManager.user_sync_data and MenuManager.establishment, or null when the list is null
        // or empty or the lookup throws.
        Event event = null;

        try {
            ArrayList<Event> arrayList_Event = FuncionesUserSync.getMyEventsForEstablisment(context, MenuManager.user_sync_data, MenuManager.establishment.getid_Establishment());
            if (arrayList_Event != null && arrayList_Event.size() > 0) {
                event = arrayList_Event.get(0);
            }

        } catch (Exception ex) {}
        return event;
    }

    //****************************************************************************************************
    public static String GetItemNameActivity(Context context, Item_Shedule_FrontPage item_Shedule_FrontPage)
    {
        // Name by schedule type: 1 takes the title of the module item found from the booking's
        // cmsModule and service, 2 and 3 the activity name, 4 the item name, 8 the external
        // booking's custom-data name; any other type, or any exception, gives "".
        String name = "";
        try{
            switch (item_Shedule_FrontPage.getTipo_value()) {

                case 1: {
                        Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(item_Shedule_FrontPage.getBooking().getCmsModule(), item_Shedule_FrontPage.getBooking().getService(), context, null, null);
                        name = modulo_generico.gettitulo();

                        break;
                    }

                case 2:
                case 3:{
                    name = item_Shedule_FrontPage.getActivities().getName();
                    break;
                }


                case 4: {
                    name = item_Shedule_FrontPage.getClaseItem().getName();
                    break;
                }


                case 8:{

                    name = item_Shedule_FrontPage.getExternalBooking().getCustomData_name();
                    break;
                }
            }
        }catch (Exception ex)
        {
        }
        return name;
    }


    /*****************************************************************************************************/
    public static void Gestion_item(Context context, Item_Shedule_FrontPage item_Shedule_FrontPage) {
        // The JSONObject is only an intermediate record: each case fills the fields it knows, and
        // the reads after the switch turn every missing field into "".
        JSONObject objecto = new JSONObject();
        try {
            // Both type values are stored, but only Tipo_value selects the case below and the
            // screen that opens.
            objecto.put("Tipo_estatus", String.valueOf(item_Shedule_FrontPage.getTipo_estatus()));
            objecto.put("Tipo_value", String.valueOf(item_Shedule_FrontPage.getTipo_value()));
            Boolean no_pasa_nada = false;
            switch (item_Shedule_FrontPage.getTipo_value()) {

                case 1: {
                    Booking booking = item_Shedule_FrontPage.getBooking();

                    try {
                        // A booking's name and image come from the module item looked up by
                        // cmsModule and service; the image is set only when that item has at least
                        // one image, otherwise Id_imagen is absent and reads back as "".
                        Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(booking.getCmsModule(), booking.getService(), context, null, null);
                        Log.i("testin app4", "cms y service: " + booking.getCmsModule() + " : " + booking.getService());
                        Log.i("testin app4", "name booking: " + modulo_generico.gettitulo());
                        objecto.put("Name", modulo_generico.gettitulo());

                        if (modulo_generico.getimages() != null && modulo_generico.getimages().size() > 0) {
                            objecto.put("Id_imagen", String.valueOf(modulo_generico.getimages().get(0)));
                        }
                        objecto.put("id", String.valueOf(booking.getId()));
                        objecto.put("hora", booking.getBookingHour());
                        objecto.put("Fecha", booking.getBookingDate());
                        objecto.put("Module", booking.getCmsModule());
                        objecto.put("json_info", booking.getInfo_json());
                    } catch (Exception ex) {
                        Log.d("MESAGE", "ERROR: booking.getCmsModule(): " + booking.getCmsModule() + " booking.getService(): " + booking.getService());
                        ex.printStackTrace();
                        no_pasa_nada = true;
                    }
                    break;
                }

                case 2: {
                    try {

                        ActivitiesShedule activitiesShedule = item_Shedule_FrontPage.getActivities();
                        // Module and item are held as text in ActivitiesShedule and converted with
                        // Integer.valueOf for the lookup; a non-numeric value throws and leaves
                        // this case's fields unset.
                        Modulo_Generico modulo_generico_actividades = Funciones_Utilidades.Obtener_Item_Modulo(Integer.valueOf(activitiesShedule.getModulo()), Integer.valueOf(activitiesShedule.getItem()), context, null, null);
                        objecto.put("Name", activitiesShedule.getName());

                        if (modulo_generico_actividades.getimages() != null && modulo_generico_actividades.getimages().size() > 0) {
                            try {
                                objecto.put("Id_imagen", String.valueOf(modulo_generico_actividades.getimages().get(0)));
                            } catch (Exception e) {
                                objecto.put("Id_imagen", String.valueOf(0));
                            }

                        } else {
                            // Activities without images get image id "0" instead of leaving the
                            // field absent.
                            objecto.put("Id_imagen", String.valueOf(0));
                        }
                        objecto.put("id", activitiesShedule.getItem());
                        objecto.put("hora", activitiesShedule.getHora());
                        objecto.put("Fecha", activitiesShedule.getFecha());
                        objecto.put("Module", activitiesShedule.getModulo());
                        objecto.put("json_info", activitiesShedule.getInfo());
                        objecto.put("category", activitiesShedule.getCategory());
                        Log.d("ACTIVIDADES", "EL JSON INFO ES activitiesShedule.getInfo(): " + activitiesShedule.getInfo());
                        Log.d("ACTIVIDADES", "EL JSON INFO ES activitiesShedule.getCategory(): " + activitiesShedule.getCategory());
                    } catch (Exception ex) {
                        no_pasa_nada = true;
                    }
                    break;
                }

                case 3: {
                    Logger.debugSR1_Full("EVENT_SHEDULE", "TIPO_SHEDULE_ACTIVITIES_EVENTS: ", "");
                    try {

                        ActivitiesShedule activitiesShedule = item_Shedule_FrontPage.getActivities();
                        objecto.put("Name", activitiesShedule.getName());
                        // Event activities always get image id "0" and no category.
                        objecto.put("Id_imagen", String.valueOf(0));
                        objecto.put("id", activitiesShedule.getItem());
                        objecto.put("hora", activitiesShedule.getHora());
                        objecto.put("Fecha", activitiesShedule.getFecha());
                        objecto.put("Module", activitiesShedule.getModulo());
                        objecto.put("json_info", activitiesShedule.getInfo());
                    } catch (Exception ex) {
                        Logger.debugSR1_Full("EVENT_SHEDULE", "ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: " + ex.toString(), "");
                        no_pasa_nada = true;
                    }
                    break;
                }

                case 4: {
                    Logger.debugSR1_Full("EVENT_SHEDULE", "TIPO_SHEDULE_PARK_ITEM: ", "");
                    try {

                        Clase_Item_Item activitiesShedule = item_Shedule_FrontPage.getClaseItem();
                        objecto.put("Name", activitiesShedule.getName());
                        objecto.put("Id_imagen", String.valueOf(0));
                        objecto.put("id", activitiesShedule.getid());
                        // Park items have no date or time, so hora and Fecha are stored as "", and
                        // json_info carries getName_Mostrar instead of booking JSON.
                        objecto.put("hora", "");
                        objecto.put("Fecha", "");
                        objecto.put("Module", activitiesShedule.getcmsModule());
                        objecto.put("json_info", activitiesShedule.getName_Mostrar());
                        objecto.put("category", activitiesShedule.getid_category());
                    } catch (Exception ex) {
                        Logger.debugSR1_Full("EVENT_SHEDULE", "ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: " + ex.toString(), "");
                        no_pasa_nada = true;
                    }
                    break;
                }

                case 8: {
                    ExternalBooking externalBooking = item_Shedule_FrontPage.getExternalBooking();
                    Logger.debugSR1_Full("RESPOKE", "externalBooking.getname : " + externalBooking.getname(), "");
                    try {

                        // A failing custom-data name falls back to "" so the remaining fields are
                        // still filled; the break in the nested catch leaves the switch only if
                        // even that put fails.
                        objecto.put("Name", externalBooking.getCustomData_name());
                    } catch (Exception ex2) {
                        try {
                            objecto.put("Name", "");
                        } catch (Exception ex3) {
                            Logger.debugSR1_Full("RESPOKE", "ERROR TIPO_SHEDULE_BOOKING_EXTERNAL : " + ex3.toString(), "");
                            ex3.printStackTrace();
                            no_pasa_nada = true;
                            break;
                        }
                    }

                    try {
                        // External bookings use the image configured under DEFAULT_IMAGE and
                        // module -1, which the string read below turns into "-1".
                        objecto.put("Id_imagen", Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_IMAGE"));
                        objecto.put("id", String.valueOf(externalBooking.getid()));
                        objecto.put("hora", externalBooking.getBookingHour());
                        objecto.put("Fecha", externalBooking.getBookingDate());
                        objecto.put("Module", -1);
                        objecto.put("json_info", externalBooking.getInfo_json());
                    } catch (Exception ex) {
                        Logger.debugSR1_Full("RESPOKE", "ERROR TIPO_SHEDULE_BOOKING_EXTERNAL : " + ex.toString(), "");
                        ex.printStackTrace();
                        no_pasa_nada = true;
                    }
                    break;
                }

                // Unknown types, including 0, add nothing beyond the two type values.
                default: {
                    no_pasa_nada = true;
                    break;
                }
            }
        } catch (JSONException e) {
            // A JSONException from a put stops filling fields; the reads below still run with
            // whatever was stored before it.
            e.printStackTrace();
        }

        // Each field is read in its own try so a missing key blanks only that value; Android's
        // JSONObject.getString coerces stored numbers to text, e.g. Module 5 becomes "5".
        String id_imagen = "";
        try {
            id_imagen = objecto.getString("Id_imagen");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String json_info = "";
        try {
            json_info = objecto.getString("json_info");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String Name = "";
        try {
            Name = objecto.getString("Name");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String id = "";
        try {
            id = objecto.getString("id");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String hora = "";
        try {
            hora = objecto.getString("hora");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String Fecha = "";
        try {
            Fecha = objecto.getString("Fecha");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String Module = "";
        try {
            Module = objecto.getString("Module");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String category = "";
        try {
            category = objecto.getString("category");
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // >> EVENTOS Y ACTIVIDADES - COMPUTO
        TreeMap<String, String> parametros_tree = new TreeMap<>();
        // These parameters feed the booking-summary view 69, titled with the translated
        // BOOKING_SUMMARY string.
        parametros_tree.put("doble_back", "0");
        parametros_tree.put("name", Name);
        parametros_tree.put("title", Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_SUMMARY"));
        parametros_tree.put("info_json", json_info);
        parametros_tree.put("id", id);
        parametros_tree.put("module", Module);
        parametros_tree.put("Fecha", Fecha);
        parametros_tree.put("hora", hora);


        // tipo_detalle follows the schedule type: 0 gives 3, 2 gives 2, 3 gives 4, 8 gives 6, and
        // any other, such as 1 or 4, gives 0.
        if (item_Shedule_FrontPage.getTipo_value() == 0) {
            parametros_tree.put("tipo_detalle", String.valueOf(3));
        } else if (item_Shedule_FrontPage.getTipo_value() == 2) {
            parametros_tree.put("tipo_detalle", String.valueOf(2));
            Log.d("ACTIVIDADES", "EL JSON INFO ES: " + json_info);
            // Type 2 activities open module 101 instead, passing the activity's fields both as
            // separate parameters and bundled as a JSON string under "objeto".
            JSONObject objeto_ = new JSONObject();
            try {
                objeto_.put("Hora", hora);
                objeto_.put("Name", Name);
                objeto_.put("Fecha", Fecha);
                objeto_.put("Modulo", Module);
                objeto_.put("Item", id);
                objeto_.put("Category", category);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                int id_modulo = 101;
                TreeMap<String, String> parametros_tree_actividades = new TreeMap<>();
                parametros_tree_actividades.put("module", Module);
                parametros_tree_actividades.put("item", id);
                parametros_tree_actividades.put("item_module", id);
                parametros_tree_actividades.put("tipo", String.valueOf(2));
                parametros_tree_actividades.put("Name", Name);
                parametros_tree_actividades.put("Hora", hora);
                parametros_tree_actividades.put("objeto", objeto_.toString());
                parametros_tree_actividades.put("tipo", String.valueOf(2));
                parametros_tree_actividades.put("Fecha", Fecha);
                parametros_tree_actividades.put("detail", String.valueOf(0));
                Navegacion navegacion = new Navegacion(id_modulo, 0, parametros_tree_actividades);
                Almacen_Navegacion.Aniadir_Elemento(navegacion);
                ManagerInterno.show(id_modulo, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(id_modulo));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (item_Shedule_FrontPage.getTipo_value() == 3) {
            parametros_tree.put("tipo_detalle", String.valueOf(4));
        }
        else if (item_Shedule_FrontPage.getTipo_value() == 8) {
            parametros_tree.put("tipo_detalle", String.valueOf(6));
        } else {
            parametros_tree.put("tipo_detalle", String.valueOf(0));
        }
        // Types 2 and 3 have their own screens, so only the other types open view 69; e.g. a type
        // 1 booking opens it with tipo_detalle "0" and a type 8 external booking with "6".
        if (item_Shedule_FrontPage.getTipo_value() != 2 && item_Shedule_FrontPage.getTipo_value() != 3) {
            Navegacion navegacion = new Navegacion(69, 0, parametros_tree);
            Almacen_Navegacion.Aniadir_Elemento(navegacion);
            ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));
        } else if (item_Shedule_FrontPage.getTipo_value() == 3) {
            try {
                // Type 3 events need ids from json_info: its "data" field holds a JSON string that
                // is parsed again to read idevent, idactivitycalendar and idactivity for module
                // 93; if any is missing, the exception is printed and no screen opens.
                JSONObject objeto_raiz = new JSONObject(json_info);
                JSONObject objeto_ = new JSONObject(objeto_raiz.getString("data"));
                int id_modulo = 93;
                TreeMap<String, String> parametros_tree_ = new TreeMap<>();
                parametros_tree_.put("idevent", objeto_.getString("idevent"));
                parametros_tree_.put("idactivitycalendar", objeto_.getString("idactivitycalendar"));
                parametros_tree_.put("idactivity", objeto_.getString("idactivity"));
                Navegacion navegacion = new Navegacion(id_modulo, 0, parametros_tree_);
                Almacen_Navegacion.Aniadir_Elemento(navegacion);
                ManagerInterno.show(id_modulo, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(id_modulo));

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    //****************************************************************************************************
    public static void RedireccionBubble(Context context, Class_Level1Priority class_Level1Priority)
    {
        try {
            // Packs the bubble's itemType, itemId, serviceId and cmsModule into the keys itemtype,
            // itemid, serviceid and module, with showAction "content", and lets
            // ItemTypeRedireccionamiento.Cargar_Ventana_Acction open the matching screen; failures
            // are logged and otherwise ignored.
            JSONObject jsonfront = new JSONObject();
            try {
                jsonfront.put("itemtype", class_Level1Priority.getItemType());
                jsonfront.put("itemid", class_Level1Priority.getItemId());
                jsonfront.put("serviceid", class_Level1Priority.getServiceId());
                jsonfront.put("module", class_Level1Priority.getCmsModule());
                jsonfront.put("showAction", "content");
                ItemTypeRedireccionamiento.Cargar_Ventana_Acction(context, null, jsonfront);

            } catch (Exception ex) {
                Logger.debugSR1_Full("RESPOKE", "EL RESULTADO DE ITEM ES: " + ex.toString(), "");
            }
        } catch (Exception exs) {
        }
    }

}
