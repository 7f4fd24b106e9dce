/*
 * Callback that receives a signing response as message text, body text, an integer status code and
 * raw bytes.
 */
package smart.resortuno.checkin.Interfaces;

public interface Listener_Sign_Library {
    void onResponseSign(String message, String body, int statusCodeInt, byte[] bytes);
}
