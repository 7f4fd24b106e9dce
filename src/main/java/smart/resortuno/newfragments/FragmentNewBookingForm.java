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

/**
 * Booking form screen. Almost all state is static, so it outlives any one fragment instance and is
 * shared with the static helpers below. onCreateView must reset it on every entry.
 */
public class FragmentNewBookingForm extends Fragment implements TabButtonControl,FragmentControl,NetworkInterface,NetworkInterfaceBooking,FragmentControlExtends {
	@Override
	public void onDestroy() {
		super.onDestroy();

		// Drawables are released before the reference is dropped, so the bitmaps can be reclaimed
		// even if some view still holds this hierarchy.
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		Layout_Fondo = null;
		view = null;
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
	static ArrayList<Integer> arrayidslayoutsusados;
	static JSONObject arrayidslayoutsusados_internos;
	static JSONObject arraylistusados;

	//General
	static Campaign campaign;
	static Context context;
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
	static String json_turnos="";
	static String simbolo="";
	static String VoucherCode="";
	static int id_voucher=-1;
	static Modulo_Generico modulo_Generico = null;
	static boolean flag_voucher_fitro = false;
	static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads  = new ArrayList<Campos_Leads_Reservas>();
	static ArrayList<LinearLayout> Botones_Dinamicos = new ArrayList<LinearLayout>();
	static ArrayList<Turnos_Available> turnos = new ArrayList<Turnos_Available>();
	static int pax=1;
	static double minheightbotones = 0.48;

	static int bookingOrder=0;

	public static String COMPOSED_POSITION="COMPOSED_POSITION";
	public static String COMPOSED_LISTA="COMPOSED_LISTA";
	public static String COMPOSED_NAME="COMPOSED_NAME";
	/**
	 * Hex colour with no leading '#'.
	 */
	public static String NARANJA_COLOR_VOUCHER="d27100";
	public static double FACTOR_ALTO_CUADRO_ALTO = 1.6;
	public static NetworkInterface net = null;
	static int num_pantallas = -1;
	static int num_pantallas_size_option = -1;
	public static boolean back_new_booking_form = false;
	public static int NUM_OPCIONES = 4;
	public static boolean llamada_fields_hecha_una_vez = false;
	public static String descuento_voucher_resortcredit = "";

    public static int array_questions_size_mandatory = 0;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The template is inflated before the context is taken from the container. Everything
		// below that builds views relies on both.
		super.onSaveInstanceState(savedInstanceState);

		id_Template=TemplateType.getTemplateEstablishment();

		View view = CargarTemplate(container, id_Template);
		context = container.getContext();
        // Exposes this fragment as the shared network callback target for the background load.
        net = this;

		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "BOOK"));

		//Ponemos el TABSABT
		NavegacionMenuManager.setBackTabNuevoManager();


		// Every static field is reset here. Values left over from an earlier booking would
		// otherwise leak into this one, because statics survive fragment recreation.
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
		// Fresh containers are created rather than cleared, so any old reference still held
		// elsewhere keeps its old contents.
		jsonQuestionsArrayResponses = new JSONArray();
		descuento_voucher_resortcredit = "";
		bookingOrder=0;
		arraylistusados = new JSONObject();
		arrayidslayoutsusados = new ArrayList<Integer>();
		arrayidslayoutsusados_internos = new JSONObject();

		try {
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();

				// "module" and "item" must be integer strings. If they are missing or not numeric,
				// the outer catch swallows the error, and neither the views nor the background
				// load start.
				id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
				id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
				name = nav.Obtener_Parametro("name");
				id_combo = nav.Obtener_Parametro("id_combo");
				// "bookingOrder" is optional and stays 0 when absent or not numeric.
				try{					
					bookingOrder = Integer.valueOf(nav.Obtener_Parametro("bookingOrder"));
				}
				catch(Exception e){}

				//Limpiamos los campos guardados del stepper
				if (isFirstScreen()){
					FuncionesNodes.saveSharedUnique(context, "CAMPOS_STEPPER_BOOKING_SHARED","");
				}

				Log.d("bookingOrder","bookingOrder: "+bookingOrder);
				Log.d("key","LA KEY id_modulo ES: "+id_modulo);
				Log.d("key","LA KEY id_item ES: "+id_item);
				Log.d("key","LA KEY id_combo ES: "+id_combo);
				try {
					id_product= nav.Obtener_Parametro("id_product");
					id_product_type= nav.Obtener_Parametro("id_product_tipo");
					Log.d("key","LA KEY id_product ES: "+id_product);
					Log.d("key","LA KEY id_product_type ES: "+id_product_type);
				}
				catch (Exception e){

				}
				Log.d("PRUEBA_JSON","PARAMETROS DE ENTRADA BOOKING: name "+name);

				// The voucher id is optional and stays -1 when absent or not numeric.
				try {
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
		aAnterior();
	}
	
	@Override
	public void nextTabButtonAction() {
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {


	}
	@SuppressLint("NewApi")
	@Override
	public void optionTabButtonActionExtends(String identificador, int option, String info) {
		Log.d("PRUEBA_JSON","identificador"+identificador);
		Log.d("PRUEBA_JSON","option"+option);
		Log.d("PRUEBA_JSON","info"+info);
		// info must be a JSON object holding pos_array (button index), pos_datos (index into
		// Obtener_Datos_Leads), label_value and id_value. A missing key lands in the JSONException
		// catch and nothing is updated.
		if (identificador.equals("Booking")){

			try {
				JSONObject json_alert = new JSONObject(info);

				String posicion_array_botones = json_alert.getString("pos_array");

				String posicion_array_clase = json_alert.getString("pos_datos");
				String label_value = json_alert.getString("label_value");
				String id_value = json_alert.getString("id_value");

				// pos_datos is not range-checked, unlike pos_array below.
				Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).setid_value_boton(id_value);
				Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).settext_value_boton(label_value);

				// The visible label is updated only when the button index exists. The stored value
				// is set either way.
				if (Integer.valueOf(posicion_array_botones)<Botones_Dinamicos.size()) {
					LinearLayout boton = Botones_Dinamicos.get(Integer.valueOf(posicion_array_botones));
					// Button layout: child 1 is a RelativeLayout whose child 0 is the value
					// TextView.
					RelativeLayout subcontentBotonVoucher = (RelativeLayout) boton.getChildAt(1);
					TextView tv = (TextView) subcontentBotonVoucher.getChildAt(0);
					tv.setText(label_value);
				}

				Log.d("PRUEBA_JSON","getpos_array_botones: "+Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getpos_array_botones());
				Log.d("PRUEBA_JSON","getpos_array_clase: "+Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getpos_array_clase());
				Log.d("PRUEBA_JSON","getid_value_boton: "+Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).gettext_value_boton());
				Log.d("PRUEBA_JSON","getid_value_boton: "+Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getid_value_boton());

				// Order matters. Fields that depend on this one are cleared first, and only then
				// are required values checked and linked options rebuilt, so the rebuild never
				// reads stale dependent values.
				ComprobarChangeData(Integer.valueOf(posicion_array_clase));

				ComprobarRequiereValues();

				if (Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).gettype().equals("api")){
					//comprobarmos si tiene campos relacionados
					ComprobarCampoLinkado(Integer.valueOf(posicion_array_clase));
				}

				ActualizarInfoTurnos();

				// For the "pax" field the id_value must be an integer string. Prices are
				// recalculated right after, using the new pax.
				if (Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getfieldName().equals("pax")){
					Log.d("TURN","OBTENIENDO PAX EN RESPUESTA");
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
		

				// firstKey throws on an empty map, so getValueLink must return at least one entry.
				// All keys must share one type, since the TreeMap compares them with each other.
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
						JSONArray aux = new JSONArray(aObj.toString());
						Obtener_Datos_Leads.get(i).setid_tipo(3);
					}
			        catch (Exception e) { }
				}

				for (int e = 0; e < pre_values.size(); e++) {

					String getid_value = "";
					String getvalues = "";

					if (Obtener_Datos_Leads.get(i).getid_tipo()==0){
					    // Types 0 and 3 read the keys as Strings, so their keys must really be
					    // Strings or toArray throws ArrayStoreException.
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
					    // Integer keys are stored as text in a String TreeMap, so order becomes
					    // lexicographic. For example keys 2 and 10 come out as "10" and then "2".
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
		for (int i = 0;i<Obtener_Datos_Leads.size();i++){
			if (Obtener_Datos_Leads.get(i).gettype().equals("linked") && Obtener_Datos_Leads.get(i).getoriginField().equals(Obtener_Datos_Leads.get(id_position).getfieldName())){
				
				//ponemos a nulo el valor y el contenido
				Obtener_Datos_Leads.get(i).setid_value_boton("");
				Obtener_Datos_Leads.get(i).settext_value_boton("");	
				TreeMap<String,String> values = null;
				Obtener_Datos_Leads.get(i).setvalues(values);
				
				// Each view step has its own try, so a button missing one child still gets the
				// other changes.
				try {
		   		LinearLayout boton = Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones()));
		        	boton.setEnabled(false);
		        } catch (Exception e) {}		
				try {
					LinearLayout boton = Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones()));
					RelativeLayout subcontent_boton = (RelativeLayout) boton.getChildAt(1);
					// Child 1 of the inner RelativeLayout holds the icon as child 0.
					LinearLayout subcontent_img = (LinearLayout) subcontent_boton.getChildAt(1);
					CacheImageView img = (CacheImageView)subcontent_img.getChildAt(0);
					// setImageAlpha exists from API 16. Older versions fall back to setAlpha. 150
					// out of 255 leaves the icon about 59% opaque.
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
					// Restores the empty-value text style on the button label.
					Funciones_Utilidades.Pon_Atributos_texto_Full("",context,"TYPED_VALUE_FIELD_STD_SECTION_BOOK_FORM_FONT",tv,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);

				} catch (Exception e) {}						
			}
		}
	}
	
	/**
	 * When a field changes, every "api" field that lists it in requiredFields loses its value. Its
	 * label reverts to the empty style and its linked fields are emptied too.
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
						
						// p is a button index, and it is also what gets passed on to
						// CaparCampoLinkado.
						p = Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones());
						try {
				        		LinearLayout boton = Botones_Dinamicos.get(p);
							RelativeLayout subcontent_boton = (RelativeLayout) boton.getChildAt(1);
	                        TextView tv = (TextView) subcontent_boton.getChildAt(0);
							Funciones_Utilidades.Pon_Atributos_texto_Full("",context,"TYPED_VALUE_FIELD_STD_SECTION_BOOK_FORM_FONT",tv,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);

				    	} catch (Exception e) {}
							//Vaciamos los campos linkados que dependen de este
						CaparCampoLinkado(p);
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
								CaparCampoLinkado(p);
							}
						}
					}
				}
			}
		}
	}


}
