/*
 * Drives the devices screen of the main activity after a demo sign-in. One test checks which tab
 * labels the signed-in session shows, and that tapping a tab moves the nested nav host to that
 * tab's destination. The other sends a site back through the site picker's result and then clears
 * it with the arrow. Every wait goes through MainScreen.until, which idles the main looper while
 * background work runs, so each assertion follows only once its condition holds.
 */
package com.renrivel.renrivel.page.main.devices;

import static com.renrivel.renrivel.page.main.MainScreen.current;
import static com.renrivel.renrivel.page.main.MainScreen.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.page.main.MainActivity;
import com.renrivel.renrivel.page.main.MainScreen;
import com.renrivel.renrivel.page.main.devices.site.SiteActivity;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DevicesFragmentTest {
    @Test
    public void tabsFollowTheSessionAndMoveTheInnerNavigation() throws Exception {
        MainActivity activity = MainScreen.open();
        // The cast relies on the devices fragment being the destination shown first once
        // MainScreen.open has waited for a current destination.
        DevicesFragment devices = (DevicesFragment) current(activity);
        View view = devices.requireView();
        // The demo user, on a US server, has boxes and robots but no mini box.
        assertEquals(View.GONE, view.findViewById(R.id.tv_scanners).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_cameras).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_robots).getVisibility());
        // The tabs drive a second NavController, the one owned by the nav host nested inside the
        // devices fragment, not the activity's controller that MainScreen.nav returns.
        NavController inner = NavHostFragment.findNavController(devices.getChildFragmentManager().findFragmentById(R.id.devices_navigation_fragment));
        // Waiting for the cameras destination before the tap means the robots check below can only
        // pass because of the tap.
        until(() -> inner.getCurrentDestination().getId() == R.id.cameras_dest);
        view.findViewById(R.id.tv_robots).performClick();
        until(() -> inner.getCurrentDestination().getId() == R.id.robots_dest);
    }

    @Test
    public void sitePickerResultSelectsTheSiteAndTheArrowClearsIt() throws Exception {
        MainActivity activity = MainScreen.open();
        View view = current(activity).requireView();
        TextView label = view.findViewById(R.id.deviceSelectedTv);
        view.findViewById(R.id.deviceSelected).performClick();
        // Tapping the site selector starts SiteActivity for a result; the shadow records that
        // launch instead of running it, so the test answers it itself.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SiteActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The reply carries the KEY_SITE_IDS extra with site 1. A white label is the sign of a
        // selection in the checks below, and the arrow tap must take that colour away again.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putIntegerArrayListExtra("KEY_SITE_IDS", new ArrayList<>(Collections.singletonList(1))));
        until(() -> label.getCurrentTextColor() == Color.WHITE);
        view.findViewById(R.id.arrowIv).performClick();
        until(() -> label.getCurrentTextColor() != Color.WHITE);
    }
}
