/*
 * Stores the user's unit choices and the nearest-buoy count as ints in a private preferences file,
 * under the public key constants. Callers save a group's value under its key and read it back with
 * get, which supplies the defaults.
 */
package nextstack.org.surfingweather.helpers.preferences;

import android.content.Context;

public class Settings {

    private static final String PREFERENCES = "nextstack.org.surfingweather_user_preferences";


    public static final String SETTINGS_KEY_NEAREST_BUOY_COUNT = "buoy_count";
    public static final String SETTINGS_KEY_TEMP = "setting_temp";
    public static final String SETTINGS_KEY_HEIGHT = "setting_height";
    public static final String SETTINGS_KEY_SPEED = "setting_speed";
    public static final String SETTINGS_KEY_DISTANCE = "setting_distance";
    public static final String SETTINGS_KEY_PRESSURE = "setting_pressure";

    /**
     * Values are only compared within one group, so each group numbers from 0 and the same number
     * recurs across groups.
     */
    public static final int SETTINGS_VALUE_METRIC = 0;
    public static final int SETTINGS_VALUE_IMPERIAL = 1;
    public static final int SETTINGS_VALUE_NAUTICAL = 2;

    public static final int SETTINGS_VALUE_C = 0;
    public static final int SETTINGS_VALUE_F = 1;

    public static final int SETTINGS_VALUE_MPS = 0;
    public static final int SETTINGS_VALUE_MPH = 1;
    public static final int SETTINGS_VALUE_KPH = 2;
    public static final int SETTINGS_VALUE_KN = 3;
    public static final int SETTINGS_VALUE_K = 2;

    public static final int SETTINGS_VALUE_HPA = 0;
    public static final int SETTINGS_VALUE_INHG = 1;
    public static final int SETTINGS_VALUE_MMHG = 2;

    public static void save(Context context, String key, int value) {
        // apply updates the in-memory copy at once, so a get right after sees the new value while
        // the disk write finishes in the background.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static int get(Context context, String key) {
        // A missing key or a null context reads as 0, so every group defaults to its first unit:
        // METRIC, C, MPS or HPA. A missing nearest count reads as 1, the slider's first position.
        return (context == null) ? 0 : context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getInt(key, SETTINGS_KEY_NEAREST_BUOY_COUNT.equals(key) ? 1 : 0);
    }
}
