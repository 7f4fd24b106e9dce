/*
 * Groups what the requests tab of the user zone needs: the context, the list of
 * Class_RequestLead_Info items, the tab's page layout, its title and its position. Only the
 * request list can be replaced after construction.
 */
package smart.resortuno.user.function;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * The requests tab of the user zone while it loads: the context, the requests loaded for it, the
 * tab's page layout, its title and its position.
 */
public class Class_Tab_info_request {
    private Context context;
    private ArrayList<Class_RequestLead_Info> ArrayListRequests;
    private LinearLayout view_tab_request;
    private String name;
    private int position;

    /**
     * As in Class_Tab_Info_Schedule, the title comes before the position in this constructor.
     */
    public Class_Tab_info_request(Context context, ArrayList<Class_RequestLead_Info> arrayListRequests, Class_Adapter_Request class_Adapter_Request, LinearLayout view_tab_request, int ancho, int alto, String name, int position) {
        this.context = context;
        this.ArrayListRequests = arrayListRequests;
        // The page layout, title and position are fixed here and have getters but no setters.
        this.view_tab_request = view_tab_request;
        this.name = name;
        this.position = position;
    }

    public Context getContext() {
        return context;
    }

    public ArrayList<Class_RequestLead_Info> getArrayListRequests() {
        return ArrayListRequests;
    }

    /**
     * Swaps in a new list reference. Nothing already holding the previous list is told of the
     * change.
     */
    public void setArrayListRequests(ArrayList<Class_RequestLead_Info> arrayListRequests) {
        ArrayListRequests = arrayListRequests;
    }

    public LinearLayout getView_tab_request() {
        return view_tab_request;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }
}
