package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics kit of a remote crash-report service: it reports nothing.
 */
public class Crashlytics {
}
