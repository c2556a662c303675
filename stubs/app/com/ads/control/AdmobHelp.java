/*
 * Stand-in for the ad library's AdmobHelp: ad services are not rebuilt here, so it loads nothing
 * and shows nothing.
 */
package com.ads.control;

import android.app.Activity;
import android.content.Context;

public class AdmobHelp {
    private static AdmobHelp instance;

    public static AdmobHelp getInstance() {
        if (instance == null) {
            instance = new AdmobHelp();
        }
        return instance;
    }

    public void loadNative(Activity activity) {
    }

    public void init(Context context) {
    }
}
