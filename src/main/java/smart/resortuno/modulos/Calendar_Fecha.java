/*
 * Pairs one calendar date with the id of the module it belongs to; both are fixed at construction.
 */
package smart.resortuno.modulos;

/**
 * One date ("yyyy-MM-dd") of a module's calendar.
 */
public class Calendar_Fecha {
    private String fecha;
    private int id_Modulo;

    public Calendar_Fecha(String fecha, int id_Modulo) {
        this.fecha = fecha;
        this.id_Modulo = id_Modulo;
    }

    public String getfecha() {
        return fecha;
    }

    public int getid_Modulo() {
        return id_Modulo;
    }
}
