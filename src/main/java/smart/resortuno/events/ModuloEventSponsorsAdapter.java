package smart.resortuno.events;

import smart.resortuno.moduloUserSync.EventCompany;

/**
 * One page of the sponsors pager: the page kind, the title shown on its tab and the sponsor company
 * it shows.
 */
public class ModuloEventSponsorsAdapter {
    private int tipo;
    private String name_tipo;
    private EventCompany item;

    /**
     * There are no setters, so kind, title and company are fixed once built. The company object is
     * shared with the caller.
     */
    public ModuloEventSponsorsAdapter(int tipo, String name_tipo, EventCompany item) {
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

    public EventCompany getItem() {
        return item;
    }
}
