package com.renrivel.renrivel.page.robot.settings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.screens.common.ToolbarActivity;
import com.renrivel.renrivel.utils.Selectable;

public final class RobotSettingsActivity extends ToolbarActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_nav_host_activity);

        setupToolbar();

        // The activity's intent extras become the start destination's arguments, which is how the
        // robot id reaches the first fragment as nav args.
        int navHostId = R.id.nav_host_fragment;
        Navigation.findNavController(this, navHostId)
                .setGraph(R.xml.robot_settings_navigation, getIntent().getExtras());
    }

    /**
     * The screens live in the nav host, not in content_frame where ToolbarActivity looks, so the
     * shown one is asked here whether it handles back itself (settings: the discard prompt).
     */
    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        if (!(current instanceof Selectable) || !((Selectable) current).isSelected()) {
            super.onBackPressed();
        }
    }
}
