/*
 * Tests Utils against a Robolectric application context: nearest-spot selection, unit formatters
 * that follow the units stored in Settings, resource lookup by name, and the intents for the store
 * page and the mail composer.
 */
package nextstack.org.surfingweather.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import nextstack.org.surfingweather.R;
import nextstack.org.surfingweather.Robo;
import nextstack.org.surfingweather.db.entities.Spot;
import nextstack.org.surfingweather.helpers.preferences.Settings;

public class UtilsTest extends Robo {

    private final Application mContext = RuntimeEnvironment.getApplication();

    @Test
    public void nearestAreOrderedCappedAndCarryTheirDistance() {
        // The spots differ only in the latitude set by spot(), so from (0, 0) their distance order
        // is their latitude order, whatever order they are passed in.
        Spot far = spot(40), near = spot(10), middle = spot(20);
        Location user = Utils.getLocationObject(0, 0);
        List<Spot> two = Utils.getNearest(2, Arrays.asList(far, near, middle), user);
        assertEquals(Arrays.asList(near, middle), two);
        // getNearest also sets each returned spot's distance from the user; asking for more spots
        // than exist returns all of them.
        assertEquals(user.distanceTo(Utils.getLocationObject(10, 0)), near.getDistanceFromUser(), 0);
        assertEquals(Arrays.asList(near, middle, far), Utils.getNearest(5, Arrays.asList(far, near, middle), user));
    }

    @Test
    public void eachFormatterFollowsItsStoredUnit() {
        String[][] expected = {
                {"1km", "3280ft", "0nmi", "Not Available"},
                {"10.00 m/s", "22.37 mph", "36.00 kph", "19.44 kn", ""},
                {"1013.0 hPA", "29.9 inHg", "759.8 mmHg", ""},
                {"20.0 °C", "68.0 °F", "293.1K", ""},
                {"20.0 °C", "68.0 °F", "293.1K", ""},
                {"1.5 meters", "4.9 ft", ""},
        };
        String[] keys = {Settings.SETTINGS_KEY_DISTANCE, Settings.SETTINGS_KEY_SPEED, Settings.SETTINGS_KEY_PRESSURE,
                Settings.SETTINGS_KEY_TEMP, Settings.SETTINGS_KEY_TEMP, Settings.SETTINGS_KEY_HEIGHT};
        // Row r checks only formatter r against stored unit numbers 0, 1, 2 in column order, so
        // each row's values must keep that order; temperature has two rows because getTempFromK
        // and getTempFromC follow the same key.
        for (int row = 0; row < expected.length; row++) {
            for (int unit = 0; unit < expected[row].length; unit++) {
                // The last value of each row is a unit the app doesn't know.
                Settings.save(mContext, keys[row], unit == expected[row].length - 1 ? 9 : unit);
                // Worked values: 1000 m is 3280.84 ft, shown as 3280ft; 10 m/s is 22.37 mph, 36
                // kph and 19.44 kn; 1013 hPa is about 29.9 inHg and 759.8 mmHg; 293.15 K is 20.0
                // °C and 68.0 °F; 1.5 m is 4.9 ft.
                String[] shown = {
                        Utils.getDisplayDistance(mContext, 1000),
                        Utils.getWindSpeed(mContext, "10"),
                        Utils.getPressureFromHPA(mContext, 1013d),
                        Utils.getTempFromK(mContext, 293.15f),
                        Utils.getTempFromC(mContext, "20"),
                        Utils.getWaveHeight(mContext, "1.5"),
                };
                assertEquals(expected[row][unit], shown[row]);
            }
        }
        assertEquals("75.0 %", Utils.appendPercent(75));
        // Only the first nine characters are compared, since the rest varies with the time of the
        // run.
        assertEquals("Today at ", Utils.getObservationDate(mContext, System.currentTimeMillis() / 1000).substring(0, 9));
    }

    @Test
    public void datesAndResourcesThatCantBeFoundGiveNothing() {
        assertEquals("Tuesday 02 Jan 2024", Utils.makeDisplayDate("20240102"));
        assertEquals("", Utils.makeDisplayDate("no date"));
        // Resource ids are found by field name on the given R class, and a name with no field
        // gives -1.
        assertEquals(R.drawable.flag_pt, Utils.getResId("flag_pt", R.drawable.class));
        assertEquals(-1, Utils.getResId("flag_xx", R.drawable.class));
    }

    @Test
    public void playMarketFallsBackToTheWebPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With checkActivities on, Robolectric starts only intents that some activity resolves;
        // only the web address has a resolver here, so the started activity must carry that
        // address.
        shadowOf(mContext).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=some.app"));
        shadowOf(mContext.getPackageManager()).addResolveInfoForIntent(web, browser);

        Utils.openPlayMarket(activity, "some.app");
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());

        // Checks are turned off, since no activity is registered for the mail chooser; the started
        // intent is a chooser wrapping the mailto SENDTO intent in EXTRA_INTENT.
        shadowOf(mContext).checkActivities(false);
        Utils.openComposer(activity);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getData().toString().startsWith("mailto:"));
        assertEquals("Surfing Weather", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    private static Spot spot(double latitude) {
        Spot spot = new Spot();
        spot.setLatitude(latitude);
        return spot;
    }
}
