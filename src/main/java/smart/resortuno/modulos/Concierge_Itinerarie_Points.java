package smart.resortuno.modulos;

/**
 * One point of a concierge itinerary (user-sync itineraries.{id}.points): its order in the route,
 * translated name and description.
 */
public class Concierge_Itinerarie_Points {
    private int pointOrder;
    private String name;
    private String description;

    /**
     * Only pointOrder, name and description are kept. The id, coordinates, type, service, status
     * and the other values passed in are dropped.
     */
    public Concierge_Itinerarie_Points(int id, String createdOn, int addedBy, int itinerary, double latitude, double longitude,
                                       int pointOrder, int pointType, int serviceId, int status, String name, String description, String ts) {
        this.pointOrder = pointOrder;
        this.name = name;
        this.description = description;
    }

    public int getPointOrder() {
        return pointOrder;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
