package smart.resortuno.modulos;

import java.util.ArrayList;

/**
 * A combo (set of products sold together) of a room-service or shop item, from the item's
 * "combos": id, name, description, image ids, price and preparation time.
 */
public class Combos_Items {
    private int id;
    private String Name;
    private String Description;
    private ArrayList<Integer> images;
    private double price;
    private int preparationTime;

    public Combos_Items(int id, String Name, String Description, ArrayList<Integer> images, double price, int preparationTime) {
        this.id = id;
        this.Name = Name;
        this.Description = Description;
        // The caller's list is kept, not copied, so later changes to it show through
        // getimagesString.
        this.images = images;
        this.price = price;
        this.preparationTime = preparationTime;
    }

    public int getid() {
        return id;
    }

    public String getName() {
        return Name;
    }

    public String getDescription() {
        return Description;
    }

    /**
     * Converts image ids to strings, as Products_Item does. A null images list gives an empty
     * list, never null.
     */
    public ArrayList<String> getimagesString() {
        // A new list on every call; changing it does not touch images.
        ArrayList<String> ArrayStrinsIds = new ArrayList<>();
        try {
            if (images != null) {
                for (int i = 0; i < images.size(); i++) {
                    // String.valueOf on a null element gives the text "null" rather than skipping
                    // it.
                    ArrayStrinsIds.add(String.valueOf(images.get(i)));
                }
            }
        } catch (Exception e) {
        }
        return ArrayStrinsIds;
    }

    public double getprice() {
        return price;
    }

    public int getPreparationTime() {
        return preparationTime;
    }
}
