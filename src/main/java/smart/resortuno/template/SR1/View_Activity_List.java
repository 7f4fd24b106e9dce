/*
 * Builds the pieces of an activity list screen: a search field, a scrolling list of activities,
 * and a two-tab header that switches between a calendar view and a list view. ViewListActivities
 * adds the search field from getViewEdit and a ListView filled from the given entries to a
 * caller's container. Tapping a row copies fields of that entry's JSON into a navigation record,
 * stores the record, and opens screen 101. getViewTab builds the tab bar, which toggles two
 * caller-supplied views and records the chosen tab under "id_status_tab". The search field keeps
 * its running LongTimeConsumingOperationLetras task in the static
 * Function_ActivityList.operationLetras, and each build overwrites the static fields here.
 */
package smart.resortuno.template.SR1;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Adapter_List_Activity_Name;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.template.Function_View.ActivityList.Class_Activity_List;
import smart.resortuno.template.Function_View.ActivityList.Function_ActivityList;
import smart.resortuno.views.Utils_componets_View;

public class View_Activity_List {

    /**
     * The list most recently built by ViewListActivities. Each call replaces it, so only the
     * latest screen's list is reachable through this field.
     */
    public static ListView lista_activity;

    /**
     * Adapter for lista_activity, holding the entries in the same order as the array passed to
     * ViewListActivities. Each call replaces it.
     */
    public static Adapter_List_Activity_Name claseListActivityAdapter;

    /**
     * Search field created by getViewEdit. Each call to that method replaces it with a new
     * EditText that has a new id.
     */
    public static EditText EditText_Find;

    /**
     * Fills view_content_total with a search field followed by the activity list, and posts a
     * background image load for the container. Row clicks index into array_class_Activity_List,
     * not the adapter. A row's position therefore picks the entry at that same index of the array,
     * and that array must stay in step with what the list shows.
     */
    public static void ViewListActivities(final Context context,
                                               final int Ancho_View,
                                               final int Alto_View,
                                               final ArrayList<Class_Activity_List> array_class_Activity_List,
                                               int id_listView,
                                               final LinearLayout view_content_total) {

        // Zero, so the list gets no side or top padding and its dividers have no height.
        int tamanio_separation_row = 0;

        int width_total = Utils.getWidthDevice(context);

        // Activity.runOnUiThread runs this at once when already on the UI thread and otherwise
        // posts it. The image load may therefore happen before or after the views below are added.
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {
                Funciones_Utilidades.Obtener_Image_Template(context,
                        view_content_total,
                        2,
                        "BACKGROUND_ACTIVITY_LIST_IMAGE",
                        Utils.getTamanioImageDownload(1, context),
                        Ancho_View,
                        Alto_View,
                        0,
                        0);
            }
        });

        // The search field is added before the list, so it comes first among the container's
        // children.
        view_content_total.addView(getViewEdit(context));

        lista_activity = new ListView(context);

        // The list spans the full device width, not the container's width, and fills the parent's
        // height.
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(width_total,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lista_activity.setPadding(tamanio_separation_row,
                tamanio_separation_row,
                tamanio_separation_row,
                0);
        lista_activity.setLayoutParams(lp_Layout_Fondo);
        lista_activity.setId(id_listView);
        lista_activity.setBackgroundColor(0);
        // A zero cache color hint, together with the transparent selector set below, stops a solid
        // color from being drawn over the background image while scrolling or when a row is
        // pressed.
        lista_activity.setCacheColorHint(0);
        lista_activity.setDivider(null);
        lista_activity.setSmoothScrollbarEnabled(true);
        lista_activity.setFocusable(false);
        lista_activity.setScrollingCacheEnabled(false);
        lista_activity.setDrawingCacheEnabled(false);
        lista_activity.setFocusableInTouchMode(false);
        lista_activity.setSelector(android.R.color.transparent);
        lista_activity.setDividerHeight(tamanio_separation_row);

        claseListActivityAdapter =
                new Adapter_List_Activity_Name(context, 0);

        // Copies entries one at a time in array order, so adapter position n holds array index n.
        for (int s = 0; s < array_class_Activity_List.size(); s++) {

            claseListActivityAdapter.add(array_class_Activity_List.get(s));
        }

        lista_activity.setAdapter(claseListActivityAdapter);

        view_content_total.addView(lista_activity);

        // Turns the tapped entry into navigation parameters and opens destination 101 with them.
        lista_activity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {

                    // Parses the entry's stored JSON string. Any getString below throws
                    // JSONException when its key is missing, and the catch then skips navigation
                    // altogether.
                    JSONObject objecto = new JSONObject(
                            array_class_Activity_List.get(position).getJson());

                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

                    parametros_tree.put("module", objecto.getString("Modulo"));

                    parametros_tree.put("item", objecto.getString("Item"));

                    // "item_module" receives the same "Item" value as "item".
                    parametros_tree.put("item_module", objecto.getString("Item"));

                    parametros_tree.put("Name", objecto.getString("Name"));

                    parametros_tree.put("Hora", objecto.getString("Hora"));

                    parametros_tree.put("Hora_Final", objecto.getString("Hora_Final"));

                    // The whole parsed object is also passed along as text, so the opened screen
                    // can read fields not copied out one by one.
                    parametros_tree.put("objeto", objecto.toString());

                    parametros_tree.put("titulo_analytics", objecto.getString("titulo_analytics"));

                    // Fixed values for every row: "tipo" is always "2" and "detail" is always "0".
                    parametros_tree.put("tipo", String.valueOf(2));

                    parametros_tree.put("Fecha", objecto.getString("Fecha"));

                    parametros_tree.put("detail", String.valueOf(0));

                    Navegacion navegacion = new Navegacion(
                            101,
                            0,
                            parametros_tree);

                    // The record is stored before show is called, so it is already in the
                    // navigation store when screen 101 opens.
                    Almacen_Navegacion.Aniadir_Elemento(navegacion);

                    ManagerInterno.show(
                            101,
                            MenuManager.getMeFragmentManager(),
                            10,
                            0,
                            String.valueOf(101));

                } catch (Exception e) {

                    // A failure only prints the stack trace. The tap then has no visible effect.
                    e.printStackTrace();
                }
            }
        });

        // Both scroll callbacks are empty, so scrolling triggers no extra work.
        lista_activity.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });
    }

    /**
     * Builds a tab bar with two equal-width halves, labelled with the "CALENDAR" and
     * "ACTIVITIES_LIST" strings. It toggles view_calendar and view_list between VISIBLE and
     * INVISIBLE. id_status 1 selects the list tab, and any other value selects the calendar tab.
     * Each tab click updates the label fonts and the background image, and writes "0" or "1" to
     * "id_status_tab" on the last navigation entry.
     */
    public static View getViewTab(Context context,
                                  int height,
                                  int margin_top,
                                  View view_calendar,
                                  View view_list,
                                  int id_status) {

        int margen = Utils.getTamanioMargenDoubleTemplate(context);

        // Example: device width 1080 and margin 40 give (1080 - 80) / 2 = 500 per button, so the
        // bar's width is 1000.
        int button_width = (Utils.getWidthDevice(context) - margen * 2) / 2;

        // Hidden up front; the branch below then sets both views according to id_status.
        view_list.setVisibility(View.INVISIBLE);

        LinearLayout view_content_total = (LinearLayout) Utils_componets_View.getView_Margen(8,
                context,
                button_width * 2,
                height,
                margen,
                margin_top,
                margen,
                margin_top);

        String key = "ACTIVITY_LIST_TAB_SELECTED_CALENDAR_IMAGE";

        String key_font_left = "ACTIVITY_LIST_TAB_TEXT_SELECTED_FONT";

        String key_font_right = "ACTIVITY_LIST_TAB_TEXT_NO_SELECTED_FONT";

        // Only the exact value 1 selects the list tab. The fonts swap so that the right-hand label
        // uses the selected style.
        if (id_status == 1) {

            key = "ACTIVITY_LIST_TAB_SELECTED_LIST_IMAGE";

            view_list.setVisibility(View.VISIBLE);

            view_calendar.setVisibility(View.INVISIBLE);

            key_font_left = "ACTIVITY_LIST_TAB_TEXT_NO_SELECTED_FONT";

            key_font_right = "ACTIVITY_LIST_TAB_TEXT_SELECTED_FONT";

        } else {

            view_calendar.setVisibility(View.VISIBLE);

            view_list.setVisibility(View.INVISIBLE);
        }

        // key is not final, so this copy holds the key chosen above for the background image call.
        String key_ = key;

        // The bar's background image shows which half is selected, sized to the whole bar
        // (button_width * 2 by height).
        Funciones_Utilidades.Obtener_Image_Template(context,
                view_content_total,
                2,
                key_,
                Utils.getTamanioImageDownload(1, context),
                button_width * 2,
                height,
                0,
                0);

        // The calendar half is added first and the list half second, so the calendar is on the
        // left.
        final LinearLayout view_button_calendar =
                (LinearLayout) Utils_componets_View.getView_Margen(0, context, button_width, height, 0, 0, 0,
                        0);

        view_content_total.addView(view_button_calendar);

        final LinearLayout view_button_list =
                (LinearLayout) Utils_componets_View.getView_Margen(0, context, button_width, height, 0, 0, 0,
                        0);

        view_content_total.addView(view_button_list);

        final TextView text_product_text_calendar = (TextView) Utils_componets_View
                .getView_Key_Margen_Font_Limit(2,
                        context,
                        Funciones_Utilidades.Obtener_String_Key(context, "CALENDAR"),
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        null,
                        -1,
                        0,
                        0,
                        0,
                        0,
                        Gravity.TOP | Gravity.LEFT,
                        "BOOKING_DETAILV2_PRICE_TOTAL_TITLE_FONT", 17, 1, true);

        final TextView text_product_text_list = (TextView) Utils_componets_View
                .getView_Key_Margen_Font_Limit(2,
                        context,
                        Funciones_Utilidades.Obtener_String_Key(context, "ACTIVITIES_LIST"),
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        null,
                        -1,
                        0,
                        0,
                        0,
                        0,
                        Gravity.TOP | Gravity.LEFT,
                        "BOOKING_DETAILV2_PRICE_TOTAL_TITLE_FONT", 17, 1, true);

        view_button_calendar.addView(text_product_text_calendar);

        view_button_list.addView(text_product_text_list);

        // Selects the calendar tab: shows view_calendar, hides view_list, swaps the label fonts
        // and changes the background image.
        view_button_calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                MenuManager.getMe().runOnUiThread(new Runnable() {
                    public void run() {

                        view_calendar.setVisibility(View.VISIBLE);

                        view_list.setVisibility(View.INVISIBLE);

                        updateTextTab(context,
                                text_product_text_calendar,
                                text_product_text_list,
                                "ACTIVITY_LIST_TAB_TEXT_SELECTED_FONT",
                                "ACTIVITY_LIST_TAB_TEXT_NO_SELECTED_FONT");

                        // Stores "0" on the latest navigation entry; rebuilding the bar with that
                        // value as id_status shows the calendar tab again.
                        Almacen_Navegacion.agnadeParametroUltimaNavegacionForzado("id_status_tab", "0");

                        Funciones_Utilidades.Obtener_Image_Template(context,
                                view_content_total,
                                2,
                                "ACTIVITY_LIST_TAB_SELECTED_CALENDAR_IMAGE",
                                Utils.getTamanioImageDownload(1, context),
                                button_width * 2,
                                height,
                                0,
                                0);
                    }
                });
            }
        });

        // Mirror of the calendar handler for the list tab, storing "1".
        view_button_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                MenuManager.getMe().runOnUiThread(new Runnable() {
                    public void run() {

                        view_list.setVisibility(View.VISIBLE);

                        view_calendar.setVisibility(View.INVISIBLE);

                        updateTextTab(context,
                                text_product_text_calendar,
                                text_product_text_list,
                                "ACTIVITY_LIST_TAB_TEXT_NO_SELECTED_FONT",
                                "ACTIVITY_LIST_TAB_TEXT_SELECTED_FONT");

                        Almacen_Navegacion.agnadeParametroUltimaNavegacionForzado("id_status_tab", "1");

                        Funciones_Utilidades.Obtener_Image_Template(context,
                                view_content_total,
                                2,
                                "ACTIVITY_LIST_TAB_SELECTED_LIST_IMAGE",
                                Utils.getTamanioImageDownload(1, context),
                                button_width * 2,
                                height,
                                0,
                                0);
                    }
                });
            }
        });

        // Applies the initial label fonts chosen from id_status before the bar is returned.
        updateTextTab(context, text_product_text_calendar, text_product_text_list, key_font_left,
                key_font_right);

        return view_content_total;
    }

    /**
     * Styles two tab labels: text_left gets the font key key_left and text_right gets key_right,
     * both with the same 4 and 17 arguments and zero trailing values. Callers pass the selected
     * key for the active tab.
     */
    public static void updateTextTab(Context context,
                                     TextView text_left,
                                     TextView text_right,
                                     String key_left,
                                     String key_right) {

        Funciones_Utilidades.Pon_Atributos_texto(
                context,
                key_left,
                text_left,
                4,
                17,
                0,
                0,
                0,
                0);

        Funciones_Utilidades.Pon_Atributos_texto(
                context,
                key_right,
                text_right,
                4,
                17,
                0,
                0,
                0,
                0);

    }

    /**
     * Creates the search field, styles it and gives it a background image. It starts an unfiltered
     * search at once and wires text changes and the Done key to restart that search. The new field
     * is stored in EditText_Find and returned.
     */
    public static View getViewEdit(Context context) {

        int width_total = Utils.getWidthDevice(context);

        int margin = Utils.getTamanioMargenDoubleTemplate(context);

        // The field is inset by one margin on each side, so it spans the device width minus two
        // margins.
        int width_edittext = width_total - margin * 2;

        // Example: a device height of 1920 gives (int) (1920 * 0.09) = (int) 172.8 = 172 pixels.
        int height_edittext = (int) (Utils.getHeightDevice(context) * 0.09);

        EditText_Find = new EditText(context);

        LinearLayout.LayoutParams lp_EditText_Find = new LinearLayout
                .LayoutParams(width_edittext, height_edittext);

        lp_EditText_Find.setMargins(margin, 0, margin, 0);

        // A new id on each call, so fields built by separate calls don't share an id.
        int idedit = Utils.getNumberId();

        EditText_Find.setId(idedit);

        EditText_Find.setSingleLine();

        EditText_Find.setPadding(margin, 0, margin, 0);

        EditText_Find.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        EditText_Find.setLayoutParams(lp_EditText_Find);

        EditText_Find.setHint(Funciones_Utilidades
                .Obtener_String_Key(context,
                        "SEARCH"));

        EditText_Find.setHintTextColor(Color.LTGRAY);

        Funciones_Utilidades.Pon_Atributos_texto_Full(
                "",
                context,
                "SEARCH_TEXT_FIELD_ACTIVITY_PLAIN_LIST_FONT",
                EditText_Find,
                4,
                Gravity.CENTER_VERTICAL | Gravity.LEFT,
                Utils.getTamanioMargenTemplateDoublePorcent(context),
                0,
                0,
                0);

        Funciones_Utilidades.Obtener_Image_Template(
                context,
                EditText_Find,
                5,
                "ACTIVITY_LIST_BACKGROUND_EDITTEXT_SEARCH_IMAGE",
                Utils.getTamanioImageDownload(1, context),
                width_edittext,
                height_edittext,
                0,
                0);

        // Initial search with an empty filter
        Function_ActivityList.operationLetras = (Function_ActivityList.LongTimeConsumingOperationLetras)
                new Function_ActivityList.LongTimeConsumingOperationLetras(0, "").execute(new String[0]);

        // Restarts the search as the text changes. Only onTextChanged does work; the other two
        // callbacks are empty.
        EditText_Find.addTextChangedListener(new TextWatcher() {

                                                 public void afterTextChanged(Editable s) {

                                                 }

                                                 public void beforeTextChanged(CharSequence s, int start,
                                                                               int count, int after) {
                                                 }

                                                 public void onTextChanged(CharSequence s, int start, int before,
                                                                           int count) {

                                                     try {

                                                         String query = (s).toString();

                                                         // Text made only of spaces counts as empty. A
                                                         // non-empty query is passed untrimmed.
                                                         if (query.trim().length() > 0) {

                                                             // AsyncTask.cancel(true) interrupts the previous
                                                             // task. A cancelled AsyncTask gets onCancelled
                                                             // instead of onPostExecute, so its result is not
                                                             // delivered through the usual path.
                                                             if (Function_ActivityList.operationLetras != null) {

                                                                 Function_ActivityList.operationLetras.cancel(true);
                                                             }

                                                             Function_ActivityList.operationLetras = (Function_ActivityList.LongTimeConsumingOperationLetras)
                                                                     new Function_ActivityList.LongTimeConsumingOperationLetras(0,
                                                                             query).execute(new String[0]);

                                                         } else {

                                                             // Clearing the field runs the same empty-query
                                                             // search that getViewEdit starts at creation.
                                                             Function_ActivityList.operationLetras = (Function_ActivityList.LongTimeConsumingOperationLetras)
                                                                     new Function_ActivityList.LongTimeConsumingOperationLetras(0,
                                                                             "").execute(new String[0]);
                                                         }

                                                     } catch (Exception e) {
                                                     }
                                                 }
                                             }

        );

        // On the Done action, reruns the search with the current non-blank text, cancelling any
        // running task first.
        EditText_Find.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                try {

                    // Any other action, and blank text with Done, leaves the current task running
                    // and starts nothing.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {

                        if (v.getText().toString().trim().length() > 0) {

                            if (Function_ActivityList.operationLetras != null) {

                                Function_ActivityList.operationLetras.cancel(true);
                            }

                            Function_ActivityList.operationLetras = (Function_ActivityList.LongTimeConsumingOperationLetras)
                                    new Function_ActivityList.LongTimeConsumingOperationLetras(0,
                                            v.getText().toString()).execute(new String[0]);
                        }
                    }

                } catch (Exception e) {
                }

                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // for it still runs.
                return false;
            }
        });

        // Asks for input focus as soon as the field is built.
        EditText_Find.requestFocus();

        EditText_Find.setFocusable(true);

        return EditText_Find;
    }
}
