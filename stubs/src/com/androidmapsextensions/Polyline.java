package com.androidmapsextensions;

/**
 * Stand-in for android-maps-extensions' Polyline: a line kept on the stand-in map until removed.
 */
public class Polyline {

    private final GoogleMap mMap;

    Polyline(GoogleMap map) {
        mMap = map;
    }

    public void remove() {
        mMap.removePolyline(this);
    }
}
