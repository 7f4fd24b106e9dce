/*
 * Describes one booked room: a description, an external booking id and a type id, all kept as
 * text, plus the Class_pax object for that room. Values are stored exactly as passed to the
 * constructor or setters, with no check for null or format.
 */
package smart.resortuno.checkin.Class;

public class Class_BookingData_Room {

    private String description;
    private String externalBookingId;
    private String typeId;

    /**
     * The Class_pax reference is shared, not copied, so edits made to it elsewhere show here.
     */
    private Class_pax class_pax;

    public Class_BookingData_Room(String description, String externalBookingId, String typeId, Class_pax class_pax) {
        this.description = description;
        this.externalBookingId = externalBookingId;
        this.typeId = typeId;
        this.class_pax = class_pax;
    }

    public Class_pax getClass_pax() {
        return class_pax;
    }

    public void setClass_pax(Class_pax class_pax) {
        this.class_pax = class_pax;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExternalBookingId() {
        return externalBookingId;
    }

    public void setExternalBookingId(String externalBookingId) {
        this.externalBookingId = externalBookingId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
