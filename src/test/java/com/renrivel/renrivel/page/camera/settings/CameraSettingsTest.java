/*
 * Drives the settings of camera 1, Lobby, inside MainActivity. settings() opens the detail, picks
 * the settings menu item and waits for the scroll view to show Lobby. Renames go through the
 * rename dialog's positive button, and storedName reads the first stored camera from the stub
 * server, so results are checked both on screen and in stored data. The tests cover a saved rename
 * that returns to the detail, a back press whose discard keeps the stored name, and a revalidated
 * stream whose validate result is sent back to the settings screen by hand before saving.
 */
package com.renrivel.renrivel.page.camera.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.page.camera.Await;
import com.renrivel.renrivel.page.camera.detail.CameraDetailTest;
import com.renrivel.renrivel.page.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.Data;

/** J15: the settings of camera Lobby, edited and saved. */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {
    /** The settings screen as the camera detail's menu opens it, once the camera is shown. */
    public static MainActivity settings() throws Exception {
        MainActivity activity = CameraDetailTest.open(1);
        shadowOf(activity).clickMenuItem(R.id.settings);
        // Waiting for Lobby to show means the camera's data is loaded before any edit.
        Await.until(() -> Await.shows(activity.findViewById(R.id.containerScrollView), "Lobby"));
        return activity;
    }

    private static void click(int button) throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Await.quiet();
    }

    private static void rename(MainActivity activity, String name) throws InterruptedException {
        activity.findViewById(R.id.containerRename).performClick();
        Await.quiet();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.value)).setText(name);
        click(DialogInterface.BUTTON_POSITIVE);
    }

    private static String storedName() {
        // This relies on the first stored camera being Lobby, the one that id 1 opens.
        return Data.all(TestApp.server, "cameras").get(0).get("name").getAsString();
    }

    @Test public void aRenameIsSavedAndTheScreenCloses() throws Exception {
        MainActivity activity = settings();
        rename(activity, "Front door");
        // The new name shows on the settings screen before save; the stored name is checked only
        // after saving.
        assertTrue(Await.shows(activity.findViewById(R.id.containerScrollView), "Front door"));
        shadowOf(activity).clickMenuItem(R.id.save);
        // Saving navigates back to the detail, and the stored name is read only after that
        // destination is reached.
        Await.until(() -> CameraDetailTest.nav(activity).getCurrentDestination().getId() == R.id.camera_detail_dest);
        assertEquals("Front door", storedName());
    }

    @Test public void backWithChangesAsksToDiscardThem() throws Exception {
        MainActivity activity = settings();
        rename(activity, "Front door");
        activity.onBackPressed();
        Await.quiet();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Your unsaved changes will be lost.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(DialogInterface.BUTTON_POSITIVE);
        // Confirming the discard returns to the detail and leaves the stored name as it was.
        assertEquals(R.id.camera_detail_dest, CameraDetailTest.nav(activity).getCurrentDestination().getId());
        assertEquals("Lobby", storedName());
    }

    @Test public void aRevalidatedStreamReplacesTheAddresses() throws Exception {
        MainActivity activity = settings();
        activity.findViewById(R.id.containerEdit).performClick();
        // containerEdit starts the validate screen for a result, and that intent is then opened as
        // its own activity.
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        Activity validate = Await.open(edit.intent);
        ((TextView) validate.findViewById(R.id.addressInput)).setText("rtsp://cam-yard.lan/sub");
        ((TextView) validate.findViewById(R.id.usernameInput)).setText("rtsp://cam-yard.lan/main"); // the field the presenter keeps as the HD address
        ((TextView) validate.findViewById(R.id.passwordInput)).setText("yard-pass");
        validate.findViewById(R.id.fab_done).performClick();
        Await.until(validate::isFinishing);
        // Robolectric does not deliver the finished screen's result to its caller, so its result
        // code and intent are passed to the settings screen by hand.
        shadowOf(activity).receiveResult(edit.intent, shadowOf(validate).getResultCode(), shadowOf(validate).getResultIntent());
        Await.until(() -> Await.shows(activity.findViewById(R.id.containerScrollView), "rtsp://cam-yard.lan/sub"));
        shadowOf(activity).clickMenuItem(R.id.save);
        // The stored uri is polled until it holds the new sub address.
        Await.until(() -> "rtsp://cam-yard.lan/sub".equals(Data.all(TestApp.server, "cameras").get(0).get("uri").getAsString()));
    }
}
