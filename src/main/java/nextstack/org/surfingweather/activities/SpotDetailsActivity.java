/*
 * Reads the Spot from the starting intent, titles the screen with its full address, and fills the
 * fields it can show at once: name, coordinates, flag and distance. When online, it then asks the
 * REST client for weather at the spot's coordinates. The callback parses the response into
 * Results.WeatherData, and showWeather fills each label whose value is present. Offline, only a
 * toast appears and the weather labels keep their layout defaults.
 */
package nextstack.org.surfingweather.activities;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import nextstack.org.surfingweather.R;
import nextstack.org.surfingweather.db.entities.Spot;
import nextstack.org.surfingweather.helpers.LocationHelper;
import nextstack.org.surfingweather.networking.api.ApiCallback;
import nextstack.org.surfingweather.networking.api.RestClient;
import nextstack.org.surfingweather.networking.api.Results;
import nextstack.org.surfingweather.utils.Converter;
import nextstack.org.surfingweather.utils.NetworkUtils;
import nextstack.org.surfingweather.utils.Utils;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * One spot, handed over as a Serializable extra, with its current weather in the user's units.
 * A value the weather response lacks stays blank.
 */
public class SpotDetailsActivity extends AbstractBaseActivity {

    /**
     * Intent extra key for the Spot; NavigationActivity writes it under this name.
     */
    public static final String EXTRA_SPOT = "spot";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_details);
        // A start without this extra yields null here and the next line throws, so every caller
        // must put EXTRA_SPOT.
        Spot spot = (Spot) getIntent().getSerializableExtra(EXTRA_SPOT);
        setActivityTitle(spot.getFullAddress());
        showSpot(spot);

        if (NetworkUtils.isOnline(getApplicationContext())) {
            // The TypeToken tells ApiCallback which type to parse the raw ResponseBody into.
            RestClient.getApiClient().getWeather(spot.getLatitude(), spot.getLongitude())
                    .enqueue(new ApiCallback<Results.WeatherData>(this, new TypeToken<Results.WeatherData>() {}) {
                        @Override
                        protected void onSuccess(Call<ResponseBody> call, Results.WeatherData data) {
                            // Skips touching the views when the response arrives after the screen
                            // has begun to close.
                            if (!isFinishing()) showWeather(data);
                        }
                    });
        } else {
            Toast.makeText(this, R.string.message_no_connection, Toast.LENGTH_SHORT).show();
        }
    }

    private void showSpot(Spot spot) {
        setText(R.id.details_label_name, spot.getFullAddress());
        setText(R.id.details_label_latitude, Converter.getDisplayLat(spot.getLatitude()));
        setText(R.id.details_label_longitude, Converter.getDisplayLng(spot.getLongitude()));

        // The flag drawable is looked up by name from the country code, e.g. code "pt" gives
        // "flag_pt". A result below 0 means there is no such drawable, and the layout's default
        // image stays.
        int resId = Utils.getResId("flag_" + spot.getCountryCode(), R.drawable.class);
        if (resId > -1) {
            ((ImageView) findViewById(R.id.details_image_flag)).setImageDrawable(ContextCompat.getDrawable(this, resId));
        }

        // The distance travels with the spot when its list knew it; else it comes from the
        // device's position, when that is known.
        Float distance = spot.getDistanceFromUser();
        Location location = LocationHelper.getInstance().getLocation();
        // Falls back to the device position only when the spot carries no distance and a fix is
        // known; with neither, the distance label stays blank.
        if (distance == null && location != null) {
            distance = location.distanceTo(Utils.getLocationObject(spot.getLatitude(), spot.getLongitude()));
        }
        if (distance != null) {
            // Rounded to a whole number before formatting, e.g. 1234.6 becomes 1235.
            setText(R.id.details_label_distance, Utils.getDisplayDistance(this, Math.round(distance)));
        }
    }

    private void showWeather(Results.WeatherData data) {
        // Only the first weather condition's description is shown; an empty list leaves the label
        // blank.
        if (data.weather != null && !data.weather.isEmpty()) {
            setText(R.id.details_label_description, data.weather.get(0).description);
        }
        if (data.main != null) {
            // Each field is checked on its own, so one missing value blanks only its own label.
            if (data.main.temp != null) setText(R.id.details_label_temp, Utils.getTempFromK(this, data.main.temp));
            if (data.main.temp_min != null) setText(R.id.details_label_temp_min, Utils.getTempFromK(this, data.main.temp_min));
            if (data.main.temp_max != null) setText(R.id.details_label_temp_max, Utils.getTempFromK(this, data.main.temp_max));
            if (data.main.pressure != null) setText(R.id.details_label_pressure, Utils.getPressureFromHPA(this, data.main.pressure));
            if (data.main.humidity != null) setText(R.id.details_label_humidity, Utils.appendPercent(data.main.humidity));
        }
        if (data.clouds != null && data.clouds.all != null) {
            setText(R.id.details_label_clouds, Utils.appendPercent(data.clouds.all));
        }
        if (data.wind != null) {
            if (data.wind.speed != null) setText(R.id.details_label_wind_speed, Utils.getWindSpeed(this, data.wind.speed));
            // The wind's angle in degrees is shown as a compass letter from Converter.
            if (data.wind.deg != null) setText(R.id.details_label_wind_direction, Converter.degreeToCompassLetter(data.wind.deg));
        }
        if (data.sys != null) {
            if (data.sys.sunrise != null) setText(R.id.details_label_sunrise, Converter.miliSecToDate(data.sys.sunrise));
            if (data.sys.sunset != null) setText(R.id.details_label_sunset, Converter.miliSecToDate(data.sys.sunset));
        }
        // dt is the observation time, formatted by Utils for its own label.
        if (data.dt != null) {
            setText(R.id.details_label_observation, Utils.getObservationDate(this, data.dt));
        }
    }

    /**
     * Every id passed must name a TextView in activity_spot_details, or the cast fails.
     */
    private void setText(@IdRes int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
