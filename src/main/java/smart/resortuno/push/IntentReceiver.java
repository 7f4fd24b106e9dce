package smart.resortuno.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The push receiver of the manifest (com.google.android.c2dm.intent.RECEIVE): each push Android
 * delivers is handed to Gestion_Push.Redirigir, which shows its notification and routes its tap.
 */
public class IntentReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Gestion_Push.Redirigir(intent, context, context.getApplicationInfo().icon, "", context.getPackageName() + ".inicio", null);
	}
}
