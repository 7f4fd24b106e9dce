package smart.resortuno.bookings;

/**
 * One row of a booking or order summary: a product or combo line (quantity, title, subtitle,
 * price), the voucher row (filavoucher, with the discount text), the total row (finalprice) or the
 * room-service fee row (filatarifa). Prices are kept as the texts shown.
 */
public class Class_OrderBookings_Sumary_Item {
    private int id_product;
    private int id_type;
    private int quantity;
    private String title;
    private String subtitle;
    private String price;
    private String symbol;
    /**
     * These three flags pick the row kind. With none set, the row is a product or combo line.
     */
    private boolean finalprice;
    private boolean filavoucher;
    /**
     * pricefinal and discount are display texts, used only by the total and voucher rows.
     */
    private String pricefinal;
    private String discount;
    private boolean filatarifa;

    /**
     * Prices arrive as finished texts and are never parsed here; the symbol is kept in a field of
     * its own.
     */
    public Class_OrderBookings_Sumary_Item(int id_product, int id_type, int quantity, String title, String subtitle, String price, String symbol, boolean finalprice, boolean filavoucher, String pricefinal, String discount, boolean filatarifa) {
        this.id_product = id_product;
        this.id_type = id_type;
        this.quantity = quantity;
        this.title = title;
        this.subtitle = subtitle;
        this.price = price;
        this.symbol = symbol;
        this.finalprice = finalprice;
        this.filavoucher = filavoucher;
        this.pricefinal = pricefinal;
        this.discount = discount;
        this.filatarifa = filatarifa;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPrice() {
        return price;
    }

    public String getSymbol() {
        return symbol;
    }

    public boolean isFinalprice() {
        return finalprice;
    }

    public boolean isFilavoucher() {
        return filavoucher;
    }

    public String getPricefinal() {
        return pricefinal;
    }

    public String getDiscount() {
        return discount;
    }

    public boolean isFilatarifa() {
        return filatarifa;
    }
}
