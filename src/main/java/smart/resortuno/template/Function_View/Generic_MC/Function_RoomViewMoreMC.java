/*
 * Builds and refreshes the room "view more" list, sends a tap on one of its items to a detail
 * screen, and makes small badge views for its cells. UpdateListView replaces the adapter held in
 * static fields of Views_RoomsViewMoreMC. notifyAdapterGenericMC later refreshes that same
 * adapter, so it has nothing to act on until UpdateListView has run at least once. Navigation runs
 * from load_generic_detail, which picks a path by template id, to Load_generic_detail_view, which
 * records a screen-59 entry in Almacen_Navegacion and then has ManagerInterno show it.
 * UpdateListView and getContentOpenClosed cast their context to Activity to reach the UI thread.
 */
package smart.resortuno.template.Function_View.Generic_MC;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.template.Adapter_View.AdapterRoomViewMoreMC;
import smart.resortuno.template.SR1.Views_RoomsViewMoreMC;
import smart.resortuno.views.Utils_componets_View;

/**
 * Has no fields of its own; every member is static and works on state held by
 * Views_RoomsViewMoreMC and the navigation classes.
 */
public class Function_RoomViewMoreMC {



    /*ACTUALIZAR EL ADAPTADOR CON NUEVOS DATOS*/
    public static void UpdateListView(final Context context, final ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo,final int id_voucher) {

        ((Activity) context).runOnUiThread(new Runnable() {
            // Runs on the UI thread because it swaps the adapter of a list view; a context that is
            // not an Activity makes the cast above throw ClassCastException.
            public void run() {

                //ELIMINAR EL ADAPTADOR ANTERIOR

                //Cambio adapter
                Views_RoomsViewMoreMC.adapterGenericMC = new AdapterRoomViewMoreMC(context, 0,id_voucher);

                // Detaches the previous adapter before the new one is filled, so the list no
                // longer points at the old adapter while items are added.
                Views_RoomsViewMoreMC.lista_generic_v2.setAdapter(null);

                // Adds the items one by one in list order; an empty list leaves the new adapter
                // empty, and a null list throws here inside the Runnable.
                for (int j = 0; j < Obtener_Todos_Item_Modulo.size(); j++) {
                    Views_RoomsViewMoreMC.adapterGenericMC.add(Obtener_Todos_Item_Modulo.get(j));}

                //COLOCAR LOS QUE ESTAN EN PANTALLA EN LA VARIABLE GLOBAL
                Views_RoomsViewMoreMC.Obtener_Todos_Item_Modulo_en_pantalla = Obtener_Todos_Item_Modulo;

                // The new adapter is attached only after it is filled. The static on-screen field
                // now refers to the very list object the caller passed, so later changes the
                // caller makes to that list are visible through the field.
                Views_RoomsViewMoreMC.lista_generic_v2.setAdapter(Views_RoomsViewMoreMC.adapterGenericMC);
                // Asks the freshly attached adapter to redraw its rows.
                Views_RoomsViewMoreMC.adapterGenericMC.notifyDataSetChanged();

            }});
    }//public static void UpdateListView




    /**
     * Refreshes whatever adapter the last UpdateListView stored; if none was stored yet, the null
     * access throws and is swallowed, so the call does nothing.
     */
    public static void notifyAdapterGenericMC() {

        try {
            Views_RoomsViewMoreMC.adapterGenericMC.notifyDataSetChanged();
        }catch (Exception e) {}

    }



    /*IR AL DETALLE SEGUN EL TEMPLATE (4, 5 Y 7); EL RESTO NO HACE NADA
     */
    public static void load_generic_detail(int ID_Modulo,
                                           int ID_Item,
                                           int id_voucher,
                                           int map,
                                           String titulo,
                                           boolean borraFragmentoGenericoAlRedireccionar,
                                           int id_Template) {


        // For example, template 4 with module 12 opens the generic detail, template 7 with module
        // 7 goes to tours, and template 7 with module 3 opens the generic detail.
        switch (id_Template) {
            case 4:

                Load_generic_detail_view(ID_Modulo,ID_Item,id_voucher,map,titulo,borraFragmentoGenericoAlRedireccionar);

                break;
            case 5:

                Load_generic_detail_view(ID_Modulo,ID_Item,id_voucher,map,titulo,borraFragmentoGenericoAlRedireccionar);

                break;
            case 7:

                //CASO ESPECIAL: EL MODULO 7 VA A TOURS
                Logger.debugSR1_Basic("testin app","en parques "+ID_Modulo+" "+ ID_Item+" "+ titulo+" "+ borraFragmentoGenericoAlRedireccionar);

                // Within template 7, module 7 is the only one sent to va_a_tours_anterior, which
                // receives no voucher or map value; every other module takes the generic detail
                // path.
                if(ID_Modulo==7) {

                    FuncionesGenericModule.va_a_tours_anterior(ID_Modulo,ID_Item,titulo,borraFragmentoGenericoAlRedireccionar);
                }
                //NAVEGACION AL DETALLE CORRECTO
                else {
                    Load_generic_detail_view(ID_Modulo,ID_Item,id_voucher,map,titulo,borraFragmentoGenericoAlRedireccionar);
                }

                break;

        }
    }
    /**
     * Packs the item into string parameters and stores a screen-59 Navegacion entry, either in
     * place of the previous element or as a new one. It then shows screen 59 through
     * ManagerInterno with the menu's fragment manager, so the entry is already stored when the
     * fragment is shown.
     */
    public static void Load_generic_detail_view(int ID_Modulo,
                                                int ID_Item,
                                                int id_voucher,
                                                int map,
                                                String titulo,
                                                 boolean borraFragmentoGenericoAlRedireccionar) {
        //VARIABLES PASAR LAS COSAS
        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        // TreeMap keeps its keys sorted, so module 12, item 345, map 1 and voucher 0 give
        // {item=345, map=1, module=12, titulo=...} with no voucher key; a nonzero voucher adds
        // voucher=<id>.
        parametros_tree.put("module", String.valueOf(ID_Modulo));
        parametros_tree.put("item", String.valueOf(ID_Item));
        parametros_tree.put("map", String.valueOf(map));

        try{
            // Stores the title as given, including a null title.
            parametros_tree.put("titulo", titulo);
        } catch (Exception e) {}


        //VOUCHER
        if(id_voucher!=0) {parametros_tree.put("voucher", String.valueOf(id_voucher));}


        //ELEMENTO
        Navegacion elemento = new Navegacion(59,0,  parametros_tree);

        //--- * SOLO SI TRUE SUSTITUYE EL ELEMENTO ANTERIOR

        if(borraFragmentoGenericoAlRedireccionar){Almacen_Navegacion.Elemento_anterior_al_actual(elemento);}
        else{ Almacen_Navegacion.Aniadir_Elemento(elemento);}



        //MOSTRAR LA VISTA

        ManagerInterno.show(59,
                MenuManager.getMeFragmentManager(),
                10,
                0,
                String.valueOf(59));

    }





    //FORMATEO DEL PRECIO
    public static View getContentPrice(final Context context, final int margin_pading, Clase_Item_Item modulo_Generico, int height, final int margin_left_price){

        // Half the height, e.g. 40 gives 20, the same corner value getContentOpenClosed uses; this
        // method returns null, so callers get no price view from it.
        final int esquinas = height/2;


        //RETORNO
        return null;
    }



    //FORMATEO DE CAJA OPEN / CLOSE
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static View getContentOpenClosed(final Context context, final int margin_pading, Clase_Item_Item modulo_Generico, int height,final int margin_left){

        // Final copy of the layout so the anonymous listener below can reach it; it is assigned
        // only in the branch that draws a background.
        final LinearLayout p2Final;
        String textOpenClosed_value="";
        String textOpenClosed_label="";
        // Corner size passed to the background drawer is half the requested height, e.g. height 48
        // gives 24.
        final int esquinas = height/2;
        final int width_amenitie2 = -2;
        final int height_amenitie2 = -2;
        final int margin_top = 0;
        final int marginBottom = 0;
        final int paddingAmenitie2 = margin_pading;
        // Content sits at the bottom-left of the badge.
        final int iAlineacion=Gravity.BOTTOM | Gravity.LEFT;

        //GENERACION
        LinearLayout p2 = (LinearLayout) Utils_componets_View.getView_MargenAlign(8,
                context,
                width_amenitie2,
                height_amenitie2,
                margin_left,
                margin_top,
                paddingAmenitie2,
                marginBottom,
                iAlineacion);

        //MODIFICACION DE BACKGROUND
        if(Utils.checkStr(textOpenClosed_value)||Utils.checkStr(textOpenClosed_label)) {

            p2Final = p2;
            // The background bitmap needs the real width and height, which stay zero until the
            // view is measured and laid out, so drawing waits for a global layout pass.
            p2.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Skips passes where the observer is dead or either size is still
                            // zero, and keeps listening for a later pass.
                            if(p2Final.getViewTreeObserver().isAlive()&& p2Final.getWidth() > 0&& p2Final.getHeight() > 0)
                            {
                                // The listener removes itself before drawing, so the background is
                                // built once and not on every later layout pass.
                                p2Final.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                                ((Activity) context).runOnUiThread(new Runnable() {
                                    public void run() {
                                        try {
                                            // setBackground exists only from API 16, so older
                                            // devices use setBackgroundDrawable with the same
                                            // bitmap.
                                            if(Build.VERSION.SDK_INT < 16){
                                                p2Final.setBackgroundDrawable(
                                                        new BitmapDrawable(context.getResources(),
                                                                UtilsDraw.CreateBackground(
                                                                        p2Final.getWidth(), p2Final.getHeight(),
                                                                        esquinas,
                                                                        Color.parseColor("#D3" + Funciones_Utilidades.ObtenerColorForKeyNoAlmuadilla(context,"CELL_STATUS_TIMETABLE_STD_SECTIONV2_BACKGROUND_COLOR"))
                                                                )));
                                            }
                                            else{
                                                // "#D3" is put in front of the color looked up by
                                                // key, and Color.parseColor reads an eight-digit
                                                // value as alpha followed by RGB; a lookup that does
                                                // not give six hex digits makes parseColor throw,
                                                // which lands in the catch below.
                                                p2Final.setBackground(
                                                        new BitmapDrawable(context.getResources(),
                                                                UtilsDraw.CreateBackground(
                                                                        p2Final.getWidth(), p2Final.getHeight(),
                                                                        esquinas,
                                                                        Color.parseColor("#D3" + Funciones_Utilidades.ObtenerColorForKeyNoAlmuadilla(context,"CELL_STATUS_TIMETABLE_STD_SECTIONV2_BACKGROUND_COLOR"))
                                                                )));
                                            }
                                        }
                                        catch (Exception e){
                                            // A drawing failure is only logged, and the badge
                                            // keeps its default background.
                                            Logger.debugSR1_Full("MOB-262","onGlobalLayout layout error: "+e.toString(),"");
                                        }
                                    }});}}});
        }
        else{p2=null;}

        //RETORNO
        return p2;
    }

}
