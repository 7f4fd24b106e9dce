package smart.resortuno.respoke;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Iterator;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesMyChatList;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_Message_Respoke;
import smart.resortuno.modulos.MyChatsItem;
import smart.resortuno.new_frontpage.FragmentNewFrontPage;
import smart.resortuno.newfragments.FragmentMyChatList;

/**
 * The list of staff chats (one per agent with a stored last message) and their unread counts.
 * Unread messages are those announced by a push (CHAT_SAVE_MESSAGE_PENDING) plus those that
 * arrived live while their chat was not open, kept per establishment in
 * CHAT_MESSAGE_NO_READ_NO_PUSH as {agentId: count}.
 */
public class Function_Chat_List {

	/** One staff chat per agent with a last message in the current establishment, newest data. */
	public static ArrayList<MyChatsItem> getArrayClase_List_Chat(Context context) {
		ArrayList<MyChatsItem> chats = new ArrayList<MyChatsItem>();
		int id_establishment = context.getSharedPreferences("user", Activity.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);
		try {
			String content = context.getSharedPreferences(Function_Chat_Agent.CHAT_USER_LAST_MESSAGE_AGENT, Activity.MODE_MULTI_PROCESS)
					.getString(String.valueOf(id_establishment), "");
			if (Utils.checkStr(content)) {
				Iterator<String> agentes = new ObjectMapper().readTree(content).fieldNames();
				while (agentes.hasNext()) {
					String agente = agentes.next();
					Clase_Message_Respoke last = Function_Chat_Agent.getLastMessage_For_Agent(context, agente);
					if (last != null) {
						chats.add(new MyChatsItem(last, agente, Function_Chat_Agent.getName_For_Id_Agent(agente, context),
								id_establishment, Clases_Respoke.getPresence(agente)));
					}
				}
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("RESPOKE", "getArrayClase_List_Chat error: " + e.toString(), "");
		}
		return chats;
	}

	/** All unread messages of the current establishment. */
	public static int getNumberMessageNoRead(Context context) {
		String id_establishment = String.valueOf(context.getSharedPreferences("user", Activity.MODE_MULTI_PROCESS).getInt("id_complex_app", 0));
		int number = 0;
		for (MyChatsItem chat : getArrayClase_List_Chat(context)) {
			number += getNumberMessageNoRead(context, chat.getRespokeItemId(), id_establishment);
		}
		return number;
	}

	public static int getNumberMessageNoRead(Context context, String agente, String id_establishment) {
		return getNoRead(context, id_establishment).path(agente).asInt(0)
				+ Function_Chat_Agent.getNumberNoRead(context, id_establishment, agente);
	}

	public static void addMessageNoRead(Context context, String agente, String id_establishment) {
		ObjectNode node = getNoRead(context, id_establishment);
		node.put(agente, node.path(agente).asInt(0) + 1);
		saveNoRead(context, id_establishment, node);
	}

	public static void removeMessageNoRead(Context context, String agente, String id_establishment) {
		ObjectNode node = getNoRead(context, id_establishment);
		node.remove(agente);
		saveNoRead(context, id_establishment, node);
	}

	/** The unread badge of the front page chat button: the number, hidden at 0. */
	public static void Show_Message_No_Read(int number) {
		TextView badge = (TextView) MenuManager.getMe().findViewById(FragmentNewFrontPage.id_text_message);
		if (badge != null) {
			if (number > 0) {
				badge.setText(String.valueOf(number));
				badge.setAlpha(1);
				badge.setVisibility(View.VISIBLE);
			} else if (!Function_Chat_Bienvenida.getChatBienvenidaShow(MenuManager.getMe())) {
				badge.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * The chat list without connection: the stored chats stay, no staff is offered and the
	 * no-staff placeholder shows.
	 */
	public static void NoConnectionMyChat() {
		if (ManagerInterno.getCurrentView() == 207) {
			MenuManager.getMe().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						LinearLayout layout_no_staff = (LinearLayout) MenuManager.getMe().findViewById(FragmentMyChatList.id_layout_PlaceHolder_NoStaff);
						layout_no_staff.setVisibility(View.VISIBLE);
					} catch (Exception e) {
					}
					FuncionesMyChatList.loadData();
				}
			});
		}
	}

	/** Shows the chats; when the chat is not connected (nor connecting) a new session is asked for. */
	public static void checkRespokeConnection(Context context) {
		if (!Clases_Respoke.is_connect_Chat() && !ContactManager.Connecting) {
			Funciones_Respoke_Intermedias.GetToken();
		}
		FuncionesMyChatList.loadData();
	}

	private static ObjectNode getNoRead(Context context, String id_establishment) {
		try {
			String content = context.getSharedPreferences(Function_Chat_Agent.CHAT_MESSAGE_NO_READ_NO_PUSH, Activity.MODE_MULTI_PROCESS)
					.getString(id_establishment, "");
			if (Utils.checkStr(content)) {
				JsonNode node = new ObjectMapper().readTree(content);
				if (node.isObject()) {
					return (ObjectNode) node;
				}
			}
		} catch (Exception e) {
		}
		return new ObjectMapper().createObjectNode();
	}

	private static void saveNoRead(Context context, String id_establishment, ObjectNode node) {
		SharedPreferences.Editor editor = context.getSharedPreferences(Function_Chat_Agent.CHAT_MESSAGE_NO_READ_NO_PUSH, Activity.MODE_MULTI_PROCESS).edit();
		editor.putString(id_establishment, node.toString());
		editor.commit();
	}
}
