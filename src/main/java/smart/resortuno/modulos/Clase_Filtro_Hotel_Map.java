package smart.resortuno.modulos;

import java.util.ArrayList;

/** A group of map points shown under one name in the map filter. */
public class Clase_Filtro_Hotel_Map {

    private String Name_Hotel;
    private ArrayList<Item_Map> Array_Item_Map;

    /**
     * Stores the caller's list itself; getArray_Item_Map returns that same list, so changes on
     * either side are shared.
     */
    public Clase_Filtro_Hotel_Map(String Name_Hotel, ArrayList<Item_Map> Array_Item_Map) {
        this.Name_Hotel = Name_Hotel;
        this.Array_Item_Map = Array_Item_Map;
    }

    public String getName_Hotel() {
        return Name_Hotel;
    }

    public ArrayList<Item_Map> getArray_Item_Map() {
        return Array_Item_Map;
    }
}
