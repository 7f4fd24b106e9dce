/*
 * Bundles two order value strings, a text_title, a Datos_Pedido, a Datos_Reserva and a list of
 * Class_OrderBookings_Sumary_Item entries, each reachable through a getter and replaceable through
 * a setter. Nothing here computes orderFinalValue from orderValue or from the list; both strings
 * are stored as given.
 */
package smart.resortuno.bookings;

import java.util.ArrayList;

import smart.resortuno.modulos.Datos_Pedido;
import smart.resortuno.modulos.Datos_Reserva;

public class Class_OrderBookings_Sumary {

    private String orderValue;
    private String orderFinalValue;
    private Datos_Pedido datos_Pedido;
    private Datos_Reserva datos_Reserva;
    private String text_title;


    /**
     * The list is kept by reference, so the getter hands out the same ArrayList, and adding or
     * removing items through it changes this summary. The constructor and the setter likewise
     * adopt the caller's list without copying it.
     */
    private ArrayList<Class_OrderBookings_Sumary_Item>ArrayListBookingsOrder_Sumary_Item;

    /**
     * text_title comes last in the parameter list even though it is declared before the list, so
     * callers must follow this order rather than the field order.
     */
    public Class_OrderBookings_Sumary(String orderValue, String orderFinalValue, Datos_Pedido datos_Pedido, Datos_Reserva datos_Reserva, ArrayList<Class_OrderBookings_Sumary_Item> arrayListBookingsOrder_Sumary_Item, String text_title) {
        this.orderValue = orderValue;
        this.orderFinalValue = orderFinalValue;
        this.datos_Pedido = datos_Pedido;
        this.datos_Reserva = datos_Reserva;
        this.text_title = text_title;
        ArrayListBookingsOrder_Sumary_Item = arrayListBookingsOrder_Sumary_Item;
    }

    public String getText_title() {
        return text_title;
    }

    public void setText_title(String text_title) {
        this.text_title = text_title;
    }

    public Datos_Reserva getDatos_Reserva() {
        return datos_Reserva;
    }

    public void setDatos_Reserva(Datos_Reserva datos_Reserva) {
        this.datos_Reserva = datos_Reserva;
    }

    public String getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(String orderValue) {
        this.orderValue = orderValue;
    }

    public String getOrderFinalValue() {
        return orderFinalValue;
    }

    public void setOrderFinalValue(String orderFinalValue) {
        this.orderFinalValue = orderFinalValue;
    }

    public Datos_Pedido getDatos_Pedido() {
        return datos_Pedido;
    }

    public void setDatos_Pedido(Datos_Pedido datos_Pedido) {
        this.datos_Pedido = datos_Pedido;
    }

    public ArrayList<Class_OrderBookings_Sumary_Item> getArrayListBookingsOrder_Sumary_Item() {
        return ArrayListBookingsOrder_Sumary_Item;
    }

    public void setArrayListBookingsOrder_Sumary_Item(ArrayList<Class_OrderBookings_Sumary_Item> arrayListBookingsOrder_Sumary_Item) {
        ArrayListBookingsOrder_Sumary_Item = arrayListBookingsOrder_Sumary_Item;
    }
}
