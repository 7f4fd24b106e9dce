/*
 * Reads the device position through Google Play services' fused location API, with Android's
 * LocationManager as a fallback, and returns either a Location or a three-way string result.
 * servicesConnected gates each lookup method, and the fused lookups read the static
 * MenuManager.mGoogleApiClient, so they depend on that client having been set up elsewhere. A fix
 * with a zero coordinate is treated as absent, though the exact zero test differs between methods.
 */
package smart.resortuno.location;

import android.app.Dialog;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesGeo;
import smart.resortuno.lib.Logger;
import smart.resortuno.tools.Funciones_aux;

public final class LocationUtilsMain
{
	/**
	 * Public static, so any part of the app can read or change these values, and no
	 * synchronization guards them.
	 */
	public static int contadorlocation = 0;
	public static LocationRequest mLocationRequest;
	public static boolean mUpdatesRequested = false;
	public static boolean mUpdatesRequestedOneTime = false;
	public static Location locationMap = null;
	
    // A fragment to display an error dialog
    public static class ErrorDialogFragment extends DialogFragment 
    {
        /**
         * Supplied through setDialog, and onCreateDialog hands back exactly this object, or null
         * if it was never set.
         */
        private Dialog mDialog;
        // Default constructor. Sets the dialog field to null
        public ErrorDialogFragment() 
        {
            super();
            mDialog = null;
        }
        
        // Set the dialog to display
        public void setDialog(Dialog dialog) 
        {
            mDialog = dialog;
        }
        /**
         * Returns the stored Dialog rather than building one, so whatever setDialog received is
         * what the fragment shows.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) 
        {
            return mDialog;
        }
    }
    
    /**
     * The error fragment is built and given the dialog, and the dialog is shown on screen from this
     * call; 9001 is passed as the request code for the dialog's result.
     */
    public static void showErrorDialog(int errorCode,MenuManager contexto) 
    {
        // Get the error dialog from Google Play services
        Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(errorCode,contexto,
                9001);
        // If Google Play services can provide an error dialog
        if (errorDialog != null) {
            // Create a new DialogFragment in which to show the error dialog
            ErrorDialogFragment errorFragment =	new ErrorDialogFragment();
            // Set the dialog in the DialogFragment
            errorFragment.setDialog(errorDialog);
            // show() is called on the Dialog itself, so it appears over the MenuManager activity
            // passed as contexto.
            errorDialog.show();
        }
    }

    
    /**
     * Returns true only when isGooglePlayServicesAvailable reports ConnectionResult.SUCCESS. Any
     * other code returns false after an error dialog is requested with request code 0.
     */
    public static boolean servicesConnected(MenuManager contexto) 
    {
    	boolean isconected=true;
        // Check that Google Play services is available
        int resultCode =GooglePlayServicesUtil.isGooglePlayServicesAvailable(contexto);
        // If Google Play services is available
        if (ConnectionResult.SUCCESS == resultCode) 
        {
            // Continue
            return isconected;
        // Google Play services was not available for some reason
        } else
        {
        	  // Display an error dialog
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(resultCode, contexto,0);
            if (dialog != null) 
            {
                       ErrorDialogFragment errorFragment =  new ErrorDialogFragment();
                       errorFragment.setDialog(dialog);
            }
        	// False is returned for every non-success code, whether or not a dialog was available.
        	isconected=false;
        	return isconected;
        }
    }
    
    /**
     * Returns "noservice" when Play services is unavailable, when there is no cached fix, or when
     * either coordinate is exactly 0. Otherwise it returns "true" or "false" from
     * Funciones_aux.obtener_posicionRadius applied to the fix. Example: a fix at 40.4, 0.0 gives
     * "noservice", because the && test needs both coordinates to be non-zero.
     */
    public static String getLocation(MenuManager me)
    {
    	String out="noservice";
        if (servicesConnected(me))
        { 
        	// getLastLocation only returns a cached fix and does not request a new one, so it can
        	// be null, for example right after startup.
        	Location currentLocation = LocationServices.FusedLocationApi.getLastLocation(MenuManager.mGoogleApiClient);
        	if (currentLocation == null)
        	{
        		return out;
        	}
        	final double lat = currentLocation.getLatitude();
        	final double longi = currentLocation.getLongitude();
        	if(lat!=0 && longi!=0)
        	{
	        	out=Funciones_aux.obtener_posicionRadius(me,currentLocation)?"true":"false"; 
	        	
        	} 
        	else
        	{
        		out="noservice";
        	}
        }
        return out;
    }
    
    /**
     * Uses the same gate and zero test as getLocation, but the radius check goes to
     * FuncionesGeo.obtener_posicionRadiusGeo with the caller's radio and the reference point
     * lat_point, lon_point.
     */
    public static String getLocationWithOptions(MenuManager me,double radio,double lat_point,double lon_point)
    {
    	String out="noservice";
    	if (servicesConnected(me))
    	{
    		Location currentLocation = LocationServices.FusedLocationApi.getLastLocation(MenuManager.mGoogleApiClient);
    		if (currentLocation == null)
    		{
    			return out;
    		}
    		final double lat = currentLocation.getLatitude();
    		final double longi = currentLocation.getLongitude();
    		if(lat!=0 && longi!=0)
    		{ 
    			out = FuncionesGeo.obtener_posicionRadiusGeo(me, currentLocation, radio, lat_point, lon_point) ? "true"
    					: "false";
    		}
    		else
    		{
    			out="noservice";
    		}
    	}

    	return out;
    }
    
    
    /**
     * Returns a usable Location or null. It tries the fused last location first, catching any
     * exception so that a failing client only leads to the fallback. If that gives null, it asks
     * obtenerLocationGenerica, and the result must then have both coordinates non-zero. Example: a
     * fallback fix at 0.0, 3.7 passes obtenerLocationGenerica but is dropped here, and null is
     * returned.
     */
    public static Location getLocationByClient(MenuManager me) 
    {    
        if (servicesConnected(me))
        { 

        	Location currentLocation =null; 
            // A null client skips the fused lookup, which leaves currentLocation null so the
            // LocationManager fallback runs.
            if (MenuManager.mGoogleApiClient != null)
            { 
                Logger.debugSR1_Basic("POSICION", "updateLocationOneTime "); 
                try
                { 
                     Logger.debugSR1_Basic("POSICION", "mLocationClient es !=null, ini");
                
                	currentLocation = LocationServices.FusedLocationApi.getLastLocation(MenuManager.mGoogleApiClient);
                
                }catch(Exception ee)
                {
                    Logger.debugSR1_Basic("POSICION", "mLocationClient fallo al intentar obtener");
                    ee.printStackTrace();
                } 
            }else
            {
                Logger.debugSR1_Basic("POSICION", "mLocationClient es =null, sigue siendo null");
            }
            
            if (currentLocation == null)
            {
                currentLocation = obtenerLocationGenerica(me);
                Logger.debugSR1_Basic("POSICION", "currentLocation es !=null de metodo generico ");
            } else
            { Logger.debugSR1_Basic("POSICION", "currentLocation es !=null de mLocationClient ");}
          
            try
            {
                if (currentLocation != null)
                { 
                    Logger.debugSR1_Basic("POSICION", "currentLocation es !=null");
                    
                    double lat = currentLocation.getLatitude();
                    double longi = currentLocation.getLongitude();  
                    if(lat!=0 && longi!=0)
                    {
                    	return currentLocation;
                    }
                }else
                {
                    Logger.debugSR1_Basic("POSICION", "currentLocation es null");
                }
            }catch(Exception ee)
            { 
            	ee.printStackTrace();
            } 
            
        }else
        {
            // When Play services is unavailable, no fallback is tried, even though
            // obtenerLocationGenerica does not use Play services.
            Logger.debugSR1_Basic("POSICION", "servicesconnected");
        }
        return null;
    }

    /**
     * Reads cached fixes from LocationManager without starting updates. It first uses the provider
     * chosen by getBestProvider for an empty Criteria; passing false lets disabled providers be
     * chosen too. If that fix is null or at 0,0, it retries with NETWORK_PROVIDER, and it returns
     * null when neither provider has a fix.
     */
    public static Location obtenerLocationGenerica(Context context)
    {
        final LocationManager lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        String bestProvider = lm.getBestProvider(criteria, false);

        Location lastlocation = lm.getLastKnownLocation(bestProvider);
        Log.i("bestProvider",bestProvider+ " ");


// Only the exact point 0,0 is rejected here, because of the ||: a fix at 0.0, 3.7 is returned.
if(lastlocation!=null && (lastlocation.getLatitude()!=0 ||  lastlocation.getLongitude()!=0))
{
		if (lastlocation != null)
		{
		    Log.i("criteria","criteria");
		    return lastlocation;
		}
}
        else
{
// The network provider's cached fix is returned as is, with no zero test.
bestProvider = LocationManager.NETWORK_PROVIDER;
lastlocation = lm.getLastKnownLocation(bestProvider);
if (lastlocation != null && lastlocation != null)
{
Log.i("network","network");
return lastlocation;
}
}

        return null;
    }
}
