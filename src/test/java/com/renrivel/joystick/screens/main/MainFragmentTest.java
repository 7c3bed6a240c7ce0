package com.renrivel.joystick.screens.main;

import static com.renrivel.joystick.Console.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.renrivel.joystick.Console;
import com.renrivel.joystick.R;
import com.renrivel.joystick.ConsoleTest;
import com.renrivel.joystick.app.RobotConfig;
import com.renrivel.joystick.networking.entity.TaskType;
import com.renrivel.joystick.screens.JoystickActivity;
import com.renrivel.renrivel.page.camera.Await;
import org.junit.Test;

/** The console's main screen against the robot peer: its status and its commands. */
public class MainFragmentTest extends ConsoleTest {
    private static String text(JoystickActivity console, int id) {
        CharSequence text = ((TextView) console.findViewById(id)).getText();
        return text == null ? "" : text.toString();
    }

    /** J1: the console connects to the robot at the saved address and shows its polled state. */
    @Test
    public void showsTheRobotsState() throws Exception {
        until(() -> text(console, R.id.status_battery).equals("87%"));
        assertEquals("Lobby", text(console, R.id.status_map));
        assertEquals("Front door", text(console, R.id.status_route));
        assertEquals("0.92", text(console, R.id.status_localization));
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /**
     * J1a/J1g: the power button comes on once connected; powering the joystick on, pushing its
     * stick (released or cancelled), cruising forward (at the configured speed) and sending the
     * robot home reach the robot; after power off no velocity goes out.
     */
    @Test
    public void driveAndModeCommandsReachTheRobot() throws Exception {
        View power = console.findViewById(R.id.btn_power);
        until(power::isEnabled);
        power.performClick();
        until(() -> robot.read(r -> r.states.get("mode").getAsString().equals("control")));
        View stick = console.findViewById(R.id.joystick_view);
        touch(stick, MotionEvent.ACTION_DOWN, stick.getWidth(), stick.getHeight() / 2f);
        until(() -> robot.read(r -> r.states.has("velocity") && r.states.getAsJsonObject("velocity").get("x").getAsDouble() > 0));
        touch(stick, MotionEvent.ACTION_UP, stick.getWidth(), stick.getHeight() / 2f);
        until(() -> robot.read(r -> r.states.getAsJsonObject("velocity").get("x").getAsDouble() == 0));
        // A gesture taken over by a parent (cancelled) stops the robot as a release does.
        touch(stick, MotionEvent.ACTION_DOWN, stick.getWidth(), stick.getHeight() / 2f);
        until(() -> robot.read(r -> r.states.getAsJsonObject("velocity").get("x").getAsDouble() > 0));
        touch(stick, MotionEvent.ACTION_CANCEL, stick.getWidth(), stick.getHeight() / 2f);
        until(() -> robot.read(r -> r.states.getAsJsonObject("velocity").get("x").getAsDouble() == 0));
        console.findViewById(R.id.btn_control_mode).performClick();
        View cruise = console.findViewById(R.id.cruise_view);
        until(() -> cruise.isShown() && cruise.getWidth() > 0);
        touch(cruise, MotionEvent.ACTION_DOWN, cruise.getWidth() / 6f, cruise.getHeight() / 4f);
        touch(cruise, MotionEvent.ACTION_UP, cruise.getWidth() / 6f, cruise.getHeight() / 4f);
        until(() -> robot.read(r -> Math.abs(r.states.getAsJsonObject("velocity").get("x").getAsDouble() - RobotConfig.INSTANCE.getLinearVelocity()) < 1e-6));
        power.performClick();
        until(() -> robot.read(r -> r.states.get("mode").getAsString().equals("idle")));
        robot.read(r -> r.states.remove("velocity"));
        Await.quiet();
        assertFalse(robot.read(r -> r.states.has("velocity")));
        console.findViewById(R.id.btn_go_home).performClick();
        until(() -> text(console, R.id.status_mode).equals(console.getString(TaskType.GO_HOME.getTagResId())));
    }

    /** J1f: clearing the selected way point's actions empties them on the robot, and the console lives on. */
    @Test
    public void clearActionsReachesTheRobot() throws Exception {
        ListView actions = console.findViewById(R.id.action_list);
        until(() -> actions.getCount() == 1);
        console.findViewById(R.id.btn_clear_actions).performClick();
        until(() -> robot.read(r -> r.wayPoints.get("11").get(0).getAsJsonArray("actions").size() == 0));
        assertFalse(console.isFinishing());
    }
}
