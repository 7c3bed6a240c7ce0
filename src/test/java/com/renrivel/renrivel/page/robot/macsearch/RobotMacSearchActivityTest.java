/*
 * Checks the nearby-MAC search reached from the MAC list's search entry. A found address is
 * confirmed, opened in the editor, and the editor's result flows back out as the search screen's
 * own result.
 */
package com.renrivel.renrivel.page.robot.macsearch;

import static com.renrivel.renrivel.page.robot.RobotScreens.confirm;
import static com.renrivel.renrivel.page.robot.RobotScreens.dialog;
import static com.renrivel.renrivel.page.robot.RobotScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.networking.robots.RobotSchema;
import com.renrivel.renrivel.page.robot.RobotScreens;
import com.renrivel.renrivel.page.robot.macedit.RobotMacEditActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RobotMacSearchActivityTest {
    @Test
    public void aConfirmedResultIsEditedAndReturned() throws Exception {
        RobotMacSearchActivity search = RobotScreens.start(RobotMacSearchActivity.class, RobotScreens.addMac(RobotScreens.macList("RB-0001"), R.id.ll_search));
        RecyclerView found = search.findViewById(R.id.macList);
        // Results arrive in the background, so the first row is polled for.
        until(() -> found.findViewHolderForAdapterPosition(0) != null);
        assertEquals("02:00:00:00:10:01", ((TextView) found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.detectMacAddress)).getText().toString());
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a row asks for confirmation before adding.
        confirm(dialog(search.getString(R.string.confirm_to_add)));
        Intent open = shadowOf(search).getNextStartedActivity();
        RobotMacEditActivity edit = RobotScreens.start(RobotMacEditActivity.class, open);
        // Nothing is typed here, so the returned name comes from what the search handed to the
        // editor.
        edit.findViewById(R.id.fab_done).performClick();
        // The editor's result is delivered by hand; receiving it closes the search screen with
        // that entry.
        shadowOf(search).receiveResult(open, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertTrue(search.isFinishing());
        RobotSchema.MacParams.DetectMac mac = shadowOf(search).getResultIntent().getParcelableExtra("KEY_DETECT_MAC");
        assertEquals("Phone", mac.getName());
    }
}
