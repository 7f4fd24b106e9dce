package smart.resortuno.newfragments;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.R;
import smart.resortuno.events.ClaseEventSpeakerDetailAdapter;
import smart.resortuno.events.ModuloEventSpeakerDetailAdapter;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsTextView;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventActivity;
import smart.resortuno.moduloUserSync.EventActivityCalendar;
import smart.resortuno.moduloUserSync.EventCompany;
import smart.resortuno.modulos.Clase_Filtro_Hotel_Map;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.ticketing.FuncionesTicketing;
import smart.resortuno.ticketing.TicketItem;
import smart.resortuno.ticketing.ViewsTicketing;

public class RecursosGraficos{

    /************************************************
     * classes recurso graficos Carrusel tickets    *
     ************************************************/
    public static class ShowCarruselTicketsHorizontal extends PagerAdapter {

        // Declare Variables
        private int config;
        private LayoutInflater inflater;
        private Context context;
        private ArrayList<TicketItem> ArrayList_TicketItem_Temp;
        private int tam_tickets;
        private String locator;
        private String position;
        private String categoryId;
        private String categoryName;
        private String str_valid_since;
        private String str_valid_until;
        private String str_locator;
        private String str_conditions;

        public ShowCarruselTicketsHorizontal(Context context,
                                             ArrayList<TicketItem> ArrayList_TicketItem_Temp,
                                             String position_fuera,
                                             String locator,
                                             String position,
                                             String categoryId,
                                             String categoryName,
                                             String str_valid_since,
                                             String str_valid_until,
                                             String str_locator,
                                             String str_conditions) {
            this.context = context;
            this.ArrayList_TicketItem_Temp = ArrayList_TicketItem_Temp;
            // The size is taken once at construction and is used only in the debug log. getCount
            // reads the live list size.
            this.tam_tickets = ArrayList_TicketItem_Temp.size();
            this.locator = locator;
            this.position = position;
            this.categoryId = categoryId;
            this.categoryName = categoryName;
            this.str_valid_since = str_valid_since;
            this.str_valid_until = str_valid_until;
            this.str_locator = str_locator;
            this.str_conditions = str_conditions;
        }

        @Override
        public int getCount() {
            return ArrayList_TicketItem_Temp.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are always RelativeLayout instances built in instantiateItem. Any other object
            // passed here fails the cast.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every page is sized to the full device width and height, whatever size the ViewPager
            // itself has.
            int ancho = Utils.getWidthDevice(context);
            int alto = Utils.getHeightDevice(context);

            //Vistas para la pagina
            RelativeLayout Fondo_Page = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho, alto);
            Fondo_Page.setLayoutParams(lp_fondo_page);

            LinearLayout Layout_item = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_item = new LinearLayout.LayoutParams(ancho, ViewGroup.LayoutParams.WRAP_CONTENT);
            Layout_item.setOrientation(LinearLayout.HORIZONTAL);
            Layout_item.setGravity(Gravity.CENTER);
            Layout_item.setLayoutParams(lp_Layout_item);
            Fondo_Page.addView(Layout_item);

            TicketItem itemfront = ArrayList_TicketItem_Temp.get(position);
            // This is the total ticket count as text, passed to every page so each QR view can
            // show it alongside its own position.
            String numTickets = String.valueOf(ArrayList_TicketItem_Temp.size());
            String key_legal_conditions = FuncionesTicketing.getTicketLegalConditionsCategoriasExtend(context,
                    itemfront.getLegalConditionTicket());

            View vista_elem = ViewsTicketing.getViewItemQR(categoryId,
                    null,
                    categoryName,
                    itemfront.getPrice(),
                    itemfront.getTicketId(),
                    itemfront.getQrCode(),
                    itemfront.getValidFrom(),
                    itemfront.getValidTo(),
                    itemfront.getTicketType(),
                    position,
                    locator,
                    numTickets,
                    true,
                    str_valid_since,
                    str_valid_until,
                    str_locator,
                    context,
                    str_conditions,
                    key_legal_conditions);
            Layout_item.addView(vista_elem);

            // The flag is fixed to true, so the page is always added. The zero-size branch below
            // never runs.
            boolean anyade_pagina = true;
            if (anyade_pagina) {
                ((ViewPager) container).addView(Fondo_Page);
            } else {
                RelativeLayout.LayoutParams lp_fondo_page1 = new RelativeLayout.LayoutParams(0, 0);
                Fondo_Page.setLayoutParams(lp_fondo_page1);
            }

            Logger.debugSR1_Full("testin app", "tickets " + tam_tickets + " " + position);
            // The progress indicator of the ticket detail fragment is closed as each page is
            // built, so it closes once the first page exists.
            FragmentMyTicketsMainDetail.cierraProgrees();

            return Fondo_Page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }
    }

    /***********************************************************************************************************************************
     * Clases de apoyo grafico al Grid de mapas de los parques con los filtros aplicados en el ultimo extraido por rubros si existen  *
     ***********************************************************************************************************************************/
    public static class FiltroMapGridAdapter extends BaseAdapter {
        static class ViewHolder {
            TextView TextView_Titulo;
        }

        LayoutInflater inflater;
        private Context context;
        private ArrayList<Item_Map> Item_Map_array = new ArrayList<Item_Map>();
        private int width;
        private int height;
        private int margen_left;
        private int margen_top;
        private int margen_right;
        private int margen_botton;
        private int idTemplate;

        public FiltroMapGridAdapter(Context context, ArrayList<Item_Map> Item_Map_array,
                                    int width, int height, int margen_left, int margen_top,int margen_right, int margen_botton, int id_Template) {
            this.context = context;
            this.Item_Map_array = Item_Map_array;
            this.width = width;
            this.height = height;
            this.margen_left = margen_left;
            this.margen_top = margen_top;
            this.margen_right = margen_right;
            this.margen_botton = margen_botton;
            this.idTemplate = id_Template;
        }


        @Override
        public int getCount() {
            return Item_Map_array.size();
        }

        @Override
        public Object getItem(int position) {
            // This returns the item's id, not the Item_Map itself.
            return Item_Map_array.get(position).getid_Item();
        }

        @Override
        public long getItemId(int position) {
            // All rows report id 0, so the id argument of click callbacks does not tell items
            // apart.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView == null){
                holder = new ViewHolder();
                holder.TextView_Titulo = new TextView(context);
                // Every cell has the fixed width and height given to the constructor, in pixels.
                holder.TextView_Titulo.setLayoutParams(new AbsListView.LayoutParams(width,height));
                holder.TextView_Titulo.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                convertView = holder.TextView_Titulo;
                convertView.setTag(holder);

            }else{
                holder = (ViewHolder) convertView.getTag();

            }

            // The text attributes are applied on every bind, so recycled views pick up the new
            // title and font settings.
            Funciones_Utilidades.Pon_Atributos_texto_Full(
                    Item_Map_array.get(position).gettitulo(),
                    context,
                    "TEXT_POI_FILTER_MAP_FONT",
                    holder.TextView_Titulo,
                    4,
                    Gravity.TOP | Gravity.LEFT,
                    0,
                    0,
                    0,
                    0);

            // Plantilla 7: texto de una sola linea con puntos suspensivos
            if(7 == idTemplate){
                UtilsTextView.setTextParques(holder.TextView_Titulo,
                        Item_Map_array.get(position).gettitulo(),
                        false,
                        context,
                        false);
                holder.TextView_Titulo.setSingleLine();
                holder.TextView_Titulo.setEllipsize(TextUtils.TruncateAt.END);
            }


            return convertView;
        }

    }

    /***************************************
     * carrusel aplicadores de filtros map *
     ***************************************/
    public static class ShowCarruselMapFiltro extends PagerAdapter{

        // Declare Variables
        private Context context;
        private LayoutInflater inflater;
        private ArrayList<Clase_Filtro_Hotel_Map> ArrayList_Clase_Filtro_Hotel_Map;
        private int config;
        private int ancho;
        private int alto;

        public ShowCarruselMapFiltro(Context context,
                                     ArrayList<Clase_Filtro_Hotel_Map> ArrayList_Clase_Filtro_Hotel_Map,
                                     int ancho,
                                     int alto) {
            this.context = context;
            this.ArrayList_Clase_Filtro_Hotel_Map = ArrayList_Clase_Filtro_Hotel_Map;
            // config is assigned to itself and so stays 0.
            this.config = config;
            this.ancho = ancho;
            this.alto = alto;
        }

        @Override
        public int getCount() {
            return ArrayList_Clase_Filtro_Hotel_Map.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position_) {

            int margen_left = (int)(ancho * 0.18);
            int margen_right = (int)(ancho * 0.02);
            // Width left after the side margins: 18% on the left and 2% on the right. For ancho =
            // 1000 this gives 180 + 20 and leaves 800.
            int ancho_sin_margen = ancho - (margen_right + margen_left);
            // The right margin is used twice as the vertical inset, so height loses 4% of the
            // width, not of the height. For ancho = 1000 and alto = 600 this leaves 600 - 40 =
            // 560.
            int alto_sin_margen = alto - (margen_right * 2);


            // Declare Variables
            RelativeLayout Fondo_Page;

            //Vistas para la pagina
            Fondo_Page = new RelativeLayout(context);
            LinearLayout.LayoutParams lp_fondo_page = new LinearLayout.LayoutParams(ancho,alto);
            Fondo_Page.setLayoutParams(lp_fondo_page);
            Fondo_Page.setGravity(Gravity.BOTTOM | Gravity.RIGHT);

            //creando linearlayout para agregar margen
            LinearLayout Fondo_margen = new LinearLayout(context);
            // The wrapper is larger than the grid by one right margin in each direction. That
            // extra strip is the room the bottom-right gravity of the page leaves around the grid.
            LinearLayout.LayoutParams lp_Fondo_margen = new LinearLayout.LayoutParams(ancho_sin_margen + margen_right,alto_sin_margen + margen_right);
            Fondo_margen.setLayoutParams(lp_Fondo_margen);

            Fondo_Page.addView(Fondo_margen);

            // Grid
            GridView Grid_Imagenes = new GridView(MenuManager.getMe());
            LinearLayout.LayoutParams lp_Grid_Imagenes = new LinearLayout.LayoutParams(ancho_sin_margen,alto_sin_margen);
            Grid_Imagenes.setMinimumHeight(alto_sin_margen);
            // This sets margins on the page's own params after they were applied. It changes the
            // params object already held by Fondo_Page, not the grid's params.
            lp_fondo_page.setMargins(0, margen_right, margen_right, 0);
            Grid_Imagenes.setLayoutParams(lp_Grid_Imagenes);
            Grid_Imagenes.setNumColumns(2);
            Grid_Imagenes.setFadingEdgeLength(0);

            int margen_lateral = (int)(ancho_sin_margen * 0.03);
            // Column width for two columns, minus half the gap between them. For ancho_sin_margen
            // = 800 the gap is 24, so each column is 400 - 12 = 388.
            int tamanio = (ancho_sin_margen/2) - (margen_lateral/2);
            int margen_vertical = (int) (alto_sin_margen * 0.04);
            // Item height fits four rows with three vertical gaps of 4%. For alto_sin_margen = 560
            // the gap is 22, so each row is (560 - 66) / 4 = 123.
            int alto_item =(alto_sin_margen-(margen_vertical*3))/4;

            int idTemplate = TemplateType.getTemplateEstablishment();

            Grid_Imagenes.setColumnWidth(tamanio);
            Grid_Imagenes.setVerticalSpacing(margen_vertical);
            Grid_Imagenes.setHorizontalSpacing(margen_lateral);
            Grid_Imagenes.setSelector(R.drawable.transparente);
            Grid_Imagenes.setCacheColorHint(Color.TRANSPARENT);
            // The grid adapter gets MenuManager.getMe() as its context, not this adapter's
            // context. The same holds for the GridView built above.
            Grid_Imagenes.setAdapter(
                    new FiltroMapGridAdapter(MenuManager.getMe(),
                            ArrayList_Clase_Filtro_Hotel_Map.get(position_).getArray_Item_Map(),
                            tamanio,
                            alto_item,
                            0,
                            0,
                            0,
                            0,
                            idTemplate));
            Fondo_margen.addView(Grid_Imagenes);

            // A tap shows only the tapped item on the map. It clears the map, replaces
            // FragmentMapView.Obtener_Todos_Item_Map with a one-item list, and reloads the points.
            Grid_Imagenes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    try {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                FragmentMapView.map.clear();
                                ArrayList<Item_Map> Obtener_Todos_Item_select = new ArrayList<Item_Map>();

                                Obtener_Todos_Item_select.add(
                                        ArrayList_Clase_Filtro_Hotel_Map.get(position_).getArray_Item_Map().get(position));
                                FragmentMapView.Obtener_Todos_Item_Map = Obtener_Todos_Item_select;
                                FragmentMapView.CargarPuntosMapa(-1, 2, 0);
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            });

            ((ViewPager) container).addView(Fondo_Page);

            return Fondo_Page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }


    }

    /**********************************************
     * classes recurso graficos fotos             *
     **********************************************/
    public static class CustomGridAdapterFunPictures extends BaseAdapter {
        static class ViewHolder {
            LinearLayout layout;
            CacheImageView imagen_item;
        }

        LayoutInflater inflater;
        private Context context;
        private ArrayList<Integer> ArrayList_Item_Gallery_adapter = new ArrayList<Integer>();
        private int tamanio;
        private int padding;

        public CustomGridAdapterFunPictures(Context context,
                                            ArrayList<Integer> ArrayList_Item_Gallery_adapter,
                                            int tamanio,
                                            int padding) {
            this.context = context;
            this.ArrayList_Item_Gallery_adapter = ArrayList_Item_Gallery_adapter;
            this.tamanio = tamanio;
            this.padding = padding;
        }


        @Override
        public int getCount() {
            return ArrayList_Item_Gallery_adapter.size();
        }

        @Override
        public Object getItem(int position) {
            return ArrayList_Item_Gallery_adapter.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView == null){
                holder = new ViewHolder();
                holder.layout = new LinearLayout(context);
                holder.imagen_item = new CacheImageView(context);

                // AbsListView params are needed because this layout is the direct child of the
                // grid.
                holder.layout.setLayoutParams(new AbsListView.LayoutParams(tamanio, tamanio));
                holder.layout.setPadding(padding,padding,padding,padding);
                holder.layout.addView(holder.imagen_item);
                convertView = holder.layout;
                convertView.setTag(holder);

            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            // Descargando imagen
            int ancho_en_bbdd = CacheUtils.obtieneAnchoImageApi("original");
            int alto_en_bbdd = CacheUtils.obtieneAltoImageApi("original");

            holder.imagen_item.setImageById(context, String.valueOf(ArrayList_Item_Gallery_adapter.get(position)),
                    Utils.getTamanoMedianoImage(context),
                    ancho_en_bbdd, alto_en_bbdd, 0, true, 8, 2, 0,0,0);

            boolean load = false;
            return convertView;
        }

    }
    public static class FunPicturesTemplateAdapter extends PagerAdapter {

        // Declare Variables
        private Context context;
        private LayoutInflater inflater;
        private ArrayList<String> image_id;
        private int config;
        private int ancho;
        private int alto;

        public FunPicturesTemplateAdapter(Context context,
                                          ArrayList<String> image_id,
                                          int config,
                                          int ancho,
                                          int alto) {
            this.context = context;
            this.image_id = image_id;
            this.config = config;
            this.ancho = ancho;
            this.alto = alto;
        }

        @Override
        public int getCount() {
            return image_id.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Declare Variables
            RelativeLayout Fondo_Page;

            //Vistas para la pagina
            Fondo_Page = new RelativeLayout(context);
            // Page and image both take the given ancho x alto, and the image is centred in the
            // page.
            RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho, alto);
            Fondo_Page.setLayoutParams(lp_fondo_page);

            CacheImageView cacheGenericView = new CacheImageView(context);
            RelativeLayout.LayoutParams lp_Imagen = new RelativeLayout.LayoutParams(ancho,alto);
            lp_Imagen.addRule(RelativeLayout.CENTER_IN_PARENT);
            cacheGenericView.setLayoutParams(lp_Imagen);

            Funciones_Utilidades.Obtener_Image_Template_Plus(context,
                    cacheGenericView,
                    8,
                    String.valueOf(image_id.get(position)),
                    Utils.getTamanioImageDownload(1, context),
                    ancho,
                    alto,
                    0,
                    0,
                    3);

            Fondo_Page.addView(cacheGenericView);

            ((ViewPager) container).addView(Fondo_Page);

            return Fondo_Page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }
    }

    /***********************************************************************************
     * Clases recurso graficos Fragment Speakers detail setearh
     ***********************************************************************************/
    public static class FragmentAdapterSpeakersDetail extends PagerAdapter {

        // Declare Variables
        private Context context;
        private LayoutInflater inflater;
        private int ancho;
        private int alto;
        ArrayList<ModuloEventSpeakerDetailAdapter> ArrayList_EventCompany;
        private int event_id;

        private int id_progressbar;
        private ArrayList<String> image_id;
        ProgressBar progressBar;
        private int speaker_position;
        LinearLayout Layout_Principal;
        private Event event;
        private ArrayList<EventCompany> arr_companies;
        private ArrayList<EventActivityCalendar> arr_activities_calendar;
        private ArrayList<EventActivity> arr_activities;

        public FragmentAdapterSpeakersDetail(Context context,
                                             int ancho,
                                             int alto,
                                             ArrayList<ModuloEventSpeakerDetailAdapter> ArrayList_EventCompany,
                                             int event_id,
                                             ArrayList<EventActivityCalendar> arr_activities_calendar,
                                             Event event,
                                             ArrayList<EventActivity> arr_activities) {
            this.context = context;
            this.ancho = ancho;
            this.alto = alto;
            this.ArrayList_EventCompany = ArrayList_EventCompany;
            this.event_id = event_id;
            this.event = event;
            // event must not be null, because its companies are read here.
            this.arr_companies = event.getCompanies();
            this.arr_activities_calendar = arr_activities_calendar;
            this.arr_activities = arr_activities;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ArrayList_EventCompany.get(position).getName_tipo();
        }

        @Override
        public int getCount() {
            return ArrayList_EventCompany.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are LinearLayout instances built in instantiateItem.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            //Vistas para la pagina
            Layout_Principal = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_Principal = new LinearLayout.LayoutParams(ancho,alto);
            Layout_Principal.setLayoutParams(lp_Layout_Principal);
            Layout_Principal.setGravity(Gravity.CENTER);
            Layout_Principal.setOrientation(LinearLayout.VERTICAL);

            progressBar = new ProgressBar(context);
            // A square of 15% of the device width, for example 162 px on a 1080 px wide screen.
            // The params are RelativeLayout params, and the bar is not added to the page here.
            RelativeLayout.LayoutParams lp_progressBar = new RelativeLayout.LayoutParams((int)(Utils.getWidthDevice(context) * 0.15), (int)(Utils.getWidthDevice(context) * 0.15));
            lp_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(lp_progressBar);
            progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white_progress));
            // A fresh id is generated for every page's progress bar.
            id_progressbar = Utils.getNumberId();
            progressBar.setId(id_progressbar);

            //Obteniendo datos del item
            ModuloEventSpeakerDetailAdapter moduloResortCreditAdapter = ArrayList_EventCompany.get(position);

            String titulo = String.valueOf(moduloResortCreditAdapter.getName_tipo());

            String Tipo_RC = String.valueOf(moduloResortCreditAdapter.gettipo());

            ClaseEventSpeakerDetailAdapter claseResortCreditAdapter = new ClaseEventSpeakerDetailAdapter(
                    Layout_Principal,
                    context,
                    titulo,
                    Tipo_RC,
                    moduloResortCreditAdapter);

            // speaker_position is a field of the adapter, not of the page, and it is
            // pre-incremented on every instantiateItem call. The task therefore gets a running
            // count of pages built (1 for the first call, 2 for the second), not the page
            // position. A page the ViewPager destroys and rebuilds later gets a new, higher
            // number.
            new CargandoInfoContenedor(event_id, ++speaker_position).execute(claseResortCreditAdapter);

            ((ViewPager) container).addView(Layout_Principal);

            return Layout_Principal;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((LinearLayout) object);
        }


        /**
         * tarea asincrona de carga del contenedor del speaker
         */
        public class CargandoInfoContenedor extends AsyncTask<ClaseEventSpeakerDetailAdapter, Void, LinearLayout> {

            ProgressBar mDialog;
            String identificador = "";
            String id_imagen = "";
            ArrayList<View> ArrayListVistas = new ArrayList<View>();
            private int event_id = 0;
            private int speaker_position;

            public CargandoInfoContenedor(int event_id, int speaker_position) {
                this.event_id = event_id;
                this.speaker_position = speaker_position;
            }

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected LinearLayout doInBackground(ClaseEventSpeakerDetailAdapter... params) {
                // This returns null, so no layout is produced for onPostExecute.
                return null;
            }
        }

    }

}
