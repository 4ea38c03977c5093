package com.google.android.gms.common.api;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' GoogleApiClient, which needs Play services on a device. The stand-in
 * works over Android's own services, so it always connects: connect() reports onConnected on the
 * main looper, unless disconnect() came first. disconnect() ends the location updates asked for
 * through this client.
 */
public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context mContext;
    private final List<ConnectionCallbacks> mCallbacks;
    private final List<LocationListener> mLocationListeners = new ArrayList<>();
    private boolean mConnecting;
    private boolean mConnected;

    private GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
        mContext = context.getApplicationContext();
        mCallbacks = callbacks;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public void connect() {
        mConnecting = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!mConnecting) return;
                mConnected = true;
                for (ConnectionCallbacks callback : mCallbacks) {
                    callback.onConnected(null);
                }
            }
        });
    }

    public void disconnect() {
        mConnecting = false;
        mConnected = false;
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        for (LocationListener listener : mLocationListeners) {
            manager.removeUpdates(listener);
        }
        mLocationListeners.clear();
    }

    /** Records updates asked for through this client, so that disconnect() can end them. */
    public void addLocationListener(LocationListener listener) {
        mLocationListeners.add(listener);
    }

    public static final class Builder {

        private final Context mContext;
        private final List<ConnectionCallbacks> mCallbacks = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * The API is ignored here; with Play services the client connects only the APIs added
         * through this call.
         */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            mCallbacks.add(callbacks);
            return this;
        }

        /**
         * The listener is dropped and never called here, unlike Play services, whose client
         * reports a failed connection to it.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(mContext, mCallbacks);
        }
    }
}
