package com.teldafen.wifimobilhotspot2.Oreon;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;

/**
 * Starts and stops the hotspot on Android O and later through the system's Wi-Fi tethering, which
 * uses the name and password set in the phone's own hotspot settings.
 */
public class OreoWifiManager {
    private final ConnectivityManager mConnectivityManager;

    public OreoWifiManager(Context context) {
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Hands both outcomes on to the given callback, through the handler when one is given.
     */
    public void startTethering(final StartTetheringCallback callback, Handler handler) {
        // false asks for no provisioning screen; the outcome reaches the callback, through handler
        // when one is given.
        mConnectivityManager.startTethering(ConnectivityManager.TETHERING_WIFI, false,
                new ConnectivityManager.OnStartTetheringCallback() {
                    @Override
                    public void onTetheringStarted() {
                        // Each system outcome is passed straight on, with no state kept here.
                        callback.onTetheringStarted();
                    }

                    @Override
                    public void onTetheringFailed() {
                        callback.onTetheringFailed();
                    }
                }, handler);
    }

    public void stopTethering() {
        // Stops only Wi-Fi tethering; other tethering types are left as they are.
        mConnectivityManager.stopTethering(ConnectivityManager.TETHERING_WIFI);
    }
}
