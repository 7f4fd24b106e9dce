package smart.resortuno.checkin.Class;

/**
 * One field of the check-in form as shown: its group, its value, its requestFields, the form and
 * step it belongs to, its type, and the ids of the views built for it (text, error text, error
 * line, placeholder, the shared scroll view and its container).
 */
public class classFields {
    private int groupId;
    private String value;
    /**
     * The step's field object is kept by reference, so a value set on it through setFieldValue is
     * seen here too.
     */
    private requestFields requestFields_;
    private String formId;
    private String formType;
    private int formStepId;
    /**
     * These ids refer to the views built for this field and mean nothing once those views are
     * gone.
     */
    private int textId;
    private int errorTextId;
    private String type;
    private int errorLineId;
    private int placeholderId;
    /**
     * errorShown has no getter or setter, so it keeps the value given at construction.
     */
    private boolean errorShown;
    private int id_scrollview;
    private int id_content_general;

    /**
     * Fourteen arguments in field order, with several adjacent ints and Strings that would still
     * compile if swapped.
     */
    public classFields(int groupId, String value, requestFields requestFields_, String formId, String formType, int formStepId, int textId, int errorTextId, String type, int errorLineId, int placeholderId, boolean errorShown, int id_scrollview, int id_content_general) {
        this.groupId = groupId;
        this.value = value;
        this.requestFields_ = requestFields_;
        this.formId = formId;
        this.formType = formType;
        this.formStepId = formStepId;
        this.textId = textId;
        this.errorTextId = errorTextId;
        this.type = type;
        this.errorLineId = errorLineId;
        this.placeholderId = placeholderId;
        this.errorShown = errorShown;
        this.id_scrollview = id_scrollview;
        this.id_content_general = id_content_general;
    }

    public int getGroupId() {
        return groupId;
    }

    public requestFields getRequestFields_() {
        return requestFields_;
    }

    public int getFormStepId() {
        return formStepId;
    }

    public int getTextId() {
        return textId;
    }

    public int getErrorTextId() {
        return errorTextId;
    }

    public String getType() {
        return type;
    }

    public int getErrorLineId() {
        return errorLineId;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public int getId_scrollview() {
        return id_scrollview;
    }

    public int getId_content_general() {
        return id_content_general;
    }
}
