/*
 * Holds the key names for shared-preference entries on unread notifications and the event list.
 */
package smart.resortuno.utils;

public class UtilsSharedPreferences {

    public static final String PREFERENCES_STRING_UNREAD_NOTIFICATIONS = "PREFERENCES_STRING_UNREAD_NOTIFICATIONS";

    public static final String PREFERENCES_UNREAD_NOTIFICATIONS = "PREFERENCES_UNREAD_NOTIFICATIONS";

    public static final String PREFERENCES_EVENT_LIST = "PREFERENCES_EVENT_LIST";

}
