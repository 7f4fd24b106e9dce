package smart.resortuno.newfragments;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.events.ClaseEventActividadesCalendarDetailAdapter;
import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventActivity;
import smart.resortuno.moduloUserSync.EventActivityCalendar;
import smart.resortuno.moduloUserSync.EventSpeaker;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.template.SR1.Views_Activities_Details;
import smart.resortuno.views.Utils_componets_View;

public class RecursosGraficos {


    /**
     * A pager adapter over event activity details. The event, speakers, activity list and context
     * held here are shared with every CargandoInfoContenedor it starts.
     */
    public static class FragmentAdapterEventActividadesDetail extends PagerAdapter{
        private NetworkInterface net;
        private int event_id;
        private Event event;
        private ArrayList<EventSpeaker> arr_speakers;
        private EventActivity eventactivity;
        ArrayList<EventActivity> arr_activities;
        private Context context;

        /**
         * Builds the scrolling detail view for one calendar entry of an activity: title, date and
         * time with join button, location, event icons, description and speakers. The layout is
         * nested as frame, then linear, then scroll view, then Container_Info.
         */
        public class CargandoInfoContenedor extends AsyncTask<ClaseEventActividadesCalendarDetailAdapter, Void, LinearLayout> {
            private int event_id=0;

            ArrayList<View> ArrayListVistas = new ArrayList<View>();

            private NetworkInterface net;



            @Override
            protected LinearLayout doInBackground(ClaseEventActividadesCalendarDetailAdapter... items) {

                ScrollView scrollViewFondo = new ScrollView(context);
                FrameLayout frmLytInfoContainer=new FrameLayout(context);
                LinearLayout Container_Info=new LinearLayout(context);
                LinearLayout lnLytActivityInfoContainer=new LinearLayout(context);

                TextView TextView_Date_Item = new TextView(context);
                TextView TextView_Hora_Item = new TextView(context);
                TextView TextView_Titulo_Item = new TextView(context);

                int width_item = Utils.getWidthDevice(context);
                int lateralMargin = (int) (Utils.getWidthDevice(context)*0.05);
                int rowDefaultHeigth = (int) (Utils.getWidthDevice(context)*0.15);
                int marginTopRows = (int)(Utils.getWidthDevice(context)*0.025);
                int padding_lateral = (int) (Utils.getWidthDevice(context)*0.05);
                int margin_lateral = (int) (Utils.getWidthDevice(context)*0.05);

                int min_height_content_date_time_join = (int) (Utils.getHeightDevice(context)*0.1);
                int margen_lateral_calendar = (int) (Utils.getWidthDevice(context) * 0.03);
                // Example at 1080 px: 54 + 32 = 86 px of left margin before the calendar and
                // location icons.
                int margen_left_icon_calendar = margin_lateral + margen_lateral_calendar;
                int width_imagen_icon = (int) (Utils.getWidthDevice(context) * 0.08);
                // Example with a 1080 px wide screen: margin_lateral is 54, so (1080 - 162) * 0.7
                // = 642.6, giving 642.
                int width_date_time= (int) ((width_item-margin_lateral*3)*0.7);
                int min_height_content_location = (int) (Utils.getHeightDevice(context)*0.1);
                // Example at 1080 px: margen_lateral_calendar is 32 and the icon is 86, so 642 -
                // (64 + 86) = 492 px for the date and time texts.
                int width_date_time_text_content= (int) (width_date_time - (margen_lateral_calendar*2 + width_imagen_icon));

                int height_line_separation=1;

                int height_content_cell = (int) (Utils.getHeightDevice(context) * 0.1);
                // All texts in this page come from the calendar entry of the first parameter. The
                // activity is looked up by that entry's activity id.
                EventActivityCalendar eventactivitycalendar = items[0].getModuloResortCreditAdapter().getItem();

                int width_no_margin = width_item-(margin_lateral*3);
                // Example at 1080 px: 1080 - 162 = 918, and 30% of that gives a 275 px join
                // button.
                int width_button = (int) (width_no_margin*0.3);

                // If the lookup throws, eventactivity keeps whatever value it already had. Later
                // calls such as getdescription and getSpeakers read that value.
                try
                {eventactivity = FuncionesEvents.getEventActivityById(context,arr_activities,eventactivitycalendar.getactivity());}catch (Exception e){}

                int width_speaker = (int) (Utils.getWidthDevice(context)*0.8);
                int margen_textos = Utils.getTamanioMargenTemplatePorcent(context);
                int margen_textos_no_porcent = Utils.getTamanioMargenTemplate(context);

                LinearLayout.LayoutParams lp_Scrollview_Fondo_background = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                lp_Scrollview_Fondo_background.setMargins(0, 0,0,0);
                scrollViewFondo.setLayoutParams(lp_Scrollview_Fondo_background);
                scrollViewFondo.setVerticalScrollBarEnabled(false);

                FrameLayout.LayoutParams lpFrmMathParent = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                frmLytInfoContainer.setLayoutParams(lpFrmMathParent);

                LinearLayout.LayoutParams lpActivityInfoContainer = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                lnLytActivityInfoContainer.setLayoutParams(lpActivityInfoContainer);
                lnLytActivityInfoContainer.setGravity(Gravity.CENTER);


                LinearLayout.LayoutParams lp_Container_Info = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                lp_Container_Info.setMargins(0, 0,0,margen_textos);
                Container_Info.setOrientation(LinearLayout.VERTICAL);
                Container_Info.setLayoutParams(lp_Container_Info);
                Container_Info.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);




                TextView_Titulo_Item = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,context,eventactivitycalendar.getNameActivity(),
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1,5,0,5,0,Gravity.LEFT|Gravity.CENTER_VERTICAL,"ACTIVITY_LIST_DETAIL_ITEM_NAME_FONT",Gravity.LEFT|Gravity.CENTER_VERTICAL,2,false);
                LinearLayout.LayoutParams lpTvTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The end margin equals one row height, 162 px at 1080 wide. This keeps that space
                // clear at the right of the title.
                lpTvTitle.setMarginEnd(rowDefaultHeigth);

                // A minimum height keeps a short title as tall as a standard row.
                TextView_Titulo_Item.setMinimumHeight(rowDefaultHeigth);
                TextView_Titulo_Item.setLayoutParams(lpTvTitle);

                Container_Info.addView(TextView_Titulo_Item);
                Container_Info.addView(Views_Activities_Details.getLineSeparation(context,height_line_separation));

                String strdate = UtilsDates.getLongDateEvents(eventactivitycalendar.getdate(), false);

                String start = UtilsDates.getHourMinutes(eventactivitycalendar.getstarts());
                String end = UtilsDates.getHourMinutes(eventactivitycalendar.getends());

                //TERCERA FILA - Contendra DATE, TIME y JOIN

                LinearLayout view_content_date_time_join = (LinearLayout) Utils_componets_View.getView(8, context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
                // The date, time and join row is at least 10% of screen height, even when the
                // texts are shorter.
                view_content_date_time_join.setMinimumHeight(min_height_content_date_time_join);

                Container_Info.addView(view_content_date_time_join);

                CacheImageView view_icon_calendar = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4,context,width_imagen_icon, min_height_content_date_time_join,"DATE_ICON_MY_CONGRESSES_IMAGE",10,margen_left_icon_calendar,0,margen_lateral_calendar,0,Gravity.LEFT | Gravity.CENTER_VERTICAL);
                view_icon_calendar.setAdjustViewBounds(true);
                view_content_date_time_join.addView(view_icon_calendar);

                LinearLayout view_content_text = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, width_date_time_text_content, rowDefaultHeigth,0,0,margin_lateral,0,Gravity.LEFT | Gravity.CENTER_VERTICAL);
                view_content_date_time_join.addView(view_content_text);
                // If building the date or time text fails, the error is logged and the row keeps
                // only the icon and the join button.
                try{
                    TextView_Date_Item = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,context,strdate,
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1,0,0,0,0,Gravity.BOTTOM|Gravity.LEFT,"ACTIVITY_LIST_DETAIL_ITEM_DATE_FONT",Gravity.BOTTOM|Gravity.LEFT,1,true);

                    view_content_text.addView(TextView_Date_Item);

                    String horas = start+" - "+ end;
                    TextView_Hora_Item = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,context,horas,
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1,0,0,0,0,Gravity.TOP|Gravity.LEFT,"ACTIVITY_LIST_DETAIL_ITEM_TIME_FONT",Gravity.TOP|Gravity.LEFT,1,true);

                    view_content_text.addView(TextView_Hora_Item);
                }
                catch(Exception e){Logger.debugSR1_Full("Exception",e.getMessage(),"");}



                // The button is 60% of a cell that is 10% of screen height. Example: 1920 px high
                // gives 192, so the button is 115 px.
                view_content_date_time_join.addView(getButtonJoin(context, width_button, (int)
                        (height_content_cell*0.6), margin_lateral,eventactivity,event_id,
                        eventactivitycalendar));


                Container_Info.addView(Views_Activities_Details.getLineSeparation(context,height_line_separation));




                LinearLayout view_content_location = (LinearLayout) Utils_componets_View.getView(8, context, width_item, rowDefaultHeigth, Gravity.LEFT | Gravity.CENTER_VERTICAL);
                view_content_location.setMinimumHeight(min_height_content_location);
                Container_Info.addView(view_content_location);

                // The location icon reuses the date row height and the same left margin as the
                // calendar icon, so both icons line up.
                CacheImageView view_icon_location = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4,context,width_imagen_icon, min_height_content_date_time_join,"LOCATION_ICON_MY_CONGRESSES_IMAGE",10,margen_left_icon_calendar,0,0,0,Gravity.LEFT | Gravity.CENTER_VERTICAL);
                view_icon_location.setAdjustViewBounds(true);
                view_content_location.addView(view_icon_location);
                String location=Funciones_Utilidades.Obtener_String_Key(context, "LOCATION");
                TextView TextView_Location = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,context,location,
                        LinearLayout.LayoutParams.WRAP_CONTENT, rowDefaultHeigth, null, -1,0,0,0,0,Gravity.LEFT | Gravity.CENTER_VERTICAL,"ACTIVITY_LIST_DETAIL_ITEM_LOCATION_FONT",Gravity.LEFT | Gravity.CENTER_VERTICAL,1,true);
                // The location text is underlined whether or not a click listener is attached
                // below.
                Utilidades.Texto_Subrayado(TextView_Location);

                LinearLayout.LayoutParams lp_view_text_name_location = (LinearLayout.LayoutParams) TextView_Location.getLayoutParams();
                // The layout params created by the helper are changed in place and then set again.
                // Only the left margin changes.
                lp_view_text_name_location.setMargins(margen_lateral_calendar,0,0,0);

                TextView_Location.setLayoutParams(lp_view_text_name_location);
                view_content_location.addView(TextView_Location);
                Container_Info.addView(Views_Activities_Details.getLineSeparation(context,height_line_separation));

                try {

                    // Any exception here leaves out the event icons block. The rest of the detail
                    // is still built.
                    int id_complex_actual = MenuManager.establishment.getid_Establishment();
                    Container_Info.addView(FuncionesEvents.getViewLayoutIconsInfoEvent(context,event_id,
                            eventactivity, eventactivitycalendar, margen_textos_no_porcent,
                            id_complex_actual, net));
                }catch(Exception e){}

                String descr=eventactivity.getdescription();
                // The separator and description are added only when checkStr accepts the
                // description. Each add fails on its own, without stopping the other.
                if(Utils.checkStr(descr)){
                    try{Container_Info.addView(Views_Activities_Details.getLineSeparation(context,height_line_separation));}catch(Exception e){}
                    try{Container_Info.addView(FuncionesEvents.getText(context,"ACTIVITY_LIST_DETAIL_ITEM_DESCRIPTION_FONT",descr,
                            lateralMargin,marginTopRows,lateralMargin,margen_textos_no_porcent*3));}catch(Exception e){}
                }
                Logger.debugSR1_Basic("EVENT","actividad mapa: "+items[0].getLatitud()+" "+items[0].getLongitud()+" "+items[0].getTitulo()+" "+items[0].getPlace());
                Logger.debugSR1_Basic("EVENT","actividad mapa: "+items[0].getPlace()+" "+items[0].getModuloPlace());
                int place = items[0].getPlace();
                // A place of -1 or 0 means there is no place module. The map then opens with the
                // activity's own coordinates.
                if (place == -1 || place == 0) {
                    // Sin lugar asociado: se abre el mapa con las coordenadas de la actividad

                    if (items[0].getLatitud() != -1 && items[0].getLatitud() != 0 && items[0].getLongitud() != -1 && items[0].getLongitud() != 0) {
                        TextView_Location.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                                // Module and item are -1 and tipo is 7 because the map is driven
                                // by the "coordenadas" JSON, not by a module item. The place
                                // branch uses tipo 2 with real ids.
                                parametros_tree.put("module", String.valueOf(-1));
                                parametros_tree.put("item", String.valueOf(-1));
                                parametros_tree.put("tipo", String.valueOf(7));
                                parametros_tree.put("name", event.getname());
                                parametros_tree.put("detail", String.valueOf(0));
                                JSONObject jsoncoor = new JSONObject();
                                try {
                                    jsoncoor.put("name", items[0].getModuloResortCreditAdapter().getItem().getNameActivity());
                                    jsoncoor.put("lat", items[0].getLatitud());
                                    jsoncoor.put("lon", items[0].getLongitud());
                                    // Level and hotel are 0 because the coordinates are not tied
                                    // to any building.
                                    jsoncoor.put("idlevel", 0);
                                    jsoncoor.put("idhotel", 0);
                                    parametros_tree.put("coordenadas", jsoncoor.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Logger.debugSR1_Basic("MAPVIEW", "5 RECURSOS");
                                Navegacion navegacion = new Navegacion(156, 0, parametros_tree);
                                // The navigation entry is stored before ManagerInterno.show.
                                // Screen 156 then reads its parameters from Almacen_Navegacion.
                                Almacen_Navegacion.Aniadir_Elemento(navegacion);
                                ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(156));
                            }
                        });
                    }

                } else {
                    Modulo_Generico modulogenerico = null;
                    modulogenerico = Funciones_Utilidades.Obtener_Item_Modulo_Reducido_Congreso(items[0].getModuloPlace(), place, context, "", "");
                    // The place is used only if it was found and its coordinates are not both -1
                    // and not both 0. A single -1 or 0 axis still passes.
                    if (modulogenerico != null&& (modulogenerico.getlatitud() != -1 || modulogenerico.getlongitud() != -1) && (modulogenerico.getlongitud() != 0 || modulogenerico.getlatitud() != 0)) {
                        // The place id is passed as both the item id and the map item id.
                        final Item_Map itemmap = new Item_Map(place, items[0].getModuloPlace(), modulogenerico.getid_Categoria(), place, modulogenerico.getlongitud(), modulogenerico.getlatitud(), 0, modulogenerico.getid_hotel(), modulogenerico.gettitulo(), modulogenerico.getsubtitulo(), modulogenerico.getid_icon(), modulogenerico.getimages(),0);

                        TextView_Location.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemmap != null) {
                                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                                    parametros_tree.put("module", String.valueOf(itemmap.getid_modulo()));
                                    parametros_tree.put("item", String.valueOf(itemmap.getid_Item()));
                                    parametros_tree.put("tipo", String.valueOf(2));
                                    parametros_tree.put("name", event.getname());
                                    parametros_tree.put("detail", String.valueOf(0));

                                    Navegacion navegacion = new Navegacion(156, 0, parametros_tree);
                                    Almacen_Navegacion.Aniadir_Elemento(navegacion);
                                    ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(156));
                                }
                            }
                        });
                    } else {
                        Logger.debugSR1_Basic("EVENT", "actividad mapa: vacio");
                    }

                }



                    ArrayList<String> arrspeakersactivity = eventactivity.getSpeakers();
                // This log line calls size() before the null check below, so a null speaker list
                // ends the task here.
                Logger.debugSR1_Full("EVENT","arrspeakersactivity: "+arrspeakersactivity.size(),"");

                    // The whole speakers block, with header, separator and bottom margin, is added
                    // only when the activity has at least one speaker.
                    if (arrspeakersactivity != null && arrspeakersactivity.size() > 0) {
                        try{Container_Info.addView(FuncionesEvents.getViewLayoutIconsText(context,(int) (Utils.getWidthDevice(context) * 0.07),
                                "ICON_SPEAKERS_MY_CONGRESSES_IMAGE","ACTIVITY_FORM_TITLE_INFORMATION_FONT",
                                Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"SPEAKERS"),lateralMargin,
                                margen_textos_no_porcent,lateralMargin,margen_textos_no_porcent/2));}catch(Exception e){}
                        try{Container_Info.addView(FuncionesEvents.getViewLayoutSeparationLine(context,
                                (int) (Utils.getHeightDevice(context) * 0.005),"SEPARATION_LINE_ACTIVITY_LIST_IMAGE",
                                lateralMargin,0,lateralMargin,0));}catch(Exception e){}


                        // This holds only the ids of the speakers linked to this activity. The
                        // same array is handed to every speaker row.
                        JSONArray jsonarr_ids_speakers = new JSONArray();
                        for (int i = 0; i < arrspeakersactivity.size(); i++) {
                            try {
                                // Each activity speaker entry is a JSON string with an "id" field.
                                // An entry that fails to parse is skipped, so that speaker gets no
                                // row.
                                JSONObject jsonspeaker = new JSONObject(arrspeakersactivity.get(i));
                                String id_speaker = jsonspeaker.getString("id");
                                jsonarr_ids_speakers.put(id_speaker);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        for (int i = 0; i < arr_speakers.size(); i++) {
                            final int pos = i;
                            // Las filas de speakers se añaden en el hilo de UI
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    for (int p = 0; p < jsonarr_ids_speakers.length(); p++) {
                                        try {
                                            // The ids were stored with getString, so the speaker's
                                            // numeric id is turned into a String to compare.
                                            // Comparing the int directly would never match.
                                            if (jsonarr_ids_speakers.get(p).equals(String.valueOf(arr_speakers.get(pos).getId()))) {//si speaker existe en este activity
                                                Container_Info.addView(FuncionesEvents.ObtenerFilaSpeakerActivity(arr_speakers.get(pos), context, event.getid(), jsonarr_ids_speakers, false, margin_lateral, -1, margin_lateral, -1));
                                            }
                                        }catch(Exception e){}

                                    }

                                }
                            });

                        }
                        Container_Info.addView(FuncionesEvents.getLayoutMargen(context, margen_textos_no_porcent*2));
                    }



                scrollViewFondo.addView(Container_Info);
                lnLytActivityInfoContainer.addView(scrollViewFondo);
                frmLytInfoContainer.addView(lnLytActivityInfoContainer);
                ArrayListVistas.add(frmLytInfoContainer);

                // Only the first parameter is ever read. The caller gets back
                // items[0].getLayout(), not the container built here. The built tree only ends up
                // in ArrayListVistas, as its single entry.
                return items[0].getLayout();
            }
        }

    }

}
