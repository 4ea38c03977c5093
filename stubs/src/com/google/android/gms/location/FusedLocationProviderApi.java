package com.google.android.gms.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Play services' fused location provider: it hands on to Android's LocationManager,
 * whose GPS provider gives the updates.
 */
public class FusedLocationProviderApi {

    FusedLocationProviderApi() {}

    public Location getLastLocation(GoogleApiClient client) {
        return LocationServices.getLastKnownLocation(client.getContext());
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        LocationManager manager = (LocationManager) client.getContext().getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.LocationListener updates = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }
        };
        client.addLocationListener(updates);
        // Only GPS and the interval are used here, whereas Play services' fused provider also
        // weighs the priority and fastest interval and mixes network sources.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0, updates, Looper.getMainLooper());
    }
}
