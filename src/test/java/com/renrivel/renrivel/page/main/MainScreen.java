package com.renrivel.renrivel.page.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.page.camera.Await;
import com.renrivel.renrivel.testing.SignIn;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Opens the main screen as the program does after sign-in, and waits on it. */
public final class MainScreen {
    private MainScreen() {
    }

    /** Signs the demo user in and starts the main screen with the intent the sign-in screen started. */
    public static MainActivity open() throws InterruptedException {
        Intent intent = SignIn.demo();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        until(() -> nav(activity).getCurrentDestination() != null);
        return activity;
    }

    public static NavController nav(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    /** Idles the main looper until the condition holds (background work runs for real). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        Await.until(condition::getAsBoolean);
    }

    /** The fragment shown by the main nav host. */
    public static Fragment current(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Lays the list out and returns the row view of the position (null if not laid out). */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The message of the dialog shown last, or null if it is gone. */
    public static String dialogMessage() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the positive button of the dialog shown last. */
    public static void confirmDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
