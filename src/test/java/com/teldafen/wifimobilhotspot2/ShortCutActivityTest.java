/*
 * Runs the shortcut screen from its own launcher entry and checks that, with no button press, it
 * toggles the hotspot from whatever state TestDevice set, toasts the outcome and finishes. The
 * switch starts as the screen opens. Tasks run inline, so the idle inside launch brings each
 * switch to its end before the assertions run. Without write-settings access, it opens the system
 * screen under the guide, and later falls back to a toast.
 */
package com.teldafen.wifimobilhotspot2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShortCutActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestDevice.runTasksInline();
    }

    /** Starts the screen from its own launcher entry and lets its task finish. */
    private ShortCutActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        Intent intent = null;
        // The package has more than one launcher entry, since getLaunchIntentForPackage resolves
        // MainActivity. So the loop picks ShortCutActivity's entry by class name.
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            if (info.activityInfo.name.equals(ShortCutActivity.class.getName())) {
                intent = new Intent(launcher).setComponent(new ComponentName(app, info.activityInfo.name));
            }
        }
        ShortCutActivity activity = Robolectric.buildActivity(ShortCutActivity.class, intent).setup().get();
        // The idle runs what the screen posted during setup, including the switching task's
        // result.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void turnsTheHotspotOnAndCloses() {
        ShortCutActivity activity = launch();
        assertTrue(TestDevice.hotspotOn());
        assertEquals("Wifi HotSpot is enabled", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void turnsTheHotspotOff() {
        // Launched with the hotspot already on, the same screen turns it off and still finishes.
        TestDevice.setHotspot(true);
        ShortCutActivity activity = launch();
        assertFalse(TestDevice.hotspotOn());
        assertEquals("Wifi HotSpot is disabled", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutWriteSettingsAsksForIt() {
        TestDevice.denyWriteSettings();
        ShortCutActivity activity = launch();
        assertEquals(GuideSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(TestDevice.hotspotOn());
        // With activity checks on, the second launch cannot open the unresolvable settings intent.
        // It is expected to end in the guide_setting toast and still finish.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity = launch();
        assertEquals(app.getString(R.string.guide_setting), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
