package com.google.android.gms.location;

/**
 * Stand-in for Play services' LocationRequest: how often updates are wanted. The stand-in keeps
 * the interval alone.
 */
public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long mInterval;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }

    public LocationRequest setInterval(long millis) {
        mInterval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    long getInterval() {
        return mInterval;
    }
}
