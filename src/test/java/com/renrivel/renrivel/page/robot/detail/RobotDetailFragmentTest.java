/*
 * Checks the robot detail screen reached from the devices list: its status text and controls, the
 * commands it sends, a held voice message and its links. Each test opens RB-0001's detail. It then
 * either clicks a control or changes the robot's status in the stub server data, and polls the
 * main looper until the screen's text or a dialog reflects that change. Link targets are checked
 * on the navigation controller's current destination or on the next started intent.
 */
package com.renrivel.renrivel.page.robot.detail;

import static com.renrivel.renrivel.page.robot.RobotScreens.dialog;
import static com.renrivel.renrivel.page.robot.RobotScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import com.google.gson.JsonPrimitive;
import com.renrivel.foundation.view.recordview.RecordButton;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.page.main.MainActivity;
import com.renrivel.renrivel.page.robot.RobotScreens;
import com.renrivel.renrivel.page.robot.settings.RobotSettingsActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.Data;

@RunWith(RobolectricTestRunner.class)
public class RobotDetailFragmentTest {
    @Test
    public void goHomeSendsTheCommandAndTheStatusFollows() throws Exception {
        MainActivity activity = RobotScreens.robotDetail("RB-0001");
        TextView status = activity.findViewById(R.id.tv_robot_status);
        // Waiting for the first status makes sure the robot has loaded before the command is sent.
        until(() -> "Idle".contentEquals(status.getText()));
        activity.findViewById(R.id.btn_go_home).performClick();
        // The text is polled for, because the command and the status refresh both run in the
        // background.
        until(() -> "Going home".contentEquals(status.getText()));
    }

    @Test
    public void statusTextAndControlsFollowTheRobotStatus() throws Exception {
        MainActivity activity = RobotScreens.robotDetail("RB-0001");
        TextView status = activity.findViewById(R.id.tv_robot_status);
        activity.findViewById(R.id.btn_patrol).performClick();
        until(() -> "Patrol".contentEquals(status.getText()));
        // Data.change edits the nested robot object on the stub server; nothing in the test
        // refreshes the screen, so it must pick up the change on its own.
        Data.change(TestApp.server, "robots", "RB-0001", "robot", robot -> robot.add("status", new JsonPrimitive("robot_offline")));
        until(() -> "Joystick off".contentEquals(status.getText()));
        // In the robot_offline state the go home button is disabled.
        assertFalse(activity.findViewById(R.id.btn_go_home).isEnabled());
        Data.change(TestApp.server, "robots", "RB-0001", "robot", robot -> robot.add("status", new JsonPrimitive("offline")));
        until(() -> "Offline".contentEquals(status.getText()));
    }

    @Test
    public void aFailedCommandShowsItsMessage() throws Exception {
        MainActivity activity = RobotScreens.robotDetail("RB-0001");
        // The button is enabled before the status is made offline and is clicked at once, so the
        // command is sent and the stub server's offline robot yields the error dialog.
        until(() -> activity.findViewById(R.id.btn_go_home).isEnabled());
        Data.change(TestApp.server, "robots", "RB-0001", "robot", robot -> robot.add("status", new JsonPrimitive("offline")));
        activity.findViewById(R.id.btn_go_home).performClick();
        dialog("The robot is offline.");
    }

    @Test
    public void aHeldVoiceMessageGoesToTheRobotAndItsRefusalIsShown() throws Exception {
        MainActivity activity = RobotScreens.robotDetail("RB-0001");
        Data.change(TestApp.server, "robots", "RB-0001", "robot", robot -> robot.add("status", new JsonPrimitive("offline")));
        // The recording file is put in place before pressing, so there is something to send when
        // the button is released.
        Files.write(new File(activity.getFilesDir(), "temp_record.m4a").toPath(), new byte[] {0, 0, 0, 24, 102, 116, 121, 112});
        RecordButton record = activity.findViewById(R.id.btn_record);
        // onTouchEvent is called directly, feeding the record button its own down and up events
        // without dispatch through the view tree.
        record.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        // The test thread waits between down and up so the press counts as held.
        Thread.sleep(1400);
        record.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10f, 10f, 0));
        dialog("The robot is offline.");
    }

    @Test
    public void linksLeadToEventsSavedVideosAndSettings() throws Exception {
        MainActivity activity = RobotScreens.robotDetail("RB-0001");
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        activity.findViewById(R.id.btn_events).performClick();
        // NavController navigation is synchronous, so the destination can be read right after the
        // click.
        assertEquals(R.id.events_dest, nav.getCurrentDestination().getId());
        assertEquals("RB-0001", nav.getCurrentBackStackEntry().getArguments().getString("robot_id"));
        // Popping returns to the detail screen so its next link is on screen.
        nav.popBackStack();
        activity.findViewById(R.id.btn_saved_videos).performClick();
        assertEquals(R.id.saved_videos_dest, nav.getCurrentDestination().getId());
        nav.popBackStack();
        activity.findViewById(R.id.btn_settings).performClick();
        // Settings is a separate activity, so it shows up as a started intent carrying the robot
        // id as an extra.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(RobotSettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("RB-0001", settings.getStringExtra("robot_id"));
    }
}
