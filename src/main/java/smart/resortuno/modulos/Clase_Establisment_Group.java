package smart.resortuno.modulos;

import java.util.ArrayList;

/** Establishments of the complex list grouped under one key (their city). */
public class Clase_Establisment_Group {

    private ArrayList<Establishment> ArrayEstablishment;
    private String key;

    /**
     * The list is stored as passed, so later changes by the caller show in the group.
     */
    public Clase_Establisment_Group(ArrayList<Establishment> ArrayEstablishment, String key) {
        this.ArrayEstablishment = ArrayEstablishment;
        this.key = key;
    }
}
