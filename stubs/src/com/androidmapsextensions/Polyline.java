package com.androidmapsextensions;

/**
 * Stand-in for android-maps-extensions' Polyline: a line kept on the stand-in map until removed.
 */
public class Polyline {

    private final GoogleMap mMap;
    private final PolylineOptions mOptions;

    Polyline(GoogleMap map, PolylineOptions options) {
        mMap = map;
        mOptions = options;
    }

    public void remove() {
        mMap.removePolyline(this);
    }
}
