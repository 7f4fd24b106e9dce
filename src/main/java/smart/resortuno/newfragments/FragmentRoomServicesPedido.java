/*
 * Shows the room service order summary and sends the order. onCreateView resets the static state,
 * reads the module, item, map, turn and optional voucher ids from the last Almacen_Navegacion
 * entry, builds an empty layout skeleton and starts CargandoInfoSegundoPlano. That task loads the
 * module 18 settings and the currency symbol off the UI thread before the item list is filled in.
 * The quantity pickers get this fragment as their ChangeCustomPicker, whose callbacks refresh row
 * prices, the footer total and the preparation time. Confirming opens a delivery date wheel; its
 * result in optionTabButtonActionExtends opens a delivery time wheel, whose result sends the order
 * through WebServices or FuncionesRoomServices, and a successful response in onResponse opens the
 * order detail screen. All state lives in static fields shared by every method and by any other
 * instance.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TreeMap;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.alertas.Wheel_Picker;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.ChangeCustomPicker;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Class_Room_Services;
import smart.resortuno.lib.CustomPickerAndroid;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesRoomServices;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.SeasonItem;
import smart.resortuno.modulos.TurnosItem;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * Implements the tab-button, fragment-control, custom-picker and network interfaces. The instance
 * is stored in changeCustomPicker and net, so the quantity pickers and WebServices built here get
 * it as their callback.
 */
public class FragmentRoomServicesPedido  extends Fragment  implements TabButtonControl, FragmentControl , FragmentControlExtends,ChangeCustomPicker, NetworkInterface{
	/**
	 * Root view of the screen and the template id from TemplateType. Both are static, so they hold
	 * the values of the most recent instance; CargarTemplate fills view only for template ids 4, 5
	 * and 7.
	 */
	static View view = null;static int id_Template=0;
	/**
	 * Currency symbol appended to every price text. The background task sets it and falls back to
	 * empty when the lookup returns null or fails.
	 */
	static String symbol="";

	/**
	 * Context of the container passed to onCreateView; the static builders and refresh methods use
	 * it for sizing, strings and new views.
	 */
	static Context context = null;
	/**
	 * Running id counter, seeded from Utils.getNumberId and post-incremented for each skeleton
	 * view that a RelativeLayout rule needs to reference.
	 */
	static int id_view;
	/**
	 * Views built by Cargar_Template_SR1 and later filled or refreshed by
	 * Cargar_Info_Template_SR1, ActualizarPrecioTotal and ActualizarTiempoPreparacion, so the
	 * skeleton must exist before those methods run.
	 */
	static LinearLayout Layout_Fondo=null;
	static RelativeLayout Layout_Fondo_Relative=null;
	static LinearLayout Layout_Fondo_Lista_Pedido=null;
	static LinearLayout Layout_Fondo_Titulo_Switch=null;
	static RelativeLayout Layout_Switch=null;
	static TextView TextView_Titulo_izq=null;
	static TextView TextView_Switch=null;
	static CacheImageView ImageView_Icon_Time=null;
	static TextView TextView_Pie_Iz_Text_Time=null;
	static TextView TextView_Pie_Iz_Time=null;
	static TextView TextView_Pie_Rg_Total=null;
	static TextView TextView_Pie_Rg_Price=null;
	
	/**
	 * Text of the comment field, copied from TextView_Comment just before the order is sent and
	 * again when the detail screen opens.
	 */
	static String commentario_pedido=null;
	
	static EditText TextView_Comment=null;
	
	/**
	 * Identifiers read from the navigation parameters in onCreateView. id_voucher stays -1 when
	 * the voucher parameter is absent or not a number, and -1 selects the plain price footer in
	 * ActualizarPrecioTotal.
	 */
	static int id_modulo = 0;
	static int id_item = 0;
	static int id_voucher = -1;
	static int Hay_mapa = 0;
	
	/**
	 * Edit mode flag: false shows the quantity text in each row, true shows the plus/minus
	 * pickers. The switch button flips it and then rebuilds the list.
	 */
	static boolean ItemsExpand = false;
	 
	/**
	 * Holds this fragment so the static list builder can pass it to each quantity picker as its
	 * callback.
	 */
	public static  ChangeCustomPicker changeCustomPicker = null;

    /**
     * Cart lines from FuncionesRoomServices.ObtenerRoomServicesAvailable, reloaded on every list
     * rebuild. The price and time refreshes and the confirm button read it, and null or empty
     * counts as an empty cart.
     */
    static ArrayList<Class_Room_Services> ArryaListclass_Room_Services =null;

	/**
	 * This fragment as a NetworkInterface, handed to WebServices when the order is sent.
	 */
	public static NetworkInterface net = null;
	/**
	 * Voucher code sent with the order; it stays empty unless LLamadaServicioVocuher finds a
	 * voucher for id_voucher.
	 */
	static String VoucherCode = "";
	/**
	 * Id of the service turn, matched against the module's TurnosItem ids to find that turn's
	 * start and end times.
	 */
	static int turn_fragment = -1;
	/**
	 * First module 18 item, loaded in the background. Its fixed cost, season and turns drive the
	 * fee row, the total and the date and time pickers.
	 */
	static Modulo_Generico modulo_Generico = null;
	static ArrayList<Modulo_Generico> array_modulo_room_services = new ArrayList<Modulo_Generico>();
	
	/**
	 * Delivery date chosen in the date wheel, stored when that wheel reports back.
	 */
	static String Date = "";
	static String Time = "";
	/**
	 * Longest preparation time in minutes among lines with a positive quantity.
	 * ActualizarTiempoPreparacion recomputes it, and the date and time helpers receive it.
	 */
	static int TiempoPreparation = 0;
	static String name = "";
	
	/**
	 * Voucher and its campaign, looked up on each total refresh and passed to
	 * Funciones_Booking.ObtenerPrecioDescuento to compute the discounted price.
	 */
	static Voucher voucher = null;
	static Campaign campaign = null;
	
	
	@Override
	public void onDestroy() {
		super.onDestroy(); 
		try
		{
			// Releases the drawables of the root view and then drops the static references to it,
			// so the static fields no longer hold the view tree after the fragment is gone. Any
			// failure here is ignored.
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo = null;
			view = null;
			
			System.gc();
		}
		catch (Exception e) {
		} 
	}
	/**
	 * Resets state, builds the layout skeleton, reads the navigation parameters and starts
	 * loading. It returns the skeleton at once; the list is filled later, in the background task's
	 * onPostExecute.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Every field is static and outlives any one instance, so the context, the callbacks and
		// all order state are set or reset here before anything reads them.
		context = container.getContext();
		changeCustomPicker = this;
		
		id_view = Utils.getNumberId();
		
		// Fresh action identifiers and view ids for the two wheel pickers.
		// optionTabButtonActionExtends compares the reported identifier with these action strings
		// to tell the date result from the time result.
		Identificador_Action_Picker_Date = "FragmentRoomServicesPedido_"+"Identificador_Action_Picker_Date";
		Identificador_View_Picker_Date = Utils.getNumberId();

		Identificador_Action_Picker_Time = "FragmentRoomServicesPedido_"+"Identificador_Action_Picker_Time";
		Identificador_View_Picker_Time = Utils.getNumberId();
		
		symbol = "";
		id_modulo = 0;
		id_item = 0;
		id_voucher = -1;
		
		ItemsExpand = false;
		    net = this;
		VoucherCode = "";

		campaign = null;
		voucher = null;
		turn_fragment = -1;
		
		Date = "";
		Time = "";
		TiempoPreparation = 0;
		name = "";
		commentario_pedido = "";
		Navegacion nav = null;
		Gestion_Nav_Bar.HideALLOnlyLeft();
		NavegacionMenuManager.setBackTabNuevoManager();
		Gestion_Nav_Bar.LoadLogoApp();
		// The template id picks both the skeleton in CargarTemplate and the filler in
		// onPostExecute, and only 4, 5 and 7 are handled.
		id_Template = TemplateType.getTemplateEstablishment();
		
		// CargarTemplate also assigns the static view; this local holds the same object for the
		// return.
		View view = CargarTemplate(container,id_Template);
		
		try {
			// Without a navigation entry nothing is read and no loading task starts, so the
			// returned skeleton stays empty.
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null)
			{
				
				nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				// Integer.valueOf throws on a missing or non-numeric module, item, map or turn
				// value. The outer catch then also skips the loading task, leaving the screen
				// empty.
				id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
				id_item  = Integer.valueOf(nav.Obtener_Parametro("item"));
				Hay_mapa = Integer.valueOf(nav.Obtener_Parametro("map"));
				turn_fragment  = Integer.valueOf(nav.Obtener_Parametro("turn"));
				// The voucher parameter is optional: a failed parse leaves id_voucher at -1.
				try {
					id_voucher  = Integer.valueOf(nav.Obtener_Parametro("voucher"));
				} catch (Exception e) {
				} 
				try{ 
					Gestion_Nav_Bar.LoadLogoApp();

			// For template 4, when the configuration flags navigation bar texts as changed, the
			// bar shows the module 18 name from the lateral menu, but only if Utils.checkStr
			// accepts that name.
			if (Clase_Configuracion.navbar_tx_cambiados) {
				if (id_Template == 4) 
				{
					String namenavbar = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(18,context);
                    
					if(Utils.checkStr(namenavbar))
					{
						Gestion_Nav_Bar.ChangeTextNavBar(namenavbar);
					}
				}
			}
			
				}catch (Exception e) {
				}

			
			// Module settings and the currency symbol load off the UI thread. The list is built
			// only after that finishes, because it reads modulo_Generico and symbol.
			CargandoInfoSegundoPlano cargando = new CargandoInfoSegundoPlano();
			cargando.execute();
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
		
	}
	/**
	 * The back tab returns to the previous navigation entry; errors are swallowed.
	 */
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
	 * Receives the wheel picker results. The date result opens the time wheel and the time result
	 * sends the order, so the two pickers always run in that order.
	 */
	@Override
	public void optionTabButtonActionExtends(String identificador, int option,String info) {
		
		try 
		{
			// Date chosen: info holds the selected day, which is kept in Date and passed on to the
			// time wheel.
			if(identificador.equals(Identificador_Action_Picker_Date)){
				Date = info;
				modulo_Generico.getcurrentSeason();
				
				
				FuncionesRoomServices.getHourActual(TiempoPreparation);
				
				 
				
				// Finds the turn whose id equals turn_fragment. If several match, the last one
				// wins; if none match, both times stay empty strings.
				ArrayList<TurnosItem> ArrayListTurnos =  modulo_Generico.getTurns();
				String Time_final_turno = "";
				String Time_inicio_turno = "";
				for(int i=0 ; i<ArrayListTurnos.size() ; i++)
				{
					if(ArrayListTurnos.get(i).getId() == turn_fragment){
						Time_final_turno = ArrayListTurnos.get(i).getEnds();
						Time_inicio_turno = ArrayListTurnos.get(i).getStarts();
					}
				}
				
				
					
				
				// The start offered by the time wheel is derived from the turn end and the
				// preparation time, passed through getDateReverse, then compared with the turn
				// start by CompareHoraInicial. The turn end is used as stored here, without the
				// 23:59:00 cut that RealizarPedido applies.
				String dt =FuncionesRoomServices.getDateReverse(FuncionesRoomServices.getDateActualComprobarTime(Time_final_turno,TiempoPreparation));
				String time=FuncionesRoomServices.CompareHoraInicial(dt, Time_inicio_turno, TiempoPreparation);
				Log.d("ROOM_SERVICES", "time: "+time);
				Log.d("ROOM_SERVICES", "Time_inicio_turno: "+Time_inicio_turno);
				Log.d("ROOM_SERVICES", "Time_final_turno: "+Time_final_turno);
				String title = Funciones_Utilidades.Obtener_String_Key(context,"SELECT_DELIVERY_TIME");
				// The time wheel gets the chosen date, the computed time and the turn bounds, and
				// reports back with Identificador_Action_Picker_Time.
				Wheel_Picker.ShowPickerInfo_RoomServices_Time(title, info,time, Time_inicio_turno,Time_final_turno, Identificador_View_Picker_Time,Identificador_Action_Picker_Time, context);
				
			}
			else if(identificador.equals(Identificador_Action_Picker_Time)){
				
				// Time chosen: info is the wheel's result and becomes the order's delivery value.
				// Any failure while sending is ignored.
				try {
					RealizarLlamadaPedido(info);
				} catch (Exception e) {
				} 
		
			}
			
			
			
			
		} catch (Exception e) {
			
		} 

		
		
		
	}
	
	/**
	 * Builds the skeleton into the static view for templates 4, 5 and 7, which all use the same
	 * SR1 layout. For any other id the static view is returned as it was, which is null after
	 * onDestroy.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template)
	{
		
		switch (id_Template) {
			case 4:
				
				try {
				
					view = Cargar_Template_SR1(container);
				}catch (Exception e) {
				}
				
				break;
				
			case 5:

				try {
					view = Cargar_Template_SR1(container);
				} catch (Exception e) {

				}

				break;

				case 7:
				
				try {
				
					view = Cargar_Template_SR1(container);
				}catch (Exception e) {
				}
				
				break;
		}
	
		
		return view;
	
	}
	
	/**
	 * Builds the static frame: a scrolling column with a title bar holding the Edit/Save switch,
	 * an empty list container under it, and a footer with preparation time, total and the confirm
	 * button. It keeps these views in static fields for the later fill and refresh steps and
	 * returns the root.
	 */
	public static View  Cargar_Template_SR1(ViewGroup container) 
	{
		Context context=container.getContext();

		//INICIO RELATIVE LAYOUT PRINCIPAL
		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// The empty click listener makes the root clickable, so taps on blank space are consumed
		// by this screen instead of reaching views beneath it.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});

		//SCRollView General
		ScrollView ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General=new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		Layout_root.addView(ScrollView_General);
		
		//pongo fondo
		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		// Template margin in pixels, used as the side margin and subtracted from several widths
		// below.
		int margen = Utils.getTamanioMargenTemplate(context);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		ScrollView_General.addView(Layout_Fondo);
		
		//Tamanio disponible
		int TamanioAltoTotal = (int) (Utils.getHeightDevice(context)*0.9) - margen;


			//pongo un margen
		LinearLayout Layout_Fondo_Margen = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Margen=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		lp_Layout_Fondo_Margen.setMargins(0, margen, 0, 0);
		Layout_Fondo_Margen.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_Margen.setLayoutParams(lp_Layout_Fondo_Margen);
		Layout_Fondo.addView(Layout_Fondo_Margen);
		
		
		//Cargando RElativeLayout que va a pasar
		Layout_Fondo_Relative = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Fondo_Relative=new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		Layout_Fondo_Relative.setLayoutParams(lp_Layout_Fondo_Relative);
		Layout_Fondo_Relative.setMinimumHeight(TamanioAltoTotal);
		Layout_Fondo_Margen.addView(Layout_Fondo_Relative);

		
		//Cargando Layout_Fondo_Titulo_Switch
		Layout_Fondo_Titulo_Switch = new LinearLayout(context);
		Layout_Fondo_Titulo_Switch.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams lp_Layout_Fondo_Switch=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,(int) (Utils.getHeightDevice(context) *0.1));
		lp_Layout_Fondo_Switch.setMargins(margen, 0, margen, 0);
		// Ids are needed because the list container is placed BELOW this bar and the footer BELOW
		// the list; id_view++ gives each of these views the next number.
		Layout_Fondo_Titulo_Switch.setId(id_view++);
		Layout_Fondo_Titulo_Switch.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Fondo_Titulo_Switch.setLayoutParams(lp_Layout_Fondo_Switch);
		Layout_Fondo_Relative.addView(Layout_Fondo_Titulo_Switch);
		
		
		//Titulo izquiero
		TextView_Titulo_izq = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_titulo_izq=new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.7), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView_Titulo_izq.setLayoutParams(lp_TextView_titulo_izq);
		Layout_Fondo_Titulo_Switch.addView(TextView_Titulo_izq);

		//Layout_Switch
		Layout_Switch =  new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Switch = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context)*0.25),(int) (Utils.getHeightDevice(context) *0.05) );
		Layout_Switch.setId(id_view++);
		Layout_Switch.setLayoutParams(lp_Layout_Switch); 	
		Layout_Fondo_Titulo_Switch.addView(Layout_Switch);

		//Texto del switch
		TextView_Switch = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_switch=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		TextView_Switch.setLayoutParams(lp_TextView_switch);
		Layout_Switch.addView(TextView_Switch);
	
		
		//Cargando un vertical linear para Layout_Fondo_Lista_Pedido
		Layout_Fondo_Lista_Pedido = new LinearLayout(context);
		 
		RelativeLayout.LayoutParams lp_Layout_Fondo_Lista_Pedido=new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		lp_Layout_Fondo_Lista_Pedido.setMargins(margen, 0, margen, 0);
		// The list sits under the title bar; Cargar_Info_Template_SR1 clears and refills it.
		lp_Layout_Fondo_Lista_Pedido.addRule(RelativeLayout.BELOW,Layout_Fondo_Titulo_Switch.getId());
		Layout_Fondo_Lista_Pedido.setId(id_view++);
		Layout_Fondo_Lista_Pedido.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_Lista_Pedido.setLayoutParams(lp_Layout_Fondo_Lista_Pedido);
		Layout_Fondo_Relative.addView(Layout_Fondo_Lista_Pedido);
		
		
		//Cargando un vertical para el pie
		
		LinearLayout Layout_Fondo_Pie = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Fondo_Pie=new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		lp_Layout_Fondo_Pie.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp_Layout_Fondo_Pie.addRule(RelativeLayout.BELOW,Layout_Fondo_Lista_Pedido.getId());
		Layout_Fondo_Pie.setId(id_view++);
		Layout_Fondo_Pie.setMinimumHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		Layout_Fondo_Pie.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_Pie.setLayoutParams(lp_Layout_Fondo_Pie);
		Layout_Fondo_Relative.addView(Layout_Fondo_Pie);
		
		//dentro del pie
			//precio e imagen
			LinearLayout Layout_Piew_Precio = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Piew_Precio=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,(int) (Utils.getHeightDevice(context) *0.15));
			lp_Layout_Piew_Precio.setMargins(margen, 0, margen, 0);
			Layout_Piew_Precio.setLayoutParams(lp_Layout_Piew_Precio);
			Layout_Piew_Precio.setOrientation(LinearLayout.HORIZONTAL);
			Layout_Fondo_Pie.addView(Layout_Piew_Precio);
				
				//iz del pie
				LinearLayout Layout_Piew_Precio_Izq = new LinearLayout(context);
				// The left part takes 0.65 of the width and the right part 0.35, each minus the
				// margin. With 1080 px and a 30 px margin that is 672 + 348 = 1020 px, the footer
				// width after its two 30 px side margins.
				LinearLayout.LayoutParams lp_Layout_Piew_Precio_Izq=new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.65 - margen), android.view.ViewGroup.LayoutParams.MATCH_PARENT);
				Layout_Piew_Precio_Izq.setLayoutParams(lp_Layout_Piew_Precio_Izq);
				Layout_Piew_Precio_Izq.setOrientation(LinearLayout.HORIZONTAL);
				Layout_Piew_Precio.addView(Layout_Piew_Precio_Izq);
					//icon de tiempo
				LinearLayout Layout_Icon_Time = new LinearLayout(context);
				LinearLayout.LayoutParams lp_Layout_Icon_Time=new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.12), android.view.ViewGroup.LayoutParams.MATCH_PARENT);
				Layout_Icon_Time.setLayoutParams(lp_Layout_Icon_Time);
				Layout_Icon_Time.setOrientation(LinearLayout.HORIZONTAL);
				Layout_Piew_Precio_Izq.addView(Layout_Icon_Time);
				Layout_Icon_Time.setGravity(Gravity.CENTER);
					//imagen
				ImageView_Icon_Time = new CacheImageView(context);
				LinearLayout.LayoutParams lp_ImageView_Icon_Time=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				// The icon margin is 2% of the screen width on the top, right and bottom sides.
				int margen_icon = (int)(Utils.getWidthDevice(context)*0.02);
				lp_ImageView_Icon_Time.setMargins(0, margen_icon, margen_icon, margen_icon);
				ImageView_Icon_Time.setScaleType(ImageView.ScaleType.FIT_XY);
				ImageView_Icon_Time.setAdjustViewBounds(true);
				ImageView_Icon_Time.setLayoutParams(lp_ImageView_Icon_Time);
				Layout_Icon_Time.addView(ImageView_Icon_Time);
					//texto de tiempo
				LinearLayout Layout_Fondo_Tiempo = new LinearLayout(context);
				LinearLayout.LayoutParams lp_Layout_Fondo_Tiempo=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
				Layout_Fondo_Tiempo.setLayoutParams(lp_Layout_Fondo_Tiempo);
				Layout_Fondo_Tiempo.setOrientation(LinearLayout.VERTICAL);
				Layout_Piew_Precio_Izq.addView(Layout_Fondo_Tiempo);
				Layout_Fondo_Tiempo.setGravity(Gravity.CENTER);
				
					//Cargando el textview del tiempo
				TextView_Pie_Iz_Text_Time = new TextView(context);
				LinearLayout.LayoutParams lp_TextView_Pie_Iz_Text_Time=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				TextView_Pie_Iz_Text_Time.setLayoutParams(lp_TextView_Pie_Iz_Text_Time);
				Layout_Fondo_Tiempo.addView(TextView_Pie_Iz_Text_Time);
					
					//Cargando el textview  de la hora
				TextView_Pie_Iz_Time = new TextView(context);
				LinearLayout.LayoutParams lp_TextView_Pie_Iz_Time=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				TextView_Pie_Iz_Time.setLayoutParams(lp_TextView_Pie_Iz_Time);
				Layout_Fondo_Tiempo.addView(TextView_Pie_Iz_Time);
					
				//dr del pie
				LinearLayout Layout_Piew_Precio_Rg = new LinearLayout(context);
				LinearLayout.LayoutParams lp_Layout_Piew_Precio_Rg=new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.35 - margen), android.view.ViewGroup.LayoutParams.MATCH_PARENT);
				Layout_Piew_Precio_Rg.setLayoutParams(lp_Layout_Piew_Precio_Rg);
				Layout_Piew_Precio_Rg.setGravity(Gravity.CENTER);
				Layout_Piew_Precio_Rg.setOrientation(LinearLayout.VERTICAL);
				Layout_Piew_Precio.addView(Layout_Piew_Precio_Rg);
					
					//Cargando el textview del total
				TextView_Pie_Rg_Total = new TextView(context);
				LinearLayout.LayoutParams lp_TextView_Pie_Rg_Total=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				TextView_Pie_Rg_Total.setLayoutParams(lp_TextView_Pie_Rg_Total);
				Layout_Piew_Precio_Rg.addView(TextView_Pie_Rg_Total);
				
				
					//Cargando el textview del precio
				TextView_Pie_Rg_Price = new TextView(context);
				LinearLayout.LayoutParams lp_TextView_Pie_Rg_Price=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				TextView_Pie_Rg_Price.setLayoutParams(lp_TextView_Pie_Rg_Price);
				Layout_Piew_Precio_Rg.addView(TextView_Pie_Rg_Price);
			
			
			//Boton de la parte de abajo de color pedido
			LinearLayout Layout_Boton_Pedido = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Boton_Pedido=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, TemplateType.getTamanioBotonnesGenericos(context));
			Layout_Boton_Pedido.setLayoutParams(lp_Layout_Boton_Pedido);
			Layout_Fondo_Pie.addView(Layout_Boton_Pedido);
			
			// Background image of the confirm button, fetched for the full screen width and the
			// generic button height.
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_Boton_Pedido, 2, "BACKGROUND_CONFIRM_ORDER_BUTTON_ORDER_SCREEN_IMAGE", Utils.getTamanioImageDownload(1,context), Utils.getWidthDevice(context), TemplateType.getTamanioBotonnesGenericos(context), 0, 0);
			
			
			
			
			// Swaps the button background to the selected image on press and back on release or
			// cancel. Returning false leaves the event unconsumed, so the click listener below
			// still fires.
			Layout_Boton_Pedido.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						
						Funciones_Utilidades.Obtener_Image_Template(context, Layout_Boton_Pedido, 2, "CELL_BACKGROUND_SELECTED", Utils.getTamanioImageDownload(1,context), Utils.getWidthDevice(context)-(margen*2), TemplateType.getTamanioBotonnesGenericos(context), 0, 0);
					
					}else  if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
							
						Funciones_Utilidades.Obtener_Image_Template(context, Layout_Boton_Pedido, 2, "CELL_BACKGROUND", Utils.getTamanioImageDownload(1,context), Utils.getWidthDevice(context)-(margen*2), TemplateType.getTamanioBotonnesGenericos(context), 0, 0);
							
						}
					return false;
				}
			});
			
			Layout_Boton_Pedido.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					
					// A null or empty cart shows a CART_EMPTY toast titled with the app name and
					// stops. Otherwise the order flow starts with the date wheel.
					if(ArryaListclass_Room_Services == null || ArryaListclass_Room_Services.size() <= 0)
					{
						String error = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CART_EMPTY");
						
						String titulo = Utils.getNameApp(context);
						
						
						FuncionesUtils.createToast(
								context,
								MenuManager
								.getMeFragmentManager(),
								titulo, error);
						
						return;
					}
					
					RealizarPedido();
				}
			});
			
		
			
			TextView TextView_Boton_Pedido = new TextView(context);
			LinearLayout.LayoutParams lp_TextView_Boton_Pedido=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			TextView_Boton_Pedido.setLayoutParams(lp_TextView_Boton_Pedido);
			// Label of the confirm button, styled by the template font key.
			Funciones_Utilidades.Pon_Atributos_texto_Full( Funciones_Utilidades.Obtener_String_Key(context,"CONFIRM_MY_REQUEST"), context, "TEXT_CONFIRM_ORDER_BUTTON_ORDER_SCREEN_FONT", TextView_Boton_Pedido, 4, Gravity.CENTER, 0, 0, 0, 0);

			Layout_Boton_Pedido.addView(TextView_Boton_Pedido); 
			

					
		
		return Layout_root;
		
	}
	
	/**
	 * Fills the list container from scratch: background images and footer labels, the Edit/Save
	 * switch, one row per cart line, an optional fixed-cost row, the comment field and the hotel
	 * account note, then refreshes the footer. It runs after loading and again each time the
	 * switch toggles, so it must rebuild everything it adds. The skeleton views and
	 * modulo_Generico must be set first.
	 */
	public static void Cargar_Info_Template_SR1(int inicial)
	{
		
		// Clearing first keeps repeated rebuilds from stacking duplicate rows.
		Layout_Fondo_Lista_Pedido.removeAllViewsInLayout();
		
		//poniendo imagen de fondo
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Fondo,2, "MAIN_BACKGROUND_ORDER_SCREEN_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()), (int)(Utils.getHeightDevice(context)*0.12),(int)(Utils.getHeightDevice(context)*0.12), 0, 0,2);
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Icon_Time,8, "ICON_PREPARATION_TIME_ORDER_SCREEN_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()), (int)(Utils.getWidthDevice(context)*0.12),(int)(Utils.getWidthDevice(context)*0.12), 0, 0,3);
		
		int margen = Utils.getTamanioMargenTemplate(context);
		
		TextView_Pie_Rg_Total.setText(Funciones_Utilidades.Obtener_String_Key(context,"TOTAL"));
		

		Funciones_Utilidades.Pon_Atributos_texto_Full( Funciones_Utilidades.Obtener_String_Key(context,"ORDER_SUMMARY"), context, "ROOM_SERVICE_ORDER_SUMMARY_LABEL_FONT", TextView_Titulo_izq, 4, Gravity.LEFT +Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

		
		// Sets the switch label and image for the current ItemsExpand and re-installs its click
		// listener.
		refrescaSwitch();
		
		
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "PREPARATION_TIME"), context, "TEXT_PREPARATION_TIME_ORDER_SCREEN_FONT", TextView_Pie_Iz_Text_Time, 4, Gravity.LEFT +Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
		
		
		//metiendo los productos
		
		ArryaListclass_Room_Services = FuncionesRoomServices.ObtenerRoomServicesAvailable();
		
		
        // The cart list is reloaded from FuncionesRoomServices on every rebuild, replacing the
        // previous list object. This loop only logs each product name.
        for(int m=0;m<ArryaListclass_Room_Services.size();m++){
            Logger.debugSR1_Basic("DETAILCATALOG","ELEMENT2 "+ArryaListclass_Room_Services.get(m).getName_Product());
        }
		
		for(int m=0;m<ArryaListclass_Room_Services.size();m++)
		{

			// pos is the row's index in ArryaListclass_Room_Services; it goes to the picker
			// together with the row's price view id.
			final int pos=m;

			LinearLayout Layout_Item_Pedido = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Item_Pedido=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.1));
			Layout_Item_Pedido.setLayoutParams(lp_Layout_Item_Pedido);
			Layout_Fondo_Lista_Pedido.addView(Layout_Item_Pedido);
			Layout_Item_Pedido.setOrientation(LinearLayout.VERTICAL);

			//Cargando Barra
			View Barra_quitar = null;
			int margen_barra = 0;
			int ancho  = Utils.getWidthDevice(context);
			// A separator follows every row except the last, so n lines get n - 1 separators; 3
			// items get 2.
			if(m!=ArryaListclass_Room_Services.size()-1)
			{
				Barra_quitar = CargarBarraSeparatoria(context,ancho , (int)(Utils.getHeightDevice(context)*0.002), margen_barra,"SEPARATION_LINE_MORE_INFO_ORDER_SCREEN_IMAGE");
				Layout_Fondo_Lista_Pedido.addView(Barra_quitar);
			}



			//cargando el padre = vertical


			LinearLayout Layout_Item_Pedido_ = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Item_Pedido_=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.25));
			Layout_Item_Pedido_.setLayoutParams(lp_Layout_Item_Pedido_);
			Layout_Item_Pedido_.setOrientation(LinearLayout.VERTICAL);
			Layout_Item_Pedido.addView(Layout_Item_Pedido_);


			//dentro del pedido


			LinearLayout Layout_Item_Pedido_Collapse = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Item_Pedido_Collapse=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.1));
			Layout_Item_Pedido_Collapse.setLayoutParams(lp_Layout_Item_Pedido_Collapse);
			Layout_Item_Pedido_Collapse.setOrientation(LinearLayout.HORIZONTAL);
			Layout_Item_Pedido_.addView(Layout_Item_Pedido_Collapse);

			// A fresh id on the row's price text lets onChangeCustomPickerRefresh find it later
			// with findViewById and rewrite only that row's price.
			final int id_tx_precio = Utils.getNumberId();
			//Cargando el textview de la derecha con el precio del pedido
			final TextView TextView_Pedido_Collapse_dr = new TextView(context);
			// The price column is 0.22 of the width minus the margin, so a 1080 px screen with a
			// 30 px margin gives 207 px.
			LinearLayout.LayoutParams lp_TextView_Pedido_Collapse_dr=new LinearLayout.LayoutParams( (int)(Utils.getWidthDevice(context)*0.22 - margen), android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			TextView_Pedido_Collapse_dr.setLayoutParams(lp_TextView_Pedido_Collapse_dr);
			TextView_Pedido_Collapse_dr.setSingleLine();
			TextView_Pedido_Collapse_dr.setId(id_tx_precio); 
			//capa izquierda
			LinearLayout Layout_Pedido_Collapse_iz = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Pedido_Collapse_iz = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			Layout_Pedido_Collapse_iz.setGravity(Gravity.CENTER_VERTICAL);
			Layout_Pedido_Collapse_iz.setOrientation(LinearLayout.HORIZONTAL);
			Layout_Pedido_Collapse_iz.setLayoutParams(lp_Layout_Pedido_Collapse_iz);
			Layout_Item_Pedido_Collapse.addView(Layout_Pedido_Collapse_iz);




			//relative picker 		
			RelativeLayout Layout_Pedido_Collapse_iz_relative = new RelativeLayout(context);
			Layout_Pedido_Collapse_iz_relative.setGravity(Gravity.CENTER_VERTICAL);
			LinearLayout.LayoutParams lp_Layout_Pedido_Collapse_iz_relative = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.13 - margen), android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			Layout_Pedido_Collapse_iz_relative.setLayoutParams(lp_Layout_Pedido_Collapse_iz_relative);
			Layout_Pedido_Collapse_iz.addView(Layout_Pedido_Collapse_iz_relative);


			// canitdad
			TextView TextView_Number = new TextView(context);
			LinearLayout.LayoutParams lp_TextView_Number=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			TextView_Number.setLayoutParams(lp_TextView_Number);
			TextView_Number.setSingleLine();
			Layout_Pedido_Collapse_iz_relative.addView(TextView_Number);

			//picker        	    
			CustomPickerAndroid customPickerAndroid = new CustomPickerAndroid();
			// The picker is a third of the width minus the margin and 7% of the height. It gets
			// the cart line at pos, this fragment as callback, and the price view id and position
			// for the per-row refresh.
			int anchopicker =  (int)(Utils.getWidthDevice(context)*0.33) - margen;
			int altopicker = (int) (Utils.getHeightDevice(context) *0.07);			          
			View vistaPicker =customPickerAndroid.PickerMasMenos_SR1(ArryaListclass_Room_Services.get(pos), anchopicker, altopicker, context, "BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ORDER_SCREN_COLOR","BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ORDER_SCREN_COLOR","BACKGROUND_FIELD_NUMBER_PRODUCT_ORDER_SCREEN_COLOR", "TEXT_ADD_&_REMOVE_PRODUCT_ORDER_SCREN_COLOR", "TEXT_NUMBER_PRODUCTS_ORDER_SCREEN_FONT",changeCustomPicker,null,null,-1,false,id_tx_precio,pos);
			LinearLayout LinearLayoutFondoPicker = new LinearLayout(context);
			LinearLayout.LayoutParams lp_LinearLayoutFondo = new LinearLayout.LayoutParams(anchopicker,(int) (Utils.getHeightDevice(context)* 0.1));
			LinearLayoutFondoPicker.setGravity(Gravity.CENTER);
			LinearLayoutFondoPicker.setLayoutParams(lp_LinearLayoutFondo);
			LinearLayoutFondoPicker.addView(vistaPicker);
			Layout_Pedido_Collapse_iz_relative.addView(LinearLayoutFondoPicker); 


			//nombres y desc
			LinearLayout Layout_Pedido_Collapse_iz_names = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Pedido_Collapse_iz_names = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.65), android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			Layout_Pedido_Collapse_iz_names.setOrientation(LinearLayout.VERTICAL);
			Layout_Pedido_Collapse_iz_names.setLayoutParams(lp_Layout_Pedido_Collapse_iz_names);
			Layout_Pedido_Collapse_iz.addView(Layout_Pedido_Collapse_iz_names);

			//producto
			TextView TextView_Pedido_Collapse_iz = new TextView(context);
			LinearLayout.LayoutParams lp_TextView_Pedido_Collapse_iz=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			TextView_Pedido_Collapse_iz.setLayoutParams(lp_TextView_Pedido_Collapse_iz);
			TextView_Pedido_Collapse_iz.setMaxLines(2);
			TextView_Pedido_Collapse_iz.setEllipsize(TextUtils.TruncateAt.END);
			Layout_Pedido_Collapse_iz_names.addView(TextView_Pedido_Collapse_iz);

			//desc
			TextView TextView_Pedido_Collapse_iz_desc = new TextView(context);
			// The description starts with zero height and the name may take up to two lines. This
			// layout is kept when there is no description.
			LinearLayout.LayoutParams lp_TextView_Pedido_Collapse_iz_desc=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,0);
			TextView_Pedido_Collapse_iz_desc.setLayoutParams(lp_TextView_Pedido_Collapse_iz_desc);
			TextView_Pedido_Collapse_iz_desc.setSingleLine();
			TextView_Pedido_Collapse_iz_desc.setEllipsize(TextUtils.TruncateAt.END);
			Layout_Pedido_Collapse_iz_names.addView(TextView_Pedido_Collapse_iz_desc);
			String DescProducto =  ArryaListclass_Room_Services.get(pos).getDesc_Product();
			int alineaciontexto = Gravity.LEFT +Gravity.CENTER_VERTICAL;
			// With a description, name and description each get 5% of the height on one line, and
			// the name is bottom-aligned so the two lines sit together. Without one, the name
			// stays vertically centred.
			if(Utils.checkStr(DescProducto))
			{
				alineaciontexto = Gravity.LEFT + Gravity.BOTTOM;
				LinearLayout.LayoutParams lp_TextView_Pedido_Collapse_iz1=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.05));
				TextView_Pedido_Collapse_iz.setLayoutParams(lp_TextView_Pedido_Collapse_iz1);
				TextView_Pedido_Collapse_iz.setSingleLine();
				TextView_Pedido_Collapse_iz.setEllipsize(TextUtils.TruncateAt.END);


				LinearLayout.LayoutParams lp_TextView_Pedido_Collapse_iz_desc1=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.05));
				TextView_Pedido_Collapse_iz_desc.setLayoutParams(lp_TextView_Pedido_Collapse_iz_desc1);

				Funciones_Utilidades.Pon_Atributos_texto_Full( DescProducto, context, "TYPE_PRODUCT_ORDER_SCREEN_FONT", TextView_Pedido_Collapse_iz_desc, 4, Gravity.LEFT + Gravity.TOP, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

			}




			//precio
			Funciones_Utilidades.Pon_Atributos_texto(context, "TOTAL_PRODUCT_PRICE_ORDER_SCREEN_FONT", TextView_Pedido_Collapse_dr, 4, Gravity.RIGHT + Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

			// Added after the left block, so the price ends up at the right of the line.
			Layout_Item_Pedido_Collapse.addView(TextView_Pedido_Collapse_dr);



			// Edit mode sets the price and the name and switches the row to the picker. View mode
			// also writes the quantity, for example "2 x", before switching the row to the text.
			if(ItemsExpand)
			{
				Log.d("key", "EXPAND_: "+ItemsExpand);
				TextView_Pedido_Collapse_dr.setText(FuncionesRoomServices.DecimalDos(ArryaListclass_Room_Services.get(pos).getPrice_Total())+symbol);
				Funciones_Utilidades.Pon_Atributos_texto_Full(ArryaListclass_Room_Services.get(pos).getName_Product(), context, "NAME_PRODUCT_ORDER_SCREEN_FONT", TextView_Pedido_Collapse_iz, 4, alineaciontexto, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
				cambiaVistaSwitch(true,TextView_Number,vistaPicker,Layout_Pedido_Collapse_iz_relative,Layout_Pedido_Collapse_iz_names);
			}
			else
			{
				Log.d("key", "COLLAPSE_: "+ItemsExpand);
				TextView_Pedido_Collapse_dr.setText(FuncionesRoomServices.DecimalDos(ArryaListclass_Room_Services.get(pos).getPrice_Total())+symbol);
				String name =  String.valueOf(ArryaListclass_Room_Services.get(pos).getName_Product());

				Funciones_Utilidades.Pon_Atributos_texto_Full( String.valueOf(ArryaListclass_Room_Services.get(pos).getQuantity())+" x", context, "NUMBER_PRODUCTS_ORDER_SCREEN_FONT", TextView_Number, 4, Gravity.LEFT +Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
				Funciones_Utilidades.Pon_Atributos_texto_Full(name, context, "NAME_PRODUCT_ORDER_SCREEN_FONT", TextView_Pedido_Collapse_iz, 4, alineaciontexto, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
				cambiaVistaSwitch(false,TextView_Number,vistaPicker,Layout_Pedido_Collapse_iz_relative,Layout_Pedido_Collapse_iz_names);
			}

		}

		// A fixed cost gets its own row unless it is -1 or 0. ActualizarPrecioTotal applies the
		// same test before adding it to the total.
		if(modulo_Generico.getFixedCost() != -1 && modulo_Generico.getFixedCost() != 0 )
		{
			View Barra_quitar = null;
			int margen_barra = 0;
			int ancho  = Utils.getWidthDevice(context);
			Barra_quitar = CargarBarraSeparatoria(context,ancho , (int)(Utils.getHeightDevice(context)*0.002), margen_barra,"SEPARATION_LINE_MORE_INFO_ORDER_SCREEN_IMAGE");
			Layout_Fondo_Lista_Pedido.addView(Barra_quitar);
			
			LinearLayout Layout_Item_Pedido_Tarifa_Room_Service = new LinearLayout(context);
			LinearLayout.LayoutParams lp_Layout_Item_Pedido_Tarifa_Room_Service=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.1));
			Layout_Item_Pedido_Tarifa_Room_Service.setLayoutParams(lp_Layout_Item_Pedido_Tarifa_Room_Service);
			Layout_Item_Pedido_Tarifa_Room_Service.setOrientation(LinearLayout.HORIZONTAL);
			Layout_Fondo_Lista_Pedido.addView(Layout_Item_Pedido_Tarifa_Room_Service);
			
			
			TextView TextView_Tarfia_RoomServices_iz = new TextView(context);
			LinearLayout.LayoutParams lp_TextView_Tarfia_RoomServices_iz=new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.65), android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			TextView_Tarfia_RoomServices_iz.setLayoutParams(lp_TextView_Tarfia_RoomServices_iz);
			TextView_Tarfia_RoomServices_iz.setMaxLines(2);
			TextView_Tarfia_RoomServices_iz.setEllipsize(TextUtils.TruncateAt.END);
			Layout_Item_Pedido_Tarifa_Room_Service.addView(TextView_Tarfia_RoomServices_iz);
			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "ROOM_SERVICE_FIXED_COST_TEXT"), 
					context, "NAME_PRODUCT_ORDER_SCREEN_FONT", TextView_Tarfia_RoomServices_iz, 4, Gravity.LEFT +Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
			
			TextView TextView_Tarfia_RoomServices_dr = new TextView(context);
			LinearLayout.LayoutParams lp_TextView_Tarfia_RoomServices_dr=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			TextView_Tarfia_RoomServices_dr.setLayoutParams(lp_TextView_Tarfia_RoomServices_dr);
			TextView_Tarfia_RoomServices_dr.setSingleLine();
			Layout_Item_Pedido_Tarifa_Room_Service.addView(TextView_Tarfia_RoomServices_dr); 
			// The fixed cost is formatted with DecimalDos plus the currency symbol, like the line
			// prices.
			TextView_Tarfia_RoomServices_dr.setText(FuncionesRoomServices.DecimalDos(modulo_Generico.getFixedCost())+symbol);
			Funciones_Utilidades.Pon_Atributos_texto(context, "TOTAL_PRODUCT_PRICE_ORDER_SCREEN_FONT", TextView_Tarfia_RoomServices_dr, 4, 
					Gravity.RIGHT + Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
		}
		
		
		
		
		
		//cargando el comentario
		LinearLayout Layout_Comment = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Comment=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.08) );
		lp_Layout_Comment.setMargins(0, margen, 0, (int)(Utils.getHeightDevice(context)*0.03));
		Layout_Comment.setLayoutParams(lp_Layout_Comment);
		Layout_Fondo_Lista_Pedido.addView(Layout_Comment); 
		
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Comment,2, "BACKGROUND_COMMENTS_FIELD_ORDER_SCREEN_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()), Utils.getWidthBorderButton(context), (int) (Utils.getHeightDevice(context)*0.08), 0, 0,2);

		// A new EditText replaces the previous one on each rebuild. RealizarLlamadaPedido and
		// Open_Detalle read the comment from whichever field is current.
		TextView_Comment =   new EditText(context);
		LinearLayout.LayoutParams lp_TextView_Comment=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, Utils.getTamanioCommentField());
		TextView_Comment.setLayoutParams(lp_TextView_Comment);
		TextView_Comment.setBackgroundResource(R.drawable.transparente);
		Funciones_Utilidades.Pon_Atributos_texto_Full_Hint(Funciones_Utilidades.Obtener_String_Key(context, "MY_COMMENTS"), context, "VALUE_TYPED_COMMENTS_FIELD_ORDER_SCREEN_FONT", "TEXT_PLACEHOLDER_COMMENTS_FIELD_ORDER_SCREEN_FONT", TextView_Comment, 5, Gravity.LEFT +Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);  

		Layout_Comment.addView(TextView_Comment);
		
		

		//Cargando Barra
	
			View Barra_quitar = null;
			int margen_barra = 0;
			int ancho  = Utils.getWidthDevice(context);
			// Separator between the comment field and the hotel account note.
			Barra_quitar = CargarBarraSeparatoria(context,ancho , (int)(Utils.getHeightDevice(context)*0.002), margen_barra,"SEPARATION_LINE_MORE_INFO_ORDER_SCREEN_IMAGE");
			Layout_Fondo_Lista_Pedido.addView(Barra_quitar);
		
		
		//Charge to the Hotel Account
		TextView TextView_Pie_Charge = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Pie_Charge=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView_Pie_Charge.setMinimumHeight((int) (Utils.getHeightDevice(context)*0.06));
		TextView_Pie_Charge.setLayoutParams(lp_TextView_Pie_Charge);
		Funciones_Utilidades.Pon_Atributos_texto_Full( "* "+Funciones_Utilidades.Obtener_String_Key(context, "CHARGES_TO_HOTEL_ACCOUNT"), context, "MORE_INFO_ORDER_SCREEN_FONT", TextView_Pie_Charge, 4, Gravity.LEFT +Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), 0, 0);
		Layout_Fondo_Lista_Pedido.addView(TextView_Pie_Charge);
		
		
		// Runs after the rows exist, so the footer total and preparation time match the freshly
		// loaded cart.
		ActualizarContenido();
		
	}
	

	/**
	 * Builds a separator of the given size with equal side margins and the template image for
	 * key_Line as its background. Callers here pass the full screen width and 0.2% of the height,
	 * which is 3 px on a 1920 px screen.
	 */
	public static View CargarBarraSeparatoria(Context context,int ancho,int alto,int margen ,String key_Line)
	{
		//Cargando Barra
				LinearLayout Layout_Barra = new LinearLayout(context);
				LinearLayout.LayoutParams lp_Layout_Barra=new LinearLayout.LayoutParams(ancho, alto);
				lp_Layout_Barra.setMargins(margen, 0, margen, 0);
				Layout_Barra.setGravity(Gravity.CENTER);
				Layout_Barra.setLayoutParams(lp_Layout_Barra);
				Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Barra,2, key_Line, Utils.getTamanioImageDownload(1,MenuManager.getMe()), ancho, alto, 0, 0);
				
				return Layout_Barra;
	}
	
	/**
	 * Any quantity change recomputes the footer total and preparation time.
	 */
	@Override
	public void onChangeCustomPicker() {
		ActualizarContenido();
	}
	
	/**
	 * Rewrites one row's price after its quantity changes. id_tx_refresh is the view id given to
	 * that row's picker, and pos is the row's list index.
	 */
	@Override
	public void onChangeCustomPickerRefresh(int id_tx_refresh,int pos) {

		
		
		Logger.debugSR1_Basic("ROOMSERVICESREFRESCO","refresh " + id_tx_refresh + " pos " + pos);
		// 0 and -1 mean there is no price view to refresh, so nothing is looked up.
		if(id_tx_refresh == 0 || id_tx_refresh == -1 ){
			return;
		}

		try{
			// The view is searched in the whole activity from MenuManager.getMe(). A missing view
			// or an out-of-range pos ends in the catch, which only logs.
			TextView txview = (TextView) (MenuManager.getMe()).findViewById(id_tx_refresh);
			txview.setText(FuncionesRoomServices.DecimalDos(ArryaListclass_Room_Services.get(pos).getPrice_Total())+symbol);
		}catch (Exception e){
			e.printStackTrace();
			Logger.debugSR1_Basic("ROOMSERVICESREFRESCO","ERROR");
		}
		
		
	}
	
	

	
	// Actualizando contendido del pie si se modifica.
	public static void ActualizarContenidoRefresh()
	{
		
		// Runs the same two refreshes as ActualizarContenido: total first, then preparation time.
		ActualizarPrecioTotal();
		ActualizarTiempoPreparacion();
		
		
	}

	/**
	 * Footer refresh: total price, then preparation time. It is called after each list build and
	 * each quantity change.
	 */
	public static void ActualizarContenido()
	 {
		 ActualizarPrecioTotal();
		 ActualizarTiempoPreparacion();
					 
	 }
	
	//ActualizarPrecioTotal
	public static void ActualizarPrecioTotal()
	{
		 
			// Sums the line totals, applies any voucher discount and the fixed cost, then writes
			// the footer. For lines of 12.50 and 7.50 and a fixed cost of 3, the plain total is
			// 20.00 + 3 = 23.00.
			double PrecioTotal = 0; 
			// A null or empty cart returns before anything is written, so the footer keeps its
			// previous text.
			if(ArryaListclass_Room_Services == null ||ArryaListclass_Room_Services.size() <=0)
			{
				return;
			}

			for(int i=0;i<ArryaListclass_Room_Services.size();i++){
				 
				Log.d("BUG_DECIMAL", "PrecioTotal1: "+PrecioTotal);
				PrecioTotal = PrecioTotal + (double)ArryaListclass_Room_Services.get(i).getPrice_Total();
				Log.d("BUG_DECIMAL", "PrecioTotal2: "+PrecioTotal);
			}
		
			
			// The voucher and campaign are looked up again on every refresh, right before the
			// discount needs them.
			LLamadaServicioVocuher();
			
			Log.d("BUG_DECIMAL", "PrecioTotal: "+PrecioTotal);
			// precio is the discounted total as text from Funciones_Booking. It is computed before
			// the fixed cost is added, so the fee itself is not discounted.
			String precio = Funciones_Booking.ObtenerPrecioDescuento(PrecioTotal,voucher,campaign,context);
			Log.d("BUG_DECIMAL", "precio DESPUES DE descuento: "+precio);
			
			if(modulo_Generico.getFixedCost() != -1 && modulo_Generico.getFixedCost() != 0)
			{
				PrecioTotal = PrecioTotal + modulo_Generico.getFixedCost();
				// Double.valueOf needs precio to be numeric text. A discount to 18.00 plus a fee
				// of 3 turns it into String.valueOf(21.0), that is "21.0".
				precio = String.valueOf(Double.valueOf(precio) + modulo_Generico.getFixedCost());
			}
			
			String precio_String = "";
			// Without a voucher id, the label reads ORDER_PRODUCT_PRICE and the value is the plain
			// total. With one, the label shows the plain total struck through and the value shows
			// precio.
			if(id_voucher==-1)
			{
				
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"ORDER_PRODUCT_PRICE"), context, "TOTAL_PRODUCT_PRICE_ORDER_SCREEN_FONT", TextView_Pie_Rg_Total, 4, Gravity.RIGHT + Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
				Funciones_Utilidades.Pon_Atributos_texto(context, "TOTAL_PRICE_ORDER_SCREEN_FONT", TextView_Pie_Rg_Price, 4, Gravity.RIGHT + Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
				precio_String = FuncionesRoomServices.DecimalDos(PrecioTotal);
				TextView_Pie_Rg_Price.setText(precio_String+symbol);
			}
			else
			{
				Funciones_Utilidades.Pon_Atributos_texto(context, "TOTAL_PRODUCT_PRICE_ORDER_SCREEN_FONT", TextView_Pie_Rg_Total, 4, Gravity.RIGHT + Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
				Utilidades.Texto_Tachado( TextView_Pie_Rg_Total);
				precio_String = FuncionesRoomServices.DecimalDos(PrecioTotal);
				TextView_Pie_Rg_Total.setText(precio_String+symbol);
				Funciones_Utilidades.Pon_Atributos_texto(context, "TOTAL_PRICE_ORDER_SCREEN_FONT", TextView_Pie_Rg_Price, 4, Gravity.RIGHT + Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
				TextView_Pie_Rg_Price.setText(precio);
			}
	  
	}
	
	//ActualizarTiempoPreparacion
	public static void ActualizarTiempoPreparacion() 
	{
		
		// Shows the longest preparation time among lines with a positive quantity, not the sum:
		// lines of 15 min x2, 30 min x0 and 20 min x1 give 20. The label is first set to 0, so an
		// empty cart shows 0 minutes.
		TiempoPreparation = 0;
		
		Log.d("ROOM_SERVICES", "ROOM_SERVICESDDDDD: "+TiempoPreparation);

		 Log.d("ROOM_SERVICES", "ArryaListclass_Room_Services: "+ArryaListclass_Room_Services);

		 Funciones_Utilidades.Pon_Atributos_texto_Full( String.valueOf(TiempoPreparation)+ " "+ Funciones_Utilidades.Obtener_String_Key(context, "MINUTES"), context, "TEXT_PREPARATION_TIME_ORDER_SCREEN_FONT", TextView_Pie_Iz_Time, 4, Gravity.LEFT +Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
		 
		

		if(ArryaListclass_Room_Services != null && ArryaListclass_Room_Services.size() > 0)
		{
			for(int i=0;i<ArryaListclass_Room_Services.size();i++){

				Log.d("ROOM_SERVICES", "ROOM_SERVICES: "+TiempoPreparation);
				Log.d("ROOM_SERVICES", ".getPreparation_Time(): "+ArryaListclass_Room_Services.get(i).getPreparation_Time());
				Log.d("ROOM_SERVICES", "ArryaListclass_Room_Services.get(i).getQuantity(): "+ArryaListclass_Room_Services.get(i).getQuantity());
				// Only a strictly larger time with a quantity above 0 replaces the current value,
				// and each new maximum rewrites the label.
				if(ArryaListclass_Room_Services.get(i).getPreparation_Time() > TiempoPreparation && ArryaListclass_Room_Services.get(i).getQuantity()>0)
				{
					TiempoPreparation = ArryaListclass_Room_Services.get(i).getPreparation_Time();
					Log.d("ROOM_SERVICES", "ROOM_SERVICES: "+TiempoPreparation);
					String time = String.valueOf(TiempoPreparation)+ " "+ Funciones_Utilidades.Obtener_String_Key(context, "MINUTES");
					Funciones_Utilidades.Pon_Atributos_texto_Full(time, context, "TEXT_PREPARATION_TIME_ORDER_SCREEN_FONT", TextView_Pie_Iz_Time, 4, Gravity.LEFT +Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
				}

			}
		}

	}
	
	/**
	 * Starts the order flow. Clients of the complex, or any user when new_booking_stepper is on,
	 * get the delivery date wheel; everyone else gets a login prompt.
	 */
	public static void RealizarPedido()
	{
		
		boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
		if(isUser || Clase_Configuracion.new_booking_stepper)
		{
			
			// The current season supplies the booking day range used for the date wheel.
			SeasonItem	season =  modulo_Generico.getcurrentSeason();
			Log.d("ROOM_SERVICES", "rango de dias es: "+season.getBookingDaysRange());
			
			 
			
				try {
					String date_final_turno = "";
					
					ArrayList<TurnosItem> ArrayListTurnos =  modulo_Generico.getTurns();
					for(int i=0 ; i<ArrayListTurnos.size() ; i++)
					{
						
						
						// Only the turn whose id equals turn_fragment sets the end; with no match,
						// the end stays an empty string.
						if(ArrayListTurnos.get(i).getId() == turn_fragment){
							date_final_turno = ArrayListTurnos.get(i).getEnds();
							String dateString1 = ArrayListTurnos.get(i).getStarts();
							// si el turno empieza despues de acabar, cruza la medianoche y se corta a las 23:59
							SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
							// Both times are parsed as HH:mm:ss on the same day, so comparing
							// getTime values compares clock times. 22:00:00 to 02:00:00 gets
							// 23:59:00 as its end, while 12:00:00 to 16:00:00 keeps 16:00:00. A
							// parse failure leaves the raw end string.
							try {
								Date date1 = dateFormat.parse(dateString1);
								String dateString2 = ArrayListTurnos.get(i).getEnds();
								Date date2 = dateFormat.parse(dateString2);
								
								Logger.debugSR1_Full("ROOM_SERVICES", "ArrayListTurnos.get(i).getStarts(): "+ArrayListTurnos.get(i).getStarts(), "");
								Logger.debugSR1_Full("ROOM_SERVICES", "ArrayListTurnos.get(i).getEnds(): "+ArrayListTurnos.get(i).getEnds(), "");
								
								Logger.debugSR1_Full("ROOM_SERVICES", "d1.getTime(): "+date1.getTime(), "");
								Logger.debugSR1_Full("ROOM_SERVICES", "d2.getTime(): "+date2.getTime(), "");
								
								if(date1.getTime() > date2.getTime() )
								{
									 
									date_final_turno = "23:59:00"; 
									
								}
								else
								{
									date_final_turno = ArrayListTurnos.get(i).getEnds();
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
						
						
						
					}
					
					
					Log.d("ROOM_SERVICES", "date_final_turno: "+date_final_turno);
					  
					// timemin is built from the turn end and the preparation time, and timeset
					// from the season's booking day range. Both go to the date wheel.
					String timemin = FuncionesRoomServices.getDateActualComprobarTime(date_final_turno, TiempoPreparation);

					String timeset = FuncionesRoomServices.getDateActual_mas_day(season.getBookingDaysRange());
					
					Log.d("ROOM_SERVICES", "timemin: "+timemin);
					Log.d("ROOM_SERVICES", "timeset: "+timeset);
					
					
					
					String title = Funciones_Utilidades.Obtener_String_Key(context,"SELECT_DELIVERY_DAY");
					// The wheel reports back with Identificador_Action_Picker_Date, which
					// optionTabButtonActionExtends handles. Any failure in this block is silently
					// ignored.
					Wheel_Picker.ShowPickerInfo_RoomServices_Date(title, timemin,timeset,Identificador_View_Picker_Date,Identificador_Action_Picker_Date, context);
				} catch (Exception e) {
				} 
			
			
			
			
		}
		else
		{
			
			// Non-clients get a Yes/No alert of the need-login type, titled with the complex name,
			// that joins FUNCTION_ONLY_CLIENTS and WANT_TO_LOG_IN.
			try {
				AlertSR1 dialog = new AlertSR1();


				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

				parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES"));
				parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));

				String loren = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"FUNCTION_ONLY_CLIENTS")+" "+Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"WANT_TO_LOG_IN");

				dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_NEED_LOGIN_GENERIC, Utils.getNameComplex(), loren, 0, 0, parametros_tree);

				dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
			} catch (Exception e) { } 
		}
	}
	
	/**
	 * Sends the order once the delivery time is chosen; info_date is the time wheel's result.
	 */
	public static void RealizarLlamadaPedido(String info_date)
	{	

		try {
			// Copies the comment before sending; on failure the previous value is kept.
			commentario_pedido = TextView_Comment.getText().toString();
		} catch (Exception e) {
		} 
		
		// The order goes out only when Funciones_aux.NoHayConexion returns false; a true result
		// shows AlertaConnection.
		boolean internet = Funciones_aux.NoHayConexion(context);


		if (!internet) { 
			
			// With new_booking_stepper, the order goes to
			// FuncionesRoomServices.openDetailFromOrder with the cart, voucher code, module id,
			// comment, turn and info_date instead of WebServices, and nothing else runs.
			if(Clase_Configuracion.new_booking_stepper)
			{
				ArrayList<Class_Room_Services> ArrayOrder =  FuncionesRoomServices.ObtenerRoomServicesAvailable();
                FuncionesRoomServices.openDetailFromOrder(context,id_item,"/v1/orders/create?",ArrayOrder,VoucherCode,String.valueOf(id_modulo),commentario_pedido,turn_fragment,info_date);
				return;
			}

			// net, this fragment, is the NetworkInterface given to WebServices. The request
			// carries the item id, turn, info_date, device key, a freshly loaded cart, the orders
			// endpoint, the voucher code and the comment.
			WebServices webservice = new WebServices(context, net,0);

			String devicekey = MenuManager.user_info.getdeviceKey();

			ArrayList<Class_Room_Services> ArrayOrder =  FuncionesRoomServices.ObtenerRoomServicesAvailable();

			webservice.getcreateOrderRoomServices(String.valueOf(id_item),turn_fragment, info_date, devicekey, ArrayOrder, "/v1/orders/create?",VoucherCode,commentario_pedido);
		} else {
			AlertaConnection();
		}
		
	}
	/**
	 * Acts only on a success code of 0 from caller 16. It opens the detail screen when the content
	 * reports success, and otherwise shows an OK alert with the mapped error.
	 */
	@Override
	public void onResponse(int success, String content, int whoIsCalling) 
	{
		Logger.debugEntire("onresponse de fragment booking: "+whoIsCalling+" "+success+" :"+content);
		// A trailing "null" is cut from content longer than four characters, so "{...}null"
		// becomes "{...}"; content that is exactly "null" is kept.
		if(content.length() > 4){
			String acaba_con = content.substring(content.length()-4, content.length());
			if(acaba_con.equals("null")){
				content = content.substring(0, content.length()-4);
			}
		}
		
		if(success == 0 && whoIsCalling==16)
		{
			
			if(Funciones_Utilidades.getSuccessResponse(content))
			{
				Open_Detalle(content);
				
			}
			else
			{
				try {
					AlertSR1 dialog = new AlertSR1();


					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

					parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"OK"));


					// The error key from Funciones_Booking.getError is turned into the localized
					// message.
					String loren = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),Funciones_Booking.getError(content));

					dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), loren, 0, 0, parametros_tree);

					dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				} catch (Exception e) {
				} 
			}
			
		}
	}
	
	
	/**
	 * Looks up the voucher for id_voucher in the user sync data, passing the id as text such as
	 * "-1" when none was given. When found, it sets VoucherCode and loads the voucher's campaign;
	 * when not found, both keep their earlier values. Errors are only printed.
	 */
	public static void LLamadaServicioVocuher()
	{
		try {
			voucher=  FuncionesUserSync.getVoucherById(MenuManager.user_sync_data,context,String.valueOf(id_voucher));
			if(voucher != null){
				VoucherCode = voucher.getVoucherCode();
				campaign = FuncionesUserSync.getCampaignsById(context,MenuManager.user_sync_data,String.valueOf(voucher.getcampaign()));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}   
	}
	
	/**
	 * Shows a toast-type NO_CONNECTION alert, then steps back to the previous navigation entry,
	 * leaving this screen.
	 */
	public static void AlertaConnection()
	{
		try {
			AlertSR1 dialog = new AlertSR1();


			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

			dialog.init(context, ManagerInterno.TIPO_POUP_TOAST_GENERIC, "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"), 0, 2, parametros_tree);

			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");

			Almacen_Navegacion.Back_Navegation_View();
		} catch (Exception e) { } 
	}
	
	
	/**
	 * Opens the order detail screen with the server JSON. It builds the parameters, pushes a
	 * Navegacion for screen 69 onto Almacen_Navegacion and then shows that screen; this is the
	 * same store onCreateView reads its own parameters from.
	 */
	public static void Open_Detalle(String json)
	{
		
		try {
			commentario_pedido = TextView_Comment.getText().toString();
		} catch (Exception e) {
		} 
		
		try {
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			
			parametros_tree.put("doble_back", "1");
			
			
			
			// The name comes from the module 18 name key, localized and then capitalized.
			String type = Funciones_Utilidades.Obtener_Modulo_Name_Ids(18, context);
			
			String name = Funciones_Utilidades.Obtener_String_Key(context, type);
			
			name = Utils.capitalize(name);
			
			parametros_tree.put("name", name);
			
			parametros_tree.put("title", Funciones_Utilidades.Obtener_String_Key(context,"ORDER_SUMARY"));
			
			parametros_tree.put("info_json", json);
			
			parametros_tree.put("tipo_detalle",String.valueOf(3));

		    // The comment is added only when Utils.checkStrTrim accepts it; otherwise the key is
		    // left out.
		    if(Utils.checkStrTrim(commentario_pedido)){
				try {
					parametros_tree.put("comment",commentario_pedido);
				} catch (Exception e) {
				} 
			}
			
			
			parametros_tree.put("viene_de_reservar", "viene_de_reservar");
			
			int detail = 69;
			
			Navegacion navegacion = new Navegacion(detail, 0, parametros_tree);

			// The entry is pushed before the show call, keeping the order this file relies on,
			// where a shown screen's parameters are the last element of Almacen_Navegacion.
			Almacen_Navegacion.Aniadir_Elemento(navegacion);

			
			ManagerInterno.show(detail, MenuManager.getMeFragmentManager(), 1, 0, String.valueOf(detail));
		} catch (Exception e) {
		} 
	}
	@Override
	public void onChangeCustomPickerDetail(
			Class_Room_Services class_room_services) {
		
	}
	
	
	/**
	 * Sets the switch to Edit (view mode) or Save (edit mode) with the matching image. It also
	 * attaches a listener that flips ItemsExpand and rebuilds the whole list, and that rebuild
	 * calls this method again.
	 */
	public static void refrescaSwitch()
	{
		if (ItemsExpand == false) {
			
			Funciones_Utilidades.Pon_Atributos_texto_Full( Funciones_Utilidades.Obtener_String_Key(context,"EDIT"), context, "ROOM_SERVICE_ORDER_EDIT_BUTTON_FONT", TextView_Switch, 4, Gravity.CENTER, 0, 0, 0, 0);
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Switch,1, "ROOM_SERVICE_ORDER_EDIT_BUTTON_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()), (int)(Utils.getWidthDevice(context)*0.3), (int) (Utils.getHeightDevice(context) *0.05), 0, 0,3);
			
			
			
		} else {
			
			Funciones_Utilidades.Pon_Atributos_texto_Full( Funciones_Utilidades.Obtener_String_Key(context,"SAVE"), context, "ROOM_SERVICE_ORDER_EDIT_BUTTON_FONT", TextView_Switch, 4, Gravity.CENTER, 0, 0, 0, 0);
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Switch,1, "ROOM_SERVICE_ORDER_SAVE_BUTTON_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()), (int)(Utils.getWidthDevice(context)*0.3), (int) (Utils.getHeightDevice(context) *0.05), 0, 0,3);
			
			
		}

		Layout_Switch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


					if(ItemsExpand == true)
					{
						ItemsExpand = false;
					}
					else
					{
						ItemsExpand = true;
					}


				// Rebuilding recreates every row, so each row picks up the new mode through
				// cambiaVistaSwitch.
				try {
					Cargar_Info_Template_SR1(1);
				} catch (Exception e) {
				}
			}
		});
	}
	
	
	
	/**
	 * Switches one row between its quantity text and its picker and resizes the two left columns;
	 * INVISIBLE rather than GONE keeps the hidden view's space. With 1080 px and a 30 px margin,
	 * expanded gives 326 + 486 px and collapsed 110 + 702 px. With the 207 px price column both
	 * add up to 1019 px, so the price keeps its place.
	 */
	public static void cambiaVistaSwitch( boolean expande ,TextView tx_collapse,View picker_expanded,RelativeLayout Layout_Pedido_Collapse_iz_relative,LinearLayout Layout_Pedido_Collapse_iz_names )
	{
		int margen = Utils.getTamanioMargenTemplate(context);
		if( expande == true)
		{
			tx_collapse.setVisibility(View.INVISIBLE);
			picker_expanded.setVisibility(View.VISIBLE);
			

			LinearLayout.LayoutParams lp_Layout_Pedido_Collapse_iz_relative = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.33 - margen), android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			Layout_Pedido_Collapse_iz_relative.setLayoutParams(lp_Layout_Pedido_Collapse_iz_relative);

			LinearLayout.LayoutParams lp_Layout_Pedido_Collapse_iz_names = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.45), android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			Layout_Pedido_Collapse_iz_names.setLayoutParams(lp_Layout_Pedido_Collapse_iz_names);

		}	
		else
		{
			tx_collapse.setVisibility(View.VISIBLE);
			picker_expanded.setVisibility(View.INVISIBLE);

			LinearLayout.LayoutParams lp_Layout_Pedido_Collapse_iz_relative = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.13 - margen), android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			Layout_Pedido_Collapse_iz_relative.setLayoutParams(lp_Layout_Pedido_Collapse_iz_relative);

			LinearLayout.LayoutParams lp_Layout_Pedido_Collapse_iz_names = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.65), android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			Layout_Pedido_Collapse_iz_names.setLayoutParams(lp_Layout_Pedido_Collapse_iz_names);

		}
	}
	/**
	 * Picker identifiers created in onCreateView. The action strings tell the two picker results
	 * apart in optionTabButtonActionExtends, and the view ids go to Wheel_Picker.
	 */
	static String Identificador_Action_Picker_Date;
	static int Identificador_View_Picker_Date;
	
	static String Identificador_Action_Picker_Time;
	static int Identificador_View_Picker_Time;
	
	
	
	/**
	 * Loads the module 18 settings and the currency symbol on a worker thread, then fills the list
	 * on the UI thread. onCreateView creates and runs it.
	 */
	private class CargandoInfoSegundoPlano  extends AsyncTask<Integer, Void,Boolean> {
	 public CargandoInfoSegundoPlano(){
		 
	 }
	 // can use UI thread here
		protected void onPreExecute() {
		}
		
			// automatically done on worker thread (separate from UI thread)
			protected Boolean doInBackground(final Integer... args) {

				try {
				// The first module 18 item becomes modulo_Generico; a null or empty result leaves
				// the previous value.
				array_modulo_room_services = Funciones_Utilidades.Obtener_Todos_Item_Modulo(18,context, null, null);
				if(array_modulo_room_services != null && array_modulo_room_services.size() > 0)
				{
					modulo_Generico = array_modulo_room_services.get(0);
				}

				
				//Obtener Moneda
				int currency = Funciones_Utilidades.Obtener_Currency_Item(String.valueOf(id_modulo), String.valueOf(id_item),context);

				
				try {
					
					// The currency comes from the module and item ids. A null symbol or any
					// failure leaves it empty, so prices show without one.
					symbol = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(currency)).getsymbol();
					
					if(symbol == null){symbol = "";}
					
				} catch (Exception e) {
					symbol = "";
				} 
				
				
				
				} catch (Exception e) {
				} 

					
					// Always returns true, so onPostExecute takes the same path whatever happened
					// above.
					return true;
				} 

			

			// can use UI thread here
			protected void onPostExecute(final Boolean success) {
				
				// Fills the list for templates 4, 5 and 7, the same ids that got a skeleton.
				// Exceptions are swallowed, leaving whatever part of the list was already built.
				switch (id_Template) {
					case 4:
						
						try {
							Cargar_Info_Template_SR1(0);
						}catch (Exception e) {
						}
						
						break;
						
					case 5:
						try {
							Cargar_Info_Template_SR1(0);
						}catch (Exception e) {
						}
						 
						break;

						case 7:
						
						try {
							Cargar_Info_Template_SR1(0);
						}catch (Exception e) {
						}
						
						break;
				}
			}
		
	}
	
	
}
