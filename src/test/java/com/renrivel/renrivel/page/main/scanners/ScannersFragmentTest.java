/*
 * Checks the two camera tabs of the devices screen. For a mini-box user, thermal cameras are
 * listed as scanners and the other cameras under the cameras tab. The tests also delete from each
 * tab after the confirm dialog, open the camera detail, read the texts a camera row shows and
 * filter by a picked site. thermalSetUp and gateSetUp change the stub server's records before
 * MainScreen.open, so the first load already sees them. devicesTab selects the devices item in the
 * bottom navigation and waits for its view. The two tabs use different row layouts, so name takes
 * the id of the text view to read.
 */
package com.renrivel.renrivel.page.main.scanners;

import static com.renrivel.renrivel.page.main.MainScreen.confirmDialog;
import static com.renrivel.renrivel.page.main.MainScreen.current;
import static com.renrivel.renrivel.page.main.MainScreen.nav;
import static com.renrivel.renrivel.page.main.MainScreen.row;
import static com.renrivel.renrivel.page.main.MainScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.page.main.MainActivity;
import com.renrivel.renrivel.page.main.MainScreen;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.Data;

/** The Scanners tab (thermal cameras, for mini-box users) and the Cameras tab (the other cameras). */
@RunWith(RobolectricTestRunner.class)
public class ScannersFragmentTest {
    /** Makes the demo user a mini-box user whose camera 1 is thermal, with a plain camera 2 "Gate". */
    private static void thermalSetUp() {
        // Setting box to ["mini_box"] makes the user a mini-box user, for whom the scanners tab is
        // shown.
        JsonArray box = new JsonArray();
        box.add("mini_box");
        Data.record(TestApp.server, "users", 1).getAsJsonObject("product_types").add("box", box);
        JsonObject lobby = Data.record(TestApp.server, "cameras", 1);
        // The copy is taken before brand_type is set, so camera 2 stays a plain camera while
        // camera 1, changed in place as the stored record, becomes thermal with brand_type 1.
        JsonObject gate = lobby.deepCopy();
        lobby.addProperty("brand_type", 1);
        gate.addProperty("id", 2);
        gate.addProperty("name", "Gate");
        Data.add(TestApp.server, "cameras", gate);
    }

    private static View devicesTab(MainActivity activity) throws InterruptedException {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.devices_dest);
        // The wait asks for both the destination id and the fragment's view, because the view is
        // read right after.
        until(() -> nav(activity).getCurrentDestination().getId() == R.id.devices_dest && current(activity).getView() != null);
        return current(activity).requireView();
    }

    private static String name(RecyclerView list, int position, int nameId) {
        return ((TextView) row(list, position).findViewById(nameId)).getText().toString();
    }

    @Test
    public void thermalCamerasAreScannersTheOthersCameras() throws Exception {
        thermalSetUp();
        View devices = devicesTab(MainScreen.open());
        RecyclerView scanners = devices.findViewById(R.id.rv_devices);
        // For this user the scanners list comes up first and holds only thermal camera 1, "Lobby".
        until(() -> scanners.getAdapter().getItemCount() == 1);
        assertEquals("Lobby", name(scanners, 0, R.id.tv_cam_name));
        devices.findViewById(R.id.tv_cameras).performClick();
        // Both tabs show their list under the rv_devices id, so the cameras tab is known to be up
        // once that id finds a view other than the scanner list.
        until(() -> devices.findViewById(R.id.rv_devices) != scanners);
        RecyclerView cameras = devices.findViewById(R.id.rv_devices);
        until(() -> cameras.getAdapter().getItemCount() == 1);
        // The cameras tab holds only the plain camera 2, read through its own name view tvCamName.
        assertEquals("Gate", name(cameras, 0, R.id.tvCamName));
    }

    @Test
    public void confirmedScannerDeleteDeletesTheCamera() throws Exception {
        thermalSetUp();
        View devices = devicesTab(MainScreen.open());
        RecyclerView scanners = devices.findViewById(R.id.rv_devices);
        until(() -> scanners.getAdapter().getItemCount() == 1);
        // Scanner rows use iv_delete for the delete icon, and camera rows use ivDelete.
        row(scanners, 0).findViewById(R.id.iv_delete).performClick();
        confirmDialog();
        until(() -> scanners.getAdapter().getItemCount() == 0);
        // Deleting a scanner removes the camera record itself, so record returns null.
        assertNull(Data.record(TestApp.server, "cameras", 1));
    }

    @Test
    public void confirmedCameraDeleteDeletesTheCamera() throws Exception {
        // With no setup the user has no mini box, so the devices screen opens on the cameras tab
        // with the one seeded camera.
        View devices = current(MainScreen.open()).requireView();
        RecyclerView cameras = devices.findViewById(R.id.rv_devices);
        until(() -> cameras.getAdapter().getItemCount() == 1);
        row(cameras, 0).findViewById(R.id.ivDelete).performClick();
        confirmDialog();
        until(() -> cameras.getAdapter().getItemCount() == 0);
        assertNull(Data.record(TestApp.server, "cameras", 1));
    }

    @Test
    public void cameraRowOpensTheCameraDetail() throws Exception {
        MainActivity activity = MainScreen.open();
        RecyclerView cameras = current(activity).requireView().findViewById(R.id.rv_devices);
        until(() -> cameras.getAdapter().getItemCount() == 1);
        // The row's layout view takes the tap, and the detail destination gets camera_id as an int
        // argument.
        row(cameras, 0).findViewById(R.id.layout).performClick();
        // Checked as the tap navigates, before the detail screen (another job) is drawn.
        assertEquals(R.id.camera_detail_dest, nav(activity).getCurrentDestination().getId());
        assertEquals(1, nav(activity).getCurrentBackStackEntry().getArguments().getInt("camera_id"));
    }

    /** Adds camera 2 "Gate" in box BX-0003 of site 2 "yard"; the box is offline and upgrading. */
    private static void gateSetUp() {
        // Site 2 "yard" is a copy of site 1 with only its id and name changed.
        JsonObject yard = Data.record(TestApp.server, "sites", 1).deepCopy();
        yard.addProperty("id", 2);
        yard.addProperty("name", "yard");
        Data.add(TestApp.server, "sites", yard);
        // Box BX-0003 is a copy of BX-0001 placed in site 2, with its state set to offline and its
        // agent marked upgrading.
        JsonObject box = Data.record(TestApp.server, "boxes", "BX-0001").deepCopy();
        box.addProperty("id", "BX-0003");
        box.addProperty("site", 2);
        box.getAsJsonObject("state").addProperty("name", "offline");
        box.getAsJsonObject("meta").getAsJsonObject("agent").addProperty("upgrading", true);
        Data.add(TestApp.server, "boxes", box);
        // Camera 2 copies camera 1 and moves to box BX-0003, so every difference between the two
        // rows comes from the box.
        JsonObject gate = Data.record(TestApp.server, "cameras", 1).deepCopy();
        gate.addProperty("id", 2);
        gate.addProperty("name", "Gate");
        gate.addProperty("box_id", "BX-0003");
        Data.add(TestApp.server, "cameras", gate);
    }

    /** A camera row shows its box's site, the box's state and upgrade, and its own state only while the box is online. */
    @Test
    public void cameraRowsShowTheSiteAndTheBoxAndCameraStates() throws Exception {
        gateSetUp();
        RecyclerView cameras = current(MainScreen.open()).requireView().findViewById(R.id.rv_devices);
        until(() -> cameras.getAdapter().getItemCount() == 2);
        assertEquals("Lobby", name(cameras, 0, R.id.tvCamName));
        // tvBoxName shows the site of the camera's box: "hq" for BX-0001 in site 1, and "yard" for
        // BX-0003 in site 2.
        assertEquals("hq", name(cameras, 0, R.id.tvBoxName));
        assertEquals("Box online", name(cameras, 0, R.id.tvBoxStatus));
        assertEquals("Camera online", name(cameras, 0, R.id.tvCamStatus));
        // For BX-0001 the row reports a new version; the upgrading flag set on the copy turns this
        // text into "Upgrading" for camera 2.
        assertEquals("New version available", name(cameras, 0, R.id.tvUpgradeStatus));
        assertEquals("Gate", name(cameras, 1, R.id.tvCamName));
        assertEquals("yard", name(cameras, 1, R.id.tvBoxName));
        assertEquals("Box offline", name(cameras, 1, R.id.tvBoxStatus));
        // With its box offline, camera 2's status view is hidden rather than filled.
        assertEquals(View.GONE, row(cameras, 1).findViewById(R.id.tvCamStatus).getVisibility());
        assertEquals("Upgrading", name(cameras, 1, R.id.tvUpgradeStatus));
    }

    /** Picking a site keeps only the cameras whose box is in it. */
    @Test
    public void camerasAreFilteredByTheSelectedSite() throws Exception {
        gateSetUp();
        MainActivity activity = MainScreen.open();
        RecyclerView cameras = current(activity).requireView().findViewById(R.id.rv_devices);
        until(() -> cameras.getAdapter().getItemCount() == 2);
        current(activity).requireView().findViewById(R.id.deviceSelected).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putIntegerArrayListExtra("KEY_SITE_IDS", new ArrayList<>(Collections.singletonList(2))));
        until(() -> cameras.getAdapter().getItemCount() == 1);
        assertEquals("Gate", name(cameras, 0, R.id.tvCamName));
    }
}
