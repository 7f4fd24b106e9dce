package smart.resortuno.meetme.model;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The Google+ data of a linked network: nick name, user name and public profile (picture) URL.
 */
public class UserSocialNetworkDataGoogle {

    private String nick_name;
    private String userName;
    private String publicProfileUrl;

    public UserSocialNetworkDataGoogle(JsonNode data) {
        // Each field is null when it is absent or not a string, and also when data is a missing
        // node.
        nick_name = data.path("nick_name").textValue();
        userName = data.path("userName").textValue();
        publicProfileUrl = data.path("publicProfileUrl").textValue();
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getUserName() {
        return userName;
    }

    public String getPublicProfileUrl() {
        return publicProfileUrl;
    }
}
