package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import smart.resortuno.R;
import smart.resortuno.events.ClaseEventActividadesCalendarDetailAdapter;
import smart.resortuno.events.ModuloEventActividadesCalendarDetailAdapter;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventActivity;
import smart.resortuno.moduloUserSync.EventSpeaker;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Holds the pager adapter that builds one page per event activity of the calendar detail.
 */
public class RecursosGraficos {
	
	/**
	 * One page per entry of ArrayList_EventCompany; each page's content is filled in by a
	 * background task after the page is created.
	 */
	public  static class FragmentAdapterEventActividadesDetail extends PagerAdapter {
		EventActivity eventActivity;
		private int  ancho, alto;
		private LayoutInflater inflater;
		private Context context;

		private ArrayList<String> image_id;
		ArrayList<ModuloEventActividadesCalendarDetailAdapter> ArrayList_EventCompany;	
		RelativeLayout Fondo;

		private int id_progressbar;
		ProgressBar progressBar;

		private int event_id=0;
		private boolean speaker_pulsable;

		private Event event;
		private ArrayList<EventSpeaker> arr_speakers;
		private EventActivity eventactivity;
		ArrayList<EventActivity> arr_activities;

		private NetworkInterface net;

		public FragmentAdapterEventActividadesDetail (Context context, int ancho, int alto, ArrayList<ModuloEventActividadesCalendarDetailAdapter> ArrayList_EventCompany, int event_id, EventActivity event_activity, boolean speaker_pulsable, ArrayList<EventActivity> arr_activities, NetworkInterface netaux) {
			this.context = context;
			this.ancho = ancho;
			this.alto = alto;
			this.ArrayList_EventCompany = ArrayList_EventCompany;
			this.event_id= event_id;
			this.speaker_pulsable= speaker_pulsable;

			// The event is looked up by its id as a string, and its speakers are read straight
			// away, so the event must exist in MenuManager.user_sync_data when the adapter is
			// built.
			event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(event_id));
			arr_speakers = event.getSpeakers();

			eventactivity=event_activity;
			this.arr_activities=arr_activities;
			eventactivity= null;
			
			this.net= netaux;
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
		public boolean isViewFromObject(View view, Object object) {		
			// A page matches its key by identity, because instantiateItem returns the page's root
			// RelativeLayout as the key.
			return view == ((RelativeLayout)object);
		}

		@SuppressWarnings("deprecation")
		public Object instantiateItem(ViewGroup container, int position) {

			RelativeLayout Fondo_Page;
			Fondo_Page = new RelativeLayout(context);
			RelativeLayout.LayoutParams lp_fondo_page = new RelativeLayout.LayoutParams(ancho, alto);
			Fondo_Page.setLayoutParams(lp_fondo_page);

			ScrollView ScrollView_General;
			ScrollView_General = new ScrollView(context);
			FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
			ScrollView_General.setLayoutParams(lp_ScrollView_General);
			ScrollView_General.setVerticalScrollBarEnabled(false);

			Fondo_Page.addView(ScrollView_General);

			LinearLayout Layout_Principal; 
			Layout_Principal = new LinearLayout(context);
			Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context),LinearLayout.LayoutParams.MATCH_PARENT));
			Layout_Principal.setGravity(Gravity.CENTER);
			Layout_Principal.setOrientation(LinearLayout.VERTICAL);				

			//Cargando Informacion
			Fondo = new RelativeLayout(context); 
			Fondo.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context),LinearLayout.LayoutParams.MATCH_PARENT));

			progressBar = new ProgressBar(context);  
			// The spinner is a square 15% of the device width, for example 162 by 162 pixels on a
			// 1080 pixel wide screen.
			RelativeLayout.LayoutParams lp_progressBar = new RelativeLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.15), (int) (Utils.getWidthDevice(context)*0.15));
			lp_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
			progressBar.setLayoutParams(lp_progressBar);
			progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white_progress));
			// A generated id is set so the spinner can be found again and removed once loading
			// ends.
			id_progressbar= Utils.getNumberId();
			progressBar.setId(id_progressbar);
			

			ModuloEventActividadesCalendarDetailAdapter moduloResortCreditAdapter= ArrayList_EventCompany.get(position);
			String titulo=String.valueOf(moduloResortCreditAdapter.getName_tipo());
			String Tipo_RC=String.valueOf(moduloResortCreditAdapter.gettipo());


			Fondo.addView(Layout_Principal);
			ScrollView_General.addView(Fondo);				

			ArrayList_EventCompany.get(position).getItem().getid();
			//buscamos el objeto activity que le coresponda
			int id_activity;
			// The activity id of this page's item decides which EventActivity supplies place and
			// coordinates.
			id_activity= ArrayList_EventCompany.get(position).getItem().getactivity();
			eventActivity= null;

			//hacemos una busqueda rapida en el array entonces
			boolean hubo_coincidencia=false;
			// Fast path: try the activity at the same position first, since the lists are usually
			// in the same order; an index out of range is caught and falls through to the full
			// scan.
			try{				
				eventActivity= arr_activities.get(position);
				if( id_activity== eventActivity.getid()){
					hubo_coincidencia= true;
				}
			}catch(Exception e){
				e.printStackTrace();
			}

			//si no hay coincidencia por posiion, entoces validamos los items
			if(hubo_coincidencia==false){
				// Slow path: scan every activity for a matching id.
				for(int j=0;j < arr_activities.size(); j++){
					try{
						eventActivity= arr_activities.get(j);
						if( id_activity== eventActivity.getid()){
							// Setting j to the size ends the loop right after the match, leaving
							// eventActivity on the matched element.
							j= arr_activities.size();
						}}catch(Exception e){
							e.printStackTrace();
						}
				}
			}

			if(eventActivity!=null){
				int moduloActividad;
				moduloActividad= eventActivity.getModuloPlace();
				// A module place of -1 or 0 means none is set, so the module is derived from the
				// activity's place instead.
				if(moduloActividad!=-1 && moduloActividad!=0){

				}else{
					moduloActividad= Funciones_Utilidades.Obtener_ModuloFromItem(context, eventActivity.getplace());
				}


				String namePlace= eventActivity.getNamePlace();

				ClaseEventActividadesCalendarDetailAdapter claseResortCreditAdapter;
				claseResortCreditAdapter = new ClaseEventActividadesCalendarDetailAdapter(Layout_Principal,context,titulo,Tipo_RC,moduloResortCreditAdapter,
						eventActivity.getlatitude(),eventActivity.getlongitude(),eventActivity.getplace(), moduloActividad, namePlace);

				// The position is passed one-based, for example the first page is 1 of size, to go
				// with the total count.
				new CargandoInfoContenedor(event_id,net,position+1, ArrayList_EventCompany.size()).execute((ClaseEventActividadesCalendarDetailAdapter)claseResortCreditAdapter); 
				
				((ViewPager)container).addView(Fondo_Page);			
			}

			return Fondo_Page;
		}


		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager)container).removeView((RelativeLayout)object);			
		}

		/**
		 * Builds the page views off the UI thread, then removes the spinner and attaches the
		 * collected views.
		 */
		public class CargandoInfoContenedor extends AsyncTask< ClaseEventActividadesCalendarDetailAdapter, Void, LinearLayout> {

			ProgressBar mDialog;
			String identificador="";
			String id_imagen="";
			ArrayList<View> ArrayListVistas= new ArrayList<View>();
			private int event_id=0;
			private NetworkInterface net;

			private int dayActivityPosition;
			private int dayActivitiesSize;

			public CargandoInfoContenedor(int event_id, NetworkInterface netaux, int dayActivityPosition, int dayActivitiesSize){
				this.event_id=event_id;
				this.net= netaux;
				this.dayActivityPosition= dayActivityPosition;
				this.dayActivitiesSize= dayActivitiesSize;
			}

			@Override
			protected void onPreExecute() {
			}

			@Override
			protected LinearLayout doInBackground(ClaseEventActividadesCalendarDetailAdapter... params) {
				ClaseEventActividadesCalendarDetailAdapter obj_clase;

				try {
					obj_clase=params[0];
					// The views are only collected here; they are attached to the layout later on
					// the UI thread.
					ArrayListVistas= obj_clase.CargandoVistaPrincipalLayout(event_id, net, this.dayActivityPosition, this.dayActivitiesSize);

				} catch (Exception e) {
					e.printStackTrace();
					// On failure the spinner is removed so it does not keep turning over an empty
					// page.
					ProgressBar child = (ProgressBar)((Activity) context).findViewById(id_progressbar);
					Fondo.removeView((View)(child));		
				}

				return null;
			}


			@Override
			protected void onPostExecute(final LinearLayout layout) {  
				// onPostExecute runs on the UI thread, so the spinner can be removed from Fondo
				// directly.
				ProgressBar child = (ProgressBar)((Activity) context).findViewById(id_progressbar);
				Fondo.removeView((View)( child));	

				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						for(int i=0;i<ArrayListVistas.size();i++){
							layout.addView((View)ArrayListVistas.get(i));
						}
					}
				});
			}	
		}
	}
}
