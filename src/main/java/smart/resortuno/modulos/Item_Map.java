package smart.resortuno.modulos;

import java.util.ArrayList;

/**
 * A point of the establishment map: the item it shows, its module, position, title and icon. The
 * category, level, establishment, description, images and last argument are taken in the order
 * callers pass them and not kept, as nothing reads them back.
 */
public class Item_Map {

    private int id_Item;
    private int id_modulo;
    private double longitud;
    private double latitud;
    private String titulo;
    private int id_icon;

    /**
     * All arguments are positional, and several ints come in a row (id_Item, id_modulo,
     * id_Categoria, id_service). Swapping two of them still compiles. Longitude comes before
     * latitude here.
     */
    public Item_Map(int id_Item, int id_modulo, int id_Categoria, int id_service, double longitud, double latitud,
                    int id_level, int id_hotel, String titulo, String subtitulo, int id_icon, ArrayList<Integer> images,
                    int tipo) {
        this.id_Item = id_Item;
        this.id_modulo = id_modulo;
        this.longitud = longitud;
        this.latitud = latitud;
        this.titulo = titulo;
        this.id_icon = id_icon;
    }

    public int getid_Item() {
        return id_Item;
    }

    public int getid_modulo() {
        return id_modulo;
    }

    public double getlongitud() {
        return longitud;
    }

    public double getlatitud() {
        return latitud;
    }

    public String gettitulo() {
        return titulo;
    }

    public int getid_icon() {
        return id_icon;
    }
}
