/*
 * Drives the robot settings screen under Robolectric against the test server held by TestApp. Each
 * test opens the settings of robot RB-0001 through RobotScreens and changes a field. It then
 * either saves through the menu item and reads the robot's row back from the server, or presses
 * back and answers the discard dialog. A save counts as done once the activity is finishing, so
 * server checks come only after that wait.
 */
package com.renrivel.renrivel.page.robot.settings;

import static com.renrivel.renrivel.page.robot.RobotScreens.dialog;
import static com.renrivel.renrivel.page.robot.RobotScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import com.google.gson.JsonObject;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.binding.RobotSettingsBindingBase;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.page.robot.RobotScreens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.Data;

@RunWith(RobolectricTestRunner.class)
public class RobotSettingsFragmentTest {
    @Test
    public void renameAndSaveSendsTheNewName() throws Exception {
        RobotSettingsActivity activity = RobotScreens.robotSettings("RB-0001");
        activity.findViewById(R.id.layout_name).performClick();
        // The edit dialog is added to the child fragment manager of the navigation host fragment,
        // not to the activity's own manager, so the lookup has to go through the host.
        FragmentManager screens = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager();
        // The dialog fragment appears some time after the click; polling until it is attached
        // keeps requireDialog from failing on a missing dialog.
        until(() -> screens.findFragmentByTag("EDIT_TEXT_DIALOG") != null);
        AlertDialog name = (AlertDialog) ((DialogFragment) screens.findFragmentByTag("EDIT_TEXT_DIALOG")).requireDialog();
        ((EditText) name.findViewById(R.id.value)).setText("Night bot");
        // Confirming the dialog only changes the screen's pending value; the new name is checked
        // on the server only after save.
        RobotScreens.confirm(name);
        shadowOf(activity).clickMenuItem(R.id.save);
        // The test treats finishing as the end of the save, so the server row is read only after
        // it.
        until(activity::isFinishing);
        assertEquals("Night bot", TestApp.server.rows("robots", "id", "RB-0001").get(0).get("name").getAsString());
    }

    @Test
    public void backWithUnsavedChangesAsksToDiscardThem() throws Exception {
        RobotSettingsActivity activity = RobotScreens.robotSettings("RB-0001");
        // Gets the generated binding attached to the swipe refresh layout, so switches can be set
        // without looking up each view.
        RobotSettingsBindingBase binding = DataBindingUtil.getBinding(activity.findViewById(R.id.swipeRefreshLayout));
        // Changing a switch leaves an unsaved edit, which is what makes back ask before leaving.
        binding.switchRule.setChecked(false);
        activity.onBackPressed();
        // The dialog is found by its message, the lose_unsaved_change string; confirming it is
        // expected to discard the edit and finish the screen.
        RobotScreens.confirm(dialog(activity.getString(R.string.lose_unsaved_change)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sensitivitySpeedNotifiesAndDetectionConfigFollowTheRobot() throws Exception {
        // With patrol_params removed from the stored robot, the screen is expected to show the
        // sensitivity and speed values checked in the next two lines.
        Data.change(TestApp.server, "robots", "RB-0001", "robot", robot -> robot.remove("patrol_params"));
        RobotSettingsActivity activity = RobotScreens.robotSettings("RB-0001");
        assertEquals("40", ((TextView) activity.findViewById(R.id.tv_sensitivity_value)).getText().toString());
        assertEquals("70", ((TextView) activity.findViewById(R.id.tv_patrol_speed_value)).getText().toString());
        RobotSettingsBindingBase binding = DataBindingUtil.getBinding(activity.findViewById(R.id.swipeRefreshLayout));
        binding.switchPushNotification.setChecked(true);
        binding.switchEmail.setChecked(true);
        shadowOf(activity).clickMenuItem(R.id.save);
        until(activity::isFinishing);
        JsonObject robot = TestApp.server.rows("robots", "id", "RB-0001").get(0);
        // Both channels switched on are stored as one comma-joined string, email before push, even
        // though push was switched on first.
        assertEquals("email,push", robot.get("notifies").getAsString());
        // The saved robot must also carry a detection_config with this exact threshold (zero
        // tolerance), although the test never touched detection settings.
        assertEquals(0.6, robot.getAsJsonObject("detection_config").get("detection_threshold").getAsDouble(), 0);
    }
}
