/*
 * Small working replacement for the ad library's UtilsApp, written from this app's calls: toasts
 * and the intents behind the drawer's feedback, rate, share and privacy policy items.
 */
package com.ads.control.funtion;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class UtilsApp {
    public static void ShowToastShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void SendFeedBack(Context context, String email, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        context.startActivity(intent);
    }

    /**
     * Opens the app's page in the store app, or on the store's web site when no store app is there.
     */
    public static void RateApp(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            OpenBrower(context, storeLink(context));
        }
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, storeLink(context));
        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    public static void OpenBrower(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static String storeLink(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }
}
