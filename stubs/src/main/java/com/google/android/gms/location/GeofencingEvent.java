// Stand-in for Google Play services' com.google.android.gms.location.GeofencingEvent: reads the
// transition that LocationServices.GeofencingApi put in the intent it fired.
package com.google.android.gms.location;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class GeofencingEvent {
    static final String EXTRA_TRANSITION = "com.google.android.gms.location.EXTRA_TRANSITION";
    static final String EXTRA_REQUEST_IDS = "com.google.android.gms.location.EXTRA_REQUEST_IDS";

    private final int transition;
    private final List<String> requestIds;

    private GeofencingEvent(int transition, List<String> requestIds) {
        this.transition = transition;
        this.requestIds = requestIds;
    }

    public static GeofencingEvent fromIntent(Intent intent) {
        ArrayList<String> ids = intent.getStringArrayListExtra(EXTRA_REQUEST_IDS);
        return new GeofencingEvent(intent.getIntExtra(EXTRA_TRANSITION, -1),
                ids != null ? ids : new ArrayList<String>());
    }

    public boolean hasError() {
        return transition == -1;
    }

    public int getGeofenceTransition() {
        return transition;
    }

    /** The fences that this transition is about (each carries its request id). */
    public List<Geofence> getTriggeringGeofences() {
        List<Geofence> fences = new ArrayList<Geofence>();
        for (String id : requestIds) {
            // The rebuilt fences carry only their request id; their region and transition types
            // stay zero.
            fences.add(new Geofence.Builder().setRequestId(id).setExpirationDuration(Geofence.NEVER_EXPIRE).build());
        }
        return fences;
    }
}
