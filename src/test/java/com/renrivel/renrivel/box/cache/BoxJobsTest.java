/*
 * Covers the box lifecycle through the view models and the add screen. It lists the boxes, claims
 * a second box by feeding a scan result to the add screen's scanner dialog, and changes that box's
 * timezone through the edit view model. It then unclaims the box. After each change, fromServer
 * refreshes the list and waits until it matches, so each step starts from the server's confirmed
 * state.
 */
package com.renrivel.renrivel.box.cache;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import app.util.ResourceEvent;
import com.renrivel.foundation.view.dialog.ScannerDialogFragment;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.di.module.ActivityComponent;
import com.renrivel.renrivel.networking.boxes.BoxSchema;
import com.renrivel.renrivel.screens.box.add.ScanToAddActivity;
import com.renrivel.renrivel.screens.box.boxes.BoxesViewModel;
import com.renrivel.renrivel.screens.box.edit.BoxEditViewModel;
import com.renrivel.renrivel.testing.Graph;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The box list, claim (the add screen's scan), update (the edit screen's timezone) and unclaim. */
@RunWith(RobolectricTestRunner.class)
public class BoxJobsTest {
    /** The boxes listed after a refresh (a diff with the server), once they are as expected (id@timezone). */
    private static List<BoxSchema> fromServer(BoxesViewModel boxes, String... expected) throws InterruptedException {
        // true forces the refresh, so the list comes from a new diff with the server.
        boxes.refreshBoxes(true);
        // Maps each loaded box to id@timezone and waits until those strings equal the expected
        // ones: BX-0002 in UTC becomes "BX-0002@UTC".
        return Graph.expect(List.of(expected), boxes.getBoxes(), (ResourceEvent<List<BoxSchema>> e) -> Graph.loaded(e.getContentIfNotHandled()), list -> {
            List<String> ids = new ArrayList<>();
            for (BoxSchema b : list) ids.add(b.getId() + "@" + b.getTimezone());
            return ids;
        });
    }

    @Test public void boxesAreListedClaimedUpdatedAndUnclaimed() throws Exception {
        // A dependency graph with the demo user already signed in; both view models come from its
        // factory.
        ActivityComponent graph = Graph.signedIn();
        BoxesViewModel boxes = graph.viewModelFactory().create(BoxesViewModel.class);
        fromServer(boxes, "BX-0001@UTC");

        Application app = RuntimeEnvironment.getApplication();
        // The CAMERA permission is granted before the add screen opens, because its scan opens a
        // scanner dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The add screen is opened with KEY_ADD_TYPE 0.
        ScanToAddActivity add = Robolectric.buildActivity(ScanToAddActivity.class, new Intent(app, ScanToAddActivity.class).putExtra("KEY_ADD_TYPE", 0)).setup().get();
        Fragment screen = add.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        screen.requireView().findViewById(R.id.scanButton).performClick();
        // Runs the main looper so the scanner dialog fragment is committed before it is looked up
        // by tag.
        shadowOf(Looper.getMainLooper()).idle();
        ((ScannerDialogFragment) screen.getChildFragmentManager().findFragmentByTag("DIALOG_TAG_SCAN")).getResultCallback().invoke("BX-0002:sig-bx-0002");
        // The info dialog appears after the scanned code has been handled, which marks the claim
        // as done.
        Graph.until(() -> screen.getChildFragmentManager().findFragmentByTag("DIALOG_ID_INFO") != null);
        fromServer(boxes, "BX-0001@UTC", "BX-0002@UTC");

        BoxEditViewModel edit = graph.viewModelFactory().create(BoxEditViewModel.class);
        edit.loadBox("BX-0002");
        // Waits for the loaded timezone, so the update is applied to the box after it has loaded.
        Graph.await(edit.getTimezoneLiveData(), tz -> tz);
        edit.updateTimezone("America/New_York");
        edit.saveBox();
        // The save status must post TRUE before the list is checked.
        assertEquals(Boolean.TRUE, Graph.await(edit.getSaveStatusLiveData(), Graph::loaded));
        // The expected order puts BX-0002 second, so get(1) is the claimed and updated box.
        BoxSchema claimed = fromServer(boxes, "BX-0001@UTC", "BX-0002@America/New_York").get(1);

        boxes.unclaimBox(claimed);
        // Waits for the list the unclaim posts before the refresh below checks it.
        Graph.await(boxes.getBoxes(), e -> Graph.loaded(e.getContentIfNotHandled()));
        fromServer(boxes, "BX-0001@UTC");
    }
}
