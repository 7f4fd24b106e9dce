/*
 * Builds an event and all its children from one JSON node in a single constructor pass, then
 * serves them through getters and getActivityById. Activities are created here from raw fields and
 * receive this event's id as their congress, while speakers, companies and attendants are built by
 * their own constructors from each entry. Missing arrays leave the matching list empty rather than
 * null.
 */
package smart.resortuno.moduloUserSync;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import smart.resortuno.lib.FuncionesLanguages;

/**
 * One event (congress) of the user, as stored under data.events."<id>" in the user-sync node,
 * with its activities, speakers, sponsor companies and attendants. Absent numbers stay -1.
 */
public class Event {

    private int id;
    private String name;
    private String description;
    private String startDate;
    private String endDate;
    private ArrayList<Integer> images = new ArrayList<Integer>();
    private int place;
    private int moduloPlace;
    private double latitude;
    private double longitude;
    private int hotelId;
    private int hotelLevel;
    private String twitterUrl;
    private String twitterHashtag;
    private ArrayList<EventActivity> activities = new ArrayList<EventActivity>();
    private ArrayList<EventSpeaker> speakers = new ArrayList<EventSpeaker>();
    private ArrayList<EventCompany> companies = new ArrayList<EventCompany>();
    private ArrayList<EventAttendant> attendants = new ArrayList<EventAttendant>();

    public Event(JsonNode node, Context context) {
        // The id is read first because every activity built below is given it as its congress;
        // read after the activity loop, they would all get the field's default 0.
        id = node.path("id").asInt(-1);
        name = FuncionesLanguages.getFiltroLanguage(node, "translatableName", context);
        description = FuncionesLanguages.getFiltroLanguage(node, "translatableDescription", context);
        startDate = node.path("startDate").textValue();
        endDate = node.path("endDate").textValue();
        for (JsonNode photo : node.path("photographs")) {
            images.add(photo.asInt());
        }
        place = node.path("place").asInt(-1);
        moduloPlace = node.path("placeModule").asInt(-1);
        // Absent or non-numeric coordinates are stored as -1.0, as are those of each activity.
        latitude = node.path("latitude").asDouble(-1);
        longitude = node.path("longitude").asDouble(-1);
        hotelId = node.path("hotelId").asInt(-1);
        hotelLevel = node.path("hotelLevel").asInt(-1);
        // textValue leaves these null unless the value is a JSON string.
        twitterUrl = node.path("twitterUrl").textValue();
        twitterHashtag = node.path("twitterHashtag").textValue();
        for (JsonNode activity : node.path("activities")) {
            // Each speaker entry is stored as its JSON text, so an object entry keeps its braces
            // and quotes while a numeric entry becomes plain digits such as "12".
            ArrayList<String> speakers_activity = new ArrayList<String>();
            for (JsonNode speaker : activity.path("speakers")) {
                speakers_activity.add(speaker.toString());
            }
            // calendar and surveys are passed as path results, which are never null; an absent key
            // simply iterates as empty inside EventActivity. The images argument is always null
            // here.
            activities.add(new EventActivity(activity.path("calendar"), context, activity.path("id").asInt(-1), id,
                    FuncionesLanguages.getFiltroLanguage(activity, "translatableName", context),
                    FuncionesLanguages.getFiltroLanguage(activity, "translatableDescription", context),
                    speakers_activity, activity.path("ts").textValue(), activity.path("place").asInt(-1),
                    activity.path("latitude").asDouble(-1), activity.path("longitude").asDouble(-1),
                    activity.path("placeModule").asInt(-1), activity.path("placeName").textValue(),
                    activity.path("hotelId").asInt(-1), activity.path("hotelLevel").asInt(-1),
                    activity.path("pdfAttachment").asInt(-1), null,
                    activity.path("userQuestionsEnabled").asBoolean(false), activity.path("surveys")));
        }
        // Each loop runs over the elements of an array; for an object node Jackson iterates its
        // field values instead.
        for (JsonNode speaker : node.path("speakers")) {
            speakers.add(new EventSpeaker(speaker, context));
        }
        for (JsonNode company : node.path("companies")) {
            companies.add(new EventCompany(company, context));
        }
        for (JsonNode attendant : node.path("attendants")) {
            attendants.add(new EventAttendant(attendant, context));
        }
    }

    /** The activity with this id, or null when the event has none. */
    public EventActivity getActivityById(int id_activity) {
        // A linear scan that returns the first match, so with duplicate ids the later activities
        // are unreachable; asking for -1 finds the first activity whose id was absent.
        for (EventActivity activity : activities) {
            if (activity.getid() == id_activity) {
                return activity;
            }
        }
        return null;
    }

    public int getid() {
        return id;
    }

    public String getname() {
        return name;
    }

    public String getdescription() {
        return description;
    }

    public String getstartDate() {
        return startDate;
    }

    public String getendDate() {
        return endDate;
    }

    public ArrayList<Integer> getimages() {
        return images;
    }

    public int getplace() {
        return place;
    }

    public int getModuloPlace() {
        return moduloPlace;
    }

    public double getlatitude() {
        return latitude;
    }

    public double getlongitude() {
        return longitude;
    }

    public int gethotelId() {
        return hotelId;
    }

    public int gethotelLevel() {
        return hotelLevel;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public String getTwitterHashtag() {
        return twitterHashtag;
    }

    /**
     * Returns the live list, so a caller's changes alter this event.
     */
    public ArrayList<EventActivity> getActivities() {
        return activities;
    }

    public ArrayList<EventSpeaker> getSpeakers() {
        return speakers;
    }

    public ArrayList<EventCompany> getCompanies() {
        return companies;
    }

    public ArrayList<EventAttendant> getAttendants() {
        return attendants;
    }
}
