package smart.resortuno.respoke;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.TreeMap;

import smart.resortuno.animation.Animation_Custom;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Message_Respoke;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;

/**
 * Welcome chat state, stored per establishment in SharedPreferences.
 */
public class Function_Chat_Bienvenida {

	/*==============================
	* Variables.
	==============================*/
	public static String CHAT_BIENVENIDA_SHOW = "CHAT_BIENVENIDA_SHOW";
	
	 /*==============================
	* Indica si hay que mostrar el chat de bienvenida en el establecimiento actual.
	==============================*/
	public static boolean getChatBienvenidaShow(Context context){
		// Defaults to true, so the welcome chat shows until it is marked as seen or when reading
		// the preference fails.
		boolean show = true;
		
		try {
			SharedPreferences userData = context.getSharedPreferences(CHAT_BIENVENIDA_SHOW, Context.MODE_MULTI_PROCESS);
			// The key is the current establishment id, so each establishment keeps its own flag.
			show = userData.getBoolean(String.valueOf(MenuManager.establishment.getid_Establishment()), true);
		}catch (Exception e){}


		return show;
	}
	 
	 
	 /*==============================
	* Guardamos si hay que mostrar el chat de bienvenida en el establecimiento actual.
	==============================*/
	 public static void setChatBienvenidaShow(Context context, boolean value){
		 try {
			    //Guardamos en los preferences.
			 	SharedPreferences userData = context.getSharedPreferences(CHAT_BIENVENIDA_SHOW, Context.MODE_MULTI_PROCESS);
			 	SharedPreferences.Editor editor = userData.edit();
			 	editor.putBoolean(String.valueOf(MenuManager.establishment.getid_Establishment()), value);
			 	// commit writes synchronously; the value can be read right after it returns.
			 	editor.commit();
		 }catch (Exception e){}
	}

	 /*==============================
	  * Mostramos el indicador de mensaje no leido.
	  ==============================*/
	public static void LoadMessageNoLeido(Context context, TextView textView, int id_text_message){
		// The badge always shows "1"; it is shown only while the welcome chat has not been seen.
		if(getChatBienvenidaShow(context)) {
			//Mostramos icono Mensaje pendiente.
			textView.setText("1");
			try {
				// From Lollipop on, the badge starts transparent and fades in over 600 ms; before
				// that it just appears.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					textView.setAlpha(0);
					textView.setVisibility(View.VISIBLE);
					Animation_Custom.StartAnimationItemFade(context, id_text_message, 0, 600);
				} else {
					textView.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
			}
		}
	}


	/*============
	 * Acción del botón flotante chat de bienvenida.
	 * Navegación.
	 ============*/
	public static void ActionButtonChatBienvenida(Context context){

		try {
			// The last navigation entry is removed first, so the new screen takes its place in the
			// back stack.
			Almacen_Navegacion.Eliminar_Ultimo_Elemento_Forzado();

			//Verificamos el tipo de usuario para la navegación.
			boolean isUser = false;
			try{ isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe()); } catch (Exception e){ }

			// Clients go to screen 207; anyone else goes to login screen 61, flagged as the Norman
			// login path. If the user check fails, the login is shown.
			if(isUser){
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				Navegacion navegacion = new Navegacion(207, 0, parametros_tree); //Agregamos item a la lista de control de navegación.
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(207, MenuManager.getMeFragmentManager(), 1, 0, String.valueOf(207));
			} else {
				//Mostramos el login.
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				parametros_tree.put(ManagerInterno.PARAMETER_NAV_LOGIN_BOOKING, String.valueOf(ManagerInterno.PARAMETER_VALUE_NAV_LOGIN_NORMAN));
				Navegacion navegacion = new Navegacion(61, 0, parametros_tree); //Agregamos item a la lista de control de navegación.
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(61, MenuManager.getMeFragmentManager(), 1, 0, String.valueOf(61));
			}
		}catch (Exception e){}

	}


    /*==========================
	* Cargamos el segundo mensaje del chat de bienvenida con retardo.
	===========================*/
	public static void LoadMessageChatBienvenida(Context context, final Chat_Message_Adapter chatArrayAdapter, final ListView listView){

		// Message id "2" is built at call time, so its date is when this is called, not when it
		// appears.
		final Clase_Message_Respoke clase_Message_Respoke = new Clase_Message_Respoke("2", "-1", "-1", "-1",
		Clases_Respoke.getISODate_GMT(), "", null,
		Funciones_Utilidades.Obtener_String_Key(context, "CONCIERGE_CHAT"), true,
		Funciones_Utilidades.Obtener_String_Key(context, "NORMAN_WELCOME_CHAT_MESSAGE2"), "", "text", null);

		/*Agregamos mensaje texto.*/
		final Handler handler = new Handler();
		// Added one second later on the calling thread's looper, so this must be called from a
		// thread with a Looper.
		handler.postDelayed(new Runnable() {
		@Override
		public void run() {
			chatArrayAdapter.add(clase_Message_Respoke);
			chatArrayAdapter.notifyDataSetChanged();
		}
		}, 1000);


		Logger.debugSR1_Full("CHAT_BIENVENIDA", "LoadMessageChatBienvenida LoadMessageChatBienvenida", "");


	}


	/*==========================
	* Cargamos mensaje inicial chat de bienvenida Adapter Respoke.
	===========================*/
	public static Clase_Message_Respoke getInicialRespokeAdapter(Context context){

		// First welcome message, id "1", shown at once; id "2" follows after a delay.
		Clase_Message_Respoke clase_Message_Respoke = new Clase_Message_Respoke("1", "-1", "-1", "-1",
				Clases_Respoke.getISODate_GMT(), "", null,
				Funciones_Utilidades.Obtener_String_Key(context, "CONCIERGE_CHAT"), true,
				Funciones_Utilidades.Obtener_String_Key(context, "NORMAN_WELCOME_CHAT_MESSAGE1"), "", "text", null);

		return clase_Message_Respoke;

	}


}
