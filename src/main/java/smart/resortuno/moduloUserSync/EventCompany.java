/*
 * Builds a sponsor company from one JSON node. The description is chosen through
 * FuncionesLanguages from the translatableDescription key and the Context, while the other text
 * fields are read directly.
 */
package smart.resortuno.moduloUserSync;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import smart.resortuno.lib.FuncionesLanguages;

/** A sponsor company of an event, from the event's companies array. */
public class EventCompany {

    private int id;
    private String name;
    private String description;
    private String website;
    private int logotype;
    private ArrayList<Integer> images = new ArrayList<Integer>();

    public EventCompany(JsonNode node, Context context) {
        id = node.path("id").asInt(-1);
        name = node.path("name").textValue();
        // Gets the whole node and the key rather than the field's value, so the helper can pick
        // among the entry's translations.
        description = FuncionesLanguages.getFiltroLanguage(node, "translatableDescription", context);
        website = node.path("website").textValue();
        // Absent or non-numeric gives -1, the same default as id.
        logotype = node.path("logotype").asInt(-1);
        // Photo ids are appended in array order; a missing array leaves the list empty.
        for (JsonNode photo : node.path("photographs")) {
            images.add(photo.asInt());
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getWebsite() {
        return website;
    }

    public int getLogotype() {
        return logotype;
    }

    public ArrayList<Integer> getimages() {
        return images;
    }
}
