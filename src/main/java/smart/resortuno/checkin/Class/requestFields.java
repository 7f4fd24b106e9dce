/*
 * Describes one form field and its current value. Every property is set in the constructor and
 * read through getters, and only fieldValue can be replaced later, through setFieldValue. The
 * choice list and the required-field list are kept as passed and returned as the same objects.
 */
package smart.resortuno.checkin.Class;

import java.util.ArrayList;

/**
 * One field of a check-in step (requestFields[]): group, name, texts, current value (isStringFieldValue
 * false when the server sent it as a number), icon, optional flag, placeholder, type, url for its
 * choices, the fields it requires, the keys of its url choices, label, choices, helper text and
 * action, and the field whose value hides it.
 */
public class requestFields {
    private int fieldGroup;
    private String fieldName;
    private String fieldText;
    /**
     * The value is always held as text; isStringFieldValue records whether it arrived as text,
     * which the text alone no longer shows.
     */
    private String fieldValue;
    private String iconKey;
    private boolean optional;
    private String placeholder;
    private String type;
    private String url;
    /**
     * Kept by reference, so changes to the passed or returned list affect this field.
     */
    private ArrayList<String> arrayRequiredField;
    private String textField;
    private String valueField;
    private String label;
    private ArrayList<class_values> arrayListclass_values;
    private String helperText;
    private String helperAction;
    /**
     * Holds only the name of the other field; the hiding itself is decided outside this class.
     */
    private String hideConditionField;
    private boolean isStringFieldValue;

    public requestFields(int fieldGroup, String fieldName, String fieldText, String fieldValue, String iconKey, boolean optional, String placeholder, String type, String url, ArrayList<String> arrayRequiredField, String textField, String valueField, String label, ArrayList<class_values> arrayListclass_values, String helperText, String helperAction, String hideConditionField, boolean isStringFieldValue) {
        this.fieldGroup = fieldGroup;
        this.fieldName = fieldName;
        this.fieldText = fieldText;
        this.fieldValue = fieldValue;
        this.iconKey = iconKey;
        this.optional = optional;
        this.placeholder = placeholder;
        this.type = type;
        this.url = url;
        this.arrayRequiredField = arrayRequiredField;
        this.textField = textField;
        this.valueField = valueField;
        this.label = label;
        this.arrayListclass_values = arrayListclass_values;
        this.helperText = helperText;
        this.helperAction = helperAction;
        this.hideConditionField = hideConditionField;
        this.isStringFieldValue = isStringFieldValue;
    }

    public int getFieldGroup() {
        return fieldGroup;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldText() {
        return fieldText;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    /**
     * Replaces only the text; isStringFieldValue keeps the kind set at construction, so a numeric
     * field given new text is still flagged as numeric.
     */
    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public String getIconKey() {
        return iconKey;
    }

    public boolean getOptional() {
        return optional;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public ArrayList<String> getArrayRequiredField() {
        return arrayRequiredField;
    }

    public String getTextField() {
        return textField;
    }

    public String getValueField() {
        return valueField;
    }

    /**
     * Returns the same list object, so edits to the choices show in this field.
     */
    public ArrayList<class_values> getArrayListclass_values() {
        return arrayListclass_values;
    }

    public String getHelperText() {
        return helperText;
    }

    public String getHelperAction() {
        return helperAction;
    }

    public String getHideConditionField() {
        return hideConditionField;
    }

    /**
     * The method shares its name with the field, which Java allows because fields and methods have
     * separate namespaces.
     */
    public boolean isStringFieldValue() {
        return isStringFieldValue;
    }
}
