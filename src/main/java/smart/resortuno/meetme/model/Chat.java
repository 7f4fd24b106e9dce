package smart.resortuno.meetme.model;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

/**
 * A meet-me chat: its id and the uids of its users.
 */
public class Chat {

    private int id;
    private ArrayList<Integer> users = new ArrayList<Integer>();

    public Chat(JsonNode node) {
        // A missing "id" reads as 0. A missing "users" adds no one, because the missing node has
        // no elements.
        id = node.path("id").asInt();
        for (JsonNode user : node.path("users")) {
            users.add(user.asInt());
        }
    }

    public int getId() {
        return id;
    }

    public ArrayList<Integer> getUsers() {
        return users;
    }
}
