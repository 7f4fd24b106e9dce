/*
 * Shows a service's weekly opening hours as a scrolling list of day and time rows. onCreateView
 * builds an empty layout for the current template, sets the nav bar title, reads the module and
 * item ids from the latest navigation entry, and starts a background task that loads the module.
 * When the task finishes, Cargar_Info_Template_SR1 fills the static Layout_Fondo with one row per
 * time slot, sorted Monday to Sunday. The layout must be built before the task fills it, because
 * every step reads and writes the same static fields: context, Layout_Fondo, id_Template and
 * modulo_Generico.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.views.Utils_componets_View;

public class FragmentServiceTimetable extends Fragment implements TabButtonControl, FragmentControl{

	/**
	 * Static so the static layout builders can use it; it is set in onCreateView and cleared in
	 * onDestroy.
	 */
	static Context context;
	static View view =null;
	static int id_Template=0; 									///Template
	/**
	 * Filled by the background task and read by onPostExecute and Cargar_Info_Template_SR1.
	 */
	static Modulo_Generico modulo_Generico=null; 				//detalle de modulo

	static int id_modulo=0;
	static int id_item=0;
	static int tamano_extras=0;
	static int id_voucher=0;
	String titulo_navbar = "";

	static ArrayList<Integer> lista_modulos_catalogo_en_icono;
	
	/*_____________Generales_______________*/
	static ScrollView ScrollView_General;
    static	LinearLayout Layout_Fondo;
	static RelativeLayout Relative_Superior;
	static LinearLayout Layout_Inferior_Botones;
	static TextView TextView_Descripcion_Item;
	static LinearLayout Layout_FondoPanel;
	static LinearLayout Layout_FondoPanelMargin;
	
	
	/**
	 * Static fields outlive the fragment, so the view tree's drawables are released and the static
	 * view and context references are set to null here to stop them holding the destroyed screen.
	 */
	@Override
    public void onDestroy() {
    	super.onDestroy();
    	FuncionesMemory.nullViewDrawablesRecursive(view);
    	FuncionesMemory.unbindDrawables(view);
    	
    	Layout_Fondo=null;
    	view=null;
    	ScrollView_General=null;
    	context=null;
    	System.gc();
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		Log.d("LAYOUT", "onCreateView GENERIC DETAIL");
		context = getActivity();
		id_Template=TemplateType.getTemplateEstablishment();
		
		// For template ids other than 4 and 7 no layout is built, and the result is whatever the
		// static view field already holds, which may be null after onDestroy.
		View view = CargarTemplate(container,id_Template);

		Gestion_Nav_Bar.HideALLOnlyLeft();
		NavegacionMenuManager.setBackTabNuevoManager();

		ManagerInterno.setCurrentView(240);
		
		
		tamano_extras=0;
		// Reset to -1 so values from an earlier screen are not reused if the navigation entry is
		// missing or unreadable.
		id_voucher=id_item=id_modulo=-1;
		try{

			if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				String STR_id_modulo = nav.Obtener_Parametro("module");
				// A missing or non-numeric "module" or "item" parameter throws here; the outer
				// catch then skips the title and the background load, and the empty layout is
				// still returned.
				id_modulo=Integer.valueOf(STR_id_modulo);

				String STR_id_item = nav.Obtener_Parametro("item");
				id_item=Integer.valueOf(STR_id_item);
				titulo_navbar = (Funciones_Utilidades.Obtener_String_Key(context, "SERVICE_TIMETABLE_OPENING_HOURS_TITLE_STRING"));
				String name_modulo = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);
				// Template 4 with changed navbar texts shows the module's name; otherwise the
				// localized timetable title is shown, or the app logo when that title is empty or
				// reading it fails.
				if((Clase_Configuracion.navbar_tx_cambiados && Utils.checkStr(name_modulo) && id_Template==4)){
					Gestion_Nav_Bar.ChangeTextNavBar(name_modulo);
				}else{
					try{
						if(titulo_navbar.length()>0){
							Gestion_Nav_Bar.ChangeTextNavBar(titulo_navbar);
						}else{
							Gestion_Nav_Bar.LoadLogoApp();
						}
					}catch(Exception e){
						Gestion_Nav_Bar.LoadLogoApp();
						titulo_navbar="";
					}
				}
				(new CargandoInfoSegundoPlano()).execute(id_modulo,id_item);

			}

		}catch(Exception e){
			e.printStackTrace();
		}
		
		return view;
		
	}


	/**
	 * The tab's back button pops the navigation stack to the previous view.
	 */
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();

	}
	public void nextTabButtonAction() {
		
		
	}

	/**
	 * Only logs the option chosen in the shift-alarm popup; options 1 and 2 have no other effect.
	 */
	@Override
	public void optionTabButtonAction(String identificador, int option) {
		Log.d("PRUEBA_JSON","optionTabButtonAction: "+identificador+" OPTION: "+option);
		if(identificador.equals(ManagerInterno.TIPO_POUP_ALARMA_TURNOS_ACTIVAR)){
			if(option==1){
				Log.d("PRUEBA_JSON","OPCION 1 alert_dialog");
			}else if(option==2){
				Log.d("PRUEBA_JSON","OPCION 2 alert_dialog");
			}
		}
	}



	/**
	 * Templates 4 and 7 share the same layout; a failure while building it is swallowed and the
	 * static view is returned unchanged.
	 */
	public static  View CargarTemplate(ViewGroup container,int id_Template){
		switch (id_Template) {

			case 4:
				try{
					view = Cargar_Template_SR1(container);
				}catch(Exception e){ }
				break;

			case 7:
				try{
					view = Cargar_Template_SR1(container);
				}catch(Exception e){ }
				break;

			default:

				break;
		}
		return view;
	}
	
	
	/**
	 * Builds root, wrapper, ScrollView, then the vertical Layout_Fondo that later receives the
	 * rows, storing the ScrollView and Layout_Fondo in static fields for Cargar_Info_Template_SR1.
	 */
	public static View Cargar_Template_SR1(ViewGroup container) {

	
		// Root content View
		RelativeLayout Layout_root = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Layout_root = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , RelativeLayout.LayoutParams.MATCH_PARENT);


		
		Layout_root.setLayoutParams(lp_Layout_root);
		// An empty listener still makes the root clickable, so touches on it are consumed instead
		// of reaching views behind the fragment.
		Layout_root.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {	    		
			}
		});	
		
		
		// ScrollView
		ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT , FrameLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);
		
		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// The minimum height is 90% of the screen so the background image covers it even with few
		// rows; on a 1920 px tall device that is 1728 px.
		Layout_Fondo.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.9));
		
		
		LinearLayout  Layout_Fondo_ScrollView_General = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_lp_Layout_Fondo_ScrollView_General = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , RelativeLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo_ScrollView_General.setLayoutParams(lp_lp_Layout_Fondo_ScrollView_General);
		
		Layout_root.addView(Layout_Fondo_ScrollView_General);
		Layout_Fondo_ScrollView_General.addView(ScrollView_General);
		ScrollView_General.addView(Layout_Fondo);
	
		return Layout_root;
	}
	// ______________ METODOS ____________ ////
	// ____ Metodo "Cargar_Info_Template_SR1" ____ //
	
	public static void Cargar_Info_Template_SR1(){
		// Runs on the UI thread from onPostExecute and needs Cargar_Template_SR1 to have created
		// Layout_Fondo first.
		Logger.debugSR1_Full("NEW_MAPA", "cargando informacion de gnerico detail", "");
		
	 	//IMAGEN DE FONDO
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "SERVICE_TIMETABLE_LIST_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context),0,0);

		
		JsonNode json_raiz = modulo_Generico.getServiceTimetable();

		if(modulo_Generico != null && json_raiz != null){
			Calendar date = Calendar.getInstance();
			// Today's English weekday in lowercase, such as "wednesday", must match a JSON key
			// exactly for that day to be highlighted; otherwise coincidencia_hoy stays empty and
			// no row is highlighted.
			String strweek =date.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH);
			String coincidencia_hoy ="";

			String key = strweek.toLowerCase();
			String key_semana = "";
			if(json_raiz.has(key)){
				coincidencia_hoy = key;
			}


			// Each JSON field is copied into a JSONObject holding the day name, its slot array and
			// a sort order, because the order of the JSON fields is not guaranteed to run Monday
			// to Sunday.
			Iterator<Map.Entry<String,JsonNode>> nodeIterator = json_raiz.fields();
			ArrayList<JSONObject> jsonarr_order = new ArrayList<>();
			JSONObject jsonorder = new JSONObject();

			while (nodeIterator.hasNext()){
				Map.Entry<String,JsonNode> entry = nodeIterator.next();
				key_semana = entry.getKey();
				jsonorder = new JSONObject();
				JsonNode arrOrder = entry.getValue();
				try{
					jsonorder.put("key",key_semana);
					// The Jackson node is stored as a plain object and cast back to JsonNode when
					// the rows are drawn.
					jsonorder.put("value",arrOrder);
				}catch(JSONException e){
					e.printStackTrace();
				}
				// SEPARAMOS LOS DIAS POR NUMERO
				if(key_semana.equals("monday")){
					try{
						// Monday's order is an int and the others are numeric strings; getInt in
						// the comparator reads both as integers.
						jsonorder.put("order",0);
					}catch(JSONException e){ }
				}else if(key_semana.equals("tuesday")){
					try{
						jsonorder.put("order","1");
					}catch(JSONException e){ }
				}else if(key_semana.equals("wednesday")){
					try{
						jsonorder.put("order","2");
					}catch(JSONException e){ }
				}else if(key_semana.equals("thursday")){
					try{
						jsonorder.put("order","3");
					}catch(JSONException e){ }
				}else if(key_semana.equals("friday")){
					try{
						jsonorder.put("order","4");
					}catch(JSONException e){ }
				}else if(key_semana.equals("saturday")){
					try{
						jsonorder.put("order","5");
					}catch(JSONException e){ }
				}else if(key_semana.equals("sunday")){
					try{
						jsonorder.put("order","6");
					}catch(JSONException e){ }
				}
				jsonarr_order.add(jsonorder);
			}

			//ORDERN DE LUNES A DOMINGO
			Collections.sort(jsonarr_order, new Comparator<JSONObject>() {
				@Override
				public int compare(JSONObject o1, JSONObject o2) {
					int value = 0;
					try {
						if(o1.getInt("order") < o2.getInt("order")) {
							value = -1;
						} else if (o1.getInt("order") > o2.getInt("order")) {
							value = 1;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					return value;
				}
			});
			String key_semana_aux ="";
			for (int i = 0; i < jsonarr_order.size(); i++) {
				try{
					JSONObject jsonaux = jsonarr_order.get(i);
					key_semana = jsonaux.get("key").toString();
					JsonNode arrNode = (JsonNode) jsonaux.get("value");
					// Across the slots of one day, only the first slot shows the day name; the
					// first slot of each day after the first also gets a separator line, because
					// key_semana_aux is no longer empty by then.
					boolean cambiodia = false;
					if(arrNode.isArray()){
						for (JsonNode  json_value : arrNode) {
							boolean pinta_diasemana =false;
							// Trace: monday [09-13, 16-20], tuesday [10-14] gives rows "Monday
							// 09-13" with no line, "16-20" with hours only, then a line and
							// "Tuesday 10-14".
							if(!key_semana_aux.equals(key_semana)){
								if(Utils.checkStr(key_semana_aux)){
									cambiodia=true;
								}
								key_semana_aux = key_semana;
								pinta_diasemana=true;
							}else{
								pinta_diasemana=false;
								cambiodia=false;
							}
							// Each slot must have text fields "starts" and "ends"; a missing field
							// throws, which the JSONException catch does not handle, so rendering
							// stops there.
							String starts = UtilsDates.getHourMinutes(json_value.get("starts").textValue());
							String ends =UtilsDates.getHourMinutes(json_value.get("ends").textValue());

							Layout_Fondo.addView(obtieneFila(context,key_semana,starts+"-"+ends,pinta_diasemana,coincidencia_hoy,cambiodia));
						}
					}

				}catch(JSONException e){
					e.printStackTrace();
				}
			}
		}
		// Runs whether or not rows were drawn.
		Gestion_Nav_Bar.loadNavBarHomeButton();
	}



	/**
	 * Builds a vertical wrapper holding an optional separator line and a horizontal row that is at
	 * least 10% of the screen tall, for example 192 px on a 1920 px screen. Today's rows use the
	 * highlighted font keys.
	 */
	public static View obtieneFila(Context context, String key_semana, String hora, boolean pinta_diasemana,String diahoy,boolean cambiodia) {
		Logger.debugSR1_Basic("HORARIO","pintafila "+key_semana+" : "+ hora+" : "+pinta_diasemana+" "+diahoy+" "+cambiodia);

		int alto_fila = (int) (Utils.getHeightDevice(context) * 0.1);
		int anchofila = Utils.getWidthDevice(context);
		int margin_pading = Utils.getTamanioMargenTemplatePorcent(context);

		LinearLayout Layout_fila_general = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_fila_general = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		Layout_fila_general.setOrientation(LinearLayout.VERTICAL);
		Layout_fila_general.setLayoutParams(lp_Layout_fila_general);

		LinearLayout Layout_fila = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_fila = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		Layout_fila.setOrientation(LinearLayout.HORIZONTAL);
		Layout_fila.setLayoutParams(lp_Layout_fila);
		Layout_fila.setMinimumHeight(alto_fila);
		String fontday ="";
		String fonthours ="";
		if(diahoy.equals(key_semana)){
			fontday = "SERVICE_TIMETABLE_HIGHLIGHTED_DAYNAME_FONT";
			fonthours = "SERVICE_TIMETABLE_HIGHLIGHTED_OPENING_HOURS_FONT";
		}else{
			fontday = "SERVICE_TIMETABLE_DAYNAME_FONT";
			fonthours = "SERVICE_TIMETABLE_OPENING_HOURS_FONT";
		}
		if(cambiodia){
			try{
				String template_linea_final = "SEPARATION_LINE_ADDITIONAL_SERVICE_TIMETABLE";
				// The line is 0.2% of the screen height, truncated, so 3 px on a 1920 px screen;
				// its height comes from MenuManager's context rather than the context argument.
				int alto_line_normal = (int)(Utils.getHeightDevice(MenuManager.getMe())*0.002);
				int margen_superior_big =0;
				Layout_fila_general.addView(FuncionesGenericModule.getLineSeparation(template_linea_final,0,margen_superior_big,margen_superior_big,alto_line_normal));

			}catch(Exception e){
				e.printStackTrace();
			}
		}
		// With the day name, the row splits the screen width in half: the name is on the left with
		// a left margin and the hours are on the right with a right margin. Without it, only the
		// right-aligned hours are shown, with no width limit.
		if(pinta_diasemana) {
			TextView TextViewday = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,
					context,
					UtilsDates.getWeekDay(context,key_semana),
					(anchofila / 2),
					-1,
					null,
					-1,
					margin_pading,
					0,
					0, 0,
					Gravity.LEFT | Gravity.CENTER_VERTICAL,
					fontday,
					Gravity.LEFT | Gravity.CENTER_VERTICAL, 1,
					true
			);
			TextView TextViewlabel = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,
					context,
					hora,
					(anchofila / 2),
					-1,
					null,
					-1,
					0,
					0,
					margin_pading, 0,
					Gravity.RIGHT | Gravity.CENTER_VERTICAL,
					fonthours,
					Gravity.RIGHT | Gravity.CENTER_VERTICAL, 1,
					true
			);
			Layout_fila.addView(TextViewday);
			Layout_fila.addView(TextViewlabel);

		}else{
			TextView TextViewlabel = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,
					context,
					hora,
					-1,
					-1,
					null,
					-1,
					0,
					0,
					margin_pading, 0,
					Gravity.RIGHT | Gravity.CENTER_VERTICAL,
					fonthours,
					Gravity.RIGHT | Gravity.CENTER_VERTICAL, 1,
					true
			);

			Layout_fila.addView(TextViewlabel);
		}
		Layout_fila_general.addView(Layout_fila);
		return Layout_fila_general;
	}

	
	//_________________________________________________
		//			CLASES AUXILIARES
	//_________________________________________________
	
	/*Tarea para cargar la informacion en segundo plano.*/
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>{
		/**
		 * Loads the module off the UI thread, then fills or leaves the screen in onPostExecute
		 * using the static fields it shares with the fragment.
		 */
		public CargandoInfoSegundoPlano(){}
		
		protected void onPreExecute() {
	    }
		
		/**
		 * Runs on the UI thread; with no module or no timetable the screen navigates back, and any
		 * exception while drawing is swallowed.
		 */
		protected void onPostExecute(Boolean result) {
			switch (id_Template) {
			case 4:
				try{
					if(modulo_Generico!=null && modulo_Generico.getServiceTimetable()!=null){
						Cargar_Info_Template_SR1();
					}else{
						Almacen_Navegacion.Back_Navegation_View();
					}
				}catch(Exception e){ }
				break;

			case 7:
				try{
					if(modulo_Generico!=null && modulo_Generico.getServiceTimetable()!=null){
						Cargar_Info_Template_SR1();
					}else{
						Almacen_Navegacion.Back_Navegation_View();
					}
				}catch(Exception e){ }
				break;
				default:
					
				break;
			}			
		}
		/**
		 * Reads the module and item ids passed to execute, in that order, and reports the screen
		 * to analytics as the side-menu module name plus " - " and the module's analytics title.
		 * Any failure is swallowed and true is still returned, so the result is never used to tell
		 * success.
		 */
		@Override
		protected Boolean doInBackground(Integer... arg0) {
			try{
				modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(arg0[0], arg0[1], context, null, null);
				
				String str_titulo_analytics = "";
				String str_titulo_aux = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);
				if (Utils.checkStr(str_titulo_aux)){
					str_titulo_analytics = str_titulo_aux + " - ";
				}
				String name_modulo = modulo_Generico.getTitulo_analytics();
				// Enviamos la pantalla a analytics //
				AnalyticsUtils.setScreenAnalytics(str_titulo_analytics+name_modulo, context, true);
			}catch (Exception e){
				
			}

			return true;
			
		}
	}


	
}
