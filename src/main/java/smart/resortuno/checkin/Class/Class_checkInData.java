/*
 * Records one check-in: the booking and establishment ids, the stay dates, creation and
 * confirmation times as text, a form id, a lodging type, the list of rooms and two status flags.
 * One constructor sets all twelve values and each has a getter and setter. None of them validates
 * or relates the values, and the room list is kept by reference.
 */
package smart.resortuno.checkin.Class;

import java.util.ArrayList;

public class Class_checkInData {

    private int bookingId;
    private String checkIn;
    private String checkOut;
    /**
     * confirmedOn is held separately from isConfirmed; setting one does not change the other.
     */
    private String confirmedOn;
    private String createdOn;
    private int establishmentId;
    private String formId;
    /**
     * The getter is isConfirmed() but the setter is setIsConfirmed(). Tools that derive property
     * names from method names therefore read one as confirmed and the other as isConfirmed.
     */
    private boolean isConfirmed;
    private String lodgingType;
    private ArrayList<Class_rooms> ArrayListclass_rooms;
    private boolean sentToProvider;
    private int staId;
    /**
     * The annotation only silences unused-code warnings for this constructor; it changes nothing
     * at run time.
     */
    @SuppressWarnings("unused")
    public Class_checkInData(int bookingId, String checkIn, String checkOut, String confirmedOn, String createdOn, int establishmentId, String formId, boolean isConfirmed, String lodgingType, ArrayList<Class_rooms> arrayListclass_rooms, boolean sentToProvider, int staId) {
        this.bookingId = bookingId;
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        this.confirmedOn = confirmedOn;
        this.createdOn = createdOn;
        this.establishmentId = establishmentId;
        this.formId = formId;
        this.isConfirmed = isConfirmed;
        this.lodgingType = lodgingType;
        // No this is needed, because the field name begins with a capital letter and the parameter
        // does not.
        ArrayListclass_rooms = arrayListclass_rooms;
        this.sentToProvider = sentToProvider;
        this.staId = staId;
    }

    public int getBookingId() {
        return bookingId;
    }

    public void setBookingId(int bookingId) {
        this.bookingId = bookingId;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public String getConfirmedOn() {
        return confirmedOn;
    }

    public void setConfirmedOn(String confirmedOn) {
        this.confirmedOn = confirmedOn;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public int getEstablishmentId() {
        return establishmentId;
    }

    public void setEstablishmentId(int establishmentId) {
        this.establishmentId = establishmentId;
    }

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public void setIsConfirmed(boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
    }

    public String getLodgingType() {
        return lodgingType;
    }

    public void setLodgingType(String lodgingType) {
        this.lodgingType = lodgingType;
    }

    /**
     * Hands back the stored list itself, so changes made through it show in this object.
     */
    public ArrayList<Class_rooms> getArrayListclass_rooms() {
        return ArrayListclass_rooms;
    }

    public void setArrayListclass_rooms(ArrayList<Class_rooms> arrayListclass_rooms) {
        ArrayListclass_rooms = arrayListclass_rooms;
    }

    public boolean isSentToProvider() {
        return sentToProvider;
    }

    public void setSentToProvider(boolean sentToProvider) {
        this.sentToProvider = sentToProvider;
    }

    public int getStaId() {
        return staId;
    }

    public void setStaId(int staId) {
        this.staId = staId;
    }
}
