package com.renrivel.joystick.screens.localization;

import static com.renrivel.joystick.Console.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import com.google.gson.JsonObject;
import com.renrivel.joystick.Console;
import com.renrivel.joystick.ConsoleTest;
import com.renrivel.joystick.R;
import com.renrivel.joystick.screens.main.MainFragment;
import com.renrivel.joystick.screens.main.RobotMapView;
import com.renrivel.renrivel.page.camera.Await;
import com.renrivel.renrivel.page.main.MainScreen;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The console's localization screen against the robot peer. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalizationFragmentTest extends ConsoleTest {
    /** Opens the screen, taps the map's middle, turns the heading switch on if asked, updates the pose and closes the success message. */
    private void updatePose(boolean heading) throws InterruptedException {
        LocalizationFragment localization = Console.side(console, R.id.nav_localization, LocalizationFragment.class);
        RobotMapView map = localization.requireView().findViewById(R.id.map_view);
        until(() -> map.getRobotMap() != null);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            map.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        }
        if (heading) {
            localization.requireView().findViewById(R.id.heading_switch).performClick();
        }
        shadowOf(console).clickMenuItem(R.id.action_update_pose);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Await.shows(ShadowDialog.getLatestDialog().findViewById(android.R.id.message), console.getString(R.string.joystick_localization_succeeded)));
        MainScreen.confirmDialog();
        until(() -> Console.shown(console) instanceof MainFragment);
    }

    /** J11: a place tapped on the robot's map is sent to the robot as its pose. */
    @Test
    public void tappedPlaceBecomesTheRobotsPose() throws Exception {
        updatePose(false);
        JsonObject pose = robot.read(r -> r.states.getAsJsonObject("pose"));
        assertEquals(0.0, pose.get("x").getAsDouble(), 0.2);
        assertEquals(0.0, pose.get("y").getAsDouble(), 0.2);
    }

    /** Opened again with its heading switch off, the screen sends no heading, not the last visit's. */
    @Test
    public void sendsNoHeadingWhenOpenedAgain() throws Exception {
        updatePose(true);
        updatePose(false);
        assertFalse(robot.read(r -> r.states.getAsJsonObject("pose").has("theta")));
    }
}
