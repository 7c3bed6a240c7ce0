/*
 * Checks the site picker of the Events tab's filter, reopened with a previous choice. A second
 * site is seeded, and a simulated result chooses site 1. The reopened picker must show that
 * choice, add the tapped site, and return both ids in order.
 */
package com.renrivel.renrivel.page.event.site;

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

/** J11: the sites the Events tab filters by, picked anew from those chosen before. */
@RunWith(RobolectricTestRunner.class)
public class SiteTest {
    @Test public void theChosenSiteStaysAndAnotherIsAdded() throws Exception {
        // Site 2, Depot, joins the default site 1; its location is what the row shows as the
        // address.
        Data.add(TestApp.server, "sites", JsonParser.parseString("{\"id\":2,\"user_id\":1,\"name\":\"depot\",\"label\":\"Depot\",\"location\":\"2 Dock Road\"}").getAsJsonObject());
        MainActivity main = EventsTab.open();
        // Simulates the first visit choosing site 1, so the second launch starts with it selected.
        shadowOf(main).receiveResult(EventsTab.filter(main, R.id.siteFilterLayout), Activity.RESULT_OK,
                new Intent().putIntegerArrayListExtra("KEY_SITE_IDS", new ArrayList<>(List.of(1))));
        SiteActivity activity = Await.open(EventsTab.filter(main, R.id.siteFilterLayout));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Both sites are listed, but only site 1 counts as selected until Depot is tapped.
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        TextView count = activity.findViewById(R.id.selectedCountText);
        assertEquals("1 selected", count.getText().toString());
        assertEquals("2 Dock Road", ((TextView) row(list, 1).findViewById(R.id.textAddress)).getText().toString());
        row(list, 1).performClick();
        assertEquals("2 selected", count.getText().toString());
        activity.findViewById(R.id.fab_done).performClick();
        // The ids come back as integers, with the earlier choice first: [1, 2].
        assertEquals(List.of(1, 2), shadowOf(activity).getResultIntent().getIntegerArrayListExtra("KEY_SITE_IDS"));
    }
}
