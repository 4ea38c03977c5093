/*
 * Reports whether the device has an active network that is connected or connecting, as read from
 * the system connectivity service, through one static method on a class that cannot be
 * instantiated.
 */
package nextstack.org.surfingweather.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isOnline(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    private NetworkUtils() {
        // Prevents instantiation
    }
}
