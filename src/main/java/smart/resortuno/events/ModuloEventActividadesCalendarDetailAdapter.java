package smart.resortuno.events;

import smart.resortuno.moduloUserSync.EventActivityCalendar;

/**
 * One page of the activity detail pager: the page kind, the title shown on its tab and the calendar
 * entry it shows.
 */
public class ModuloEventActividadesCalendarDetailAdapter {
    private int tipo;
    private String name_tipo;
    private EventActivityCalendar item;

    /**
     * There are no setters, so a page's kind, title and entry are fixed once built. The entry
     * object is shared with the caller.
     */
    public ModuloEventActividadesCalendarDetailAdapter(int tipo, String name_tipo, EventActivityCalendar item) {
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

    public EventActivityCalendar getItem() {
        return item;
    }
}
