package smart.resortuno.modulos;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;

import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Utils;
import smart.resortuno.meetme.model.UserSocialNetwork;

/**
 * The logged-in user, read from the user reply (login or users/info) that is stored under
 * "user_node_shared": data.{uid, name, country, gender, birthdate, photo, deviceKey, credentials,
 * socialNetworks, establishments."<id>".{userType, checkIn, checkOut, travelsWith}}. The credentials
 * and photo set here are written into that reply, so getjson_user_original returns it changed.
 */
public class User_Info {

    private JsonNode json_user_original;
    private ObjectNode data;
    private boolean modificandoUserInfo;

    public User_Info(JsonNode node) {
        json_user_original = node;
        // data is the reply's own node, not a copy, so the set and put calls below change the
        // stored reply. The cast needs it to be a JSON object.
        data = (ObjectNode) (node.has("data") ? node.path("data") : node);
    }

    public String getjson_user_original() {
        return json_user_original.toString();
    }

    /** Marks that the user info is being changed; setphoto writes into the reply only meanwhile. */
    public void setModificandoUserInfo(boolean modificandoUserInfo) {
        this.modificandoUserInfo = modificandoUserInfo;
    }

    /** Stores the credentials JSON ({"<id complex>": {id, type, room, name_pass}}) in the reply. */
    public void setUserCredentials(String credentials) {
        // Replaces any earlier credentials with the parsed text.
        data.set("credentials", Utils.getNodeFromStr(credentials));
    }

    public JsonNode getCredentials() {
        // A missing node, never null, when absent.
        return data.path("credentials");
    }

    public String getdeviceKey() {
        return data.path("deviceKey").textValue();
    }

    public int getUID() {
        // -1 when uid is absent.
        return data.path("uid").asInt(-1);
    }

    public String getname() {
        return data.path("name").textValue();
    }

    public String getcountry() {
        return data.path("country").textValue();
    }

    /** 0 or 1, -1 when unknown. */
    public int getgender() {
        return data.path("gender").asInt(-1);
    }

    public String getbirthdate() {
        return data.path("birthdate").textValue();
    }

    public int getphoto() {
        return data.path("photo").asInt(-1);
    }

    public void setphoto(int photo) {
        // Outside an edit, the new photo is silently dropped.
        if (modificandoUserInfo) {
            data.put("photo", photo);
        }
    }

    public JsonNode getSocialNetworks() {
        return data.path("socialNetworks");
    }

    public ArrayList<UserSocialNetwork> getSocialNetworks(Context context) {
        return Funciones_Utilidades.getUserSocialNetworks(data.path("socialNetworks"), context);
    }

    private JsonNode establishment(int id_establishment) {
        // Establishment ids are object keys, so id 12 reads establishments."12". An unknown id
        // gives a missing node.
        return data.path("establishments").path(String.valueOf(id_establishment));
    }

    /** "CLIENT" for a guest of the establishment; "" when the user has no entry for it. */
    public String getUser_type(int id_establishment) {
        // asText on a missing node gives "", so this is never null.
        return establishment(id_establishment).path("userType").asText();
    }

    public String getUser_checkin(int id_establishment) {
        // null when the date is absent or is not a text.
        return establishment(id_establishment).path("checkIn").textValue();
    }

    public String getUser_checkout(int id_establishment) {
        return establishment(id_establishment).path("checkOut").textValue();
    }

    /** The id of the travelsWith option the user chose, as text. */
    public String getUser_travelswith(int id_establishment) {
        JsonNode travelsWith = establishment(id_establishment).path("travelsWith");
        // null when absent or JSON null. A number 3 comes back as "3".
        return travelsWith.isMissingNode() || travelsWith.isNull() ? null : travelsWith.asText();
    }

    /** Whether the user is a client (guest) of the current establishment ("id_complex_app"). */
    public boolean checkUserIsClientInComplex(Context context) {
        return "CLIENT".equals(getUser_type(Funciones.getEstablecimientoActual(context)));
    }
}
