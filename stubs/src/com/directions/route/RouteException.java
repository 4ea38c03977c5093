package com.directions.route;

/**
 * Stand-in for the directions client's RouteException: why no route could be made.
 */
public class RouteException extends Exception {

    public RouteException(String message) {
        super(message);
    }
}
