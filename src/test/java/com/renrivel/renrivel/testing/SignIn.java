/*
 * Drives the real sign-in activity under Robolectric. It sets up the activity, types the demo
 * email and password, and clicks sign in. It then idles the main looper every 10 ms until the
 * activity has started another activity, and returns that activity's intent. It fails with an
 * AssertionError after 30 seconds.
 */
package com.renrivel.renrivel.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.screens.boarding.signin.SignInActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Signs the stand-in's demo user in through the program's own sign-in screen. */
public final class SignIn {
    private SignIn() {
    }

    /** Returns the intent the sign-in screen started when done (the main screen's). */
    public static Intent demo() throws InterruptedException {
        ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class).setup();
        SignInActivity activity = controller.get();
        ((TextView) activity.findViewById(R.id.email_input)).setText("demo@example.com");
        ((TextView) activity.findViewById(R.id.password_input)).setText("demo-pass");
        activity.findViewById(R.id.sign_in_button).performClick();
        // Idling runs whatever has been posted to the main looper, and the short sleep lets
        // background threads post their results. The wall-clock deadline keeps a sign-in that
        // never finishes from hanging the test.
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("sign-in did not finish");
    }
}
