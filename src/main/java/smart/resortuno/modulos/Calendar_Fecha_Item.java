package smart.resortuno.modulos;

import java.util.ArrayList;

/**
 * One date ("yyyy-MM-dd") of a module's calendar with the items that take place on it, and the
 * start and end hours ("HH:mm:ss").
 */
public class Calendar_Fecha_Item {
    private String fecha;
    private String Horas;
    private String Horas_Final;
    private int id_Modulo;
    private ArrayList<Integer> Item_id;

    public Calendar_Fecha_Item(String fecha, String Horas, String Horas_Final, int id_Modulo, ArrayList<Integer> Item_id) {
        this.fecha = fecha;
        this.Horas = Horas;
        this.Horas_Final = Horas_Final;
        this.id_Modulo = id_Modulo;
        // The list is kept, not copied, so a caller that keeps adding to it changes this date's
        // items.
        this.Item_id = Item_id;
    }

    public String getfecha() {
        return fecha;
    }

    public String getHoras() {
        return Horas;
    }

    public String getHoras_Final() {
        return Horas_Final;
    }

    public int getid_Modulo() {
        return id_Modulo;
    }

    /**
     * Returns that same list, so changes made through it show here.
     */
    public ArrayList<Integer> getItem_id() {
        return Item_id;
    }
}
