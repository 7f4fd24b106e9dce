/*
 * An immutable point value: the constructor stores its five arguments and the getters return them,
 * with no parsing or range checks.
 */
package smart.resortuno.modulos;

/** A point of the complex map (modulesData.complexMap.points): where it is and its name. */
public class Clase_Points_Maps {

    private int HotelId;
    private int HotelLevel;
    private double Latitude;
    private double Longitude;
    private String TranslatableName;

    /**
     * Latitude comes before Longitude here, the reverse of ClaseMaps, so callers moving data
     * between the two classes must swap the argument order.
     */
    public Clase_Points_Maps(int HotelId, int HotelLevel, double Latitude, double Longitude, String TranslatableName) {
        this.HotelId = HotelId;
        this.HotelLevel = HotelLevel;
        this.Latitude = Latitude;
        this.Longitude = Longitude;
        this.TranslatableName = TranslatableName;
    }

    public int getHotelId() {
        return HotelId;
    }

    public int getHotelLevel() {
        return HotelLevel;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public String getTranslatableName() {
        return TranslatableName;
    }
}
