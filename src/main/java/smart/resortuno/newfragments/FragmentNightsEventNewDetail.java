/*
 * Shows the detail screen of an event for the module and item named in the last navigation entry.
 * onCreateView builds an empty root layout through CargarTemplate and resets the shared static
 * state. It then reads the module, item, date, time, object and voucher parameters and starts
 * CargandoInfoSegundoPlano with the module and item ids. The background step loads the item model,
 * reports the analytics screen and loads the calendar dates; the UI step hands all of it to
 * Views_Shows_Details, which fills Layout_Fondo. Every builder and loader works through static
 * fields, so the layout must exist before the task finishes.
 */
package smart.resortuno.newfragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.elment_interface.MapFragment;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceParamString;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.FuncionesMaps;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesShow;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.ClaseMaps;
import smart.resortuno.modulos.Clase_List_info_Adapter_Activities;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.template.SR1.Views_Shows_Details;
import smart.resortuno.templates.TemplateType;

/**
 * Acts as the tab-button handler and as the network listener for its own screen; server replies
 * for calls made with net come back to onResponseParamString.
 */
public class FragmentNightsEventNewDetail extends Fragment implements TabButtonControl, FragmentControl ,NetworkInterface,NetworkInterfaceParamString{

	/**
	 * View references are static so the static builders, the static loaders and the background
	 * task can all reach them without an instance; each builder call replaces them.
	 */
	static CacheImageView ImageView_Icono_Catalogo;
	static TextView TextView_Descripcion_Item;
	static TextView TextView_Titulo_Item;
	static LinearLayout Layout_Fondo;
	static RelativeLayout Relative_Superior_Interno;
	static LinearLayout Layout_Inferior_Botones;
	static LinearLayout Layout_Inferior;
	static ScrollView ScrollView_General;
	static CacheImageView ImageView_Principal_Destacada;

	static Context context;
	/**
	 * Root view stored by CargarTemplate; onDestroy releases its drawables and clears it.
	 */
	static View view=null;
	/**
	 * Template id from TemplateType; only 4, 5 and 7 build a layout and load content.
	 */
	static int id_Template=0;
	/**
	 * Item model filled by the background task; it stays null until then, or if the lookup fails,
	 * and every content loader reads it.
	 */
	static Modulo_Generico modulo_Generico = null;
	/**
	 * Value of the "map" navigation parameter; onCreateView does not reset it, so it keeps its
	 * earlier value when the parameter fails to parse.
	 */
	static int Hay_mapa = 0;
	static int id_botones = 55543245;
	/**
	 * Map points for the current item; onCreateView replaces the list on each screen, and
	 * LoadMapEvent replaces it again.
	 */
	static ArrayList<Item_Map> Obtener_Todos_Item_Map  = new ArrayList<>();
	/**
	 * Set to this fragment in onCreateView and passed to the detail template and the calendar
	 * loader, so their replies reach onResponseParamString.
	 */
	static NetworkInterface net=null;
	/**
	 * Ids are set to -1 before the navigation parameters are read, so -1 means the parameter was
	 * not provided.
	 */
	static int id_modulo = 0;
	static int id_item = 0;
	/**
	 * Date and time strings from navigation; they are passed as received to the item lookup, the
	 * calendar loader and the header texts.
	 */
	static String Fecha = "";
	static String Hora = "";
	/**
	 * Calendar dates loaded by the background task; onCreateView resets it to null, and it stays
	 * null when loading is skipped or fails.
	 */
	static ArrayList <Clase_List_info_Adapter_Activities> ArrayListCalendar_Fecha_Extend = null;
	static int id_voucher = 0;

	/**
	 * Value of the "objeto" navigation parameter, or "" when reading it throws.
	 */
	static String objeto;
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo = null;
			view = null;
			System.gc();
		}catch (Exception e){}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		// The template id is read first because both CargarTemplate and the later task switch on
		// it.
		id_Template = TemplateType.getTemplateEstablishment();

		Gestion_Nav_Bar.HideALLOnlyLeft();

		Gestion_Nav_Bar.LoadLogoApp();

		// CargarTemplate stores the root in the static view and returns it, so this local holds
		// the same reference. It runs before the task starts, so Layout_Fondo exists by the time
		// onPostExecute fills it.
		View view = CargarTemplate(container, id_Template);

		// Context is set before the task starts, because doInBackground and the loaders read it.
		context = container.getContext();

		net = this;

		ArrayListCalendar_Fecha_Extend = null;

		NavegacionMenuManager.setBackTabNuevoManager();

		ManagerInterno.setCurrentView(59);

		Obtener_Todos_Item_Map = new ArrayList<>();

		// Statics outlive the fragment instance, so these are reset here to keep one screen's
		// values from leaking into the next.
		id_voucher = -1;
		id_item = -1;
		id_modulo = -1;
		Fecha = "";
		Hora = "";
		try {
			// Content loads only when a navigation entry exists; otherwise the empty layout is
			// returned.
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				// If the module or item parameter fails to parse, control jumps to the outer
				// catch: the task never starts and the page stays empty.
				id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
				id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
				// The map flag is optional; a parse failure is ignored.
				try {
					Hay_mapa = Integer.valueOf(nav.Obtener_Parametro("map"));
				} catch (Exception e) {
				}

				Fecha = nav.Obtener_Parametro("Fecha");
				Hora = nav.Obtener_Parametro("Hora");

				objeto = "";
				try {
					objeto = nav.Obtener_Parametro("objeto");
				} catch (Exception e) {
				}

				Logger.debugSR1_Basic("SHOWS_NEW","PARAMS: " + id_modulo + " " + id_item + " " + Fecha +" " + Hora + " : " + objeto);

				// The nav bar title is replaced with the module's menu name only when the
				// configuration flag is true and the template is 4; an empty name keeps the
				// current title.
				if (Clase_Configuracion.navbar_tx_cambiados == true && id_Template == 4) {
					String namenavbar = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);
					if (Utils.checkStr(namenavbar)) {
						Gestion_Nav_Bar.ChangeTextNavBar(namenavbar);
					}
				}

				if (Hay_mapa == 1) {
				}

				// The voucher is optional and stays -1 when it is missing or not numeric.
				try {
					id_voucher = Integer.valueOf(nav.Obtener_Parametro("voucher"));
				} catch (Exception e) {
				}

				// The task receives the module id as arg0[0] and the item id as arg0[1].
				CargandoInfoSegundoPlano asyncktask = new CargandoInfoSegundoPlano();
				asyncktask.execute(new Integer[]{id_modulo, id_item});

			}
		}catch (Exception e){
			e.printStackTrace();
		}

		return view;
	}

	@Override
	public void backTabButtonAction() {try {Almacen_Navegacion.Back_Navegation_View();
	} catch (Exception e) {
	}
	}

	@Override
	public void nextTabButtonAction() {
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		if (identificador.equals("alert_dialog")) {
			switch (option) {
				case 1: // OK
					break;
				case 2: // CANCELAR
					break;
			}
		}
	}

	/**
	 * Templates 4, 5 and 7 all build with Cargar_Template_SR1, and 4 also loads the nav bar home
	 * button. Any other id builds nothing and returns the static view as it stands. Builder
	 * exceptions are swallowed.
	 */
	public static View CargarTemplate(ViewGroup container,int id_Template) {
		switch (id_Template) {
			case 4:
				Gestion_Nav_Bar.loadNavBarHomeButton();
				try {
					view = Cargar_Template_SR1(container);
				} catch (Exception e) {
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
				} catch (Exception e) {
				}
				break;
			default:
		}
		return view;
	}

	/**
	 * Builds a full-size RelativeLayout holding an empty vertical Layout_Fondo, which
	 * Cargar_Info_Template_SR1 fills later. The minimum height is 0.9 of the device height; for
	 * example, 1920 px gives 1728 px.
	 */
	public static View Cargar_Template_SR1(ViewGroup container){
		Context context =  container.getContext();

		RelativeLayout Layout_root = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Layout_root = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// An empty click listener makes the root clickable, so taps are consumed here and do not
		// reach views behind it.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View arg0) {}
		});

		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		Layout_Fondo.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.9));
		Layout_root.addView(Layout_Fondo);



		return Layout_root;
	}

	/**
	 * Scrollable variant with a header 0.4 of the device height, holding an image 0.3 of the
	 * height (1920 px gives 768 and 576), an overlay layout, and Layout_Inferior below the header.
	 */
	public static View Cargar_Template_SR1Old(ViewGroup container){
		Context context =  container.getContext();

		RelativeLayout Layout_root = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Layout_root = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		Layout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {}
		});

		ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);

		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		Layout_Fondo.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.9));

		RelativeLayout Relative_Superior = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Relative_Superior = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.4));
		Relative_Superior.setLayoutParams(lp_Relative_Superior);
		Layout_Fondo.addView(Relative_Superior);

		ImageView_Principal_Destacada = new CacheImageView(context);
		RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.3));
		ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
		Relative_Superior.addView(ImageView_Principal_Destacada);



		Relative_Superior_Interno = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Relative_Superior_interno = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Relative_Superior_Interno.setLayoutParams(lp_Relative_Superior_interno);
		// BOTTOM and CENTER_HORIZONTAL use separate bits, so adding them gives the same value as
		// OR-ing them.
		Relative_Superior_Interno.setGravity(Gravity.BOTTOM+Gravity.CENTER_HORIZONTAL);
		Relative_Superior.addView(Relative_Superior_Interno);

		int i=(int) (Utils.getWidthDevice(context)*0.05);
		Layout_Inferior = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Inferior = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Layout_Inferior.setOrientation(LinearLayout.VERTICAL);
		Layout_Inferior.setGravity(Gravity.CENTER_HORIZONTAL);
		Layout_Inferior.setLayoutParams(lp_Layout_Inferior);
		Layout_Fondo.addView(Layout_Inferior);

		ScrollView_General.addView(Layout_Fondo);
		Layout_root.addView(ScrollView_General);

		return Layout_root;
	}

	/**
	 * Variant in which the image fills a header 0.35 of the device height. Layout_Inferior is the
	 * device width minus four template margins wide; a 1080 px width with 30 px margins gives 960
	 * px. It also sets ScrollView_General, which the touch listener in LoadMapEvent uses.
	 */
	public static View Cargar_Template_Parques(ViewGroup container){
		Context context =  container.getContext();

		RelativeLayout Layout_root = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Layout_root = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		Layout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {}
		});

		ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);

		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		Layout_Fondo.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.9));

		RelativeLayout Relative_Superior = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Relative_Superior = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.35));
		Relative_Superior.setLayoutParams(lp_Relative_Superior);
		Layout_Fondo.addView(Relative_Superior);

		ImageView_Principal_Destacada = new CacheImageView(context);
		RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
		Relative_Superior.addView(ImageView_Principal_Destacada);

		Layout_Inferior = new LinearLayout(context);
		int ancho = Utils.getWidthDevice(context) - Utils.getTamanioMargenTemplate(context) * 4;

		LinearLayout.LayoutParams lp_Layout_Inferior = new LinearLayout.LayoutParams(ancho, LayoutParams.MATCH_PARENT);
		Layout_Inferior.setOrientation(LinearLayout.VERTICAL);
		Layout_Inferior.setGravity(Gravity.CENTER_HORIZONTAL);
		Layout_Inferior.setLayoutParams(lp_Layout_Inferior);
		Layout_Fondo.addView(Layout_Inferior);
		ScrollView_General.addView(Layout_Fondo);
		Layout_root.addView(ScrollView_General);

		return Layout_root;
	}

	public static void Cargar_Info_Template_SR1Old() {
		// Makes the same detail-template call as Cargar_Info_Template_SR1.
		Views_Shows_Details.Load_Info_Template_Shows_Details_New(context, Layout_Fondo, ArrayListCalendar_Fecha_Extend, net, id_item, Hora, Fecha, objeto,modulo_Generico);
	}

	/**
	 * Fills the layout from Cargar_Template_Parques in this order: header image, event info, map,
	 * description, then extra info. It also sets the tap-to-gallery action and the background
	 * image, so it needs that layout built and modulo_Generico loaded.
	 */
	public static void Cargar_Info_Template_Parques() {

		int margen = Utils.getTamanioMargenTemplatePorcent(context);
		if(modulo_Generico != null) {
			// The header shows the first image id in "original" size; with no images it falls back
			// to default image type 8.
			if(modulo_Generico.getimages() != null && modulo_Generico.getimages().size()>0) {
				ImageView_Principal_Destacada.setImageById(context, String.valueOf(modulo_Generico.getimages().get(0)), "original", ImageView_Principal_Destacada.getWidth(), ImageView_Principal_Destacada.getHeight(), 0, true, 6, 2, 0, 6, 0);
			}else{
				int tipo_default = 8;
				UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context,tipo_default,2,3,"");
			}
			Layout_Inferior.addView(LoadContainerInfoEvent());
			Layout_Inferior.addView(LoadMapEvent());

			Layout_Inferior.addView(LoadInfoDescription());

			try {
				// Extra info is optional: a null result or an exception adds nothing.
				View view_extra = FuncionesGenericModule.LoadExtraInfoDescription(modulo_Generico, null, null, null, id_Template, true);
				if(view_extra != null) {
					Layout_Inferior.addView(view_extra);
				}
			}catch (Exception e){}

		}

		// A tap opens view 62 at position 0 with the item's images as JSON. The navigation entry
		// is pushed before the view is shown, matching how this fragment reads its own parameters
		// from the last entry.
		ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				int tipo = 0;
				int position = 0;
				TreeMap<String, String> parametros_tree = new TreeMap<>();
				parametros_tree.put("position", String.valueOf(position));
				parametros_tree.put("json", Funciones_Utilidades.GetJSONtoArrayList(modulo_Generico.getimagesString()));
				parametros_tree.put("bbdd", String.valueOf(tipo));
				Navegacion navegacion = new Navegacion(62, 0, parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(62, smart.resortuno.fragments.MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));
			}

		});

		// Loads the configured background image into Layout_Fondo at the device width and 0.9 of
		// the device height.
		Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo,2,"BACKGROUND_DETAIL_SHOW_IMAGE",Utils.getTamanioImageDownload(1, context),Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.9),0,0);

	}
	
	/**
	 * Shows the item's subtitle as the description text, styled with the description font key.
	 */
	public static View LoadInfoDescription(){
		TextView TextView_Descripcion_Item = new TextView(context);
		RelativeLayout.LayoutParams lp_TextView_Descripcion_Item = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TextView_Descripcion_Item.setLayoutParams(lp_TextView_Descripcion_Item);
		Funciones_Utilidades.Pon_Atributos_texto_Full(modulo_Generico.getsubtitulo(), context, "DESCRIPTION_TEXT_SHOWS_FONT", TextView_Descripcion_Item, 4, 3, 0, 0, 0, 3);
		
		return TextView_Descripcion_Item;
	}
	
	/**
	 * Builds a vertical block with the title, the formatted date and the time, all centered, with
	 * a top margin of 3% of the device height; 1920 px gives 57 px because the cast truncates
	 * 57.6.
	 */
	public static View LoadContainerInfoEvent(){
		
		LinearLayout Layout_Info_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Info_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp_Layout_Info_Fondo.setMargins(0, (int)(Utils.getHeightDevice(context)*0.03), 0, 0);
		Layout_Info_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Info_Fondo.setLayoutParams(lp_Layout_Info_Fondo);

		TextView TextView_Titulo = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Titulo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TextView_Titulo.setLayoutParams(lp_TextView_Titulo);
		Layout_Info_Fondo.addView(TextView_Titulo);
		Funciones_Utilidades.Pon_Atributos_texto_Full(modulo_Generico.gettitulo(), context, "TITLE_SHOWS_FONT", TextView_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);

		TextView TextView_Fecha = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Fecha = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TextView_Fecha.setLayoutParams(lp_TextView_Fecha);
		Layout_Info_Fondo.addView(TextView_Fecha);
		// The date goes through FormatearFecha, while the time below is shown exactly as received.
		Funciones_Utilidades.Pon_Atributos_texto_Full(FuncionesShow.FormatearFecha(Fecha), context, "FULL_DATE_SHOWS_FONT", TextView_Fecha, 4, Gravity.CENTER, 0, 0, 0, 0);

		// Texto con la hora
		TextView TextView_Hora = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Hora = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TextView_Hora.setLayoutParams(lp_TextView_Hora);
		Layout_Info_Fondo.addView(TextView_Hora);

		Funciones_Utilidades.Pon_Atributos_texto_Full(Hora, context, "HOUR_TEXT_SHOWS_FONT", TextView_Hora, 4, Gravity.CENTER, 0, 0, 0, 0);


		return Layout_Info_Fondo;
	}

	/**
	 * Builds a map box 20% of the device height, with 3% margins above and below (1920 px gives
	 * 384 px tall and 57 px margins). A transparent overlay sits above the map container.
	 */
	public static View LoadMapEvent(){
		
		RelativeLayout Layout_Fondo_Map = new RelativeLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo_Map = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.2));
		lp_Layout_Fondo_Map.setMargins(0, (int)(Utils.getHeightDevice(context)*0.03), 0, (int)(Utils.getHeightDevice(context)*0.03));
		Layout_Fondo_Map.setLayoutParams(lp_Layout_Fondo_Map);

		LinearLayout Layout_Map = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Map = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Map .setOrientation(LinearLayout.VERTICAL);
		// A generated id is needed because the fragment transaction places the map into its
		// container by id.
		Layout_Map.setId(Utils.getNumberId());
		Layout_Map.setLayoutParams(lp_Layout_Map);
		Layout_Fondo_Map.addView(Layout_Map);


		// Added after Layout_Map, so in the RelativeLayout it lies on top and receives touches
		// first.
		LinearLayout Layout_VistaEventScroll = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Layout_VistaEventScroll = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_VistaEventScroll.setLayoutParams(lp_Layout_VistaEventScroll);
		Layout_VistaEventScroll.setBackgroundColor(Color.TRANSPARENT);
		Layout_Fondo_Map.addView(Layout_VistaEventScroll);

		// Evita que el ScrollView intercepte los gestos hechos sobre el mapa
		Layout_VistaEventScroll.setOnTouchListener(new View.OnTouchListener(){
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Down, up and move return false, so the event is not consumed and passes on to
				// the map below. The ScrollView is told not to intercept while the finger is down
				// or moving and is allowed again on up; any other action returns true.
				boolean disallowIntercept;
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						ScrollView_General.requestDisallowInterceptTouchEvent(true);
						disallowIntercept = false;
						break;
					case MotionEvent.ACTION_UP:
						ScrollView_General.requestDisallowInterceptTouchEvent(false);
						disallowIntercept = false;
						break;
					case MotionEvent.ACTION_MOVE:
						ScrollView_General.requestDisallowInterceptTouchEvent(true);
						disallowIntercept = false;
						break;
					default:
						disallowIntercept = true;
						break;
				}

				return disallowIntercept;
			}
		});

		try {
			Logger.debugSR1_Full("NEW_MAPA", "MapFragment MapFragment SHOW: ");

			MapFragment m = new MapFragment();

			ArrayList<ClaseMaps> ArrayListClaseMaps = new ArrayList<>();
			try {
				// Each point for the module and item becomes a ClaseMaps entry with its longitude,
				// latitude, title and icon. A point that throws is skipped without dropping the
				// others, and a failed load leaves the list empty.
				Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map_NEW(context, modulo_Generico.getid_modulo(), modulo_Generico.getid_Item(), false);
				Logger.debugSR1_Full("NEW_MAPA", "MapFragment MapFragment SHOW: " + Obtener_Todos_Item_Map.size());
				for (int j = 0; j < Obtener_Todos_Item_Map.size(); j++) {

					try {
						double longitud = Obtener_Todos_Item_Map.get(j).getlongitud();
						double latitud = Obtener_Todos_Item_Map.get(j).getlatitud();
						ClaseMaps maps = new ClaseMaps(0, longitud, latitud, Obtener_Todos_Item_Map.get(j).gettitulo(), "", -1, modulo_Generico.getid_modulo(), 0, Obtener_Todos_Item_Map.get(j).getid_icon(), 0, -1);
						ArrayListClaseMaps.add(maps);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The collected points are serialized to JSON for the map fragment; the JSON is built
			// from an empty list if nothing loaded.
			m.json = FuncionesMaps.getJsonMapa(ArrayListClaseMaps);

			// The map fragment is placed into Layout_Map through the main activity's support
			// fragment manager.
			FragmentTransaction t = smart.resortuno.fragments.MenuManager.getMe().getSupportFragmentManager().beginTransaction();
			t.replace(Layout_Map.getId(), m);
			t.commit();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return Layout_Fondo_Map;
	}

	@Override
	public void onResponse(int success, String content, int whoIsCalling) {

	}
	@Override
	public void onResponseParamString(int success, String content,int whoIsCalling, TreeMap<String, String> param) {
		// Replies from calls made with net arrive here and are handed, with their parameters, to
		// the favorite-response handler.
		Logger.debugSR1_Full("SHOWS_NEW","onResponseParamString content: " + content,"");

		FuncionesShow.action_response_server_favorite(content, success, whoIsCalling, param, net);
	}

	/**
	 * Passes all static state to the shared detail template, which builds the content inside
	 * Layout_Fondo; onPostExecute calls this for templates 4, 5 and 7.
	 */
	public static void Cargar_Info_Template_SR1(){
		Views_Shows_Details.Load_Info_Template_Shows_Details_New(context, Layout_Fondo, ArrayListCalendar_Fecha_Extend, net, id_item, Hora, Fecha, objeto,modulo_Generico);
	}

	/**
	 * Loads the item data off the UI thread, then builds the content on it. Both steps read and
	 * write the fragment's static fields.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

		public CargandoInfoSegundoPlano() { }
	
		@Override
		protected void onPreExecute() {}
				
		@Override
		protected void onPostExecute(Boolean success) {

			Logger.debugSR1_Basic("SHOWS_NEW","onPostExecute");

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
			}
		}

		@Override
		protected Boolean doInBackground(Integer... arg0) {

			try {
				modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(arg0[0],arg0[1],context,Hora,Fecha);

				String name_modulo = "";
				// The screen name uses the menu name of module 11, or "Night Events" when that
				// name is empty.
				name_modulo = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(11, context);
				if (!Utils.checkStr(name_modulo)) {
					name_modulo = "Night Events";
				}

				String name_item = "";
				if (modulo_Generico != null) {
					// For example, an item titled "Sunset Party" gives the screen name "Night
					// Events - Sunset Party".
					name_item = " - " + modulo_Generico.getTitulo_analytics();
				}

				if (!Utils.checkStr(name_item)) {
					name_item = "";
				}

				AnalyticsUtils.setScreenAnalytics(name_modulo + name_item, context, true);


			}catch (Exception e) {
				e.printStackTrace();
				// An exception in the lookup or analytics returns early and skips the calendar
				// load, so ArrayListCalendar_Fecha_Extend stays null; the result is still true.
				return true;
			}

			try {
				// Calendar dates are requested for module 11 and the current item, with net as the
				// listener; a failure leaves the list null.
				ArrayListCalendar_Fecha_Extend = Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Item_Detail(11, id_item, Hora, Fecha, context, net, objeto);
			}catch (Exception e){}

			return true;
		}
	}
	
}
