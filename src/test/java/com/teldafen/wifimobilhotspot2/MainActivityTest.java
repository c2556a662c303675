/*
 * Drives the main screen under Robolectric from the package's launcher intent and checks what a
 * user would see after each action: the button's label and tint, whether the fields are enabled,
 * toasts, started intents, dialogs, and whether the screen finishes. Each test sets its hotspot
 * and write-settings state through TestDevice before launching. The shadowed WifiManager then
 * answers the screen's state reads, so hotspotOn shows whatever the screen switched. Because setUp
 * runs AsyncTask work inline, the looper idle in pressButton carries a start or stop through to
 * its result before the assertions run.
 */
package com.teldafen.wifimobilhotspot2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.teldafen.wifimobilhotspot2.Dialog.TetherNoAgainDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // This must run before any launch, so that a switching task started by the button finishes
        // within the main-looper idle that follows it.
        TestDevice.runTasksInline();
    }

    /**
     * Starts MainActivity from the launcher intent and runs create, start and resume.
     */
    private MainActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // This fails if the package's launcher intent stops resolving to MainActivity.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static void pressButton(MainActivity activity) {
        activity.findViewById(R.id.btnEnable).performClick();
        // Idling delivers the work posted to the main thread, such as the task's result. Without
        // it, the toast and state checks would run before the switch ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertButton(MainActivity activity, String text, int color) {
        MaterialButton button = activity.findViewById(R.id.btnEnable);
        assertEquals(text, button.getText().toString());
        // The tint is compared as the resolved colour int from the tint list's default colour, not
        // as the resource id.
        assertEquals(ContextCompat.getColor(app, color), button.getBackgroundTintList().getDefaultColor());
    }

    @Test
    public void launcherShowsTheHotspotState() {
        MainActivity off = launch();
        assertEquals("xxxxxxxx", ((EditText) off.findViewById(R.id.edNetwork)).getText().toString());
        assertEquals("xxxxxxxx", ((EditText) off.findViewById(R.id.edPass)).getText().toString());
        assertButton(off, "START", R.color.colorAccent);
        assertEquals(View.GONE, off.findViewById(R.id.effect).getVisibility());

        // The state is set before a fresh launch, since the second half of this test checks what a
        // new screen shows when the hotspot is already on.
        TestDevice.setHotspot(true);
        MainActivity on = launch();
        assertButton(on, "STOP", R.color.red);
        assertEquals(View.VISIBLE, on.findViewById(R.id.effect).getVisibility());
        // Both fields are expected to be disabled while the hotspot is on. After a stop they are
        // enabled again.
        assertFalse(on.findViewById(R.id.edNetwork).isEnabled());
        assertFalse(on.findViewById(R.id.edPass).isEnabled());
    }

    @Test
    public void startTurnsTheHotspotOnAndOpensSecondActivity() {
        MainActivity activity = launch();
        // From the off state, one press makes the shadowed tethering switch the access point on.
        // The screen then toasts, starts SecondActivity and finishes itself.
        pressButton(activity);
        assertTrue(TestDevice.hotspotOn());
        assertEquals("Wifi HotSpot is enabled", ShadowToast.getTextOfLatestToast());
        assertEquals(SecondActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stopTurnsTheHotspotOff() {
        TestDevice.setHotspot(true);
        MainActivity activity = launch();
        // From the on state, the same button stops the hotspot. The screen stays open and returns
        // to the START look with editable fields.
        pressButton(activity);
        assertFalse(TestDevice.hotspotOn());
        assertButton(activity, "START", R.color.colorAccent);
        assertEquals("Wifi HotSpot is disabled", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.edNetwork).isEnabled());
        assertTrue(activity.findViewById(R.id.edPass).isEnabled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shortNameAndPasswordShowBothRulesAndSwitchNothing() {
        MainActivity activity = launch();
        ((EditText) activity.findViewById(R.id.edNetwork)).setText("ab");
        ((EditText) activity.findViewById(R.id.edPass)).setText("1234567");
        // The name has two characters and the password seven, each one below its minimum (3 and
        // 8). So both rules are toasted from a single press, and the hotspot stays off.
        pressButton(activity);
        assertTrue(ShadowToast.showedToast("WiFi NAME must be at least 3 characters in length"));
        assertTrue(ShadowToast.showedToast("Passwords must be at least 8 characters in length"));
        assertFalse(TestDevice.hotspotOn());
    }

    @Test
    public void startWithoutWriteSettingsAsksForIt() {
        // With the write-settings app op set to errored, a press is expected to open the system's
        // write-settings screen for this package with the guide on top, without switching the
        // hotspot.
        TestDevice.denyWriteSettings();
        MainActivity activity = launch();
        pressButton(activity);
        // The latest started comes first: the guide over the system screen.
        assertEquals(GuideSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertFalse(TestDevice.hotspotOn());
        // With activity checks on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. The second press is expected to end in the guide_setting
        // toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        pressButton(activity);
        assertEquals(app.getString(R.string.guide_setting), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerItemsStartTheirIntentsAndCloseTheDrawer() {
        MainActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // The three arrays are read by the same index: item i must start an intent with actions[i]
        // and data string data[i]. Share has null data because UtilsApp.shareApp wraps its
        // ACTION_SEND in a chooser intent.
        int[] items = {R.id.nav_send, R.id.nav_rating, R.id.nav_share, R.id.nav_policy};
        String[] actions = {Intent.ACTION_SENDTO, Intent.ACTION_VIEW, Intent.ACTION_CHOOSER, Intent.ACTION_VIEW};
        String[] data = {"mailto:" + app.getString(R.string.email_feedback),
                "market://details?id=" + app.getPackageName(), null, app.getString(R.string.link_policy)};
        for (int i = 0; i < items.length; i++) {
            // The drawer is opened without animation, so the isDrawerOpen check holds at once.
            drawer.openDrawer(GravityCompat.START, false);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            nav.getMenu().performIdentifierAction(items[i], 0);
            // Robolectric draws no frames, so the closing slide is stepped here.
            for (int frame = 0; frame < 60; frame++) {
                // Sixty steps of 16 ms advance the clock by 960 ms, with computeScroll after each
                // step to move the drawer's scroller on.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                drawer.computeScroll();
            }
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // intent its own item started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(actions[i], started.getAction());
            assertEquals(data[i], started.getDataString());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void backShowsTheRatePromptThatLeaves() {
        MainActivity activity = launch();
        // Back is expected to show Rate's prompt instead of leaving. Only its Exit button, the
        // negative one, finishes the screen.
        activity.onBackPressed();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertFalse(activity.isFinishing());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingOrFocusingAFieldExplainsTheSystemSettings() {
        MainActivity activity = launch();
        int[] fields = {R.id.edNetwork, R.id.edPass};
        for (int field : fields) {
            // A click on either field shows a TetherNoAgainDialog. Its OK button closes it before
            // the next field is tried, so getLatestDialog always refers to the newest dialog.
            activity.findViewById(field).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof TetherNoAgainDialog);
            assertTrue(dialog.isShowing());
            ((TetherNoAgainDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
        // The count is taken after both clicks, so the check below proves that focus alone adds
        // exactly one more dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        activity.findViewById(R.id.edPass).requestFocus();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog() instanceof TetherNoAgainDialog);
    }
}
