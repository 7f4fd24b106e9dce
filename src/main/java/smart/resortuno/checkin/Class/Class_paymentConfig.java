/*
 * Payment settings stored field by field, plus the whole node as text. Only that text can be read
 * back, so it is the one value other classes get from this object.
 */
package smart.resortuno.checkin.Class;

/**
 * Payment settings of a check-in step (paymentConfig), with the raw JSON of the whole node
 * (json_info) that the payment web view is opened with.
 */
public class Class_paymentConfig {
    private String brandCode;
    private String closeURL;
    private String currencyCode;
    private String implementation;
    private String merchantAccount;
    private String merchantReference;
    private String merchantReturnData;
    private String merchantSig;
    private String payEndPoint;
    /**
     * Kept as a double, so the amount holds whatever number was passed, fractions included, with
     * no rounding to the currency.
     */
    private double paymentAmount;
    private String paymentMethod;
    private String resURL;
    private String sessionValidity;
    private String shipBeforeDate;
    private String shopperEmail;
    private String shopperLocale;
    private String shopperReference;
    private String skinCode;
    /**
     * Not rebuilt from the fields above but stored as passed; if it and the parsed values differ,
     * nothing here reconciles them.
     */
    private String json_info;

    /**
     * Nineteen positional arguments, eighteen of them Strings; a swapped pair of Strings compiles
     * silently, so keep the order the caller uses.
     */
    public Class_paymentConfig(String brandCode, String closeURL, String currencyCode, String implementation, String merchantAccount, String merchantReference, String merchantReturnData, String merchantSig, String payEndPoint, double paymentAmount, String paymentMethod, String resURL, String sessionValidity, String shipBeforeDate, String shopperEmail, String shopperLocale, String shopperReference, String skinCode, String json_info) {
        this.brandCode = brandCode;
        this.closeURL = closeURL;
        this.currencyCode = currencyCode;
        this.implementation = implementation;
        this.merchantAccount = merchantAccount;
        this.merchantReference = merchantReference;
        this.merchantReturnData = merchantReturnData;
        this.merchantSig = merchantSig;
        this.payEndPoint = payEndPoint;
        this.paymentAmount = paymentAmount;
        this.paymentMethod = paymentMethod;
        this.resURL = resURL;
        this.sessionValidity = sessionValidity;
        this.shipBeforeDate = shipBeforeDate;
        this.shopperEmail = shopperEmail;
        this.shopperLocale = shopperLocale;
        this.shopperReference = shopperReference;
        this.skinCode = skinCode;
        this.json_info = json_info;
    }

    public String getJson_info() {
        return json_info;
    }
}
