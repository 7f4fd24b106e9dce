/*
 * Shows a module's rooms or items with their categories on one screen, built only for template 4.
 * onCreateView builds the background through CargarTemplate, reads module, item, category, voucher
 * and title parameters from the last navigation entry, and starts one of two background tasks:
 * CargandoInfoSegundoPlano when module, item or category is missing,
 * CargandoInfoSegundoPlano_2_VIEW when all three are given. Each task fills the static item and
 * category lists off the UI thread and keeps only categories that checkElements finds items for.
 * Each then adds a list view to Layout_Fondo, or for a single item opens another screen. All state
 * is static and shared by every instance; onCreateView resets most of it, but not ID_Item.
 */
package smart.resortuno.template.Fragment_View;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.alertas.Loading_Layout_Inside;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.template.SR1.Views_RoomsViewMoreMC;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.views.Utils_componets_View;

public class FragmentRoomViewMoreMC extends Fragment implements TabButtonControl {


    /**
     * Root view handed back by CargarTemplate; onDestroy frees its drawables and sets it to null.
     */
    static View view = null;
    static LinearLayout Layout_Fondo,Linear_Superior;
    static  Context context=null;
    static ScrollView ScrollView_General;
    /**
     * Items loaded by the background tasks; checkElements scans this list, so it must be filled
     * before the category filter runs.
     */
    static ArrayList<Clase_Item_Item>Obtener_Todos_Item_Modulo=new ArrayList<Clase_Item_Item>();
    static ArrayList<Product_Categories_Item>Obtener_Categorias_Modulo=new ArrayList<Product_Categories_Item>();
    /**
     * Scratch list for categories that have at least one item; each task rebuilds it, then makes
     * it the category list.
     */
    static ArrayList<Product_Categories_Item>Obtener_Categorias_ModuloAuxFiltro=new ArrayList<Product_Categories_Item>();
    static int id_Template=0;



    //-------------componentes
    static View Loading;
    static TextView TextView_Titulo_Modulo,TextView_Subtitulo_Modulo;
	static CacheImageView ImageView_Principal_Destacada;
	static RadioGroup Radio_Group;
    static String json;
    /**
     * -1 marks a parameter not supplied, since onCreateView sets these to -1 before parsing.
     * ID_Item is never reset there, so a value from an earlier load carries over unless
     * limpia_iditem is 1.
     */
    static int ID_Modulo=0,ID_Item=0,ID_Item_PARAM=-1,ID_Category=0,TipoCategoria=1,TipoSinCategoria=0;
    /**
     * True after a category-parameter load and false after the other path; Flag_Cargada_Info turns
     * true once either task's UI step has run.
     */
    static boolean Estoy_EnCategoria_ITEMS=false;
    static boolean Flag_Cargada_Info=false;
    static String Name_tituloAnalytics=null;
    static String Name_titulo=null;
    static String Titulo_param=null;
    static String name_categoria=null;
    /**
     * Stays -1 when the navigation entry has no voucher parameter, so that -1 is what gets passed
     * on.
     */
    static int id_voucher=0;

    public FragmentRoomViewMoreMC(){}

    
    
    @Override
	public void onDestroy() {
    	try{
    		// Frees the shared list view from Views_RoomsViewMoreMC first, in its own try, so a
    		// failure there does not stop the root view from being freed.
    		FuncionesMemory.nullViewDrawablesRecursive(Views_RoomsViewMoreMC.lista_generic_v2);
    		FuncionesMemory.unbindDrawables(Views_RoomsViewMoreMC.lista_generic_v2);
    	}catch(Exception e){e.printStackTrace();}
    	
    	try{
    		FuncionesMemory.nullViewDrawablesRecursive(view);
    		FuncionesMemory.unbindDrawables(view);
    		Layout_Fondo=null;
    		view=null;
    		System.gc();
    	}catch(Exception e){}
    	
    	
		super.onDestroy();
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    	super.onSaveInstanceState(savedInstanceState);
    	Titulo_param="";
    	Name_titulo=null;
		id_Template=TemplateType.getTemplateEstablishment();
		context=container.getContext();
		try{Titulo_param=Almacen_Navegacion.getNavegacionSiSoloUnElemento().Obtener_Parametro("titulo");}catch(Exception e){}
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.LoadLogoApp();
        // CargarTemplate reads Titulo_param and context, so both must be set before this call.
        View view=CargarTemplate(container,id_Template);

		Log.i("fragment","fragmentroomviewmore");
    	NavegacionMenuManager.setBackTabNuevoManager();
		Logger.debugSR1_Basic(
				"MAPS",
				"fragmentroomviewmore oncreate: "+Almacen_Navegacion.tieneSoloUnElemento()+" "+Almacen_Navegacion.Array_Navegacion.size());

		// Resets the shared state left by the last visit before new parameters are parsed.
		Flag_Cargada_Info=false;
		id_voucher=-1;
		ID_Category=-1;
		ID_Modulo=-1;
		ID_Item_PARAM=-1;
		json="";
		name_categoria=null;

		Navegacion nav;
		int id_modulo;
        try
		{	nav=Almacen_Navegacion.Obtener_Ultimo_Elemento();
			id_modulo=Integer.valueOf(nav.Obtener_Parametro("module"));
			try{int resetea_iditem=Integer.valueOf(nav.Obtener_Parametro("limpia_iditem"));
				if(resetea_iditem==1)
                { ID_Item=0;}
			}catch(Exception e){}
			ID_Item_PARAM=Integer.valueOf(nav.Obtener_Parametro("item"));
			// Set only after the item parses, so on the fallback path ID_Modulo stays -1.
			ID_Modulo=id_modulo;
		}catch(Exception e)//sin modulo o item, cogeremos el primer item del modulo y sus categorias
		{   Log.d("MAPS","params roomviewmore no category no item");
			CargandoInfoSegundoPlano task_load_data=(CargandoInfoSegundoPlano)new CargandoInfoSegundoPlano().execute();
			TaskHelper.execute(task_load_data);
			e.printStackTrace();
			return view;
		}
			try{
			// Voucher is optional; on failure id_voucher keeps -1.
			id_voucher=Integer.valueOf(nav.Obtener_Parametro("voucher"));
			}catch(Exception e){}
			try
			{
				// With changed navbar texts on template 4, the module or item name from
				// Funciones_Utilidades is preferred; otherwise the titulo parameter is used, and
				// an empty or missing titulo shows the logo.
				if(Clase_Configuracion.navbar_tx_cambiados && id_Template==4)
				{   String namenavbar= Funciones_Utilidades.ObtenerNombreModuloItemLanguageDefectoLateralMenu(id_modulo, ID_Item_PARAM, context);
					if(Utils.checkStr(namenavbar))
					{
						Gestion_Nav_Bar.ChangeTextNavBar(namenavbar);
					}else
					{
						try
						{Gestion_Nav_Bar.ChangeTextNavBar(nav.Obtener_Parametro("titulo"));
							if(nav.Obtener_Parametro("titulo").equals(""))
							{Gestion_Nav_Bar.LoadLogoApp();}
						}catch(Exception e)
						{
							Gestion_Nav_Bar.LoadLogoApp();
						}
					}

				}else
				{
					try
					{Gestion_Nav_Bar.ChangeTextNavBar(nav.Obtener_Parametro("titulo"));
						if(nav.Obtener_Parametro("titulo").equals(""))
						{Gestion_Nav_Bar.LoadLogoApp();}
					}catch(Exception e)
					{
						Gestion_Nav_Bar.LoadLogoApp();
					}
				}


			// A missing category throws here and jumps to the outer catch, which loads by module
			// and item only.
			int category=Integer.valueOf(nav.Obtener_Parametro("category"));
			ID_Category=category;
			 String name=" ";
				try{name=nav.Obtener_Parametro("name");}catch(Exception e1){}
			 name_categoria=name;
			try{json=nav.Obtener_Parametro("json");}catch(Exception e){}
			 
			Log.d("MAPS","params roomviewmore "+id_modulo+" "+ID_Item_PARAM+" "+category);
			// Passes the category id as a string and the category name; doInBackground reads them
			// as Id_TA[0] and Id_TA[1].
			CargandoInfoSegundoPlano_2_VIEW task_load_data=(CargandoInfoSegundoPlano_2_VIEW)new CargandoInfoSegundoPlano_2_VIEW().execute(String.valueOf(category),name);
			TaskHelper.execute(task_load_data);
		
		

		}catch(Exception e)//si es llamado solo con parametros de item
		{
			try{
			Log.d("MAPS","params roomviewmore no category "+ID_Modulo+" "+ID_Item_PARAM);
			e.printStackTrace();
            CargandoInfoSegundoPlano task_load_data=(CargandoInfoSegundoPlano)new CargandoInfoSegundoPlano().execute();
            TaskHelper.execute(task_load_data);
			}catch(Exception e1)
			{   Log.d("MAPS","params roomviewmore no category no item");
			CargandoInfoSegundoPlano task_load_data=(CargandoInfoSegundoPlano)new CargandoInfoSegundoPlano().execute();
			TaskHelper.execute(task_load_data);
			e1.printStackTrace();
			}
		}
        return view;
    }
    
    
    
    
	/**
	 * Loads the items of one category and the item's categories, then adds the list view with
	 * ID_Category so that category can be the one picked.
	 */
	private static class CargandoInfoSegundoPlano_2_VIEW extends AsyncTask<String,Void,Boolean>
    {
    			 public CargandoInfoSegundoPlano_2_VIEW(){}
    	         
    	 
    	         //ANTES DE LA EJECUCION
    	         protected void onPreExecute(){
    	        	try
    	        	{
    	        	 // Loading overlay spans the full device width and 90% of its height;
    	        	 // failures, such as Layout_Fondo being null, are ignored.
    	        	 Loading=Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.9));
    	        	 Layout_Fondo.addView(Loading);
    	        	}catch(Exception e){}
    	        } 
    	        
    	         //DESPUES DE TODO
    	         protected void onPostExecute(Boolean result)
    	         {
    	        	try
      	        	{
    	        	Layout_Fondo.removeView(Loading);
    	        	}catch(Exception e){}
    	        	
    	        	try{
    	        	switch (id_Template)
    	        	{
    	        	case 4:
    	        	{	
    	        		
              	      ((Activity)context).runOnUiThread(new Runnable() {
    	        		 public void run()
    	        		 {  	
    	        			 
    	        			 try{
                             Layout_Fondo.addView(Views_RoomsViewMoreMC.GetViewGeneric_V2(context,Obtener_Categorias_Modulo,Obtener_Todos_Item_Modulo,id_voucher,id_Template,ID_Category));
                             Estoy_EnCategoria_ITEMS=true;
    	        			 Flag_Cargada_Info=true;
    	        			 }catch(Exception e){}

    	        		 }
    	        	  });
    	        			 
    	        		}
    	        	break;
    	        	
    	        	 default:
                         break;
    	        	 }
    	        	}catch(Exception e){}
    	        } 
    	 
    	         //EJECUCION SEGUNDO PLANO
    	        @Override
    	        protected Boolean doInBackground(String... Id_TA) 
    	        {
    	        	try{
                    int iditem_interno=0;
                    // ID_Item wins over the parameter unless it is 0. For example, ID_Item 12 left
                    // from an earlier load and item parameter 7 load item 12, unless limpia_iditem
                    // was 1.
                    if(ID_Item==0)
                    {iditem_interno=ID_Item_PARAM;}else{iditem_interno=ID_Item;}
                    Logger.debugSR1_Basic("MAPS","ID_Item_ "+ID_Item_PARAM+" ID_Item "+ID_Item);
    	        	Log.d("MAPS","params roomviewmore2 inbackground"+ID_Modulo+" "+iditem_interno+" "+Integer.valueOf(Id_TA[0])+" :"+Id_TA[1]);
    	        	// Items are fetched before categories because the filter loop below checks
    	        	// each category against this list.
    	        	Obtener_Todos_Item_Modulo=Funciones_Utilidades.ObtenerItemsItems_Categoria_(Integer.valueOf(Id_TA[0]),ID_Modulo, iditem_interno, context,Id_TA[1]);
    	        	Log.d("MAPS","params roomviewmore3 inbackground"+Obtener_Todos_Item_Modulo.size());
    	        	Obtener_Categorias_Modulo=Funciones_Utilidades.Obtener_item_item_Category(ID_Modulo, iditem_interno, context);
    	        	Obtener_Categorias_ModuloAuxFiltro=new ArrayList<Product_Categories_Item>();
    	        	 // Keeps a category only if some loaded item carries its id, preserving the
    	        	 // fetched order.
    	        	 for(int i=0;i<Obtener_Categorias_Modulo.size();i++)//recorremos las categorias para saber si tiene items
    	 			 {
    	        	 Product_Categories_Item category=Obtener_Categorias_Modulo.get(i);
    	 			 boolean tiene_elementos=FragmentRoomViewMoreMC.checkElements(category.getid());
    	 			 if(tiene_elementos){Log.d("ORDER","EL ORDEN DE CATEGORIA ES: "+category.getid());
    	 			 					Log.d("ORDER","EL NAME DE CATEGORIA ES: "+category.getcategory_name());
    	 			 					Log.d("ORDER","******************");
    	 			
    	 			Obtener_Categorias_ModuloAuxFiltro.add(category);}
    	 			}

    	        	// This clears the list just fetched, not the filter list. Afterwards
    	        	// Obtener_Categorias_Modulo and Obtener_Categorias_ModuloAuxFiltro are the
    	        	// same object; the next load builds a new filter list, so these categories
    	        	// are kept.
    	        	Obtener_Categorias_Modulo.clear();
    	 			Obtener_Categorias_Modulo=Obtener_Categorias_ModuloAuxFiltro;
    	        	}catch(Exception e){e.printStackTrace();}
    	        	// Returns true even when loading failed, so onPostExecute always renders from
    	        	// whatever the static lists hold.
    	        	return true;
    	        }  	
     }
	
	
	
	
	
	

    //AsyncTask<Params,Progress,Result>
   private class CargandoInfoSegundoPlano extends AsyncTask<String,Void,Boolean>
   {
            /**
             * Inner (non-static) task used when no category parameter is given; it chooses the
             * item, loads its categories, items and titles, then picks a view or navigates.
             */
            public CargandoInfoSegundoPlano(){}
            
    
            //ANTES DE LA EJECUCION
            protected void onPreExecute(){
           	try
           	{
           	 Loading=Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.9));
           	 Layout_Fondo.addView(Loading);
           	}catch(Exception e){}
           } 
           
            //DESPUES DE TODO
            protected void onPostExecute(Boolean result)
            {
           	try
             	{
           	Layout_Fondo.removeView(Loading);
           	}catch(Exception e){}
           	
           	try{
           	// Only template 4 renders anything; other values just remove the loading overlay.
           	switch (id_Template)
           	{
           	case 4://Meet Me Chat V2
           	{	
           		
                      ((Activity)context).runOnUiThread(new Runnable() {
           		 public void run() 
           		 {  	
           			 
           			 Logger.debugSR1_Full("ROOM","Obtener_Categorias_Modulo.size(): "+Obtener_Categorias_Modulo.size(), "");
           			 Logger.debugSR1_Full("ROOM","Obtener_Todos_Item_Modulo.size(): "+Obtener_Todos_Item_Modulo.size(), "");
           			 
               

           			// Three cases: more than one category shows the list; at most one category
           			// with exactly one item opens screen 88; otherwise more than one item shows
           			// the list. With zero items and at most one category nothing is added, yet the
           			// flags below are still set.
           			if(Obtener_Categorias_Modulo.size()>1 )//si tiene mas de una categoria
           			 { 
               		Logger.debugSR1_Full("ROOM","Obtener_Categorias_Modulo.size()>1","");
           			Layout_Fondo.addView(Views_RoomsViewMoreMC.GetViewGeneric_V2(context,Obtener_Categorias_Modulo,Obtener_Todos_Item_Modulo,id_voucher,id_Template,ID_Category));
           		 }else if(Obtener_Categorias_Modulo.size()<=1 && Obtener_Todos_Item_Modulo.size()==1 ) // si no hay categorias, pero solo hay 1 item
           		 {
           		 Logger.debugSR1_Full("ROOMS","NO HAY CATEGORIAS O SOLO HAY 1 Y SOLO HAY UN ITEM", "");
           		TreeMap <String, String> parametros_tree=new TreeMap<String, String>(); 
           		parametros_tree.put("module", String.valueOf(ID_Modulo));
         	    // cogeIdCorrecto gives the item, and item_catalogo is the single loaded item's id.
         	    parametros_tree.put("item", String.valueOf(cogeIdCorrecto()));
         	    parametros_tree.put("item_catalogo", String.valueOf(Obtener_Todos_Item_Modulo.get(0).getid()));
         	    parametros_tree.put("map",String.valueOf(1));//para que muestre el mapa
         	   
         	   try{
         	    parametros_tree.put("titulo", Obtener_Categorias_Modulo.get(0).getcategory_name());
         	    }catch(Exception e){
         		// Reached when the category list is empty; the custom name from doInBackground is
         		// used, or the module name when that was null.
         		String texto_titulo;
         		if(Name_titulo==null){
         		 texto_titulo= Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo,context);
         		}else{texto_titulo=Name_titulo;}
         	    parametros_tree.put("titulo", texto_titulo);
         	    }
         	    
         	   // Since id_voucher defaults to -1, the voucher parameter is added whenever none was
         	   // parsed.
         	   if(id_voucher!=0)
         	    {parametros_tree.put("voucher", String.valueOf(id_voucher));}

         	   Navegacion nav_2=new Navegacion(88,0, parametros_tree);
         	  // The new entry is recorded through Almacen_Navegacion before ManagerInterno.show
         	  // opens screen 88 through the menu's fragment manager.
         	  Almacen_Navegacion.Elemento_anterior_al_actual(nav_2);
        ManagerInterno.show(88,MenuManager.getMeFragmentManager(),10,0, String.valueOf(88));

            		  }
           			 else if(Obtener_Todos_Item_Modulo.size()>1 )//si hay mas de un item
           			 {Layout_Fondo.addView(Views_RoomsViewMoreMC.GetViewGeneric_V2(context,Obtener_Categorias_Modulo,Obtener_Todos_Item_Modulo,id_voucher,id_Template,ID_Category));}
           			 Estoy_EnCategoria_ITEMS=false;
           			Flag_Cargada_Info=true;
           		 }
           	  });
           			 
           		}
           	break;
           	
           	 default:
                    break;
           	 }
           	}catch(Exception e){}
           } 
    
            //EJECUCION SEGUNDO PLANO
           @Override
           protected Boolean doInBackground(String... Id_TA) 
           {
           	try{
           	// No item parameter: the module's first entry supplies the item id; an empty module
           	// throws and is swallowed, leaving the lists unchanged.
           	if(ID_Item_PARAM==-1)
           	{
           	ArrayList<Modulo_Generico> lista=Funciones_Utilidades.Obtener_Todos_Item_Modulo(ID_Modulo, context,null,null);
           	ID_Item=lista.get(0).getid_Item();}else{ID_Item=ID_Item_PARAM;}
           	   Log.d("ROOMS","EL ID_Item ES: "+ID_Item+" "+ID_Item_PARAM);
           	Obtener_Categorias_Modulo=Funciones_Utilidades.Obtener_item_item_Category(ID_Modulo, ID_Item, context);
           	// Items are loaded after categories but still before the filter loop, which depends on
           	// them.
           	Obtener_Todos_Item_Modulo=Funciones_Utilidades.Obtener_Item_Item(ID_Modulo, ID_Item, context);
           	Name_titulo=Funciones_Utilidades.Obtener_Name_For_Modulo_Custom(ID_Modulo, ID_Item, context);
            Logger.debugSR1_Full("NAME","Name_titulo: EL NOMBRE DEL CUSTOM ES: "+ Name_titulo, "");
           	// Default-language name kept for analytics, separate from the display name
           	// Name_titulo.
           	Name_tituloAnalytics=Funciones_Utilidades.Obtener_Name_For_Modulo_Custom_LanguageDefecto(ID_Modulo, ID_Item, context);
           	Obtener_Categorias_ModuloAuxFiltro=new ArrayList<Product_Categories_Item>();
           	 for(int i=0;i<Obtener_Categorias_Modulo.size();i++)//recorremos las categorias para saber si tiene items
 			 {
        	 Product_Categories_Item category=Obtener_Categorias_Modulo.get(i);
 			 boolean tiene_elementos=FragmentRoomViewMoreMC.checkElements(category.getid());
 			 if(tiene_elementos){
 				 
 				Log.d("ORDER","EL ORDEN DE CATEGORIA ES: "+category.getid());
			 	Log.d("ORDER","EL NAME DE CATEGORIA ES: "+category.getcategory_name());
			 	Log.d("ORDER","******************");
 				
 				Obtener_Categorias_ModuloAuxFiltro.add(category);}
 			}

         	Obtener_Categorias_Modulo.clear();
 			Obtener_Categorias_Modulo=Obtener_Categorias_ModuloAuxFiltro;
           	}catch(Exception e){}
           	        	
           	return true;
           }
   }
    
    
    /**
     * Linear scan of Obtener_Todos_Item_Modulo: true on the first item whose category id matches,
     * false for an empty list or no match.
     */
    public static  boolean  checkElements(int id_categoria) 
	{		for(int i=0;i<Obtener_Todos_Item_Modulo.size();i++)
			{if(Obtener_Todos_Item_Modulo.get(i).getid_category()==id_categoria)
				{return true;}
			}
			 return false;
	}
  
    /**
     * ID_Item first, then ID_Item_PARAM, then 0. For example, ID_Item 0 with ID_Item_PARAM -1
     * returns -1, and both 0 returns 0.
     */
    public static int cogeIdCorrecto() {
		int id_item_aux=0;
		if(ID_Item!=0)//el ID_Item tiene prioridad
		{id_item_aux=ID_Item;}else
		{	if(ID_Item_PARAM!=0)
		  {id_item_aux=ID_Item_PARAM;}else {id_item_aux=ID_Item;}
		}
		return id_item_aux;
	}



	/**
	 * Builds a screen suffix: text "Spa" with isitem true gives " - Spa - Items". With module 43
	 * it is sent as "Custom Services - Spa - Items"; otherwise, or when checkStr rejects the text
	 * and the suffix becomes empty, it is only logged.
	 */
	public static void pintaAnalytics(String texto, boolean isitem)
	{  String str_analytics=texto;
		if(Utils.checkStr(str_analytics))
		{str_analytics=" - "+str_analytics;
      if(isitem){str_analytics=str_analytics+" - Items";}}else{str_analytics="";}
	  if(Utils.checkStr(str_analytics) && ID_Modulo==43)
        {
            AnalyticsUtils.setScreenAnalytics("Custom Services"+str_analytics,context,true);
        }
        else
       if(str_analytics!=null)
         { Logger.debugSR1_Basic("ANALYTICS", "esta en fragmentroomviewmore, pero esta vacio o modulo no es custom: "+str_analytics+ " modulo:"+ID_Modulo);}
	}


	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
		
	}

	/**
	 * Every template value, 4 included, falls through with no action.
	 */
	@Override
	public void nextTabButtonAction() 
	{   switch (id_Template)
		{
		 case 4:
		 {
				
		 }		
		 break;
		}
	}


	/**
	 * For template 4, builds the background LinearLayout, stores it in both Layout_Fondo and view,
	 * sets up the nav bar and shows Titulo_param or the logo. For any other value no case assigns
	 * view, so it returns whatever the static field already holds.
	 */
	public static View CargarTemplate(ViewGroup container,int id_Template)
	{
		 switch (id_Template)
		 {

			 case 4:
		 {
			 Gestion_Nav_Bar.loadNavBarHomeButton();
			 Layout_Fondo=(LinearLayout)Utils_componets_View.getView_Key_MargenFull(0, context,-1,-1, "MAIN_BACKGROUND_MEETME_CHATV2_IMAGE", 5, 0, 0, 0, 0);
			 // Runs after the layout exists, so the logo is set on the newly built screen.
			 Gestion_Nav_Bar.LoadLogoApp();//despues de crear el layout, pongo el logo de la empresa.
			NavegacionMenuManager.setBackTabNuevoManager();

		     try{
			Gestion_Nav_Bar.ChangeTextNavBar(Titulo_param);
				 // An empty or null title falls back to the logo; a null makes equals throw, and
				 // the catch shows the logo as well.
				 if(Titulo_param.equals(""))
				 {Gestion_Nav_Bar.LoadLogoApp();}
		    }catch(Exception e)
		    {Gestion_Nav_Bar.LoadLogoApp();}


			 view=Layout_Fondo;
		 }
		 break;
		 default:
			 break;
		 
		 }
		return view; 
	}
 	
    
}
