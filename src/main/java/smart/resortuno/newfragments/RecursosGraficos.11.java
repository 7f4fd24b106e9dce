package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.elment_interface.ClaseSheduleAdapter;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.ActivitiesShedule;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Generic_Shedule_Turn;
import smart.resortuno.modulos.Item_Shedule;
import smart.resortuno.modulos.ModuloSheduleAdapter;

public class RecursosGraficos {

    /**
     * Builds one row view per supported schedule item on a worker thread, then attaches the rows
     * to the layout carried by the parameter on the main thread.
     */
    public static class CargandoInfoContenedorParques extends AsyncTask<ClaseSheduleAdapter, Void, LinearLayout> {

        String identificador = "";
        String id_imagen = "";
        ProgressBar mDialog;
        /**
         * Filled by doInBackground and drained by onPostExecute. An AsyncTask instance runs only
         * once, so the list is never reused across runs.
         */
        ArrayList<View> ArrayListVistas = new ArrayList<>();
        Context context;
        int ancho_fila;
        int alto_fila;
        public CargandoInfoContenedorParques(Context context_aux, int ancho_fila_aux, int alto_fila_aux) {
            this.context = context_aux;
            this.ancho_fila = ancho_fila_aux;
            this.alto_fila = alto_fila_aux;

        }

        @Override
        protected void onPreExecute() {

        }

        /**
         * onPostExecute already runs on the main thread. Posting through runOnUiThread still adds
         * every row and separator in the order they were built.
         */
        @Override
        protected void onPostExecute(final LinearLayout layout) {


            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {

                    for (int i = 0; i < ArrayListVistas.size(); i++) {

                        layout.addView(ArrayListVistas.get(i));

                    }
                }
            });
        }

        /**
         * Only parametros[0] is read. The returned layout is the container from that parameter,
         * still empty here. Rows are attached to it later, in onPostExecute.
         */
        protected LinearLayout doInBackground(ClaseSheduleAdapter... parametros) {

            JSONArray json;

            JSONArray json_array = new JSONArray();

            // Convert every schedule item into a JSON object; unsupported or broken items are skipped
            for (int j = 0; j < parametros[0].getModuloSheduleAdapter().getItem().size(); j++) {

                boolean no_elemento = false;
                JSONObject objecto = new JSONObject();

                try {

                    // Tipo_estatus and Tipo_value are stored as strings, so the second pass can
                    // read them back with getString.
                    objecto.put("Tipo_estatus", String.valueOf(parametros[0].getModuloSheduleAdapter().getItem().get(j).getTipo_estatus()));
                    objecto.put("Tipo_value", String.valueOf(parametros[0].getModuloSheduleAdapter().getItem().get(j).getTipo_value()));

                    Logger.debugSR1_Full("TURN_CALENDAR","TURN_CALENDAR Tipo_value: " +  parametros[0].getModuloSheduleAdapter().getItem().get(j).getTipo_value(),"");

                    // Only types 3, 4 and 6 produce an entry. Any other value marks the item as
                    // skipped through the default branch.
                    switch (parametros[0].getModuloSheduleAdapter().getItem().get(j).getTipo_value()) {


                        case 3:

                            Logger.debugSR1_Full("EVENT_SHEDULE","TIPO_SHEDULE_ACTIVITIES_EVENTS: ","");

                            try {

                                // Type 3 has no image, so Id_imagen stays "0". The hour and date
                                // come from the activity itself.
                                ActivitiesShedule activitiesShedule = parametros[0].getModuloSheduleAdapter().getItem().get(j).getActivities();
                                objecto.put("Name", activitiesShedule.getName());
                                objecto.put("Id_imagen", String.valueOf(0));
                                objecto.put("id", activitiesShedule.getItem());

                                objecto.put("hora", activitiesShedule.getHora());
                                objecto.put("Fecha", activitiesShedule.getFecha());
                                objecto.put("Module", activitiesShedule.getModulo());
                                objecto.put("json_info", activitiesShedule.getInfo());

                                try {
                                    Logger.debugSR1_Basic("schedule", "jsoninfo " + activitiesShedule.getInfo().toString());

                                    // Description is added only when info parses as JSON with a
                                    // "data" object holding a non-empty "desc". Any parse failure
                                    // is ignored, and the entry is kept without a description.
                                    JSONObject jsonInfo = new JSONObject(activitiesShedule.getInfo());
                                    JSONObject jsonInfoData = new JSONObject(jsonInfo.getString("data"));
                                    String desc = jsonInfoData.getString("desc");
                                    if (Utils.checkStr(desc))
                                        objecto.put("Description", desc);
                                }catch (Exception ignored){

                                }


                            }catch (Exception e){
                                // A failure while filling a type 3 entry drops only that item. The
                                // loop goes on with the next one.
                                Logger.debugSR1_Full("EVENT_SHEDULE","ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: " + e.toString(),"");
                                no_elemento = true;
                            }

                            break;

                        case 4:


                            Logger.debugSR1_Full("EVENT_SHEDULE","TIPO_SHEDULE_PARK_ITEM:","");

                            try {

                                Clase_Item_Item activitiesShedule = parametros[0].getModuloSheduleAdapter().getItem().get(j).getClaseItem();
                                Logger.debugSR1_Full("EVENT_SHEDULE","TIPO_SHEDULE_PARK_ITEM: activitiesShedule.getcmsModule():" + activitiesShedule.getcmsModule(),"");

                                objecto.put("Name", activitiesShedule.getName());
                                // This "0" is overwritten a few lines below by the first image. If
                                // that is null, org.json's put removes the key, and the second
                                // pass then falls back to "0".
                                objecto.put("Id_imagen", String.valueOf(0));
                                objecto.put("id", activitiesShedule.getid());

                                // Park items carry no hour or date, so empty strings are stored
                                // for both keys.
                                objecto.put("hora", "");
                                objecto.put("Fecha", "");
                                objecto.put("Module", activitiesShedule.getcmsModule());
                                objecto.put("json_info", activitiesShedule.getName_Mostrar());
                                objecto.put("Id_imagen", activitiesShedule.getFirstimage());
                                objecto.put("Description", activitiesShedule.getDescription());
                                objecto.put("id_service", activitiesShedule.getid_service());
                                objecto.put("category", activitiesShedule.getid_category());

                            }catch (Exception e){
                                // The log text reuses the type 3 wording, but this branch handles
                                // type 4 items.
                                Logger.debugSR1_Full("EVENT_SHEDULE","ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: " + e.toString(),"");
                                no_elemento = true;
                            }

                            break;
                        case 6:
                            Logger.debugSR1_Full("TURN_CALENDAR","TIPO_SHEDULE_PARK_TURNO TURN_CALENDAR:","");

                            try {

                                Generic_Shedule_Turn generic_Turn = parametros[0].getModuloSheduleAdapter().getItem().get(j).getGeneric_Turn();

                                objecto.put("Name", generic_Turn.getName());

                                try {
                                    // The image key is set only when non-null. Otherwise the
                                    // second pass keeps its default of "0".
                                    if (generic_Turn.getId_imagen() != null) {
                                        objecto.put("Id_imagen", generic_Turn.getId_imagen());
                                        Logger.debugSR1_Full("TURN_CALENDAR", "generic_Turn.getId_imagen() generic_Turn.getId_imagen(): " + generic_Turn.getId_imagen(), "");
                                    }
                                }catch (Exception e){

                                }


                                objecto.put("id", generic_Turn.getItem());

                                objecto.put("hora", "");
                                objecto.put("Fecha", "");
                                objecto.put("Module", generic_Turn.getModulo());
                                objecto.put("json_info", generic_Turn.getInfo());
                                // A failure reading the description stores an empty string rather
                                // than dropping the turn.
                                try{
                                    objecto.put("Description", generic_Turn.getDescription());
                                }catch (Exception E){
                                    objecto.put("Description", "");
                                }
                                // For turns, id_service is filled from the same value as id.
                                objecto.put("id_service", generic_Turn.getItem());
                                objecto.put("category", generic_Turn.getCategory());

                                Logger.debugSR1_Full("TURN_CALENDAR","_____generic_Turn.getModulo(): "+generic_Turn.getModulo(),"");
                                Logger.debugSR1_Full("TURN_CALENDAR","_____generic_Turn.getDescription() : "+generic_Turn.getDescription(),"");
                                Logger.debugSR1_Full("TURN_CALENDAR","_____generic_Turn.getId_imagen() : "+generic_Turn.getId_imagen(),"");

                            }catch (Exception e){
                                Logger.debugSR1_Full("TURN_CALENDAR","ERROR TURN_CALENDAR: " + e.toString(),"");
                                no_elemento = true;
                            }
                            break;

                        default:
                            no_elemento = true;
                            break;


                    }

                    // Skipped items never reach the array. Positions in json_array therefore do
                    // not match positions in the source list.
                    if (!no_elemento) {

                        json_array.put(objecto);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            try {

            json = json_array;


                // Each entry yields two views in the list: the row, then a separator bar.
                for (int i = 0; i < json.length(); i++) {


                    Log.d("HEBRA", "json: " + i);
                    JSONObject objecto = json.getJSONObject(i);

                    String Id_imagen = "0";
                    String json_info = "";
                    String Name = "";
                    String id = "";
                    String hora = "";
                    String Fecha = "";
                    String Module = "";
                    String category = "";
                    String id_service = "";
                    String Description = "";
                    String  Name_Mostrar = "";

                    // Each field is read on its own, so a missing key only leaves that field at
                    // its default. org.json's getString throws when a key is absent.
                    try{
                        Id_imagen = objecto.getString("Id_imagen");
                    }catch (Exception e){
                       e.printStackTrace();
                    }
                    try {
                        json_info = objecto.getString("json_info");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    try {
                        Name = objecto.getString("Name");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    try {
                        id = objecto.getString("id");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    try {
                        hora = objecto.getString("hora");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    try {
                        Fecha = objecto.getString("Fecha");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    try {
                        Module = objecto.getString("Module");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    try {
                        category = objecto.getString("category");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    try {
                        id_service = objecto.getString("id_service");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    try {
                        Description = objecto.getString("Description");
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // None of the branches above stores "Name_Mostrar", so this read always throws
                    // and the value stays "".
                    try {
                        Name_Mostrar = objecto.getString("Name_Mostrar");
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    Log.i("testin app4", objecto.toString() + " _");

                    // These Tipo_estatus and Tipo_value reads sit outside the per-field guards. A
                    // JSONException here ends the loop, and later entries get no view.
                    // Tipo_estatus is passed twice.
                    View ViewItem = getViewItemParques(parametros[0].getContext(), parametros[0].getTitulo(),
                            parametros[0].getTipo(),
                            json_info , objecto.getString("Tipo_estatus"), objecto.getString("Tipo_value"), objecto.getString("Tipo_estatus"), Name,
                                Id_imagen, id, hora, Fecha, Module, category, Description, Name_Mostrar, id_service, ancho_fila, alto_fila);


                    ArrayListVistas.add(ViewItem);
                    int margen_ancho_barra_horizontales = 0;
                    // With the margin at 0, the bar is exactly as wide as a row.
                    int ancho_aux = (int) (ancho_fila+margen_ancho_barra_horizontales);
                    // The bar is 0.2% of the screen height, truncated to an int. For example, 1920
                    // px gives 3.84, which becomes 3 px.
                    ArrayListVistas.add(CargarBarraSeparatoria(context ,ancho_aux,(int)(Utils.getHeightDevice(context) * 0.002), margen_ancho_barra_horizontales));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }



            return parametros[0].getLayout();
        }
    }

    /**
     * A ViewPager adapter with one page per ModuloSheduleAdapter. The page title comes from that
     * module's schedule type name.
     */
    public static class FragmentAdapterGallery extends PagerAdapter {
        private Context context;
        private LayoutInflater inflater;
        private ArrayList<String> image_id;
        RelativeLayout Fondo;
        ProgressBar progressBar;
        private int id_progressbar;
        private int ancho;
        private int alto;
        ArrayList<ModuloSheduleAdapter> ArrayList_ModuloSheduleAdapter;

        public FragmentAdapterGallery(Context context, int ancho, int alto, ArrayList<ModuloSheduleAdapter> ArrayList_ModuloSheduleAdapter_parm) {
            this.context = context;
            this.ancho = ancho;
            this.alto = alto;
            this.ArrayList_ModuloSheduleAdapter =  ArrayList_ModuloSheduleAdapter_parm;
        }



        @Override
        public CharSequence getPageTitle(int position) {


            // The position must be below getCount(), which is the list size. The ViewPager only
            // asks for positions in that range.
            return ArrayList_ModuloSheduleAdapter.get(position).getName_Tipo_Shedule();

        }

        @Override
        public int getCount() {
            return ArrayList_ModuloSheduleAdapter.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This works because instantiateItem always returns the RelativeLayout page root.
            return view == ((RelativeLayout) object);
        }

        /**
         * Nesting order: Layout_Principal inside Fondo, inside the ScrollView, inside the page
         * root. The page root is added to the pager and returned as its key object.
         */
        public Object instantiateItem(final ViewGroup container, final int position) {


            RelativeLayout Fondo_Page = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho, alto);

            Fondo_Page.setLayoutParams(lp_fondo_page);
            ScrollView ScrollView_General;
            ScrollView_General = new ScrollView(context);
            FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            ScrollView_General.setLayoutParams(lp_ScrollView_General);
            Fondo_Page.addView(ScrollView_General);
            LinearLayout Layout_Principal = new LinearLayout(context);
            // The inner column spans the full device width, whatever width the page was given.
            LinearLayout.LayoutParams lp_general = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), ViewGroup.LayoutParams.MATCH_PARENT);
            Layout_Principal.setLayoutParams(lp_general);
            Layout_Principal.setGravity(Gravity.CENTER);
            Layout_Principal.setOrientation(LinearLayout.VERTICAL);
            Fondo = new RelativeLayout(context);
            // The scrolling area is 77% of the screen height. For example, 1920 px gives 1478 px.
            int alto_Fondo = (int) (Utils.getHeightDevice(context) * 0.77);
            LinearLayout.LayoutParams lp_fondo = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), alto_Fondo);
            Fondo.setLayoutParams(lp_fondo);


            progressBar = new ProgressBar(context);
            // The progress bar is a square of 15% of the device width. For example, 1080 px gives
            // 162 px per side.
            RelativeLayout.LayoutParams lp_progressBar = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.15), (int) (Utils.getWidthDevice(context) * 0.15));
            lp_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(lp_progressBar);
            progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white_progress));

            // A fresh id is taken for every page built, and it overwrites the field left by the
            // previous page.
            id_progressbar = Utils.getNumberId();
            progressBar.setId(id_progressbar);

            ModuloSheduleAdapter moduloSheduleAdapter = ArrayList_ModuloSheduleAdapter.get(position);

            final String titulo = String.valueOf(moduloSheduleAdapter.getName_Tipo_Shedule());
            final String Tipo_shedule = String.valueOf(moduloSheduleAdapter.getTipo_Shedule());

            // Pages with items hand their column to CargandoInfoContenedor to be filled. Empty
            // pages get the "no results" placeholder instead.
            if (moduloSheduleAdapter.getItem().size() > 0) {
                Fondo.addView(Layout_Principal);
                ScrollView_General.addView(Fondo);
                final ClaseSheduleAdapter claseSheduleAdapter = new ClaseSheduleAdapter(Layout_Principal, context, titulo, Tipo_shedule, moduloSheduleAdapter);

                new CargandoInfoContenedor().execute(claseSheduleAdapter);

            } else {

                // No items for this page: show the "no results" placeholder
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {

                        // The placeholder is sized from MenuManager.getMe() rather than this
                        // adapter's context. It uses the same 0.77 height ratio as Fondo.
                        Layout_Principal.addView(
                                FuncionesView.Pinta_No_Result((int)(Utils.getWidthDevice(MenuManager.getMe())), (int)(Utils.getHeightDevice(MenuManager.getMe())*0.77), "ICON_NO_EVENTS_MY_SCHEDULE", "TEXT_NO_EVENTS_MY_SCHEDULE", "MY_SCHEDULE_NO_RESULTS"));

                    }
                });

                // The placeholder is posted, so it may be added after this nesting and after the
                // page is attached. The views are the same either way.
                Fondo.addView(Layout_Principal);
                ScrollView_General.addView(Fondo);

            }


            ((ViewPager) container).addView(Fondo_Page);


            return Fondo_Page;
        }

        /**
         * Removes the page root that instantiateItem added for this position.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }
    }
}
