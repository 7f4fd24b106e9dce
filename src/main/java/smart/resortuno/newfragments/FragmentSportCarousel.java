/*
 * Shows a sports item's bookable days as swipeable tabs, one FragmentSportCalendar page per date
 * range. onCreateView builds an empty gray background via CargarTemplate and reads module, item,
 * name and voucher from the last navigation entry. It then starts a background task that loads the
 * module item. The task's post-execute step calls Cargar_Info_Template_SR1, which sizes the tab
 * strip and pager, turns the current season's booking-day range into date ranges, and hands one
 * page per range to the adapter. Every template id takes this same path. State sits in static
 * fields shared across instances.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.resortuno.elment_interface.FragmentAdapterCalendarSport;
import smart.resortuno.elment_interface.FragmentSportCalendar;
import smart.resortuno.elment_interface.PageListenerChange;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.Class_Calendar_Range_Date;
import smart.resortuno.lib.FuncionesBookings;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.pageindicator.PagerSlidingTabStrip;
import smart.resortuno.pageindicator.TabPageIndicator;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.templates.TemplateType;

public class FragmentSportCarousel extends Fragment implements TabButtonControl,FragmentControl,PageListenerChange{
	
	static LinearLayout Layout_Cabecera;
	static LinearLayout Layout_Fondo;	
	static TabPageIndicator indicator; 
	static PagerSlidingTabStrip tabs; 
	static ViewPager viewPager;
	static FragmentAdapterCalendarSport adapter;
	static Context context;
	static View view = null;
	static int id_Template = 0;
	static int Item = 0;
	static String Name = "";
	/**
	 * Filled by the background task. Its current season supplies the booking-day range; if it is
	 * null, Cargar_Info_Template_SR1 throws inside its try and no pages are added.
	 */
	static Modulo_Generico moduloGenerico;
	static int id_modulo = 0;
	static int id_item = 0;
	static int id_voucher = 0;
	static PageListenerChange pageListenerChange;
	/**
	 * One entry per page, in pager order. The same list is given to the adapter.
	 */
	static ArrayList<Class_Calendar_Range_Date>Array_Class_Calendar_Range_Date = null;
	
	int currentPosition = 0;
	
	public FragmentSportCarousel() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the root view's drawables and drops the view references; the other statics keep
		// their values.
		try {
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
							
			Layout_Fondo = null;
			view = null;
			System.gc();
			
		} catch (Exception e) {
			
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		
		// Read here, but every branch of CargarTemplate builds the same layout.
		id_Template = TemplateType.getTemplateEstablishment();
		
		View view=CargarTemplate(container, id_Template);
		
		// Set after CargarTemplate, which uses the container's own context.
		// Cargar_Info_Template_SR1 and the task read this static later.
		context=container.getContext();
		
		Gestion_Nav_Bar.HideALLOnlyLeft();
		
		NavegacionMenuManager.setBackTabNuevoManager();
	
		// Reset so that a missing or non-numeric voucher leaves 0, not the previous instance's
		// value.
		id_modulo=0;
		id_item=0;
		id_voucher=0;
		
		pageListenerChange = this;
		
		try {
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){	
				Navegacion nav=Almacen_Navegacion.Obtener_Ultimo_Elemento();
				try {
					// If reading or showing the name throws, the app logo is shown in the nav bar
					// instead.
					Name=nav.Obtener_Parametro("name");	
					Gestion_Nav_Bar.ChangeTextNavBar(Name);
				} catch (Exception e) {
					Gestion_Nav_Bar.LoadLogoApp();
				}
				// "module" is required; a side-menu row gives no "item", and the module's first item
				// is then the one shown. A non-numeric value skips the data load.
				id_modulo=Integer.valueOf(nav.Obtener_Parametro("module"));	
				id_item=nav.Obtener_Parametro("item") != null ? Integer.valueOf(nav.Obtener_Parametro("item")) : Funciones_Utilidades.Obtener_Todos_Item_Modulo(id_modulo, context, null, null).get(0).getid_Item();
				try {				
					// A missing or non-numeric voucher is ignored, leaving 0.
					id_voucher=Integer.valueOf(nav.Obtener_Parametro("voucher"));
					Log.d("PRUEBA_JSON", "id_voucher: " + id_voucher);
				} catch (Exception e) {
					
				}				
				// Started only after id_modulo and id_item are set, because doInBackground reads
				// them.
				new CargandoInfoSegundoPlano().execute();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		

		return view;
	}
	
	@Override
	public void backTabButtonAction() {
		try {
		Almacen_Navegacion.Back_Navegation_View();
		} catch (Exception e) {
			
		}
	}

	@Override
	public void nextTabButtonAction() {
	}
	
	@Override
	public void optionTabButtonAction(String identificador, int option) {
		
	}
	
	/**
	 * Every case calls the same builder. The result is stored in the static view, which onDestroy
	 * releases.
	 */
	public static View CargarTemplate(ViewGroup container,int id_Template){
		switch (id_Template) {
		case 4:
			try {
				view=Cargar_Template_SR1(container);
			} catch (Exception e) {
				
			}
			break;
		case 5:
			try {
				view=Cargar_Template_SR1(container);
			} catch (Exception e) {
				
			}
			break;
		case 7:
			try {
				view=Cargar_Template_SR1(container);
			} catch (Exception e) {
				
			}
			break;
		default:
			try {
				view=Cargar_Template_SR1(container);
			} catch (Exception e) {
				
			}
			
			break;
		}
		
		return view;
	}
	
	//CARGAR TEMPLATE SR1
	public static View Cargar_Template_SR1(ViewGroup container){
        // Uses the container's context, since the static context is not yet set when this runs
        // from onCreateView.
        Context context = container.getContext(); 
        //CREAR LINEAR LAYOUT
        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root); 
          
		// An empty click listener makes the root clickable, so taps on it are consumed rather than
		// passed to views beneath.
		Layout_root.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View arg0) {
		    	
		    }
		});
		
        //CREAR LINEAR PARA EL FONDO
		Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo); 
        Layout_Fondo.setBackgroundColor(Color.GRAY);
        Layout_root.addView(Layout_Fondo);
        return Layout_root;
	}
	
	/**
	 * Needs Layout_Fondo built, context set, and moduloGenerico loaded. The header height comes
	 * from one helper; the content height is derived from the fragment's view height.
	 */
	public static void Cargar_Info_Template_SR1(){
		//ALTO DE LA VIEW
		int Alto_View = FunctionTemplateView.getSizeHeightViewFragmentApp(context);
		int alto_slider=FunctionTemplateView.getViewHeightHeaderTabGooglePlay(context);	
		int alto_content=FunctionTemplateView.getViewHeightContentTabGooglePlay(context, Alto_View);
		
		
		//********** SLIDER**************
		Layout_Cabecera=new LinearLayout(context);	
	    LinearLayout.LayoutParams lp_Layout_Cabecera = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,alto_slider);
	    Layout_Cabecera.setLayoutParams(lp_Layout_Cabecera);
	    Layout_Fondo.addView(Layout_Cabecera);
	    
	    tabs = new PagerSlidingTabStrip(context);	   
	    LinearLayout.LayoutParams lp_tabs = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, alto_slider);
	    tabs.setLayoutParams(lp_tabs);
	    Layout_Cabecera.addView(tabs);
        //************************************
        
   		viewPager = new ViewPager(context);   		
        // The pager spans the full device width and the content height computed above.
        LinearLayout.LayoutParams lp_viewPager = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), alto_content);
        viewPager.setLayoutParams(lp_viewPager); //asignar al view pager el layout
        
        LinearLayout Layout_Pager = new LinearLayout(context);
	    LinearLayout.LayoutParams lp_Layout_Pager = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), alto_content);
	    Layout_Pager.setLayoutParams(lp_Layout_Pager);
	    Layout_Fondo.addView(Layout_Pager);
	    
	    //Imagen de Pager
	    Layout_Pager.addView(viewPager);
	    // Puts the sports background image on the pager's container, behind the pages.
	    Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Pager, 2, "MAIN_BACKGROUND_SPORTS_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(context), alto_content, 0, 0);
	               
	    
	    //va a generar el fragment dependiendo de la cantidad de dias que tenga la season
	    try {
			    //METODO QUE RETORNA LOS RANGOS DE FECHAS
	        	Array_Class_Calendar_Range_Date = FuncionesBookings.getDateLetsPlay(moduloGenerico.getcurrentSeason().getBookingDaysRange(), String.valueOf(id_item));
	    		
		        //CREAR ARRAY CON LOS FRAGMENTOS
		        ArrayList<FragmentSportCalendar> listaFragments = new ArrayList<FragmentSportCalendar>();  
		        
				// Each page gets the keys titulo, id_item, Fecha and Name_Service in its
				// arguments. Name is the same for every page.
				for(int i=0 ; i < Array_Class_Calendar_Range_Date.size() ; i++){		
					
					Log.d("MESSAGE", "titulo " + Array_Class_Calendar_Range_Date.get(i).getFecha_Format());
					Log.d("MESSAGE", "id_item" + Array_Class_Calendar_Range_Date.get(i).getItem_id());
					Log.d("MESSAGE", "Fecha" + Array_Class_Calendar_Range_Date.get(i).getFecha_Call());
					Log.d("MESSAGE", "Fecha" + Array_Class_Calendar_Range_Date.get(i).getFecha_Call());
					FragmentSportCalendar fragment = new FragmentSportCalendar();
					Bundle data = new Bundle();
					data.putString("titulo", Array_Class_Calendar_Range_Date.get(i).getFecha_Format());
					data.putString("id_item", Array_Class_Calendar_Range_Date.get(i).getItem_id());
					data.putString("Fecha", Array_Class_Calendar_Range_Date.get(i).getFecha_Call());
					data.putString("Name_Service", Name);
					fragment.setArguments(data);
					listaFragments.add(fragment);			
					
				}
			
		        // The cast requires this fragment to be hosted in a FragmentActivity; otherwise
		        // the catch below skips the pager setup.
		        FragmentManager fmp = ((FragmentActivity) context).getSupportFragmentManager();  
		        
		        adapter = new FragmentAdapterCalendarSport(fmp, listaFragments,Array_Class_Calendar_Range_Date);  
			    
		        viewPager.setAdapter(adapter); //ASIGNAR AL VIEWPAGER EL ADAPTER
			    // Gives the code-built pager a view id, since a view created in code has none.
			    viewPager.setId(Utils.getNumberId());
			   
			  //************** CONFIGURAR SLIDER (GENERAL TAB PAGER GOOGLE PLAY)************************
			    Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Cabecera, 2,"BACKGROUND_OPTIONS_GENERAL_SLIDER_GOOGLE_PLAY_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()),Utils.getWidthDevice(context), alto_slider, 0, 0);
			    
			    tabs.setIndicatorColor(Funciones_Utilidades.ObtenerColorForKey(context, "UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR"));
			    tabs.setTextKeyFocus("OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
				tabs.setTextKeyNormal("OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
				//*****************************************************************
				
			    tabs.setMargen_central(5);
			    tabs.setDividerPadding(0);
			    tabs.setVerticalSeparators(true);
			    // Registers this fragment as the page listener, so page changes call
			    // onSelectedPage.
			    tabs.setListenerPage(pageListenerChange);
			    tabs.setViewPager(viewPager);
			    
		} catch (Exception e) {
			
		}
	
	}
	
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
		
		public CargandoInfoSegundoPlano() {
			
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(Boolean success) {			
			
			// Runs on the UI thread after loading; every template id calls the same builder.
			switch (id_Template) {
			case 4:
				try{
					Cargar_Info_Template_SR1();
				}catch (Exception e) {
					
				}
				break;
			case 5:
				try{
					Cargar_Info_Template_SR1();
				}catch (Exception e) {
					
				}
				break;
			case 7:
				try{
					Cargar_Info_Template_SR1();
				}catch (Exception e) {
					
				}
				break;
			default:
				try{
					Cargar_Info_Template_SR1();
				}catch (Exception e) {
					
				}
				break;
			}
		}

		@Override
		protected Boolean doInBackground(Integer... arg0) {

			
			// Loads the item off the UI thread. A failure is swallowed and true is still returned,
			// so the builder runs regardless.
			try {
				moduloGenerico = Funciones_Utilidades.Obtener_Item_Modulo(id_modulo,id_item,context,null,null);
			} catch (Exception e) {
				
			}
			
			
			return true;
		}

	}

	@Override
	public void onSelectedPage(int position) {
		
		// Gets the fragment for the selected position from the adapter and tells it to refresh for
		// that position. The adapter must already be set, or the call throws.
		FragmentSportCalendar frg =  (FragmentSportCalendar) adapter.instantiateItem(viewPager, position);  
	    frg.onResumeFragment(position);
	}


}
