package com.androidmapsextensions;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for android-maps-extensions' MarkerOptions: what a new marker is made of. The
 * stand-in map draws nothing, so it keeps the position and data alone.
 */
public class MarkerOptions {

    LatLng mPosition;
    Object mData;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions data(Object data) {
        mData = data;
        return this;
    }
}
