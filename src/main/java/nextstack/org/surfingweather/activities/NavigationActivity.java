/*
 * Builds the bottom bar at creation from the provider's list of MenuItemWrapper entries, storing
 * each created MenuItem back into its wrapper so that select can later swap icons. Picking an
 * entry maps its menu id back to a list index. select then re-marks every wrapper, recolours the
 * label text with the chosen entry's colour, clears the back stack and swaps in a new fragment for
 * that index. Country taps push a SpotsFragment over the current screen in the same container, and
 * spot taps open SpotDetailsActivity with the spot as an extra.
 */
package nextstack.org.surfingweather.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

import nextstack.org.surfingweather.R;
import nextstack.org.surfingweather.db.entities.Country;
import nextstack.org.surfingweather.db.entities.Spot;
import nextstack.org.surfingweather.fragments.CountriesFragment;
import nextstack.org.surfingweather.fragments.ExploreFragment;
import nextstack.org.surfingweather.fragments.FavoritesFragment;
import nextstack.org.surfingweather.fragments.MapFragment;
import nextstack.org.surfingweather.fragments.SettingsFragment;
import nextstack.org.surfingweather.fragments.SpotsFragment;
import nextstack.org.surfingweather.helpers.BottomMenuItemsProvider;
import nextstack.org.surfingweather.models.MenuItemWrapper;

/**
 * Main screen: a bottom bar built from BottomMenuItemsProvider, in its order (explore, countries,
 * map, favorites, more), and the selected entry's screen above it.
 */
public class NavigationActivity extends AbstractBaseActivity implements
        ExploreFragment.OnFragmentInteractionListener,
        CountriesFragment.OnFragmentInteractionListener,
        SpotsFragment.OnFragmentInteractionListener,
        MapFragment.OnFragmentInteractionListener,
        FavoritesFragment.OnFragmentInteractionListener {

    /**
     * Label colour for every entry that is not selected; the selected one takes its wrapper's own
     * colour.
     */
    private static final int INACTIVE_COLOR = Color.parseColor("#757575");

    private ArrayList<MenuItemWrapper> mMenuItems;
    private BottomNavigationView mBottomBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        mBottomBar = findViewById(R.id.activity_navigation_bottom_bar);
        // The icons are drawn as they are: their colour tells the selected entry apart.
        mBottomBar.setItemIconTintList(null);

        // The item id is Menu.FIRST plus the entry's index in the provider's list.
        mMenuItems = BottomMenuItemsProvider.getBottomMenuItems(this);
        // The order argument i keeps the bar in the provider's list order, which select's switch
        // relies on.
        for (int i = 0; i < mMenuItems.size(); i++) {
            MenuItemWrapper wrapper = mMenuItems.get(i);
            wrapper.setMenuItem(mBottomBar.getMenu().add(Menu.NONE, Menu.FIRST + i, i, wrapper.getTitle()).setIcon(wrapper.getIcon()));
        }

        mBottomBar.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Subtracting Menu.FIRST turns the id back into the list index, e.g. id Menu.FIRST
                // + 2 gives 2, the map. Returning true lets the bar show the item as checked.
                select(item.getItemId() - Menu.FIRST);
                return true;
            }
        });
        // Only a fresh start selects index 0, the explore screen; after a restore the fragment
        // manager brings the shown fragment back itself.
        if (savedInstanceState == null) {
            select(0);
        }
    }

    private void select(int index) {
        for (int i = 0; i < mMenuItems.size(); i++) {
            MenuItemWrapper wrapper = mMenuItems.get(i);
            // Exactly one wrapper ends up selected and shows its selected icon; all others go back
            // to the plain icon.
            wrapper.setSelected(i == index);
            wrapper.getMenuItem().setIcon(i == index ? wrapper.getIconSelected() : wrapper.getIcon());
        }
        // The checked state is listed before the empty default state, so the checked label takes
        // the chosen entry's colour and the rest take INACTIVE_COLOR.
        mBottomBar.setItemTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{mMenuItems.get(index).getColor(), INACTIVE_COLOR}));

        Fragment fragment;
        // Indices follow the provider's order; 4 and anything higher fall to the settings screen.
        switch (index) {
            case 0: fragment = ExploreFragment.newInstance(null, null); break;
            case 1: fragment = CountriesFragment.newInstance(); break;
            case 2: fragment = MapFragment.newInstance(); break;
            case 3: fragment = FavoritesFragment.newInstance(null, null); break;
            default: fragment = SettingsFragment.newInstance(); break;
        }
        // A country's spots opened from the countries list are dropped with the entry.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Replaced without addToBackStack, so the entry screen is the base of the stack and Back
        // from it leaves the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_navigation_container, fragment)
                .commit();
    }

    @Override
    public void onCountryClick(Country country) {
        // Added to the back stack so that Back returns to the countries list; the spots screen
        // gets the country's name and a null second argument.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_navigation_container, SpotsFragment.newInstance(country.getCountry(), null))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onSpotClick(Spot spot) {
        // The spot travels as a Serializable extra under the key SpotDetailsActivity reads it back
        // from.
        startActivity(new Intent(this, SpotDetailsActivity.class).putExtra(SpotDetailsActivity.EXTRA_SPOT, spot));
    }
}
