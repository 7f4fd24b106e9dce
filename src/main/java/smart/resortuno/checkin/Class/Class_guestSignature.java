/*
 * Holds one guest's details for a signature step: identity document, contact data, address,
 * language, ids for the establishment, form, room, step and user, and several int flags. Jackson
 * maps each field to the JSON key named in its @JsonProperty, and those keys match the field
 * names, so the object reads from and writes to JSON under the same names. The single constructor
 * receives all twenty-seven values, each paired with its key. Plain getters and setters then let
 * code read or replace single fields, and nothing here validates a value.
 */
package smart.resortuno.checkin.Class;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Suppresses every compiler and IDE warning across the class, not just the unused-member warnings
 * marked again on each getter.
 */
@SuppressWarnings("ALL")
public class Class_guestSignature {

    /**
     * Field defaults are an empty string for text and -1 for numbers. The constructor assigns
     * every field after these initializers run, so an object built through it holds exactly the
     * values passed, including null for any String argument.
     */
    @JsonProperty("address")
    private String address = "";
    @JsonProperty("city")
    private String city = "";
    @JsonProperty("country")
    private String country = "";
    /**
     * Birth and document issue dates are plain strings; their format is whatever the JSON or
     * caller supplies, and no parsing happens here.
     */
    @JsonProperty("dateOfBirth")
    private String dateOfBirth = "";
    @JsonProperty("documentExpeditionDate")
    private String documentExpeditionDate = "";
    @JsonProperty("documentNumber")
    private String documentNumber = "";
    @JsonProperty("documentType")
    private String documentType = "";
    @JsonProperty("email")
    private String email = "";
    /**
     * The ids here are ints while formId is a String, so formId can carry letters or leading zeros
     * and the others cannot.
     */
    @JsonProperty("establishmentId")
    private int establishmentId = -1;
    @JsonProperty("formId")
    private String formId = "";
    @JsonProperty("guestType")
    private int guestType = -1;
    /**
     * lang is free text; no list of accepted language codes is checked.
     */
    @JsonProperty("lang")
    private String lang = "";
    @JsonProperty("lastName")
    private String lastName = "";
    @JsonProperty("name")
    private String name = "";
    @JsonProperty("nationality")
    private String nationality = "";
    /**
     * Held as text, so a leading plus or zeros and a number of any length are kept as entered.
     */
    @JsonProperty("phone")
    private String phone = "";
    @JsonProperty("postalCode")
    private String postalCode = "";
    @JsonProperty("province")
    private String province = "";
    /**
     * reuseHolderAddress, userNeedSignature and userSigned are ints rather than booleans, so they
     * can hold more than two states; nothing in the class limits them to 0 and 1.
     */
    @JsonProperty("reuseHolderAddress")
    private int reuseHolderAddress = -1;
    @JsonProperty("screenType")
    private String screenType = "";
    /**
     * selectedRoom is a plain int; the class does not check it against any list of rooms.
     */
    @JsonProperty("selectedRoom")
    private int selectedRoom = -1;
    @JsonProperty("stepId")
    private int stepId = -1;
    @JsonProperty("town")
    private String town = "";
    @JsonProperty("treatment")
    private String treatment = "";
    @JsonProperty("userNeedSignature")
    private int userNeedSignature = -1;
    @JsonProperty("userSigned")
    private int userSigned = -1;
    @JsonProperty("usrId")
    private int usrId = -1;

    public Class_guestSignature(@JsonProperty("address") String address, @JsonProperty("city") String city, @JsonProperty("country") String country, @JsonProperty("dateOfBirth") String dateOfBirth, @JsonProperty("documentExpeditionDate") String documentExpeditionDate, @JsonProperty("documentNumber") String documentNumber, @JsonProperty("documentType") String documentType, @JsonProperty("email") String email, @JsonProperty("establishmentId") int establishmentId, @JsonProperty("formId") String formId, @JsonProperty("guestType") int guestType, @JsonProperty("lang") String lang, @JsonProperty("lastName") String lastName, @JsonProperty("name") String name, @JsonProperty("nationality") String nationality, @JsonProperty("phone") String phone, @JsonProperty("postalCode") String postalCode, @JsonProperty("province") String province, @JsonProperty("reuseHolderAddress") int reuseHolderAddress, @JsonProperty("screenType") String screenType, @JsonProperty("selectedRoom") int selectedRoom, @JsonProperty("stepId") int stepId, @JsonProperty("town") String town, @JsonProperty("treatment") String treatment, @JsonProperty("userNeedSignature") int userNeedSignature, @JsonProperty("userSigned") int userSigned, @JsonProperty("usrId") int usrId) {
        this.address = address;
        this.city = city;
        this.country = country;
        this.dateOfBirth = dateOfBirth;
        this.documentExpeditionDate = documentExpeditionDate;
        this.documentNumber = documentNumber;
        this.documentType = documentType;
        this.email = email;
        this.establishmentId = establishmentId;
        this.formId = formId;
        this.guestType = guestType;
        this.lang = lang;
        this.lastName = lastName;
        this.name = name;
        this.nationality = nationality;
        this.phone = phone;
        this.postalCode = postalCode;
        this.province = province;
        this.reuseHolderAddress = reuseHolderAddress;
        this.screenType = screenType;
        this.selectedRoom = selectedRoom;
        this.stepId = stepId;
        this.town = town;
        this.treatment = treatment;
        this.userNeedSignature = userNeedSignature;
        this.userSigned = userSigned;
        this.usrId = usrId;
    }

    @SuppressWarnings("unused")
    public String getAddress() {
        return address;
    }


    public void setAddress(@JsonProperty("address") String address) {
        this.address = address;
    }

    @SuppressWarnings("unused")
    public String getCity() {
        return city;
    }

    public void setCity(@JsonProperty("city") String city) {
        this.city = city;
    }

    @SuppressWarnings("unused")
    public String getCountry() {
        return country;
    }

    public void setCountry(@JsonProperty("country") String country) {
        this.country = country;
    }

    @SuppressWarnings("unused")
    public String getDateOfBirth() {
        return dateOfBirth;
    }


    public void setDateOfBirth(@JsonProperty("dateOfBirth") String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    @SuppressWarnings("unused")
    public String getDocumentExpeditionDate() {
        return documentExpeditionDate;
    }

    public void setDocumentExpeditionDate(@JsonProperty("documentExpeditionDate") String documentExpeditionDate) {
        this.documentExpeditionDate = documentExpeditionDate;
    }

    @SuppressWarnings("unused")
    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(@JsonProperty("documentNumber") String documentNumber) {
        this.documentNumber = documentNumber;
    }

    @SuppressWarnings("unused")
    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(@JsonProperty("documentType") String documentType) {
        this.documentType = documentType;
    }

    @SuppressWarnings("unused")
    public String getEmail() {
        return email;
    }

    public void setEmail(@JsonProperty("email") String email) {
        this.email = email;
    }

    @SuppressWarnings("unused")
    public int getEstablishmentId() {
        return establishmentId;
    }

    public void setEstablishmentId(@JsonProperty("establishmentId") int establishmentId) {
        this.establishmentId = establishmentId;
    }

    @SuppressWarnings("unused")
    public String getFormId() {
        return formId;
    }


    /**
     * formId is replaced as given, with no trimming or format check, so leading or trailing spaces
     * stay part of the value.
     */
    public void setFormId(@JsonProperty("formId") String formId) {
        this.formId = formId;
    }

    @SuppressWarnings("unused")
    public int getGuestType() {
        return guestType;
    }


    public void setGuestType(@JsonProperty("guestType") int guestType) {
        this.guestType = guestType;
    }

    @SuppressWarnings("unused")
    public String getLang() {
        return lang;
    }


    public void setLang(@JsonProperty("lang") String lang) {
        this.lang = lang;
    }

    @SuppressWarnings("unused")
    public String getLastName() {
        return lastName;
    }


    public void setLastName(@JsonProperty("lastName") String lastName) {
        this.lastName = lastName;
    }

    @SuppressWarnings("unused")
    public String getName() {
        return name;
    }

    public void setName(@JsonProperty("name") String name) {
        this.name = name;
    }

    @SuppressWarnings("unused")
    public String getNationality() {
        return nationality;
    }

    public void setNationality(@JsonProperty("nationality") String nationality) {
        this.nationality = nationality;
    }

    @SuppressWarnings("unused")
    public String getPhone() {
        return phone;
    }


    public void setPhone(@JsonProperty("phone") String phone) {
        this.phone = phone;
    }

    @SuppressWarnings("unused")
    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(@JsonProperty("postalCode") String postalCode) {
        this.postalCode = postalCode;
    }

    @SuppressWarnings("unused")
    public String getProvince() {
        return province;
    }

    public void setProvince(@JsonProperty("province") String province) {
        this.province = province;
    }

    /**
     * Returns the stored flag as given; -1 comes back only if the caller passed -1, since the only
     * constructor overwrites the initial value.
     */
    @SuppressWarnings("unused")
    public int getReuseHolderAddress() {
        return reuseHolderAddress;
    }


    public void setReuseHolderAddress(@JsonProperty("reuseHolderAddress") int reuseHolderAddress) {
        this.reuseHolderAddress = reuseHolderAddress;
    }

    @SuppressWarnings("unused")
    public String getScreenType() {
        return screenType;
    }


    /**
     * screenType is text, not an enum, so any string can be stored with no compile-time check on
     * its value.
     */
    public void setScreenType(@JsonProperty("screenType") String screenType) {
        this.screenType = screenType;
    }

    @SuppressWarnings("unused")
    public int getSelectedRoom() {
        return selectedRoom;
    }

    public void setSelectedRoom(@JsonProperty("selectedRoom") int selectedRoom) {
        this.selectedRoom = selectedRoom;
    }

    @SuppressWarnings("unused")
    public int getStepId() {
        return stepId;
    }

    public void setStepId(@JsonProperty("stepId") int stepId) {
        this.stepId = stepId;
    }

    @SuppressWarnings("unused")
    public String getTown() {
        return town;
    }

    public void setTown(@JsonProperty("town") String town) {
        this.town = town;
    }

    @SuppressWarnings("unused")
    public String getTreatment() {
        return treatment;
    }


    public void setTreatment(@JsonProperty("treatment") String treatment) {
        this.treatment = treatment;
    }

    @SuppressWarnings("unused")
    public int getUserNeedSignature() {
        return userNeedSignature;
    }


    /**
     * Changes userNeedSignature without touching userSigned; neither setter changes the other
     * field, so the two can be read in any combination.
     */
    public void setUserNeedSignature(@JsonProperty("userNeedSignature") int userNeedSignature) {
        this.userNeedSignature = userNeedSignature;
    }

    @SuppressWarnings("unused")
    public int getUserSigned() {
        return userSigned;
    }


    public void setUserSigned(@JsonProperty("userSigned") int userSigned) {
        this.userSigned = userSigned;
    }

    @SuppressWarnings("unused")
    public int getUsrId() {
        return usrId;
    }

    /**
     * usrId is separate from establishmentId and formId; no setter keeps them in step with each
     * other.
     */
    public void setUsrId(@JsonProperty("usrId") int usrId) {
        this.usrId = usrId;
    }
}
