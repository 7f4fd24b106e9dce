/*
 * Shows the content of one generic module: a list of its categories and items, the lobby container
 * when the establishment template is 5, or, when the plain load finds one item and at most one
 * category, that item's detail. onCreateView reads the current navigation entry's parameters into
 * static fields, builds the root layout through CargarTemplate and starts one of two AsyncTasks.
 * Each task loads the module's categories and items, keeps only categories that have items, then
 * adds the result to Layout_Fondo. All state is static and shared by the fragment, both tasks and
 * checkElements, so a newer instance overwrites it.
 */
package smart.resortuno.template.Fragment_View;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.resortuno.alertas.Loading_Layout_Inside;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.template.Function_View.Generic_MC.Function_GenericMC;
import smart.resortuno.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.resortuno.template.SR1.Views_GenericMC;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.views.Utils_componets_View;

public class FragmentGenericMC extends Fragment implements TabButtonControl {
	/**
	 * Items of the current module, replaced by each background load; checkElements scans this
	 * list, so it must hold the new items before categories are filtered.
	 */
	static ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo = new ArrayList<Modulo_Generico>();
	static ArrayList<Categories_Modulo> Obtener_Categorias_Modulo = new ArrayList<Categories_Modulo>();
	/**
	 * Working list for the category filter; after a load it is the same object as
	 * Obtener_Categorias_Modulo.
	 */
	static ArrayList<Categories_Modulo> Obtener_Categorias_ModuloAuxFiltro = new ArrayList<Categories_Modulo>();
	/**
	 * Template id read from TemplateType in onCreateView; 5 selects the lobby layout and every
	 * other value selects the list layout.
	 */
	static int id_Template  = 1;
	static String Name_titulo;
	static int ID_Modulo = 0;
	static int ID_Category = 0;
	/**
	 * Root layout the tasks add their views to; set by CargarTemplate and cleared in onDestroy.
	 */
	static LinearLayout Layout_Fondo;
	static Context context;
	static View view;
	/**
	 * Lobby item id from the item_lobby parameter, passed to the template 5 lobby view; -1 when
	 * the parameter is absent or unparseable.
	 */
	static int id_item_lobby =-1;
	static String Titulo_param="";
	static View Loading;
	static String name_categoria = null;
	/**
	 * Voucher id passed on to the list and detail views; only the last-entry path in onCreateView
	 * reads it, so the single-entry path leaves it at -1.
	 */
	static int id_voucher = 0;
	
	
	
	/**
	 * Releases the drawables of the shared list view and of the root view, then drops the static
	 * references so the destroyed fragment's layout is not held by the class.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		try {
			// Any exception from releasing the shared list view is printed, and the root view
			// below is released either way.
			FuncionesMemory.nullViewDrawablesRecursive(Views_GenericMC.lista_generic_v2);
			FuncionesMemory.unbindDrawables(Views_GenericMC.lista_generic_v2);
		}catch (Exception e){
			e.printStackTrace();
		}


		// Uses the static view set by CargarTemplate, not the local of the same name in
		// onCreateView.
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);

		Layout_Fondo = null;
		view = null;
		System.gc();
	}
	/**
	 * Picks the load path from navigation: with no single entry it uses the last entry, which must
	 * carry module and category; with a single entry, a category other than -1 opens that
	 * category, otherwise the whole module loads. Every path returns the layout at once and fills
	 * it when the task finishes.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Title and category name are cleared so values left in the static fields by a previous
		// instance are not reused.
		Titulo_param="";
		Name_titulo=null;
		name_categoria = null;

		// The context must be set before CargarTemplate, which builds the layout from it.
		context = container.getContext();

		// When there is no single navigation entry the call throws and the title stays empty.
		try{
			Titulo_param = Almacen_Navegacion.getNavegacionSiSoloUnElemento().Obtener_Parametro("titulo");	
		}catch(Exception e){}


		Gestion_Nav_Bar.HideALLOnlyLeft();
		id_Template = TemplateType.getTemplateEstablishment();
        // This local shadows the static field; CargarTemplate sets both the static view and
        // Layout_Fondo.
        View view = CargarTemplate(container, id_Template);
        
        // The ids are reset after the template is built and before parsing, so a parameter that is
        // missing or fails to parse leaves -1 instead of an earlier value.
        id_voucher = -1;
        ID_Category = -1;
        ID_Modulo = -1;
        id_item_lobby =-1;
        try {

        	Navegacion nav = null;
            nav = Almacen_Navegacion.getNavegacionSiSoloUnElemento();

        	// No single entry: fall back to the last entry in the navigation store; if there is
        	// none, the plain task runs with ID_Modulo still at -1.
        	if(nav==null){
        		if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null){
        			nav =  Almacen_Navegacion.Obtener_Ultimo_Elemento();
        			// module and category are required on this path; if either fails to parse, the
        			// outer catch starts the plain task instead.
        			int id_modulo =Integer.valueOf(nav.Obtener_Parametro("module")); 
                    
        			// item_lobby and voucher are optional; a parse failure leaves them at -1.
        			try{
        				id_item_lobby =Integer.valueOf(nav.Obtener_Parametro("item_lobby")); 
        			}catch(Exception e){}
        		
        			
    				ID_Modulo = id_modulo;
    				if(Clase_Configuracion.navbar_tx_cambiados && id_Template == 4) {
        	        	String namenavbar = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo, context);

        	        	if (Utils.checkStr(namenavbar)) Gestion_Nav_Bar.ChangeTextNavBar(namenavbar);
        			}
        			try{
        				id_voucher = Integer.valueOf(nav.Obtener_Parametro("voucher"));
        			}catch(Exception e){}        			
        			int id_category = Integer.valueOf(nav.Obtener_Parametro("category"));
        				ID_Category = id_category;
        				// On this path the category name comes from the name parameter instead of
        				// being looked up by id.
        				String name = nav.Obtener_Parametro("name");
        				name_categoria = name;
        				
        	        	String name_modulo = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo, this.context);
        	        	Logger.debugSR1_Basic("NAVBAR_NAVIGATION", "3 n1: "+name_modulo+" n2: "+name);
        	        	name_modulo = name_modulo+" - Category";
        				
        				// The screen is reported under the module's menu name with the Category
        				// suffix, e.g. a module named Spa gives "Spa - Category".
        				AnalyticsUtils.setScreenAnalytics(name_modulo, this.context, true);
        	            
        	        	
        				TaskHelper.execute(new CargandoInfoSegundoPlano_2_VIEW()
                        .execute(String.valueOf(id_category), name));
        		}else{	// sino no existe
        			
        			TaskHelper.execute(new CargandoInfoSegundoPlano()
                    .execute());
        		}
            	
        		return view;
        	}
        	
            // Single-entry path: module is required, and a parse failure reaches the outer catch.
            int id_modulo =Integer.valueOf(nav.Obtener_Parametro("module")); 
            ID_Modulo = id_modulo;
        	// With template 4 and changed nav bar texts enabled, the nav bar shows the module's
        	// menu name when that name passes Utils.checkStr.
        	if(Clase_Configuracion.navbar_tx_cambiados && id_Template == 4) {
	        	String namenavbar = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo, context);
	        	if (Utils.checkStr(namenavbar)) Gestion_Nav_Bar.ChangeTextNavBar(namenavbar);
			}

            try{
        		id_item_lobby =Integer.valueOf(nav.Obtener_Parametro("item_lobby")); 	
        	}catch(Exception e){}
            
            
            // verificamos si el modulo tiene la opción de categoria
    	    try{
    	    	//--parametro category es el id al que debe cargar directamente
    	    	int id_category = Integer.valueOf(nav.Obtener_Parametro("category")); 
    	    	
    	    	// A category of -1 means no preselected category, so the whole module loads with
    	    	// the plain task, which may open a single item's detail directly.
    	    	if(id_category != -1){
    	    	
	    	    	ID_Category = id_category;
	    	    	// Here the category name is looked up by module id and category id.
	    	    	String name = Funciones_Utilidades.Obtener_Category_Name_Ids(id_modulo, id_category,this.context);

		        	String name_modulo = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo, this.context);
		        	Logger.debugSR1_Basic("NAVBAR_NAVIGATION", "1 n1: "+name_modulo+" n2: "+name);
		        	name_modulo = name_modulo+" - Category";
					
					AnalyticsUtils.setScreenAnalytics(name_modulo, this.context, true);
		            
		        	
					TaskHelper.execute(new CargandoInfoSegundoPlano_2_VIEW()
			                        .execute(String.valueOf(id_category), name));
    				return view;
    	    	}else{
    	    		
    	    		TaskHelper.execute(new CargandoInfoSegundoPlano()
                    .execute());
    				return view;
    	    	}
    	    	
    	    }catch(Exception ex){
    	    	
    	    	
    	    	
    	    	// A missing or unparseable category parameter lands here and loads the whole
    	    	// module.
    	    	TaskHelper.execute(new CargandoInfoSegundoPlano()
                    .execute());
    			return view;
    	    }
	
	            
	            	

		} catch (Exception e) {
			// Any other failure after the reset, such as an unparseable module, still loads with
			// the plain task, using ID_Modulo as far as it was set.
			new CargandoInfoSegundoPlano()
            .execute();
			e.printStackTrace();
		}
        
        return view;
    }
	/**
	 * Back pops the navigation store.
	 */
	@Override
	public void backTabButtonAction() {
		Logger.debugSR1_Basic("back", "onkeydown backTabButtonAction generic mc");
		Almacen_Navegacion.Back_Navegation_View();
		
	}


	@Override
	public void nextTabButtonAction() {
		switch(id_Template){
		
		case 4:
			
			
			break;
		}
	}
	
	
	/**
	 * Loads the module without a loading view and, unlike the other task, can open a single item's
	 * detail instead of a list.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<String, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano"+ID_Modulo, "");
			
		}
		

		protected void onPostExecute(Boolean success) {
				
			//--acciones despues de ejecutar el segundo plano
			switch(id_Template){
				
				// With more than one category, the list is shown. With at most one category and
				// exactly one item, that item's detail opens directly. Otherwise the list is shown
				// only when there is more than one item, so zero items adds no view. The templates
				// other than 4 and 5 (the parks template 7) show the same list.
				case 4:
				default:
					try {
		    			if(Obtener_Categorias_Modulo.size() > 1) {
		    				Layout_Fondo.addView(Views_GenericMC.GetViewGeneric_V2(context, Obtener_Categorias_Modulo, Obtener_Todos_Item_Modulo, id_voucher, id_Template, ID_Category));
		    			}else if(Obtener_Categorias_Modulo.size() <= 1 && Obtener_Todos_Item_Modulo.size() == 1) {
		    				//--solo hay una categoria y un elemento, cargamos de una vez el detalle
	    					
	    					String titulo="";
	    					try{
	    						if(Obtener_Categorias_Modulo!=null && Obtener_Categorias_Modulo.size() == 1){
	    							titulo = Obtener_Categorias_Modulo.get(0).getName_category();
	    						}else{
	    							titulo="";
	    						}
	    					}catch(Exception exx){
	    						titulo="";
	    					}
	    					// The detail title is the only remaining category's name, or empty
	    					// when no category remains after filtering.
	    					Function_GenericMC.load_generic_detail(ID_Modulo, Obtener_Todos_Item_Modulo.get(0).getid_Item(), id_voucher, 1, titulo, true, id_Template);

		    			}else if(Obtener_Todos_Item_Modulo.size() > 1) {
		    				Layout_Fondo.addView(Views_GenericMC.GetViewGeneric_V2(context, Obtener_Categorias_Modulo, Obtener_Todos_Item_Modulo, id_voucher, id_Template, ID_Category));
		    			}	
					}catch(Exception e){}
					
					
    				
					break;
					
				case 5:
					
					// For template 5 the lobby container is filled with the module's items and
					// categories and the lobby item from item_lobby.
					try{
					((Activity) context).runOnUiThread(new Runnable() {
		    	        public void run() {
		    	        	Gestion_View_Lobby.Load_View_Lobby_Generic_Container_Info(context, Layout_Fondo, ID_Modulo, id_item_lobby, Obtener_Todos_Item_Modulo,Obtener_Categorias_Modulo);
		    	        }
		    	    }); 
					}catch(Exception onex){}
					
					break;
					
			
			}
		}


		@Override
		protected Boolean doInBackground(String... arg0) {
			// Categories are fetched first and items second, and both before the filter, because
			// checkElements reads the items list.
			Obtener_Categorias_Modulo = Funciones_Utilidades.ObtenerCategorias_Modulo(ID_Modulo, context);
			Logger.debugSR1_Full("Obtener_Todos_Item_Modulo", "Obtener_Categorias_Modulo: size: "+Obtener_Categorias_Modulo.size(), "");
			Obtener_Todos_Item_Modulo = Funciones_Utilidades.Obtener_Todos_Item_Modulo(ID_Modulo,context, null, null);
			Logger.debugSR1_Full("Obtener_Todos_Item_Modulo", "Obtener_Todos_Item_Modulo: size: "+Obtener_Todos_Item_Modulo.size(), "");

			Obtener_Categorias_ModuloAuxFiltro = new ArrayList<Categories_Modulo>();
			// Example: categories with ids 1 and 2 and items whose categories are 1 and 1 keep
			// only category 1, since checkElements(2) finds no item.
			for (int i = 0; i < Obtener_Categorias_Modulo.size();i++){
				Categories_Modulo category = Obtener_Categorias_Modulo.get(i);

				boolean tiene_elementos =  checkElements(category.getid_categoria());
				if(tiene_elementos){
					Obtener_Categorias_ModuloAuxFiltro.add(category);
				}
			}

			// The clear empties only the fetched list; the filtered list holds its own references
			// to the kept categories.
			Obtener_Categorias_Modulo.clear();
			// From here on, Obtener_Categorias_Modulo and Obtener_Categorias_ModuloAuxFiltro are
			// the same list object. The next run builds a new filter list, so the list handed to
			// the view on show is kept.
			Obtener_Categorias_Modulo = Obtener_Categorias_ModuloAuxFiltro;
			Logger.debugSR1_Full("Obtener_Todos_Item_Modulo", "Obtener_Categorias_Modulo: size: "+Obtener_Categorias_Modulo.size(), "");
            return true;		
		}
	}
	
	/**
	 * Same load and filter as CargandoInfoSegundoPlano, but it shows a loading view while running
	 * and always shows the list for template 4 (and the other templates but 5), with no single-item
	 * shortcut.
	 */
	private static class CargandoInfoSegundoPlano_2_VIEW extends AsyncTask<String, Void, Boolean> {
		
		
		public CargandoInfoSegundoPlano_2_VIEW(){
			
			
		}
		
		/**
		 * Adds a loading view as wide as the device and 90% of its height, e.g. 1080 by 1728 on a
		 * 1080 by 1920 screen, kept in the static Loading so onPostExecute can remove it.
		 */
		@Override
		protected void onPreExecute() {	
			try{
				
				Loading = Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(FragmentGenericMC.context), (int)(Utils.getHeightDevice(FragmentGenericMC.context) * 0.9));
				FragmentGenericMC.Layout_Fondo.addView(Loading);
			}catch(Exception e){}
		}

		/**
		 * onPostExecute already runs on the UI thread, so the runnables run at once in order: the
		 * loading view is removed before the list is added.
		 */
		protected void onPostExecute(Boolean success) {
			((Activity) context).runOnUiThread(new Runnable() {
	    	        public void run() {
	    	        		try{
	    	        			Layout_Fondo.removeView(Loading);
	    	        		}catch(Exception ex){}
	    	        }
	    	  });
			
			switch(id_Template){
				case 4:
				default:
					((Activity) context).runOnUiThread(new Runnable() {
		    	        public void run() {
		    	        	try{
		    	        		// Unlike the plain task, this adds the list even when there is
		    	        		// only one item.
		    	        		Layout_Fondo.addView(Views_GenericMC.GetViewGeneric_V2(context, Obtener_Categorias_Modulo, Obtener_Todos_Item_Modulo, id_voucher, id_Template, ID_Category));
		    	        		
		    	        	}catch(Exception e){}
		    	        }
		    	  }); 
					break;
				
				case 5:
					try{
						Gestion_View_Lobby.Load_View_Lobby_Generic_Container_Info(context, Layout_Fondo, ID_Modulo, id_item_lobby, Obtener_Todos_Item_Modulo,Obtener_Categorias_Modulo);
					}catch(Exception e){}
					break;
					
			}
			
			
			
			
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			// Any exception leaves the static lists as far as they were updated, for example new
			// categories with the previous items if the item load throws, and onPostExecute still
			// builds the view from them.
			try{
			Obtener_Categorias_Modulo = Funciones_Utilidades.ObtenerCategorias_Modulo(ID_Modulo, context);
			Logger.debugSR1_Full("Obtener_Todos_Item_Modulo", "Obtener_Categorias_Modulo: size: "+Obtener_Categorias_Modulo.size(), "");
			Obtener_Todos_Item_Modulo = Funciones_Utilidades.Obtener_Todos_Item_Modulo(ID_Modulo,context, null, null);
			Logger.debugSR1_Full("Obtener_Todos_Item_Modulo", "Obtener_Todos_Item_Modulo: size: "+Obtener_Todos_Item_Modulo.size(), "");
			Obtener_Categorias_ModuloAuxFiltro = new ArrayList<Categories_Modulo>();
			for (int i = 0; i < Obtener_Categorias_Modulo.size();i++){
				Categories_Modulo category = Obtener_Categorias_Modulo.get(i);

				boolean tiene_elementos =  checkElements(category.getid_categoria());
				if(tiene_elementos){
					Obtener_Categorias_ModuloAuxFiltro.add(category);
				}

				
			}

			Obtener_Categorias_Modulo.clear();
			Obtener_Categorias_Modulo = Obtener_Categorias_ModuloAuxFiltro;
			
			}catch(Exception e){}
            return true;		
		}
	}

	/**
	 * Returns true as soon as one item has this category id; an empty item list gives false for
	 * every category, so after filtering the plain task adds no list view.
	 */
	public static boolean checkElements(int id_categoria){
		boolean tiene_elementos =false;
		for(int l = 0; l < Obtener_Todos_Item_Modulo.size(); l++) {
			if(Obtener_Todos_Item_Modulo.get(l).getid_Categoria() == id_categoria) {
				tiene_elementos = true;
				break;
			}
		}
		return tiene_elementos;
	}
	
	/**
	 * Builds the root view for the template and sets the static Layout_Fondo. Templates other than
	 * 5 (the lobby) take template 4's list; template 5 returns null if building its view throws.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template){
    	// The static view is reset first so a failed template 5 build returns null rather than an
    	// earlier root.
    	view = null;
    	switch(id_Template){
    	
    	case 4:
    	default:
    		
    		
    		Gestion_Nav_Bar.loadNavBarHomeButton();
    		// The list root is a full-margin layout built from the static context and a background
    		// key.
    		Layout_Fondo = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(0, context, -1, -1, "MAIN_BACKGROUND_MEETME_CHATV2_IMAGE", 5, 0, 0, 0, 0);
    		
    		 Gestion_Nav_Bar.LoadLogoApp();
    		 NavegacionMenuManager.setBackTabNuevoManager();
             try{
            	 // An empty title shows the app logo again; if the title is null, equals throws
            	 // and the catch loads the logo as well.
            	 Gestion_Nav_Bar.ChangeTextNavBar(Titulo_param);
            	 if(Titulo_param.equals(""))
            		 Gestion_Nav_Bar.LoadLogoApp();
             }catch(Exception e){
            	 Gestion_Nav_Bar.LoadLogoApp();
             }
             
             
             
    		view = Layout_Fondo;
    		
    		break;
    		
    	case 5:
			try{ 
				
				
				
				// Template 5 creates a plain LinearLayout for Layout_Fondo and passes it to the
				// lobby template, whose returned view becomes the root; the tasks later fill
				// Layout_Fondo through Gestion_View_Lobby.
				Layout_Fondo = new LinearLayout(container.getContext());
				
				
				view = Gestion_View_Lobby.Load_View_Lobby_Generic_Template(container, Layout_Fondo);
				
				
			
			}catch(Exception e){}
			
			break;
    	}
    	return view;
    }
	

}
