package smart.resortuno.push;

/**
 * Names of the push intent extras that Gestion_Push reads: the alert text (the push's "message")
 * and the notification id.
 */
public class PushManager {

	public static final String EXTRA_ALERT = "message";
	public static final String EXTRA_NOTIFICATION_ID = "notificationId";
}
