/*
 * Keeps one shared instance that both listens for single fresh location requests and holds the
 * last good fix. location(context) starts a request; the SDK answers through onLocationChanged,
 * which ignores error results, keeps the new fix and passes it to the one registered listener.
 * getLocation returns null until the first successful fix.
 */
package com.cmstopcloud.librarys.utils;

import android.content.Context;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

/**
 * The device's place, from the location SDK: the last fix, and new fixes for the listener.
 */
public class LocationUtils implements TencentLocationListener {
    private static LocationUtils instance;
    private TencentLocation location;
    private LocationChangedListener listener;

    public static synchronized LocationUtils getInstance() {
        if (instance == null) {
            instance = new LocationUtils();
        }
        return instance;
    }

    /**
     * A new listener replaces the previous one; null stops notifications.
     */
    public void setOnLocationChangedListener(LocationChangedListener listener) {
        this.listener = listener;
    }

    public TencentLocation getLocation() {
        return location;
    }

    /**
     * Asks the location SDK for a new fix; it reaches the listener.
     */
    public void location(Context context) {
        TencentLocationManager.getInstance(context).requestSingleFreshLocation(this);
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        if (error == TencentLocation.ERROR_OK) {
            this.location = location;
            if (listener != null) {
                listener.locationChanged(location);
            }
        }
    }

    public interface LocationChangedListener {
        void locationChanged(TencentLocation tencentLocation);
    }
}
