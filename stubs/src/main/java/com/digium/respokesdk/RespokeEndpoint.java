// A small working replacement of the Respoke Android SDK's com.digium.respokesdk.RespokeEndpoint
// (a cloud chat service that no registry serves): a remote party of the client's session. Setting
// its listener asks the chat host for its presence ("available" or "unavailable") within the
// client's session (its token) and tells the listener; a message sent to it is delivered to the
// chat host, which keeps it in the conversation's history. See RespokeClient.
package com.digium.respokesdk;

import org.json.JSONObject;

public class RespokeEndpoint {

    public interface Listener {
        void onPresence(Object presence, RespokeEndpoint sender);
    }

    /** The outcome of a send. */
    public interface TaskCompletionListener {
        void onSuccess();
        void onError(String errorMessage);
    }

    private final RespokeClient client;
    private final String endpointID;
    public Object presence = "unavailable";
    private Listener listener;

    RespokeEndpoint(RespokeClient client, String endpointID) {
        this.client = client;
        this.endpointID = endpointID;
    }

    public String getEndpointID() {
        return endpointID;
    }

    public void setListener(final Listener listener) {
        this.listener = listener;
        final String token = client.getTokenID();
        new Thread(new Runnable() {
            public void run() {
                JSONObject reply = RespokeClient.call("GET", "/ext-api/presence/" + endpointID + "?tokenId=" + token, null);
                final String estado = reply == null ? "unavailable" : reply.optString("presence", "unavailable");
                RespokeClient.MAIN.post(new Runnable() {
                    public void run() {
                        presence = estado;
                        if (RespokeEndpoint.this.listener != null) {
                            RespokeEndpoint.this.listener.onPresence(presence, RespokeEndpoint.this);
                        }
                    }
                });
            }
        }).start();
    }

    /** Sends a message from the client's endpoint to this one through the chat host. */
    public void sendMessage(final String message, boolean push, boolean ccSelf, final TaskCompletionListener completionListener) {
        final String token = client.getTokenID();
        new Thread(new Runnable() {
            public void run() {
                JSONObject body = new JSONObject();
                JSONObject reply = null;
                try {
                    body.put("tokenId", token).put("to", endpointID).put("message", message);
                    reply = token == null ? null : RespokeClient.call("POST", "/ext-api/messages", body.toString());
                } catch (Exception e) {
                }
                final boolean sent = reply != null;
                RespokeClient.MAIN.post(new Runnable() {
                    public void run() {
                        if (completionListener == null) {
                            return;
                        }
                        if (sent) {
                            completionListener.onSuccess();
                        } else {
                            completionListener.onError("The chat host did not take the message");
                        }
                    }
                });
            }
        }).start();
    }
}
