package com.renrivel.renrivel.page.event;

import static com.renrivel.renrivel.page.main.MainScreen.current;
import static com.renrivel.renrivel.page.main.MainScreen.nav;
import static com.renrivel.renrivel.page.main.MainScreen.until;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.page.main.MainActivity;
import com.renrivel.renrivel.page.main.MainScreen;

/** The Events tab as the bottom navigation shows it, and the filter screens its filters start. */
public final class EventsTab {
    private EventsTab() {
    }

    public static MainActivity open() throws InterruptedException {
        MainActivity activity = MainScreen.open();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.events_dest);
        until(() -> nav(activity).getCurrentDestination().getId() == R.id.events_dest && current(activity).getView() != null);
        return activity;
    }

    /** Taps the filter of the tab and returns the intent of the screen it starts for a result. */
    public static Intent filter(MainActivity activity, int filterLayout) {
        current(activity).requireView().findViewById(filterLayout).performClick();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }
}
