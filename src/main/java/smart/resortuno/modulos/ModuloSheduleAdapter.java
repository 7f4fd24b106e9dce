package smart.resortuno.modulos;

import java.util.ArrayList;

/**
 * One page of the schedule pager: the schedule kind, the title shown on its tab and the entries
 * listed on it.
 */
public class ModuloSheduleAdapter {
    private int Tipo_Shedule;
    private String Name_Tipo_Shedule;
    private ArrayList<Item_Shedule> Item;

    public ModuloSheduleAdapter(int Tipo_Shedule, String Name_Tipo_Shedule, ArrayList<Item_Shedule> Item) {
        this.Tipo_Shedule = Tipo_Shedule;
        this.Name_Tipo_Shedule = Name_Tipo_Shedule;
        // The list is kept, not copied, so entries the caller adds or removes later show up on
        // this page.
        this.Item = Item;
    }

    public int getTipo_Shedule() {
        return Tipo_Shedule;
    }

    public String getName_Tipo_Shedule() {
        return Name_Tipo_Shedule;
    }

    public ArrayList<Item_Shedule> getItem() {
        return Item;
    }
}
