/*
 * Checks the robots tab of the devices screen after a demo sign-in. The tests filter by a site
 * returned from the picker, delete a robot after the confirm dialog, and open the robot detail
 * from a row. openRobots taps the robots tab and waits for its list to exist, and name reads a
 * row's robot name after laying it out. Server records are changed before MainScreen.open, so the
 * first load already sees them, and they are read back afterwards to see what the app sent.
 */
package com.renrivel.renrivel.page.main.robots;

import static com.renrivel.renrivel.page.main.MainScreen.confirmDialog;
import static com.renrivel.renrivel.page.main.MainScreen.current;
import static com.renrivel.renrivel.page.main.MainScreen.nav;
import static com.renrivel.renrivel.page.main.MainScreen.row;
import static com.renrivel.renrivel.page.main.MainScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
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

@RunWith(RobolectricTestRunner.class)
public class RobotsFragmentTest {
    private static RecyclerView openRobots(MainActivity activity) throws InterruptedException {
        // Here the current fragment is the devices screen, and the robot list is found inside its
        // view, under the nested nav host.
        View devices = current(activity).requireView();
        devices.findViewById(R.id.tv_robots).performClick();
        // The list exists only once the inner navigation has reached the robots destination, so
        // its presence is what the wait checks.
        until(() -> devices.findViewById(R.id.recyclerView) != null);
        return devices.findViewById(R.id.recyclerView);
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_robot_name)).getText().toString();
    }

    @Test
    public void listIsFilteredByTheSelectedSite() throws Exception {
        // The copy of RB-0001 keeps every field except id, name and site, so the new "Yard bot"
        // differs in nothing the filter reads but its site, 2.
        JsonObject other = Data.record(TestApp.server, "robots", "RB-0001").deepCopy();
        other.addProperty("id", "RB-0003");
        other.addProperty("name", "Yard bot");
        other.addProperty("site", 2);
        Data.add(TestApp.server, "robots", other);
        MainActivity activity = MainScreen.open();
        RecyclerView list = openRobots(activity);
        until(() -> list.getAdapter().getItemCount() == 2);
        current(activity).requireView().findViewById(R.id.deviceSelected).performClick();
        // The picker is not run; its recorded launch is answered with site 1, which keeps RB-0001
        // "Patrol bot" and drops the copy in site 2.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putIntegerArrayListExtra("KEY_SITE_IDS", new ArrayList<>(Collections.singletonList(1))));
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Patrol bot", name(list, 0));
    }

    @Test
    public void confirmedDeleteUnclaimsTheRobotAndReloads() throws Exception {
        MainActivity activity = MainScreen.open();
        RecyclerView list = openRobots(activity);
        until(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.iv_delete).performClick();
        // The delete goes ahead only after the positive button. The robot is then unclaimed,
        // keeping its record with user_id null, and the reloaded list is empty.
        confirmDialog();
        until(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(Data.record(TestApp.server, "robots", "RB-0001").get("user_id").isJsonNull());
    }

    @Test
    public void rowOpensTheRobotDetail() throws Exception {
        MainActivity activity = MainScreen.open();
        RecyclerView list = openRobots(activity);
        until(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.cl_robot).performClick();
        // Checked as the tap navigates, before the detail screen (another job) is drawn.
        assertEquals(R.id.robot_detail_dest, nav(activity).getCurrentDestination().getId());
        // The robot id reaches the detail destination as the string argument "robot_id".
        assertEquals("RB-0001", nav(activity).getCurrentBackStackEntry().getArguments().getString("robot_id"));
    }
}
