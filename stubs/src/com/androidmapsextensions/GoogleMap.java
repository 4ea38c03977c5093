package com.androidmapsextensions;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for android-maps-extensions' GoogleMap, whose renderer needs Play services on a device.
 * It draws nothing: it keeps the markers and polylines it is given, its camera and its click
 * listeners, and takes the user's location from the device's LocationManager.
 */
public class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final View mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    private CameraPosition mCameraPosition = new CameraPosition(new LatLng(0, 0), 2);
    private boolean mMyLocationEnabled;
    private OnMapClickListener mOnMapClickListener;
    private OnMarkerClickListener mOnMarkerClickListener;

    GoogleMap(View view) {
        mView = view;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setClustering(ClusteringSettings clusteringSettings) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    /**
     * The device's newest known location while the my-location layer is on, else null.
     */
    public Location getMyLocation() {
        return mMyLocationEnabled ? LocationServices.getLastKnownLocation(mView.getContext()) : null;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(mMarkers);
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this);
        mPolylines.add(polyline);
        return polyline;
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(mPolylines);
    }

    void removePolyline(Polyline polyline) {
        mPolylines.remove(polyline);
    }

    public void clear() {
        mMarkers.clear();
        mPolylines.clear();
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    /**
     * Moves the camera at once; the callback hears onFinish on the main looper, as after an
     * animation.
     */
    public void animateCamera(CameraUpdate update, final CancelableCallback callback) {
        mCameraPosition = update.resolve(mView.getWidth(), mView.getHeight());
        if (callback != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFinish();
                }
            });
        }
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    /**
     * What a tap on the marker does: the listener hears it, and unless it consumes the tap the
     * camera centres on the marker.
     */
    public void clickMarker(Marker marker) {
        if (mOnMarkerClickListener == null || !mOnMarkerClickListener.onMarkerClick(marker)) {
            mCameraPosition = new CameraPosition(marker.getPosition(), mCameraPosition.zoom);
        }
    }

    /**
     * What a tap on the map away from the markers does.
     */
    public void clickMap(LatLng position) {
        if (mOnMapClickListener != null) {
            mOnMapClickListener.onMapClick(position);
        }
    }
}
