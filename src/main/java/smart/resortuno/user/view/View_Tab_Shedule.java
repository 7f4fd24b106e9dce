/*
 * Shows the user's schedule entries as a ListView inside the container held by
 * Class_Tab_Info_Schedule. getViewSheduleData creates the list, makes it the container's only
 * child, attaches an empty adapter and then hands the tab's schedule items to LoadListShedule. The
 * list and adapter are static fields shared by both methods. LoadListShedule therefore works on
 * whichever list getViewSheduleData built last, and needs that method to have run first.
 */
package smart.resortuno.user.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.user.function.Class_Adapter_Shedule;
import smart.resortuno.user.function.Class_Schedule_Info;
import smart.resortuno.user.function.Class_Tab_Info_Schedule;

public class View_Tab_Shedule {

    /**
     * Adapter on list_tab_shedule; each LoadListShedule call swaps in a new one.
     */
    public static Class_Adapter_Shedule class_Adapter_Shedule;

    public static ListView list_tab_shedule;

    public static void getViewSheduleData(final Class_Tab_Info_Schedule class_Tab_Info_Schedule) {
        Logger.debugSR1_Full("NEW_USER","getViewSheduleData","");
        int width_list_tab_shedule = Utils.getWidthDevice(class_Tab_Info_Schedule.getContext());

        // Any failure while building the list is silently dropped. If it comes after the container
        // was cleared, the tab shows nothing.
        try {
            int width_separation_row = 0;
            list_tab_shedule = new ListView(class_Tab_Info_Schedule.getContext());
            LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(width_list_tab_shedule, LinearLayout.LayoutParams.WRAP_CONTENT);
            list_tab_shedule.setPadding(width_separation_row, width_separation_row, width_separation_row, 0);
            list_tab_shedule.setLayoutParams(lp_Layout_Fondo);//(width,height)
            list_tab_shedule.setId(Utils.getNumberId());
            list_tab_shedule.setBackgroundColor(Color.TRANSPARENT);
            list_tab_shedule.setCacheColorHint(Color.TRANSPARENT);
            list_tab_shedule.setDivider(null);
            list_tab_shedule.setSmoothScrollbarEnabled(true);
            list_tab_shedule.setFocusable(false);
            list_tab_shedule.setScrollingCacheEnabled(false);
            list_tab_shedule.setDrawingCacheEnabled(false);
            list_tab_shedule.setFocusableInTouchMode(false);
            list_tab_shedule.setSelector(android.R.color.transparent);
            list_tab_shedule.setDividerHeight(width_separation_row);
            // Removing old children first keeps one list in the container across rebuilds. An
            // error here is ignored so the add still happens.
            try {
                class_Tab_Info_Schedule.getview_tab_schedule().removeAllViews();
            } catch (Exception ex) {
            }
            class_Tab_Info_Schedule.getview_tab_schedule().addView(list_tab_shedule);
            class_Adapter_Shedule = new Class_Adapter_Shedule(class_Tab_Info_Schedule.getContext(), 0);
            list_tab_shedule.setAdapter(class_Adapter_Shedule);
            
            list_tab_shedule.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });

            list_tab_shedule.setOnScrollListener(new AbsListView.OnScrollListener() {
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
            LoadListShedule(class_Tab_Info_Schedule.getContext(), class_Tab_Info_Schedule.getArrayListItem_Shedule());
        } catch (Exception e) {

        }
    }

    /**
     * Builds a new adapter, detaches the current one, copies every schedule item in order, then
     * reattaches. Unlike the builder, a failure here is logged. A null argument fails after the
     * detach, so the list is left without an adapter.
     */
    public static void LoadListShedule(Context context, ArrayList<Class_Schedule_Info> ArrayListClass_Item_Shedule) {

        try {
            Logger.debugSR1_Full("NEW_USER","LoadListShedule LoadListShedule","");
            class_Adapter_Shedule = new Class_Adapter_Shedule(context, 0);
            list_tab_shedule.setAdapter(null);
            class_Adapter_Shedule.notifyDataSetChanged();
            for (int j = 0; j < ArrayListClass_Item_Shedule.size(); j++) {
                class_Adapter_Shedule.add(ArrayListClass_Item_Shedule.get(j));
            }
            list_tab_shedule.setAdapter(class_Adapter_Shedule);
            class_Adapter_Shedule.notifyDataSetChanged();
        } catch (Exception e) {
            Logger.debugSR1_Full("NEW_USER","LoadListShedule LoadListShedule errorrrrr: "+e.toString(),"");
        }
    }
    
    
}
