package smart.resortuno.modulos;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * One chat message with staff: its server id (the key it is stored under), sender, receiver,
 * creation date, stored JSON node, sender name, side (left = from staff), text, send status,
 * message type and what it offers besides the text. A message with no server id ("-1": one the
 * app makes, as the welcome chat's) is known by its stamp. The raw content is taken in the order
 * callers pass it and not kept: it stays readable in the JSON node.
 */
public class Clase_Message_Respoke {

    private String id_message_server;
    private String id_from;
    private String id_to;
    private String created;
    private JsonNode json;
    private String display_cms;
    private boolean left;
    private String text_message;
    private String status;
    private String type;
    private Clase_Info_Action clase_Info_Action;

    public Clase_Message_Respoke(String stamp, String id_message_server, String id_from, String id_to, String created,
                                 String content, JsonNode json, String display_cms, boolean left, String text_message,
                                 String status, String type, Clase_Info_Action clase_Info_Action) {
        // A server id of "-1" is replaced by the stamp, so messages the app makes still get their
        // own key; any other id, null included, is kept as is. Calling equals on the literal keeps
        // a null id from throwing.
        this.id_message_server = "-1".equals(id_message_server) ? stamp : id_message_server;
        this.id_from = id_from;
        this.id_to = id_to;
        this.created = created;
        this.json = json;
        this.display_cms = display_cms;
        this.left = left;
        this.text_message = text_message;
        this.status = status;
        this.type = type;
        this.clase_Info_Action = clase_Info_Action;
    }

    public String getId_message_server() {
        return id_message_server;
    }

    public String getId_from() {
        return id_from;
    }

    public String getId_to() {
        return id_to;
    }

    public String getCreated() {
        return created;
    }

    public JsonNode getJson() {
        return json;
    }

    /**
     * json is the only field with a setter; every other value is fixed once the message is built.
     */
    public void setJson(JsonNode json) {
        this.json = json;
    }

    public String getDisplay_cms() {
        return display_cms;
    }

    public boolean isLeft() {
        return left;
    }

    public String getText_message() {
        return text_message;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public Clase_Info_Action getClase_Info_Action() {
        return clase_Info_Action;
    }
}
