/*
 * Shows a star-rated survey for one item. The survey id, item and item type come from the
 * navigation entry, and the survey is found in the establishment data; each question gets a row of
 * five stars. Ratings live in the static map respuestas, keyed by question id. If the user sync
 * already holds answers for this survey, item and type, they fill the stars, the stars take no
 * taps, a toast says so, and no comment box or send button is added. Otherwise send requires every
 * question rated and a connection, then posts the answers with the comment. onResponse for reply
 * 68 stores them and goes back.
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

import com.fasterxml.jackson.databind.JsonNode;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.events.FuncionesEventsParseo;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.moduloUserSync.EventSurveyAnswer;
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
 * The satisfaction survey of an item or service (117), opened with the navigation parameters
 * "idsurvey", "item", "itemType" (and "name_survey_alert" from an alert). The survey is the
 * establishment's data.surveys entry with that id; each of its "questions" ({id,
 * translatableText}) is rated with stars, and a comment can be added. Sending it
 * (/v1/survey/responses, reply 68) keeps the answers as mySurveysAnswers of the user sync, where
 * an answered survey is shown from.
 */
public class FragmentSurveyItem extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface {

	/**
	 * Stars per question, so ratings run from 1 to 5.
	 */
	static final int ESTRELLAS = 5;
	/**
	 * Maps question id, as text, to its rating. It is static so the star listeners and the send
	 * button read the same map.
	 */
	static TreeMap<String, Integer> respuestas = new TreeMap<String, Integer>();
	static Context context;
	/**
	 * These start at -1 and are read from navigation; onResponse stores the answers under the same
	 * survey, item and type.
	 */
	static int id_survey = -1, id_item = -1, item_type = -1;
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = container.getContext();
		final NetworkInterface net = this;
		final int ancho = Utils.getWidthDevice(context);
		final int margen = (int) (ancho * 0.05);
		final int lado_estrella = (int) (ancho * 0.1);
		// A new map each time, so ratings from a survey shown earlier do not carry over.
		respuestas = new TreeMap<String, Integer>();

		Gestion_Nav_Bar.HideALLOnlyLeft();
		NavegacionMenuManager.setBackTabNuevoManager();

		ScrollView scroll = new ScrollView(context);
		scroll.setLayoutParams(new LinearLayout.LayoutParams(ancho, (int) (Utils.getHeightDevice(context) * 0.90)));
		LinearLayout Layout_Fondo = new LinearLayout(context);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(Layout_Fondo);
		view = scroll;
		Funciones_Utilidades.Obtener_Image_Template(context, scroll, 4, TemplateImages.GENERIC_SURVEY_BACKGROUND_IMAGE, Utils.getTamanioImageDownload(1, context), ancho, Utils.getHeightDevice(context), 0, 0);
		try {
			Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
			// Integer.valueOf throws on a missing or non-numeric parameter. The catch then logs it
			// and the screen keeps only its background.
			id_survey = Integer.valueOf(nav.Obtener_Parametro("idsurvey"));
			id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
			item_type = Integer.valueOf(nav.Obtener_Parametro("itemType"));
			JsonNode survey = null;
			// If several surveys share the id, the last one wins. If none matches, survey stays
			// null and reading its questions below throws into the catch.
			for (JsonNode s : Funciones_Utilidades.node.path("data").path("surveys")) {
				if (s.path("id").asInt() == id_survey) {
					survey = s;
				}
			}
			// The alert's name is the title when Utils.checkStr accepts it; otherwise the survey's
			// translated name is used.
			String titulo = Utils.checkStr(nav.Obtener_Parametro("name_survey_alert")) ? nav.Obtener_Parametro("name_survey_alert") : FuncionesLanguages.getFiltroLanguage(survey, "translatableName", context);
			Gestion_Nav_Bar.ChangeTextNavBar(titulo);

			ArrayList<EventSurveyAnswer> dadas = FuncionesUserSync.getAnswersSurveysServiceById(context, null, String.valueOf(item_type), String.valueOf(id_item), id_survey);
			final boolean respondida = dadas.size() > 0;
			if (respondida) {
				// Only the first stored answer set is used. Its question ids are stored as text so
				// they match the keys used for each question below.
				for (JsonNode respuesta : dadas.get(0).getAnswers()) {
					respuestas.put(respuesta.path("question").asText(), respuesta.path("answer").asInt());
				}
			}

			for (final JsonNode pregunta : survey.path("questions")) {
				TextView texto = new TextView(context);
				texto.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				Funciones_Utilidades.Pon_Atributos_texto_Full(FuncionesLanguages.getFiltroLanguage(pregunta, "translatableText", context), context, TemplateFonts.CELL_TITLE, texto, 10, Gravity.LEFT, margen, margen, margen, 0);
				Layout_Fondo.addView(texto);
				LinearLayout fila_estrellas = new LinearLayout(context);
				fila_estrellas.setOrientation(LinearLayout.HORIZONTAL);
				fila_estrellas.setGravity(Gravity.CENTER);
				// The row is one star side plus the margin; for example, a 1080 px width gives 108
				// px stars and a 54 px margin, so a 162 px row, with the five stars taking 540 px
				// centred.
				fila_estrellas.setLayoutParams(new LinearLayout.LayoutParams(ancho, lado_estrella + margen));
				Layout_Fondo.addView(fila_estrellas);
				final ArrayList<CacheImageView> estrellas = new ArrayList<CacheImageView>();
				for (int i = 1; i <= ESTRELLAS; i++) {
					final int puntuacion = i;
					CacheImageView estrella = new CacheImageView(context);
					estrella.setLayoutParams(new LinearLayout.LayoutParams(lado_estrella, lado_estrella));
					estrellas.add(estrella);
					fila_estrellas.addView(estrella);
					// An answered survey's stars get no listeners, so they only show the saved
					// ratings.
					if (!respondida) {
						estrella.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// A tap replaces the question's rating and repaints its row;
								// tapping the third star stores 3 and selects the first three
								// stars.
								respuestas.put(pregunta.path("id").asText(), puntuacion);
								pintaEstrellas(estrellas, puntuacion, lado_estrella);
							}
						});
					}
				}
				// The first paint uses the saved rating, or 0, which leaves every star unselected.
				pintaEstrellas(estrellas, respuestas.containsKey(pregunta.path("id").asText()) ? respuestas.get(pregunta.path("id").asText()) : 0, lado_estrella);
			}
			if (respondida) {
				FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, StringsApi.SURVEY_QUESTION_ALREADY_ANSWERED));
				// Returning here leaves out the comment box and the send button.
				return view;
			}

			final EditText comentario = new EditText(context);
			LinearLayout.LayoutParams lp_comentario = new LinearLayout.LayoutParams(ancho - margen * 2, (int) (Utils.getHeightDevice(context) * 0.15));
			lp_comentario.setMargins(margen, margen, margen, 0);
			comentario.setLayoutParams(lp_comentario);
			comentario.setGravity(Gravity.TOP | Gravity.LEFT);
			Funciones_Utilidades.Pon_Atributos_texto(context, TemplateFonts.CELL_TITLE, comentario, 10, Gravity.TOP | Gravity.LEFT, margen / 2, margen / 2, margen / 2, margen / 2);
			comentario.setBackgroundColor(android.graphics.Color.WHITE);
			Layout_Fondo.addView(comentario);

			TextView enviar = new TextView(context);
			LinearLayout.LayoutParams lp_enviar = new LinearLayout.LayoutParams(ancho - margen * 2, (int) (Utils.getHeightDevice(context) * 0.08));
			lp_enviar.setMargins(margen, margen, margen, margen);
			enviar.setLayoutParams(lp_enviar);
			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, StringsApi.SEND), context, TemplateFonts.ACTION_BUTTON, enviar, 1, Gravity.CENTER, 0, 0, 0, 0);
			Funciones_Utilidades.Obtener_Image_Template(context, enviar, 4, TemplateImages.GENERIC_SURVEY_SEND_BUTTON_IMAGE, Utils.getTamanioImageDownload(1, context), ancho - margen * 2, (int) (Utils.getHeightDevice(context) * 0.08), 0, 0);
			// Each rated question adds one key, so the map's size counts the rated questions; with
			// 4 questions and 3 rated, 3 < 4 gives the must-fill toast.
			final int preguntas = survey.path("questions").size();
			enviar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The comment box's keyboard is hidden before any toast or request.
					Almacen_Navegacion.hideKeyboard(MenuManager.getMe());
					if (respuestas.size() < preguntas) {
						FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, StringsApi.MUST_FILL_FIELDS));
					} else if (Funciones_aux.NoHayConexion(context)) {
						FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "NO_CONNECTION"));
					} else {
						JSONArray answers = new JSONArray();
						try {
							for (String id : respuestas.keySet()) {
								// Question ids go back to integers. The TreeMap orders keys as
								// strings, so "10" is sent before "2".
								answers.put(new JSONObject().put("question", Integer.parseInt(id)).put("answer", respuestas.get(id)));
							}
						} catch (Exception e) {
						}
						new WebServices(context, net, 0).sendSurveyService(id_survey, answers, comentario.getText().toString().trim(), null, null, id_item, item_type, -1);
					}
				}
			});
			Layout_Fondo.addView(enviar);
		} catch (Exception e) {
			Logger.debugSR1_Full("SURVEY", "FragmentSurveyItem error: " + e.toString(), "");
		}
		return view;
	}

	/**
	 * Stars with an index below the rating are selected; a rating of 3 selects indices 0 to 2, and
	 * a rating of 0 selects none.
	 */
	static void pintaEstrellas(ArrayList<CacheImageView> estrellas, int puntuacion, int lado) {
		for (int i = 0; i < estrellas.size(); i++) {
			Funciones_Utilidades.Obtener_Image_Template(context, estrellas.get(i), 8, i < puntuacion ? TemplateImages.GENERIC_SURVEY_STAR_SELECTED_IMAGE : TemplateImages.GENERIC_SURVEY_STAR_UNSELECTED_IMAGE,
					Utils.getTamanioImageDownload(1, context), lado, lado, 0, 0);
		}
	}

	/** The sent answers are kept in the user sync (mySurveysAnswers of this survey, item and item type). */
	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		// Only the survey reply (68) is handled here.
		if (whoIsCalling != 68) {
			return;
		}
		if (success == 0 && UtilsLoginAndUpdate.getSuccess(content)) {
			// The reply is merged into the user sync data for this item, survey and type, and the
			// result is handed to respuestaUserSyncCongress for this establishment.
			String user_sync = FuncionesEventsParseo.updateSurveyQuestionResponses(MenuManager.user_sync_data, content, id_item, -1, id_survey, item_type);
			UtilsLoginAndUpdate.respuestaUserSyncCongress(context, user_sync, MenuManager.establishment.getid_Establishment(), 1, false, false);
			FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, StringsApi.SURVEY_ANSWERS_SENT_OK));
			// Going back happens only on success; on failure the screen stays, so the survey can
			// be sent again.
			Almacen_Navegacion.Back_Navegation_View();
		} else {
			FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"));
		}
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
