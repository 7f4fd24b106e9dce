package smart.resortuno.modulos;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import smart.resortuno.lib.FuncionesLanguages;

/** One row of an item's opening hours (its "openingHours" list): a label and the hours it opens. */
public class Clase_OpeningHours {

    private String name;
    private String from;
    private String to;

    public Clase_OpeningHours(JsonNode node, Context context) {
        name = FuncionesLanguages.getFiltroLanguage(node, "translatableName", context);
        // from and to are kept as text; textValue() gives null when the field is missing or not a
        // string, so either may be null.
        from = node.path("from").textValue();
        to = node.path("to").textValue();
    }

    public String getName() {
        return name;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
