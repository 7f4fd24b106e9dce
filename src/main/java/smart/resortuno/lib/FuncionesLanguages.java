package smart.resortuno.lib;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Iterator;

import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Language;

/**
 * The content language: the one the user picked (SharedPreferences "user", "language_selected"),
 * by default the device's ("language", stored by UtilsIdiomas), the establishment's languages, and
 * the pick of a text out of a translatable node ({"es": "...", "en": "..."}).
 */
public class FuncionesLanguages {

	public static final String KEY_LANGUAGE_SELECTED = "language_selected";

	private static String idioma_seleccionado = null;
	private static ArrayList<String> idiomas_establishment = new ArrayList<String>();

	public static String getLanguageSelectedFromShared(Context context) {
		String idioma = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString(KEY_LANGUAGE_SELECTED, "");
		if (!Utils.checkStr(idioma)) {
			idioma = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString("language", Utils.getLanguagePhone(context));
		}
		idioma_seleccionado = idioma;
		return idioma;
	}

	public static String getSelectedLanguage(Context context) {
		if (!Utils.checkStr(idioma_seleccionado)) {
			return context != null ? getLanguageSelectedFromShared(context) : Utils.getLanguagePhone(context);
		}
		return idioma_seleccionado;
	}

	public static void setSelectedLanguage(Context context, String languageCode) {
		context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).edit().putString(KEY_LANGUAGE_SELECTED, languageCode).commit();
		idioma_seleccionado = languageCode;
	}

	/**
	 * Keeps the establishment's languages ("languages": ["es", "en", ...]). With
	 * ajusta_seleccionado, a selected language the establishment lacks gives way to its first one.
	 */
	public static void getLanguagesFromEstablishment(Establishment establishment, Context context, boolean ajusta_seleccionado) {
		ArrayList<String> idiomas = new ArrayList<String>();
		JsonNode est = establishment.getNodoEstablishment();
		for (JsonNode idioma : (est.has("data") ? est.path("data") : est).path("languages")) {
			idiomas.add(idioma.asText());
		}
		idiomas_establishment = idiomas;
		if (ajusta_seleccionado && idiomas.size() > 0 && !idiomas.contains(idioma_seleccionado)) {
			idioma_seleccionado = idiomas.get(0);
		}
		Logger.debugSR1_Full("languages", "idiomas establishment: " + idiomas + " seleccionado: " + idioma_seleccionado, "");
	}

	public static ArrayList<Language> getLanguagesForCurrentEstablishment() {
		ArrayList<Language> lista = new ArrayList<Language>();
		for (int i = 0; i < idiomas_establishment.size(); i++) {
			lista.add(new Language(idiomas_establishment.get(i)));
		}
		return lista;
	}

	/**
	 * The text of node.key in the selected language; a plain text value as it is; otherwise the
	 * first language that has a text; "" when there is none.
	 */
	public static String getFiltroLanguage(JsonNode node, String key, Context context) {
		JsonNode valor = node.path(key);
		if (valor.isTextual()) {
			return valor.textValue();
		}
		String texto = valor.path(getSelectedLanguage(context)).asText("");
		Iterator<JsonNode> it = valor.elements();
		while (!Utils.checkStr(texto) && it.hasNext()) {
			texto = it.next().asText("");
		}
		return texto;
	}
}
