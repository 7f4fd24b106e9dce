// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker: a map pin with its icon and
// whether its info window is shown.
package com.google.android.gms.maps.model;

public class Marker {
    private BitmapDescriptor icon;
    private boolean infoWindowShown;

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
