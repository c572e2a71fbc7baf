/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation): hears of a fix, or of why
 * there is none (error other than TencentLocation.ERROR_OK, with the reason).
 */
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);
}
