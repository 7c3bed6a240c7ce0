/*
 * Checks the robot version screen reached from robot settings. The agents() helper clicks the
 * version row, starts the activity that click asked for, and waits for the first agent row to
 * bind. Each test then taps that row's upgrade control and confirms the dialog that names the
 * agent. It checks either the row's upgrade status or an error dialog, after editing the stored
 * robot with Data.change for the failure case.
 */
package com.renrivel.renrivel.page.robot.version;

import static com.renrivel.renrivel.page.robot.RobotScreens.confirm;
import static com.renrivel.renrivel.page.robot.RobotScreens.dialog;
import static com.renrivel.renrivel.page.robot.RobotScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.page.main.MainScreen;
import com.renrivel.renrivel.page.robot.RobotScreens;
import com.renrivel.renrivel.page.robot.settings.RobotSettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.Data;

@RunWith(RobolectricTestRunner.class)
public class RobotVersionActivityTest {
    /** Opens the version screen from the robot settings and waits for the agent row. */
    private static RecyclerView agents() throws InterruptedException {
        RobotSettingsActivity settings = RobotScreens.robotSettings("RB-0001");
        settings.findViewById(R.id.layout_version).performClick();
        // The click only records an intent under Robolectric; the version activity must be started
        // from that intent so it gets the same extras.
        RobotVersionActivity activity = RobotScreens.start(RobotVersionActivity.class, shadowOf(settings).getNextStartedActivity());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Rows bind after the agents load, so the first view holder is polled for rather than read
        // at once.
        until(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    @Test
    public void confirmedUpgradeStartsIt() throws Exception {
        RecyclerView list = agents();
        assertEquals("Robot app", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvUpgrade).performClick();
        // The confirmation names the agent by its id, robot_app, while the row shows the display
        // name Robot app.
        confirm(dialog("Upgrade robot_app?"));
        // The status text changes only after the upgrade request returns, so it is polled through
        // MainScreen.row instead of checked once.
        until(() -> "Upgrade status: Downloading".equals(((TextView) MainScreen.row(list, 0).findViewById(R.id.tvUpgradeStatus)).getText().toString()));
    }

    @Test
    public void aFailedUpgradeShowsItsMessage() throws Exception {
        RecyclerView list = agents();
        // The agent is made not upgradable only after the list has loaded, so the row still offers
        // the upgrade and the refusal has to come back from the server.
        Data.change(TestApp.server, "robots", "RB-0001", "robot", robot -> robot.getAsJsonObject("private").getAsJsonArray("agents")
                .get(0).getAsJsonObject().getAsJsonObject("agent").addProperty("upgradable", false));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvUpgrade).performClick();
        confirm(dialog("Upgrade robot_app?"));
        // The returned dialog is unused; the call stands as the check that the failure message is
        // shown.
        dialog("No agent to upgrade.");
    }
}
