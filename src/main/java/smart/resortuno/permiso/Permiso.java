package smart.resortuno.permiso;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

import smart.resortuno.lib.Logger;

/**
 * Asks for runtime permissions through the activity given in setActivity and hands the outcome to
 * the caller's IOnPermissionResult. The activity forwards its onRequestPermissionsResult here.
 */
public class Permiso {

	private static Permiso instance;
	private Activity activity;
	private int nextRequestCode = 100;
	private HashMap<Integer, PendingRequest> pendientes = new HashMap<Integer, PendingRequest>();

	public static Permiso getInstance() {
		if (instance == null) {
			instance = new Permiso();
		}
		return instance;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Permissions already granted are answered at once. When the system wants a rationale for any
	 * of the others, the callback is asked for it first and the request goes out once the
	 * rationale is provided.
	 */
	public void requestPermissions(final IOnPermissionResult callback, String... permissions) {
		final ResultSet resultSet = new ResultSet(permissions);
		final ArrayList<String> pedir = new ArrayList<String>();
		ArrayList<String> razonar = new ArrayList<String>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
				resultSet.grantPermission(permission);
			} else {
				pedir.add(permission);
				if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
					razonar.add(permission);
				}
			}
		}
		if (pedir.isEmpty()) {
			callback.onPermissionResult(resultSet);
		} else if (!razonar.isEmpty()) {
			callback.onRationaleRequested(new IOnRationaleProvided() {
				@Override
				public void onRationaleProvided() {
					makeRequest(callback, resultSet, pedir);
				}
			}, razonar.toArray(new String[razonar.size()]));
		} else {
			makeRequest(callback, resultSet, pedir);
		}
	}

	private void makeRequest(IOnPermissionResult callback, ResultSet resultSet, ArrayList<String> pedir) {
		int requestCode = nextRequestCode++;
		pendientes.put(requestCode, new PendingRequest(callback, resultSet));
		Logger.debugSR1_Full("PERMISO", "requestPermissions code: " + requestCode + " " + pedir, "");
		ActivityCompat.requestPermissions(activity, pedir.toArray(new String[pedir.size()]), requestCode);
	}

	/**
	 * Called from the activity's onRequestPermissionsResult; request codes that Permiso did not
	 * issue are ignored.
	 */
	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
		PendingRequest pending = pendientes.remove(requestCode);
		if (pending == null) {
			return;
		}
		for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
			if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
				pending.resultSet.grantPermission(permissions[i]);
			}
		}
		pending.callback.onPermissionResult(pending.resultSet);
	}

	/**
	 * Shows the rationale in a dialog; the permission request goes on when the dialog is closed.
	 * A null button text shows the system's OK.
	 */
	public void showRationaleInDialog(String title, String message, String buttonText, final IOnRationaleProvided callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(message);
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};
		if (buttonText == null) {
			builder.setPositiveButton(android.R.string.ok, listener);
		} else {
			builder.setPositiveButton(buttonText, listener);
		}
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				callback.onRationaleProvided();
			}
		});
		builder.show();
	}

	private static class PendingRequest {
		final IOnPermissionResult callback;
		final ResultSet resultSet;

		PendingRequest(IOnPermissionResult callback, ResultSet resultSet) {
			this.callback = callback;
			this.resultSet = resultSet;
		}
	}

	/**
	 * Whether each asked permission was granted.
	 */
	public static class ResultSet {

		private TreeMap<String, Boolean> resultados = new TreeMap<String, Boolean>();

		ResultSet(String... permissions) {
			for (String permission : permissions) {
				resultados.put(permission, Boolean.FALSE);
			}
		}

		void grantPermission(String permission) {
			resultados.put(permission, Boolean.TRUE);
		}

		public boolean isPermissionGranted(String permission) {
			Boolean granted = resultados.get(permission);
			return granted != null && granted;
		}
	}

	public interface IOnPermissionResult {

		void onPermissionResult(ResultSet resultSet);

		void onRationaleRequested(IOnRationaleProvided callback, String... permissions);
	}

	public interface IOnRationaleProvided {

		void onRationaleProvided();
	}
}
