/*
 * Builds an attendant from one JSON node: user id, name, photo ids and the social networks that a
 * shared helper derives from the node and a Context.
 */
package smart.resortuno.moduloUserSync;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import smart.resortuno.meetme.model.UserSocialNetwork;
import smart.resortuno.modulos.Funciones_Utilidades;

/** An attendant of an event, from the event's attendants array. */
public class EventAttendant {

    private int userId;
    private String name;
    /**
     * Starts empty, so an attendant with no photographs array yields an empty list, not null.
     */
    private ArrayList<Integer> images = new ArrayList<Integer>();
    private ArrayList<UserSocialNetwork> socialNetworks;

    public EventAttendant(JsonNode node, Context context) {
        userId = node.path("uid").asInt(-1);
        name = node.path("name").textValue();
        // A missing array iterates as nothing; an entry that is not a number is added as 0.
        for (JsonNode photo : node.path("photographs")) {
            images.add(photo.asInt());
        }
        socialNetworks = Funciones_Utilidades.getUserSocialNetworks(node.path("socialNetworks"), context);
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Integer> getimages() {
        return images;
    }

    public ArrayList<UserSocialNetwork> getSocialNetworks() {
        return socialNetworks;
    }
}
