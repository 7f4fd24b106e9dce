package smart.resortuno.lib;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Info;

/**
 * Keeps the server replies the app works from: the establishment (Funciones_Utilidades.node, and
 * the last reply in Funciones_Utilidades.node_aux), the user (login replies) and the complex list.
 * Each text is stored in SharedPreferences with one file per key, named as the key
 * (saveSharedUnique / loadSharedUnique).
 */
public class FuncionesNodes {

    /** Prefix of the key that keeps an establishment reply, followed by its id. */
    public static final String ESTABLISHMENT_NODE_SHARED = "establishment_node_shared_";
    /** Key of the id of the last establishment received. */
    private static final String LAST_ESTABLISHMENT_SHARED = "last_establishment_node_shared";
    /**
     * FuncionesMyProfile writes under this same literal key.
     */
    private static final String USER_NODE_SHARED = "user_node_shared";

    /** The user node of the last login reply (getUserInfoNode). */
    public static JsonNode node_user_info = Utils.getNodeFromStr("{}");
    /** The establishment list node (getComplexListNode): {"data": [establishments]}. */
    public static JsonNode node_complex_list = Utils.getNodeFromStr("{}");

    /**
     * Set by setEstablishmentStepper and preferred over storage while its id matches the one asked
     * for.
     */
    private static Establishment establishment_stepper = null;

    public static void saveSharedUnique(Context context, String key, String value) {
        // The key names both the preferences file and the entry. Each value thus sits in its own
        // file, and deleteSharedUnique can clear it whole.
        SharedPreferences.Editor edit = context.getSharedPreferences(key, Context.MODE_MULTI_PROCESS).edit();
        edit.putString(key, value);
        // commit writes synchronously, so the value is on disk when this returns.
        edit.commit();
    }

    public static String loadSharedUnique(Context context, String key) {
        // A missing key reads as "".
        return context.getSharedPreferences(key, Context.MODE_MULTI_PROCESS).getString(key, "");
    }

    public static void deleteSharedUnique(Context context, String key) {
        context.getSharedPreferences(key, Context.MODE_MULTI_PROCESS).edit().clear().commit();
    }

    /** The text of a file in assets, "" when it cannot be read. */
    public static String AssetJSONFile(String filename, Context context) {
        try {
            InputStream is = context.getAssets().open(filename);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int leidos;
            // Reads until read returns -1, copying only the bytes each call filled.
            while ((leidos = is.read(buffer)) != -1) {
                out.write(buffer, 0, leidos);
            }
            is.close();
            // Decoded as UTF-8.
            return out.toString("UTF-8");
        } catch (Exception e) {
            Logger.debugSR1_Full("NODES", "AssetJSONFile no se puede leer " + filename, "");
            return "";
        }
    }

    /**
     * Takes an establishment reply (establishments/get) as node_aux and keeps it under its id, as
     * the last establishment received.
     */
    public static void getHotelNodeAux(Context context, String content) {
        Funciones_Utilidades.node_aux = Utils.getNodeFromStr(content);
        // A reply without data.id still becomes node_aux but isn't stored, and the
        // last-establishment pointer keeps its previous id.
        String id = Funciones_Utilidades.node_aux.path("data").path("id").asText("");
        if (Utils.checkStr(id)) {
            // The reply is saved before the pointer moves, so the pointer only names an id whose
            // reply was already written.
            saveSharedUnique(context, ESTABLISHMENT_NODE_SHARED + id, content);
            saveSharedUnique(context, LAST_ESTABLISHMENT_SHARED, id);
        }
    }

    /** The last establishment reply stored, or null when there is none. */
    public static JsonNode loadLastNodeEstablishment(Context context) {
        // null when the pointed-to reply is missing or fails Utils.checkStr.
        String str = loadSharedUnique(context, ESTABLISHMENT_NODE_SHARED + loadSharedUnique(context, LAST_ESTABLISHMENT_SHARED));
        return Utils.checkStr(str) ? Utils.getNodeFromStr(str) : null;
    }

    /** The stored establishment id_complex, which becomes Funciones_Utilidades.node. */
    public static Establishment loadEstablishmentFromShared(Context context, String id_complex) {
        String str = loadSharedUnique(context, ESTABLISHMENT_NODE_SHARED + id_complex);
        if (!Utils.checkStr(str)) {
            return null;
        }
        // Side effect: the loaded reply becomes the app's current establishment node.
        Funciones_Utilidades.node = Utils.getNodeFromStr(str);
        return new Establishment(Funciones_Utilidades.node);
    }

    /** The establishment that the stepper set, when it is id_complex; else the stored one. */
    public static Establishment loadEstablishmentFromStepper(Context context, String id_complex) {
        // Ids compare as text, so id_complex must be the plain decimal form: "12" matches, "012"
        // does not.
        if (establishment_stepper != null && String.valueOf(establishment_stepper.getid_Establishment()).equals(id_complex)) {
            // The stepper's node becomes Funciones_Utilidades.node too, as on the stored path.
            Funciones_Utilidades.node = establishment_stepper.getNodoEstablishment();
            return establishment_stepper;
        }
        return loadEstablishmentFromShared(context, id_complex);
    }

    public static void setEstablishmentStepper(Establishment establishment) {
        establishment_stepper = establishment;
    }

    public static void getComplexListNode(Context context, String content) {
        node_complex_list = Utils.getNodeFromStr(content);
    }

    /** Takes a login reply as the user node that Funciones_Utilidades.Obtener_Info_User reads. */
    public static void getUserInfoNode(Context context, String content) {
        node_user_info = Utils.getNodeFromStr(content);
    }

    public static void getUserInfoNodeAuxiliar(Context context, String content) {
        Funciones_Utilidades.node_login_auxiliar = Utils.getNodeFromStr(content);
    }

    /** The user stored under "user_node_shared". */
    public static User_Info loadUserInfoFromShared(Context context) {
        String str = loadSharedUnique(context, USER_NODE_SHARED);
        // With nothing stored, the user node is {}, so User_Info is built from an empty object
        // rather than null.
        getUserInfoNode(context, Utils.checkStr(str) ? str : "{}");
        return new User_Info(node_user_info);
    }
}
