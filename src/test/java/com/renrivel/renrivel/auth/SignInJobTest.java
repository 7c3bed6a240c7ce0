/*
 * Signs the demo user in through the sign-in screen and checks the app's session: the user name is
 * the demo email, and the user is an admin who has a box and a robot.
 */
package com.renrivel.renrivel.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renrivel.renrivel.context.App;
import com.renrivel.renrivel.context.UserSession;
import com.renrivel.renrivel.testing.SignIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Signing in through the program's sign-in screen fetches the user into the session. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobTest {
    @Test public void signingInFetchesTheUser() throws Exception {
        SignIn.demo();
        // The app's session is held in the App field logTree.
        UserSession session = ((App) RuntimeEnvironment.getApplication()).logTree;
        assertEquals("demo@example.com", session.getUserName());
        assertTrue(session.isAdmin());
        assertTrue(session.getHasBox() && session.getHasRobot());
    }
}
