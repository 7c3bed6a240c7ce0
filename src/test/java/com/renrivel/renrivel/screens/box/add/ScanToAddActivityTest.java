/*
 * Tests adding boxes and robots by QR code. scan() presses the add menu item on the main screen,
 * checks the add type in the started intent and grants camera permission. It then builds the add
 * activity, presses its scan button and calls the scanner dialog's result callback directly with
 * the code. The add field keeps that activity so tests can check that it finishes or what it
 * starts. Results are read from the latest showing dialog and from the server's boxes and robots
 * records.
 */
package com.renrivel.renrivel.screens.box.add;

import static com.renrivel.renrivel.page.main.MainScreen.current;
import static com.renrivel.renrivel.page.main.MainScreen.dialogMessage;
import static com.renrivel.renrivel.page.main.MainScreen.row;
import static com.renrivel.renrivel.page.main.MainScreen.until;
import static com.renrivel.renrivel.screens.box.BoxScreens.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.renrivel.foundation.view.dialog.ScannerDialogFragment;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.page.camera.Await;
import com.renrivel.renrivel.page.main.MainActivity;
import com.renrivel.renrivel.page.main.MainScreen;
import com.renrivel.renrivel.page.robot.settings.RobotSettingsActivity;
import com.renrivel.renrivel.screens.box.BoxScreens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.Data;

@RunWith(RobolectricTestRunner.class)
public class ScanToAddActivityTest {
    private ScanToAddActivity add;

    /** Opens the add screen from the list's add item and hands the code to the scanner's callback, as the scanner does. */
    private void scan(MainActivity main, int type, String code) {
        shadowOf(main).clickMenuItem(R.id.add);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The tests expect add type 0 from the boxes list and 1 from the robots list.
        assertEquals(type, intent.getIntExtra("KEY_ADD_TYPE", -1));
        // Camera permission is granted before the add screen is built, so the scan button can open
        // the scanner dialog.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        add = Robolectric.buildActivity(ScanToAddActivity.class, intent).setup().get();
        Fragment screen = add.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        screen.requireView().findViewById(R.id.scanButton).performClick();
        // Idling the main looper lets the scanner dialog fragment be added, so it can be found by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        ((ScannerDialogFragment) screen.getChildFragmentManager().findFragmentByTag("DIALOG_TAG_SCAN")).getResultCallback().invoke(code);
    }

    /**
     * Gives null while no dialog is showing, so until() keeps polling; a latest dialog that has
     * been dismissed does not count.
     */
    private static String shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** A scanned box code claims the box; after the success dialog the screen closes and the list shows the box. */
    @Test
    public void scannedCodeClaimsTheBox() throws Exception {
        ActivityController<MainActivity> main = BoxScreens.boxes(1);
        // The code is the box id and its signature joined by a colon.
        scan(main.get(), 0, "BX-0002:sig-bx-0002");
        until(() -> "Box BX-0002 was added.".equals(shown()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the dismissal, after which the add screen must be finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(add.isFinishing());
        // The list is expected to hold the new box as its second row only after the main screen is
        // paused and resumed.
        main.pause().resume();
        until(() -> list(main.get()).getAdapter().getItemCount() == 2);
        assertEquals("BX-0002", ((TextView) row(list(main.get()), 1).findViewById(R.id.tv_box_name)).getText().toString());
    }

    /** A code not of the form id:signature is refused on the spot; a wrong signature shows the server's refusal. */
    @Test
    public void badCodesAreRefused() throws Exception {
        ActivityController<MainActivity> main = BoxScreens.boxes(1);
        // Without a colon the code is refused on the device, so dialogMessage can read the message
        // at once, without polling.
        scan(main.get(), 0, "BX-0002");
        assertEquals("Invalid QR code", dialogMessage());
        // The second scan builds a new add screen; this code reaches the server, which refuses the
        // signature.
        scan(main.get(), 0, "BX-0002:wrong");
        until(() -> "The signature does not match BX-0002.".equals(shown()));
        // The refused box stays unclaimed: its user_id is still JSON null.
        assertTrue(Data.record(TestApp.server, "boxes", "BX-0002").get("user_id").isJsonNull());
    }

    /** A robot code scanned from the robots tab claims the robot and opens its settings. */
    @Test
    public void scannedRobotCodeOpensTheRobotSettings() throws Exception {
        MainActivity main = MainScreen.open();
        // Opens the robots list from the main screen, so the add item starts robot adding.
        current(main).requireView().findViewById(R.id.tv_robots).performClick();
        until(() -> current(main).requireView().findViewById(R.id.recyclerView) != null);
        scan(main, 1, "RB-0002:sig-rb-0002");
        // After the claim, the add screen itself starts robot settings for the new robot id.
        Intent settings = Await.started(add);
        assertEquals(RobotSettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("RB-0002", settings.getStringExtra("robot_id"));
        // On the server the robot now belongs to user 1.
        assertEquals(1, Data.record(TestApp.server, "robots", "RB-0002").get("user_id").getAsInt());
    }
}
