package smart.resortuno.modulos;

/**
 * One type (size, variant) of a product, from the item's "productTypes": its id, the product it
 * belongs to (serviceProduct), description, price and duration.
 */
public class Products_Item_Type {
    private int id;
    private int serviceProduct;
    private String Description;
    private double price;
    private int duration;

    /**
     * serviceProduct is the id of the product this type belongs to. Price and duration are kept as
     * given, with no conversion.
     */
    public Products_Item_Type(int id, int serviceProduct, String Description, double price, int duration) {
        this.id = id;
        this.serviceProduct = serviceProduct;
        this.Description = Description;
        this.price = price;
        this.duration = duration;
    }

    public int getid() {
        return id;
    }

    public int getserviceProduct() {
        return serviceProduct;
    }

    public String getDescription() {
        return Description;
    }

    public double getprice() {
        return price;
    }

    public int getduration() {
        return duration;
    }
}
