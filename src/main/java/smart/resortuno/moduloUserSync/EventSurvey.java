/*
 * Builds a survey from one JSON node. The congress and activity ids come from the caller rather
 * than the node, and the name is taken from translatableName through FuncionesLanguages.
 */
package smart.resortuno.moduloUserSync;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import smart.resortuno.lib.FuncionesLanguages;

/** A survey of an event activity, from the activity's surveys array. */
public class EventSurvey {

    private int id;
    private int congress;
    private int activity;
    private String name;
    private boolean responsesEnabled;

    public EventSurvey(JsonNode node, int congress, int activity, Context context) {
        this.id = node.path("id").asInt(-1);
        // Stored as passed, so the survey keeps the ids of the activity whose array it was read
        // from.
        this.congress = congress;
        this.activity = activity;
        this.name = FuncionesLanguages.getFiltroLanguage(node, "translatableName", context);
        // Absent, null or unreadable values give false.
        this.responsesEnabled = node.path("responsesEnabled").asBoolean(false);
    }

    public int getid() {
        return id;
    }

    public int getcongress() {
        return congress;
    }

    public int getactivity() {
        return activity;
    }

    public String getName() {
        return name;
    }

    public boolean isResponsesEnabled() {
        return responsesEnabled;
    }
}
