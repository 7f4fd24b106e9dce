package smart.resortuno.modulos;

/**
 * One product of a combo: the product id and the combo it belongs to.
 */
public class Products_Combos {
    private int id;
    private int combo;

    /**
     * A product in several combos needs one object per combo.
     */
    public Products_Combos(int id, int combo) {
        this.id = id;
        this.combo = combo;
    }

    public int getid() {
        return id;
    }

    public int getcombo() {
        return combo;
    }
}
