package com.renrivel.renrivel.page.robot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.page.main.MainActivity;
import com.renrivel.renrivel.page.main.devices.DevicesFragmentDirections;
import com.renrivel.renrivel.page.robot.mac.RobotMacActivity;
import com.renrivel.renrivel.page.robot.settings.RobotSettingsActivity;
import com.renrivel.renrivel.testing.SignIn;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Opens the robot screens the way the program does, and waits on background work. */
public final class RobotScreens {
    private RobotScreens() {
    }

    /** Runs the main looper, its clock following real time, until the condition holds. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** Signs in, opens the main screen and goes to the robot's detail as a robot row tap does. */
    public static MainActivity robotDetail(String robotId) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, SignIn.demo()).setup().get();
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        nav.navigate(DevicesFragmentDirections.Companion.navigateToRobotDetail(robotId));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The robot's settings, opened through the detail screen's settings link. */
    public static RobotSettingsActivity robotSettings(String robotId) throws InterruptedException {
        MainActivity detail = robotDetail(robotId);
        detail.findViewById(R.id.btn_settings).performClick();
        RobotSettingsActivity settings = start(RobotSettingsActivity.class, shadowOf(detail).getNextStartedActivity());
        until(() -> settings.findViewById(R.id.scroll_view).isShown());
        return settings;
    }

    /** The robot's detected-MAC list, opened from its settings' MAC row. */
    public static Activity macList(String robotId) throws InterruptedException {
        RobotSettingsActivity settings = robotSettings(robotId);
        settings.findViewById(R.id.layout_mac).performClick();
        return start(RobotMacActivity.class, shadowOf(settings).getNextStartedActivity());
    }

    /** Picks an entry of the MAC list's add menu (R.id.ll_type: type one in; R.id.ll_search). */
    public static Intent addMac(Activity macList, int way) {
        shadowOf(macList).clickMenuItem(R.id.add);
        ShadowDialog.getLatestDialog().findViewById(way).performClick();
        return shadowOf(macList).getNextStartedActivity();
    }

    /** Starts the activity an intent of the program names, as Android would. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for a dialog with the message and returns it. */
    public static AlertDialog dialog(String message) throws InterruptedException {
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(text(ShadowDialog.getLatestDialog())));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog) {
        TextView view = dialog.findViewById(android.R.id.message);
        return view == null ? null : String.valueOf(view.getText());
    }

    /** Presses the dialog's positive button. */
    public static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
