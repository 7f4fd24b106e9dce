package smart.resortuno.meetme.model;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * One meet-me chat message as meetme/getmessages lists it: its chat, sender uid, text and time in
 * seconds.
 */
public class MensajeChat {

    private String idChat;
    private int uid;
    private String message;
    private long timestamp;

    public MensajeChat(JsonNode node) {
        // Missing fields do not throw: they give empty text, a uid of 0 and a timestamp of 0.
        idChat = node.path("chatId").asText();
        uid = node.path("uid").asInt();
        message = node.path("message").asText();
        timestamp = node.path("timestamp").asLong();
    }

    public String getIdChat() {
        return idChat;
    }

    public int getuid() {
        return uid;
    }

    public String getMessage() {
        return message;
    }

    public long gettimestamp() {
        return timestamp;
    }
}
