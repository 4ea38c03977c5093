package nextstack.org.surfingweather;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import nextstack.org.surfingweather.activities.NavigationActivity;
import nextstack.org.surfingweather.activities.SplashActivity;
import nextstack.org.surfingweather.db.database.AppDatabase;
import nextstack.org.surfingweather.helpers.LocationHelper;

/**
 * Base of the tests that run the app under Robolectric: the main looper is idled while the app's
 * background work (AsyncTasks, Timers) finishes, and the app's singletons start afresh per test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Robo {

    @After
    public void reset() throws Exception {
        Field db = AppDatabase.class.getDeclaredField("sInstance");
        db.setAccessible(true);
        if (db.get(null) != null) ((AppDatabase) db.get(null)).close();
        db.set(null, null);
        Field location = LocationHelper.class.getDeclaredField("sInstance");
        location.setAccessible(true);
        location.set(null, null);
    }

    /**
     * Runs the main looper, its clock and frames included, until the condition holds, for at most
     * ten seconds.
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for the app");
    }

    /** Idles the main looper for the given time, so that timers and tasks started now finish. */
    public static void idleFor(long millis) throws Exception {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Starts the app as the launcher does and returns the main screen once Explore shows spots.
     */
    public static NavigationActivity start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, next).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.fragment_explore_recycler);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return activity;
    }

    /** The screen the main screen shows now. */
    public static Fragment shown(NavigationActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_navigation_container);
    }

    /** Taps the view with the given id in the list's row at position. */
    public static void tapRow(RecyclerView list, int position, int id) throws Exception {
        list.scrollToPosition(position);
        idleFor(0);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (row.getId() == id ? row : row.findViewById(id)).performClick();
    }

    /** Runs a database read off the main thread, as Room wants. */
    public static <T> T query(Callable<T> read) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(read).get();
        } finally {
            executor.shutdown();
        }
    }

    /** Has the device's GPS report a fix at the given place now. */
    public static void simulateFix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    public static AppDatabase db() {
        return AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
    }
}
