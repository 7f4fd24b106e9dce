/*
 * Groups what the schedule tab of the user zone needs: the context, the list of
 * Class_Schedule_Info entries, the tab's page layout, its title and its position. Only the entry
 * list can be replaced later.
 */
package smart.resortuno.user.function;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * The schedule tab of the user zone while it loads: the context, the entries loaded for it, the
 * tab's page layout, its title and its position.
 */
public class Class_Tab_Info_Schedule {
    private Context context;
    private ArrayList<Class_Schedule_Info> ArrayListItem_Shedule;
    private LinearLayout view_tab_schedule;
    private String name;
    private int position;

    /**
     * In this constructor the title comes before the position, unlike Class_Tab_Info_Inbox, where
     * the position comes first.
     */
    public Class_Tab_Info_Schedule(Context context, ArrayList<Class_Schedule_Info> arrayListItem_Shedule, Class_Adapter_Shedule class_Adapter_Shedule, LinearLayout view_tab_schedule, int ancho, int alto, String name, int position) {
        this.context = context;
        // The entry list is kept by reference, so later changes made through the caller's list
        // show here.
        this.ArrayListItem_Shedule = arrayListItem_Shedule;
        this.view_tab_schedule = view_tab_schedule;
        this.name = name;
        this.position = position;
    }

    public Context getContext() {
        return context;
    }

    public ArrayList<Class_Schedule_Info> getArrayListItem_Shedule() {
        return ArrayListItem_Shedule;
    }

    /**
     * Replaces the list reference, so code that still holds the old list no longer sees what this
     * tab holds.
     */
    public void setArrayListItem_Shedule(ArrayList<Class_Schedule_Info> arrayListItem_Shedule) {
        ArrayListItem_Shedule = arrayListItem_Shedule;
    }

    public LinearLayout getview_tab_schedule() {
        return view_tab_schedule;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }
}
