package com.teldafen.wifimobilhotspot2.WifiManager;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Reads the access point state, turns Wi-Fi off and, below Android O, switches the access point
 * through WifiManager's hidden setWifiApEnabled.
 */
public class WifiApManager {
    private final WifiManager mWifiManager;

    public WifiApManager(Context context) {
        // The application context keeps the system service from holding an activity.
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The system's access point state; false when it can't be read.
     */
    public boolean isWifiApEnabled() {
        try {
            // isWifiApEnabled is not in the public SDK, so it is looked up by reflection at run
            // time.
            Method method = mWifiManager.getClass().getMethod("isWifiApEnabled");
            // A null result would throw on unboxing, and the catch turns that into false as well.
            return (Boolean) method.invoke(mWifiManager);
        } catch (Exception e) {
            Log.e("WifiApManager", "isWifiApEnabled", e);
            return false;
        }
    }

    public void turnOffWifi() {
        mWifiManager.setWifiEnabled(false);
    }

    /**
     * Below Android O: switches the access point, with a WPA2-PSK configuration made from name and
     * pass when none is given. Returns false when the system refuses or has no such method.
     */
    public boolean setWifiApEnabled(WifiConfiguration wifiConfig, boolean enabled, String name, String pass) {
        // Only a null configuration is built here; a given one is used as it is and name and pass
        // are ignored.
        if (wifiConfig == null) {
            wifiConfig = new WifiConfiguration();
            wifiConfig.SSID = name;
            wifiConfig.preSharedKey = pass;
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA2_PSK);
        }
        try {
            // On systems without this method, NoSuchMethodException lands in the catch and gives
            // false.
            Method method = mWifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
            return (Boolean) method.invoke(mWifiManager, wifiConfig, enabled);
        } catch (Exception e) {
            Log.e("WifiApManager", "setWifiApEnabled", e);
            return false;
        }
    }
}
