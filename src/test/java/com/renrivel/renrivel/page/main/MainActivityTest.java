/*
 * Checks the main screen's bottom navigation against the stub server's user data. It covers the
 * starting tab for default and mini-box users, the badge on the events item as the event version
 * changes, hiding the bar for a robot's events, and the title restored on back. Polling through
 * until covers work that finishes after a step is taken.
 */
package com.renrivel.renrivel.page.main;

import static com.renrivel.renrivel.page.main.MainScreen.nav;
import static com.renrivel.renrivel.page.main.MainScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.Data;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Every check goes through this bar: its menu items, its item views, and its visibility.
     */
    private static BottomNavigationView bar(MainActivity activity) {
        return activity.findViewById(R.id.bottom_navigation_view);
    }

    /** Whether the events item (the third) carries the badge view. */
    private static boolean badge(MainActivity activity) {
        ViewGroup item = (ViewGroup) ((ViewGroup) bar(activity).getChildAt(0)).getChildAt(2);
        for (int i = 0; i < item.getChildCount(); i++) {
            if (item.getChildAt(i).getId() == View.NO_ID && item.getChildAt(i).getClass() == View.class) return true;
        }
        return false;
    }

    @Test
    public void opensOnDevicesTabWithStatsHidden() throws Exception {
        MainActivity activity = MainScreen.open();
        assertEquals(R.id.devices_dest, nav(activity).getCurrentDestination().getId());
        // The default user starts on the devices tab, and the stats item is hidden from the bar.
        assertFalse(bar(activity).getMenu().findItem(R.id.stats_dest).isVisible());
    }

    @Test
    public void miniBoxSessionOpensOnStatsTab() throws Exception {
        JsonArray box = new JsonArray();
        box.add("mini_box");
        // Giving user 1 a mini box both shows the stats item and makes stats the starting tab.
        Data.record(TestApp.server, "users", 1).getAsJsonObject("product_types").add("box", box);
        MainActivity activity = MainScreen.open();
        assertEquals(R.id.stats_dest, nav(activity).getCurrentDestination().getId());
        assertTrue(bar(activity).getMenu().findItem(R.id.stats_dest).isVisible());
    }

    @Test
    public void badgeShowsNewEventsUntilTheyAreLoaded() throws Exception {
        MainActivity activity = MainScreen.open();
        // The user has never loaded events: the server's event version is new.
        until(() -> badge(activity));
        // Opening the events tab loads them, which removes the badge.
        bar(activity).setSelectedItemId(R.id.events_dest);
        until(() -> !badge(activity));
        // Raising user 1's event version on the server brings the badge back, with no further tap.
        Data.changed(TestApp.server, 1, "event");
        until(() -> badge(activity));
    }

    @Test
    public void bottomBarHiddenOnEventsOfARobot() throws Exception {
        MainActivity activity = MainScreen.open();
        // Events without arguments keep the bar visible; the same destination with a robot_id
        // hides it.
        nav(activity).navigate(R.id.events_dest);
        until(() -> bar(activity).getVisibility() == View.VISIBLE);
        Bundle args = new Bundle();
        args.putString("robot_id", "RB-0001");
        nav(activity).navigate(R.id.events_dest, args);
        until(() -> bar(activity).getVisibility() == View.GONE);
    }

    /** Back from a screen a tab opened gives the tab its own title again. */
    @Test
    public void backFromTheBoxesGivesTheTabItsTitle() throws Exception {
        MainActivity activity = MainScreen.open();
        // clickMenuItem returns true once the add item is present and handled, so the click is
        // retried until it takes.
        until(() -> shadowOf(activity).clickMenuItem(R.id.add));
        until(() -> "Select a box".contentEquals(activity.getSupportActionBar().getTitle()));
        // Back goes through the dispatcher, the way a system back press would, and must return to
        // the devices tab with its own title.
        activity.getOnBackPressedDispatcher().onBackPressed();
        until(() -> nav(activity).getCurrentDestination().getId() == R.id.devices_dest);
        assertEquals(activity.getString(R.string.title_devices), activity.getSupportActionBar().getTitle().toString());
    }
}
