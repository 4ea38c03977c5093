package com.androidmapsextensions;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for android-maps-extensions' MapView. The real one renders Google Maps with Play
 * services on a device; this one is a plain sea-blue view that hands its stand-in GoogleMap to
 * the callback on the main looper.
 */
public class MapView extends FrameLayout {

    private GoogleMap mMap;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#AADAFF"));
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    public void getExtendedMapAsync(final OnMapReadyCallback callback) {
        if (mMap == null) {
            mMap = new GoogleMap(this);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(mMap);
            }
        });
    }
}
