/*
 * Shows one congress (event) as a scrolling screen: a header image, the event name and a column of
 * cards for info, about, activities, speakers, sponsors and attendants. It also handles LinkedIn
 * linking, profile-name prompts, leaving the congress and a one-off overlay mask. onCreateView
 * reads the event id from the last navigation entry and calls updateAttendants. With a connection,
 * that method requests attendants from the server and the reply arrives in onResponse; without
 * one, it goes straight to CargandoInfoSegundoPlano. That task reads the event and its lists from
 * MenuManager.user_sync_data into static fields, after which Cargar_Info_Template_SR1 picks the
 * card kinds and CargandoInfoSegundoPlanoLayouts builds them through ObtenerPastilla. Every field
 * is static, so the helpers, popups and map navigation all read whatever the last load left
 * behind, and only templates 4 and 7 build a screen.
 */
package smart.resortuno.newfragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.events.FuncionesEventsParseo;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.loading.Loading;
import smart.resortuno.mask.FragmentEventExitMask;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.meetme.model.Chat;
import smart.resortuno.meetme.model.UserSocialNetwork;
import smart.resortuno.meetme.model.UserSocialNetworkDataLinkedIn;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventActivity;
import smart.resortuno.moduloUserSync.EventActivityCalendar;
import smart.resortuno.moduloUserSync.EventAttendant;
import smart.resortuno.moduloUserSync.EventCompany;
import smart.resortuno.moduloUserSync.EventSpeaker;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.social.LinkedinConnections;
import smart.resortuno.social.LinkedinSyncDialogFragment;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class FragmentMyEventInfo extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface,FragmentControlExtends{

	/**
	 * Root view built by Cargar_Template_SR1 and returned by onCreateView; being static it stays
	 * reachable after the fragment until onDestroy nulls it, and CargarTemplate returns it
	 * unchanged for template ids other than 4 and 7.
	 */
	static View view = null;
	static Context context;
	/**
	 * Set to this fragment in onCreateView and handed to WebServices and to the attendant rows as
	 * the callback, so server replies come back through onResponse.
	 */
	static NetworkInterface net;
	static CacheImageView ImageView_Principal_Destacada;
	static TextView TextView_Congreso_Name;
	static LinearLayout Layout_Botones;
	/**
	 * Filled by CargandoInfoSegundoPlano.doInBackground from the local sync data; the activity,
	 * speaker, attendant and company lists below are taken from it there and read by the card
	 * builders.
	 */
	static Event event;
	static ArrayList<EventActivityCalendar> arr_activities_calendar;
	static ArrayList<EventSpeaker> arr_speakers;
	static ArrayList<EventAttendant> arr_attendants;
	static ArrayList<EventActivity> arr_activities;
	static ArrayList<EventCompany> arr_companies;
	/**
	 * Card kinds in display order, rebuilt on each load; ObtenerPastilla also compares its length
	 * with a card's position to give only the last card a bottom margin.
	 */
	static JSONArray jsonarr_lista;
	static ProgressDialog mDialog;
	static LinearLayout Layout_Fondo;
	static ArrayList<Item_Map> Obtener_Todos_Item_Map;
	/**
	 * Template id from TemplateType; 4 and 7 are the only values with a layout, a right-button
	 * action and a reload step in this class.
	 */
	static int id_Template=0;
	static int Hay_mapa=0;
	static ScrollView ScrollView_General;
	static LinearLayout Layout_Inferior_Botones;
	/**
	 * Map target built by the info card when the event's place id resolves to a module item with
	 * usable coordinates; aMapa reads it when the event has a place id.
	 */
	static Item_Map itemmap = null;
	/**
	 * Event id taken from the "item" navigation parameter; used for the attendants request, the
	 * sync-data lookup, the exit request and as key and value in the per-event shared-preference
	 * lists.
	 */
	static int itemIdEvent = 0;
	/**
	 * LinkedIn ids of listed attendants that are not yet stored in shared preferences; set by the
	 * attendants card and passed on by connectionsLinkedin.
	 */
	static ArrayList<String> arr_ids_linkedin_news;
	/**
	 * Date of the first activity picked by the activities card, or empty when none was picked by
	 * date; openDetail sends it as "position" to the timetable screen.
	 */
	static String primera_date_activity_calendar="";
	static CacheImageView imageUserViewDefecto;
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		try{
			// Drawables are released before the static references are nulled, because the static
			// view would otherwise keep the whole view tree and its bitmaps reachable after the
			// fragment is gone; any failure here is swallowed.
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo=null;
			view=null;
			System.gc();
		}catch(Exception e){}
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		try {
			// The template is read first so that the layout built now and the reload steps run
			// later follow the same branch.
			id_Template = TemplateType.getTemplateEstablishment();
			// The static context must be set before CargarTemplate, since the background image
			// call inside it reads that field rather than the container.
			context = container.getContext();
			CargarTemplate(container,id_Template);
			
			context = container.getContext();
			net = this;
			Obtener_Todos_Item_Map = new ArrayList<Item_Map>();
			// A fresh empty list means connectionsLinkedin has a non-null list to log even before
			// the attendants card replaces it.
			arr_ids_linkedin_news = new ArrayList<String>();
			imageUserViewDefecto=null;
			primera_date_activity_calendar="";
		} catch (Exception e) {}
		
		
		try{
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
				Almacen_Navegacion.Obtener_Ultimo_Elemento();
				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				// Parsed in its own try so a missing or non-numeric "map" parameter does not stop
				// the event id and the data load below.
				try{Hay_mapa = Integer.valueOf(nav.Obtener_Parametro("map"));}catch(Exception e){}
				// If "item" is missing or not a number, the exception skips updateAttendants and
				// no event data is loaded for this screen.
				itemIdEvent = Integer.valueOf(nav.Obtener_Parametro("item"));
			}
			// Starts the load chain; with a connection the cards appear only after the attendants
			// reply has been merged, otherwise local data is used at once.
			updateAttendants();
		}catch(Exception e){e.printStackTrace();}
		// The shared day position is reset to 0 each time this screen is created.
		FuncionesEvents.LAST_ACTIVITY_CALENDAR_DAY_POSITION_SELECTED=0;
		return view;
	}
	
	@Override
	public void backTabButtonAction() {
		try {
			Almacen_Navegacion.Back_Navegation_View();
		} catch (Exception e) {}
	}

	@Override
	public void nextTabButtonAction() {
		// Template 4 loads the image keyed CONGRESS_MENU_LOGOUT_IMAGE on the right of the nav bar
		// and its right button asks to leave the congress; every other template opens the event
		// location through aMapa.
		switch (id_Template) {
		
		case 4:		
			llamadaSalirCongreso();
            break;
        default:
        	try{
        		aMapa();
        	}catch(Exception e){}
        	break;
		}				
	}
	
	/**
	 * Configures the nav bar and builds the layout for templates 4 and 7, which differ only in
	 * that 4 loads a right nav bar image; exceptions are swallowed, and any other id returns the
	 * static view as it stands.
	 */
	public static View CargarTemplate(ViewGroup container,int id_Template){
		
		switch (id_Template) {
		
		case 4:
			try {							
				Gestion_Nav_Bar.HideALLOnlyLeft();
				Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");						
				Gestion_Nav_Bar.ChangeTextNavBar("");
				Gestion_Nav_Bar.LoadImagenRightNavBarKey("CONGRESS_MENU_LOGOUT_IMAGE", 0.05, .06,.08 ,.1 , 0.1, .08, false);
				NavegacionMenuManager.setBackTabNuevoManager();	
				view = Cargar_Template_SR1(container);						
				// The background image is loaded into Layout_Fondo, which Cargar_Template_SR1 has
				// just created, so this call has to come after it.
				Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2,"MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1,context),Utils.getWidthDevice(context),Utils.getHeightDevice(context),0,0);
			} catch (Exception e) {}	
			break;
		
		case 7:
			try {
				Gestion_Nav_Bar.HideALLOnlyLeft();
				Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");						
				Gestion_Nav_Bar.ChangeTextNavBar("");
				NavegacionMenuManager.setBackTabNuevoManager();	
				view = Cargar_Template_SR1(container);						
				Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2,"MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1,context),Utils.getWidthDevice(context),Utils.getHeightDevice(context),0,0);
			} catch (Exception e) {}
		break;
		
		}
				
		return view;
		
	}
	
	/**
	 * Builds root, then ScrollView, then a vertical Layout_Fondo holding the header image, the
	 * event name text and Layout_Botones, the empty container that later receives the cards; all
	 * three are kept in static fields for the later steps.
	 */
	public static View Cargar_Template_SR1(ViewGroup container){
		
		Context context = container.getContext(); 
		LinearLayout Layout_root=null;
		
		Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);		    		    		    	
		Layout_root.setLayoutParams(lp_Layout_root);	
		// Setting a listener makes the root clickable, so touches on its empty areas are consumed
		// here instead of reaching views underneath.
		Layout_root.setOnClickListener(new OnClickListener(){			
			@Override
			public void onClick(View arg0) {}});
		
		ScrollView_General = new ScrollView(context);
    	FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    	ScrollView_General.setLayoutParams(lp_ScrollView_General);
    	ScrollView_General.setVerticalScrollBarEnabled(false);
    	Layout_root.addView(ScrollView_General);
    	
    	Layout_Fondo = new LinearLayout(context);
    	LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    	Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
    	Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
    	ScrollView_General.addView(Layout_Fondo);
    	
    	RelativeLayout Relative_Superior = new RelativeLayout(context);
    	RelativeLayout.LayoutParams lp_Relative_Superior = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    	Relative_Superior.setLayoutParams(lp_Relative_Superior);
    	Layout_Fondo.addView(Relative_Superior);
    	
    	ImageView_Principal_Destacada = new CacheImageView(context);    	
    	// Header height is 0.375 of the screen width, e.g. 405 px on a 1080 px wide device;
    	// onPostExecute requests the image at that same height.
    	RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)(Utils.getWidthDevice(context)*0.375));
    	ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
    	Relative_Superior.addView(ImageView_Principal_Destacada);

    	RelativeLayout Relative_Inferior = new RelativeLayout(context);
    	RelativeLayout.LayoutParams lp_Relative_Inferior = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    	Relative_Inferior.setLayoutParams(lp_Relative_Inferior);
    	
    	int margen_textos = Utils.getTamanioMargenTemplatePorcent(context);
    	
    	// Name width leaves the template margin on both sides, e.g. 1080 - 2 * 40 = 1000 px for a
    	// 40 px margin.
    	RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context)-(margen_textos*2),LayoutParams.WRAP_CONTENT);				
		TextView_Congreso_Name = new TextView(context);		
		TextView_Congreso_Name.setLayoutParams(lp_TextView_Titulo_Modulo);
		Relative_Inferior.addView(TextView_Congreso_Name);	
    	    	
    	Layout_Fondo.addView(Relative_Inferior);
    	
    	Layout_Botones = new LinearLayout(context);
    	LinearLayout.LayoutParams lp_Layout_Botones = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    	lp_Layout_Botones.setMargins(0, 0, 0, Utils.getTamanioMargenTemplate(context));
    	Layout_Botones.setOrientation(LinearLayout.VERTICAL);
    	// Keeps the card area at least half the screen tall, 960 px on a 1920 px tall screen,
    	// however few cards there are.
    	Layout_Botones.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.5));
    	Layout_Botones.setLayoutParams(lp_Layout_Botones);
    	Layout_Fondo.addView(Layout_Botones);   	
    	
		return Layout_root;
		
	}
	
	/**
	 * Run on the UI thread once the event and its lists are loaded; sets the nav bar and name
	 * texts, decides which cards to show and starts building them.
	 */
	public static void Cargar_Info_Template_SR1(){
		
		try{						
			Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MODULE_CONGRESSES"), "NAVBAR_TEXT_MY_CONGRESSES_FONT");
			// The name indent is 1.3 times the template margin, e.g. a 40 px margin gives 52 px.
			int margen_textos = (int)(Utils.getTamanioMargenTemplatePorcent(context)*1.3);	
			Funciones_Utilidades.Pon_Atributos_texto_Full(""+event.getname(),context,"EVENT_NAME_MY_CONGRESSES_FONT", TextView_Congreso_Name, 4, 1, 0, margen_textos, 0, 0);
		}catch(Exception e){e.printStackTrace();}	
		
		// info and about are always listed; the other kinds only when their list is non-null and
		// non-empty, always in this order, e.g. an event with only speakers and attendants gives
		// info, about, speakers, attendants.
		jsonarr_lista = new JSONArray();
		jsonarr_lista.put("info");
    	jsonarr_lista.put("about");
    	Logger.debugSR1_Full("EVENT","arr_activities_calendar.size: "+(arr_activities_calendar!=null ? arr_activities_calendar.size() : 0),"");
    	if(arr_activities_calendar!=null && arr_activities_calendar.size()>0){
    		jsonarr_lista.put("activities");
    	}
    	if(arr_speakers!=null && arr_speakers.size()>0){
    		jsonarr_lista.put("speakers");
    	}
    	if(arr_companies!=null && arr_companies.size()>0){
    		jsonarr_lista.put("companies");
    	}
    	if(arr_attendants!=null && arr_attendants.size()>0){
    		jsonarr_lista.put("attendants");
    	}
    	
		// Clearing first means a second load replaces the cards instead of adding another set
		// below the old ones.
		Layout_Botones.removeAllViews();
		CargandoInfoSegundoPlanoLayouts ex = new CargandoInfoSegundoPlanoLayouts();
		ex.execute();
	}
	
	/**
	 * Two-stage card builder: doInBackground only posts one ObtenerPastilla call per listed kind
	 * to the UI thread, and onPostExecute then sets the header image and adds the collected cards
	 * to Layout_Botones.
	 */
	private static class CargandoInfoSegundoPlanoLayouts extends AsyncTask<Integer, Void, Boolean> {
		
		/**
		 * Filled on the UI thread by the posted builds, in jsonarr_lista order, and read in
		 * onPostExecute.
		 */
		ArrayList<View> ArrayListVistas = new ArrayList<View>();
		
		public CargandoInfoSegundoPlanoLayouts(){
			ArrayListVistas = new ArrayList<View>();
		}
		
		@Override
	    protected void onPreExecute() {}
	 
	    @Override
	    protected void onPostExecute(Boolean success) {
	    	// The two template branches do the same work; any other template id leaves the header
	    	// and card area empty.
	    	switch (id_Template) {
			case 4:
				try{										
					((Activity) context).runOnUiThread(new Runnable() {							
						@Override
						public void run() {																								
							// The header shows the first image id of the event, when it has any;
							// tapping it pushes fragment 62 with the whole image list as JSON,
							// starting at position 0.
							if((event.getimages()!=null)&&(event.getimages().size()>0)){
								ImageView_Principal_Destacada.setImageById(context, String.valueOf(event.getimages().get(0)), Utils.getTamanoMedianoImage(context), ImageView_Principal_Destacada.getWidth(),(int)(Utils.getWidthDevice(context)*0.375), 0, true,3,2,0,6,0);									
								ImageView_Principal_Destacada.setOnClickListener(new OnClickListener(){
									@Override
									public void onClick(View arg0) {									
										TreeMap<String, String> parametros_tree = new TreeMap<String, String>();					    				parametros_tree.put("position",String.valueOf(0)); 
										parametros_tree.put("json",event.getimages().toString());  
										parametros_tree.put("bbdd",String.valueOf(0));
										Navegacion navegacion = new Navegacion(62, 0, parametros_tree);										 
										Almacen_Navegacion.Aniadir_Elemento(navegacion);						 
										ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));
									}										    									
								});																								
							}					    
							// The card builds were posted to the main thread before doInBackground
							// returned, so they are queued ahead of this result and the list holds
							// the cards by the time this loop runs.
							for(int i=0;i<ArrayListVistas.size();i++){
								Layout_Botones.addView(ArrayListVistas.get(i));
							}
							capaMapaONo();																			
						}
					});																																		
				}catch(Exception e){}
				break;
			case 7:
				try{										
					((Activity) context).runOnUiThread(new Runnable() {							
						@Override
						public void run() {																								
							if((event.getimages()!=null)&&(event.getimages().size()>0)){
								ImageView_Principal_Destacada.setImageById(context, String.valueOf(event.getimages().get(0)), Utils.getTamanoMedianoImage(context), ImageView_Principal_Destacada.getWidth(),(int)(Utils.getWidthDevice(context)*0.375), 0, true,3,2,0,6,0);									
								ImageView_Principal_Destacada.setOnClickListener(new OnClickListener(){
									@Override
									public void onClick(View arg0) {									
										TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
										parametros_tree.put("position",String.valueOf(0)); 
										parametros_tree.put("json",event.getimages().toString());  
										parametros_tree.put("bbdd",String.valueOf(0));
										Navegacion navegacion = new Navegacion(62, 0, parametros_tree);										 
										Almacen_Navegacion.Aniadir_Elemento(navegacion);						 
										ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));
									}										    									
								});																								
							}					    
							for(int i=0;i<ArrayListVistas.size();i++){
								Layout_Botones.addView(ArrayListVistas.get(i));
							}
							capaMapaONo();																			
						}
					});																																		
				}catch(Exception e){}
				break;
			default:
				break;
			}
			
			
		}
	 
	    @Override
	    protected Boolean doInBackground(Integer... arg0) {
	    	// Views have to be created on the UI thread, so each card build is posted there; pos
	    	// copies the index because the changing loop variable cannot be captured by the
	    	// Runnable.
	    	for(int i=0;i<jsonarr_lista.length();i++){  
	    		final int pos=i;	    		
	    		try{					    								    											   													    								   
	    			((Activity) context).runOnUiThread(new Runnable() {																
						@Override
						public void run() {
							try {
								ArrayListVistas.add(ObtenerPastilla(jsonarr_lista.getString(pos),pos));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
	    		}catch(Exception e){e.printStackTrace();}
	    	}
			return true;		 		    
	    }
	}
	
	/**
	 * Builds one card for tipo: an outer layout with side margins, a header row of icon and title,
	 * a content column and an optional view-more link, all sized from the screen; the chain of
	 * tipo checks below fills the content and images.
	 */
	public static View ObtenerPastilla(String tipo,int position){
		
		LinearLayout Layout_Fondo_Pastillas = new LinearLayout(context); 
	    LinearLayout.LayoutParams lp_Layout_Fondo_Pastillas = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);		    		    		    		   
	    int margenlateral = Utils.getTamanioMargenLateralPastillasEvents(context);
		Layout_Fondo_Pastillas.setOrientation(LinearLayout.VERTICAL);		
		lp_Layout_Fondo_Pastillas.setMargins(margenlateral, 0, margenlateral, 0);   //pone el margen lateral que tendrá 
		Layout_Fondo_Pastillas.setLayoutParams(lp_Layout_Fondo_Pastillas);
	    
		try{			
			
			// Card width and background heights, e.g. on 1080 x 1920 with a 40 px margin: width
			// 1000 px, about background 768 px (0.4 of height), speakers and attendants 1152 px
			// (0.6).
			int ancho_pastilla=Utils.getWidthDevice(context)-(margenlateral*2);
	    	
			int alto_pastilla_about=(int)(Utils.getHeightDevice(context)*0.4);	    	 		        			    				       			  
			int alto_pastilla_speakers=(int)(Utils.getHeightDevice(context)*0.6);	    	 		        	
			
			int margen_textos = Utils.getTamanioMargenTemplatePorcent(context);
			// Title width is 84% of the screen width minus 10% of its height, e.g. 907 - 192 = 715
			// px on 1080 x 1920; its height is 8% of the screen height.
			int ancho_texto = ((int)(Utils.getWidthDevice(context)*0.84)-(int)(Utils.getHeightDevice(context)*0.1));
		
			LinearLayout.LayoutParams lp_RelativeLayout_Fondo_background = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);		    		    		    	
		    LinearLayout RelativeLayout_Fondo_background = new LinearLayout(context);	  
		    RelativeLayout_Fondo_background.setOrientation(LinearLayout.VERTICAL);		   		    
		    RelativeLayout_Fondo_background.setLayoutParams(lp_RelativeLayout_Fondo_background);		    						    
		    
		    RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(ancho_texto,(int)(Utils.getHeightDevice(context)*0.08));
		    
		    //APARTADO PARA MARGEN LATERAL INTERNO
            	    		    	    		    	
		    LinearLayout.LayoutParams lp_RelativeLayout_Fondo_Margen = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);		    		    		    	
		    LinearLayout LinearLayout_Fondo_Margen = new LinearLayout(context);
		    // Every card gets a top gap of 0.8 of the side margin, e.g. 16 px for 20 px; only the
		    // card at the last index of jsonarr_lista also gets it at the bottom.
		    if (position == (jsonarr_lista.length() - 1)){
		    	lp_RelativeLayout_Fondo_Margen.setMargins(0, (int)(margenlateral*0.8), 0, (int)(margenlateral*0.8));			    	
		    }else{
		    	lp_RelativeLayout_Fondo_Margen.setMargins(0, (int)(margenlateral*0.8), 0, 0);			    	
		    }
		    LinearLayout_Fondo_Margen.setLayoutParams(lp_RelativeLayout_Fondo_Margen);
		    
		    //FIN APARTADO PARA MARGEN LATERAL INTERNO
		    int alto_fila_arriba = (int)(Utils.getHeightDevice(context)*0.07); 
		    // The info card has a zero-height header row, so it shows no icon or title.
		    if(tipo.equals("info")){
		    	alto_fila_arriba=0;
		    }
	    	int margen_imagen_icon_left = (int)(Utils.getWidthDevice(context)*0.05);
	    	int margen_superior_layout = (int)(Utils.getHeightDevice(context)*0.01);
		    LinearLayout.LayoutParams lp_RelativeLayout_Fondo_Item = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,alto_fila_arriba);		    		    		    	
		    lp_RelativeLayout_Fondo_Item.setMargins(margen_imagen_icon_left, margen_superior_layout, 0, 0);		   		    
		    LinearLayout LinearLayout_Fila_Arriba = new LinearLayout(context);
		    LinearLayout_Fila_Arriba.setLayoutParams(lp_RelativeLayout_Fondo_Item);			   			   
			LinearLayout_Fila_Arriba.setOrientation(LinearLayout.HORIZONTAL);		   		    																	
			int alto_ancho_icono=(int)(Utils.getHeightDevice(context)*0.04); 
			// Companies and activities cards get a zero-size icon; the activities branch later
			// removes the icon from the row altogether.
			if(tipo.equals("companies") || tipo.equals("activities")){
				alto_ancho_icono=0;
			}
			CacheImageView ImageView_Principal_Icono = new CacheImageView(context); 
			RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(alto_ancho_icono,alto_ancho_icono);		    
			ImageView_Principal_Icono.setLayoutParams(lp_ImageView);			    			    	
			LinearLayout_Fila_Arriba.addView(ImageView_Principal_Icono);					
			
			TextView TextView_Titulo_Item = new TextView(context);					
			TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
			LinearLayout_Fila_Arriba.addView(TextView_Titulo_Item);	
			LinearLayout_Fila_Arriba.setGravity(Gravity.CENTER_VERTICAL);
			RelativeLayout_Fondo_background.addView(LinearLayout_Fila_Arriba);	
			
			LinearLayout LinearLayout_contenido = new LinearLayout(context);
			LinearLayout.LayoutParams lp_RelativeLayout_contenido = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);		    		    		    	
			LinearLayout_contenido.setLayoutParams(lp_RelativeLayout_contenido);	
			LinearLayout_contenido.setOrientation(LinearLayout.VERTICAL);		
			RelativeLayout_Fondo_background.addView(LinearLayout_contenido);	

			TextView TextView_view_more = new TextView(context);  
        	RelativeLayout.LayoutParams lp_TextView_view_more = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);		    		    		    	
        	TextView_view_more.setLayoutParams(lp_TextView_view_more);     	
        	// Every card except info shows a view-more link; only the info branch clears this
        	// flag.
        	boolean view_more_is_visible=true;
        				
			if(tipo.equals("info")){
				view_more_is_visible=false;
				String startdate = UtilsDates.getShortDateEvents(event.getstartDate(),true);
				String enddate = UtilsDates.getShortDateEvents(event.getendDate(),true);
				String titulomapa="";
				Logger.debugSR1_Basic("EVENT","place "+event.getplace());
				itemmap = null;
				// With a place id, the location comes from that place's module item; the module is
				// taken from the event, or looked up from the item id when the event gives 0 or
				// -1.
				if(event.getplace()!=-1 && event.getplace()!=0){
					try{
						Logger.debugSR1_Basic("EVENT","intenta conseguir place");
						int modulo = event.getModuloPlace();
						if(modulo==-1 || modulo==0){
							modulo= Funciones_Utilidades.Obtener_ModuloFromItem(context, event.getplace());
						}
						Modulo_Generico modulogenerico = Funciones_Utilidades.Obtener_Item_Modulo_Reducido_Congreso(modulo,event.getplace(),context,"","");
						if(modulogenerico!=null){									
							// Coordinates of (-1, -1) or (0, 0) are treated as no location, and
							// itemmap then stays null.
							if((modulogenerico.getlatitud()!=-1)||(modulogenerico.getlongitud()!=-1)){
								if((modulogenerico.getlongitud()==0)&&(modulogenerico.getlatitud()==0)){}else{
									itemmap = new Item_Map(event.getplace(),modulo,modulogenerico.getid_Categoria(),event.getplace(),modulogenerico.getlongitud(),modulogenerico.getlatitud(),0,modulogenerico.getid_hotel(),modulogenerico.gettitulo(),modulogenerico.getsubtitulo(),modulogenerico.getid_icon(),modulogenerico.getimages(),0);																											
								}
							}
						}
						// When itemmap stayed null this call throws, the catch below takes it, and
						// titulomapa stays empty so no location row is added.
						titulomapa=itemmap.gettitulo();
						Logger.debugSR1_Basic("EVENT","titulomapa mapa "+titulomapa);
					}catch(Exception e){e.printStackTrace();}
				}else{
					// Without a place id the event's own coordinates decide: both -1 or both 0
					// mean no location; otherwise a localized tap-here text is shown, and aMapa
					// uses the same coordinates.
					if(					
							((event.getlongitude()==-1)&&(event.getlatitude()==-1))
							||
							((event.getlongitude()==0)&&(event.getlatitude()==0))
					){
						titulomapa="";
					}else{
						titulomapa = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "TAP_HERE_TO_SEE_LOCATION");
					}
				}
				// Information rows 0 to 3: the date range always, then location, Twitter URL and
				// hashtag only when Utils.checkStr accepts them.
				LinearLayout_contenido.addView(FuncionesEvents.ObtenerFilaInformation(0, startdate+" - "+enddate,context));
				if(Utils.checkStr(titulomapa)){
					LinearLayout_contenido.addView(FuncionesEvents.ObtenerFilaInformation(1, titulomapa,context));
				}
				if(Utils.checkStr(event.getTwitterUrl())){
					LinearLayout_contenido.addView(FuncionesEvents.ObtenerFilaInformation(2, event.getTwitterUrl(),context));
				}
				if(Utils.checkStr(event.getTwitterHashtag())){
					LinearLayout_contenido.addView(FuncionesEvents.ObtenerFilaInformation(3, event.getTwitterHashtag(),context));
				}	
			}else if(tipo.equals("about")){
				// About card: template background and icon images sized to the card, a localized
				// title and read-more link, and the event description as content.
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), RelativeLayout_Fondo_background, 2, "BACKGROUND_ABOUT_US_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()), ancho_pastilla, alto_pastilla_about, 0, 0,3);																								
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Principal_Icono, 8, "ICON_ABOUT_US_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()), alto_ancho_icono,alto_ancho_icono, 0, 0,3);
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ABOUT_EVENT"),context,"TITLE_ABOUT_US_MY_CONGRESSES_FONT", TextView_Titulo_Item, 4, 16, margen_textos, 0, 0, 0);  					
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "READ_MORE"),context,"READ_MORE_ABOUT_US_MY_CONGRESSES_FONT", TextView_view_more, 4, 85, 0, margen_textos, margen_textos*2, margen_textos*2);
				TextView TextView_about = new TextView(context);
			    RelativeLayout.LayoutParams TextView_about_params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);		    		    		    				    		
				TextView_about.setLayoutParams(TextView_about_params);  					    		
				Funciones_Utilidades.Pon_Atributos_texto_Full(event.getdescription(),context,"TEXT_ABOUT_US_MY_CONGRESSES_FONT", TextView_about, 4, 51, margen_textos*2, 0, margen_textos*2, 0);  
				LinearLayout_contenido.addView(TextView_about);	
				
				// Truncation has to wait for layout, because the line count of the text is not
				// known until the view has been measured.
				ViewTreeObserver vto = TextView_about.getViewTreeObserver(); 
		        vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() { 
		            @SuppressLint("NewApi")
					@Override 
		            public void onGlobalLayout() { 
		                // The listener removes itself first, so the re-layout caused by setText
		                // does not run it again; the SDK check picks the removal method that
		                // exists on the running API level.
		                ViewTreeObserver obs = TextView_about.getViewTreeObserver(); 
		                if(Build.VERSION.SDK_INT<16){
			                obs.removeGlobalOnLayoutListener(this); 
		                }else{		                
		                	obs.removeOnGlobalLayoutListener(this);
		                }
		                // Recorta la descripción a cuatro líneas
		                if(TextView_about.getLineCount()>4){                		                
			                // getLineEnd(3) is the end offset of the fourth line; cutting three
			                // characters there makes room for "...", e.g. an end offset of 200
			                // keeps 197 characters plus the dots.
			                int lineEndIndex = TextView_about.getLayout().getLineEnd(3);
				            String text = TextView_about.getText().subSequence(0, lineEndIndex-3) + "..."; 
				            TextView_about.setText(text);
		                }
		            } 
		        }); 
				
			}else if(tipo.equals("activities")){
				try{
					// Picks up to three activities: first those whose date plus end time
					// UtilsDates.check_date_suprerior accepts, remembering the first accepted
					// date; if none qualify, the first three of the list with no date remembered.
					ArrayList<EventActivityCalendar> arrayActividadesCalendarSiguientes = new ArrayList<EventActivityCalendar>();					
					EventActivityCalendar activitycal;
					primera_date_activity_calendar="";
					for (int i = 0;i< arr_activities_calendar.size(); i++) {
						activitycal = (EventActivityCalendar) arr_activities_calendar.get(i);
						String dateactividad = activitycal.getdate();
						String hoursactividad = activitycal.getends();
						if(UtilsDates.check_date_suprerior(dateactividad+" "+hoursactividad)){	
							if(primera_date_activity_calendar.equals("")){
								primera_date_activity_calendar=dateactividad;
							}
							arrayActividadesCalendarSiguientes.add(activitycal);
							if(arrayActividadesCalendarSiguientes.size()>=3){
								break;
							}
						}
					}
					if(arrayActividadesCalendarSiguientes.size()==0){
						primera_date_activity_calendar="";
						for (int i = 0;i< arr_activities_calendar.size(); i++) {
							activitycal = (EventActivityCalendar) arr_activities_calendar.get(i);
							arrayActividadesCalendarSiguientes.add(activitycal);
							if(i==2){
								break;
							}
						}
					}					
					if(arrayActividadesCalendarSiguientes.size()>0){
						Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ACTIVITIES"),context,"TITLE_ACTIVITIES_MY_CONGRESSES_FONT", TextView_Titulo_Item, 4, 19, 0, 0, 0, 0);  					
						Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW_TIMETABLE"),context,"VIEW_TIMETABLE_ACTIVITIES_CONGRESSES_FONT", TextView_view_more, 4, 17, 0, margen_textos, 0, margen_textos*2);
						Logger.debugSR1_Full("EVENT","arr_activities_calendar.size: "+arr_activities_calendar.size(),"");
						// The activities header loses its left margin and icon and keeps only the
						// title.
						lp_RelativeLayout_Fondo_Item.setMargins(0, margen_superior_layout, 0, 0);
						LinearLayout_Fila_Arriba.setLayoutParams(lp_RelativeLayout_Fondo_Item);
						LinearLayout_Fila_Arriba.removeAllViews();
						LinearLayout_Fila_Arriba.addView(TextView_Titulo_Item);
						// At most three rows; the break at i == 2 matches the cap already applied
						// while picking.
						for (int i = 0;i< arrayActividadesCalendarSiguientes.size(); i++) {
							Logger.debugSR1_Full("EVENT","arr_activities.size: "+arr_activities.size(),"");
							LinearLayout_contenido.addView(FuncionesEvents.ObtenerFilaActivityCalendar(arrayActividadesCalendarSiguientes.get(i), context, event.getid(), false, null, arr_activities));
							if(i==2){
								break;
							}
						}
					}else{
						// When no activity was picked the card is collapsed to zero height, though
						// it is still added to the column.
						LinearLayout.LayoutParams lp_Layout_Fondo_Pastillas1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,0);		    		    		    		   
						lp_Layout_Fondo_Pastillas1.setMargins(margenlateral, 0, margenlateral, 0);  
						Layout_Fondo_Pastillas.setLayoutParams(lp_Layout_Fondo_Pastillas1);
					}
					
				}catch(Exception e){}
			}else if(tipo.equals("speakers")){				
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), RelativeLayout_Fondo_background, 2, "BACKGROUND_SPEAKERS_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()), ancho_pastilla, alto_pastilla_speakers, 0, 0,3);								
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Principal_Icono, 8, "ICON_SPEAKERS_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()), alto_ancho_icono,alto_ancho_icono, 0, 0,3);				
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SPEAKERS"),context,"TITLE_SPEAKERS_MY_CONGRESSES_FONT", TextView_Titulo_Item, 4, 16, margen_textos, 0, 0, 0);  					
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW_ALL"),context,"VIEW_ALL_SPEAKERS_MY_CONGRESES_FONT", TextView_view_more, 4, 85, 0, margen_textos, margen_textos*2, margen_textos*2);
				// All speaker ids are collected so each row carries the full list, even though at
				// most three rows are shown.
				final JSONArray jsonarr_ids_speakers = new JSONArray();
				for(int i=0;i<arr_speakers.size();i++){
					jsonarr_ids_speakers.put(arr_speakers.get(i).getId());
				}	
				
				// ObtenerPastilla already runs on the UI thread here, and runOnUiThread on that
				// thread runs the action at once, so these rows are added immediately and in
				// order; the loop stops after the third speaker.
				for(int i=0;i<arr_speakers.size();i++){
					final int pos=i;
					((Activity) context).runOnUiThread(new Runnable() {	
						public void run() {
							LinearLayout_contenido.addView(FuncionesEvents.ObtenerFilaSpeaker(arr_speakers.get(pos), context, event.getid(),jsonarr_ids_speakers,false));
						}
					});	
					if(i==2){
						break;
					}
				}				    											
			}else if(tipo.equals("companies")){						
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SPONSORS"),context,"TITLE_SPONSORS_MY_CONGRESSES_FONT", TextView_Titulo_Item, 4, 19, 0, 0, 0, 3);																				
				
				LinearLayout LinearLayout_Fila_Arriba1 = new LinearLayout(context);
				lp_RelativeLayout_Fondo_Item.setMargins(0, margen_superior_layout, 0, 0);
				LinearLayout_Fila_Arriba1.setLayoutParams(lp_RelativeLayout_Fondo_Item);
				// The companies card's view-more text is still added below, but with a 0 by 0 size
				// it takes no space.
				RelativeLayout.LayoutParams lp_TextView_view_more1 = new RelativeLayout.LayoutParams(0,0);	
		        TextView_view_more.setLayoutParams(lp_TextView_view_more1);			
								
				((Activity) context).runOnUiThread(new Runnable() {										
					@Override
					public void run() {
						// Cada fila muestra dos patrocinadores
						for(int i=0;i<arr_companies.size();i++){
																    										
							EventCompany ev_par=null;
							try
							{
								try{ev_par = (EventCompany) arr_companies.get(i + 1);}catch(Exception e){e.printStackTrace();}											
								LinearLayout_contenido.addView(FuncionesEvents.ObtenerFilaSponsors((EventCompany) arr_companies.get(i), ev_par, context, event.getid()));
								if(i==4){
									break;
								}
								
							}
							catch (Exception e) { e.printStackTrace();}
							i++;
						}
					}
				});						
					
			}else if(tipo.equals("attendants")){
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), RelativeLayout_Fondo_background, 2, "BACKGROUND_ATTENDANTS_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()), ancho_pastilla, alto_pastilla_speakers, 0, 0,3);																					
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Principal_Icono, 8, "ICON_ATTENDANTS_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()), alto_ancho_icono,alto_ancho_icono, 0, 0,3);
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ATTENDANTS"),context,"TITLE_ATTENDANTS_MY_CONGRESSES_FONT", TextView_Titulo_Item, 4, 16, margen_textos, 0, 0, 0);  					
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW_ALL"),context,"VIEW_ALL_ATTENDANTS_MY_CONGRESSES_FONT", TextView_view_more, 4, 85, 0, margen_textos, margen_textos*2, margen_textos*2);
				// The rows and the LinkedIn ids below both come from this filtered list, built
				// with the current user's uid.
				final ArrayList<EventAttendant> arr_attendants_filtrados= FuncionesEvents.getEventAttendantsFilterMyUid(context, arr_attendants, FuncionesEvents.getUidUser(context));
				for(int i=0;i<arr_attendants_filtrados.size();i++){
					final int pos=i;
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							LinearLayout_contenido.addView(FuncionesEvents.ObtenerFilaAttendants(arr_attendants_filtrados.get(pos), context, net,false,ancho_pastilla,itemIdEvent));							
						}
					});	
					if(i==2){
						break;
					}
				}
				// Ids are gathered from every filtered attendant, not only the three shown, and
				// those already stored are dropped before connectionsLinkedin uses them.
				arr_ids_linkedin_news = getIdsLinkedin(arr_attendants_filtrados);
				connectionsLinkedin();
		    }else if(tipo.equals("rules")){
		    	((TextView)TextView_Titulo_Item).setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "RULES"));
		    	((TextView)TextView_view_more).setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW"));
			}
			
			if(view_more_is_visible){
				try{
					LinearLayout_contenido.addView(TextView_view_more);
					// The tag carries the card kind so one click handler can open the matching
					// detail screen through openDetail.
					TextView_view_more.setTag(tipo);
					TextView_view_more.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							FragmentMyEventInfo.openDetail(v.getTag().toString());
						}
					});					
				}catch(Exception e){}
			}
			
			LinearLayout_Fondo_Margen.addView(RelativeLayout_Fondo_background);
			Layout_Fondo_Pastillas.addView(LinearLayout_Fondo_Margen);
	    }catch(Exception e){e.printStackTrace();}
			
		// Any exception above returns the outer layout with whatever had been added so far,
		// possibly nothing.
		return Layout_Fondo_Pastillas;
	}
	
	/**
	 * Maps a card kind to a fragment id: about 86, activities 92, attendants 89, companies 94,
	 * speakers 90, anything else 0; each gets "idevent", activities also "position" as the first
	 * picked date or "0", then the entry is pushed and shown.
	 */
	public static void openDetail(String tipo){		
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();		
		parametros_tree.put("idevent",String.valueOf(event.getid())); 
		
		int fragmento=0;
		
		if(tipo.equals("about")){
			fragmento=86;
		}else if(tipo.equals("activities")){
			fragmento=92;
			if(Utils.checkStrNoEspacios(primera_date_activity_calendar)){
				parametros_tree.put("position",String.valueOf(primera_date_activity_calendar));
			}else{
				parametros_tree.put("position",String.valueOf(0));
			}			
		}else if(tipo.equals("attendants")){
			fragmento=89;
		}else if(tipo.equals("companies")){
			fragmento=94;
		}else if(tipo.equals("speakers")){
			fragmento=90;			
		}
		
		Navegacion navegacion = new Navegacion(fragmento, 0, parametros_tree);										 
		Almacen_Navegacion.Aniadir_Elemento(navegacion);						 
		ManagerInterno.show(fragmento, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(fragmento));
	}

	public static void capaMapaONo() {		
		
	}
	
	/**
	 * Opens map fragment 156. Without a place id it uses the event's coordinates as tipo 7 unless
	 * both are -1 or both 0, e.g. latitude 0 with longitude 5 still navigates; with a place id it
	 * needs itemmap from the info card, otherwise nothing happens.
	 */
	public static void aMapa(){
		if((event.getplace()==-1) || (event.getplace()==0)){
			Logger.debugSR1_Full("EVENT"," "+event.gethotelId()+" "+event.getlongitude()+" "+event.getlatitude(),"");
			if(					
					((event.getlongitude()!=-1)||(event.getlatitude()!=-1))
					&&
					((event.getlongitude()!=0)||(event.getlatitude()!=0))
			){
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>(); 
                parametros_tree.put("module",String.valueOf(-1));  
                parametros_tree.put("item",String.valueOf(-1));                                                
                parametros_tree.put("tipo",String.valueOf(7));                
                parametros_tree.put("name",event.getname());
                parametros_tree.put("detail",String.valueOf(0)); 
                // The coordinates JSON carries name, latitude, longitude, hotel level and hotel
                // id; if a put fails, "coordenadas" is left out and navigation still happens.
                JSONObject jsoncoor = new JSONObject();               
				try {
					jsoncoor.put("name", event.getname());
					jsoncoor.put("lat",event.getlatitude());
					jsoncoor.put("lon",event.getlongitude());
					jsoncoor.put("idlevel",event.gethotelLevel());
					jsoncoor.put("idhotel",event.gethotelId());						
					parametros_tree.put("coordenadas",jsoncoor.toString());                        
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Logger.debugSR1_Basic("EVENT", "a mapa 1");
				Navegacion navegacion = new Navegacion(156, 0, parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(156));
			}else{
				Logger.debugSR1_Basic("EVENT", "a mapa 2");
			}
		}else{
			if(itemmap!=null){
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>(); 
                parametros_tree.put("module",String.valueOf(itemmap.getid_modulo()));  
                parametros_tree.put("item",String.valueOf(itemmap.getid_Item()));                                                
                parametros_tree.put("tipo",String.valueOf(2));                
                parametros_tree.put("name",event.getname());
                parametros_tree.put("detail",String.valueOf(0)); 
                Logger.debugSR1_Basic("EVENT", "a mapa 3 "+itemmap.getid_Item()+" ");
                Navegacion navegacion = new Navegacion(156, 0, parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(156)); 
			}
		}
	}

	/**
	 * One callback for every request started with net; each reply closes the progress dialog
	 * first, and whoIsCalling selects the handling.
	 */
	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		Logger.debugSR1_Full("EVENT", "onresponse matchings " +whoIsCalling+ " :"+content,"");
		progressDialogClose();
		// A trailing "null" is cut from replies longer than four characters, e.g. a 20-character
		// reply ending in null keeps its first 16 characters.
		if(content.length()>4){
			if(content.substring(content.length()-4, content.length()).equals("null")){
				content = content.substring(0,content.length()-4);
			}
		}
		int id_complex = MenuManager.establishment.getid_Establishment();
        final int tipo_socket = 1;
		// Any non-zero success is handled as a failure: the cards are still built from local sync
		// data, then an error toast is shown.
		if(success!=0){
        	new CargandoInfoSegundoPlano().execute();
        	FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SOCIAL_CONNECTION_SERVER"));
		} else if(whoIsCalling == 20){
			if(!UtilsLoginAndUpdate.getSuccess(content)){
				FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SOCIAL_CONNECTION_SERVER"));
			}else{
				Chat chat_created = FuncionesMeetme.getChatFromCreateChat(content, context);
				String idchat = String.valueOf(chat_created.getId());					
					
				FuncionesMeetme.syncChatCreated(content, context,idchat);
				FuncionesEvents.Open_Chat(idchat, context);
			}				
		}else if(whoIsCalling == 52){
			ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(context, "SOCIAL_INTEGRATION_OK"));
			SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN,"",1);		
			connectionsLinkedin();			
			congressMask();		
		} else if(whoIsCalling == 71){
			if(UtilsLoginAndUpdate.getSuccess(content)){
                try{
                	AlertSR1 dialog = new AlertSR1();		
        			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        			parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));						
        			dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(context, "DATA_SAVED_SUCCESSFULLY"), 0, 0, parametros_tree);    		
	                dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
	                FuncionesNodes.getUserInfoNode(context, content);
	                User_Info user_info = Funciones_Utilidades.Obtener_Info_User(context);              
	                
	                try {
	                	int id_complex_establishment = MenuManager.establishment.getid_Establishment();  
	                	String metecred = UtilsLogin.meteCredenciales(context, id_complex_establishment, user_info).toString();
	                	if(metecred!=null){
	                		user_info.setUserCredentials(metecred);
	                	}
	                } catch (Exception e) {                    
	                    e.printStackTrace();
	                }
	                
	                String userinfoStr = user_info.getjson_user_original();
	                Logger.debugSR1_Full("AUTOLOGIN_EDIT", "user al recibir de autologin");                                    
	                Logger.debugSR1_Full("AUTOLOGIN_EDIT", "saveSharedUnique");
	                FuncionesNodes.saveSharedUnique(context, "user_node_shared", userinfoStr);
	                Logger.debugSR1_Full("AUTOLOGIN_EDIT", "setUserInfoMenuManager");
	                MenuManager.setUserInfoMenuManager(user_info);                    
	                Logger.debugSR1_Full("AUTOLOGIN_EDIT", "pintaFotoMenuLateral");
	                Logger.debugSR1_Basic("parques", "pintaFotoMenuLateral3");
	                Clase_Gestion_Menu_Lateral.setNameUser(user_info.getname());
	                Funciones_aux.insertaVariosElementosShared(context,ConstantesSocial.KEY_PREF_SOCIAL_PROFILENAME_EVENTS_ENTERED, String.valueOf(itemIdEvent), String.valueOf(itemIdEvent), 0);
	                Funciones_aux.insertaVariosElementosShared(context,ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN_EVENTS_WATCHED, String.valueOf(itemIdEvent), String.valueOf(itemIdEvent), 0);	                
	                congressMask();
                }catch(Exception e){
                	
                }
            }
			Logger.debugSR1_Full("AUTOLOGIN_EDIT", "AUTOLOGIN_EDIT: "+content, "");
		}else if(whoIsCalling == 93){
			if(UtilsLoginAndUpdate.getSuccess(content)){	
				try{
					AlertSR1 dialog = new AlertSR1();		
		            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		            parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));						
		            dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(context, "EXIT_CONGRESS_OK"), 0, 0, parametros_tree);    		
		            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		            Almacen_Navegacion.Limpiar_Array();
		            Almacen_Navegacion.muestraFragmentMenu(20, MenuManager.getMe());
		            MenuManager.refrescaUserOnly();
				}catch(Exception e){
					e.printStackTrace();
				}
			}else{
				FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"));
			}
		}else if(whoIsCalling == 98){
			if(UtilsLoginAndUpdate.getSuccess(content)){																			        				
				Logger.debugSR1_Full("EVENT_GET_ATTENDANTS", content, "");					
				processAttendansReponse(content,id_complex,tipo_socket);					
			}else{
				new CargandoInfoSegundoPlano().execute();
			}
		}		
	}
	
	/**
	 * Writes status and info into the preferences file named by tipo; commit writes synchronously,
	 * so a read right after it, as in muestraLinkedinLogin, sees the new status.
	 */
	public static void SaveInfoShare(String tipo,String info,int status){
		SharedPreferences prefs = context.getSharedPreferences(tipo, Context.MODE_MULTI_PROCESS);					
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putInt(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_STATUS, status);
	    editor.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_INFO, info);
	    editor.commit();
	}

	/**
	 * Builds a one-button alert on the UI thread so it can be called from any thread; mensaje is
	 * passed through Obtener_String_Key before display, and failures are swallowed.
	 */
	public static void ShowAlertOK(final String tipo,final String mensaje) {
		try{								
			((Activity) context).runOnUiThread(new Runnable() {							
				@Override
				public void run() {
					AlertSR1 dialog = new AlertSR1();	
		            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		            parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));						
		            dialog.init(MenuManager.getMe(), tipo, Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), mensaje), 0, 0, parametros_tree);    		
		            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				}
			});
		  }catch(Exception e){}		
	}

	/**
	 * Receives button presses from the popups opened here, told apart by identificador.
	 */
	@Override
	public void optionTabButtonAction(String identificador,int option) {
			
		Logger.debugSR1_Full("EVENT", "on tab"+identificador+" "+option+" ","");
		if(identificador.equals(ManagerInterno.TIPO_POUP_SOCIAL_LINK_LINKEDIN)){
			// Option 2 matches the "2" key that muestraLinkedinLogin gives its YES entry, which
			// opens the LinkedIn sync dialog.
			if(option==2){
				Logger.debugSR1_Full("LINKEDIN", "CARGANDO LinkedinSyncDialogFragment", "");
				LinkedinSyncDialogFragment mLinkedinFragment = new LinkedinSyncDialogFragment();
				mLinkedinFragment.setContext(context);
				mLinkedinFragment.show(MenuManager.getMeFragmentManager(), "tag");
			}else{
				Logger.debugSR1_Basic("EVENT", "sacamos el otro popup");
				// Other answers: if this event id is not stored in the profile-name list (default
				// "-1"), ask for a name; otherwise mark LinkedIn as watched for this event and try
				// the mask.
				if(!Funciones_aux.getVariosElementosShared(context,ConstantesSocial.KEY_PREF_SOCIAL_PROFILENAME_EVENTS_ENTERED, String.valueOf(itemIdEvent), "-1").equals(String.valueOf(itemIdEvent))){
					muestraProfileNamePopup();
				}else{
					Logger.debugSR1_Basic("EVENT", "linkedin "+itemIdEvent);
					Funciones_aux.insertaVariosElementosShared(context,ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN_EVENTS_WATCHED, String.valueOf(itemIdEvent), String.valueOf(itemIdEvent), 0);
					congressMask();
				}	
			}
		}else if(identificador.equals(ManagerInterno.TIPO_POUP_EVENT_NAME_USER_PROFILE)){
			//si llega en identificador directamente tendremos que mostrar el popup de quiere poner el nombre
			Logger.debugSR1_Basic("EVENT", "sacamos el otro popup");
			muestraProfileNamePopup();
		}else if(identificador.equals(ManagerInterno.TIPO_POUP_LOGOUT_CONGRESS)){
			// Option 1 matches the "1" key that llamadaSalirCongreso gives its YES entry; the
			// removal request goes out only with a connection and its reply reaches onResponse
			// through net.
			if(option==1){
				if(Funciones_aux.NoHayConexion(context)){						
					FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
				}else{
					try{						 
						WebServices webservice = new WebServices(context,net, 0);
						webservice.deleteMenuItem(itemIdEvent, 11);
					}catch(Exception e){e.printStackTrace();}						
				}
			}		 
		}
	}
	
	@Override
	public void optionTabButtonActionExtends(String identificador,int option,String info) {
			
		Logger.debugSR1_Full("LINKEDIN", "on tab"+identificador+" "+option+" "+info,"");
		// Handles popup results that also carry text in info.
		if(identificador.equals(ConstantesSocial.LINKEDIN_SYNC_INFO)){
			if(!Funciones_aux.NoHayConexion(context)){
				WebServices webservice = new WebServices(context,net, 0);
				try {
					// info must be JSON whose "person" field holds a JSON object with an "id";
					// malformed input skips the request and the progress dialog.
					JSONObject json_info = new JSONObject(info);
					JSONObject json_person = new JSONObject(json_info.getString("person"));					
					// Caller code 52, so the reply is handled by the LinkedIn branch of
					// onResponse.
					webservice.LinkSocial(String.valueOf(option), json_person.getString("id"), json_person, 52);
					progressDialogShow();
					Funciones_aux.insertaVariosElementosShared(context,ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN_EVENTS_WATCHED, String.valueOf(itemIdEvent), String.valueOf(itemIdEvent), 0);
				} catch (JSONException e) { e.printStackTrace();}					
			}else{
				FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
			}
		}else if(identificador.equals(ManagerInterno.TIPO_POUP_EVENT_NAME_USER_PROFILE)){
			// A blank name shows the name popup again, and since that popup is not cancelable the
			// flow stays there until a name is typed.
			if(Utils.checkStrTrim(info)){
				if(Funciones_aux.NoHayConexion(context)){
					AlertaConnection();
				}else{
					llamadaUpdateUser(info);
				}
			}else{
				muestraProfileNamePopup();
			}
		}
	}

	/**
	 * Asks whether to link LinkedIn unless status 1 is stored in the LinkedIn preferences; with
	 * status 1 it marks this event as watched and goes straight to the mask.
	 */
	public static void muestraLinkedinLogin() {
		SharedPreferences prefs = context.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);
		int status = prefs.getInt(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_STATUS,0);
		if(status!=1){	
			((Activity) context).runOnUiThread(new Runnable() {							
				@Override
				public void run() {
					try{
						AlertSR1 dialog = new AlertSR1();
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				        parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
				        parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
				        dialog.init(context, ManagerInterno.TIPO_POUP_SOCIAL_LINK_LINKEDIN,Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_LINK_LINKEDIN_PROFILE"), 0, 0, parametros_tree);
				        dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					}catch(Exception e){}
				}
			});
		}else{
			Logger.debugSR1_Basic("EVENT", "LINKEDIN STATUS NO ES !=1");
			Funciones_aux.insertaVariosElementosShared(context,ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN_EVENTS_WATCHED, String.valueOf(itemIdEvent), String.valueOf(itemIdEvent), 0);
			congressMask();
		}
	}
	
	/**
	 * Asks for a name only when the user has none or it equals the localized ANNONYMOUS text; an
	 * exception while reading the name leaves it empty, which also asks.
	 */
	public static void muestraProfileNamePopup() {		
		String NameUser="";
		try{NameUser = MenuManager.user_info.getname();}catch(Exception e){}
		if((!Utils.checkStr(NameUser))||(NameUser.equals(Funciones_Utilidades.Obtener_String_Key(context, "ANNONYMOUS")))){
			((Activity) context).runOnUiThread(new Runnable() {							
				@Override
				public void run() {	
					try{
						AlertSR1 dialog = new AlertSR1();		
				        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				        parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));						
				        dialog.init(context, ManagerInterno.TIPO_POUP_EVENT_NAME_USER_PROFILE,Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "PLEASE_TYPE_YOUR_NAME"), "", 0, 19, parametros_tree);			        				       
				        dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				        // Made non-cancelable so the prompt cannot be dismissed without an answer.
				        dialog.setCancelable(false);
					}catch(Exception e){}				
				}
			});
				
		}else{		        			        				
			Logger.debugSR1_Basic("EVENT", "nameuser "+NameUser);
			Funciones_aux.insertaVariosElementosShared(context,ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN_EVENTS_WATCHED, String.valueOf(itemIdEvent), String.valueOf(itemIdEvent), 0);
			congressMask();
		}
	}
	
	public void progressDialogShow() {
		// Closing any earlier dialog first keeps mDialog as the only reference to a showing
		// dialog.
		progressDialogClose();
		try {
			mDialog = new ProgressDialog(context, R.style.DialogTransparenteHolo);
			mDialog.setIndeterminate(true);
			mDialog.show();
			
		} catch (Exception e) {}
	}

	public static void progressDialogClose() {
		try {
			if ((mDialog != null) && mDialog.isShowing()) {
				mDialog.dismiss();
			}
		} catch (Exception e) {e.printStackTrace();}
	}
	
	/**
	 * Collects the LinkedIn ids of the given attendants; attendants whose LinkedIn data cannot be
	 * read are skipped, and ids already stored in shared preferences are then removed by
	 * filtra_ids.
	 */
	public static ArrayList<String> getIdsLinkedin(ArrayList<EventAttendant> arr_attendants_filtrados){
		Logger.debugSR1_Full("LINKEDIN", "getIdsLinkedin","");
		ArrayList<String> arrret = new ArrayList<String>();
		for(int j=0;j<arr_attendants_filtrados.size();j++){
			EventAttendant atendant = arr_attendants_filtrados.get(j);
			ArrayList<UserSocialNetwork> arr_socials = atendant.getSocialNetworks();
			if(arr_socials!=null){
				for(int i=0;i<arr_socials.size();i++){
					UserSocialNetwork usersocial = arr_socials.get(i);
					if(usersocial.getSocialNetwork()==smart.resortuno.social.ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN){
						UserSocialNetworkDataLinkedIn userLinkedin=null;
						try{
							userLinkedin = usersocial.getSocialNetworkDataLinkedin(context);								    							      
						}catch(Exception e){e.printStackTrace();}
						try {
							String idSocialLinkedin = userLinkedin.getId();
							arrret.add(idSocialLinkedin);
						}catch(Exception e){
						}
					}
				}
			}
		}
		//filtrar los elementos que ya estén
		ArrayList<String> arr_ids_pref = LinkedinConnections.getArrayIdsLinkedinFromShared(context);
		ArrayList<String> arrretorno = filtra_ids(arrret,arr_ids_pref);
		
		return arrretorno;
	}
	
	/**
	 * Keeps ids not already stored, e.g. all [a, b, c] with stored [b] gives [a, c]; duplicates in
	 * the input are kept, a null stored list returns the input list itself, and a null input gives
	 * an empty list.
	 */
	public static ArrayList<String> filtra_ids(ArrayList<String> arr_todos_ids,ArrayList<String> arr_ids_pref){
		ArrayList<String> arr_ret = new ArrayList<String>();
		if(arr_ids_pref==null){
			if(arr_todos_ids!=null){
				arr_ret=arr_todos_ids;
			}
		}else{
			if(arr_todos_ids!=null){
				for(int i=0;i<arr_todos_ids.size();i++){
					String str_id = arr_todos_ids.get(i);
					if(!arr_ids_pref.contains(str_id)){
						arr_ret.add(str_id);
					}
				}
			}
		}		
		return arr_ret;
	}
	
	/**
	 * Hands the current new-id list to LinkedinConnections: the one set by the last attendants
	 * card, or the empty list from onCreateView.
	 */
	public static void connectionsLinkedin(){
		Logger.debugSR1_Full("LINKEDIN", "llamada de connections "+arr_ids_linkedin_news.toString(),"");
		LinkedinConnections.iniConnectionsLinkedin(arr_ids_linkedin_news);
	}
	
	/**
	 * Shows a no-connection alert and steps the navigation back, leaving this screen.
	 */
	public static void AlertaConnection(){
		try{
			AlertSR1 dialog = new AlertSR1();
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            dialog.init(context, ManagerInterno.TIPO_POUP_TOAST_GENERIC,"", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0, 2, parametros_tree);
            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            Almacen_Navegacion.Back_Navegation_View();
		}catch(Exception e){}	
	}

	/**
	 * Sends only the typed name with the user's current gender; the other fields go as null or -1,
	 * and the reply reaches onResponse through net.
	 */
	public void llamadaUpdateUser(String nameUser) {			
		int tagSexo = MenuManager.user_info.getgender();
		Logger.debugSR1_Full("AUTOLOGIN_EDIT", "Text_Name.getText().toString() "+nameUser,"");				
		Logger.debugSR1_Full("AUTOLOGIN_EDIT", "Text_Sexo.getTag().toString() "+tagSexo,"");
		try{
			WebServices webservice = new WebServices(context, net, 0);
			webservice.sendUserUpdate(nameUser, null, tagSexo, null, null,  null, -1, null, null,null);
		}catch(Exception e){e.printStackTrace();}		
	}
	
	/**
	 * Parses with Jackson and returns null for null input or an IOException; textValue in the log
	 * is non-null only when the root is a text node.
	 */
	public static JsonNode getNodeUpdate(String str){
		Log.d("UPDATE","getNodeUpdate "+str);
		JsonNode nodo=null;
		if(str!=null){
			try {
				ObjectMapper mapper = new ObjectMapper();
				nodo = mapper.readTree(str);	
				Log.d("UPDATE","EL NODO ES string "+nodo.textValue());
			}catch (IOException e1) {
				Log.d("UPDATE","error string "+str);
				e1.printStackTrace();
			}
		}
		return nodo;
	}

	/**
	 * YES is keyed "1" and NO "2"; the answer comes back to optionTabButtonAction under
	 * TIPO_POUP_LOGOUT_CONGRESS.
	 */
	public static void llamadaSalirCongreso() {
		try{
			AlertSR1 dialog = new AlertSR1();		
            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
            parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
            String menssage = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SURE_WANT_EXIT_CONGRESS");          
            dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_LOGOUT_CONGRESS,Utils.getNameComplex(),menssage, 0, 0, parametros_tree);          	
            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		}catch(Exception e){e.printStackTrace();}		
	}
	
	/**
	 * Draws the overlay bitmap on a worker thread and shows it on the UI thread; it runs only for
	 * template 4, while the "eventExithasBeenShown" flag is false and the current view is 85.
	 */
	public static void congressMask() {	   
	   
	    Thread loginThread = new Thread(){
			@Override
            public void run() { 
         
            	try{
            		Logger.debugSR1_Basic("EVENTMASK", "congressmask1");
            		int width = Utils.getWidthDevice(MenuManager.getMe());   
			        int height = Utils.getHeightDevice(MenuManager.getMe());
			 
			        // A full-screen ARGB bitmap, e.g. 1080 x 1920 x 4 bytes, about 8.3 MB.
			        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			 
			        Canvas osCanvas = new Canvas(bitmap);
			         
			         RectF outerRectangle = new RectF(0, 0, width, height);   
			 
			         Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			         paint.setColor(0x99000000);
			         // setAlpha replaces the 0x99 alpha of the color with 150 while the black
			         // stays.
			         paint.setAlpha(150);
			         osCanvas.drawRect(outerRectangle, paint);			
			         // Recorta un círculo transparente sobre el botón de salir
			         paint.setColor(Color.TRANSPARENT);
			         // SRC_OUT with a transparent source clears the destination under the shape,
			         // so the circle becomes fully see-through.
			         paint.setXfermode(new
			        		 PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
			         // Circle centre at 90% of width and 5% of height with a radius of 5% of
			         // height, e.g. (972, 96) with radius 96 on 1080 x 1920.
			         int xCircleCenter = (int)(width*0.9f);
			         int yCircleCenter = (int)(height*0.05f);
			         float radius = (int)(height * 0.05f);
			         osCanvas.drawCircle(xCircleCenter, yCircleCenter, radius, paint);
			         
			         Logger.debugSR1_Basic("EVENTMASK", "congressmask2");
			         
			         final BitmapDrawable bitmapDrawable = new BitmapDrawable(MenuManager.getMe().getResources(), bitmap);
			         
			         // The drawer state is read on the worker thread before posting, and the
			         // overlay is shown only when it is 0.
			         final int drawerState = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
			         MenuManager.getMe().runOnUiThread(new Runnable() {								
						@Override
						public void run() {							
             	 
			             // 0: menú lateral cerrado
			             if (drawerState == 0){
			             	try {
			             		Logger.debugSR1_Basic("EVENTMASK", "congressmask3");
			             		if(TemplateType.esMenuLateral()){
									Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
									// Touch mode is set to 0 while the overlay dialog is created
									// and set back to 1 after it is shown or when showing fails.
									Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(0);
								} 
			            		
								FragmentEventExitMask mDialogChatHelp = new FragmentEventExitMask();
								mDialogChatHelp.setContext(MenuManager.getMe());
								mDialogChatHelp.setDragable(bitmapDrawable);
								mDialogChatHelp.show(MenuManager.getMeFragmentManager(), "tag");
								
								if(TemplateType.esMenuLateral()){
									Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
								} 
			            	} catch (Exception e) {
			            		if(TemplateType.esMenuLateral()){
									Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
								}
							}
			             }else{
			            	 Logger.debugSR1_Basic("EVENTMASK", "congressmask4");
			             }
			           }                                                      
		         });                                        
	    	}catch(Exception e){
	    		e.printStackTrace();
	    		Logger.debugSR1_Basic("EVENTMASK", "congressmask err");
	    	}
		}};

		switch (id_Template) {
        case 4:
        	// The flag comes from the "EventExitMask" preferences file and is only read here.
        	SharedPreferences prefs = context.getSharedPreferences("EventExitMask", 0);
    		boolean darDosVueltas = prefs.getBoolean("eventExithasBeenShown", false);
    		if (darDosVueltas == false && ManagerInterno.getCurrentView() == 85){  
    			Logger.debugSR1_Basic("EVENTMASK", "congressmask hilo");
    			loginThread.start();
            }else{
            	Logger.debugSR1_Basic("EVENTMASK", "congressmask no hilo, ya pintó");
            }
        	break;
		}
	}
	
	/**
	 * Online: shows the Loading dialog and requests the event's attendants, with the reply
	 * reaching onResponse through net; offline: loads the cards from local sync data straight
	 * away.
	 */
	public void updateAttendants(){
		if(!Funciones_aux.NoHayConexion(context)){
			Logger.debugSR1_Full("TIME", "in update showing","");
			Loading.progressDialogShow(context);
			Logger.debugSR1_Basic("EVENT_GET_ATTENDANTS", "llamada attendants");
			FuncionesEvents.callUpdateAttendants(MenuManager.getMe(), net, MenuManager.establishment.getid_Establishment(), itemIdEvent, FuncionesEvents.DEFAULT_STATUS_ATTENDANT);
		}else{
			CargandoInfoSegundoPlano ex = new CargandoInfoSegundoPlano();
	    	ex.execute(); 
		}
	}
	
	/**
	 * Merges the reply into MenuManager.user_sync_data for this event, passes the merged content
	 * to respuestaUserSyncCongress, then starts the load task on the UI thread, where
	 * AsyncTask.execute has to be called.
	 */
	public void processAttendansReponse(String content,int id_complex,int tipo_socket){
		String content_aux = content;
		content_aux = FuncionesEventsParseo.updateEventAttendantsById(MenuManager.user_sync_data, Integer.toString(itemIdEvent),content_aux);						
		UtilsLoginAndUpdate.respuestaUserSyncCongress(context, content_aux, id_complex, tipo_socket, false,false);
		MenuManager.getMe().runOnUiThread(
			new Runnable() {	    		
				@Override
				public void run() {		
					CargandoInfoSegundoPlano ex = new CargandoInfoSegundoPlano();
			    	ex.execute();    							        					
			    }                                  
			}
		);							
	}
	
	/**
	 * Loads the event and its lists from local sync data; onPostExecute builds the cards, tries
	 * the mask for template 4, and closes the Loading dialog opened by updateAttendants.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
		
		public CargandoInfoSegundoPlano(){}
		
		@Override
	    protected void onPreExecute() {}
	 
	    @Override
	    protected void onPostExecute(Boolean success) {
	    	switch (id_Template) {
			case 4:
				try{									
					MenuManager.getMe().runOnUiThread(new Runnable() {	    						        					
						@Override
						public void run() {																	
							Cargar_Info_Template_SR1();
							congressMask();			
						}                                  
					});
				}catch(Exception e){}
				break;
			case 7:
				try{									
					MenuManager.getMe().runOnUiThread(new Runnable() {	    						        					
						@Override
						public void run() {																	
							Cargar_Info_Template_SR1();									
						}                                  
					});
				}catch(Exception e){}
				break;			
			default:
				break;
			}
	    	Logger.debugSR1_Full("TIME", "in post closing","");
	    	// The Loading dialog is closed for every template, including ones that build nothing.
	    	Loading.progressDialogClose();
		}
	 
	    @Override
	    protected Boolean doInBackground(Integer... arg0) {	         
	    	
	    	try{	    		    		
	    			   
	    		Logger.debugSR1_Full("EVENT", "*********doInBackground","");
								
	    		// Any exception here is swallowed, leaving the fields with their previous values,
	    		// possibly null, and onPostExecute still builds from them.
	    		event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(itemIdEvent));							    		
	    		arr_activities = event.getActivities();	    		
	    		Logger.debugSR1_Full("EVENT", "*********arr_activities.size: "+arr_activities.size(),"");
	    		// Calendar entries are derived from the activities and drive the activities card
	    		// and its timetable link.
	    		arr_activities_calendar = FuncionesEvents.getEventCalendarItemsTodos(context,arr_activities);	    		
	    		arr_speakers = event.getSpeakers();
	    		arr_companies = event.getCompanies();
				arr_attendants = event.getAttendants();
						    		
	    	}catch(Exception e){}		 
	 
	    	return true;	 		    
	    }
	}
	
}
