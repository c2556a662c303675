/*
 * Lets the user turn the device's Wi-Fi hotspot on or off from a name and password form, with ads
 * and a navigation drawer around it. onCreate wires the views, shows the current hotspot state on
 * the button and attaches listeners. The start/stop button checks the write-settings permission
 * and the input lengths, then runs MyAsyncTask. That task switches the hotspot in onPreExecute,
 * through OreoWifiManager tethering on Android 8.0 and later or WifiApManager with the typed
 * credentials before that, waits a fixed delay in the background and updates the UI afterwards.
 * The shared flaghotspot field tells onPostExecute which way the toggle went.
 */
package com.teldafen.wifimobilhotspot2;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ads.control.AdmobHelp;
import com.ads.control.Rate;
import com.ads.control.funtion.UtilsApp;
import com.teldafen.wifimobilhotspot2.Dialog.LoadingDialog;
import com.teldafen.wifimobilhotspot2.Dialog.TetherNoAgainDialog;
import com.teldafen.wifimobilhotspot2.Fution.SharePreferenceUtils;
import com.teldafen.wifimobilhotspot2.Oreon.OreoWifiManager;
import com.teldafen.wifimobilhotspot2.Oreon.StartTetheringCallback;
import com.teldafen.wifimobilhotspot2.WifiManager.WifiApManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;

public class MainActivity extends AppCompatActivity {
    /**
     * Created in intView; setEnableView, MyAsyncTask and setTypeHotSpot all read it, so intView
     * must run before any of them.
     */
    WifiApManager mWifiManagerhotspot;
    MaterialButton buttonEnable;
    LoadingDialog mLoadingDialog;
    boolean flag3g = true;
    /**
     * Direction of the last toggle: true when MyAsyncTask found the hotspot on and is turning it
     * off, false when it is turning it on; onPostExecute branches on it.
     */
    boolean flaghotspot = true;
    TextInputEditText edNetwork, edPass;
    MyAsyncTask myAsyncTask;
    /**
     * Number of 100 ms wait steps in MyAsyncTask, minus one: 30 gives 31 sleeps, about 3.1 s, when
     * starting; 5 gives 6 sleeps, about 0.6 s, when stopping.
     */
    int size = 30;
    /**
     * Captured from the fields when the button is pressed, then read by MyAsyncTask.onPreExecute.
     */
    String name, pass;
    private InterstitialAd mInterstitialAd;
    /**
     * Created lazily by hotspotOreo on first use and reused for later toggles.
     */
    OreoWifiManager mMyOreoWifiManager;
    private DrawerLayout myDrawerLayout;
    Intent i;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // intView must come first, because setEnableView and intEvent dereference the manager,
        // button and fields it assigns.
        intView();
        setEnableView();
        intEvent();
        AdmobHelp.getInstance().loadNative(this);
        AdmobHelp.getInstance().init(this);
        MobileAds.initialize(this);
        // The interstitial is loaded here and shown only from MyAsyncTask.onPostExecute after a
        // start, and only if loading has finished by then.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        myDrawerLayout = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's navigation icon to the drawer; syncState matches the icon
        // to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                myDrawerLayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        myDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        myDrawerLayout = findViewById(R.id.drawer_layout);
        NavigationView mNavigationView = findViewById(R.id.nav_view);
        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                item.setChecked(true);
                // Ids other than these four cases do nothing, but the drawer still closes and
                // returning true marks the item as selected.
                switch (item.getItemId()) {
                    case R.id.nav_send:
                        UtilsApp.SendFeedBack(MainActivity.this, MainActivity.this.getString(R.string.email_feedback), "Wifi HotSpot FeedBack");
                        break;
                    case R.id.nav_rating:
                       UtilsApp.RateApp(MainActivity.this);
                        break;
                    case R.id.nav_share:
                        UtilsApp.shareApp(MainActivity.this);
                        break;
                    case R.id.nav_policy:
                        UtilsApp.OpenBrower(MainActivity.this, MainActivity.this.getString(R.string.link_policy));
                }
               myDrawerLayout.closeDrawers();
                return true;
            }
        });
    }

    /**
     * Shows the live hotspot state. When it is on, the effect view appears, the button turns into
     * a red STOP and both fields are locked; when it is off, the reverse happens. MyAsyncTask and
     * setTypeHotSpot repeat the same view changes themselves.
     */
    public void setEnableView(){
        if (mWifiManagerhotspot.isWifiApEnabled()) {
            findViewById(R.id.effect).setVisibility(View.VISIBLE);
            buttonEnable.setText("STOP");
            buttonEnable.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.red));
            findViewById(R.id.edPass).setEnabled(false);
            findViewById(R.id.edNetwork).setEnabled(false);
        } else {
            findViewById(R.id.edPass).setEnabled(true);
            findViewById(R.id.edNetwork).setEnabled(true);
            findViewById(R.id.effect).setVisibility(View.GONE);
            buttonEnable.setText("START");
            buttonEnable.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.colorAccent));
        }
    }
    /**
     * Prefills the fields with the name and password stored in SharePreferenceUtils.
     */
    public void intView() {
        buttonEnable = findViewById(R.id.btnEnable);
        edNetwork = findViewById(R.id.edNetwork);
        edNetwork.setText(SharePreferenceUtils.getInstance(MainActivity.this).getname());
        edPass = findViewById(R.id.edPass);
        edPass.setText(SharePreferenceUtils.getInstance(MainActivity.this).getPassWifi());
        mWifiManagerhotspot = new WifiApManager(this);
    }

    public void intEvent() {
        // On Android 8.0 and later the typed credentials are not passed to the tethering call, so
        // both fields show eight x's. That text passes the 3- and 8-character checks, so the
        // button still goes ahead.
        if (checkAndroidVersion()){
            edPass.setText("xxxxxxxx");
            edNetwork.setText("xxxxxxxx");
        }
        // Gaining focus is routed to the click listener, so the same version check and dialog run
        // whether the field is focused or clicked.
        edPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    edPass.callOnClick();
                }
            }
        });
        // On Android 8.0 and later, touching the field shows TetherNoAgainDialog; on older
        // releases the field edits normally.
        edPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAndroidVersion()) {
                    new TetherNoAgainDialog(MainActivity.this).show();
                }
            }
        });
        edNetwork.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    edNetwork.callOnClick();
                }

            }
        });
        edNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAndroidVersion()) {
                    new TetherNoAgainDialog(MainActivity.this).show();
                }
            }
        });
        // Without the write-settings permission nothing is toggled and the settings screen opens
        // instead. With it, a name under 3 or a password under 8 characters only triggers the
        // checkEd warnings: for example, "ab" with "12345678" shows just the name warning.
        buttonEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkSystemWritePermission()) {
                    openAndroidPermissionsMenu();
                }else {
                    name = edNetwork.getText().toString();
                    pass = edPass.getText().toString();
                    if ((name.length() < 3) || (pass.length() < 8)) {
                        checkEd(name, pass);
                    } else {
                        // A new task is made for each press, because an AsyncTask instance can
                        // execute only once.
                        myAsyncTask = new MyAsyncTask();
                        myAsyncTask.execute();
                    }
                }
            }
        });
    }
    /**
     * Opens the system write-settings screen for this package, then a guide on top of it; a
     * failure to start them shows the guide's text.
     */
    private void openAndroidPermissionsMenu() {
        // If the first startActivity throws, the guide activity is not started either.
        try {
            Intent i = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            i.setData(Uri.parse("package:" + getPackageName()));
            startActivity(i);
            startActivity(new Intent(MainActivity.this, GuideSettingActivity.class));
        } catch (Exception e) {
            UtilsApp.ShowToastShort(MainActivity.this, getString(R.string.guide_setting));
        }
    }
    private boolean checkSystemWritePermission() {

        // Releases before Android 6.0 have no runtime write-settings check, so they count as
        // permitted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return Settings.System.canWrite(this);
        }
    }

    /**
     * Returns true only when an active network exists and its type is mobile data; with no active
     * network, or with Wi-Fi or any other type, it returns false.
     */
    public boolean getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (null != activeNetwork) {
            if ((activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)){
                return true;
            }else {
                return false;
            }

        }
        return false;
    }

    /**
     * True on API 26 (Android 8.0) and later. This selects the OreoWifiManager tethering path over
     * WifiApManager.
     */
    public boolean checkAndroidVersion() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
    }

    /**
     * Toggles the hotspot behind a loading dialog. All switching happens in onPreExecute on the UI
     * thread; doInBackground only waits.
     */
    public class MyAsyncTask extends AsyncTask<Void, Integer, Void> {
        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created once per activity and reused by later presses.
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(MainActivity.this);
            }
            mLoadingDialog.show();
            // Wi-Fi is turned off before the state check, whichever way the toggle then goes.
            mWifiManagerhotspot.turnOffWifi();
            // The current state picks the direction: if the hotspot is on, it is stopped with the
            // short 5-step wait; if it is off, it is started with the 30-step wait.
            if (mWifiManagerhotspot.isWifiApEnabled()) {
                if (checkAndroidVersion()) {
                    size = 5;
                    hotspotOreo(false);
                } else {
                    size = 5;
                    mWifiManagerhotspot.setWifiApEnabled(null, false, name, pass);
                }
                flaghotspot = true;
            } else {

                if (checkAndroidVersion()) {
                    size = 30;
                    flaghotspot = false;
                    hotspotOreo(true);

                } else {
                    Log.e("Phatwifi","WPA");
                    flaghotspot = false;
                    size = 30;
                    // Only this pre-8.0 start path saves the credentials, so the preferences read
                    // by intView and ShortCutActivity keep the last name and password used here.
                    SharePreferenceUtils.getInstance(MainActivity.this).setName(name);
                    SharePreferenceUtils.getInstance(MainActivity.this).setPassWifi(pass);
                    mWifiManagerhotspot.setWifiApEnabled(null, true, name, pass);
                    findViewById(R.id.edPass).setEnabled(false);
                    findViewById(R.id.edNetwork).setEnabled(false);
                }
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The bound is inclusive, so there are size + 1 sleeps of 100 ms, e.g. 31 for size 30.
            // The published progress values change nothing, because onProgressUpdate only calls
            // super.
            for(int j = 0; j <= size ; j++){
                SystemClock.sleep(100);
                publishProgress(j);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // After a start, SecondActivity is launched and this activity finishes; the
            // interstitial, if it has loaded, is shown after that.
            if (!flaghotspot) {
                buttonEnable.setText("STOP");
                buttonEnable.setBackgroundTintList(ContextCompat.getColorStateList(MainActivity.this, R.color.red));
                findViewById(R.id.effect).setVisibility(View.VISIBLE);
                // The permission is checked again here. If it is missing, the settings screen
                // opens before SecondActivity does.
                if (!checkSystemWritePermission()) {
                    openAndroidPermissionsMenu();
                }
                startActivity(new Intent(MainActivity.this, SecondActivity.class));
                finish();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            } else {
                // After a stop, both release branches restore the START state in exactly the same
                // way.
                if (checkAndroidVersion()) {
                    buttonEnable.setText("START");
                    buttonEnable.setBackgroundTintList(ContextCompat.getColorStateList(MainActivity.this, R.color.colorAccent));
                    findViewById(R.id.effect).setVisibility(View.GONE);
                    findViewById(R.id.edPass).setEnabled(true);
                    findViewById(R.id.edNetwork).setEnabled(true);
                } else {
                    buttonEnable.setText("START");
                    buttonEnable.setBackgroundTintList(ContextCompat.getColorStateList(MainActivity.this, R.color.colorAccent));
                    findViewById(R.id.effect).setVisibility(View.GONE);
                    findViewById(R.id.edPass).setEnabled(true);
                    findViewById(R.id.edNetwork).setEnabled(true);
                }
            }
            // The toast text follows flaghotspot, not a fresh read of the hotspot state.
            if (flaghotspot) {
                UtilsApp.ShowToastShort(MainActivity.this,"Wifi HotSpot is disabled");
            } else {
                UtilsApp.ShowToastShort(MainActivity.this,"Wifi HotSpot is enabled");
            }
            if (mLoadingDialog != null) {
                mLoadingDialog.cancel();
            }
            // A notification sound marks completion; any failure to get or play it is only printed
            // and changes nothing else.
            try {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                r.play();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void intData() {

    }

    /**
     * Each limit is checked separately, so one press can show both toasts.
     */
    public void checkEd(String ssid, String password) {
        if (ssid.length() < 3) {
            Toast.makeText(getApplicationContext(), "WiFi NAME must be at least 3 characters in length", Toast.LENGTH_LONG).show();
        }
        if (password.length() < 8) {
            Toast.makeText(getApplicationContext(), "Passwords must be at least 8 characters in length", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stops the hotspot through WifiApManager and restores the START state if the hotspot is on;
     * does nothing if it is off.
     */
    public void setTypeHotSpot() {
        String name = edNetwork.getText().toString();
        String pass = edPass.getText().toString();
        if (mWifiManagerhotspot.isWifiApEnabled()) {
            mWifiManagerhotspot.setWifiApEnabled(null, false, name, pass);
            buttonEnable.setText("START");
            buttonEnable.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.colorAccent));
            findViewById(R.id.effect).setVisibility(View.GONE);
            findViewById(R.id.edPass).setEnabled(true);
            findViewById(R.id.edNetwork).setEnabled(true);
        }

    }

    @RequiresApi(Build.VERSION_CODES.O)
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
    @Override
    public void onBackPressed() {
        try {
            Rate.Show(this, 1);
        }catch (Exception e){
            e.printStackTrace();
            finish();
        }
    }
}
