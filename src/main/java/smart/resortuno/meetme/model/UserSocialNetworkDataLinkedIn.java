package smart.resortuno.meetme.model;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The LinkedIn data of a linked network (the person sent by LinkSocial): id, first and last name,
 * headline and picture URL. The id falls back to the network's socialId.
 */
public class UserSocialNetworkDataLinkedIn {

    private String id;
    private String firstName;
    private String lastName;
    private String headline;
    private String pictureUrl;

    public UserSocialNetworkDataLinkedIn(JsonNode data, String socialId) {
        // An "id" key that is present wins, even when it is not text. Only its absence falls back
        // to socialId.
        id = data.has("id") ? data.path("id").asText() : socialId;
        // The other fields are null when they are absent or not text.
        firstName = data.path("firstName").textValue();
        lastName = data.path("lastName").textValue();
        headline = data.path("headline").textValue();
        pictureUrl = data.path("pictureUrl").textValue();
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getHeadline() {
        return headline;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
