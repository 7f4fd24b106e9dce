package smart.resortuno.imagescache;

import android.os.AsyncTask;

/**
 * Runs image tasks on the shared thread pool (API 11 and later), so they run side by side instead
 * of one after another on the serial default executor.
 */
public class SDK11 {

    public static void executeOnThreadPool(AsyncTask<String, ?, ?> task, String... params) {
        // executeOnExecutor needs API 11; tasks on the pool may finish in any order.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
