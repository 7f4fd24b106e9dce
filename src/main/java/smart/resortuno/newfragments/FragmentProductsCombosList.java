/*
 * Builds a product catalog screen for one module item: a swipeable category gallery sits above a
 * vertically scrolling list of product rows. onCreateView builds the layout through
 * CargarTemplate, reads module, item, map, gallery position and voucher filters from the last
 * navigation entry, and starts CargandoInfoSegundoPlano, which loads the module, currency symbol,
 * categories, products and combos off the UI thread. For template 4 its onPostExecute calls
 * Cargar_Info_Template_SR1, which starts Pintar_Gallery and LoadInfoByCategory; each gallery page
 * change calls LoadInfoByCategory again, and its CargandoInfoCategroy task fills Radio_Group with
 * rows built by Obtener_Fila. Almost all state lives in static fields shared by these static
 * methods and tasks, so onCreateView resets them and onDestroy nulls them. Tapping a row saves the
 * gallery page on the current navigation entry and pushes a navigation entry for screen 65.
 */
package smart.resortuno.newfragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Combos_Items;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.modulos.Products_Item_Type;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.utils.UtilsCampaignVoucher;

public class FragmentProductsCombosList extends Fragment implements TabButtonControl, FragmentControl, ListenerGetImage{

    /**
     * Outer vertical scroller around the product list; the ViewPager touch listener in
     * Pintar_Gallery toggles its touch interception so horizontal swipes reach the gallery instead
     * of scrolling the list.
     */
    static ScrollView ScrollView_General = null;
    /**
     * Fresh id from Utils.getNumberId on each onCreateView, handed to the gallery builder;
     * onDestroy and Pintar_Gallery find the ViewPager again through
     * MenuManager.getMe().findViewById with it.
     */
    static int Identificador_View_ViewPager_Catalogo = 0;
    static View view = null;
    static int id_Template = 0;
    /**
     * Gallery container, created with height 0 by Cargar_Template_SR1 and only given
     * altura_vista_slider after loading when no voucher category filter is set, so a
     * category-filtered screen keeps the gallery collapsed.
     */
    static LinearLayout Linear_Fondo_Gallery = null;
    static LinearLayout Layout_Fondo = null;
    /**
     * The four slider sizes come from device width times FACTOR_ALTO_SLIDER, scaled by 1.4, 1.2,
     * 0.1 and 1.0; with a width of 1080 and a factor of 0.5 the base is 540, giving 756, 648, 54
     * and 540 pixels.
     */
    static int altura_vista_slider = 0;
    static int altura_slider = 0;
    static int margen_vista_slider = 0;
    static int anchura_slider_view = 0;
    /**
     * Loaded in CargandoInfoSegundoPlano.doInBackground; supplies the nav bar title, the analytics
     * name and the currency id, and is passed to the discount view and the lobby loader.
     */
    static Modulo_Generico modulo_Generico = null;
    static int id_modulo = 0;
    static int id_item = 0;
    /**
     * Holds the product rows for the selected category; CargandoInfoCategroy replaces its single
     * child each time a category loads.
     */
    static LinearLayout Radio_Group = null;
    /**
     * Set by resultBitmap and read by Pintar_Gallery.doInBackground when the gallery view is
     * built.
     */
    static Bitmap Bitmap_Mask = null;
    /**
     * The value 1, read from the "map" navigation parameter, adds the location icon to the nav bar
     * after loading.
     */
    static int Hay_mapa = 0;
    static Context context = null;
    /**
     * Gallery page index, also used as the index into arr_categorias; restored from the
     * "current_position_gallery" navigation parameter and written back when a row is tapped, so
     * returning to this screen reopens the same category.
     */
    static int current_position_gallery = 0;
    static ArrayList<Product_Categories_Item> arr_categorias = null;
    static ArrayList<Products_Item> arr_productos = null;
    static int margen = 0;
    static ArrayList<Combos_Items> arr_combos = null;
    /**
     * Voucher filters read from navigation: a non-zero category_filtro_voucher forces that
     * category id and stops categories from loading, and a non-zero product_filtro_voucher limits
     * the list to the one product with that id.
     */
    static int id_voucher = -1;
    static int category_filtro_voucher = 0;
    static int product_filtro_voucher = 0;
    /**
     * Currency id from the module and its symbol; the symbol is appended to every non-zero price
     * and becomes "" when the lookup fails or returns null.
     */
    static int currency = 0;
    static String symbol = "";

    /**
     * Price variants of the product whose row Obtener_Fila is building; overwritten for every row
     * and set to null for combos.
     */
    static ArrayList<Products_Item_Type> products_item_type = null;

    ListenerGetImage image_mask_listener;


    /**
     * Each cleanup step has its own try, so a failure in one, such as the ViewPager no longer
     * being found, does not skip nulling the static fields that follow.
     */
    public void onDestroy() {
        super.onDestroy();

        try {
            // If the pager is gone, findViewById yields null and the next call throws, which the
            // empty catch swallows.
            ViewPager mViewPager = (ViewPager) MenuManager.getMe().findViewById(Identificador_View_ViewPager_Catalogo);
            mViewPager.destroyDrawingCache();
            mViewPager.removeAllViews();
        }catch (Exception e){}

        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            Linear_Fondo_Gallery = null;
            view = null;
        }catch (Exception e){}

        try {
            Bitmap_Mask = null;
            arr_categorias = null;
            arr_productos = null;
            arr_combos = null;
            products_item_type = null;
            current_position_gallery = 0;
        }catch (Exception e){}

        // Only a request to the runtime; collection is not guaranteed to happen here.
        System.gc();
    }

    /**
     * Order matters: slider sizes are computed first, then the layout is built, then the static
     * state left by any previous instance is reset, and only then are navigation parameters read
     * and the background load started.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        image_mask_listener = this;
        modulo_Generico = null;
        altura_vista_slider = (int) ((Utils.getWidthDevice(context) * (UtilsElementInterfaces.FACTOR_ALTO_SLIDER)) * 1.4);
        margen_vista_slider = (int) ((Utils.getWidthDevice(context) * (UtilsElementInterfaces.FACTOR_ALTO_SLIDER)) * 0.1);
        altura_slider = (int) ((Utils.getWidthDevice(context) * (UtilsElementInterfaces.FACTOR_ALTO_SLIDER)) * 1.2);
        anchura_slider_view = (int) ((Utils.getWidthDevice(context) * (UtilsElementInterfaces.FACTOR_ALTO_SLIDER)));
        Identificador_View_ViewPager_Catalogo = Utils.getNumberId();
        id_Template = TemplateType.getTemplateEstablishment();
        NavegacionMenuManager.setBackTabNuevoManager();
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.LoadLogoApp();
        // This local shadows the static field, but CargarTemplate also stores its result in the
        // static view, so for templates 4 and 5 both name the same object.
        View view = CargarTemplate(container, id_Template);
        context = container.getContext();
        // These resets are needed because every field is static and would otherwise carry ids,
        // filters and lists over from the last catalog shown.
        id_modulo = -1;
        id_item = -1;
        id_voucher = -1;
        Hay_mapa = 0;
        category_filtro_voucher = 0;
        current_position_gallery = 0;
        product_filtro_voucher = 0;
        arr_categorias = null;
        arr_productos = null;
        arr_combos = null;
        products_item_type = null;

        try {
            // Without a navigation entry nothing is loaded and the bare layout is returned.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null){
                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // module, item and map are required: if any is not a number, valueOf throws, the
                // outer catch logs it, and the background load never starts.
                id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
                id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
                Hay_mapa = Integer.valueOf(nav.Obtener_Parametro("map"));
                // Optional parameters are each parsed in their own try, so a missing one keeps its
                // default of 0, or -1 for the voucher.
                try {
                    current_position_gallery = Integer.valueOf(nav.Obtener_Parametro("current_position_gallery"));
                }catch (Exception e){}
                try {
                    id_voucher = Integer.valueOf(nav.Obtener_Parametro("voucher"));
                }catch (Exception e){}
                try {
                    category_filtro_voucher = Integer.valueOf(nav.Obtener_Parametro("category"));
                }catch (Exception e){}
                try {
                    product_filtro_voucher = Integer.valueOf(nav.Obtener_Parametro("products"));
                }catch (Exception e){}
                // The module and item ids arrive in doInBackground as params[0] and params[1].
                TaskHelper.execute(new CargandoInfoSegundoPlano().execute(id_modulo, id_item));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return view;
    }


    public void backTabButtonAction() {
        try {
            // Going back is delegated to the navigation store, which decides the previous screen.
            Almacen_Navegacion.Back_Navegation_View();
        }catch (Exception e){}
    }

    public void nextTabButtonAction() {

    }

    public void optionTabButtonAction(String tag, int which) {
        if (tag.equals("alert_dialog")){
            switch (which) {

                case 2:

                    break;
                case 1:


                    break;
                case 0:
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Template 4 builds the layout here and shows the home button; template 5 hands a fresh
     * Layout_Fondo to the lobby builder; for any other id the static view is returned unchanged.
     */
    public static View CargarTemplate(ViewGroup container, int id_Template){
        switch (id_Template){
            case 4:
                Gestion_Nav_Bar.loadNavBarHomeButton();
                try {
                    view = Cargar_Template_SR1(container);
                }catch (Exception e){}
                break;
            case 5:
                try {
                    Layout_Fondo = new LinearLayout(container.getContext());
                    view = Gestion_View_Lobby.Load_View_Lobby_Catalogo_Template(container, Layout_Fondo);
                }catch (Exception e){}
                break;
        }
        return view;
    }

   /**
    * Builds root > Layout_Fondo (vertical) > [Linear_Fondo_Gallery, ScrollView_General >
    * Radio_Group], storing each piece in a static field so the loading tasks can fill it later.
    */
   static public View Cargar_Template_SR1(ViewGroup container){
        Context context = container.getContext();

        // Crear un  LinearLayout como root
        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        // The empty listener makes the root clickable, so taps on blank areas are consumed by it
        // rather than passed on.
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Crear un ScrollView General

        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);

        // Crear un LinearLayout que representa al  fondo

        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        // Minimum height is 90% of the screen height, so a screen 1920 pixels tall gets at least
        // 1728 pixels even when the list is short.
        Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.9));

        // Crear Un LinearLayout que representa el Gallery
        Linear_Fondo_Gallery = new LinearLayout(context);
        // Zero height keeps the gallery invisible until CargandoInfoSegundoPlano resizes it.
        LinearLayout.LayoutParams lp_Linear_Fondo_Gallery =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        Linear_Fondo_Gallery.setLayoutParams(lp_Linear_Fondo_Gallery);
        Linear_Fondo_Gallery.setGravity(Gravity.CENTER);
        Layout_Fondo.addView(Linear_Fondo_Gallery);

        // Crear Un LinearLayout Radio_Group que contendra el listado de productos
        Radio_Group = new LinearLayout(context);
        LinearLayout.LayoutParams lp_radioGroup = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Radio_Group.setLayoutParams(lp_radioGroup);

        ScrollView_General.addView(Radio_Group);

        Layout_Fondo.addView(ScrollView_General);

        Layout_root.addView(Layout_Fondo);

        return Layout_root;
    }

    /**
     * Called from two places: after the background load, and again from resultBitmap. Each call
     * starts a gallery build only when categories exist, then reloads the list for the category at
     * current_position_gallery.
     */
    public static void Cargar_Info_Template_SR1(){
        try {
            // When a voucher category filter is set, arr_categorias stays null, so no gallery is
            // built and only the list for that category is loaded.
            if (arr_categorias != null && arr_categorias.size()>0){
                // The task is kept in Utils.arrAsyncTask along with the other loading tasks.
                Utils.arrAsyncTask.add(new Pintar_Gallery().execute(arr_categorias));
            }
        }catch (Exception e){}

        try {
            LoadInfoByCategory(current_position_gallery);
            margen = Utils.getTamanioMargenTemplate(context);
            // Background images are sized from the current width and height of Layout_Fondo, which
            // are 0 before the first layout pass.
            Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo,2,"BACKGROUND_LIST_PRODUCTS_ROOM_SERVICE_IMAGE",Utils.getTamanioImageDownload(3,context),Layout_Fondo.getWidth(), Layout_Fondo.getHeight(),0,0);
            Funciones_Utilidades.Obtener_Image_Template(context,Linear_Fondo_Gallery,2,"BACKGROUND_SLIDER_CATEGORY_ROOM_SERVICE_IMAGE",Utils.getTamanioImageDownload(3,context),Layout_Fondo.getWidth(), altura_slider,0,0);
        }catch (Exception e){}
    }

   /**
    * Builds one list row: tipo 3 reads a Combos_Items and any other tipo a Products_Item. The row
    * is a RelativeLayout with a background image holding a horizontal line split into a 75% name
    * column and a 25% price column; tipo 1 also gets a discount strip under the name. Row height
    * starts at the template's list row size.
    */
   static public View Obtener_Fila(Context context, Object objeto, int tipo){

       int id_objeto;
       boolean show_from = false;
       int altura_fila = TemplateType.getTamanioFilasListados(context);

       RelativeLayout rel_layout_fila = new RelativeLayout(context);
       RelativeLayout.LayoutParams rel_Layout_fila_params = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), RelativeLayout.LayoutParams.WRAP_CONTENT);
       rel_layout_fila.setMinimumHeight(altura_fila);
       rel_layout_fila.setLayoutParams(rel_Layout_fila_params);
       Funciones_Utilidades.Obtener_Image_Template_Plus(context,rel_layout_fila,1,"BACKGROUND_ITEM_LIST_PRODUCTS_ROOM_SERVICE_IMAGE",Utils.getTamanioImageDownload(1, MenuManager.getMe()),Utils.getWidthDevice(context),altura_fila,0,0,5);

       LinearLayout Layout_fila = new LinearLayout(context);
       LinearLayout.LayoutParams lp_Layout_fila = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
       Layout_fila.setOrientation(LinearLayout.HORIZONTAL);
       Layout_fila.setMinimumHeight(altura_fila);
       Layout_fila.setLayoutParams(lp_Layout_fila);

       LinearLayout Layout_fila_Textos_ND = new LinearLayout(context);
       LinearLayout.LayoutParams lp_Layout_fila_Textos_ND = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context) * 0.75), LinearLayout.LayoutParams.MATCH_PARENT);
       // Top and bottom margin of the name column is 3% of device width, for example 32 pixels on
       // a 1080 pixel screen.
       int margin = (int) (Utils.getWidthDevice(context) * 0.03);
       lp_Layout_fila_Textos_ND.setMargins(0,margin,0,margin);
       Layout_fila_Textos_ND.setLayoutParams(lp_Layout_fila_Textos_ND);
       Layout_fila_Textos_ND.setOrientation(LinearLayout.VERTICAL);
       Layout_fila_Textos_ND.setGravity(Gravity.LEFT | Gravity.CENTER);
       Layout_fila.addView(Layout_fila_Textos_ND);

       TextView textView_item = new TextView(context);
       LinearLayout.LayoutParams lp_textView_item = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context) * 0.75), LinearLayout.LayoutParams.WRAP_CONTENT);
       textView_item.setLayoutParams(lp_textView_item);

       Combos_Items combo = null;
       Products_Item producto = null;

       if (tipo == 3){
           combo = (Combos_Items)objeto;
           Funciones_Utilidades.Pon_Atributos_texto_Full(combo.getName(),context,"PRODUCT_NAME_ROOM_SERVICE_FONT", textView_item,4,Gravity.LEFT| Gravity.CENTER,Utils.getTamanioMargenTemplateDoublePorcent(context),0,0,0);
           id_objeto = combo.getid();
           // Combos have no price variants; clearing the shared field keeps the previous product's
           // variants from being priced here.
           products_item_type = null;
       }else{
           producto = (Products_Item)objeto;
           Funciones_Utilidades.Pon_Atributos_texto_Full(producto.getName(),context,"PRODUCT_NAME_ROOM_SERVICE_FONT", textView_item,4,Gravity.LEFT| Gravity.CENTER,Utils.getTamanioMargenTemplateDoublePorcent(context),0,0,0);
           id_objeto = producto.getid();
           // Variants are fetched for each product row and decide which price branch below
           // applies.
           products_item_type = Funciones_Utilidades.Obtener_Products_Item_Type(id_modulo,id_item,producto.getid(),context);

       }

       Layout_fila_Textos_ND.addView(textView_item);



       LinearLayout Layout_fila_Textos_PF = new LinearLayout(context);
       LinearLayout.LayoutParams lp_Layout_fila_Textos_PF = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context) * 0.25), LinearLayout.LayoutParams.MATCH_PARENT);
       Layout_fila_Textos_PF.setLayoutParams(lp_Layout_fila_Textos_PF);
       Layout_fila_Textos_PF.setOrientation(LinearLayout.VERTICAL);
       Layout_fila_Textos_PF.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
       Layout_fila.addView(Layout_fila_Textos_PF);



       TextView textView_item_from = new TextView(context);
       // The "from" label starts at 0 by 0 so it takes no space unless show_from later gives it a
       // width.
       LinearLayout.LayoutParams lp_textView_item_from = new LinearLayout.LayoutParams(0,0);
       textView_item_from.setLayoutParams(lp_textView_item_from);

       TextView textView_item_price = new TextView(context);
       LinearLayout.LayoutParams lp_textView_item_price = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context) * 0.25), LinearLayout.LayoutParams.WRAP_CONTENT);
       textView_item_price.setLayoutParams(lp_textView_item_price);

       String price = "";
       double priced = 0;
       // Price rules: more than one variant shows the lowest price with a "from" label; exactly
       // one shows that variant's price; none leaves the price empty; a zero price always becomes
       // an empty string. For example, variants priced 5 and 8 show the printed minimum followed
       // by the symbol, with the label above.
       if(products_item_type != null && products_item_type.size() > 1){
           price = String.valueOf(Funciones_Utilidades.getminPriceFromProductType(products_item_type));
           priced = Funciones_Utilidades.getminPriceFromProductType(products_item_type);
           if (Utils.checkPriceIsNotZero(price)){
               price = price+symbol;
               show_from = true;
           }else{
               price="";
               show_from = false;
           }
       }else{
           show_from = false;
       }
       if(products_item_type != null && products_item_type.size() == 1){
           Products_Item_Type product_item = products_item_type.get(0);
           price = ""+product_item.getprice();
           priced = product_item.getprice();
           if (Utils.checkPriceIsNotZero(price)){
               price = price+symbol;
           }else{
               price="";
           }
       }
       if (show_from){
           LinearLayout.LayoutParams lp_textView_item_from1 = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context) * 0.25), LinearLayout.LayoutParams.WRAP_CONTENT);
           textView_item_from.setLayoutParams(lp_textView_item_from1);
           Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"FROM"),context,"TEXT_PRICE_FROM_ROOM_SERVICE_FONT", textView_item_from,4,Gravity.RIGHT | Gravity.CENTER_VERTICAL,0,0,Utils.getTamanioMargenTemplateDoublePorcent(context),0);
       }
       // For combos the combo's own price replaces whatever the variant branches produced.
       if (tipo == 3){
           price = ""+combo.getprice();
           if (Utils.checkPriceIsNotZero(price)){
               price = price+symbol;
           }else{
               price="";
           }
       }
       Funciones_Utilidades.Pon_Atributos_texto_Full(price,context,"PRICE_PRODUCT_ROOM_SERVICE_FONT", textView_item_price,4,Gravity.RIGHT | Gravity.CENTER_VERTICAL,0,0,Utils.getTamanioMargenTemplateDoublePorcent(context),0);
       Layout_fila_Textos_PF.addView(textView_item_from);
       Layout_fila_Textos_PF.addView(textView_item_price);

       if(tipo == 1){
           LinearLayout Layout_fila_Textos_D = new LinearLayout(context);
           LinearLayout.LayoutParams lp_Layout_fila_Textos_D = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context) * 0.75), LinearLayout.LayoutParams.WRAP_CONTENT);
           Layout_fila_Textos_D.setLayoutParams(lp_Layout_fila_Textos_D);
           Layout_fila_Textos_D.setOrientation(LinearLayout.HORIZONTAL);
           Layout_fila_Textos_ND.addView(Layout_fila_Textos_D);
           // The discount strip receives the computed price text and value, the voucher id and the
           // price TextView, so it can present the price with or without discount.
           UtilsCampaignVoucher.getViewDescuent(context,modulo_Generico,id_objeto,"CATALOG_PRODUCT_DISCOUNT_BACKGROUND_IMAGE","CATALOG_PRODUCT_DISCOUNT_FONT",price,Layout_fila_Textos_D,Utils.getTamanioMargenTemplateDoublePorcent(context), producto,"PRODUCT_PRICE_WITHOUT_DISCOUNT_FONT", id_voucher,textView_item_price,priced);
       }

       rel_layout_fila.addView(Layout_fila);
       // The row tag carries tipo and id_objeto as JSON; CargarDetalleCategoriaCatalog parses them
       // back to know which item was tapped.
       JSONObject jsonparams = new JSONObject();
       try {
           jsonparams.put("tipo",tipo);
           jsonparams.put("id_objeto",id_objeto);
           Layout_fila.setTag(jsonparams.toString());
       } catch (JSONException e) {
           e.printStackTrace();
       }
       Layout_fila.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               CargarDetalleCategoriaCatalog(view);
           }
       });
       return rel_layout_fila;
   }

   /**
    * First saves the current gallery page on the existing navigation entry so it is restored on
    * return, then builds the parameters for screen 65 in a TreeMap, pushes the new entry and shows
    * it through ManagerInterno. Any failure, such as a missing or malformed tag, is logged and
    * nothing opens.
    */
   public static void CargarDetalleCategoriaCatalog(View view){
       try {
           Almacen_Navegacion.agnadeParametroUltimaNavegacion("current_position_gallery",String.valueOf(current_position_gallery));
           JSONObject jsontag = new JSONObject(view.getTag().toString());
           int tipo = jsontag.getInt("tipo");
           int id_objeto = jsontag.getInt("id_objeto");
           TreeMap<String, String> parametros_tree_catalogo = new TreeMap<String, String>();
           parametros_tree_catalogo.put("module", String.valueOf(id_modulo));
           parametros_tree_catalogo.put("item", String.valueOf(id_item));
           parametros_tree_catalogo.put("map",String.valueOf(0));
           parametros_tree_catalogo.put("tipo",String.valueOf(tipo));
           parametros_tree_catalogo.put("id_objeto",String.valueOf(id_objeto));
           parametros_tree_catalogo.put("turn","");
           parametros_tree_catalogo.put("name","");
           parametros_tree_catalogo.put("view",String.valueOf(RoomServicesCatalogDialogFragment.Tipo_Screem_Catalog));
           parametros_tree_catalogo.put("viene_desde_roomservice_selector","");
           // The voucher parameter is added whenever id_voucher is not 0, which includes its
           // default of -1.
           if(id_voucher != 0) {
               parametros_tree_catalogo.put("voucher",String.valueOf(id_voucher));
           }
           Navegacion navegacion1 = new Navegacion(65, 0, parametros_tree_catalogo);
           Almacen_Navegacion.Aniadir_Elemento(navegacion1);
           ManagerInterno.show(65, MenuManager.getMeFragmentManager(), 10,0,String.valueOf(65));
       } catch (Exception e) {
           e.printStackTrace();
       }
   }

    @Override
    public void resultBitmap(Bitmap bit, String info) {
        Logger.debugSR1_Full("CATALOGO","bitmap en result es: "+bit,"");
        Bitmap_Mask = bit;
        Cargar_Info_Template_SR1();
    }

    /**
     * Builds the gallery view off the UI thread from Bitmap_Mask, the category list and the slider
     * sizes, then attaches it under Linear_Fondo_Gallery and wires up the ViewPager it contains.
     */
    private static class Pintar_Gallery extends AsyncTask<ArrayList<Product_Categories_Item>, Void, View> {

        public Pintar_Gallery() {
        }

        protected void onPreExecute() {

        }

        protected void onPostExecute(final View view) {
            // onPostExecute already runs on the UI thread, where runOnUiThread runs the Runnable
            // at once.
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public void run() {
                    try {
                        Linear_Fondo_Gallery.addView(view);
                        ViewPager mViewPager = (ViewPager) MenuManager.getMe().findViewById(Identificador_View_ViewPager_Catalogo);
                        // Reopens the page saved in navigation, or page 0 on first entry.
                        mViewPager.setCurrentItem(current_position_gallery);
                        mViewPager.setOnTouchListener(new View.OnTouchListener() {

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                boolean consumed = false;
                                int action = event.getAction();
                                // DOWN and MOVE stop the outer ScrollView from intercepting, so a
                                // horizontal drag stays with the pager; UP hands interception
                                // back. These return false so the pager still handles the event,
                                // while any other action returns true and is consumed here.
                                switch (action) {
                                    case MotionEvent.ACTION_DOWN:
                                        // Disallow ScrollView to intercept touch events.
                                        ScrollView_General.requestDisallowInterceptTouchEvent(true);
                                        break;
                                    case MotionEvent.ACTION_UP:
                                        // Allow ScrollView to intercept touch events.
                                        ScrollView_General.requestDisallowInterceptTouchEvent(false);
                                        break;
                                    case MotionEvent.ACTION_MOVE:
                                        ScrollView_General.requestDisallowInterceptTouchEvent(true);
                                        break;
                                    default:
                                        consumed = true;
                                        break;
                                }
                                return consumed;
                            }
                        });
                        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            public void onPageSelected(int position) {


                                // The page index is passed straight on as the category index, so
                                // page 2 lists products of the third category.
                                LoadInfoByCategory(position);
                                try {
                                    // The gallery view's tag holds JSON used to repaint the
                                    // highlighted background for the chosen page.
                                    JSONObject jsonRelacionesIds = new JSONObject(view.getTag().toString());
                                    current_position_gallery = position;
                                    UtilsElementInterfaces.repinta_fondo_seleccionado(position, jsonRelacionesIds);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            public void onPageScrollStateChanged(int state) {

                            }
                        });

                    }catch (Exception e){}

                }
            });

        }

        protected View doInBackground(ArrayList<Product_Categories_Item>... params) {
            View view = null;
            try {
                // params[0] is the arr_categorias list passed to execute; any exception leaves the
                // view null.
                view = UtilsElementInterfaces.ViewGalleryRoomServices(Bitmap_Mask, MenuManager.getMe(), Utils.getWidthDevice(MenuManager.getMe()), altura_slider,params[0], margen_vista_slider, Identificador_View_ViewPager_Catalogo,current_position_gallery);
            }catch (Exception e){}

            return view;
        }

    }

    /**
     * Non-static inner class that loads all data for the screen; doInBackground always returns
     * true and onPostExecute ignores the value, acting only on id_Template.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
        }

        protected void onPreExecute() {

        }

        protected void onPostExecute(Boolean items) {

            switch (id_Template) {
                case 4:
                    try {
                        if(Hay_mapa == 1) {
                            Gestion_Nav_Bar.LoadImagenRightNavBar("LOCATION_ICON_NAVIGATION_BAR_IMAGE");
                        }
                        try {
                            // If the module did not load, the nav bar falls back to the app logo.
                            Gestion_Nav_Bar.ChangeTextNavBar(modulo_Generico.gettitulo());
                        }catch (Exception e){
                            Gestion_Nav_Bar.LoadLogoApp();
                        }
                        // Clears any gallery left from an earlier build before a new one is added.
                        Linear_Fondo_Gallery.removeAllViewsInLayout();
                        // With a voucher category filter the gallery stays at height 0 and only
                        // the list for that category is loaded.
                        if (category_filtro_voucher!=0){
                            Cargar_Info_Template_SR1();
                        }else{
                            MenuManager.getMe().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Expands the gallery to altura_vista_slider, for example 756
                                    // pixels in the sizing example above.
                                    LinearLayout.LayoutParams lp_Linear_Fondo_Gallery =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_vista_slider);
                                    Linear_Fondo_Gallery.setLayoutParams(lp_Linear_Fondo_Gallery);
                                }
                            });

                            // Both runnables are queued to the UI thread in order, so the list and
                            // gallery load after the resize.
                            MenuManager.getMe().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cargar_Info_Template_SR1();
                                }
                            });
                        }
                    }catch (Exception e){}
                    break;
                case 5:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Template 5 hands the loaded categories, products, ids, currency
                                // and module to the lobby builder instead of using the gallery and
                                // list built here.
                                Gestion_View_Lobby.Load_View_Lobby_Catalogo_Container_Info(context,
                                        Layout_Fondo,
                                        arr_categorias,
                                        arr_productos,
                                        id_modulo,
                                        id_item,
                                        currency,
                                        symbol,
                                        modulo_Generico);
                            }
                        });

                    } catch (Exception e) {}
                    break;
            }
        }

        /**
         * Steps depend on order: the module must load first because currency comes from it; an
         * exception at any step skips the ones after it, leaving later lists null, and true is
         * still returned.
         */
        protected Boolean doInBackground(Integer... params) {

            try {
                //se obtiene objeto modulo_generico
                modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(params[0], params[1], context,null,null);
                //enviar el titulo del analytics
                try {
                    // Analytics has its own try, so a module without an analytics name does not
                    // stop the data load.
                    String name_modulo = modulo_Generico.getTitulo_analytics();
                    AnalyticsUtils.setScreenAnalytics(  "Catalog - " + name_modulo,  context,  true  );
                }catch (Exception e){}
                currency = modulo_Generico.getcurrency();
                try {
                    symbol = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context,String.valueOf(currency)).getsymbol();
                    if(symbol == null) {
                        symbol = "";
                    }
                }catch (Exception e){
                    symbol = "";
                }
                // Categories are loaded only without a voucher category filter; otherwise
                // arr_categorias stays null from the reset in onCreateView.
                if (category_filtro_voucher==0){
                    arr_categorias = Funciones_Utilidades.ObtenerProductCategorias_Modulo(params[0],params[1], context);
                }
                arr_productos = Funciones_Utilidades.Obtener_Products_Item(params[0],params[1],context);
                arr_combos = Funciones_Utilidades.Obtener_Combos_Items(params[0],params[1],context);
            }catch (Exception e){}
            return true;
        }
    }

    /**
     * Clears the current rows at once and builds the new list in the background; id is a gallery
     * position, not a category id.
     */
    public static void LoadInfoByCategory(int id){
        try {
            Radio_Group.removeAllViews();
            Utils.arrAsyncTask.add(new CargandoInfoCategroy().execute(id));
        }catch (Exception e){}


    }

    /**
     * Builds the whole list for one category into a detached LinearLayout in doInBackground;
     * onPostExecute swaps it into Radio_Group, and only for template 4.
     */
    public static class CargandoInfoCategroy extends AsyncTask<Integer, Void, View> {
        @Override
        protected void onPreExecute() {}

        @Override
        protected void onPostExecute(final View view) {

            switch (id_Template) {
                case 4:
                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                Radio_Group.removeAllViews();
                                Radio_Group.addView(view);
                            }catch (Exception e){}
                        }
                    });
                    break;
            }

        }

        @Override
        protected View doInBackground(Integer... integers) {

            int id_categoria = 0;
            LinearLayout Layout_Temp = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_Temp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Layout_Temp.setOrientation(LinearLayout.VERTICAL);
            Layout_Temp.setLayoutParams(lp_Layout_Temp);

            try {
                TemplateType.getTamanioFilasListados(context);

                margen = Utils.getTamanioMargenTemplate(context);
                // A voucher category id wins; otherwise the position indexes arr_categorias, so
                // position 0 takes the first category's id.
                if (category_filtro_voucher != 0){
                    id_categoria = category_filtro_voucher;
                }else{
                    Product_Categories_Item categoria = arr_categorias.get(integers[0]);
                    id_categoria = categoria.getid();
                }
                // With a product filter, only the first product whose id matches gets a row and
                // separator, and the list is returned right away; if none matches, the list is
                // empty. Without it, every product in the chosen category gets a row.
                for(int j = 0; j < arr_productos.size(); j++){
                    Products_Item producto = arr_productos.get(j);
                    if (product_filtro_voucher != 0){
                        if (product_filtro_voucher == producto.getid()){
                            View view_fila = Obtener_Fila(context,producto,1);
                            Layout_Temp.addView(view_fila);
                            // Separator height is 0.2% of screen height, truncated: 1920 pixels
                            // gives 3.84, so 3 pixels.
                            View view_barra = CargarBarraSeparatoria(context, Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.002),0);
                            Layout_Temp.addView(view_barra);
                            return Layout_Temp;
                        }else{
                            continue;
                        }
                    }
                    if (id_categoria == producto.getid_category()){
                       View view_fila = Obtener_Fila(context,producto,1);
                       Layout_Temp.addView(view_fila);
                       View view_barra = CargarBarraSeparatoria(context, Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.002),0);
                       Layout_Temp.addView(view_barra);
                    }
                }

            }catch (Exception e){}

            // If any step throws, such as reading a category from a null or short arr_categorias,
            // the rows added so far are returned, possibly none.
            return Layout_Temp;
        }

    }

    /**
     * Builds a separator of the given size with equal left and right margins and loads the
     * separator image into it; the callers here pass a margin of 0.
     */
    public static View CargarBarraSeparatoria(Context context, int ancho, int alto, int margen){
        LinearLayout Layout_Barra = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Barra = new LinearLayout.LayoutParams(ancho,alto);
        lp_Layout_Barra.setMargins(margen,0,margen,0);
        Layout_Barra.setGravity(Gravity.CENTER);
        Layout_Barra.setLayoutParams(lp_Layout_Barra);
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_Barra,2,"SEPARATION_LINES_PRODUCTS_ROOM_SERVICE_IMAGE",Utils.getTamanioImageDownload(1,MenuManager.getMe()),ancho,alto,0,0);
        return Layout_Barra;
    }

}
