/*
 * Jackson-mapped record of one key entry, whose JSON names match the field names through
 * @JsonProperty on the fields, the constructor parameters and the setters. Every value is kept as
 * received, with no parsing or checks.
 */
package smart.resortuno.mobileKey.Class;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Class_Keys {

    @JsonProperty("id_key")
    private int id_key;
    @JsonProperty("status")
    private String status;
    @JsonProperty("room_name")
    private String room_name;
    /**
     * Dates are plain strings and are never parsed or compared here, so any format the JSON
     * carries passes through unchanged.
     */
    @JsonProperty("checkindate")
    private String checkindate;
    @JsonProperty("checkoutdate")
    private String checkoutdate;


    /**
     * Parameter order is checkindate, checkoutdate, id_key, room_name, status, which is not the
     * field order. A direct caller must follow it, while JSON binding matches by name.
     */
    public Class_Keys(@JsonProperty("checkindate") String checkindate,
                      @JsonProperty("checkoutdate") String checkoutdate,
                      @JsonProperty("id_key") int id_key,
                      @JsonProperty("room_name") String room_name,
                      @JsonProperty("status") String status) {
        this.id_key = id_key;
        this.status = status;
        this.room_name = room_name;
        this.checkindate = checkindate;
        this.checkoutdate = checkoutdate;
    }

    public int getId_key() {
        return id_key;
    }

    public void setId_key(@JsonProperty("id_key") int id_key) {
        this.id_key = id_key;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(@JsonProperty("status") String status) {
        this.status = status;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(@JsonProperty("room_name") String room_name) {
        this.room_name = room_name;
    }

    public String getCheckindate() {
        return checkindate;
    }

    public void setCheckindate(@JsonProperty("checkindate") String checkindate) {
        this.checkindate = checkindate;
    }

    public String getCheckoutdate() {
        return checkoutdate;
    }

    public void setCheckoutdate(@JsonProperty("checkoutdate") String checkoutdate) {
        this.checkoutdate = checkoutdate;
    }

}
