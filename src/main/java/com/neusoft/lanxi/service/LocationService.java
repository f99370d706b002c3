/*
 * Runs only as a started service: onBind returns null, and START_NOT_STICKY stops the system from
 * restarting it after it is killed. onCreate builds the LocationManager and Geocoder that
 * onStartCommand, onLocationChanged and the geocoding task all share. While an update request is
 * pending the service stays alive, and onDestroy removes that request.
 */
package com.neusoft.lanxi.service;

import android.app.Service;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import com.neusoft.lanxi.common.AppContext;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 定位服务: finds the user's city for the family weather screen. It takes the newest last known
 * position of the enabled providers, else waits for the first fix, turns it into a city with
 * Geocoder (on AppContext's background thread), keeps it as AppContext's cityName and stops.
 * Without a provider or the location permission it stops at once.
 */
public class LocationService extends Service implements LocationListener {
    private LocationManager mLocationManager;
    private Geocoder mGeocoder;

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        mGeocoder = new Geocoder(this, Locale.getDefault());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            List<String> providers = mLocationManager.getProviders(true);
            Location last = null;
            for (String provider : providers) {
                Location location = mLocationManager.getLastKnownLocation(provider);
                // Keeps the fix with the largest getTime(); for example, a network fix at time
                // 2000 beats a GPS fix at 1000. Null fixes are skipped.
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            if (last != null) {
                findCity(last);
            } else if (providers.isEmpty()) {
                stopSelf();
            } else {
                // Starts with the first provider, then takes the first one that is not passive,
                // because the passive provider only relays fixes that other providers produce. For
                // example, [passive, network] picks network, while [passive] alone keeps passive.
                String provider = providers.get(0);
                for (String p : providers) {
                    if (!LocationManager.PASSIVE_PROVIDER.equals(p)) {
                        provider = p;
                        break;
                    }
                }
                mLocationManager.requestLocationUpdates(provider, 0, 0, this);
            }
        } catch (SecurityException e) {
            // 没有定位权限
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Removes updates first so that only this first fix is geocoded; later fixes would start
        // more lookups.
        mLocationManager.removeUpdates(this);
        findCity(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    private void findCity(final Location location) {
        AppContext.getInstance().postRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    // getFromLocation can block on network I/O, so it must stay inside this posted
                    // task and off the main thread.
                    List<Address> addresses = mGeocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        // Prefers the locality and falls back to the admin area; when both are
                        // null the stored city is left unchanged.
                        String city = address.getLocality() != null ? address.getLocality() : address.getAdminArea();
                        if (city != null) {
                            AppContext.getInstance().setCityName(city);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Runs after every outcome, including an IOException or an empty result, so a
                // failed lookup does not leave the service running.
                stopSelf();
            }
        }, 0);
    }

    @Override
    public void onDestroy() {
        mLocationManager.removeUpdates(this);
        super.onDestroy();
    }
}
