/*
 * Device stand-in: Robolectric has no tethering hardware, so Wi-Fi tethering here switches the
 * access point state that ShadowHotspotWifiManager keeps for the application's WifiManager, and
 * reports the start at once. Robolectric's own ConnectivityManager shadow does the rest.
 */
package com.teldafen.wifimobilhotspot2.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowConnectivityManager;

@Implements(ConnectivityManager.class)
public class ShadowHotspotConnectivityManager extends ShadowConnectivityManager {
    @Implementation
    protected void startTethering(int type, boolean showProvisioningUi,
            ConnectivityManager.OnStartTetheringCallback callback, Handler handler) {
        if (type == ConnectivityManager.TETHERING_WIFI) {
            accessPoint().setWifiApEnabled(true);
            // Called at once on this thread, ignoring handler, unlike the system's later callback.
            callback.onTetheringStarted();
        } else {
            callback.onTetheringFailed();
        }
    }

    @Implementation
    protected void stopTethering(int type) {
        if (type == ConnectivityManager.TETHERING_WIFI) {
            accessPoint().setWifiApEnabled(false);
        }
    }

    private static ShadowHotspotWifiManager accessPoint() {
        return Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE));
    }
}
