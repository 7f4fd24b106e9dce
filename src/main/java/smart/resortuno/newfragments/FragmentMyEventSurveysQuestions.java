/*
 * Shows one question of an activity survey and moves through the others by reopening this screen
 * with another question order. The answers collected so far live in static fields, so they survive
 * across those instances. The survey JSON is found in the user sync data by event, activity and
 * survey id. A question with answers shows one selectable cell per answer; a question without
 * answers shows a score cell that opens a popup from 1 to PUNTUACION_MAXIMA, whose choice comes
 * back through selectPuntuation. On the last question, the send button posts all stored answers;
 * on success, onResponse writes the reply into the user sync and goes back.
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

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.events.FuncionesEventsParseo;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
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
 * One question of an event activity's survey (116), opened with the navigation parameters
 * "idevent", "idactivity", "idsurvey" and "questionOrder". The survey is the one under
 * data.events.{idevent}.activities[id].surveys[id] of the user sync; its "questions" each carry
 * an "id", a "translatableText" and, for a choice, "answers" ({id, translatableText}); a question
 * without answers is scored with the puntuation popup. Previous and next replace this question
 * with the other; the last one sends the answers (/v1/survey/responses, reply 68), which are
 * stored in the user sync.
 */
public class FragmentMyEventSurveysQuestions extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface {

	/**
	 * The highest score in the puntuation popup; its buttons run from 1 to this value.
	 */
	static final int PUNTUACION_MAXIMA = 10;
	/** The answers given so far, question id to answer; started again when the survey opens on its first question. */
	static TreeMap<String, Integer> respuestas = new TreeMap<String, Integer>();
	/** Set by previous, so going back to the first question keeps the answers. */
	static boolean volviendo = false;
	/**
	 * Static so that getSurveyNode, getCelda, the click handlers and selectPuntuation, which has
	 * no instance, can read the question on screen. Each onCreateView overwrites them.
	 */
	static Context context;
	static int id_event, id_activity, id_survey, question_order;
	static String id_question = "";
	/**
	 * The score label of the current question. It is reset to null on every build and set only for
	 * a question without answers, so selectPuntuation updates text only when such a cell is
	 * showing.
	 */
	static TextView celda_puntuacion;
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		final int ancho = Utils.getWidthDevice(context);
		final int margen = Utils.getTamanioMargenLateralPastillasEvents(context);
		// Every cell, buttons included, is 8% of the screen height, e.g. 2000 pixels gives 160.
		final int alto_celda = (int) (Utils.getHeightDevice(context) * 0.08);
		celda_puntuacion = null;

		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
		Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.SURVEY), "NAVBAR_TEXT_MY_CONGRESSES_FONT");
		NavegacionMenuManager.setBackTabNuevoManager();

		ScrollView scroll = new ScrollView(context);
		scroll.setLayoutParams(new LinearLayout.LayoutParams(ancho, (int) (Utils.getHeightDevice(context) * 0.90)));
		LinearLayout Layout_Fondo = new LinearLayout(context);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(Layout_Fondo);
		view = scroll;
		try {
			Funciones_Utilidades.Obtener_Image_Template(context, scroll, 4, TemplateImages.GENERIC_SURVEY_BACKGROUND_IMAGE, Utils.getTamanioImageDownload(1, context), ancho, Utils.getHeightDevice(context), 0, 0);
			Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
			id_event = Integer.valueOf(nav.Obtener_Parametro("idevent"));
			id_activity = Integer.valueOf(nav.Obtener_Parametro("idactivity"));
			id_survey = Integer.valueOf(nav.Obtener_Parametro("idsurvey"));
			question_order = Integer.valueOf(nav.Obtener_Parametro("questionOrder"));
			// Answers are cleared only when question 0 opens without coming from previous. Because
			// volviendo is consumed right after, a later fresh open of question 0 clears them
			// again.
			if (question_order == 0 && !volviendo) {
				respuestas = new TreeMap<String, Integer>();
			}
			volviendo = false;
			JsonNode preguntas = getSurveyNode().path("questions");
			// question_order is a 0-based index into the questions array.
			JsonNode pregunta = preguntas.get(question_order);
			id_question = pregunta.path("id").asText();
			// With 5 questions, order 4 is the last, so its button sends instead of opening the
			// next question.
			final boolean ultima = question_order == preguntas.size() - 1;

			// A 1-based progress header, e.g. order 2 of 5 shows "3/5".
			Layout_Fondo.addView(getCelda((question_order + 1) + "/" + preguntas.size(), ancho, margen, alto_celda, TemplateImages.SURVEY_HEADER_BACKGROUND_IMAGE));
			TextView texto = new TextView(context);
			texto.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			Funciones_Utilidades.Pon_Atributos_texto_Full(FuncionesLanguages.getFiltroLanguage(pregunta, "translatableText", context), context, TemplateFonts.FORM_OPTION_QUESTIONS_CELL_QUESTION_FONT, texto, 20, Gravity.LEFT, margen, margen, margen, margen);
			Layout_Fondo.addView(texto);

			if (pregunta.path("answers").size() > 0) {
				final ArrayList<TextView> celdas = new ArrayList<TextView>();
				for (final JsonNode respuesta : pregunta.path("answers")) {
					// A cell starts with the selected background when the stored answer for this
					// question equals its answer id, so an answer given earlier is shown when the
					// question is reopened.
					final TextView celda = getCelda(FuncionesLanguages.getFiltroLanguage(respuesta, "translatableText", context), ancho, margen, alto_celda,
							respuestas.containsKey(id_question) && respuestas.get(id_question) == respuesta.path("id").asInt() ? TemplateImages.SURVEY_SELECTED_CELL_BACKGROUND_IMAGE : TemplateImages.SURVEY_CELL_BACKGROUND_IMAGE);
					celda.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Stores the tapped answer, then repaints every cell of the question,
							// so only the tapped one keeps the selected background.
							respuestas.put(id_question, respuesta.path("id").asInt());
							for (TextView otra : celdas) {
								Funciones_Utilidades.Obtener_Image_Template(context, otra, 4, otra == celda ? TemplateImages.SURVEY_SELECTED_CELL_BACKGROUND_IMAGE : TemplateImages.SURVEY_CELL_BACKGROUND_IMAGE,
										Utils.getTamanioImageDownload(1, context), ancho - margen * 2, alto_celda, 0, 0);
							}
						}
					});
					celdas.add(celda);
					Layout_Fondo.addView(celda);
				}
			} else {
				// Shows the stored score, or "-" when this question has none yet.
				celda_puntuacion = getCelda(respuestas.containsKey(id_question) ? String.valueOf(respuestas.get(id_question)) : "-", ancho, margen, alto_celda, TemplateImages.SURVEY_CIRCLE_PUNTUATION);
				celda_puntuacion.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Keys "01".."10" keep the buttons in order in the TreeMap; the popup answers with their number.
						TreeMap<String, String> puntuaciones = new TreeMap<String, String>();
						for (int i = 1; i <= PUNTUACION_MAXIMA; i++) {
							puntuaciones.put(String.format(Locale.US, "%02d", i), String.valueOf(i));
						}
						AlertSR1 dialog = new AlertSR1();
						// The popup's answer is not returned here; it reaches selectPuntuation,
						// which stores it under id_question.
						dialog.init(context, ManagerInterno.TIPO_POUP_SELECTOR_SURVEY_PUNTUATION, Utils.getNameComplex(), "", 0, 0, puntuaciones);
						dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					}
				});
				Layout_Fondo.addView(celda_puntuacion);
			}

			// Previous is offered only from the second question on.
			if (question_order > 0) {
				TextView anterior = getCelda(Funciones_Utilidades.Obtener_String_Key(context, "PREVIOUS"), ancho, margen, alto_celda, TemplateImages.SURVEY_PREVIOUS_BUTTON_IMAGE);
				anterior.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Set before reopening, so the new instance keeps the answers even when it
						// opens question 0.
						volviendo = true;
						FuncionesEvents.openSurvey("activitysurveyquestions", id_activity, id_event, id_survey, question_order - 1, true);
					}
				});
				Layout_Fondo.addView(anterior);
			}
			// Inside the click listener, this would be the listener, so the fragment is captured
			// here to receive the web service reply.
			final NetworkInterface net = this;
			TextView siguiente = getCelda(Funciones_Utilidades.Obtener_String_Key(context, ultima ? StringsApi.SEND : "NEXT"), ancho, margen, alto_celda,
					ultima ? TemplateImages.SURVEY_QUESTION_SUBMIT_BUTTON_IMAGE : TemplateImages.SURVEY_NEXT_BUTTON_IMAGE);
			siguiente.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The shown question must be answered before moving on or sending. Since next
					// always requires this, every earlier question has an answer by the time the
					// last one sends.
					if (!respuestas.containsKey(id_question)) {
						FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, StringsApi.MUST_FILL_FIELD));
					} else if (!ultima) {
						FuncionesEvents.openSurvey("activitysurveyquestions", id_activity, id_event, id_survey, question_order + 1, true);
					} else if (Funciones_aux.NoHayConexion(context)) {
						FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "NO_CONNECTION"));
					} else {
						// Each answer goes out as {question, answer}, in the TreeMap's key order.
						// That order is string order of the question ids, so "12" is sent before
						// "9".
						JSONArray answers = new JSONArray();
						try {
							for (String id : respuestas.keySet()) {
								answers.put(new JSONObject().put("question", Integer.parseInt(id)).put("answer", respuestas.get(id)));
							}
						} catch (Exception e) {
						}
						// The reply comes back to onResponse, which acts only on caller 68.
						new WebServices(context, net, 0).sendSurvey(id_survey, answers);
					}
				}
			});
			Layout_Fondo.addView(siguiente);
		} catch (Exception e) {
			Logger.debugSR1_Full("SURVEY", "FragmentMyEventSurveysQuestions error: " + e.toString(), "");
		}
		return view;
	}

	/** data.events.{id_event}.activities[id_activity].surveys[id_survey] of the user sync. */
	static JsonNode getSurveyNode() {
		// Walks the activities of the event, then that activity's surveys, comparing the ids as
		// integers.
		for (JsonNode activity : MenuManager.user_sync_data.path("data").path("events").path(String.valueOf(id_event)).path("activities")) {
			if (activity.path("id").asInt() == id_activity) {
				for (JsonNode survey : activity.path("surveys")) {
					if (survey.path("id").asInt() == id_survey) {
						return survey;
					}
				}
			}
		}
		// A MissingNode instead of null, so the path calls made on the result still return nodes.
		return MissingNode.getInstance();
	}

	/**
	 * Builds every answer cell, the header and the buttons alike: the screen width minus one
	 * margin each side, a half margin above, centred text and a template background. For example,
	 * a width of 1080 with a margin of 40 gives a cell 1000 wide.
	 */
	static TextView getCelda(String texto, int ancho, int margen, int alto, String key_fondo) {
		TextView celda = new TextView(context);
		LinearLayout.LayoutParams lp_celda = new LinearLayout.LayoutParams(ancho - margen * 2, alto);
		lp_celda.setMargins(margen, margen / 2, margen, 0);
		celda.setLayoutParams(lp_celda);
		Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, TemplateFonts.FORM_OPTION_QUESTIONS_CELL_RESPONSE_FONT, celda, 2, Gravity.CENTER, margen / 2, 0, margen / 2, 0);
		Funciones_Utilidades.Obtener_Image_Template(context, celda, 4, key_fondo, Utils.getTamanioImageDownload(1, context), ancho - margen * 2, alto, 0, 0);
		return celda;
	}

	/** The puntuation popup answered with a score: it becomes this question's answer. */
	public static void selectPuntuation(int option) {
		// Keyed by id_question, so the score goes to the question built last.
		respuestas.put(id_question, option);
		if (celda_puntuacion != null) {
			celda_puntuacion.setText(String.valueOf(option));
		}
	}

	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		// Replies to other callers are ignored.
		if (whoIsCalling != 68) {
			return;
		}
		if (success == 0 && UtilsLoginAndUpdate.getSuccess(content)) {
			// The sent answers are merged into the user sync JSON, which is then handed to
			// respuestaUserSyncCongress with the establishment id before the confirmation toast
			// and the step back.
			String user_sync = FuncionesEventsParseo.updateSurveyQuestionResponses(MenuManager.user_sync_data, content, id_event, id_activity, id_survey, 11);
			UtilsLoginAndUpdate.respuestaUserSyncCongress(context, user_sync, MenuManager.establishment.getid_Establishment(), 1, false, false);
			FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, StringsApi.SURVEY_ANSWERS_SENT_OK));
			Almacen_Navegacion.Back_Navegation_View();
		} else {
			// Both a failed call and a reply whose success flag is false end here, and the answers
			// are kept for another try.
			FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"));
		}
	}

	@Override
	public void onDestroy() {
		try {
			// Failures while releasing are swallowed, so super.onDestroy always runs.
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
		// The puntuation popup is answered through ManagerInterno, which calls selectPuntuation.
	}
}
