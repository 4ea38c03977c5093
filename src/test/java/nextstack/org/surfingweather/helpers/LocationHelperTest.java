/*
 * Tests LocationHelper through its single shared instance, so each test sets its own listener
 * first. The first test checks that a fix reaches the listener and can be saved only once one has
 * arrived; the second checks that asking for updates twice leaves a single registration.
 */
package nextstack.org.surfingweather.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import nextstack.org.surfingweather.Robo;

public class LocationHelperTest extends Robo {

    @Test
    public void aFixIsKeptToldAndSavedOnlyOnceKnown() {
        Application context = RuntimeEnvironment.getApplication();
        LocationHelper helper = LocationHelper.getInstance();
        List<LatLng> heard = new ArrayList<>();
        helper.setLocationChangedListener(heard::add);
        // With no fix yet, save has nothing to store, so both saved getters return null.
        helper.save(context);
        assertNull(helper.getSavedLatLng(context));
        assertNull(helper.getSavedLocation(context));

        Location fix = new Location("gps");
        fix.setLatitude(43.4);
        fix.setLongitude(-2.7);
        helper.onLocationChanged(fix);
        helper.save(context);
        // The listener hears the fix as a LatLng built from its latitude and longitude.
        assertEquals(new LatLng(43.4, -2.7), heard.get(0));
        assertEquals(new LatLng(43.4, -2.7), helper.getSavedLatLng(context));
        assertEquals(-2.7, helper.getSavedLocation(context).getLongitude(), 0);
    }

    @Test
    public void aNewRequestEndsTheUpdatesOfTheEarlierOne() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationHelper helper = LocationHelper.getInstance();
        List<LatLng> heard = new ArrayList<>();
        helper.setLocationChangedListener(heard::add);
        helper.requestLocationUpdates(context);
        idleFor(0);
        helper.requestLocationUpdates(context);
        idleFor(0);

        simulateFix(43.4, -2.7);
        idleFor(0);
        // Had the first request's updates stayed registered beside the second's, the one fix would
        // be heard twice.
        assertEquals(1, heard.size());
    }
}
