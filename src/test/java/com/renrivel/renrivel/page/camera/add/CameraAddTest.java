/*
 * Drives the add-camera screen under Robolectric. search() signs in, builds CameraAddActivity for
 * box BX-0001, taps the search button and returns the intent that Await.started hands back, and
 * other journeys start from that intent. The first test checks that this intent targets
 * DeviceSearchedActivity and carries the found list and the box id. The second test closes the
 * search dialog while Data.busy wraps the stub server, then checks that a later search opens
 * exactly one screen.
 */
package com.renrivel.renrivel.page.camera.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.DialogFragment;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.core.entity.CameraInfo;
import com.renrivel.renrivel.page.camera.Await;
import com.renrivel.renrivel.page.camera.search.DeviceSearchedActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.Data;

/** J1: a box's LAN search from the add-camera screen. */
@RunWith(RobolectricTestRunner.class)
public class CameraAddTest {
    /** The search as the user starts it; returns the found-devices screen's intent. */
    public static Intent search() throws Exception {
        // Sign-in is awaited before the screen is built, and the cancel test keeps the same order.
        Await.signedIn();
        CameraAddActivity activity = addCamera();
        activity.findViewById(R.id.searchButton).performClick();
        return Await.started(activity);
    }

    private static CameraAddActivity addCamera() {
        // setup() takes the activity through create, start and resume, so its views can be found
        // and clicked; later screens are expected to pass on the BX-0001 extra.
        return Robolectric.buildActivity(CameraAddActivity.class, new Intent().putExtra("KEY_BOX_ID", "BX-0001")).setup().get();
    }

    @Test public void searchOpensTheFoundDevices() throws Exception {
        Intent next = search();
        assertEquals(DeviceSearchedActivity.class.getName(), next.getComponent().getClassName());
        List<CameraInfo> found = next.getParcelableArrayListExtra("KEY_CAMERA_SEARCHED_LIST");
        assertEquals(4, found.size()); // one per stream of the box's three devices
        // Only the first entry is checked, so this assertion depends on the order of the found
        // list.
        assertEquals("rtsp://cam-lobby.lan/sub", found.get(0).getUri());
        assertEquals("BX-0001", next.getStringExtra("KEY_BOX_ID"));
    }

    @Test public void cancellingTheSearchDropsTheReply() throws Exception {
        Await.signedIn();
        CameraAddActivity activity = addCamera();
        Data.busy(TestApp.server, () -> {
            activity.findViewById(R.id.searchButton).performClick();
            // The dialog is added by a fragment transaction, which may still be queued; running
            // pending transactions first lets findFragmentByTag see it.
            activity.getSupportFragmentManager().executePendingTransactions();
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG_TAG_SEARCH");
            dialog.requireView().findViewById(R.id.iv_close).performClick();
        });
        activity.getSupportFragmentManager().executePendingTransactions();
        // Once the close tap's transaction has run, no fragment is left under the search dialog's
        // tag.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DIALOG_TAG_SEARCH"));
        // A second search is answered after the first: once its list opens, the first reply was dropped.
        activity.findViewById(R.id.searchButton).performClick();
        Await.started(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
