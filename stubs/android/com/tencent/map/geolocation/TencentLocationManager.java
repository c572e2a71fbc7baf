/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation), which can't be had here:
 * it answers from Android's LocationManager, the device, and names the place through Android's
 * Geocoder.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.List;

public class TencentLocationManager {
    private static TencentLocationManager instance;
    private Context context;
    private Geocoder geocoder;

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        if (instance.context != context.getApplicationContext()) {
            instance.context = context.getApplicationContext();
            instance.geocoder = new Geocoder(instance.context);
        }
        return instance;
    }

    /** Hands the next fix of the device, with the name of its place, to the listener. */
    public void requestSingleFreshLocation(final TencentLocationListener listener) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            manager.requestSingleUpdate(LocationManager.GPS_PROVIDER, (LocationListener) location -> name(location, listener),
                    Looper.getMainLooper());
        } catch (RuntimeException e) {
            listener.onLocationChanged(null, 1, String.valueOf(e.getMessage()));
        }
    }

    private void name(Location location, TencentLocationListener listener) {
        try {
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                listener.onLocationChanged(null, 2, "no place here");
                return;
            }
            Address address = addresses.get(0);
            final String name = address.getLocality() != null ? address.getLocality() : address.getFeatureName();
            listener.onLocationChanged(new TencentLocation() {
                @Override
                public String getName() {
                    return name;
                }
            }, TencentLocation.ERROR_OK, "ok");
        } catch (Exception e) {
            listener.onLocationChanged(null, 2, String.valueOf(e.getMessage()));
        }
    }
}
