package smart.resortuno.stay_free;

/**
 * Keys of values the stay app keeps in shared preferences.
 */
public class Constants_Stay {

    /** Shared key set to "1" once the stay app has been opened in MenuManager. */
    public static final String SHAREPREFERENCES_INICIAL_APP = "SHAREPREFERENCES_INICIAL_APP";
}
