/*
 * Shows one day's entertainment schedule for template 7 and lets the user switch days from a
 * calendar. onCreateView builds the layout through CargarTemplate and asks FuncionesShowWTDN for
 * today's data, with this fragment as the network callback. The reply arrives in
 * onResponseParamString, which keeps the raw text and passes it to a background task. That task
 * parses the text into the shows list and the generic-module list and sets Flag_Cargada_Info; its
 * post-execute step then paints rows into LayoutFondo on the UI thread. All state sits in static
 * fields shared by every instance, and onDestroy clears them and stops the row-painting thread.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.CalendarInterface;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceParamString;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesShowWTDN;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Shows_WTDN;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.template.SR1.View_ShowWTDN;
import smart.resortuno.templates.TemplateType;

public class FragmentShowWTDN extends Fragment implements TabButtonControl,FragmentControl,FragmentControlExtends,CalendarInterface,NetworkInterface, NetworkInterfaceParamString{
	
	/**
	 * Container that CargarTemplate creates for template 7; the rows are painted into it. It is
	 * static so the background task's post-execute step can reach it.
	 */
	public static LinearLayout LayoutFondo;	
	static Context context;
	static NetworkInterface net;
	View view;
	/**
	 * Read by nextTabButtonAction and by the task's post-execute step to choose what to do. Only 7
	 * (and 4, after a reply) leads to any action.
	 */
	static int id_Template=0;
	/**
	 * Set only after both lists are parsed, and cleared in onDestroy. nextTabButtonAction moves on
	 * only while it is true.
	 */
	static boolean Flag_Cargada_Info=false;
	static ArrayList<Clase_Shows_WTDN> ArrayListClase_Shows_WTDN=null;
	static ArrayList<Modulo_Generico> ArrayListModulo_Generico=null;
	/**
	 * Raw text of the last reply, passed on unparsed as the "coordenadas" parameter when moving to
	 * screen 156.
	 */
	static String content_info=null;
	
	
	public FragmentShowWTDN() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
				

		// Stops the shared row-painting thread, if one is running, before the views it draws into
		// are released; any exception is ignored.
		try {
			
			if(View_ShowWTDN.PintaFilasThread_!=null){
				View_ShowWTDN.PintaFilasThread_.interrupt();
				View_ShowWTDN.PintaFilasThread_=null;
			}
					
		} catch (Exception e) {

		}
		
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
						
		// With these statics cleared, a new instance starts with no loaded data, so the next
		// button does nothing until a fresh reply has been parsed.
		LayoutFondo = null;
		view = null;
		Flag_Cargada_Info=false;
		net=null;
		ArrayListClase_Shows_WTDN=null;
		ArrayListModulo_Generico=null;
		content_info=null;
		
		System.gc();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		
		// The template must be known before CargarTemplate runs, because it decides whether any
		// layout is built.
		id_Template=TemplateType.getTemplateEstablishment();
		
		// Set before CargarTemplate, because template 7 creates LayoutFondo with this static
		// context.
		context=container.getContext();
		
		// Every request made from this fragment passes net, so replies come back to
		// onResponseParamString.
		net=this;
		
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.LoadLogoApp();
		
		View view=CargarTemplate(container,id_Template);
		
		NavegacionMenuManager.setBackTabNuevoManager();
		
		// Today's data is requested only when the navigation stack has an entry. A failure is
		// logged, and the empty layout is still returned.
		try {
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
				Almacen_Navegacion.Obtener_Ultimo_Elemento();
				FuncionesShowWTDN.getInfoDayShowWTDN(context, UtilsDates.getStrDateActual(),UtilsDates.getDateBarraActual(), net);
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
		// Only template 7 moves on, and only once data is loaded with at least one generic module;
		// otherwise the tap does nothing.
		switch (id_Template) {
		case 7:
			try {
				if((Flag_Cargada_Info) && (ArrayListModulo_Generico!=null) && (ArrayListModulo_Generico.size()>0)){
					// Parameters for screen 156: module 11, item and category -1, tipo 13, an
					// empty name, detail 1, and the raw reply as "coordenadas".
					TreeMap<String,String>parametros_tree=new TreeMap<String,String>();
					parametros_tree.put("module",String.valueOf(11));
					parametros_tree.put("item",String.valueOf("-1"));		
					parametros_tree.put("category",String.valueOf("-1"));
					parametros_tree.put("tipo",String.valueOf(13));
					parametros_tree.put("name","");
					parametros_tree.put("detail",String.valueOf(1));
					parametros_tree.put("coordenadas",content_info);	
					// The entry is pushed before screen 156 is shown, so going back from there can
					// return here.
					Navegacion navegacion=new Navegacion(156,0,parametros_tree);					
					Almacen_Navegacion.Aniadir_Elemento(navegacion);
					ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 0,0,String.valueOf(156));
				}
			} catch (Exception e) {
				
			}
			break;
		default:
			break;
		}
	}
	

	@Override
	public void optionTabButtonAction(String identificador, int option){
		
	}
	
	
	
	//CALENDAR
	@Override
	public void onResponseDate(Date date, String fecha) {
	
		// Uses the same callback as the first load, so the reply for the chosen date follows the
		// same parse-and-paint path.
		FuncionesShowWTDN.getNewInfoForDate(context, fecha, net);		
	}
	
	//NETWORK INTERFACE RESPONSE INFO DAY SHOW WTDN
		@Override
		public void onResponseParamString(int success, String content,int whoIsCalling, TreeMap<String,String>param) {
			
			try {
				
				// The calendar icon is disabled while a reply is processed; any exception here is
				// ignored.
				View_ShowWTDN.imageView_calendar.setEnabled(false);
				
			} catch (Exception e) {
				
			}
			
			content_info=content;
			
			// Arguments go in the order success, content, whoIsCalling, format_day, day, because
			// doInBackground reads them by index. param must be non-null.
			new CargandoInfoSegundoPlano().execute(String.valueOf(success),content,String.valueOf(whoIsCalling),param.get("format_day"),param.get("day"));	
		}
		

	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		
	}
	

	/**
	 * Parses the reply off the UI thread, then paints the rows on it.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<String, Void, String> {
		
		public CargandoInfoSegundoPlano() {
			
		}

		@Override
		protected void onPreExecute() {
			
		}

		@Override
		protected void onPostExecute(final String param) {			
			
			// Template 4 only restores the nav-bar home button. Template 7 splits param back into
			// its two values: "Mon 5,05/05" gives "Mon 5" and "05/05". Neither value may contain a
			// comma, or the two parts shift.
			switch (id_Template) {
			case 4:
				Gestion_Nav_Bar.loadNavBarHomeButton();
				try{
					MenuManager.getMe().runOnUiThread(new Runnable() {
						public void run() {

						}
					});	
				}catch (Exception e) {
				
				}
				break;
			case 7:
				try{
					MenuManager.getMe().runOnUiThread(new Runnable() {
						public void run() {
							
							View_ShowWTDN.Load_Info_Template_Show_WTDN(context,ArrayListClase_Shows_WTDN,11, "",LayoutFondo,param.split(",")[0],param.split(",")[1]);
						}
					});	
				}catch (Exception e) {
				
				}
				
				break;
			default:
				break;
			}
		}

		@Override
		protected String doInBackground(String... arg0) {
			// Both lists come from the same reply text. success and whoIsCalling arrive as strings
			// and are turned back into ints here.
			ArrayListClase_Shows_WTDN=FuncionesShowWTDN.getTimeShowWTDN(context, arg0[1], Integer.valueOf(arg0[0]), Integer.valueOf(arg0[2]),arg0[3], arg0[4]);
            ArrayListModulo_Generico=FuncionesShowWTDN.getItemsShowsWTDN(context, arg0[1], Integer.valueOf(arg0[0]), Integer.valueOf(arg0[2]));   
            // Set after both lists are assigned, so nextTabButtonAction never sees the flag
            // without the data.
            Flag_Cargada_Info=true;
            
            // Packs format_day and day into one string, because onPostExecute receives a single
            // result.
            String return_param=arg0[3]+","+arg0[4];
            return return_param;
		}

	}
	
	
	/**
	 * Only template 7 builds a view; any other id returns null. Uses the static context, so
	 * onCreateView must set it first.
	 */
	public static View CargarTemplate(ViewGroup container,int id_Template){
		View view=null;
		switch (id_Template) {
		case 7:
			// Fixed at true, so the right nav-bar button always shows the location icon.
			boolean tienemapa=true;
			if(tienemapa){
				Gestion_Nav_Bar.LoadImagenRightNavBar("LOCATION_ICON_NAVIGATION_BAR_IMAGE");
			}else{
				Gestion_Nav_Bar.HideRightButon();
			}
			LayoutFondo=new LinearLayout(context);
			view=View_ShowWTDN.Load_Template_Show_WTDN(container, LayoutFondo);
			break;
		default:
			
			break;
		}
		
		return view;
	}
	
	@Override
	public void optionTabButtonActionExtends(String identificador, int option,String info) {
		//ACCION REALIZADA AL HACER CLICK SOBRE EL BOTON DE AÑADIR TURNO		
		FuncionesShowWTDN.gestionDialogAddTurn(identificador, option, info);
	}
}
