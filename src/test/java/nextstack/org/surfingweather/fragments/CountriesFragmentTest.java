/*
 * Walks the countries tab. It checks the country list in name order, taps into one country's
 * spots, taps from there into SpotDetailsActivity, then goes back to the list. The spots screen
 * reuses the fragment_countries_recycler id, so the countries helper returns whichever list is
 * current. Each wait also requires an adapter before any row is read.
 */
package nextstack.org.surfingweather.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;

import nextstack.org.surfingweather.R;
import nextstack.org.surfingweather.Robo;
import nextstack.org.surfingweather.activities.NavigationActivity;
import nextstack.org.surfingweather.activities.SpotDetailsActivity;
import nextstack.org.surfingweather.adapters.CountrySpotsAdapter;
import nextstack.org.surfingweather.db.entities.Spot;

public class CountriesFragmentTest extends Robo {

    @Test
    public void countriesInOrderThenACountrysSpotsThenBackThenDetails() throws Exception {
        NavigationActivity activity = start();
        ((BottomNavigationView) activity.findViewById(R.id.activity_navigation_bottom_bar)).setSelectedItemId(2);
        idleUntil(() -> shown(activity) instanceof CountriesFragment && countries(activity).getAdapter() != null);
        RecyclerView list = countries(activity);
        String[] names = {"France", "Morocco", "Portugal", "Spain"};
        assertEquals(4, list.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            // Each of the four rows is read from its bound view holder, which exists only for rows
            // that have been laid out.
            assertEquals(names[i], ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_country_label_country)).getText().toString());
        }

        // Row 1 is Morocco.
        tapRow(list, 1, R.id.item_country_layout_wrapper);
        idleUntil(() -> shown(activity) instanceof SpotsFragment && countries(activity).getAdapter() != null);
        CountrySpotsAdapter spots = (CountrySpotsAdapter) countries(activity).getAdapter();
        // Morocco has 10 spots, each checked to carry that country, and the action bar takes the
        // country's name.
        assertEquals(10, spots.getItemCount());
        for (Spot spot : spots.getList()) {
            assertEquals("Morocco", spot.getCountry());
        }
        assertEquals("Morocco", activity.getSupportActionBar().getTitle().toString());

        tapRow(countries(activity), 0, R.id.item_spot_layout_wrapper);
        // The tap starts SpotDetailsActivity with the tapped spot as a serializable extra,
        // compared here by address.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpotDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(spots.getList().get(0).getFullAddress(), ((Spot) details.getSerializableExtra(SpotDetailsActivity.EXTRA_SPOT)).getFullAddress());

        // Going back pops the spots screen, and the title returns to "countries".
        activity.onBackPressed();
        idleUntil(() -> shown(activity) instanceof CountriesFragment);
        assertEquals("countries", activity.getSupportActionBar().getTitle().toString());
    }

    private static RecyclerView countries(NavigationActivity activity) {
        return activity.findViewById(R.id.fragment_countries_recycler);
    }
}
