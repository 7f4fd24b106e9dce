package smart.resortuno.modulos;

/** A "travels with" option of the establishment: its id and the string key of its name. */
public class Clase_TravelsWith {

    private int Id;
    private String Key_name;

    /**
     * Holds only the key; no display text is resolved here.
     */
    public Clase_TravelsWith(int Id, String Key_name) {
        this.Id = Id;
        this.Key_name = Key_name;
    }

    public int getId() {
        return Id;
    }

    public String getKey_name() {
        return Key_name;
    }
}
