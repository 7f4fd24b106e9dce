/*
 * Turns each Alert of the list into a row by asking View_Tab_Inbox for a freshly built view at
 * every call, so the adapter keeps no view holder and no state of its own.
 */
package smart.resortuno.user.function;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import smart.resortuno.lib.Logger;
import smart.resortuno.moduloUserSync.Alert;
import smart.resortuno.user.view.View_Tab_Inbox;

/**
 * Lists the guest's alerts in the inbox tab; each row is built by View_Tab_Inbox.Obtener_FilaSR1.
 */
public class Class_Adapter_Inbox extends ArrayAdapter<Alert> {

	public Class_Adapter_Inbox(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public void add(Alert object) {
		super.add(object);
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		try {
			// A new row is built on each call from the parent's context, the index and the alert
			// there, so a recycled convertView is replaced, not refilled.
			convertView = View_Tab_Inbox.Obtener_FilaSR1(parent.getContext(), position, getItem(position));
		} catch (Exception error) {
			// On failure the error is only logged, and the convertView passed in is returned as it
			// came, which may be null.
			Logger.debugSR1_Full("NEW_USER", "Class_Adapter_Inbox error: " + error.toString(), "");
		}
		return convertView;
	}
}
