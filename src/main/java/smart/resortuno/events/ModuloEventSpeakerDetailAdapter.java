package smart.resortuno.events;

import smart.resortuno.moduloUserSync.EventSpeaker;

/**
 * One page of the speaker pager: the page kind, the title shown on its tab and the speaker it
 * shows.
 */
public class ModuloEventSpeakerDetailAdapter {
    private int tipo;
    private String name_tipo;
    private EventSpeaker item;

    /**
     * There are no setters, so kind, title and speaker are fixed once built. The speaker object is
     * shared with the caller.
     */
    public ModuloEventSpeakerDetailAdapter(int tipo, String name_tipo, EventSpeaker item) {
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

    public EventSpeaker getItem() {
        return item;
    }
}
