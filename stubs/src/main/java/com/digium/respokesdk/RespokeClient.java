// Stand-in for the Respoke Android SDK's com.digium.respokesdk.RespokeClient (a cloud chat service
// that no registry serves): the app's own endpoint, its connection state and the endpoints it knows.
// Connecting reaches no cloud; it only records the endpoint id and tells the listener. With no
// cloud behind it, no message ever arrives through onMessage.
package com.digium.respokesdk;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RespokeClient {
    private final Map<String, RespokeEndpoint> endpoints = new HashMap<String, RespokeEndpoint>();
    private String endpointID;
    private boolean connected;
    private Listener listener;

    /** Connection events and messages from other endpoints. */
    public interface Listener {
        void onConnect(RespokeClient sender);
        void onDisconnect(RespokeClient sender, boolean reconnecting);
        void onMessage(String message, RespokeEndpoint endpoint, Date timestamp);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void connect(String endpointID) {
        this.endpointID = endpointID;
        connected = true;
        if (listener != null) {
            listener.onConnect(this);
        }
    }

    public void disconnect() {
        boolean wasConnected = connected;
        connected = false;
        if (wasConnected && listener != null) {
            listener.onDisconnect(this, false);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public String getEndpointID() {
        return endpointID;
    }

    /** The known endpoint with this id; a new one is made unless skipCreate is set. */
    public RespokeEndpoint getEndpoint(String endpointIDToFind, boolean skipCreate) {
        RespokeEndpoint endpoint = endpoints.get(endpointIDToFind);
        if (endpoint == null && !skipCreate && endpointIDToFind != null) {
            endpoint = new RespokeEndpoint(endpointIDToFind);
            endpoints.put(endpointIDToFind, endpoint);
        }
        return endpoint;
    }
}
