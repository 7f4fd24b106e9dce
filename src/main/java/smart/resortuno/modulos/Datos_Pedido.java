package smart.resortuno.modulos;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * An order (room service) as the server returns it (the "data" object of an order reply, the same
 * shape as the user-sync orders[] entries). orderData is the order's JSON text
 * {products:[{product,type,quantity}], combos:[{combo,quantity}]}; the values are kept as texts,
 * as the summary shows them.
 */
public class Datos_Pedido {
    private int id;
    private int service;
    private int status;
    private String orderData;
    private String orderValue;
    private String orderFinalValue;
    private String deliveryDatetime;
    private String comment;
    private String serviceComment;

    public Datos_Pedido(JsonNode order) {
        // asInt(-1) gives -1 when the key is missing or holds text that is not a number.
        this.id = order.path("id").asInt(-1);
        this.service = order.path("service").asInt(-1);
        this.status = order.path("status").asInt(-1);
        JsonNode data = order.path("orderData");
        // orderData may arrive as JSON text or as an embedded object. Text is kept as sent and an
        // object is written back as JSON text, so both give the same kind of string.
        this.orderData = data.isTextual() ? data.textValue() : data.toString();
        // asText keeps a number as its text, e.g. 12.5 becomes "12.5", and gives "" when the key
        // is missing.
        this.orderValue = order.path("orderValue").asText("");
        this.orderFinalValue = order.path("orderFinalValue").asText("");
        this.deliveryDatetime = order.path("deliveryDatetime").asText("");
        this.comment = order.path("comment").asText("");
        this.serviceComment = order.path("serviceComment").asText("");
    }

    public int getid() {
        return id;
    }

    public int getservice() {
        return service;
    }

    public int getstatus() {
        return status;
    }

    public String getorderData() {
        return orderData;
    }

    public String getOrderValue() {
        return orderValue;
    }

    public String getOrderFinalValue() {
        return orderFinalValue;
    }

    /** "yyyy-MM-dd HH:mm:ss"; callers split it into date and hour. */
    public String getdeliveryDatetime() {
        return deliveryDatetime;
    }

    public String getComment() {
        return comment;
    }

    public String getServiceComment() {
        return serviceComment;
    }
}
