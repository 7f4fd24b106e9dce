/*
 * Draws one chat from locally stored messages and keeps it in step with the server. This fragment
 * is the NetworkInterface for both the send call and the refresh call, so onResponse tells them
 * apart by whoIsCalling. Refreshed messages are merged into storage by FuncionesMeetme, and the
 * list is then repainted from storage. pintaMensajes reads nothing but storage, so a message
 * appears only once it has been stored.
 */
package smart.resortuno.meetme.controller.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.meetme.UtilsMeetme;
import smart.resortuno.meetme.model.MensajeChat;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.webservices.WebServices;

/**
 * A meet-me chat (80, parameters "id_chat", "users", "myuiduser"): its stored messages, the user's
 * own on the right, and a box to send one (meetme/sendtext); after a send or on arrival of a reply
 * the chat's messages are fetched again.
 */
public class FragmentMeetmeChatNew extends Fragment implements TabButtonControl, NetworkInterface {

	/**
	 * The field is static so that getIdChat can report the open chat without a fragment instance.
	 * Each onCreateView overwrites it, and "0" holds until the first one runs.
	 */
	private static String idChat = "0";
	/** The round photo of the user, as CacheImageView paints it for this screen. */
	private static CacheImageView imageViewMyUser;

	private LinearLayout mensajes;
	private EditText texto;

	public static String getIdChat() {
		return idChat;
	}

	public static void setImageViewMyUser(CacheImageView imageView) {
		imageViewMyUser = imageView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = container.getContext();
		NavegacionMenuManager.setBackTabNuevoManager();
		Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
		// The id must be read before pintaMensajes and the refresh call below, because both of
		// them use it.
		idChat = nav.Obtener_Parametro("id_chat");
		ManagerInterno.setCurrentIdChatShared(context);
		int margen = (int) (Utils.getWidthDevice(context) * 0.03);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);

		ScrollView scroll = new ScrollView(context);
		// A height of 0 with weight 1 gives the scroll area all the height the input bar leaves
		// free, which keeps the bar at the bottom.
		scroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		mensajes = new LinearLayout(context);
		mensajes.setOrientation(LinearLayout.VERTICAL);
		mensajes.setPadding(margen, margen, margen, margen);
		scroll.addView(mensajes);
		layout.addView(scroll);

		LinearLayout barra = new LinearLayout(context);
		barra.setGravity(Gravity.CENTER_VERTICAL);
		barra.setPadding(margen, margen, margen, margen);
		texto = new EditText(context);
		// A width of 0 with weight 1 lets the text box take the bar's width minus the send button.
		texto.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		texto.setHint(Funciones_Utilidades.Obtener_String_Key(context, "WRITE_MESSAGE"));
		barra.addView(texto);
		TextView enviar = new TextView(context);
		enviar.setPadding(margen, 0, 0, 0);
		enviar.setText(Funciones_Utilidades.Obtener_String_Key(context, "SEND"));
		Funciones_Utilidades.Pon_Atributos_texto(context, "TEXT_SEND_MEETME_CHATV2_FONT", enviar, 1, Gravity.CENTER);
		enviar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nextTabButtonAction();
			}
		});
		barra.addView(enviar);
		layout.addView(barra);

		// Stored messages appear at once without waiting for the network. A successful refresh
		// reply then redraws them.
		pintaMensajes();
		UtilsMeetme.llamadaRefrescoChatMessages(idChat, this);
		return layout;
	}

	private void pintaMensajes() {
		Context context = MenuManager.getMe();
		String myuid = UtilsMeetme.getUserIdMeetmeShared(context);
		// The list is rebuilt from scratch on each call, so repeated repaints never duplicate
		// bubbles.
		mensajes.removeAllViews();
		for (MensajeChat mensaje : FuncionesMeetme.getMensajesChat(context, idChat)) {
			TextView globo = new TextView(context);
			// The numeric uid is turned into text so it can be compared with the stored string
			// uid. The user's own messages align right and everyone else's align left.
			boolean mio = String.valueOf(mensaje.getuid()).equals(myuid);
			globo.setText(mensaje.getMessage());
			Funciones_Utilidades.Pon_Atributos_texto(context, "MESSAGE_MEETME_CHATV2_FONT", globo, 20, mio ? Gravity.RIGHT : Gravity.LEFT);
			mensajes.addView(globo);
		}
	}

	/** A send (22) asks for the chat again; the messages (23) are stored and shown. */
	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		if (success == 0 && UtilsLoginAndUpdate.getSuccess(content)) {
			if (whoIsCalling == 23) {
				FuncionesMeetme.updateChatsToSharedReceivedWithoudIdChat(content, MenuManager.getMe());
				// Storage is updated on the calling thread, and only the repaint is posted to the
				// UI thread, because views may only be touched there.
				MenuManager.getMe().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pintaMensajes();
					}
				});
			} else {
				// Fetching the chat again after a send is what makes the user's own new message
				// appear, since it is drawn only once it is in storage.
				UtilsMeetme.llamadaRefrescoChatMessages(idChat, this);
			}
		}
	}

	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}

	/** Sends the text written, if any. */
	@Override
	public void nextTabButtonAction() {
		String mensaje = texto.getText().toString();
		// When checkStr rejects the text, nothing is sent and the box is left as it is. The box is
		// cleared as soon as the request starts, not when the server confirms it.
		if (Utils.checkStr(mensaje)) {
			new WebServices(MenuManager.getMe(), this, 0).sendMeetmeChat(idChat, mensaje, MenuManager.user_info.getdeviceKey());
			texto.setText("");
		}
	}
}
