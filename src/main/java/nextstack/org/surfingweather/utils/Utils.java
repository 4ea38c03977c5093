/*
 * Static helpers for the app's screens that hold no state of their own. Several methods read a
 * unit preference through Settings.get on every call, hand the raw metric value to Converter for
 * the arithmetic, and format the result with Locale.US, so the decimal separator is always a dot.
 * Other methods pick the nearest spots by sorting distances in a TreeMap, describe an observation
 * time relative to today, map resource names to ids by reflection, and start browser, mail or
 * store intents. Converter's compass lookup depends on isBetween from this class.
 */
package nextstack.org.surfingweather.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import nextstack.org.surfingweather.R;
import nextstack.org.surfingweather.db.entities.Spot;
import nextstack.org.surfingweather.helpers.preferences.Settings;

public class Utils {

    /**
     * Dynamic resource call
     * @return resource id, or -1 if not found
     */
    public static int getResId(String resName, Class<?> c) {
        int resId = -1;
        try {
            // getDeclaredField sees only fields declared on c itself, not inherited ones. Any
            // failure, such as a missing field, is printed and leaves the result at -1. For a
            // static field, the object passed to getInt is ignored.
            Field idField = c.getDeclaredField(resName);
            resId = idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resId;
    }

    /**
     * Get a list of nearest items
     */
    public static List<Spot> getNearest(int howMany, List<Spot> all, Location userLocation) {
        List<Spot> results = new ArrayList<>();
        // Float keys sort ascending, so firstEntry is always the nearest remaining distance.
        TreeMap<Float, List<Spot>> spotsWithDistances = new TreeMap<>();
        // build map
        for (Spot s : all) {
            // Only the coordinates are set, and they are all that distanceTo uses.
            Location location = new Location("b");
            location.setLatitude(s.getLatitude());
            location.setLongitude(s.getLongitude());
            // Keyed by distance in metres, so the TreeMap is ordered nearest first. Spots at
            // exactly the same distance share a key, in list order.
            float distance = userLocation.distanceTo(location);
            if (!spotsWithDistances.containsKey(distance)) spotsWithDistances.put(distance, new ArrayList<Spot>());
            spotsWithDistances.get(distance).add(s);
        }
        if (spotsWithDistances.size() > 0) { // has items
            // Each pass takes the first spot of the smallest key, and removes the key once it holds
            // no more. When the map is used up, firstEntry() returns null and the caught
            // NullPointerException ends the loop, so fewer than howMany spots may come back.
            for (int i=0; i<howMany; i++) {
                try {
                    // Example: spots at 500, 200 and 200 m with howMany 2. The first pass takes
                    // the first 200 m spot and keeps the key. The second pass takes the other one,
                    // which empties the list and drops the key. Both results are at 200 m.
                    Spot nearest = spotsWithDistances.firstEntry().getValue().remove(0);
                    // Writes the distance onto the Spot objects from the caller's list.
                    nearest.setDistanceFromUser(spotsWithDistances.firstKey());
                    results.add(nearest);
                    if (spotsWithDistances.firstEntry().getValue().isEmpty()) spotsWithDistances.remove(spotsWithDistances.firstKey());
                } catch (NullPointerException e) {
                    break;
                }
            }
        }
        return results;
    }

    /**
     * Get distance data according to user preference
     */
    public static String getDisplayDistance(Context c, int rawData) {

        // rawData is in metres. Example: 2500 gives "2km" as metric, because of integer division.
        // As imperial it is 8202 ft, which gives "1mi".
        switch (Settings.get(c, Settings.SETTINGS_KEY_DISTANCE)) {
            case Settings.SETTINGS_VALUE_METRIC: return Converter.getDisplayMetric(rawData);
            case Settings.SETTINGS_VALUE_IMPERIAL: return Converter.getDisplayImperial(rawData);
            case Settings.SETTINGS_VALUE_NAUTICAL: return Converter.getDisplayNautical(rawData);
        }
        // Reached when the preference matches none of the three distance values.
        return "Not Available";
    }

    public static String getWeatherIconURL(String fileName) {
        // fileName gets ".png" appended.
        return "http://openweathermap.org/img/w/" + fileName + ".png";
    }

    public static String getDateTime() {
        // Uses 24-hour time in the device locale and default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return df.format(date);
    }

    /**
     * Formats observation date and time
     */
    public static String getObservationDate(Context c, String raw_day, String raw_hour, String raw_minute) {
        // Today's day of the month in the default zone, compared with raw_day below.
        int _date = Calendar.getInstance().get(Calendar.DATE);
        // Hour and minute are read as GMT on today's date, and only the time moves into the user's
        // zone. raw_day is compared as given.
        String time = Converter.convertToUserTimeZone(raw_hour, raw_minute);
        // A day past today's is in the previous month, so its length is taken off: 31 on the 1st
        // becomes 0, yesterday.
        Calendar previousMonth = Calendar.getInstance();
        previousMonth.add(Calendar.MONTH, -1);
        // Throws NumberFormatException if raw_day is not a whole number.
        int day = Integer.parseInt(raw_day);
        if (day > _date) day -= previousMonth.getActualMaximum(Calendar.DATE);
        if (day == _date) {
            return c.getString(R.string.details_v_observation_date_today) + time;
        }
        if (day == _date - 1) { // yesterday
            return c.getString(R.string.details_v_observation_date_yesterday) + time;
        } else {
            // Example: today is the 15th and raw_day is 12, which gives "3" followed by the
            // days-ago text, with no time.
            return (_date - day) + c.getString(R.string.details_v_observation_date_days_ago);
        }
    }

    public static String getObservationDate(Context c, long UTC) {
        Calendar calendar = Calendar.getInstance();
        // UTC is in seconds. It is shown as 12-hour time with AM/PM in the default zone.
        String HHmm = Converter.miliSecToDate(UTC);
        // Converted to milliseconds. The calendar uses the default zone, so its day of the month
        // is local.
        calendar.setTimeInMillis(UTC * 1000);
        int _date = Calendar.getInstance().get(Calendar.DATE);
        // Difference of day-of-month values, e.g. an observation on the 13th seen on the 15th
        // gives 2. An observation in the previous month adds that month's length: the 31st seen
        // on the 1st gives 1.
        int obs_range = _date - calendar.get(Calendar.DATE); // diff between today and observation day
        if (obs_range < 0) obs_range += calendar.getActualMaximum(Calendar.DATE);
        if (obs_range == 0) {
            return c.getString(R.string.details_v_observation_date_today) + HHmm;
        } else if (obs_range == 1) {
            return c.getString(R.string.details_v_observation_date_yesterday) + HHmm;
        } else {
            return obs_range + c.getString(R.string.details_v_observation_date_days_ago);
        }
    }

    public static String getDirection(String MWD) {
        // Example: "200" gives "200° SSW". From 348.75 to 360 and from 0 to 11.25 the result is
        // "N" alone, with no angle. Values outside 0 to 360, or NaN, give "". Text that is not a
        // number throws NumberFormatException.
        return Converter.degreeToCompassLetter(Double.parseDouble(MWD));
    }

    /**
     * Get wind speed data according to user preference
     */
    public static String getWindSpeed(Context c, String data) {
        // Example: 10 m/s gives "10.00 m/s", "22.37 mph", "36.00 kph" or "19.44 kn".
        double mps = Double.parseDouble(data);
        // Stays empty if the preference matches no case.
        String ret ="";
        switch (Settings.get(c, Settings.SETTINGS_KEY_SPEED)) {
            case Settings.SETTINGS_VALUE_MPS: ret = String.format(Locale.US, "%.2f m/s", mps);
                break;
            case Settings.SETTINGS_VALUE_MPH: ret = String.format(Locale.US, "%.2f mph", Converter.mpsToMph(mps));
                break;
            case Settings.SETTINGS_VALUE_KPH: ret = String.format(Locale.US, "%.2f kph", Converter.mpsToKph(mps));
                break;
            case Settings.SETTINGS_VALUE_KN: ret = String.format(Locale.US, "%.2f kn", Converter.mpsToKn(mps));
                break;
        }

        return ret;
    }

    /**
     * Same mapping as the String overload, with no parsing.
     */
    public static String getWindSpeed(Context c, double meterPerSec) {
        String ret ="";
        switch (Settings.get(c, Settings.SETTINGS_KEY_SPEED)) {
            case Settings.SETTINGS_VALUE_MPS: ret = String.format(Locale.US, "%.2f m/s", meterPerSec);
                break;
            case Settings.SETTINGS_VALUE_MPH: ret = String.format(Locale.US, "%.2f mph", Converter.mpsToMph(meterPerSec));
                break;
            case Settings.SETTINGS_VALUE_KPH: ret = String.format(Locale.US, "%.2f kph", Converter.mpsToKph(meterPerSec));
                break;
            case Settings.SETTINGS_VALUE_KN: ret = String.format(Locale.US, "%.2f kn", Converter.mpsToKn(meterPerSec));
                break;
        }

        return ret;
    }

    public static String getWaveHeight(Context c, String data) {
        String ret = "";
        // Throws NumberFormatException on text that is not a number.
        float meter = Float.parseFloat(data);
        // Height setting 0 is metres and 1 is feet, so 1.5 m prints "4.9 ft".
        switch (Settings.get(c, Settings.SETTINGS_KEY_HEIGHT)) {
            case Settings.SETTINGS_VALUE_METRIC: ret = String.format(Locale.US, "%.1f meters", meter); // no imperial
                break;
            case Settings.SETTINGS_VALUE_IMPERIAL: ret = String.format(Locale.US, "%.1f ft", Converter.meterToFeetDecimal(meter));
                break;
        }

        return ret;
    }

    public static String getAverageWavePeriod(String seconds) {
        // The text is appended as given, with no unit conversion.
        return seconds + " seconds"; // no preference
    }

    public static String getPressureFromHPA(Context c, String data) {
        String ret = "";
        // Example: 1013.25 hPa gives "1013.2 hPA", "29.9 inHg" or "760.0 mmHg".
        double hPA = Double.parseDouble(data);
        switch (Settings.get(c, Settings.SETTINGS_KEY_PRESSURE)) {
            case Settings.SETTINGS_VALUE_HPA: ret = String.format(Locale.US, "%.1f hPA", hPA); // no imperial
                break;
            case Settings.SETTINGS_VALUE_INHG: ret = String.format(Locale.US, "%.1f inHg", Converter.hpaToInHg(hPA));
                break;
            case Settings.SETTINGS_VALUE_MMHG: ret = String.format(Locale.US, "%.1f mmHg", Converter.hpaToMmHg(hPA));
                break;
        }

        return ret;
    }

    /**
     * Same mapping as the String overload, with no parsing.
     */
    public static String getPressureFromHPA(Context c, double hPA) {
        String ret = "";
        switch (Settings.get(c, Settings.SETTINGS_KEY_PRESSURE)) {
            case Settings.SETTINGS_VALUE_HPA: ret = String.format(Locale.US, "%.1f hPA", hPA); // no imperial
                break;
            case Settings.SETTINGS_VALUE_INHG: ret = String.format(Locale.US, "%.1f inHg", Converter.hpaToInHg(hPA));
                break;
            case Settings.SETTINGS_VALUE_MMHG: ret = String.format(Locale.US, "%.1f mmHg", Converter.hpaToMmHg(hPA));
                break;
        }

        return ret;
    }

    public static String getTempFromC(Context c, String data) {
        String ret = "";
        float tempC = Float.parseFloat(data);
        switch (Settings.get(c, Settings.SETTINGS_KEY_TEMP)) {
            case Settings.SETTINGS_VALUE_C:
                ret = String.format(Locale.US, "%.1f " + c.getString(R.string.celcius), tempC);
                break;
            case Settings.SETTINGS_VALUE_F:
                // Example: 25 gives "77.0 " followed by the Fahrenheit resource text. The Kelvin
                // case below leaves no space before its unit text.
                ret = String.format(Locale.US, "%.1f " + c.getString(R.string.fahrenheit), Converter.cToF(tempC));
                break;
            case Settings.SETTINGS_VALUE_K:
                ret = String.format(Locale.US, "%.1f" + c.getString(R.string.kelvin), Converter.cToK(tempC));
                break;
        }
        return ret;
    }

    /**
     * tempF is read as kelvin: KToC subtracts 273.15. Example: 300 gives "26.9 " or "80.3 " before
     * the unit text, or "300.0K".
     */
    public static String getTempFromK(Context c, float tempF) {
        String ret = "";
        switch (Settings.get(c, Settings.SETTINGS_KEY_TEMP)) {
            case Settings.SETTINGS_VALUE_C: ret = String.format(Locale.US, "%.1f " + c.getString(R.string.celcius), Converter.KToC(tempF));
                break;
            case Settings.SETTINGS_VALUE_F: ret = String.format(Locale.US, "%.1f " + c.getString(R.string.fahrenheit), Converter.KToF(tempF));
                break;
            case Settings.SETTINGS_VALUE_K: ret = String.format(Locale.US, "%.1fK", tempF);
                break;
        }
        return ret;
    }

    public static String appendPercent(float f) {
        // Uses Float's string form, so 75 gives "75.0 %".
        return f + " %";
    }

    @NonNull
    public static String makeDisplayDate(String date) {
        // Reads eight digits as year, month and day. Writes the full weekday name, two-digit day,
        // short month and year in English.
        SimpleDateFormat inFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        SimpleDateFormat outFormat = new SimpleDateFormat("EEEE dd MMM yyyy", Locale.US);
        String outDate = "";
        try {
            outDate = outFormat.format(inFormat.parse(date));
        } catch (ParseException e) {
            // unparsable input yields an empty string
        }
        return outDate;
    }

    public static boolean isBetween(double x, double lower, double upper) {
        // Both ends are inclusive, so a boundary angle such as 33.75 matches two compass bands,
        // and Converter takes the first one it tests.
        return lower <= x && x <= upper;
    }

    public static Location getLocationObject(double lat, double lng) {
        // The provider name is left empty. Only the coordinates are set.
        Location l = new Location("");
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    public static void openURLInBrowser(Context c, String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // startActivity throws ActivityNotFoundException if no app can handle the URL.
        c.startActivity(browserIntent);
    }

    public static void openComposer(Context c) {
        // A mailto address with the app name as subject. The chooser lets the user pick the mail
        // app.
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts( "mailto", "contact@mail.example", null));
        i.putExtra(Intent.EXTRA_SUBJECT, c.getString(R.string.app_name));
        i.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact@mail.example" });

        c.startActivity(Intent.createChooser(i, "Send email..."));
    }

    /**
     * Opens the app's page in the Play Store app, falling back to the web page
     */
    public static void openPlayMarket(Context c, String app) {

        Uri uri = Uri.parse("market://details?id=" + app);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        // NO_HISTORY keeps the store page out of the back stack once the user leaves it.
        // NEW_DOCUMENT with MULTIPLE_TASK opens it in a task of its own.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            c.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // With no app registered for market URIs, the same app id is opened as a web page.
            c.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + app)));
        }
    }
}
