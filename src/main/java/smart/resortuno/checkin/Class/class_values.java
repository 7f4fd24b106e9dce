/*
 * One select choice with the same four-part shape as class_info_api_url, except that its text is a
 * label; the fields are set once in the constructor and only read through getters.
 */
package smart.resortuno.checkin.Class;

/**
 * One choice of a check-in select field (requestFields[].values[]); the id is kept as text.
 */
public class class_values {
    private String id;
    private String label;
    private String showIfConditionEqualTo;
    private String hideIfConditionEqualTo;

    /**
     * No checks are made: a null or empty id or label is stored and returned as given.
     */
    public class_values(String id, String label, String showIfConditionEqualTo, String hideIfConditionEqualTo) {
        this.id = id;
        this.label = label;
        this.showIfConditionEqualTo = showIfConditionEqualTo;
        this.hideIfConditionEqualTo = hideIfConditionEqualTo;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getShowIfConditionEqualTo() {
        return showIfConditionEqualTo;
    }

    public String getHideIfConditionEqualTo() {
        return hideIfConditionEqualTo;
    }
}
