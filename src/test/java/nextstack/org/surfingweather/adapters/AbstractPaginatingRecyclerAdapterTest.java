/*
 * Exercises the paging of ExploreSpotsAdapter on a real RecyclerView inside a visible activity. A
 * counter of load requests shows how often the adapter asks for another page in three cases: after
 * a full page is scrolled to its end, while a page is loading, and after paging has ended. A
 * second test checks that the constructor refuses a list with no LinearLayoutManager.
 */
package nextstack.org.surfingweather.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import nextstack.org.surfingweather.R;
import nextstack.org.surfingweather.Robo;
import nextstack.org.surfingweather.db.entities.Spot;

public class AbstractPaginatingRecyclerAdapterTest extends Robo {

    /**
     * Incremented by the adapter's load-more callback in the first test.
     */
    private int mLoads;

    @Test
    public void theEndOfAFullPageShowsTheFooterAndAsksOnceForMore() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // A fixed 400 by 400 size gives the list room to lay out rows, so scrolling binds real
        // view holders, footer included.
        activity.setContentView(list, new FrameLayout.LayoutParams(400, 400));
        ExploreSpotsAdapter adapter = new ExploreSpotsAdapter(activity, null, list, () -> mLoads++);
        list.setAdapter(adapter);

        // A full page of 40 spots: scrolling to the last one adds a null footer at position 40,
        // giving 41 items and exactly one load request.
        adapter.setList(spots(40, "first"));
        list.scrollToPosition(39);
        idleFor(100);
        assertEquals(41, adapter.getItemCount());
        assertNull(adapter.getItem(40));
        // While the page loads, reaching the footer asks for nothing more.
        list.scrollToPosition(40);
        idleFor(100);
        // The footer row is the one that holds the progress bar.
        assertNotNull(list.findViewHolderForAdapterPosition(40).itemView.findViewById(R.id.progress_bar));
        assertEquals(1, mLoads);

        // A short page ends the paging: the end of the list asks for nothing more.
        adapter.removeItem(null);
        adapter.setHasMore(false);
        adapter.setList(spots(3, "last"));
        list.scrollToPosition(42);
        idleFor(100);
        assertEquals(43, adapter.getItemCount());
        assertEquals(1, mLoads);

        // resetItems replaces the list instead of appending, so only the 2 new spots remain.
        adapter.resetItems(spots(2, "new"));
        assertEquals(2, adapter.getItemCount());
        assertEquals("new 0", adapter.getItem(0).getFullAddress());
    }

    @Test
    public void aListWithoutALinearLayoutIsRefused() {
        // The activity is not made visible, because the refusal happens in the constructor before
        // any layout.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        try {
            new ExploreSpotsAdapter(activity, null, list, null);
            fail("no layout manager was accepted");
        } catch (RuntimeException e) {
            assertEquals("ExploreSpotsAdapter: set a LinearLayoutManager on RecyclerView, before passing it into constructor.", e.getMessage());
        }
    }

    /**
     * Builds count spots whose only field is the address "name i", enough to tell rows apart.
     */
    private static List<Spot> spots(int count, String name) {
        List<Spot> spots = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Spot spot = new Spot();
            spot.setFullAddress(name + " " + i);
            spots.add(spot);
        }
        return spots;
    }
}
