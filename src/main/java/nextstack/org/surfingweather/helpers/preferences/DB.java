/*
 * Persists two app-state values in a private preferences file: a flag that is set once and a saved
 * spot count. Reads accept a null context and fall back to defaults, while writes need a non-null
 * one.
 */
package nextstack.org.surfingweather.helpers.preferences;

import android.content.Context;

public class DB {

    private static final String PREFERENCES = "buoy_weather_user_preferences";
    private static final String HAS_DB = "setting_has_db";
    private static final String SPOT_COUNT = "setting_spot_count";

    public static void setHasDb(Context context) {

        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(HAS_DB, true).apply();
    }

    public static boolean hasDB(Context context) {

        // A null context or a flag that was never set reads as false.
        return (context != null) && context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(HAS_DB, false);
    }

    public static void saveSpotCount(Context context, int count) {

        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putInt(SPOT_COUNT, count).apply();
    }

    public static int getSpotCount(Context context) {

        // -1 means nothing was saved or there is no context, which keeps it apart from a saved
        // count of 0.
        if (context != null) { return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getInt(SPOT_COUNT, -1); }

        return -1;
    }

    private DB() {}
}
