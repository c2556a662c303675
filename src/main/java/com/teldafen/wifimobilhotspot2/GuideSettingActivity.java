package com.teldafen.wifimobilhotspot2;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened over the system's write-settings screen to tell the user what to allow; its button
 * closes it and leaves that screen showing.
 */
public class GuideSettingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_setting);
        // btnClose must be in activity_guide_setting, or findViewById gives null and onCreate
        // throws.
        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
