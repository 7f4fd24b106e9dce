/*
 * Builds the app's front page as a Fragment whose layout depends on the establishment's template
 * id (4, 5 or 7). onCreateView creates an empty scrollable shell through CargarTemplate and then
 * starts CargandoInfoSegundoPlano, which loads the front-page items off the UI thread and, once
 * they are loaded, adds the real content to that shell. If the first item's gap type is
 * FULL_SCREEN, the items appear as a swipeable ViewPager carousel; otherwise they are grouped into
 * rows of full-width and paired half-width banners by pintaFrontNoHorizontal and CargarFila. Most
 * state is static and shared between steps, so context, the item lists, layoutFondoExterno and
 * Layout_fondo must be set by the earlier steps before the later builders read them. Tapping a
 * banner packs its identifiers into a JSON object, sends analytics events and passes the object to
 * ItemTypeRedireccionamiento.
 */
package smart.resortuno.newfragments;

import static smart.resortuno.lib.FuncionesFrontPage.getImagenFrontCategoriaActividades;
import static smart.resortuno.lib.Utils.checkStr;
import static smart.resortuno.lib.Utils.getHeightDevice;
import static smart.resortuno.lib.Utils.getNumberId;
import static smart.resortuno.lib.Utils.getWidthDevice;
import static smart.resortuno.lib.UtilsImagen.EstablecerImagenDefault;
import static smart.resortuno.modulos.Funciones_Utilidades.Obtener_Image_Template_Plus;
import static smart.resortuno.modulos.Funciones_Utilidades.Pon_Atributos_texto_Full;
import static smart.resortuno.modulos.NavegacionMenuManager.setBackTabNuevoManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.alertas.Loading_Layout_Inside;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesFrontPage;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.lib.UtilsTextView;
import smart.resortuno.lobby.Funciones_Lobby;
import smart.resortuno.lobby.Item_FrontPage_Extend;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Clase_WhatToDoNow;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_FrontPage;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.pageindicator.CirclePageIndicator;
import smart.resortuno.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.resortuno.template.SR1.Views_Weather;
import smart.resortuno.template.SR1.Views_What_To_Do_Now;
import smart.resortuno.templates.TemplateType;

/**
 * Implements TabButtonControl for the back and next tab actions, plus the two network callback
 * interfaces. Of those callbacks, only onResponseBooking does any work, and only under template 5.
 */
public class FragmentFrontPage extends Fragment implements TabButtonControl, NetworkInterfaceBooking, NetworkInterface{
	
	static CacheImageView ImageView_Principal_Destacada; 
	/**
	 * Set by Cargar_Template_SR1 and Cargar_Template_Parques. Cargar_Info_Template_Parques
	 * reassigns it to a new ScrollView in its row path.
	 */
	static ScrollView scrollViewGeneral; 
	static TextView TextView_Titulo_Item,TextView_Descripcion_Item;
	
	/**
	 * Content column rebuilt by Cargar_Info_Template_SR1 or Cargar_Info_Template_Parques.
	 * CargandoFilasFront adds its loading placeholder here and pintaFrontNoHorizontal later adds
	 * its rows, so it must be assigned before either of them runs.
	 */
	static LinearLayout Layout_fondo;
	static LinearLayout Layout_Inferior_Botones;
		
	static AlertSR1 dialog_loading;
		
	static ArrayList<View> ArrayListVistas;

	/**
	 * Recreated on every onCreateView and set to null in onDestroy.
	 */
	public static ArrayList<Clase_WhatToDoNow> ArrayList_Clase_WhatToDoNow;
		
	/**
	 * Taken from the container in onCreateView. Several methods cast it to Activity to post work
	 * with runOnUiThread, so the container must belong to an Activity.
	 */
	static Context context;
	
	/**
	 * Holds the root built by CargarTemplate. onDestroy strips drawables from this tree before
	 * dropping it.
	 */
	static View view = null;
	
	/**
	 * Template id read in onCreateView. It selects the branch in CargarTemplate, CargarFila,
	 * onPostExecute and onResponseBooking. The default of 1 matches none of their cases.
	 */
	static int id_Template = 1;
	
	static Modulo_Generico modulo_Generico = null;

	/**
	 * Points at the live fragment so the lobby loader used by template 5 can report network
	 * responses back to it.
	 */
	public static NetworkInterface net = null;
	
	/**
	 * Outer vertical column inside the scroll view. onPostExecute appends the template's content
	 * to it, and Cargar_Info_Template_SR1 applies the page background image to it.
	 */
	static LinearLayout layoutFondoExterno;
	
	/**
	 * Replaced wholesale by doInBackground. The carousel and row builders read it afterwards on
	 * the UI and worker threads.
	 */
	static ArrayList<Item_FrontPage>ArrayList_Item_FrontPage = new ArrayList<Item_FrontPage>();
	/**
	 * Filled only for template 5, from the base item list, in doInBackground.
	 */
	static ArrayList<Item_FrontPage_Extend>ArrayList_Item_FrontPage_Extend = new ArrayList<Item_FrontPage_Extend>();
	/**
	 * Holds the items waiting to form the next row in pintaFrontNoHorizontal. CargarFila empties
	 * whatever list it is given, and this static list is the one passed to it.
	 */
	static ArrayList<Item_FrontPage>ArrayList_Item_FrontPage_Temp = new ArrayList<Item_FrontPage>();
	
	/**
	 * Starting page of the full-screen carousel. It is applied to both the pager and its indicator
	 * so the two stay in sync.
	 */
	public static int position_general_frontpage_full_screen = 0;
	
	/**
	 * Loading placeholder added on the UI thread before rows are built, and swapped out for the
	 * finished rows afterwards.
	 */
	static View Loading;
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	    try{
	    	// Failures are ignored so the rest of the teardown still runs.
	    	Gestion_Nav_Bar.HideLoadImagenRightNavBar();
	    }catch(Exception e){}
	    
		Logger.debugSR1_Full("MEMORY_LOBBY", "OOOOOOOOOOOOOOOOOonDestroy FragmentFrontPage" ,"");
		// Drawables are stripped from the whole tree while the static reference still points to
		// it. Nulling first would leave nothing to walk.
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		// These fields are static and would outlive the fragment instance. Clearing them means the
		// next onCreateView works on freshly loaded lists, which doInBackground supplies.
		layoutFondoExterno = null;
		ArrayList_Clase_WhatToDoNow = null;
		ArrayList_Item_FrontPage = null;
		ArrayList_Item_FrontPage_Extend = null;
		view = null;
		System.gc();
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		
		Logger.debugSR1_Basic("BRANCH_TEST", "oncreate front" );
	    
		// Re-read on each view creation, so a template change takes effect the next time the
		// fragment's view is built.
		id_Template = TemplateType.getTemplateEstablishment();

		ArrayList_Clase_WhatToDoNow = new ArrayList<Clase_WhatToDoNow>();
		net = this;
		
		// Template 7 is skipped here because Cargar_Template_Parques paints its own background
		// under a different key.
		if(id_Template!= 7){
			try{
				Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("BACKGROUND_GENERIC");
			}catch(Exception e){}
		}
		
		// This local shadows the static field. CargarTemplate assigns the static field as well,
		// which is the reference onDestroy later releases.
		View view = CargarTemplate(container, id_Template);
		
		// Must be set before the background task starts, because doInBackground and onPostExecute
		// read the static context rather than the container.
		context = container.getContext();
		
		// AsyncTask.execute() starts the task and returns the same task object, which is then
		// handed to TaskHelper.
		TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
		
		//// Google Analytics		
		AnalyticsUtils.setScreenAnalytics("Frontpage", context, true);
		
		return view;
	}

	@Override
	public void backTabButtonAction() {
		// Back navigation is delegated to the shared navigation store.
		Almacen_Navegacion.Back_Navegation_View();
	}
	
	@Override
	public void nextTabButtonAction() {
		// The next action is delegated to Funciones_Respoke_Intermedias.
		Funciones_Respoke_Intermedias.nextTabButtonAction();
	}
	
	
    @Override
    public void onResume() 
    {       
        super.onResume();               
    }
	

	/**
	 * Only ids 4, 5 and 7 build a view. Any other id leaves the static view untouched and returns
	 * it, which is null until some template has been built.
	 */
	public static View CargarTemplate(ViewGroup container,int idtemplate){
		
		switch(idtemplate){
				
			case 4:
				 view = Cargar_Template_SR1(container);				
				break;
			case 5:
				// For the lobby template the outer column is created here and passed in, because
				// the lobby builder adds it to its own hierarchy.
				layoutFondoExterno = new LinearLayout(container.getContext());
				view = Gestion_View_Lobby.Load_View_Lobby_FrontPage_Template(container, layoutFondoExterno);				
				break;
			case 7:
				 view = Cargar_Template_Parques(container);
				break;
		}
		return view;
	}
		
	
	/**
	 * Builds an empty shell: root, then a ScrollView, then layoutFondoExterno. Real content is
	 * appended later by onPostExecute.
	 */
	public static View Cargar_Template_SR1(ViewGroup container){
		
		Context context = container.getContext();
		
		
		LinearLayout layoutRoot;
		layoutRoot = new LinearLayout(context);
		LinearLayout.LayoutParams lpLayoutRoot = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutRoot.setLayoutParams(lpLayoutRoot);
		
		// The empty listener makes the root clickable, so touches on blank areas are consumed here
		// instead of reaching views beneath the fragment.
		layoutRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {}
		});
		
		scrollViewGeneral = new ScrollView(context);
		FrameLayout.LayoutParams lpScrollViewGeneral = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		scrollViewGeneral.setLayoutParams(lpScrollViewGeneral);
		scrollViewGeneral.setVerticalScrollBarEnabled(false);
		
		
		layoutFondoExterno = new LinearLayout(context);
		LinearLayout.LayoutParams lpLayoutFondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutFondoExterno.setOrientation(LinearLayout.VERTICAL);
		layoutFondoExterno.setLayoutParams(lpLayoutFondo);
		// Guarantees the column reaches 90% of the screen height even before content arrives. For
		// example, a 1920 px tall device gives 1728 px.
		layoutFondoExterno.setMinimumHeight((int)(getHeightDevice(context)*0.90));
		
		scrollViewGeneral.addView(layoutFondoExterno);
		layoutRoot.addView(scrollViewGeneral);
		
		try{
			Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("BACKGROUND_GENERIC");
		}catch(Exception e){}
		
		return layoutRoot;
	}
	
	/**
	 * Reads the static context and the loaded item list, so it may only run after onCreateView and
	 * doInBackground. onPostExecute calls it on the UI thread.
	 */
	public static View Cargar_Info_Template_SR1(){ 

		Layout_fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_fondo.setLayoutParams(lp_Layout_fondo);
		Layout_fondo.setOrientation(LinearLayout.VERTICAL);
		
		// Module 50 decides whether a bar of buttons (8% of screen height) tops the page. The
		// carousel's share of the screen height becomes 0.82 with the bar and 0.90 without it.
		if(Funciones_Utilidades.GetActiveModule(50, MenuManager.getMe())){
			
			Logger.debugSR1_Full("BUG_WEATHER", "WTDN IF" ,"");
			Utils.HEIGHT_FULL_SCREEN_FRONT_WIDHT_TO_DO_SR1 = 0.82f;
			Layout_fondo.addView(Views_What_To_Do_Now.Cargar_Layout_Button_Horizontal(context, getWidthDevice(context), (int)(getHeightDevice(context)*0.08)));
		}
		else{
			Logger.debugSR1_Full("BUG_WEATHER", "WTDN ELSE" ,"");
			Utils.HEIGHT_FULL_SCREEN_FRONT_WIDHT_TO_DO_SR1 = 0.90f;
		}

		// The weather strip needs both cached weather info and module 70 active. The 0.10
		// reduction comes after addView, so if building the strip throws, the share is left
		// unchanged.
		if(Funciones_Utilidades.getCheckInfoWeather() && Funciones_Utilidades.GetActiveModule(70, context)){
			try{
				Logger.debugSR1_Full("BUG_WEATHER", "CARGANDO WEATHER" ,"");
				Layout_fondo.addView(Views_Weather.getViewWeatherFrontPage(MenuManager.getMe(), Funciones_Utilidades.getInfoWeatherNow()));
				Utils.HEIGHT_FULL_SCREEN_FRONT_WIDHT_TO_DO_SR1-=0.10f;
			}catch(Exception e){}
		}
				
		// The page background is drawn on the outer column at full width and 90% of the screen
		// height.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), layoutFondoExterno, 2, "MAIN_BACKGROUND_FRONTPAGE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), getWidthDevice(context), (int)(getHeightDevice(context)*0.90), 0, 0);
		
		for(int i=0;i<ArrayList_Item_FrontPage.size();i++){
			Logger.debugSR1_Full("FRONTPAGE", ArrayList_Item_FrontPage.size() + " _ " + ArrayList_Item_FrontPage.get(i).getTitulo() ,"");
		}
		
		// Only the first item's gap type is checked. If it is FULL_SCREEN, the whole list becomes
		// one carousel. For example, with the bar and weather shown, 1920 × (0.82 − 0.10) gives a
		// height of about 1382 px. A null gap type falls through to the row path.
		if(ArrayList_Item_FrontPage.size() > 0 && ArrayList_Item_FrontPage.get(0).getgaptype() != null && ArrayList_Item_FrontPage.get(0).getgaptype().equals("FULL_SCREEN")){
			Layout_fondo.addView(CargarFilaHorizontal((int)(getHeightDevice(context)*Utils.HEIGHT_FULL_SCREEN_FRONT_WIDHT_TO_DO_SR1)));
		}else{
			CargandoFilasFront();
		}
		
		return Layout_fondo;
	}
	
	
	
	/**
	 * Builds a RelativeLayout whose ViewPager fills the given height and width. A circle indicator
	 * is overlaid, centered at the bottom.
	 */
	public static View CargarFilaHorizontal(int alto){
	
		RelativeLayout Layout_item = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Layout_item = new LinearLayout.LayoutParams(getWidthDevice(context), alto);
		Layout_item.setLayoutParams(lp_Layout_item);
		
		//Panel principal
		ViewPager viewPager = new ViewPager(context);
		LinearLayout.LayoutParams lp_viewPager = new LinearLayout.LayoutParams(getWidthDevice(context), alto);
		viewPager.setLayoutParams(lp_viewPager);
		Layout_item.addView(viewPager);
		
		if(viewPager != null){
			
			Log.d("FRONT", "ArrayList_Item_FrontPage: " + ArrayList_Item_FrontPage.size());
			
			// The adapter receives the full item list, so every item becomes a page, whatever its
			// own gap type.
			RecursosGraficos.ShowCarruselFrontHorizontal adapter = new RecursosGraficos.ShowCarruselFrontHorizontal(context, ArrayList_Item_FrontPage,0);
			viewPager.setAdapter(adapter);
			viewPager.setCurrentItem(position_general_frontpage_full_screen);
			
			// Lineas de selección de imagen.
			CirclePageIndicator circle = new CirclePageIndicator(context);     
			RelativeLayout.LayoutParams lp_Layout_circles = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT); 
			lp_Layout_circles.addRule(RelativeLayout.CENTER_HORIZONTAL);
			lp_Layout_circles.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			circle.setLayoutParams(lp_Layout_circles);	
			
			// The indicator follows the pager through setViewPager. Its selected and unselected
			// colors come from configurable keys.
			circle.setViewPager(viewPager);
			circle.setFillColor(Funciones_Utilidades.ObtenerColorForKey(context, "FRONTPAGE_SLIDER_INDICATOR_SELECTED_COLOR"));
			circle.setStrokeColor(Funciones_Utilidades.ObtenerColorForKey(context, "SLIDER_INDICATOR_NOTSELECTED_COLOR"));
			circle.setCurrentItem(position_general_frontpage_full_screen);
			
			Layout_item.addView(circle);
		}
				
		
		return Layout_item;
	}
	
	/**
	 * Builds one horizontal row from the given items. ultimo_impar_half_width marks a lone
	 * half-width item. tam_array is the total item count, and position is the index reported to
	 * analytics. Items with nothing to show are skipped, so a row can end up with fewer views than
	 * items.
	 */
	public static View CargarFila(final ArrayList<Item_FrontPage> ArrayList_Item_FrontPage_Temp,boolean ultimo_impar_half_width, final int tam_array,final int position){
		
		int margen_lateral_pastilla_impar_parques = 0;
		int gravity_layout_general = 0;
	
		// Item heights are fractions of the whole device height, not of the row.
		final int alto = getHeightDevice(context);
		int ancho = 0;
		double margen_factor = 0.01;
		
		Logger.debugSR1_Basic("parques", "ultimo_impar_half_width es " + ultimo_impar_half_width);
		
		switch(id_Template){
			case 4:
				ancho = getWidthDevice(context);
				margen_factor = 0.01;
				gravity_layout_general = 0;
				break;
			case 7: //Parques
				// Parks rows are inset by the panel margin on both sides. For example, a 1080 px
				// screen with a 40 px margin leaves 1000 px.
				ancho = getWidthDevice(context) - Utils.getTamanioMargenWidthParksPanel(context)*2;
				margen_factor = 0.03;
				// A lone half-width parks item is left-aligned, using the panel margin as its left
				// offset. Every other parks row is centered.
				if(ultimo_impar_half_width){
					Logger.debugSR1_Basic("parques", "ultimo_impar_half_width");
					gravity_layout_general = 0;
					margen_lateral_pastilla_impar_parques = Utils.getTamanioMargenWidthParksPanel(context);
				}else{
					gravity_layout_general = Gravity.CENTER_HORIZONTAL;
				}
				break;
		}
				
		final LinearLayout Layout_item = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_item;
		
		lp_Layout_item = new LinearLayout.LayoutParams(getWidthDevice(context), LinearLayout.LayoutParams.WRAP_CONTENT);
		
		Layout_item.setOrientation(LinearLayout.HORIZONTAL);
		lp_Layout_item.setMargins(margen_lateral_pastilla_impar_parques,0,0,0);
		Layout_item.setGravity(gravity_layout_general);
		Layout_item.setLayoutParams(lp_Layout_item);
		

		
		for(int i=0;i<ArrayList_Item_FrontPage_Temp.size();i++){
			
			final int posicion_elem = i;
			
			final Item_FrontPage itemfront = ArrayList_Item_FrontPage_Temp.get(i);
			
			String showAction = itemfront.getShowAction();
						
			final int modulo = itemfront.getcmsModule();	
			final int serviceid = itemfront.getserviceId();		
			int itemid_orig = itemfront.getItemId();
			final int itemtype = itemfront.getItemType();
			
			String titulo = "";
			String subtitulo = "";
						
			// Worked example: an item with height fraction 0.3 and width fraction 0.5 on a 1920 ×
			// 1080 template-4 screen is 576 × 540 px.
			int alto_item = (int)(alto*itemfront.getalto());
			int ancho_item = (int)(ancho*itemfront.getancho());
			
			final RelativeLayout RelativeLayout_item = new RelativeLayout(context);
			RelativeLayout_item.setId(getNumberId());
			LinearLayout.LayoutParams lp_RelativeLayout_item;
			
			// Half-width items shrink by a margin that is 1% of their width (3% for parks), and
			// the margin is split between neighbours. For 540 px: margen = 5, so the size is 538 ×
			// 571. The first item gets a 2 px right margin and the others a 2 px left margin, all
			// with a 5 px bottom margin.
			if(itemfront.getgaptype().equals("HALF_WIDTH")){
				int margen = (int)(ancho_item*margen_factor);
				lp_RelativeLayout_item = new LinearLayout.LayoutParams(ancho_item - margen/2, alto_item-margen);
				if(i==0){
					lp_RelativeLayout_item.setMargins(0,0,margen/2,margen);
				}else if(i == (ArrayList_Item_FrontPage_Temp.size()-1)){
					lp_RelativeLayout_item.setMargins(margen/2,0,0,margen);
				}else{
					lp_RelativeLayout_item.setMargins(margen/2,0,0,margen);
				}
				RelativeLayout_item.setLayoutParams(lp_RelativeLayout_item);
			}else{
				lp_RelativeLayout_item = new LinearLayout.LayoutParams(ancho_item, alto_item);
			}
			RelativeLayout_item.setLayoutParams(lp_RelativeLayout_item);
			
			int id_imagen = 0;
			String fecha = null;
			String hora = null;
			
			// A content item shows its own text. Its image is the first photograph, falling back
			// to the module's level-one image when the item has no photograph or its id is 0.
			if(showAction.equals("content")){
				titulo = itemfront.getTitulo();	
				subtitulo = itemfront.getSubtitulo();
				
				if(itemfront.getPhotographs() != null && itemfront.getPhotographs().size()>0){
					id_imagen = itemfront.getPhotographs().get(0);
				}
				
				if(id_imagen == 0)
				id_imagen = FuncionesFrontPage.getImagenFrontModuloPrimerNivel(modulo, context);
			
			}else if(showAction.equals("random")){
				
				// A random item resolves to an object whose class depends on itemtype: 1 is a
				// generic module item, 2 a category, 6 a product category and 13 an item. A null
				// object skips this banner.
				Object objeto = FuncionesFrontPage.objetoRandom(itemtype, modulo, serviceid, context, itemid_orig);
				
				if(objeto == null){
					continue;
				}
				
				try{
				if(itemtype == 1){
					Modulo_Generico objeto_random = (Modulo_Generico)objeto;
					titulo = objeto_random.gettitulo();	
					subtitulo = objeto_random.getsubtitulo();
					id_imagen = FuncionesFrontPage.getImagenFrontCategoriaActividades(objeto_random,modulo, context);
					// The item id is replaced by the resolved object's id, so a click opens that
					// object rather than the configured item.
					itemid_orig = Integer.valueOf(objeto_random.getid_Item());
				}else if(itemtype == 2){
					Categories_Modulo objeto_random = (Categories_Modulo)objeto;
					titulo = objeto_random.getName_category();	
					subtitulo = objeto_random.getDescricpion_category();
					if(objeto_random.getimages() != null && objeto_random.getimages().size() >0){
						id_imagen =  objeto_random.getimages().get(0);
					}
					
					// A category without its own image (id 0 or −1) borrows one from the module's
					// items in that category. Each match overwrites the last, so the last matching
					// item's image is used.
					if(id_imagen == 0 || id_imagen == -1){
						//Sacamos todos los items por si hay que buscar una imagen de un item
						ArrayList<Modulo_Generico>array_modulo_room_services = Funciones_Utilidades.Obtener_Todos_Item_Modulo(modulo, context, null, null);
						
						for(int u=0;u<array_modulo_room_services.size();u++){
							
							if(objeto_random.getid_categoria() == array_modulo_room_services.get(u).getid_Categoria()){
								id_imagen = getImagenFrontCategoriaActividades(array_modulo_room_services.get(u),modulo, context);
							}
						}
					}
					itemid_orig = Integer.valueOf(objeto_random.getid_categoria());
					
				}else if(itemtype == 6){
					Product_Categories_Item objeto_random = (Product_Categories_Item)objeto;
					//Categoria
					titulo = objeto_random.getcategory_name();	
					subtitulo = objeto_random.getcategory_description();
					if(objeto_random.getimages() != null && objeto_random.getimages().size() >0){
						id_imagen =  (int)objeto_random.getimages().get(0);
					}
					itemid_orig =  Integer.valueOf(objeto_random.getid());
					
				}else if(itemtype == 13){
					Clase_Item_Item objeto_random = (Clase_Item_Item)objeto;
					titulo = objeto_random.getName();	
					subtitulo = objeto_random.getDescription();
					id_imagen = FuncionesFrontPage.getImagenFrontRandomCustom(objeto_random, context);
					itemid_orig =  Integer.valueOf(objeto_random.getid());
					
				}
			}catch(Exception e){e.printStackTrace();
								continue;}
					
			}else if(showAction.equals("next")){
				
				
				// A next item must resolve to a generic module item. It carries a date and time
				// that the click handler forwards.
				Object objeto = FuncionesFrontPage.objetoNext(itemtype, modulo, context);
				
				
				if(objeto == null){
					continue;
				}
				
				Modulo_Generico objeto_random = (Modulo_Generico)objeto;
				
				id_imagen = FuncionesFrontPage.getImagenFrontCategoriaActividades(objeto_random,modulo, context);
				titulo = objeto_random.gettitulo();
				subtitulo = objeto_random.getsubtitulo();
				fecha = objeto_random.getFecha();
				hora = objeto_random.getHora();
				itemid_orig = Integer.valueOf(objeto_random.getid_Item());
				
				if(showAction.equals("next")){
					// The banner is dropped unless both the title and the date pass checkStr.
					if(checkStr(titulo) && checkStr(fecha)){
					}else{
						continue;
					}	
				}
			}
			
			// Copied into finals so the click listener can capture them.
			final String fecha_final = fecha;
			final String hora_final = hora;

			CacheImageView ImageView_Item = new CacheImageView(context);
						
			// Only templates 4 and 7 fill the item. The item container is still added to the row
			// for any other template.
			switch(id_Template){
				
				case 4:
					 cargaFilasSR1(ImageView_Item, ancho_item, alto_item, id_imagen, RelativeLayout_item, itemfront, titulo, subtitulo);
					break;
				case 7: //Parques
					cargaFilasParques(ImageView_Item, ancho_item, alto_item, id_imagen, RelativeLayout_item, itemfront, titulo, subtitulo);
					break;
			}
			
			Layout_item.addView(RelativeLayout_item);
			
			// Captured after random and next resolution may have replaced the id, so the click
			// targets the resolved object.
			final int itemid = itemid_orig;
			final String titulo_analytics = titulo;
			final String gapType = itemfront.getgaptype();
			 
			Logger.debugSR1_Full("AMPLITUDE", "posicion_elem posicion_elem: " + posicion_elem);
			Logger.debugSR1_Full("AMPLITUDE", "ArrayList_Item_FrontPage_Temp.size() ArrayList_Item_FrontPage_Temp.size(): " + ArrayList_Item_FrontPage_Temp.size());
				
			
			
			// On tap, the banner's identifiers go into a JSON object. hora and fecha are added
			// only when set, which happens only for next items. The object is then handed to
			// ItemTypeRedireccionamiento.
			ImageView_Item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
								
					Logger.debugSR1_Basic("params del front", "params: " +  itemtype + " " + itemid + " " + serviceid + " " + modulo + " " + showAction + " " + hora_final+ " " + fecha_final );
					
					JSONObject jsonfront = new JSONObject();
					
					try {
						jsonfront.put("itemtype",itemtype);
						jsonfront.put("itemid",itemid);
						jsonfront.put("serviceid",serviceid);
						jsonfront.put("module",modulo);
						jsonfront.put("showAction",showAction);
						
						if(hora_final != null){
							jsonfront.put("hora", hora_final);
						}
						
						if(fecha_final!= null){
							jsonfront.put("fecha", fecha_final);
						}
						
						//GOOGLE ANALYTICS
						AnalyticsUtils.eventAnalytics(context, "FRONT_BANNER " + position + "1", gapType, position+1, titulo_analytics, "Frontpage");
				
						///Nuevo evento anatilics
						try{
							// The second analytics event sits in its own try block, so a failure
							// there cannot stop the navigation call below it.
							JSONObject json = new JSONObject();
							json.put("position_element", position+1);
							json.put("type_gap_front", gapType );
							json.put("number_front_element", tam_array );
							json.put("module_link", modulo );
							
							Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_OLD_EVENT", json);
						}catch(Exception e){}
						///Fin evento analitics
						
						ItemTypeRedireccionamiento.Cargar_Ventana_Acction(context, null, jsonfront);
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		// The caller's list is emptied on return, so the same buffer can collect the next row.
		ArrayList_Item_FrontPage_Temp.clear();
		
		return Layout_item;
	}
		
	/**
	 * Template 4 banner: a center-cropped image filling the item, with a text band along the
	 * bottom. Images load only after the first layout pass.
	 */
	public static void cargaFilasSR1(CacheImageView ImageView_Item,int ancho_item,int alto_item,final int id_imagen,RelativeLayout RelativeLayout_item,Item_FrontPage itemfront,String titulo,String subtitulo){
								
		RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(ancho_item,alto_item);
		ImageView_Item.setLayoutParams(lp_ImageView);
		ImageView_Item.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		// Each listener removes itself before doing any work, so the image is requested only once.
		// Below API 16 (JELLY_BEAN), the older removal method name is used.
		ImageView_Item.getViewTreeObserver().addOnGlobalLayoutListener(
   			 	new ViewTreeObserver.OnGlobalLayoutListener() 
   			 	{  
   			 		@SuppressLint("NewApi")
					@Override  
   			 		public void onGlobalLayout() 
   			 		{							    			 	
   			 			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {  
   			 				ImageView_Item.getViewTreeObserver().removeGlobalOnLayoutListener(this); 
   			 			} else { 
   			 				ImageView_Item.getViewTreeObserver().removeOnGlobalLayoutListener(this); 
   			 			}  
		
					    // An image id of 0 means no image was resolved, so a default placeholder
					    // is shown instead.
					    if(id_imagen != 0){
							ImageView_Item.setId(getNumberId());
							ImageView_Item.setImageById(context, String.valueOf(id_imagen), Utils.getTamanioImageDownload(3, context),  ancho_item, alto_item, 0, true, 3, 2, 0,1,0);
					    }else{
					    	EstablecerImagenDefault(1, ImageView_Item, context, 8, 2, 5,"");
					    }
					}
		});
		
		RelativeLayout_item.addView(ImageView_Item);
		
		LinearLayout Layout_Fondo_Textos = new LinearLayout(context);
		// The text band takes 30% of the item height, for example 171 px of 571.
		RelativeLayout.LayoutParams lp_Layout_Fondo_Textos = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(alto_item*0.30));
		lp_Layout_Fondo_Textos.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Layout_Fondo_Textos.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_Textos.setLayoutParams(lp_Layout_Fondo_Textos);
		Layout_Fondo_Textos.setGravity(Gravity.CENTER_VERTICAL);
		
		final LinearLayout fondoOk = Layout_Fondo_Textos;
		
		fondoOk.getViewTreeObserver().addOnGlobalLayoutListener(
   			 	new ViewTreeObserver.OnGlobalLayoutListener() 
   			 	{  
   			 		@SuppressLint("NewApi")
					@Override  
   			 		public void onGlobalLayout() 
   			 		{							    			 	
   			 			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {  
   			 				fondoOk.getViewTreeObserver().removeGlobalOnLayoutListener(this); 
   			 			} else { 
   			 				fondoOk.getViewTreeObserver().removeOnGlobalLayoutListener(this); 
   			 			}
		
					    // The decoration image is sized to the band's original 30% height, even
					    // when the band is later enlarged for full-width items.
					    Obtener_Image_Template_Plus(context, fondoOk, 2, "FRONTPAGE_MAIN_DECORATION_IMAGE", Utils.getTamanioImageDownload(1, context), ancho_item, (int)(alto_item*0.30),0,0,2);
					}
		});
		
		RelativeLayout_item.addView(Layout_Fondo_Textos);
		
		final int margen = Utils.getTamanioMargenTemplatePorcent(context);
		final TextView TextView_Titulo_Item = new TextView(context);
		LinearLayout.LayoutParams  lp_TextView_Titulo_Item = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Item);
		TextView_Titulo_Item.setSingleLine();
		TextView_Titulo_Item.setEllipsize(TextUtils.TruncateAt.END);
		
		Layout_Fondo_Textos.addView(TextView_Titulo_Item);
	
		// Full-width banners enlarge the band to 35% (199 px of 571) and add a subtitle of up to
		// two lines. Half-width banners show only the title.
		if(!itemfront.getgaptype().equals("HALF_WIDTH")){		
			
			RelativeLayout.LayoutParams lp_Layout_Fondo_Textos1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(alto_item*0.35));
			lp_Layout_Fondo_Textos1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			Layout_Fondo_Textos.setOrientation(LinearLayout.VERTICAL);
			Layout_Fondo_Textos.setLayoutParams(lp_Layout_Fondo_Textos1);
			
			final TextView TextView_SubTitulo_Item = new TextView(context);
			LinearLayout.LayoutParams  lp_TextView_SubTitulo_Item = new LinearLayout.LayoutParams (ancho_item, LinearLayout.LayoutParams.WRAP_CONTENT);
			TextView_SubTitulo_Item.setLayoutParams(lp_TextView_SubTitulo_Item);
			TextView_SubTitulo_Item.setMaxLines(2);
			TextView_SubTitulo_Item.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			
			Layout_Fondo_Textos.addView(TextView_SubTitulo_Item);
			
			Pon_Atributos_texto_Full(subtitulo, context, "SUBTITLE_BANNER_FULLWIDTH_FONT", TextView_SubTitulo_Item, 4, Gravity.CENTER_VERTICAL, margen,0,margen,0);
			Pon_Atributos_texto_Full(titulo, context, "TITLE_BANNER_FULLWIDTH_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL, margen,0,margen,0);
		}else{
			
			Pon_Atributos_texto_Full(titulo, context, "TITLE_BANNER_HALF_WIDTH_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL, margen,0,margen,0);
		}
	}
	
	
	/**
	 * Parks banner: the image sits inside a panel with its own background, and the text band has a
	 * decoration image. Full-width and half-width items differ in how the image and text are
	 * stacked.
	 */
	public static void cargaFilasParques(CacheImageView ImageView_Item,final int ancho_item,final int alto_item,final int id_imagen,final RelativeLayout RelativeLayout_item,Item_FrontPage itemfront,String titulo,String subtitulo){
		
		final LinearLayout lin_panel = new LinearLayout(context);
		lin_panel.setGravity(Gravity.CENTER_HORIZONTAL);
		lin_panel.setOrientation(LinearLayout.VERTICAL);
		
		final int ancho_panel;
		final int alto_panel;
		final int ancho_imagen; 
		final int alto_imagen;
		
		if(!itemfront.getgaptype().equals("HALF_WIDTH")){
			
			ancho_panel = ancho_item;
			// Panel height is the item height minus twice the inner height margin. Image width is
			// the panel width minus twice the inner width margin. For example, a 571 px item with
			// a 10 px margin gives a 551 px panel.
			alto_panel = alto_item - Utils.getMargenHeightParksPanelInside(context)*2;
			ancho_imagen = ancho_panel -   Utils.getMargenWidthParksPanelInside(context)*2;
			alto_imagen = alto_panel - Utils.getMargenHeightDoubleBottomParksPanelInside(context);

			
			// For full-width items the panel background is drawn on the item container after its
			// first layout.
			RelativeLayout_item.getViewTreeObserver().addOnGlobalLayoutListener(
	   			 	new ViewTreeObserver.OnGlobalLayoutListener() 
	   			 	{  
   			 		@SuppressLint("NewApi")
   			 		@Override  
   			 		public void onGlobalLayout() 
   			 		{							    			 	
	   			 			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {  
	   			 				RelativeLayout_item.getViewTreeObserver().removeGlobalOnLayoutListener(this); 
	   			 			} else { 
	   			 				RelativeLayout_item.getViewTreeObserver().removeOnGlobalLayoutListener(this); 
	   			 			}
			
							Obtener_Image_Template_Plus(context, RelativeLayout_item, 1 , "FRONT_PANEL_BACKGROUND_ELEMENT", Utils.getTamanioImageDownload(1, context), ancho_item, alto_item - Utils.getMargenHeightParksPanelInside(context)*2,0,0,3);			
	   			 	}
			});
			
			LinearLayout.LayoutParams lp_panel = new LinearLayout.LayoutParams(ancho_item, alto_item);
		    lin_panel.setLayoutParams(lp_panel);

		}else{
			
			ancho_panel = ancho_item;
			alto_panel = alto_item - Utils.getMargenHeightParksPanelInside(context)*2;
			ancho_imagen = ancho_panel -   Utils.getMargenWidthParksPanelInside(context)*2;
			// Half-width images take 80% of the panel height, for example 440 px of 551, leaving
			// room below for the title.
			alto_imagen = (int)(alto_panel*0.8);
									
			LinearLayout.LayoutParams lp_panel = new LinearLayout.LayoutParams(ancho_item, alto_item);
    			
    		// For half-width items the background is drawn on the inner panel instead of the item
    		// container.
    		lin_panel.getViewTreeObserver().addOnGlobalLayoutListener(
	   			 	new ViewTreeObserver.OnGlobalLayoutListener() 
	   			 	{  
	   			 		@SuppressLint("NewApi")
						@Override  
	   			 		public void onGlobalLayout() 
	   			 		{							    			 	
		   			 			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {  
		   			 				lin_panel.getViewTreeObserver().removeGlobalOnLayoutListener(this); 
		   			 			} else { 
		   			 				lin_panel.getViewTreeObserver().removeOnGlobalLayoutListener(this); 
		   			 			}
				
								Obtener_Image_Template_Plus(context, lin_panel,  2, "FRONT_PANEL_BACKGROUND_ELEMENT", Utils.getTamanioImageDownload(1, context), ancho_item, alto_item - Utils.getMargenHeightParksPanelInside(context)*2,0,0,3);			
		   			 	}
		 	});
	    
    		lin_panel.setLayoutParams(lp_panel);
		
		}
		if(!itemfront.getgaptype().equals("HALF_WIDTH")){
		
			final LinearLayout.LayoutParams lp_ImageView = new LinearLayout.LayoutParams(ancho_imagen,alto_imagen);
			lp_ImageView.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getMargenHeightParksPanelInside(context), Utils.getTamanioMargenWidthParksPanel(context),0);
			ImageView_Item.setLayoutParams(lp_ImageView);
			
			ImageView_Item.getViewTreeObserver().addOnGlobalLayoutListener(
	   			 	new ViewTreeObserver.OnGlobalLayoutListener() 
	   			 	{  
	   			 		@SuppressLint("NewApi")
						@Override  
	   			 		public void onGlobalLayout() 
	   			 		{							    			 	
	   			 			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {  
	   			 				ImageView_Item.getViewTreeObserver().removeGlobalOnLayoutListener(this); 
	   			 			} else { 
	   			 				ImageView_Item.getViewTreeObserver().removeOnGlobalLayoutListener(this); 
	   			 			}  
			
						    if(id_imagen != 0){
						    	
						    	Logger.debugSR1_Basic("imagefront", "en el front no halfwidth: " + id_imagen);
						    	
								ImageView_Item.setId(getNumberId());

								// Parks images use the cache loader variant that takes an extra
								// final flag, here passed as false.
								ImageView_Item.setImageByIdCacheHiloOpcional(context, String.valueOf(id_imagen), Utils.getTamanioImageDownload(3, context),  ancho_imagen, alto_imagen , 0, true, 6, 2, 0,1,0,false);
						    }else{
						    	EstablecerImagenDefault(1, ImageView_Item, context, 8, 2, 5,"");
						    }
						}
			});
			
			lin_panel.addView(ImageView_Item);
			RelativeLayout_item.addView(lin_panel);
				
			final LinearLayout Layout_Fondo_Textos = new LinearLayout(context);
			
			// The full-width text band overlays the bottom of the item. It is 90% of the item
			// width and 40% of the height, minus the double bottom margin.
			RelativeLayout.LayoutParams lp_Layout_Fondo_Textos = new RelativeLayout.LayoutParams(((int)(ancho_item*0.90)), (int)(alto_item*0.40) - Utils.getMargenHeightDoubleBottomParksPanelInside(context));
			lp_Layout_Fondo_Textos.setMargins(0,0,0,0);
			lp_Layout_Fondo_Textos.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			
			Layout_Fondo_Textos.setOrientation(LinearLayout.VERTICAL);
			Layout_Fondo_Textos.setLayoutParams(lp_Layout_Fondo_Textos);
			Layout_Fondo_Textos.setGravity(Gravity.TOP);
			
			final int margen = Utils.getTamanioMargenTemplatePorcent(context);
			final TextView TextView_Titulo_Item = new TextView(context);
			LinearLayout.LayoutParams  lp_TextView_Titulo_Item = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Item);
			TextView_Titulo_Item.setSingleLine();
			TextView_Titulo_Item.setEllipsize(TextUtils.TruncateAt.END);
	
			Layout_Fondo_Textos.addView(TextView_Titulo_Item);
			Pon_Atributos_texto_Full(titulo, context, "TITLE_BANNER_FULLWIDTH_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL, margen,margen/2,margen,0);
			
			final TextView TextView_SubTitulo_Item = new TextView(context);
			LinearLayout.LayoutParams  lp_TextView_SubTitulo_Item = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			TextView_SubTitulo_Item.setLayoutParams(lp_TextView_SubTitulo_Item);
			TextView_SubTitulo_Item.setSingleLine();
			TextView_SubTitulo_Item.setEllipsize(TextUtils.TruncateAt.END);
			Layout_Fondo_Textos.addView(TextView_SubTitulo_Item);
			Pon_Atributos_texto_Full(subtitulo, context, "SUBTITLE_BANNER_FULLWIDTH_FONT", TextView_SubTitulo_Item, 4, Gravity.TOP|Gravity.LEFT, margen,0,margen,0);
			
			// Runs after the font attributes are applied, so its formatting of the title is the
			// one that takes effect.
			UtilsTextView.setTextParques(TextView_Titulo_Item, titulo, true, context, true);
			
			// The decoration is applied straight away, and again after the first layout pass when
			// the band has been laid out.
			Obtener_Image_Template_Plus(context, Layout_Fondo_Textos, 2, "FRONTPAGE_MAIN_DECORATION_IMAGE", Utils.getTamanioImageDownload(1, context) , (int)(ancho_item*0.90),  (int)(alto_item*0.40) - Utils.getMargenHeightDoubleBottomParksPanelInside(context),0,0,2);
			
			Layout_Fondo_Textos.getViewTreeObserver().addOnGlobalLayoutListener(
		   			 	new ViewTreeObserver.OnGlobalLayoutListener() 
		   			 	{  
		   			 		@SuppressLint("NewApi")
							@Override  
		   			 		public void onGlobalLayout() 
		   			 		{							    			 	
		   			 			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {  
		   			 				Layout_Fondo_Textos.getViewTreeObserver().removeGlobalOnLayoutListener(this); 
		   			 			} else { 
		   			 				Layout_Fondo_Textos.getViewTreeObserver().removeOnGlobalLayoutListener(this); 
		   			 			}
								
								Obtener_Image_Template_Plus(context, Layout_Fondo_Textos, 2, "FRONTPAGE_MAIN_DECORATION_IMAGE", Utils.getTamanioImageDownload(1, context) , (int)(ancho_item*0.90),  (int)(alto_item*0.40) - Utils.getMargenHeightDoubleBottomParksPanelInside(context),0,0,2);
		   			 		}
		   			});
			
			RelativeLayout_item.addView(Layout_Fondo_Textos);
		
		}else{ 
		
			//half width

			final LinearLayout.LayoutParams lp_ImageView = new LinearLayout.LayoutParams(ancho_imagen,alto_imagen);
			lp_ImageView.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getMargenHeightParksPanelInside(context), Utils.getTamanioMargenWidthParksPanel(context),0);
			
			ImageView_Item.setLayoutParams(lp_ImageView);
			
			ImageView_Item.getViewTreeObserver().addOnGlobalLayoutListener(
	   			 	new ViewTreeObserver.OnGlobalLayoutListener() 
	   			 	{  
	   			 		@SuppressLint("NewApi")
						@Override  
	   			 		public void onGlobalLayout() 
	   			 		{							    			 	
	   			 			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {  
	   			 				ImageView_Item.getViewTreeObserver().removeGlobalOnLayoutListener(this); 
	   			 			} else { 
	   			 				ImageView_Item.getViewTreeObserver().removeOnGlobalLayoutListener(this); 
	   			 			}  
			
						    if(id_imagen != 0){
						    	
						    	Logger.debugSR1_Basic("imagefront", "en el front halfwidth: " + id_imagen);
						    	
								ImageView_Item.setId(getNumberId());

								ImageView_Item.setImageByIdCacheHiloOpcional(context, String.valueOf(id_imagen), Utils.getTamanioImageDownload(3, context),  ancho_imagen ,alto_imagen , 0, true, 6, 2, 0,1,0, false);
						    }else{
						    	EstablecerImagenDefault(1, ImageView_Item, context, 8, 2, 5,"");
						    }
						}
			});
		
			final LinearLayout Layout_Fondo_Textos = new LinearLayout(context);
			
			// The half-width text band sits under the image inside the panel. Its height is 20% of
			// the item height minus half the double bottom margin, and that same half margin is
			// kept below it.
			RelativeLayout.LayoutParams lp_Layout_Fondo_Textos = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,((int)(alto_item*0.20) - (int)(Utils.getMargenHeightDoubleBottomParksPanelInside(context)*0.50)));
			
			lp_Layout_Fondo_Textos.setMargins(0,0,0,(int)(Utils.getMargenHeightDoubleBottomParksPanelInside(context)*0.50));
			lp_Layout_Fondo_Textos.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			Layout_Fondo_Textos.setOrientation(LinearLayout.VERTICAL);
			Layout_Fondo_Textos.setLayoutParams(lp_Layout_Fondo_Textos);
			Layout_Fondo_Textos.setGravity(Gravity.CENTER_VERTICAL);
			
			final int margen = Utils.getTamanioMargenTemplatePorcent(context);
			final TextView TextView_Titulo_Item = new TextView(context);
			LinearLayout.LayoutParams  lp_TextView_Titulo_Item = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Item);
			TextView_Titulo_Item.setSingleLine();
			TextView_Titulo_Item.setEllipsize(TextUtils.TruncateAt.END);
			Layout_Fondo_Textos.addView(TextView_Titulo_Item);
			Pon_Atributos_texto_Full(titulo, context, "TITLE_BANNER_HALF_WIDTH_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL, margen,0,margen,0);
			
			UtilsTextView.setTextParques(TextView_Titulo_Item, titulo, true, context, true);
			
			lin_panel.addView(ImageView_Item);
			lin_panel.addView(Layout_Fondo_Textos);
			RelativeLayout_item.addView(lin_panel);
			
		}
	}
	
	
	///////////
	public static void CargandoFilasFront(){ 
	
		ArrayListVistas = new  ArrayList<View>();
		
		((Activity) context).runOnUiThread(new Runnable() {
	    	public void run() {
	    		// The placeholder spans the full width and 90% of the screen height.
	    		Loading = Loading_Layout_Inside.Load_Simple(getWidthDevice(context), (int)(getHeightDevice(context)*0.90));
	    		Layout_fondo.addView(Loading);
			}
		});
		
		try{
			pintaFrontNoHorizontal();
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Groups the items into rows on a new thread and then posts the finished column to the UI
	 * thread. Gap types other than FULL_WIDTH and HALF_WIDTH, such as FULL_SCREEN, produce no row.
	 */
	private static void pintaFrontNoHorizontal() {

		Thread loginThread = new Thread() {
			@Override
			public void run() {

				try {
								
									final LinearLayout Layout_Temp = new LinearLayout(context);
									LinearLayout.LayoutParams lp_Layout_Temp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
									Layout_Temp.setLayoutParams(lp_Layout_Temp);
									Layout_Temp.setOrientation(LinearLayout.VERTICAL);
								
						     		// Clears leftovers from any earlier run before grouping
						     		// starts.
						     		ArrayList_Item_FrontPage_Temp.clear();
						     		
									for(int o=0;o<ArrayList_Item_FrontPage.size();o++){
										
										try{
										Item_FrontPage item_FrontPage = ArrayList_Item_FrontPage.get(o);
										
										// A pending lone half item is flushed as its own row
										// before the full-width row, using index o − 1 for its
										// position. For example, the sequence H, H, H, F, H gives
										// rows [H H], [H], [F], [H].
										if(item_FrontPage.getgaptype().equals("FULL_WIDTH")){
											if(ArrayList_Item_FrontPage_Temp.size() == 1){
												Layout_Temp.addView(FragmentFrontPage.CargarFila(ArrayList_Item_FrontPage_Temp,true,ArrayList_Item_FrontPage.size(),o-1));
												ArrayList_Item_FrontPage_Temp.clear();
											}
							     			ArrayList_Item_FrontPage_Temp.add(item_FrontPage);
							     			Layout_Temp.addView(FragmentFrontPage.CargarFila(ArrayList_Item_FrontPage_Temp,false,ArrayList_Item_FrontPage.size(),o));
							     			ArrayList_Item_FrontPage_Temp.clear();
										}else if(item_FrontPage.getgaptype().equals("HALF_WIDTH")){
											
											ArrayList_Item_FrontPage_Temp.add(item_FrontPage);
											
											// A pair is emitted as soon as two half-width items
											// are collected. A single pending half item is shown
											// on its own row when a FULL_WIDTH item follows it.
											if(ArrayList_Item_FrontPage_Temp.size() == 2 ){
												Layout_Temp.addView(FragmentFrontPage.CargarFila(ArrayList_Item_FrontPage_Temp,false,ArrayList_Item_FrontPage.size(),o));
												ArrayList_Item_FrontPage_Temp.clear();
											}
											// Here a single half item is flushed when it is the
											// last item in the list. One followed by a FULL_WIDTH
											// item is flushed in the FULL_WIDTH branch.
											if(ArrayList_Item_FrontPage_Temp.size() == 1 && o ==(ArrayList_Item_FrontPage.size()-1) ){
												Layout_Temp.addView(FragmentFrontPage.CargarFila(ArrayList_Item_FrontPage_Temp,true,ArrayList_Item_FrontPage.size(),o));
												ArrayList_Item_FrontPage_Temp.clear();
											}
										}
										}catch(Exception e){e.printStackTrace();}
									}
									
									((Activity) context).runOnUiThread(new Runnable() {
								    	public void run() {
							    			try{
							    				// Removing the placeholder is guarded, so the
							    				// finished rows are added even if the removal fails.
							    				Layout_fondo.removeView(Loading);
							    			}catch(Exception e){};
							    			Layout_fondo.addView(Layout_Temp);
										}
									});
			} catch (Exception e) {
			}

			}

		};

		loginThread.start();
	}

	
	
	/**
	 * Blocks the calling thread until the image loader queue is empty, calling the shared delay
	 * helper between checks. Any exception ends the wait early.
	 */
	public static void esperaImagenes(){
		
		try{
			while(CacheUtils.getSizeArrCacheImagesLoaders() != 0){
				
				Utils.retardoCerrarMenuLateral();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	////PARQUES
	
	public static View Cargar_Template_Parques(ViewGroup container){
		
		Context context = container.getContext();
		
		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		Layout_root.setGravity(Gravity.CENTER);
		
		Layout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {}
		});
		
		scrollViewGeneral = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		scrollViewGeneral.setLayoutParams(lp_ScrollView_General);
		scrollViewGeneral.setVerticalScrollBarEnabled(false);
		
		layoutFondoExterno = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutFondoExterno.setOrientation(LinearLayout.VERTICAL);
		layoutFondoExterno.setLayoutParams(lp_Layout_Fondo);
		layoutFondoExterno.setMinimumHeight((int)(getHeightDevice(context)*0.90));
		
		scrollViewGeneral.addView(layoutFondoExterno);
		Layout_root.addView(scrollViewGeneral);
		
		Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_FRONTPAGE_IMAGE");
		
		return Layout_root;
	}
	
	/**
	 * Parks content has no button bar or weather strip, so the carousel's share is always 0.90,
	 * for example 1728 px on a 1920 px screen.
	 */
	public static View Cargar_Info_Template_Parques(){
		
		Layout_fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_fondo.setLayoutParams(lp_Layout_fondo);
		Layout_fondo.setOrientation(LinearLayout.VERTICAL);
		
		Utils.HEIGHT_FULL_SCREEN_FRONT_WIDHT_TO_DO_SR1 = 0.90f;
		
		if(ArrayList_Item_FrontPage.size() > 0 && ArrayList_Item_FrontPage.get(0).getgaptype() != null && ArrayList_Item_FrontPage.get(0).getgaptype().equals("FULL_SCREEN")){
			Layout_fondo.addView(CargarFilaHorizontal((int)(getHeightDevice(context)*Utils.HEIGHT_FULL_SCREEN_FRONT_WIDHT_TO_DO_SR1)));
		}else{
			
			int ancho_fondo = getWidthDevice(context) - Utils.getTamanioMargenWidthParksPanel(context)*2;
			
			// Replaces the static scroll view with one narrowed by the panel margin on each side.
			// The rows themselves still go into Layout_fondo through CargandoFilasFront.
			scrollViewGeneral = new ScrollView(context);
			FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(ancho_fondo, FrameLayout.LayoutParams.WRAP_CONTENT);
			lp_ScrollView_General.setMargins(Utils.getTamanioMargenWidthParksPanel(context), 0, Utils.getTamanioMargenWidthParksPanel(context), 0);
			scrollViewGeneral.setLayoutParams(lp_ScrollView_General);
		
			CargandoFilasFront();
		}
		
		return Layout_fondo;
	}
	
	//////////////////////
	
	@Override
	public void onResponseBooking(int success, String content, int whoIsCalling, int pos_array, int pos_data) {
        try{
            switch(id_Template){
                case 5:
                	Logger.debugSR1_Full("LOBBY", "INFO_WHAT_TO_DO_NOW onResponseBooking_ FRONTPAGE content: " + content ,"");
                	Gestion_View_Lobby.Load_View_Gestion_Response_Info(context, getActivity(), success, content, whoIsCalling, pos_array, pos_data);
                    break;
            }
        }catch(Exception e){
        }
	}

	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
	}
	
	/**
	 * Loads the front-page items in doInBackground, then builds the template's content in
	 * onPostExecute, which AsyncTask runs on the UI thread.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
    	
    	public CargandoInfoSegundoPlano() {                           
    	}
    	
    	@Override
    	protected void onPreExecute() {                                            
    		
    	}

    	@Override
    	protected void onPostExecute(Boolean success) {
    		
    		// Templates 4 and 7 refresh the side menu texts and the nav bar before adding their
    		// content. Template 5 delegates everything to the lobby builder.
    		switch(id_Template){
    		case 4:
				
    	        try{
    	        	UtilsRefresco.actualizaTextosMenuLateral();
    	        }catch(Exception e){}
    	        
    	        ((Activity) context).runOnUiThread(new Runnable() {
			    	public void run() {
				    	Gestion_Nav_Bar.HideALLOnlyLeft();
						Gestion_Nav_Bar.ChangeTextNavBar_Key2Lines(Funciones_Utilidades.Obtener_String_Key(context, "TODAYS_HIGHLIGHTS") ,"FRONTPAGE_WELCOME_TEXT_NAVBAR_FONT");
						setBackTabNuevoManager();
						
						Funciones_Respoke_Intermedias.loadIconNorman();
						
						try{
							// Appends the content to the column created by CargarTemplate. A
							// failure is swallowed and leaves the shell empty.
							layoutFondoExterno.addView(Cargar_Info_Template_SR1());
						}catch(Exception e){}
					}
				});
				    			
    			break;
    		case 5:
    			
    			try{
    			((Activity) context).runOnUiThread(new Runnable() {
			    	public void run() {
			    		// The lobby builder receives the extended item list and the network
			    		// callback, so it can fetch more data and answer through
			    		// onResponseBooking.
			    		Gestion_View_Lobby.Load_View_Lobby_FrontPage_Container_Info(context, getActivity(), layoutFondoExterno, ArrayList_Item_FrontPage_Extend,net);
					}
				});
    			}catch(Exception e){}
    			
    			break;
    		case 7:
				
    	        try{
    	        	UtilsRefresco.actualizaTextosMenuLateral();
    	        }catch(Exception e){}
    	        
    	        ((Activity) context).runOnUiThread(new Runnable() {
			    	public void run() {
				    	Gestion_Nav_Bar.HideALLOnlyLeft();
						Gestion_Nav_Bar.ChangeTextNavBar_Key2Lines(Funciones_Utilidades.Obtener_String_Key(context, "TODAYS_HIGHLIGHTS") ,"FRONTPAGE_WELCOME_TEXT_NAVBAR_FONT");
						setBackTabNuevoManager();
						
						try{
							layoutFondoExterno.addView(Cargar_Info_Template_Parques());
						}catch(Exception e){}
					}
				});
				    			
    			break;
    		}
     
    	}
    	    	
    	@Override
    	protected Boolean doInBackground(Integer... arg0) {
    		
    		// Reassigns the shared list. onDestroy nulls it, so every new view creation fetches it
    		// again here.
    		ArrayList_Item_FrontPage = Funciones_Utilidades.Obtener_Info_FrontPage(context);	
    		
    		if(id_Template == 5){
    			// The extended list is derived from the base list and is needed only by the lobby
    			// template.
    			ArrayList_Item_FrontPage_Extend = Funciones_Lobby.getItem_FrontPage_Extend(context, ArrayList_Item_FrontPage);
    		}
    		
    		Logger.debugSR1_Full("LOBBY_INICIO", "ArrayList_Item_FrontPage: " + ArrayList_Item_FrontPage.size() ,"");
    		
    		// Always returns true, and onPostExecute does not read the value.
    		return true;
    	}
    }
}
