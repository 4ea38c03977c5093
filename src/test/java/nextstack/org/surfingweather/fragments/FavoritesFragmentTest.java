/*
 * Follows the favourites tab from three stars set on the explore list down to an empty list. It
 * checks the row order and the empty label, and that a row tap opens SpotDetailsActivity. It also
 * checks that two stars tapped in quick succession remove the two rows they belong to. Removing
 * the last favourite must show the empty label and leave no favourite in the database.
 */
package nextstack.org.surfingweather.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import nextstack.org.surfingweather.R;
import nextstack.org.surfingweather.Robo;
import nextstack.org.surfingweather.activities.NavigationActivity;
import nextstack.org.surfingweather.activities.SpotDetailsActivity;
import nextstack.org.surfingweather.adapters.FavoritesAdapter;

public class FavoritesFragmentTest extends Robo {

    @Test
    public void listsTheFavouritesAndRemovesTheOnesTapped() throws Exception {
        NavigationActivity activity = start();
        RecyclerView explore = activity.findViewById(R.id.fragment_explore_recycler);
        // Stars are set on the first three explore rows, and the wait polls the database until all
        // three are stored.
        for (int row = 0; row < 3; row++) tapRow(explore, row, R.id.item_spot_image_favorite);
        idleUntil(() -> query(() -> db().spotModel().getFavorites()).size() == 3);

        ((BottomNavigationView) activity.findViewById(R.id.activity_navigation_bottom_bar)).setSelectedItemId(4);
        idleUntil(() -> favorites(activity).getAdapter() != null);
        FavoritesAdapter adapter = (FavoritesAdapter) favorites(activity).getAdapter();
        assertEquals(3, adapter.getItemCount());
        // Rows keep the explore order, with La Gravière first and La Piste third.
        assertEquals("La Gravière", adapter.getList().get(0).getBeach());
        assertEquals("La Piste", adapter.getList().get(2).getBeach());
        View empty = activity.findViewById(R.id.empty_list_label);
        assertEquals(View.GONE, empty.getVisibility());

        // Tapping row 1 opens the details screen.
        tapRow(favorites(activity), 1, R.id.item_favorite_layout_wrapper);
        assertEquals(SpotDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Two stars tapped before either update is done: each removes its own row.
        View first = favorites(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_favorite_image_favorite);
        // Both stars are found before either click, so the second belongs to the original row 1.
        // Only La Piste, the third, may remain afterwards.
        View second = favorites(activity).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_favorite_image_favorite);
        first.performClick();
        second.performClick();
        idleUntil(() -> adapter.getItemCount() == 1);
        assertEquals("La Piste", adapter.getList().get(0).getBeach());
        assertEquals(1, query(() -> db().spotModel().getFavorites()).size());

        tapRow(favorites(activity), 0, R.id.item_favorite_image_favorite);
        idleUntil(() -> adapter.getItemCount() == 0);
        // The empty label comes back once the last favourite is removed.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, query(() -> db().spotModel().getFavorites()).size());
    }

    private static RecyclerView favorites(NavigationActivity activity) {
        return activity.findViewById(R.id.fragment_favorites_recycler);
    }
}
