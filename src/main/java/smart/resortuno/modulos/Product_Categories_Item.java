/*
 * Holds one category's values, set once by the constructor and read back through getters. Nothing
 * here parses JSON, so the caller fills it from the item's data.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

/**
 * A product category of an item, from the item's "productCategories": id, name, description and
 * image ids.
 */
public class Product_Categories_Item {
    private int id;
    private String category_name;
    private String category_description;
    private ArrayList<Integer> images;

    public Product_Categories_Item(int id, String category_name, String category_description, ArrayList<Integer> images) {
        this.id = id;
        this.category_name = category_name;
        this.category_description = category_description;
        this.images = images;
    }

    public int getid() {
        return id;
    }

    public String getcategory_name() {
        return category_name;
    }

    public String getcategory_description() {
        return category_description;
    }

    /**
     * Returns the list that was passed in, not a copy, so any change made to it shows in this
     * object.
     */
    public ArrayList<Integer> getimages() {
        return images;
    }
}
