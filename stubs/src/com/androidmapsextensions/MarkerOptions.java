package com.androidmapsextensions;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for android-maps-extensions' MarkerOptions: what a new marker is made of.
 */
public class MarkerOptions {

    LatLng mPosition;
    String mTitle;
    BitmapDescriptor mIcon;
    Object mData;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions title(String title) {
        mTitle = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions data(Object data) {
        mData = data;
        return this;
    }
}
