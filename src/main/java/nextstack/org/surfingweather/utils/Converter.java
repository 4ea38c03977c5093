package nextstack.org.surfingweather.utils;

import android.content.res.Resources;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 *     Helper class to convert
 *     - values (decimal points, metric to imperial .. etc)
 *     - format (date time to readable) .. etc
 *
 */
public class Converter {

    /**
     * Degree sign appended after the rounded angle in compass labels.
     */
    private static final String DEG_SIGN = "\u00B0";

    /**
     * Convert Density Pixels into to normal pixels based on device screen density
     * @return pixel
     */
    public static int dpToPx(int dp) {
        // Truncates toward zero, so 10 dp at density 2.75 gives 27 px, not 27.5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Convert screen pixel into device independent pixels
     * @return density pixel
     */
    public static int pxToDp(int px) {
        // Truncates as well, so 15 px at density 2.0 gives 7 dp.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static String getDisplayMetric(int meter) {
        // Integer division drops the remainder, so 1999 m shows as "1km".
        return (meter < 1000) ? meter + "m" : meter / 1000 + "km" ;
    }

    public static String getDisplayImperial(int meter) {
        int feet = meterToFeet(meter);
        // 5280 feet to the mile, with integer division: 10000 ft shows as "1mi".
        return (feet < 5280) ? feet + "ft" : feet / 5280 + "mi" ;
    }

    public static String getDisplayNautical(int meter) {
        // Truncated to whole nautical miles, so anything under about 1852 m shows "0nmi".
        return Double.valueOf(meter * .000539957).intValue() + "nmi";
    }

    public static Integer meterToFeet(Integer meter) {
        // Truncates toward zero, e.g. 10 m is 32.8 ft and becomes 32. A null meter throws on
        // unboxing.
        return Double.valueOf(meter * 3.280840).intValue();
    }

    public static float meterToFeetDecimal(float meter) {
        // Keeps the fraction: 1.5 m is 4.92 ft.
        return (float) (meter * 3.280840);
    }

    // m/s to mph
    public static double mpsToMph(double mps) {
        return mps * 2.23694;
    }


    /**
     * 1 hectopascal = 0.0295299832 inch mercury
     * @param hPa inHg
     * @return double
     */
    public static double hpaToInHg(double hPa) {
        return hPa * 0.029529983177781105;
    }

    /**
     * @param hPa mmHg
     * @return double
     */
    public static double hpaToMmHg(double hPa) {
        return hPa * 0.750061561303;
    }

    /**
     * C to F
     * Multiply the temperature in Celsius by 9, then divide by 5. Finally, add 32 to obtain the temperature in Fahrenheit.
     * 0 °C = (0 × 9/5) + 32 = 32 °F
     */
    public static float cToF(float c) {
        return (1.8f * c) + 32;
    }

    /**
     * Add 273.15 to Celsius temperature, C, to obtain temperature in Kelvin, K.
     * K = C + 273.15
     */
    public static float cToK(float c) {
        return c + 273.15f;
    }

    /**
     * 0K − 273.15 = –273.15°C
     */
    public static float KToC(float k) {
        return k - 273.15f;
    }

    /**
     * 0 K = (Fahrenheit × 9/5) – 459.67 = –459.67ºF
     */
    public static float KToF(float k) {
        // Worked value: 273.15 K gives 491.67 - 459.67 = 32 °F.
        return (1.8f * k) - 459.67f;
    }

    // m/s to km/h
    public static double mpsToKph(double mps) {
        return mps * 3.6;
    }

    // m/s to knots
    public static double mpsToKn(double mps) {
        return mps * 1.943840;
    }

    /**
     * Decimal Degrees, Latitude and Longitude
     * @param dLat Decimal latitude
     * @return 33.81S or 33.81N .. etc
     */
    public static String getDisplayLat(Double dLat) {
        // Zero and negative values take the S branch, so 0 prints "0.00S" and -33.8123 prints
        // "33.81S". Locale.US keeps the dot as decimal separator. A null argument throws on
        // unboxing.
        return (dLat > 0) ? String.format(Locale.US, "%.2f", dLat) + "N" :  String.format(Locale.US, "%.2f", Math.abs(dLat)) + "S" ;
    }

    /**
     * Decimal Degrees, Latitude and Longitude
     * @return 151.21E or 151.21W .. etc
     */
    public static String getDisplayLng(Double dLng) {
        // Same rule as latitude: 0 prints "0.00W" and -151.2093 prints "151.21W".
        return (dLng > 0) ? String.format(Locale.US, "%.2f", dLng) + "E" :  String.format(Locale.US, "%.2f", Math.abs(dLng)) + "W" ;
    }

    /**
     * Epoch time in seconds (UTC) to local time of day
     */
    public static String miliSecToDate(long UTC) {
        // Create a DateFormatter object 24 hour(HH) or 12 hour (hh)
        DateFormat df = new SimpleDateFormat("hh:mm a", Locale.US);
        // Formats in the device's default zone as 12-hour time with AM/PM.
        df.setTimeZone(TimeZone.getDefault());
        // The input is in seconds and is scaled to milliseconds in long arithmetic.
        return df.format(UTC*1000);
    }

    /**
     * Converts a GMT0 time of day to the user's time zone
     */
    public static String convertToUserTimeZone(String HH, String mm) {
        SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The time is taken on today's date in GMT, so the user's zone applies today's offset,
        // summer time included.
        sourceFormat.setTimeZone(TimeZone.getTimeZone("GMT0")); // source time is GMT0

        Date parsed = null;
        try {
            // For example, "06" and "30" parse as 06:30 GMT, which prints "16:30" in a zone at
            // UTC+10.
            parsed = sourceFormat.parse(sourceFormat.format(new Date()).substring(0, 11) + HH + ":" + mm);
        } catch (ParseException e) {
            // Invalid date was entered: the time is shown as it came
            return HH + ":" + mm;
        }

        TimeZone tz = TimeZone.getDefault(); // user TZ

        SimpleDateFormat destFormat = new SimpleDateFormat("HH:mm");
        destFormat.setTimeZone(tz);

        return destFormat.format(parsed);
    }

    /**
     * Formats a date as time of day in the user's time zone
     */
    public static String convertToUserTimeZone(Date HHmm) {
        SimpleDateFormat sourceFormat = new SimpleDateFormat("hh:mm");
        sourceFormat.setTimeZone(TimeZone.getTimeZone("GMT0")); // source time is GMT0
        TimeZone tz = TimeZone.getDefault(); // user TZ

        SimpleDateFormat destFormat = new SimpleDateFormat("HH:mm");
        destFormat.setTimeZone(tz);

        // Formats the given instant as 24-hour HH:mm in the device zone.
        return destFormat.format(HHmm);
    }

    /**
     * @return compass letter or angle (E, W, N, S) .. etc
     */
    public static String degreeToCompassLetter(double deg) {
        String ret;
        // Rounded to the nearest degree for the label, so 22.6 shows as "23° NNE".
        String degree = Math.round(deg) + DEG_SIGN;
        // There are sixteen 22.5° sectors centred on each point. Bounds are inclusive at both
        // ends, so a boundary value takes the earlier branch: 11.25 gives "N". North alone returns
        // the bare letter with no angle.
        if (Utils.isBetween(deg, 348.75, 360) || (Utils.isBetween(deg, 0, 11.25))) {
            ret = "N";
        } else if (Utils.isBetween(deg, 11.25, 33.75)) {
            ret = degree + " NNE";
        } else if (Utils.isBetween(deg, 33.75, 56.25)) {
            ret = degree + " NE";
        } else if (Utils.isBetween(deg, 56.25, 78.75)) {
            ret = degree + " ENE";
        } else if (Utils.isBetween(deg, 78.75, 101.25)) {
            ret = degree + " E";
        } else if (Utils.isBetween(deg, 101.25, 123.75)) {
            ret = degree + " ESE";
        } else if (Utils.isBetween(deg, 123.75, 146.25)) {
            ret = degree + " SE";
        } else if (Utils.isBetween(deg, 146.25, 168.75)) {
            ret = degree + " SSE";
        } else if (Utils.isBetween(deg, 168.75, 191.25)) {
            ret = degree + " S";
        } else if (Utils.isBetween(deg, 191.25, 213.75)) {
            ret = degree + " SSW";
        } else if (Utils.isBetween(deg, 213.75, 236.25)) {
            ret = degree + " SW";
        } else if (Utils.isBetween(deg, 236.25, 258.75)) {
            ret = degree + " WSW";
        } else if (Utils.isBetween(deg, 258.75, 281.25)) {
            ret = degree + " W";
        } else if (Utils.isBetween(deg, 281.25, 303.75)) {
            ret = degree + " WNW";
        } else if (Utils.isBetween(deg, 303.75, 326.25)) {
            ret = degree + " NW";
        } else if (Utils.isBetween(deg, 326.25, 348.75)) {
            ret = degree + " NNW";
        } else {
            // Negative values, values above 360 and NaN match no sector and give an empty string.
            ret = "";
        }
        return ret;
    }
}
