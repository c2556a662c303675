package com.teldafen.wifimobilhotspot2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown after the main screen starts the hotspot.
 */
public class SecondActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ScreensTest expects the layout's root to be a TextView showing hotspot_on.
        setContentView(R.layout.activity_second);
    }
}
