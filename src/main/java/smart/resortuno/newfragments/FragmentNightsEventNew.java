/*
 * Shows the calendar entries of the module with id 11 as a full-screen gallery, one page per week.
 * onCreateView builds an empty layout for templates 4, 5 or 7 and sets the nav bar title and
 * analytics screen name. It also resets the shared lists and, when the navigation store has a last
 * element, starts CargandoInfoSegundoPlano. That task turns three weeks of calendar entries into
 * slider pages, then Cargar_Info_Template_SR1 paints the background and gallery into Layout_Fondo.
 * All state lives in static fields, so the layout must exist before the task finishes, and
 * onDestroy releases the views.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.json.JSONObject;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesShow;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Calendar_Fecha_Item;
import smart.resortuno.modulos.Clase_Show;
import smart.resortuno.modulos.Clase_Slider_Show;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;

public class FragmentNightsEventNew extends Fragment implements TabButtonControl, FragmentControl{

	/**
	 * Static, so every instance shares it; CargarTemplate sets it and onCreateView returns it.
	 */
	static View view = null;
	static int id_Template = 0;
	static ArrayList<String> ids_imagenes = null;
	static ArrayList<Modulo_Generico> ArrayModulo_Generico = null;
	/**
	 * Inner vertical container that Cargar_Info_Template_SR1 fills; it is null after onDestroy and
	 * before the first layout build.
	 */
	static LinearLayout Layout_Fondo;
	static ArrayList<Calendar_Fecha_Item> ArrayListCalendar_Fecha = null;
	static Context context;
	/**
	 * Weekly slider pages; onCreateView replaces this list on each call, which is how a running
	 * task detects it is stale.
	 */
	static ArrayList<Clase_Slider_Show> ArrayListClase_Slider_Show = null;
	static ViewPager viewPager;

	@Override
	public void onDestroy() {
		// Exceptions are swallowed so a failure to release drawables cannot break fragment
		// teardown.
		super.onDestroy();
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		// The template id picks both the layout here and the fill step in onPostExecute, so both
		// must see the same value.
		super.onSaveInstanceState(savedInstanceState);
		try {
			id_Template = TemplateType.getTemplateEstablishment();
			
			Gestion_Nav_Bar.HideALLOnlyLeft();
			Gestion_Nav_Bar.LoadLogoApp();
			CargarTemplate(container,id_Template);


			// Context is taken after the layout is built but before the lists reset; the
			// background task and Cargar_Info_Template_SR1 read it later.
			context = container.getContext();
			
			ids_imagenes = new ArrayList<String>();
			ArrayModulo_Generico=new ArrayList<Modulo_Generico>();
			ArrayListCalendar_Fecha = new ArrayList<Calendar_Fecha_Item>();
			ArrayListClase_Slider_Show = new ArrayList<Clase_Slider_Show>();
			
			
			// With changed nav bar texts on template 4, the default-language side-menu name is
			// preferred, falling back to the plain module name when it is empty.
			if(Clase_Configuracion.navbar_tx_cambiados && id_Template == 4){            
				String namenavbar = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(11, context);
				if(Utils.checkStr(namenavbar))Gestion_Nav_Bar.ChangeTextNavBar(namenavbar);
				else Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.ObtenerNombreModulo(11,context));
			}else Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.ObtenerNombreModulo(11,context));    


			//###############  GOOGLE_ANALYTICS
			String name_modulo = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(11, context);
			// Falls back to a fixed screen name when the localized lookup returns an empty or
			// invalid string.
			if(!Utils.checkStr(name_modulo)) name_modulo= "Night Events"; 
			AnalyticsUtils.setScreenAnalytics(name_modulo,context, true);
			//###############  GOOGLE_ANALYTICS
            
            NavegacionMenuManager.setBackTabNuevoManager();

		} catch (Exception e) {
		}
		

		try {
			// The task only starts when navigation has a current element; otherwise the layout
			// stays empty.
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null){
				Almacen_Navegacion.Obtener_Ultimo_Elemento();
				new CargandoInfoSegundoPlano().execute();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// For template ids other than 4, 5 or 7, CargarTemplate leaves the static view untouched,
		// so whatever it held is returned.
		return view;
	}


	public void backTabButtonAction(){
		try {
			Almacen_Navegacion.Back_Navegation_View();
		} catch (Exception e) {
		}
	}

	public void nextTabButtonAction(){
	}

	public void optionTabButtonAction(String identificador,int option){

	}

	/**
	 * Templates 4, 5 and 7 share one layout; only 4 also adds the home button to the nav bar.
	 */
	public static View CargarTemplate(ViewGroup container,int id_Template){


		switch (id_Template) {
		case 4:
			Gestion_Nav_Bar.loadNavBarHomeButton();
			view=Cargar_Template_SR1(container);
			break;
			
		case 5:
			view=Cargar_Template_SR1(container);
			break;
			
		case 7:
			view=Cargar_Template_SR1(container);
			break;
			
		default:
			break;
		}





		return view;
	}



	public static View Cargar_Template_SR1(ViewGroup container){

		Context context = container.getContext();

		LinearLayout Layout_root= new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// A click listener makes the root clickable, so touches on empty areas are consumed here.
		Layout_root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				

			}
		});

		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

		Layout_root.addView(Layout_Fondo);
		return Layout_root;
	}

	/**
	 * Must run after Cargar_Template_SR1 has created Layout_Fondo and after the slider list is
	 * populated. The background comes first so the gallery is added on top of it.
	 */
	public static void Cargar_Info_Template_SR1(){


		// Image is sized to the device width and 90 percent of its height, e.g. 1920 px tall gives
		// 1728 px; the gallery below uses the same size.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Fondo, 2, "MAIN_BACKGROUND_SHOWS", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.9), 0, 0);


		try { 

			View view = UtilsElementInterfaces.ViewGalleryShow(context, Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.9),ArrayListClase_Slider_Show,0, Utils.getNumberId());
			Layout_Fondo.addView(view); 

		} catch (Exception e) {

		}

	}
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

		/**
		 * Captures the list current at construction; doInBackground fills this reference, not
		 * whatever the static field later points to.
		 */
		private final ArrayList<Clase_Slider_Show> listaSlider = ArrayListClase_Slider_Show;

		public CargandoInfoSegundoPlano(){

		}
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			// If onCreateView ran again and replaced the static list, this older result is dropped
			// instead of being drawn into the new layout.
			if (listaSlider != ArrayListClase_Slider_Show) return;

			// The success flag is ignored; the same fill runs for every supported template, and
			// failures are swallowed.
			switch (id_Template) {
			case 4:
				try {
					Cargar_Info_Template_SR1();
				} catch (Exception e) {
				}				
				break;
				
			case 5:
				try {
					Cargar_Info_Template_SR1();
				} catch (Exception e) {
				}				
				break;
				
			case 7:
				try {
					Cargar_Info_Template_SR1();
				} catch (Exception e) {
				}				
				break;
				
			default:
				break;
			}

		}
		@Override
		protected Boolean doInBackground(Integer... arg0) {

			try {

				 

				// Loads every dated entry of the module; each date can carry several item ids.
				ArrayListCalendar_Fecha=Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Con_Item_Sin_Hora(11,context);



				boolean comprobacion = false;
				ArrayList<Clase_Show> ArrayListClase_Show;
				Clase_Slider_Show clase_Slider_Show= null;
				Clase_Show clase_Show = null;
				JSONObject objecto;
				int numero_semanas;

				//Recorremos por 3 semanas.

				numero_semanas = 3;
				// One slider page per week, s = 0, 1, 2. A page is added even when no entry
				// matched, so the gallery normally has three pages.
				for(int s = 0; s < numero_semanas; s++) {
					ArrayListClase_Show = new ArrayList<Clase_Show>();

					for (int i=0; i<ArrayListCalendar_Fecha.size();i++){
						// The date is split on "-" into three parts, passed in order with the time
						// 23:59:59, to test whether it falls in week s.
						comprobacion = FuncionesShow.Comprobar_By_Semana(ArrayListCalendar_Fecha.get(i).getfecha().split("-")[0], ArrayListCalendar_Fecha.get(i).getfecha().split("-")[1], ArrayListCalendar_Fecha.get(i).getfecha().split("-")[2], "23", "59", "59", s);
						if(comprobacion){
							String Hora = "";
							String HoraFinal = "";
							String id_imagen = "";

							// Each item on a matching date becomes one show; a failure while
							// building one item skips only that item.
							for (int h=0; h<ArrayListCalendar_Fecha.get(i).getItem_id().size();h++){

								try { 
									Modulo_Generico modulo=Funciones_Utilidades.Obtener_Item_Modulo(11, ArrayListCalendar_Fecha.get(i).getItem_id().get(h), context,null,null);

									id_imagen ="";
									// Uses the first image of the item, or an empty id when it has
									// none.
									if(modulo.getimagesString().size()>0){
										id_imagen= modulo.getimagesString().get(0);
									}

									//Cogemos la hora en formato HH:MM
									Hora = ArrayListCalendar_Fecha.get(i).getHoras();
									try { 
										// Trims the start time to its first two colon-separated
										// parts, e.g. "21:30:00" gives "21:30"; without a colon
										// the split fails and the raw value is kept.
										Hora = ArrayListCalendar_Fecha.get(i).getHoras().split(":")[0]+":"+ArrayListCalendar_Fecha.get(i).getHoras().split(":")[1];
									} catch (Exception e) { 
									}

									HoraFinal = ArrayListCalendar_Fecha.get(i).getHoras_Final();
									try {
										HoraFinal = ArrayListCalendar_Fecha.get(i).getHoras_Final().split(":")[0]+":"+ArrayListCalendar_Fecha.get(i).getHoras_Final().split(":")[1];
									} catch (Exception e) { 
									}

									// Packs the show fields into JSON; the string form is stored
									// in Clase_Show alongside the same fields.
									objecto = new JSONObject();
									try {
										objecto.put("Fecha_aux",  FuncionesShow.FormatearFecha(ArrayListCalendar_Fecha.get(i).getfecha()));
										objecto.put("Fecha",  ArrayListCalendar_Fecha.get(i).getfecha());
										objecto.put("Hora",  Hora);
										objecto.put("Hora_Final",  HoraFinal);
										objecto.put("Id_Imagen",  id_imagen);
										objecto.put("Item",  String.valueOf(ArrayListCalendar_Fecha.get(i).getItem_id().get(h)));
										objecto.put("Modulo",  String.valueOf(ArrayListCalendar_Fecha.get(i).getid_Modulo()));
										objecto.put("Name",  modulo.gettitulo());

									} catch (Exception e) {
										e.printStackTrace();
									}

									clase_Show = new Clase_Show(ArrayListCalendar_Fecha.get(i).getfecha(), FuncionesShow.FormatearFechaListado(ArrayListCalendar_Fecha.get(i).getfecha()),
											String.valueOf(ArrayListCalendar_Fecha.get(i).getid_Modulo()) ,String.valueOf(ArrayListCalendar_Fecha.get(i).getItem_id().get(h)), 
											Hora, modulo.gettitulo(),id_imagen,HoraFinal,objecto.toString());

									ArrayListClase_Show.add(clase_Show);

								} catch (Exception e) { 
								}

							}
						}
					}

					// The page header comes from the week index; an exception anywhere outside the
					// per-item block stops the remaining weeks.
					clase_Slider_Show = new Clase_Slider_Show(FuncionesShow.DameCabeceraSemanaFechasNoMonth(s), ArrayListClase_Show);
					listaSlider.add(clase_Slider_Show);

				}

			

				 

			} catch (Exception e) {


			}
			// Always returns true, even after an exception, so onPostExecute draws whatever pages
			// were built.
			return true;
		}
	}





}
