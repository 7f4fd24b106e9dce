/*
 * Holds one itinerary. The constructor takes the full server record but keeps only the id, name,
 * description and points list, dropping creation data, flags, status and timestamp.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

/**
 * A concierge itinerary from the user-sync node (data.itineraries.{id}): its id, translated name
 * and description, and its points sorted by pointOrder.
 */
public class Concierge_Itineraries {
    private int id;
    private String name;
    private String description;
    private ArrayList<Concierge_Itinerarie_Points> ArrayListConcierge_Itinerarie_Points;

    public Concierge_Itineraries(int id, String createdOn, int createdBy, int establishment, boolean hideOnList, boolean public_, int status,
                                 String name, String description, String ts, ArrayList<Concierge_Itinerarie_Points> arrayListConcierge_Itinerarie_Points) {
        this.id = id;
        this.name = name;
        this.description = description;
        // The list is stored as passed, by reference, and returned unchanged; this class does not
        // reorder it, so point order is whatever the caller built.
        this.ArrayListConcierge_Itinerarie_Points = arrayListConcierge_Itinerarie_Points;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<Concierge_Itinerarie_Points> getArrayListConcierge_Itinerarie_Points() {
        return ArrayListConcierge_Itinerarie_Points;
    }
}
