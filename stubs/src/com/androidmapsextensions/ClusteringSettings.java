package com.androidmapsextensions;

/**
 * Stand-in for android-maps-extensions' ClusteringSettings. The stand-in map makes no clusters:
 * every marker stays a single marker.
 */
public class ClusteringSettings {

    public ClusteringSettings addMarkersDynamically(boolean addMarkersDynamically) {
        return this;
    }
}
