package smart.resortuno.moduloUserSync;

import com.fasterxml.jackson.databind.JsonNode;

/** A LinkedIn contact that the user and an attendant have in common. */
public class EventCommonLinkedinUser {

    private String first_name;
    private String last_name;

    /**
     * Either name is null when its key is absent or not a string.
     */
    public EventCommonLinkedinUser(JsonNode node) {
        first_name = node.path("firstName").textValue();
        last_name = node.path("lastName").textValue();
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }
}
