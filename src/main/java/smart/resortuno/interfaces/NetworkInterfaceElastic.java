package smart.resortuno.interfaces;

/**
 * Kept apart from NetworkInterface, so one class can take both replies, as inicio does.
 */
public interface NetworkInterfaceElastic {
    /**
     * Delivers the response of an Elasticsearch request.
     */
    void onResponseElastic(int success, String content, int whoIsCalling);
}
