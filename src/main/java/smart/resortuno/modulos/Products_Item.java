/*
 * Holds one product record as plain fields, set through a long constructor and read or replaced
 * through getters and setters. The only derived value is getimagesString, which turns the integer
 * image ids into strings. List fields are stored and returned by reference. A change a caller
 * makes to a list it passed in or got back therefore shows up in this item.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

public class Products_Item {

    private int cms_module, id, id_service, id_category, product_order;
    private String Name;
    private String Description;
    /**
     * Currency and appIcon are int values passed through unchanged, and this class gives them no
     * further meaning.
     */
    private int currency;
    private int preparationTime;
    /**
     * Any of the three lists can be null if passed that way. Only getimagesString checks for null.
     */
    private ArrayList<Integer> productTypes;
    private ArrayList<Integer> images;
    private ArrayList<Integer> serviceTurns;
    private String ts;
    private int appIcon;

    /**
     * The parameter order differs from the field order: ts comes before images, and images before
     * productTypes. Those two lists share a type, so swapping them still compiles without error.
     */
    public Products_Item(int cms_module,
                         int id,
                         int id_service,
                         int id_category,
                         int product_order,
                         String Name,
                         String Description,
                         String ts,
                         ArrayList<Integer> images,
                         ArrayList<Integer> productTypes,
                         int currency,
                         int preparationTime,
                         ArrayList<Integer> serviceTurns,
                         int appIcon) {
        this.cms_module = cms_module;
        this.id = id;
        this.id_service = id_service;
        this.id_category = id_category;
        this.product_order = product_order;
        this.Name = Name;
        this.Description = Description;
        this.ts = ts;
        this.images = images;
        this.productTypes = productTypes;
        this.currency = currency;
        this.preparationTime = preparationTime;
        this.serviceTurns = serviceTurns;
        this.appIcon = appIcon;
    }

    public int getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(int appIcon) {
        this.appIcon = appIcon;
    }

    public int getCms_module() {
        return cms_module;
    }

    public void setCms_module(int cms_module) {
        this.cms_module = cms_module;
    }

    public int getid() {
        return id;
    }

    public void setid(int id) {
        this.id = id;
    }

    public int getid_service() {
        return id_service;
    }

    public void setid_service(int id_service) {
        this.id_service = id_service;
    }

    public int getid_category() {
        return id_category;
    }

    public void setid_category(int id_category) {
        this.id_category = id_category;
    }

    public int getproduct_order() {
        return product_order;
    }

    public void setproduct_order(int product_order) {
        this.product_order = product_order;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getts() {
        return ts;
    }

    public void setts(String ts) {
        this.ts = ts;
    }

    public ArrayList<Integer> getimages() {
        return images;
    }

    public void setimages(ArrayList<Integer> images) {
        this.images = images;
    }

    /**
     * Builds a new list on each call, e.g. images [12, 7] gives ["12", "7"]. A null images list
     * gives an empty list, and an exception during the loop returns whatever was added before it.
     */
    public ArrayList<String> getimagesString() {
        ArrayList<String> ArrayStrinsIds = new ArrayList<>();
        try {
            if (images != null) {
                for (int i = 0; i < images.size(); i++) {
                    ArrayStrinsIds.add(String.valueOf(images.get(i)));
                }
            }
        } catch (Exception e) {

        }

        return ArrayStrinsIds;
    }

    public ArrayList<Integer> getproductTypes() {
        return productTypes;
    }

    public void setproductTypes(ArrayList<Integer> productTypes) {
        this.productTypes = productTypes;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public int getPreparationTime() {
        return preparationTime;
    }

    public void setPreparationTime(int preparationTime) {
        this.preparationTime = preparationTime;
    }

    public ArrayList<Integer> getServiceTurns() {
        return serviceTurns;
    }

    /**
     * Like the other list setters, this keeps the given reference, so later changes to that list
     * are seen here.
     */
    public void setServiceTurns(ArrayList<Integer> serviceTurns) {
        this.serviceTurns = serviceTurns;
    }

}
