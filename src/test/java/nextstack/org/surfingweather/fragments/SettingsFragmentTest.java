/*
 * Checks that the settings screen in NavigationActivity stores each radio and slider choice in
 * Settings as soon as it is made, and that after leaving and returning through the bottom bar the
 * widgets show the stored values again.
 */
package nextstack.org.surfingweather.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;

import nextstack.org.surfingweather.R;
import nextstack.org.surfingweather.Robo;
import nextstack.org.surfingweather.activities.NavigationActivity;
import nextstack.org.surfingweather.helpers.preferences.Settings;

public class SettingsFragmentTest extends Robo {

    @Test
    public void choicesAreSavedAtOnceAndShownAgainOnReopening() throws Exception {
        NavigationActivity activity = start();
        BottomNavigationView bar = activity.findViewById(R.id.activity_navigation_bottom_bar);
        // The settings views are only looked up after item 5 is selected, so the test relies on
        // that item putting the settings widgets into the activity.
        bar.setSelectedItemId(5);
        idleFor(100);
        int[] choices = {R.id.settings_speed_kn, R.id.settings_temp_k, R.id.settings_pressure_mmhg,
                R.id.settings_distance_nautical, R.id.settings_height_imperial};
        for (int id : choices) {
            ((RadioButton) activity.findViewById(id)).performClick();
        }
        ((SeekBar) activity.findViewById(R.id.settings_slider_nearest_count)).setProgress(6);
        // These checks run before the screen is left, so each value must be stored by the click or
        // the slider change itself.
        assertEquals(Settings.SETTINGS_VALUE_KN, Settings.get(activity, Settings.SETTINGS_KEY_SPEED));
        assertEquals(Settings.SETTINGS_VALUE_K, Settings.get(activity, Settings.SETTINGS_KEY_TEMP));
        assertEquals(Settings.SETTINGS_VALUE_MMHG, Settings.get(activity, Settings.SETTINGS_KEY_PRESSURE));
        assertEquals(Settings.SETTINGS_VALUE_NAUTICAL, Settings.get(activity, Settings.SETTINGS_KEY_DISTANCE));
        assertEquals(Settings.SETTINGS_VALUE_IMPERIAL, Settings.get(activity, Settings.SETTINGS_KEY_HEIGHT));
        // The stored count is the slider's progress plus one: progress 6 is saved as 7, and the
        // label read at the end shows 7 as well.
        assertEquals(7, Settings.get(activity, Settings.SETTINGS_KEY_NEAREST_BUOY_COUNT));

        // Switching to item 1 and back makes the settings screen show again, so the checks below
        // test what it reads back from Settings.
        bar.setSelectedItemId(1);
        idleFor(100);
        bar.setSelectedItemId(5);
        idleFor(100);
        for (int id : choices) {
            assertTrue(((RadioButton) activity.findViewById(id)).isChecked());
        }
        assertEquals(6, ((SeekBar) activity.findViewById(R.id.settings_slider_nearest_count)).getProgress());
        assertEquals(activity.getString(R.string.label_settings_nearest) + " 7",
                ((TextView) activity.findViewById(R.id.settings_nearest_label)).getText().toString());
    }
}
