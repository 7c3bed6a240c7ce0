/*
 * Checks the found-devices screen. Its rows come from CameraAddTest.search() opened with
 * Await.open, and tapping a row's rl_device starts DeviceValidateActivity with the tapped device
 * and the box id. choose() wraps that path for later journeys. A screen opened directly with an
 * empty list shows its no-camera message.
 */
package com.renrivel.renrivel.page.camera.search;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.core.entity.CameraInfo;
import com.renrivel.renrivel.page.camera.Await;
import com.renrivel.renrivel.page.camera.add.CameraAddTest;
import com.renrivel.renrivel.page.camera.validate.DeviceValidateActivity;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2: the devices a search found; a tap starts their validation. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSearchTest {
    /** Taps the found device at the position; returns the validate screen's intent. */
    public static Intent choose(int position) throws Exception {
        Activity found = Await.open(CameraAddTest.search());
        // The click goes to the rl_device view inside the row, where a user's tap lands.
        Await.row(found, R.id.rv_devices, position).findViewById(R.id.rl_device).performClick();
        return Await.started(found);
    }

    private static String text(Activity activity, int position, int id) throws InterruptedException {
        // Await.row is given the list and the position, and the text is read from the view with
        // the given id inside that row.
        return ((TextView) Await.row(activity, R.id.rv_devices, position).findViewById(id)).getText().toString();
    }

    @Test public void rowsShowTheDevicesAndATapStartsValidation() throws Exception {
        Activity found = Await.open(CameraAddTest.search());
        assertEquals("rtsp://cam-lobby.lan/sub", text(found, 0, R.id.tv_device_uri));
        assertEquals("Added", text(found, 0, R.id.tv_device_added)); // the seed's camera Lobby streams from it
        // Row 1 is a device not yet streaming to any camera, so it is labelled New.
        assertEquals("New", text(found, 1, R.id.tv_device_added));
        Await.row(found, R.id.rv_devices, 1).findViewById(R.id.rl_device).performClick();
        Intent next = Await.started(found);
        assertEquals(DeviceValidateActivity.class.getName(), next.getComponent().getClassName());
        // The validate screen gets the tapped row's CameraInfo, which is row 1's yard stream.
        assertEquals("rtsp://cam-yard.lan/sub", next.<CameraInfo>getParcelableExtra("KEY_SEARCHED_DEVICE").getUri());
        assertEquals("BX-0001", next.getStringExtra("KEY_BOX_ID"));
    }

    @Test public void anEmptySearchSaysNoCameraWasDetected() throws Exception {
        // The screen is built directly rather than through a search, so the list can be empty; the
        // box id is still passed.
        Await.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DeviceSearchedActivity.class)
                .putParcelableArrayListExtra("KEY_CAMERA_SEARCHED_LIST", new ArrayList<CameraInfo>()).putExtra("KEY_BOX_ID", "BX-0001"));
        assertEquals("No camera detected.", Await.message());
    }
}
