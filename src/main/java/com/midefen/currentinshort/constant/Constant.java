/*
 * Static helpers for network state: isOnline asks the ConnectivityManager, while CheckInternet
 * only shows the offline toast and leaves the check to the caller.
 */
package com.midefen.currentinshort.constant;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class Constant {

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // No active network gives null, hence false.
        return netInfo != null && netInfo.isConnected();
    }

    public static void CheckInternet(Context context) {
        Toast.makeText(context, "No Internet Connection", Toast.LENGTH_LONG).show();
    }
}
