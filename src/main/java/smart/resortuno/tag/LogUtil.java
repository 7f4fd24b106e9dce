package smart.resortuno.tag;

import android.util.Log;

/**
 * Logging helpers that prepend PREFIX to every message so this package's lines can be filtered
 * together in logcat.
 */
class LogUtil {
    /**
     * Prepended directly with no separator, so "x" is logged as "[kaede]x".
     */
    public static final String PREFIX = "[kaede]";

    /**
     * Send a {@link android.util.Log#VERBOSE} log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void v(String tag, String msg) {
        // Verbose output is emitted only when Constants.DEBUG is true; otherwise the call does
        // nothing.
        if (Constants.DEBUG) {
            Log.v(tag, PREFIX + msg);
        }
    }

    /**
     * Send a {@link android.util.Log#DEBUG} log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void d(String tag, String msg) {
        // Debug output is emitted only when Constants.DEBUG is true, the same as v().
        if (Constants.DEBUG) {
            Log.d(tag, PREFIX + msg);
        }
    }

    /**
     * Send an {@link android.util.Log#INFO} log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void i(String tag, String msg) {
        // Info, warn and error messages are always logged, whatever Constants.DEBUG is.
        Log.i(tag, PREFIX + msg);
    }

    /**
     * Send a {@link android.util.Log#WARN} log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void w(String tag, String msg) {
        Log.w(tag, PREFIX + msg);
    }
    /**
     * Send a {@link android.util.Log#ERROR} log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void e(String tag, String msg) {
        Log.e(tag, PREFIX + msg);
    }

}
