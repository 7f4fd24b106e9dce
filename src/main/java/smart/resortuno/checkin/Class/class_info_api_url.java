/*
 * One selectable option fetched from a field's url: an id, the shown value and two condition
 * texts. All four are set once in the constructor and read through getters, and no matching is
 * done here.
 */
package smart.resortuno.checkin.Class;

/**
 * One choice of a check-in field whose choices come from its url (data[] of that reply).
 */
public class class_info_api_url {
    private String id;
    private String value;
    /**
     * Stored without checks, so null or empty condition text reaches callers unchanged.
     */
    private String showIfConditionEqualTo;
    private String hideIfConditionEqualTo;

    public class_info_api_url(String id, String value, String showIfConditionEqualTo, String hideIfConditionEqualTo) {
        this.id = id;
        this.value = value;
        this.showIfConditionEqualTo = showIfConditionEqualTo;
        this.hideIfConditionEqualTo = hideIfConditionEqualTo;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getShowIfConditionEqualTo() {
        return showIfConditionEqualTo;
    }

    public String getHideIfConditionEqualTo() {
        return hideIfConditionEqualTo;
    }
}
