/*
 * Shows the detail screen for one catalog product or combo: a header image, a title, a
 * description, a list of rows for the item's product types or combo entries, and a bottom action
 * button. onCreateView builds the empty view tree, reads the newest navigation entry into static
 * fields and starts an AsyncTask. The task's background step loads the module, the currency symbol
 * and the matching product or combo, and its post step fills the views through
 * Cargar_Info_Template_SR1. Each row comes from Obtener_Fila and holds one of four things: a
 * quantity picker bound to an entry of the shared FuncionesRoomServices cart, a BOOK button, a
 * REQUEST button or a plain price. Pickers report changes through onChangeCustomPickerDetail, and
 * the bottom button commits them or moves on to the order screen. All state lives in static
 * fields, so row builders, listeners and callbacks read whatever the latest instance stored.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.ChangeCustomPicker;
import smart.resortuno.lib.Class_Room_Services;
import smart.resortuno.lib.CustomPickerAndroid;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesRoomServices;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Combos_Items;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Products_Combos;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.modulos.Products_Item_Type;
import smart.resortuno.modulos.TurnosItem;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.utils.UtilsCampaignVoucher;

/**
 * Acts as its own tab-bar handler through TabButtonControl and as the picker listener through
 * ChangeCustomPicker; the picker role is used only when the screen is opened from room services.
 */
public class FragmentProductComboDetail extends Fragment implements TabButtonControl, FragmentControl, ChangeCustomPicker{

    /**
     * Kept static so that onDestroy can release its drawables; CargarTemplate assigns it and
     * onCreateView returns it.
     */
    static View view = null;
    /**
     * Only templates 4, 5 and 7 build a view in CargarTemplate and fill it in onPostExecute; any
     * other id leaves view unchanged and loads nothing into it.
     */
    static int id_Template = 0;
    /**
     * Read from the map parameter; the value 1 puts the location icon on the right of the nav bar,
     * and on template 4 it suppresses the home button.
     */
    static int Hay_mapa = 0;

    static int id_modulo = 0;
    static int id_item = 0;
    /**
     * Tells what id_objeto names: 1 means a product looked up in arr_productos and 3 means a combo
     * looked up in arr_combos; onCreateView resets both fields to 0 before reading the parameters.
     */
    static int tipo_objeto = 0;
    static int id_objeto = 0;

    /**
     * Margin in pixels, set at the start of Cargar_Info_Template_SR1; the row builders use twice
     * this value as right-hand spacing, so rows must be built after it is set.
     */
    static int margen = 0;
    static int currency = 0;
    /**
     * Appended after nonzero prices; the background step falls back to an empty string when the
     * currency lookup fails or yields null, so prices then show without a symbol.
     */
    static String symbol = "";

    /**
     * view_ is compared with this value to switch the screen into room-service mode, with quantity
     * pickers in the rows and an add-to-cart or finish-order button; it starts at 0.
     */
    public static int Tipo_Screem_RoomServices = 0;
    /**
     * -1 means no voucher parameter was given. The navigation builders add the voucher whenever
     * the value is not 0, so the default -1 is sent on as "-1".
     */
    static int id_voucher = -1;
    /**
     * onCreateView sets it from RoomServicesCatalogDialogFragment.Tipo_Screem_Catalog, then lets
     * the view parameter override it, and module 18 finally forces
     * RoomServicesCatalogDialogFragment.Tipo_Screem_RoomServices.
     */
    static int view_ = 1;

    /**
     * -1 means no turn was passed; the finish-order click then takes the id of the module's first
     * turn if one exists.
     */
    static int turn_fragment = -1;
    /**
     * Label handed to each quantity picker; onCreateView takes it from the name parameter, and
     * Cargar_Info_Template_SR1 overwrites it with the item name before the rows are built.
     */
    static String name_general = "";

    /**
     * Cart entry last changed by a picker, stored by onChangeCustomPickerDetail. The bottom button
     * copies its auxiliary quantity into its real quantity and updates the cart, while
     * backTabButtonAction drops it, so picker changes reach the cart only on confirmation.
     */
    public static Class_Room_Services class_room_services = null;

    /**
     * Taken from the container in onCreateView and read later by the background task, the row
     * builders and the click listeners.
     */
    static Context context;

    static RelativeLayout
            Layout_root;

    static LinearLayout
            Layout_Fondo,
            Layout_Button;

    static TextView
            TextView_Titulo_Item,
            TextView_Descripcion_Item,
            TextView_Button;

    static RadioGroup Radio_Group;

    static CacheImageView ImageView_Principal_Destacada;

    static ScrollView ScrollView_General;

    /**
     * True when Utils.checkStr accepts the viene_desde_roomservice_selector parameter. It decides
     * whether the cart is kept (true) or emptied on entry and on back (false), and whether the
     * bottom button reads ADD_TO_CART or FINISH_ORDER.
     */
    static boolean viene_de_roomservices = false;

    /**
     * All products of the module item, loaded in the background; it serves the product lookup by
     * id and the combo row text built by getNameDescCombo.
     */
    static ArrayList<Products_Item> arr_productos;
    static ArrayList<Combos_Items> arr_combos;

    /**
     * Types of the shown product; it and the combo list below are refetched at each use in
     * Cargar_Info_Template_SR1 and in its button click, so they follow the current
     * objeto_item_combo.
     */
    static ArrayList<Products_Item_Type> products_item_type;
    static ArrayList<Products_Combos> products_combo_type;
    /**
     * Module ids whose catalog rows may get a BOOK button; onPostExecute fills it right before
     * Cargar_Info_Template_SR1, and it must be set first because Obtener_Fila calls contains on
     * it.
     */
    static ArrayList<Integer> lista_modulos_catalogo_reservable;

    /**
     * Holds the Products_Item or Combos_Items whose id matched id_objeto, or null when none
     * matched; each background load resets it to null first.
     */
    static Object objeto_item_combo;

    /**
     * Module item loaded in the background; it supplies the currency, fallback images, title,
     * turns and the leads and reservable flags read while filling the screen.
     */
    static Modulo_Generico modulo_Generico = null;

    /**
     * Listener handed to every quantity picker; onCreateView points it at this fragment only on
     * the room-service path, otherwise it keeps the value it already had.
     */
    public static  ChangeCustomPicker changeCustomPicker = null;


    public FragmentProductComboDetail() {}

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            // Drawables are released while the view is still referenced, then the static
            // references are cleared; any exception is swallowed so destruction carries on.
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);

            Layout_Fondo = null;
            view = null;
            System.gc();
        }catch(Exception e){

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);

        try {
            // Read first because it selects both the builder in CargarTemplate and the filler in
            // onPostExecute.
            id_Template = TemplateType.getTemplateEstablishment();

            Gestion_Nav_Bar.HideALLOnlyLeft();

            Gestion_Nav_Bar.LoadLogoApp();
            // Builds the empty view tree into the static view that this method returns at its end.
            CargarTemplate(container, id_Template);
            context = container.getContext();

            NavegacionMenuManager.setBackTabNuevoManager();

            // Per-screen fields are reset before the parameters are read, so a parameter that is
            // absent falls back to a default instead of a value left by an earlier detail screen.
            id_voucher = -1;
            tipo_objeto = 0;
            id_objeto = 0;
            view_ = 1;
            view_ = RoomServicesCatalogDialogFragment.Tipo_Screem_Catalog;
            turn_fragment = -1;
            name_general = "";

            viene_de_roomservices = false;
            class_room_services = null;

        }catch (Exception e ){
        }

        try {
            // Parameters come from the newest navigation entry; without one nothing is loaded and
            // the empty template is returned.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // module, item, map, tipo and id_objeto share one try: if any of them fails to
                // parse, Integer.valueOf throws, the outer catch skips the rest and the background
                // load never starts.
                id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
                id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
                Hay_mapa = Integer.valueOf(nav.Obtener_Parametro("map"));

                tipo_objeto = Integer.valueOf(nav.Obtener_Parametro("tipo"));
                id_objeto = Integer.valueOf(nav.Obtener_Parametro("id_objeto"));

                if (Hay_mapa == 1) {
                    Gestion_Nav_Bar.LoadImagenRightNavBar("LOCATION_ICON_NAVIGATION_BAR_IMAGE");
                }

                // turn, name and view each sit in their own try, so an absent or non-numeric one
                // keeps its reset default; for example turn stays -1.
                try {
                    turn_fragment = Integer.valueOf(nav.Obtener_Parametro("turn"));
                } catch (Exception E) {
                }
                try {
                    name_general = nav.Obtener_Parametro("name");
                } catch (Exception E) {
                }

                try {
                    view_ = Integer.valueOf(nav.Obtener_Parametro("view"));
                } catch (Exception E) {
                }

                if(id_modulo==18)
                    view_ = RoomServicesCatalogDialogFragment.Tipo_Screem_RoomServices;

                // Any exception while reading the flag counts as not coming from room services,
                // which means the cart will be emptied in the background step.
                try {
                    String viene_desde_roomservice_selector = nav.Obtener_Parametro("viene_desde_roomservice_selector");
                    if(Utils.checkStr(viene_desde_roomservice_selector)){
                        viene_de_roomservices = true;
                    }else{
                        viene_de_roomservices = false;
                    }
                }catch (Exception e){
                    viene_de_roomservices = false;
                }

                // Only on this path does the fragment become the picker listener, so staged picker
                // changes arrive through onChangeCustomPickerDetail.
                if(viene_de_roomservices){
                    if(context !=null) {
                        try {
                            changeCustomPicker = FragmentProductComboDetail.this;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                try {
                    id_voucher = Integer.valueOf(nav.Obtener_Parametro("voucher"));
                } catch (Exception E) {
                }

                Logger.debugSR1_Basic("DETAILCATALOG", "ONCREATE " + id_modulo + " 1: " + id_item + " 2: " + Hay_mapa + " 3: " + tipo_objeto + " 4: " + id_objeto + " 5: " + Hay_mapa + " 6: " + id_voucher + " 7: " + view_ + " 8: " + viene_de_roomservices);
                // Module and item ids are the task's two arguments, read back as arg0[0] and
                // arg0[1] in doInBackground.
                new CargandoInfoSegundoPlano().execute(id_modulo, id_item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returned before the task finishes; the views are filled later on the main thread by
        // onPostExecute.
        return view;
    }

    /**
     * Outside room services the cart array is emptied, so items picked here don't outlive the
     * screen; from room services the cart is kept and only the staged entry is dropped. The
     * navigation stack is popped in both cases.
     */
    @Override
    public void backTabButtonAction() {
        if(!viene_de_roomservices)
            FuncionesRoomServices.VaciarArray();
        else
            class_room_services = null;

        try {
            Almacen_Navegacion.Back_Navegation_View();
        }catch (Exception E){}

    }
    @Override
    public void nextTabButtonAction() {
    }
    @Override
    public void optionTabButtonAction(String identificador, int option) {

        if(identificador.equals("alert_dialog")){
            if (option == 1) {
            } else if (option == 2) {

            }
        }
    }

    /**
     * Templates 4, 5 and 7 all use the SR1 builder, and template 4 also shows the home button
     * unless a map is shown. Builder exceptions are swallowed, and any other id leaves view
     * unchanged.
     */
    public static View CargarTemplate(ViewGroup container, int id_Template){
        switch (id_Template){
            case 4:{
                if(Hay_mapa!=1){
                    Gestion_Nav_Bar.loadNavBarHomeButton();
                }

                try {
                    view = Cargar_Template_SR1(container);
                } catch (Exception E) {
                }
                break;
            }
            case 5:{
                try{
                    view =Cargar_Template_SR1(container);}catch(Exception E){}
                break;
            }
            case 7:{
                try{
                    view =Cargar_Template_SR1(container);}catch(Exception E){}
                break;
            }
        }


        return view;
    }

    /**
     * Builds a root RelativeLayout holding a button column and, drawn on top of it, a ScrollView
     * with the content column: the top block with image and title, the description, and a
     * RadioGroup for the rows. On a 2000 px tall screen the scroll area is 1600 px, the top block
     * 800, the image 600, the title 200 and the button strip 200.
     */
    public static View Cargar_Template_SR1(final ViewGroup container){
        Context context = container.getContext();

        Layout_root = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Layout_root = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);

        // An empty listener makes the root clickable, so touches on it are consumed instead of
        // reaching the views beneath.
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });

        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(0.8*Utils.getHeightDevice(context)));
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);

        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

        LinearLayout Relative_Superior = new LinearLayout(context);
        Relative_Superior.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp_Relative_Superior = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(0.4*Utils.getHeightDevice(context)));
        Relative_Superior.setLayoutParams(lp_Relative_Superior);
        Layout_Fondo.addView(Relative_Superior);

        ImageView_Principal_Destacada = new CacheImageView(context);
        RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context)*0.3));
        ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);

        Relative_Superior.addView(ImageView_Principal_Destacada);

        TextView_Titulo_Item = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context)*0.1));
        lp_TextView_Titulo_Modulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
        Relative_Superior.addView(TextView_Titulo_Item);

        TextView_Descripcion_Item = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_Descripcion_Item = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Descripcion_Item.setLayoutParams(lp_TextView_Descripcion_Item);
        Layout_Fondo.addView(TextView_Descripcion_Item);

        // RadioGroup is a vertical LinearLayout subclass; here it simply holds separators and
        // rows, which Cargar_Info_Template_SR1 clears and refills.
        Radio_Group = new RadioGroup(context);

        RelativeLayout.LayoutParams lp_radioGroup = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        Radio_Group.setLayoutParams(lp_radioGroup);
        Radio_Group.setGravity(1);
        Layout_Fondo.addView(Radio_Group);

        LinearLayout relboton = new LinearLayout(context);
        relboton.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams relboton_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        relboton.setLayoutParams(relboton_params);


        // This 80% spacer sits above the 10% button in the vertical column, so the button lands
        // just below the 80% scroll area; on a 2000 px screen it spans 1600 to 1800 px.
        FrameLayout frameboton = new FrameLayout(context);
        RelativeLayout.LayoutParams frameboton_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context)*0.8));
        frameboton.setLayoutParams(frameboton_params);

        Layout_Button = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Button = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(0.1*Utils.getHeightDevice(context)));
        Layout_Button.setOrientation(LinearLayout.VERTICAL);
        Layout_Button.setLayoutParams(lp_Layout_Button);

        // Placeholder listener; Cargar_Info_Template_SR1 replaces it when the button ends up
        // visible.
        Layout_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });

        relboton.addView(frameboton);
        relboton.addView(Layout_Button);

        Layout_root.addView(relboton);

        TextView_Button = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Button = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context)*0.1));
        TextView_Button.setLayoutParams(lp_TextView_Button);
        Layout_Button.addView(TextView_Button);

        ScrollView_General.addView(Layout_Fondo);
        // Added after the button column, so the scroll area draws over it in the RelativeLayout.
        Layout_root.addView(ScrollView_General);

        return  Layout_root;
    }

    /**
     * Fills the built views for the loaded item in this order: background, bottom button mode and
     * its click handler, texts, header image and nav-bar title, then the rows. It must run on the
     * main thread after the background load, since it reads modulo_Generico, objeto_item_combo and
     * symbol.
     */
    public static void Cargar_Info_Template_SR1(){
        //Obtenemos la imagen de fondo


        Logger.debugSR1_Basic("DETAILCATALOG", "viene_de_roomservices Cargar_Info_Template_SR1  " + viene_de_roomservices);

        margen = Utils.getTamanioMargenTemplate(context);
        int margen_porcent = Utils.getTamanioMargenTemplatePorcent(context);
        boolean muestra_lista_elementos = true;

        // Keeps the root at least 90% of the device height; on a 2000 px screen that is 1800 px.
        Layout_root.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.9));

        Funciones_Utilidades.Obtener_Image_Template(context, Layout_root, 1, "MAIN_BACKGROUND_POP_UP_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(1,context), Layout_root.getWidth(), Layout_root.getHeight(), 0,0);

        int size_products_noroomservices = 0;

        // In room-service mode the button is always shown; its label depends on the origin:
        // ADD_TO_CART when coming from room services, FINISH_ORDER otherwise.
        if(view_ == Tipo_Screem_RoomServices){
            Funciones_Utilidades.Obtener_Image_Template(context, Layout_Button, 2, "BACKGROUND_OK_BUTTON_PRODUCT_DETAIL_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(3,context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.1), 0,0);
            String key_abajo = "";
            if(viene_de_roomservices){
                key_abajo = "ADD_TO_CART";
            }else{
                key_abajo = "FINISH_ORDER";
            }
            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, key_abajo), context, "TEXT_OK_BUTTON_PRODUCT_DETAIL_ROOM_SERVICE_FONT", TextView_Button, 4, 17,0,0, 0, 0);
            Layout_Button.setVisibility(View.VISIBLE);
        }else{
            // Counts the types of the item to detect the single-request case below; any
            // tipo_objeto other than 1 is treated as a combo here.
            if(tipo_objeto == 1){
                Products_Item producto = (Products_Item)objeto_item_combo;
                Logger.debugSR1_Basic("DETAILCATALOG", "tipo_catalog_item " + id_modulo + " _ " + id_item  + " _ " +producto.getid());
                products_item_type = Funciones_Utilidades.Obtener_Products_Item_Type(id_modulo, id_item, producto.getid(), context);
                size_products_noroomservices = products_item_type.size();
            }else{
                Combos_Items combo = (Combos_Items)objeto_item_combo;
                products_combo_type = Funciones_Utilidades.Obtener_Products_Combos(id_modulo, id_item, combo.getid(), context);
                size_products_noroomservices = products_combo_type.size();
            }

            Logger.debugSR1_Basic("DETAILCATALOG", "size_products_noroomservices  " + size_products_noroomservices + " idmodulo " + id_modulo);

            // The request case needs the peticiones setting, module 73, 74 or 49, and exactly one
            // product type or combo entry.
            if(Clase_Configuracion.peticiones && (id_modulo==73 || id_modulo==74 || id_modulo==49) && size_products_noroomservices ==1){

                // With leads enabled the rows are hidden and the screen becomes one REQUEST button
                // for that single type; without leads the button collapses.
                if(modulo_Generico!=null && modulo_Generico.getleadsEnabled()){
                    muestra_lista_elementos = false;

                    Funciones_Utilidades.Obtener_Image_Template(context, Layout_Button, 2, "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(3,context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.1), 0,0);
                    String key_abajo = "REQUEST";
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, key_abajo), context, "TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Button, 4, 17,0,0, 0, 0);
                    Layout_Button.setVisibility(View.VISIBLE);
                }else{
                    // Height 0 as well as INVISIBLE, because INVISIBLE alone would still take up
                    // its 10% strip.
                    LinearLayout.LayoutParams lp_Layout_Button = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                    Layout_Button.setLayoutParams(lp_Layout_Button);
                    Layout_Button.setVisibility(View.INVISIBLE);
                }

            }else{
                LinearLayout.LayoutParams lp_Layout_Button = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                Layout_Button.setLayoutParams(lp_Layout_Button);
                Layout_Button.setVisibility(View.INVISIBLE);
            }
        }

        // The count is copied to a final local so the click listener can read it; in room-service
        // mode it stays 0.
        final int size_products_final = size_products_noroomservices;
        if(Layout_Button.getVisibility() == View.VISIBLE){
            Layout_Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request case is rechecked at click time; the second clause also accepts
                    // a combo with one entry, which covers room-service mode where
                    // size_products_final is 0.
                    if(Clase_Configuracion.peticiones && (id_modulo==73 || id_modulo==74 || id_modulo==49) && (size_products_final==1 || (products_combo_type!=null && products_combo_type.size()==1))){
                        Logger.debugSR1_Basic("PULSA", "AMENITIES");
                        if(tipo_objeto == 1){
                            Products_Item producto = (Products_Item)objeto_item_combo;
                            products_item_type = Funciones_Utilidades.Obtener_Products_Item_Type(id_modulo, id_item, producto.getid(), context);
                            // The type list is refetched so that get(0) reads the single current
                            // type; pulsaSolicitarAmenities then opens screen 83 for it.
                            pulsaSolicitarAmenities(tipo_objeto,products_item_type.get(0));

                        }else{
                            Combos_Items combo = (Combos_Items)objeto_item_combo;
                            products_combo_type = Funciones_Utilidades.Obtener_Products_Combos(id_modulo, id_item, combo.getid(), context);
                            pulsaSolicitarAmenities(tipo_objeto,products_combo_type.get(0));

                        }

                    }else{
                        Logger.debugSR1_Basic("DETAILCATALOG", "viene_de_roomservices click " + viene_de_roomservices);
                        if(viene_de_roomservices){
                            if(FuncionesRoomServices.ArrrayListClass_Room_Services != null) {
                                //se confirma el pedido de room service para dar en atras

                                Logger.debugSR1_Basic("DETAILCATALOG", "atras " + viene_de_roomservices);
                                // The picker's count is held in quantityAux until now; copying it
                                // into quantity and updating the cart entry commits the change
                                // before going back.
                                if (class_room_services != null) {
                                    try {
                                        int quantityaux = class_room_services.getQuantityAux();
                                        class_room_services.setQuantity(quantityaux);

                                        FuncionesRoomServices.ActualizarClassRoomServices(class_room_services);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Logger.debugSR1_Basic("DETAILCATALOG", "class_room_services es null ");
                                }
                                // Back is taken whether or not an entry was staged, so pressing
                                // the button always leaves this screen on this path.
                                try{
                                    Almacen_Navegacion.Back_Navegation_View();
                                }catch (Exception E){

                                }

                            }else{
                                try{
                                    Almacen_Navegacion.Back_Navegation_View();
                                }catch (Exception E){

                                }
                            }
                        }else {
                            // Opening order screen 209 needs at least one available cart entry;
                            // with none, a CART_EMPTY toast is shown and the screen stays.
                            if(FuncionesRoomServices.ArrrayListClass_Room_Services != null && FuncionesRoomServices.ObtenerRoomServicesAvailable().size() > 0) {
                                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                                parametros_tree.put("module", String.valueOf(id_modulo));
                                parametros_tree.put("item", String.valueOf(id_item));
                                parametros_tree.put("map", String.valueOf(0));

                                // With no turn in the parameters, the module's first turn is used
                                // when the module has any turns.
                                if (turn_fragment == -1 ) {
                                    if (modulo_Generico != null && modulo_Generico.getTurns().size() > 0) {
                                        TurnosItem turno = (TurnosItem) modulo_Generico.getTurns().get(0);
                                        if (turno != null) {
                                            turn_fragment = turno.getId();
                                        }
                                    }
                                }

                                // Only logs the available entries; the order screen gets the
                                // module, item, map, turn and voucher parameters, not the list.
                                ArrayList<Class_Room_Services> ArryaListclass_Room_Services = FuncionesRoomServices.ObtenerRoomServicesAvailable();
                                for (int m = 0; m < ArryaListclass_Room_Services.size(); m++) {
                                    Logger.debugSR1_Basic("DETAILCATALOG", "ELEMENT " + ArryaListclass_Room_Services.get(m).getName_Product());
                                }

                                // Still -1 when no turn was passed and the module has no turns, in
                                // which case "-1" is sent.
                                parametros_tree.put("turn", String.valueOf(turn_fragment));
                                if (id_voucher != 0)
                                    parametros_tree.put("voucher", String.valueOf(id_voucher));
                                // The entry is pushed before ManagerInterno.show, matching how
                                // this screen reads its own parameters from the newest entry in
                                // onCreateView.
                                Navegacion navegacion = new Navegacion(209, 0, parametros_tree);
                                Almacen_Navegacion.Aniadir_Elemento(navegacion);
                                ManagerInterno.show(209, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(209));
                            }else{
                                Layout_Button.setVisibility(View.VISIBLE);
                                FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CART_EMPTY"));
                            }
                        }
                    }
                }
            });
        }

        String name = "";
        String desc = "";
        String id_imagen = "";
        ArrayList<String> Imagenes_Temp = new ArrayList<String>();

        // Name, description and images come straight from the combo; without images id_imagen
        // stays empty and no header image is loaded.
        if(tipo_objeto==3){
            Combos_Items combo = (Combos_Items)objeto_item_combo;

            name = combo.getName();
            desc = combo.getDescription();

            if(combo.getimagesString().size()>0){
                id_imagen = (String) combo.getimagesString().get(0);
                Imagenes_Temp = combo.getimagesString();
            }

            // With navbar_tx_cambiados on template 4, the nav-bar title is the module title, else
            // the module's default-language side-menu name, else the combo name; otherwise the
            // combo name is used directly.
            if(Clase_Configuracion.navbar_tx_cambiados && id_Template==4){
                String titulo = modulo_Generico.gettitulo();
                if(Utils.checkStr(titulo)){
                    Gestion_Nav_Bar.ChangeTextNavBar(titulo);
                }else{
                    String namenavbar = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);
                    if(Utils.checkStr(namenavbar)){
                        Gestion_Nav_Bar.ChangeTextNavBar(namenavbar);
                    }else{
                        try{
                            Gestion_Nav_Bar.ChangeTextNavBar(combo.getName());}catch (Exception E){}
                    }
                }
            }else{
                try{
                    Gestion_Nav_Bar.ChangeTextNavBar(combo.getName());}catch (Exception E){}
            }
        }else if(tipo_objeto==1){
            // Products take name and description from the product, with a fallback chain for the
            // header image.
            Products_Item product = (Products_Item)objeto_item_combo;

            name = product.getName();
            desc = product.getDescription();

            if(product.getimagesString().size()>0){
                id_imagen = (String) product.getimagesString().get(0);
                Imagenes_Temp = product.getimagesString();
            }else {
                Logger.debugSR1_Basic("DETAILCATALOG", "MIRA FOTO " + product.getCms_module() + " " + product.getid_service() + " " + product.getid_category());
                // Fallback order for the image: the product's images, then its category photo,
                // then the module's first image, whose module image list also becomes the gallery.
                id_imagen = Funciones_Utilidades.ObtenerProductCategorias_Modulo_ById_Foto(product.getCms_module(), product.getid_service(), product.getid_category(), context);
                if(!Utils.checkStr(id_imagen)){
                    if(modulo_Generico!=null){
                        ArrayList<Integer> arrayimages = modulo_Generico.getimages();
                        if(arrayimages!=null && arrayimages.size()>0){
                            id_imagen = String.valueOf(arrayimages.get(0));
                            Imagenes_Temp = modulo_Generico.getimagesString();
                        }
                    }
                }else{
                    // When a category photo is found, the gallery holds just that one image id.
                    Imagenes_Temp.add(id_imagen);
                }
            }

            // The category name is the nav-bar title for products, used directly or as the last
            // fallback after the module title and side-menu name.
            String Category = Funciones_Utilidades.ObtenerProductCategorias_Modulo_ById(product.getCms_module(), product.getid_service(), product.getid_category(), context);

            Log.d("CATEGORY", "NAME:  " + Category);

            if(Clase_Configuracion.navbar_tx_cambiados && id_Template==4){
                String titulo = modulo_Generico.gettitulo();
                if(Utils.checkStr(titulo)){
                    Gestion_Nav_Bar.ChangeTextNavBar(titulo);
                }else{
                    String namenavbar = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);
                    if(Utils.checkStr(namenavbar)){
                        Gestion_Nav_Bar.ChangeTextNavBar(namenavbar);
                    }else{
                        Gestion_Nav_Bar.ChangeTextNavBar(Category);
                    }
                }
            }else{
                Gestion_Nav_Bar.ChangeTextNavBar(Category);
            }
        }

        // Final copy for the image click listener, which opens the gallery with this list.
        final ArrayList<String> Imagenes = Imagenes_Temp;
        // Texts and the header image are applied only when the module loaded; otherwise these
        // views stay empty, but the rows below are still built.
        if(modulo_Generico!=null){
            if(Utils.checkStr(id_imagen)){
                Logger.debugSR1_Basic("DETAILCATALOG", "imagen " + id_imagen);
                // The image's parent is a LinearLayout, so it gets LinearLayout params here: full
                // device width by 30% of the height.
                LinearLayout.LayoutParams lp_ImageView = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)),(int)(Utils.getHeightDevice(context)*0.3));
                ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);

                ImageView_Principal_Destacada.setImageById(context, id_imagen, Utils.getTamanoMedianoImage(context), Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.3),0,true,3,2,0,0,0);
            }else{
                Logger.debugSR1_Basic("DETAILCATALOG", "sin imagen");
            }

            Funciones_Utilidades.Pon_Atributos_texto_Full(name, context, "TITLE_PRODUCT_POP_UP_ROOM_SERVICE_FONT", TextView_Titulo_Item, 4, 16,
                    Utils.getTamanioMargenTemplatePorcent(context)*2,margen_porcent,margen_porcent, 0);

            // Set before the rows are built, so every picker created below is labelled with the
            // item name.
            name_general = name;

            if(Utils.checkStr(desc)){
                Funciones_Utilidades.Pon_Atributos_texto_Full(desc, context, "DESCRIPTION_PRODUCT_POP_UP_ROOM_SERVICE_FONT", TextView_Descripcion_Item, 4, 51,
                        Utils.getTamanioMargenTemplatePorcent(context)*2,margen_porcent,margen_porcent,margen_porcent);

            }else {
                // With no description, the text view shrinks to a single margin's height instead
                // of wrapping empty text.
                LinearLayout.LayoutParams lp_TextView_Descripcion_Item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (Utils.getTamanioMargenTemplate(context)));
                TextView_Descripcion_Item.setLayoutParams(lp_TextView_Descripcion_Item);
            }



        }

        try {
            // A tap opens gallery screen 62 at position 0 with the image ids as a JSON list; the
            // list can be empty when no image was found.
            ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    TreeMap<String,String> parametros_tree = new TreeMap<String, String>();
                    int position = 0;

                    parametros_tree.put("position", String.valueOf(position));

                    parametros_tree.put("json", Funciones_Utilidades.GetJSONtoArrayList(Imagenes));

                    parametros_tree.put("bbdd", String.valueOf(0));
                    Navegacion navegacion = new Navegacion(62, 0, parametros_tree);
                    Almacen_Navegacion.Aniadir_Elemento(navegacion);
                    ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));
                }
            });
        }catch (Exception E){

        }

        // Earlier rows are removed first, so a repeated call does not stack a second list.
        Radio_Group.removeAllViews();
        Logger.debugSR1_Basic("DETAILCATALOG", "obtenerfila  " + viene_de_roomservices);
        int i = Utils.getTamanioMargenTemplatePorcent(context) * 4;
        // Nothing is listed when the item wasn't found or the request case hid the list. A product
        // gets a separator before each type plus one after the last, so 3 types give 3 rows and 4
        // separators; a combo gets no closing separator.
        if(objeto_item_combo !=null && muestra_lista_elementos){
            if(tipo_objeto == 1){
                Products_Item producto = (Products_Item)objeto_item_combo;
                products_item_type = Funciones_Utilidades.Obtener_Products_Item_Type(id_modulo, id_item, producto.getid(), context);
                for(int j=0; j<products_item_type.size();j++) {
                    // Separators are 90% of the width by 0.2% of the height; on a 1080 by 2000 px
                    // screen that is 972 by 4 px.
                    Radio_Group.addView(CargarBarraSeparatoria(context,(int)(Utils.getWidthDevice(context)*0.9),(int)(Utils.getHeightDevice(context)*0.002),Utils.getTamanioMargenTemplatePorcent(context)*2));
                    Radio_Group.addView(Obtener_Fila(context, producto,tipo_objeto, products_item_type.get(j)));
                }
                Radio_Group.addView(CargarBarraSeparatoria(context,(int)(Utils.getWidthDevice(context)*0.9),(int)(Utils.getHeightDevice(context)*0.002),Utils.getTamanioMargenTemplatePorcent(context)*2));
            }else{
                Combos_Items combo = (Combos_Items)objeto_item_combo;
                products_combo_type = Funciones_Utilidades.Obtener_Products_Combos(id_modulo, id_item, combo.getid(), context);
                for(int j=0; j<products_combo_type.size();j++) {
                    Radio_Group.addView(CargarBarraSeparatoria(context,(int)(Utils.getWidthDevice(context)*0.9),(int)(Utils.getHeightDevice(context)*0.002),Utils.getTamanioMargenTemplatePorcent(context)*2));
                    // The whole entry list is passed as objeto_item; Obtener_Fila reads
                    // objeto_item only for type 1 rows.
                    Radio_Group.addView(Obtener_Fila(context, products_combo_type,tipo_objeto, products_combo_type.get(j)));
                }
            }
        }
    }

    /**
     * Builds a two-column row for a whole combo: the price on the left, a quantity picker on the
     * right. Width is 90% of the device, e.g. 972 px on a 1080 px screen, so with margen 20 the
     * left column is 446 px and the right 486 px.
     */
    public static View Obtener_Fila_PickerCombo(Context context, Combos_Items combo){
        //name_producto_fila : nomber combo o product_combo
        //altura_fila : tamaño de la fila
        // Layout_fila : linearlayout que contiene el objeto
        // lp_Layout_fila : parametros


        String name_producto_fila = name_general;
        int altura_fila = TemplateType.getTamanioFilasPopUpR_C(context);
        int anchura = (int) (Utils.getWidthDevice(context) * 0.9);

        LinearLayout Layout_fila = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_fila = new LinearLayout.LayoutParams(anchura, altura_fila);
        Layout_fila.setOrientation(LinearLayout.HORIZONTAL);
        Layout_fila.setLayoutParams(lp_Layout_fila);

        LinearLayout Layout_Item_iz = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Item_iz = new LinearLayout.LayoutParams((int)(anchura * 0.5 - margen * 2), LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Item_iz.setLayoutParams(lp_Layout_Item_iz);
        Layout_fila.addView(Layout_Item_iz);

        TextView TextView_Pedido_Item_iz = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Pedido_Item_iz = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp_TextView_Pedido_Item_iz.setMargins(margen * 2, 0, 0, 0);
        TextView_Pedido_Item_iz.setLayoutParams(lp_TextView_Pedido_Item_iz);
        Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_FONT", TextView_Pedido_Item_iz, 4, 19, 0, 0, 0, 0);
        Layout_Item_iz.addView(TextView_Pedido_Item_iz);

        TextView_Pedido_Item_iz.setText(FuncionesRoomServices.DecimalDos(combo.getprice()));

        LinearLayout Layout_Item_dr = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Item_dr = new LinearLayout.LayoutParams((int) (anchura *0.5), LinearLayout.LayoutParams.MATCH_PARENT);
        lp_Layout_Item_dr.setMargins(0, 0, 0, 0);
        Layout_Item_dr.setLayoutParams(lp_Layout_Item_dr);
        Layout_fila.addView(Layout_Item_dr);

        // Cart entries for combos use kind 1 with the combo id and -1 as the second key.
        Class_Room_Services class_Room_Services = FuncionesRoomServices.getElementId(1, combo.getid(), -1);

        if(class_Room_Services==null){
            Combos_Items combos_Items = Funciones_Utilidades.Obtener_Combo(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(combo.getid()), context);
            // When the combo has no cart entry yet, one is built from the stored combo's price,
            // name, description and preparation time; its first argument is the current cart size,
            // so with 2 entries the new one gets 2.
            class_Room_Services  = new Class_Room_Services(FuncionesRoomServices.ArrrayListClass_Room_Services.size(), 1, combo.getid(), -1, -1, 0, combos_Items.getprice(), 0.0, combos_Items.getName(), combos_Items.getDescription(), combos_Items.getPreparationTime());
            FuncionesRoomServices.Aniadir_Elemento(class_Room_Services);
        }

        LinearLayout Layout_Item_Picker = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Item_Picker = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Item_Picker.setLayoutParams(lp_Layout_Item_Picker);

        CustomPickerAndroid customPickerAndroid = new CustomPickerAndroid();
        Layout_Item_Picker.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        // Picker sized from 25% and 8% of the device height; this row passes an empty description
        // and -1 as preparation time.
        Layout_Item_Picker.addView(customPickerAndroid.PickerMasMenos_SR1(class_Room_Services, (int) (Utils.getHeightDevice(context) * 0.25), (int) (Utils.getHeightDevice(context) * 0.08), context, "BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", "BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", "BACKGROUND_FIELD_NUMBER_PRODUCT_ROOM_SERVICE_COLOR", "TEXT_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", "TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT", changeCustomPicker, name_producto_fila, "",-1,viene_de_roomservices,-1,-1));
        Layout_Item_dr.addView(Layout_Item_Picker);
        return Layout_fila;
    }

    /**
     * Builds one row in a RelativeLayout of full device width. Row text depends on tipo: 3 is a
     * combo entry, 1 a product type. The right side depends on the mode: a quantity picker in
     * room-service mode, otherwise a BOOK button for reservable modules, a REQUEST button for
     * modules 49, 73 and 74, or a right-aligned price.
     */
    public static View Obtener_Fila(Context context, Object objeto_item, int tipo, Object objeto_fila){
        //name_producto_fila : nomber combo o product_combo
        //altura_fila : tamaño de la fila
        // anchura: ancho de la pantalla
        // Layout_fila : linearlayout que contiene el objeto
        // lp_Layout_fila : parametros


        String name_producto_fila = name_general;
        // Row height is 1.2 list-row heights; a list-row height of 150 px gives 180 px.
        int altura_fila = (int)(1.2*TemplateType.getTamanioFilasListados(context));
        int anchura = Utils.getWidthDevice(context);

        RelativeLayout rel_layout_fila = new RelativeLayout(context);
        RelativeLayout.LayoutParams rel_Layout_fila_params = new RelativeLayout.LayoutParams(anchura, altura_fila);
        rel_layout_fila.setLayoutParams(rel_Layout_fila_params);

        try {
            LinearLayout Layout_fila = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_fila = new LinearLayout.LayoutParams(anchura, altura_fila);
            Layout_fila.setOrientation(LinearLayout.HORIZONTAL);
            Layout_fila.setGravity(Gravity.CENTER_VERTICAL);
            Layout_fila.setLayoutParams(lp_Layout_fila);

            int id_objeto = -1;
            double ancho1 = 0.5;
            double ancho2 = 0.5;

            // Combo rows give the text column the full width, leaving nothing to the right side.
            if (tipo == 3) {
                ancho1 = 1;
                ancho2 = 0;
            }

            LinearLayout Layout_Text = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_Text = new LinearLayout.LayoutParams((int) (anchura * ancho1), LinearLayout.LayoutParams.MATCH_PARENT);
            Layout_Text.setOrientation(LinearLayout.VERTICAL);
            Layout_Text.setLayoutParams(lp_Layout_Text);
            Layout_Text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            Layout_fila.addView(Layout_Text);

            TextView textView_item = new TextView(context);
            LinearLayout.LayoutParams lp_textView_item = null;
            if (tipo == 3) {
                lp_textView_item = new LinearLayout.LayoutParams((int) (anchura * ancho1), LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                lp_textView_item = new LinearLayout.LayoutParams((int) (anchura * ancho1), LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            lp_textView_item.setMargins(0, 0, 0, (int)(altura_fila*0.05));



            textView_item.setLayoutParams(lp_textView_item);
            // The item text wraps to two lines at most and is cut with an ellipsis beyond that.
            textView_item.setMaxLines(2);
            textView_item.setEllipsize(TextUtils.TruncateAt.END);
            Layout_Text.addView(textView_item);

            TextView textView_item_precio = new TextView(context);
            LinearLayout.LayoutParams lp_textView_item_precio = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp_textView_item_precio.setMargins(0, 0, 0, 0);
            textView_item_precio.setLayoutParams(lp_textView_item_precio);
            textView_item_precio.setSingleLine();
            textView_item_precio.setEllipsize(TextUtils.TruncateAt.END);

            LinearLayout Layout_Content_Price_Horizontal = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_Content_Price_Horizontal = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Layout_Content_Price_Horizontal.setOrientation(LinearLayout.HORIZONTAL);
            Layout_Content_Price_Horizontal.setLayoutParams(lp_Layout_Content_Price_Horizontal);
            Layout_Content_Price_Horizontal.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            Layout_Content_Price_Horizontal.addView(textView_item_precio);
            Layout_Text.addView(Layout_Content_Price_Horizontal);

            // Each id stays -1 unless its branch fills it: a combo row sets only idCombo, a
            // product row only id_objeto and idServiceProduct.
            int idServiceProduct = -1, idCombo = -1;
            Products_Item_Type producto_item = null;
            Class_Room_Services class_Room_Services = null;
            String desc_fila = "";
            int preparationTime = -1;


            if (tipo == 3) {
                Products_Combos product_combo = (Products_Combos) objeto_fila;
                // Combo row text is built from the entry and the module's products. An empty
                // result is shown as the NORMAL string, while desc_fila keeps the raw text for the
                // cart entry and the picker.
                String textocombo = Funciones_Utilidades.getNameDescCombo(product_combo, arr_productos, id_modulo,id_item, context);
                String desccomboclase = textocombo;
                desc_fila = desccomboclase;

                if(!Utils.checkStr(textocombo))
                    textocombo = Funciones_Utilidades.Obtener_String_Key(context, "NORMAL");

                Funciones_Utilidades.Pon_Atributos_texto_Full(textocombo, context, "TYPE_PRODUCT_POP_UP_ROOM_SERVICE_FONT", textView_item, 4, 19, Utils.getTamanioMargenTemplatePorcent(context) * 2, 0, 0, 0);

                idCombo = product_combo.getcombo();
                class_Room_Services = FuncionesRoomServices.getElementId(1, product_combo.getcombo(), -1);

                if(class_Room_Services==null){
                    // The fallback entry is created under the combo id, as the lookup above used,
                    // so the next build finds this entry again.
                    Combos_Items combos_Items = Funciones_Utilidades.Obtener_Combo(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(product_combo.getcombo()), context);
                    class_Room_Services  = new Class_Room_Services(FuncionesRoomServices.ArrrayListClass_Room_Services.size(), 1, product_combo.getcombo(), -1, -1, 0, combos_Items.getprice(), 0.0, combos_Items.getName(), desccomboclase, combos_Items.getPreparationTime());
                    FuncionesRoomServices.Aniadir_Elemento(class_Room_Services);

                    Logger.debugSR1_Basic("DETAILCATALOG", "1 " + class_Room_Services.getName_Product());
                }else{
                    Logger.debugSR1_Basic("DETAILCATALOG", "2 " + class_Room_Services.getName_Product());
                }

            } else if (tipo == 1) {
                producto_item = (Products_Item_Type) objeto_fila;
                // A price of 12.50 with symbol € is shown as 12.50€.
                String price = ""+FuncionesRoomServices.DecimalDos(producto_item.getprice());

                int alineaciontitulo = -1;

                // A zero price is not shown: the price view gets zero height and the title takes
                // the full text column with a different alignment.
                if (Utils.checkPriceIsNotZero(price)) {
                    alineaciontitulo = Gravity.BOTTOM | Gravity.LEFT;
                    price = price + symbol;
                } else {

                    alineaciontitulo = 19;
                    price = "";

                    LinearLayout.LayoutParams lp_textView_item1 = new LinearLayout.LayoutParams((int) (anchura * ancho1), LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView_item.setLayoutParams(lp_textView_item1);

                    LinearLayout.LayoutParams lp_textView_item_precio1 = new LinearLayout.LayoutParams((int) (anchura * ancho1), 0);
                    textView_item_precio.setLayoutParams(lp_textView_item_precio1);
                }

                // A type without a description is shown as the NORMAL string.
                String proddesc = producto_item.getDescription();

                if(!Utils.checkStr(proddesc))
                    proddesc = Funciones_Utilidades.Obtener_String_Key(context, "NORMAL");

                Funciones_Utilidades.Pon_Atributos_texto_Full(proddesc, context, "TYPE_PRODUCT_POP_UP_ROOM_SERVICE_FONT", textView_item, 4, alineaciontitulo, Utils.getTamanioMargenTemplatePorcent(context) * 2, 0, 0, 0);
                Funciones_Utilidades.Pon_Atributos_texto_Full(price, context, "PRICE_PRODUCT_POP_UP_ROOM_SERVICE_FONT", textView_item_precio, 4, Gravity.TOP|Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context) * 2, 0, 0, 0);

                // This local shadows the static id_objeto; the tag and the discount view use the
                // product type id.
                id_objeto = producto_item.getid();
                idServiceProduct = producto_item.getserviceProduct();

                // Cart entries for product types use kind 0 with the service product id and the
                // type id, so each type keeps its own quantity.
                class_Room_Services = FuncionesRoomServices.getElementId(0, producto_item.getserviceProduct(), producto_item.getid());

                if(class_Room_Services==null){
                    Logger.debugSR1_Basic("GUEST_SERVICE", producto_item.getDescription() + " es clase class_Room_Services" );

                    String name = Funciones_Utilidades.getNameProductForId(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(producto_item.getserviceProduct()), context);

                    desc_fila = Funciones_Utilidades.getDescProductForId(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(producto_item.getserviceProduct()), String.valueOf(producto_item.getid()), context);
                    preparationTime = Funciones_Utilidades.getTiempoPreparationForId(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(producto_item.getserviceProduct()), context);

                    Logger.debugSR1_Basic("DETAILCATALOG","preparationTimex: " + id_modulo + " " + id_item + " " + producto_item.getid());
                    Logger.debugSR1_Basic("DETAILCATALOG","preparationTime1: " + preparationTime);
                    Logger.debugSR1_Basic("DETAILCATALOG","preparationTime name: " + name);

                    // New entry: name from the service product, description from the type,
                    // preparation time from the product lookup; its first argument is the current
                    // cart size.
                    class_Room_Services  = new Class_Room_Services(FuncionesRoomServices.ArrrayListClass_Room_Services.size(), 0, -1, producto_item.getserviceProduct(), producto_item.getid(), 0, producto_item.getprice(), 0.0, name, producto_item.getDescription(),preparationTime);
                    FuncionesRoomServices.Aniadir_Elemento(class_Room_Services);
                    Logger.debugSR1_Basic("DETAILCATALOG", "3 " + class_Room_Services.getName_Product());
                    Logger.debugSR1_Basic("DETAILCATALOG", "3 " + ((Products_Item)objeto_item).getid());
                    Logger.debugSR1_Basic("DETAILCATALOG", "3 " + ((Products_Item)objeto_item).getid_category());

                    // The discount view is added to the price line only when the cart entry is
                    // created in this call; a row built for an existing entry gets none.
                    UtilsCampaignVoucher.getViewDescuent(context,modulo_Generico,id_objeto,"PRODUCT_DETAIL_PRODUCT_DISCOUNT_BACKGROUND_IMAGE","PRODUCT_DETAIL_PRODUCT_DISCOUNT_FONT",price,Layout_Content_Price_Horizontal,Utils.getTamanioMargenTemplateDoublePorcent(context),
                            (Products_Item)objeto_item,"PRODUCT_DETAIL_PRICE_WITHOUT_DISCOUNT_FONT",id_voucher,textView_item_precio,producto_item.getprice());

                }else{
                    // An existing entry supplies the description and preparation time, so the
                    // picker shows what the cart already holds.
                    desc_fila = class_Room_Services.getDesc_Product();
                    preparationTime = class_Room_Services.getPreparation_Time();

                    Logger.debugSR1_Basic("GUEST_SERVICE", id_objeto + " no es clase class_Room_Services");
                    Logger.debugSR1_Basic("DETAILCATALOG", "4 " + class_Room_Services.getName_Product());
                }

            }

            // Room-service rows get a picker sized to the right column minus a margin.
            // producto_item is null for combos, so the row text is logged instead.
            if(view_ == Tipo_Screem_RoomServices){

                Logger.debugSR1_Basic("DETAILCATALOG", "viene_de_roomservices picker " + viene_de_roomservices + " preparation " + preparationTime);
                Logger.debugSR1_Basic("GUEST_SERVICE", (producto_item != null ? producto_item.getDescription() : desc_fila) + " es Tipo_Screem_RoomServices");
                LinearLayout Layout_Item_Picker = new LinearLayout(context);
                // Picker width is the right column minus twice the margin; on a 1080 px screen
                // with margen 20 that is 540 - 40 = 500 px. The margin set just below acts on the
                // same params object.
                LinearLayout.LayoutParams lp_Layout_Item_Picker = new LinearLayout.LayoutParams((int) (anchura * ancho2 - margen * 2), altura_fila);
                Layout_Item_Picker.setLayoutParams(lp_Layout_Item_Picker);
                lp_Layout_Item_Picker.setMargins(0, 0, margen * 2, 0);

                CustomPickerAndroid customPickerAndroid = new CustomPickerAndroid();
                Layout_Item_Picker.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                Layout_Item_Picker.addView(customPickerAndroid.PickerMasMenos_SR1(class_Room_Services, (int) (Utils.getHeightDevice(context) * 0.25), (int) (Utils.getHeightDevice(context) * 0.08), context, "BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", "BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", "BACKGROUND_FIELD_NUMBER_PRODUCT_ROOM_SERVICE_COLOR", "TEXT_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", "TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT", changeCustomPicker, name_producto_fila, desc_fila, preparationTime, viene_de_roomservices,-1,-1));
                Layout_fila.addView(Layout_Item_Picker);
            }else{
                // A BOOK button needs the module in the reservable list and reservable booking
                // enabled on the loaded module.
                boolean es_reservable = lista_modulos_catalogo_reservable.contains(id_modulo);
                boolean reservableEnabled = Utils.getReservableModulo(modulo_Generico);

                Logger.debugSR1_Basic("GUEST_SERVICE", (producto_item != null ? producto_item.getDescription() : desc_fila) + " no es Tipo_Screem_RoomServices "+es_reservable+" "+reservableEnabled);

                // BOOK branch, for reservable modules other than 49, 73 and 74.
                if (id_modulo!=49 && id_modulo!=73 && id_modulo!=74 && es_reservable && reservableEnabled) {
                    // Layout para el boton
                    LinearLayout.LayoutParams lp_Layout_Text_ = new LinearLayout.LayoutParams((int) (anchura * 0.6), LinearLayout.LayoutParams.MATCH_PARENT);
                    // The text column shrinks to 60% of the width to leave room for the button.
                    Layout_Text.setOrientation(LinearLayout.VERTICAL);

                    Layout_Text.setLayoutParams(lp_Layout_Text_);


                    LinearLayout Layout_Fondo_Item_Book = new LinearLayout(context);
                    LinearLayout.LayoutParams lp_Layout_Fondo_Item_Book = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    Layout_Fondo_Item_Book.setLayoutParams(lp_Layout_Fondo_Item_Book);
                    Layout_Fondo_Item_Book.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    Layout_fila.addView(Layout_Fondo_Item_Book);

                    LinearLayout Layout_Item_Button_Book = new LinearLayout(context);
                    LinearLayout.LayoutParams lp_Layout_Item_Button_Book = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.3), (int) (altura_fila * 0.55));
                    Layout_Item_Button_Book.setLayoutParams(lp_Layout_Item_Button_Book);
                    lp_Layout_Item_Button_Book.setMargins(0, 0, margen * 2, 0);
                    Layout_Fondo_Item_Book.addView(Layout_Item_Button_Book);

                    // Tints the row background gray on press and back on release or cancel; a row
                    // without a background throws, which the catch absorbs.
                    Layout_fila.setOnTouchListener(new View.OnTouchListener() {
                        @Override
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
                            // Returning false lets the touch go on to the click listener.
                            return false;
                        }
                    });

                    final int idServiceProduct_final = idServiceProduct;
                    final int id_objeto_final = id_objeto;
                    final int id_combo_final = idCombo;

                    // The row's ids are stored as a JSON tag, and the click reads them back from
                    // the clicked view, so each row opens with its own ids, e.g. 12, 5 and -1 for
                    // a product type.
                    JSONObject jsonparams = new JSONObject();
                    try {
                        jsonparams.put("idServiceProduct", idServiceProduct_final);
                        jsonparams.put("id_objeto", id_objeto_final);
                        jsonparams.put("id_combo", id_combo_final);
                        Layout_fila.setTag(jsonparams);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Layout_fila.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {

                            // The list membership is checked again at click time before the
                            // booking form opens.
                            if (lista_modulos_catalogo_reservable.contains(id_modulo)) {
                                try {
                                    JSONObject jsontag = new JSONObject(arg0.getTag().toString());
                                    int idServiceProduct = jsontag.getInt("idServiceProduct");
                                    int id_objeto = jsontag.getInt("id_objeto");
                                    int id_combo = jsontag.getInt("id_combo");

                                    // The booking form gets the type id, the service product id,
                                    // the voucher and the combo id, all as strings.
                                    UtilsNavegacion.va_a_booking_form(context, modulo_Generico, String.valueOf(id_objeto), String.valueOf(idServiceProduct), String.valueOf(id_voucher), String.valueOf(id_combo));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

                    Funciones_Utilidades.Obtener_Image_Template(context, Layout_Item_Button_Book, 2, "BACKGROUND_BOOK_BUTTON_POP_UP_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(3, context), (int) (Utils.getWidthDevice(context) * 0.25), (int) (altura_fila * 0.55), 0, 0);

                    final TextView TextView_Button_Book = new TextView(context);
                    LinearLayout.LayoutParams lp_TextView_Button_Book = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    TextView_Button_Book.setLayoutParams(lp_TextView_Button_Book);
                    Layout_Item_Button_Book.addView(TextView_Button_Book);

                    Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "BOOK"), context, "TEXT_BOOK_BUTTON_POP_UP_ROOM_SERVICE_FONT", TextView_Button_Book, 4, 17, 0, 0, 0, 0);

                } else if(id_modulo==49 || id_modulo==73 || id_modulo==74){
                    // Layout para el boton
                    LinearLayout Layout_Fondo_Item_Book = new LinearLayout(context);
                    // REQUEST branch, taken for modules 49, 73 and 74 whatever the reservable
                    // flags say.
                    LinearLayout.LayoutParams lp_Layout_Fondo_Item_Book = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    Layout_Fondo_Item_Book.setLayoutParams(lp_Layout_Fondo_Item_Book);
                    Layout_Fondo_Item_Book.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    Layout_fila.addView(Layout_Fondo_Item_Book);

                    LinearLayout Layout_Item_Button_Book = new LinearLayout(context);
                    // The button is 20% of the device height wide by 70% of the row tall.
                    LinearLayout.LayoutParams lp_Layout_Item_Button_Book = new LinearLayout.LayoutParams((int)(Utils.getHeightDevice(context)*0.2), (int)(altura_fila*0.7));
                    Layout_Item_Button_Book.setLayoutParams(lp_Layout_Item_Button_Book);
                    lp_Layout_Item_Button_Book.setMargins(0,0,margen*2,0);
                    Layout_Fondo_Item_Book.addView(Layout_Item_Button_Book);

                    Layout_fila.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            try {
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    ((LinearLayout) v).getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                                    ((LinearLayout) v).getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                                }
                            }catch (Exception E){
                                E.printStackTrace();
                            }
                            return false;
                        }
                    });

                    final int idServiceProduct_final = idServiceProduct;
                    final int id_objeto_final = id_objeto;
                    final int id_combo_final = idCombo;

                    JSONObject jsonparams = new JSONObject();
                    try {
                        jsonparams.put("idServiceProduct", idServiceProduct_final);
                        jsonparams.put("id_objeto", id_objeto_final);
                        jsonparams.put("id_combo", id_combo_final);
                        Layout_fila.setTag(jsonparams);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The click opens screen 83 with the module's title, module and item, plus the
                    // row's service product and type ids, read back from the tag.
                    Layout_fila.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            try {
                                JSONObject jsontag = new JSONObject(arg0.getTag().toString());
                                int idServiceProduct = jsontag.getInt("idServiceProduct");
                                int id_objeto = jsontag.getInt("id_objeto");
                                int id_combo = jsontag.getInt("id_combo");

                                Logger.debugSR1_Basic("GUEST_SERVICE", "itempulsado " + idServiceProduct + " " + id_objeto + " " + id_combo);

                                TreeMap<String, String> parametros_tree_sport_calendar = new TreeMap<String, String>();
                                parametros_tree_sport_calendar.put("name", modulo_Generico.gettitulo());
                                parametros_tree_sport_calendar.put("module", String.valueOf(modulo_Generico.getid_modulo()));
                                parametros_tree_sport_calendar.put("item", String.valueOf(modulo_Generico.getid_Item()));
                                parametros_tree_sport_calendar.put("item_catalogo", String.valueOf(idServiceProduct));
                                parametros_tree_sport_calendar.put("item_type", String.valueOf(id_objeto));
                                // A voucher of 0 is sent as an empty string; any other value,
                                // including -1, is sent as its number.
                                String voucherId = "";
                                if (id_voucher != 0)
                                    voucherId = String.valueOf(id_voucher);

                                parametros_tree_sport_calendar.put("voucher", voucherId);

                                Navegacion navegacion_calendar = new Navegacion(83, 0, parametros_tree_sport_calendar);
                                Almacen_Navegacion.Aniadir_Elemento(navegacion_calendar);
                                ManagerInterno.show(83, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(83));
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                    });

                    Funciones_Utilidades.Obtener_Image_Template(context, Layout_Item_Button_Book, 2, "BACKGROUND_BOOK_BUTTON_POP_UP_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(3, context),  (int)(Utils.getHeightDevice(context)*0.2), (int)(altura_fila*0.7), 0,0);

                    final TextView TextView_Button_Book = new TextView(context);
                    LinearLayout.LayoutParams lp_TextView_Button_Book = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                    TextView_Button_Book.setLayoutParams(lp_TextView_Button_Book);
                    Layout_Item_Button_Book.addView(TextView_Button_Book);

                    Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "REQUEST"), context, "TEXT_BOOK_BUTTON_POP_UP_ROOM_SERVICE_FONT", TextView_Button_Book, 4, 17, 0, 0, 0, 0);

                }else if (tipo == 1) {
                    // Plain price row for product types outside room-service mode when neither
                    // button applies.
                    producto_item = (Products_Item_Type) objeto_fila;

                    String proddesc = producto_item.getDescription();
                    String price = ""+FuncionesRoomServices.DecimalDos(producto_item.getprice());

                    if (Utils.checkPriceIsNotZero(price)){
                        price = price + symbol;
                    }

                    // The description fills the row's height, the price under it collapses to zero
                    // height, and a separate right-aligned price view spanning the row is placed
                    // in the outer RelativeLayout.
                    if(Utils.checkStr(price)){
                        if(!Utils.checkStr(proddesc))
                            proddesc = Funciones_Utilidades.Obtener_String_Key(context, "NORMAL");

                        Funciones_Utilidades.Pon_Atributos_texto_Full(proddesc, context, "TYPE_PRODUCT_POP_UP_ROOM_SERVICE_FONT", textView_item, 4, 19, Utils.getTamanioMargenTemplatePorcent(context) * 2, 0, 0, 0);

                        LinearLayout.LayoutParams lp_textView_item1 = new LinearLayout.LayoutParams((int)(anchura * ancho1), altura_fila);
                        textView_item.setLayoutParams(lp_textView_item1);

                        LinearLayout.LayoutParams lp_textView_item_precio1 = new LinearLayout.LayoutParams((int)(anchura * ancho1), 0);
                        textView_item_precio.setLayoutParams(lp_textView_item_precio1);

                        TextView textView_item_precio_derecha = new TextView(context);
                        LinearLayout.LayoutParams lp_textView_item_precio_derecha = new LinearLayout.LayoutParams(anchura, altura_fila);
                        lp_textView_item_precio1.setMargins(0, 0, 0, 0);
                        textView_item_precio_derecha.setLayoutParams(lp_textView_item_precio_derecha);
                        textView_item_precio_derecha.setSingleLine();
                        textView_item_precio_derecha.setEllipsize(TextUtils.TruncateAt.END);

                        Funciones_Utilidades.Pon_Atributos_texto_Full(price, context, "PRICE_PRODUCT_POP_UP_ROOM_SERVICE_FONT", textView_item_precio_derecha, 4, Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0, Utils.getTamanioMargenTemplatePorcent(context) * 2, 0);
                        rel_layout_fila.addView(textView_item_precio_derecha);
                    }
                }

            }
            // Added after any right-aligned price view, so the row content draws over it.
            rel_layout_fila.addView(Layout_fila);

        }catch (Exception E){
            // Any exception while building collapses the row to zero height, so one bad row does
            // not stop the list.
            RelativeLayout.LayoutParams rel_Layout_fila_params2 = new RelativeLayout.LayoutParams(anchura, 0);
            rel_layout_fila.setLayoutParams(rel_Layout_fila_params2);
            E.printStackTrace();
        }

        return rel_layout_fila;
    }

    /**
     * A bar of the given size with equal side margins and a template image; the image is loaded
     * with MenuManager.getMe() as context, not the context passed in.
     */
    public static View CargarBarraSeparatoria(Context context, int ancho, int alto, int margen){

        LinearLayout Layout_Barra = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Barra = new LinearLayout.LayoutParams(ancho, alto);
        lp_Layout_Barra.setMargins(margen, 0, margen, 0);
        Layout_Barra.setGravity(Gravity.CENTER);
        Layout_Barra.setLayoutParams(lp_Layout_Barra);

        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Barra, 2, "SEPARATION_LINES_PRODUCTS_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()), ancho, alto, 0,0);

        return Layout_Barra;

    }

    @Override
    public void onChangeCustomPicker() {
        Log.d("DIALOG", "CAMBIANDO onChangeCustomPicker");
    }

    /**
     * Stores the entry a picker just changed; the bottom button commits it, and back discards it.
     */
    @Override
    public void onChangeCustomPickerDetail(Class_Room_Services class_room_services_aux) {
        Logger.debugSR1_Basic("DETAILCATALOG", "CAMBIANDO carrito");
        class_room_services = class_room_services_aux;
    }

    @Override
    public void onChangeCustomPickerRefresh(int id_tx_refresh, int pos) {

    }

    /***
     * CargandoInfoSegundoPlano hereda de clase asyncTask
     * Se encarga de la lista según el modulo elegido y le añade y formatea los datos correspondientes
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
        }

        @Override   //Antes de ejecutar el hilo
        protected void onPreExecute() {
        }

        /**
         * Runs on the main thread after the load; templates 4, 5 and 7 do the same work, success
         * is ignored, and exceptions are swallowed, which can leave the screen partly filled.
         */
        @Override
        protected void onPostExecute(Boolean success) {
            switch (id_Template){
                case 4:{
                    try{
                        Logger.debugSR1_Basic("DETAILCATALOG", "viene_de_roomservices doInBackground  " + viene_de_roomservices);
                        // The reservable list is set before Cargar_Info_Template_SR1, whose rows
                        // read it.
                        lista_modulos_catalogo_reservable = Utils.ini_lista_modulos_catalogo_reservable_SR1();
                        Cargar_Info_Template_SR1();}catch(Exception E){}
                    break;
                }
                case 5:{
                    try{
                        Logger.debugSR1_Basic("DETAILCATALOG", "viene_de_roomservices doInBackground  " + viene_de_roomservices);
                        lista_modulos_catalogo_reservable =Utils.ini_lista_modulos_catalogo_reservable_SR1();
                        Cargar_Info_Template_SR1();}catch(Exception E){}
                    break;
                }
                case 7:{
                    try{
                        Logger.debugSR1_Basic("DETAILCATALOG", "viene_de_roomservices doInBackground  " + viene_de_roomservices);
                        lista_modulos_catalogo_reservable =Utils.ini_lista_modulos_catalogo_reservable_SR1();
                        Cargar_Info_Template_SR1();}catch(Exception E){}
                    break;
                }
            }
        }

        /**
         * Loads the module, the currency symbol and the products, then finds the shown item by
         * id_objeto; it runs off the main thread and touches no views.
         */
        @Override   //Hilo para paralelar
        protected Boolean doInBackground(Integer... arg0) {

            try {
                // If the module load throws or yields null, getcurrency fails here and the catch
                // skips the rest, leaving the product lists and the item unloaded.
                modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(arg0[0], arg0[1], context, null, null);
                currency = modulo_Generico.getcurrency();

                // Outside room services the cart is emptied before the rows create their entries,
                // so every row starts from a new entry.
                if(!viene_de_roomservices)
                    FuncionesRoomServices.VaciarArray();

                Logger.debugSR1_Basic("DETAILCATALOG", "viene_de_roomservices doInBackground  " + viene_de_roomservices);
                try {
                    symbol = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(currency)).getsymbol();
                    if (symbol == null)
                        symbol = "";
                } catch (Exception E) {
                    symbol = "";
                }




                arr_productos = Funciones_Utilidades.Obtener_Products_Item(arg0[0], arg0[1], context);
                // Cleared before the search, so an id with no match leaves null rather than an
                // item from an earlier screen.
                objeto_item_combo = null;

                Log.i("tipo objeto", tipo_objeto + " _");
                if(tipo_objeto == 3){
                    arr_combos = Funciones_Utilidades.Obtener_Combos_Items(arg0[0], arg0[1], context);

                    // The loop does not stop at a match, so with duplicate ids the last match
                    // wins.
                    for(int j=0; j<arr_combos.size();j++) {
                        Combos_Items combo = arr_combos.get(j);
                        if (id_objeto == combo.getid())
                            objeto_item_combo = combo;
                    }
                }else if(tipo_objeto == 1){
                    for(int j=0; j<arr_productos.size();j++) {
                        Products_Item producto = arr_productos.get(j);
                        if (id_objeto == producto.getid()) {
                            objeto_item_combo = producto;
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returns true even after an exception; onPostExecute does not read the value.
            return true;
        }

    }

    /**
     * Opens calendar screen 83 for a product type, with the module's title, module and item ids,
     * the service product id, the type id and the voucher.
     */
    public static void pulsaSolicitarAmenities(int tipo_objeto, Object objeto_fila) {

        if (tipo_objeto == 3) {


        } else if (tipo_objeto == 1) {

            Products_Item_Type producto_item = (Products_Item_Type) objeto_fila;
            // Writes the static id_objeto, replacing the product id this screen was opened with.
            id_objeto = producto_item.getid();
            int idServiceProduct = producto_item.getserviceProduct();
            int idCombo = 0;

            // The ids go through a JSON object just as the row tags do, with 0 as the combo id
            // here.
            JSONObject jsontag = new JSONObject();
            try {
                jsontag.put("idServiceProduct", idServiceProduct);
                jsontag.put("id_objeto", id_objeto);
                jsontag.put("id_combo", idCombo);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                idServiceProduct = jsontag.getInt("idServiceProduct");
                int id_objeto = jsontag.getInt("id_objeto");
                int id_combo = jsontag.getInt("id_combo");

                Logger.debugSR1_Basic("GUEST_SERVICE", "itempulsado " + idServiceProduct + " " + id_objeto + " " + id_combo);

                TreeMap<String, String> parametros_tree_sport_calendar = new TreeMap<String, String>();
                parametros_tree_sport_calendar.put("name", modulo_Generico.gettitulo());
                parametros_tree_sport_calendar.put("module", String.valueOf(modulo_Generico.getid_modulo()));
                parametros_tree_sport_calendar.put("item", String.valueOf(modulo_Generico.getid_Item()));
                parametros_tree_sport_calendar.put("item_catalogo", String.valueOf(idServiceProduct));
                parametros_tree_sport_calendar.put("item_type", String.valueOf(id_objeto));
                String voucherId = "";
                // A voucher of 0 is sent as an empty string; the default -1 is sent as "-1".
                if (id_voucher != 0)
                    voucherId = String.valueOf(id_voucher);

                parametros_tree_sport_calendar.put("voucher", voucherId);

                Navegacion navegacion_calendar = new Navegacion(83, 0, parametros_tree_sport_calendar);
                Almacen_Navegacion.Aniadir_Elemento(navegacion_calendar);
                ManagerInterno.show(83, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(83));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
