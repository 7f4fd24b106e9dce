package smart.resortuno.modulos;

/**
 * One "what to do now" show session, as FuncionesShowWTDN.getTimeShowWTDN lists them for
 * View_ShowWTDN: the show item, its start time and the show's name.
 */
public class Clase_Shows_WTDN {
    private int item;
    private String hora;
    private String name;

    /**
     * hora is kept as text, so ordering shows by it is string order unless a caller parses it.
     */
    public Clase_Shows_WTDN(int item, String hora, String name) {
        this.item = item;
        this.hora = hora;
        this.name = name;
    }

    public int getItem() {
        return item;
    }

    public String getHora() {
        return hora;
    }

    public String getName() {
        return name;
    }
}
