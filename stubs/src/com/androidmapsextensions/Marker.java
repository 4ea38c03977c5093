package com.androidmapsextensions;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for android-maps-extensions' Marker: a point on the stand-in map carrying its own data.
 */
public class Marker {

    private final LatLng mPosition;
    private Object mData;

    Marker(MarkerOptions options) {
        mPosition = options.mPosition;
        mData = options.mData;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData() {
        return (T) mData;
    }

    public void setData(Object data) {
        mData = data;
    }

    public boolean isCluster() {
        return false;
    }
}
