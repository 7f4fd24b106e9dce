package smart.resortuno.push;

import android.os.Bundle;

public interface Interface_Push {
    /**
     * Told of every push that arrives, with its notification id and the push's extras.
     */
    void onResponsePush(int id_notification, Bundle extras);
}
