/*
 * Runs the site picker on its own after a demo sign-in, against the stub server's sites. The first
 * test adds a second site and checks that tapping rows moves a single selection. It then narrows
 * the list through the toolbar's search view and reads the OK result. The second test pauses and
 * resumes the picker right after setup and expects its load to finish anyway. The name and
 * selected helpers lay the list out through MainScreen.row before reading a row.
 */
package com.renrivel.renrivel.page.main.devices.site;

import static com.renrivel.renrivel.page.main.MainScreen.row;
import static com.renrivel.renrivel.page.main.MainScreen.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.gson.JsonObject;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.testing.SignIn;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stubs.server.Data;

@RunWith(RobolectricTestRunner.class)
public class SiteActivityTest {
    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.textName)).getText().toString();
    }

    /**
     * A row counts as selected only while its check image is visible.
     */
    private static boolean selected(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.imageSelected).getVisibility() == View.VISIBLE;
    }

    @Test
    public void picksOneSiteFoundBySearch() throws Exception {
        // The copy starts from site 1, so the new record has every field of a real site; only id
        // and name change, giving the two names "hq" and "Warehouse".
        JsonObject warehouse = Data.record(TestApp.server, "sites", 1).deepCopy();
        warehouse.addProperty("id", 2);
        warehouse.addProperty("name", "Warehouse");
        Data.add(TestApp.server, "sites", warehouse);
        // Only the sign-in's effect on the session is needed here; the intent it returns is not
        // used, since the picker is built directly.
        SignIn.demo();
        // Starts the picker with the KEY_SITE_IDS extra set to a null list rather than to a list
        // of ids.
        Activity activity = Robolectric.buildActivity(SiteActivity.class, new Intent().putIntegerArrayListExtra("KEY_SITE_IDS", null)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("hq", name(list, 0));
        row(list, 0).performClick();
        until(() -> selected(list, 0));
        // Tapping the second row must also clear the first, so one selection is kept, and the
        // result check below expects a single id.
        row(list, 1).performClick();
        until(() -> selected(list, 1) && !selected(list, 0));

        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        // The upper-case query "WARE" still matches "Warehouse". Passing false types the query
        // without submitting it.
        search.setQuery("WARE", false);
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Warehouse", name(list, 0));

        // Done is pressed while the search is still narrowed; the result holds only id 2, the site
        // selected before the search.
        activity.findViewById(R.id.fab_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Collections.singletonList(2), shadowOf(activity).getResultIntent().getIntegerArrayListExtra("KEY_SITE_IDS"));
    }

    /** Leaving the picker while its sites load and coming back still loads them. */
    @Test
    public void sitesLoadWhenThePickerIsLeftAndResumed() throws Exception {
        SignIn.demo();
        ActivityController<SiteActivity> screen = Robolectric.buildActivity(SiteActivity.class, new Intent().putIntegerArrayListExtra("KEY_SITE_IDS", null)).setup();
        // Pause and resume come straight after setup, while the first load may still be running.
        // The wait then asks for the one seeded site and for the refresh indicator to have
        // stopped, so a load left unfinished by the pause times the wait out.
        screen.pause().resume();
        RecyclerView list = screen.get().findViewById(R.id.recyclerView);
        SwipeRefreshLayout refresh = screen.get().findViewById(R.id.swipeRefreshLayout);
        until(() -> list.getAdapter().getItemCount() == 1 && !refresh.isRefreshing());
    }
}
