// Stand-in for Google Play services' com.google.android.gms.location.LocationRequest: how often and
// how precisely LocationServices.FusedLocationApi asks Android's LocationManager for updates.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long interval = 3600000;
    private long fastestInterval = 600000;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        this.fastestInterval = millis;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    /** The shortest time between updates that the request allows. */
    public long getMinTime() {
        // Asks updates at the smaller of both; Play services aim at the interval.
        return Math.min(interval, fastestInterval);
    }
}
