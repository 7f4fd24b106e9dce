package smart.resortuno.modulos;

import java.util.ArrayList;

/**
 * A concierge itinerary from the user-sync node (data.itineraries.{id}): who made it and when,
 * its visibility and status, translated name and description, and its points sorted by
 * pointOrder.
 */
public class Concierge_Itineraries {
    private int id;
    private String createdOn;
    private int createdBy;
    private int establishment;
    private boolean hideOnList;
    private boolean public_;
    private int status;
    private String name;
    private String description;
    private String ts;
    private ArrayList<Concierge_Itinerarie_Points> ArrayListConcierge_Itinerarie_Points;

    public Concierge_Itineraries(int id, String createdOn, int createdBy, int establishment, boolean hideOnList, boolean public_, int status,
                                 String name, String description, String ts, ArrayList<Concierge_Itinerarie_Points> arrayListConcierge_Itinerarie_Points) {
        this.id = id;
        this.createdOn = createdOn;
        this.createdBy = createdBy;
        this.establishment = establishment;
        this.hideOnList = hideOnList;
        this.public_ = public_;
        this.status = status;
        this.name = name;
        this.description = description;
        this.ts = ts;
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
