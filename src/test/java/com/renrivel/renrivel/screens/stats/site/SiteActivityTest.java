/*
 * End-to-end test of the site filter on the stats dashboard. It seeds a mini box user, a second
 * site and a recent reading, then opens the main screen and taps the site chip. It captures the
 * picker intent, builds SiteActivity from it and picks sites. The picker's result intent is handed
 * back to MainActivity with receiveResult. readings() reads the dashboard's total reading count,
 * showing the filter applied and then cleared.
 */
package com.renrivel.renrivel.screens.stats.site;

import static com.renrivel.renrivel.page.main.MainScreen.current;
import static com.renrivel.renrivel.page.main.MainScreen.row;
import static com.renrivel.renrivel.page.main.MainScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.chip.Chip;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.page.main.MainActivity;
import com.renrivel.renrivel.page.main.MainScreen;
import java.time.Instant;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.Data;

@RunWith(RobolectricTestRunner.class)
public class SiteActivityTest {
    /** The number of readings the stats dashboard shows. */
    private static String readings(MainActivity main) {
        // Returns null while the fragment has no view, so until keeps polling instead of throwing.
        return current(main).getView() == null ? null : ((TextView) current(main).requireView().findViewById(R.id.tv_total_temp_count)).getText().toString();
    }

    /** The stats site chip opens the picker, which keeps one site picked (the last); it goes back to the dashboard, which counts that site's readings until the chip clears it. */
    @Test
    public void returnsTheChosenSite() throws Exception {
        // The mini_box product type makes the main screen open on the stats dashboard that
        // readings() reads.
        JsonArray box = new JsonArray();
        box.add("mini_box");
        Data.record(TestApp.server, "users", 1).getAsJsonObject("product_types").add("box", box);
        // A copy of site 1 with id 2 and the name Warehouse becomes the picker's second row.
        JsonObject warehouse = Data.record(TestApp.server, "sites", 1).deepCopy();
        warehouse.addProperty("id", 2);
        warehouse.addProperty("name", "Warehouse");
        Data.add(TestApp.server, "sites", warehouse);
        // A copy of event 2 started an hour ago, so it falls inside the dashboard's default
        // period.
        JsonObject reading = Data.record(TestApp.server, "events", 2).deepCopy();
        reading.addProperty("id", 10);
        reading.addProperty("started_at", Instant.now().minusSeconds(3600).toString());
        Data.add(TestApp.server, "events", reading);
        MainActivity main = MainScreen.open();
        until(() -> "1".equals(readings(main)));
        Chip chip = current(main).requireView().findViewById(R.id.chip_site);
        chip.performClick();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        // On first open no site is filtered, so no KEY_SITE_IDS extra is sent.
        assertNull(picker.getIntegerArrayListExtra("KEY_SITE_IDS"));

        Activity sites = Robolectric.buildActivity(SiteActivity.class, picker).setup().get();
        RecyclerView list = sites.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Warehouse", ((TextView) row(list, 1).findViewById(R.id.textName)).getText().toString());
        // Picking row 0 and then row 1 leaves one site selected, the last, so the result holds
        // only Warehouse's id, 2.
        row(list, 0).findViewById(R.id.layoutItem).performClick();
        row(list, 1).findViewById(R.id.layoutItem).performClick();
        assertEquals("1 selected", ((TextView) sites.findViewById(R.id.selectedCountText)).getText().toString());
        sites.findViewById(R.id.fab_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(sites).getResultCode());
        Intent result = shadowOf(sites).getResultIntent();
        assertEquals(Collections.singletonList(2), result.getIntegerArrayListExtra("KEY_SITE_IDS"));

        // Once the result is delivered, the chip shows a close icon and the count drops to 0,
        // since the only reading is not at Warehouse.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, result);
        assertTrue(chip.isCloseIconVisible());
        until(() -> "0".equals(readings(main)));
        // Clearing the chip removes the filter, and the count returns to 1.
        chip.performCloseIconClick();
        until(() -> "1".equals(readings(main)));
    }
}
