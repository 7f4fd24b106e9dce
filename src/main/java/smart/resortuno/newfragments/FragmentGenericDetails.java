/*
 * Shows the detail screen for one item of a generic module, using one of two layouts picked by the
 * establishment's template id (4 or 7). onCreateView builds the empty view tree with
 * CargarTemplate, reads module, item, map and voucher parameters from the newest navigation entry,
 * sets the nav bar title, then starts CargandoInfoSegundoPlano. That task loads the item off the
 * UI thread and, back on it, calls the matching Cargar_Info_Template_* method to fill the views.
 * All views, ids and flags live in static fields, so a template builder must run before its info
 * loader and every screen instance shares them. onDestroy frees the drawables and drops the static
 * view references.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.ClassRightNavBarOptionElem;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.lib.UtilsRightNavBarOptions;
import smart.resortuno.lib.UtilsTextView;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.utils.Class_ItemType_Id;
import smart.resortuno.utils.UtilsCampaignVoucher;

/**
 * Acts as both a tab button handler (back, next, option) and a fragment control for the in-app
 * manager, so the nav bar buttons route to this screen while it is shown.
 */
public class FragmentGenericDetails extends Fragment implements TabButtonControl, FragmentControl {

	/**
	 * Static views are assigned by Cargar_Template_SR1 or Cargar_Template_Parques and read later
	 * by the matching Cargar_Info_Template_* method; each new build overwrites them.
	 */
	static LinearLayout Layout_Fondo,Layout_FondoPanel,Layout_FondoPanelMargin;
	static LinearLayout  Layout_Inferior,Layout_Button_Menu,Layout_Inferior_Botones;
	static ScrollView ScrollView_General;
	static TextView TextView_Titulo_Item,TextView_Descripcion_Item;
	static CacheImageView ImageView_Principal_Destacada,ImageView_Icono_Catalogo;
	static CacheImageView ImageView_Play_Youtube;
	static LinearLayout Layout_Additional_Info,Layout_Additional_Timetable;
	/**
	 * Root of the last built template; CargarTemplate stores it here and onDestroy uses it to free
	 * drawables before clearing it.
	 */
	static View view = null;
	static Context context;
	/**
	 * Template id read in onCreateView; 4 selects the SR1 layout, 7 the Parques layout, and
	 * onPostExecute switches on it again to pick the loader.
	 */
	static int id_Template = 0;
	/**
	 * Item loaded by the background task; null until doInBackground succeeds, and the info loaders
	 * read it directly.
	 */
	static Modulo_Generico modulo_Generico = null;
	static RelativeLayout Relative_Superior;
	/**
	 * Hay_mapa holds the "map" navigation parameter; id_botones is a fixed view id given to the
	 * SR1 button bar so the scroll area can be placed above it.
	 */
	static int Hay_mapa = 0, id_botones = 55543245;
	/**
	 * Action flags reset in onCreateView: the map flag is set from navigation, the menu flag
	 * becomes true only when the catalogue icon is shown, and share_it starts true.
	 */
	static boolean action_status_mapa = false, action_status_menu=false,action_status_share_it=false;
	/**
	 * Right nav bar options built by the info loaders; stays null until loading ends, which makes
	 * nextTabButtonAction do nothing.
	 */
	static ArrayList<ClassRightNavBarOptionElem> rightOptions = null;
    /**
     * Item type passed to the survey lookup and the right options builder.
     */
    final static int itemTypeSurvey = 3;
	static int id_modulo = 0;
	static int id_item = 0;
	/**
	 * Count of extra info entries, filled by getNumExtras and passed to the SR1 action buttons.
	 */
	static int tamano_extras = 0;
    /**
     * Voucher id from navigation, or -1 when the parameter is absent or not a number.
     */
    static int id_voucher = 0;
	/**
	 * Module ids for which the catalogue icon may appear; onPostExecute must assign it before
	 * calling an info loader, which calls contains on it.
	 */
	static ArrayList<Integer> lista_modulos_catalogo_en_icono;



	/**
	 * Title from the "titulo" navigation parameter, or empty when it is missing, empty or the
	 * module name is used instead.
	 */
	String titulo_navbar = "";


	@Override
	public void onDestroy() {
		super.onDestroy();

		// Drawables are released before the reference is nulled, because afterwards nothing points
		// to the tree to walk.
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
		Log.d("LAYOUT", "onCreateView GENERIC DETAIL");

		context = getActivity();

		//Obtenemos template que se va a usar
		id_Template = TemplateType.getTemplateEstablishment();


		//Cargamos template
		View view = CargarTemplate(container, id_Template);


		Gestion_Nav_Bar.HideALLOnlyLeft();

		// Sets the back tab to this manager so backTabButtonAction below handles the back button.
		NavegacionMenuManager.setBackTabNuevoManager();

		ManagerInterno.setCurrentView(59);

		// Resets the shared static state left by any earlier detail screen; -1 marks the ids as
		// not yet read.
		tamano_extras = 0;
		rightOptions = null;
		id_voucher = -1;
		id_item = -1;
		id_modulo = -1;
		action_status_mapa=false;
		action_status_menu=false;
		action_status_share_it=true;

		// A missing or non-numeric "module", "item" or "map" parameter throws here, the outer
		// catch swallows it, and no loading task is started, leaving the empty template.
		try {
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){

				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
				id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
				Hay_mapa = Integer.valueOf(nav.Obtener_Parametro("map"));
				Log.d("MAPS","id_modulo: " + id_modulo);
				Log.d("MAPS","id_item: " + id_item);

				// The map action is enabled only for map=1 outside module 7; for example map=1
				// with module 7 leaves it false.
				if(Hay_mapa==1 && id_modulo!=7){
					action_status_mapa=true;
				}

				// The voucher is optional: without it Integer.valueOf throws and id_voucher keeps
				// -1.
				try {
					//obtaining voucher
					id_voucher = Integer.valueOf(nav.Obtener_Parametro("voucher"));
				} catch (Exception e) {
				}

				titulo_navbar = "";
				//Cambiamos titulo navbar por nombre del modulo
				String name_modulo = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);
				// The module name replaces the title only when the configuration flag is on, the
				// name passes checkStr and the SR1 template (4) is active; otherwise the "titulo"
				// parameter is used, falling back to the app logo when it is empty or missing.
				if(Clase_Configuracion.navbar_tx_cambiados && Utils.checkStr(name_modulo) && id_Template ==4){
					Gestion_Nav_Bar.ChangeTextNavBar(name_modulo);
				}else {

					try {
						titulo_navbar = nav.Obtener_Parametro("titulo");
						if(titulo_navbar.length()>0){
							Gestion_Nav_Bar.ChangeTextNavBar(nav.Obtener_Parametro("titulo"));
						}else {
							Gestion_Nav_Bar.LoadLogoApp();
						}
					} catch (Exception e2) {
						Gestion_Nav_Bar.LoadLogoApp();
						titulo_navbar = "";
					}
				}

				//cargamos la informacion del item en segundo plano
				new CargandoInfoSegundoPlano().execute(id_modulo,id_item);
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
		// Opens the options menu from rightOptions; any exception from building it is ignored so
		// the tap just does nothing.
		try {
			if(rightOptions!=null){
				UtilsRightNavBarOptions.inflaOptionNavBar(rightOptions,modulo_Generico,null,0,MenuManager.getMe());
			}
		} catch (Exception e) {
		}
	}


	@Override
	public void optionTabButtonAction(String identificador, int option) {

		Log.d("PRUEBA_JSON", "optionTabButtonAction: " + identificador + " OPTION: " + option);
		if (identificador.equals(ManagerInterno.TIPO_POUP_ALARMA_TURNOS_ACTIVAR)) {
			if (option == 1) {
				//Lo quiere seguir teniendo
				Log.d("PRUEBA_JSON", "OPCION 1 alert_dialog");
			} else if (option == 2) {
				//Lo quiere quitar
				Log.d("PRUEBA_JSON", "OPCION 2 alert_dialog");
			}
		}
	}


	/**
	 * Returns the root view for the template id: 4 builds SR1 and 7 builds Parques. Any other id,
	 * or a builder that throws, leaves the static view unchanged, so the previous value is
	 * returned (null on first use or after onDestroy).
	 */
	public static View CargarTemplate(ViewGroup container, final int id_Template) {
		switch (id_Template) {
        case 4:
            try {
                view = Cargar_Template_SR1(container);
            } catch (Exception e) {
            }

            break;
        case 7:
            try {
                view = Cargar_Template_Parques(container);
            } catch (Exception e) {
            }

            break;

		default:
			break;
		}

		return view;
	}


	/**
	 * Metodo para cargar el template SR1.
	 */
	public static View Cargar_Template_SR1(ViewGroup container){

		RelativeLayout Layout_root = new RelativeLayout(context);
		LayoutParams lp_Layout_root = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// Empty click listener makes the root consume taps so they do not reach views behind it.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

			}
		});
		//cargamos scrollview que será donde se cargue la informacion
		ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);

		//cargamos linear layout, que es el fondo mas externo del scroll view
		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// Minimum height of 90% of the screen keeps the background filled when content is short,
		// e.g. 1728 px on a 1920 px screen.
		Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context)*0.9));


		//seccion superior
		Relative_Superior = new RelativeLayout(context);
		// Header height is 35% of device height, e.g. 672 px on a 1920 px screen.
		LayoutParams lp_Relative_Superior = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context)*0.35));
		Relative_Superior.setLayoutParams(lp_Relative_Superior);
		Layout_Fondo.addView(Relative_Superior);

		//cargamos primero imageview y despues el textview
		ImageView_Principal_Destacada = new CacheImageView(context);
		LayoutParams lp_ImageView = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
		Relative_Superior.addView(ImageView_Principal_Destacada);

		//cargamos textview
		TextView_Titulo_Item = new TextView(context);
		// The title strip height equals the generic footer strip size and is pinned to the
		// header's bottom, over the main image.
		LayoutParams lp_TextView_Titulo_Modulo = new LayoutParams(LayoutParams.MATCH_PARENT, Utils.getTamanioFaldonGeneric());
		lp_TextView_Titulo_Modulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
		Relative_Superior.addView(TextView_Titulo_Item);

		//cargamos ImageView_Icono_Catalogo
		ImageView_Icono_Catalogo = new CacheImageView(context);
		// Catalogue icon is a square the size of the title strip, sitting at the header's bottom
		// right on top of the title.
		LayoutParams lp_Imagen_ico_catalogo = new LayoutParams(Utils.getTamanioFaldonGeneric(),Utils.getTamanioFaldonGeneric());
		lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ImageView_Icono_Catalogo.setLayoutParams(lp_Imagen_ico_catalogo);
		Relative_Superior.addView(ImageView_Icono_Catalogo);


		//cargamos play para el youtube dentro de otro linearlayout para poder centrarlo
		int tamanio_contenedor_alto_play=(int) (Utils.getHeightDevice(context)*0.35)-Utils.getTamanioFaldonGeneric();
		LinearLayout Layout_Contenedor_Play = new LinearLayout(context);
		LayoutParams lp_Layout_Contenedor_Play = new LayoutParams(LayoutParams.MATCH_PARENT, tamanio_contenedor_alto_play);
		lp_Layout_Contenedor_Play.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		Layout_Contenedor_Play.setLayoutParams(lp_Layout_Contenedor_Play);
		Layout_Contenedor_Play.setGravity(Gravity.CENTER);

		Relative_Superior.addView(Layout_Contenedor_Play);

		ImageView_Play_Youtube = new CacheImageView(context);
		// Play icon is a square of 20% of device width, e.g. 216 px on a 1080 px wide screen; it
		// starts invisible and LoadPlayYoutube decides whether to show it.
		LinearLayout.LayoutParams lp_ImageView_Play_Youtube = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context)*0.2),(int) (Utils.getWidthDevice(context)*0.2));
		ImageView_Play_Youtube.setLayoutParams(lp_ImageView_Play_Youtube);
		ImageView_Play_Youtube.setAdjustViewBounds(true);
		ImageView_Play_Youtube.setScaleType(ScaleType.FIT_XY);
		ImageView_Play_Youtube.setVisibility(View.INVISIBLE);
		Layout_Contenedor_Play.addView(ImageView_Play_Youtube);

		//seccion inferior
		RelativeLayout Relative_Inferior = new RelativeLayout(context);
		LayoutParams lp_Relative_Inferior = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Relative_Inferior.setLayoutParams(lp_Relative_Inferior);
		Layout_Fondo.addView(Relative_Inferior);

		//cargamos layout inferior que sera otro linearlayout para situar el boton menu, el textview con la descripcion y el additional info
		Layout_Inferior = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Inferior = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Layout_Inferior.setOrientation(LinearLayout.VERTICAL);
		Layout_Inferior.setLayoutParams(lp_Layout_Inferior);
		Relative_Inferior.addView(Layout_Inferior);

		//cargamos layout para colocar el boton menu
		Layout_Button_Menu = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Button_Menu = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Layout_Button_Menu.setOrientation(LinearLayout.VERTICAL);
		Layout_Button_Menu.setLayoutParams(lp_Layout_Button_Menu);
		Layout_Inferior.addView(Layout_Button_Menu);


		//contendor para pintar los timetable (se querran los timetables de contacto y otro para el servicio)
		Layout_Additional_Timetable = new LinearLayout(context);
		LayoutParams lp_Layout_Additional_Timetable = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Layout_Additional_Timetable.setLayoutParams(lp_Layout_Additional_Timetable);
		Layout_Additional_Timetable.setOrientation(LinearLayout.VERTICAL);
		Layout_Inferior.addView(Layout_Additional_Timetable);


		//cargamos textview
		TextView_Descripcion_Item = new TextView(context);
		LayoutParams lp_TextView_Descripcion_Item = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TextView_Descripcion_Item.setLayoutParams(lp_TextView_Descripcion_Item);
		Layout_Inferior.addView(TextView_Descripcion_Item);

		//contenedor para pintar la informacion extra
		Layout_Additional_Info = new LinearLayout(context);
		LayoutParams lp_Layout_Additional_Info = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Layout_Additional_Info.setLayoutParams(lp_Layout_Additional_Info);
		Layout_Additional_Info.setOrientation(LinearLayout.VERTICAL);
		Layout_Inferior.addView(Layout_Additional_Info);

		ScrollView_General.addView(Layout_Fondo);


		//añadimos a un layout los botones
		RelativeLayout Layout_Fondo_Botones = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Fondo_Botones = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The fixed id lets the scroll wrapper below use an ABOVE rule against this bar.
		Layout_Fondo_Botones.setId(id_botones);
		lp_Layout_Fondo_Botones.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Layout_Fondo_Botones.setLayoutParams(lp_Layout_Fondo_Botones);
		// The button bar is added first and pinned to the bottom; the scroll wrapper then fills
		// the space above it, so buttons never scroll.
		Layout_root.addView(Layout_Fondo_Botones);

		Layout_Inferior_Botones = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_Layout_Inferior_Botones = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		Layout_Inferior_Botones.setOrientation(LinearLayout.VERTICAL);
		Layout_Inferior_Botones.setLayoutParams(lp_Layout_Inferior_Botones);
		Layout_Fondo_Botones.addView(Layout_Inferior_Botones);


		LinearLayout Layout_Fondo_ScrollView_General = new LinearLayout(context);
		RelativeLayout.LayoutParams lp_lp_Layout_Fondo_ScrollView_General = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp_lp_Layout_Fondo_ScrollView_General.addRule(RelativeLayout.ABOVE,Layout_Fondo_Botones.getId());
		Layout_Fondo_ScrollView_General.setLayoutParams(lp_lp_Layout_Fondo_ScrollView_General);
		Layout_root.addView(Layout_Fondo_ScrollView_General);


		Layout_Fondo_ScrollView_General.addView(ScrollView_General);

		return Layout_root;
	}

	/**
	 * Metodo para obtener informacion del modulo
	 */
	public static void Cargar_Info_Template_SR1(){

		Logger.debugSR1_Full("NEW_MAPA","cargando informacion de gnerico detail","");
		//obtenemos tamaño de margen
		int margen = Utils.getTamanioMargenTemplateDoublePorcent(context);
		int margen_simple = Utils.getTamanioMargenTemplatePorcent(context);
		//cargamos la imagen del faldon

		Funciones_Utilidades.Obtener_Image_Template(context, TextView_Titulo_Item, 4, "MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1,context), Utils.getWidthDevice(context),Utils.getTamanioFaldonGeneric(),0,0);
		//cargamos la imagen de fondo
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1,context), Utils.getWidthDevice(context),Utils.getHeightDevice(context),0,0);


		// These three checks feed both the action menu buttons and, for the survey id, the right
		// options built later.
		boolean hasMap = Utils.checkHasLocation(modulo_Generico);
		boolean isShareable = Utils.checkShareable(modulo_Generico);
		int idSurvey = Utils.checkHasSurvey(modulo_Generico.getid_Item(),itemTypeSurvey);

		//cargamos los botones de acciones del menu
		Layout_Button_Menu.addView(FuncionesGenericModule.LoadButtonsMenu(hasMap,true,isShareable,
				idSurvey,modulo_Generico,null,0,itemTypeSurvey));


		if (modulo_Generico != null) {

			//cargamos la imagen principal
			if (modulo_Generico.getimages() != null && modulo_Generico.getimages().size()>0 ) {
				// First image id is the main picture; with no images a default image is set
				// instead.
				ImageView_Principal_Destacada.setImageById(context, String.valueOf(modulo_Generico.getimages().get(0)), Utils.getTamanoMedianoImage(context), Utils.getWidthDevice(context),ImageView_Principal_Destacada.getHeight(), 0, true, 6, 2, 0, 6,0);

			} else {
				UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 3,"");
			}


			//Cargamos titulo
			Funciones_Utilidades.Pon_Atributos_texto_Full(modulo_Generico.gettitulo(), context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Titulo_Item, 4, 16, margen, 0, 0, 0);

			// A top margin above the description is added only when a service timetable is shown
			// above it; otherwise it is 0.
			int margen_arriba_desc=0;
			if(modulo_Generico.getServiceTimetable()!=null){
				margen_arriba_desc=Utils.getTamanioMargenTemplatePorcent(context);
			}

			//Cargamos descripcion
			Funciones_Utilidades.Pon_Atributos_texto_Full(modulo_Generico.getsubtitulo(), context, "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Descripcion_Item, 4, 51, margen, margen_arriba_desc, margen, margen_simple);

		}

		//click imageview_principal
		ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Tapping the main image pushes a navigation entry for screen 62 with all image
				// strings as JSON, starting at position 0, then shows that screen; the entry must
				// be added before show so the next screen can read it.
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				parametros_tree.put("position",String.valueOf(0));
				parametros_tree.put("json",Funciones_Utilidades.GetJSONtoArrayList(modulo_Generico.getimagesString()));
				parametros_tree.put("bbdd",String.valueOf(0));
				Navegacion navegacion = new Navegacion(62,0,parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10,0,String.valueOf(62));
			}
		});

		//cargamos el servicio con su horario (si lo hay)
		JsonNode serviceTimetable = modulo_Generico.getServiceTimetable();
		// The timetable view is added only when the item has one and the builder returns a view.
		if (modulo_Generico!=null && serviceTimetable!=null) {
			View vistaservice = FuncionesGenericModule.getServiceTimetableService(context,modulo_Generico);
			if (vistaservice!=null) {
				Layout_Additional_Timetable.addView(vistaservice);
			}
		}

		if(modulo_Generico!=null){
			//añadimos el icono de acceso al catalogo que se mostrara si esta habilitado el catalogo en el modulo generico
			if(modulo_Generico.getproductsCatalogEnabled() || modulo_Generico.getproductsCombosEnabled()){
				//obtenemos lista de modulos para saber en que modulos se desea que este habilitado el icono de acceso al catalogo

				boolean catalogo_icon = lista_modulos_catalogo_en_icono.contains(id_modulo);

				// This debug line runs both product and combo queries once more on top of the
				// check below.
				Log.d("TOURS","numitems: " + Funciones_Utilidades.Obtener_Products_Item(id_modulo, id_item, context).size() + " numcombos: " + Funciones_Utilidades.Obtener_Combos_Items(id_modulo, id_item, context).size()  + " icono: "+catalogo_icon);
				//si hay productos y la configuracion lo permite cargamos el icono de acceso al catalogo
				if((Funciones_Utilidades.Obtener_Products_Item(id_modulo, id_item, context).size()>0 || Funciones_Utilidades.Obtener_Combos_Items(id_modulo, id_item, context).size()>0) && catalogo_icon){

					Funciones_Utilidades.Obtener_Image_Template(context,ImageView_Icono_Catalogo , 8, "NAVIGATION_MENU", Utils.getTamanioImageDownload(1,context), ImageView_Icono_Catalogo.getWidth(),ImageView_Icono_Catalogo.getHeight(), 0,1);
					action_status_menu = true;
				}
			}else{
				//modulo de tours
				if (id_modulo == 7) {
					Log.d("TOURS", "POR ENVIAR A UN TOURSSSSSSSS*************************");
					//cargamos imagen de acceso a los tours
					Funciones_Utilidades.Obtener_Image_Template(context,ImageView_Icono_Catalogo , 8, "NAVIGATION_MENU", Utils.getTamanioImageDownload(1,context), ImageView_Icono_Catalogo.getWidth(),ImageView_Icono_Catalogo.getHeight(), 0,1);
					ImageView_Icono_Catalogo.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							// Press feedback: multiplying by light grey darkens the icon on touch
							// down, and multiplying by white restores it on release or cancel.
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								((CacheImageView) v).setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
							}else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
								((CacheImageView) v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
							}
							// Returning false lets the click listener below still receive the tap.
							return false;
						}
					});
					ImageView_Icono_Catalogo.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							FuncionesGenericModule.va_a_tours(modulo_Generico);
						}
					});
				}
			}
		}


		//cargamos datos extra si hay
		View view_extra = FuncionesGenericModule.LoadExtraInfoDescription(modulo_Generico,null, null, null, id_Template,true);
		if(view_extra!=null){
			Layout_Additional_Info.addView(view_extra);
		}

		//Obtenemos num extras
		tamano_extras = FuncionesGenericModule.getNumExtras(modulo_Generico, null, null);

		if(modulo_Generico.getYoutube()!=null){
			//CargamosPlay Youtube
			FuncionesGenericModule.LoadPlayYoutube(ImageView_Play_Youtube,modulo_Generico.getYoutube());

		}

		//rellenamos la lista de opciones de acceso a las rightoptions
		rightOptions = UtilsRightNavBarOptions.inflaOpcionesRightNavBar(modulo_Generico,null,1,idSurvey,itemTypeSurvey);

		// The options button appears only with two or more options; zero or one hides it.
		if(rightOptions!=null && rightOptions.size()>1){
			//mostramos boton de opciones
			Gestion_Nav_Bar.LoadImagenRightNavBar("OPTIONS_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");
		}else{
			Gestion_Nav_Bar.HideRightButon();
		}

		//campañas
		try {
			// Discount lookup is keyed by item type 1 for module, 2 for category and 3 for item;
			// any card found is layered onto the header, and any failure just shows no card.
			ArrayList<Class_ItemType_Id> ArrayItemtype = new ArrayList<>();
			ArrayItemtype.add(new Class_ItemType_Id(1, modulo_Generico.getid_modulo()));
			ArrayItemtype.add( new Class_ItemType_Id(2, modulo_Generico.getid_Categoria()));
			ArrayItemtype.add( new Class_ItemType_Id(3, modulo_Generico.getid_Item()));
			View view = UtilsCampaignVoucher.getCardDiscount(context,ArrayItemtype,modulo_Generico.getid_modulo(),id_voucher);
			if(view!=null) {
				Relative_Superior.addView(view);
			}
		} catch (Exception e) {
		}

		Gestion_Nav_Bar.loadNavBarHomeButton();

	}

	//***************TEMPLATES PARQUES

	/**
	 * Metodo para cargar el template Parques.
	 */
	public static View Cargar_Template_Parques(ViewGroup container){
		Context context = container.getContext();

		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		Layout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

			}
		});

		//obtenemos tamaños diferentes
		Utils.getMargenWidthParksPanelInside(context);
		Utils.getMargenHeightParksPanelInside(context);
		Utils.getMargenHeightDoubleBottomParksPanelInside(context);


		//añadiremos esto dentro de otro layout para colocar el margen
		Layout_FondoPanel = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_FondoPanel = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Panel margins come from the parks panel sizes; the bottom margin is 0 so the panel
		// reaches the screen bottom.
		lp_Layout_FondoPanel.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context), Utils.getTamanioMargenWidthParksPanel(context), 0);
		Layout_FondoPanel.setLayoutParams(lp_Layout_FondoPanel);
		Layout_FondoPanel.setOrientation(LinearLayout.VERTICAL);


		//creamos layout apra pintar el margen desde los botones del footer
		Layout_FondoPanelMargin = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_FondoPanelMargins = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_FondoPanelMargin.setLayoutParams(lp_Layout_FondoPanelMargins);
		Layout_FondoPanelMargin.setOrientation(LinearLayout.VERTICAL);

		//cargamos scrollview que será donde se cargue la informacion
		ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false);

		//cargamos linear layout, que es el fondo mas externo del scroll view
		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Side margins of the panel width size plus a double template margin at the bottom pad the
		// scrolled content.
		lp_Layout_Fondo.setMargins(Utils.getTamanioMargenWidthParksPanel(context), 0, Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenDoubleTemplate(context));
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context)*0.9));

		/*
		 * seccion superior
		 */

		//obtenemos alto seccion superior
		int alto_relsuperior = (int) (Utils.getHeightDevice(context)*0.4);
		int alto_imagen = (int) (alto_relsuperior*0.9);

		// These header and lower layouts are locals, so only the static image, title, icon, menu,
		// description and extra info views are reachable later.
		RelativeLayout Relative_Superior = new RelativeLayout(context);
		LayoutParams lp_Relative_Superior = new LayoutParams(LayoutParams.MATCH_PARENT, alto_relsuperior);
		Relative_Superior.setLayoutParams(lp_Relative_Superior);
		Layout_Fondo.addView(Relative_Superior);



		//cargamos primero imageview y despues el textview
		ImageView_Principal_Destacada = new CacheImageView(context);
		LayoutParams lp_ImageView = new LayoutParams(LayoutParams.MATCH_PARENT, alto_imagen);
		lp_ImageView.setMargins(Utils.getMargenWidthParksPanelInside(context),Utils.getMargenWidthParksPanelInside(context),Utils.getMargenWidthParksPanelInside(context),Utils.getMargenWidthParksPanelInside(context));
		ImageView_Principal_Destacada.setScaleType(ScaleType.CENTER_CROP);
		ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);
		Relative_Superior.addView(ImageView_Principal_Destacada);

		//cargamos textview
		TextView_Titulo_Item = new TextView(context);
		// Title width is 90% of the map panel width and its height 15% of device height, e.g. 288
		// px on a 1920 px screen.
		LayoutParams lp_TextView_Titulo_Modulo = new LayoutParams((int) ((Utils.getWidthPanelMap(context))*0.9), (int) (Utils.getHeightDevice(context)*0.15));
		lp_TextView_Titulo_Modulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
		Relative_Superior.addView(TextView_Titulo_Item);

		//cargamos ImageView_Icono_Catalogo
		ImageView_Icono_Catalogo = new CacheImageView(context);
		// Catalogue icon is a square of 10% of device height, e.g. 192 px on a 1920 px screen, at
		// the header's bottom right.
		LayoutParams lp_Imagen_ico_catalogo = new LayoutParams((int) (Utils.getHeightDevice(context)*0.1),(int) (Utils.getHeightDevice(context)*0.1));
		lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ImageView_Icono_Catalogo.setLayoutParams(lp_Imagen_ico_catalogo);
		Relative_Superior.addView(ImageView_Icono_Catalogo);

		/*
		 * seccion inferior
		 */

		//seccion inferior
		RelativeLayout Relative_Inferior = new RelativeLayout(context);
		LayoutParams lp_Relative_Inferior = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Relative_Inferior.setLayoutParams(lp_Relative_Inferior);
		Layout_Fondo.addView(Relative_Inferior);

		//cargamos layout inferior que sera otro linearlayout para situar el boton menu, el textview con la descripcion y el additional info
		LinearLayout Layout_Inferior = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Inferior = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Inferior.setOrientation(LinearLayout.VERTICAL);
		Layout_Inferior.setLayoutParams(lp_Layout_Inferior);
		Relative_Inferior.addView(Layout_Inferior);

		//cargamos layout para colocar el boton menu
		Layout_Button_Menu = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Button_Menu = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Layout_Button_Menu.setOrientation(LinearLayout.VERTICAL);
		Layout_Button_Menu.setLayoutParams(lp_Layout_Button_Menu);
		Layout_Inferior.addView(Layout_Button_Menu);


		//cargamos textview
		TextView_Descripcion_Item = new TextView(context);
		LayoutParams lp_TextView_Descripcion_Item = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		TextView_Descripcion_Item.setLayoutParams(lp_TextView_Descripcion_Item);
		Layout_Inferior.addView(TextView_Descripcion_Item);

		//contenedor para pintar la informacion extra
		Layout_Additional_Info = new LinearLayout(context);
		LayoutParams lp_Layout_Additional_Info = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Layout_Additional_Info.setLayoutParams(lp_Layout_Additional_Info);
		Layout_Additional_Info.setOrientation(LinearLayout.VERTICAL);
		Layout_Inferior.addView(Layout_Additional_Info);

		ScrollView_General.addView(Layout_Fondo);


		/*
		 * añadimos los diferentes layout (modificar el margen del layout "Layout_FondoPanelMargin" para colocar los botones donde deban estar)
		 */

		Layout_FondoPanelMargin.addView(ScrollView_General);
		Layout_FondoPanel.addView(Layout_FondoPanelMargin);
		Layout_root.addView(Layout_FondoPanel);


		return Layout_root;
	}

	/**
	 * Metodo para obtener informacion del modulo
	 */
	public static void Cargar_Info_Template_Parques(){

		Logger.debugSR1_Full("NEW_MAPA","cargando informacion de gnerico detail","");


		boolean hasMap = Utils.checkHasLocation(modulo_Generico);
		boolean isShareable = Utils.checkShareable(modulo_Generico);
		// Video and photo flags come from the YouTube value and the image string list; favourite
		// is fixed unmarked and turns fixed available for the menu buttons.
		boolean has_video = false;
		if (modulo_Generico.getYoutube() != null){
			has_video=true;
		}
		boolean has_photos = false;
		if(modulo_Generico.getimagesString() != null && modulo_Generico.getimagesString().size()>0){
			has_photos=true;
		}
		boolean fav_is_marked = false;
		boolean has_turns = true;

		//cargamos los botones de acciones del menu
		Layout_Button_Menu.addView(FuncionesGenericModule.LoadButtonsMenuParques(hasMap,false,isShareable,has_video,has_photos,true,fav_is_marked,has_turns,modulo_Generico,null,0));

		//obtenemos tamaño de margen
		int margen = Utils.getTamanioMargenTemplatePorcent(context);
		Utils.getTamanioMargenTemplatePorcent(context);
		//cargamos la imagen de la anchura del faldon

		Funciones_Utilidades.Obtener_Image_Template(context, TextView_Titulo_Item, 4, "MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1,context), TextView_Titulo_Item.getWidth(),TextView_Titulo_Item.getHeight(),0,0);


		//cargamos la imagen de fondo
		int ancho_panel = Utils.getWidthPanelMap(context);
		int alto_panel = Utils.getHeightPanelMap(context);
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "DETAIL_PANEL_BACKGROUND_STD_SECTION_IMAGE", Utils.getTamanioImageDownload(1,context), ancho_panel,alto_panel,0,0);
		//cargamos la imagen de fondo de toda la pantalla
		Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");




		if (modulo_Generico != null) {

			//obtenemos alto seccion superior
			int alto_relsuperior = (int) (Utils.getHeightDevice(context)*0.4);
			// Repeats the header size computation from Cargar_Template_Parques so the image
			// request matches the image view height, e.g. 691 px on a 1920 px screen.
			int alto_imagen = (int) (alto_relsuperior*0.9);

			//cargamos la imagen principal
			ImageView_Principal_Destacada.setScaleType(ScaleType.CENTER_CROP);
			if (modulo_Generico.getimages() != null && modulo_Generico.getimages().size()>0) {

				ImageView_Principal_Destacada.setImageById(context, String.valueOf(modulo_Generico.getimages().get(0)), Utils.getTamanoMedianoImage(context), ImageView_Principal_Destacada.getWidth(), alto_imagen, 0, true, 6, 2, 0, 6,0);

			} else {
				UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 3,"");
			}


			//Cargamos titulo
			int margen_right = (int) (margen*1.5);
			// Right margin is 1.5 times the simple margin, e.g. a margin of 20 gives 30, leaving
			// room on the right; setTextParques then styles the title text.
			Funciones_Utilidades.Pon_Atributos_texto_Full(modulo_Generico.gettitulo(), context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Titulo_Item, 4, 16, margen, 0, margen_right, 0);
			UtilsTextView.setTextParques(TextView_Titulo_Item,modulo_Generico.gettitulo(),true,context,true);


		}

		//click imageview_principal
		ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Same image viewer navigation as in SR1: screen 62 with the image list as JSON,
				// starting at position 0.
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				parametros_tree.put("position",String.valueOf(0));
				parametros_tree.put("json",Funciones_Utilidades.GetJSONtoArrayList(modulo_Generico.getimagesString()));
				parametros_tree.put("bbdd",String.valueOf(0));
				Navegacion navegacion = new Navegacion(62,0,parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10,0,String.valueOf(62));
			}
		});

		if(modulo_Generico!=null){

			Log.d("TOURS","Modulo.TOURS: 7");
			Log.d("TOURS","id_modulo: " + id_modulo);
			Log.d("TOURS","modulo_Generico.getproductsCatalogEnabled(): " + modulo_Generico.getproductsCatalogEnabled());
			Log.d("TOURS","modulo_Generico.getproductsCombosEnabled(): " + modulo_Generico.getproductsCombosEnabled());


			//añadimos el icono de acceso al catalogo que se mostrara si esta habilitado el catalogo en el modulo generico
			if(modulo_Generico.getproductsCatalogEnabled() || modulo_Generico.getproductsCombosEnabled()){

				//obtenemos lista de modulos para saber en que modulos se desea que este habilitado el icono de acceso al catalogo
				boolean catalogo_icon = lista_modulos_catalogo_en_icono.contains(id_modulo);

				//si hay productos y la configuracion lo permite cargamos el icono de acceso al catalogo
				if((Funciones_Utilidades.Obtener_Products_Item(id_modulo, id_item, context).size()>0 || Funciones_Utilidades.Obtener_Combos_Items(id_modulo, id_item, context).size()>0) && catalogo_icon){

					Funciones_Utilidades.Obtener_Image_Template(context,ImageView_Icono_Catalogo , 8, "NAVIGATION_MENU", Utils.getTamanioImageDownload(1,context), ImageView_Icono_Catalogo.getWidth(),ImageView_Icono_Catalogo.getHeight(), 0,1);
					action_status_menu = true;

				}
			}else{

				//modulo de tours
				if(id_modulo == 7){
					Log.d("TOURS","POR ENVIAR A UN TOURSSSSSSSS*************************");
					//cargamos imagen de acceso a los tours
					Funciones_Utilidades.Obtener_Image_Template(context,ImageView_Icono_Catalogo , 8, "NAVIGATION_MENU", Utils.getTamanioImageDownload(1,context), ImageView_Icono_Catalogo.getWidth(),ImageView_Icono_Catalogo.getHeight(), 0,1);
					ImageView_Icono_Catalogo.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								((CacheImageView) v).setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
							}else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
								((CacheImageView) v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
							}
							// Returning false keeps the click listener below active.
							return false;
						}
					});
					ImageView_Icono_Catalogo.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							FuncionesGenericModule.va_a_tours(modulo_Generico);
						}
					});
				}

			}
		}

		// The description is passed to the extra info builder instead of filling
		// TextView_Descripcion_Item; a failing lookup leaves it null.
		String description = null;
		try {
			description=modulo_Generico.getsubtitulo();
		} catch (Exception e) {
		}

		//cargamos datos extra si hay
		View view_extra = FuncionesGenericModule.LoadExtraInfoDescription(modulo_Generico,null, null, description, id_Template,true);
		if(view_extra!=null){
			Layout_Additional_Info.addView(view_extra);
		}

		//Obtenemos num extras
		tamano_extras = FuncionesGenericModule.getNumExtras(modulo_Generico, null, null);


		//rellenamos lista para el menu right options
		rightOptions = UtilsRightNavBarOptions.inflaOpcionesRightNavBar(modulo_Generico,null,1,-1,itemTypeSurvey);


		// Options button shown only for two or more options.
		if(rightOptions!=null && rightOptions.size()>1){
			//mostramos boton de opciones
			Gestion_Nav_Bar.LoadImagenRightNavBar("OPTIONS_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");
		}else{
			Gestion_Nav_Bar.HideRightButon();
		}


	}







	/**
	 * Loads the item and records the analytics screen in the background, then renders it on the UI
	 * thread. As an inner class it can call isAdded on the fragment that started it.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>{

		public CargandoInfoSegundoPlano(){

		}
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(Boolean success) {
			// A guest who went back before the load ended has left this screen: the nav bar, the
			// navigation stack and the static views are then the next screen's.
			if (!isAdded()) {
				return;
			}
			// Chooses the loader by template; any exception during rendering is swallowed, leaving
			// a partly filled screen.
			switch (id_Template) {
			case 4:
				//SR1
				try {
					// A null item means loading failed, so the screen navigates back instead of
					// rendering.
					if (modulo_Generico!=null) {
						//Cargamos template del evento
						lista_modulos_catalogo_en_icono = Utils.ini_lista_modulos_catalogo_en_icono_SR1();
						Cargar_Info_Template_SR1();
						// After the SR1 info is loaded, action buttons are built using the menu
						// flag and extra count that the loader just set.
						Layout_Inferior_Botones.addView(View_ActionButton.CargarBotonesAcciones(TextView_Descripcion_Item,context, modulo_Generico, id_voucher, action_status_menu,tamano_extras));
					}else {
						Almacen_Navegacion.Back_Navegation_View();
					}
				} catch (Exception e) {
				}
				break;
            case 7:
                //PARQUES
                try {
                    // An item whose CMS module is 7 is not rendered here; it is forwarded to the
                    // tours screen.
                    if (modulo_Generico!=null && modulo_Generico.getcmsModule() == 7) {
                        FuncionesGenericModule.va_a_tours_eli_anterior(modulo_Generico);
                    }else if (modulo_Generico!=null) {
                        //Cargamos template del evento
                        lista_modulos_catalogo_en_icono = Utils.ini_lista_modulos_catalogo_en_icono_SR1();
                        Cargar_Info_Template_Parques();
                    }else {
						Almacen_Navegacion.Back_Navegation_View();
					}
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
				//obtenemos modulo generico
				modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(arg0[0], arg0[1],context,null,null);

				//seteamos el analytics
				String str_titulo = "",str_titulo_aux="";
				str_titulo_aux = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);
				if(Utils.checkStr(str_titulo_aux)){
					str_titulo+=str_titulo_aux +" - ";
				}
				str_titulo_aux = modulo_Generico.getTitulo_analytics();
				//Poner estudio analytics
				AnalyticsUtils.setScreenAnalytics(str_titulo +str_titulo_aux, context, true);


			} catch (Exception e) {
			}
			// Always returns true; onPostExecute ignores it and checks modulo_Generico instead.
			return true;
		}}
}
