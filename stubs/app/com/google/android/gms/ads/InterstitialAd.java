/*
 * Stand-in for Google Mobile Ads' InterstitialAd: ad services are not rebuilt here, so no ad ever
 * loads and show does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        // Always false, unlike Google's, which turns true once an ad loads.
        return false;
    }

    public void show() {
    }
}
