package com.renrivel.renrivel.screens.box;

import static com.renrivel.renrivel.page.main.MainScreen.current;
import static com.renrivel.renrivel.page.main.MainScreen.nav;
import static com.renrivel.renrivel.page.main.MainScreen.row;
import static com.renrivel.renrivel.page.main.MainScreen.until;

import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.page.camera.Await;
import com.renrivel.renrivel.page.main.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Opens the box screens the way the program does: settings tab, boxes row, a box's row, its settings rows. */
public final class BoxScreens {
    private BoxScreens() {
    }

    /** Signs in, opens the settings tab and its boxes row; returns the main screen once the list shows count rows. */
    public static ActivityController<MainActivity> boxes(int count) throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, Await.signedIn()).setup();
        MainActivity activity = controller.get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.settings_dest);
        until(() -> nav(activity).getCurrentDestination().getId() == R.id.settings_dest && current(activity).getView() != null);
        ((PreferenceFragmentCompat) current(activity)).findPreference("pref_key_boxes").performClick();
        until(() -> nav(activity).getCurrentDestination().getId() == R.id.boxes_dest && current(activity).getView() != null
                && list(activity).getAdapter().getItemCount() == count);
        return controller;
    }

    /** The list of the screen shown. */
    public static RecyclerView list(MainActivity activity) {
        return current(activity).requireView().findViewById(R.id.recyclerView);
    }

    /** The box list, then the settings of its first box. */
    public static MainActivity boxEdit() throws InterruptedException {
        MainActivity activity = boxes(1).get();
        row(list(activity), 0).findViewById(R.id.rl_box).performClick();
        until(() -> nav(activity).getCurrentDestination().getId() == R.id.box_edit_dest && current(activity).getView() != null);
        return activity;
    }

    /** Clicks the row of the box settings screen shown. */
    public static void clickRow(MainActivity activity, String key) {
        ((PreferenceFragmentCompat) current(activity)).findPreference(key).performClick();
    }
}
