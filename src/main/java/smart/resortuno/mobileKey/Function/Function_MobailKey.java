/*
 * Static helpers for the mobile-key module. They open fragments by pushing a Navegacion entry onto
 * Almacen_Navegacion before ManagerInterno shows them, build a sorted country list from the
 * flag.json asset, save per-establishment step progress as JSON in shared preferences, and switch
 * keys on and off through Manager_Key_Kaba. ActiveKey and DesativeKey share the static timer
 * Fragment_Key_Detail.executor and use the action button's tag as the active flag. ActiveKey sets
 * the tag true and schedules an automatic deactivation after 15 seconds, and each of the two
 * methods cancels a pending timer before acting.
 */
package smart.resortuno.mobileKey.Function;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.loading.Loading;
import smart.resortuno.mobileKey.Class.Class_Keys;
import smart.resortuno.mobileKey.Class.Class_Spinner_Flag;
import smart.resortuno.mobileKey.Class.Class_Step_Manager;
import smart.resortuno.mobileKey.Fragment.Fragment_Key_Detail;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;

public class Function_MobailKey {

    public static void OpenViewFragment(Context context, int id_fragment){

        //Create the navigation tree that director the application
        TreeMap<String, String> parametros_tree = new TreeMap<>();

        //Open the fragment
        Navegacion navegacion = new Navegacion(id_fragment, 0, parametros_tree);
        // The entry is stored before the fragment is shown, so the back handlers that call
        // Back_Navegation_View find it on the stack; the fragment id also serves as the
        // transaction tag.
        Almacen_Navegacion.Aniadir_Elemento(navegacion);

        //Open the fragment Nav
        ManagerInterno.show(id_fragment, MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(id_fragment));
    }

    public static void OpenViewFragmentKeyDetail(Context context, int id_fragment, Class_Keys class_keys){

        //Create the navigation tree that director the application
        TreeMap<String, String> parametros_tree = new TreeMap<>();
        ObjectMapper mapper = new ObjectMapper();
        String jsonInString = "";
        try {
            // The key is passed to the detail screen as Jackson JSON under "params_key" and can be
            // read back with getClassKeyByJson. If serialization fails, navigation still goes
            // ahead with an empty parameter map.
            jsonInString = mapper.writeValueAsString(class_keys);
            Logger.debugSR1_Full("LOG_KEY_DIGITAL", "EL JSON DE LA CLASE ES: " + jsonInString, "");

            parametros_tree.put("params_key", jsonInString);

        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        //Open the fragment
        Navegacion navegacion = new Navegacion(id_fragment, 0, parametros_tree);
        Almacen_Navegacion.Aniadir_Elemento(navegacion);

        //Open the fragment Nav
        ManagerInterno.show(id_fragment, MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(id_fragment));
    }

    /**
     * Order matters here: provider data loads first, then the saved step is read, then the SDK
     * starts, and only then is the view manager given the step. The step may be null when nothing
     * was saved for this establishment.
     */
    public static void LoadManager(Context context){

        //Load all the information of the establishment
        Manager_Key_Master.LoadCheckInProvider(context);

        //Load information
        Loading.progressDialogShowNoCancel(context);

        //Get the info step
        Class_Step_Manager class_Step_Manager = getStepInfo(context);
        
        //Init the services of kaba
        Manager_Key_Kaba.inicializar_sdk(context);

        //Init the information of the view
        try{
            // The progress dialog is opened and closed inside this one synchronous call, so it is
            // only visible while the provider, step and SDK set-up above are running.
            Loading.progressDialogClose();
            Manager_Key_Master.LoadViewManager(context, class_Step_Manager);

        }catch (Exception e){

        }
    }

    //*******************************************
    //              COUNTRY
    //*******************************************
    public static int getLocaleInicial(Context context, ArrayList<Class_Spinner_Flag> flags){

        // Falls back to index 0 when the list is null or empty or when no code matches. For
        // example, with a default locale of es_ES and "ES" at index 5 of the sorted list, the
        // result is 5.
        int position = 0;

        //Fill the spinner
        if(flags != null && flags.size() > 0){
            for (int j = 0; j < flags.size(); j++) {

                //Obtener el flag por defecto
                if(Locale.getDefault().getCountry().equals(flags.get(j).getCode()) ) {
                    position = j;
                    break;
                }
            }
        }

        return position;
    }

    public static ArrayList<Class_Spinner_Flag> getLocaleCountry(Context context){

        ArrayList<Class_Spinner_Flag> flags = new ArrayList<Class_Spinner_Flag>();

        HashMap<String, String> param_flag = getTreeMapFlag(context);
        // The map may come back null if the asset cannot be read; its keys are country codes and
        // its values the dialling prefixes.
        for (Map.Entry<String, String> entry : param_flag.entrySet())
        {
            //Check all
            try{
                String code_j = entry.getKey();
                String prefix_j = entry.getValue();
                String name_c = "";

                try{
                    // A Locale built with an empty language and only a region gives the country's
                    // display name in the device's default language.
                    Locale loc = new Locale("", entry.getKey());
                    name_c = loc.getDisplayCountry();
                }catch (Exception e){

                }

                // Only entries whose display name passes Utils.checkStr are added; the rest are
                // logged by code and left out of the list.
                if(Utils.checkStr(name_c)){

                    //Add the information to the array
                    flags.add(new Class_Spinner_Flag(name_c, code_j, prefix_j, "https://cdn.hotelguide.example/images/flags/" + code_j.toLowerCase() + ".png"));
                }else{
                    Logger.debugSR1_Full("LOG_KEY_DIGITAL", " no se mete el codigo: " + code_j, "");
                }
            }catch (Exception e){
            }
        }

        //Order all the flags
        Collections.sort(flags, new Comparator<Class_Spinner_Flag>() {
            @Override
            public int compare(Class_Spinner_Flag f1, Class_Spinner_Flag f2) {
                return f1.getName().compareTo(f2.getName());
            }
        });

        return flags;
    }

    private String localeToEmoji(Locale locale) {
        String countryCode = locale.getCountry();
        // Maps each ASCII capital letter to its Unicode regional indicator symbol, so that 'E'
        // (0x45) becomes 0x1F1EA; "ES" thus gives a pair of regional indicators that renders as a
        // flag. The country code needs at least two characters, otherwise codePointAt throws.
        int firstLetter = Character.codePointAt(countryCode, 0) - 0x41 + 0x1F1E6;
        int secondLetter = Character.codePointAt(countryCode, 1) - 0x41 + 0x1F1E6;
        return new String(Character.toChars(firstLetter)) + new String(Character.toChars(secondLetter));
    }

    public static HashMap<String, String> getTreeMapFlag(Context context){
        
        HashMap<String, String> param_flag = null;

        try{
            String json_file = FuncionesNodes.AssetJSONFile("flag.json", context);
            ObjectMapper mapper = new ObjectMapper();
            TypeReference<Map<String, String>> typeRef = new TypeReference<Map<String, String>>() {
            };
            // Jackson fills an untyped Map as a LinkedHashMap, which is a HashMap subclass, so the
            // cast holds. On any read or parse error the method returns null.
            param_flag = (HashMap<String, String>) mapper.readValue(json_file, typeRef);

        }catch (Exception e){
        }
        
        return param_flag;
    }
    
    //*******************************************
    //              STEP SAVE
    //*******************************************
    public static Class_Step_Manager getStepInfo(Context context){

        Class_Step_Manager class_Step_Manager = null;

        // Progress is saved per establishment: the establishment id is the preference key, so each
        // establishment keeps its own step.
        String establishment = String.valueOf(MenuManager.establishment.getid_Establishment());

        try{

            //Get the current information of the step
            SharedPreferences file_shared = context.getSharedPreferences("INFO_STEP_DK", context.MODE_MULTI_PROCESS);
            // A missing key yields "", which JSONObject cannot parse; the exception is swallowed
            // and null is returned.
            class_Step_Manager = getClassForJson(context, file_shared.getString(establishment, ""));
        }catch (Exception e){
        }

        return class_Step_Manager;
    }

    public static void setStepInfo(Context context, Class_Step_Manager class_Step_Manager){

        try{
            String establishment = String.valueOf(MenuManager.establishment.getid_Establishment());
            SharedPreferences file_shared = context.getSharedPreferences("INFO_STEP_DK", context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor edit = file_shared.edit();

            // The value is the {"step","param"} JSON built by getJsonForClass. commit writes
            // synchronously, so a getStepInfo call that follows sees the new step.
            edit.putString(establishment, getJsonForClass(context, class_Step_Manager));
            edit.commit();
        }catch (Exception e){

        }
    }

    public static String getJsonForClass(Context context, Class_Step_Manager class_Step_Manager){

        String json = "";

        try{
            // A null manager throws a NullPointerException on the first getter, which is caught,
            // and "" is returned.
            JSONObject json_object = new JSONObject();
            json_object.put("step", class_Step_Manager.getStep_name());
            json_object.put("param", class_Step_Manager.getStep_param());
            json = json_object.toString();
        }catch (Exception e){

        }

        return json;
    }

    public static Class_Step_Manager getClassForJson(Context context, String json){
        Class_Step_Manager class_Step_Manager = null;

        try{
            JSONObject json_object = new JSONObject(json);
            // Both "step" and "param" must be present, since getString throws otherwise; any parse
            // failure returns null, never a partly filled object.
            class_Step_Manager = new Class_Step_Manager(json_object.getString("step"), json_object.getString("param"));
        }catch (Exception e){

        }

        return class_Step_Manager;
    }

    public static Class_Keys getClassKeyByJson(Context context, String json){
        Logger.debugSR1_Full("LOG_KEY_DIGITAL", "getClassKeyByJson json: " + json, "");
        Class_Keys class_Keys = null;

        try{
            ObjectMapper mapper = new ObjectMapper();
            // Reverses the serialization done in OpenViewFragmentKeyDetail; it returns null when
            // the JSON does not map onto Class_Keys.
            class_Keys = mapper.readValue(json, Class_Keys.class);

        }catch (Exception e){
            Logger.debugSR1_Full("LOG_KEY_DIGITAL", "getClassKeyByJson errorrrr: " + e.toString(), "");
        }

        return class_Keys;
    }

    public static void DesativeKey(final Context context, final int index, final int id_button){

        try{

            //Cancel the pending auto-deactivation timer
            if(Fragment_Key_Detail.executor != null){
                Fragment_Key_Detail.executor.cancel();
                Fragment_Key_Detail.executor = null;
            }

            //User clic button
            try{

                //Get button action
                final TextView button_action = ((Activity) context).findViewById(id_button);

                //Key is active
                if(button_action.getTag() != null && button_action.getTag().equals(true)){

                    //Change the status of the button
                    ((Activity)context).runOnUiThread(new Runnable() {
                        public void run() {
                            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_ACTIVATION_BUTTON_TEXT"), context, "DK_ACTIVATION_ACTIVATION_BUTTON_FONT", button_action, 4, 17, 0, 0, 0, 0);
                            button_action.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "DK_ACTIVATION_ACTIVATION_BUTTON_BG_COLOR"));
                            button_action.setTag(false);
                        }
                    });
                }
            }catch (Exception e){

            }

            //Deactivate key (-1 deactivates all)
            if(index == -1){
                Manager_Key_Kaba.deactivateAllCards();
            }else {
                Manager_Key_Kaba.deactivateCard(index);
            }

        }catch (Exception e){
            Logger.debugSR1_Full("LOG_KEY_DIGITAL", "Error DesativeKey: " + e.toString(), "");
        }
    }

    public static void ActiveKey(final Context context, final int index, int id_button){

        try{

            //Cancel the pending auto-deactivation timer
            if(Fragment_Key_Detail.executor != null){
                Fragment_Key_Detail.executor.cancel();
                Fragment_Key_Detail.executor = null;
            }

            //User clic button
            final TextView button_action = ((Activity) context).findViewById(id_button);
            ((Activity)context).runOnUiThread(new Runnable() {
                public void run() {
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_DEACTIVATION_BUTTON_TEXT"), context, "DK_ACTIVATION_ACTIVATION_BUTTON_FONT", button_action, 4, 17, 0, 0, 0, 0);
                    button_action.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "DK_ACTIVATION_DEACTIVATION_BUTTON_BG_COLOR"));
                    button_action.setTag(true);
                }
            });

            //Active key
            Manager_Key_Kaba.activateCard(index, id_button);

            //Deactivate automatically after 15 seconds
            Fragment_Key_Detail.executor = new Timer();
            Fragment_Key_Detail.executor.schedule(new TimerTask() {
                @Override
                public void run() {

                    //Deactivate key
                    Manager_Key_Kaba.deactivateCard(index);

                    //Back the button to initial position
                    ((Activity)context).runOnUiThread(new Runnable() {
                        public void run() {
                            // The tag test skips the reset if the user already deactivated the
                            // key, so the button is not reset a second time.
                            if(button_action.getTag() != null && button_action.getTag().equals(true)){
                                Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_ACTIVATION_BUTTON_TEXT"), context, "DK_ACTIVATION_ACTIVATION_BUTTON_FONT", button_action, 4, 17, 0, 0, 0, 0);
                                button_action.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "DK_ACTIVATION_ACTIVATION_BUTTON_BG_COLOR"));
                                button_action.setTag(false);
                            }
                        }
                    });
                }
            }, 15000);

        }catch (Exception e){
            Logger.debugSR1_Full("LOG_KEY_DIGITAL", "Error ActiveKey: " + e.toString(), "");
        }
    }
}
