/*
 * Supports the generic module list screen. It fills and clears the shared list view in
 * Views_GenericMC, opens an item's detail screen, and builds the price and open/closed badges
 * shown on items. List updates replace the adapter held in static fields of Views_GenericMC and
 * record which list is on screen. Opening a detail turns the item into a navigation entry with id
 * 59, stores that entry and then shows fragment 59. Both badge builders can return null, and they
 * paint their rounded background only after layout, once the view has a real size.
 */
package smart.resortuno.template.Function_View.Generic_MC;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TreeMap;

import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.FuncionesRoomServices;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.template.Adapter_View.AdapterGenericMC;
import smart.resortuno.template.SR1.Views_GenericMC;
import smart.resortuno.views.Utils_componets_View;

public class Function_GenericMC {

	/**
	 * The context must be an Activity, because the work is posted with runOnUiThread. The items
	 * are added to a brand-new adapter carrying id_voucher, and the list is kept by reference as
	 * the on-screen list.
	 */
	public static void UpdateListView(Context context, final ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo,final int id_voucher){
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {

				Views_GenericMC.adapterGenericMC = new AdapterGenericMC(context, 0,id_voucher);

				Views_GenericMC.lista_generic_v2.setAdapter(null);

				for (int j = 0; j < Obtener_Todos_Item_Modulo.size(); j++) {
					Views_GenericMC.adapterGenericMC.add(Obtener_Todos_Item_Modulo.get(j));

				}

				Views_GenericMC.Obtener_Todos_Item_Modulo_en_pantalla = Obtener_Todos_Item_Modulo;

				// Attaching after all the adds means the list view sees the complete set at once.
				Views_GenericMC.lista_generic_v2.setAdapter(Views_GenericMC.adapterGenericMC);

				Views_GenericMC.adapterGenericMC.notifyDataSetChanged();
			}});
	}


	/**
	 * Empties the screen: forgets the stored list and attaches an empty adapter with voucher -1.
	 * Any exception while doing so is ignored.
	 */
	public static void clearListView(Context context){
		Views_GenericMC.Obtener_Todos_Item_Modulo_en_pantalla = null;

		try{
			Views_GenericMC.adapterGenericMC = new AdapterGenericMC(context, 0,-1);

			Views_GenericMC.lista_generic_v2.setAdapter(Views_GenericMC.adapterGenericMC);

			Views_GenericMC.adapterGenericMC.notifyDataSetChanged();
		}catch (Exception ex){

		}
	}

	/**
	 * Redraws rows from the current adapter; if that throws, for example because no adapter is set
	 * yet, the exception is swallowed.
	 */
	public static void notifyAdapterGenericMC(){
		try{
			Views_GenericMC.adapterGenericMC.notifyDataSetChanged();
		}catch (Exception ex){

		}
	}


	/**
	 * Routes by template id. Ids 4 and 5 open the generic detail. Id 7 sends module 7 to
	 * FuncionesGenericModule.va_a_tours_anterior and every other module to the generic detail. Any
	 * other template id does nothing.
	 */
	public static void load_generic_detail(int ID_Modulo,int ID_Item,int id_voucher,int map,String titulo,boolean borraFragmentoGenericoAlRedireccionar,int id_Template){
		switch(id_Template){
			case 4:
				Load_generic_detail_view(ID_Modulo,ID_Item,id_voucher,map,titulo,borraFragmentoGenericoAlRedireccionar);
				break;
			case 5:
				Load_generic_detail_view(ID_Modulo,ID_Item,id_voucher,map,titulo,borraFragmentoGenericoAlRedireccionar);
				break;
			case 7:
				Logger.debugSR1_Basic("testin app","en parques "+ID_Modulo+" "+ID_Item+" "+titulo+" "+borraFragmentoGenericoAlRedireccionar);
				if(ID_Modulo==7)
					FuncionesGenericModule.va_a_tours_anterior(ID_Modulo,ID_Item,titulo,borraFragmentoGenericoAlRedireccionar);
				else{
					Load_generic_detail_view(ID_Modulo,ID_Item,id_voucher,map,titulo,borraFragmentoGenericoAlRedireccionar);
				}
			break;
		}
	}

	public static void Load_generic_detail_view(int ID_Modulo,int ID_Item,int id_voucher,int map,String titulo,boolean borraFragmentoGenericoAlRedireccionar){

		// Parameters are strings keyed by name. For example, module 3, item 12, map 0 and voucher
		// 0 yields only the module, item, map and titulo entries.
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

		parametros_tree.put("module", String.valueOf(ID_Modulo));
		parametros_tree.put("item", String.valueOf(ID_Item));
		parametros_tree.put("map", String.valueOf(map));
		try{

			parametros_tree.put("titulo", titulo);
		}catch (Exception ex){

		}

		//0 es ninguno
		if(id_voucher!=0){
			parametros_tree.put("voucher", String.valueOf(id_voucher));
		}

		Navegacion navegacion = new Navegacion(59, 0, parametros_tree);

		// The entry is stored before the fragment is shown; the flag chooses
		// Elemento_anterior_al_actual over Aniadir_Elemento.
		if(borraFragmentoGenericoAlRedireccionar)
			Almacen_Navegacion.Elemento_anterior_al_actual(navegacion);
		else
			Almacen_Navegacion.Aniadir_Elemento(navegacion);

		ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
	}

	/**
	 * Returns a rounded price label, or null when the price is -1, fails
	 * Utils.checkPriceIsNotZero, or any step throws. The text is the CELL_ITEM_PRICE_FROM prefix
	 * (only when prices differ), then the price from FuncionesRoomServices.DecimalDos, a space and
	 * the currency symbol.
	 */
	public static View getContentPrice(Context context,int margin_pading,Modulo_Generico modulo_Generico,int height,int margin_left_price){

		View TextViewPrice = null;

		try{
			String text_price = "";
			// Using half the height as the corner radius makes the ends fully round: a height of
			// 60 gives 30.
			final int corner =  (int) height / 2;

			if(modulo_Generico.getPriceFrom()!=-1 && Utils.checkPriceIsNotZero(String.valueOf(modulo_Generico.getPriceFrom()))){
				int currency = modulo_Generico.getcurrency();
				String symbol = "";
				try{
					symbol = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(currency)).getsymbol();
					// A null symbol or a failed currency lookup becomes an empty symbol, so the
					// label is still built.
					symbol = symbol==null ? "" : symbol;
				}catch (Exception ex){
					symbol = "";
				}

				if( modulo_Generico.isDifferentPrices())
					text_price = Funciones_Utilidades.Obtener_String_Key(context, "CELL_ITEM_PRICE_FROM")+" ";

				text_price = text_price +FuncionesRoomServices.DecimalDos(modulo_Generico.getPriceFrom())+ " "+symbol;



				TextViewPrice = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,
						context, text_price, -2, height,
						null, -1, margin_pading, 0, margin_pading, 0,
						19, "CELL_PRICEFROM_STD_SECTIONV2_FONT",
						19, 1, true);


				// This cast needs the label's layout params to be LinearLayout.LayoutParams; if
				// they are not, the outer catch returns null.
				LinearLayout.LayoutParams layout_param = (LinearLayout.LayoutParams) ((TextView) TextViewPrice)
						.getLayoutParams();

				layout_param.setMargins(margin_left_price, 0, 0 , 0);

				((TextView) TextViewPrice).setLayoutParams(layout_param);

				final View TextViewPrice_final = TextViewPrice;
				// Width and height are 0 until the view is laid out. So the background bitmap is
				// made on the first layout pass that gives both a positive value, and the listener
				// then removes itself so the bitmap is made only once.
				TextViewPrice.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
					@Override
					public void onGlobalLayout() {
						if (TextViewPrice_final.getViewTreeObserver().isAlive()) {
							if (TextViewPrice_final.getWidth() > 0 && TextViewPrice_final.getHeight() > 0) {
								TextViewPrice_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);

								((Activity) context).runOnUiThread(new Runnable() {
									public void run() {
										try {

											// setBackground exists only from Jelly Bean onward;
											// older versions use setBackgroundDrawable. The B3
											// prefix is the alpha byte in Color.parseColor's
											// #AARRGGBB form.
											if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
												((TextView) TextViewPrice_final).setBackgroundDrawable(new BitmapDrawable(context.getResources(),UtilsDraw.CreateBackground(TextViewPrice_final.getWidth(), TextViewPrice_final.getHeight(),corner, Color.parseColor("#B3" + Funciones_Utilidades.ObtenerColorForKeyNoAlmuadilla(context, "CELL_PRICE_STD_SECTIONV2_BACKGROUND_COLOR")))));
											} else {
												((TextView) TextViewPrice_final).setBackground(new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackground(TextViewPrice_final.getWidth(), TextViewPrice_final.getHeight(), corner, Color.parseColor("#B3" + Funciones_Utilidades.ObtenerColorForKeyNoAlmuadilla(context, "CELL_PRICE_STD_SECTIONV2_BACKGROUND_COLOR")))));
											}
										} catch (Exception ex) {
											Logger.debugSR1_Full("MOB-262","onGlobalLayout TextViewPrice error: " + ex.toString(), "");
										}
									}});
							}
						}
					}
				});
			}
		}
		catch (Exception ex){
			TextViewPrice = null;
		}

		return TextViewPrice;
	}

	/**
	 * Builds a badge saying whether the item is open now, using its service timetable keyed by the
	 * lower-case English weekday, e.g. "monday". It shows the open label plus the matching slot,
	 * or else the closed label. Null is returned when neither text is set, as happens with no
	 * timetable.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static View getContentOpenClosed(Context context,
			int margin_pading,Modulo_Generico modulo_Generico,int height,int margin_left){

		String textOpenClosed_value = "";
		String textOpenClosed_label = "";
			
		final int corner =  (int) height / 2; 
		
	    LinearLayout layout = (LinearLayout) Utils_componets_View.getView_MargenAlign(8,
				context, -2, -2, margin_left,
				0, margin_pading , 0, 83);

		if (modulo_Generico.getServiceTimetable() != null) {
			
			JsonNode json_raiz = modulo_Generico.getServiceTimetable();

	        Calendar date = Calendar.getInstance();
	        // Locale.ENGLISH keeps the key the same whatever the device language is.
	        String strweek = date.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH);
	        String key = strweek.toLowerCase();
			
			if(json_raiz.has(key)){
				
				UtilsDates.getHourMinutesActual();
				
				JsonNode arrNode =  json_raiz.get(key);

				if(arrNode.isArray()) {
					// The first slot where check_hour_superior is false for its start and true for
					// its end marks the item open. Its value text is a space, the start, a dash
					// and the end, and later slots are skipped.
					for(JsonNode json_value: arrNode){
						String starts = UtilsDates.getHourMinutes(json_value.get("starts").textValue());
					    String ends = UtilsDates.getHourMinutes(json_value.get("ends").textValue());
						
					    if(!UtilsDates.check_hour_superior(starts)){
					    	if(UtilsDates.check_hour_superior(ends)){
					    		//Esta Abierto
					    		textOpenClosed_label = Funciones_Utilidades.Obtener_String_Key(context, "CELL_ITEM_STATUS_OPEN");
					    		textOpenClosed_value = " "+starts+"-"+ends;
					    		break;
					    	}
					    }
					 }
				}
				// If no slot matched, or the day's entry is not an array, the closed label is used
				// instead.
				if(!Utils.checkStr(textOpenClosed_label))
					textOpenClosed_label = Funciones_Utilidades.Obtener_String_Key(context, "CELL_ITEM_STATUS_CLOSE");
			}
			else
				textOpenClosed_label = Funciones_Utilidades.Obtener_String_Key(context, "CELL_ITEM_STATUS_CLOSE");
			
			if(Utils.checkStr(textOpenClosed_label)){
				TextView TextViewOpenClosed_label = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,
						context, textOpenClosed_label, -2, height,
						null, -1, margin_pading, 0, margin_pading, 0,
						19, "CELL_STATUS_STD_SECTIONV2_FONT",
						19, 1, true);
				layout.addView(TextViewOpenClosed_label);
			}
			
			if(Utils.checkStr(textOpenClosed_value)){
				
				TextView TextViewOpenClosed_value = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,
						context, textOpenClosed_value, -2, height,
						null, -1, 0, 0, margin_pading, 0,
						19, "CELL_TIMETABLE_STD_SECTIONV2_FONT",
						19, 1, true);
				layout.addView(TextViewOpenClosed_value);
			}
		}

		// With neither text there is nothing to show, so null is returned instead of an empty
		// layout.
		if(!Utils.checkStr(textOpenClosed_value) && !Utils.checkStr(textOpenClosed_label)){
			layout = null;
		}
		else{
			LinearLayout layout_final = layout;
			// Same deferred background as the price badge, but sized to the whole layout, with
			// alpha D3 and its own colour key.
			layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					if(layout_final.getViewTreeObserver().isAlive()) {
						if (layout_final.getWidth() > 0 && layout_final.getHeight() > 0) {
							layout_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);

							((Activity) context).runOnUiThread(new Runnable() {
								@Override
								public void run() {
									try {
										if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN){
											((LinearLayout) layout_final).setBackgroundDrawable(new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackground(layout_final.getWidth(),layout_final.getHeight(), corner, Color.parseColor("#D3" + Funciones_Utilidades.ObtenerColorForKeyNoAlmuadilla(context, "CELL_STATUS_TIMETABLE_STD_SECTIONV2_BACKGROUND_COLOR")))));

										}
										else{
											layout_final.setBackground(new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackground(layout_final.getWidth(),layout_final.getHeight(), corner, Color.parseColor("#D3" + Funciones_Utilidades.ObtenerColorForKeyNoAlmuadilla(context, "CELL_STATUS_TIMETABLE_STD_SECTIONV2_BACKGROUND_COLOR")))));
										}
									}catch (Exception ex){
										Logger.debugSR1_Full("MOB-262","onGlobalLayout layout error: " + ex.toString(), "");
									}
								}});
						}
					}
				}
			});
		}
		
		return layout;
	}
}
