/*
 * Builds the search screen inside a given layout: a search bar with an edit field, a "no results"
 * panel that starts collapsed to zero height, and a result list bound to Adapter_Search. State
 * lives in static fields that the listeners share. Typing, the Done key and the clear icon each
 * start a new Function_Search.operationLetras with the current text, and typing and Done cancel
 * any pending one first. Tapping a row stores the query as the "busqueda_anterior" navigation
 * parameter, sends an analytics event and opens the item. On the next build that parameter is read
 * back, prefilled and searched at once, so View_Search must set busquedaanteriortexto before
 * getEditTextView reads it.
 */
package smart.resortuno.new_frontpage;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.newfragments.ItemTypeRedireccionamiento;
import smart.resortuno.views.Utils_componets_View;

public class View_Search {
	
	
	/**
	 * Recreated by every getEditTextView call; static so the listeners and other screens reach the
	 * current field.
	 */
	public static EditText 		EditText_Find;
	public static ListView		list_search;
	public static Adapter_Search	adapter_Search;
	public static String 		texto_edit;
	
	
	/**
	 * Last query restored from navigation; getEditTextView turns an empty value or the literal
	 * "null" into "".
	 */
	public static String busquedaanteriortexto = "";
	/**
	 * True only while setNoResultsSizeFull has given the panel its full height;
	 * setNoResultsSizeZero sets it back to false.
	 */
	public static boolean noresultsvisible = false;
	public static View VistaNoResults;
	
	/**
	 * Reset to -1 at the start of each View_Search build, then set to the fresh id that
	 * getEditTextView gives the field.
	 */
	public static int idedit = -1;
	

	
	/**
	 * Fills the given layout with background, search bar, no-results panel and list, in that child
	 * order, and returns the same layout object.
	 */
	public static View View_Search(Context context, LinearLayout viewLayout_Background)
	{
		idedit = -1;
		
		if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null)
		{
			Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
			if(nav!=null)
			{
				// Any exception is swallowed, so the field then keeps whatever value a previous
				// build left in it.
				try{busquedaanteriortexto = nav.Obtener_Parametro("busqueda_anterior");}catch (Exception e) {}
				Logger.debugSR1_Basic("NAV_MENU_LATERAL","busquedaanteriortexto en view_search "+busquedaanteriortexto);
			}
		}
		
		int width = Utils.getWidthDevice(context);
		// Example on a 1080x1920 screen: height is 1728 and the search bar gets 10% of it, 172
		// pixels.
		int height = (int)((Utils.getHeightDevice(context)) * 0.9);
		int width_search_edit = (int)(width * 0.9);
		int height_search_edit = (int)(height * 0.1);
		int margen_lateral  = (int)((width - width_search_edit)/2);
		
		// Zero makes both list padding and divider height zero, so rows sit edge to edge.
		int width_separation_row = 0;
		
		Logger.debugSR1_Basic("NAV_MENU_LATERAL","View_Search");
		
		viewLayout_Background.setBackgroundColor(Color.WHITE);
		
        // Asigna a viewLayout_Background la imagen de fondo
        int anchofondo = Utils.getWidthDevice(context);
		int altofondo = (int)(Utils.getHeightDevice(context) * 0.9);
		
		
		// The background image is requested at the full screen width and 90% of the screen height,
		// matching the sizes used above.
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),viewLayout_Background,2, "FRONTPAGE_SEARCH_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), anchofondo, altofondo,0,0 , 3);
		
		
		//***************** fondo del + EditText ****
				
		View editText_Background = getEditTextView(context, height_search_edit);
		viewLayout_Background.addView(editText_Background);
		
		//*******
		
		//**************** View No resultados
		VistaNoResults = getViewNoItems(context);
		// The panel is added to the layout but collapsed, so it takes no space until a search
		// shows it.
		setNoResultsSizeZero(context);
		viewLayout_Background.addView(VistaNoResults);
		
		
		list_search = new ListView(context);
		
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams( width, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		list_search.setPadding(width_separation_row, width_separation_row, width_separation_row, 0);
		list_search.setLayoutParams(lp_Layout_Fondo);
		list_search.setId(Utils.getNumberId());
		list_search.setBackgroundColor(Color.TRANSPARENT);
		list_search.setCacheColorHint(Color.TRANSPARENT);
		list_search.setDivider(null);
		list_search.setSmoothScrollbarEnabled(true);
		// The list and its rows take no focus, which leaves keyboard focus on the search field.
		list_search.setFocusable(false);
		list_search.setScrollingCacheEnabled(false);
		list_search.setDrawingCacheEnabled(false);
		list_search.setFocusableInTouchMode(false); 
		list_search.setSelector(android.R.color.transparent);
		list_search.setDividerHeight(width_separation_row);
		
		
		
		viewLayout_Background.addView(list_search);
	 
		adapter_Search = new Adapter_Search(context,0);
		
		final Context cxt = context;
		
		
	
		adapter_Search.setParams(context);
		
		list_search.setAdapter(adapter_Search);
		
		list_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    @Override
		    public void onItemClick(AdapterView<?> parent, final View view,
		        int position, long id) 
		    {
		    	// The same object is wrapped under "item" for the analytics event and passed
		    	// unwrapped to ItemTypeRedireccionamiento, with showAction fixed to "content".
		    	JSONObject jsonfront = new JSONObject();
		       
		    	try
				{
		    		// The query is stored on the current navigation entry before leaving, so the
		    		// next View_Search build can restore it.
		    		if(Utils.checkStr(texto_edit))
					Almacen_Navegacion.agnadeParametroUltimaNavegacion("busqueda_anterior",texto_edit);
						 
					 jsonfront.put("itemtype",adapter_Search.getItem(position).getItemtype());
					 jsonfront.put("itemid",adapter_Search.getItem(position).getItemId());
					 jsonfront.put("serviceid",adapter_Search.getItem(position).getServiceid());
					 jsonfront.put("module",adapter_Search.getItem(position).getModule());
					 jsonfront.put("showAction","content");
					 JSONObject json = new JSONObject();
					 json.put("item", jsonfront);
					 
					 Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_OPTION_SELECTED_ACTION", json);
												 
					 ItemTypeRedireccionamiento.Cargar_Ventana_Acction(cxt,null, jsonfront);
				}
				 catch (JSONException e) 
				 {
					e.printStackTrace();
				 }
				catch(Exception e){e.printStackTrace();}
		    }
		});
			 		
		list_search.setOnScrollListener(new AbsListView.OnScrollListener()
			{
		
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState)
				{
					
				}
		
				@Override
				public void onScroll(AbsListView view,
						int firstVisibleItem, int visibleItemCount,
						int totalItemCount)
				{
					
				}
		
			});
		
					
		return viewLayout_Background;
		
	}
	
	/**
	 * Builds a horizontal bar with a magnifier icon, the edit field and a clear icon, then starts
	 * a first search with the restored text. The field width is the screen width minus two icons
	 * of 12% and two margins of 1%; on a 1080 wide screen that is 1080 - 2*129 - 2*10 = 802.
	 */
	public static View getEditTextView(Context context, int alto_header_search)
	{
		
		int  width_pantalla 	 					= Utils.getWidthDevice(context);
		int  height_pantalla 	  					= Utils.getHeightDevice(context);
		
		// The field height is 4% of the screen and does not depend on the bar height that is
		// passed in.
		int  alto_search_hotel_background			= (int)(height_pantalla * 0.04);
		int  ancho_search_hotel_background 			= width_pantalla;
		int  ancho_margen_extra 					= (int)(width_pantalla *0.01);
		int  ancho_icon_left_and_right 				= (int)(width_pantalla *0.12);
		int  alto_icon_left_and_right 				= (int)(height_pantalla * 0.04);
		// The clear icon is taller (5%) than the magnifier (4%) and is inset by padding further
		// down.
		int  alto_icon_left_and_right_delete 		= (int)(height_pantalla * 0.05);
		int  ancho_contnt_edit_search				= ancho_search_hotel_background - ((ancho_icon_left_and_right)*2)-ancho_margen_extra*2;
		int  alto_margen_extra						= (int)(height_pantalla*0.02);
		
		LinearLayout view_search_hotel_background	= (LinearLayout)Utils_componets_View.getView(8,  context,width_pantalla,alto_header_search);
		view_search_hotel_background.setOrientation(LinearLayout.HORIZONTAL);
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), view_search_hotel_background, 2, "FRONTPAGE_SEARCH_BAR_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), width_pantalla, alto_header_search, 0, 0, 3);
		view_search_hotel_background.setGravity(Gravity.CENTER_VERTICAL);
		
		CacheImageView imagen_view_icon_lupa		= new CacheImageView(context);
		LinearLayout.LayoutParams params_imagen_view_icon_lupa =  new LinearLayout.LayoutParams(ancho_icon_left_and_right, alto_icon_left_and_right);
		params_imagen_view_icon_lupa.setMargins(ancho_margen_extra, 0, 0, 0);
		imagen_view_icon_lupa.setLayoutParams(params_imagen_view_icon_lupa);
		imagen_view_icon_lupa.setScaleType(ImageView.ScaleType.FIT_CENTER);
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),imagen_view_icon_lupa,8, "FRONTPAGE_SEARCH_ICON_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_icon_left_and_right, alto_icon_left_and_right, 0, 0,1);
					    	
			 
	    
		EditText_Find = new EditText(context);
		LinearLayout.LayoutParams lp_EditText_Find = new LinearLayout.LayoutParams(ancho_contnt_edit_search, alto_search_hotel_background);
		lp_EditText_Find.setMargins(0, 0, 0, 0); 
		idedit = Utils.getNumberId();
		EditText_Find.setId(idedit);
		EditText_Find.setSingleLine();
		EditText_Find.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		EditText_Find.setLayoutParams(lp_EditText_Find);
		EditText_Find.setTextColor(Color.BLACK);
		EditText_Find.setBackgroundColor(Color.TRANSPARENT);
		EditText_Find.setHint(Funciones_Utilidades.Obtener_String_Key(context, "FRONTPAGE_SEARCH_PLACEHOLDER"));
		EditText_Find.setHintTextColor(Color.LTGRAY); 
		EditText_Find.setTextSize(Funciones_Utilidades.ObtenerSizebyKey(context,"FRONTPAGE_SEARCH_PLACEHOLDER_FONT"));
		EditText_Find.setTypeface(Funciones_Utilidades.ObtenerTypefaceFontKey(context,"FRONTPAGE_SEARCH_PLACEHOLDER_FONT"));
				
		// A blank value or the text "null" becomes "" so the hint shows instead.
		if(!Utils.checkStr(busquedaanteriortexto)||busquedaanteriortexto.equals("null"))
			busquedaanteriortexto="";
		
		EditText_Find.setText(busquedaanteriortexto);
		
		Funciones_Utilidades.Pon_Atributos_texto_Full(busquedaanteriortexto,context,"FRONTPAGE_SEARCH_PLACEHOLDER_FONT", EditText_Find,4,19 , Utils.getTamanioMargenTemplatePorcent(context)/2, 0, 0, 0);
		Logger.debugSR1_Basic("NAV_MENU_LATERAL","busquedaanteriortexto hace busqueda con :"+busquedaanteriortexto+":");
		
		// Runs the search straight away, with "" when nothing was restored, so the list has
		// content before any typing.
		Function_Search.operationLetras = new Function_Search.LongTimeConsumingOperationLetras(0, busquedaanteriortexto);
		Function_Search.operationLetras.execute();
			
		
		EditText_Find.addTextChangedListener(new TextWatcher() 
		{ 
				@Override
		        public void onTextChanged(CharSequence s, int start, int before, int count) 
				{
					try
					{
						CharSequence query = s.toString();
						// Non-blank text cancels any pending operation and searches that text;
						// blank text starts a search with "".
						if (query.toString().trim().length() > 0)
						{
					    	
					        if (Function_Search.operationLetras != null)
					            Function_Search.operationLetras.cancel(true);
					        
					            Function_Search.operationLetras = new Function_Search.LongTimeConsumingOperationLetras(0, s.toString());
					            Function_Search.operationLetras.execute();
						            
						}
						else 
						{
							Function_Search.operationLetras = new Function_Search.LongTimeConsumingOperationLetras(0, "");
						    Function_Search.operationLetras.execute();
					    	    
						}
					}
					catch(Exception e){}
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) 
				{
		    		
				}
				@Override
				public void afterTextChanged(Editable s) 
				{
					
				}
		      } );
		
		EditText_Find.setOnEditorActionListener(new TextView.OnEditorActionListener() 
				{
				
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			    {
					 
			        try
			        {
			        	
			
			            // Only Done with non-blank text searches again; returning false leaves the
			            // key event to the default handling.
			            if (actionId == EditorInfo.IME_ACTION_DONE 
			            		&& v.getText().toString().trim().length()>0)
			            {
			

			                if (Function_Search.operationLetras != null)
			                    Function_Search.operationLetras.cancel(true);
					         
			                    Function_Search.operationLetras = new Function_Search.LongTimeConsumingOperationLetras(0, v.getText().toString());
			                    Function_Search.operationLetras.execute();
			           	    
			            }
			        }
			        catch(Exception e){}

			        return false;
			    }
				});
		EditText_Find.requestFocus();
		EditText_Find.setFocusable(true);
		
		CacheImageView imagen_view_icon_delete		= new CacheImageView(context);
		LinearLayout.LayoutParams params_imagen_view_icon_delete =  new LinearLayout.LayoutParams(ancho_icon_left_and_right, alto_icon_left_and_right_delete);
		params_imagen_view_icon_delete.setMargins(0, 0, ancho_margen_extra, 0);
		imagen_view_icon_delete.setLayoutParams(params_imagen_view_icon_delete);
		
		imagen_view_icon_delete.setScaleType(ImageView.ScaleType.FIT_CENTER);
		int ancho_icon_left_and_right_padding = (int)(width_pantalla *0.005);
		imagen_view_icon_delete.setPadding(ancho_icon_left_and_right_padding, ancho_icon_left_and_right_padding, ancho_icon_left_and_right_padding, ancho_icon_left_and_right_padding);
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),imagen_view_icon_delete,8, "FRONTPAGE_SEARCH_CLEAR_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_icon_left_and_right, alto_icon_left_and_right_delete, 0, 0,1);		
	    
	    imagen_view_icon_delete.setOnClickListener(new View.OnClickListener() 
		{
		@Override
		public void onClick(View v)
		{
			try
			{
				// Acts only when the field has text: it starts an empty search, clears the field
				// and hides the keyboard. Clearing the text also fires onTextChanged, which starts
				// one more empty search.
				CharSequence query = EditText_Find.getText().toString();
				if (query.length() > 0){
					
					if (Function_Search.operationLetras != null)
						Function_Search.operationLetras.cancel(true);
		
					Function_Search.operationLetras = new Function_Search.LongTimeConsumingOperationLetras(0, "");
					Function_Search.operationLetras.execute();
					
					EditText_Find.setText("");
					
					FragmentSearch.sacaTeclado();
				}
			}
			catch(Exception e){}
		}
		});
		
		// The order of these calls fixes the left-to-right order: magnifier, field, clear icon.
		view_search_hotel_background.addView(imagen_view_icon_lupa);
		view_search_hotel_background.addView(EditText_Find);
		view_search_hotel_background.addView(imagen_view_icon_delete);
		
		return view_search_hotel_background;
	}
	
	
	
	
	/**
	 * Hides the panel by setting its height to 0 while keeping it in the layout. It needs
	 * getViewNoItems to have set VistaNoResults first; otherwise the exception is only printed.
	 */
	public static void setNoResultsSizeZero(Context context)
	{
		try
		{
			LinearLayout.LayoutParams params_layout_text = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), 0);
    		VistaNoResults.setLayoutParams(params_layout_text);
    		noresultsvisible=false;
    }catch(Exception e){e.printStackTrace();}
	}
	
	public static void setNoResultsSizeFull(Context context)
	{
		try
		{
			
			// Same height that getViewNoItems uses; on a 1920 high screen (int)(345.6) + 1 = 346.
			int altototal = (int)(Utils.getHeightDevice(context)*0.18)+1;
    		LinearLayout.LayoutParams params_layout_text = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), altototal);
    		VistaNoResults.setLayoutParams(params_layout_text);
    		noresultsvisible=true;
    }catch(Exception e){e.printStackTrace();}
	}
	
	/**
	 * Builds the panel: a "no results" text, a 1 pixel separator, and a second heading, each text
	 * at least 9% of the screen high. On a 1920 high screen the two texts and the separator need
	 * 172 + 1 + 172 = 345, which fits the 346 pixel panel.
	 */
	public static View getViewNoItems(Context context)
	{
	
		// Texts and separator take 92% of the width and are centred horizontally by the panel's
		// gravity.
		int anchotodo 	= (int)((Utils.getWidthDevice(context)) * 0.92);
		int altomin 	= (int)((Utils.getHeightDevice(context)) * 0.09);
		int altototal = (int)(Utils.getHeightDevice(context)*0.18)+1;
		
		LinearLayout linear = (LinearLayout)Utils_componets_View.getView(0,  context,Utils.getWidthDevice(context),altototal);
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setGravity(Gravity.CENTER_HORIZONTAL);
			
		TextView txnofound = new TextView(context);
		LinearLayout.LayoutParams params_layout_text = new LinearLayout.LayoutParams(anchotodo, LinearLayout.LayoutParams.WRAP_CONTENT);
		txnofound.setLayoutParams(params_layout_text);
		txnofound.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		txnofound.setMinHeight(altomin);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "FRONTPAGE_SEARCH_NO_RESULTS_AVAILABLE"),context,"FRONTPAGE_SEARCH_AUTOCOMPLETE_CELL_SUBTEXT_FONT", txnofound,4,19 , 0, 0, 0,0);
		
		LinearLayout separation = new LinearLayout(context);
		LinearLayout.LayoutParams params_layout_separation = new LinearLayout.LayoutParams(anchotodo, 1);
		separation.setLayoutParams(params_layout_separation);
		separation.setGravity(Gravity.CENTER);
		separation.setBackgroundColor(Color.LTGRAY);
		
		TextView txnofound2 = new TextView(context);
		LinearLayout.LayoutParams params_layout_text2 = new LinearLayout.LayoutParams(anchotodo, LinearLayout.LayoutParams.WRAP_CONTENT);
		txnofound2.setLayoutParams(params_layout_text2);
		txnofound2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		txnofound2.setMinHeight(altomin);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "FRONTPAGE_SEARCH_COULD_BE_INTERESTED"),context,"FRONTPAGE_SEARCH_TABLE_SECTION_FONT", txnofound2,4,83 , 0, 0, 0,Utils.getTamanioMargenSearchPorcent(context)/3);
		
		
		linear.addView(txnofound);
		linear.addView(separation);
		linear.addView(txnofound2);
		
		return linear;
	}
	
}
