/*
 * Reports whether the device has an active network that the system marks available, using the
 * connectivity service of the application context.
 */
package bjm.traceroute;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

@SuppressLint("DefaultLocale")
public class BJMNetUtil {

    public static Boolean isNetworkConnected(Context context) {
        Boolean isNetworkConnected = false;
        ConnectivityManager connectivityManager;
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // This checks availability, not a live connection. A missing service or no active
            // network leaves the result false.
            if (networkInfo != null && networkInfo.isAvailable()) {
                isNetworkConnected = true;
            }
        }
        return isNetworkConnected;
    }


}
