/*
 * Tests of BoxVersionActivity, the agent version list opened from the version row of the box
 * settings screen. agents() takes the intent the settings screen started, builds the activity from
 * it with Robolectric and waits for the single agent row. text() and agent() then read that row
 * and the agent JSON inside the BX-0001 stub record. One test presses upgrade and waits for both
 * the record and the row to change; the other makes the server refuse and waits for the dialog.
 */
package com.renrivel.renrivel.screens.box.version;

import static com.renrivel.renrivel.page.main.MainScreen.row;
import static com.renrivel.renrivel.page.main.MainScreen.until;
import static com.renrivel.renrivel.screens.box.BoxScreens.clickRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.page.main.MainActivity;
import com.renrivel.renrivel.page.main.MainScreen;
import com.renrivel.renrivel.screens.box.BoxScreens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.Data;

@RunWith(RobolectricTestRunner.class)
public class BoxVersionActivityTest {
    /** Opens the version screen from the box settings' version row, once its agent row shows. */
    private static RecyclerView agents() throws InterruptedException {
        MainActivity edit = BoxScreens.boxEdit();
        clickRow(edit, "pref_key_box_version");
        Intent intent = shadowOf(edit).getNextStartedActivity();
        assertEquals("BX-0001", intent.getStringExtra("KEY_BOX_ID"));
        // Robolectric records started activities without launching them, so the test builds the
        // activity from the captured intent. setup() takes it through create, start and resume.
        BoxVersionActivity activity = Robolectric.buildActivity(BoxVersionActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 1);
        return list;
    }

    /**
     * Always reads row 0, the only row agents() waits for.
     */
    private static String text(RecyclerView list, int id) {
        return ((TextView) row(list, 0).findViewById(id)).getText().toString();
    }

    private static JsonObject agent() {
        // Walks boxes BX-0001 to private, then agents[0], then agent. Gson returns the nested
        // object itself, so changes made to it change what the stub server answers.
        return Data.record(TestApp.server, "boxes", "BX-0001").getAsJsonObject("private").getAsJsonArray("agents").get(0).getAsJsonObject().getAsJsonObject("agent");
    }

    /** Each agent shows its versions; the upgrade button starts the box's upgrade and the row shows it and its status. */
    @Test
    public void showsTheAgentVersionsAndStartsTheUpgrade() throws Exception {
        RecyclerView list = agents();
        assertEquals("Box agent, Current version: 1.2.0, New version: 1.3.0, New version available",
                String.join(", ", text(list, R.id.tvName), text(list, R.id.tvCurrentVersion), text(list, R.id.tvNewVersion), text(list, R.id.tvStatus)));
        row(list, 0).findViewById(R.id.tvUpgrade).performClick();
        // All three conditions are awaited together: the server marks the agent upgrading, and the
        // row shows both the Updating status and the download stage.
        until(() -> agent().get("upgrading").getAsBoolean() && "Updating".equals(text(list, R.id.tvStatus))
                && "Upgrade status: Downloading".equals(text(list, R.id.tvUpgradeStatus)));
    }

    /** An upgrade the server refuses shows its message. */
    @Test
    public void aRefusedUpgradeShowsWhy() throws Exception {
        RecyclerView list = agents();
        // This is set after the list has loaded, so the row still offers the upgrade and only the
        // upgrade request meets the refusal.
        agent().addProperty("upgradable", false);
        row(list, 0).findViewById(R.id.tvUpgrade).performClick();
        until(() -> "No agent to upgrade.".equals(MainScreen.dialogMessage()));
    }
}
