/*
 * Stores a booking holder's details, all passed to the constructor at once; of the nine values
 * only the first and last name can be read back, as the rest have no getter in this class.
 */
package smart.resortuno.checkin.Class;

/**
 * Holder of a check-in booking (bookingData.holder).
 */
public class Class_holder {
    private String dateOfBirth;
    private String documentNumber;
    private String documentType;
    private String email;
    private int guestType;
    private String lastName;
    private String name;
    private String phone;
    private String treatment;

    /**
     * Seven of the nine arguments are Strings in a fixed order, so swapping two of them (name and
     * lastName, say) still compiles; callers must keep this order.
     */
    public Class_holder(String dateOfBirth, String documentNumber, String documentType, String email, int guestType, String lastName, String name, String phone, String treatment) {
        this.dateOfBirth = dateOfBirth;
        this.documentNumber = documentNumber;
        this.documentType = documentType;
        this.email = email;
        this.guestType = guestType;
        this.lastName = lastName;
        this.name = name;
        this.phone = phone;
        this.treatment = treatment;
    }

    public String getName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }
}
