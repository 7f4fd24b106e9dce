package smart.resortuno.modulos;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * A guest who joined an activity or show, from the participants reply (data[]: uid, name,
 * country, gender, socialNetworks).
 */
public class Clase_Attendas_Activities_Join {
    private String name;
    private JsonNode SocialNetworks;

    /**
     * Only name and social networks are kept; uid, country and gender are taken in the reply's
     * order and dropped.
     */
    public Clase_Attendas_Activities_Join(int uid, String name, String country, int gender, JsonNode SocialNetworks) {
        this.name = name;
        this.SocialNetworks = SocialNetworks;
    }

    public String getName() {
        return name;
    }

    public JsonNode getSocialNetworks() {
        return SocialNetworks;
    }
}
