package smart.resortuno.newfragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.events.ClaseEventSpeakerDetailAdapter;
import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventActivity;
import smart.resortuno.moduloUserSync.EventActivityCalendar;
import smart.resortuno.moduloUserSync.EventCompany;
import smart.resortuno.moduloUserSync.EventSpeaker;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.template.SR1.Views_Activities_Details;
import smart.resortuno.views.Utils_componets_View;

/**
 * Funciones que proporcionan recursos gráficos para otros métodos
 *
 */
public class RecursosGraficos {
    public static class FragmentAdapterSpeakersDetail extends PagerAdapter {

        private Context context;
        private int alto, ancho;
        private int event_id;
        private Event event;
        LinearLayout Layout_Principal;
        private int id_progressbar;
        private ArrayList<EventActivityCalendar> arr_activities_calendar;
        private ArrayList<EventActivity> arr_activities;
        private ArrayList<EventCompany> arr_companies;

        //Iniciamos la carga del Scroll View- Segundo Hilo , empezando por finalizar la carga del PageViewer
        public class CargandoInfoContenedor extends AsyncTask<ClaseEventSpeakerDetailAdapter, Void, LinearLayout> {
            ArrayList<View> ArrayListVistas = new ArrayList<View>();
            private int event_id = 0;
            @Override
            protected void onPostExecute(final LinearLayout layout) {

                //Quitamos la ProgressBar
                ProgressBar child = (ProgressBar) ((Activity) context).findViewById(id_progressbar);
                try {
                    Layout_Principal.removeView(child);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //Añadimos las vistas
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        for (int i = 0; i < ArrayListVistas.size(); i++) {
                            layout.addView(ArrayListVistas.get(i));
                        }
                    }
                });
            }

            @Override
            protected LinearLayout doInBackground(ClaseEventSpeakerDetailAdapter... params) {
                // Only params[0] is read: it supplies both the speaker and the layout that
                // receives the built views in onPostExecute.
                int margenlateral = Utils.getTamanioMargenLateralPastillasEvents(context);
                int ancho_contenido = (int)(Utils.getWidthDevice(context)*0.8);

                int margen_porcent = Utils.getTamanioMargenTemplatePorcent(context);
                int margen_textos_no_porcent = Utils.getTamanioMargenTemplate(context);

                // Speaker
                EventSpeaker speaker = params[0].getModuloResortCreditAdapter().getItem();

                // ScrollView general: base
                ScrollView scrollViewFondo = new ScrollView(context);
                // The scroll view takes the adapter's ancho and alto, while the background inside
                // it matches that size.
                LinearLayout.LayoutParams lp_Scrollview_Fondo_background = new LinearLayout.LayoutParams(ancho,alto);
                scrollViewFondo.setLayoutParams(lp_Scrollview_Fondo_background);

                // Relative Layout: base
                LinearLayout.LayoutParams lp_RelativeLayout_Fondo_background = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                LinearLayout RelativeLayout_Fondo_background = new LinearLayout(context);
                RelativeLayout_Fondo_background.setOrientation(LinearLayout.VERTICAL);
                RelativeLayout_Fondo_background.setLayoutParams(lp_RelativeLayout_Fondo_background);
                // The background image is requested at the full device width and height.
                Funciones_Utilidades.Obtener_Image_Template(context, RelativeLayout_Fondo_background, 2, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1,context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

                // Configuración general
                int ancho_medio = (int) (Utils.getWidthDevice(context) * 0.5);
                int tamano_ico = (int) (Utils.getHeightDevice(context) * 0.1);
                RelativeLayout.LayoutParams lp_Ico_Categoria_Header_Partner = new RelativeLayout.LayoutParams(tamano_ico, tamano_ico);

                // Imagen Sponsor
                int ancho_sponsor=(int) (Utils.getHeightDevice(context) * 0.8);
                int alto_sponsor = (int) (Utils.getHeightDevice(context) * 0.2);
                RelativeLayout.LayoutParams lp_Imagen_sponsor_header_partner = new RelativeLayout.LayoutParams(ancho_sponsor, alto_sponsor);

                EventCompany ev_sponsor = FuncionesEvents.getEventCompanyById(context,arr_companies, speaker.getCompanyId());
                // Both sides come from the width, so the logo keeps a 4:1 box on any screen.
                int ancho_imagen_sponsor = (int)(Utils.getWidthDevice(context)*0.6);
                int alto_imagen_sponsor = (int)(Utils.getWidthDevice(context)*0.15);

                int margen_pequeno = (int)(Utils.getWidthDevice(context)*0.004);

                // -1 means the speaker has no image. It decides whether the round avatar is drawn,
                // and only the first image is used.
                int id_imagen = -1;
                if (speaker.getimages() != null && speaker.getimages().size() > 0){
                    id_imagen = (Integer) speaker.getimages().get(0);
                }

                RelativeLayout Relative_Superior = new RelativeLayout(context);
                RelativeLayout.LayoutParams lp_Relative_Superior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context) * 0.4));
                Relative_Superior.setLayoutParams(lp_Relative_Superior);
                RelativeLayout_Fondo_background.addView(Relative_Superior);

                final CacheImageView ImageView_Principal_Destacada = new CacheImageView(context);
                RelativeLayout.LayoutParams lp_ImageView_ = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.3));
                ImageView_Principal_Destacada.setLayoutParams(lp_ImageView_);
                Relative_Superior.addView(ImageView_Principal_Destacada);

                // The header image loads only after the first layout pass, and the listener
                // removes itself first so later layout passes do not start the load again.
                ImageView_Principal_Destacada.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressLint("NewApi")
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        // Below API 16 only the older method name removeGlobalOnLayoutListener
                        // exists; from 16 on, removeOnGlobalLayoutListener replaces it.
                        if (Build.VERSION.SDK_INT < 16) {
                            ImageView_Principal_Destacada.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            ImageView_Principal_Destacada.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        // This repeats the check used for id_imagen: with no images the header
                        // gets the default picture instead of a blurred one.
                        if (speaker.getimages() != null && speaker.getimages().size()>0){
                            ImageView_Principal_Destacada.setImageById_Mode_Blur(context, speaker.getimages().get(0) + "", "original", Utils.getWidthDevice(context), (int) ((Utils.getHeightDevice(context)) * 0.3), 0, true, 6, 2, 0, 0,0,false,true);
                        }else{
                            UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 3, "");
                        }
                    }
                });


                // The avatar sits over the header. The outer box is 0.4 of the screen height, the
                // photo fills 0.3 and the inner helper box is 0.39. On a 1920 px tall screen these
                // are 768, 576 and 748 px, so the bottom-aligned circle overlaps the lower edge of
                // the photo.
                if (id_imagen != -1){

                    final RelativeLayout Relative_Superior_Interno = new RelativeLayout(context);
                    RelativeLayout.LayoutParams lp_Relative_Superior_interno = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    Relative_Superior_Interno.setLayoutParams(lp_Relative_Superior_interno);
                    Relative_Superior_Interno.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    Relative_Superior.addView(Relative_Superior_Interno);

                    int alto_aux_foto = (int)(Utils.getHeightDevice(context)*0.39);
                    RelativeLayout Relative_Superior_Interno_aux = new RelativeLayout(context);
                    RelativeLayout.LayoutParams lp_Relative_Superior_interno_aux = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,alto_aux_foto);
                    Relative_Superior_Interno_aux.setLayoutParams(lp_Relative_Superior_interno_aux);
                    Relative_Superior_Interno_aux.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    Relative_Superior.addView(Relative_Superior_Interno_aux);

                    // The coloured backing is 0.22 of the height and the picture inside it is 0.2.
                    // At 1920 px that is 422 and 384 px, which leaves a ring about 19 px wide
                    // around the picture.
                    int altoancho_imagen = (int)(Utils.getHeightDevice(context)*0.2);
                    int altoancho = (int)(Utils.getHeightDevice(context)*0.22);
                    CacheImageView fondo_imagen = new CacheImageView(context);
                    RelativeLayout.LayoutParams lp_fondoimagen = new RelativeLayout.LayoutParams(altoancho, altoancho);
                    fondo_imagen.setLayoutParams(lp_fondoimagen);
                    UtilsElementInterfaces.pintaColorCropFoto(fondo_imagen, altoancho);
                    Relative_Superior_Interno.addView(fondo_imagen);

                    View view_icon_circle = Utils_componets_View.getView_Key_MargenFull(4, context, altoancho_imagen, altoancho_imagen, id_imagen+"", 35, 0, 0, 0, 0, Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                    Relative_Superior_Interno_aux.addView(view_icon_circle);
                }

                if (Utils.checkStr(speaker.getName())) {
                    // "SPEAKER_FORM_NAME_SPEAKERV2_FONT"
                    RelativeLayout_Fondo_background.addView(FuncionesEvents.getText_Align(context, "SPEAKER_FORM_NAME_SPEAKERV2_FONT",speaker.getName(),Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL,margenlateral,margen_textos_no_porcent,margenlateral,0));
                }

                if (Utils.checkStr(speaker.getPosition())) {
                    // "SPEAKER_FORM_POSITION_SPEAKERV2_FONT"
                    RelativeLayout_Fondo_background.addView(FuncionesEvents.getText_Align(context, "SPEAKER_FORM_POSITION_SPEAKERV2_FONT",speaker.getPosition(),Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL,margenlateral,margen_textos_no_porcent/2,margenlateral,margen_textos_no_porcent));
                }

                try {
                    // The company name is shown as text only when no logo can be drawn: the
                    // sponsor is missing, or its logotype is -1 or 0. This is the exact opposite
                    // of the logo branch below, so a speaker never gets both.
                    if((ev_sponsor == null || ev_sponsor.getLogotype() == -1 || ev_sponsor.getLogotype() == 0) && Utils.checkStr(speaker.getCompanyName())){
                        RelativeLayout_Fondo_background.addView(FuncionesEvents.getText_Align(context, "SPEAKER_FORM_COMPANY_SPEAKERV2_FONT", speaker.getCompanyName(), Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, margenlateral, 0, margenlateral, margen_textos_no_porcent*2));
                    }
                }catch(Exception e){
                }
                if(ev_sponsor != null){
                    // Copied into a final local so the click listener can capture it. Because of
                    // the check below, -1 shows the logo without making it clickable.
                    final int idsponsor = ev_sponsor.getId();

                    // A logotype of -1 or 0 counts as no logo.
                    if (ev_sponsor.getLogotype() != -1 && ev_sponsor.getLogotype() != 0) {
                        int margin_top_bottom = (int) ((Utils.getWidthDevice(context)) * 0.03);
                        LinearLayout viewLayout_Content_logotype = (LinearLayout) Utils_componets_View.getView_Margen(0, context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, margin_top_bottom, 0, margin_top_bottom);
                        viewLayout_Content_logotype.setGravity(Gravity.CENTER);
                        RelativeLayout_Fondo_background.addView(viewLayout_Content_logotype);

                        final CacheImageView ImageView_Logo = new CacheImageView(context);
                        LinearLayout.LayoutParams lp_ImageView_Logo = new LinearLayout.LayoutParams(ancho_imagen_sponsor, alto_imagen_sponsor);
                        ImageView_Logo.setLayoutParams(lp_ImageView_Logo);
                        viewLayout_Content_logotype.addView(ImageView_Logo);

                        ImageView_Logo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @SuppressLint("NewApi")
                            @SuppressWarnings("deprecation")
                            @Override
                            public void onGlobalLayout() {
                                if (Build.VERSION.SDK_INT < 16) {
                                    ImageView_Logo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                } else {
                                    ImageView_Logo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                                // Sistema de Cache
                                ImageView_Logo.setImageByIdNoResize(context, ev_sponsor.getLogotype() + "", Utils.getTamanioImageDownload(3, context), ancho_imagen_sponsor, alto_imagen_sponsor, 0, true, 3, 1, 0, 0, 0);
                            }
                        });
                        if (idsponsor != -1){
                            ImageView_Logo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Abre el detalle del sponsor
                                    TreeMap<String, String> parametros_tree = new TreeMap<>();
                                    parametros_tree.put("idevent",event.getid()+"");
                                    parametros_tree.put("idsponsor",idsponsor+"");

                                    int fragmento = 95;

                                    Navegacion navegacion = new Navegacion(fragmento, 0, parametros_tree);
                                    // The navigation entry is stored before the fragment is shown,
                                    // so it is already recorded when the new screen opens.
                                    Almacen_Navegacion.Aniadir_Elemento(navegacion);
                                    ManagerInterno.show(fragmento, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(fragmento));
                                }
                            });
                        }
                    }
                }

                // Descripción
                if (Utils.checkStr(speaker.getBiography())) {

                    // Descripción: SPEAKER_FORM_DESCRIPTION_SPEAKER_FONT
                    RelativeLayout_Fondo_background.addView(Views_Activities_Details.getLineSeparation(context, 1));
                    // The biography is left aligned with double side margins. The texts above are
                    // centred and use margenlateral instead.
                    RelativeLayout_Fondo_background.addView(FuncionesEvents.getText_Align(context, "SPEAKER_FORM_DESCRIPTION_SPEAKER_FONT", speaker.getBiography(), Gravity.LEFT, margen_textos_no_porcent*2, margen_textos_no_porcent, margen_textos_no_porcent*2, margen_textos_no_porcent));
                }

                ArrayList<EventActivity> arr_activities_speaker = new ArrayList<>();
                // Activities are first filtered to this speaker and then expanded into calendar
                // items. The result replaces the adapter's arr_activities_calendar field on each
                // run.
                arr_activities_speaker = FuncionesEvents.getEventActivitiesBySpeaker(context,arr_activities,speaker.getId());
                arr_activities_calendar = FuncionesEvents.getEventCalendarItemsTodos(context,arr_activities_speaker);

                // A null list and an empty list both skip the whole agenda section, including its
                // separator and header.
                if (arr_activities_calendar != null){
                    if (arr_activities_calendar.size() > 0) {
                        int margin_lateral = (int) (Utils.getWidthDevice(context) * 0.05);
                        int width_imagen_icon = (int) (Utils.getWidthDevice(context)*0.08);

                        RelativeLayout_Fondo_background.addView(Views_Activities_Details.getLineSeparation(context, 1));
                        LinearLayout view_content_activity_header = (LinearLayout) Utils_componets_View.getView(8, context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        // The minimum height equals the calendar icon height, 0.1 of the screen,
                        // so the header never crops the icon.
                        view_content_activity_header.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.1));
                        RelativeLayout_Fondo_background.addView(view_content_activity_header);

                        CacheImageView view_icon_calendar = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, width_imagen_icon, (int)(Utils.getHeightDevice(context)*0.1), "DATE_ICON_MY_CONGRESSES_IMAGE", 10, margin_lateral, 0, margin_lateral, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        view_icon_calendar.setAdjustViewBounds(true);
                        view_content_activity_header.addView(view_icon_calendar);

                        TextView TextView_Activity = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, "MY_CONGRESSES_ACTIVITIES"), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, (Gravity.BOTTOM | Gravity.LEFT), "TEXT_ACTIVITIES_MY_CONGRESSES_FONT", (Gravity.BOTTOM | Gravity.LEFT), 1, true);
                        view_content_activity_header.addView(TextView_Activity);

                        // All ids are gathered before any row is built, so every row receives the
                        // complete list of this speaker's activities, not just the ones before it.
                        JSONArray jsonarr_ids_activities = new JSONArray();

                        for (int i=0;i<arr_activities_calendar.size();i++) {
                            jsonarr_ids_activities.put(arr_activities_calendar.get(i).getid());
                        }

                        // Agenda: Layout Lista
                        LinearLayout Layout_Lista_Actividades	 = new LinearLayout(context);
                        LinearLayout.LayoutParams lp_Layout_Lista_Actividades = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        Layout_Lista_Actividades.setOrientation(LinearLayout.VERTICAL);
                        // The list uses the same double side margins as the biography, so the two
                        // line up.
                        lp_Layout_Lista_Actividades.setMargins(margen_textos_no_porcent*2, margen_textos_no_porcent, margen_textos_no_porcent*2, margen_textos_no_porcent);
                        Layout_Lista_Actividades.setGravity(Gravity.CENTER_HORIZONTAL);
                        Layout_Lista_Actividades.setLayoutParams(lp_Layout_Lista_Actividades);
                        RelativeLayout_Fondo_background.addView(Layout_Lista_Actividades);

                        // Rellenamos con Actividades
                        for (int i=0;i<arr_activities_calendar.size();i++) {

                            EventActivityCalendar evactivitycalendar = arr_activities_calendar.get(i);
                            // The event_id passed here is the task's own field, which starts at 0
                            // and hides the adapter's field of the same name.
                            LinearLayout viewLayout_act	 = FuncionesEvents.ObtenerFilaActivityCalendar(evactivitycalendar, context, event_id,true,jsonarr_ids_activities,null);


                            Layout_Lista_Actividades.addView(viewLayout_act);
                        }
                    }
                }

                // Añadimos layout general: base (background) al scroll para cargarlo en Layout General
                scrollViewFondo.addView(RelativeLayout_Fondo_background);

                // Al final añadimos la vista cargada
                this.ArrayListVistas.add(scrollViewFondo);

                return params[0].getLayout();
            }
        }


    }
}
