package com.teldafen.wifimobilhotspot2;

import android.app.AppOpsManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Process;

import com.teldafen.wifimobilhotspot2.device.ShadowHotspotWifiManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** What the tests set on the device stand-in and the system before a screen starts. */
final class TestDevice {
    private TestDevice() {
    }

    /** Runs each AsyncTask's background work on the calling thread, so idling the looper ends it. */
    static void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void setHotspot(boolean enabled) {
        // Works only while ShadowHotspotWifiManager is the configured shadow of WifiManager;
        // otherwise the cast fails.
        ShadowHotspotWifiManager accessPoint = Shadow.extract(wifiManager());
        accessPoint.setWifiApEnabled(enabled);
    }

    /** The state the system reports, which the device stand-in answers. */
    static boolean hotspotOn() {
        // Reads through the same WifiManager the app and the tethering shadow use.
        return wifiManager().isWifiApEnabled();
    }

    private static WifiManager wifiManager() {
        return RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
    }

    static void denyWriteSettings() {
        Context app = RuntimeEnvironment.getApplication();
        // Set before a screen starts, so its first permission check already sees the denied mode.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
    }
}
