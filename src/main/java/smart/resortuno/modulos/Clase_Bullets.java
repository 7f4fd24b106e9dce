/*
 * Wraps one bullet text. The constructor resolves the node's translated name once through
 * FuncionesLanguages, and getText returns that stored string.
 */
package smart.resortuno.modulos;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import smart.resortuno.lib.FuncionesLanguages;

/** One bullet of an item's "bulletList". */
public class Clase_Bullets {

    private String text;

    public Clase_Bullets(JsonNode node, Context context) {
        text = FuncionesLanguages.getFiltroLanguage(node, "translatableName", context);
    }

    public String getText() {
        return text;
    }
}
