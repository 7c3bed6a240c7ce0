package com.renrivel.renrivel.page.robot.settings;

import android.os.Bundle;

import androidx.navigation.Navigation;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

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
}
