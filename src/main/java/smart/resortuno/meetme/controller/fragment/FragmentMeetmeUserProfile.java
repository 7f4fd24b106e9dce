/*
 * Shows one meet-me user, picked by the "uid" parameter of the last navigation entry, by looking
 * that uid up in the matchings JSON stored in shared preferences. Each match is drawn with the
 * grid view holder's cell, followed by a chat button. The button and the tab bar's next action
 * both reach nextTabButtonAction, which reuses an existing chat id if one is found, else asks for
 * a new chat when online. Dialog option callbacks are handed to FragmentMeetmeProfileNew's
 * handler.
 */
package smart.resortuno.meetme.controller.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONArray;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMyChatList;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Utils;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.meetme.UtilsMeetme;
import smart.resortuno.meetme.controller.viewholder.MeetmeUserGridViewHolder;
import smart.resortuno.meetme.model.MeetmeUser;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.newfragments.FragmentControlExtends;
import smart.resortuno.tools.Funciones_aux;

/**
 * One meet-me user (130, parameter "uid", from the stored matchings): photo, name, gender and age,
 * and a button to chat with them (the existing chat, else a new one).
 */
public class FragmentMeetmeUserProfile extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends {

	/**
	 * This is set in onCreateView and read by nextTabButtonAction, so the view must be built
	 * before the chat action runs.
	 */
	private String uid;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = container.getContext();
		NavegacionMenuManager.setBackTabNuevoManager();
		uid = Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("uid");

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);

		// An empty string is the default when no matchings are stored.
		String matchings = Funciones_aux.getVariosElementosShared(context, UtilsMeetme.SHARED_MEETME, "meetme_matchings", "");
		for (MeetmeUser user : FuncionesMeetme.getMeetmeUsers(matchings)) {
			// Users without a uid are skipped. Every entry with an equal uid gets its own cell, so
			// duplicates show twice, and when none match only the chat button appears.
			if (user.getuid() != null && user.getuid().equals(uid)) {
				MeetmeUserGridViewHolder holder = new MeetmeUserGridViewHolder();
				RelativeLayout celda = new RelativeLayout(context);
				// The cell is a third of the screen width with a 1.5 aspect ratio: on a 1080 px
				// wide screen, 1080 / 3 = 360 wide and 360 * 1.5 = 540 tall.
				celda.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context) / 3, (int) (Utils.getWidthDevice(context) / 3 * 1.5)));
				layout.addView(holder.inflate(celda));
				// The cell is inflated and added before bind fills it with the user's data.
				holder.bind(user);
			}
		}

		TextView chat = new TextView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.07));
		int margen = (int) (Utils.getWidthDevice(context) * 0.08);
		// The side and top margins are 8% of the width, with no bottom margin.
		params.setMargins(margen, margen, margen, 0);
		chat.setLayoutParams(params);
		chat.setText(Funciones_Utilidades.Obtener_String_Key(context, "MEETMEV2_CHAT_BUTTON_TEXT"));
		Funciones_Utilidades.Pon_Atributos_texto(context, "CHAT_BUTTON_MEETMEV2_USER_PROFILE_FONT", chat, 1, Gravity.CENTER);
		chat.setBackgroundColor(Funciones_Utilidades.getColorForKey("MEETMEV2_GRID_CLICK_COLOR"));
		chat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nextTabButtonAction();
			}
		});
		layout.addView(chat);
		return layout;
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		FragmentMeetmeProfileNew.opcionesButtonsDialogMeetmeIn(identificador, option);
	}

	@Override
	public void optionTabButtonActionExtends(String identificador, int option, String info) {
		FragmentMeetmeProfileNew.opcionesButtonsDialogMeetmeIn(identificador, option);
	}

	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}

	/** Opens the chat with this user, as the chat list does. */
	@Override
	public void nextTabButtonAction() {
		JSONArray arrayUsersChat = new JSONArray();
		// The uid must be a decimal integer string; Integer.parseInt throws on null or any other
		// text.
		arrayUsersChat.put(Integer.parseInt(uid));
		// The lookup is made with the user's own meet-me id from the shared preferences and the
		// one-user array.
		String idWasCreated = FuncionesMeetme.compruebaChatCreado(arrayUsersChat, MenuManager.getMe(), UtilsMeetme.getUserIdMeetmeShared(MenuManager.getMe()));
		if (idWasCreated != null) {
			FuncionesMyChatList.openChat(arrayUsersChat, idWasCreated);
		} else if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {
			FuncionesMyChatList.llamadaCreateChatUser(arrayUsersChat);
		} else {
			FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
					Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
		}
	}
}
