package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for Play services' LocationServices, over Android's LocationManager.
 */
public final class LocationServices {

    public static final Api API = new Api();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {}

    /**
     * The newest last known location among the device's enabled providers, or null.
     */
    public static Location getLastKnownLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // Only a strictly newer time replaces the fix held, so on a tie the provider listed
            // first wins.
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
