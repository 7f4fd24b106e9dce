package smart.resortuno.events;

import java.util.ArrayList;

import smart.resortuno.moduloUserSync.EventActivityCalendar;

/**
 * One page (one day) of the event activities pager: the page kind, the title shown on its tab and
 * the calendar entries listed on it.
 */
public class ModuloEventActividadesCalendarAdapter {
    private int tipo;
    private String name_tipo;
    private ArrayList<EventActivityCalendar> item;

    /**
     * The list is kept, not copied, so changes the caller makes to it later reach this page. There
     * are no setters, so kind and title stay fixed.
     */
    public ModuloEventActividadesCalendarAdapter(int tipo, String name_tipo, ArrayList<EventActivityCalendar> item) {
        this.tipo = tipo;
        this.name_tipo = name_tipo;
        this.item = item;
    }

    public int gettipo() {
        return tipo;
    }

    public String getName_tipo() {
        return name_tipo;
    }

    public ArrayList<EventActivityCalendar> getItem() {
        return item;
    }
}
