/*
 * Checks the two simple screens and WifiApManager's pre-O path on the Robolectric SDK.
 * SecondActivity's first content child must carry the hotspot_on text, and the guide must finish
 * from its button. The reflective switch and state read must both return false without throwing.
 */
package com.teldafen.wifimobilhotspot2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.teldafen.wifimobilhotspot2.WifiManager.WifiApManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void secondActivityShowsTheHotspotIsOn() {
        SecondActivity activity = Robolectric.setupActivity(SecondActivity.class);
        // android.R.id.content holds the inflated layout, so its first child is the layout's root,
        // which is expected to be a TextView.
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(activity.getString(R.string.hotspot_on), ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void guideSettingActivityClosesFromItsButton() {
        GuideSettingActivity activity = Robolectric.setupActivity(GuideSettingActivity.class);
        activity.findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
    }

    /** SDK 35 has no setWifiApEnabled: the pre-O path reports failure instead of throwing. */
    @Test
    public void preOreoSwitchReportsFailureWhenTheSystemHasNoSuchMethod() {
        WifiApManager manager = new WifiApManager(RuntimeEnvironment.getApplication());
        assertFalse(manager.setWifiApEnabled(null, true, "name", "password"));
        // This holds whether the reflective call reaches the shadowed WifiManager, whose state
        // starts off, or fails and returns false.
        assertFalse(manager.isWifiApEnabled());
    }
}
