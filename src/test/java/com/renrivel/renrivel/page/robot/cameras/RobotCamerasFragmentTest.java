/*
 * Exercises placing cameras on a robot's map from the robot settings screen, against the stub
 * server. Tests open RB-0001's settings, tap the cameras row and wait for the map's action bar.
 * Each placement taps the map view at a fractional position, which opens a picker dialog fragment,
 * and a row of the picker's list then assigns a camera to that spot. Saving writes
 * camera_locations rows to the stub server, which the tests poll; with no map, saving shows an
 * error dialog instead.
 */
package com.renrivel.renrivel.page.robot.cameras;

import static com.renrivel.renrivel.page.robot.RobotScreens.dialog;
import static com.renrivel.renrivel.page.robot.RobotScreens.until;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.page.robot.RobotScreens;
import com.renrivel.renrivel.page.robot.settings.RobotSettingsActivity;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.Data;

@RunWith(RobolectricTestRunner.class)
public class RobotCamerasFragmentTest {
    private static RobotSettingsActivity openCameras() throws InterruptedException {
        RobotSettingsActivity activity = RobotScreens.robotSettings("RB-0001");
        activity.findViewById(R.id.layout_cameras).performClick();
        // Runs pending main-looper tasks so the cameras screen is attached before callers look up
        // its views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the map view at a fraction of its width and height; a tap counts once the double-tap time has passed. */
    private static void tap(View map, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The fractions are scaled by the view size; on a 400 by 300 view, 0.3 and 0.5 give a
        // touch at 120, 150.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, map.getWidth() * x, map.getHeight() * y, 0));
        // Up follows down by 50 ms, well under the long-press timeout, so the gesture reads as a
        // tap.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, map.getWidth() * x, map.getHeight() * y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the shown map there and places the camera at that position of the picker's list. */
    private static void place(RobotSettingsActivity activity, float x, float y, int camera) throws InterruptedException {
        tap(activity.findViewById(R.id.robotCameraView), x, y);
        // The picker is a dialog fragment shown under this tag in the nav host's child fragment
        // manager, not in the activity's own.
        CamerasFragment picker = (CamerasFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().findFragmentByTag("TAG_CAMERAS_DIALOG");
        RecyclerView cameras = picker.requireView().findViewById(R.id.rv_cameras);
        // Rows bind only after the list lays out, so the holder at the given adapter position is
        // polled for.
        until(() -> cameras.findViewHolderForAdapterPosition(camera) != null);
        cameras.findViewHolderForAdapterPosition(camera).itemView.findViewById(R.id.layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the robot's cameras once the map shows. */
    private static RobotSettingsActivity openMap() throws InterruptedException {
        RobotSettingsActivity activity = openCameras();
        until(() -> activity.findViewById(R.id.layoutCameraActions).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void twoCamerasPlacedOnTheRobotMapAreSaved() throws Exception {
        // deepCopy keeps the edits below from altering camera 1; the copy becomes a second camera
        // with id 2, so the picker lists two entries.
        JsonObject gate = Data.record(TestApp.server, "cameras", 1).deepCopy();
        gate.addProperty("id", 2);
        gate.addProperty("name", "Gate");
        Data.add(TestApp.server, "cameras", gate);
        RobotSettingsActivity activity = openMap();
        place(activity, 0.3f, 0.5f, 0);
        place(activity, 0.7f, 0.5f, 1);
        shadowOf(activity).clickMenuItem(R.id.save);
        // Saving is asynchronous, so the test waits until both placements reach the stub server
        // under map-1.
        until(() -> TestApp.server.rows("camera_locations", "map_id", "map-1").size() == 2);
        List<JsonObject> placed = TestApp.server.rows("camera_locations", "map_id", "map-1");
        // Different camera ids show each placement kept the camera picked for it, rather than one
        // camera being stored twice.
        assertNotEquals(placed.get(0).get("camera_id"), placed.get(1).get("camera_id"));
    }

    @Test
    public void aTappedCameraIsSelectedAndCanBeRemoved() throws Exception {
        RobotSettingsActivity activity = openMap();
        place(activity, 0.5f, 0.5f, 0);
        TextView name = activity.findViewById(R.id.tvCameraName);
        tap(activity.findViewById(R.id.robotCameraView), 0.5f, 0.5f);
        // Tapping where a camera sits selects it and shows its name, here that of the first listed
        // camera in the stub data.
        until(() -> "Lobby".contentEquals(name.getText()));
        activity.findViewById(R.id.tvRemoveCamera).performClick();
        until(() -> activity.getString(R.string.tap_to_add_or_select_a_camera).contentEquals(name.getText()));
    }

    @Test
    public void withoutAMapThereIsNothingToSave() throws Exception {
        // Removes the map from the robot's private data before opening; openMap is not used
        // because it would wait on the map's action bar.
        Data.change(TestApp.server, "robots", "RB-0001", "robot", robot -> robot.getAsJsonObject("private").remove("map"));
        RobotSettingsActivity activity = openCameras();
        shadowOf(activity).clickMenuItem(R.id.save);
        dialog("No map to save.");
    }
}
