/*
 * Wraps one establishment node and keeps only its room text.
 */
package smart.resortuno.modulos;

import com.fasterxml.jackson.databind.JsonNode;

/** The user's entry for one establishment (data.establishments."<id>"). */
public class User_Establishments {

    private String User_Room;

    public User_Establishments(JsonNode node) {
        // textValue gives null when room is absent or is not a string.
        User_Room = node.path("room").textValue();
    }

    public String getUser_Room() {
        return User_Room;
    }
}
