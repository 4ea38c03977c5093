package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' UiSettings: the map's own controls, which the stand-in map does not
 * draw; the choices are kept.
 */
public final class UiSettings {

    private boolean mMapToolbarEnabled;
    private boolean mZoomControlsEnabled;

    public void setMapToolbarEnabled(boolean enabled) {
        mMapToolbarEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControlsEnabled = enabled;
    }
}
