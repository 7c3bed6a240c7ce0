/*
 * Tests of FcmService. Messages carrying camera_id, robot_id or no data each post a notification
 * whose tap opens MainActivity with the Navigation deep-link extras. tap() reads those extras back
 * into a short string. A new token is sent to the server as a devices row tied to the signed-in
 * demo user.
 */
package com.renrivel.renrivel.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.firebase.messaging.RemoteMessage;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.page.main.MainActivity;
import com.renrivel.renrivel.testing.SignIn;
import com.renrivel.renrivel.page.camera.Await;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push messages: the notification and where its tap leads; a new token goes to the server. */
@RunWith(RobolectricTestRunner.class)
public class FcmServiceTest {
    /**
     * A null key gives an empty data bundle, a message that names neither a camera nor a robot.
     */
    private static RemoteMessage message(String key, String value) {
        Bundle data = new Bundle();
        if (key != null) data.putString(key, value);
        return new RemoteMessage(data);
    }

    /** Where the notification's tap leads: the main activity, at the deep link's last destination (0: none) with its arguments. */
    private static String tap(Notification notification) {
        // getSavedIntent returns the intent wrapped in the notification's PendingIntent.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // These are the Navigation component's deep-link extras. The last id in the array is the
        // destination the tap ends on.
        int[] ids = intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds");
        Bundle args = intent.getBundleExtra("android-support-nav:controller:deepLinkExtras");
        // Reads camera_id if present, otherwise robot_id. A camera message gives
        // "<camera_detail_dest id> 1"; a message with no data gives "0 null".
        return (ids == null ? 0 : ids[ids.length - 1]) + " " + (args == null ? null : args.get(args.containsKey("camera_id") ? "camera_id" : "robot_id"));
    }

    @Test public void aTapOpensTheCameraOrRobotTheMessageNamesOrTheMainScreen() {
        FcmService service = Robolectric.buildService(FcmService.class).create().get();
        service.onMessageReceived(message("camera_id", "1"));
        service.onMessageReceived(message("robot_id", "RB-0001"));
        service.onMessageReceived(message(null, null));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // The index checks below rely on the notifications coming back in the order they were
        // posted.
        assertEquals(3, shown.size());
        assertEquals("Your camera detected an event.", shadowOf(shown.get(0)).getContentText().toString());
        assertEquals(R.id.camera_detail_dest + " 1", tap(shown.get(0)));
        assertEquals(R.id.robot_detail_dest + " RB-0001", tap(shown.get(1)));
        assertEquals("0 null", tap(shown.get(2)));
    }

    @Test public void aNewTokenIsPostedToTheServer() throws Exception {
        // The demo user signs in first, so the token is tied to user 1.
        SignIn.demo();
        Robolectric.buildService(FcmService.class).create().get().onNewToken("token-1");
        // The token is posted asynchronously, so the test waits until a devices row holds it.
        Await.until(() -> !TestApp.server.rows("devices", "registration_id", "token-1").isEmpty());
        assertEquals(1, TestApp.server.rows("devices", "registration_id", "token-1").get(0).get("user_id").getAsInt());
    }
}
