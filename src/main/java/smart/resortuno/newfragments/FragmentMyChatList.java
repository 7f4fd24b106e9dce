/*
 * Shows the chat list screen. onCreateView resets the shared adapters and lists on
 * View_My_Chat_List, builds the template view, then either checks the chat connection or prepares
 * the no-connection state. The three layout ids are public statics assigned fresh on each creation
 * and passed to the view builder. onResume repeats the connection check each time the screen
 * returns.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import smart.resortuno.elment_interface.Chat_List_Chat_Adapter;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.respoke.Chat_Staff_Adapter;
import smart.resortuno.respoke.Function_Chat_List;
import smart.resortuno.template.SR1.View_My_Chat_List;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;

public class FragmentMyChatList extends Fragment implements
		TabButtonControl, FragmentControl {
	/**
	 * Public and static, these ids are regenerated by Utils.getNumberId on every onCreateView, so
	 * they are only meaningful after creation.
	 */
	public static int id_layout_staff = 0;
	public static int id_layout_chats = 0;
	public static int id_layout_PlaceHolder_NoStaff = 0;
	
	private Context context;
	View view = null;


	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		
		int idTemplate = TemplateType.getTemplateEstablishment();
		context = container.getContext();
		this.view = null;
		
		id_layout_staff = Utils.getNumberId();
		id_layout_chats = Utils.getNumberId();
		id_layout_PlaceHolder_NoStaff = Utils.getNumberId();
		
		try {
			// Fresh adapters and null lists make a new screen start without chats or staff from a
			// previous visit.
			View_My_Chat_List.adapter_all_staff = new Chat_Staff_Adapter(
					context, 0);

			View_My_Chat_List.adapter = new Chat_List_Chat_Adapter(context, 0);
			
			View_My_Chat_List.lista_my_chats = null;
			View_My_Chat_List.lista_my_staff = null;
			
			
		} catch (Exception e) {
		}

		// This local view shadows the field; loadTemplate also assigns the field, and for any
		// template other than 4 both stay null.
		View view = loadTemplate(idTemplate);
		

		NavegacionMenuManager.setBackTabNuevoManager();
		

		// Offline, only the placeholder state from NoConnectionMyChat is prepared and no
		// connection check is made.
		if(!Funciones_aux.NoHayConexion(context))
		{
			Logger.debugSR1_Full("RESPOKE", "loadData loadData loadData","");
			try {
				Function_Chat_List.checkRespokeConnection(context);
			} catch (Exception e) {}
			
		}
		else
		{
			Logger.debugSR1_Full("RESPOKE", "NoConnectionMyChat NoConnectionMyChat NoConnectionMyChat","");
			try {
				Function_Chat_List.NoConnectionMyChat();
			} catch (Exception e) {}
		}

		return view;

	}
	
	
	 @Override
	    public void onResume() {
	        super.onResume();    
	       // onResume also runs after onCreateView on first display, so the connection check
	       // happens twice on initial entry when online.
	       Function_Chat_List.checkRespokeConnection(context);
	    }
	 

	@Override
	public void onDestroy() {
		try {
			// Frees drawables of the field view set by loadTemplate before dropping the reference.
			FuncionesMemory.nullViewDrawablesRecursive(view);

			FuncionesMemory.unbindDrawables(view);

			view = null;

			System.gc();
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();

	}

	@Override
	public void nextTabButtonAction() {

	}

	@Override
	public void optionTabButtonAction(String identificador,int option) {

	}

	private View loadTemplate(int idTemplate) {
		switch (idTemplate) {
		case 4:

			Gestion_Nav_Bar.HideALLOnlyLeft();
			Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades
					.Obtener_String_Key(context, "CHAT"));

			view = View_My_Chat_List.Cargar_Info_My_Chat_List_View_1(context, id_layout_staff, id_layout_chats, id_layout_PlaceHolder_NoStaff);

			break;
		}

		return view;
	}
}
