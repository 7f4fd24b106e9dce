/*
 * Holds a module category's id, name, description and image ids, set once in the constructor and
 * exposed through getters.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

/** A category of a module's items. */
public class Categories_Modulo {

    private int id_categoria;
    private String Name_category;
    private String Descricpion_category;
    /**
     * The caller's list is kept as it is, not copied. Later changes the caller makes show through
     * getimages, and a null argument stays null.
     */
    private ArrayList<Integer> images;

    public Categories_Modulo(int id_categoria, String Name_category, String Descricpion_category, ArrayList<Integer> images) {
        this.id_categoria = id_categoria;
        this.Name_category = Name_category;
        this.Descricpion_category = Descricpion_category;
        this.images = images;
    }

    public int getid_categoria() {
        return id_categoria;
    }

    public String getName_category() {
        return Name_category;
    }

    public String getDescricpion_category() {
        return Descricpion_category;
    }

    public ArrayList<Integer> getimages() {
        return images;
    }
}
