/*
 * Builds the entries of the bottom navigation menu from app resources: explore, countries, map,
 * favorites and more, in that order. Each entry carries a normal icon, a selected icon, a title
 * and a color.
 */
package nextstack.org.surfingweather.helpers;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

import nextstack.org.surfingweather.R;
import nextstack.org.surfingweather.models.MenuItemWrapper;

public class BottomMenuItemsProvider {

    /**
     * Returns a new list on each call; the Context is needed to resolve the drawables, strings and
     * colors, and callers that index the list rely on the order in which items are added.
     */
    public static ArrayList<MenuItemWrapper> getBottomMenuItems(Context c) {
        ArrayList<MenuItemWrapper> result = new ArrayList<>();

        // Each item follows the same pattern: the icon for the idle state, another for the
        // selected state, then its title and accent color.
        MenuItemWrapper explore = new MenuItemWrapper();
        explore.setIcon(ContextCompat.getDrawable(c, R.drawable.ic_explore));
        explore.setIconSelected(ContextCompat.getDrawable(c, R.drawable.ic_explore_selected));
        explore.setTitle(c.getString(R.string.title_explore));
        explore.setColor(ContextCompat.getColor(c, R.color.colorBlue));
        result.add(explore);

        MenuItemWrapper countries = new MenuItemWrapper();
        countries.setIcon(ContextCompat.getDrawable(c, R.drawable.ic_countries));
        countries.setIconSelected(ContextCompat.getDrawable(c, R.drawable.ic_countries_selected));
        countries.setTitle(c.getString(R.string.title_countries));
        countries.setColor(ContextCompat.getColor(c, R.color.colorYellow));
        result.add(countries);

        MenuItemWrapper map = new MenuItemWrapper();
        map.setIcon(ContextCompat.getDrawable(c, R.drawable.ic_map));
        map.setIconSelected(ContextCompat.getDrawable(c, R.drawable.ic_map_selected));
        map.setTitle(c.getString(R.string.title_map));
        map.setColor(ContextCompat.getColor(c, R.color.colorRed));
        result.add(map);

        MenuItemWrapper fav = new MenuItemWrapper();
        fav.setIcon(ContextCompat.getDrawable(c, R.drawable.ic_favorite));
        fav.setIconSelected(ContextCompat.getDrawable(c, R.drawable.ic_favorite_selected));
        fav.setTitle(c.getString(R.string.title_favorites));
        fav.setColor(ContextCompat.getColor(c, R.color.colorGreen));
        result.add(fav);

        MenuItemWrapper more = new MenuItemWrapper();
        more.setIcon(ContextCompat.getDrawable(c, R.drawable.ic_more));
        more.setIconSelected(ContextCompat.getDrawable(c, R.drawable.ic_more_selected));
        more.setTitle(c.getString(R.string.title_more));
        more.setColor(ContextCompat.getColor(c, R.color.colorBlueLt));
        result.add(more);

        return result;
    }

}
