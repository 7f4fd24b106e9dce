/*
 * Holds string keys that name template color slots, not color values, using names such as
 * "APP_PRIMARY_COLOR" or "PRIMARY_COLOR". Many constants point different screen elements at the
 * same key, so those elements share one color slot. Others carry a key spelled like their own
 * name. Every field is a public static final String, set either by a literal or by another such
 * field, so each is a compile-time constant and Java copies its value into any class that reads
 * it.
 */
package smart.resortuno.templates;

/**
 * Because the values are inlined at compile time, a key edited here reaches a calling class only
 * after that class is recompiled too.
 */
public class TemplateColors {

    // template colors
    public static final String DEFAULT_COLOR = "APP_PRIMARY_COLOR";
    /**
     * PRIMARY_COLOR holds "PRIMARY_COLOR", a different key from DEFAULT_COLOR's
     * "APP_PRIMARY_COLOR", so the two are not interchangeable. SECONDARY_COLOR on the next line
     * holds "APP_SECONDARY_COLOR" and pairs with DEFAULT_COLOR's prefix instead.
     */
    public static final String PRIMARY_COLOR =  "PRIMARY_COLOR";
    public static final String SECONDARY_COLOR = "APP_SECONDARY_COLOR";

    /**
     * NO_COLOR is a plain string key of the same form as the rest, and nothing in this class
     * treats it specially.
     */
    public static final String NO_COLOR =  "NO_COLOR";
    /**
     * BACKGROUND_PEDIDO_ROOM_SERVICE and BACKGROUND_CIRCLE_CART both hold "PRIMARY_COLOR", so both
     * take whatever color that one key resolves to. TEXT_CIRCLE_CART uses "APP_SECONDARY_COLOR"
     * instead.
     */
    public static final String BACKGROUND_PEDIDO_ROOM_SERVICE = "PRIMARY_COLOR";  // color circulo para cantidad de ordenes en room service
    public static final String TEXT_CIRCLE_CART = "APP_SECONDARY_COLOR";                     // color texto numero circulo carrito
    public static final String BACKGROUND_CIRCLE_CART =  "PRIMARY_COLOR";             // color circulo carrito
    public static final String ACTIVITY_LIST_SEPARATION_LINE_COLOR = "ACTIVITY_LIST_SEPARATION_LINE_COLOR";
    public static final String CHECKIN_BORDER_TEXTAREA_COLOR = "CHECKIN_BORDER_TEXTAREA_COLOR";
    /**
     * SLIDER_GOOGLE_PLAY_CONGRESS_LINE_COLOR holds this same string, so the two constants are
     * equal and either name reaches the same slot.
     */
    public static final String UNDERLINE_MY_CONGRESSES_SLIDER_GOOGLE_PLAY_COLOR = "UNDERLINE_MY_CONGRESSES_SLIDER_GOOGLE_PLAY_COLOR";
    public static final String STD_SECTION_CATEGORY_TAG_BUTTON_COLOR = "STD_SECTION_CATEGORY_TAG_BUTTON_COLOR";
    public static final String POPUP_ACTIVITY_SPINNER_COLOR = "POPUP_ACTIVITY_SPINNER_COLOR";
    public static final String SLIDER_INDICATOR_NOTSELECTED_COLOR = "SLIDER_INDICATOR_NOTSELECTED_COLOR"; //Color del puntico no seleccionado en el slide del frontpage
    /**
     * The four refresh keys are numbered one to four, and each is a separate slot, so setting one
     * leaves the other three unchanged.
     */
    public static final String REFRESH_COLOR1_INBOX_COLOR = "REFRESH_COLOR1_INBOX_COLOR";
    public static final String REFRESH_COLOR2_INBOX_COLOR = "REFRESH_COLOR2_INBOX_COLOR";
    public static final String REFRESH_COLOR3_INBOX_COLOR = "REFRESH_COLOR3_INBOX_COLOR";
    public static final String REFRESH_COLOR4_INBOX_COLOR = "REFRESH_COLOR4_INBOX_COLOR";
    public static final String SPINNER_UPDATE_INBOX_COLOR = "SPINNER_UPDATE_INBOX_COLOR";
    public static final String HIGHLIGHTED_WORD_COLOR = "HIGHLIGHTED_WORD_COLOR";
    /**
     * The name and the value differ here: the constant holds
     * "UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR", so a search for a key spelled like the
     * constant's name would not find it.
     */
    public static final String SLIDER_GOOGLE_PLAY_LINE_COLOR = "UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR";
    public static final String SLIDER_GOOGLE_PLAY_CONGRESS_LINE_COLOR = "UNDERLINE_MY_CONGRESSES_SLIDER_GOOGLE_PLAY_COLOR";
    public static final String MEETMEV2_GRID_CLICK_COLOR = "MEETMEV2_GRID_CLICK_COLOR";
    public static final String BOOKING_TRANSACTION_ACTIVE_DOTS_COLOR = "BOOKING_TRANSACTION_ACTIVE_DOTS_COLOR";
    public static final String BOOKING_TRANSACTION_INACTIVE_DOTS_COLOR = "BOOKING_TRANSACTION_INACTIVE_DOTS_COLOR";



    /**
     * ARRAY_BARRA_GROUP and the three dividing-line constants below all hold
     * "APP_SECONDARY_COLOR", the same value as SECONDARY_COLOR, so one change to that slot
     * recolors all of them together.
     */
    public static final String ARRAY_BARRA_GROUP = "APP_SECONDARY_COLOR";

    public static final String BACKGROUND_DIVIDING_LINE = "APP_SECONDARY_COLOR"; //Color background de las dividing lines
    public static final String BACKGROUND_DIVIDING_LINE_ACTIVIDADES = "APP_SECONDARY_COLOR"; // Color background de la dividing line de la lista de acti
    public static final String BACKGROUND_DIVIDING_LINE_SHEDULE = "APP_SECONDARY_COLOR";
    /**
     * The two separation-line keys give primary and secondary sections slots of their own, so each
     * can differ from the dividing lines above, which share one key.
     */
    public static final String SEPARATION_LINE_SECTIONS_PRIMARY_SECTIONS_COLOR = "SEPARATION_LINE_SECTIONS_PRIMARY_SECTIONS_COLOR";   // Lineas de separacion de segmentos de las primarias
    public static final String SEPARATION_LINE_SECTIONS_SECONDARY_SECTIONS_COLOR = "SEPARATION_LINE_SECTIONS_SECONDARY_SECTIONS_COLOR"; // Lineas separacion formularios y filtros
    public static final String FRONTPAGE_SLIDER_INDICATOR_SELECTED_COLOR  = "FRONTPAGE_SLIDER_INDICATOR_SELECTED_COLOR"; //Color del puntico seleccionado en el slide del frontpage

    /**
     * BACKGROUND_MY_EVENT reuses "CELL_TITLE_TEXT_COLOR", a key named for text, as a background,
     * and BACKGROUND_TEXTVIEW_PICKER further down does the same.
     */
    public static final String BACKGROUND_MY_EVENT = "CELL_TITLE_TEXT_COLOR";
    public static final String WTDN_SEPARATION_LINE_SERVICE_COLOR = "WTDN_SEPARATION_LINE_SERVICE_COLOR";
    public static final String WTDN_POPUP_BODY_SELECTED_TIME_LINE_COLOR = "WTDN_POPUP_BODY_SELECTED_TIME_LINE_COLOR";
    public static final String WTDN_POPUP_BODY_NOT_SELECTED_TIME_LINE_COLOR = "WTDN_POPUP_BODY_NOT_SELECTED_TIME_LINE_COLOR";


    // Custom colors
    public static final String BACKGROUND_EDITEXT = "APP_PRIMARY_COLOR";
    /**
     * The selected and unselected image buttons both map to "APP_PRIMARY_COLOR", so these keys
     * alone give the two states one background. The picker buttons below split selected onto
     * "APP_PRIMARY_COLOR" and unselected onto "APP_SECONDARY_COLOR".
     */
    public static final String BACKGROUND_BUTTON_IMAGE_SELECTED = "APP_PRIMARY_COLOR";       // Background cuando esta habilitado
    public static final String BACKGROUND_BUTTON_IMAGE_UNSELECTED = "APP_PRIMARY_COLOR";     // Background cuando esta disabled
    public static final String TEXT_COLOR_BUUTON_IMAGE = "APP_SECONDARY_COLOR";


    public static final String BACKGROUND_BUTTON_PICKER_SELECTED = "APP_PRIMARY_COLOR";       // Background pickers cuando esta habilitado
    public static final String BACKGROUND_BUTTON_PICKER_UNSELECTED = "APP_SECONDARY_COLOR";   // Background pickers cuando esta disabled
    public static final String BACKGROUND_TEXTVIEW_PICKER = "CELL_TITLE_TEXT_COLOR";  //CELL_TITLE_TEXT_COLOR

    /**
     * From here some values are field references rather than literals. BACKGROUND_SEARCH takes
     * SECONDARY_COLOR's value, "APP_SECONDARY_COLOR", at compile time, so a change to
     * SECONDARY_COLOR carries through to every constant built from it.
     */
    public static final String BACKGROUND_SEARCH = SECONDARY_COLOR;

    public static final String BACKGROUND_SECONDARY = SECONDARY_COLOR;
    public static final String TOUR_COLOR_CIRCULO_BIG = SECONDARY_COLOR;
    /**
     * TOUR_COLOR_CIRCULO_SMALL follows PRIMARY_COLOR's "PRIMARY_COLOR" key, while the big circle
     * follows SECONDARY_COLOR.
     */
    public static final String TOUR_COLOR_CIRCULO_SMALL = PRIMARY_COLOR;

    public static final String COLOR_BACKGROUND_TEXTO_SEMANA_SHOW = SECONDARY_COLOR;

    /**
     * LINEA_STOPS_TOUR takes DEFAULT_COLOR, so it resolves to "APP_PRIMARY_COLOR", not to
     * PRIMARY_COLOR's key.
     */
    public static final String LINEA_STOPS_TOUR =  DEFAULT_COLOR;
    /**
     * From TEXT_DEFAULT to the end of the class, every literal key is spelled the same as its
     * constant name. The only exceptions are the two add-and-remove button keys in the room
     * service group.
     */
    public static final String TEXT_DEFAULT = "TEXT_DEFAULT"; // color de texto por default


    public static final String USER_ICON_BORDER_MENU = "USER_ICON_BORDER_MENU";


    public static final String BACKGROUND_PICKER_COLOR = "BACKGROUND_PICKER_COLOR";
    public static final String BACKGROUND_PICKER_BUTTON_COLOR = "BACKGROUND_PICKER_BUTTON_COLOR";

    public static final String SPONSOR_BORDE_BACKGROUND_COLOR = "SPONSOR_BORDE_BACKGROUND_COLOR";
    public static final String NEW_FRONTPAGE_ICON_COLOR = "NEW_FRONTPAGE_ICON_COLOR";
    public static final String SPINNER_MENU_BACKGROUND_COLOR = "SPINNER_MENU_BACKGROUND_COLOR";
    public static final String SYNC_PROGRESS_STRIPE_COLOR = "SYNC_PROGRESS_STRIPE_COLOR";
    public static final String SYNC_PROGRESS_BACK_COLOR = "SYNC_PROGRESS_BACK_COLOR";
    public static final String EMBEDDED_LOGIN_NIGHTS_LABEL_BACKGROUND_COLOR = "EMBEDDED_LOGIN_NIGHTS_LABEL_BACKGROUND_COLOR";
    public static final String EMBEDDED_LOGIN_CHECKIN_LABEL_BACKGROUND_COLOR = "EMBEDDED_LOGIN_CHECKIN_LABEL_BACKGROUND_COLOR";
    public static final String FRONTPAGE_WEATHER_ICON_COLOR = "FRONTPAGE_WEATHER_ICON_COLOR";
    public static final String STEP_BY_STEP_LINE_TRACK_COLOR = "STEP_BY_STEP_LINE_TRACK_COLOR";
    public static final String STEP_BY_STEP_LINE_PROGRESS_COLOR = "STEP_BY_STEP_LINE_PROGRESS_COLOR";
    public static final String STEP_BY_STEP_CURRENT_PAGE_POINT_COLOR = "STEP_BY_STEP_CURRENT_PAGE_POINT_COLOR";
    public static final String STEP_BY_STEP_OTHER_PAGES_POINT_COLOR = "STEP_BY_STEP_OTHER_PAGES_POINT_COLOR";

    public static final String TICKET_EXPLANATION_NUMBER_CIRCLE_COLOR = "TICKET_EXPLANATION_NUMBER_CIRCLE_COLOR";
    public static final String BOOKMARK_BUTTON_MEETMEV2_USER_PROFILE_IMAGE = "BOOKMARK_BUTTON_MEETMEV2_USER_PROFILE_IMAGE";
    public static final String CHAT_BUTTON_MEETMEV2_USER_PROFILE_IMAGE = "CHAT_BUTTON_MEETMEV2_USER_PROFILE_IMAGE";


    public static final String LOBBY_TOUCH_MENU_PAGE_CIRCULE_INDICATOR_COLOR_SELETED = "LOBBY_TOUCH_MENU_PAGE_CIRCULE_INDICATOR_COLOR_SELETED";
    public static final String LOBBY_TOUCH_MENU_PAGE_CIRCULE_INDICATOR_COLOR_UNSELETED = "LOBBY_TOUCH_MENU_PAGE_CIRCULE_INDICATOR_COLOR_UNSELETED";
    public static final String LOBBY_TOUCH_MAP_BALLOON_BACKGROUND_COLOR = "LOBBY_TOUCH_MAP_BALLOON_BACKGROUND_COLOR";

    /**
     * The digital key constants use two prefixes, DIGITAL_KEY and DK, and each value matches its
     * own constant name, so each stored key keeps the exact prefix shown.
     */
    public static final String DIGITAL_KEY_SMS_DISABLED_BUTTON_BG_COLOR = "DIGITAL_KEY_SMS_DISABLED_BUTTON_BG_COLOR";
    public static final String DK_ACTIVATION_ACTIVATION_BUTTON_BG_COLOR = "DK_ACTIVATION_ACTIVATION_BUTTON_BG_COLOR";
    public static final String DK_ACTIVATION_DEACTIVATION_BUTTON_BG_COLOR = "DK_ACTIVATION_DEACTIVATION_BUTTON_BG_COLOR";
    public static final String DK_PHONE_SELECTOR_LIST_LINE_SEPARTION_COLOR = "DK_PHONE_SELECTOR_LIST_LINE_SEPARTION_COLOR";
    public static final String DK_BUTTON_IN_CHECKIN_BG_COLOR = "DK_BUTTON_IN_CHECKIN_BG_COLOR";

    public static final String LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_COLOR_BAR_NO_SELECTED_COLOR = "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_COLOR_BAR_NO_SELECTED_COLOR";
    public static final String LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_COLOR_BAR_SELECTED_COLOR = "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_COLOR_BAR_SELECTED_COLOR";


    public static final String LINEA_VERTICAL_STOPS_CONCIERGE_DETAIL_COLOR = "LINEA_VERTICAL_STOPS_CONCIERGE_DETAIL_COLOR";

    //ROOM SERVICE
    public static final String BACKGROUND_FIELD_NUMBER_PRODUCT_ROOM_SERVICE_COLOR = "BACKGROUND_FIELD_NUMBER_PRODUCT_ROOM_SERVICE_COLOR";
    public static final String TEXT_NUMBER_PRODUCTS_ORDER_SCREEN_COLOR = "TEXT_NUMBER_PRODUCTS_ORDER_SCREEN_COLOR";
    public static final String BORDER_CONTAINER_CATEGORY_ROOM_SERVICE_COLOR  = "BORDER_CONTAINER_CATEGORY_ROOM_SERVICE_COLOR";
    /**
     * The value spells "ADD_&_REMOVE" where the constant name has "ADD_AND_REMOVE", so the stored
     * key contains an ampersand. The room service variant two lines below follows the same
     * pattern.
     */
    public static final String BACKGROUND_BUTTON_ADD_AND_REMOVE_PRODUCT_ORDER_SCREN_COLOR = "BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ORDER_SCREN_COLOR";
    public static final String BACKGROUND_FIELD_NUMBER_PRODUCT_ORDER_SCREEN_COLOR  = "BACKGROUND_FIELD_NUMBER_PRODUCT_ORDER_SCREEN_COLOR";
    public static final String BACKGROUND_BUTTON_ADD_AND_REMOVE_PRODUCT_ROOM_SERVICE_COLOR = "BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR";


    public static final String LOGIN_UNDERLINE_FIELD_COLOR = "LOGIN_UNDERLINE_FIELD_COLOR";

    public static final String CELL_PRICE_STD_SECTIONV2_BACKGROUND_COLOR = "CELL_PRICE_STD_SECTIONV2_BACKGROUND_COLOR";
    /**
     * The two STD_SECTIONV2 cell keys are distinct literals, so the price and timetable-status
     * backgrounds are separate slots.
     */
    public static final String CELL_STATUS_TIMETABLE_STD_SECTIONV2_BACKGROUND_COLOR = "CELL_STATUS_TIMETABLE_STD_SECTIONV2_BACKGROUND_COLOR";

}
