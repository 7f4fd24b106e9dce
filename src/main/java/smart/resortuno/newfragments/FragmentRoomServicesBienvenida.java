/*
 * Shows the room service welcome screen: a header image with a title, an explanatory text and one
 * button per service turn, where each button opens screen 66. onCreateView builds the empty view
 * tree through CargarTemplate and keeps its pieces in static fields. When the navigation store has
 * a last element, it reads that element's voucher parameter and starts CargandoInfoSegundoPlano.
 * That task loads the items of module 18 off the UI thread and keeps the first as modulo_Generico.
 * Its onPostExecute then calls Cargar_Info_Template_SR1, which fills the stored views and adds
 * turn rows from ObtenerBotonNew whose touch listeners switch to the selected look while pressed.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesRoomServices;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.TurnosItem;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.views.Utils_componets_View;

/**
 * Implements TabButtonControl so the tab bar can route back, next and option actions here; only
 * the back action does anything.
 */
public class FragmentRoomServicesBienvenida extends Fragment implements TabButtonControl, FragmentControl
{
	/**
	 * The views and loaded data are static so the static builders, the button listeners and the
	 * AsyncTask callback can all reach them; each onCreateView overwrites them, and onDestroy
	 * clears only Layout_Fondo and view.
	 */
	static CacheImageView ImageView_Principal_Destacada;
	static LinearLayout Layout_Fondo;
	static LinearLayout Layout_Inferior_Botones,Layout_Botones;

	static ScrollView ScrollView_General;
	static TextView TextView_Titulo,TextView_SubTitulo,TextView_Explication;
	static ScrollView ScrollView_Botones;
	/**
	 * Set from the container in onCreateView and used by Cargar_Info_Template_SR1, both button
	 * builders and doInBackground, so it must be assigned before the background task is executed.
	 */
	static Context context;
	static View view=null;
	/**
	 * Read from TemplateType before building; CargarTemplate and onPostExecute both switch on it,
	 * and ids 4, 5 and 7 all map to the SR1 layout.
	 */
	static int id_Template=0;
	/**
	 * First room service module, assigned only in doInBackground and never reset here, so a failed
	 * or empty load leaves the value from an earlier load.
	 */
	static Modulo_Generico modulo_Generico=null;
	static ArrayList<Modulo_Generico> array_modulo_room_services = new ArrayList<Modulo_Generico>();
	/**
	 * Voucher taken from the last navigation element, with -1 meaning none was parsed; the click
	 * handlers forward it unless it is 0, so with no voucher the turn screen receives "voucher" =
	 * "-1".
	 */
	static int id_voucher=-1;

	@Override
	public void onDestroy()
	{
		// Releases the drawables of the stored tree and drops the static references so they stop
		// holding the destroyed views; any exception is ignored so destruction always completes.
		super.onDestroy();
		try
		{
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo=null;
			view=null;
			System.gc();
		}
		catch(Exception e){}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
		// The template id must be read before CargarTemplate, which switches on it to pick the
		// layout.
		id_Template=TemplateType.getTemplateEstablishment();
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.LoadLogoApp();
		// CargarTemplate also stores the tree in the static view field, which onDestroy later
		// releases.
		View view=CargarTemplate(container,id_Template);
		// The shared context is set only after the tree is built; Cargar_Template_SR1 takes its
		// own context from the container instead.
		context = container.getContext();
		FuncionesRoomServices.VaciarArray();
		// Only template 4 with changed nav bar texts relabels the bar with module 18's name in the
		// default language; a name that Utils.checkStr rejects keeps the current label.
		if(Clase_Configuracion.navbar_tx_cambiados==true && id_Template==4)
		{
			String namenavbar=Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(18, context);
			if(Utils.checkStr(namenavbar))
			{
				Logger.debugSR1_Basic("NAVBAR_NAVIGATION", "pinta : "+namenavbar);
				Gestion_Nav_Bar.ChangeTextNavBar(namenavbar);
			}
		}
		NavegacionMenuManager.setBackTabNuevoManager();
		// Reset on every creation so a voucher from an earlier visit never carries over; a missing
		// or non-numeric parameter throws inside the inner try and leaves -1.
		id_voucher=-1;
		try {
			// The background load runs only when the navigation store has a last element;
			// otherwise the screen keeps its empty layout with no turn buttons.
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento() !=null)
			{
				Navegacion navegacion=Almacen_Navegacion.Obtener_Ultimo_Elemento();
				try {
					id_voucher = Integer.valueOf(navegacion.Obtener_Parametro("voucher"));
				} catch (Exception e1) {}
				
				CargandoInfoSegundoPlano cargandoInfoSegundoPlano = new CargandoInfoSegundoPlano();
				cargandoInfoSegundoPlano.execute();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	@Override
	public void backTabButtonAction() {
		// Delegates back navigation to Almacen_Navegacion; any exception is swallowed so the tab
		// bar call never fails.
		try {
			Almacen_Navegacion.Back_Navegation_View();
		} catch (Exception e) {
		}
	}

	@Override
		public void nextTabButtonAction() {
	}

	@Override
	public void optionTabButtonAction(String identificador, int option){
	}

	/**
	 * Chooses the layout for the template id: 4, 5 and 7 all build the SR1 tree, and 4 also loads
	 * the nav bar home button first. Build failures are swallowed, and any other id builds
	 * nothing, so the result is whatever the static view field already holds, possibly null.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template)
	{
		switch (id_Template)
		{
		case 4:
			Gestion_Nav_Bar.loadNavBarHomeButton();
			try
			{
				view = Cargar_Template_SR1(container);
			}
			catch (Exception e){ }
			break;

		case 5:
			try
			{
				view = Cargar_Template_SR1(container);
			}
			catch (Exception e){ }
			break;

		case 7:
			try
			{
				view = Cargar_Template_SR1(container);
			}
			catch (Exception e){ }
			break;
		default:
			break;
		}

		return view;
	}

	public static View Cargar_Template_SR1(ViewGroup container)
	{
		Context context = container.getContext();

		LinearLayout Layout_root = new LinearLayout(context);
		LayoutParams lp_Layout_root = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// Setting a listener makes the root clickable, so taps on empty areas are consumed here
		// instead of reaching views beneath the fragment.
		Layout_root.setOnClickListener(new OnClickListener()
		{			
			@Override
			public void onClick(View arg0)
			{}
		});

		ScrollView_General = new ScrollView(context);
		android.widget.FrameLayout.LayoutParams lp_ScrollView_General = new android.widget.FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);		
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);
		Layout_root.addView(ScrollView_General);


		// Scroll content that later receives the background image; its minimum height of 90% of
		// the screen keeps it tall even with little content, e.g. 1440 px on a 1600 px screen.
		Layout_Fondo = new LinearLayout(context);
		LayoutParams lp_Layout_Fondo = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		int margen=Utils.getTamanioMargenTemplate(context);
		lp_Layout_Fondo.setMargins(margen,margen,margen,margen);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context)*0.9));
		ScrollView_General.addView(Layout_Fondo);
	

		Utils.getTamanioMargenTemplate(context);
		
		RelativeLayout Relative_Superior=new RelativeLayout(context);
		// The header is 40% of screen height (640 px on a 1600 px screen); the featured image
		// fills it, and a title band of 17% (272 px) is pinned to its bottom.
		RelativeLayout.LayoutParams lp_Relative_Superior= new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.4));
		Relative_Superior.setLayoutParams(lp_Relative_Superior);
		Layout_Fondo.addView(Relative_Superior);							
			
		ImageView_Principal_Destacada=new CacheImageView(context);
		RelativeLayout.LayoutParams lp_ImageView=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
		Relative_Superior.addView(ImageView_Principal_Destacada);
		
		LinearLayout Layout_Titulo_Subtitulo=new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Titulo_Subtitulo= new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context)*0.17));
		lp_Layout_Titulo_Subtitulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Layout_Titulo_Subtitulo.setOrientation(LinearLayout.VERTICAL);
		Layout_Titulo_Subtitulo.setLayoutParams(lp_Layout_Titulo_Subtitulo);
		Relative_Superior.addView(Layout_Titulo_Subtitulo);
		

		TextView_Titulo=new TextView(context);
		RelativeLayout.LayoutParams lp_TextView_Titulo=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.17));	
		TextView_Titulo.setLayoutParams(lp_TextView_Titulo);	
		Layout_Titulo_Subtitulo.addView(TextView_Titulo);
		
	
		RelativeLayout Relative_Inferior=new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Relative_Inferior=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Relative_Inferior.setLayoutParams(lp_Relative_Inferior);
		Layout_Fondo.addView(Relative_Inferior);
		
		//Texto explicativo
		TextView_Explication=new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Explication=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);	
		TextView_Explication.setLayoutParams(lp_TextView_Explication);
		Layout_Fondo.addView(TextView_Explication);
		
		// Container for the turn buttons; its minimum height is half the screen width (540 px when
		// 1080 px wide), with the template margin below it.
		Layout_Botones=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Botones=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp_Layout_Botones.setMargins(0,0,0,Utils.getTamanioMargenTemplate(context));
		Layout_Botones.setOrientation(LinearLayout.VERTICAL);
		Layout_Botones.setMinimumHeight((int)(Utils.getWidthDevice(context)*0.5));
		Layout_Botones.setLayoutParams(lp_Layout_Botones);
		Layout_Fondo.addView(Layout_Botones);
		
		
		return Layout_root;
	}

	/**
	 * Fills the views stored by Cargar_Template_SR1, so it must run after that and on the UI
	 * thread, as onPostExecute does. tam_margen is 1.5 times the template margin, e.g. 20 px gives
	 * 30 px, and every turn button uses it.
	 */
	public static void Cargar_Info_Template_SR1()
	{
		int tam_margen=(int)(Utils.getTamanioMargenTemplate(context)*1.5);
		int tam_margen_porcent=(int)(Utils.getTamanioMargenTemplatePorcent(context)*1.5);
		//Capa de fondo
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo,2,"MAIN_BACKGROUND_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(1, context),Utils.getWidthDevice(context), Utils.getHeightDevice(context),1,0);
		//CONFIGURAMOS TITLE
		Funciones_Utilidades.Obtener_Image_Template(context, TextView_Titulo, 4,"MAIN_DECORATION_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(1, context), TextView_Titulo.getWidth(), TextView_Titulo.getHeight(),0,0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "ROOM_SERVICE"), context, "WELCOME_TEXT_ROOM_SERVICE_FONT", TextView_Titulo,4,Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL,0,0,0,Utils.getTamanioMargenTemplatePorcent(context));
		
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "WELCOME_TO_ROOM_SERVICE"), context, "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Explication,4,Gravity.CENTER_VERTICAL|Gravity.LEFT,tam_margen_porcent,Utils.getTamanioMargenTemplatePorcent(context),tam_margen_porcent,Utils.getTamanioMargenTemplatePorcent(context));
		
		//CONFIGURAMOS IMAGEN SUPERIOR
		if(modulo_Generico!=null && modulo_Generico.getimages()!=null && modulo_Generico.getimages().size()>0)
		{
			ImageView_Principal_Destacada.setImageById(context, String.valueOf(modulo_Generico.getimages().get(0)), Utils.getTamanoMedianoImage(context), ImageView_Principal_Destacada.getWidth(), ImageView_Principal_Destacada.getHeight(), 0,true,3,2,0,6,0);
		}
		else
		{
			//Imagen por defecto si el módulo no tiene imágenes
			UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 3, "");

		}
		
		//CONFIGURAR botones de turnos
		if(modulo_Generico!=null)
		{
			try {
				ArrayList<TurnosItem> arr_turnos_items=modulo_Generico.getTurns();
				if(arr_turnos_items!=null)
				{
					for (int j = 0; j < arr_turnos_items.size(); j++)
					{
						// The first turn gets the day icon and every later one the night icon, so
						// three turns show day, night, night.
						String key_icon_turn="ROOM_SERVICE_TURN_DAY_IMAGE";
						if(j!=0)
						{
							key_icon_turn="ROOM_SERVICE_TURN_NIGHT_IMAGE";
						}
							
					    // Button height is 20% of screen width, e.g. 216 px on a 1080 px screen.
					    Layout_Botones.addView(ObtenerBotonNew((int)(Utils.getWidthDevice(context)*0.2), tam_margen, arr_turnos_items.get(j),key_icon_turn));	    
					}
				}
			} catch (Exception e) {
			e.printStackTrace();
			}
		}
		
	}

	/**
	 * Builds one turn row: a background box with an icon on the left and a column with the turn
	 * name and its "start - end" time. The row width is screen width minus both margins, so 1080
	 * px with margin 30 gives 1020 px, and the icon is a square of 10% of screen width (108 px).
	 */
	static public View ObtenerBotonNew(int tamanio_boton,int tamanio_margen, TurnosItem turno,String key_icon_turn)
	{
		int width_button=Utils.getWidthDevice(context)-(tamanio_margen*2);
		int width_icon=(int) (Utils.getWidthDevice(context)*0.1);
		// The times are formatted once and reused by the label and by both touch states.
		String starts=Utils.getHourMinutes(turno.getStarts());
	    String ends=Utils.getHourMinutes(turno.getEnds());
	    
	    final LinearLayout viewLayout_Content_horizontal=(LinearLayout) Utils_componets_View.getView_Key_MargenFull(8, context, width_button, tamanio_boton, "BACKGROUND2_TURNS_LIST_ROOM_SERVICE_IMAGE", 24, tamanio_margen, tamanio_margen, tamanio_margen,0,Gravity.CENTER);
	    //Imagen izquierda
	    CacheImageView imagen_icon=new CacheImageView(context);
	    LinearLayout.LayoutParams params_imagen_icon_caja = new LinearLayout.LayoutParams(width_icon, width_icon);
	    params_imagen_icon_caja.setMargins(tamanio_margen, 0, tamanio_margen, 0);
	    imagen_icon.setLayoutParams(params_imagen_icon_caja);
	    imagen_icon.setScaleType(ScaleType.FIT_CENTER);
	    Funciones_Utilidades.Obtener_Image_Template_Plus(context, imagen_icon, 8, key_icon_turn, Utils.getTamanioImageDownload(1, context), width_icon, width_icon, 0, 0, 1);
	    viewLayout_Content_horizontal.addView(imagen_icon);
	    
	    final LinearLayout viewLayout_Content_text=(LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, 0, tamanio_margen, 0,Gravity.CENTER_VERTICAL|Gravity.LEFT);
	    viewLayout_Content_horizontal.addView(viewLayout_Content_text);
	    
	    final TextView textview_text_Name= (TextView)Utils_componets_View.getView_Key_Margen_Font(2, context,turno.getTurnName(), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,null,-1,FunctionTemplateView.m_p_w_for_w_value(context, 0),FunctionTemplateView.m_p_h_for_w_value(context,0),FunctionTemplateView.m_p_w_for_w_value(context,0),0,Gravity.CENTER_VERTICAL|Gravity.LEFT,"TEXT_TURNS_LIST_ROOM_SERVICE_FONT",Gravity.CENTER_VERTICAL|Gravity.LEFT);
		viewLayout_Content_text.addView(textview_text_Name);
		
		final String text=starts+" - "+ends;
		final TextView textview_text_Time= (TextView)Utils_componets_View.getView_Key_Margen_Font(2, context,text, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,null,-1,FunctionTemplateView.m_p_w_for_w_value(context, 0),FunctionTemplateView.m_p_h_for_w_value(context,0),FunctionTemplateView.m_p_w_for_w_value(context,0),0,Gravity.CENTER_VERTICAL|Gravity.LEFT,"TEXT_TIMES_LIST_ROOM_SERVICE_FONT",Gravity.CENTER_VERTICAL|Gravity.LEFT);
		viewLayout_Content_text.addView(textview_text_Time);
		
		// Only the text column has listeners, so taps on the icon do not open the turn.
		viewLayout_Content_text.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View arg0)
			{
				Log.d("PRUEBA_JSON", "onclick sobre el boton");
				// Parameters for screen 66: the voucher unless it is 0, the turn id and the
				// upper-cased turn name, kept sorted by key in the TreeMap.
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				if(id_voucher!=0)
			  		parametros_tree.put("voucher",String.valueOf(id_voucher));
				parametros_tree.put("turn",String.valueOf(turno.getId()));
				parametros_tree.put("name",turno.getTurnName().toUpperCase());
		 		// The element is pushed onto Almacen_Navegacion before ManagerInterno.show, just
		 		// as this fragment reads its own voucher from the store's last element.
		 		Navegacion navegacion =new Navegacion(66,0, parametros_tree);
		 		Almacen_Navegacion.Aniadir_Elemento(navegacion);
		 		
		 		 ManagerInterno.show(66,MenuManager.getMeFragmentManager(),1,0,String.valueOf(66));
			}
		});
		
		// On press, switches the background and fonts to the selected keys; on release or cancel,
		// restores the normal ones. Returning false leaves the event unconsumed, so the click
		// listener still fires.
		viewLayout_Content_text.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
					Funciones_Utilidades.Obtener_Image_Template(context,viewLayout_Content_horizontal, 2, "BACKGROUND_SELECTED_TURN_LIST_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(3, context), width_button, tamanio_boton,0,0);
					Funciones_Utilidades.Pon_Atributos_texto_Full(turno.getTurnName(), context, "TEXT_SELECTED_TURNS_LIST_ROOM_SERVICE_FONT", textview_text_Name,4,Gravity.CENTER_VERTICAL|Gravity.LEFT,0,0,0,0);
					Funciones_Utilidades.Pon_Atributos_texto_Full(starts+" - "+ends, context, "TEXT_SELECTED_TIMES_LIST_ROOM_SERVICE_FONT", textview_text_Time,4,Gravity.CENTER_VERTICAL|Gravity.LEFT,0,0,0,0);
					
				}
				else if (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL )
				{	
					Funciones_Utilidades.Obtener_Image_Template(context,viewLayout_Content_horizontal, 2, "BACKGROUND2_TURNS_LIST_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(3, context), width_button, tamanio_boton,0,0);
					Funciones_Utilidades.Pon_Atributos_texto_Full(turno.getTurnName(), context, "TEXT_TURNS_LIST_ROOM_SERVICE_FONT", textview_text_Name,4,Gravity.CENTER_VERTICAL|Gravity.LEFT,0,0,0,0);
					Funciones_Utilidades.Pon_Atributos_texto_Full(starts+" - "+ends, context, "TEXT_TIMES_LIST_ROOM_SERVICE_FONT", textview_text_Time,4,Gravity.CENTER_VERTICAL|Gravity.LEFT,0,0,0,0);					
				}
			return false;
			}
		});
	    
		return viewLayout_Content_horizontal;
	}
	
	
	/**
	 * Builds a turn button as one label, "NAME (startH - endH)", over a background that is screen
	 * width minus two template margins wide. It has the same click parameters and press look as
	 * ObtenerBotonNew, and the returned wrapper holds the clickable box.
	 */
	static public View ObtenerBoton(int tamanio_boton,int tamanio_margen, TurnosItem turno)
	{
		RelativeLayout Layout_Fondo=new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Fondo=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp_Layout_Fondo.addRule(RelativeLayout.ALIGN_BOTTOM);
		lp_Layout_Fondo.setMargins(0, 0, 0, 0);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		
		RelativeLayout Layout_Fondo_Boton=new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Fondo_Boton=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, tamanio_boton);
		lp_Layout_Fondo_Boton.setMargins(tamanio_margen, tamanio_margen, tamanio_margen, 0);
		int ancho_boton=Utils.getWidthDevice(context)-(Utils.getTamanioMargenTemplate(context)*2);
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo_Boton, 1, "BACKGROUND2_TURNS_LIST_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(3, context), ancho_boton, tamanio_boton,0,0);
		Layout_Fondo_Boton.setLayoutParams(lp_Layout_Fondo_Boton);
		Layout_Fondo.addView(Layout_Fondo_Boton);
			
		Layout_Fondo_Boton.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View arg0)
			{
				Log.d("PRUEBA_JSON", "onclick sobre el boton");
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				if(id_voucher!=0)
			  		parametros_tree.put("voucher",String.valueOf(id_voucher));
				parametros_tree.put("turn",String.valueOf(turno.getId()));
				parametros_tree.put("name",turno.getTurnName().toUpperCase());
		 		Navegacion navegacion =new Navegacion(66,0, parametros_tree);
		 		Almacen_Navegacion.Aniadir_Elemento(navegacion);
		 		
		 		 ManagerInterno.show(66,MenuManager.getMeFragmentManager(),1,0,String.valueOf(66));
			}
		});
		
		TextView TextView_Boton=new TextView(context);
		RelativeLayout.LayoutParams lp_TextView_Boton=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp_TextView_Boton.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp_TextView_Boton.setMargins(0, 0, 0, 0);
		TextView_Boton.setLayoutParams(lp_TextView_Boton);
		
		String starts=Utils.getHourMinutes(turno.getStarts());
	    String ends=Utils.getHourMinutes(turno.getEnds());
		Funciones_Utilidades.Pon_Atributos_texto_Full(turno.getTurnName().toUpperCase()+" ("+starts+"H - "+ends+"H)", context, "TEXT_TURNS_LIST_ROOM_SERVICE_FONT", TextView_Boton,4,Gravity.CENTER_VERTICAL|Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
		
		Layout_Fondo_Boton.addView(TextView_Boton);
		Layout_Fondo_Boton.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
					Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo_Boton, 1, "BACKGROUND_SELECTED_TURN_LIST_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(3, context), ancho_boton, tamanio_boton,0,0);
					Funciones_Utilidades.Pon_Atributos_texto_Full(turno.getTurnName().toUpperCase()+" ("+starts+"H - "+ends+"H)", context, "TEXT_SELECTED_TURNS_LIST_ROOM_SERVICE_FONT", TextView_Boton,4,Gravity.CENTER_VERTICAL|Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
				}
				else if (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL )
				{					
					Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo_Boton, 1, "BACKGROUND2_TURNS_LIST_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(3, context), ancho_boton, tamanio_boton,0,0);
					Funciones_Utilidades.Pon_Atributos_texto_Full(turno.getTurnName().toUpperCase()+" ("+starts+"H - "+ends+"H)", context, "TEXT_TURNS_LIST_ROOM_SERVICE_FONT", TextView_Boton,4,Gravity.CENTER_VERTICAL|Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context),0,0,0);				
				}
			return false;
			}
		});
		return Layout_Fondo;
	}
	
	/**
	 * Loads room service data off the UI thread and then fills the screen on it; it reads the
	 * static context and id_Template, so both must be set before execute.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> 
	{
		public CargandoInfoSegundoPlano()
		{
		}
		@Override
		protected void onPreExecute()
		{
		}
		@Override
		protected void onPostExecute(final Boolean success)
		{
			// Uses the same template ids as CargarTemplate; any failure while filling is ignored
			// and leaves the empty layout.
			switch (id_Template)
			{
	
			case 4:
				try
				{
					Cargar_Info_Template_SR1();
				}
				catch (Exception e){ }
				break;
	
			case 5:
				try
				{
					Cargar_Info_Template_SR1();
				}
				catch (Exception e){ }
				break;
	
			case 7:
				try
				{
					Cargar_Info_Template_SR1();
				}
				catch (Exception e){ }
				break;
			default:
				break;
			}		
			
        }
		@Override
		protected Boolean doInBackground(final Integer... mparams)
		{
			try {
				// Loads every item of module 18; an exception or an empty list leaves
				// modulo_Generico unchanged, and true is returned in every case, so onPostExecute
				// always tries to fill the screen.
				array_modulo_room_services = Funciones_Utilidades.Obtener_Todos_Item_Modulo(18, context, null,null);
				if(array_modulo_room_services!=null && array_modulo_room_services.size()>0)
				{
					//Solo se usa el primer módulo de room service
					modulo_Generico=array_modulo_room_services.get(0);
				}
			} catch (Exception e) {}
			return true;
		}
	}
}
