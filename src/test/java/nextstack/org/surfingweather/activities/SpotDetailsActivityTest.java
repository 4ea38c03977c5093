/*
 * Runs a local HTTP server in place of the weather service and points RestClient at it through a
 * system property. The tests then check what SpotDetailsActivity shows for the first explore spot.
 * The server records each request's path and query and answers every request with the same fixed
 * JSON. One test can therefore assert both the request and the unit conversions, and the offline
 * test can assert that no request was made. Setup pins the default time zone and teardown restores
 * it, so clock times format alike on any machine.
 */
package nextstack.org.surfingweather.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import nextstack.org.surfingweather.R;
import nextstack.org.surfingweather.Robo;
import nextstack.org.surfingweather.helpers.preferences.Settings;
import nextstack.org.surfingweather.networking.api.RestClient;

public class SpotDetailsActivityTest extends Robo {

    private HttpServer mServer;
    /**
     * Filled from the server's handler, one entry per request, each in the form path?query.
     */
    private final List<String> mQueries = new ArrayList<>();
    /**
     * Captured when the test object is built, so stopWeatherServer can restore the zone that setup
     * changes.
     */
    private final TimeZone mTimeZone = TimeZone.getDefault();

    @Before
    public void startWeatherServer() throws Exception {
        // UTC keeps the sunrise and sunset times stable. 1797489000 is 23400 seconds past a UTC
        // midnight, which is 06:30 AM. 1797526800 is 61200 seconds past it, which is 05:00 PM.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // dt is the current time, which makes the observation label start with "Today at".
        long now = System.currentTimeMillis() / 1000;
        String body = "{\"weather\":[{\"description\":\"light rain\",\"icon\":\"10d\"}],"
                + "\"main\":{\"temp\":293.15,\"pressure\":1013.25,\"humidity\":80,\"temp_min\":291.15,\"temp_max\":295.15},"
                + "\"wind\":{\"speed\":5,\"deg\":90},\"clouds\":{\"all\":40},\"dt\":" + now + ","
                + "\"sys\":{\"sunrise\":1797489000,\"sunset\":1797526800}}";
        // Port 0 lets the system choose a free port. The bound port is read back from getAddress
        // when the base URL is built.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            mQueries.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent as the content length, and close ends the exchange so
            // the client reads a complete response.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        mServer.start();
        // The property is set after start, so the URL carries the port that was actually bound.
        System.setProperty(RestClient.KEY_BASE_URL, "http://127.0.0.1:" + mServer.getAddress().getPort() + "/");
    }

    @After
    public void stopWeatherServer() {
        mServer.stop(0);
        // Clearing the property and restoring the zone keeps later tests from seeing this server
        // or UTC.
        System.clearProperty(RestClient.KEY_BASE_URL);
        TimeZone.setDefault(mTimeZone);
    }

    @Test
    public void aTappedSpotShowsItsWeatherInTheChosenUnits() throws Exception {
        NavigationActivity navigation = start();
        // Non-default units make each conversion visible: Fahrenheit, km/h and inHg.
        Settings.save(navigation, Settings.SETTINGS_KEY_TEMP, Settings.SETTINGS_VALUE_F);
        Settings.save(navigation, Settings.SETTINGS_KEY_SPEED, Settings.SETTINGS_VALUE_KPH);
        Settings.save(navigation, Settings.SETTINGS_KEY_PRESSURE, Settings.SETTINGS_VALUE_INHG);
        // Row 0 of the explore list is the spot at 43.67, -1.444. The tap only records an intent,
        // and the details screen is then built from that intent.
        tapRow(navigation.findViewById(R.id.fragment_explore_recycler), 0, R.id.item_spot_layout_wrapper);
        Intent intent = shadowOf(navigation).getNextStartedActivity();

        SpotDetailsActivity details = Robolectric.buildActivity(SpotDetailsActivity.class, intent).setup().get();
        idleUntil(() -> text(details, R.id.details_label_temp).length() > 0);
        // The spot's coordinates reach the request unrounded, even though the labels below round
        // them.
        assertEquals("/data/2.5/weather?mode=json&APPID=YOUR_OPENWEATHERMAP_APP_ID&lat=43.67&lon=-1.444", mQueries.get(0));
        assertEquals("La Gravière, Hossegor, Landes, France", text(details, R.id.details_label_name));
        // Latitude 43.67 keeps two decimals and gains N. Longitude -1.444 becomes 1.44W, with the
        // sign turned into a hemisphere letter.
        assertEquals("43.67N", text(details, R.id.details_label_latitude));
        assertEquals("1.44W", text(details, R.id.details_label_longitude));
        // No location fix was given, so the distance stays empty.
        assertEquals("", text(details, R.id.details_label_distance));
        assertEquals("light rain", text(details, R.id.details_label_description));
        // Kelvin to Fahrenheit: 293.15 K is 20 °C, and 20 × 9/5 + 32 = 68.0. Likewise 291.15 gives
        // 64.4 and 295.15 gives 71.6.
        assertEquals("68.0 °F", text(details, R.id.details_label_temp));
        assertEquals("64.4 °F", text(details, R.id.details_label_temp_min));
        assertEquals("71.6 °F", text(details, R.id.details_label_temp_max));
        // 1013.25 hPa × 0.02953 ≈ 29.92, shown with one decimal.
        assertEquals("29.9 inHg", text(details, R.id.details_label_pressure));
        assertEquals("80.0 %", text(details, R.id.details_label_humidity));
        assertEquals("40.0 %", text(details, R.id.details_label_clouds));
        // 5 m/s × 3.6 = 18 km/h, shown with two decimals, and 90 degrees maps to the east point.
        assertEquals("18.00 kph", text(details, R.id.details_label_wind_speed));
        assertEquals("90° E", text(details, R.id.details_label_wind_direction));
        assertEquals("06:30 AM", text(details, R.id.details_label_sunrise));
        assertEquals("05:00 PM", text(details, R.id.details_label_sunset));
        assertTrue(text(details, R.id.details_label_observation).startsWith("Today at "));
    }

    @Test
    public void offlineTheDetailsSayNoConnectionAndAskNothing() throws Exception {
        NavigationActivity navigation = start();
        tapRow(navigation.findViewById(R.id.fragment_explore_recycler), 0, R.id.item_spot_layout_wrapper);
        Intent intent = shadowOf(navigation).getNextStartedActivity();
        // The network is removed after the tap but before the details screen is built, so the
        // details screen's start is the first step to see it offline.
        shadowOf((ConnectivityManager) navigation.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        SpotDetailsActivity details = Robolectric.buildActivity(SpotDetailsActivity.class, intent).setup().get();
        idleFor(300);
        // Offline, the screen must show the no-connection toast, leave the temperature empty and
        // send nothing to the server.
        assertEquals(details.getString(R.string.message_no_connection), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(details, R.id.details_label_temp));
        assertTrue(mQueries.isEmpty());
    }

    /**
     * Reads a label's current text by view id.
     */
    private static String text(SpotDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
