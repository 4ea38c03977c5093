package com.androidmapsextensions;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for android-maps-extensions' PolylineOptions: the points, colour and width of a line,
 * which the stand-in map does not draw.
 */
public class PolylineOptions {

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        return this;
    }
}
