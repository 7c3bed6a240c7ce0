/*
 * Hosts the MAC list screen. It reads the robot id and the list of detected MAC entries from the
 * launching intent. It reuses the list fragment in content_frame, or adds one if none exists. It
 * then builds a presenter that registers itself with that fragment.
 */
package com.renrivel.renrivel.page.robot.mac;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.networking.robots.RobotSchema;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.util.FragmentTransactionKt;

public final class RobotMacActivity extends ToolbarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_fab);
        String robotId = getIntent().getStringExtra("KEY_ROBOT_ID");
        ArrayList<RobotSchema.MacParams.DetectMac> detectMacList = getIntent().getParcelableArrayListExtra("KEY_DETECT_MAC_LIST");
        setupToolbar();
        // After a configuration change the fragment manager restores the earlier fragment, so the
        // lookup comes first and a new fragment is added only when none is found.
        RobotMacFragment fragment = (RobotMacFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = RobotMacFragment.Companion.newInstance(robotId);
            FragmentManager fragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            FragmentTransactionKt.addFragment(fragmentManager, fragment, R.id.content_frame);
        }
        // The presenter is not stored here; its constructor calls setPresenter on the fragment. A
        // new presenter is built on every onCreate, including after recreation.
        new RobotMacPresenterImpl(robotId, detectMacList, fragment);
    }
}
