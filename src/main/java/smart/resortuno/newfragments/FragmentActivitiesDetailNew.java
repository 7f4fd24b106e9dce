/*
 * Shows the detail screen of one activity item. onCreateView builds an empty container for
 * templates 4, 5 and 7 and reads the item's module, id, name, object, date and time from the
 * newest navigation entry into static fields. It then starts a background task that fetches map
 * items, the generic module and a list of calendar dates. Its onPostExecute passes that list, with
 * the static date, time, object and item id, to Views_Activities_Details, which fills
 * Layout_Fondo. The static fields are shared by every instance and carry values from one screen to
 * the next, and server replies on the param-string callback go to the favorites handler.
 */
package smart.resortuno.newfragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.elment_interface.MapFragment;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceParamString;
import smart.resortuno.lib.FuncionesActividades;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.ClaseMaps;
import smart.resortuno.modulos.Clase_List_info_Adapter_Activities;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.template.SR1.Views_Activities_Details;
import smart.resortuno.templates.TemplateType;

@SuppressLint("ClickableViewAccessibility")

public class FragmentActivitiesDetailNew extends Fragment implements TabButtonControl, FragmentControl,NetworkInterface, NetworkInterfaceParamString {
	
	static int old_value;
	/**
	 * Taken from the container in onCreateView; onPostExecute casts it to Activity, so the
	 * container must belong to an Activity.
	 */
	static Context context;
    static MapFragment m;
    static LinearLayout Layout_Fondo;
    /**
     * Set by CargarTemplate, not by the local variable of the same name in onCreateView; onDestroy
     * releases drawables of this static reference.
     */
    static View view = null;

    static LinearLayout Layout_Mapa;
    static LinearLayout.LayoutParams lp_Layout_Mapa;
    static ArrayList<ClaseMaps> ArrayListClaseMaps;
    static ArrayList<Item_Map> Obtener_Todos_Item_Map;
    /**
     * Chosen in onCreateView; only 4, 5 and 7 build a layout and render the details.
     */
    static int id_Template = 0;
	static LinearLayout Layout_Map_FM;
    /**
     * Static, so when the "module" or "item" parameter is missing or not a number, the value left
     * by the previous screen stays (initially -1).
     */
    static int id_modulo = -1;
    static int id_item = -1;
    static String name = "";
    static String objeto = "";
    static Modulo_Generico modulo_Generico = null;
    /**
     * This fragment as network callback target, handed to the calendar fetch, the renderer and the
     * favorites handler.
     */
    static NetworkInterface net = null;
    
    static String Fecha = "";
    static String Hora = "";
    static String Hora_Final = "";
    
    /**
     * Releases drawables of the static view tree and drops the static layout references so the
     * destroyed layout is not held by the class.
     */
    @Override
    public void onDestroy() {

    	super.onDestroy();

		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);

    	Layout_Fondo = null;
    	
		view = null;
		
		System.gc();
		
    }
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onSaveInstanceState(savedInstanceState);
		
		Gestion_Nav_Bar.HideALLOnlyLeft();
		
		Gestion_Nav_Bar.LoadLogoApp();

		id_Template = TemplateType.getTemplateEstablishment();

		// CargarTemplate creates Layout_Fondo here, which the background task started below later
		// fills.
		View view = CargarTemplate(container, id_Template);
		
		context = container.getContext();
		
		net = this;
		
		NavegacionMenuManager.setBackTabNuevoManager();
		
		// Fresh lists on each creation; the background task replaces Obtener_Todos_Item_Map with
		// its own result.
		Obtener_Todos_Item_Map = new ArrayList<Item_Map>();
		ArrayListClaseMaps = new ArrayList<ClaseMaps>();

		// Cleared so a missing parameter does not keep the previous screen's name or object,
		// unlike the numeric ids.
		name = "";
		objeto = "";

		try {

			if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {

				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				
				try {

					id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));

				} catch (Exception e) {

				}

				try {

					id_item = Integer.valueOf(nav.Obtener_Parametro("item"));

				} catch (Exception e) {

				}
				
				try {

					name = nav.Obtener_Parametro("Name");

				} catch (Exception e) {
					
				}
				
				try {

					objeto = nav.Obtener_Parametro("objeto");

				} catch (Exception e) {
					
				}
				
				// The task starts here, after Fecha and Hora are read but before Hora_Final, since
				// it only needs the item id, date, time and object; an exception from either
				// lookup skips starting it, so nothing is rendered.
				try {
					
					Fecha = nav.Obtener_Parametro("Fecha");
					
					Hora = nav.Obtener_Parametro("Hora");
					
					new CargandoInfoSegundoPlano().execute(id_modulo,id_item);
					
				} catch (Exception e) {

				}

				try {
					
					Hora_Final = nav.Obtener_Parametro("Hora_Final");

				} catch (Exception e) {

				}

                Logger.debugSR1_Basic("NAVBAR_NAVIGATION", "id_modulo: "+id_modulo);

                // For template 4 with the changed-navbar flag, the bar title becomes the module's
                // default-language name; an empty name leaves the title as it is.
                if (Clase_Configuracion.navbar_tx_cambiados && id_Template == 4){

                    String namenavbar = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);

                    if (Utils.checkStr(namenavbar)){

                        Logger.debugSR1_Basic("NAVBAR_NAVIGATION", "pinta : "+namenavbar);
                        Gestion_Nav_Bar.ChangeTextNavBar(namenavbar);

                    }

                }

				String titulo_analytics_param = "";
				
				try {
					
					titulo_analytics_param = nav.Obtener_Parametro("titulo_analytics").toString();
					
				} catch (Exception e) {
					
				}
				
				// Example: titulo_analytics "Spa" gives the screen name "Activity Detail - Spa";
				// with no title but name "Yoga" it is "Activity Detail - Yoga"; with neither it is
				// "Activity Detail".
				String titulo_analytics = "";
				
				if (Utils.checkStr(titulo_analytics_param)) {

					titulo_analytics = " - "+titulo_analytics_param;
					
				} else if (Utils.checkStr(name)) {

					titulo_analytics = " - "+name;
					
				}
				
				AnalyticsUtils.setScreenAnalytics("Activity Detail"+titulo_analytics, context, true);
				
			}
	
		} catch (Exception e) {

			e.printStackTrace();

		}

		return view;

	}
	
	@Override
	public void backTabButtonAction() {

		Almacen_Navegacion.Back_Navegation_View();

	}

	@Override
	public void nextTabButtonAction() {

		

	}
	
	/**
	 * Templates 4, 5 and 7 all build the same empty SR1 container, and 4 also adds the home
	 * button; any other id leaves the static view as it was, so the caller gets the previous
	 * screen's view or null.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template) {

		switch (id_Template) {

			case 4:
				
				Gestion_Nav_Bar.loadNavBarHomeButton();

				view = Cargar_Template_SR1(container);

				break;

			case 5:

				view = Cargar_Template_SR1(container);

				break;

			case 7:

				view = Cargar_Template_SR1(container);

				break;

			default:

				break;

		}

		return view;

	}
	
	/**
	 * Builds a full-size root holding one full-size Layout_Fondo, the container the details are
	 * later added to; returns the root, not Layout_Fondo.
	 */
	public static View Cargar_Template_SR1(ViewGroup container) {

		Context context = container.getContext();

		LinearLayout Layout_root = new LinearLayout(context);

		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		Layout_root.setLayoutParams(lp_Layout_root);

		Layout_Fondo = new LinearLayout(context);

		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

		Layout_root.addView(Layout_Fondo);
		
		// The empty listener makes the root clickable, so touches on it are consumed here instead
		// of reaching views beneath it.
		Layout_root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}

		});
		
		return Layout_root;

	}
	
	/**
	 * Only logs; the details are rendered from the background task's onPostExecute.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("ClickableViewAccessibility")
	public static void Cargar_Info_Template_SR1() {
		
		Logger.debugSR1_Full("ACTIVITIES_NEW", "Cargar_Info_Template_SR1: ","");
		
	}
	
	/**
	 * Replies to the plain callback are only logged.
	 */
	@Override
	public void onResponse(int success, String content, int whoIsCalling) {

		Logger.debugSR1_Full("ACTIVITIES_NEW", "DETAIL NEW onResponse content: "+content,"");

	}
	
	@Override
	public void optionTabButtonAction(String identificador, int option) {
	
		
		
	}

	/**
	 * Fetches data in the background and renders the details on the main thread; started once per
	 * onCreateView with the module id and item id as its two parameters.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
		
		/**
		 * Null until doInBackground fills it; stays null if the calendar fetch throws, and is
		 * passed to the renderer either way.
		 */
		ArrayList<Clase_List_info_Adapter_Activities> ArrayListCalendar_Fecha_Extend = null;
		
		public CargandoInfoSegundoPlano() {

		}
		
		@Override
		protected void onPreExecute() {

			
			
		}

		/**
		 * Renders only for templates 4, 5 and 7, the same ones that created Layout_Fondo.
		 * AsyncTask already calls this on the main thread, so each runOnUiThread runs its runnable
		 * at once; any exception while rendering is swallowed.
		 */
		@Override
		protected void onPostExecute(final Boolean success) {

			switch (id_Template) {

				case 4:
					
					((Activity) context).runOnUiThread(new Runnable() {

						public void run() {
							
							try {
								
								Views_Activities_Details.Load_Info_Template_Activities_Details_New(context, Layout_Fondo,ArrayListCalendar_Fecha_Extend, net, id_item,Hora, Fecha, objeto);

							} catch (Exception e) {

							}
							
						}

					});
							
					break;
					
				case 5:
					
					((Activity) context).runOnUiThread(new Runnable() {

						public void run() {
							
							try {
								
								Views_Activities_Details.Load_Info_Template_Activities_Details_New(context, Layout_Fondo,ArrayListCalendar_Fecha_Extend, net, id_item,Hora, Fecha, objeto);

							} catch (Exception e) {

							}
							
						}

					});
								
					break;
					
				case 7:
	
					((Activity) context).runOnUiThread(new Runnable() {
		
						public void run() {
							
							try {
								
								Views_Activities_Details.Load_Info_Template_Activities_Details_New(context, Layout_Fondo,ArrayListCalendar_Fecha_Extend, net, id_item,Hora, Fecha, objeto);

							} catch (Exception e) {

							}
							
						}
		
					});
									
					break;
					
			}
			
		}

		/**
		 * params[0] is the module id and params[1] the item id; the results are written to static
		 * fields. Always returns true, even if the calendar fetch fails.
		 */
		@Override
		protected Boolean doInBackground(Integer... params) {

			Logger.debugSR1_Full("MAPA_ACTIVITY", "arg0[0]: "+params[0], "");
			
			Logger.debugSR1_Full("MAPA_ACTIVITY", "arg0[1]: "+params[1], "");
			
			Obtener_Todos_Item_Map = Funciones_Utilidades
					.Obtener_Item_Map_NEW(context, params[0], params[1], false);

			modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(params[0], params[1], context, null,null);
			
			 try {
				// Passes 10 as given and reads the static id_item, Hora, Fecha and objeto, which
				// onCreateView set before starting the task.
				ArrayListCalendar_Fecha_Extend = Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Item_Detail(10,id_item, Hora, Fecha,context,net,objeto);
			} catch (Exception e) {
				
			}
			
			return true;

		}

	}

	/**
	 * Logs the reply, then hands content, status, caller code and request parameters to the
	 * favorites handler with this fragment as callback.
	 */
	@Override
	public void onResponseParamString(int success, String content,
			int whoIsCalling, TreeMap<String, String> param) {

		Logger.debugSR1_Full("ACTIVITIES_NEW", "onResponseParamString content: "+content,"");
		
		FuncionesActividades.action_response_server_favorite(content, success, whoIsCalling, param,net);
		
	}

}
