/*
 * Drives device validation end to end under Robolectric and checks what each outcome leads to.
 * validate opens the screen for a search result picked by position, types the credentials, turns
 * on the advanced switch for a DVR, and taps done. It returns the screen at once, so each test
 * waits through Await for the next started intent or for the message shown. Position 1 leads to a
 * single camera and position 2 to a DVR, as the expected extras show.
 */
package com.renrivel.renrivel.page.camera.validate;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.networking.cameras.CameraDevice;
import com.renrivel.renrivel.page.camera.Await;
import com.renrivel.renrivel.page.camera.dvrcameras.DvrCamerasActivity;
import com.renrivel.renrivel.page.camera.init.CameraInitActivity;
import com.renrivel.renrivel.page.camera.search.DeviceSearchTest;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J3: a found device's stream or DVR checked by the box with the credentials typed. */
@RunWith(RobolectricTestRunner.class)
public class ValidateTest {
    /** Validates the found device at the position; returns the validate screen. */
    public static Activity validate(int position, boolean dvr, String username, String password) throws Exception {
        // The position goes straight to DeviceSearchTest.choose, so it indexes the same result
        // list that test sets up.
        Activity screen = Await.open(DeviceSearchTest.choose(position));
        ((TextView) screen.findViewById(R.id.portInput)).setText(username); // the field the presenter keeps as the username
        ((TextView) screen.findViewById(R.id.passwordInput)).setText(password);
        // Only the DVR path flips the switch; without it a position-2 device would not lead to the
        // camera list that aValidatedDvrOpensItsCameras expects.
        if (dvr) {
            screen.findViewById(R.id.advancedSwitch).performClick();
        }
        // The check runs after the tap, so callers must wait for its outcome rather than read it
        // from the returned screen.
        screen.findViewById(R.id.fab_done).performClick();
        return screen;
    }

    @Test public void aValidatedCameraOpensItsSetup() throws Exception {
        // The camera path starts CameraInitActivity with one parcelable camera and the box id, and
        // the camera carries the password that was typed.
        Intent next = Await.started(validate(1, false, "admin", "yard-pass"));
        assertEquals(CameraInitActivity.class.getName(), next.getComponent().getClassName());
        CameraDevice camera = next.getParcelableExtra("KEY_VALIDATED_CAMERA");
        assertEquals("rtsp://cam-yard.lan/main", camera.getHdUri());
        assertEquals("yard-pass", camera.getPassword());
        assertEquals("BX-0001", next.getStringExtra("KEY_BOX_ID"));
    }

    @Test public void aValidatedDvrOpensItsCameras() throws Exception {
        // The DVR path starts DvrCamerasActivity with a list instead: two cameras here, the second
        // with its sub-stream URI and the typed password.
        Intent next = Await.started(validate(2, true, "admin", "dvr-pass"));
        assertEquals(DvrCamerasActivity.class.getName(), next.getComponent().getClassName());
        List<CameraDevice> cameras = next.getParcelableArrayListExtra("KEY_VALIDATED_CAMERAS");
        assertEquals(2, cameras.size());
        assertEquals("rtsp://dvr.lan/ch2/sub", cameras.get(1).getUri());
        assertEquals("dvr-pass", cameras.get(1).getPassword());
    }

    @Test public void aRefusedValidationShowsTheBoxsMessage() throws Exception {
        // A wrong password gives no next screen, only a message that names the device's host.
        validate(1, false, "admin", "wrong");
        assertEquals("Wrong username or password for cam-yard.lan.", Await.message());
    }
}
