/*
 * Parses one booking JSON node into typed fields in the constructor; afterwards only cmsModule can
 * be changed. Nested customData and its bookingItem are read through path, which yields a missing
 * node rather than null. A booking with no customData therefore gets the defaults for all those
 * values. Each proposal becomes a Class_Propousal_Info_Item tagged with this booking's id and
 * service.
 */
package smart.resortuno.modulos;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import smart.resortuno.bookings.Class_Propousal_Info_Item;

/**
 * A booking as the server returns it (the "data" object of a booking reply, the same shape as
 * the user-sync bookings[] entries): id, service, module, date and hour, status, prices, comments
 * and the customData values (pax, voucherCode, campaign, bookingItem combo/product/productType/
 * tableType), plus the court, shared flag and the alternative slots the staff proposed (null when it
 * proposed none).
 * A value the reply lacks reads as -1 (ids, numbers), 0 (prices, shared) or "" (texts).
 */
public class Datos_Reserva {
    private int id;
    private int service;
    private int cmsModule;
    private int user;
    private int status;
    private int bookingSystem;
    private String bookingDate;
    private String bookingHour;
    private double bookingPrice;
    private double bookingFinalPrice;
    private String comment;
    private String serviceComment;
    private int court;
    private int shared;
    private int customData_pax;
    private String customData_voucher_code;
    private int customData_campaign;
    private int customData_bookingItem_combo;
    private int customData_bookingItem_product;
    private int customData_bookingItem_productType;
    private int customData_bookingItem_tableType;
    private ArrayList<Class_Propousal_Info_Item> ArrayPropousal;

    public Datos_Reserva(JsonNode booking) {
        // Fetched first so the customData lines below need no null checks; when the key is absent,
        // both are missing nodes.
        JsonNode customData = booking.path("customData");
        JsonNode bookingItem = customData.path("bookingItem");
        // asInt also parses numeric text, so "42" gives 42, and it uses -1 for missing, null or
        // unparsable values.
        this.id = booking.path("id").asInt(-1);
        this.service = booking.path("service").asInt(-1);
        this.cmsModule = booking.path("cmsModule").asInt(-1);
        this.user = booking.path("user").asInt(-1);
        this.status = booking.path("status").asInt(-1);
        this.bookingSystem = booking.path("bookingSystem").asInt(-1);
        this.bookingDate = booking.path("bookingDate").asText("");
        this.bookingHour = booking.path("bookingHour").asText("");
        // An absent price reads as 0, the same as a free booking.
        this.bookingPrice = booking.path("bookingPrice").asDouble(0);
        this.bookingFinalPrice = booking.path("bookingFinalPrice").asDouble(0);
        this.comment = booking.path("comment").asText("");
        this.serviceComment = booking.path("serviceComment").asText("");
        this.court = booking.path("court").asInt(-1);
        // asInt maps a JSON boolean to 1 or 0, so "shared": true reads as 1 and a missing key as
        // 0.
        this.shared = booking.path("shared").asInt(0);
        this.customData_pax = customData.path("pax").asInt(-1);
        this.customData_voucher_code = customData.path("voucherCode").asText("");
        this.customData_campaign = customData.path("campaign").asInt(-1);
        this.customData_bookingItem_combo = bookingItem.path("combo").asInt(-1);
        this.customData_bookingItem_product = bookingItem.path("product").asInt(-1);
        this.customData_bookingItem_productType = bookingItem.path("productType").asInt(-1);
        this.customData_bookingItem_tableType = bookingItem.path("tableType").asInt(-1);
        // Null means the reply had no proposals key, while a present but empty array gives an
        // empty list, so callers must tell null from empty.
        this.ArrayPropousal = booking.has("proposals") ? new ArrayList<Class_Propousal_Info_Item>() : null;
        // Iterating path("proposals") works even when the key is absent, since a missing node has
        // no elements, so the loop never touches the null list.
        for (JsonNode proposal : booking.path("proposals")) {
            // Runs after id and service are set, so each proposal carries this booking's values;
            // moving those assignments below the loop would hand it zeros. A proposal without a
            // turn gets -1.
            ArrayPropousal.add(new Class_Propousal_Info_Item(proposal.path("bookingDate").asText(""), proposal.path("bookingHour").asText(""),
                    proposal.path("turn").asInt(-1), proposal.path("name").asText(""), id, service));
        }
    }

    public int getid() {
        return id;
    }

    public int getservice() {
        return service;
    }

    public int getCmsModule() {
        return cmsModule;
    }

    /**
     * The only setter; a value set here replaces what the constructor read, including a -1 from an
     * absent key.
     */
    public void setCmsModule(int cmsModule) {
        this.cmsModule = cmsModule;
    }

    public int getuser() {
        return user;
    }

    public int getstatus() {
        return status;
    }

    public int getbookingSystem() {
        return bookingSystem;
    }

    public String getbookingDate() {
        return bookingDate;
    }

    public String getbookingHour() {
        return bookingHour;
    }

    public double getBookingPrice() {
        return bookingPrice;
    }

    public double getBookingFinalPrice() {
        return bookingFinalPrice;
    }

    public String getcomment() {
        return comment;
    }

    public String getServiceComment() {
        return serviceComment;
    }

    public int getCourt() {
        return court;
    }

    public int getShared() {
        return shared;
    }

    public int getcustomData_pax() {
        return customData_pax;
    }

    public String getCustomData_voucher_code() {
        return customData_voucher_code;
    }

    public int getCustomData_campaign() {
        return customData_campaign;
    }

    public int getCustomData_bookingItem_combo() {
        return customData_bookingItem_combo;
    }

    public int getCustomData_bookingItem_product() {
        return customData_bookingItem_product;
    }

    public int getCustomData_bookingItem_productType() {
        return customData_bookingItem_productType;
    }

    public int getCustomData_bookingItem_tableType() {
        return customData_bookingItem_tableType;
    }

    /**
     * Returns the stored list itself, or null when the reply had no proposals.
     */
    public ArrayList<Class_Propousal_Info_Item> getArrayPropousal() {
        return ArrayPropousal;
    }
}
