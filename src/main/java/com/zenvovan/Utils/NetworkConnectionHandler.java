/*
 * Answers whether the device reports an active network that is connected, using the system
 * ConnectivityManager.
 */
package com.zenvovan.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkConnectionHandler {

    /**
     * True when the device has an active network that is connected.
     */
    public static boolean checkNetwork(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null result means no active network, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
