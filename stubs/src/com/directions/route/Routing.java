package com.directions.route;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the directions client's Routing request; see AbstractRouting for how the route is
 * made.
 */
public class Routing extends AbstractRouting {

    private Routing(RoutingListener listener, TravelMode travelMode, List<LatLng> waypoints) {
        super(listener, travelMode, waypoints);
    }

    public static class Builder {

        private RoutingListener mListener;
        private TravelMode mTravelMode = TravelMode.DRIVING;
        private List<LatLng> mWaypoints = Arrays.asList();

        /**
         * The stand-in writes no text in a language, so the choice is not kept.
         */
        public Builder language(String language) {
            return this;
        }

        public Builder travelMode(TravelMode travelMode) {
            mTravelMode = travelMode;
            return this;
        }

        public Builder withListener(RoutingListener listener) {
            mListener = listener;
            return this;
        }

        public Builder waypoints(LatLng... points) {
            mWaypoints = Arrays.asList(points);
            return this;
        }

        public Routing build() {
            return new Routing(mListener, mTravelMode, mWaypoints);
        }
    }
}
