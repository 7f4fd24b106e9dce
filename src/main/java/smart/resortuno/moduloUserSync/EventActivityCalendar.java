/*
 * Holds one dated session of an activity, built from a single calendar entry of JSON plus
 * activity, place and questions values the caller passes in. The constructor reads the entry's id,
 * date and hours, then joins date and start hour to compute a millisecond timestamp. The object is
 * fixed once built, and callers read it only through getters.
 */
package smart.resortuno.moduloUserSync;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One session of an activity: its date and start/end hours from the activity's calendar entry,
 * with the activity's id, name, place and questions flag copied in.
 */
public class EventActivityCalendar {

    private int id;
    private String date;
    private String starts;
    private String ends;
    /**
     * Stays -1 unless the parse at the end of the constructor succeeds, so callers that sort by it
     * see unparsed sessions as the earliest.
     */
    private long ts_starts = -1;
    private int activity;
    private String nameActivity;
    private int place;
    private int moduloPlace;
    private String namePlace;
    private boolean userQuestionsEnabled;

    public EventActivityCalendar(JsonNode entry, int activity, String nameActivity, int place, int moduloPlace,
                                 String namePlace, boolean userQuestionsEnabled) {
        // A missing id, or one that is not numeric, becomes -1; the text fields below become null
        // when absent or not JSON text.
        this.id = entry.path("id").asInt(-1);
        this.date = entry.path("date").textValue();
        this.starts = entry.path("starts").textValue();
        this.ends = entry.path("ends").textValue();
        this.activity = activity;
        this.nameActivity = nameActivity;
        this.place = place;
        this.moduloPlace = moduloPlace;
        this.namePlace = namePlace;
        this.userQuestionsEnabled = userQuestionsEnabled;
        // Start as a timestamp, for sorting sessions; -1 when date or start does not parse.
        try {
            // The pattern needs date and hour joined by one space, as in "yyyy-MM-dd" plus
            // "HH:mm:ss". A null date or start turns into the text "null", which fails to parse
            // and leaves -1. No zone is set, so the device's default zone applies.
            ts_starts = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date + " " + starts).getTime();
        } catch (Exception e) {
        }
    }

    public int getid() {
        return id;
    }

    public String getdate() {
        return date;
    }

    public String getstarts() {
        return starts;
    }

    public String getends() {
        return ends;
    }

    public long getts_starts() {
        return ts_starts;
    }

    public int getactivity() {
        return activity;
    }

    public String getNameActivity() {
        return nameActivity;
    }

    public int getPlace() {
        return place;
    }

    public int getModuloPlace() {
        return moduloPlace;
    }

    public String getNamePlace() {
        return namePlace;
    }

    public boolean getUserQuestionsEnabled() {
        return userQuestionsEnabled;
    }
}
