package smart.resortuno.modulos;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * A guest who joined an activity or show, from the participants reply (data[]: uid, name,
 * country, gender, socialNetworks).
 */
public class Clase_Attendas_Activities_Join {
    private int uid;
    private String name;
    private String country;
    private int gender;
    private JsonNode SocialNetworks;

    public Clase_Attendas_Activities_Join(int uid, String name, String country, int gender, JsonNode SocialNetworks) {
        this.uid = uid;
        this.name = name;
        this.country = country;
        this.gender = gender;
        this.SocialNetworks = SocialNetworks;
    }

    public String getName() {
        return name;
    }

    public JsonNode getSocialNetworks() {
        return SocialNetworks;
    }
}
