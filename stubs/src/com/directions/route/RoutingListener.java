package com.directions.route;

import java.util.ArrayList;

/**
 * Stand-in for the directions client's RoutingListener.
 */
public interface RoutingListener {
    void onRoutingFailure(RouteException e);

    void onRoutingStart();

    void onRoutingSuccess(ArrayList<Route> route, int shortestRouteIndex);

    void onRoutingCancelled();
}
