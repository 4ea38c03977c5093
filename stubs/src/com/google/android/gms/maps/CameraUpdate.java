package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for Google Maps' CameraUpdate: a move to a point at a zoom, or to fit bounds.
 */
public final class CameraUpdate {

    private static final float MAX_ZOOM = 21;

    private final LatLng mTarget;
    private final float mZoom;
    private final LatLngBounds mBounds;
    private final int mPadding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        mTarget = target;
        mZoom = zoom;
        mBounds = bounds;
        mPadding = padding;
    }

    /**
     * The camera this update gives on a map of the given size in pixels. Bounds are fitted in Web
     * Mercator, where the world is 256 * 2^zoom pixels wide.
     */
    public CameraPosition resolve(int width, int height) {
        if (mBounds == null) {
            return new CameraPosition(mTarget, mZoom);
        }
        double spanX = (mBounds.northeast.longitude - mBounds.southwest.longitude) / 360;
        double spanY = (mercatorY(mBounds.northeast.latitude) - mercatorY(mBounds.southwest.latitude)) / (2 * Math.PI);
        double zoomX = Math.log(Math.max(1, width - 2 * mPadding) / (256 * spanX)) / Math.log(2);
        double zoomY = Math.log(Math.max(1, height - 2 * mPadding) / (256 * spanY)) / Math.log(2);
        return new CameraPosition(mBounds.getCenter(), (float) Math.max(0, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY))));
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 * Math.log((1 + sin) / (1 - sin));
    }
}
