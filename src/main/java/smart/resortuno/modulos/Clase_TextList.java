/*
 * Builds a title and text pair from one JSON row. Both translatable fields are resolved once in
 * the constructor with the given context, and the getters only return those stored strings.
 */
package smart.resortuno.modulos;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import smart.resortuno.lib.FuncionesLanguages;

/** One row of an item's "textList": a title and its text. */
public class Clase_TextList {

    private String title;
    private String text;

    public Clase_TextList(JsonNode node, Context context) {
        title = FuncionesLanguages.getFiltroLanguage(node, "translatableName", context);
        text = FuncionesLanguages.getFiltroLanguage(node, "translatableDescription", context);
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
