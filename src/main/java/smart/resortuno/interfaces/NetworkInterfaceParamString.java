package smart.resortuno.interfaces;

import java.util.TreeMap;

/**
 * Returning the parameters lets a reply be handled without keeping request state.
 */
public interface NetworkInterfaceParamString {
    /**
     * Delivers a network response together with the parameters the request was made with.
     */
    void onResponseParamString(int success, String content, int whoIsCalling, TreeMap<String, String> param);
}
