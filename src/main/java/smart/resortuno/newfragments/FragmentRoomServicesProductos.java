/*
 * Builds and drives a room-service product screen: a swipeable category gallery on top, a
 * scrolling list of the selected category's products below, a cart tooltip and a bottom
 * finish-order button. onCreateView lays out the empty views and reads turn, voucher and gallery
 * position from the last navigation entry. CargandoInfoSegundoPlano then loads the module,
 * currency, categories and products for module 18. Its image callback, resultBitmap, calls
 * Cargar_Info_Template_SR1, which paints the gallery and the current category's rows in further
 * background tasks. Almost all state lives in static fields shared by these steps, so each step
 * relies on the earlier ones having filled them.
 */
package smart.resortuno.newfragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.interfaces.ChangeCustomPicker;
import smart.resortuno.lib.Class_Room_Services;
import smart.resortuno.lib.CustomPickerAndroid;
import smart.resortuno.lib.ExpandCollapseLayout;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesRoomServices;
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
import smart.resortuno.templates.TemplateType;

/**
 * Implements the tab-button callbacks for back and next, the picker-change callbacks that refresh
 * the cart button, and the image listener that receives the category mask bitmap. Because its
 * fields are static, a second instance shares and overwrites the first one's views and data.
 */
public class FragmentRoomServicesProductos extends Fragment implements TabButtonControl, FragmentControl, ChangeCustomPicker, ListenerGetImage {

    /**
     * Context of the container, assigned in onCreateView and read by the background tasks to build
     * views and query data.
     */
    static Context context;
    /**
     * Root view of the current layout. CargarTemplate writes it, and onDestroy releases its
     * drawables and clears it.
     */
    static View view = null;
    /**
     * Template id from TemplateType. Only 4, 5 and 7 build the layout and trigger data drawing.
     */
    static int id_Template = 0;
    static int Hay_mapa = 0;
    /**
     * First module entry returned for the module id; it supplies the item id and the currency id.
     */
    static Modulo_Generico modulo_Generico = null;
    /**
     * Horizontal margin for rows and separators. It is set from the template default each time a
     * category list is built and is 0 until then.
     */
    static int margen = 0;
    static int currency = 0;
    /**
     * Currency symbol appended right after every formatted price, with no space. It falls back to
     * the empty string when the lookup fails or returns null.
     */
    static String symbol = "";
    /**
     * Service turn from the navigation parameter "turn", or -1 when that parameter is absent or
     * not a number. Only products whose service turns include this value are listed.
     */
    static int turn_fragment = -1;
    /**
     * Voucher id from navigation, -1 by default. Outgoing navigations pass it whenever it is not
     * 0, so the -1 default is passed on as well.
     */
    static int id_voucher = -1;
    /**
     * Title shown in the nav bar, also passed on to the cart and detail screens.
     */
    static String name = "";
    static int category_filtro_voucher = 0;
    /**
     * Module id, set to 18 once a navigation entry exists and -1 otherwise.
     */
    static int id_modulo = 0;
    /**
     * Item id of the loaded module. It stays -1 until the loader sets it from modulo_Generico.
     */
    static int id_item = 0;
    /**
     * Index of the gallery page, and so of the category shown. It is restored from navigation and
     * saved back before a detail screen opens, so that returning reopens the same category.
     */
    static int current_position_gallery = 0;
    /**
     * Generated view id passed to the gallery builder and used to find the ViewPager once it is
     * attached.
     */
    static int Identificador_View_ViewPager_RoomServices;
    /**
     * The current instance as picker listener, handed to every quantity picker built in the rows.
     */
    public static ChangeCustomPicker changeCustomPicker = null;
    /**
     * Cart mode switch. When true, the finish-order button at the bottom reflects the cart. When
     * false, the nav-bar cart icon, count bubble and tooltip are used instead. No code in this
     * class reassigns it.
     */
    private static boolean capamoscarrito = true;
    /**
     * Gallery holder height: 1.4 times the slider factor applied to the device width. It is also
     * subtracted from the list height when the button is shown.
     */
    static int altura_vista_slider = 0;
    /**
     * Height given to the gallery pages and to the slider background: 1.2 times the factor applied
     * to the width.
     */
    static int altura_slider =0;
    static int margen_vista_slider = 0;
    /**
     * Width requested for the mask image: exactly the factor times the device width.
     */
    static int anchura_slider_view = 0;
    /**
     * Tooltip height is half the device width times 0.59, computed once when the class loads. On a
     * 1080-pixel-wide screen that is 540 * 0.59 = 318.6, truncated to 318.
     */
    static int alto_Tooltip = (int) (Utils.getWidthDevice(FragmentRoomServicesProductos.context) * 0.5 * 0.59);
    /**
     * Container of the product rows built by the latest category task. It is returned to
     * onPostExecute, which places it in Radio_Group.
     */
    static LinearLayout Layout_Temp;
    /**
     * Category container image delivered to resultBitmap and used as a mask by the gallery
     * builder; it may be null.
     */
    static Bitmap Bitmap_Mask;
    static RelativeLayout Layout_Tool_Tip;
    static TextView TextView_Button;
    static ScrollView ScrollView_General;
    static LinearLayout Layout_Fondo;
    static LinearLayout Linear_Fondo_Gallery;
    static LinearLayout Layout_Button;
    /**
     * Vertical container inside the scroll view that holds the current category's product list; it
     * is emptied before each reload.
     */
    static LinearLayout Radio_Group;
    static ArrayList<Product_Categories_Item> arr_categorias;
    /**
     * Categories that have products for the current turn. Gallery pages and category indexes refer
     * to positions in this list.
     */
    static ArrayList<Product_Categories_Item> arr_categorias_info;
    /**
     * Size types of the product last passed to Obtener_Fila as a header row. They decide whether
     * its price shows as a single value or as "from"; the field is set to null for combo rows.
     */
    static ArrayList<Products_Item_Type> products_item_type;
    static ArrayList<Products_Item> arr_productos;
    static ArrayList<Combos_Items> arr_combos;
    static ArrayList<Modulo_Generico> array_modulo_room_services;
    /**
     * Task list cancelled by deleteArrayAsyntac_Info and created lazily.
     */
    public static ArrayList<AsyncTask> arrAsyncTask_info;
    /**
     * Listener given to the image loader. It is set to this fragment so that resultBitmap receives
     * the mask.
     */
    ListenerGetImage image_mask_listener;

    /**
     * Releases the drawables of the whole view tree and drops the static references to the root,
     * the background column and the mask, so they can be collected after the screen closes. Any
     * failure is ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            try {
                Bitmap_Mask = null;
            } catch (Exception e) {
            }
            System.gc();
        } catch (Exception e) {
        }
    }

    /**
     * Sets up the screen in order: slider sizes, layout, nav bar and navigation-derived state,
     * then the background loader. Sizes come before CargarTemplate because the gallery holder's
     * height is read there. With width 1080 and a slider factor of 0.5, the holder is 756, the
     * margin 54, the slider 648 and the mask width 540. The empty layout is returned at once and
     * the content fills in later through callbacks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        altura_vista_slider = (int) (Utils.getWidthDevice(context) * UtilsElementInterfaces.FACTOR_ALTO_SLIDER*1.4);
        margen_vista_slider = (int) (Utils.getWidthDevice(context) * UtilsElementInterfaces.FACTOR_ALTO_SLIDER*0.1);
        altura_slider = (int) (Utils.getWidthDevice(context) * UtilsElementInterfaces.FACTOR_ALTO_SLIDER*1.2);
        anchura_slider_view = (int) (Utils.getWidthDevice(context) * UtilsElementInterfaces.FACTOR_ALTO_SLIDER);

        // Set before the loader starts, because the loader's onPostExecute passes this listener to
        // the image fetch.
        image_mask_listener = this;
        id_Template = TemplateType.getTemplateEstablishment();
        View view = null;
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.LoadLogoApp();
        view = CargarTemplate(container, id_Template);
        context = container.getContext();
        NavegacionMenuManager.setBackTabNuevoManager();
        // The nav-bar cart icon appears only in nav-bar mode; in the default mode the bottom
        // button plays that role.
        if (!capamoscarrito) {
            Gestion_Nav_Bar.LoadImagenRightNavBar("SHOPPING_CART_ICON_ROOM_SERVICE_IMAGE");
        }
        // Resets shared state left by any earlier instance before the navigation entry is read,
        // since every field here is static.
        id_modulo = -1;
        id_item = -1;
        id_voucher = -1;
        Hay_mapa = 0;
        category_filtro_voucher = 0;
        current_position_gallery = 0;
        // Registers this instance so the pickers built for its rows call back into it.
        changeCustomPicker = this;
        name = "";
        // A fresh id for this creation, later passed to the gallery builder and used to look up
        // the ViewPager.
        Identificador_View_ViewPager_RoomServices = Utils.getNumberId();
        try {
            // Without a navigation entry nothing loads and the module stays -1.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                try {
                    // Each parameter is parsed on its own. A missing or non-numeric value keeps
                    // the default set above; for example, no "voucher" leaves id_voucher at -1.
                    turn_fragment = Integer.valueOf(nav.Obtener_Parametro("turn"));
                } catch (Exception e) {
                }
                try {
                    id_voucher = Integer.valueOf(nav.Obtener_Parametro("voucher"));
                } catch (Exception e) {
                }
                try {
                    current_position_gallery = Integer.valueOf(nav.Obtener_Parametro("current_position_gallery"));
                } catch (Exception e) {
                }
                id_modulo = 18;

                // When the side-menu name is used, name stays empty, so later navigations pass an
                // empty name. In every other case the "name" parameter becomes both the title and
                // name.
                if (Clase_Configuracion.navbar_tx_cambiados && id_Template == 4) {
                    // navbar text taken from the side menu module name when available
                    String namenavbar = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(18, context);
                    if (Utils.checkStr(namenavbar)) {
                        Gestion_Nav_Bar.ChangeTextNavBar(namenavbar);
                    } else {
                        try {
                            name = nav.Obtener_Parametro("name");
                            Gestion_Nav_Bar.ChangeTextNavBar(name);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    try {
                        name = nav.Obtener_Parametro("name");
                        Gestion_Nav_Bar.ChangeTextNavBar(name);
                    } catch (Exception e) {
                    }
                }

                // Starts the chain: the loader fills the data, and its image callback draws the
                // gallery and the list.
                new CargandoInfoSegundoPlano().execute(id_modulo);
            }
        } catch (Exception e) {
            // Failures are only logged; the bare layout is still returned.
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Pops the navigation stack; errors are ignored.
     */
    @Override
    public void backTabButtonAction() {
        try {
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception e) {
        }
    }

    /**
     * Acts as a toggle first: a visible tooltip is hidden and nothing else happens. Otherwise, in
     * nav-bar cart mode only, it opens screen 209 when the cart has available items, or shows the
     * tooltip when it has none.
     */
    @Override
    public void nextTabButtonAction() {
        if (Layout_Tool_Tip.getVisibility() == View.VISIBLE) {
            Layout_Tool_Tip.setVisibility(View.INVISIBLE);
        } else {
            if (!capamoscarrito) {
                // The null check comes first, so a cart list that was never created counts as
                // empty.
                if (FuncionesRoomServices.ArrrayListClass_Room_Services != null && FuncionesRoomServices.ObtenerRoomServicesAvailable().size() > 0) {
                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                    parametros_tree.put("module", String.valueOf(id_modulo));
                    parametros_tree.put("item", String.valueOf(id_item));
                    parametros_tree.put("map", String.valueOf(0));
                    parametros_tree.put("turn", String.valueOf(turn_fragment));
                    parametros_tree.put("name", name);
                    // The -1 default also passes this check, so it is sent whenever no voucher was
                    // given.
                    if (id_voucher != 0) {
                        parametros_tree.put("voucher", String.valueOf(id_voucher));
                    }
                    Navegacion navegacion = new Navegacion(209, 0, parametros_tree);
                    Almacen_Navegacion.Aniadir_Elemento(navegacion);
                    ManagerInterno.show(209, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(209));
                } else {
                    if (!capamoscarrito) {
                        Layout_Tool_Tip.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * The screen has no options, so this does nothing.
     */
    @Override
    public void optionTabButtonAction(String identificador, int option) {
    }

    /**
     * Templates 4, 5 and 7 share the same layout. Any other id builds nothing and returns whatever
     * the static view already holds, which is null on first use. A build failure is swallowed and
     * has the same result.
     */
    public static View CargarTemplate(ViewGroup container, int id_Template) {
        switch (id_Template) {
            case 4:
                try {
                    view = Cargar_Template_SR1(container);
                } catch (Exception e) {
                }
                break;
            case 5:
                try {
                    view = Cargar_Template_SR1(container);
                } catch (Exception e) {
                }
                break;
            case 7:
                try {
                    view = Cargar_Template_SR1(container);
                } catch (Exception e) {
                }
                break;
        }
        return view;
    }

    /**
     * Builds the empty skeleton as a root RelativeLayout with three layers. The first is a
     * vertical column holding the gallery holder and a scroll view for the list. The second is the
     * hidden tooltip pinned top-right. The third is a vertical overlay whose 80%-height spacer
     * pushes the hidden finish button to just below that mark. Cargar_Info_Template_SR1 and the
     * category tasks fill the content later.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {
        Context context = container.getContext();
        RelativeLayout Layout_root = new RelativeLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        // An empty click listener makes the root clickable, so taps on empty areas are consumed
        // here instead of reaching views behind this fragment.
        Layout_root.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
            }
        });
        ScrollView_General = new ScrollView(context);
        android.widget.FrameLayout.LayoutParams lp_ScrollView_General = new android.widget.FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);
        Layout_Fondo = new LinearLayout(context);
        android.widget.LinearLayout.LayoutParams lp_Layout_Fondo = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        // Keeps the column at least 90% of the screen height even with few rows, for example 1728
        // on a 1920-pixel screen.
        Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.9));
        Linear_Fondo_Gallery = new LinearLayout(context);
        // Height comes from altura_vista_slider, so onCreateView must compute it before this runs.
        android.widget.LinearLayout.LayoutParams lp_Linear_Fondo_Gallery = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, altura_vista_slider);
        Linear_Fondo_Gallery.setLayoutParams(lp_Linear_Fondo_Gallery);
        Layout_Fondo.addView(Linear_Fondo_Gallery);
        Linear_Fondo_Gallery.setGravity(Gravity.CENTER); // importante porque es una gallery
        // The id is assigned from the value current at build time.
        Linear_Fondo_Gallery.setId(Identificador_View_ViewPager_RoomServices);
        Radio_Group = new LinearLayout(context);
        android.widget.LinearLayout.LayoutParams lp_radioGroup = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Radio_Group.setLayoutParams(lp_radioGroup);
        Radio_Group.setOrientation(LinearLayout.VERTICAL);
        ScrollView_General.addView(Radio_Group);
        Layout_Fondo.addView(ScrollView_General);
        Layout_root.addView(Layout_Fondo);
        Layout_Tool_Tip = new RelativeLayout(context);
        // Half the screen wide and alto_Tooltip high, aligned right. It is added after the column,
        // so it draws above it.
        RelativeLayout.LayoutParams lp_Layout_Tool_Tip = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.5), alto_Tooltip);
        lp_Layout_Tool_Tip.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        Layout_Tool_Tip.setLayoutParams(lp_Layout_Tool_Tip);
        Layout_Tool_Tip.bringToFront();
        Layout_root.addView(Layout_Tool_Tip);
        // Stays hidden until next is pressed with an empty cart in nav-bar mode.
        Layout_Tool_Tip.setVisibility(View.INVISIBLE);
        // relativo para añadir frame para scrollview y boton
        LinearLayout relboton = new LinearLayout(context);
        relboton.setOrientation(LinearLayout.VERTICAL);
        android.widget.LinearLayout.LayoutParams relboton_params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        relboton.setLayoutParams(relboton_params);
        FrameLayout frameboton = new FrameLayout(context);
        // Transparent spacer taking 80% of the screen height. With the 10% button below it, the
        // button occupies the band from 80% to 90% of the height.
        RelativeLayout.LayoutParams frameboton_params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.8));
        frameboton.setLayoutParams(frameboton_params);
        Layout_Button = new LinearLayout(context);
        android.widget.LinearLayout.LayoutParams lp_Layout_Button = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.1));
        Layout_Button.setOrientation(LinearLayout.VERTICAL);
        // Red until the button background image is loaded over it in Cargar_Info_Template_SR1.
        Layout_Button.setBackgroundColor(Color.RED);
        Layout_Button.setLayoutParams(lp_Layout_Button);
        // Starts hidden; actualizaTamanosBoton shows it once the cart has items.
        Layout_Button.setVisibility(View.INVISIBLE);
        // Placeholder handler; Cargar_Info_Template_SR1 replaces it with the one that opens the
        // cart screen.
        Layout_Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
            }
        });
        relboton.addView(frameboton);
        relboton.addView(Layout_Button);
        Layout_root.addView(relboton);
        TextView_Button = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_Button = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.1));
        TextView_Button.setLayoutParams(lp_TextView_Button);
        Layout_Button.addView(TextView_Button);
        return Layout_root;
    }

    /**
     * Returns a separator strip of the given size with equal side margins, its background loaded
     * from the separator image key. The rows use full width, 0.2% of the height and no margin, for
     * example 1080 by 3 on a 1080 by 1920 screen.
     */
    public static View CargarBarraSeparatoria(Context context, int ancho, int alto, int margen) {
        LinearLayout Layout_Barra = new LinearLayout(context);
        android.widget.LinearLayout.LayoutParams lp_Layout_Barra = new android.widget.LinearLayout.LayoutParams(ancho, alto);
        lp_Layout_Barra.setMargins(margen, 0, margen, 0);
        Layout_Barra.setGravity(Gravity.CENTER);
        Layout_Barra.setLayoutParams(lp_Layout_Barra);
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Barra, 2, "SEPARATION_LINES_PRODUCTS_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho, alto, 0, 0);
        return Layout_Barra;
    }

    /**
     * Clears the current list at once and rebuilds it in a background task for the category at
     * position id of arr_categorias_info. It runs for the initial page and on every page change,
     * and the task is tracked in Utils.arrAsyncTask.
     */
    public static void LoadInfoByCategory(int id) {
        try {
            Radio_Group.removeAllViews();
            Utils.arrAsyncTask.add(new CargandoInfoCategroy().execute(id));
        } catch (Exception e) {
        }
    }

    /**
     * Second stage, run after the mask arrives. It starts the gallery task with the turn-filtered
     * categories, loads the list for the saved position, loads the background images, fills the
     * tooltip and sets up the finish button. It depends on the loader having filled
     * arr_categorias_info, arr_productos and symbol.
     */
    public static void Cargar_Info_Template_SR1() {
        // Establece en fondo
        Utils.arrAsyncTask.add(new Pintar_Gallery().execute(arr_categorias_info));
        LoadInfoByCategory(current_position_gallery);
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "BACKGROUND_LIST_PRODUCTS_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
        Funciones_Utilidades.Obtener_Image_Template(context, Linear_Fondo_Gallery, 2, "BACKGROUND_SLIDER_CATEGORY_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context), altura_slider, 0, 0);
        // Tooltip background image, half the screen wide and as high as the tooltip.
        CacheImageView Imagen_ToolTip = new CacheImageView(context);
        LinearLayout.LayoutParams lp_Imagen_ToolTip = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.5), alto_Tooltip);
        Imagen_ToolTip.setLayoutParams(lp_Imagen_ToolTip);
        Layout_Tool_Tip.addView(Imagen_ToolTip);
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_ToolTip, 8, "TOOL_TIP_SHOPPING_CART_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (Utils.getWidthDevice(context) * 0.5), alto_Tooltip, 0, 0, 3);
        LinearLayout Layout_Info_ToolTip = new LinearLayout(context);
        // Inner block half the width wide and 80% of the tooltip height, centred vertically over
        // the tooltip image. It holds the icon above and the text below, each 40% of the tooltip
        // height. With alto_Tooltip at 318, the block is 254 and each part 127.
        RelativeLayout.LayoutParams lp_Layout_Info_ToolTip = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.5), (int) (alto_Tooltip * 0.8));
        lp_Layout_Info_ToolTip.setMargins(0, (int) (alto_Tooltip * 0.8), 0, (int) (alto_Tooltip * 0.8));
        lp_Layout_Info_ToolTip.addRule(RelativeLayout.CENTER_VERTICAL);
        Layout_Info_ToolTip.setOrientation(LinearLayout.VERTICAL);
        Layout_Info_ToolTip.setLayoutParams(lp_Layout_Info_ToolTip);
        Layout_Info_ToolTip.bringToFront();
        Layout_Tool_Tip.addView(Layout_Info_ToolTip);
        LinearLayout Layout_Info_ToolTip_1 = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Info_ToolTip_1 = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.5), (int) (alto_Tooltip * 0.4));
        // This call changes the outer block's params again. Its margins end up as a top margin of
        // a tenth of the tooltip height (31 for 318) and zero elsewhere, replacing the values set
        // above.
        lp_Layout_Info_ToolTip.setMargins(0, (int) (alto_Tooltip * 0.1), 0, 0);
        // 17 is Gravity.CENTER, which centres the icon in its half.
        Layout_Info_ToolTip_1.setGravity(17);
        Layout_Info_ToolTip_1.setLayoutParams(lp_Layout_Info_ToolTip_1);
        Layout_Info_ToolTip.addView(Layout_Info_ToolTip_1); ////////////// imagen dentro
        CacheImageView Imagen_ToolTip_icon = new CacheImageView(context);
        // Square icon 40% of the tooltip height on each side.
        LinearLayout.LayoutParams lp_Imagen_ToolTip_icon = new LinearLayout.LayoutParams((int) (alto_Tooltip * 0.4), (int) (alto_Tooltip * 0.4));
        Imagen_ToolTip_icon.setLayoutParams(lp_Imagen_ToolTip_icon);
        Layout_Info_ToolTip_1.addView(Imagen_ToolTip_icon);
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_ToolTip_icon, 8, "ICON_TOOL_TIP_SHOPPING_CART_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (alto_Tooltip * 0.4), (int) (alto_Tooltip * 0.4), 0, 0, 3);
        LinearLayout Layout_Info_ToolTip_2 = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Info_ToolTip_2 = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.5), (int) (alto_Tooltip * 0.4));
        Layout_Info_ToolTip_2.setLayoutParams(lp_Layout_Info_ToolTip_2);
        Layout_Info_ToolTip_2.setGravity(17);
        Layout_Info_ToolTip.addView(Layout_Info_ToolTip_2); ////////////// texto dentro
        TextView textView_Info_ToolTip = new TextView(context);
        LinearLayout.LayoutParams lp_textView_Info_ToolTip = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        textView_Info_ToolTip.setLayoutParams(lp_textView_Info_ToolTip);
        Funciones_Utilidades.Pon_Atributos_texto(context, "TEXT_TOOL_TIP_SHOPPING_CART_ROOM_SERVICE_FONT", textView_Info_ToolTip, TextView.TEXT_ALIGNMENT_CENTER, Gravity.CENTER, 8, 0, 8, 0);
        // Fixed text rather than a value from the string keys used elsewhere. It is capped at two
        // lines and ends with an ellipsis when longer.
        textView_Info_ToolTip.setText("AL FINALIZAR CONFIRMA TU PEDIDO");
        textView_Info_ToolTip.setMaxLines(2);
        textView_Info_ToolTip.setEllipsize(TextUtils.TruncateAt.END);
        Layout_Info_ToolTip_2.addView(textView_Info_ToolTip);
        //PINTA BOTON
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Button, 2, "BACKGROUND_OK_BUTTON_PRODUCT_DETAIL_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.1), 0, 0);
        // Sets the button state from the cart count at load time: 3 items show the button labelled
        // with 3, while 0 hides it.
        int numelementcart = FuncionesRoomServices.ObtenerRoomNumberElementCart();
        if (numelementcart > 0) {
            actualizaTamanosBoton(true, numelementcart);
        } else {
            actualizaTamanosBoton(false, 0);
        }
        // Opens cart screen 209 only when the available room-service list is non-empty, logging
        // each available product first. Unlike the next-tab path, it does not pass name.
        Layout_Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (FuncionesRoomServices.ArrrayListClass_Room_Services != null && FuncionesRoomServices.ObtenerRoomServicesAvailable().size() > 0) {
                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                    parametros_tree.put("module", String.valueOf(id_modulo));
                    parametros_tree.put("item", String.valueOf(id_item));
                    parametros_tree.put("map", String.valueOf(0));
                    ArrayList<Class_Room_Services> ArryaListclass_Room_Services = FuncionesRoomServices.ObtenerRoomServicesAvailable();
                    for (int m = 0; m < ArryaListclass_Room_Services.size(); m++) {
                        Logger.debugSR1_Basic("DETAILCATALOG", "ELEMENT " + ArryaListclass_Room_Services.get(m).getName_Product());
                    }
                    parametros_tree.put("turn", String.valueOf(turn_fragment));
                    if (id_voucher != 0) {
                        parametros_tree.put("voucher", String.valueOf(id_voucher));
                    }
                    Navegacion navegacion = new Navegacion(209, 0, parametros_tree);
                    Almacen_Navegacion.Aniadir_Elemento(navegacion);
                    ManagerInterno.show(209, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(209));
                }
            }
        });

    }

    /**
     * Builds one list row for objeto according to tipo. Type 1 is a product header and 3 a combo
     * header, both with name, price and an expand button. Type 4 is a product size and 5 a combo,
     * both with a quantity picker. view is the collapsible block the expand button toggles, and
     * tamanio_items its row count when open. Types 0 and 2 get 1.5 times the row height but no
     * content.
     */
    public static View Obtener_Fila(View view, int tamanio_items, Context context, Object objeto, int tipo) {
        int altura_fila = TemplateType.getTamanioFilasListados(context);
        // For example, a template row height of 120 becomes 180.
        if (tipo == 0 || tipo == 2) {
            altura_fila = (int) (altura_fila * 1.5);
        }
        RelativeLayout rel_layout_fila = new RelativeLayout(context);
        RelativeLayout.LayoutParams rel_Layout_fila_params = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), altura_fila);
        rel_layout_fila.setLayoutParams(rel_Layout_fila_params);
        Funciones_Utilidades.Obtener_Image_Template_Plus(context, rel_layout_fila, 1, "BACKGROUND_ITEM_LIST_PRODUCTS_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(context), altura_fila, 0, 0, 5);
        LinearLayout Layout_fila = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_fila = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, altura_fila);
        Layout_fila.setOrientation(LinearLayout.HORIZONTAL);
        Layout_fila.setGravity(16); // centrado vertical
        Layout_fila.setLayoutParams(lp_Layout_fila);
        int id_objeto = 0;
        if (tipo == 3 || tipo == 1) {
            TextView textView_item = new TextView(context);
            LinearLayout.LayoutParams lp_textView_item = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.6), LayoutParams.MATCH_PARENT);
            textView_item.setLayoutParams(lp_textView_item);
            boolean show_from = false;
            Combos_Items combo = null;
            if (tipo == 3) {
                combo = (Combos_Items) objeto;
                Funciones_Utilidades.Pon_Atributos_texto_Full(combo.getName(), context, "PRODUCT_NAME_ROOM_SERVICE_FONT", textView_item, TextView.TEXT_ALIGNMENT_CENTER, Gravity.LEFT | Gravity.CENTER, Utils.getTamanioMargenTemplateDoublePorcent(context), 0, 0, 0);
                id_objeto = combo.getid();
                // Combos carry their own price, so the shared type list is cleared and the "from"
                // label is not shown.
                products_item_type = null;
            } else {
                Products_Item producto = (Products_Item) objeto;
                Funciones_Utilidades.Pon_Atributos_texto_Full(producto.getName(), context, "PRODUCT_NAME_ROOM_SERVICE_FONT", textView_item, TextView.TEXT_ALIGNMENT_CENTER, Gravity.LEFT | Gravity.CENTER, Utils.getTamanioMargenTemplateDoublePorcent(context), 0, 0, 0);
                id_objeto = producto.getid();
                // Stores this product's sizes in the static field, which the price logic below
                // reads.
                products_item_type = Funciones_Utilidades.Obtener_Products_Item_Type(id_modulo, id_item, producto.getid(), context);
            }
            Layout_fila.addView(textView_item);
            LinearLayout Layout_fila_Textos_PF = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_fila_Textos_PF = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.2), LayoutParams.MATCH_PARENT);
            Layout_fila_Textos_PF.setLayoutParams(lp_Layout_fila_Textos_PF);
            Layout_fila_Textos_PF.setOrientation(LinearLayout.VERTICAL);
            Layout_fila_Textos_PF.setGravity(17);
            Layout_fila.addView(Layout_fila_Textos_PF);
            TextView textView_item_from = new TextView(context);
            // A zero-size "from" label that takes no space unless the product has several sizes.
            LinearLayout.LayoutParams lp_textView_item_from = new LinearLayout.LayoutParams(0, 0);
            textView_item_from.setLayoutParams(lp_textView_item_from);
            TextView textView_item_price = new TextView(context);
            LinearLayout.LayoutParams lp_textView_item_price = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.2), LayoutParams.WRAP_CONTENT);
            textView_item_price.setLayoutParams(lp_textView_item_price);
            String price = "";
            // Several sizes show "from" with the lowest price, one size shows its own price, and
            // no sizes or a null list leave the price empty. For example, sizes priced 3 and 5
            // show "from" with 3 formatted plus the symbol.
            if (products_item_type != null && products_item_type.size() > 1) {
                show_from = true;
                price = FuncionesRoomServices.DecimalDos(Funciones_Utilidades.getminPriceFromProductType(products_item_type)) + symbol;
            }
            if (products_item_type != null && products_item_type.size() == 1) {
                Products_Item_Type product_item = products_item_type.get(0);
                price = FuncionesRoomServices.DecimalDos(product_item.getprice()) + symbol;
            }
            if (show_from) {
                LinearLayout.LayoutParams lp_textView_item_from1 = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.2), LayoutParams.WRAP_CONTENT);
                textView_item_from.setLayoutParams(lp_textView_item_from1);
                Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "FROM"), context, "TEXT_PRICE_FROM_ROOM_SERVICE_FONT", textView_item_from, TextView.TEXT_ALIGNMENT_CENTER, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, Utils.getTamanioMargenTemplatePorcent(context), 0);
            }
            // A combo's own price replaces anything computed from sizes.
            if (tipo == 3) {
                price = FuncionesRoomServices.DecimalDos(combo.getprice()) + symbol;
            }
            Funciones_Utilidades.Pon_Atributos_texto_Full(price, context, "PRICE_PRODUCT_ROOM_SERVICE_FONT", textView_item_price, TextView.TEXT_ALIGNMENT_CENTER, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, Utils.getTamanioMargenTemplatePorcent(context), 0);
            Layout_fila_Textos_PF.addView(textView_item_from);
            Layout_fila_Textos_PF.addView(textView_item_price);
            CacheImageView btn_expand_price = new CacheImageView(context);
            int margenvermas = Utils.getTamanioMargenTemplate(context);
            // The button is 15% of the screen width minus two margins, with one margin on its
            // left. The row parts add up to 60 + 20 + 15 = 95% of the width.
            LinearLayout.LayoutParams lp_btn_expand = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.15) - margenvermas * 2, LayoutParams.MATCH_PARENT);
            lp_btn_expand.setMargins(margenvermas, 0, 0, 0);
            btn_expand_price.setLayoutParams(lp_btn_expand);
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), btn_expand_price, 8, "ICON_EXPAND_SIZE_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (altura_fila * 0.3), (int) (altura_fila * 0.3), 0, 0, 3);
            Layout_fila.addView(btn_expand_price);
            btn_expand_price.setTag(0);
            // PROGRAMACION CLICK
            btn_expand_price.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (view != null && tamanio_items > 0) {
                        ExpandCollapseLayout.expandOrCollapse_Custom(btn_expand_price, view, (int) TemplateType.getTamanioFilasListados(context) * tamanio_items, (int) TemplateType.getTamanioFilasListados(context));
                    }
                }
            });
        } else if (tipo == 4 || tipo == 5) {
            LinearLayout Layout_fila_Textos = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_fila_Textos = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.5), LayoutParams.MATCH_PARENT);
            Layout_fila_Textos.setLayoutParams(lp_Layout_fila_Textos);
            Layout_fila_Textos.setOrientation(LinearLayout.VERTICAL);
            Layout_fila_Textos.setGravity(16);
            Layout_fila.addView(Layout_fila_Textos);
            TextView textView_item_tamanio = new TextView(context);
            LinearLayout.LayoutParams lp_textView_item_tamanio = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.5), LayoutParams.WRAP_CONTENT);
            textView_item_tamanio.setLayoutParams(lp_textView_item_tamanio);
            TextView textView_item_precio = new TextView(context);
            LinearLayout.LayoutParams lp_textView_item_precio = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.5), LayoutParams.WRAP_CONTENT);
            textView_item_precio.setLayoutParams(lp_textView_item_precio);
            Class_Room_Services class_Room_Services;
            double precio = 0;
            String name = "";
            // Combos show no size text and no price here. Their cart entry is keyed by combo flag
            // 1 and the combo id, with -1 for the type.
            if (tipo == 5) {
                Combos_Items comboproduct = (Combos_Items) objeto;
                name = "";
                textView_item_tamanio.setText(name);
                textView_item_precio.setText("");
                int combos = 1;
                id_objeto = comboproduct.getid();
                // Reuses the existing cart entry for this combo or creates one indexed by the
                // current cart list size. The picker therefore always edits a shared entry, and
                // quantities survive redraws of the list.
                class_Room_Services = FuncionesRoomServices.getElementId(combos, comboproduct.getid(), -1);
                if (class_Room_Services == null) {
                    class_Room_Services = new Class_Room_Services(FuncionesRoomServices.ArrrayListClass_Room_Services.size(), combos, comboproduct.getid(), -1, -1, 0, comboproduct.getprice(), 0, comboproduct.getName(), comboproduct.getDescription(), comboproduct.getPreparationTime());
                    FuncionesRoomServices.Aniadir_Elemento(class_Room_Services);
                }
            } else {
                Products_Item_Type productotype = (Products_Item_Type) objeto;
                name = productotype.getDescription();
                id_objeto = productotype.getid(); // ID unico del item_type
                precio = productotype.getprice();
                // Product sizes are keyed by flag 0, the parent service product and the size type
                // id.
                class_Room_Services = FuncionesRoomServices.getElementId(0, productotype.getserviceProduct(), productotype.getid());
                if (class_Room_Services == null) {
                    String descripcion = String.valueOf(productotype.getDescription());
                    // Preparation time and product name are looked up by module, item and parent
                    // product id. A new entry therefore carries the product name, with the size
                    // text as its description.
                    int time_preparation = Funciones_Utilidades.getTiempoPreparationForId(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(productotype.getserviceProduct()), context);
                    String name_product = Funciones_Utilidades.getNameProductForId(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(productotype.getserviceProduct()), context);
                    class_Room_Services = new Class_Room_Services(FuncionesRoomServices.ArrrayListClass_Room_Services.size(), 0, -1, productotype.getserviceProduct(), productotype.getid(), 0, productotype.getprice(), 0, name_product, descripcion, time_preparation);
                    FuncionesRoomServices.Aniadir_Elemento(class_Room_Services);
                }
            }
            Layout_fila_Textos.addView(textView_item_tamanio);
            Layout_fila_Textos.addView(textView_item_precio);
            LinearLayout Layout_Item_Picker = new LinearLayout(context);
            // The picker area is half the width minus two margins. The right margin is set on the
            // same params object already on the view, so it still applies when the view is laid
            // out.
            LinearLayout.LayoutParams lp_Layout_Item_Picker = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.5 - margen * 2), altura_fila);
            Layout_Item_Picker.setLayoutParams(lp_Layout_Item_Picker);
            lp_Layout_Item_Picker.setMargins(0, 0, margen * 2, 0);
            CustomPickerAndroid customPickerAndroid = new CustomPickerAndroid();
            Layout_Item_Picker.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            // The picker is sized from the screen height, 25% wide and 8% high. Its changes call
            // back onChangeCustomPicker through changeCustomPicker.
            Layout_Item_Picker.addView(customPickerAndroid.PickerMasMenos_SR1(class_Room_Services, (int) (Utils.getHeightDevice(context) * 0.25), (int) (Utils.getHeightDevice(context) * 0.08), context, "BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", "BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", "BACKGROUND_FIELD_NUMBER_PRODUCT_ROOM_SERVICE_COLOR", "TEXT_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", "TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT", changeCustomPicker, null, null, -1, false, -1, -1));
            // Size name and price text are filled only for product sizes.
            if (tipo == 4) {
                String price = FuncionesRoomServices.DecimalDos(precio) + symbol;
                Funciones_Utilidades.Pon_Atributos_texto_Full(name, context, "PRODUCT_SIZE_NAME_ROOM_SERVICE_FONT", textView_item_tamanio, TextView.TEXT_ALIGNMENT_CENTER, Gravity.LEFT | Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context) * 2, 0, 0, 0);
                Funciones_Utilidades.Pon_Atributos_texto_Full(price, context, "PRODUCT_SIZE_PRICE_ROOM_SERVICE_FONT", textView_item_precio, TextView.TEXT_ALIGNMENT_CENTER, Gravity.LEFT | Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context) * 2, 0, 0, 0);
            }
            Layout_fila.addView(Layout_Item_Picker);
        }
        rel_layout_fila.addView(Layout_fila);
        // SEPARADOR ML
        LinearLayout Layout_fila_margen = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_fila_separador = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), 1);
        lp_Layout_fila_separador.setMargins(margen, 0, margen, 0);
        Layout_fila_margen.setLayoutParams(lp_Layout_fila_separador);
        rel_layout_fila.addView(Layout_fila_margen); // TOUCH LAYOUT FILA
        // Types 0, 2, 4 and 5 get no click. Types 1, 3 and any other value open the detail screen.
        if (tipo == 0 || tipo == 2 || tipo == 5 || tipo == 4) {
            // NO PROGRAMO CLICK
        } else {
            // Darkens the row background on press and restores it on release or cancel by
            // multiplying with white. It returns false so the click listener still fires. A row
            // without a background throws, and the error is only logged.
            Layout_fila.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            ((LinearLayout) v).getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            ((LinearLayout) v).getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });
            // The tag carries type and id as JSON, for example {"tipo":1,"id_objeto":42}, which
            // CargarDetalleCategoria parses on click.
            JSONObject jsonparams = new JSONObject();
            try {
                jsonparams.put("tipo", tipo);
                jsonparams.put("id_objeto", id_objeto);
                Layout_fila.setTag(jsonparams.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Layout_fila.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    CargarDetalleCategoria(arg0);
                }
            });
        } // FIN TIPO
        return rel_layout_fila;
    }

    /**
     * Opens catalog detail screen 65 for a tapped row. It first saves the gallery position into
     * the current navigation entry, so going back reopens the same category page. The parameters
     * come from the row's JSON tag plus the shared module, item, turn, name and voucher. A row
     * without a valid tag throws and nothing opens.
     */
    public static void CargarDetalleCategoria(View view) {
        try {
            Almacen_Navegacion.agnadeParametroUltimaNavegacion("current_position_gallery", String.valueOf(current_position_gallery));
            JSONObject jsontag = new JSONObject(view.getTag().toString());
            int tipo = jsontag.getInt("tipo");
            int id_objeto = jsontag.getInt("id_objeto");
            TreeMap<String, String> parametros_tree_catalogo = new TreeMap<String, String>();
            parametros_tree_catalogo.put("module", String.valueOf(id_modulo));
            parametros_tree_catalogo.put("item", String.valueOf(id_item));
            parametros_tree_catalogo.put("map", String.valueOf(0));
            parametros_tree_catalogo.put("tipo", String.valueOf(tipo));
            parametros_tree_catalogo.put("id_objeto", String.valueOf(id_objeto));
            parametros_tree_catalogo.put("turn", String.valueOf(turn_fragment));
            parametros_tree_catalogo.put("name", name);
            parametros_tree_catalogo.put("view", String.valueOf(RoomServicesCatalogDialogFragment.Tipo_Screem_RoomServices));
            // Fixed marker value identifying this screen as the caller.
            parametros_tree_catalogo.put("viene_desde_roomservice_selector", "viene_desde_roomservice_selector");
            if (id_voucher != 0) {
                parametros_tree_catalogo.put("voucher", String.valueOf(id_voucher));
            }
            Navegacion navegacion1 = new Navegacion(65, 0, parametros_tree_catalogo);
            Almacen_Navegacion.Aniadir_Elemento(navegacion1);
            ManagerInterno.show(65, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(65));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the category ViewPager from the filtered categories and the mask in the background.
     * It then attaches the pager to the gallery holder and wires its touch and page listeners.
     */
    private static class Pintar_Gallery extends AsyncTask<ArrayList<Product_Categories_Item>, Void, View> {
        public Pintar_Gallery() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected View doInBackground(ArrayList<Product_Categories_Item>... array) {
            // Uses the full width, the slider height, the side margin and the starting page;
            // array[0] is arr_categorias_info.
            View view = UtilsElementInterfaces.ViewGalleryRoomServices(Bitmap_Mask, MenuManager.getMe(), Utils.getWidthDevice(MenuManager.getMe()), altura_slider, array[0], margen_vista_slider, Identificador_View_ViewPager_RoomServices, current_position_gallery);
            return view;
        }

        @Override
        protected void onPostExecute(final View view) {
            // onPostExecute already runs on the UI thread, where runOnUiThread runs the block at
            // once.
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @SuppressLint("ClickableViewAccessibility")
                public void run() {
                    Linear_Fondo_Gallery.addView(view);
                    try {
                        ViewPager viewPager = (ViewPager) MenuManager.getMe().findViewById(Identificador_View_ViewPager_RoomServices);
                        // Opens on the saved page, so a return from the detail screen shows the
                        // same category.
                        viewPager.setCurrentItem(current_position_gallery);
                        // Down and move stop the outer ScrollView from taking the gesture, so
                        // horizontal swipes reach the pager; up releases it. Returning false lets
                        // the pager still handle these events, while any other action returns true
                        // and is consumed here.
                        viewPager.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        // Disallow ScrollView to intercept touch
                                        // events.
                                        ScrollView_General.requestDisallowInterceptTouchEvent(true);
                                        return false;
                                    case MotionEvent.ACTION_UP:
                                        // Allow ScrollView to intercept touch events.
                                        ScrollView_General.requestDisallowInterceptTouchEvent(false);
                                        return false;
                                    case MotionEvent.ACTION_MOVE:
                                        ScrollView_General.requestDisallowInterceptTouchEvent(true);
                                        return false;
                                    default:
                                        return true;
                                }
                            }
                        });
                        // On each page change it remembers the position, repaints the selected
                        // item using the relation ids in the gallery view's JSON tag, then reloads
                        // the list. The reload runs even if the tag cannot be parsed.
                        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            public void onPageSelected(int position) {
                                Log.d("PAGE_ROOM_SERVICE", "onPageSelected: " + position);
                                try {
                                    JSONObject jsonRelacionesIds = new JSONObject(view.getTag().toString());
                                    current_position_gallery = position;
                                    UtilsElementInterfaces.repinta_fondo_seleccionado(position, jsonRelacionesIds);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                LoadInfoByCategory(position);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                                Log.d("PAGE_ROOM_SERVICE", "onPageScrollStateChanged: " + state);
                            }

                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                Log.d("PAGE_ROOM_SERVICE", "onPageScrolled: " + position);
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Receives the mask image. Both null and non-null results store it and continue to
     * Cargar_Info_Template_SR1, so a failed download still builds the screen, with a null mask
     * given to the gallery. In nav-bar cart mode it also updates the count bubble.
     */
    @Override
    public void resultBitmap(Bitmap bitmap, String key) {
        Log.d("RETURN", "EL RESULTADO ES: ");
        Bitmap_Mask = bitmap;
        try {
            if (bitmap != null) {
                Cargar_Info_Template_SR1();
                if (!capamoscarrito) {
                    Gestion_Nav_Bar.LoadImagenRightGlobo("ICON_NUMBER_PRODUCTS_ADDED_ROOM_SERVICE_IMAGE", FuncionesRoomServices.ObtenerRoomNumberElementCart(), "TEXT_TOTAL_PRODUCTS_ADDED_ROOM_SERVICE_FONT");
                }
            } else {
                Cargar_Info_Template_SR1();
                if (!capamoscarrito) {
                    Gestion_Nav_Bar.LoadImagenRightGlobo("ICON_NUMBER_PRODUCTS_ADDED_ROOM_SERVICE_IMAGE", FuncionesRoomServices.ObtenerRoomNumberElementCart(), "TEXT_TOTAL_PRODUCTS_ADDED_ROOM_SERVICE_FONT");
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the product list for one category index in the background and swaps it into
     * Radio_Group. Each product in that category whose service turns include turn_fragment gets a
     * collapsed block with a header row and one row per size, followed by a separator. A turn list
     * holding the current turn twice adds the block twice. Any error, such as an index beyond the
     * filtered categories, navigates back and returns whatever Layout_Temp holds.
     */
    public static class CargandoInfoCategroy extends AsyncTask<Integer, Void, View> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected View doInBackground(final Integer... arg0) {
            try {
                int altura_fila = TemplateType.getTamanioFilasListados(context);
                margen = (int) Utils.getTamanioMargenTemplate(context); // COJO EL DE DEFECTO
                Logger.debugSR1_Basic("ROOMSERVICES", "antes de ver los productos que hay");
                // arg0[0] is a position in arr_categorias_info, not a category id.
                Product_Categories_Item categoria = arr_categorias_info.get(arg0[0]);
                int id_categoria = categoria.getid();
                Layout_Temp = new LinearLayout(context);
                LinearLayout.LayoutParams lp_Layout_Temp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                Layout_Temp.setOrientation(LinearLayout.VERTICAL);
                Layout_Temp.setLayoutParams(lp_Layout_Temp);
                for (int j = 0; j < arr_productos.size(); j++) {
                    Products_Item producto = arr_productos.get(j);
                    if (id_categoria == producto.getid_category()) {
                        // VER SI VALE PARA EL TURNO
                        ArrayList<Integer> arr_serviceturns = producto.getServiceTurns();
                        if (arr_serviceturns != null) {
                            for (int z = 0; z < arr_serviceturns.size(); z++) {
                                if (turn_fragment == arr_serviceturns.get(z)) {
                                    ArrayList<Products_Item_Type> arr_producttypes = Funciones_Utilidades.Obtener_Products_Item_Type(id_modulo, id_item, producto.getid(), context);
                                    // Header plus sizes, so 2 sizes give 3; this is the open row
                                    // count.
                                    final int tamanio_items = arr_producttypes.size() + 1;
                                    LinearLayout Layout_Item_Pedido = new LinearLayout(context);
                                    // The outer block is only one row tall, so it shows the header
                                    // and clips the size rows until it is expanded.
                                    android.widget.LinearLayout.LayoutParams lp_Layout_Item_Pedido = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, altura_fila);
                                    Layout_Item_Pedido.setLayoutParams(lp_Layout_Item_Pedido);
                                    Layout_Item_Pedido.setOrientation(LinearLayout.VERTICAL);
                                    Layout_Temp.addView(Layout_Item_Pedido); // SCROLL BOX
                                    // SEPARADOR
                                    Layout_Temp.addView(CargarBarraSeparatoria(context, Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.002), 0));
                                    LinearLayout Layout_Item_Expand = new LinearLayout(context);
                                    // The inner block is tall enough for all rows: (sizes + 1)
                                    // times the row height, for example 3 * 120 = 360.
                                    LinearLayout.LayoutParams lp_Layout_Item_Expand = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (arr_producttypes.size() + 1) * altura_fila);
                                    Layout_Item_Expand.setLayoutParams(lp_Layout_Item_Expand);
                                    Layout_Item_Expand.setOrientation(LinearLayout.VERTICAL);
                                    Layout_Item_Pedido.addView(Layout_Item_Expand);
                                    Logger.debugSR1_Basic("ROOMSERVICES", "obtener fila");
                                    // The header row gets the outer block, so its expand button
                                    // resizes that block.
                                    Layout_Item_Expand.addView(Obtener_Fila(Layout_Item_Pedido, tamanio_items, context, producto, 1));
                                    for (int e = 0; e < arr_producttypes.size(); e++) {
                                        Logger.debugSR1_Basic("ROOMSERVICES", "obtener fila2");
                                        Layout_Item_Expand.addView(Obtener_Fila(Layout_Item_Pedido, tamanio_items, context, arr_producttypes.get(e), 4));
                                    }
                                    Logger.debugSR1_Basic("ROOMSERVICES", "obtener fila3");
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.debugSR1_Basic("ROOMSERVICES", "no pilla productos");
                e.printStackTrace();
                // Errors leave the screen by popping navigation, even from this background thread.
                Almacen_Navegacion.Back_Navegation_View();
            }
            return Layout_Temp;
        }

        @Override
        protected void onPostExecute(final View view) {
            // Only templates 4, 5 and 7 attach the list, and all three do the same thing: clear
            // the container and add the new list, replacing any list from an earlier task.
            switch (id_Template) {
                case 4:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    Logger.debugSR1_Basic("ROOMSERVICES", "onPostExecute");
                                    Radio_Group.removeAllViews();
                                    Radio_Group.addView(view);
                                } catch (Exception e) {
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    break;
                case 5:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    Logger.debugSR1_Basic("ROOMSERVICES", "onPostExecute");
                                    Radio_Group.removeAllViews();
                                    Radio_Group.addView(view);
                                } catch (Exception e) {
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    break;
                case 7:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    Logger.debugSR1_Basic("ROOMSERVICES", "onPostExecute");
                                    Radio_Group.removeAllViews();
                                    Radio_Group.addView(view);
                                } catch (Exception e) {
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    }

    /**
     * Loads the data for module arg0[0]: the first module entry, its item and currency symbol, all
     * categories, products and combos, and the turn-filtered category list. Then, for templates 4,
     * 5 and 7, it requests the category container image sized to the slider. The image's arrival
     * in resultBitmap continues the setup.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(final Integer... arg0) {
            // Assigned before loading, so a failure still leaves an empty list for the log line
            // and the gallery.
            arr_categorias_info = new ArrayList<Product_Categories_Item>();
            try {
                array_modulo_room_services = Funciones_Utilidades.Obtener_Todos_Item_Modulo(arg0[0], context, null, null);
                if (array_modulo_room_services != null && array_modulo_room_services.size() > 0) {
                    // With no module rows, modulo_Generico keeps its earlier value. If that value
                    // is null, the next line throws and the outer catch skips the rest, leaving
                    // the other lists as they were.
                    modulo_Generico = array_modulo_room_services.get(0);
                }
                id_item = modulo_Generico.getid_Item();
                currency = modulo_Generico.getcurrency();
                try {
                    // A missing currency entry throws here and is caught, leaving an empty symbol.
                    symbol = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(currency)).getsymbol();
                    if (symbol == null) {
                        symbol = "";
                    }
                } catch (Exception e) {
                    symbol = "";
                }
                Logger.debugSR1_Basic("ROOMSERVICES", "id_item " + id_item);
                arr_categorias = Funciones_Utilidades.ObtenerProductCategorias_Modulo(arg0[0], id_item, context);
                // Cleared again here, after the categories are fetched.
                arr_categorias_info = new ArrayList<Product_Categories_Item>();
                // CARGAMOS LISTADO ITEMS
                arr_productos = Funciones_Utilidades.Obtener_Products_Item(arg0[0], id_item, context);
                arr_combos = Funciones_Utilidades.Obtener_Combos_Items(arg0[0], id_item, context);
                // Filters only when both lists exist. Each category is kept when
                // FuncionesRoomServices finds a product of this turn in it, and a category that
                // fails is skipped on its own.
                if (arr_categorias != null && arr_productos != null) {
                    Logger.debugSR1_Basic("ROOMSERVICES", "arr_categorias " + arr_categorias.size());
                    Logger.debugSR1_Basic("ROOMSERVICES", "arr_productos " + arr_productos.size());
                    for (int i = 0; i < arr_categorias.size(); i++) {
                        try {
                            Product_Categories_Item categoria = arr_categorias.get(i);
                            categoria.getid();
                            boolean categoria_con_prod_del_turno = FuncionesRoomServices.ProductTurnoAvailable(arr_productos, turn_fragment, categoria);
                            if (categoria_con_prod_del_turno) {
                                Logger.debugSR1_Basic("ROOMSERVICES", "pone categoria " + categoria.getid());
                                arr_categorias_info.add(categoria);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            } catch (Exception e) {
            }
            // Reached even when loading failed and was swallowed above. arr_categorias_info is
            // assigned before the try, so it is at least an empty list here.
            Logger.debugSR1_Basic("ROOMSERVICES", "arr_categorias_info " + arr_categorias_info.size());
            // Always reports success, so failures show up only as an empty or stale data set.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Sends the same request for each of the three templates: the image key is turned into
            // an id and the image is fetched at slider width and height, with this fragment as
            // listener.
            switch (id_Template) {
                case 4:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            public void run() {
                                CacheImageView cacheImageView = new CacheImageView(MenuManager.getMe());
                                int id = Funciones_Utilidades.GetIDForKey("BACKGROUND_CONTAINER_CATEGORY_ROOM_SERVICE_IMAGE");
                                cacheImageView.setImageBitmapReturn(context, String.valueOf(id), Utils.getTamanioImageDownload(1, context), anchura_slider_view, altura_slider, 0, true, 5, 3, 0, 0, image_mask_listener);
                            }
                        });
                    } catch (Exception e) {
                    }
                    break;
                case 5:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            public void run() {
                                CacheImageView cacheImageView = new CacheImageView(MenuManager.getMe());
                                int id = Funciones_Utilidades.GetIDForKey("BACKGROUND_CONTAINER_CATEGORY_ROOM_SERVICE_IMAGE");
                                cacheImageView.setImageBitmapReturn(context, String.valueOf(id), Utils.getTamanioImageDownload(1, context), anchura_slider_view, altura_slider, 0, true, 5, 3, 0, 0, image_mask_listener);
                            }
                        });
                    } catch (Exception e) {
                    }
                    break;
                case 7:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            public void run() {
                                CacheImageView cacheImageView = new CacheImageView(MenuManager.getMe());
                                int id = Funciones_Utilidades.GetIDForKey("BACKGROUND_CONTAINER_CATEGORY_ROOM_SERVICE_IMAGE");
                                cacheImageView.setImageBitmapReturn(context, String.valueOf(id), Utils.getTamanioImageDownload(1, context), anchura_slider_view, altura_slider, 0, true, 5, 3, 0, 0, image_mask_listener);
                            }
                        });
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    }

    /**
     * Creates the task list on first use only.
     */
    public static void iniArrayAsyncTask_Info() {
        if (arrAsyncTask_info == null) {
            arrAsyncTask_info = new ArrayList<AsyncTask>();
        }
    }

    /**
     * Cancels each tracked task, allowing interruption. The list itself is kept, so cancelled
     * tasks stay in it. An error for one task is logged and the others are still cancelled.
     */
    public static void deleteArrayAsyntac_Info() {
        iniArrayAsyncTask_Info();
        for (int i = 0; i < arrAsyncTask_info.size(); i++) {
            try {
                arrAsyncTask_info.get(i).cancel(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Detail-level picker changes need no action on this screen.
     */
    @Override
    public void onChangeCustomPickerDetail(Class_Room_Services class_room_services) {
    }

    /**
     * Called by a row picker after a quantity change. In both modes a visible tooltip is hidden
     * once the cart has items. Nav-bar mode refreshes the count bubble; the default mode refreshes
     * the finish button.
     */
    @Override
    public void onChangeCustomPicker() {
        if (!capamoscarrito) {
            try {
                Gestion_Nav_Bar.LoadImagenRightGlobo("ICON_NUMBER_PRODUCTS_ADDED_ROOM_SERVICE_IMAGE", FuncionesRoomServices.ObtenerRoomNumberElementCart(), "TEXT_TOTAL_PRODUCTS_ADDED_ROOM_SERVICE_FONT");
                if (Layout_Tool_Tip.getVisibility() == View.VISIBLE && FuncionesRoomServices.ObtenerRoomNumberElementCart() > 0) {
                    Layout_Tool_Tip.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
            }
        } else {
            if (Layout_Tool_Tip.getVisibility() == View.VISIBLE && FuncionesRoomServices.ObtenerRoomNumberElementCart() > 0) {
                Layout_Tool_Tip.setVisibility(View.INVISIBLE);
            }
            Logger.debugSR1_Basic("ROOM_SERVICE", "ONCHANGECUSTOMPICKER");
            refrescoBoton();
        }
    }

    /**
     * Shows or hides the finish button on the UI thread. When shown, its label is the FINISH_ORDER
     * text plus the count in brackets. The scroll view is then limited to 80% of the screen height
     * minus the gallery holder, so the list ends where the button starts: 1536 - 756 = 780 on a
     * 1920-high screen with a 756 holder. When hidden, the scroll view wraps its content again.
     */
    public static void actualizaTamanosBoton(final boolean muestra_boton, final int num) {
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {
                if (muestra_boton) {
                    Logger.debugSR1_Basic("ROOM_SERVICE", "1");
                    Logger.debugSR1_Basic("ROOM_SERVICE", "2");
                    Layout_Button.setVisibility(View.VISIBLE);
                    String text = Funciones_Utilidades.Obtener_String_Key(context, "FINISH_ORDER") + " (" + num + ")";
                    Funciones_Utilidades.Pon_Atributos_texto_Full(text, context, "TEXT_OK_BUTTON_PRODUCT_DETAIL_ROOM_SERVICE_FONT", TextView_Button, TextView.TEXT_ALIGNMENT_CENTER, Gravity.CENTER, 0, 0, 0, 0);
                    int alto = (int) (Utils.getHeightDevice(context) * 0.8) - altura_vista_slider;
                    android.widget.LinearLayout.LayoutParams lp_ScrollView_General = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, alto);
                    ScrollView_General.setLayoutParams(lp_ScrollView_General);
                    Logger.debugSR1_Basic("ROOM_SERVICE", "3");
                } else {
                    Logger.debugSR1_Basic("ROOM_SERVICE", "4");
                    Logger.debugSR1_Basic("ROOM_SERVICE", "5");
                    Layout_Button.setVisibility(View.INVISIBLE);
                    Logger.debugSR1_Basic("ROOM_SERVICE", "6");
                    android.widget.LinearLayout.LayoutParams lp_ScrollView_General = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    ScrollView_General.setLayoutParams(lp_ScrollView_General);
                    Logger.debugSR1_Basic("ROOM_SERVICE", "7");
                }
                Logger.debugSR1_Basic("ROOM_SERVICE", "OK");
            }
        });
    }

    /**
     * Reads the cart count again, showing the button with that count when it is positive and
     * hiding it otherwise.
     */
    public static void refrescoBoton() {
        // COMPRUEBO SI HAY VALORES
        int numelementcart = FuncionesRoomServices.ObtenerRoomNumberElementCart();
        if (numelementcart > 0) {
            actualizaTamanosBoton(true, numelementcart);
        } else {
            actualizaTamanosBoton(false, 0);
        }
    }

    /**
     * Row refresh requests are ignored on this screen.
     */
    public void onChangeCustomPickerRefresh(int id_tx_refresh, int pos) {
    }

}
