/*
 * Shows a screen where the user links an event to their account, either by typing a code or, in
 * template 4, by tapping an entry in the establishment's event list, and then opens the linked
 * event. onCreateView picks template 7 or 4 and builds that view tree into static fields. It then
 * starts an AsyncTask whose onPostExecute fills texts, images and click handlers on the UI thread.
 * A link request goes out through WebServices with this fragment as the NetworkInterface, and
 * onResponse chains the replies by whoIsCalling: 5 reads the congress id and requests event info,
 * 94 stores that info and requests the user menu, 97 refreshes menus and opens a welcome popup,
 * and 104 shows the event list, caching it when online. Choosing OK in that popup clears
 * navigation and opens module 85 for the linked congress. Nearly all state is static, so the
 * static methods rely on onCreateView having set context, net and the views first.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.events.AdapterEventList;
import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.events.FuncionesEventsParseo;
import smart.resortuno.events.ItemEventList;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.loading.Loading;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class FragmentMyEvent extends Fragment implements TabButtonControl, NetworkInterface, FragmentControl, FragmentControlExtends
{		
	/**
	 * Static, so the static builders and listeners reach the current screen through it; onDestroy
	 * sets it back to null.
	 */
	static View view = null;							// La vista
	
	/**
	 * Set from TemplateType on each onCreateView. 7 selects the Parques layout and 4 the SR1
	 * layout, and every later switch keys on it; no branch builds a layout for any other value.
	 */
	static int id_Template = 0;							// El Template que toca cargar
	/**
	 * Establishment id captured in onCreateView. It is passed to the event list, event info and
	 * user menu calls and is also the cache key for the stored list.
	 */
	int id_complex;
	/**
	 * Congress id read from a successful link reply; -1 means nothing has been linked, and
	 * onCreateView resets it to -1. alEventoNuevo sends it as the item to open.
	 */
	static int id_congress_recien_linkado = -1;
	
	//----------- Template Parques -------------------------------------------------------------
	
																//------ DIMENSIONES
	static int altura_boton;									// Altura de los botones (salvo excepciones)
	/**
	 * All sizes here are fractions of the device size, recomputed by whichever template builder
	 * runs. For a 1000x2000 px screen: altura_boton 200, altura_texto 80, m_w 30, m_h_big 80, m_h
	 * 20, and ancho_boton 1000 - 2*30 = 940.
	 */
	static int altura_texto; 									// Para las letras
	
	static int m_w; 											// Margen para alineado horizontal de los objetos de la pantalla
	static int m_h_big; 										// Margen de alineado Vertical con el margen de cada bloque principal
	static int m_h; 											// Margen de alineado Vertical dentro del mismo bloque principal
	
	static int ancho_boton;										// Ancho total de los botones (en los que el alto saldra constante)
	
	static TextView TextView_texto;								// Texto explicativo
	static TextView TextViewCode; 								// Texto de CODE
	static TextView TextView_Entrar; 							// Texto de Entrar
	
	static EditText EditTextCode; 								// EditText del CODE
	
	/**
	 * Root of the scrolling content in both templates; SR1 paints its background on it, and
	 * onDestroy drops it.
	 */
	static LinearLayout Layout_Fondo;
	/**
	 * Taken from the container in onCreateView and used by every static method for sizes,
	 * preferences, toasts, dialogs and the main looper.
	 */
	static Context context;
		
	//---------- Template SR1  -----------------------------------------------------------------
	static TextView tvTitleInfo;
	static TextView tvInfoDescription;
	
	/**
	 * Enter button of the SR1 template. It is disabled while a link call runs and re-enabled by
	 * activateCodeCongressButton, or at once when llamadaLinkCongress finds no connection.
	 */
	static CacheImageView imgBtnEnterCode;
	static int marginEdEnterCode;
	static LinearLayout lnLytEnterCode;

	/**
	 * Starts INVISIBLE; showEventList makes it visible only after setting its height and scrolling
	 * the page to the top.
	 */
	static ListView listViewEvents;
	/**
	 * Parsed events behind listViewEvents. The item click handler indexes it by position, so it is
	 * replaced together with the adapter in showEventList.
	 */
	static ArrayList<ItemEventList> itemEventList;

	/**
	 * Kept so showEventList can scroll back to the top once the list has been sized.
	 */
	static ScrollView scrollView;

	/**
	 * Callback target for web calls made from static code. It is set to this fragment in
	 * onCreateView, so replies reach the onResponse of the latest instance.
	 */
	public static NetworkInterface net = null;

	@Override
	public void onDestroy()									// Cuando vamos a destruir el fragment limpiamos posibles referencias.
	{		 							
		// Frees the drawables of the whole view tree and drops the two static references to it.
		// The other static view fields keep pointing at the old widgets until the next build. Any
		// failure is swallowed so that super.onDestroy still runs.
		try
		{
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo = null;
			view = null;
			System.gc();
		}
		catch (Exception e) {}
		
		super.onDestroy();
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		super.onSaveInstanceState(savedInstanceState);
		
		try
		{	
			// The establishment is read first, then the template, nav bar and layout. An exception
			// at any step skips the rest of this block, including the assignments of context and
			// net.
			this.id_complex = MenuManager.establishment.getid_Establishment();

			id_Template = TemplateType.getTemplateEstablishment(); 								// Template

			Gestion_Nav_Bar.HideALLOnlyLeft();											// Ocultamos todos los botones navBars de la barra.
			Gestion_Nav_Bar.LoadLogoApp();												// Cargamos el logo de la applicacion en la barra.

			// Builds the tree into the static view, which is what this method returns at the end.
			CargarTemplate(container, id_Template);									// Creamos el layout a mostrar
			context = container.getContext();

			// Later replies and the static link calls reach this instance through net.
			net = this;
			id_congress_recien_linkado = -1;


		}

		catch (Exception e){}

		try
		{
			// The AsyncTask runs only when the navigation store has an entry. Its onPostExecute
			// fills texts, images and click listeners, so without it the layout stays bare.
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null)									// Si hay elementos en navegación, cargamos la información del template
			{				
				new CargandoInfoSegundoPlano().execute();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Reports the screen to analytics under module id 12, the same id template 4 uses to look
		// up its nav bar title.
		AnalyticsUtils.setAnalyticScreenByIdModulo(context, 12, "Event Code");

		// Only the SR1 template shows an event list, so only it fetches one. The list is shown
		// through showEventList, either from the network or from the cache.
		switch (id_Template)
		{
			case 4:

				getEventList(id_complex);
			break;
		}

		return view;
	}
	
	@Override
	public void backTabButtonAction()				// Cuando se apreta atras.
	{
		try
		{
			// Pops the navigation store; errors are ignored so a back press never throws.
			Almacen_Navegacion.Back_Navegation_View();			// Para volver atras en navegación.
		}
		catch (Exception e){}
	}

	@Override
	public void nextTabButtonAction() {}		

	@Override
	public void optionTabButtonActionExtends(String identificador, int option, String info) {
		// Handles the private-code popup. Option 1 is its VALIDATE button and passes info on as
		// the code to link; option 2 is CLOSE and only hides the keyboard.
		if (identificador.equals(ManagerInterno.TIPO_POUP_EVENT_INSERT_CODE)) {
			if (option == 1) {
				callLinkCongressWithCode(info);
			} else if (option == 2) {
				// This local view shadows the static field and is the focused widget whose window
				// token the keyboard is hidden from. With nothing focused, the keyboard is left
				// alone. The soft input mode is then set to stay hidden.
				View view = getActivity().getCurrentFocus();
				if (view != null) {
					try {
						InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
						getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

					} catch (Exception e) {
						Logger.debugSR1_Full("EXCEPTION", e.getMessage(), "");
					}
				}
			}
		}
	}




	//-------------------- Cargar el Template ----------------------------------------------------------------------

	public static View CargarTemplate(ViewGroup container, int id_Template)
	{
		// Builds the layout for template 7 or 4 and stores it in the static view. For any other
		// id, or if a builder throws, view keeps its previous value and that value is returned.
		switch (id_Template)
		{
			case 7:

				try { view = Cargar_Template_Parques(container);} catch (Exception e) {}
			break;

			case 4:

				// The SR1 template also shows a home button in the nav bar.
				Gestion_Nav_Bar.loadNavBarHomeButton();

				try { view = Cargar_Template_SR1(container);} catch (Exception e) {}
				break;
		}

		return view;
	}

	//------------------------   SR1   -----------------------------------------------------------------//

	public static View Cargar_Template_SR1(ViewGroup container) {

		// These sizes are read from the static context, not from the container's context declared
		// below.
		altura_boton = (int) (Utils.getHeightDevice(context) * 0.1);    //10% del tamaño de la pantalla.
		altura_texto = (int) (Utils.getHeightDevice(context) * 0.04);

		m_w = (int) (Utils.getWidthDevice(context) * 0.03);
		m_h_big = (int) (Utils.getHeightDevice(context) * 0.04);
		m_h = (int) (Utils.getHeightDevice(context) * 0.01);

		// Full width minus one side margin on each side.
		ancho_boton = Utils.getWidthDevice(context) - (m_w * 2);
		marginEdEnterCode = (int) (Utils.getHeightDevice(context) * 0.02);

		int marginDivider = (int) (Utils.getHeightDevice(context) * 0.005);

		Logger.debugSR1_Full("EVENT", "sizes " + m_w + " " + m_h_big + " " + m_h, "");

		//----------------------------------------------------------------------------------------------------------------
		Context context = container.getContext();

		//-------------------------------- Layout para la vista general----------------------------------------------------------------

		LinearLayout Layout_root = new LinearLayout(context);		// Layout principal siempre complejo con el scroll.

		android.widget.LinearLayout.LayoutParams lp_Layout_root = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);

		//-------------------------------- ScrollView para si se excede el contenido -----------------

		scrollView = new ScrollView(context);
		android.widget.FrameLayout.LayoutParams lp_ScrollView_General = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
		scrollView.setLayoutParams(lp_ScrollView_General);

		//---------------------------------------------------------------------------------------------------------------------------

		Layout_Fondo = new LinearLayout(context);
		android.widget.LinearLayout.LayoutParams lp_Layout_Fondo = new android.widget.LinearLayout.LayoutParams(Utils.getWidthDevice(context), android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
		// A minimum height of 90% of the screen keeps the background filling the page when the
		// content is short.
		Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.9));
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

		android.widget.LinearLayout.LayoutParams paramsTitleText = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsTitleText.setMargins(m_w,m_h_big,m_w,0);
		tvTitleInfo = new TextView (context);
		tvTitleInfo.setLayoutParams(paramsTitleText);
		Layout_Fondo.addView(tvTitleInfo);


		android.widget.LinearLayout.LayoutParams paramsDescriptionText = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsDescriptionText.setMargins(m_w,m_h_big,m_w,0);
		tvInfoDescription = new TextView(context);
		tvInfoDescription.setLayoutParams(paramsDescriptionText);
		Layout_Fondo.addView(tvInfoDescription);

		// The code row is one button tall and holds the text field and the enter image side by
		// side.
		android.widget.LinearLayout.LayoutParams paramsEnterCode = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, altura_boton);
		paramsEnterCode.setMargins(m_w,m_h,m_w,m_h_big);
		lnLytEnterCode = new LinearLayout(context);
		lnLytEnterCode.setLayoutParams(paramsEnterCode);
		lnLytEnterCode.setOrientation(LinearLayout.HORIZONTAL);
		// With a weight sum of 5, the field cell has weight 4 and the button cell weight 1, so the
		// row is split 80/20. On a 1000 px wide screen with 30 px margins, the 940 px row gives
		// 752 px to the field and 188 px to the button.
		lnLytEnterCode.setWeightSum(5);

		LinearLayout lnLytEdEnterCode = new LinearLayout(context);
		android.widget.LinearLayout.LayoutParams paramsLnLytEdEnterCode = new LinearLayout.LayoutParams(0, altura_boton,4);
		lnLytEdEnterCode.setLayoutParams(paramsLnLytEdEnterCode);
		lnLytEdEnterCode.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		EditTextCode = new EditText(context);
		android.widget.LinearLayout.LayoutParams paramsEditTextEnterCode = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsEditTextEnterCode.setMargins(marginEdEnterCode, 0,marginEdEnterCode, 0);
		EditTextCode.setLayoutParams(paramsEditTextEnterCode);
		lnLytEdEnterCode.addView(EditTextCode);

		LinearLayout lnLytBtnEnterCode = new LinearLayout(context);
		android.widget.LinearLayout.LayoutParams paramsLnLytBtnEnterCode = new LinearLayout.LayoutParams(0, altura_boton,1);
		lnLytBtnEnterCode.setLayoutParams(paramsLnLytBtnEnterCode);

		imgBtnEnterCode = new CacheImageView(context);
		// Square image, one button height on each side, placed inside its weight-1 cell.
		android.widget.LinearLayout.LayoutParams paramsBtnEnterCode = new android.widget.LinearLayout.LayoutParams(altura_boton, altura_boton);
		imgBtnEnterCode.setLayoutParams(paramsBtnEnterCode);
		lnLytBtnEnterCode.addView(imgBtnEnterCode);

		lnLytEnterCode.addView(lnLytEdEnterCode);
		lnLytEnterCode.addView(lnLytBtnEnterCode);

		Layout_Fondo.addView(lnLytEnterCode);

		listViewEvents = new ListView(context);
		// Stays hidden until showEventList has set its height and scrolled to the top.
		listViewEvents.setVisibility(View.INVISIBLE);
		// A transparent divider half a percent of the screen height tall spaces the rows.
		listViewEvents.setDivider(context.getResources().getDrawable(android.R.color.transparent));
		listViewEvents.setDividerHeight(marginDivider);
		listViewEvents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// A public event is linked directly by its id with isPublic true. A private one
				// opens the code popup, whose VALIDATE option goes through
				// callLinkCongressWithCode with isPublic false.
				if (itemEventList.get(position).isPublic()) {
					llamadaLinkCongress(Integer.toString(itemEventList.get(position).getId()), true);
				} else {
					popupInsertPrivateCode();
				}
			}
		});

		Layout_Fondo.addView(listViewEvents);

		scrollView.addView(Layout_Fondo);

		Layout_root.addView(scrollView);
		return Layout_root;        																	// Devolvemos Layout principal
	}


	//------------------ Template PARQUES-----------------------------------------------------------------------------

	public static View Cargar_Template_Parques(ViewGroup container)
	{			
			
			// Same size rules as the SR1 builder, without the code-field margin.
			altura_boton = (int) (Utils.getHeightDevice(context)*0.1);    //10% del tamaño de la pantalla.
			altura_texto = (int) (Utils.getHeightDevice(context)*0.04);
			
			m_w = (int) (Utils.getWidthDevice(context)*0.03);	
			m_h_big = (int) (Utils.getHeightDevice(context)*0.04);
			m_h = (int) (Utils.getHeightDevice(context)*0.01);

			ancho_boton = Utils.getWidthDevice(context) - (m_w*2);
			
			Logger.debugSR1_Full("EVENT", "sizes " + m_w + " " + m_h_big + " " + m_h, "");
			
			//----------------------------------------------------------------------------------------------------------------
			Context context = container.getContext();
			
	       //-------------------------------- Layout para la vista general----------------------------------------------------------------
	        
	        LinearLayout Layout_root = new LinearLayout(context);		// Layout principal siempre complejo con el scroll.
	        
	        android.widget.LinearLayout.LayoutParams lp_Layout_root = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
	        Layout_root.setLayoutParams(lp_Layout_root);     
	        // setOnClickListener also marks the root as clickable, so taps on empty space are
	        // consumed here.
	        Layout_root.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v){ }
			});
	        
	     //-------------------------------- ScrollView para si se excede el contenido -----------------
	        
		    ScrollView ScrollView_General= new ScrollView(context);
			android.widget.FrameLayout.LayoutParams lp_ScrollView_General = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
			ScrollView_General.setLayoutParams(lp_ScrollView_General);
	        
	       //---------------------------------------------------------------------------------------------------------------------------
	        
	    	Layout_Fondo = new LinearLayout(context);
	        android.widget.LinearLayout.LayoutParams lp_Layout_Fondo = new android.widget.LinearLayout.LayoutParams(Utils.getWidthDevice(context), android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
	        Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context)*0.9));
	        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
	        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
			
			//-------------------------------------------------------------------------------------------------------------------------
	        LinearLayout Linear_Superior = new LinearLayout(context);
	        Linear_Superior.setOrientation(LinearLayout.VERTICAL);
	        android.widget.LinearLayout.LayoutParams lp_Relative_Superior = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
	    	lp_Relative_Superior.setMargins(0, m_h_big, 0, 0);
	    	Linear_Superior.setLayoutParams(lp_Relative_Superior);	
	    	
	    	Layout_Fondo.addView(Linear_Superior);
			
			//------------------------------------------------------------------------------------------------------------------------
	    	android.widget.LinearLayout.LayoutParams paramstext = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
	    	paramstext.setMargins(m_w,m_h_big,m_w,0);
	    	
	    	android.widget.LinearLayout.LayoutParams paramsedit = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, altura_boton);
	    	paramsedit.setMargins(m_w,m_h,m_w,m_h);
	    	
	    	android.widget.LinearLayout.LayoutParams paramsbutton = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, altura_boton);
	    	paramsbutton.setMargins(m_w,m_h_big,m_w,m_h);
	    	
	    	// Order inside Linear_Superior is label, field, enter button, then explanation text.
	    	TextViewCode = new TextView (context);
			TextViewCode.setLayoutParams(paramstext);
			Linear_Superior.addView(TextViewCode);
			
			EditTextCode = new EditText(context);
			EditTextCode.setLayoutParams(paramsedit);
			Linear_Superior.addView(EditTextCode);
			
			TextView_Entrar = new TextView(context);
			TextView_Entrar.setLayoutParams(paramsbutton);
			Linear_Superior.addView(TextView_Entrar);
			
			android.widget.LinearLayout.LayoutParams paramstexto = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			paramstexto.setMargins(m_w,m_h_big,m_w,m_h_big);
			TextView_texto = new TextView(context);
			TextView_texto.setLayoutParams(paramstexto);
			Linear_Superior.addView(TextView_texto);
	        
			//------------------------------------------------------------------------------------------------------------------------
	        
	    	ScrollView_General.addView(Layout_Fondo);
	    	Layout_root.addView(ScrollView_General);
	        return Layout_root;        																	// Devolvemos Layout principal
	}
	

	//--------------------------------- Cargamos todos los datos en el template y actuamos sobre ellos
	
	public static void Cargar_Info_Template_SR1()
	{
		// Background images are requested for the root, the code row and the scroll view. The code
		// row asks for width 0 and height altura_boton, and the root passes its current width and
		// height.
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2 , "MAIN_BACKGROUND_MY_EVENTSV2_IMAGE", Utils.getTamanioImageDownload(3, context), Layout_Fondo.getWidth(), Layout_Fondo.getHeight(), 0, 0);
		Funciones_Utilidades.Obtener_Image_Template(context, lnLytEnterCode, 2 , "EVENT_CODE_TEXT_AREA_MY_CONGRESSES_LIST_EVENTS_IMAGE", Utils.getTamanioImageDownload(3, context), 0, altura_boton, 0, 0);
		Funciones_Utilidades.Obtener_Image_Template(context, scrollView, 18 , "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(3, context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);


		// Title and explanation come from language keys, and each TextView takes its font from the
		// matching _FONT key.
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MY_EVENTSV2_ENTER_CODE_TITLE"), context, "MY_EVENTSV2_ENTER_CODE_TITLE_FONT",
				tvTitleInfo, 4, 17, 0, 0, 0, 0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MY_EVENTSV2_ENTER_CODE_EXPLANATION"), context, "MY_EVENTSV2_ENTER_CODE_EXPLANATION_FONT",
				tvInfoDescription, 4, 17, 0, 0, 0, 0);

		Funciones_Utilidades.Obtener_Image_Template(context, EditTextCode, 5, "FIELD_ENTER_CODE_MY_EVENTS_IMAGE", Utils.getTamanioImageDownload(3, context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
		// An empty text with a font key only styles the field; the hint set next supplies the
		// prompt.
		Funciones_Utilidades.Pon_Atributos_texto_Full("", context, "MY_EVENTSV2_ALERT_TEXFIELD_FONT", EditTextCode, 5, 19, 0, 0, 0, 0);
		EditTextCode.setHint(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ENTER_CODE"));
		EditTextCode.setSingleLine();
		Funciones_Utilidades.Obtener_Image_Template(context, imgBtnEnterCode, 8 , "MY_EVENTSV2_ENTER_BUTTON_IMAGE", Utils.getTamanioImageDownload(3, context), 0, altura_boton, 0, 0);

		// The button checks connectivity first. callLinkCongressWithCode then rejects an empty
		// code with a toast before any request starts.
		imgBtnEnterCode.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {
					callLinkCongressWithCode(EditTextCode.getText().toString());
				}
				else
					FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
			}
		});

	}
	
	public static void Cargar_Info_Template_Parques()
	{
		// Fills the Parques template: background, field look, enter button look and texts, then
		// wires the touch and click handlers on TextView_Entrar.
		Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("BACKGROUND_MY_EVENTS_IMAGE");
		Funciones_Utilidades.Pon_Atributos_texto(context, "TEXT_TYPED_CODE_MY_EVENTS_FONT", EditTextCode, 5, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
		Funciones_Utilidades.Obtener_Image_Template(context, EditTextCode, 5, "FIELD_ENTER_CODE_MY_EVENTS_IMAGE", Utils.getTamanioImageDownload(3, context), ancho_boton, altura_boton, 0, 0);
		Funciones_Utilidades.Obtener_Image_Template(context, TextView_Entrar, 4 , "BACKGROUND_ENTER_BUTTON_MY_EVENTS_IMAGE", Utils.getTamanioImageDownload(3, context), ancho_boton, altura_boton, 0, 0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ENTER"), context, "TEXT_ENTER_BUTTON_MY_EVENTS_FONT", TextView_Entrar, 4, 17, 0, 0, 0, 0);
		// The Done action and single-line mode keep the code to one line.
		EditTextCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
		EditTextCode.setSingleLine();
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ENTER_CODE"), context, "TITLE_CODE_TEXT_MY_EVENTS_FONT", TextViewCode, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MY_EVENT_ENTER_CODE_EXPLANATION"), context, "EXPLANATION_TEXT_MY_EVENTS_FONT", TextView_texto, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);	
		EditTextCode.setInputType(InputType.TYPE_CLASS_TEXT);
		// The touch listener only reloads the button image; click handling is set separately
		// below.
		ontouchTextView(TextView_Entrar);
		
		TextView_Entrar.setOnClickListener(new View.OnClickListener()
	    {
	        public void onClick(View v)
	        {
	        	if (!Funciones_aux.NoHayConexion(MenuManager.getMe()))				
	    		{
	        		// Only a non-empty code is sent. The text button is disabled first and
	        		// re-enabled by activateCodeCongressButton. This path calls
	        		// llamadaLinkCongress directly, so it does not touch imgBtnEnterCode.
	        		if(EditTextCode.getText().length() > 0 && EditTextCode.getText().length() > 0)
	        		{
	        			TextView_Entrar.setEnabled(false);
	        		    llamadaLinkCongress(EditTextCode.getText().toString(), false);
	        		}
	    			else
	    			{
	    				FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
	    			}
	    		}
	    		else
	    			FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
	    	}
	    });	
	}

	//--------------------------------------------------------------------------------------------------------
	//--------------------------------------------------------------------------------------------------------
	
	public static void ontouchTextView(final TextView textview)
    {
    	// Reloads the same button image on press, and on release or cancel. Returning false leaves
    	// the event unconsumed, so the click listener still fires.
    	textview.setOnTouchListener(new View.OnTouchListener() 
    	{   						
			public boolean onTouch(View v, MotionEvent pepe)
	        {				
				if(pepe.getAction()==MotionEvent.ACTION_DOWN)
				{
					Funciones_Utilidades.Obtener_Image_Template(context, TextView_Entrar, 4 , "BACKGROUND_ENTER_BUTTON_MY_EVENTS_IMAGE", Utils.getTamanioImageDownload(3, context), ancho_boton, altura_boton, 0, 0);
				}
				else if(pepe.getAction()==MotionEvent.ACTION_UP || pepe.getAction()==MotionEvent.ACTION_CANCEL)
	        	{
					Funciones_Utilidades.Obtener_Image_Template(context, TextView_Entrar, 4 , "BACKGROUND_ENTER_BUTTON_MY_EVENTS_IMAGE", Utils.getTamanioImageDownload(3, context), ancho_boton, altura_boton, 0, 0);
	        	}
				return false;
	        }
    	});
    }	
	
	public static void llamadaLinkCongress(String congressCodeOrId, boolean isPublic)
	{	
		// The progress dialog opens before the request, and onResponse closes it on the error
		// paths and after the user menu reply.
		if (!Funciones_aux.NoHayConexion(MenuManager.getMe()))				// Si Hay conexion
		{	
			Loading.progressDialogShow(context);

			// Replies go to net, the latest fragment. isPublic is true when the first argument is
			// a list item's id and false when it is typed text.
			WebServices webservice = new WebServices(MenuManager.getMe(), net, 0);
			webservice.linkCongress(congressCodeOrId, isPublic);
		}	    			
		else		
		{
			// Offline, no request is sent, so the SR1 enter button is re-enabled here.
			imgBtnEnterCode.setEnabled (true);
			FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
		}
	}

	private static void callLinkCongressWithCode(String codeCongress) {
		// A null or empty code stops here with a MUST_FILL_FIELDS toast. Otherwise the SR1 button
		// is disabled until activateCodeCongressButton runs.
		if(codeCongress != null && codeCongress.length()>0) {
			imgBtnEnterCode.setEnabled(false);
			llamadaLinkCongress(codeCongress, false);
		}
		else
		{
			FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
		}
	}

	//--------------------------------------------------------------------------------------------------------
	//--------------------------------------------------------------------------------------------------------
	//--------------------------------------------------------------------------------------------------------

	@Override
	public void onResponse(int success, String content, int whoIsCalling) {

		// Dispatches replies by whoIsCalling. A success other than 0 counts as failure for every
		// caller: it re-enables the button, closes the dialog and shows a connection error.
		Logger.debugSR1_Full("LOGTAG", "onresponse fragment my event " + whoIsCalling + ":" + content, "");

		// Drops a trailing literal null stuck onto the reply, so {"data":1}null becomes
		// {"data":1}. A reply that is exactly null (4 chars) is left as is, since more than 4
		// chars are required.
		if (content != null && content.length() > 4 && content.substring(content.length() - 4, content.length()).equals("null")) {
			content = content.substring(0, content.length() - 4);
		}

		if (success != 0) {
			activateCodeCongressButton();
			Loading.progressDialogClose();
			FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_CONNECTION"));
		}
		else if (whoIsCalling == 5) {

			// A failed link reply is reported as EVENT_NOT_FOUND and ends the flow.
			if (!UtilsLoginAndUpdate.getSuccess(content))
			{
				Loading.progressDialogClose();
				FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "EVENT_NOT_FOUND"));
				activateCodeCongressButton();
			}
			else
			{
				// The congress id is kept for alEventoNuevo. If parsing fails it is -1, and that
				// value is still passed to getEventInfo.
				id_congress_recien_linkado = getCongress(content);
				
				if (Funciones_aux.NoHayConexion(context)) {
					activateCodeCongressButton();
					Loading.progressDialogClose();
					FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
				}
				else
				{
					getEventInfo(id_complex, id_congress_recien_linkado);
				}
			}
		}
		else if (whoIsCalling == 94) {
			// Event info reply: a failure ends the flow with an error toast. On success, the event
			// node is stored through respuestaUserSync and the user menu is requested if there is
			// a connection.
			if (!UtilsLoginAndUpdate.getSuccess(content))
			{
				Loading.progressDialogClose();
				FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"));
				activateCodeCongressButton();
			} else {

				content = FuncionesEventsParseo.getEventNodePath(content);

				UtilsLoginAndUpdate.respuestaUserSync(context, content, id_complex, 1, false, false);

				Logger.debugSR1_Full("EVENTINFO", content, "");

				if(!Funciones_aux.NoHayConexion(context))										// Si hay conexion
					getUsersMenu(id_complex);
				else
				{
					activateCodeCongressButton();
					Loading.progressDialogClose();
					FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
				}
			}
		}

		else if (whoIsCalling == 97)
		{

			// The user menu reply ends the chain, so the button and dialog are released before the
			// menu is processed.
			activateCodeCongressButton();

			content = FuncionesEventsParseo.getUserMenuNodePath(content);

			Loading.progressDialogClose();

			Logger.debugSR1_Full("USERS_MENU", content, "");
			boolean flagupdatemenu = UtilsLoginAndUpdate.respuestaUserSync(context, content, id_complex, 1, false, false);

			// With a side menu, the sync result is recorded and the meet-me, schedule and request
			// texts are refreshed from the new content.
			if (TemplateType.esMenuLateral()) {
				Clase_Gestion_Menu_Lateral.setUpdateUserSyncMenuLateral(flagupdatemenu);
				UtilsRefresco.refrescoMeetmeOnResponse(content, context, true);
				UtilsRefresco.refrescaTextosSchedule(true, content);
				UtilsRefresco.refrescaTextosRequests(true);
			}

			try {
				// Removes this sync from the list of running background updates. Only when that
				// list is empty are the identity sent and the side menu rebuilt.
				Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");

				if (Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size() == 0) {

					try {
						Gestion_Eventos.SendIdentity(context);
					} catch (Exception e) {
					}

					if (TemplateType.esMenuLateral())
						Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The welcome popup is shown even if the bookkeeping above threw; its OK option leads
			// to alEventoNuevo.
			popupWelcome();
		}
		else if (whoIsCalling == 104)
		{

			// The event list is cached only when online, then shown; the offline path reads that
			// cache in getSharedPreferencesListEvent.
			Logger.debugSR1_Full("EVENT_LIST", content, "");

			if(!Funciones_aux.NoHayConexion(context))
			{
				setSharedPreferencesListEvent(id_complex, content);
			}

			showEventList(content);
		}
	}

	/**
	 * Parses and shows the list only for template 4; other templates ignore it. It can be called
	 * from the thread in getEventList, so all view changes are posted to the list's UI queue.
	 */
	public void showEventList(String jsonEventList)
	{
		switch (id_Template) {

			case 4:

				itemEventList = FuncionesEventsParseo.getEventsFromEstablishment(context, jsonEventList);
				final AdapterEventList adapterEventList = new AdapterEventList(context, itemEventList);

				// The count is fixed here so the posted code sizes the list for this data set.
				final int eventListCount = itemEventList.size();

				listViewEvents.post(new Runnable() {
					@Override
					public void run() {
						listViewEvents.setAdapter(adapterEventList);
						// The height is set explicitly to the count times 24% of the screen
						// height, so every row is laid out inside the ScrollView. For example, 3
						// events on a 2000 px screen give 3 * 480 = 1440 px. The fraction is cast
						// to int before multiplying.
						LinearLayout.LayoutParams paramsListView = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, (eventListCount * (int) (Utils.getHeightDevice(context) * 0.24)));
						listViewEvents.setLayoutParams(paramsListView);
						adapterEventList.notifyDataSetChanged();

						// After 100 ms the page is scrolled to the top, and only then is the list
						// made visible.
						scrollView.postDelayed(new Runnable() {
							@Override
							public void run() {
								scrollView.fullScroll(ScrollView.FOCUS_UP);
								listViewEvents.setVisibility(View.VISIBLE);
							}
						}, 100);
					}
				});
				break;
		}
	}

	/**
	 * Reads data.congress from the reply. data is turned into a string and parsed again, so this
	 * works whether data holds an object or a JSON string of one. A parse error or a missing key
	 * returns -1.
	 */
	public static int getCongress(String content)
	{
		int id_congress = -1;

		try
		{
			JSONObject jsoncont = new JSONObject (content);
			JSONObject jsondata = new JSONObject (jsoncont.get("data").toString ());
			id_congress = jsondata.getInt("congress");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return id_congress;
	}


	public void getEventList(final int idComplex){

		// A new thread keeps the connectivity check and the call or cache read off the UI thread;
		// showEventList posts its view work back.
		Thread getEventListThread = new Thread()
		{
			@Override
			public void run()
			{
				if (!Funciones_aux.NoHayConexion(context))			// Si Hay conexion
				{
					FuncionesEvents.callGetEventlist(MenuManager.getMe(), net, idComplex);
				}
				else
				{
					// Offline, the last cached list for this establishment is shown, if there is
					// one.
					getSharedPreferencesListEvent(idComplex);
				}
			}
		};

		getEventListThread.start();
	}

	public void getSharedPreferencesListEvent(int idComplex){

		// One preferences file holds one JSON list per establishment, keyed by the id as text, the
		// same scheme setSharedPreferencesListEvent writes.
		SharedPreferences sharedPreferencesListEvent = context.getSharedPreferences(   					// La primera vez entrará para crear el Share
				"PREFERENCES_EVENT_LIST", Context.MODE_MULTI_PROCESS);
		if(sharedPreferencesListEvent != null)
		{
			String unreadNotificationsString = sharedPreferencesListEvent.getString(Integer.toString(idComplex), "");
			// The empty default means nothing was cached, so nothing is shown.
			if(unreadNotificationsString.length() > 0){
				showEventList(unreadNotificationsString);
			}
		}
	}

	public void setSharedPreferencesListEvent(int idComplex, String jsonEventList){

		try
		{
			SharedPreferences sharedPreferencesListEvent = context.getSharedPreferences("PREFERENCES_EVENT_LIST", Context.MODE_MULTI_PROCESS);

			if(sharedPreferencesListEvent != null)
			{
				// apply writes in the background; a newer list for the same id replaces the older
				// one.
				sharedPreferencesListEvent.edit().putString(Integer.toString(idComplex), jsonEventList).apply();
			}
		}
		catch (Exception e)
		{
			Logger.debugSR1_Full("EXCEPTION", "saveNotificationsToSharedPreferences " + e.getMessage(), "");
		}

	}

	/**
	 * Called after a successful link with the parsed congress id, or -1 if parsing failed.
	 */
	public void getEventInfo(int idComplex, int idCongress)
	{
		FuncionesEvents.callGetEventInfo(MenuManager.getMe(), net, idComplex, idCongress);
	}

	/**
	 * Called only from the event info branch, after the data has been stored and a connection has
	 * been confirmed.
	 */
	public void getUsersMenu(int idComplex)
	{
		FuncionesEvents.callUsersMenu(MenuManager.getMe(), net, idComplex);
	}

	public void activateCodeCongressButton()
	{
		// Posting to the main looper lets the button be re-enabled from whichever thread
		// onResponse runs on.
		Handler mainHandler = new Handler(context.getMainLooper());

		Runnable myRunnable = new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// Template 4 uses imgBtnEnterCode, and every other template, 7 included, uses
					// TextView_Entrar. The null checks cover a view that has not been built.
					switch (id_Template)
					{
						default:

							if (TextView_Entrar != null)
							{
								TextView_Entrar.setEnabled (true);
							}

						break;

						case 4:

							if (imgBtnEnterCode != null)
							{
								imgBtnEnterCode.setEnabled(true);
							}
							break;

					}
				}
				catch (Exception e) {}
			}
		};

		mainHandler.post(myRunnable);
	}

	//----------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------
	//---------------------------- PopUps y condiguraciones enviadas desde los listener de los alerts ------------------------------

	@Override
	public void optionTabButtonAction(String identificador, int option)
	{
		Logger.debugSR1_Full("EVENT", "optionuser: "+identificador+" OPTION: "+option, "");

		// Only the OK button (option 1) of the welcome popup acts.
		if (identificador.equals(ManagerInterno.TIPO_POUP_WELCOME_EVENT))
		{
			if (option == 1)
			{
				alEventoNuevo();
			}
		}
	}	

	public static void alEventoNuevo()
	{
		// Clearing the navigation store first leaves the event entry as its only element.
		Almacen_Navegacion.Limpiar_Array();

		TreeMap<String,String> parametros_tree_catalogo= new TreeMap<>();
		// Parameters for module 85: map 1, the linked congress id as item, and the current
		// establishment.
		parametros_tree_catalogo.put("map", String.valueOf(1));
		parametros_tree_catalogo.put("item", String.valueOf(id_congress_recien_linkado));
		parametros_tree_catalogo.put("establishment", String.valueOf(MenuManager.establishment.getid_Establishment()));

		int id_modulo_congress = 85;

		Navegacion navegacion_catalogo = new Navegacion(id_modulo_congress, 0, parametros_tree_catalogo);
		Almacen_Navegacion.Aniadir_Elemento(navegacion_catalogo);

		// context must be a FragmentActivity to supply the fragment manager; the module id also
		// serves as the tag.
		ManagerInterno.show(id_modulo_congress, ((FragmentActivity)context).getSupportFragmentManager(), 10, 0, String.valueOf(id_modulo_congress));
	}

	/**
	 * The title is the complex name and the body is WELCOME_TO_EVENT, with a single OK button
	 * whose choice comes back through optionTabButtonAction. Failures are swallowed.
	 */
	public static void popupWelcome()
	{
		try
		{
			AlertSR1 dialog = new AlertSR1();
			TreeMap<String,String> parametros_tree= new TreeMap<>();
			parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
			dialog.init(context, ManagerInterno.TIPO_POUP_WELCOME_EVENT, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WELCOME_TO_EVENT"), 0, 0, parametros_tree);
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		}
		catch (Exception e){}
	}

	/**
	 * Two buttons keyed 1 and 2; the choice comes back through optionTabButtonActionExtends.
	 * Cancelable is set after show, so the dialog can also be dismissed without choosing.
	 */
	public static void popupInsertPrivateCode() {
		try {
			AlertSR1 dialog = new AlertSR1();
			TreeMap<String, String> parametros_tree = new TreeMap<>();
			parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VALIDATE"));
			parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CLOSE"));
			dialog.init(context, ManagerInterno.TIPO_POUP_EVENT_INSERT_CODE, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CONGRESS_NOT_PUBLIC_ALERT_TEXT"), "", 0, 20, parametros_tree);
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
			dialog.setCancelable(true);
		} catch (Exception e) {
		}
	}


	/**
	 * The background step does nothing and returns true. The task only defers filling the template
	 * to onPostExecute, which posts the fill to the UI thread through MenuManager's activity.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>
	{	    																				
        public CargandoInfoSegundoPlano ()
        { }	    
        
        protected void onPreExecute()
        {}
        
        @Override
        protected void onPostExecute(Boolean success)
        {        	
        	switch (id_Template)
    		{
	    		case 7:
	    		
	    			try
	    			{
	    				MenuManager.getMe().runOnUiThread(new Runnable()
	    				{
	    					public void run()
	    				    {
	    						NavegacionMenuManager.setBackTabNuevoManager ();
			    				Cargar_Info_Template_Parques();
	    				    }
	    				});  
	    			}
	    			catch (Exception e){}
	    			
    			break;

				case 4:

					try {
						MenuManager.getMe().runOnUiThread(new Runnable() {
							public void run() {
								// When the nav bar texts have been changed, the title is replaced
								// by module 12's name, provided that name passes Utils.checkStr.
								if(Clase_Configuracion.navbar_tx_cambiados && id_Template == 4)
								{
									String namenavbar = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(12, context);
									if (Utils.checkStr(namenavbar))
										Gestion_Nav_Bar.ChangeTextNavBar(namenavbar);
								}

								// Sets the back action before filling the template.
								NavegacionMenuManager.setBackTabNuevoManager();
								Cargar_Info_Template_SR1();
							}
						});
					} catch (Exception e) {
					}

					break;
    		}
        }
        
        @Override
        protected Boolean doInBackground(Integer... params)
        {        
            return true;
        }   
    }
}
