/*
 * Four address texts set once in the constructor; with no getters or setters, nothing in this
 * class reads or changes them after construction.
 */
package smart.resortuno.checkin.Class;

/**
 * Postal address of a check-in booking (bookingData.postalAddress).
 */
public class Class_postalAddress {
    private String address;
    private String city;
    private String postalCode;
    private String province;

    public Class_postalAddress(String address, String city, String postalCode, String province) {
        this.address = address;
        this.city = city;
        this.postalCode = postalCode;
        this.province = province;
    }
}
