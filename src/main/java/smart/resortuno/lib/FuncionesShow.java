package smart.resortuno.lib;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.meetme.model.UserSocialNetwork;
import smart.resortuno.modulos.ActivitiesShedule;
import smart.resortuno.modulos.Clase_Attendas_Activities_Join;
import smart.resortuno.modulos.Clase_List_info_Adapter_Activities;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.SR1.Views_Shows_Details;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class FuncionesShow {
	
	public final static String TYPE_GALLERY = "TYPE_GALLERY";
	public final static String TYPE_DETAIL = "TYPE_DETAIL";
	
	final public static String STR_SHARED_SHOWS_FAVOURITES = "Favourites_Show";
	
	private static int getIntParam(TreeMap<String, String> tree, String key) {
		String value = tree.get(key);
		return value == null ? -1 : Integer.valueOf(value);
	}
	
	public static String FormatearFecha(String fecha){
		
		String Date_Format = fecha;		
		
		try{		

			SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd");

	        Date fecha_f = null;
	        try {
				fecha_f = formatoDelTexto_2.parse(fecha);
			} catch (Exception ex) {
				ex.printStackTrace();				
			}	
	        
	        Calendar calendar = Calendar.getInstance();
	        
	        // If the text does not parse, fecha_f stays null, setTime throws, and the outer catch
	        // returns the input string unchanged.
	        calendar.setTime(fecha_f);

	    	String name_day = calendar.getDisplayName( Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault() );   		
	    	//Fecha en mes abreviado 
	    	String mes_day = calendar.getDisplayName( Calendar.MONTH, Calendar.SHORT, Locale.getDefault() );    	
	    	
	    	//Fecha en número entero del día del mes
	    	String mes_day_entero = String.valueOf(calendar.get( Calendar.DAY_OF_MONTH ) );
	    	
	    	// Gives a long day name, the day of month and a short month, each capitalised; for
	    	// 2024-03-05 in an English locale, "Tuesday 5 Mar".
	    	Date_Format = Utils.capitalize(name_day.toLowerCase()) + " " + mes_day_entero + " " + Utils.capitalize(mes_day.toLowerCase());     
	    	
		}catch(Exception ex) {}
		
		return Date_Format;           
	}
	
	public static String FormatearFechaListado(String fecha) {
		
        String Date_Format = fecha;
        
		try{
	
			SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd");
	                    
	        Date fecha_f = null;
	        try {
				fecha_f = formatoDelTexto_2.parse(fecha);
			} catch (Exception ex) {	
				ex.printStackTrace();		
			}	
	        
	        Calendar calendar = Calendar.getInstance();
	        
	        calendar.setTime(fecha_f);
	
	    	String name_day = calendar.getDisplayName( Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault() );          	
	    	
	    	//Fecha en mes abreviado 
	    	String mes_day = calendar.getDisplayName( Calendar.MONTH, Calendar.SHORT, Locale.getDefault() );     
	    	  	
	    	//Fecha en número entero del día del mes
	    	String mes_day_entero = String.valueOf(calendar.get( Calendar.DAY_OF_MONTH ) );	    	
	    	
	    	// Short day name and day of month only, for example "Tue 5" for 2024-03-05 in an
	    	// English locale; on a parse failure the input is returned unchanged.
	    	Date_Format = Utils.capitalize(name_day.toLowerCase()) + " " + mes_day_entero;     
	    	
		}catch(Exception ex) {}
		
		return Date_Format;           
	}
	
	/** Genera la cadena para crear el Texto de Fecha */
	public static String DameCabeceraSemanaFechas(){
		
		 //Cabecero
		 Calendar calendar_1 = Calendar.getInstance();    			
	     
		 //Fecha en pelado
	     String name_day = calendar_1.getDisplayName( Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault() ); 
	     
	     //Fecha en mes abreviado 
	     String mes_day = calendar_1.getDisplayName( Calendar.MONTH, Calendar.SHORT, Locale.getDefault() );    	
	     
	     //Fecha en número entero del día del mes
	     String mes_day_entero = String.valueOf(calendar_1.get( Calendar.DAY_OF_MONTH ) );
	     			     
	     // The range ends six days after today, so it spans seven days counted inclusively; for
	     // example "Monday 4 Mar - Sunday 10 Mar".
	     String Fecha_Cabecera_1 = name_day+" "+ mes_day_entero + " "+ mes_day;	    
	     
	     //SE AÑADEN 6 DIAS
	     calendar_1.add(Calendar.DAY_OF_MONTH, 6);	    
	     	     	     
	     //Fecha en pelado
	     String name_day_2 = calendar_1.getDisplayName( Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault() );  
	     
	     //Fecha en mes abreviado 
	     String mes_day_2 = calendar_1.getDisplayName( Calendar.MONTH, Calendar.SHORT, Locale.getDefault() );    	
	     
	     //Fecha en número entero del día del mes
	     String mes_day_entero_2 = String.valueOf(calendar_1.get( Calendar.DAY_OF_MONTH ) );
	     			     
	     String Fecha_Cabecera_2 = name_day_2+" "+ mes_day_entero_2 + " "+ mes_day_2;
	     
	     return Fecha_Cabecera_1 + " - " + Fecha_Cabecera_2;
	}
	
	/** Genera la cadena para crear el Texto de Fecha */
	public static String DameCabeceraSemanaFechas(int semana){
		
		 //Cabecero
		 Calendar calendar_1 = Calendar.getInstance();   
		 
		 //MUEVO LA FECHA I DIAS POR SEMANA
		 calendar_1.add(Calendar.DAY_OF_MONTH,semana*7);
		 
		 //Fecha en pelado
	     String name_day = calendar_1.getDisplayName( Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault() ); 
	     
	     //Fecha en mes abreviado 
	     String mes_day = calendar_1.getDisplayName( Calendar.MONTH, Calendar.SHORT, Locale.getDefault() );    	
	     
	     //Fecha en número entero del día del mes
	     String mes_day_entero = String.valueOf(calendar_1.get( Calendar.DAY_OF_MONTH ) );
	     			     
	     String Fecha_Cabecera_1 = name_day+" "+ mes_day_entero + " "+ mes_day;	    
	     
	     //SE AÑADEN 6 DIAS
	     calendar_1.add(Calendar.DAY_OF_MONTH, 6);	    
	     	     	     
	     //Fecha en pelado
	     String name_day_2 = calendar_1.getDisplayName( Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault() );  
	     
	     //Fecha en mes abreviado 
	     String mes_day_2 = calendar_1.getDisplayName( Calendar.MONTH, Calendar.SHORT, Locale.getDefault() );    	
	     
	     //Fecha en número entero del día del mes
	     String mes_day_entero_2 = String.valueOf(calendar_1.get( Calendar.DAY_OF_MONTH ) );
	     			     
	     String Fecha_Cabecera_2 = name_day_2+" "+ mes_day_entero_2 + " "+ mes_day_2;
	     
	     return Fecha_Cabecera_1 + " - " + Fecha_Cabecera_2;
	}	
	
	/** Genera la cadena para crear el Texto de Fecha */
	public static String DameCabeceraSemanaFechasNoMonth(int semana){
		
		 //Cabecero
		 Calendar calendar_1 = Calendar.getInstance();   
		 
		 //MUEVO LA FECHA I DIAS POR SEMANA
		 calendar_1.add(Calendar.DAY_OF_MONTH,semana*7);
		 
		 //Fecha en pelado
	     String name_day = calendar_1.getDisplayName( Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault() ); 
	     
	     //Fecha en número entero del día del mes
	     String mes_day_entero = String.valueOf(calendar_1.get( Calendar.DAY_OF_MONTH ) );
	     			     
	     // Same range as DameCabeceraSemanaFechas(int) but without the month, for example "Mon 4 -
	     // Sun 10".
	     String Fecha_Cabecera_1 = name_day+" "+ mes_day_entero;	    
	     
	     //SE AÑADEN 6 DIAS
	     calendar_1.add(Calendar.DAY_OF_MONTH, 6);	    
	     	     	     
	     //Fecha en pelado
	     String name_day_2 = calendar_1.getDisplayName( Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault() );  
	     
	     //Fecha en número entero del día del mes
	     String mes_day_entero_2 = String.valueOf(calendar_1.get( Calendar.DAY_OF_MONTH ) );
	     			     
	     String Fecha_Cabecera_2 = name_day_2 + " "+ mes_day_entero_2;
	     
	     return Fecha_Cabecera_1 + " - " + Fecha_Cabecera_2;
	}	
	
	/** Genera la cadena para crear el Texto de Fecha */
	public static String getFormatShowDate(String fecha){

		// This method has no outer catch: if the text does not parse, fecha_f is null and setTime
		// throws to the caller.
		SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd");
		
        Date fecha_f = null;
        try {
			fecha_f = formatoDelTexto_2.parse(fecha);
		} catch (Exception ex) {
			ex.printStackTrace();				
		}	
        
        Calendar calendar = Calendar.getInstance();
        
        calendar.setTime(fecha_f);

    	String name_day = calendar.getDisplayName( Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault() );     	
    	//Fecha en mes completo 
    	String mes_day = calendar.getDisplayName( Calendar.MONTH, Calendar.LONG, Locale.getDefault() );    	
    	
    	//Fecha en número entero del día del mes
    	String mes_day_entero = String.valueOf(calendar.get( Calendar.DAY_OF_MONTH ) );
    	
    	// Full day and month names without capitalising, for example "Tuesday 5 March".
    	String Fecha_Format = name_day + " "+ mes_day_entero + " " + mes_day;
    	
		return Fecha_Format;
	}
	
	
	/** Comprueba si la fecha recibida es igual o posterior a la fecha actual */
	public static boolean Comprobar_FechaMayorActual(String anio, String mes, String dia, String hora, String minutos,String segundos) {

		 //Se compruena que el evento no haya terminado		
         boolean fecha_boleano;
         
         try{
		 
	         //Formatemos la fecha para pasarla como objeto:
	         
	         String sFecha = anio+"-"+mes+"-"+dia+" "+hora+":"+minutos+":"+segundos +" UTC";
	         
	     	// Cadena de texto con formato fecha
	        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        		      
	        // The " UTC" suffix is removed before parsing, so the time is read in the device's
	        // default zone and not in UTC.
	        sFecha=sFecha.replaceAll("UTC","").trim();	        
	        System.out.println(sFecha);
	        	        
	        Date fecha = null;
	        try {
				fecha = formatoDelTexto.parse(sFecha);
			} catch (Exception ex) {
				ex.printStackTrace();				
			}	   
	        
	        // If parsing failed, fecha is null and this throws; the outer catch then returns
	        // false.
	        System.out.println(fecha.toString());	        
	        
	        //FECHA ACTUAL
	        Date fechaActual = new Date();	        
	        System.out.println(fechaActual.toString());
	        
	        //Comprueba si la fecha pasada por parámetros, es mayor que la fecha actual	     
		    Calendar c = Calendar.getInstance();
		    c.setTime(fechaActual);
		    c.add(Calendar.HOUR, 0);
		    fechaActual = c.getTime();
		            
	        // Equal to now counts as still pending, so the result is true.
	        if (fecha.compareTo(fechaActual)>=0) {
	            fecha_boleano=true;
	            System.out.println("La fecha es posterior a la fechaActual");	            
	        }else{
	            fecha_boleano=false;
	            System.out.println("La fecha es inferior a la fechaActual");
	        }           	        
         }catch(Exception ex){
	         fecha_boleano=false;
        }
		
		return fecha_boleano;
	
	}
	
	
	/** Comprueba si la fecha recibida cae dentro de la semana indicada, contando desde hoy */
	public static boolean Comprobar_By_Semana(String anio, String mes, String dia, String hora, String minutos,String segundos,int semana){

		boolean fecha_boleano;		
		
		try{
		
			        
	        //Formatemos la fecha para pasarla como objeto:
	        String cFecha = anio+"-"+mes+"-"+dia+" "+hora+":"+minutos+":"+segundos +" UTC";

	        // Cadena de texto con formato fecha
	        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");	  
	        	      
	        cFecha=cFecha.replaceAll("UTC","").trim();	        
	        System.out.println(cFecha);	
	        Date fecha = null;
	        try {
	        	//Parseamos la fecha que queremos validar
				fecha = formatoDelTexto.parse(cFecha);				
			} catch (Exception ex) {
				ex.printStackTrace();				
			}	        
	        
	        //FECHA ACTUAL
	        Date fechaInicial = new Date();	 
	        //FECHA FINAL
	        Date fechaFinal = new Date();	       
	        
	        //Sumamos a la fecha actual i semanas, para saber la fecha el inicio y final de cada semana
	        
	        //Definimos que la primera semana va de 0 a 7 días, luego iría de 7 a 14, de 14 a 21, etc...
	        int dias_inicial = semana*7;
	                
	        Calendar c = Calendar.getInstance();
	                
	        c.setTime(fechaInicial);
	    	
	    	//Validar si sumamos días, meses o años, iniciales
	    	c.add(Calendar.DAY_OF_MONTH,dias_inicial);  
	    	
	    	//Validar si sumamos días, meses o años
	    	c.add(Calendar.HOUR,0);	    	
	    	
	    	//Validar si sumamos días, meses o años
	    	c.add(Calendar.MINUTE,0);
	    	
	    	//Validar si sumamos días, meses o años
	    	c.add(Calendar.SECOND,0);			    	
	        	        	        
	        //La fecha inicial es
	        fechaInicial = c.getTime();	        
	        
	        
	        //Añado a la fecha inicial 7 días más
	    	c.add(Calendar.DAY_OF_MONTH,7);  
	          
	        //La fecha final es
	        fechaFinal = c.getTime();	
	        
	        Log.d("DATE","LA FECHA FINAL ES: "+fechaFinal);
	        Log.d("DATE","LA FECHA INICIAL ES: "+fechaInicial);
	        
	        //Comprobamos si esta en el rango semanal
	        
	        if ((fecha.compareTo(fechaInicial)>=0)){//LA FECHA ES MAYOR (O IGUAL) A LA INICIAL
	            fecha_boleano=false;
	            
	            if(fecha.compareTo(fechaFinal)<0){//LA FECHA ES MENOR A LA FINAL
	            	System.out.println("La fecha es ok");
	            	fecha_boleano=true;
	            }	            
	        }
	        else{
	            fecha_boleano=false;	       
	        }              
        }catch(NullPointerException npe){
        	fecha_boleano=false;	        
        }catch(Exception ex){        	        	
        	fecha_boleano=false;
        }
		
		return fecha_boleano;		
	}	
	
	public static void getParticipants(String item,String json,Context context,NetworkInterface net) {
		        
		String hora = "";
		String fecha = "";
		String Item = "";   
		
		try {	
			
			JSONObject new_json = new JSONObject(json);

			// Always adds ":00", so a Hora that already has seconds becomes HH:mm:ss:00 here;
			// AddItemFavoriteNew adds the seconds only when they are missing.
			hora                  = new_json.getString("Hora")+":00";
			fecha                 = new_json.getString("Fecha");
			Item                  = new_json.getString("Item");				

			//PEDIMOS LOS PARTICIPANTS DE LA ACTIVIDAD

	      	//CONTRUIMOS LA CONEXIÓN CON WEBSERVICES
	        WebServices webservice = new WebServices(context,net,0);

			try{
	        
		        //Necesitamos estos datos para almacenar la respuesta de la llamada a los webservices, en el gestor de llamadas de Main			 				
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
							
				// Here the service key is the Item read from the JSON, while the join and leave
				// methods use the item argument.
				parametros_tree.put("service",Item);							
			    parametros_tree.put("json",json);					

			  //LANZAMOS LA PETICIÓN DE PARTICIPANTES, NECESITAMOS LA FECHA, EL ITEM Y LA HORA.
			    webservice.getParticipantsActivity(fecha,Item,hora,parametros_tree);
								  
			} catch (Exception e) {				
				e.printStackTrace();
			} 
		    
		} catch (Exception e) {
		}
		
    }
	
	public static void action_response_server_favorite(String content,int success,int whoIsCalling,TreeMap<String, String> parametros_tree,NetworkInterface net) {
		
		//EL CONTENIDO ME LLEGA CON null al final
		if (content.length()>4) {
			// Strips a literal trailing "null" of four characters before the response is checked;
			// content of four characters or fewer is left as it is, so "null" alone is never
			// emptied.
			if(content.substring(content.length()-4,content.length()).equals("null")){
				content = content.substring(0, content.length()-4);
			}
			
			
		}		
		
		// Only a transport success of 0 plus a positive success flag in the body runs the
		// per-caller branches; any other result falls through to the error branch below.
		if (success == 0 && Funciones_Utilidades.getSuccessResponse(content)) {
		
		//83 ES EL JOIN, 84 EL LEAVE Y 85 LOS PARTICIPANTES DE LA ACTIVIDAD
		if (whoIsCalling == 83) {
			// These keys are filled in only by AddItemFavoriteNew and DeleteItemFavoriteNew; a
			// request started by AddItemFavorite lacks them, so the ids read as -1 and the type as
			// empty, no view is updated, and the favourite is still stored.
			final int id_background = getIntParam(parametros_tree, "id_background");
			final int id_text = getIntParam(parametros_tree, "id_text");
			
			final int width_button = getIntParam(parametros_tree, "width_button");
			final int height_item = getIntParam(parametros_tree, "height_item");
			
			final String type = parametros_tree.containsKey("type") ? parametros_tree.get("type") : "";
			
			// View changes are posted to the UI thread because this response handler may run on a
			// network thread.
			MenuManager.getMe().runOnUiThread(new Runnable() {
                public void run() {
                	
                	// The button styles depend on type: TYPE_DETAIL swaps the background image and
                	// the text, TYPE_GALLERY swaps only the icon and shows a toast.
                	if (type.equals(TYPE_DETAIL)) {
                		try {
                    		CacheImageView view_icon_calendar = (CacheImageView)MenuManager.getMe().findViewById(id_background);
                    		
                			view_icon_calendar.setImageById_Mode(MenuManager.getMe(),String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(),"ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOINED_IMAGE")),Utils.getTamanioImageDownload(1, MenuManager.getMe()),width_button,height_item,0,true, 3,3,0,0,0,false);

                    		TextView view_text = (TextView)MenuManager.getMe().findViewById(id_text);
                    		
                    		view_text.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"JOINED"));
                    		
                		} catch(Exception ex) {}                  		
                	}else if (type.equals(TYPE_GALLERY)) {		                		
                		// Unlike the TYPE_DETAIL branch this one has no try, so a missing view or
                		// a failed image lookup throws inside the runnable on the UI thread.
                		CacheImageView ImageView_Icono_Start = (CacheImageView)MenuManager.getMe().findViewById(id_background);
						
		          		// The icon is drawn as a square whose side is 5% of the device height, for
		          		// example 96 px on a 1920 px high screen.
		          		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),ImageView_Icono_Start, 8,"ICON_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE",Utils.getTamanioImageDownload(1, MenuManager.getMe()),(int)(Utils.getHeightDevice(MenuManager.getMe())*0.05),(int)(Utils.getHeightDevice(MenuManager.getMe())*0.05),0,0,3);
		          		
		          		FuncionesUtils.createToast2secs(MenuManager.getMe(),MenuManager.getMeFragmentManager(),Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ACTIVITY_ADDED_TO_SCHEDULE"));
                	}
                }
			});
			
			Logger.debugSR1_Full("SHOWS_NEW", "SE HA HECHO JOIN: "+parametros_tree.get("service"),"");	
			Logger.debugSR1_Full("SHOWS_NEW", "SE HA HECHO JOIN todo: "+parametros_tree.toString(),"");	
			
		  	  // Stores the full activity JSON under the service key, so that checkItemAddFavorite,
		  	  // DeleteItemFavorite and getAllItemFavoriteShows can find it later.
		  	  Funciones_aux.insertaVariosElementosShared(MenuManager.getMe(),STR_SHARED_SHOWS_FAVOURITES, parametros_tree.get("service"),parametros_tree.get("json"),0);
		  	  
		  		//INICIALIZAMOS LA AGENDA/CALENDARIO, PARA AÑADIR/QUITAR LOS EVENTOS NUEVOS/ANTIGUOS SI PROCEDE
		  	  UtilsSchedule.refreshScheduleUpdates(MenuManager.getMe());
			
		}else if (whoIsCalling == 84) {
			
			final int id_background = getIntParam(parametros_tree, "id_background");
			final int id_text = getIntParam(parametros_tree, "id_text");
			
			final int width_button = getIntParam(parametros_tree, "width_button");
			final int height_item = getIntParam(parametros_tree, "height_item");
			
			final String type = parametros_tree.containsKey("type") ? parametros_tree.get("type") : "";
			
			// The view is looked up here, off the UI thread, rather than inside the runnable as in
			// the join branch; a null result only fails inside the TYPE_DETAIL try.
			final CacheImageView view_icon_calendar = (CacheImageView)MenuManager.getMe().findViewById(id_background);
    					
			MenuManager.getMe().runOnUiThread(new Runnable() {
                public void run() {
                	
                	if (type.equals(TYPE_DETAIL)) {
                		try {
                			view_icon_calendar.setImageById_Mode(MenuManager.getMe(),String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(),"ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOIN_IMAGE")),Utils.getTamanioImageDownload(1, MenuManager.getMe()),width_button,height_item,0,true, 3,3,0,0,0,false);  			
                			
                    		TextView view_text = (TextView)MenuManager.getMe().findViewById(id_text);
                    		
                    		view_text.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"JOIN"));
                		} catch(Exception ex) {}     		
                		
                	}else if (type.equals(TYPE_GALLERY)) {		                		
                		CacheImageView ImageView_Icono_Start = (CacheImageView)MenuManager.getMe().findViewById(id_background);

		          		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),ImageView_Icono_Start, 8,"ICON_NOT_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE",Utils.getTamanioImageDownload(1, MenuManager.getMe()),(int)(Utils.getHeightDevice(MenuManager.getMe())*0.05),(int)(Utils.getHeightDevice(MenuManager.getMe())*0.05),0,0,3);
                	}
                }
            });
								
  			  // Leaving writes an empty string in place of the JSON; checkItemAddFavorite treats
  			  // an empty value as not favourite, and getAllItemFavoriteShows skips it because it
  			  // fails to parse as an object.
  			  Funciones_aux.insertaVariosElementosShared(MenuManager.getMe(),STR_SHARED_SHOWS_FAVOURITES, parametros_tree.get("service"),"",0);
  			  
  			  UtilsSchedule.refreshScheduleUpdates(MenuManager.getMe());

		}else if (whoIsCalling == 85) {
			
			//AÑADO AL ADAPTER LOS PARTICIPANTES RECIBIDOS Y SE REFRESCA EL LISTADO
			
			Logger.debugSR1_Full("SHOWS_NEW", "EL RESULTADO DE LA LLAMADA ES: "+content,"");
						
			
			// Our own uid is already dropped by the parser, so the list holds only other
			// participants.
			ArrayList<Clase_Attendas_Activities_Join> ArrayListClase_Attendas_Activities_Join = getClase_Attendas_Activities_Join(content);
			
			// A single adapter row holds every participant in its list; the -1 and null arguments
			// leave the other row fields empty.
			Clase_List_info_Adapter_Activities clase_List_info_Adapter_Activities = new Clase_List_info_Adapter_Activities(-1, -1, -1, null, null, null, null, null,null, ArrayListClase_Attendas_Activities_Join,net,"");		
			Views_Shows_Details.claseListActivityAdapter.add(clase_List_info_Adapter_Activities);
			
			// The adapter is removed and set again so the list view rebuilds its rows with the new
			// item.
			Views_Shows_Details.lista_activity.setAdapter(null);
			
			Views_Shows_Details.claseListActivityAdapter.notifyDataSetChanged();
			
			Views_Shows_Details.lista_activity.setAdapter(Views_Shows_Details.claseListActivityAdapter);	
			
			Views_Shows_Details.claseListActivityAdapter.notifyDataSetChanged();
		}
		
	}else{//SINO SE HA COMPLETADO LA LLAMADA	
		
		
		// A failed participants request is only logged; every other failed call shows a generic
		// connection error alert.
		if (whoIsCalling==85) {//PARTICIPANTES DE UNA ACTIVIDAD
			
			Logger.debugSR1_Full("ACTIVITIES_NEW", "error PARTICIPANTS_ACTIVITY ","");
			
		}else{//CUALQUIER OTRA LLAMADA
		
			try {
				AlertSR1 dialog = new AlertSR1();
				TreeMap<String, String> parametros_tree_alert = new TreeMap<String, String>();		
					
				parametros_tree_alert.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"OK"));									
						
				dialog.init(MenuManager.getMe(),ManagerInterno.TIPO_POUP_OK_GENERIC,Utils.getNameApp(MenuManager.getMe()),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ERROR_CONNECTION"),0,0,parametros_tree_alert);			
				dialog.show( MenuManager.getMeFragmentManager(), "alert_dialog" );
			
			} catch (Exception e) {
			}	
		} 
	}
	}
	
	
	
	
	
	/**
	 * PARSEAMOS EL JSON DEL SERVIDOR, PARA OBTENER LOS DATOS CORRESPONDIENTES ->
	 *   {
	 *     "data":[
	 *       {
	 *         "uid":...,
	 *         "name":"...",
	 *         "country":"...",
	 *         "gender":...,
	 *         "socialNetworks":[ ... ]
	 *       }
	 *     ]
	 *   }
	 **/	
	public static ArrayList<Clase_Attendas_Activities_Join> getClase_Attendas_Activities_Join(String json_data){
		
		// Returns an empty list when the JSON is unreadable or "data" is not an array; an entry
		// that fails on its own is skipped, not the whole list.
		ArrayList<Clase_Attendas_Activities_Join> ArrayListClase_Attendas_Activities_Join = new ArrayList<Clase_Attendas_Activities_Join>();
		
		try {
			ObjectMapper mapper = new ObjectMapper();
	        JsonNode rootNode = mapper.readTree(json_data);	   
	        
	        // DATA
	    	JsonNode SocialNetworks = null;	        
	        String name;
	        int uid;
	        int gender;
	        String country;		
	        
	        if (rootNode.path("data").isArray()) {
	        	
	        //DATOS PRINCIPALES DE CADA PARTICIPANTE
	        	 for (JsonNode objNode : rootNode.get("data")) {
	        		 
	        		 // Fields are reset for every entry so values from the previous participant
	        		 // never carry over; a missing field keeps -1 or null.
	        		 uid = -1;
	        		 name = null;
	        		 country = null;
	        		 gender = -1;	        		 
	        		 SocialNetworks = null;
		        		 
	        		 try {
	        			 
	        			  if(objNode.has("name")){ 
	        				  name =  objNode.get("name").textValue();
	        			  }
                		  if(objNode.has("uid")){ 
                			  uid =  objNode.get("uid").intValue();
                		  }
                		  if(objNode.has("country")){ 
                			  country =  objNode.get("country").textValue();
                		  }    
                		  if(objNode.has("gender")){ 
                			  gender =  objNode.get("gender").intValue();
                		  }                		
                		  if(objNode.has("socialNetworks")){ 
	            			  SocialNetworks =  objNode.get("socialNetworks");
                		  }                		  
                		                		  
                          //SI SOMOS NOSOTROS MISMOS NO SE AGREGA AL LISTADO
                		  if (MenuManager.user_info.getUID()!=uid) {                			  
                			  Clase_Attendas_Activities_Join clase_Attendas_Activities_Join = new Clase_Attendas_Activities_Join(uid, name, country, gender, SocialNetworks);                			                   			  
                			  
                			  ArrayListClase_Attendas_Activities_Join.add(clase_Attendas_Activities_Join);                    		  	
                		  }
                          
	        		 }catch(Exception ex) {}	        		 
	        	 }
	        }		
		}catch(Exception ex) {}
		
		return ArrayListClase_Attendas_Activities_Join;
	}
	
	/** Genera la cadena para crear el Texto de Fecha */
	public static String getFormatActivityDate(String fecha){

		SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd");
		
        Date fecha_f = null;
        try {
			fecha_f = formatoDelTexto_2.parse(fecha);
		} catch (Exception ex) {
			ex.printStackTrace();				
		}	
        
        Calendar calendar = Calendar.getInstance();
        
        calendar.setTime(fecha_f);

    	String name_day = calendar.getDisplayName( Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault() );     	
    	//Fecha en mes abreviado 
    	String mes_day = calendar.getDisplayName( Calendar.MONTH, Calendar.SHORT, Locale.getDefault() );    	
    	
    	//Fecha en número entero del día del mes
    	String mes_day_entero = String.valueOf(calendar.get( Calendar.DAY_OF_MONTH ) );
    	
    	// Short day, comma, day of month and short month, for example "Tue, 5 Mar"; like
    	// getFormatShowDate it throws to the caller when the date does not parse.
    	String Fecha_Format = name_day + ", "+ mes_day_entero + " " + mes_day;
    	
		return Fecha_Format;
	}	
	
	public static boolean checkItemAddFavorite(String item,Context context) {
		boolean checkFavorite = false;
		
        String value = Funciones_aux.getVariosElementosShared(context, STR_SHARED_SHOWS_FAVOURITES, item, "");
        
        Logger.debugSR1_Full("ACTIVITIES_NEW", "checkItemAddFavorite check: "+value,"");
        
        // A missing or empty stored value means not a favourite; the empty string written on leave
        // reads the same as no entry at all.
        if (!Utils.checkStr(value)) {
        	checkFavorite = false;
        }else{
        	checkFavorite = true;
        }
        
		return checkFavorite;
	}
	
	public static void AddItemFavorite(String item, String json,Context context,NetworkInterface net) {
		
		//VAMOS A PARSEAR EL JSON PARA CONSEGUIR TODOS LOS PARAMETROS QUE NECESITAMOS PARA LANZAR EL !JOIN!
		
		//COMO VAMOS A PASAR LOS VALORES AL TREE NECESITAMOS TODOS UN STRING
		String hora = "";
		String fecha = "";
		String Item = "";   
		
		Logger.debugSR1_Full("ACTIVITIES_NEW", "EL JSON A GUARDAR AL HACER JOIN ES: "+json+" item es: "+item,"");	

		try {	
			
			JSONObject new_json = new JSONObject(json);

			hora                  = new_json.getString("Hora")+":00";
			fecha                 = new_json.getString("Fecha");
			Item                  = new_json.getString("Item");				

			//AÑADIMOS ACTIVIDAD A FAVORITOS, UNA VEZ COMPROBADO QUEREMOS HACER JOIN, IMPORTANTE GUARDAR EL JSON DE LA ACTIVIDAD

	      	//CONTRUIMOS LA CONEXIÓN CON WEBSERVICES
	        WebServices webservice = new WebServices(context,net,0);

			try{
	        
		        //Necesitamos estos datos para almacenar la respuesta de la llamada a los webservices, en el gestor de llamadas de Main			 				
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
							
				// The response handler stores the favourite under this service key, so it must
				// match the key that later lookups use.
				parametros_tree.put("service",item);							
			    parametros_tree.put("json",json);					

			  //LANZAMOS EL JOIN, NECESITAMOS LA FECHA, EL ITEM Y LA HORA.
			    webservice.getJoinActivity(fecha,Item,hora,parametros_tree);
			    
			    //EN EL ACTIONRESPONSE DE NETWORK NUEVO INSERTAMOS LOS ACTIVIDADES O BORRAMOS
				
			} catch (Exception e) {				
				e.printStackTrace();
			} 
		    
		} catch (Exception e) {
		}
		
    }
	
	public static void AddItemFavoriteNew(final String item, final String json,final Context context,final NetworkInterface net,final int id_background,final int id_text,final int width_button,final int height_item,final String type) {
		
		//VAMOS A PARSEAR EL JSON PARA CONSEGUIR TODOS LOS PARAMETROS QUE NECESITAMOS PARA LANZAR EL !JOIN!
		
		//COMO VAMOS A PASAR LOS VALORES AL TREE NECESITAMOS TODOS UN STRING
		String hora = "";
		String fecha = "";
		String Item = "";   
		
		Logger.debugSR1_Full("ACTIVITIES_NEW", "EL JSON A GUARDAR AL HACER JOIN ES: "+json+" item es: "+item,"");	

		try {	
			
			JSONObject new_json = new JSONObject(json);

			// Hora may come as HH:mm or as HH:mm:ss; only the two-part form gets ":00" added, for
			// example "20:30" becomes "20:30:00".
			hora = new_json.getString("Hora");
			
			//LA HORA PUEDE VENIR COMO HH:mm O COMO HH:mm:ss, SE COMPLETAN LOS SEGUNDOS SI FALTAN
			String[] array_hora = hora.split(":");
			
			if (array_hora.length==2) {
				hora+=":00";
			}		

			new_json.put("Hora", hora);
						
			Logger.debugSR1_Full("ACTIVITIES_NEW", "AddItemFavoriteNew: "+hora,"");
			
			fecha                 = new_json.getString("Fecha");
			Item                  = new_json.getString("Item");				

			//AÑADIMOS ACTIVIDAD A FAVORITOS, UNA VEZ COMPROBADO QUEREMOS HACER JOIN, IMPORTANTE GUARDAR EL JSON DE LA ACTIVIDAD

	      	//CONTRUIMOS LA CONEXIÓN CON WEBSERVICES
	        WebServices webservice = new WebServices(context,net,0);

			try{
	        
		        //Necesitamos estos datos para almacenar la respuesta de la llamada a los webservices, en el gestor de llamadas de Main			 				
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
							
				parametros_tree.put("service",item);							
			    // The stored JSON is the original argument, not new_json, so it keeps Hora as it
			    // was received.
			    parametros_tree.put("json",json);					
			    
				parametros_tree.put("id_background",String.valueOf(id_background));
				parametros_tree.put("id_text",String.valueOf(id_text));
				
				parametros_tree.put("width_button",String.valueOf(width_button));
				parametros_tree.put("height_item",String.valueOf(height_item));			
			    
			    parametros_tree.put("type",type);

			  //LANZAMOS EL JOIN, NECESITAMOS LA FECHA, EL ITEM Y LA HORA.
			    webservice.getJoinActivity(fecha,Item,hora,parametros_tree);
			    
			    //EN EL ACTIONRESPONSE DE NETWORK NUEVO INSERTAMOS LOS ACTIVIDADES O BORRAMOS
				
			} catch (Exception e) {				
				e.printStackTrace();
			} 
		    
		} catch (Exception e) {
		}
		
    }	
	
	public static void DeleteItemFavoriteNew(final String item, String json_, final Context context,final NetworkInterface net,final int id_background,final int id_text,final int width_button,final int height_item,final String type) {
		
		Logger.debugSR1_Full("ACTIVITIES_NEW", "EL JSON A DELETED item: "+item,"");
		
        // The json_ argument is not used; the activity data comes from the stored favourite, so an
        // item without a stored entry fails to parse and no leave request is sent.
        String json = Funciones_aux.getVariosElementosShared(context, STR_SHARED_SHOWS_FAVOURITES, item, "");
		
		Logger.debugSR1_Full("ACTIVITIES_NEW", "DELETE EL JSON A GUARDAR AL HACER JOIN ES: "+json+" item es: "+item,"");

		//COMO VAMOS A PASAR LOS VALORES AL TREE NECESITAMOS TODOS UN STRING
		String hora = "";
		String fecha = "";
		String Item = "";   
		
		try {	
			
			JSONObject new_json = new JSONObject(json);

			hora = new_json.getString("Hora");
			
			//LA HORA PUEDE VENIR COMO HH:mm O COMO HH:mm:ss, SE COMPLETAN LOS SEGUNDOS SI FALTAN
			String[] array_hora = hora.split(":");
			
			if (array_hora.length==2) {
				hora+=":00";
			}		

			new_json.put("Hora", hora);
						
			Logger.debugSR1_Full("ACTIVITIES_NEW", "DeleteItemFavoriteNew: "+hora,"");
			
			fecha                 = new_json.getString("Fecha");
			Item                  = new_json.getString("Item");				

	      	//CONTRUIMOS LA CONEXIÓN CON WEBSERVICES
	        WebServices webservice = new WebServices(context,net,0);

			try{
	        
		        //Necesitamos estos datos para almacenar la respuesta de la llamada a los webservices, en el gestor de llamadas de Main			 				
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
							
				parametros_tree.put("service",item);							
			    // Unlike the join, this sends the JSON with the normalised Hora.
			    parametros_tree.put("json",new_json.toString());					
			    
				parametros_tree.put("id_background",String.valueOf(id_background));
				parametros_tree.put("id_text",String.valueOf(id_text));
				
				parametros_tree.put("width_button",String.valueOf(width_button));
				parametros_tree.put("height_item",String.valueOf(height_item));			
			    
			    parametros_tree.put("type",type);

			  //LANZAMOS EL LEAVE, NECESITAMOS LA FECHA, EL ITEM Y LA HORA.
			    webservice.getLeaveActivity(fecha,Item,hora,parametros_tree);
			    
			    //EN EL ACTIONRESPONSE DE NETWORK NUEVO INSERTAMOS LOS ACTIVIDADES O BORRAMOS
				
			} catch (Exception e) {				
				e.printStackTrace();
			} 
		    
		} catch (Exception e) {
		}
		
    }	
	
	
	public static void DeleteItemFavorite(String item,Context context,NetworkInterface net) {
		
		Logger.debugSR1_Full("ACTIVITIES_NEW", "EL JSON A DELETED item: "+item,"");
		
        String json = Funciones_aux.getVariosElementosShared(context, STR_SHARED_SHOWS_FAVOURITES, item, "");
		
		Logger.debugSR1_Full("ACTIVITIES_NEW", "DELETE EL JSON A GUARDAR AL HACER JOIN ES: "+json+" item es: "+item,"");

		//COMO VAMOS A PASAR LOS VALORES AL TREE NECESITAMOS TODOS UN STRING
		String hora = "";
		String fecha = "";
		String Item = "";   
		
		
		try {	
			
			JSONObject new_json = new JSONObject(json);

			hora                  = new_json.getString("Hora")+":00";
			fecha                 = new_json.getString("Fecha");
			Item                  = new_json.getString("Item");				

	      	//CONTRUIMOS LA CONEXIÓN CON WEBSERVICES
	        WebServices webservice = new WebServices(context,net,0);

			try{
	        
		        //Necesitamos estos datos para almacenar la respuesta de la llamada a los webservices, en el gestor de llamadas de Main			 				
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
							
				parametros_tree.put("service",item);							
			    parametros_tree.put("json",json);					

			  //LANZAMOS EL LEAVE, NECESITAMOS LA FECHA, EL ITEM Y LA HORA.
			    webservice.getLeaveActivity(fecha,Item,hora,parametros_tree);
			    
			    //EN EL ACTIONRESPONSE DE NETWORK NUEVO INSERTAMOS LOS ACTIVIDADES O BORRAMOS
				
			} catch (Exception e) {				
				e.printStackTrace();
			} 
		    
		} catch (Exception e) {
		}
		
    }	
		
	
	/*
	 * Fecha con formato yyyy-MM-dd y Hora con formato HH:mm
	 * */

	   public static boolean checkDatePos(Context context,String Fecha,String Hora) {
		   
		  boolean check = false;
		  
		  try {
			  Logger.debugSR1_Full("ACTIVITIES_NEW", "checkDatePos Fecha: "+Fecha,"");		 
			  Logger.debugSR1_Full("ACTIVITIES_NEW", "checkDatePos Hora: "+Hora,"");
			  
			  // Hora must be HH:mm; seconds are added here, so a value that already has seconds
			  // gets a second ":00".
			  String date = Fecha+" "+Hora+":"+"00";
	        
			if (UtilsDates.check_date_suprerior(date)) {
			      check = true;
			}	    
		        
		  } catch (Exception ex) {
		}
		  
			return check;
			  
	   }	
	
	public static String getPhoto(Context context,JsonNode SocialNetworks) {
		
		String url_photo = "";
		
		ArrayList<UserSocialNetwork> array_user_social_networks = null;
    																					  		  
		try{
		   
	 	  // If SocialNetworks is null this throws and is caught; the list stays null and the photo
	 	  // lookup receives null.
	 	  if (SocialNetworks.isArray()) {
	 		  array_user_social_networks = Funciones_Utilidades.getUserSocialNetworks(SocialNetworks,context);
	 	  }
		   
		}catch(Exception ex) {
			ex.printStackTrace();
		}		

		try{
	 	//OBTENEMOS LA FOTO
	 	 String url_image_social = UtilsPhotoUserFb.getImageUrlFromSocial(array_user_social_networks,context,false);
	 	 
	 	 if (Utils.checkStr(url_image_social)) {
	 		 url_photo = url_image_social;
	 	 }	 	  
		   
		}catch(Exception ex) {
		   
		}		

		// Returns an empty string when no photo URL is found or when any step fails.
		return url_photo;
	}	

	 public static ArrayList<ActivitiesShedule> getAllItemFavoriteShows(Context context) {
	    	
			ArrayList<ActivitiesShedule>  ArrayActivitiesShedule = new ArrayList<ActivitiesShedule>(); 

	        //OBTENEMOS EL VALOR INICIAL DEL SHARED DE CHK
	        String valuejson = Funciones_aux.getVariosElementosSharedActivitiesNew(context, STR_SHARED_SHOWS_FAVOURITES);
	        
	        Logger.debugSR1_Basic("SHOWS_NEW", "shared "+valuejson);      
	        
	        try{
	        	
	        	JSONObject jsonob = new JSONObject(valuejson);       	
	        	
	        	// The loop runs over the key count and takes each key from the iterator; an entry
	        	// that does not parse is skipped without stopping the others.
	        	Iterator<String> it = jsonob.keys();
	        	
		         for (int i = 0; i < jsonob.length(); i++) {
		        	 
		        	 String value = it.next();
		        	 
		        	 try{       		
		        	      
		        		JSONObject objecto = new JSONObject(jsonob.get(value).toString());

		        		String info_json = null;

			    	  	try {
			    		  	info_json = objecto.toString();			    		  	
			    	  	}catch (Exception e) {
			    	  		e.printStackTrace();
						}
		        		 
		        		 //DATOS PRINCIPALES DE LA ACTIVIDAD
		        		ActivitiesShedule activitiesShedule = new ActivitiesShedule(objecto.getString("Name"), info_json, "", objecto.getString("Item"), objecto.getString("Hora"),objecto.getString("Modulo"), objecto.getString("Fecha"));
		        		 
		        		 ArrayActivitiesShedule.add(activitiesShedule);
		        		 
		        	 }catch(Exception ex) {
		        		 
		        		 ex.printStackTrace();
		        	 }
		         }		        	
		        	
	        
	        }catch(Exception ex){ 
	        	ex.printStackTrace();
	        }	  
	        
	        return ArrayActivitiesShedule;
	 }	
	
}
