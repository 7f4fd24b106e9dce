/*
 * Turns an integer action code plus a string argument into an Android action. It can open a mail
 * chooser for an address, or, on devices with telephony, ask for the CALL_PHONE permission through
 * Permiso and place the call once it is granted. Only the three-argument overload acts on the
 * code. The other two overloads only log the code or do nothing. The constants are the codes the
 * switch recognises.
 */
package smart.resortuno.elment_interface;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.util.TreeMap;

import smart.resortuno.lib.Logger;
import smart.resortuno.permiso.Permiso;

public  class ActionButtonView {

	public static final int NO_ACTION = -1;
	public static final int SEND_EMAIL = 10;
	public static final int CALL_PHONE = 11;
	public static final int CALL_PHONE_ALERT = 22;
	public static final int ACTION_OPEN_PROPOUSAL = 60;
	public static final int ACTION_INTERNA =80;
	public static final int ACTION_INTERNA_EXTEND =81;

	public static void LoadAction(final int TipoAction){
		Log.d("S3","TipoAction: "+TipoAction);
	}

	public static void LoadAction(final int TipoAction,TreeMap<String, String> info){
	}

	/**
	 * The info argument holds the address or phone number, and a null or empty value makes the
	 * email and call cases do nothing. The context is used both to look up device features and to
	 * start the resulting activities.
	 */
	public static void LoadAction(final int TipoAction,String info, final Context context){

		switch(TipoAction) {
			case NO_ACTION:

				break;

			case SEND_EMAIL:

				if(info==null || info.length()<=0){

				}else{
					String email = info;

					Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO,
							Uri.parse("mailto:" + email));

					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");

					context.startActivity(Intent.createChooser(emailIntent, ""));
				}

				break;
				
			
			case CALL_PHONE:
				
				if(info==null || info.length()<=0){

				}else{

					final String telefono = info;
					
					PackageManager pm = context.getPackageManager();

					// Devices without the telephony feature are skipped, so no call intent is
					// fired where calls cannot be placed.
					if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {

					try {



						// The permission result arrives asynchronously, so the call starts only
						// inside this callback and only if CALL_PHONE was granted, which
						// ACTION_CALL requires because it dials without a confirmation screen.
						Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
							@Override
							public void onPermissionResult(Permiso.ResultSet resultSet) {
								if(resultSet.isPermissionGranted( Manifest.permission.CALL_PHONE)) {
									Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telefono));
									context.startActivity(call);
								}
							}
							@Override
							public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
								Logger.debugSR1_Full("PERMISO","DENTRO ANTES DE PEDIR EL DIALOG","");
								// The callback is passed to the rationale dialog so the permission
								// request can go on after the rationale is shown.
								Permiso.getInstance().showRationaleInDialog("Title", "Message", null, callback);
							}
						}, Manifest.permission.CALL_PHONE);






					}  catch (Exception e) {
						e.printStackTrace();

					}}
					 
				}

				break;

			case CALL_PHONE_ALERT:
				
				if(info==null || info.length()<=0){

				}else{
					PackageManager pm = context.getPackageManager();

					if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {

					}
				}

			default:


				break;
		} 
	}
}
