package smart.resortuno.modulos;

/**
 * A theme-park show turn the guest saved to the schedule: name, the saved JSON text, category,
 * item and module ids, description and image id, all as texts (as ActivitiesShedule keeps them).
 */
public class Generic_Shedule_Turn {
    private String Name;
    private String Info;
    private String Category;
    private String Item;
    private String Modulo;
    private String Description;
    private String Id_imagen;

    /**
     * Every argument is kept as given, null included. Nothing is parsed or checked here, so Info
     * stays the raw saved JSON text and the ids stay texts for callers to convert.
     */
    public Generic_Shedule_Turn(String Name, String Info, String Category, String Item, String Modulo, String Description, String Id_imagen) {
        this.Name = Name;
        this.Info = Info;
        this.Category = Category;
        this.Item = Item;
        this.Modulo = Modulo;
        this.Description = Description;
        this.Id_imagen = Id_imagen;
    }

    public String getName() {
        return Name;
    }

    /**
     * The saved JSON as a text, not parsed.
     */
    public String getInfo() {
        return Info;
    }

    public String getCategory() {
        return Category;
    }

    public String getItem() {
        return Item;
    }

    public String getModulo() {
        return Modulo;
    }

    public String getDescription() {
        return Description;
    }

    public String getId_imagen() {
        return Id_imagen;
    }
}
