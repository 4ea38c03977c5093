/*
 * On creation, starts location updates through the LocationHelper singleton if fine location
 * permission is already held, and otherwise asks the system for it. The permission result callback
 * starts the same updates once the permission is granted. Subclasses call super.onCreate first, so
 * this runs before their own setup. They set their title through setActivityTitle, which does
 * nothing when the screen has no support action bar.
 */
package nextstack.org.surfingweather.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import nextstack.org.surfingweather.helpers.LocationHelper;

/**
 * Base for the app's screens: sets the action bar title, and asks for the location permission,
 * starting LocationHelper once it is granted.
 */
public abstract class AbstractBaseActivity extends AppCompatActivity {

    /**
     * Request code that links the permission result back to the request made in onCreate.
     */
    private static final int REQUEST_LOCATION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasLocationPermission()) {
            LocationHelper.getInstance().requestLocationUpdates(this);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the live permission rather than reading grantResults, so a denial, or a result
        // array left empty by a cancelled dialog, leaves updates unstarted.
        if (requestCode == REQUEST_LOCATION && hasLocationPermission()) {
            LocationHelper.getInstance().requestLocationUpdates(this);
        }
    }

    public void setActivityTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
