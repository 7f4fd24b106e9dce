package smart.resortuno.newfragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import org.json.JSONArray;

import smart.resortuno.R;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.events.ClaseEventActividadesCalendarAdapter;
import smart.resortuno.events.ClaseEventSponsorsAdapter;
import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.events.ModuloEventActividadesCalendarAdapter;
import smart.resortuno.events.ModuloEventSponsorsAdapter;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.moduloUserSync.EventActivity;
import smart.resortuno.moduloUserSync.EventActivityCalendar;
import smart.resortuno.modulos.Funciones_Utilidades;

public class RecursosGraficos {
	public static class FragmentAdapterEventActividades extends PagerAdapter {
    
    private Context context;	
    private int ancho;
    private int alto;
    private int event_id;
    RelativeLayout Fondo;
 
    ArrayList<ModuloEventActividadesCalendarAdapter> ArrayList_EventCompany;
 
    public FragmentAdapterEventActividades(Context context,int ancho,int alto,ArrayList<ModuloEventActividadesCalendarAdapter> ArrayList_EventCompany,int event_id) {
        this.context = context;
        this.ancho = ancho;
        this.alto = alto;
        this.ArrayList_EventCompany = ArrayList_EventCompany;
        this.event_id = event_id;
    }
 
    @Override
    public CharSequence getPageTitle(int position) {
    	// The tab title is name_tipo formatted as a short day and month. So name_tipo is expected
    	// to hold a date for each page.
    	return UtilsDates.FormatearFechaDay_MonthShort(ArrayList_EventCompany.get(position).getName_tipo());
    }
    
    @Override
    public int getCount() {
        return ArrayList_EventCompany.size();
    }
 
    @Override
    public boolean isViewFromObject(View v, Object obj) {
        // This is an identity check against the page root returned by instantiateItem.
        return v == ((RelativeLayout) obj);
    }
 
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
    	
    	// DECLARAMOS VARIABLES 
    	
    	RelativeLayout Fondo_Page = new RelativeLayout(context);   
        RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho,alto);
    	Fondo_Page.setLayoutParams( lp_fondo_page );
        
        ScrollView ScrollView_General = new ScrollView(this.context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);
        Fondo_Page.addView(ScrollView_General);
        
        LinearLayout Layout_Principal  = new LinearLayout(this.context);
        Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context),LinearLayout.LayoutParams.MATCH_PARENT));
        Layout_Principal.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        Layout_Principal.setOrientation(LinearLayout.VERTICAL);
        
        Fondo = new RelativeLayout( context );
        // Fondo is overwritten on every instantiateItem call, so the field holds the most recently
        // built page's container. Its height is 20% of the screen, e.g. 384 px on a 1920 px
        // screen.
        Fondo.setLayoutParams( new LinearLayout.LayoutParams( Utils.getWidthDevice(context), ((int)(Utils.getHeightDevice(context)*0.2))));
        
	    final ModuloEventActividadesCalendarAdapter moduloResortCreditAdapter = ArrayList_EventCompany.get(position);
	    final String titulo = String.valueOf(moduloResortCreditAdapter.getName_tipo());
	    final String Tipo_RC = String.valueOf(moduloResortCreditAdapter.gettipo());
	    
	    // A day with no activities starts no task. It shows a centred "no results" message, 65% of
	    // screen height tall, instead.
	    if( moduloResortCreditAdapter.getItem().size() > 0 ){

	    	Fondo.addView(Layout_Principal);
	    	ScrollView_General.addView(Fondo);
	    	ClaseEventActividadesCalendarAdapter claseResortCreditAdapter = new ClaseEventActividadesCalendarAdapter(Layout_Principal,context,titulo,Tipo_RC,moduloResortCreditAdapter);
	    	new CargandoInfoContenedor(event_id,position).execute(claseResortCreditAdapter);
	    	  
	    }else{		    	
	    	final TextView TextView_No_Item = new TextView(context);
	    	TextView_No_Item.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), ((int)(Utils.getHeightDevice(context)*0.65))));
	    	TextView_No_Item.setGravity(Gravity.CENTER_HORIZONTAL+Gravity.CENTER_VERTICAL);
	    	TextView_No_Item.setText(Funciones_Utilidades.Obtener_String_Key(context, "TEXT_NO_RESULTS_ACTIVITIES"));
	    	TextView_No_Item.setTextSize(Utils.obtener_tam_letra_Titulo(context));  	
	    	Layout_Principal.addView(TextView_No_Item);
	    	
	    	Fondo.addView(Layout_Principal);
	    	ScrollView_General.addView(Fondo);	
	    }   
    ((ViewPager) container).addView(Fondo_Page);
    // The root view is both attached and returned as the page key. This keeps isViewFromObject and
    // destroyItem consistent.
    return Fondo_Page; 
    }
        
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }
    
    /**
     * This task builds one day's activity rows and then adds them to that page's layout. event_id
     * and position are captured per page so that clicks open the right event and day.
     */
    public class CargandoInfoContenedor extends AsyncTask<ClaseEventActividadesCalendarAdapter,Void,LinearLayout>{
    	
    	String identificador = "";
    	String id_imagen = "";
    	ArrayList<View> ArrayListVistas = new ArrayList<View>();
    	private int event_id = 0;
    	private int position = 0;
    	ProgressBar mDialog;
 		
    	public CargandoInfoContenedor(int event_id,int position){
    		this.event_id = event_id;
    		this.position = position;
    	}
    	    	
		@Override
		protected void onPreExecute() {}
		
		@Override
	    protected void onPostExecute(final LinearLayout layout) {
	    	
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
		        public void run() {
			    	int margenlateral = Utils.getTamanioMargenLateralPastillasEvents(context);
			    	// The card is 15% of screen height and the hour column is 20% of width. For
			    	// example, 1080x1920 gives a 288 px card and a 216 px hour column.
			    	int alto_pastilla = (int) (Utils.getHeightDevice(context)*0.15);
			    	int ancho_pastilla = Utils.getWidthDevice(context)-margenlateral;
			    	int ancho_horas = (int) (Utils.getWidthDevice(context)*0.20);
			    	
			    	// The loop uses views built in doInBackground, in activity order. An empty
			    	// list adds nothing.
			    	for (int i = 0; i < ArrayListVistas.size(); i++) {
					    layout.addView(ArrayListVistas.get(i)); 
					} 

			    	
		        }
		    });  
			
	    }
	    
		@Override
		protected LinearLayout doInBackground(final ClaseEventActividadesCalendarAdapter... params) {
			
			int margenlateral = Utils.getTamanioMargenLateralPastillasEvents(context);
			int margen = Utils.getTamanioMargenTemplatePorcent(context);
			int alto_pastilla = (int) (Utils.getHeightDevice(context)*0.15);
			
			int ancho_pastilla = Utils.getWidthDevice(context)-margenlateral;
	    	int ancho_horas = (int) (Utils.getWidthDevice(context)*0.20);
			
			final LinearLayout.LayoutParams lp_RelativeLayout_Fondo_Margen 		= new LinearLayout.LayoutParams( ancho_pastilla, alto_pastilla);
			final LinearLayout.LayoutParams lp_RelativeLayout_Fondo_Item 			= new LinearLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT );
			final LinearLayout.LayoutParams lp_LinearLayout_Fondo_Horas 		= new LinearLayout.LayoutParams( ancho_horas,RelativeLayout.LayoutParams.MATCH_PARENT);
			final LinearLayout.LayoutParams lp_LinearLayout_Fondo_Description 	= new LinearLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
			final RelativeLayout.LayoutParams lp_TextView_hora 					= new RelativeLayout.LayoutParams( ancho_horas,LinearLayout.LayoutParams.MATCH_PARENT);
			final RelativeLayout.LayoutParams lp_TextView_titulo 				= new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT );
			final RelativeLayout.LayoutParams lp_TextView_titulo_wrap 			= new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT );
			
			final int tamano = params[0].getModuloResortCreditAdapter().getItem().size();
			
			// Activity ids are collected in list order before any row is built. The click handler
			// can then pass the whole day's ids, in display order, to the activity screen.
			JSONArray array_ids_activities = new JSONArray();
			for (int i = 0; i < tamano; i++) {
				EventActivityCalendar eventactivity  = (EventActivityCalendar) params[0].getModuloResortCreditAdapter().getItem().get(i);				
				array_ids_activities.put(eventactivity.getid());
			}
			final JSONArray array_final_ids_activities = array_ids_activities;
			
			for (int i = 0; i < tamano; i++) {
				
				final EventActivityCalendar eventactivity  			= (EventActivityCalendar) params[0].getModuloResortCreditAdapter().getItem().get(i);		
				
				final LinearLayout LinearLayout_Fondo_Margen         = new LinearLayout(context);
				// The one params object is shared by every row, so these margins apply to all rows
				// at once. With margenlateral = 20 the row gets left -12, top 16 and right 16. The
				// negative left margin pulls the card 12 px past the parent's left edge.
				lp_RelativeLayout_Fondo_Margen.setMargins(-((int) (margenlateral*0.6)), ((int) (margenlateral*0.8)), ((int) (margenlateral*0.8)), 0);
				LinearLayout_Fondo_Margen.setLayoutParams(lp_RelativeLayout_Fondo_Margen);
				
				final LinearLayout LinearLayout_Fondo_Item         = new LinearLayout(context);
				LinearLayout_Fondo_Item.setLayoutParams(lp_RelativeLayout_Fondo_Item);
				LinearLayout_Fondo_Item.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout_Fondo_Margen.addView(LinearLayout_Fondo_Item);
				
				final LinearLayout     LinearLayout_Fondo_Horas         = new LinearLayout(context);
				LinearLayout_Fondo_Horas.setLayoutParams(lp_LinearLayout_Fondo_Horas);
				// lp_LinearLayout_Fondo_Horas is also shared by every row. The margin is set after
				// setLayoutParams, but it is read at layout time, so every hour column gets it.
				// With margenlateral = 20 this is 30 px.
				lp_LinearLayout_Fondo_Horas.setMargins(((int) (margenlateral*1.5)),0,0,0);
				LinearLayout_Fondo_Item.addView(LinearLayout_Fondo_Horas);
				
				final TextView TextView_Hora_Item = new TextView(context);
				TextView_Hora_Item.setLayoutParams(lp_TextView_hora);
				TextView_Hora_Item.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL );
				LinearLayout_Fondo_Horas.addView(TextView_Hora_Item);
				
				final LinearLayout LinearLayout_Fondo_Description         = new LinearLayout(context);
				LinearLayout_Fondo_Description.setLayoutParams(lp_LinearLayout_Fondo_Description);				
				LinearLayout_Fondo_Description.setOrientation(LinearLayout.VERTICAL);				
				LinearLayout_Fondo_Item.addView(LinearLayout_Fondo_Description);		
				LinearLayout_Fondo_Description.setGravity( Gravity.CENTER_VERTICAL );
				
				final TextView TextView_Titulo_Item = new TextView(context);
				TextView_Titulo_Item.setLayoutParams(lp_TextView_titulo_wrap);	
				LinearLayout_Fondo_Description.addView(TextView_Titulo_Item);
				
				final TextView TextView_Titulo_desc = new TextView(context);
				TextView_Titulo_desc.setLayoutParams(lp_TextView_titulo_wrap);	
				LinearLayout_Fondo_Description.addView(TextView_Titulo_desc);
				

				// The listener removes itself before doing anything else. Otherwise the background
				// image would be requested again on every later layout pass. API levels below 16
				// only offer the older removeGlobalOnLayoutListener name.
				LinearLayout_Fondo_Margen.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			        @SuppressLint("NewApi")
					@Override
			        public void onGlobalLayout() {
			            // Ensure you call it only once :
			            if (Build.VERSION.SDK_INT < 16) {
			            	LinearLayout_Fondo_Margen.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			            }else {
			            	LinearLayout_Fondo_Margen.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			            }
			            		            
			            // Waiting for the first layout means the row is attached before the image
			            // is set. The image is requested at the card size, ancho_pastilla x
			            // alto_pastilla.
			            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), LinearLayout_Fondo_Margen, 2, "MAIN_BACKGROUND_ACTIVITIES_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_pastilla, alto_pastilla, 0, 0, 3);
			        }
			    });
				
				// This is the same one-shot pattern as above, for the hour column. Its image is
				// sized ancho_horas x alto_pastilla.
				LinearLayout_Fondo_Horas.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			        @SuppressLint("NewApi")
					@Override
			        public void onGlobalLayout() {
			            // Ensure you call it only once :
			            if (Build.VERSION.SDK_INT < 16) {
			            	LinearLayout_Fondo_Horas.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			            }else {
			            	LinearLayout_Fondo_Horas.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			            }
			            
			            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), LinearLayout_Fondo_Horas, 2, "DATE_BACKGROUND_ACTIVITIES_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_horas, alto_pastilla, 0, 0, 3);
			        }
			    });
				
				Funciones_Utilidades.Pon_Atributos_texto(context, "HOUR_TEXT_ACTIVITIES_MY_CONGRESSES_FONT", TextView_Hora_Item, 4, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL,0,0,0,0);
				Funciones_Utilidades.Pon_Atributos_texto(context, "TEXT_ACTIVITIES_MY_CONGRESSES_FONT" , TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL,margen,0,0,0);
							
				TextView_Hora_Item.setText(UtilsDates.getHourMinutes(eventactivity.getstarts()) +"\n"+ UtilsDates.getHourMinutes(eventactivity.getends()));
				
				int moduloplace = eventactivity.getModuloPlace();
				String nameplace = eventactivity.getNamePlace();
				boolean questions = eventactivity.getUserQuestionsEnabled();
				int place_eventactivity = eventactivity.getPlace();
				
				// This object is built only to resolve the place name. It carries the place,
				// module place, name and questions flag; its coordinates are -1 and the other
				// fields are null or 0.
				EventActivity evact_aux = new EventActivity(null, context, 0, 0, null, null, null, null, place_eventactivity, -1d, -1d, moduloplace, nameplace, 0, 0, 0, null, questions, (JsonNode) null);
				
				String building_act = FuncionesEvents.getNamePlace(evact_aux, context);			
				
				// The building line is filled only when Utils.checkStr accepts the name. Otherwise
				// TextView_Titulo_desc stays empty with no font applied.
				if( Utils.checkStr(building_act) ){
					Funciones_Utilidades.Pon_Atributos_texto_Full(building_act, context, "BUILDING_ACTIVITIES_MY_CONGRESSES_FONT", TextView_Titulo_desc, 4, Gravity.CENTER_VERTICAL,margen,0,0,0);
				}
				
				String nameevent = eventactivity.getNameActivity();
				TextView_Titulo_Item.setText(nameevent);		
				
				final int id_activity = eventactivity.getactivity();
				final int id_activity_calendar = eventactivity.getid();
				
				LinearLayout_Fondo_Margen.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {									
						
						// The page position is stored before navigating. This lets the list screen
						// return to the same day page.
						FragmentMyEventActividadesList.position_calendar = position;
						
						// The ids array is only passed when events_multi_view_pager is enabled.
						// Otherwise null is passed and only the tapped activity is identified.
						if( !Clase_Configuracion.events_multi_view_pager ){
							FuncionesEvents.aActivity(event_id, id_activity_calendar, id_activity, false, null);
						}else{
							FuncionesEvents.aActivity(event_id, id_activity_calendar, id_activity, false, array_final_ids_activities);
						}						
					} 
				});

				
				// Rows are only collected here. onPostExecute attaches them to the returned layout
				// in this same order.
				ArrayListVistas.add(LinearLayout_Fondo_Margen);				
			}	

			// The container passed in is returned. onPostExecute receives it and adds the
			// collected rows to it.
			return params[0].getLayout(); 
		}    	
    }
    
}
    
/**
 * This is a pager with one page per sponsor group. Each page shows a centred spinner while
 * ClaseEventSponsorsAdapter fills Layout_Principal.
 */
public static class FragmentAdapterSponsors extends PagerAdapter {
	    
	    private Context context;	
	    private LayoutInflater inflater;
	    private int ancho;
	    private int alto;
	    private ArrayList<String> image_id;
	    private int id_progressbar;
	    RelativeLayout Fondo;
	 
	    ArrayList<ModuloEventSponsorsAdapter> ArrayList_EventCompany;
	    ProgressBar progressBar;
	 
	    public FragmentAdapterSponsors(Context context,int ancho,int alto,ArrayList<ModuloEventSponsorsAdapter> ArrayList_EventCompany) {
	        this.context = context;
	        this.ancho = ancho;
	        this.alto = alto;
	        this.ArrayList_EventCompany = ArrayList_EventCompany;
	    }
	 
	    @Override
	    public CharSequence getPageTitle(int position) {
	    	return ArrayList_EventCompany.get(position).getName_tipo();
	    }
	    
	    @Override
	    public int getCount() {
	        return ArrayList_EventCompany.size();
	    }
	 
	    @Override
	    public boolean isViewFromObject(View v, Object obj) {
	        return v == ((RelativeLayout) obj);
	    }
	 
	    @Override
	    public Object instantiateItem(ViewGroup container, int position) { 
	    	
	    	RelativeLayout Fondo_Page = new RelativeLayout(context);   
	        RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho,alto);
	    	Fondo_Page.setLayoutParams( lp_fondo_page );
	        
	        ScrollView ScrollView_General = new ScrollView(this.context);
	        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
	        ScrollView_General.setLayoutParams(lp_ScrollView_General);
	        ScrollView_General.setVerticalScrollBarEnabled(false);
	        Fondo_Page.addView(ScrollView_General);
	        
	        LinearLayout Layout_Principal  = new LinearLayout(this.context);
	        Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context),LinearLayout.LayoutParams.MATCH_PARENT));
	        Layout_Principal.setGravity(Gravity.CENTER);
	        Layout_Principal.setOrientation(LinearLayout.VERTICAL);
	        
	        Fondo = new RelativeLayout( context );
	        // The sponsor container is 90% of screen height, e.g. 1728 px on a 1920 px screen.
	        Fondo.setLayoutParams( new LinearLayout.LayoutParams( Utils.getWidthDevice(context), ((int)(Utils.getHeightDevice(context)*0.9))));
	        
	        progressBar = new ProgressBar( context );
	        // The spinner is a square 15% of screen width wide, e.g. 162 px on a 1080 px screen.
	        // It is centred in Fondo.
	        RelativeLayout.LayoutParams lp_progressBar = new RelativeLayout.LayoutParams(((int)(Utils.getWidthDevice(context)*0.15)), ((int)(Utils.getWidthDevice(context)*0.15)) );
	        lp_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
	        progressBar.setLayoutParams(lp_progressBar);
	        progressBar.setIndeterminateDrawable( context.getResources().getDrawable(R.drawable.white_progress) );
	        // Each spinner gets a generated id, so it can be looked up by id. The progressBar and
	        // id_progressbar fields keep only the latest page's values.
	        id_progressbar = Utils.getNumberId();
	        progressBar.setId(id_progressbar);
	        
		    final ModuloEventSponsorsAdapter moduloResortCreditAdapter = ArrayList_EventCompany.get(position);
		    final String titulo = String.valueOf(moduloResortCreditAdapter.getName_tipo());
		    final String Tipo_RC = String.valueOf(moduloResortCreditAdapter.gettipo());
		    
		    // The spinner is added before Layout_Principal, so the content is drawn over it once
		    // loaded.
		    Fondo.addView(progressBar);
		    Fondo.addView(Layout_Principal);
		    ScrollView_General.addView(Fondo);
		    ClaseEventSponsorsAdapter claseResortCreditAdapter = new ClaseEventSponsorsAdapter(Layout_Principal,context,titulo,Tipo_RC,moduloResortCreditAdapter);
		    new CargandoInfoContenedor().execute(claseResortCreditAdapter);
	     
	    ((ViewPager) container).addView(Fondo_Page);
	    return Fondo_Page; 
	    }
	        
	    @Override
	    public void destroyItem(ViewGroup container, int position, Object object) {
	        ((ViewPager) container).removeView((RelativeLayout) object);
	    }
	    
	}

}
