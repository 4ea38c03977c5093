package com.androidmapsextensions;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for android-maps-extensions' PolylineOptions: the points, colour and width of a line.
 */
public class PolylineOptions {

    final List<LatLng> mPoints = new ArrayList<>();
    int mColor;
    float mWidth;

    public PolylineOptions color(int color) {
        mColor = color;
        return this;
    }

    public PolylineOptions width(float width) {
        mWidth = width;
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            mPoints.add(point);
        }
        return this;
    }
}
