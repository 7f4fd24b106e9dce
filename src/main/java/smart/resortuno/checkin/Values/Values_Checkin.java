/*
 * Collects the constants shared by the check-in code: step type strings, field type strings,
 * payment result codes, fragment indexes, signature field labels, signing step keys and file
 * names. None of them holds state. View_Checkin_Localizator compares each field's getType()
 * against the TYPE_FIELD_ values with String.equals to decide how that field is shown. Because
 * those comparisons are exact and case-sensitive, the camelCase spelling of these values must
 * match the incoming data character for character.
 */
package smart.resortuno.checkin.Values;

public class Values_Checkin {

    /**
     * The number 600 is given with no meaning attached here. It is an int, unlike the string keys
     * around it.
     */
    public final static int    WEBSERVICES_API_CHECKIN_URL = 600;
    public final static String PUSH_INFO_CHECKIN           = "PUSH_INFO_CHECKIN";
    /**
     * This is an int, unlike the PUSH_INFO_ string keys next to it.
     */
    public final static int    PUSH_VALUE_CHECKIN_ID       = 7272;
    public final static String PUSH_INFO_CHECKIN_INFO      = "PUSH_INFO_CHECKIN_INFO";
    public final static String PUSH_INFO_CHECKIN_ID        = "PUSH_INFO_CHECKIN_ID";

    /**
     * The step type values are case-sensitive camelCase strings, for example "checkInSummary".
     * Data using a different case will not compare equal to them.
     */
    public final static String TYPE_STEP_STAYACTIVE            = "stayActive";
    public final static String TYPE_STEP_GUEST                 = "guest";
    /**
     * Each step has a "second time" variant with its own distinct value, for both guest and
     * mainGuest.
     */
    public final static String TYPE_STEP_GUESTSECONDTIME       = "guestSecondTime";
    public final static String TYPE_STEP_MAINGUEST             = "mainGuest";
    public final static String TYPE_STEP_MAINGUESTSECONDTIME   = "mainGuestSecondTime";
    public final static String TYPE_STEP_CHECKINSUMMARY        = "checkInSummary";
    public final static String TYPE_STEP_CHECKINSIGNATURE      = "checkInSignature";
    public final static String TYPE_STEP_CHECKINSIGNATUREPAX   = "checkInSignaturePax";
    public final static String TYPE_STEP_ADDITIONALDATA        = "additionalData";
    public final static String TYPE_STEP_GETBOOKING            = "getBooking";
    public final static String TYPE_STEP_CHECKINALREADYDONE    = "checkInAlreadyDone";
    public final static String TYPE_STEP_CHECKINDONE           = "checkInDone";
    public final static String TYPE_STEP_CONFIRMEDCHECKIN      = "confirmedCheckIn";
    public final static String TYPE_STEP_SELECTROOM            = "selectRoom";
    public final static String TYPE_STEP_ERRORPAYMENT          = "errorPayment";

    public final static String MESSAGE_STAY_CURSO        = "MESSAGE_STAY_CURSO";
    public final static String MESSAGE_STAY_ACTIVE       = "MESSAGE_STAY_ACTIVE";

    /**
     * In View_Checkin_Localizator, a field of type "hidden" gets no view, "action" becomes a
     * bottom button, and every other type is passed to View_Fields_Checkin.getFieldComponent.
     */
    public final static String TYPE_FIELD_ACTION           = "action";
    public final static String TYPE_FIELD_API              = "api";
    public final static String TYPE_FIELD_TEXT             = "text";
    public final static String TYPE_FIELD_EMAIL            = "email";
    public final static String TYPE_FIELD_SELECT           = "select";
    public final static String TYPE_FIELD_CHECKBOX         = "checkbox";
    public final static String TYPE_FIELD_DATE             = "date";
    public final static String TYPE_FIELD_TIME             = "time";
    public final static String TYPE_FIELD_TEXTAREA         = "textarea";
    public final static String TYPE_FIELD_HIDDEN           = "hidden";
    /**
     * The constant name says CONDITIONAL, but the value is "conditionalSelect", and matching uses
     * that value.
     */
    public final static String TYPE_FIELD_CONDITIONAL      = "conditionalSelect";

    /**
     * Success is 0 and cancel is 1, so a check for zero means success.
     */
    public final static int SRPAYMENT_CANCEL = 1;
    public final static int SRPAYMENT_SUCCESS = 0;

    /**
     * The values are zero-based while the names start at 1: TYPE_FRAGMENT_1 is 0 and
     * TYPE_FRAGMENT_2 is 1.
     */
    public final static int TYPE_FRAGMENT_1             = 0;
    public final static int TYPE_FRAGMENT_2             = 1;

    /**
     * Unlike the keys above, these are readable labels that contain spaces, such as "Check In
     * Date".
     */
    public final static String SIGN_FIELD_HOTEL_NAME              = "Hotel Name";
    public final static String SIGN_FIELD_CHECK_IN_DATE           = "Check In Date";
    public final static String SIGN_FIELD_GUEST_SIGN              = "Guest Sign";
    public final static String SIGN_FIELD_NAME                    = "Name";
    public final static String SIGN_FIELD_SURNAME                 = "Surname";
    public final static String SIGN_FIELD_TYPE_OF_DOCUMENT        = "Type of Document";
    public final static String SIGN_FIELD_ID_NUMBER               = "ID Number";
    public final static String SIGN_FIELD_NATIONAL_COUNTRY        = "Nation Country";
    public final static String SIGN_FIELD_DOCUMENT_ISSUANCE_DATE  = "Document Issuance Date";
    public final static String SIGN_FIELD_BIRTHDAY                = "Birthday";
    public final static String SIGN_FIELD_SEX                     = "Sex";

    /**
     * Unlike the field labels, the value is spelled the same as the name.
     */
    public final static String SIGN_STEP_1                        = "SIGN_STEP_1";
    public final static String SIGN_STEP_2                        = "SIGN_STEP_2";

    public final static String PDF_SIGNED_KEY                     = "YOUR_PDF_SIGNED_KEY";
    /**
     * The three values that follow are plain file names with extensions.
     */
    public final static String PDF_SIGNED_PUBLIC_KEY              = "public.key";
    public final static String PDF_SIGNED_TEMPLATE_PDF            = "Template.pdf";
    public final static String PDF_SIGNED_FILE_NAME               = "file.pdf";

    /**
     * Unlike the field labels, the value is spelled the same as the name.
     */
    public final static String SEND_PDF                           = "SEND_PDF";
}
