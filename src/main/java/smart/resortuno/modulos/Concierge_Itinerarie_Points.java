package smart.resortuno.modulos;

/**
 * One point of a concierge itinerary (user-sync itineraries.{id}.points): position, order in the
 * route, point type, linked service, status, translated name and description.
 */
public class Concierge_Itinerarie_Points {
    private int id;
    private String createdOn;
    private int addedBy;
    private int itinerary;
    private double latitude;
    private double longitude;
    private int pointOrder;
    private int pointType;
    private int serviceId;
    private int status;
    private String name;
    private String description;
    private String ts;

    public Concierge_Itinerarie_Points(int id, String createdOn, int addedBy, int itinerary, double latitude, double longitude,
                                       int pointOrder, int pointType, int serviceId, int status, String name, String description, String ts) {
        this.id = id;
        this.createdOn = createdOn;
        this.addedBy = addedBy;
        this.itinerary = itinerary;
        this.latitude = latitude;
        this.longitude = longitude;
        this.pointOrder = pointOrder;
        this.pointType = pointType;
        this.serviceId = serviceId;
        this.status = status;
        this.name = name;
        this.description = description;
        this.ts = ts;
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
