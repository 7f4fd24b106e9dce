/*
 * Shows the user's requests as a ListView inside the container held by Class_Tab_info_request.
 * getViewRequestData builds the list, replaces whatever the container held, attaches an empty
 * adapter, then calls LoadListRequest with the tab's request list. Both the list and its adapter
 * are kept in static fields. LoadListRequest therefore only has a list to fill after
 * getViewRequestData has run at least once.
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
import smart.resortuno.user.function.Class_Adapter_Request;
import smart.resortuno.user.function.Class_RequestLead_Info;
import smart.resortuno.user.function.Class_Tab_info_request;

public class View_Tab_Request {

    /**
     * Adapter currently attached to list_tab_request; every LoadListRequest call replaces it.
     */
    public static Class_Adapter_Request class_Adapter_Request;

    public static ListView list_tab_request;

    public static void getViewRequestData(final Class_Tab_info_request class_Tab_info_request) {
        Logger.debugSR1_Full("NEW_USER","inicio getViewRequestData","");
        int width_list_tab_request = Utils.getWidthDevice(class_Tab_info_request.getContext());

        // All building happens inside one try, and any failure is silently dropped. If it happens
        // after the container was cleared, the tab is left empty.
        try {
            int width_separation_row = 0;

            list_tab_request = new ListView(class_Tab_info_request.getContext());
            LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(width_list_tab_request, LinearLayout.LayoutParams.WRAP_CONTENT);
            list_tab_request.setPadding(width_separation_row, width_separation_row, width_separation_row, 0);
            list_tab_request.setLayoutParams(lp_Layout_Fondo);//(width,height)
            list_tab_request.setId(Utils.getNumberId());
            list_tab_request.setBackgroundColor(Color.TRANSPARENT);
            list_tab_request.setCacheColorHint(Color.TRANSPARENT);
            list_tab_request.setDivider(null);
            list_tab_request.setSmoothScrollbarEnabled(true);
            list_tab_request.setFocusable(false);
            list_tab_request.setScrollingCacheEnabled(false);
            list_tab_request.setDrawingCacheEnabled(false);
            list_tab_request.setFocusableInTouchMode(false);
            list_tab_request.setSelector(android.R.color.transparent);
            list_tab_request.setDividerHeight(width_separation_row);
            
            // Clearing first keeps the container to a single list when the tab is rebuilt. A
            // failure while clearing is ignored.
            try {
                class_Tab_info_request.getView_tab_request().removeAllViews();
            } catch (Exception ex) {
            }
            class_Tab_info_request.getView_tab_request().addView(list_tab_request);
            class_Adapter_Request = new Class_Adapter_Request(class_Tab_info_request.getContext(), 0);
            list_tab_request.setAdapter(class_Adapter_Request);
            
            list_tab_request.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });

            list_tab_request.setOnScrollListener(new AbsListView.OnScrollListener() {
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
            LoadListRequest(class_Tab_info_request.getContext(), class_Tab_info_request.getArrayListRequests());
        } catch (Exception e) {

        }
    }

    /**
     * Each call makes a new adapter, detaches the list from the old one, copies every request in
     * order and reattaches. An empty list gives a list with no rows. A null argument throws after
     * the old adapter was detached, leaving the list with no adapter, and the exception is
     * dropped.
     */
    public static void LoadListRequest(Context context, ArrayList<Class_RequestLead_Info> ArrayListClassRequestLead) {

        try {
            class_Adapter_Request = new Class_Adapter_Request(context, 0);
            list_tab_request.setAdapter(null);
            class_Adapter_Request.notifyDataSetChanged();

            for (int j = 0; j < ArrayListClassRequestLead.size(); j++) {
                class_Adapter_Request.add(ArrayListClassRequestLead.get(j));
            }
            list_tab_request.setAdapter(class_Adapter_Request);
            class_Adapter_Request.notifyDataSetChanged();

        } catch (Exception e) {
        }
    }
    
    
}
