/*
 * Shows the detail screen for one room-service product or combo and lets the guest set quantities
 * that go into the shared room-service cart. onCreateView builds an empty layout and reads the
 * module, item, object type and object id from the last navigation entry. It then starts a
 * background task that loads the module, currency symbol and product list, finds the selected
 * product or combo by id, and sets the nav bar title. When the task ends, the fragment fills the
 * header, title and description and adds one row per product type or combo part, each with a
 * quantity picker bound to an entry in FuncionesRoomServices. All state sits in static fields
 * shared by the instance and static methods, so CargarTemplate must run before
 * Cargar_Info_Template_SR1 and the rows.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;

public class FragmentRoomServicesProductDetail extends Fragment implements TabButtonControl, FragmentControl,ChangeCustomPicker {
	/**
	 * Root view built by CargarTemplate. It is kept static so onDestroy can strip its drawables
	 * after the fragment goes away.
	 */
	static View view=null;
	//GLOBALES
	static int  id_Template=0;
	/**
	 * Value of the "map" navigation parameter, parsed in onCreateView.
	 */
	static int Hay_mapa=0;
	static Modulo_Generico modulo_Generico=null;
	/**
	 * Module and item ids from the navigation parameters. Every catalog lookup uses them, and
	 * nextTabButtonAction passes them on to screen 209.
	 */
	static int id_modulo=0,id_item=0;

	/**
	 * tipo_objeto selects the path: 1 for a product, 3 for a combo. id_objeto is the id of the
	 * product or combo to show.
	 */
	static int tipo_objeto=0,id_objeto=0;
	/**
	 * margen is the template margin in pixels. Cargar_Info_Template_SR1 sets it, so the row
	 * builders that use it must run after that method.
	 */
	static int margen=0,currency=0;
	/**
	 * Currency symbol appended to product prices. It stays empty when the currency lookup fails or
	 * returns null.
	 */
	static String symbol="";

	/**
	 * onCreateView resets both to -1, and the navigation parameters replace them when present.
	 */
	static int id_voucher=-1,turn_fragment=-1;
	
	
	//DESTANDAR

	static LinearLayout Layout_Fondo ;
	static Context context;
	static ScrollView ScrollView_General;
	static CacheImageView ImageView_Principal_Destacada;
	
	static TextView TextView_Titulo_Item;
	static TextView TextView_Descripcion_Item;

	static RadioGroup Radio_Group;
	
	static ArrayList<Combos_Items> arr_combos;
	static ArrayList<Products_Item> arr_productos;
	
	static ArrayList<Products_Combos> products_combo_type;
	static ArrayList<Products_Item_Type> products_item_type;
	
	/**
	 * Holds a Combos_Items when tipo_objeto is 3 or a Products_Item when it is 1. It stays null
	 * when no loaded entry matched id_objeto, and then no rows are built.
	 */
	static Object objeto_item_combo=null;
	
	static String name="";
	
	/**
	 * Set to this fragment in onCreateView and given to every quantity picker, so picker changes
	 * reach onChangeCustomPicker.
	 */
	public static ChangeCustomPicker changeCustomPicker=null;
	/**
	 * Module ids whose rows open the booking form when tapped. prepareAndCargarInfo fills it
	 * before the rows are built, because the row click handler reads it.
	 */
	static ArrayList<Integer>lista_modulos_catalogo_reservable;
	
	
	/**
	 * Clears drawables from the whole view tree before dropping the static references. Errors are
	 * swallowed so cleanup can never make destruction fail.
	 */
	@Override
    public void onDestroy()
    {
       super.onDestroy();
        try
        {
    		FuncionesMemory.nullViewDrawablesRecursive(view);
        	FuncionesMemory.unbindDrawables(view);
            Layout_Fondo=null;
            view=null;
        	System.gc();
        } catch (Exception ex)
        {
        }
    }
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
		//MINIMIZAR EL NAVIGATION_BAR, TOGGLE Y SHADOW Y FRAGMENTCONTROL

		Gestion_Nav_Bar.HideALLOnlyLeft();
		// From here the order matters: the template id is read before the layout is built, because
		// CargarTemplate chooses its layout from that id.
		Gestion_Nav_Bar.LoadLogoApp();
		id_Template=TemplateType.getTemplateEstablishment();
		View view=CargarTemplate(container,id_Template);
		// context is stored statically because the background task and the static loaders use it.
		// It is set before the task starts.
		context=container.getContext();
		
		NavegacionMenuManager.setBackTabNuevoManager();
		Gestion_Nav_Bar.LoadImagenRightNavBar("SHOPPING_CART_ICON_ROOM_SERVICE_IMAGE");
		
		id_voucher=-1;
		// The listener is registered before any row is built, because each picker receives this
		// value when it is created.
		changeCustomPicker=this;
		turn_fragment=-1;
		name="";
		
		try
		{
			// Module, item, map, turn, tipo and id_objeto are required. If any of them fails to
			// parse, the outer catch logs the error and the task never starts, which leaves the
			// layout empty.
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null)
			{
				Navegacion nav=Almacen_Navegacion.Obtener_Ultimo_Elemento();
				id_modulo=Integer.valueOf(nav.Obtener_Parametro("module"));
				id_item=Integer.valueOf(nav.Obtener_Parametro("item"));
				Hay_mapa=Integer.valueOf(nav.Obtener_Parametro("map"));
				turn_fragment=Integer.valueOf(nav.Obtener_Parametro("turn"));
				tipo_objeto=Integer.valueOf(nav.Obtener_Parametro("tipo"));
				id_objeto=Integer.valueOf(nav.Obtener_Parametro("id_objeto"));
				// voucher and name are optional, each in its own try. A failure keeps the -1 and
				// empty defaults set above.
				try{
					id_voucher=Integer.valueOf(nav.Obtener_Parametro("voucher"));
				}catch(Exception e){}
				try{
					name=nav.Obtener_Parametro("name");
				}catch(Exception e){}
				
				// The task receives the module and item ids. Its results go into static fields
				// that onPostExecute reads on the UI thread.
				new CargandoInfoSegundoPlano().execute(id_modulo,id_item);
			}//nav!=null
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return view;
	}
	
	/**
	 * Loads catalog data off the UI thread, then builds the screen from onPostExecute.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
		public CargandoInfoSegundoPlano() {
		}

		protected void onPreExecute() {
		}

		protected void onPostExecute(final Boolean success) {
			// Every template id, including the default, goes to prepareAndCargarInfo, so the
			// success flag is not consulted.
			switch (id_Template) {
			case 4:
				prepareAndCargarInfo();
				break;
			case 5:
				prepareAndCargarInfo();
				break;
			case 7:
				prepareAndCargarInfo();
				break;
			default:
				prepareAndCargarInfo();
				break;
			}

		}// POST

		/**
		 * Always returns true. An exception at any step ends the rest of the loading without
		 * notice and leaves the static fields partly filled, but onPostExecute still runs.
		 */
		protected Boolean doInBackground(Integer... parametros) {

			try
			{
				modulo_Generico=Funciones_Utilidades.Obtener_Item_Modulo(parametros[0], parametros[1], context,null,null);
				// The currency id comes from the loaded module, and the symbol lookup below uses
				// it.
				currency=modulo_Generico.getcurrency();
				
				try
				{
					symbol=Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context,String.valueOf(currency)).getsymbol();
					if(symbol==null)symbol="";
				}catch(Exception e)
				{
					symbol="";
				}
				
				Log.d("ROO_SERVICE","ITEM DE MODULO: "+parametros[0]);
				
				// Products are loaded for both object types, because combo rows use arr_productos
				// to build their text through getNameDescCombo.
				arr_productos = Funciones_Utilidades.Obtener_Products_Item(parametros[0],parametros[1], context);
				
				// Reset here because the field is static. Otherwise a combo or product from an
				// earlier screen could be shown when nothing matches.
				objeto_item_combo=null;
				
				Log.i("tipo objeto", tipo_objeto + " _");
				
				if (tipo_objeto == 3) 
				{
					arr_combos = Funciones_Utilidades.Obtener_Combos_Items(parametros[0], parametros[1],context);
					
					// The loop has no break, so if two combos share id_objeto the last one wins,
					// and the nav bar title may be set once per match.
					for (int j = 0; j < arr_combos.size(); j++) 
					{
						Combos_Items combo = arr_combos.get(j);
						if (id_objeto == combo.getid()) 
						{
							objeto_item_combo=combo;

							//CAMBIAR NAVBAR INI
							if (Clase_Configuracion.navbar_tx_cambiados && id_Template==4) 
							{
								String namenavbar=Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);
								
								if(Utils.checkStr(namenavbar))
								{
									Gestion_Nav_Bar.ChangeTextNavBar(namenavbar);
								}else
								{
									
									try
									{
										Gestion_Nav_Bar.ChangeTextNavBar(combo.getName());
									}catch(Exception e){}
								}
								
							} else {
								try
								{
									Gestion_Nav_Bar.ChangeTextNavBar(combo.getName());
								}catch(Exception e){}
							}
							//CAMBIAR NAVBAR FIN
							
							
						}// if
					}// for
					
				}//es un combo
				else if (tipo_objeto == 1) 
				{
					// Same matching as for combos, but the fallback title is the product's
					// category name rather than the product name.
					for (int j = 0; j < arr_productos.size(); j++) 
					{
						Products_Item producto = arr_productos.get(j);
						if (id_objeto == producto.getid()) 
						{
							objeto_item_combo=producto;
							
							//CAMBIAR NAVBAR INI
							if (Clase_Configuracion.navbar_tx_cambiados && id_Template==4) 
							{
								String namenavbar=Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);
								
								if(Utils.checkStr(namenavbar))
								{
									Gestion_Nav_Bar.ChangeTextNavBar(namenavbar);
								}else
								{
									try
									{
										// The category name is looked up from the product's own
										// module, service and category ids, not from id_modulo.
										String Category=Funciones_Utilidades.ObtenerProductCategorias_Modulo_ById(producto.getCms_module(),producto.getid_service(),producto.getid_category(),context);
										
										Gestion_Nav_Bar.ChangeTextNavBar(Category);
										
									}catch(Exception e){}
								}
								
							} else {
								try
								{
									String Category=Funciones_Utilidades.ObtenerProductCategorias_Modulo_ById(producto.getCms_module(),producto.getid_service(),producto.getid_category(),context);
									
									Gestion_Nav_Bar.ChangeTextNavBar(Category);
									
								}catch(Exception e){}
							}
							//CAMBIAR NAVBAR FIN
						}// if
					}// for
				}//es un producto
				
			}catch(Exception e)
			{
				
				
			}

			return true;

		}
	}
	
	@Override
	public void backTabButtonAction()
	{
		try
		{
			// Pops the current navigation entry. Any failure is ignored, so the back button never
			// throws.
			Almacen_Navegacion.Back_Navegation_View();

		}catch(Exception e){}
	
	}

	@Override
	public void nextTabButtonAction()
	{
		try
		{
			// Moves to screen 209 only when the cart list exists and has at least one available
			// entry. Otherwise the button does nothing.
			if (FuncionesRoomServices.ArrrayListClass_Room_Services != null
					&& FuncionesRoomServices.ObtenerRoomServicesAvailable().size() > 0)
			{
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>(); 
	    		parametros_tree.put("module",String.valueOf(id_modulo));
	    		parametros_tree.put("item",String.valueOf(id_item));
	    		// Passes on the same module, item, turn and name parameters this screen received,
	    		// with map forced to 0.
	    		parametros_tree.put("map", String.valueOf(0));
	    		parametros_tree.put("turn",String.valueOf(turn_fragment));
	    		parametros_tree.put("name",name);
	    		
	    		// The voucher is added unless it equals 0, so the default -1 is passed on.
	    		if(id_voucher!=0)
	    		{
	    			parametros_tree.put("voucher",String.valueOf(id_voucher));
	    		}
	    		
	    		// The id 209 is used both for the navigation entry and as the tag string given to
	    		// ManagerInterno.show.
	    		Navegacion navegacion = new Navegacion(209, 0,parametros_tree);
	    		Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(209,MenuManager.getMeFragmentManager(),0,0, String.valueOf(209) );
	   		
			}
			
		}catch(Exception e){}
		
	}
	
	@Override
	public void optionTabButtonAction(String identificador,int option)
	{
		// Handles the "alert_dialog" identifier, but both options currently do nothing.
		if (identificador.equals("alert_dialog")) 
		{
			if(option==1)
			{
	  			
			}else if (option==2)
			{
				
			}
		}
	}
	
	
	/**
	 * Template 4 also loads the nav bar home button, and every template then builds the same SR1
	 * layout. If building throws, the static view is returned unchanged.
	 */
	public static View CargarTemplate(ViewGroup container, int id_template)
	{
		switch (id_template) 
		{

		case 4:
			Gestion_Nav_Bar.loadNavBarHomeButton();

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
		default:
			try {
				view = Cargar_Template_SR1(container);
			} catch (Exception e) {

			}
			break;
		}//SWITCH
		return view;
	}
	
	
	/**
	 * Only creates the empty view tree: root, then ScrollView, then the vertical Layout_Fondo
	 * holding the header, description and radio group. The static fields assigned here are the
	 * targets that Cargar_Info_Template_SR1 later fills.
	 */
	public static View Cargar_Template_SR1(ViewGroup container) 
	{
		Context context = container.getContext();
		// Creando todos los componentes

		LinearLayout Layout_root=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		
			// Setting a click listener makes the root clickable, so touches on empty space are
			// consumed by it.
			Layout_root.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) 
			{
			
			}
		});
		
		ScrollView_General=new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General=new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);
		
		Layout_Fondo=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		
			RelativeLayout Relative_Superior=new RelativeLayout(context);
			// The header takes 40% of the device height and the title band at its bottom takes
			// 10%. On a 1920 px device that gives 768 px and 192 px.
			RelativeLayout.LayoutParams lp_Relative_Superior=new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context)*0.40));
			Relative_Superior.setLayoutParams(lp_Relative_Superior);
			Layout_Fondo.addView(Relative_Superior);
			
				ImageView_Principal_Destacada = new CacheImageView(context);
				RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
				ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
				Relative_Superior.addView(ImageView_Principal_Destacada);
				
				
				TextView_Titulo_Item = new TextView(context);
				RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context)*0.1));
				lp_TextView_Titulo_Modulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
				Relative_Superior.addView(TextView_Titulo_Item);
				
			TextView_Descripcion_Item = new TextView(context);
			RelativeLayout.LayoutParams lp_TextView_Descripcion_Item = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			TextView_Descripcion_Item.setLayoutParams(lp_TextView_Descripcion_Item);
			Layout_Fondo.addView(TextView_Descripcion_Item);
		
			Radio_Group = new RadioGroup(context);
			RelativeLayout.LayoutParams lp_radioGroup = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			Radio_Group.setLayoutParams(lp_radioGroup);
			Layout_Fondo.addView(Radio_Group);


		
		ScrollView_General.addView(Layout_Fondo);		
		Layout_root.addView(ScrollView_General);
		//*******************************
		return Layout_root;
	}
	
	
	//****************************************** CARGAR INFORMACION ****************************************
	public static void Cargar_Info_Template_SR1() 
	{
		// Runs on the UI thread after the background task and reads only static state. It sets
		// margen first, because the row builders below size their columns from it.
		margen = Utils.getTamanioMargenTemplate(context);
		int margen_porcent = Utils.getTamanioMargenTemplatePorcent(context);

		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo,
				2,
				"GENERAL_BACKGROUND",
				Utils.getTamanioImageDownload(3, context),
				Utils.getWidthDevice(context),
				Utils.getHeightDevice(context),0,0);

		Funciones_Utilidades.Pon_Atributos_texto(context,"TITLE_FONT", TextView_Titulo_Item,4,16, margen_porcent, 0, 0, 0);
		Funciones_Utilidades.Pon_Atributos_texto(context,"SUBTITLE_FONT", TextView_Descripcion_Item,4,51, margen_porcent, margen_porcent, margen_porcent, margen_porcent);
		
		
		Funciones_Utilidades.Obtener_Image_Template(context, TextView_Titulo_Item,
				4,
				"MAIN_IMAGE_DECORATION",
				Utils.getTamanioImageDownload(1, context),
				TextView_Titulo_Item.getWidth(),
				TextView_Titulo_Item.getHeight(),0,0);
		
		
		String name = "";
		String desc = "";
		// A tipo_objeto other than 1 or 3 leaves the name and description empty. A null
		// objeto_item_combo with type 1 or 3 throws here, and the catch in prepareAndCargarInfo
		// then skips the rows and the cart badge.
		if(tipo_objeto==3)
		{
			Combos_Items combo = (Combos_Items) objeto_item_combo;
			name=combo.getName();
			desc=combo.getDescription();
		
		}else if(tipo_objeto==1)
		{
			Products_Item product =(Products_Item) objeto_item_combo;
			name=product.getName();
			desc=product.getDescription();
		}
		
		if (modulo_Generico != null) 
		{
			// Only the first image of the module is shown in the header. A module with no images
			// keeps the header blank.
			if(modulo_Generico.getimages()!=null && modulo_Generico.getimages().size()>0 )
			{
				ImageView_Principal_Destacada.setImageById(context,String.valueOf(modulo_Generico.getimages().get(0)), Utils.getTamanoMedianoImage(context),
						ImageView_Principal_Destacada.getWidth(), ImageView_Principal_Destacada.getHeight(), 0, true,
						6,2, 0,6, 0);
			}
	
			
			TextView_Titulo_Item.setText(name);

			if (Utils.checkStr(desc)) 
			{
				TextView_Descripcion_Item.setText(desc);
			} else 
			{
				// An empty description is hidden by giving it zero height. LinearLayout parameters
				// are used because its parent is Layout_Fondo.
				LinearLayout.LayoutParams lp_TextView_Descripcion_Item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0);
				TextView_Descripcion_Item.setLayoutParams(lp_TextView_Descripcion_Item);
			}

		}//modulo generico

		// Tapping the header opens screen 62 at position 0, passing all module images as JSON and
		// bbdd set to 0.
		ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				parametros_tree.put("position", String.valueOf(0));
				parametros_tree.put("json",Funciones_Utilidades.GetJSONtoArrayList(modulo_Generico.getimagesString()));
				parametros_tree.put("bbdd", String.valueOf(0));

				Navegacion navegacion = new Navegacion(
						62,
						0, parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(
						62,
						MenuManager.getMeFragmentManager(), 0, 0,String.valueOf(62)
						);

			}
		});
		
		
		//****************  ITEMS INI ************************************************
		Radio_Group.removeAllViews();
		
		// The radio group was emptied just above, so reloading never duplicates rows. A product
		// adds one row per item type. A combo adds one row per part and then a final row with the
		// combo's price and quantity picker.
		if(objeto_item_combo!=null)
		{
		   if(tipo_objeto == 1)
		   {
			   Products_Item producto=(Products_Item) objeto_item_combo;
			   products_item_type=Funciones_Utilidades.Obtener_Products_Item_Type(id_modulo,id_item,producto.getid(),context);
			   
			   for (int j=0;j<products_item_type.size();j++)
			   {
				   Radio_Group.addView(Obtener_Fila(context,producto,tipo_objeto,products_item_type.get(j)));
			   
			   }
			   
		   }//PRODUCTO O COMBO
		   else
		   {
			   
			   Combos_Items combo=(Combos_Items) objeto_item_combo;
			   products_combo_type=Funciones_Utilidades.Obtener_Products_Combos(id_modulo,id_item,combo.getid(),context);
			   
			   for (int j=0;j<products_combo_type.size();j++)
			   {
				   Radio_Group.addView(Obtener_Fila(context,products_combo_type,tipo_objeto,products_combo_type.get(j)));
				   
			   }
			   
			   Radio_Group.addView(Obtener_Fila_PickerCombo(context,combo));
			   
		   }
		}//objeto_item_combo!=null
		//****************  ITEMS FIN ************************************************
		
				
				
	}//CARGAR INFORMACION TEMPLATE 1
	
	
	/**
	 * Builds the closing row of a combo. The left column shows the combo price, and the right
	 * column holds a quantity picker bound to the combo's cart entry. On a 1080 px wide device
	 * with margen 20, the left column is 1080*0.5-40 = 500 px.
	 */
	public static View Obtener_Fila_PickerCombo(Context context,Combos_Items combo)
	{
		int altura_fila = TemplateType.getTamanioFilasListados(context);
		
		LinearLayout Layout_fila = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_fila = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,altura_fila);
		Layout_fila.setOrientation(LinearLayout.HORIZONTAL);
		Layout_fila.setLayoutParams(lp_Layout_fila);
		
		LinearLayout Layout_Item_iz = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Item_iz = new LinearLayout.LayoutParams((int)((Utils.getWidthDevice(context) * 0.5 )-margen*2), LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Item_iz.setLayoutParams(lp_Layout_Item_iz);
		Layout_fila.addView(Layout_Item_iz);
		
			TextView TextView_Pedido_Item_iz = new TextView(context);
			LinearLayout.LayoutParams lp_TextView_Pedido_Item_iz = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			lp_TextView_Pedido_Item_iz.setMargins(margen*2,0,0,0);
			TextView_Pedido_Item_iz.setLayoutParams(lp_TextView_Pedido_Item_iz);
			Funciones_Utilidades.Pon_Atributos_texto(context,"SUBTITLE_FONT", TextView_Pedido_Item_iz,4,19, 0, 0, 0, 0);
			Layout_Item_iz.addView(TextView_Pedido_Item_iz);
			TextView_Pedido_Item_iz.setText(String.valueOf(combo.getprice()));
		
	    LinearLayout Layout_Item_dr = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Item_dr = new LinearLayout.LayoutParams((int)((Utils.getWidthDevice(context) * 0.5 )), LinearLayout.LayoutParams.MATCH_PARENT);
		lp_Layout_Item_dr.setMargins(0,0,0,0);
		Layout_Item_dr.setLayoutParams(lp_Layout_Item_dr);
		Layout_fila.addView(Layout_Item_dr);	
		
		
	    // Looks up the cart entry of type 1 keyed by combo id. If none exists, one is created
	    // below from a fresh combo lookup, so the picker always has an entry to change.
	    Class_Room_Services class_Room_Services = (Class_Room_Services) FuncionesRoomServices.getElementId(1, combo.getid(),-1);
		if (class_Room_Services == null) 
		{
			Combos_Items combos_Items = Funciones_Utilidades.Obtener_Combo(String.valueOf(id_modulo),String.valueOf(id_item),String.valueOf(combo.getid()),context);
			
			// The new entry's index is the current cart list size, which places it right after the
			// existing entries.
			class_Room_Services = new Class_Room_Services(
					FuncionesRoomServices.ArrrayListClass_Room_Services.size(),
					1,//id_tipo
					combo.getid(), //id_combo
					-1,//id_productitem
					-1,
					0, 
					combos_Items.getprice(), 
					0.0, 
					combos_Items.getName(),
					combos_Items.getDescription(),
					combos_Items.getPreparationTime());

			FuncionesRoomServices.Aniadir_Elemento(class_Room_Services);
		}
		
		LinearLayout Layout_Item_Picker = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Item_Picker = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Item_Picker.setLayoutParams(lp_Layout_Item_Picker);
		
		CustomPickerAndroid customPickerAndroid=new CustomPickerAndroid();
		Layout_Item_Picker.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);		

		// The picker size comes from the device height: 25% by 8%, so a 1920 px device gives about
		// 480 by 153 px. changeCustomPicker lets each change refresh the cart badge.
		Layout_Item_Picker.addView(customPickerAndroid.PickerMasMenos_SR1(
				class_Room_Services,
				(int)(Utils.getHeightDevice(context)*0.25),
				(int)(Utils.getHeightDevice(context)*0.08), 
				context,"BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR",
				"BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR",
				"BACKGROUND_FIELD_NUMBER_PRODUCT_ROOM_SERVICE_COLOR",
				"TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT",
				"TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT",
				changeCustomPicker,
				null,
				null,-1,false,-1,-1));

		
		Layout_Item_dr.addView(Layout_Item_Picker);
		
		return Layout_fila;
	}
	
	/**
	 * Builds one row for a product item type (tipo 1) or a combo part (tipo 3). It binds a
	 * quantity picker to the matching cart entry, creating that entry when missing, and stores the
	 * row's ids in a JSON tag for the booking click.
	 */
	public static View Obtener_Fila(Context context,Object objeto_item,int tipo,Object objeto_fila) 
	{
		int altura_fila = TemplateType.getTamanioFilasListados(context);
		
		RelativeLayout rel_layout_fila=new RelativeLayout(context);
		RelativeLayout.LayoutParams rel_Layout_fila_params=new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,altura_fila);
		rel_layout_fila.setLayoutParams(rel_Layout_fila_params);
		
		
		LinearLayout Layout_fila = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_fila = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,altura_fila);
		Layout_fila.setOrientation(LinearLayout.HORIZONTAL);
		Layout_fila.setLayoutParams(lp_Layout_fila);
		
		// A local that hides the static id_objeto. It stays -1 unless this is a product row.
		int id_objeto=-1;
		
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila,
				2,
				"",
				Utils.getTamanioImageDownload(1, context),
				Utils.getWidthDevice(context),
				altura_fila,0,0);
		
		
		TextView textView_item = new TextView(context);
		double ancho1=0.5;
		double ancho2=0.5;
		
		// A combo part gives the text the whole width (ancho1 1, ancho2 0). A product row splits
		// the width in halves between the text and the picker.
		if(tipo==3)
		{
			ancho1=1;
			ancho2=0;
			
		}
		
		LinearLayout.LayoutParams lp_textView_item = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context) * ancho1),LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams lp_textView_picker = new LinearLayout.LayoutParams((int)((Utils.getWidthDevice(context) * ancho2 )), LinearLayout.LayoutParams.MATCH_PARENT);
			
		textView_item.setLayoutParams(lp_textView_item);
		
		// Both ids stay -1 when they do not apply to this row type. The -1 values still go into
		// the JSON tag.
		int idServiceProduct=-1;
		int idCombo=-1;
		
		Class_Room_Services class_Room_Services=null;
		
		if(tipo==3)
		{
			Products_Combos product_combo = (Products_Combos)objeto_fila;
			String textocombo=Funciones_Utilidades.getNameDescCombo(product_combo,arr_productos,id_modulo,id_item,context);
			textView_item.setText(textocombo);
			idCombo=product_combo.getcombo();
			
			// A combo component row looks up the cart entry by the combo id, and a missing entry
			// is created from the same combo id.
			class_Room_Services = (Class_Room_Services) FuncionesRoomServices.getElementId(1, product_combo.getcombo(),-1);
			if (class_Room_Services == null) 
			{
				Combos_Items combos_Items = Funciones_Utilidades.Obtener_Combo(String.valueOf(id_modulo),String.valueOf(id_item),String.valueOf(product_combo.getcombo()),context);
			
				class_Room_Services = new Class_Room_Services(
						FuncionesRoomServices.ArrrayListClass_Room_Services.size(),
						1,
						product_combo.getcombo(), 
						-1,
						-1,
						0,
						combos_Items.getprice(),
						0.0, 
						combos_Items.getName(),
						combos_Items.getDescription(),
						combos_Items.getPreparationTime());

				FuncionesRoomServices.Aniadir_Elemento(class_Room_Services);
			}
			
			
		}else if(tipo==1)
		{
			Products_Item_Type producto_item = (Products_Item_Type) objeto_fila;
			// The price and symbol are joined with no space. For example, 12.5 with "$" shows
			// "12.5$" under the description.
			String price =producto_item.getprice() + symbol;
			textView_item.setText(producto_item.getDescription() + "\n" +  price);
			
			id_objeto=producto_item.getid();
			idServiceProduct=producto_item.getserviceProduct();
			
			
			// Product cart entries are type 0 and keyed by service product and item-type id. A
			// missing entry is created with its name and description looked up and with the item's
			// duration.
			class_Room_Services = (Class_Room_Services) FuncionesRoomServices.getElementId(0,producto_item.getserviceProduct(),producto_item.getid());
			
			if (class_Room_Services == null) 
			{
				String name=Funciones_Utilidades.getNameProductForId(String.valueOf(id_modulo),String.valueOf(id_item),String.valueOf(producto_item.getserviceProduct()),context);
				String desc=Funciones_Utilidades.getDescProductForId(String.valueOf(id_modulo),String.valueOf(id_item),String.valueOf(producto_item.getserviceProduct()),String.valueOf(producto_item.getid()),context);
						

				class_Room_Services = new Class_Room_Services(
						FuncionesRoomServices.ArrrayListClass_Room_Services.size(),
						0,
						-1, 
						producto_item.getserviceProduct(),
						producto_item.getid(),
						0,
						producto_item.getprice(),
						0.0, 
						name,
						desc,
						producto_item.getduration());

				FuncionesRoomServices.Aniadir_Elemento(class_Room_Services);
			}
		}
		Funciones_Utilidades.Pon_Atributos_texto(context,"CELL_TITLE", textView_item,4,19, Utils.getTamanioMargenTemplatePorcent(context)*2, 0, 0, 0);
		
		Layout_fila.addView(textView_item);
		
		//************** PICKER INI **********************/
		LinearLayout Layout_Item_Picker = new LinearLayout(context);
		// The picker column is ancho2 of the width minus two margins, plus a right margin of the
		// same size. For example, 1080*0.5-40 = 500 px.
		LinearLayout.LayoutParams lp_Layout_Item_Picker = new LinearLayout.LayoutParams((int)((Utils.getWidthDevice(context) * ancho2 )-margen*2), altura_fila);
		Layout_Item_Picker.setLayoutParams(lp_Layout_Item_Picker);
		
		// The view holds this same parameters object, so the margin set after setLayoutParams
		// still applies at layout.
		lp_Layout_Item_Picker.setMargins(0,0,margen*2,0 );
		
		
		CustomPickerAndroid customPickerAndroid=new CustomPickerAndroid();
		Layout_Item_Picker.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);		
		
		Layout_Item_Picker.addView(customPickerAndroid.PickerMasMenos_SR1(
				class_Room_Services,
				(int)(Utils.getHeightDevice(context)*0.25),
				(int)(Utils.getHeightDevice(context)*0.08), 
				context,
				"BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR",
				"BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR",
				"BACKGROUND_FIELD_NUMBER_PRODUCT_ROOM_SERVICE_COLOR",
				"TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT",
				"TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT",
				changeCustomPicker,
				null,
				null,-1,false,-1,-1));
		
		

		// Set after Pon_Atributos_texto, so black is the last text color applied to the row.
		textView_item.setTextColor(Color.BLACK);
		
		Layout_fila.addView(Layout_Item_Picker);
		
		rel_layout_fila.addView(Layout_fila);
		
		//***************** SEPARADOR ******************************
		LinearLayout Layout_fila_margen = new LinearLayout(context);
		// A 1 px light gray separator. With no RelativeLayout rules it sits at the top-left of the
		// row, over the top edge of Layout_fila.
		LinearLayout.LayoutParams lp_Layout_fila_separador = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),1);
		lp_Layout_fila_separador.setMargins(margen, 0, margen, 0);
		Layout_fila_margen.setBackgroundColor(Color.LTGRAY);
		Layout_fila_margen.setLayoutParams(lp_Layout_fila_separador);
		
		rel_layout_fila.addView(Layout_fila_margen);
		
		
		// Gives press feedback by multiplying the background with gray on press and with white on
		// release or cancel, which leaves the colors unchanged. Returning false lets the click
		// listener still receive the events. A row with no background throws, and the error is
		// logged.
		Layout_fila.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (event.getAction()==MotionEvent.ACTION_DOWN) {
                        ((LinearLayout)v).getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                    } else if (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) {
                        ((LinearLayout)v).getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }
        });
		
		
		// The ids travel to the click handler as a JSON tag, which onClick parses back from the
		// tag's string form.
		JSONObject jsonparams = new JSONObject();
		try {
			jsonparams.put("idServiceProduct",idServiceProduct );
			jsonparams.put("id_objeto",id_objeto );
			jsonparams.put("id_combo",idCombo );
			Layout_fila.setTag(jsonparams);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		//ABRIR FORMULARIO RESERVABLE
		Layout_fila.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{
				
				// Only modules in the reservable list react to a row tap. They open the booking
				// form with the row's ids and the screen's voucher, and any other module ignores
				// the tap.
				if(lista_modulos_catalogo_reservable.contains(id_modulo))
				{
					try{
						JSONObject jsontag = new JSONObject(v.getTag().toString());
						int idServiceProduct=jsontag.getInt("idServiceProduct");
						int id_objeto=jsontag.getInt("id_objeto");
						int id_combo=jsontag.getInt("id_combo");
						
						UtilsNavegacion.va_a_booking_form(context, modulo_Generico, String.valueOf(id_objeto), String.valueOf(idServiceProduct), String.valueOf(id_voucher), String.valueOf(id_combo));
						
					}catch(JSONException e1){
						e1.printStackTrace();
						
					}
					
				}
				
			}         
		});
		
		return rel_layout_fila;
	}
	
	//****************************** CARGAR INFORMACION FIN ********************************************
	
	
	public void prepareAndCargarInfo()
	{
		try
		{
			// The reservable list is filled before Cargar_Info_Template_SR1, because the rows it
			// builds read the list on click. Any exception ends the load without notice, including
			// the badge update.
			lista_modulos_catalogo_reservable=Utils.ini_lista_modulos_catalogo_reservable_SR1();
			Cargar_Info_Template_SR1();
			
			// Shows the number of items in the cart on the nav bar icon after the rows, and any
			// missing cart entries, have been created.
			Gestion_Nav_Bar.LoadImagenRightGlobo("ICON_NUMBER_PRODUCTS_ADDED_ROOM_SERVICE_IMAGE",FuncionesRoomServices.ObtenerRoomNumberElementCart(),"TEXT_TOTAL_PRODUCTS_ADDED_ROOM_SERVICE_FONT");
						
		}catch(Exception e)
		{
			
		}
		
	
	}

	/**
	 * No action is taken for refresh events.
	 */
	@Override
	public void onChangeCustomPickerRefresh(int id_tx_refresh, int pos) {
		
	}

	@Override
	public void onChangeCustomPicker() {
		// Called after each picker change, so the nav bar badge keeps showing the current cart
		// count.
		Gestion_Nav_Bar.LoadImagenRightGlobo("ICON_NUMBER_PRODUCTS_ADDED_ROOM_SERVICE_IMAGE",FuncionesRoomServices.ObtenerRoomNumberElementCart(),"TEXT_TOTAL_PRODUCTS_ADDED_ROOM_SERVICE_FONT");
		
	}

	/**
	 * No action is taken for detail events.
	 */
	@Override
	public void onChangeCustomPickerDetail(Class_Room_Services class_room_services) {
		
	}
	
	
}
