/*
 * Drives the map tab with a granted location permission and a simulated fix. It chooses favourites
 * before the map is ready, shows all 44 spots as markers, and opens a marker's info panel. From
 * the panel it stars the spot, filters back to that one favourite, draws a route and opens
 * SpotDetailsActivity. The map is reached through getExtendedMapAsync. Each marker carries its
 * Spot as data, and the test uses that to find a spot by address.
 */
package nextstack.org.surfingweather.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.TextView;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.MapView;
import com.androidmapsextensions.Marker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import nextstack.org.surfingweather.R;
import nextstack.org.surfingweather.Robo;
import nextstack.org.surfingweather.activities.NavigationActivity;
import nextstack.org.surfingweather.activities.SpotDetailsActivity;
import nextstack.org.surfingweather.db.entities.Spot;

public class MapFragmentTest extends Robo {

    @Test
    public void markersFiltersInfoPanelFavouriteAndRoute() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        NavigationActivity activity = start();
        simulateFix(38.72, -9.14);

        ((BottomNavigationView) activity.findViewById(R.id.activity_navigation_bottom_bar)).setSelectedItemId(3);
        // Runs the tab switch now, so the map fragment's buttons exist for findViewById.
        activity.getSupportFragmentManager().executePendingTransactions();
        // Favourites are chosen before the map is ready, and load once it is.
        activity.findViewById(R.id.map_show_favs).performClick();
        // With no favourites yet, the filter answers with a toast and the map gets no markers.
        idleUntil(() -> activity.getString(R.string.message_no_favorites).equals(ShadowToast.getTextOfLatestToast()));
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.fragment_map_map_view)).getExtendedMapAsync(googleMap -> map[0] = googleMap);
        idleUntil(() -> map[0] != null);
        assertEquals(0, map[0].getMarkers().size());

        activity.findViewById(R.id.map_show_all).performClick();
        // All 44 spots become markers, and the Carcavelos marker is found through the Spot it
        // carries.
        idleUntil(() -> map[0].getMarkers().size() == 44);
        Marker carcavelos = null;
        for (Marker marker : map[0].getMarkers()) {
            if (((Spot) marker.getData()).getFullAddress().startsWith("Praia de Carcavelos")) carcavelos = marker;
        }
        // Clicking the marker opens the info panel, which shows the spot's full address.
        map[0].clickMarker(carcavelos);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.group_map_info).getVisibility());
        assertEquals("Praia de Carcavelos, Cascais, Lisboa, Portugal", ((TextView) activity.findViewById(R.id.label_title)).getText().toString());

        // The panel's favourite toggle stores the spot, and the wait polls until one favourite
        // exists.
        activity.findViewById(R.id.action_toggle_favorite).performClick();
        idleUntil(() -> query(() -> db().spotModel().getFavorites()).size() == 1);
        assertEquals("Praia de Carcavelos", query(() -> db().spotModel().getFavorites()).get(0).getBeach());

        activity.findViewById(R.id.map_show_favs).performClick();
        idleUntil(() -> map[0].getMarkers().size() == 1);
        map[0].clickMarker(map[0].getMarkers().get(0));
        // For a spot that is already a favourite, the toggle shows as selected.
        assertTrue(activity.findViewById(R.id.action_toggle_favorite).isSelected());

        activity.findViewById(R.id.action_toggle_route).performClick();
        // The route appears as one polyline.
        idleUntil(() -> map[0].getPolylines().size() == 1);
        // Lisbon to Carcavelos is 17.6 km as the crow flies: 21 minutes at 50 km/h.
        assertEquals("17km", ((TextView) activity.findViewById(R.id.map_label_distance_val)).getText().toString());
        // The labels drop the fraction: 17.6 km shows as 17km, and 17.6 / 50 h = 0.352 h, about
        // 21.1 minutes, shows as 21.
        assertEquals("21 mins", ((TextView) activity.findViewById(R.id.map_label_eta_val)).getText().toString());

        // The details action starts SpotDetailsActivity.
        activity.findViewById(R.id.action_details).performClick();
        assertEquals(SpotDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
