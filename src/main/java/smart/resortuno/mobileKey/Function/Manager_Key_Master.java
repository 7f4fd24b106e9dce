package smart.resortuno.mobileKey.Function;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.fasterxml.jackson.databind.JsonNode;
import com.idconnect.sdk.listeners.RegistrationListener;

import smart.resortuno.lib.Logger;
import smart.resortuno.mobileKey.Class.Class_CheckIn;
import smart.resortuno.mobileKey.Class.Class_Step_Manager;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * The mobile-key flow: reads the establishment's check-in and key provider, opens the screen of
 * the saved step (explanation 230, phone 232, SMS code 231, key list 233), registers the phone and
 * its SMS code with the key SDK, and loads and (de)activates the keys through Manager_Key_Kaba.
 * The step is saved per establishment in INFO_STEP_DK (Function_MobailKey.setStepInfo).
 */
public class Manager_Key_Master {

    public static final String STEP_PHONE_SEND_SMS = "STEP_PHONE_SEND_SMS";
    public static final String STEP_REGISTERED = "STEP_REGISTERED";

    /**
     * Null until LoadCheckInProvider succeeds. LoadViewManager treats null as having key
     * integration.
     */
    public static Class_CheckIn class_CheckIn;

    /** Reads hasCheckIn, hasMobileKeyIntegration and mobileKeyProvider from the establishment data. */
    public static void LoadCheckInProvider(Context context) {
        try {
            JsonNode data = Funciones_Utilidades.node.path("data");
            // Missing fields default to no check-in, integration on and an empty provider. On an
            // exception class_CheckIn keeps its previous value.
            class_CheckIn = new Class_CheckIn(data.path("hasCheckIn").asBoolean(false),
                    data.path("hasMobileKeyIntegration").asBoolean(true),
                    data.path("mobileKeyProvider").asText(""));
        } catch (Exception e) {
            Logger.debugSR1_Full("LOG_KEY_DIGITAL", "LoadCheckInProvider error: " + e.toString(), "");
        }
    }

    /**
     * Opens the screen of the saved step: the SMS code once it was sent, the key list once the
     * phone is registered, otherwise (and when the establishment has no key integration) the
     * explanation screen.
     */
    public static void LoadViewManager(Context context, Class_Step_Manager class_Step_Manager) {
        int id_fragment = 230;
        // With no saved step, or when the establishment has integration turned off, id_fragment
        // stays 230.
        if (class_Step_Manager != null && (class_CheckIn == null || class_CheckIn.isHasMobileKeyIntegration())) {
            if (STEP_PHONE_SEND_SMS.equals(class_Step_Manager.getStep_name())) {
                id_fragment = 231;
            } else if (STEP_REGISTERED.equals(class_Step_Manager.getStep_name())) {
                id_fragment = 233;
            }
        }
        Function_MobailKey.OpenViewFragment(context, id_fragment);
    }

    /** The phone number is the prefix of the chosen country (the spinner's tag) and the typed number. */
    public static void RegisterNumberPhone(EditText EditText_Field, Spinner spinner, View view) {
        // Only the typed part is trimmed. A tag "+34" and input " 600123456 " give "+34600123456".
        String phone = String.valueOf(spinner.getTag()) + EditText_Field.getText().toString().trim();
        // open_view is true so that the code screen opens once the SMS has been sent.
        ResendCode(phone, view, true);
    }

    /**
     * Asks the key SDK to send the SMS code to phone and saves the step; open_view opens the code
     * screen. The view that started it is enabled again when the request ends.
     */
    public static void ResendCode(final String phone, final View view, final boolean open_view) {
        final Context context = view.getContext();
        // Manager_Key_Kaba.inicializar_sdk must have run first; manager is used here without a
        // null check.
        Manager_Key_Kaba.manager.requestRegistrationCode(phone, new RegistrationListener() {
            @Override
            public void onRegistrationSuccess() {
                // The phone is saved as the step parameter, so CompleteRegister can carry it into
                // STEP_REGISTERED.
                Function_MobailKey.setStepInfo(context, new Class_Step_Manager(STEP_PHONE_SEND_SMS, phone));
                // The view is enabled again on both success and error, so it never stays disabled
                // after a request.
                view.setEnabled(true);
                if (open_view) {
                    Function_MobailKey.OpenViewFragment(context, 231);
                }
            }

            @Override
            public void onRegistrationError(String error) {
                Logger.debugSR1_Full("LOG_KEY_DIGITAL", "ResendCode error: " + error, "");
                view.setEnabled(true);
                Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(context, "DK_ERROR_REGISTRATION"), Toast.LENGTH_LONG).show();
            }
        });
    }

    /** Registers the device with the SMS code; on success the step is saved and the key list opens. */
    public static void CompleteRegister(String code, final View view) {
        final Context context = view.getContext();
        Manager_Key_Kaba.manager.register(code, new RegistrationListener() {
            @Override
            public void onRegistrationSuccess() {
                Class_Step_Manager class_Step_Manager = Function_MobailKey.getStepInfo(context);
                // Keeps the phone from the saved SMS step. If no step was saved, the parameter
                // becomes "".
                Function_MobailKey.setStepInfo(context, new Class_Step_Manager(STEP_REGISTERED, class_Step_Manager != null ? class_Step_Manager.getStep_param() : ""));
                view.setEnabled(true);
                Function_MobailKey.OpenViewFragment(context, 233);
            }

            @Override
            public void onRegistrationError(String error) {
                Logger.debugSR1_Full("LOG_KEY_DIGITAL", "CompleteRegister error: " + error, "");
                view.setEnabled(true);
                Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(context, "DK_SMS_CODE_ERROR_TEXT"), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The list and the no-key panel are updated later, from the SDK's synchronisation callback.
     */
    public static void loadKeyList(int id_listview_key, int id_view_no_key) {
        Manager_Key_Kaba.synchronise(id_listview_key, id_view_no_key);
    }

    /** id_key is the key's position in the key list (see Manager_Key_Kaba.synchronise). */
    public static void ActiveKey(Context context, int id_key, int id_button) {
        Function_MobailKey.ActiveKey(context, id_key, id_button);
    }

    public static void DesativeKey(Context context, int id_key, int id_button) {
        Function_MobailKey.DesativeKey(context, id_key, id_button);
    }
}
