/*
 * Builds and runs a dynamic request (lead) form whose fields come from a web service. onCreateView
 * resets the shared static state and reads module, item and name from the last navigation entry.
 * It then runs a background task that loads the timezone, item, currency symbol and user status,
 * and on the UI thread calls LlamadaServicio to fetch the field definitions. RespuetaCamposBooking
 * parses the reply into Obtener_Datos_Leads and renders it. Each option chosen in a "Booking"
 * alert comes back through optionTabButtonActionExtends, which resets dependent "api" fields,
 * refills "linked" ones from the last availability reply and re-enables buttons. All state is
 * static, so the instance callbacks and static helpers share one form at a time; LlamadaReserva
 * submits it and onResponse handles the reply.
 */
package smart.resortuno.newfragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.loading.Loading;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.moduloUserSync.RequestLead;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Turnos_Available;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.request.Function_Request;
import smart.resortuno.request.View_Request_Form;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.user.function.Class_RequestLead_Info;
import smart.resortuno.user.function.Function_Tab_Request;
import smart.resortuno.webservices.WebServices;

/**
 *  Fragmento con el formulario de una request para User Sync. 
 */
public class Fragment_Request_Form extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface, NetworkInterfaceBooking,FragmentControlExtends

{
	/**
	 * Root view of the current form; onDestroy strips its drawables and nulls it, so
	 * CargarTemplate returns null afterwards for any template other than 0.
	 */
	static View view = null;
	
	/**
	 * Selects the layout: only 0 builds a view in CargarTemplate and starts the field fetch in the
	 * async tasks, and this class never assigns another value.
	 */
	static int id_Template = 0;
	
	/**
	 * Full-screen container that RespuetaCamposBooking empties and refills with the rendered form
	 * each time field definitions arrive.
	 */
	static RelativeLayout Layout_Fondo;
	/**
	 * Title and footer labels styled by Cargar_Info_Template_SR1 with template font keys.
	 */
	static TextView TextView_Texto_Titulo,TextView_Precio_Inicial,TextView_Precio_Final,TextView_Charges_Acount,TextView_Pie_Boton_Action,TextView_Texto_Dicount;

	/**
	 * Layout_Pie_Boton_Action is the submit footer whose enabled state ComprobarRequiereValues
	 * toggles for "action" fields; it is null-checked there before use.
	 */
	static LinearLayout Layout_Botones,Layout_Cabecera,Layout_Pie_Boton_Action;
	/**
	 * Context taken from the container in onCreateView; the static helpers use it for strings,
	 * services and alerts.
	 */
	static Context context;
	/**
	 * Read from the "module" navigation parameter; it picks the payload in LlamadaReserva and
	 * whether a photo field is shown.
	 */
	static int id_modulo= 0;
	/**
	 * Read from the "item" navigation parameter; it keys the field fetch, the availability calls
	 * and lead creation.
	 */
	static int id_item = 0;
	static String id_combo = "";
	static String id_product = "";
	static String id_product_type = "";
	static String name = "";
	/**
	 * Body of the last successful availability reply; ComprobarCampoLinkado reads options for
	 * linked fields from it.
	 */
	static String json_turnos ="";
	/**
	 * Currency symbol of the item, kept as "" when the item has no currency or the lookup fails.
	 */
	static String simbolo = "";
	static Campaign campaign;
	/**
	 * Sent with availability calls only while flag_voucher_fitro is true; Llamada clears it
	 * otherwise.
	 */
	static String VoucherCode = "";
	static int id_voucher = -1;
	/**
	 * -1 means the navigation entry had no usable value; LlamadaReserva refuses to submit for
	 * modules 49, 73 and 74 while either this or item_type is -1.
	 */
	static int item_catalogo = -1;
	static int item_type = -1;
	
	
	/**
	 * Voucher and its filter flag; Llamada reads flag_voucher_fitro to decide whether VoucherCode
	 * is sent.
	 */
	static Voucher voucher;
	static boolean flag_voucher_fitro= false;
	static Modulo_Generico modulo_Generico = null;
	
	

    /**
     * Parsed field definitions. A field's index here is the pos_datos/position_data used by every
     * helper and carried through the alert JSON.
     */
    static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads  = new ArrayList<Campos_Leads_Reservas>();
    /**
     * Field buttons, indexed by each field's getpos_array_botones value; the label shown is the
     * TextView at child 0.
     */
    static ArrayList<LinearLayout> Botones_Dinamicos  = new ArrayList<LinearLayout>();
    /**
     * Availability entries parsed from the last availability reply.
     */
    static ArrayList<Turnos_Available> turnos  = new ArrayList<Turnos_Available>();
    /**
     * Establishment timezone, used to format date options in ConstruyeAlerta.
     */
    static String timezone ;
	/**
	 * Party size, starting at 1 and replaced by the numeric id chosen for a field named "pax".
	 */
	static int pax = 1;
	
	/**
	 * Listener passed to WebServices so replies reach onResponse/onResponseBooking; set to this
	 * fragment in onCreateView before any call is made.
	 */
	public static NetworkInterface net=null;
	
	/**
	 * Photo state: setPhotoParams marks an upload, and LlamadaReserva sends id_photo_subida as
	 * leadPhoto when hasPhoto is true.
	 */
	public static CacheImageView ImageView_Photo = null;
	public static EditText EditTextPhoto = null;
    public static int posicion_datos_foto = 0;
	public static boolean hasPhoto = false;
	public static int id_photo_subida = 0;
	
	/**
	 * Whether the current user is a client of the complex, computed in the background task.
	 */
	public static boolean isUser = false;
	

	//FUNCIONES PARENT - CICLO VIDA

	@Override
	public void onDestroy() {
		// Releases the view tree's drawables while the static reference still points at it, then
		// drops the static references so they do not keep the old view alive after the fragment
		// goes.
		super.onDestroy();
		
	     FuncionesMemory.nullViewDrawablesRecursive(view);
	     FuncionesMemory.unbindDrawables(view);
	     
	     Layout_Fondo = null;
	     view = null;
	     
	      System.gc();
	}
	
	
	
	 @Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	    {
		 
	    	super.onSaveInstanceState(savedInstanceState);
	    	
	    	// Nav bar trimmed to its left button before the template is built; CargarTemplate then
	    	// adds the home button for template 0.
	    	Gestion_Nav_Bar.HideALLOnlyLeft();
	    	// Local variable shadows the static field, but CargarTemplate also stores the same
	    	// view in the static one.
	    	View view =  CargarTemplate(container,id_Template);
			
			// Stored before the background task starts, because doInBackground and every static
			// helper read this context.
			context  = container.getContext();
			
			net=this;
			
			// Actualizamos el nav bar 
	    	Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"REQUEST"));
	    	
	    	NavegacionMenuManager.setBackTabNuevoManager();
			
			// Statics outlive the fragment instance, so every per-form value is reset here;
			// otherwise a previous form's fields, voucher, photo or catalogue ids would leak into
			// this one.
			VoucherCode = "";
			campaign = null;
			voucher = null;
			json_turnos =null;
			id_modulo = 0;
			id_item = 0;
			id_product = "";
			id_product_type = "";
			name = "";
			id_voucher=-1;
			item_catalogo = -1;
			item_type = -1;
			id_combo = "";
			// New lists rather than clear(), so the field and button indexes start from zero for
			// the new form.
			Obtener_Datos_Leads  = new ArrayList<Campos_Leads_Reservas>();
		    Botones_Dinamicos  = new ArrayList<LinearLayout>();
		    turnos  = new ArrayList<Turnos_Available>();
		    timezone = ""; 
			flag_voucher_fitro = false;
			modulo_Generico = null;
			pax=1;
			simbolo = "";

			
			// Photo widgets and upload state cleared so a previous upload is not attached to this
			// request.
			ImageView_Photo = null;
			EditTextPhoto = null;

            posicion_datos_foto = 0;
			hasPhoto = false;
			id_photo_subida = 0;
			
			isUser = false;
			
			try{
				
				 // Without a navigation entry nothing is loaded and the empty container is
				 // returned.
				 if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null)
				{
					 Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
					 // A missing or non-numeric module or item throws here; the outer catch prints
					 // it and the background task is never started, so the form stays blank.
					 id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
					 id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
					 name = nav.Obtener_Parametro("name");
					
					 
						 try{
							 
							 // Optional parameter: when absent or non-numeric the exception is
							 // swallowed and item_catalogo stays -1.
							 item_catalogo = Integer.valueOf(nav.Obtener_Parametro("item_catalogo"));
							 Log.d("ROOM", "EL item_catalogo PASADO A LA PANTALLA LEADS ES: "+item_catalogo);
						 }
						 catch (Exception e) {
							
						 }
						 
						 
						 try{
							 
							 // Same handling as item_catalogo; item_type stays -1 when absent.
							 item_type = Integer.valueOf(nav.Obtener_Parametro("item_type"));
							 Log.d("ROOM", "EL item_type PASADO A LA PANTALLA LEADS ES: "+item_type);
						 }
						 catch (Exception e) {
							
						 }
					 
					
					 Log.d("ROOM", "ids request form "+id_modulo+" "+id_item+" "+name);
					 
					 Log.d("ROOM", "ids request form "+id_modulo+" "+id_item+" "+name);
					 
						// Loads item data off the UI thread; its onPostExecute then calls
						// LlamadaServicio on the UI thread.
						new CargandoInfoSegundoPlano().execute();
				 }
				 
					 
			 

	    	}
	    	catch (Exception e) 
	    	{
				e.printStackTrace();
			}
			
			return view;
		}	
		
			
		

	@Override
	public void onResume() 
	{
       Logger.debugSR1_Full("RESPOKE", "ENTRANDO EN EL METODO ONRESUMEN DEL FRAGMENTO CHAT", "");
		
		super.onResume();
	}

	@Override
	public void backTabButtonAction() {
        
		// Back pops this screen from the navigation stack.
		Almacen_Navegacion.Back_Navegation_View();
		
	}

	@Override
	public void nextTabButtonAction() {
	
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
    
	}
	
	/**
	 * Receives the option chosen in an alert built by ConstruyeAlerta; only identificador
	 * "Booking" is handled, and info is that option's JSON string.
	 */
	@Override
	public void optionTabButtonActionExtends(String identificador, int option,String info) 
	{
        
		Log.d("PRUEBA_JSON", "identificador"+identificador);
		
		Log.d("PRUEBA_JSON", "option"+option);
		Log.d("PRUEBA_JSON", "info"+info);
		
		if(identificador.equals("Booking"))
		{
             try 
             {
            	 // Example: {"pos_array":2,"pos_datos":5,"label_value":"Sea view","id_value":"17"}
            	 // stores "17" and "Sea view" into field 5 and relabels button 2.
            	 JSONObject json_alert = new JSONObject(info);
				 String posicion_array_botones =  json_alert.getString("pos_array");
				 String posicion_array_clase =  json_alert.getString("pos_datos");
				 String label_value =  json_alert.getString("label_value");
				 String id_value =  json_alert.getString("id_value");
				
				 // The id is what later calls send; the label is what the user sees and what the
				 // required-value checks test.
				 Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).setid_value_boton(id_value);
				 Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).settext_value_boton(label_value);
				 
				 //Cambiamos el texto en el layout con la nueva lista seleccionada
				 if(Integer.valueOf(posicion_array_botones) <Botones_Dinamicos.size())
				 {
				  // The bounds check above skips the relabel when the button list is shorter than
				  // the index.
				  LinearLayout lay=	 Botones_Dinamicos.get(Integer.valueOf(posicion_array_botones));
				  TextView tv = (TextView)lay.getChildAt(0); 
				  tv.setText(label_value);
				 }
				 
				 
				 Log.d("PRUEBA_JSON", "getpos_array_botones: "+Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getpos_array_botones());
				 Log.d("PRUEBA_JSON", "getpos_array_clase: "+Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getpos_array_clase());
				 Log.d("PRUEBA_JSON", "getid_value_boton: "+Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).gettext_value_boton());
				 Log.d("PRUEBA_JSON", "getid_value_boton: "+Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getid_value_boton());
				 
				 // Resets every "api" field that requires this one, so a downstream choice made
				 // against an older value does not survive the change.
				 ComprobarChangeData(Integer.valueOf(posicion_array_clase));
				 //Ahora tenemos que comprobar si algun otro boton estaba bloqueado, si todos los valores que necesitaba ya están, se desbloquea, y si no se bloquea
				 ComprobarRequiereValues();
				
				 // Only "api" fields have linked followers, filled from the stored availability
				 // reply.
				 if(Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).gettype().equals("api"))
				 {
					 ComprobarCampoLinkado(Integer.valueOf(posicion_array_clase));
				 }
				 
				 if(Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getfieldName().equals("pax"))
				 {
					 Log.d("TURN", "OBTENIENDO PAX EN RESPUESTA");
					 
					 // pax takes the chosen id parsed as an integer, e.g. id "3" gives pax 3.
					 pax = Integer.valueOf(Obtener_Datos_Leads.get(Integer.valueOf(posicion_array_clase)).getid_value_boton());
				 }
				
           
			 } 
             catch (JSONException e) 
             {
				e.printStackTrace();
			}
			
			
		}
		
		
	}
	
	
	
	/**
	 * For each "linked" field whose originField names the given "api" field, asks
	 * Funciones_Booking.getValueLink for options taken from json_turnos for the chosen id and the
	 * linked field's originProperty, then types, stores and enables them.
	 */
	public static void ComprobarCampoLinkado(int id_campo_api)
	{
		 Log.d("BOOKINGS", "COMPROBANDO CAMPO LINKADO: "+id_campo_api );
		
		for(int i =0;i<Obtener_Datos_Leads.size();i++)
		 {
			 if(Obtener_Datos_Leads.get(i).gettype().equals("linked"))
			 {
				 
			        if(Obtener_Datos_Leads.get(i).getoriginField().equals(Obtener_Datos_Leads.get(id_campo_api).getfieldName()))
			        {
			        	
			        	TreeMap<String,String> values =  new TreeMap<String,String>();
			        	TreeMap<Object,String> pre_values =  new TreeMap<Object, String>();
			        	
			        	pre_values = Funciones_Booking.getValueLink(context, json_turnos, Obtener_Datos_Leads.get(id_campo_api).getid_value_boton(), Obtener_Datos_Leads.get(i).getoriginProperty());
			        	
			        	//  Ahora tenemos que crear los treemap con key y value 0 dependiendo de si son id o label. Establecemos su nuevo tipo
			        	Object aObj = pre_values.firstKey();
			        	if(aObj instanceof Integer)
			        	{
			        		Obtener_Datos_Leads.get(i).setid_tipo(1);//el campo key es numerico
			        	}
			        	else
			        	{
			        		Obtener_Datos_Leads.get(i).setid_tipo(0);//El compo key es string
			        		
			        		try
			        		{
				        			//Puede ser un array de alternatives. lo asignamos
			        			    JSONArray jArray = new JSONArray(aObj.toString());
			        			    Obtener_Datos_Leads.get(i).setid_tipo(3);
			        			   
			        		} 
			        		catch (Exception e) 
			        		{
			        			// Si no se puede convertir en un array de alternatives se queda como string y ya esta
							}
			        		
			        		
               				
			        	}
			                //Ahora rellenamos los valores dependiendo del tipo
			        	
			        	
						for(int e = 0; e<pre_values.size();e++)
						{
							   // For id_tipo other than 1 the keys are copied to a String array;
							   // an Integer array is used for type 1 because copying Integer keys
							   // into a String array would throw ArrayStoreException.
							   int id_int = 0;
							   String id = "";
							   String label = "";
							   if(Obtener_Datos_Leads.get(i).getid_tipo() != 1)
							   {
								   
								   // Keys come out in TreeMap order, so index e walks the sorted
								   // keys and label is looked up by that same key.
								   String [] valores = pre_values.keySet().toArray(new String[pre_values.size()]);
								   
								   id = valores[e];
								   
								   label = pre_values.get(id);
								   
							   }
							   else
							   {
								   // necesitamos un entero
							        Integer[] valores = pre_values.keySet().toArray(new Integer[pre_values.size()]);
								    
								    id_int = valores[e];
							    	
							    	id = String.valueOf(id_int);
							    	
							    	 label = pre_values.get(id_int);
							   }
							  
							   
							   // Options are always stored with string keys; numeric key 3 becomes
							   // "3".
							   values.put(id, label);
							    Log.d("key", "el id es: "+id+" value: "+label);
						}
										    
									    
									    Obtener_Datos_Leads.get(i).setvalues(values);
									    
									    // The linked button is enabled once it has options to
									    // offer.
									    Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(true);
			        			
			        }
				 
			 }
			 
		 }
		
		
	}

	

	/**
	 * Reverses ComprobarCampoLinkado: linked followers of the field at id_position lose their
	 * value, label and options, their button is disabled and its text goes back to the localized
	 * field title.
	 */
	public static void CaparCampoLinkado(int id_position)
	{
		
		for(int i =0;i<Obtener_Datos_Leads.size();i++)
		 {
			 if(Obtener_Datos_Leads.get(i).gettype().equals("linked"))
			 {
				 
			        if(Obtener_Datos_Leads.get(i).getoriginField().equals(Obtener_Datos_Leads.get(id_position).getfieldName()))
			        {
			        	//Reseteamos el valor que pudiera tener el linked
			        	
			        	Obtener_Datos_Leads.get(i).setid_value_boton("");
						Obtener_Datos_Leads.get(i).settext_value_boton("");
						// Options become null rather than an empty map.
						TreeMap<String,String> values =  null;
						Obtener_Datos_Leads.get(i).setvalues(values);
			        	Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(false);
			        	
			        	//Cambiamos el texto a mostrar en el boton del campo linkado tb cuando se deshabilita
			        	TextView tv = (TextView)Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).getChildAt(0); 
                        tv.setText(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()));
			        					
			        }
				 
			 }
			 
		 }
		
		
	}

	
	/**
	 * After field position_data changes, resets each "api" field that requires it directly, or
	 * requires a "composed" field built from it, and clears that api field's linked followers.
	 * Example: api "rooms" requires composed "dates" made of "from" and "to"; changing "from"
	 * resets "rooms" and its linked fields.
	 */
	public static void ComprobarChangeData(int position_data)
	{
		
		 Log.d("BOOKINGS", "COMPROBANDO CAMPO LINKADO ComprobarChangeData: "+position_data );
		
		for(int i =0;i<Obtener_Datos_Leads.size();i++)
		 {
			
			if(Obtener_Datos_Leads.get(i).gettype().equals("api") && Obtener_Datos_Leads.get(i).getrequiredFields() != null)
			{
				for(int j =0;j<Obtener_Datos_Leads.get(i).getrequiredFields().size();j++)
				{
					   // Comprobamos si el api requiere este campo concreto
					if( Obtener_Datos_Leads.get(i).getrequiredFields().get(j).equals(Obtener_Datos_Leads.get(position_data).getfieldName()))
					{
						//Si requiere inicializamos el boton
						
						Obtener_Datos_Leads.get(i).setid_value_boton("");
						Obtener_Datos_Leads.get(i).settext_value_boton("");
						
						// The api button's text goes back to the localized title so the display
						// matches the cleared value.
						int p = Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones());
						LinearLayout lay=	 Botones_Dinamicos.get(p);
						TextView tv = (TextView)lay.getChildAt(0); 
				        tv.setText(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()));
				        
				        CaparCampoLinkado(i);
						
					}
					
					
					 //Miramos si entre los campos requeridos hay alguno composed
					
					int vposition = ObtenerPosition(Obtener_Datos_Leads.get(i).getrequiredFields().get(j));
					
					
					
					
					// Indirect dependency: the required field is composed and the changed field is
					// one of its parts.
					if( Obtener_Datos_Leads.get(vposition).getComposedFields() != null && Obtener_Datos_Leads.get(vposition).getComposedFields().size() > 0)
					{
						 
						 for(int f=0;f<Obtener_Datos_Leads.get(vposition).getComposedFields().size();f++)
						 {
						   // Comprobamos si el api requiere este campo concreto
						   if( Obtener_Datos_Leads.get(vposition).getComposedFields().get(f).equals(Obtener_Datos_Leads.get(position_data).getfieldName()))
						   {
										//Si requiere inicializamos el boton
										
										Obtener_Datos_Leads.get(i).setid_value_boton("");
										Obtener_Datos_Leads.get(i).settext_value_boton("");
										
										int p = Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones());
										LinearLayout lay=	 Botones_Dinamicos.get(p);
										TextView tv = (TextView)lay.getChildAt(0); 
								        tv.setText(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()));
								        
								        CaparCampoLinkado(i);
								
						   }
						   
						   
						 }
						 
					 
					}
					
					
					
				}
				
				
			}
			 
			 
			 
			 
		 }
		
	}

	
	
	/**
	 * Requests the field definitions for id_item; the reply reaches onResponse through the net
	 * listener.
	 */
	public static void LlamadaServicio()
	{
		 if(!Funciones_aux.NoHayConexion(context))
		  {
			  WebServices webservice = new WebServices(context,net,0);
			  
			  // Obtenemos el devicekey
				
				String devicekey = MenuManager.user_info.getdeviceKey();
				Logger.debugEntire("devicekey "+devicekey);
				
				webservice.getFieldsLeads(String.valueOf(id_item));
				
		  }
		  else
		  {
			  // Offline, the no-connection toast is shown and the screen is popped.
			  AlertaConnection();
			  
		  }
		
		
	}
	
	
	
	/**
	 * Builds the root for the chosen template and returns the static view, which is left unchanged
	 * for values other than 0.
	 */
	public static View CargarTemplate(ViewGroup container,int id_Template)
	{
		 
		switch (id_Template) {
		case 0:
			 Gestion_Nav_Bar.loadNavBarHomeButton();
			 view = Cargar_Template_SR1(container);
			break;

		default:
			break;
		}
		
		return view;
		
	}

	//Cargar template Sr1
	public static View Cargar_Template_SR1(ViewGroup container)
	{
		
    	// Creates an empty full-screen container; the form is added later by
    	// RespuetaCamposBooking. Its click listener makes the root clickable, so taps on empty
    	// areas are consumed here instead of passing to views beneath.
    	Context context  = container.getContext();
		
    	
        //Creamos el layout padre del fragmento
    	Layout_Fondo = new RelativeLayout(context);
    	RelativeLayout.LayoutParams lp_Layout_root = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    	Layout_Fondo.setLayoutParams(lp_Layout_root);
    	Layout_Fondo.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View arg0) 
			{
				
			}
		});
    	
    	
    	
    	return Layout_Fondo;
		
		
	}
	
	/**
	 * Applies the template background image and the title and footer fonts; the background size
	 * uses Layout_Fondo's current width and height, so it needs a laid-out root.
	 */
	public void Cargar_Info_Template_SR1()
	{
		
		//Cargamos el template fondo que nos llega desde el manager
		Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo, 2, "MAIN_BACKGROUND_BOOK_FORM_IMAGE", Utils.getTamanioImageDownload(1, context),Layout_Fondo.getWidth(),Layout_Fondo.getHeight(),0,0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(name,context, "ITEM_NAME_STD_SECTION_BOOK_FORM_FONT", TextView_Texto_Titulo, 4,19, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context), 0);
	// Footer width is the device width minus the template margin.
	int ancho = Utils.getWidthDevice(context)-Utils.getTamanioMargenTemplate(context);
	Funciones_Utilidades.Pon_Atributos_texto(context,"TEXT_BOOK_BUTTON_ACTIVE_STD_SECTION_BOOK_FORM_FONT", TextView_Pie_Boton_Action, 4, 17, 0, 0, 0, 0);
	Funciones_Utilidades.Obtener_Image_Template(context,Layout_Pie_Boton_Action, 2, "BACKGROUND_BOOK_BUTTON_ACTIVE_STD_SECTION_BOOK_FORM_IMAGE", Utils.getTamanioImageDownload(3, context), ancho, TemplateType.getTamanioBotonActionBooking(context), 0, 0);
		
	    
	}
	
	
	/**
	 * Background loader started from onCreateView: doInBackground gathers data and always returns
	 * true, and onPostExecute starts the field fetch for template 0.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> 
	{

		public CargandoInfoSegundoPlano() 
		{
			
		}
		@Override
		protected void onPreExecute() 
		{
			
		}

		@Override
		protected void onPostExecute(Boolean success) 
		
		{ 
			switch (id_Template) {
			case 0:

				//Cargamos el servicio
				
			  LlamadaServicio();
				
				break;
			default:
				break;
			}
	      
	      	}

		@Override
		protected Boolean doInBackground(Integer... arg0) 
		{
			// Obtenemos informacion de la empresa en la que estamos
			Establishment establishmentUpdate = Funciones_Utilidades.Obtener_Datos_Hotel(context);
			// Timezone kept for formatting date options later.
			timezone = establishmentUpdate.gettimezone();
			
			
			Log.d("MESAGE", "LEADS: id_modulo: "+id_modulo+" id_item: "+id_item);
			
			// Item definition, whose auto-reply message onResponse shows after a lead is created.
			modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(id_modulo,id_item,context,null,null);
			
		 // -1 means the item has no currency, leaving simbolo empty.
		 int id = 	Funciones_Utilidades.Obtener_Currency_Item(String.valueOf(id_modulo), String.valueOf(id_item), context);
            
		 if(id != -1)
		 {
		  try
          {
			 // A null symbol or any lookup exception both leave simbolo as "".
			 simbolo = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(id)).getsymbol();
			 
			 if(simbolo == null)
			 {
				 simbolo = "";
			 }
          }
          catch (Exception e) 
          {
        	  simbolo = "";
          }
		 }
			
		 isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
			
			return true;
		}
		

	}
	
	
	/**
	 * Same as CargandoInfoSegundoPlano but with no background work: onPostExecute only triggers
	 * the field fetch for template 0.
	 */
	private class CargandoInfoSegundoPlano_Voucher extends AsyncTask<Integer, Void, Boolean> 
	{

		public CargandoInfoSegundoPlano_Voucher() 
		{
			
		}
		@Override
		protected void onPreExecute() 
		{
			
		}

		@Override
		protected void onPostExecute(Boolean success) 
		{ 
			switch (id_Template) {
			case 0:
				
			  LlamadaServicio();
				
				break;
			default:
				break;
			}
	      	}

		@Override
		protected Boolean doInBackground(Integer... arg0) 
		{
			return true;
		}

	}
	
	
	
	
	 //CALLBACK DE LAS LLAMADAS AL SERVICIO (ONRESPONSE)//////
    
   

	public void onResponse(int success,String content,int whoIsCalling) 
    {
    	// Handles replies to the field fetch (caller 8) and to lead creation (caller 44); a
    	// non-zero success code is ignored except for hiding the loading indicator.
    	Logger.debugEntire("onresponse de fragment leads: "+whoIsCalling+" "+success+" :"+content);
    	
    	// A trailing "null" is cut from the body, e.g. "{...}null" becomes "{...}"; bodies of four
    	// characters or fewer are left as they are.
    	if(content.length()>4)
		{
  		  String end_string = content.substring(content.length()-4,content.length());
  		  if(end_string.equals("null"))
  		  {
  			  content = content.substring(0, content.length()-4);
  		  }
		}
    	
    	try
    	{
    	 // Loading is hidden before any branch, and a failure to hide it is ignored.
    	 Loading.HideLoading();
    	}
    	catch (Exception e) {
			
		}
    	
    	
    	if(success == 0)
    	{ 
    	if(whoIsCalling == 8)
        {
    		 

    		// Field definitions: parse and render the form.
    		RespuetaCamposBooking(content);

        }
          else if(whoIsCalling == 44)
          {
        	  try {
        		  
        		  
        		  // Rejected lead: shows the server error key, localized, in an OK dialog and
        		  // stops before any navigation.
        		  if(!UtilsLoginAndUpdate.getSuccess(content))
  			    {
  				    AlertSR1 dialog = new AlertSR1();

  					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
  					
  					parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"OK"));
  				 
                     String message = null;
                     message = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),Funciones_Booking.getError(content));

  					dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), message , 0, 0, parametros_tree);
  					
  					dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                    return;
  					
  			    }
        		  

                    //Miramos si hay un mensaje autoreply, y si es así lo mostramos
        			try 
        			{
        				
        			// If the item defines an auto-reply message, it is shown after a successful
        			// lead; any error here is ignored so the flow continues.
        			String message =	modulo_Generico.getLeadsAutoReplyEmail();
        				
        				Log.d("MESSAGE", "message LEADS: "+message);
        				
        			if( message!= null && message.length() > 0)
        			{
        			AlertSR1 dialog = new AlertSR1();

    				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

    				parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"OK"));

    				dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), message , 0, 0, parametros_tree);
					dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
        			}
        			
        			}
        			catch (Exception e) {
			   
        			}

			

                     // The reply is turned into a single request entry, converted to display info,
                     // and its detail opened.
                     ArrayList<RequestLead> ArrayListRequestLead = new ArrayList<RequestLead>();
			
        			RequestLead requestLead = FuncionesShedule.getRequestsLead(content, context,id_modulo);
        			
        			
        			
        			// Añadimos el ticket a la lista
        			ArrayListRequestLead.add(requestLead);
        			
        			
        			ArrayList<Class_RequestLead_Info> ArrayListClass_RequestLead_Info =  Function_Tab_Request.getArrayListClass_RequestLead_Info(context, ArrayListRequestLead);
        			
        			// The navigation stack is cleared before opening the detail, so back from the
        			// detail does not return to this form.
        			Almacen_Navegacion.Limpiar_Array();
        			Function_Tab_Request.ActionListRequest(context,ArrayListClass_RequestLead_Info.get(0));
        			 
        			// Refreshes the user's request data after the new lead.
        			MenuManager.refrescoUserSync();
				
		} 
        	  
        	  
        	  
        	  catch (Exception e)
        	  {
        		  
        		  try
      			  {
        		  e.printStackTrace();

      			  }
      			 catch (Exception e1) 
      			 {
      				
      			 }
        	  }
        	 
        	 
        	 
    		
		}
          
         
        }
        
    	}
    
    
    
    
    
    
/**
 * Handles the availability reply for field pos_data: on success it builds that field's options and
 * opens the choice alert; on failure it shows the server error.
 */
public void onResponseBooking(int success,String content,int whoIsCalling,int pos_array,int pos_data) 
    {
    	Logger.debugEntire("onresponse de fragment booking: "+whoIsCalling+" "+success+" :"+content);
    	
    	if(content.length()>4)
		{
  		  String end_string = content.substring(content.length()-4,content.length());
  		  if(end_string.equals("null"))
  		  {
  			  content = content.substring(0, content.length()-4);
  		  }
		}
    	
    	
    	if(success == 0)
    	{ 
    	if(whoIsCalling == 44)
        {
    		
    	
    			if(UtilsLoginAndUpdate.getSuccess(content))
    		    {
    				// Kept so a later "api" choice can fill its linked fields from this reply.
    				json_turnos = content;
    				
    				Log.d("PRUEBA_JSON", "whoIsCalling: "+whoIsCalling);
				
					Log.d("PRUEBA_JSON", "pos_array: "+pos_array);
					Log.d("PRUEBA_JSON", "pos_data: "+pos_data);
					
					Log.d("PRUEBA_JSON", "content: "+content);
    				
    				TreeMap<String,String> values =  new TreeMap<String,String>();
    				
    				// The field's textField picks which property of each entry becomes its option
    				// label.
    				turnos =  FuncionesFunnel.Obtener_Turnos_Disponibles_Field(context,content,Obtener_Datos_Leads.get(pos_data).gettextField());
    			      
    				Log.d("key", "-----------------------------------Obtener_Datos_Leads.get(pos_data).gettextField(): "+Obtener_Datos_Leads.get(pos_data).gettextField());
    				
    			      for(int i=0; i<turnos.size();i++)
    			      {
    			    	 
    			    	  try 
    			    	  {
    			    	  
    			    	  // Entries without that property are skipped; the rest are keyed by their
    			    	  // id as a string, e.g. id 12 gives key "12".
    			    	  if(turnos.get(i).getField_dynamic() != null)
    			    	  {
    			    	      values.put(String.valueOf(turnos.get(i).getid()), turnos.get(i).getField_dynamic());
    			    	      
    			    	      Log.d("key", "-----------------------------------turnos.get(i).getField_dynamic(): "+turnos.get(i).getField_dynamic());
    			    	  }
    			    	  
    			    	  }
    			    	  catch (Exception e) {
							
    			    		  
						}

    			      }
   
    			    	
    				 // Type 1 makes Llamada send this field's chosen id as an Integer.
    				 Obtener_Datos_Leads.get(pos_data).setid_tipo(1);
    				 Obtener_Datos_Leads.get(pos_data).setvalues(values);
    				 
    				 Log.d("key", "-----------------------------------");
    				 
      	    		
      	    		// The chosen option returns through optionTabButtonActionExtends with pos_data
      	    		// and pos_array.
      	    		ConstruyeAlerta(pos_data,Obtener_Datos_Leads.get(pos_data),pos_array);
    			    
    		    }
    		    else
    		    {
    		    	
                    try 
                    {
                    	
                    	
    				AlertSR1 dialog = new AlertSR1();

    					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
    					
    					parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"OK"));
    				 
                         String message = null;
                         // The server's error key is looked up as a localized string for the
                         // message.
                         message = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),Funciones_Booking.getError(content));

    					dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), message , 0, 0, parametros_tree);
    					dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
    				
                    	}
                    catch (Exception e) {
    					
					}
    		    	
    		    	
    		    }
    		    
			
    		  
			
		
        }
         
        }
    
    	
    	
 }	
	


 /*
  * Guarda el id de la foto subida y actualiza la imagen del formulario en el hilo de UI
  */
 
 public static void setPhotoParams(final int id_photo)
{
	
    // Posts to the activity's UI thread so the form image update runs there whichever thread calls
    // this.
    MenuManager.getMe().runOnUiThread(new Runnable() {
        
        @Override
        public void run() {
       	
       	
       	 try 
       	 {
       		 
       		 // Set before the image update, so a failing update still leaves the photo marked for
       		 // LlamadaReserva.
       		 hasPhoto = true;
       	     id_photo_subida = id_photo;
       		 
       		 Logger.debugSR1_Full("REQUEST_LIST", "EL ID DE LA FOTO SUBIDA ES: "+id_photo_subida, "");
       		Function_Request.UpdateImagenRequestShow(context, String.valueOf(id_photo_subida));
       	 }
       	 catch (Exception e)
       	 {
       		 Logger.debugSR1_Full("REQUEST_LIST", "setPhotoParams error: "+e.toString(), "");
       		 e.printStackTrace();
       	 }
        	
		}		
	}); 
	
	
	
}
 
 
 
 /**
  * Replaces the field list with the parsed reply, finds the submit URL and whether a photo field
  * applies, then re-renders the form inside the root container.
  */
 @SuppressLint("NewApi")
	public static void RespuetaCamposBooking(String content)
	{
	    Obtener_Datos_Leads = Funciones_Utilidades.Obtener_Datos_Leads(context,content);
	    // A new button list, so indexes from the previous form do not point at removed views.
	    Botones_Dinamicos = new  ArrayList<LinearLayout>();
	    String url = "";
	    
	   boolean hasphoto = false;
	    
	    for(int i =0;i<Obtener_Datos_Leads.size();i++)
	    {
	     // When several "action" fields exist, the last one's URL is used.
	     if(Obtener_Datos_Leads.get(i).gettype().equals("action"))
	     {
	    	 
	    	    url = Obtener_Datos_Leads.get(i).geturl();
	     }
	     
	     if(Obtener_Datos_Leads.get(i).gettype().equals("photo"))
		     {
	    	 
	    	 // A photo field only enables the photo section for module 49.
	    	 hasphoto = false;
	         
	    	 if(id_modulo == 49)
	    	 {
	    		 hasphoto = true;
	    	 }
		     }
	    }
	    
	    
	    
	    Layout_Fondo.removeAllViews();
	    
	    
	    // The form gets the full device width and 90% of its height.
	    Layout_Fondo.addView(View_Request_Form.LoadFormRequest(context, Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context)*0.9) , Obtener_Datos_Leads, url ,hasphoto));
	  
	}

 
/**
 * Opens a choice alert for one field: each option becomes a JSON string carrying the ids needed to
 * route the choice back, keyed "0", "1", … in key order.
 */
public static void ConstruyeAlerta(int pos_datos,Campos_Leads_Reservas campos_Leads_Reservas,int pos_array)
 {
	  try 
	  {
      AlertSR1 dialog = new AlertSR1();

		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

		TreeMap<String,String> valores =  campos_Leads_Reservas.getvalues();

		for(int i =0; i<valores.size();i++)
		{

			int pos = i;
			
			String id = "";
			
			// Keys are copied in TreeMap order, so option i is the i-th sorted key.
			String [] claves = valores.keySet().toArray(new String[valores.size()]);
			      
			id = claves[i];
			
			
			String label = valores.get(id);
			
			Log.d("key", label);

			JSONObject json_alert = null;

			try {
				json_alert = new JSONObject();

				json_alert.put("tipo", "booking");	
				json_alert.put("id_value", id);	
				if (campos_Leads_Reservas.gettype().equals("date")) 
				{
					// Date options are shown formatted in the establishment timezone; the raw id
					// is still what is stored.
					label = Funciones_Booking.GetFechaFormat(label, context, timezone);
				} 

				json_alert.put("label_value",label);	
				json_alert.put("name", campos_Leads_Reservas.getfielText());
				// The whole field definition travels in the option, along with both positions
				// needed by optionTabButtonActionExtends.
				json_alert.put("class", campos_Leads_Reservas.getjson_string());
				json_alert.put("pos_array", pos_array);
				json_alert.put("pos_datos", pos_datos);

			} 
			catch (JSONException e) {
				e.printStackTrace();
			}

			parametros_tree.put(String.valueOf(pos),json_alert.toString());	
		}

		// Type "Booking" makes the selection come back with identificador "Booking".
		dialog.init(MenuManager.getMe(), "Booking", campos_Leads_Reservas.getfielText(), "" , 0, 4, parametros_tree);

		dialog.show( MenuManager.getMeFragmentManager(), "alert_dialog");

      } catch (Exception e) {
	
      }

 }

	 /**
	  * Returns the display text of the field whose name equals text, or "" when no name matches;
	  * if the scan throws, the name passed in is returned.
	  */
	 public static String GetFieldTextForName(String text)
	 {
		  String texto="";
		  try 
		  {
		  for(int i=0;i<Obtener_Datos_Leads.size();i++)
		  {
		   Log.d("ROOMS", "++++++++++++++++++ Obtener_Datos_Leads.get(i).getfieldName(): "+Obtener_Datos_Leads.get(i).getfieldName());
		   Log.d("ROOMS", "++++++++++++++++++ Obtener_Datos_Leads.get(i).getfielText(: "+Obtener_Datos_Leads.get(i).getfielText());
		   Log.d("ROOMS", "++++++++++++++++++ text: "+text);

		    if(Obtener_Datos_Leads.get(i).getfieldName().equals(text))
		    {
		     
		     texto = Obtener_Datos_Leads.get(i).getfielText();
		     break;
		    }
		   }

		  text = texto;
		  Log.d("ROOMS", "++++++++++++++++++ el text es: "+text);
		  } 
		  catch (Exception e)
		  {
		 
		  }
		  return text;
	}
	 
	 
	 /**
	  * Validates required fields before sending: the first missing value found produces an alert
	  * with the localized field name and stops that field's check. Fields that pass get their
	  * button enabled; unlike ComprobarRequiereValues, nothing is disabled here.
	  */
	 public static void ComprobarRequiereValuesAndSend(int position)
		{ 
		 
			for(int i =0;i<Obtener_Datos_Leads.size();i++)
			{
				boolean field_enable  = false;
				
				Log.d("ROOMS", "****************getfielText: "+Obtener_Datos_Leads.get(i).getfielText());
				Log.d("ROOMS", "****************getfieldName: "+Obtener_Datos_Leads.get(i).getfieldName());
				Log.d("ROOMS", "****************getjson_string: "+Obtener_Datos_Leads.get(i).getjson_string());
				
				String tipo_accion =Obtener_Datos_Leads.get(i).gettype();
				
				
				
				if(Obtener_Datos_Leads.get(i).getrequiredFields() != null && Obtener_Datos_Leads.get(i).getrequiredFields().size() > 0)
				{
				 for(int j =0;j<Obtener_Datos_Leads.get(i).getrequiredFields().size();j++)
				 {  
				// Comprobamos si el campo ya tiene valor en este caso
				  Log.d("ROOMS", "****************Obtener_Datos_Leads.get(i).getrequiredFields().get(j): "+Obtener_Datos_Leads.get(i).getrequiredFields().get(j));
				

			
				  
				 // ComprobarFieldRequiere decides "filled"; for composed fields it also stores
				 // their combined value.
				 if( !ComprobarFieldRequiere(Obtener_Datos_Leads.get(i).getrequiredFields().get(j)))
				 {
					 // The alert shows the localized text of the missing field, prefixed by the
					 // REQUIERED_FIELD string.
					 String requieredfield = GetFieldTextForName(Obtener_Datos_Leads.get(i).getrequiredFields().get(j));
					 
					 String field = Funciones_Utilidades.Obtener_String_Key(context, requieredfield);
					 String field_previo = Funciones_Utilidades.Obtener_String_Key(context, "REQUIERED_FIELD");
					 
					// Avisamos al usuario de que hay un campo requerido que no se ha rellenado 
					 try
					 {
					 AlertSR1 dialog = new AlertSR1();

		    			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		    			
		    			parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"OK"));
		    			dialog.init(context, ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(),field_previo+" "+ field, 0, 0, parametros_tree);
		    			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					 }
					 catch (Exception e)
					 {
						 
					 }
					
					 field_enable = false;
		    			break;
					 
		    			
		    	}
				 else
				 {
					// BUSCAR LA POSICION DEL FIELD REQUERIDO Y COMPROBAR SI TIENE VALOR AUN ASI
					 
					 for(int p = 0;p<Obtener_Datos_Leads.size();p++)
						{ 
					  // Also checks fields whose originField is the required one: an empty label
					  // on such a follower stops the scan with false.
					  if(Obtener_Datos_Leads.get(p).getoriginField()!= null && Obtener_Datos_Leads.get(p).getoriginField().equals(Obtener_Datos_Leads.get(i).getrequiredFields().get(j)))
					  {
						  if(Obtener_Datos_Leads.get(p).gettext_value_boton().length()<=0)
							{
						       //No tiene valor introducido por el usuario
							 field_enable = false;
							 break;
						    }
						  else
						  {
							  field_enable = true;
						  }
						  
					  }
					  else
					  {
						  field_enable = true;
					  }
						}
					 
					 
				 }
				 
				 

				 }
				}
				else 
				{
					// Significa que tiene permiso por defecto
					
					if(tipo_accion.equals("action"))
					{
					  // A field without requirements counts as allowed only when it is an "action"
					  // field.
					  field_enable = true;	
					}
				}
				
				if(field_enable)
				{
					// Action fields are not matched to a dynamic button here.
					if( !Obtener_Datos_Leads.get(i).gettype().equals("action"))
			     	{
					  
						Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(true);

					}
					
					
				}
				
			}
			
	  
		}
	 
	 /**
	  * Recomputes the enabled state of every field with requirements: enabled when each required
	  * value is filled; "action" fields drive the footer button and others their own button.
	  * "preBookingAction" fields are never disabled here.
	  */
	 public static void ComprobarRequiereValues()
		{ 
		 Log.d("BOOKINGS", "ComprobarRequiereValues: " );
		  
 		  
			for(int i =0;i<Obtener_Datos_Leads.size();i++)
			{
				if(Obtener_Datos_Leads.get(i).getrequiredFields() != null && Obtener_Datos_Leads.get(i).getrequiredFields().size() > 0)
				{
				
					boolean field_enable  = false;
				 for(int j =0;j<Obtener_Datos_Leads.get(i).getrequiredFields().size();j++)
				 {  
				// Comprobamos si el campo ya tiene valor en este caso
				 if( !ComprobarFieldRequiere(Obtener_Datos_Leads.get(i).getrequiredFields().get(j)))
				 {
					
					 field_enable = false;
					 break;
		    	}
				 else
				 {
					// BUSCAR LA POSICION DEL FIELD REQUERIDO Y COMPROBAR SI TIENE VALOR AUN ASI
					 
					 for(int p = 0;p<Obtener_Datos_Leads.size();p++)
						{ 
					  // Same follower check as in ComprobarRequiereValuesAndSend: a linked
					  // follower still empty keeps the field disabled.
					  if(Obtener_Datos_Leads.get(p).getoriginField()!= null && Obtener_Datos_Leads.get(p).getoriginField().equals(Obtener_Datos_Leads.get(i).getrequiredFields().get(j)))
					  {
						  if(Obtener_Datos_Leads.get(p).gettext_value_boton().length()<=0)
							{
						       //No tiene valor introducido por el usuario
							 field_enable = false;
							 break;
						    }
						  else
						  {
							  field_enable = true;
						  }
						  
					  }
					  else
					  {
						  field_enable = true;
					  }
						}
					 
					 
				 }
				
				 

				 }
				
				if(field_enable)
				{
					if( Obtener_Datos_Leads.get(i).gettype().equals("action"))
			     	{
						//Activamos Boton de aceptar
						
						if (Layout_Pie_Boton_Action != null) Layout_Pie_Boton_Action.setEnabled(true);
					}
					else
					{
					
			        Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(true);
					}
					
				}
				else
				{
					Log.d("key", "Obtener_Datos_Leads.get(i).getpos_array_botones(): "+i+"  "+ Obtener_Datos_Leads.get(i).getfieldName());
					
					if( !Obtener_Datos_Leads.get(i).gettype().equals("preBookingAction"))
					{
					
						if( Obtener_Datos_Leads.get(i).gettype().equals("action"))
				     	{
							//Desactivamos Boton de aceptar
							
							if (Layout_Pie_Boton_Action != null) Layout_Pie_Boton_Action.setEnabled(false);
						}
						else
						{
					         Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(false);
					        
						}
					
				    }
				}
				
				}
			}
			
			
			
	  
		}
	 
	 
	 /**
	  * Returns the label of the last field with that name and a non-empty label, or "" when none
	  * has one.
	  */
	 public static String ObtenerValue(String Field)
	 {
		 String valor = "";
		 
		 for(int i =0;i<Obtener_Datos_Leads.size();i++)
			{
			   if(Obtener_Datos_Leads.get(i).getfieldName()!= null && Obtener_Datos_Leads.get(i).getfieldName().equals(Field) && Obtener_Datos_Leads.get(i).gettext_value_boton().length()>0)
			   {
				   //Existe el campo y actualmente tiene valor
				   valor =   Obtener_Datos_Leads.get(i).gettext_value_boton();
			   }   
			}
		 
		 return valor;
	 }
	 
	 
/**
 * Returns the index of the last field with that name, or -1 when none matches.
 */
public static int ObtenerPosition(String Field)
	 {
		 int valor = -1;
		 
		 for(int i =0;i<Obtener_Datos_Leads.size();i++)
			{
			   if(Obtener_Datos_Leads.get(i).getfieldName()!= null && Obtener_Datos_Leads.get(i).getfieldName().equals(Field) )
			   {
				   //Existe el campo
				   valor =   i;
			   }   
			}
		 
		 return valor;
	 }
	 
	 
	 /**
	  * True when a field with that name has a value. For "composed" fields every part must pass,
	  * checked recursively, and the parts' values are then stored as one JSON object in the
	  * field's id, e.g. adults "2", notes "x" gives {"adults":2,"notes":"x"}.
	  */
	 public static boolean ComprobarFieldRequiere(String Field)
	 {
		boolean valido = false;
		
		for(int i =0;i<Obtener_Datos_Leads.size();i++)
		{
			Log.d("key", "Obtener_Datos_Leads.get(i).getfieldName(): "+Obtener_Datos_Leads.get(i).getfieldName());
			Log.d("key", "Field: "+Field);
			
			if(Obtener_Datos_Leads.get(i).getfieldName()!= null && Obtener_Datos_Leads.get(i).getfieldName().equals(Field))
			{
				
					// Comprobamos que el campo ya tenga un valor seleccionado 
				
				    // Miramos si es composed
				
				 if(Obtener_Datos_Leads.get(i).gettype().equals("composed"))
				 {
					 
					 
					 // Comprobamos si cada uno de los campos requeridos estan ya introducidos por el user
				
							if(Obtener_Datos_Leads.get(i).getComposedFields() != null && Obtener_Datos_Leads.get(i).getComposedFields().size() > 0)
							{
								 
							 JSONObject objeto = new JSONObject();

								 try
								 {
								 for(int h=0;h<Obtener_Datos_Leads.get(i).getComposedFields().size();h++)
								 {
									if( !ComprobarFieldRequiere(Obtener_Datos_Leads.get(i).getComposedFields().get(h)))
								    {
										
										// Stopping at the first failing part means valido is true
										// only when every part passed.
										valido = false;
										break;
										
										
							    	}
									else
									{

										try 
										{
											// Numeric part values go in as integers; anything
											// Integer.valueOf rejects goes in as the raw string.
											objeto.put(Obtener_Datos_Leads.get(i).getComposedFields().get(h),  Integer.valueOf(ObtenerValue(Obtener_Datos_Leads.get(i).getComposedFields().get(h))));

										} catch (Exception e) {
											objeto.put(Obtener_Datos_Leads.get(i).getComposedFields().get(h), ObtenerValue(Obtener_Datos_Leads.get(i).getComposedFields().get(h)));

										}  
									
										valido = true;
									}
									
									
								 }
								 
								 
								 
								 // The combined JSON becomes the value sent for the composed
								 // field.
								 if(valido)
								 {
									 Log.d("key", "*****************************************");
									 Log.d("key", "NAME: "+Obtener_Datos_Leads.get(i).getfieldName());
									 Log.d("key", "TEXT: "+Obtener_Datos_Leads.get(i).getfielText());
									 // Le ponemos el campo de value 
										  Obtener_Datos_Leads.get(i).setid_value_boton(objeto.toString());
									  
									  Log.d("key", "VALUE: "+Obtener_Datos_Leads.get(i).getvalueField());
								 }
								 }
								 catch (JSONException e)
								 {
									 valido = false;
									 e.printStackTrace();
								 }
								
							}
							
							 
				 }
				 else
				 {
					 if(Obtener_Datos_Leads.get(i).getfieldName() != null &&  Obtener_Datos_Leads.get(i).getfieldName().equals("category"))
					 {
						 // A field named "category" always takes item_catalogo, so it counts as
						 // filled even as "-1" when no catalogue item was passed.
						 Obtener_Datos_Leads.get(i).settext_value_boton(String.valueOf(item_catalogo));
						 
						 Log.d("LEADS", "LEADS item_catalogo: "+Obtener_Datos_Leads.get(i).gettext_value_boton());
					 }

					 
					 
					if(Obtener_Datos_Leads.get(i).gettext_value_boton() != null && Obtener_Datos_Leads.get(i).gettext_value_boton().length()>0)
						{
						 valido = true;
						}
					
				 }
				 
				
				 
			}

		}
		
		return valido;
			 
	 }
	 
	
	 
	 
	 /**
	  * Sends the values of field position_data's required fields to that field's URL to fetch its
	  * options; the reply reaches onResponseBooking with the same two positions so the options
	  * land on the right field and button.
	  */
	 public static void Llamada(int pos_array,int position_data)
	 {
		 	TreeMap<String, Object> values = new TreeMap<String, Object>();
	
			
			for(int j =0;j<Obtener_Datos_Leads.get(position_data).getrequiredFields().size();j++)
			{
				for(int i =0;i<Obtener_Datos_Leads.size();i++)
				{
					if(Obtener_Datos_Leads.get(position_data).getrequiredFields().get(j).equals(Obtener_Datos_Leads.get(i).getfieldName()))
					{
						
						Object value;
						// id_tipo 0 sends the chosen id as a string; any other type parses it as
						// an integer.
						if(Obtener_Datos_Leads.get(i).getid_tipo() == 0)
		    			{
							 //Es un String
			    			value = Obtener_Datos_Leads.get(i).getid_value_boton() ;
			    			
			    			Log.d("key", "EL VALOR DEL JSON BOOKINGITEM ES: "+value);
							Log.d("key", "EL VALOR DEL JSON BOOKINGITEM ES____: "+Obtener_Datos_Leads.get(i).getid_value_boton());
			    			
		    			}
		    			else
		    			{
		    				value = Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton());
		    				
		    			}
						
						// Keyed by field name, so a name repeated in requiredFields is sent once.
						values.put(Obtener_Datos_Leads.get(i).getfieldName(), value);

					}

				}

			}
			
			
			 if(!Funciones_aux.NoHayConexion(context))
			  {
			  WebServices webservice = new WebServices(context,net,0);
			  
			  // Obtenemos el devicekey
				
				String devicekey = MenuManager.user_info.getdeviceKey();
				Logger.debugEntire("devicekey "+devicekey);
				
				
				
				 if(!flag_voucher_fitro)
				  {
				 	// Without the voucher filter flag, no voucher code is sent.
				 	VoucherCode = "";
					
				  }
				  
				  
				  Log.d("key", "flag_voucher_fitro: "+flag_voucher_fitro);
				  Log.d("key", "VoucherCode"+VoucherCode);
				
				  webservice.getsettingFieldsBooking(String.valueOf(id_item),devicekey , Obtener_Datos_Leads.get(position_data).geturl(), values, VoucherCode,pos_array,position_data);
				  

				  
			  }
			  else
			  {
				  AlertaConnection();
				  
			  }
	 }
	 
	 /**
	  * Submits the form: modules 49, 73 and 74 send product id, type, comment and any uploaded
	  * photo; every other module sends only the comment. It then either creates the lead directly
	  * or, when the new booking stepper is on, hands the payload to the request detail screen.
	  */
	 public static void LlamadaReserva(String url , String comment_string)
	 {
		 
		 	TreeMap<String, Object> values = new TreeMap<String, Object>();
		 	
		 	Logger.debugSR1_Full("REQUEST_LIST", " hasPhoto: "+hasPhoto, "");
           
           try
           {
        	   
        	 Logger.debugSR1_Full("REQUEST_LIST", " id_photo_subida: "+id_photo_subida, "");
           }
           catch (Exception e) 
           {
        	   Logger.debugSR1_Full("REQUEST_LIST", " error id_photo_subida: "+e.toString(), "");
			}
		 	
		 	
		 	// POR TIPO MODULO
		 	
		 	if(id_modulo == 49 || id_modulo == 73 || id_modulo == 74)
		 	{
		 		
		 		// Without both catalogue values these modules cannot name a product, so a toast is
		 		// shown and nothing is sent.
		 		if(item_catalogo == -1 ||  item_type== -1)
		 		{
		 			FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_CONNECTION"));
                    
		 			return;
		 		}
		 		
		 		values.put("productId", item_catalogo);
		 		values.put("productType", item_type);
		 		values.put("comment", comment_string);
		 		
		 		try {
		 		
	 			if(hasPhoto)
			 	{
	 			 // Only attached after setPhotoParams has marked an upload.
	 			 values.put("leadPhoto", id_photo_subida);
			 	}
		 		} 
		 		
		 		
		 		catch (Exception e) {
		 			e.printStackTrace();
				}
		 		
		 	}
		 	else
		 	{
		 		// an information request (FragmentLeads) sends what the guest wrote
		 		values.put("comment", comment_string);
		 	}
			
			 if(!Funciones_aux.NoHayConexion(context))
			  {
				 // Direct creation replies through onResponse; the stepper path passes along the
				 // voucher code and item name as well.
				 if(!Clase_Configuracion.new_booking_stepper)
                 {
				 WebServices webservice = new WebServices(context,net,0);
				  
				 // Obtenemos el devicekey
					
				  String devicekey = MenuManager.user_info.getdeviceKey();
				 
				 webservice.getcreateLeads(String.valueOf(id_item), devicekey, url, values);
				 
                 }
				 
				 else
				 {
					 
					 Function_Request.openDetailFromRequestForm(context, String.valueOf(id_item), url, values, VoucherCode, name,String.valueOf(id_modulo),"");
					 
				 }

			  }
			  else
			  {
				  AlertaConnection();
				  
			  }
			 
			
	 }

	 /**
	  * Opens a booking summary screen by pushing its parameters as a new navigation entry and then
	  * showing screen 69, the same way this fragment reads its own parameters from the last entry
	  * in onCreateView.
	  */
	 public static void Open_Detalle(String json)
	  {
		  TreeMap<String,String> parametros_tree = new TreeMap<String, String>();

		  // The summary receives the reply JSON, the module and item ids and a marker showing it
		  // was opened after booking.
		  parametros_tree.put("doble_back", "1");
		  parametros_tree.put("name", name);
		  parametros_tree.put("title",Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_SUMMARY"));
		  parametros_tree.put("info_json",json);
		  parametros_tree.put("module",String.valueOf(id_modulo));
		  parametros_tree.put("id",String.valueOf(id_item));
		  parametros_tree.put("tipo_detalle",String.valueOf(0));
		  parametros_tree.put("viene_de_reservar", "viene_de_reservar");
		  
		  Navegacion navegacion=	new Navegacion(69,0,parametros_tree);
			Almacen_Navegacion.Aniadir_Elemento(navegacion);
		  
		  ManagerInterno.show(69, MenuManager.getMeFragmentManager(),10, 0, String.valueOf(69));
		  
	  }
	 
	 
  /**
   * Shows the no-connection toast and pops the current screen; any failure while doing so is
   * ignored.
   */
  public static void AlertaConnection() 
  {

		try 
		{

			AlertSR1 dialog = new AlertSR1();
			
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

			dialog.init(context, ManagerInterno.TIPO_POUP_TOAST_GENERIC, "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0, 2, parametros_tree);
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
			Almacen_Navegacion.Back_Navegation_View();
			
			
		} catch (Exception e) {

		}
		
	}
	 
	 



}
