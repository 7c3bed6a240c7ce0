/*
 * Drives the settings tab of the main screen under Robolectric and checks which preference rows it
 * shows for the signed-in stub user, depending on the server and on which product types the user
 * owns. Each test may first edit the stub server's records. It then opens the main screen,
 * switches the bottom navigation to settings and waits until the settings fragment has a view;
 * only then are preferences looked up. Row clicks are checked through the activity shadow's queue
 * of started intents and its finishing state.
 */
package com.renrivel.renrivel.page.main.settings;

import static com.renrivel.renrivel.page.main.MainScreen.current;
import static com.renrivel.renrivel.page.main.MainScreen.nav;
import static com.renrivel.renrivel.page.main.MainScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.renrivel.joystick.screens.JoystickActivity;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.App;
import com.renrivel.renrivel.context.ServerEnvironment;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.page.main.MainActivity;
import com.renrivel.renrivel.page.main.MainScreen;
import com.renrivel.renrivel.screens.boarding.signin.SignInActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.Data;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * Kept in a field so tests can inspect the intents started from it, and whether it is
     * finishing, after the helper returns.
     */
    private MainActivity activity;

    private SettingsFragment openSettings() throws InterruptedException {
        activity = MainScreen.open();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.settings_dest);
        // Both conditions must hold: the destination id changes on navigation, and the view check
        // ensures the fragment cast below has been created.
        until(() -> nav(activity).getCurrentDestination().getId() == R.id.settings_dest && current(activity).getView() != null);
        return (SettingsFragment) current(activity);
    }

    private static boolean visible(SettingsFragment settings, String key) {
        // findPreference returns null for an unknown key, so a missing row fails with a
        // NullPointerException rather than reading as hidden.
        return settings.findPreference(key).isVisible();
    }

    @Test
    public void usServerShowsRobotRowsToRobotOwnersOnly() throws Exception {
        SettingsFragment settings = openSettings();
        // The default stub user's account name is shown as the summary of the user row.
        assertEquals("demo@example.com", settings.findPreference("pref_key_user_name").getSummary());
        assertTrue(visible(settings, "pref_key_joystick") && visible(settings, "pref_key_manual_inspection") && visible(settings, "pref_key_boxes"));
        assertFalse(visible(settings, "pref_key_payment"));
    }

    @Test
    public void usServerHidesRobotRowsWithoutRobots() throws Exception {
        // Replaces user 1's robot list with an empty array in the stub data before the screen
        // loads; JsonObject.add overwrites an existing member.
        Data.record(TestApp.server, "users", 1).getAsJsonObject("product_types").add("robot", new JsonArray());
        SettingsFragment settings = openSettings();
        // With no robots, both robot-only rows hide, while the boxes row, which depends on a
        // different product type, stays.
        assertFalse(visible(settings, "pref_key_joystick") || visible(settings, "pref_key_manual_inspection"));
        assertTrue(visible(settings, "pref_key_boxes"));
    }

    @Test
    public void otherServersShowRobotRowsAlwaysAndBoxesToBoxOwners() throws Exception {
        Data.record(TestApp.server, "users", 1).getAsJsonObject("product_types").add("box", new JsonArray());
        Data.record(TestApp.server, "users", 1).getAsJsonObject("product_types").add("robot", new JsonArray());
        // Unlike openSettings, this test switches the server after the main screen opens but
        // before the settings tab is selected, so the settings fragment is created after the
        // switch.
        activity = MainScreen.open();
        ((App) activity.getApplication()).logTree.switchServer(ServerEnvironment.CHINA_TEST);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.settings_dest);
        until(() -> nav(activity).getCurrentDestination().getId() == R.id.settings_dest && current(activity).getView() != null);
        SettingsFragment settings = (SettingsFragment) current(activity);
        // Both product lists are empty, yet on this server the robot rows show and the boxes row
        // hides.
        assertTrue(visible(settings, "pref_key_joystick") && visible(settings, "pref_key_manual_inspection"));
        assertFalse(visible(settings, "pref_key_boxes"));
    }

    @Test
    public void joystickRowOpensTheJoystickScreen() throws Exception {
        SettingsFragment settings = openSettings();
        // performClick runs the preference's click handling synchronously, so the started intent
        // is already queued.
        settings.findPreference("pref_key_joystick").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(JoystickActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Here the FCM token cannot be had, so the program signs out locally without the logout call. */
    @Test
    public void logOutOpensSignInAndClosesTheMainScreen() throws Exception {
        SettingsFragment settings = openSettings();
        settings.findPreference("pref_key_log_out").performClick();
        // peek leaves the intent queued, so the next line can still take it with
        // getNextStartedActivity.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
