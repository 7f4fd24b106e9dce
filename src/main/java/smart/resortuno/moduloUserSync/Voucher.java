package smart.resortuno.moduloUserSync;

/**
 * A voucher of the user from data.vouchers of the user-sync node, as Funciones_Booking.getVouchers
 * reads it. The constructor takes every field in that parser's order and keeps the ones that are
 * read back.
 */
public class Voucher {

    private int id;
    private String voucherCode;
    private int campaign;
    private int itemId;
    private int itemType;
    private int currency;
    private int cmsModule;
    private int serviceId;

    /**
     * Arguments bind by position, and runs share a type (itemId, establishment, itemType;
     * serviceValue through status), so a shifted argument compiles and fills the wrong field.
     * Values such as expirationDate and the prices are dropped.
     */
    public Voucher(int id, String voucherCode, int user, String expirationDate, int campaign, int itemId,
                   int establishment, int itemType, int serviceValue, int voucherValue, int finalPrice, int currency,
                   int status, String ts, int cmsModule, int serviceId) {
        this.id = id;
        this.voucherCode = voucherCode;
        this.campaign = campaign;
        this.itemId = itemId;
        this.itemType = itemType;
        this.currency = currency;
        this.cmsModule = cmsModule;
        this.serviceId = serviceId;
    }

    public int getId() {
        return id;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public int getcampaign() {
        return campaign;
    }

    public int getitemId() {
        return itemId;
    }

    public int getitemType() {
        return itemType;
    }

    public int getcurrency() {
        return currency;
    }

    public int getCmsModule() {
        return cmsModule;
    }

    public int getServiceId() {
        return serviceId;
    }
}
