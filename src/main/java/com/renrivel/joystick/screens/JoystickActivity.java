/*
 * Hosts the navigation graph in one layout and sends both the toolbar up action and the back key
 * through the navigation host, so the current screen can block back navigation by implementing
 * DialogHost.
 */
package com.renrivel.joystick.screens;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.renrivel.joystick.JoystickIdRes;
import com.renrivel.joystick.LayoutIds;
import com.renrivel.joystick.screens.base.DialogHost;

import timber.log.Timber;

public final class JoystickActivity
    extends AppCompatActivity {
    @Override
    public boolean onSupportNavigateUp() {
        // Up is resolved against the nav controller of the host fragment in this activity's
        // layout.
        return Navigation.findNavController(JoystickActivity.this, JoystickIdRes.navHostFragment)
            .navigateUp();
    }

    @Override
    public void onBackPressed() {
        // Only the first child of the navigation host is checked. The press is dropped only when
        // that child is a DialogHost whose isDismissible() returns true. In every other case,
        // including a missing host or an empty child list, default back handling runs.
        Fragment f = getSupportFragmentManager().findFragmentById(JoystickIdRes.navHostFragment);
        if (f instanceof NavHostFragment) {
            NavHostFragment navHostFragment = (NavHostFragment) f;
            if (!navHostFragment.getChildFragmentManager().getFragments().isEmpty()) {
                Fragment childFragment = navHostFragment.getChildFragmentManager().getFragments().get(0);
                Timber.i("onBackPressed, " + childFragment);
                if (!(childFragment instanceof DialogHost) || !((DialogHost) childFragment).isDismissible()) {
                    super.onBackPressed();
                } // otherwise, ignore back pressed.
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityJoystick);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // This item goes through onBackPressed instead of the default handler, so the same
        // DialogHost check applies to it and the event is reported as handled.
        if (item.getItemId() == 16908332) {
            onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
