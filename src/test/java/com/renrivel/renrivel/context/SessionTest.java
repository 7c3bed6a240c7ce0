/*
 * Runs the launcher, sign-in and main activities under Robolectric and inspects the session
 * through the jwt cookie kept by SharedPrefsCookiePersistor. One test checks that the splash
 * screen routes to sign-in without a token and to main with one, where the stored token is then
 * replaced. Another logs out and checks that the cookie is gone. The badge test finds the badge in
 * the bottom navigation's third item, clears it by selecting events, and raises it again by
 * marking an event over plain HTTP.
 */
package com.renrivel.renrivel.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.page.main.MainActivity;
import com.renrivel.renrivel.screens.boarding.launch.SplashActivity;
import com.renrivel.renrivel.screens.boarding.signin.SignInActivity;
import com.renrivel.renrivel.testing.SignIn;
import com.renrivel.renrivel.page.camera.Await;
import okhttp3.Cookie;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program's start, its session after sign-in and logout, and the new-events badge. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private static String jwt() {
        // Reads every persisted cookie and returns null when none is named jwt.
        for (Cookie c : new SharedPrefsCookiePersistor(RuntimeEnvironment.getApplication()).loadAll()) {
            if (c.name().equals("jwt")) return c.value();
        }
        return null;
    }

    private static String launch() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The class name of the first activity the splash screen starts, waited for through
        // Await.started.
        return Await.started(splash).getComponent().getClassName();
    }

    @Test public void theLauncherOpensSignInOrRefreshesAStoredTokenAndOpensMain() throws Exception {
        assertEquals(SignInActivity.class.getName(), launch());
        SignIn.demo();
        String before = jwt();
        // With the demo session stored, the splash screen opens main instead of sign-in.
        assertEquals(MainActivity.class.getName(), launch());
        // A missing cookie makes before.equals(null) false and jwt() null, so the wait goes on; it
        // ends only when a different token is stored, and that token must differ from the one
        // saved before launch.
        assertNotEquals(before, Await.until(() -> before.equals(jwt()) ? null : jwt()));
    }

    @Test public void logoutForgetsTheTokenSoTheLauncherOpensSignIn() throws Exception {
        SignIn.demo();
        // Logout goes through a sign-in activity's user context; afterwards no jwt cookie is left
        // and the launcher falls back to sign-in.
        Robolectric.buildActivity(SignInActivity.class).setup().get().getUserContext().logout();
        assertEquals(null, jwt());
        assertEquals(SignInActivity.class.getName(), launch());
    }

    private static boolean badge(Activity main) {
        // Child 0 of the bottom navigation holds its items; child 2 of that is the third item, the
        // one whose badge this test checks.
        ViewGroup events = (ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.bottom_navigation_view)).getChildAt(0)).getChildAt(2);
        // The badge counts as shown when the item's last child is exactly View, not any subclass
        // of it.
        return events.getChildAt(events.getChildCount() - 1).getClass() == View.class;
    }

    /** Marks an event from elsewhere (another device of the user), which raises the server's event version. */
    private static void markEvent(int id) throws Exception {
        Request patch = new Request.Builder().url(TestApp.server.baseUrl() + "/api/v1/event/events/" + id).header("Cookie", "jwt=" + jwt())
                .patch(RequestBody.create(MediaType.get("application/json"), "{\"marked\":true}")).build();
        assertEquals(200, new OkHttpClient().newCall(patch).execute().code());
    }

    @Test public void theBadgeShowsNewEventsUntilSeenAndAgainOnAVersionChangedPush() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SignIn.demo()).setup().get();
        // Right after sign-in, the badge must appear.
        Await.until(() -> badge(main));
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.events_dest);
        Await.until(() -> !badge(main));
        // Opening events stores the server's event version under the key 1.event_version in the
        // sign-in preferences; -1 would mean it was never written.
        assertEquals(1, main.getSharedPreferences("SIGN_IN_FILE_KEY", 0).getInt("1.event_version", -1));
        // Marking event 1 outside the program raises the server's version, and the badge must come
        // back.
        markEvent(1);
        Await.until(() -> badge(main));
    }
}
