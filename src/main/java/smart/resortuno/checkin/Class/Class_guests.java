/*
 * Holds one guest's identity, contact and document data plus a postal information object. All of
 * it is set once by the constructor, and the class exposes no getters or setters.
 */
package smart.resortuno.checkin.Class;

/**
 * A guest of a checked-in room (rooms[].guests[]).
 */
public class Class_guests {
    /**
     * The date of birth is kept as text in whatever format the caller supplies; nothing here
     * parses it.
     */
    private String dateOfBirth;
    private String documentNumber;
    private String documentType;
    private String email;
    private int guestType;
    private String id;
    private String lastName;
    private String name;
    private String nationality;
    private String phone;
    private Class_postalInformation class_postalInformation;
    private String treatment;

    public Class_guests(String dateOfBirth, String documentNumber, String documentType, String email, int guestType, String id, String lastName, String name, String nationality, String phone, Class_postalInformation class_postalInformation, String treatment) {
        this.dateOfBirth = dateOfBirth;
        this.documentNumber = documentNumber;
        this.documentType = documentType;
        this.email = email;
        this.guestType = guestType;
        this.id = id;
        this.lastName = lastName;
        this.name = name;
        this.nationality = nationality;
        this.phone = phone;
        // Stores the reference that was passed in, so later changes to that object show through
        // here.
        this.class_postalInformation = class_postalInformation;
        this.treatment = treatment;
    }
}
