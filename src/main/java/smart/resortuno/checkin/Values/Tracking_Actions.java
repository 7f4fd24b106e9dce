/*
 * Holds string identifiers for check-in tracking events, grouped by comment into flow steps, the
 * helper, step errors and payment. Each constant's value is spelled the same as its name, so the
 * value can be logged or compared directly. Nothing here holds state or has behaviour; the
 * constants are only read.
 */
package smart.resortuno.checkin.Values;

public class Tracking_Actions {
    public final static String CHECKIN_ALREADY_DONE = "CHECKIN_ALREADY_DONE";
    public final static String CHECKIN_STAY_ACTIVE = "CHECKIN_STAY_ACTIVE";
    public final static String CHECKIN_GUEST_STEP = "CHECKIN_GUEST_STEP";
    public final static String CHECKIN_ADDITIONAL_DATA_STEP = "CHECKIN_ADDITIONAL_DATA_STEP";
    public final static String CHECKIN_SUMMARY_STEP = "CHECKIN_SUMMARY_STEP";
    public final static String CHECKIN_SELECT_ROOM_STEP = "CHECKIN_SELECT_ROOM_STEP";
    public final static String CHECKIN_CONFIRMATION_STEP = "CHECKIN_CONFIRMATION_STEP";
    public final static String CHECKIN_INSERT_BOOKING_STEP = "CHECKIN_INSERT_BOOKING_STEP";

    /* CHECKIN HELPER */
    public final static String CHECKIN_HELPER_SHOWN = "CHECKIN_HELPER_SHOWN";
    /**
     * This is a separate identifier from CHECKIN_HELPER_SHOWN just above. The words are in the
     * opposite order, so String.equals treats the two values as unequal.
     */
    public final static String CHECKIN_SHOWN_HELPER = "CHECKIN_SHOWN_HELPER";
    public final static String CHECKIN_FINISHED_DISCOVER_HOTEL = "CHECKIN_FINISHED_DISCOVER_HOTEL";

    /* CHECKIN Errors IN STEPS */
    public final static String CHECKIN_STEP_FAILED = "CHECKIN_STEP_FAILED";
    public final static String CHECKIN_FORM_MISSING_DATA = "CHECKIN_FORM_MISSING_DATA";
    public final static String CHECKIN_FORM_MUST_ACCEPT_CHECKBOX = "CHECKIN_FORM_MUST_ACCEPT_CHECKBOX";
    /**
     * The two outcomes after the check-in is done differ only by whether a room ended up assigned.
     */
    public final static String CHECKIN_DONE_ROOM_ASSIGNED = "CHECKIN_DONE_ROOM_ASSIGNED";
    public final static String CHECKIN_DONE_ROOM_UNASSIGNED = "CHECKIN_DONE_ROOM_UNASSIGNED";
    public final static String CHECKIN_ROOM_ASSIGNED = "CHECKIN_ROOM_ASSIGNED";
    public final static String CHECKIN_SELECT_DIFFERENT_ROOMS = "CHECKIN_SELECT_DIFFERENT_ROOMS";

    /* CHECKIN PAYMENT */
    public final static String CHECKIN_PAYMENT_WEBVIEW_LOADED = "CHECKIN_PAYMENT_WEBVIEW_LOADED";
    /**
     * "static final" and "final static" have the same meaning in Java, so this constant behaves
     * exactly like its neighbours.
     */
    public static final String CHECKIN_PAYMENT_WEBVIEW_NOT_LOADED = "CHECKIN_PAYMENT_WEBVIEW_NOT_LOADED";
    public final static String CHECKIN_PAYMENT_USER_CLOSED_WEBVIEW = "CHECKIN_PAYMENT_USER_CLOSED_WEBVIEW";
    public final static String CHECKIN_PAYMENT_OK = "CHECKIN_PAYMENT_OK";
    public final static String CHECKIN_PAYMENT_NOK = "CHECKIN_PAYMENT_NOK";
    public static final String CHECKIN_PAYMENT_RETRY = "CHECKIN_PAYMENT_RETRY";
    public static final String CHECKIN_PAYMENT_LAUNCHED = "CHECKIN_PAYMENT_LAUNCHED";
}
