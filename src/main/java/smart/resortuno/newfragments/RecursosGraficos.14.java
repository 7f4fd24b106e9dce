package smart.resortuno.newfragments;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.TreeMap;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheGenericView;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesFrontPage;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Clase_Show;
import smart.resortuno.modulos.Item_FrontPage;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.test.RecyclingImageView;

public class RecursosGraficos {

	/**
	 * Pager adapter with one full-screen page per entry in image_id. An entry equal to the string
	 * "null" shows the default image instead of loading a URL.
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
            // When config is 1 the device width and height are used as they are. Any other value
            // swaps them, so every page takes the size of the other orientation.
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
            // The page and its image get the same size, so the image fills the whole page area.
            RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho, alto);
            Fondo_Page.setLayoutParams(lp_fondo_page);

            RecyclingImageView Imagen = new RecyclingImageView(context);
            RelativeLayout.LayoutParams lp_Imagen = new RelativeLayout.LayoutParams(ancho, alto);
            lp_Imagen.addRule(RelativeLayout.CENTER_IN_PARENT);
            Imagen.setLayoutParams(lp_Imagen);
            Fondo_Page.addView(Imagen);

            try{
                // The literal text "null" is checked, not a null reference. A real null entry
                // would throw here and end up in the catch below.
                if(image_id.get(position).equals("null"))
                {
                    UtilsImagen.EstablecerImagenDefault(1, Imagen, context, 8, 2, 5, String.valueOf(0));
                }
                else
                {
                    String urlString=   Gestion_Imagenes_Precarga.getImagenURL(image_id.get(position),context);
                    // The image is loaded through a shared static fetcher on MenuManager. That
                    // fetcher must be set up before the pager asks for its first page.
                    MenuManager.mImageFetcher.loadImage(urlString, Imagen);
                    // CENTER_CROP is set only for loaded images. Default images keep whatever
                    // scale type EstablecerImagenDefault sets.
                    Imagen.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

            }
            catch (Exception e)
            {
                try
                {
                    // Any failure falls back to the default image with a different last argument
                    // (6 instead of 5). A failure while setting the default is swallowed, so the
                    // page is still added, possibly with no image.
                    UtilsImagen.EstablecerImagenDefault(1,Imagen,context,8,2,6,String.valueOf(0));
                }
                catch (Exception e1)
                {

                }

            }

            ((ViewPager) container).addView(Fondo_Page);
            // The returned layout is the key that isViewFromObject and destroyItem later cast back
            // to RelativeLayout.
            return Fondo_Page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }
	}

    /**
     * Pager adapter for shows. Each page is a centred image, and tapping it opens screen 82 for
     * that show.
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
            // The image takes 80% of the device width and the full height, centred, so the edges
            // of the page stay empty. For example, on a 1080 px wide device the image is 864 px
            // wide.
            RelativeLayout.LayoutParams lp_Imagen = new RelativeLayout.LayoutParams((int) (ancho * 0.80), alto);
            lp_Imagen.addRule(RelativeLayout.CENTER_IN_PARENT);
            Imagen.setLayoutParams(lp_Imagen);
            Fondo_Page.addView(Imagen);
            //cache

            CacheGenericView cacheGenericView= new CacheGenericView(context);
            // The image size requested for download comes from Utils.getTamanioImageDownload(3,
            // ...). The display size passed here is the full device size, not the 80% width used
            // in the layout.
            cacheGenericView.setImageById(Imagen,context, String.valueOf(ArrayListClase_Show.get(position).getId_imagen()), Utils.getTamanioImageDownload(3,context),ancho,alto, 0, true, 0, 1, 8, 0, 1);

            // The listener captures position, so each page opens its own show.
            Imagen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    TreeMap<String, String> parametros_tree  = new TreeMap<String, String>();
                    parametros_tree.put("module",ArrayListClase_Show.get(position).getModulo());
                    parametros_tree.put("item",ArrayListClase_Show.get(position).getItem());
                    parametros_tree.put("Fecha",ArrayListClase_Show.get(position).getFecha());
                    parametros_tree.put("Hora",ArrayListClase_Show.get(position).getHora());
                    parametros_tree.put("map",String.valueOf(1));
                    // The navigation entry is stored before the fragment is shown. The parameters
                    // must be in place when screen 82 is built.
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
     * Pager adapter for front-page banners. The list is held in a static field, so every instance
     * shares it, and creating a new adapter replaces the list that older instances use for
     * getCount and analytics.
     */
    public static class ShowCarruselFrontHorizontal extends PagerAdapter {
        private LayoutInflater inflater;
        private Context context;
        private static ArrayList<Item_FrontPage> ArrayList_Item_FrontPage_Temp;
        private int config;
        private int id_Template=0;

        public ShowCarruselFrontHorizontal(Context context,ArrayList<Item_FrontPage> ArrayList_Item_FrontPage_Temp,int config) {
            this.context            = context;
            ShowCarruselFrontHorizontal.ArrayList_Item_FrontPage_Temp =ArrayList_Item_FrontPage_Temp;
            this.config             = config;
            // The template is read once, when the adapter is built. Only templates 4 and 7 change
            // the sizes and draw content, and any other template leaves the page without a drawn
            // item.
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
            switch(id_Template)
            {
                case 4:
                    ancho = Utils.getWidthDevice(context);
                    break;
                case 7:
                    // Template 7 takes the panel margin off both sides and uses 95% of the height.
                    // For example, width 1080 with a margin of 40 gives 1000, and height 1920
                    // gives 1824.
                    ancho = Utils.getWidthDevice(context) - Utils.getTamanioMargenWidthParksPanel(context)*2;
                    Utils.getTamanioMargenWidthParksPanel(context);
                    alto = (int) (alto * 0.95);
                    break;

            }


            // getalto and getancho are fractions of the page size. For example, a fraction of 0.5
            // on a width of 1000 gives an item 500 px wide.
            int alto_item = (int) (alto*itemfront.getalto());
            int ancho_item =(int) (ancho*itemfront.getancho());




            String fecha=null;
            String hora =null;
            int id_imagen=0;


            boolean anyade_pagina=true;


            if(showAction.equals("content"))
            {
                titulo = itemfront.getTitulo();
                subtitulo = itemfront.getSubtitulo();

                if(itemfront.getPhotographs()!=null && itemfront.getPhotographs().size()>0)
                {
                    // Only the first photograph is used. If there is none, or its id is 0, the
                    // module's top-level front image is used instead.
                    id_imagen = (Integer) itemfront.getPhotographs().get(0);
                }

                if(id_imagen==0)
                {
                    id_imagen=FuncionesFrontPage.getImagenFrontModuloPrimerNivel(modulo,context);

                }


            } else if(showAction.equals("random"))
            {
                Object objeto = FuncionesFrontPage.objetoRandom(itemtype,modulo,serviceid,context,itemid_orig);
                // If the random object has a different type than itemtype says, or is null, the
                // cast or getter throws and the page is dropped. An itemtype other than 1, 2, 6 or
                // 13 leaves the title and image empty, but the page is still kept.
                try
                {
                    if(itemtype==1)
                    {
                        Modulo_Generico objeto_random = (Modulo_Generico) objeto;
                        titulo=objeto_random.gettitulo();
                        subtitulo=objeto_random.getsubtitulo();
                        id_imagen = FuncionesFrontPage.getImagenFrontCategoriaActividades(objeto_random,modulo,context);
                        // The click target becomes the id of the randomly chosen object, not the
                        // id configured on the item.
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
                    anyade_pagina =false;
                    e.printStackTrace();
                }
            }
            else if(showAction.equals("next"))
            {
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
                        // A "next" item without a title or a date is dropped. An exception inside
                        // this block is only logged, and the page is kept with whatever fields had
                        // been set.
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

            // Date and time stay null unless the action is "next". The click handler only sends
            // them when they are not null.
            final String fecha_final=fecha;
            final String hora_final=hora;

            RelativeLayout RelativeLayout_item = new RelativeLayout(context);
            RelativeLayout.LayoutParams lp_RelativeLayout_item = new RelativeLayout.LayoutParams(ancho_item, alto_item);
            lp_RelativeLayout_item.addRule(RelativeLayout.CENTER_IN_PARENT);
            RelativeLayout_item.setLayoutParams(lp_RelativeLayout_item);

           CacheImageView ImageView_Item = new CacheImageView(context);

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
            // This width uses the full device width times the fraction, not the width reduced by
            // the template. So under template 7 the centring column is wider than the item inside
            // it.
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
                        if(hora_final!=null)
                        {
                            jsonfront.put("hora",hora_final);
                        }
                        if(fecha_final!=null)
                        {
                            jsonfront.put("fecha",fecha_final);
                        }

                        if(gaptype!=null && gaptype.equals("FULL_SCREEN"))
                        {
                           // The position of a FULL_SCREEN banner is saved in a static field of
                           // FragmentFrontPage before the redirection, so that screen can return
                           // to it.
                           FragmentFrontPage.position_general_frontpage_full_screen    =position_actual;
                        }

                        Log.i("frontpage","posicion "+position_actual+" ");

                        // The event label joins position and "1" as text. For example, position 2
                        // gives "FRONT_BANNER 21", while the value sent is position + 1, which is
                        // 3.
                        AnalyticsUtils.eventAnalytics(context, "FRONT_BANNER " + position + "1", gapType, position + 1, titulo_analytics, "Frontpage");

                        // Failures while sending the event are ignored, so the redirection below
                        // still happens.
                        try {
                            JSONObject json = new JSONObject();
                            json.put("position_element", position + 1);
                            json.put("type_gap_front", gapType);
                            json.put("number_front_element", ArrayList_Item_FrontPage_Temp.size());
                            json.put("module_link", modulo_f);
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_OLD_EVENT", json);
                        } catch (Exception e) {

                        }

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



            // A dropped page is still returned but never added to the pager, and its size is set
            // to 0×0. getCount still counts it, so the pager keeps an empty slot at that position.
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

}
