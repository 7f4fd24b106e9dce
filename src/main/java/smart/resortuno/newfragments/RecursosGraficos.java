package smart.resortuno.newfragments;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.TreeMap;
import org.json.JSONObject;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.lib.UtilsTextView;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_FrontPage;
import smart.resortuno.modulos.Navegacion;

/**
 * Helpers that build the graphic layouts for front-page rows and park items.
 */
public class RecursosGraficos
{

	/**
	 * Static shared counter. It is not read or written by the methods below.
	 */
	static int pos_array = 0;


    /**
     * Builds a full-image row. The image fills ancho_item x alto_item, and a bottom band holding
     * the title (and the subtitle for non-HALF_WIDTH items) is drawn over it. The caller owns
     * RelativeLayout_item, and this method adds the views to it.
     */
    public static void cargaFilasSR1(final Context context,CacheImageView ImageView_Item,int ancho_item,int alto_item,int  id_imagen,
                                     RelativeLayout RelativeLayout_item,Item_FrontPage itemfront
            ,String titulo,String subtitulo)

    {

        //Texto titulo Item SR1

        RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(ancho_item, alto_item);
        ImageView_Item. setLayoutParams(lp_ImageView);

        // An id_imagen of 0 means there is no image, so a default image is set instead of loading
        // from the cache.
        if (id_imagen!=0) {

            ImageView_Item. setImageById(
                    context, // contexto en el caso de usar mi acceso cache
                    String.valueOf(id_imagen),   // id cache

                    Utils.getTamanioImageDownload(3,context),  // tamanio ima download
                    ancho_item,            // ANCHO
                    alto_item,            // ALTO
                    0, // REDONDEARLA RADIO
                    true,                   // MARCAR BITMAP CACHE
                    6,                      // TIPO SCALADO
                    2,         // ANIMACION
                    0,                      // ICON DEFECTO
                    7,                      // Marco archivos temporales
                    0 // Color de fondo

            );

        }
        else
        {
            UtilsImagen.EstablecerImagenDefault(1,ImageView_Item, context,8, 2,3, "");
        }


        // The image is added before the text band so the band is drawn on top of it.
        RelativeLayout_item.addView(ImageView_Item);
        //Relleno de capas

        LinearLayout Layout_Fondo_Textos = new LinearLayout(context);
        // The band height is 20% of the device height, not of the item. This value is repeated
        // below for the decoration image and must stay the same in both places.
        RelativeLayout.LayoutParams lp_Layout_Fondo_Textos = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.2));
        lp_Layout_Fondo_Textos.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        Layout_Fondo_Textos.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo_Textos.setLayoutParams(lp_Layout_Fondo_Textos);
        Layout_Fondo_Textos.setGravity(Gravity.CENTER_VERTICAL);

        Funciones_Utilidades.Obtener_Image_Template_Plus(
                context,
                Layout_Fondo_Textos,
                2,
                "FRONTPAGE_MAIN_DECORATION_IMAGE",
                Utils.getTamanioImageDownload(1,context),
                ancho_item,(int)(Utils.getHeightDevice(context)*0.2),
                0, // Altura
                0, 2);


        RelativeLayout_item.addView(Layout_Fondo_Textos);


        int margen=Utils.getTamanioMargenTemplatePorcent(context);


        final TextView TextView_Titulo_Item = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Titulo_Item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Item);
        Funciones_Utilidades.Pon_Atributos_texto_Full(titulo, context, "TITLE_BANNER_FULLWIDTH_FONT", TextView_Titulo_Item,
                4, Gravity.CENTER_VERTICAL,margen,0,margen, 0);
        TextView_Titulo_Item.setSingleLine();
        TextView_Titulo_Item.setEllipsize(TextUtils.TruncateAt.END);

        Layout_Fondo_Textos.addView(TextView_Titulo_Item);


        // HALF_WIDTH items show only the title. The subtitle is skipped to fit the smaller tile.
        if(!itemfront.getgaptype().equals("HALF_WIDTH"))
        {


            TextView TextView_SubTitulo_Item = new TextView(context);
            LinearLayout.LayoutParams lp_TextView_SubTitulo_Item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            TextView_SubTitulo_Item.setLayoutParams(lp_TextView_SubTitulo_Item);
            Funciones_Utilidades.Pon_Atributos_texto_Full(subtitulo, context, "SUBTITLE_BANNER_FULLWIDTH_FONT", TextView_SubTitulo_Item,
                    4, Gravity.CENTER_VERTICAL,margen,0,margen,0);
            TextView_SubTitulo_Item.setSingleLine();
            TextView_SubTitulo_Item.setEllipsize(TextUtils.TruncateAt.END);

            Layout_Fondo_Textos.addView(TextView_SubTitulo_Item);

        }





    }


    /**
     * Builds a park tile for non-HALF_WIDTH items: a panel background, an inset image, and a
     * bottom band holding the title and the subtitle.
     */
    public static void cargaFilasParques(final Context context,CacheImageView ImageView_Item,int ancho_item,int alto_item,int  id_imagen,
                                         RelativeLayout RelativeLayout_item,Item_FrontPage itemfront
            ,String titulo,String subtitulo)

    {



        //Decoracion

        LinearLayout lin_panel;
        lin_panel= new LinearLayout(context);
        lin_panel.setGravity(Gravity.CENTER_HORIZONTAL);
        lin_panel.setOrientation(LinearLayout.VERTICAL);

        int ancho_imagen=0;
        int alto_imagen=0;

        // HALF_WIDTH items get no panel, image, or texts here. For them, only the empty lin_panel
        // is created, and it is never added.
        if(!itemfront.getgaptype().equals("HALF_WIDTH"))
        {

            int ancho_panel=ancho_item;
            // The panel is shorter than the item by the inside height margin at top and bottom.
            // The image is then narrower than the panel by the inside width margin on both sides,
            // and shorter by the bottom margin.
            int alto_panel=alto_item-Utils.getMargenHeightParksPanelInside(context)*2;

            ancho_imagen=ancho_panel-Utils.getMargenWidthParksPanelInside(context)*2;
            alto_imagen=alto_panel-Utils.getMargenHeightDoubleBottomParksPanelInside(context);


            Funciones_Utilidades.Obtener_Image_Template_Plus(
                    context,
                    RelativeLayout_item,
                    1,
                    "FRONT_PANEL_BACKGROUND_ELEMENT",
                    Utils.getTamanioImageDownload(3,context),
                    ancho_panel,
                    alto_panel,
                    0, // Altura
                    0, // Altura MINIMA
                    3);


            LinearLayout.LayoutParams lp_panel = new LinearLayout.LayoutParams(ancho_item, alto_item);
            lin_panel.setLayoutParams(lp_panel);

        }



        // ancho_imagen and alto_imagen are only set in the block above, which uses this same
        // condition. The two checks must stay identical, or the image would get a size of 0.
        if(!itemfront.getgaptype().equals("HALF_WIDTH"))
        {

            LinearLayout.LayoutParams lp_ImageView = new LinearLayout.LayoutParams(ancho_imagen, alto_imagen);
            lp_ImageView.setMargins(Utils.getTamanioMargenWidthParksPanel(context)
                    , Utils.getMargenHeightParksPanelInside(context)
                    , Utils.getTamanioMargenWidthParksPanel(context)
                    , 0);
            ImageView_Item.setLayoutParams(lp_ImageView);

            if (id_imagen != 0) {

                // A fresh id is assigned before loading, so each park image has its own view id.
                ImageView_Item.setId(Utils.getNumberId());

                ImageView_Item.setImageByIdCacheHiloOpcional(
                        context, // contexto en el caso de usar mi acceso cache
                        String.valueOf(id_imagen),   // id cache

                        Utils.getTamanioImageDownload(3, context),  // tamanio ima download
                        ancho_imagen,            // ANCHO
                        alto_imagen,            // ALTO
                        0, // REDONDEARLA RADIO
                        true,                   // MARCAR BITMAP CACHE
                        6,                      // TIPO SCALADO
                        2,         // ANIMACION
                        0,                      // ICON DEFECTO
                        1,                      // Marco archivos temporales
                        0, // Color de fondo
                        false);
            } else {
                UtilsImagen.EstablecerImagenDefault(1, ImageView_Item, context, 8, 2, 5, "");
            }


            lin_panel.addView(ImageView_Item);

            RelativeLayout_item.addView(lin_panel);

            //Relleno de capas

            LinearLayout Layout_Fondo_Textos = new LinearLayout(context);
            // The text band is 90% of the item width and 18% of its height, minus the bottom
            // margin. For example, a 1000 x 500 item with a 10 px margin gives 900 x 80.
            RelativeLayout.LayoutParams lp_Layout_Fondo_Textos = new RelativeLayout.LayoutParams((int) (ancho_item * 0.9), (int) (alto_item * 0.18)-Utils.getMargenHeightDoubleBottomParksPanelInside(context));
            lp_Layout_Fondo_Textos.setMargins(0, 0, 0, Utils.getMargenHeightParksPanelInside(context));

            lp_Layout_Fondo_Textos.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            Layout_Fondo_Textos.setOrientation(LinearLayout.VERTICAL);
            Layout_Fondo_Textos.setLayoutParams(lp_Layout_Fondo_Textos);
            Layout_Fondo_Textos.setGravity(Gravity.TOP);

            //Etiqueta



            int margen = Utils.getTamanioMargenTemplatePorcent(context);
            final TextView TextView_Titulo_Item = new TextView(context);
            LinearLayout.LayoutParams lp_TextView_Titulo_Item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Item);

            TextView_Titulo_Item.setSingleLine();
            TextView_Titulo_Item.setEllipsize(TextUtils.TruncateAt.END);


            Layout_Fondo_Textos.addView(TextView_Titulo_Item);




            //Titulo, subtitulo


            //Titulo


            Funciones_Utilidades.Pon_Atributos_texto_Full(titulo, context, "TITLE_BANNER_FULLWIDTH_FONT", TextView_Titulo_Item,
                    4, Gravity.CENTER_VERTICAL, margen, 0, margen, 0);


            TextView TextView_SubTitulo_Item = new TextView(context);
            LinearLayout.LayoutParams lp_TextView_SubTitulo_Item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            TextView_SubTitulo_Item.setLayoutParams(lp_TextView_SubTitulo_Item);
            TextView_SubTitulo_Item.setSingleLine();
            TextView_SubTitulo_Item.setEllipsize(TextUtils.TruncateAt.END);

            Layout_Fondo_Textos.addView(TextView_SubTitulo_Item);


            Funciones_Utilidades.Pon_Atributos_texto_Full(subtitulo, context, "SUBTITLE_BANNER_FULLWIDTH_FONT", TextView_SubTitulo_Item,
                    4, Gravity.TOP | Gravity.LEFT, margen, 0, margen, 0);



            // This call runs after Pon_Atributos_texto_Full, so setTextParques has the last say
            // over the title text.
            UtilsTextView.setTextParques(TextView_Titulo_Item,titulo,true,context,true);


            // The decoration image goes into the text band after the texts have been added. The
            // width and height passed must match the band's layout params above.
            Funciones_Utilidades.Obtener_Image_Template_Plus(
                    context,
                    Layout_Fondo_Textos,
                    2,
                    "FRONTPAGE_MAIN_DECORATION_IMAGE",
                    Utils.getTamanioImageDownload(1, context),
                    (int) (ancho_item * 0.9), (int) (alto_item * 0.18)-Utils.getMargenHeightDoubleBottomParksPanelInside(context),
                    0, // Altura
                    0, // Altura MINIMA
                    2);


            // The text band is added after lin_panel, so it is drawn on top of the image and
            // aligned to the bottom of the item.
            RelativeLayout_item.addView(Layout_Fondo_Textos);

        }




    }


    /**
     * Builds one schedule row: an icon column on the left, a title and description column, and for
     * module 12 an extra hour/date column. Tapping the row opens a screen chosen by Tipo_value and
     * Item_Modulo. Item_Modulo must not be null.
     */
    public static View getViewItemParques(final Context context, final String Titulo, final String Tipo_shedule, final String json_info_, String Tipo_estatus, final String Tipo_value, String Tipo_status, String Name, String Id_imagen,
                                          String id, String hora,

                                          String Fecha, final String Item_Modulo,
                                          String category,
                                          String Description, final String Name_Mostrar,
                                          final String id_service,
                                          int ancho_fila,int altura_fila)
    {
        // The row is narrower than ancho_fila by the inside panel margin on each side. For
        // example, ancho_fila 1000 with a margin of 20 gives ancho_item 960.
        int margen=Utils.getMargenWidthParksPanelInside(context);


        int ancho_item=ancho_fila-margen*2;

        final LinearLayout Layout_Items = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Layout_Item = new LinearLayout.LayoutParams(ancho_item,altura_fila);

        Layout_Items.setLayoutParams(lp_Layout_Layout_Item);
        Layout_Items.setGravity(Gravity.CENTER_VERTICAL);
        Layout_Items.setOrientation(LinearLayout.HORIZONTAL);

        //Imagen
        int ancho_imagen = (int) (ancho_item * 0.20);
        int alto_imagen = (int) (altura_fila * 0.80);


        //Fondo imagen


        LinearLayout Layout_fondo_icon = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_fondo_icon = new LinearLayout.LayoutParams(ancho_imagen, ViewGroup.LayoutParams.MATCH_PARENT);

        Layout_fondo_icon.setLayoutParams(lp_Layout_fondo_icon);
        Layout_fondo_icon.setOrientation(LinearLayout.VERTICAL);
        Layout_fondo_icon.setGravity(Gravity.CENTER);

        Layout_Items.addView(Layout_fondo_icon);

        CacheImageView ImageView_Icon = new CacheImageView(context);
        LinearLayout.LayoutParams lp_ImageView_Icon = new LinearLayout.LayoutParams(ancho_imagen, alto_imagen);


        ImageView_Icon.setLayoutParams(lp_ImageView_Icon);
        ImageView_Icon.setAdjustViewBounds(true);

        Layout_fondo_icon.addView(ImageView_Icon);


        //Añado icono

        ImageView_Icon.setImageById(
                context, // contexto en el caso de usar mi acceso cache
                Id_imagen,   // id cache

                Utils.getTamanioImageDownload(4, context),  // tamanio ima download
                ancho_imagen,            // ANCHO
                alto_imagen,            // ALTO
                0, // REDONDEARLA RADIO
                true,                   // MARCAR BITMAP CACHE
                3,                      // TIPO SCALADO
                2,         // ANIMACION
                1,                      // ICON DEFECTO
                1,                      // Marco archivos temporales
                0 // Color de fondo

        );

        int ancho_texto_fila=(int) (ancho_item * 0.80);


        int ancho_textos_fila_der=0;

        // For module 12 the 80% text width is split into 52% for the texts and 28% for a
        // right-hand hour/date column. With the 20% icon column this still adds up to 100% of
        // ancho_item.
        if(Item_Modulo.equals(String.valueOf(12)))
        {
            ancho_texto_fila=(int) (ancho_item * 0.52);
            ancho_textos_fila_der= (int) (ancho_item * 0.28);
        }


        LinearLayout Layout_Items_Textos = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Layout_Item_Textos = new LinearLayout.LayoutParams(ancho_texto_fila, altura_fila);

        Layout_Items_Textos.setLayoutParams(lp_Layout_Layout_Item_Textos);
        Layout_Items_Textos.setOrientation(LinearLayout.VERTICAL);

        Layout_Items_Textos.setGravity(Gravity.CENTER_VERTICAL);

        final TextView TextView_Titulo_Item = new TextView(context);
        // Title and description each take half of the row height, so together they fill the text
        // column exactly.
        LinearLayout.LayoutParams lp_TextView_Titulo_Modulo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (altura_fila * 0.5));

        TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);


        Layout_Items_Textos.addView(TextView_Titulo_Item);

        final TextView TextView_Titulo_Desc_Item = new TextView(context);

        LinearLayout.LayoutParams lp_TextView_Titulo_Desc_Item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (altura_fila * 0.5));

        TextView_Titulo_Desc_Item.setLayoutParams(lp_TextView_Titulo_Desc_Item);

        Layout_Items_Textos.addView(TextView_Titulo_Desc_Item);

        Layout_Items.addView(Layout_Items_Textos);

        TextView TextView_Titulo_Item_hour = null;
        if(Item_Modulo.equals(String.valueOf(12)))
        {
            LinearLayout Layout_Items_Textos_date_hour = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_Layout_Item_Textos_date_hour = new LinearLayout.LayoutParams(ancho_textos_fila_der, altura_fila);

            Layout_Items_Textos_date_hour.setLayoutParams(lp_Layout_Layout_Item_Textos_date_hour);
            // These two calls act on Layout_Items_Textos again rather than the new date/hour
            // layout. The date/hour layout keeps LinearLayout's default horizontal orientation.
            Layout_Items_Textos.setOrientation(LinearLayout.VERTICAL);

            Layout_Items_Textos.setGravity(Gravity.CENTER_VERTICAL);

            TextView_Titulo_Item_hour = new TextView(context);
            LinearLayout.LayoutParams lp_TextView_Titulo_Modulo_hour = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, altura_fila*1);

            TextView_Titulo_Item_hour.setLayoutParams(lp_TextView_Titulo_Modulo_hour);

            Layout_Items_Textos_date_hour.addView(TextView_Titulo_Item_hour);

            Layout_Items.addView(Layout_Items_Textos_date_hour);
        }



        TextView_Titulo_Item.setSingleLine();
        TextView_Titulo_Desc_Item.setSingleLine();

        TextView_Titulo_Desc_Item.setEllipsize(TextUtils.TruncateAt.END);





        Funciones_Utilidades.Pon_Atributos_texto_Full(Name, context, "TITLE_EVENT_MY_SCHEDULE", TextView_Titulo_Item, 4,
                Gravity.BOTTOM | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context),  0,  0, 0);





        Funciones_Utilidades.Pon_Atributos_texto_Full(Description, context, "FULL_DATE_EVENT_MY_SCHEDULE", TextView_Titulo_Desc_Item,
                4, Gravity.TOP | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context),  0,  Utils.getTamanioMargenTemplatePorcent(context), 0);




        String str_hora=hora;


        if(Item_Modulo.equals(String.valueOf(12)))
        {


            // Keeps only the first five characters of the hour, for example "18:30:00" becomes
            // "18:30". This branch throws NullPointerException if hora is null.
            if(hora.length()>5)
            {

                str_hora = hora.substring(0, 5);

            }

            if ( TextView_Titulo_Item_hour!=null)
            {

                // The hour column shows the hour and the date on two lines of one TextView whose
                // height is the full row height.
                Funciones_Utilidades.Pon_Atributos_texto_Full(str_hora+"\n"+Fecha, context,
                        "HOUR_EVENT_MY_SCHEDULE", TextView_Titulo_Item_hour, 4,
                        Gravity.CENTER,0,  0,  0, 0
                );

            }





        }





        TextView_Titulo_Desc_Item.setEllipsize(TextUtils.TruncateAt.END);


        // Both ACTION_DOWN and ACTION_UP/CANCEL set the background to transparent, so touching the
        // row causes no visible change. Returning false leaves the event unconsumed, so the click
        // listener below still receives the tap.
        Layout_Items.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {



                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {


                    Layout_Items.setBackgroundColor(Color.TRANSPARENT);

                }
                else if (event.getAction() == MotionEvent.ACTION_UP
                        ||event.getAction() == MotionEvent.ACTION_CANCEL) {

                    Layout_Items.setBackgroundColor(Color.TRANSPARENT);
                }

                return false;

            }

        });

        //CARGA ITEM ITINERARIO

        Layout_Items.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {




                // Integer.valueOf throws NumberFormatException if Tipo_value is null or not
                // numeric, and nothing catches it here, so the exception leaves onClick. Values
                // other than 4, 6 and 3 do nothing on click.
                if(Integer.valueOf(Tipo_value) == 4)
                {
                    try {



                        Logger.debugSR1_Full("ITINERARIO", " CARGANDO MODULO : " + Item_Modulo, "");

                        // Module 43 opens screen 88 and module 7 opens screen 203, and both send
                        // "item_catalogo" = id. Every other module opens screen 59 without
                        // item_catalogo.
                        if (Item_Modulo.equals(String.valueOf(43))) {


                            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                            parametros_tree.put("module", Item_Modulo);
                            parametros_tree.put("item", id_service);
                            parametros_tree.put("item_catalogo", id);
                            parametros_tree.put("map", String.valueOf(1));

                            // The catch around put only matters if TreeMap rejects the key or
                            // value. A null Name_Mostrar is stored as a null value, because
                            // TreeMap allows null values.
                            try {
                                parametros_tree.put("titulo", Name_Mostrar);

                            } catch (Exception e) {

                            }
                            // A screen is opened in two steps: first push a Navegacion onto
                            // Almacen_Navegacion with the parameters, then call
                            // ManagerInterno.show with the same id (88 here). The same id is also
                            // passed as a string tag, so the pushed entry and the shown screen
                            // must keep matching ids.
                            Navegacion navegacion = new Navegacion(88, 0, parametros_tree);
                            Almacen_Navegacion.Aniadir_Elemento( navegacion );

                            ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(88));


                        }
                        else if (Item_Modulo.equals(String.valueOf(7)))
                    {


                        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                        parametros_tree.put("module", Item_Modulo);
                        parametros_tree.put("item", id_service);
                        parametros_tree.put("item_catalogo", id);
                        parametros_tree.put("map", String.valueOf(1));

                        try {
                            parametros_tree.put("titulo", Name_Mostrar);

                        } catch (Exception e) {

                        }
                        Navegacion navegacion = new Navegacion(203, 0, parametros_tree);
                        Almacen_Navegacion.Aniadir_Elemento( navegacion );
                        ManagerInterno.show(203, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(203));


                    }
                        else
                    {

                        Logger.debugSR1_Full("ITINERARIO", " CARGANDO MODULO GENERICO", "");

                        // The generic branch builds exactly the same parameters as the Tipo_value
                        // 6 branch and opens the same screen, 59.
                        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                        parametros_tree.put("module", Item_Modulo);
                        parametros_tree.put("item", id_service);
                        parametros_tree.put("map", String.valueOf(1));

                        try {
                            parametros_tree.put("titulo", Name_Mostrar);

                        } catch (Exception e) {

                        }


                        Navegacion navegacion = new Navegacion(59, 0, parametros_tree);
                        Almacen_Navegacion.Aniadir_Elemento( navegacion );
                        ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));

                    }

                } catch (Exception e) {


                    e.printStackTrace();
                }


            }
            else if(Integer.valueOf(Tipo_value) == 6)
            {

                        try {
                            Logger.debugSR1_Full("TURN_CALENDAR", "FuncionesShedule.TIPO_SHEDULE_PARK_TURNO Item_Modulo: " + Item_Modulo + " item: " + id_service, "");


                            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                            parametros_tree.put("module", Item_Modulo);
                            parametros_tree.put("item", id_service);
                            parametros_tree.put("map", String.valueOf(1));

                            try {
                                parametros_tree.put("titulo", Name_Mostrar);

                            } catch (Exception e) {

                            }


                            Navegacion navegacion = new Navegacion(59, 0, parametros_tree);
                            Almacen_Navegacion.Aniadir_Elemento( navegacion );
                            ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
          else if(Integer.valueOf(Tipo_value) == 3)
        {

                Logger.debugSR1_Basic("PARK", "pulsado event activity schedule");


                try
                {




                    // json_info_ must be a JSON object whose "data" field is itself a JSON string
                    // holding idevent, idactivitycalendar and idactivity. Any parse error or
                    // missing key is caught below, and the tap then does nothing.
                    JSONObject objeto_raiz = new JSONObject(json_info_);
                    JSONObject objeto_ = new JSONObject(objeto_raiz.getString("data"));



                    TreeMap<String, String> parametros_tree_ = new TreeMap<String, String>();
                    parametros_tree_.put("idevent",objeto_.getString("idevent"));
                    parametros_tree_.put("idactivitycalendar",objeto_.getString("idactivitycalendar"));
                    parametros_tree_.put("idactivity",objeto_.getString("idactivity"));


                    Navegacion navegacion = new Navegacion(93, 0, parametros_tree_);
                    Almacen_Navegacion.Aniadir_Elemento( navegacion );
                    ManagerInterno.show(93, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(93));



                }catch (Exception e)
                {
                    e.printStackTrace();
                }

        }



            }

        });


        return Layout_Items;


    }

}
