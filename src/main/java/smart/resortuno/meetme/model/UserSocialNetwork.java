/*
 * Keeps a linked network's type, id and raw data node. The node is wrapped on demand in the data
 * class for one network, and the caller picks the getter that matches getSocialNetwork.
 */
package smart.resortuno.meetme.model;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * One social network linked to a user, as the user nodes list it under "socialNetworks":
 * {socialNetwork: id (ConstantesSocial.ID_SOCIAL_NETWORKS_*), socialId, socialNetworkData: {...}}.
 */
public class UserSocialNetwork {

    private int socialNetwork;
    private String socialId;
    /**
     * The node is kept unparsed; when the key is absent, path gives a missing node, so the
     * wrappers read nulls.
     */
    private JsonNode socialNetworkData;

    public UserSocialNetwork(JsonNode node) {
        socialNetwork = node.path("socialNetwork").asInt();
        socialId = node.path("socialId").asText();
        socialNetworkData = node.path("socialNetworkData");
    }

    public int getSocialNetwork() {
        return socialNetwork;
    }

    /**
     * The context is not used, and each call builds a new wrapper.
     */
    public UserSocialNetworkDataFacebook getSocialNetworkDataFacebook(Context context) {
        return new UserSocialNetworkDataFacebook(socialNetworkData);
    }

    public UserSocialNetworkDataLinkedIn getSocialNetworkDataLinkedin(Context context) {
        // socialId is passed so the LinkedIn wrapper can use it as the id when the data has none.
        return new UserSocialNetworkDataLinkedIn(socialNetworkData, socialId);
    }

    public UserSocialNetworkDataGoogle getSocialGooglePlusData(Context context) {
        return new UserSocialNetworkDataGoogle(socialNetworkData);
    }
}
