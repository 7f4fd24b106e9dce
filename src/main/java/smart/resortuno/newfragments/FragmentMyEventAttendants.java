/*
 * Shows one attendant of an event. onCreateView reads the event, user and LinkedIn ids from the
 * last navigation entry into static fields, finds the attendant in the event, and lets its
 * LinkedIn data, if any, replace the name and supply a headline and photo URL. It then adds the
 * photo, the name (or the ANONYMOUS text), the headline when present, a chat button, and a
 * common-connections button when there is a LinkedIn id. The chat reply reaches onResponse, which
 * hands it to FragmentMyEventAttendantsLists.abreChatCreado; the other button pushes a navigation
 * entry carrying the ids and shows the list screen.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.TreeMap;

import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.meetme.model.UserSocialNetwork;
import smart.resortuno.meetme.model.UserSocialNetworkDataLinkedIn;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventAttendant;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.templates.StringsApi;
import smart.resortuno.templates.TemplateFonts;
import smart.resortuno.templates.TemplateImages;

/**
 * An attendant's sheet (107), opened with the navigation parameters "idevent", "id_user" and
 * "id_linkedin": photo, name and LinkedIn headline, a button to chat with the attendant and one to
 * list the LinkedIn connections the guest shares with them (97).
 */
public class FragmentMyEventAttendants extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface {

	/**
	 * Static and shared by the helpers and click listeners; onCreateView overwrites the ids on
	 * each build.
	 */
	static Context context;
	static int id_event = -1;
	static int id_user = -1;
	static String id_linkedin = "";
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		final NetworkInterface net = this;
		int ancho = Utils.getWidthDevice(context);
		int margen = Utils.getTamanioMargenLateralPastillasEvents(context);
		// The photo is a square 20% of the screen height on each side, e.g. 384 px on a 1920 px
		// screen.
		int alto_foto = (int) (Utils.getHeightDevice(context) * 0.2);

		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
		Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.ATTENDANTS), "NAVBAR_TEXT_MY_CONGRESSES_FONT");
		NavegacionMenuManager.setBackTabNuevoManager();

		ScrollView scroll = new ScrollView(context);
		scroll.setLayoutParams(new LinearLayout.LayoutParams(ancho, (int) (Utils.getHeightDevice(context) * 0.90)));
		LinearLayout Layout_Fondo = new LinearLayout(context);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setGravity(Gravity.CENTER_HORIZONTAL);
		scroll.addView(Layout_Fondo);
		view = scroll;
		try {
			Funciones_Utilidades.Obtener_Image_Template(context, scroll, 4, TemplateImages.EVENTS_BACKGROUND, Utils.getTamanioImageDownload(1, context), ancho, Utils.getHeightDevice(context), 0, 0);
			Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
			id_event = Integer.valueOf(nav.Obtener_Parametro("idevent"));
			id_user = Integer.valueOf(nav.Obtener_Parametro("id_user"));
			id_linkedin = nav.Obtener_Parametro("id_linkedin");
			Event event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(id_event));
			EventAttendant attendant = null;
			// A linear scan with no break, so if several attendants share the user id the last one
			// wins.
			for (EventAttendant a : event.getAttendants()) {
				if (a.getUserId() == id_user) {
					attendant = a;
				}
			}
			// With no match, attendant is null and this call throws; the catch logs it and the
			// screen shows only the background.
			String nombre = attendant.getName();
			String headline = "";
			String url_foto = "";
			// A LinkedIn entry overrides the attendant's own name and supplies the headline and
			// photo URL; with several, the last one wins.
			if (attendant.getSocialNetworks() != null) {
				for (UserSocialNetwork social : attendant.getSocialNetworks()) {
					if (social.getSocialNetwork() == ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN) {
						UserSocialNetworkDataLinkedIn linkedin = social.getSocialNetworkDataLinkedin(context);
						// First name plus a space and the last name only when the last name passes
						// Utils.checkStr: first A and last B give "A B", a missing last name gives
						// "A".
						nombre = linkedin.getFirstName() + (Utils.checkStr(linkedin.getLastName()) ? " " + linkedin.getLastName() : "");
						headline = linkedin.getHeadline();
						url_foto = linkedin.getPictureUrl();
					}
				}
			}

			CacheImageView foto = new CacheImageView(context);
			LinearLayout.LayoutParams lp_foto = new LinearLayout.LayoutParams(alto_foto, alto_foto);
			lp_foto.setMargins(0, margen, 0, margen);
			foto.setLayoutParams(lp_foto);
			Layout_Fondo.addView(foto);
			// The photo view is added first and then drawn; url_foto stays empty when there is no
			// LinkedIn entry.
			FuncionesEvents.pintaUserPhotoAttendant(context, foto, attendant, alto_foto, url_foto);

			Layout_Fondo.addView(getTexto(Utils.checkStr(nombre) ? nombre : Funciones_Utilidades.Obtener_String_Key(context, "ANONYMOUS"), "ATTENDANT_NAME_ATTENDANTS_MY_CONGRESSES_FONT", margen));
			if (Utils.checkStr(headline)) {
				Layout_Fondo.addView(getTexto(headline, "ATTENDANT_HEADLINE_ATTENDANTS_MY_CONGRESSES_FONT", margen));
			}

			TextView boton_chat = getBoton(Funciones_Utilidades.Obtener_String_Key(context, "CHAT"), ancho, margen);
			boton_chat.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Asks to open a chat with this attendant; the reply comes back through
					// onResponse.
					FuncionesEvents.aAttendant(id_user, context, net, id_event);
				}
			});
			Layout_Fondo.addView(boton_chat);

			// The common-connections button is shown only when the LinkedIn id passes
			// Utils.checkStr.
			if (Utils.checkStr(id_linkedin)) {
				TextView boton_comunes = getBoton(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.COMMON_CONNECTIONS), ancho, margen);
				boton_comunes.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
						parametros_tree.put("idevent", String.valueOf(id_event));
						parametros_tree.put("id_linkedin", id_linkedin);
						// The entry goes on the stack before show, because the list screen reads
						// "id_linkedin" from the newest navigation entry.
						Almacen_Navegacion.Aniadir_Elemento(new Navegacion(ManagerInterno.MY_EVENT_COMMON_LINKEDIN_LIST, 0, parametros_tree));
						ManagerInterno.show(ManagerInterno.MY_EVENT_COMMON_LINKEDIN_LIST, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(ManagerInterno.MY_EVENT_COMMON_LINKEDIN_LIST));
					}
				});
				Layout_Fondo.addView(boton_comunes);
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("MY_EVENT", "FragmentMyEventAttendants error: " + e.toString(), "");
		}
		return view;
	}

	static TextView getTexto(String texto, String key_font, int margen) {
		TextView textView = new TextView(context);
		textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Centered full-width text with side margins and a bottom margin; it needs the static
		// context set by onCreateView.
		Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, key_font, textView, 4, Gravity.CENTER, margen, 0, margen, margen);
		return textView;
	}

	static TextView getBoton(String texto, int ancho, int margen) {
		TextView boton = new TextView(context);
		// Buttons are the screen width minus two margins and 8% of the screen height, e.g. 1000 x
		// 153 px.
		LinearLayout.LayoutParams lp_boton = new LinearLayout.LayoutParams(ancho - margen * 2, (int) (Utils.getHeightDevice(context) * 0.08));
		lp_boton.setMargins(margen, margen, margen, 0);
		boton.setLayoutParams(lp_boton);
		Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, TemplateFonts.ACTION_BUTTON, boton, 1, Gravity.CENTER, 0, 0, 0, 0);
		Funciones_Utilidades.Obtener_Image_Template(context, boton, 4, TemplateImages.CONGRESS_FILL_PROFILE_SAVE_BUTTON_IMAGE, Utils.getTamanioImageDownload(1, context), ancho - margen * 2, (int) (Utils.getHeightDevice(context) * 0.08), 0, 0);
		return boton;
	}

	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		// Chat replies are handled by the attendants list's shared handler.
		FragmentMyEventAttendantsLists.abreChatCreado(success, content, whoIsCalling);
	}

	@Override
	public void onDestroy() {
		try {
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			// Dropping the reference after freeing drawables lets the view tree be collected.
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
