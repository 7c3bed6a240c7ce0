/*
 * Checks the camera picker that the device filter screen opens, limited to the sites chosen in the
 * Events tab. The test seeds a second site with one box and two cameras and chooses only that site
 * through a simulated result. It opens the device screen, taps its first row to start the picker,
 * and picks Yard alone. The picker's result is then handed back, and the device screen must list
 * Yard.
 */
package com.renrivel.renrivel.page.event.devicelist;

import static com.renrivel.renrivel.page.main.MainScreen.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonParser;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.core.entity.LabelItem;
import com.renrivel.renrivel.page.camera.Await;
import com.renrivel.renrivel.page.event.EventsTab;
import com.renrivel.renrivel.page.event.device.DeviceActivity;
import com.renrivel.renrivel.page.main.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.Data;

/** J10: the cameras picked for the device filter, among those of the sites the Events tab filters by. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    /**
     * Seeds one record in the stub server's collection from a JSON object literal.
     */
    private static void add(String collection, String json) {
        Data.add(TestApp.server, collection, JsonParser.parseString(json).getAsJsonObject());
    }

    @Test public void onlyTheChosenSitesCamerasArePickedFrom() throws Exception {
        // Site 2 holds box BX-0003, which has cameras 2 (Yard) and 3 (Gate); site 1's cameras must
        // not appear in the picker.
        add("sites", "{\"id\":2,\"user_id\":1,\"name\":\"depot\",\"label\":\"Depot\",\"location\":\"2 Dock Road\"}");
        add("boxes", "{\"id\":\"BX-0003\",\"user_id\":1,\"site\":2,\"version\":1,\"type\":\"box\",\"timezone\":\"UTC\"}");
        add("cameras", "{\"id\":2,\"user_id\":1,\"box_id\":\"BX-0003\",\"name\":\"Yard\",\"version\":1}");
        add("cameras", "{\"id\":3,\"user_id\":1,\"box_id\":\"BX-0003\",\"name\":\"Gate\",\"version\":1}");
        MainActivity main = EventsTab.open();
        // Only site id 2 comes back from the site filter, so the later picker is limited to that
        // site.
        shadowOf(main).receiveResult(EventsTab.filter(main, R.id.siteFilterLayout), Activity.RESULT_OK,
                new Intent().putIntegerArrayListExtra("KEY_SITE_IDS", new ArrayList<>(List.of(2))));
        DeviceActivity devices = Await.open(EventsTab.filter(main, R.id.deviceFilterLayout));
        RecyclerView chosen = devices.findViewById(R.id.rvCameras);
        // Rows bind only after the adapter has loaded, so the test waits for row 0 before tapping
        // it to start the picker for a result.
        Await.until(() -> row(chosen, 0) != null);
        row(chosen, 0).performClick();
        Intent picker = shadowOf(devices).getNextStartedActivityForResult().intent;
        DeviceListActivity activity = Await.open(picker);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Two rows, Yard and Gate, from site 2 only.
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        // Select-all picks both, and tapping Gate in row 0 unpicks it again, so Yard alone
        // remains.
        shadowOf(activity).clickMenuItem(R.id.select_all);
        assertEquals("Gate", ((TextView) row(list, 0).findViewById(R.id.tvName)).getText().toString());
        row(list, 0).performClick();
        activity.findViewById(R.id.fab_done).performClick();
        // Each picked camera is a LabelItem whose name is the camera id as a string and whose
        // label is the camera name.
        List<LabelItem> picked = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("KEY_SELECTED_DEVICES_PARCELABLE");
        assertEquals(1, picked.size());
        assertEquals("Yard", picked.get(0).getLabel());
        assertEquals("2", picked.get(0).getName());
        // Feeding the picker's result back to the device screen adds Yard after the summary row,
        // making two rows.
        shadowOf(devices).receiveResult(picker, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        Await.until(() -> chosen.getAdapter().getItemCount() == 2);
        assertEquals("Yard", ((TextView) row(chosen, 1).findViewById(R.id.tvName)).getText().toString());
    }
}
