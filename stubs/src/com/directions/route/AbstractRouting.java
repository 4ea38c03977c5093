package com.directions.route;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the directions client, which asks a remote directions server that can't be had
 * here. It computes the route itself: each leg between two waypoints is followed along the great
 * circle (POINTS_PER_LEG points), the distance is that of the great circle, and the duration is
 * that distance at the travel mode's average speed: driving 50 km/h, transit 30 km/h, biking
 * 15 km/h, walking 5 km/h. The listener hears onRoutingStart, then onRoutingSuccess, or
 * onRoutingFailure when fewer than two waypoints are given, on the main looper.
 */
public abstract class AbstractRouting {

    public enum TravelMode {
        BIKING(15), DRIVING(50), WALKING(5), TRANSIT(30);

        final double mKph;

        TravelMode(double kph) {
            mKph = kph;
        }
    }

    private static final int POINTS_PER_LEG = 20;

    private final RoutingListener mListener;
    private final TravelMode mTravelMode;
    private final List<LatLng> mWaypoints;

    AbstractRouting(RoutingListener listener, TravelMode travelMode, List<LatLng> waypoints) {
        mListener = listener;
        mTravelMode = travelMode;
        mWaypoints = waypoints;
    }

    public void execute() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mListener.onRoutingStart();
                if (mWaypoints.size() < 2) {
                    mListener.onRoutingFailure(new RouteException("A route needs at least two waypoints"));
                    return;
                }
                ArrayList<Route> routes = new ArrayList<>();
                routes.add(makeRoute());
                mListener.onRoutingSuccess(routes, 0);
            }
        });
    }

    private Route makeRoute() {
        List<LatLng> points = new ArrayList<>();
        float[] legLength = new float[1];
        double metres = 0;
        points.add(mWaypoints.get(0));
        for (int i = 1; i < mWaypoints.size(); i++) {
            LatLng from = mWaypoints.get(i - 1);
            LatLng to = mWaypoints.get(i);
            Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, legLength);
            metres += legLength[0];
            for (int step = 1; step <= POINTS_PER_LEG; step++) {
                points.add(interpolate(from, to, (double) step / POINTS_PER_LEG));
            }
        }
        long minutes = Math.round(metres / 1000 / mTravelMode.mKph * 60);
        String duration = minutes < 60
                ? String.format(Locale.US, "%d mins", minutes)
                : String.format(Locale.US, "%d hours %d mins", minutes / 60, minutes % 60);
        return new Route(points, (int) Math.round(metres), duration);
    }

    /**
     * The point at the given fraction of the great circle from one point to another.
     */
    private static LatLng interpolate(LatLng from, LatLng to, double fraction) {
        double lat1 = Math.toRadians(from.latitude), lng1 = Math.toRadians(from.longitude);
        double lat2 = Math.toRadians(to.latitude), lng2 = Math.toRadians(to.longitude);
        double angle = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2)));
        if (angle == 0) {
            return from;
        }
        double a = Math.sin((1 - fraction) * angle) / Math.sin(angle);
        double b = Math.sin(fraction * angle) / Math.sin(angle);
        double x = a * Math.cos(lat1) * Math.cos(lng1) + b * Math.cos(lat2) * Math.cos(lng2);
        double y = a * Math.cos(lat1) * Math.sin(lng1) + b * Math.cos(lat2) * Math.sin(lng2);
        double z = a * Math.sin(lat1) + b * Math.sin(lat2);
        return new LatLng(Math.toDegrees(Math.atan2(z, Math.sqrt(x * x + y * y))), Math.toDegrees(Math.atan2(y, x)));
    }
}
