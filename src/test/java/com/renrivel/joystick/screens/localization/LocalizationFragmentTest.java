package com.renrivel.joystick.screens.localization;

import static com.renrivel.joystick.Console.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.google.gson.JsonObject;
import com.renrivel.joystick.Console;
import com.renrivel.joystick.ConsoleTest;
import com.renrivel.joystick.R;
import com.renrivel.joystick.screens.main.RobotMapView;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The console's localization screen against the robot peer. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalizationFragmentTest extends ConsoleTest {
    /** J11: a place tapped on the robot's map is sent to the robot as its pose. */
    @Test
    public void tappedPlaceBecomesTheRobotsPose() throws Exception {
        LocalizationFragment localization = Console.side(console, R.id.nav_localization, LocalizationFragment.class);
        RobotMapView map = localization.requireView().findViewById(R.id.map_view);
        until(() -> map.getRobotMap() != null);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            map.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        }
        shadowOf(console).clickMenuItem(R.id.action_update_pose);
        JsonObject pose = until(() -> robot.read(r -> r.states.getAsJsonObject("pose").get("x").getAsDouble() != 1.5 ? r.states.getAsJsonObject("pose") : null));
        assertEquals(0.0, pose.get("x").getAsDouble(), 0.2);
        assertEquals(0.0, pose.get("y").getAsDouble(), 0.2);
    }
}
