/*
 * Tests of the box settings screen, a PreferenceFragmentCompat opened by BoxScreens.boxEdit. A
 * time zone change starts at the timezone row, which sends the current zone id to
 * TimeZoneActivity. The new zone comes back as an activity result that the test injects with
 * receiveResult, and the row summary then shows the new offset. One test saves through the menu
 * and checks the server record; the other leaves through the discard dialog and checks the record
 * still holds UTC.
 */
package com.renrivel.renrivel.screens.box.edit;

import static com.renrivel.renrivel.page.main.MainScreen.confirmDialog;
import static com.renrivel.renrivel.page.main.MainScreen.current;
import static com.renrivel.renrivel.page.main.MainScreen.dialogMessage;
import static com.renrivel.renrivel.page.main.MainScreen.nav;
import static com.renrivel.renrivel.page.main.MainScreen.until;
import static com.renrivel.renrivel.screens.box.BoxScreens.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.page.main.MainActivity;
import com.renrivel.renrivel.page.setting.timezone.TimeZoneActivity;
import com.renrivel.renrivel.screens.box.BoxScreens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.Data;

@RunWith(RobolectricTestRunner.class)
public class BoxEditFragmentTest {
    /**
     * Valid only while the edit screen is current, because of the cast. findPreference returns
     * null for an unknown key, which would fail here with a NullPointerException. String.valueOf
     * turns a null summary into "null", so until always compares strings.
     */
    private static String summary(MainActivity activity, String key) {
        Preference row = ((PreferenceFragmentCompat) current(activity)).findPreference(key);
        return String.valueOf(row.getSummary());
    }

    /** Picks a time zone through the time zone screen the row opens; the zone chosen goes back with it. */
    private static void pickZone(MainActivity activity, String zone) {
        clickRow(activity, "pref_key_box_timezone");
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(TimeZoneActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is opened with the box's current zone, which is UTC in the seed.
        assertEquals("UTC", picker.getStringExtra("INTENT_EXTRA_KEY_TIMEZONE_ID"));
        // Robolectric delivers this result to the activity as if TimeZoneActivity had finished
        // with RESULT_OK.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("INTENT_EXTRA_KEY_TIMEZONE_ID", zone));
    }

    /** The rows show the box's zone and agent; a zone picked and saved is held by the server and the screen closes. */
    @Test
    public void savesTheChosenTimeZone() throws Exception {
        MainActivity activity = BoxScreens.boxEdit();
        until(() -> summary(activity, "pref_key_box_version").equals("1.2.0 - New version available"));
        // UTC is shown with the suffix (GMT+00:00).
        assertTrue(summary(activity, "pref_key_box_timezone").endsWith("(GMT+00:00)"));
        pickZone(activity, "Asia/Tokyo");
        // Asia/Tokyo has no daylight saving, so its +09:00 suffix does not depend on the date the
        // test runs.
        until(() -> summary(activity, "pref_key_box_timezone").endsWith("(GMT+09:00)"));
        shadowOf(activity).clickMenuItem(R.id.save);
        // Saving is asynchronous, so the test waits for the stub server's record rather than
        // reading it at once.
        until(() -> "Asia/Tokyo".equals(Data.record(TestApp.server, "boxes", "BX-0001").get("timezone").getAsString()));
        until(() -> nav(activity).getCurrentDestination().getId() == R.id.boxes_dest);
    }

    /** Back with an unsaved zone asks before losing it, and leaves once confirmed without saving. */
    @Test
    public void backWithAnUnsavedChangeAsksFirst() throws Exception {
        MainActivity activity = BoxScreens.boxEdit();
        until(() -> summary(activity, "pref_key_box_timezone").endsWith("(GMT+00:00)"));
        pickZone(activity, "Asia/Tokyo");
        // The zone picked above has not been saved yet, which is what makes back ask before
        // leaving.
        activity.onBackPressed();
        assertEquals("Your unsaved changes will be lost.", dialogMessage());
        confirmDialog();
        until(() -> nav(activity).getCurrentDestination().getId() == R.id.boxes_dest);
        // Confirming the dialog leaves without sending the change, so the server still holds the
        // seed zone.
        assertEquals("UTC", Data.record(TestApp.server, "boxes", "BX-0001").get("timezone").getAsString());
    }
}
