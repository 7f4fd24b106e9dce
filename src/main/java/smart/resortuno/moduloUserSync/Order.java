package smart.resortuno.moduloUserSync;

/**
 * An order (room service) from data.orders of the user-sync node, as FuncionesShedule reads it;
 * info_json is the raw order as the parser passes it. The constructor takes every field in the
 * parser's order and keeps the ones that are read back.
 */
public class Order {

    private int status;
    private int establishment;
    private int id;
    private String name;
    private int service;
    private String deliveryDatetime;
    private String info_json;

    /**
     * Arguments bind by position only, and neighbours often share a type (status, establishment
     * and id are ints; name follows orderFinalValue), so a reordered call still compiles and fills
     * the wrong fields. Values not listed below are dropped here.
     */
    public Order(boolean voucherRedeemed, int turn, String orderData, int orderValue, int stay, String ts, int status,
                 int establishment, boolean mobileOrder, int id, String roomNumber, int orderFinalValue, String name,
                 int service, String creationDatetime, int user, String deliveryDatetime, String info_json) {
        this.status = status;
        this.establishment = establishment;
        this.id = id;
        this.name = name;
        this.service = service;
        this.deliveryDatetime = deliveryDatetime;
        this.info_json = info_json;
    }

    public int getStatus() {
        return status;
    }

    public int getEstablishment() {
        return establishment;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getService() {
        return service;
    }

    /** "yyyy-MM-dd HH:mm:ss"; callers split it into date and hour. */
    public String getDeliveryDatetime() {
        return deliveryDatetime;
    }

    public String getInfo_json() {
        return info_json;
    }
}
