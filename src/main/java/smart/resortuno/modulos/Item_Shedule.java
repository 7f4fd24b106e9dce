package smart.resortuno.modulos;

import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.moduloUserSync.ExternalBooking;
import smart.resortuno.moduloUserSync.Order;

/**
 * One entry of the guest's schedule. Tipo_value is its kind (FuncionesShedule.TIPO_SHEDULE_*:
 * 0 order, 1 booking, 2 activity, 3 event activity, 4 park item, 6 show turn, 7 generic park item,
 * 8 external booking, 9 show) and Tipo_estatus the booking or order status; only the object of
 * that kind is set, the others are null.
 */
public class Item_Shedule {
    private int Tipo_value;
    private int Tipo_estatus;
    private Booking booking;
    private Order order;
    private ActivitiesShedule activities;
    private Clase_Item_Item claseItem;
    private Generic_Shedule_Turn generic_Turn;
    private ExternalBooking externalBooking;

    /**
     * Nothing is checked here. Tipo_value and the object passed must agree. Readers choose the
     * getter by Tipo_value, so a mismatch gives them null.
     */
    public Item_Shedule(int Tipo_value, int Tipo_estatus, Booking booking, Order order, ActivitiesShedule activities, Clase_Item_Item claseItem, Generic_Shedule_Turn generic_Turn, Clase_Item_Item claseItemGeneric, ExternalBooking externalBooking) {
        this.Tipo_value = Tipo_value;
        this.Tipo_estatus = Tipo_estatus;
        this.booking = booking;
        this.order = order;
        this.activities = activities;
        this.claseItem = claseItem;
        this.generic_Turn = generic_Turn;
        this.externalBooking = externalBooking;
    }

    /**
     * Compare this with the FuncionesShedule.TIPO_SHEDULE_* constants rather than with raw
     * numbers.
     */
    public int getTipo_value() {
        return Tipo_value;
    }

    public int getTipo_estatus() {
        return Tipo_estatus;
    }

    public Booking getBooking() {
        return booking;
    }

    public Order getOrder() {
        return order;
    }

    public ActivitiesShedule getActivities() {
        return activities;
    }

    public Clase_Item_Item getClaseItem() {
        return claseItem;
    }

    public Generic_Shedule_Turn getGeneric_Turn() {
        return generic_Turn;
    }

    public ExternalBooking getExternalBooking() {
        return externalBooking;
    }
}
