// A small working replacement of the Respoke Android SDK's com.digium.respokesdk.RespokeClient (a
// cloud chat service that no registry serves), with only the members the app calls. Its cloud is
// the app's chat host (CHAT_HOST; here the server replacement of stubs/server): connect asks it
// which endpoint the session token belongs to, endpoints ask it their presence and send their
// messages there (RespokeEndpoint). Calls run on a background thread; the listeners are told on
// the main thread, as the SDK does. No message arrives through onMessage: the host keeps no
// socket open to push one.
package com.digium.respokesdk;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RespokeClient {
    static final String CHAT_HOST = "http://chat.guestportal.example";
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Map<String, RespokeEndpoint> endpoints = new HashMap<String, RespokeEndpoint>();
    private String endpointID;
    private String tokenID;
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

    /** Opens the session of the token: the host answers the token's endpoint id, or refuses it. */
    public void connect(final String tokenID) {
        new Thread(new Runnable() {
            public void run() {
                JSONObject reply = call("POST", "/ext-api/connect", "{\"tokenId\":" + JSONObject.quote(tokenID) + "}");
                final String endpoint = reply == null ? "" : reply.optString("endpointId");
                MAIN.post(new Runnable() {
                    public void run() {
                        if (endpoint.isEmpty()) {
                            connected = false;
                            if (listener != null) {
                                listener.onDisconnect(RespokeClient.this, false);
                            }
                            return;
                        }
                        RespokeClient.this.tokenID = tokenID;
                        endpointID = endpoint;
                        connected = true;
                        if (listener != null) {
                            listener.onConnect(RespokeClient.this);
                        }
                    }
                });
            }
        }).start();
    }

    public void disconnect() {
        boolean wasConnected = connected;
        connected = false;
        tokenID = null;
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

    String getTokenID() {
        return tokenID;
    }

    /** The known endpoint with this id; a new one is made unless skipCreate is set. */
    public RespokeEndpoint getEndpoint(String endpointIDToFind, boolean skipCreate) {
        RespokeEndpoint endpoint = endpoints.get(endpointIDToFind);
        if (endpoint == null && !skipCreate && endpointIDToFind != null) {
            endpoint = new RespokeEndpoint(this, endpointIDToFind);
            endpoints.put(endpointIDToFind, endpoint);
        }
        return endpoint;
    }

    /** A JSON call to the chat host; null when it fails or does not answer 200. */
    static JSONObject call(String method, String path, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(CHAT_HOST + path).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            if (connection.getResponseCode() != 200) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(bytes.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }
}
