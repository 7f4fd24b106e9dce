/*
 * Holds the seven values of a booking currency as given to the constructor; of these, only the
 * symbol is exposed.
 */
package smart.resortuno.checkin.Class;

/**
 * Currency of a check-in booking (bookingData.currency).
 */
public class Class_currency {
    private String countryCode;
    private String currencyName;
    private String currencyString;
    private int id;
    private String isoCode;
    private String symbol;
    private String ts;

    public Class_currency(String countryCode, String currencyName, String currencyString, int id, String isoCode, String symbol, String ts) {
        this.countryCode = countryCode;
        this.currencyName = currencyName;
        this.currencyString = currencyString;
        this.id = id;
        this.isoCode = isoCode;
        this.symbol = symbol;
        this.ts = ts;
    }

    public String getSymbol() {
        // Returns the symbol exactly as it was passed in, which may be null.
        return symbol;
    }
}
