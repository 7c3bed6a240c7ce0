package com.renrivel.joystick;

import static com.renrivel.renrivel.page.main.MainScreen.current;
import static com.renrivel.renrivel.page.main.MainScreen.nav;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.renrivel.joystick.screens.JoystickActivity;
import com.renrivel.joystick.screens.main.MainFragment;
import com.renrivel.renrivel.page.camera.Await;
import com.renrivel.renrivel.page.main.MainActivity;
import com.renrivel.renrivel.page.main.MainScreen;
import com.renrivel.renrivel.page.main.settings.SettingsFragment;
import java.time.Duration;
import java.util.function.Supplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Opens the robot console as the program does (sign-in, Settings tab, joystick row) and waits on it. */
public final class Console {
    private Console() {
    }

    /** Starts the console with the intent the Settings tab's joystick row started. */
    public static ActivityController<JoystickActivity> open() throws InterruptedException {
        MainActivity main = MainScreen.open();
        ((BottomNavigationView) main.findViewById(com.renrivel.renrivel.R.id.bottom_navigation_view)).setSelectedItemId(com.renrivel.renrivel.R.id.settings_dest);
        SettingsFragment settings = until(() -> nav(main).getCurrentDestination().getId() == com.renrivel.renrivel.R.id.settings_dest
                && current(main).getView() != null ? (SettingsFragment) current(main) : null);
        settings.findPreference("pref_key_joystick").performClick();
        ActivityController<JoystickActivity> console = Robolectric.buildActivity(JoystickActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        until(() -> shown(console.get()));
        return console;
    }

    /** Runs the main looper, its clock following real time, until the value is there (not null, not false). */
    public static <T> T until(Supplier<T> value) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            T got = value.get();
            if (got != null && !Boolean.FALSE.equals(got)) {
                return got;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** The screen the console's nav host shows. */
    public static Fragment shown(JoystickActivity console) {
        NavHostFragment host = (NavHostFragment) console.getSupportFragmentManager().findFragmentById(JoystickIdRes.navHostFragment);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return shown == null || shown.getView() == null ? null : shown;
    }

    /** The row of the list that shows the text, once there is one. */
    public static View row(RecyclerView list, String text) throws InterruptedException {
        return until(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View row = MainScreen.row(list, i);
                if (row != null && Await.shows(row, text)) {
                    return row;
                }
            }
            return null;
        });
    }

    /** The alert dialog shown last, once it is showing. */
    public static AlertDialog dialog() throws InterruptedException {
        return until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing() ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
    }

    /** Picks the main screen's drawer entry and returns the list of the side screen it opens, once shown. */
    public static RecyclerView list(JoystickActivity console, int entry, int list) throws InterruptedException {
        ((NavigationView) console.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(entry, 0);
        return until(() -> shown(console) instanceof MainFragment ? null : shown(console).getView().findViewById(list));
    }

    /** Picks the main screen's drawer entry and waits for the side screen it opens. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F side(JoystickActivity console, int entry, Class<F> screen) throws InterruptedException {
        NavigationView drawer = console.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(entry, 0);
        return until(() -> screen.isInstance(shown(console)) ? (F) shown(console) : null);
    }
}
