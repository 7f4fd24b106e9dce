/*
 * Builds and runs a guest login screen as a support-library Fragment, creating every view in code
 * and sizing it from the device's width and height. onCreateView builds the view tree through
 * CargarTemplate, reads back-navigation parameters and starts CargandoInfoSegundoPlano, whose
 * onPostExecute calls Cargar_Info_Template_SR1 to style the fields, choose a layout for the
 * establishment's login type and wire the enter button. The enter button either starts a PMS
 * authenticator request or calls UtilsLoginAndUpdate.loginUpdateFunction, and network results come
 * back through onResponse keyed by a caller id. Date pickers and alert dialogs report back through
 * optionTabButtonActionExtends and onResponse_alert, which forward to Funciones_PMS. Most widgets
 * and the chosen dates are static fields, so every instance shares them; onDestroy nulls only view
 * and Layout_Fondo.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.alertas.Wheel_Picker;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.UtilsImagesBBDD;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Funciones_PMS;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.loading.AlertWaiting;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.update.UpdateData;

/**
 * Implements several callback interfaces so that one object receives network results (onResponse,
 * onResponseBooking), tab-bar actions, picker results (optionTabButtonActionExtends) and alert
 * answers (onResponse_alert); onCreateView publishes the instance through net and response_Alert
 * for that purpose.
 */
public class FragmentLogin extends Fragment implements TabButtonControl, NetworkInterface, FragmentControlExtends, NetworkInterfaceBooking, FragmentControl, Response_Alert
{
	/**
	 * Root of the built view tree, returned from onCreateView. Being static it is shared across
	 * instances, which is why onDestroy strips its drawables and sets it to null.
	 */
	static View view							= null;
	TextView TextView_Entrar;

    TextView TextView_Introduccion;
    
	/**
	 * Vertical content column inside the scroll view; Cargar_Info_Template_SR1 loads the login
	 * background image onto it.
	 */
	static LinearLayout Layout_Fondo;	
	/**
	 * Context of the container, set in onCreateView after the template is built and used by the
	 * static builders and by the callbacks.
	 */
	static Context context;
	static int ID_Modulo;
	static ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo = new ArrayList<Modulo_Generico>();
	static ArrayList<Categories_Modulo> Obtener_Categorias_Modulo = new ArrayList<Categories_Modulo>();
	static int id_Template						= 0;
	static int TipoCategoria 					= 1;
	static int TipoSinCategoria 				= 0;
	static boolean Estoy_EnCategoria_ITEMS		= false;
	
	/**
	 * Horizontal row that receives the two date buttons added by selectoresFechas or
	 * selectoresFechasPMS; it stays empty for login types that use no dates.
	 */
	static LinearLayout Relative_Intermedio;
	/**
	 * Row for the terms checkbox; created with height 0 and only given altura_boton of height by
	 * terminosYCondiciones.
	 */
	static LinearLayout Relative_Terms;
	/**
	 * Spacer of altura_boton height under the terms row; terminosYCondiciones collapses it to 0
	 * while growing the terms row by the same height, so the column's total height does not
	 * change.
	 */
	static FrameLayout Relative_Separacion;
	
	static TextView TextView_checkin;
	static TextView TextView_checkout;
	/**
	 * Dates chosen in the pickers, in the form returned by UtilsDates.vueltaALaDate. Being static,
	 * a value picked on an earlier visit stays until the picker sets it again or the enter handler
	 * clears it for login types without dates.
	 */
	static String checkinautologin;
	static String checkoutautologin;
	
	static TextView TextViewHabitacion;
	static TextView TextViewPassword;
	static EditText EditTextHabitacion;
	static EditText EditTextPassword;
	
	static TextView TextViewAutologinPassDescription;
	static TextView TextViewAutologinPass;
	static EditText EditTextAutologinPassword;
	
	/**
	 * Values passed to pulsa_fecha to choose which date dialog opens.
	 */
	public static final int CHECKIN_TYPE = 1;
	public static final int CHECKOUT_TYPE  = 2;
	/**
	 * Cleared on each onCreateView and filled from the room field only on the type 3 path; passed
	 * on to Funciones_PMS.Gestion_ActionExtends.
	 */
	static String RoomNumber;
	
	/**
	 * Action identifiers handed to the wheel picker; optionTabButtonActionExtends compares the
	 * returned identifier with these to know which date was chosen.
	 */
	static String Identificador_Action_Picker_Date_checkIn = "Login_Identificador_Action_Picker_DateCheckIn"; 
	static String Identificador_Action_Picker_Date_checkOut = "Login_Identificador_Action_Picker_DateCheckOut"; 
	static int Identificador_View_Picker_Date_checkIn;
	static int Identificador_View_Picker_Date_checkOut;
	/**
	 * Id taken once, when the class loads, and passed to Funciones_PMS.Gestion_PMS_Authenticator
	 * with the PMS reply.
	 */
	static int Identificador_View_Picker_PMS = Utils.getNumberId() ;
	
	static CacheImageView ImageView_Principal_Destacada;	
	
	/**
	 * Sizes shared by the layout builders, all fractions of the screen (see Cargar_Template_SR1);
	 * altura_boton is recomputed by the date and terms builders with the same formula.
	 */
	static int altura_boton;
	static int m_w;
	static int m_h;
	static int m_h_big;
	int altura_texto;
	int ancho_boton;
	/**
	 * Set in onCreateView from MenuManager.user_info.checkUserIsClientInComplex.
	 */
	public static boolean isUser = false;
	/**
	 * Parsed from the last navigation entry in onCreateView and left at -1 when absent or
	 * unparsable; the enter handler compares them with the ManagerInterno parameter values to pick
	 * the redirection.
	 */
	int back_Action = -1;
	int back_Redirection = -1;
	/**
	 * Point at the current instance after onCreateView, so static code and the requests started
	 * through Funciones_PMS and UtilsLoginAndUpdate report back to it.
	 */
	public static NetworkInterface net = null;
    static Response_Alert response_Alert = null;
	static ScrollView ScrollView_General;
	/**
	 * Gate checked by the enter button: reset to false on each onCreateView, set true directly
	 * when no terms are required, otherwise flipped by the checkbox built in terminosYCondiciones.
	 */
	static boolean terminos_aceptados = false;
	/**
	 * Releases the drawables of the static view tree and drops the static references to it, so the
	 * class no longer holds the destroyed fragment's views; System.gc is only a request. Any
	 * exception during cleanup is ignored.
	 */
	@Override
	public void onDestroy() 
	{
		super.onDestroy();			
		try
		{
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo = null;		
			view = null;
			System.gc();
		}		
		catch(Exception ex)
		{
		}
	}
	
	
    /**
     * Order matters: the view tree is built first so that the info task's onPostExecute, which
     * runs on the UI thread after this method returns, finds the widgets in place. Setup failures
     * are swallowed and the method still returns view, which is null if building failed on a first
     * visit.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
		super.onSaveInstanceState(savedInstanceState);
		try
		{
			// isUser and the template id are read before building; an exception anywhere in this
			// block also skips the nav-bar setup below it, but not the steps after the catch.
			isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
			id_Template = TemplateType.getTemplateEstablishment();
			CargarTemplate(container,id_Template);
			
			context = container.getContext();
			
			// Per-visit reset, then the nav bar keeps only its left button, gets the LOGIN title,
			// and 61 is registered as the current view id.
			RoomNumber = "";
			back_Action = -1;
			back_Redirection = -1;
			Gestion_Nav_Bar.HideALLOnlyLeft();			
			Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN"));
			ManagerInterno.setCurrentView(61);
			NavegacionMenuManager.setBackTabNuevoManager("CLOSE_ICON_NAVBAR_AUTOLOGIN_IMAGE");

		}
		catch(Exception ex)
		{
			
		}
		// Cleared here so an earlier visit's acceptance never carries over;
		// Cargar_Info_Template_SR1 sets it true again when no terms are required.
		terminos_aceptados = false;
		
		// The instance must be published before any request starts from this screen, since replies
		// and alert answers are routed through these fields.
		net = this;
		response_Alert = this; 
		try
		{
			// The info task starts only when the navigation store has a last element, or when
			// reading its booking parameter throws; with no element the fields are never styled
			// and the enter button gets no listener.
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null)
			{
				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				back_Action = Integer.valueOf(nav.Obtener_Parametro(ManagerInterno.PARAMETER_NAV_LOGIN_BOOKING));
				
				// Parsed in its own try so a missing or non-numeric redirection value leaves
				// back_Redirection at -1 without skipping the task.
				try
				{
					back_Redirection = Integer.valueOf(nav.Obtener_Parametro(ManagerInterno.PARAMETER_NAV_LOGIN_MEETME));
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
							
				new CargandoInfoSegundoPlano().execute();
			}
		}
		catch(Exception ex)
		{
			new CargandoInfoSegundoPlano().execute();
			ex.printStackTrace();
		}
		AnalyticsUtils.setScreenAnalytics("Login", context, true);   
		return view;
    }




	/**
	 * Pops the navigation store back to the previous view; any error is ignored.
	 */
	@Override
	public void backTabButtonAction()
	{
		try
		{
			Almacen_Navegacion.Back_Navegation_View();
		}
		catch(Exception e)
		{
			
		}
	}

	@Override
	public void nextTabButtonAction()
	{
	}
	

	/**
	 * Every template id, including 4, 5 and 7, builds the same layout through Cargar_Template_SR1.
	 * If the builder throws, view keeps whatever it held before and that is returned.
	 */
	public View CargarTemplate(ViewGroup container,int id_Template)
	{
		switch(id_Template)
		{
			case 7:				
				try
				{
					view = Cargar_Template_SR1(container);
				}
				catch(Exception ex)
				{					
				}
			break;
			case 4:
				try
				{
					view = Cargar_Template_SR1(container);
				}
				catch(Exception ex)
				{
				}
			break;
			case 5:
				try
				{
					view = Cargar_Template_SR1(container);
				}
				catch(Exception ex)
				{
				}
			break;
			default: 
				try
				{
					view = Cargar_Template_SR1(container);					
				}				
				catch(Exception ex)
				{	
				}
			break;
		}
		return view;
	}



	/**
	 * Worked sizes for a 1000 x 2000 px screen: altura_boton 200, altura_texto 80, m_w 30, m_h_big
	 * 80, m_h 20, and ancho_boton 1000 - 60 = 940. The first lines read the static context, so it
	 * must already hold a Context when this runs.
	 */
	public View Cargar_Template_SR1(ViewGroup container) 
	{
		altura_boton = (int)(Utils.getHeightDevice(context)*0.1);
		altura_texto = (int)(Utils.getHeightDevice(context)*0.04);

		m_w = (int)(Utils.getWidthDevice(context)*0.03);
		m_h_big = (int)(Utils.getHeightDevice(context)*0.04);
		m_h = (int)(Utils.getHeightDevice(context)*0.01);

		ancho_boton = Utils.getWidthDevice(context)-(m_w*2);

		Log.i("testin app4", "sizes "+m_w+" "+m_h_big+" "+m_h);
		LinearLayout.LayoutParams paramsExample;
		LinearLayout.LayoutParams paramsExample2;
		LinearLayout.LayoutParams paramsExample3;

		// This local context from the container shadows the static field for the rest of the
		// method.
		Context context = container.getContext();	
		LinearLayout Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);

		ScrollView_General = new ScrollView(context);	

		FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);

		Layout_Fondo = new LinearLayout(context);		
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);			
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);		
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		// Minimum height of 90% of the screen keeps the column tall even when few fields are
		// shown.
		Layout_Fondo.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.9));

		LinearLayout Linear_Superior = new LinearLayout(context);
		Linear_Superior.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp_Relative_Superior = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp_Relative_Superior.setMargins(0, m_h_big, 0, 0);
		Linear_Superior.setLayoutParams(lp_Relative_Superior);
		Layout_Fondo.addView(Linear_Superior);
		
		LinearLayout.LayoutParams paramstext = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		paramstext.setMargins(m_w, m_h_big, m_w, 0);

		LinearLayout.LayoutParams paramsedit = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, altura_boton);
		paramsedit.setMargins(m_w, m_h, m_w, m_h);

		LinearLayout.LayoutParams paramsbutton = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, altura_boton);
		int type_authentication_actual_int = MenuManager.establishment.getlogin_type();
		// For login type 3 the password label and field are collapsed later, and the enter
		// button's top margin grows by one field and two label heights; on the screen above 80 +
		// 200 + 2 * 80 = 440 px instead of 80.
		int top_height = m_h_big;
		if(type_authentication_actual_int == 3)
		{
			top_height = top_height + altura_boton + altura_texto*2;
		}
		paramsbutton.setMargins(m_w, top_height, m_w, m_h);

		// Welcome label at the top; its text is set later from the WELCOME_TO string, the
		// establishment name and a prompt chosen by login type.
		TextView_Introduccion = new TextView(getActivity());
		LinearLayout.LayoutParams lp_TextView_Introduccion = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);					
		TextView_Introduccion.setLayoutParams(lp_TextView_Introduccion);		
		Linear_Superior.addView(TextView_Introduccion);

		TextViewHabitacion = new TextView(context);
		TextViewHabitacion.setLayoutParams(paramstext);
		Linear_Superior.addView(TextViewHabitacion);
		TextViewHabitacion.setMinHeight(altura_texto);

		EditTextHabitacion = new EditText(context);
		EditTextHabitacion.setLayoutParams(paramsedit);
		Linear_Superior.addView(EditTextHabitacion);

		TextViewPassword = new TextView(context);
		TextViewPassword.setLayoutParams(paramstext);
		Linear_Superior.addView(TextViewPassword);
		TextViewPassword.setMinHeight(altura_texto);

		EditTextPassword = new EditText(context);
		EditTextPassword.setLayoutParams(paramsedit);
		Linear_Superior.addView(EditTextPassword);
		
		// Third set of views (description, label, input) for login type 8 only;
		// Cargar_Info_Template_SR1 gives all three 0 x 0 params for other types.
		TextViewAutologinPassDescription = new TextView(context);
		TextViewAutologinPassDescription.setLayoutParams(paramstext);
		Linear_Superior.addView(TextViewAutologinPassDescription);
		TextViewAutologinPassDescription.setMinHeight(altura_texto);

		TextViewAutologinPass = new TextView(context);
		TextViewAutologinPass.setLayoutParams(paramstext);
		Linear_Superior.addView(TextViewAutologinPass);
		TextViewAutologinPass.setMinHeight(altura_texto);

		EditTextAutologinPassword = new EditText(context);
		EditTextAutologinPassword.setLayoutParams(paramsedit);
		Linear_Superior.addView(EditTextAutologinPassword);
		
		Relative_Intermedio = new LinearLayout(context);
		Relative_Intermedio.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp_Relative_Intermedio = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, altura_boton);
		lp_Relative_Intermedio.setMargins(m_w, m_h_big, m_w, 0);
		Relative_Intermedio.setLayoutParams(lp_Relative_Intermedio);
		Relative_Intermedio.setGravity(Gravity.CENTER_VERTICAL);

		// Children of Layout_Fondo in order: top fields, date row, terms row, spacer, then the
		// enter button row.
		Layout_Fondo.addView(Relative_Intermedio);

		Relative_Terms = new LinearLayout(context);
		Relative_Terms.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp_Relative_Terms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
		lp_Relative_Terms.setMargins(m_w, 0, m_w, m_h);
		Relative_Terms.setLayoutParams(lp_Relative_Terms);
		Relative_Terms.setGravity(Gravity.CENTER_VERTICAL);

		Layout_Fondo.addView(Relative_Terms);

		Relative_Separacion = new FrameLayout(context);
		LinearLayout.LayoutParams lp_Relative_Separacion = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, altura_boton);
		Relative_Separacion.setLayoutParams(lp_Relative_Separacion);		
		Layout_Fondo.addView(Relative_Separacion);

		LinearLayout Relative_Inferior = new LinearLayout(context);
		Relative_Inferior.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp_Relative_Inferior = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);					
		Relative_Inferior.setLayoutParams(lp_Relative_Inferior);
		Layout_Fondo.addView(Relative_Inferior);

		TextView_Entrar = new TextView(context);		
		TextView_Entrar.setLayoutParams(paramsbutton);
		Relative_Inferior.addView(TextView_Entrar);

		paramsExample = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, altura_boton);
		paramsExample.setMargins(m_w,0, m_w, m_h);

		paramsExample2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, altura_boton);
		paramsExample2.setMargins(m_w,0, m_w, m_h);

		paramsExample3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, altura_boton);
		paramsExample3.setMargins(m_w,m_h_big, m_w, m_h);

		ScrollView_General.addView(Layout_Fondo);
		Layout_root.addView(ScrollView_General);

		return Layout_root;			
	}


	/**
	 * Fills the widgets built by Cargar_Template_SR1, so it must run after it, on the UI thread;
	 * it is reached from the info task's onPostExecute. The login type, read from
	 * MenuManager.establishment, decides which fields stay, the keyboard action chain, the label
	 * keys, whether date buttons are added and the welcome prompt, and the method ends by wiring
	 * the enter button.
	 */
	public void Cargar_Info_Template_SR1(int Tipo) 
	{			
		Funciones_Utilidades.Obtener_Image_Template_Plus(context,Layout_Fondo,2,"MAIN_BACKGROUND_LOGIN_IMAGE",Utils.getTamanioImageDownload(3, context),Utils.getWidthDevice(context),Utils.getHeightDevice(context),0,0,2);
	
	
		Funciones_Utilidades.Pon_Atributos_texto(context,"VALUE_TYPED_FIELD_LOGIN_FONT",EditTextHabitacion,5,19,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
		Funciones_Utilidades.Pon_Atributos_texto(context,"VALUE_TYPED_FIELD_LOGIN_FONT",EditTextPassword,5,19,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
		
		Funciones_Utilidades.Obtener_Image_Template_Plus(context,EditTextHabitacion,5,"BACKGROUND_FIELD_LOGIN_IMAGE",Utils.getTamanioImageDownload(3, context),ancho_boton,altura_boton ,0,0,2);
		Funciones_Utilidades.Obtener_Image_Template_Plus(context,EditTextPassword,5,"BACKGROUND_FIELD_LOGIN_IMAGE",Utils.getTamanioImageDownload(3, context),ancho_boton,altura_boton ,0,0,2);
		
		int type_authentication_actual_int = MenuManager.establishment.getlogin_type();
		
		// Views not needed are given 0 x 0 layout params rather than being removed, so they stay
		// in the tree but take no space.
		if(type_authentication_actual_int == 8)
		{
			Funciones_Utilidades.Pon_Atributos_texto(context,"VALUE_TYPED_FIELD_LOGIN_FONT",EditTextAutologinPassword,5,19,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
			Funciones_Utilidades.Obtener_Image_Template_Plus(context,EditTextAutologinPassword,5,"BACKGROUND_FIELD_LOGIN_IMAGE",Utils.getTamanioImageDownload(3, context),ancho_boton,altura_boton ,0,0,2);
			EditTextAutologinPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
			EditTextAutologinPassword.setSingleLine();
		}
		else
		{
			EditTextAutologinPassword.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
			TextViewAutologinPass.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
			TextViewAutologinPassDescription.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}
		
		Funciones_Utilidades.Obtener_Image_Template_Plus(context,TextView_Entrar,4,"BACKGROUND_ENTER_BUTTON_LOGIN_IMAGE",Utils.getTamanioImageDownload(3, context),ancho_boton,altura_boton ,0,0,2);
			
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ENTER_LOGIN"), context,"TEXT_ENTER_BUTTON_LOGIN_FONT",TextView_Entrar,4,17,0,0,0,0);

		// Keyboard action chain per type: type 3 ends at the room field with DONE and collapses
		// the password pair; other types go room NEXT then password DONE, and type 8 overrides the
		// password to NEXT so the keyboard moves on to the third field.
		if(type_authentication_actual_int == 3)
		{
			EditTextHabitacion.setImeOptions(EditorInfo.IME_ACTION_DONE);
			EditTextHabitacion.setSingleLine();
			EditTextPassword.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
			TextViewPassword.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}
		else
		{
			EditTextHabitacion.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			EditTextHabitacion.setSingleLine();
		}
		
		EditTextPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
		EditTextPassword.setSingleLine();
		
		if(type_authentication_actual_int == 8)
		{
			EditTextPassword.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			EditTextPassword.setSingleLine();
		}

		// When terms are not needed the flag is set true here, so the enter handler's terms check
		// passes without a checkbox.
		if(Utils.isClubMed(context) || MenuManager.establishment.getTermsAndConditionsRequired())
		{
			terminosYCondiciones();
		}
		else
		{
			terminos_aceptados = true;
		}


		Logger.debugSR1_Basic("geo",type_authentication_actual_int+" "+Funciones_aux.obtener_posicionShared(context)+" "+MenuManager.establishment.getautologinRadio()+" "+MenuManager.establishment.getlatitud()+" "+MenuManager.establishment.getlongitud());
		// Default prompt key for the welcome text; replaced below by the branch matching the login
		// type.
		String keyStrlogin = "LOGIN_REQUEST_PASS";
		// Type 1 with the position flag from Funciones_aux, or type 7, labels the fields as name
		// and room number and adds date buttons; type 8 does the same plus the hotel password
		// labels; type 3 asks for the room only with the PMS date buttons; any other type asks for
		// room and a masked password.
		if( (type_authentication_actual_int == 1 && Funciones_aux.obtener_posicionShared(context) ) || type_authentication_actual_int == 7)
		{
			Logger.debugSR1_Basic("loginkey","loginkey 1");
			keyStrlogin = "MAIN_WE_NEED_THIS_DATA";
			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MAIN_NAME_AS_PROVIDED"), context,"TITLE_FIELD_LOGIN_FONT",TextViewHabitacion,4,19,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_ROOM_NUMBER"), context,"TITLE_FIELD_LOGIN_FONT",TextViewPassword,4,19,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
			selectoresFechas();
		}
		else if( type_authentication_actual_int == 8)
		{
			keyStrlogin = "MAIN_WE_NEED_THIS_DATA";
			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MAIN_NAME_AS_PROVIDED"), context,"TITLE_FIELD_LOGIN_FONT",TextViewHabitacion,4,19,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_ROOM_NUMBER"), context,"TITLE_FIELD_LOGIN_FONT",TextViewPassword,4,19,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_PASSWORD"), context,"TITLE_FIELD_LOGIN_FONT",TextViewAutologinPass,4,19,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "PLEASE_INSERT_PASSWORD_PROVIDED_HOTEL"), context,"TITLE_FIELD_LOGIN_FONT",TextViewAutologinPassDescription,4,19,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
			selectoresFechas();
		}
		else if( type_authentication_actual_int == 3 )
		{
			Logger.debugSR1_Basic("loginkey","loginkey 2");
			keyStrlogin = "LOGIN_PMS_ROOM";
			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_ROOM_NUMBER"), context,"TITLE_FIELD_LOGIN_FONT",TextViewHabitacion,4,19,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
			// Hidden as well as collapsed, so nothing of the password field shows for type 3.
			EditTextPassword.setVisibility(View.INVISIBLE);
			selectoresFechasPMS();
		}
		else
		{
			Logger.debugSR1_Basic("loginkey","loginkey 3");
			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_ROOM_NUMBER"), context,"TITLE_FIELD_LOGIN_FONT",TextViewHabitacion,4,19,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_PASSWORD"), context,"TITLE_FIELD_LOGIN_FONT",TextViewPassword,4,19,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
			// Masking applies only in this default branch, because the other branches reuse the
			// second field for a room number.
			EditTextPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
		}

		Logger.debugSR1_Basic("loginkey","loginkey "+keyStrlogin);

		String welcome = Funciones_Utilidades.Obtener_String_Key(context,"WELCOME_TO")+" "+MenuManager.getEstblecimiento().getname()+". "+Funciones_Utilidades.Obtener_String_Key(context,keyStrlogin);
		Funciones_Utilidades.Pon_Atributos_texto_Full(welcome, context,"WELCOME_TEXT_LOGIN_FONT",TextView_Introduccion,4,19,Utils.getTamanioMargenTemplatePorcent(context),0,Utils.getTamanioMargenTemplatePorcent(context),0);
		
		// Both keys name the same image, so pressing the button shows the same background as its
		// idle state.
		ontouchTextView(TextView_Entrar,"BACKGROUND_ENTER_BUTTON_LOGIN_IMAGE","BACKGROUND_ENTER_BUTTON_LOGIN_IMAGE");
		
		// Enter button handler. It re-reads the login type at click time, validates in a fixed
		// order and returns at the first failure after showing a toast.
		TextView_Entrar.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				boolean baja_complex = false;
				
				int type_authentication_actual_int = MenuManager.establishment.getlogin_type();
				
				// Type 3 goes to the PMS: only the date order is checked, then the button is
				// disabled until onResponse receives caller 53, which re-enables it and dismisses
				// the loading alert.
				if( type_authentication_actual_int == 3 )
				{
					RoomNumber = ""+EditTextHabitacion.getText().toString();
					// A true result from getShortDateResortCredit is treated as an invalid date
					// order: the check-out-after-check-in message is shown and nothing is sent.
					if( UtilsDates.getShortDateResortCredit(checkinautologin, checkoutautologin) )
					{
						FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CHECKOUT_AFTER_CHECKIN"));
					}
					else
					{
						TextView_Entrar.setEnabled(false);
						Funciones_PMS.LlamadaPedirAuthenticator(context, MenuManager.getMeFragmentManager(), RoomNumber, EditTextHabitacion, checkinautologin, checkoutautologin, net, MenuManager.user_info.getdeviceKey(), MenuManager.id_complex_actual, Funciones_Utilidades.node);
					}
				}
				else
				{
					Logger.debugSR1_Basic("login","fechas "+checkinautologin+" "+checkoutautologin);
					// Dated types must have both dates filled (Utils.checkStr) and in a valid
					// order; undated types clear the static dates so values from an earlier visit
					// are never sent.
					if(  (	type_authentication_actual_int == 1 && Funciones_aux.obtener_posicionShared(context) ) 
						|| type_authentication_actual_int ==  7  || type_authentication_actual_int ==  8 )
					{
						if(!Utils.checkStr(checkinautologin) || !Utils.checkStr(checkoutautologin) )
						{
							FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
							Logger.debugSR1_Basic("login","must fill 1");
							return;
						}
						if( UtilsDates.getShortDateResortCredit(checkinautologin, checkoutautologin) )
						{
							FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CHECKOUT_AFTER_CHECKIN"));
							return;
						}
					}
					else
					{
						checkinautologin = "";
						checkoutautologin = "";
					}

					
					// Remaining checks run in this order: connection, room and password fields
					// non-empty, the third field for type 8, then terms acceptance.
					if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) 
					{
						if( EditTextHabitacion.getText().length() > 0 && EditTextPassword.getText().length() > 0 )
						{
							
							String autologinpassword = "";
							// Type 8 also needs the third field; its text becomes
							// autologinpassword, which stays empty for every other type.
							if(type_authentication_actual_int == 8)
							{
								boolean haspassautologin = false;
								try
								{
									if(EditTextAutologinPassword.getText().length() > 0)
									{
										haspassautologin = true;
										autologinpassword = ""+EditTextAutologinPassword.getText().toString();
									}
								}
								catch (Exception e) {
									e.printStackTrace();
								}
								if(!haspassautologin)
								{
									FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
									return;
								}
							}
							
							boolean flag_cifras_error = false;
							
							if(!terminos_aceptados)
							{
								FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_ACCEPT_TERMS"));									
							}
							else if(flag_cifras_error)
							{
								FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_WRONG"));									
							}
							else
							{
								// Redirection depends on where the user came from: the booking
								// value gives 78 only if back_Redirection also equals the booking
								// value, the normal value gives 207 when module 63 is active,
								// anything else gives 96 when module 53 is active, and 0
								// otherwise. The three calls pass 61 as caller view and differ
								// only in redireccion.
								if(back_Action == Integer.valueOf(ManagerInterno.PARAMETER_VALUE_NAV_LOGIN_BOOKING_OK))
								{
									int redireccion = 0;
									if(back_Redirection==Integer.valueOf(ManagerInterno.PARAMETER_VALUE_NAV_LOGIN_BOOKING_OK))
									{
										redireccion = 78;
									}										
									UtilsLoginAndUpdate.loginUpdateFunction(net,context,EditTextHabitacion.getText().toString(), EditTextPassword.getText().toString(), checkinautologin, checkoutautologin, 61, redireccion, MenuManager.establishment, baja_complex, Utils.getNameComplex(), null, null, true , autologinpassword );
								}	
								else if(back_Action == Integer.valueOf(ManagerInterno.PARAMETER_VALUE_NAV_LOGIN_NORMAN))
								{										
									int redireccion = 0;
									if(Funciones_Utilidades.GetActiveModule(63, MenuManager.getMe()))
									{
										redireccion = 207;
									}
									UtilsLoginAndUpdate.loginUpdateFunction(net,context,EditTextHabitacion.getText().toString(), EditTextPassword.getText().toString(), checkinautologin, checkoutautologin, 61, redireccion, MenuManager.establishment, baja_complex, Utils.getNameComplex(), null, null, true , autologinpassword );
								}											
								else
								{
									int redireccion = 0;										
									if(Funciones_Utilidades.GetActiveModule(53, MenuManager.getMe()))
									{
										redireccion = 96;
									}
									UtilsLoginAndUpdate.loginUpdateFunction(net,context,EditTextHabitacion.getText().toString(), EditTextPassword.getText().toString(), checkinautologin, checkoutautologin, 61, redireccion, MenuManager.establishment, baja_complex, Utils.getNameComplex(), null, null, true , autologinpassword );
								}
							}
						}
						else
						{
							FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
							Logger.debugSR1_Basic("login","must fill 2");
						}
					}
					else
					{
						FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
					}
				}									

			}
		});
	}
	
	public void heightTextView(TextView textview,int altura)
	{
		LinearLayout.LayoutParams  paramsExample =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, altura);				
		textview.setLayoutParams(paramsExample);
	}

	/**
	 * Swaps the enter button's background between the focus key on ACTION_DOWN and the normal key
	 * on ACTION_UP or ACTION_CANCEL. Returning false leaves the event unconsumed, so the click
	 * listener still fires.
	 */
	public void ontouchTextView(TextView textview,final String key_background,final String key_background_foco)
	{
		textview.setOnTouchListener(new OnTouchListener() 
		{			
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
					Funciones_Utilidades.Obtener_Image_Template_Plus(context,TextView_Entrar,4,key_background_foco,Utils.getTamanioImageDownload(3, context),ancho_boton,altura_boton, 0,0,2);
				}
				else if(event.getAction()==MotionEvent.ACTION_UP ||event.getAction()==MotionEvent.ACTION_CANCEL )
				{
					Funciones_Utilidades.Obtener_Image_Template_Plus(context,TextView_Entrar,4,key_background,Utils.getTamanioImageDownload(3, context),ancho_boton,altura_boton, 0,0,2);
				}
				return false;
			}
		});
	}
	
	private class CargandoInfoSegundoPlano_2_VIEW extends AsyncTask<String, Void, Boolean>
	{
		public CargandoInfoSegundoPlano_2_VIEW() 
		{
			
		}
		
		@Override
		protected void onPreExecute() 
		{
		}
    
		@Override
		protected void onPostExecute(Boolean Success) 
		{		
			switch(id_Template)
			{
				case 7:
					callCargaInfo();
				break;	
				case 4:
					callCargaInfo();
				break;	
				case 5:
					callCargaInfo();
				break;	
				default: 
					callCargaInfo();
				break;
			}
		}
     
		@Override
		protected Boolean doInBackground(String... arg0) 
		{
			try
			{
				Obtener_Todos_Item_Modulo		= Funciones_Utilidades.ObtenerItems_Categoria_Modulo(Integer.valueOf(arg0[0]),ID_Modulo,context,arg0[1]);
				Identificador_View_Picker_Date_checkIn = Utils.getNumberId();
				Identificador_View_Picker_Date_checkOut = Utils.getNumberId() ;
				checkinautologin = "";
				checkoutautologin = "";
			}
			catch(Exception ex)
			{
				
			}
			return true;
		}
	}
    
	/**
	 * Does no work in the background; it only defers Cargar_Info_Template_SR1 to onPostExecute,
	 * which AsyncTask runs on the UI thread after onCreateView has returned the built view.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<String, Void, Boolean>
	{
		public CargandoInfoSegundoPlano() 
		{
			
		}
		
		@Override
		protected void onPreExecute() 
		{
		}
    
		@Override
		protected void onPostExecute(Boolean Success) 
		{		
			// Every template id runs the same filler; an exception is swallowed, leaving the
			// fields unstyled and the enter button without a listener.
			switch(id_Template)
			{
				case 7:
					try
					{
						Cargar_Info_Template_SR1(TipoSinCategoria);
					}
					catch(Exception ex)
					{	
					}
				break;	
				case 4:
					try
					{
						Cargar_Info_Template_SR1(TipoSinCategoria);
					}
					catch(Exception ex)
					{	
					}
				break;	
				case 5:
					try
					{
						Cargar_Info_Template_SR1(TipoSinCategoria);
					}
					catch(Exception ex)
					{	
					}
				break;
				default: 
					try
					{
						Cargar_Info_Template_SR1(TipoSinCategoria);
					}				
					catch(Exception ex)
					{	
					}
				break;
			}
		}
     
		@Override
		protected Boolean doInBackground(String... arg0) 
		{
			return true;
		}
	}
	
	/**
	 * Fills the template and then sets Estoy_EnCategoria_ITEMS; the flag stays unchanged if
	 * filling throws.
	 */
	public void callCargaInfo()
	{
		try
		{
			Cargar_Info_Template_SR1(TipoSinCategoria);
			Estoy_EnCategoria_ITEMS = true;
		}
		catch(Exception ex)
		{
				
		}
	}
	

	
	/**
	 * Network callback for the requests started from this screen, keyed by whoIsCalling. It logs,
	 * strips a trailing null from the content, then a non-zero success value takes the failure
	 * branch and 0 the success branch. Most ids also remove a named marker from the shared
	 * UtilsLogin.arrlist_hilos_background list.
	 */
	@Override
	public void onResponse(int success, String content, int whoIsCalling) 
	{
		if(whoIsCalling==28 || whoIsCalling==3)
		{
            Logger.debugEntire("onresponse fragment login "+whoIsCalling+" "+content);
		}
		else if(whoIsCalling==32)		
		{
            Logger.debugEntire("onresponse fragment login "+whoIsCalling+" :"+content.length()+"_");
		}
		else if(whoIsCalling==1)
		{
            Logger.debugEntire("GETCOMPLEX GETCOMPLEX GETCOMPLEX GETCOMPLEX onresponse fragment login "+whoIsCalling+" :"+content.length());
		}
		else if(whoIsCalling==30 || whoIsCalling==29 || whoIsCalling==31)
		{
            Logger.debugEntire("onresponse fragment login "+whoIsCalling+" :"+content.length());
		}
		else if(whoIsCalling==4)
		{
            Logger.debugEntire("onresponse fragment login "+whoIsCalling+" :"+content);
		}
		else if(whoIsCalling==54)
		{
            Logger.debugEntire("onresponse fragment login "+whoIsCalling+" :"+content);
		}
		else if(whoIsCalling==53)
		{
			// Caller 53 is the PMS authenticator request started by the enter button; its reply,
			// on success or failure, re-enables the button and dismisses the loading alert.
			TextView_Entrar.setEnabled(true);
			AlertWaiting.dismissAlertLoading();
            Logger.debugEntire("onresponse fragment login "+whoIsCalling+" :"+content);
		}
		else
		{
            Logger.debugEntire("onresponse fragment login "+whoIsCalling+":"+content.length());
		}
		
		// drop a trailing "null" appended to the response
		if(content!=null && content.length()>4 )
		{
			// For example a reply ending in }null loses the last four characters; a content of
			// exactly null is kept because its length must exceed 4.
			if(content.substring(content.length()-4, content.length()).equals("null"))
			{
				content = content.substring(0,content.length()-4);
			}
		}
		// Read once from the establishment and passed to the handlers below.
		int id_complex = MenuManager.establishment.getid_Establishment();
		
		// Failure path: ids 1, 3, 28, 99, 31, 30 and 4 drop their marker and set
		// error_conexion_importante; 29 drops its marker without the flag; 53 and 56 show the PMS
		// error; 54 shows it and drops the login marker.
		if(success != 0)
		{
			if(whoIsCalling==1)	//GETCOMPLEX			
			{
				UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
				UtilsLogin.error_conexion_importante = true;
			}
			else if(whoIsCalling == 3 || whoIsCalling == 28 || whoIsCalling == 99)
			{
				UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
				UtilsLogin.error_conexion_importante = true;	
			}
			else if(whoIsCalling==31)
			{
				UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
				UtilsLogin.error_conexion_importante = true;	
			}
			else if(whoIsCalling==29)
			{
				UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
			}
			else if(whoIsCalling==30)
			{
				UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
				UtilsLogin.error_conexion_importante = true;	
			}
			else if(whoIsCalling==4) //USERSYNC
			{
				UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");
				UtilsLogin.error_conexion_importante = true;
			}
			else if(whoIsCalling==53 || whoIsCalling==56)
			{
				Funciones_PMS.FunctionErrorInfoPMS(context);
			}
			else if(whoIsCalling==54)
			{
				Funciones_PMS.FunctionErrorInfoPMS(context);
				UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
			}
		}
		else
		{
			// Only logs; processing continues below even when a connection error was recorded.
			if(UtilsLogin.checkErrorConexion())
			{
                Logger.debugEntire("return por err conexion "+whoIsCalling);
			}
			
			if(whoIsCalling==1) //GETCOMPLEX
			{
				// Applied only while hubo_exito_login is not 1 and the content reports success;
				// otherwise hubo_exito_login becomes 1 and the marker is dropped, so later replies
				// to ids 1 and 4 also take their else branch.
				if(UtilsLoginAndUpdate.hubo_exito_login!=1 && UtilsLoginAndUpdate.getSuccess(content))
				{
					UtilsLoginAndUpdate.respuestaGetComplex(context, content, id_complex, 1);
					UpdateData.UpdateInfo(content, context,false);
					try
					{
						UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
					}
					catch(Exception ex)
					{
					}

					Logger.debugEntire("GETCOMPLEX *******************++++++++++++++: "+content);
					
					UtilsLoginAndUpdate.checkeaModificaServicios();
				}
				else
				{
					UtilsLoginAndUpdate.hubo_exito_login = 1;
					UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
				}
			}
			else if(whoIsCalling == 30)
			{
				// Image replies go to different UtilsImagesBBDD insert methods by id: 30 normal,
				// 31 template, 29 single, each then dropping its marker.
				UtilsImagesBBDD.insertImagesNormal(content, context);
				UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
			}
			else if(whoIsCalling == 31)
			{
				UtilsImagesBBDD.insertImagesTemplate(content, context);
				UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
			}
			else if(whoIsCalling == 29)
			{
				UtilsImagesBBDD.insertImagesOne(content, context);
				UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
			}
			else if(whoIsCalling == 3 || whoIsCalling == 28 || whoIsCalling == 99)
			{	
				// Login replies pass net on, so any follow-up request also reports back to this
				// fragment.
				UtilsLoginAndUpdate.LoadUpdateInfoUser(context, content, id_complex, net);
			}
			else if(whoIsCalling==4) //USERSYNC
			{
				Logger.debugEntire("usersync "+UtilsLoginAndUpdate.hubo_exito_login+" "+UtilsLoginAndUpdate.getSuccess(content));
				// Same guard as caller 1. On success the user sync data is applied, the side menu
				// is flagged, texts are refreshed, and once the update list in
				// Clase_Gestion_Menu_Lateral is empty the identity is sent and the side menu
				// rebuilt.
				if(UtilsLoginAndUpdate.hubo_exito_login!=1 && UtilsLoginAndUpdate.getSuccess(content))
				{
					Logger.debugEntire("borra hilo usersync");
					UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");
					boolean flagupdatemenu = UtilsLoginAndUpdate.respuestaUserSync(context, content, id_complex, 1,true,false);
					Clase_Gestion_Menu_Lateral.setUpdateUserSyncMenuLateral(flagupdatemenu);
					UtilsRefresco.refrescaTextosMeetme(true);
					UtilsRefresco.refrescaTextosSchedule(true, null);
					UtilsRefresco.refrescaTextosRequests(true);
					
					try 
					{												
						Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");		
						if(Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size()==0)
						{
							try
							{
								Gestion_Eventos.SendIdentity(context);
							}
							catch(Exception ex)
							{
								
							}
							Clase_Gestion_Menu_Lateral.actualizaMenuLateral();						
						}
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}
				else
				{
					UtilsLoginAndUpdate.hubo_exito_login = 1;
					UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");
				}
			}
			else if(whoIsCalling==53)
			{
				// PMS replies: 53 passes the picker id, while 54 and 56 pass net as well, and all
				// pass response_Alert so the next step of the PMS exchange returns to this
				// fragment.
				Funciones_PMS.Gestion_PMS_Authenticator(context ,MenuManager.getMeFragmentManager(), content, Identificador_View_Picker_PMS, null, response_Alert);
			}
			else if(whoIsCalling==54)
			{
				Funciones_PMS.Gestion_PMS_Authenticate(context ,MenuManager.getMeFragmentManager(), content,id_complex, net,response_Alert, null);
			}
			else if(whoIsCalling==56)
			{
				Funciones_PMS.Gestion_PMS_Authenticate_Session(context ,MenuManager.getMeFragmentManager(), content,id_complex, net, MenuManager.establishment, response_Alert,null);
			}
		}
	}
		
	
	/**
	 * Adds two half-width date buttons to Relative_Intermedio; on the 1000 px screen each is (1000
	 * - 90) / 2 = 455 px, and 455 + 30 + 455 matches the 940 px enter button. Each call adds a new
	 * pair, so calling it twice on one view shows four buttons.
	 */
	public static void selectoresFechasPMS()
	{
		int ancho_boton = (Utils.getWidthDevice(context)-m_w*3)/2;				
		altura_boton = (int)(Utils.getHeightDevice(context)*0.1);
		
		LinearLayout.LayoutParams paramsbuttonizq = new LinearLayout.LayoutParams(ancho_boton, altura_boton);		
		paramsbuttonizq.setMargins(0,0,m_w,0);	
				
		LinearLayout.LayoutParams paramsbuttonder = new LinearLayout.LayoutParams(ancho_boton, altura_boton);		
		paramsbuttonder.setMargins(0,0,0,0);	
		
		TextView_checkin = new TextView(context);		
		TextView_checkin.setLayoutParams(paramsbuttonizq);
		Relative_Intermedio.addView(TextView_checkin);
		
		TextView_checkout = new TextView(context);		
		TextView_checkout.setLayoutParams(paramsbuttonder);
		Relative_Intermedio.addView(TextView_checkout);
		
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"SELECT_CHECKIN_DATE"), context,"TEXT_STAY_BUTTON_LOGIN_FONT",TextView_checkin,4,17,0,0,0,0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"SELECT_CHECKOUT_DATE"), context,"TEXT_STAY_BUTTON_LOGIN_FONT",TextView_checkout,4,17,0,0,0,0);
		
		Funciones_Utilidades.Obtener_Image_Template_Plus(context,TextView_checkin,4,"BACKGROUND_STAY_BUTTON_LOGIN_IMAGE",Utils.getTamanioImageDownload(1, context),TextView_checkin.getWidth(),TextView_checkin.getHeight(),0,9, 3);
		Funciones_Utilidades.Obtener_Image_Template_Plus(context,TextView_checkout,4,"BACKGROUND_STAY_BUTTON_LOGIN_IMAGE",Utils.getTamanioImageDownload(1, context),TextView_checkout.getWidth(),TextView_checkout.getHeight(),0,9, 3);
		
		TextView_checkin.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		TextView_checkout.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		
		TextView_checkin.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{						
				pulsa_fecha(CHECKIN_TYPE);
			}
		});
		
		TextView_checkout.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				pulsa_fecha(CHECKOUT_TYPE);
			}
		});		
	}
	

	
	/**
	 * Used by login types 1 with the position flag, 7 and 8; its layout and listeners match
	 * selectoresFechasPMS, and each tap calls pulsa_fecha with the matching type.
	 */
	public static void selectoresFechas()
	{
		int ancho_boton = (Utils.getWidthDevice(context)-m_w*3)/2;				
		altura_boton = (int)(Utils.getHeightDevice(context)*0.1);
		
		LinearLayout.LayoutParams paramsbuttonizq = new LinearLayout.LayoutParams(ancho_boton, altura_boton);		
		paramsbuttonizq.setMargins(0,0,m_w,0);	
				
		LinearLayout.LayoutParams paramsbuttonder = new LinearLayout.LayoutParams(ancho_boton, altura_boton);		
		paramsbuttonder.setMargins(0,0,0,0);	
		
		TextView_checkin = new TextView(context);		
		TextView_checkin.setLayoutParams(paramsbuttonizq);
		Relative_Intermedio.addView(TextView_checkin);
		
		TextView_checkout = new TextView(context);		
		TextView_checkout.setLayoutParams(paramsbuttonder);
		Relative_Intermedio.addView(TextView_checkout);
		
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"SELECT_CHECKIN_DATE"), context,"TEXT_STAY_BUTTON_LOGIN_FONT",TextView_checkin,4,17,0,0,0,0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"SELECT_CHECKOUT_DATE"), context,"TEXT_STAY_BUTTON_LOGIN_FONT",TextView_checkout,4,17,0,0,0,0);
		
		Funciones_Utilidades.Obtener_Image_Template_Plus(context,TextView_checkin,4,"BACKGROUND_STAY_BUTTON_LOGIN_IMAGE",Utils.getTamanioImageDownload(1, context),TextView_checkin.getWidth(),TextView_checkin.getHeight(),0,9, 3);
		Funciones_Utilidades.Obtener_Image_Template_Plus(context,TextView_checkout,4,"BACKGROUND_STAY_BUTTON_LOGIN_IMAGE",Utils.getTamanioImageDownload(1, context),TextView_checkout.getWidth(),TextView_checkout.getHeight(),0,9, 3);
		
		TextView_checkin.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		TextView_checkout.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		
		TextView_checkin.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{						
				pulsa_fecha(CHECKIN_TYPE);
			}
		});
		
		TextView_checkout.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				pulsa_fecha(CHECKOUT_TYPE);
			}
		});		
	}
	
	/**
	 * Opens the wheel date picker. For check-in the minimum is the string from
	 * getStrDateShortNowLastYear and the start value is today; for check-out both are today. The
	 * choice returns through optionTabButtonActionExtends with the action identifier passed here.
	 */
	public static void pulsa_fecha(int type)
	{
		String min = "";
		String info = "";
		if(type == CHECKIN_TYPE)
		{
			info = UtilsDates.getStrDateShortNow();
			min = UtilsDates.getStrDateShortNowLastYear();
		}
		else
		{
			min = UtilsDates.getStrDateShortNow();
			info = UtilsDates.getStrDateShortNow();
			// If today's date string is empty the check-out picker is not shown and a fill-fields
			// toast appears instead.
			if(!Utils.checkStr(min))
			{
				Logger.debugSR1_Basic("login","must fill 3");
				FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
				return;
			}
		}
		
		Log.i("PRUEBA_JSON","checkinautologin anterior "+checkinautologin);
		Log.i("PRUEBA_JSON","min "+min+" info:"+info);
		
		if(type == CHECKIN_TYPE)
		{
			Wheel_Picker.ShowPickerInfo_RoomServices_DateLogin(Funciones_Utilidades.Obtener_String_Key(context,"SELECT_CHECKIN_DATE"),min,info, Identificador_View_Picker_Date_checkIn,Identificador_Action_Picker_Date_checkIn,context,null,null,Funciones_Utilidades.Obtener_String_Key(context, "OK"),false );
		}
		else if(type == CHECKOUT_TYPE)
		{
			Wheel_Picker.ShowPickerInfo_RoomServices_DateLogin(Funciones_Utilidades.Obtener_String_Key(context,"SELECT_CHECKOUT_DATE"),min,info, Identificador_View_Picker_Date_checkOut,Identificador_Action_Picker_Date_checkOut,context,null,null,Funciones_Utilidades.Obtener_String_Key(context, "OK"),true );
		}
	}
	
	/**
	 * Builds the terms row from a checkbox image and an agreement text. On a 1000 x 2000 px screen
	 * the row is 200 px high, its items 150 px (75%), and the checkbox 200 px wide. It resets
	 * terminos_aceptados to false, so the checkbox must be tapped again on every build.
	 */
	public static void terminosYCondiciones()
	{
		Relative_Terms.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp_Relative_Terms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, altura_boton);
		lp_Relative_Terms.setMargins(m_w, m_h, m_w, m_h);
		Relative_Terms.setLayoutParams(lp_Relative_Terms);
		Relative_Terms.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
				
		LinearLayout.LayoutParams lp_Relative_Separacion = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
		Relative_Separacion.setLayoutParams(lp_Relative_Separacion);		
				
		altura_boton = (int)(Utils.getHeightDevice(context)*0.1);
		int altura_terminos = (int)((double)altura_boton*0.75);
		LinearLayout.LayoutParams paramsAgree = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, altura_terminos);
		paramsAgree.setMargins(0,0,0,0);	
		
		LinearLayout layouthoriz = new LinearLayout(context);		
		layouthoriz.setOrientation(LinearLayout.HORIZONTAL);
		layouthoriz.setLayoutParams(paramsAgree);
		Relative_Terms.addView(layouthoriz);
		int ancho_check = (int)(Utils.getWidthDevice(context)*0.2);
		
		final CacheImageView ImageView_check = new CacheImageView(context);
		LinearLayout.LayoutParams lp_ImageView_Logo = new LinearLayout.LayoutParams(ancho_check, altura_terminos);				
		ImageView_check.setLayoutParams(lp_ImageView_Logo);
		ImageView_check.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageView_check.setAdjustViewBounds(true);
		layouthoriz.addView(ImageView_check);
				
		TextView TextView_agree = new TextView(context); 
		int margen = (int)((double)Utils.getWidthDevice(context)*0.01);
		LinearLayout.LayoutParams paramsAgreeText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, altura_terminos);
		paramsAgreeText.setMargins(margen,0,0,0);
		TextView_agree.setLayoutParams(paramsAgreeText);
		layouthoriz.addView(TextView_agree);
		
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),ImageView_check,8,"CHECK_NO_OK",
														Utils.getTamanioImageDownload(1, MenuManager.getMe()),
														ancho_check,
														altura_terminos,0,0,3);
		
		terminos_aceptados = false;
		
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,"I_AGREE_TERMS_CONDITIONS"), context,
														"TEXT_TERMS_CONDITIONS_BUTTON_LOGIN_FONT",
														TextView_agree,4,19,0,0,0,0);
		
		
		// Underlines only the TERMS_CONDITIONS part of the full sentence by splitting on it, with
		// the short string used as a regular expression. E.g. Read terms here split on terms gives
		// two pieces and underlines 5 to 10; Accept the terms gives one piece and 11 to 16; terms
		// apply gives 0 to 5. If the short string is absent both bounds become the full length and
		// nothing is underlined; if both strings are equal split returns no pieces, the access
		// throws and the defaults underline everything.
		String str_largo = Funciones_Utilidades.Obtener_String_Key(context,"I_AGREE_TERMS_CONDITIONS");
		String str_corto = Funciones_Utilidades.Obtener_String_Key(context,"TERMS_CONDITIONS");
		int inicio_subrayado = 0;
		int fin_subrayado = str_largo.length();
		try
		{			
			String [] separated = str_largo.split(str_corto);
			String s0 = separated[0];
			if(!str_largo.startsWith(str_corto))
			{
				inicio_subrayado = s0.length();	
			}
			
			if(separated.length == 1)
			{
				if(!str_largo.startsWith(str_corto))
				{
					fin_subrayado = str_largo.length();	
				}
				else
				{
					fin_subrayado = str_corto.length();	
				}
			}
			else if (separated.length == 2)
			{
				fin_subrayado = s0.length()+str_corto.length();	
			}
			
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		SpannableString content = new SpannableString(str_largo);
		content.setSpan(new UnderlineSpan(), inicio_subrayado, fin_subrayado, 0);
		TextView_agree.setText(content);
		// Tapping the text opens module 42 with the TERMS_AND_CONDITIONS_ANDROID string as
		// url_param, after pushing a matching Navegacion entry; without a connection only a toast
		// is shown.
		TextView_agree.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				if (Funciones_aux.NoHayConexion(context)) 
				{
					FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));						
				} 
				else 
				{
					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
					String url = Funciones_Utilidades.Obtener_String_Key(context,"TERMS_AND_CONDITIONS_ANDROID");
					parametros_tree.put("url_param", url);
					Navegacion navegacion = new Navegacion(42,0,parametros_tree);
					parametros_tree.put("module",String.valueOf(42));
					Almacen_Navegacion.Aniadir_Elemento(navegacion);
					ManagerInterno.show(42,MenuManager.getMeFragmentManager(),1,0,String.valueOf(42));
				}	
			}
		});
		
		// Each tap flips terminos_aceptados and shows the CHECK_OK or CHECK_NO_OK image to match.
		ImageView_check.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				if(!terminos_aceptados)
				{
					Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),ImageView_check,8,"CHECK_OK",
							Utils.getTamanioImageDownload(1, MenuManager.getMe()),
							ancho_check,
							altura_terminos,0,0,3);					
					terminos_aceptados = true;
				}
				else
				{
					Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),ImageView_check,8,"CHECK_NO_OK",
							Utils.getTamanioImageDownload(1, MenuManager.getMe()),
							ancho_check,
							altura_terminos,0,0,3);	
					terminos_aceptados = false;
				}
			}
		});
	}
	
	

	/**
	 * Booking replies are only logged.
	 */
	@Override
	public void onResponseBooking(int success, String content, int whoIsCalling,int pos_array,int pos_data) 
	{
		Logger.debugSR1_Full("AUTHENTICATOR","onResponseBooking: "+content,"");
	}


	/**
	 * Only the PMS blocked-user identifier is handled: it opens an AlertSR1 asking for the unlock
	 * password under TIPO_POUP_PMS_DISBLOCKED_USER, with button 1 Cancel, button 2 OK and
	 * response_Alert as listener. Errors showing the dialog are ignored.
	 */
	@Override
	public void optionTabButtonAction(String identificador, int option)
	{	
		Logger.debugSR1_Full("AUTHENTICATOR","optionTabButtonAction identificador: "+identificador,"");
		if(identificador.equals(ManagerInterno.TIPO_POUP_PMS_BLOCKED_USER))
		{
			try
			{							
				AlertSR1 dialog = new AlertSR1();
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();				
								
				parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context,"CANCEL"));
				parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(context,"OK"));
				
				dialog.init(MenuManager.getMe(),ManagerInterno.TIPO_POUP_PMS_DISBLOCKED_USER, Funciones_Utilidades.Obtener_String_Key(context,"PMS_INPUT_UNLOCK_PASS_WORD"), "", 0, 18, parametros_tree, response_Alert, "");
				dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
			}
			catch(Exception e)
			{				
			}
		}
		

		
	}


	/**
	 * Picker and PMS results. A date identifier stores the converted date in its static field and
	 * updates the button label with the displayed value. Every identifier, dates included, is then
	 * forwarded to Funciones_PMS.Gestion_ActionExtends with the current dates and RoomNumber, so
	 * the date is stored first for the forward to carry it.
	 */
	@Override
	public void optionTabButtonActionExtends(String identificador, int option,final String info) 
	{
		Logger.debugSR1_Full("AUTHENTICATOR","optionTabButtonActionExtends identificador: "+identificador,"");
		if(identificador.equals(Identificador_Action_Picker_Date_checkIn))	
		{
			final String aGuardar = UtilsDates.vueltaALaDate(info);
			Logger.debugSR1_Full("PRUEBA_JSON","checkin str"+info,"");
			checkinautologin = aGuardar;
			// runOnUiThread keeps the label update on the main thread whichever thread delivers
			// the picker result.
			MenuManager.getMe().runOnUiThread(new Runnable() {
		        public void run() {
		        	try
		    		{
		    			TextView_checkin.setText(Funciones_Utilidades.Obtener_String_Key(context,"SELECT_CHECKIN_DATE")+" "+info);
		    		}
		    		catch(Exception ex)
		    		{
		    			ex.printStackTrace();
		    		}
		        }
		    });	
		}
		else if(identificador.equals(Identificador_Action_Picker_Date_checkOut))	
		{
			String aGuardar = UtilsDates.vueltaALaDate(info);
			Logger.debugSR1_Full("PRUEBA_JSON","checkout str"+info,"");
			checkoutautologin = aGuardar;		
			MenuManager.getMe().runOnUiThread(new Runnable() {
		        public void run() {
		        	try
		    		{
		    			TextView_checkout.setText(Funciones_Utilidades.Obtener_String_Key(context,"SELECT_CHECKOUT_DATE")+" "+info);
		    		}
		    		catch(Exception ex)
		    		{
		    			ex.printStackTrace();
		    		}
		        }
		    });	
		}
		
		boolean baja_complejo = false;
		boolean viene_de_login_interno = true;
		
		Funciones_PMS.Gestion_ActionExtends(
							context, 
							MenuManager.getMeFragmentManager(),
							identificador,
							option,
							info,
							TextView_checkin,
							TextView_checkout,
							Identificador_Action_Picker_Date_checkIn,
							checkinautologin,
							checkoutautologin,
							Identificador_Action_Picker_Date_checkOut,
							RoomNumber,
							net,
							MenuManager.establishment, 
							baja_complejo,							
							null,
							response_Alert,
							null,
							MenuManager.user_info.getdeviceKey(),
							viene_de_login_interno,
							0);	
		
		Logger.debugSR1_Full("AUTHENTICATOR","optionTabButtonActionExtends identificador: "+identificador,"");
	}



	
	/**
	 * Alert answers take the same Funciones_PMS.Gestion_ActionExtends path as
	 * optionTabButtonActionExtends, passing the stored dates without changing them.
	 */
	@Override
	public void onResponse_alert(String identificador, int option,final String info)
	{
		Logger.debugSR1_Full("PMS_EXTERIOR","onResponse_alert, la info es: "+info,"");
		
		boolean baja_complejo = false;
		boolean viene_de_login_interno = true;
		
		Funciones_PMS.Gestion_ActionExtends(
							context, 
							MenuManager.getMeFragmentManager(),
							identificador,
							option,
							info,
							TextView_checkin,
							TextView_checkout,
							Identificador_Action_Picker_Date_checkIn,
							checkinautologin,
							checkoutautologin,
							Identificador_Action_Picker_Date_checkOut,
							RoomNumber,
							net,
							MenuManager.establishment, 
							baja_complejo,							
							null,
							response_Alert,
							null,
							MenuManager.user_info.getdeviceKey(),
							viene_de_login_interno,
							0);	
	}
}
