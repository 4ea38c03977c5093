package com.directions.route;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Stand-in for the directions client's Route: its points, its length in metres and how long it
 * takes, as text.
 */
public class Route {

    private final List<LatLng> mPoints;
    private final int mDistanceValue;
    private final String mDurationText;

    Route(List<LatLng> points, int distanceValue, String durationText) {
        mPoints = points;
        mDistanceValue = distanceValue;
        mDurationText = durationText;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public int getDistanceValue() {
        return mDistanceValue;
    }

    public String getDurationText() {
        return mDurationText;
    }
}
