package smart.resortuno.modulos;

/**
 * One session (date "yyyy-MM-dd" and hour) of an item of a module's calendar.
 */
public class Calendar_Fecha_Extend {
    private String fecha;
    private String Horas;
    private int id_Modulo;
    private int Item;

    /**
     * One object is one session; an item with several hours on the same date gets one object per
     * hour.
     */
    public Calendar_Fecha_Extend(String fecha, String Horas, int id_Modulo, int Item) {
        this.fecha = fecha;
        this.Horas = Horas;
        this.id_Modulo = id_Modulo;
        this.Item = Item;
    }

    public String getfecha() {
        return fecha;
    }

    public String getHoras() {
        return Horas;
    }

    public int getid_Modulo() {
        return id_Modulo;
    }

    public int getItem() {
        return Item;
    }
}
