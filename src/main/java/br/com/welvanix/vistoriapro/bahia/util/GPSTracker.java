/*
 * Subscribes itself to GPS and network updates at construction, seeds its position from the last
 * known fix, and then keeps the newest Location it receives. Updates are delivered on the main
 * looper, so onLocationChanged runs there. stopUsingGPS must be called to unsubscribe; until then
 * the LocationManager keeps this listener registered.
 */
package br.com.welvanix.vistoriapro.bahia.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Reads the current position and keeps it updated until stopUsingGPS.
 */
public class GPSTracker implements LocationListener {

    /**
     * Each provider sends at most one update per 1000 ms and only after a move of at least 1
     * metre.
     */
    private static final long TEMPO_MINIMO_ATUALIZACAO = 1000;
    private static final float DISTANCIA_MINIMA_ATUALIZACAO = 1;

    private final LocationManager locationManager;
    private Location location;

    public GPSTracker(Context context) {
        // The application's LocationManager, the same one GPSHelper reads.
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        getLocation();
    }

    private void getLocation() {
        String[] provedores = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        try {
            for (String provedor : provedores) {
                // A disabled provider gets no subscription, but its last known fix is still tried
                // below.
                if (locationManager.isProviderEnabled(provedor)) {
                    locationManager.requestLocationUpdates(provedor, TEMPO_MINIMO_ATUALIZACAO,
                            DISTANCIA_MINIMA_ATUALIZACAO, this, Looper.getMainLooper());
                }
                // GPS comes first in the array, so its last fix wins over the network one when
                // both exist.
                if (location == null) {
                    location = locationManager.getLastKnownLocation(provedor);
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Call this before getLatitude or getLongitude, which dereference location and throw when it
     * is null.
     */
    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public void stopUsingGPS() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Every update replaces the stored position, whichever provider sent it.
        this.location = location;
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
