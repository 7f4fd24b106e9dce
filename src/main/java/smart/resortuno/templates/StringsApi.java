/*
 * Declares a flat catalogue of public static final String constants, each a short token such as
 * "CHECKIN" or "MY_REQUESTS", grouped only by blank lines and by where they sit in the class.
 * Every constant is a compile-time constant expression, so javac copies its literal into each
 * class that reads it, and a changed value reaches those classes only when they are recompiled as
 * well. Most values repeat their field name character for character, but a number of fields carry
 * a different token and several distinct fields share one token, both noted below where they
 * occur. No methods exist and no mutable state is kept, so reading these constants needs no order
 * and no setup.
 */
package smart.resortuno.templates;

/**
 * No constructor is declared, so Java supplies a public no-argument one, and an instance carries
 * nothing because every member is static and is reached as StringsApi.NAME. The class is not
 * final: a subclass inherits every constant and may hide one by declaring a static field of the
 * same name. The hiding field applies only to code that names the subclass; code that names
 * StringsApi keeps reading the value declared here.
 */
public class StringsApi {

    /**
     * Opens a run in which each value equals its field name. For such a pair, renaming the field
     * alone leaves the token unchanged: code that compares against the literal text keeps
     * matching, while code that uses the old field name no longer compiles. Changing the literal
     * alone does the reverse, and because the value is inlined, any class compiled earlier keeps
     * the old text until it is rebuilt.
     */
    public static final String AMENITIES_NO_ITEMS_PLACEHOLDER_EXPLANATION = "AMENITIES_NO_ITEMS_PLACEHOLDER_EXPLANATION";
    public static final String GUEST_SERVICE_NO_ITEMS_PLACEHOLDER_EXPLANATION = "GUEST_SERVICE_NO_ITEMS_PLACEHOLDER_EXPLANATION";
    public static final String HOUSEKEEPING_NO_ITEMS_PLACEHOLDER_EXPLANATION = "HOUSEKEEPING_NO_ITEMS_PLACEHOLDER_EXPLANATION";
    public static final String MY_STAYS_NO_ITEMS = "MY_STAYS_NO_ITEMS";
    /**
     * The value keeps the split PASS_WORD spelling exactly as the name does. String.equals
     * compares every character and is case-sensitive, so a lookup that writes PASSWORD as one
     * word, or uses lower case, does not match this token.
     */
    public static final String PMS_INPUT_UNLOCK_PASS_WORD = "PMS_INPUT_UNLOCK_PASS_WORD";
    public static final String PMS_LOCKED_ACCOUNT_PRESS_OK_UNLOCK = "PMS_LOCKED_ACCOUNT_PRESS_OK_UNLOCK";
    public static final String INBOX = "INBOX";
    public static final String ADD_TO_CART = "ADD_TO_CART";
    public static final String CONFIRM_MY_REQUEST = "CONFIRM_MY_REQUEST";
    public static final String ATTENDANTS = "ATTENDANTS";
    /**
     * This constant and the next are separate tokens from ADDED_TO_SCHEDULE,
     * REMOVED_FROM_SCHEDULE, ACTIVITY_ADDED_TO_SCHEDULE and ACTIVITY_REMOVED_FROM_SCHEDULE, which
     * are declared further down. All six values differ, so which field a caller picks decides
     * which token it passes on, even where the wording of the names looks alike.
     */
    public static final String DELETE_TO_SCHEDULE_WITH_TURNS = "DELETE_TO_SCHEDULE_WITH_TURNS";
    public static final String ADDED_TO_SCHEDULE_WITH_TURNS = "ADDED_TO_SCHEDULE_WITH_TURNS";
    public static final String OR_REGISTER_WITH_MAIL = "OR_REGISTER_WITH_MAIL";
    public static final String AGE = "AGE";
    public static final String GUESTS = "GUESTS";
    public static final String SELECT_CATEGORY_PARKS = "SELECT_CATEGORY_PARKS";
    /**
     * A constant has one value only; whatever rule its name describes is not enforced anywhere in
     * this class. Checking that at least one social network is set is left to the code that reads
     * this token.
     */
    public static final String AT_LEAST_ONE_SOCIAL_NETWORK_REQUIRED = "AT_LEAST_ONE_SOCIAL_NETWORK_REQUIRED";
    public static final String BUY_TICKETS_DISCOUNT = "BUY_TICKETS_DISCOUNT";
    public static final String BUY_TICKETS_PARKS_DISCOUNT = "BUY_TICKETS_PARKS_DISCOUNT";
    /**
     * Ten language tokens follow, one each for the ES, EN, RU, PT, JA, KO, ZH, DE, FR and NL
     * suffixes. The LANGUAGE_ prefix is part of each value, so LANGUAGE_ES holds "LANGUAGE_ES" and
     * not "ES". Code that builds a token from a bare two-letter code must therefore add the prefix
     * itself before comparing. Adding a language means declaring another field here, because
     * nothing enumerates these fields automatically.
     */
    public static final String LANGUAGE_ES = "LANGUAGE_ES";
    public static final String LANGUAGE_EN = "LANGUAGE_EN";
    public static final String LANGUAGE_RU = "LANGUAGE_RU";
    public static final String LANGUAGE_PT = "LANGUAGE_PT";
    public static final String LANGUAGE_JA = "LANGUAGE_JA";
    public static final String LANGUAGE_KO = "LANGUAGE_KO";
    public static final String LANGUAGE_ZH = "LANGUAGE_ZH";
    public static final String LANGUAGE_DE = "LANGUAGE_DE";
    public static final String LANGUAGE_FR = "LANGUAGE_FR";
    public static final String LANGUAGE_NL = "LANGUAGE_NL";
    /**
     * The plain words in this name and the next few, such as DATES, DATA and NAME, are in the
     * values as well. No formatting or substitution takes place here; each constant is just the
     * literal shown.
     */
    public static final String OPEN_AND_CLOSING_DATES = "OPEN_AND_CLOSING_DATES";
    public static final String MAIN_NAME_AS_PROVIDED = "MAIN_NAME_AS_PROVIDED";
    public static final String MAIN_WE_NEED_THIS_DATA = "MAIN_WE_NEED_THIS_DATA";
    /**
     * The field name and its value differ: BOOKING_SUMARY holds "BOOKING_SUMMARY", with the double
     * M. A caller that reads the field gets the double-M token, so a search for the text
     * "BOOKING_SUMARY" finds only this declaration and never the runtime value. ORDER_SUMARY,
     * further down, behaves the other way: its value keeps the single M of its name.
     */
    public static final String BOOKING_SUMARY = "BOOKING_SUMMARY";

    /**
     * Five currency-related tokens start here, including the catch-all OTHERS. RUSSIAN_ROUBLE,
     * INDONESIAN_RUPEE and MEXICAN_PESO are declared much later, after the check-in entries. Where
     * a field is declared has no effect on its value or its access, so code that needs every
     * currency token has to name both groups explicitly.
     */
    public static final String BRAZILIAN_REAL = "BRAZILIAN_REAL";
    public static final String BRITISH_POUND = "BRITISH_POUND";
    public static final String US_DOLLAR = "US_DOLLAR";
    public static final String EURO = "EURO";
    public static final String OTHERS = "OTHERS";

    /**
     * CHANGE_COMPLEX_USER and RETURN_OTHER_COMPLEX are two distinct tokens. Nothing here links
     * them, so one being present never implies the other.
     */
    public static final String CHANGE_COMPLEX_USER = "CHANGE_COMPLEX_USER";
    public static final String RETURN_OTHER_COMPLEX = "RETURN_OTHER_COMPLEX";

    /**
     * Each of these tokens is fixed at compile time. Any text such as a city or hotel name that
     * belongs in the eventual message cannot be part of the constant and must be supplied by the
     * code that uses it.
     */
    public static final String WHAT_TO_DO_NOW = "WHAT_TO_DO_NOW";
    public static final String CITY_SUGGESTIONS = "CITY_SUGGESTIONS";
    public static final String PRECHECKIN_DATA = "PRECHECKIN_DATA";
    public static final String SELECT_DESTINATION = "SELECT_DESTINATION";
    public static final String SEARCH_HOTEL_WHERE_YOU_STAY = "SEARCH_HOTEL_WHERE_YOU_STAY";
    /**
     * YES here and NO below are bare one-word values. Because string literals are interned,
     * StringsApi.YES == "YES" is true anywhere in the program. Even so, equals is the comparison
     * to rely on for text built at runtime, since such text is not interned unless intern() is
     * called on it.
     */
    public static final String YES = "YES";

    public static final String MANUALLY = "MANUALLY";
    public static final String SELECT_COUNTRY = "SELECT_COUNTRY";
    public static final String INIT_WITH_FACEBOOK = "INIT_WITH_FACEBOOK";
    public static final String SUGGEST_HOTEL = "SUGGEST_HOTEL";
    public static final String HOTEL_NAME = "HOTEL_NAME";
    public static final String CITY = "CITY";
    public static final String INPUT_EMAIL = "INPUT_EMAIL";
    /**
     * The value names a minimum-length rule but holds no number. The actual minimum, and the
     * comparison with PASSWORDS_MUST_MATCH, have to be coded by the caller; this class carries
     * only the token.
     */
    public static final String PASSWORDS_MIN_LENGTH = "PASSWORDS_MIN_LENGTH";
    public static final String PASSWORDS_MUST_MATCH = "PASSWORDS_MUST_MATCH";
    /**
     * LOGIN_ROOM_NUMBER is a separate token from LOGIN_PMS_ROOM, declared further down. The two
     * values differ, so they never collide as keys.
     */
    public static final String LOGIN_ROOM_NUMBER = "LOGIN_ROOM_NUMBER";

    public static final String NO = "NO";
    public static final String CITY_AND_HOTEL_NAME_NEEDED = "CITY_AND_HOTEL_NAME_NEEDED";
    public static final String NAME_AND_CITY = "NAME_AND_CITY";
    public static final String IS_THIS_CORRECT = "IS_THIS_CORRECT";
    public static final String SOCIAL_NETWORKS_SKIP = "SOCIAL_NETWORKS_SKIP";
    public static final String IS_THIS_HOTEL_WHERE_YOU_STAY = "IS_THIS_HOTEL_WHERE_YOU_STAY";
    /**
     * Birth-date wording is spread over five distinct values: SELECT_BIRTHDAY_DATE, DATE_BIRTH,
     * BIRTHDATE, SELECT_DATE_OF_BIRTH and PROFILE_BIRTHDATE. None is an alias of another, so
     * swapping one for another changes the token produced.
     */
    public static final String SELECT_BIRTHDAY_DATE = "SELECT_BIRTHDAY_DATE";
    public static final String DATE_BIRTH = "DATE_BIRTH";
    public static final String BIRTHDATE = "BIRTHDATE";
    public static final String IMAGE_SENT = "IMAGE_SENT";

    /**
     * Several names in this group differ only slightly. MUST_FILL_FIELDS and MUST_FILL_FIELD
     * differ by one trailing S, and MUST_FILL_ALL_VALUES is a third token again. For example,
     * MUST_FILL_FIELDS.equals(MUST_FILL_FIELD) is false, so a map holding one of them does not
     * answer for the other.
     */
    public static final String FILTER_RESULTS = "FILTER_RESULTS";
    public static final String WANT_TO_LOG_IN = "WANT_TO_LOG_IN";
    public static final String ENTER_DATA = "ENTER_DATA";
    public static final String MUST_FILL_FIELDS = "MUST_FILL_FIELDS";
    public static final String MUST_FILL_FIELD = "MUST_FILL_FIELD";
    public static final String MUST_FILL_ALL_VALUES = "MUST_FILL_ALL_VALUES";
    public static final String MUST_FILL_NAME = "MUST_FILL_NAME";
    public static final String MUST_ACCEPT_TERMS = "MUST_ACCEPT_TERMS";
    public static final String MUST_ACCEPT_CHECKBOX = "MUST_ACCEPT_CHECKBOX";
    public static final String MUST_BE_OVER_AGE = "MUST_BE_OVER_AGE";
    /**
     * REQUIERED_FIELD holds its name exactly, spelling included, and is a different token from
     * MANDATORY_FIELD, declared further down. A caller switching between the two changes the token
     * it emits, even though the names read alike.
     */
    public static final String REQUIERED_FIELD = "REQUIERED_FIELD";
    public static final String I_AGREE_TERMS_CONDITIONS = "I_AGREE_TERMS_CONDITIONS";

    /**
     * The four rating tokens are independent constants. Any sequence such as asking first and then
     * postponing lives in the calling code, not here.
     */
    public static final String RATE_NO_THANKS = "RATE_NO_THANKS";
    public static final String RATE_PLEASE_RATE_APP = "RATE_PLEASE_RATE_APP";
    public static final String RATE_IT = "RATE_IT";
    public static final String RATE_LATER = "RATE_LATER";

    /**
     * NEXT and PREVIOUS carry no index or direction value. They are plain tokens, just like BACK,
     * CONTINUE and SKIP elsewhere in the class.
     */
    public static final String NEXT = "NEXT";
    public static final String PREVIOUS = "PREVIOUS";


    /**
     * Twelve month tokens, MONTH_JAN through MONTH_DEC, each drop the MONTH_ prefix from the
     * value. For example, MONTH_MAY holds "MAY" and MONTH_DEC holds "DEC". Code that derives a
     * token from a month number must map 1 to MONTH_JAN and so on itself, because no array or list
     * of these fields exists. Field names keep the prefix, so StringsApi.MAY does not compile.
     */
    public static final String MONTH_JAN = "JAN";
    public static final String MONTH_FEB = "FEB";
    public static final String MONTH_MAR = "MAR";
    public static final String MONTH_APR = "APR";
    public static final String MONTH_MAY = "MAY";
    public static final String MONTH_JUN = "JUN";
    public static final String MONTH_JUL = "JUL";
    public static final String MONTH_AUG = "AUG";
    public static final String MONTH_SEP = "SEP";
    public static final String MONTH_OCT = "OCT";
    public static final String MONTH_NOV = "NOV";
    public static final String MONTH_DEC = "DEC";

    /**
     * The menu tokens below all hold their own names. MEET_ME, however, is also the value of
     * MEETME_WELCOME, MEETME, MEETME_MATCHINGS and MEETME_PROFILE, so that one text is reachable
     * through five field names.
     */
    public static final String USER_MENU = "USER_MENU";
    public static final String CHECKIN = "CHECKIN";
    public static final String CHECKOUT = "CHECKOUT";
    public static final String MY_REQUESTS = "MY_REQUESTS";
    public static final String MEET_ME = "MEET_ME";
    public static final String CONCIERGE = "CONCIERGE";
    public static final String MY_CHATS = "MY_CHATS";
    public static final String CHAT_WITH_ME = "CHAT_WITH_ME";
    public static final String MY_SETTINGS = "MY_SETTINGS";
    /**
     * Both LOG_OUT below and LOGOUT, declared further down, hold "LOGOUT". Because equal literals
     * are interned, LOG_OUT == LOGOUT is true, and a switch on String may not list both as case
     * labels, since duplicate labels do not compile. Changing only one of the two splits them into
     * distinct tokens.
     */
    public static final String LOGIN = "LOGIN";
    public static final String LOG_OUT = "LOGOUT";
    public static final String SCAN = "SCAN";
    public static final String ASK_QUESTION = "ASK_QUESTION";
    public static final String REGISTER = "REGISTER";
    /**
     * The value departs from the pattern of its neighbours: it is "SHAKE IT!", with a space and an
     * exclamation mark, rather than a name-style token such as SHAKE_IT. Any code that treats
     * values as identifier-like, for example by splitting on whitespace or by expecting only
     * letters and underscores, receives two words from this one.
     */
    public static final String SHAKE_IT = "SHAKE IT!";
    public static final String SELECT_DELIVERY_DAY = "SELECT_DELIVERY_DAY";
    public static final String SELECT_DELIVERY_TIME = "SELECT_DELIVERY_TIME";

    public static final String SEARCHING_CONNECTED_PEOPLE = "SEARCHING_CONNECTED_PEOPLE";

    /**
     * NEW_MESSAGES and NEW_MESSAGES_FROM are separate values. Neither includes a sender or a
     * count; such detail is supplied by whatever combines the token with data.
     */
    public static final String NEW_MESSAGES = "NEW_MESSAGES";
    public static final String NEW_MESSAGES_FROM = "NEW_MESSAGES_FROM";
    public static final String ARE_YOU_READY_ON_BOARDING = "ARE_YOU_READY_ON_BOARDING";
    public static final String FORGOT_PASSWORD = "FORGOT_PASSWORD";
    public static final String WILL_SEND_PASSWORD_RECOVERY_TO = "WILL_SEND_PASSWORD_RECOVERY_TO";
    public static final String SEE_PRICES = "SEE_PRICES";
    public static final String SENDING_DATA = "SENDING_DATA";
    public static final String PLEASE_WAIT = "PLEASE_WAIT";
    public static final String YOUR_RESULTS = "YOUR_RESULTS";
    /**
     * CANCEL_OK and LOGIN_OK are complete tokens whose trailing _OK is part of the value. They
     * differ from the bare OK and CANCEL declared elsewhere, and equals treats each of the four as
     * distinct.
     */
    public static final String CANCEL_OK = "CANCEL_OK";
    public static final String LOGIN_OK = "LOGIN_OK";
    public static final String SELECT_DATE_OF_BIRTH = "SELECT_DATE_OF_BIRTH";
    public static final String AND = "AND";
    public static final String BEGIN = "BEGIN";
    /**
     * The guest-count tokens run from here: SPEAKERS, KIDS, ADULTS, GUEST, BABIES and PAX. Later
     * on come GUESTS, NUM_ADULTS, NUM_KIDS, NUM_BABIES, KIDS_PRICE and BABIES_PRICE, all with
     * values of their own. GUEST and GUESTS differ only by the final S.
     */
    public static final String SPEAKERS = "SPEAKERS";
    public static final String KIDS = "KIDS";
    public static final String ADULTS = "ADULTS";
    public static final String GUEST = "GUEST";
    public static final String BABIES = "BABIES";
    public static final String PAX = "PAX";
    /**
     * SHARED_WALL_ERROR and SHARED_WALL_OK are paired by name only. Each holds its own literal,
     * and nothing in this class selects between them.
     */
    public static final String SHARED_WALL_ERROR = "SHARED_WALL_ERROR";
    public static final String SHARED_WALL_OK = "SHARED_WALL_OK";
    public static final String USER_ALREADY_REGISTERED = "USER_ALREADY_REGISTERED";

    /**
     * The profile labels that follow, PROFILE_NAME, PROFILE_EMAIL and PROFILE_BIRTHDATE, are
     * distinct from NAME, EMAIL and BIRTHDATE. All six values differ, so code reading a profile
     * label must use the PROFILE_ field to get the PROFILE_ token.
     */
    public static final String ONLINE_RADIO_STREAM_TITLE = "ONLINE_RADIO_STREAM_TITLE";
    public static final String LANGUAGE = "LANGUAGE";
    public static final String PROFILE_NAME = "PROFILE_NAME";
    public static final String PROFILE_EMAIL = "PROFILE_EMAIL";
    public static final String GENDER = "GENDER";
    public static final String PROFILE_BIRTHDATE = "PROFILE_BIRTHDATE";
    /**
     * MALE and FEMALE are separate from MEETMEV2_FILTER_MALE and MEETMEV2_FILTER_FEMALE, and
     * GENDER, PROFILE_GENDER, SELECT_GENDER and SEX are separate again. No two of these values
     * coincide.
     */
    public static final String MALE = "MALE";
    public static final String FEMALE = "FEMALE";
    public static final String SELECT_OPTION = "SELECT_OPTION";
    public static final String WRITE_MESSAGE = "WRITE_MESSAGE";
    public static final String SELECT_A_PARK = "SELECT_A_PARK";
    public static final String LOADING = "LOADING";
    public static final String STR_TEST = "STR_TEST";

    /**
     * The two input tokens here hold their names as they stand. INPUT_EMAIL, declared earlier,
     * follows the same INPUT_ pattern, while INSERT_EMAIL further down is a different token.
     */
    public static final String INPUT_NATIONAL_ID_CARD = "INPUT_NATIONAL_ID_CARD";
    public static final String INPUT_NAME = "INPUT_NAME";


    /**
     * The ticket-sync group pairs a progress token with OK and ERR outcomes, and the download pair
     * uses SUCCESSFULLY and ERROR. The suffixes are not uniform, so code that builds a token by
     * appending a suffix to a shared stem would not reach all four.
     */
    public static final String SYNCHRONIZING_TICKETS = "SYNCHRONIZING_TICKETS";
    public static final String SYNC_TICKETS_OK = "SYNC_TICKETS_OK";
    public static final String SYNC_TICKETS_ERR = "SYNC_TICKETS_ERR";
    public static final String TICKETS_DOWNLOADED_SUCCESSFULLY = "TICKETS_DOWNLOADED_SUCCESSFULLY";
    public static final String TICKETS_DOWNLOAD_ERROR = "TICKETS_DOWNLOAD_ERROR";

    public static final String PROCESSING_BOOKING = "PROCESSING_BOOKING";

    /**
     * From here to BOOKMARK, each value equals its name. CANCEL is the bare token, unrelated to
     * CANCEL_OK, CANCEL_BOOKING or CANCEL_ORDER.
     */
    public static final String YOUR_BOOKING_IS_PENDING_WAIT_CONFIRMATION = "YOUR_BOOKING_IS_PENDING_WAIT_CONFIRMATION";
    public static final String PROCESSING_PAYMENT = "PROCESSING_PAYMENT";
    public static final String NOT_AVAILABLE = "NOT_AVAILABLE";
    public static final String PAYMENT_CHOOSE_METHOD = "PAYMENT_CHOOSE_METHOD";
    public static final String CANCEL = "CANCEL";
    public static final String NEW_REQUEST = "NEW_REQUEST";
    public static final String BOOKMARK = "BOOKMARK";

    public static final String NOT_SYNCED = "NOT_SYNCED";
    public static final String SYNC_WITH_FACEBOOK = "SYNC_WITH_FACEBOOK";
    /**
     * Removing spaces around the equals sign in this block has no effect on the values; spacing is
     * ignored outside the literal. What counts is the text between the quotes.
     */
    public static final String MY_TICKETS="MY_TICKETS";
    public static final String COMBOS="COMBOS";
    public static final String CALENDAR_BUY_NOW="CALENDAR_BUY_NOW";

    public static final String BOOKING="BOOKING";
    public static final String COMING_SOON_ACTIVITY="COMING_SOON_ACTIVITY";
    public static final String BOOKMARKED_ACTIVITY="BOOKMARKED_ACTIVITY";
    /**
     * The survey tokens here and SURVEYS, SENDING_SURVEY and SURVEY further down hold plain names.
     * None carries a question count or an answer state.
     */
    public static final String RIGHT_ANSWERS="RIGHT_ANSWERS";
    public static final String RESPONSES_NOT_ENABLED_FOR_THIS_SURVEY="RESPONSES_NOT_ENABLED_FOR_THIS_SURVEY";
    public static final String SURVEY_ANSWERS_SENT_OK="SURVEY_ANSWERS_SENT_OK";
    public static final String ENTER_NEW_PASSWORD_TO_CHANGE_IT="ENTER_NEW_PASSWORD_TO_CHANGE_IT";
    public static final String MODIFY_PASSWORD="MODIFY_PASSWORD";
    public static final String PASSWORD_MODIFIED_SUCCESSFULLY="PASSWORD_MODIFIED_SUCCESSFULLY";
    /**
     * DATA_SAVED_SUCCESSFULLY, USER_DATA_SAVED_OK and PASSWORD_MODIFIED_SUCCESSFULLY are three
     * separate success tokens. Choosing among them is up to the caller.
     */
    public static final String DATA_SAVED_SUCCESSFULLY="DATA_SAVED_SUCCESSFULLY";
    public static final String TOUCH_HERE_LOGIN="TOUCH_HERE_LOGIN";
    public static final String NO_LOCATION_GO_TO_SETTINGS="NO_LOCATION_GO_TO_SETTINGS";

    public static final String LETS_START="LETS_START";
    public static final String NORMAL="NORMAL";

    public static final String AVAILABLE="AVAILABLE";
    public static final String ALL_SERVICES="ALL_SERVICES";

    /**
     * NUM_PERSONS and NUMBER_OF_PEOPLE, declared further down, are different values that both name
     * a head count. Each is only a token, and neither holds a number.
     */
    public static final String NUM_PERSONS="NUM_PERSONS";
    /**
     * The value names a date-ordering rule, but this class checks no dates. A caller has to
     * compare check-in and check-out itself and pick this token when the rule fails.
     */
    public static final String CHECKOUT_AFTER_CHECKIN="CHECKOUT_AFTER_CHECKIN";
    public static final String NO_I_WANT_TO_REGISTER="NO_I_WANT_TO_REGISTER";
    public static final String FUNCTION_ONLY_CLIENTS="FUNCTION_ONLY_CLIENTS";
    public static final String MENU="MENU";
    public static final String DOWNLOADING_INFO="DOWNLOADING_INFO";
    public static final String GIVE_OPINION_NOW="GIVE_OPINION_NOW";
    public static final String I_DONT_WANT_TO_DOWNLOAD_NOW="I_DONT_WANT_TO_DOWNLOAD_NOW";
    public static final String UPLOADED_PHOTO="UPLOADED_PHOTO";
    public static final String UPLOAD_PHOTO="UPLOAD_PHOTO";
    public static final String PICTURE_TAKEN_FROM="PICTURE_TAKEN_FROM";
    public static final String USER_PICTURE_TAKE="USER_PICTURE_TAKE";
    public static final String USER_QUESTION_SUBMITTED_SUCCESSFULLY="USER_QUESTION_SUBMITTED_SUCCESSFULLY";
    /**
     * Email-related tokens are spread over EMAIL, INPUT_EMAIL, INSERT_EMAIL, PROFILE_EMAIL,
     * EMAIL_IS_INCORRECT and ADDITIONAL_EMAIL. All six values differ.
     */
    public static final String EMAIL = "EMAIL";
    public static final String USER_PICTURE_SELECT="USER_PICTURE_SELECT";
    public static final String LAUNCH_CAMERA="LAUNCH_CAMERA";
    public static final String EVENT_NOT_FOUND="EVENT_NOT_FOUND";
    public static final String MY_SCHEDULE="MY_SCHEDULE";
    public static final String ENTERING_EVENT="ENTERING_EVENT";
    public static final String SKIP="SKIP";
    public static final String STEPS="STEPS";
    /**
     * ADDED_TO_SCHEDULE and REMOVED_FROM_SCHEDULE pair with REMOVE_FROM_BOOKMARKS only by
     * placement. Bookmark tokens appear in several other places too, such as BOOKMARK, UNBOOKMARK,
     * BOOKMARKS and SURE_WANT_REMOVE_BOOKMARK, each a separate value.
     */
    public static final String ADDED_TO_SCHEDULE="ADDED_TO_SCHEDULE";
    public static final String REMOVED_FROM_SCHEDULE="REMOVED_FROM_SCHEDULE";
    public static final String REMOVE_FROM_BOOKMARKS="REMOVE_FROM_BOOKMARKS";
    public static final String JOINED="JOINED";
    public static final String JOIN="JOIN";

    /**
     * ACTIVE_VOUCHERS and REDEEMED_VOUCHERS surround FAILED, which is a general token unrelated to
     * them by value. VOUCHERS_REDEEMED, declared further down, holds the same words in the other
     * order, so it is a different token from REDEEMED_VOUCHERS.
     */
    public static final String ACTIVE_VOUCHERS="ACTIVE_VOUCHERS";
    public static final String FAILED="FAILED";
    public static final String REDEEMED_VOUCHERS="REDEEMED_VOUCHERS";
    public static final String EXIT_APP="EXIT_APP";
    public static final String SIGN_OUT_MEETME="SIGN_OUT_MEETME";
    public static final String EXITING_CONGRESS="EXITING_CONGRESS";
    /**
     * The extra space before String is ignored by the compiler. The constant behaves exactly like
     * its neighbours.
     */
    public static final String  SURE_WANT_EXIT_CONGRESS="SURE_WANT_EXIT_CONGRESS";
    public static final String EXIT_CONGRESS_OK="EXIT_CONGRESS_OK";
    public static final String HERE_YOU_WILL_FIND_CONGRESS="HERE_YOU_WILL_FIND_CONGRESS";
    public static final String HERE_YOU_CAN_USE_COMPASS="HERE_YOU_CAN_USE_COMPASS";
    public static final String ALL="ALL";
    /**
     * The three match tokens and JOINED_MATCH below are separate values. JOINED, declared earlier,
     * is a shorter, different token.
     */
    public static final String PRIVATE_MATCH="PRIVATE_MATCH";
    public static final String SHARED_MATCH="SHARED_MATCH";
    public static final String MY_MATCH="MY_MATCH";


    public static final String MY_PROFILE="MY_PROFILE";
    public static final String MANDATORY_FIELD="MANDATORY_FIELD";
    public static final String EMAIL_IS_INCORRECT="EMAIL_IS_INCORRECT";
    public static final String NAME="NAME";
    public static final String JOINED_MATCH="JOINED_MATCH";
    /**
     * Seven request-state tokens follow, from REQUEST_NEW to REQUEST_SOLVED. The
     * LEAD_STATUS_*_PUSH_TITLE group further down also has seven members, but its words differ. No
     * mapping between the two sets is declared here, so any code that translates one state set
     * into the other must spell out each pair itself.
     */
    public static final String REQUEST_NEW="REQUEST_NEW";
    public static final String REQUEST_PENDING="REQUEST_PENDING";
    public static final String REQUEST_HOLD="REQUEST_HOLD";
    public static final String REQUEST_CANCEL="REQUEST_CANCEL";
    public static final String REQUEST_CLOSED="REQUEST_CLOSED";
    public static final String REQUEST_OPEN="REQUEST_OPEN";
    public static final String REQUEST_SOLVED="REQUEST_SOLVED";
    public static final String LOCATION="LOCATION";
    public static final String REQUEST_SUMMARY="REQUEST_SUMMARY";
    public static final String LEADS="LEADS";
    public static final String OUR_SHOWS="OUR_SHOWS";
    public static final String VIEW_ALL="VIEW_ALL";
    public static final String READ_MORE="READ_MORE";
    public static final String FINISH_ORDER="FINISH_ORDER";
    public static final String END_DATE_SHORT="END_DATE_SHORT";
    public static final String START_DATE_SHORT="START_DATE_SHORT";
    public static final String PLEASE_CHECK_IN_HOTEL_APP="PLEASE_CHECK_IN_HOTEL_APP";
    /**
     * Holds "LOGOUT", the same text as LOG_OUT above. With a HashMap keyed by these strings,
     * putting entries under both LOGOUT and LOG_OUT leaves a single entry, and the later put
     * replaces the earlier value.
     */
    public static final String LOGOUT="LOGOUT";
    public static final String TOTAL_PRICE="TOTAL_PRICE";
    public static final String PROCESSING_ORDER="PROCESSING_ORDER";
    public static final String ORDER_INFO="ORDER_INFO";
    public static final String ORDER_PRODUCT_PRICE="ORDER_PRODUCT_PRICE";
    public static final String TIME_ZONE="TIME_ZONE";
    public static final String PRICE="PRICE";
    public static final String PRICE_DETAIL="PRICE_DETAIL";
    /**
     * The order tokens from here onward cover accepted, cancelled, confirmed and pending states
     * plus summary labels. Two of them are aliased or near-aliased, as noted at ORDER_SUMARY and
     * ORDER_CANCELED.
     */
    public static final String ORDER_ACCEPTED_MODIFYING="ORDER_ACCEPTED_MODIFYING";
    /**
     * The value keeps the single-M spelling of the name, "ORDER_SUMARY", while ORDER_SUMMARY
     * further down holds "ORDER_SUMMARY". These are two different tokens, so
     * ORDER_SUMARY.equals(ORDER_SUMMARY) is false. BOOKING_SUMARY, by contrast, holds the double-M
     * text.
     */
    public static final String ORDER_SUMARY="ORDER_SUMARY";
    public static final String ORDER_NUM_PRODUCTS_LABEL="ORDER_NUM_PRODUCTS_LABEL";
    public static final String ORDER_PRODUCTS_LABEL="ORDER_PRODUCTS_LABEL";
    public static final String PREPARATION_TIME="PREPARATION_TIME";
    public static final String SURE_WANT_TO_CANCEL_ORDER="SURE_WANT_TO_CANCEL_ORDER";
    public static final String DISCOVER_HOTEL="DISCOVER_HOTEL";
    public static final String ORDER_CANCELLED_BY_CLIENT="ORDER_CANCELLED_BY_CLIENT";
    public static final String WE_WILL_CONFIRM_SOON="WE_WILL_CONFIRM_SOON";
    public static final String DO_YOU_WANT_CALL="DO_YOU_WANT_CALL";
    public static final String NO_DEVICE_TELEPHONE="NO_DEVICE_TELEPHONE";
    /**
     * ORDER_CANCELLED and ORDER_CANCELED, a few lines below, both hold "ORDER_CANCELLED", so they
     * compare equal and cannot both serve as case labels in one switch. ORDER_CANCELLED_BY_CLIENT,
     * above, is a different token.
     */
    public static final String ORDER_CANCELLED="ORDER_CANCELLED";
    public static final String VIEW_MORE="VIEW_MORE";
    public static final String ORDER_ACCEPTED_MODIFIED="ORDER_ACCEPTED_MODIFIED";
    public static final String WANT_TO_ACCEPT_PROPOUSAL="WANT_TO_ACCEPT_PROPOUSAL";
    public static final String PROPOSED_DATA_SAVED_ERROR="PROPOSED_DATA_SAVED_ERROR";
    /**
     * PROPOSED_DATA_SAVED_ERROR, _NOK and _OK are three separate outcomes. A caller that tells
     * only success from failure has to decide which of the two failure tokens applies.
     */
    public static final String PROPOSED_DATA_SAVED_NOK="PROPOSED_DATA_SAVED_NOK";
    public static final String PROPOSED_DATA_SAVED_OK="PROPOSED_DATA_SAVED_OK";
    public static final String ORDER_CONFIRMED="ORDER_CONFIRMED";
    public static final String ORDER_PENDING="ORDER_PENDING";
    public static final String ORDER_CANCELED="ORDER_CANCELLED";
    /**
     * The check-in tokens from here onward are individual title, subtitle and explanation pieces.
     * Within each pair, such as CHECKIN_SUMMARY_TITLE and CHECKIN_SUMMARY_SUBTITLE, the two values
     * differ, so a screen needs both fields to get both pieces.
     */
    public static final String CHECKIN_SUMMARY_TITLE="CHECKIN_SUMMARY_TITLE";
    public static final String CHECKIN_SUMMARY_SUBTITLE="CHECKIN_SUMMARY_SUBTITLE";
    public static final String CHECKIN_DONE_ROOM_UNASSIGNED_TITLE="CHECKIN_DONE_ROOM_UNASSIGNED_TITLE";
    public static final String CHECKIN_DONE_ROOM_UNASSIGNED_SUBTITLE="CHECKIN_DONE_ROOM_UNASSIGNED_SUBTITLE";
    public static final String CHECKIN_DONE_ROOM_ASSIGNED_SUBTITLE="CHECKIN_DONE_ROOM_ASSIGNED_SUBTITLE";
    public static final String CHECKIN_SUMMARY_EXPLANATION="CHECKIN_SUMMARY_EXPLANATION";
    public static final String CHECKIN_SUMMARY_ROOM_DATA="CHECKIN_SUMMARY_ROOM_DATA";
    /**
     * CHECKIN_SUMMARY_EXPLANATION_WITHOUT_PAY is a separate value from
     * CHECKIN_SUMMARY_EXPLANATION. Picking between them is a choice the caller makes, based on
     * whatever payment state it holds.
     */
    public static final String CHECKIN_SUMMARY_EXPLANATION_WITHOUT_PAY="CHECKIN_SUMMARY_EXPLANATION_WITHOUT_PAY";
    public static final String CHECKIN_BOOKING_SEARCH="CHECKIN_BOOKING_SEARCH";
    public static final String CHECKIN_ALREADY_DONE_TITLE="CHECKIN_ALREADY_DONE_TITLE";
    public static final String CHECKIN_ALREADY_DONE_SUBTITLE="CHECKIN_ALREADY_DONE_SUBTITLE";
    public static final String CHECKIN_SIGN_HEADER_TITLE_TEXT="CHECKIN_SIGN_HEADER_TITLE_TEXT";
    public static final String CHECKIN_SIGN_EXPLICATION_TEXT="CHECKIN_SIGN_EXPLICATION_TEXT";
    public static final String CHECKIN_SIGN_SELECT_GUEST_TEXT="CHECKIN_SIGN_SELECT_GUEST_TEXT";
    /**
     * The four CHECKIN_PAYMENT_ERROR_ tokens hold names only. Neither CONTACT_PHONE_NUMBER nor
     * CONTACT_EMAIL carries a phone number or an address; any such detail must come from outside
     * this class.
     */
    public static final String CHECKIN_PAYMENT_ERROR_FOOTER_TITLE="CHECKIN_PAYMENT_ERROR_FOOTER_TITLE";
    public static final String CHECKIN_PAYMENT_ERROR_FOOTER_SUBTITLE="CHECKIN_PAYMENT_ERROR_FOOTER_SUBTITLE";
    public static final String CHECKIN_PAYMENT_ERROR_CONTACT_PHONE_NUMBER="CHECKIN_PAYMENT_ERROR_CONTACT_PHONE_NUMBER";
    public static final String CHECKIN_PAYMENT_ERROR_CONTACT_EMAIL="CHECKIN_PAYMENT_ERROR_CONTACT_EMAIL";
    /**
     * The three CHECKIN_CONFIRMATION_ tokens separate a user cancel, a payment error and a
     * malformed-parameters error. Each is distinct, and RETRY_PAYMENT below is a fourth, unrelated
     * value.
     */
    public static final String CHECKIN_CONFIRMATION_USER_CANCELLED="CHECKIN_CONFIRMATION_USER_CANCELLED";
    public static final String CHECKIN_CONFIRMATION_PAYMENT_ERROR="CHECKIN_CONFIRMATION_PAYMENT_ERROR";
    public static final String CHECKIN_CONFIRMATION_PAYMENT_MALFORMED_PARAMETERS_ERROR="CHECKIN_CONFIRMATION_PAYMENT_MALFORMED_PARAMETERS_ERROR";
    public static final String RETRY_PAYMENT="RETRY_PAYMENT";
    public static final String SAVE_AND_SEND="SAVE_AND_SEND";
    public static final String CHECKIN_ACTION_BUTTON_SIGN_TEXT="CHECKIN_ACTION_BUTTON_SIGN_TEXT";
    public static final String CHECKIN_SELECT_ROOM_SUBTITLE="CHECKIN_SELECT_ROOM_SUBTITLE";
    /**
     * These three currency tokens belong with BRAZILIAN_REAL, BRITISH_POUND, US_DOLLAR, EURO and
     * OTHERS near the top of the class. Their placement here changes nothing about their values.
     */
    public static final String RUSSIAN_ROUBLE="RUSSIAN_ROUBLE";
    public static final String INDONESIAN_RUPEE="INDONESIAN_RUPEE";
    public static final String MEXICAN_PESO="MEXICAN_PESO";

    public static final String CHECKIN_PURPOSE_DETAIL_DISCOVER_DESTINATION="CHECKIN_PURPOSE_DETAIL_DISCOVER_DESTINATION";
    /**
     * The DK_ prefix is kept in every value of this group, so DK_KEYS_LIST_TITLE holds
     * "DK_KEYS_LIST_TITLE". The DIGITAL_KEY_EXPLANATION_ tokens further down use a different
     * prefix, and none of their values coincides with one here.
     */
    public static final String DK_PHONE_SELECTOR_TITLE = "DK_PHONE_SELECTOR_TITLE";
    public static final String DK_PHONE_SELECTOR_BUTTON_TEXT ="DK_PHONE_SELECTOR_BUTTON_TEXT";
    public static final String DK_KEYS_LIST_TITLE = "DK_KEYS_LIST_TITLE";
    public static final String DK_KEYS_LIST_ROOM_TITLE_TEXT ="DK_KEYS_LIST_ROOM_TITLE_TEXT";
    public static final String DK_KEYS_LIST_NO_ELEMENTS_TEXT = "DK_KEYS_LIST_NO_ELEMENTS_TEXT";
    public static final String DK_KEYS_RELOAD_BUTTON_TEXT = "DK_KEYS_RELOAD_BUTTON_TEXT";
    public static final String DK_ERROR_REGISTRATION = "DK_ERROR_REGISTRATION";
    public static final String DK_ERROR_SYNC_KEYS = "DK_ERROR_SYNC_KEYS";
    public static final String DK_SYNC_KEYS_TEXT = "DK_SYNC_KEYS_TEXT";
    public static final String DK_BUTTON_IN_CHECKIN_TITLE = "DK_BUTTON_IN_CHECKIN_TITLE";
    public static final String DK_EXPLANATION_TEXT_DK_NO_SUPPORTED = "DK_EXPLANATION_TEXT_DK_NO_SUPPORTED";
    public static final String DK_ACTIVATION_TITLE = "DK_ACTIVATION_TITLE";
    public static final String DK_ACTIVATION_ROOM_TITLE_TEXT = "DK_ACTIVATION_ROOM_TITLE_TEXT";
    public static final String DK_ACTIVATION_DETAIL_TEXT = "DK_ACTIVATION_DETAIL_TEXT";
    public static final String DK_ACTIVATION_ACTIVATION_BUTTON_TEXT = "DK_ACTIVATION_ACTIVATION_BUTTON_TEXT";
    public static final String DK_ACTIVATION_DOOR_OPENED_TEXT = "DK_ACTIVATION_DOOR_OPENED_TEXT";
    public static final String DK_ACTIVATION_DEACTIVATION_BUTTON_TEXT = "DK_ACTIVATION_DEACTIVATION_BUTTON_TEXT";
    public static final String DK_ACTIVATION_CHECKIN_TITLE_TEXT = "DK_ACTIVATION_CHECKIN_TITLE_TEXT";
    public static final String DK_ACTIVATION_CHECKOUT_TITLE_TEXT = "DK_ACTIVATION_CHECKOUT_TITLE_TEXT";
    public static final String CHECKIN_SELECT_ROOM="CHECKIN_SELECT_ROOM";
    public static final String DK_PHONE_SELECTOR_PLACEHOLDER_TEXT_PHONE = "DK_PHONE_SELECTOR_PLACEHOLDER_TEXT_PHONE";
    public static final String DK_PHONE_SELECTOR_DETAIL_TEXT = "DK_PHONE_SELECTOR_DETAIL_TEXT";
    /**
     * Three BLE error tokens cover an unknown error, not-activated and disabled states. They are
     * independent constants, and nothing here picks one from a state value.
     */
    public static final String DK_ERROR_BLE_UNKNOWN_ERROR = "DK_ERROR_BLE_UNKNOWN_ERROR";
    public static final String DK_ERROR_BLE_NOT_ACTIVATED = "DK_ERROR_BLE_NOT_ACTIVATED";
    public static final String DK_ERROR_BLE_DISABLED = "DK_ERROR_BLE_DISABLED";
    public static final String DK_DOWNLOADING_KEYS = "DK_DOWNLOADING_KEYS";
    public static final String DK_SMS_CODE_TITLE = "DK_SMS_CODE_TITLE";
    public static final String DK_SMS_CODE_BUTTON_TEXT = "DK_SMS_CODE_BUTTON_TEXT";
    public static final String DK_SMS_CODE_ERROR_TEXT = "DK_SMS_CODE_ERROR_TEXT";
    public static final String DK_SMS_CODE_RESEND_TEXT = "DK_SMS_CODE_RESEND_TEXT";
    /**
     * DK_SMS_CODE_TEXT1 through DK_SMS_CODE_TEXT3 carry their digits in the value. A caller that
     * builds the token from a number must produce exactly "DK_SMS_CODE_TEXT" followed by 1, 2 or
     * 3; any other number matches no field here.
     */
    public static final String DK_SMS_CODE_TEXT1 = "DK_SMS_CODE_TEXT1";
    public static final String DK_SMS_CODE_TEXT2 = "DK_SMS_CODE_TEXT2";
    public static final String DK_SMS_CODE_TEXT3 = "DK_SMS_CODE_TEXT3";
    public static final String POINT_CAMERA_QR_CODE="POINT_CAMERA_QR_CODE";
    /**
     * The login tokens LOGIN_PMS_ROOM, LOGIN_NIGHTS, LOGIN_PARKS_GENDER and
     * LOGIN_PARKS_TRAVELS_WITH each hold their own names. They are distinct from LOGIN, LOGIN_OK,
     * LOGIN_ROOM_NUMBER and LOGIN_PASSWORD elsewhere.
     */
    public static final String LOGIN_PMS_ROOM = "LOGIN_PMS_ROOM";
    public static final String LOGIN_NIGHTS="LOGIN_NIGHTS";
    public static final String LOGIN_PARKS_GENDER="LOGIN_PARKS_GENDER";
    public static final String LOGIN_PARKS_TRAVELS_WITH="LOGIN_PARKS_TRAVELS_WITH";
    public static final String SELECT_GENDER="SELECT_GENDER";
    public static final String SELECT_TRAVELS_WITH="SELECT_TRAVELS_WITH";
    public static final String SELECT_DATE="SELECT_DATE";
    public static final String SELECT_CHECKIN_DATE="SELECT_CHECKIN_DATE";
    public static final String SELECT_CHECKOUT_DATE="SELECT_CHECKOUT_DATE";
    public static final String SELECT_USER="SELECT_USER";
    /**
     * The odd word in this name appears unchanged in the value. It occurs again in
     * NEW_ALERT_RESPOKE_TITLE, with the same spelling, as a separate token.
     */
    public static final String SELECT_RESPOKE_CHAT_LANGUAGE="SELECT_RESPOKE_CHAT_LANGUAGE";
    public static final String NO_AVAILABLE_CHAT_LANGUAGES="NO_AVAILABLE_CHAT_LANGUAGES";
    public static final String ADVICE="ADVICE";
    /**
     * These four values break the uppercase-token pattern. They are mixed-case names, and the last
     * contains a space, so each reads as a finished display name rather than a key like the rest.
     * Code that upper-cases or trims values to normalise them would change these four and nothing
     * else here.
     */
    public static final String SOCIAL_NETWORKS_LINKEDIN="LinkedIn";
    public static final String SOCIAL_NETWORKS_TWITTER="Twitter";
    public static final String SOCIAL_NETWORKS_FACEBOOK="Facebook";
    public static final String SOCIAL_NETWORKS_GOOGLE_PLUS="Google Plus";

    /**
     * EXPAND_MAP and REDUCE_MAP are a name pair only. Each holds its own literal, and MAPA,
     * further down, holds "MAP", which neither of these shares.
     */
    public static final String EXPAND_MAP="EXPAND_MAP";
    public static final String REDUCE_MAP="REDUCE_MAP";
    public static final String MULTIPLE_ALERTS_CHECK_INBOX="MULTIPLE_ALERTS_CHECK_INBOX";

    /**
     * NO_TURNS_AVAILABLE is separate from TURN, SHIFT and SHIFTS, which appear later with values
     * of their own.
     */
    public static final String NO_TURNS_AVAILABLE="NO_TURNS_AVAILABLE";
    public static final String NEW_CHATS="NEW_CHATS";
    public static final String UPCOMING_EVENTS="UPCOMING_EVENTS";
    public static final String PRESENT="PRESENT";
    public static final String PAST="PAST";
    /**
     * IS_TYPING and IS_OFFLINE carry no user name. Any name shown with them has to be joined by
     * the caller.
     */
    public static final String IS_TYPING="IS_TYPING";
    public static final String IS_OFFLINE="IS_OFFLINE";
    public static final String LOCATING_YOU="LOCATING_YOU";
    public static final String CLOSED="CLOSED";
    public static final String WE_OPEN="WE_OPEN";
    public static final String WE_CLOSE="WE_CLOSE";
    public static final String OUT="OUT";
    public static final String IN="IN";
    public static final String WRITE_YOUR_QUESTION_AND_PRESS_SUBMIT_BUTTON="WRITE_YOUR_QUESTION_AND_PRESS_SUBMIT_BUTTON";
    /**
     * MEETME_WELCOME and MEETME, two lines below, both hold "MEET_ME", the same value as MEET_ME
     * near the top. Reading any of them yields the same interned string, so equals and == both
     * report them equal.
     */
    public static final String MEETME_WELCOME="MEET_ME";
    public static final String FRONTPAGE_CHAT="FRONTPAGE_CHAT";
    public static final String MEETME="MEET_ME";
    public static final String CONCIERGE_CHAT="CONCIERGE_CHAT";
    public static final String EXCLUSIVE_ONLINE="EXCLUSIVE_ONLINE";
    public static final String SELECT_NEAR="SELECT_NEAR";
    public static final String PLEASE_INSERT_PASSWORD_PROVIDED_HOTEL="PLEASE_INSERT_PASSWORD_PROVIDED_HOTEL";
    /**
     * The field name ends in BOOKING, but the value is only "SURE_WANT_TO_CANCEL".
     * SURE_WANT_TO_CANCEL_ORDER holds its full name. So the booking and order confirmations differ
     * in value, and the booking one is the shorter string.
     */
    public static final String SURE_WANT_TO_CANCEL_BOOKING="SURE_WANT_TO_CANCEL";
    public static final String CANCEL_BOOKING="CANCEL_BOOKING";
    public static final String BOOKING_CANCELED_SUBTITLE="BOOKING_CANCELED_SUBTITLE";
    /**
     * BOOKING_CANCELED holds "BOOKING_CANCELLED" with a double L. This is the same pattern as
     * ORDER_CANCELED, except that no second field here shares this exact value.
     * BOOKING_CANCELLED_BY_CLIENT and BOOKING_CANCELLED_BY_MANAGER are longer tokens and do not
     * compare equal to it.
     */
    public static final String BOOKING_CANCELED="BOOKING_CANCELLED";
    public static final String BOOKING_CANCELLED_BY_CLIENT="BOOKING_CANCELLED_BY_CLIENT";
    public static final String BOOKING_PENDING="BOOKING_PENDING";
    public static final String BOOKING_CONFIRMED="BOOKING_CONFIRMED";
    /**
     * DISTANCE_FROM_USER holds no distance. It is a token, like all the others, and any figure
     * must come from elsewhere.
     */
    public static final String DISTANCE_FROM_USER="DISTANCE_FROM_USER";
    public static final String WANT_TO_ENTER_COMPLEX="WANT_TO_ENTER_COMPLEX";
    public static final String SPONSORS="SPONSORS";
    public static final String STEP_BY_STEP_ENTER="STEP_BY_STEP_ENTER";
    public static final String HERE_YOU_WILL_BE_ABLE_TO_LOGOUT_CONGRESS="HERE_YOU_WILL_BE_ABLE_TO_LOGOUT_CONGRESS";
    public static final String EVENT_ASK_SPEAKER_NOT_AVAILABLE="EVENT_ASK_SPEAKER_NOT_AVAILABLE";
    public static final String MEETME_WELCOME_TEXT_LOGGED ="MEETME_WELCOME_TEXT_LOGGED";
    public static final String MEETME_WELCOME_TEXT_NO_LOGGED ="MEETME_WELCOME_TEXT_NO_LOGGED";
    public static final String TOTAL="TOTAL";
    /**
     * TERMS_AND_CONDITIONS_ANDROID, TERMS_CONDITIONS, TERMS_CONDITIONS_PARKS and
     * TERMS_CONDITIONS_CHECKIN_REPLACE_LINK are four distinct values. A caller wanting a
     * particular variant must name that field.
     */
    public static final String TERMS_AND_CONDITIONS_ANDROID="TERMS_AND_CONDITIONS_ANDROID";
    public static final String TERMS_CONDITIONS="TERMS_CONDITIONS";
    public static final String CONGRESS_FILL_PROFILE_MAIN_TEXT="CONGRESS_FILL_PROFILE_MAIN_TEXT";
    public static final String SHOWS_LIST="SHOWS_LIST";
    public static final String SHOWS_CALENDAR="SHOWS_CALENDAR";
    /**
     * The ticket home and info-view tokens run in numbered TITLE and SUBTITLE pairs from 1 to 3.
     * Each digit is part of its value, so, for example, TICKETS_INFO_VIEW_TITLE2 holds
     * "TICKETS_INFO_VIEW_TITLE2".
     */
    public static final String TICKETS_HOME_TITLE="TICKETS_HOME_TITLE";
    public static final String TICKETS_HOME_LOCATOR_BUTTON_TITLE="TICKETS_HOME_LOCATOR_BUTTON_TITLE";
    public static final String TICKETS_HOME_QR_BUTTON_TITLE="TICKETS_HOME_QR_BUTTON_TITLE";
    public static final String HOW_TO_ACCESS_WITH_YOUR_TICKETS="HOW_TO_ACCESS_WITH_YOUR_TICKETS";
    public static final String TICKETS_INFO_VIEW_TITLE1="TICKETS_INFO_VIEW_TITLE1";
    public static final String TICKETS_INFO_VIEW_SUBTITLE1="TICKETS_INFO_VIEW_SUBTITLE1";
    public static final String TICKETS_INFO_VIEW_TITLE2="TICKETS_INFO_VIEW_TITLE2";
    public static final String TICKETS_INFO_VIEW_SUBTITLE2="TICKETS_INFO_VIEW_SUBTITLE2";
    public static final String TICKETS_INFO_VIEW_TITLE3="TICKETS_INFO_VIEW_TITLE3";
    public static final String TICKETS_INFO_VIEW_SUBTITLE3="TICKETS_INFO_VIEW_SUBTITLE3";
    public static final String TURN="TURN";
    public static final String ADDITIONAL_PHONE="ADDITIONAL_PHONE";
    public static final String ADDITIONAL_EMAIL="ADDITIONAL_EMAIL";
    public static final String ADDITIONAL_WEBSITE="ADDITIONAL_WEBSITE";
    public static final String VISIT_WEBSITE="VISIT_WEBSITE";
    public static final String COMMENTS="COMMENTS";
    public static final String MY_COMMENTS="MY_COMMENTS";
    public static final String RULES="RULES";
    public static final String ROOM_SERVICE="ROOM_SERVICE";
    /**
     * DATETO and TO are different values, and FROM, declared much later, is a third. None holds a
     * date.
     */
    public static final String DATETO="DATETO";
    public static final String TO="TO";
    public static final String CATEGORY="CATEGORY";
    public static final String ERROR_CONNECTION="ERROR_CONNECTION";
    public static final String CANCELED_EVENTS="CANCELED_EVENTS";
    public static final String ATTENDEES="ATTENDEES";
    public static final String SUBTITLE_COMPLEX_LIST="SUBTITLE_COMPLEX_LIST";
    public static final String COMMON_CONNECTIONS="COMMON_CONNECTIONS";
    /**
     * SEASON_NAME, SEASON_CALENDAR and OPEN_HOURS begin a spread of schedule wording that includes
     * OPENINGHOURS, OPENING_HOURS, STRING_TODAY_OPENING_HOURS and
     * SERVICE_TIMETABLE_OPENING_HOURS_TITLE_STRING. All these values differ.
     */
    public static final String SEASON_NAME="SEASON_NAME";
    public static final String SEASON_CALENDAR="SEASON_CALENDAR";
    public static final String OPEN_HOURS="OPEN_HOURS";
    public static final String NUMBER_OF_PEOPLE="NUMBER_OF_PEOPLE";
    public static final String CONNECTIONS="CONNECTIONS";
    public static final String MY_REQUESTS_NO_RESULTS="MY_REQUESTS_NO_RESULTS";
    public static final String MEETME_USERS="MEETME_USERS";
    public static final String BOOKING_NUMBER="BOOKING_NUMBER";
    public static final String BOOKING_DATA="BOOKING_DATA";
    public static final String BOOKING_HOLDER="BOOKING_HOLDER";
    public static final String GUEST_SERVICE_LEADS="GUEST_SERVICE_LEADS";
    public static final String CONNECTING="CONNECTING";
    public static final String CONNECTED="CONNECTED";
    public static final String NOT_CONNECTED="NOT_CONNECTED";

    public static final String PLEASE_ENTER_CODE="PLEASE_ENTER_CODE";
    public static final String CODE="CODE";
    public static final String CHAT_NO_CONNECTION_INTERNET="CHAT_NO_CONNECTION_INTERNET";
    public static final String CHARGES_TO_HOTEL_ACCOUNT="CHARGES_TO_HOTEL_ACCOUNT";
    /**
     * CHECK_IN and CHECK_OUT keep their underscore in the value, while CHECKIN and CHECKOUT near
     * the top do not. So CHECK_IN.equals(CHECKIN) is false, and the two spellings are separate
     * tokens.
     */
    public static final String CHECK_IN="CHECK_IN";
    public static final String CHECK_OUT="CHECK_OUT";
    /**
     * TODAY is a single word with no date attached, as are PRESENT, PAST and FUTURE.
     */
    public static final String TODAY="TODAY";
    public static final String CLOSE="CLOSE";
    public static final String QR_SCANNED_INCORRECT="QR_SCANNED_INCORRECT";
    public static final String OK="OK";
    public static final String BOOKMARKED_ACTIVITY_EVENT="BOOKMARKED_ACTIVITY_EVENT";
    public static final String UNBOOKMARK="UNBOOKMARK";
    public static final String VIEW="VIEW";
    public static final String SURVEYS="SURVEYS";
    public static final String SENDING_SURVEY="SENDING_SURVEY";
    public static final String SURVEY="SURVEY";
    public static final String BACK="BACK";
    public static final String ABOUT_EVENT="ABOUT_EVENT";
    public static final String ACTIVITY_SCHEDULE="ACTIVITY_SCHEDULE";
    /**
     * ACTIVITY_ADDED_TO_SCHEDULE and ACTIVITY_REMOVED_FROM_SCHEDULE are separate tokens from the
     * shorter ADDED_TO_SCHEDULE and REMOVED_FROM_SCHEDULE. The ACTIVITY_ prefix is part of each
     * value.
     */
    public static final String ACTIVITY_ADDED_TO_SCHEDULE="ACTIVITY_ADDED_TO_SCHEDULE";
    public static final String ACTIVITY_REMOVED_FROM_SCHEDULE="ACTIVITY_REMOVED_FROM_SCHEDULE";
    public static final String NO_REGISTER_DISCLAIMER="NO_REGISTER_DISCLAIMER";
    public static final String YOU_SELECTED="YOU_SELECTED";
    public static final String LOGGED_OUT_OK="LOGGED_OUT_OK";
    public static final String SEARCH="SEARCH";
    public static final String USER_IMAGE="USER_IMAGE";
    /**
     * The NUM_ and _PRICE tokens hold names only. No count or price lives here; they are labels
     * for values held elsewhere.
     */
    public static final String NUM_ADULTS="NUM_ADULTS";
    public static final String NUM_BABIES="NUM_BABIES";
    public static final String NUM_KIDS="NUM_KIDS";
    public static final String KIDS_PRICE="KIDS_PRICE";
    public static final String BABIES_PRICE="BABIES_PRICE";
    public static final String ROOM="ROOM";
    public static final String NO_ITEMS_CONCIERGE_TITLE="NO_ITEMS_CONCIERGE_TITLE";
    public static final String ERROR_SAVING_DATA="ERROR_SAVING_DATA";
    /**
     * Six numbered TITLE and TEXT pairs follow, from STEP_BY_STEP_SYNC_TITLE1 to
     * STEP_BY_STEP_SYNC_TEXT6, then three pairs for MULTI_COMPLEX. A caller looping from 1 to 6
     * and appending the digit to the stem rebuilds these values exactly, but the same loop for
     * MULTI_COMPLEX stops matching after 3.
     */
    public static final String STEP_BY_STEP_SYNC_TITLE1="STEP_BY_STEP_SYNC_TITLE1";
    public static final String STEP_BY_STEP_SYNC_TEXT1="STEP_BY_STEP_SYNC_TEXT1";
    public static final String STEP_BY_STEP_SYNC_TITLE2="STEP_BY_STEP_SYNC_TITLE2";
    public static final String STEP_BY_STEP_SYNC_TEXT2="STEP_BY_STEP_SYNC_TEXT2";
    public static final String STEP_BY_STEP_SYNC_TITLE3="STEP_BY_STEP_SYNC_TITLE3";
    public static final String STEP_BY_STEP_SYNC_TEXT3="STEP_BY_STEP_SYNC_TEXT3";
    public static final String STEP_BY_STEP_SYNC_TITLE4="STEP_BY_STEP_SYNC_TITLE4";
    public static final String STEP_BY_STEP_SYNC_TEXT4="STEP_BY_STEP_SYNC_TEXT4";
    public static final String STEP_BY_STEP_SYNC_TITLE5="STEP_BY_STEP_SYNC_TITLE5";
    public static final String STEP_BY_STEP_SYNC_TEXT5="STEP_BY_STEP_SYNC_TEXT5";
    public static final String STEP_BY_STEP_SYNC_TITLE6="STEP_BY_STEP_SYNC_TITLE6";
    public static final String STEP_BY_STEP_SYNC_TEXT6="STEP_BY_STEP_SYNC_TEXT6";
    public static final String STEP_BY_STEP_MULTI_COMPLEX_TITLE1="STEP_BY_STEP_MULTI_COMPLEX_TITLE1";
    public static final String STEP_BY_STEP_MULTI_COMPLEX_TEXT1="STEP_BY_STEP_MULTI_COMPLEX_TEXT1";
    public static final String STEP_BY_STEP_MULTI_COMPLEX_TITLE2="STEP_BY_STEP_MULTI_COMPLEX_TITLE2";
    public static final String STEP_BY_STEP_MULTI_COMPLEX_TEXT2="STEP_BY_STEP_MULTI_COMPLEX_TEXT2";
    public static final String STEP_BY_STEP_MULTI_COMPLEX_TITLE3="STEP_BY_STEP_MULTI_COMPLEX_TITLE3";
    public static final String STEP_BY_STEP_MULTI_COMPLEX_TEXT3="STEP_BY_STEP_MULTI_COMPLEX_TEXT3";
    /**
     * STEP_BY_STEP_NO_CONNECTION is separate from NO_CONNECTION, ERROR_CONNECTION,
     * ERROR_CONNECTION_ENTER and CHAT_NO_CONNECTION_INTERNET. All five values differ.
     */
    public static final String STEP_BY_STEP_NO_CONNECTION="STEP_BY_STEP_NO_CONNECTION";
    public static final String WELCOME="WELCOME";
    public static final String PRIMARY_MESSAGE_MEETME_INTRO="PRIMARY_MESSAGE_MEETME_INTRO";
    public static final String SECONDARY_MESSAGE_MEETME_INTRO="SECONDARY_MESSAGE_MEETME_INTRO";
    public static final String WELCOME_TO="WELCOME_TO";
    public static final String PRIMARY_MESSAGE_SOCIAL_NETWORK="PRIMARY_MESSAGE_SOCIAL_NETWORK";
    public static final String SECONDARY_MESSAGE_SOCIAL_NETWORK="SECONDARY_MESSAGE_SOCIAL_NETWORK";
    public static final String GETTING_ESTABLISHMENTS_FROM="GETTING_ESTABLISHMENTS_FROM";
    public static final String INFORMATION="INFORMATION";
    public static final String OR_INIT_SESSION="OR_INIT_SESSION";
    public static final String INCLUDE_FACEBOOK_INFO="INCLUDE_FACEBOOK_INFO";
    public static final String REGISTER_WITH_FACEBOOK="REGISTER_WITH_FACEBOOK";
    /**
     * SOCIAL_DISINTEGRATE_OK holds "DATA_REMOVED_SUCCESSFULLY", the same value as
     * DATA_REMOVED_SUCCESSFULLY, declared further down. The two fields are interchangeable at
     * runtime, and a switch cannot use both as case labels.
     */
    public static final String SOCIAL_DISINTEGRATE_OK="DATA_REMOVED_SUCCESSFULLY";
    /**
     * SOCIAL_INTEGRATE_OK holds "SOCIAL_INTEGRATION_OK", a spelling its name does not use, while
     * SOCIAL_INTEGRATE_ERROR on the next line keeps its own name. Building the success token by
     * swapping ERROR for OK in the error value gives "SOCIAL_INTEGRATE_OK", which matches no field
     * in this class.
     */
    public static final String SOCIAL_INTEGRATE_OK="SOCIAL_INTEGRATION_OK";
    public static final String SOCIAL_INTEGRATE_ERROR="SOCIAL_INTEGRATE_ERROR";
    /**
     * MEETME_USERS_CONNECTED holds "CONNECTED_PEOPLE", a value unlike its name. MEETME_USERS and
     * CONNECTED, declared elsewhere, each hold a different string.
     */
    public static final String MEETME_USERS_CONNECTED="CONNECTED_PEOPLE";
    public static final String NEW_ALERTS="NEW_ALERTS";
    public static final String INFO_NO_AVAILABLE="INFO_NO_AVAILABLE";
    public static final String UPDATING_USER_DATA="UPDATING_USER_DATA";
    public static final String REGISTERING_USER="REGISTERING_USER";
    /**
     * REGISTRATION_FAILED, ERROR_LEADS_CREATE, ERROR_BOOKING_CREATE and BOOKING_FAILED are
     * separate failure tokens. Only ERROR_BOOKING_CREATE has a value that differs from its name.
     */
    public static final String REGISTRATION_FAILED="REGISTRATION_FAILED";
    public static final String PERFORMING_LOGIN="PERFORMING_LOGIN";
    public static final String GETTING_ESTABLISHMENT_DATA="GETTING_ESTABLISHMENT_DATA";
    public static final String GETTING_DESTINATIONS_LIST="GETTING_DESTINATIONS_LIST";
    public static final String ERROR_GETTING_ESTABLISHMENTS_FROM_DESTINATION="ERROR_GETTING_ESTABLISHMENTS_FROM_DESTINATION";
    public static final String ERROR_GETTING_TERMS_AND_CONDITIONS="ERROR_GETTING_TERMS_AND_CONDITIONS";
    /**
     * The REPLACE_LINK tokens hold only names. Any link text or address to be substituted is not
     * kept in this class.
     */
    public static final String PRIVACY_POLICY_CHECKIN_REPLACE_LINK="PRIVACY_POLICY_CHECKIN_REPLACE_LINK";
    public static final String TERMS_CONDITIONS_CHECKIN_REPLACE_LINK="TERMS_CONDITIONS_CHECKIN_REPLACE_LINK";
    public static final String TERMS_CONDITIONS_PARKS="TERMS_CONDITIONS_PARKS";
    public static final String ESTABLISHMENTS_NEAR_USER_NOT_FOUND="ESTABLISHMENTS_NEAR_USER_NOT_FOUND";
    public static final String ESTABLISHMENTS_FROM_REGION_NOT_FOUND="ESTABLISHMENTS_FROM_REGION_NOT_FOUND";
    public static final String ACTIVITIES="ACTIVITIES";
    public static final String BOOK="BOOK";
    public static final String BOOKING_ACCEPTED_MODIFIED="BOOKING_ACCEPTED_MODIFIED";
    public static final String WILL_BEGIN_AT="WILL_BEGIN_AT";
    public static final String SELECT_HOTEL="SELECT_HOTEL";
    public static final String ERROR_CONNECTION_ENTER="ERROR_CONNECTION_ENTER";
    public static final String EMPTY_PAX_NOT_ALLOWED="EMPTY_PAX_NOT_ALLOWED";
    public static final String SELECT_CORRECT_NAME="SELECT_CORRECT_NAME";
    public static final String INSERT_HOTEL_NAME_CITY="INSERT_HOTEL_NAME_CITY";
    public static final String INSERT_EMAIL="INSERT_EMAIL";
    public static final String ERROR_SERVICE_PMS="ERROR_SERVICE_PMS";
    public static final String LOCATOR="LOCATOR";
    public static final String STAFF_ISSUE="STAFF_ISSUE";
    public static final String IF_CONTINUE_DELETE_USER_OK="IF_CONTINUE_DELETE_USER_OK";
    public static final String COMPLETE_LATER="COMPLETE_LATER";
    public static final String TICKET="TICKET";
    public static final String LOGIN_PASSWORD="LOGIN_PASSWORD";
    public static final String REPEAT_PASSWORD="REPEAT_PASSWORD";
    public static final String WE_HAVE_LOCATED_YOU_IN="WE_HAVE_LOCATED_YOU_IN";
    public static final String WE_HAVE_LOCATED_NEAR="WE_HAVE_LOCATED_NEAR";
    public static final String IT_LOOKS_LIKE_YOURE_AT="IT_LOOKS_LIKE_YOURE_AT";
    /**
     * The WTDN_ tokens keep their prefix in the value. The day and night no-results variants, and
     * the four category tokens, are all separate strings.
     */
    public static final String WTDN_NO_RESULTS_DAY="WTDN_NO_RESULTS_DAY";
    public static final String WTDN_NO_RESULTS_NIGHT="WTDN_NO_RESULTS_NIGHT";
    public static final String WTDN_LEISURE="WTDN_LEISURE";
    public static final String WTDN_BEAUTY="WTDN_BEAUTY";
    public static final String WTDN_SPORTS="WTDN_SPORTS";
    public static final String WTDN_DINE="WTDN_DINE";
    public static final String STAY_DESTINATIONS="STAY_DESTINATIONS";
    public static final String LOBBY_TOUCH_TEXT_INPUT_LOGOUT="LOBBY_TOUCH_TEXT_INPUT_LOGOUT";
    public static final String LOBBY_TOUCH_LOGOUT_DESCRIPTION="LOBBY_TOUCH_LOGOUT_DESCRIPTION";
    /**
     * Seven day tokens follow, declared from Sunday to Saturday. Declaration order does not give
     * them an index: nothing here maps a day number to a field, so code doing that must map each
     * number itself.
     */
    public static final String LOBBY_TOUCH_DAY_SUNDAY="LOBBY_TOUCH_DAY_SUNDAY";
    public static final String LOBBY_TOUCH_DAY_MONDAY="LOBBY_TOUCH_DAY_MONDAY";
    public static final String LOBBY_TOUCH_DAY_TUESDAY="LOBBY_TOUCH_DAY_TUESDAY";
    public static final String LOBBY_TOUCH_DAY_WEDNESDAY="LOBBY_TOUCH_DAY_WEDNESDAY";
    public static final String LOBBY_TOUCH_DAY_THURSDAY="LOBBY_TOUCH_DAY_THURSDAY";
    public static final String LOBBY_TOUCH_DAY_FRIDAY="LOBBY_TOUCH_DAY_FRIDAY";
    public static final String LOBBY_TOUCH_DAY_SATURDAY="LOBBY_TOUCH_DAY_SATURDAY";
    public static final String TICKETS="TICKETS";
    /**
     * NEW_ITINERARY_ALERT_TITLE is one of several alert tokens. NEW_ALERT, NEW_ALERTS,
     * ALERT_DEFAULT_DESCRIPTION and the ALERT_*_TITLE tokens each hold their own names.
     */
    public static final String NEW_ITINERARY_ALERT_TITLE="NEW_ITINERARY_ALERT_TITLE";
    public static final String LAST_QUESTION_THANKS_PARTICIPATION="LAST_QUESTION_THANKS_PARTICIPATION";
    public static final String THANKS_FOR_HELPING_IMPROVE="THANKS_FOR_HELPING_IMPROVE";
    public static final String MODULE_GUEST_SERVICE="MODULE_GUEST_SERVICE";
    public static final String MODULE_CUSTOM="MODULE_CUSTOM";
    public static final String MODULE_CONGRESSES="MODULE_CONGRESSES";
    public static final String USER_NOT_LOGGED="USER_NOT_LOGGED";
    /**
     * MEETME_MATCHINGS holds "MEET_ME", making it the fourth of five fields with that value.
     * Whatever reads the value cannot tell which of the five was used.
     */
    public static final String MEETME_MATCHINGS="MEET_ME";
    /**
     * MY_SHEDULE_NO_RESULT holds "MY_SCHEDULE_NO_RESULT", with SCHEDULE spelled out, while
     * MY_SCHEDULE_NO_RESULTS, further down, ends in an S. The two are different strings, so
     * MY_SHEDULE_NO_RESULT.equals(MY_SCHEDULE_NO_RESULTS) is false.
     */
    public static final String MY_SHEDULE_NO_RESULT="MY_SCHEDULE_NO_RESULT";
    public static final String MEETME_NO_RESULTS="MEETME_NO_RESULTS";
    public static final String ILL_BE_THERE="ILL_BE_THERE";
    public static final String ILL_NOT_BE_THERE="ILL_NOT_BE_THERE";
    public static final String WELCOME_COMPLEX_LIST="WELCOME_COMPLEX_LIST";
    /**
     * WELCOME_FRONT_PAGE holds "TODAYS_HIGHLIGHTS", a value with no word in common with its name.
     * A text search for the value finds only this field.
     */
    public static final String WELCOME_FRONT_PAGE="TODAYS_HIGHLIGHTS";
    public static final String SURE_WANT_RESEND="SURE_WANT_RESEND";
    public static final String VOUCHER="VOUCHER";
    public static final String VALID_SINCE="VALID_SINCE";
    public static final String VALID_FOR="VALID_FOR";
    public static final String VALID_UNTIL="VALID_UNTIL";
    public static final String COURT="COURT";
    public static final String REDEEM="REDEEM";
    public static final String VALUE_FROM_TO_STARS="VALUE_FROM_TO_STARS";
    public static final String SURE_WANT_BOOKING_COURT="SURE_WANT_BOOKING_COURT";
    public static final String FULL_COURT="FULL_COURT";
    public static final String RECEIVE_NOTIFICATIONS="RECEIVE_NOTIFICATIONS";
    public static final String DOWNLOAD_HOTEL="DOWNLOAD_HOTEL";
    public static final String WELCOME_TO_HOTEL_ON_BOARDING="WELCOME_TO_HOTEL_ON_BOARDING";
    public static final String WELCOME_USER_TO_HOTEL_ON_BOARDING="WELCOME_USER_TO_HOTEL_ON_BOARDING";
    public static final String PLEASE_ACCEPT_NOTIFACTIONS_ON_BOARDING="PLEASE_ACCEPT_NOTIFACTIONS_ON_BOARDING";
    public static final String WEATHER_FORECAST_ON_BOARDING="WEATHER_FORECAST_ON_BOARDING";
    public static final String WELCOME_MESSAGE_ROOM_SERVICE="WELCOME_MESSAGE_ROOM_SERVICE";
    public static final String PLEASE_TYPE_YOUR_NAME="PLEASE_TYPE_YOUR_NAME";
    public static final String BEACONS_MESSAGE_TITLE_ACCESS_NEEDS_LOCATIONS="BEACONS_MESSAGE_TITLE_ACCESS_NEEDS_LOCATIONS";
    public static final String BEACONS_MESSAGE_DESCRIPTION_ACCESS_NEEDS_LOCATIONS="BEACONS_MESSAGE_DESCRIPTION_ACCESS_NEEDS_LOCATIONS";
    public static final String TAP_HERE_TO_SEE_LOCATION="TAP_HERE_TO_SEE_LOCATION";
    public static final String PLEASE_ACCEPT_LOCATION_ON_BOARDING="PLEASE_ACCEPT_LOCATION_ON_BOARDING";
    public static final String ENTER_WITHOUT_LOGIN="ENTER_WITHOUT_LOGIN";
    public static final String TAP_BUTTON_NAVIGATION_MAPS="TAP_BUTTON_NAVIGATION_MAPS";
    public static final String PLEASE_INSTALL_APP_MAPS="PLEASE_INSTALL_APP_MAPS";
    public static final String IMPOSSIBLE_ROUTE_LOAD="IMPOSSIBLE_ROUTE_LOAD";
    public static final String NEW_BOOKINGS_INFO="NEW_BOOKINGS_INFO";
    public static final String BOOKING_NEW_PROPOSAL_BY_MANAGER="BOOKING_NEW_PROPOSAL_BY_MANAGER";
    public static final String BOOKING_CONFIRMED_SUBTITLE="BOOKING_CONFIRMED_SUBTITLE";
    public static final String USER_REGISTERED_SUCCESSFULLY="USER_REGISTERED_SUCCESSFULLY";
    public static final String ERROR_LEADS_CREATE="ERROR_LEADS_CREATE";
    /**
     * Seven LEAD_STATUS_*_PUSH_TITLE tokens follow, one per state from RECEIVED to CANCELLED. They
     * are not aliases of the REQUEST_* states above; every value here is distinct.
     */
    public static final String LEAD_STATUS_RECEIVED_PUSH_TITLE="LEAD_STATUS_RECEIVED_PUSH_TITLE";
    public static final String LEAD_STATUS_PENDING_PUSH_TITLE="LEAD_STATUS_PENDING_PUSH_TITLE";
    public static final String LEAD_STATUS_ON_RESOLUTION_PUSH_TITLE="LEAD_STATUS_ON_RESOLUTION_PUSH_TITLE";
    public static final String LEAD_STATUS_RESOLVED_PUSH_TITLE="LEAD_STATUS_RESOLVED_PUSH_TITLE";
    public static final String LEAD_STATUS_ON_HOLD_PUSH_TITLE="LEAD_STATUS_ON_HOLD_PUSH_TITLE";
    public static final String LEAD_STATUS_CLOSED_PUSH_TITLE="LEAD_STATUS_CLOSED_PUSH_TITLE";
    public static final String LEAD_STATUS_CANCELLED_PUSH_TITLE="LEAD_STATUS_CANCELLED_PUSH_TITLE";
    /**
     * The booking proposal tokens separate received, sent, accepted and rejected outcomes, and a
     * rejection by the client from one by the manager. Each has its own value;
     * BOOKING_PROPOSAL_REJECTED, declared further down, is yet another token.
     */
    public static final String BOOKING_PROPOSAL_RECEIVED="BOOKING_PROPOSAL_RECEIVED";
    public static final String BOOKING_PROPOSAL_SENT="BOOKING_PROPOSAL_SENT";
    /**
     * ERROR_BOOKING_CREATE holds "ERROR_CREATE_BOOKING", with CREATE and BOOKING swapped relative
     * to the name. ERROR_LEADS_CREATE, two lines earlier, keeps the order of its own name.
     */
    public static final String ERROR_BOOKING_CREATE="ERROR_CREATE_BOOKING";
    public static final String BOOKING_FAILED="BOOKING_FAILED";
    public static final String BOOKING_PROPOSAL_ACCEPTED_BY_CLIENT="BOOKING_PROPOSAL_ACCEPTED_BY_CLIENT";
    public static final String BOOKING_PROPOSAL_REJECTED_BY_CLIENT="BOOKING_PROPOSAL_REJECTED_BY_CLIENT";
    public static final String BOOKING_PROPOSAL_REJECTED_BY_MANAGER="BOOKING_PROPOSAL_REJECTED_BY_MANAGER";
    public static final String BOOKING_CANCELLED_BY_MANAGER="BOOKING_CANCELLED_BY_MANAGER";
    public static final String SELECT_ALTERNATIVE_TO_COMPLETE_BOOKING="SELECT_ALTERNATIVE_TO_COMPLETE_BOOKING";
    public static final String COMMENT_SERVER="COMMENT_SERVER";
    /**
     * SERVICE_TYPE_CONGRESSES and MODULE_CONGRESSES are separate values, even though both name the
     * same area.
     */
    public static final String SERVICE_TYPE_CONGRESSES="SERVICE_TYPE_CONGRESSES";
    public static final String TABLE_TYPE="TABLE_TYPE";
    public static final String ERROR_SYNC_SOCIAL="ERROR_SYNC_SOCIAL";
    public static final String ERROR_SOCIAL_CONNECTION_SERVER="ERROR_SOCIAL_CONNECTION_SERVER";
    public static final String ALERT_DEFAULT_DESCRIPTION="ALERT_DEFAULT_DESCRIPTION";
    public static final String DEGREE="DEGREE";
    public static final String ALERT_REQUEST_TITLE="ALERT_REQUEST_TITLE";
    public static final String ALERT_ROOM_ASSIGNED_TITLE="ALERT_ROOM_ASSIGNED_TITLE";
    public static final String ALERT_ACTIVITY="ALERT_ACTIVITY";
    public static final String ALERT_THEME_PARK_SHOWS="ALERT_THEME_PARK_SHOWS";
    public static final String NEW_ALERT_RESPOKE_TITLE="NEW_ALERT_RESPOKE_TITLE";
    public static final String NEW_ALERT="NEW_ALERT";
    public static final String USE_PHOTO_UPLOADED="USE_PHOTO_UPLOADED";
    public static final String USE_PHOTO_FB="USE_PHOTO_FB";
    public static final String PROFILE_PHOTO="PROFILE_PHOTO";
    public static final String ENTER_CODE="ENTER_CODE";
    /**
     * DELETE_ALERT holds "DELETE_THE_ALERT", with an extra word, so the field name and the value
     * cannot be swapped for one another.
     */
    public static final String DELETE_ALERT="DELETE_THE_ALERT";
    public static final String VIDEO="VIDEO";
    public static final String ACTIVITIES_LIST="ACTIVITIES_LIST";
    /**
     * The placeholder explanations come in pairs, a plain token and a _LOGIN variant, for
     * MY_REQUESTS, MY_SCHEDULE and INBOX. The NORMAN_NO_USERS pair, further down, follows the same
     * pattern. Choosing between the two is left to the caller; the fields themselves carry no
     * condition.
     */
    public static final String MY_REQUESTS_NO_ITEMS_PLACEHOLDER_EXPLANATION="MY_REQUESTS_NO_ITEMS_PLACEHOLDER_EXPLANATION";
    public static final String MY_REQUESTS_NO_ITEMS_PLACEHOLDER_EXPLANATION_LOGIN="MY_REQUESTS_NO_ITEMS_PLACEHOLDER_EXPLANATION_LOGIN";
    public static final String MY_SCHEDULE_NO_ITEMS_PLACEHOLDER_EXPLANATION="MY_SCHEDULE_NO_ITEMS_PLACEHOLDER_EXPLANATION";
    public static final String MY_SCHEDULE_NO_ITEMS_PLACEHOLDER_EXPLANATION_LOGIN="MY_SCHEDULE_NO_ITEMS_PLACEHOLDER_EXPLANATION_LOGIN";
    public static final String INBOX_NO_ITEMS_PLACEHOLDER_EXPLANATION="INBOX_NO_ITEMS_PLACEHOLDER_EXPLANATION";
    public static final String INBOX_NO_ITEMS_PLACEHOLDER_EXPLANATION_LOGIN="INBOX_NO_ITEMS_PLACEHOLDER_EXPLANATION_LOGIN";
    /**
     * MEETME_PROFILE is the fifth field holding "MEET_ME". MEETME_CHATS, on the next line, keeps
     * its own name and is not an alias.
     */
    public static final String MEETME_PROFILE="MEET_ME";
    public static final String MEETME_CHATS="MEETME_CHATS";
    public static final String YOUR_EVENT="YOUR_EVENT";
    public static final String INBOX_NO_RESULTS="INBOX_NO_RESULTS";
    /**
     * The four STAY_TAB_BAR_ tokens and the STAY_INTRO_SCREEN_ tokens keep their prefixes in the
     * values. Pages 3 and 4 have numbered TITLE and TEXT pairs, pages 1 and 2 have a single pair
     * each, and page 5 has only a title.
     */
    public static final String STAY_TAB_BAR_STAYS="STAY_TAB_BAR_STAYS";
    public static final String STAY_TAB_BAR_SEARCH="STAY_TAB_BAR_SEARCH";
    public static final String STAY_TAB_BAR_PROFILE="STAY_TAB_BAR_PROFILE";
    public static final String STAY_TAB_BAR_SUGGEST="STAY_TAB_BAR_SUGGEST";
    public static final String STAY_NAME_OR_HOTEL_CODE="STAY_NAME_OR_HOTEL_CODE";
    public static final String STAY_INTRO_SCREEN_PAGE1_TITLE="STAY_INTRO_SCREEN_PAGE1_TITLE";
    public static final String STAY_INTRO_SCREEN_PAGE1_TEXT="STAY_INTRO_SCREEN_PAGE1_TEXT";
    public static final String STAY_INTRO_SCREEN_PAGE2_TITLE="STAY_INTRO_SCREEN_PAGE2_TITLE";
    public static final String STAY_INTRO_SCREEN_PAGE2_TEXT="STAY_INTRO_SCREEN_PAGE2_TEXT";
    public static final String STAY_INTRO_SCREEN_PAGE3_TITLE1="STAY_INTRO_SCREEN_PAGE3_TITLE1";
    public static final String STAY_INTRO_SCREEN_PAGE3_TEXT1="STAY_INTRO_SCREEN_PAGE3_TEXT1";
    public static final String STAY_INTRO_SCREEN_PAGE3_TITLE2="STAY_INTRO_SCREEN_PAGE3_TITLE2";
    public static final String STAY_INTRO_SCREEN_PAGE3_TEXT2="STAY_INTRO_SCREEN_PAGE3_TEXT2";
    public static final String STAY_INTRO_SCREEN_PAGE4_TITLE1="STAY_INTRO_SCREEN_PAGE4_TITLE1";
    public static final String STAY_INTRO_SCREEN_PAGE4_TEXT1="STAY_INTRO_SCREEN_PAGE4_TEXT1";
    public static final String STAY_INTRO_SCREEN_PAGE4_TITLE2="STAY_INTRO_SCREEN_PAGE4_TITLE2";
    public static final String STAY_INTRO_SCREEN_PAGE4_TEXT2="STAY_INTRO_SCREEN_PAGE4_TEXT2";
    public static final String STAY_INTRO_SCREEN_PAGE5_TITLE="STAY_INTRO_SCREEN_PAGE5_TITLE";
    public static final String STAY_REGISTER_SCREEN_TEXT="STAY_REGISTER_SCREEN_TEXT";
    public static final String STAY_AROUND_YOU="STAY_AROUND_YOU";
    /**
     * The value spells out ABBREVIATED; the constant itself holds no discount amount.
     */
    public static final String DISCOUNT_ABBREVIATED="DISCOUNT_ABBREVIATED";
    public static final String DESCRIPTION_MEETMEV2_INTRO_TEXT="DESCRIPTION_MEETMEV2_INTRO_TEXT";
    public static final String START_BUTTON_MEETMEV2_INTRO_TEXT="START_BUTTON_MEETMEV2_INTRO_TEXT";
    /**
     * The MEETMEV2_FILTER_ tokens are separate from the plain MALE and FEMALE.
     * MEETMEV2_FILTER_OK_BUTTON_TEXT is unrelated in value to OK.
     */
    public static final String MEETMEV2_FILTER_USERS="MEETMEV2_FILTER_USERS";
    public static final String MEETMEV2_FILTER_FEMALE="MEETMEV2_FILTER_FEMALE";
    public static final String MEETMEV2_FILTER_MALE="MEETMEV2_FILTER_MALE";
    public static final String MEETMEV2_FILTER_OK_BUTTON_TEXT="MEETMEV2_FILTER_OK_BUTTON_TEXT";
    public static final String TEXT1_MEETME_PROFILE="TEXT1_MEETME_PROFILE";
    public static final String TEXT2_MEETME_PROFILE="TEXT2_MEETME_PROFILE";
    public static final String TEXT3_MEETME_PROFILE="TEXT3_MEETME_PROFILE";
    /**
     * NICK_NAME holds "NICK_MEETME". Code that expects the value to read NICK_NAME receives a
     * different string.
     */
    public static final String NICK_NAME="NICK_MEETME";
    public static final String MY_EVENTSV2_ENTER_CODE_TITLE="MY_EVENTSV2_ENTER_CODE_TITLE";
    public static final String MY_EVENTSV2_ENTER_CODE_EXPLANATION="MY_EVENTSV2_ENTER_CODE_EXPLANATION";
    public static final String MY_EVENT_ENTER_CODE_EXPLANATION="MY_EVENT_ENTER_CODE_EXPLANATION";
    public static final String ENTER_LOGIN="ENTER_LOGIN";
    /**
     * The ONBOARDING_ tokens hold their names, with numbered suffixes 1 and 2 kept in the values.
     */
    public static final String ONBOARDING_GENERIC_WELCOME_APP="ONBOARDING_GENERIC_WELCOME_APP";
    public static final String ONBOARDING_GENERIC_HELLO="ONBOARDING_GENERIC_HELLO";
    public static final String ONBOARDING_GENERIC_APP_EXPLANATION1="ONBOARDING_GENERIC_APP_EXPLANATION1";
    public static final String ONBOARDING_GENERIC_APP_EXPLANATION2="ONBOARDING_GENERIC_APP_EXPLANATION2";
    public static final String ONBOARDING_GO_BUTTON_TEXT="ONBOARDING_GO_BUTTON_TEXT";
    public static final String ONBOARDING_ESTABLISHMENT_EXPLANATION1="ONBOARDING_ESTABLISHMENT_EXPLANATION1";
    public static final String ONBOARDING_ESTABLISHMENT_EXPLANATION2="ONBOARDING_ESTABLISHMENT_EXPLANATION2";
    public static final String EDIT="EDIT";
    public static final String BEACONS_FUNCTION_LIMITED_TITLE="BEACONS_FUNCTION_LIMITED_TITLE";
    public static final String BEACONS_FUNCTION_LIMITED_DESCRIPTION="BEACONS_FUNCTION_LIMITED_DESCRIPTION";
    public static final String SOCIAL_SHARE="SOCIAL_SHARE";
    public static final String SOCIAL_NETWORKS="SOCIAL_NETWORKS";
    public static final String WANT_TO_SHARE="WANT_TO_SHARE";
    public static final String ANONYMOUS="ANONYMOUS";
    public static final String VIEW_PUBLIC_PROFILE="VIEW_PUBLIC_PROFILE";
    public static final String NOTIFICATIONS="NOTIFICATIONS";
    public static final String NO_CONNECTION="NO_CONNECTION";
    public static final String MAP_CATEGORY="MAP_CATEGORY";
    public static final String MAP_POINT="MAP_POINT";
    public static final String USER_ACTIVITY="USER_ACTIVITY";
    public static final String CHAT="CHAT";
    public static final String ME="ME";
    public static final String YOU="YOU";
    public static final String VIEW_USER_CARD="VIEW_USER_CARD";
    public static final String CALENDAR="CALENDAR";
    /**
     * The SERVICE_TIMETABLE_ tokens cover today-closed, open-now and closed-now states, plus a
     * title. CLOSED, WE_OPEN, WE_CLOSE, OPENS and OPENS_AT are further tokens with separate
     * values.
     */
    public static final String SERVICE_TIMETABLE_TODAY_CLOSED_CHECK_ANOTHER_DAY="SERVICE_TIMETABLE_TODAY_CLOSED_CHECK_ANOTHER_DAY";
    public static final String SERVICE_TIMETABLE_OPEN_RIGHT_NOW="SERVICE_TIMETABLE_OPEN_RIGHT_NOW";
    public static final String SERVICE_TIMETABLE_CLOSED_RIGHT_NOW="SERVICE_TIMETABLE_CLOSED_RIGHT_NOW";
    public static final String SERVICE_TIMETABLE_OPENING_HOURS_TITLE_STRING="SERVICE_TIMETABLE_OPENING_HOURS_TITLE_STRING";
    /**
     * The FRONTPAGE_SEARCH_ tokens extend FRONTPAGE_SEARCH, but each is its own string, and SEARCH
     * is a different value again.
     */
    public static final String FRONTPAGE_SEARCH="FRONTPAGE_SEARCH";
    public static final String FRONTPAGE_SEARCH_COULD_BE_INTERESTED="FRONTPAGE_SEARCH_COULD_BE_INTERESTED";
    public static final String FRONTPAGE_SEARCH_PLACEHOLDER="FRONTPAGE_SEARCH_PLACEHOLDER";
    public static final String FRONTPAGE_SEARCH_NO_RESULTS_AVAILABLE="FRONTPAGE_SEARCH_NO_RESULTS_AVAILABLE";
    public static final String FRONTPAGE_SEARCH_TITLE="FRONTPAGE_SEARCH_TITLE";
    public static final String FRONTPAGE_SEARCH_MAP_POINT_HEADER_STRING="FRONTPAGE_SEARCH_MAP_POINT_HEADER_STRING";
    public static final String VIEW_RESORTS="VIEW_RESORTS";
    public static final String VIEW_TIMETABLE="VIEW_TIMETABLE";
   public static final String CONVERT_STAY_YOUR_HOTEL_APP="CONVERT_STAY_YOUR_HOTEL_APP";
   public static final String SELECT_DESTINY="SELECT_DESTINY";
   public static final String PETITIONS_REQUEST_COMMENTS_PLACEHOLDER="PETITIONS_REQUEST_COMMENTS_PLACEHOLDER";
    public static final String PETITIONS_REQUEST_TITLE_PHOTO_TEXT="PETITIONS_REQUEST_TITLE_PHOTO_TEXT";
   public static final String PETITIONS_REQUEST_ACTION_BUTTON_TEXT="PETITIONS_REQUEST_ACTION_BUTTON_TEXT";
   public static final String CONNECTED_USERS_IN_HOTEL="CONNECTED_USERS_IN_HOTEL";
   public static final String MEETME_ADD_TO_BOOKMARKS="MEETME_ADD_TO_BOOKMARKS";
   public static final String MEETME_REMOVE_FROM_BOOKMARKS="MEETME_REMOVE_FROM_BOOKMARKS";
    /**
     * The odd prefix on these names is kept unchanged in the values, as with every other NORMAN_
     * constant below.
     */
    public static final String NORMAN_ACTIVE_STAFF="NORMAN_ACTIVE_STAFF";
    public static final String NORMAN_EXPLANATION_FIRST_LAUNCH="NORMAN_EXPLANATION_FIRST_LAUNCH";
    public static final String NORMAN_WELCOME_CHAT_MESSAGE1="NORMAN_WELCOME_CHAT_MESSAGE1";
    public static final String NORMAN_WELCOME_CHAT_MESSAGE2="NORMAN_WELCOME_CHAT_MESSAGE2";
    public static final String NORMAN_WELCOME_CHAT_BUTTON_TEXT="NORMAN_WELCOME_CHAT_BUTTON_TEXT";
   public static final String WELCOME_TO_ROOM_SERVICE="WELCOME_TO_ROOM_SERVICE";
    public static final String STAFF="STAFF";
    public static final String CHECKIN_SIGNATURE="CHECKIN_SIGNATURE";
    public static final String NO_ITEMS_WTDN_SHOWS="NO_ITEMS_WTDN_SHOWS";
    public static final String CONNECT_WITH_LINKEDIN="CONNECT_WITH_LINKEDIN";
    public static final String WANT_TO_SHARE_WITH="WANT_TO_SHARE_WITH";
    public static final String STAFF_ITINERARY="STAFF_ITINERARY";
    /**
     * MAPA holds "MAP". It is the only field in this class whose value is that exact string, so
     * MAP_CATEGORY and MAP_POINT, for example, do not equal it.
     */
    public static final String MAPA="MAP";
    public static final String MORE="MORE";
    public static final String VIEW_LOADINDG_COMPLEX_LIST_TEXT_WAIT="VIEW_LOADINDG_COMPLEX_LIST_TEXT_WAIT";
    public static final String METEO="METEO";
    public static final String NORMAN_NO_USERS_PLACEHOLDER_EXPLANATION="NORMAN_NO_USERS_PLACEHOLDER_EXPLANATION";
    public static final String NORMAN_NO_USERS_PLACEHOLDER_EXPLANATION_LOGIN="NORMAN_NO_USERS_PLACEHOLDER_EXPLANATION_LOGIN";
    public static final String NORMAN_YOUR_CHATS="NORMAN_YOUR_CHATS";
    public static final String DOWNLOAD_INFO="DOWNLOAD_INFO";
    public static final String MANDATORY_INFO="MANDATORY_INFO";
    public static final String CONTINUE="CONTINUE";
    public static final String ROOM_SERVICE_FIXED_COST_TEXT="ROOM_SERVICE_FIXED_COST_TEXT";
    public static final String USER_DATA_SAVED_OK="USER_DATA_SAVED_OK";
    public static final String NO_CHATS_STARTED="NO_CHATS_STARTED";
    // NORMAN MY CHATS
    public static final String NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_TITLE="NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_TITLE";
    /**
     * The TEXT1 and TEXT2 suffixes are part of the values, like the DK_SMS_CODE_TEXT tokens. The
     * button-text token for this view is a separate string.
     */
    public static final String NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_TEXT1="NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_TEXT1";
    public static final String NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_TEXT2="NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_TEXT2";
    public static final String NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_BUTTON_TEXT="NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_BUTTON_TEXT";
    public static final String NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_WELCOME="NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_WELCOME";
    public static final String NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_TEXT1="NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_TEXT1";
    public static final String NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_TEXT2="NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_TEXT2";
    public static final String NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_LOGIN_BUTTON_TEXT="NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_LOGIN_BUTTON_TEXT";
    /**
     * OPENS_AT and OPENS hold no time. They are tokens, and any hour must be joined by the caller.
     */
    public static final String OPENS_AT="OPENS_AT";
    public static final String OPENS="OPENS";


    // Place details
    public static final String CELL_ITEM_STATUS_OPEN="CELL_ITEM_STATUS_OPEN";
    /**
     * CELL_ITEM_STATUS_OPEN and CELL_ITEM_STATUS_CLOSE are separate from the SERVICE_TIMETABLE_
     * states and from CLOSED. CELL_ITEM_PRICE_FROM and FROM differ in value as well.
     */
    public static final String CELL_ITEM_STATUS_CLOSE="CELL_ITEM_STATUS_CLOSE";
    public static final String CELL_ITEM_PRICE_FROM="CELL_ITEM_PRICE_FROM";
    public static final String FORM_OPTION_DEPENDENT_PAX_CELL_TITLE="FORM_OPTION_DEPENDENT_PAX_CELL_TITLE";
    // LIST LINKEDIN
    public static final String SHOW_LINKEDIN_RELATED="SHOW_LINKEDIN_RELATED";

    /**
     * ACCTION_BOOKING holds "BOOK", the same value as BOOK. Likewise ACCTION_CATALOG holds
     * "CATALOGUE", the same as CATALOGUE, and ACCTION_LEADS holds "REQUEST", the same as REQUEST.
     * Each pair compares equal at runtime and cannot appear together as case labels in one switch.
     * Changing the text through one field alone splits the pair into two tokens.
     */
    public static final String ACCTION_BOOKING="BOOK";
    public static final String ACCTION_CATALOG="CATALOGUE";
    public static final String ACCTION_LEADS="REQUEST";
    /**
     * ACTUALIDAD, and PASADO further down, hold their names unchanged. PASADO does not equal PAST
     * or PAST_EVENTS.
     */
    public static final String ACTUALIDAD="ACTUALIDAD";
    public static final String ADDED_TURNS_OUT_OF_TIME="ADDED_TURNS_OUT_OF_TIME";
    public static final String ALERTSCREATION="ALERTSCREATION";
    /**
     * ANNONYMOUS holds its name as written and is a different value from ANONYMOUS, declared
     * earlier, so ANNONYMOUS.equals(ANONYMOUS) is false.
     */
    public static final String ANNONYMOUS="ANNONYMOUS";
    public static final String BEGIN_MY_STAY="BEGIN_MY_STAY";
    public static final String BOOKING_CONFIRMATION="BOOKING_CONFIRMATION";
    public static final String BOOKING_CONFIRMED_WITH_CHANGES="BOOKING_CONFIRMED_WITH_CHANGES";
    public static final String BOOKING_LOCATOR_NOT_VALID="BOOKING_LOCATOR_NOT_VALID";
    public static final String BOOKING_PROPOSAL_REJECTED="BOOKING_PROPOSAL_REJECTED";
    public static final String BOOKMARKED_ACTIVITY_REMOVE_OK="BOOKMARKED_ACTIVITY_REMOVE_OK";
    public static final String BOOKMARKS="BOOKMARKS";
    public static final String CANCEL_ORDER="CANCEL_ORDER";
    public static final String CART_EMPTY="CART_EMPTY";
    public static final String CATALOGUE="CATALOGUE";
    public static final String CHECKIN_GET_BOOKING_SUBTITLE="CHECKIN_GET_BOOKING_SUBTITLE";
    public static final String CHECKIN_GET_BOOKING_TITLE="CHECKIN_GET_BOOKING_TITLE";
    /**
     * The CHECKIN_SIGN_PDF_BUTTON_ tokens, one per action, keep their full names as values, ZOOMIN
     * and ZOOMOUT included.
     */
    public static final String CHECKIN_SIGN_PDF_BUTTON_CONFIRM="CHECKIN_SIGN_PDF_BUTTON_CONFIRM";
    public static final String CHECKIN_SIGN_PDF_BUTTON_DELETE="CHECKIN_SIGN_PDF_BUTTON_DELETE";
    public static final String CHECKIN_SIGN_PDF_BUTTON_DONE="CHECKIN_SIGN_PDF_BUTTON_DONE";
    public static final String CHECKIN_SIGN_PDF_BUTTON_SAVE="CHECKIN_SIGN_PDF_BUTTON_SAVE";
    public static final String CHECKIN_SIGN_PDF_BUTTON_SIGN="CHECKIN_SIGN_PDF_BUTTON_SIGN";
    public static final String CHECKIN_SIGN_PDF_BUTTON_ZOOMIN="CHECKIN_SIGN_PDF_BUTTON_ZOOMIN";
    public static final String CHECKIN_SIGN_PDF_BUTTON_ZOOMOUT="CHECKIN_SIGN_PDF_BUTTON_ZOOMOUT";
    /**
     * The CHECKIN_SIGN_PDF_ERROR_ tokens hold names only; none carries error details. The LINCENSE
     * spelling is part of that value, so a lookup must use it unchanged.
     */
    public static final String CHECKIN_SIGN_PDF_ERROR_CREATE_PDF_TEXT="CHECKIN_SIGN_PDF_ERROR_CREATE_PDF_TEXT";
    public static final String CHECKIN_SIGN_PDF_ERROR_ENCRYPTIONKEY_TEXT="CHECKIN_SIGN_PDF_ERROR_ENCRYPTIONKEY_TEXT";
    public static final String CHECKIN_SIGN_PDF_ERROR_LINCENSE_TEXT="CHECKIN_SIGN_PDF_ERROR_LINCENSE_TEXT";
    public static final String CHECKIN_SIGN_PDF_ERROR_SEND_PDF_TEXT="CHECKIN_SIGN_PDF_ERROR_SEND_PDF_TEXT";
    public static final String CHECKIN_SIGN_PDF_ERROR_VERIFICATION_TEXT="CHECKIN_SIGN_PDF_ERROR_VERIFICATION_TEXT";
    public static final String CHECK_IN_HOLDER="CHECK_IN_HOLDER";
    public static final String CLIENT_COMMENT="CLIENT_COMMENT";
    public static final String COMMENT="COMMENT";
    public static final String CONCIERGE_EXPLANATION="CONCIERGE_EXPLANATION";
    public static final String CONDITIONS="CONDITIONS";
    public static final String CONGRESS_NOT_PUBLIC_ALERT_TEXT="CONGRESS_NOT_PUBLIC_ALERT_TEXT";
    public static final String CONNECT_SOCIAL_NETWORKS="CONNECT_SOCIAL_NETWORKS";
    public static final String COUNTRY="COUNTRY";
    /**
     * DATA_REMOVED_SUCCESSFULLY shares its value with SOCIAL_DISINTEGRATE_OK, above. A caller
     * using either field produces the same string.
     */
    public static final String DATA_REMOVED_SUCCESSFULLY="DATA_REMOVED_SUCCESSFULLY";
    public static final String DETAILS="DETAILS";
    /**
     * The DIGITAL_KEY_EXPLANATION_ tokens keep that prefix and are distinct from every DK_ value,
     * including DK_EXPLANATION_TEXT_DK_NO_SUPPORTED.
     */
    public static final String DIGITAL_KEY_EXPLANATION_BUTTON_TEXT="DIGITAL_KEY_EXPLANATION_BUTTON_TEXT";
    public static final String DIGITAL_KEY_EXPLANATION_SCREEN_TEXT_1="DIGITAL_KEY_EXPLANATION_SCREEN_TEXT_1";
    public static final String DIGITAL_KEY_EXPLANATION_SCREEN_TEXT_2="DIGITAL_KEY_EXPLANATION_SCREEN_TEXT_2";
    public static final String DIGITAL_KEY_EXPLANATION_SCREEN_TITLE="DIGITAL_KEY_EXPLANATION_SCREEN_TITLE";
    public static final String ENTER="ENTER";
    public static final String ERROR_GETTING_CHAT_USER="ERROR_GETTING_CHAT_USER";
    public static final String ERR_IMAGE="ERR_IMAGE";
    public static final String ESTABLISHMENT_STAFF="ESTABLISHMENT_STAFF";
    public static final String FILE="FILE";
    public static final String FROM="FROM";
    public static final String FRONT_ERROR_MESSAGE="FRONT_ERROR_MESSAGE";
    public static final String FUTURE="FUTURE";
    public static final String I_DONT_WANT_TO_REGISTER_NOW="I_DONT_WANT_TO_REGISTER_NOW";
    public static final String LABEL="LABEL";
    /**
     * The LANGUAGE_SELECTED_NORMAN_STRING_ tokens are separate from the ten LANGUAGE_ codes near
     * the top. None of them equals LANGUAGE either.
     */
    public static final String LANGUAGE_SELECTED_NORMAN_STRING_BUTTON_SELECT_LANGUAGE="LANGUAGE_SELECTED_NORMAN_STRING_BUTTON_SELECT_LANGUAGE";
    public static final String LANGUAGE_SELECTED_NORMAN_STRING_BUTTON_START="LANGUAGE_SELECTED_NORMAN_STRING_BUTTON_START";
    public static final String LANGUAGE_SELECTED_NORMAN_STRING_DESCRIPTION="LANGUAGE_SELECTED_NORMAN_STRING_DESCRIPTION";
    public static final String LANGUAGE_SELECTED_NORMAN_STRING_TITLE="LANGUAGE_SELECTED_NORMAN_STRING_TITLE";
    public static final String LANGUAGE_SELECTED_NORMAN_STRING_TITLE_TOP_BUTTON_SELECT_LANGUAGE="LANGUAGE_SELECTED_NORMAN_STRING_TITLE_TOP_BUTTON_SELECT_LANGUAGE";
    public static final String LOBBY_TOUCH_WTDN_BUTTON_UPDATE_TEXT="LOBBY_TOUCH_WTDN_BUTTON_UPDATE_TEXT";
    public static final String LOGGED_USER_NEEDED="LOGGED_USER_NEEDED";
    public static final String LOGIN_CHECKIN="LOGIN_CHECKIN";
    public static final String LOGIN_REQUEST_PASS="LOGIN_REQUEST_PASS";
    public static final String LOGIN_USER_NOT_FOUND="LOGIN_USER_NOT_FOUND";
    /**
     * The product name inside this token is copied into the value unchanged, as with any other
     * constant here. No update check happens in this class.
     */
    public static final String MAP_VISIOGLOBE_UPDATES_AVAILABLE="MAP_VISIOGLOBE_UPDATES_AVAILABLE";
    public static final String MEETMEV2_CHAT_BUTTON_TEXT="MEETMEV2_CHAT_BUTTON_TEXT";
    public static final String MEETME_BOOKMARKED="MEETME_BOOKMARKED";
    public static final String MEETME_EDIT_PROFILE="MEETME_EDIT_PROFILE";
    public static final String MEETME_SIGNED_IN_SUCCESSFULLY="MEETME_SIGNED_IN_SUCCESSFULLY";
    /**
     * MINUTE holds "MINUTES", the plural. No field holds the singular "MINUTE".
     */
    public static final String MINUTE="MINUTES";
    public static final String MODULES="MODULES";
    public static final String MUST_SELECT_SPEAKER="MUST_SELECT_SPEAKER";
    public static final String MY_CONGRESSES_ACTIVITIES="MY_CONGRESSES_ACTIVITIES";
    public static final String MY_DATA="MY_DATA";
    public static final String MY_SCHEDULE_NO_RESULTS="MY_SCHEDULE_NO_RESULTS";
    public static final String NEW_ALERT_MEET_ME_TITLE="NEW_ALERT_MEET_ME_TITLE";
    public static final String NEW_MESSAGE="NEW_MESSAGE";
    public static final String NO_CAMERAS="NO_CAMERAS";
    public static final String OF="OF";
    /**
     * OPENINGHOURS and OPENING_HOURS differ only by the underscore, and both differ from
     * OPEN_HOURS. Thus OPENINGHOURS.equals(OPENING_HOURS) is false.
     */
    public static final String OPENINGHOURS="OPENINGHOURS";
    public static final String OPENING_HOURS="OPENING_HOURS";
    /**
     * ORDER holds "ORDERS", the plural. No field here holds "ORDER" on its own.
     */
    public static final String ORDER="ORDERS";
    /**
     * ORDER_SUMMARY holds "ORDER_SUMMARY", with the double M. ORDER_SUMARY, above, holds the
     * single-M string, so the two are separate tokens.
     */
    public static final String ORDER_SUMMARY="ORDER_SUMMARY";
    public static final String PASADO="PASADO";
    public static final String PAST_EVENTS="PAST_EVENTS";
    public static final String PAYMENT_METHODS="PAYMENT_METHODS";
    public static final String PMS_GUEST_COMPANION="PMS_GUEST_COMPANION";
    /**
     * PMS_LOGIN_WRONG keeps its PMS_ prefix. TOAST_ERROR_LOGIN, further down, holds "LOGIN_WRONG",
     * so the two login-error tokens differ by that prefix.
     */
    public static final String PMS_LOGIN_WRONG="PMS_LOGIN_WRONG";
    public static final String PROFILE_GENDER="PROFILE_GENDER";
    public static final String REDEEMED_COUPON="REDEEMED_COUPON";
    public static final String REQUEST="REQUEST";
    public static final String RESEND="RESEND";
    public static final String RETRY="RETRY";
    public static final String SAVE="SAVE";
    public static final String SAVE_DATA="SAVE_DATA";
    public static final String SCHEDULE="SCHEDULE";
    public static final String SCHEDULES="SCHEDULES";
    public static final String SEND="SEND";
    public static final String SENDING="SENDING";
    public static final String SENT="SENT";
    public static final String SETTINGS="SETTINGS";
    public static final String SEX="SEX";
    /**
     * SHIFT and SHIFTS, like STOP and STOPS and SCHEDULE and SCHEDULES, are singular and plural
     * tokens with separate values. Choosing between them by a count is left to the caller.
     */
    public static final String SHIFT="SHIFT";
    public static final String SHIFTS="SHIFTS";
    public static final String SPORTS_FREE="SPORTS_FREE";
    public static final String SPORTS_SURE_BOOK="SPORTS_SURE_BOOK";
    public static final String STAFF_PROPOSE_SERVICE="STAFF_PROPOSE_SERVICE";
    public static final String STARTS="STARTS";
    public static final String STATUS="STATUS";
    public static final String STAY_ACTIVE_SUBTITLE="STAY_ACTIVE_SUBTITLE";
    public static final String STAY_ACTIVE_TITLE="STAY_ACTIVE_TITLE";
    public static final String STAY_SEARCH_PROPOSE_FOOTER_STRING1="STAY_SEARCH_PROPOSE_FOOTER_STRING1";
    public static final String STAY_SEARCH_PROPOSE_FOOTER_STRING2="STAY_SEARCH_PROPOSE_FOOTER_STRING2";
    public static final String STEP_BY_STEP_ANIMATED_IMAGES_SUBTITLE="STEP_BY_STEP_ANIMATED_IMAGES_SUBTITLE";
    public static final String STEP_BY_STEP_ANIMATED_IMAGES_TITLE="STEP_BY_STEP_ANIMATED_IMAGES_TITLE";
    public static final String STOP="STOP";
    public static final String STOPS="STOPS";
    public static final String STRING_TODAY_OPENING_HOURS="STRING_TODAY_OPENING_HOURS";
    public static final String SURE_WANT_REMOVE_BOOKMARK="SURE_WANT_REMOVE_BOOKMARK";
    public static final String SURVEY_QUESTION_ALREADY_ANSWERED="SURVEY_QUESTION_ALREADY_ANSWERED";
    public static final String TAP_HERE="TAP_HERE";
    public static final String TELEPHONE="TELEPHONE";
    public static final String TEXT_BALLON_MORE_INFO="TEXT_BALLON_MORE_INFO";
    public static final String TEXT_NO_RESULTS_ACTIVITIES="TEXT_NO_RESULTS_ACTIVITIES";
    public static final String TEXT_NO_RESULTS_RESORT_CREDIT="TEXT_NO_RESULTS_RESORT_CREDIT";
    public static final String TEXT_NO_RESULTS_SHOWS="TEXT_NO_RESULTS_SHOWS";
    public static final String TICKET_NUMBER="TICKET_NUMBER";
    /**
     * TOAST_ERROR_LOGIN holds "LOGIN_WRONG", a value unlike its name. A search for the text
     * TOAST_ERROR_LOGIN finds only this declaration and the code that reads the field.
     */
    public static final String TOAST_ERROR_LOGIN="LOGIN_WRONG";
    public static final String TOURS_ITINERARY="TOURS_ITINERARY";
    public static final String UPDATE="UPDATE";
    public static final String VALIDATE="VALIDATE";
    public static final String VOUCHERS_NO_RESULT="VOUCHERS_NO_RESULT";
    public static final String VOUCHERS_REDEEMED="VOUCHERS_REDEEMED";
    public static final String WANT_APP_NOTIFY_TURNS="WANT_APP_NOTIFY_TURNS";
    public static final String WANT_LEAVE_COMMENT="WANT_LEAVE_COMMENT";
    /**
     * Four WANT_LINK_ tokens and four WANT_UNLINK_ tokens cover the same networks, plus a bare
     * WANT_UNLINK. Each holds its own name, so link and unlink for the same network never compare
     * equal.
     */
    public static final String WANT_LINK_FACEBOOK_PROFILE="WANT_LINK_FACEBOOK_PROFILE";
    public static final String WANT_LINK_GOOGLE_PLUS_PROFILE="WANT_LINK_GOOGLE_PLUS_PROFILE";
    public static final String WANT_LINK_LINKEDIN_PROFILE="WANT_LINK_LINKEDIN_PROFILE";
    public static final String WANT_LINK_TWITTER_PROFILE="WANT_LINK_TWITTER_PROFILE";
    public static final String WANT_TO_DOWNLOAD_HOTEL_AND_SERVICES="WANT_TO_DOWNLOAD_HOTEL_AND_SERVICES";
    public static final String WANT_UNLINK="WANT_UNLINK";
    public static final String WANT_UNLINK_FACEBOOK_PROFILE="WANT_UNLINK_FACEBOOK_PROFILE";
    public static final String WANT_UNLINK_GOOGLE_PLUS_PROFILE="WANT_UNLINK_GOOGLE_PLUS_PROFILE";
    public static final String WANT_UNLINK_LINKEDIN_PROFILE="WANT_UNLINK_LINKEDIN_PROFILE";
    public static final String WANT_UNLINK_TWITTER_PROFILE="WANT_UNLINK_TWITTER_PROFILE";
    public static final String WELCOME_TO_EVENT="WELCOME_TO_EVENT";
    public static final String WHICH_PARK_ENTER="WHICH_PARK_ENTER";
    /**
     * YEARS_OLD, like AGE, holds no number. Any age figure must be joined to this token by the
     * caller.
     */
    public static final String YEARS_OLD="YEARS_OLD";



}
