/*
 * Builds a speaker from one JSON node. Name, position and company name are read as plain text,
 * while the biography goes through FuncionesLanguages with the Context, so it may differ by app
 * language.
 */
package smart.resortuno.moduloUserSync;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import smart.resortuno.lib.FuncionesLanguages;

/** A speaker of an event, from the event's speakers array. */
public class EventSpeaker {

    private int id;
    private String name;
    private String position;
    private String biography;
    private int companyId;
    private String companyName;
    private ArrayList<Integer> images = new ArrayList<Integer>();

    public EventSpeaker(JsonNode node, Context context) {
        id = node.path("id").asInt(-1);
        name = node.path("name").textValue();
        position = node.path("position").textValue();
        // The helper is passed the node and the key, not the value, unlike the plain textValue
        // reads above.
        biography = FuncionesLanguages.getFiltroLanguage(node, "biography", context);
        // A speaker with no company has id -1, and its companyName is null when that key is
        // absent.
        companyId = node.path("company").asInt(-1);
        companyName = node.path("companyName").textValue();
        // Non-numeric photograph entries become 0, and a missing array leaves the list empty.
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

    public String getPosition() {
        return position;
    }

    public String getBiography() {
        return biography;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public ArrayList<Integer> getimages() {
        return images;
    }
}
