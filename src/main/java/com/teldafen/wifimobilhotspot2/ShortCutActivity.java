/*
 * Toggles the hotspot with no form, using the name and password saved in SharePreferenceUtils,
 * then closes itself. onCreate creates WifiApManager. If the write-settings permission is held, it
 * turns Wi-Fi off and runs MyAsyncTask; otherwise it opens the permission screen. The task picks
 * the direction from the current hotspot state in onPreExecute, using OreoWifiManager tethering on
 * Android 8.0 and later or WifiApManager before that. It then waits a fixed time, shows a toast
 * with the result, plays the notification sound and finishes.
 */
package com.teldafen.wifimobilhotspot2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.ads.control.funtion.UtilsApp;
import com.teldafen.wifimobilhotspot2.Dialog.LoadingDialog;
import com.teldafen.wifimobilhotspot2.Fution.SharePreferenceUtils;
import com.teldafen.wifimobilhotspot2.Oreon.OreoWifiManager;
import com.teldafen.wifimobilhotspot2.Oreon.StartTetheringCallback;
import com.teldafen.wifimobilhotspot2.WifiManager.WifiApManager;

public class ShortCutActivity extends Activity {
    WifiApManager myWifiManagerhotspot;
    MyAsyncTask myAsyncTask;
    LoadingDialog mLoadingDialog;
    boolean flag3g = true;
    /**
     * Wait steps for MyAsyncTask: 15 gives 16 sleeps of 100 ms, about 1.6 s, for a start; 5 gives
     * 6 sleeps, about 0.6 s, for a stop.
     */
    int size = 15;
    /**
     * True when the task is stopping the hotspot and false when it is starting it; set in
     * onPreExecute and read in onPostExecute.
     */
    boolean flaghotspot = true;
    OreoWifiManager mMyOreoWifiManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_cut);
        myWifiManagerhotspot = new WifiApManager(ShortCutActivity.this);
        // Without the permission the activity does not finish here; it finishes only if launching
        // the settings screen throws.
        if (!checkSystemWritePermission()) {
            openAndroidPermissionsMenu();
        } else {
            myWifiManagerhotspot.turnOffWifi();
            myAsyncTask = new MyAsyncTask();
            myAsyncTask.execute();
        }

    }

    public class MyAsyncTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The credentials come from preferences, not from user input; MainActivity writes them
            // only on its pre-8.0 start path.
            String name = SharePreferenceUtils.getInstance(ShortCutActivity.this).getname();
            String pass = SharePreferenceUtils.getInstance(ShortCutActivity.this).getPassWifi();
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(ShortCutActivity.this);
            }
            mLoadingDialog.show();
            // Unlike MainActivity, this task saves no values and changes no views; the state alone
            // picks the direction and wait length.
            if (myWifiManagerhotspot.isWifiApEnabled()) {
                size = 5;
                flaghotspot = true;
                if (checkAndroidVersion()) {
                    hotspotOreo(false);
                } else {
                    myWifiManagerhotspot.setWifiApEnabled(null, false, name, pass);
                }
            } else {
                flaghotspot = false;
                if (checkAndroidVersion()) {
                        hotspotOreo(true);
                } else {
                        myWifiManagerhotspot.setWifiApEnabled(null, true, name, pass);
                         }
                size = 15;
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The bound is inclusive, so there are size + 1 sleeps of 100 ms, e.g. 16 for size 15.
            for (int j = 0; j <= size; j++) {
                SystemClock.sleep(100);
                publishProgress(j);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (mLoadingDialog != null) {
                mLoadingDialog.cancel();
            }

            if (flaghotspot) {
                UtilsApp.ShowToastShort(ShortCutActivity.this,"Wifi HotSpot is disabled");
            } else {
                UtilsApp.ShowToastShort(ShortCutActivity.this,"Wifi HotSpot is enabled");
            }
            try {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                r.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The activity finishes after every run, whether or not the sound played.
            finish();
        }
    }

    /**
     * Builds an alert asking the user to check mobile data; its OK button only dismisses it.
     */
    private void showDialog3G() {

        AlertDialog.Builder builder = new AlertDialog.Builder(ShortCutActivity.this);
        builder.setTitle("OOPS!");
        builder.setMessage("Please your check your connection moblie data(3G/4G)?");
        builder.setNegativeButton(getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();

    }


    /**
     * True on API 26 and later, which selects the tethering path.
     */
    public boolean checkAndroidVersion() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
    }

    private boolean checkSystemWritePermission() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return Settings.System.canWrite(this);
        }
    }

    /**
     * Unlike the same method in MainActivity, a failure here also finishes the activity.
     */
    private void openAndroidPermissionsMenu() {
        try {
            Intent i = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            i.setData(Uri.parse("package:" + getPackageName()));
            startActivity(i);
            startActivity(new Intent(ShortCutActivity.this, GuideSettingActivity.class));
        } catch (Exception e) {
            UtilsApp.ShowToastShort(ShortCutActivity.this, getString(R.string.guide_setting));
            finish();
        }
    }

    /**
     * The manager is created lazily and kept. Enabling passes a callback with empty handlers, so
     * the tethering result does not affect what onPostExecute reports.
     */
    private void hotspotOreo(boolean isEnable) {
        if (mMyOreoWifiManager == null) {
            mMyOreoWifiManager = new OreoWifiManager(this);
        }
        if (isEnable) {
            StartTetheringCallback callback = new StartTetheringCallback() {
                @Override
                public void onTetheringStarted() {
                }

                @Override
                public void onTetheringFailed() {
                }
            };

            mMyOreoWifiManager.startTethering(callback, null);
        } else {
            mMyOreoWifiManager.stopTethering();
        }

    }
}
