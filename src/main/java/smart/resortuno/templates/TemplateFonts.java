/*
 * Declares only named string constants: there are no methods, no instance state and nothing is
 * computed, so the class's whole behaviour is the text each name resolves to. Every field is a
 * public static final String with a literal initializer, which makes it a compile-time constant
 * that Java copies into any class reading it when that class is compiled. Most values repeat their
 * own identifier, but many names deliberately resolve to a shared value such as SUBTITLE_FONT,
 * CELL_TITLE, DEFAULT_FONT, TITLE_FONT, TEXT_OVER_BACKGROUND or one of the POPUP_ values. Those
 * names then stand for one and the same key.
 */
package smart.resortuno.templates;

/**
 * Holds no fields other than the static constants and defines no constructor or method, so using
 * it never means creating an instance; callers simply read a name such as
 * TemplateFonts.CELL_TITLE. Because each value is a compile-time constant, it is copied into each
 * calling class at compile time. A changed value therefore reaches a caller only after that caller
 * is recompiled, and a stale build can keep the old text.
 */
public class TemplateFonts {

    //--------------------------------------------
    // Anotaciones de tipos de fuentes que existen en la app
    //--------------------------------------------

    public static final String DEFAULT_FONT = "DEFAULT_FONT";
    /**
     * From here on, most constants hold exactly their own identifier as their value, so the Java
     * name and the text agree character for character. Other code only ever receives the value,
     * never the identifier. For this pair, the question and response variants are separate keys
     * with separate values, so changing how one is named leaves the other untouched.
     */
    public static final String FORM_OPTION_QUESTIONS_CELL_QUESTION_FONT = "FORM_OPTION_QUESTIONS_CELL_QUESTION_FONT";
    public static final String FORM_OPTION_QUESTIONS_CELL_RESPONSE_FONT = "FORM_OPTION_QUESTIONS_CELL_RESPONSE_FONT";
    /**
     * The identifier omits the _FONT ending that its value carries, so a text search for the value
     * finds this line only by its value, not by its name. TITLE_NAVIGATION_BAR_FONT further down
     * holds a different value and is a separate key.
     */
    public static final String NAVIGATION_BAR_TEXT = "NAVIGATION_BAR_TEXT_FONT";
    /**
     * Like its neighbours, this value matches its identifier exactly. It is also distinct from the
     * EVENT_NAME_, DATE_TEXT_ and other MY_CONGRESSES keys declared later, even though they share
     * that ending, because no two of those literals are equal.
     */
    public static final String NAVBAR_TEXT_MY_CONGRESSES_FONT = "NAVBAR_TEXT_MY_CONGRESSES_FONT";
    public static final String EVENT_TITLE_MENU_FONT = "EVENT_TITLE_MENU_FONT";
    /**
     * The two PETITIONS_REQUEST_ keys here and PETITIONS_CELL_ITEM_NAME_FONT and
     * PETITIONS_REQUEST_COMMENTS_FONT further down are four independent values. Nothing ties them
     * together except their common prefix, so a caller asking for one never receives another.
     */
    public static final String PETITIONS_REQUEST_TITLE_FONT = "PETITIONS_REQUEST_TITLE_FONT";
    public static final String PETITIONS_REQUEST_ACTION_BUTTON_FONT = "PETITIONS_REQUEST_ACTION_BUTTON_FONT";
    /**
     * The value begins with FONT_ and also ends with _FONT, exactly as the identifier does; it is
     * kept verbatim, so anything matching on this text must use both parts as written.
     */
    public static final String FONT_BACK_TO_MELIA_REWARDS_FONT = "FONT_BACK_TO_MELIA_REWARDS_FONT";
    /**
     * In this run, most keys end in _RC_FONT, while REDEEMED_COUPON_TEXT_RESORT_CREDIT_FONT and
     * TEXT_NO_RESULTS_RESORT_CREDIT_FONT spell that part out. Each value follows its own
     * identifier letter for letter, so the two spellings yield different strings and can never
     * match each other.
     */
    public static final String REDEEM_TEXT_RC_FONT = "REDEEM_TEXT_RC_FONT";
    public static final String REDEEMED_COUPON_TEXT_RESORT_CREDIT_FONT = "REDEEMED_COUPON_TEXT_RESORT_CREDIT_FONT";
    public static final String TEXT_NO_RESULTS_RESORT_CREDIT_FONT = "TEXT_NO_RESULTS_RESORT_CREDIT_FONT";
    /**
     * The valid-until and valid-for title and value keys form two title/value pairs: four separate
     * strings, one per label and figure, so the label text and the number beside it can be given
     * different styles.
     */
    public static final String VALID_UNTIL_TITLE_RC_FONT = "VALID_UNTIL_TITLE_RC_FONT";
    public static final String VALID_UNTIL_VALUE_RC_FONT = "VALID_UNTIL_VALUE_RC_FONT";
    public static final String VALID_FOR_TITLE_RC_FONT = "VALID_FOR_TITLE_RC_FONT";
    public static final String VALID_FOR_VALUE_RC_FONT = "VALID_FOR_VALUE_RC_FONT";
    /**
     * Java allows the dollar sign inside an identifier, so here the name and the value keep the
     * same $ character. The sign is part of the value, and any code comparing against this key has
     * to include it.
     */
    public static final String TEXT_$_DISCOUNT_RC_FONT = "TEXT_$_DISCOUNT_RC_FONT";
    /**
     * A percent sign is not legal in a Java identifier, so the name spells the word out while the
     * value keeps the literal % character. Callers always receive TEXT_%_DISCOUNT_RC_FONT, never
     * the spelled-out form, and the two forms cannot stand in for each other.
     */
    public static final String TEXT_PORCENT_DISCOUNT_RC_FONT = "TEXT_%_DISCOUNT_RC_FONT";
    /**
     * The MY_SCHEDULE keys from here to FULL_DATE_EVENT_MY_SCHEDULE mostly carry no _FONT ending
     * in their value. Only the PRICE_ and NUMBER_PLAYERS_ entries add it, so code that builds or
     * checks names by that ending would miss most of this group.
     */
    public static final String DETAILS_TITLE_MY_SCHEDULE = "DETAILS_TITLE_MY_SCHEDULE";
    public static final String DETAILS_TEXT_MY_SCHEDULE = "DETAILS_TEXT_MY_SCHEDULE";
    /**
     * The cancelled status has its own key, as do the pending, confirmed and bookmarked states
     * declared just below. Each state is a separate string, so a screen can show them in different
     * styles by picking the matching constant.
     */
    public static final String STATUS_CANCELED_MY_SCHEDULE = "STATUS_CANCELED_MY_SCHEDULE";
    public static final String NUMBER_PLAYERS_MY_SCHEDULE_SPORTS_FONT = "NUMBER_PLAYERS_MY_SCHEDULE_SPORTS_FONT";
    public static final String TEXT_NO_EVENTS_MY_SCHEDULE = "TEXT_NO_EVENTS_MY_SCHEDULE";
    public static final String TITLE_EVENT_MY_SCHEDULE = "TITLE_EVENT_MY_SCHEDULE";
    public static final String HOUR_EVENT_MY_SCHEDULE = "HOUR_EVENT_MY_SCHEDULE";
    public static final String PRICE_TEXT_MY_SCHEDULE_FONT = "PRICE_TEXT_MY_SCHEDULE_FONT";
    public static final String PRICE_NUMBER_MY_SCHEDULE_FONT = "PRICE_NUMBER_MY_SCHEDULE_FONT";
    public static final String FULL_DATE_EVENT_MY_SCHEDULE = "FULL_DATE_EVENT_MY_SCHEDULE";

    /**
     * The four STATUS_ keys in this block each name one state: pending on the staff side,
     * confirmed, bookmarked, and pending on the guest side. None shares a value with another, so a
     * new state needs a new constant here rather than reusing an existing one.
     */
    public static final String STATUS_PENDING_STAFF_ANSWER_MY_SCHEDULE = "STATUS_PENDING_STAFF_ANSWER_MY_SCHEDULE";
    public static final String STATUS_CONFIRMED_MY_SCHEDULE = "STATUS_CONFIRMED_MY_SCHEDULE";
    /**
     * The value repeats the identifier exactly, including the shortened SCHULE ending, so a search
     * for the other MY_SCHEDULE spelling used by its neighbours will not find this key.
     */
    public static final String STATUS_BOOKMARKED_ACTIVITY_MY_SCHULE = "STATUS_BOOKMARKED_ACTIVITY_MY_SCHULE";
    public static final String STATUS_PENDING_GUEST_ANSWER_MY_SCHEDULE = "STATUS_PENDING_GUEST_ANSWER_MY_SCHEDULE";
    /**
     * The number and text keys for this menu entry form a pair, one for a count and one for its
     * label. The same NUMBER_/TEXT_ pairing recurs for the inbox, meetme and guest-service menus
     * further down, each with its own values.
     */
    public static final String MY_SCHEDULE_NUMBER_MENU_FONT = "MY_SCHEDULE_NUMBER_MENU_FONT";
    public static final String MY_SCHEDULE_TEXT_MENU_FONT = "MY_SCHEDULE_TEXT_MENU_FONT";
    /**
     * The sports-related keys here (court status, participant name, no-results text) are separate
     * from the sports keys elsewhere, such as HOUR_AVAILABLE_SPORTS_FONT and
     * TEXT_MY_GAME_SPORTS_FONT. Matching endings do not make their values equal.
     */
    public static final String STATUS_COURT_SPORTS_FONT = "STATUS_COURT_SPORTS_FONT";
    public static final String PARTICIPANT_NAME_MY_SCHEDULE_SPORTS_FONT = "PARTICIPANT_NAME_MY_SCHEDULE_SPORTS_FONT";
    public static final String TEXT_NO_RESULTS_SPORTS_FONT = "TEXT_NO_RESULTS_SPORTS_FONT";

    /**
     * The placeholder title and subtitle keys have their own values. The three POPUP_ values that
     * follow are the same literals later reused by ALERT_TITLE, ALERT_MESSAGE, ALERT_BUTTON and
     * ALERT_BUTTON_OK.
     */
    public static final String PLACEHOLDER_TITLE_FONT = "PLACEHOLDER_TITLE_FONT";
    public static final String PLACEHOLDER_SUBTITLE_FONT = "PLACEHOLDER_SUBTITLE_FONT";
    /**
     * ALERT_TITLE further down holds this exact text, so both names resolve to one key. Editing
     * the literal here does not carry over, though, because that line repeats the text rather than
     * referring to this field; keeping the two in step has to be done by hand.
     */
    public static final String POPUP_TITLE_FONT = "POPUP_TITLE_FONT";
    public static final String POPUP_BODY_FONT = "POPUP_BODY_FONT";
    /**
     * Both ALERT_BUTTON and ALERT_BUTTON_OK repeat this value, so three names share it. The
     * selected, no and yes button keys below do not reuse it.
     */
    public static final String POPUP_OK_BUTTON_FONT = "POPUP_OK_BUTTON_FONT";


    /**
     * This block of basic keys (edit text, hint, cell title and subtitle with their _SEL variants)
     * has values without a _FONT ending. CELL_TITLE in particular is the value reused by several
     * catalog, picker and room-service names further down.
     */
    public static final String EDIT_TEXT = "EDIT_TEXT";
    public static final String EDIT_TEXT_HINT = "EDIT_TEXT_HINT";
    public static final String CELL_TITLE = "CELL_TITLE";
    /**
     * Each _SEL constant is a separate value from its base key, so an element needs both names to
     * get different styles in its normal and selected states.
     */
    public static final String CELL_TITLE_SEL = "CELL_TITLE_SEL";
    public static final String CELL_SUBTITLE = "CELL_SUBTITLE";
    public static final String CELL_SUBTITLE_SEL = "CELL_SUBTITLE_SEL";
    /**
     * TITLE_FONT and SUBTITLE_FONT are the values that many later names repeat: SUBTITLE_FONT
     * appears as the value of most BOOKING_, ROOM_SERVICES_ and picker names, and of the two
     * balloon names. Every one of those is therefore the same string as this constant.
     */
    public static final String TITLE_FONT = "TITLE_FONT";
    public static final String SUBTITLE_FONT = "SUBTITLE_FONT";
    /**
     * The identifier drops the _FONT that its value carries. For the selected variant just below,
     * the value places _SEL after _FONT, so the value order is ACTION_BUTTON_FONT_SEL, not
     * ACTION_BUTTON_SEL_FONT.
     */
    public static final String ACTION_BUTTON = "ACTION_BUTTON_FONT";
    public static final String ACTION_BUTTON_SEL = "ACTION_BUTTON_FONT_SEL";


    /**
     * ALERT_TITLE and ALERT_MESSAGE just below resolve to the same strings as POPUP_TITLE_FONT and
     * POPUP_BODY_FONT above. Either name yields an equal value, and because equal string literals
     * are interned as one String object, they are even the same object.
     */
    public static final String ALERT_TITLE = "POPUP_TITLE_FONT";
    public static final String ALERT_MESSAGE = "POPUP_BODY_FONT";
    /**
     * ALERT_BUTTON and ALERT_BUTTON_OK both hold POPUP_OK_BUTTON_FONT, the same value as the
     * POPUP_OK_BUTTON_FONT constant. Three names therefore lead to one key.
     */
    public static final String ALERT_BUTTON = "POPUP_OK_BUTTON_FONT";
    public static final String ALERT_BUTTON_OK = "POPUP_OK_BUTTON_FONT";
    /**
     * From here the ALERT_ names carry new POPUP_ values (the selected OK, no and yes buttons and
     * their selected forms) that are not declared anywhere else under their own name. Code wanting
     * one of these strings can reach it only through the ALERT_ constant.
     */
    public static final String ALERT_BUTTON_OK_SELECTED = "POPUP_OK_BUTTON_SELECTED_FONT";
    public static final String ALERT_BUTTON_NO = "POPUP_NO_BUTTON_FONT";
    public static final String ALERT_BUTTON_NO_SELECTED = "POPUP_NO_BUTTON_SELECTED_FONT";
    public static final String ALERT_BUTTON_YES = "POPUP_YES_BUTTON_FONT";
    public static final String ALERT_BUTTON_YES_SELECTED = "POPUP_YES_BUTTON_SELECTED_FONT";



    //Resort
    public static final String CELL_CATALOG_ITEM = "CELL_TITLE";
    /**
     * This constant and the other names in this block, the first catalog item, the picker symbol,
     * the catalog category and the order button, all hold CELL_TITLE. They resolve to the same
     * string as the CELL_TITLE constant, so all of them follow that one key.
     */
    public static final String CELL_CATALOG_ITEM_DETAIL = "CELL_TITLE";
    /**
     * CUSTOM_PICKER_NUMBER is the one name in this block whose value is SUBTITLE_FONT rather than
     * CELL_TITLE. The number and the symbol of the same picker therefore resolve to different
     * keys.
     */
    public static final String CUSTOM_PICKER_NUMBER = "SUBTITLE_FONT";
    public static final String CUSTOM_PICKER_SIMBOL= "CELL_TITLE";
    public static final String CELL_CATEGORY_CATALOG = "CELL_TITLE";
    public static final String ROOM_SERVICE_TEXT_BUTTON_ORDER =  "CELL_TITLE";

    /**
     * From here to ROOM_SERVICES_HORA, almost every name repeats the literal SUBTITLE_FONT. The
     * exceptions are BOOKING_DESCRIPTION_ESTADO and BOOKING_TOTAL, which carry their own names,
     * and ROOM_SERVICES_PRICE_TOTAL, which carries TITLE_FONT. Giving one of these elements a
     * style of its own would require a distinct value in its line.
     */
    public static final String BOOKING_TEXT_PRICE =  "SUBTITLE_FONT";
    public static final String BOOKING_TEXT_PRICE_TACHADO =  "SUBTITLE_FONT";
    public static final String BOOKING_TITLE =  "SUBTITLE_FONT";
    public static final String BOOKING_FIELD =  "SUBTITLE_FONT";
    public static final String BOOKING_DATE_TITLE_MES =  "SUBTITLE_FONT";
    public static final String BOOKING_DATE_TITLE_DAY =  "SUBTITLE_FONT";
    public static final String BOOKING_DATE_TITLE_HORA =  "SUBTITLE_FONT";
    public static final String BOOKING_TEXT_PRICE_INFO =  "SUBTITLE_FONT";
    public static final String BOOKING_PRICE_DESGLOSI =  "SUBTITLE_FONT";
    public static final String BOOKING_TITLE_DETALLE =  "SUBTITLE_FONT";
    public static final String BOOKING_FIELD_ACTION =  "SUBTITLE_FONT";
    public static final String BOOKING_INFO_SELECT =  "SUBTITLE_FONT";
    public static final String BOOKING_TEXT_EDITTEXT =  "SUBTITLE_FONT";
    /**
     * BOOKING_DESCRIPTION_ESTADO and BOOKING_TOTAL break the SUBTITLE_FONT pattern around them by
     * holding their own identifiers. They are therefore separate keys, while BOOKING_TITLE_ESTADO
     * right after goes back to SUBTITLE_FONT.
     */
    public static final String BOOKING_DESCRIPTION_ESTADO =  "BOOKING_DESCRIPTION_ESTADO";
    public static final String BOOKING_TOTAL =  "BOOKING_TOTAL";
    public static final String BOOKING_TITLE_ESTADO =  "SUBTITLE_FONT";
    /**
     * Despite its name, NAME_TYPE_SOCIAL_NETWORKS belongs to the SUBTITLE_FONT group. It is not
     * related by value to PRIMARY_TEXT_SOCIAL_NETWORK_FONT, SECONDARY_TEXT_SOCIAL_NETWORK_FONT or
     * SKIP_TEXT_SOCIAL_NETWORK_FONT further down.
     */
    public static final String NAME_TYPE_SOCIAL_NETWORKS = "SUBTITLE_FONT";
    public static final String ROOM_SERVICES_TEXT_TOTAL =  "SUBTITLE_FONT";
    /**
     * Within the room-services block, only the total price resolves to TITLE_FONT; the text label
     * beside it and every other line here resolve to SUBTITLE_FONT. The total amount thus follows
     * a different key from its own label.
     */
    public static final String ROOM_SERVICES_PRICE_TOTAL =  "TITLE_FONT";
    public static final String ROOM_SERVICES_CHARGE =  "SUBTITLE_FONT";
    public static final String ROOM_SERVICES_TIME =  "SUBTITLE_FONT";
    public static final String ROOM_SERVICES_TEXT_TIME =  "SUBTITLE_FONT";
    public static final String ROOM_SERVICES_TEXT_ITEM =  "SUBTITLE_FONT";
    public static final String ROOM_SERVICES_PRECIO_ITEM =  "SUBTITLE_FONT";
    public static final String ROOM_SERVICES_HORA =  "SUBTITLE_FONT";
    /**
     * NO_ITEMS_WTDN_SHOWS_FONT and BOOKING_MAPA keep their own identifiers as values. BOOKING_MAPA
     * has no _FONT ending, which code that matches on that ending would need to allow for.
     */
    public static final String NO_ITEMS_WTDN_SHOWS_FONT =  "NO_ITEMS_WTDN_SHOWS_FONT";
    public static final String BOOKING_MAPA =  "BOOKING_MAPA";
    /**
     * BOOKING_TEXT_DISCOUNT holds TITLE_FONT, so it shares a value with ROOM_SERVICES_PRICE_TOTAL
     * and the TITLE_FONT constant, not with the SUBTITLE_FONT names that make up most of the
     * booking block.
     */
    public static final String BOOKING_TEXT_DISCOUNT =  "TITLE_FONT";
    /**
     * The four NIGHT_EVENT_TEXTO_ names hold DEFAULT_FONT, the same value as the first constant in
     * the class. The no-result line after them switches to SUBTITLE_FONT, so the list and its
     * empty-state message follow different keys.
     */
    public static final String NIGHT_EVENT_TEXTO_NAME_EVENTO =  "DEFAULT_FONT";
    public static final String NIGHT_EVENT_TEXTO_DIA =  "DEFAULT_FONT";
    public static final String NIGHT_EVENT_TEXTO_HORA =  "DEFAULT_FONT";
    public static final String NIGHT_EVENT_TEXTO_SEMANA =  "DEFAULT_FONT";
    public static final String NIGHT_EVENT_NO_RESULT =  "SUBTITLE_FONT";
    /**
     * MY_SHUDULE_PROPOUSAL and PICKER_DATE resolve to SUBTITLE_FONT. PICKER_TITULO_FONT right
     * after carries its own name, so a picker's date and its title follow different keys.
     */
    public static final String MY_SHUDULE_PROPOUSAL =  "SUBTITLE_FONT";
    public static final String PICKER_DATE =  "SUBTITLE_FONT";
    public static final String PICKER_TITULO_FONT =  "PICKER_TITULO_FONT";
    public static final String TEXT_BUY_TICKETS_BUTTON_FONT = "TEXT_BUY_TICKETS_BUTTON_FONT";
    /**
     * CALENDAR_NOT_INFO carries its own name with no _FONT ending. It is unrelated by value to the
     * CALENDAR_..._FONT keys declared a few lines down.
     */
    public static final String CALENDAR_NOT_INFO =  "CALENDAR_NOT_INFO";
    /**
     * The MEETME_ names in this block reuse shared values: the user name and send-text names hold
     * TEXT_OVER_BACKGROUND, the two small variants hold TEXT_OVER_BACKGROUND_SMALL, and the chat
     * and match counts hold DEFAULT_FONT. The TEXT_OVER_BACKGROUND constants themselves are
     * declared near the end of the class with the same literals.
     */
    public static final String MEETME_USER_NAME_OVER_BACKGROUND = "TEXT_OVER_BACKGROUND";
    public static final String MEETME_NUM_CHATS_MATCHINGS = "DEFAULT_FONT";
    public static final String MEETME_SEND_TEXT_CHAT = "TEXT_OVER_BACKGROUND";
    public static final String MEETME_USER_NAME_OVER_BACKGROUND_SMALL = "TEXT_OVER_BACKGROUND_SMALL";
    public static final String MEETME_EDIT_TEXT_CHAT = "TEXT_OVER_BACKGROUND_SMALL";
    /**
     * The CALENDAR_..._FONT keys cover the day selection title, the open and close titles and
     * hours, the closed label and the ticket button and two text lines. Each is its own value, and
     * none is shared with the STD_SECTION_TIMETABLE_ keys that look alike further down.
     */
    public static final String CALENDAR_SELECT_DAY_TITLE_FONT =  "CALENDAR_SELECT_DAY_TITLE_FONT";
    public static final String CALENDAR_OPEN_TITLE_FONT =  "CALENDAR_OPEN_TITLE_FONT";
    public static final String CALENDAR_DAY_FONT =  "CALENDAR_DAY_FONT";
    public static final String CALENDAR_OPEN_HOUR_FONT =  "CALENDAR_OPEN_HOUR_FONT";
    public static final String CALENDAR_CLOSE_TITLE_FONT =  "CALENDAR_CLOSE_TITLE_FONT";
    public static final String CALENDAR_CLOSE_HOUR_FONT =  "CALENDAR_CLOSE_HOUR_FONT";
    public static final String CALENDAR_CLOSED_FONT =  "CALENDAR_CLOSED_FONT";
    public static final String CALENDAR_TICKETS_BUTTON_FONT =  "CALENDAR_TICKETS_BUTTON_FONT";
    public static final String CALENDAR_TICKETS_TEXT1_FONT =  "CALENDAR_TICKETS_TEXT1_FONT";
    public static final String CALENDAR_TICKETS_TEXT2_FONT =  "CALENDAR_TICKETS_TEXT2_FONT";
    public static final String HOUR_AVAILABLE_SPORTS_FONT =  "HOUR_AVAILABLE_SPORTS_FONT";
    public static final String STATUS_TEXT_MY_REQUEST_FONT =  "STATUS_TEXT_MY_REQUEST_FONT";
    /**
     * The six CELL_..._STD_SECTIONV2_FONT keys split a section cell into category name, item name,
     * timetable, status, price-from and discount. Because each part has its own value, one part's
     * style can change without touching the others.
     */
    public static final String CELL_CATEGORY_NAME_STD_SECTIONV2_FONT =  "CELL_CATEGORY_NAME_STD_SECTIONV2_FONT";
    public static final String CELL_ITEM_NAME_STD_SECTIONV2_FONT =  "CELL_ITEM_NAME_STD_SECTIONV2_FONT";
    public static final String CELL_TIMETABLE_STD_SECTIONV2_FONT =  "CELL_TIMETABLE_STD_SECTIONV2_FONT";
    public static final String CELL_STATUS_STD_SECTIONV2_FONT =  "CELL_STATUS_STD_SECTIONV2_FONT";
    public static final String CELL_PRICEFROM_STD_SECTIONV2_FONT =  "CELL_PRICEFROM_STD_SECTIONV2_FONT";
    public static final String CELL_DISCOUNT_STD_SECTIONV2_FONT =  "CELL_DISCOUNT_STD_SECTIONV2_FONT";
    /**
     * The turn hour and turn number keys form a pair for a single slot, giving the time and the
     * count separate values.
     */
    public static final String STD_SECTION_TURN_HOUR_FONT =  "STD_SECTION_TURN_HOUR_FONT";
    public static final String STD_SECTION_TURN_NUMBER_FONT =  "STD_SECTION_TURN_NUMBER_FONT";
    /**
     * The SERVICE_TIMETABLE_ keys distinguish open-now from closed-now, today's hours from the
     * list of ranges, and plain from highlighted day names and hours. The HIGHLIGHTED_ forms are
     * separate strings, so emphasising one day means switching which constant is used, not
     * changing a value.
     */
    public static final String SERVICE_TIMETABLE_OPEN_RIGHT_NOW_FONT =  "SERVICE_TIMETABLE_OPEN_RIGHT_NOW_FONT";
    public static final String SERVICE_TIMETABLE_CLOSED_RIGHT_NOW_FONT =  "SERVICE_TIMETABLE_CLOSED_RIGHT_NOW_FONT";
    public static final String SERVICE_TIMETABLE_TODAY_OPENING_HOURS_FONT =  "SERVICE_TIMETABLE_TODAY_OPENING_HOURS_FONT";
    public static final String SERVICE_TIMETABLE_OPENING_HOURS_RANGES_FONT =  "SERVICE_TIMETABLE_OPENING_HOURS_RANGES_FONT";
    public static final String SERVICE_TIMETABLE_OPENING_HOURS_FONT =  "SERVICE_TIMETABLE_OPENING_HOURS_FONT";
    public static final String SERVICE_TIMETABLE_DAYNAME_FONT =  "SERVICE_TIMETABLE_DAYNAME_FONT";
    public static final String SERVICE_TIMETABLE_HIGHLIGHTED_DAYNAME_FONT =  "SERVICE_TIMETABLE_HIGHLIGHTED_DAYNAME_FONT";
    public static final String SERVICE_TIMETABLE_HIGHLIGHTED_OPENING_HOURS_FONT =  "SERVICE_TIMETABLE_HIGHLIGHTED_OPENING_HOURS_FONT";
    /**
     * STD_SECTION_TIMETABLE_ keys parallel the CALENDAR_ title, hour and closed keys above in
     * structure, but every value differs. A shared look between the two screens would need both
     * sets to point at the same values, which at present they do not.
     */
    public static final String STD_SECTION_TIMETABLE_TODAY_TITLE_FONT =  "STD_SECTION_TIMETABLE_TODAY_TITLE_FONT";
    public static final String STD_SECTION_TIMETABLE_TODAY_DAY_FONT =  "STD_SECTION_TIMETABLE_TODAY_DAY_FONT";
    public static final String STD_SECTION_TIMETABLE_OPEN_TITLE_FONT =  "STD_SECTION_TIMETABLE_OPEN_TITLE_FONT";
    public static final String STD_SECTION_TIMETABLE_OPEN_HOUR_FONT =  "STD_SECTION_TIMETABLE_OPEN_HOUR_FONT";
    public static final String STD_SECTION_TIMETABLE_CLOSED_FONT =  "STD_SECTION_TIMETABLE_CLOSED_FONT";
    public static final String STD_SECTION_TIMETABLE_CLOSE_TITLE_FONT =  "STD_SECTION_TIMETABLE_CLOSE_TITLE_FONT";
    public static final String STD_SECTION_TIMETABLE_CLOSE_HOUR_FONT =  "STD_SECTION_TIMETABLE_CLOSE_HOUR_FONT";
    /**
     * The ADDITIONAL_INFO_ keys split into bullet names, list name and description, and the
     * opening-hours title, name and hours. Each value is distinct, which lets the three layouts be
     * styled independently.
     */
    public static final String TYPE_PRODUCT_ORDER_SCREEN_FONT =  "TYPE_PRODUCT_ORDER_SCREEN_FONT";
    public static final String ADDITIONAL_INFO_BULLETS_NAME_FONT =  "ADDITIONAL_INFO_BULLETS_NAME_FONT";
    public static final String ADDITIONAL_INFO_TEXT_LIST_DESCRIPTION_FONT =  "ADDITIONAL_INFO_TEXT_LIST_DESCRIPTION_FONT";
    public static final String ADDITIONAL_INFO_TEXT_LIST_NAME_FONT =  "ADDITIONAL_INFO_TEXT_LIST_NAME_FONT";
    public static final String ADDITIONAL_INFO_OPENINGHOURS_HOURS_FONT =  "ADDITIONAL_INFO_OPENINGHOURS_HOURS_FONT";
    public static final String ADDITIONAL_INFO_OPENINGHOURS_NAME_FONT =  "ADDITIONAL_INFO_OPENINGHOURS_NAME_FONT";
    public static final String ADDITIONAL_INFO_OPENINGHOURS_TITLE_FONT =  "ADDITIONAL_INFO_OPENINGHOURS_TITLE_FONT";
    /**
     * Primary message, secondary message and enter button of the welcome page each get their own
     * value here. Other meetme keys elsewhere in the class do not share these values.
     */
    public static final String PRIMARY_MESSAGE_MEETME_WELCOME_PAGE_FONT =  "PRIMARY_MESSAGE_MEETME_WELCOME_PAGE_FONT";
    public static final String SECONDARY_MESSAGE_MEETME_WELCOME_PAGE_FONT =  "SECONDARY_MESSAGE_MEETME_WELCOME_PAGE_FONT";
    public static final String TEXT_ENTER_BUTTON_MEETME_WELCOME_PAGE_FONT =  "TEXT_ENTER_BUTTON_MEETME_WELCOME_PAGE_FONT";
    /**
     * The MY_EVENTS keys (explanation, code title, typed code and enter button) are separate from
     * the later MY_EVENTSV2_ keys. A screen needs to use one set or the other, since no value
     * overlaps between them.
     */
    public static final String EXPLANATION_TEXT_MY_EVENTS_FONT =  "EXPLANATION_TEXT_MY_EVENTS_FONT";
    public static final String TITLE_CODE_TEXT_MY_EVENTS_FONT =  "TITLE_CODE_TEXT_MY_EVENTS_FONT";
    public static final String TEXT_TYPED_CODE_MY_EVENTS_FONT =  "TEXT_TYPED_CODE_MY_EVENTS_FONT";
    public static final String TEXT_ENTER_BUTTON_MY_EVENTS_FONT =  "TEXT_ENTER_BUTTON_MY_EVENTS_FONT";
    /**
     * The login button keys (stay, terms, social sign-in, tap-to-login, skip and enter) are all
     * distinct values, and none is shared with the other login field keys declared further down.
     */
    public static final String TEXT_STAY_BUTTON_LOGIN_FONT =  "TEXT_STAY_BUTTON_LOGIN_FONT";
    public static final String TEXT_TERMS_CONDITIONS_BUTTON_LOGIN_FONT =  "TEXT_TERMS_CONDITIONS_BUTTON_LOGIN_FONT";
    public static final String FACEBOOK_BUTTON_LOGIN_FONT =  "FACEBOOK_BUTTON_LOGIN_FONT";
    public static final String TAP_TO_LOGIN_FONT =  "TAP_TO_LOGIN_FONT";
    public static final String TEXT_SKIP_BUTTON_LOGIN_FONT =  "TEXT_SKIP_BUTTON_LOGIN_FONT";
    public static final String TEXT_ENTER_BUTTON_LOGIN_FONT =  "TEXT_ENTER_BUTTON_LOGIN_FONT";
    public static final String GENDER_AGE_MEETMEV2_LIST_USERS_FONT =  "GENDER_AGE_MEETMEV2_LIST_USERS_FONT";
    public static final String NAME_USER_MEETMEV2_LIST_USERS_FONT =  "NAME_USER_MEETMEV2_LIST_USERS_FONT";
    /**
     * NUMBER_ALERT_REQUESTS_FONT is one of several NUMBER_ALERT_ keys; the inbox, meetme,
     * my-schedule, my-chats and meetme-chats variants appear much lower in the class, each with
     * its own value.
     */
    public static final String NUMBER_ALERT_REQUESTS_FONT =  "NUMBER_ALERT_REQUESTS_FONT";
    public static final String DESCRIPTION_TEXT_SHOWS_FONT =  "DESCRIPTION_TEXT_SHOWS_FONT";
    public static final String INBOX_NUMBER_MENU_FONT =  "INBOX_NUMBER_MENU_FONT";
    public static final String INBOX_TEXT_MENU_FONT =  "INBOX_TEXT_MENU_FONT";
    public static final String HOUR_TEXT_SHOWS_FONT =  "HOUR_TEXT_SHOWS_FONT";
    /**
     * The USER_PAGE buttons declared here have matching _SELECTED_ forms lower down (inbox,
     * meetme, my-schedule and social networks). The normal and selected forms are separate
     * strings, so each button state needs its own constant.
     */
    public static final String USER_NAME_USER_PAGE_FONT =  "USER_NAME_USER_PAGE_FONT";
    public static final String TEXT_MEETME_BUTTON_USER_PAGE_FONT =  "TEXT_MEETME_BUTTON_USER_PAGE_FONT";
    public static final String TEXT_SOCIALNETWORKS_BUTTON_USER_PAGE_FONT =  "TEXT_SOCIALNETWORKS_BUTTON_USER_PAGE_FONT";
    public static final String TEXT_MYSCHEDULE_BUTTON_USER_PAGE_FONT =  "TEXT_MYSCHEDULE_BUTTON_USER_PAGE_FONT";
    public static final String TEXT_INBOX_BUTTON_USER_PAGE_FONT =  "TEXT_INBOX_BUTTON_USER_PAGE_FONT";
    public static final String USER_ROOM_USER_PAGE_FONT =  "USER_ROOM_USER_PAGE_FONT";
    /**
     * The value keeps the single-S CONGRESES spelling of its identifier, unlike the CONGRESSES
     * spelling of the neighbouring keys; searches for the key text have to use the spelling
     * written here.
     */
    public static final String VIEW_ALL_SPEAKERS_MY_CONGRESES_FONT =  "VIEW_ALL_SPEAKERS_MY_CONGRESES_FONT";
    public static final String VIEW_ALL_ATTENDANTS_MY_CONGRESSES_FONT =  "VIEW_ALL_ATTENDANTS_MY_CONGRESSES_FONT";
    public static final String VIEW_TIMETABLE_ACTIVITIES_CONGRESSES_FONT =  "VIEW_TIMETABLE_ACTIVITIES_CONGRESSES_FONT";
    public static final String READ_MORE_ABOUT_US_MY_CONGRESSES_FONT =  "READ_MORE_ABOUT_US_MY_CONGRESSES_FONT";
    /**
     * The MY_CONGRESSES detail keys cover date, event name, hashtag, location, web, activities and
     * about-us text. Each is its own value; the TITLE_ABOUT_US_ and TITLE_ACTIVITIES_ headings
     * declared near the end are further separate keys.
     */
    public static final String DATE_TEXT_MY_CONGRESSES_FONT =  "DATE_TEXT_MY_CONGRESSES_FONT";
    public static final String EVENT_NAME_MY_CONGRESSES_FONT =  "EVENT_NAME_MY_CONGRESSES_FONT";
    public static final String HASHTAG_TEXT_MY_CONGRESSES_FONT =  "HASHTAG_TEXT_MY_CONGRESSES_FONT";
    public static final String LOCATION_TEXT_MY_CONGRESSES_FONT =  "LOCATION_TEXT_MY_CONGRESSES_FONT";
    public static final String WEB_TEXT_MY_CONGRESSES_FONT =  "WEB_TEXT_MY_CONGRESSES_FONT";
    public static final String TEXT_ACTIVITIES_MY_CONGRESSES_FONT =  "TEXT_ACTIVITIES_MY_CONGRESSES_FONT";
    public static final String TEXT_ABOUT_US_MY_CONGRESSES_FONT =  "TEXT_ABOUT_US_MY_CONGRESSES_FONT";
    /**
     * The four EVENT_..._BOX names hold DEFAULT_FONT, so the box title, subtitle, sub-subtitle and
     * view-more text all resolve to one key, the same string as the first constant in the class.
     */
    public static final String EVENT_TITLE_BOX =  "DEFAULT_FONT";
    public static final String EVENT_SUBTITLE_BOX =  "DEFAULT_FONT";
    public static final String EVENT_SUB_SUBTITLE_BOX =  "DEFAULT_FONT";
    public static final String EVENT_VIEW_MORE_BOX =  "DEFAULT_FONT";
    /**
     * Inbox list titles and subtitles have their own values; the unread title variant is declared
     * much lower, as TITLE_MESSAGE_LIST_INBOX_UNREAD_FONT, with a different value again.
     */
    public static final String TITLE_MESSAGE_LIST_INBOX_FONT =  "TITLE_MESSAGE_LIST_INBOX_FONT";
    public static final String SUBTITLE_MESSAGE_LIST_INBOX_FONT =  "SUBTITLE_MESSAGE_LIST_INBOX_FONT";
    public static final String TEXT_TOOL_TIP_SHOPPING_CART_ROOM_SERVICE_FONT =  "TEXT_TOOL_TIP_SHOPPING_CART_ROOM_SERVICE_FONT";
    /**
     * The four MY_REQUEST comment keys split a comment into user, text, date and sent/received
     * marker. Each is a separate value, so the four parts can differ in style within one comment
     * row.
     */
    public static final String USER_COMMENT_MY_REQUEST_FONT =  "USER_COMMENT_MY_REQUEST_FONT";
    public static final String TEXT_COMMENT_MY_REQUEST_FONT =  "TEXT_COMMENT_MY_REQUEST_FONT";
    public static final String DATE_COMMENT_MY_REQUEST_FONT =  "DATE_COMMENT_MY_REQUEST_FONT";
    public static final String SENT_RECEIVED_COMMENT_MY_REQUEST_FONT =  "SENT_RECEIVED_COMMENT_MY_REQUEST_FONT";
    public static final String CATALOG_PRODUCT_DISCOUNT_FONT =  "CATALOG_PRODUCT_DISCOUNT_FONT";
    public static final String TEXT_NO_RESULTS_CONCIERGE_FONT =  "TEXT_NO_RESULTS_CONCIERGE_FONT";
    public static final String TEXT_NO_RESULTS_SHOWS_FONT =  "TEXT_NO_RESULTS_SHOWS_FONT";
    /**
     * The title here and SKIP_POP_UP_LOCATED_INSIDE_FONT and
     * TEXT_ENTER_BUTTON_POP_UP_LOCATED_INSIDE_FONT further down cover the same popup. The three
     * values are independent strings.
     */
    public static final String TITLE_POP_UP_LOCATED_INSIDE_FONT =  "TITLE_POP_UP_LOCATED_INSIDE_FONT";
    /**
     * The selected item form is its own value, distinct from the plain item key above it, so a
     * list needs both constants to style normal and selected rows differently.
     */
    public static final String TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT =  "TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT";
    public static final String TEXT_ITEM_SELECTED_STD_SECTION_ITEM_LIST_SCREEN_FONT =  "TEXT_ITEM_SELECTED_STD_SECTION_ITEM_LIST_SCREEN_FONT";
    /**
     * ORDER_SCREEN keys here (placeholder, confirm button, product total, typed comments, overall
     * total) are joined later by more ORDER_SCREEN keys for counts, preparation time and more
     * info. All of these are distinct values.
     */
    public static final String TEXT_PLACEHOLDER_COMMENTS_FIELD_ORDER_SCREEN_FONT =  "TEXT_PLACEHOLDER_COMMENTS_FIELD_ORDER_SCREEN_FONT";
    public static final String TEXT_CONFIRM_ORDER_BUTTON_ORDER_SCREEN_FONT =  "TEXT_CONFIRM_ORDER_BUTTON_ORDER_SCREEN_FONT";
    public static final String TOTAL_PRODUCT_PRICE_ORDER_SCREEN_FONT =  "TOTAL_PRODUCT_PRICE_ORDER_SCREEN_FONT";
    public static final String VALUE_TYPED_COMMENTS_FIELD_ORDER_SCREEN_FONT =  "VALUE_TYPED_COMMENTS_FIELD_ORDER_SCREEN_FONT";
    public static final String TOTAL_PRICE_ORDER_SCREEN_FONT =  "TOTAL_PRICE_ORDER_SCREEN_FONT";
    /**
     * The POP_UP_ROOM_SERVICE keys cover price, description, type and title of the product popup;
     * the book and OK button keys for the same popup appear a few lines below, as separate values.
     */
    public static final String PRICE_PRODUCT_POP_UP_ROOM_SERVICE_FONT =  "PRICE_PRODUCT_POP_UP_ROOM_SERVICE_FONT";
    public static final String DESCRIPTION_PRODUCT_POP_UP_ROOM_SERVICE_FONT =  "DESCRIPTION_PRODUCT_POP_UP_ROOM_SERVICE_FONT";
    public static final String TYPE_PRODUCT_POP_UP_ROOM_SERVICE_FONT =  "TYPE_PRODUCT_POP_UP_ROOM_SERVICE_FONT";
    public static final String TITLE_PRODUCT_POP_UP_ROOM_SERVICE_FONT =  "TITLE_PRODUCT_POP_UP_ROOM_SERVICE_FONT";
    public static final String WELCOME_TEXT_ROOM_SERVICE_FONT =  "WELCOME_TEXT_ROOM_SERVICE_FONT";
    public static final String TEXT_TOTAL_PRODUCTS_ADDED_ROOM_SERVICE_FONT =  "TEXT_TOTAL_PRODUCTS_ADDED_ROOM_SERVICE_FONT";
    public static final String TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT =  "TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT";
    /**
     * The two PRODUCT_DETAIL_ discount keys and PRODUCT_PRICE_WITHOUT_DISCOUNT_FONT further down
     * are three separate values, even though two of them name a price shown without a discount.
     */
    public static final String PRODUCT_DETAIL_PRODUCT_DISCOUNT_FONT =  "PRODUCT_DETAIL_PRODUCT_DISCOUNT_FONT";
    public static final String PRODUCT_DETAIL_PRICE_WITHOUT_DISCOUNT_FONT =  "PRODUCT_DETAIL_PRICE_WITHOUT_DISCOUNT_FONT";
    /**
     * The ROOM_SERVICE product keys (size price, size name, product name, product price, category
     * and price-from) are each distinct, so the size row and the main product row can be styled
     * apart.
     */
    public static final String PRODUCT_SIZE_PRICE_ROOM_SERVICE_FONT =  "PRODUCT_SIZE_PRICE_ROOM_SERVICE_FONT";
    public static final String PRODUCT_SIZE_NAME_ROOM_SERVICE_FONT =  "PRODUCT_SIZE_NAME_ROOM_SERVICE_FONT";
    public static final String PRODUCT_NAME_ROOM_SERVICE_FONT =  "PRODUCT_NAME_ROOM_SERVICE_FONT";
    public static final String PRICE_PRODUCT_ROOM_SERVICE_FONT =  "PRICE_PRODUCT_ROOM_SERVICE_FONT";
    public static final String TEXT_CATEGORY_ROOM_SERVICE_FONT =  "TEXT_CATEGORY_ROOM_SERVICE_FONT";
    public static final String TEXT_PRICE_FROM_ROOM_SERVICE_FONT =  "TEXT_PRICE_FROM_ROOM_SERVICE_FONT";
    public static final String TEXT_OK_BUTTON_PRODUCT_DETAIL_ROOM_SERVICE_FONT =  "TEXT_OK_BUTTON_PRODUCT_DETAIL_ROOM_SERVICE_FONT";
    public static final String TEXT_BOOK_BUTTON_POP_UP_ROOM_SERVICE_FONT =  "TEXT_BOOK_BUTTON_POP_UP_ROOM_SERVICE_FONT";
    public static final String TEXT_OK_BUTTON_POP_UP_ROOM_SERVICE_FONT =  "TEXT_OK_BUTTON_POP_UP_ROOM_SERVICE_FONT";
    /**
     * The identifier spells AND where the value holds the & character, which Java does not allow
     * in identifiers, and the value ends in _COLOR, not _FONT. Callers receive exactly
     * TEXT_&_ADD... as written, with the ampersand and the _COLOR ending, and any matching text
     * has to contain both.
     */
    public static final String TEXT_ADD_AND_REMOVE_PRODUCT_ROOM_SERVICE_COLOR =  "TEXT_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR";
    /**
     * The times and turns lists each come as a selected and a plain key, four values in all, so
     * the chosen time or turn can be styled apart from the others in its list.
     */
    public static final String TEXT_SELECTED_TIMES_LIST_ROOM_SERVICE_FONT =  "TEXT_SELECTED_TIMES_LIST_ROOM_SERVICE_FONT";
    public static final String TEXT_TIMES_LIST_ROOM_SERVICE_FONT =  "TEXT_TIMES_LIST_ROOM_SERVICE_FONT";
    public static final String TEXT_SELECTED_TURNS_LIST_ROOM_SERVICE_FONT =  "TEXT_SELECTED_TURNS_LIST_ROOM_SERVICE_FONT";
    public static final String TEXT_TURNS_LIST_ROOM_SERVICE_FONT =  "TEXT_TURNS_LIST_ROOM_SERVICE_FONT";
    /**
     * As with the room-service variant above, the value keeps the & character and the _COLOR
     * ending, and it also keeps the ORDER_SCREN spelling of its identifier. Only this exact text
     * equals the value that callers receive.
     */
    public static final String TEXT_ADD_AND_REMOVE_PRODUCT_ORDER_SCREN_COLOR =  "TEXT_ADD_&_REMOVE_PRODUCT_ORDER_SCREN_COLOR";
    public static final String TEXT_NUMBER_PRODUCTS_ORDER_SCREEN_FONT =  "TEXT_NUMBER_PRODUCTS_ORDER_SCREEN_FONT";
    public static final String NUMBER_PRODUCTS_ORDER_SCREEN_FONT =  "NUMBER_PRODUCTS_ORDER_SCREEN_FONT";
    public static final String TEXT_PREPARATION_TIME_ORDER_SCREEN_FONT =  "TEXT_PREPARATION_TIME_ORDER_SCREEN_FONT";
    /**
     * The two payment keys separate the prompt for choosing a method from the listed methods
     * themselves.
     */
    public static final String PAYMENT_CHOOSE_METHOD_FONT =  "PAYMENT_CHOOSE_METHOD_FONT";
    public static final String PAYMENT_METHODS_FONT =  "PAYMENT_METHODS_FONT";
    public static final String MORE_INFO_ORDER_SCREEN_FONT =  "MORE_INFO_ORDER_SCREEN_FONT";
    /**
     * The attendant, about-event, sponsor and speaker keys for congress screens each have their
     * own values. The SPONSOR_ and SPEAKER_NAVBAR_NUMBER_USER_CARD_VIEW_FONT keys, like
     * ACTIVITY_NAVBAR_NUMBER_USER_CARD_VIEW_FONT further down, are separate strings despite
     * sharing that ending.
     */
    public static final String TITLE_ATTENDANTS_MY_CONGRESSES_FONT =  "TITLE_ATTENDANTS_MY_CONGRESSES_FONT";
    public static final String ATTENDANT_HEADLINE_ATTENDANTS_MY_CONGRESSES_FONT =  "ATTENDANT_HEADLINE_ATTENDANTS_MY_CONGRESSES_FONT";
    public static final String ATTENDANT_NAME_ATTENDANTS_MY_CONGRESSES_FONT =  "ATTENDANT_NAME_ATTENDANTS_MY_CONGRESSES_FONT";
    public static final String INIT_AND_END_DATE_ABOUT_EVENT_INSIDE_FONT =  "INIT_AND_END_DATE_ABOUT_EVENT_INSIDE_FONT";
    public static final String CONGRESS_NAME_ABOUT_EVENT_INSIDE_FONT =  "CONGRESS_NAME_ABOUT_EVENT_INSIDE_FONT";
    public static final String HASHTAG_TEXT_ABOUT_EVENT_INSIDE_FONT =  "HASHTAG_TEXT_ABOUT_EVENT_INSIDE_FONT";
    public static final String DESCRIPTION_ABOUT_EVENT_INSIDE_FONT =  "DESCRIPTION_ABOUT_EVENT_INSIDE_FONT";
    public static final String TITLE_SPONSORS_MY_CONGRESSES_FONT =  "TITLE_SPONSORS_MY_CONGRESSES_FONT";
    public static final String SPONSOR_NAVBAR_NUMBER_USER_CARD_VIEW_FONT =  "SPONSOR_NAVBAR_NUMBER_USER_CARD_VIEW_FONT";
    public static final String VIEW_ALL_SPONSORS_MY_CONGRESSES_FONT =  "VIEW_ALL_SPONSORS_MY_CONGRESSES_FONT";
    public static final String SPONSORS_FORM_DESCRIPTION_SPONSOR_FONT =  "SPONSORS_FORM_DESCRIPTION_SPONSOR_FONT";
    public static final String SPEAKER_NAVBAR_NUMBER_USER_CARD_VIEW_FONT =  "SPEAKER_NAVBAR_NUMBER_USER_CARD_VIEW_FONT";
    public static final String TITLE_SPEAKERS_MY_CONGRESSES_FONT =  "TITLE_SPEAKERS_MY_CONGRESSES_FONT";
    /**
     * The three FORM_COMMENT_ keys split a comment form into its title, body text and button.
     */
    public static final String FORM_COMMENT_TITLE_FONT =  "FORM_COMMENT_TITLE_FONT";
    public static final String FORM_COMMENT_TEXT_FONT =  "FORM_COMMENT_TEXT_FONT";
    public static final String FORM_COMMENT_BUTTON_FONT =  "FORM_COMMENT_BUTTON_FONT";
    /**
     * Each SPEAKER_FORM_ field (company, name, position) exists in a plain form and a V2 form with
     * distinct values. A screen switching between the two layouts must switch constants too,
     * because the V2 key never equals the plain one.
     */
    public static final String SPEAKER_FORM_COMPANY_SPEAKER_FONT =  "SPEAKER_FORM_COMPANY_SPEAKER_FONT";
    public static final String SPEAKER_FORM_COMPANY_SPEAKERV2_FONT =  "SPEAKER_FORM_COMPANY_SPEAKERV2_FONT";
    public static final String SPEAKER_FORM_NAME_SPEAKER_FONT =  "SPEAKER_FORM_NAME_SPEAKER_FONT";
    public static final String SPEAKER_FORM_POSITION_SPEAKERV2_FONT =  "SPEAKER_FORM_POSITION_SPEAKERV2_FONT";
    public static final String SPEAKER_FORM_POSITION_SPEAKER_FONT =  "SPEAKER_FORM_POSITION_SPEAKER_FONT";
    public static final String SPEAKER_FORM_NAME_SPEAKERV2_FONT =  "SPEAKER_FORM_NAME_SPEAKERV2_FONT";
    public static final String SPEAKER_FORM_DESCRIPTION_SPEAKER_FONT =  "SPEAKER_FORM_DESCRIPTION_SPEAKER_FONT";
    public static final String SPEAKER_COMPANY_SPEAKERS_MY_CONGRESSES_FONT =  "SPEAKER_COMPANY_SPEAKERS_MY_CONGRESSES_FONT";
    public static final String SPEAKER_NAME_SPEAKERS_MY_CONGRESSES_FONT =  "SPEAKER_NAME_SPEAKERS_MY_CONGRESSES_FONT";
    /**
     * The ATTENDANT_FORM_ keys cover social accounts, company, common and total connections, the
     * chat button, the public profile link, name and position. The value for the connections count
     * keeps the CONNETIONS spelling of its identifier.
     */
    public static final String ATTENDANT_FORM_TWITTER_ACCOUNT_FONT =  "ATTENDANT_FORM_TWITTER_ACCOUNT_FONT";
    public static final String ATTENDANT_FORM_LINKEDIN_CONNECTION_FONT =  "ATTENDANT_FORM_LINKEDIN_CONNECTION_FONT";
    public static final String ATTENDANT_FORM_COMPANY_SPEAKER_FONT =  "ATTENDANT_FORM_COMPANY_SPEAKER_FONT";
    public static final String ATTENDANT_FORM_COMMON_CONNECTIONS_FONT =  "ATTENDANT_FORM_COMMON_CONNECTIONS_FONT";
    public static final String ATTENDANT_FORM_TEXT_BUTTON_CHAT_FONT =  "ATTENDANT_FORM_TEXT_BUTTON_CHAT_FONT";
    public static final String ATTENDANT_FORM_VIEW_PUBLIC_PROFILE_FONT =  "ATTENDANT_FORM_VIEW_PUBLIC_PROFILE_FONT";
    public static final String ATTENDANT_FORM_NUMBER_CONNETIONS_FONT =  "ATTENDANT_FORM_NUMBER_CONNETIONS_FONT";
    public static final String ATTENDANT_FORM_NAME_SPEAKER_FONT =  "ATTENDANT_FORM_NAME_SPEAKER_FONT";
    public static final String ATTENDANT_FORM_POSITION_SPEAKER_FONT =  "ATTENDANT_FORM_POSITION_SPEAKER_FONT";
    /**
     * The ACTIVITY_FORM_ keys cover company, description, hour, full date, activity name, speaker
     * name, the two section titles, icon text and location. The description key keeps the
     * DESCIPTION spelling of its identifier in its value.
     */
    public static final String ACTIVITY_FORM_COMPANY_SPEAKER_FONT =  "ACTIVITY_FORM_COMPANY_SPEAKER_FONT";
    public static final String ACTIVITY_FORM_DESCIPTION_ACTIVITY_FONT =  "ACTIVITY_FORM_DESCIPTION_ACTIVITY_FONT";
    public static final String ACTIVITY_FORM_HOUR_MY_CONGRESSES_FONT =  "ACTIVITY_FORM_HOUR_MY_CONGRESSES_FONT";
    public static final String ACTIVITY_FORM_FULLDATE_MY_CONGRESSES_FONT =  "ACTIVITY_FORM_FULLDATE_MY_CONGRESSES_FONT";
    public static final String ACTIVITY_FORM_NAME_ACTIVITY_MY_CONGRESSES_FONT =  "ACTIVITY_FORM_NAME_ACTIVITY_MY_CONGRESSES_FONT";
    public static final String ACTIVITY_FORM_NAME_SPEAKER_FONT =  "ACTIVITY_FORM_NAME_SPEAKER_FONT";
    public static final String ACTIVITY_FORM_TITLE_SPEAKERS_FONT =  "ACTIVITY_FORM_TITLE_SPEAKERS_FONT";
    public static final String ACTIVITY_FORM_TITLE_INFORMATION_FONT =  "ACTIVITY_FORM_TITLE_INFORMATION_FONT";
    public static final String ACTIVITY_FORM_ICON_TEXT_FONT =  "ACTIVITY_FORM_ICON_TEXT_FONT";
    public static final String ACTIVITY_FORM_LOCATION_FONT =  "ACTIVITY_FORM_LOCATION_FONT";
    /**
     * The chat list keys come in two sets: MEETMEV2_LIST_CHATS for time, user name and last
     * message, and MY_CHATS for the same three parts. The sets share no values, and
     * NAME_USER_MEETME_CHAT_FONT is a third, separate key.
     */
    public static final String TIME_LAST_MESSAGE_MEETMEV2_LIST_CHATS_FONT =  "TIME_LAST_MESSAGE_MEETMEV2_LIST_CHATS_FONT";
    public static final String NAME_USER_MEETMEV2_LIST_CHATS_FONT =  "NAME_USER_MEETMEV2_LIST_CHATS_FONT";
    public static final String LAST_MESSAGE_MEETMEV2_LIST_CHATS_FONT =  "LAST_MESSAGE_MEETMEV2_LIST_CHATS_FONT";
    public static final String LAST_MESSAGE_MY_CHATS_FONT =  "LAST_MESSAGE_MY_CHATS_FONT";
    public static final String TIME_LAST_MESSAGE_MY_CHATS_FONT =  "TIME_LAST_MESSAGE_MY_CHATS_FONT";
    public static final String NAME_USER_MY_CHATS_FONT =  "NAME_USER_MY_CHATS_FONT";
    public static final String NAME_USER_MEETME_CHAT_FONT =  "NAME_USER_MEETME_CHAT_FONT";
    /**
     * The two FRONTPAGE_NEXT_ACTIVITY_ keys split the next-activity block into its heading and the
     * activity name.
     */
    public static final String FRONTPAGE_NEXT_ACTIVITY_TITLE_FONT =  "FRONTPAGE_NEXT_ACTIVITY_TITLE_FONT";
    public static final String FRONTPAGE_NEXT_ACTIVITY_NAME_FONT =  "FRONTPAGE_NEXT_ACTIVITY_NAME_FONT";
    /**
     * ACTIVITY_LIST_DETAIL_ keys cover the attendant header and name and, per item, join text,
     * other session, description, location, time, date, a combined date-and-time form and name.
     * The selected and not-selected tab keys after them are a separate pair.
     */
    public static final String ACTIVITY_LIST_DETAIL_TEXT_HEADER_ATTENDANT_FONT =  "ACTIVITY_LIST_DETAIL_TEXT_HEADER_ATTENDANT_FONT";
    public static final String ACTIVITY_LIST_DETAIL_ITEM_TEXT_JOIN_FONT =  "ACTIVITY_LIST_DETAIL_ITEM_TEXT_JOIN_FONT";
    public static final String ACTIVITY_LIST_DETAIL_ITEM_OTHER_SESSION_FONT =  "ACTIVITY_LIST_DETAIL_ITEM_OTHER_SESSION_FONT";
    public static final String ACTIVITY_LIST_DETAIL_ITEM_DESCRIPTION_FONT =  "ACTIVITY_LIST_DETAIL_ITEM_DESCRIPTION_FONT";
    public static final String ACTIVITY_LIST_DETAIL_ITEM_LOCATION_FONT =  "ACTIVITY_LIST_DETAIL_ITEM_LOCATION_FONT";
    public static final String ACTIVITY_LIST_DETAIL_ITEM_TIME_FONT =  "ACTIVITY_LIST_DETAIL_ITEM_TIME_FONT";
    public static final String ACTIVITY_LIST_DETAIL_ITEM_DATE_FONT =  "ACTIVITY_LIST_DETAIL_ITEM_DATE_FONT";
    public static final String ACTIVITY_LIST_DETAIL_ITEM_DATE_AND_TIME_SIMPLY_FONT =  "ACTIVITY_LIST_DETAIL_ITEM_DATE_AND_TIME_SIMPLY_FONT";
    public static final String ACTIVITY_LIST_DETAIL_ITEM_NAME_FONT =  "ACTIVITY_LIST_DETAIL_ITEM_NAME_FONT";
    public static final String ACTIVITY_LIST_DETAIL_ATTENDANT_NAME_FONT =  "ACTIVITY_LIST_DETAIL_ATTENDANT_NAME_FONT";
    public static final String ACTIVITY_LIST_TAB_TEXT_SELECTED_FONT =  "ACTIVITY_LIST_TAB_TEXT_SELECTED_FONT";
    public static final String ACTIVITY_LIST_TAB_TEXT_NO_SELECTED_FONT =  "ACTIVITY_LIST_TAB_TEXT_NO_SELECTED_FONT";
    /**
     * NAME_ and HOUR_ACTIVITY_LIST_FONT hold the plain activity list's name and hour.
     * BUILDING_ACTIVITY_LIST_FONT, a few lines below, adds a third value for the same list.
     */
    public static final String NAME_ACTIVITY_LIST_FONT =  "NAME_ACTIVITY_LIST_FONT";
    public static final String HOUR_ACTIVITY_LIST_FONT =  "HOUR_ACTIVITY_LIST_FONT";
    /**
     * The SHOWS keys here (full date, title, item time, date prompt) differ from the SHOWSV2 title
     * and full date keys declared near the end; the two sets have no value in common.
     */
    public static final String FULL_DATE_SHOWS_FONT =  "FULL_DATE_SHOWS_FONT";
    public static final String TITLE_SHOWS_FONT =  "TITLE_SHOWS_FONT";
    public static final String TIME_ITEM_WTDN_SHOWS_FONT =  "TIME_ITEM_WTDN_SHOWS_FONT";
    public static final String SELECT_A_DATE_WTDN_SHOWS_FONT =  "SELECT_A_DATE_WTDN_SHOWS_FONT";
    /**
     * The speech bubble title and subtitle for the map are distinct from the TITLE_BALLOON and
     * SUBTITLE_BALLOON names near the end, which both resolve to SUBTITLE_FONT.
     */
    public static final String SUBTITLE_SPEECH_BUBBLE_MAP_FONT =  "SUBTITLE_SPEECH_BUBBLE_MAP_FONT";
    public static final String TITLE_SPEECH_BUBBLE_MAP_FONT =  "TITLE_SPEECH_BUBBLE_MAP_FONT";
    public static final String TITLE_CATEGORY_MAP_LIST_FONT =  "TITLE_CATEGORY_MAP_LIST_FONT";
    public static final String BUILDING_ACTIVITY_LIST_FONT =  "BUILDING_ACTIVITY_LIST_FONT";
    /**
     * The USER_MENU_ keys for my schedule and my requests each split into cell title, cell info
     * and date separator, six values in all, followed by badge, room, stay, name and login keys
     * for the user area.
     */
    public static final String USER_MENU_MY_SCHEDULE_CELL_ITEM_TITLE_FONT =  "USER_MENU_MY_SCHEDULE_CELL_ITEM_TITLE_FONT";
    public static final String USER_MENU_MY_SCHEDULE_CELL_ITEM_INFO_FONT =  "USER_MENU_MY_SCHEDULE_CELL_ITEM_INFO_FONT";
    public static final String USER_MENU_MY_SCHEDULE_DATE_SEPARATOR_FONT =  "USER_MENU_MY_SCHEDULE_DATE_SEPARATOR_FONT";
    public static final String USER_MENU_MY_REQUESTS_CELL_ITEM_TITLE_FONT =  "USER_MENU_MY_REQUESTS_CELL_ITEM_TITLE_FONT";
    public static final String USER_MENU_MY_REQUESTS_CELL_ITEM_INFO_FONT =  "USER_MENU_MY_REQUESTS_CELL_ITEM_INFO_FONT";
    public static final String USER_MENU_MY_REQUESTS_DATE_SEPARATOR_FONT =  "USER_MENU_MY_REQUESTS_DATE_SEPARATOR_FONT";
    public static final String USER_MENU_UNREAD_ITEMS_BADGE_FONT =  "USER_MENU_UNREAD_ITEMS_BADGE_FONT";
    public static final String USER_MENU_USER_ROOM_FONT =  "USER_MENU_USER_ROOM_FONT";
    public static final String USER_MENU_USER_STAY_FONT =  "USER_MENU_USER_STAY_FONT";
    public static final String USER_MENU_USER_NAME_FONT =  "USER_MENU_USER_NAME_FONT";
    /**
     * USER_MENU_LOGIN_BUTTON_TEXT and the two NAVBAR_ON and NAVBAR_OF names carry no _FONT ending,
     * while USER_MENU_LOGIN_BUTTON_FONT a few lines below is a different value, so the two login
     * button names never resolve to the same key.
     */
    public static final String USER_MENU_LOGIN_BUTTON_TEXT =  "USER_MENU_LOGIN_BUTTON_TEXT";
    public static final String USER_MENU_ITEM_TITLE_NAVBAR_ON =  "USER_MENU_ITEM_TITLE_NAVBAR_ON";
    public static final String USER_MENU_ITEM_TITLE_NAVBAR_OF =  "USER_MENU_ITEM_TITLE_NAVBAR_OF";
    /**
     * The two placeholder keys give the empty my-schedule cell a title and a description; the
     * description key omits MY_SCHEDULE from its value, exactly as the identifier does.
     */
    public static final String USER_MENU_MY_SCHEDULE_CELL_PLACEHOLDER_ITEM_TITLE_FONT =  "USER_MENU_MY_SCHEDULE_CELL_PLACEHOLDER_ITEM_TITLE_FONT";
    public static final String USER_MENU_CELL_PLACEHOLDER_ITEM_DESCRIPTION_FONT =  "USER_MENU_CELL_PLACEHOLDER_ITEM_DESCRIPTION_FONT";
    public static final String USER_MENU_LOGIN_BUTTON_FONT =  "USER_MENU_LOGIN_BUTTON_FONT";
    public static final String MEETME_TEXT_MENU_FONT =  "MEETME_TEXT_MENU_FONT";
    public static final String MEETME_NUMBER_MENU_FONT =  "MEETME_NUMBER_MENU_FONT";
    /**
     * The COMPLEX_LIST keys cover the select prompt, loading text, subtitle, complex name and
     * welcome, and CITY_NAME_COMPLEX_LIST_FONT lower down adds the city. The loading key keeps the
     * LOADINDG spelling of its identifier in its value.
     */
    public static final String SELECT_COMPLEX_COMPLEX_LIST_FONT =  "SELECT_COMPLEX_COMPLEX_LIST_FONT";
    public static final String VIEW_LOADINDG_COMPLEX_LIST_TEXT_FONT =  "VIEW_LOADINDG_COMPLEX_LIST_TEXT_FONT";
    public static final String SUBTITLE_COMPLEX_LIST_FONT =  "SUBTITLE_COMPLEX_LIST_FONT";
    public static final String COMPLEX_NAME_COMPLEX_LIST_FONT =  "COMPLEX_NAME_COMPLEX_LIST_FONT";
    public static final String WELCOME_COMPLEX_LIST_FONT =  "WELCOME_COMPLEX_LIST_FONT";
    /**
     * The login screen keys from here through AUTOLOGIN_PASSWORD_TEXT_LABEL_FONT cover welcome
     * texts, the navigation title, labelled fields with their buttons, the floating label, field
     * title, typed value, placeholder and name field. Each is its own value; none repeats the
     * TEXT_..._BUTTON_LOGIN_FONT keys above.
     */
    public static final String WELCOME_TEXT_LOGIN_FONT =  "WELCOME_TEXT_LOGIN_FONT";
    public static final String WELCOME_TEXT_ESTABLISHMENT_NAME_LOGIN_FONT =  "WELCOME_TEXT_ESTABLISHMENT_NAME_LOGIN_FONT";
    public static final String TITLE_NAVIGATION_BAR_FONT =  "TITLE_NAVIGATION_BAR_FONT";
    public static final String BIRTHDATE_LABEL_LOGIN_FONT =  "BIRTHDATE_LABEL_LOGIN_FONT";
    public static final String BIRTHDATE_BUTTON_LOGIN_FONT =  "BIRTHDATE_BUTTON_LOGIN_FONT";
    public static final String GENDER_LABEL_LOGIN_FONT =  "GENDER_LABEL_LOGIN_FONT";
    public static final String NAME_LABEL_LOGIN_FONT =  "NAME_LABEL_LOGIN_FONT";
    public static final String FLOATING_LABEL_FIELD_LOGIN_FONT =  "FLOATING_LABEL_FIELD_LOGIN_FONT";
    public static final String TITLE_FIELD_LOGIN_FONT =  "TITLE_FIELD_LOGIN_FONT";
    public static final String TRAVELS_WITH_LABEL_LOGIN_FONT =  "TRAVELS_WITH_LABEL_LOGIN_FONT";
    public static final String TRAVELS_WITH_BUTTON_LOGIN_FONT =  "TRAVELS_WITH_BUTTON_LOGIN_FONT";
    public static final String VALUE_TYPED_FIELD_LOGIN_FONT =  "VALUE_TYPED_FIELD_LOGIN_FONT";
    public static final String LOGIN_PLACEHOLDER_FIELD_LOGIN_FONT =  "LOGIN_PLACEHOLDER_FIELD_LOGIN_FONT";
    public static final String NAME_TEXTFIELD_LOGIN_FONT =  "NAME_TEXTFIELD_LOGIN_FONT";
    public static final String AUTOLOGIN_PASSWORD_TEXT_LABEL_FONT =  "AUTOLOGIN_PASSWORD_TEXT_LABEL_FONT";
    /**
     * The MEETMEV2 profile and register keys give each button (social sign-in, manual entry,
     * complete later, register) and the disclaimer a separate value. The social button values keep
     * the BUTOON spelling of their identifiers.
     */
    public static final String USER_AGE_GENDER_MEETMEV2_USER_PROFILE_FONT =  "USER_AGE_GENDER_MEETMEV2_USER_PROFILE_FONT";
    public static final String USER_NAME_MEETMEV2_USER_PROFILE_FONT =  "USER_NAME_MEETMEV2_USER_PROFILE_FONT";
    public static final String COMPLETE_LATER_MEETMEV2_REGISTER_SCREEN_FONT =  "COMPLETE_LATER_MEETMEV2_REGISTER_SCREEN_FONT";
    public static final String DISCLAIMER_MEETMEV2_REGISTER_SCREEN_FONT =  "DISCLAIMER_MEETMEV2_REGISTER_SCREEN_FONT";
    public static final String REGISTER_MEETMEV2_REGISTER_SCREEN_FONT =  "REGISTER_MEETMEV2_REGISTER_SCREEN_FONT";
    public static final String LINKEDIN_BUTOON_MEETMEV2_REGISTER_SCREEN_FONT =  "LINKEDIN_BUTOON_MEETMEV2_REGISTER_SCREEN_FONT";
    public static final String FACEBOOK_BUTOON_MEETMEV2_REGISTER_SCREEN_FONT =  "FACEBOOK_BUTOON_MEETMEV2_REGISTER_SCREEN_FONT";
    public static final String TWITTER_BUTOON_MEETMEV2_REGISTER_SCREEN_FONT =  "TWITTER_BUTOON_MEETMEV2_REGISTER_SCREEN_FONT";
    public static final String MANUALLY_BUTTON_MEETMEV2_REGISTER_SCREEN_FONT =  "MANUALLY_BUTTON_MEETMEV2_REGISTER_SCREEN_FONT";
    /**
     * The filter keys split the gender options, the title and the OK button into four values.
     */
    public static final String MEETMEV2_FILTER_MALE_FONT =  "MEETMEV2_FILTER_MALE_FONT";
    public static final String MEETMEV2_FILTER_FEMALE_FONT =  "MEETMEV2_FILTER_FEMALE_FONT";
    public static final String MEETMEV2_FILTER_TITLE_FONT =  "MEETMEV2_FILTER_TITLE_FONT";
    public static final String MEETMEV2_FILTER_OK_BUTTON_FONT =  "MEETMEV2_FILTER_OK_BUTTON_FONT";
    /**
     * The MEETME_PROFILE keys (legal note, upload photo, complete profile, skip and create new
     * one) are five distinct values for one profile screen.
     */
    public static final String TEXT_LEGAL_NOTE_MEETME_PROFILE_FONT =  "TEXT_LEGAL_NOTE_MEETME_PROFILE_FONT";
    public static final String TEXT_UPLOAD_PHOTO_BUTTON_MEETME_PROFILE_FONT =  "TEXT_UPLOAD_PHOTO_BUTTON_MEETME_PROFILE_FONT";
    public static final String TEXT_COMPLETE_YOUR_PROFILE_MEETME_PROFILE_FONT =  "TEXT_COMPLETE_YOUR_PROFILE_MEETME_PROFILE_FONT";
    public static final String TEXT_SKIP_MEETME_PROFILE_FONT =  "TEXT_SKIP_MEETME_PROFILE_FONT";
    public static final String TEXT_CREATE_NEW_ONE_MEETME_PROFILE_FONT =  "TEXT_CREATE_NEW_ONE_MEETME_PROFILE_FONT";
    /**
     * The map filter keys cover property, category and point-of-interest filters, then the
     * selected and not-selected floor box, so the chosen floor gets a separate value from the
     * rest.
     */
    public static final String TEXT_PROPERTY_FILTER_MAP_FONT =  "TEXT_PROPERTY_FILTER_MAP_FONT";
    public static final String TEXT_CATEGORY_FILTER_MAP_FONT =  "TEXT_CATEGORY_FILTER_MAP_FONT";
    public static final String TEXT_POI_FILTER_MAP_FONT =  "TEXT_POI_FILTER_MAP_FONT";
    public static final String TEXT_SELECTED_FLOOR_BOX_MAP_FONT =  "TEXT_SELECTED_FLOOR_BOX_MAP_FONT";
    public static final String TEXT_NOT_SELECTED_FLOOR_BOX_MAP_FONT =  "TEXT_NOT_SELECTED_FLOOR_BOX_MAP_FONT";
    public static final String CITY_NAME_COMPLEX_LIST_FONT =  "CITY_NAME_COMPLEX_LIST_FONT";
    /**
     * SURVEY_QUESTION_SUBMIT_BUTTON_FONT sits apart from the SURVEY_ block further down but is
     * still its own value, not shared with SURVEY_NEXT_ or SURVEY_PREVIOUS_BUTTON_FONT.
     */
    public static final String SURVEY_QUESTION_SUBMIT_BUTTON_FONT =  "SURVEY_QUESTION_SUBMIT_BUTTON_FONT";
    public static final String ONLINE_RADIO_TITLE_FONT =  "ONLINE_RADIO_TITLE_FONT";



    /**
     * The FORM_OPTION_ keys cover the title, dependent cell title, day, selected day, month and
     * voucher discount. The FORM_SELECTION_ pair after them and the select-title pair below are
     * further distinct values.
     */
    public static final String FORM_OPTION_TITLE_FONT =  "FORM_OPTION_TITLE_FONT";
    public static final String FORM_OPTION_DEPENDENT_CELL_TITLE_FONT =  "FORM_OPTION_DEPENDENT_CELL_TITLE_FONT";
    public static final String FORM_OPTION_DATE_DAY_FONT =  "FORM_OPTION_DATE_DAY_FONT";
    public static final String FORM_OPTION_DATE_DAY_SELECTED_FONT =  "FORM_OPTION_DATE_DAY_SELECTED_FONT";
    public static final String FORM_OPTION_DATE_MONTH_FONT =  "FORM_OPTION_DATE_MONTH_FONT";
    public static final String FORM_OPTION_VOUCHER_DISCOUNT_FONT =  "FORM_OPTION_VOUCHER_DISCOUNT_FONT";

    public static final String FORM_SELECTION_TEXT_FONT =  "FORM_SELECTION_TEXT_FONT";
    public static final String FORM_SELECTION_DATE_MONTH_FONT =  "FORM_SELECTION_DATE_MONTH_FONT";

    /**
     * The select title and its selected form are two values, so choosing an option means switching
     * to the _SELECTED_ constant rather than altering a value.
     */
    public static final String FORM_OPTION_SELECT_TITLE_FONT =  "FORM_OPTION_SELECT_TITLE_FONT";
    public static final String FORM_OPTION_SELECT_TITLE_SELECTED_FONT =  "FORM_OPTION_SELECT_TITLE_SELECTED_FONT";
    /**
     * Despite its BACKGROUND_ prefix, the value ends in _FONT and matches its identifier exactly.
     */
    public static final String BACKGROUND_EXPAND_ZONE_ROOM_SERVICE_FONT =  "BACKGROUND_EXPAND_ZONE_ROOM_SERVICE_FONT";
    /**
     * The FRONTPAGE_SEARCH_ keys separate highlighted text from plain text and subtext in
     * autocomplete cells, and add no-results, section, module and placeholder keys;
     * FRONTPAGE_WELCOME_TEXT_NAVBAR_FONT follows as its own value.
     */
    public static final String FRONTPAGE_SEARCH_AUTOCOMPLETE_CELL_HIGHLIGHTED_TEXT_FONT =  "FRONTPAGE_SEARCH_AUTOCOMPLETE_CELL_HIGHLIGHTED_TEXT_FONT";
    public static final String FRONTPAGE_SEARCH_AUTOCOMPLETE_CELL_TEXT_FONT =  "FRONTPAGE_SEARCH_AUTOCOMPLETE_CELL_TEXT_FONT";
    public static final String FRONTPAGE_SEARCH_AUTOCOMPLETE_CELL_SUBTEXT_FONT =  "FRONTPAGE_SEARCH_AUTOCOMPLETE_CELL_SUBTEXT_FONT";
    public static final String FRONTPAGE_SEARCH_NO_RESULTS_FONT =  "FRONTPAGE_SEARCH_NO_RESULTS_FONT";
    public static final String FRONTPAGE_SEARCH_TABLE_SECTION_FONT =  "FRONTPAGE_SEARCH_TABLE_SECTION_FONT";
    public static final String FRONTPAGE_SEARCH_MODULE_TEXT_FONT =  "FRONTPAGE_SEARCH_MODULE_TEXT_FONT";
    public static final String FRONTPAGE_SEARCH_PLACEHOLDER_FONT =  "FRONTPAGE_SEARCH_PLACEHOLDER_FONT";
    public static final String FRONTPAGE_WELCOME_TEXT_NAVBAR_FONT =  "FRONTPAGE_WELCOME_TEXT_NAVBAR_FONT";
    /**
     * The TICKETS_ keys cover the detail pager, home list, items, info, QR and locator text and a
     * sync form with email and locator fields, title and submit button.
     * TICKET_HOME_LIST_PARKS_NUMBER_FONT uses the singular TICKET_ prefix in both name and value.
     */
    public static final String TICKETS_DETAIL_NUMBER_PAGES_FONT =  "TICKETS_DETAIL_NUMBER_PAGES_FONT";
    public static final String TICKETS_HOME_LIST_PARKS_LOCATOR_FONT =  "TICKETS_HOME_LIST_PARKS_LOCATOR_FONT";
    public static final String TICKETS_ITEM_NUMBER_FONT =  "TICKETS_ITEM_NUMBER_FONT";
    public static final String TICKETS_ITEM_SUBTITLE_FONT =  "TICKETS_ITEM_SUBTITLE_FONT";
    public static final String TICKETS_ITEM_TITLE_FONT =  "TICKETS_ITEM_TITLE_FONT";
    public static final String TICKETS_INFO_TITLE_FONT =  "TICKETS_INFO_TITLE_FONT";
    public static final String TICKETS_INFO_BUTTON_FONT =  "TICKETS_INFO_BUTTON_FONT";
    public static final String TICKET_HOME_LIST_PARKS_NUMBER_FONT =  "TICKET_HOME_LIST_PARKS_NUMBER_FONT";
    public static final String TICKETS_HOME_TITLE_FONT =  "TICKETS_HOME_TITLE_FONT";
    public static final String TICKETS_HOME_QR_TEXT_FONT =  "TICKETS_HOME_QR_TEXT_FONT";
    public static final String TICKETS_HOME_LOCATOR_TEXT_FONT =  "TICKETS_HOME_LOCATOR_TEXT_FONT";
    public static final String TICKETS_SYNC_EMAIL_TEXTFIELD_FONT =  "TICKETS_SYNC_EMAIL_TEXTFIELD_FONT";
    public static final String TICKETS_SYNC_EMAIL_FONT =  "TICKETS_SYNC_EMAIL_FONT";
    public static final String TICKETS_SYNC_LOCATOR_TEXTFIELD_FONT =  "TICKETS_SYNC_LOCATOR_TEXTFIELD_FONT";
    public static final String TICKETS_SYNC_LOCATOR_FONT =  "TICKETS_SYNC_LOCATOR_FONT";
    public static final String TICKETS_SYNC_TITLE_FONT =  "TICKETS_SYNC_TITLE_FONT";
    public static final String TICKETS_SYNC_SUBMIT_BUTTON_FONT =  "TICKETS_SYNC_SUBMIT_BUTTON_FONT";

    /**
     * The TICKET_PASSBOOK_ keys pair a title with a text for the valid-until date, the locator and
     * the conditions on the back side, so each label and its content get separate values.
     */
    public static final String TICKET_PASSBOOK_TITLE_FONT =  "TICKET_PASSBOOK_TITLE_FONT";
    public static final String TICKET_PASSBOOK_VALID_UNTIL_TITLE_FONT =  "TICKET_PASSBOOK_VALID_UNTIL_TITLE_FONT";
    public static final String TICKET_PASSBOOK_VALID_UNTIL_TEXT_FONT =  "TICKET_PASSBOOK_VALID_UNTIL_TEXT_FONT";
    public static final String TICKET_PASSBOOK_LOCATOR_TITLE_FONT =  "TICKET_PASSBOOK_LOCATOR_TITLE_FONT";
    public static final String TICKET_PASSBOOK_LOCATOR_TEXT_FONT =  "TICKET_PASSBOOK_LOCATOR_TEXT_FONT";
    public static final String TICKET_PASSBOOK_CONDITIONS_TITLE_BACK_SIDE_FONT =  "TICKET_PASSBOOK_CONDITIONS_TITLE_BACK_SIDE_FONT";
    public static final String TICKET_PASSBOOK_CONDITIONS_TEXT_BACK_SIDE_FONT =  "TICKET_PASSBOOK_CONDITIONS_TEXT_BACK_SIDE_FONT";

    /**
     * The GENERIC_SURVEY_ keys cover opinion prompt, question, star value, item name, comment
     * prompt, comments field, send button and saved confirmation, eight distinct values.
     */
    public static final String GENERIC_SURVEY_GIVE_OPINION_FONT =  "GENERIC_SURVEY_GIVE_OPINION_FONT";
    public static final String GENERIC_SURVEY_QUESTION_TEXT_FONT =  "GENERIC_SURVEY_QUESTION_TEXT_FONT";
    public static final String GENERIC_SURVEY_VALUE_STARS_FONT =  "GENERIC_SURVEY_VALUE_STARS_FONT";
    public static final String GENERIC_SURVEY_ITEM_NAME_FONT =  "GENERIC_SURVEY_ITEM_NAME_FONT";
    public static final String GENERIC_SURVEY_LEAVE_COMMENT_FONT =  "GENERIC_SURVEY_LEAVE_COMMENT_FONT";
    public static final String GENERIC_SURVEY_COMMENTS_TEXTFIELD_FONT =  "GENERIC_SURVEY_COMMENTS_TEXTFIELD_FONT";
    public static final String GENERIC_SURVEY_SEND_BUTTON_FONT =  "GENERIC_SURVEY_SEND_BUTTON_FONT";
    public static final String GENERIC_SURVEY_DATA_SAVED_SUCCESSFULLY_FONT =  "GENERIC_SURVEY_DATA_SAVED_SUCCESSFULLY_FONT";

    /**
     * The SURVEY_ keys for question, answer letter and text, quiz results, navigation buttons,
     * free text, ask title, value selection, speaker name and pager are all distinct, and none
     * repeats a GENERIC_SURVEY_ value.
     */
    public static final String SURVEY_QUESTION_TITLE_FONT =  "SURVEY_QUESTION_TITLE_FONT";
    public static final String SURVEY_ANSWER_LETTER_FONT =  "SURVEY_ANSWER_LETTER_FONT";
    public static final String SURVEY_ANSWER_TEXT_FONT =  "SURVEY_ANSWER_TEXT_FONT";
    public static final String SURVEY_QUIZ_RESULTS_FONT =  "SURVEY_QUIZ_RESULTS_FONT";
    public static final String SURVEY_NEXT_BUTTON_FONT =  "SURVEY_NEXT_BUTTON_FONT";
    public static final String SURVEY_PREVIOUS_BUTTON_FONT =  "SURVEY_PREVIOUS_BUTTON_FONT";
    public static final String SURVEY_WRITE_TEXT_FONT =  "SURVEY_WRITE_TEXT_FONT";
    public static final String SURVEY_ASK_TITLE_FONT =  "SURVEY_ASK_TITLE_FONT";
    public static final String SURVEY_SELECT_VALUE_TEXT_FONT =  "SURVEY_SELECT_VALUE_TEXT_FONT";
    public static final String SURVEY_ASK_SPEAKERNAME_FONT =  "SURVEY_ASK_SPEAKERNAME_FONT";
    public static final String SURVEY_PAGER_FONT =  "SURVEY_PAGER_FONT";

    /**
     * The EMBEDDED_LOGIN_ keys split the check-in label, day number, month, nights label and
     * number, plus-minus control and text field into separate values.
     */
    public static final String EMBEDDED_LOGIN_CHECKIN_LABEL_FONT =  "EMBEDDED_LOGIN_CHECKIN_LABEL_FONT";
    public static final String EMBEDDED_LOGIN_DAY_NUMBER_FONT =  "EMBEDDED_LOGIN_DAY_NUMBER_FONT";
    public static final String EMBEDDED_LOGIN_MONTH_FONT =  "EMBEDDED_LOGIN_MONTH_FONT";
    public static final String EMBEDDED_LOGIN_NIGHTS_LABEL_FONT =  "EMBEDDED_LOGIN_NIGHTS_LABEL_FONT";
    public static final String EMBEDDED_LOGIN_NIGHTS_NUMBER_FONT =  "EMBEDDED_LOGIN_NIGHTS_NUMBER_FONT";
    public static final String EMBEDDED_LOGIN_PLUS_MINUS_FONT =  "EMBEDDED_LOGIN_PLUS_MINUS_FONT";
    public static final String EMBEDDED_LOGIN_TEXTFIELD_FONT =  "EMBEDDED_LOGIN_TEXTFIELD_FONT";

    /**
     * The weather keys come in parallel sets for the forecast, the weather screen, the widget, the
     * front page and onboarding. Parts with the same role in different sets, such as the current
     * temperature, still have different values, so each screen's style is set separately.
     */
    public static final String WEATHER_FORECAST_MAX_TEMPERATURE_FONT =  "WEATHER_FORECAST_MAX_TEMPERATURE_FONT";
    public static final String WEATHER_FORECAST_MIN_TEMPERATURE_FONT =  "WEATHER_FORECAST_MIN_TEMPERATURE_FONT";
    public static final String WEATHER_FORECAST_DAY_FONT =  "WEATHER_FORECAST_DAY_FONT";

    public static final String WEATHER_SCREEN_TODAY_MAX_TEMPERATURE_FONT =  "WEATHER_SCREEN_TODAY_MAX_TEMPERATURE_FONT";
    public static final String WEATHER_SCREEN_TODAY_MIN_TEMPERATURE_FONT =  "WEATHER_SCREEN_TODAY_MIN_TEMPERATURE_FONT";
    public static final String WEATHER_SCREEN_CURRENT_TEMPERATURE_FONT =  "WEATHER_SCREEN_CURRENT_TEMPERATURE_FONT";
    public static final String WEATHER_SCREEN_CURRENT_TEMPERATURE_STRING_FONT =  "WEATHER_SCREEN_CURRENT_TEMPERATURE_STRING_FONT";
    /**
     * The selected and not-selected unit keys are a pair; which one an element uses decides its
     * key, since the two values never coincide. The widget and onboarding sets below repeat the
     * same pairing.
     */
    public static final String WEATHER_SCREEN_NOT_SELECTED_UNIT_FONT =  "WEATHER_SCREEN_NOT_SELECTED_UNIT_FONT";
    public static final String WEATHER_SCREEN_SELECTED_UNIT_FONT =  "WEATHER_SCREEN_SELECTED_UNIT_FONT";
    public static final String WEATHER_SCREEN_CITY_FONT =  "WEATHER_SCREEN_CITY_FONT";
    public static final String WEATHER_SCREEN_TODAY_FONT =  "WEATHER_SCREEN_TODAY_FONT";

    public static final String WEATHER_WIDGET_TODAY_FONT =  "WEATHER_WIDGET_TODAY_FONT";
    public static final String WEATHER_FRONTPAGE_TITLE_FONT =  "WEATHER_FRONTPAGE_TITLE_FONT";
    public static final String WEATHER_WIDGET_CURRENT_TEMPERATURE_FONT =  "WEATHER_WIDGET_CURRENT_TEMPERATURE_FONT";
    public static final String WEATHER_FRONTPAGE_CURRENT_TEMPERATURE_FONT =  "WEATHER_FRONTPAGE_CURRENT_TEMPERATURE_FONT";
    public static final String WEATHER_WIDGET_CURRENT_TEMPERATURE_STRING_FONT =  "WEATHER_WIDGET_CURRENT_TEMPERATURE_STRING_FONT";
    public static final String WEATHER_WIDGET_NOT_SELECTED_UNIT_FONT =  "WEATHER_WIDGET_NOT_SELECTED_UNIT_FONT";
    public static final String WEATHER_WIDGET_SELECTED_UNIT_FONT =  "WEATHER_WIDGET_SELECTED_UNIT_FONT";



    public static final String WEATHER_ONBOARDING_TODAY_MAX_TEMPERATURE_FONT =  "WEATHER_ONBOARDING_TODAY_MAX_TEMPERATURE_FONT";
    public static final String WEATHER_ONBOARDING_TODAY_MIN_TEMPERATURE_FONT =  "WEATHER_ONBOARDING_TODAY_MIN_TEMPERATURE_FONT";
    public static final String WEATHER_ONBOARDING_CURRENT_TEMPERATURE_FONT =  "WEATHER_ONBOARDING_CURRENT_TEMPERATURE_FONT";
    public static final String WEATHER_ONBOARDING_CURRENT_TEMPERATURE_STRING_FONT =  "WEATHER_ONBOARDING_CURRENT_TEMPERATURE_STRING_FONT";
    public static final String WEATHER_ONBOARDING_NOT_SELECTED_UNIT_FONT =  "WEATHER_ONBOARDING_NOT_SELECTED_UNIT_FONT";
    public static final String WEATHER_ONBOARDING_SELECTED_UNIT_FONT =  "WEATHER_ONBOARDING_SELECTED_UNIT_FONT";

    //WIDGET WEATHER
    public static final String LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_DEGREES_TEXT_FONT =  "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_DEGREES_TEXT_FONT";
    /**
     * These LOBBY_TOUCH weather widget keys keep the WHEATHER spelling of their identifiers in
     * their values, while the LOBBY_WIDGET_WEATHER_ keys below use WEATHER, so the two groups
     * cannot be found with one search.
     */
    public static final String LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_DEGREES_FOCUS_TEXT_MEASURE_FONT =  "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_DEGREES_FOCUS_TEXT_MEASURE_FONT";
    public static final String LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_DEGREES_TEXT_MEASURE_FONT =  "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_DEGREES_TEXT_MEASURE_FONT";
    public static final String LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_FAHRENHEIT_TEXT_MEASURE_FONT =  "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_FAHRENHEIT_TEXT_MEASURE_FONT";
    public static final String LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_INFO_TEXT_FONT =  "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_INFO_TEXT_FONT";
    public static final String LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_TEXT_LOCATION_FONT =  "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_TEXT_LOCATION_FONT";
    public static final String LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_TEXT_DAY_FONT =  "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_TEXT_DAY_FONT";

    //WIDGET WEATHER FORECAST
    public static final String LOBBY_WIDGET_WEATHER_STATUS_ITEM_DAY_FONT =  "LOBBY_WIDGET_WEATHER_STATUS_ITEM_DAY_FONT";
    /**
     * The forecast widget keys split each day item into status, maximum, minimum and name; the two
     * RANGE_GRADEES keys keep that spelling of their identifiers in their values.
     */
    public static final String LOBBY_WIDGET_WEATHER_MAX_TEMP_ITEM_DAY_FONT =  "LOBBY_WIDGET_WEATHER_MAX_TEMP_ITEM_DAY_FONT";
    public static final String LOBBY_WIDGET_WEATHER_MIN_TEMP_ITEM_DAY_FONT =  "LOBBY_WIDGET_WEATHER_MIN_TEMP_ITEM_DAY_FONT";
    public static final String LOBBY_WIDGET_WEATHER_NAME_ITEM_DAY_FONT =  "LOBBY_WIDGET_WEATHER_NAME_ITEM_DAY_FONT";
    public static final String LOBBY_WIDGET_WEATHER_RANGE_GRADEES_TODAY_MAX_FONT =  "LOBBY_WIDGET_WEATHER_RANGE_GRADEES_TODAY_MAX_FONT";
    public static final String LOBBY_WIDGET_WEATHER_RANGE_GRADEES_TODAY_MIN_FONT =  "LOBBY_WIDGET_WEATHER_RANGE_GRADEES_TODAY_MIN_FONT";

    //WIDGET WEATHER FRONT
    public static final String LOBBY_WIDGET_WEATHER_FRONT_HZ_DATE_TEMP_ITEM_DAY_FONT =  "LOBBY_WIDGET_WEATHER_FRONT_HZ_DATE_TEMP_ITEM_DAY_FONT";
    /**
     * The FRONT_HZ keys repeat the day-item layout for date, minimum and maximum temperature with
     * their own values.
     */
    public static final String LOBBY_WIDGET_WEATHER_FRONT_HZ_MIN_TEMP_ITEM_DAY_FONT =  "LOBBY_WIDGET_WEATHER_FRONT_HZ_MIN_TEMP_ITEM_DAY_FONT";
    public static final String LOBBY_WIDGET_WEATHER_FRONT_HZ_MAX_TEMP_ITEM_DAY_FONT =  "LOBBY_WIDGET_WEATHER_FRONT_HZ_MAX_TEMP_ITEM_DAY_FONT";

    /**
     * The BOOK_FORM keys cover item name, field name, typed value, subtotals, total title and
     * price, notes, and an active and an inactive book button. The two DETAIL_ITEM_SCREEN keys
     * mixed into the block are for a different screen but are just as distinct.
     */
    public static final String ITEM_NAME_STD_SECTION_BOOK_FORM_FONT =  "ITEM_NAME_STD_SECTION_BOOK_FORM_FONT";
    public static final String FIELD_NAME_STD_SECTION_BOOK_FORM_FONT =  "FIELD_NAME_STD_SECTION_BOOK_FORM_FONT";
    public static final String TYPED_VALUE_FIELD_STD_SECTION_BOOK_FORM_FONT =  "TYPED_VALUE_FIELD_STD_SECTION_BOOK_FORM_FONT";
    public static final String SUBTOTAL_PRICES_STD_SECTION_BOOK_FORM_FONT =  "SUBTOTAL_PRICES_STD_SECTION_BOOK_FORM_FONT";
    public static final String TOTAL_TITLE_STD_SECTION_BOOK_FORM_FONT =  "TOTAL_TITLE_STD_SECTION_BOOK_FORM_FONT";
    public static final String TOTAL_PRICE_STD_SECTION_BOOK_FORM_FONT =  "TOTAL_PRICE_STD_SECTION_BOOK_FORM_FONT";
    public static final String NOTES_STD_SECTION_BOOK_FORM_FONT =  "NOTES_STD_SECTION_BOOK_FORM_FONT";
    public static final String TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT =  "TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT";
    public static final String TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT =  "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT";
    /**
     * The active and not-active book button keys are separate values, so enabling the button means
     * switching constants.
     */
    public static final String TEXT_BOOK_BUTTON_ACTIVE_STD_SECTION_BOOK_FORM_FONT =  "TEXT_BOOK_BUTTON_ACTIVE_STD_SECTION_BOOK_FORM_FONT";
    public static final String TEXT_BOOK_BUTTON_NOT_ACTIVE_STD_SECTION_BOOK_FORM_FONT =  "TEXT_BOOK_BUTTON_NOT_ACTIVE_STD_SECTION_BOOK_FORM_FONT";

    //Qr code camera
    public static final String QR_CAMERA_OVERLAY_TITLE_FONT =  "QR_CAMERA_OVERLAY_TITLE_FONT";
    /**
     * The QR camera overlay subtitle and cancel button each have their own values, as does the
     * overlay title declared just above.
     */
    public static final String QR_CAMERA_OVERLAY_SUBTITLE_FONT =  "QR_CAMERA_OVERLAY_SUBTITLE_FONT";
    public static final String QR_CAMERA_OVERLAY_CANCEL_BUTTON_FONT =  "QR_CAMERA_OVERLAY_CANCEL_BUTTON_FONT";

    //TotalMached
    public static final String USER_PAGE_LIST_DAY_NUMBER_FONT =  "USER_PAGE_LIST_DAY_NUMBER_FONT";
    /**
     * The USER_PAGE_LIST_ keys give day number, month, user name and room, header text, cell
     * number, subtext, text and in/out marker each a distinct value.
     */
    public static final String USER_PAGE_LIST_DAY_MONTH_FONT =  "USER_PAGE_LIST_DAY_MONTH_FONT";
    public static final String USER_PAGE_LIST_USER_NAME_FONT =  "USER_PAGE_LIST_USER_NAME_FONT";
    public static final String USER_PAGE_LIST_USER_ROOM_FONT =  "USER_PAGE_LIST_USER_ROOM_FONT";
    public static final String USER_PAGE_LIST_HEADER_TEXT_FONT =  "USER_PAGE_LIST_HEADER_TEXT_FONT";
    public static final String USER_PAGE_LIST_CELL_NUMBER_FONT =  "USER_PAGE_LIST_CELL_NUMBER_FONT";
    public static final String USER_PAGE_LIST_CELL_SUBTEXT_FONT =  "USER_PAGE_LIST_CELL_SUBTEXT_FONT";
    public static final String USER_PAGE_LIST_CELL_TEXT_FONT =  "USER_PAGE_LIST_CELL_TEXT_FONT";
    public static final String USER_PAGE_LIST_IN_OUT_FONT =  "USER_PAGE_LIST_IN_OUT_FONT";

    //RoomService New
    public static final String ROOM_SERVICE_ORDER_SUMMARY_LABEL_FONT =  "ROOM_SERVICE_ORDER_SUMMARY_LABEL_FONT";
    /**
     * The room service order edit button and the summary label declared just above are two
     * distinct values.
     */
    public static final String ROOM_SERVICE_ORDER_EDIT_BUTTON_FONT =  "ROOM_SERVICE_ORDER_EDIT_BUTTON_FONT";


    //Check In
    public static final String CHECKIN_HEADER_STEP_TITLE_FONT =  "CHECKIN_HEADER_STEP_TITLE_FONT";
    /**
     * The CHECKIN_ keys run through header, action button, summary (titles, booking data, room,
     * terms and conditions, price), signature, guest selection, payment-error footer, field
     * states, booking lookup, room selection, confirmation and already-done headers. Each is a
     * separate value, so every part of the flow can be styled on its own.
     */
    public static final String CHECKIN_HEADER_ROOM_NAME_FONT =  "CHECKIN_HEADER_ROOM_NAME_FONT";
    public static final String CHECKIN_ACTION_BUTTON_FONT =  "CHECKIN_ACTION_BUTTON_FONT";
    public static final String CHECKIN_SUMMARY_HEADER_TITLE_FONT =  "CHECKIN_SUMMARY_HEADER_TITLE_FONT";
    public static final String CHECKIN_SUMMARY_HEADER_SUBTITLE_FONT =  "CHECKIN_SUMMARY_HEADER_SUBTITLE_FONT";
    public static final String CHECKIN_SUMMARY_BOOKING_DATA_FONT =  "CHECKIN_SUMMARY_BOOKING_DATA_FONT";
    public static final String CHECKIN_SUMMARY_BOOKING_DATA_ITEM_TITLE_FONT =  "CHECKIN_SUMMARY_BOOKING_DATA_ITEM_TITLE_FONT";
    public static final String CHECKIN_SUMMARY_BOOKING_DATA_ITEM_TEXT_FONT =  "CHECKIN_SUMMARY_BOOKING_DATA_ITEM_TEXT_FONT";
    public static final String CHECKIN_SUMMARY_ROOM_NAME_FONT =  "CHECKIN_SUMMARY_ROOM_NAME_FONT";
    public static final String CHECKIN_SUMMARY_TERMS_CONDITIONS_FONT =  "CHECKIN_SUMMARY_TERMS_CONDITIONS_FONT";
    public static final String CHECKIN_SUMMARY_PRICE_TITLE_FONT =  "CHECKIN_SUMMARY_PRICE_TITLE_FONT";
    public static final String CHECKIN_SUMMARY_PRICE_TEXT_FONT =  "CHECKIN_SUMMARY_PRICE_TEXT_FONT";
    public static final String CHECKIN_SIGN_EXPLICATION_TEXT_FONT =  "CHECKIN_SIGN_EXPLICATION_TEXT_FONT";
    public static final String CHECKIN_SIGN_SELECT_GUEST_TEXT_FONT =  "CHECKIN_SIGN_SELECT_GUEST_TEXT_FONT";
    public static final String CHECKIN_SIGN_ITEM_NAME_FONT =  "CHECKIN_SIGN_ITEM_NAME_FONT";
    public static final String CHECKIN_SIGN_ITEM_ROOM_FONT =  "CHECKIN_SIGN_ITEM_ROOM_FONT";
    public static final String CHECKIN_SELECT_GUEST_DATA_FONT =  "CHECKIN_SELECT_GUEST_DATA_FONT";
    public static final String CHECKIN_SELECT_GUEST_NAME_FONT =  "CHECKIN_SELECT_GUEST_NAME_FONT";
    public static final String CHECKIN_PAYMENT_ERROR_FOOTER_TITLE_FONT =  "CHECKIN_PAYMENT_ERROR_FOOTER_TITLE_FONT";
    public static final String CHECKIN_PAYMENT_ERROR_FOOTER_SUBTITLE_FONT =  "CHECKIN_PAYMENT_ERROR_FOOTER_SUBTITLE_FONT";
    public static final String CHECKIN_PAYMENT_ERROR_FOOTER_CONTACT_BUTTON_FONT =  "CHECKIN_PAYMENT_ERROR_FOOTER_CONTACT_BUTTON_FONT";
    /**
     * The four CHECKIN_FIELD_ state keys separate the entered value, the error message, the helper
     * text and the placeholder, so one field can show each in its own style depending on its
     * state.
     */
    public static final String CHECKIN_FIELD_VALUE_FONT =  "CHECKIN_FIELD_VALUE_FONT";
    public static final String CHECKIN_FIELD_ERROR_FONT =  "CHECKIN_FIELD_ERROR_FONT";
    public static final String CHECKIN_FIELD_HELPER_FONT =  "CHECKIN_FIELD_HELPER_FONT";
    public static final String CHECKIN_FIELD_PLACEHOLDER_FONT =  "CHECKIN_FIELD_PLACEHOLDER_FONT";
    public static final String CHECKIN_FIELD_HEADER_FIELD_GROUP_NAME_FONT =  "CHECKIN_FIELD_HEADER_FIELD_GROUP_NAME_FONT";
    public static final String CHECKIN_FIELD_HEADER_GUEST_TYPE_FONT =  "CHECKIN_FIELD_HEADER_GUEST_TYPE_FONT";
    public static final String CHECKIN_GET_BOOKING_TITLE_FONT =  "CHECKIN_GET_BOOKING_TITLE_FONT";
    public static final String CHECKIN_GET_BOOKING_SUBTITLE_FONT =  "CHECKIN_GET_BOOKING_SUBTITLE_FONT";
    public static final String CHECKIN_SELECT_ROOM_HEADER_TITLE_FONT = "CHECKIN_SELECT_ROOM_HEADER_TITLE_FONT";
    public static final String CHECKIN_SELECT_ROOM_HEADER_SUBTITLE_FONT = "CHECKIN_SELECT_ROOM_HEADER_SUBTITLE_FONT";
    public static final String CHECKIN_SELECT_ROOM_ROOM_NAME_FONT = "CHECKIN_SELECT_ROOM_ROOM_NAME_FONT";
    public static final String CHECKIN_CONFIRMATION_HEADER_TITLE_FONT = "CHECKIN_CONFIRMATION_HEADER_TITLE_FONT";
    public static final String CHECKIN_CONFIRMATION_HEADER_SUBTITLE_FONT = "CHECKIN_CONFIRMATION_HEADER_SUBTITLE_FONT";
    public static final String CHECKIN_ALREADY_DONE_HEADER_TITLE_FONT = "CHECKIN_ALREADY_DONE_HEADER_TITLE_FONT";
    public static final String CHECKIN_ALREADY_DONE_HEADER_SUBTITLE_FONT = "CHECKIN_ALREADY_DONE_HEADER_SUBTITLE_FONT";

    //MoreInfo BookingsV2
    public static final String BOOKING_DETAILV2_ITEM_NAME_FONT = "BOOKING_DETAILV2_ITEM_NAME_FONT";
    /**
     * The BOOKING_DETAILV2_ keys cover item name, date, time, discount, pax, extra info, status
     * text and subtext, bottom button, product rows, price total, alternatives, and comments from
     * concierge and from the user. None of them repeats a value from the older BOOKING_ block,
     * which resolves mostly to SUBTITLE_FONT.
     */
    public static final String BOOKING_DETAILV2_DATE_FONT = "BOOKING_DETAILV2_DATE_FONT";
    public static final String BOOKING_DETAILV2_TIME_FONT = "BOOKING_DETAILV2_TIME_FONT";
    public static final String BOOKING_DETAILV2_DISCOUNT_FONT = "BOOKING_DETAILV2_DISCOUNT_FONT";
    public static final String BOOKING_DETAILV2_PAX_FONT = "BOOKING_DETAILV2_PAX_FONT";
    public static final String BOOKING_DETAILV2_EXTRA_INFO_FONT = "BOOKING_DETAILV2_EXTRA_INFO_FONT";
    public static final String BOOKING_DETAILV2_STATUS_TEXT_FONT = "BOOKING_DETAILV2_STATUS_TEXT_FONT";
    public static final String BOOKING_DETAILV2_STATUS_SUBTEXT_FONT = "BOOKING_DETAILV2_STATUS_SUBTEXT_FONT";
    public static final String BOOKING_DETAILV2_BOTTOM_BUTTON_FONT = "BOOKING_DETAILV2_BOTTOM_BUTTON_FONT";
    public static final String BOOKING_DETAILV2_PRODUCTS_DETAIL_TITLE_FONT = "BOOKING_DETAILV2_PRODUCTS_DETAIL_TITLE_FONT";
    public static final String BOOKING_DETAILV2_PRODUCT_NAME_ROW_FONT = "BOOKING_DETAILV2_PRODUCT_NAME_ROW_FONT";
    public static final String BOOKING_DETAILV2_PRODUCT_QUANTITY_ROW_FONT = "BOOKING_DETAILV2_PRODUCT_QUANTITY_ROW_FONT";
    public static final String BOOKING_DETAILV2_PRODUCT_PRICE_ROW_FONT = "BOOKING_DETAILV2_PRODUCT_PRICE_ROW_FONT";
    public static final String BOOKING_DETAILV2_PRODUCT_TYPE_ROW_FONT = "BOOKING_DETAILV2_PRODUCT_TYPE_ROW_FONT";
    public static final String BOOKING_DETAILV2_PRICE_TOTAL_TITLE_FONT = "BOOKING_DETAILV2_PRICE_TOTAL_TITLE_FONT";
    public static final String BOOKING_DETAILV2_PRICE_TOTAL_AMOUNT_FONT = "BOOKING_DETAILV2_PRICE_TOTAL_AMOUNT_FONT";
    public static final String BOOKING_DETAILV2_ALTERNATIVES_TITLE_FONT = "BOOKING_DETAILV2_ALTERNATIVES_TITLE_FONT";
    /**
     * The alternative text and its selected form are two values, so the chosen alternative uses
     * the _SELECTED_ constant.
     */
    public static final String BOOKING_DETAILV2_ALTERNATIVE_TEXT_FONT = "BOOKING_DETAILV2_ALTERNATIVE_TEXT_FONT";
    public static final String BOOKING_DETAILV2_ALTERNATIVE_TEXT_SELECTED_FONT = "BOOKING_DETAILV2_ALTERNATIVE_TEXT_SELECTED_FONT";
    public static final String BOOKING_DETAILV2_COMMENTS_TITLE_FONT = "BOOKING_DETAILV2_COMMENTS_TITLE_FONT";
    public static final String BOOKING_DETAILV2_COMMENT_TEXT_FONT = "BOOKING_DETAILV2_COMMENT_TEXT_FONT";
    public static final String BOOKING_DETAILV2_COMMENT_CONCIERGE_FONT = "BOOKING_DETAILV2_COMMENT_CONCIERGE_FONT";
    public static final String BOOKING_DETAILV2_COMMENT_ME_FONT = "BOOKING_DETAILV2_COMMENT_ME_FONT";

    /**
     * The DK_ keys cover activation (room, check-in day, month and title, detail, button), the
     * keys list, the check-in button, an explanation, SMS code messages and a phone selector.
     * DK_SMS_CODE_DIDNT_RECEIVED_FONT keeps its identifier's wording as its value.
     */
    public static final String DK_ACTIVATION_ROOM_TITLE_FONT =  "DK_ACTIVATION_ROOM_TITLE_FONT";
    public static final String DK_ACTIVATION_ROOM_FONT =  "DK_ACTIVATION_ROOM_FONT";
    public static final String DK_ACTIVATION_CHECKIN_DAY_FONT =  "DK_ACTIVATION_CHECKIN_DAY_FONT";
    public static final String DK_ACTIVATION_CHECKIN_MONTH_FONT =  "DK_ACTIVATION_CHECKIN_MONTH_FONT";
    public static final String DK_ACTIVATION_CHECKIN_TITLE_FONT =  "DK_ACTIVATION_CHECKIN_TITLE_FONT";
    public static final String DK_ACTIVATION_DETAIL_FONT =  "DK_ACTIVATION_DETAIL_FONT";
    public static final String DK_ACTIVATION_ACTIVATION_BUTTON_FONT =  "DK_ACTIVATION_ACTIVATION_BUTTON_FONT";
    public static final String DK_KEYS_LIST_ROOM_TITLE_FONT =  "DK_KEYS_LIST_ROOM_TITLE_FONT";
    public static final String DK_KEYS_LIST_ROOM_FONT =  "DK_KEYS_LIST_ROOM_FONT";
    public static final String DK_BUTTON_IN_CHECKIN_TITLE_FONT =  "DK_BUTTON_IN_CHECKIN_TITLE_FONT";
    public static final String DK_EXPLANATION_TITLE_FONT =  "DK_EXPLANATION_TITLE_FONT";
    public static final String DK_EXPLANATION_TEXT_FONT =  "DK_EXPLANATION_TEXT_FONT";
    public static final String DK_SMS_CODE_RESEND_FONT =  "DK_SMS_CODE_RESEND_FONT";
    public static final String DK_SMS_CODE_ERROR_FONT =  "DK_SMS_CODE_ERROR_FONT";
    public static final String DK_SMS_CODE_DIDNT_RECEIVED_FONT =  "DK_SMS_CODE_DIDNT_RECEIVED_FONT";
    public static final String DK_SMS_CODE_DETAIL_FONT =  "DK_SMS_CODE_DETAIL_FONT";
    public static final String DK_PHONE_SELECTOR_PLACEHOLDER_TEXT_PHONE_FONT =  "DK_PHONE_SELECTOR_PLACEHOLDER_TEXT_PHONE_FONT";
    public static final String DK_PHONE_SELECTOR_LIST_CODE_COUNTRY_FONT =  "DK_PHONE_SELECTOR_LIST_CODE_COUNTRY_FONT";
    public static final String DK_PHONE_SELECTOR_LIST_NAME_COUNTRY_FONT =  "DK_PHONE_SELECTOR_LIST_NAME_COUNTRY_FONT";


    /**
     * The received-message hour has a read and an unread key, and the inbox title has an unread
     * key too, so unread state is shown by switching to the _UNREAD_ constant.
     */
    public static final String HOUR_RECEIVED_MESSAGE_FONT = "HOUR_RECEIVED_MESSAGE_FONT";
    public static final String HOUR_RECEIVED_MESSAGE_UNREAD_FONT = "HOUR_RECEIVED_MESSAGE_UNREAD_FONT";
    public static final String TITLE_MESSAGE_LIST_INBOX_UNREAD_FONT = "TITLE_MESSAGE_LIST_INBOX_UNREAD_FONT";
    /**
     * The meetme chat keys come as plain and V2 versions for hour, message, send text and
     * write-here text, each with its own value; ITEM_NAME_CHATV2_FONT and
     * DATE_SEPARATOR_CHATV2_FONT exist only in the V2 form.
     */
    public static final String HOUR_MEETME_CHAT_FONT = "HOUR_MEETME_CHAT_FONT";
    public static final String MESSAGE_MEETME_CHAT_FONT = "MESSAGE_MEETME_CHAT_FONT";
    public static final String HOUR_MEETME_CHATV2_FONT = "HOUR_MEETME_CHATV2_FONT";
    public static final String MESSAGE_MEETME_CHATV2_FONT = "MESSAGE_MEETME_CHATV2_FONT";
    public static final String ITEM_NAME_CHATV2_FONT = "ITEM_NAME_CHATV2_FONT";
    public static final String TEXT_SEND_MEETME_CHATV2_FONT = "TEXT_SEND_MEETME_CHATV2_FONT";
    public static final String TEXT_SEND_MEETME_CHAT_FONT = "TEXT_SEND_MEETME_CHAT_FONT";
    public static final String TEXT_WRITE_HERE_MEETME_CHATV2_FONT = "TEXT_WRITE_HERE_MEETME_CHATV2_FONT";
    public static final String TEXT_WRITE_HERE_MEETME_CHAT_FONT = "TEXT_WRITE_HERE_MEETME_CHAT_FONT";
    public static final String DATE_SEPARATOR_CHATV2_FONT = "DATE_SEPARATOR_CHATV2_FONT";
    //ChatReviveV2
    public static final String CHAT_ALERT_ERROR_CONNECTION_FONT = "CHAT_ALERT_ERROR_CONNECTION_FONT";
    /**
     * These meetme profile buttons and country key are followed by the NORMAN_ chat keys for
     * unread count, the not-logged-in view, the no-agents-connected view, the welcome button and
     * the chats heading, all distinct values.
     */
    public static final String BOOKMARK_BUTTON_MEETMEV2_USER_PROFILE_FONT = "BOOKMARK_BUTTON_MEETMEV2_USER_PROFILE_FONT";
    public static final String CHAT_BUTTON_MEETMEV2_USER_PROFILE_FONT = "CHAT_BUTTON_MEETMEV2_USER_PROFILE_FONT";
    public static final String USER_COUNTRY_MEETMEV2_USER_PROFILE_FONT = "USER_COUNTRY_MEETMEV2_USER_PROFILE_FONT";
    public static final String NORMAN_MY_CHATS_UNREAD_FONT = "NORMAN_MY_CHATS_UNREAD_FONT";
    public static final String NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_WELCOME_LABEL_FONT = "NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_WELCOME_LABEL_FONT";
    public static final String NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_LOGIN_BUTTON_FONT = "NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_LOGIN_BUTTON_FONT";
    public static final String NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_TEXT1_FONT = "NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_TEXT1_FONT";
    public static final String NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_TEXT2_FONT = "NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_TEXT2_FONT";
    public static final String NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_BUTTON_FONT = "NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_BUTTON_FONT";
    public static final String NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_MAIN_LABEL_FONT = "NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_MAIN_LABEL_FONT";
    public static final String NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_TEXT1_FONT = "NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_TEXT1_FONT";
    public static final String NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_TEXT2_FONT = "NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_TEXT2_FONT";
    public static final String NORMAN_WELCOME_CHAT_BUTTON_FONT = "NORMAN_WELCOME_CHAT_BUTTON_FONT";
    public static final String NORMAN_YOUR_CHATS_FONT = "NORMAN_YOUR_CHATS_FONT";

    /**
     * The MY_EVENTSV2_ keys for event name, date, enter-code title and explanation, and the
     * alert's text field and buttons share no values with the older MY_EVENTS keys. The text field
     * key keeps the TEXFIELD spelling of its identifier.
     */
    public static final String MY_EVENTSV2_EVENT_NAME_FONT =  "MY_EVENTSV2_EVENT_NAME_FONT";
    public static final String MY_EVENTSV2_EVENT_DATE_FONT =  "MY_EVENTSV2_EVENT_DATE_FONT";
    public static final String MY_EVENTSV2_ENTER_CODE_TITLE_FONT =  "MY_EVENTSV2_ENTER_CODE_TITLE_FONT";
    public static final String MY_EVENTSV2_ENTER_CODE_EXPLANATION_FONT =  "MY_EVENTSV2_ENTER_CODE_EXPLANATION_FONT";
    public static final String MY_EVENTSV2_ALERT_TEXFIELD_FONT =  "MY_EVENTSV2_ALERT_TEXFIELD_FONT";
    public static final String MY_EVENTSV2_ALERT_VALIDATE_BUTTON_FONT =  "MY_EVENTSV2_ALERT_VALIDATE_BUTTON_FONT";
    public static final String MY_EVENTSV2_ALERT_CLOSE_BUTTON_FONT =  "MY_EVENTSV2_ALERT_CLOSE_BUTTON_FONT";

    /**
     * From the no-messages key onward, the block mixes the STD_SECTION intro, category list, item
     * list and detail screens with new-alert, calendar, shows and congress keys. Every value
     * matches its identifier.
     */
    public static final String TEXT_NO_MESSAGES_INBOX_FONT =  "TEXT_NO_MESSAGES_INBOX_FONT";
    public static final String TEXT_ENTER_BUTTON_STD_SECTION_INTRO_SCREEN_FONT = "TEXT_ENTER_BUTTON_STD_SECTION_INTRO_SCREEN_FONT";
    public static final String INTRO_TEXT_STD_SECTION_INTRO_SCREEN_FONT =  "INTRO_TEXT_STD_SECTION_INTRO_SCREEN_FONT";
    public static final String TITLE_OVER_MAIN_DECORATION_STD_SECTION_INTRO_SCREEN_FONT =  "TITLE_OVER_MAIN_DECORATION_STD_SECTION_INTRO_SCREEN_FONT";
    public static final String TEXT_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT = "TEXT_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT";
    /**
     * The selected categories key is a separate value from the plain categories key above it, so
     * the chosen category can be styled apart.
     */
    public static final String TEXT_SELECTED_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT = "TEXT_SELECTED_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT";
    public static final String TITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT = "TITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT";
    public static final String SUBTITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT = "SUBTITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT";
    public static final String TITLE_OVER_MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_FONT = "TITLE_OVER_MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_FONT";
    public static final String TEXT_ITEM_SELECTED_ROUTES_SCREEN_FONT = "TEXT_ITEM_SELECTED_ROUTES_SCREEN_FONT";
    public static final String TEXT_ITEM_STD_SCROLLER_SECTION_ITEM_LIST_SCREEN_FONT = "TEXT_ITEM_STD_SCROLLER_SECTION_ITEM_LIST_SCREEN_FONT";
    public static final String DESC_ITEM_STD_SCROLLER_SECTION_ITEM_LIST_SCREEN_FONT = "DESC_ITEM_STD_SCROLLER_SECTION_ITEM_LIST_SCREEN_FONT";
    public static final String TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT = "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT";
    public static final String NEW_ALERT_DESCRIPTION_FONT = "NEW_ALERT_DESCRIPTION_FONT";
    public static final String NEW_ALERT_BAR_TITLE_FONT = "NEW_ALERT_BAR_TITLE_FONT";
    public static final String NEW_ALERT_TEXT_FONT = "NEW_ALERT_TEXT_FONT";
    public static final String NEW_ALERT_DATE_FONT = "NEW_ALERT_DATE_FONT";
    public static final String TITLE_OVER_MAIN_DECORATION_CALENDAR_SCREEN_FONT = "TITLE_OVER_MAIN_DECORATION_CALENDAR_SCREEN_FONT";
    public static final String TITLE_OVER_MAIN_DECORATION_WTDN_SHOWS_FONT = "TITLE_OVER_MAIN_DECORATION_WTDN_SHOWS_FONT";
    public static final String TITLE_SHOWSV2_FONT =  "TITLE_SHOWSV2_FONT";
    public static final String BUILDING_ACTIVITIES_MY_CONGRESSES_FONT =  "BUILDING_ACTIVITIES_MY_CONGRESSES_FONT";
    public static final String FULL_DATE_SHOWSV2_FONT =  "FULL_DATE_SHOWSV2_FONT";

    //Meetme options
    public static final String MEETME_V2_OPTIONS_POPUP_USER_NAME_FONT = "MEETME_V2_OPTIONS_POPUP_USER_NAME_FONT";
    /**
     * The MEETME_V2 options popup has separate user name, user data and logout keys, and the
     * scroller tab has a plain and a selected key.
     */
    public static final String MEETME_V2_OPTIONS_POPUP_USER_DATA_FONT = "MEETME_V2_OPTIONS_POPUP_USER_DATA_FONT";
    public static final String MEETME_V2_OPTIONS_POPUP_LOGOUT_FONT = "MEETME_V2_OPTIONS_POPUP_LOGOUT_FONT";
    public static final String MEETME_V2_SCROLLER_TAB_FONT =  "MEETME_V2_SCROLLER_TAB_FONT";
    public static final String MEETME_V2_SCROLLER_TAB_SELECTED_FONT =  "MEETME_V2_SCROLLER_TAB_SELECTED_FONT";

    public static final String DATE_TEXT_ACTIVITIES_MY_CONGRESSES_FONT = "DATE_TEXT_ACTIVITIES_MY_CONGRESSES_FONT";

    /**
     * In this block only ACTIVITY_MY_MATCH resolves to SUBTITLE_FONT; the other names around it
     * carry their own identifiers.
     */
    public static final String ACTIVITY_CELL_TITLE = "ACTIVITY_CELL_TITLE";
    public static final String ACTIVITY_DESCRIPTION_FONT = "ACTIVITY_DESCRIPTION_FONT";
    public static final String ACTIVITY_MY_MATCH = "SUBTITLE_FONT";
    public static final String ACTIVITY_NAVBAR_NUMBER_USER_CARD_VIEW_FONT = "ACTIVITY_NAVBAR_NUMBER_USER_CARD_VIEW_FONT";
    public static final String ATTENDANT_LIST_DISTANCE_FONT = "ATTENDANT_LIST_DISTANCE_FONT";
    public static final String BOOKING_BUTTON_CANCEL = "BOOKING_BUTTON_CANCEL";
    public static final String CONCIERGE_TITLE_OVER_MAIN_DECORATION_FONT = "CONCIERGE_TITLE_OVER_MAIN_DECORATION_FONT";
    public static final String CONGRESS_FILL_PROFILE_FIELD_FONT = "CONGRESS_FILL_PROFILE_FIELD_FONT";
    public static final String CONGRESS_FILL_PROFILE_LINKEDIN_BUTTON_FONT = "CONGRESS_FILL_PROFILE_LINKEDIN_BUTTON_FONT";
    public static final String CONGRESS_FILL_PROFILE_MAIN_TEXT_FONT = "CONGRESS_FILL_PROFILE_MAIN_TEXT_FONT";
    public static final String CONGRESS_FILL_PROFILE_SAVE_BUTTON_FONT = "CONGRESS_FILL_PROFILE_SAVE_BUTTON_FONT";
    public static final String CONGRESS_NOT_PUBLIC_ALERT_TEXT_FONT = "CONGRESS_NOT_PUBLIC_ALERT_TEXT_FONT";
    public static final String DESCRIPTION_ITEM_LIST_CONCIERGE_DETAIL_FONT = "DESCRIPTION_ITEM_LIST_CONCIERGE_DETAIL_FONT";
    public static final String DESCRIPTION_MEETMEV2_INTRO_FONT = "DESCRIPTION_MEETMEV2_INTRO_FONT";
    public static final String DETAIL_DESCRIPTION_ROUTE_FONT = "DETAIL_DESCRIPTION_ROUTE_FONT";
    public static final String FORM_SERVICE_NAME_FONT = "FORM_SERVICE_NAME_FONT";
    /**
     * The two dynamic button levels on the front page have separate values, as does the front
     * error message after them.
     */
    public static final String FRONT_DYNAMIC_BUTTONS_LEVEL1_FONT = "FRONT_DYNAMIC_BUTTONS_LEVEL1_FONT";
    public static final String FRONT_DYNAMIC_BUTTONS_LEVEL2_FONT = "FRONT_DYNAMIC_BUTTONS_LEVEL2_FONT";
    public static final String FRONT_ERROR_MESSAGE_FONT = "FRONT_ERROR_MESSAGE_FONT";
    public static final String GUEST_SERVICE_NUMBER_MENU_FONT = "GUEST_SERVICE_NUMBER_MENU_FONT";
    public static final String GUEST_SERVICE_TEXT_MENU_FONT = "GUEST_SERVICE_TEXT_MENU_FONT";
    public static final String HOUR_ACTIVITY_OVER_MAIN_DECORATION_FONT = "HOUR_ACTIVITY_OVER_MAIN_DECORATION_FONT";
    public static final String HOUR_TEXT_ACTIVITIES_MY_CONGRESSES_FONT = "HOUR_TEXT_ACTIVITIES_MY_CONGRESSES_FONT";
    /**
     * The LANGUAGE_SELECTED_NORMAN_ values place FONT in the middle of the text rather than at the
     * end, matching their identifiers, so code relying on a trailing _FONT would not recognise
     * them.
     */
    public static final String LANGUAGE_SELECTED_NORMAN_FONT_BUTTON_SELECT_LANGUAGE = "LANGUAGE_SELECTED_NORMAN_FONT_BUTTON_SELECT_LANGUAGE";
    public static final String LANGUAGE_SELECTED_NORMAN_FONT_BUTTON_START = "LANGUAGE_SELECTED_NORMAN_FONT_BUTTON_START";
    public static final String LANGUAGE_SELECTED_NORMAN_FONT_DESCRIPTION_NORMAN_ASSISTANT = "LANGUAGE_SELECTED_NORMAN_FONT_DESCRIPTION_NORMAN_ASSISTANT";
    public static final String LANGUAGE_SELECTED_NORMAN_FONT_TITLE_NORMAN_ASSISTANT = "LANGUAGE_SELECTED_NORMAN_FONT_TITLE_NORMAN_ASSISTANT";
    public static final String LANGUAGE_SELECTED_NORMAN_FONT_TITLE_SELECT_LANGUAGE = "LANGUAGE_SELECTED_NORMAN_FONT_TITLE_SELECT_LANGUAGE";
    /**
     * The LOBBY_ keys from here through LOBBY_ZONE_TEXT_LANGUAGE_SELETED_FONT cover activity
     * detail, activity menus, catalogue, front page, navigation bar, logout popup, shows, standard
     * section, touch front page widgets, map, language selector and the what-to-do config.
     * Selected states, where present, have their own _SELECTED_ or SELETED values.
     */
    public static final String LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_DAY_FONT = "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_DAY_FONT";
    public static final String LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_DESCRIPTION_FONT = "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_DESCRIPTION_FONT";
    public static final String LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_LOCATION_ACTIVITY_FONT = "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_LOCATION_ACTIVITY_FONT";
    public static final String LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_NAME_FONT = "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_NAME_FONT";
    public static final String LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_TIME_FONT = "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_TIME_FONT";
    public static final String LOBBY_ACTIVITY_DETAIL_TEXT_CLOSE_FONT = "LOBBY_ACTIVITY_DETAIL_TEXT_CLOSE_FONT";
    public static final String LOBBY_ACTIVITY_MENU_EVENT_TEXT_NAME_FONT = "LOBBY_ACTIVITY_MENU_EVENT_TEXT_NAME_FONT";
    public static final String LOBBY_ACTIVITY_MENU_EVENT_TEXT_NAME_SELECTED_FONT = "LOBBY_ACTIVITY_MENU_EVENT_TEXT_NAME_SELECTED_FONT";
    public static final String LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_FINISH_FONT = "LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_FINISH_FONT";
    public static final String LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_FINISH_SELECTED_FONT = "LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_FINISH_SELECTED_FONT";
    public static final String LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_START_FONT = "LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_START_FONT";
    public static final String LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_START_SELECTED_FONT = "LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_START_SELECTED_FONT";
    /**
     * This value ends in _ITEM_IMAGE rather than _FONT, and matches its identifier exactly;
     * callers receive that text as written.
     */
    public static final String LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_TEXT_CATEGORY_SELECTED_ITEM_IMAGE = "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_TEXT_CATEGORY_SELECTED_ITEM_IMAGE";
    public static final String LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_ITEM_FONT = "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_ITEM_FONT";
    public static final String LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_SELECTED_ITEM_FONT = "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_SELECTED_ITEM_FONT";
    public static final String LOBBY_ACTIVITY_MENU_LATERAL_TEXT_DESCRIPCION_FONT = "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_DESCRIPCION_FONT";
    public static final String LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT = "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT";
    public static final String LOBBY_ACTIVITY_MENU_WEEK_TEXT_DAY_FONT = "LOBBY_ACTIVITY_MENU_WEEK_TEXT_DAY_FONT";
    /**
     * The value keeps the SELETECT spelling of its identifier, so it differs from the plain day
     * key above by more than a word.
     */
    public static final String LOBBY_ACTIVITY_MENU_WEEK_TEXT_SELETECT_DAY_FONT = "LOBBY_ACTIVITY_MENU_WEEK_TEXT_SELETECT_DAY_FONT";
    public static final String LOBBY_CATALOGUE_CONTAINER_CATEGORY_ITEM_TEXT_NAME_FONT = "LOBBY_CATALOGUE_CONTAINER_CATEGORY_ITEM_TEXT_NAME_FONT";
    public static final String LOBBY_CATALOGUE_ITEM_ITEM_TEXT_NAME_FONT = "LOBBY_CATALOGUE_ITEM_ITEM_TEXT_NAME_FONT";
    public static final String LOBBY_CATALOGUE_ITEM_ITEM_TEXT_NAME_SELECTED_FONT = "LOBBY_CATALOGUE_ITEM_ITEM_TEXT_NAME_SELECTED_FONT";
    public static final String LOBBY_FRONTPAGE_CONTAINER_ELEMENT_DAY_FONT = "LOBBY_FRONTPAGE_CONTAINER_ELEMENT_DAY_FONT";
    public static final String LOBBY_FRONTPAGE_CONTAINER_ELEMENT_HIGHLIGHT_NEXT_ACTIVITY_FONT = "LOBBY_FRONTPAGE_CONTAINER_ELEMENT_HIGHLIGHT_NEXT_ACTIVITY_FONT";
    public static final String LOBBY_FRONTPAGE_CONTAINER_ELEMENT_HIGHLIGHT_NEXT_SHOW_FONT = "LOBBY_FRONTPAGE_CONTAINER_ELEMENT_HIGHLIGHT_NEXT_SHOW_FONT";
    public static final String LOBBY_FRONTPAGE_CONTAINER_ELEMENT_HIGHLIGHT_TONIGHT_SHOW_FONT = "LOBBY_FRONTPAGE_CONTAINER_ELEMENT_HIGHLIGHT_TONIGHT_SHOW_FONT";
    public static final String LOBBY_FRONTPAGE_CONTAINER_ELEMENT_HORA_FONT = "LOBBY_FRONTPAGE_CONTAINER_ELEMENT_HORA_FONT";
    public static final String LOBBY_FRONTPAGE_CONTAINER_ELEMENT_NAME_FONT = "LOBBY_FRONTPAGE_CONTAINER_ELEMENT_NAME_FONT";
    public static final String LOBBY_FRONTPAGE_CONTAINER_ELEMENT_NAME_SMALL_FONT = "LOBBY_FRONTPAGE_CONTAINER_ELEMENT_NAME_SMALL_FONT";
    public static final String LOBBY_FRONTPAGE_CONTAINER_WEATHER_DATE_FONT = "LOBBY_FRONTPAGE_CONTAINER_WEATHER_DATE_FONT";
    public static final String LOBBY_FRONTPAGE_CONTAINER_WEATHER_DEGREE_FONT = "LOBBY_FRONTPAGE_CONTAINER_WEATHER_DEGREE_FONT";
    public static final String LOBBY_FRONTPAGE_CONTAINER_WEATHER_NAME_COMPLEX_FONT = "LOBBY_FRONTPAGE_CONTAINER_WEATHER_NAME_COMPLEX_FONT";
    public static final String LOBBY_FRONT_PAGE_NAME_HOTEL_FONT = "LOBBY_FRONT_PAGE_NAME_HOTEL_FONT";
    public static final String LOBBY_MENU_NAME_ITEM_FONT = "LOBBY_MENU_NAME_ITEM_FONT";
    public static final String LOBBY_NAVIGATION_BAR_TEXT_BACK_FONT = "LOBBY_NAVIGATION_BAR_TEXT_BACK_FONT";
    public static final String LOBBY_NAVIGATION_BAR_TEXT_BACK_MENU_LATERAL_FONT = "LOBBY_NAVIGATION_BAR_TEXT_BACK_MENU_LATERAL_FONT";
    public static final String LOBBY_NAVIGATION_BAR_TEXT_IDIOMA_FONT = "LOBBY_NAVIGATION_BAR_TEXT_IDIOMA_FONT";
    public static final String LOBBY_NAVIGATION_BAR_TEXT_MENU_FONT = "LOBBY_NAVIGATION_BAR_TEXT_MENU_FONT";
    public static final String LOBBY_POPUP_LOGOUT_DESCRIPTION_INFO_FONT = "LOBBY_POPUP_LOGOUT_DESCRIPTION_INFO_FONT";
    public static final String LOBBY_POPUP_LOGOUT_EDITTEXT_CODE_FONT = "LOBBY_POPUP_LOGOUT_EDITTEXT_CODE_FONT";
    public static final String LOBBY_POPUP_LOGOUT_TEXT_BUTTON_CODE_FONT = "LOBBY_POPUP_LOGOUT_TEXT_BUTTON_CODE_FONT";
    public static final String LOBBY_POPUP_LOGOUT_TEXT_EDIT_CODE_FONT = "LOBBY_POPUP_LOGOUT_TEXT_EDIT_CODE_FONT";
    public static final String LOBBY_SHOWS_CONTAINER_ELEMENT_TEXT_DATE_FONT = "LOBBY_SHOWS_CONTAINER_ELEMENT_TEXT_DATE_FONT";
    public static final String LOBBY_SHOWS_CONTAINER_ELEMENT_TEXT_NAME_FONT = "LOBBY_SHOWS_CONTAINER_ELEMENT_TEXT_NAME_FONT";
    public static final String LOBBY_SHOWS_CONTAINER_ELEMENT_TEXT_TIME_FONT = "LOBBY_SHOWS_CONTAINER_ELEMENT_TEXT_TIME_FONT";
    public static final String LOBBY_SHOWS_DETAIL_CONTAINER_INFO_EVENT_TEXT_DESCRIPTION_FONT = "LOBBY_SHOWS_DETAIL_CONTAINER_INFO_EVENT_TEXT_DESCRIPTION_FONT";
    public static final String LOBBY_SHOWS_DETAIL_CONTAINER_INFO_EVENT_TEXT_NAME_FONT = "LOBBY_SHOWS_DETAIL_CONTAINER_INFO_EVENT_TEXT_NAME_FONT";
    public static final String LOBBY_SHOWS_DETAIL_CONTAINER_INFO_TIMELOCATION_TEXT_DAY_FONT = "LOBBY_SHOWS_DETAIL_CONTAINER_INFO_TIMELOCATION_TEXT_DAY_FONT";
    public static final String LOBBY_SHOWS_DETAIL_CONTAINER_INFO_TIMELOCATION_TEXT_LOCATION_FONT = "LOBBY_SHOWS_DETAIL_CONTAINER_INFO_TIMELOCATION_TEXT_LOCATION_FONT";
    public static final String LOBBY_SHOWS_DETAIL_CONTAINER_INFO_TIMELOCATION_TEXT_TIME_FONT = "LOBBY_SHOWS_DETAIL_CONTAINER_INFO_TIMELOCATION_TEXT_TIME_FONT";
    /**
     * The LOBBY_STANDAR_SECTION_ values keep that spelling of their identifiers.
     * LOBBY_STANDAR_SECTION_DETAIL_CLOSE_IMAGE among them ends in _IMAGE, and
     * LOBBY_STANDAR_SECTION_DETAIL_TEXT_CLOSE_FONT is a separate value for the close text.
     */
    public static final String LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_TEXT_NAME_ITEM_FONT = "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_TEXT_NAME_ITEM_FONT";
    public static final String LOBBY_STANDAR_SECTION_DETAIL_BUTTON_CATALOGO_TEXT_CATALOGO_FONT = "LOBBY_STANDAR_SECTION_DETAIL_BUTTON_CATALOGO_TEXT_CATALOGO_FONT";
    public static final String LOBBY_STANDAR_SECTION_DETAIL_CLOSE_IMAGE = "LOBBY_STANDAR_SECTION_DETAIL_CLOSE_IMAGE";
    public static final String LOBBY_STANDAR_SECTION_DETAIL_DESCRIPTION_FONT = "LOBBY_STANDAR_SECTION_DETAIL_DESCRIPTION_FONT";
    public static final String LOBBY_STANDAR_SECTION_DETAIL_PRICE_TEXT_CATALOGO_FONT = "LOBBY_STANDAR_SECTION_DETAIL_PRICE_TEXT_CATALOGO_FONT";
    public static final String LOBBY_STANDAR_SECTION_DETAIL_PRODUCT_TEXT_CATALOGO_FONT = "LOBBY_STANDAR_SECTION_DETAIL_PRODUCT_TEXT_CATALOGO_FONT";
    public static final String LOBBY_STANDAR_SECTION_DETAIL_TEXT_CLOSE_FONT = "LOBBY_STANDAR_SECTION_DETAIL_TEXT_CLOSE_FONT";
    public static final String LOBBY_STANDAR_SECTION_DETAIL_TITULO_FONT = "LOBBY_STANDAR_SECTION_DETAIL_TITULO_FONT";
    public static final String LOBBY_TOUCH_CATALOGUE_ITEM_PRODUCT_TEXT_FROM_FONT = "LOBBY_TOUCH_CATALOGUE_ITEM_PRODUCT_TEXT_FROM_FONT";
    public static final String LOBBY_TOUCH_CATALOGUE_ITEM_PRODUCT_TEXT_PRICE_FONT = "LOBBY_TOUCH_CATALOGUE_ITEM_PRODUCT_TEXT_PRICE_FONT";
    public static final String LOBBY_TOUCH_FRONT_PAGE_ITEM_BACKGROUND_TEXT_FONT = "LOBBY_TOUCH_FRONT_PAGE_ITEM_BACKGROUND_TEXT_FONT";
    public static final String LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_HOUR_ITEM_TEXT_FONT = "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_HOUR_ITEM_TEXT_FONT";
    public static final String LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_TEXT_TITLE_FONT = "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_TEXT_TITLE_FONT";
    public static final String LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_TITLE_ITEM_TEXT_FONT = "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_TITLE_ITEM_TEXT_FONT";
    public static final String LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_VIEW_ALL_TEXT_FONT = "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_VIEW_ALL_TEXT_FONT";
    public static final String LOBBY_TOUCH_MAP_BALLOON_DESCRIPTION_FONT = "LOBBY_TOUCH_MAP_BALLOON_DESCRIPTION_FONT";
    public static final String LOBBY_TOUCH_MAP_BALLOON_TITLE_FONT = "LOBBY_TOUCH_MAP_BALLOON_TITLE_FONT";
    public static final String LOBBY_TOUCH_MAP_NUMBER_POINTS_CATEGORY_LIST_FONT = "LOBBY_TOUCH_MAP_NUMBER_POINTS_CATEGORY_LIST_FONT";
    public static final String LOBBY_TOUCH_MAP_TITLE_CATEGORY_LIST_FONT = "LOBBY_TOUCH_MAP_TITLE_CATEGORY_LIST_FONT";
    public static final String LOBBY_TOUCH_MENU_TITLE_ITEM_TEXT_FONT = "LOBBY_TOUCH_MENU_TITLE_ITEM_TEXT_FONT";
    public static final String LOBBY_TOUCH_NAVIGATION_BAR_SELECTOR_LANGUAGE_COUNTRY_TEXT_FONT = "LOBBY_TOUCH_NAVIGATION_BAR_SELECTOR_LANGUAGE_COUNTRY_TEXT_FONT";
    public static final String LOBBY_TOUCH_NAVIGATION_BAR_SELECTOR_LANGUAGE_TEXT_FONT = "LOBBY_TOUCH_NAVIGATION_BAR_SELECTOR_LANGUAGE_TEXT_FONT";
    /**
     * The WTDN_ZONE_LATERAL_CONFIG keys split the side configuration into update button,
     * fringe-hours title, person count with its title, and lower and upper hour limits.
     */
    public static final String LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_BUTTON_UPDATE_TEXT_FONT = "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_BUTTON_UPDATE_TEXT_FONT";
    public static final String LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_FRINGE_HOURS_TITLE_TEXT_FONT = "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_FRINGE_HOURS_TITLE_TEXT_FONT";
    public static final String LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_NUMBER_PERSON_TEXT_FONT = "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_NUMBER_PERSON_TEXT_FONT";
    public static final String LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_NUMBER_PERSON_TITLE_TEXT_FONT = "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_NUMBER_PERSON_TITLE_TEXT_FONT";
    public static final String LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_TEXT_HOUR_LOWER_LIMIT_FONT = "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_TEXT_HOUR_LOWER_LIMIT_FONT";
    public static final String LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_TEXT_HOUR_UPPER_LIMIT_FONT = "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_TEXT_HOUR_UPPER_LIMIT_FONT";
    public static final String LOBBY_ZONE_TEXT_LANGUAGE_FONT = "LOBBY_ZONE_TEXT_LANGUAGE_FONT";
    public static final String LOBBY_ZONE_TEXT_LANGUAGE_SELETED_FONT = "LOBBY_ZONE_TEXT_LANGUAGE_SELETED_FONT";
    /**
     * The MENU_ keys cover cells, establishment name, footer, and primary and secondary sections,
     * each with a _SELECTED_ form for the primary and secondary entries.
     */
    public static final String MENU_CELL_FONT = "MENU_CELL_FONT";
    public static final String MENU_ESTABLISHMENT_NAME_FONT = "MENU_ESTABLISHMENT_NAME_FONT";
    public static final String MENU_FOOTER_SECTION_FONT = "MENU_FOOTER_SECTION_FONT";
    public static final String MENU_PRIMARY_SECTION_FONT = "MENU_PRIMARY_SECTION_FONT";
    public static final String MENU_PRIMARY_SECTION_SELECTED_FONT = "MENU_PRIMARY_SECTION_SELECTED_FONT";
    public static final String MENU_SECONDARY_SECTION_FONT = "MENU_SECONDARY_SECTION_FONT";
    public static final String MENU_SECONDARY_SECTION_SELECTED_FONT = "MENU_SECONDARY_SECTION_SELECTED_FONT";
    public static final String NAME_ACTIVITY_OVER_MAIN_DECORATION_FONT = "NAME_ACTIVITY_OVER_MAIN_DECORATION_FONT";
    public static final String NAME_ACTIVITY_PLAIN_LIST_FONT = "NAME_ACTIVITY_PLAIN_LIST_FONT";
    public static final String NAME_PRODUCT_ORDER_SCREEN_FONT = "NAME_PRODUCT_ORDER_SCREEN_FONT";
    public static final String NAME_USER_MEETME_LIST_USERS_FONT = "NAME_USER_MEETME_LIST_USERS_FONT";
    public static final String NAME_USER_NAVBAR_MEETME_CHAT_FONT = "NAME_USER_NAVBAR_MEETME_CHAT_FONT";
    public static final String NATIONALITY_USER_MEETME_LIST_USERS_FONT = "NATIONALITY_USER_MEETME_LIST_USERS_FONT";
    /**
     * The NORMAN_ keys here (active staff, CMS user name and spoken languages, front explanation)
     * are distinct from the NORMAN_MY_CHATS_ keys declared further up.
     */
    public static final String NORMAN_ACTIVE_STAFF_FONT = "NORMAN_ACTIVE_STAFF_FONT";
    public static final String NORMAN_CMS_USER_NAME_FONT = "NORMAN_CMS_USER_NAME_FONT";
    public static final String NORMAN_CMS_USER_SPOKEN_LANGUAGES_FONT = "NORMAN_CMS_USER_SPOKEN_LANGUAGES_FONT";
    public static final String NORMAN_FRONT_EXPLANATION_TEXT_FONT = "NORMAN_FRONT_EXPLANATION_TEXT_FONT";
    /**
     * The NUMBER_ALERT_ keys give the meetme chats, inbox, meetme, my-schedule and my-chats badges
     * separate values, alongside NUMBER_ALERT_REQUESTS_FONT earlier in the class.
     */
    public static final String NUMBER_ALERT_CHATS_MEET_ME_FONT = "NUMBER_ALERT_CHATS_MEET_ME_FONT";
    public static final String NUMBER_ALERT_INBOX_FONT = "NUMBER_ALERT_INBOX_FONT";
    public static final String NUMBER_ALERT_MEETME_FONT = "NUMBER_ALERT_MEETME_FONT";
    public static final String NUMBER_ALERT_MYSCHEDULE_FONT = "NUMBER_ALERT_MYSCHEDULE_FONT";
    public static final String NUMBER_ALERT_MY_CHATS_FONT = "NUMBER_ALERT_MY_CHATS_FONT";
    public static final String NUMBER_CONNECTED_HOTEL_MEETMEV2_INTRO_FONT = "NUMBER_CONNECTED_HOTEL_MEETMEV2_INTRO_FONT";
    public static final String NUMBER_POINTS_STOPS_LIST_CONCIERGE_DETAIL_FONT = "NUMBER_POINTS_STOPS_LIST_CONCIERGE_DETAIL_FONT";
    public static final String NUMBER_POINTS_STOPS_MAP_CONCIERGE_DETAIL_FONT = "NUMBER_POINTS_STOPS_MAP_CONCIERGE_DETAIL_FONT";
    public static final String OPTIONS_SPINNER_TEXT_FONT = "OPTIONS_SPINNER_TEXT_FONT";
    /**
     * The selected spinner value keeps the SELETED spelling of its identifier, so only that exact
     * text matches it.
     */
    public static final String OPTIONS_SPINNER_TEXT_SELETED_FONT = "OPTIONS_SPINNER_TEXT_SELETED_FONT";
    public static final String OPTION_MEETMEV2_EDIT_PROFILE_FONT = "OPTION_MEETMEV2_EDIT_PROFILE_FONT";
    /**
     * The slider keys pair selected and not-selected options for the general slider and the
     * my-congresses slider, four distinct values.
     */
    public static final String OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT = "OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT";
    public static final String OPTION_NOT_SELECTED_MY_CONGRESSES_SLIDER_GOOGLE_PLAY_FONT = "OPTION_NOT_SELECTED_MY_CONGRESSES_SLIDER_GOOGLE_PLAY_FONT";
    public static final String OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT = "OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT";
    public static final String OPTION_SELECTED_MY_CONGRESSES_SLIDER_GOOGLE_PLAY_FONT = "OPTION_SELECTED_MY_CONGRESSES_SLIDER_GOOGLE_PLAY_FONT";
    public static final String PETITIONS_CELL_ITEM_NAME_FONT = "PETITIONS_CELL_ITEM_NAME_FONT";
    public static final String PETITIONS_REQUEST_COMMENTS_FONT = "PETITIONS_REQUEST_COMMENTS_FONT";
    public static final String PRIMARY_TEXT_SOCIAL_NETWORK_FONT = "PRIMARY_TEXT_SOCIAL_NETWORK_FONT";
    public static final String PRODUCT_PRICE_WITHOUT_DISCOUNT_FONT = "PRODUCT_PRICE_WITHOUT_DISCOUNT_FONT";
    public static final String PROMOTION_DESCRIPTION_TEXT_FONT = "PROMOTION_DESCRIPTION_TEXT_FONT";
    /**
     * This value ends in _RC_IMAGE rather than _FONT, exactly as its identifier does.
     */
    public static final String PROMOTION_TITLE_OVER_MAIN_DECORATION_RC_IMAGE = "PROMOTION_TITLE_OVER_MAIN_DECORATION_RC_IMAGE";
    public static final String ROUTE_STOP_LIST_ITEM_FONT = "ROUTE_STOP_LIST_ITEM_FONT";
    public static final String ROUTE_STOP_LIST_ITEM_ORDER_FONT = "ROUTE_STOP_LIST_ITEM_ORDER_FONT";
    public static final String SAVE_BUTTON_MEETMEV2_EDIT_PROFILE_FONT = "SAVE_BUTTON_MEETMEV2_EDIT_PROFILE_FONT";
    public static final String SEARCHING_MESSAGE_MEETME_LIST_USERS_FONT = "SEARCHING_MESSAGE_MEETME_LIST_USERS_FONT";
    public static final String SEARCH_TEXT_FIELD_ACTIVITY_PLAIN_LIST_FONT = "SEARCH_TEXT_FIELD_ACTIVITY_PLAIN_LIST_FONT";
    public static final String SECONDARY_TEXT_SOCIAL_NETWORK_FONT = "SECONDARY_TEXT_SOCIAL_NETWORK_FONT";
    public static final String SELECTION_MEETMEV2_EDIT_PROFILE_FONT = "SELECTION_MEETMEV2_EDIT_PROFILE_FONT";
    public static final String SELECT_A_PARK_FONT = "SELECT_A_PARK_FONT";
    public static final String SKIP_POP_UP_LOCATED_INSIDE_FONT = "SKIP_POP_UP_LOCATED_INSIDE_FONT";
    public static final String SKIP_TEXT_SOCIAL_NETWORK_FONT = "SKIP_TEXT_SOCIAL_NETWORK_FONT";
    public static final String START_BUTTON_MEETMEV2_INTRO_FONT = "START_BUTTON_MEETMEV2_INTRO_FONT";
    /**
     * The STAY_ keys split the active-stay header into title and subtitle and the code selector
     * into its enter button and text field.
     */
    public static final String STAY_ACTIVE_HEADER_SUBTITLE_FONT = "STAY_ACTIVE_HEADER_SUBTITLE_FONT";
    public static final String STAY_ACTIVE_HEADER_TITLE_FONT = "STAY_ACTIVE_HEADER_TITLE_FONT";
    public static final String STAY_SELECTOR_CODE_BUTTON_ENTER_FONT = "STAY_SELECTOR_CODE_BUTTON_ENTER_FONT";
    public static final String STAY_SELECTOR_CODE_EDIT_TEXT_FONT = "STAY_SELECTOR_CODE_EDIT_TEXT_FONT";
    /**
     * The category tag button and its selected form are separate values, so the chosen tag uses
     * the _SELECTED_ constant.
     */
    public static final String STD_SECTION_CATEGORY_TAG_BUTTON_FONT = "STD_SECTION_CATEGORY_TAG_BUTTON_FONT";
    public static final String STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_FONT = "STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_FONT";
    /**
     * The STEP_BY_STEP_ keys cover animated image titles and subtitles, the enter button, intro
     * main and secondary titles and subtitles, loading text, the multi-complex start text with
     * three numbered title and subtitle pairs, and the popup text and its button.
     */
    public static final String STEP_BY_STEP_ANIMATED_IMAGES_SUBTITLE_FONT = "STEP_BY_STEP_ANIMATED_IMAGES_SUBTITLE_FONT";
    public static final String STEP_BY_STEP_ANIMATED_IMAGES_TITLE_FONT = "STEP_BY_STEP_ANIMATED_IMAGES_TITLE_FONT";
    public static final String STEP_BY_STEP_ENTER_BUTTON_FONT = "STEP_BY_STEP_ENTER_BUTTON_FONT";
    public static final String STEP_BY_STEP_INTRO_MAIN_SUBTITLE_FONT = "STEP_BY_STEP_INTRO_MAIN_SUBTITLE_FONT";
    public static final String STEP_BY_STEP_INTRO_MAIN_TITLE_FONT = "STEP_BY_STEP_INTRO_MAIN_TITLE_FONT";
    public static final String STEP_BY_STEP_INTRO_SECONDARY_SUBTITLE_FONT = "STEP_BY_STEP_INTRO_SECONDARY_SUBTITLE_FONT";
    public static final String STEP_BY_STEP_INTRO_SECONDARY_TITLE_FONT = "STEP_BY_STEP_INTRO_SECONDARY_TITLE_FONT";
    public static final String STEP_BY_STEP_LOADING_FONT = "STEP_BY_STEP_LOADING_FONT";
    public static final String STEP_BY_STEP_MULTI_COMPLEX_LETS_START_FONT = "STEP_BY_STEP_MULTI_COMPLEX_LETS_START_FONT";
    public static final String STEP_BY_STEP_MULTI_COMPLEX_SUBTITLE1_FONT = "STEP_BY_STEP_MULTI_COMPLEX_SUBTITLE1_FONT";
    public static final String STEP_BY_STEP_MULTI_COMPLEX_SUBTITLE2_FONT = "STEP_BY_STEP_MULTI_COMPLEX_SUBTITLE2_FONT";
    public static final String STEP_BY_STEP_MULTI_COMPLEX_SUBTITLE3_FONT = "STEP_BY_STEP_MULTI_COMPLEX_SUBTITLE3_FONT";
    public static final String STEP_BY_STEP_MULTI_COMPLEX_TITLE1_FONT = "STEP_BY_STEP_MULTI_COMPLEX_TITLE1_FONT";
    public static final String STEP_BY_STEP_MULTI_COMPLEX_TITLE2_FONT = "STEP_BY_STEP_MULTI_COMPLEX_TITLE2_FONT";
    public static final String STEP_BY_STEP_MULTI_COMPLEX_TITLE3_FONT = "STEP_BY_STEP_MULTI_COMPLEX_TITLE3_FONT";
    public static final String STEP_BY_STEP_POPUP_TEXT_BUTTON_FONT = "STEP_BY_STEP_POPUP_TEXT_BUTTON_FONT";
    public static final String STEP_BY_STEP_POPUP_TEXT_FONT = "STEP_BY_STEP_POPUP_TEXT_FONT";
    /**
     * SUBTITLE_BALLOON resolves to SUBTITLE_FONT, and TITLE_BALLOON further down resolves to the
     * same value, so a balloon's title and subtitle share one key. Changing only one of them
     * requires giving that line a new literal.
     */
    public static final String SUBTITLE_BALLOON = "SUBTITLE_FONT";
    public static final String SUBTITLE_BANNER_FULLWIDTH_FONT = "SUBTITLE_BANNER_FULLWIDTH_FONT";
    public static final String SUBTITLE_NUMBER_POINTS_LIST_MAP_FONT = "SUBTITLE_NUMBER_POINTS_LIST_MAP_FONT";
    public static final String TEXT_BOOKMARK_FONT = "TEXT_BOOKMARK_FONT";
    public static final String TEXT_CANCEL_BOOKING_BUTTON_FONT = "TEXT_CANCEL_BOOKING_BUTTON_FONT";
    public static final String TEXT_CREATE_GROUP_MEETME_LIST_USERS_FONT = "TEXT_CREATE_GROUP_MEETME_LIST_USERS_FONT";
    public static final String TEXT_ENTER_BUTTON_POP_UP_LOCATED_INSIDE_FONT = "TEXT_ENTER_BUTTON_POP_UP_LOCATED_INSIDE_FONT";
    public static final String TEXT_FIELD_SEARCH_FONT = "TEXT_FIELD_SEARCH_FONT";
    /**
     * The _SELECTED_ user page button keys here match the plain keys declared earlier in the class
     * (inbox, meetme, my-schedule, social networks). Each selected form is its own value.
     */
    public static final String TEXT_INBOX_BUTTON_SELECTED_USER_PAGE_FONT = "TEXT_INBOX_BUTTON_SELECTED_USER_PAGE_FONT";
    public static final String TEXT_LOGIN_BUTTON_USER_PAGE_FONT = "TEXT_LOGIN_BUTTON_USER_PAGE_FONT";
    public static final String TEXT_LOG_OUT_BUTTON_FONT = "TEXT_LOG_OUT_BUTTON_FONT";
    public static final String TEXT_MEETME_BUTTON_SELECTED_USER_PAGE_FONT = "TEXT_MEETME_BUTTON_SELECTED_USER_PAGE_FONT";
    public static final String TEXT_MYSCHEDULE_BUTTON_SELECTED_USER_PAGE_FONT = "TEXT_MYSCHEDULE_BUTTON_SELECTED_USER_PAGE_FONT";
    public static final String TEXT_MY_GAME_SPORTS_FONT = "TEXT_MY_GAME_SPORTS_FONT";
    public static final String TEXT_NO_ITEMS_MEETMEV2_FONT = "TEXT_NO_ITEMS_MEETMEV2_FONT";
    public static final String TEXT_NO_RESULTS_ACTIVITIES_FONT = "TEXT_NO_RESULTS_ACTIVITIES_FONT";
    public static final String TEXT_NUMBER_FAV_POIS_FONT = "TEXT_NUMBER_FAV_POIS_FONT";
    public static final String TEXT_NUMBER_STOP_CONCIERGE_ITINERARIES_FONT = "TEXT_NUMBER_STOP_CONCIERGE_ITINERARIES_FONT";
    /**
     * These two constants hold the same literals that MEETME_USER_NAME_OVER_BACKGROUND,
     * MEETME_SEND_TEXT_CHAT, MEETME_USER_NAME_OVER_BACKGROUND_SMALL and MEETME_EDIT_TEXT_CHAT use
     * as their values. Those lines repeat the text rather than referring to these fields, so
     * editing the values here would leave them unchanged.
     */
    public static final String TEXT_OVER_BACKGROUND = "TEXT_OVER_BACKGROUND";
    public static final String TEXT_OVER_BACKGROUND_SMALL = "TEXT_OVER_BACKGROUND_SMALL";
    public static final String TEXT_SOCIALNETWORKS_BUTTON_SELECTED_USER_PAGE_FONT = "TEXT_SOCIALNETWORKS_BUTTON_SELECTED_USER_PAGE_FONT";
    public static final String TEXT_UNBOOKMARK_FONT = "TEXT_UNBOOKMARK_FONT";
    public static final String TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_CONGRESS_ACTIVITY_FONT = "TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_CONGRESS_ACTIVITY_FONT";
    public static final String TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_FONT = "TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_FONT";
    public static final String TEXT_VIEW_OTHER_RESORTS_BUTTON_USER_PAGE_FONT = "TEXT_VIEW_OTHER_RESORTS_BUTTON_USER_PAGE_FONT";
    public static final String TITLE_ABOUT_US_MY_CONGRESSES_FONT = "TITLE_ABOUT_US_MY_CONGRESSES_FONT";
    public static final String TITLE_ACTIVITIES_MY_CONGRESSES_FONT = "TITLE_ACTIVITIES_MY_CONGRESSES_FONT";
    /**
     * TITLE_BALLOON resolves to SUBTITLE_FONT, the same value as SUBTITLE_BALLOON, unlike
     * TITLE_BANNER_FULLWIDTH_FONT and TITLE_BANNER_HALF_WIDTH_FONT right after, which carry their
     * own names.
     */
    public static final String TITLE_BALLOON = "SUBTITLE_FONT";
    public static final String TITLE_BANNER_FULLWIDTH_FONT = "TITLE_BANNER_FULLWIDTH_FONT";
    public static final String TITLE_BANNER_HALF_WIDTH_FONT = "TITLE_BANNER_HALF_WIDTH_FONT";
    public static final String TITLE_ITEM_ADDITIONAL_INFO_FONT = "TITLE_ITEM_ADDITIONAL_INFO_FONT";
    public static final String TITLE_ITEM_LIST_CONCIERGE_DETAIL_FONT = "TITLE_ITEM_LIST_CONCIERGE_DETAIL_FONT";
    public static final String TITLE_NO_RESULTS_CONCIERGE_FONT = "TITLE_NO_RESULTS_CONCIERGE_FONT";
    public static final String TITLE_VIDEO_GALLERY_FONT = "TITLE_VIDEO_GALLERY_FONT";
    public static final String TOGGLE_MAP_FULLSCREEN_BUTTON_ROUTE_FONT = "TOGGLE_MAP_FULLSCREEN_BUTTON_ROUTE_FONT";
    /**
     * The two CHATV2 transaction keys split a transaction entry into its data and its type.
     */
    public static final String TRANSACTION_DATA_CHATV2_FONT = "TRANSACTION_DATA_CHATV2_FONT";
    public static final String TRANSACTION_TYPE_CHATV2_FONT = "TRANSACTION_TYPE_CHATV2_FONT";
    public static final String USERS_CONNECTED_HOTEL_MEETMEV2_INTRO_FONT = "USERS_CONNECTED_HOTEL_MEETMEV2_INTRO_FONT";
    public static final String USER_NAME_MENU_USER_ZONE_FONT = "USER_NAME_MENU_USER_ZONE_FONT";
    public static final String USER_PAGE_LOGIN_BUTTON_FONT = "USER_PAGE_LOGIN_BUTTON_FONT";
    public static final String USER_ROOM_MENU_USER_ZONE_FONT = "USER_ROOM_MENU_USER_ZONE_FONT";
    public static final String VALUE_ITEM_ADDITIONAL_INFO_FONT = "VALUE_ITEM_ADDITIONAL_INFO_FONT";
    /**
     * The WTDN_ keys come in parallel sets for beauty, dine, leisure and sports, each with book
     * button, header, service name, opening time and price. Each set's values are its own, so the
     * four categories can be styled separately.
     */
    public static final String WTDN_BEAUTY_BUTTON_BOOK_FONT = "WTDN_BEAUTY_BUTTON_BOOK_FONT";
    public static final String WTDN_BEAUTY_HEADER_TEXT_FONT = "WTDN_BEAUTY_HEADER_TEXT_FONT";
    public static final String WTDN_BEAUTY_NAME_SERVICE_TEXT_FONT = "WTDN_BEAUTY_NAME_SERVICE_TEXT_FONT";
    public static final String WTDN_BEAUTY_OPENTIME_TEXT_FONT = "WTDN_BEAUTY_OPENTIME_TEXT_FONT";
    public static final String WTDN_BEAUTY_PRICE_TEXT_FONT = "WTDN_BEAUTY_PRICE_TEXT_FONT";
    public static final String WTDN_DINE_BUTTON_BOOK_FONT = "WTDN_DINE_BUTTON_BOOK_FONT";
    public static final String WTDN_DINE_HEADER_TEXT_FONT = "WTDN_DINE_HEADER_TEXT_FONT";
    public static final String WTDN_DINE_NAME_SERVICE_TEXT_FONT = "WTDN_DINE_NAME_SERVICE_TEXT_FONT";
    public static final String WTDN_DINE_OPENTIME_TEXT_FONT = "WTDN_DINE_OPENTIME_TEXT_FONT";
    public static final String WTDN_DINE_PRICE_TEXT_FONT = "WTDN_DINE_PRICE_TEXT_FONT";
    public static final String WTDN_FRONT_TEXT_BUTTON_FONT = "WTDN_FRONT_TEXT_BUTTON_FONT";
    public static final String WTDN_HEADER_TIME_TEXT_FONT = "WTDN_HEADER_TIME_TEXT_FONT";
    public static final String WTDN_LEISURE_BUTTON_BOOK_FONT = "WTDN_LEISURE_BUTTON_BOOK_FONT";
    public static final String WTDN_LEISURE_HEADER_TEXT_FONT = "WTDN_LEISURE_HEADER_TEXT_FONT";
    public static final String WTDN_LEISURE_NAME_SERVICE_TEXT_FONT = "WTDN_LEISURE_NAME_SERVICE_TEXT_FONT";
    public static final String WTDN_LEISURE_OPENTIME_TEXT_FONT = "WTDN_LEISURE_OPENTIME_TEXT_FONT";
    public static final String WTDN_LEISURE_PRICE_TEXT_FONT = "WTDN_LEISURE_PRICE_TEXT_FONT";
    /**
     * Among the WTDN popup keys, this value ends in _COLOR rather than _FONT and matches its
     * identifier exactly. The guest number and text, the two move-time texts, the time limit, the
     * button and the header title keys around it end in _FONT.
     */
    public static final String WTDN_POPUP_BODY_NOT_SELECTED_TIME_LINE_COLOR = "WTDN_POPUP_BODY_NOT_SELECTED_TIME_LINE_COLOR";
    public static final String WTDN_POPUP_BODY_NUMBER_GUEST_FONT = "WTDN_POPUP_BODY_NUMBER_GUEST_FONT";
    public static final String WTDN_POPUP_BODY_TEXT_GUEST_FONT = "WTDN_POPUP_BODY_TEXT_GUEST_FONT";
    public static final String WTDN_POPUP_BODY_TEXT_OVER_ICON_MOVE_TIME1_FONT = "WTDN_POPUP_BODY_TEXT_OVER_ICON_MOVE_TIME1_FONT";
    public static final String WTDN_POPUP_BODY_TEXT_OVER_ICON_MOVE_TIME2_FONT = "WTDN_POPUP_BODY_TEXT_OVER_ICON_MOVE_TIME2_FONT";
    public static final String WTDN_POPUP_BODY_TEXT_TIME_LIMIT_FONT = "WTDN_POPUP_BODY_TEXT_TIME_LIMIT_FONT";
    public static final String WTDN_POPUP_BUTTON_TEXT_FONT = "WTDN_POPUP_BUTTON_TEXT_FONT";
    public static final String WTDN_POPUP_HEADER_TITLE_FONT = "WTDN_POPUP_HEADER_TITLE_FONT";
    public static final String WTDN_SPORTS_BUTTON_BOOK_FONT = "WTDN_SPORTS_BUTTON_BOOK_FONT";
    public static final String WTDN_SPORTS_HEADER_TEXT_FONT = "WTDN_SPORTS_HEADER_TEXT_FONT";
    public static final String WTDN_SPORTS_NAME_SERVICE_TEXT_FONT = "WTDN_SPORTS_NAME_SERVICE_TEXT_FONT";
    public static final String WTDN_SPORTS_OPENTIME_TEXT_FONT = "WTDN_SPORTS_OPENTIME_TEXT_FONT";
    public static final String WTDN_SPORTS_PRICE_TEXT_FONT = "WTDN_SPORTS_PRICE_TEXT_FONT";
    /**
     * The no-results explanation key is the last constant in the class and, like most in this
     * block, holds its own identifier as its value.
     */
    public static final String WTDN_TEXT_EXPLANATION_NO_RESULTS_FONT = "WTDN_TEXT_EXPLANATION_NO_RESULTS_FONT";


}
