/*
 * Builds a screen that lists activities for the current navigation entry and renders it with one
 * of two templates, chosen by the establishment template id (4 or 5). onCreateView builds an empty
 * root with a vertical Layout_Fondo container and sets the nav bar title and analytics from the
 * last navigation entry. It then starts CargandoInfoSegundoPlano, whose onPostExecute dispatches
 * on id_Template to the SR1 or Lobby loader. The loaders read the static context, Item,
 * id_status_tab and Layout_Fondo set earlier, so onCreateView must run before them. The SR1 path
 * builds a tab, a gallery and a list of first dates per module, or a no-results view when the
 * category has no calendar dates.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.FuncionesView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.libImages.Function_Images;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Calendar_Fecha;
import smart.resortuno.modulos.Calendar_Fecha_Extend;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.template.Function_View.ActivityList.Class_Activity_List;
import smart.resortuno.template.SR1.View_Activity_List;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.views.Utils_componets_View;

public class FragmentActivitiesCarousel extends Fragment implements TabButtonControl, FragmentControl{

	/**
	 * Vertical container that every loader appends to; each template builder replaces it, and
	 * onDestroy sets it to null.
	 */
	static LinearLayout Layout_Fondo;
	/**
	 * Taken from the container in onCreateView and used by every loader, including the background
	 * thread and AsyncTask bodies.
	 */
	static Context context;
	/**
	 * Root view last built by CargarTemplate; onDestroy releases its drawables.
	 */
	static View view;
	
	/**
	 * Tab selection passed to View_Activity_List.getViewTab; reset to 0 on each onCreateView, then
	 * overwritten by the navigation parameter when it parses.
	 */
	static int id_status_tab = 0;
	
	/**
	 * Rebuilt from scratch by each loader run and read later on the UI thread when the list is
	 * drawn.
	 */
	public static ArrayList<Class_Activity_List> array_class_Activity_List = null;
	
	public FragmentActivitiesCarousel() {
		 // Required empty public constructor
	}
	
	/**
	 * Frees the drawables of the static root view, drops the static view references so they can be
	 * collected, and requests a GC; any failure here is ignored.
	 */
	@Override
	public void onDestroy(){
		super.onDestroy();
		try{
			FuncionesMemory.nullViewDrawablesRecursive(view); 
			FuncionesMemory.unbindDrawables(view); 
			
			Layout_Fondo=null;
			view=null;
			System.gc();
			}catch(Exception e){
				
			}
	}
	
	/**
	 * Sets the template id before building the view, because both CargarTemplate and the later
	 * onPostExecute dispatch switch on it.
	 */
	@Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
	     Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	
		id_Template = TemplateType.getTemplateEstablishment();

		Gestion_Nav_Bar.HideALLOnlyLeft();
    	// This local shadows the static view field, but CargarTemplate also stores the same root
    	// into that field.
    	View view = CargarTemplate(container, id_Template);
    	// Assigned after the template is built; the template builders take the context from the
    	// container directly, while the loaders rely on this static field.
    	context = container.getContext();

    	id_status_tab = 0;

    	NavegacionMenuManager.setBackTabNuevoManager();
    	ManagerInterno.setCurrentView(214);

    	try {
			
    		// Without a navigation entry, no title, analytics or data load happens, and only the
    		// empty root is returned.
    		if (Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				
				String titulo = "";
				
				boolean pintotitulo = false;
				
				// The localized module name is used as the title only when texts were changed, the
				// template is 4 and the name passes Utils.checkStr; otherwise the navigation
				// "titulo" parameter is used.
				if(Clase_Configuracion.navbar_tx_cambiados){

					if(id_Template == 4){

						String namenavbar = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(10, context);
						
						if(Utils.checkStr(namenavbar)){

							Logger.debugSR1_Basic("NAVBAR_NAVIGATION", "pinta : "+namenavbar);
							
							Gestion_Nav_Bar.ChangeTextNavBar(namenavbar);
							
							titulo = namenavbar;
							
							pintotitulo = true;
						}
					}
				}

				if(!pintotitulo){

					try {

						titulo = nav.Obtener_Parametro("titulo").toString();
						
						Gestion_Nav_Bar.ChangeTextNavBar(titulo);

					} catch (Exception e1) {

						// If reading or converting the title throws, the app logo is shown
						// instead, and titulo stays empty for analytics.
						Gestion_Nav_Bar.LoadLogoApp();
					}
				}

				// Item selects the category passed as the second argument of
				// Obtener_Fechas_Calendario_Modulo_Category; if the value fails to parse, the
				// previous static value is kept.
				try {
					Item = Integer.valueOf(nav.Obtener_Parametro("Item"));
				} catch (Exception e) {
				}

				// onPostExecute is posted to the UI thread, which is still busy in this method, so
				// the id_status_tab assignment below is seen by the loaders even though it comes
				// after execute.
				new CargandoInfoSegundoPlano().execute();
				
				try {
					id_status_tab = Integer.valueOf(nav.Obtener_Parametro("id_status_tab"));
				} catch (Exception e) {
				}
				
				String titulo_analytics_param = "";
				String titulo_analytics = "";
				
				try {
					titulo_analytics_param = nav.Obtener_Parametro("titulo_analytics").toString();
				} catch (Exception e) {
				}
				
				// An explicit analytics title wins over the display title; for example, no
				// parameter and titulo "Spa" gives "Activities - Spa", and both empty gives just
				// "Activities".
				if(Utils.checkStr(titulo_analytics_param)){
					titulo_analytics = " - "+titulo_analytics_param;
				}else{
					
					if(Utils.checkStr(titulo)){
						titulo_analytics = " - "+titulo;
					}
				}
				
				AnalyticsUtils.setScreenAnalytics("Activities"+titulo_analytics, context, true);
				
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
    	
    	return view;
	 }

	/**
	 * Back pops the navigation stack; next and option actions do nothing on this screen.
	 */
	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction() {
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
	}
    
	/**
	 * Funcion que devuelve la view del template correspondiente
	 * 
	 * @param container
	 * @param id_Template
	 * @return
	 */
    public static View CargarTemplate(ViewGroup container, int id_Template){
        	
        	// For 4 the nav bar home button is loaded before building; for any other id than 4 or
        	// 5, nothing is built and the value already in the static view field is returned.
        	switch (id_Template) {
        	case 4:          	
        		Gestion_Nav_Bar.loadNavBarHomeButton();
        		view = Cargar_Template_SR1(container);
        		break;
				case 5:
					view = Cargar_Template_Looby(container);
        			break;
			}
          
            return view;
    }
	
	/**
	 * Category id read from navigation and used by every loader.
	 */
	static int Item = 0;
    /**
     * Template id (4 = SR1, 5 = Lobby, as the switch uses them) shared by CargarTemplate and
     * CargandoInfoSegundoPlano.
     */
    static int id_Template = 0;

    /**
     * Funcion que carga el template SR1
     * 
     * @param container
     * @return
     */
    public static View Cargar_Template_SR1(ViewGroup container) {	
        	// Builds a full-screen root holding the empty Layout_Fondo; the content is added later
        	// by the SR1 loader.
        	Context context = container.getContext();
                    
        	// Creamos un layout
          LinearLayout Layout_root = new LinearLayout(context);
          LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                		Layout_root.setLayoutParams(lp_Layout_root);                  	
                     
                                		// Setting a listener makes the root clickable, so it takes
                                		// taps on its empty area instead of letting them fall
                                		// through to views below.
                                		Layout_root.setOnClickListener(new View.OnClickListener() {
                                			public void onClick(View view) {

                                			}
                                		});    
                                		
                                		// Replaces the static container, so later loader calls
                                		// append to this new instance.
                                		Layout_Fondo = new LinearLayout(context);
                                		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);                                		
                                		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
                           
                                		Layout_root.addView(Layout_Fondo);
                           
                                		return Layout_root;

    }
    
    /**
     * Funcion que carga el template Lobby
     * 
     * @param container
     * @return
     */
    public static View Cargar_Template_Looby(ViewGroup container) {     	
        	
    	// Same structure as the SR1 builder, but without loading the nav bar home button.
    	Context context = container.getContext();
	
    	// Creamos un layout
		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);                  	
	            
		Layout_root.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {


			}
		});    
	
		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);	            		
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);                                		
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
	
		Layout_root.addView(Layout_Fondo);
	
		return Layout_root;
		
    }
    

	/**
	 *  Funcion que carga la info de las actividades
	 *  con thread
	 */
    public static void loadInfoActividades(){
    	
    	// Does the same work as CargandoInfoActividades on a plain thread, building the list off
    	// the UI thread and posting view creation with runOnUiThread.
    	Thread ThreadloadInfoActividades = new Thread() { 
    		public void run() {

    			ArrayList<Calendar_Fecha_Extend> ArrayListCalendar_Fecha_Extend = null;
    			
    			// The shared list is replaced before filling, so a UI pass reading it sees only
    			// this run's entries.
    			array_class_Activity_List = new ArrayList<Class_Activity_List>();

    			ArrayList<Modulo_Generico> array_modulo_generico = Funciones_Utilidades.Obtener_Todos_Item_Modulo(10, context, UtilsDates.getHourActual(0), UtilsDates.getDateActual());
    			
    			ArrayList<Calendar_Fecha_Extend> ArrayListCalendar_Fecha_Extend_filter = new ArrayList<Calendar_Fecha_Extend>();

    			try {
    				// If this throws, the list stays null and the size check below throws into the
    				// outer catch, which logs the error, and nothing is drawn.
    				ArrayListCalendar_Fecha_Extend = Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Category(10, Item, context);
    				
				} catch (Exception e) {
					
				}

		        // Each module item gives at most one list entry; items whose date list is empty
		        // are skipped.
		        for (int e = 0; e < array_modulo_generico.size(); e++) {
		        	
		        	ArrayList<Calendar_Fecha> ArrayListCalendar_Fecha = Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Item(array_modulo_generico.get(e).getid_modulo(), array_modulo_generico.get(e).getId(), context);
		        	
		        	 // Solo se usa la primera fecha de cada modulo
		        	 int j = 0;
		        	 if (j < ArrayListCalendar_Fecha.size()) {
		        		 
		        		 // Payload passed as a string to Class_Activity_List: empty hours and
		        		 // analytics title, plus the item title, first date, module, item and
		        		 // category ids.
		        		 JSONObject objecto = new JSONObject();

						try {
							objecto.put("Hora", "");
							objecto.put("Hora_Final", "");
							objecto.put("Name", array_modulo_generico.get(e).gettitulo());
							objecto.put("titulo_analytics", "");
							objecto.put("Fecha", ArrayListCalendar_Fecha.get(j).getfecha());
							objecto.put("Modulo", ArrayListCalendar_Fecha.get(j).getid_Modulo());
							objecto.put("Item", array_modulo_generico.get(e).getid_Item());
							objecto.put("Category", array_modulo_generico.get(e).getid_Categoria());
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
		        		 
		        		Class_Activity_List class_Activity_List = new Class_Activity_List(array_modulo_generico.get(e).gettitulo(), objecto.toString());
		        		
		        		array_class_Activity_List.add(class_Activity_List);
		        	 }
		        }
    			
    			try {
    				Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "terminado bucle for.......: "+ArrayListCalendar_Fecha_Extend.size(), "");
				} catch (Exception e) {
				}
		    	    
    	        try {
    	        	
        			if (ArrayListCalendar_Fecha_Extend.size() > 0) {
        			
        				// Layout derived from device height; for a height of 1000 px, the tab is
        				// 100, the margin 20, the content 900-100=800 and the tab button
        				// 100-40=60.
        				final int height_content_tab = (int) (Utils.getHeightDevice(context)*0.1);
        				final int margin_top_tab = (int) (Utils.getHeightDevice(context)*0.02);
        				final int height_content_view = ((int) (Utils.getHeightDevice(context)*0.9))-height_content_tab;
        				int height_button_tab = height_content_tab-margin_top_tab*2;
        				
        				// Id generated before posting and handed to the list view builder.
        				final int id_listView = Utils.getNumberId();
        				
        				final ArrayList<Calendar_Fecha_Extend> ArrayListCalendar_Fecha_Extend_ = ArrayListCalendar_Fecha_Extend;
        				
        				// The views must be created on the UI thread, so the runnable captures
        				// final copies of the computed sizes and the date list.
        				MenuManager.getMe().runOnUiThread(new Runnable() {
    						@Override
    						public void run() {
    	    					try {
    	    						
    	    						LinearLayout view_activity = new LinearLayout(context);
    		                		LinearLayout.LayoutParams lp_Layout_Fondo_Scroll = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), height_content_view);
    		                		view_activity.setGravity(Gravity.CENTER_HORIZONTAL);
    		                		view_activity.setLayoutParams(lp_Layout_Fondo_Scroll);
    		                		view_activity.setOrientation(LinearLayout.VERTICAL);
    		                		
    		                		LinearLayout view_list = (LinearLayout) Utils_componets_View.getView(0, context, Utils.getWidthDevice(context), height_content_view);

    		                		// The tab bar is built from both content views so it can
    		                		// switch between the gallery and the list, starting at
    		                		// id_status_tab.
    		                		Layout_Fondo.addView(View_Activity_List.getViewTab(context, height_button_tab, margin_top_tab, view_activity, view_list, id_status_tab));
        		            		
        		            		// Here the gallery and list are filled before being placed in
        		            		// the relative container; exceptions inside this runnable are
        		            		// ignored.
        		            		UtilsElementInterfaces.ViewGalleryActivities(context, Utils.getWidthDevice(context), height_content_view, ArrayListCalendar_Fecha_Extend_, 0, Utils.getNumberId(), view_activity);
        		            		
        		            		View_Activity_List.ViewListActivities(context, Utils.getWidthDevice(context), height_content_view, array_class_Activity_List, id_listView, view_list);
        		                		
        		                	RelativeLayout view_content_relative = (RelativeLayout) Utils_componets_View.getView(1, context, Utils.getWidthDevice(context), height_content_view);
                            		Layout_Fondo.addView(view_content_relative);
    
                            		view_content_relative.addView(view_activity);
                            		view_content_relative.addView(view_list);
    	    					
    	    					} catch (Exception e) {
    					    		
    	    					}
    						
    						}
    	            	});
    							            		
        			} else {
        							
        				// With no category dates, only the background image and a no-results view
        				// sized to 77% of the device height are shown.
        				MenuManager.getMe().runOnUiThread(new Runnable() {
    						@Override
    						public void run() {
	    						Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Fondo, 2, "BACKGROUND_ACTIVITY_LIST_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()),  Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context)*0.9), 0, 0);
	    						Layout_Fondo.addView(FuncionesView.Pinta_No_Result(Utils.getWidthDevice(MenuManager.getMe()), (int) (Utils.getHeightDevice(MenuManager.getMe())*0.77), "ICON_NO_RESULTS_ACTIVITIES_IMAGE", "TEXT_NO_RESULTS_ACTIVITIES_FONT", "TEXT_NO_RESULTS_ACTIVITIES"));
    						}
    					}); 
        				
        			}
    	        }catch (Exception e) {
    	        	
    	        	e.printStackTrace();
		    		Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "error cargando actividades....."+e.toString(), "");
    			}
    	        
    			}
    	};
    	ThreadloadInfoActividades.start();
    }
    
    /**
     * Funcion que permite cargar la info
     * de las actividades en el template SR1
     */
    public static void Cargar_Info_Template_SR1() {	
    	new CargandoInfoActividades().execute();
    }
    
    /**
     * SR1 loader: doInBackground fetches data into fields and the static list, and onPostExecute
     * builds the views on the UI thread.
     */
    public static class CargandoInfoActividades extends AsyncTask<Integer, Void, Boolean> {
    	ArrayList<Calendar_Fecha_Extend> ArrayListCalendar_Fecha_Extend = null;
	    ArrayList<Calendar_Fecha_Extend> ArrayListCalendar_Fecha_Extend_filter = null;
		
	    protected void onPreExecute() {
	    	
	    }
		
        /**
         * Runs on the UI thread, so runOnUiThread executes its runnable at once; a null date list
         * throws on size and is ignored silently.
         */
        @Override
	    protected void onPostExecute(Boolean result) {
		    try {
		        
		        // The heights below follow the same percentages as in loadInfoActividades.
		        if (ArrayListCalendar_Fecha_Extend.size() > 0) {
			
		            final int height_content_tab = (int) (Utils.getHeightDevice(context)*0.1);
		            final int margin_top_tab = (int) (Utils.getHeightDevice(context)*0.02);
		            final int height_content_view = ((int) (Utils.getHeightDevice(context)*0.9))-height_content_tab;
		            final int height_button_tab = height_content_tab-margin_top_tab*2;
		            
		            final int id_listView = Utils.getNumberId();
    				
    				final ArrayList<Calendar_Fecha_Extend> ArrayListCalendar_Fecha_Extend_ = ArrayListCalendar_Fecha_Extend;
    				
    				MenuManager.getMe().runOnUiThread(new Runnable() {
						@Override
						public void run() {
		    					// Unlike the thread version, the background image is also
		    					// requested when results exist, before the tab and content are
		    					// added.
		    					Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Fondo, 2, "BACKGROUND_ACTIVITY_LIST_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()),  Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context)*0.9), 0, 0);
		            		
		                	LinearLayout view_activity = new LinearLayout(context);
		            		LinearLayout.LayoutParams lp_Layout_Fondo_Scroll = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), height_content_view);
		            		view_activity.setGravity(Gravity.CENTER_HORIZONTAL);
		            		view_activity.setLayoutParams(lp_Layout_Fondo_Scroll);
		            		view_activity.setOrientation(LinearLayout.VERTICAL);
		            		
		            		LinearLayout view_list = (LinearLayout) Utils_componets_View.getView(0, context, Utils.getWidthDevice(context), height_content_view);
		            		
		            		// Containers are attached to Layout_Fondo first and filled afterwards
		            		// by the gallery and list builders.
		            		Layout_Fondo.addView(View_Activity_List.getViewTab(context, height_button_tab, margin_top_tab, view_activity, view_list, id_status_tab));
		            		
		            		RelativeLayout view_content_relative = (RelativeLayout) Utils_componets_View.getView(1, context, Utils.getWidthDevice(context), height_content_view);
		            		Layout_Fondo.addView(view_content_relative);

		            		view_content_relative.addView(view_activity);
		            		view_content_relative.addView(view_list);
		    					
		            		UtilsElementInterfaces.ViewGalleryActivities(context, Utils.getWidthDevice(context), height_content_view, ArrayListCalendar_Fecha_Extend_, 0, Utils.getNumberId(), view_activity);
		            		
		            		View_Activity_List.ViewListActivities(context, Utils.getWidthDevice(context), height_content_view, array_class_Activity_List, id_listView, view_list);
		                		
		                			
						}
					});
		            		
		        } else {

		        	// Empty category: background plus a no-results view, the same as in the thread
		        	// version.
		        	MenuManager.getMe().runOnUiThread(new Runnable() {
						@Override
						public void run() {
		    					Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Fondo, 2, "BACKGROUND_ACTIVITY_LIST_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()),  Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context)*0.9), 0, 0);
		    					Layout_Fondo.addView(FuncionesView.Pinta_No_Result(Utils.getWidthDevice(MenuManager.getMe()), (int) (Utils.getHeightDevice(MenuManager.getMe())*0.77), "ICON_NO_RESULTS_ACTIVITIES_IMAGE", "TEXT_NO_RESULTS_ACTIVITIES_FONT", "TEXT_NO_RESULTS_ACTIVITIES"));
		    						
						}
					});
		            					        	            		
		        }
		        
			} catch (Exception e) {
			}
	    }

		/**
		 * Always returns true; a failed category fetch leaves ArrayListCalendar_Fecha_Extend null,
		 * which onPostExecute then handles through its catch.
		 */
		@Override
		protected Boolean doInBackground(Integer... params) {

			// Written on the background thread and read by onPostExecute after it, which AsyncTask
			// orders after doInBackground.
			array_class_Activity_List = new ArrayList<Class_Activity_List>();
			
			ArrayList<Modulo_Generico> array_modulo_generico = Funciones_Utilidades.Obtener_Todos_Item_Modulo(10, context, UtilsDates.getHourActual(0), UtilsDates.getDateActual());
			
			ArrayListCalendar_Fecha_Extend_filter = new ArrayList<Calendar_Fecha_Extend>();
			
			
			try {
				ArrayListCalendar_Fecha_Extend = Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Category(10, Item, context);
				
			} catch (Exception e) {
				
			}
			
			// For each module item, only its first calendar date becomes a list entry; items
			// without dates add nothing.
			for (int e = 0; e < array_modulo_generico.size(); e++) {
	        	
	        	ArrayList<Calendar_Fecha> ArrayListCalendar_Fecha = Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Item(array_modulo_generico.get(e).getid_modulo(), array_modulo_generico.get(e).getId(), context);
	        	
	        	 // Solo se usa la primera fecha de cada modulo
	        	 int j = 0;
	        	 if (j < ArrayListCalendar_Fecha.size()) {
	        		 
	        		 JSONObject objecto = new JSONObject();

					try {
						objecto.put("Hora", "");
						objecto.put("Hora_Final", "");
						objecto.put("Name", array_modulo_generico.get(e).gettitulo());
						objecto.put("titulo_analytics", "");
						objecto.put("Fecha", ArrayListCalendar_Fecha.get(j).getfecha());
						objecto.put("Modulo", ArrayListCalendar_Fecha.get(j).getid_Modulo());
						objecto.put("Item", array_modulo_generico.get(e).getid_Item());
						objecto.put("Category", array_modulo_generico.get(e).getid_Categoria());
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
	        		 
	        		Class_Activity_List class_Activity_List = new Class_Activity_List(array_modulo_generico.get(e).gettitulo(), objecto.toString());
	        		
	        		array_class_Activity_List.add(class_Activity_List);
	        	 }
	            }
			
			// The result value is not read by onPostExecute.
			return true;
		}
	}
    
    /**
     * Funcion que permite cargar la info
     * de las actividades en el template Lobby
     */
    public static void Cargar_Info_Template_Lobby() {
    	
		// Runs on the UI thread from onPostExecute and fetches the category dates synchronously;
		// any exception is swallowed, leaving the screen empty.
		ArrayList<Calendar_Fecha_Extend> ArrayListCalendar_Fecha_Extend;
			
		try {
			ArrayListCalendar_Fecha_Extend = Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Category(10, Item, context);
			
			// The Lobby template shows only the gallery, at 90% of the device height, with no tab
			// or list.
			if (ArrayListCalendar_Fecha_Extend.size() > 0) {  
				
				Log.d("ACTIVIDADES", "ArrayListCalendar_Fecha_Extend size: "+ArrayListCalendar_Fecha_Extend.size());
				
			    LinearLayout view_activity = new LinearLayout(context);
				LinearLayout.LayoutParams lp_Layout_Fondo_Scroll = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context)*0.9));
				view_activity.setGravity(Gravity.CENTER_HORIZONTAL);
				view_activity.setLayoutParams(lp_Layout_Fondo_Scroll);
				view_activity.setOrientation(LinearLayout.VERTICAL);
				
				UtilsElementInterfaces.ViewGalleryActivities(context, Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context)*0.9), ArrayListCalendar_Fecha_Extend, 0, Utils.getNumberId(), view_activity);
				
		        Layout_Fondo.addView(view_activity);
				
			} else {
				
				// With no dates, a toast shows the no-results text and navigation goes back, so
				// this screen is left immediately.
				FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "TEXT_NO_RESULTS_ACTIVITIES")); 

				Almacen_Navegacion.Back_Navegation_View();
			}
			
		}catch (Exception e) {
		}
	   
		
	}
    
	/**
	 * Clase que lanza la carga de la info
	 * del template correspondiente
	 * 
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
	
	     /**
	      * Used only to move template dispatch to after onCreateView: doInBackground does no work,
	      * and onPostExecute runs on the UI thread once the view is returned.
	      */
	     public CargandoInfoSegundoPlano() {

	     }
	
	    protected void onPreExecute() {
	       
	    	
	    }
	
	    /**
	     * Picks the loader by id_Template; for ids other than 4 or 5 nothing loads, and any loader
	     * exception is ignored.
	     */
	    protected void onPostExecute(final Boolean success) {
	       
	    	switch (id_Template) {
				case 4: 		
					try {
						FragmentActivitiesCarousel.Cargar_Info_Template_SR1();
					} catch (Exception e) {
					}  	
	                break;
				case 5:
					try {
						FragmentActivitiesCarousel.Cargar_Info_Template_Lobby();
					} catch (Exception e) {
					}
	    			break;	
			}
	    	
	    }
	
	    @Override
	    protected Boolean doInBackground(Integer... params) {
	
	         // No background work; it returns true only so that onPostExecute runs.
	         boolean res = true;
	
	         return res;
	    }
	
	}
}
