/*
 * Keeps a single app-wide location state, filled by a Google Play services fused location client.
 * requestLocationUpdates connects a new client. Once connected, onConnected uses the last known
 * fix, if there is one, and then asks for high-accuracy updates. Each fix overwrites mLat and mLng
 * and is passed to the one registered LocationChangedListener. save copies the current fix into
 * SharedPreferences as strings, and the getSaved methods parse those strings back, so the saved
 * and the live position can differ.
 */
package nextstack.org.surfingweather.helpers;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresPermission;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

public class LocationHelper implements GoogleApiClient.ConnectionCallbacks, LocationListener, GoogleApiClient.OnConnectionFailedListener {

    /**
     * The keys for the last latitude and longitude, both stored in the preferences file named by
     * KEY_LOCATION.
     */
    private static final String KEY_LAST_LAT = "setting_last_lat";
    private static final String KEY_LAST_LNG = "setting_last_lng";
    private static final String KEY_LOCATION = "buoys_user_lat_lng";

    public interface LocationChangedListener {
        void onLocationChanged(LatLng latLng);
    }

    /**
     * The one shared instance, so every screen reads and updates the same coordinates and
     * listener.
     */
    private static LocationHelper sInstance;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private LocationChangedListener mLocationChangedListener;
    /**
     * Both stay null until the first fix, and every getter returns null until both are set.
     */
    @Nullable private Double mLat;
    @Nullable private Double mLng;

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized LocationHelper getInstance() {
        if (sInstance == null) {
            sInstance = new LocationHelper();
        }
        return sInstance;
    }

    private LocationHelper() {
    }

    /**
     * Every call disconnects the previous client, which ends its updates, then builds and connects
     * a new one. Updates begin from onConnected once the connection succeeds.
     */
    public void requestLocationUpdates(Context c) {
        if (mGoogleApiClient != null) mGoogleApiClient.disconnect();
        mGoogleApiClient = new GoogleApiClient.Builder(c)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        mGoogleApiClient.connect();
    }

    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    private void startLocationUpdates() {
        // Asks for updates about every 3000 ms, and accepts them as often as every 1000 ms.
        mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(3000)
                .setFastestInterval(1000);
        // Asks only while connected; an IllegalStateException from the request is printed and
        // otherwise ignored.
        if (mGoogleApiClient.isConnected()) {
            try {
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Writes nothing unless a context and a complete fix are both present; the coordinates are
     * stored as strings through two separate asynchronous apply calls.
     */
    public void save(Context c) {
        if (c != null && mLat != null && mLng != null) {
            c.getSharedPreferences(KEY_LOCATION, Context.MODE_PRIVATE)
                    .edit()
                    .putString(KEY_LAST_LAT, String.valueOf(mLat))
                    .apply();
            c.getSharedPreferences(KEY_LOCATION, Context.MODE_PRIVATE)
                    .edit()
                    .putString(KEY_LAST_LNG, String.valueOf(mLng))
                    .apply();
        }
    }

    @Nullable
    public LatLng getSavedLatLng(Context c) {
        LatLng latLng = null;
        if (c != null) {
            String lat = c.getSharedPreferences(KEY_LOCATION, Context.MODE_PRIVATE)
                    .getString(KEY_LAST_LAT, null);
            String lng = c.getSharedPreferences(KEY_LOCATION, Context.MODE_PRIVATE)
                    .getString(KEY_LAST_LNG, null);
            if (lat != null && lng != null) {
                // Parses the strings that save wrote, and returns a value only when both keys are
                // present.
                latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            }
        }
        return latLng;
    }

    @Nullable
    public Location getSavedLocation(Context c) {
        Location l = null;
        if (c != null) {
            String lat = c.getSharedPreferences(KEY_LOCATION, Context.MODE_PRIVATE)
                    .getString(KEY_LAST_LAT, null);
            String lng = c.getSharedPreferences(KEY_LOCATION, Context.MODE_PRIVATE)
                    .getString(KEY_LAST_LNG, null);
            if (lat != null && lng != null) {
                // The Location gets an empty provider name, because only its coordinates are set.
                l = new Location("");
                l.setLatitude(Double.parseDouble(lat));
                l.setLongitude(Double.parseDouble(lng));
            }
        }
        return l;
    }

    @Nullable
    public LatLng getLatLng() {
        if (mLat != null && mLng != null) {
            return new LatLng(mLat, mLng);
        }
        return null;
    }

    @Nullable
    public Location getLocation() {
        if (mLat != null && mLng != null) {
            Location l = new Location("");
            l.setLatitude(mLat);
            l.setLongitude(mLng);
            return l;
        }
        return null;
    }

    /**
     * Holds one listener; a new call replaces the previous one, and passing null stops
     * notifications.
     */
    public void setLocationChangedListener(LocationChangedListener locationChangedListener) {
        mLocationChangedListener = locationChangedListener;
    }

    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // getLastLocation may return null; a NullPointerException from the call is swallowed,
        // which leaves l null.
        Location l = null;
        try {
            l = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        } catch (NullPointerException ex) {
        }
        if (l != null) {
            mLat = l.getLatitude();
            mLng = l.getLongitude();
            notifyListeners();
        }
        // Updates start whether or not a last known fix was found.
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Each update overwrites the stored fix and notifies the listener right away.
     */
    @Override
    public void onLocationChanged(Location location) {
        mLat = location.getLatitude();
        mLng = location.getLongitude();
        notifyListeners();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Notifies only when a listener is set and both coordinates are known, passing a new LatLng
     * each time.
     */
    private void notifyListeners() {
        if (mLocationChangedListener != null && mLat != null && mLng != null) {
            mLocationChangedListener.onLocationChanged(new LatLng(mLat, mLng));
        }
    }
}
