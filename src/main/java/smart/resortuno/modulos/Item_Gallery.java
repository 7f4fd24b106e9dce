package smart.resortuno.modulos;

/** A photo of a gallery, by its image id. */
public class Item_Gallery {

    /**
     * Image id of the photo. The class keeps no other data about it.
     */
    private int id_photo;

    public Item_Gallery(int id_photo) {
        this.id_photo = id_photo;
    }

    public int getid_photo() {
        return id_photo;
    }
}
