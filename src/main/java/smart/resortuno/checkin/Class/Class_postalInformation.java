/*
 * Five address texts, with country and town kept apart from city, set once in the constructor; the
 * class has no getters or setters, so the values are only stored.
 */
package smart.resortuno.checkin.Class;

/**
 * Postal information of a check-in guest (rooms[].guests[].postalInformation).
 */
public class Class_postalInformation {
    private String address;
    private String city;
    private String country;
    private String postalCode;
    private String town;

    public Class_postalInformation(String address, String city, String country, String postalCode, String town) {
        this.address = address;
        this.city = city;
        this.country = country;
        this.postalCode = postalCode;
        this.town = town;
    }
}
