package br.com.welvanix.vistoriapro.bahia.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import br.com.welvanix.vistoriapro.bahia.ApplicationContext;

/**
 * Gives the device's last known position, read from the app's LocationManager.
 */
public class GPSHelper {

    private static GPSHelper instance;

    private GPSHelper() {
    }

    public static synchronized GPSHelper getInstance() {
        if (instance == null) {
            instance = new GPSHelper();
        }
        return instance;
    }

    /**
     * The GPS fix first, then the network one; null when there is none or no permission.
     */
    public Location getLocation() {
        LocationManager locationManager = (LocationManager) ApplicationContext.getInstance()
                .getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            return location;
        } catch (SecurityException e) {
            return null;
        }
    }
}
