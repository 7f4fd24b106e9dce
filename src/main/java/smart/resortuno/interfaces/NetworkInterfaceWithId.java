/*
 * Callback that delivers a response string with an int id, HTTP status code and URL.
 */
package smart.resortuno.interfaces;

public interface NetworkInterfaceWithId {
    void onResponseWithId(int id, String resp, int httpcode, String url);
}
