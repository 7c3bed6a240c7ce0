package com.renrivel.renrivel.page.camera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.renrivel.renrivel.context.TestApp;
import com.renrivel.renrivel.testing.SignIn;
import androidx.recyclerview.widget.RecyclerView;
import java.util.function.Supplier;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Waits for the program's background work by idling the main looper; starts the screens it opens. */
public final class Await {
    private Await() {
    }

    /** The value once it is there (not null, not false). */
    public static <T> T until(Supplier<T> value) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            T got = value.get();
            if (got != null && !Boolean.FALSE.equals(got)) {
                return got;
            }
            Thread.sleep(10);
        }
        TextView shown = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        throw new AssertionError("timed out" + (shown == null ? "" : "; the last dialog said: " + shown.getText()));
    }

    /** Signs the demo user in and waits for the program's websocket; returns the main screen's intent. */
    public static Intent signedIn() throws InterruptedException {
        Intent main = SignIn.demo();
        until(() -> TestApp.server.sockets() > 0);
        return main;
    }

    /** The message of the last dialog shown, once it has one. */
    public static String message() throws InterruptedException {
        return until(() -> {
            TextView message = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            return message == null || message.getText().length() == 0 ? null : message.getText().toString();
        });
    }

    /** Whether a shown text view under the root says the text. */
    public static boolean shows(View root, String text) {
        if (root == null || !root.isShown()) {
            return false;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Idles for a while, for things that must not happen. */
    public static void quiet() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The next screen the activity started. */
    public static Intent started(Activity activity) throws InterruptedException {
        return until(() -> shadowOf(activity).getNextStartedActivity());
    }

    /** Starts the screen the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A open(Intent intent) throws ReflectiveOperationException {
        return Robolectric.buildActivity((Class<A>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** The row of the list at the position, once it is shown. */
    public static View row(Activity activity, int list, int position) throws InterruptedException {
        return until(() -> {
            RecyclerView.ViewHolder holder = ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        });
    }
}
