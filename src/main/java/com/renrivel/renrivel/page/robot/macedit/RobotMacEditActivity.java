/*
 * Hosts the screen for editing one detected MAC entry. onCreate injects the robot repository, then
 * sets the layout and toolbar and reads the entry and robot id from the intent. It reuses the edit
 * fragment in content_frame or adds a new one. Finally it creates a MacEditPresenter from the
 * fragment, the repository, the id and the entry.
 */
package com.renrivel.renrivel.page.robot.macedit;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.data.robot.RobotRepository;
import com.renrivel.renrivel.networking.robots.RobotSchema;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

import kotlin.jvm.internal.Intrinsics;

import app.util.FragmentTransactionKt;

public final class RobotMacEditActivity extends ToolbarActivity {
    /**
     * Assigned by RobotMacEditInjector; the field is public so the injector can set it.
     */
    public RobotRepository robotRepository;

    public final RobotRepository getRobotRepository() {
        // Reading the field before injection throws Kotlin's uninitialized-property exception, so
        // the throw null after that call is never reached.
        RobotRepository robotRepository2 = this.robotRepository;
        if (robotRepository2 != null) {
            return robotRepository2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("robotRepository");
        throw null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection must happen before the getRobotRepository call below, or that call throws.
        getActivityComponent().inject(this);
        setContentView(R.layout.base_activity_fab);
        setupToolbar();
        RobotSchema.MacParams.DetectMac detectMac = (RobotSchema.MacParams.DetectMac) getIntent().getParcelableExtra("KEY_DETECT_MAC");
        String stringExtra = getIntent().getStringExtra("KEY_ROBOT_ID");
        RobotMacEditFragment robotMacEditFragment = (RobotMacEditFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (robotMacEditFragment == null) {
            robotMacEditFragment = RobotMacEditFragment.Companion.create();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            FragmentTransactionKt.addFragment(supportFragmentManager, robotMacEditFragment, R.id.content_frame);
        }
        new MacEditPresenter(robotMacEditFragment, getRobotRepository(), stringExtra, detectMac);
    }
}
