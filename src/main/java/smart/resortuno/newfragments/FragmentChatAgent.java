/*
 * Opens a chat with an agent. onCreateView builds the chat layout for template 4, shows a
 * connecting state in the nav bar, reads the chat user id, type and name from the newest
 * navigation entry into public static fields, and starts a task. That task does no background
 * work, so its onPostExecute simply runs Cargar_Info_Chat_Agent_View_1 after onCreateView returns,
 * wiring the static view ids, the user data and this fragment as network callback. Every network
 * reply goes to the chat message handler, and onResume clears the notification for the current
 * chat user.
 */
package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;

public class FragmentChatAgent extends Fragment implements TabButtonControl,FragmentControl,NetworkInterface{

	static Context context;
	View view;
	static int id_Template = 0;

	/**
	 * Reset to null on each onCreateView and refilled from navigation; a missing parameter leaves
	 * null.
	 */
	public static String chat_user_id;
	public static String chat_user_type;
	public static String chat_user_name;
    public static NetworkInterface net;

	/**
	 * Generated once when the class loads, so every instance uses the same ids for the chat views.
	 */
	public static int id_view_icon_camera = Utils.getNumberId();
	public static int id_view_button_send = Utils.getNumberId();
	public static int id_view_content_message = Utils.getNumberId();
	public static int id_view_status_message_and_agent = Utils.getNumberId();
	public static int id_view_relative_inferior = Utils.getNumberId();
	public static int id_view_relative_superior = Utils.getNumberId();
	public static int id_view_layout_no_connection = Utils.getNumberId();

	public static LinearLayout LayoutFondo;

	/**
	 * Drops the static LayoutFondo reference so the class does not keep the destroyed layout.
	 */
	@Override
	public void onDestroy() {

		super.onDestroy();
		
		FuncionesMemory.nullViewDrawablesRecursive(view);

		FuncionesMemory.unbindDrawables(view);
		
		LayoutFondo = null;
		
		view = null;
		
		System.gc();
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onSaveInstanceState(savedInstanceState);
		
		// Must be set before CargarTemplate, which builds LayoutFondo with this static context.
		context = container.getContext();

		chat_user_id = null;
		chat_user_type = null;
		chat_user_name = null;
        net = this;

		id_Template = TemplateType.getTemplateEstablishment();

		View view = CargarTemplate(container, id_Template);
		
		NavegacionMenuManager.setBackTabNuevoManager();

		try {

			Gestion_Nav_Bar.HideRightButon();

		} catch (Exception e) {

		}
		
		// Shows the loading indicator and the localized CONNECTING text until the chat is loaded;
		// failures are ignored.
		try {

			Gestion_Nav_Bar.Load_LoadingRight();
			
			Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(context, "CONNECTING"), "NAME_USER_NAVBAR_MEETME_CHAT_FONT");
			
		} catch (Exception e) {

		}

		try {

			if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {

				Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				
				try {

					chat_user_id = nav.Obtener_Parametro(Funciones_Respoke_Intermedias.get_CHAT_USER_ID());

				} catch (Exception e) {

				}
				
				try {

					chat_user_type = nav.Obtener_Parametro(Funciones_Respoke_Intermedias.get_CHAT_USER_TYPE());

				} catch (Exception e) {
					
				}
				
				try {

					chat_user_name = nav.Obtener_Parametro(Funciones_Respoke_Intermedias.get_CHAT_USER_NAME());

				} catch (Exception e) {
					
				}

				// Started only when a navigation entry exists; without one,
				// Cargar_Info_Chat_Agent_View_1 is never called.
				new CargandoInfoSegundoPlano().execute();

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
	
	/**
	 * Cancels the notification for the open chat user before the fragment resumes; any exception
	 * from cancelling is ignored.
	 */
	@Override
	public void onResume() {

		Logger.debugSR1_Full("RESPOKE", "ENTRANDO EN EL METODO ONRESUMEN DEL FRAGMENTO CHAT", "");

        try {
            
			Funciones_Respoke_Intermedias.cancelNotification(context,chat_user_id);

		} catch (Exception e) {

		}

		super.onResume();

	}
	
	@Override
	public void nextTabButtonAction() {

		

	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {

		
		
	}
	
	/**
	 * Only template 4 builds the chat view around a new LayoutFondo and sets the initial component
	 * state; other ids return null.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template) {

		View view = null;

		switch (id_Template) {

			case 4:
				
				LayoutFondo = new LinearLayout(context);

				view = Funciones_Respoke_Intermedias
						.Cargar_Template_Chat_Agent_View_1(container,
								LayoutFondo);
				
				try {
					
					Funciones_Respoke_Intermedias.Chat_Agent_enabled_Component(false, true);
					
				} catch (Exception e) {

				}

				break;

			default:

				break;

		}

		return view;

	}

	/**
	 * Every reply, whatever the caller code, is passed with its status to the chat message
	 * handler.
	 */
	@Override
	public void onResponse(int success, String content, int whoIsCalling) {

		Funciones_Respoke_Intermedias.Chat_Agent_GestionMessages(context, content, whoIsCalling, success);

	}
		
	/**
	 * Used only to defer loading: onPostExecute is posted to the main thread, so it runs after
	 * onCreateView has returned.
	 */
	private class CargandoInfoSegundoPlano extends
			AsyncTask<Integer, Void, Boolean> {

		public CargandoInfoSegundoPlano() {

		}

		@Override
		protected void onPreExecute() {

			

		}

		@Override
		protected void onPostExecute(Boolean success) {

			// Only template 4 loads chat data, matching the only template CargarTemplate builds.
			switch (id_Template) {

				case 4:
					
					((Activity) context).runOnUiThread(new Runnable() {

						public void run() {
		
							Funciones_Respoke_Intermedias.Cargar_Info_Chat_Agent_View_1(net, context, LayoutFondo, id_view_icon_camera, id_view_button_send, id_view_content_message, id_view_status_message_and_agent, id_view_relative_inferior, id_view_relative_superior, chat_user_id, chat_user_type, chat_user_name, id_view_layout_no_connection);
									
						}
					});
		
					break;
		
				default:
		
					break;
			
			}

		}

		@Override
		protected Boolean doInBackground(Integer... params) {

			return true;

		}

	}
	
}
