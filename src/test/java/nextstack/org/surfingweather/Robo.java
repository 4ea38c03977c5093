package nextstack.org.surfingweather;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import nextstack.org.surfingweather.db.database.AppDatabase;
import nextstack.org.surfingweather.helpers.LocationHelper;

/**
 * Helpers for running the app under Robolectric: the main looper is idled while the app's
 * background work (AsyncTasks, Timers) finishes, and the app's singletons start afresh per test.
 */
public final class Robo {

    private Robo() {}

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for the app");
    }

    /** Idles the main looper for the given time, so that timers and tasks started now finish. */
    public static void idleFor(long millis) throws Exception {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drops the database and location singletons, which would outlive the test's application. */
    public static void reset() throws Exception {
        Field db = AppDatabase.class.getDeclaredField("sInstance");
        db.setAccessible(true);
        if (db.get(null) != null) ((AppDatabase) db.get(null)).close();
        db.set(null, null);
        Field location = LocationHelper.class.getDeclaredField("sInstance");
        location.setAccessible(true);
        location.set(null, null);
    }
}
