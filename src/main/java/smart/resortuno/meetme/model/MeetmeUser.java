/*
 * Parses one user's JSON node with Jackson path lookups into fields that the getters expose.
 * Missing keys fall back to Jackson defaults rather than throwing.
 */
package smart.resortuno.meetme.model;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * A meet-me user as meetme/users lists it: uid, name, gender (0 male), age, country code and the
 * linked social networks (for the photo).
 */
public class MeetmeUser {

    private String uid;
    private String name;
    private int gender;
    private int age;
    private String country;
    private ArrayList<UserSocialNetwork> socialNetworks;

    public MeetmeUser(JsonNode node) {
        // The uid is null only when the key is absent; a JSON null value still gives the text
        // "null".
        uid = node.has("uid") ? node.path("uid").asText() : null;
        // textValue returns null for a missing or non-text field, and the same holds for country.
        name = node.path("name").textValue();
        // asInt yields 0 when the field is missing, which reads as gender 0.
        gender = node.path("gender").asInt();
        age = node.path("age").asInt();
        country = node.path("country").textValue();
        // The social networks list is built by a helper using MenuManager's activity as the
        // context.
        socialNetworks = Funciones_Utilidades.getUserSocialNetworks(node.path("socialNetworks"), MenuManager.getMe());
    }

    public String getuid() {
        return uid;
    }

    public String getname() {
        return name;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getcountry() {
        return country;
    }

    public ArrayList<UserSocialNetwork> getSocialNetworks() {
        return socialNetworks;
    }
}
