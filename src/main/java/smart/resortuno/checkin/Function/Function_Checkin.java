/*
 * Static helpers run a guest check-in flow: they fetch the first check-in step from the web
 * service, parse its JSON into form objects (field groups, request fields, room, booking and
 * payment data) and open the matching screen through the navigation store. Later they validate the
 * rendered fields, build the JSON that saves a step or calls a field's lookup URL, and show server
 * or local errors on the field views. Each field's views are found through the numeric ids its
 * classFields carries, and the value entered in a field is read from its view's tag.
 * Room-assignment push messages are kept per establishment in shared preferences. They are shown
 * as an alert when a user sync finds a new or changed room, or on resume, and cleared once shown.
 */
package smart.resortuno.checkin.Function;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.alertas.AlertTopSR1;
import smart.resortuno.checkin.Class.Class_Room_Available;
import smart.resortuno.checkin.Class.Class_bookingData;
import smart.resortuno.checkin.Class.Class_checkInData;
import smart.resortuno.checkin.Class.Class_guestSignature;
import smart.resortuno.checkin.Class.Class_pax;
import smart.resortuno.checkin.Class.Class_paymentConfig;
import smart.resortuno.checkin.Class.classFields;
import smart.resortuno.checkin.Class.class_info_api_url;
import smart.resortuno.checkin.Class.class_values;
import smart.resortuno.checkin.Class.classform;
import smart.resortuno.checkin.Class.fieldGroups;
import smart.resortuno.checkin.Class.requestFields;
import smart.resortuno.checkin.Views.View_Fields_Checkin;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.functionLibraryExt.Library_Sign;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.loading.Loading;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Class_Establishment_User;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.User_Establishments;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.url_direct.Gestion_Parametros;
import smart.resortuno.webservices.WebServices;

/**
 * Every member is static. The class keeps no state besides the log tag, and reads shared state
 * from MenuManager, the navigation store and shared preferences.
 */
public class Function_Checkin {

    /**
     * Log tag for most of the debug output here. It is public and not final.
     */
    public static String TAG_CHECKIN="TAG_CHECKIN";

    /**
     * Users whose type for this complex is "CLIENT" get screen 222 with type MESSAGE_STAY_CURSO
     * and no network call. Everyone else gets a non-cancellable loading dialog and a first-step
     * request, whose response goes to GestionInfoCheckin, which closes the dialog. The frag
     * listener is handed to the WebServices constructor, while a separate anonymous listener
     * receives this call's result. Any exception, for example from missing user info, is swallowed
     * silently.
     */
    public static void getInfoFirstStep(final Context context, NetworkInterface frag, final int idComplex){
        try {
            if (MenuManager.user_info.getUser_type(idComplex).equals("CLIENT")){
                try {
                    // The deep-link reset has its own try, so a failure there still lets the
                    // screen open.
                    Gestion_Parametros.setResetRediParamsDeepLinkingGoto(context, MenuManager.establishment.getid_Establishment());
                }catch (Exception err){}

                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                parametros_tree.put("type", "MESSAGE_STAY_CURSO");
                OpenViewFragment(context, parametros_tree, 222);
            }else{
                // The dialog cannot be dismissed by the user; only Loading.progressDialogClose,
                // called from GestionInfoCheckin, takes it down.
                Loading.progressDialogShowNoCancel(context);
                WebServices webservice = new WebServices(context, frag, String.valueOf(idComplex), 0);
                webservice.getCheckinFirstStep(new NetworkInterface() {
                    @Override
                    public void onResponse(int success, String content, int whoIsCalling) {
                        Logger.debugSR1_Full(TAG_CHECKIN, "listener dentro content: " + content, "");
                        GestionInfoCheckin(context, success,  content, whoIsCalling);
                    }
                });
            }

        }catch (Exception err){}
    }
    /**
     * Unlike SaveFirstStep, this passes no listener to getCheckinSaveStep and never closes the
     * loading dialog it shows. Any exception is swallowed.
     */
    public static void getSaveFirstStep(final Context context, NetworkInterface frag, JSONObject json, final int idComplex){
        try {
            Loading.progressDialogShowNoCancel(context);
            WebServices webservice = new WebServices(context, frag, String.valueOf(idComplex), 0);
            webservice.getCheckinSaveStep(json);
        }catch (Exception err){}
    }

    /**
     * Builds one classFields per request field of the form, in the same order. Each gets five
     * freshly generated view ids: text, error text, error line, placeholder and content container.
     * The empty string and false are passed as fixed arguments. A field whose construction throws
     * is skipped, so the result can be shorter than the request field list. An exception from the
     * form itself returns whatever was built so far.
     */
    public static ArrayList<classFields> getclassField(Context context, classform classform_){
        // Generated once before the loop, so every field of the form records the same scroll view
        // id. loadViewErrorNext later reads that id from the first entry only.
        int id_scrollview=Utils.getNumberId();
        ArrayList<classFields> ArrayListclassFields= new ArrayList<classFields>();
        try {
            for (int h=0;h<classform_.getArray_requestFields().size();h++){
                try {
                    int id_error_text=Utils.getNumberId();
                    int id_textfield=Utils.getNumberId();
                    int id_error_line_id=Utils.getNumberId();
                    int id_place_holder_text=Utils.getNumberId();
                    int id_content_general=Utils.getNumberId();
                    // The field's type is passed separately from the request field object.
                    // getFieldSeeView and getJsonCall read this copy through
                    // classFields.getType().
                    ArrayListclassFields.add(new classFields(classform_.getArray_requestFields().get(h).getFieldGroup(),"",classform_.getArray_requestFields().get(h),classform_.getFormId(),classform_.getType(),classform_.getStepId(),id_textfield,id_error_text,classform_.getArray_requestFields().get(h).getType(),id_error_line_id,id_place_holder_text,false,id_scrollview,id_content_general));

                }catch (Exception err){ }
            }

        }catch (Exception err){}
        return ArrayListclassFields;
    }


    /**
     * Reads six optional keys from the "data" object, each only when present. Missing keys keep
     * the defaults "", false, "", "", -1 and "". Jackson's textValue gives null for a non-text
     * node, intValue gives 0 for a non-numeric one and booleanValue gives false for a non-boolean
     * one. The result is null when the text does not parse or has no "data" key; the parse error
     * is logged.
     */
    public static Class_Room_Available getClass_Room_Available(Context context, String info_json){
        Class_Room_Available class_Room_Available_=null;
        try {
            ObjectMapper mapper = new ObjectMapper();
            JsonNode rootNode = mapper.readTree(info_json);

            if (rootNode.has("data")) {
                String room="";
                boolean roomAssigned=false;
                String checkIn="";
                String checkOut="";
                int stepId=-1;
                String type="";

                if (rootNode.path("data").has("checkIn")) {
                    checkIn=rootNode.path("data").get("checkIn").textValue();
                }
                if (rootNode.path("data").has("checkOut")) {
                    checkOut=rootNode.path("data").get("checkOut").textValue();
                }
                if (rootNode.path("data").has("roomAssigned")) {
                    roomAssigned=rootNode.path("data").get("roomAssigned").booleanValue();
                }
                if (rootNode.path("data").has("room")) {
                    room=rootNode.path("data").get("room").textValue();
                }
                if (rootNode.path("data").has("stepId")) {
                    stepId=rootNode.path("data").get("stepId").intValue();
                }
                if (rootNode.path("data").has("type")) {
                    type=rootNode.path("data").get("type").textValue();
                }

                class_Room_Available_= new Class_Room_Available(room,roomAssigned,checkIn,checkOut,stepId,type);

            }
        }catch (Exception ex) {
            Logger.debugSR1_Full(TAG_CHECKIN, "Class_Room_Available ERROR: " + ex.toString(),"");
        }
        return class_Room_Available_;
    }

    /**
     * Returns data.type, or "" when the text does not parse or lacks "data" or "type". A non-text
     * type node yields null through textValue.
     */
    public static String getTypeStep(String info_json) {
        String res = "";

        try {
            ObjectMapper mapper = new ObjectMapper();
            JsonNode rootNode = mapper.readTree(info_json);

            if (rootNode.has("data")) {
                if (rootNode.path("data").has("type")) {
                    res = rootNode.path("data").get("type").textValue();
                }
            }
        } catch (Exception ignored) {}

        return res;
    }

    /**
     * Scalar step fields are read from "data" with the same defaults pattern as
     * getClass_Room_Available. Nested objects are delegated to Function_Checkin_Json_Class, and
     * the group and field lists come from the two helpers below. Any exception, including one from
     * a delegate, leaves the result null, so callers receive either a full classform or null,
     * never a partial one.
     */
    public static classform parserInfoFirstStep(Context context, String info_json){
        classform classform_=null;
        try {
            ObjectMapper mapper = new ObjectMapper();
            JsonNode rootNode = mapper.readTree(info_json);

            if (rootNode.has("data")) {
                int stepId = -1;
                String formId = "";
                String type = "";
                String guestLabel = "";
                String roomLabel = "";
                String stepLabel = "";
                String termsAndConditionsUrl = "";
                String privacyPolicyUrl = "";
                boolean paymentRequired = false;
                String checkIn = "";
                String checkOut = "";
                String room = "";
                boolean roomAssigned = false;

                if (rootNode.path("data").has("stepId")) {
                    stepId = rootNode.path("data").get("stepId").intValue();
                }
                if (rootNode.path("data").has("formId")) {
                    formId = rootNode.path("data").get("formId").textValue();
                }
                if (rootNode.path("data").has("type")) {
                    type = rootNode.path("data").get("type").textValue();
                }
                if (rootNode.path("data").has("guestLabel")) {
                    guestLabel = rootNode.path("data").get("guestLabel").textValue();
                }
                if (rootNode.path("data").has("roomLabel")) {
                    roomLabel = rootNode.path("data").get("roomLabel").textValue();
                }
                if (rootNode.path("data").has("stepLabel")) {
                    stepLabel = rootNode.path("data").get("stepLabel").textValue();
                }
                if (rootNode.path("data").has("termsAndConditionsUrl")) {
                    termsAndConditionsUrl = rootNode.path("data").get("termsAndConditionsUrl").textValue();
                }
                if (rootNode.path("data").has("paymentRequired")) {
                    paymentRequired = rootNode.path("data").get("paymentRequired").booleanValue();
                }
                if (rootNode.path("data").has("privacyPolicyUrl")) {
                    privacyPolicyUrl = rootNode.path("data").get("privacyPolicyUrl").textValue();
                }
                if (rootNode.path("data").has("checkIn")) {
                    checkIn = rootNode.path("data").get("checkIn").textValue();
                }
                if (rootNode.path("data").has("checkOut")) {
                    checkOut = rootNode.path("data").get("checkOut").textValue();
                }
                if (rootNode.path("data").has("room")) {
                    room = rootNode.path("data").get("room").textValue();
                }
                if (rootNode.path("data").has("roomAssigned")) {
                    roomAssigned = rootNode.path("data").get("roomAssigned").booleanValue();
                }

                // The four nested parsers receive the "data" node itself, not the root, so they
                // look up their keys relative to it.
                Class_checkInData class_checkInData = Function_Checkin_Json_Class.getCheckinData(context, rootNode.get("data"));
                Class_bookingData class_bookingData = Function_Checkin_Json_Class.getBookingData(context, rootNode.get("data"));
                Class_paymentConfig class_paymentConfig = Function_Checkin_Json_Class.getPaymentConfig(context, rootNode.get("data"));
                Class_guestSignature class_guestSignature = Function_Checkin_Json_Class.getGuestSignature(context, rootNode.get("data"));

                // The arguments are positional and must match the order of classform's
                // constructor. Swapping two strings such as guestLabel and roomLabel would compile
                // and silently misplace the values.
                classform_ = new classform(getArrayfieldGroups(rootNode.get("data")), getArrayrequestField(rootNode.get("data")),formId,stepId,type,guestLabel,roomLabel,stepLabel,termsAndConditionsUrl, paymentRequired, privacyPolicyUrl, class_bookingData, class_checkInData, checkIn, checkOut, room, roomAssigned, class_paymentConfig, class_guestSignature);

            }
        }catch (Exception ex) {
            Logger.debugSR1_Full(TAG_CHECKIN, "gestionInfoFirstStep ERROR: " + ex.toString(),"");
        }
        return classform_;
    }

    /**
     * Each element of fieldGroups becomes a fieldGroups with groupId (-1 when absent) and
     * groupName ("" when absent), in JSON order. A missing or non-array fieldGroups gives an empty
     * list. checkAndShowGroupField later searches this list by id to find a header name.
     */
    public static ArrayList<fieldGroups> getArrayfieldGroups (JsonNode json_node_group){
        ArrayList<fieldGroups> ArrayListRequestGroups= new ArrayList<fieldGroups>();
        try {
            if (json_node_group.has("fieldGroups")) {
                if (json_node_group.get("fieldGroups").isArray()) {
                    for (JsonNode objNodeGroups : json_node_group.get("fieldGroups")) {
                        int groupId=-1;
                        try {
                            String groupName="";
                            if (objNodeGroups.has("groupId")) {
                                groupId=objNodeGroups.get("groupId").intValue();
                            }
                            if (objNodeGroups.has("groupName")) {
                                groupName=objNodeGroups.get("groupName").textValue();
                            }
                            ArrayListRequestGroups.add(new fieldGroups(groupId,groupName));

                        }catch (Exception err){ }
                    }
                }

            }

        }catch (Exception err){}
        return ArrayListRequestGroups;
    }

    /**
     * Each element of requestFields becomes one requestFields, in JSON order. Errors are caught
     * per element, so one malformed field is dropped and logged while the others are still parsed.
     * A missing or non-array requestFields gives an empty list.
     */
    public static ArrayList<requestFields> getArrayrequestField (JsonNode json_node_field){
        ArrayList<requestFields> ArrayListRequestFields= new ArrayList<requestFields>();
        try {
            if (json_node_field.has("requestFields")) {
                if (json_node_field.get("requestFields").isArray()) {
                    for (JsonNode objNodeFields : json_node_field.get("requestFields")) {

                        try {
                            int fieldGroup=-1;
                            String fieldName="";
                            String fieldText="";
                            String fieldValue="";
                            String iconKey="";
                            boolean optional=false;
                            String placeholder="";
                            String type="";
                            String url="";
                            ArrayList<String> ArrayRequiredField= new ArrayList<String>();
                            String textField="";
                            String valueField="";
                            String label="";
                            ArrayList<class_values> ArrayListclass_values = new ArrayList<class_values>();

                            String helperText="";
                            String helperAction="";
                            String hideConditionField="";

                            // Records whether fieldValue arrived as a JSON int, so getJsonCall can
                            // send a hidden value back with the same JSON type. Example:
                            // fieldValue 5 is stored as "5" with the flag false, and later goes
                            // out as Integer.valueOf("5"), the number 5.
                            boolean isStringFieldValue=true;

                            if (objNodeFields.has("fieldGroup")) {
                                fieldGroup=objNodeFields.get("fieldGroup").intValue();
                            }

                            if (objNodeFields.has("fieldName")) {
                                fieldName=objNodeFields.get("fieldName").textValue();
                            }

                            if (objNodeFields.has("fieldText")) {
                                fieldText=objNodeFields.get("fieldText").textValue();
                            }
                            if (objNodeFields.has("fieldValue")) {
                                // Only isInt nodes are treated as numbers. A long or decimal falls
                                // into the else branch, where textValue gives null, while the flag
                                // still says string.
                                if (objNodeFields.get("fieldValue").isInt()) {
                                    fieldValue=String.valueOf(objNodeFields.get("fieldValue").intValue());
                                    isStringFieldValue=false;
                                }else {
                                    fieldValue=objNodeFields.get("fieldValue").textValue();
                                    isStringFieldValue=true;
                                }

                                Logger.debugSR1_Full(TAG_CHECKIN, "fieldValue fieldValue: " + fieldValue,"");
                            }

                            if (objNodeFields.has("iconKey")) {
                                iconKey=objNodeFields.get("iconKey").textValue();
                            }


                            if (objNodeFields.has("optional")) {
                                optional=objNodeFields.get("optional").booleanValue();
                            }
                            if (objNodeFields.has("placeholder")) {
                                placeholder=objNodeFields.get("placeholder").textValue();
                            }
                            if (objNodeFields.has("type")) {
                                type=objNodeFields.get("type").textValue();
                            }

                            if (objNodeFields.has("url")) {
                                url=objNodeFields.get("url").textValue();
                            }

                            // requiredFields is re-read through org.json from its string form, and
                            // each element is converted to a string. Example: ["name","email"]
                            // gives two entries. These names choose the fields that getJsonCall
                            // validates and sends when this field's action runs. A parse error
                            // only leaves the list empty; the field itself is kept.
                            if (objNodeFields.has("requiredFields")) {
                                try {
                                    JSONArray json_array= new JSONArray(objNodeFields.get("requiredFields").toString());
                                    Logger.debugSR1_Full(TAG_CHECKIN, "json_array length: " + json_array.length(),"");
                                    for (int h=0;h<json_array.length();h++){
                                        ArrayRequiredField.add(json_array.get(h).toString());
                                    }
                                    Logger.debugSR1_Full(TAG_CHECKIN, "ArrayRequiredField.size(): " + ArrayRequiredField.size(),"");
                                }catch (Exception err){
                                    Logger.debugSR1_Full(TAG_CHECKIN, "error requiredFields .....: " + err.toString(),"");
                                }
                            }

                            if (objNodeFields.has("values")) {
                                if (objNodeFields.get("values").isArray()) {
                                    // Each value is an option for a choice field. Jackson's get
                                    // returns null for a missing key, so a value without "id"
                                    // throws on isInt, and the inner catch drops only that option.
                                    // Label and the show/hide conditions default to "".
                                    for (JsonNode objNode : objNodeFields.get("values")) {
                                        try {
                                            String id="";
                                            String label_value="";
                                            String showIfConditionEqualTo="";
                                            String hideIfConditionEqualTo="";


                                            // An int id is turned into its decimal string, so
                                            // later comparisons against the id are always string
                                            // comparisons.
                                            if (objNode.get("id").isInt()) {
                                                id=String.valueOf(objNode.get("id").intValue());
                                            }else {
                                                id=objNode.get("id").textValue();
                                            }

                                            if (objNode.has("label")) {
                                                label_value=objNode.get("label").textValue();
                                            }

                                            if (objNode.has("showIfConditionEqualTo")) {
                                                showIfConditionEqualTo=objNode.get("showIfConditionEqualTo").textValue();
                                            }

                                            if (objNode.has("hideIfConditionEqualTo")) {
                                                hideIfConditionEqualTo=objNode.get("hideIfConditionEqualTo").textValue();
                                            }

                                            Logger.debugSR1_Full(TAG_CHECKIN, "get values label: " + label_value, "");

                                            ArrayListclass_values.add(new class_values(id,label_value,showIfConditionEqualTo,hideIfConditionEqualTo));
                                        }catch (Exception err){
                                            Logger.debugSR1_Full(TAG_CHECKIN, "errrorrrr values: " + err.toString(),"");
                                        }
                                    }
                                }
                            }

                            if (objNodeFields.has("textField")) {
                                textField=objNodeFields.get("textField").textValue();
                            }

                            if (objNodeFields.has("valueField")) {
                                valueField=objNodeFields.get("valueField").textValue();
                            }

                            if (objNodeFields.has("label")) {
                                label=objNodeFields.get("label").textValue();
                            }

                            if (objNodeFields.has("helperText")) {
                                helperText=objNodeFields.get("helperText").textValue();
                            }

                            if (objNodeFields.has("helperAction")) {
                                helperAction=objNodeFields.get("helperAction").textValue();
                            }

                            if (objNodeFields.has("hideConditionField")) {
                                hideConditionField=objNodeFields.get("hideConditionField").textValue();
                            }
                            // The constructor is positional. The last argument is the
                            // isStringFieldValue flag worked out above.
                            ArrayListRequestFields.add(new requestFields(fieldGroup,fieldName,fieldText,fieldValue,iconKey,optional,placeholder,type,url,ArrayRequiredField,textField,valueField,label,ArrayListclass_values,helperText,helperAction,hideConditionField, isStringFieldValue));
                            Logger.debugSR1_Full(TAG_CHECKIN, "añadidoo: ","");
                        }catch (Exception err){
                            Logger.debugSR1_Full(TAG_CHECKIN, "error getArrayrequestField: " + err.toString(),"");
                        }

                    }
                }

            }
        }catch (Exception err){}
        return ArrayListRequestFields;
    }

    /**
     * Clears the stored navigation elements, then shows menu fragment 20.
     */
    public static void getFrontPage(Context context){
        Almacen_Navegacion.Limpiar_Array();
        Almacen_Navegacion.muestraFragmentMenu(20,context);
    }

    /**
     * Called by GestionInfoCheckin only when the response's success flag holds. The success and
     * whoIsCalling arguments are not read here.
     */
    public static void gestionViewByInfoCheckin(Context context, int success, String content, int whoIsCalling){
        Class_Room_Available class_Room_Available_=getClass_Room_Available( context,  content);
        Logger.debugSR1_Full(TAG_CHECKIN, "class_Room_Available.getRoom(): " + class_Room_Available_.getRoom(),"");
        // A non-empty room opens the stay-room screen (223), otherwise the check-in form (221);
        // both get the raw response as param_json. A response without "data" gives a null object
        // here and throws. The stay-room screen ends a check-in link, so its goto params are reset.
        if (Utils.checkStr(class_Room_Available_.getRoom())){
            try {
                Gestion_Parametros.setResetRediParamsDeepLinkingGoto(context, MenuManager.establishment.getid_Establishment());
            }catch (Exception err){}

            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            parametros_tree.put("param_json", content);
            OpenViewFragment(context,parametros_tree,223);
        }else {

            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            parametros_tree.put("param_json", content);
            OpenViewFragment(context,parametros_tree,221);
        }
    }

    /**
     * Pushes a Navegacion entry holding the parameters before showing the fragment. The shown
     * screen can then read them from the last navigation element, as setInfoParam does with
     * param_json. The fragment number also serves as the show tag.
     */
    public static void OpenViewFragment(Context context,TreeMap<String, String> parametros_tree,int Fragment){
        Navegacion navegacion = new Navegacion(Fragment, 0, parametros_tree);
        Almacen_Navegacion.Aniadir_Elemento(navegacion);
        ManagerInterno.show(Fragment, MenuManager.getMeFragmentManager(), 0, 0,String.valueOf(Fragment));
    }

    /**
     * Sums adults, babies, juniors and kids. Example: 2, 0, 1 and 1 give 4. A null pax or any
     * getter failure returns 0 through the catch.
     */
    public static int getPaxTotal(Class_pax class_pax_){
        int total=0;
        try {
            total=class_pax_.getAdults()+class_pax_.getBabies()+class_pax_.getJuniors()+class_pax_.getKids();

        }catch (Exception err){}
        return total;
    }

    /**
     * Same branching as getInfoFirstStep, with three differences. It takes the establishment id
     * from MenuManager, passes a null frag to WebServices, and does not reset deep-link goto
     * parameters for clients. Its exceptions are logged. The alert paths in loadAlertCheckin use
     * it to reload check-in data after the user acknowledges a room message.
     */
    public static void showPushCheckin(final Context context){
        try {
            int idComplex=MenuManager.establishment.getid_Establishment();
            if (MenuManager.user_info.getUser_type(idComplex).equals("CLIENT")){

                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                parametros_tree.put("type", "MESSAGE_STAY_CURSO");
                OpenViewFragment(context, parametros_tree, 222);
            }else{
                Loading.progressDialogShowNoCancel(context);
                WebServices webservice = new WebServices(context, null, String.valueOf(idComplex), 0);
                webservice.getCheckinFirstStep(new NetworkInterface() {
                    @Override
                    public void onResponse(int success, String content, int whoIsCalling) {
                        Logger.debugSR1_Full(TAG_CHECKIN, "listener dentro content: " + content, "");
                        GestionInfoCheckin(context, success,  content, whoIsCalling);
                    }
                });

            }
        }catch (Exception ex) {
            Logger.debugSR1_Full(TAG_CHECKIN, "error showPushCheckin: " + ex.toString(),"");
        }
    }

    /**
     * Handles the first-step response for both request paths. It trims the body, closes the
     * loading dialog, reports transport failures and routes successful replies to
     * gestionViewByInfoCheckin.
     */
    public static void GestionInfoCheckin(Context context, int success, String content, int whoIsCalling){
        try {
            Logger.debugSR1_Full("NEW_FRONTPAGE", "NEW_FRONTPAGE content " +content, "");
            // A literal "null" at the end of a body longer than four characters is cut off before
            // parsing. Example: "{...}null" becomes "{...}". A null content throws here, and the
            // catch leaves it null.
            if (content.length()>4){
                if (content.substring(content.length()-4,content.length()).equals("null")){
                    content=content.substring(0,content.length()-4);
                }
            }
        }catch (Exception err){}


        // For request code 103 the dialog is closed first. A toast is shown when success is
        // non-zero or the body is empty. If that step throws, the method returns at once.
        if (whoIsCalling==103){
            try {
                Loading.progressDialogClose();
                if (success!=0 || !Utils.checkStr(content)){
                    checkConexionErrorToast(context,content);
                }
            }catch (Exception err){
                Loading.progressDialogClose();
                return;
            }

        }


        // Only success 0 with code 103 is routed on. When the server reports failure, the error
        // key from the body is localized and shown as a long toast. Exceptions in this branch are
        // swallowed.
        if (success==0){
            switch (whoIsCalling){
                case 103:
                    try {
                        if (UtilsLoginAndUpdate.getSuccess(content)){
                            gestionViewByInfoCheckin(context,success,  content, whoIsCalling);
                        }else {
                            String texto= UtilsLoginAndUpdate.getError(content);
                            Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(context,texto), Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception err){

                    }
                break;
            }
        }

        // Closes the dialog again unconditionally, which also covers codes other than 103 that
        // skip the block above.
        Loading.progressDialogClose();
    }

    /**
     * Compares the synced user info for the current establishment before and after an update. When
     * it finds a change and a push message is stored for the establishment while the main screen
     * exists, it schedules the room alert. Nothing is shown when no message is stored.
     */
    public static void checkChangeRoom(Context context,JsonNode nodo_orig,JsonNode nodo_update){
        Logger.debugSR1_Full(TAG_CHECKIN, "checkChangeRoom checkChangeRoom checkChangeRoom","");
        try {
            boolean change=false;
            int id_establisment= MenuManager.establishment.getid_Establishment();
            Class_Establishment_User class_Establishment_User_update= FuncionesUserSync.getEstablismentUserInfoNode(nodo_update,String.valueOf(id_establisment));
            Class_Establishment_User class_Establishment_User_origin= FuncionesUserSync.getEstablismentUserInfoNode(nodo_orig,String.valueOf(id_establisment));
            // Final so the delayed Runnable below can capture the room.
            final String room_final;
                // A room that has just become assigned (also with no earlier user info), or a
                // changed room number flagged by isRoomChanged, counts as a change. Any exception,
                // null new user info included, ends the method through the outer catch.
                if (class_Establishment_User_origin==null
                        || class_Establishment_User_origin.isRoomAssigned()==false){

                    if (class_Establishment_User_update.isRoomAssigned()){
                        Logger.debugSR1_Full(TAG_CHECKIN, "primer if","");
                        change=true;
                    }
                }
                // Example: the old room "101" and a new room "102" with isRoomChanged true count
                // as a change. The same "101" flagged as changed does not.
                if (class_Establishment_User_update.isRoomChanged()){
                    if (!class_Establishment_User_update.getRoom().equals(class_Establishment_User_origin.getRoom())){
                        Logger.debugSR1_Full(TAG_CHECKIN, "segundo if","");
                        change=true;
                    }
                }

            try {
                Logger.debugSR1_Full(TAG_CHECKIN, "class_Establishment_User_update.getRoom(): "+class_Establishment_User_update.getRoom(),"");
            }catch (Exception ex){}

            // The room falls back to "" if reading it fails. loadAlertCheckin then looks the room
            // up from the synced user node instead.
            String room="";
            try {
                room=class_Establishment_User_update.getRoom();
            }catch (Exception ex){
                Logger.debugSR1_Full(TAG_CHECKIN, "error getroom: "+ex.toString(),"");
            }

            room_final=room;

            if (change){
                try {
                    if (MenuManager.getMe()!=null) {
                        String info_push_message=getPushCheckinInfo(context,String.valueOf(id_establisment));
                        if (Utils.checkStr(info_push_message)){
                            // new Handler() binds to the calling thread's Looper, so this must run
                            // on a thread that has one. The stored message is read again when the
                            // two seconds run out, so an alert whose message was cleared in the
                            // meantime, for example by checkAlertCheckinOnresume through
                            // loadAlertCheckin, is not shown twice.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (Utils.checkStr(getPushCheckinInfo(context, String.valueOf(id_establisment)))) {
                                        loadAlertCheckin(context, String.valueOf(id_establisment), room_final);
                                    }
                                }
                            }, 2000);  //2 seconds
                        }
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }

        }catch (Exception ex) {}
    }

    /**
     * Looks up the current establishment's entry in the synced user node and returns its room, or
     * "" when there is no entry or the room is null. toString on a null sync node throws outside
     * the try; loadAlertCheckin's catch absorbs it when called from there.
     */
    public static String getRoomAssig(){
        String room_number="";
        User_Establishments user_Establishments= Funciones_Utilidades.getInfoUserEstablisment(FuncionesUserSync.node_user_sync.toString(), Funciones_Utilidades.getEstablishmentId());
        if (user_Establishments!=null){
            try {
                if (user_Establishments.getUser_Room()!=null){
                    room_number=user_Establishments.getUser_Room();
                }
            }catch (Exception ex){

            }
        }
        return room_number;
    }

    /**
     * Acts only when module 72 is active and the main screen exists. On screen 223 it pops that
     * screen, requests the first step again, cancels the notification, clears the stored message
     * and returns. Elsewhere it shows either the top alert, for template 4 with new alerts
     * enabled, or an AlertSR1 whose OK button reloads check-in data and cancels the notification.
     * Every exception is swallowed.
     */
    public static void loadAlertCheckin(final Context context,final String establishment,final String room_def){
        try {
            String room=room_def;
            Logger.debugSR1_Full(TAG_CHECKIN, "room: "+room,"");
            // An empty room, as passed from checkAlertCheckinOnresume, is replaced by the room
            // from the synced user node.
            if (!Utils.checkStr(room)){
               room=getRoomAssig();
               Logger.debugSR1_Full(TAG_CHECKIN, "room dentro del if: "+room,"");
            }

            if (Funciones_Utilidades.GetActiveModule(72,context)){

                Logger.debugSR1_Full(TAG_CHECKIN, "CHANGE ES TRUE","");

                if (MenuManager.getMe()!=null ) {
                    // Popping with the forced removal before showPushCheckin means the reloaded
                    // screen does not stack on top of the old 223 entry.
                    if (ManagerInterno.getCurrentView() == 223) {
                        Logger.debugSR1_Full(TAG_CHECKIN, "estoy en CHECKIN_MESSAGE_STAY_ROOM","");
                        Almacen_Navegacion.Eliminar_Ultimo_Elemento_Forzado();
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showPushCheckin(context);
                                CancelNotificationCheckin(context);
                                setPushCheckinInfo(context,establishment,"");
                            }
                        });

                        return;
                    } else {
                        if (TemplateType.getTemplateEstablishment() == 4 && Clase_Configuracion.new_alerts) {
                            AlertTopSR1 materialDialogSR1 = new AlertTopSR1();

                            // The title key is looked up with MenuManager.getMe(), and the
                            // resulting text is passed through Obtener_String_Key once more with
                            // the given context.
                            String title_tab = Funciones_Utilidades.Obtener_String_Key(context, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ALERT_ROOM_ASSIGNED_TITLE"));
                            String strtit = Utils.getNameComplex();
                            // The body is the stored push message, a space and the room. Example:
                            // a message "Room" and room "214" give "Room 214".
                            String str = getPushCheckinInfo(context, establishment) + " " + room;

                            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

                            materialDialogSR1.initCheckin(MenuManager.getMe(), ManagerInterno.TIPO_POUP_NEW_ALERT, 0, 27, parametros_tree, title_tab, strtit, str);
                            materialDialogSR1.show(MenuManager.getMeFragmentManager(), "new_alert_checkin");
                            materialDialogSR1.setCancelable(false);
                        } else {
                            final AlertSR1 dialog = new AlertSR1();
                            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                            parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));

                            dialog.init(context, "ide", Utils.getNameComplex(), getPushCheckinInfo(context, establishment) + " " + room, 0, 0, parametros_tree, new Response_Alert() {
                                @Override
                                public void onResponse_alert(String identificador, int option, String info) {
                                    showPushCheckin(context);
                                    CancelNotificationCheckin(context);

                                }
                            },"");
                            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                        }

                        // Cleared in both alert branches right after the dialog is shown, before
                        // the user responds. The same message therefore does not show again on
                        // resume or after a later sync.
                        setPushCheckinInfo(context, establishment, "");
                    }
                }
            }
        }catch (Exception ex) {
        }
    }

    /**
     * Cancels notification id 7272 through the system NotificationManager. Errors are ignored.
     */
    public static void CancelNotificationCheckin(Context context){
        try {
            String ns = Context.NOTIFICATION_SERVICE;
            NotificationManager nMgr = (NotificationManager) context.getSystemService(ns);
            int id_chat_notification=7272;
            nMgr.cancel(id_chat_notification);

        }catch (Exception ex) {
        }
    }

    /**
     * Shows the room alert only when a push message is stored for the establishment. The empty
     * room makes loadAlertCheckin read the room from the synced user node.
     */
    public static void checkAlertCheckinOnresume(Context context,String establishment){
        try {
            if(Utils.checkStr(getPushCheckinInfo(context,establishment))) {
                loadAlertCheckin(context,establishment,"");
            }
        }catch (Exception ex) {
        }
    }

    /**
     * All establishments share the "PUSH_INFO_CHECKIN" preference file, keyed by establishment id
     * as a string; "" comes back when the key is absent. MODE_MULTI_PROCESS asks Android to reload
     * the file if another process changed it.
     */
    public static String getPushCheckinInfo(Context context,String establishment) {
        String info_push="";
        try {

            int storeVar = Context.MODE_MULTI_PROCESS;
            SharedPreferences file_shared =  context.getSharedPreferences("PUSH_INFO_CHECKIN", storeVar);

            info_push = file_shared.getString(establishment,"");

        }catch (Exception ex) {
        }
        return info_push;
    }

    /**
     * commit writes synchronously, so a getPushCheckinInfo right afterwards already sees the new
     * value. Writing "" is how callers clear a pending alert; the key stays, but reads then return
     * "" just as for a missing key.
     */
    public static void setPushCheckinInfo(Context context,String establishment,String message){
        try {

            int storeVar = Context.MODE_MULTI_PROCESS;
            SharedPreferences file_shared = context.getSharedPreferences("PUSH_INFO_CHECKIN", storeVar);
            SharedPreferences.Editor edit = file_shared.edit();
            edit.putString(establishment, message);
            edit.commit(); // confirmamos los cambios en el shared
        }catch (Exception ex) {
        }
    }

    /**
     * Copies the value held in each field view's tag into the fieldValue of the request field with
     * the same name inside the last navigation element's param_json, then stores the edited JSON
     * back. A later parse of that param_json then carries the entered values as field values.
     */
    public static void setInfoParam(Context context, ArrayList<classFields> ArrayListclassFields ){
        String param_json="";
        Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
        try {
            param_json = navegacion.Obtener_Parametro("param_json");
        }catch (Exception err){}

        JsonNode rootNode =null;
        try {
            ObjectMapper mapper = new ObjectMapper();
            rootNode = mapper.readTree(param_json);

            if (rootNode.has("data")) {
                for (int i=0;i<ArrayListclassFields.size();i++){
                    // Fields with an empty or missing tag are skipped, so their original
                    // fieldValue stays in the JSON.
                    View view_text=((Activity)context).findViewById(ArrayListclassFields.get(i).getTextId());
                    String info="";
                    try {
                        info=view_text.getTag().toString();
                    }catch (Exception err){}

                    Logger.debugSR1_Full(TAG_CHECKIN, "Informacion del tag:"+ArrayListclassFields.get(i).getRequestFields_().getFieldName()+" info: " +info, "");

                    if (Utils.checkStr(info)){
                        try {
                            if (rootNode.path("data").get("requestFields").isArray()) {
                                // Every request field with a matching fieldName is updated, not
                                // just the first. Values are always written as strings. Example:
                                // an int fieldValue 3 edited to "4" becomes "4", so the next parse
                                // marks it isStringFieldValue true.
                                for (JsonNode objNodeFields : rootNode.path("data").get("requestFields")) {

                                    if (objNodeFields.has("fieldName")){
                                        String fieldName="";
                                        fieldName=objNodeFields.get("fieldName").textValue();

                                        if (fieldName.equals(ArrayListclassFields.get(i).getRequestFields_().getFieldName())) {
                                            Logger.debugSR1_Full(TAG_CHECKIN, "-----------Metemos el valor del campo", "");
                                            ((ObjectNode)objNodeFields).put("fieldValue",info);
                                        }
                                    }
                                }
                            }

                        }catch (Exception err){}
                    }
                }

            }
        }catch (Exception err){}

        // Written back only when a tree was obtained, so a missing or unreadable param_json leaves
        // the stored parameter untouched.
        if (rootNode != null && Utils.checkStr(rootNode.toString())) {
            Almacen_Navegacion.agnadeParametroUltimaNavegacion("param_json", rootNode.toString());
        }
    }

    /**
     * Does the same as OpenViewFragment with screen 224, passing the step response as param_json.
     */
    public static void OpenViewForm(Context context,String param_json){
        Logger.debugSR1_Full(TAG_CHECKIN, "param json "+param_json, "");
        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        parametros_tree.put("param_json", param_json);
        Navegacion navegacion = new Navegacion(224, 0, parametros_tree);
        Almacen_Navegacion.Aniadir_Elemento(navegacion);

        ManagerInterno.show(224, MenuManager.getMeFragmentManager(), 0, 0,String.valueOf(224));
    }

    /**
     * Handles a step-save response. It closes the dialog, trims a trailing "null" as
     * GestionInfoCheckin does, and for request code 104 either opens the next screen or maps the
     * server error onto a field. A non-zero success gives a connection toast. Other codes do
     * nothing.
     */
    public static void GestionInfoStep(final Context context, int success, String content, int whoIsCalling, ArrayList<classFields> ArrayListclassFields){
        Loading.progressDialogClose();
        try {if (content.length()>4){
            if (content.substring(content.length()-4,content.length()).equals("null")){
                content=content.substring(0,content.length()-4);
            }
        }}catch (Exception err){}

        if (success==0){
            switch (whoIsCalling) {
                case 104:
                    if (UtilsLoginAndUpdate.getSuccess(content)) {

                        try {
                            String type = getTypeStep(content);
                            // A "checkInAlreadyDone" step opens screen 222 with type
                            // MESSAGE_STAY_CURSO. Any other type opens screen 224 with the whole
                            // response as its form JSON.
                            if (type.equals("checkInAlreadyDone")) {
                                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                                parametros_tree.put("type", "MESSAGE_STAY_CURSO");
                                OpenViewFragment(context, parametros_tree, 222);
                            } else {
                                OpenViewForm(context, content);
                            }
                        }catch (Exception err){}
                    }else {
                        Logger.debugSR1_Full(TAG_CHECKIN, "GestionInfoStep GestionInfoStep: " + content,"");
                        ErrorFieldCallReturn(context,content,ArrayListclassFields);
                    }

                    break;
            }
        }else {
            checkConexionErrorToast(context,content);
        }
    }

    /**
     * Expects the server error in the form "KEY|fieldName". Example: "MANDATORY_FIELD|email" shows
     * the localized MANDATORY_FIELD text under the email field. With no pipe part or no matching
     * field, forms whose first field has step id 1 get the whole text on their last visible field;
     * other steps get a toast. In every case it then scrolls to the first visible error.
     */
    public static void ErrorFieldCallReturn(Context context,String content,ArrayList<classFields> ArrayListclassFields){
        try {
            Logger.debugSR1_Full(TAG_CHECKIN, "entrando ErrorFieldCallReturn ErrorFieldCallReturn ", "");
            int position_array=-1;
            String texto= UtilsLoginAndUpdate.getError(content);
            Logger.debugSR1_Full(TAG_CHECKIN, "GestionErrorFieldFromServer texto: " + texto, "");

            try {
                // split takes a regex, so the pipe is escaped. Text without a pipe throws on index
                // 1, which leaves the position at -1.
                position_array=getPositionArrayField(context, ArrayListclassFields, texto.split("\\|")[1]);
            }catch (Exception err){}

            if (position_array!=-1){
                setErrorField(context,ArrayListclassFields.get(position_array),texto.split("\\|")[0]);
            }else {
                int position_last=-1;
                try {
                    // The step id is taken from the first field only. When no field is visible,
                    // position_last stays -1, get(-1) throws, and the catch shows nothing.
                    if (ArrayListclassFields.get(0).getFormStepId()==1){

                        for (int i=0;i<ArrayListclassFields.size();i++){
                            try {
                                if (getFieldSeeView(ArrayListclassFields.get(i))) {
                                    position_last=i;
                                }
                            }catch (Exception err){
                                Logger.debugSR1_Full(TAG_CHECKIN, "ErrorFieldCallReturn loger dentro del for: ", "");
                            }
                        }

                        classFields class_fieldthe=ArrayListclassFields.get(position_last);
                        // The whole error text is used as the key in this fallback, since there is
                        // no field part to split off.
                        setErrorField(context,class_fieldthe,texto);
                    }else {
                        Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(context, texto), Toast.LENGTH_LONG).show();
                    }
                }catch (Exception err){

                }

            }

            try {
                loadViewErrorNext(context,ArrayListclassFields,-1);
            }catch (Exception err){}

        }catch (Exception err) {
            Logger.debugSR1_Full(TAG_CHECKIN, "ErrorFieldCallReturn errorrrrrr "+err.toString(), "");
        }
    }

    /**
     * True when the field's error text view is visible. A missing view or a failed cast gives
     * false.
     */
    public static boolean checkErrorShow(Context context,ArrayList<classFields> ArrayListclassFields,int position){
        boolean status_error=false;
        try {
            TextView textview=((TextView)((Activity)context).findViewById(ArrayListclassFields.get(position).getErrorTextId()));
            if (textview.getVisibility()==View.VISIBLE){
                status_error=true;
            }
        }catch (Exception err){}
        return status_error;
    }

    /**
     * Resets the error text and underline of every visible field, meaning every field whose type
     * is neither "hidden" nor "action". The position argument is not read. getJsonCall calls it
     * first, so only errors found by the current validation remain shown.
     */
    public static void Inicializar_Field(Context context,ArrayList<classFields> ArrayListclassFields,int position){
        try {
            for (int i=0;i<ArrayListclassFields.size();i++){
                if (getFieldSeeView(ArrayListclassFields.get(i))){
                    setInicializarErrorField(context,ArrayListclassFields.get(i));
                }
            }
        }catch (Exception err){}
    }

    /**
     * Differs from Inicializar_Field by calling setInicializarErrorShowField, which leaves fields
     * with a visible error as they are. The position argument is not read.
     */
    public static void Inicializar_FieldError(Context context,ArrayList<classFields> ArrayListclassFields,int position){
        try {
            for (int i=0;i<ArrayListclassFields.size();i++){
                if (getFieldSeeView(ArrayListclassFields.get(i))){
                    setInicializarErrorShowField(context,ArrayListclassFields.get(i));
                }
            }
        }catch (Exception err){}
    }

    /**
     * A field is visible unless its type is "hidden" or "action". A null type throws
     * NullPointerException to the caller.
     */
    public static boolean getFieldSeeView(classFields class_field){
        boolean status_seeView=false;
        if (!class_field.getType().equals("hidden") &&
                !class_field.getType().equals("action")){
            status_seeView=true;
        }
        return status_seeView;
    }


    /**
     * Shows NO_CONNECTION when Funciones_aux reports no connection. Otherwise it shows
     * ERROR_CONNECTION, whether or not content is empty.
     */
    public static void checkConexionErrorToast(Context context,String content){
        if (Funciones_aux.NoHayConexion(context)){
            Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(context, "NO_CONNECTION"), Toast.LENGTH_LONG).show();
        }else {
            if (!Utils.checkStr(content)){
                Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"), Toast.LENGTH_LONG).show();
            }else {
                Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Paints the underline layout with the template image named by info, sized to the layout's
     * current LayoutParams width and height with radius 0. A missing view or failed download setup
     * is swallowed.
     */
    public static void updateColorLinea(Context context, int id_linea, String info){
        String info_url;
        int width_linea;
        int height_linea;
        int radius_linea;

        try {
            info_url = info;

            LinearLayout linea = (LinearLayout) ((Activity) context).findViewById(id_linea);
            width_linea=linea.getLayoutParams().width;
            height_linea=linea.getLayoutParams().height;
            radius_linea=0;
            Funciones_Utilidades.Obtener_Image_Template_Plus(context, linea, 2, info_url, Utils.getTamanioImageDownload(1,context), width_linea,height_linea, radius_linea, 0, 2);
        } catch (Exception err) {
        }
    }

    /**
     * Shows the loading dialog, posts the step JSON and hands the response to GestionInfoStep
     * together with the same field list, so a server error can be mapped back onto a field. The
     * position argument is not read.
     */
    public static void SaveFirstStep(final Context context, JSONObject json,ArrayList<classFields> ArrayListclassFields, final int position, final int idComplex){
        Loading.progressDialogShowNoCancel(context);
        WebServices webservice = new WebServices(context, null, String.valueOf(idComplex), 0);
        webservice.getCheckinSaveStep(json,new NetworkInterface() {
            @Override
            public void onResponse(int success, String content, int whoIsCalling) {
                Logger.debugSR1_Full(TAG_CHECKIN, "listener dentro content: " + content, "");
                GestionInfoStep(context, success,  content, whoIsCalling,ArrayListclassFields);
            }
        });

    }

    /**
     * Sends the JSON to the URL of the field at position and passes the response to
     * Gestion_Call_Api, which fills that field's spinner with the returned options.
     */
    public static void getApiInfo(final Context context, JSONObject json, final ArrayList<classFields> ArrayListclassFields, final int position, final int idComplex){
        Loading.progressDialogShowNoCancel(context);
        WebServices webservice = new WebServices(context, null, String.valueOf(idComplex), 0);
        webservice.getCheckinApiCall(ArrayListclassFields.get(position).getRequestFields_().getUrl(),json,new NetworkInterface() {
            @Override
            public void onResponse(int success, String content, int whoIsCalling) {
                Logger.debugSR1_Full(TAG_CHECKIN, "listener dentro content: " + content, "");
                Gestion_Call_Api(context, success,  content, whoIsCalling,ArrayListclassFields,position);
            }
        });
    }

    /**
     * Validates the form for the action field at position and builds its request JSON. Every
     * hidden field goes in with its original type. Every non-optional checkbox in the form must
     * not be "0". Each field named in the action's requiredFields must have a value unless it is
     * optional. A valid form is sent to the lookup URL, to payment or to the step save; an invalid
     * one scrolls to the first error.
     */
    public static void getJsonCall(Context context,NetworkInterface net,ArrayList<classFields> ArrayListclassFields,int position, boolean is_api_call, final classform class_form_){
        JSONObject json= new JSONObject();
        boolean call_info_full=true;
        boolean field_error_first=false;


        try {
            Inicializar_Field(context,ArrayListclassFields,-1);


            for (int i=0;i<ArrayListclassFields.size();i++){
                //Pasamos todos los hidden fields al json
                if (ArrayListclassFields.get(i).getType().equals("hidden")){

                    // Keeps a hidden value's JSON type. A numeric original is parsed back with
                    // Integer.valueOf before being put.
                    if (ArrayListclassFields.get(i).getRequestFields_().isStringFieldValue()) {
                        json.put(ArrayListclassFields.get(i).getRequestFields_().getFieldName(), ArrayListclassFields.get(i).getRequestFields_().getFieldValue());
                    } else {
                        int value = Integer.valueOf(ArrayListclassFields.get(i).getRequestFields_().getFieldValue());
                        json.put(ArrayListclassFields.get(i).getRequestFields_().getFieldName(), value);
                    }

                    continue;
                }else if (ArrayListclassFields.get(i).getRequestFields_().getType().equals("checkbox")){
                    // This pass checks every checkbox in the form, not only those in
                    // requiredFields, so an unchecked mandatory checkbox blocks every action.
                    // Checkboxes are not added to the JSON here; only the required-fields pass
                    // below adds them.
                    View view_text=((Activity)context).findViewById(ArrayListclassFields.get(i).getTextId());
                    String info="";
                    try {
                        info=view_text.getTag().toString();
                    }catch (Exception err){}


                    // A tag of "0" means unchecked. An empty tag passes this check and is left to
                    // the mandatory check below.
                    if (!ArrayListclassFields.get(i).getRequestFields_().getOptional()
                            && Utils.checkStr(info)
                            && Integer.valueOf(info)==0
                            ){
                        call_info_full=false;
                        Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(context, "MUST_ACCEPT_CHECKBOX"), Toast.LENGTH_LONG).show();
                    }

                }
            }

            if (call_info_full){
                // Walks the requiredFields names of the field at position. Example: names
                // ["name","email"] validate and send the field named name, then the field named
                // email. Fields not named there, other than hidden ones, never reach the JSON.
                for (int d=0;d<ArrayListclassFields.get(position).getRequestFields_().getArrayRequiredField().size();d++){
                    for (int i=0;i<ArrayListclassFields.size();i++){
                        if (ArrayListclassFields.get(i).getRequestFields_().getFieldName().equals(ArrayListclassFields.get(position).getRequestFields_().getArrayRequiredField().get(d))){
                            //Caso que no sea un button
                            if (!(ArrayListclassFields.get(i).getType().equals("action") ||
                                    ArrayListclassFields.get(i).getType().equals("hidden")
                            )){

                                try {
                                    View view_text=((Activity)context).findViewById(ArrayListclassFields.get(i).getTextId());
                                    String info="";
                                    try {
                                        info=view_text.getTag().toString();
                                    }catch (Exception err){}
                                    Logger.debugSR1_Full(TAG_CHECKIN, "info guardada en la vista es: " + info, "");

                                    // An empty tag on a non-optional field blocks the call and
                                    // shows MANDATORY_FIELD under that field.
                                    if (!Utils.checkStr(info)
                                            && ArrayListclassFields.get(i).getRequestFields_().getOptional()==false
                                            ){
                                        call_info_full=false;
                                        setErrorField(context,ArrayListclassFields.get(i),"MANDATORY_FIELD");
                                        if (!field_error_first){
                                            field_error_first=true;
                                        }
                                    }else {

                                        //Caso que sea un checkBox, tendremos que comprovar si esta aceptado
                                        if (ArrayListclassFields.get(i).getRequestFields_().getType().equals("checkbox")){

                                            if (!ArrayListclassFields.get(i).getRequestFields_().getOptional()
                                                    && Integer.valueOf(info)==0
                                                    ){
                                                call_info_full=false;
                                                Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(context, "MUST_ACCEPT_CHECKBOX"), Toast.LENGTH_LONG).show();
                                            }
                                            // A checkbox goes out as a number. Example: tag "1"
                                            // becomes 1.
                                            json.put(ArrayListclassFields.get(i).getRequestFields_().getFieldName(),Integer.valueOf(info));

                                        }else {
                                            json.put(ArrayListclassFields.get(i).getRequestFields_().getFieldName(),info);
                                        }
                                    }
                                }catch (Exception err){
                                    Logger.debugSR1_Full(TAG_CHECKIN, "getViewLocalizator button_action: " + err.toString(), "");
                                }


                            }
                            // Stops at the first field with the matching name, even one skipped as
                            // action or hidden, so later fields sharing that name are never read.
                            break;
                        }
                    }
                }
            }

        }catch (Exception err){
            Logger.debugSR1_Full(TAG_CHECKIN, "errror getViewLocalizator button_action: " + err.toString(), "");
        }

        if (call_info_full){
            if (is_api_call){
                getApiInfo(context,json,ArrayListclassFields,position,MenuManager.establishment.getid_Establishment());
            }else {

                // With payment required, the payment webview receives the form's payment config
                // JSON and the built JSON. No save request is made here, and appSupportsSignature
                // is not added on this path.
                if (class_form_ != null && class_form_.isPaymentRequired()) {
                    Function_PayAdyen.OpenAdyenPayWebview(context, class_form_.getClass_paymentConfig().getJson_info(), json);
                } else {

                    try {
                        // Adds appSupportsSignature, with the value from
                        // Library_Sign.getSignEnable(), only to the step-save request. A failure
                        // to put it is printed and the save still goes ahead.
                        json.put("appSupportsSignature",Library_Sign.getSignEnable());
                    } catch (Exception err) {
                        err.printStackTrace();
                    }

                    SaveFirstStep(context,json,ArrayListclassFields,position,MenuManager.establishment.getid_Establishment());
                }
            }
        }else {
            // -1 means no field is reset and there is no forward search; it only scrolls to the
            // first field that shows an error.
            loadViewErrorNext(context,ArrayListclassFields,-1);
        }
    }

    /**
     * A position of -1 only scrolls to the first field with a visible error. With a real position,
     * that field's error is reset first. When no error is visible, focus then moves to the next
     * visible field after position whose tag is empty. Example: with position 0 on a filled name
     * field and an empty email field next, focus goes to email.
     */
    public static void loadViewErrorNext(Context context,ArrayList<classFields> ArrayListclassFields, int position){
        try {
            if (position!=-1) {
                setInicializarErrorField(context,ArrayListclassFields.get(position));
            }
            // Every field shares the scroll id from getclassField, so reading it from entry 0 is
            // enough. An empty list throws here, and the outer catch ends the method.
            final ScrollView ScrollView_General=((ScrollView)((Activity)context).findViewById(ArrayListclassFields.get(0).getId_scrollview()));
            boolean finded=false;
            Logger.debugSR1_Full(TAG_CHECKIN, "loadViewErrorNext loadViewErrorNext loadViewErrorNext","");
            for (int i=0;i<ArrayListclassFields.size();i++){
                Logger.debugSR1_Full(TAG_CHECKIN, "loadViewErrorNext dentro del for","");
                try {

                        TextView textview=((TextView)((Activity)context).findViewById(ArrayListclassFields.get(i).getErrorTextId()));
                        if (textview.getVisibility()==View.VISIBLE){
                            Logger.debugSR1_Full(TAG_CHECKIN, "error View.VISIBLE","");
                            final View view_=((Activity)context).findViewById(ArrayListclassFields.get(i).getTextId());

                            Logger.debugSR1_Full(TAG_CHECKIN,"loadViewErrorNext getFieldName: "+ArrayListclassFields.get(i).getRequestFields_().getFieldName(),"");

                            focusCenterOnView(context,ScrollView_General,view_,ArrayListclassFields.get(i).getType());
                            finded=true;
                            break;
                        }

                }catch (Exception err){
                    Logger.debugSR1_Full(TAG_CHECKIN,"loadViewErrorNext errrorrrrr: " + err.toString(),"");
                }
            }

            if (finded==false){
                Logger.debugSR1_Full(TAG_CHECKIN, "find==false","");
                if (position!=-1) {
                    for (int h=position+1;h<ArrayListclassFields.size();h++){
                        if (getFieldSeeView(ArrayListclassFields.get(h))){
                            try {
                                Logger.debugSR1_Full(TAG_CHECKIN, "getFieldSeeView getFieldSeeView","");
                                final View view_=((Activity)context).findViewById(ArrayListclassFields.get(h).getTextId());
                                // A missing or empty tag marks the first unfilled field. Filled
                                // fields are passed over.
                                if ((view_.getTag()==null) || (Utils.checkStr(view_.getTag().toString())==false)) {
                                    Logger.debugSR1_Full(TAG_CHECKIN, "no tiene contenido","");
                                    focusCenterOnView(context,ScrollView_General,view_,ArrayListclassFields.get(h).getType());
                                    break;
                                }else {
                                    Logger.debugSR1_Full(TAG_CHECKIN, "loadViewErrorNext arrayListclassFields.get(h).getRequestFields_().getFieldName()" + ArrayListclassFields.get(h).getRequestFields_().getFieldName(), "");
                                    // When the filled field checked is the last entry of the list,
                                    // the keyboard is hidden, since there is no field left to move
                                    // to.
                                    if (h==ArrayListclassFields.size()-1){
                                        try {
                                            Almacen_Navegacion.hideKeyboard((Activity) context);
                                        }catch (Exception err){}
                                    }


                                }
                            }catch (Exception err){
                                Logger.debugSR1_Full(TAG_CHECKIN, "error try: " + err.toString(), "");
                            }

                        }
                    }
                }
            }
        }catch (Exception err){}

    }

    /**
     * Posts to the main-thread queue so layout has run. After a further 200 ms it asks the scroll
     * view to bring the field into view. Text and email fields then get a synthetic ACTION_DOWN at
     * (0,0), focus and a click; every other type, and any failure, only hides the keyboard.
     */
    public static void focusCenterOnView(final Context context,final ScrollView scroll,final View view,final String type){
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    Rect bounds = new Rect();
                    Rect windowBounds = new Rect();
                    view.getHitRect(bounds);
                    scroll.getDrawingRect(windowBounds);

                    scroll.postDelayed(new Runnable() {
                        @Override
                        public void run()
                        {
                            Logger.debugSR1_Full(TAG_CHECKIN, "dentro del scrollll","");
                            scroll.requestChildFocus(view, view);

                            // The event time is set 100 ms after the down time, and the event uses
                            // meta state 0.
                            final long downTime = SystemClock.uptimeMillis();
                            final long eventTime = SystemClock.uptimeMillis() + 100;

                            final MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime,
                                    MotionEvent.ACTION_DOWN, 0, 0, 0);


                            ((Activity)context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (type.equals("text") || type.equals("email")) {
                                            Logger.debugSR1_Full(TAG_CHECKIN, "TYPE_FIELD_TEXT: " + type, "");
                                            view.dispatchTouchEvent(motionEvent);

                                            view.requestFocus();
                                            view.performClick();
                                        } else {
                                            Logger.debugSR1_Full(TAG_CHECKIN, "else TYPE_FIELD_TEXT: " + type, "");
                                            try {
                                                Almacen_Navegacion.hideKeyboard((Activity) context);
                                            } catch (Exception err) {
                                            }
                                        }

                                    }catch (Exception err){
                                        try {
                                            Almacen_Navegacion.hideKeyboard((Activity) context);
                                        }catch (Exception err2){}
                                    }
                                }
                            });
                        }
                    },200);
                }catch (Exception err){}
            }
        });
    }

    /**
     * Shows a titled dialog with a WebView loading link. setInitialScale(1) together with overview
     * mode and a wide viewport starts the page zoomed out to its full width. The WebViewClient
     * loads each followed link in the same WebView and returns true, so links do not leave the
     * dialog.
     */
    public static void loadWebviewAlert(final Context context, String title ,final String link){
        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        alert.setTitle(title);

        WebView wv = new WebView(context);

        wv.setVisibility(View.VISIBLE);
        wv.setInitialScale(1);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setUseWideViewPort(true);
        wv.loadUrl(link);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        Dialog d = alert.setView(wv).create();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(d.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        alert.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.dismiss();
            }
        });
        d.setTitle(title);
        d.show();
        // The full-size layout is applied after show, once the dialog window exists. The
        // parameters start as a copy of the dialog window's own attributes, with width and height
        // set to MATCH_PARENT.
        d.getWindow().setAttributes(lp);
    }

    /**
     * Handles a field lookup response for request code 600. On success it fills the spinner of the
     * field at position, marks the placeholder "done", restores the selection and opens the
     * drop-down. On a server error it clears the placeholder status and maps the error onto a
     * field. On a transport failure it clears the status and shows a connection toast.
     */
    public static void Gestion_Call_Api(Context context,int success, String content, int whoIsCalling,ArrayList<classFields> ArrayListclassFields, int position){

        Loading.progressDialogClose();
        try {if (content.length()>4){
            if (content.substring(content.length()-4,content.length()).equals("null")){
                content=content.substring(0,content.length()-4);
            }
        }}catch (Exception err){}

        if (success==0){
            switch (whoIsCalling) {
                case 600:
                    if (UtilsLoginAndUpdate.getSuccess(content)) {
                        try {
                            // The first entry has id "-1" and the field's localized placeholder as
                            // its text, so index 0 of the spinner is always the prompt.
                            // cleanFieldCondition resets spinners to this index.
                            ArrayList<class_info_api_url> ArrayListclass_info_api_url= getParseInfoUrlField(content, new class_info_api_url("-1", Funciones_Utilidades.Obtener_String_Key(context,ArrayListclassFields.get(position).getRequestFields_().getPlaceholder()),"",""));

                            Spinner spinner_view=(Spinner)((Activity)context).findViewById(ArrayListclassFields.get(position).getTextId());
                            ArrayAdapter<class_info_api_url> dataAdapter = View_Fields_Checkin.getAdapterSpinner(context,ArrayListclass_info_api_url);
                            spinner_view.setAdapter(dataAdapter);
                            spinner_view.requestFocus();



                            View_Fields_Checkin.setPlaceHolderStatus(context,ArrayListclassFields, position,"done");

                            View_Fields_Checkin.SetItemSelected(context, ArrayListclassFields, position, false, spinner_view, ArrayListclass_info_api_url);

                            // performClick opens the spinner's drop-down right away, so the user
                            // picks from the fresh options without another tap.
                            spinner_view.performClick();



                        }catch (Exception err){
                        }

                    }else {
                        View_Fields_Checkin.setPlaceHolderStatus(context,ArrayListclassFields, position,"");
                        GestionErrorFieldFromServer(context,content,ArrayListclassFields);
                    }
                    break;
            }
        }else {
            View_Fields_Checkin.setPlaceHolderStatus(context,ArrayListclassFields, position,"");
            checkConexionErrorToast(context,content);
        }
    }

    /**
     * The given entry always comes first. Each element of data then adds its id, an int turned
     * into a string or the text id, and its value. Example: data [{"id":1,"value":"A"}] gives the
     * prompt entry followed by ("1","A"). Elements without an id are skipped. An unparsable body
     * gives just the prompt entry.
     */
    public static ArrayList<class_info_api_url> getParseInfoUrlField (String info_json,class_info_api_url _class_info_api_url){
        ArrayList<class_info_api_url> ArrayListclass_info_api_url= new ArrayList<class_info_api_url>();
        ArrayListclass_info_api_url.add(_class_info_api_url);
        try {
            ObjectMapper mapper = new ObjectMapper();
            JsonNode rootNode = mapper.readTree(info_json);

            if (rootNode.has("data")) {
                if (rootNode.get("data").isArray()) {
                    for (JsonNode objNode : rootNode.get("data")) {
                        try {

                            String value="";
                            String id="";

                            if (objNode.get("id").isInt()) {
                                id=String.valueOf(objNode.get("id").intValue());
                            }else {
                                id=objNode.get("id").textValue();
                            }

                            if (objNode.has("value")) {
                                value=objNode.get("value").textValue();
                            }


                            ArrayListclass_info_api_url.add(new class_info_api_url(id,value,"",""));
                        }catch (Exception err){
                            Logger.debugSR1_Full(TAG_CHECKIN, "getParseInfoUrlField errrorrrr values: "+err.toString(),"");
                        }
                    }
                }
            }
        }catch (Exception ex) {
        }

        return ArrayListclass_info_api_url;
    }

    /**
     * Called for each field in form order with the last group id shown. A header is added only
     * when the field's group id is greater than id_group, and the new id is returned. Example:
     * id_group 1 and a field in group 2 add group 2's header and return 2; the next field in group
     * 2 adds nothing. Fields must come sorted by ascending group, because a drop to a lower group
     * shows no header.
     */
    public static int checkAndShowGroupField (Context context,int id_group,ArrayList<classFields> ArrayListclassFields, classform class_form_, int i,LinearLayout layout_content){
        if (ArrayListclassFields.get(i).getGroupId()>id_group) {

            for (int j = 0; j < class_form_.getArray_fieldGroups().size(); j++) {
                Logger.debugSR1_Full(TAG_CHECKIN, "dentro del for: id_group: " + id_group + " classform_.getArray_fieldGroups().get(j).getGroupId(): " + class_form_.getArray_fieldGroups().get(j).getGroupId(), "");
                if (class_form_.getArray_fieldGroups().get(j).getGroupId() == ArrayListclassFields.get(i).getGroupId()) {

                    String info_subtitle="";
                    // Only the group named CHECK_IN_PERSONAL_DATA gets the form's guest label as
                    // its subtitle; all others get "".
                    if (class_form_.getArray_fieldGroups().get(j).getGroupName().equals("CHECK_IN_PERSONAL_DATA")){
                        info_subtitle=class_form_.getGuestLabel();
                    }
                    layout_content.addView(View_Fields_Checkin.getViewNameGroup(context,class_form_.getArray_fieldGroups().get(j).getGroupName(),info_subtitle));
                    break;
                }
            }
            id_group=ArrayListclassFields.get(i).getGroupId();
        }
        return id_group;
    }

    /**
     * A field_value of exactly "id" returns the option's id. Any other value, "" included, returns
     * its label.
     */
    public static String getTextForField(class_values class_values_,String field_value){
        String text="";
        Logger.debugSR1_Full(TAG_CHECKIN, "getTextForField field: " +field_value, "");
        Logger.debugSR1_Full(TAG_CHECKIN, "getTextForField class_values_.getId(): " +class_values_.getId(), "");
        Logger.debugSR1_Full(TAG_CHECKIN, "getTextForField class_values_.getLabel(): " +class_values_.getLabel(), "");

        if (field_value.equals("id")){
            text=class_values_.getId();
        }else {
            text=class_values_.getLabel();
        }
        Logger.debugSR1_Full(TAG_CHECKIN, "getTextForField text: " +text, "");
        return text;
    }

    /**
     * Returns the index of the first field whose fieldName equals field_name, or -1 when there is
     * none. An exception from one entry is logged and the search goes on.
     */
    public static int getPositionArrayField(Context context,ArrayList<classFields> class_fields_,String field_name){
        int position=-1;
        Logger.debugSR1_Full(TAG_CHECKIN, "ArrayListclassFields: " + class_fields_.size(), "");
        for (int i=0;i<class_fields_.size();i++){
            Logger.debugSR1_Full(TAG_CHECKIN, "ArrayListclassFields j: " + i, "");
            try {
                Logger.debugSR1_Full(TAG_CHECKIN, "getPositionArrayField text_field: " +field_name, "");
                Logger.debugSR1_Full(TAG_CHECKIN, "getPositionArrayField ArrayListclassFields.get(j).getRequestFields_().getFieldName(): " +class_fields_.get(i).getRequestFields_().getFieldName(), "");
                if (class_fields_.get(i).getRequestFields_().getFieldName().equals(field_name)) {
                    Logger.debugSR1_Full(TAG_CHECKIN, "getPositionArrayField text_field dentro position: " +position, "");
                    position=i;
                    break;
                }

            }catch (Exception err){
                Logger.debugSR1_Full(TAG_CHECKIN, "return getPositionArrayField: " + err.toString(), "");
            }

        }
        Logger.debugSR1_Full(TAG_CHECKIN, "position getPositionArrayField: " + position, "");

        return position;
    }

    /**
     * Runs on the UI thread, so it may be called from network callbacks. It localizes the key,
     * shows it in the field's error text and swaps the underline to the error image. Context must
     * be an Activity. A missing text view is logged, then the throw on setText is caught.
     */
    public static void setErrorField(final Context context, final classFields classFields_,final String Key_Error){
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.debugSR1_Full(TAG_CHECKIN, "classFields_.getErrorTextId(): " + classFields_.getErrorTextId(),"");
                    Logger.debugSR1_Full(TAG_CHECKIN, "classFields_.getRequestFields_().getFieldName(): " + classFields_.getRequestFields_().getFieldName(),"");
                    Logger.debugSR1_Full(TAG_CHECKIN, "Key_Error: " + Key_Error,"");
                    TextView textview=((TextView)((Activity)context).findViewById(classFields_.getErrorTextId()));
                    if (textview==null){
                        Logger.debugSR1_Full(TAG_CHECKIN,"textview=nulll: ","");
                    }

                    textview.setText(Funciones_Utilidades.Obtener_String_Key(context, Key_Error));
                    textview.setVisibility(View.VISIBLE);
                    updateColorLinea(context,classFields_.getErrorLineId(),"CHECKIN_FIELD_UNDERLINE_ERROR_IMAGE");

                    Logger.debugSR1_Full(TAG_CHECKIN, "setErrorField final","");

                }catch (Exception err){
                    Logger.debugSR1_Full(TAG_CHECKIN, "setErrorField error: "+err.toString(),"");
                }
            }
        });
    }

    /**
     * Resets a field only when its error text is not visible, so errors already shown stay on
     * screen.
     */
    public static void setInicializarErrorShowField(Context context,classFields classFields_){
        try {
            TextView textview=((TextView)((Activity)context).findViewById(classFields_.getErrorTextId()));
            if (textview.getVisibility()!=View.VISIBLE) {
                textview.setText("");
                textview.setVisibility(View.INVISIBLE);
                updateColorLinea(context, classFields_.getErrorLineId(), "CHECKIN_FIELD_UNDERLINE_IMAGE");
            }

        }catch (Exception err){}
    }

    /**
     * Resets a field unconditionally. The underline is restored outside the try, so it is reset
     * even when the error text view is missing.
     */
    public static void setInicializarErrorField(Context context,classFields classFields_){
        try {
            TextView textview=((TextView)((Activity)context).findViewById(classFields_.getErrorTextId()));
            textview.setText("");
            // INVISIBLE rather than GONE keeps the error line's space, so showing an error later
            // does not move the fields below it.
            textview.setVisibility(View.INVISIBLE);

        }catch (Exception err){}
        updateColorLinea(context, classFields_.getErrorLineId(), "CHECKIN_FIELD_UNDERLINE_IMAGE");
    }

    /**
     * Maps a "KEY|fieldName" server error onto its field, like ErrorFieldCallReturn but without a
     * fallback. With no pipe part or no matching field it throws, and the catch only logs, so
     * nothing is shown.
     */
    public static void GestionErrorFieldFromServer(Context context,String content,ArrayList<classFields> arrayListclassFields){

        try {
            Logger.debugSR1_Full(TAG_CHECKIN, "GestionErrorFieldFromServer GestionErrorFieldFromServer ", "");
            int position_array=-1;
            String texto= UtilsLoginAndUpdate.getError(content);
            Logger.debugSR1_Full(TAG_CHECKIN, "GestionErrorFieldFromServer texto: " + texto, "");

            position_array=getPositionArrayField(context,arrayListclassFields,texto.split("\\|")[1]);

            Logger.debugSR1_Full(TAG_CHECKIN, "position_array: " + position_array, "");
            Logger.debugSR1_Full(TAG_CHECKIN, "separated[1]: " + texto.split("\\|")[1], "");
            Logger.debugSR1_Full(TAG_CHECKIN, "separated[0]: " + texto.split("\\|")[0], "");

            setErrorField(context,arrayListclassFields.get(position_array),texto.split("\\|")[0]);
        }catch (Exception err){
            Logger.debugSR1_Full(TAG_CHECKIN, "GestionErrorFieldFromServer error: "+err.toString(), "");
        }

    }

    /**
     * Returns the index of the first field whose hideConditionField names the field at position,
     * that is, the field it controls, or -1 when there is none.
     */
    public static int getPositionHolderHidenCondicional(Context context,ArrayList<classFields> ArrayListclassFields,int position){
        int position_place_holder=-1;
        try {
            String hideConditionField=ArrayListclassFields.get(position).getRequestFields_().getFieldName();

            for (int i=0;i<ArrayListclassFields.size();i++){
                if (hideConditionField.equals(ArrayListclassFields.get(i).getRequestFields_().getHideConditionField())) {
                    position_place_holder = i;
                    break;
                }
            }
        }catch (Exception err){}
        return position_place_holder;
    }

    /**
     * Returns the placeholder tag of the first field controlled by the field at position. It
     * returns null when no field is controlled or the tag is null, because the throw is caught.
     */
    public static String getPlaceHolderFieldCondition(Context context,ArrayList<classFields> ArrayListclassFields,int position){
        String selected_color=null;
        try {
            String hideConditionField=ArrayListclassFields.get(position).getRequestFields_().getFieldName();

            for (int i=0;i<ArrayListclassFields.size();i++){
                if (hideConditionField.equals(ArrayListclassFields.get(i).getRequestFields_().getHideConditionField())) {
                    View view_place=((Activity)context).findViewById(ArrayListclassFields.get(i).getPlaceholderId());

                    selected_color=view_place.getTag().toString();
                    break;
                }
            }
        }catch (Exception err){}
        return selected_color;
    }


    /**
     * Sets the placeholder tag of the first controlled field to that field's own fieldValue. It
     * always returns null.
     */
    public static String setPlaceHolderFieldCondition(Context context,ArrayList<classFields> ArrayListclassFields,int position){
        String selected_color=null;
        try {
            String hideConditionField=ArrayListclassFields.get(position).getRequestFields_().getFieldName();

            for (int i=0;i<ArrayListclassFields.size();i++){
                if (hideConditionField.equals(ArrayListclassFields.get(i).getRequestFields_().getHideConditionField())) {
                    View view_place=((Activity)context).findViewById(ArrayListclassFields.get(i).getPlaceholderId());

                    view_place.setTag(ArrayListclassFields.get(i).getRequestFields_().getFieldValue());
                    break;
                }
            }
        }catch (Exception err){}
        return selected_color;
    }


    /**
     * Like setPlaceHolderFieldCondition, but stores the given value in the tag. It always returns
     * null.
     */
    public static String setPlaceHolderFieldConditionValue(Context context,ArrayList<classFields> ArrayListclassFields,int position,String value){
        String selected_color=null;
        try {
            String hideConditionField=ArrayListclassFields.get(position).getRequestFields_().getFieldName();

            for (int i=0;i<ArrayListclassFields.size();i++){
                if (hideConditionField.equals(ArrayListclassFields.get(i).getRequestFields_().getHideConditionField())) {
                    View view_place=((Activity)context).findViewById(ArrayListclassFields.get(i).getPlaceholderId());

                    view_place.setTag(value);
                    break;
                }
            }
        }catch (Exception err){}
        return selected_color;
    }

    /**
     * Goes through every field whose hideConditionField equals the fieldName of the field at
     * position. The log line reads position before the try, so a bad position throws to the
     * caller.
     */
    public static void cleanFieldCondition(Context context,ArrayList<classFields> ArrayListclassFields,int position){
        Logger.debugSR1_Full(TAG_CHECKIN, "------entrando en cleanFieldCondition: "+ArrayListclassFields.get(position).getRequestFields_().getFieldName(), "");
        try {
            String hideConditionField=ArrayListclassFields.get(position).getRequestFields_().getFieldName();

            View view_place;
            View view;
            for (int i=0;i<ArrayListclassFields.size();i++){
                if (hideConditionField.equals(ArrayListclassFields.get(i).getRequestFields_().getHideConditionField())) {
                    view_place=((Activity)context).findViewById(ArrayListclassFields.get(i).getPlaceholderId());
                    view=((Activity)context).findViewById(ArrayListclassFields.get(i).getTextId());
                    // The dependent field's tag, placeholder and visible value are all cleared, so
                    // a stale value is not submitted. Every dependent field is cleared.
                    view.setTag("");

                    view_place.setVisibility(View.INVISIBLE);
                    view_place.setTag("");

                    // The two casts are tried separately. A text view accepts setText but fails
                    // the Spinner cast, while a spinner does the reverse and returns to index 0,
                    // the prompt entry. Each failed cast is only logged.
                    try {
                        ((TextView)view).setText("");
                    }catch (Exception err){
                        Logger.debugSR1_Full(TAG_CHECKIN, "-------error  cleanFieldCondition setText: "+ err.toString(), "");
                    }
                    try {
                        ((Spinner)view).setSelection(0);
                    }catch (Exception err){
                        Logger.debugSR1_Full(TAG_CHECKIN, "------error  cleanFieldCondition setSelection: "+ err.toString(), "");
                    }
                }
            }

        }catch (Exception err){
            Logger.debugSR1_Full(TAG_CHECKIN, "error entrando en cleanFieldCondition: " + err.toString(), "");
        }
    }

    /**
     * Always returns true. The context is not read.
     */
    public static boolean checkPermsion(final Context context){
        final boolean[] permisions_status= {true};
        return permisions_status[0];
    }

    /**
     * When the stored goto flag for this complex is "1", it fills the fieldValue of the fields
     * named passId and email with the stored locator and email. The list is changed in place and
     * returned. With any other flag value it is returned unchanged.
     */
    public static ArrayList<classFields> getArrayFieldCheckinValueDeeplinking(Context context, ArrayList<classFields> ArrayListclassFields, int idComplex){
        boolean update = false;
        String checkinParamUpdate =  Funciones_aux.getVariosElementosShared(context, "PARAMS_GOTO_SECTION", "PARAMS_GOTO_SECTION_UPDATE", "0", idComplex);
        if (checkinParamUpdate.equals("1")) {update = true;}
        if (update) {
            String locator = Funciones_aux.getVariosElementosShared(context, "PARAMS_GOTO_SECTION", "PARAMS_GOTO_SECTION_LOCATOR", "", idComplex);
            String email = Funciones_aux.getVariosElementosShared(context, "PARAMS_GOTO_SECTION", "PARAMS_GOTO_SECTION_EMAIL", "", idComplex);

            for (int i = 0; i < ArrayListclassFields.size(); i++) {

                if (ArrayListclassFields.get(i).getRequestFields_().getFieldName().equals("passId")) {
                    ArrayListclassFields.get(i).getRequestFields_().setFieldValue(locator);
                }
                if (ArrayListclassFields.get(i).getRequestFields_().getFieldName().equals("email")) {
                    ArrayListclassFields.get(i).getRequestFields_().setFieldValue(email);
                }
            }

            // The goto parameters are reset only after being read, and only when the flag was "1".
            Gestion_Parametros.setResetRediParamsDeepLinkingGoto(context, idComplex);
        }
        return ArrayListclassFields;
    }

}
