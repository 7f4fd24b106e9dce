/*
 * Carries one check-in step from the parsed server reply to the screens that draw it: field groups
 * and fields, ids, labels, links, flags, and the nested booking, check-in, payment and signature
 * objects. Every value is set once in the constructor and never reassigned, though the returned
 * lists and nested objects can still be changed in place.
 */
package smart.resortuno.checkin.Class;

import java.util.ArrayList;

/**
 * One check-in step as the server sends it (data of the first-step and save-step replies):
 * its field groups and fields, form and step ids, type, labels, links, payment flag, booking and
 * check-in data, stay and room, payment config and guest signature.
 */
public class classform {
    /**
     * Both lists are kept by reference, not copied, so the code that built them and this form
     * share the same items.
     */
    private ArrayList<fieldGroups> array_fieldGroups;
    private ArrayList<requestFields> array_requestFields;
    private String formId;
    private int stepId;
    private String type;
    private String guestLabel;
    private String roomLabel;
    private String stepLabel;
    private String termsAndConditionsUrl;
    private boolean paymentRequired;
    private String privacyPolicyUrl;
    private Class_bookingData class_bookingData;
    private Class_checkInData class_checkInData;
    /**
     * checkIn, checkOut, room and roomAssigned are stored, but this class has no getter for them.
     */
    private String checkIn;
    private String checkOut;
    private String room;
    private boolean roomAssigned;
    private Class_paymentConfig class_paymentConfig;
    private Class_guestSignature class_guestSignature;

    /**
     * Nineteen positional arguments with several adjacent Strings, such as the three labels; a
     * swapped pair still compiles, so keep this order.
     */
    public classform(ArrayList<fieldGroups> array_fieldGroups, ArrayList<requestFields> array_requestFields, String formId, int stepId, String type, String guestLabel, String roomLabel, String stepLabel, String termsAndConditionsUrl, boolean paymentRequired, String privacyPolicyUrl, Class_bookingData class_bookingData, Class_checkInData class_checkInData, String checkIn, String checkOut, String room, boolean roomAssigned, Class_paymentConfig class_paymentConfig, Class_guestSignature class_guestSignature) {
        this.array_fieldGroups = array_fieldGroups;
        this.array_requestFields = array_requestFields;
        this.formId = formId;
        this.stepId = stepId;
        this.type = type;
        this.guestLabel = guestLabel;
        this.roomLabel = roomLabel;
        this.stepLabel = stepLabel;
        this.termsAndConditionsUrl = termsAndConditionsUrl;
        this.paymentRequired = paymentRequired;
        this.privacyPolicyUrl = privacyPolicyUrl;
        this.class_bookingData = class_bookingData;
        this.class_checkInData = class_checkInData;
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        this.room = room;
        this.roomAssigned = roomAssigned;
        this.class_paymentConfig = class_paymentConfig;
        this.class_guestSignature = class_guestSignature;
    }

    /**
     * Returns the stored list itself, so adding or removing items changes this form's content for
     * everyone holding it.
     */
    public ArrayList<fieldGroups> getArray_fieldGroups() {
        return array_fieldGroups;
    }

    public ArrayList<requestFields> getArray_requestFields() {
        return array_requestFields;
    }

    public String getFormId() {
        return formId;
    }

    public int getStepId() {
        return stepId;
    }

    public String getType() {
        return type;
    }

    public String getGuestLabel() {
        return guestLabel;
    }

    public String getRoomLabel() {
        return roomLabel;
    }

    public String getStepLabel() {
        return stepLabel;
    }

    public String getTermsAndConditionsUrl() {
        return termsAndConditionsUrl;
    }

    /**
     * Returned as given; the form does not check the flag against the payment config, which is set
     * separately and can be null.
     */
    public boolean isPaymentRequired() {
        return paymentRequired;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    /**
     * The nested objects are returned as stored, not copied.
     */
    public Class_bookingData getClass_bookingData() {
        return class_bookingData;
    }

    public Class_checkInData getClass_checkInData() {
        return class_checkInData;
    }

    public Class_paymentConfig getClass_paymentConfig() {
        return class_paymentConfig;
    }

    public Class_guestSignature getClass_guestSignature() {
        return class_guestSignature;
    }
}
