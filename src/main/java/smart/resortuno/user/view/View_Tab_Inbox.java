/*
 * Shows the user's alert inbox as a ListView and builds each alert row. getViewInboxData creates
 * the list, makes it the only child of the tab's container and fills it through LoadListInbox. The
 * list and its adapter live in two static fields, so a later LoadListInbox call refills the most
 * recently built list. Obtener_FilaSR1 builds a row with title, received time and description. Its
 * click handler records the alert as seen, refreshes the inbox through UtilsRefresco and opens the
 * alert's detail through Function_Tab_Inbox.
 */
package smart.resortuno.user.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.moduloUserSync.Alert;
import smart.resortuno.user.function.Class_Adapter_Inbox;
import smart.resortuno.user.function.Class_Tab_Info_Inbox;
import smart.resortuno.user.function.Function_Tab_Inbox;
import smart.resortuno.views.Utils_componets_View;

public class View_Tab_Inbox {

    /**
     * Adapter of the list currently shown; each LoadListInbox call replaces it with a new one.
     */
    public static Class_Adapter_Inbox class_Adapter_Inbox;

    /**
     * Set by getViewInboxData. LoadListInbox depends on it being non-null; otherwise its exception
     * is swallowed and nothing is shown.
     */
    public static ListView list_tab_inbox;

    public static void getViewInboxData(final Class_Tab_Info_Inbox class_Tab_Info_Inbox) {
        Logger.debugSR1_Full("NEW_USER", "getViewInboxData getViewInboxData: ", "");
        int width_list_tab_inbox = Utils.getWidthDevice(class_Tab_Info_Inbox.getContext());

        int width_separation_row = 0;
        list_tab_inbox = new ListView(class_Tab_Info_Inbox.getContext());
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(width_list_tab_inbox, LinearLayout.LayoutParams.WRAP_CONTENT);
        list_tab_inbox.setPadding(width_separation_row, width_separation_row, width_separation_row, 0);
        list_tab_inbox.setLayoutParams(lp_Layout_Fondo);//(width,height)
        list_tab_inbox.setId(Utils.getNumberId());
        list_tab_inbox.setBackgroundColor(Color.TRANSPARENT);
        list_tab_inbox.setCacheColorHint(Color.TRANSPARENT);
        list_tab_inbox.setDivider(null);
        list_tab_inbox.setSmoothScrollbarEnabled(true);
        list_tab_inbox.setFocusable(false);
        list_tab_inbox.setScrollingCacheEnabled(false);
        list_tab_inbox.setDrawingCacheEnabled(false);
        list_tab_inbox.setFocusableInTouchMode(false);
        list_tab_inbox.setSelector(android.R.color.transparent);
        list_tab_inbox.setDividerHeight(width_separation_row);
        try {
            // Clearing the container first keeps a single list in it when the tab is rebuilt. A
            // failure while clearing is ignored, and the add below still runs.
            class_Tab_Info_Inbox.getLinearLayout().removeAllViews();
        } catch (Exception ex) {
        }
        class_Tab_Info_Inbox.getLinearLayout().addView(list_tab_inbox);
        // An empty adapter is attached right away; LoadListInbox then swaps in a filled one.
        class_Adapter_Inbox = new Class_Adapter_Inbox(class_Tab_Info_Inbox.getContext(), 0);
        list_tab_inbox.setAdapter(class_Adapter_Inbox);
        list_tab_inbox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        list_tab_inbox.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        LoadListInbox(class_Tab_Info_Inbox.getContext(), class_Tab_Info_Inbox.getArr_alerts_activas());
    }

    /**
     * Builds a fresh adapter rather than clearing the old one, detaches the list's adapter, adds
     * every alert in order, then reattaches. An empty list shows no rows. A null argument throws
     * after setAdapter(null), which leaves the list with no adapter, and the exception is dropped.
     */
    public static void LoadListInbox(Context context, ArrayList<Alert> ArrayListClass_Alert) {
        try {
            class_Adapter_Inbox = new Class_Adapter_Inbox(context, 0);
            list_tab_inbox.setAdapter(null);
            class_Adapter_Inbox.notifyDataSetChanged();

            for (int j = 0; j < ArrayListClass_Alert.size(); j++) {
                class_Adapter_Inbox.add(ArrayListClass_Alert.get(j));
            }
            list_tab_inbox.setAdapter(class_Adapter_Inbox);
            class_Adapter_Inbox.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    @SuppressWarnings("deprecation")
    public static View Obtener_FilaSR1(final Context context, final int item_id, Alert alert) {
        // On a 1080 x 2000 screen the row minimum height is (int)(2000 * 0.12) = 240 and the gap
        // is 20. The side margin is (int)(1080 * 0.05) = 54, so usable width is 1080 - 108 = 972.
        // Title width is then (int)(972 * 0.7) = 680 and time width is 972 - 680 = 292, so title
        // and time share one line.
        int item_height = (int) (Utils.getHeightDevice(context) * 0.12);
        int item_margin_height= (int) (Utils.getHeightDevice(context) * 0.01);
        int item_width = Utils.getWidthDevice(context);
        int margen_icon_top_left = (int) ((Utils.getWidthDevice(context)) * 0.05);
        int width_no_margen = item_width - (margen_icon_top_left * 2);
        int text_name_width = (int) ((width_no_margen) * 0.7);
        int text_time_width = (width_no_margen) - text_name_width;

        //View Item
        LinearLayout viewLayout_background = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, item_width, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, Gravity.CENTER_VERTICAL);
        LinearLayout viewLayout_item = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, item_width, LinearLayout.LayoutParams.WRAP_CONTENT, margen_icon_top_left, 0, 0, 0, Gravity.CENTER_VERTICAL);
        viewLayout_item.setMinimumHeight(item_height);
        viewLayout_background.addView(viewLayout_item);
        try {
            // The timestamp from getts_m3 is kept as a string. It is used for the unread check and
            // as the key when the alert is later marked seen.
            String ts = String.valueOf(alert.getts_m3());
            boolean no_visto = FuncionesAlertas.checkAlertaNoLeida(context, String.valueOf(alert.getId()), ts);

            String key_font_name = "TITLE_MESSAGE_LIST_INBOX_FONT";
            String key_font_description = "SUBTITLE_MESSAGE_LIST_INBOX_FONT";
            String key_font_time = "HOUR_RECEIVED_MESSAGE_FONT";
            if (no_visto) {
                key_font_name = "TITLE_MESSAGE_LIST_INBOX_FONT";
                key_font_description = "SUBTITLE_MESSAGE_LIST_INBOX_FONT";
                key_font_time = "HOUR_RECEIVED_MESSAGE_FONT";
            }

            // The top line holds title and time side by side. The description is added below it in
            // viewLayout_item with the same width as the title.
            LinearLayout viewLayout_part_top=(LinearLayout)Utils_componets_View.getView_MargenAlign(8, context, item_width, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, item_margin_height, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            viewLayout_item.addView(viewLayout_part_top);
            //NAME
            TextView Text_View_Name = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
                    2,
                    context, alert.getTitle(),
                    text_name_width,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    null,
                    Color.WHITE,
                    2, 0,
                    5, 0,
                    Gravity.CENTER_VERTICAL | Gravity.LEFT,
                    key_font_name,
                    (Gravity.CENTER_VERTICAL | Gravity.LEFT),
                    1,
                    true);
            viewLayout_part_top.addView(Text_View_Name);

            //TIME
            String fecha = FuncionesAlertas.getStrDate(ts);

            TextView Text_View_Time = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
                    2,
                    context, fecha,
                    text_time_width,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    null,
                    Color.WHITE,
                    0, 0,
                    0, 0,
                    Gravity.CENTER_VERTICAL|Gravity.RIGHT,
                    key_font_time,
                    (Gravity.CENTER_VERTICAL|Gravity.RIGHT),
                    1,
                    true);
            viewLayout_part_top.addView(Text_View_Time);

            //DESCRIPTION
            TextView Text_View_Description = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
                    2,
                    context, alert.getDescription(),
                    text_name_width,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    null,
                    Color.WHITE,
                    2, 0,
                    0, 0,
                    Gravity.CENTER_VERTICAL|Gravity.LEFT,
                    key_font_description,
                    (Gravity.CENTER_VERTICAL|Gravity.LEFT),
                    1,
                    true);
            viewLayout_item.addView(Text_View_Description);

            //View Separation
            LinearLayout viewLayout_separation = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, LinearLayout.LayoutParams.MATCH_PARENT, 1, margen_icon_top_left, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            viewLayout_background.addView(viewLayout_separation);
            viewLayout_separation.setBackgroundColor(Color.LTGRAY);
            // Returning false leaves the touch unconsumed, so the click listener set below still
            // receives the tap.
            viewLayout_background.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return false;
                }
            });
            // The id, title and timestamp travel with the row in its tag, and the click handler
            // reads them back from the clicked view. If building the JSON fails the tag stays
            // unset; a later click then throws inside the handler, which only prints the stack
            // trace.
            JSONObject jsonparams = new JSONObject();
            try {
                jsonparams.put("id", String.valueOf(alert.getId()));
                jsonparams.put("name", String.valueOf(alert.getTitle()));
                jsonparams.put("ts", String.valueOf(ts));

                viewLayout_background.setTag(jsonparams);
            } catch (Exception e) {
                e.printStackTrace();
            }

            viewLayout_background.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    try {

                        Logger.debugSR1_Full("NEW_USER", "onClick onClick: ", "");

                        // The alert list is reloaded at click time, and the tag's id is compared
                        // with each alert's id as a string. If no alert has that id, nothing
                        // happens.
                        ArrayList<Alert> arr_alerts = FuncionesAlertas.getArrayAlerts(context);

                        JSONObject jsonob = new JSONObject(arg0.getTag().toString());
                        String id = jsonob.get("id").toString();
                        String ts;

                        for (int i = 0; i < arr_alerts.size(); i++) {
                            // A failure for one alert is logged, and the loop goes on to the next
                            // one.
                            try {
                                if (String.valueOf(arr_alerts.get(i).getId()).equals(id)) {
                                    ts = jsonob.get("ts").toString();

                                    // On the first match the alert is inserted into the seen store
                                    // and removed from the unseen store under the same id and
                                    // timestamp. The home screen's inbox is then refreshed and the
                                    // detail opens with the alert's notification id; break stops
                                    // after that match.
                                    FuncionesAlertas.insertaAlertaTipo(context, id, ts, "alerts_vistas");
                                    FuncionesAlertas.borraAlertaTipo(context, id, ts, "alerts_no_vistas");
                                    UtilsRefresco.actualiza_inbox(MenuManager.clase_home, 1);

                                    Function_Tab_Inbox.Open_Detail_Inbox(id, arr_alerts.get(i).getNotificationId());


                                    break;
                                }
                            } catch (Exception ex) {
                                Logger.debugSR1_Full("NEW_USER", "Obtener_FilaSR1 ERROR bucle for: " + ex.toString(), "");
                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            Logger.debugSR1_Full("NEW_USER", "Obtener_FilaSR1 ERROR: " + e.toString(), "");
        }
        return viewLayout_background;
    }

}
