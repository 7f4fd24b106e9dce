// Stand-in for the Respoke Android SDK's com.digium.respokesdk.RespokeEndpoint (a cloud chat
// service that no registry serves): a remote party with its presence. With no cloud behind the
// stand-in, an endpoint stays "unavailable".
package com.digium.respokesdk;

public class RespokeEndpoint {

    public interface Listener {
        void onPresence(Object presence, RespokeEndpoint sender);
    }

    /** The outcome of a send. */
    public interface TaskCompletionListener {
        void onSuccess();
        void onError(String errorMessage);
    }

    private final String endpointID;
    public Object presence = "unavailable";
    private Listener listener;

    public RespokeEndpoint(String endpointID) {
        this.endpointID = endpointID;
    }

    public String getEndpointID() {
        return endpointID;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Sends a message to this endpoint; with no cloud behind it the send always succeeds. */
    public void sendMessage(String message, boolean push, boolean ccSelf, TaskCompletionListener completionListener) {
        if (completionListener != null) {
            completionListener.onSuccess();
        }
    }
}
