package smart.resortuno.optimization;

import android.os.AsyncTask;

import smart.resortuno.lib.Utils;

/**
 * Keeps the screens' background tasks in Utils.arrAsyncTask, so that ManagerInterno cancels them
 * (Utils.deleteArrayAsyntac) when the screen is replaced. A task not yet started is started.
 */
public class TaskHelper {

    public static <P, Q, R> AsyncTask<P, Q, R> execute(AsyncTask<P, Q, R> task) {
        // A null task is returned as given and not recorded.
        if (task != null) {
            // A running or finished task is only recorded, because executing an AsyncTask twice
            // throws.
            if (task.getStatus() == AsyncTask.Status.PENDING) {
                task.execute();
            }
            Utils.arrAsyncTask.add(task);
        }
        return task;
    }
}
