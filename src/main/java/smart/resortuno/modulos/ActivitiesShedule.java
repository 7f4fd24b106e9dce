package smart.resortuno.modulos;

/**
 * An activity or show the guest saved to the schedule (favourites), as the favourites store keeps
 * it: name, the saved JSON text, category, item and module ids, hour and date, all as texts.
 */
public class ActivitiesShedule {
    private String Name;
    private String Info;
    private String Category;
    private String Item;
    private String Hora;
    private String Modulo;
    private String Fecha;

    /**
     * Parameters share the fields' names, so each assignment needs "this."; without it the field
     * stays null. Ids and hour are all text, so callers comparing ids must parse them.
     */
    public ActivitiesShedule(String Name, String Info, String Category, String Item, String Hora, String Modulo, String Fecha) {
        this.Name = Name;
        this.Info = Info;
        this.Category = Category;
        this.Item = Item;
        this.Hora = Hora;
        this.Modulo = Modulo;
        this.Fecha = Fecha;
    }

    public String getName() {
        return Name;
    }

    public String getInfo() {
        return Info;
    }

    public String getCategory() {
        return Category;
    }

    public String getItem() {
        return Item;
    }

    public String getHora() {
        return Hora;
    }

    public String getModulo() {
        return Modulo;
    }

    public String getFecha() {
        return Fecha;
    }
}
