package smart.resortuno.modulos;

import java.util.ArrayList;

/** One page of the shows slider: its title (the week's dates) and the shows on it. */
public class Clase_Slider_Show {

    private String Titulo_Slider;
    private ArrayList<Clase_Show> ArrayListClase_Show;

    /**
     * The shows list is stored as passed and returned as is, so the slider page and whoever built
     * it share one list.
     */
    public Clase_Slider_Show(String Titulo_Slider, ArrayList<Clase_Show> ArrayListClase_Show) {
        this.Titulo_Slider = Titulo_Slider;
        this.ArrayListClase_Show = ArrayListClase_Show;
    }

    public String getTitulo_Slider() {
        return Titulo_Slider;
    }

    public ArrayList<Clase_Show> getArrayListClase_Show() {
        return ArrayListClase_Show;
    }
}
