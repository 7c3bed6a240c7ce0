/*
 * Walks the app from its launcher in one Robolectric run and saves a PNG of each screen. It shows
 * each activity through show, which builds the activity from the intent the previous one started
 * and draws it. It uses draw alone for states of an activity already shown. Files are numbered by
 * a shared counter, so they sort in visiting order. The sign-in activity stays in use across the
 * whole walk: sign-up, workspace, a failed and a good sign-in all start from it.
 */
package com.renrivel.renrivel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renrivel.joystick.Console;
import com.renrivel.joystick.screens.JoystickActivity;
import com.renrivel.joystick.screens.main.RobotMapView;
import com.renrivel.renrivel.page.camera.Await;
import com.renrivel.renrivel.page.main.MainActivity;
import com.renrivel.renrivel.page.main.MainScreen;
import com.renrivel.renrivel.page.main.settings.SettingsFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubs.robot.RobotPeer;

/**
 * Runs the program from its launcher against the stand-in server (TestApp starts it) and saves a
 * PNG of each screen it shows into the folder of the property screens.dir (default
 * target/screens): it follows each activity the shown one starts, visits sign-up and the
 * workspace screen, signs the demo user in, opens each tab of the main screen and, against the
 * robot stand-in (stubs/robot), the robot console from the Settings tab. Not part of the
 * normal test run (its name is no test's); scripts/run.sh runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ProgramRun {
    /**
     * Output folder, taken from the screens.dir system property when it is set.
     */
    private final File folder = new File(System.getProperty("screens.dir", "target/screens"));
    /**
     * Number of images drawn so far; it gives each file its ordering prefix.
     */
    private int count;

    /**
     * Runs the main looper 30 times with 20 ms sleeps, about 600 ms, so pending posts and redraws
     * settle. It then renders the decor view at its laid-out size into an ARGB bitmap. A view with
     * zero width or height would make createBitmap throw.
     */
    private void draw(Activity activity, String name) throws IOException, InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        folder.mkdirs();
        // The prefix is padded to two digits: the third image drawn for the sign-in screen becomes
        // 03-SignInActivity.png.
        try (FileOutputStream out = new FileOutputStream(new File(folder, String.format("%02d-%s.png", ++count, name)))) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Shows the activity the intent names and draws it. */
    private Activity show(Intent intent) throws Exception {
        // Needs an intent with an explicit component; asSubclass throws if that class isn't an
        // Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup moves the activity through create, start, resume and visible, so it has a laid-out
        // view to draw.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        draw(activity, type.getSimpleName());
        return activity;
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test public void run() throws Exception {
        // The launcher intent of the app's own package, which is the first screen shown.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = show(launcher);
        // Await.started gives the intent the splash screen starts, which opens the sign-in screen.
        Activity signIn = show(Await.started(splash));

        signIn.findViewById(R.id.sign_up_button).performClick();
        Activity picker = show(Await.started(signIn));
        RecyclerView zones = picker.findViewById(R.id.recycler_view);
        // Waits for at least two rows, because the second row (index 1) is the one picked.
        Await.until(() -> zones.getChildCount() > 1);
        zones.getChildAt(1).findViewById(R.id.layout).performClick();
        draw(picker, "TimeZoneActivity-picked");
        picker.findViewById(R.id.fab_done).performClick();
        // The picker's done button starts the next activity, which is shown and drawn here.
        show(Await.started(picker));

        signIn.findViewById(R.id.retrieve_email).performClick();
        Activity workspace = show(Await.started(signIn));
        // A workspace name the server doesn't know; the screen is drawn with that result as
        // "unknown".
        type(workspace, R.id.workspaceInput, "nowhere");
        workspace.findViewById(R.id.continueButton).performClick();
        draw(workspace, "WorkspaceActivity-unknown");

        type(signIn, R.id.email_input, "demo@example.com");
        type(signIn, R.id.password_input, "wrong");
        signIn.findViewById(R.id.sign_in_button).performClick();
        // Waits until the error layout shows an error for the wrong password before that state is
        // drawn.
        Await.until(() -> ((com.google.android.material.textfield.TextInputLayout) signIn.findViewById(R.id.sign_in_error_layout)).getError());
        draw(signIn, "SignInActivity-wrong-password");
        type(signIn, R.id.password_input, "demo-pass");
        signIn.findViewById(R.id.sign_in_button).performClick();
        Activity main = show(Await.started(signIn));
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation_view);
        // Each tab is drawn under its resource entry name, for example MainActivity-stats_dest.
        for (int tab : new int[] {R.id.stats_dest, R.id.events_dest, R.id.settings_dest}) {
            tabs.setSelectedItemId(tab);
            draw(main, "MainActivity-" + main.getResources().getResourceEntryName(tab));
        }
        // The robot peer listens before the console opens, so the console can reach it on start.
        RobotPeer robot = RobotPeer.listen();
        ((SettingsFragment) MainScreen.current((MainActivity) main)).findPreference("pref_key_joystick").performClick();
        // The console activity is built from the intent the Settings preference made the main
        // screen start.
        Activity console = Robolectric.buildActivity(JoystickActivity.class, Await.started(main)).setup().get();
        RobotMapView map = console.findViewById(com.renrivel.joystick.R.id.robot_map_view);
        // The screen is drawn only once the map has a waypoint route and the battery status has
        // text.
        Console.until(() -> map.getRobotMap() != null && map.getRobotMap().getWayPointRoute() != null
                && ((TextView) console.findViewById(com.renrivel.joystick.R.id.status_battery)).length() > 0);
        draw(console, "JoystickActivity");
        robot.shutdown();
    }
}
