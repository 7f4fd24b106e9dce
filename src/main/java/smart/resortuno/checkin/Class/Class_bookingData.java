/*
 * Holds one booking as a flat record: stay dates, status flags, money fields, the holder, pax and
 * postal address objects, and a list of rooms. All eighteen values come in through one constructor
 * and are read or replaced through plain getters and setters. No method checks, converts or
 * relates any two of them. Dates and most ids stay as text, so their format is whatever the caller
 * passes, and the nested objects and the room list are stored by reference.
 */
package smart.resortuno.checkin.Class;

import java.util.ArrayList;

public class Class_bookingData {
    /**
     * Check-in and check-out are plain strings; nothing here parses them or checks that check-out
     * comes after check-in.
     */
    private String checkIn;
    /**
     * The four booleans are independent, because no setter looks at the other flags. For example,
     * both checkInDone and checkoutDone can be true, or checkoutDone can be true while checkInDone
     * is false.
     */
    private boolean checkInDone;
    private String checkOut;
    private boolean checkoutDone;
    private Class_currency class_currency;
    private int establishmentId;
    private String externalId;
    private Class_holder class_holder;
    private String internalId;
    private String lodgingType;
    private boolean paid;
    private Class_pax class_pax  ;
    private Class_postalAddress postalAddress;
    private boolean preCheckInFromAppIsDone;
    /**
     * As a float, a price such as 19.99 is held as the nearest binary fraction, so sums and
     * equality tests on it can be off in the last digits.
     */
    private float price;
    private String provider;
    /**
     * The field name starts with a capital letter while the constructor and setter parameters
     * start lower case, so the assignments without this still reach the field.
     */
    private ArrayList<Class_BookingData_Room> Array_Class_BookingData_Room;
    /**
     * Kept apart from the room list: no code here sets it from the list's size or compares it with
     * that size. A booking with two Class_BookingData_Room entries can therefore still report a
     * roomsCount of three.
     */
    private int roomsCount;

    public Class_bookingData(String checkIn, boolean checkInDone, String checkOut, boolean checkoutDone, Class_currency class_currency, int establishmentId, String externalId,
                             Class_holder class_holder, String internalId, String lodgingType, boolean paid, Class_pax class_pax, Class_postalAddress postalAddress,
                             boolean preCheckInFromAppIsDone, float price, String provider, ArrayList<Class_BookingData_Room> array_Class_BookingData_Room, int roomsCount) {
        this.checkIn = checkIn;
        this.checkInDone = checkInDone;
        this.checkOut = checkOut;
        this.checkoutDone = checkoutDone;
        this.class_currency = class_currency;
        this.establishmentId = establishmentId;
        this.externalId = externalId;
        this.class_holder = class_holder;
        this.internalId = internalId;
        this.lodgingType = lodgingType;
        this.paid = paid;
        this.class_pax = class_pax;
        this.postalAddress = postalAddress;
        this.preCheckInFromAppIsDone = preCheckInFromAppIsDone;
        this.price = price;
        this.provider = provider;
        Array_Class_BookingData_Room = array_Class_BookingData_Room;
        this.roomsCount = roomsCount;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public boolean isCheckInDone() {
        return checkInDone;
    }

    public void setCheckInDone(boolean checkInDone) {
        this.checkInDone = checkInDone;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public boolean isCheckoutDone() {
        return checkoutDone;
    }

    public void setCheckoutDone(boolean checkoutDone) {
        this.checkoutDone = checkoutDone;
    }

    public Class_currency getClass_currency() {
        return class_currency;
    }

    public void setClass_currency(Class_currency class_currency) {
        this.class_currency = class_currency;
    }

    public int getEstablishmentId() {
        return establishmentId;
    }

    public void setEstablishmentId(int establishmentId) {
        this.establishmentId = establishmentId;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public Class_holder getClass_holder() {
        return class_holder;
    }

    public void setClass_holder(Class_holder class_holder) {
        this.class_holder = class_holder;
    }

    public String getInternalId() {
        return internalId;
    }

    public void setInternalId(String internalId) {
        this.internalId = internalId;
    }

    public String getLodgingType() {
        return lodgingType;
    }

    public void setLodgingType(String lodgingType) {
        this.lodgingType = lodgingType;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public Class_pax getClass_pax() {
        return class_pax;
    }

    public void setClass_pax(Class_pax class_pax) {
        this.class_pax = class_pax;
    }

    public Class_postalAddress getPostalAddress() {
        return postalAddress;
    }

    public void setPostalAddress(Class_postalAddress postalAddress) {
        this.postalAddress = postalAddress;
    }

    public boolean isPreCheckInFromAppIsDone() {
        return preCheckInFromAppIsDone;
    }

    public void setPreCheckInFromAppIsDone(boolean preCheckInFromAppIsDone) {
        this.preCheckInFromAppIsDone = preCheckInFromAppIsDone;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     * Returns the list itself, so adding or removing rooms through it changes this booking without
     * going through the setter.
     */
    public ArrayList<Class_BookingData_Room> getArray_Class_BookingData_Room() {
        return Array_Class_BookingData_Room;
    }

    public void setArray_Class_BookingData_Room(ArrayList<Class_BookingData_Room> array_Class_BookingData_Room) {
        Array_Class_BookingData_Room = array_Class_BookingData_Room;
    }

    public int getRoomsCount() {
        return roomsCount;
    }

    public void setRoomsCount(int roomsCount) {
        this.roomsCount = roomsCount;
    }
}
