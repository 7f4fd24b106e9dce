package smart.resortuno.interfaces;

/**
 * One listener can serve several requests; implementations branch on whoIsCalling, as inicio does.
 */
public interface NetworkInterface {
    /**
     * Delivers a network response: success is 0 when a reply came, 1 when there was no data and 2
     * on a connection error; content is the body and whoIsCalling the caller's request code.
     */
    void onResponse(int success, String content, int whoIsCalling);
}
