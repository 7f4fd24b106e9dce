/*
 * Holds one map marker's values, fixed at construction. The constructor copies its eleven
 * arguments into private fields, and the getters return them unchanged. There are no setters and
 * no checks, so a marker is built once with all its data, and ids stay plain ints with no sentinel
 * applied here.
 */
package smart.resortuno.modulos;

/**
 * A marker for the map screen (MapFragment), which FuncionesMaps.getJsonMapa turns into the map's
 * JSON: where it is, its title and subtitle, the item, module and category it opens, its icon,
 * establishment and level.
 */
public class ClaseMaps {

    private int id;
    private double longitud;
    private double latitud;
    private String titulo;
    private String subtitulo;
    private int id_item;
    private int id_modulo;
    private int id_categoria;
    private int id_icon;
    private int id_hotel;
    private int id_level;

    /**
     * Longitude comes before latitude here, the reverse of Clase_Points_Maps. Both are doubles, so
     * passing them in (lat, lng) order would swap them silently.
     */
    public ClaseMaps(int id, double longitud, double latitud, String titulo, String subtitulo, int id_item, int id_modulo,
                     int id_categoria, int id_icon, int id_hotel, int id_level) {
        this.id = id;
        this.longitud = longitud;
        this.latitud = latitud;
        this.titulo = titulo;
        this.subtitulo = subtitulo;
        this.id_item = id_item;
        this.id_modulo = id_modulo;
        this.id_categoria = id_categoria;
        this.id_icon = id_icon;
        this.id_hotel = id_hotel;
        this.id_level = id_level;
    }

    public int getid() {
        return id;
    }

    /**
     * Degrees as passed; no range check is made.
     */
    public double getlongitud() {
        return longitud;
    }

    public double getlatitud() {
        return latitud;
    }

    public String gettitulo() {
        return titulo;
    }

    public String getsubtitulo() {
        return subtitulo;
    }

    public int getid_item() {
        return id_item;
    }

    public int getid_modulo() {
        return id_modulo;
    }

    public int getid_categoria() {
        return id_categoria;
    }

    public int getid_icon() {
        return id_icon;
    }

    public int getid_hotel() {
        return id_hotel;
    }

    public int getid_level() {
        return id_level;
    }
}
