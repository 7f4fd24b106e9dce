package smart.resortuno.newfragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.meetme.model.Chat;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventAttendant;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.StringsApi;
import smart.resortuno.templates.TemplateImages;

/**
 * The other attendants of an event (89, navigation parameter "idevent"), one FuncionesEvents row
 * each (LinkedIn name, headline and connection distance when linked). A row opens a chat with the
 * attendant, created here when there is none yet (reply 20), or the attendant's sheet (107) when
 * they share LinkedIn connections with the guest.
 */
public class FragmentMyEventAttendantsLists extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface {

	static Context context;
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
		Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.ATTENDANTS), "NAVBAR_TEXT_MY_CONGRESSES_FONT");
		NavegacionMenuManager.setBackTabNuevoManager();

		ScrollView scroll = new ScrollView(context);
		scroll.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.90)));
		LinearLayout Layout_Filas = new LinearLayout(context);
		Layout_Filas.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(Layout_Filas);
		view = scroll;
		try {
			Funciones_Utilidades.Obtener_Image_Template(context, scroll, 4, TemplateImages.EVENTS_BACKGROUND, Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
			// A missing "idevent" or an unknown event throws here, and the catch leaves only the
			// background.
			int id_event = Integer.valueOf(Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("idevent"));
			Event event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(id_event));
			// Attendants are filtered against the guest's own uid before any row is built.
			ArrayList<EventAttendant> attendants = FuncionesEvents.getEventAttendantsFilterMyUid(context, event.getAttendants(), FuncionesEvents.getUidUser(context));
			for (EventAttendant attendant : attendants) {
				// this is passed as the row's NetworkInterface, so chat-creation replies come back
				// to onResponse.
				Layout_Filas.addView(FuncionesEvents.ObtenerFilaAttendants(attendant, context, this, true, Utils.getWidthDevice(context), id_event));
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("MY_EVENT", "FragmentMyEventAttendantsLists error: " + e.toString(), "");
		}
		return view;
	}

	/** The attendant's photo in a row: the LinkedIn picture when given, else their own image. */
	public static void pintaUserPhotoAttendantList(Context context, CacheImageView imagen, EventAttendant attendant, int tamano, String url_image_social) {
		FuncionesEvents.pintaUserPhotoAttendant(context, imagen, attendant, tamano, url_image_social);
	}

	/** The chat created for a row (reply 20) is stored and opened. */
	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		abreChatCreado(success, content, whoIsCalling);
	}

	/** Also used by the attendant's sheet (FragmentMyEventAttendants). */
	static void abreChatCreado(int success, String content, int whoIsCalling) {
		// Only replies to request 20, chat creation, are handled; any other code returns without a
		// toast.
		if (whoIsCalling != 20) {
			return;
		}
		// Being static, it takes MenuManager.getMe() rather than a fragment's context, so it works
		// for whichever of the three fragments got the reply.
		Context ctx = MenuManager.getMe();
		// Both success == 0 and the success flag inside content must hold. Anything else shows the
		// server-error toast.
		if (success == 0 && UtilsLoginAndUpdate.getSuccess(content)) {
			Chat chat_created = FuncionesMeetme.getChatFromCreateChat(content, ctx);
			String idchat = String.valueOf(chat_created.getId());
			// The new chat is synced into local data before Open_Chat is given its id.
			FuncionesMeetme.syncChatCreated(content, ctx, idchat);
			FuncionesEvents.Open_Chat(idchat, ctx);
		} else {
			FuncionesUtils.createToast(ctx, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(ctx, "ERROR_SOCIAL_CONNECTION_SERVER"));
		}
	}

	@Override
	public void onDestroy() {
		// Exceptions are dropped here so that super.onDestroy always runs.
		try {
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			view = null;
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
		// The right button is hidden on this screen.
	}

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		// No popup of this screen asks for an answer.
	}
}
