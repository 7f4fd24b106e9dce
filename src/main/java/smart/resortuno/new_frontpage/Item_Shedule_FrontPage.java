/*
 * Holds one upcoming front-page entry: the Tipo_value and Tipo_estatus codes, the booking,
 * activity schedule, catalogue item or external booking it refers to, and its date and hour as
 * text. Every stored value is set by the constructor and only read afterwards.
 */
package smart.resortuno.new_frontpage;

import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.moduloUserSync.ExternalBooking;
import smart.resortuno.moduloUserSync.Order;
import smart.resortuno.modulos.ActivitiesShedule;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Generic_Shedule_Turn;

/**
 * One upcoming entry shown on the front page: as modulos.Item_Shedule (kind, status and the
 * object of that kind), plus the date and hour the entries are sorted by.
 */
public class Item_Shedule_FrontPage {
    private int Tipo_value;
    private int Tipo_estatus;
    private Booking booking;
    private ActivitiesShedule activities;
    private Clase_Item_Item claseItem;
    private ExternalBooking externalBooking;
    /**
     * Both formats are zero-padded, so comparing the strings orders them in time: "09:05:00" sorts
     * before "10:00:00".
     */
    private String date;
    private String hour;

    /**
     * Arguments are stored as given, with no null or format checks, so date and hour keep whatever
     * text the caller passed.
     */
    public Item_Shedule_FrontPage(int Tipo_value, int Tipo_estatus, Booking booking, Order order, ActivitiesShedule activities, Clase_Item_Item claseItem, Generic_Shedule_Turn generic_Turn, Clase_Item_Item claseItemGeneric, ExternalBooking externalBooking, String date, String hour) {
        this.Tipo_value = Tipo_value;
        this.Tipo_estatus = Tipo_estatus;
        this.booking = booking;
        this.activities = activities;
        this.claseItem = claseItem;
        this.externalBooking = externalBooking;
        this.date = date;
        this.hour = hour;
    }

    public int getTipo_value() {
        return Tipo_value;
    }

    public int getTipo_estatus() {
        return Tipo_estatus;
    }

    public Booking getBooking() {
        return booking;
    }

    public ActivitiesShedule getActivities() {
        return activities;
    }

    public Clase_Item_Item getClaseItem() {
        return claseItem;
    }

    public ExternalBooking getExternalBooking() {
        return externalBooking;
    }

    /** "yyyy-MM-dd" (the booking date). */
    public String getDate() {
        return date;
    }

    /** "HH:mm:ss" (the booking hour). */
    public String getHour() {
        return hour;
    }
}
