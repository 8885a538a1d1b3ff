/*
 * Reports whether the device has an active network that is connected. It asks the system
 * ConnectivityManager on every call and keeps only the context it was built with.
 */
package br.com.welvanix.vistoriapro.bahia.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a connected network.
 */
public class NetworkHelper {

    private final Context context;

    public NetworkHelper(Context context) {
        this.context = context;
    }

    public boolean isNetworkOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the system returns null, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
