/*
 * Builds Android view trees in code for front-page banners, park schedule rows, map filter headers
 * and a set of ViewPager and grid adapters for tickets, images, speakers, event activities,
 * sponsors, vouchers and schedules. Sizes come from fractions of the device width and height
 * returned by Utils, and fonts and images come from template keys passed to Funciones_Utilidades.
 * Most detail pagers work in two steps: instantiateItem builds a page skeleton, then an AsyncTask
 * builds child views into a list in doInBackground, and onPostExecute attaches them to the layout
 * carried by its wrapper object. Taps navigate by storing a Navegacion with a TreeMap of string
 * parameters in Almacen_Navegacion and then calling ManagerInterno.show with the same numeric
 * screen id. The static pos_array is shared by both map filter builders and their arrow listeners,
 * and each builder resets it to 0.
 */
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
import android.app.Activity;
import java.util.ArrayList;
import org.json.JSONException;
import smart.resortuno.lib.FuncionesActividadesEvents;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.UtilsSchedule;
import smart.resortuno.moduloUserSync.EventActivity;
import smart.resortuno.moduloUserSync.EventActivityCalendar;
import smart.resortuno.modulos.Clase_Filtro_Hotel_Map;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.views.Utils_componets_View;
import android.support.v4.view.ViewPager;
import smart.resortuno.pageindicator.CirclePageIndicator;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;
import smart.resortuno.R;
import smart.resortuno.events.ClaseEventSpeakerDetailAdapter;
import smart.resortuno.events.ModuloEventSpeakerDetailAdapter;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventCompany;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.ticketing.FuncionesTicketing;
import smart.resortuno.ticketing.TicketItem;
import smart.resortuno.ticketing.ViewsTicketing;
import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import org.json.JSONArray;
import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.moduloUserSync.EventSpeaker;
import smart.resortuno.template.SR1.Views_Activities_Details;
import android.widget.FrameLayout;
import smart.resortuno.events.ClaseEventActividadesCalendarDetailAdapter;
import smart.resortuno.events.ModuloEventActividadesCalendarDetailAdapter;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Utilidades;
import com.fasterxml.jackson.databind.JsonNode;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.events.ClaseEventActividadesCalendarAdapter;
import smart.resortuno.events.ClaseEventSponsorsAdapter;
import smart.resortuno.events.ModuloEventActividadesCalendarAdapter;
import smart.resortuno.events.ModuloEventSponsorsAdapter;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.social.FuncionesSocial;
import smart.resortuno.tools.Funciones_aux;
import android.util.Log;
import smart.resortuno.elment_interface.ClaseResortCreditAdapter;
import smart.resortuno.elment_interface.ClaseSheduleAdapter;
import smart.resortuno.lib.Class_Calendar_Range_Date;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.ModuloResortCreditAdapter;
import smart.resortuno.lib.FuncionesView;
import smart.resortuno.modulos.ActivitiesShedule;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Generic_Shedule_Turn;
import smart.resortuno.modulos.Item_Shedule;
import smart.resortuno.modulos.ModuloSheduleAdapter;
import android.view.View.OnClickListener;
import android.widget.LinearLayout.LayoutParams;
import smart.resortuno.lib.FuncionesShedule;
import android.content.res.Configuration;
import android.widget.Button;
import smart.resortuno.imagescache.CacheGenericView;
import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.moduloUserSync.ExternalBooking;
import smart.resortuno.moduloUserSync.Order;
import android.widget.ImageView;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.lib.FuncionesFrontPage;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Clase_Show;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.test.RecyclingImageView;
import smart.resortuno.libImages.Function_Images;
import smart.resortuno.modulos.Item_Gallery;

/**
 * Helpers that build the graphic layouts for front-page rows and park items.
 */
public class RecursosGraficos
{

	/**
	 * Index of the hotel group currently shown by a map filter header. Both getViewFiltroMap and
	 * getViewFiltroMapParques reset it to 0 and their arrow listeners move it, so only one filter
	 * header at a time can keep its own position.
	 */
	static int pos_array = 0;


    /**
     * Fills RelativeLayout_item for the template-4 banner: first the image at the full item size,
     * then a bottom band holding a decoration image, a single-line title and, unless the gap type
     * is HALF_WIDTH, a single-line subtitle. The band is added after the image, so it draws over
     * the image's lower part. ShowCarruselFrontHorizontal calls this for template 4.
     */
    public static void cargaFilasSR1(final Context context,CacheImageView ImageView_Item,int ancho_item,int alto_item,int  id_imagen,
                                     RelativeLayout RelativeLayout_item,Item_FrontPage itemfront
            ,String titulo,String subtitulo)

    {

        //Texto titulo Item SR1

        RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(ancho_item, alto_item);
        // RelativeLayout params are required because the image is a direct child of
        // RelativeLayout_item; they size it to exactly ancho_item by alto_item.
        ImageView_Item. setLayoutParams(lp_ImageView);

        // An id of 0 means the caller found no photograph for the item, so the else branch shows
        // the default image instead of asking the cache for id 0.
        if (id_imagen!=0) {

            // Requests the picture by numeric id through the image cache at the item's exact size;
            // each argument is labelled inline, and the id is passed as a string because the cache
            // keys are strings.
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
            // Default image used when no id is known, so the banner never stays empty.
            UtilsImagen.EstablecerImagenDefault(1,ImageView_Item, context,8, 2,3, "");
        }


        // Added before the text band so that the band, added next, is drawn on top of the image.
        RelativeLayout_item.addView(ImageView_Item);
        //Relleno de capas

        LinearLayout Layout_Fondo_Textos = new LinearLayout(context);
        // The band height is 20% of the device height, not of the item height. On a 1920 px tall
        // screen the band is 384 px tall whatever alto_item is, so a short item shows mostly band.
        RelativeLayout.LayoutParams lp_Layout_Fondo_Textos = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.2));
        // Pins the band to the bottom edge of the item, where the texts overlay the picture.
        lp_Layout_Fondo_Textos.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Vertical orientation stacks title and subtitle; the gravity set below centres that stack
        // vertically in the band.
        Layout_Fondo_Textos.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo_Textos.setLayoutParams(lp_Layout_Fondo_Textos);
        Layout_Fondo_Textos.setGravity(Gravity.CENTER_VERTICAL);

        // Draws the FRONTPAGE_MAIN_DECORATION_IMAGE template image into the band, sized to the
        // band's width and height so the background matches the band exactly.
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


        // One template margin is reused as the left and right inset of both text lines so they
        // stay aligned.
        int margen=Utils.getTamanioMargenTemplatePorcent(context);


        final TextView TextView_Titulo_Item = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Titulo_Item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Item);
        // Applies the title text, the TITLE_BANNER_FULLWIDTH_FONT style, vertical centring and
        // left and right margins in one call.
        Funciones_Utilidades.Pon_Atributos_texto_Full(titulo, context, "TITLE_BANNER_FULLWIDTH_FONT", TextView_Titulo_Item,
                4, Gravity.CENTER_VERTICAL,margen,0,margen, 0);
        // Single line with an end ellipsis keeps a long title from wrapping and pushing the
        // subtitle out of the fixed-height band.
        TextView_Titulo_Item.setSingleLine();
        TextView_Titulo_Item.setEllipsize(TextUtils.TruncateAt.END);

        Layout_Fondo_Textos.addView(TextView_Titulo_Item);


        // HALF_WIDTH items are narrow, so they get the title only; every other gap type also gets
        // the subtitle line.
        if(!itemfront.getgaptype().equals("HALF_WIDTH"))
        {


            TextView TextView_SubTitulo_Item = new TextView(context);
            LinearLayout.LayoutParams lp_TextView_SubTitulo_Item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            TextView_SubTitulo_Item.setLayoutParams(lp_TextView_SubTitulo_Item);
            // The subtitle uses its own font key, SUBTITLE_BANNER_FULLWIDTH_FONT, with the same
            // margins as the title.
            Funciones_Utilidades.Pon_Atributos_texto_Full(subtitulo, context, "SUBTITLE_BANNER_FULLWIDTH_FONT", TextView_SubTitulo_Item,
                    4, Gravity.CENTER_VERTICAL,margen,0,margen,0);
            TextView_SubTitulo_Item.setSingleLine();
            TextView_SubTitulo_Item.setEllipsize(TextUtils.TruncateAt.END);

            Layout_Fondo_Textos.addView(TextView_SubTitulo_Item);

        }





    }


    /**
     * Fills RelativeLayout_item for the template-7 (parks) banner: a panel background, an image
     * inset inside a vertical panel, and a text band with title, subtitle and decoration image at
     * the bottom. Both blocks depend on the gap type not being HALF_WIDTH, so a HALF_WIDTH item
     * gets nothing added to RelativeLayout_item.
     */
    public static void cargaFilasParques(final Context context,CacheImageView ImageView_Item,int ancho_item,int alto_item,int  id_imagen,
                                         RelativeLayout RelativeLayout_item,Item_FrontPage itemfront
            ,String titulo,String subtitulo)

    {



        //Decoracion

        LinearLayout lin_panel;
        // lin_panel wraps the image so its margins can inset the image inside the panel
        // background.
        lin_panel= new LinearLayout(context);
        lin_panel.setGravity(Gravity.CENTER_HORIZONTAL);
        lin_panel.setOrientation(LinearLayout.VERTICAL);

        // These stay 0 unless the first non-HALF_WIDTH block computes them; they are read only
        // inside the second block, which has the same condition.
        int ancho_imagen=0;
        int alto_imagen=0;

        if(!itemfront.getgaptype().equals("HALF_WIDTH"))
        {

            int ancho_panel=ancho_item;
            // The panel height removes the inner vertical margin from top and bottom. With
            // alto_item 600 and an inner margin of 20 the panel is 560 tall.
            int alto_panel=alto_item-Utils.getMargenHeightParksPanelInside(context)*2;

            // The image is narrower than the panel by the inner horizontal margin on both sides,
            // and shorter by the double-bottom margin, which leaves room for the text band. With a
            // 1000 wide panel and a 30 px margin the image is 940 wide.
            ancho_imagen=ancho_panel-Utils.getMargenWidthParksPanelInside(context)*2;
            alto_imagen=alto_panel-Utils.getMargenHeightDoubleBottomParksPanelInside(context);


            // Draws the panel background directly into RelativeLayout_item before any child is
            // added, so it sits behind the image and the text band.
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


            // lin_panel spans the whole item; the image inside it is placed by its own margins.
            LinearLayout.LayoutParams lp_panel = new LinearLayout.LayoutParams(ancho_item, alto_item);
            lin_panel.setLayoutParams(lp_panel);

        }



        // Same condition as the block above, so the image sizes computed there are always set when
        // this block runs.
        if(!itemfront.getgaptype().equals("HALF_WIDTH"))
        {

            LinearLayout.LayoutParams lp_ImageView = new LinearLayout.LayoutParams(ancho_imagen, alto_imagen);
            // Left and right margins use the parks panel width margin and the top uses the inner
            // height margin; no bottom margin, since the text band occupies the bottom.
            lp_ImageView.setMargins(Utils.getTamanioMargenWidthParksPanel(context)
                    , Utils.getMargenHeightParksPanelInside(context)
                    , Utils.getTamanioMargenWidthParksPanel(context)
                    , 0);
            ImageView_Item.setLayoutParams(lp_ImageView);

            if (id_imagen != 0) {

                // A fresh view id from Utils.getNumberId is set before the cached load starts.
                ImageView_Item.setId(Utils.getNumberId());

                // Same cache parameters as the SR1 loader except the temporary-file mark 1 and the
                // trailing false passed to this variant.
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
                // Default image when the item has no photograph id.
                UtilsImagen.EstablecerImagenDefault(1, ImageView_Item, context, 8, 2, 5, "");
            }


            // The image goes into the panel and the panel into the item, so the panel's layout
            // params apply inside RelativeLayout_item.
            lin_panel.addView(ImageView_Item);

            RelativeLayout_item.addView(lin_panel);

            //Relleno de capas

            LinearLayout Layout_Fondo_Textos = new LinearLayout(context);
            // The band is 90% of the item width and 18% of its height minus the double-bottom
            // margin d. With a 1000 by 600 item and d = 20 it is 900 by 88.
            RelativeLayout.LayoutParams lp_Layout_Fondo_Textos = new RelativeLayout.LayoutParams((int) (ancho_item * 0.9), (int) (alto_item * 0.18)-Utils.getMargenHeightDoubleBottomParksPanelInside(context));
            // The bottom margin lifts the band to the inner edge of the panel background rather
            // than the item edge.
            lp_Layout_Fondo_Textos.setMargins(0, 0, 0, Utils.getMargenHeightParksPanelInside(context));

            // Together with the bottom margin, places the band at the bottom of the item.
            lp_Layout_Fondo_Textos.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            Layout_Fondo_Textos.setOrientation(LinearLayout.VERTICAL);
            Layout_Fondo_Textos.setLayoutParams(lp_Layout_Fondo_Textos);
            // Top gravity stacks the title first and the subtitle right under it, instead of
            // centring them.
            Layout_Fondo_Textos.setGravity(Gravity.TOP);

            //Etiqueta



            int margen = Utils.getTamanioMargenTemplatePorcent(context);
            final TextView TextView_Titulo_Item = new TextView(context);
            LinearLayout.LayoutParams lp_TextView_Titulo_Item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Item);

            // The title is fixed to one line with an end ellipsis before its text is set.
            TextView_Titulo_Item.setSingleLine();
            TextView_Titulo_Item.setEllipsize(TextUtils.TruncateAt.END);


            // The title is added to the band before its text and font are applied; the subtitle
            // follows it in the band.
            Layout_Fondo_Textos.addView(TextView_Titulo_Item);




            //Titulo, subtitulo


            //Titulo


            Funciones_Utilidades.Pon_Atributos_texto_Full(titulo, context, "TITLE_BANNER_FULLWIDTH_FONT", TextView_Titulo_Item,
                    4, Gravity.CENTER_VERTICAL, margen, 0, margen, 0);


            // Subtitle created, added and styled after the title, so it sits second in the band.
            TextView TextView_SubTitulo_Item = new TextView(context);
            LinearLayout.LayoutParams lp_TextView_SubTitulo_Item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            TextView_SubTitulo_Item.setLayoutParams(lp_TextView_SubTitulo_Item);
            TextView_SubTitulo_Item.setSingleLine();
            TextView_SubTitulo_Item.setEllipsize(TextUtils.TruncateAt.END);

            Layout_Fondo_Textos.addView(TextView_SubTitulo_Item);


            // The subtitle is aligned top-left while the title keeps vertical centring.
            Funciones_Utilidades.Pon_Atributos_texto_Full(subtitulo, context, "SUBTITLE_BANNER_FULLWIDTH_FONT", TextView_SubTitulo_Item,
                    4, Gravity.TOP | Gravity.LEFT, margen, 0, margen, 0);



            // The title text is set again through UtilsTextView.setTextParques after its font
            // call, so this call decides the title as it finally appears.
            UtilsTextView.setTextParques(TextView_Titulo_Item,titulo,true,context,true);


            // The decoration image is drawn into the band at the band's own computed size, after
            // the texts were added.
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


            // The band is added last so it draws above the panel and its image.
            RelativeLayout_item.addView(Layout_Fondo_Textos);

        }




    }


    /**
     * Builds one horizontal schedule row for the parks template: an icon column 20% of the row, a
     * text column with name and description, and for module 12 an extra hour and date column.
     * Tapping routes on Tipo_value: 4 opens a module detail (88 for module 43, 203 for module 7,
     * 59 for others), 6 opens the generic detail 59, and 3 reads json_info_ to open event activity
     * screen 93. Other values do nothing on tap. CargandoInfoContenedorParques calls this once per
     * schedule record.
     */
    public static View getViewItemParques(final Context context, final String Titulo, final String Tipo_shedule, final String json_info_, String Tipo_estatus, final String Tipo_value, String Tipo_status, String Name, String Id_imagen,
                                          String id, String hora,

                                          String Fecha, final String Item_Modulo,
                                          String category,
                                          String Description, final String Name_Mostrar,
                                          final String id_service,
                                          int ancho_fila,int altura_fila)
    {
        // The parks inner horizontal margin, taken off both sides of the row.
        int margen=Utils.getMargenWidthParksPanelInside(context);


        // With ancho_fila 1080 and a margin of 40, the row content is 1000 wide.
        int ancho_item=ancho_fila-margen*2;

        // Final because the touch listener below changes its background.
        final LinearLayout Layout_Items = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Layout_Item = new LinearLayout.LayoutParams(ancho_item,altura_fila);

        Layout_Items.setLayoutParams(lp_Layout_Layout_Item);
        Layout_Items.setGravity(Gravity.CENTER_VERTICAL);
        Layout_Items.setOrientation(LinearLayout.HORIZONTAL);

        //Imagen
        int ancho_imagen = (int) (ancho_item * 0.20);
        // The icon column is 20% of the row width and the icon 80% of the row height: a 1000 by
        // 200 row gives a 200 wide column and a 160 tall icon.
        int alto_imagen = (int) (altura_fila * 0.80);


        //Fondo imagen


        LinearLayout Layout_fondo_icon = new LinearLayout(context);
        // The column takes the full row height so the gravity can centre the icon vertically.
        LinearLayout.LayoutParams lp_Layout_fondo_icon = new LinearLayout.LayoutParams(ancho_imagen, ViewGroup.LayoutParams.MATCH_PARENT);

        Layout_fondo_icon.setLayoutParams(lp_Layout_fondo_icon);
        Layout_fondo_icon.setOrientation(LinearLayout.VERTICAL);
        Layout_fondo_icon.setGravity(Gravity.CENTER);

        Layout_Items.addView(Layout_fondo_icon);

        // CacheImageView loads the icon from the image cache; adjustViewBounds keeps its aspect
        // ratio inside the given box.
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

        // Text normally takes 80% of the row, so icon and text fill it. Module 12 splits that into
        // 52% for the texts and 28% for the hour and date column; with ancho_item 1000 that is 520
        // and 280.
        int ancho_texto_fila=(int) (ancho_item * 0.80);


        int ancho_textos_fila_der=0;

        // Item_Modulo is a string, so it is compared with "12" rather than parsed.
        if(Item_Modulo.equals(String.valueOf(12)))
        {
            ancho_texto_fila=(int) (ancho_item * 0.52);
            ancho_textos_fila_der= (int) (ancho_item * 0.28);
        }


        LinearLayout Layout_Items_Textos = new LinearLayout(context);
        // The text column is as tall as the row so its vertical gravity centres the two lines.
        LinearLayout.LayoutParams lp_Layout_Layout_Item_Textos = new LinearLayout.LayoutParams(ancho_texto_fila, altura_fila);

        Layout_Items_Textos.setLayoutParams(lp_Layout_Layout_Item_Textos);
        Layout_Items_Textos.setOrientation(LinearLayout.VERTICAL);

        Layout_Items_Textos.setGravity(Gravity.CENTER_VERTICAL);

        final TextView TextView_Titulo_Item = new TextView(context);
        // The name and the description each get half the row height.
        LinearLayout.LayoutParams lp_TextView_Titulo_Modulo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (altura_fila * 0.5));

        TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);


        Layout_Items_Textos.addView(TextView_Titulo_Item);

        final TextView TextView_Titulo_Desc_Item = new TextView(context);

        LinearLayout.LayoutParams lp_TextView_Titulo_Desc_Item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (altura_fila * 0.5));

        TextView_Titulo_Desc_Item.setLayoutParams(lp_TextView_Titulo_Desc_Item);

        Layout_Items_Textos.addView(TextView_Titulo_Desc_Item);

        Layout_Items.addView(Layout_Items_Textos);

        // Stays null unless the module is 12; the hour text is set later only after a null check.
        TextView TextView_Titulo_Item_hour = null;
        if(Item_Modulo.equals(String.valueOf(12)))
        {
            LinearLayout Layout_Items_Textos_date_hour = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_Layout_Item_Textos_date_hour = new LinearLayout.LayoutParams(ancho_textos_fila_der, altura_fila);

            Layout_Items_Textos_date_hour.setLayoutParams(lp_Layout_Layout_Item_Textos_date_hour);
            Layout_Items_Textos.setOrientation(LinearLayout.VERTICAL);

            Layout_Items_Textos.setGravity(Gravity.CENTER_VERTICAL);

            TextView_Titulo_Item_hour = new TextView(context);
            // The hour view takes the full row height because it shows two lines: the hour and the
            // date.
            LinearLayout.LayoutParams lp_TextView_Titulo_Modulo_hour = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, altura_fila*1);

            TextView_Titulo_Item_hour.setLayoutParams(lp_TextView_Titulo_Modulo_hour);

            Layout_Items_Textos_date_hour.addView(TextView_Titulo_Item_hour);

            Layout_Items.addView(Layout_Items_Textos_date_hour);
        }



        // Both lines stay on one line; the description is ellipsized at the end.
        TextView_Titulo_Item.setSingleLine();
        TextView_Titulo_Desc_Item.setSingleLine();

        TextView_Titulo_Desc_Item.setEllipsize(TextUtils.TruncateAt.END);





        // The name is aligned bottom-left and the description, below, top-left, so the two lines
        // meet at the middle of the row.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Name, context, "TITLE_EVENT_MY_SCHEDULE", TextView_Titulo_Item, 4,
                Gravity.BOTTOM | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context),  0,  0, 0);





        // The description uses the FULL_DATE_EVENT_MY_SCHEDULE font with a left and right template
        // margin.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Description, context, "FULL_DATE_EVENT_MY_SCHEDULE", TextView_Titulo_Desc_Item,
                4, Gravity.TOP | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context),  0,  Utils.getTamanioMargenTemplatePorcent(context), 0);




        // Defaults to the full hour text; only module 12 shortens it.
        String str_hora=hora;


        if(Item_Modulo.equals(String.valueOf(12)))
        {


            // Keeps the first five characters, so "10:30:00" becomes "10:30"; strings of five
            // characters or fewer are shown unchanged.
            if(hora.length()>5)
            {

                str_hora = hora.substring(0, 5);

            }

            // Guards the module-12 hour view, which only exists when that block created it.
            if ( TextView_Titulo_Item_hour!=null)
            {

                // The hour goes on the first line and the date on the second, centred in the
                // column.
                Funciones_Utilidades.Pon_Atributos_texto_Full(str_hora+"\n"+Fecha, context,
                        "HOUR_EVENT_MY_SCHEDULE", TextView_Titulo_Item_hour, 4,
                        Gravity.CENTER,0,  0,  0, 0
                );

            }





        }





        TextView_Titulo_Desc_Item.setEllipsize(TextUtils.TruncateAt.END);


        // On press, release or cancel the row background is set to transparent.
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

                // Returning false leaves the event unconsumed so the click listener below still
                // fires.
                return false;

            }

        });

        //CARGA ITEM ITINERARIO

        Layout_Items.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {




                // Tipo_value is parsed on every tap; this parse sits outside the try blocks of the
                // branches.
                if(Integer.valueOf(Tipo_value) == 4)
                {
                    try {



                        Logger.debugSR1_Full("ITINERARIO", " CARGANDO MODULO : " + Item_Modulo, "");

                        // Module 43 opens screen 88 and also passes the catalogue id as
                        // item_catalogo.
                        if (Item_Modulo.equals(String.valueOf(43))) {


                            // Common parameters for the module detail: module id, the service id
                            // as item, and map set to 1.
                            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                            parametros_tree.put("module", Item_Modulo);
                            parametros_tree.put("item", id_service);
                            parametros_tree.put("item_catalogo", id);
                            parametros_tree.put("map", String.valueOf(1));

                            // A failure while adding the title leaves the other parameters and the
                            // navigation unchanged.
                            try {
                                parametros_tree.put("titulo", Name_Mostrar);

                            } catch (Exception e) {

                            }
                            // Navigation pattern used throughout: store the Navegacion with its
                            // parameters in Almacen_Navegacion, then show the screen with the same
                            // number as id and as string tag.
                            Navegacion navegacion = new Navegacion(88, 0, parametros_tree);
                            Almacen_Navegacion.Aniadir_Elemento( navegacion );

                            ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(88));


                        }
                        else if (Item_Modulo.equals(String.valueOf(7)))
                    {


                        // Module 7 opens screen 203 with the same parameters as module 43.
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

                        // Any other module opens the generic detail 59, without item_catalogo.
                        Logger.debugSR1_Full("ITINERARIO", " CARGANDO MODULO GENERICO", "");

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


                    // Any failure in these branches is only printed and no screen opens.
                    e.printStackTrace();
                }


            }
            else if(Integer.valueOf(Tipo_value) == 6)
            {

                        // Turn-type entries open the same generic detail 59 as other park items,
                        // with the service id as item.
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




                    // json_info_ must be a JSON object whose "data" field is itself a JSON string;
                    // idevent, idactivitycalendar and idactivity are read from that inner object.
                    // Bad JSON or a missing key lands in the catch and nothing opens.
                    JSONObject objeto_raiz = new JSONObject(json_info_);
                    JSONObject objeto_ = new JSONObject(objeto_raiz.getString("data"));



                    TreeMap<String, String> parametros_tree_ = new TreeMap<String, String>();
                    parametros_tree_.put("idevent",objeto_.getString("idevent"));
                    parametros_tree_.put("idactivitycalendar",objeto_.getString("idactivitycalendar"));
                    parametros_tree_.put("idactivity",objeto_.getString("idactivity"));


                    // Screen 93 takes only the three event ids, not the module parameters used
                    // above.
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


        // The row is returned unattached; the caller adds it to its list.
        return Layout_Items;


    }
    /**
     * Returns a thin bar of the given size, with left and right margins, filled with the
     * SEPARATION_LINE_CATEGORY_MAP_LIST_IMAGE template image. The image call uses
     * MenuManager.getMe() instead of the context argument.
     */
    public static View CargarBarraSeparatoria(Context context,int ancho,int alto,int margen){
        LinearLayout Layout_Barra = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Barra =new LinearLayout.LayoutParams(ancho,alto);
        lp_Layout_Barra.setMargins(margen,0,margen,0);
        Layout_Barra.setGravity(Gravity.CENTER);
        Layout_Barra.setLayoutParams(lp_Layout_Barra);
        // Background image kind 2 fills the bar at its exact width and height.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_Barra,2,"SEPARATION_LINE_CATEGORY_MAP_LIST_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()),ancho,alto,3,0);
        return Layout_Barra;
    }

    /**
     * Toggles one activity occurrence in the saved favourites. The key is item, date and hour
     * joined with underscores, so the same activity at another date or hour is a separate entry.
     * Already saved: switch the button to the JOIN image and text, delete, refresh and show a
     * removed toast. Not saved: switch to JOINED, store objeto, show an added toast and refresh.
     */
    public static void pulsaActividadFavoritos(CacheImageView ImageView_Join,Context context,String item,String Fecha,String Hora,String objeto,int ancho_icono,int tamano_ico,TextView textview){
        Logger.debugSR1_Full("ACTIVITIES_NEW","getButtonJoin item: "+item,"");
        String fuente_texto = "ACTIVITY_LIST_DETAIL_ITEM_TEXT_JOIN_FONT";
        // With item "15" the key is "15_" followed by the date, an underscore and the hour, the
        // same format getButtonJoin uses to read the initial state.
        if(FuncionesActividadesEvents.checkItemAddFavorite(item+"_"+Fecha+"_"+Hora,context)){
            // The image and text change before the store changes, so the button shows the new
            // state even if the later calls fail.
            Funciones_Utilidades.Obtener_Image_Template_Plus(context, ImageView_Join, 8, "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOIN_IMAGE", Utils.getTamanioImageDownload(3, context), ancho_icono, tamano_ico, 0, 1, 5,false);
            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"JOIN"),context,fuente_texto,textview,4,Gravity.CENTER|Gravity.CENTER,0,0,0,0);
            FuncionesActividadesEvents.DeleteItemFavorite(item+"_"+Fecha+"_"+Hora,context);
            // Refreshing after the delete lets schedule screens pick up the removal.
            UtilsSchedule.refreshScheduleUpdates(context);
            FuncionesUtils.createToast2secs(MenuManager.getMe(),MenuManager.getMeFragmentManager(), Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"REMOVED_FROM_SCHEDULE"));
        }else{
            Funciones_Utilidades.Obtener_Image_Template_Plus(context, ImageView_Join, 8, "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOINED_IMAGE", Utils.getTamanioImageDownload(3, context), ancho_icono, tamano_ico, 0, 1, 5,false);
            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"JOINED"),context,fuente_texto,textview,4,Gravity.CENTER|Gravity.CENTER,0,0,0,0);
            // objeto is the JSON string built by getButtonJoin's listener and is stored as the
            // entry's data.
            FuncionesActividadesEvents.AddItemFavorite(item + "_" + Fecha+"_"+Hora, objeto, context);
            FuncionesUtils.createToast2secs(MenuManager.getMe(),MenuManager.getMeFragmentManager(), Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ADDED_TO_SCHEDULE"));
            UtilsSchedule.refreshScheduleUpdates(context);
        }
    }
    /**
     * Builds the JOIN or JOINED button for one calendar entry of an activity: a background image
     * and a centred text stacked in a RelativeLayout. The initial state is read with the same key
     * that pulsaActividadFavoritos toggles, so a previous join shows as JOINED. Tapping the text
     * builds the stored record and hands it to pulsaActividadFavoritos.
     */
    public static View getButtonJoin(final Context context, final int width_button, final int height_item,int margin_lateral,final EventActivity eventactivity,final int event_id,final EventActivityCalendar eventactivitycalendar){
        final String item = String.valueOf(eventactivity.getid());
        final String Fecha = eventactivitycalendar.getdate();
        final String Hora = eventactivitycalendar.getstarts();
        RelativeLayout relative_button_join = new RelativeLayout(context);
        LinearLayout.LayoutParams params_relative_button_join = new LinearLayout.LayoutParams( width_button,  height_item);
        relative_button_join.setLayoutParams(params_relative_button_join);
        // The ids are reserved from Utils.getNumberId and set on the image and text after
        // creation.
        int number_id_view_icon_calendar = Utils.getNumberId();
        String key_background = "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOIN_IMAGE";
        String text_join = "JOIN";
        // Only the template image key and the text key change between the joined and not-joined
        // states.
        if(FuncionesActividadesEvents.checkItemAddFavorite(item+"_"+Fecha+"_"+Hora, context)){
            key_background = "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOINED_IMAGE";
            text_join = "JOINED";
        }
        // Kind 5 from Utils_componets_View is used as a CacheImageView, which
        // pulsaActividadFavoritos later redraws.
        final CacheImageView view_icon_calendar = (CacheImageView) Utils_componets_View.getView_Key(5, context, width_button, height_item, key_background, 4);
        relative_button_join.addView(view_icon_calendar);
        view_icon_calendar.setId(number_id_view_icon_calendar);

        int number_id_text_bottom = Utils.getNumberId();
        // Kind 9 is used as a TextView with the JOIN font, centred, one line.
        final TextView view_button = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(9, context, Funciones_Utilidades.Obtener_String_Key(context, text_join), width_button, height_item, null, -1, 0, 0, 0, 0, Gravity.CENTER, "ACTIVITY_LIST_DETAIL_ITEM_TEXT_JOIN_FONT", Gravity.CENTER, 1, true);
        view_button.setId(number_id_text_bottom);
//margen derecho para que el texto no quede tan al borde
        RelativeLayout.LayoutParams lp_TextView_button = (RelativeLayout.LayoutParams) view_button.getLayoutParams();
        // Right margin only; the text keeps its other edges.
        lp_TextView_button.setMargins(0, 0, margin_lateral, 0);
        view_button.setLayoutParams(lp_TextView_button);
        relative_button_join.addView(view_button);
        // The listener sits on the text view, which covers the button area.
        view_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Info carries name, description and the ids of event, activity and calendar
                // entry; if a put fails it falls back to an empty object, so Info becomes "{}".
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

                // The stored record has Hora, Name, Info, Fecha, Modulo 12, Item and Category -1.
                // 12 is also the module for which getViewItemParques adds an hour and date column.
                JSONObject objecto = new JSONObject();
                try {
                    objecto.put("Hora", Hora);
                    objecto.put("Name", eventactivity.getname());
                    objecto.put("Info", Info);
                    objecto.put("Fecha", Fecha);
                    objecto.put("Modulo", String.valueOf(12));
                    objecto.put("Item", item);
                    objecto.put("Category", "-1");

                } catch (Exception e) {

                }
                // The background view and the text view are passed in so the toggle can redraw
                // both.
                pulsaActividadFavoritos(view_icon_calendar,context, item, Fecha, Hora, objecto.toString(),width_button,height_item,view_button);
            }
        });
        // Returning false leaves the event unconsumed so the click listener still fires.
        view_button.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // No touch handling is done here.
                return false;
            }
        });

    // Returned unattached; the caller places it in its row.
    return relative_button_join;

    }

    /**
     * Builds the collapsible map filter header for the standard template. Points are grouped by
     * hotel with getFiltroMapPoints; the header shows left, right and expand arrows plus the
     * current group name, and Layout_Expand holds a carousel of that group's points. The arrows
     * move pos_array, replace FragmentMapView's static point lists with the new group and rebuild
     * the carousel; the expand arrow switches the view between 10% and 40% of the device height.
     * With no groups an empty LinearLayout is returned.
     */
    public static View getViewFiltroMap(final Context context,ArrayList<Item_Map> Obtener_Todos_Item_Map,final int ancho_filtro) {
        // Final because the arrow listeners read the groups after this method returns.
        final ArrayList<Clase_Filtro_Hotel_Map> ArrayList_Clase_Filtro_Hotel_Map = Funciones_Utilidades.getFiltroMapPoints(context, Obtener_Todos_Item_Map);

        // Debug logging of every group name and every point title.
        for (int i = 0; i < ArrayList_Clase_Filtro_Hotel_Map.size(); i++) {
            Logger.debugSR1_Full("NEW_MAPA", "********************ArrayList_Clase_Filtro_Hotel_Map getName_Hotel: " + ArrayList_Clase_Filtro_Hotel_Map.get(i).getName_Hotel(), "");
            for (int j = 0; j < ArrayList_Clase_Filtro_Hotel_Map.get(i).getArray_Item_Map().size(); j++) {

                Logger.debugSR1_Full("NEW_MAPA", "ArrayList_Clase_Filtro_Hotel_Map gettitulo points...: " + ArrayList_Clase_Filtro_Hotel_Map.get(i).getArray_Item_Map().get(j).gettitulo(), "");

            }
        }

        LinearLayout Layout_Filtro_Fondo = new LinearLayout(context);

        // Header, carousel and listeners are only built when at least one group exists.
        if (ArrayList_Clase_Filtro_Hotel_Map.size() > 0) {
            // The collapsed height is 10% of the screen, the header's own height, so the 30%
            // carousel below is clipped until expanded to 40%, header plus carousel. On a 2000 px
            // tall screen: 200 collapsed, 800 expanded.
            Layout_Filtro_Fondo.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (((float) Utils.getHeightDevice(context)) * 0.1)));
            Layout_Filtro_Fondo.setOrientation(LinearLayout.VERTICAL);
            final RelativeLayout Layout_Cabecera = new RelativeLayout(context);
            Layout_Cabecera.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (((float) Utils.getHeightDevice(context)) * 0.1)));
            Layout_Filtro_Fondo.addView(Layout_Cabecera);
            final LinearLayout Layout_Expand = new LinearLayout(context);
            Layout_Expand.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (((float) Utils.getHeightDevice(context)) * 0.3)));
            Layout_Expand.setOrientation(LinearLayout.VERTICAL);

            Layout_Filtro_Fondo.addView(Layout_Expand);

            // Icons are 7% of the screen height inside 10% cells, and margen centres them: with
            // 2000 px, cells 200, icons 140, margen (200 - 140) / 2 = 30.
            int icon_width_height = (int) (((float) Utils.getHeightDevice(context)) * 0.07);
            int icon_width_height_sin_margen = (int) (((float) Utils.getHeightDevice(context)) * 0.1);
            int margen = ((int) (((float) Utils.getHeightDevice(context)) * 0.1) - icon_width_height) / 2;

            // Ids are reserved in a fixed order before any view uses them; the text and arrows
            // refer to each other by these ids.
            int id_icon_left = Utils.getNumberId();
            int id_icon_right = Utils.getNumberId();
            int id_icon_up = Utils.getNumberId();
            // id reservado sin uso
            Utils.getNumberId();
            int id_text_category = Utils.getNumberId();

            // Rule 0 is the value of RelativeLayout.LEFT_OF, so the right arrow, anchored to
            // id_icon_up, sits just left of the expand arrow.
            int rules_left = RelativeLayout.ALIGN_PARENT_LEFT;
            int rules_right = 0;
            int rules_up = RelativeLayout.ALIGN_PARENT_RIGHT;
            // The group name sits right of the left arrow.
            int rules_text_category = RelativeLayout.RIGHT_OF;

            // The left arrow is a 10% square cell with a 7% icon and margen on all sides, aligned
            // to the header's left edge.
            final View view_icon_left = Icon(icon_width_height_sin_margen, icon_width_height_sin_margen, icon_width_height, icon_width_height, "ARROW_LEFT_FILTER_MAP_IMAGE", margen, margen, margen, margen, context, rules_left, id_icon_left,-1, true);
            //parte de cabezera
            Layout_Cabecera.addView(view_icon_left);
            // Equal to margen here; the parks variant uses 0 instead.
            int margen_down_ico = margen;

            // The background image is drawn into the outer layout at the header height only.
            Funciones_Utilidades.Obtener_Image_Template(context,Layout_Filtro_Fondo,2,"BACKGROUND_FILTER_MAP_IMAGE", Utils.getTamanioImageDownload(3,context),ancho_filtro, (int) (((float) Utils.getHeightDevice(context)) * 0.1), 0, 0,3);


            // The expand arrow is aligned to the header's right edge and starts with the up icon.
            final View view_icon_expand = Icon(icon_width_height_sin_margen, icon_width_height_sin_margen, icon_width_height, icon_width_height, "ARROW_UP_FILTER_MAP_IMAGE", margen, margen, margen, margen_down_ico, context, rules_up, id_icon_up ,-1, true);

            Layout_Cabecera.addView(view_icon_expand);

            // The right arrow cell is only the icon width, with margins above and below, so it
            // sits tight against the expand arrow.
            final View view_icon_right = Icon(icon_width_height, icon_width_height_sin_margen, icon_width_height, icon_width_height, "ARROW_RIGHT_FILTER_MAP_IMAGE", 0, margen, 0, margen, context, rules_right, id_icon_right, id_icon_up,true);
            Layout_Cabecera.addView(view_icon_right);

            // The text takes the header width left after three icons and five margins: 1080 - (5 ×
            // 30 + 3 × 140) = 510.
            int width_text_category = ancho_filtro-((margen)*5+icon_width_height*3);

            // Every new header starts on the first group.
            pos_array=0;
            // The name uses marquee single line and is aligned left, centred vertically.
            final View view_text_Category = getText_Align_Avanced_Relative(context, width_text_category, icon_width_height_sin_margen, "TEXT_CATEGORY_FILTER_MAP_FONT", id_text_category, id_icon_left, rules_text_category, true, ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(),  Gravity.CENTER|Gravity.LEFT,margen, 0, 0, 0, true);
            Layout_Cabecera.addView(view_text_Category);

            // The first group's carousel fills the 30% expand area.
            Layout_Expand.addView(getViewCarrouselFiltroMap(context, ancho_filtro, (int) (((float) Utils.getHeightDevice(context)) * 0.3), ArrayList_Clase_Filtro_Hotel_Map.get(pos_array)));
            view_icon_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                    // The bounds check runs on tap and the move runs in the posted Runnable;
                    // context must be an Activity for the cast, and any exception is swallowed.
                    if (pos_array > 0)
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // pos_array moves one group back and the name label follows
                                    // it.
                                    pos_array--;
                                    Funciones_Utilidades.Pon_Atributos_texto_Full( ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(),context, "TEXT_CATEGORY_FILTER_MAP_FONT",view_text_Category, 4, Gravity.CENTER|Gravity.LEFT, 0, 0, 0, 0);
                                    // Clears the map markers, replaces FragmentMapView's point
                                    // list and its search list with the new group's points, and
                                    // reloads them.
                                    FragmentMapView.map.clear();
                                    FragmentMapView.Obtener_Todos_Item_Map = ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getArray_Item_Map();
                                    FragmentMapView.Obtener_Todos_Item_Map_For_Buscados = FragmentMapView.Obtener_Todos_Item_Map;
                                    FragmentMapView.CargarPuntosMapa(-1, 0,0);

                                    // The carousel is rebuilt for the new group instead of
                                    // updating the old pager.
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


                    // Stops at the last group; pos_array never goes past size - 1.
                    if (pos_array < ArrayList_Clase_Filtro_Hotel_Map.size() - 1){
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // pos_array moves one group forward; the steps after it mirror the
                                // left arrow.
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

            // With one group there is nowhere to move, so both arrows are hidden; INVISIBLE keeps
            // their space so the name does not shift.
            if (ArrayList_Clase_Filtro_Hotel_Map.size() == 1) {
                view_icon_right.setVisibility(View.INVISIBLE);
                view_icon_left.setVisibility(View.INVISIBLE);
            }


            view_icon_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {


                        // Toggles on the measured height: taller than 10% collapses and shows the
                        // up arrow, otherwise expands to 40% and shows the down arrow. getHeight
                        // is 0 before layout, so a tap before layout expands.
                        if (Layout_Filtro_Fondo.getHeight() > (int) (((float) Utils.getHeightDevice(context)) * 0.1)) {
                            Layout_Filtro_Fondo.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (((float) Utils.getHeightDevice(context)) * 0.1)));
                            // The icon is reached as the first child of the first child of the
                            // view returned by Icon.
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
        // Returned even when empty, so callers can always add it.
        return Layout_Filtro_Fondo;


    }
	
	/**
	 * Parks-template variant of getViewFiltroMap with the same grouping, arrow moves and expand
	 * toggle. Here the group name starts empty, the background image goes into Layout_Expand, the
	 * expand icon gets 8 as its anchor id, and the toggle also moves the icon's top margin.
	 */
	public static View getViewFiltroMapParques(Context context, ArrayList<Item_Map> Obtener_Todos_Item_Map,int ancho_filtro) {
		ArrayList<Clase_Filtro_Hotel_Map> ArrayList_Clase_Filtro_Hotel_Map = Funciones_Utilidades.getFiltroMapPoints(context, Obtener_Todos_Item_Map);
		for(int i=0;i<ArrayList_Clase_Filtro_Hotel_Map.size();i++){
			Logger.debugSR1_Full("NEW_MAPA","********************ArrayList_Clase_Filtro_Hotel_Map getName_Hotel: "+ArrayList_Clase_Filtro_Hotel_Map.get(i).getName_Hotel(), "");
			for (int j = 0; j < ArrayList_Clase_Filtro_Hotel_Map.get(i).getArray_Item_Map().size(); j++) {
				Logger.debugSR1_Full("NEW_MAPA","ArrayList_Clase_Filtro_Hotel_Map gettitulo points...: "+ArrayList_Clase_Filtro_Hotel_Map.get(i).getArray_Item_Map().get(j).gettitulo(), "");
			}
		}
		LinearLayout Layout_Filtro_Fondo = new LinearLayout(context);
		if(ArrayList_Clase_Filtro_Hotel_Map.size()>0){
			// Collapsed to the header height, as in the standard variant.
			Layout_Filtro_Fondo.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.1)));
			Layout_Filtro_Fondo.setOrientation(LinearLayout.VERTICAL);

			RelativeLayout Layout_Cabecera = new RelativeLayout(context);
			Layout_Cabecera.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.1)));
			Layout_Filtro_Fondo.addView(Layout_Cabecera);

			LinearLayout Layout_Expand = new LinearLayout(context);
			Layout_Expand.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.3)));
			Layout_Expand.setOrientation(LinearLayout.VERTICAL);
			Layout_Filtro_Fondo.addView(Layout_Expand);

			//ToDo: iconofiltro Cabecera
			int icon_width_height = (int) (Utils.getHeightDevice(context) * 0.07);
			// Same cell, icon and centring sizes as the standard variant.
			int icon_width_height_sin_margen= (int) (Utils.getHeightDevice(context) * 0.1);
			int margen=((int) (Utils.getHeightDevice(context) * 0.1)-icon_width_height)/2;

			int id_icon_left = Utils.getNumberId();
			int id_icon_right = Utils.getNumberId();
			int id_icon_up = Utils.getNumberId();
			// An extra id is reserved here, giving the same five-id sequence as the standard
			// variant.
			int id_icon_down = Utils.getNumberId();
			int id_text_category = Utils.getNumberId();

			int rules_left = RelativeLayout.ALIGN_PARENT_LEFT;
			int rules_right = 0;
			int rules_up = RelativeLayout.ALIGN_PARENT_RIGHT;
			int rules_text_category = RelativeLayout.RIGHT_OF;

			//ToDo: iconofiltro izquierda
			View view_icon_left= Icon(icon_width_height_sin_margen,icon_width_height_sin_margen,icon_width_height, icon_width_height, "ARROW_LEFT_FILTER_MAP_IMAGE",margen,margen,margen, margen,
					context, rules_left, id_icon_left, -1, true);
			Layout_Cabecera.addView(view_icon_left);

			// The expand icon gets no bottom margin here.
			int margen_down_ico=0;

			//ToDo: imagenfondoFiltro
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_Expand, 2, "BACKGROUND_FILTER_MAP_IMAGE",
					Utils.getTamanioImageDownload(3, context), ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.1), 0, 0, 3);

			//ToDo: iconofiltro Expandir
			View view_icon_expand= Icon(icon_width_height_sin_margen,icon_width_height_sin_margen,icon_width_height, icon_width_height, "ARROW_UP_FILTER_MAP_IMAGE",margen,margen,margen, margen_down_ico,
					context, rules_up, id_icon_up, 8, true);
			Layout_Cabecera.addView(view_icon_expand);

			//ToDo: iconofiltro derecha
			View view_icon_right= Icon(icon_width_height,icon_width_height_sin_margen,icon_width_height, icon_width_height, "ARROW_RIGHT_FILTER_MAP_IMAGE",0,margen,0, margen,
					context, rules_right, id_icon_right, id_icon_up, true);
			Layout_Cabecera.addView(view_icon_right);
			
			//ToDo: NombreCategorias
			int width_text_category=(ancho_filtro-(margen*5+(icon_width_height*3)));
			// Every new header starts on the first group.
			pos_array=0;
			String name_hotel = ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel();
			// The first group's name is replaced by an empty string, so the header shows no name
			// until an arrow moves.
			name_hotel = "";
			// Centred both ways, unlike the standard variant's left alignment.
			View view_text_Category = getText_Align_Avanced_Relative(context, width_text_category, icon_width_height_sin_margen, "TEXT_CATEGORY_FILTER_MAP_FONT", id_text_category, id_icon_left, rules_text_category, true,
					name_hotel, Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, margen, 0, 0, 0,true);
			Layout_Cabecera.addView(view_text_Category);

			//ToDo: Carrousel
			Layout_Expand.addView(getViewCarrouselFiltroMap(context, ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.3), ArrayList_Clase_Filtro_Hotel_Map.get(pos_array)));

			//ToDo: events onclick
			view_icon_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					try {
						// Same bounds check and posted move as the standard variant.
						if (pos_array>0){
							((Activity) context).runOnUiThread(new Runnable() {
								public void run() {
								pos_array--;
								// 19 is Gravity.CENTER_VERTICAL (16) combined with Gravity.LEFT
								// (3), so after a move the name is left-aligned.
								Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(),
												context, "TEXT_CATEGORY_FILTER_MAP_FONT", view_text_Category, 4, 19, 0, 0, 0, 0);
								FragmentMapView.map.clear();
								FragmentMapView.Obtener_Todos_Item_Map = ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getArray_Item_Map();
								FragmentMapView.Obtener_Todos_Item_Map_For_Buscados=FragmentMapView.Obtener_Todos_Item_Map;
								FragmentMapView.CargarPuntosMapa(-1,0,0);
								Layout_Expand.removeAllViews();
								Layout_Expand.addView(getViewCarrouselFiltroMap(context, ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.3),ArrayList_Clase_Filtro_Hotel_Map.get(pos_array)));
								}
							});
						}
					}catch (Exception ignored){}
				}
			});

			//ToDo: events onclick
			view_icon_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					try {
						// Stops at the last group.
						if (pos_array<ArrayList_Clase_Filtro_Hotel_Map.size()-1){
							((Activity) context).runOnUiThread(new Runnable() {
								public void run() {
								pos_array++;
								Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(),
												context, "TEXT_CATEGORY_FILTER_MAP_FONT", view_text_Category, 4, 19, 0, 0, 0, 0);
								FragmentMapView.map.clear();
								FragmentMapView.Obtener_Todos_Item_Map = ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getArray_Item_Map();
								FragmentMapView.Obtener_Todos_Item_Map_For_Buscados=FragmentMapView.Obtener_Todos_Item_Map;
								FragmentMapView.CargarPuntosMapa(-1,0,0);
								Layout_Expand.removeAllViews();
								Layout_Expand.addView(getViewCarrouselFiltroMap(context, ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.3), ArrayList_Clase_Filtro_Hotel_Map.get(pos_array)));
								}
							});
						}
					}catch (Exception ignored){}
				}
			});

			// With one group both arrows are hidden but keep their space.
			if(ArrayList_Clase_Filtro_Hotel_Map.size()==1){
				view_icon_right.setVisibility(View.INVISIBLE);
				view_icon_left.setVisibility(View.INVISIBLE);
			}

			view_icon_expand.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						try {
							// The inner icon container, whose margins are changed below to move
							// the arrow.
							LinearLayout lin_margins = (LinearLayout) ((LinearLayout) view_icon_expand).getChildAt(0);
							// Same height test as the standard variant.
							if (Layout_Filtro_Fondo.getHeight() > (int) (Utils.getHeightDevice(context) * 0.1)) {
								Layout_Filtro_Fondo.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.1)));
								CacheImageView cm = (CacheImageView) ((CacheImageView) ((LinearLayout) ((LinearLayout) view_icon_expand).getChildAt(0)).getChildAt(0));
								Funciones_Utilidades.Obtener_Image_Template_Plus(context, cm, 8, "ARROW_UP_FILTER_MAP_IMAGE",
										Utils.getTamanioImageDownload(1, context), icon_width_height, icon_width_height, 0, 1, 3);
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(icon_width_height, icon_width_height);
								// Collapsed: top margin equal to margen and no bottom margin.
								params.setMargins(margen, margen, margen, 0);
								lin_margins.setLayoutParams(params);
							} else {
								Layout_Filtro_Fondo.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro, (int) (Utils.getHeightDevice(context) * 0.4)));
								CacheImageView cm = (CacheImageView) ((CacheImageView) ((LinearLayout) ((LinearLayout) view_icon_expand).getChildAt(0)).getChildAt(0));
								Funciones_Utilidades.Obtener_Image_Template_Plus(context, cm, 8, "ARROW_DOWN_FILTER_MAP_IMAGE",
										Utils.getTamanioImageDownload(1, context), icon_width_height, icon_width_height, 0, 1, 3);
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(icon_width_height, icon_width_height);
								// Expanded: top margin 1.5 × margen, with margen 30 that is 45,
								// which moves the down arrow lower.
								params.setMargins(margen, (int) (margen * 1.5), margen, 0);
								lin_margins.setLayoutParams(params);
							}
						} catch (Exception ignored) {
						}
					}
				});

			}
		return Layout_Filtro_Fondo;
   }
    
  //ToDo: Create TextView Align Avanced Relative
	public static View getText_Align_Avanced_Relative(Context contexto, int ancho, int alto, String key_texto, int my_id, int other_id,int rules, boolean action_rules, String texto,int align,
    		int margen_left, int margen_top, int margen_right, int margen_bottom, boolean single_line) {
		// Creates a TextView sized for a RelativeLayout with margins, an optional single-line
		// marquee and an optional positioning rule. The rule is parent-relative when other_id is
		// -1 and anchored to that id otherwise. Text, font and alignment are applied last; if
		// anything throws, the method returns what was built so far, or null if the TextView
		// itself was not created.
		TextView textView = null;
		try {
			textView = new TextView(contexto);
			textView.setId(my_id);
			RelativeLayout.LayoutParams lp_textview = new RelativeLayout.LayoutParams(ancho, alto);
			lp_textview.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			if(single_line) {
				// Marquee scrolling needs the view to be single line, so both are set together.
				textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				textView.setSingleLine();
			}

			if(action_rules) {
				// -1 marks a rule without an anchor such as ALIGN_PARENT_LEFT; any other id
				// becomes the anchor, as with RIGHT_OF.
				if(other_id!=-1){
					lp_textview.addRule(rules,other_id);
				}else{
					lp_textview.addRule(rules);
				}
			}
			textView.setLayoutParams(lp_textview);
			// Inner margins are 0 here because the layout params already hold the margins.
			Funciones_Utilidades.Pon_Atributos_texto_Full(texto, contexto,key_texto , textView, 4, align, 0, 0, 0, 0);
		} catch (Exception ignored) {
		}
		return textView;
	}


    //ToDo: create Icon (layoutcontainer | layoutcontainericon | layoutcontainerimage)
    public static View Icon(int width_sin_margen, int height_sin_margen, int width, int height, String key_imagen, int margen_left, int margen_top, int margen_right, int margen_bottom,
			Context contexto, int rules, int id_my, int id_other, boolean action_rules) {

		// Builds a three-level icon: an outer LinearLayout of width_sin_margen by
		// height_sin_margen holding the id and the RelativeLayout rule, an inner container of
		// width by height holding the margins, and a CacheImageView filled from the template key.
		// Callers reach the image with getChildAt(0) twice. If a step throws, the outer container
		// is still returned, possibly without children.
		LinearLayout LayoutContainer = new LinearLayout(contexto);
		try {
			RelativeLayout.LayoutParams lp_LayoutContainer = new RelativeLayout.LayoutParams(width_sin_margen, height_sin_margen);
			LayoutContainer.setGravity(Gravity.CENTER_VERTICAL);
			LayoutContainer.setId(id_my);
			LayoutContainer.setOrientation(LinearLayout.HORIZONTAL);
			if(action_rules) {
				if(id_other!=-1){
					// Same -1 convention as getText_Align_Avanced_Relative: anchored rule or
					// parent rule.
					lp_LayoutContainer.addRule(rules,id_other);
				}else{
					lp_LayoutContainer.addRule(rules);
				}
			}
			LayoutContainer.setLayoutParams(lp_LayoutContainer);

			LinearLayout LayoutContainer_Icon = new LinearLayout(contexto);
			LinearLayout.LayoutParams lp_LayoutContainer_Icon = new LinearLayout.LayoutParams(width, height);
			// Margins sit on the inner container, so the outer cell keeps its fixed size while the
			// icon moves inside it.
			lp_LayoutContainer_Icon.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			LayoutContainer_Icon.setLayoutParams(lp_LayoutContainer_Icon);
			LayoutContainer_Icon.setGravity(Gravity.CENTER_VERTICAL);
			LayoutContainer_Icon.setOrientation(LinearLayout.HORIZONTAL);
			LayoutContainer.addView(LayoutContainer_Icon);

		CacheImageView icon = new CacheImageView(contexto);
		LinearLayout.LayoutParams lp_icos = new  LinearLayout.LayoutParams(width, height);
		icon.setLayoutParams(lp_icos);
		LayoutContainer_Icon.addView(icon);

		// Image kind 8 fills the CacheImageView from the template key at the icon size.
		Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, icon, 8, key_imagen, Utils.getTamanioImageDownload(1, contexto),
				width, height, 0, 1, 3);

		} catch (Exception ignored) {
		}
        return LayoutContainer;
	}


 //ToDo: start CarrouselFiltroMap
	public static View getViewCarrouselFiltroMap(Context context, int ancho, int alto, Clase_Filtro_Hotel_Map clase_Filtro_Hotel_Map) {
		// Splits one hotel group's points into pages of up to seven and shows them in a ViewPager
		// 90% of alto tall, with a circle indicator in the bottom 10%. Each page is a new
		// Clase_Filtro_Hotel_Map with the same hotel name.
		RelativeLayout Layout_item = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Layout_item = new LinearLayout.LayoutParams(ancho, alto);
		Layout_item.setLayoutParams(lp_Layout_item);

		ViewPager viewPager = null;
		viewPager = new ViewPager(context);
		// The pager leaves the bottom 10% of the area to the indicator.
		LinearLayout.LayoutParams lp_viewPager = new LinearLayout.LayoutParams(ancho, (int) (alto * 0.9));
		viewPager.setLayoutParams(lp_viewPager);
		Layout_item.addView(viewPager);

		ArrayList<Clase_Filtro_Hotel_Map> Array_clase_Filtro_Hotel_Map_Temp = new ArrayList<Clase_Filtro_Hotel_Map>();
		ArrayList<View> array_view = new ArrayList<View>();

		ArrayList<Item_Map> Item_Map_array = clase_Filtro_Hotel_Map.getArray_Item_Map();
		ArrayList<Item_Map> Item_Map_array_temp = new ArrayList<Item_Map>();
		int contador = 0;
		// points per carousel page
		int nro_items=7;
		// A page closes after seven items or at the last item. With 16 points the pages hold 7, 7
		// and 2; with no points no page is made and the pager is empty.
		for (int j=0;j<Item_Map_array.size();j++) {
			Item_Map_array_temp.add(Item_Map_array.get(j));
			contador++;
			if (contador == nro_items || j == Item_Map_array.size()-1) {
				Clase_Filtro_Hotel_Map clase_Filtro_Hotel_Map_ = new Clase_Filtro_Hotel_Map(clase_Filtro_Hotel_Map.getName_Hotel(), Item_Map_array_temp);
				Array_clase_Filtro_Hotel_Map_Temp.add(clase_Filtro_Hotel_Map_);
				contador = 0;
				// A new list per page, so the pages never share a point list.
				Item_Map_array_temp = new ArrayList<Item_Map>();
			}
		}
		if (viewPager != null) {
			// The adapter gets the pager's own height, 90% of alto.
			ShowCarruselMapFiltro adapter = new ShowCarruselMapFiltro(context, Array_clase_Filtro_Hotel_Map_Temp, ancho, (int) (alto * 0.9));
			viewPager.setAdapter(adapter);
			viewPager.setCurrentItem(0);

			CirclePageIndicator circle = new CirclePageIndicator(context);

  		//ToDo: Se adiciona el indicador de circulos
			RelativeLayout.LayoutParams lp_Layout_circles =new RelativeLayout.LayoutParams(ancho,(int) (alto * 0.1));
			// Centred at the bottom, under the pager.
			lp_Layout_circles.addRule(RelativeLayout.CENTER_HORIZONTAL);
			lp_Layout_circles.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			circle.setLayoutParams(lp_Layout_circles);

		//ToDo: bind the indicator to the view pager
			circle.setViewPager(viewPager);
			// Selected and unselected dot colours come from template colour keys.
			circle.setFillColor(Funciones_Utilidades.ObtenerColorForKey(context, "FRONTPAGE_SLIDER_INDICATOR_SELECTED_COLOR"));
			circle.setStrokeColor(Funciones_Utilidades.ObtenerColorForKey(context, "SLIDER_INDICATOR_NOTSELECTED_COLOR"));

			// The indicator starts on the first page, like the pager.
			circle.setCurrentItem(0);
			Layout_item.addView(circle);
		}
		return Layout_item;
	}

    /************************************************
     * classes recurso graficos Carrusel tickets    *
     ************************************************/
    public static class ShowCarruselTicketsHorizontal extends PagerAdapter {

        // Declare Variables
        private int config;
        /**
         * Pager adapter with one page per TicketItem. Each page is a screen-sized RelativeLayout
         * holding the ticket view from ViewsTicketing.getViewItemQR; the label strings and locator
         * given to the constructor are passed unchanged to every page.
         */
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
            // Kept only for the log line in instantiateItem.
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
            // Pages are RelativeLayouts, matching what instantiateItem returns and destroyItem
            // removes.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is as large as the device screen.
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
            // The ticket count is passed as a string with each page's position.
            String numTickets = String.valueOf(ArrayList_TicketItem_Temp.size());
            // Legal conditions key derived from the ticket's own legal condition value.
            String key_legal_conditions = FuncionesTicketing.getTicketLegalConditionsCategoriasExtend(context,
                    itemfront.getLegalConditionTicket());

            // The page position and the total count go to the ticket view with the category,
            // price, QR data and validity dates.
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

            boolean anyade_pagina = true;
            if (anyade_pagina) {
                ((ViewPager) container).addView(Fondo_Page);
            } else {
                RelativeLayout.LayoutParams lp_fondo_page1 = new RelativeLayout.LayoutParams(0, 0);
                Fondo_Page.setLayoutParams(lp_fondo_page1);
            }

            Logger.debugSR1_Full("testin app", "tickets " + tam_tickets + " " + position);
            // Each page instantiation calls FragmentMyTicketsMainDetail.cierraProgrees, so the
            // screen's progress indicator is closed once pages are built.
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
        /**
         * Grid adapter showing one text cell per map point title; taps are handled by the GridView
         * listener in ShowCarruselMapFiltro. The holder keeps the single TextView, which is itself
         * the cell view.
         */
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
            // getItem returns the point's item id rather than the point object.
            return Item_Map_array.get(position).getid_Item();
        }

        @Override
        public long getItemId(int position) {
            // Ids are not used for lookup here, so every position reports 0.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new cell is built only when the grid has no view to recycle; recycled cells reuse
            // the holder from their tag.
            if(convertView == null){
                holder = new ViewHolder();
                holder.TextView_Titulo = new TextView(context);
                // Grid children need AbsListView params; the size is the column width and row
                // height computed by ShowCarruselMapFiltro.
                holder.TextView_Titulo.setLayoutParams(new AbsListView.LayoutParams(width,height));
                holder.TextView_Titulo.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                convertView = holder.TextView_Titulo;
                convertView.setTag(holder);

            }else{
                holder = (ViewHolder) convertView.getTag();

            }

            // Text and font are reapplied on every call because a recycled cell may hold another
            // point.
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
                // Template 7 sets the title again with UtilsTextView.setTextParques and then
                // limits it to one line.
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
        /**
         * Pager adapter for the filter carousel: each page is a two-column grid of up to seven
         * point titles. Tapping a cell replaces FragmentMapView's points with just that point and
         * reloads the map.
         */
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

            // The grid is inset 18% of the width on the left and 2% on the right: with ancho 1080
            // those are 194 and 21, leaving 865. The height removes the right margin twice: alto
            // 500 gives 458.
            int margen_left = (int)(ancho * 0.18);
            int margen_right = (int)(ancho * 0.02);
            int ancho_sin_margen = ancho - (margen_right + margen_left);
            int alto_sin_margen = alto - (margen_right * 2);


            // Declare Variables
            RelativeLayout Fondo_Page;

            //Vistas para la pagina
            Fondo_Page = new RelativeLayout(context);
            // LinearLayout params are used for the page even though the pager is its parent.
            LinearLayout.LayoutParams lp_fondo_page = new LinearLayout.LayoutParams(ancho,alto);
            Fondo_Page.setLayoutParams(lp_fondo_page);
            // Bottom-right gravity pushes the margin container to the lower right of the page.
            Fondo_Page.setGravity(Gravity.BOTTOM | Gravity.RIGHT);

            //creando linearlayout para agregar margen
            LinearLayout Fondo_margen = new LinearLayout(context);
            // The margin container is one right-margin larger than the grid in each direction.
            LinearLayout.LayoutParams lp_Fondo_margen = new LinearLayout.LayoutParams(ancho_sin_margen + margen_right,alto_sin_margen + margen_right);
            Fondo_margen.setLayoutParams(lp_Fondo_margen);

            Fondo_Page.addView(Fondo_margen);

            // Grid
            GridView Grid_Imagenes = new GridView(MenuManager.getMe());
            LinearLayout.LayoutParams lp_Grid_Imagenes = new LinearLayout.LayoutParams(ancho_sin_margen,alto_sin_margen);
            Grid_Imagenes.setMinimumHeight(alto_sin_margen);
            lp_fondo_page.setMargins(0, margen_right, margen_right, 0);
            Grid_Imagenes.setLayoutParams(lp_Grid_Imagenes);
            // Two columns, so a page of seven points fills four rows, the last one half.
            Grid_Imagenes.setNumColumns(2);
            Grid_Imagenes.setFadingEdgeLength(0);

            int margen_lateral = (int)(ancho_sin_margen * 0.03);
            // Column width is half the grid minus half the horizontal gap: 865 wide with a 25 px
            // gap gives 432 - 12 = 420.
            int tamanio = (ancho_sin_margen/2) - (margen_lateral/2);
            int margen_vertical = (int) (alto_sin_margen * 0.04);
            // Row height fits four rows and three gaps: 458 tall with an 18 px gap gives (458 -
            // 54) / 4 = 101.
            int alto_item =(alto_sin_margen-(margen_vertical*3))/4;

            // Passed to the grid adapter so template 7 gets single-line, ellipsized titles.
            int idTemplate = TemplateType.getTemplateEstablishment();

            Grid_Imagenes.setColumnWidth(tamanio);
            Grid_Imagenes.setVerticalSpacing(margen_vertical);
            Grid_Imagenes.setHorizontalSpacing(margen_lateral);
            // A transparent selector, so a tapped cell shows no highlight.
            Grid_Imagenes.setSelector(R.drawable.transparente);
            Grid_Imagenes.setCacheColorHint(Color.TRANSPARENT);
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

            Grid_Imagenes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // Map changes run on the UI thread; a non-Activity context or any failure is
                    // swallowed.
                    try {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clears the markers and keeps only the tapped point, taken from
                                // this page's point list with the grid position.
                                FragmentMapView.map.clear();
                                ArrayList<Item_Map> Obtener_Todos_Item_select = new ArrayList<Item_Map>();

                                Obtener_Todos_Item_select.add(
                                        ArrayList_Clase_Filtro_Hotel_Map.get(position_).getArray_Item_Map().get(position));
                                FragmentMapView.Obtener_Todos_Item_Map = Obtener_Todos_Item_select;
                                // Reloads the markers from the single-point list with mode
                                // argument 2.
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
        /**
         * Grid adapter over image ids: each cell is a square padded LinearLayout holding a
         * CacheImageView loaded by id.
         */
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

                // Cells are tamanio square with equal padding on all sides.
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

            // The id is converted to the cache's string key; medium download size, scale type 8.
            holder.imagen_item.setImageById(context, String.valueOf(ArrayList_Item_Gallery_adapter.get(position)),
                    Utils.getTamanoMedianoImage(context),
                    ancho_en_bbdd, alto_en_bbdd, 0, true, 8, 2, 0,0,0);

            boolean load = false;
            return convertView;
        }

    }
    /**
     * Pager adapter that shows one template image per page. Each string in image_id is used as a
     * template key for Obtener_Image_Template_Plus, not as a cache id.
     */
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
            RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho, alto);
            Fondo_Page.setLayoutParams(lp_fondo_page);

            CacheImageView cacheGenericView = new CacheImageView(context);
            RelativeLayout.LayoutParams lp_Imagen = new RelativeLayout.LayoutParams(ancho,alto);
            // The image is centred and as large as the page.
            lp_Imagen.addRule(RelativeLayout.CENTER_IN_PARENT);
            cacheGenericView.setLayoutParams(lp_Imagen);

            // Kind 8 fills the CacheImageView from the key at the page size.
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
        /**
         * Pager adapter with one page per speaker. Each page starts as an empty vertical
         * LinearLayout, and a CargandoInfoContenedor builds the speaker's scrolling detail (photo,
         * name, position, company or sponsor logo, biography, activities) and appends it when
         * done.
         */
        private LayoutInflater inflater;
        private int ancho;
        private int alto;
        ArrayList<ModuloEventSpeakerDetailAdapter> ArrayList_EventCompany;
        private int event_id;

        private int id_progressbar;
        private ArrayList<String> image_id;
        ProgressBar progressBar;
        /**
         * Counts page instantiations; it is pre-incremented for each new task.
         */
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
            // The companies come from the event, so event must not be null when the adapter is
            // built.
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
            // The spinner is 15% of the screen width square and centred.
            RelativeLayout.LayoutParams lp_progressBar = new RelativeLayout.LayoutParams((int)(Utils.getWidthDevice(context) * 0.15), (int)(Utils.getWidthDevice(context) * 0.15));
            lp_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(lp_progressBar);
            progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white_progress));
            // The spinner id is kept in a field so the task can find it with findViewById.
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

            // speaker_position is pre-incremented, so the first page built gets 1 and the next 2,
            // counting creations rather than pager positions.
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

            /**
             * Builds the speaker detail in doInBackground into ArrayListVistas and returns the
             * page layout from the wrapper; onPostExecute removes the spinner and appends the
             * built views on the UI thread.
             */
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
                // Lateral margin for name, position and company texts.
                int margenlateral = Utils.getTamanioMargenLateralPastillasEvents(context);
                int ancho_contenido = (int)(Utils.getWidthDevice(context)*0.8);

                int margen_porcent = Utils.getTamanioMargenTemplatePorcent(context);
                // Template margin in absolute size, used for text spacing and list insets.
                int margen_textos_no_porcent = Utils.getTamanioMargenTemplate(context);

                // Speaker
                EventSpeaker speaker = params[0].getModuloResortCreditAdapter().getItem();

                // ScrollView general: base
                ScrollView scrollViewFondo = new ScrollView(context);
                LinearLayout.LayoutParams lp_Scrollview_Fondo_background = new LinearLayout.LayoutParams(ancho,alto);
                scrollViewFondo.setLayoutParams(lp_Scrollview_Fondo_background);

                // Relative Layout: base
                LinearLayout.LayoutParams lp_RelativeLayout_Fondo_background = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                LinearLayout RelativeLayout_Fondo_background = new LinearLayout(context);
                RelativeLayout_Fondo_background.setOrientation(LinearLayout.VERTICAL);
                RelativeLayout_Fondo_background.setLayoutParams(lp_RelativeLayout_Fondo_background);
                Funciones_Utilidades.Obtener_Image_Template(context, RelativeLayout_Fondo_background, 2, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1,context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

                // Configuración general
                int ancho_medio = (int) (Utils.getWidthDevice(context) * 0.5);
                int tamano_ico = (int) (Utils.getHeightDevice(context) * 0.1);
                RelativeLayout.LayoutParams lp_Ico_Categoria_Header_Partner = new RelativeLayout.LayoutParams(tamano_ico, tamano_ico);

                // Imagen Sponsor
                int ancho_sponsor=(int) (Utils.getHeightDevice(context) * 0.8);
                int alto_sponsor = (int) (Utils.getHeightDevice(context) * 0.2);
                RelativeLayout.LayoutParams lp_Imagen_sponsor_header_partner = new RelativeLayout.LayoutParams(ancho_sponsor, alto_sponsor);

                // Looks up the speaker's company among the event's companies; ev_sponsor may be
                // null, which the logo and company-name checks handle.
                EventCompany ev_sponsor = FuncionesEvents.getEventCompanyById(context,arr_companies, speaker.getCompanyId());
                int ancho_imagen_sponsor = (int)(Utils.getWidthDevice(context)*0.6);
                int alto_imagen_sponsor = (int)(Utils.getWidthDevice(context)*0.15);

                int margen_pequeno = (int)(Utils.getWidthDevice(context)*0.004);

                // -1 marks a speaker without images; it controls whether the round portrait is
                // built.
                int id_imagen = -1;
                if (speaker.getimages() != null && speaker.getimages().size() > 0){
                    id_imagen = (Integer) speaker.getimages().get(0);
                }

                // The header block is 40% of the screen tall: a 30% blurred picture with the
                // portrait overlapping its bottom.
                RelativeLayout Relative_Superior = new RelativeLayout(context);
                RelativeLayout.LayoutParams lp_Relative_Superior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context) * 0.4));
                Relative_Superior.setLayoutParams(lp_Relative_Superior);
                RelativeLayout_Fondo_background.addView(Relative_Superior);

                final CacheImageView ImageView_Principal_Destacada = new CacheImageView(context);
                RelativeLayout.LayoutParams lp_ImageView_ = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.3));
                ImageView_Principal_Destacada.setLayoutParams(lp_ImageView_);
                Relative_Superior.addView(ImageView_Principal_Destacada);

                // The blurred picture is loaded after the first layout pass and the listener
                // removes itself first, so it runs once. The removal method was renamed at SDK 16,
                // hence the version branch.
                ImageView_Principal_Destacada.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressLint("NewApi")
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT < 16) {
                            ImageView_Principal_Destacada.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            ImageView_Principal_Destacada.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        if (speaker.getimages() != null && speaker.getimages().size()>0){
                            // The first speaker image loads in blur mode at "original" size, the
                            // screen width by 30% of its height.
                            ImageView_Principal_Destacada.setImageById_Mode_Blur(context, speaker.getimages().get(0) + "", "original", Utils.getWidthDevice(context), (int) ((Utils.getHeightDevice(context)) * 0.3), 0, true, 6, 2, 0, 0,0,false,true);
                        }else{
                            UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 3, "");
                        }
                    }
                });


                // The round portrait is only built when the speaker has an image.
                if (id_imagen != -1){

                    final RelativeLayout Relative_Superior_Interno = new RelativeLayout(context);
                    RelativeLayout.LayoutParams lp_Relative_Superior_interno = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    Relative_Superior_Interno.setLayoutParams(lp_Relative_Superior_interno);
                    Relative_Superior_Interno.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    Relative_Superior.addView(Relative_Superior_Interno);

                    // The 39% container aligns the portrait at its bottom, just above the 40%
                    // header's lower edge.
                    int alto_aux_foto = (int)(Utils.getHeightDevice(context)*0.39);
                    RelativeLayout Relative_Superior_Interno_aux = new RelativeLayout(context);
                    RelativeLayout.LayoutParams lp_Relative_Superior_interno_aux = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,alto_aux_foto);
                    Relative_Superior_Interno_aux.setLayoutParams(lp_Relative_Superior_interno_aux);
                    Relative_Superior_Interno_aux.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    Relative_Superior.addView(Relative_Superior_Interno_aux);

                    // A 20% portrait sits on a 22% coloured crop: on a 2000 px screen, 400 over
                    // 440, leaving a 20 px ring.
                    int altoancho_imagen = (int)(Utils.getHeightDevice(context)*0.2);
                    int altoancho = (int)(Utils.getHeightDevice(context)*0.22);
                    CacheImageView fondo_imagen = new CacheImageView(context);
                    RelativeLayout.LayoutParams lp_fondoimagen = new RelativeLayout.LayoutParams(altoancho, altoancho);
                    fondo_imagen.setLayoutParams(lp_fondoimagen);
                    UtilsElementInterfaces.pintaColorCropFoto(fondo_imagen, altoancho);
                    Relative_Superior_Interno.addView(fondo_imagen);

                    // Kind 4 with the image id and value 35 builds the portrait view, centred both
                    // ways.
                    View view_icon_circle = Utils_componets_View.getView_Key_MargenFull(4, context, altoancho_imagen, altoancho_imagen, id_imagen+"", 35, 0, 0, 0, 0, Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                    Relative_Superior_Interno_aux.addView(view_icon_circle);
                }

                // Name and position are added only when they hold text.
                if (Utils.checkStr(speaker.getName())) {
                    // "SPEAKER_FORM_NAME_SPEAKERV2_FONT"
                    RelativeLayout_Fondo_background.addView(FuncionesEvents.getText_Align(context, "SPEAKER_FORM_NAME_SPEAKERV2_FONT",speaker.getName(),Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL,margenlateral,margen_textos_no_porcent,margenlateral,0));
                }

                if (Utils.checkStr(speaker.getPosition())) {
                    // "SPEAKER_FORM_POSITION_SPEAKERV2_FONT"
                    RelativeLayout_Fondo_background.addView(FuncionesEvents.getText_Align(context, "SPEAKER_FORM_POSITION_SPEAKERV2_FONT",speaker.getPosition(),Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL,margenlateral,margen_textos_no_porcent/2,margenlateral,margen_textos_no_porcent));
                }

                try {
                    // The company name appears as text only when there is no usable logo: no
                    // sponsor, or a logotype of -1 or 0. Any exception just skips the line.
                    if((ev_sponsor == null || ev_sponsor.getLogotype() == -1 || ev_sponsor.getLogotype() == 0) && Utils.checkStr(speaker.getCompanyName())){
                        RelativeLayout_Fondo_background.addView(FuncionesEvents.getText_Align(context, "SPEAKER_FORM_COMPANY_SPEAKERV2_FONT", speaker.getCompanyName(), Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, margenlateral, 0, margenlateral, margen_textos_no_porcent*2));
                    }
                }catch(Exception e){
                }
                if(ev_sponsor != null){
                    final int idsponsor = ev_sponsor.getId();

                    // A real logotype replaces the company text with a tappable logo.
                    if (ev_sponsor.getLogotype() != -1 && ev_sponsor.getLogotype() != 0) {
                        int margin_top_bottom = (int) ((Utils.getWidthDevice(context)) * 0.03);
                        // Kind 0 gives a full-width container with 3% of screen width above and
                        // below the logo.
                        LinearLayout viewLayout_Content_logotype = (LinearLayout) Utils_componets_View.getView_Margen(0, context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, margin_top_bottom, 0, margin_top_bottom);
                        viewLayout_Content_logotype.setGravity(Gravity.CENTER);
                        RelativeLayout_Fondo_background.addView(viewLayout_Content_logotype);

                        final CacheImageView ImageView_Logo = new CacheImageView(context);
                        LinearLayout.LayoutParams lp_ImageView_Logo = new LinearLayout.LayoutParams(ancho_imagen_sponsor, alto_imagen_sponsor);
                        ImageView_Logo.setLayoutParams(lp_ImageView_Logo);
                        viewLayout_Content_logotype.addView(ImageView_Logo);

                        // The logo loads after layout, sized 60% by 15% of the screen width,
                        // without resizing.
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
                        // Only a sponsor with a real id opens the sponsor detail, screen 95, with
                        // the event and sponsor ids.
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
                    RelativeLayout_Fondo_background.addView(FuncionesEvents.getText_Align(context, "SPEAKER_FORM_DESCRIPTION_SPEAKER_FONT", speaker.getBiography(), Gravity.LEFT, margen_textos_no_porcent*2, margen_textos_no_porcent, margen_textos_no_porcent*2, margen_textos_no_porcent));
                }

                ArrayList<EventActivity> arr_activities_speaker = new ArrayList<>();
                // Filters the activities to this speaker, then collects all their calendar
                // entries. This writes the adapter's shared arr_activities_calendar field.
                arr_activities_speaker = FuncionesEvents.getEventActivitiesBySpeaker(context,arr_activities,speaker.getId());
                arr_activities_calendar = FuncionesEvents.getEventCalendarItemsTodos(context,arr_activities_speaker);

                // The activities block is built only when there are calendar entries.
                if (arr_activities_calendar != null){
                    if (arr_activities_calendar.size() > 0) {
                        int margin_lateral = (int) (Utils.getWidthDevice(context) * 0.05);
                        int width_imagen_icon = (int) (Utils.getWidthDevice(context)*0.08);

                        RelativeLayout_Fondo_background.addView(Views_Activities_Details.getLineSeparation(context, 1));
                        LinearLayout view_content_activity_header = (LinearLayout) Utils_componets_View.getView(8, context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        view_content_activity_header.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.1));
                        RelativeLayout_Fondo_background.addView(view_content_activity_header);

                        // Calendar icon with lateral margins on both sides, centred vertically
                        // next to the heading.
                        CacheImageView view_icon_calendar = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, width_imagen_icon, (int)(Utils.getHeightDevice(context)*0.1), "DATE_ICON_MY_CONGRESSES_IMAGE", 10, margin_lateral, 0, margin_lateral, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        view_icon_calendar.setAdjustViewBounds(true);
                        view_content_activity_header.addView(view_icon_calendar);

                        TextView TextView_Activity = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, "MY_CONGRESSES_ACTIVITIES"), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, (Gravity.BOTTOM | Gravity.LEFT), "TEXT_ACTIVITIES_MY_CONGRESSES_FONT", (Gravity.BOTTOM | Gravity.LEFT), 1, true);
                        view_content_activity_header.addView(TextView_Activity);

                        // The ids of every calendar entry are collected first so each row gets the
                        // full list.
                        JSONArray jsonarr_ids_activities = new JSONArray();

                        for (int i=0;i<arr_activities_calendar.size();i++) {
                            jsonarr_ids_activities.put(arr_activities_calendar.get(i).getid());
                        }

                        // Agenda: Layout Lista
                        LinearLayout Layout_Lista_Actividades	 = new LinearLayout(context);
                        LinearLayout.LayoutParams lp_Layout_Lista_Actividades = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        Layout_Lista_Actividades.setOrientation(LinearLayout.VERTICAL);
                        lp_Layout_Lista_Actividades.setMargins(margen_textos_no_porcent*2, margen_textos_no_porcent, margen_textos_no_porcent*2, margen_textos_no_porcent);
                        Layout_Lista_Actividades.setGravity(Gravity.CENTER_HORIZONTAL);
                        Layout_Lista_Actividades.setLayoutParams(lp_Layout_Lista_Actividades);
                        // The list is added before its rows, which are appended in calendar order.
                        RelativeLayout_Fondo_background.addView(Layout_Lista_Actividades);

                        // Rellenamos con Actividades
                        for (int i=0;i<arr_activities_calendar.size();i++) {

                            EventActivityCalendar evactivitycalendar = arr_activities_calendar.get(i);
                            // The event_id passed here is the task's own field, which its
                            // constructor sets from the adapter's field of the same name.
                            View viewLayout_act	 = FuncionesEvents.ObtenerFilaActivityCalendar(evactivitycalendar, context, event_id,true,jsonarr_ids_activities,null);


                            Layout_Lista_Actividades.addView(viewLayout_act);
                        }
                    }
                }

                // Añadimos layout general: base (background) al scroll para cargarlo en Layout General
                scrollViewFondo.addView(RelativeLayout_Fondo_background);

                // Al final añadimos la vista cargada
                this.ArrayListVistas.add(scrollViewFondo);

                // The wrapper's layout is this page's Layout_Principal; onPostExecute appends the
                // built views to it.
                return params[0].getLayout();
            }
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
        }

    }
	
	/**
	 * One page per entry of ArrayList_EventCompany; each page's content is filled in by a
	 * background task after the page is created.
	 *
	 * A pager adapter over event activity details. The event, speakers, activity list and context
	 * held here are shared with every CargandoInfoContenedor it starts.
	 */
	public  static class FragmentAdapterEventActividadesDetail extends PagerAdapter {
		EventActivity eventActivity;
		private int  ancho, alto;
		private LayoutInflater inflater;
		private Context context;

		private ArrayList<String> image_id;
		ArrayList<ModuloEventActividadesCalendarDetailAdapter> ArrayList_EventCompany;	
		/**
		 * Created by each instantiateItem and read by the task's onPostExecute to remove the
		 * spinner, so it refers to the page built last.
		 */
		RelativeLayout Fondo;

		private int id_progressbar;
		ProgressBar progressBar;

		private int event_id=0;
		/**
		 * Stored from the constructor.
		 */
		private boolean speaker_pulsable;

		private Event event;
		private ArrayList<EventSpeaker> arr_speakers;
		private EventActivity eventactivity;
		ArrayList<EventActivity> arr_activities;

		private NetworkInterface net;

		public FragmentAdapterEventActividadesDetail (Context context, int ancho, int alto, ArrayList<ModuloEventActividadesCalendarDetailAdapter> ArrayList_EventCompany, int event_id, EventActivity event_activity, boolean speaker_pulsable, ArrayList<EventActivity> arr_activities, NetworkInterface netaux) {
			this.context = context;
			this.ancho = ancho;
			this.alto = alto;
			this.ArrayList_EventCompany = ArrayList_EventCompany;
			this.event_id= event_id;
			this.speaker_pulsable= speaker_pulsable;

			// Reads the event from MenuManager.user_sync_data by id; its speakers are read by
			// every task when adding speaker rows.
			event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(event_id));
			arr_speakers = event.getSpeakers();

			eventactivity=event_activity;
			this.arr_activities=arr_activities;
			// eventactivity is left null here; each task sets it from arr_activities before using
			// it.
			eventactivity= null;
			
			// Network interface handed to each task for the event info icons.
			this.net= netaux;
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
			return view == ((RelativeLayout)object);
		}

		@SuppressWarnings("deprecation")
		public Object instantiateItem(ViewGroup container, int position) {

			RelativeLayout Fondo_Page;
			Fondo_Page = new RelativeLayout(context);
			// Each page is ancho by alto and holds a scroll view without a scroll bar.
			RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho, alto);
			Fondo_Page.setLayoutParams(lp_fondo_page);

			ScrollView ScrollView_General;
			ScrollView_General = new ScrollView(context);
			FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
			ScrollView_General.setLayoutParams(lp_ScrollView_General);
			ScrollView_General.setVerticalScrollBarEnabled(false);

			Fondo_Page.addView(ScrollView_General);

			LinearLayout Layout_Principal; 
			Layout_Principal = new LinearLayout(context);
			Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context),LinearLayout.LayoutParams.MATCH_PARENT));
			Layout_Principal.setGravity(Gravity.CENTER);
			Layout_Principal.setOrientation(LinearLayout.VERTICAL);				

			//Cargando Informacion
			Fondo = new RelativeLayout(context); 
			// Fondo is full width and hosts Layout_Principal, which the task fills.
			Fondo.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context),LinearLayout.LayoutParams.MATCH_PARENT));

			progressBar = new ProgressBar(context);  
			RelativeLayout.LayoutParams lp_progressBar = new RelativeLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.15), (int) (Utils.getWidthDevice(context)*0.15));
			lp_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
			progressBar.setLayoutParams(lp_progressBar);
			progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white_progress));
			id_progressbar= Utils.getNumberId();
			progressBar.setId(id_progressbar);
			

			// The calendar entry wrapper for this page gives the title, the type and the entry
			// itself.
			ModuloEventActividadesCalendarDetailAdapter moduloResortCreditAdapter= ArrayList_EventCompany.get(position);
			String titulo=String.valueOf(moduloResortCreditAdapter.getName_tipo());
			String Tipo_RC=String.valueOf(moduloResortCreditAdapter.gettipo());


			Fondo.addView(Layout_Principal);
			ScrollView_General.addView(Fondo);				

			ArrayList_EventCompany.get(position).getItem().getid();
			//buscamos el objeto activity que le coresponda
			int id_activity;
			// Finds the EventActivity whose id matches the entry's activity id: first the element
			// at the same position in arr_activities, then a scan of the whole list.
			id_activity= ArrayList_EventCompany.get(position).getItem().getactivity();
			eventActivity= null;

			//hacemos una busqueda rapida en el array entonces
			boolean hubo_coincidencia=false;
			try{				
				// Fast path; an index past the end of the list is caught and the scan below runs.
				eventActivity= arr_activities.get(position);
				if( id_activity== eventActivity.getid()){
					hubo_coincidencia= true;
				}
			}catch(Exception e){
				e.printStackTrace();
			}

			//si no hay coincidencia por posiion, entoces validamos los items
			if(hubo_coincidencia==false){
				for(int j=0;j < arr_activities.size(); j++){
					try{
						eventActivity= arr_activities.get(j);
						if( id_activity== eventActivity.getid()){
							// Setting j to the size ends the loop on a match; with no match
							// eventActivity ends as the last element scanned.
							j= arr_activities.size();
						}}catch(Exception e){
							e.printStackTrace();
						}
				}
			}

			// The page is added to the pager and its task started only when an activity was found;
			// otherwise an unattached page is returned.
			if(eventActivity!=null){
				int moduloActividad;
				moduloActividad= eventActivity.getModuloPlace();
				// A module place of -1 or 0 is replaced with the module derived from the place id.
				if(moduloActividad!=-1 && moduloActividad!=0){

				}else{
					moduloActividad= Funciones_Utilidades.Obtener_ModuloFromItem(context, eventActivity.getplace());
				}


				String namePlace= eventActivity.getNamePlace();

				ClaseEventActividadesCalendarDetailAdapter claseResortCreditAdapter;
				// The wrapper carries the page layout plus the activity's coordinates, place,
				// module and place name, which the task uses for the location link.
				claseResortCreditAdapter = new ClaseEventActividadesCalendarDetailAdapter(Layout_Principal,context,titulo,Tipo_RC,moduloResortCreditAdapter,
						eventActivity.getlatitude(),eventActivity.getlongitude(),eventActivity.getplace(), moduloActividad, namePlace);

				// The task gets the 1-based position of this entry and the total entry count.
				new CargandoInfoContenedor(event_id,net,position+1, ArrayList_EventCompany.size()).execute((ClaseEventActividadesCalendarDetailAdapter)claseResortCreditAdapter); 
				
				((ViewPager)container).addView(Fondo_Page);			
			}

			return Fondo_Page;
		}


		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager)container).removeView((RelativeLayout)object);			
		}

		/**
		 * Builds the page views off the UI thread, then removes the spinner and attaches the
		 * collected views.
		 *
		 * Builds the scrolling detail view for one calendar entry of an activity: title, date and
		 * time with join button, location, event icons, description and speakers. The layout is
		 * nested as frame, then linear, then scroll view, then Container_Info.
		 */
		public class CargandoInfoContenedor extends AsyncTask< ClaseEventActividadesCalendarDetailAdapter, Void, LinearLayout> {

			ProgressBar mDialog;
			String identificador="";
			String id_imagen="";
			ArrayList<View> ArrayListVistas= new ArrayList<View>();
			private int event_id=0;
			private NetworkInterface net;

			/**
			 * 1-based position among the adapter's entries and the total count, both set by
			 * instantiateItem.
			 */
			private int dayActivityPosition;
			private int dayActivitiesSize;

			public CargandoInfoContenedor(int event_id, NetworkInterface netaux, int dayActivityPosition, int dayActivitiesSize){
				this.event_id=event_id;
				this.net= netaux;
				this.dayActivityPosition= dayActivityPosition;
				this.dayActivitiesSize= dayActivitiesSize;
			}

			@Override
			protected void onPreExecute() {
			}



            @Override
            protected LinearLayout doInBackground(ClaseEventActividadesCalendarDetailAdapter... items) {

                ScrollView scrollViewFondo = new ScrollView(context);
                FrameLayout frmLytInfoContainer=new FrameLayout(context);
                LinearLayout Container_Info=new LinearLayout(context);
                LinearLayout lnLytActivityInfoContainer=new LinearLayout(context);

                TextView TextView_Date_Item = new TextView(context);
                TextView TextView_Hora_Item = new TextView(context);
                TextView TextView_Titulo_Item = new TextView(context);

                // With a 1080 px wide screen: side margins 54, default row height 162, row top
                // margin 27.
                int width_item = Utils.getWidthDevice(context);
                int lateralMargin = (int) (Utils.getWidthDevice(context)*0.05);
                int rowDefaultHeigth = (int) (Utils.getWidthDevice(context)*0.15);
                int marginTopRows = (int)(Utils.getWidthDevice(context)*0.025);
                int padding_lateral = (int) (Utils.getWidthDevice(context)*0.05);
                int margin_lateral = (int) (Utils.getWidthDevice(context)*0.05);

                int min_height_content_date_time_join = (int) (Utils.getHeightDevice(context)*0.1);
                int margen_lateral_calendar = (int) (Utils.getWidthDevice(context) * 0.03);
                int margen_left_icon_calendar = margin_lateral + margen_lateral_calendar;
                int width_imagen_icon = (int) (Utils.getWidthDevice(context) * 0.08);
                // The date and time block is 70% of the width left after three side margins: (1080
                // - 162) × 0.7 = 642. Its text part removes the icon (86) and two calendar margins
                // (2 × 32): 642 - 150 = 492.
                int width_date_time= (int) ((width_item-margin_lateral*3)*0.7);
                int min_height_content_location = (int) (Utils.getHeightDevice(context)*0.1);
                int width_date_time_text_content= (int) (width_date_time - (margen_lateral_calendar*2 + width_imagen_icon));

                int height_line_separation=1;

                int height_content_cell = (int) (Utils.getHeightDevice(context) * 0.1);
                // The calendar entry for this page, carried in the wrapper.
                EventActivityCalendar eventactivitycalendar = items[0].getModuloResortCreditAdapter().getItem();

                int width_no_margin = width_item-(margin_lateral*3);
                // The join button is 30% of the same reduced width: 918 × 0.3 = 275.
                int width_button = (int) (width_no_margin*0.3);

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
                // Bottom margin only, so the content ends clear of the page edge.
                lp_Container_Info.setMargins(0, 0,0,margen_textos);
                Container_Info.setOrientation(LinearLayout.VERTICAL);
                Container_Info.setLayoutParams(lp_Container_Info);
                Container_Info.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);




                // The activity name allows two lines, aligned left and centred vertically.
                TextView_Titulo_Item = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,context,eventactivitycalendar.getNameActivity(),
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1,5,0,5,0,Gravity.LEFT|Gravity.CENTER_VERTICAL,"ACTIVITY_LIST_DETAIL_ITEM_NAME_FONT",Gravity.LEFT|Gravity.CENTER_VERTICAL,2,false);
                LinearLayout.LayoutParams lpTvTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // An end margin of one row height keeps the title clear of the right side.
                lpTvTitle.setMarginEnd(rowDefaultHeigth);

                TextView_Titulo_Item.setMinimumHeight(rowDefaultHeigth);
                TextView_Titulo_Item.setLayoutParams(lpTvTitle);

                Container_Info.addView(TextView_Titulo_Item);
                Container_Info.addView(Views_Activities_Details.getLineSeparation(context,height_line_separation));

                // Long date and start-end hours for the date row.
                String strdate = UtilsDates.getLongDateEvents(eventactivitycalendar.getdate(), false);

                String start = UtilsDates.getHourMinutes(eventactivitycalendar.getstarts());
                String end = UtilsDates.getHourMinutes(eventactivitycalendar.getends());

                //TERCERA FILA - Contendra DATE, TIME y JOIN

                LinearLayout view_content_date_time_join = (LinearLayout) Utils_componets_View.getView(8, context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
                // The date row is at least 10% of the screen tall.
                view_content_date_time_join.setMinimumHeight(min_height_content_date_time_join);

                Container_Info.addView(view_content_date_time_join);

                // The calendar icon's left margin is the side margin plus the calendar margin, so
                // it lines up under the title.
                CacheImageView view_icon_calendar = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4,context,width_imagen_icon, min_height_content_date_time_join,"DATE_ICON_MY_CONGRESSES_IMAGE",10,margen_left_icon_calendar,0,margen_lateral_calendar,0,Gravity.LEFT | Gravity.CENTER_VERTICAL);
                view_icon_calendar.setAdjustViewBounds(true);
                view_content_date_time_join.addView(view_icon_calendar);

                LinearLayout view_content_text = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, width_date_time_text_content, rowDefaultHeigth,0,0,margin_lateral,0,Gravity.LEFT | Gravity.CENTER_VERTICAL);
                view_content_date_time_join.addView(view_content_text);
                // A failure building the date or hour texts is logged and the row keeps whatever
                // was added.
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



                // The join button is 60% of a 10% cell tall: 120 px on a 2000 px screen.
                view_content_date_time_join.addView(getButtonJoin(context, width_button, (int)
                        (height_content_cell*0.6), margin_lateral,eventactivity,event_id,
                        eventactivitycalendar));


                // A separator line goes between the date row and the location row.
                Container_Info.addView(Views_Activities_Details.getLineSeparation(context,height_line_separation));




                LinearLayout view_content_location = (LinearLayout) Utils_componets_View.getView(8, context, width_item, rowDefaultHeigth, Gravity.LEFT | Gravity.CENTER_VERTICAL);
                view_content_location.setMinimumHeight(min_height_content_location);
                Container_Info.addView(view_content_location);

                CacheImageView view_icon_location = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4,context,width_imagen_icon, min_height_content_date_time_join,"LOCATION_ICON_MY_CONGRESSES_IMAGE",10,margen_left_icon_calendar,0,0,0,Gravity.LEFT | Gravity.CENTER_VERTICAL);
                view_icon_location.setAdjustViewBounds(true);
                view_content_location.addView(view_icon_location);
                String location=Funciones_Utilidades.Obtener_String_Key(context, "LOCATION");
                TextView TextView_Location = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,context,location,
                        LinearLayout.LayoutParams.WRAP_CONTENT, rowDefaultHeigth, null, -1,0,0,0,0,Gravity.LEFT | Gravity.CENTER_VERTICAL,"ACTIVITY_LIST_DETAIL_ITEM_LOCATION_FONT",Gravity.LEFT | Gravity.CENTER_VERTICAL,1,true);
                // Underlined so the location reads as a link; the tap listener is set further
                // down.
                Utilidades.Texto_Subrayado(TextView_Location);

                LinearLayout.LayoutParams lp_view_text_name_location = (LinearLayout.LayoutParams) TextView_Location.getLayoutParams();
                // The location text starts one calendar margin after its icon.
                lp_view_text_name_location.setMargins(margen_lateral_calendar,0,0,0);

                TextView_Location.setLayoutParams(lp_view_text_name_location);
                view_content_location.addView(TextView_Location);
                Container_Info.addView(Views_Activities_Details.getLineSeparation(context,height_line_separation));

                try {

                    // The event info icons need the current establishment id; any failure skips
                    // the row.
                    int id_complex_actual = MenuManager.establishment.getid_Establishment();
                    Container_Info.addView(FuncionesEvents.getViewLayoutIconsInfoEvent(context,event_id,
                            eventactivity, eventactivitycalendar, margen_textos_no_porcent,
                            id_complex_actual, net));
                }catch(Exception e){}

                String descr=eventactivity.getdescription();
                // The description, behind a separator, is added only when it holds text.
                if(Utils.checkStr(descr)){
                    try{Container_Info.addView(Views_Activities_Details.getLineSeparation(context,height_line_separation));}catch(Exception e){}
                    try{Container_Info.addView(FuncionesEvents.getText(context,"ACTIVITY_LIST_DETAIL_ITEM_DESCRIPTION_FONT",descr,
                            lateralMargin,marginTopRows,lateralMargin,margen_textos_no_porcent*3));}catch(Exception e){}
                }
                Logger.debugSR1_Basic("EVENT","actividad mapa: "+items[0].getLatitud()+" "+items[0].getLongitud()+" "+items[0].getTitulo()+" "+items[0].getPlace());
                Logger.debugSR1_Basic("EVENT","actividad mapa: "+items[0].getPlace()+" "+items[0].getModuloPlace());
                int place = items[0].getPlace();
                // A place of -1 or 0 means no linked place: the link opens map screen 156 with
                // tipo 7 and raw coordinates, and only when neither latitude nor longitude is -1
                // or 0.
                if (place == -1 || place == 0) {
                    // Sin lugar asociado: se abre el mapa con las coordenadas de la actividad

                    if (items[0].getLatitud() != -1 && items[0].getLatitud() != 0 && items[0].getLongitud() != -1 && items[0].getLongitud() != 0) {
                        TextView_Location.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                                parametros_tree.put("module", String.valueOf(-1));
                                parametros_tree.put("item", String.valueOf(-1));
                                parametros_tree.put("tipo", String.valueOf(7));
                                parametros_tree.put("name", event.getname());
                                parametros_tree.put("detail", String.valueOf(0));
                                // The coordinates travel as a JSON string with name, lat, lon and
                                // zero level and hotel.
                                JSONObject jsoncoor = new JSONObject();
                                try {
                                    jsoncoor.put("name", items[0].getModuloResortCreditAdapter().getItem().getNameActivity());
                                    jsoncoor.put("lat", items[0].getLatitud());
                                    jsoncoor.put("lon", items[0].getLongitud());
                                    jsoncoor.put("idlevel", 0);
                                    jsoncoor.put("idhotel", 0);
                                    parametros_tree.put("coordenadas", jsoncoor.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Logger.debugSR1_Basic("MAPVIEW", "5 RECURSOS");
                                Navegacion navegacion = new Navegacion(156, 0, parametros_tree);
                                Almacen_Navegacion.Aniadir_Elemento(navegacion);
                                ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(156));
                            }
                        });
                    }

                } else {
                    Modulo_Generico modulogenerico = null;
                    // With a linked place the module item is looked up; the link opens map screen
                    // 156 with tipo 2 for that module and item.
                    modulogenerico = Funciones_Utilidades.Obtener_Item_Modulo_Reducido_Congreso(items[0].getModuloPlace(), place, context, "", "");
                    // Coordinates pass when at least one is not -1 and at least one is not 0.
                    if (modulogenerico != null&& (modulogenerico.getlatitud() != -1 || modulogenerico.getlongitud() != -1) && (modulogenerico.getlongitud() != 0 || modulogenerico.getlatitud() != 0)) {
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
                        // Without usable coordinates the location text stays without a tap action.
                        Logger.debugSR1_Basic("EVENT", "actividad mapa: vacio");
                    }

                }



                    // Speaker entries are JSON strings, each with an "id" field.
                    ArrayList<String> arrspeakersactivity = eventactivity.getSpeakers();
                Logger.debugSR1_Full("EVENT","arrspeakersactivity: "+arrspeakersactivity.size(),"");

                    // The speakers section is added only when the activity lists speakers.
                    if (arrspeakersactivity != null && arrspeakersactivity.size() > 0) {
                        try{Container_Info.addView(FuncionesEvents.getViewLayoutIconsText(context,(int) (Utils.getWidthDevice(context) * 0.07),
                                "ICON_SPEAKERS_MY_CONGRESSES_IMAGE","ACTIVITY_FORM_TITLE_INFORMATION_FONT",
                                Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"SPEAKERS"),lateralMargin,
                                margen_textos_no_porcent,lateralMargin,margen_textos_no_porcent/2));}catch(Exception e){}
                        try{Container_Info.addView(FuncionesEvents.getViewLayoutSeparationLine(context,
                                (int) (Utils.getHeightDevice(context) * 0.005),"SEPARATION_LINE_ACTIVITY_LIST_IMAGE",
                                lateralMargin,0,lateralMargin,0));}catch(Exception e){}


                        // Ids are read from each JSON entry; an unreadable entry is skipped with a
                        // printed trace.
                        JSONArray jsonarr_ids_speakers = new JSONArray();
                        for (int i = 0; i < arrspeakersactivity.size(); i++) {
                            try {
                                JSONObject jsonspeaker = new JSONObject(arrspeakersactivity.get(i));
                                String id_speaker = jsonspeaker.getString("id");
                                jsonarr_ids_speakers.put(id_speaker);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // One Runnable per event speaker is posted to the UI thread and adds a row
                        // if that speaker's id is in this activity's id list, so rows follow the
                        // event's speaker order, not the activity's.
                        for (int i = 0; i < arr_speakers.size(); i++) {
                            final int pos = i;
                            // Las filas de speakers se añaden en el hilo de UI
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    for (int p = 0; p < jsonarr_ids_speakers.length(); p++) {
                                        try {
                                            // Ids are compared as strings, so the speaker's
                                            // numeric id is converted first.
                                            if (jsonarr_ids_speakers.get(p).equals(String.valueOf(arr_speakers.get(pos).getId()))) {//si speaker existe en este activity
                                                Container_Info.addView(FuncionesEvents.ObtenerFilaSpeakerActivity(arr_speakers.get(pos), context, event.getid(), jsonarr_ids_speakers, false, margin_lateral, -1, margin_lateral, -1));
                                            }
                                        }catch(Exception e){}

                                    }

                                }
                            });

                        }
                        // Because the speaker rows are posted to the UI thread, this spacer can be
                        // added to Container_Info before they run.
                        Container_Info.addView(FuncionesEvents.getLayoutMargen(context, margen_textos_no_porcent*2));
                    }



                // Nesting: Container_Info in the scroll view, in the centred linear layout, in the
                // frame that becomes the page content.
                scrollViewFondo.addView(Container_Info);
                lnLytActivityInfoContainer.addView(scrollViewFondo);
                frmLytInfoContainer.addView(lnLytActivityInfoContainer);
                ArrayListVistas.add(frmLytInfoContainer);

                // Returns the wrapper's page layout so onPostExecute appends the frame to it.
                return items[0].getLayout();
            }


			@Override
			protected void onPostExecute(final LinearLayout layout) {  
				// Removes the spinner by id from the Fondo built most recently.
				ProgressBar child = (ProgressBar)((Activity) context).findViewById(id_progressbar);
				Fondo.removeView((View)( child));	

				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						for(int i=0;i<ArrayListVistas.size();i++){
							layout.addView((View)ArrayListVistas.get(i));
						}
					}
				});
			}	
		}
	}
	/**
	 * Pager adapter with one page per day of event activities, titled as day and short month. A
	 * day with entries starts a task that builds one tappable pill per calendar entry; an empty
	 * day shows the TEXT_NO_RESULTS_ACTIVITIES text.
	 */
	public static class FragmentAdapterEventActividades extends PagerAdapter {
    
    private Context context;	
    private int ancho;
    private int alto;
    private int event_id;
    RelativeLayout Fondo;
 
    ArrayList<ModuloEventActividadesCalendarAdapter> ArrayList_EventCompany;
 
    public FragmentAdapterEventActividades(Context context,int ancho,int alto,ArrayList<ModuloEventActividadesCalendarAdapter> ArrayList_EventCompany,int event_id) {
        this.context = context;
        this.ancho = ancho;
        this.alto = alto;
        this.ArrayList_EventCompany = ArrayList_EventCompany;
        this.event_id = event_id;
    }
 
    @Override
    public CharSequence getPageTitle(int position) {
    	// The stored day string is formatted as day plus short month for the tab.
    	return UtilsDates.FormatearFechaDay_MonthShort(ArrayList_EventCompany.get(position).getName_tipo());
    }
    
    @Override
    public int getCount() {
        return ArrayList_EventCompany.size();
    }
 
    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return v == ((RelativeLayout) obj);
    }
 
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
    	
    	// DECLARAMOS VARIABLES 
    	
    	RelativeLayout Fondo_Page = new RelativeLayout(context);   
        RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho,alto);
    	Fondo_Page.setLayoutParams( lp_fondo_page );
        
        ScrollView ScrollView_General = new ScrollView(this.context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);
        Fondo_Page.addView(ScrollView_General);
        
        LinearLayout Layout_Principal  = new LinearLayout(this.context);
        Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context),LinearLayout.LayoutParams.MATCH_PARENT));
        Layout_Principal.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        Layout_Principal.setOrientation(LinearLayout.VERTICAL);
        
        Fondo = new RelativeLayout( context );
        // Fondo is full width and 20% of the screen tall, inside the scroll view.
        Fondo.setLayoutParams( new LinearLayout.LayoutParams( Utils.getWidthDevice(context), ((int)(Utils.getHeightDevice(context)*0.2))));
        
	    final ModuloEventActividadesCalendarAdapter moduloResortCreditAdapter = ArrayList_EventCompany.get(position);
	    final String titulo = String.valueOf(moduloResortCreditAdapter.getName_tipo());
	    final String Tipo_RC = String.valueOf(moduloResortCreditAdapter.gettipo());
	    
	    // The task runs only for days with entries.
	    if( moduloResortCreditAdapter.getItem().size() > 0 ){

	    	Fondo.addView(Layout_Principal);
	    	ScrollView_General.addView(Fondo);
	    	ClaseEventActividadesCalendarAdapter claseResortCreditAdapter = new ClaseEventActividadesCalendarAdapter(Layout_Principal,context,titulo,Tipo_RC,moduloResortCreditAdapter);
	    	// The page position goes to the task so a tapped pill can record which day it came
	    	// from.
	    	new CargandoInfoContenedor(event_id,position).execute(claseResortCreditAdapter);
	    	  
	    }else{		    	
	    	final TextView TextView_No_Item = new TextView(context);
	    	TextView_No_Item.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), ((int)(Utils.getHeightDevice(context)*0.65))));
	    	// CENTER_HORIZONTAL plus CENTER_VERTICAL, added as ints, gives the same value as
	    	// Gravity.CENTER.
	    	TextView_No_Item.setGravity(Gravity.CENTER_HORIZONTAL+Gravity.CENTER_VERTICAL);
	    	TextView_No_Item.setText(Funciones_Utilidades.Obtener_String_Key(context, "TEXT_NO_RESULTS_ACTIVITIES"));
	    	TextView_No_Item.setTextSize(Utils.obtener_tam_letra_Titulo(context));  	
	    	Layout_Principal.addView(TextView_No_Item);
	    	
	    	Fondo.addView(Layout_Principal);
	    	ScrollView_General.addView(Fondo);	
	    }   
    ((ViewPager) container).addView(Fondo_Page);
    return Fondo_Page; 
    }
        
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }
    
    /**
     * Builds the day's pills in doInBackground into ArrayListVistas; onPostExecute appends them,
     * in order, to the page layout on the UI thread.
     */
    public class CargandoInfoContenedor extends AsyncTask<ClaseEventActividadesCalendarAdapter,Void,LinearLayout>{
    	
    	String identificador = "";
    	String id_imagen = "";
    	ArrayList<View> ArrayListVistas = new ArrayList<View>();
    	private int event_id = 0;
    	private int position = 0;
    	ProgressBar mDialog;
 		
    	public CargandoInfoContenedor(int event_id,int position){
    		this.event_id = event_id;
    		this.position = position;
    	}
    	    	
		@Override
		protected void onPreExecute() {}
		
		@Override
	    protected void onPostExecute(final LinearLayout layout) {
	    	
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
		        public void run() {
			    	int margenlateral = Utils.getTamanioMargenLateralPastillasEvents(context);
			    	int alto_pastilla = (int) (Utils.getHeightDevice(context)*0.15);
			    	int ancho_pastilla = Utils.getWidthDevice(context)-margenlateral;
			    	int ancho_horas = (int) (Utils.getWidthDevice(context)*0.20);
			    	
			    	// Appends the pills in the order doInBackground built them.
			    	for (int i = 0; i < ArrayListVistas.size(); i++) {
					    layout.addView(ArrayListVistas.get(i)); 
					} 

			    	
		        }
		    });  
			
	    }
	    
		@Override
		protected LinearLayout doInBackground(final ClaseEventActividadesCalendarAdapter... params) {
			
			int margenlateral = Utils.getTamanioMargenLateralPastillasEvents(context);
			int margen = Utils.getTamanioMargenTemplatePorcent(context);
			int alto_pastilla = (int) (Utils.getHeightDevice(context)*0.15);
			
			// Pills span the screen width minus one lateral margin; the hours column is 20% of the
			// width.
			int ancho_pastilla = Utils.getWidthDevice(context)-margenlateral;
	    	int ancho_horas = (int) (Utils.getWidthDevice(context)*0.20);
			
			// These LayoutParams objects are shared by every pill, and the loop sets the same
			// margins on them on each pass.
			final LinearLayout.LayoutParams lp_RelativeLayout_Fondo_Margen 		= new LinearLayout.LayoutParams( ancho_pastilla, alto_pastilla);
			final LinearLayout.LayoutParams lp_RelativeLayout_Fondo_Item 			= new LinearLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT );
			final LinearLayout.LayoutParams lp_LinearLayout_Fondo_Horas 		= new LinearLayout.LayoutParams( ancho_horas,RelativeLayout.LayoutParams.MATCH_PARENT);
			final LinearLayout.LayoutParams lp_LinearLayout_Fondo_Description 	= new LinearLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
			final RelativeLayout.LayoutParams lp_TextView_hora 					= new RelativeLayout.LayoutParams( ancho_horas,LinearLayout.LayoutParams.MATCH_PARENT);
			final RelativeLayout.LayoutParams lp_TextView_titulo 				= new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT );
			final RelativeLayout.LayoutParams lp_TextView_titulo_wrap 			= new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT );
			
			final int tamano = params[0].getModuloResortCreditAdapter().getItem().size();
			
			// The ids of all the day's entries are collected first for multi-pager navigation.
			JSONArray array_ids_activities = new JSONArray();
			for (int i = 0; i < tamano; i++) {
				EventActivityCalendar eventactivity  = (EventActivityCalendar) params[0].getModuloResortCreditAdapter().getItem().get(i);				
				array_ids_activities.put(eventactivity.getid());
			}
			final JSONArray array_final_ids_activities = array_ids_activities;
			
			for (int i = 0; i < tamano; i++) {
				
				final EventActivityCalendar eventactivity  			= (EventActivityCalendar) params[0].getModuloResortCreditAdapter().getItem().get(i);		
				
				final LinearLayout LinearLayout_Fondo_Margen         = new LinearLayout(context);
				// A negative left margin of 0.6 × margenlateral pulls the pill left; top and right
				// are 0.8 ×. With margenlateral 40: left -24, top 32, right 32.
				lp_RelativeLayout_Fondo_Margen.setMargins(-((int) (margenlateral*0.6)), ((int) (margenlateral*0.8)), ((int) (margenlateral*0.8)), 0);
				LinearLayout_Fondo_Margen.setLayoutParams(lp_RelativeLayout_Fondo_Margen);
				
				final LinearLayout LinearLayout_Fondo_Item         = new LinearLayout(context);
				LinearLayout_Fondo_Item.setLayoutParams(lp_RelativeLayout_Fondo_Item);
				LinearLayout_Fondo_Item.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout_Fondo_Margen.addView(LinearLayout_Fondo_Item);
				
				final LinearLayout     LinearLayout_Fondo_Horas         = new LinearLayout(context);
				LinearLayout_Fondo_Horas.setLayoutParams(lp_LinearLayout_Fondo_Horas);
				// The hours column starts 1.5 × margenlateral in: 60 with a lateral margin of 40.
				lp_LinearLayout_Fondo_Horas.setMargins(((int) (margenlateral*1.5)),0,0,0);
				LinearLayout_Fondo_Item.addView(LinearLayout_Fondo_Horas);
				
				final TextView TextView_Hora_Item = new TextView(context);
				TextView_Hora_Item.setLayoutParams(lp_TextView_hora);
				TextView_Hora_Item.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL );
				LinearLayout_Fondo_Horas.addView(TextView_Hora_Item);
				
				final LinearLayout LinearLayout_Fondo_Description         = new LinearLayout(context);
				LinearLayout_Fondo_Description.setLayoutParams(lp_LinearLayout_Fondo_Description);				
				LinearLayout_Fondo_Description.setOrientation(LinearLayout.VERTICAL);				
				LinearLayout_Fondo_Item.addView(LinearLayout_Fondo_Description);		
				LinearLayout_Fondo_Description.setGravity( Gravity.CENTER_VERTICAL );
				
				final TextView TextView_Titulo_Item = new TextView(context);
				TextView_Titulo_Item.setLayoutParams(lp_TextView_titulo_wrap);	
				LinearLayout_Fondo_Description.addView(TextView_Titulo_Item);
				
				final TextView TextView_Titulo_desc = new TextView(context);
				TextView_Titulo_desc.setLayoutParams(lp_TextView_titulo_wrap);	
				LinearLayout_Fondo_Description.addView(TextView_Titulo_desc);
				

				// The pill background image is drawn after layout, at pill size; the listener
				// removes itself so it runs once.
				LinearLayout_Fondo_Margen.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			        @SuppressLint("NewApi")
					@Override
			        public void onGlobalLayout() {
			            // Ensure you call it only once :
			            if (Build.VERSION.SDK_INT < 16) {
			            	LinearLayout_Fondo_Margen.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			            }else {
			            	LinearLayout_Fondo_Margen.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			            }
			            		            
			            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), LinearLayout_Fondo_Margen, 2, "MAIN_BACKGROUND_ACTIVITIES_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_pastilla, alto_pastilla, 0, 0, 3);
			        }
			    });
				
				// The hours background is drawn the same way, at the hours column size.
				LinearLayout_Fondo_Horas.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			        @SuppressLint("NewApi")
					@Override
			        public void onGlobalLayout() {
			            // Ensure you call it only once :
			            if (Build.VERSION.SDK_INT < 16) {
			            	LinearLayout_Fondo_Horas.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			            }else {
			            	LinearLayout_Fondo_Horas.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			            }
			            
			            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), LinearLayout_Fondo_Horas, 2, "DATE_BACKGROUND_ACTIVITIES_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_horas, alto_pastilla, 0, 0, 3);
			        }
			    });
				
				Funciones_Utilidades.Pon_Atributos_texto(context, "HOUR_TEXT_ACTIVITIES_MY_CONGRESSES_FONT", TextView_Hora_Item, 4, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL,0,0,0,0);
				Funciones_Utilidades.Pon_Atributos_texto(context, "TEXT_ACTIVITIES_MY_CONGRESSES_FONT" , TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL,margen,0,0,0);
							
				// Start and end times on two lines in the hours column.
				TextView_Hora_Item.setText(UtilsDates.getHourMinutes(eventactivity.getstarts()) +"\n"+ UtilsDates.getHourMinutes(eventactivity.getends()));
				
				int moduloplace = eventactivity.getModuloPlace();
				String nameplace = eventactivity.getNamePlace();
				boolean questions = eventactivity.getUserQuestionsEnabled();
				int place_eventactivity = eventactivity.getPlace();
				
				EventActivity evact_aux = new EventActivity(null, context, 0, 0, null, null, null, null, place_eventactivity, -1d, -1d, moduloplace, nameplace, 0, 0, 0, null, questions, (JsonNode) null);
				
				String building_act = FuncionesEvents.getNamePlace(evact_aux, context);			
				
				// The building line is filled only when a name was found.
				if( Utils.checkStr(building_act) ){
					Funciones_Utilidades.Pon_Atributos_texto_Full(building_act, context, "BUILDING_ACTIVITIES_MY_CONGRESSES_FONT", TextView_Titulo_desc, 4, Gravity.CENTER_VERTICAL,margen,0,0,0);
				}
				
				String nameevent = eventactivity.getNameActivity();
				TextView_Titulo_Item.setText(nameevent);		
				
				final int id_activity = eventactivity.getactivity();
				final int id_activity_calendar = eventactivity.getid();
				
				LinearLayout_Fondo_Margen.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {									
						
						// Stores the day position in
						// FragmentMyEventActividadesList.position_calendar before opening the
						// activity.
						FragmentMyEventActividadesList.position_calendar = position;
						
						// Without multi view pager only the entry opens; with it the whole day's
						// id list is passed as well.
						if( !Clase_Configuracion.events_multi_view_pager ){
							FuncionesEvents.aActivity(event_id, id_activity_calendar, id_activity, false, null);
						}else{
							FuncionesEvents.aActivity(event_id, id_activity_calendar, id_activity, false, array_final_ids_activities);
						}						
					} 
				});

				
				// The pill is collected and attached later in onPostExecute.
				ArrayListVistas.add(LinearLayout_Fondo_Margen);				
			}	

			return params[0].getLayout(); 
		}    	
    }
    
}
    
/**
 * Pager adapter with one page per sponsor. A progress bar and an empty layout are placed at once,
 * then a task builds the sponsor card with header image, logo box, description, website link and
 * URL and share icons.
 */
public static class FragmentAdapterSponsors extends PagerAdapter {
	    
	    private Context context;	
	    private LayoutInflater inflater;
	    private int ancho;
	    private int alto;
	    private ArrayList<String> image_id;
	    private int id_progressbar;
	    RelativeLayout Fondo;
	 
	    ArrayList<ModuloEventSponsorsAdapter> ArrayList_EventCompany;
	    ProgressBar progressBar;
	 
	    public FragmentAdapterSponsors(Context context,int ancho,int alto,ArrayList<ModuloEventSponsorsAdapter> ArrayList_EventCompany) {
	        this.context = context;
	        this.ancho = ancho;
	        this.alto = alto;
	        this.ArrayList_EventCompany = ArrayList_EventCompany;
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
	    public boolean isViewFromObject(View v, Object obj) {
	        return v == ((RelativeLayout) obj);
	    }
	 
	    @Override
	    public Object instantiateItem(ViewGroup container, int position) { 
	    	
	    	RelativeLayout Fondo_Page = new RelativeLayout(context);   
	        RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho,alto);
	    	Fondo_Page.setLayoutParams( lp_fondo_page );
	        
	        ScrollView ScrollView_General = new ScrollView(this.context);
	        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
	        ScrollView_General.setLayoutParams(lp_ScrollView_General);
	        ScrollView_General.setVerticalScrollBarEnabled(false);
	        Fondo_Page.addView(ScrollView_General);
	        
	        LinearLayout Layout_Principal  = new LinearLayout(this.context);
	        Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context),LinearLayout.LayoutParams.MATCH_PARENT));
	        Layout_Principal.setGravity(Gravity.CENTER);
	        Layout_Principal.setOrientation(LinearLayout.VERTICAL);
	        
	        Fondo = new RelativeLayout( context );
	        // Fondo is 90% of the screen tall inside the scroll view.
	        Fondo.setLayoutParams( new LinearLayout.LayoutParams( Utils.getWidthDevice(context), ((int)(Utils.getHeightDevice(context)*0.9))));
	        
	        progressBar = new ProgressBar( context );
	        RelativeLayout.LayoutParams lp_progressBar = new RelativeLayout.LayoutParams(((int)(Utils.getWidthDevice(context)*0.15)), ((int)(Utils.getWidthDevice(context)*0.15)) );
	        lp_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
	        progressBar.setLayoutParams(lp_progressBar);
	        progressBar.setIndeterminateDrawable( context.getResources().getDrawable(R.drawable.white_progress) );
	        id_progressbar = Utils.getNumberId();
	        progressBar.setId(id_progressbar);
	        
		    final ModuloEventSponsorsAdapter moduloResortCreditAdapter = ArrayList_EventCompany.get(position);
		    final String titulo = String.valueOf(moduloResortCreditAdapter.getName_tipo());
		    final String Tipo_RC = String.valueOf(moduloResortCreditAdapter.gettipo());
		    
		    // The spinner is added before Layout_Principal, so the card drawn later sits above it.
		    Fondo.addView(progressBar);
		    Fondo.addView(Layout_Principal);
		    ScrollView_General.addView(Fondo);
		    ClaseEventSponsorsAdapter claseResortCreditAdapter = new ClaseEventSponsorsAdapter(Layout_Principal,context,titulo,Tipo_RC,moduloResortCreditAdapter);
		    new CargandoInfoContenedor().execute(claseResortCreditAdapter);
	     
	    ((ViewPager) container).addView(Fondo_Page);
	    return Fondo_Page; 
	    }
	        
	    @Override
	    public void destroyItem(ViewGroup container, int position, Object object) {
	        ((ViewPager) container).removeView((RelativeLayout) object);
	    }
		
		/**
		 * doInBackground builds the card and keeps the logo, header image and URL icon in fields;
		 * onPostExecute loads their images on the UI thread after the views exist.
		 */
		public class CargandoInfoContenedor extends AsyncTask<ClaseEventSponsorsAdapter, Void, LinearLayout>
		{
			String identificador = "";

			// Instancia al progress dialog
			ProgressBar mDialog;
			String id_imagen = "";
			ArrayList<View> ArrayListVistas = new ArrayList<View>();

			/**
			 * Set in doInBackground from the wrapper and read again in onPostExecute and the click
			 * listeners.
			 */
			EventCompany eventcompany;

			// Imagenes
			CacheImageView ImageView_Logo;
			CacheImageView ImageView_Principal_Destacada;
			CacheImageView ico_url;
			LinearLayout LinearLayout_Fondo_Margen;
			@Override
			protected void onPreExecute()
			{
			}
			
			@Override
			protected void onPostExecute(final LinearLayout event)
			{
				// Removes the spinner by id from the most recently built Fondo.
				ProgressBar hola = (ProgressBar)((Activity)context).findViewById(id_progressbar);
				Fondo.removeView(hola);
				// Añadimos a la vista principal de forma asincrona
				((Activity) context).runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						int tamano_padding = Utils.getTamanioMargenTemplatePorcent(context);
						
						// Obtenemos la medida para la imagen de fondo
						int fondoTamanioAlto = ((int) (Utils
						        .getHeightDevice(context) * 0.90) + 0);

						int fondoTamanioAncho = (Utils.getWidthDevice(context) + 0);

						// 4% of the screen width, used as the padding inside the logo box.
						int tamanio_padding_linea = (int) (Utils
						        .getWidthDevice(context) * 0.04);

						int alto_imagen_Logo = (int) (Utils
						        .getHeightDevice(context) * 0.2);

						int alto_imagen_principal = (int) (Utils
						        .getHeightDevice(context) * 0.3);
						
	
						// The logo loads only for a real logotype (not -1 or 0). Its size is the
						// box minus padding: 1080 wide gives 648 - 86 = 562.
						if (eventcompany.getLogotype() != -1
						        && eventcompany.getLogotype() != 0)
						{
							ImageView_Logo.setImageByIdNoResize(
							        context,
							        String.valueOf(eventcompany.getLogotype()),
							        Utils.getTamanioImageDownload(
							                3, context),
							        (int) ((fondoTamanioAncho*0.6) - (tamanio_padding_linea * 2)),
							        alto_imagen_Logo - (tamanio_padding_linea * 2),
							        0,
							        true,
							        3,
							        1,
							        0,
							        0,
							        0);
						}

						// The header shows the sponsor's first image when it has any.
						if (
						        eventcompany.getimages() != null
						        && eventcompany.getimages().size() > 0
						        )
						{
							ImageView_Principal_Destacada
							        .setImageById(
							                context,
							                String.valueOf(eventcompany.getimages().get(0)),
							                Utils.getTamanioImageDownload(
							                        3,
							                        context),
							                fondoTamanioAncho,
							                alto_imagen_principal,
							                0,
							                true,
							                3,
							                2,
							                0,
	
							                0, 0);
						}
	

						// The card background image is drawn into LinearLayout_Fondo_Margen at
						// screen width and full screen height.
						Funciones_Utilidades.Obtener_Image_Template(
						        context,
						        LinearLayout_Fondo_Margen,
						        2,
						        "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE",
						        Utils.getTamanioImageDownload(
						                1, context),
						        fondoTamanioAncho,
						        Utils.getHeightDevice(context),
						        0,
	
						        0);
	
						int tamano_ico = (int)(Utils.getHeightDevice(context)*0.1);
						String web = eventcompany.getWebsite();
						
						// The URL icon gets its image only when the sponsor has a website; its tap
						// listener has the same condition.
						if(Utils.checkStr(web))
						{
							Funciones_Utilidades.Obtener_Image_Template(
							        context,
							        ico_url,
							        8,
							        "MAP_GENERIC_ICON",
							        Utils.getTamanioImageDownload(
							                1, context),
							        tamano_ico,
							        tamano_ico,
							        0,
	
							        3);
						}
							
						
						// The built card is appended to the page layout.
						for (int i = 0; i < ArrayListVistas.size() ; i++)
						{
							event.addView(ArrayListVistas.get(i));
						}
					}
				});
			}

			@Override
			protected LinearLayout doInBackground(
			        ClaseEventSponsorsAdapter... params)
			{
				// The sponsor shown on this page, taken from the wrapper.
				eventcompany = params[0].getModuloResortCreditAdapter().getItem();
				
				int   margen = Utils.getTamanioMargenTemplatePorcent(context);
				
				// Obtenemos la medida para la imagen de fondo
				int fondoTamanioAlto = ((int) (Utils
				        .getHeightDevice(context) * 0.90) + 0);

				int fondoTamanioAncho = (Utils.getWidthDevice(context) + 0);

				// -------------------------------------------
				// LAYOUT DATOS Y ATRIBUTOS -------------------
				// -------------------------------------------
				
				// Layout principal
				LinearLayout_Fondo_Margen = new LinearLayout(context);
		        // The card is as wide as the screen and 90% of its height.
		        LinearLayout.LayoutParams lp_RelativeLayout_Fondo_Margen = new LinearLayout.LayoutParams(
		                fondoTamanioAncho,
		                fondoTamanioAlto);
		        LinearLayout_Fondo_Margen
		                .setLayoutParams(lp_RelativeLayout_Fondo_Margen);

		        LinearLayout_Fondo_Margen.setBackgroundColor(Color.WHITE);
		       					
		        LinearLayout LinearLayout_Fondo_Item = new LinearLayout(context);
		        // -1 is MATCH_PARENT and -2 WRAP_CONTENT, the values used for sizes in this task.
		        LinearLayout.LayoutParams lp_RelativeLayout_Fondo_Item = new LinearLayout.LayoutParams(
		                -1,
		                -1);
		        LinearLayout_Fondo_Item.setLayoutParams(lp_RelativeLayout_Fondo_Item);
		        LinearLayout_Fondo_Item.setOrientation(LinearLayout.VERTICAL);
								
		        // The image and logo block is 40% of the screen tall.
		        int alto_LayoutLogo_Imagen = (int) (Utils
		                .getHeightDevice(context) * 0.4);
		        
		        RelativeLayout LayoutLogo_Imagen = new RelativeLayout(context);
		        RelativeLayout.LayoutParams lp_LayoutLogo_Imagen = new RelativeLayout.LayoutParams(
		        		-1,
		        		alto_LayoutLogo_Imagen);
		        LayoutLogo_Imagen.setLayoutParams(lp_LayoutLogo_Imagen);
		        
		        LinearLayout_Fondo_Item.addView(LayoutLogo_Imagen);
				
		        // Imagen del evento
				// Alto del layout
				int alto_imagen_principal = (int) (Utils
				        .getHeightDevice(context) * 0.3);
				ImageView_Principal_Destacada = new CacheImageView(context);
		        RelativeLayout.LayoutParams lp_ImageView_Principal_Destacada = new RelativeLayout.LayoutParams(
		                fondoTamanioAncho,
		                alto_imagen_principal);
				// The header image is 30% tall, at the top of the block.
				lp_ImageView_Principal_Destacada.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				ImageView_Principal_Destacada
		                .setLayoutParams(lp_ImageView_Principal_Destacada);
		        
				LayoutLogo_Imagen.addView(ImageView_Principal_Destacada);				
				
				// La imagen del logo
				// Alto del layout
				int alto_imagen_Logo = (int) (Utils
				        .getHeightDevice(context) * 0.2);
				// Layout dentro del layout principal
				LinearLayout LinearLayout_Fondo_Item_Logo = new LinearLayout(context);
				RelativeLayout.LayoutParams lp_LinearLayout_Fondo_Item_Logo = new RelativeLayout.LayoutParams(
				        (int)(fondoTamanioAncho*0.6),
				        alto_imagen_Logo);
				// The logo box starts 20% down and is 20% tall, so it overlaps the lower part of
				// the 30% header image.
				lp_LinearLayout_Fondo_Item_Logo.setMargins(0, (int) (Utils
				        .getHeightDevice(context) * 0.2), 0, 0);
				lp_LinearLayout_Fondo_Item_Logo
				        .addRule(RelativeLayout.CENTER_HORIZONTAL);
				LinearLayout_Fondo_Item_Logo
				        .setLayoutParams(lp_LinearLayout_Fondo_Item_Logo);
				LinearLayout_Fondo_Item_Logo.setOrientation(LinearLayout.VERTICAL);

				LinearLayout_Fondo_Item_Logo.setBackgroundColor(Color.WHITE);
				// The bordered drawable replaces the white background colour set just before.
				LinearLayout_Fondo_Item_Logo.setBackgroundResource(R.drawable.caja_bordes_grises);

				// Añadimso al layout principal
				LayoutLogo_Imagen.addView(LinearLayout_Fondo_Item_Logo);
				// Imagen del logo
				LinearLayout_Fondo_Item_Logo
				        .setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER);
				int margen_cuadro = (int) (Utils
				        .getWidthDevice(context) * 0.04);
		        ImageView_Logo = new CacheImageView(context);
		        LinearLayout.LayoutParams lp_ImageView_Logo = new LinearLayout.LayoutParams(
		                (int)(fondoTamanioAncho*0.6 - (margen_cuadro * 2)),
		                alto_imagen_Logo - (margen_cuadro * 2));
		        ImageView_Logo
		                .setLayoutParams(lp_ImageView_Logo);
				
				// Añadimso al layout principal
				LinearLayout_Fondo_Item_Logo.addView(ImageView_Logo);
				
		        // Descripcion
				TextView TextView_Description = new TextView(context);
		        RelativeLayout.LayoutParams lp_TextView_Description = new RelativeLayout.LayoutParams(-1,-2);
		        TextView_Description.setLayoutParams(lp_TextView_Description);
		        LinearLayout_Fondo_Item.addView(TextView_Description);		        
		        
		        // Description with gravity 3 (Gravity.LEFT), double horizontal margins and single
		        // vertical margins.
		        Funciones_Utilidades.Pon_Atributos_texto_Full(
		                eventcompany.getDescription(),
		                context,
		                "SPONSORS_FORM_DESCRIPTION_SPONSOR_FONT",
		                TextView_Description,
		                4,
		                3,
		                margen + margen,
		                margen,
		                margen + margen,
		                margen);
		        
		        LinearLayout.LayoutParams lp_RelativeLayout_horizontal = new LinearLayout.LayoutParams(
		                -1,
		                -2);
                
		        // Boton link web
                if(eventcompany.getWebsite()!=null && eventcompany.getWebsite().length()>0)
                {
                	TextView TextView_Link_WebSite = new TextView(context);
			        RelativeLayout.LayoutParams lp_TextView_Link_WebSite = new RelativeLayout.LayoutParams(
			        		-1,
			        		-2);
			        TextView_Link_WebSite.setLayoutParams(lp_TextView_Link_WebSite);
			        LinearLayout_Fondo_Item.addView(TextView_Link_WebSite);		        
			        
			        // Gravity 5 (Gravity.RIGHT) puts the link text on the right, with the same
			        // margins as the description.
			        Funciones_Utilidades.Pon_Atributos_texto_Full(
			                Funciones_Utilidades.Obtener_String_Key(
			                		context,
			                        "VISIT_WEBSITE"),
			                context,
			                "SPONSORS_FORM_DESCRIPTION_SPONSOR_FONT",
			                TextView_Link_WebSite,
			                4,
			                5,
			                margen + margen,
			                margen,
			                margen + margen,
			                0);
                	
			        TextView_Link_WebSite
			                .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                        	// Opens the sponsor website in the app's web view.
                        	UtilsNavegacion.aFragmentWebViewURL(context,eventcompany.getWebsite());
	                }
	            });
                }
		        
		        // Iconos
		        int tamano_ico = (int) (Utils.getHeightDevice(context) * 0.1);
		        
		        int tamano_ico_x = Utils.getWidthDevice(context);
		        
		        ScrollView scrollViewFondo = new ScrollView(context);
		        LinearLayout.LayoutParams lp_Scrollview_Fondo_background = new LinearLayout.LayoutParams(
		                -1,
		                -1);
		        scrollViewFondo.setLayoutParams(lp_Scrollview_Fondo_background);
		        
		        // Layout horizontal
				LinearLayout LinearLayout_Iconos_Horizontal = new LinearLayout(context);
		        LinearLayout_Iconos_Horizontal.setLayoutParams(lp_RelativeLayout_horizontal);
				LinearLayout_Iconos_Horizontal.setOrientation(LinearLayout.HORIZONTAL);
		        
		        ico_url = new CacheImageView(context);
                // Both icons use the same params object, so they share size and left margin.
                RelativeLayout.LayoutParams lp_icos = new RelativeLayout.LayoutParams(
                        tamano_ico,
                        tamano_ico);
                lp_icos.setMargins(margen, 0, 0, 0);
        		        
                ico_url.setLayoutParams(lp_icos);
                LinearLayout_Iconos_Horizontal.addView(ico_url);
                
		        final CacheImageView ico_share = new CacheImageView(context);
                ico_share.setLayoutParams(lp_icos);
                LinearLayout_Iconos_Horizontal.addView(ico_share);
                
                LinearLayout_Fondo_Item.addView(LinearLayout_Iconos_Horizontal);

                final String nameevent = eventcompany.getName();
				
				// Datos del boton
				Funciones_Utilidades.Obtener_Image_Template(
				        context,
				        ico_share,
				        8,
				        "MAP_GENERIC_ICON",
				        Utils.getTamanioImageDownload(
				                1, context),
				        tamano_ico,
				        tamano_ico,
				        0,

				        3);

				final String web = eventcompany.getWebsite();
				
				// The URL icon opens screen 213 only when a website exists; without a connection
				// it shows the NO_CONNECTION toast instead.
				if(Utils.checkStr(web))
				{
	                ico_url.setOnClickListener(new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v)
	                    {
	                    	
	                    	if(!Funciones_aux.NoHayConexion(context))
	                    	{
		            	    	TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		            			parametros_tree
		            			.put("url", String.valueOf(web));
		            			parametros_tree
		            			.put("arrows_yes_no", String.valueOf("false"));
		            			
		            			// Screen 213 gets the URL and arrows_yes_no set to "false".
		            			Navegacion navegacion = new Navegacion(
		            					213,
		            					0,
		            					parametros_tree);
		            			Almacen_Navegacion.Aniadir_Elemento(navegacion);
		            			
		            			ManagerInterno.show(
		            					213,
		            					MenuManager.getMeFragmentManager(),
		            			        10,
		            			        0,
		            			        String.valueOf(213));
	                    	}
	                    	else
	                    	{
	        					FuncionesUtils.createToast(
	        					        context,
	        					        MenuManager.getMeFragmentManager(),
	        					        Utils.getNameComplex(),
	        					        "NO_CONNECTION");
	                    	}
	                    }
	                });
				}
				
                ico_share.setOnClickListener(new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v)
	                    {
	                    	// The share text is "evento: " followed by the sponsor name.
	                    	FuncionesSocial.comparteSocial(
	        						context,
									"evento: " + nameevent,
									null,
									null,
									null,
									null);
	                    	
	                    }
	                });
                
                // Tapping the header opens screen 62 with the sponsor's image list as JSON,
                // starting at position 0, with bbdd 0.
                ImageView_Principal_Destacada
		                .setOnClickListener(new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v)
	                    {
	                    	
	            			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
	            			parametros_tree
	            			.put("position", String.valueOf(0));
	            			
	            			parametros_tree
	            			.put("json", eventcompany.getimages().toString());
	            			
	            			parametros_tree
	            			.put("bbdd",String.valueOf(0));
	            			
	            			Navegacion navegacion = new Navegacion(
	            					62,
	            					0,
	            					parametros_tree);
	            			Almacen_Navegacion.Aniadir_Elemento(navegacion);
	            			
	            			ManagerInterno.show(
	            					62,
	            					MenuManager.getMeFragmentManager(),
	            			        10,
	            			        0,
	            			        String.valueOf(62));
	                	
	                }
	            });
				
				// The card scrolls inside the page; the outer layout is what onPostExecute
				// appends.
				scrollViewFondo.addView(LinearLayout_Fondo_Item);
    	        LinearLayout_Fondo_Margen.addView(scrollViewFondo);
				
		     	ArrayListVistas.add(LinearLayout_Fondo_Margen);

				return params[0].getLayout();
			}
		}
	    
	}

    /**
     * Pager adapter with one page per voucher type. Pages with vouchers start a task that builds
     * one image card per voucher with a discount badge and the campaign name; empty types show
     * VOUCHERS_NO_RESULT.
     */
    public static class FragmentAdapterResortCredit extends PagerAdapter {
        RelativeLayout Fondo;
        ProgressBar progressBar;
        private int id_progressbar;
        private ArrayList<String> image_id;
        private LayoutInflater inflater;
        private Context context;
        private int ancho, alto;
        ArrayList<ModuloResortCreditAdapter> ArrayList_ModuloResortCreditAdapter;

        public FragmentAdapterResortCredit(Context context, int ancho, int alto, ArrayList<ModuloResortCreditAdapter> ArrayList_ModuloResortCreditAdapter) {
            this.context = context;
            this.ancho = ancho;
            this.alto = alto;
            this.ArrayList_ModuloResortCreditAdapter = ArrayList_ModuloResortCreditAdapter;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ArrayList_ModuloResortCreditAdapter.get(position).getName_Tipo_ResortCredit();
        }

        @Override
        public int getCount() {
            return ArrayList_ModuloResortCreditAdapter.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            RelativeLayout Fondo_Page = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho, alto);
            Fondo_Page.setLayoutParams(lp_fondo_page);

            ScrollView ScrollView_General = new ScrollView(context);
            FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ScrollView_General.setLayoutParams(lp_ScrollView_General);
            ScrollView_General.setVerticalScrollBarEnabled(false);
            Fondo_Page.addView(ScrollView_General);

            LinearLayout Layout_Principal = new LinearLayout(context);
            Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), ViewGroup.LayoutParams.MATCH_PARENT));
            Layout_Principal.setGravity(Gravity.CENTER);
            Layout_Principal.setOrientation(LinearLayout.VERTICAL);

            Fondo = new RelativeLayout(context);
            // Fondo is square-ish: full width by 85% of the width.
            Fondo.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getWidthDevice(context) * 0.85)));

            progressBar = new ProgressBar(context);
            RelativeLayout.LayoutParams lp_progressBar = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.15), (int) (Utils.getWidthDevice(context) * 0.15));
            lp_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(lp_progressBar);
            progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white_progress));
            id_progressbar = Utils.getNumberId();
            progressBar.setId(id_progressbar);

            //Cargamos la info
            ModuloResortCreditAdapter moduloResortCreditAdapter = ArrayList_ModuloResortCreditAdapter.get(position);
            String titulo = String.valueOf(moduloResortCreditAdapter.getName_Tipo_ResortCredit());
            String Tipo_RC = String.valueOf(moduloResortCreditAdapter.getTipo_ResortCredit());

            Log.i("resortcredit", "tamano "+moduloResortCreditAdapter.getItem().size() + " ");

            // The task runs only for types that have vouchers.
            if(moduloResortCreditAdapter.getItem().size() > 0) {
                Fondo.addView(progressBar);
                Fondo.addView(Layout_Principal);
                ScrollView_General.addView(Fondo);

                ClaseResortCreditAdapter claseResortCreditAdapter = new ClaseResortCreditAdapter(Layout_Principal, context, titulo, Tipo_RC, moduloResortCreditAdapter);
                new CargandoInfoContenedor().execute(claseResortCreditAdapter);
            }else{
                TextView TextView_No_Item = new TextView(context);
                TextView_No_Item.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.65)));
                TextView_No_Item.setGravity(Gravity.CENTER);
                TextView_No_Item.setText(Funciones_Utilidades.Obtener_String_Key(context, "VOUCHERS_NO_RESULT"));
                TextView_No_Item.setTextSize(Utils.obtener_tam_letra_Titulo(context));

                Layout_Principal.addView(TextView_No_Item);
                Fondo.addView(Layout_Principal);
                ScrollView_General.addView(Fondo);
            }

            ((ViewPager) container).addView(Fondo_Page);
            return Fondo_Page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }

        /**
         * Builds one card per voucher in doInBackground and appends them in order in
         * onPostExecute.
         */
        public class CargandoInfoContenedor extends AsyncTask<ClaseResortCreditAdapter, Void, LinearLayout> {
            ProgressBar mDialog;
            String identificador = "";
            String id_imagen = "";
            ArrayList<View> ArrayListVistas = new ArrayList<>();

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected void onPostExecute(final LinearLayout layout) {
                ProgressBar child = (ProgressBar) ((Activity) context).findViewById(id_progressbar);
                Fondo.removeView(child);

                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {

                        for (int i = 0; i < ArrayListVistas.size(); i++) {
                            layout.addView(ArrayListVistas.get(i));
                        }
                    }
                });

            }

            @Override
            protected LinearLayout doInBackground(ClaseResortCreditAdapter... arg0) {

                int margenlateral = Utils.getTamanioMargenLateralPastillasRC(context);
                int margen = Utils.getTamanioMargenTemplatePorcent(context);

                // Cards are the screen width minus the lateral margin on both sides.
                int tamanio_pastilla = (Utils.getWidthDevice(context)) - (margenlateral * 2);

                LinearLayout.LayoutParams lp_RelativeLayout_Fondo_Margen = new LinearLayout.LayoutParams(tamanio_pastilla, ViewGroup.LayoutParams.MATCH_PARENT);
                RelativeLayout.LayoutParams lp_RelativeLayout_Fondo_Item = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The voucher image is square, as wide as the card.
                RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(tamanio_pastilla, tamanio_pastilla);
                RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.15));

                int ancho = Utils.getWidthDevice(context);
                int alto = (int) (Utils.getHeightDevice(context) * 0.4);

                int tamano = arg0[0].getModuloResortCreditAdapter().getItem().size();
                Log.i("resortcredit", "tamano2 "+tamano + " ");
                for(int i2=0; i2<tamano; i2++) {
                    JSONObject item = new JSONObject();
                    Voucher voucher = (Voucher) arg0[0].getModuloResortCreditAdapter().getItem().get(i2);

                    // Each voucher's campaign supplies the name, image, value and value type.
                    Campaign campaign = FuncionesUserSync.getCampaignsById(context, MenuManager.user_sync_data, String.valueOf(voucher.getcampaign()));

                    LinearLayout LinearLayout_Fondo_Margen = new LinearLayout(context);

                    // The last card also gets a bottom margin; every card gets the 0.8 ×
                    // margenlateral top margin.
                    if(i2 == tamano - 1) {
                        lp_RelativeLayout_Fondo_Margen.setMargins(0, (int) (margenlateral * 0.8), 0, (int) (margenlateral * 0.8));
                    }else{
                        lp_RelativeLayout_Fondo_Margen.setMargins(0, (int) (margenlateral * 0.8), 0, 0);
                    }
                    LinearLayout_Fondo_Margen.setLayoutParams(lp_RelativeLayout_Fondo_Margen);


                    RelativeLayout RelativeLayout_Fondo_Item = new RelativeLayout(context);
                    RelativeLayout_Fondo_Item.setLayoutParams(lp_RelativeLayout_Fondo_Item);
                    RelativeLayout_Fondo_Item.setBackgroundColor(Color.LTGRAY);
                    LinearLayout_Fondo_Margen.addView(RelativeLayout_Fondo_Item);

                    CacheImageView ImageView_Principal_Destacada = new CacheImageView(context);
                    ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
                    RelativeLayout_Fondo_Item.addView(ImageView_Principal_Destacada);

                    TextView TextView_Discount_Item = new TextView(context);
                    // The badge is 10% of the screen tall minus four template margins and sits at
                    // the top right.
                    RelativeLayout.LayoutParams lp_TextView_Discount_Modulo = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(context) * 0.1) - (margen * 4));
                    lp_TextView_Discount_Modulo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp_TextView_Discount_Modulo.setMargins(0, margen * 2, 0, 0);
                    TextView_Discount_Item.setLayoutParams(lp_TextView_Discount_Modulo);
                    RelativeLayout_Fondo_Item.addView(TextView_Discount_Item);

                    TextView TextView_Titulo_Item = new TextView(context);
                    lp_TextView_Titulo_Modulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
                    RelativeLayout_Fondo_Item.addView(TextView_Titulo_Item);


                    Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_FONT", TextView_Discount_Item, 4, 21, margen, 0, margen, 0);
                    Funciones_Utilidades.Obtener_Image_Template(context, TextView_Discount_Item, 4, "NAVIGATION_BACKGROUND", Utils.getTamanioImageDownload(1, context), TextView_Titulo_Item.getWidth(), TextView_Titulo_Item.getHeight(), 0, 0);

                    Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_FONT", TextView_Titulo_Item, 4, 16, margen, 0, 0, 0);
                    Funciones_Utilidades.Obtener_Image_Template(context, TextView_Titulo_Item, 4, "MAIN_IMAGE_DECORATION", Utils.getTamanioImageDownload(1, context), TextView_Titulo_Item.getWidth(), TextView_Titulo_Item.getHeight(), 0, 0);


                        // Value type 0 is a fixed amount shown with the currency symbol and 1 a
                        // percentage: value 10 gives "-10" plus the symbol, or "-10%". Other types
                        // leave the badge empty.
                        int valuetype = campaign.getvalueType();

                        String descuento = "";

                    if(valuetype == 0){

                        String symbol = Funciones_Utilidades.getSymbolCurrency(FragmentResortCredit.arr_currencies, voucher.getcurrency() );
                        // A missing currency symbol shows the amount without one.
                        symbol = (symbol == null ? "" : symbol);

                        descuento = "-" + campaign.getvoucherValue() + symbol;
                    }else if(valuetype == 1){
                        descuento = "-" + campaign.getvoucherValue() + "%";
                    }



                    // The campaign's first image is shown, or the default image when it has none.
                    if(campaign.getimages() != null && campaign.getimages().size() > 0){
                        ImageView_Principal_Destacada.setImageByIdNoResize(context, String.valueOf(campaign.getimages().get(0)), Utils.getTamanioImageDownload(3, context), ancho, alto, 0, true, 3, 2, 0, 0, 0);
                    }else{
                        UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 3, "");
                    }

                    TextView_Discount_Item.setText(descuento);
                    TextView_Titulo_Item.setText(campaign.getName());


                    // The voucher id goes into the tag and is parsed back to an int on tap to open
                    // its detail.
                    RelativeLayout_Fondo_Item.setTag(voucher.getId());

                    RelativeLayout_Fondo_Item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FragmentResortCredit.Open_Detail_ResortCredit(Integer.parseInt(v.getTag().toString()));
                        }
                    });

                    ArrayListVistas.add(LinearLayout_Fondo_Margen);
                }

                    return arg0[0].getLayout();
                }
            }
    }

    /**
     * Pager adapter with one page per date range, titled by the range's formatted date.
     * instantiateItem attaches only a white scroll view to each page.
     */
    public static class FragmentAdapterCalendarSport extends PagerAdapter {
        RelativeLayout Fondo;
        ProgressBar progressBar;
        private int id_progressbar;
        private ArrayList<String> image_id;
        private LayoutInflater inflater;
        private Context context;
        private int ancho, alto;
        ArrayList<Class_Calendar_Range_Date> ArrayClass_Calendar_Range_Date;

        public FragmentAdapterCalendarSport(Context context, int ancho, int alto, ArrayList<Class_Calendar_Range_Date> ArrayClass_Calendar_Range_Date) {
            this.context = context;
            this.ancho = ancho;
            this.alto = alto;
            this.ArrayClass_Calendar_Range_Date = ArrayClass_Calendar_Range_Date;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ArrayClass_Calendar_Range_Date.get(position).getFecha_Format();
        }

        @Override
        public int getCount() {
            return ArrayClass_Calendar_Range_Date.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            RelativeLayout Fondo_Page = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho, alto);
            Fondo_Page.setLayoutParams(lp_fondo_page);

            ScrollView ScrollView_General = new ScrollView(context);
            FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ScrollView_General.setLayoutParams(lp_ScrollView_General);
            ScrollView_General.setBackgroundColor(Color.WHITE);
            Fondo_Page.addView(ScrollView_General);

            LinearLayout Layout_Principal = new LinearLayout(context);
            Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), ViewGroup.LayoutParams.MATCH_PARENT));
            Layout_Principal.setGravity(Gravity.CENTER);
            Layout_Principal.setOrientation(LinearLayout.VERTICAL);

            Fondo = new RelativeLayout(context);
            Fondo.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getWidthDevice(context) * 0.85)));

            progressBar = new ProgressBar(context);
            RelativeLayout.LayoutParams lp_progressBar = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.15), (int) (Utils.getWidthDevice(context) * 0.15));
            lp_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(lp_progressBar);
            progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white_progress));
            id_progressbar = Utils.getNumberId();
            progressBar.setId(id_progressbar);

            ((ViewPager) container).addView(Fondo_Page);
            return Fondo_Page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }

        /**
         * Returns an empty full-width LinearLayout; the second setOrientation call leaves it
         * vertical.
         */
        public View getViewItem(Context context, String Titulo, String Tipo_shedule, String json_info_, String Tipo_estatus, String Tipo_value, String Tipo_status, String Name, String Id_imagen, String id, String hora, String Fecha, String Modulo) {

            LinearLayout Layout_Item = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_Layout_Item = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), ViewGroup.LayoutParams.WRAP_CONTENT);
            Layout_Item.setLayoutParams(lp_Layout_Layout_Item);
            Layout_Item.setGravity(Gravity.CENTER);
            Layout_Item.setOrientation(LinearLayout.HORIZONTAL);
            Layout_Item.setOrientation(LinearLayout.VERTICAL);

            return Layout_Item;
        }

        /**
         * Task whose doInBackground returns null and whose other steps do nothing.
         */
        public class CargandoInfoContenedor extends AsyncTask<ClaseSheduleAdapter, Void, LinearLayout> {
            ProgressBar mDialog;
            String identificador = "";
            String id_imagen = "";
            ArrayList<View> ArrayListVistas = new ArrayList<>();

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected void onPostExecute(final LinearLayout layout) {
            }

            @Override
            protected LinearLayout doInBackground(ClaseSheduleAdapter... arg0) {
                return null;
            }
        }
    }

    /**
     * Builds the parks schedule list. doInBackground turns each schedule item into a flat JSON
     * record (types 3, 4 and 6 only), then builds a getViewItemParques row followed by a separator
     * bar for each record; onPostExecute appends them to the wrapper's layout on the UI thread.
     */
    public static class CargandoInfoContenedorParques extends AsyncTask<ClaseSheduleAdapter, Void, LinearLayout> {

        String identificador = "";
        String id_imagen = "";
        ProgressBar mDialog;
        ArrayList<View> ArrayListVistas = new ArrayList<>();
        Context context;
        int ancho_fila;
        int alto_fila;
        /**
         * Row width and height are fixed for all rows built by this task.
         */
        public CargandoInfoContenedorParques(Context context_aux, int ancho_fila_aux, int alto_fila_aux) {
            this.context = context_aux;
            this.ancho_fila = ancho_fila_aux;
            this.alto_fila = alto_fila_aux;

        }

        @Override
        protected void onPreExecute() {

        }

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
         * Pass one turns each item into a JSON record; pass two turns each record into a row view.
         */
        protected LinearLayout doInBackground(ClaseSheduleAdapter... parametros) {

            JSONArray json;

            JSONArray json_array = new JSONArray();

            // Convert every schedule item into a JSON object; unsupported or broken items are skipped
            for (int j = 0; j < parametros[0].getModuloSheduleAdapter().getItem().size(); j++) {

                // Set when an item's type is unsupported or its fields fail, so the record is
                // skipped.
                boolean no_elemento = false;
                JSONObject objecto = new JSONObject();

                try {

                    // Status and type are stored as strings; pass two reads them back with
                    // getString.
                    objecto.put("Tipo_estatus", String.valueOf(parametros[0].getModuloSheduleAdapter().getItem().get(j).getTipo_estatus()));
                    objecto.put("Tipo_value", String.valueOf(parametros[0].getModuloSheduleAdapter().getItem().get(j).getTipo_value()));

                    Logger.debugSR1_Full("TURN_CALENDAR","TURN_CALENDAR Tipo_value: " +  parametros[0].getModuloSheduleAdapter().getItem().get(j).getTipo_value(),"");

                    switch (parametros[0].getModuloSheduleAdapter().getItem().get(j).getTipo_value()) {


                        // Event activities: name, item id, hour, date, module and info JSON, with
                        // image id 0.
                        case 3:

                            Logger.debugSR1_Full("EVENT_SHEDULE","TIPO_SHEDULE_ACTIVITIES_EVENTS: ","");

                            try {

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

                                    // The description comes from the "desc" field of the info's
                                    // nested "data" JSON string; any failure leaves it out.
                                    JSONObject jsonInfo = new JSONObject(activitiesShedule.getInfo());
                                    JSONObject jsonInfoData = new JSONObject(jsonInfo.getString("data"));
                                    String desc = jsonInfoData.getString("desc");
                                    if (Utils.checkStr(desc))
                                        objecto.put("Description", desc);
                                }catch (Exception ignored){

                                }


                            }catch (Exception e){
                                Logger.debugSR1_Full("EVENT_SHEDULE","ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: " + e.toString(),"");
                                no_elemento = true;
                            }

                            break;

                        // Park items: no hour or date, module from the CMS, the display name as
                        // json_info, then the first image, description, service id and category.
                        case 4:


                            Logger.debugSR1_Full("EVENT_SHEDULE","TIPO_SHEDULE_PARK_ITEM:","");

                            try {

                                Clase_Item_Item activitiesShedule = parametros[0].getModuloSheduleAdapter().getItem().get(j).getClaseItem();
                                Logger.debugSR1_Full("EVENT_SHEDULE","TIPO_SHEDULE_PARK_ITEM: activitiesShedule.getcmsModule():" + activitiesShedule.getcmsModule(),"");

                                objecto.put("Name", activitiesShedule.getName());
                                objecto.put("Id_imagen", String.valueOf(0));
                                objecto.put("id", activitiesShedule.getid());

                                objecto.put("hora", "");
                                objecto.put("Fecha", "");
                                objecto.put("Module", activitiesShedule.getcmsModule());
                                objecto.put("json_info", activitiesShedule.getName_Mostrar());
                                // The second Id_imagen put replaces the "0" written above with the
                                // item's first image.
                                objecto.put("Id_imagen", activitiesShedule.getFirstimage());
                                objecto.put("Description", activitiesShedule.getDescription());
                                objecto.put("id_service", activitiesShedule.getid_service());
                                objecto.put("category", activitiesShedule.getid_category());

                            }catch (Exception e){
                                Logger.debugSR1_Full("EVENT_SHEDULE","ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: " + e.toString(),"");
                                no_elemento = true;
                            }

                            break;
                        // Turns: the image is added only when present, and the service id repeats
                        // the item id.
                        case 6:
                            Logger.debugSR1_Full("TURN_CALENDAR","TIPO_SHEDULE_PARK_TURNO TURN_CALENDAR:","");

                            try {

                                Generic_Shedule_Turn generic_Turn = parametros[0].getModuloSheduleAdapter().getItem().get(j).getGeneric_Turn();

                                objecto.put("Name", generic_Turn.getName());

                                try {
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
                                try{
                                    objecto.put("Description", generic_Turn.getDescription());
                                }catch (Exception E){
                                    // A failed description becomes an empty string rather than
                                    // dropping the record.
                                    objecto.put("Description", "");
                                }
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

                        // Any other type is skipped.
                        default:
                            no_elemento = true;
                            break;


                    }

                    if (!no_elemento) {

                        json_array.put(objecto);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            try {

            json = json_array;


                for (int i = 0; i < json.length(); i++) {


                    Log.d("HEBRA", "json: " + i);
                    JSONObject objecto = json.getJSONObject(i);

                    // Defaults for fields a record may lack; each lookup failure keeps the
                    // default.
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

                    try {
                        // No record built above contains Name_Mostrar, so this lookup fails and
                        // the empty default is kept.
                        Name_Mostrar = objecto.getString("Name_Mostrar");
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    Log.i("testin app4", objecto.toString() + " _");

                    // The record's Tipo_estatus fills both status arguments.
                    View ViewItem = getViewItemParques(parametros[0].getContext(), parametros[0].getTitulo(),
                            parametros[0].getTipo(),
                            json_info , objecto.getString("Tipo_estatus"), objecto.getString("Tipo_value"), objecto.getString("Tipo_estatus"), Name,
                                Id_imagen, id, hora, Fecha, Module, category, Description, Name_Mostrar, id_service, ancho_fila, alto_fila);


                    ArrayListVistas.add(ViewItem);
                    int margen_ancho_barra_horizontales = 0;
                    int ancho_aux = (int) (ancho_fila+margen_ancho_barra_horizontales);
                    // A full-width separator 0.2% of the screen tall follows each row: 4 px on a
                    // 2000 px screen.
                    ArrayListVistas.add(CargarBarraSeparatoria(context ,ancho_aux,(int)(Utils.getHeightDevice(context) * 0.002), margen_ancho_barra_horizontales));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }



            // The wrapper's layout receives the rows in onPostExecute.
            return parametros[0].getLayout();
        }
    }

    /**
     * Pager adapter with one page per schedule type. Pages with items start a task that builds
     * ticket-style cards with getViewItem; empty pages show the schedule no-results panel.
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


            return ArrayList_ModuloSheduleAdapter.get(position).getName_Tipo_Shedule();

        }

        @Override
        public int getCount() {
            return ArrayList_ModuloSheduleAdapter.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((RelativeLayout) object);
        }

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
            LinearLayout.LayoutParams lp_general = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), ViewGroup.LayoutParams.MATCH_PARENT);
            Layout_Principal.setLayoutParams(lp_general);
            Layout_Principal.setGravity(Gravity.CENTER);
            Layout_Principal.setOrientation(LinearLayout.VERTICAL);
            Fondo = new RelativeLayout(context);
            // The content area is 77% of the screen tall.
            int alto_Fondo = (int) (Utils.getHeightDevice(context) * 0.77);
            LinearLayout.LayoutParams lp_fondo = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), alto_Fondo);
            Fondo.setLayoutParams(lp_fondo);


            progressBar = new ProgressBar(context);
            RelativeLayout.LayoutParams lp_progressBar = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.15), (int) (Utils.getWidthDevice(context) * 0.15));
            lp_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(lp_progressBar);
            progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white_progress));

            // The spinner id is kept in a field so the task can remove it by id.
            id_progressbar = Utils.getNumberId();
            progressBar.setId(id_progressbar);

            ModuloSheduleAdapter moduloSheduleAdapter = ArrayList_ModuloSheduleAdapter.get(position);

            final String titulo = String.valueOf(moduloSheduleAdapter.getName_Tipo_Shedule());
            final String Tipo_shedule = String.valueOf(moduloSheduleAdapter.getTipo_Shedule());

            if (moduloSheduleAdapter.getItem().size() > 0) {
                Fondo.addView(Layout_Principal);
                ScrollView_General.addView(Fondo);
                final ClaseSheduleAdapter claseSheduleAdapter = new ClaseSheduleAdapter(Layout_Principal, context, titulo, Tipo_shedule, moduloSheduleAdapter);

                // The task fills Layout_Principal through the wrapper.
                new CargandoInfoContenedor().execute(claseSheduleAdapter);

            } else {

                // No items for this page: show the "no results" placeholder
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {

                        Layout_Principal.addView(
                                FuncionesView.Pinta_No_Result((int)(Utils.getWidthDevice(MenuManager.getMe())), (int)(Utils.getHeightDevice(MenuManager.getMe())*0.77), "ICON_NO_EVENTS_MY_SCHEDULE", "TEXT_NO_EVENTS_MY_SCHEDULE", "MY_SCHEDULE_NO_RESULTS"));

                    }
                });

                Fondo.addView(Layout_Principal);
                ScrollView_General.addView(Fondo);

            }


            ((ViewPager) container).addView(Fondo_Page);


            return Fondo_Page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }
		
		/**
		 * Builds one ticket-style schedule card: a photo with a ticket-top overlay and a status
		 * icon, a body with name, date, hour and status line, then a ticket-bottom image. Tapping
		 * opens a detail: type 2 opens activity screen 101, 3 opens event activity 93 from
		 * json_info_, and any other type opens booking summary 69 with a tipo_detalle mapped from
		 * the type.
		 */
		public View getViewItem(final Context contexto,final String Titulo,String Tipo_shedule,final String json_info_,String Tipo_estatus,String Tipo_value,String Tipo_status,final String Name,final String Id_imagen,final String id,String hora,final String Fecha,final String Item_Modulo,final String category){
			
			// The hour as received; the displayed one is trimmed below, while taps pass this one.
			final String horafinal=hora;
			
			
			
			//CONTENEDOR PRINCIPAL**********************-----***********************
			LinearLayout Layout_Item = new LinearLayout(contexto);
			LayoutParams lp_Layout_Layout_Item = new LayoutParams(Utils.getWidthDevice(contexto), LayoutParams.WRAP_CONTENT);
			Layout_Item.setLayoutParams(lp_Layout_Layout_Item);
			Layout_Item.setGravity(Gravity.CENTER);
			Layout_Item.setOrientation(LinearLayout.VERTICAL);
			
			
			
			// The photo area is 35% of the screen width tall.
			int tamanio_alto_foto=(int) (Utils.getWidthDevice(contexto)*0.35);
			
			//CONTENEDOR DE LA FOTO**********************-----***********************
			RelativeLayout Layout_Foto = new RelativeLayout(contexto);
			LayoutParams lp_Layout_Layout_Foto = new LayoutParams(Utils.getWidthDevice(contexto), tamanio_alto_foto);
			Layout_Foto.setLayoutParams(lp_Layout_Layout_Foto);
			Layout_Foto.setGravity(Gravity.CENTER);
			Layout_Item.addView(Layout_Foto);
			
			// The same generated id is set on the photo, the overlay and the status icon.
			int identificador=Utils.getNumberId();
			
			CacheImageView ImageView_Item = new CacheImageView(contexto);
			RelativeLayout.LayoutParams lp_Imagen_ico_catalogo = new RelativeLayout.LayoutParams(Utils.getWidthDevice(contexto),tamanio_alto_foto);
			lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ImageView_Item.setLayoutParams(lp_Imagen_ico_catalogo);      	
			ImageView_Item.setId(identificador);
			Layout_Foto.addView(ImageView_Item);
			// Module 10 shows the DEFAULT_ACTIVITY_IMAGE template instead of the item's image.
			if(Integer.valueOf(Item_Modulo)==10){
				Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), ImageView_Item, 8, "DEFAULT_ACTIVITY_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(contexto), tamanio_alto_foto,0,0,2);
			}else{
				ImageView_Item.setImageById(contexto, Id_imagen, Utils.getTamanoMedianoImage(contexto), Utils.getWidthDevice(contexto),tamanio_alto_foto,0,true,3,2,0,1,0);	
			}
			
			//PARTE SUPERIOR DEL TICKET**********************-----***********************
			CacheImageView	ImageView_Ticket_Top = new CacheImageView(contexto);
			RelativeLayout.LayoutParams lp_ImageView_Ticket_Top = new RelativeLayout.LayoutParams(Utils.getWidthDevice(contexto),tamanio_alto_foto);
			lp_ImageView_Ticket_Top.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp_ImageView_Ticket_Top.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);        		
			ImageView_Ticket_Top.setLayoutParams(lp_ImageView_Ticket_Top);     		
			ImageView_Ticket_Top.setId(identificador);
			Layout_Foto.addView(ImageView_Ticket_Top);				
			
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Ticket_Top, 8, "TICKET_TOP_IMAGE_MY_SCHEDULE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(contexto), tamanio_alto_foto,0,0,5);			
			
			int tamanio_icon=(int) (Utils.getWidthDevice(contexto)*0.15);
			CacheImageView	ImageView_Icon_Status = new CacheImageView(contexto);
			RelativeLayout.LayoutParams lp_ImageView_Icon_Status = new RelativeLayout.LayoutParams(tamanio_icon,tamanio_icon);
			lp_ImageView_Icon_Status.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp_ImageView_Icon_Status.addRule(RelativeLayout.CENTER_HORIZONTAL);        		        		
			ImageView_Icon_Status.setLayoutParams(lp_ImageView_Icon_Status);     		
			ImageView_Icon_Status.setId(identificador);
			Layout_Foto.addView(ImageView_Icon_Status);
			String id_imagen_icon;
			
			// Event activities (type 3) always show the bookmarked icon; other types get an icon
			// from status and module.
			if(Integer.valueOf(Tipo_value)==3){
				id_imagen_icon="ICON_BOOKMARKED_ACTIVITY_MY_SCHEDULE";
			}else{
				id_imagen_icon=FuncionesShedule.getIdIconStatus(Integer.valueOf(Tipo_estatus), Integer.valueOf(Item_Modulo));
			}
			
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Icon_Status, 8, id_imagen_icon, Utils.getTamanioImageDownload(1, MenuManager.getMe()), tamanio_icon, tamanio_icon,0,0,3);
			
			
			//CUERPO DEL TICKET
			
			LinearLayout Layout_Ticket_Body = new LinearLayout(contexto);			
			LayoutParams lp_Layout_Ticket_Body = new LayoutParams(Utils.getWidthDevice(contexto), LayoutParams.WRAP_CONTENT);
			Layout_Ticket_Body.setLayoutParams(lp_Layout_Ticket_Body);
			Layout_Ticket_Body.setGravity(Gravity.CENTER);
			Layout_Ticket_Body.setOrientation(LinearLayout.VERTICAL);		
			Layout_Item.addView(Layout_Ticket_Body);
			
			// The ticket body background is drawn at screen width in both dimensions.
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Ticket_Body, 2, "TICKET_BODY_IMAGE_MY_SCHEDULE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(contexto), Utils.getWidthDevice(contexto),0,0);
			
			//NOMBRE DE LA ACTIVIDAD
			TextView TextView_Item_Titulo = new TextView(contexto);
			LayoutParams lp_TextView_Item_Titulo = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp_TextView_Item_Titulo.setMargins(0, (int) (Utils.getHeightDevice(contexto)*0.02), 0, 0);
			TextView_Item_Titulo.setLayoutParams(lp_TextView_Item_Titulo);
			Layout_Ticket_Body.addView(TextView_Item_Titulo);
			Funciones_Utilidades.Pon_Atributos_texto_Full(Name,contexto, "TITLE_EVENT_MY_SCHEDULE", TextView_Item_Titulo,4,  Gravity.CENTER, 0, 0,0,0);		
			
			//FECHA
			TextView TextView_Date = new TextView(contexto);
			LayoutParams lp_TextView_Date = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp_TextView_Date.setMargins(0, (int) (Utils.getHeightDevice(contexto)*0.01), 0, 0);
			TextView_Date.setLayoutParams(lp_TextView_Date);
			Layout_Ticket_Body.addView(TextView_Date);			
			Funciones_Utilidades.Pon_Atributos_texto_Full(FuncionesShedule.GetFechaFormatSheduleCard(Fecha, contexto), contexto, "FULL_DATE_EVENT_MY_SCHEDULE", TextView_Date,4,  Gravity.CENTER, 0, 0,0,0);
			
			//HORA	
			
			TextView TextView_Time = new TextView(contexto);
			LayoutParams lp_TextView_Time = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp_TextView_Time.setMargins(0, (int) (Utils.getHeightDevice(contexto)*0.01), 0, 0);
			TextView_Time.setLayoutParams(lp_TextView_Time);
			Layout_Ticket_Body.addView(TextView_Time);			
			
			try{
				// Keeps hours and minutes only: "18:30:00" becomes "18:30". Without a colon the
				// split throws and hora is kept.
				hora=hora.split(":")[0]+":"+hora.split(":")[1];
			}catch(Exception e){}
			
			Funciones_Utilidades.Pon_Atributos_texto_Full(hora, contexto, "HOUR_EVENT_MY_SCHEDULE", TextView_Time,4,  Gravity.CENTER, 0, 0,0,0);
			
			//SI ES TIPO ACTIVIDAD QUE NO IMPRIMA EL ESTATUS
			
			TextView TextView_Status = new TextView(contexto);
			LayoutParams lp_TextView_Status = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp_TextView_Status.setMargins(0, (int) (Utils.getHeightDevice(contexto)*0.01), 0, 0);
			TextView_Status.setLayoutParams(lp_TextView_Status);			
			Layout_Ticket_Body.addView(TextView_Status);
			
			// Event activities show no status line; other types get status text and font from
			// module and status.
			if(Integer.valueOf(Tipo_value)!=3){
			
				String key_font_status =FuncionesShedule.getKey_Font_Shedule(Integer.valueOf(Tipo_estatus), Integer.valueOf(Item_Modulo));
				
				Log.d("MY_SHUDULE", "getStryExtraLayout: "+FuncionesShedule.getStryExtraLayout(Integer.valueOf(Item_Modulo), Integer.valueOf(Tipo_estatus), contexto));
				
				Funciones_Utilidades.Pon_Atributos_texto_Full(FuncionesShedule.getStryExtraLayout(Integer.valueOf(Item_Modulo), Integer.valueOf(Tipo_estatus), contexto), contexto, key_font_status, TextView_Status,4,  Gravity.CENTER, 0, 0,0,0);
			}
						
			CacheImageView	ImageView_Ticket_Bottom = new CacheImageView(contexto);
			LinearLayout.LayoutParams lp_ImageView_Ticket_Bottom = new LinearLayout.LayoutParams(Utils.getWidthDevice(contexto), (int) (Utils.getHeightDevice(contexto)*0.2));
			ImageView_Ticket_Bottom.setAdjustViewBounds(true);
			ImageView_Ticket_Bottom.setLayoutParams(lp_ImageView_Ticket_Bottom);
			Layout_Item.addView(ImageView_Ticket_Bottom);
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Ticket_Bottom, 8, "TICKET_BOTTOM_IMAGE_MY_SCHEDULE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(contexto), (int) (Utils.getHeightDevice(contexto)*0.2),0,0,5);
			
			
			Layout_Item.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					TreeMap<String, String> parametros_tree;
					parametros_tree = new TreeMap<String, String>();				
					parametros_tree.put("doble_back","0");
					parametros_tree.put("name",Name);	
					parametros_tree.put("title",Funciones_Utilidades.Obtener_String_Key(contexto, "BOOKING_SUMMARY"));
					parametros_tree.put("info_json",json_info_);	
					parametros_tree.put("id",id);	
					parametros_tree.put("module",Item_Modulo);	
					parametros_tree.put("Fecha",Fecha);
					parametros_tree.put("hora",horafinal);					
					// tipo_detalle mapping: type 0 gives 3, 2 gives 2, 3 gives 4, 8 gives 6, any
					// other 0.
					if(Integer.valueOf(Tipo_value)==0){
						parametros_tree.put("tipo_detalle",String.valueOf(3));
					}else if(Integer.valueOf(Tipo_value)==2){
						parametros_tree.put("tipo_detalle",String.valueOf(2));
						Log.d("ACTIVIDADES","EL JSON INFO ES: "+json_info_);
						// For type 2 the record is rebuilt as JSON with hour, name, date, module,
						// item and category and passed to screen 101.
						JSONObject objeto_ = new JSONObject();				
						 try {                               
							objeto_.put("Hora",horafinal);    
							objeto_.put("Name",Name);  
							objeto_.put("Fecha",Fecha); 
							objeto_.put("Modulo",Item_Modulo); 
							objeto_.put("Item",id); 
							objeto_.put("Category",category); 
						} catch (JSONException e) {
							e.printStackTrace();
						}
						 try{
								TreeMap<String, String> parametros_tree_actividades = new TreeMap<String, String>();
								parametros_tree_actividades.put("module",Item_Modulo);
								parametros_tree_actividades.put("item",id);
								parametros_tree_actividades.put("item_module",id);
								parametros_tree_actividades.put("tipo",String.valueOf(2));
								parametros_tree_actividades.put("Name",Name);
								parametros_tree_actividades.put("Hora",horafinal);
								parametros_tree_actividades.put("objeto",objeto_.toString());
								parametros_tree_actividades.put("tipo",String.valueOf(2));
								parametros_tree_actividades.put("Fecha",Fecha);
								parametros_tree_actividades.put("detail",String.valueOf(0));
								Navegacion navegacion = new Navegacion(101,0, parametros_tree_actividades);
								Almacen_Navegacion.Aniadir_Elemento(navegacion);				
								ManagerInterno.show(101, MenuManager.getMeFragmentManager(),10,0,String.valueOf(101));
							}catch(Exception e){
								e.printStackTrace();
							}
					}else if(Integer.valueOf(Tipo_value)==3){
						parametros_tree.put("tipo_detalle",String.valueOf(4));
					}else if(Integer.valueOf(Tipo_value)==8){
						parametros_tree.put("tipo_detalle",String.valueOf(6));
					}else{
						parametros_tree.put("tipo_detalle",String.valueOf(0));
					}
					
					// Types other than 2 and 3 open screen 69; type 2 has already navigated in its
					// branch above.
					if(Integer.valueOf(Tipo_value)!=2 && Integer.valueOf(Tipo_value)!=3){
						
						Navegacion navegacion = new Navegacion(69, 0, parametros_tree);
						Almacen_Navegacion.Aniadir_Elemento(navegacion);				
						ManagerInterno.show(69, MenuManager.getMeFragmentManager(),10, 0, String.valueOf(69));	
						
					}else{
						if(Integer.valueOf(Tipo_value)==3){
							try{
								// Type 3 reads the three event ids from the "data" JSON string
								// inside json_info_; bad JSON opens nothing.
								JSONObject objeto_raiz = new JSONObject(json_info_);
								JSONObject objeto_ = new JSONObject(objeto_raiz.getString("data"));
								TreeMap<String, String> parametros_tree_;							
								parametros_tree_ = new TreeMap<String, String>();
								parametros_tree_.put("idevent",objeto_.getString("idevent"));
								parametros_tree_.put("idactivitycalendar",objeto_.getString("idactivitycalendar"));
								parametros_tree_.put("idactivity",objeto_.getString("idactivity"));
								Navegacion navegacion = new Navegacion(93, 0, parametros_tree_);
								Almacen_Navegacion.Aniadir_Elemento(navegacion);				
								ManagerInterno.show(93, MenuManager.getMeFragmentManager(),10, 0, String.valueOf(93));	
								
							}catch(Exception e){
								e.printStackTrace();
							}
											
						}
						}
				}
			});		
			
			
			return Layout_Item;
		}

        /**
         * Builds schedule cards in doInBackground; onPostExecute removes the spinner and appends
         * the cards on the UI thread.
         */
        public class CargandoInfoContenedor extends AsyncTask<ClaseSheduleAdapter, Void, LinearLayout> {
            ProgressBar mDialog;
            String identificador = "";
            String id_imagen = "";
            ArrayList<View> ArrayListVistas = new ArrayList<View>();

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected void onPostExecute(LinearLayout layout) {
                Log.d("SHEDULE", "");
                ProgressBar child = (ProgressBar) ((Activity) context).findViewById(id_progressbar);
                Fondo.removeView(child);


                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for(int i=0;i<ArrayListVistas.size();i++){
                            layout.addView(ArrayListVistas.get(i));
                        }
                        try {
                            // Hides the adapter's progress bar field after the cards are appended.
                            progressBar.setVisibility(View.INVISIBLE);
                        }catch (Exception e){}


                    }
                });

            }

            // Builds one JSON entry per schedule item, then one view per entry
            @Override
            protected LinearLayout doInBackground(ClaseSheduleAdapter... arg0) {
                JSONArray json_array = new JSONArray();

                for (int j = 0; j < arg0[0].getModuloSheduleAdapter().getItem().size(); j++) {
                    boolean no_elemento = false;
                    JSONObject objecto = new JSONObject();
                    try {
                        objecto.put("Tipo_estatus", String.valueOf(((Item_Shedule) arg0[0].getModuloSheduleAdapter().getItem().get(j)).getTipo_estatus()));
                        objecto.put("Tipo_value", String.valueOf(((Item_Shedule) arg0[0].getModuloSheduleAdapter().getItem().get(j)).getTipo_value()));

                        switch (((Item_Shedule) arg0[0].getModuloSheduleAdapter().getItem().get(j)).getTipo_value()) {
                            // Orders: the name is the module name plus the ORDERS text, and the
                            // image is the module's first image when it has one.
                            case 0:
                                try {
                                    Order order = ((Item_Shedule) arg0[0].getModuloSheduleAdapter().getItem().get(j)).getOrder();

                                    Modulo_Generico modulo_generico_order = Funciones_Utilidades.Obtener_Item_Modulo(18, order.getService(),
                                            context, null,null);
                                    String name_order = modulo_generico_order.getModulo_Name() + " - " + Funciones_Utilidades.Obtener_String_Key(context, "ORDERS");
                                    objecto.put("Name", name_order);
                                    if (modulo_generico_order.getimages() != null && modulo_generico_order.getimages().size() > 0) {
                                        objecto.put("Id_imagen", String.valueOf(modulo_generico_order.getimages().get(0)));
                                    }
                                    objecto.put("id", String.valueOf(order.getId()));
                                    try {
                                        // The delivery datetime is split on a space: the second
                                        // part is the hour and the first the date. Without a space
                                        // the hour falls back to empty.
                                        objecto.put("hora", order.getDeliveryDatetime().split(" ")[1]);
                                    } catch (Exception e) {
                                        objecto.put("hora", "");
                                    }
                                    try {
                                        objecto.put("Fecha", order.getDeliveryDatetime().split(" ")[0]);
                                    } catch (Exception e) {
                                        objecto.put("Fecha", "");
                                    }
                                    objecto.put("Module", String.valueOf(18));
                                    objecto.put("json_info", order.getInfo_json());

                                } catch (Exception e) {
                                    no_elemento = true;

                                }
                                break;
                            // Bookings: name and image come from the booked module item; a failure
                            // skips the record.
                            case 1:
                                Booking booking = ((Item_Shedule) arg0[0].getModuloSheduleAdapter().getItem().get(j)).getBooking();
                                try {
                                    Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(booking.getCmsModule(), booking.getService(),
                                            context, null,null);

                                    Log.i("testin app4", "cms y service: " + booking.getCmsModule() + " : " + booking.getService());
                                    Log.i("testin app4", "name booking: " + modulo_generico.gettitulo());

                                    objecto.put("Name", modulo_generico.gettitulo());

                                    if (modulo_generico.getimages() != null && modulo_generico.getimages().size() > 0) {
                                        objecto.put("Id_imagen", String.valueOf(modulo_generico.getimages().get(0)));
                                    }

                                    objecto.put("id", String.valueOf(booking.getId()));
                                    objecto.put("hora", booking.getBookingHour());
                                    objecto.put("Fecha", booking.getBookingDate());
                                    objecto.put("Module", booking.getCmsModule());
                                    objecto.put("json_info", booking.getInfo_json());

                                } catch (Exception e) {
                                    Log.d("MESAGE", "ERROR: booking.getCmsModule(): " + booking.getCmsModule() + " booking.getService(): " + booking.getService());

                                    e.printStackTrace();
                                    no_elemento = true;
                                }

                                break;
                            // Activities: the image is the module item's first image, or "0" when
                            // there is none or it fails.
                            case 2:
                                try {
                                    ActivitiesShedule activitiesShedule = ((Item_Shedule) arg0[0].getModuloSheduleAdapter().getItem().get(j)).getActivities();
                                    Modulo_Generico modulo_generico_actividades = Funciones_Utilidades.Obtener_Item_Modulo(Integer.valueOf(activitiesShedule.getModulo()), Integer.valueOf(activitiesShedule.getItem()),
                                            context, null,null);

                                     objecto.put("Name", activitiesShedule.getName());
                                    if (modulo_generico_actividades.getimages() != null && modulo_generico_actividades.getimages().size() > 0) {
                                        try {
                                            objecto.put("Id_imagen", String.valueOf(modulo_generico_actividades.getimages().get(0)));
                                        }catch (Exception e){
                                            objecto.put("Id_imagen",  String.valueOf(0));
                                        }
                                    } else {
                                        objecto.put("Id_imagen",  String.valueOf(0));
                                    }
                                    objecto.put("id", activitiesShedule.getItem());
                                    objecto.put("hora", activitiesShedule.getHora());
                                    objecto.put("Fecha", activitiesShedule.getFecha());
                                    objecto.put("Module", activitiesShedule.getModulo());
                                    objecto.put("json_info", activitiesShedule.getInfo());
                                    objecto.put("category", activitiesShedule.getCategory());
                                    Log.d("ACTIVIDADES", "EL JSON INFO ES activitiesShedule.getInfo(): " + activitiesShedule.getInfo());
                                    Log.d("ACTIVIDADES", "EL JSON INFO ES activitiesShedule.getCategory(): " + activitiesShedule.getCategory());

                                } catch (Exception e) {
                                    no_elemento = true;

                                }
                                break;
                            // Event activities: name, item, hour, date, module and info, with
                            // image "0".
                            case 3:
                                Logger.debugSR1_Full("EVENT_SHEDULE","TIPO_SHEDULE_ACTIVITIES_EVENTS: ","");
                                try {
                                    ActivitiesShedule activitiesShedule = ((Item_Shedule) arg0[0].getModuloSheduleAdapter().getItem().get(j)).getActivities();
                                    objecto.put("Name", activitiesShedule.getName());
                                    objecto.put("Id_imagen",  String.valueOf(0));
                                    objecto.put("id", activitiesShedule.getItem());
                                    objecto.put("hora", activitiesShedule.getHora());
                                    objecto.put("Fecha", activitiesShedule.getFecha());
                                    objecto.put("Module", activitiesShedule.getModulo());
                                    objecto.put("json_info", activitiesShedule.getInfo());

                                } catch (Exception e) {
                                    Logger.debugSR1_Full("EVENT_SHEDULE","ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: "+e.toString(),"");
                                    no_elemento = true;

                                }
                                break;
                            // Park items: no hour or date; the display name goes into json_info.
                            case 4:
                                Logger.debugSR1_Full("EVENT_SHEDULE","TIPO_SHEDULE_PARK_ITEM: ","");
                                try {
                                    Clase_Item_Item activitiesShedule = ((Item_Shedule) arg0[0].getModuloSheduleAdapter().getItem().get(j)).getClaseItem();

                                    objecto.put("Name", activitiesShedule.getName());
                                    objecto.put("Id_imagen",  String.valueOf(0));
                                    objecto.put("id", activitiesShedule.getid());
                                    objecto.put("hora", "");
                                    objecto.put("Fecha", "");
                                    objecto.put("Module", activitiesShedule.getcmsModule());
                                    objecto.put("json_info", activitiesShedule.getName_Mostrar());
                                    objecto.put("category", activitiesShedule.getid_category());
                                } catch (Exception e) {
                                    Logger.debugSR1_Full("EVENT_SHEDULE","ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: "+e.toString(),"");
                                    no_elemento = true;

                                }
                                break;
                            // External bookings: the name comes from custom data, the image from
                            // the DEFAULT_IMAGE key and module is -1.
                            case 8:
                                ExternalBooking externalBooking = ((Item_Shedule) arg0[0].getModuloSheduleAdapter().getItem().get(j)).getExternalBooking();
                                Logger.debugSR1_Full("RESPOKE","externalBooking.getname : "+externalBooking.getname(),"");

                                try {
                                    objecto.put("Name", externalBooking.getCustomData_name());
                                }catch (Exception e) {
                                    objecto.put("Name", "");
                                }

                                try {
                                    objecto.put("Id_imagen", Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_IMAGE"));
                                    objecto.put("id", String.valueOf(externalBooking.getid()));

                                    objecto.put("hora", externalBooking.getBookingHour());
                                    objecto.put("Fecha", externalBooking.getBookingDate());
                                    objecto.put("Module", -1);
                                    objecto.put("json_info", externalBooking.getInfo_json());

                                } catch (Exception e) {
                                    Logger.debugSR1_Full("RESPOKE","ERROR TIPO_SHEDULE_BOOKING_EXTERNAL : "+e.toString(),"");

                                    e.printStackTrace();
                                    no_elemento = true;
                                }
                                break;
                            // Any other type is skipped.
                            default:
                                no_elemento = true;
                                break;
                        }
                        if(!no_elemento){
                            json_array.put(objecto);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                JSONObject objecto_;
                try {
                    for (int i = 0; i < json_array.length(); i++) {
                        Log.d("HEBRA", "json: " + i);
                       objecto_ = json_array.getJSONObject(i);

                        // Defaults kept when a record lacks a field.
                        String id_imagen= "0";
                        try {
                            id_imagen = objecto_.getString("Id_imagen");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String json_info ="";
                        try {
                            json_info = objecto_.getString("json_info");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String Name="";
                        try {
                            Name = objecto_.getString("Name");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String id ="";
                        try {
                            id = objecto_.getString("id");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String hora="";
                        try {
                            hora = objecto_.getString("hora");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String Fecha="";
                        try {
                            Fecha = objecto_.getString("Fecha");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String Module="";
                        try {
                            Module = objecto_.getString("Module");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String category ="";
                        try {
                            category = objecto_.getString("category");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Log.i("testin app4", objecto_.toString()+ " _");
                        // Tipo_estatus fills both status arguments of getViewItem.
                        View view = getViewItem(arg0[0].getContext(),arg0[0].getTitulo(),arg0[0].getTipo(),json_info,objecto_.getString("Tipo_estatus"),objecto_.getString("Tipo_value"),objecto_.getString("Tipo_estatus"),Name,id_imagen,id,hora,Fecha,Module,category);
                        ArrayListVistas.add(view);
                    }
                } catch (Exception e) {
                    Logger.debugSR1_Full("RESPOKE","externalBooking getViewItem : "+e.toString(),"");

                    e.printStackTrace();

                }

                return arg0[0].getLayout();
            }
        }
    }

    /**
     * Full-screen image pager with zoomable TouchImageView pages. In landscape the device width
     * and height are swapped for the page size.
     */
    public static class FullScreenImageAdapter extends PagerAdapter {
        private Context context;
        private ArrayList<String> image_id;
        private LayoutInflater inflater;
        private int TypeImage;
        private int config;

        public FullScreenImageAdapter (Context context , ArrayList<String> image_id,int config,int TypeImage){
            this.context=context;
            this.image_id=image_id;
            this.config=config;
            this.TypeImage=TypeImage;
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

            int ancho=0;
            int alto =0;

            // Portrait uses width by height; any other config swaps them.
            if(config==Configuration.ORIENTATION_PORTRAIT) {
                ancho = Utils.getWidthDevice(context);
                alto = Utils.getHeightDevice(context);

            }else{
                ancho = Utils.getHeightDevice(context);
                alto = Utils.getWidthDevice(context);

            }

            RelativeLayout Fondo_Page = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho, alto);
            Fondo_Page.setLayoutParams(lp_fondo_page);


            TouchImageView Imagen = new TouchImageView(context);
            RelativeLayout.LayoutParams lp_Imagen = new RelativeLayout.LayoutParams(ancho, alto);
            lp_Imagen.addRule(RelativeLayout.CENTER_IN_PARENT);
            Imagen.setLayoutParams(lp_Imagen);
            Fondo_Page.addView(Imagen);

            Button btnClose = new Button(context);


            Logger.debugSR1_Basic("images","listinside: "+image_id.size());


            CacheGenericView cacheGenericViewAdapter = new CacheGenericView(context);
            // Each id is loaded through CacheGenericView into the zoomable view.
            String id_foto = String.valueOf(image_id.get(position));

            Logger.debugSR1_Basic("images","listinside idfoto: "+id_foto);

            int tamano_columnas =3;
            Logger.debugSR1_Basic("images","listinside: pintadefault");


            // Download size for three columns, the page size, and TypeImage as the scale type.
            cacheGenericViewAdapter.setImageById(Imagen,context,id_foto,Utils.getTamanioImageDownload(tamano_columnas,context),
                    ancho,alto,0,true, TypeImage , 1 , 9 , 0 , 1,false);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The close button goes back one step in the navigation history.
                    Almacen_Navegacion.Back_Navegation_View();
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
    /**
     * Image slider pager loading each id through CacheImageView; the literal string "null" shows a
     * default image instead.
     */
    public static class PagerSliderImageAdapter extends PagerAdapter {
        private Context context;
        private ArrayList<String> image_id;
        private LayoutInflater inflater;
        private int TypeImage;
        private int config;

        public PagerSliderImageAdapter(Context context , ArrayList<String> image_id,int config,int TypeImage){
            this.context=context;
            this.image_id=image_id;
            this.config=config;
            this.TypeImage=TypeImage;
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

            int ancho=0;
            int alto =0;

            // Portrait uses width by height; any other config swaps them.
            if(config==Configuration.ORIENTATION_PORTRAIT) {
                ancho = Utils.getWidthDevice(context);
                alto = Utils.getHeightDevice(context);

            }else{
                ancho = Utils.getHeightDevice(context);
                alto = Utils.getWidthDevice(context);

            }

            RelativeLayout Fondo_Page = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho, alto);
            Fondo_Page.setLayoutParams(lp_fondo_page);


            CacheImageView Imagen = new CacheImageView(context);
            RelativeLayout.LayoutParams lp_Imagen = new RelativeLayout.LayoutParams(ancho, alto);
            lp_Imagen.addRule(RelativeLayout.CENTER_IN_PARENT);
            Imagen.setLayoutParams(lp_Imagen);
            Fondo_Page.addView(Imagen);

           int tamano_imagen  = 3;
            try {
                // Ids stored as the text "null" get the default image.
                if(image_id.get(position).equals("null")) {
                    UtilsImagen.EstablecerImagenDefault(1, Imagen, context, 8, 2, 5, String.valueOf(0));

                }else {
                    // The image loads at page size with scale type 6.
                    Imagen.setImageById_Mode(context, image_id.get(position), Utils.getTamanioImageDownload(tamano_imagen, context), ancho, alto, 0, true, 6, 2, 0, 1, 0, false);
                }
            }catch (Exception e){
                try {
                    // On any failure a default image is tried with a different variant, and a
                    // failure there is ignored.
                    UtilsImagen.EstablecerImagenDefault(1, Imagen, context, 8, 2, 6, String.valueOf(0));

                }catch (Exception f){}
            }

            ((ViewPager) container).addView(Fondo_Page);

            return Fondo_Page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }



    }

	/**
	 * Slider pager like PagerSliderImageAdapter but loading each URL through
	 * MenuManager.mImageFetcher into a RecyclingImageView, centre-cropped.
	 */
	public static class PagerSliderImageAdapter_Cache_New extends PagerAdapter {
        private LayoutInflater inflater;
        private Context context;
        private ArrayList<String> image_id;
        private int config;
        private int TypeImage;

        public PagerSliderImageAdapter_Cache_New(Context context,ArrayList<String> image_id,int config,int TypeImage) {
            this.context            = context;
            this.image_id           = image_id;
            this.config             = config;
            this.TypeImage          = TypeImage;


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

            int ancho;
            int alto;
            // 1 is the value of Configuration.ORIENTATION_PORTRAIT, the constant the sibling
            // adapters compare against.
            if(config==1) //portrait
            {
                ancho = Utils.getWidthDevice(context);
                alto  = Utils.getHeightDevice(context);
            }
            else //landscape
            {
                ancho = Utils.getHeightDevice(context);
                alto  = Utils.getWidthDevice(context);
            }

            //Layout de la imagen
            RelativeLayout Fondo_Page = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho, alto);
            Fondo_Page.setLayoutParams(lp_fondo_page);

            RecyclingImageView Imagen = new RecyclingImageView(context);
            RelativeLayout.LayoutParams lp_Imagen = new RelativeLayout.LayoutParams(ancho, alto);
            lp_Imagen.addRule(RelativeLayout.CENTER_IN_PARENT);
            Imagen.setLayoutParams(lp_Imagen);
            Fondo_Page.addView(Imagen);

            try{
                if(image_id.get(position).equals("null"))
                {
                    UtilsImagen.EstablecerImagenDefault(1, Imagen, context, 8, 2, 5, String.valueOf(0));
                }
                else
                {
                    // The image URL is built from the id by Gestion_Imagenes_Precarga and fetched
                    // by the shared image fetcher.
                    String urlString=   Gestion_Imagenes_Precarga.getImagenURL(image_id.get(position),context);
                    MenuManager.mImageFetcher.loadImage(urlString, Imagen);
                    Imagen.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

            }
            catch (Exception e)
            {
                try
                {
                    UtilsImagen.EstablecerImagenDefault(1,Imagen,context,8,2,6,String.valueOf(0));
                }
                catch (Exception e1)
                {

                }

            }

            ((ViewPager) container).addView(Fondo_Page);
            return Fondo_Page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }
	}

    /**
     * Pager of show images at 80% of the screen width; tapping opens screen 82 with the show's
     * module, item, date and hour.
     */
    public static class ShowImageAdapter extends PagerAdapter {
        private LayoutInflater inflater;
        private Context context;
        private ArrayList<Clase_Show> ArrayListClase_Show;
        private int config;

        public ShowImageAdapter(Context context,ArrayList<Clase_Show> ArrayListClase_Show,int config) {
            this.context            = context;
            this.ArrayListClase_Show = ArrayListClase_Show;
            this.config             = config;


        }
        @Override
        public int getCount() {
            return ArrayListClase_Show.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            int ancho = Utils.getWidthDevice(context);
            int alto  = Utils.getHeightDevice(context);

            //Layout de la imagen
            RelativeLayout Fondo_Page = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho, alto);
            Fondo_Page.setLayoutParams(lp_fondo_page);

            CacheImageView Imagen = new CacheImageView(context);
            // The image is 80% of the screen width, centred, so the page edges stay visible.
            RelativeLayout.LayoutParams lp_Imagen = new RelativeLayout.LayoutParams((int) (ancho * 0.80), alto);
            lp_Imagen.addRule(RelativeLayout.CENTER_IN_PARENT);
            Imagen.setLayoutParams(lp_Imagen);
            Fondo_Page.addView(Imagen);
            //cache

            CacheGenericView cacheGenericView= new CacheGenericView(context);
            cacheGenericView.setImageById(Imagen,context, String.valueOf(ArrayListClase_Show.get(position).getId_imagen()), Utils.getTamanioImageDownload(3,context),ancho,alto, 0, true, 0, 1, 8, 0, 1);

            Imagen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    TreeMap<String, String> parametros_tree  = new TreeMap<String, String>();
                    // Module, item, date and hour identify the show; map is set to 1.
                    parametros_tree.put("module",ArrayListClase_Show.get(position).getModulo());
                    parametros_tree.put("item",ArrayListClase_Show.get(position).getItem());
                    parametros_tree.put("Fecha",ArrayListClase_Show.get(position).getFecha());
                    parametros_tree.put("Hora",ArrayListClase_Show.get(position).getHora());
                    parametros_tree.put("map",String.valueOf(1));
                    Navegacion navegacion = new Navegacion(82,0,parametros_tree);
                    Almacen_Navegacion.Aniadir_Elemento(navegacion);
                    ManagerInterno.show(82,MenuManager.getMeFragmentManager(),10,0,String.valueOf(82));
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

    /**
     * Front-page carousel adapter. Each page takes title, subtitle and image from an
     * Item_FrontPage according to its showAction (content, random or next), lays it out with
     * cargaFilasSR1 for template 4 or cargaFilasParques for template 7, and sends taps to
     * ItemTypeRedireccionamiento as a JSON description. Pages whose content cannot be resolved are
     * not added to the pager.
     */
    public static class ShowCarruselFrontHorizontal extends PagerAdapter {
        private LayoutInflater inflater;
        private Context context;
        /**
         * Static: every instance and every click listener reads the list given to the most
         * recently built adapter.
         */
        private static ArrayList<Item_FrontPage> ArrayList_Item_FrontPage_Temp;
        private int config;
        private int id_Template=0;

        public ShowCarruselFrontHorizontal(Context context,ArrayList<Item_FrontPage> ArrayList_Item_FrontPage_Temp,int config) {
            this.context            = context;
            ShowCarruselFrontHorizontal.ArrayList_Item_FrontPage_Temp =ArrayList_Item_FrontPage_Temp;
            this.config             = config;
            // The template id is read once per adapter and selects sizing and layout builder.
            id_Template= TemplateType.getTemplateEstablishment();

        }
        @Override
        public int getCount() {
            return ArrayList_Item_FrontPage_Temp.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            int ancho = Utils.getWidthDevice(context);
            int alto  = Utils.getHeightDevice(context);

            //Layout de la imagen y el texto
            RelativeLayout Fondo_Page = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho, alto);
            Fondo_Page.setLayoutParams(lp_fondo_page);

            LinearLayout Layout_item = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Layout_item.setOrientation(LinearLayout.HORIZONTAL);
            Layout_item.setGravity(Gravity.CENTER);
            Layout_item.setLayoutParams(lp_Layout_item);
            Fondo_Page.addView(Layout_item);


            Item_FrontPage itemfront=ArrayList_Item_FrontPage_Temp.get(position);
            String showAction = itemfront.getShowAction();
            int modulo = itemfront.getcmsModule();
            int serviceid = itemfront.getserviceId();
            int itemid_orig = itemfront.getItemId();
            int itemtype = itemfront.getItemType();

           //datos comunes a pintar
            String titulo="";
            String subtitulo ="";
            // Template 7 removes the parks panel margin from both sides and uses 95% of the
            // height; template 4 uses the full width.
            switch(id_Template)
            {
                case 4:
                    ancho = Utils.getWidthDevice(context);
                    break;
                case 7:
                    ancho = Utils.getWidthDevice(context) - Utils.getTamanioMargenWidthParksPanel(context)*2;
                    Utils.getTamanioMargenWidthParksPanel(context);
                    alto = (int) (alto * 0.95);
                    break;

            }


            // Item size is the page size times the item's fractions: with a 1080 wide page and
            // ancho 0.5 the item is 540 wide.
            int alto_item = (int) (alto*itemfront.getalto());
            int ancho_item =(int) (ancho*itemfront.getancho());




            String fecha=null;
            String hora =null;
            int id_imagen=0;


            boolean anyade_pagina=true;


            // content shows the item's own title, subtitle and first photograph.
            if(showAction.equals("content"))
            {
                titulo = itemfront.getTitulo();
                subtitulo = itemfront.getSubtitulo();

                if(itemfront.getPhotographs()!=null && itemfront.getPhotographs().size()>0)
                {
                    id_imagen = (Integer) itemfront.getPhotographs().get(0);
                }

                if(id_imagen==0)
                {
                    // With no photograph the image falls back to the module's first-level front
                    // image.
                    id_imagen=FuncionesFrontPage.getImagenFrontModuloPrimerNivel(modulo,context);

                }


            } else if(showAction.equals("random"))
            {
                // random picks an object for the item type; types 1, 2, 6 and 13 are cast to their
                // classes and the picked object's id replaces the original item id.
                Object objeto = FuncionesFrontPage.objetoRandom(itemtype,modulo,serviceid,context,itemid_orig);
                try
                {
                    if(itemtype==1)
                    {
                        Modulo_Generico objeto_random = (Modulo_Generico) objeto;
                        titulo=objeto_random.gettitulo();
                        subtitulo=objeto_random.getsubtitulo();
                        id_imagen = FuncionesFrontPage.getImagenFrontCategoriaActividades(objeto_random,modulo,context);
                        itemid_orig = Integer.valueOf(objeto_random.getid_Item());
                    }
                    else if(itemtype==2)
                    {
                        Categories_Modulo objeto_random =  (Categories_Modulo) objeto;
                        titulo=objeto_random.getName_category();
                        subtitulo=objeto_random.getDescricpion_category();
                        if(objeto_random.getimages()!=null && objeto_random.getimages().size()>0)
                        {
                            id_imagen= (Integer) objeto_random.getimages().get(0);
                        }
                        itemid_orig=Integer.valueOf(objeto_random.getid_categoria());

                    } else if(itemtype==6)
                    {
                        Product_Categories_Item objeto_random =  (Product_Categories_Item) objeto;
                        titulo=objeto_random.getcategory_name();
                        subtitulo=objeto_random.getcategory_description();
                        if(objeto_random.getimages()!=null && objeto_random.getimages().size()>0)
                        {
                            id_imagen= (Integer) objeto_random.getimages().get(0);
                        }
                        itemid_orig=Integer.valueOf(objeto_random.getid());
                    }else if(itemtype==13)
                    {
                        Clase_Item_Item objeto_random =  (Clase_Item_Item) objeto;
                        titulo=objeto_random.getName();
                        subtitulo=objeto_random.getDescription();
                        id_imagen= FuncionesFrontPage.getImagenFrontRandomCustom(objeto_random,context);
                        itemid_orig=Integer.valueOf(objeto_random.getid());
                    }

                }
                catch(Exception e)
                {
                    // Any failure, such as a cast of another type, drops the page.
                    anyade_pagina =false;
                    e.printStackTrace();
                }
            }
            else if(showAction.equals("next"))
            {
                // next takes the module's next item; a missing object or one without title or date
                // drops the page.
                Object objeto = FuncionesFrontPage.objetoNext(itemtype,modulo,context);

                if(objeto!=null) {
                    try {
                        Modulo_Generico objeto_random = (Modulo_Generico) objeto;
                        id_imagen = FuncionesFrontPage.getImagenFrontCategoriaActividades(objeto_random, modulo, context);
                        titulo = objeto_random.gettitulo();
                        subtitulo = objeto_random.getsubtitulo();
                        itemid_orig = Integer.valueOf(objeto_random.getid_Item());
                        fecha = objeto_random.getFecha();
                        hora = objeto_random.getHora();
                        if (!Utils.checkStr(titulo) || !Utils.checkStr(fecha)) {
                            anyade_pagina = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    anyade_pagina=false;
                }

            }

            final String fecha_final=fecha;
            final String hora_final=hora;

            RelativeLayout RelativeLayout_item = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_RelativeLayout_item = new RelativeLayout.LayoutParams(ancho_item, alto_item);
            lp_RelativeLayout_item.addRule(RelativeLayout.CENTER_IN_PARENT);
            RelativeLayout_item.setLayoutParams(lp_RelativeLayout_item);

           CacheImageView ImageView_Item = new CacheImageView(context);

            // Only templates 4 and 7 fill the item; with any other template it stays empty.
            switch(id_Template)
            {
                case 4:
                    cargaFilasSR1(context,ImageView_Item, ancho_item,alto_item, id_imagen, RelativeLayout_item, itemfront,titulo,subtitulo);
                    break;
                case 7:
                    cargaFilasParques(context, ImageView_Item, ancho_item, alto_item, id_imagen, RelativeLayout_item, itemfront, titulo, subtitulo);
                    break;

            }
            LinearLayout LinearCenter = new LinearLayout(context);
            // The centring column is the device width times the item fraction, not the
            // template-adjusted page width.
            LinearLayout.LayoutParams lp_linear  = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context) * itemfront.getancho()),
                    LinearLayout.LayoutParams.MATCH_PARENT);
            LinearCenter.setLayoutParams(lp_linear);

            LinearCenter.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearCenter.addView(RelativeLayout_item);

            Layout_item.addView(LinearCenter);


            //OnClickListener
            final int itemid        = itemid_orig;
            final int itemtype_f    = itemtype;
            final String gaptype    = itemfront.getgaptype();
            final int position_actual=position;
            final int modulo_f=modulo;
            final int serviceid_f=serviceid;
            final String titulo_analytics=titulo;
            final String showAction_final=showAction;
            final String gapType =itemfront.getgaptype();

            ImageView_Item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    Log.i("params del front","params: "+itemtype_f+" "+itemid+" "+serviceid_f+" "+modulo_f+" "+showAction_final);

                    JSONObject jsonfront = new JSONObject();
                    try
                    {

                        jsonfront.put("itemtype"    ,itemtype_f);
                        jsonfront.put("itemid"      ,itemid);
                        jsonfront.put("serviceid"   ,serviceid_f);
                        jsonfront.put("module"      ,modulo_f);
                        jsonfront.put("showAction"   ,showAction_final);
                        // Hour and date are added only for next items, which set them.
                        if(hora_final!=null)
                        {
                            jsonfront.put("hora",hora_final);
                        }
                        if(fecha_final!=null)
                        {
                            jsonfront.put("fecha",fecha_final);
                        }

                        // A FULL_SCREEN banner records its position in
                        // FragmentFrontPage.position_general_frontpage_full_screen.
                        if(gaptype!=null && gaptype.equals("FULL_SCREEN"))
                        {
                           FragmentFrontPage.position_general_frontpage_full_screen    =position_actual;
                        }

                        Log.i("frontpage","posicion "+position_actual+" ");

                        // The event name is "FRONT_BANNER " followed by the position and then "1"
                        // as text: position 2 gives "FRONT_BANNER 21".
                        AnalyticsUtils.eventAnalytics(context, "FRONT_BANNER " + position + "1", gapType, position + 1, titulo_analytics, "Frontpage");

                        try {
                            // A second event records the 1-based position, gap type, banner count
                            // and module.
                            JSONObject json = new JSONObject();
                            json.put("position_element", position + 1);
                            json.put("type_gap_front", gapType);
                            json.put("number_front_element", ArrayList_Item_FrontPage_Temp.size());
                            json.put("module_link", modulo_f);
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_OLD_EVENT", json);
                        } catch (Exception e) {

                        }

                        // The JSON with type, ids, module and showAction decides which screen
                        // opens.
                        ItemTypeRedireccionamiento.Cargar_Ventana_Acction(context, null, jsonfront);

                    }
                    catch(JSONException e)
                    {
                        e.printStackTrace();
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }

                }
            });



            // Only resolved pages are attached to the container; discarded ones are still
            // returned.
            if(anyade_pagina)
            {
                ((ViewPager) container).addView(Fondo_Page);
            }
            else
            {
                //página descartada: tamaño cero y no se añade al pager
                RelativeLayout.LayoutParams lp_fondo_page1 = new RelativeLayout.LayoutParams(0, 0);
                Fondo_Page.setLayoutParams(lp_fondo_page1);
            }

            return Fondo_Page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }


    }

	/**
	 * Grid of shows: a picture above a text block with name, date and hour, on a template
	 * background.
	 */
	public static class ShowGridAdapterOld extends BaseAdapter {
		LayoutInflater inflater;
		private Context context;
		private ArrayList<Clase_Show> ArrayList_Clase_Show;
		private int width, height;
		private int margen_left, margen_top, margen_right, margen_botton;

		public ShowGridAdapterOld(Context context, ArrayList<Clase_Show> ArrayList_Clase_Show, int width, int height, int margen_left, int margen_top,int margen_right, int margen_botton) {
			this.context = context;
			this.ArrayList_Clase_Show = ArrayList_Clase_Show;
			this.width = width;
			this.height = height;
			this.margen_left = margen_left;
			this.margen_top = margen_top;
			this.margen_right = margen_right;
			this.margen_botton = margen_botton;
		}

		@Override
		public int getCount() {
			return ArrayList_Clase_Show.size();
		}

		@Override
		public Object getItem(int position) {
			return ArrayList_Clase_Show.get(position).getId_imagen();
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {

				holder = new ViewHolder();
				holder.layout = new LinearLayout(context);
				holder.imagen_item = new CacheImageView(context);


				// A small margin of 0.7% of the cell width: 2 px for a 300 px cell.
				int margen = (int) (width * 0.007);
				int ancho_imagen = (int) (width - margen * 2);
				// The picture takes 68% of the cell height and the text block 30%.
				LinearLayout.LayoutParams lp_imagen = new LinearLayout.LayoutParams(width, (int) (height * 0.68));
				lp_imagen.setMargins((int) (margen * 1.4), (int) (height * 0.005), margen, 0);
				holder.imagen_item.setLayoutParams(lp_imagen);

				holder.layout.setOrientation(LinearLayout.VERTICAL);
				holder.layout.addView(holder.imagen_item);

				holder.layout_text = new LinearLayout(context);
				LinearLayout.LayoutParams lp_text = new LinearLayout.LayoutParams(width, (int) (height * 0.3));
				lp_text.setMargins((int) (margen * 1.2), 0, margen, 0);
				holder.layout_text.setLayoutParams(lp_text);
				holder.layout_text.setOrientation(LinearLayout.VERTICAL);

				holder.layout.addView(holder.layout_text);

				holder.TextView_Titulo = new TextView(context);
				// Titles may use two lines; date and hour are single lines with an end ellipsis.
				holder.TextView_Titulo.setMaxLines(2);
				holder.TextView_Titulo.setEllipsize(TextUtils.TruncateAt.END);
				holder.TextView_Titulo.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (height * 0.13)));
				
				holder.TextView_Fecha = new TextView(context);
				holder.TextView_Fecha.setSingleLine();
				holder.TextView_Fecha.setEllipsize(TextUtils.TruncateAt.END);
				holder.TextView_Fecha.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (height * 0.07)));
				
				holder.TextView_Hora = new TextView(context);
				holder.TextView_Hora.setSingleLine();
				holder.TextView_Hora.setEllipsize(TextUtils.TruncateAt.END);
				holder.TextView_Hora.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (height * 0.08)));
				
				holder.layout_text.addView(holder.TextView_Titulo);
				holder.layout_text.addView(holder.TextView_Fecha);
				holder.layout_text.addView(holder.TextView_Hora);

				convertView = holder.layout;
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Texts are reapplied on every call because recycled cells may hold another show.
			Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Show.get(position).getName(), context, "TITLE_SHOWS_FONT", holder.TextView_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);
			Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Show.get(position).getFecha(), context, "FULL_DATE_SHOWS_FONT", holder.TextView_Fecha, 4, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0);
			Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Show.get(position).getHora(), context, "HOUR_TEXT_SHOWS_FONT", holder.TextView_Hora, 4, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0);
			
			// The background image covers the cell at 70% of its height.
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),holder.layout, 2, "BACKGROUND_CONTAINER_SHOWS_IMAGE",
            		Utils.getTamanioImageDownload(1, MenuManager.getMe()), width, (int) (height * 0.7), 0, 0,
            		3);
			
			holder.imagen_item.setImageById(context, String.valueOf(ArrayList_Clase_Show.get(position).getId_imagen()), Utils.getTamanoMedianoImage(context),
					width, (int) (height * 0.7), 0, true, 3, 2, 0, 1, 0);


			return convertView;
		}

		static class ViewHolder {
			LinearLayout layout;
			LinearLayout layout_text;
			CacheImageView imagen_item;
			TextView TextView_Titulo;
			TextView TextView_Fecha;
			TextView TextView_Hora;
		}
	}
	
	/**
	 * Grid of shows with the picture filling the cell and the name and date-hour line over its
	 * lower 40% on a dark band; a progress bar shows while Glide loads the picture.
	 */
	public static class ShowGridAdapter extends BaseAdapter {
		LayoutInflater inflater;
		private Context context;
		private ArrayList<Clase_Show> ArrayList_Clase_Show;
		private int width, height;
		private int margen_left, margen_top, margen_right, margen_botton;
		private int tamano_margen_algo_primera_ultima_fila;

		public ShowGridAdapter(Context context, ArrayList<Clase_Show> ArrayList_Clase_Show, int width, int height, int margen_left, int margen_top,int margen_right, int margen_botton, int tamano_margen_algo_primera_ultima_fila) {
			this.context = context;
			this.ArrayList_Clase_Show = ArrayList_Clase_Show;
			this.width = width;
			this.height = height;
			this.margen_left = margen_left;
			this.margen_top = margen_top;
			this.margen_right = margen_right;
			this.margen_botton = margen_botton;
			this.tamano_margen_algo_primera_ultima_fila = tamano_margen_algo_primera_ultima_fila;
		}

		@Override
		public int getCount() {
			return ArrayList_Clase_Show.size();
		}

		@Override
		public Object getItem(int position) {
			return ArrayList_Clase_Show.get(position).getId_imagen();
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			int alto_abajo =  (int)(height * 0.4);
			int margen_alto_abajo = height - (alto_abajo);
			if (convertView == null) {

				holder = new ViewHolder();
				
				holder.layout = new RelativeLayout(context);
				
				holder.imagen_item = new CacheImageView(context);

				LinearLayout.LayoutParams lp_imagen = new LinearLayout.LayoutParams(width, height );
				holder.imagen_item.setLayoutParams(lp_imagen);
				holder.layout.addView(holder.imagen_item);

				//Progress
				holder.progressBar = new ProgressBar(parent.getContext());
				// The spinner is centred and 30% of the cell tall.
				RelativeLayout.LayoutParams params_progressBar =
						new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								(int)(height * 0.3)
						);
				params_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);

				holder.progressBar.setLayoutParams(params_progressBar);
				holder.layout.addView(holder.progressBar);

				//Layout de margen
				holder.layout_margen = new LinearLayout(context);
				holder.layout_margen.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams lp_layoutmargen = new LinearLayout.LayoutParams(width,height);
				holder.layout_margen.setLayoutParams(lp_layoutmargen);
				holder.layout.addView(holder.layout_margen);
				
				//FrameLayout de margen
				holder.frame_margen = new FrameLayout(context);
				LinearLayout.LayoutParams lp_framemargen = new LinearLayout.LayoutParams(width, margen_alto_abajo);
				holder.frame_margen.setLayoutParams(lp_framemargen);
				
				holder.layout.setGravity(Gravity.CENTER_HORIZONTAL);

				//Layout para texto
				holder.layout_text = new LinearLayout(context);
				LinearLayout.LayoutParams lp_text = new LinearLayout.LayoutParams(width, alto_abajo);
				holder.layout_text.setLayoutParams(lp_text);
				holder.layout_text.setOrientation(LinearLayout.VERTICAL);
				holder.layout_margen.addView(holder.frame_margen);
				holder.layout_margen.addView(holder.layout_text);

				holder.TextView_Titulo = new TextView(context);
				holder.TextView_Titulo.setSingleLine();
				holder.TextView_Titulo.setEllipsize(TextUtils.TruncateAt.END);
				holder.TextView_Titulo.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (alto_abajo * 0.67)));
				
				holder.TextView_Fecha = new TextView(context);
				holder.TextView_Fecha.setSingleLine();
				holder.TextView_Fecha.setEllipsize(TextUtils.TruncateAt.END);
				holder.TextView_Fecha.setLayoutParams(new LinearLayout.LayoutParams(width, (alto_abajo/3)));
				holder.layout_text.addView(holder.TextView_Titulo);
				holder.layout_text.addView(holder.TextView_Fecha);

				convertView = holder.layout;
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			
			Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Show.get(position).getName(), context, "TITLE_SHOWSV2_FONT", holder.TextView_Titulo, 4, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0);
			// The date line is the short date, a comma, and the hour.
			Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Show.get(position).getFecha_aux() + ", "+ ArrayList_Clase_Show.get(position).getHora(),
            		context, "FULL_DATE_SHOWSV2_FONT", holder.TextView_Fecha, 4, Gravity.CENTER, 0, 0, 0, 0);

			// A dark transparency image behind the texts keeps them readable over the picture.
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),holder.layout_text, 2,
					"BLACK_TRANSPARENCY_SHOWSV2_IMAGE",
					Utils.getTamanioImageDownload(1, MenuManager.getMe()),
					width, (int) (alto_abajo), 0, 0,
					3);

			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),holder.layout, 1,
					"BACKGROUND_CONTAINER_SHOWSV2_IMAGE",
					Utils.getTamanioImageDownload(1, MenuManager.getMe()),
					width, (int) (height), 0, 0,
					3);

            // Glide loads the picture with the cell's progress bar and a "Wave" loading style.
            Function_Images.LoadImageGlidebyProgressCustomLoading(parent.getContext(),ArrayList_Clase_Show.get(position).getId_imagen(),
            		holder.imagen_item,holder.progressBar,width,height,"Wave");

			return convertView;
		}

		static class ViewHolder {
			RelativeLayout layout;
			LinearLayout layout_margen;
			FrameLayout frame_margen;
			LinearLayout layout_text;
			CacheImageView imagen_item;
			ProgressBar progressBar;
			TextView TextView_Titulo;
			TextView TextView_Fecha;
			TextView TextView_Hora;
		}
	}
	
	/**
	 * Square gallery grid loading each photo id with Glide; the image is added after the progress
	 * bar, so it draws above the spinner once loaded.
	 */
	public static class CustomGridAdapter extends BaseAdapter {
		LayoutInflater inflater;
		private Context context;
		private ArrayList<Item_Gallery> ArrayList_Item_Gallery_adapter;
		private int tamanio, padding;

		public CustomGridAdapter(Context context, ArrayList<Item_Gallery> ArrayList_Item_Gallery_adapter, int tamanio, int padding) {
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
			return ArrayList_Item_Gallery_adapter.get(position).getid_photo();
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {

				holder = new ViewHolder();
				holder.layout = new LinearLayout(context);
				holder.imagen_item = new CacheImageView(context);

				// Cells are tamanio square with equal padding; the inner RelativeLayout lets the
				// spinner be centred.
				holder.layout.setLayoutParams(new AbsListView.LayoutParams(tamanio, tamanio));
				holder.layout.setPadding(padding, padding, padding, padding);

				holder.relative = new RelativeLayout(context);
				holder.relative.setLayoutParams(new RelativeLayout.LayoutParams(tamanio, tamanio));
				holder.layout.addView(holder.relative);

				//Progress
				holder.progressBar = new ProgressBar(parent.getContext());
				RelativeLayout.LayoutParams params_progressBar =
						new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								(int)(tamanio * 0.3)
						);
				params_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);

				holder.progressBar.setLayoutParams(params_progressBar);
				holder.relative.addView(holder.progressBar);

				holder.relative.addView(holder.imagen_item);

				convertView = holder.layout;
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The photo id is converted to a string for the loader, with the cell size as the
			// target size.
			Function_Images.LoadImageGlidebyProgressCustomLoading(parent.getContext(),
					String.valueOf(ArrayList_Item_Gallery_adapter.get(position).getid_photo()),
					holder.imagen_item,holder.progressBar,tamanio,tamanio,"Wave");

			return convertView;
		}

		static class ViewHolder {
			LinearLayout layout;
			RelativeLayout relative;
			ProgressBar progressBar;
			CacheImageView imagen_item;
		}
	}

}
