/*
 * Turns a tapped voucher, side-menu entry, alert or front-page JSON entry into a screen change in
 * the app's fragment navigation. Each of the three entry methods resets the shared static fields
 * and reads item type, item id, module and service id from its source. It then picks a numeric
 * action code through one of the filtroModulo helpers and calls redirige_action, which reads the
 * static itemid, module and id_voucher again while it builds a TreeMap of screen parameters.
 * Navigation pushes a Navegacion onto Almacen_Navegacion and then calls ManagerInterno.show with
 * the same screen id, or, under template value 5, shows a detail dialog fragment instead. Alerts
 * may also open a web view, a video, a QR screen or a promo-code dialog before that redirect runs.
 */
package smart.resortuno.newfragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.meetme.UtilsMeetme;
import smart.resortuno.moduloUserSync.Alert;
import smart.resortuno.moduloUserSync.MenuItem;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Points_Maps;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;

/**
 * All members are static, so the class is used without an instance and keeps the data of the
 * current tap in static fields rather than in objects.
 */
@SuppressLint("NewApi")
@TargetApi(19)
public class ItemTypeRedireccionamiento {

    final static int ACCION_RESORT_CREDIT = 0;
    final static int ACCION_INBOX = 1;

    /**
     * State for the current tap. Every entry method resets these at its start and fills them from
     * its source, and redirige_action reads itemid, module and id_voucher directly rather than
     * through its parameters. redirige_action therefore only gives a meaningful result after an
     * entry method has set them for the same tap. id_voucher stays -1 unless the voucher branch of
     * Cargar_Ventana_Acction sets it.
     */
    static String id_alert = "";
    static int id_voucher = -1, itemid = 0, module = 0;
    static String hora = "", fecha = "";

    /**
     * Resolves a voucher or a front JSON entry to an action. json_front wins when it is non-null;
     * otherwise voucher is read, so at least one of the two must be non-null or the voucher
     * getters throw. Item types 1 to 6, 13 and 14 go through redirige_action, type 22 opens a map
     * point directly, and any other type only logs. An itemtype of -1 means the first JSON read
     * failed.
     */
    public static void Cargar_Ventana_Acction(Context context, Voucher voucher, JSONObject json_front)
    {
        // The reset comes before any read so that values from an earlier tap never reach this one.
        // The JSON branch never sets id_voucher, so it stays -1 there.
        id_alert = "";
        id_voucher = -1;
        itemid = 0;
        module = 0;

        hora = "";
        fecha = "";


        int itemtype = -1, serviceid = -1, accion_modulo;
        // This default survives when the JSON has no showAction key or parsing stops before it,
        // and filtroModuloFront then maps it to action 4.
        String showAction = "content";

        if (json_front != null)
        {
            // Keys are read in this order, and the first absent or mistyped one throws, leaving it
            // and every later value at its default. For example, a JSON with itemtype 3, itemid 12
            // and no serviceid keeps serviceid -1, module 0, showAction "content" and empty hora
            // and fecha, and the call still goes on with that partial set.
            try {
                itemtype = json_front.getInt("itemtype");
                itemid = json_front.getInt("itemid");
                serviceid = json_front.getInt("serviceid");
                module = json_front.getInt("module");
                showAction = json_front.getString("showAction");

                try{
                    // hora and fecha are optional keys, each in its own try block, so an absent
                    // one stays empty without stopping the other. Both are forwarded to every
                    // Obtener_Item_Modulo call below.
                    hora = json_front.getString("hora");
                }catch (Exception ex){
                }

                try{
                    fecha = json_front.getString("fecha");
                }catch (Exception ex){
                }


            } catch (JSONException e) {
                // A parse failure is only printed, and the method continues with whatever was read
                // before the failing key.
                e.printStackTrace();
            }
        }
        else
        {
            // Voucher path: item type, item id, CMS module and service id come straight from the
            // voucher. The voucher id is stored so that redirige_action puts it under the
            // "voucher" key of the screen parameters.
            itemtype = voucher.getitemType();
            itemid = voucher.getitemId();
            module = voucher.getCmsModule();
            id_voucher = voucher.getId();
            serviceid = voucher.getServiceId();
        }

        // Front entries are mapped by showAction alone, and voucher entries by module number
        // through filtroModulo. A voucher with module 5 gets action 0, and one with module 4, 6 or
        // 9 gets action 1. A front entry with showAction "random" gets action 5 whatever its
        // module.
        if (json_front!=null)
        {
            Logger.debugSR1_Basic("CUSTOM", "paramsredireccion1 : json_front != null");
            accion_modulo = filtroModuloFront(module, showAction);
        }
        else
        {
            Logger.debugSR1_Basic("CUSTOM", "paramsredireccion2 : json_front es null");
            accion_modulo = filtroModulo(module);
        }

        Logger.debugSR1_Basic("CUSTOM", "paramsredireccion_ :"+itemtype+" "+itemid+" "+module+" "+id_alert+" "+ serviceid+" "+accion_modulo+ " : "+showAction);

        // Types 1 and 3 look the module item up by itemid, while types 4, 5, 6, 13 and 14 look it
        // up by serviceid. Type 2 passes no module item, because redirige_action serves it from
        // the static module and itemid.
        if(itemtype==1)
        {
            Modulo_Generico modulo=Funciones_Utilidades.Obtener_Item_Modulo(module, itemid, context, hora, fecha);
            redirige_action(itemtype, accion_modulo, modulo, context, "", String.valueOf(serviceid));
        }
        else if(itemtype==2){
            redirige_action(itemtype, accion_modulo, null, context, "", String.valueOf(serviceid));
        }
        else if(itemtype==3)
        {
            Log.i("params del front", "front tipo 3 "+module+" "+itemid);
            Modulo_Generico modulo=Funciones_Utilidades.Obtener_Item_Modulo(module, itemid, context, hora, fecha);
            // The log reads getid_modulo on the lookup result, so a null result throws here before
            // redirige_action is reached.
            Log.i("params del front", "front tipo 3 "+module+" "+itemid+" "+modulo.getid_modulo());
            redirige_action(itemtype, accion_modulo, modulo, context, "", String.valueOf(serviceid));
        }
        else if(itemtype == 4){
            Modulo_Generico modulo=Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, context, hora, fecha);
            redirige_action(itemtype, accion_modulo, modulo, context, "", String.valueOf(serviceid));
        }else if(itemtype==5){
            Modulo_Generico modulo=Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, context, hora, fecha);
            // Type 5 is the only type that passes itemid as id_producto, which action 1 forwards
            // to the booking form.
            redirige_action(itemtype,accion_modulo, modulo, context, String.valueOf(itemid), String.valueOf(serviceid));
        }else if(itemtype==6){
            Modulo_Generico modulo=Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, context, hora, fecha);
            redirige_action(itemtype, accion_modulo, modulo, context, "", String.valueOf(serviceid));
        }else if(itemtype == 13){
            Modulo_Generico modulo=Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, context, hora, fecha);
            redirige_action(itemtype, accion_modulo, modulo, context, "", String.valueOf(serviceid));
        }else if(itemtype==14){
            Log.i("serviceid", serviceid+" _1");
            Modulo_Generico modulo=Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, context, hora, fecha);
            Log.i("CUSTOM", itemtype+" "+ accion_modulo+ " "+serviceid+" _2 "+modulo.getid_modulo()+" "+modulo.getid_Item()+" "+itemid);
            redirige_action(itemtype, accion_modulo, modulo, context, "", String.valueOf(serviceid));
        }else if(itemtype==22) {

            try{
                // Type 22 bypasses redirige_action. itemid goes in as the first id and serviceid
                // as the second to fetch a map point. The point's name and coordinates are then
                // packed for screen 156, and any failure, including a null point, is caught below
                // so that nothing opens.
                Clase_Points_Maps point= Funciones_Utilidades.Obtener_Number_Points_Ids_by_Category(context, String.valueOf(itemid), String.valueOf(serviceid));

                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                // module and item are fixed at -1, tipo at 7 and detail at 0, so they do not
                // depend on the tapped entry; only name and "coordenadas" carry point data.
                parametros_tree.put("module", String.valueOf(-1));
                parametros_tree.put("item", String.valueOf(-1));
                parametros_tree.put("tipo", String.valueOf(7));
                parametros_tree.put("name", point.getTranslatableName());
                parametros_tree.put("detail", String.valueOf(0));

                JSONObject jsoncoor=new JSONObject();

                try {
                    jsoncoor.put("name", point.getTranslatableName());
                    jsoncoor.put("lat", point.getLatitude());
                    jsoncoor.put("lon", point.getLongitude());
                    jsoncoor.put("idlevel", point.getHotelLevel());
                    jsoncoor.put("idhotel", point.getHotelId());

                    // The coordinates travel as one JSON string under a single key. If a put
                    // throws, the screen still opens without "coordenadas" instead of aborting.
                    parametros_tree.put("coordenadas", jsoncoor.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Logger.debugSR1_Basic("MAPVIEW", "4 REDIRECCION");
                // The entry is pushed to Almacen_Navegacion before ManagerInterno.show is called
                // with the same screen id; every push in this class is followed by a show with the
                // matching id.
                Navegacion navegacion = new Navegacion(156, 0,parametros_tree);
                Almacen_Navegacion.Aniadir_Elemento(navegacion);
                ManagerInterno.show(156, MenuManager.getMeFragmentManager(),10, 0, String.valueOf(156));

            }catch(Exception ex){}


        }
    }


    /**
     * Resolves a side-menu entry. Every type uses action 8, but redirige_action serves types 1 and
     * 2 before its switch because 8 is neither 5 nor 6. Types 11 and 12 pass no module item, and
     * types 3 to 6, 13 and 14 look one up. Any other item type falls through and does nothing.
     */
    public static void Cargar_Ventana_Acction_MenuItem(Context context, MenuItem menuitem)
    {
        // hora and fecha are not reset on this path; the lookups below pass null in their place
        // and never read the statics.
        id_alert = ""; id_voucher = -1; itemid = 0; module = 0;

        int itemtype = menuitem.getItemType();
        itemid = menuitem.getItemId();
        module = menuitem.getCmsModule();

        int serviceid = menuitem.getServiceId();
        int servicetype = menuitem.getServiceType();

        Log.d("CUSTOM", "itemtype: "+itemtype+", itemid: "+ itemid+", module: "+module+", serviceid: "+serviceid+", servicetype: "+servicetype);


        // Menu entries never go through the filtroModulo helpers; the action is always 8.
        int accion_modulo = 8;
        if(itemtype==1)
        {
            redirige_action(itemtype, accion_modulo, null, context, "", String.valueOf(serviceid));
        }
        else if(itemtype==2){
            Logger.debugSR1_Full("NAV_MENU_LATERAL","Cargar_Ventana_Acction_MenuItem itemtype==Utils.voucher_tipo_categoria_item","");
            redirige_action(itemtype, accion_modulo, null, context, "", String.valueOf(serviceid));
        }
        else if(itemtype==3)
        {
            // As in the voucher path, type 3 looks up by itemid and the other types by serviceid,
            // here without hour or date.
            Modulo_Generico modulo=Funciones_Utilidades.Obtener_Item_Modulo(module, itemid, context, null, null);
            redirige_action(itemtype, accion_modulo, modulo, context, "", String.valueOf(serviceid));
        }
        else if(itemtype==4)
        {
            Modulo_Generico modulo=Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, context, null, null);
            redirige_action(itemtype, accion_modulo, modulo, context, "", String.valueOf(serviceid));
        }
        else if(itemtype==5)
        {
            Modulo_Generico modulo=Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, context, null, null);
            // itemid travels as id_producto for type 5 only, as in the voucher path.
            redirige_action(itemtype, accion_modulo, modulo, context, String.valueOf(itemid), String.valueOf(serviceid));
        }
        else if(itemtype==6)
        {
            Modulo_Generico modulo=Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, context, null, null);
            redirige_action(itemtype, accion_modulo, modulo, context, "", String.valueOf(serviceid));
        }
        else if(itemtype==11) {

            // Types 11 and 12 are served by case 8 of redirige_action. For these types, case 8
            // puts only map 1 and the item id and opens screen 85, so no module item is needed.
            redirige_action(itemtype, accion_modulo, null, context, "", String.valueOf(serviceid));
        }
        else if(itemtype==12) {

            redirige_action(itemtype, accion_modulo, null, context, "", String.valueOf(serviceid));
        }
        else if(itemtype==13)
        {
            Modulo_Generico modulo=Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, context, null, null);
            redirige_action(itemtype, accion_modulo, modulo, context, "", String.valueOf(serviceid));
        }

        else if(itemtype==14){
            Modulo_Generico modulo=Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, context, null, null);
            redirige_action(itemtype, accion_modulo, modulo, context, "", String.valueOf(serviceid));
        }

    }

    /**
     * Resolves an alert or a front JSON entry. A direct payload (website, video, QR code or promo
     * code) is acted on first, and the item type is then still redirected, so one alert can
     * trigger both. The action comes from showAction for JSON entries and from item type and
     * module for alerts.
     */
    public static void Cargar_Ventana_Acction_Alert(Context context, Alert alert, JSONObject json_front)
    {
        int itemtype = -1, serviceid = -1, accion_modulo;

        // The survey title and first image id are filled only from an alert and are passed on only
        // for item type 8.
        String showAction = "content", website="", videoUrl="" , qrCode="",promoCode="";
        String name_survey = ""; int photo_survey = -1;
        int itemIdAssociated = -1, itemTypeAssociated = -1;

        // The JSON branch never sets website or videoUrl, so only a QR or promo code can trigger a
        // direct payload there.
        id_alert = ""; id_voucher = -1; itemid = 0; module = 0;

        hora = "";
        fecha = "";

        if (json_front != null)
        {
            try {
                itemtype = json_front.getInt("itemtype");
                itemid = json_front.getInt("itemid");
                serviceid = json_front.getInt("serviceid");
                module = json_front.getInt("module");
                showAction = json_front.getString("showAction");

                // Here promoCode and qrCode are required keys. A JSON without promoCode throws
                // before qrCode, hora and fecha are read, which leaves all of them at their reset
                // values and skips any payload.
                promoCode = json_front.getString("promoCode");
                qrCode = json_front.getString("qrCode");


                try{
                    hora = json_front.getString("hora");
                }catch (Exception ex){
                }

                try{
                    fecha = json_front.getString("fecha");
                }catch (Exception ex){
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else
        {
            itemtype = alert.getItemType();
            itemid = alert.getItemId();
            module = alert.getCmsModule();
            id_alert = alert.getId();
            serviceid = alert.getServiceId();
            website = alert.getWebsite();
            videoUrl = alert.getAlertVideoUrl();
            qrCode = alert.getQrCode();
            promoCode = alert.getPromoCode();
            name_survey = alert.getTitle();
            // Only the first image is used, and only when the list is non-null and non-empty;
            // otherwise photo_survey stays -1.
            if(alert.getimages()!=null && alert.getimages().size()>0) {
                photo_survey = alert.getimages().get(0);
            }

            // The associated item id and type are only forwarded to the survey launcher for item
            // type 8.
            itemIdAssociated = alert.getItemIdAssociated();
            itemTypeAssociated = alert.getItemTypeAssociated();

        }

        ///////// propiedad website, si esta rellena, se abre un webview. No tiene porque ir acompañado de una acción
        if(Utils.checkStr(website))
            UtilsNavegacion.aFragmentWebViewURL(context,website);
        else if(Utils.checkStr(videoUrl))
        {
            // A video needs a connection. With one, screen 98 opens with the video value under
            // "id_Video"; without one, a toast with the localised NO_CONNECTION text appears and
            // nothing opens.
            if(!Funciones_aux.NoHayConexion(MenuManager.getMe()))
            {
                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                parametros_tree.put("id_Video", videoUrl);

                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(98, 0, parametros_tree));
                ManagerInterno.show(98, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(98));
            }
            else
                FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
        }
        else if(Utils.checkStr(qrCode)) {
            // This is reached only when website and videoUrl are both empty. The chain stops at
            // the first non-empty value, so website takes precedence over video, video over QR
            // code, and QR code over promo code.
            FragmentQRCode.open(qrCode);
        }
        else if(Utils.checkStr(promoCode)) {

            // The promo code becomes the message of a single-button dialog, with the localised OK
            // label stored under key "1" of its parameters.
            AlertSR1 dialog = new AlertSR1();
            TreeMap<String, String> params = new TreeMap<String, String>();
            params.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));

            dialog.init(context, ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), promoCode, 0, 1 , params);
            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");

        }

        // JSON entries again map by showAction alone. For alerts, type 3 gets action 7, types 13
        // and 14 get 21, and type 6 gets 4. Any other type uses filtroModulo, falling back to
        // filtroModuloContent when the module is not listed.
        if (json_front!=null)
        {
            Logger.debugSR1_Basic("CUSTOM", "paramsredireccion3 : json_front != null");
            accion_modulo = filtroModuloFront(module, showAction);
        }
        else
        {
            Logger.debugSR1_Basic("CUSTOM", "paramsredireccion4 : json_front es null");
            if(itemtype==3){
                accion_modulo =  filtroModuloAlerts(module);

                // Under the parks template, a type 3 item with product categories switches to
                // action 24. Module 7 then switches to 25 after that check, so a module 7 item
                // that also has categories ends on 25.
                if(TemplateType.esParquesTemplate())
                {
                    ArrayList<Product_Categories_Item> arrayitemcategories=Funciones_Utilidades.Obtener_item_item_Category(module,itemid, context);

                    if(arrayitemcategories!=null && arrayitemcategories.size()>0)
                    {
                        accion_modulo =  filtroModuloAlertsCustomsCategories(module);
                    }

                    if(module==7)
                    {
                        accion_modulo =  filtroModuloAlertsRoutesDetail(module);
                    }

                }

            }
            else if(itemtype==13 || itemtype==14){
                accion_modulo =  filtroModuloAlertsCustoms(module);
            }
            else if(itemtype==6){
                accion_modulo =  filtroModuloAlertsCategoriaProducto(module);
            }else {
                // Module 23 maps to 23, which is the only code that launches a survey for item
                // type 8. An unlisted module such as 12 maps to -1, and since showAction is always
                // "content" on this alert branch, the action becomes 4.
                accion_modulo = filtroModulo(module);
                if (accion_modulo == -1) {
                    accion_modulo = filtroModuloContent(showAction);
                }
            }
        }

        Logger.debugSR1_Basic("CUSTOM", "paramsredireccionX :"+itemtype+" "+itemid+" "+module+" "+id_alert+" "+ serviceid+" "+ website+" "+accion_modulo+ " : "+photo_survey+" : "+itemIdAssociated+" : "+itemTypeAssociated+" accion: "+accion_modulo + " : "+showAction);

        // The dispatch matches Cargar_Ventana_Acction with one addition, item type 8 for surveys;
        // type 22 is not handled here.
        if(itemtype==1)
        {
            redirige_action(itemtype, accion_modulo, null, context, "", String.valueOf(serviceid));
        }
        else if(itemtype==2){
            redirige_action(itemtype, accion_modulo, null, context, "", String.valueOf(serviceid));
        }
        else if(itemtype==3)
        {
            Modulo_Generico modulo=Funciones_Utilidades.Obtener_Item_Modulo(module, itemid, context, hora, fecha);
            redirige_action(itemtype, accion_modulo, modulo, context, "", String.valueOf(serviceid));
        }
        else if(itemtype == 4){
            Modulo_Generico modulo=Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, context, hora, fecha);
            redirige_action(itemtype, accion_modulo, modulo, context, "", String.valueOf(serviceid));
        }
        else if(itemtype==5){
            Modulo_Generico modulo=Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, context, hora, fecha);
            redirige_action(itemtype,accion_modulo, modulo, context, String.valueOf(itemid), String.valueOf(serviceid));
        }
        else if(itemtype==6){
            Modulo_Generico modulo=Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, context, hora, fecha);
            redirige_action(itemtype, accion_modulo, modulo, context, "", String.valueOf(serviceid));
        }
        else if(itemtype==13){
            Modulo_Generico modulo=Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, context, hora, fecha);
            redirige_action(itemtype, accion_modulo, modulo, context, "", String.valueOf(serviceid));
        }else if(itemtype==8){
            // Type 8 looks nothing up; it hands over the first image id as text, the title, the
            // associated item id and type, and the static itemid.
            redirige_action_mas_params(itemtype, accion_modulo, null, context, String.valueOf(photo_survey), String.valueOf(name_survey), itemIdAssociated, itemTypeAssociated, itemid);
        }
        else if(itemtype==14){
            Log.i("serviceid", serviceid+" _1");
            Modulo_Generico modulo=Funciones_Utilidades.Obtener_Item_Modulo(module, serviceid, context, hora, fecha);
            // The log reads fields of the lookup result, so a null module item throws here before
            // the redirect.
            Log.i("CUSTOM", itemtype+" "+ accion_modulo+ " "+serviceid+" _2 "+modulo.getid_modulo()+" "+modulo.getid_Item()+" "+itemid);
            redirige_action(itemtype, accion_modulo, modulo, context, "", String.valueOf(serviceid));
        }
    }

    /**
     * Returns 7 whatever module is passed. The four helpers below likewise ignore their argument
     * and return 21, 4, 24 and 25, so the module number plays no part in these choices.
     */
    public static int filtroModuloAlerts(int modulo) {
        return 7;

    }

    public static int filtroModuloAlertsCustoms(int modulo) {
        return 21;

    }

    public static int filtroModuloAlertsCategoriaProducto(int modulo) {
        return 4;

    }

    /**
     * These two codes are chosen only under the parks template, in the alert path for item type 3.
     */
    public static int filtroModuloAlertsCustomsCategories(int modulo) {
        return 24;

    }

    public static int filtroModuloAlertsRoutesDetail(int modulo) {
        return 25;

    }

    /**
     * Maps a module number to an action code, or -1 for any module not listed. Modules 4, 6 and 9
     * share action 1, module 5 gives 0, module 3 gives 2, module 18 gives 3, and module 23 gives
     * 23.
     */
    public static int filtroModulo(int modulo)
    {
        int accion=-1;

        switch(modulo)
        {
            case 3:
                accion=2;
                break;
            case 4:
                accion=1;
                break;

            case 5:
                accion=0;
                break;

            case 6:
                accion=1;
                break;

            case 9:
                accion=1;
                break;

            case 18:
                accion = 3;
                break;
            case 23:
                accion = 23;
                break;
        }
        return accion;
    }


    /**
     * Ignores modulo, so the result depends on showAction only: 4, 5 or 6, and -1 for any other
     * string. Matching is case-sensitive, so "Random" gives -1. With -1, redirige_action still
     * serves item types 1 and 2 through its shortcut, and every other type reaches the default
     * log. It never returns 23, so a front entry cannot launch a survey.
     */
    public static int filtroModuloFront(int modulo, String showAction)
    {
        int accion=-1;

        if(showAction.equals("content"))
            accion=4;
        else if(showAction.equals("random"))
            accion=5;
        else if(showAction.equals("next"))
            accion=6;
        return accion;
    }

    /**
     * A narrower fallback for the alert path: only "content" yields 4, and every other string
     * yields -1.
     */
    public static int filtroModuloContent(String showAction) {
        int accion=-1;

        if(showAction.equals("content"))
            accion=4;
        return accion;
    }

    /**
     * Survey launcher for alert item type 8; only action 23 does anything. photosurvey is parsed
     * as an integer and turned back into text, so the default -1 passes as "-1", while a
     * non-numeric value throws, is caught, and no survey starts. The alert path always passes a
     * null modulo here.
     */
    @SuppressLint("NewApi")
    @TargetApi(19)
    public static void redirige_action_mas_params(int itemtype, int action, Modulo_Generico modulo, Context context, String photosurvey, String nameSurvey, int itemIdAssociated, int itemTypeAssociated, int itemid) {

        switch(action)
        {
            case 23:

                String name_survey = nameSurvey;
                try{

                    FuncionesGenericModule.lanzaSurvey(modulo, null, itemid, itemTypeAssociated, true, name_survey, String.valueOf(Integer.parseInt(photosurvey)), itemIdAssociated);

                }catch (Exception ex){
                }
                break;
                default:
                    break;
        }

    }

    /**
     * Performs the navigation for an item type and action code, reading the static itemid, module
     * and id_voucher besides its parameters. Any exception inside is caught at the end, so the
     * call simply opens nothing. That includes a null modulo on a path that reads it, and a
     * context that is not a FragmentActivity where one is cast.
     */
    @SuppressLint("NewApi")
    @TargetApi(19)
    public static void redirige_action(int itemtype, int action, Modulo_Generico modulo, Context context, String id_producto, String serviceId)
    {

        try{

            // Random (5) and next (6) serve item types 1 and 2 inside their own cases. For every
            // other action, including -1, types 1 and 2 are served here and the method returns
            // before the switch. Example: a front entry with itemtype 1, itemid 40 and showAction
            // "content" gets action 4 and opens screen 40, but with "next" it reaches case 6 and
            // opens screen 59, or the dialog, for item 40.
            if( (action!=5) && (action!=6) )
            {

                if(itemtype==1)
                {
                    Log.d("CUSTOM", "itemtype==Utils.voucher_tipo_modulo");

                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                    // 24 redirects to the meetme screen resolved at runtime
                    if (itemid == 24) {
                           itemid = UtilsMeetme.redireccionMeetme(context);
                    }
                    // itemid now holds the screen id, possibly replaced by the meetme lookup. The
                    // static field keeps that value until the next entry method resets it.
                    Navegacion navegacion = new Navegacion(itemid, 0, parametros_tree);
                    parametros_tree.put("module", String.valueOf(itemid));
                    parametros_tree.put("voucher", String.valueOf(id_voucher));

                    Almacen_Navegacion.Aniadir_Elemento(navegacion);
                    // The cast requires context to be a FragmentActivity; the other paths use
                    // MenuManager's fragment manager instead.
                    ManagerInterno.show(itemid, ((FragmentActivity) context).getSupportFragmentManager(), 10, 0, String.valueOf(itemid));
                    return;

                }
                else if(itemtype==2){
                    Logger.debugSR1_Full("NAV_MENU_LATERAL","redirige_action itemtype==Utils.voucher_tipo_categoria_item","");
                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                    // Type 2 opens the module's own screen, with itemid as the category and the
                    // voucher id attached.
                    Navegacion navegacion = new Navegacion(module, 0, parametros_tree);
                    parametros_tree.put("module", String.valueOf(module));
                    parametros_tree.put("voucher", String.valueOf(id_voucher));
                    parametros_tree.put("category", String.valueOf(itemid));

                    Almacen_Navegacion.Aniadir_Elemento(navegacion);
                    ManagerInterno.show(module, ((FragmentActivity) context).getSupportFragmentManager(), 10, 0, String.valueOf(module));
                    return;

                }
            }


            switch(action)
            {

                // Action 0 comes from filtroModulo module 5 and needs a non-null modulo for the
                // base keys. Item types 3, 4, 5 and 6 each open screen 64 or 65; any other type
                // builds the map but opens nothing.
                case 0:
                {
                    TreeMap<String, String> parametros_tree_catalogo = new TreeMap<String, String>();
                    parametros_tree_catalogo.put("module", String.valueOf(modulo.getid_modulo()));
                    parametros_tree_catalogo.put("item", String.valueOf(modulo.getid_Item()));
                    parametros_tree_catalogo.put("map", String.valueOf(0));
                    parametros_tree_catalogo.put("voucher", String.valueOf(id_voucher));

                    if (itemtype == 3) {
                        Log.d("CUSTOM", "ACCION_CATALOGO itemtype==Utils.voucher_tipo_item");
                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(64, 0, parametros_tree_catalogo));
                        ManagerInterno.show(64, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(64));
                    }
                    else if (itemtype == 6) {
                        // Type 6 adds itemid as the category on top of the module item keys.
                        parametros_tree_catalogo.put("category", String.valueOf(itemid));
                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(64, 0, parametros_tree_catalogo));
                        ManagerInterno.show(64, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(64));
                    }
                    else if(itemtype==4) {

                        // Type 4 opens screen 65 with tipo 3 and the item id as id_objeto.
                        parametros_tree_catalogo.put("tipo", String.valueOf(3));
                        parametros_tree_catalogo.put("id_objeto", String.valueOf(itemid));

                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(65, 0, parametros_tree_catalogo));
                        ManagerInterno.show(65, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(65));
                    }
                    else if (itemtype == 5) {

                        // Type 5 asks getIdCategory_ProductForId for the category of product
                        // itemid inside the module item. It also passes itemid itself under
                        // "products", so screen 64 opens with both.
                        parametros_tree_catalogo.put("category", String.valueOf(Funciones_Utilidades.getIdCategory_ProductForId(String.valueOf(modulo.getid_modulo()),String.valueOf(modulo.getid_Item()), String.valueOf(itemid), MenuManager.getMe())));
                        parametros_tree_catalogo.put("products", String.valueOf(itemid));
                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(64, 0, parametros_tree_catalogo));
                        ManagerInterno.show(64, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(64));
                    }
                    break;
                }

                // Booking form. Type 4 passes itemid as the last argument and no product, while
                // every other type passes id_producto, which the shown callers fill only for type
                // 5.
                case 1:
                    if (itemtype == 4)
                        UtilsNavegacion.va_a_booking_form(context, modulo, "", "", String.valueOf(id_voucher), String.valueOf(itemid));
                    else
                        UtilsNavegacion.va_a_booking_form(context, modulo, id_producto, "", String.valueOf(id_voucher), "");
                    break;

                // Action 2, from module 3 in filtroModulo, only logs and opens nothing.
                case 2:
                    Log.d("PRUEBA_JSON", "ACCION_LEADS");
                    break;

                // Action 3, from module 18, opens the screen whose id equals the module item's
                // module id, with the voucher id attached.
                case 3:
                    Log.d("CUSTOM", "ActionButton.ACCION_MODULE ActionButton.ACCION_MODULE ActionButton.ACCION_MODULE");
                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                    Navegacion navegacion = new Navegacion(modulo.getid_modulo(), 0, parametros_tree);
                    parametros_tree.put("module", String.valueOf(modulo.getid_modulo()));
                    parametros_tree.put("voucher", String.valueOf(id_voucher));

                    Almacen_Navegacion.Aniadir_Elemento(navegacion);
                    ManagerInterno.show(modulo.getid_modulo(), ((FragmentActivity) context).getSupportFragmentManager(), 10, 0, String.valueOf(modulo.getid_modulo()));
                    break;

                // Content action, reached from front entries with showAction "content", alerts of
                // item type 6 and the filtroModuloContent fallback. The base map matches action 0,
                // and the screen depends on item type and, for type 3, on the module id of the
                // looked-up item.
                case 4:
                {

                    TreeMap<String, String> parametros_tree_catalogo = new TreeMap<String, String>();
                    parametros_tree_catalogo.put("module", String.valueOf(modulo.getid_modulo()));
                    parametros_tree_catalogo.put("item", String.valueOf(modulo.getid_Item()));
                    parametros_tree_catalogo.put("map", String.valueOf(0));
                    parametros_tree_catalogo.put("voucher", String.valueOf(id_voucher));

                    int modulo_item = modulo.getid_modulo();

                    if (itemtype == 3) {
                        {
                            Logger.debugSR1_Full("WEDDINGS", "modulo.isItemsCatalogEnabled(): "+modulo.isItemsCatalogEnabled(),"");
                            Logger.debugSR1_Full("WEDDINGS","modulo_item: "+modulo_item,"");

                            // Branch order for type 3: module 30 with catalog enabled opens screen
                            // 30, and modules 73, 74 and 49 open their own id. Modules 11, 10 and
                            // 43 have their own screens below, and everything else opens the
                            // generic detail. A module 30 item with the catalog disabled therefore
                            // falls through to the generic detail.
                            if(modulo_item==30 && modulo.isItemsCatalogEnabled())
                            {
                                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(30, 0, parametros_tree_catalogo));
                                ManagerInterno.show(30, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(30));
                            }
                            else {
                                if(modulo.getid_modulo()==73 || modulo.getid_modulo()==74 || modulo.getid_modulo()==49){
                                    Almacen_Navegacion.Aniadir_Elemento(new Navegacion(modulo.getid_modulo(), 0, parametros_tree_catalogo));
                                    ManagerInterno.show(modulo.getid_modulo(), MenuManager.getMeFragmentManager(), 10, 0,  String.valueOf(modulo.getid_modulo()));
                                }
                                else if(modulo_item!=11 && modulo_item!=10 && modulo_item!=43) {

                                    // Under template value 5 a detail dialog is shown, fed with
                                    // module and item as a JSON string, instead of screen 59 being
                                    // pushed.
                                    if (TemplateType.getTemplateEstablishment() == 5) {
                                        FragmentDialog_GenericDetail mGenericFragment = new FragmentDialog_GenericDetail();

                                        JSONObject json_dialog = new JSONObject();
                                        try {

                                            json_dialog.put("module", String.valueOf(modulo.getid_modulo()));
                                            json_dialog.put("item", String.valueOf(modulo.getid_Item()));


                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        mGenericFragment.setContext(MenuManager.getMe());
                                        mGenericFragment.setInfo(json_dialog.toString());
                                        mGenericFragment.show(MenuManager.getMeFragmentManager(), "tag");
                                    }
                                    else {

                                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(59, 0, parametros_tree_catalogo));
                                        ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
                                    }
                                }
                                else {

                                    if(modulo_item ==11) {
                                        // Under template value 5 a module 11 item opens nothing in
                                        // this action; otherwise screen 82 opens with empty Fecha
                                        // and Hora.
                                        if (TemplateType.getTemplateEstablishment() != 5) {
                                            parametros_tree_catalogo.put("Fecha", String.valueOf(""));
                                            parametros_tree_catalogo.put("Hora", String.valueOf(""));
                                            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(82, 0, parametros_tree_catalogo));
                                            ManagerInterno.show(82, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(82));
                                        }

                                    }
                                    else if(modulo_item ==10){

                                        // Template value 5 opens the activity dialog with empty
                                        // hora, hora_Final and fecha plus the item's title and
                                        // category; other templates open screen 101 with empty
                                        // Fecha and Hora.
                                        if (TemplateType.getTemplateEstablishment() == 5) {
                                            FragmentDialog_ActivityDetail mActivityFragment = new FragmentDialog_ActivityDetail();

                                            JSONObject json_dialog = new JSONObject();
                                            try {

                                                json_dialog.put("module" , String.valueOf(modulo.getid_modulo()));
                                                json_dialog.put("item" , String.valueOf(modulo.getid_Item()));

                                                json_dialog.put("hora", String.valueOf(""));
                                                json_dialog.put("hora_Final", String.valueOf(""));
                                                json_dialog.put("fecha", String.valueOf(""));
                                                json_dialog.put("name", String.valueOf(modulo.gettitulo()));
                                                json_dialog.put("category", String.valueOf(modulo.getid_Categoria()));

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            mActivityFragment.setContext(MenuManager.getMe());
                                            mActivityFragment.setInfo(json_dialog.toString());
                                            mActivityFragment.show(MenuManager.getMeFragmentManager(), "tag");
                                        }
                                        else {

                                            parametros_tree_catalogo.put("Fecha", String.valueOf(""));
                                            parametros_tree_catalogo.put("Hora", String.valueOf(""));
                                            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(101, 0, parametros_tree_catalogo));
                                            ManagerInterno.show(101, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(101));
                                        }
                                    }
                                    else if(modulo_item ==43) {
                                        Logger.debugSR1_Basic("Paramsredireccionsocial ", "PERSONALIZADOS por tipo front");
                                        Log.d("PERSONALIZADOS", "va a PERSONALIZADOS");
                                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(43, 0, parametros_tree_catalogo));
                                        ManagerInterno.show(43, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(43));
                                    }
                                }

                            }

                        }
                    }
                    else if (itemtype == 6) {
                        // Type 6 passes itemid as the category to screen 64, as in actions 0 and
                        // 8.
                        parametros_tree_catalogo.put("category", String.valueOf(itemid));
                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(64, 0, parametros_tree_catalogo));
                        ManagerInterno.show(64, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(64));
                    }

                    else if(itemtype==4) {

                        // Types 4 and 5 both open screen 65 and are told apart only by tipo, 3 for
                        // type 4 and 1 for type 5.
                        parametros_tree_catalogo.put("tipo", String.valueOf(3));
                        parametros_tree_catalogo.put("id_objeto", String.valueOf(itemid));

                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(65, 0, parametros_tree_catalogo));
                        ManagerInterno.show(65, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(65));
                    }
                    else if (itemtype == 5) {

                        parametros_tree_catalogo.put("tipo", String.valueOf(1));
                        parametros_tree_catalogo.put("id_objeto", String.valueOf(itemid));

                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(65, 0, parametros_tree_catalogo));
                        ManagerInterno.show(65, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(65));
                    }
                    else if (itemtype == 13) {

                        // TreeMap.put replaces an existing key, so "item" is overwritten with
                        // serviceId. itemid becomes the category, and the title and limpia_iditem
                        // 1 are added for screen 87.
                        parametros_tree_catalogo.put("item", String.valueOf(serviceId));
                        parametros_tree_catalogo.put("category", String.valueOf(itemid));
                        parametros_tree_catalogo.put("name",  modulo.gettitulo());
                        parametros_tree_catalogo.put("limpia_iditem",  String.valueOf(1));

                        Log.d("ROOM_VIEW_MORE", "va a ROOM_VIEW_MORE");
                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(87, 0, parametros_tree_catalogo));
                        ManagerInterno.show(87, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(87));

                    }

                    else if (itemtype == 14) {

                        // Template value 5 shows the generic dialog with itemid as item_catalogo;
                        // otherwise screen 88 gets the module item id and itemid as item_catalogo.
                        if(TemplateType.getTemplateEstablishment()==5)
                        {
                            FragmentDialog_GenericDetail mGenericFragment = new FragmentDialog_GenericDetail();

                            JSONObject json_dialog = new JSONObject();
                            try {

                                json_dialog.put("module" , String.valueOf(modulo.getid_modulo()));
                                json_dialog.put("item" , String.valueOf(modulo.getid_Item()));
                                json_dialog.put("item_catalogo", String.valueOf(itemid));



                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            mGenericFragment.setContext(MenuManager.getMe());
                            mGenericFragment.setInfo(json_dialog.toString());
                            mGenericFragment.show(MenuManager.getMeFragmentManager(), "tag");
                        }
                        else
                        {
                            parametros_tree_catalogo.put("item", String.valueOf(modulo.getid_Item()));
                            parametros_tree_catalogo.put("item_catalogo", String.valueOf(itemid));

                            Log.d("ROOM_VIEW_MORE_DETAILS", "va a ROOM_VIEW_MORE_DETAILS");
                            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(88, 0, parametros_tree_catalogo));
                            ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(88));
                        }


                    }
                    break;
                }

                // Random action. Unlike actions 0 and 4, it builds the base map from the static
                // module rather than from modulo, so types 1 and 2 work without a module item.
                // Types 1, 2, 6, 13 and 14 are handled, and types 13 and 14 still read modulo.
                case 5:
                {

                    TreeMap<String, String> parametros_tree_catalogo = new TreeMap<String, String>();

                    parametros_tree_catalogo.put("module", String.valueOf(module));
                    parametros_tree_catalogo.put("map", String.valueOf(0));
                    parametros_tree_catalogo.put("voucher", String.valueOf(id_voucher));

                    int modulo_item = module;
                    if (itemtype == 1)
                    {
                        parametros_tree_catalogo.put("item", String.valueOf(itemid));

                        // Type 1 has the same module split as action 4: modules 11, 10 and 43 get
                        // their own screens, and every other module gets the generic detail of
                        // item itemid.
                        if(modulo_item!=11 && modulo_item!=10 && modulo_item!=43  )
                        {

                            if(TemplateType.getTemplateEstablishment()==5)
                            {
                                FragmentDialog_GenericDetail mGenericFragment = new FragmentDialog_GenericDetail();

                                JSONObject json_dialog = new JSONObject();
                                try {

                                    json_dialog.put("module" , String.valueOf(module));
                                    json_dialog.put("item" , String.valueOf(itemid));



                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                mGenericFragment.setContext(MenuManager.getMe());
                                mGenericFragment.setInfo(json_dialog.toString());
                                mGenericFragment.show(MenuManager.getMeFragmentManager(), "tag");
                            }
                            else {
                                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(59, 0, parametros_tree_catalogo));
                                ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
                            }
                        }
                        else {

                            if(modulo_item ==11){
                                if (TemplateType.getTemplateEstablishment() != 5) {
                                    parametros_tree_catalogo.put("Fecha", String.valueOf(""));
                                    parametros_tree_catalogo.put("Hora", String.valueOf(""));
                                    Almacen_Navegacion.Aniadir_Elemento(new Navegacion(82, 0, parametros_tree_catalogo));
                                    ManagerInterno.show(82, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(82));
                                }

                            }

                            else if(modulo_item ==10){

                                if (TemplateType.getTemplateEstablishment() == 5) {
                                    FragmentDialog_ActivityDetail mActivityFragment = new FragmentDialog_ActivityDetail();

                                    JSONObject json_dialog = new JSONObject();
                                    try {

                                        // Here modulo may be null, so module and item fall back to
                                        // the static values. hora comes from the module item when
                                        // it has one, and fecha is written under the same getHora
                                        // check, so an item with a date but no hour sends neither.
                                        json_dialog.put("module" , String.valueOf(modulo != null ? modulo.getid_modulo() : module));
                                        json_dialog.put("item" , String.valueOf(modulo != null ? modulo.getid_Item() : itemid));

                                        if (modulo!=null) {
                                            try {
                                                if (modulo.getHora()!=null) {
                                                    json_dialog.put("hora", String.valueOf(modulo.getHora()));
                                                }
                                            } catch (Exception ex) {}
                                        }
                                        json_dialog.put("hora_Final", "");
                                        if (modulo!=null) {
                                            try {
                                                if (modulo.getHora()!=null) {
                                                    json_dialog.put("fecha", String.valueOf(modulo.getFecha()));
                                                }
                                            } catch (Exception ex) {}
                                        }

                                        if (modulo != null) {
                                            json_dialog.put("name", String.valueOf(modulo.gettitulo()));
                                            json_dialog.put("category", String.valueOf(modulo.getid_Categoria()));
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    mActivityFragment.setContext(MenuManager.getMe());
                                    mActivityFragment.setInfo(json_dialog.toString());
                                    mActivityFragment.show(MenuManager.getMeFragmentManager(), "tag");
                                }
                                else {
                                    // Other templates open screen 101 with empty Fecha and Hora
                                    // even when the module item has a time; action 6 passes the
                                    // item's values instead.
                                    parametros_tree_catalogo.put("Fecha", String.valueOf(""));
                                    parametros_tree_catalogo.put("Hora", String.valueOf(""));

                                    Almacen_Navegacion.Aniadir_Elemento(new Navegacion(101, 0, parametros_tree_catalogo));
                                    ManagerInterno.show(101, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(101));
                                }
                            }

                            else if(modulo_item ==43) {
                                Log.d("PERSONALIZADOS", "va a PERSONALIZADOS");
                                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(43, 0, parametros_tree_catalogo));
                                ManagerInterno.show(43, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(43));
                            }
                        }

                    }
                    else if (itemtype == 2) {
                        // Type 2 opens the module's own screen, with serviceId as the item and
                        // itemid as the category.
                        parametros_tree_catalogo.put("item", String.valueOf(serviceId));
                        parametros_tree_catalogo.put("category", String.valueOf(itemid));
                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(module, 0, parametros_tree_catalogo));
                        ManagerInterno.show(module, ((FragmentActivity) context).getSupportFragmentManager(), 10, 0, String.valueOf(module));
                    }
                    else if (itemtype == 6) {
                        // Type 6 adds serviceId as the item to the static module and opens the
                        // product category screen 64.
                        parametros_tree_catalogo.put("item", String.valueOf(serviceId));
                        parametros_tree_catalogo.put("category", String.valueOf(itemid));
                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(64, 0, parametros_tree_catalogo));
                        ManagerInterno.show(64, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(64));
                    }

                    else if (itemtype == 13) {


                        // In the random action type 13 goes to screen 88 with item_catalogo, not
                        // to screen 87 as in actions 4, 8 and 21.
                        parametros_tree_catalogo.put("item", String.valueOf(modulo.getid_Item()));
                        parametros_tree_catalogo.put("item_catalogo", String.valueOf(itemid));

                        Log.d("ROOM_VIEW_MORE_DETAILS", "va a ROOM_VIEW_MORE_DETAILS");
                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(88, 0, parametros_tree_catalogo));
                        ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(88));

                    }

                    else if (itemtype == 14) {

                        if(TemplateType.getTemplateEstablishment()==5)
                        {
                            FragmentDialog_GenericDetail mGenericFragment = new FragmentDialog_GenericDetail();

                            JSONObject json_dialog = new JSONObject();
                            try {

                                json_dialog.put("module" , String.valueOf(modulo.getid_modulo()));
                                json_dialog.put("item" , String.valueOf(modulo.getid_Item()));
                                json_dialog.put("item_catalogo", String.valueOf(itemid));



                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            mGenericFragment.setContext(MenuManager.getMe());
                            mGenericFragment.setInfo(json_dialog.toString());
                            mGenericFragment.show(MenuManager.getMeFragmentManager(), "tag");
                        }
                        else {
                            parametros_tree_catalogo.put("item", String.valueOf(modulo.getid_Item()));
                            parametros_tree_catalogo.put("item_catalogo", String.valueOf(itemid));

                            Log.d("ROOM_VIEW_MORE_DETAILS", "va a ROOM_VIEW_MORE_DETAILS");
                            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(88, 0, parametros_tree_catalogo));
                            ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(88));
                        }
                    }

                    break;
                }

                // Next action. Only item type 1 is handled, and any other type builds the map and
                // opens nothing. Module 43 is not split out here, so it opens the generic detail,
                // whereas in action 5 it opens screen 43.
                case 6:{
                    TreeMap<String, String> parametros_tree_catalogo = new TreeMap<String, String>();

                    parametros_tree_catalogo.put("module", String.valueOf(module));
                    parametros_tree_catalogo.put("map", String.valueOf(0));
                    parametros_tree_catalogo.put("voucher", String.valueOf(id_voucher));


                    int modulo_item = module;

                    if (itemtype == 1) {
                        parametros_tree_catalogo.put("item", String.valueOf(itemid));

                        if(modulo_item!=11 && modulo_item!=10 ) {

                            if (TemplateType.getTemplateEstablishment() == 5) {
                                FragmentDialog_GenericDetail mGenericFragment = new FragmentDialog_GenericDetail();

                                JSONObject json_dialog = new JSONObject();
                                try {

                                    json_dialog.put("module", String.valueOf(module));
                                    json_dialog.put("item", String.valueOf(itemid));

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                mGenericFragment.setContext(MenuManager.getMe());
                                mGenericFragment.setInfo(json_dialog.toString());
                                mGenericFragment.show(MenuManager.getMeFragmentManager(), "tag");
                            }else {
                                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(59, 0, parametros_tree_catalogo));
                                ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
                            }
                        }
                        else {

                            if(modulo_item ==11) {
                                if (TemplateType.getTemplateEstablishment() != 5) {
                                    // Fecha and Hora are taken from the module item when present
                                    // and left out otherwise, so screen 82 receives the time of
                                    // the next occurrence rather than empty strings.
                                    if (modulo != null && modulo.getFecha() != null)
                                        parametros_tree_catalogo.put("Fecha", String.valueOf(modulo.getFecha()));

                                    if (modulo != null && modulo.getHora() != null)
                                        parametros_tree_catalogo.put("Hora", String.valueOf(modulo.getHora()));

                                    Almacen_Navegacion.Aniadir_Elemento(new Navegacion(82, 0, parametros_tree_catalogo));
                                    ManagerInterno.show(82, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(82));
                                }

                            }
                            else if(modulo_item == 10){

                                if (TemplateType.getTemplateEstablishment() == 5) {
                                    FragmentDialog_ActivityDetail mActivityFragment = new FragmentDialog_ActivityDetail();

                                    JSONObject json_dialog = new JSONObject();
                                    try {

                                        json_dialog.put("module" , String.valueOf(modulo != null ? modulo.getid_modulo() : module));
                                        json_dialog.put("item" , String.valueOf(modulo != null ? modulo.getid_Item() : itemid));


                                        // As in the random action, fecha is guarded by the getHora
                                        // check rather than by getFecha.
                                        if (modulo!=null &&  modulo.getHora()!=null) {
                                            json_dialog.put("hora", String.valueOf(modulo.getHora()));
                                        }
                                        json_dialog.put("hora_Final", "");
                                        if (modulo!=null &&  modulo.getHora()!=null) {
                                            json_dialog.put("fecha", String.valueOf(modulo.getFecha()));
                                        }

                                        if (modulo != null) {
                                            json_dialog.put("name", String.valueOf(modulo.gettitulo()));
                                            json_dialog.put("category", String.valueOf(modulo.getid_Categoria()));
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    mActivityFragment.setContext(MenuManager.getMe());
                                    mActivityFragment.setInfo(json_dialog.toString());
                                    mActivityFragment.show(MenuManager.getMeFragmentManager(), "tag");
                                }
                                else {
                                    if (modulo != null && modulo.getFecha() != null)
                                        parametros_tree_catalogo.put("Fecha", String.valueOf(modulo.getFecha()));

                                    if (modulo != null && modulo.getHora() != null)
                                        parametros_tree_catalogo.put("Hora", String.valueOf(modulo.getHora()));

                                    Almacen_Navegacion.Aniadir_Elemento(new Navegacion(101, 0, parametros_tree_catalogo));
                                    ManagerInterno.show(101, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(101));
                                }

                            }
                        }
                    }
                    break;
                }

                // Action 7 comes from alerts of item type 3 outside the parks overrides. It opens
                // the generic detail with map set to 1, or the generic dialog under template value
                // 5. The Navegacion is created up front but pushed only on the non-dialog path.
                case 7:
                {
                    TreeMap<String, String> parametros_tree_catalogo = new TreeMap<String, String>();
                    parametros_tree_catalogo.put("module", String.valueOf(modulo.getid_modulo()));
                    parametros_tree_catalogo.put("item", String.valueOf(modulo.getid_Item()));
                    parametros_tree_catalogo.put("map", String.valueOf(1));

                    Navegacion navegacion_catalogo = new Navegacion(59, 0,parametros_tree_catalogo);

                    if(TemplateType.getTemplateEstablishment()==5)
                    {
                        FragmentDialog_GenericDetail mGenericFragment = new FragmentDialog_GenericDetail();

                        JSONObject json_dialog = new JSONObject();
                        try {

                            json_dialog.put("module" , String.valueOf(modulo.getid_modulo()));
                            json_dialog.put("item" , String.valueOf(modulo.getid_Item()));


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        mGenericFragment.setContext(MenuManager.getMe());
                        mGenericFragment.setInfo(json_dialog.toString());
                        mGenericFragment.show(MenuManager.getMeFragmentManager(), "tag");
                    }
                    else
                    {
                        Almacen_Navegacion.Aniadir_Elemento(navegacion_catalogo);
                        ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
                    }

                    break;
                }

                // Menu action. Types 11 and 12 carry no module item and get only map 1, while
                // every other type needs modulo for the base keys.
                case 8:
                {
                    TreeMap<String, String> parametros_tree_catalogo = new TreeMap<String, String>();
                    if (itemtype == 11 || itemtype == 12)
                        parametros_tree_catalogo.put("map", String.valueOf(1));
                    else {
                        parametros_tree_catalogo.put("module", String.valueOf(modulo.getid_modulo()));
                        parametros_tree_catalogo.put("item", String.valueOf(modulo.getid_Item()));
                        parametros_tree_catalogo.put("map", String.valueOf(0));
                        parametros_tree_catalogo.put("voucher", String.valueOf(id_voucher));
                    }
                    if (itemtype == 3) {
                        // Type 3: catalog-enabled items of modules 43 or 30 open screen 3, and
                        // module 42 opens 42. The rest open 59, except that modules 43 and 44 and
                        // template value 5 open nothing.
                        if(modulo.isItemsCatalogEnabled()&& (modulo.getid_modulo()==43 || modulo.getid_modulo() == 30)) {
                            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(3, 0, parametros_tree_catalogo));
                            ManagerInterno.show(3, ((FragmentActivity) context).getSupportFragmentManager(), 10, 0, String.valueOf(3));
                        }
                        else
                        {
                            if(modulo.getid_modulo()==42)
                            {
                                Log.d("CUSTOM", "WEBVIEWWWWWWWWW");
                                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(42, 0, parametros_tree_catalogo));
                                ManagerInterno.show(42, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(42));
                            }
                            else if(modulo.getid_modulo()!=43 && modulo.getid_modulo()!=42 && modulo.getid_modulo()!=44 && TemplateType.getTemplateEstablishment()!=5){
                                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(59, 0, parametros_tree_catalogo));
                                ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
                            }
                        }
                        Log.d("CUSTOM", "ActionButton.ACCION_MENU_ITEM ________ itemtype==Utils.voucher_tipo_item");
                    }
                    else if (itemtype == 2) {

                        // Type 2 here is reached only when the action was switched away from the
                        // shortcut, which action 8 never does; the shortcut above serves it first.
                        parametros_tree_catalogo.put("item", String.valueOf(serviceId));
                        parametros_tree_catalogo.put("category", String.valueOf(itemid));
                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(module, 0, parametros_tree_catalogo));
                        ManagerInterno.show(module, ((FragmentActivity) context).getSupportFragmentManager(), 10, 0, String.valueOf(module));
                    }
                    else if (itemtype == 6) {
                        parametros_tree_catalogo.put("category", String.valueOf(itemid));
                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(64, 0, parametros_tree_catalogo));
                        ManagerInterno.show(64, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(64));
                    }

                    else if(itemtype==4) {

                        parametros_tree_catalogo.put("tipo", String.valueOf(3));
                        parametros_tree_catalogo.put("id_objeto", String.valueOf(itemid));

                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(65, 0, parametros_tree_catalogo));
                        ManagerInterno.show(65, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(65));
                    }
                    else if (itemtype == 5) {

                        parametros_tree_catalogo.put("tipo", String.valueOf(1));
                        parametros_tree_catalogo.put("id_objeto", String.valueOf(itemid));

                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(65, 0, parametros_tree_catalogo));
                        ManagerInterno.show(65, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(65));
                    }
                    else if (itemtype == 11) {
                        // Type 11 adds the current establishment id and type 12 does not; both
                        // open screen 85 with itemid as the item.
                        parametros_tree_catalogo.put("item", String.valueOf(itemid));
                        parametros_tree_catalogo.put("establishment", String.valueOf(MenuManager.establishment.getid_Establishment()));

                        int id_modulo_congress = 85;

                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(id_modulo_congress, 0, parametros_tree_catalogo));
                        ManagerInterno.show(id_modulo_congress, ((FragmentActivity) context).getSupportFragmentManager(), 10, 0, String.valueOf(id_modulo_congress));
                    }
                    else if (itemtype == 12) {

                        parametros_tree_catalogo.put("item", String.valueOf(itemid));

                        int id_modulo_wedding = 85;

                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(id_modulo_wedding, 0, parametros_tree_catalogo));
                        ManagerInterno.show(id_modulo_wedding, ((FragmentActivity) context).getSupportFragmentManager(), 10, 0, String.valueOf(id_modulo_wedding));
                    }

                    else if (itemtype == 13) {

                        // Type 13 matches action 4: serviceId overwrites the item, itemid becomes
                        // the category, and screen 87 opens.
                        parametros_tree_catalogo.put("item", String.valueOf(serviceId));
                        parametros_tree_catalogo.put("category", String.valueOf(itemid));
                        parametros_tree_catalogo.put("name",  modulo.gettitulo());
                        parametros_tree_catalogo.put("limpia_iditem",  String.valueOf(1));

                        Log.d("ROOM_VIEW_MORE", "va a ROOM_VIEW_MORE");
                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(87, 0, parametros_tree_catalogo));
                        ManagerInterno.show(87, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(87));

                    }
                    else if (itemtype == 14) {

                        if(TemplateType.getTemplateEstablishment()==5)
                        {
                            FragmentDialog_GenericDetail mGenericFragment = new FragmentDialog_GenericDetail();

                            JSONObject json_dialog = new JSONObject();
                            try {

                                json_dialog.put("module" , String.valueOf(modulo.getid_modulo()));
                                json_dialog.put("item" , String.valueOf(modulo.getid_Item()));
                                json_dialog.put("item_catalogo", String.valueOf(itemid));



                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            mGenericFragment.setContext(MenuManager.getMe());
                            mGenericFragment.setInfo(json_dialog.toString());
                            mGenericFragment.show(MenuManager.getMeFragmentManager(), "tag");
                        }
                        else
                        {
                            parametros_tree_catalogo.put("item", String.valueOf(modulo.getid_Item()));
                            parametros_tree_catalogo.put("item_catalogo", String.valueOf(itemid));

                            Log.d("ROOM_VIEW_MORE_DETAILS", "va a ROOM_VIEW_MORE_DETAILS");
                            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(88, 0, parametros_tree_catalogo));
                            ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(88));
                        }
                    }


                  break;
                }

                // Action 21, for alert types 13 and 14: type 13 opens 87 with serviceId as item
                // and itemid as category, and type 14 opens 88 with map 1. This action has no
                // template-5 dialog.
                case 21:
                {
                    // The log line reads modulo first, so a null module item ends the call here
                    // through the outer catch.
                    Logger.debugSR1_Basic("parques","paramscustom "+modulo.getid_modulo()+" "+serviceId+" "+modulo.getid_Item()+" "+itemid);
                    TreeMap<String, String> parametros_tree_catalogo = new TreeMap<String, String>();
                    parametros_tree_catalogo.put("module", String.valueOf(modulo.getid_modulo()));


                    if (itemtype == 13) {
                        parametros_tree_catalogo.put("item", String.valueOf(serviceId));

                        parametros_tree_catalogo.put("category", String.valueOf(itemid));
                        parametros_tree_catalogo.put("name",  modulo.gettitulo());
                        parametros_tree_catalogo.put("limpia_iditem",  String.valueOf(1));

                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(87, 0, parametros_tree_catalogo));
                        ManagerInterno.show(87, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(87));

                    }

                    else if (itemtype == 14) {


                        parametros_tree_catalogo.put("item", String.valueOf(modulo.getid_Item()));
                        parametros_tree_catalogo.put("item_catalogo", String.valueOf(itemid));
                        parametros_tree_catalogo.put("map", String.valueOf(1));

                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(88, 0, parametros_tree_catalogo));
                        ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(88));

                    }

                    break;
                }
                // Action 24 opens screen 87 with serviceId as the item and the title, without any
                // category; itemid appears only in the log.
                case 24:
                {

                    Logger.debugSR1_Basic("parques","ACCION_ITEM_SERVICE_CUSTOM_CATEGORIES paramscustom "+modulo.getid_modulo()+" "+serviceId+" "+modulo.getid_Item()+" "+itemid);
                    TreeMap<String, String> parametros_tree_catalogo = new TreeMap<String, String>();
                    parametros_tree_catalogo.put("module", String.valueOf(modulo.getid_modulo()));
                    parametros_tree_catalogo.put("item", String.valueOf(serviceId));


                    parametros_tree_catalogo.put("name",  modulo.gettitulo());
                    parametros_tree_catalogo.put("limpia_iditem",  String.valueOf(1));

                    Almacen_Navegacion.Aniadir_Elemento(new Navegacion(87, 0, parametros_tree_catalogo));
                    ManagerInterno.show(87, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(87));

                    break;
                }

                // Action 25, set for module 7 under the parks template, opens screen 203 with
                // itemid as the item and the module item's title.
                case 25:
                {

                    Logger.debugSR1_Basic("parques","ACCION_ITEM_SERVICE_CUSTOM_CATEGORIES paramscustom "+modulo.getid_modulo()+" "+serviceId+" "+modulo.getid_Item()+" "+itemid);
                    TreeMap<String, String> parametros_tree_catalogo = new TreeMap<String, String>();
                    parametros_tree_catalogo.put("module", String.valueOf(modulo.getid_modulo()));
                    parametros_tree_catalogo.put("item", String.valueOf(itemid));


                    parametros_tree_catalogo.put("name",  modulo.gettitulo());


                    Log.d("TOURS", "va_a_tours************************* 2");
                    Almacen_Navegacion.Aniadir_Elemento(new Navegacion(203, 0, parametros_tree_catalogo));
                    ManagerInterno.show(203, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(203));


                    break;
                }

                // Unknown codes only log. -1 lands here for every item type that the type 1 and 2
                // shortcut did not serve.
                default:{
                    Log.d("PRUEBA_JSON", "DEFAULT");
                    break;
                }


            }

        }
        catch (Exception ex){

        }
    }



}
