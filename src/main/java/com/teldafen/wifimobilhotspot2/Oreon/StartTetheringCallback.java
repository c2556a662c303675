package com.teldafen.wifimobilhotspot2.Oreon;

/**
 * Told by OreoWifiManager how a start of Wi-Fi tethering ended.
 */
public abstract class StartTetheringCallback {
    /**
     * Both outcomes are abstract, so every caller must handle failure too.
     */
    public abstract void onTetheringStarted();

    public abstract void onTetheringFailed();
}
