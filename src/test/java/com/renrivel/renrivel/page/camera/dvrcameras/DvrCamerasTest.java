/*
 * Checks the camera list shown after a DVR validates. The result of ValidateTest.validate goes
 * through Await.started and is opened with Await.open, then the test reads row status labels and
 * taps rows. A row labelled New starts CameraInitActivity with that row's stream and the box id,
 * while tapping a row labelled Added starts nothing.
 */
package com.renrivel.renrivel.page.camera.dvrcameras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.networking.cameras.CameraDevice;
import com.renrivel.renrivel.page.camera.Await;
import com.renrivel.renrivel.page.camera.init.CameraInitActivity;
import com.renrivel.renrivel.page.camera.validate.ValidateTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J4: the cameras of a validated DVR; only one not added yet goes on to setup. */
@RunWith(RobolectricTestRunner.class)
public class DvrCamerasTest {
    @Test public void aNewCameraStartsItsSetup() throws Exception {
        // Position 2 with the true flag gives a list of the DVR's channels rather than a single
        // setup screen.
        Activity list = Await.open(Await.started(ValidateTest.validate(2, true, "admin", "dvr-pass")));
        assertEquals("New", ((TextView) Await.row(list, R.id.dvrCameraList, 1).findViewById(R.id.dvrStatusText)).getText().toString());
        Await.row(list, R.id.dvrCameraList, 1).performClick();
        Intent next = Await.started(list);
        assertEquals(CameraInitActivity.class.getName(), next.getComponent().getClassName());
        // The setup screen gets the tapped row's stream as a CameraDevice, here the ch2 sub
        // address for row 1, and the box id that came from the add screen.
        assertEquals("rtsp://dvr.lan/ch2/sub", next.<CameraDevice>getParcelableExtra("KEY_VALIDATED_CAMERA").getUri());
        assertEquals("BX-0001", next.getStringExtra("KEY_BOX_ID"));
    }

    @Test public void anAddedCameraDoesNothing() throws Exception {
        // The lobby device streams to the seed's camera Lobby already.
        Activity list = Await.open(Await.started(ValidateTest.validate(0, true, "admin", "cam-pass")));
        assertEquals("Added", ((TextView) Await.row(list, R.id.dvrCameraList, 0).findViewById(R.id.dvrStatusText)).getText().toString());
        Await.row(list, R.id.dvrCameraList, 0).performClick();
        Await.quiet();
        // No intent is queued after the tap, so an Added row starts no screen.
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
