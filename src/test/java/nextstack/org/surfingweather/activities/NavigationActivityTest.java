/*
 * Drives the main screen's bottom bar through its five entries. After each selection it checks the
 * fragment shown, the action bar title, and every entry's title and icon against
 * BottomMenuItemsProvider. It also checks the checked text colour. The three expected arrays are
 * indexed alike, so entry i pairs with bar title i, fragment class i and page title i.
 */
package nextstack.org.surfingweather.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.support.design.widget.BottomNavigationView;
import android.view.Menu;

import org.junit.Test;

import nextstack.org.surfingweather.R;
import nextstack.org.surfingweather.Robo;
import nextstack.org.surfingweather.fragments.CountriesFragment;
import nextstack.org.surfingweather.fragments.ExploreFragment;
import nextstack.org.surfingweather.fragments.FavoritesFragment;
import nextstack.org.surfingweather.fragments.MapFragment;
import nextstack.org.surfingweather.fragments.SettingsFragment;
import nextstack.org.surfingweather.helpers.BottomMenuItemsProvider;
import nextstack.org.surfingweather.models.MenuItemWrapper;

public class NavigationActivityTest extends Robo {

    @Test
    public void eachBottomEntryShowsItsScreenTitleAndSelectedIcon() throws Exception {
        NavigationActivity activity = start();
        BottomNavigationView bar = activity.findViewById(R.id.activity_navigation_bottom_bar);
        Menu menu = bar.getMenu();
        String[] titles = {"Explore", "Countries", "Map", "Favorites", "More"};
        Class<?>[] screens = {ExploreFragment.class, CountriesFragment.class, MapFragment.class, FavoritesFragment.class, SettingsFragment.class};
        // Bar titles and page titles differ in wording and case: the "Countries" entry opens a
        // screen titled "countries", and "More" opens one titled "settings".
        String[] pageTitles = {"Explore", "countries", "map", "favorites", "settings"};
        assertEquals(5, menu.size());

        for (int i = 0; i < 5; i++) {
            // Each entry is selected by its own item id, and the pause comes before the shown
            // fragment and the title are read.
            bar.setSelectedItemId(menu.getItem(i).getItemId());
            idleFor(400);
            assertEquals(titles[i], menu.getItem(i).getTitle().toString());
            assertTrue(screens[i].isInstance(shown(activity)));
            assertEquals(pageTitles[i], activity.getSupportActionBar().getTitle().toString());
            for (int j = 0; j < 5; j++) {
                MenuItemWrapper wrapper = BottomMenuItemsProvider.getBottomMenuItems(activity).get(j);
                assertEquals(wrapper.getTitle(), menu.getItem(j).getTitle().toString());
                // Only entry i must show its selected drawable, and the other four show the plain
                // one. Drawables are compared by the resource id they were built from. The message
                // says which of the two was expected.
                assertEquals(j == i ? "selected icon" : "icon", shownIcon(j == i ? wrapper.getIconSelected() : wrapper.getIcon()), shownIcon(menu.getItem(j).getIcon()));
            }
            // The bar's text colour for the checked state must equal the colour of the selected
            // entry's wrapper. The 0 is only the fallback when no state matches.
            assertEquals((int) BottomMenuItemsProvider.getBottomMenuItems(activity).get(i).getColor(),
                    bar.getItemTextColor().getColorForState(new int[]{android.R.attr.state_checked}, 0));
        }
    }

    /**
     * Returns the resource id that Robolectric's shadow records for the drawable, so two drawables
     * built from the same resource compare equal.
     */
    private static int shownIcon(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }
}
