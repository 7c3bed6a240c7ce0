package com.renrivel.joystick.screens.main;

import static com.renrivel.joystick.Console.until;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.renrivel.joystick.Console;
import com.renrivel.joystick.R;
import com.renrivel.joystick.ConsoleTest;
import com.renrivel.joystick.networking.entity.TaskType;
import com.renrivel.joystick.screens.JoystickActivity;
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

    /** J1a/J1g: powering the joystick on, pushing its stick and sending the robot home reach the robot. */
    @Test
    public void driveAndModeCommandsReachTheRobot() throws Exception {
        until(() -> text(console, R.id.status_battery).equals("87%"));
        console.findViewById(R.id.btn_power).performClick();
        until(() -> robot.read(r -> r.states.get("mode").getAsString().equals("control")));
        View stick = console.findViewById(R.id.joystick_view);
        touch(stick, MotionEvent.ACTION_DOWN, stick.getWidth(), stick.getHeight() / 2f);
        until(() -> robot.read(r -> r.states.has("velocity") && r.states.getAsJsonObject("velocity").get("x").getAsDouble() > 0));
        touch(stick, MotionEvent.ACTION_UP, stick.getWidth(), stick.getHeight() / 2f);
        until(() -> robot.read(r -> r.states.getAsJsonObject("velocity").get("x").getAsDouble() == 0));
        console.findViewById(R.id.btn_go_home).performClick();
        until(() -> text(console, R.id.status_mode).equals(console.getString(TaskType.GO_HOME.getTagResId())));
    }
}
