// Stand-in for Google Play services' com.google.android.gms.location.LocationServices. The fused
// location provider and the geofencing service are done here on Android's LocationManager: fixes
// come from its enabled providers, and a geofence fires its PendingIntent when a location update
// enters (or leaves) it.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocationServices {
    public static final Api API = new Api();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
    public static final GeofencingApi GeofencingApi = new GeofencingApi();

    static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The enabled providers to listen to; the passive one only when there is no other. */
    static List<String> providers(LocationManager lm, boolean withGps) {
        List<String> providers = new ArrayList<String>(lm.getProviders(true));
        // Example: with gps, network and passive enabled and withGps false, only network is left;
        // passive alone is kept.
        if (providers.size() > 1) {
            providers.remove(LocationManager.PASSIVE_PROVIDER);
        }
        if (!withGps && providers.size() > 1) {
            providers.remove(LocationManager.GPS_PROVIDER);
        }
        return providers;
    }

    public static class FusedLocationProviderApi {
        private final Map<LocationListener, android.location.LocationListener> listeners =
                new LinkedHashMap<LocationListener, android.location.LocationListener>();

        /** The newest last known fix of the enabled providers, or null when there is none. */
        public Location getLastLocation(GoogleApiClient client) {
            LocationManager lm = manager(client);
            Location best = null;
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
            return best;
        }

        public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                            final LocationListener listener) {
            LocationManager lm = manager(client);
            List<String> providers = providers(lm, request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY);
            // A listener asked for again replaces its earlier request.
            android.location.LocationListener own = listeners.get(listener);
            if (own == null) {
                own = new android.location.LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        listener.onLocationChanged(location);
                    }
                };
                listeners.put(listener, own);
            } else {
                lm.removeUpdates(own);
            }
            for (String provider : providers) {
                // Updates always arrive on the main looper here, whereas Play services calls back
                // on the calling thread's looper.
                lm.requestLocationUpdates(provider, request.getMinTime(), 0, own, Looper.getMainLooper());
            }
            return new PendingResult<Status>(providers.isEmpty()
                    ? new Status(1000, "No location provider is enabled")
                    : new Status(Status.SUCCESS, "OK"));
        }

        /** Stops the updates that requestLocationUpdates started for this listener. */
        public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            android.location.LocationListener own = listeners.remove(listener);
            if (own != null) {
                manager(client).removeUpdates(own);
            }
            return new PendingResult<Status>(new Status(Status.SUCCESS, "OK"));
        }
    }

    public static class GeofencingApi {
        private final Map<String, Watched> fences = new LinkedHashMap<String, Watched>();
        private Context context;
        private LocationManager listening;

        private static class Watched {
            Geofence fence;
            PendingIntent intent;
            Boolean inside;
            boolean enterAtStart;
        }

        public PendingResult<Status> addGeofences(GoogleApiClient client, GeofencingRequest request,
                                                  PendingIntent pendingIntent) {
            LocationManager lm = manager(client);
            context = client.getContext();
            for (Geofence g : request.geofences) {
                Watched w = new Watched();
                w.fence = g;
                w.intent = pendingIntent;
                w.enterAtStart = (request.initialTrigger & GeofencingRequest.INITIAL_TRIGGER_ENTER) != 0;
                fences.put(g.requestId, w);
            }
            // The fences stay stored even when no provider is enabled and the error status is
            // returned.
            List<String> providers = providers(lm, true);
            if (providers.isEmpty()) {
                return new PendingResult<Status>(new Status(1000, "GEOFENCE_NOT_AVAILABLE"));
            }
            // The listener that drives check is registered once per LocationManager, asking each
            // enabled provider for a fix at most every 1000 ms.
            if (listening != lm) {
                listening = lm;
                for (String provider : providers) {
                    lm.requestLocationUpdates(provider, 1000, 0, new android.location.LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            check(location);
                        }
                    }, Looper.getMainLooper());
                }
            }
            Location last = FusedLocationApi.getLastLocation(client);
            if (last != null) {
                check(last);
            }
            return new PendingResult<Status>(new Status(Status.SUCCESS, "OK"));
        }

        public PendingResult<Status> removeGeofences(GoogleApiClient client, List<String> requestIds) {
            manager(client);
            for (String id : requestIds) {
                fences.remove(id);
            }
            return new PendingResult<Status>(new Status(Status.SUCCESS, "OK"));
        }

        /** Sends each fence's intent when the location crosses its circle. */
        void check(Location location) {
            long now = System.currentTimeMillis();
            for (Watched w : new ArrayList<Watched>(fences.values())) {
                Geofence g = w.fence;
                // An expired fence is dropped only when the next fix arrives.
                if (g.expiresAt >= 0 && now > g.expiresAt) {
                    fences.remove(g.requestId);
                    continue;
                }
                float[] d = new float[1];
                Location.distanceBetween(g.latitude, g.longitude, location.getLatitude(), location.getLongitude(), d);
                boolean inside = d[0] <= g.radius;
                int transition = 0;
                // Only the enter bit of the initial trigger is used, unlike Play services'
                // INITIAL_TRIGGER_EXIT: a first fix outside just records the state and sends no
                // exit.
                if (w.inside == null) {
                    if (inside && w.enterAtStart) {
                        transition = Geofence.GEOFENCE_TRANSITION_ENTER;
                    }
                } else if (inside != w.inside) {
                    transition = inside ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
                }
                w.inside = inside;
                if (transition != 0 && (g.transitionTypes & transition) != 0) {
                    ArrayList<String> ids = new ArrayList<String>();
                    ids.add(g.requestId);
                    Intent fill = new Intent();
                    fill.putExtra(GeofencingEvent.EXTRA_TRANSITION, transition);
                    fill.putStringArrayListExtra(GeofencingEvent.EXTRA_REQUEST_IDS, ids);
                    try {
                        w.intent.send(context, 0, fill);
                    } catch (PendingIntent.CanceledException e) {
                        fences.remove(g.requestId);
                    }
                }
            }
        }
    }
}
