/*
 * Parses one external booking entry into typed fields and keeps the whole entry as JSON text.
 */
package smart.resortuno.moduloUserSync;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * A booking made outside the app (external booking system) from the user-sync node. info_json is
 * the raw entry wrapped as {"data": {...}}, as for Booking.
 */
public class ExternalBooking {

    private int id;
    private String name;
    private int establishment;
    private String bookingDate;
    private String bookingHour;
    private int status;
    private int pax;
    private String comment;
    private String customData_name;
    private String info_json;

    public ExternalBooking(JsonNode node) {
        // Each numeric field falls back to -1 when absent or not numeric; text fields become null.
        id = node.path("id").asInt(-1);
        name = node.path("name").textValue();
        establishment = node.path("establishment").asInt(-1);
        bookingDate = node.path("bookingDate").textValue();
        bookingHour = node.path("bookingHour").textValue();
        status = node.path("status").asInt(-1);
        pax = node.path("pax").asInt(-1);
        comment = node.path("comment").textValue();
        // Chained path reads do not throw, so a missing customData object simply gives null.
        customData_name = node.path("customData").path("name").textValue();
        // The entry's serialized text goes inside a data wrapper: an entry {"id":7} becomes
        // {"data":{"id":7}}.
        info_json = "{\"data\":" + node.toString() + "}";
    }

    public int getid() {
        return id;
    }

    public String getname() {
        return name;
    }

    public int getestablishment() {
        return establishment;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    /** "HH:mm:ss". */
    public String getBookingHour() {
        return bookingHour;
    }

    public int getstatus() {
        return status;
    }

    public int getPax() {
        return pax;
    }

    public String getComment() {
        return comment;
    }

    public String getCustomData_name() {
        return customData_name;
    }

    public String getInfo_json() {
        return info_json;
    }
}
