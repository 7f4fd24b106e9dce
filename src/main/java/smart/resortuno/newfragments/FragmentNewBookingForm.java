/*
 * Runs a multi-screen booking form whose field definitions, fetched by web service or read from a
 * shared-storage cache, live in the static list Obtener_Datos_Leads. onCreateView resets state and
 * starts CargandoInfoSegundoPlano, which leads through prepareAndCallService and LlamadaServicio
 * to onResponse and RespuetaCamposBooking; that method paints one top-level field per screen, or a
 * run of sub-fields closed by a composed field. "api" fields get their options through Llamada and
 * onResponseBooking, and pintaCuadros draws them. Tapping an option stores it, and aSiguiente
 * raises bookingOrder and reloads, while aAnterior lowers it. On the last screen the footer button
 * sends the booking through LlamadaReserva.
 */
package smart.resortuno.newfragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Turnos_Available;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;
import android.os.AsyncTask;
import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.bookings.FunctionSumaryBooking;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import java.util.Iterator;
import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.funnel.QuestionClassTurn;
import java.util.Map;
import android.text.TextUtils;
import android.widget.LinearLayout.LayoutParams;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.modulos.Establishment;

/**
 * Fragment that owns the booking form UI and also receives the network callbacks (onResponse,
 * onResponseBooking) and the selection-dialog callback (optionTabButtonActionExtends). Because
 * every field is static, the static helpers below can be called from those callbacks, from click
 * listeners and from the AsyncTasks without holding a reference to the instance, and only one form
 * can be on screen at a time.
 */
public class FragmentNewBookingForm extends Fragment implements TabButtonControl,FragmentControl,NetworkInterface,NetworkInterfaceBooking,FragmentControlExtends {
	/**
	 * Frees the bitmaps held by the view tree built by CargarTemplate and drops two static
	 * references to it, so the static fields do not keep the destroyed hierarchy, and its context,
	 * reachable after the fragment is gone. Only Layout_Fondo and view are nulled; the other
	 * static layout fields keep pointing at the detached views until the next onCreateView
	 * replaces them.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		Layout_Fondo = null;
		view = null;
		// Only a hint to the runtime to reclaim the bitmaps just released.
		System.gc();
	}


	//Layouts y textos de la pantalla
	static LinearLayout Layout_Botones;
	static LinearLayout Layout_Cabecera;
	static LinearLayout Layout_Fondo;
	static LinearLayout Layout_Pie_Boton_Action;
	static LinearLayout Layout_opciones;
	static LinearLayout Layout_root;
	static TextView TextView_Encima_book;
	static TextView TextView_Pie_Boton_Action;
	static TextView TextView_Texto_Titulo;
	/**
	 * View ids of the per-field containers created for the current screen, in painting order.
	 * RespuetaCamposBooking replaces the list on every screen, and onResponseBooking looks up its
	 * first entry to find where the options returned for an api field must be drawn.
	 */
	static ArrayList<Integer> arrayidslayoutsusados;
	/**
	 * Keyed by pos_array (the button index as text). Each value describes the option box currently
	 * drawn as selected in that field: view id, size flags, row position and its JSON.
	 * pinta_un_cuadro uses it to redraw that box unselected when another box is tapped. aSiguiente
	 * and aAnterior empty it on every screen change.
	 */
	static JSONObject arrayidslayoutsusados_internos;
	/**
	 * Maps a bookingOrder, as text, to the index in Obtener_Datos_Leads just past the last field
	 * consumed by that screen. Screen n starts painting at the entry of n-1, so entries
	 * {"0":1,"1":4} make screen 2 start at index 4. aSiguiente also reads the entry of the current
	 * screen to find the field that closed it.
	 */
	static JSONObject arraylistusados;

	//General
	static Campaign campaign;
	static Context context;
	/**
	 * Answers typed into the dynamic question edits. pintaQuestions empties it, and the footer
	 * "next" click only moves on when its length equals array_questions_size_mandatory.
	 */
	public static JSONArray jsonQuestionsArrayResponses;
	static String timezone;
	static Voucher voucher;
	static View view= null;
	static int id_Template = 0;
	static int id_modulo=0;
	static int id_item=0;
	static String id_combo="";
	static String id_product="";
	static String id_product_type="";
	static String name="";
	/**
	 * Raw body of the last successful api option response. ComprobarCampoLinkado reads linked
	 * values out of it, so it has to belong to the api field whose selection is being followed.
	 */
	static String json_turnos="";
	/**
	 * Currency symbol appended to price labels. The background task fills it from the item
	 * currency, and pintaCuadros overwrites it with a campaign currency when an option carries
	 * one.
	 */
	static String simbolo="";
	static String VoucherCode="";
	/**
	 * -1 means the form was opened without a voucher; any other value makes prepareAndCallService
	 * look the voucher up before loading the fields.
	 */
	static int id_voucher=-1;
	static Modulo_Generico modulo_Generico = null;
	/**
	 * True when the form was opened for a specific voucher. While it is true, Llamada keeps
	 * VoucherCode in the request and ActualizarInfoTurnos stops replacing it with the voucher of
	 * the chosen turn.
	 */
	static boolean flag_voucher_fitro = false;
	/**
	 * One entry per form field, in server order; its index is the pos_datos used everywhere. Each
	 * entry holds both the field definition (type, required, composed and linked fields) and the
	 * user's current answer (id, text, aux texts), so clearing or replacing this list discards the
	 * answers too.
	 */
	static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads  = new ArrayList<Campos_Leads_Reservas>();
	/**
	 * Container layouts of the fields painted on the current screen. Its index is the pos_array
	 * that RespuetaCamposBooking stores in each field, and it is recreated for every screen, so
	 * indexes taken from an earlier screen do not match its entries.
	 */
	static ArrayList<LinearLayout> Botones_Dinamicos = new ArrayList<LinearLayout>();
	/**
	 * Turns parsed from the last api response. LlamadaReserva, ActualizarPrecios and
	 * ActualizarInfoTurnos match the chosen id against them to find price and voucher data.
	 */
	static ArrayList<Turnos_Available> turnos = new ArrayList<Turnos_Available>();
	/**
	 * Party size used as a price multiplier. It is set from the "pax" answer in
	 * optionTabButtonActionExtends and from the summary strip in opcionesInfla.
	 */
	static int pax=1;
	/**
	 * Minimum height of the fields area as a fraction of device height, so the footer keeps its
	 * place on screens with a single short field.
	 */
	static double minheightbotones = 0.48;

	/**
	 * Index of the screen being shown: 0 is the first screen, and a negative value means the user
	 * went back from it. It is read as a screen number by isFirstScreen, isLastScreen and the
	 * arraylistusados keys, and it is also passed as a field index to the next-field checks.
	 */
	static int bookingOrder=0;

	/**
	 * These three are the keys of each entry built by getComposedList: the composed field's index,
	 * its sub-field list and its name. getListComposedItem reads the list and the name back with
	 * the same keys.
	 */
	public static String COMPOSED_POSITION="COMPOSED_POSITION";
	public static String COMPOSED_LISTA="COMPOSED_LISTA";
	public static String COMPOSED_NAME="COMPOSED_NAME";
	public static String NARANJA_COLOR_VOUCHER="d27100";
	/**
	 * Height multiplier for option boxes that show a discount line; for example, a 172 px row
	 * gives a 275 px box.
	 */
	public static double FACTOR_ALTO_CUADRO_ALTO = 1.6;
	/**
	 * This fragment as network listener, so static methods can start requests whose answers come
	 * back to onResponse or onResponseBooking. onCreateView sets it before anything is sent.
	 */
	public static NetworkInterface net = null;
	/**
	 * Number of top-level fields that do not depend on another field; -1 means not counted yet. It
	 * is counted once per booking in RespuetaCamposBooking and used only to size the summary
	 * strip.
	 */
	static int num_pantallas = -1;
	/**
	 * Number of top-level fields to paint, one per screen. isLastScreen treats a bookingOrder + 1
	 * equal to this count as the last screen.
	 */
	static int num_pantallas_size_option = -1;
	/**
	 * Raised by aAnterior just before it leaves the form from the first screen, and lowered again
	 * by onCreateView.
	 */
	public static boolean back_new_booking_form = false;
	/**
	 * Number of summary boxes that fit across the screen. opcionesInfla divides the device width
	 * by it, and more than NUM_OPCIONES + 1 screens doubles the strip height to 20 percent.
	 */
	public static int NUM_OPCIONES = 4;
	/**
	 * True once the first screen's field definitions have been fetched and cached. While it is
	 * true, LlamadaServicio reads the cached copy instead of calling the service again.
	 */
	public static boolean llamada_fields_hecha_una_vez = false;
	/**
	 * Set only when both voucher and campaign are non-null; otherwise it keeps its earlier value,
	 * which starts out as the empty string.
	 *
	 * When non-empty, this text becomes the discount of every api cell and takes precedence over
	 * any campaign discount.
	 */
	public static String descuento_voucher_resortcredit = "";

    /**
     * Count of question edits painted by pintaQuestions. Every question counts, so all of them
     * must be answered before the footer "next" proceeds.
     */
    public static int array_questions_size_mandatory = 0;


	/**
	 * Builds the template and resets every static field to its empty value. It then reads module,
	 * item, name, combo, product, voucher and screen order from the last navigation entry, clears
	 * the screen and starts the background load that ends up painting the fields. The returned
	 * view is the template root, not the result of that load.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		id_Template=TemplateType.getTemplateEstablishment();

		// CargarTemplate also stores this root in the static view that onDestroy releases; the
		// local only returns it.
		View view = CargarTemplate(container, id_Template);
		// Every static method uses this context, so it must be set before refrescaVistas and the
		// background task below run.
		context = container.getContext();
        net = this;

		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "BOOK"));

		//Ponemos el TABSABT
		NavegacionMenuManager.setBackTabNuevoManager();


		// Static fields outlive the fragment, so a new form must wipe the answers, voucher, turns
		// and screen bookkeeping left by the previous booking. num_pantallas = -1 in particular
		// forces RespuetaCamposBooking to count the screens again for the new field list.
		back_new_booking_form = false;

		llamada_fields_hecha_una_vez = false;
		num_pantallas=-1;

		VoucherCode="";
		campaign = null;
		voucher = null;
		json_turnos = null;
		modulo_Generico = null;
		id_modulo = 0;
		id_item =0;
		id_product = "";
		id_product_type = "";
		name = "";
		id_voucher = -1;
		id_combo = "";
		Obtener_Datos_Leads  = new ArrayList<Campos_Leads_Reservas>();
		Botones_Dinamicos = new ArrayList<LinearLayout>();
		turnos = new ArrayList<Turnos_Available>();
		timezone = "";
		flag_voucher_fitro = false;
		pax=1;
		simbolo="";
		jsonQuestionsArrayResponses = new JSONArray();
		descuento_voucher_resortcredit = "";
		bookingOrder=0;
		arraylistusados = new JSONObject();
		arrayidslayoutsusados = new ArrayList<Integer>();
		arrayidslayoutsusados_internos = new JSONObject();

		try {
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();

				// Integer.valueOf throws NumberFormatException on a null or non-numeric module or
				// item. The outer catch only logs it, so neither the screen refresh nor the
				// background load is started.
				id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
				id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
				name = nav.Obtener_Parametro("name");
				id_combo = nav.Obtener_Parametro("id_combo");
				try{					
					// The screen order is optional: a missing or unparsable value leaves
					// bookingOrder at 0, the first screen.
					bookingOrder = Integer.valueOf(nav.Obtener_Parametro("bookingOrder"));
				}
				catch(Exception e){}

				//Limpiamos los campos guardados del stepper
				if (isFirstScreen()){
					// On the first screen the cached definitions of an earlier booking are wiped,
					// so later screens of this booking can only read the definitions fetched for
					// it.
					FuncionesNodes.saveSharedUnique(context, "CAMPOS_STEPPER_BOOKING_SHARED","");
				}

				Log.d("bookingOrder","bookingOrder: "+bookingOrder);
				Log.d("key","LA KEY id_modulo ES: "+id_modulo);
				Log.d("key","LA KEY id_item ES: "+id_item);
				Log.d("key","LA KEY id_combo ES: "+id_combo);
				try {
					// Product and product type are optional; a failure here leaves both as empty
					// strings.
					id_product= nav.Obtener_Parametro("id_product");
					id_product_type= nav.Obtener_Parametro("id_product_tipo");
					Log.d("key","LA KEY id_product ES: "+id_product);
					Log.d("key","LA KEY id_product_type ES: "+id_product_type);
				}
				catch (Exception e){

				}
				Log.d("PRUEBA_JSON","PARAMETROS DE ENTRADA BOOKING: name "+name);

				try {
					// A missing or non-numeric voucher leaves id_voucher at -1, so no voucher
					// lookup happens.
					id_voucher= Integer.valueOf(nav.Obtener_Parametro("voucher"));
					Log.d("PRUEBA_JSON","id_voucher: "+id_voucher);
				}
				catch (Exception e){

				}
		
				Log.d("key","lanzando background");
				//Pintamos el item actual en pantalla
				refrescaVistas();


				//Cargamos la info en segundo plano
				new CargandoInfoSegundoPlano().execute();
				Log.d("key","terminando background");

			}

		}

		catch(Exception e) {
			e.printStackTrace();
		}

		return view;
	}
	

	
	@Override	
	public void backTabButtonAction() {
		// The back tab moves one screen back, and leaves the form when on the first screen.
		aAnterior();
	}
	
	@Override
	public void nextTabButtonAction() {
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {


	}
	/**
	 * Callback of the selection dialog; only identificador "Booking" is handled. info is JSON
	 * holding pos_array (button index), pos_datos (field index), the chosen id_value and
	 * label_value. The choice is stored first; then dependent api fields are cleared, buttons
	 * enabled or dimmed, linked fields refilled, the voucher taken from the chosen turn, and pax
	 * and prices refreshed. The steps run in that order so each one sees the result of the
	 * previous one.
	 */
	@SuppressLint("NewApi")
	@Override
	public void optionTabButtonActionExtends(String identificador, int option, String info) {
		Log.d("PRUEBA_JSON","identificador"+identificador);
		Log.d("PRUEBA_JSON","option"+option);
		Log.d("PRUEBA_JSON","info"+info);
		if (identificador.equals("Booking")){

			try {
				JSONObject json_alert = new JSONObject(info);

				String posicion_array_botones = json_alert.getString("pos_array");

				String posicion_array_clase = json_alert.getString("pos_datos");
				String label_value = json_alert.getString("label_value");
				String id_value = json_alert.getString("id_value");

				Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).setid_value_boton(id_value);
				Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).settext_value_boton(label_value);

				// The dialog may answer for a button index beyond the buttons of the current
				// screen; then only the stored value changes.
				if (Integer.valueOf(posicion_array_botones)<Botones_Dinamicos.size()) {
					LinearLayout boton = Botones_Dinamicos.get(Integer.valueOf(posicion_array_botones));
					// Relies on the button layout holding a RelativeLayout at child 1 whose first
					// child is the value label.
					RelativeLayout subcontentBotonVoucher = (RelativeLayout) boton.getChildAt(1);
					TextView tv = (TextView) subcontentBotonVoucher.getChildAt(0);
					tv.setText(label_value);
				}

				Log.d("PRUEBA_JSON","getpos_array_botones: "+Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getpos_array_botones());
				Log.d("PRUEBA_JSON","getpos_array_clase: "+Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getpos_array_clase());
				Log.d("PRUEBA_JSON","getid_value_boton: "+Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).gettext_value_boton());
				Log.d("PRUEBA_JSON","getid_value_boton: "+Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getid_value_boton());

				// Dependents must be cleared before ComprobarRequiereValues runs; otherwise a
				// field requiring this one would stay enabled with a value chosen for the old
				// answer.
				ComprobarChangeData(Integer.valueOf(posicion_array_clase));

				ComprobarRequiereValues();

				// Only api fields feed linked fields. ComprobarCampoLinkado rebuilds their option
				// lists from json_turnos and the new id.
				if (Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).gettype().equals("api")){
					//comprobarmos si tiene campos relacionados
					ComprobarCampoLinkado(Integer.valueOf(posicion_array_clase));
				}

				ActualizarInfoTurnos();

				if (Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getfieldName().equals("pax")){
					Log.d("TURN","OBTENIENDO PAX EN RESPUESTA");
					// pax takes the chosen id as a number; for example, id "3" gives pax 3, which
					// ActualizarPrecios then multiplies by.
					pax = Integer.valueOf(Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getid_value_boton());
				}

				ActualizarPrecios();


			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
	//Comprobamos para un campo api que campos linkados tiene asociados para rellenar sus valores
	@SuppressLint("NewApi")
	public static void ComprobarCampoLinkado(int id_campo_api){
		// For every linked field whose originField names the api field at id_campo_api, asks
		// Funciones_Booking.getValueLink for entries derived from json_turnos, the selected id and
		// the linked field's originProperty, and stores them as that field's values keyed as text.
		// The key type of the first entry decides the field's id_tipo. Llamada and LlamadaReserva
		// later use id_tipo to send the id as a string, an integer or a JSON array.
		Log.d("BOOKINGS","COMPROBANDO CAMPO LINKADO: "+id_campo_api);
		//Recorremos los datos y obtenemos campos que sean linked y con origfield igual al campo pasado
		//si encuentra uno de ese tipo entonces:
		// - coger field value
		// - el propery a mirar
		// - montar el array y colocarlo en el objeto data
		for (int i = 0;i<Obtener_Datos_Leads.size();i++){
			if (Obtener_Datos_Leads.get(i).gettype().equals("linked") && Obtener_Datos_Leads.get(i).getoriginField().equals(Obtener_Datos_Leads.get(id_campo_api).getfieldName())){		
				

				TreeMap<String,String> values = new TreeMap<String,String>();
				TreeMap<Object,String> pre_values = new TreeMap<Object,String>();
				pre_values = Funciones_Booking.getValueLink(context,json_turnos,Obtener_Datos_Leads.get(id_campo_api).getid_value_boton(), Obtener_Datos_Leads.get(i).getoriginProperty());
		

				// getValueLink must return at least one entry, since TreeMap.firstKey throws
				// NoSuchElementException on an empty map.
				Object aObj = pre_values.firstKey();

				//0 = NORMAL
				//1 = NUMERO ENTERO
				//3 = ARRAY
				if(aObj instanceof Integer){
					Obtener_Datos_Leads.get(i).setid_tipo(1);
				}
				else{
					Obtener_Datos_Leads.get(i).setid_tipo(0);

					//si la clave es un array JSON pasa a tipo ARRAY
					try {
						// A string key that parses as a JSON array, such as "[1,2]", switches the
						// field to 3; any other string, such as "abc", keeps 0.
						JSONArray aux = new JSONArray(aObj.toString());
						Obtener_Datos_Leads.get(i).setid_tipo(3);
					}
			        catch (Exception e) { }
				}

				// Copies each entry into a String-keyed map. Integer keys become text (key 7
				// becomes "7"), and their value is read with the original Integer key, because
				// that is the key type of pre_values.
				for (int e = 0; e < pre_values.size(); e++) {

					String getid_value = "";
					String getvalues = "";

					if (Obtener_Datos_Leads.get(i).getid_tipo()==0){
					    getid_value = pre_values.keySet().toArray(new String[pre_values.size()])[e];
					    getvalues = pre_values.get(getid_value);
				    }
				    else if (Obtener_Datos_Leads.get(i).getid_tipo()==3){
					    getid_value = pre_values.keySet().toArray(new String[pre_values.size()])[e];
					    getvalues = pre_values.get(getid_value);
				    }
				    else{
				    	//numero entero
				    	int new_val =  pre_values.keySet().toArray(new Integer[pre_values.size()])[e];
					    getid_value = String.valueOf(new_val);
					    getvalues = pre_values.get(new_val);
				    }

					values.put(getid_value,getvalues);
					Log.d("key","el id es: "+getid_value+" value: "+getvalues);
				
				}

				Obtener_Datos_Leads.get(i).setvalues(values);

			}		
		}
	}
	//ponemos a nulo los campos linkados para que hagan su función luego otra vez
	@TargetApi(16)
	public static void CaparCampoLinkado(int id_position){
		// Empties every linked field that takes its values from the field at id_position: its id,
		// text and option list are cleared, its button is disabled and dimmed to alpha 150, and
		// its label is reset to empty text. Each visual step has its own try, so a field with no
		// button on this screen still has its data cleared.
		for (int i = 0;i<Obtener_Datos_Leads.size();i++){
			if (Obtener_Datos_Leads.get(i).gettype().equals("linked") && Obtener_Datos_Leads.get(i).getoriginField().equals(Obtener_Datos_Leads.get(id_position).getfieldName())){
				
				//ponemos a nulo el valor y el contenido
				Obtener_Datos_Leads.get(i).setid_value_boton("");
				Obtener_Datos_Leads.get(i).settext_value_boton("");	
				TreeMap<String,String> values = null;
				Obtener_Datos_Leads.get(i).setvalues(values);
				
				try {
		   		LinearLayout boton = Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones()));
		        	boton.setEnabled(false);
		        } catch (Exception e) {}		
				try {
					LinearLayout boton = Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones()));
					RelativeLayout subcontent_boton = (RelativeLayout) boton.getChildAt(1);
					LinearLayout subcontent_img = (LinearLayout) subcontent_boton.getChildAt(1);
					CacheImageView img = (CacheImageView)subcontent_img.getChildAt(0);
					// ImageView.setImageAlpha exists from API 16; older devices fall back to
					// setAlpha with the same 0-255 value.
					if (Build.VERSION.SDK_INT>15) {//16
						img.setImageAlpha(150);	
					}
					else{
						img.setAlpha(150);						
					}
				} catch (Exception e) {}
				try {
					LinearLayout boton = Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones()));
					RelativeLayout subcontent_boton = (RelativeLayout) boton.getChildAt(1);
                   	TextView tv = (TextView) subcontent_boton.getChildAt(0);
					Funciones_Utilidades.Pon_Atributos_texto_Full("",context,"TYPED_VALUE_FIELD_STD_SECTION_BOOK_FORM_FONT",tv,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);

				} catch (Exception e) {}						
			}
		}
	}
	
	/**
	 * Clears every api field that requires the changed field at position_data, either directly or
	 * through a composed field containing it, and caps the linked fields that the cleared api
	 * field feeds. For example, if api "turn" requires "date" and "pax", and "pax" is composed of
	 * "adults" and "kids", then changing "kids" clears the stored turn and its label, because that
	 * turn was chosen for another party.
	 */
	public static void ComprobarChangeData(int position_data){
		Log.d("BOOKINGS","COMPROBANDO CAMPO LINKADO ComprobarChangeData: "+position_data);
		//Buscamos en los campos dinamicos todos aquellos que requiere del que hemos seleccionado y borramos su valor
		for (int i = 0;i<Obtener_Datos_Leads.size();i++){
			int p=-1;

			if (Obtener_Datos_Leads.get(i).gettype().equals("api") && Obtener_Datos_Leads.get(i).getrequiredFields()!=null){
				
				for (int j = 0; j < Obtener_Datos_Leads.get(i).getrequiredFields().size();j++){					
					if (Obtener_Datos_Leads.get(i).getrequiredFields().get(j).equals(Obtener_Datos_Leads.get(position_data).getfieldName())){
						Obtener_Datos_Leads.get(i).setid_value_boton("");
						Obtener_Datos_Leads.get(i).settext_value_boton("");
						
						// p is a button index; CaparCampoLinkado is given the lead
						// index i.
						p = Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones());
						try {
				        		LinearLayout boton = Botones_Dinamicos.get(p);
							RelativeLayout subcontent_boton = (RelativeLayout) boton.getChildAt(1);
	                        TextView tv = (TextView) subcontent_boton.getChildAt(0);
							Funciones_Utilidades.Pon_Atributos_texto_Full("",context,"TYPED_VALUE_FIELD_STD_SECTION_BOOK_FORM_FONT",tv,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);

				    	} catch (Exception e) {}
							//Vaciamos los campos linkados que dependen de este
						CaparCampoLinkado(i);
					}

					//comprobarmos si el campo requerido es compuesto
					int position =  ObtenerPosition((String) Obtener_Datos_Leads.get(i).getrequiredFields().get(j));						
					//recorremos el array y si lo tiene en alguno de sus campos tambien vaciamos
					if (Obtener_Datos_Leads.get(position).getComposedFields()!=null && Obtener_Datos_Leads.get(position).getComposedFields().size()>0){
							for (int f = 0;f<Obtener_Datos_Leads.get(position).getComposedFields().size();f++){
							if (Obtener_Datos_Leads.get(position).getComposedFields().get(f).equals(Obtener_Datos_Leads.get(position_data).getfieldName())){
								//ponemos a vacio campo
								Obtener_Datos_Leads.get(i).setid_value_boton("");
								Obtener_Datos_Leads.get(i).settext_value_boton("");
								p = Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones());
								try {
									LinearLayout boton = Botones_Dinamicos.get(p);
									RelativeLayout subcontent_boton = (RelativeLayout) boton.getChildAt(1);
									TextView tv = (TextView) subcontent_boton.getChildAt(0);
									Funciones_Utilidades.Pon_Atributos_texto_Full("",context,"TYPED_VALUE_FIELD_STD_SECTION_BOOK_FORM_FONT",tv,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);

								} catch (Exception e) {}				
								//Vaciamos los campos linkados que dependen de este
								CaparCampoLinkado(i);
							}
						}
					}
				}
			}
		}
	}


    /**
     * Runs on the background thread of CargandoInfoSegundoPlano_Voucher. It fetches the voucher
     * with id_voucher from the user sync data, keeps its code for the booking request and loads
     * its campaign. A failure is only logged and leaves voucher, and with it the discount text,
     * unset.
     */
    public static void LLamadaServicioVocuher(){
        try {

            voucher = FuncionesUserSync.getVoucherById(MenuManager.user_sync_data, context, String.valueOf(id_voucher));
            if (voucher != null) {
                Log.d("key", "voucher voucher voucher1: " + voucher);
                VoucherCode = voucher.getVoucherCode();
                campaign = FuncionesUserSync.getCampaignsById(context, MenuManager.user_sync_data, String.valueOf(voucher.getcampaign()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Loads the field definitions. The web service is called only on the first screen and only
     * once per booking, and onResponse handles its answer. In every other case, including a return
     * to the first screen, the JSON cached by onResponse is read and the screen is built
     * synchronously. When the first call finds no connection, the no-connection alert is shown and
     * nothing is painted.
     */
    public static void LlamadaServicio() {

        // 1º si es primera llamada y no se ha hecho ya antes
        if (isFirstScreen() && !llamada_fields_hecha_una_vez) {

            if (!Funciones_aux.NoHayConexion(context)) {
                WebServices webservice = new WebServices(context, net,0);

              String StrKey = MenuManager.user_info.getdeviceKey();
                // Logs only whether the device key is present, not the key itself.
                Logger.debugEntire("devicekey "+(StrKey != null && StrKey.length() > 0 ? "present" : "empty"));
              webservice.getFieldsBooking(String.valueOf(id_item), StrKey, "");
            } else {
                AlertaConnection();
            }
        } else {

            String content=FuncionesNodes.loadSharedUnique(context,"CAMPOS_STEPPER_BOOKING_SHARED");
            RespuetaCamposBooking(content);
        }

    }

    /**
     * Every template id, the default included, builds the same SR1 layout and stores its root in
     * the static view that onDestroy releases.
     */
    public static View CargarTemplate(ViewGroup container, int id_Template) {
        switch (id_Template) {
            case 4:
                view = Cargar_Template_SR1(container);
                break;
            case 5:
                view = Cargar_Template_SR1(container);
                break;
            case 7:
                view = Cargar_Template_SR1(container);
                break;

            default:
                view = Cargar_Template_SR1(container);
                break;
        }

        return view;
    }


    /**
     * Builds the fixed part of the screen. The vertical root holds a header (a title at 10 percent
     * of device height and the summary strip Layout_opciones) and a ScrollView. The ScrollView
     * holds Layout_Fondo, Layout_Contenido, the fields area Layout_Botones and a footer with a
     * text above the action button. The static layout fields are assigned here, so this must run
     * before any other static method touches them.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {

        Context context = container.getContext();
FrameLayout.LayoutParams lp;
        LinearLayout.LayoutParams lp1;
        LinearLayout.LayoutParams lp2;
        LinearLayout.LayoutParams lp3;
        Layout_root=new LinearLayout(context);
        Layout_root.setOrientation(LinearLayout.VERTICAL);
         lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp1);
        // swallows clicks so they do not reach the views below
        Layout_root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        Layout_Cabecera=new LinearLayout(context);
         lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);



        Layout_Cabecera.setOrientation(LinearLayout.VERTICAL);
        Layout_Cabecera.setGravity(Gravity.CENTER);

        Layout_Cabecera.setLayoutParams(lp1);

        Layout_root.addView(Layout_Cabecera);


        TextView_Texto_Titulo=new TextView(context);
         lp1 = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.1));


        TextView_Texto_Titulo.setLayoutParams(lp1);

        Layout_Cabecera.addView(TextView_Texto_Titulo);

        Layout_opciones=new LinearLayout(context);
         // Zero height hides the summary strip; RespuetaCamposBooking and refrescaVistas give it a
         // height only on screens after the first.
         lp1 = new LinearLayout.LayoutParams( Utils.getWidthDevice(context)  , 0);


        Layout_opciones.setOrientation(LinearLayout.HORIZONTAL);
        Layout_opciones.setGravity(Gravity.CENTER_VERTICAL);

        Layout_opciones.setLayoutParams(lp1);
        Layout_opciones.setBackgroundColor(Color.WHITE);
        Layout_Cabecera.addView(Layout_opciones);

        ScrollView ScrollView_General=new ScrollView(context);
         lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(lp);
        Layout_root.addView(ScrollView_General);
        Layout_Fondo=new LinearLayout(context);
         lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);


        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);

        Layout_Fondo.setLayoutParams(lp1);
        // The minimum height is derived from the device width (90 percent), not its height.
        Layout_Fondo.setMinimumHeight((int) (Utils.getWidthDevice(context) * 0.9));

        LinearLayout Layout_Contenido=new LinearLayout(context);
         lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);



        Layout_Contenido.setOrientation(LinearLayout.VERTICAL);

        Layout_Contenido.setLayoutParams(lp1);


        Layout_Botones=new LinearLayout(context);
        // The fields area starts with half the template margin on each side; refrescaVistas later
        // resets it to the full margin.
        lp2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margen=Utils.getTamanioMargenTemplate(context)/2;
        lp2.setMargins(margen,0,margen,0);
        Layout_Botones.setOrientation(LinearLayout.VERTICAL);
        Layout_Botones.setGravity(Gravity.TOP);
        Layout_Botones.setLayoutParams(lp2);
        // Keeps the fields area at least 48 percent of device height tall, for example 921 px on a
        // 1920 px screen, so the footer stays low.
        Layout_Botones.setMinimumHeight((int) (Utils.getHeightDevice(context) * minheightbotones));

        Layout_Contenido.addView(Layout_Botones);
        LinearLayout Layout_Pie=new LinearLayout(context);
         lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp2.setMargins(0,0,0,0);
        Layout_Pie.setGravity(Gravity.BOTTOM);
        Layout_Pie.setOrientation(LinearLayout.VERTICAL);
        Layout_Pie.setLayoutParams(lp2);

        Layout_Contenido.addView(Layout_Pie);
        TextView_Encima_book=new TextView(context);
         // The text above the button takes 11 percent of device height and the full template
         // margin at each side.
         lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context)*0.11));
        lp2.setMargins(Utils.getTamanioMargenTemplate(context),0,Utils.getTamanioMargenTemplate(context),0);
        TextView_Encima_book.setLayoutParams(lp2);
        Layout_Pie.addView(TextView_Encima_book);

        Layout_Pie_Boton_Action=new LinearLayout(context);


        // The button height comes from the template's booking action size.
        lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TemplateType.getTamanioBotonActionBooking(context));
        lp3.setMargins(0,Utils.getTamanioMargenTemplate(context),0,0);
        Layout_Pie_Boton_Action.setLayoutParams(lp3);
        Layout_Pie_Boton_Action.setOrientation(LinearLayout.HORIZONTAL);

        Layout_Pie.addView(Layout_Pie_Boton_Action);
        // INVISIBLE rather than GONE, so the footer keeps its space while hidden;
        // LoadkeyButtonConfirm shows it when a screen allows booking or moving on.
        TextView_Encima_book.setVisibility(View.INVISIBLE);
        Layout_Pie_Boton_Action.setVisibility(View.INVISIBLE);

        TextView_Pie_Boton_Action=new TextView(context);
        lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        TextView_Pie_Boton_Action.setLayoutParams(lp3);
        Layout_Pie_Boton_Action.addView(TextView_Pie_Boton_Action);

        // Returning false leaves the touch unconsumed, so the click listener below still receives
        // the tap.
        Layout_Pie_Boton_Action.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                } else if (event.getAction() == MotionEvent.ACTION_UP)
                {
                }
                else if (event.getAction() == MotionEvent.ACTION_CANCEL)
                {
                }

                return false;
            }
        });

        // The footer button has two roles, chosen by the tag that LoadkeyButtonConfirm sets:
        // "next" on a dynamic questions screen and "" otherwise. With "next" it advances one
        // screen once every question has an answer, and shows MUST_FILL_FIELDS if one is missing.
        // Any other tag sends the booking through aResumenOLlamada. An exception while reading the
        // tag also falls through to sending the booking.
        Layout_Pie_Boton_Action.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                 try {

                    String tag = v.getTag().toString();
                    Logger.debugSR1_Basic("BOOKNEW", "tag boton "+tag);
                    if(tag.equals("next")) {
                       if (jsonQuestionsArrayResponses != null && jsonQuestionsArrayResponses.length() == array_questions_size_mandatory) {
                            Logger.debugSR1_Basic("BOOKNEW", "isnext"  );
                            // Keeps the button visible but disabled so a second tap cannot repeat
                            // the step; the booking answer in onResponse hides it and re-enables
                            // it.
                            LoadkeyButtonConfirm(true,false,false,true);
                            aSiguiente();
                        } else {
                           FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));

                        }
                        return;
                    }
                }catch (Exception e){e.printStackTrace();}
                Logger.debugSR1_Basic("BOOKNEW", "a aResumenOLlamada"  );
                LoadkeyButtonConfirm(true,false,false,true);
                aResumenOLlamada();
            }
        });

        Layout_Fondo.addView(Layout_Contenido);
        ScrollView_General.addView(Layout_Fondo);
        return Layout_root;
    }

    public void Cargar_Info_Template_SR1(){


    }


    ////respuesta a los WS
    @Override
    public void onResponse(int success, String Contenido, int Tipo_Llamada){

        // Handles the answers of the field definition request (type 9) and the booking request
        // (type 35). A failed type 9 request shows NOT_AVAILABLE and leaves the screen, and a
        // successful one caches the fields and paints them. A type 35 success continues to payment
        // or opens the summary; a type 35 error shows the server message or ERROR_CREATE_BOOKING.
        Logger.debugSR1_Basic("BOOKNEW", "onresponse newbookingform" );

        Logger.debugEntire("BOOKNEW onresponse de fragment booking: " + Tipo_Llamada + " " + success + " :" + Contenido);
            // A body ending in the text "null" has those four characters removed before parsing,
            // so "{"success":true}null" becomes "{"success":true}"; bodies of four characters or
            // fewer are left as they are.
            if (Contenido.length() > 4) {
                if (Contenido.substring(Contenido.length() - 4, Contenido.length()).equals("null")) {
                    Contenido = Contenido.substring(0, Contenido.length() - 4);
                }
            }
        if (success!=0&&Tipo_Llamada==9) {
            try {
                String mensaje = Funciones_Utilidades.Obtener_String_Key(context, "NOT_AVAILABLE");

                AlertSR1 alertSR1 = new AlertSR1();
                TreeMap<String, String> parametros_tree = new TreeMap<>();
                parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));

                alertSR1.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC,Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, mensaje), 0, 0, parametros_tree);
                alertSR1.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            }catch(Exception e){}
            Almacen_Navegacion.Back_Navegation_View();
        }
            if (success == 0) {

                if (Tipo_Llamada == 9) {


                    // On success the body is cached under CAMPOS_STEPPER_BOOKING_SHARED, so later
                    // screens, and a return to the first one, rebuild from the same definitions
                    // without another request.
                    if (UtilsLoginAndUpdate.getSuccess(Contenido)) {
                        Logger.debugSR1_Full("BOOKINGSFIELDS", "EL CONTENIDO DE LAS LLAMADAS ES: "+Contenido, "");
                    //guardo el json
                        FuncionesNodes.saveSharedUnique(context,"CAMPOS_STEPPER_BOOKING_SHARED",Contenido);
                        //1ª vez ya no sera necesario
                        llamada_fields_hecha_una_vez = true;
                        RespuetaCamposBooking(Contenido);

                    } else {


                        try {
                            String mensaje = UtilsLoginAndUpdate.getError(Contenido);
                            AlertSR1 alertSR1 = new AlertSR1();
                            TreeMap<String, String> parametros_tree = new TreeMap<>();
                            parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));

                            alertSR1.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC,Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, mensaje), 0, 0, parametros_tree);
                            alertSR1.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                        }catch(Exception e){}

                        // A body whose success flag is false also leaves the form, after the
                        // server's error message is shown.
                        Almacen_Navegacion.Back_Navegation_View();
                    }
                } else if (Tipo_Llamada == 35) {
                    Log.d("key", "contenido: " + Contenido);
                    // Hides the footer again and re-enables it for its next appearance, whatever
                    // the outcome of the booking.
                    LoadkeyButtonConfirm(false,true,false,true);


                    if (UtilsLoginAndUpdate.getSuccess(Contenido)) {
                        // When a postBookingPayment field follows the current screen, the booking
                        // is only a step and the form moves on to the payment screen; otherwise
                        // the response is shown as the booking summary.
                        if (checkExistsNextActionButton(bookingOrder, "postBookingPayment")) {

                            aSiguiente();
                        } else {
                            Open_Detalle(Contenido);
                        }
                        try{
                                // The module's auto-reply text, if any, is shown after a
                                // successful booking; a null modulo_Generico makes the call throw,
                                // and the alert is skipped.
                                String mensaje = modulo_Generico.getbookingAutoReplyEmail();
                                if (mensaje != null && mensaje.length() > 0) {

                                    AlertSR1 alertSR1 = new AlertSR1();
                                    TreeMap<String, String> parametros_tree = new TreeMap<>();
                                    parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
                                    alertSR1.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), mensaje, 0, 0, parametros_tree);
                                    alertSR1.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                                }
                        }catch(Exception e){

                        }

                    } else {
                        try {
                            AlertSR1 alertSR1 = new AlertSR1();
                            TreeMap<String, String> parametros_tree = new TreeMap<>();
                            parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));

                            String errorehecho = UtilsLoginAndUpdate.getError(Contenido);
                            // An empty server error falls back to the generic ERROR_CREATE_BOOKING
                            // text.
                            errorehecho=Utils.checkStr(errorehecho)?errorehecho:Funciones_Utilidades.Obtener_String_Key(context,"ERROR_CREATE_BOOKING");
                            alertSR1.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), errorehecho, 0, 0, parametros_tree);
                            alertSR1.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                        }catch(Exception e){}
                    }
                }
            }
        }

    public static void LoadKeyDiscount(Campaign campana, String titulo) {

        Log.d("FORM", "EL TEXTO ES: " + titulo);

    }
    /**
     * Sets the footer state. visible shows or hides the text and the button, and enable sets
     * whether the button reacts. visa puts the tag "next", which the click listener uses for the
     * question screen, or "". charges_bill_hotel replaces the text above the button with
     * CHARGES_TO_HOTEL_ACCOUNT. When visible is true the button label is rewritten with the BOOK
     * string, so callers that want another label must set it after this call.
     */
    public static void LoadkeyButtonConfirm(boolean visible,boolean enable,boolean visa,boolean charges_bill_hotel) {

            Layout_Pie_Boton_Action.setEnabled(enable);
            Logger.debugSR1_Basic("BOOKNEW", "LoadkeyButtonConfirm isnext "+visa+" charges_to_hotel "+charges_bill_hotel);

             if(visa){ Layout_Pie_Boton_Action.setTag("next");  }else {Layout_Pie_Boton_Action.setTag("");   }
            int ancho_1_3=Utils.getWidthDevice(context);
            if (visible) {

                Layout_Pie_Boton_Action.setVisibility(View.VISIBLE);
                TextView_Encima_book.setVisibility(View.VISIBLE);
                Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTOTAL_PRICES_STD_SECTION_BOOK_FORM_FONT",
                   TextView_Encima_book, 4, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0);


                if(charges_bill_hotel){
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"CHARGES_TO_HOTEL_ACCOUNT"), context, "SUBTOTAL_PRICES_STD_SECTION_BOOK_FORM_FONT",
                            TextView_Encima_book, 4, Gravity.BOTTOM, 0, 0, 0, 0);
                }
                Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"BOOK"), context, "FORM_COMMENT_BUTTON_FONT",
                TextView_Pie_Boton_Action, 4, Gravity.CENTER, 0, 0, 0, 0);
                // Button background image, sized to the full device width and the template's
                // action button height.
                Funciones_Utilidades.Obtener_Image_Template(context, Layout_Pie_Boton_Action, 2, "FORM_COMMENT_BUTTON_IMAGE", Utils.getTamanioImageDownload(3, context),ancho_1_3, TemplateType.getTamanioBotonActionBooking(context), 0, 0);


            } else {

                TextView_Encima_book.setVisibility(View.INVISIBLE);
                Layout_Pie_Boton_Action.setVisibility(View.INVISIBLE);

            }




    }

    /**
     * Looks up the voucher and its campaign off the main thread, then on the main thread turns
     * them into the discount text and loads the fields; every template id takes the same path.
     */
    static private class CargandoInfoSegundoPlano_Voucher extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano_Voucher() {
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(final Boolean success) {
            switch(id_Template){
                case 4:
                    prepareAndCallServiceVouchers();
                    break;
                case 5:
                    prepareAndCallServiceVouchers();
                    break;
                case 7:
                    prepareAndCallServiceVouchers();
                    break;
                default:
                    prepareAndCallServiceVouchers();
                    break;
            }

        }

        @Override
        protected Boolean doInBackground(Integer... arg0) {
            LLamadaServicioVocuher();

            return true;
        }
    }

    /**
     * Runs on the main thread after the first background load. It paints the stepper background on
     * both the content and the root, and hides the footer until a screen asks for it. It then
     * loads the fields, directly or after the voucher lookup when the form was opened with a
     * voucher.
     */
    private static void prepareAndCallService(){
        Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo,2,"MAIN_BACKGROUND_STEPPER_BOOKING_IMAGE",Utils.getTamanioImageDownload(1,context),Utils.getWidthDevice(context),Utils.getHeightDevice(context),0,0);
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_root, 2, "MAIN_BACKGROUND_STEPPER_BOOKING_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
        try{
            LoadkeyButtonConfirm(false,true,false,true);
        }catch(Exception e){

        }
        try {
            if (id_voucher != -1) {

                Log.d("key", "el id_voucher pasado es: "+id_voucher);
                flag_voucher_fitro = true;
                new CargandoInfoSegundoPlano_Voucher().execute();
            } else {

                flag_voucher_fitro = false;
                LlamadaServicio();
            }
        } catch (Exception e) {
            // If starting the voucher task fails, the form still loads, without the voucher
            // filter.
            flag_voucher_fitro = false;
            LlamadaServicio();
        }
    }

    /**
     * Runs after the voucher lookup. The discount text is computed only when both voucher and
     * campaign were found, and LlamadaServicio is called in every case, so a failed lookup still
     * shows the form.
     */
    private static void prepareAndCallServiceVouchers(){
        if(voucher!=null && campaign!=null) {
            String descuento =  Funciones_Booking.DiscountVoucher(voucher,campaign,context);;
            descuento_voucher_resortcredit = descuento;
            Logger.debugSR1_Basic("BOOKNEW", "descuento " + descuento);
        }
        LlamadaServicio();
    }

    /**
     * Handles the options answer of an api field requested by Llamada (whoIsCalling 34); pos_array
     * and pos_data are the button and field indexes of that api field. The turns are parsed and
     * stored on the field. They are then turned into an id → JSON map for pintaCuadros, and drawn
     * on the UI thread into the first field container of the current screen. An empty or failed
     * answer shows an error and goes back one screen.
     */
    @Override
    public void onResponseBooking(int success, String content, int whoIsCalling, int pos_array, int pos_data) {
        Logger.debugEntire("BOOKNEW onresponse de fragment booking2: " + whoIsCalling + " " + success + " :" + content);

        if(content.length()>4) {
                if(content.substring(content.length()-4, content.length()).equals("null")){
                    content = content.substring(0, content.length()-4);
                }
        }

        if (success == 0 && whoIsCalling == 34) {

            if (UtilsLoginAndUpdate
                    .getSuccess(content)) {
                // Kept for ComprobarCampoLinkado, which derives linked field options from the same
                // body.
                json_turnos = content;
                Logger.debugSR1_Basic("BOOKNEW", "whoIsCalling: " + whoIsCalling);
                Logger.debugSR1_Basic("BOOKNEW", "pos_array: " + pos_array);
                Logger.debugSR1_Basic("BOOKNEW", "pos_data: " + pos_data);
                Logger.debugSR1_Basic("BOOKNEW", "content: " + content);
                Logger.debugSR1_Basic("BOOKNEW", "campo dinamico " + Obtener_Datos_Leads.get(pos_data).gettextField());
                TreeMap<String, String> values = new TreeMap<String, String>();
                turnos = FuncionesFunnel.Obtener_Turnos_Disponibles_Field(context, content,
                        Obtener_Datos_Leads.get(pos_data).gettextField());
                Obtener_Datos_Leads.get(pos_data).setTurnos(turnos);
                Log.d("key", "-----------------------------------Obtener_Datos_Leads.get(pos_data).gettextField(): " + Obtener_Datos_Leads.get(pos_data).gettextField());
                if (turnos != null && turnos.size() > 0) {
                    for (int i = 0; i < turnos.size(); i++) {

                        try {
                            if (turnos.get(i).getField_dynamic() != null) {
                                try {
                                    // Each option becomes a JSON text with label, starts, turn and
                                    // the optional price and campaign voucher data, which
                                    // pintaCuadros reads back. The optional parts have their own
                                    // try blocks, so a turn without price or voucher data still
                                    // yields an option without those keys.
                                    JSONObject jsonob = new JSONObject();
                                    jsonob.put("label", turnos.get(i).getField_dynamic());
                                    jsonob.put("starts", turnos.get(i).getstarts());
                                    jsonob.put("turn", turnos.get(i).getTurn());
                                    try {
                                        jsonob.put("price", turnos.get(i).getTotalPrice());
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }
                                    try{
                                        jsonob.put("id_voucher", Integer.parseInt(turnos.get(i).getId_Voucher_Id_Voucher(context)));
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }
                                    try{
                                        jsonob.put("currency_campaign",turnos.get(i).getCurrencyFromCampaign(context));
                                        jsonob.put("vouchervalue_campaign",turnos.get(i).getVoucherValueCampaign(context));
                                        jsonob.put("valuetype_campaign",turnos.get(i).getValueTypeCampaign(context));
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }
                                    try {
                                        values.put(String.valueOf(turnos.get(i).getid()), jsonob.toString());
                                    }catch(Exception e){
                                        // If the JSON cannot be built, the plain label is stored
                                        // instead; pintaCuadros then handles it as a non-JSON
                                        // label.
                                        values.put(String.valueOf(turnos.get(i).getid()),turnos.get(i).getField_dynamic() );
                                    }
                                }catch(Exception e){
                                    values.put(String.valueOf(turnos.get(i).getid()),turnos.get(i).getField_dynamic() );
                                }
                                try {
                                    Logger.debugSR1_Basic("BOOKNEW", "-----------------------------------turnos.get(i).getField_dynamic(): " + turnos.get(i).getField_dynamic());
                                    Logger.debugSR1_Basic("BOOKNEW", "-----------------------------------turnos.get(i).getid(): " + turnos.get(i).getid());
                                }catch(Exception e){

                                }                            }
                        } catch (Exception e) {
                        }
                    }

                    // The first turn's id decides how the chosen id is sent later. "12" parses as
                    // an integer and gives tipo 1; "[1,2]" fails that but parses as a JSON array
                    // and gives 3; "abc" stays 0.
                    if (turnos.size() > 0) {
                        try {
                            Integer.parseInt(turnos.get(0).getid());
                            Obtener_Datos_Leads.get(pos_data).setid_tipo(1);
                            Logger.debugSR1_Basic("BOOKNEW", "pone turno de tipo 1 int, posicion turnos: " + pos_data + " obj:" + turnos.get(0).getid());
                        } catch (Exception e) {
                            Obtener_Datos_Leads.get(pos_data).setid_tipo(0);
                            Logger.debugSR1_Basic("BOOKNEW", "pone turno de tipo 0 string, posicion turnos: " + pos_data + " obj:" + turnos.get(0).getid());

                            try{

                                new JSONArray(turnos.get(0).getid().toString());
                                Obtener_Datos_Leads.get(pos_data).setid_tipo(3);
                                Logger.debugSR1_Basic("BOOKNEW", "pone turno de tipo 0 array, posicion turnos: " + pos_data + " obj:" + turnos.get(0).getid());


                            }catch(JSONException j){

                            }
                        }
                    }

                    Obtener_Datos_Leads.get(pos_data).setvalues(values);
                    Log.d("BOOKNEW", "-----------------------------------");

                    // The options are drawn into the first container recorded for this screen, so
                    // the api field is expected to be the first field painted on its screen.
                    if (Obtener_Datos_Leads.get(pos_data).getvalues() != null)
                        if (arrayidslayoutsusados != null)
                            if (arrayidslayoutsusados.size() > 0) {
                                final int idlinear = arrayidslayoutsusados.get(0);
                                // The view changes are posted to the UI thread, because Android
                                // views may only be changed there.
                                MenuManager.getMe().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {

                                            final LinearLayout Layout_Fondo_TextView = (LinearLayout) MenuManager.getMe().findViewById(idlinear);
                                            pintaCuadros(Layout_Fondo_TextView, pos_data, Obtener_Datos_Leads.get(pos_data), pos_array, true);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                            }
                }else{
                    errResponseTurnos(content);
                }
            } else {
                errResponseTurnos(content);
            }


        }

    }

    /**
     * Shows the server's error key, or NO_TURNS_AVAILABLE when the body carries none, as a
     * localised alert. It then steps one screen back, since the current screen has no options to
     * offer.
     */
    public static void errResponseTurnos(String content) {

        try {
            AlertSR1 dialog = new AlertSR1();
            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
            String message = "";
            message = Funciones_Booking.getError(content);

            if(Utils.checkStr(message)){
                message = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),message);
            } else{
                message = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_TURNS_AVAILABLE");
            }
            dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC,
                    Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),
                    message),
                    0, 0, parametros_tree);
            dialog.show(
                    MenuManager.getMeFragmentManager(),
                    "alert_dialog");
            aAnterior();
        } catch (Exception e) {

        }
    }

    //comprobar si todos los campos requeridos estan seleccionados!
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void ComprobarRequiereValues() {
        // Recomputes which fields may be used. A field with required fields is enabled when every
        // required field has an answer and no linked field fed by a required field is still empty;
        // the answer check is ComprobarFieldRequiere, which also stores composed values. An
        // enabled "action" field shows the footer and a disabled one hides it. Other fields get
        // their button enabled at full alpha, or disabled and dimmed to 150. Disabled
        // preBookingAction fields are left untouched.
        Log.d("BOOKINGS", "ComprobarRequiereValues: ");
        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
            if (Obtener_Datos_Leads.get(i).getrequiredFields() != null) {
                if(Obtener_Datos_Leads.get(i).getrequiredFields().size() > 0) {
                    boolean field_enable = false;
                    for (int j = 0; j < Obtener_Datos_Leads.get(i).getrequiredFields().size(); j++) {
                        if (ComprobarFieldRequiere((String) Obtener_Datos_Leads.get(i).getrequiredFields().get(j))) {
                            //si ha sido seleccionado, el campo de origen debe tener valor
                            for (int p = 0; p < Obtener_Datos_Leads.size(); p++) {
                                // Scans for fields whose originField is this required field. Any
                                // such field with empty text turns the result false and stops the
                                // scan; otherwise the result stays true, so a required field with
                                // no linked fields passes.
                                if (Obtener_Datos_Leads.get(p).getoriginField() != null)
                                    if (Obtener_Datos_Leads.get(p).getoriginField().equals(Obtener_Datos_Leads.get(i).getrequiredFields().get(j))) {

                                        if (Obtener_Datos_Leads.get(p).gettext_value_boton().length() > 0) {
                                            field_enable = true;
                                        } else {
                                            field_enable = false;
                                            break;
                                        }
                                    } else {
                                        field_enable = true;
                                    }

                            }
                        } else {
                            field_enable = false;
                            break;

                        }
                    }
                    if (field_enable) {
                        if (Obtener_Datos_Leads.get(i).gettype().equals("action")) {
                            LoadkeyButtonConfirm(true, true, false, true);

                        } else {
                            try {
                                Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(true);
                                CacheImageView img = (CacheImageView) (((LinearLayout) (((RelativeLayout) Botones_Dinamicos.get(i).getChildAt(1)).getChildAt(1))).getChildAt(0));
                                if (Build.VERSION.SDK_INT > 15) {
                                    img.setImageAlpha(255);
                                } else {
                                    img.setAlpha(255);
                                }
                            } catch (Exception e) {

                            }
                        }

                    } else {
                        Log.d("key", "Obtener_Datos_Leads.get(i).getpos_array_botones(): " + i + "  " + Obtener_Datos_Leads.get(i).getfieldName());
                        if (!Obtener_Datos_Leads.get(i).gettype().equals("preBookingAction"))
                            if (Obtener_Datos_Leads.get(i).gettype().equals("action")) {
                                LoadkeyButtonConfirm(false, true, false, true);
                            } else {
                                try {
                                    Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(false);
                                    CacheImageView img = (CacheImageView) (((LinearLayout) (((RelativeLayout) Botones_Dinamicos.get(i).getChildAt(1)).getChildAt(1))).getChildAt(0));
                                    if (Build.VERSION.SDK_INT > 15) {
                                        img.setImageAlpha(150);
                                    } else {
                                        img.setAlpha(150);
                                    }
                                } catch (Exception e) {

                                }
                            }
                    }
                }
            }

        }

    }

    /**
     * Returns the text answer of the field named Field, or "" when no field has that name or it is
     * unanswered. With duplicate names the last answered one wins, because the loop does not stop
     * at the first match.
     */
    public static String ObtenerValue(String Field) {
        String valor = "";
        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
            if (Obtener_Datos_Leads.get(i).getfieldName() != null) {
                if (Obtener_Datos_Leads.get(i).getfieldName().equals(Field)) {
                    if (Obtener_Datos_Leads.get(i).gettext_value_boton().length() > 0) {
                        valor =Obtener_Datos_Leads.get(i).gettext_value_boton();
                    }
                }
            }
        }
        return valor;
    }

    /**
     * Index of the field named Field, the last one if names repeat, or -1 when there is none;
     * callers that pass the result to get() rely on the name existing.
     */
    public static int ObtenerPosition(String Field) {
        int valor = -1;
        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
            if (Obtener_Datos_Leads.get(i).getfieldName() != null) {
                if (Obtener_Datos_Leads.get(i).getfieldName().equals(Field)) {
                    valor = i;
                }
            }
        }
        return valor;
    }

    /**
     * Tells whether the field named Field has an answer. A plain field needs a non-empty text. A
     * composed field is checked through each of its sub-fields recursively. When all are answered,
     * its id is set to a JSON object of sub-field values, stored as numbers where they parse:
     * adults "2" and kids "1" give {"adults":2,"kids":1}. Calling this check is therefore also how
     * a composed field receives its value.
     */
    public static boolean ComprobarFieldRequiere(String Field){
        boolean valido=false;

        for (int i=0; i< Obtener_Datos_Leads.size(); i++){
            Log.d("key", "Obtener_Datos_Leads.get(i).getfieldName(): "+ Obtener_Datos_Leads.get(i).getfieldName());
            Log.d("key", "Field: "+ Field);
            if (Obtener_Datos_Leads.get(i).getfieldName()!=null&& Obtener_Datos_Leads.get(i).getfieldName().equals(Field)) {
                if (Obtener_Datos_Leads.get(i).gettype().equals("composed")) {

                    if (Obtener_Datos_Leads.get(i).getComposedFields()!=null && Obtener_Datos_Leads.get(i).getComposedFields().size() > 0) {
                        JSONObject objeto=new JSONObject();
                        try {
                            for (int h=0; h< Obtener_Datos_Leads.get(i).getComposedFields().size(); h++) {
                                //comprobamos si el campo esta relleno
                                if (ComprobarFieldRequiere(Obtener_Datos_Leads.get(i).getComposedFields().get(h))==false)
                                {
                                    // The first unanswered sub-field ends the check with false and
                                    // leaves the composed id as it was.
                                    valido=false;
                                    break;
                                }
                                else {
                                    try {
                                        objeto.put(Obtener_Datos_Leads.get(i).getComposedFields().get(h), Integer.valueOf(ObtenerValue(Obtener_Datos_Leads.get(i).getComposedFields().get(h))));
                                    }
                                    catch (Exception e){
                                        objeto.put(Obtener_Datos_Leads.get(i).getComposedFields().get(h), ObtenerValue(Obtener_Datos_Leads.get(i).getComposedFields().get(h)));

                                    }
                                    valido=true;
                                }
                            }
                            if (valido){
                                //MODIFICAR EL VALUE DEL CAMPO CON EL MODELO DEL JSON
                                Log.d("key", "*****************************************");
                                Log.d("key", "NAME: " + Obtener_Datos_Leads.get(i).getfieldName());
                                Log.d("key", "TEXT: " + Obtener_Datos_Leads.get(i).getfielText());
                                Obtener_Datos_Leads.get(i).setid_value_boton(objeto.toString());
                                Log.d("key", "VALUE: " + Obtener_Datos_Leads.get(i).getvalueField());
                            }
                        }
                        catch (JSONException e){
                            valido=false;
                            e.printStackTrace();
                        }
                    }
                }
                else{
                    if (Obtener_Datos_Leads.get(i).gettext_value_boton().length() > 0) {
                        valido = true;
                    }
                }
            }
        }
        return valido;
    }



    /**
     * Requests the options of the api field at position_data. The answers of its required fields
     * are collected into a name → value map, typed by each field's id_tipo: 0 as text, 3 as a JSON
     * array, otherwise as an integer. The map is posted to the field's url with the item, the
     * device key and the voucher code. pos_array and position_data are handed to the service call
     * together with the request.
     */
    public static void Llamada(int pos_array, int position_data){
        TreeMap<String, Object> values = new TreeMap<String, Object>();
        for (int j=0; Obtener_Datos_Leads.get(position_data).getrequiredFields()!=null && j< Obtener_Datos_Leads.get(position_data).getrequiredFields().size(); j++){
            for (int i=0; i< Obtener_Datos_Leads.size(); i++){
                if (Obtener_Datos_Leads.get(position_data).getrequiredFields().get(j).equals(Obtener_Datos_Leads.get(i).getfieldName())){
                    Logger.debugSR1_Basic("BOOKNEWDATE", "POS "+ i+" name "+Obtener_Datos_Leads.get(i).getfieldName()+" tipo: "+Obtener_Datos_Leads.get(i).getid_tipo()+" id: "+Obtener_Datos_Leads.get(i).getid_value_boton()+" value: "+Obtener_Datos_Leads.get(i).getvalueField());

                    Object o;
                    if (Obtener_Datos_Leads.get(i).getid_tipo()==0){
                        o=Obtener_Datos_Leads.get(i).getid_value_boton();
                        Logger.debugSR1_Basic("BOOKNEW","EL VALOR DEL JSON BOOKINGITEM de "+Obtener_Datos_Leads.get(i).getfieldName()+ " ES: " +o);
                    }
                    else if (Obtener_Datos_Leads.get(i).getid_tipo()==3){
                        o=Obtener_Datos_Leads.get(i).getid_value_boton();
                        Logger.debugSR1_Basic("BOOKNEW","EL VALOR DEL JSON BOOKINGITEM array de "+Obtener_Datos_Leads.get(i).getfieldName()+ " ES: " +o);
                        try {
                            // A tipo 3 id that is not a valid JSON array is sent as its raw text.
                            JSONArray jsonarr = new JSONArray(o.toString());
                            o=jsonarr;
                        }catch (Exception e){
                            
                        }

                    }
                    else{
                        // Tipo 1 requires a numeric id; an empty or non-numeric one makes
                        // Integer.valueOf throw NumberFormatException out of this method before
                        // anything is sent.
                        o= Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton());
                        Logger.debugSR1_Basic("BOOKNEW","EL VALOR DEL JSON BOOKINGITEM int de "+Obtener_Datos_Leads.get(i).getfieldName()+ " ES: " +o);
                    }
                    values.put(Obtener_Datos_Leads.get(i).getfieldName(), o);
                }
            }
        }

        if (!Funciones_aux.NoHayConexion(context)) {
            WebServices webservice = new WebServices(context,net,1);
            String devicekey = MenuManager.user_info.getdeviceKey();
            Logger.debugEntire("devicekey " + devicekey);

                // Without a voucher filter, any code left from an earlier turn is dropped, so the
                // options are not requested with it.
                if (flag_voucher_fitro==false) {
                    VoucherCode = "";
                }

                Logger.debugSR1_Full("key", "flag_voucher_fitro: " + flag_voucher_fitro,"");
                Logger.debugSR1_Full("key", "VoucherCode" + VoucherCode,"");


            Logger.debugSR1_Full("BOOKINGSFIELDS", "BOOKINGSFIELDS: pos_array: "+pos_array+" position_data: "+position_data,"");

            webservice.getsettingFieldsBooking(String.valueOf(id_item),devicekey,Obtener_Datos_Leads.get(position_data).geturl(),values,VoucherCode,pos_array,position_data);
        } else {
            AlertaConnection();
        }
    }

    /**
     * Picks the field whose url the booking is posted to. That is the "action" field when one
     * follows the current screen; otherwise it is the "postBookingPayment" field when one follows;
     * when neither follows, it is "action" again. For example, with only a payment field after the
     * screen, callAction is false and LlamadaReserva uses the payment field.
     */
    public static void aResumenOLlamada(){
        boolean callAction=true;

        boolean checkpostBookingPaymentNext = checkExistsNextActionButton(bookingOrder,"postBookingPayment");

        if (checkpostBookingPaymentNext){
            callAction=false;
        }

        boolean checkAction = checkExistsNextActionButton(bookingOrder,"action");
        if (checkAction){
            callAction=true;
        }
        LlamadaReserva(callAction);
    }

    /**
     * Builds and sends the booking. The values of the target field's required fields are collected
     * with the same typing as Llamada. The voucher code is taken from the chosen turn of
     * voucher-enabled fields, and answered optional and linked fields are added. With a
     * postBookingPayment field ahead the request is sent with this fragment as listener; otherwise
     * the detail screen receives the values and sends them from there. Nothing is sent when the
     * target field does not exist.
     */
    public static void LlamadaReserva(boolean callAction){

       pintaarraydatos(5);
       int position=0;

        if (callAction){
            position = positionCampoAction();
            if (position==-1) return;
        }
         else{
            position = positionCampoPostBookingPayment();
            if (position==-1) return;
        }

        TreeMap<String, Object> values = new TreeMap<String, Object>();
        for (int j=0; Obtener_Datos_Leads.get(position).getrequiredFields()!=null && j< Obtener_Datos_Leads.get(position).getrequiredFields().size(); j++){
            for (int i=0; i< Obtener_Datos_Leads.size(); i++){
                if (Obtener_Datos_Leads.get(position).getrequiredFields().get(j).equals(Obtener_Datos_Leads.get(i).getfieldName())){

                    if (Obtener_Datos_Leads.get(i).getvoucherInfoEnabled()){

                        for (int m=0; m<turnos.size(); m++){
                            boolean esigualelid=false;
                            // ids are compared as numbers when possible, otherwise as text
                            try
                            {
                                Integer.parseInt(turnos.get(m).getid());
                                // Numeric ids compare by value, so turn id "07" matches a chosen
                                // id "7"; ids that are not numbers compare as text.
                                if (Integer.parseInt(turnos.get(m).getid())==(Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton())))
                                {
                                   esigualelid=true;
                                }
                            } catch (Exception nfe)
                            {
                                 try {
                                     if (turnos.get(m).getid().equals(Obtener_Datos_Leads.get(i).getid_value_boton())) {
                                         esigualelid = true;
                                     }
                                 }catch (Exception e){

                                 }
                            }

                            if (esigualelid){
                                if (turnos.get(m).getJson_voucher()!=null) {
                                    Log.d("key", "el voucher code turnos es: " + turnos.get(m).getJson_voucher());
                                    // A matching turn with voucher data overrides VoucherCode,
                                    // even when the form was opened with another voucher.
                                    VoucherCode = turnos.get(m).getId_Voucher(context);
                                    Log.d("key", "el voucher code turnos es: " + VoucherCode);
                                }

                            }


                        }

                    }


                    Object value;
                    if (Obtener_Datos_Leads.get(i).getid_tipo()==0){
                        value=Obtener_Datos_Leads.get(i).getid_value_boton();
                    }
                    else if (Obtener_Datos_Leads.get(i).getid_tipo()==3){
                        value=Obtener_Datos_Leads.get(i).getid_value_boton();
                        Logger.debugSR1_Basic("BOOKNEW","EL VALOR DEL JSON BOOKINGITEM array de "+Obtener_Datos_Leads.get(i).getfieldName()+ " ES: " +value);
                        try {
                            JSONArray jsonarr = new JSONArray(value.toString());
                            value=jsonarr;
                        }catch (Exception e){

                        }

                    }
                    else{
                        value= Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton());
                    }

                    Logger.debugSR1_Basic("INICIO", "PARAM "+Obtener_Datos_Leads.get(i).getfieldName()+" tipoid "+Obtener_Datos_Leads.get(i).getid_tipo()+" "+value+" posicion "+i);

                    values.put(Obtener_Datos_Leads.get(i).getfieldName(), value);

                }
            }
        }

        // Second pass over all fields. Answered optional fields whose valueField is not "id" send
        // their text, as a JSON array for tipo 3. Answered non-optional linked fields send their
        // id, typed as text or integer, when valueField is "id", and their text otherwise. A name
        // already added by the first pass is overwritten.
        for (int h=0; h< Obtener_Datos_Leads.size(); h++){
            if (Obtener_Datos_Leads.get(h).getoptional()){
                if (Obtener_Datos_Leads.get(h).gettext_value_boton().length()>0){
                    if (Obtener_Datos_Leads.get(h).getvalueField()==null || (Obtener_Datos_Leads.get(h).getvalueField()!=null && Obtener_Datos_Leads.get(h).getvalueField().equals("id")==false)) {
                        if (Obtener_Datos_Leads.get(h).getid_tipo()==3){
                            try {
                                JSONArray jsonarr = new JSONArray(Obtener_Datos_Leads.get(h).gettext_value_boton().toString());
                                values.put(Obtener_Datos_Leads.get(h).getfieldName(), jsonarr);
                            }catch (Exception e){

                                e.printStackTrace();
                            }

                        }
                       else{
                            values.put(Obtener_Datos_Leads.get(h).getfieldName(), Obtener_Datos_Leads.get(h).gettext_value_boton());
                        }
                    }
                }
            }
            else{

                if (Obtener_Datos_Leads.get(h).gettype().equals("linked")) {
                    if (Obtener_Datos_Leads.get(h).gettext_value_boton().length() > 0) {
                        if (Obtener_Datos_Leads.get(h).getvalueField()!=null && Obtener_Datos_Leads.get(h).getvalueField().equals("id")){
                            Object value;
                            if (Obtener_Datos_Leads.get(h).getid_tipo()==0){
                                value=Obtener_Datos_Leads.get(h).getid_value_boton();
                            }
                            else{
                                value= Integer.valueOf(Obtener_Datos_Leads.get(h).getid_value_boton());

                            }
                            values.put(Obtener_Datos_Leads.get(h).getfieldName(),value);

                        }
                        else{
                            values.put(Obtener_Datos_Leads.get(h).getfieldName(), Obtener_Datos_Leads.get(h).gettext_value_boton());
                        }
                    }
                }
            }
        }




        if (!Funciones_aux.NoHayConexion(context)) {

        Log.d("key", "el voucher code final es: "+VoucherCode);


            if (checkExistsNextActionButton(bookingOrder,"postBookingPayment")){
                // The booking is posted now, with this fragment as the listener for its answer.
                FunctionSumaryBooking.sendBooking(context, String.valueOf(id_item),Obtener_Datos_Leads.get(position).geturl(),VoucherCode,values,net);
            }
            else {
                // Otherwise the detail screen receives the url, values, voucher code, name and
                // module to finish the booking there.
                FunctionSumaryBooking.openDetailFromNewBookingForm(context, String.valueOf(id_item), Obtener_Datos_Leads.get(position).geturl(), values, VoucherCode, name, String.valueOf(id_modulo),"");

            }
        } else {
            AlertaConnection();
        }
    }

    /**
     * Opens the booking summary: pushes a navigation entry for screen 69 carrying the server
     * response as info_json, plus the item, module and name, then shows that screen.
     */
    public static void Open_Detalle(String json){

        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

        parametros_tree.put("doble_back", "1");
        parametros_tree.put("name",name);
        parametros_tree.put("title",Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_SUMMARY"));
        parametros_tree.put("info_json",json);
        parametros_tree.put("module",String.valueOf(id_modulo));
        parametros_tree.put("id",String.valueOf(id_item));
        parametros_tree.put("tipo_detalle", String.valueOf(0));
        parametros_tree.put("viene_de_reservar","viene_de_reservar");


        Navegacion navegacion=new Navegacion(69, 0,parametros_tree);
        Almacen_Navegacion.Aniadir_Elemento(navegacion);

        ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));
    }

    /**
     * Shows a short non-blocking NO_CONNECTION message; a failure to show it is ignored.
     */
    public static void AlertaConnection(){

        try {
            AlertSR1 dialog = new AlertSR1();
            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            dialog.init(context, ManagerInterno.TIPO_POUP_TOAST_GENERIC,"",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"),0,2,parametros_tree);
            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
        }
        catch (Exception e){

        }

    }

	/**
	 * Looks up the price source for the current choice. With a combo (any id_combo other than
	 * exactly "-1") it uses the combo price times pax. With no product (product or type "-1") it
	 * uses the matching turn of the "turn" field, with per-person prices multiplied by the adults,
	 * kids and babies counts. Otherwise it uses the product price times pax. The scan of the turn
	 * field returns once the first matching turn has been handled.
	 */
	public static void ActualizarPrecios()
	{
		Log.d("TURN","ACTUALIZANDO PRECIO: "+VoucherCode);
		if(!id_combo.equals("-1"))
		{
			double precio=0;

			if(VoucherCode!=null && VoucherCode.length()>0)
			{
				precio=Funciones_Booking.ObtenerPrecioCombo(context, String.valueOf(id_modulo), String.valueOf(id_item),String.valueOf(id_combo))*pax;

			}
			else
				precio=Funciones_Booking.ObtenerPrecioCombo(context, String.valueOf(id_modulo), String.valueOf(id_item),String.valueOf(id_combo))*pax;




		}
		else if(id_product.equals("-1") || id_product_type.equals("-1"))
		{

			for(int i=0;i<Obtener_Datos_Leads.size();i++){
				if(Obtener_Datos_Leads.get(i).getfieldName()!=null)
				{
					// Only the first field named "turn" is examined; the break after its block
					// ends the scan.
					if(Obtener_Datos_Leads.get(i).getfieldName().equals("turn"))
					{
						if(turnos!=null && turnos.size()>0)
						{

							for(int m=0;m<turnos.size();m++)
							{
								if(Obtener_Datos_Leads.get(i).getid_value_boton().length()>0)
								{

									// Turn ids compare as numbers when both parse, and as text
									// otherwise.
									boolean esigualelid=false;
									try
									{
										Integer.parseInt(turnos.get(m).getid());
										if(Integer.parseInt(turnos.get(m).getid())==Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton()))
											esigualelid=true;
									}
									catch(Exception e)
									{
										try
										{
											if(turnos.get(m).getid().equals(Obtener_Datos_Leads.get(i).getid_value_boton()))
												esigualelid=true;
										}
										catch(Exception eeee)
										{

										}

									}
									if(esigualelid)
									{




										try
										{
											turnos.get(m).getTotalPrice();
										}
										catch(Exception e)
										{

										}
										try
										{
											int position=ObtenerPosition("pax");
											boolean hay_babies_kids=false;
											// Per-person lines are only considered when the
											// composed pax field includes kids or babies; without
											// a pax field ObtenerPosition gives -1, and the catch
											// skips this part.
											for(int t=0;t<Obtener_Datos_Leads.get(position).getComposedFields().size();t++)
											{
												int position_Value=ObtenerPosition((String)Obtener_Datos_Leads.get(position).getComposedFields().get(t));
												if(Obtener_Datos_Leads.get(position_Value).getfieldName().equals("kids") || Obtener_Datos_Leads.get(position_Value).getfieldName().equals("babies"))
												{
													hay_babies_kids=true;
													break;
												}
											}
											if(hay_babies_kids)
											{
												if(position>=0 && Obtener_Datos_Leads.get(position).getComposedFields()!=null && Obtener_Datos_Leads.get(position).getComposedFields().size()>0)
												{
													for(int t=0;t<Obtener_Datos_Leads.get(position).getComposedFields().size();t++)
													{

														int position_Value=ObtenerPosition((String)Obtener_Datos_Leads.get(position).getComposedFields().get(t));
														if(Obtener_Datos_Leads.get(position_Value).getfieldName().equals("adults"))
														{
															if(Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton())>0)
															{
																Log.d("PERSONAS","Obtener_Datos_Leads adults: "+Obtener_Datos_Leads.get(position_Value).getfieldName());
																TextView TextView_Price_Adults=new TextView(context);
																LinearLayout.LayoutParams lp_TextView_Price_Adults=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
																TextView_Price_Adults.setLayoutParams(lp_TextView_Price_Adults);
																String texto_Adults=Funciones_Utilidades.Obtener_String_Key(context, "ADULTS: "+Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton())+" x "+turnos.get(m).getadultsPrice()+simbolo+" = "+Double.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton())*turnos.get(m).getadultsPrice()+simbolo);
																Funciones_Utilidades.Pon_Atributos_texto_Full(texto_Adults, context, "SUBTOTAL_PRICES_STD_SECTION_BOOK_FORM_FONT", TextView_Price_Adults, 4, 19, 0, 0, 0, 0);

															}
														}
														if(Obtener_Datos_Leads.get(position_Value).getfieldName().equals("kids"))
														{
															if(Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton())>0)
															{
																Log.d("PERSONAS","Obtener_Datos_Leads kids: "+Obtener_Datos_Leads.get(position_Value).getfieldName());

																TextView TextView_Price_Kids=new TextView(context);
																LinearLayout.LayoutParams lp_TextView_Price_Kids=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
																TextView_Price_Kids.setLayoutParams(lp_TextView_Price_Kids);
																String texto_Kids=Funciones_Utilidades.Obtener_String_Key(context, "KIDS: "+Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton())+" x "+turnos.get(m).getKidsPrice()+simbolo+" = "+Double.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton())*turnos.get(m).getKidsPrice()+simbolo);
																Log.d("PERSONAS","Obtener_Datos_Leads kids texto_Kids: "+texto_Kids);

																Funciones_Utilidades.Pon_Atributos_texto_Full(texto_Kids, context, "SUBTOTAL_PRICES_STD_SECTION_BOOK_FORM_FONT", TextView_Price_Kids, 4, 19, 0, 0, 0, 0);

															}
														}
														if(Obtener_Datos_Leads.get(position_Value).getfieldName().equals("babies"))
														{
															if(Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton())>0)
															{
																Log.d("PERSONAS","Obtener_Datos_Leads babies: "+Obtener_Datos_Leads.get(position_Value).getfieldName());
																TextView TextView_Price_Babies=new TextView(context);
																LinearLayout.LayoutParams lp_TextView_Price_Babies=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
																TextView_Price_Babies.setLayoutParams(lp_TextView_Price_Babies);
																String texto_Babies=Funciones_Utilidades.Obtener_String_Key(context, "BABIES: "+Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton())+" x "+turnos.get(m).getBabiesPrice()+simbolo+" = "+Double.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton())*turnos.get(m).getBabiesPrice()+simbolo);
																Log.d("PERSONAS","Obtener_Datos_Leads texto_Babies: "+texto_Babies);

																Funciones_Utilidades.Pon_Atributos_texto_Full(texto_Babies, context, "SUBTOTAL_PRICES_STD_SECTION_BOOK_FORM_FONT", TextView_Price_Babies, 4, 19, 0, 0, 0, 0);

															}
														}
													}
												}
											}

										}
										catch(Exception e)
										{

										}

										if(VoucherCode!=null && VoucherCode.length()>0)
										{
											double precio_sin_descuento=0;
											// The per-person sum is only built when adultsPrice is
											// not -1. For example, 2 adults at 30 and 1 kid at 15
											// give 75, formatted with two decimals and the
											// currency symbol.
											if(turnos.get(m).getadultsPrice()!=-1)
											{
												turnos.get(m).getTotalPrice();
												int position=ObtenerPosition("pax");
										
												if(position>=0 && Obtener_Datos_Leads.get(position).getComposedFields()!=null && Obtener_Datos_Leads.get(position).getComposedFields().size()>0)
												{
													for(int t=0;t<Obtener_Datos_Leads.get(position).getComposedFields().size();t++)
													{

														int position_Value=ObtenerPosition((String)Obtener_Datos_Leads.get(position).getComposedFields().get(t));

														if(Obtener_Datos_Leads.get(position_Value).getfieldName().equals("adults"))
														{
															float adultos=Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton());

															precio_sin_descuento=precio_sin_descuento+(turnos.get(m).getadultsPrice()*adultos);

														}
														else if(Obtener_Datos_Leads.get(position_Value).getfieldName().equals("kids"))
														{
															float kids=Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton());
															precio_sin_descuento=	precio_sin_descuento+(	turnos.get(m).getKidsPrice()*kids);




														}
														else if(Obtener_Datos_Leads.get(position_Value).getfieldName().equals("babies"))
														{
															float babies=Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton());
															precio_sin_descuento=precio_sin_descuento+(turnos.get(m).getBabiesPrice()*babies);



														}


													}

												}


												double precio_=0;


												precio_=precio_sin_descuento;

												String precio__=String.format("%.2f", precio_)+simbolo;









												try
												{
													if(Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(voucher.getcurrency())).getsymbol()==null)
													{



														return;

													}
													else
														return;



												}
												catch(Exception e)
												{
													return;
												}
											}
											else
												return;
										}
										else
										{
											double precio=0;
											precio=turnos.get(m).getTotalPrice();
											return;
										}

									}
								}
							}
						}
						break;
					}

				}
			}
		}

		else
		{
			double precio=0;
			if(VoucherCode!=null && VoucherCode.length()>0)
			{
				precio=Funciones_Booking.ObtenerPrecioProducto(context, String.valueOf(id_modulo), String.valueOf(id_item),id_product,id_product_type)*pax;

			}
			else
				precio=Funciones_Booking.ObtenerPrecioProducto(context, String.valueOf(id_modulo), String.valueOf(id_item),id_product,id_product_type)*pax;




		}
	}
	/**
	 * Unless the form was opened with a voucher, re-derives VoucherCode from the chosen turn of
	 * each voucher-enabled field. A matching turn with voucher data sets the code, voucher and
	 * campaign and stops the turn scan. A matching turn without voucher data, a non-matching turn
	 * or an empty choice clears the code. For one field the code therefore ends up set only when
	 * its chosen turn has voucher data, and a later field's scan can clear it again.
	 */
	public static void ActualizarInfoTurnos()
	{
		if(!flag_voucher_fitro)
		{


				for(int i=0;i<Obtener_Datos_Leads.size();i++){
					if(Obtener_Datos_Leads.get(i).getvoucherInfoEnabled())
					{
						if(turnos!=null && turnos.size()>0)
						{

							for(int m=0;m<turnos.size();m++)
							{
								if(Obtener_Datos_Leads.get(i).getid_value_boton().length()>0)
								{

									boolean esigualelid=false;
									try
									{
										Integer.parseInt(turnos.get(m).getid());
										if(Integer.parseInt(turnos.get(m).getid())==Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton()))
											esigualelid=true;
									}
									catch(Exception e)
									{
										try
										{
											if(turnos.get(m).getid().equals(Obtener_Datos_Leads.get(i).getid_value_boton()))
												esigualelid=true;
										}
										catch(Exception eeee)
										{

										}

									}
									if(esigualelid)
									{
										if(turnos.get(m).getJson_voucher()!=null)
										{

											Log.d("key","el voucher code turnos es: "+turnos.get(m).getJson_voucher());
											VoucherCode=turnos.get(m).getId_Voucher(context);
											Log.d("key","el voucher code turnos es: "+VoucherCode);
											voucher=turnos.get(m).getVoucher(context);
											campaign=turnos.get(m).getCampaign(context);
											LoadKeyDiscount(campaign, Funciones_Booking.DiscountVoucher(voucher,campaign,context));
											break;
										}
										else
										{
											if(!flag_voucher_fitro)
												VoucherCode="";
										}

									}
									else
									{
										if(!flag_voucher_fitro)
											VoucherCode="";

									}
								}
								else
								{
									if(!flag_voucher_fitro)
										VoucherCode="";
								}
							}
						}
					}
				}
			}

		}
	/**
	 * bookingOrder 0 is the first screen, and negative values, reached by going back from it, also
	 * count as first.
	 */
	public static boolean isFirstScreen()
	{
		return bookingOrder<=0;
	}

	/**
	 * Lists every named composed field that has sub-fields as {COMPOSED_POSITION: index,
	 * COMPOSED_NAME: name, COMPOSED_LISTA: sub-field list}; all other fields are left out.
	 */
	public static JSONArray getComposedList()
	{
		JSONArray jsoncomposed=new JSONArray();
		for(int i=0;i<Obtener_Datos_Leads.size();i++){
			Log.d("key","Obtener_Datos_Leads.get(i).getfieldName(): "+Obtener_Datos_Leads.get(i).getfieldName());

					if(Obtener_Datos_Leads.get(i).getfieldName()!=null)
					{

						if(Obtener_Datos_Leads.get(i).gettype().equals("composed"))
						{

							if(Obtener_Datos_Leads.get(i).getComposedFields()!=null && Obtener_Datos_Leads.get(i).getComposedFields().size()>0)
							{
								JSONObject jsonob_composed=new JSONObject();
								try
								{
									jsonob_composed.put(COMPOSED_POSITION, i);
									jsonob_composed.put(COMPOSED_NAME, Obtener_Datos_Leads.get(i).getfieldName());
									jsonob_composed.put(COMPOSED_LISTA, (Object)Obtener_Datos_Leads.get(i).getComposedFields());
									jsoncomposed.put(jsonob_composed);
								}
								catch(Exception e)
								{

								}
							}
						}

					}
				}


		return jsoncomposed;
	}


	/**
	 * Returns the sub-field list of the composed field that contains Field, or null when Field is
	 * not a sub-field. Entries are scanned in order, and the first one named Field ends the search
	 * with null. With pax = [adults, kids], "kids" gives [adults, kids], while "pax" and "date"
	 * give null.
	 */
	public static ArrayList<String> getListComposedItem(String Field,JSONArray jsonarr_composed)
	{
		if(jsonarr_composed.length()>0)
		{
			for(int i=0;i<jsonarr_composed.length();i++)
			{
				try
				{
					JSONObject jsonob=(JSONObject)jsonarr_composed.get(i);
					String name_composed=jsonob.get(COMPOSED_NAME).toString();
					if(name_composed.equals(Field))
						return null;
					else
					{
						try
						{
							boolean ret=false;
							ArrayList<String> list=(ArrayList<String>)jsonob.get(COMPOSED_LISTA);
							for(int j=0;j<list.size();j++)
							{
								String str_lista=list.get(j).toString();
								if(str_lista.equals(Field))
									ret=true;
							}
							if(ret)
								return list;


						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		return null;


	}

    /**
     * Builds the current screen from the field list. The definitions are parsed once per booking,
     * and the screens are counted on the first call. Painting starts at the index recorded for the
     * previous screen and stops after the first top-level field, or runs to the end on the last
     * screen. Sub-fields of a composed field are painted together until the composed entry closes
     * the screen. Finally the consumed count is stored, the summary strip is drawn and the footer
     * is set.
     */
    @SuppressLint("NewApi")
    public static void RespuetaCamposBooking(String response) {

        // The list is parsed only when it is empty, so later screens keep the answers stored in
        // it; onCreateView empties it for a new booking.
        if(Obtener_Datos_Leads!=null && Obtener_Datos_Leads.size()>0){
            Logger.debugSR1_Basic("BOOKNEW", " no carga datos1");
        }else{
            //Si no tiene datos los carga con el response
            if (Utils.checkStr(response)) {
                Obtener_Datos_Leads = Funciones_Utilidades.Obtener_Datos_Leads(context, response);
                Logger.debugSR1_Basic("BOOKNEW", "carga datos2");
            }
        }


        // A new list per screen restarts the button indexes (pos_array) at 0.
        Botones_Dinamicos = new ArrayList<>();

        JSONArray json_composed = getComposedList();

        //Posición de inicio guardada para el order anterior
        int pos_actual_order = 0;
        // This screen starts at the previous screen's entry in arraylistusados. On the first
        // screen there is no entry, so the lookup throws and the start stays 0; a stored -1 is
        // also read as 0. Entries {"0":1,"1":4} make screen 2 start at index 4.
        try {
            if (arraylistusados != null && arraylistusados.length() > 0) {

                Iterator iter = arraylistusados.keys();

                while (iter.hasNext()){
                    String key = (String)iter.next();
                    String value = arraylistusados.get(key).toString();
                    Logger.debugSR1_Basic("BOOKNEW", " arraylistusados key: " + key + " value: " + value);
                }
                int posorder = bookingOrder - 1;
                pos_actual_order = Integer.parseInt(arraylistusados.get(String.valueOf(posorder)).toString());

                Logger.debugSR1_Basic("BOOKNEW", " posorder " + posorder + " pos_actual_order " + pos_actual_order);

                if (pos_actual_order == -1) {
                    pos_actual_order = 0;
                }

            }

        } catch (Exception e) {
            pos_actual_order = 0;
            e.printStackTrace();
        }

        int posicion_siguiente = pos_actual_order;

        //arraylist con los campos pintados en esta pantalla
        ArrayList<String> jsonarr_pintadas_en_esta_pantalla = new ArrayList<>();

        Logger.debugSR1_Basic("BOOKNEW", " pos siguiente: " + posicion_siguiente + " NUMPANTALLAS: " + num_pantallas);

        try {
            // Counted once per booking, with the same exclusions as painting: action,
            // preBookingAction and hidden fields and sub-fields of a composed field are skipped,
            // and each composed field counts once. [date, adults, kids, pax(composed of adults,
            // kids), turn, action] gives 3 screens: date, the adults-kids-pax group, and turn.
            if (num_pantallas == -1) {
                //Obtiene el número de pantallas antes del bucle
                num_pantallas = 0;
                num_pantallas_size_option = 0;
                for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {

                    // A combo chosen before opening the form is fixed as the bookingItem answer:
                    // id_combo "12" stores {"combo":12} as both id and text with tipo 0, so the
                    // field needs no input.
                    if(!id_combo.equals("-1") && Obtener_Datos_Leads.get(i).getfieldName() != null && Obtener_Datos_Leads.get(i).getfieldName().equals("bookingItem")){

                        //Fija el combo ya elegido en el campo bookingItem
                        JSONObject jsondata = new JSONObject();
                        try {
                            Log.d("key", "pintando productos");
                            jsondata.put("combo", Integer.parseInt(id_combo));


                            Obtener_Datos_Leads.get(i).setid_tipo(0);

                            Obtener_Datos_Leads.get(i).setid_value_boton(jsondata.toString());
                            Obtener_Datos_Leads.get(i).settext_value_boton(jsondata.toString());


                            Log.d("key", "pintando productos" + jsondata.toString());



                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        //Actualizar precios
                        ActualizarPrecios();

                    }else if(Obtener_Datos_Leads.get(i).getfieldName() != null && Obtener_Datos_Leads.get(i).getfieldName().equals("bookingItem") &&  !id_product.equals("-1") && !id_product_type.equals("-1")){
                        //Fija el producto ya elegido junto con su tipo
                        Logger.debugSR1_Basic("BOOKNEW", "en 82");
                        // Likewise, a product chosen with its type becomes
                        // {"product":p,"productType":t} as the bookingItem answer.
                        JSONObject jsondata = new JSONObject();
                        try {
                            Log.d("key", "pintando productos");
                            jsondata.put("product", Integer.parseInt(id_product));
                            jsondata.put("productType", Integer.parseInt(id_product_type));


                            Obtener_Datos_Leads.get(i).setid_tipo(0);

                            Obtener_Datos_Leads.get(i).setid_value_boton(jsondata.toString());
                            Obtener_Datos_Leads.get(i).settext_value_boton(jsondata.toString());


                            Log.d("key", "pintando productos" + jsondata.toString());



                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        //Actualizar precios
                        ActualizarPrecios();
                    }

                    if (Obtener_Datos_Leads.get(i).gettype()!=null){

                        if(Obtener_Datos_Leads.get(i).gettype().equals("action") ||
                                Obtener_Datos_Leads.get(i).gettype().equals("preBookingAction") ||
                                Obtener_Datos_Leads.get(i).gettype().equals("hidden"))
                        {

                        /*actions
                            preBookingAction
                            hidden
                        * */
                        }else{

                            String fieldName = Obtener_Datos_Leads.get(i).getfieldName();

                            Logger.debugSR1_Basic("BOOKNEW", "iter " + i + " field name: " + fieldName + " composed: " + json_composed);

                            ArrayList<String> jsonarr_composed_list = getListComposedItem(fieldName, json_composed);

                            //No es subcampo de un compuesto
                            if(jsonarr_composed_list==null || jsonarr_composed_list.size()<=0){

                                //Graba los datos para saber cuántas pantallas de botones hay
                                if(Obtener_Datos_Leads.get(i).getFieldDepends() == null){
                                    // Fields that depend on another field are left out of
                                    // num_pantallas, which only sizes the summary strip;
                                    // num_pantallas_size_option still counts them.
                                    num_pantallas++;
                                }

                                //Saca el número de campos de cada pantalla
                                num_pantallas_size_option++;
                            }
                        }

                    }else{
                        Logger.debugSR1_Basic("BOOKNEW", "en 4");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debugSR1_Basic("BOOKNEW", "err2");
        }

        Logger.debugSR1_Basic("BOOKNEW", " num_pantallas: " + num_pantallas + " num_pantallas_size_option: " + num_pantallas_size_option);
        int num_elementos_usados_en_esta_pantalla = 0;

        arrayidslayoutsusados = new ArrayList<>();


        Logger.debugSR1_Basic("BOOKNEW", "posicion_siguiente " + posicion_siguiente + " SIZE " + Obtener_Datos_Leads.size());

        // When the start index is past the end, nothing is painted, and only the title and the
        // footer state are refreshed.
        if (posicion_siguiente < Obtener_Datos_Leads.size()) {

            for (int i = posicion_siguiente; i < Obtener_Datos_Leads.size(); i++) {
                final int pos_datos = i;
                Logger.debugEntire("BOOKNEW bucle: " + i);

                //Mismo tratamiento del producto que en el bucle anterior
                if(!id_combo.equals("-1") && Obtener_Datos_Leads.get(i).getfieldName() != null && Obtener_Datos_Leads.get(i).getfieldName().equals("bookingItem")) {

                    // The counting pass runs only once per booking, so the bookingItem preset is
                    // applied here as well, which also sets it on later screens.
                    JSONObject jsondata = new JSONObject();
                    try {
                        Log.d("key", "pintando productos");
                        jsondata.put("combo", Integer.parseInt(id_combo));


                        Obtener_Datos_Leads.get(i).setid_tipo(0);

                        Obtener_Datos_Leads.get(i).setid_value_boton(jsondata.toString());
                        Obtener_Datos_Leads.get(i).settext_value_boton(jsondata.toString());


                        Log.d("key", "pintando productos" + jsondata.toString());



                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //Actualizar precios
                    ActualizarPrecios();

                }else if(Obtener_Datos_Leads.get(i).getfieldName() != null && Obtener_Datos_Leads.get(i).getfieldName().equals("bookingItem") &&  !id_product.equals("-1") && !id_product_type.equals("-1")){

                    JSONObject jsondata = new JSONObject();
                    try {
                        Log.d("key", "pintando productos");
                        jsondata.put("product", Integer.parseInt(id_product));
                        jsondata.put("productType", Integer.parseInt(id_product_type));


                        Obtener_Datos_Leads.get(i).setid_tipo(0);

                        Obtener_Datos_Leads.get(i).setid_value_boton(jsondata.toString());
                        Obtener_Datos_Leads.get(i).settext_value_boton(jsondata.toString());


                        Log.d("key", "pintando productos" + jsondata.toString());



                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //Actualizar precios
                    ActualizarPrecios();
                }




                // Only fields with an input are painted here. action and composed entries are
                // handled in the branches below, and preBookingAction and hidden fields are
                // skipped.
                if (!Obtener_Datos_Leads.get(i).gettype().equals("action") && !Obtener_Datos_Leads.get(i).gettype().equals("preBookingAction") && !Obtener_Datos_Leads.get(i).gettype().equals("hidden") && !Obtener_Datos_Leads.get(i).gettype().equals("composed")) {
                    // Linked fields get fresh options from the first api field's current choice
                    // before they are drawn.
                    refrescaLinkedValues(i);

                    //Crea Layout para el botón general
                    num_elementos_usados_en_esta_pantalla++;

                    Logger.debugEntire("BOOKNEW iter: " + i + " " +Obtener_Datos_Leads.get(i).gettype());

                    final LinearLayout Layout_Boton = new LinearLayout(context);
                    LinearLayout.LayoutParams lp_Layout_Boton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    int margen = Utils.getTamanioMargenTemplate(context);
                    lp_Layout_Boton.setMargins(0, 0, 0, (margen) * 2);
                    // Each field block is followed by a gap of twice the template margin.
                    Layout_Boton.setLayoutParams(lp_Layout_Boton);
                    Layout_Boton.setOrientation(LinearLayout.VERTICAL);


                    Botones_Dinamicos.add(Layout_Boton);

                    // Button index of this field on the current screen. It is stored together with
                    // the field index so click handlers and callbacks can find both.
                    int pos_array = num_elementos_usados_en_esta_pantalla - 1;


                    Obtener_Datos_Leads.get(pos_datos).setpos_array_botones(String.valueOf(pos_array));
                    Obtener_Datos_Leads.get(pos_datos).setpos_array_clase(String.valueOf(pos_datos));


                    //Campos compuestos a los que pertenece este campo
                    ArrayList<String> jsonarr_composed_list = new ArrayList<>();
                    String fieldName = "";
                    if(Obtener_Datos_Leads.get(i).getfieldName()!=null) {
                        fieldName = Obtener_Datos_Leads.get(i).getfieldName();

                        Logger.debugEntire("BOOKNEW iter: " + i + " field name: "  + fieldName + " composed: " + json_composed);

                        jsonarr_composed_list = getListComposedItem(fieldName, json_composed);

                    }


                    // "text" fields get a free-text box whose content is copied into the field's
                    // text answer on every change.
                    if (Obtener_Datos_Leads.get(pos_datos).gettype().equals("text")) {
                        final TextView TextView_Texto_Boton = new TextView(context);
                        LinearLayout.LayoutParams lp_TextView_Texto_Boton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        TextView_Texto_Boton.setLayoutParams(lp_TextView_Texto_Boton);
                        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()), context, "FORM_OPTION_TITLE_FONT", TextView_Texto_Boton, 4, Gravity.CENTER, 0, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context));
                        Layout_Boton.addView(TextView_Texto_Boton);
                        // The text box takes 30 percent of device height.
                        int alto_comments = (int) (Utils.getHeightDevice(context) * 0.3);

                        //Añadir el EDITTEXT
                        final LinearLayout Layout_Fondo_TextView = new LinearLayout(context);

                        // Recorded so onResponseBooking can find this container by id.
                        int id_layout_usado = Utils.getNumberId();

                        arrayidslayoutsusados.add(id_layout_usado);

                        Layout_Boton.addView(Layout_Fondo_TextView);

                        Layout_Fondo_TextView.setId(id_layout_usado);

                        final EditText EditText_Texto_Boton = new EditText(context);
                        RelativeLayout.LayoutParams lp_EditText_Texto_Boton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, alto_comments);

                        lp_EditText_Texto_Boton.setMargins(Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplate(context), 0);
                        lp_EditText_Texto_Boton.addRule(RelativeLayout.CENTER_VERTICAL);

                        EditText_Texto_Boton.setLayoutParams(lp_EditText_Texto_Boton);
                        EditText_Texto_Boton.setBackgroundColor(Color.TRANSPARENT);
                        // The Done key closes the keyboard, while the multi-line flag lets the
                        // text wrap inside the box.
                        EditText_Texto_Boton.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        EditText_Texto_Boton.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                        Funciones_Utilidades.Pon_Atributos_texto(context, "TYPED_VALUE_FIELD_STD_SECTION_BOOK_FORM_FONT", EditText_Texto_Boton, 5, Gravity.LEFT | Gravity.TOP, Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context));
                        Layout_Fondo_TextView.addView(EditText_Texto_Boton);

                        //Añadir fondo blanco con el borde -------------------------------------------
                        int ancho_boton = (Utils.getWidthDevice(context) - margen * 2);

                        //CARGAR TAMAÑO DEL LAYOUT
                        Drawable fondo_button = new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackgroundBorder(ancho_boton, alto_comments, (int) (Utils.getWidthDevice(context) * 0.01), Color.WHITE, (int) (Utils.getWidthDevice(context) * 0.005), Color.GRAY));

                        int sdk = android.os.Build.VERSION.SDK_INT;

                        // View.setBackground arrived in API 16 (JELLY_BEAN); older devices use the
                        // deprecated setBackgroundDrawable.
                        if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            Layout_Fondo_TextView.setBackgroundDrawable(fondo_button);
                        } else {
                            Layout_Fondo_TextView.setBackground(fondo_button);
                        }

                        //Actualizar textos-----------------------------------------------------------------------------------------
                        EditText_Texto_Boton.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                                Obtener_Datos_Leads.get(pos_datos).settext_value_boton(EditText_Texto_Boton.getText().toString());

                                Log.d("PRUEBA_JSON", "ACTUALIZANDO CONTENIDO EN LA CLASE: " + Obtener_Datos_Leads.get(pos_datos).gettext_value_boton());
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        //-----------------------------------------------------------------------------------------------------------


                    } else {

                        //PINTA LINEAS CUADROS
                        //Crea textview de Titulo Primario
                        final TextView TextView_Texto_Boton_Name = new TextView(context);
                        LinearLayout.LayoutParams lp_TextView_Texto_Boton_Name = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        TextView_Texto_Boton_Name.setLayoutParams(lp_TextView_Texto_Boton_Name);
                        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()), context, "FORM_OPTION_TITLE_FONT", TextView_Texto_Boton_Name, 4, Gravity.CENTER, 0, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context));

                        //Añadir el Layout donde va cada boton
                        LinearLayout Layout_Fondo_TextView = new LinearLayout(context);
                        LinearLayout.LayoutParams lp_Layout_Fondo_TextView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);



                        int id_layout_usado = Utils.getNumberId();
                        arrayidslayoutsusados.add(id_layout_usado);

                        Layout_Fondo_TextView.setId(id_layout_usado);

                        Layout_Fondo_TextView.setOrientation(LinearLayout.VERTICAL);
                        Layout_Fondo_TextView.setLayoutParams(lp_Layout_Fondo_TextView);


                        Logger.debugSR1_Basic("BOOKNEW", "-------¿STRIPE?----- " + Obtener_Datos_Leads.get(i).gettype());

                        /**STRIPE ESPECIAL*/

                        if(Obtener_Datos_Leads.get(i).gettype().equals("postBookingPayment")){

                            // Payment field: the footer stays hidden while the field has required
                            // fields and is shown otherwise, in both cases without the
                            // hotel-account text; the payment box is then drawn.
                            Logger.debugSR1_Basic("BOOKNEW", "-------PINTASTRIPE----- " + "postBookingPayment");

                            Layout_Boton.addView(TextView_Texto_Boton_Name);
                            Layout_Boton.addView(Layout_Fondo_TextView);


                            if(Obtener_Datos_Leads.get(i).getrequiredFields() != null){
                                LoadkeyButtonConfirm(false, true, false, false);
                            } else {
                                LoadkeyButtonConfirm(true, true, false, false);
                            }

                            pintaStripeCards(Layout_Fondo_TextView, pos_datos);

                        }else if (Obtener_Datos_Leads.get(i).gettype().equals("multipleDependentSelect")) {

                            //Aquí se pintan los cuadrados de leads de multipleDependentSelect
                            Layout_Boton.addView(TextView_Texto_Boton_Name);
                            Layout_Boton.addView(Layout_Fondo_TextView);

                            String texto_seccion = Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText());
                            Logger.debugSR1_Basic("BOOKNEW", "iter: " + i + " " + Obtener_Datos_Leads.get(i).gettype());

                            // Per-person select: one row per person, each with a box that opens a
                            // picker.
                            pintaCuadrosEdades(Layout_Fondo_TextView, pos_datos, Obtener_Datos_Leads.get(pos_datos), pos_array, false, texto_seccion);


                        }else if (Obtener_Datos_Leads.get(i).gettype().equals("dynamicQuestions")){

                            // The question answers are sent as a JSON array, hence tipo 3.
                            Obtener_Datos_Leads.get(pos_datos).setid_tipo(3);

                            Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText());

                            // The questions come from the turn chosen in the field this one
                            // depends on; the title and box are only added when that turn has
                            // questions.
                            ArrayList<QuestionClassTurn> questions_array = dynamicQuestionsFunction(Obtener_Datos_Leads.get(i));

                            if(questions_array!=null && questions_array.size()>0){
                                Layout_Boton.addView(TextView_Texto_Boton_Name);
                                Layout_Boton.addView(Layout_Fondo_TextView);

                                pintaQuestions(Layout_Fondo_TextView, pos_datos, questions_array);
                            }



                            Logger.debugSR1_Basic("BOOKNEW", "iter: " + i + " " + Obtener_Datos_Leads.get(i).gettype());

                            // When checkNextActionButton does not find the action right after
                            // index bookingOrder, the footer becomes a "NEXT" button tagged
                            // "next", so its click checks the answers and advances instead of
                            // booking.
                            if(!checkNextActionButton(bookingOrder, "action")) {
                                LoadkeyButtonConfirm(true, true, true, true);
                                // Set after LoadkeyButtonConfirm, which writes the BOOK label.
                                TextView_Pie_Boton_Action.setText(Funciones_Utilidades.Obtener_String_Key(context, "NEXT"));
                            }

                        }else if (Obtener_Datos_Leads.get(pos_datos).gettype().equals("api")) {

                            Layout_Boton.addView(TextView_Texto_Boton_Name);
                            Layout_Boton.addView(Layout_Fondo_TextView);


                            // The options of api fields are not known yet: they are requested here
                            // and drawn when onResponseBooking receives them. An api field without
                            // a url stays empty.
                            if (Obtener_Datos_Leads.get(pos_datos).geturl() != null && Obtener_Datos_Leads.get(pos_datos).geturl().length() > 0) {
                                Llamada(pos_array, pos_datos);
                            }
                        } else {

                            Layout_Boton.addView(TextView_Texto_Boton_Name);
                            Layout_Boton.addView(Layout_Fondo_TextView);

                            // Fields with fixed options draw them now; a field without options
                            // shows only its title.
                            if (Obtener_Datos_Leads.get(pos_datos).getvalues()!=null) {
                                pintaCuadros(Layout_Fondo_TextView, pos_datos, Obtener_Datos_Leads.get(pos_datos), pos_array, false);
                            }

                        }


                    }

                    //Comprueba si el campo es parte de un compuesto
                    boolean iscomposeditem = false;

                    // A sub-field of a composed field does not end the screen; the following
                    // sub-fields, and finally the composed entry, are processed on the same
                    // screen.
                    if(jsonarr_composed_list!=null && jsonarr_composed_list.size()>0) {

                        iscomposeditem = true;

                        //Guarda el campo compuesto pintado en esta pantalla
                        jsonarr_pintadas_en_esta_pantalla.add(fieldName);
                    }


                    Layout_Botones.addView(Layout_Boton);


                    // Any other field ends the screen, except on the last screen, where all
                    // remaining fields, the action included, are processed.
                    if(!iscomposeditem){
                        if(!isLastScreen()) {
                            break;
                        }
                    }


                } else if (Obtener_Datos_Leads.get(i).gettype().equals("action")) {

                    Logger.debugEntire("BOOKNEW iter: " + i + " " + "action");

                    //Botón inferior de acción
                    TextView_Pie_Boton_Action.setText(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()));

                    // The action field's text becomes the footer label. The footer is hidden while
                    // required fields are pending; otherwise it is shown, and LoadkeyButtonConfirm
                    // then replaces the label with BOOK.
                    if(Obtener_Datos_Leads.get(i).getrequiredFields()!=null){
                        LoadkeyButtonConfirm(false, true, false, true);
                    }else {
                        LoadkeyButtonConfirm(true, true, false, true);
                    }


                }
                else if(Obtener_Datos_Leads.get(i).gettype().equals("composed")){
                    Logger.debugEntire("BOOKNEW iter: " + i + " " + "composed");
                    // The composed entry closes the group of sub-fields painted before it and
                    // counts as consumed. aSiguiente therefore finds it as the last field of this
                    // screen and checks that it is complete.
                    num_elementos_usados_en_esta_pantalla++;
                    break;

                } else {
                    Logger.debugEntire("BOOKNEW iter: " + i + " " +Obtener_Datos_Leads.get(i).gettype());
                }
            }
        }

        //Guarda la posición hasta la que se ha usado en este order
        int posicionusados = num_elementos_usados_en_esta_pantalla + posicion_siguiente ;

        try {
            Logger.debugSR1_Basic("BOOKNEW", "posicionusados  " + posicionusados + " = num_elementos_usados_en_esta_pantalla " + num_elementos_usados_en_esta_pantalla + " + posicion_siguiente " + posicion_siguiente);
            // Starting at 1 and consuming adults, kids and pax stores {"1":4}, which is the start
            // of the next screen.
            arraylistusados.put(String.valueOf(bookingOrder), posicionusados);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Utils.getTamanioMargenTemplate(context);

        // The title shows the item name, with its background image.
        Funciones_Utilidades.Pon_Atributos_texto_Full(name, context, "FORM_SERVICE_NAME_FONT", TextView_Texto_Titulo, 4, Gravity.CENTER, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context), 0);
        Funciones_Utilidades.Obtener_Image_Template(context, TextView_Texto_Titulo, 4, "FORM_SERVICE_NAME_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

        Logger.debugSR1_Basic("BOOKNEW", "al final de respuesta");
        if (!isFirstScreen()) {
            int opciones = num_pantallas;
            // Screens after the first show the summary of earlier choices at 10 percent of the
            // height, or 20 percent with more than NUM_OPCIONES + 1 screens, for example 6 screens
            // when NUM_OPCIONES is 4.
            int altoopciones = (int) (Utils.getHeightDevice(context) * 0.1);
            if(opciones > NUM_OPCIONES+1){
                altoopciones = (int) (Utils.getHeightDevice(context) * 0.2);
            }
            LinearLayout.LayoutParams lp_Layout_Opciones = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), altoopciones);
            Layout_opciones.setLayoutParams(lp_Layout_Opciones);
            opcionesInfla(altoopciones);
        }

        //Si es la última pantalla poner el ok para confirmar
        if (isLastScreen()) {
            // The last screen gets the booking footer; an earlier screen gets it when
            // checkNextActionButton finds the action right after index bookingOrder.
            Logger.debugSR1_Basic("BOOKNEWBOOK", "islastscreen");
            LoadkeyButtonConfirm(true, true, false, true);
        } else {

            if(isLastScreenCheckAction()){
                LoadkeyButtonConfirm(true, true, false, true);
            }
        }
    }
	
	/**
	 * Draws the option boxes of one field from its values map, ordered by value text, four per
	 * row. For api options from onResponseBooking, each value is JSON. Labels with a "turn" show
	 * just the label. Other options show the start time and price, formatted with the campaign
	 * currency when the option has campaign data, plus an optional discount line. Each box's data
	 * is built as JSON text first and then drawn by pinta_un_cuadro.
	 */
	public static void pintaCuadros(LinearLayout Layout_general, int pos_datos,Campos_Leads_Reservas campos_Leads_Reservas,
									int pos_array,boolean fromRespuestaWS) {

		Logger.debugSR1_Basic("BOOKNEW","pintaCuadros fromRespuestaWS: "+fromRespuestaWS);

		try {

			TreeMap<String, String> parametros_tree = new TreeMap();
			TreeMap<String, String> valores =campos_Leads_Reservas.getvalues();
			
			// Rows are 9 percent of device height and boxes 21 percent of its width, for example
			// 226 px on a 1080 px wide screen.
			int altofila = (int) (Utils.getHeightDevice(context) * 0.09);
			int margen_fila_alto = (int) (Utils.getHeightDevice(context) * 0.01);
			int margen_fila_ancho = (int) (Utils.getWidthDevice(context) * 0.02);

			int anchoboton = (int) (Utils.getWidthDevice(context) * 0.21);
			
			String label = "";
			String label_down = "";
			String label_aux = "";

			int num_elementos = valores.size();

			// Fields with one or two options get wide cells.
			boolean background_ancho_celda = false;
			
			if (num_elementos > 0) {
                if(num_elementos <=2 ){
                    background_ancho_celda = true;
                }

				// Rows needed at four boxes per row: 10 options give 2 full rows plus 1 more, with
				// modulo 2 boxes in the last row.
				int numfilas = (int) ((double) num_elementos / 4);
				
				int modulo = num_elementos % 4;
				
				if (modulo != 0) {
					numfilas++;
				}
				
 
				int max_caracteres_label = 0;
				JSONObject json_alert = null;


				boolean ishotelbeds_general = false;

                int pos = 0;
                for (Map.Entry<String, String> pair : FuncionesFunnel.entriesSortedByValues(valores)) {

					String id = pair.getKey();
					label = pair.getValue();
					
					json_alert = null;
					
					try {
						
						json_alert = new JSONObject();

						json_alert.put("tipo", "booking");

						json_alert.put("id_value", id);

						label_down = "";

						if (campos_Leads_Reservas.gettype().equals("date")) {

							label_aux = label;
							
							// Date labels are split into an upper and a lower line in the hotel
							// timezone.
							label = Funciones_Booking
									.GetFechaFormatUp(label_aux,context,timezone);
							label_down = Funciones_Booking
									.GetFechaFormatDown(label_aux,context,timezone);
							
							json_alert.put("is_date", "1");
							
						} else {
							json_alert.put("is_date", "0");
						}

                        json_alert.put("discount", "");

						// Numeric ids are stored as Integer in the box JSON, so the click
						// handler's instanceof Integer test marks price fields as tipo 1.
						if(fromRespuestaWS && campos_Leads_Reservas.gettype().equals("api")){

							try{
								Integer.parseInt(id);
								json_alert.put("id_value", Integer.parseInt(id));
							}catch (Exception e){
								json_alert.put("id_value", id);
							}

							label_aux=label;
							boolean aplicovoucher = false;
							int id_currency_campaign = -1;
							int vouchervalue_campaign = -1;
							int valuetype_campaign = -1;
							try{
								JSONObject jsonreservas = new JSONObject(label_aux);
								boolean ishotelbeds = false;

								try{
									String turn = jsonreservas.getString("turn");
									if(Utils.checkStr(turn)){
										ishotelbeds = true;
										ishotelbeds_general = true;
									}
								}catch (Exception e){
									e.printStackTrace();
								}

                                Logger.debugSR1_Basic("BOOKNEW","ishotelbeds "+ishotelbeds);

                                // Options with a non-empty "turn" use the label only, and the
                                // longest such label decides below whether each box takes a full
                                // row; their lower text "0" is later blanked.
                                if(ishotelbeds){
                                    label = jsonreservas.getString("label");
                                    if(Utils.checkStr(label)){
                                        if(max_caracteres_label<label.length()){
                                            max_caracteres_label=label.length();
                                        }
                                    }
                                    label_down = "0";
                                }else{
                                    label = jsonreservas.getString("starts");
                                    label_down = jsonreservas.getString("price");

                                    try{

                                        id_currency_campaign = jsonreservas.getInt("currency_campaign");
                                        vouchervalue_campaign = jsonreservas.getInt("vouchervalue_campaign");
                                        valuetype_campaign = jsonreservas.getInt("valuetype_campaign");

                                        // A campaign currency other than -1 shows the price with
                                        // two decimals and that currency's symbol, for example
                                        // 12.5 becomes "12.50" plus the symbol, and the plain
                                        // formatting below is skipped. This also replaces the
                                        // shared simbolo.
                                        if(id_currency_campaign!=-1){
                                            int currencyvoucher = id_currency_campaign;
                                            // Zero prices written as "0", "0.0" or "0.00" are not
                                            // shown.
                                            if(label_down.equals("0") || label_down.equals("0.0") || label_down.equals("0.00")){
                                                label_down = "";
                                            }else{
                                                if(Funciones_Booking
                                                        .checkPriceMayorZero(label_down)){
                                                    String pricepersons = label_down;
                                                    double numdouble = Double
                                                            .parseDouble(pricepersons);



                                                    Logger
                                                            .debugSR1_Basic("VOUCHER","currencyvoucher "+currencyvoucher);
                                                    try {
                                                        simbolo = Funciones_Utilidades
                                                                .Obtener_AllowedCurrency_by_id(
                                                                        context,
                                                                        String.valueOf(currencyvoucher))
                                                                .getsymbol();
                                                    } catch (Exception e) {
                                                        simbolo = "";
                                                    }

                                                    String Fecha_Resultado = "";
                                                    try {
                                                        Fecha_Resultado = String.format("%.2f",
                                                                numdouble);
                                                    } catch (Exception e) {
                                                        Fecha_Resultado = String
                                                                .valueOf(numdouble);
                                                        e.printStackTrace();
                                                    }
                                                    if (Utils.checkStr(Fecha_Resultado)) {
                                                        label_down = Fecha_Resultado + simbolo;
                                                    }
                                                    aplicovoucher = true;
                                                    Logger.debugSR1_Basic("VOUCHER"
                                                            , "vouch33 ");
                                                }
											}
										}else{
                                            Logger.debugSR1_Basic("VOUCHER"
                                                    , "vouch55 ");
                                        }
									}catch (Exception e){
                                        Logger.debugSR1_Basic("VOUCHER"
                                                , "vouch555err ");
                                        e.printStackTrace();
									}
                                }
                                // Without campaign formatting, positive prices go through
                                // parsePriceNew, except that a campaign of valueType 0 keeps the
                                // raw text; non-positive prices show as 0 with the symbol.
                                if(!aplicovoucher){
                                    if(label_down.equals("0") || label_down.equals("0.0") || label_down.equals("0.00")){
                                        label_down = "";
                                    }else{
                                        if(Funciones_Booking
                                                .checkPriceMayorZero(label_down)){
                                            String pricepersons = Funciones_Booking
                                                    .parsePriceNew(label_down);

                                            if (campaign!=null && campaign.getvalueType()==0) {
                                                pricepersons = label_down;
                                            }
                                            label_down = pricepersons+simbolo;
                                        }else{
                                            label_down = 0+simbolo;
                                        }
                                    }
                                }


							}catch (Exception e){
								// A label that is not JSON is read as a turn text by the
								// GetHourFromTurn and GetPriceFromTurn helpers.
								label = Funciones_Booking.GetHourFromTurn(label_aux);
								label_down = Funciones_Booking
										.GetPriceFromTurn(label_aux);
								e.printStackTrace();
							}

                            if(Utils.checkStr(descuento_voucher_resortcredit)){
                                String label_discount = descuento_voucher_resortcredit;
                                json_alert.put("discount", label_discount);
                            }else{
                                // When there is no resort-credit discount, a campaign-priced
                                // option shows the campaign's discount text.
                                if(aplicovoucher && id_currency_campaign!=-1 && valuetype_campaign!=-1) {
                                    String label_discount = Funciones_Booking
                                            .DiscountCampaign(id_currency_campaign, vouchervalue_campaign,valuetype_campaign,context);
                                    json_alert.put("discount", label_discount);
                                }
                            }

							if (Utils.checkStr(label_down)) {
								json_alert.put("is_price", "1");
							} else {
								json_alert.put("is_price", "0");
							}

						} else {
							json_alert.put("is_price", "0");
						}
						
						if (Utils.checkStr(label_down)) {
							json_alert.put("label_value_down", label_down);
						}

						json_alert.put("label_value", label);

						json_alert.put("name", campos_Leads_Reservas.getfielText());
						json_alert.put("class", campos_Leads_Reservas.getjson_string());

						json_alert.put("pos_array", pos_array);
						json_alert.put("pos_datos", pos_datos);
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					// Keys are "0", "1", ... in sorted-value order. The rows below fetch them by
					// exact key, so the map's own text ordering ("10" before "2") does not change
					// the drawing order.
					parametros_tree.put(String.valueOf(pos), json_alert.toString());  
                    pos++;
				}

				boolean full_witdh_row = false;
				// Long turn labels, over 20 characters, get one box per row.
				if(ishotelbeds_general && max_caracteres_label>20){
					full_witdh_row = true;
					numfilas = num_elementos;
				}

				boolean has_voucher = false;

				int pos_aux = 0;
				for (int j = 0; j < numfilas; j++) {

					LinearLayout layoutfila = new LinearLayout(context);
					LinearLayout.LayoutParams lp_Layout_fila = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);

					lp_Layout_fila.setMargins(margen_fila_ancho, 0,
							margen_fila_ancho, margen_fila_alto);
					layoutfila.setOrientation(LinearLayout.HORIZONTAL);
					layoutfila.setLayoutParams(lp_Layout_fila);
					layoutfila.setMinimumHeight(altofila);

					if(full_witdh_row){

						layoutfila
								.addView(pinta_un_cuadro(anchoboton, altofila,
										margen_fila_ancho, background_ancho_celda, has_voucher,
										j, parametros_tree.get(String.valueOf(pos_aux)),null,full_witdh_row));
						pos_aux++;

					}else{
						// Only the last row may be partial; it holds modulo boxes.
						if (j == numfilas - 1 && modulo != 0) {
							for (int z = 0; z < modulo; z++) {
								layoutfila
										.addView(pinta_un_cuadro(anchoboton, altofila,
												margen_fila_ancho, background_ancho_celda, has_voucher,
												z, parametros_tree.get(String.valueOf(pos_aux)),null,full_witdh_row));
								pos_aux++;
							}
						} else {
							for (int z = 0; z < 4; z++) {
								layoutfila
										.addView(pinta_un_cuadro(anchoboton, altofila,
												margen_fila_ancho, background_ancho_celda, has_voucher,
												z, parametros_tree.get(String.valueOf(pos_aux)),null,full_witdh_row));
								pos_aux++;
							}
						}
					}
					
					Layout_general.addView(layoutfila);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

    /**
     * Builds one option box from json_string, or rebuilds it into layoutfila_param. Its size and
     * background depend on the row mode: full row width, wide for one or two options, or tall when
     * a discount line is shown. A box whose id equals the field's current answer is drawn selected
     * and recorded in arrayidslayoutsusados_internos. Clicking a box stores the answer, redraws
     * the old and the new selection, and moves to the next screen.
     */
    public static LinearLayout pinta_un_cuadro(int ancho_cuadro, int alto_cuadro, int margen_ancho, boolean background_ancho_celda, boolean has_voucher_aux, int pos_in_fila, String json_string, final LinearLayout layoutfila_param, boolean full_witdh_row)
    {
        LinearLayout layoutcuadro = null;
        if(layoutfila_param != null)
        {
            layoutcuadro = layoutfila_param;
        }
        else
        {
            layoutcuadro = new LinearLayout(context);
        }
        LinearLayout.LayoutParams lp_cuadro = new LinearLayout.LayoutParams(ancho_cuadro, alto_cuadro);

        try {

            JSONObject json_alert = new JSONObject(json_string);

            json_alert.get("tipo").toString();
            String id = json_alert.get("id_value").toString();
            String is_date = json_alert.get("is_date").toString();
            String is_price = json_alert.get("is_price").toString();
            String label_value = json_alert.get("label_value").toString();
            String discount = json_alert.get("discount").toString();
            boolean has_voucher;
            if(Utils.checkStr(discount)) {
                has_voucher = true;
            }
            else
            {
                has_voucher = has_voucher_aux;
            }
            String label_value_down = "";
            try {
                label_value_down = json_alert.get("label_value_down").toString();
            }
            catch (Exception ee)
            {

            }
            // Wide cells are 2.1 boxes wide and full rows twice that, so a 226 px box becomes 474
            // px wide or 949 px for a full row.
            double multiplicadoancho = 2.1;




            json_alert.get("name").toString();
            json_alert.get("class").toString();
            String pos_array = json_alert.get("pos_array").toString();
            String pos_datos = json_alert.get("pos_datos").toString();



            String keys_fondo_no_select = "FORM_OPTION_SMALL_BACKGROUND_IMAGE";
            String keys_fondo_selected = "FORM_OPTION_SMALL_BACKGROUND_SELECTED_IMAGE";
            int ancho_cuadro_pinta = ancho_cuadro;
            int alto_cuadro_pinta = alto_cuadro;

            if(full_witdh_row)
            {
                ancho_cuadro_pinta = (int) (ancho_cuadro * multiplicadoancho * 2);
                keys_fondo_no_select = "FORM_OPTION_LARGE_BACKGROUND_IMAGE";
                keys_fondo_selected = "FORM_OPTION_LARGE_BACKGROUND_SELECTED_IMAGE";
                lp_cuadro = new LinearLayout.LayoutParams(ancho_cuadro_pinta, alto_cuadro);
            }
            else if(background_ancho_celda && has_voucher)
            {
                alto_cuadro_pinta = (int) (alto_cuadro * FACTOR_ALTO_CUADRO_ALTO);
                keys_fondo_no_select = "FORM_OPTION_TALL_BACKGROUND_IMAGE";
                keys_fondo_selected = "FORM_OPTION_TALL_BACKGROUND_SELECTED_IMAGE";
                lp_cuadro = new LinearLayout.LayoutParams(ancho_cuadro_pinta, alto_cuadro_pinta);
            }
            else if(background_ancho_celda)
            {
                ancho_cuadro_pinta = (int) (ancho_cuadro * multiplicadoancho);
                keys_fondo_no_select = "FORM_OPTION_LARGE_BACKGROUND_IMAGE";
                keys_fondo_selected = "FORM_OPTION_LARGE_BACKGROUND_SELECTED_IMAGE";
                lp_cuadro = new LinearLayout.LayoutParams(ancho_cuadro_pinta, alto_cuadro);
            }
            else if(has_voucher)
            {
                alto_cuadro_pinta = (int) (alto_cuadro * FACTOR_ALTO_CUADRO_ALTO);
                keys_fondo_no_select = "FORM_OPTION_TALL_BACKGROUND_IMAGE";
                keys_fondo_selected = "FORM_OPTION_TALL_BACKGROUND_SELECTED_IMAGE";
                lp_cuadro = new LinearLayout.LayoutParams(ancho_cuadro_pinta, alto_cuadro_pinta);
            }







            String fuente_arriba = "FORM_OPTION_SELECT_TITLE_FONT";
            String fuente_arriba_selected = "FORM_OPTION_SELECT_TITLE_SELECTED_FONT";
            String fuente_abajo = "FORM_OPTION_DATE_MONTH_FONT";

            if (is_date.equals("1"))
            {
                fuente_arriba = "FORM_OPTION_DATE_DAY_FONT";
                fuente_arriba_selected = "FORM_OPTION_DATE_DAY_SELECTED_FONT";
            }
            else if(is_price.equals("1"))
            {
                fuente_abajo = "FORM_OPTION_SELECT_TITLE_FONT";
            }


            int margen_izq = margen_ancho;
            // The first box of a row gets a quarter of the normal left margin, and full-row boxes
            // get none.
            if(pos_in_fila == 0)
            {
                margen_izq = margen_ancho / 4;
            }

            if(full_witdh_row)
            {
                margen_izq = 0;
            }
            lp_cuadro.setMargins(margen_izq, 0 , 0, 0);
            layoutcuadro.setGravity(1);
            layoutcuadro.setOrientation(1);//VERTICAL!!!
            layoutcuadro.setLayoutParams(lp_cuadro);

            String key_imagen = keys_fondo_no_select;
            String key_str_arriba = fuente_arriba;

            String id_value_seleccionado = Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getid_value_boton();
            Logger.debugSR1_Basic("BOOKNEW", "id_seleccionado " + id_value_seleccionado + " id valor cuadro: " + id);
            int id_layout_usado = Utils.getNumberId();
            layoutcuadro.setId(id_layout_usado);
            int ancho_cuadro_def = ancho_cuadro;
            // The selected box's geometry and JSON are saved under pos_array, so a later tap can
            // redraw it unselected at the same size.
            if(Utils.checkStr(id_value_seleccionado) && id.equals(id_value_seleccionado))
            {
                key_imagen = keys_fondo_selected;
                key_str_arriba = fuente_arriba_selected;


                JSONObject jsonpos = new JSONObject();
                jsonpos.put("posicion_item", pos_array);
                jsonpos.put("id_layout", id_layout_usado);
                jsonpos.put("ancho_cuadro", ancho_cuadro_def);
                jsonpos.put("alto_cuadro", alto_cuadro);
                jsonpos.put("margen_ancho", margen_ancho);
                jsonpos.put("background_ancho_celda", background_ancho_celda);
                jsonpos.put("full_witdh_row", full_witdh_row);
                jsonpos.put("has_voucher", has_voucher);
                jsonpos.put("discount", discount);
                jsonpos.put("pos_in_fila", pos_in_fila);
                jsonpos.put("json_string", json_string);
                arrayidslayoutsusados_internos.put(pos_array, jsonpos);
            }

            Funciones_Utilidades.Obtener_Image_Template_Plus(context, layoutcuadro, 2, key_imagen, Utils.getTamanioImageDownload(1, context), ancho_cuadro_pinta, alto_cuadro, 0, 0, 3);

            int alto_texto_arriba = ViewGroup.LayoutParams.MATCH_PARENT;
            // With a lower line, the upper text takes half the box height; otherwise it fills the
            // box.
            if(Utils.checkStr(label_value_down))
            {
                alto_texto_arriba = alto_cuadro / 2;
            }
            TextView Text_name = new TextView(context);

            LinearLayout.LayoutParams lp_TextView_Texto_Titulo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, alto_texto_arriba);

            Text_name.setLayoutParams(lp_TextView_Texto_Titulo);

            layoutcuadro.addView(Text_name);

            int alineacionarriba = 17;

            if(Utils.checkStr(label_value_down))
            {
                int alineacionprecio = 49;
                int alto_cuadro_precio = alto_cuadro / 2;

                if(has_voucher)
                {
                    alineacionprecio = 17;
                    alto_cuadro_precio = alto_cuadro / 3;
                }

                TextView Text_name_abajo = new TextView(context);

                LinearLayout.LayoutParams LinearLayout_TextView_Texto_Titulo_abajo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, alto_cuadro_precio);


                Text_name_abajo.setLayoutParams(LinearLayout_TextView_Texto_Titulo_abajo);


                Funciones_Utilidades.Pon_Atributos_texto_Full(label_value_down, context, fuente_abajo, Text_name_abajo, 4, alineacionprecio, 0, 0, 0, 0);

                layoutcuadro.addView(Text_name_abajo);


                alineacionarriba = 81;
            }


            if(has_voucher)
            {
                int alto_cuadro_precio = alto_cuadro / 2;
                if(Utils.checkStr(label_value_down))
                {
                    // Tall boxes give the discount line the extra height plus a third of the base
                    // height. The discount text is narrower than the box by 18.2 percent of its
                    // width on each side, shorter by twice 14 percent of that width, and drawn on
                    // the NARANJA_COLOR_VOUCHER background.
                    alto_cuadro_precio = ((alto_cuadro_pinta - alto_cuadro) + alto_cuadro / 3);
                }

                int  margen_discount = (int)(ancho_cuadro_pinta * 0.14);
                int  alto_c = alto_cuadro_precio - (margen_discount * 2);

                int margen_discount_lateral = (int) (margen_discount * 1.3);


                TextView Text_name_discount = new TextView(context);

                LinearLayout.LayoutParams LinearLayout_TextView_Texto_Titulo_abajo = new LinearLayout.LayoutParams(ancho_cuadro_pinta - (margen_discount_lateral * 2), alto_c);
                LinearLayout_TextView_Texto_Titulo_abajo.setMargins(0, margen_discount / 2, 0 , margen_discount / 2);


                Text_name_discount.setLayoutParams(LinearLayout_TextView_Texto_Titulo_abajo);

                Funciones_Utilidades.Pon_Atributos_texto_Full(discount, context, "FORM_OPTION_VOUCHER_DISCOUNT_FONT", Text_name_discount, 4, 17, 0, 0, 0, 0);

                layoutcuadro.addView(Text_name_discount);


                alineacionarriba = 81;


                Text_name_discount.setBackgroundColor(Color.parseColor("#"+NARANJA_COLOR_VOUCHER));
            }




            Funciones_Utilidades.Pon_Atributos_texto_Full(label_value, context, key_str_arriba, Text_name, 4, alineacionarriba, 0, 0, 0, 0);


            json_alert.put("id_layout_usado", id_layout_usado);
            layoutcuadro.setTag(json_alert);
            // Tap handler. Tapping the already selected box only advances. Tapping another box
            // stores the new id, label, lower line and discount text in the field, redraws the
            // previous selection unselected and this box selected, and then advances. The
            // exception is an offline device whose next field is an api field, which would need
            // the network.
            layoutcuadro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        JSONObject jsonobclick = (JSONObject) v.getTag();
                        String id = jsonobclick.get("id_value").toString();
                        String label_value = jsonobclick.get("label_value").toString();
                        String pos_datos = jsonobclick.get("pos_datos").toString();
                        String pos_array = jsonobclick.get("pos_array").toString();
                        String is_date = jsonobclick.get("is_date").toString();
                        String is_price = jsonobclick.get("is_price").toString();
                        int id_layout_esta_fila = (Integer) jsonobclick.get("id_layout_usado");


                        Logger.debugSR1_Basic("BOOKNEW", "pulsa " + id + " " + pos_array + " - " + pos_datos + " " + label_value);

                        String id_value_seleccionado = Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getid_value_boton();


                        // Tapping a pax box drops the per-person answers of
                        // multipleDependentSelect fields, whose row count depends on pax.
                        if (Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getfieldName().equals("pax"))
                        {
                            limpiaValueAux();
                        }

                        LinearLayout layoutfila = null;
                        try {


                            if (Utils.checkStr(id_value_seleccionado) && id_value_seleccionado.equals(id)) {
                                Logger.debugSR1_Basic("BOOKNEW", "pulsa el mismo");
                            } else {
                                Logger.debugSR1_Basic("BOOKNEW", "pulsa otro");

                                try {
                                    JSONObject json_select_anterior = getIdLayoutCuadro(pos_array);

                                    int id_layout_fila_no_select = -1;
                                    if(json_select_anterior != null)
                                    {
                                        id_layout_fila_no_select = Integer.parseInt(json_select_anterior.get("id_layout").toString()) ;
                                    }

                                    // Date options set tipo to 0 and price options with a numeric
                                    // id set it to 1; any other option leaves the earlier tipo in
                                    // place.
                                    if (is_date.equals("1")) {
                                        Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).setid_tipo(0);
                                    } else if (is_price.equals("1") && jsonobclick.get("id_value") instanceof Integer) {
                                        Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).setid_tipo(1);
                                    }

                                    Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).setid_value_boton(id);
                                    Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).settext_value_boton(label_value);
                                    try
                                    {
                                        String label_value_down = jsonobclick.get("label_value_down").toString();
                                        Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).settext_value_aux_boton(label_value_down);
                                    }
                                    catch (Exception ee)
                                    {
                                    }
                                    try
                                    {
                                        String label_value_down = jsonobclick.get("discount").toString();
                                        Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).settext_value_extra_boton(label_value_down);
                                    }
                                    catch (Exception ee)
                                    {
                                    }
                                    Logger.debugSR1_Basic("BOOKNEWDATE", "METE POS " + id + " LABEL: " + label_value + " posarray " + pos_array + " pos_datos " + pos_datos);



                                        //borra vista anterior

                                        if(json_select_anterior != null){
                                            if(json_select_anterior != null)
                                            {
                                                try
                                                {
                                                    Logger.debugSR1_Basic("BOOKNEW", "intenta borrar cuadro 1");
                                                    layoutfila = (LinearLayout) MenuManager.getMe().findViewById(id_layout_fila_no_select);
                                                    layoutfila.removeAllViews();
                                                    Logger.debugSR1_Basic("BOOKNEW", "intenta borrar cuadro 2");

                                                    int ancho_cuadro = json_select_anterior.getInt("ancho_cuadro");
                                                    int alto_cuadro = json_select_anterior.getInt("alto_cuadro");
                                                    int margen_ancho = json_select_anterior.getInt("margen_ancho");
                                                    boolean background_ancho_celda = json_select_anterior.getBoolean("background_ancho_celda");
                                                    boolean full_witdh_row = json_select_anterior.getBoolean("full_witdh_row");
                                                    boolean has_voucher = json_select_anterior.getBoolean("has_voucher");
                                                    int pos_in_fila = json_select_anterior.getInt("pos_in_fila");
                                                    String json_string = json_select_anterior.getString("json_string");


                                                    // Redraws the previous selection into its own
                                                    // layout, now unselected because the field's answer
                                                    // has changed.
                                                    pinta_un_cuadro(ancho_cuadro, alto_cuadro, margen_ancho, background_ancho_celda, has_voucher, pos_in_fila, json_string, layoutfila, full_witdh_row);
                                                }
                                                catch (Exception ee)
                                                {
                                                    ee.printStackTrace();
                                                }
                                            }
                                        }









                                    //pinta el seleccionado


                                        Logger.debugSR1_Basic("BOOKNEW", "intenta pintar cuadro sel");
                                        try
                                        {
                                            layoutfila = (LinearLayout) MenuManager.getMe().findViewById(id_layout_esta_fila);
                                            layoutfila.removeAllViews();
                                        }
                                        catch (Exception ee)
                                        {
                                            ee.printStackTrace();
                                        }

                                    // Redraws the tapped view in place; since the answer now
                                    // equals its id, it comes out selected and is recorded again.
                                    pinta_un_cuadro(ancho_cuadro_def, alto_cuadro, margen_ancho, background_ancho_celda, has_voucher, pos_in_fila, json_string, (LinearLayout)v, full_witdh_row);



                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }


                            boolean boolapinext = false;

                            try {
                                int posi = (Integer.valueOf(pos_datos).intValue() + 1);
                                if (Obtener_Datos_Leads.get(posi).gettype().equals("api")) {
                                    boolapinext = true;
                                }
                            } catch (Exception ee) {
                                boolapinext = false;
                                ee.printStackTrace();
                            }


                            // When offline with an api field next, the form stays on this screen
                            // and shows the connection alert.
                            if (Funciones_aux.NoHayConexion(context) && boolapinext) {

                                AlertaConnection();

                            } else {
                                aPosterior();
                            }

                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }


                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return layoutcuadro;
    }

    /**
     * Returns the saved selection of button pos_array, or null when none is saved or its
     * posicion_item differs.
     */
    public static JSONObject getIdLayoutCuadro(String pos_array)
    {
        JSONObject object = null;
        try
        {
            object = (JSONObject) arrayidslayoutsusados_internos.get(pos_array);
            String pos_array_ob = object.get("posicion_item").toString();
            if(pos_array.equals(pos_array_ob))
            {
                return object;
            }
        }
        catch (Exception ex)
        {

        }
        return null;
    }

    /**
     * Index of the first "action" field, or -1; the two methods below do the same for
     * "postBookingPayment" and "api".
     */
    public static int positionCampoAction()
    {
        for (int i=0;i<Obtener_Datos_Leads.size();i++)
        {
            if (Obtener_Datos_Leads.get(i).gettype().equals("action")) {
                return i;
            }
        }
        return -1;
    }


    public static int positionCampoPostBookingPayment()
    {
        for (int i=0;i<Obtener_Datos_Leads.size();i++)
        {
            if (Obtener_Datos_Leads.get(i).gettype().equals("postBookingPayment")) {
                return i;
            }
        }
        return -1;
    }

    public static int positionCampoApi()
    {
        for (int i=0;i<Obtener_Datos_Leads.size();i++)
        {
            if (Obtener_Datos_Leads.get(i).gettype().equals("api")) {
                return i;
            }
        }
        return -1;
    }


    public static void aPosterior()
    {

        aSiguiente();
    }



	/**
	 * Goes back one screen. Below 0 it leaves the form. Otherwise it clears the saved selections,
	 * empties the screen and reloads, which repaints from the previous screen's entry in
	 * arraylistusados; going back to screen 1, for example, starts again at entry "0".
	 */
	public static void aAnterior()
	{


            bookingOrder--;
            Logger.debugSR1_Basic("BOOKNEW", "AANTERIOR " + bookingOrder);
            if (bookingOrder<0)
            {

                back_new_booking_form = true;
                Almacen_Navegacion.Back_Navegation_View();

            }
            else {
                arrayidslayoutsusados_internos = new JSONObject();
                refrescaVistas();
                new CargandoInfoSegundoPlano().execute();

            }


	}
	/**
	 * Moves forward one screen. On the last screen it books instead, unless a postBookingPayment
	 * field follows, or shows NO_CONNECTION when offline. On other screens, a composed field that
	 * closed the current screen must be complete first; checking it also stores its JSON value.
	 * Then bookingOrder is raised and the next screen is loaded.
	 */
	public static void aSiguiente()
	{

        if (isLastScreen())
        {
            boolean checkpostBookingPaymentNext = false;

            checkpostBookingPaymentNext = checkExistsNextActionButton(bookingOrder, "postBookingPayment");

            if (checkpostBookingPaymentNext == true)
            {
                Logger.debugSR1_Basic("BOOKNEW", "aSiguiente checkpostBookingPaymentNext con postBookingPayment a true");
            }
            else {
                if (Funciones_aux.NoHayConexion(context)) {
                    FuncionesUtils.createToast(context,
                            MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
                            Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                } else {
                    aResumenOLlamada();
                }
            }


        }
        else
        {
              try {
                  if (arraylistusados != null && arraylistusados.length() > 0) {
                      Logger.debugSR1_Basic("BOOKNEW", "check 1");
                      // The current screen's entry minus one is the last field it consumed, so
                      // {"1":4} points at index 3.
                      int pos_actual_order = Integer.parseInt(arraylistusados.get(String.valueOf(bookingOrder)).toString());
                      pos_actual_order -= 1;

                      Logger.debugSR1_Basic("BOOKNEW", "check pos_actual_order " + pos_actual_order + " bookingOrder " + bookingOrder);

                      if (Obtener_Datos_Leads.get(pos_actual_order).gettype().equals("composed"))
                      {
                          Logger.debugSR1_Basic("BOOKNEW", "check 2");
                          boolean comprueba = ComprobarFieldRequiere(Obtener_Datos_Leads.get(pos_actual_order).getfieldName());

                          Logger.debugSR1_Basic("BOOKNEW", "COMPRUEBA COMPOSED " + comprueba);

                          if (comprueba == false)
                          {
                              // An incomplete composed group keeps the user on this screen,
                              // without a message.
                              return;
                          }
                      }
                  }
              }
              catch (Exception e)
              {
                  e.printStackTrace();
              }


            Logger.debugSR1_Basic("BOOKNEW","bookingOrder antes " + bookingOrder);
            Logger.debugSR1_Basic("BOOKNEW","bookingOrder " + Obtener_Datos_Leads.get(bookingOrder).gettype());
            bookingOrder++;
            Logger.debugSR1_Basic("BOOKNEW","bookingOrder despues " + bookingOrder);

            arrayidslayoutsusados_internos = new JSONObject();
            refrescaVistas();
            new CargandoInfoSegundoPlano().execute();
        }

	}


	/**
	 * Empties the fields area and the summary strip, releasing their drawables, and resets their
	 * layout: the strip is 0 high on the first screen and 10 or 20 percent of device height later.
	 * It has to run before each repaint, because RespuetaCamposBooking only adds views.
	 */
	public static void refrescaVistas()
	{

        FuncionesMemory.nullViewDrawablesRecursive(Layout_Botones);
        FuncionesMemory.unbindDrawables(Layout_Botones);
        Layout_Botones.removeAllViews();


        FuncionesMemory.nullViewDrawablesRecursive(Layout_opciones);
        FuncionesMemory.unbindDrawables(Layout_opciones);
        Layout_opciones.removeAllViews();


        LinearLayout.LayoutParams lp_Layout_Botones = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        int margen = Utils.getTamanioMargenTemplate(context);
        lp_Layout_Botones.setMargins(margen, 0, margen ,0);
        Layout_Botones.setOrientation(LinearLayout.VERTICAL);
        Layout_Botones.setGravity(Gravity.TOP);
        Layout_Botones.setLayoutParams(lp_Layout_Botones);
        Layout_Botones.setMinimumHeight((int) (Utils.getHeightDevice(context)*minheightbotones));

        LinearLayout.LayoutParams lp_Layout_Opciones = new LinearLayout.LayoutParams(
                Utils.getWidthDevice(context), 0);
        Layout_opciones.setOrientation(LinearLayout.HORIZONTAL);
        Layout_opciones.setGravity(Gravity.CENTER_VERTICAL);
        Layout_opciones.setLayoutParams(lp_Layout_Opciones);
        Layout_opciones.setBackgroundColor(Color.WHITE);

        if (isFirstScreen() == false)
        {

            int opciones = num_pantallas;
            int altoopciones = (int)(Utils.getHeightDevice(context)*0.10);

            if (opciones>(NUM_OPCIONES + 1))
            {
                altoopciones = (int)(Utils.getHeightDevice(context)*0.20);
            }

            lp_Layout_Opciones = new LinearLayout.LayoutParams(
                    Utils.getWidthDevice(context), altoopciones);
            Layout_opciones.setLayoutParams(lp_Layout_Opciones);

        }


	}

	/**
	 * Logs every field's name, id, tipo, type and optional flag, tagged with origen.
	 */
	public static void pintaarraydatos(int origen)
	{
		Campos_Leads_Reservas campo;

        if (Obtener_Datos_Leads!=null && Obtener_Datos_Leads.size()>0) {
            for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
                campo = Obtener_Datos_Leads.get(i);
                Logger.debugSR1_Basic("BOOKNEW" , "" + origen+ " pos: " + i + " name:" + campo.getfieldName() + " id:" + campo.getid_value_boton() + " tipo:" + campo.getid_tipo() + " type:" + campo.gettype() + " optional: " + campo.getoptional());
            }
        }
	}

	/**
	 * Fills the summary strip with boxes for the first bookingOrder entries of the top-level field
	 * list, minus its last entry. Fields with no dependency that are not optional show their
	 * answer: dates and api fields with a second line, pax as a person count. Optional or
	 * dependent fields leave no box. Each box is one NUM_OPCIONES-th of the width, with a grey
	 * divider on its right.
	 */
	public static void opcionesInfla(int alto_cuadro)
	{

        String label_value_down = "";
        String label_value_down_extra = "";
        RelativeLayout layoutcuadro_rel;
        RelativeLayout.LayoutParams lp_cuadro_rel;

        LinearLayout layoutcuadro;
        LinearLayout.LayoutParams lp_cuadro;
        TextView Text_name, Text_name_abajo;
        LinearLayout.LayoutParams lp_TextView_Texto_Titulo, lp_TextView_Texto_Titulo_abajo;

        RelativeLayout linea;
        RelativeLayout.LayoutParams lp_linea;
        String value;
		int iter = NUM_OPCIONES;

		Campos_Leads_Reservas campo;
		String label_value;
        // For example, 1080 px wide with NUM_OPCIONES 4 gives 270 px boxes.
        int ancho_cuadro = (int) (Utils.getWidthDevice(context)/NUM_OPCIONES);
        int ancholinea = 2;
		// The divider is 70 percent of the box height with a 15 percent top margin, which centres
		// it vertically.
		int altolinea = (int)(alto_cuadro*0.7);
        int margenlineaalto = (int) (alto_cuadro*0.15);
        String key_str_arriba = "FORM_SELECTION_TEXT_FONT";
		String fuente_abajo = "FORM_SELECTION_DATE_MONTH_FONT";


        ArrayList<Integer> arrlist = getListaIdsOpciones();

        // The last top-level field never gets a summary box.
        iter = arrlist.size() -1;
        Logger.debugSR1_Basic("BOOKNEW","arrlist " + arrlist.toString());




		// Only the fields of the screens already passed get a summary box
		for (int i=0;i<iter;i++) {
            Logger.debugSR1_Basic("BOOKNEW" ,"opcionesinfla " + bookingOrder + " iter: " + i);
			if ((i<bookingOrder)) {


				try {
					label_value_down = "";
					label_value_down_extra = "";

                    campo = Obtener_Datos_Leads.get(arrlist.get(i));


                    int bookingordermenosuno = bookingOrder -1;

                    Logger.debugSR1_Basic("BOOKNEW" ,"opcionesinfla menos 1: " + bookingordermenosuno + " iter: " + i);


					if (campo.getFieldDepends()==null && campo.getoptional() == false) {
                        Logger.debugSR1_Basic("BOOKNEW" ,"opcionesinfla campo.getFieldDepends(): null en " + i);
						value = campo.gettext_value_boton();
						label_value = value;

						if (campo.gettype().equals("date")) {
							label_value_down = campo.gettext_value_aux_boton();
							fuente_abajo = "FORM_SELECTION_DATE_MONTH_FONT";
						} else if  (campo.gettype().equals("api")) {
                            label_value_down = campo.gettext_value_aux_boton();
                            label_value_down_extra = campo.gettext_value_extra_boton();

                            fuente_abajo = "FORM_SELECTION_TEXT_FONT";
                        }

						// pax shows, for example, "3 pax", and a composed pax shows the sum from
						// getNumberPersonsComposed; a non-numeric value throws, and the catch
						// skips that box.
						if (campo.getfieldName().equals("pax")) {

                            if (campo.gettype().equals("composed"))
                            {
                               label_value = String.valueOf(getNumberPersonsComposed());
                            }

                            pax = Integer.parseInt(label_value);
                            label_value = label_value + " pax";

                        }

                        layoutcuadro_rel = new RelativeLayout(context);
                        lp_cuadro_rel = new RelativeLayout.LayoutParams(ancho_cuadro, alto_cuadro);
                        layoutcuadro_rel.setLayoutParams(lp_cuadro_rel);
                        layoutcuadro_rel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);


						layoutcuadro = new LinearLayout(context);
						lp_cuadro = new LinearLayout.LayoutParams(ancho_cuadro - ancholinea, alto_cuadro);
                        layoutcuadro_rel.setGravity(Gravity.CENTER);
                        layoutcuadro.setOrientation(LinearLayout.VERTICAL);
						layoutcuadro.setLayoutParams(lp_cuadro);
                        layoutcuadro.setId(Utils.getNumberId());


                        int alto_texto_arriba = RelativeLayout.LayoutParams.MATCH_PARENT;

                        if (Utils.checkStr(label_value_down))
                        {
                            alto_texto_arriba = (int)alto_cuadro/2;
                            Logger.debugSR1_Basic("BOOKNEW","label_value_down " + label_value_down);
                        }




                        Text_name = new TextView(context);
						lp_TextView_Texto_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto_texto_arriba);

						Text_name.setLayoutParams(lp_TextView_Texto_Titulo);
						layoutcuadro.addView(Text_name);
                        int alineacionarriba = Gravity.CENTER;


                        int textokilos = 0;



						if (Utils.checkStr(label_value_down)) {

                            Text_name_abajo = new TextView(context);
							lp_TextView_Texto_Titulo_abajo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
									alto_cuadro/2);
							Text_name_abajo.setLayoutParams(lp_TextView_Texto_Titulo_abajo);

                            Funciones_Utilidades.Pon_Atributos_texto_Full(label_value_down, context, fuente_abajo, Text_name_abajo, 4, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0, 0,  textokilos);
                            layoutcuadro.addView(Text_name_abajo);
                            alineacionarriba = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
						} else if (Utils.checkStr(label_value_down_extra)) {
                            // Without a lower line, the discount text is shown instead, on the
                            // NARANJA_COLOR_VOUCHER background.
                            Text_name_abajo = new TextView(context);
                            lp_TextView_Texto_Titulo_abajo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    alto_cuadro/2);
                            Text_name_abajo.setLayoutParams(lp_TextView_Texto_Titulo_abajo);

                            Funciones_Utilidades.Pon_Atributos_texto_Full(label_value_down_extra, context, "FORM_OPTION_VOUCHER_DISCOUNT_FONT", Text_name_abajo, 4, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0, 0,  0);
                            layoutcuadro.addView(Text_name_abajo);
                            alineacionarriba = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                            Text_name_abajo.setBackgroundColor(Color.parseColor("#"+NARANJA_COLOR_VOUCHER));

                        }

                        Funciones_Utilidades.Pon_Atributos_texto_Full(label_value, context, key_str_arriba, Text_name, 4,
								alineacionarriba, 0, 0, 0,  textokilos);

                        Text_name.setMaxLines(2);
                        Text_name.setEllipsize(TextUtils.TruncateAt.END);


                        linea = new RelativeLayout(context);

						lp_linea = new RelativeLayout.LayoutParams(ancholinea, altolinea);
                        lp_linea.setMargins(0, margenlineaalto, 0, 0);
						linea.setBackgroundColor(Color.LTGRAY);


                        lp_linea.addRule(RelativeLayout.RIGHT_OF, layoutcuadro.getId());

                        linea.setLayoutParams(lp_linea);

                        layoutcuadro_rel.addView(layoutcuadro);
                        layoutcuadro_rel.addView(linea);
                        Layout_opciones.addView(layoutcuadro_rel);

					}
					else
					{
                        Logger.debugSR1_Basic("BOOKNEW" ,"opcionesinfla continue: " + bookingOrder + " iter: " + i);
						continue;
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				Logger.debugSR1_Basic("BOOKNEW" ,"opcionesinfla break1: " + i);
				break;
			}
		}



	}

	

    /**
     * Indexes of top-level fields: all fields except action, preBookingAction, hidden and
     * sub-fields of a composed field. [date, adults, kids, pax, turn, action] gives [0, 3, 4].
     */
    public static ArrayList<Integer> getListaIdsOpciones() {

        ArrayList<Integer> arrayList = new ArrayList<>();
        JSONArray json_composed = getComposedList();
        ArrayList<String> jsonarr_composed_list;
        try {

            for (int i=0; i<Obtener_Datos_Leads.size(); i++)
            {
                if (Obtener_Datos_Leads.get(i).gettype() != null && Obtener_Datos_Leads.get(i).gettype().equals("action") == false && Obtener_Datos_Leads.get(i).gettype().equals("preBookingAction") == false && Obtener_Datos_Leads.get(i).gettype().equals("hidden") == false )
                {
                    String fieldName = Obtener_Datos_Leads.get(i).getfieldName();
                    jsonarr_composed_list = getListComposedItem(fieldName, json_composed);
                    if (jsonarr_composed_list==null || jsonarr_composed_list.size()<=0)
                    {
                        arrayList.add(i);
                        Logger.debugSR1_Basic("BOOKNEW", "LISTA POS " + i);
                    }
                }
            }

        } catch (Exception E) {}

        return arrayList;
    }





    /**
     * Adds up adults, kids and babies of the composed pax field, but only when pax includes kids
     * or babies; otherwise the result is 0. Adults 2 and kids 1 give 3. A failure part way through
     * returns the sum reached so far.
     */
    public static int getNumberPersonsComposed() {

        int numpersons = 0;

        try {

            int position = ObtenerPosition("pax");
            boolean hay_babies_kids = false;
            int t;
              for (t = 0; t < Obtener_Datos_Leads.get(position).getComposedFields().size(); t++) {
                int position_Value = ObtenerPosition((String) Obtener_Datos_Leads.get(position).getComposedFields().get(t));
                if (Obtener_Datos_Leads.get(position_Value).getfieldName().equals("kids") ||
                	Obtener_Datos_Leads.get(position_Value).getfieldName().equals("babies")) {
                    hay_babies_kids = true; break;
                }
            }
            if (hay_babies_kids == true && position>=0) {
                if (Obtener_Datos_Leads.get(position).getComposedFields()!=null && Obtener_Datos_Leads.get(position).getComposedFields().size()>0) {
                    for (t = 0; t < Obtener_Datos_Leads.get(position).getComposedFields().size(); t++) {
                        int position_Value = ObtenerPosition((String) Obtener_Datos_Leads.get(position).getComposedFields().get(t));
                        if (Obtener_Datos_Leads.get(position_Value).getfieldName().equals("adults") && Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton()) > 0) {
                            numpersons += Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton());
                        }
                        if (Obtener_Datos_Leads.get(position_Value).getfieldName().equals("kids") && Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton()) > 0) {
                            numpersons += Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton());
                        }
                        if (Obtener_Datos_Leads.get(position_Value).getfieldName().equals("babies") && Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton()) > 0) {
                            numpersons += Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton());
                        }
                    }
                }
            }

            return numpersons;

        } catch (Exception e) {
        }

        return numpersons;

    }
	
	
	
	/**
	 * For a linked field, rebuilds its options from the first api field's current choice.
	 */
	public static void refrescaLinkedValues(int pos_datos)
	{
		try
		{
			int posapi = positionCampoApi();
			if(Obtener_Datos_Leads.get(pos_datos).gettype().equals("linked") && posapi!=-1)
			{
				ComprobarCampoLinkado(posapi);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	

	

	
	
	
	
	
	/**
	 * Campaign with the given id from the user sync data, or null on failure.
	 */
	public static Campaign aplicaVoucherCampaign(int id_campaign)
	{
		Campaign cam = null;
		try
		{
			cam = FuncionesUserSync.getCampaignsById(context,MenuManager.user_sync_data,String.valueOf(id_campaign));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return cam;
	}
	
	
	
	
	/**
	 * Draws one row per person for a multipleDependentSelect field. The row count is the answer of
	 * the field named by getFieldDepends, so a pax answer "3" gives 3 rows. Each row has a
	 * numbered title and a box showing the answer already stored for that person in the field's
	 * valueAux.
	 */
	public static void pintaCuadrosEdades(LinearLayout Layout_general,int pos_datos ,Campos_Leads_Reservas campos_Leads_Reservas, int pos_array, boolean fromRespuestaWS, String texto_seccion)
	{
		Logger.debugSR1_Basic("BOOKNEW", "pintaCuadrosEdades");
		try
		{
			TreeMap<String,String> valores = campos_Leads_Reservas.getvalues();
			
			String fieldNameDepends = campos_Leads_Reservas.getFieldDepends();
			
			int numfilas = 0;
			
			if(Utils.checkStr(fieldNameDepends)) {
				String valorDepends = getValueFromObtenerDatosLeadsName(fieldNameDepends);
				if(Utils.checkStr(valorDepends)) {
					Logger.debugSR1_Basic("BOOKNEW", "fieldNameDepends "+fieldNameDepends+" valordepends "+valorDepends);
					numfilas = Integer.parseInt(valorDepends);
				}
			}
			
			
			int altofila = (int)(Utils.getHeightDevice(context)*0.09);
			
			
			int margen_fila_alto= (int)(Utils.getHeightDevice(context)*0.01);
			int margen_fila_ancho= (int)(Utils.getWidthDevice(context)*0.02);
			
			int anchoboton= (int)(Utils.getWidthDevice(context)*0.21);
			// The text width is the device width minus five row margins and the box width.
			int ancho_texto = Utils.getWidthDevice(context)-margen_fila_ancho*5-anchoboton;
			
			
			
			// The field's id is cleared, so it counts as unanswered until every person is answered
			// again through introduceEdadADatos.
			Obtener_Datos_Leads.get(pos_datos).setid_value_boton("");
			
			
			
			if(numfilas>0){
				int pos_aux = 0;
				for(int j =0;j<numfilas;j++)
				{	
					LinearLayout layoutfila = new LinearLayout(context);
					LayoutParams lp_Layout_fila = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					lp_Layout_fila.setMargins(margen_fila_ancho, 0, margen_fila_ancho, margen_fila_alto);
					layoutfila.setOrientation(LinearLayout.HORIZONTAL);
					
					layoutfila.setLayoutParams(lp_Layout_fila);
					
					
					layoutfila.setMinimumHeight(altofila);
			
					//
					// primer elemento, texto
					//
					
					TextView Text_name = new TextView( context );
					LayoutParams lp_TextView_Texto_Titulo = new LayoutParams( ancho_texto, altofila );
					
					
					Text_name.setLayoutParams(lp_TextView_Texto_Titulo);
				
					
					int posguest = j+1;
					
					String label_value = Funciones_Utilidades.Obtener_String_Key(context, "FORM_OPTION_DEPENDENT_PAX_CELL_TITLE")+" "+String.valueOf(posguest);
					
					Funciones_Utilidades.Pon_Atributos_texto_Full(label_value, context, "FORM_OPTION_DEPENDENT_CELL_TITLE_FONT", Text_name, 4, Gravity.LEFT| Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0,0, 0);
					
					layoutfila.addView(Text_name);
					
					
					JSONObject jsonparams = new JSONObject();
					jsonparams.put("label_value", label_value);
					jsonparams.put("label_value_popup", texto_seccion);
					jsonparams.put("pos_datos", pos_datos);
					jsonparams.put("pos_array", pos_array);
					jsonparams.put("pos_fila", j);
					jsonparams.put("numfilas", numfilas);
					
					
					
					
					String label_inicializa = "";
					JSONObject jsonAux = Obtener_Datos_Leads.get(pos_datos).getValueAux();
					if(jsonAux!=null) {
						try {
							Logger.debugSR1_Basic("BOOKNEW", "label inicializa json: "+jsonAux);
							label_inicializa = (String) jsonAux.get(String.valueOf(j));
						}
						catch (Exception e) {
						}
					}
				
					jsonparams.put("label_inicializa", label_inicializa);
					
					
					layoutfila.addView(
							pintaCuadroEdad(anchoboton, altofila, margen_fila_ancho,false, false, j, jsonparams.toString(), null, valores)
							);
					
					
					pos_aux++;
					
					Layout_general.addView(layoutfila);
					
				}
			}

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}




	/**
	 * Id answer of the first field named nameSearch among fields that have an options map, or null
	 * when there is none.
	 */
	public static String getValueFromObtenerDatosLeadsName(String nameSearch) {
		if(Obtener_Datos_Leads!=null && Obtener_Datos_Leads.size()>0) {
			for(int i = 0;i<Obtener_Datos_Leads.size();i++) {
				if(Obtener_Datos_Leads.get(i).getvalues()!=null) {
					String fieldName = Obtener_Datos_Leads.get(i).getfieldName();
					if(fieldName.equals(nameSearch)) {
						return Obtener_Datos_Leads.get(i).getid_value_boton();
					}
				}
			}
		}
		return null;
	}




	/**
	 * Builds one picker box showing a person's stored answer. Tapping it sets tipo 3 and opens
	 * FuncionesFunnel.muestraFunnel with the options, the row and the row count.
	 */
	public static LinearLayout pintaCuadroEdad(int ancho_cuadro, int alto_cuadro, int margen_ancho,boolean background_ancho_celda, boolean has_voucher_aux, int pos_in_fila,String json_string,LinearLayout layoutfila_param, TreeMap<String,String> valores) {
		
		

		
		
		LinearLayout layoutcuadro ;
		if(layoutfila_param!=null) {
			layoutcuadro = layoutfila_param;
		}
		else {
			layoutcuadro = new LinearLayout(context);
		}
		
		LayoutParams lp_cuadro = new LayoutParams( ancho_cuadro, alto_cuadro);
		

		
		try
		{
			JSONObject json_alert = new JSONObject(json_string);
			
			String label_inicializa = json_alert.get("label_inicializa").toString();
			
			
			String label_value_popup = json_alert.get("label_value_popup").toString();
			
			
			boolean has_voucher = has_voucher_aux;
			
			
			
			String label_value_down = "";
			try
			{
				label_value_down = json_alert.get("label_value_down").toString();
			}
			catch (Exception e) {
			}
			String keys_fondo_no_select = "FORM_OPTION_SMALL_BACKGROUND_IMAGE";
			
			int ancho_cuadro_pinta = ancho_cuadro;
			int alto_cuadro_pinta = alto_cuadro;
			
			String fuente_arriba = "FORM_OPTION_SELECT_TITLE_FONT";
			int margen_izq = 0;
			
			


			lp_cuadro.setMargins(margen_izq, 0, 0, 0);
			
					
			layoutcuadro.setGravity(Gravity.CENTER_HORIZONTAL);
			layoutcuadro.setOrientation(LinearLayout.VERTICAL);
			
			
			layoutcuadro.setLayoutParams(lp_cuadro);
			
			String key_imagen = keys_fondo_no_select;
			String key_str_arriba = fuente_arriba;


			int id_layout_usado = Utils.getNumberId();
			layoutcuadro.setId(id_layout_usado);
			
			Funciones_Utilidades.Obtener_Image_Template_Plus(context, layoutcuadro, 2, key_imagen, Utils.getTamanioImageDownload(1, context), ancho_cuadro_pinta, alto_cuadro, 0, 0, 3);

			// -1 is LayoutParams.MATCH_PARENT.
			int alto_texto_arriba = -1;
			
			
			if(Utils.checkStr(label_value_down)) {
				alto_texto_arriba = alto_cuadro/2;
			}
				
				
			TextView Text_name = new TextView( context );
			LayoutParams lp_TextView_Texto_Titulo = new LayoutParams( -1, alto_texto_arriba);
			
			
			Text_name.setLayoutParams(lp_TextView_Texto_Titulo);
				
			layoutcuadro.addView(Text_name);
			
			
				
			int alineacionarriba = Gravity.CENTER;
			
			
			if(Utils.checkStr(label_value_down)) {
				int alto_cuadro_precio = alto_cuadro/2;
				if(has_voucher) {
					alto_cuadro_precio= alto_cuadro/3;
				}
				
				
				TextView Text_name_abajo = new TextView( context );
				LayoutParams lp_TextView_Texto_Titulo_abajo = new LayoutParams( -1, alto_cuadro_precio);
				
				
				Text_name_abajo.setLayoutParams(lp_TextView_Texto_Titulo_abajo);
				
				layoutcuadro.addView(Text_name_abajo);
				
				
				alineacionarriba = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
				
				
			}
			
			


			if(has_voucher) {
				
				int alto_cuadro_precio = alto_cuadro/2;
				if(Utils.checkStr(label_value_down)) {
					alto_cuadro_precio= (alto_cuadro_pinta-alto_cuadro)+alto_cuadro/3;
				}
				
				
				int margen_discount = (int)(ancho_cuadro_pinta*0.14);
				int alto_c = alto_cuadro_precio-margen_discount*2;
				int margen_discount_lateral = (int)(margen_discount*1.3);
				
				TextView Text_name_discount = new TextView( context );
				
				LayoutParams lp_TextView_Texto_Titulo_abajo = new LayoutParams( ancho_cuadro_pinta-margen_discount_lateral*2, alto_c);
				
				lp_TextView_Texto_Titulo_abajo.setMargins(0, margen_discount/2, 0, margen_discount/2);
				
				
				Text_name_discount.setLayoutParams(lp_TextView_Texto_Titulo_abajo);
				layoutcuadro.addView(Text_name_discount);
				
				alineacionarriba = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
				
				Text_name_discount.setBackgroundColor(Color.parseColor("#"+NARANJA_COLOR_VOUCHER));
				
				

			}

			Funciones_Utilidades.Pon_Atributos_texto_Full(label_inicializa, context, key_str_arriba, Text_name, 4, alineacionarriba, 0, 0, 0, 0);
			int id_layout_usado_name = Utils.getNumberId();
			Text_name.setId(id_layout_usado_name);
			
			
			
			json_alert.put("id_layout_usado", id_layout_usado);
			json_alert.put("id_layout_usado_name", id_layout_usado_name);
			json_alert.put("pos_persona", pos_in_fila);
			
			layoutcuadro.setTag(json_alert);
			layoutcuadro.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					try
					{
						JSONObject jsonobclick = (JSONObject )v.getTag();
						
						int id_layout_usado = (Integer)jsonobclick.get("id_layout_usado");
						int id_layout_usado_name = (Integer)jsonobclick.get("id_layout_usado_name");
						int pos_persona = (Integer)jsonobclick.get("pos_persona");
						
						Logger.debugSR1_Basic("BOOKNEW", "pulsa cuadro edad");
						
						
						int idspinner= Utils.getNumberId();
						
						
						String label_value = jsonobclick.get("label_value").toString();
						String pos_datos= jsonobclick.get("pos_datos").toString();
						String pos_array= jsonobclick.get("pos_array").toString();
						String pos_fila= jsonobclick.get("pos_fila").toString();
						int numfilas= (Integer)jsonobclick.getInt("numfilas");
						
						
						
						Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).setid_tipo(3);
						
						
						FuncionesFunnel.muestraFunnel(valores,(LinearLayout)v, context, id_layout_usado_name, pos_persona, idspinner, label_value,label_value_popup, Integer.valueOf(pos_datos), Integer.valueOf(pos_fila), numfilas);
						
						
						
						
						
						
					}
					catch (Exception e) {
						e.printStackTrace();
					}
					
					
				
			
				}
			});
	
		}catch (JSONException e1) {
			e1.printStackTrace();
		}
		return layoutcuadro;
		
	}




	/**
	 * Stores the answer id of person pos_fila in the field's valueAux. Once answers for
	 * num_personas persons are stored, they are turned into a JSON array, set as the field's id,
	 * and the form advances.
	 */
	public static void introduceEdadADatos(int pos_datos,int pos_fila,String id, int num_personas) {
		
		
		Obtener_Datos_Leads.get(pos_datos).setid_tipo(3);
		
		
		
		//introducimos en datos anteriores
		JSONObject jsonValueAux = Obtener_Datos_Leads.get(pos_datos).getValueAux();
		String jsonvalores = null;
		if(jsonValueAux!=null) {
			jsonvalores = jsonValueAux.toString();
		}
		JSONObject jsonValueAuxNew = FuncionesFunnel.addElemEdad(pos_fila, id, jsonvalores);
		
		
		
		Obtener_Datos_Leads.get(pos_datos).setValueAux(jsonValueAuxNew);
		
		Logger.debugSR1_Basic("BOOKNEW", "DATOS EN array "+jsonValueAuxNew);
		
		
		
		
		// With 3 persons, the third distinct row answered makes the map length 3 and triggers the
		// move.
		if(num_personas==jsonValueAuxNew.length()) {
			
			JSONArray jsonArray = FuncionesFunnel.parseaAArray(jsonValueAuxNew);
			
			Obtener_Datos_Leads.get(pos_datos).setid_value_boton(jsonArray.toString());
			
			aPosterior();
			
		}		
		
	}




	/**
	 * Clears the stored per-person answers of every multipleDependentSelect field.
	 */
	public static void limpiaValueAux() {
		
		
		Logger.debugSR1_Basic("BOOKNEW", "limpiaValueAux");

		
		for(int i = 0;i<Obtener_Datos_Leads.size();i++) {
			Campos_Leads_Reservas csd = Obtener_Datos_Leads.get(i);
			
			if(Utils.checkStr(csd.gettype())) {
				Logger.debugSR1_Basic("BOOKNEW", "limpiaValueAux EN multipleDependentSelect");
				if(csd.gettype().equals("multipleDependentSelect")) {
					Obtener_Datos_Leads.get(i).setValueAux(null);
					
					Logger.debugSR1_Basic("BOOKNEW", "limpiaValueAux EN multipleDependentSelect");
				}
			}
			

		}
		
	}

	




	/**
	 * Questions of the turn chosen in the field named by getFieldDepends. The result is null when
	 * there is no dependency, when that field has no options map, or when no turn has the chosen
	 * id.
	 */
	public static ArrayList<QuestionClassTurn> dynamicQuestionsFunction(Campos_Leads_Reservas campos_Leads_Reservas) {
		
		
		
		ArrayList<QuestionClassTurn> questions = null;
		
		TreeMap<String,String> valores = campos_Leads_Reservas.getvalues();
		
		
		String fieldNameDepends = campos_Leads_Reservas.getFieldDepends();
		
		
		if(Utils.checkStr(fieldNameDepends)) {
			
			Campos_Leads_Reservas campos_leads_reservas_match = getCamposLeadsReservasFromObtenerDatosLeads(fieldNameDepends); // obtenemos campolead con nombre de campo fieldNameDepends, despues se lee el valor puesto (id_valor_turn)
			
			if(campos_leads_reservas_match!=null) {
				String id_turn = campos_leads_reservas_match.getid_value_boton();
				
				Logger.debugSR1_Basic("BOOKNEW", "fieldNameDepends "+fieldNameDepends+" id_valorturn "+id_turn);
				
				ArrayList<Turnos_Available> turnos_con_questions = campos_leads_reservas_match.getTurnos();
				
				
				questions = getQuestionsFromId(turnos_con_questions, id_turn);
			}

			
		}
		

		
		

		return questions;
		
		
		
	}




	/**
	 * First field named nameSearch among fields that have an options map, or null when there is
	 * none.
	 */
	public static Campos_Leads_Reservas getCamposLeadsReservasFromObtenerDatosLeads(String nameSearch) {
		if(Obtener_Datos_Leads!=null && Obtener_Datos_Leads.size()>0) {
			for(int i = 0;i<Obtener_Datos_Leads.size();i++) {
				if(Obtener_Datos_Leads.get(i).getvalues()!=null) {
					String fieldName = Obtener_Datos_Leads.get(i).getfieldName();
					if(fieldName.equals(nameSearch)) {
						return Obtener_Datos_Leads.get(i);
					}
				}
			}
		}
		return null;
	}




	/**
	 * Questions of the first turn whose id equals idturn; idturn must not be null, since equals is
	 * called on it.
	 */
	public static ArrayList<QuestionClassTurn> getQuestionsFromId(ArrayList<Turnos_Available> turnos_con_questions, String idturn) {
		
		ArrayList<QuestionClassTurn> ret = null;
		
		if(turnos_con_questions!=null) {
			for(int i = 0;i<turnos_con_questions.size();i++) {
				if(idturn.equals(turnos_con_questions.get(i).getid())) {
					return turnos_con_questions.get(i).getQuestions();
				}
			}
		}
		
		return ret;
	}

    /**
     * Paints one label and one single-line edit per question, the last with a Done key and the
     * others with Next. Each edit carries its question code as its tag. A non-blank text is stored
     * under that code in jsonQuestionsArrayResponses, and the whole array is copied into the
     * field's text answer. Blank text is not stored, and it does not remove an answer typed
     * earlier.
     */
    public static void pintaQuestions(LinearLayout Layout_general, int pos_datos, ArrayList<QuestionClassTurn> questions_array){
        jsonQuestionsArrayResponses = new JSONArray();
        array_questions_size_mandatory = 0;
        int margen = Utils.getTamanioMargenTemplate(context);
        if(questions_array!=null && questions_array.size()>0){
            for(int i=0;i<questions_array.size();i++){
                final QuestionClassTurn question = questions_array.get(i);

                TextView TextView_Texto_Boton = new TextView(context);
                LinearLayout.LayoutParams lp_TextView_Texto_Boton = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                TextView_Texto_Boton.setLayoutParams(lp_TextView_Texto_Boton);
                Funciones_Utilidades.Pon_Atributos_texto_Full(question.getText(), context, "FORM_OPTION_QUESTIONS_CELL_QUESTION_FONT", TextView_Texto_Boton, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context));

                Layout_general.addView(TextView_Texto_Boton);

                // Each answer box is 10 percent of device height.
                int alto_comments = (int)(Utils.getHeightDevice(context)*0.1);

                final LinearLayout Layout_Fondo_TextView = new LinearLayout(context);
                Layout_general.addView(Layout_Fondo_TextView);
                final EditText EditText_Texto_Boton = new EditText(context);
                android.widget.RelativeLayout.LayoutParams lp_EditText_Texto_Boton = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, alto_comments);


                lp_EditText_Texto_Boton.setMargins(Utils.getTamanioMargenTemplatePorcent(context),0,Utils.getTamanioMargenTemplate(context),0);

                lp_EditText_Texto_Boton.addRule(RelativeLayout.CENTER_VERTICAL);

                EditText_Texto_Boton.setLayoutParams(lp_EditText_Texto_Boton);

                EditText_Texto_Boton.setBackgroundColor(Color.TRANSPARENT);

                EditText_Texto_Boton.setSingleLine();
                if(i == questions_array.size()-1){
                    EditText_Texto_Boton.setImeOptions(EditorInfo.IME_ACTION_DONE);
                }else{
                    EditText_Texto_Boton.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                }
                EditText_Texto_Boton.setInputType(InputType.TYPE_CLASS_TEXT);

                Funciones_Utilidades.Pon_Atributos_texto(context,"FORM_OPTION_QUESTIONS_CELL_RESPONSE_FONT",EditText_Texto_Boton,5,51,Utils.getTamanioMargenTemplatePorcent(context),Utils.getTamanioMargenTemplatePorcent(context),Utils.getTamanioMargenTemplatePorcent(context),Utils.getTamanioMargenTemplatePorcent(context));

                Layout_Fondo_TextView.addView(EditText_Texto_Boton);

                int ancho_boton = Utils.getWidthDevice(context) - (margen*2);

                Drawable fondo_button=new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackgroundBorder(ancho_boton, alto_comments, (int)(Utils.getWidthDevice(context)*0.01), Color.WHITE, (int)(Utils.getWidthDevice(context)*0.005), Color.GRAY));
                if(Build.VERSION.SDK_INT<16){
                    Layout_Fondo_TextView.setBackgroundDrawable(fondo_button);
                }else{
                    Layout_Fondo_TextView.setBackground(fondo_button);
                }

                // Every painted question counts, so all of them are mandatory for the footer
                // check.
                array_questions_size_mandatory++;

                EditText_Texto_Boton.setTag(question.getCode());
                EditText_Texto_Boton.addTextChangedListener(new TextWatcher() {
                    public void afterTextChanged(Editable s) {}
                    public void beforeTextChanged(CharSequence s,
                                                  int start, int count, int after) {}
                    public void  onTextChanged (CharSequence s,
                                                int start, int before, int count) {
                        String codigo = EditText_Texto_Boton.getTag().toString();
                        String texto_edit =  EditText_Texto_Boton.getText().toString();
                        String texto_edit_check ="";

                        if(Utils.checkStr(texto_edit)){
                            if(texto_edit.trim().length() >0){
                                texto_edit_check=texto_edit;
                            }
                        }
                        Logger.debugSR1_Basic("BOOKNEW","onTextChanged:"+codigo+":"+texto_edit);

                        if(Utils.checkStr(texto_edit_check)){
                            jsonQuestionsArrayResponses = FuncionesFunnel.addElemResponseQuestion(codigo, texto_edit_check, jsonQuestionsArrayResponses);
                            Logger.debugSR1_Basic("BOOKNEW","ACTUALIZANDO responses "+jsonQuestionsArrayResponses.toString());
                            Obtener_Datos_Leads.get(pos_datos).settext_value_boton( jsonQuestionsArrayResponses.toString() );
                            Logger.debugSR1_Basic("BOOKNEW","ACTUALIZANDO CONTENIDO EN LA CLASE: "+jsonQuestionsArrayResponses.toString());
                        }

                    }
                });

            }
        }

    }

    /**
     * True when any field after index pos_datos has type TIPO; callers pass bookingOrder as that
     * index.
     */
    public static boolean checkExistsNextActionButton( int pos_datos, String TIPO){

        int pos_datos_mas_uno = pos_datos+1;

        try
        {
            for(int j = pos_datos_mas_uno;j<Obtener_Datos_Leads.size();j++){
                if(Obtener_Datos_Leads.get(j).gettype().equals(TIPO)){

                    Logger.debugSR1_Basic("BOOKNEW","checkExistsNextActionButton TIPO: "+TIPO+" return true indice de inicio: "+pos_datos_mas_uno);

                    return true;
                }
            }
        }catch(Exception e){e.printStackTrace();}


        Logger.debugSR1_Basic("BOOKNEW","checkExistsNextActionButton TIPO: "+TIPO+" return false");

        return false;
    }

    /**
     * True when the first field after pos_datos that is not hidden or preBookingAction has type
     * TIPO: [hidden, action] after the index gives true, [date, action] gives false.
     */
    public static boolean checkNextActionButton( int pos_datos, String TIPO){

        int pos_datos_mas_uno = pos_datos+1;

        try
        {
            for(int j = pos_datos_mas_uno;j<Obtener_Datos_Leads.size();j++){
                if(Obtener_Datos_Leads.get(j).gettype().equals(TIPO)){

                    Logger.debugSR1_Basic("BOOKNEW","checkNextActionButton TIPO: "+TIPO+" return true");

                    return true;
                }else{
                    // Only hidden fields and pre-booking actions may sit between the current field and the wanted one
                    if(!Obtener_Datos_Leads.get(j).gettype().equals("hidden") && !Obtener_Datos_Leads.get(j).gettype().equals("preBookingAction")){
                        Logger.debugSR1_Basic("BOOKNEW","checkNextActionButton TIPO: "+TIPO+" return false");
                        return false;
                    }
                }
            }
        }catch(Exception e){e.printStackTrace();}


        Logger.debugSR1_Basic("BOOKNEW","checkNextActionButton TIPO: "+TIPO+" return false");

        return false;
    }

    /**
     * The last screen is the one whose number plus one equals the count of top-level fields, for
     * example screen 2 of 3.
     */
    public static boolean isLastScreen(){

        Logger.debugSR1_Basic("BOOKNEW","isLastScreen num_pantallas:"+num_pantallas+" bookingOrder:"+bookingOrder);

        Logger.debugSR1_Basic("BOOKNEW","isLastScreen num_pantallas:"+num_pantallas_size_option+" bookingOrder:"+bookingOrder);
        if(num_pantallas_size_option==bookingOrder+1){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Also treats a screen as last when checkNextActionButton finds the action next after index
     * bookingOrder.
     */
    public static boolean isLastScreenCheckAction(){

        boolean checkActionNext = checkNextActionButton(bookingOrder, "action");
        if(num_pantallas_size_option==bookingOrder+1 || checkActionNext){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Draws the payment box: a bordered row, 13 percent of device height, holding the
     * PAYMENT_METHODS and PAYMENT_CHOOSE_METHOD texts, each 40 percent of the width. Tapping it
     * calls callStripe.
     */
    public static void pintaStripeCards(LinearLayout Layout_general, int pos_datos){

        String formadepago = Funciones_Utilidades.Obtener_String_Key(context, "PAYMENT_METHODS");
        String formadepago_choose = Funciones_Utilidades.Obtener_String_Key(context, "PAYMENT_CHOOSE_METHOD");
        int ancho_texto = (int)(Utils.getWidthDevice(context)*0.4);
        int margen = Utils.getTamanioMargenTemplate(context);
        int alto_comments = (int)(Utils.getHeightDevice(context)*0.13);

        LinearLayout Layout_Fondo_TextView = new LinearLayout(context);

        LinearLayout.LayoutParams lp_TextView_Texto = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto_comments);

        Layout_Fondo_TextView.setLayoutParams(lp_TextView_Texto);
        Layout_Fondo_TextView.setOrientation(LinearLayout.HORIZONTAL);

        Layout_general.addView(Layout_Fondo_TextView);

        int ancho_boton = Utils.getWidthDevice(context) - (margen*2);

        Drawable fondo_button=new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackgroundBorder(ancho_boton, alto_comments, (int)(Utils.getWidthDevice(context)*0.01), Color.WHITE, (int)(Utils.getWidthDevice(context)*0.005), Color.GRAY));
        // View.setBackground needs API 16, so older devices use setBackgroundDrawable.
        if(Build.VERSION.SDK_INT<16){
            Layout_Fondo_TextView.setBackgroundDrawable(fondo_button);
        }else {
            Layout_Fondo_TextView.setBackground(fondo_button);
        }

        TextView TextView_Texto_Boton = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Texto_Boton = new LinearLayout.LayoutParams(ancho_texto, alto_comments);

        TextView_Texto_Boton.setLayoutParams(lp_TextView_Texto_Boton);
        Funciones_Utilidades.Pon_Atributos_texto_Full(formadepago, context, "PAYMENT_METHODS_FONT", TextView_Texto_Boton, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context));

        Layout_Fondo_TextView.addView(TextView_Texto_Boton);

        TextView TextView_Texto_Boton_choose = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Texto_Boton_choose = new LinearLayout.LayoutParams(ancho_texto, alto_comments);

        TextView_Texto_Boton_choose.setLayoutParams(lp_TextView_Texto_Boton_choose);
        Funciones_Utilidades.Pon_Atributos_texto_Full(formadepago_choose, context, "PAYMENT_CHOOSE_METHOD_FONT", TextView_Texto_Boton_choose, 4, 21, Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context));

        Layout_Fondo_TextView.addView(TextView_Texto_Boton_choose);

        Layout_Fondo_TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                callStripe();

            }
        });
    }

    public static void callStripe() {

    }

    /**
     * Main load task, run on every screen change. Off the main thread it resolves the item name,
     * fetches the hotel timezone when it is not yet known, and once per booking loads the module
     * item, its currency symbol and the analytics screen name. onPostExecute then continues with
     * prepareAndCallService on the main thread, for every template id.
     */
    private static class CargandoInfoSegundoPlano extends AsyncTask <Integer, Void, Boolean>{
        public CargandoInfoSegundoPlano() {

        }
        @Override
        protected void onPreExecute() {}

        @Override
        protected void onPostExecute(Boolean success) {

            switch(id_Template)
            {
                case 4:
                    prepareAndCallService();
                    break;
                case 5:
                    prepareAndCallService();
                    break;
                case 7:
                    prepareAndCallService();
                    break;
                default:
                    prepareAndCallService();
            }

        }

        @Override
        protected Boolean doInBackground(Integer... ids) {

            if(Utils.checkStr(name)){
                name = Funciones_Booking.ObtenerNameBookingFormNew(context, name,String.valueOf(id_modulo),String.valueOf(id_item),id_product,id_product_type,String.valueOf(id_combo));
            }
            if(!Utils.checkStr(timezone)){
                Establishment establishmentUpdate;
                establishmentUpdate = Funciones_Utilidades.Obtener_Datos_Hotel(context);
                timezone = establishmentUpdate.gettimezone();
            }

            // modulo_Generico is reset only in onCreateView, so the module lookup, currency and
            // analytics run once per booking, not once per screen.
            if(modulo_Generico == null){
                modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(id_modulo, id_item, context,null,null);

                int id = Funciones_Utilidades.Obtener_Currency_Item(String.valueOf(id_modulo),String.valueOf(id_item),context);
                if (id!=-1){
                    try{
                        simbolo = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(id)).getsymbol();

                    } catch(Exception exc){
                        simbolo = "";
                    }
                }

                try {
                    String str_titulo_analytics="";
                    String str_titulo_aux = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);
                    if (Utils.checkStr(str_titulo_aux))
                        str_titulo_analytics = str_titulo_aux+" ";
                    String name_modulo = modulo_Generico.getTitulo_analytics();
                    AnalyticsUtils.setScreenAnalytics("Form - "+str_titulo_analytics + name_modulo,context, true);
                } catch(Exception e){}

                }
            return true;
        }
    }


}
