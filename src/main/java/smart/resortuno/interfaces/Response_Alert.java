package smart.resortuno.interfaces;

/**
 * identificador tells apart alerts that share one listener.
 */
public interface Response_Alert {
    /**
     * Receives the answer of an alert: the alert's identifier, the option chosen and its info.
     */
    void onResponse_alert(String identificador, int option, String info);
}
