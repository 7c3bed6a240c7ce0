/*
 * Robolectric tests of the boxes list screen, run against the stub server data in TestApp.server.
 * Each test opens the screen through the BoxScreens or MainScreen helpers, acts on RecyclerView
 * rows and dialogs, and uses until to wait for asynchronous loads. It then checks both the text on
 * screen and the server's records. The second test edits seed records before it opens the main
 * screen, so that the list holds one full box and one box with free slots.
 */
package com.renrivel.renrivel.screens.box.boxes;

import static com.renrivel.renrivel.page.main.MainScreen.confirmDialog;
import static com.renrivel.renrivel.page.main.MainScreen.current;
import static com.renrivel.renrivel.page.main.MainScreen.dialogMessage;
import static com.renrivel.renrivel.page.main.MainScreen.row;
import static com.renrivel.renrivel.page.main.MainScreen.until;
import static com.renrivel.renrivel.screens.box.BoxScreens.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.page.camera.add.CameraAddActivity;
import com.renrivel.renrivel.page.main.MainActivity;
import com.renrivel.renrivel.page.main.MainScreen;
import com.renrivel.renrivel.screens.box.BoxScreens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.Data;

@RunWith(RobolectricTestRunner.class)
public class BoxesFragmentTest {
    /**
     * Reads a row child's text by view id; the cast assumes the id names a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The list shows the user's box with its state; a confirmed delete on the row unclaims it. */
    @Test
    public void listsTheBoxesAndUnclaimsOneFromItsRow() throws Exception {
        MainActivity activity = BoxScreens.boxes(1).get();
        View row = row(list(activity), 0);
        // Joining the five labels with spaces lets one assertion cover the whole row, and a
        // failure shows every field at once.
        assertEquals("BX-0001 Active Online 3 camera slots available New version available",
                String.join(" ", text(row, R.id.tv_box_name), text(row, R.id.tv_billing_status), text(row, R.id.tv_status), text(row, R.id.tv_slots), text(row, R.id.tv_update)));
        row.findViewById(R.id.ll_delete).performClick();
        assertEquals("Confirm to delete", dialogMessage());
        confirmDialog();
        // The unclaim goes through the server asynchronously, so the test waits for the adapter to
        // empty before it reads the record.
        until(() -> list(activity).getAdapter().getItemCount() == 0);
        // An unclaimed box stays in the boxes collection with a JSON null user_id.
        assertTrue(Data.record(TestApp.server, "boxes", "BX-0001").get("user_id").isJsonNull());
    }

    /** The Cameras tab's add opens the list in select mode: a box with a free slot opens camera add for it; a full box says it has no slot. */
    @Test
    public void camerasTabAddHandsTheChosenBoxToCameraAdd() throws Exception {
        // The cameras test shows BX-0001 holding one camera with three slots free, so a cap of 1
        // leaves it with no free slot.
        Data.record(TestApp.server, "boxes", "BX-0001").addProperty("max_camera_cnt", 1);
        // Giving BX-0002 to user 1 puts a second box in the list, which is why the wait below
        // expects exactly 2 items.
        Data.record(TestApp.server, "boxes", "BX-0002").addProperty("user_id", 1);
        MainActivity activity = MainScreen.open();
        // The click is retried until it reports being handled, since the menu may not be inflated
        // yet.
        until(() -> shadowOf(activity).clickMenuItem(R.id.add));
        // getView is checked before list so the list is never read from a fragment without a view.
        until(() -> current(activity) instanceof BoxesFragment && current(activity).getView() != null && list(activity).getAdapter().getItemCount() == 2);
        row(list(activity), 0).findViewById(R.id.rl_box).performClick();
        assertEquals("This box has no free camera slot.", dialogMessage());
        row(list(activity), 1).findViewById(R.id.rl_box).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraAddActivity.class.getName(), started.getComponent().getClassName());
        // The chosen box reaches CameraAddActivity as the KEY_BOX_ID extra.
        assertEquals("BX-0002", started.getStringExtra("KEY_BOX_ID"));
    }
}
