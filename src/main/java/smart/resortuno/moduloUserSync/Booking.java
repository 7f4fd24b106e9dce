/*
 * Keeps ten of the thirty-six values its parser hands over and offers only getters, so a booking
 * does not change after it is built.
 */
package smart.resortuno.moduloUserSync;

/**
 * A booking from data.bookings of the user-sync node, as FuncionesShedule.getBookings reads it;
 * info_json is the raw booking wrapped as {"data": {...}}. The constructor takes every field in
 * the order the parser passes them and keeps the ones that are read back.
 */
public class Booking {

    private String bookingHour;
    private int bookingSystem;
    private int id;
    private String bookingDate;
    private int status;
    private int establishment;
    private int cmsModule;
    private int service;
    /**
     * The whole booking as JSON text, the one route to the fields this class does not keep.
     */
    private String info_json;
    private int customData_pax;

    /**
     * Arguments are matched by position only and many neighbours share a type, so swapping two
     * still compiles and stores the wrong value: id is the 8th argument, bookingDate the 14th,
     * status the 16th, establishment the 17th, service the 25th and customData_pax the 30th.
     */
    public Booking(boolean voucherRedeemed, boolean mobileBooking, String ts, int paxBaby, String bookingHour,
                   int bookingSystem, int paxAdult, int id, String roomNumber, String serviceComment, String name,
                   String creationDatetime, int turn, String bookingDate, int stay, int status, int establishment,
                   int totalPax, int cmsModule, int paxChildren, int duration, int bookingPrice, int createBy,
                   String customData, int service, String comment, String bookingFinalPrice, int user,
                   String info_json, int customData_pax, String customData_voucher_code, int customData_campaign,
                   int customData_bookingItem_combo, int customData_bookingItem_product,
                   int customData_bookingItem_productType, int customData_bookingItem_tableType) {
        // Only these assignments are stored and the other parameters are dropped, so exposing
        // another value needs a field and an assignment here as well as a getter.
        this.bookingHour = bookingHour;
        this.bookingSystem = bookingSystem;
        this.id = id;
        this.bookingDate = bookingDate;
        this.status = status;
        this.establishment = establishment;
        this.cmsModule = cmsModule;
        this.service = service;
        this.info_json = info_json;
        this.customData_pax = customData_pax;
    }

    public String getBookingHour() {
        return bookingHour;
    }

    public int getBookingSystem() {
        return bookingSystem;
    }

    public int getId() {
        return id;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public int getStatus() {
        return status;
    }

    public int getEstablishment() {
        return establishment;
    }

    public int getCmsModule() {
        return cmsModule;
    }

    public int getService() {
        return service;
    }

    public String getInfo_json() {
        return info_json;
    }

    public int getCustomData_pax() {
        return customData_pax;
    }
}
