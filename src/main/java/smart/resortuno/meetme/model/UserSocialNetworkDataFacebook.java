package smart.resortuno.meetme.model;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The Facebook data of a linked network: name and picture URL.
 */
public class UserSocialNetworkDataFacebook {

    private String name;
    private String picture;

    public UserSocialNetworkDataFacebook(JsonNode data) {
        // Either field is null when it is absent or not text.
        name = data.path("name").textValue();
        picture = data.path("picture").textValue();
    }

    public String getNameSocialData() {
        return name;
    }

    public String getPictureSocialData() {
        return picture;
    }
}
