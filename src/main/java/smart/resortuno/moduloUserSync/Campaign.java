package smart.resortuno.moduloUserSync;

import java.util.ArrayList;

/**
 * A voucher campaign from data.campaigns of the user-sync node, as Funciones_Booking reads it. The
 * constructor takes every field in that parser's order (currency last) and keeps the ones that are
 * read back.
 */
public class Campaign {

    /**
     * Only these eight of the constructor's arguments are stored; the rest are accepted and
     * dropped.
     */
    private int itemId;
    private int itemType;
    private int minimumPurchase;
    private String Name;
    private int valueType;
    private int voucherValue;
    private ArrayList<Integer> images;
    private int currency;

    /**
     * Arguments are positional and many are adjacent ints or Strings, so a caller that passes them
     * out of order still compiles and silently fills the wrong fields.
     */
    public Campaign(int cancelledVouchers, int createdBy, int creationLimit, String deliveryFrom, String deliveryTo,
                    int Hotel, int expiredVouchers, int generatedVouchers, int id, int itemId, int itemType,
                    int maxPaxPerVoucher, int maxVouchersToReddemByPurchase, int minimumPurchase, int redeemedVouchers,
                    int redemptionLimit, boolean sameVoucherAssignmentForAll, int status, boolean targetedCampaign,
                    String Description, String Name, int tipeId, int valueType, String voucherAssignment,
                    String voucherAssignmentFilter, int voucherValue, int vouchersToAssign, String ts,
                    ArrayList<Integer> images, int currency) {
        this.itemId = itemId;
        this.itemType = itemType;
        this.minimumPurchase = minimumPurchase;
        this.Name = Name;
        this.valueType = valueType;
        this.voucherValue = voucherValue;
        // The caller's list itself is stored and returned by getimages, so later changes to it
        // show here.
        this.images = images;
        this.currency = currency;
    }

    public int getitemId() {
        return itemId;
    }

    public int getitemType() {
        return itemType;
    }

    public int getminimumPurchase() {
        return minimumPurchase;
    }

    public String getName() {
        return Name;
    }

    /** 0 for a fixed amount in the campaign's currency, otherwise a percentage. */
    public int getvalueType() {
        return valueType;
    }

    public int getvoucherValue() {
        return voucherValue;
    }

    public ArrayList<Integer> getimages() {
        return images;
    }

    public int getCurrency() {
        return currency;
    }
}
