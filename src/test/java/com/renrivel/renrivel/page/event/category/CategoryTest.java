/*
 * Checks the category picker the Events tab's category filter starts for a result. open goes to
 * the Events tab, taps that filter, and runs the started intent. count reads the "N selected"
 * label, and picked reads the category names, in order, from the result intent the done button
 * sets. The first test mixes search, select-all, reset and a single tap. The second gives user 1
 * only a mini box and no robot and expects only the two temperature categories.
 */
package com.renrivel.renrivel.page.event.category;

import static com.renrivel.renrivel.page.main.MainScreen.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.renrivel.foundation.entity.common.NameLabel;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.page.camera.Await;
import com.renrivel.renrivel.page.event.EventsTab;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.Data;

/** J8: the event categories picked for the Events tab's filter. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    private static CategoryActivity open() throws Exception {
        return Await.open(EventsTab.filter(EventsTab.open(), R.id.categoryFilterLayout));
    }

    /**
     * Read straight after a tap, so the label must update synchronously for these checks to hold.
     */
    private static String count(Activity activity) {
        return ((TextView) activity.findViewById(R.id.selectedCountText)).getText().toString();
    }

    /**
     * Only names are collected, so a check compares the order and ids of the choice and ignores
     * the labels.
     */
    private static List<String> picked(Activity activity) {
        List<String> names = new ArrayList<>();
        for (NameLabel category : shadowOf(activity).getResultIntent().<NameLabel>getParcelableArrayListExtra("KEY_CATEGORY_LIST")) names.add(category.getName());
        return names;
    }

    @Test public void searchSelectAllResetAndDoneReturnTheCategories() throws Exception {
        CategoryActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The default user sees four categories once the adapter has loaded them.
        Await.until(() -> list.getAdapter().getItemCount() == 4);
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        // Typing "temp" narrows the list to two rows, and select-all then picks only those two.
        search.setQuery("temp", false);
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(activity).clickMenuItem(R.id.select_all);
        assertEquals("2 selected", count(activity));
        // Clearing the query brings back all four with the two still chosen; reset then clears
        // every choice, shown as "0 selected".
        search.setQuery("", false);
        Await.until(() -> list.getAdapter().getItemCount() == 4);
        shadowOf(activity).clickMenuItem(R.id.reset);
        assertEquals("0 selected", count(activity));
        // Row 1 of the full list is "vehicle", the only category in the result.
        row(list, 1).performClick();
        assertEquals("1 selected", count(activity));
        activity.findViewById(R.id.fab_done).performClick();
        assertEquals(List.of("vehicle"), picked(activity));
    }

    @Test public void miniBoxUserPicksOnlyTemperatureCategories() throws Exception {
        JsonArray box = new JsonArray();
        box.add("mini_box");
        // The stub user's product_types gets box ["mini_box"] and an empty robot array; with that,
        // the picker offers only the two temperature categories.
        Data.record(TestApp.server, "users", 1).getAsJsonObject("product_types").add("box", box);
        Data.record(TestApp.server, "users", 1).getAsJsonObject("product_types").add("robot", new JsonArray());
        CategoryActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(activity).clickMenuItem(R.id.select_all);
        assertEquals("2 selected", count(activity));
        activity.findViewById(R.id.fab_done).performClick();
        assertEquals(List.of("temperature_abnormal", "temperature_normal"), picked(activity));
    }
}
