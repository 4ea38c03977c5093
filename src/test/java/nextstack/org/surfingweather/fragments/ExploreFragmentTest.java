/*
 * Covers the explore tab in two tests. The first follows paging from the first 40 spots to all 44,
 * then a text search, the alphabetic sort and saving a favourite from a row's star. The second
 * covers the nearest filter. That filter needs a location fix and lists as many spots as the
 * setting under "more" chooses, nearest first, each row showing its distance.
 */
package nextstack.org.surfingweather.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import nextstack.org.surfingweather.R;
import nextstack.org.surfingweather.Robo;
import nextstack.org.surfingweather.activities.NavigationActivity;
import nextstack.org.surfingweather.adapters.ExploreSpotsAdapter;
import nextstack.org.surfingweather.db.entities.Spot;

public class ExploreFragmentTest extends Robo {

    @Test
    public void pagesSearchesSortsAndSavesAFavourite() throws Exception {
        NavigationActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.fragment_explore_recycler);
        ExploreSpotsAdapter adapter = (ExploreSpotsAdapter) list.getAdapter();
        // The first page holds 40 of the 44 spots, starting with the Hossegor one.
        assertEquals(40, adapter.getItemCount());
        assertEquals("La Gravière, Hossegor, Landes, France", adapter.getItem(0).getFullAddress());

        // Reaching row 39 brings in the remaining 4.
        list.scrollToPosition(39);
        idleUntil(() -> adapter.getItemCount() == 44);
        assertEquals("Playa de los Lances, Tarifa, Andalusia, Spain", adapter.getItem(43).getFullAddress());

        EditText search = activity.findViewById(R.id.fragment_explore_input_search);
        search.setText("Peniche");
        // Peniche appears in two addresses, with Supertubos first.
        idleUntil(() -> adapter.getItemCount() == 2);
        assertEquals("Supertubos, Peniche, Leiria, Portugal", adapter.getItem(0).getFullAddress());

        // Both the cleared search and the alphabetic sort reload the list. The wait ends once
        // Anchor Point leads, and the pause comes before the full order is checked.
        search.setText("");
        ((RadioButton) activity.findViewById(R.id.explore_fragment_filter_alphabetic)).setChecked(true);
        idleUntil(() -> adapter.getItem(0).getFullAddress().startsWith("Anchor Point"));
        idleFor(400);
        // Adjacent addresses must be in non-decreasing String order, where compareTo is case
        // sensitive.
        for (int i = 1; i < adapter.getItemCount(); i++) {
            assertTrue(adapter.getItem(i - 1).getFullAddress().compareTo(adapter.getItem(i).getFullAddress()) <= 0);
        }

        // The star on row 0 marks Anchor Point as a favourite, and the wait polls the database
        // until exactly one favourite exists.
        tapRow(list, 0, R.id.item_spot_image_favorite);
        idleUntil(() -> query(() -> db().spotModel().getFavorites()).size() == 1);
        assertEquals("Anchor Point", query(() -> db().spotModel().getFavorites()).get(0).getBeach());
    }

    @Test
    public void nearestNeedsALocationThenListsTheChosenCountNearestFirst() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        NavigationActivity activity = start();
        RadioGroup filters = activity.findViewById(R.id.explore_fragment_radio_group_filter);
        ((RadioButton) activity.findViewById(R.id.explore_fragment_filter_nearest)).performClick();
        assertEquals(activity.getString(R.string.message_no_location), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.explore_fragment_filter_none, filters.getCheckedRadioButtonId());

        simulateFix(39.36, -9.38);
        idleFor(100);

        // A fresh install lists the one nearest spot, as "more" shows.
        RecyclerView first = activity.findViewById(R.id.fragment_explore_recycler);
        ((RadioButton) activity.findViewById(R.id.explore_fragment_filter_nearest)).performClick();
        // With the default setting the list holds one spot, and the settings label shows the count
        // 1.
        idleUntil(() -> first.getAdapter().getItemCount() == 1);
        assertEquals("Supertubos", ((ExploreSpotsAdapter) first.getAdapter()).getItem(0).getBeach());
        BottomNavigationView bar = activity.findViewById(R.id.activity_navigation_bottom_bar);
        // Id 5 is the "more" entry, which holds the settings.
        bar.setSelectedItemId(5);
        idleFor(100);
        assertEquals(activity.getString(R.string.label_settings_nearest) + " 1",
                ((TextView) activity.findViewById(R.id.settings_nearest_label)).getText().toString());

        // Three nearest spots, chosen under "more".
        ((SeekBar) activity.findViewById(R.id.settings_slider_nearest_count)).setProgress(2);
        bar.setSelectedItemId(1);
        idleFor(500);
        RecyclerView list = activity.findViewById(R.id.fragment_explore_recycler);
        ((RadioButton) activity.findViewById(R.id.explore_fragment_filter_nearest)).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        ExploreSpotsAdapter adapter = (ExploreSpotsAdapter) list.getAdapter();
        String[] nearest = {"Supertubos", "Baleal", "Praia do Norte"};
        for (int i = 0; i < 3; i++) {
            assertEquals(nearest[i], adapter.getItem(i).getBeach());
            list.scrollToPosition(i);
            idleFor(0);
            TextView distance = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_spot_label_distance);
            assertEquals(View.VISIBLE, distance.getVisibility());
            // The label shows whole kilometres: the distance in metres is rounded, then integer
            // division by 1000 truncates, so 12678 m gives "12km".
            assertEquals(Math.round(adapter.getItem(i).getDistanceFromUser()) / 1000 + "km", distance.getText().toString());
        }
    }
}
