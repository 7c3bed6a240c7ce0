/*
 * Tests of a box's cameras screen, reached from the box settings screen through its cameras row.
 * cameras() does the navigation and waits until the nav controller is at box_cameras_dest and the
 * fragment's view exists. list() and slots() read that view, so they are only valid after that
 * wait. The tests check the row count, the free-slot label and the toolbar subtitle, a delete
 * confirmed through the dialog against the stub server data, and the destination each kind of row
 * opens.
 */
package com.renrivel.renrivel.screens.box.camera;

import static com.renrivel.renrivel.page.main.MainScreen.confirmDialog;
import static com.renrivel.renrivel.page.main.MainScreen.current;
import static com.renrivel.renrivel.page.main.MainScreen.dialogMessage;
import static com.renrivel.renrivel.page.main.MainScreen.nav;
import static com.renrivel.renrivel.page.main.MainScreen.row;
import static com.renrivel.renrivel.page.main.MainScreen.until;
import static com.renrivel.renrivel.screens.box.BoxScreens.clickRow;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.page.main.MainActivity;
import com.renrivel.renrivel.screens.box.BoxScreens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.Data;

@RunWith(RobolectricTestRunner.class)
public class BoxCamerasFragmentTest {
    /**
     * Every test starts here, so a test never touches the fragment's view before it exists.
     */
    private static MainActivity cameras() throws InterruptedException {
        MainActivity activity = BoxScreens.boxEdit();
        clickRow(activity, "pref_key_box_cameras");
        until(() -> nav(activity).getCurrentDestination().getId() == R.id.box_cameras_dest && current(activity).getView() != null);
        return activity;
    }

    /**
     * requireView throws IllegalStateException when the current fragment has no view, so call this
     * only after cameras() has returned.
     */
    private static RecyclerView list(MainActivity activity) {
        return current(activity).requireView().findViewById(R.id.camerasRecyclerView);
    }

    private static String slots(MainActivity activity) {
        return ((TextView) current(activity).requireView().findViewById(R.id.slotsTextView)).getText().toString();
    }

    /** The box's cameras are listed under its id with the free slots left. */
    @Test
    public void listsTheBoxCameras() throws Exception {
        MainActivity activity = cameras();
        // The list and the slot label load separately, so one wait covers both. The seed gives one
        // camera, Lobby, with three slots free.
        until(() -> list(activity).getAdapter().getItemCount() == 1 && "3 camera slots available".equals(slots(activity)));
        assertEquals("Lobby", ((TextView) row(list(activity), 0).findViewById(R.id.tvCamName)).getText().toString());
        // The toolbar subtitle carries the box id; String.valueOf turns a null subtitle into
        // "null" so the assertion fails with a readable message.
        assertEquals("BX-0001", String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getSubtitle()));
    }

    /** Deleting the last camera empties the list and frees its slot. */
    @Test
    public void deletingTheLastCameraEmptiesTheList() throws Exception {
        MainActivity activity = cameras();
        until(() -> list(activity).getAdapter().getItemCount() == 1);
        row(list(activity), 0).findViewById(R.id.ivDelete).performClick();
        assertEquals("Are you sure you want to delete it?", dialogMessage());
        confirmDialog();
        // One slot is freed per camera: 3 free with the seed camera, 4 once the server's cameras
        // collection is empty.
        until(() -> Data.all(TestApp.server, "cameras").isEmpty() && "4 camera slots available".equals(slots(activity)));
        // The row count gets its own wait, after the server and the label already agree.
        until(() -> list(activity).getAdapter().getItemCount() == 0);
    }

    /** A camera's row opens its detail; a thermal camera's row opens its events. */
    @Test
    public void rowsOpenTheDetailOrTheThermalEvents() throws Exception {
        // The copy is made with deepCopy, so seed camera 1 stays unchanged. The copy becomes
        // camera 2 with brand_type 1 and sits in the second row, the one expected to open
        // events_dest.
        JsonObject gate = Data.record(TestApp.server, "cameras", 1).deepCopy();
        gate.addProperty("id", 2);
        gate.addProperty("brand_type", 1);
        Data.add(TestApp.server, "cameras", gate);
        MainActivity activity = cameras();
        until(() -> list(activity).getAdapter().getItemCount() == 2);
        row(list(activity), 1).findViewById(R.id.layout).performClick();
        assertEquals(R.id.events_dest, nav(activity).getCurrentDestination().getId());
        // The camera_id argument tells which camera was opened: 2, the copy.
        assertEquals(2, nav(activity).getCurrentBackStackEntry().getArguments().getInt("camera_id"));
        // Popping the back stack recreates the cameras fragment's view, so the wait on the next
        // line is needed before row 0 can be touched.
        nav(activity).popBackStack();
        until(() -> current(activity) instanceof BoxCamerasFragment && current(activity).getView() != null && list(activity).getAdapter().getItemCount() == 2);
        // Row 0 is seed camera 1, which has no thermal brand_type and opens camera_detail_dest.
        row(list(activity), 0).findViewById(R.id.layout).performClick();
        assertEquals(R.id.camera_detail_dest, nav(activity).getCurrentDestination().getId());
        assertEquals(1, nav(activity).getCurrentBackStackEntry().getArguments().getInt("camera_id"));
    }
}
