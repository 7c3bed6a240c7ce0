/*
 * Checks the device filter screen's list of chosen cameras, built from the choice the filter
 * handed back before. The test seeds a second camera, Yard, then feeds the Events tab a result
 * choosing cameras 1 and 2. It then opens the filter again and removes Lobby with a tap. Done must
 * return only Yard's id, and the type extra must come back as it went in.
 */
package com.renrivel.renrivel.page.event.device;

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
import com.renrivel.renrivel.page.camera.Await;
import com.renrivel.renrivel.page.event.EventsTab;
import com.renrivel.renrivel.page.main.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.Data;

/** J9: the cameras of the Events tab's device filter, trimmed and handed back. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    @Test public void theChosenCamerasShowAndATapRemovesOne() throws Exception {
        // Camera 2, Yard, joins camera 1, Lobby, on box BX-0001.
        Data.add(TestApp.server, "cameras", JsonParser.parseString("{\"id\":2,\"user_id\":1,\"box_id\":\"BX-0001\",\"name\":\"Yard\",\"version\":1}").getAsJsonObject());
        MainActivity main = EventsTab.open();
        Intent first = EventsTab.filter(main, R.id.deviceFilterLayout);
        // Simulates the first visit's result, so the second launch starts from cameras "1" and "2"
        // with type 0.
        shadowOf(main).receiveResult(first, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("KEY_SELECTED_DEVICES", new ArrayList<>(List.of("1", "2"))).putExtra("KEY_SELECTED_DEVICES_TYPE", 0));
        DeviceActivity activity = Await.open(EventsTab.filter(main, R.id.deviceFilterLayout));
        RecyclerView cameras = activity.findViewById(R.id.rvCameras);
        // Three rows: a summary row first ("2 devices selected"), then one row per chosen camera.
        Await.until(() -> cameras.getAdapter().getItemCount() == 3);
        assertEquals("2 devices selected", ((TextView) row(cameras, 0).findViewById(R.id.itemText)).getText().toString());
        assertEquals("Lobby", ((TextView) row(cameras, 1).findViewById(R.id.tvName)).getText().toString());
        // Tapping a camera row removes it, so Yard moves up into row 1.
        row(cameras, 1).performClick();
        Await.until(() -> cameras.getAdapter().getItemCount() == 2);
        assertEquals("Yard", ((TextView) row(cameras, 1).findViewById(R.id.tvName)).getText().toString());
        activity.findViewById(R.id.fab_done).performClick();
        // Ids travel as strings: only "2" is left, and the type extra keeps 0 (-1 is what a
        // missing extra would read as).
        assertEquals(List.of("2"), shadowOf(activity).getResultIntent().getStringArrayListExtra("KEY_SELECTED_DEVICES"));
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("KEY_SELECTED_DEVICES_TYPE", -1));
    }
}
