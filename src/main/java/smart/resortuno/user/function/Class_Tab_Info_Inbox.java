/*
 * Groups what the inbox tab of the user zone needs in one object: the context, the list of all
 * alerts, the list of active alerts, a count of unread alerts, the tab's page layout, its position
 * and its title. Only the lists and the count can be replaced after construction, through their
 * setters. The other values are fixed by the constructor.
 */
package smart.resortuno.user.function;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.resortuno.moduloUserSync.Alert;

/**
 * The inbox tab of the user zone while it loads: the context, all alerts and the active ones, how
 * many are unread, the tab's page layout, its position and its title.
 */
public class Class_Tab_Info_Inbox {
    private Context context;
    private ArrayList<Alert> arr_alerts;
    private ArrayList<Alert> arr_alerts_activas;
    /**
     * Set by the caller, not counted from either list. Whoever replaces the lists must update it
     * with setsize_alertas_no_leidas to keep them in step.
     */
    private int size_alertas_no_leidas;
    private LinearLayout linearLayout;
    private int position;
    private String name;

    public Class_Tab_Info_Inbox(Context context, ArrayList<Alert> arr_alerts, ArrayList<Alert> arr_alerts_activas, int size_alertas_no_leidas, Class_Adapter_Inbox class_Adapter_Inbox, LinearLayout linearLayout, int ancho, int alto, int position, String name) {
        this.context = context;
        // Both lists are stored by reference, so changes the caller makes to them afterwards show
        // through this object.
        this.arr_alerts = arr_alerts;
        this.arr_alerts_activas = arr_alerts_activas;
        this.size_alertas_no_leidas = size_alertas_no_leidas;
        this.linearLayout = linearLayout;
        this.position = position;
        this.name = name;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Replaces the list of all alerts with the one given, again without copying it.
     */
    public void setArr_alerts(ArrayList<Alert> arr_alerts) {
        this.arr_alerts = arr_alerts;
    }

    public ArrayList<Alert> getArr_alerts_activas() {
        return arr_alerts_activas;
    }

    public void setArr_alerts_activas(ArrayList<Alert> arr_alerts_activas) {
        this.arr_alerts_activas = arr_alerts_activas;
    }

    public int getsize_alertas_no_leidas() {
        return size_alertas_no_leidas;
    }

    /**
     * Sets the unread count directly; no list is read or checked.
     */
    public void setsize_alertas_no_leidas(int size_alertas_no_leidas) {
        this.size_alertas_no_leidas = size_alertas_no_leidas;
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }
}
