package smart.resortuno.newfragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.loading.Loading;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;

/**
 * Language choice before a chat with the assistant (screen 208). The view comes from
 * View_Chat_Language_Available: its selector asks /v1/chat/available-staff (reply 75, handed to
 * Function_Chat_LanguageAvailable, which opens the language popup), the popup answer writes the
 * chosen language on the selector label, and the start button opens the chat with the endpoint
 * kept in the label's tag.
 */
public class FragmentChatLanguageAvailable extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends, NetworkInterface {

	/**
	 * Static, so onResponse and the popup answer see the same context and label id. A second
	 * instance overwrites both.
	 */
	static Context context;
	static int id_text_language_selected = 0;
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		// A new id for each view. The label gets it here, and the popup answer looks the label up
		// with it.
		id_text_language_selected = Utils.getNumberId();

		LinearLayout Layout_Fondo = new LinearLayout(context);
		view = Funciones_Respoke_Intermedias.Cargar_Template_Chat_Language_Available_View_1(container, Layout_Fondo);
		// This fragment is passed in, so the replies arrive in onResponse and the popup answer
		// arrives in optionTabButtonActionExtends.
		Funciones_Respoke_Intermedias.Cargar_Info_Chat_Language_Available_View_1(this, context, Layout_Fondo, id_text_language_selected);

		NavegacionMenuManager.setBackTabNuevoManager();
		// Failures in the nav bar are ignored, so the screen still shows.
		try {
			Gestion_Nav_Bar.HideRightButon();
			Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(context, "CONCIERGE_CHAT"), "NAME_USER_NAVBAR_MEETME_CHAT_FONT");
		} catch (Exception e) {
		}
		return view;
	}

	@Override
	public void onDestroy() {
		try {
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			view = null;
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		// The loading indicator is hidden before the reply is handed on, whatever success holds.
		Loading.HideLoading();
		Funciones_Respoke_Intermedias.GestionLanguageAvailable(context, content, whoIsCalling, success);
	}

	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction() {
		// The right button is hidden on this screen.
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		// Only the language list popup answers this screen, through optionTabButtonActionExtends.
	}

	/**
	 * The language popup answers with its option JSON: the language name goes on the selector
	 * label and the agent endpoint ("id_value") into its tag, which the start button reads.
	 */
	@Override
	public void optionTabButtonActionExtends(String identificador, int option, String info) {
		// Answers from any other popup are ignored.
		if (!identificador.equals(ManagerInterno.TIPO_POUP_AGENT_LANGUAGE_AVAILABLE)) {
			return;
		}
		try {
			JSONObject json_option = new JSONObject(info);
			// Any exception here is only logged, including a missing "label_value" or "id_value"
			// and a view that is already gone. The label then keeps its previous text and tag.
			TextView label = (TextView) view.findViewById(id_text_language_selected);
			label.setText(json_option.getString("label_value"));
			label.setTag(json_option.getString("id_value"));
		} catch (Exception e) {
			Logger.debugSR1_Full("RESPOKE", "language selected error: " + e.toString(), "");
		}
	}
}
