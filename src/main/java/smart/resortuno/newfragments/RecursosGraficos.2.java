package smart.resortuno.newfragments;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesActividadesEvents;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsSchedule;
import smart.resortuno.moduloUserSync.EventActivity;
import smart.resortuno.moduloUserSync.EventActivityCalendar;
import smart.resortuno.modulos.Clase_Filtro_Hotel_Map;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.views.Utils_componets_View;

public class RecursosGraficos {

    /**
     * Index of the hotel group shown in the map filter. It is static, so only one filter view can
     * track its position at a time, and building a new filter resets it.
     */
    static int pos_array=0;
    public static View CargarBarraSeparatoria(Context context,int ancho,int alto,int margen){
        LinearLayout Layout_Barra = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Barra =new LinearLayout.LayoutParams(ancho,alto);
        lp_Layout_Barra.setMargins(margen,0,margen,0);
        Layout_Barra.setGravity(Gravity.CENTER);
        Layout_Barra.setLayoutParams(lp_Layout_Barra);
        // The separator image is fetched through MenuManager.getMe() rather than the context
        // argument; context is only used to create the layout.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_Barra,2,"SEPARATION_LINE_CATEGORY_MAP_LIST_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()),ancho,alto,3,0);
        return Layout_Barra;
    }

    /**
     * Toggles an activity occurrence in the user's schedule. The favourite key is item_Fecha_Hora,
     * so the same activity at another date or time is a separate entry. If the entry is already
     * present, the button is turned back to JOIN and the entry is removed; otherwise it is added
     * and shown as JOINED. The schedule refresh runs in both branches.
     */
    public static void pulsaActividadFavoritos(CacheImageView ImageView_Join,Context context,String item,String Fecha,String Hora,String objeto,int ancho_icono,int tamano_ico,TextView textview){
        Logger.debugSR1_Full("ACTIVITIES_NEW","getButtonJoin item: "+item,"");
        String fuente_texto = "ACTIVITY_LIST_DETAIL_ITEM_TEXT_JOIN_FONT";
        if(FuncionesActividadesEvents.checkItemAddFavorite(item+"_"+Fecha+"_"+Hora,context)){
            Funciones_Utilidades.Obtener_Image_Template_Plus(context, ImageView_Join, 8, "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOIN_IMAGE", Utils.getTamanioImageDownload(3, context), ancho_icono, tamano_ico, 0, 1, 5,false);
            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"JOIN"),context,fuente_texto,textview,4,Gravity.CENTER|Gravity.CENTER,0,0,0,0);
            FuncionesActividadesEvents.DeleteItemFavorite(item+"_"+Fecha+"_"+Hora,context);
            UtilsSchedule.refreshScheduleUpdates(context);
            FuncionesUtils.createToast2secs(MenuManager.getMe(),MenuManager.getMeFragmentManager(), Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"REMOVED_FROM_SCHEDULE"));
        }else{
            Funciones_Utilidades.Obtener_Image_Template_Plus(context, ImageView_Join, 8, "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOINED_IMAGE", Utils.getTamanioImageDownload(3, context), ancho_icono, tamano_ico, 0, 1, 5,false);
            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"JOINED"),context,fuente_texto,textview,4,Gravity.CENTER|Gravity.CENTER,0,0,0,0);
            FuncionesActividadesEvents.AddItemFavorite(item + "_" + Fecha+"_"+Hora, objeto, context);
            FuncionesUtils.createToast2secs(MenuManager.getMe(),MenuManager.getMeFragmentManager(), Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ADDED_TO_SCHEDULE"));
            UtilsSchedule.refreshScheduleUpdates(context);
        }
    }
    /**
     * Builds the JOIN/JOINED button for one calendar occurrence of an activity. The starting state
     * comes from the same item_Fecha_Hora key that pulsaActividadFavoritos toggles, so both must
     * build the key the same way.
     */
    public static View getButtonJoin(final Context context, final int width_button, final int height_item,int margin_lateral,final EventActivity eventactivity,final int event_id,final EventActivityCalendar eventactivitycalendar){
        final String item = String.valueOf(eventactivity.getid());
        final String Fecha = eventactivitycalendar.getdate();
        final String Hora = eventactivitycalendar.getstarts();
        RelativeLayout relative_button_join = new RelativeLayout(context);
        LinearLayout.LayoutParams params_relative_button_join = new LinearLayout.LayoutParams( width_button,  height_item);
        relative_button_join.setLayoutParams(params_relative_button_join);
        int number_id_view_icon_calendar = Utils.getNumberId();
        String key_background = "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOIN_IMAGE";
        String text_join = "JOIN";
        if(FuncionesActividadesEvents.checkItemAddFavorite(item+"_"+Fecha+"_"+Hora, context)){
            key_background = "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOINED_IMAGE";
            text_join = "JOINED";
        }
        final CacheImageView view_icon_calendar = (CacheImageView) Utils_componets_View.getView_Key(5, context, width_button, height_item, key_background, 4);
        relative_button_join.addView(view_icon_calendar);
        view_icon_calendar.setId(number_id_view_icon_calendar);

        int number_id_text_bottom = Utils.getNumberId();
        final TextView view_button = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(9, context, Funciones_Utilidades.Obtener_String_Key(context, text_join), width_button, height_item, null, -1, 0, 0, 0, 0, Gravity.CENTER, "ACTIVITY_LIST_DETAIL_ITEM_TEXT_JOIN_FONT", Gravity.CENTER, 1, true);
        view_button.setId(number_id_text_bottom);
//margen derecho para que el texto no quede tan al borde
        RelativeLayout.LayoutParams lp_TextView_button = (RelativeLayout.LayoutParams) view_button.getLayoutParams();
        lp_TextView_button.setMargins(0, 0, margin_lateral, 0);
        view_button.setLayoutParams(lp_TextView_button);
        relative_button_join.addView(view_button);
        view_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                JSONObject jsoninfo=null;
                try {
                    jsoninfo = new JSONObject();
                    jsoninfo.put("name",eventactivity.getname());
                    jsoninfo.put("desc",eventactivity.getdescription());
                    jsoninfo.put("idevent", event_id);
                    jsoninfo.put("idactivity",eventactivity.getid());
                    jsoninfo.put("idactivitycalendar",eventactivitycalendar.getid());
                } catch (JSONException e) {
                    jsoninfo = new JSONObject();
                    e.printStackTrace();
                }
                String Info = jsoninfo.toString();

                JSONObject objecto = new JSONObject();
                try {
                    objecto.put("Hora", Hora);
                    objecto.put("Name", eventactivity.getname());
                    objecto.put("Info", Info);
                    objecto.put("Fecha", Fecha);
                    // Module 12 and category "-1" are fixed tags on every schedule entry made from
                    // this button.
                    objecto.put("Modulo", String.valueOf(12));
                    objecto.put("Item", item);
                    objecto.put("Category", "-1");

                } catch (Exception e) {

                }
                // The stored payload is the serialized objecto. If one of its puts fails, the
                // remaining fields are missing, but the toggle still goes ahead.
                pulsaActividadFavoritos(view_icon_calendar,context, item, Fecha, Hora, objecto.toString(),width_button,height_item,view_button);
            }
        });
        view_button.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the click listener still fires.
                return false;
            }
        });

    return relative_button_join;

    }

    /**
     * Builds the map filter panel: a header with left and right arrows, the current hotel group
     * name and an expand arrow, with a carousel of that group's points below it. When the filter
     * list is empty, it returns a bare LinearLayout with no children and no layout params.
     */
    public static View getViewFiltroMap(final Context context,ArrayList<Item_Map> Obtener_Todos_Item_Map,final int ancho_filtro) {
        final ArrayList<Clase_Filtro_Hotel_Map> ArrayList_Clase_Filtro_Hotel_Map = Funciones_Utilidades.getFiltroMapPoints(context, Obtener_Todos_Item_Map);

        for (int i = 0; i < ArrayList_Clase_Filtro_Hotel_Map.size(); i++) {
            Logger.debugSR1_Full("NEW_MAPA", "********************ArrayList_Clase_Filtro_Hotel_Map getName_Hotel: " + ArrayList_Clase_Filtro_Hotel_Map.get(i).getName_Hotel(), "");
            for (int j = 0; j < ArrayList_Clase_Filtro_Hotel_Map.get(i).getArray_Item_Map().size(); j++) {

                Logger.debugSR1_Full("NEW_MAPA", "ArrayList_Clase_Filtro_Hotel_Map gettitulo points...: " + ArrayList_Clase_Filtro_Hotel_Map.get(i).getArray_Item_Map().get(j).gettitulo(), "");

            }
        }

        LinearLayout Layout_Filtro_Fondo = new LinearLayout(context);

        if (ArrayList_Clase_Filtro_Hotel_Map.size() > 0) {
            // The collapsed height is 10% of the device height, so only the header row shows. For
            // a 1920 px tall device that is 192 px, and the expanded height of 40% is 768 px,
            // which is the header plus the 30% carousel.
            Layout_Filtro_Fondo.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (((float) Utils.getHeightDevice(context)) * 0.1)));
            Layout_Filtro_Fondo.setOrientation(LinearLayout.VERTICAL);
            final RelativeLayout Layout_Cabecera = new RelativeLayout(context);
            Layout_Cabecera.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (((float) Utils.getHeightDevice(context)) * 0.1)));
            Layout_Filtro_Fondo.addView(Layout_Cabecera);
            final LinearLayout Layout_Expand = new LinearLayout(context);
            Layout_Expand.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (((float) Utils.getHeightDevice(context)) * 0.3)));
            Layout_Expand.setOrientation(LinearLayout.VERTICAL);

            Layout_Filtro_Fondo.addView(Layout_Expand);

            // The icons are 7% of the device height inside a 10% cell. margen is half of the
            // difference, which centres the icon; for 1920 px that gives 134 px icons and a margen
            // of (192-134)/2 = 29 px.
            int icon_width_height = (int) (((float) Utils.getHeightDevice(context)) * 0.07);
            int icon_width_height_sin_margen = (int) (((float) Utils.getHeightDevice(context)) * 0.1);
            int margen = ((int) (((float) Utils.getHeightDevice(context)) * 0.1) - icon_width_height) / 2;

            int id_icon_left = Utils.getNumberId();
            int id_icon_right = Utils.getNumberId();
            int id_icon_up = Utils.getNumberId();
            // id reservado sin uso
            Utils.getNumberId();
            int id_text_category = Utils.getNumberId();

            int rules_left = RelativeLayout.ALIGN_PARENT_LEFT;
            int rules_right = 0;
            int rules_up = RelativeLayout.ALIGN_PARENT_RIGHT;
            int rules_text_category = RelativeLayout.RIGHT_OF;

            final View view_icon_left = Icon(icon_width_height_sin_margen, icon_width_height_sin_margen, icon_width_height, icon_width_height, "ARROW_LEFT_FILTER_MAP_IMAGE", margen, margen, margen, margen, context, rules_left, id_icon_left,-1, true);
            //parte de cabezera
            Layout_Cabecera.addView(view_icon_left);
            int margen_down_ico = margen;

            Funciones_Utilidades.Obtener_Image_Template(context,Layout_Filtro_Fondo,2,"BACKGROUND_FILTER_MAP_IMAGE", Utils.getTamanioImageDownload(3,context),ancho_filtro, (int) (((float) Utils.getHeightDevice(context)) * 0.1), 0, 0,3);


            final View view_icon_expand = Icon(icon_width_height_sin_margen, icon_width_height_sin_margen, icon_width_height, icon_width_height, "ARROW_UP_FILTER_MAP_IMAGE", margen, margen, margen, margen_down_ico, context, rules_up, id_icon_up ,-1, true);

            Layout_Cabecera.addView(view_icon_expand);

            // The right arrow is placed relative to the expand icon by id_icon_up, so the expand
            // icon must be added to the header first.
            final View view_icon_right = Icon(icon_width_height, icon_width_height_sin_margen, icon_width_height, icon_width_height, "ARROW_RIGHT_FILTER_MAP_IMAGE", 0, margen, 0, margen, context, rules_right, id_icon_right, id_icon_up,true);
            Layout_Cabecera.addView(view_icon_right);

            // The category text gets the width left after three icons and five margins. For
            // example, with ancho_filtro 1080, margen 29 and icon 134, that is 1080 - (145 + 402)
            // = 533 px.
            int width_text_category = ancho_filtro-((margen)*5+icon_width_height*3);

            // pos_array is static, so it is shared by every filter view built here; resetting it
            // to 0 makes the header text, the carousel and both arrow handlers start at the first
            // hotel group of this list.
            pos_array=0;
            final View view_text_Category = getText_Align_Avanced_Relative(context, width_text_category, icon_width_height_sin_margen, "TEXT_CATEGORY_FILTER_MAP_FONT", id_text_category, id_icon_left, rules_text_category, true, ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(),  Gravity.CENTER|Gravity.LEFT,margen, 0, 0, 0, true);
            Layout_Cabecera.addView(view_text_Category);

            Layout_Expand.addView(getViewCarrouselFiltroMap(context, ancho_filtro, (int) (((float) Utils.getHeightDevice(context)) * 0.3), ArrayList_Clase_Filtro_Hotel_Map.get(pos_array)));
            view_icon_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                    // The bounds check runs before the Runnable is posted and the decrement runs
                    // inside it. Two quick taps can both pass the check, which could push
                    // pos_array below 0; the surrounding catch then swallows the index error.
                    if (pos_array > 0)
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pos_array--;
                                    Funciones_Utilidades.Pon_Atributos_texto_Full( ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(),context, "TEXT_CATEGORY_FILTER_MAP_FONT",view_text_Category, 4, Gravity.CENTER|Gravity.LEFT, 0, 0, 0, 0);
                                    // Switching groups clears the map, repoints both static point
                                    // lists of FragmentMapView at the new group's items, and
                                    // redraws the markers. Both lists then refer to the same
                                    // ArrayList, so the search list always follows the selected
                                    // group.
                                    FragmentMapView.map.clear();
                                    FragmentMapView.Obtener_Todos_Item_Map = ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getArray_Item_Map();
                                    FragmentMapView.Obtener_Todos_Item_Map_For_Buscados = FragmentMapView.Obtener_Todos_Item_Map;
                                    FragmentMapView.CargarPuntosMapa(-1, 0,0);

                                    Layout_Expand.removeAllViews();
                                    Layout_Expand.addView(getViewCarrouselFiltroMap(context, ancho_filtro, (int) (((float) Utils.getHeightDevice(context)) * 0.3), ArrayList_Clase_Filtro_Hotel_Map.get(pos_array)));
                                }
                            });
                    } catch (Exception e) {
                }

                }
            });
            view_icon_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {


                    if (pos_array < ArrayList_Clase_Filtro_Hotel_Map.size() - 1){
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pos_array++;
                                Funciones_Utilidades.Pon_Atributos_texto_Full( ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(),context, "TEXT_CATEGORY_FILTER_MAP_FONT",view_text_Category, 4, Gravity.CENTER|Gravity.LEFT, 0, 0, 0, 0);
                                FragmentMapView.map.clear();
                                FragmentMapView.Obtener_Todos_Item_Map = ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getArray_Item_Map();
                                FragmentMapView.Obtener_Todos_Item_Map_For_Buscados = FragmentMapView.Obtener_Todos_Item_Map;
                                FragmentMapView.CargarPuntosMapa(-1, 0,0);

                                Layout_Expand.removeAllViews();
                                Layout_Expand.addView(getViewCarrouselFiltroMap(context, ancho_filtro, (int) (((float) Utils.getHeightDevice(context)) * 0.3), ArrayList_Clase_Filtro_Hotel_Map.get(pos_array)));
                            }
                        });
                    }
                } catch (Exception e) {
                    }
                }
            });

            // With a single group there is nothing to page through, so both arrows are hidden.
            // They stay in the layout, so the header keeps its spacing.
            if (ArrayList_Clase_Filtro_Hotel_Map.size() == 1) {
                view_icon_right.setVisibility(View.INVISIBLE);
                view_icon_left.setVisibility(View.INVISIBLE);
            }


            view_icon_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {


                        // The panel is treated as expanded when its measured height is above the
                        // collapsed 10% height. Before the first layout pass getHeight() returns
                        // 0, so the first tap always expands.
                        if (Layout_Filtro_Fondo.getHeight() > (int) (((float) Utils.getHeightDevice(context)) * 0.1)) {
                            Layout_Filtro_Fondo.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (((float) Utils.getHeightDevice(context)) * 0.1)));
                            // This reaches the arrow image through two nested LinearLayouts inside
                            // the view returned by Icon. If Icon changes that structure, the cast
                            // fails and the catch hides the error.
                            Funciones_Utilidades.Obtener_Image_Template_Plus(context,(CacheImageView) ((LinearLayout) ((LinearLayout) view_icon_expand).getChildAt(0)).getChildAt(0), 8, "ARROW_UP_FILTER_MAP_IMAGE", Utils.getTamanioImageDownload(1, context), icon_width_height, icon_width_height, 0, 1,3);
                        } else {
                            Layout_Filtro_Fondo.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (((float) Utils.getHeightDevice(context)) * 0.4)));
                            Funciones_Utilidades.Obtener_Image_Template_Plus(context,(CacheImageView) ((LinearLayout) ((LinearLayout) view_icon_expand).getChildAt(0)).getChildAt(0), 8, "ARROW_DOWN_FILTER_MAP_IMAGE", Utils.getTamanioImageDownload(1, context), icon_width_height, icon_width_height, 0, 1,3);
                        }

                    } catch (Exception e) {
                    }
                }
            });

        }
        return Layout_Filtro_Fondo;


    }
}
