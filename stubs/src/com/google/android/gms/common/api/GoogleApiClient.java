package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' GoogleApiClient, which needs Play services on a device. The stand-in
 * works over Android's own services, so it always connects: connect() reports onConnected on the
 * main looper.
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
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mConnected = true;
                for (ConnectionCallbacks callback : mCallbacks) {
                    callback.onConnected(null);
                }
            }
        });
    }

    public static final class Builder {

        private final Context mContext;
        private final List<ConnectionCallbacks> mCallbacks = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            mCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(mContext, mCallbacks);
        }
    }
}
