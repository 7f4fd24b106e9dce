/*
 * Lets the guest pick one speaker of an event activity and send a question. onCreateView reads the
 * event and activity ids from the last navigation entry, stores them in static fields with the
 * chosen speaker id, and builds a title, one selectable cell per found speaker, a question box and
 * a send button. The send click checks the selection and the text, then connectivity, and only
 * then asks WebServices to post the question with this fragment as callback. onResponse handles
 * only the reply 67: success shows a toast and goes back, any other result shows an error toast
 * and leaves the form as it is.
 */
package smart.resortuno.newfragments;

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

import java.util.ArrayList;

import org.json.JSONObject;

import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventActivity;
import smart.resortuno.moduloUserSync.EventSpeaker;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.StringsApi;
import smart.resortuno.templates.TemplateFonts;
import smart.resortuno.templates.TemplateImages;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * "Ask the speaker" for an event activity (114), opened with the navigation parameters "idevent"
 * and "idactivity": the activity's speakers to choose from, the question, and a send button that
 * posts it (/v1/myevents/askthespeaker, reply 67); on success the screen closes.
 */
public class FragmentMyEventAskSpeaker extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface {

	/**
	 * Static and shared with getTexto and getCelda, so those helpers only work after onCreateView
	 * has set it.
	 */
	static Context context;
	/**
	 * Static ids read by the click listeners; -1 in id_speaker means no speaker is chosen yet.
	 */
	static int id_event = -1;
	static int id_activity = -1;
	static int id_speaker = -1;
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		// Kept so the send listener can pass this fragment as the callback that receives
		// onResponse.
		final NetworkInterface net = this;
		final int ancho = Utils.getWidthDevice(context);
		final int margen = Utils.getTamanioMargenLateralPastillasEvents(context);
		// Cell height is 8% of the screen, e.g. 153 px on a 1920 px screen; the question box is
		// three cells high.
		final int alto_celda = (int) (Utils.getHeightDevice(context) * 0.08);
		// Reset on each build, since the static field would otherwise keep the speaker chosen on
		// an earlier visit.
		id_speaker = -1;

		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
		NavegacionMenuManager.setBackTabNuevoManager();

		ScrollView scroll = new ScrollView(context);
		scroll.setLayoutParams(new LinearLayout.LayoutParams(ancho, (int) (Utils.getHeightDevice(context) * 0.90)));
		LinearLayout Layout_Fondo = new LinearLayout(context);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(Layout_Fondo);
		// The view is kept before the try, so a failure still returns the bare scroll view and
		// onDestroy can clean it.
		view = scroll;
		try {
			Funciones_Utilidades.Obtener_Image_Template(context, scroll, 4, TemplateImages.EVENTS_BACKGROUND, Utils.getTamanioImageDownload(1, context), ancho, Utils.getHeightDevice(context), 0, 0);
			Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
			// A missing or non-numeric parameter throws here and the catch leaves only the
			// background.
			id_event = Integer.valueOf(nav.Obtener_Parametro("idevent"));
			id_activity = Integer.valueOf(nav.Obtener_Parametro("idactivity"));
			Event event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(id_event));
			// If the event or the activity is not found, the next call on it throws and the screen
			// stays empty.
			EventActivity activity = event.getActivityById(id_activity);
			Gestion_Nav_Bar.ChangeTextNavBar_Key(activity.getname(), "NAVBAR_TEXT_MY_CONGRESSES_FONT");

			Layout_Fondo.addView(getTexto(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.SPEAKERS), TemplateFonts.TITLE_FONT, margen));
			final ArrayList<TextView> celdas = new ArrayList<TextView>();
			// Each entry is a JSON string with an "id" field; a speaker missing from the event is
			// skipped, so there can be fewer cells than entries, and unparsable JSON ends the
			// build through the outer catch.
			for (String id : activity.getSpeakers()) {
				final EventSpeaker speaker = FuncionesEvents.getEventSpeakerById(context, event.getSpeakers(), new JSONObject(id).getInt("id"));
				if (speaker == null) {
					continue;
				}
				final TextView celda = getCelda(speaker.getName(), ancho, margen, alto_celda, TemplateImages.SURVEY_CELL_BACKGROUND_IMAGE);
				celda.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Records the choice, then repaints every cell, giving the selected
						// background to the clicked one and the plain one to the rest, so only one
						// shows as chosen.
						id_speaker = speaker.getId();
						for (TextView otra : celdas) {
							Funciones_Utilidades.Obtener_Image_Template(context, otra, 4, otra == celda ? TemplateImages.SURVEY_SELECTED_CELL_BACKGROUND_IMAGE : TemplateImages.SURVEY_CELL_BACKGROUND_IMAGE,
									Utils.getTamanioImageDownload(1, context), ancho - margen * 2, alto_celda, 0, 0);
						}
					}
				});
				// Each cell joins celdas as it is built, so by the time any click runs the list
				// holds every cell to repaint.
				celdas.add(celda);
				Layout_Fondo.addView(celda);
			}

			final EditText pregunta = new EditText(context);
			// Box width is the screen minus both margins, e.g. 1080 - 2 * 40 = 1000 px.
			LinearLayout.LayoutParams lp_pregunta = new LinearLayout.LayoutParams(ancho - margen * 2, alto_celda * 3);
			lp_pregunta.setMargins(margen, margen, margen, 0);
			pregunta.setLayoutParams(lp_pregunta);
			pregunta.setGravity(Gravity.TOP | Gravity.LEFT);
			Funciones_Utilidades.Pon_Atributos_texto(context, TemplateFonts.CELL_TITLE, pregunta, 10, Gravity.TOP | Gravity.LEFT, margen / 2, margen / 2, margen / 2, margen / 2);
			Funciones_Utilidades.Obtener_Image_Template(context, pregunta, 4, TemplateImages.CONGRESS_FILL_PROFILE_FIELD_IMAGE, Utils.getTamanioImageDownload(1, context), ancho - margen * 2, alto_celda * 3, 0, 0);
			Layout_Fondo.addView(pregunta);

			TextView enviar = getCelda(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.SEND), ancho, margen, alto_celda, TemplateImages.SURVEY_QUESTION_SUBMIT_BUTTON_IMAGE);
			enviar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Hides the keyboard before any toast or request.
					Almacen_Navegacion.hideKeyboard(MenuManager.getMe());
					// Refuses to send when no speaker is chosen or Utils.checkStr rejects the
					// trimmed question.
					if (id_speaker == -1 || !Utils.checkStr(pregunta.getText().toString().trim())) {
						FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, StringsApi.MUST_FILL_FIELDS));
					} else if (Funciones_aux.NoHayConexion(context)) {
						FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "NO_CONNECTION"));
					} else {
						// The trimmed text is sent; the result arrives through onResponse of this
						// fragment.
						new WebServices(context, net, 0).askSpeakerEvent(id_event, id_activity, pregunta.getText().toString().trim(), id_speaker);
					}
				}
			});
			Layout_Fondo.addView(enviar);
		} catch (Exception e) {
			Logger.debugSR1_Full("MY_EVENT", "FragmentMyEventAskSpeaker error: " + e.toString(), "");
		}
		return view;
	}

	/**
	 * A full-width, left-aligned text with margen on the left, top and right; it needs the static
	 * context set by onCreateView.
	 */
	static TextView getTexto(String texto, String key_font, int margen) {
		TextView textView = new TextView(context);
		textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, key_font, textView, 4, Gravity.LEFT, margen, margen, margen, 0);
		return textView;
	}

	/**
	 * A cell as wide as the screen minus two side margins, e.g. 1080 and 40 give 1000 px, with
	 * half a margin above and the given background image.
	 */
	static TextView getCelda(String texto, int ancho, int margen, int alto, String key_fondo) {
		TextView celda = new TextView(context);
		LinearLayout.LayoutParams lp_celda = new LinearLayout.LayoutParams(ancho - margen * 2, alto);
		lp_celda.setMargins(margen, margen / 2, margen, 0);
		celda.setLayoutParams(lp_celda);
		Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, TemplateFonts.CELL_TITLE, celda, 1, Gravity.CENTER, margen / 2, 0, margen / 2, 0);
		Funciones_Utilidades.Obtener_Image_Template(context, celda, 4, key_fondo, Utils.getTamanioImageDownload(1, context), ancho - margen * 2, alto, 0, 0);
		return celda;
	}

	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		// Replies of other requests are ignored.
		if (whoIsCalling != 67) {
			return;
		}
		// Both the transport result 0 and the success flag in the content are needed; otherwise
		// the error toast shows and the screen stays for a retry.
		if (success == 0 && UtilsLoginAndUpdate.getSuccess(content)) {
			FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "USER_QUESTION_SUBMITTED_SUCCESSFULLY"));
			Almacen_Navegacion.Back_Navegation_View();
		} else {
			FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"));
		}
	}

	@Override
	public void onDestroy() {
		try {
			// Any failure while freeing drawables is ignored, so super.onDestroy still runs.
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
