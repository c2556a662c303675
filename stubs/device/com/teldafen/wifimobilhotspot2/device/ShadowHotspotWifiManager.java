/*
 * Device stand-in: Robolectric has no hotspot hardware, so this shadow keeps the access point's
 * on/off state and reports it through WifiManager; ShadowHotspotConnectivityManager switches it.
 * Robolectric's own WifiManager shadow does the rest.
 */
package com.teldafen.wifimobilhotspot2.device;

import android.net.wifi.WifiManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;

@Implements(WifiManager.class)
public class ShadowHotspotWifiManager extends ShadowWifiManager {
    private boolean apEnabled;

    public void setWifiApEnabled(boolean enabled) {
        apEnabled = enabled;
    }

    @Implementation
    protected boolean isWifiApEnabled() {
        return apEnabled;
    }

    @Implementation
    protected int getWifiApState() {
        // No enabling or disabling states, unlike a real device.
        return apEnabled ? WifiManager.WIFI_AP_STATE_ENABLED : WifiManager.WIFI_AP_STATE_DISABLED;
    }
}
