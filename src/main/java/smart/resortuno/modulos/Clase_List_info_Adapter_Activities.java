/*
 * Carries the values for one row of an activity or show detail list. The constructor stores every
 * argument as given, and the getters return them unchanged. Nothing is parsed or checked, so dates
 * and hours stay the caller's strings. There are no setters, so a row is fixed once built.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

import smart.resortuno.interfaces.NetworkInterface;

/**
 * One session of an activity or show in its detail list: item, category and module ids, date,
 * start and end hour, name, info text, analytics title, the guests who joined it, the listener
 * that gets the favourites calls, and the item's JSON text.
 */
public class Clase_List_info_Adapter_Activities {
    private int item;
    private int category;
    private int id_Modulo;
    private String fecha;
    private String Horas;
    private String Horas_Fin;
    private String Name;
    private String Info;
    private String Titulo_Analytics;
    private ArrayList<Clase_Attendas_Activities_Join> ArrayListClase_Attendas_Activities_Join;
    private NetworkInterface net;
    private String json;

    /**
     * Stores the guests list and the listener by reference, not as copies, so later changes the
     * caller makes to that list show up through getArrayListClase_Attendas_Activities_Join.
     */
    public Clase_List_info_Adapter_Activities(int item, int category, int id_Modulo, String fecha, String Horas, String Horas_Fin, String Name, String Info, String Titulo_Analytics, ArrayList<Clase_Attendas_Activities_Join> arrayListClase_Attendas_Activities_Join, NetworkInterface net, String json) {
        this.item = item;
        this.category = category;
        this.id_Modulo = id_Modulo;
        this.fecha = fecha;
        this.Horas = Horas;
        this.Horas_Fin = Horas_Fin;
        this.Name = Name;
        this.Info = Info;
        this.Titulo_Analytics = Titulo_Analytics;
        this.ArrayListClase_Attendas_Activities_Join = arrayListClase_Attendas_Activities_Join;
        this.net = net;
        this.json = json;
    }

    public int getItem() {
        return item;
    }

    public int getCategory() {
        return category;
    }

    public int getid_Modulo() {
        return id_Modulo;
    }

    public String getfecha() {
        return fecha;
    }

    public String getHoras() {
        return Horas;
    }

    public String getHoras_Fin() {
        return Horas_Fin;
    }

    public String getName() {
        return Name;
    }

    public String getInfo() {
        return Info;
    }

    public String getTitulo_Analytics() {
        return Titulo_Analytics;
    }

    public ArrayList<Clase_Attendas_Activities_Join> getArrayListClase_Attendas_Activities_Join() {
        return ArrayListClase_Attendas_Activities_Join;
    }

    /**
     * Returns the same NetworkInterface instance that was passed in, so calls through it reach
     * whatever listener the caller supplied.
     */
    public NetworkInterface getNet() {
        return net;
    }

    /**
     * The item's JSON is kept as raw text; callers parse it themselves.
     */
    public String getJson() {
        return json;
    }
}
