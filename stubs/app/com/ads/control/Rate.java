/*
 * Small working replacement for the ad library's rate prompt, written from this app's call: asks
 * the user to rate the app or leave it.
 */
package com.ads.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ads.control.funtion.UtilsApp;

public class Rate {
    /**
     * Shows the prompt over the activity; "Exit" finishes it. The second argument is the caller's
     * and is not read here.
     */
    public static void Show(final Activity activity, int type) {
        new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("If you like this app, please rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UtilsApp.RateApp(activity);
                    }
                })
                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }
}
