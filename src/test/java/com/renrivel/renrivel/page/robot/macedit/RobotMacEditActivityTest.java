/*
 * Checks the detected-MAC editor opened from the MAC list's type-in entry: its validation dialogs,
 * the type spinner, deleting, and leaving with unsaved changes. Each test reaches the editor
 * through robot settings and the MAC list, then reads the editor's result code and intent or its
 * finishing state.
 */
package com.renrivel.renrivel.page.robot.macedit;

import static com.renrivel.renrivel.page.robot.RobotScreens.confirm;
import static com.renrivel.renrivel.page.robot.RobotScreens.dialog;
import static com.renrivel.renrivel.page.robot.RobotScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.networking.robots.RobotSchema;
import com.renrivel.renrivel.page.robot.RobotScreens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RobotMacEditActivityTest {
    private static RobotMacEditActivity addMac() throws InterruptedException {
        // The add menu's type-in entry opens the editor with no existing entry.
        return RobotScreens.start(RobotMacEditActivity.class, RobotScreens.addMac(RobotScreens.macList("RB-0001"), R.id.ll_type));
    }

    @Test
    public void theEntryNeedsAColonSeparatedMacAndAName() throws Exception {
        RobotMacEditActivity activity = addMac();
        ((EditText) activity.findViewById(R.id.et_mac)).setText("02-00-00-00-20-01");
        activity.findViewById(R.id.fab_done).performClick();
        // Dash-separated addresses are refused first; the name check comes after and is seen only
        // once the address is valid.
        confirm(dialog("Please input a valid mac address separated by colons."));
        ((EditText) activity.findViewById(R.id.et_mac)).setText("02:00:00:00:20:01");
        activity.findViewById(R.id.fab_done).performClick();
        confirm(dialog("Name is required."));
        // Neither failed check closes the editor.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theTypeIsPickedFromTheRobotsTypes() throws Exception {
        RobotMacEditActivity activity = addMac();
        Spinner types = activity.findViewById(R.id.spinner_type);
        // The type list fills in the background, so the wait is for all four types to be bound.
        until(() -> types.getAdapter() != null && types.getAdapter().getCount() == 4);
        types.setSelection(2);
        ((EditText) activity.findViewById(R.id.et_mac)).setText("02:00:00:00:20:01");
        ((EditText) activity.findViewById(R.id.et_name)).setText("Guard laptop");
        activity.findViewById(R.id.fab_done).performClick();
        until(activity::isFinishing);
        RobotSchema.MacParams.DetectMac mac = shadowOf(activity).getResultIntent().getParcelableExtra("KEY_DETECT_MAC");
        // Position 2 of the spinner maps to the Laptop type in the result.
        assertEquals("Laptop", mac.getType().getLabel());
    }

    @Test
    public void deleteReturnsNoEntry() throws Exception {
        RobotMacEditActivity activity = addMac();
        shadowOf(activity).clickMenuItem(R.id.delete);
        // Deleting asks first and, once confirmed, returns OK.
        confirm(dialog(activity.getString(R.string.confirm_to_delete)));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // An OK result without an entry is what the list reads as removal.
        assertNull(shadowOf(activity).getResultIntent().getParcelableExtra("KEY_DETECT_MAC"));
    }

    @Test
    public void backWithChangesAsksToDiscardThem() throws Exception {
        RobotMacEditActivity activity = addMac();
        ((EditText) activity.findViewById(R.id.et_name)).setText("Guard phone");
        activity.onBackPressed();
        // Typing a name counts as a change, so back asks for confirmation instead of closing at
        // once.
        confirm(dialog(activity.getString(R.string.confirm_delete_camera_message)));
        assertTrue(activity.isFinishing());
    }
}
