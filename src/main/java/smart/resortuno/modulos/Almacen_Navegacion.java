/*
 * Keeps a static stack of Navegacion entries in Array_Navegacion, newest at the end, and drives
 * fragment changes from it. Forward moves either push onto the stack (loadConcierge) or clear it
 * and restart with a single entry (muestraFragmentMenu, muestraFragmentMenuParam). Back moves pop
 * entries and then pass the new top's module to ManagerInterno.show. Ordinary pops never go below
 * one entry and first close the camera when the top is module 106. With one entry left, back moves
 * instead reset to module 20 or offer an exit dialog, depending on the method and on whether
 * module 20 is active. Each back or reload step first hides the keyboard and resets the menu
 * drawer touch mode.
 */
package smart.resortuno.modulos;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.camera.CameraUtils;
import smart.resortuno.camera.FuncionesCamera;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.meetme.UtilsMeetme;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;
import smart.resortuno.newfragments.FragmentFrontPage;
import smart.resortuno.newfragments.FragmentNewBookingForm;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.user.view.View_FragmentNewUser;

/**
 * All members are static, so every caller in the app reads and changes the same navigation stack.
 */
public class Almacen_Navegacion {
	/**
	 * The last index is the top of the stack, the currently shown entry; index 0 is the oldest.
	 */
	public static ArrayList<Navegacion> Array_Navegacion = new ArrayList<>(); 
	
	/**
	 * Empties the stack completely; any exception is printed and otherwise ignored.
	 */
	public static void Limpiar_Array(){
		try{
			for(int i=0;i<Array_Navegacion.size();){
				
				Array_Navegacion.remove(i);
			}
			Array_Navegacion.clear();
		}catch(Exception e){
			e.printStackTrace();
		}

	}
	
	/**
	 * Pushes without any check, so the same entry can be pushed more than once.
	 */
	public static void Aniadir_Elemento(Navegacion Nuevo_Elemento){
		Array_Navegacion.add(Nuevo_Elemento);
	}
	
	/**
	 * Replaces the top entry with the given one, keeping the size unchanged; on an empty stack it
	 * does nothing rather than push.
	 */
	public static void Elemento_anterior_al_actual(Navegacion Nuevo_Elemento){
		if(Array_Navegacion.size()>0){
			Array_Navegacion.remove(Array_Navegacion.size()-1);
			Array_Navegacion.add(Nuevo_Elemento);
		}
	}
	
	/**
	 * Returns the top entry, or null on an empty stack; callers that chain .Modulo() on it rely on
	 * their own try blocks to catch the resulting exception.
	 */
	public static Navegacion Obtener_Ultimo_Elemento(){
		Navegacion Elemento=null;
		if(Array_Navegacion.size()>0){
			Elemento=Array_Navegacion.get(Array_Navegacion.size() - 1);
		}
		return Elemento;
	}
	
	/**
	 * Hands the top entry's setparam a fresh map holding only the given field and value, then
	 * writes the entry back into the top slot; errors are logged under NEW_USER.
	 */
	public static void Mod_Obtener_Ultimo_Elemento(String param_field,String param_value)
	{
			if(Array_Navegacion.size()>0){
				try
				{
					Navegacion navigation;
					navigation = Array_Navegacion.get(Array_Navegacion.size() - 1);
					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
					parametros_tree.put(param_field, param_value);
					navigation.setparam(parametros_tree);
					Array_Navegacion.set(Array_Navegacion.size() - 1,navigation);
				}catch (Exception e)
				{
					Logger.debugSR1_Full("NEW_USER", "ERROR navigation: "+e.toString(), "");
				}
			}
	}
	
	/**
	 * Ordinary pop: a stack of one stays at one, so the first screen can't be popped here.
	 * Example: size 3 becomes 2, size 1 stays 1.
	 */
	public static void Eliminar_Ultimo_Elemento(){
		
		// Runs before the pop so the camera is closed while its entry is still on top;
		// intentaCerrarCamera uses the same size > 1 condition as the pop.
		intentaCerrarCamera();
		Logger.debugSR1_Basic("NAV_MENU_LATERAL", "Eliminar_Ultimo_Elemento tam:"+Array_Navegacion.size());
		
		if(Array_Navegacion.size()>1){
			Array_Navegacion.remove(Array_Navegacion.size() - 1);
			}
	}
	
	/**
	 * Like Eliminar_Ultimo_Elemento, but a stack of one is emptied as well; an empty stack is left
	 * untouched. Example: size 1 becomes 0.
	 */
	public static void Eliminar_Ultimo_Elemento_Forzado(){
		try{
			intentaCerrarCamera();
			
			Logger.debugSR1_Basic("NAV_MENU_LATERAL", "Eliminar_Ultimo_Elemento tam:"+Array_Navegacion.size());
			
			if(Array_Navegacion.size()>1){
				Array_Navegacion.remove(Array_Navegacion.size() - 1);
			}else if(Array_Navegacion.size()==1){
				Limpiar_Array();
			}
					
		}catch(Exception e){
			
		}

	}
	
	public static boolean tieneSoloUnElemento(){
		boolean valor =false;
		
		if(Array_Navegacion!=null && Array_Navegacion.size()==1){
			valor = true;
		}else{
			valor =false;
		}
		
		return valor;
	}
	
	/**
	 * True only for three or more entries (size > 2).
	 */
	public static boolean tieneMasdeDosElementos(){
		boolean valor =false;
		
		if(Array_Navegacion!=null && Array_Navegacion.size()>2){
			valor = true;
		}else{
			valor =false;
		}
		
		return valor;
	}

	/**
	 * True only for four or more entries (size > 3).
	 */
	public static boolean tieneMasdeTresElementos(){
		boolean valor =false;

		if(Array_Navegacion!=null && Array_Navegacion.size()>3){
			valor = true;
		}else{
			valor =false;
		}

		return valor;
	}

	/**
	 * Returns the only entry when exactly one is stacked, otherwise null, including on an empty
	 * stack.
	 */
	public static Navegacion getNavegacionSiSoloUnElemento(){
		Navegacion nv = null;

		if(Array_Navegacion!=null && Array_Navegacion.size()==1){
			nv = Array_Navegacion.get(0);
		}

		return nv;
	}


	
	/**
	 * Does nothing when no view has focus, since the focused view's window token is needed to hide
	 * the soft keyboard.
	 */
	public static void hideKeyboard(Activity activity) {
		
		try{
			
		    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		    View focusedView = activity.getCurrentFocus();
		    if (focusedView != null) {
		        inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		    }
		}catch(Exception e){
			e.printStackTrace();
		}


	}
	
	/**
	 * The request is sent only while some view has focus, but the keyboard is asked to show for
	 * editField, which need not be that view; the log line runs either way.
	 */
	public static void showKeyboard(Activity activity,EditText editField) {
		
		try{
			
		    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		    View focusedView = activity.getCurrentFocus();
		    if (focusedView != null) {
		        inputManager.showSoftInput(editField, InputMethodManager.SHOW_IMPLICIT);
		    }
		    
		    Logger.debugSR1_Basic("NAV_MENU_LATERAL", "intento sacar teclado");
		}catch(Exception e){
			Logger.debugSR1_Basic("NAV_MENU_LATERAL", "err al intentar sacar teclado");
			e.printStackTrace();
		}


	}
	
	/**
	 * Back step that never shows the exit dialog. With one entry, it switches to module 20 if that
	 * module is active and the entry is not already 20. Otherwise it pops once and shows the new
	 * top. On an empty stack nothing is popped or shown.
	 */
	@SuppressWarnings("unchecked")
	public static void Back_Navegation_TRACK_TL(){
			
		hideKeyboard(MenuManager.getMe());
		
		if(TemplateType.esMenuLateral())
			Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
		else
			Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(0);
		
		if(Almacen_Navegacion.tieneSoloUnElemento()){
			
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo() != 20){
				
				// muestraFragmentMenu clears the stack, so the result is a single module 20 entry
				// rather than a push.
				if(Funciones_Utilidades.GetActiveModule(20, MenuManager.getMe()))//Verifica si el módulo está activo para redirigir
					muestraFragmentMenu(20, MenuManager.getMe());
			
			}
		}else{
			Eliminar_Ultimo_Elemento();
			
			try{
				
				if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
					Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
					ManagerInterno.show(nav.Modulo(),MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(nav.Modulo()));
				}
				
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
	}
	
	
	
	
	
	/**
	 * Redisplays the current top without popping. A single entry that is module 20 is shown again.
	 * A single entry of another module is replaced by module 20 when that module is active;
	 * otherwise nothing is shown.
	 */
	public static void Reload_Navegation_View(){
		try{
			hideKeyboard(MenuManager.getMe());
		}catch(Exception e){
			
		}
		
		try{
		// The outer try around the rest of the method swallows any failure, such as a missing
		// drawer or fragment manager.
		Logger.debugSR1_Full("LOBBY", "Almacen_Navegacion: "+Almacen_Navegacion.Array_Navegacion.size(), "");
	
	try{
		
		if(TemplateType.esMenuLateral())
			Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
		else
			Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(0);
		
		
	}catch(Exception e){
		
	}
		
	
		if(Almacen_Navegacion.tieneSoloUnElemento()){
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo() == 20){
				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				ManagerInterno.show(nav.Modulo(),MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(nav.Modulo()));
			}else if(Funciones_Utilidades.GetActiveModule(20, MenuManager.getMe()))//Verifica si el módulo está activo para redirigir
					muestraFragmentMenu(20, MenuManager.getMe());
			
		}else{
			
			try{
				
				if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
					Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
					ManagerInterno.show(nav.Modulo(),MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(nav.Modulo()));
				}
				
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		}catch(Exception e){
			
		}
		
	}
	
	/**
	 * Main back handler. It pops the top entry and shows the new top, or, when one entry is left,
	 * resets to module 20 or asks whether to exit. Any exception, including one from an empty
	 * stack, is swallowed by the outer try.
	 */
	@SuppressWarnings("unchecked")
	public static void Back_Navegation_View(){
		try{
			
		hideKeyboard(MenuManager.getMe());
		
		if(TemplateType.esMenuLateral())
			Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
		else
			Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(0);
		
		// With the booking stepper enabled, module 68 on top gets an extra rule ahead of the
		// ordinary back logic.
		if (Clase_Configuracion.new_booking_stepper)
		{
			// While back_new_booking_form is false, back goes to the booking form's previous step
			// via aAnterior and the stack is not popped.
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo()==68 && FragmentNewBookingForm.back_new_booking_form==false){

				FragmentNewBookingForm.aAnterior();

			}else if(Almacen_Navegacion.tieneSoloUnElemento()){
					if(Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo() != 20){
						
						if(Funciones_Utilidades.GetActiveModule(20, MenuManager.getMe()))//Verifica si el módulo está activo para redirigir
							muestraFragmentMenu(20, MenuManager.getMe());
						else{
							// Template 5 gets neither the module 20 reset nor the exit dialog, so
							// back on a single entry does nothing there.
							if(TemplateType.getTemplateEstablishment()!=5){
								AlertSR1 dialogAlertTexting = new AlertSR1();
								
								TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
								// Keys "1" and "2" carry the localized YES and NO button labels
								// for AlertSR1.
								parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES"));
								parametros_tree.put("2",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));
								String sharedText = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"EXIT_APP"));

								// TIPO_POUP_EXIT selects the exit dialog type, and
								// Utils.getNameComplex() supplies its title.
								dialogAlertTexting.init(MenuManager.getMe(),ManagerInterno.TIPO_POUP_EXIT,Utils.getNameComplex(), sharedText, 0, 0, parametros_tree);
								dialogAlertTexting.show(MenuManager.getMeFragmentManager(), "alert_dialog");
							}
						}
					
					}else{
						// A single entry that is already module 20 has nowhere further back to go,
						// so the exit dialog is offered, again except on template 5.
						if(TemplateType.getTemplateEstablishment()!=5){
							AlertSR1 dialogAlertTexting = new AlertSR1();
							
							TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
							parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES"));
							parametros_tree.put("2",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));
							String sharedText = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"EXIT_APP"));
	
							dialogAlertTexting.init(MenuManager.getMe(),ManagerInterno.TIPO_POUP_EXIT,Utils.getNameComplex(), sharedText, 0, 0, parametros_tree);
							dialogAlertTexting.show(MenuManager.getMeFragmentManager(), "alert_dialog");
						}
				}
			}else{
				Logger.debugSR1_Basic("NAV_MENU_LATERAL", "Eliminar_Ultimo_Elemento");
				// Eliminar_Ultimo_Elemento only pops when more than one entry exists, but that is
				// always the case here because the single-entry case was handled above.
				Eliminar_Ultimo_Elemento();
				
				try{
					
					if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
						Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
						ManagerInterno.show(nav.Modulo(),MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(nav.Modulo()));
					}
					
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		else
		{
					
				// Without the stepper, the same single-entry and pop logic applies, minus the
				// module 68 rule.
				if(Almacen_Navegacion.tieneSoloUnElemento()){
					if(Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo() != 20){
						
						if(Funciones_Utilidades.GetActiveModule(20, MenuManager.getMe()))//Verifica si el módulo está activo para redirigir
							muestraFragmentMenu(20, MenuManager.getMe());
						else{
							if(TemplateType.getTemplateEstablishment()!=5){
								AlertSR1 dialogAlertTexting = new AlertSR1();
								
								TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
								parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES"));
								parametros_tree.put("2",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));
								String sharedText = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"EXIT_APP"));

								dialogAlertTexting.init(MenuManager.getMe(),ManagerInterno.TIPO_POUP_EXIT,Utils.getNameComplex(), sharedText, 0, 0, parametros_tree);
								dialogAlertTexting.show(MenuManager.getMeFragmentManager(), "alert_dialog");
							}
						}
					
					}else{
						if(TemplateType.getTemplateEstablishment()!=5){
							AlertSR1 dialogAlertTexting = new AlertSR1();
							
							TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
							parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES"));
							parametros_tree.put("2",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));
							String sharedText = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"EXIT_APP"));
	
							dialogAlertTexting.init(MenuManager.getMe(),ManagerInterno.TIPO_POUP_EXIT,Utils.getNameComplex(), sharedText, 0, 0, parametros_tree);
							dialogAlertTexting.show(MenuManager.getMeFragmentManager(), "alert_dialog");
						}
				}
			}else{
				Logger.debugSR1_Basic("NAV_MENU_LATERAL", "Eliminar_Ultimo_Elemento");
				Eliminar_Ultimo_Elemento();
				
				try{
					
					if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
						Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
						ManagerInterno.show(nav.Modulo(),MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(nav.Modulo()));
					}
					
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		
		}catch(Exception e){
			
		}
		
		
		
		
	}
	
	/**
	 * Goes back two screens when at least three entries exist. Example: size 4 pops to 2 and entry
	 * index 1 is shown. With two entries it pops once; with one it shows the exit dialog without
	 * checking module 20 or the template.
	 */
	@SuppressWarnings("unchecked")
	public static void Double_Back_Navegation_View(){
		
		try{
		
		hideKeyboard(MenuManager.getMe());
		
		if(TemplateType.esMenuLateral())
			Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
		else
			Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(0);
		
		// The size > 2 check guarantees both pops happen, since each pop leaves at least one
		// entry.
		if(Almacen_Navegacion.tieneMasdeDosElementos()){
			Eliminar_Ultimo_Elemento();
			Eliminar_Ultimo_Elemento();
			
			try{
				
				if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
					Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
					ManagerInterno.show(nav.Modulo(),MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(nav.Modulo()));
				}
				
			}catch(Exception e){
				e.printStackTrace();
			}
		}else if(Almacen_Navegacion.tieneSoloUnElemento()){
			// The exit dialog text here comes from a single EXIT_APP lookup.
			AlertSR1 dialogAlertTexting = new AlertSR1();
			
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES"));
			parametros_tree.put("2",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));
			String sharedText = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"EXIT_APP");

			dialogAlertTexting.init(MenuManager.getMe(),ManagerInterno.TIPO_POUP_EXIT,Utils.getNameComplex(), sharedText, 0, 0, parametros_tree);
			dialogAlertTexting.show(MenuManager.getMeFragmentManager(), "alert_dialog");
			
		}else{
			// Reached with exactly two entries or none; two become one and the remaining entry is
			// shown, none shows nothing.
			Eliminar_Ultimo_Elemento();
			try{
				
				if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
					Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
					ManagerInterno.show(nav.Modulo(),MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(nav.Modulo()));
				}
				
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		}catch(Exception e){
			
		}
		
		
		
		
		
	}
	
	// Method to Set Special View for Concierge
	// recibe un String Json con el modulo de concierge
		public static void loadConcierge(int elem, Context context, String json) {
			// The JSON must hold string values for modulo, id and name; if any is missing,
			// getString throws, the catch swallows it and nothing is pushed or shown.
			try {
				JSONObject json_content = new JSONObject(json);
				String modulo = json_content.getString("modulo");
				String id = json_content.getString("id");
				String name = json_content.getString("name");
				
				Logger.debugSR1_Full("VIEW_CONCIERGE", "json: "+json, "");
				

				// A value of "0" in any of the three fields sends the user to module 28 with no
				// parameters; otherwise module 201 opens with module, name and id as parameters.
				if (modulo == null || modulo.equals("0") || id == null
						|| id.equals("0") || name == null || name.equals("0")) {
					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
					Navegacion navegacion = new Navegacion(28, 0, parametros_tree);
					// Unlike muestraFragmentMenu, this pushes onto the existing stack instead of
					// clearing it, so back returns to the previous screen.
					Aniadir_Elemento(navegacion);
					ManagerInterno.show(28, MenuManager.getMeFragmentManager(),
							10, 0,
							String.valueOf(28));
					MenuManager.mMenuState = 1;
				} else {
					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
					parametros_tree.put("module", modulo);
					parametros_tree.put("name", name);
					parametros_tree.put("id", id);
					Navegacion navegacion = new Navegacion(201, 0, parametros_tree);
					Aniadir_Elemento(navegacion);
					ManagerInterno.show(201, MenuManager.getMeFragmentManager(),
							10, 0,
							String.valueOf(201));
					MenuManager.mMenuState = 1;
				}
			} catch (Exception e) {
				
			}
		}
	    
	/**
	 * Restarts navigation at elem with the caller's parameters: the stack is cleared, a single
	 * entry is pushed, and the fragment is shown.
	 */
	public static void muestraFragmentMenuParam(int elem,Context context,TreeMap<String, String> parametros_tree) {

			
		 try{
			 
			 
			 // Modules 34 and 24 are not opened directly; helper methods choose the module to show
			 // instead, and the rest of the method uses that result.
			 if(elem==34){
				 elem = FuncionesCamera.redireccionFunPictures(context);
			}

			if(elem==24){
				 elem = UtilsMeetme.redireccionMeetme(context);
			}
				// Clearing before the push leaves exactly one entry, so later back moves treat
				// this screen as the first.
				Almacen_Navegacion.Limpiar_Array();
				
				Navegacion navegacion = new Navegacion(elem, 0,parametros_tree);
				// The put happens after the Navegacion is built, on the same map the caller passed
				// in, so the caller's map also gains the module entry.
				parametros_tree.put("module",String.valueOf(elem));
				Aniadir_Elemento(navegacion);

				try {
					MenuManager.mMenuState = 1;
				} catch (Exception e) {

				}

			 ManagerInterno.getCurrentView();

			 // Opening module 20 resets the front page's full screen position to 0.
			 if(elem == 20){

				 FragmentFrontPage.position_general_frontpage_full_screen = 0;

			 }



			 Logger.debugSR1_Full("PRUEBA_JSON", "muestraFragmentMenu elem: "+elem, "");
				// context must be a FragmentActivity; otherwise the cast throws and the catch
				// swallows it, but only after the stack has already been reset to this entry.
				ManagerInterno.show(elem, ((FragmentActivity) context).getSupportFragmentManager(), 10, 0,String.valueOf(elem));
				
				
		 }catch (Exception e) {
			}
			
	    }


		/**
		 * Same as muestraFragmentMenuParam but with a new map holding only the module key, so the
		 * new single entry carries no other parameters.
		 */
		public static void muestraFragmentMenu(int elem,Context context) {

		
		 try{
			 
			 
			 if(elem==34){
				 elem = FuncionesCamera.redireccionFunPictures(context);
			}

			if(elem==24){
				 elem = UtilsMeetme.redireccionMeetme(context);
			}
				Almacen_Navegacion.Limpiar_Array();
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				Navegacion navegacion = new Navegacion(elem, 0,parametros_tree);
				parametros_tree.put("module",String.valueOf(elem));
				Aniadir_Elemento(navegacion);

				try {
					MenuManager.mMenuState = 1;
				} catch (Exception e) {

				}


			 ManagerInterno.getCurrentView();

			if(elem == 20){

				FragmentFrontPage.position_general_frontpage_full_screen = 0;

			}
			 Logger.debugSR1_Full("PRUEBA_JSON", "muestraFragmentMenu elem: "+elem, "");
				ManagerInterno.show(elem, ((FragmentActivity) context).getSupportFragmentManager(), 10, 0,String.valueOf(elem));
				
		 }catch (Exception e) {
			}
	    	
	    	
	    	
	    	
	    }


	/**
	 * Closes the camera only when more than one entry exists and the top is module 106, which
	 * matches the case where a pop will actually remove it.
	 */
	public static void intentaCerrarCamera(){
		try
		{
			if(Array_Navegacion.size()>1){
				Navegacion nav = Array_Navegacion.get(Array_Navegacion.size() - 1);
				if(nav.Modulo() == 106){
					CameraUtils.cierraCamara();
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Adds a parameter to the top entry, then pops it and pushes the same object back. With one
	 * entry the pop is skipped, so the stack ends with that object twice (size 1 becomes 2). The
	 * pop also closes the camera when the top is module 106 and more than one entry exists.
	 */
	public static Navegacion agnadeParametroUltimaNavegacion(String key, String valor){
		Navegacion navegacion = null;

		if(Array_Navegacion.size()>0){
			Logger.debugSR1_Basic("NAV_MENU_LATERAL","size array1: "+Array_Navegacion.size());
			navegacion = Array_Navegacion.get(Array_Navegacion.size() - 1);

			navegacion.addParametro(key,valor);

			Eliminar_Ultimo_Elemento();

			Logger.debugSR1_Basic("NAV_MENU_LATERAL","size array2: "+Array_Navegacion.size());

			Aniadir_Elemento(navegacion);

			Logger.debugSR1_Basic("NAV_MENU_LATERAL","size array3: "+Array_Navegacion.size());
		}

		return navegacion;
	}

	/**
	 * Forced variant: with one entry the stack is emptied before the re-push, so the size stays 1
	 * instead of growing to 2.
	 */
	public static Navegacion agnadeParametroUltimaNavegacionForzado(String key, String valor){
		Navegacion navegacion = null;

		if(Array_Navegacion.size()>0){
			Logger.debugSR1_Basic("NAV_MENU_LATERAL","size array1: "+Array_Navegacion.size());
			navegacion = Array_Navegacion.get(Array_Navegacion.size() - 1);

			navegacion.addParametro(key,valor);

			Eliminar_Ultimo_Elemento_Forzado();

			Logger.debugSR1_Basic("NAV_MENU_LATERAL","size array2: "+Array_Navegacion.size());

			Aniadir_Elemento(navegacion);

			Logger.debugSR1_Basic("NAV_MENU_LATERAL","size array3: "+Array_Navegacion.size());
		}

		return navegacion;
	}

	/**
	 * True only when the establishment new front page check passes and the current view is 60; any
	 * exception yields false.
	 */
	public static boolean check_New_User_Navigation_And_View_User(Context context){

		boolean check = false;

		try{


			int currentViewInt = ManagerInterno.getCurrentView();
			if(NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()){

				if(currentViewInt == 60){
					// vista new user y new user establishment
					check = true;

				}

			}

		}catch (Exception e){

		}

		return check;
	}





	/**
	 * Result depends only on the establishment new front page check; the current view is read but
	 * not used in the decision.
	 */
	public static boolean check_New_User_Navigation(Context context){

		boolean check = false;

		try{


			ManagerInterno.getCurrentView();

			if(NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()){
				check = true;

			}

		}catch (Exception e){

		}

		return check;
	}

	/**
	 * Reopens module 60 with a tab parameter for flags 21, 150 and 204. Any other flag does
	 * nothing. The tab is the view pager's current item when it exists, else a fixed default per
	 * flag: 21 gives "2", 150 gives "0" and 204 gives "1".
	 */
	public static void Update_New_User_Navigation(Context context, int flagFragmentToLoad){
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();

		switch (flagFragmentToLoad)
		{
			case 21:


				if(View_FragmentNewUser.view_pager_user_tab!=null){
					String tab = String.valueOf(View_FragmentNewUser.view_pager_user_tab.getCurrentItem());
					parametros_tree.put("tab",tab);
				}else{
					parametros_tree.put("tab","2");
				}

				// muestraFragmentMenuParam clears the stack, so module 60 becomes the only entry.
				Almacen_Navegacion.muestraFragmentMenuParam(60, MenuManager.getMe(), parametros_tree);

				break;
			case 150:


				if(View_FragmentNewUser.view_pager_user_tab!=null){
					String tab = String.valueOf(View_FragmentNewUser.view_pager_user_tab.getCurrentItem());
					parametros_tree.put("tab",tab);
				}else{
					parametros_tree.put("tab","0");
				}

				Almacen_Navegacion.muestraFragmentMenuParam(60, MenuManager.getMe(), parametros_tree);

				break;
			case 204:


				if(View_FragmentNewUser.view_pager_user_tab!=null){
					String tab = String.valueOf(View_FragmentNewUser.view_pager_user_tab.getCurrentItem());
					parametros_tree.put("tab",tab);
				}else{
					parametros_tree.put("tab","1");
				}

				Almacen_Navegacion.muestraFragmentMenuParam(60, MenuManager.getMe(), parametros_tree);

				break;
		}


	}


}
