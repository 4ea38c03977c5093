package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' UiSettings: the map's own controls, which the stand-in map does not
 * draw, so the choices change nothing.
 */
public final class UiSettings {

    public void setMapToolbarEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
