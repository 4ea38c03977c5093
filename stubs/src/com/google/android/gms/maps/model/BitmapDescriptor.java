package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for Google Maps' BitmapDescriptor: the image a marker is drawn with.
 */
public final class BitmapDescriptor {

    private final Bitmap mBitmap;

    BitmapDescriptor(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
