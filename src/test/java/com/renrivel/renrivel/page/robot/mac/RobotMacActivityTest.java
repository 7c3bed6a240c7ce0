/*
 * Walks the detected-MAC flow from robot settings through the MAC list and the entry editor down
 * to the stub server. Each screen's result is passed back by hand with receiveResult, since
 * Robolectric does not deliver results between activities it builds. One test adds a typed-in
 * entry and saves the robot; the other edits an existing entry into nothing, recreates the list
 * screen and checks that the deletion survives.
 */
package com.renrivel.renrivel.page.robot.mac;

import static com.renrivel.renrivel.page.robot.RobotScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.networking.robots.RobotSchema;
import com.renrivel.renrivel.page.robot.RobotScreens;
import com.renrivel.renrivel.page.robot.macedit.RobotMacEditActivity;
import com.renrivel.renrivel.page.robot.settings.RobotSettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stubs.server.Data;

@RunWith(RobolectricTestRunner.class)
public class RobotMacActivityTest {
    @Test
    public void anAddedEntryIsSavedInTheRobotsMacParams() throws Exception {
        RobotSettingsActivity settings = RobotScreens.robotSettings("RB-0001");
        settings.findViewById(R.id.layout_mac).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        // start fails the test if the intent names a screen other than the MAC list.
        RobotMacActivity macs = RobotScreens.start(RobotMacActivity.class, open);
        Intent add = RobotScreens.addMac(macs, R.id.ll_type);
        RobotMacEditActivity edit = RobotScreens.start(RobotMacEditActivity.class, add);
        ((EditText) edit.findViewById(R.id.et_mac)).setText("02:00:00:00:20:01");
        ((EditText) edit.findViewById(R.id.et_name)).setText("Guard phone");
        edit.findViewById(R.id.fab_done).performClick();
        // Hands the edit screen's result to the list as if the editor had returned normally.
        shadowOf(macs).receiveResult(add, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        macs.findViewById(R.id.fab_done).performClick();
        // The done button finishes the list screen, leaving its result intent for the settings
        // screen.
        assertTrue(macs.isFinishing());
        shadowOf(settings).receiveResult(open, Activity.RESULT_OK, shadowOf(macs).getResultIntent());
        shadowOf(settings).clickMenuItem(R.id.save);
        // Saving ends by closing the settings screen, so its finishing marks the save as done.
        until(settings::isFinishing);
        // The entry is read back from the robot's stored row, as the first element of detect_macs
        // under mac_params.
        JsonObject saved = TestApp.server.rows("robots", "id", "RB-0001").get(0).getAsJsonObject("mac_params").getAsJsonArray("detect_macs").get(0).getAsJsonObject();
        assertEquals("02:00:00:00:20:01", saved.get("mac_address").getAsString());
        assertEquals("Guard phone", saved.get("name").getAsString());
    }

    @Test
    public void anEditThatReturnsNoEntryDeletesTheRowAlsoAfterTheScreenTurns() throws Exception {
        Data.change(TestApp.server, "robots", "RB-0001", "robot", robot -> {
            JsonObject mac = new JsonObject();
            mac.addProperty("mac_address", "02:00:00:00:30:01");
            mac.addProperty("name", "Old phone");
            // Starts the robot with a single known entry, replacing any existing list.
            robot.getAsJsonObject("mac_params").add("detect_macs", new JsonArray());
            robot.getAsJsonObject("mac_params").getAsJsonArray("detect_macs").add(mac);
        });
        RobotSettingsActivity settings = RobotScreens.robotSettings("RB-0001");
        settings.findViewById(R.id.layout_mac).performClick();
        // The controller is kept, not just the activity, so the screen can be recreated later as
        // on a rotation.
        ActivityController<RobotMacActivity> controller = Robolectric.buildActivity(RobotMacActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        RobotMacActivity macs = controller.get();
        RecyclerView list = macs.findViewById(R.id.machineList);
        until(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_edit).performClick();
        Intent edit = shadowOf(macs).getNextStartedActivity();
        assertEquals("Old phone", ((RobotSchema.MacParams.DetectMac) edit.getParcelableExtra("KEY_DETECT_MAC")).getName());
        // An OK result whose intent carries no entry is how the editor reports a deletion, so the
        // row is removed.
        shadowOf(macs).receiveResult(edit, Activity.RESULT_OK, new Intent());
        // Recreating checks that the list state after the deletion survives a configuration
        // change.
        RobotMacActivity turned = controller.recreate().get();
        turned.findViewById(R.id.fab_done).performClick();
        // The returned list is empty because its only entry was deleted.
        assertEquals(0, shadowOf(turned).getResultIntent().getParcelableArrayListExtra("KEY_DETECT_MAC_LIST").size());
    }
}
