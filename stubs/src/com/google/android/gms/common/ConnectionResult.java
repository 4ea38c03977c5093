package com.google.android.gms.common;

/**
 * Stand-in for Play services' ConnectionResult. The stand-in client always connects, so none is
 * ever made.
 */
public class ConnectionResult {
}
