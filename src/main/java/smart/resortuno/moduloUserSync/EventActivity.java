/*
 * Keeps the activity's values as given and, while constructing, expands its calendar node into
 * EventActivityCalendar entries and its surveys node into EventSurvey objects. Only
 * userQuestionsEnabled can be changed later, through its setter.
 */
package smart.resortuno.moduloUserSync;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

/**
 * One activity of an event: its place, speakers (each kept as the JSON text of the speaker entry,
 * which carries an "id"), surveys and the calendar entries built from its calendar node. The ts,
 * hotel and image arguments are taken in the order callers pass them and not kept, as nothing reads
 * them.
 */
public class EventActivity {

    private int id;
    private int congress;
    private String name;
    private String description;
    private ArrayList<String> speakers;
    private int place;
    private double latitude;
    private double longitude;
    private int moduloPlace;
    private String namePlace;
    private int pdfAttachment;
    private boolean userQuestionsEnabled;
    private ArrayList<EventActivityCalendar> eventCalendarActivity = new ArrayList<EventActivityCalendar>();
    private ArrayList<EventSurvey> surveys = new ArrayList<EventSurvey>();

    public EventActivity(JsonNode calendar, Context context, int id, int congress, String name, String description,
                         ArrayList<String> speakers, String ts, int place, double latitude, double longitude,
                         int moduloPlace, String namePlace, int hotelId, int hotelLevel, int pdfAttachment,
                         ArrayList<Integer> images, boolean userQuestionsEnabled, JsonNode surveys) {
        this.id = id;
        this.congress = congress;
        this.name = name;
        this.description = description;
        // A null speaker list is replaced by an empty one, so getSpeakers never returns null.
        this.speakers = speakers != null ? speakers : new ArrayList<String>();
        this.place = place;
        this.latitude = latitude;
        this.longitude = longitude;
        this.moduloPlace = moduloPlace;
        this.namePlace = namePlace;
        this.pdfAttachment = pdfAttachment;
        this.userQuestionsEnabled = userQuestionsEnabled;
        // The null checks cover direct callers; Event passes path results, which are never null
        // and iterate as empty when the key is absent.
        if (calendar != null) {
            for (JsonNode entry : calendar) {
                // Each entry receives copies of the id, name, place data and userQuestionsEnabled
                // as they are now, so a later setUserQuestionsEnabled call does not reach calendar
                // entries already built.
                eventCalendarActivity.add(new EventActivityCalendar(entry, id, name, place, moduloPlace, namePlace, userQuestionsEnabled));
            }
        }
        if (surveys != null) {
            for (JsonNode survey : surveys) {
                // The this. prefix is required because the parameter named surveys is the JSON
                // node; each EventSurvey is tied to both the event (congress) and this activity's
                // id.
                this.surveys.add(new EventSurvey(survey, congress, id, context));
            }
        }
    }

    public int getid() {
        return id;
    }

    public int getcongress() {
        return congress;
    }

    public String getname() {
        return name;
    }

    public String getdescription() {
        return description;
    }

    public ArrayList<String> getSpeakers() {
        return speakers;
    }

    public int getplace() {
        return place;
    }

    public double getlatitude() {
        return latitude;
    }

    public double getlongitude() {
        return longitude;
    }

    public int getModuloPlace() {
        return moduloPlace;
    }

    public String getNamePlace() {
        return namePlace;
    }

    public int getpdfAttachment() {
        return pdfAttachment;
    }

    public boolean getUserQuestionsEnabled() {
        return userQuestionsEnabled;
    }

    /**
     * Changes only this object's flag, not the copies held by its calendar entries.
     */
    public void setUserQuestionsEnabled(boolean userQuestionsEnabled) {
        this.userQuestionsEnabled = userQuestionsEnabled;
    }

    /**
     * Returns the live list built in the constructor.
     */
    public ArrayList<EventActivityCalendar> getEventCalendarActivity() {
        return eventCalendarActivity;
    }

    public ArrayList<EventSurvey> getSurveys() {
        return surveys;
    }
}
