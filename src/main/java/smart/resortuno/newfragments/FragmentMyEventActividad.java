/*
 * Shows a swipeable detail pager of calendar entries for one event activity, chosen by parameters
 * on the last navigation entry. onCreateView resets the static state, builds a root layout holding
 * a ViewPager, reads idevent/idactivity/idactivitycalendar and starts CargandoInfoSegundoPlano,
 * which loads the event and builds one adapter module per page off the UI thread. Its
 * onPostExecute calls updateActivityInfo, which either requests the activity with this fragment as
 * callback (onResponse handles reply 95) or, when offline, fills the pager at once. Almost all
 * state lives in static fields shared by the fragment, both tasks and the static methods.
 * isFirstExecution makes Cargar_Info_Template_SR1 run once per creation; later replies only adjust
 * the speaker icon and save the userQuestionsEnabled flag through SaveActivityInfo.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.events.FuncionesEventsParseo;
import smart.resortuno.events.ModuloEventActividadesCalendarDetailAdapter;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.loading.AlertWaiting;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventActivity;
import smart.resortuno.moduloUserSync.EventActivityCalendar;
import smart.resortuno.moduloUserSync.EventSpeaker;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;

public class FragmentMyEventActividad extends Fragment implements TabButtonControl,FragmentControl,NetworkInterface {
	
	/**
	 * Static, so it outlives the instance that created it; onDestroy releases its drawables and
	 * sets it back to null.
	 */
	static View view = null;
	/**
	 * Created empty by Cargar_Template_SR1; it gets its adapter only later, in
	 * Cargar_Info_Template_SR1.
	 */
	static ViewPager viewPager;
	/**
	 * Only templates 4 and 7 build a view, and only 4 shows the "n/total" page counter in the nav
	 * bar.
	 */
	static int id_Template = 0;
	static Context context;
	/**
	 * The three ids come from navigation parameters; -1 means not yet read, and onCreateView
	 * resets them to -1.
	 */
	static int id_event = -1;
	static int id_activity = -1;
	static int id_activity_calendar = -1;
	/**
	 * False when navigation says viene_de_speaker is 1; passed to the page adapter.
	 */
	static boolean speaker_pulsable = true;
	
	static LinearLayout Layout_Botones;
	static ScrollView ScrollView_General;
	/**
	 * Every calendar entry of every activity of the event, searched by id when building the pages.
	 */
	static ArrayList<EventActivityCalendar> arr_activities_calendar;
	static ArrayList<EventActivity> arr_activities;
	static ArrayList<EventSpeaker> arr_speakers;
	static Event event;
	static EventActivity eventactivity;
	static EventActivityCalendar eventactivitycalendar;

	/**
	 * This fragment as NetworkInterface, kept static so static methods such as updateActivityInfo
	 * can pass it as the reply callback.
	 */
	private static NetworkInterface net;
	
	/**
	 * One module per pager page, in the same order as arridsactivitiescalendar_param.
	 */
	static ArrayList<ModuloEventActividadesCalendarDetailAdapter>ArrayList_actividades_calendar;
	static ArrayList<EventActivityCalendar> ArrayList_actividades_calendar_filter_by_day;
	static ArrayList<EventActivityCalendar> arridsactivitiescalendar_param;
	/**
	 * Calendar ids from the ids_calendar_activity navigation parameter; stays null when that
	 * parameter is missing or unparsable.
	 */
	static JSONArray arridsactivitiescalendar_param_ids;
	/**
	 * Current page index; starts at the page whose id equals id_activity_calendar, otherwise 0.
	 */
	static int position_activity_calendar = 0;

	public static boolean survey_pulsable = true;
	public static boolean ask_pulsable = true;
	/**
	 * Activity id of the page currently shown, updated on every page change.
	 */
	public static int id_activity_survey_ask = -1;
	

	public static int ultima_pulsada = 0;

	public static final int TIPOSURVEY = 1;
	public static final int TIPOASK = 2;
	
	/**
	 * Frees the static view tree so the static field does not keep it alive after destruction; any
	 * failure is ignored so super.onDestroy still runs.
	 */
	@Override
	public void onDestroy() {
	    try{
	    	FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			view = null;
			System.gc();
	    }catch(Exception e){}
	    super.onDestroy();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			
			super.onSaveInstanceState(savedInstanceState);
			// The fields are static, so values left by an earlier instance must be cleared before
			// this screen reads its own parameters.
			id_event = -1;
		 	id_activity_calendar = -1;
		 	id_activity = -1;
		 	position_activity_calendar = 0;
		 	FragmentMyEventActividad.ultima_pulsada = 0;
		 	// Must be set before the background task runs, because updateActivityInfo passes net
		 	// as the callback.
		 	net=this;
		 	FragmentMyEventActividad.arridsactivitiescalendar_param_ids=null;
		 	
			
			id_Template = TemplateType.getTemplateEstablishment();
		 	view = CargarTemplate(container,id_Template);
		 	// context is assigned only after CargarTemplate, which takes its own context from the
		 	// container.
		 	context = container.getContext();
		 	
		 	
		 	habilita_flags_pulsables();
		 	// Lets the first reply, or the offline path, fill the pager exactly once.
		 	isFirstExecution = true;
		 	
		 	try{
				 // FuncionesEvents' sparse arrays are restarted here; onResponse later looks up
				 // icon view ids in them by activity id.
				 FuncionesEvents.restartSparseArrays();
				 if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
					 Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
					 //parametros de la navegacion : idevent:id_event; idactivity:id_activity :: idactivitycalendar:id_activity_calendar;
					 id_event=Integer.valueOf(nav.Obtener_Parametro("idevent"));
					 id_activity=Integer.valueOf(nav.Obtener_Parametro("idactivity"));
					 id_activity_survey_ask = id_activity;
					 id_activity_calendar=Integer.valueOf(nav.Obtener_Parametro("idactivitycalendar"));
					 
					 Logger.debugSR1_Basic("SPEAKER","idactivitycreate "+id_activity+" "+id_activity_calendar);
					 speaker_pulsable = true;
					 
					 try{
						 // Optional parameter: when absent the exception is caught and
						 // speaker_pulsable stays true.
						 int viene = Integer.valueOf(nav.Obtener_Parametro("viene_de_speaker"));
						 if(viene==1){
							 speaker_pulsable = false;
						 }
					 }catch(Exception e){
						 e.printStackTrace(); 
					 }

					 try{
						 // Optional JSON array; without it only the single calendar entry from
						 // idactivitycalendar becomes a page.
						 FragmentMyEventActividad.arridsactivitiescalendar_param_ids = new JSONArray(nav.Obtener_Parametro("ids_calendar_activity"));
					 }catch(Exception e){
						 e.printStackTrace(); 
					 }
					 // Loading runs in the background; the pager is filled later from the reply or
					 // the offline path.
					 new CargandoInfoSegundoPlano().execute();
				 }
		 	}catch(Exception e){
				 e.printStackTrace();
			}
		 	
		     return view;
	 }
	 /**
	  * Going back pops the navigation stack; errors are ignored.
	  */
	 public void backTabButtonAction(){
	 		try{
	 			Almacen_Navegacion.Back_Navegation_View();
	 		}catch(Exception e){}
	 	}
	 	public void nextTabButtonAction(){}
	 	public void optionTabButtonAction(String identificador,int option){}
	 	
	//SEPARACION TEMPLATES
	 	
	 	public static View CargarTemplate(ViewGroup container,int id_Template){
			switch(id_Template){
				case 4:
					try{
						//Cabecera
						 Gestion_Nav_Bar.HideALLOnlyLeft();
						 Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
						 Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ACTIVITIES"), "NAVBAR_TEXT_MY_CONGRESSES_FONT");
						 NavegacionMenuManager.setBackTabNuevoManager();
						view = Cargar_Template_SR1(container);
					}catch(Exception e){}
						
				break;
				case 7:
					try{
						//Cabecera
						 Gestion_Nav_Bar.HideALLOnlyLeft();
						 Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
						 Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ACTIVITIES"), "NAVBAR_TEXT_MY_CONGRESSES_FONT");
						 NavegacionMenuManager.setBackTabNuevoManager();
						view = Cargar_Template_SR1(container);
					}catch(Exception e){}
				break;
			}
			return view;
		}
		
		
		public static View Cargar_Template_SR1(ViewGroup container){
			Context context = container.getContext();
			
			LinearLayout Layout_root = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			Layout_root.setLayoutParams(lp_Layout_root);
			// The empty click listener makes the root clickable, so taps on empty space are
			// consumed here instead of passing to views beneath.
			Layout_root.setOnClickListener(new View.OnClickListener() {
				@Override
		           public void onClick(View arg0) { }
		     });
			
			viewPager = new ViewPager(context);
			LinearLayout.LayoutParams lp_viewPager = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			viewPager.setLayoutParams(lp_viewPager);
			Layout_root.addView(viewPager);
			
			return Layout_root;
		}
	
		/**
		 * Requires the background task to have set event, arr_activities and
		 * ArrayList_actividades_calendar. Page width is the device width minus two side margins,
		 * e.g. 1080 with a 40 margin gives 1000.
		 */
		public static void Cargar_Info_Template_SR1(){
			Funciones_Utilidades.Obtener_Image_Template(context, viewPager, 19, "ACTIVITY_LIST_DETAIL_BACKGROUND_VIEW_IMAGE", Utils.getTamanioImageDownload(1,context),Utils.getWidthDevice(context),Utils.getHeightDevice(context),0,0);

			int margenlateral = Utils.getTamanioMargenLateralPastillasEvents(context);
			
			RecursosGraficos.FragmentAdapterEventActividadesDetail adapter = new RecursosGraficos.FragmentAdapterEventActividadesDetail(context, Utils.getWidthDevice(context)-(margenlateral*2),Utils.getHeightDevice(context)*1,ArrayList_actividades_calendar,event.getid(),eventactivity,speaker_pulsable,arr_activities,net);
			viewPager.setAdapter(adapter);
			viewPager.setPageTransformer(true, new UtilsElementInterfaces.ZoomOutPageTransformer());
			// The page is selected before the listener below exists, so no onPageSelected fires
			// for it; that is why the id is synced by hand next.
			viewPager.setCurrentItem(position_activity_calendar);
			
			// Counter and page listener are added only when there is more than one page, so a
			// single page shows no "1/1".
			if(ArrayList_actividades_calendar!=null && ArrayList_actividades_calendar.size()>1){
				// Position 2 of 5 pages gives "3/5".
				String texto = (position_activity_calendar+1)+"/"+ArrayList_actividades_calendar.size();
				if(id_Template==4)
					Gestion_Nav_Bar.LoadTextoRightNavBar(texto,"ACTIVITY_NAVBAR_NUMBER_USER_CARD_VIEW_FONT");
				ModuloEventActividadesCalendarDetailAdapter mod = ArrayList_actividades_calendar.get(position_activity_calendar);
				EventActivityCalendar ev=(EventActivityCalendar)mod.getItem();
				FragmentMyEventActividad.id_activity_survey_ask = ev.getactivity();
				
				viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
			           public void onPageSelected(int i) {
			        	   Logger.debugSR1_Full("TEST","position_activity "+i,"");
			               onActivitySelected(i);
			           }
					@Override
			           public void onPageScrolled(int i, float v, int i2) {
	
			           }
					@Override
			           public void onPageScrollStateChanged(int i) {
	
			           }
			       });
			}
		}
	
	/**
	 * Runs on each page change: syncs the activity id, counter, current position and
	 * eventactivity, rewrites the navigation parameters, then asks for fresh activity data.
	 */
	public static void onActivitySelected(int i) {
    	
		ModuloEventActividadesCalendarDetailAdapter mod = ArrayList_actividades_calendar.get(i);
		EventActivityCalendar ev=(EventActivityCalendar)mod.getItem();
		FragmentMyEventActividad.id_activity_survey_ask = ev.getactivity();
		String texto = (i+1)+"/"+ArrayList_actividades_calendar.size();
		if(id_Template==4)
			Gestion_Nav_Bar.LoadTextoRightNavBar(texto,"ACTIVITY_NAVBAR_NUMBER_USER_CARD_VIEW_FONT");
		position_activity_calendar = i;
		eventactivity = FuncionesEvents.getEventActivityById(context,FragmentMyEventActividad.arr_activities, FragmentMyEventActividad.id_activity_survey_ask);

        //actualizando nav para la siguiente pantalla:
        Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
        nav.addParametro("idactivity",Integer.toString(FragmentMyEventActividad.id_activity_survey_ask));
        nav.addParametro("idactivitycalendar",Integer.toString(FragmentMyEventActividad.ArrayList_actividades_calendar.get(i).getItem().getid()));

		// isFirstExecution is already false here because the listener is only added after the
		// first fill, so the reply only refreshes the icon and saves.
		updateActivityInfo(FragmentMyEventActividad.id_activity_survey_ask);
	}
	
	private static boolean isFirstExecution = true;
	//*******************************************************************************************
	// Funcion para parsear la respuesta
		//*******************************************************************************************
		public void onResponse(int success, String content_aux,int whoIsCalling) {

		    Logger.debugSR1_Full("EVENT", "onresponse fragment my event " + whoIsCalling + ":" + content_aux, "");


		 	// Drops a trailing "null" from the reply, e.g. "{...}null" becomes "{...}"; replies of
		 	// four characters or fewer are kept as they are.
		 	String content = content_aux != null && content_aux.length()>4 &&  content_aux.substring(content_aux.length()-4,content_aux.length()).equals("null") ? content_aux.substring(0, content_aux.length() -4)  : content_aux;
		 	int id_complex= MenuManager.establishment.getid_Establishment();
		 	
			   	if(success==0){
					
					if(whoIsCalling == 95) {
						Logger.debugSR1_Full("TIME", "END Calling Activity: " + FragmentMyEventActividad.eventactivity.getid() + ": " + System.currentTimeMillis(), "");

						// A reply without success still fills the pager on the first run but
						// changes nothing else.
						if(!UtilsLoginAndUpdate.getSuccess(content)){
							if(isFirstExecution){
								isFirstExecution = false;
								Cargar_Info_Template_SR1();
							}
						}else{
							boolean userQuestionsEnabled = FuncionesEventsParseo.isBooleanFieldEnabled(content,"userQuestionsEnabled");
							FragmentMyEventActividad.eventactivity.setUserQuestionsEnabled(userQuestionsEnabled);
							if(isFirstExecution){
								isFirstExecution = false;
								Cargar_Info_Template_SR1();
							}
							else {
								// Actualizo el speakerIcon
								View finalView = getView();
								if(finalView!=null) {
									try {
										Integer idLayoutIcons = FuncionesEvents.sparseArrayActivitiesIconContainer.get(FragmentMyEventActividad.eventactivity.getid());
										if (idLayoutIcons != null) {
											LinearLayout lnLytIconsContainer = (LinearLayout) finalView.findViewById(idLayoutIcons);
											Integer idSpeakerIcon = FuncionesEvents.sparseArrayActivitiesSpeakerIcon.get(FragmentMyEventActividad.eventactivity.getid());
											View iconSpeaker = null;
											if (idSpeakerIcon != null) {
												iconSpeaker = finalView.findViewById(idSpeakerIcon);
											}
											if (lnLytIconsContainer != null) {
												// Removes the icon when questions are disabled and
												// forgets its id, so a later enable can add it
												// again; adds it only when enabled, absent and the
												// activity has speakers.
												if (iconSpeaker != null && !userQuestionsEnabled) {

													lnLytIconsContainer.removeView(iconSpeaker);
													FuncionesEvents.sparseArrayActivitiesSpeakerIcon.remove(FragmentMyEventActividad.eventactivity.getid());
													lnLytIconsContainer.invalidate();
												} else if (iconSpeaker == null && userQuestionsEnabled && FragmentMyEventActividad.eventactivity.getSpeakers() != null && FragmentMyEventActividad.eventactivity.getSpeakers().size() > 0) {
													FuncionesEvents.addSpeakerButton(context,lnLytIconsContainer, FuncionesEvents.tamanio_width, FuncionesEvents.tamanio_height, FuncionesEvents.tamano_ico, FuncionesEvents.margen_lateral,FragmentMyEventActividad.eventactivity.getUserQuestionsEnabled(),FragmentMyEventActividad.eventactivity.getid(), FragmentMyEventActividad.eventactivity.getcongress());
													lnLytIconsContainer.invalidate();
												}
											}
										}

									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							// Copied into a final local so the Runnable can use it.
							final boolean userQuestionsEnabled2 = userQuestionsEnabled;
							Handler handler = new Handler();
							// After a 100 ms delay the flag is saved through SaveActivityInfo on a
							// background thread.
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									//Guardo el estado
									new SaveActivityInfo(userQuestionsEnabled2,id_complex,1).execute();
								}
							}, 100);
						}
					}
		        }else{
					habilita_flags_pulsables();
					AlertWaiting.dismissAlertLoading();
	
					if(isFirstExecution){
						isFirstExecution = false;
						Cargar_Info_Template_SR1();
					}
		        }
	   }

	/**
	 * Synchronized on the fragment so saves from several SaveActivityInfo tasks run one at a time.
	 * It builds the updated user sync content and passes it to respuestaUserSyncCongress.
	 */
	public void saveActivityInfo (boolean userQuestionsEnabled, int id_complex,int tipo_socket) {
		synchronized (this) {
			Logger.debugSR1_Full("TIME", "INIT saving activity: " + FragmentMyEventActividad.eventactivity.getid() + ": " + System.currentTimeMillis(), "");
			String content_aux = FuncionesEventsParseo.updateEventActivity(MenuManager.user_sync_data, Integer.toString(id_event), Integer.toString(FragmentMyEventActividad.eventactivity.getid()), userQuestionsEnabled);
			UtilsLoginAndUpdate.respuestaUserSyncCongress(context, content_aux, id_complex, tipo_socket, false, false);
			Logger.debugSR1_Full("TIME", "End saving activity:: " + FragmentMyEventActividad.eventactivity.getid() + ": " + System.currentTimeMillis(), "");
		}
	}
	/**
	 * Carries the values captured when the reply arrived, so the save uses them rather than later
	 * field values.
	 */
	private class SaveActivityInfo extends AsyncTask<Void, Void, Void> {

		boolean userQuestionsEnabled;
		int id_complex;
		int tipo_socket;


		public SaveActivityInfo(boolean userQuestionsEnabled, int id_complex,int tipo_socket) {

			this.userQuestionsEnabled = userQuestionsEnabled;
			this.id_complex = id_complex;
			this.tipo_socket = tipo_socket;
		}

		@Override
		protected void onPreExecute() {



		}

		@Override
		protected Void doInBackground(Void... arg0) {
            saveActivityInfo(userQuestionsEnabled,id_complex,tipo_socket);
			return null;
		}

		protected void onPostExecute() {
		}

	}

	/**
	 * Re-enables both survey and ask actions, on creation and after a failed reply.
	 */
	public void habilita_flags_pulsables(){
		
		survey_pulsable = true;
		ask_pulsable = true;
	}
	
	/**
	 * Online it requests the activity with net as callback; offline it fills the pager on the
	 * first run only and otherwise does nothing.
	 */
	public static void updateActivityInfo(int idActivity){
		if(! Funciones_aux.NoHayConexion(context)){
    		// Llamada al servicio web
			Logger.debugSR1_Full("TIME", "INIT call Activity: " + idActivity  + ": " + System.currentTimeMillis(), "");
			FuncionesEvents.callGetEventActivity(MenuManager.getMe(), net, MenuManager.establishment.getid_Establishment(),id_event,idActivity);

    	}else {
			if(isFirstExecution){
				isFirstExecution = false;
				Cargar_Info_Template_SR1();
			}
		}
	}
	
	
	
	/**
	 * doInBackground loads the event and builds the pages; onPostExecute then calls
	 * updateActivityInfo on the UI thread. Any exception makes it return false, and then nothing
	 * is shown.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

		public CargandoInfoSegundoPlano() { }

		@Override
		protected void onPreExecute() {
	    
		}

		@Override
		protected void onPostExecute(Boolean data) {

            // False or null means loading failed, so the pager stays without an adapter.
            if(data==null || !data)
                return;

            // Templates 4 and 7 act the same; other templates start no request.
            switch(FragmentMyEventActividad.id_Template){
                case 4:
                    try{
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                                                              public void run() {
                                                                  updateActivityInfo(FragmentMyEventActividad.id_activity);
                                                              }
                                                          }
                        );

                    }catch(Exception e){}
                    break;

                case 7:
                    try{
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                                                              public void run() {
                                                                  updateActivityInfo(FragmentMyEventActividad.id_activity);
                                                              }
                                                          }
                        );

                    }catch(Exception e){}
                    break;

            }

		}

		@Override
		protected Boolean doInBackground(Integer... arg0) {
			try{
				
				
				// If no event is found, event.getSpeakers below throws and the task returns false.
				FragmentMyEventActividad.event = FuncionesUserSync.getEventById(FragmentMyEventActividad.context, MenuManager.user_sync_data, String.valueOf(id_event));
				if(FragmentMyEventActividad.event!=null && FragmentMyEventActividad.event.getActivities()!=null)
					FragmentMyEventActividad.arr_activities = FragmentMyEventActividad.event.getActivities();
				else
					FragmentMyEventActividad.arr_activities = new ArrayList<EventActivity>();

				FragmentMyEventActividad.arr_activities_calendar = FuncionesEvents.getEventCalendarItemsTodos(FragmentMyEventActividad.context,FragmentMyEventActividad. arr_activities);

				eventactivity = FuncionesEvents.getEventActivityById(context,FragmentMyEventActividad.arr_activities, +FragmentMyEventActividad.id_activity);
				eventactivitycalendar = FuncionesEvents.getEventActivityCalendarById(context,FragmentMyEventActividad.arr_activities_calendar, FragmentMyEventActividad.id_activity_calendar);

				FragmentMyEventActividad.arr_speakers = FragmentMyEventActividad.event.getSpeakers();

				arridsactivitiescalendar_param = new ArrayList<EventActivityCalendar>();
				
				// Pages follow the navigation id order; an id that is not an integer throws
				// NumberFormatException, which only the outer catch handles.
				if(FragmentMyEventActividad.arridsactivitiescalendar_param_ids!=null && FragmentMyEventActividad.arridsactivitiescalendar_param_ids.length()>0){
					// Mostrar las activities en orden por calendar_id
					for(int i = 0; i < FragmentMyEventActividad.arridsactivitiescalendar_param_ids.length(); i++) {
						try{
							String id_activity_calendar = FragmentMyEventActividad.arridsactivitiescalendar_param_ids.get(i).toString();
							FragmentMyEventActividad.arridsactivitiescalendar_param.add(FuncionesEvents.getEventActivityCalendarById(context,FragmentMyEventActividad.arr_activities_calendar, Integer.parseInt(id_activity_calendar)));
						}catch(JSONException e) {
							e.printStackTrace();
						}
					}		
				}else{
					// Without a list of ids the only page is the calendar entry from navigation.
					FragmentMyEventActividad.arridsactivitiescalendar_param.add(eventactivitycalendar);
				}
				
				try {
					Logger.debugSR1_Basic("EVENT_CONGRESS", "EVENT_CONGRESS 1 " + arridsactivitiescalendar_param.size());
				}catch(Exception exception){

				}
				
				
				ArrayList_actividades_calendar = new ArrayList<ModuloEventActividadesCalendarDetailAdapter>();
				
				if(arridsactivitiescalendar_param!=null && arridsactivitiescalendar_param.size()>0){
					for(int i=0;i<arridsactivitiescalendar_param.size();i++){
						ModuloEventActividadesCalendarDetailAdapter moduloRC = new ModuloEventActividadesCalendarDetailAdapter(0,"",arridsactivitiescalendar_param.get(i));
						ArrayList_actividades_calendar.add(moduloRC);

						// This is the static id_activity_calendar; if several pages match, the
						// last wins, and if none do the position stays 0.
						if(id_activity_calendar==arridsactivitiescalendar_param.get(i).getid()){
							position_activity_calendar = i;
						}
					}
				}
				try{
					// Title becomes "ACTIVITIES" text plus the date of the first page; an empty
					// list or a bad date leaves the title as set by CargarTemplate.
					Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ACTIVITIES")+" "+UtilsDates.FormatearFechaDay_MonthShort(arridsactivitiescalendar_param.get(0).getdate()), "NAVBAR_TEXT_MY_CONGRESSES_FONT");
				}catch(Exception e){}
			}catch(Exception e){
				e.printStackTrace();
				return false;
			}

			return true;
		}

	}
	
}
