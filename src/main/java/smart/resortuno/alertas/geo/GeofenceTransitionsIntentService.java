/*
 * Turns each geofence transition delivered to this IntentService into a notification.
 * onHandleIntent reads the event from the intent and drops it when it carries an error. For every
 * fence that triggered it, it calls notificaAlerta with the fence's request id. notificaAlerta
 * records that id as the last alert and then posts a notification whose tap starts
 * NotificationsMenu with the inbox extras.
 */
package smart.resortuno.alertas.geo;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import smart.resortuno.fragments.NotificationsMenu;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRedirecciones;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Receives the geofence transitions of the fences MenuManager registers and tells the user that a
 * geo alert is waiting: a notification whose tap opens that alert, as an alert push's does.
 */
public class GeofenceTransitionsIntentService extends IntentService {

	public GeofenceTransitionsIntentService() {
		super("GeofenceTransitionsIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		GeofencingEvent event = GeofencingEvent.fromIntent(intent);
		if (event.hasError()) {
			Logger.debugSR1_Full("GEO_ALERTAS_TAG", "GeofencingEvent con error", "");
			return;
		}
		// One event can carry several fences. Each gets its own notification, because the
		// notification id is derived from the request id.
		for (Geofence geofence : event.getTriggeringGeofences()) {
			Logger.debugSR1_Full("GEO_ALERTAS_TAG", "transicion " + event.getGeofenceTransition() + " en " + geofence.getRequestId(), "");
			notificaAlerta(this, geofence.getRequestId());
		}
	}

	private static void notificaAlerta(Context context, String id) {
		// the fence's alert is the one its tap opens (NotificationsMenu, UtilsRedirecciones.redireccionInbox)
		UtilsRedirecciones.setLastIdAlert(context, id, "");
		Intent notificationIntent = new Intent(context, NotificationsMenu.class);
		notificationIntent.putExtra("inbox", "inbox");
		notificationIntent.putExtra("pulsado", "pulsado");
		// A new action each time stops this Intent from matching, under Intent.filterEquals, one
		// made earlier with the same request code 0. FLAG_UPDATE_CURRENT therefore gives each
		// notification its own PendingIntent.
		notificationIntent.setAction(Long.toString(System.currentTimeMillis()));
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setContentTitle(Utils.getNameComplex())
				.setSmallIcon(context.getApplicationInfo().icon)
				.setContentText(Funciones_Utilidades.Obtener_String_Key(context, "NEW_ALERT"))
				.setAutoCancel(true)
				.setContentIntent(contentIntent);
		NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// With id.hashCode() as the notification id, a fence that fires again replaces its own
		// earlier notification, while different fences normally stack.
		mNM.notify(id.hashCode(), builder.build());
	}
}
