/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation): see TencentLocationManager.
 */
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;

    /** The name of the place. */
    String getName();
}
