/*
 * Shows the surveys attached to one event activity and lets the user open one. onCreateView builds
 * an empty scrolling layout and reads the event and activity ids from the last navigation entry.
 * CargandoInfoSegundoPlano then loads that activity's surveys from the stored user-sync data and
 * draws one tappable row per survey. Tapping a row, or having exactly one survey, requests that
 * survey's detail through updateSurveyInfo; onResponse (caller 96) then opens the survey or shows
 * a toast, and saves the responsesEnabled flag back into user-sync data. The view, context, survey
 * list, chosen survey id and network callback are static, so the static helpers depend on
 * onCreateView having run, and a newer instance replaces an older one's values.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.events.FuncionesEventsParseo;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.loading.Loading;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventActivity;
import smart.resortuno.moduloUserSync.EventSurvey;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class FragmentMyEventSurveysActivity extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface {

	/**
	 * Holds the survey rows; it is static so the static Actualizar_Radio_Group and Obtener_FilaSR1
	 * can reach it.
	 */
	static RadioGroup Radio_Group;
	//comparar template
	static int id_Template=0; //se indica en cada caso depende la plantilla: user_sync
	/**
	 * Set from the container in onCreateView and used by the static helpers, the click listeners
	 * and the background tasks.
	 */
	static Context context;
	static View view=null;
	/**
	 * A fresh id from Utils.getNumberId on each onCreateView; onDestroy looks it up with
	 * findViewById to clear a ViewPager and ignores any failure.
	 */
	static int Identificador_View_ViewPager_Speakers;
	LinearLayout Layout_Fondo;

	ScrollView ScrollView_General;
	/**
	 * Both ids stay -1 until they are read from the navigation parameters.
	 */
	int id_event=-1;
	int idactivity=-1;
	/**
	 * The survey chosen last; it is set before the detail request so that onResponse and
	 * saveSurveyInfo know which survey the reply is for.
	 */
	private static int idSurvey=-1;
	static Event event;
	static EventActivity eventactivity;
	int id_speaker_seleccionado=-1;

	/**
	 * Replaced by an empty list in onCreateView, then by the activity's surveys in the background
	 * task; a size of exactly 1 makes the screen open that survey directly.
	 */
	private static ArrayList<EventSurvey> arr_surveys;

	@Override
	public void onDestroy() {
		super.onDestroy();

		// A lookup that finds no view returns null, and the resulting exception is swallowed, so
		// destruction goes on.
		try{
			ViewPager Pager_Fondos = (ViewPager) MenuManager.getMe().findViewById(FragmentMyEventSurveysActivity.Identificador_View_ViewPager_Speakers);
			Pager_Fondos.destroyDrawingCache();
			Pager_Fondos.removeAllViews();
		}catch(Exception e){
		}

		// Drawables are released from the root view before the static reference is dropped,
		// because after nulling there is no way back to them.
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
	 * Static so that the static updateSurveyInfo can pass this fragment as the reply callback; the
	 * most recently created instance receives the replies.
	 */
	static NetworkInterface net;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		try{
			// Resets the ids so that missing navigation parameters leave them at -1.
			ScrollView_General=null;
			id_event=-1;
			idactivity=-1;
			id_speaker_seleccionado=-1;
			net=this;
			Identificador_View_ViewPager_Speakers = Utils.getNumberId();
			id_Template = TemplateType.getTemplateEstablishment();
			arr_surveys=new ArrayList<EventSurvey>();

			// CargarTemplate uses the container's own context, so it does not need the static
			// context assigned just after.
			view = CargarTemplate(container, id_Template);
			context=container.getContext();
		}catch(Exception e){
		}

		try{
			// Integer.valueOf throws on a missing or non-numeric "idevent" or "idactivity"; the
			// catch then skips the background load, and the empty layout is still returned.
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
				Navegacion nav= Almacen_Navegacion.Obtener_Ultimo_Elemento();

				String temp_id_event=nav.Obtener_Parametro("idevent");
				id_event=Integer.valueOf(temp_id_event);

				String temp_id_activity=nav.Obtener_Parametro("idactivity");
				idactivity=Integer.valueOf(temp_id_activity);

				// The loaded surveys are drawn later, in the task's onPostExecute.
				new CargandoInfoSegundoPlano().execute();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}


	@Override
	public void backTabButtonAction() {
		try{
			Almacen_Navegacion.Back_Navegation_View();
		}catch(Exception e){
		}
	}

	@Override
	public void nextTabButtonAction() {

	}

	@Override
	public void optionTabButtonAction(String MSG, int tipo_socket) {
	}


	//DEVUELVO LA VISTA CON SUS VALORES
	public View CargarTemplate(ViewGroup container, int id_Template_arg) {
		switch (id_Template_arg) {

			case 4:
				try{
					Gestion_Nav_Bar.HideALLOnlyLeft();
					Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
					Gestion_Nav_Bar.ChangeTextNavBar("");
					NavegacionMenuManager.setBackTabNuevoManager();
					view=Cargar_Template_SR1(container);

				}catch(Exception e){
				}

				break;

			case 7:
				try{
					Gestion_Nav_Bar.HideALLOnlyLeft();
					Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
					Gestion_Nav_Bar.ChangeTextNavBar("");
					NavegacionMenuManager.setBackTabNuevoManager();
					view=Cargar_Template_SR1(container);
				}catch(Exception e){
				}

				break;

			default:
				break;
		}
		return view;
	}


	/**
	 * Builds the nesting root LinearLayout → Layout_Fondo → ScrollView → RadioGroup. The rows are
	 * added to the RadioGroup later.
	 */
	public View Cargar_Template_SR1(ViewGroup container){
		//creo la vista raiz
		Context context= container.getContext();
		//Cargo mi LAYOUT completo al que le añadire sus elementos.

		LinearLayout Layout_root=new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);

		// An empty click listener makes the root clickable, so taps on empty space are consumed
		// here.
		Layout_root.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
			}
		});


		int altura_layout_fondo=Utils.getHeightDevice(context);
		altura_layout_fondo=(int) (altura_layout_fondo*0.9);
		Layout_Fondo= new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// The minimum height is 90% of the device height; for example, 1920 px gives 1728 px.
		Layout_Fondo.setMinimumHeight((int) ((Utils.getHeightDevice(context))*0.9));

		ScrollView_General= new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		//barra de scroll oculta pero scroll funcional
		ScrollView_General.setVerticalScrollBarEnabled(false);
		Layout_Fondo.addView(ScrollView_General);


		// Used only as a vertical container; the rows added to it are LinearLayouts, not radio
		// buttons.
		Radio_Group= new RadioGroup(context);
		RelativeLayout.LayoutParams lp_radioGroup = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		Radio_Group.setLayoutParams(lp_radioGroup);
		ScrollView_General.addView(Radio_Group);

		Layout_root.addView(Layout_Fondo);
		return Layout_root;
	}


	/**
	 * Runs on the UI thread after the background load. With exactly one survey and a connection,
	 * it requests the detail and returns before any list is drawn. Without a connection, it shows
	 * a toast and navigates back, then still goes on to draw the background and the list.
	 */
	public void Cargar_Info_Template_SR1(){

		//con una sola encuesta se abre directamente
		if(arr_surveys!=null && arr_surveys.size()==1){
			EventSurvey survey_aux = arr_surveys.get(0);

			int idevent = survey_aux.getcongress();
			int idsurvey = survey_aux.getid();

			idSurvey = idsurvey;
			if(!Funciones_aux.NoHayConexion(context)) {
				updateSurveyInfo(idactivity, idevent, idsurvey);
				return;
			}
			else {
				FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
				Almacen_Navegacion.Back_Navegation_View();
			}
		}
		
		// Loads the screen background image, sized to the full device width and height.
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1, context), (Utils.getWidthDevice(context)), (Utils.getHeightDevice(context)), 0, 0);

		try
		{
			Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(context, "SURVEYS"),"NAVBAR_TEXT_MY_CONGRESSES_FONT");
		} catch (Exception e) {
			e.printStackTrace();
		}


		Actualizar_Radio_Group();
	}
	
	/**
	 * Sends a question for a speaker through WebServices, with net as the callback, so the reply
	 * arrives in onResponse.
	 */
	public void llamadaAsk(int MyEvent,int activity,String question, int speaker){
		try
		{
			WebServices webservice=new WebServices(context,net,String.valueOf(MenuManager.establishment.getid_Establishment()),0);
			webservice.askSpeakerEvent(MyEvent, activity,question,speaker) ;
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}


	//METODOS AUXILIARES
	public static View getLineSeparation(int ancho,int alto,int margen_lateral, int margen_vertical,String key){
		LinearLayout Layout_Container_SeparationLine=new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams lp_Layout_Container_SeparationLine = new LinearLayout.LayoutParams(ancho, alto);
		lp_Layout_Container_SeparationLine.setMargins(margen_lateral, margen_vertical, margen_lateral, margen_vertical);
		Layout_Container_SeparationLine.setGravity(Gravity.CENTER);
		Layout_Container_SeparationLine.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_SeparationLine.setLayoutParams(lp_Layout_Container_SeparationLine);
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_SeparationLine, 2,key, Utils.getTamanioImageDownload(3, MenuManager.getMe()), ancho, alto, 0, 0);
		return Layout_Container_SeparationLine;
	}

	@Override
	public void onResponse(int success, String content_original, int whoIsCalling) {
		Logger.debugSR1_Full("EVENT", "onresponse askspeaker "+whoIsCalling+" :"+content_original,"");
		// Strips a trailing "null" from the reply; for example, "{...}null" becomes "{...}".
		// Because length must exceed 4, a reply of exactly "null" is kept.
		String content=content_original;
		if(content.length()>4 && content.substring(content.length()-4,content.length()).equals("null"))
			content=content.substring(0, content.length()-4);

		int id_complex=MenuManager.establishment.getid_Establishment();
		// Fixed at 1 and passed to the save task.
		int tipo_socket=1;
		// A success value of 0 means the call returned. Any other value is handled only for caller
		// 96.
		if(success==0){
			// Caller 67 reports a submitted question: it toasts the result and leaves the screen
			// on success.
			if(whoIsCalling==67){
				
				if(!UtilsLoginAndUpdate.getSuccess(content)){
					FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"));
				}else{	
					FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "USER_QUESTION_SUBMITTED_SUCCESSFULLY"));
					try{
						Almacen_Navegacion.Back_Navegation_View();
					}catch(Exception e){
					}
				}

			} else if(whoIsCalling==96){
				
				Logger.debugSR1_Full("TIME", "END Call Survey: "+System.currentTimeMillis(),"");
				if(!UtilsLoginAndUpdate.getSuccess(content)){
					Loading.progressDialogClose();
					FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"));
				}else{
					Logger.debugSR1_Full("EVENT_SURVEY_DETAIL", content, "");
					
					// With a single survey no list was shown, so if responses are disabled the
					// screen is left instead of returning to an empty list.
					boolean isOnlyOneSurvey = false;
					if(arr_surveys!=null && arr_surveys.size()==1)
						isOnlyOneSurvey = true;

					// The responsesEnabled field decides whether the survey screen opens, and the
					// same value is stored by the save task.
					final boolean nodeResponsesEnabled = FuncionesEventsParseo.isBooleanFieldEnabled(content, "responsesEnabled"); 
					if(nodeResponsesEnabled){
						FuncionesEvents.openSurvey("activitysurveyquestions", idactivity, id_event, idSurvey, 0, isOnlyOneSurvey);
					}
					else{
						FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"RESPONSES_NOT_ENABLED_FOR_THIS_SURVEY"));
						if(isOnlyOneSurvey)
							Almacen_Navegacion.Back_Navegation_View();
					}
					final int finalTipoSocket = tipo_socket;
					// The save runs 100 ms later through a Handler on the calling thread's looper.
					// It runs in both branches, so a disabled survey is saved as false.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							new SaveSurveyInfo(nodeResponsesEnabled, id_complex, finalTipoSocket).execute();
						}
					}, 100);
					Loading.progressDialogClose();
				}
			}
		} else {
			// On a failed detail call, the dialog is closed and, with a single survey, the screen
			// is left, because there is no list to return to.
			if(whoIsCalling==96){
				Loading.progressDialogClose();
				FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"));
				//si no puedo llamar, vuelvo atras
				if(arr_surveys!=null && arr_surveys.size()==1)
					Almacen_Navegacion.Back_Navegation_View();
			}
		}
	}

	/**
	 * Clears the group and adds one row per survey, but only for templates 4 and 7. Any exception
	 * is logged, and it stops the remaining rows.
	 */
	public static void Actualizar_Radio_Group() {
		try{
			Radio_Group.removeAllViews();

			if(arr_surveys!=null){

				if(arr_surveys.size()>0){
					int tamano=arr_surveys.size();
					for (int i = 0; i < tamano; i++) {
						// Rows are built for templates 4 and 7, which load the same layout.
						switch (id_Template) {
							//CASE SR1
							case 4:
							case 7:
								Radio_Group.addView(Obtener_FilaSR1(context,i,0));
								break;

							default:
								break;

						}
					}
				}
			}


		}catch(Exception e){

			Logger.debugSR1_Full("INBOX", "el error en Actualizar_Radio_Group es: "+e.toString() );
		}
	}
	
	/**
	 * Shows the progress dialog and asks for the survey detail with net as callback. The callers
	 * set idSurvey first, because the reply does not carry the survey id back to this code.
	 */
	private static void updateSurveyInfo(int idActivity, int idEvent, int idSurvey){
		Loading.progressDialogShow(context);
		Logger.debugSR1_Full("TIME", "Init Call Survey: "+System.currentTimeMillis(),"");
		FuncionesEvents.callGetEventSurvey(MenuManager.getMe(), net, MenuManager.establishment.getid_Establishment(), idEvent, idActivity, idSurvey);
	}
	
	/**
	 * Synchronized on the fragment so that two saves do not run at once. It writes the
	 * responsesEnabled flag for the current event, activity and idSurvey into user_sync_data, then
	 * passes the result to respuestaUserSync.
	 */
	public void saveSurveyInfo(final boolean nodeResponsesEnabled, final int id_complex, final int tipo_socket){
		synchronized (this) {
			Logger.debugSR1_Full("TIME", "Init saving Survey "+idSurvey+": "+System.currentTimeMillis(),"");

			String content_aux = FuncionesEventsParseo.updateSurveyActivityResponses(MenuManager.user_sync_data,Integer.toString(id_event), Integer.toString(idactivity), Integer.toString(idSurvey), nodeResponsesEnabled);
			UtilsLoginAndUpdate.respuestaUserSync(context, content_aux, id_complex, tipo_socket, false, false);
			Logger.debugSR1_Full("TIME", "END saving Survey: "+idSurvey+System.currentTimeMillis(),"");
		}
	}
	
	/**
	 * Runs saveSurveyInfo off the UI thread with the values captured when the reply arrived.
	 */
	private class SaveSurveyInfo extends AsyncTask<Void, Void, Void> {
		boolean nodeResponsesEnabled;
		int id_complex;
		int tipo_socket;
		public SaveSurveyInfo(boolean nodeResponsesEnabled, int id_complex, int tipo_socket) {
			this.nodeResponsesEnabled = nodeResponsesEnabled;
			this.id_complex = id_complex;
			this.tipo_socket = tipo_socket;
		}

		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			saveSurveyInfo(nodeResponsesEnabled, id_complex, tipo_socket);
			return null;
		}


		protected void onPostExecute() {

		} 
	}

	/**
	 * Builds one row: a vertical wrapper holding a horizontal cell 94% of the device wide, minus
	 * the separator in height. The cell holds a numbered circle and a text column. It returns null
	 * if anything throws.
	 */
	public static View Obtener_FilaSR1(Context context,int item_id, int Tipo){
		int id_item=item_id;
		int margen;
		int ancho_layout;
		int ancho_fila_restante;
		try{
			int altura_fila=TemplateType.getTamanioFilasListados(context);

			LinearLayout layout = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_fila = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setLayoutParams(lp_Layout_fila);
			layout.setGravity(Gravity.CENTER);

			margen=Utils.getTamanioMargenTemplate(context);
			// For example, a 1080 px wide screen gives a 1015 px cell.
			ancho_layout= (int) (Utils.getWidthDevice(context)*0.94);
			final LinearLayout Layout_fila_margen= new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_fila_margen = new LinearLayout.LayoutParams(ancho_layout, altura_fila-Utils.getTamanioSeparador(context));
			Layout_fila_margen.setOrientation(LinearLayout.HORIZONTAL);
			lp_Layout_fila_margen.setMargins(margen,margen, margen,margen);
			Layout_fila_margen.setLayoutParams(lp_Layout_fila_margen);	
			layout.addView(Layout_fila_margen);
			Layout_fila_margen.setGravity(Gravity.CENTER_VERTICAL);
			EventSurvey survey_aux= arr_surveys.get(id_item);
			survey_aux.isResponsesEnabled();
			// Captured as finals so the click listener requests this row's survey even after the
			// list changes.
			final int idactivity=survey_aux.getactivity();
			final int idevent=survey_aux.getcongress();
			final int idsurvey=survey_aux.getid();
			Layout_fila_margen.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					try
					{
						// Stores the chosen id before the request, so that onResponse and the save
						// task use it.
						idSurvey=idsurvey;
						if(!Funciones_aux.NoHayConexion(context))
							updateSurveyInfo(idactivity, idevent, idsurvey);
						else
							FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));

					} catch (Exception e) 
					{
						e.printStackTrace();
					}
				}
			});

			// The view has not been measured yet, so getWidth and getHeight return 0 here.
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2,"SURVEY_CELL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, context), Layout_fila_margen.getWidth(), Layout_fila_margen.getHeight(), 0, 0);

			// The text column gets what is left after the double margin and a square circle of row
			// height; for example, 1080 − (40 + 150) = 890 px.
			ancho_fila_restante=((int)(Utils.getWidthDevice(context))-(Utils.getTamanioMargenDoubleTemplate(context)+altura_fila));


			// Rows are numbered from 1, so item 0 shows "1".
			Layout_fila_margen.addView(FuncionesEvents.obtenerCirculoNumSurveys(context, altura_fila, String.valueOf(id_item+1), 0,true));
			final TextView textView_item= new TextView(context);
			LinearLayout.LayoutParams lp_textView_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			textView_item.setLayoutParams(lp_textView_item);
			// Long survey names stay on one line and end in an ellipsis.
			textView_item.setSingleLine();
			textView_item.setEllipsize(TextUtils.TruncateAt.END);
			Funciones_Utilidades.Pon_Atributos_texto_Full(""+survey_aux.getName(), context, "SURVEY_ANSWER_TEXT_FONT", textView_item, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

			LinearLayout linear_textos = new LinearLayout(context);

			LinearLayout.LayoutParams lp_Layout_textos = new LinearLayout.LayoutParams(ancho_fila_restante,LinearLayout.LayoutParams.MATCH_PARENT);
			linear_textos.setOrientation(LinearLayout.VERTICAL);
			linear_textos.setGravity(Gravity.CENTER_VERTICAL);
			linear_textos.setLayoutParams(lp_Layout_textos);

			linear_textos.addView(textView_item);

			Layout_fila_margen.addView(linear_textos);


			return layout;
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Loads the surveys off the UI thread, then draws them for templates 4 and 7. onPostExecute
	 * already runs on the UI thread, so runOnUiThread executes the block at once.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

		@Override 
		protected void onPreExecute() 
		{	

		}

		@Override
		protected void onPostExecute(Boolean result) {
			switch (id_Template) {
				//casos SR1
				case 4:
					try{
						MenuManager.getMe().runOnUiThread(new Runnable() {
							public void run() {

								Cargar_Info_Template_SR1();
							}
						});
					}catch(Exception e){
					}
					break;

				case 7:
					try{
						MenuManager.getMe().runOnUiThread(new Runnable() {
							public void run() {

								Cargar_Info_Template_SR1();
							}
						});
					}catch(Exception e){
					}
					break;

				default:
					break;
			}
		}

		@Override
		protected Boolean doInBackground(Integer... params) {
			boolean result=false;

			try{
				// Any exception while finding the event, its activity or the surveys leaves
				// arr_surveys as it was (the empty list from onCreateView). The task still reports
				// true, so onPostExecute always draws.
				event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(id_event));

				// The activity is found within the event by the id read from navigation.
				eventactivity = event.getActivityById(idactivity);
				Logger.debugSR1_Basic("SPEAKER", "NAMEACTIV "+eventactivity.getname());
				
				arr_surveys = eventactivity.getSurveys();
			}catch(Exception e){
			}
			result=true;
			return result;
		}
	}
}
